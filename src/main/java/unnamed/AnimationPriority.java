package unnamed;

import net.runelite.api.events.PostAnimation;

public class AnimationPriority implements Indexed {

   // Stored multiplied by an encoding constant; read back through the getters.
   final int ordinalValue;
   public final int id;
   static final AnimationPriority HIGH;
   static final int MAX_PRIORITY = 111;
   static final AnimationPriority LOW;
   static final int DEFAULT_PRIORITY = 30;
   static Font cache;
   static final AnimationPriority NORMAL;


   @Override
   public int getValue() {
      // Returns the same value as getFlag, getBits and getIndex.
      return this.ordinalValue * -1340423739;
   }

   @Override
   public int getFlag(int flag) {
      try {
         return this.ordinalValue * -1340423739;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "oo.af(" + ')');
      }
   }

   public static String nameOf(BodyPayload payload) {
      return payload.name;
   }

   /**
    * Returns the cached SequenceDefinition for animId, or reads file animId of archive group 12 and caches
    * it. The lookup, insert and first-time post all run under the SequenceDefinition.cache lock, so
    * concurrent callers here never build or post the same id twice.
    */
   public static SequenceDefinition loadAnimation(int animId, byte flags) {
      SequenceDefinition animation;
      synchronized(SequenceDefinition.cache) {
         int key = animId;
         int marker = -95;
         SequenceDefinition result;
         try {
            SequenceDefinition cached = (SequenceDefinition)SequenceDefinition.cache.get(key);
            if(cached != null) {
               // marker is always -95, so this branch never throws.
               if(marker >= 0) {
                  throw new IllegalStateException();
               }

               result = cached;
            } else {
               byte[] data = client.configArchive.getFile(12, key, 819190611);
               SequenceDefinition created = new SequenceDefinition(new Buffer(data), key);
               SequenceDefinition.cache.put(created, key);
               result = created;
            }
         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "oo.af(" + ')');
         }

         animation = result;
         // Announce each animation once, the first time its id is assigned.
         if(animation.animationId == -1) {
            animation.animationId = animId;
            client.instance.getCallbacks().post(new PostAnimation(animation));
         }
      }

      return animation;
   }

   public static String formatEntry(ItemDefinition entry, int index, String label) {
      // Dereferences a null entry on purpose so that it fails right here.
      if(entry == null) {
         ItemDefinition.getName(entry, index);
      }

      return CacheSubdirs.lookup(entry.table, index, label, 723402253);
   }

   static {
      // Arguments are (id, ordinal): ordinals run 0, 1, 2 for LOW, NORMAL, HIGH, while ids are 1,
      // 2, 0.
      LOW = new AnimationPriority(1, 0);
      NORMAL = new AnimationPriority(2, 1);
      HIGH = new AnimationPriority(0, 2);
   }

   AnimationPriority(int id, int ordinal) {
      this.id = id * 1509813757;
      this.ordinalValue = ordinal * -525134579;
   }

   @Override
   public int getBits() {
      return this.ordinalValue * -1340423739;
   }

   @Override
   public int getSize() {
      return this.ordinalValue * -1340423739;
   }

   static AnimationPriority[] values() {
      // Ordered by id: HIGH (0), LOW (1), NORMAL (2). Each call builds a new array, so callers may
      // change it freely.
      return new AnimationPriority[]{HIGH, LOW, NORMAL};
   }

   static AnimationPriority[] valuesCopy() {
      return new AnimationPriority[]{HIGH, LOW, NORMAL};
   }

   @Override
   public int getIndex() {
      return this.ordinalValue * -1340423739;
   }
}
