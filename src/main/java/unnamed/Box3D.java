package unnamed;

import java.net.URL;

import net.runelite.api.AABB;

// Field values are stored multiplied by a constant and decoded on every read.
public class Box3D implements AABB {
   public static final int MAX_SIZE = 72;
   int centerY;
   final int key;
   int centerZ;
   int extremeX;
   int extremeY;
   int extremeZ;
   int centerX;
   static final int DEFAULT_PRIORITY = 145;
   Box3D parent;

   /**
    * Upper Y bound: decoded center plus decoded extreme. With center 100 and extreme 30 this
    * returns 130. Here and in the methods below, any RuntimeException is rethrown through
    * FriendManager.wrapException, tagged with the string shown.
    */
   int getMaxY(byte var1) {
      try {
         return this.centerY * -895783903 + this.extremeY * -445817133;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.aa(" + ')');
      }
   }

   int getMaxX(int var1) {
      try {
         return 144880711 * this.centerX + this.extremeX * 808852019;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.af(" + ')');
      }
   }

   @Override
   public int getExtremeZ() {
      return this.extremeZ * -938652889;
   }

   @Override
   public int getCenterX() {
      return this.centerX * 144880711;
   }

   /**
    * Returns center minus extreme, the lower Y bound. With center 100 and extreme 30 it gives 70,
    * against 130 from getMaxY.
    */
   int getSpanY(int var1) {
      try {
         return -895783903 * this.centerY - -445817133 * this.extremeY;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.ae(" + ')');
      }
   }

   /**
    * Lower Z bound, center minus extreme, decoded with the same multipliers as getCenterZ and
    * getExtremeZ.
    */
   int getSpanZ(byte var1) {
      try {
         return 1861679013 * this.centerZ - -938652889 * this.extremeZ;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.as(" + ')');
      }
   }

   int getMaxYRaw() {
      return this.centerY * -895783903 + this.extremeY * -445817133;
   }

   int getMaxXRaw() {
      return 144880711 * this.centerX + this.extremeX * 808852019;
   }

   @Override
   public int getCenterY() {
      return this.centerY * -895783903;
   }

   int getMaxXAlt() {
      return 144880711 * this.centerX + this.extremeX * 808852019;
   }

   public static ModelGroup[] getGroups(BoneGroup var0) {
      return var0.modelGroups;
   }

   @Override
   public int getExtremeX() {
      return this.extremeX * 808852019;
   }

   int getWeightedX() {
      return -629799953 * this.centerX + this.extremeX * -714420659;
   }

   public static int zSumOf(Box3D var0, int var1) {
      if (var0 == null) {
         var0.getSpanYZ(var1);
      }

      try {
         return var0.extremeZ * -938652889 + 1861679013 * var0.centerZ;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.ax(" + ')');
      }
   }

   /**
    * After the key come the three centers, then the three extremes, each in X, Y, Z order. Each is
    * stored multiplied by its own constant, so reads must use the matching multiplier, as the
    * getters do.
    */
   Box3D(int var1, int var2, int var3, int var4, int var5, int var6, int var7) {
      this.key = var1 * 379684381;
      this.centerX = -237456009 * var2;
      this.centerY = -1999693855 * var3;
      this.centerZ = 1135810605 * var4;
      this.extremeX = var5 * 1351250171;
      this.extremeY = -1348294309 * var6;
      this.extremeZ = var7 * -1041402729;
   }

   @Override
   public int getCenterZ() {
      return this.centerZ * 1861679013;
   }

   public static int sumZOfAlt(Box3D var0) {
      if (var0 == null) {
         var0.getSpanZAlt();
      }

      return 1861679013 * var0.centerZ - -938652889 * var0.extremeZ;
   }

   int getSpanZAlt() {
      return 1861679013 * this.centerZ - -938652889 * this.extremeZ;
   }

   @Override
   public int getExtremeY() {
      return this.extremeY * -445817133;
   }

   int getSpanZBeta() {
      return 1861679013 * this.centerZ - -938652889 * this.extremeZ;
   }

   int getSpanZGamma() {
      return 1861679013 * this.centerZ - -938652889 * this.extremeZ;
   }

   int getSpanZDelta() {
      return 1861679013 * this.centerZ - -938652889 * this.extremeZ;
   }

   /**
    * Fits a viewport at (var0, var1) of size var2 by var3 and derives its zoom. var4 enables the
    * log record and the drawing of any trimmed strips.
    */
   static final void adjustViewport(int var0, int var1, int var2, int var3, boolean var4, int var5) {
      if (var4) {
         ClientLog.record(LogLevel.current);
      }

      // Width and height are clamped to at least 1 because both appear as divisors below.
      if (var2 < 1) {
         var2 = 1;
      }

      if (var3 < 1) {
         var3 = 1;
      }

      // zoom is interpolated over viewport heights from 334 to 434
      int var6 = var3 - 334;
      double var7;
      // A height of 384 gives var6 = 50, so the zoom lands halfway between minHeightZoom and
      // maxHeightZoom.
      if (var6 < 0) {
         var7 = client.minHeightZoom;
      } else if (var6 >= 100) {
         var7 = client.maxHeightZoom;
      } else {
         var7 = (client.maxHeightZoom - client.minHeightZoom) * var6 / 100 + client.minHeightZoom;
      }

      // View ratio for this zoom is height × zoom × 512 over width × 334. Outside minViewRatio to
      // maxViewRatio, the zoom is solved back so the ratio sits exactly on the limit it broke.
      double var9 = var3 * var7 * 512.0 / (var2 * 334);
      if (var9 < client.minViewRatio) {
         double var11 = client.minViewRatio;
         var7 = var11 * var2 * 334.0 / (var3 * 512);
         // The width shrinks only when that solved zoom passes maxZoom; otherwise the full area is
         // kept.
         if (var7 > client.maxZoom) {
            var7 = client.maxZoom;
            // the zoom limit is hit: trim the excess width as bars on both sides
            int var13 = (int)((var2 - var3 * var7 * 512.0 / (var11 * 334.0)) / 2.0);
            // The strips are drawn only when var4 is set, but the viewport is trimmed either way.
            if (var4) {
               PolygonRenderer.resetRasterizer();
               PolygonRenderer.drawCircleOutline(var0, var1, var13, var3, -16777216);
               PolygonRenderer.drawCircleOutline(var0 + var2 - var13, var1, var13, var3, -16777216);
            }

            // The kept area stays centered: x moves right by one strip and the width loses two. A
            // width of 1000 with a 100-pixel strip becomes x + 100 and width 800.
            var0 += var13;
            var2 -= var13 * 2;
         }
      } else if (var9 > client.maxViewRatio) {
         double var11 = client.maxViewRatio;
         var7 = var11 * var2 * 334.0 / (var3 * 512);
         // This mirrors the branch above for areas that are too tall: past minZoom the height
         // shrinks instead of the width.
         if (var7 < client.minZoom) {
            var7 = client.minZoom;
            // the zoom limit is hit: trim the excess height as bars on top and bottom
            int var13 = (int)((var3 - var11 * var2 * 334.0 / (var7 * 512.0)) / 2.0);
            if (var4) {
               PolygonRenderer.resetRasterizer();
               PolygonRenderer.drawCircleOutline(var0, var1, var2, var13, -16777216);
               PolygonRenderer.drawCircleOutline(var0, var3 + var1 - var13, var2, var13, -16777216);
            }

            var1 += var13;
            var3 -= var13 * 2;
         }
      }

      // Zoom is scaled by the final height over 334, so a height of 668 roughly doubles it.
      client.viewportZoom = (int)(var3 * var7 / 334.0) * 642112123;
      // This compares against the stored size before it is overwritten below. Moving those stores
      // above this check would suppress resizeViewport on every size change.
      if (var2 != client.viewportWidth * 922573337 || var3 != client.viewportHeight * -213322983) {
         client.resizeViewport(var2, var3);
      }

      client.viewportX = var0 * 2079886997;
      client.viewportY = var1 * 1167274037;
      client.viewportWidth = var2 * -129539543;
      client.viewportHeight = var3 * -1757103831;
   }

   public static int getMaxZOf(Box3D var0) {
      return var0.extremeZ * -938652889 + 1861679013 * var0.centerZ;
   }

   int getMaxZ() {
      return this.extremeZ * -938652889 + 1861679013 * this.centerZ;
   }

   /**
    * Polled repeatedly. The first call starts the request and returns false, and later calls
    * return false until it completes. Then the reply is parsed into WorldEntry.entries and true is
    * returned. Any failure prints the trace and clears the request, so the next call starts over.
    * A var0 of 818837815 or less throws inside the inner try and ends on that same path.
    */
   static boolean loadConfigs(int var0) {
      try {
         try {
            if (WorldListHolder.loader == null) {
               if (var0 <= 818837815) {
                  throw new IllegalStateException();
               }

               WorldListHolder.loader = HttpLoader.instance.request(new URL(WorldConfig.debugTag), 1421279252);
               return false;
            } else if (!WorldListHolder.loader.isStale(37675302)) {
               return false;
            } else {
               if (var0 <= 818837815) {
                  throw new IllegalStateException();
               }

               // Reply layout: an int that is read and dropped, then an unsigned-short entry
               // count. Each entry follows as an unsigned short, an int, two strings, an unsigned
               // byte and a short.
               byte[] var1 = UrlResource.getCachedBytes(WorldListHolder.loader, 2043655076);
               Buffer var2 = new Buffer(var1);
               Buffer.readIntStaticChecked(var2, 75793293);
               WorldEntry.worldCount = Buffer.readUnsignedShortStatic(var2, -434303942) * 1246671811;
               // A count of 0 yields an empty array, and the sort below then gets the range 0 to
               // -1 and does nothing.
               WorldEntry.worlds = new WorldEntry[718755051 * WorldEntry.worldCount];

               for (int var3 = 0; var3 < 718755051 * WorldEntry.worldCount; ++var3) {
                  if (var0 <= 818837815) {
                     throw new IllegalStateException();
                  }

                  WorldEntry var4 = WorldEntry.worlds[var3] = new WorldEntry();
                  var4.worldId = Buffer.readUnsignedShortStatic(var2, 1827076258) * 702905091;
                  var4.flags = Buffer.readIntStaticChecked(var2, -2050814454) * -1880337577;
                  var4.address = var2.readString((byte)6);
                  var4.activity = var2.readString((byte)6);
                  var4.location = var2.readUnsignedByte((byte)-12) * 1943357229;
                  var4.playerCount = var2.readShort(-146893698) * 1823125251;
                  var4.postWorldListLoad(-1);
                  // index keeps the load position, which sort key 2 orders by.
                  var4.index = var3 * -1748006293;
               }

               Bounds2D.sortByKeys(WorldEntry.worlds, 0, WorldEntry.worlds.length - 1, WorldEntry.sortKeys, WorldEntry.sortOrders, (short)11341);
               // The request is cleared only after a full parse, so a later call fetches afresh.
               WorldListHolder.loader = null;
               return true;
            }
         } catch (Exception var5) {
            var5.printStackTrace();
            WorldListHolder.loader = null;
            return false;
         }
      } catch (RuntimeException var6) {
         throw FriendManager.wrapException(var6, "fw.ag(" + ')');
      }
   }

   /**
    * Returns -1 without adding anything when the menu is disabled or MenuAccess.canAccess
    * refuses var8 and var2; otherwise it returns what MenuActions.addAction gives. With the menu
    * disabled, a var9 other than 1907375409 throws instead.
    */
   static final int sendRequest(String var0, String var1, int var2, int var3, int var4, int var5, int var6, boolean var7, int var8, int var9) {
      try {
         if (client.menuDisabled) {
            if (var9 != 1907375409) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else if (!MenuAccess.canAccess(var8, var2, 477429724)) {
            return -1;
         } else {
            return MenuActions.addAction(client.menuState, var0, var1, var2, var3, var4, var5, var6, var7, var8, -2089985753);
         }
      } catch (RuntimeException var11) {
         throw FriendManager.wrapException(var11, "fw.fg(" + ')');
      }
   }

   /**
    * Parses a base-10 long, allowing one leading '-' or '+'. Letters are first mapped to values 10
    * to 35 and then rejected, so any letter throws NumberFormatException. So do an empty string, a
    * lone sign and overflow. var1 must be 1030063993; any other value fails with
    * IllegalStateException. Both exceptions leave through FriendManager.wrapException.
    */
   public static long parseLong(CharSequence var0, int var1) {
      try {
         long var2 = 0L;
         boolean var4 = false;
         boolean var5 = false;
         int var6 = var0.length();

         for(int var7 = 0; var7 < var6; ++var7) {
            if (var1 != 1030063993) {
               throw new IllegalStateException();
            }

            int var8 = var0.charAt(var7);
            if (var7 == 0 && var1 == 1030063993) {
               if (45 == var8) {
                  if (var1 != 1030063993) {
                     throw new IllegalStateException();
                  }

                  var5 = true;
                  continue;
               }

               if (var8 == 43) {
                  if (var1 != 1030063993) {
                     throw new IllegalStateException();
                  }

                  continue;
               }
            }

            decode: {
               if (var8 >= 48) {
                  if (var1 != 1030063993) {
                     throw new IllegalStateException();
                  }

                  if (var8 <= 57) {
                     if (var1 != 1030063993) {
                        throw new IllegalStateException();
                     }

                     var8 -= 48;
                     break decode;
                  }
               }

               if (var8 < 65 || var8 > 90) {
                  if (var8 >= 97) {
                     if (var1 != 1030063993) {
                        throw new IllegalStateException();
                     }

                     if (var8 <= 122) {
                        if (var1 != 1030063993) {
                           throw new IllegalStateException();
                        }

                        var8 -= 87;
                        break decode;
                     }
                  }

                  throw new NumberFormatException();
               }

               if (var1 != 1030063993) {
                  throw new IllegalStateException();
               }

               var8 -= 55;
            }

            if (var8 >= 10) {
               if (var1 != 1030063993) {
                  throw new IllegalStateException();
               }

               throw new NumberFormatException();
            }

            // Negative input accumulates downward, so the most negative long parses without
            // passing through its positive counterpart. For "-12" the total goes -1, then -12.
            if (var5) {
               if (var1 != 1030063993) {
                  throw new IllegalStateException();
               }

               var8 = -var8;
            }

            // Overflow test: a wrapped result no longer divides back to the previous total.
            long var9 = var2 * 10L + (long)var8;
            if (var9 / 10L != var2) {
               throw new NumberFormatException();
            }

            var2 = var9;
            var4 = true;
         }

         if (!var4) {
            if (var1 != 1030063993) {
               throw new IllegalStateException();
            } else {
               throw new NumberFormatException();
            }
         } else {
            return var2;
         }
      } catch (RuntimeException var11) {
         throw FriendManager.wrapException(var11, "fw.al(" + ')');
      }
   }

   int getSpanX(byte var1) {
      try {
         return 144880711 * this.centerX - 808852019 * this.extremeX;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.ag(" + ')');
      }
   }

   public static void setStore(FileStore var0, int var1) {
      try {
         StoreState.store = var0;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.ag(" + ')');
      }
   }

   int getSpanYZ(int var1) {
      try {
         return this.centerY * -938652889 + 1861679013 * this.extremeZ;
      } catch (RuntimeException var3) {
         throw FriendManager.wrapException(var3, "fw.ax(" + ')');
      }
   }
}
