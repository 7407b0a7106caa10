/*
 * Builds the 3D renderables that interface components show, working from the component's modelId
 * or itemId and, on most paths, the local player from client.localPlayer(). Actor-style builders
 * get an NPC definition either from the live NPC table or from NpcDefinition.get, apply its
 * transform when transforms is set, and pass it with the player's appearance to ctx.buildEntity.
 * Item builders go through CacheUtil.getItem and findFile, and animated builders pass the player's
 * idle sequence and base frame to ctx.factory.resolveModel. Checked variants take an extra int or
 * byte that must stay in a fixed range, and wrap any RuntimeException through
 * FriendManager.wrapException with a short tag. The getModelType methods at the end route to these
 * builders and cast their results to Model, while static helpers trim the sprite cache and hand
 * out pooled packets.
 */
package unnamed;

public class EntityFactory implements EntitySource, ComponentModelSource {

   public static final int SLOT_STEP = 4;

   static final int SLOT_MIN = 1;

   static final int SLOT_MAX = 36;

   static final int SLOT_LIMIT = 30;

   static final int SLOT_BASE = 4;

   @Override
   public Renderable createCachedEntity(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow) {
      NpcDefinition layout = null;
      ModelExtras extras = null;
      int entityIdx = ctx.modelId * 1890612463;
      if (entityIdx >= 0) {
         Npc entry = (Npc) GameState.topLevelView.npcs.get(entityIdx);
         // Both the entry and its definition must be present. An empty slot, or an NPC without a
         // definition, falls through with a null layout and null extras.
         if (entry != null && entry.definition != null) {
            layout = entry.definition;
            if (layout.transforms != null) {
               // The transform runs only when transforms is non-null, so a definition without
               // transforms is used unchanged.
               layout = NpcDefinition.transform(layout, (byte) 99);
            }
            extras = Npc.buildExtras(entry, (byte) 32);
         }
      }
      ClientPlayer actor = client.localPlayer();
      // With no local player the appearance argument is null, and buildEntity is still called.
      PlayerComposition iconLookup = null == actor ? null : actor.appearance;
      return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, iconLookup, layout, extras, (byte) 0);
   }

   @Override
   public Renderable resolveByGameId(InterfaceComponent ctx, int garbageValue) {
      try {
         ItemDefinition g = CacheUtil.getItem(ctx.itemId * -1340245069, -1872194011);
         if (g != null) {
            if (garbageValue >= 2067980661) {
               throw new IllegalStateException();
            }
            return g.findFile(ctx.itemQuantity * 480934199, 2035115789).createModel(1, (byte) -76);
         }
         return null;
      } catch (RuntimeException e) {
         // Whatever wrapException returns is thrown, so callers see the tagged wrapper, not the
         // original exception.
         throw FriendManager.wrapException(e, new StringBuilder().append("be.ag(").append(')').toString());
      }
   }

   @Override
   public Renderable resolveCurrentOrClient(InterfaceComponent ctx, byte garbageValue) {
      try {
         if (0 == 1890612463 * ctx.modelId) {
            if (garbageValue <= 1) {
               throw new IllegalStateException();
            }
            return client.placeholder.resolveModel(null, -1, null, -1, -833832476);
         }
         ClientPlayer actor = client.localPlayer();
         if (actor != null) {
            if (garbageValue <= 1) {
               throw new IllegalStateException();
            }
            return actor.getModel((byte) 13);
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.af(").append(')').toString());
      }
   }

   @Override
   public Renderable buildFromCurrent(InterfaceComponent ctx, byte garbageValue) {
      try {
         ClientPlayer actor = client.localPlayer();
         if (null != actor) {
            if (garbageValue == 1) {
               throw new IllegalStateException();
            }
            // The idle sequence id is loaded as an animation, and the frame value is taken from
            // baseSequence; both go to resolveModel.
            return ctx.factory.resolveModel(null, -1, AnimationPriority.loadAnimation(actor.idleSequence * 222706251, (byte) -48), SequenceState.getFrameValue(actor.baseSequence, (byte) -97), 1789725927);
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.ae(").append(')').toString());
      }
   }

   public static int getSampleEnd(KeyframeCurve ixDescriptor) {
      if (ixDescriptor == null) {
         return ixDescriptor.getSampleEndRaw();
      } else {
         return ixDescriptor.sampleEnd * -1148004251;
      }
   }

   @Override
   public Renderable createSpriteAt(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, int modelExtra) {
      try {
         if (-1 != ctx.modelId * 1890612463) {
            if (modelExtra >= -1580128571) {
               throw new IllegalStateException();
            }
            return ModelBuilder.buildModel(CacheHelper.loadCachedDefinition(1890612463 * ctx.modelId, (byte) 63), 10, 0, (int[][]) null, 0, 0, 0, renderInfo, rotationY, (byte) 4);
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.aa(").append(')').toString());
      }
   }

   @Override
   public Renderable createSpriteNoIndex(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY) {
      if (-1 != ctx.modelId * 1890612463) {
         return ModelBuilder.buildModel(CacheHelper.loadCachedDefinition(1890612463 * ctx.modelId, (byte) 98), 10, 0, (int[][]) null, 0, 0, 0, renderInfo, rotationY, (byte) 6);
      } else {
         return null;
      }
   }

   @Override
   public Renderable buildFromModel(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra) {
      try {
         NpcDefinition layout = NpcDefinition.get(1890612463 * ctx.modelId, -609202846);
         if (layout.transforms != null) {
            layout = NpcDefinition.transform(layout, (byte) 120);
         }
         ClientPlayer actor = client.localPlayer();
         PlayerComposition iconLookup = actor == null ? null : actor.appearance;
         return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, iconLookup, layout, null, (byte) 0);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.ap(").append(')').toString());
      }
   }

   @Override
   public Renderable buildWithCacheOrNull(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra) {
      try {
         ClientPlayer actor = client.localPlayer();
         PlayerComposition iconLookup;
         if (null == actor) {
            if (modelExtra != 2113087505) {
               iconLookup = null;
            } else {
               throw new IllegalStateException();
            }
         } else {
            iconLookup = actor.appearance;
         }
         PlayerComposition resolvedIcon = iconLookup;
         return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, resolvedIcon, null, null, (byte) 0);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.al(").append(')').toString());
      }
   }

   @Override
   public Renderable resolveCachedA(InterfaceComponent ctx) {
      ItemDefinition g = CacheUtil.getItem(ctx.itemId * -1340245069, -1872194011);
      if (g != null) {
         return g.findFile(ctx.itemQuantity * 480934199, 1869072760).createModel(1, (byte) 44);
      } else {
         return null;
      }
   }

   @Override
   public Renderable resolveCachedB(InterfaceComponent ctx) {
      ItemDefinition g = CacheUtil.getItem(ctx.itemId * -1340245069, -1872194011);
      if (g != null) {
         return g.findFile(ctx.itemQuantity * 480934199, 1884712502).createModel(1, (byte) 77);
      } else {
         return null;
      }
   }

   @Override
   public Renderable resolveClientOrCurrent(InterfaceComponent ctx) {
      if (0 == 1890612463 * ctx.modelId) {
         return client.placeholder.resolveModel(null, -1, null, -1, 64354406);
      }
      ClientPlayer actor = client.localPlayer();
      return actor != null ? actor.getModel((byte) 13) : null;
   }

   @Override
   public Renderable buildIndexed(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, int modelExtra) {
      try {
         if (ctx.modelId * 1890612463 != -1) {
            if (modelExtra >= 1365499252) {
               throw new IllegalStateException();
            }
            return NpcDefinition.get(ctx.modelId * 1890612463, -1441513418).buildRenderable(renderInfo, rotationY, null, -1, null, (byte) -29);
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.as(").append(')').toString());
      }
   }

   @Override
   public Renderable buildIndexedShort(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY) {
      if (ctx.modelId * 1890612463 != -1) {
         return NpcDefinition.get(ctx.modelId * 1890612463, -676181798).buildRenderable(renderInfo, rotationY, null, -1, null, (byte) -89);
      } else {
         return null;
      }
   }

   @Override
   public Renderable buildIndexedAlt(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY) {
      if (ctx.modelId * 1890612463 != -1) {
         return NpcDefinition.get(ctx.modelId * 1890612463, -1795767959).buildRenderable(renderInfo, rotationY, null, -1, null, (byte) -36);
      } else {
         return null;
      }
   }

   @Override
   public Renderable buildIndexedLate(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY) {
      if (ctx.modelId * 1890612463 != -1) {
         return NpcDefinition.get(ctx.modelId * 1890612463, -1040484810).buildRenderable(renderInfo, rotationY, null, -1, null, (byte) -7);
      } else {
         return null;
      }
   }

   /**
    * Failures during eviction are wrapped by FriendManager.wrapException like the builders' failures.
    */
   public static void flushStatic(short size) {
      try {
         client.spriteCache.trimBy(5);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.ae(").append(')').toString());
      }
   }

   @Override
   public Renderable buildCurrentPlayer(InterfaceComponent ctx) {
      ClientPlayer actor = client.localPlayer();
      if (null != actor) {
         return ctx.factory.resolveModel(null, -1, AnimationPriority.loadAnimation(actor.idleSequence * 222706251, (byte) -61), SequenceState.getFrameValue(actor.baseSequence, (byte) -53), 1195481139);
      } else {
         return null;
      }
   }

   @Override
   public Renderable buildModelEntity(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow) {
      NpcDefinition layout = NpcDefinition.get(1890612463 * ctx.modelId, -1844330837);
      if (layout.transforms != null) {
         layout = NpcDefinition.transform(layout, (byte) 121);
      }
      ClientPlayer actor = client.localPlayer();
      PlayerComposition iconLookup = actor == null ? null : actor.appearance;
      return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, iconLookup, layout, null, (byte) 0);
   }

   @Override
   public Renderable buildDefaultEntity(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow) {
      ClientPlayer actor = client.localPlayer();
      PlayerComposition iconLookup;
      if (null == actor) {
         iconLookup = null;
      } else {
         iconLookup = actor.appearance;
      }
      PlayerComposition resolvedIcon = iconLookup;
      return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, resolvedIcon, null, null, (byte) 0);
   }

   @Override
   public Renderable buildDefaultEntityB(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow) {
      ClientPlayer actor = client.localPlayer();
      PlayerComposition iconLookup;
      if (null == actor) {
         iconLookup = null;
      } else {
         iconLookup = actor.appearance;
      }
      PlayerComposition resolvedIcon = iconLookup;
      return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, resolvedIcon, null, null, (byte) 0);
   }

   @Override
   public Renderable buildDefaultEntityC(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow) {
      ClientPlayer actor = client.localPlayer();
      PlayerComposition iconLookup;
      if (null == actor) {
         iconLookup = null;
      } else {
         iconLookup = actor.appearance;
      }
      PlayerComposition resolvedIcon = iconLookup;
      return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, resolvedIcon, null, null, (byte) 0);
   }

   @Override
   public Renderable buildCurrentPlayerAlt(InterfaceComponent ctx) {
      ClientPlayer actor = client.localPlayer();
      if (null != actor) {
         return ctx.factory.resolveModel(null, -1, AnimationPriority.loadAnimation(actor.idleSequence * 222706251, (byte) -3), SequenceState.getFrameValue(actor.baseSequence, (byte) -89), -647613697);
      } else {
         return null;
      }
   }

   @Override
   public Renderable buildCachedWithPc(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow) {
      NpcDefinition layout = null;
      ModelExtras extras = null;
      int entityIdx = 1890612463 * ctx.modelId;
      if (entityIdx >= 0) {
         Npc entry = (Npc) GameState.topLevelView.npcs.get(entityIdx);
         if (entry != null && entry.definition != null) {
            layout = entry.definition;
            if (layout.transforms != null) {
               layout = NpcDefinition.transform(layout, (byte) 103);
            }
            extras = Npc.buildExtras(entry, (byte) 42);
         }
      }
      ClientPlayer actor = client.localPlayer();
      PlayerComposition iconLookup = null == actor ? null : actor.appearance;
      return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, iconLookup, layout, extras, (byte) 0);
   }

   @Override
   public Renderable buildCurrentPlayerB(InterfaceComponent ctx) {
      ClientPlayer actor = client.localPlayer();
      if (null != actor) {
         return ctx.factory.resolveModel(null, -1, AnimationPriority.loadAnimation(actor.idleSequence * 222706251, (byte) -107), SequenceState.getFrameValue(actor.baseSequence, (byte) -104), 506855672);
      } else {
         return null;
      }
   }

   @Override
   public Renderable buildCachedWithPcChecked(InterfaceComponent ctx, SequenceDefinition renderInfo, int rotationY, boolean hasShadow, int modelExtra) {
      try {
         NpcDefinition layout = null;
         ModelExtras extras = null;
         int entityIdx = 1890612463 * ctx.modelId;
         if (entityIdx >= 0) {
            Npc entry = (Npc) GameState.topLevelView.npcs.get(entityIdx);
            if (entry != null) {
               // This check runs before the definition test, so an entry without a definition
               // still enforces the range.
               if (modelExtra >= -2028020930) {
                  throw new IllegalStateException();
               }
               if (entry.definition != null) {
                  layout = entry.definition;
                  if (layout.transforms != null) {
                     layout = NpcDefinition.transform(layout, (byte) 80);
                  }
                  extras = Npc.buildExtras(entry, (byte) -12);
               }
            }
         }
         ClientPlayer actor = client.localPlayer();
         PlayerComposition iconLookup;
         if (null == actor) {
            // When there is a local player this branch is skipped, so with a negative index and a
            // player present no range check runs at all.
            if (modelExtra < -2028020930) {
               iconLookup = null;
            } else {
               throw new IllegalStateException();
            }
         } else {
            iconLookup = actor.appearance;
         }
         PlayerComposition resolvedIcon = iconLookup;
         return ctx.buildEntity(ActorKind.PLAYER, renderInfo, rotationY, hasShadow, resolvedIcon, layout, extras, (byte) 0);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.ax(").append(')').toString());
      }
   }

   // Takes a packet from the pool when one is free, otherwise allocates a new one.
   public static PooledBuffer obtainBuffer(int garbageValue) {
      try {
         PooledBuffer packet;
         // An empty pool allocates a new PooledBuffer, and on that path garbageValue must be below
         // 527073228. Taking from a non-empty pool skips the check.
         if (0 == PooledBuffer.poolCount * -905510331) {
            if (garbageValue >= 527073228) {
               throw new IllegalStateException();
            }
            packet = new PooledBuffer();
         } else {
            // The pool count field is updated in place before it indexes the pool, so the slot
            // taken is chosen by the updated count.
            packet = PooledBuffer.pool[(PooledBuffer.poolCount -= 1437646989) * -905510331];
         }
         PooledBuffer reused = packet;
         // Owner, type and buffer are reset whether the packet is new or reused, so nothing from
         // an earlier use survives. Each call also gets a fresh 5000-byte ByteBuffer.
         reused.owner = null;
         reused.typeId = 0;
         reused.buffer = new ByteBuffer(5000);
         return reused;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("be.af(").append(')').toString());
      }
   }

   /**
    * Package-private, so only code in package unnamed can create an instance.
    */
   EntityFactory() {
   }

   // The model component's loader (ComponentModelSource): each model type maps to its tagged builder above,
   // the sequence frame passed where they take rotationY and the active state where they take hasShadow.
   public Model getItemModel(InterfaceComponent widget, int guard) { return (Model) resolveByGameId(widget, guard); }

   /**
    * A null from the placeholder or player path passes through the cast as null. A Renderable that
    * is not a Model fails the cast with ClassCastException.
    */
   public Model getModelType5(InterfaceComponent widget, byte guard) { return (Model) resolveCurrentOrClient(widget, guard); }

   /**
    * The factory null check guards buildFromCurrent, which dereferences ctx.factory whenever a
    * local player exists. With a null factory this returns null even when a player is present.
    */
   public Model getModelType7(InterfaceComponent widget, byte guard) { return widget.factory == null ? null : (Model) buildFromCurrent(widget, guard); }

   /**
    * guard goes straight to createSpriteAt as modelExtra, so it must be below -1580128571 whenever
    * modelId is set.
    */
   public Model getModelType8(InterfaceComponent widget, SequenceDefinition sequence, int frame, int guard) { return (Model) createSpriteAt(widget, sequence, frame, guard); }

   public Model getModelType9(InterfaceComponent widget, SequenceDefinition sequence, int frame, int guard) { return (Model) buildIndexed(widget, sequence, frame, guard); }

   /**
    * guard goes straight to buildCachedWithPcChecked, so it must be below -2028020930 in the cases
    * that method checks.
    */
   public Model getModelType6(InterfaceComponent widget, SequenceDefinition sequence, int frame, boolean active, int guard) { return (Model) buildCachedWithPcChecked(widget, sequence, frame, active, guard); }

   public Model getModelType2(InterfaceComponent widget, SequenceDefinition sequence, int frame, boolean active, int guard) { return (Model) buildFromModel(widget, sequence, frame, active, guard); }

   /**
    * Here a guard of 2113087505 throws only when there is no local player.
    */
   public Model getDefaultModel(InterfaceComponent widget, SequenceDefinition sequence, int frame, boolean active, int guard) { return (Model) buildWithCacheOrNull(widget, sequence, frame, active, guard); }
}
