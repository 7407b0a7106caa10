package unnamed;

/**
 * Builds the model an interface component shows (its model type decides the source): from the
 * component, an optional animation, a rotation and whether a shadow is drawn. Each method returns
 * null when there is nothing to build from.
 */
public interface EntitySource {
    Renderable createCachedEntity(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable resolveByGameId(Widget2 ctx, int garbageValue);
    Renderable resolveCurrentOrClient(Widget2 ctx, byte garbageValue);
    Renderable buildFromCurrent(Widget2 ctx, byte garbageValue);
    Renderable createSpriteAt(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, int modelExtra);
    Renderable createSpriteNoIndex(Widget2 ctx, SequenceDefinition renderInfo, int rotationY);
    Renderable buildFromModel(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra);
    Renderable buildWithCacheOrNull(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra);
    Renderable resolveCachedA(Widget2 ctx);
    Renderable resolveCachedB(Widget2 ctx);
    Renderable resolveClientOrCurrent(Widget2 ctx);
    Renderable buildIndexed(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, int modelExtra);
    Renderable buildIndexedShort(Widget2 ctx, SequenceDefinition renderInfo, int rotationY);
    Renderable buildIndexedAlt(Widget2 ctx, SequenceDefinition renderInfo, int rotationY);
    Renderable buildIndexedLate(Widget2 ctx, SequenceDefinition renderInfo, int rotationY);
    Renderable buildCurrentPlayer(Widget2 ctx);
    Renderable buildModelEntity(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildDefaultEntity(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildDefaultEntityB(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildDefaultEntityC(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildCurrentPlayerAlt(Widget2 ctx);
    Renderable buildCachedWithPc(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildCurrentPlayerB(Widget2 ctx);
    Renderable buildCachedWithPcChecked(Widget2 ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra);
}
