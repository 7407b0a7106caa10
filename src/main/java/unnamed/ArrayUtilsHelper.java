/*
 * Static helpers: accessors for two fields, a locked return of a transform into a shared pool, and
 * an insertion that splices one ArrayBuffer's elements into another at an index. The insertion
 * grows the target first, then shifts its tail, then copies.
 */
package unnamed;

public class ArrayUtilsHelper {
   public static final int CODE_21 = 21;

   public static ModelGroup[] getModelGroups(BoneGroup group) {
      return group.modelGroups;
   }

   public static boolean isEnabled(ArchiveIndex index) {
      return index.enabled;
   }

   /**
    * The constructor always throws, so the class is used only through its static members.
    */
   ArrayUtilsHelper() throws Throwable {
      throw new Error();
   }

   public static void releaseToPool(PooledTransform transform) {
      if (transform == null) {
         transform.hashWithSeed();
      }

      // The size check and the slot write happen under the pool array's lock, so concurrent
      // callers see them as one step.
      synchronized(PooledTransform.pool) {
         if(562643985 * PooledTransform.poolSize < -423162879 * PooledTransform.poolLengthFactor) {
            PooledTransform.pool[(PooledTransform.poolSize -= 120312591) * 562643985 - 1] = transform;
         }

      }
   }

   public static void insert(ArrayBuffer target, ArrayBuffer source, int index, int check) {
      try {
         MinimapRenderer.loadConfigs(target, 818837815);
         ModeType.validateSlot(source, target.kind, false, 142174466);
         // A negative index is rejected here. An index larger than the target's size is rejected
         // further down, so an index equal to the size is allowed and appends.
         if(index < 0) {
            throw new RuntimeException();
         }

         if(check != 961996206) {
            return;
         }

         if(index > 1712210873 * target.size) {
            throw new RuntimeException();
         }

         // An empty source returns after validation, leaving the target untouched.
         if(1712210873 * source.size == 0) {
            if(check != 961996206) {
               ;
            }

            return;
         }

         // Capacity grows to the combined size before either copy, so both copies write inside the
         // array.
         ArrayBuffer.ensureLength(target, 1712210873 * source.size + target.size * 1712210873, 1677574528);
         // The tail moves only when inserting before the end. For example, with size 5, index 2
         // and a source of 3, elements 2..4 move to 5..7, then the source fills 2..4.
         if(index < 1712210873 * target.size) {
            if(check != 961996206) {
               throw new IllegalStateException();
            }

            // Shift the tail to make room for the inserted elements
            ArrayCopier.copy(target, index, target, 1712210873 * source.size + index, 1712210873 * target.size - index, (byte)50);
         }

         ArrayCopier.copy(source, 0, target, index, source.size * 1712210873, (byte)55);
         target.size += source.size * 1;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped with a tag naming this method.
         throw FriendManager.wrapException(e, "sq.ay(" + ')');
      }
   }
}
