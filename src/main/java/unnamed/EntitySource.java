/*
 * Declares only abstract methods, so how a component's model is actually built is left to each
 * implementation. Callers pass the component and, in the animated variants, a SequenceDefinition
 * and a rotation about Y. The variants differ in the extra inputs they take: a shadow flag, an
 * extra model value, both, or nothing beyond the component.
 */
package unnamed;

/**
 * Builds the model an interface component shows (its model type decides the source): from the
 * component, an optional animation, a rotation and whether a shadow is drawn. Each method returns
 * null when there is nothing to build from.
 */
public interface EntitySource {
    /**
     * Takes the animation, the rotation and the shadow flag, but no extra model value.
     */
    Renderable createCachedEntity(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable resolveByGameId(InterfaceComponent ctx, int garbageValue);
    Renderable resolveCurrentOrClient(InterfaceComponent ctx, byte garbageValue);
    Renderable buildFromCurrent(InterfaceComponent ctx, byte garbageValue);
    /**
     * Takes the extra model value but no shadow flag.
     */
    Renderable createSpriteAt(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, int modelExtra);
    Renderable createSpriteNoIndex(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY);
    /**
     * Takes every input this interface offers: the component, the animation, the rotation, the
     * shadow flag and the extra model value.
     */
    Renderable buildFromModel(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra);
    Renderable buildWithCacheOrNull(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra);
    /**
     * Builds from the component alone, with no animation or rotation passed in.
     */
    Renderable resolveCachedA(InterfaceComponent ctx);
    Renderable resolveCachedB(InterfaceComponent ctx);
    Renderable resolveClientOrCurrent(InterfaceComponent ctx);
    /**
     * Takes the animation, the rotation and the extra model value; the next three methods drop
     * that value and keep only the animation and rotation.
     */
    Renderable buildIndexed(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, int modelExtra);
    Renderable buildIndexedShort(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY);
    Renderable buildIndexedAlt(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY);
    Renderable buildIndexedLate(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY);
    /**
     * Takes only the component, like the other current-player variants.
     */
    Renderable buildCurrentPlayer(InterfaceComponent ctx);
    Renderable buildModelEntity(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildDefaultEntity(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildDefaultEntityB(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildDefaultEntityC(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildCurrentPlayerAlt(InterfaceComponent ctx);
    Renderable buildCachedWithPc(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow);
    Renderable buildCurrentPlayerB(InterfaceComponent ctx);
    /**
     * Takes the same inputs as buildFromModel, and it may also return null, so callers must check
     * the result before they draw it.
     */
    Renderable buildCachedWithPcChecked(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra);
}
