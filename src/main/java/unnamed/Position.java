/*
 * Holds a four-part position of x, y, level and plane, each stored multiplied by a constant and
 * read back through another, so every accessor converts. Writes to plane, other than copies, pass
 * through an 11-bit mask, while x, y and level take values directly. Equality, string form and
 * copying work field by field on all four values. Static helpers that take a position throw
 * NullPointerException when it is null. getPlane returns y, getLevelBase returns x and getPlaneX
 * returns plane.
 */
package unnamed;

public class Position {
   /**
    * Written through the 2047 mask everywhere in this class except the copy methods.
    */
   int plane = 0;
   static final int MAX_X = 107;
   public static final int TYPE_DEFAULT = 1;
   int y;
   static final int MAX_Y = 28;
   int x = 0;
   static final String WORLD_LABEL = "oldschool";
   int level = 0;
   static final int MAX_PLANE = 24;
   static final int MAX_LEVEL_VALUE = 15;
   public static final int CHUNK_SIZE = 8;


   public int getX() {
      return this.x * 1073643029;
   }

   public int getXChecked(byte guard) {
      try {
         return this.x * 1073643029;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ag(" + ')');
      }
   }

   public static int getChunkXOf(Position position) {
      if(position == null) {
         position.getPlaneSafe();
      }

      // The arithmetic shift by 7 divides by 128 rounding down: x 3222 gives 25, and x -1 gives
      // -1.
      return position.x * 1073643029 >> 7;
   }

   public int getPlane(byte guard) {
      try {
         return this.y * 1067856315;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.af(" + ')');
      }
   }

   public int getRegionX(int guard) {
      try {
         return this.x * 1073643029 >> 7;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.aa(" + ')');
      }
   }

   public int getRegionLevel(byte guard) {
      try {
         return this.level * -1233812049 >> 7;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.as(" + ')');
      }
   }

   public int getPlaneX(int guard) {
      try {
         return this.plane * 1861548403;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ax(" + ')');
      }
   }

   public void setPlane(int value, int guard) {
      try {
         // Only the low 11 bits of value are kept, so 2050 stores as 2 and -1 as 2047. The shift
         // methods add their delta before this mask, so plane wraps at 2048.
         this.plane = -2084777029 * (value & 2047);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ap(" + ')');
      }
   }

   public void copyFrom(Position other, byte guard) {
      try {
         // Stored values are copied with no conversion, since both positions use the same
         // multipliers.
         this.plane = 1 * other.plane;
         this.x = 1 * other.x;
         this.y = 1 * other.y;
         this.level = 1 * other.level;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.al(" + ')');
      }
   }

   public void setXAndLevel(int x, int level, byte guard) {
      try {
         this.x = x * -2084675267;
         this.level = level * 1505685839;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.aq(" + ')');
      }
   }

   public void setY(int y, int guard) {
      try {
         this.y = y * -763106445;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ao(" + ')');
      }
   }

   boolean equalsFields(Position other, int guard) {
      try {
         // Compares x, then y, then level and plane. A guard of -1989679385 throws as soon as x
         // matches, so with that guard only a position differing in x returns normally.
         if(other.x * 1073643029 == 1073643029 * this.x) {
            if(guard == -1989679385) {
               throw new IllegalStateException();
            }

            if(this.y * 1067856315 == other.y * 1067856315) {
               if(guard == -1989679385) {
                  throw new IllegalStateException();
               }

               if(other.level * -1233812049 == -1233812049 * this.level && this.plane * 1861548403 == 1861548403 * other.plane) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ab(" + ')');
      }
   }

   public static void offsetBy(Position position, int deltaX, int deltaY, int deltaLevel, int deltaPlane) {
      if(position == null) {
         // A null position throws NullPointerException from this call, and nothing else in the
         // branch runs.
         position.setXLevelAlt(deltaX, deltaX);
      } else {
         // x, y and level add their deltas unchecked, and int overflow wraps silently. Plane goes
         // through setPlane and its mask.
         position.x += deltaX * -2084675267;
         position.y += -763106445 * deltaY;
         position.level += 1505685839 * deltaLevel;
         position.setPlane(deltaPlane + 1861548403 * position.plane, 2078612776);
      }
   }

   public void moveBy(int deltaX, int deltaY, int deltaLevel, int deltaPlane, byte guard) {
      try {
         this.x += deltaX * -2084675267;
         this.y += -763106445 * deltaY;
         this.level += 1505685839 * deltaLevel;
         // Same as offsetBy applied to this position. shift and translate repeat it.
         this.setPlane(deltaPlane + 1861548403 * this.plane, 1755420987);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ak(" + ')');
      }
   }


   @Override
   public boolean equals(Object other) {
      try {
         // The fixed guard never equals the throwing value, so this compares all four fields. A
         // null or non-Position argument gives false.
         return other instanceof Position?this.equalsFields((Position)other, 1919932243):false;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.equals(" + ')');
      }
   }

   public void setPosition(int x, int level) {
      this.x = x * -2084675267;
      this.level = level * 1505685839;
   }

   @Override
   public String toString() {
      try {
         // Joins x, y, level and plane with comma and space, for example 3222, 7, 3218, 1.
         return new StringBuilder().append(1073643029 * this.x).append(", ").append(this.y * 1067856315).append(", ").append(-1233812049 * this.level).append(", ").append(1861548403 * this.plane).toString();
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.toString(" + ')');
      }
   }

   public String describe() {
      return new StringBuilder().append(1073643029 * this.x).append(", ").append(this.y * 1067856315).append(", ").append(-1233812049 * this.level).append(", ").append(1861548403 * this.plane).toString();
   }

   public static int getLevelOf(Position position, byte guard) {
      if(position == null) {
         // A null position throws NullPointerException here. Otherwise the guard is ignored and
         // the level value returned.
         return position.getLevelBase(guard);
      } else {
         try {
            return position.level * -1233812049;
         } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gd.ae(" + ')');
         }
      }
   }

   public void setYScaled(int y) {
      this.y = y * -763106445;
   }

   public static String describeOf(Position position) {
      // Same text as toString. A null position throws NullPointerException from the describeAlt
      // call.
      return position == null?position.describeAlt():new StringBuilder().append(position.x * 1073643029).append(", ").append(position.y * 1067856315).append(", ").append(position.level * -1233812049).append(", ").append(position.plane * 1861548403).toString();
   }

   public boolean matches(Object other) {
      return other instanceof Position?this.equalsFields((Position)other, 362552614):false;
   }

   public boolean matchesAlt(Object other) {
      return other instanceof Position?this.equalsFields((Position)other, 1852417171):false;
   }

   public void setPlaneBounded(int value) {
      // Identical to setPlane, as are setPlaneRaw and setPlaneMask.
      this.plane = -2084777029 * (value & 2047);
   }

   public static void addOffsetOf(Position position, int deltaX, int deltaY, int deltaLevel, int deltaPlane) {
      if(position == null) {
         position.getLevelOffset();
      }

      position.x += deltaX * -2084675267;
      position.y += -763106445 * deltaY;
      position.level += 1505685839 * deltaLevel;
      position.setPlane(deltaPlane + 1861548403 * position.plane, 2131622834);
   }

   public int getYSafe() {
      return 1067856315 * this.y;
   }

   public void setYRaw(int y) {
      this.y = y * -763106445;
   }

   public int getLevelRaw() {
      return -1233812049 * this.level;
   }

   public int getLevelChecked() {
      return -1233812049 * this.level;
   }

   public int getLevelScaled() {
      return this.level * -1233812049;
   }

   public int getLevelMultiplied() {
      return this.level * -1233812049;
   }

   public static Category getCategory(int guard) {
      try {
         return Category.DEFAULT;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ag(" + ')');
      }
   }

   public int getPlaneSafe() {
      return this.plane * 1861548403;
   }

   /**
    * All four fields start at zero.
    */
   public Position() {
      this.y = 0;
   }

   public void copyFromOther(Position other) {
      this.plane = 1 * other.plane;
      this.x = 1 * other.x;
      this.y = 1 * other.y;
      this.level = 1 * other.level;
   }

   public void setPlaneRaw(int value) {
      this.plane = -2084777029 * (value & 2047);
   }

   public int getLevelOffset() {
      return this.level * -1233812049;
   }

   public boolean matchesThird(Object other) {
      return other instanceof Position?this.equalsFields((Position)other, -1119754186):false;
   }

   public void shift(int deltaX, int deltaY, int deltaLevel, int deltaPlane) {
      this.x += deltaX * -2084675267;
      this.y += -763106445 * deltaY;
      this.level += 1505685839 * deltaLevel;
      this.setPlane(deltaPlane + 1861548403 * this.plane, 1803557723);
   }

   public void setPlaneMask(int value) {
      this.plane = -2084777029 * (value & 2047);
   }

   public static boolean sameAs(Position first, Position second) {
      // Same four-field comparison as equalsFields with no guard. A null argument throws
      // NullPointerException.
      return 1073643029 * second.x == 1073643029 * first.x && 1067856315 * first.y == second.y * 1067856315 && (second.level * -1233812049 == -1233812049 * first.level && first.plane * 1861548403 == 1861548403 * second.plane);
   }

   /**
    * Changes only x and level; y and plane stay as they are.
    */
   public void addXLevel(int deltaX, int deltaLevel, byte guard) {
      try {
         this.x += deltaX * -2084675267;
         this.level += 1505685839 * deltaLevel;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.av(" + ')');
      }
   }

   public void setPlaneDouble(int first, int second) {
      // Sets x and level, not plane, exactly like setPosition.
      this.x = first * -2084675267;
      this.level = second * 1505685839;
   }

   public void translate(int deltaX, int deltaY, int deltaLevel, int deltaPlane) {
      this.x += deltaX * -2084675267;
      this.y += -763106445 * deltaY;
      this.level += 1505685839 * deltaLevel;
      this.setPlane(deltaPlane + 1861548403 * this.plane, 1982285710);
   }


   public int getLevelChunk() {
      // Level divided by 128 rounding down, as in getRegionLevel.
      return -1233812049 * this.level >> 7;
   }

   public void setXLevelBound(int x, int level) {
      this.x = x * -2084675267;
      this.level = level * 1505685839;
   }

   public int getLevelBase(byte guard) {
      try {
         // Returns the x value, the same as getX.
         return this.x * 1073643029;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gd.ag(" + ')');
      }
   }

   public String describeAlt() {
      return new StringBuilder().append(1073643029 * this.x).append(", ").append(this.y * 1067856315).append(", ").append(-1233812049 * this.level).append(", ").append(1861548403 * this.plane).toString();
   }

   public static void copyStatic(Position target, Position source) {
      if(target == null) {
         // A null target throws NullPointerException here, and a null source throws at the first
         // copy.
         target.getLevelChunk();
      }

      target.plane = 1 * source.plane;
      target.x = 1 * source.x;
      target.y = 1 * source.y;
      target.level = 1 * source.level;
   }

   public void setXLevelAlt(int x, int level) {
      this.x = x * -2084675267;
      this.level = level * 1505685839;
   }
}
