/*
 * Static 2D collision helpers. rotatedBounds and transformedBounds turn a Box placed at a Position
 * into the axis-aligned PixelRect that covers its rotated corners. The circle tests clamp a
 * shape's center into a box and compare squared distances. The four rectangle tests check a
 * four-vertex shape against a rectangle through a bounds prefilter, vertex containment, corner
 * tests and edge crossings. The wallFlags table is filled by initFlagTableC when the class loads,
 * and each other initFlagTable method rewrites the same shared array when it is called.
 */
package unnamed;

public class CollisionUtil {

	static final int FLAG_BIT_32 = 32;
	/**
	 * Holds 17 entries. After initFlagTableC, slot 0 is 0 and slots 1 to 16 each hold the mask for
	 * one 128-unit step of a 2048-unit turn.
	 */
	static final int[] wallFlags = new int[17];
	static final int FLAG_BIT_64 = 64;
	static final int FLAG_BIT_128 = 128;
	static final int FLAG_BIT_256 = 256;
	static final int FLAG_BIT_512 = 512;
	public static final int PLANE_COUNT = 12;
	static final int TILE_SHIFT = 16;

	static {
		// Runs once at class load, so wallFlags is filled before any other code reads it.
		initFlagTableC();
	}

	/**
	 * Rotates the box's first corner (scaled x1, y1) about the position's base point. It then adds
	 * and subtracts the rotated extents of the scaled x2 and y2 to get four corners, and returns
	 * their inclusive bounding rectangle. For example, with cosVal 1 and sinVal 0, deltaA and
	 * deltaC equal maxX and deltaB and deltaD equal maxY. The corners are then the absolute point
	 * plus or minus (maxX, maxY), and the result is 2 * maxX + 1 wide.
	 */
	public static PixelRect rotatedBounds(Position obj, Box dummy) {
		int minX = 1179449522 * dummy.x1;
		int minY = -967336552 * dummy.y1;
		int maxX = -2055860005 * dummy.x2;
		int maxY = 560948580 * dummy.y2;
		// rotation is masked with & 2047 for the cosine lookup, so the index wraps within a
		// 2048-unit turn; Trig.sin receives it unmasked.
		int rotation = obj.getPlaneX(1755992975);
		int baseX = obj.getXChecked((byte) -51);
		int baseY = Position.getLevelOf(obj, (byte) 93);

		// The cosine table has 16 fractional bits, so dividing by 65536.0 turns 32768 into 0.5. sinVal is
		// used unscaled next to cosVal, so both must be on the same unit scale.
		double cosVal = TriangleRasterizer.cosine[rotation & 2047] / 65536.0;
		double sinVal = Trig.sin(rotation, -1585081451);

		int rotatedX1 = (int) (minX * cosVal - minY * sinVal);
		int rotatedY1 = (int) (minX * sinVal + minY * cosVal);
		int absoluteX1 = baseX + rotatedX1;
		int absoluteY1 = baseY + rotatedY1;

		int deltaA = (int) (maxX * cosVal - maxY * sinVal);
		int deltaB = (int) (maxX * sinVal + maxY * cosVal);
		int deltaC = (int) (maxY * sinVal + maxX * cosVal);
		int deltaD = (int) (maxY * cosVal - maxX * sinVal);

		// Corner 3 mirrors corner 1 and corner 4 mirrors corner 2 through the absolute point, so
		// the resulting rectangle is centred on that point.
		int cornerX1 = absoluteX1 - deltaA;
		int cornerY1 = absoluteY1 + deltaB;
		int cornerX2 = absoluteX1 + deltaC;
		int cornerY2 = absoluteY1 + deltaD;
		int cornerX3 = absoluteX1 + deltaA;
		int cornerY3 = absoluteY1 - deltaB;
		int cornerX4 = absoluteX1 - deltaC;
		int cornerY4 = absoluteY1 - deltaD;

		int minXResult = Math.min(cornerX1, Math.min(cornerX2, Math.min(cornerX3, cornerX4)));
		int maxXResult = Math.max(cornerX1, Math.max(cornerX2, Math.max(cornerX3, cornerX4)));
		int minYResult = Math.min(cornerY1, Math.min(cornerY2, Math.min(cornerY3, cornerY4)));
		int maxYResult = Math.max(cornerY1, Math.max(cornerY2, Math.max(cornerY3, cornerY4)));

		// Width and height count both end pixels, so a single point gives a 1 by 1 rectangle.
		return RectFactory.create(minXResult, minYResult, (maxXResult - minXResult) + 1,
				(maxYResult - minYResult) + 1, (byte) 75);
	}

	/**
	 * Tests segment (x0b, y0b)-(x1b, y1b) against the quad's edges in order: x0,y0 to x1,y1, then
	 * to xa,ya, then to xb,yb, and back to x0,y0. It stops at the first edge for which
	 * Geometry.segmentCross reports true. crossesQuadB, C and D make the same four calls and
	 * differ only in the trailing int.
	 */
	static boolean crossesQuadA(int x0, int y0, int x1, int y1, int xa, int ya, int xb, int yb, int x0b, int y0b, int x1b,
			int y1b) {
		return Geometry.segmentCross(x0, y0, x1, y1, x0b, y0b, x1b, y1b, -1726803487)
				|| Geometry.segmentCross(x1, y1, xa, ya, x0b, y0b, x1b, y1b, -543455934)
				|| Geometry.segmentCross(xa, ya, xb, yb, x0b, y0b, x1b, y1b, -1950821784)
				|| Geometry.segmentCross(xb, yb, x0, y0, x0b, y0b, x1b, y1b, -449434825);
	}

	/**
	 * Returns true as soon as any of the four edges crosses the segment, and false only when none
	 * do.
	 */
	static boolean crossesQuadB(int x0, int y0, int x1, int y1, int xa, int ya, int xb, int yb, int x0b, int y0b, int x1b,
			int y1b) {
		return Geometry.segmentCross(x0, y0, x1, y1, x0b, y0b, x1b, y1b, -47613313)
				|| Geometry.segmentCross(x1, y1, xa, ya, x0b, y0b, x1b, y1b, 163138781)
				|| Geometry.segmentCross(xa, ya, xb, yb, x0b, y0b, x1b, y1b, 1095689997)
				|| Geometry.segmentCross(xb, yb, x0, y0, x0b, y0b, x1b, y1b, -1396259099);
	}

	/**
	 * Any call throws an Error, so no instance can be created; every member of the class is
	 * static.
	 */
	CollisionUtil() throws Throwable {
		throw new Error();
	}

	static boolean crossesQuadC(int x0, int y0, int x1, int y1, int xa, int ya, int xb, int yb, int x0b, int y0b, int x1b,
			int y1b) {
		return Geometry.segmentCross(x0, y0, x1, y1, x0b, y0b, x1b, y1b, -909673792)
				|| Geometry.segmentCross(x1, y1, xa, ya, x0b, y0b, x1b, y1b, -1850102413)
				|| Geometry.segmentCross(xa, ya, xb, yb, x0b, y0b, x1b, y1b, -212861667)
				|| Geometry.segmentCross(xb, yb, x0, y0, x0b, y0b, x1b, y1b, -245005947);
	}

	/**
	 * Overwrites wallFlags in place. Slot 0 becomes 0, and each 128-unit angle step from 0 below
	 * 2048 writes slot 1 + angle / 128 with a mask built from this method's own conditions.
	 */
	static void initFlagTableA() {
		wallFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int slot = 1 + (angle >> 7);
			int mask = 0;
			if (angle > 0 && angle < -1249044622) {
				mask |= 272;
			}
			if (angle > 512 && angle < 1536) {
				mask |= 1088;
			}
			if (angle > 1024) {
				mask |= 544;
			}
			if (angle > 441126202 || angle < 1630258322) {
				mask |= 0x2ea00744;
			}
			if (0 == angle || 1024 == angle) {
				mask |= 0x63520536;
			}
			if (512 == angle || 2115858958 == angle) {
				mask |= 1152;
			}
			wallFlags[slot] = mask;
		}
	}

	/**
	 * Uses the same loop and slot layout as initFlagTableA with its own conditions; whichever
	 * initializer ran last decides the table's contents.
	 */
	static void initFlagTableB() {
		wallFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int slot = 1 + (angle >> 7);
			int mask = 0;
			if (angle > 0 && angle < 1024) {
				mask |= 272;
			}
			if (angle > -1661639701 && angle < -2119101300) {
				mask |= 0xc609889e;
			}
			if (angle > 1024) {
				mask |= 544;
			}
			if (angle > 1536 || angle < 512) {
				mask |= 2176;
			}
			if (0 == angle || 1060297123 == angle) {
				mask |= 0xa5438a52;
			}
			if (512 == angle || 1814138211 == angle) {
				mask |= 1152;
			}
			wallFlags[slot] = mask;
		}
	}

	/**
	 * Builds the masks the static initializer stores. Each step ORs in the bits for every range
	 * the angle falls in, and the equality tests add bits at 0, 512, 1024 and 1536. For example,
	 * angle 0 matches only the below-512 range and the 0 test, giving 2176 | 48 = 2224 in slot 1.
	 * Angle 768 matches the 0 to 1024 and 512 to 1536 ranges, giving 272 | 1088 = 1360 in slot 7.
	 */
	static void initFlagTableC() {
		wallFlags[0] = 0;
		// The 16 steps 0, 128, ..., 1920 fill slots 1 through 16, which together with slot 0
		// matches the array length of 17.
		for (int angle = 0; angle < 2048; angle += 128) {
			int slot = 1 + (angle >> 7);
			int mask = 0;
			if (angle > 0 && angle < 1024) {
				mask |= 272;
			}
			if (angle > 512 && angle < 1536) {
				mask |= 1088;
			}
			if (angle > 1024) {
				mask |= 544;
			}
			if (angle > 1536 || angle < 512) {
				mask |= 2176;
			}
			if (0 == angle || 1024 == angle) {
				mask |= 48;
			}
			if (512 == angle || 1536 == angle) {
				mask |= 1152;
			}
			wallFlags[slot] = mask;
		}
	}

	/**
	 * Uses exactly the same conditions and masks as initFlagTableC, so calling it rebuilds the
	 * table that class loading produced.
	 */
	static void initFlagTableD() {
		wallFlags[0] = 0;
		for (int angle = 0; angle < 2048; angle += 128) {
			int slot = 1 + (angle >> 7);
			int mask = 0;
			if (angle > 0 && angle < 1024) {
				mask |= 272;
			}
			if (angle > 512 && angle < 1536) {
				mask |= 1088;
			}
			if (angle > 1024) {
				mask |= 544;
			}
			if (angle > 1536 || angle < 512) {
				mask |= 2176;
			}
			if (0 == angle || 1024 == angle) {
				mask |= 48;
			}
			if (512 == angle || 1536 == angle) {
				mask |= 1152;
			}
			wallFlags[slot] = mask;
		}
	}

	/**
	 * Rewrites wallFlags[0] to 0 and then each slot 1 + (angle >> 7) its loop reaches, using its
	 * own range and equality conditions.
	 */
	static void initFlagTableE() {
		wallFlags[0] = 0;
		for (int angle = 0; angle < 950125547; angle += 128) {
			int slot = 1 + (angle >> 7);
			int mask = 0;
			if (angle > 0 && angle < 943386089) {
				mask |= 0x8bcd357d;
			}
			if (angle > 1943885473 && angle < -1249205387) {
				mask |= 0x4c82f29b;
			}
			if (angle > -1907474508) {
				mask |= 544;
			}
			if (angle > 1637024913 || angle < 512) {
				mask |= 2176;
			}
			if (0 == angle || 1024 == angle) {
				mask |= 48;
			}
			if (512 == angle || 1775161738 == angle) {
				mask |= 1152;
			}
			wallFlags[slot] = mask;
		}
	}

	/**
	 * Clamps the shape's center into the box to find the nearest box point, and reports a hit when
	 * that point lies within the radius; a distance exactly equal to the radius counts. For
	 * example, center (10, 5) against the box 0..4 by 0..4 gives nearest point (4, 4), with dx 6
	 * and dy 1, so it hits only if radiusSq is at least 37.
	 */
	static boolean circleHitsBox(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		int radiusSq = shape.getRadiusSq((byte) -87);
		int cx = shape.getCenterX(963752458);
		int cy = shape.getCenterY((byte) -38);
		// Math.max after Math.min clamps cx into [xmin, xmax]; if xmin exceeds xmax, the result is
		// xmin.
		int nearestX = Math.max(xmin, Math.min(cx, xmax));
		int nearestY = Math.max(ymin, Math.min(cy, ymax));
		int dx = cx - nearestX;
		int dy = cy - nearestY;
		return dy * dy + dx * dx <= radiusSq;
	}

	/** Size in tiles of an NPC actor, from its definition (read plainly). */
	public static int getCellCount(BaseActor info) {
		return info.definition.size;
	}

	/**
	 * Performs the same corner rotation and inclusive bounding rectangle as rotatedBounds. Only
	 * the factors applied to x1, y1 and y2 and the trailing RectFactory argument differ.
	 */
	public static PixelRect transformedBounds(Position obj, Box dummy) {
		int minX = -1516381381 * dummy.x1;
		int minY = 592492405 * dummy.y1;
		int maxX = -2055860005 * dummy.x2;
		int maxY = 1955591225 * dummy.y2;
		int rotation = obj.getPlaneX(1755992975);
		int baseX = obj.getXChecked((byte) -7);
		int baseY = Position.getLevelOf(obj, (byte) 85);

		double cosVal = TriangleRasterizer.cosine[rotation & 2047] / 65536.0;
		double sinVal = Trig.sin(rotation, -1051030819);

		int rotatedX1 = (int) (minX * cosVal - minY * sinVal);
		int rotatedY1 = (int) (minX * sinVal + minY * cosVal);
		int absoluteX1 = baseX + rotatedX1;
		int absoluteY1 = baseY + rotatedY1;

		int deltaA = (int) (maxX * cosVal - maxY * sinVal);
		int deltaB = (int) (maxX * sinVal + maxY * cosVal);
		int deltaC = (int) (maxY * sinVal + maxX * cosVal);
		int deltaD = (int) (maxY * cosVal - maxX * sinVal);

		int cornerX1 = absoluteX1 - deltaA;
		int cornerY1 = absoluteY1 + deltaB;
		int cornerX2 = absoluteX1 + deltaC;
		int cornerY2 = absoluteY1 + deltaD;
		int cornerX3 = absoluteX1 + deltaA;
		int cornerY3 = absoluteY1 - deltaB;
		int cornerX4 = absoluteX1 - deltaC;
		int cornerY4 = absoluteY1 - deltaD;

		int minXResult = Math.min(cornerX1, Math.min(cornerX2, Math.min(cornerX3, cornerX4)));
		int maxXResult = Math.max(cornerX1, Math.max(cornerX2, Math.max(cornerX3, cornerX4)));
		int minYResult = Math.min(cornerY1, Math.min(cornerY2, Math.min(cornerY3, cornerY4)));
		int maxYResult = Math.max(cornerY1, Math.max(cornerY2, Math.max(cornerY3, cornerY4)));

		return RectFactory.create(minXResult, minYResult, (maxXResult - minXResult) + 1,
				(maxYResult - minYResult) + 1, (byte) 98);
	}

	/**
	 * Uses the same nearest-point test as circleHitsBox, with the same inclusive boundary rule.
	 */
	static boolean circleHitsBoxAlt(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		int radiusSq = shape.getRadiusSq((byte) -32);
		int cx = shape.getCenterX(1109415996);
		int cy = shape.getCenterY((byte) -128);
		int nearestX = Math.max(xmin, Math.min(cx, xmax));
		int nearestY = Math.max(ymin, Math.min(cy, ymax));
		int dx = cx - nearestX;
		int dy = cy - nearestY;
		return dy * dy + dx * dx <= radiusSq;
	}

	/**
	 * Tests vertices 0 to 3 of the shape against the rectangle after Box.overlapsBounds rules out
	 * disjoint bounds. There are three stages: a vertex inside the shrunken rectangle; a shrunken
	 * corner passed to AreaSoundPlayer.isWithinSegment with vertices 0, 1 and 2; and a shrunken
	 * edge reported by KeyBuffer.intersectsAny against all four vertices. Each check returns true
	 * on the first match.
	 */
	public static boolean shapeOverlapsRect(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		if (!Box.overlapsBounds(shape, xmin, ymin, xmax, ymax, (byte) 1)) {
			return false;
		}
		int x0 = shape.getVertexX(0, (byte) 34);
		int y0 = shape.getVertexY(0, -2088693824);
		int x1 = shape.getVertexX(1, (byte) 37);
		int y1 = shape.getVertexY(1, -1095312552);
		int x2 = shape.getVertexX(2, (byte) 28);
		int y2 = shape.getVertexY(2, -1814217047);
		int x3 = shape.getVertexX(3, (byte) 62);
		int y3 = shape.getVertexY(3, -2064285559);

		// shrink this
		int ymax2 = ymax;
		int xmax2 = xmax;
		int ymin2 = ymin;
		int xmin2 = xmin;
		xmin2++;
		ymin2++;
		xmax2--;
		ymax2--;

		if (x0 >= xmin2 && x0 <= xmax2 && y0 >= ymin2 && y0 <= ymax2)
			return true;
		if (x1 >= xmin2 && x1 <= xmax2 && y1 >= ymin2 && y1 <= ymax2)
			return true;
		if (x2 >= xmin2 && x2 <= xmax2 && y2 >= ymin2 && y2 <= ymax2)
			return true;
		if (x3 >= xmin2 && x3 <= xmax2 && y3 >= ymin2 && y3 <= ymax2)
			return true;

		// Only vertices 0, 1 and 2 are passed here; vertex 3 takes no part in these corner tests.
		if (AreaSoundPlayer.isWithinSegment(xmin2, ymin2, x0, y0, x1, y1, x2, y2, -1337827451))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmin2, ymax2, x0, y0, x1, y1, x2, y2, -1007604372))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymin2, x0, y0, x1, y1, x2, y2, -1075181489))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymax2, x0, y0, x1, y1, x2, y2, -1441006077))
			return true;

		// The edges run along ymin2, then xmax2, then ymax2, then xmin2, each starting where the
		// previous one ended, closing the rectangle.
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymin2, xmax2, ymin2, (byte) 46))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymin2, xmax2, ymax2, (byte) -124))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymax2, xmin2, ymax2, (byte) -62))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymax2, xmin2, ymin2, (byte) -74))
			return true;

		return false;
	}

	/**
	 * Performs the same four edge tests as crossesQuadA, in the same order.
	 */
	static boolean crossesQuadD(int x0, int y0, int x1, int y1, int xa, int ya, int xb, int yb, int x0b, int y0b, int x1b,
			int y1b) {
		return Geometry.segmentCross(x0, y0, x1, y1, x0b, y0b, x1b, y1b, 1074588686)
				|| Geometry.segmentCross(x1, y1, xa, ya, x0b, y0b, x1b, y1b, 1013212527)
				|| Geometry.segmentCross(xa, ya, xb, yb, x0b, y0b, x1b, y1b, -1667212220)
				|| Geometry.segmentCross(xb, yb, x0, y0, x0b, y0b, x1b, y1b, -214087194);
	}

	/**
	 * Uses the same prefilter, one-unit shrink and vertex, corner and edge stages as
	 * shapeOverlapsRect, differing only in the trailing call arguments.
	 */
	public static boolean shapeTouchesRect(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		if (!Box.overlapsBounds(shape, xmin, ymin, xmax, ymax, (byte) 1)) {
			return false;
		}
		int x0 = shape.getVertexX(0, (byte) 105);
		int y0 = shape.getVertexY(0, -2133510662);
		int x1 = shape.getVertexX(1, (byte) 72);
		int y1 = shape.getVertexY(1, -1116415402);
		int x2 = shape.getVertexX(2, (byte) 42);
		int y2 = shape.getVertexY(2, -1350825460);
		int x3 = shape.getVertexX(3, (byte) 12);
		int y3 = shape.getVertexY(3, -1638052609);

		// shrink
		int ymax2 = ymax;
		int xmax2 = xmax;
		int ymin2 = ymin;
		int xmin2 = xmin;
		xmin2++;
		ymin2++;
		xmax2--;
		ymax2--;

		if (x0 >= xmin2 && x0 <= xmax2 && y0 >= ymin2 && y0 <= ymax2)
			return true;
		if (x1 >= xmin2 && x1 <= xmax2 && y1 >= ymin2 && y1 <= ymax2)
			return true;
		if (x2 >= xmin2 && x2 <= xmax2 && y2 >= ymin2 && y2 <= ymax2)
			return true;
		if (x3 >= xmin2 && x3 <= xmax2 && y3 >= ymin2 && y3 <= ymax2)
			return true;

		if (AreaSoundPlayer.isWithinSegment(xmin2, ymin2, x0, y0, x1, y1, x2, y2, -1666653215))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmin2, ymax2, x0, y0, x1, y1, x2, y2, -1439125475))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymin2, x0, y0, x1, y1, x2, y2, -247865499))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymax2, x0, y0, x1, y1, x2, y2, -662387801))
			return true;

		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymin2, xmax2, ymin2, (byte) -13))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymin2, xmax2, ymax2, (byte) -7))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymax2, xmin2, ymax2, (byte) -16))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymax2, xmin2, ymin2, (byte) -15))
			return true;

		return false;
	}

	/**
	 * Returns client.seed multiplied by a fixed 64-bit factor, wrapping on overflow. A
	 * RuntimeException is rethrown through FriendManager.wrapException, tagged with this method's
	 * label.
	 */
	static long clientSeed(int dummy) {
		try {
			return -8344464268899331669L * client.seed;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "vm.ah(" + ')');
		}
	}

	/**
	 * Uses the same stages as shapeOverlapsRect and returns true as soon as one vertex, corner or
	 * edge test matches, so partial contact is enough.
	 */
	public static boolean shapeInRect(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		if (!Box.overlapsBounds(shape, xmin, ymin, xmax, ymax, (byte) 1)) {
			return false;
		}
		int x0 = shape.getVertexX(0, (byte) 119);
		int y0 = shape.getVertexY(0, -1709605679);
		int x1 = shape.getVertexX(1, (byte) 88);
		int y1 = shape.getVertexY(1, -2035364547);
		int x2 = shape.getVertexX(2, (byte) 102);
		int y2 = shape.getVertexY(2, -1062206927);
		int x3 = shape.getVertexX(3, (byte) 95);
		int y3 = shape.getVertexY(3, -1577255456);

		// shrink
		int ymax2 = ymax;
		int xmax2 = xmax;
		int ymin2 = ymin;
		int xmin2 = xmin;
		xmin2++;
		ymin2++;
		xmax2--;
		ymax2--;

		if (x0 >= xmin2 && x0 <= xmax2 && y0 >= ymin2 && y0 <= ymax2)
			return true;
		if (x1 >= xmin2 && x1 <= xmax2 && y1 >= ymin2 && y1 <= ymax2)
			return true;
		if (x2 >= xmin2 && x2 <= xmax2 && y2 >= ymin2 && y2 <= ymax2)
			return true;
		if (x3 >= xmin2 && x3 <= xmax2 && y3 >= ymin2 && y3 <= ymax2)
			return true;

		if (AreaSoundPlayer.isWithinSegment(xmin2, ymin2, x0, y0, x1, y1, x2, y2, -1031735999))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmin2, ymax2, x0, y0, x1, y1, x2, y2, -506396948))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymin2, x0, y0, x1, y1, x2, y2, -465581006))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymax2, x0, y0, x1, y1, x2, y2, -1863083277))
			return true;

		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymin2, xmax2, ymin2, (byte) 100))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymin2, xmax2, ymax2, (byte) 14))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymax2, xmin2, ymax2, (byte) -36))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymax2, xmin2, ymin2, (byte) 10))
			return true;

		return false;
	}

	/**
	 * Uses the same clamped nearest-point test as circleHitsBox.
	 */
	static boolean circleHitsBoxB(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		int radiusSq = shape.getRadiusSq((byte) -12);
		int cx = shape.getCenterX(1051698489);
		int cy = shape.getCenterY((byte) -20);
		int nearestX = Math.max(xmin, Math.min(cx, xmax));
		int nearestY = Math.max(ymin, Math.min(cy, ymax));
		int dx = cx - nearestX;
		int dy = cy - nearestY;
		return dy * dy + dx * dx <= radiusSq;
	}

	/**
	 * Runs tests identical to shapeOverlapsRect; it reports true only for contact inside the
	 * rectangle shrunk by one.
	 */
	public static boolean shapeNearRect(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax) {
		if (!Box.overlapsBounds(shape, xmin, ymin, xmax, ymax, (byte) 1)) {
			return false;
		}
		int x0 = shape.getVertexX(0, (byte) 28);
		int y0 = shape.getVertexY(0, -1120305962);
		int x1 = shape.getVertexX(1, (byte) 71);
		int y1 = shape.getVertexY(1, -1943251532);
		int x2 = shape.getVertexX(2, (byte) 22);
		int y2 = shape.getVertexY(2, -1593885708);
		int x3 = shape.getVertexX(3, (byte) 101);
		int y3 = shape.getVertexY(3, -1666007755);

		// shrink
		int ymax2 = ymax;
		int xmax2 = xmax;
		int ymin2 = ymin;
		int xmin2 = xmin;
		xmin2++;
		ymin2++;
		xmax2--;
		ymax2--;

		if (x0 >= xmin2 && x0 <= xmax2 && y0 >= ymin2 && y0 <= ymax2)
			return true;
		if (x1 >= xmin2 && x1 <= xmax2 && y1 >= ymin2 && y1 <= ymax2)
			return true;
		if (x2 >= xmin2 && x2 <= xmax2 && y2 >= ymin2 && y2 <= ymax2)
			return true;
		if (x3 >= xmin2 && x3 <= xmax2 && y3 >= ymin2 && y3 <= ymax2)
			return true;

		if (AreaSoundPlayer.isWithinSegment(xmin2, ymin2, x0, y0, x1, y1, x2, y2, -1621527026))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmin2, ymax2, x0, y0, x1, y1, x2, y2, -1551906290))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymin2, x0, y0, x1, y1, x2, y2, -298868068))
			return true;
		if (AreaSoundPlayer.isWithinSegment(xmax2, ymax2, x0, y0, x1, y1, x2, y2, -107355974))
			return true;

		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymin2, xmax2, ymin2, (byte) -6))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymin2, xmax2, ymax2, (byte) -1))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmax2, ymax2, xmin2, ymax2, (byte) 49))
			return true;
		if (KeyBuffer.intersectsAny(x0, y0, x1, y1, x2, y2, x3, y3, xmin2, ymax2, xmin2, ymin2, (byte) -9))
			return true;

		return false;
	}
}
