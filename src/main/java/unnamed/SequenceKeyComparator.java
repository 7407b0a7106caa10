/*
 * Orders SortItem objects by their sortKey field, and every compare variant funnels into the
 * static compareSortKey. The Comparator entry point and its three siblings differ only in the
 * check byte they pass, and compare wraps any RuntimeException through FriendManager.wrapException
 * with a "qs." label. Equality is reference identity inherited from Object. copyRange is a
 * separate bounds-checked move between two ArrayBuffer objects that validates both with
 * ModeType.validateSlot before handing the copy to ArrayCopier.copy.
 */
package unnamed;

import java.util.Comparator;

class SequenceKeyComparator implements Comparator {
   final SortOwner owner;

   SequenceKeyComparator(SortOwner owner) {
      this.owner = owner;
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         // 126 is above 37, so when the first key is greater the result is 1 rather than an
         // exception.
         return compareSortKey(this, (SortItem)first, (SortItem)second, (byte)126);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qs.compare(" + ')');
      }
   }

   public int compareNatural(Object first, Object second) {
      return compareSortKey(this, (SortItem)first, (SortItem)second, (byte)107);
   }

   public int compareReverse(Object first, Object second) {
      // 52 is also above 37, so this returns exactly what compare returns; no sign is flipped.
      return compareSortKey(this, (SortItem)first, (SortItem)second, (byte)52);
   }

   public int compareAltKey(Object first, Object second) {
      // 50 behaves like 126 and 52 here, giving the same ordering as compare.
      return compareSortKey(this, (SortItem)first, (SortItem)second, (byte)50);
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Object.equals is reference identity, so two comparators with the same owner are still
         // unequal.
         return super.equals(other);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qs.equals(" + ')');
      }
   }

   public boolean equalsBase(Object other) {
      return super.equals(other);
   }

   public boolean equalsIdentity(Object other) {
      return super.equals(other);
   }

   /**
    * Returns the constant 2 whatever the arguments are.
    */
   static int getPriority(int value, LightMath math, boolean flag, int unused) {
      try {
         return 2;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qs.ck(" + ')');
      }
   }

   public static boolean equalsChecked(SequenceKeyComparator comparator, Object other) {
      if (comparator == null) {
         comparator.equalsIdentity(other);
      }

      return comparator == other;
   }

   /**
    * Both keys are multiplied by the same 64-bit factor and the products are compared, so the
    * order follows the wrapped long products rather than the raw keys. Equal keys always give 0.
    * When the first product is greater, a check of 37 or less throws an IllegalStateException,
    * which the catch rethrows wrapped.
    */
   public static int compareSortKey(SequenceKeyComparator comparator, SortItem first, SortItem second, byte check) {
      if (comparator == null) {
         return comparator.compareMixed(first, first, check);
      } else {
         try {
            if (-4697705180453001071L * first.sortKey > second.sortKey * -4697705180453001071L) {
               if (check <= 37) {
                  throw new IllegalStateException();
               } else {
                  return 1;
               }
            } else {
               // Falls through to 0 when neither product is smaller, so ties never reach the check
               // test.
               return first.sortKey * -4697705180453001071L < -4697705180453001071L * second.sortKey ? -1 : 0;
            }
         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "qs.ag(" + ')');
         }
      }
   }

   /**
    * A length of -1 means "to the end of source", for example size 10 and offset 3 give length 7.
    * A length of 0 copies nothing. Every non-trivial path needs check 46 or it throws. Both
    * out-of-range cases throw a plain RuntimeException, which the catch wraps.
    */
   public static void copyRange(ArrayBuffer source, ArrayBuffer target, int sourceOffset, int targetOffset, int length, byte check) {
      try {
         ModeType.validateSlot(source, null, false, 696348398);
         // The target is validated against source.kind, so the two buffers must agree on kind
         // before any size is read.
         ModeType.validateSlot(target, source.kind, true, 635729735);
         int sourceSize = source.getSize(9099384);
         int targetSize = target.getSize(-1687950718);
         if (-1 == length) {
            if (check != 46) {
               throw new IllegalStateException();
            }

            length = source.getSize(-1943321491) - sourceOffset;
         }

         if (0 != length) {
            if (check != 46) {
               throw new IllegalStateException();
            }

            if (source == target) {
               if (check != 46) {
                  throw new IllegalStateException();
               }

               // Copying a buffer onto itself at the same offset would change nothing, so the
               // method returns before the bounds checks.
               if (targetOffset == sourceOffset) {
                  if (check != 46) {
                     throw new IllegalStateException();
                  }

                  return;
               }
            }

            if (sourceOffset < 0 || sourceOffset + length > sourceSize) {
               throw new RuntimeException();
            }

            if (check != 46) {
               throw new IllegalStateException();
            }

            if (targetOffset >= 0 && targetOffset + length <= targetSize) {
               ArrayCopier.copy(source, sourceOffset, target, targetOffset, length, (byte) -15);
            } else {
               throw new RuntimeException();
            }
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qs.ak(" + ')');
      }
   }

   /**
    * The greater-than test compares first.sortKey with second.altSortKey, while the less-than test
    * compares first.altSortKey with second.sortKey. The two tests therefore read different fields.
    */
   int compareMixed(SortItem first, SortItem second, byte check) {
      try {
         if (-4697705180453001071L * first.sortKey > second.altSortKey * -4697705180453001071L) {
            if (check <= 37) {
               throw new IllegalStateException();
            } else {
               return 1;
            }
         } else {
            return first.altSortKey * -4697705180453001071L < -4697705180453001071L * second.sortKey ? -1 : 0;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qs.ag(" + ')');
      }
   }

   /**
    * Has the same body as compareCycleDesc. It takes no check argument, so it never throws.
    */
   int compareCycleAsc(SortItem first, SortItem second) {
      if (-4697705180453001071L * first.sortKey > second.sortKey * -4697705180453001071L) {
         return 1;
      } else {
         return first.sortKey * -4697705180453001071L < -4697705180453001071L * second.sortKey ? -1 : 0;
      }
   }

   int compareCycleDesc(SortItem first, SortItem second) {
      if (-4697705180453001071L * first.sortKey > second.sortKey * -4697705180453001071L) {
         return 1;
      } else {
         return first.sortKey * -4697705180453001071L < -4697705180453001071L * second.sortKey ? -1 : 0;
      }
   }
}
