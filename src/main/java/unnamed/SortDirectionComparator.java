/*
 * Orders FriendEntry objects by FriendEntry.getSortKey, in a direction fixed at construction.
 * Every comparison path ends in SanitizedText.compareValues on both entries' keys, with the
 * entries swapped when ascending is false. compare casts its arguments to FriendEntry, and any
 * runtime failure there is rethrown through FriendManager.wrapException. hasFlag is a separate
 * static bit test on a ModifierFlags mask.
 */
package unnamed;

import java.util.Comparator;

public class SortDirectionComparator implements Comparator {
   /**
    * Set once by the constructor and final, so one comparator's order never changes.
    */
   final boolean ascending;
   static final int defaultValue = 0;

   /**
    * Routes Comparator.compare to compareRk after casting both arguments to FriendEntry.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareRk((FriendEntry)first, (FriendEntry)second, (byte)16);
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xx.compare(" + ')');
      }
   }

   /**
    * The static form of the comparison, taking the comparator as an argument.
    */
   public static int compareByDirection(SortDirectionComparator comparator, FriendEntry a, FriendEntry b) {
      return comparator.ascending?SanitizedText.compareValues(FriendEntry.getSortKey(a, -1043938007), FriendEntry.getSortKey(b, -1461921537), (byte)4):SanitizedText.compareValues(FriendEntry.getSortKey(b, 1262998986), FriendEntry.getSortKey(a, 445638902), (byte)4);
   }

   /**
    * The order is reversed by swapping the arguments rather than by negating the result. When
    * descending, it returns compareValues(key of b, key of a).
    */
   int compareRk(FriendEntry a, FriendEntry b, byte opaque) {
      try {
         if(this.ascending && opaque != 16) {
            throw new IllegalStateException();
         }

         return this.ascending?SanitizedText.compareValues(FriendEntry.getSortKey(a, 1441336691), FriendEntry.getSortKey(b, -1599636639), (byte)4):SanitizedText.compareValues(FriendEntry.getSortKey(b, 1435161611), FriendEntry.getSortKey(a, -1722691065), (byte)4);
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xx.ag(" + ')');
      }
   }

   public static int compareObjects(SortDirectionComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.identityEqualsC(first);
      }

      return comparator.compareRk((FriendEntry)first, (FriendEntry)second, (byte)16);
   }

   /**
    * Object.equals is the direct parent, so this is an identity test; identityEquals and the
    * methods like it do the same.
    */
   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xx.equals(" + ')');
      }
   }

   public static int compareByDirectionRk(SortDirectionComparator comparator, FriendEntry a, FriendEntry b) {
      return comparator == null?comparator.compareByKey(a, a):(comparator.ascending?SanitizedText.compareValues(FriendEntry.getSortKey(a, 1444529319), FriendEntry.getSortKey(b, 213080325), (byte)4):SanitizedText.compareValues(FriendEntry.getSortKey(b, 59438194), FriendEntry.getSortKey(a, -1025308393), (byte)4));
   }

   /**
    * Same result as compare, without the exception wrapper.
    */
   public int compareBoth(Object first, Object second) {
      return this.compareRk((FriendEntry)first, (FriendEntry)second, (byte)16);
   }

   public int compareAlt(Object first, Object second) {
      return this.compareRk((FriendEntry)first, (FriendEntry)second, (byte)16);
   }

   public boolean identityEquals(Object other) {
      return super.equals(other);
   }

   public boolean identityEqualsB(Object other) {
      return super.equals(other);
   }

   /**
    * Same ordering as compareRk, without the stop check.
    */
   int compareByKey(FriendEntry a, FriendEntry b) {
      return ascending?SanitizedText.compareValues(FriendEntry.getSortKey(a, -1504726975), FriendEntry.getSortKey(b, 1779518782), (byte)4):SanitizedText.compareValues(FriendEntry.getSortKey(b, -1236385784), FriendEntry.getSortKey(a, 268268689), (byte)4);
   }

   public boolean identityEqualsC(Object other) {
      return super.equals(other);
   }

   int compareByOrder(FriendEntry a, FriendEntry b) {
      return ascending ? SanitizedText.compareValues(FriendEntry.getSortKey(a, 357397295), FriendEntry.getSortKey(b, 337331612), (byte)4) : SanitizedText.compareValues(FriendEntry.getSortKey(b, -1279250020), FriendEntry.getSortKey(a, -1732683539), (byte)4);
   }

   public SortDirectionComparator(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * Returns true when flags shares any bit with modifiers.getMaskC. Example: flags 6 with mask 4
    * gives true, and with mask 1 gives false.
    */
   public static boolean hasFlag(int flags, ModifierFlags modifiers, int opaque) {
      try {
         if((flags & modifiers.getMaskC(-382772524)) != 0) {
            if(opaque <= -875128166) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xx.ag(" + ')');
      }
   }
}
