/*
 * Keeps a rectangle in four int fields whose getters decode the stored value by multiplying it by
 * a fixed constant, and a copy constructor that carries the stored form across unchanged. Two
 * static helpers sit beside it. crc32 runs a byte range through Buffer.crc32Table, and sortByKeys
 * reorders a WorldEntry array in place with a recursive multi-key quicksort, which
 * Box3D.loadConfigs calls once a world list is parsed. Both helpers rethrow any RuntimeException
 * through FriendManager.wrapException with a short tag. sortByKeys also needs a guard above 255 on
 * every call, and its own recursive calls pass one.
 */
package unnamed;

public class Bounds2D {
   int left;
   int top;
   int width;
   int height;
   static int instanceCount;
   static final int LIMIT = 10;
   protected static boolean initialized;

   public int getTop() {
      // The getter multiplies the stored field by a constant with int wraparound, so code that
      // assigns top directly has to store it in the form this multiplication turns back into the
      // intended value.
      return this.top * -2067634767;
   }

   public int getHeight() {
      return this.height * -248498225;
   }

   public int getLeft() {
      return this.left * -1835254513;
   }

   /**
    * Table-driven CRC over data[start] up to but excluding data[end]. It starts from all ones and
    * is inverted at the end, so an empty range returns 0. guard must stay below 2075126322 while
    * any byte remains, or IllegalStateException is thrown.
    */
   public static int crc32(byte[] data, int start, int end, int guard) {
      try {
         // An all-ones register means a leading zero byte still changes the result, unlike a
         // register that starts at zero.
         int crc = -1;

         for(int i = start; i < end; ++i) {
            if (guard >= 2075126322) {
               throw new IllegalStateException();
            }

            // The unsigned shift moves zeros in from the left. The & 255 keeps the index in 0..255
            // even though data[i] is sign-extended when it is widened to int.
            crc = crc >>> 8 ^ Buffer.crc32Table[(crc ^ data[i]) & 255];
         }

         // When start is not below end, the loop never runs and this returns ~-1, which is 0.
         return ~crc;
      } catch (RuntimeException e) {
         // An index outside data, such as end past data.length, fails here as well and leaves as
         // whatever wrapException builds, under the tag shown.
         throw FriendManager.wrapException(e, "fx.bu(" + ')');
      }
   }

   public int getWidth() {
      return this.width * -1073990753;
   }

   Bounds2D(Bounds2D other) {
      // Multiplying by 1 copies the encoded values bit for bit, so the getters on the copy return
      // exactly what they return on other.
      this.left = other.left * 1;
      this.top = 1 * other.top;
      this.width = other.width * 1;
      this.height = 1 * other.height;
   }

   Bounds2D() {
   }

   // Quicksort on up to four keys; an order of 1 sorts that key ascending, 0 descending.
   static void sortByKeys(WorldEntry[] entries, int start, int end, int[] keys, int[] orders, short guard) {
      // Sorts entries from start to end, both inclusive. keys lists four key codes: 2 is index, 1 is
      // amount, 3 is whether isFlaggedWorldLevel holds, and any other code is id. guard must exceed
      // 255; lower values throw IllegalStateException or return early.
      try {
         // Ranges of one entry or fewer, with start >= end, fall straight through, and this is
         // what ends the recursion.
         if (start < end) {
            if (guard <= 255) {
               throw new IllegalStateException();
            }

            // Both cursors begin one step outside the range because each scan moves its cursor
            // before it compares.
            int low = start - 1;
            int high = 1 + end;
            // The middle entry becomes the pivot and is parked at start, so already ordered input
            // splits near the middle.
            int middle = (end + start) / 2;
            // The pivot now sits at start, so the low scan stops at start on its first step, since
            // the pivot ties itself on all four keys. The high scan can never run past start
            // either, which keeps both cursors inside the range.
            WorldEntry pivot = entries[middle];
            entries[middle] = entries[start];
            entries[start] = pivot;

            // Hoare partition. high moves left past entries that belong after the pivot, low
            // moves right past entries that belong before it, then the two are swapped.
            while(low < high) {
               // In the high scan a tie on a key moves on to the next key. The scan keeps going
               // only when the first differing key puts entries[high] after the pivot, and it
               // stops on a full tie, so runs of equal entries still get swapped and split evenly.
               boolean scanHigh = true;

               do {
                  --high;

                  for(int keyIndex = 0; keyIndex < 4; ++keyIndex) {
                     int value;
                     int pivotValue;
                     if (2 == keys[keyIndex]) {
                        value = 237621827 * entries[high].index;
                        pivotValue = pivot.index * 237621827;
                     } else if (1 == keys[keyIndex]) {
                        if (guard <= 255) {
                           throw new IllegalStateException();
                        }

                        value = entries[high].playerCount * 1049277355;
                        pivotValue = pivot.playerCount * 1049277355;
                        // With ascending order, a count of -1 becomes 2001, so counts 5, -1, 30
                        // sort as 5, 30, -1. In descending order -1 is left alone and is already
                        // the smallest, so in both directions such entries end up after the counts
                        // from 0 to 2000.
                        if (value == -1) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           if (orders[keyIndex] == 1) {
                              if (guard <= 255) {
                                 throw new IllegalStateException();
                              }

                              value = 2001;
                           }
                        }

                        if (-1 == pivotValue) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           if (orders[keyIndex] == 1) {
                              pivotValue = 2001;
                           }
                        }
                     } else if (3 == keys[keyIndex]) {
                        if (guard <= 255) {
                           throw new IllegalStateException();
                        }

                        // The flag becomes 1 or 0, so ascending order puts unflagged entries
                        // first. The differing byte arguments passed to isFlaggedWorldLevel are
                        // left as they are.
                        value = WorldEntry.isFlaggedWorldLevel(entries[high], (byte)114) ? 1 : 0;
                        if (WorldEntry.isFlaggedWorldLevel(pivot, (byte)91)) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           pivotValue = 1;
                        } else {
                           pivotValue = 0;
                        }
                     } else {
                        // Any key code other than 1, 2 or 3 compares worldId.
                        value = entries[high].worldId * -1624029269;
                        pivotValue = -1624029269 * pivot.worldId;
                     }

                     // Only a tie on the fourth key, meaning all four keys are equal, stops the
                     // scan. A tie on an earlier key just moves to the next one.
                     if (value == pivotValue) {
                        if (guard <= 255) {
                           throw new IllegalStateException();
                        }

                        if (3 == keyIndex) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           scanHigh = false;
                        }
                     } else {
                        // For an ascending key a larger value belongs after the pivot, so the
                        // break leaves scanHigh true and high keeps moving left.
                        if (orders[keyIndex] == 1) {
                           if (guard <= 255) {
                              return;
                           }

                           if (value > pivotValue) {
                              if (guard <= 255) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        if (orders[keyIndex] == 0) {
                           if (guard <= 255) {
                              return;
                           }

                           if (value < pivotValue) {
                              if (guard <= 255) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        // A value that differs and belongs before the pivot stops high here,
                        // marking an entry that has to move to the left part.
                        scanHigh = false;
                        break;
                     }
                  }
               } while(scanHigh);

               // The low scan mirrors the high scan. It passes entries whose first differing key
               // puts them before the pivot, and stops on one that ties or belongs after it.
               boolean scanLow = true;

               do {
                  ++low;

                  for(int keyIndex = 0; keyIndex < 4; ++keyIndex) {
                     if (guard <= 255) {
                        return;
                     }

                     int value;
                     int pivotValue;
                     if (keys[keyIndex] == 2) {
                        value = entries[low].index * 237621827;
                        pivotValue = 237621827 * pivot.index;
                     } else if (keys[keyIndex] == 1) {
                        if (guard <= 255) {
                           return;
                        }

                        value = 1049277355 * entries[low].playerCount;
                        pivotValue = 1049277355 * pivot.playerCount;
                        if (-1 == value) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           if (orders[keyIndex] == 1) {
                              if (guard <= 255) {
                                 return;
                              }

                              value = 2001;
                           }
                        }

                        if (pivotValue == -1) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           if (orders[keyIndex] == 1) {
                              if (guard <= 255) {
                                 return;
                              }

                              pivotValue = 2001;
                           }
                        }
                     } else if (3 == keys[keyIndex]) {
                        if (guard <= 255) {
                           throw new IllegalStateException();
                        }

                        if (WorldEntry.isFlaggedWorldLevel(entries[low], (byte)120)) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           value = 1;
                        } else {
                           value = 0;
                        }

                        if (WorldEntry.isFlaggedWorldLevel(pivot, (byte)57)) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           pivotValue = 1;
                        } else {
                           pivotValue = 0;
                        }
                     } else {
                        value = entries[low].worldId * -1624029269;
                        pivotValue = -1624029269 * pivot.worldId;
                     }

                     // Unlike the high scan, equal values here do not re-check guard, but the way
                     // ties run through the keys is the same.
                     if (pivotValue == value) {
                        if (3 == keyIndex) {
                           scanLow = false;
                        }
                     } else {
                        if (orders[keyIndex] == 1) {
                           if (guard <= 255) {
                              throw new IllegalStateException();
                           }

                           if (value < pivotValue) {
                              if (guard <= 255) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        // For a descending key a larger value belongs before the pivot, so only
                        // that case keeps low moving. Every other differing value stops it.
                        if (0 != orders[keyIndex] || value <= pivotValue) {
                           scanLow = false;
                        }

                        break;
                     }
                  }
               } while(scanLow);

               if (guard <= 255) {
                  throw new IllegalStateException();
               }

               // Once the cursors meet or cross, the loop ends without a swap and high marks the
               // last index of the left part.
               if (low < high) {
                  if (guard <= 255) {
                     throw new IllegalStateException();
                  }

                  WorldEntry swap = entries[low];
                  entries[low] = entries[high];
                  entries[high] = swap;
               }
            }

            // As in Hoare's scheme, high ends between start and end - 1, so both recursive ranges
            // are smaller than the input.
            sortByKeys(entries, start, high, keys, orders, (short)6225);
            // The guard constants passed down are above 255, so the recursive calls pass the check
            // at the top.
            sortByKeys(entries, 1 + high, end, keys, orders, (short)8211);
         }

      } catch (RuntimeException e) {
         // A failure in any level of the recursion is wrapped again at each level it passes
         // through on its way out.
         throw FriendManager.wrapException(e, "fx.ae(" + ')');
      }
   }
}
