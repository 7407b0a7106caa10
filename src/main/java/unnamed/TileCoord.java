/*
 * A mutable tile position whose plane, y and x fields hold scaled forms that every reader
 * multiplies back before use. Positions move between objects, packed ints and strings: packing
 * puts plane at bit 28, y in bits 14-27 and x in bits 0-13, and a packed -1 stands for no
 * position. The region forms (packSelfNow, packSelf, packedOf) pack y and x shifted right by 13,
 * and unpackInto and unpackWithOffset rebuild full coordinates from such a value plus offsets. The
 * many small static helpers are plain shifts and masks for chunk and region arithmetic.
 */
package unnamed;

public class TileCoord {

	public int plane;

	public int x;

	public int y;

	// plane in the top bits, y in bits 14-27, x in bits 0-13
	public static int packCoords(int plane, int y, int x, int check) {
		try {
			// Nothing is masked, so y and x must stay below 16384 or they spill into the next
			// field, and plane 8 or more sets the sign bit. Example: plane 1, y 3200, x 3200 gives
			// 268435456 + 52428800 + 3200 = 320867456.
			return plane << 28 | y << 14 | x;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ag(" + ')');
		}
	}

	public static int unpackPlane(int coords, short check) {
		try {
			// Arithmetic shift, so the sign bit carries: -1 unpacks to -1 and planes 8 to 15 come
			// back negative.
			return coords >> 28;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.af(" + ')');
		}
	}

	public static int unpackX(int coords, int check) {
		try {
			// Returns bits 14-27, which packCoords fills from its y argument; 320867456 gives
			// 3200.
			return coords >> 14 & 0x3fff;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ae(" + ')');
		}
	}

	public static int chunkFromX(int value, int check) {
		try {
			// Shifting by 3 divides by 8 rounding toward negative infinity: 3200 gives 400 and -1
			// gives -1.
			return value >> 3;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.as(" + ')');
		}
	}

	public static int chunkFromY(int value, int check) {
		try {
			return value >> 3;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ax(" + ')');
		}
	}

	public static int shiftRight7Of(int value, int check) {
		try {
			// Divides by 128 rounding down: 3200 gives 25.
			return value >> 7;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.aq(" + ')');
		}
	}

	public static int shiftLeft3(int value, byte check) {
		try {
			return value << 3;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ap(" + ')');
		}
	}

	public static int shiftLeft7(int value, byte check) {
		try {
			return value << 7;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.al(" + ')');
		}
	}

	public static int lowBitsOf(int value, int check) {
		try {
			// Keeps the low 14 bits, the x field of a packed value: 320867456 gives 3200.
			return value & 0x3fff;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.aa(" + ')');
		}
	}

	public static int chunkCenter(int value, byte check) {
		try {
			// Scales by 128 and adds 64, the midpoint of that 128-unit block: 3 gives 448.
			return (value << 7) + 64;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ao(" + ')');
		}
	}

	/**
	 * Each argument is stored times its own constant; readers multiply by a matching constant.
	 */
	public TileCoord(int plane, int y, int x) {
		this.plane = plane * -1760567561;
		this.y = y * -516155495;
		this.x = x * 367530607;
	}

	public TileCoord(TileCoord other) {
		// Copies the stored scaled forms directly, so no reading back is needed.
		this.plane = other.plane * 1;
		this.y = other.y * 1;
		this.x = other.x * 1;
	}

	public TileCoord(int packed) {
		// Only plane is written for -1, leaving y and x at zero; otherwise plane keeps just two
		// bits, so bits 30-31 are dropped.
		if(-1 == packed) {
			this.plane = 1760567561;
		} else {
			this.plane = -1760567561 * (packed >> 28 & 0x3);
			this.y = -516155495 * (packed >> 14 & 0x3fff);
			this.x = 367530607 * (packed & 0x3fff);
		}

	}

	public TileCoord() {
		// Sets plane to the same value TileCoord(int) uses for a packed -1, with y and x zero.
		this.plane = 1760567561;
	}

	/**
	 * An invalid coordinate yields -1, the same sentinel that TileCoord(int) and setPacked read as no
	 * position, so a round trip keeps it invalid.
	 */
	public static int packOrMinus(TileCoord coord, int check) {
		if(coord == null) {
			return coord.packOrMinusSelf(check);
		} else {
			try {
				if(!coord.isValid((byte)52)) {
					if(check == 16711680) {
						throw new IllegalStateException();
					}

					return -1;
				}

				return packCoords(coord.plane * -1664990521, coord.y * 315313321, coord.x * 1271368847, -760114613);
			} catch (RuntimeException e) {
				throw FriendManager.wrapException(e, "kt.ak(" + ')');
			}
		}
	}

	public static int packOrDefault(TileCoord coord) {
		if(coord == null) {
			coord.packSelfNow();
		}

		// Passes a check other than 16711680, so an invalid coordinate packs to -1 instead of
		// throwing.
		return packOrMinus(coord, -741109103);
	}

	public static int packValidOf(TileCoord coord) {
		if(coord == null) {
			coord.hashCode();
		}

		return !coord.isValid((byte)-59)?-1:packCoords(coord.plane * -1664990521, coord.y * 315313321, 1271368847 * coord.x, -760114613);
	}

	public int packSelfNow() {
		// Packs y and x shifted right by 13, so each field holds the 8192-unit region number; y
		// 16400 packs as 2, and unpackInto reverses this.
		return packCoords(-1664990521 * this.plane, 315313321 * this.y >> 13, 1271368847 * this.x >> 13, -760114613);
	}

	public int packSelfChecked() {
		return !this.isValid((byte)-3)?-1:packCoords(this.plane * -1664990521, this.y * 315313321, 1271368847 * this.x, -760114613);
	}

	public int packSelf(short check) {
		try {
			return packCoords(-1664990521 * this.plane, 315313321 * this.y >> 13, 1271368847 * this.x >> 13, -760114613);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ab(" + ')');
		}
	}

	public int packOrMinusSelf(int check) {
		try {
			if(!this.isValid((byte)52)) {
				// check 16711680 turns the invalid case into an IllegalStateException.
				if(check == 16711680) {
					throw new IllegalStateException();
				}

				return -1;
			}

			return packCoords(this.plane * -1664990521, 315313321 * this.y, this.x * 1271368847, -760114613);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ak(" + ')');
		}
	}

	public boolean isValid(byte check) {
		try {
			boolean valid = false;
			// Valid means the decoded plane is anything but -1; a check of 1 makes a valid
			// coordinate throw.
			if(-1 != this.plane * -1664990521) {
				if(check == 1) {
					throw new IllegalStateException();
				}

				valid = true;
			}

			return valid;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.az(" + ')');
		}
	}

	public void unpackInto(int packed, int yOffset, int xOffset, int check) {
		try {
			// Only 8 bits per field are read, so region numbers above 255 are lost, and plane
			// comes from an unmasked arithmetic shift. Each offset is added to region times 8192:
			// region y 2 with yOffset 16 gives y 16400, undoing packSelfNow for that value.
			int regionY = packed >> 14 & 0xff;
			int regionX = packed & 0xff;
			this.plane = (packed >> 28) * -1760567561;
			this.y = -516155495 * ((regionY << 13) + yOffset);
			this.x = 367530607 * ((regionX << 13) + xOffset);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ac(" + ')');
		}
	}

	public void unpackWithOffset(int packed, int yOffset, int xOffset) {
		int regionY = packed >> 14 & 0xff;
		int regionX = packed & 0xff;
		this.plane = (packed >> 28) * -1760567561;
		this.y = -516155495 * ((regionY << 13) + yOffset);
		// Same computation as unpackInto, without the exception wrapping.
		this.x = 367530607 * ((regionX << 13) + xOffset);
	}

	public void setPacked(int packed, int check) {
		try {
			if(packed == -1) {
				// Clearing to no position needs check below -388612697, otherwise
				// IllegalStateException.
				if(check >= -388612697) {
					throw new IllegalStateException();
				}

				// Only plane is written, so y and x keep whatever they held before.
				this.plane = 1760567561;
			} else {
				this.plane = -1760567561 * (packed >> 28 & 0x3);
				this.y = -516155495 * (packed >> 14 & 0x3fff);
				this.x = 367530607 * (packed & 0x3fff);
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.av(" + ')');
		}
	}

	public void setFromPacked(int packed) {
		// As setPacked without the check: -1 changes only plane, other values mask plane to two
		// bits.
		if(packed == -1) {
			this.plane = 1760567561;
		} else {
			this.plane = -1760567561 * (packed >> 28 & 0x3);
			this.y = -516155495 * (packed >> 14 & 0x3fff);
			this.x = 367530607 * (packed & 0x3fff);
		}

	}

	public void setPackedFrom(int packed) {
		if(packed == -1) {
			this.plane = 1760567561;
		} else {
			this.plane = -1760567561 * (packed >> 28 & 0x3);
			this.y = -516155495 * (packed >> 14 & 0x3fff);
			this.x = 367530607 * (packed & 0x3fff);
		}

	}

	public static void assignPacked(TileCoord coords, int packed) {
		if(coords == null) {
			coords.packSelfNow();
		}

		if(packed == -1) {
			coords.plane = 1760567561;
		} else {
			coords.plane = -1760567561 * (packed >> 28 & 0x3);
			coords.y = -516155495 * (packed >> 14 & 0x3fff);
			coords.x = 367530607 * (packed & 0x3fff);
		}

	}

	String joinCoord(String separator, byte check) {
		try {
			// Output order is plane, y and x divided by 64, then y and x modulo 64: plane 0, y
			// 3200, x 3200 gives "0,50,50,0,0".
			return new StringBuilder().append(this.plane * -1664990521).append(separator).append(315313321 * this.y >> 6).append(separator).append(1271368847 * this.x >> 6).append(separator).append(315313321 * this.y & 63).append(separator).append(1271368847 * this.x & 63).toString();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.ar(" + ')');
		}
	}

	public String toDisplayString() {
		return this.joinCoord(",", (byte)124);
	}

	public String toLogString() {
		return this.joinCoord(",", (byte)119);
	}

	@Override
	public String toString() {
		try {
			return this.joinCoord(",", (byte)38);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.toString(" + ')');
		}
	}

	public boolean isSameAs(Object otherObj) {
		if(this == otherObj) {
			return true;
		} else if(!(otherObj instanceof TileCoord)) {
			return false;
		} else {
			TileCoord other = (TileCoord)otherObj;
			// The check passed is above sameCoords' throw threshold, as in equals and the other
			// aliases, so a mismatch returns false.
			return this.sameCoords(other, 1400310494);
		}
	}

	public boolean matchesObject(Object otherObj) {
		if(this == otherObj) {
			return true;
		} else if(!(otherObj instanceof TileCoord)) {
			return false;
		} else {
			TileCoord other = (TileCoord)otherObj;
			return this.sameCoords(other, 434163714);
		}
	}

	public boolean sameAs(Object otherObj) {
		if(this == otherObj) {
			return true;
		} else if(!(otherObj instanceof TileCoord)) {
			return false;
		} else {
			TileCoord other = (TileCoord)otherObj;
			return this.sameCoords(other, 1813717527);
		}
	}

	@Override
	public boolean equals(Object otherObj) {
		try {
			if(this == otherObj) {
				return true;
			} else if(!(otherObj instanceof TileCoord)) {
				return false;
			} else {
				TileCoord other = (TileCoord)otherObj;
				return this.sameCoords(other, 1572086395);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.equals(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			// Hash is the packed form, so coordinates equal under sameCoords hash alike and every
			// invalid coordinate hashes to -1.
			return packOrMinus(this, 1983540646);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.hashCode(" + ')');
		}
	}

	boolean equalsPlane(TileCoord other) {
		if(other.plane * -1664990521 != this.plane * -1664990521) {
			return false;
		} else if(2094915287 * other.y != this.y * -2076654664) {
			return false;
		} else if(this.x * 334814370 != 1271368847 * other.x) {
			return false;
		} else {
			return true;
		}
	}

	boolean equalsCoords(TileCoord other) {
		if(other.plane * -222783885 != this.plane * -1664990521) {
			return false;
		} else if(-1035816199 * other.y != this.y * 315313321) {
			return false;
		} else if(this.x * 1271368847 != -1817847714 * other.x) {
			return false;
		} else {
			return true;
		}
	}

	boolean sameCoords(TileCoord other, int check) {
		try {
			// Compares decoded plane, y and x in turn; a check at or below -1019616036 turns a
			// mismatch into IllegalStateException.
			if(other.plane * -1664990521 != this.plane * -1664990521) {
				if(check <= -1019616036) {
					throw new IllegalStateException();
				}

				return false;
			} else if(315313321 * other.y != this.y * 315313321) {
				if(check <= -1019616036) {
					throw new IllegalStateException();
				}

				return false;
			} else if(this.x * 1271368847 != 1271368847 * other.x) {
				if(check <= -1019616036) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kt.am(" + ')');
		}
	}

	String joinWith(String separator) {
		return (new StringBuilder()).append(this.plane * -1664990521).append(separator).append(315313321 * this.y >> 6).append(separator).append(1271368847 * this.x >> 6).append(separator).append(315313321 * this.y & 63).append(separator).append(1271368847 * this.x & 63).toString();
	}

	String joinAll(String separator) {
		return (new StringBuilder()).append(this.plane * -1664990521).append(separator).append(315313321 * this.y >> 6).append(separator).append(1271368847 * this.x >> 6).append(separator).append(315313321 * this.y & 63).append(separator).append(1271368847 * this.x & 63).toString();
	}

	public static int packAlt(int plane, int y, int x) {
		// Same packing as packCoords, without the check parameter or exception wrapping.
		return plane << 28 | y << 14 | x;
	}

	public static int packAlt2(int plane, int y, int x) {
		return plane << 28 | y << 14 | x;
	}

	public static int packAlt3(int plane, int y, int x) {
		return plane << 28 | y << 14 | x;
	}

	public static int unpackPlaneOf(int coords) {
		return coords >> 28;
	}

	public static int lowBitsX(int value) {
		return value & 0x3fff;
	}

	public static int lowBitsY(int value) {
		return value & 0x3fff;
	}

	public static int toChunkCoord(int value) {
		return value >> 3;
	}

	public static int shiftRight3Alt(int value) {
		return value >> 3;
	}

	public static int shiftRight7(int value) {
		return value >> 7;
	}

	public static int chunkOf(int value) {
		return value >> 3;
	}

	public static int chunkIndex(int value) {
		return value >> 3;
	}

	public static int chunkBase(int value) {
		return value >> 3;
	}

	public static int shiftLeft3Start(int value) {
		return value << 3;
	}

	public static int chunkCenterX(int value) {
		// Divides by 8 like chunkOf; the (value << 7) + 64 form is in chunkCenterZ and
		// chunkCenterW.
		return value >> 3;
	}

	public static int shiftLeft3End(int value) {
		return value << 3;
	}

	public static int lowBits(int value) {
		return value & 0x3fff;
	}

	public static int chunkOrigin(int value) {
		return value >> 3;
	}

	public static int shiftRight7Alt(int value) {
		return value >> 7;
	}

	public static int shiftLeft7Alt(int value) {
		return value << 7;
	}

	public static int shiftLeft7Mid(int value) {
		return value << 7;
	}

	public static int chunkCenterZ(int value) {
		// Same as chunkCenter: 3 gives 448.
		return (value << 7) + 64;
	}

	public static int shiftLeft7Low(int value) {
		return value << 7;
	}

	public static int shiftLeft7High(int value) {
		return value << 7;
	}

	public static int chunkCenterW(int value) {
		return (value << 7) + 64;
	}

	public static int packedOf(TileCoord coord) {
		// Static form of packSelfNow; coord must not be null.
		return packCoords(-1664990521 * coord.plane, 315313321 * coord.y >> 13, 1271368847 * coord.x >> 13, -760114613);
	}

	public static int sizeOfRegion(ConfigData config) {
		// Returns config.size read back through a multiplier.
		return config.size * -1442449187;
	}

	public static String formatCoord(TileCoord coord, String separator) {
		if(coord == null) {
			coord.packSelfNow();
		}

		// Static form of joinCoord, with the same five-part output.
		return (new StringBuilder()).append(coord.plane * -1664990521).append(separator).append(315313321 * coord.y >> 6).append(separator).append(coord.x * 1271368847 >> 6).append(separator).append(315313321 * coord.y & 63).append(separator).append(1271368847 * coord.x & 63).toString();
	}

	public static String formatWith(TileCoord coord, String separator) {
		if(coord == null) {
			coord.joinAll(separator);
		}

		return (new StringBuilder()).append(coord.plane * 1626651999).append(separator).append(-835343948 * coord.y >> 6).append(separator).append(coord.x * -1726173966 >> 6).append(separator).append(1087173418 * coord.y & 63).append(separator).append(1271368847 * coord.x & 0xdb066366).toString();
	}
}
