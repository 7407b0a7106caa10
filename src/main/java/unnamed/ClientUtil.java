/*
 * Collects static helpers: a key lookup in the shared Mode handler cache, a long offset built from
 * a sequence's base and stride, a shared route destination filled with scaled coordinates, and a
 * copy of a bucket's tick counter into its snapshot field.
 */
package unnamed;

public class ClientUtil {
   public static final int DEFAULT_SIZE = 8;
   public static final int MIN_LEVEL = 0;
   static final byte DEFAULT_MODE = 0;
   static final int PLAYER_LIMIT = 10;
   public static final int STAGE_COUNT = 2;
   static final int SKILL_INDEX = 25;
   static final int ICON_ID = 77;

   static final int resolveKey(byte guard) {
      try {
         return Mode.handlerCache.indexFor(538276206);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mh.gh(" + ')');
      }
   }

   public static long computeOffset(Sequence sequence, int index) {
      // The multiply is done in long arithmetic because index is widened first; e.g. base 100,
      // index 3 and stride 8 give 100 + 24 = 124.
      return sequence.base + (long)index * sequence.stride;
   }

   /**
    * Reuses one shared route destination. Each call overwrites its fields, and references returned earlier
    * see the change.
    */
   static RouteDestination initClientConfig(int x, int y, byte guard) {
      try {
         client.sharedDestination.x = x * 2098393531;
         client.sharedDestination.y = y * -1784378119;
         client.sharedDestination.width = -134016853;
         client.sharedDestination.height = 181988639;
         return client.sharedDestination;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "mh.ek(" + ')');
      }
   }

   public static void syncStamp(Bucket bucket) {
      bucket.snapshotTick = 1689287489* bucket.tickCounter;
   }

   ClientUtil() throws Throwable {
      throw new Error();
   }
}
