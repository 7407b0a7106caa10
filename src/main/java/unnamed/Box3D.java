/*
 * Implements RuneLite's AABB as a box with a center and an extreme value on each axis, each kept
 * in encoded int form and decoded by multiplying by a constant on every read. Pairs of these give
 * center plus extreme and center minus extreme for each axis, several of them in duplicated forms.
 * The rest are unrelated static helpers: adjustViewport fits a viewport and writes its size and
 * zoom into client fields, and loadConfigs polls a world-list download through
 * WorldListHolder.loader and then sorts it with Bounds2D.sortByKeys. Also here are sendRequest,
 * which adds a menu action, parseLong, a checked base-10 parser, and setStore, which sets the
 * shared StoreState.store. Runtime failures are rethrown through FriendManager.wrapException with
 * a tag.
 */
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

   int getMaxY(byte guard) {
      try {
         // Center plus extreme on the Y axis, each part decoded by its own getter constant. The
         // guard argument is not read.
         return this.centerY * -895783903 + this.extremeY * -445817133;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.aa(" + ')');
      }
   }

   int getMaxX(int guard) {
      try {
         return 144880711 * this.centerX + this.extremeX * 808852019;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.af(" + ')');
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

   int getSpanY(int guard) {
      try {
         // Center minus extreme on Y, the counterpart of getMaxY, with both parts decoded by the
         // same constants as the Y getters.
         return -895783903 * this.centerY - -445817133 * this.extremeY;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.ae(" + ')');
      }
   }

   int getSpanZ(byte guard) {
      try {
         return 1861679013 * this.centerZ - -938652889 * this.extremeZ;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.as(" + ')');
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

   public static ModelGroup[] getGroups(BoneGroup group) {
      // Returns the group's own array, so writes through the result are visible through group as
      // well.
      return group.modelGroups;
   }

   @Override
   public int getExtremeX() {
      return this.extremeX * 808852019;
   }

   int getWeightedX() {
      return -629799953 * this.centerX + this.extremeX * -714420659;
   }

   public static int zSumOf(Box3D box, int guard) {
      if (box == null) {
         box.getSpanYZ(guard);
      }

      try {
         return box.extremeZ * -938652889 + 1861679013 * box.centerZ;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.ax(" + ')');
      }
   }

   Box3D(int key, int centerX, int centerY, int centerZ, int extremeX, int extremeY, int extremeZ) {
      // Each argument is multiplied by its own constant before it is stored, so the fields hold
      // the encoded form that the getters multiply back.
      this.key = key * 379684381;
      this.centerX = -237456009 * centerX;
      this.centerY = -1999693855 * centerY;
      this.centerZ = 1135810605 * centerZ;
      this.extremeX = extremeX * 1351250171;
      this.extremeY = -1348294309 * extremeY;
      this.extremeZ = extremeZ * -1041402729;
   }

   @Override
   public int getCenterZ() {
      return this.centerZ * 1861679013;
   }

   public static int sumZOfAlt(Box3D box) {
      if (box == null) {
         box.getSpanZAlt();
      }

      return 1861679013 * box.centerZ - -938652889 * box.extremeZ;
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
    * Fits a viewport at (x, y) of size width by height and derives its zoom. draw enables the
    * log record and the drawing of any trimmed strips.
    */
   static final void adjustViewport(int x, int y, int width, int height, boolean draw, int guard) {
      if (draw) {
         ClientLog.record(LogChannel.current);
      }

      // Clamping width and height to at least 1 keeps every division below away from a zero
      // divisor.
      if (width < 1) {
         width = 1;
      }

      if (height < 1) {
         height = 1;
      }

      // zoom is interpolated over viewport heights from 334 to 434
      int heightOffset = height - 334;
      double zoom;
      // A height of 384 gives heightOffset = 50, so the zoom lands halfway between minHeightZoom and
      // maxHeightZoom.
      if (heightOffset < 0) {
         zoom = client.minHeightZoom;
      } else if (heightOffset >= 100) {
         zoom = client.maxHeightZoom;
      } else {
         zoom = (client.maxHeightZoom - client.minHeightZoom) * heightOffset / 100 + client.minHeightZoom;
      }

      // viewRatio compares height times zoom against width, scaled by 512 over 334. Only the
      // branches below change zoom, and only when the ratio falls outside the range from
      // client.minViewRatio to client.maxViewRatio.
      double viewRatio = height * zoom * 512.0 / (width * 334);
      if (viewRatio < client.minViewRatio) {
         double ratioLimit = client.minViewRatio;
         // Setting viewRatio equal to ratioLimit and solving for zoom gives this line, which
         // raises zoom until the ratio just reaches the lower limit.
         zoom = ratioLimit * width * 334.0 / (height * 512);
         if (zoom > client.maxZoom) {
            zoom = client.maxZoom;
            // the zoom limit is hit: trim the excess width as bars on both sides
            int barSize = (int)((width - height * zoom * 512.0 / (ratioLimit * 334.0)) / 2.0);
            // The strips are drawn only when draw is set, but the viewport is trimmed either way.
            if (draw) {
               PolygonRenderer.resetRasterizer();
               PolygonRenderer.drawCircleOutline(x, y, barSize, height, -16777216);
               PolygonRenderer.drawCircleOutline(x + width - barSize, y, barSize, height, -16777216);
            }

            // The viewport itself shrinks to the middle part: x moves right by one bar and width
            // loses two, so 1000 becomes 800 in that example.
            x += barSize;
            width -= barSize * 2;
         }
      } else if (viewRatio > client.maxViewRatio) {
         double ratioLimit = client.maxViewRatio;
         // Same solve as the lower-limit branch, here lowering zoom so the ratio comes down to
         // client.maxViewRatio.
         zoom = ratioLimit * width * 334.0 / (height * 512);
         if (zoom < client.minZoom) {
            zoom = client.minZoom;
            // the zoom limit is hit: trim the excess height as bars on top and bottom
            int barSize = (int)((height - ratioLimit * width * 334.0 / (zoom * 512.0)) / 2.0);
            if (draw) {
               PolygonRenderer.resetRasterizer();
               PolygonRenderer.drawCircleOutline(x, y, width, barSize, -16777216);
               PolygonRenderer.drawCircleOutline(x, height + y - barSize, width, barSize, -16777216);
            }

            y += barSize;
            height -= barSize * 2;
         }
      }

      // Zoom is scaled by the final height, after any trimming, and then stored in encoded form
      // like the other client fields.
      client.viewportZoom = (int)(height * zoom / 334.0) * 642112123;
      // This compares against the decoded previous size, so it has to run before the stores below.
      // Otherwise the new size would always match and resizeViewport would never be called.
      if (width != client.viewportWidth * 922573337 || height != client.viewportHeight * -213322983) {
         client.resizeViewport(width, height);
      }

      client.viewportX = x * 2079886997;
      client.viewportY = y * 1167274037;
      client.viewportWidth = width * -129539543;
      client.viewportHeight = height * -1757103831;
   }

   public static int getMaxZOf(Box3D box) {
      return box.extremeZ * -938652889 + 1861679013 * box.centerZ;
   }

   int getMaxZ() {
      return this.extremeZ * -938652889 + 1861679013 * this.centerZ;
   }

   /**
    * Polled repeatedly. The first call starts the request and returns false, and later calls
    * return false until it completes. Then the reply is parsed into WorldEntry.entries and true is
    * returned. Any failure prints the trace and clears the request, so the next call starts over.
    * A guard of 818837815 or less throws inside the inner try and ends on that same path.
    */
   static boolean loadConfigs(int guard) {
      try {
         try {
            if (WorldListHolder.loader == null) {
               if (guard <= 818837815) {
                  throw new IllegalStateException();
               }

               // A malformed URL string throws here, is caught at the inner catch, and returns
               // false with the loader still null, so the next poll tries again.
               WorldListHolder.loader = HttpLoader.instance.request(new URL(WorldConfig.debugTag), 1421279252);
               return false;
            } else if (!WorldListHolder.loader.isStale(37675302)) {
               return false;
            } else {
               if (guard <= 818837815) {
                  throw new IllegalStateException();
               }

               byte[] data = UrlResource.getCachedBytes(WorldListHolder.loader, 2043655076);
               Buffer buffer = new Buffer(data);
               // The leading int is read only to move past it. Its value is not used.
               Buffer.readIntStaticChecked(buffer, 75793293);
               // The count is an unsigned short, so a reply lists at most 65535 worlds.
               WorldEntry.worldCount = Buffer.readUnsignedShortStatic(buffer, -434303942) * 1246671811;
               WorldEntry.worlds = new WorldEntry[718755051 * WorldEntry.worldCount];

               for (int i = 0; i < 718755051 * WorldEntry.worldCount; ++i) {
                  if (guard <= 818837815) {
                     throw new IllegalStateException();
                  }

                  WorldEntry world = WorldEntry.worlds[i] = new WorldEntry();
                  // Each record is read in a fixed order: unsigned short id, int flags, two
                  // strings, unsigned byte location, then a signed short player count. This order
                  // has to match the reply's layout.
                  world.worldId = Buffer.readUnsignedShortStatic(buffer, 1827076258) * 702905091;
                  world.flags = Buffer.readIntStaticChecked(buffer, -2050814454) * -1880337577;
                  world.address = buffer.readString((byte)6);
                  world.activity = buffer.readString((byte)6);
                  world.location = buffer.readUnsignedByte((byte)-12) * 1943357229;
                  world.playerCount = buffer.readShort(-146893698) * 1823125251;
                  world.postWorldListLoad(-1);
                  // index records each world's position in the reply, which sortByKeys uses when a
                  // key code is 2.
                  world.index = i * -1748006293;
               }

               // Sorts the whole array by WorldEntry.sortKeys and WorldEntry.sortOrders. The guard
               // passed is above 255, so the sort's check passes.
               Bounds2D.sortByKeys(WorldEntry.worlds, 0, WorldEntry.worlds.length - 1, WorldEntry.sortKeys, WorldEntry.sortOrders, (short)11341);
               WorldListHolder.loader = null;
               return true;
            }
         } catch (Exception e) {
            // This catch also takes failures from parsing, from the guard checks and from the
            // sort. In every case the partly filled WorldEntry.worlds stays as it is and only the
            // loader is cleared.
            e.printStackTrace();
            WorldListHolder.loader = null;
            return false;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.ag(" + ')');
      }
   }

   /**
    * Returns -1 without adding anything when the menu is disabled or MenuAccess.canAccess
    * refuses itemOp and opcode; otherwise it returns what MenuActions.addAction gives. With the menu
    * disabled, a guard other than 1907375409 throws instead.
    */
   static final int sendRequest(String option, String target, int opcode, int arg0, int arg1, int arg2, int arg3, boolean forceLeftClick, int itemOp, int guard) {
      try {
         if (client.menuDisabled) {
            if (guard != 1907375409) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else if (!MenuAccess.canAccess(itemOp, opcode, 477429724)) {
            return -1;
         } else {
            return MenuActions.addAction(client.menuState, option, target, opcode, arg0, arg1, arg2, arg3, forceLeftClick, itemOp, -2089985753);
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.fg(" + ')');
      }
   }

   /**
    * Parses a base-10 long, allowing one leading '-' or '+'. Letters are first mapped to values 10
    * to 35 and then rejected, so any letter throws NumberFormatException. So do an empty string, a
    * lone sign and overflow. guard must be 1030063993; any other value fails with
    * IllegalStateException. Both exceptions leave through FriendManager.wrapException.
    */
   public static long parseLong(CharSequence text, int guard) {
      try {
         long total = 0L;
         boolean hasDigits = false;
         boolean negative = false;
         int length = text.length();

         for(int i = 0; i < length; ++i) {
            if (guard != 1030063993) {
               throw new IllegalStateException();
            }

            int digit = text.charAt(i);
            // A sign counts only at index 0. A '-' or '+' anywhere else reaches the decode block
            // below and throws NumberFormatException, because it is neither a digit nor a letter.
            if (i == 0 && guard == 1030063993) {
               if (45 == digit) {
                  if (guard != 1030063993) {
                     throw new IllegalStateException();
                  }

                  negative = true;
                  continue;
               }

               if (digit == 43) {
                  if (guard != 1030063993) {
                     throw new IllegalStateException();
                  }

                  continue;
               }
            }

            decode: {
               if (digit >= 48) {
                  if (guard != 1030063993) {
                     throw new IllegalStateException();
                  }

                  if (digit <= 57) {
                     if (guard != 1030063993) {
                        throw new IllegalStateException();
                     }

                     digit -= 48;
                     break decode;
                  }
               }

               // Characters from 'A' to 'Z' skip this block and get 55 subtracted below, which
               // turns 'A' into 10. Everything that is not a digit or a letter throws here.
               if (digit < 65 || digit > 90) {
                  if (digit >= 97) {
                     if (guard != 1030063993) {
                        throw new IllegalStateException();
                     }

                     if (digit <= 122) {
                        if (guard != 1030063993) {
                           throw new IllegalStateException();
                        }

                        // Subtracting 87 maps 'a' to 10 and 'z' to 35, the same values as the
                        // uppercase letters.
                        digit -= 87;
                        break decode;
                     }
                  }

                  throw new NumberFormatException();
               }

               if (guard != 1030063993) {
                  throw new IllegalStateException();
               }

               digit -= 55;
            }

            if (digit >= 10) {
               if (guard != 1030063993) {
                  throw new IllegalStateException();
               }

               throw new NumberFormatException();
            }

            if (negative) {
               if (guard != 1030063993) {
                  throw new IllegalStateException();
               }

               // Negative input builds its total downward by adding negated digits, which lets
               // Long.MIN_VALUE parse even though its absolute value has no positive long.
               digit = -digit;
            }

            long next = total * 10L + (long)digit;
            // For "9223372036854775808" the last step wraps to Long.MIN_VALUE, whose tenth is
            // -922337203685477580 and not the total, so it throws. With a leading '-' the same
            // step gives exactly Long.MIN_VALUE, whose tenth equals the total, so it is accepted.
            if (next / 10L != total) {
               throw new NumberFormatException();
            }

            total = next;
            hasDigits = true;
         }

         // This is reached for an empty string and for a lone "-" or "+", since neither ever sets
         // hasDigits.
         if (!hasDigits) {
            if (guard != 1030063993) {
               throw new IllegalStateException();
            } else {
               throw new NumberFormatException();
            }
         } else {
            return total;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.al(" + ')');
      }
   }

   int getSpanX(byte guard) {
      try {
         return 144880711 * this.centerX - 808852019 * this.extremeX;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.ag(" + ')');
      }
   }

   public static void setStore(FileStore store, int guard) {
      try {
         // The store goes into a static field, so every reader of StoreState.store sees the last
         // one set.
         StoreState.store = store;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.ag(" + ')');
      }
   }

   int getSpanYZ(int guard) {
      try {
         return this.centerY * -938652889 + 1861679013 * this.extremeZ;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "fw.ax(" + ')');
      }
   }
}
