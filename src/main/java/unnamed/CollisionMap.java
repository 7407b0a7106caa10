/*
 * Reads one 8-by-8 tile square on a range of planes and a second 8-by-8 square, and maps tiles
 * between them. One of the three decode methods fills all ten fields from a buffer, then calls
 * onLoaded. isWalkable and isBlocked test a plane and tile against the first square, while
 * containsTile and containsRegion test a tile against the second with no plane. getTile and its
 * twins shift a tile by a fixed offset, and the offset methods shift by that same offset negated.
 * The clampBounds methods adjust a Bounds3 from heightChunks and originY.
 */
package unnamed;

public class CollisionMap implements CollisionMap2 {
   /**
    * Each field is stored multiplied by a constant and read through a different one. A value
    * assigned without the decode methods' multipliers makes the range checks and offsets read
    * something else.
    */
   int baseX;
   int planeCount;
   int chunkOffsetX;
   int originX;
   int heightChunks;
   int originY;
   int widthChunks;
   int chunkOffsetY;
   int baseY;
   int plane;
   public static final int MAX_LEVEL = 99;


   @Override
   public TileCoord getTileAt(int x, int y) {
      // Returns null outside the containsTile square. Both offsets depend only on fields, never on
      // x or y, so the mapping is a pure translation and adjacent tiles stay adjacent. The
      // result's plane is the base plane field.
      if(!this.containsTile(x, y, -826479725)) {
         return null;
      } else {
         int mappedX = this.baseX * -676814504 - this.baseY * -874575720 + (x + (-1293442496 * this.widthChunks - this.heightChunks * -586392768));
         int mappedY = -1833607488 * this.chunkOffsetX + y - this.originY * 1805692992 + this.chunkOffsetY * 1702714104 - this.originX * -443386616;
         return new TileCoord(this.plane * 248029281, mappedX, mappedY);
      }
   }

   @Override
   public void clampBoundsD(Bounds3 bounds, int guard) {
      try {
         // Makes the same adjustments as clampBoundsB. A guard of -1492153242 or more also throws
         // before each of the first three replacements, but the maxY replacement runs for any
         // guard.
         if(bounds.minX * -1476667251 > -1418448531 * this.heightChunks) {
            if(guard >= -1492153242) {
               throw new IllegalStateException();
            }

            bounds.minX = this.heightChunks * 215266401;
         }

         if(bounds.maxX * 1582470199 < this.heightChunks * -1418448531) {
            if(guard >= -1492153242) {
               throw new IllegalStateException();
            }

            bounds.maxX = this.heightChunks * -66495109;
         }

         if(bounds.minY * -1201750569 > this.originY * -978419007) {
            if(guard >= -1492153242) {
               throw new IllegalStateException();
            }

            bounds.minY = this.originY * -1915469529;
         }

         if(bounds.maxY * -1734297525 < this.originY * -978419007) {
            bounds.maxY = this.originY * -417947229;
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.ag(" + ')');
      }
   }

   @Override
   public boolean isWalkable(int plane, int x, int y, byte guard) {
      try {
         // Planes run from plane to plane + planeCount, upper end excluded. x must lie in
         // widthChunks*64 + baseX*8 through 7 more, and y in chunkOffsetX*64 + chunkOffsetY*8
         // through 7 more, with fields read through their multipliers. With widthChunks 50 and
         // baseX 3, x must be 3224 to 3231.
         if(plane >= this.plane * 248029281) {
            // A guard of 1 or more throws once the plane reaches its lower bound, so such a guard
            // returns only false and only for planes below the base.
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            if(plane < this.plane * 248029281 + this.planeCount * 1675512937) {
               if(x >= (this.widthChunks * -422863223 << 6) + (this.baseX * -621472725 << 3)) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  if(x > 7 + (this.widthChunks * -422863223 << 6) + (this.baseX * -621472725 << 3)) {
                     return false;
                  }

                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  if(y >= (this.chunkOffsetX * -1370827397 << 6) + (this.chunkOffsetY * 1823451999 << 3)) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     if(y <= 7 + (this.chunkOffsetX * -1370827397 << 6) + (this.chunkOffsetY * 1823451999 << 3)) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        return true;
                     }
                  }
               }

               return false;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.af(" + ')');
      }
   }

   public static String getName(ScriptContext context, int index) {
      // No bounds or null check: an index outside strings throws ArrayIndexOutOfBoundsException.
      return context.strings[index];
   }

   @Override
   public boolean containsTile(int x, int y, int guard) {
      try {
         // Tests x against heightChunks*64 + baseY*8 through 7 more and y against originY*64 +
         // originX*8 through 7 more, both inclusive, with no plane. Any guard other than
         // -826479725 throws as soon as x reaches the lower bound. The callers here pass exactly
         // that value.
         if(x >= (this.heightChunks * -1418448531 << 6) + (this.baseY * -1183063789 << 3)) {
            if(guard != -826479725) {
               throw new IllegalStateException();
            }

            if(x <= 7 + (this.heightChunks * -1418448531 << 6) + (this.baseY * -1183063789 << 3)) {
               if(guard != -826479725) {
                  throw new IllegalStateException();
               }

               if(y >= (this.originY * -978419007 << 6) + (this.originX * -55423327 << 3)) {
                  if(guard != -826479725) {
                     throw new IllegalStateException();
                  }

                  if(y <= 7 + (this.originY * -978419007 << 6) + (this.originX * -55423327 << 3)) {
                     if(guard != -826479725) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.ae(" + ')');
      }
   }

   CollisionMap() {
   }

   @Override
   public TileCoord getTile(int x, int y, int guard) {
      try {
         if(!this.containsTile(x, y, -826479725)) {
            // On a miss, a guard of 1051134043 or less throws instead of returning null.
            if(guard <= 1051134043) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            int mappedX = this.baseX * -676814504 - this.baseY * -874575720 + (x + (-1293442496 * this.widthChunks - this.heightChunks * -586392768));
            int mappedY = -1833607488 * this.chunkOffsetX + y - this.originY * 1805692992 + this.chunkOffsetY * 1702714104 - this.originX * -443386616;
            return new TileCoord(this.plane * 248029281, mappedX, mappedY);
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.as(" + ')');
      }
   }

   @Override
   public void decodeVersioned(Buffer buf, int guard) {
      try {
         // The read order is fixed by the data: plane and planeCount bytes, then four pairs of an
         // unsigned short followed by an unsigned byte. decode and decodeFull repeat it exactly,
         // so a layout change must touch all three.
         this.plane = buf.readUnsignedByte((byte)-12) * 1731330977;
         this.planeCount = buf.readUnsignedByte((byte)-24) * -892599335;
         this.widthChunks = Buffer.readUnsignedShortStatic(buf, -502165218) * 783497145;
         this.baseX = buf.readUnsignedByte((byte)-96) * 233245315;
         this.chunkOffsetX = Buffer.readUnsignedShortStatic(buf, -866408708) * -1077821005;
         this.chunkOffsetY = buf.readUnsignedByte((byte)-58) * -1628082017;
         this.heightChunks = Buffer.readUnsignedShortStatic(buf, 1058213168) * 922386533;
         this.baseY = buf.readUnsignedByte((byte)-5) * 2125402395;
         this.originY = Buffer.readUnsignedShortStatic(buf, -2032600956) * 508366145;
         this.originX = buf.readUnsignedByte((byte)-67) * 1608324449;
         // If a read throws, earlier fields keep their new values and onLoaded is skipped.
         // Otherwise an override sees all ten fields set.
         this.onLoaded(1120202577);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.ax(" + ')');
      }
   }

   @Override
   public boolean containsRegion(int x, int y) {
      // Same inclusive test as containsTile, without the guard.
      return x >= (this.heightChunks * -1418448531 << 6) + (this.baseY * -1183063789 << 3) && x <= 7 + (this.heightChunks * -1418448531 << 6) + (this.baseY * -1183063789 << 3) && (y >= (this.originY * -978419007 << 6) + (this.originX * -55423327 << 3) && y <= 7 + (this.originY * -978419007 << 6) + (this.originX * -55423327 << 3));
   }

   @Override
   public void clampBoundsB(Bounds3 bounds) {
      // minX is replaced from heightChunks when it is greater, and maxX when it is smaller. minY
      // and maxY are tested against originY the same way. Each end is handled on its own, and
      // heightChunks and originY are the fields containsTile scales by 64.
      if(bounds.minX * -1476667251 > -1418448531 * this.heightChunks) {
         bounds.minX = this.heightChunks * 215266401;
      }

      if(bounds.maxX * 1582470199 < this.heightChunks * -1418448531) {
         bounds.maxX = this.heightChunks * -66495109;
      }

      if(bounds.minY * -1201750569 > this.originY * -978419007) {
         bounds.minY = this.originY * -1915469529;
      }

      if(bounds.maxY * -1734297525 < this.originY * -978419007) {
         bounds.maxY = this.originY * -417947229;
      }

   }

   @Override
   public void clampBoundsA(Bounds3 bounds) {
      // Same four tests and assignments as clampBoundsB and clampBoundsC.
      if(bounds.minX * -1476667251 > -1418448531 * this.heightChunks) {
         bounds.minX = 215266401 * this.heightChunks;
      }

      if(bounds.maxX * 1582470199 < this.heightChunks * -1418448531) {
         bounds.maxX = this.heightChunks * -66495109;
      }

      if(bounds.minY * -1201750569 > this.originY * -978419007) {
         bounds.minY = this.originY * -1915469529;
      }

      if(bounds.maxY * -1734297525 < this.originY * -978419007) {
         bounds.maxY = this.originY * -417947229;
      }

   }

   @Override
   public void clampBoundsC(Bounds3 bounds) {
      if(bounds.minX * -1476667251 > this.heightChunks * -1418448531) {
         bounds.minX = this.heightChunks * 215266401;
      }

      if(bounds.maxX * 1582470199 < this.heightChunks * -1418448531) {
         bounds.maxX = this.heightChunks * -66495109;
      }

      if(bounds.minY * -1201750569 > this.originY * -978419007) {
         bounds.minY = this.originY * -1915469529;
      }

      if(bounds.maxY * -1734297525 < this.originY * -978419007) {
         bounds.maxY = this.originY * -417947229;
      }

   }

   @Override
   public boolean isBlocked(int plane, int x, int y) {
      // Same plane and tile test as isWalkable without guard checks, so for guards below 1 both
      // give the same answer.
      return plane >= this.plane * 248029281 && plane < 248029281 * this.plane + 1675512937 * this.planeCount?x >= (this.widthChunks * -422863223 << 6) + (this.baseX * -621472725 << 3) && x <= 7 + (this.widthChunks * -422863223 << 6) + (this.baseX * -621472725 << 3) && (y >= (this.chunkOffsetX * -1370827397 << 6) + (this.chunkOffsetY * 1823451999 << 3) && y <= 7 + (this.chunkOffsetX * -1370827397 << 6) + (this.chunkOffsetY * 1823451999 << 3)):false;
   }

   @Override
   public int[] getAdjustedPosition(int plane, int x, int y, int guard) {
      try {
         // The fixed guard -117 keeps isWalkable from throwing. On a miss, a guard of -1939343129
         // or more throws instead of returning null.
         if(!this.isWalkable(plane, x, y, (byte)-117)) {
            if(guard >= -1939343129) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            // The offset is the negation of the one getTile adds. A tile returned by getTile that
            // passes isWalkable comes back here as the original x and y. The input plane is
            // checked but not returned.
            int[] offsets = new int[]{-874575720 * this.baseY - this.baseX * -676814504 + (x + (-586392768 * this.heightChunks - this.widthChunks * -1293442496)), 1805692992 * this.originY - this.chunkOffsetX * -1833607488 + y + (this.originX * -443386616 - 1702714104 * this.chunkOffsetY)};
            return offsets;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.aa(" + ')');
      }
   }

   @Override
   public int[] toWorldOffsets(int plane, int x, int y) {
      // Same test and two-element x-then-y result as getAdjustedPosition and toLocalOffsets, or
      // null on a miss.
      if(!this.isWalkable(plane, x, y, (byte)-37)) {
         return null;
      } else {
         int[] offsets = new int[]{-874575720 * this.baseY - this.baseX * -676814504 + (x + (-586392768 * this.heightChunks - this.widthChunks * -1293442496)), 1805692992 * this.originY - this.chunkOffsetX * -1833607488 + y + (this.originX * -443386616 - 1702714104 * this.chunkOffsetY)};
         return offsets;
      }
   }

   @Override
   public int[] toLocalOffsets(int plane, int x, int y) {
      if(!this.isWalkable(plane, x, y, (byte)-120)) {
         return null;
      } else {
         int[] offsets = new int[]{-874575720 * this.baseY - this.baseX * -676814504 + (x + (-586392768 * this.heightChunks - this.widthChunks * -1293442496)), 1805692992 * this.originY - this.chunkOffsetX * -1833607488 + y + (this.originX * -443386616 - 1702714104 * this.chunkOffsetY)};
         return offsets;
      }
   }

   @Override
   public void decode(Buffer buf) {
      this.plane = buf.readUnsignedByte((byte)-77) * 1731330977;
      this.planeCount = buf.readUnsignedByte((byte)-104) * -892599335;
      this.widthChunks = Buffer.readUnsignedShortStatic(buf, 850050809) * 783497145;
      this.baseX = buf.readUnsignedByte((byte)-34) * 233245315;
      this.chunkOffsetX = Buffer.readUnsignedShortStatic(buf, 706303413) * -1077821005;
      this.chunkOffsetY = buf.readUnsignedByte((byte)-115) * -1628082017;
      this.heightChunks = Buffer.readUnsignedShortStatic(buf, -332943105) * 922386533;
      this.baseY = buf.readUnsignedByte((byte)-88) * 2125402395;
      this.originY = Buffer.readUnsignedShortStatic(buf, 1257199919) * 508366145;
      this.originX = buf.readUnsignedByte((byte)4) * 1608324449;
      this.onLoaded(1802611579);
   }

   @Override
   public TileCoord getTileAlt(int x, int y) {
      if(!this.containsTile(x, y, -826479725)) {
         return null;
      } else {
         int mappedX = this.baseX * -676814504 - this.baseY * -874575720 + (x + (-1293442496 * this.widthChunks - this.heightChunks * -586392768));
         int mappedY = -1833607488 * this.chunkOffsetX + y - this.originY * 1805692992 + this.chunkOffsetY * 1702714104 - this.originX * -443386616;
         return new TileCoord(this.plane * 248029281, mappedX, mappedY);
      }
   }

   /**
    * The guard argument is ignored. The call drops the unpacked files and packed groups of the
    * default file store; they are fetched again when next needed.
    */
   public static void clearCache(byte guard) {
      try {
         CacheFileState.defaultStore.flushPending(0);
         CacheFileState.defaultStore.finishLoad(0);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.af(" + ')');
      }
   }

   @Override
   public void decodeFull(Buffer buf) {
      this.plane = buf.readUnsignedByte((byte)-126) * 1731330977;
      this.planeCount = buf.readUnsignedByte((byte)-50) * -892599335;
      this.widthChunks = Buffer.readUnsignedShortStatic(buf, 170102000) * 783497145;
      this.baseX = buf.readUnsignedByte((byte)-110) * 233245315;
      this.chunkOffsetX = Buffer.readUnsignedShortStatic(buf, -1075817026) * -1077821005;
      this.chunkOffsetY = buf.readUnsignedByte((byte)-27) * -1628082017;
      this.heightChunks = Buffer.readUnsignedShortStatic(buf, -845723412) * 922386533;
      this.baseY = buf.readUnsignedByte((byte)-34) * 2125402395;
      this.originY = Buffer.readUnsignedShortStatic(buf, -1587246036) * 508366145;
      this.originX = buf.readUnsignedByte((byte)-107) * 1608324449;
      this.onLoaded(1596827796);
   }

   /**
    * onReset and onInit are empty and are not called anywhere in this class.
    */
   void onReset() {
   }

   void onInit() {
   }

   void onLoaded(int guard) {
      try {
         ;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gb.ap(" + ')');
      }
   }
}
