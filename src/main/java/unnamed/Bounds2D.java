package unnamed;

/**
 * Fields hold values multiplied by a constant, and the getters decode them.
 */
public class Bounds2D {
   int left;
   int top;
   int width;
   int height;
   static int instanceCount;
   static final int LIMIT = 10;
   protected static boolean initialized;

   public int getTop() {
      return this.top * -2067634767;
   }

   public int getHeight() {
      return this.height * -248498225;
   }

   public int getLeft() {
      return this.left * -1835254513;
   }

   /**
    * Table-driven CRC over var0[var1] up to but excluding var0[var2]. It starts from all ones and
    * is inverted at the end, so an empty range returns 0. var3 must stay below 2075126322 while
    * any byte remains, or IllegalStateException is thrown.
    */
   public static int crc32(byte[] var0, int var1, int var2, int var3) {
      try {
         int var4 = -1;

         for(int var6 = var1; var6 < var2; ++var6) {
            if (var3 >= 2075126322) {
               throw new IllegalStateException();
            }

            // Masking after the XOR drops the sign extension of negative bytes, keeping the table
            // index within 0 to 255.
            var4 = var4 >>> 8 ^ Buffer.crc32Table[(var4 ^ var0[var6]) & 255];
         }

         return ~var4;
      } catch (RuntimeException var5) {
         throw FriendManager.wrapException(var5, "fx.bu(" + ')');
      }
   }

   public int getWidth() {
      return this.width * -1073990753;
   }

   /**
    * Copies the stored forms unchanged, so the copy decodes to the same left, top, width and
    * height.
    */
   Bounds2D(Bounds2D var1) {
      this.left = var1.left * 1;
      this.top = 1 * var1.top;
      this.width = var1.width * 1;
      this.height = 1 * var1.height;
   }

   Bounds2D() {
   }

   // Quicksort on up to four keys; an order of 1 sorts that key ascending, 0 descending.
   static void sortByKeys(WorldEntry[] var0, int var1, int var2, int[] var3, int[] var4, short var5) {
      // Sorts var0 from var1 to var2, both inclusive. var3 lists four key codes: 2 is index, 1 is
      // amount, 3 is whether isFlaggedWorldLevel holds, and any other code is id. var5 must exceed
      // 255; lower values throw IllegalStateException or return early.
      try {
         if (var1 < var2) {
            if (var5 <= 255) {
               throw new IllegalStateException();
            }

            int var6 = var1 - 1;
            int var7 = 1 + var2;
            // The middle entry becomes the pivot and is parked at var1, so already ordered input
            // splits near the middle.
            int var8 = (var2 + var1) / 2;
            WorldEntry var9 = var0[var8];
            var0[var8] = var0[var1];
            var0[var1] = var9;

            // Hoare partition. var7 moves left past entries that belong after the pivot, var6
            // moves right past entries that belong before it, then the two are swapped.
            while(var6 < var7) {
               boolean var10 = true;

               do {
                  --var7;

                  // Keys are compared in listed order and the first unequal key decides. Equality
                  // on all four stops the scan, so entries equal to the pivot can be swapped
                  // across it.
                  for(int var11 = 0; var11 < 4; ++var11) {
                     int var12;
                     int var13;
                     if (2 == var3[var11]) {
                        var12 = 237621827 * var0[var7].index;
                        var13 = var9.index * 237621827;
                     } else if (1 == var3[var11]) {
                        if (var5 <= 255) {
                           throw new IllegalStateException();
                        }

                        var12 = var0[var7].playerCount * 1049277355;
                        var13 = var9.playerCount * 1049277355;
                        // Under ascending order an amount of -1 is compared as 2001, placing it
                        // after every amount up to 2000. Amounts 5, -1 and 12 come out as 5, 12,
                        // -1. Under descending order -1 is compared as is.
                        if (var12 == -1) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           if (var4[var11] == 1) {
                              if (var5 <= 255) {
                                 throw new IllegalStateException();
                              }

                              var12 = 2001;
                           }
                        }

                        if (-1 == var13) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           if (var4[var11] == 1) {
                              var13 = 2001;
                           }
                        }
                     } else if (3 == var3[var11]) {
                        if (var5 <= 255) {
                           throw new IllegalStateException();
                        }

                        var12 = WorldEntry.isFlaggedWorldLevel(var0[var7], (byte)114) ? 1 : 0;
                        if (WorldEntry.isFlaggedWorldLevel(var9, (byte)91)) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           var13 = 1;
                        } else {
                           var13 = 0;
                        }
                     } else {
                        var12 = var0[var7].worldId * -1624029269;
                        var13 = -1624029269 * var9.worldId;
                     }

                     if (var12 == var13) {
                        if (var5 <= 255) {
                           throw new IllegalStateException();
                        }

                        if (3 == var11) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           var10 = false;
                        }
                     } else {
                        if (var4[var11] == 1) {
                           if (var5 <= 255) {
                              return;
                           }

                           // For an ascending key, an entry above the pivot is already on its
                           // correct side, so leaving only the key loop keeps the scan moving.
                           if (var12 > var13) {
                              if (var5 <= 255) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        if (var4[var11] == 0) {
                           if (var5 <= 255) {
                              return;
                           }

                           if (var12 < var13) {
                              if (var5 <= 255) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        var10 = false;
                        break;
                     }
                  }
               } while(var10);

               // The left scan mirrors the right scan with the comparisons reversed.
               boolean var17 = true;

               do {
                  ++var6;

                  for(int var14 = 0; var14 < 4; ++var14) {
                     if (var5 <= 255) {
                        return;
                     }

                     int var15;
                     int var16;
                     if (var3[var14] == 2) {
                        var15 = var0[var6].index * 237621827;
                        var16 = 237621827 * var9.index;
                     } else if (var3[var14] == 1) {
                        if (var5 <= 255) {
                           return;
                        }

                        var15 = 1049277355 * var0[var6].playerCount;
                        var16 = 1049277355 * var9.playerCount;
                        if (-1 == var15) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           if (var4[var14] == 1) {
                              if (var5 <= 255) {
                                 return;
                              }

                              var15 = 2001;
                           }
                        }

                        if (var16 == -1) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           if (var4[var14] == 1) {
                              if (var5 <= 255) {
                                 return;
                              }

                              var16 = 2001;
                           }
                        }
                     } else if (3 == var3[var14]) {
                        if (var5 <= 255) {
                           throw new IllegalStateException();
                        }

                        if (WorldEntry.isFlaggedWorldLevel(var0[var6], (byte)120)) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           var15 = 1;
                        } else {
                           var15 = 0;
                        }

                        if (WorldEntry.isFlaggedWorldLevel(var9, (byte)57)) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           var16 = 1;
                        } else {
                           var16 = 0;
                        }
                     } else {
                        var15 = var0[var6].worldId * -1624029269;
                        var16 = -1624029269 * var9.worldId;
                     }

                     if (var16 == var15) {
                        if (3 == var14) {
                           var17 = false;
                        }
                     } else {
                        if (var4[var14] == 1) {
                           if (var5 <= 255) {
                              throw new IllegalStateException();
                           }

                           if (var15 < var16) {
                              if (var5 <= 255) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        if (0 != var4[var14] || var15 <= var16) {
                           var17 = false;
                        }

                        break;
                     }
                  }
               } while(var17);

               if (var5 <= 255) {
                  throw new IllegalStateException();
               }

               if (var6 < var7) {
                  if (var5 <= 255) {
                     throw new IllegalStateException();
                  }

                  WorldEntry var18 = var0[var6];
                  var0[var6] = var0[var7];
                  var0[var7] = var18;
               }
            }

            // As in Hoare's scheme, var7 ends between var1 and var2 - 1, so both recursive ranges
            // are smaller than the input.
            sortByKeys(var0, var1, var7, var3, var4, (short)6225);
            sortByKeys(var0, 1 + var7, var2, var3, var4, (short)8211);
         }

      } catch (RuntimeException var19) {
         throw FriendManager.wrapException(var19, "fx.ae(" + ')');
      }
   }
}
