/*
 * Links one 64-tile square, named by depth and baseY, to another, named by baseX and width, whose
 * level span starts at height and covers plane levels. The three decode methods read the same six
 * values and then call postDecode. containsTile and containsRegion test the first square, and
 * isWalkable and isBlocked test the second plus the span. getTile and its twins shift a tile of
 * the first square by terms built from baseX minus depth, while the offset methods apply the exact
 * opposite terms to a tile of the second. The clamp methods adjust a Bounds3 against the first
 * square.
 */
package unnamed;

public class MapRegion2 implements CollisionMap2 {

	/**
	 * Each of the six fields is stored multiplied by a fixed factor, and every use multiplies it
	 * by another; new code must use the same factors as the methods here, or its comparisons will
	 * not match theirs.
	 */
	int plane;

	int baseX;

	int baseY;

	int width;

	int height;

	int depth;

	static final int VERSION = 7;

	@Override
	public void decode(Buffer buffer) {

		// Layout: two unsigned bytes into height then plane, then four unsigned shorts into baseX,
		// width, depth and baseY. decodeVersioned and decodeFull read the same order, so a change
		// here must be made in all three.
		this.height = buffer.readUnsignedByte((byte) -27) * -1543638725;
		this.plane = buffer.readUnsignedByte((byte) -47) * -1238275837;
		this.baseX = Buffer.readUnsignedShortStatic(buffer, 2111818129) * -1067356279;
		this.width = Buffer.readUnsignedShortStatic(buffer, 1236966534) * 1828252779;
		this.depth = Buffer.readUnsignedShortStatic(buffer, 305752874) * 1058511777;
		this.baseY = Buffer.readUnsignedShortStatic(buffer, -719978342) * -1938750411;
		// postDecode is an empty hook, so decoding ends with the six fields set and nothing
		// derived from them.
		this.postDecode((byte) 97);
	}

	@Override
	public int[] getAdjustedPosition(int level, int x, int y, int guard) {

		try {
			int[] result;
			if (!this.isWalkable(level, x, y, (byte) -62)) {
				// A tile outside the second square throws IllegalStateException unless guard is
				// below -1939343129; with such a guard the result is null.
				if (guard >= -1939343129) {
					throw new IllegalStateException();
				}

				result = null;
			} else {
				// x gets the term built from depth minus baseX and y the one from baseY minus
				// width. These are the exact negations of getTile's terms, so a tile shifted by
				// getTile and then here comes back unchanged.
				int[] offsets = new int[] { this.depth * 1682053184 - this.baseX * 216903232 + x, this.baseY * -1286895808 - -979889984 * this.width + y };

				result = offsets;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.aa(" + ')');
		}
	}

	@Override
	public TileCoord getTileAt(int x, int y) {

		if (!this.containsTile(x, y, -826479725)) {
			return null;
		}

		// Shifts x by the term from baseX minus depth and y by the one from width minus baseY, and
		// takes the level from height, so every result sits on the first level of the span.
		int tileX = x + (this.baseX * 216903232 - this.depth * 1682053184);
		int tileY = this.width * -979889984 - this.baseY * -1286895808 + y;
		TileCoord position = new TileCoord(1834729459 * this.height, tileX, tileY);
		return position;
	}

	public static boolean isWaterRoute(InterfaceComponent context) {

		boolean result;
		// True only when the component's type, read through its factor, is 11 or 12.
		if (context.type * -148762541 != 11 && 12 != context.type * -148762541) {
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	@Override
	public boolean containsTile(int x, int y, int guard) {

		try {
			boolean result;
			// Both coordinates are taken in 64-tile steps: x from 3200 to 3263 gives 3200 >> 6 =
			// 50, and 3264 gives 51. On a match, any guard but -826479725 throws, which is why
			// each caller here passes that value.
			if (x >> 6 == 361826401 * this.depth && y >> 6 == this.baseY * 47001117) {
				if (guard != -826479725) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.ae(" + ')');
		}
	}

	@Override
	public void clampBoundsA(Bounds3 bounds) {

		// A minimum that compares greater than the square's number is set from it, and a maximum
		// that compares smaller is set from it; a bound already on the far side of the square is
		// left as it is.
		if (-1326097144 * bounds.minX > -1886982031 * this.depth) {
			bounds.minX = this.depth * -2010247435;
		}

		if (bounds.maxX * 1582470199 < 361826401 * this.depth) {
			bounds.maxX = 185936935 * this.depth;
		}

		if (1936719388 * bounds.minY > 47001117 * this.baseY) {
			bounds.minY = this.baseY * -460065481;
		}

		if (234775877 * bounds.maxY < 1915432980 * this.baseY) {
			bounds.maxY = -652217015 * this.baseY;
		}
	}

	@Override
	public TileCoord getTile(int x, int y, int guard) {

		try {
			if (!this.containsTile(x, y, -826479725)) {
				if (guard <= 1051134043) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				int tileX = x + (this.baseX * 216903232 - this.depth * 1682053184);
				int tileY = this.width * -979889984 - this.baseY * -1286895808 + y;
				TileCoord position = new TileCoord(1834729459 * this.height, tileX, tileY);
				return position;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.as(" + ')');
		}
	}

	@Override
	public void decodeVersioned(Buffer buffer, int guard) {

		try {
			// Same layout and order as decode; only the wrapping of a RuntimeException differs.
			this.height = buffer.readUnsignedByte((byte) -32) * -1543638725;
			this.plane = buffer.readUnsignedByte((byte) -69) * -1238275837;
			this.baseX = Buffer.readUnsignedShortStatic(buffer, 472672165) * -1067356279;
			this.width = Buffer.readUnsignedShortStatic(buffer, -375939624) * 1828252779;
			this.depth = Buffer.readUnsignedShortStatic(buffer, 1467496182) * 1058511777;
			this.baseY = Buffer.readUnsignedShortStatic(buffer, -631032515) * -1938750411;
			this.postDecode((byte) 94);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.ax(" + ')');
		}
	}

	void postDecode(byte guard) {

		try {
			;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.ap(" + ')');
		}
	}

	@Override
	public void clampBoundsB(Bounds3 bounds) {

		if (-1476667251 * bounds.minX > 361826401 * this.depth) {
			bounds.minX = this.depth * 1583131685;
		}

		if (bounds.maxX * 1582470199 < 361826401 * this.depth) {
			bounds.maxX = 185936935 * this.depth;
		}

		if (-1201750569 * bounds.minY > 47001117 * this.baseY) {
			bounds.minY = this.baseY * -1559253717;
		}

		if (-1734297525 * bounds.maxY < 47001117 * this.baseY) {
			bounds.maxY = -648084937 * this.baseY;
		}
	}

	@Override
	public void clampBoundsD(Bounds3 bounds, int guard) {

		try {
			if (-1476667251 * bounds.minX > 361826401 * this.depth) {
				// With guard at or above -1492153242, a minX that needs moving throws, a minY that
				// needs moving returns before maxY is checked, and a maxY that needs moving
				// throws. Below that value the method behaves as clampBoundsB and clampBoundsC do.
				if (guard >= -1492153242) {
					throw new IllegalStateException();
				}

				bounds.minX = this.depth * 1583131685;
			}

			if (bounds.maxX * 1582470199 < 361826401 * this.depth) {
				bounds.maxX = 185936935 * this.depth;
			}

			if (-1201750569 * bounds.minY > 47001117 * this.baseY) {
				if (guard >= -1492153242) {
					return;
				}

				bounds.minY = this.baseY * -1559253717;
			}

			if (-1734297525 * bounds.maxY < 47001117 * this.baseY) {
				if (guard >= -1492153242) {
					throw new IllegalStateException();
				}

				bounds.maxY = -648084937 * this.baseY;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.ag(" + ')');
		}
	}

	void reset() {
	}

	MapRegion2() {
	}

	@Override
	public boolean isBlocked(int level, int x, int y) {

		// Same test as isWalkable without the guard: level must lie in the span, and x >> 6 and y
		// >> 6 must equal the second square's numbers.
		if (level >= this.height * 1834729459 && level < this.height * 1834729459 + this.plane * -810595925) {
			return x >> 6 == -1674332487 * this.baseX && this.width * -1290379197 == y >> 6;
		} else {
			return false;
		}
	}

	@Override
	public boolean isWalkable(int level, int x, int y, byte guard) {

		try {
			boolean result;
			if (level >= this.height * 1834729459 && level < this.height * 1834729459 + this.plane * -810595925) {
				// The span is half-open: if height gives 1 and plane gives 2, levels 1 and 2 pass
				// and 3 fails. A guard of 1 or more throws once x matches, so the callers here
				// pass negative bytes.
				if (x >> 6 == -1674332487 * this.baseX) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					if (this.width * -1290379197 == y >> 6) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						result = true;
						return result;
					}
				}

				result = false;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hg.af(" + ')');
		}
	}

	@Override
	public int[] toWorldOffsets(int level, int x, int y) {

		if (!this.isWalkable(level, x, y, (byte) -46)) {
			return null;
		}

		int[] offsets = new int[] { this.depth * 1682053184 - this.baseX * 216903232 + x, this.baseY * -1286895808 - -979889984 * this.width + y };

		return offsets;
	}

	@Override
	public int[] toLocalOffsets(int level, int x, int y) {

		if (!this.isWalkable(level, x, y, (byte) -34)) {
			return null;
		}

		// Applies the same shift as toWorldOffsets.
		int[] offsets = new int[] { this.depth * 1682053184 - this.baseX * 216903232 + x, this.baseY * -1286895808 - -979889984 * this.width + y };

		return offsets;
	}

	@Override
	public boolean containsRegion(int x, int y) {

		// Same square test as containsTile, without the guard or the exception wrapping.
		return x >> 6 == 361826401 * this.depth && y >> 6 == this.baseY * 47001117;
	}

	@Override
	public TileCoord getTileAlt(int x, int y) {

		if (!this.containsTile(x, y, -826479725)) {
			return null;
		}

		// Same body as getTileAt.
		int tileX = x + (this.baseX * 216903232 - this.depth * 1682053184);
		int tileY = this.width * -979889984 - this.baseY * -1286895808 + y;
		TileCoord position = new TileCoord(1834729459 * this.height, tileX, tileY);
		return position;
	}

	@Override
	public void clampBoundsC(Bounds3 bounds) {

		if (-1476667251 * bounds.minX > 361826401 * this.depth) {
			bounds.minX = this.depth * 1583131685;
		}

		if (bounds.maxX * 1582470199 < 361826401 * this.depth) {
			bounds.maxX = 185936935 * this.depth;
		}

		if (-1201750569 * bounds.minY > 47001117 * this.baseY) {
			bounds.minY = this.baseY * -1559253717;
		}

		if (-1734297525 * bounds.maxY < 47001117 * this.baseY) {
			bounds.maxY = -648084937 * this.baseY;
		}
	}

	@Override
	public void decodeFull(Buffer buffer) {

		// Third copy of the decode layout; keep it in step with decode and decodeVersioned.
		this.height = buffer.readUnsignedByte((byte) -39) * -1543638725;
		this.plane = buffer.readUnsignedByte((byte) -43) * -1238275837;
		this.baseX = Buffer.readUnsignedShortStatic(buffer, 2103347854) * -1067356279;
		this.width = Buffer.readUnsignedShortStatic(buffer, 2088092669) * 1828252779;
		this.depth = Buffer.readUnsignedShortStatic(buffer, 1660859884) * 1058511777;
		this.baseY = Buffer.readUnsignedShortStatic(buffer, -2000217186) * -1938750411;
		this.postDecode((byte) 102);
	}
}
