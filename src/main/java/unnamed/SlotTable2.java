/*
 * Maps seven SlotTable2 constants to Category2 ids through a lazily built table of seven ints.
 * Each constant holds an encoded code, and each fill method multiplies that code back to pick an
 * array index, then stores the matching Category2 id, itself read back through another multiplier.
 * getSlot and lookupSlot build the table through fillSlotsA on first use and then index it
 * directly. slotValues is shared static state, and any fill method replaces it with a new array.
 */
package unnamed;

public class SlotTable2 {

   // Stored multiplied by an encoding constant.
   final int code;
   static final SlotTable2 TYPE_A;
   static final SlotTable2 TYPE_B;
   static final SlotTable2 TYPE_C;
   static final SlotTable2 TYPE_D;
   static final SlotTable2 TYPE_E;
   /**
    * Created in its own initializer, which runs before the static block builds the other six
    * constants.
    */
   static final SlotTable2 TYPE_ZERO = new SlotTable2(0);
   public static final int MAX_SLOTS = 7;
   // Built lazily from the Category2 ids.
   static int[] slotValues;
   static FileStore loader;
   static Listener listener;
   static final int LIMIT = 77;
   static final SlotTable2 TYPE_ONE;
   static final int OFFSET = 41;


   static {
      TYPE_ONE = new SlotTable2(1);
      TYPE_C = new SlotTable2(2);
      TYPE_A = new SlotTable2(3);
      TYPE_E = new SlotTable2(4);
      TYPE_B = new SlotTable2(5);
      TYPE_D = new SlotTable2(6);
      // Left null so that the first getSlot or lookupSlot call builds the table.
      slotValues = null;
   }

   /**
    * Allocates a new array and writes one Category2 id per constant, so a second call replaces the
    * table instead of adding to it. The argument is not read. Any RuntimeException is rethrown
    * through FriendManager.wrapException.
    */
   static void fillSlotsA(int unused) {
      try {
         slotValues = new int[7];
         slotValues[1031626915 * TYPE_ZERO.code] = 1620036005 * Category2.TYPE_8.id;
         slotValues[TYPE_ONE.code * 1031626915] = 1620036005 * Category2.TYPE_11.id;
         slotValues[1031626915 * TYPE_C.code] = 1620036005 * Category2.TYPE_4.id;
         slotValues[1031626915 * TYPE_A.code] = 1620036005 * Category2.TYPE_6.id;
         slotValues[TYPE_E.code * 1031626915] = Category2.TYPE_9.id * 1620036005;
         slotValues[1031626915 * TYPE_B.code] = Category2.TYPE_7.id * 1620036005;
         slotValues[1031626915 * TYPE_D.code] = Category2.TYPE_10.id * 1620036005;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "os.ag(" + ')');
      }
   }

   /**
    * Builds the same table as fillSlotsA, but any RuntimeException reaches the caller unwrapped.
    */
   static void fillSlotsB() {
       slotValues = new int[7];
       slotValues[1031626915 * TYPE_ZERO.code] = 1620036005 * Category2.TYPE_8.id;
       slotValues[TYPE_ONE.code * 1031626915] = 1620036005 * Category2.TYPE_11.id;
       slotValues[1031626915 * TYPE_C.code] = 1620036005 * Category2.TYPE_4.id;
       slotValues[1031626915 * TYPE_A.code] = 1620036005 * Category2.TYPE_6.id;
       slotValues[TYPE_E.code * 1031626915] = Category2.TYPE_9.id * 1620036005;
       slotValues[1031626915 * TYPE_B.code] = Category2.TYPE_7.id * 1620036005;
       slotValues[1031626915 * TYPE_D.code] = Category2.TYPE_10.id * 1620036005;
   }

   static void fillSlotsC() {
      slotValues = new int[7];
      slotValues[1031626915 * TYPE_ZERO.code] = 1620036005 * Category2.TYPE_8.id;
      slotValues[TYPE_ONE.code * 1031626915] = 1620036005 * Category2.TYPE_11.id;
      slotValues[1031626915 * TYPE_C.code] = 1620036005 * Category2.TYPE_4.id;
      slotValues[1031626915 * TYPE_A.code] = 1620036005 * Category2.TYPE_6.id;
      slotValues[TYPE_E.code * 1031626915] = Category2.TYPE_9.id * 1620036005;
      slotValues[1031626915 * TYPE_B.code] = Category2.TYPE_7.id * 1620036005;
      slotValues[1031626915 * TYPE_D.code] = Category2.TYPE_10.id * 1620036005;
   }

   /**
    * Builds the table on first use, then returns the entry at index slot. An index outside the
    * array throws ArrayIndexOutOfBoundsException, which the catch below wraps.
    */
   public static int getSlot(int slot, int check) {
      try {
         if(slotValues == null) {
            // When the table is still null and check has this value, nothing is filled. The
            // IllegalStateException thrown here is caught and wrapped by the handler below.
            if(check == 135023897) {
               throw new IllegalStateException();
            }

            fillSlotsA(-482386869);
         }

         return slotValues[slot];
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "os.af(" + ')');
      }
   }

   /**
    * The code is multiplied here and multiplied back by 1031626915 wherever the fill methods use
    * it as an array index.
    */
   SlotTable2(int code) {
      this.code = code * 572019467;
   }

   /**
    * Same table as fillSlotsB, also without wrapping errors.
    */
   static void fillSlotsD() {
      slotValues = new int[7];
      slotValues[1031626915 * TYPE_ZERO.code] = 1620036005 * Category2.TYPE_8.id;
      slotValues[TYPE_ONE.code * 1031626915] = 1620036005 * Category2.TYPE_11.id;
      slotValues[1031626915 * TYPE_C.code] = 1620036005 * Category2.TYPE_4.id;
      slotValues[1031626915 * TYPE_A.code] = 1620036005 * Category2.TYPE_6.id;
      slotValues[TYPE_E.code * 1031626915] = Category2.TYPE_9.id * 1620036005;
      slotValues[1031626915 * TYPE_B.code] = Category2.TYPE_7.id * 1620036005;
      slotValues[1031626915 * TYPE_D.code] = Category2.TYPE_10.id * 1620036005;
   }

   /**
    * Returns a new array of fifteen EntryType constants on each call, so a caller's changes to one
    * array never reach another caller. The argument is not read.
    */
   public static EntryType[] getAllTypes(int unused) {
      try {
         return new EntryType[]{EntryType.TYPE_0, EntryType.TYPE_1, EntryType.TYPE_2, EntryType.TYPE_3, EntryType.TYPE_4, EntryType.TYPE_5, EntryType.TYPE_6, EntryType.TYPE_7, EntryType.TYPE_8, EntryType.TYPE_9, EntryType.TYPE_10, EntryType.TYPE_11, EntryType.TYPE_12, EntryType.TYPE_13, EntryType.TYPE_14};
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "os.ag(" + ')');
      }
   }

   /**
    * Same table as fillSlotsB, also without wrapping errors.
    */
   static void fillSlotsE() {
      slotValues = new int[7];
      slotValues[1031626915 * TYPE_ZERO.code] = 1620036005 * Category2.TYPE_8.id;
      slotValues[TYPE_ONE.code * 1031626915] = 1620036005 * Category2.TYPE_11.id;
      slotValues[1031626915 * TYPE_C.code] = 1620036005 * Category2.TYPE_4.id;
      slotValues[1031626915 * TYPE_A.code] = 1620036005 * Category2.TYPE_6.id;
      slotValues[TYPE_E.code * 1031626915] = Category2.TYPE_9.id * 1620036005;
      slotValues[1031626915 * TYPE_B.code] = Category2.TYPE_7.id * 1620036005;
      slotValues[1031626915 * TYPE_D.code] = Category2.TYPE_10.id * 1620036005;
   }

   /**
    * Same lazy fill as getSlot, but with no check argument. Errors, including an index outside the
    * array, reach the caller unwrapped.
    */
   public static int lookupSlot(int slot) {
      if(slotValues == null) {
         fillSlotsA(-1392374203);
      }

      return slotValues[slot];
   }

   /**
    * Same table as fillSlotsB, also without wrapping errors.
    */
   static void fillSlotsF() {
            slotValues = new int[7];
      slotValues[1031626915 * TYPE_ZERO.code] = 1620036005 * Category2.TYPE_8.id;
      slotValues[TYPE_ONE.code * 1031626915] = 1620036005 * Category2.TYPE_11.id;
      slotValues[1031626915 * TYPE_C.code] = 1620036005 * Category2.TYPE_4.id;
      slotValues[1031626915 * TYPE_A.code] = 1620036005 * Category2.TYPE_6.id;
      slotValues[TYPE_E.code * 1031626915] = Category2.TYPE_9.id * 1620036005;
      slotValues[1031626915 * TYPE_B.code] = Category2.TYPE_7.id * 1620036005;
      slotValues[1031626915 * TYPE_D.code] = Category2.TYPE_10.id * 1620036005;
   }
}
