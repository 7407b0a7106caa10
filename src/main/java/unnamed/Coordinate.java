/*
 * Reads a fixed seven-field region header from a Buffer, then fills per-level 64 by 64 tile grids
 * from the same buffer. A header reader (readHeader, readFields, readCoordinate or
 * decodeCoordinate) must run first, because the levelCount it stores sizes the grids that
 * loadRegion, decodeRegion and decodeLargeRegion allocate before calling readTile for each tile.
 * equals, hashCode and their static or renamed twins look only at regionX and regionY. The class
 * also carries unrelated static helpers: a cached definition lookup, a bounded search over an
 * ArrayBuffer, and removal of a mouse wheel listener.
 */
package unnamed;

import java.awt.Component;

public class Coordinate extends WorldMapTileData {

	static final int HIGH_MASK = -65536;
	public static final int ONE_MEG = 1048576;
	public static final int LOW_11_MASK = 2047;
	static int loadedCount;
	static final int PADDING = 48;
	static final int DEFAULT_LIMIT = 33;
	/**
	 * Caps the level count at 4 and allocates the per-level grids, where flags always has a single
	 * level. It then passes each tile to readTile in row order, i outer and j inner, so the buffer
	 * must hold tiles in that order. Unlike decodeRegion, the loop returns before reading anything
	 * unless check is below -1165748006. Runtime failures are rethrown through
	 * FriendManager.wrapException with a label.
	 */
	@Override
	void loadRegion(Buffer buffer, int check) {
		try {
			// Example: a header level count of 6 gives 4 levels and 2 gives 2. A count of 0 gives
			// empty outer arrays, yet readTile is still reached for all 4096 tiles.
			this.levelCount = Math.min(this.levelCount * -1796200871, 4) * 2408937;
			this.flags = new short[1][64][64];
			this.overlayIds = new short[this.levelCount * -1796200871][64][64];
			this.shapeTypes = new byte[this.levelCount * -1796200871][64][64];
			this.rotations = new byte[this.levelCount * -1796200871][64][64];
			this.tileObjects = new Coord[this.levelCount * -1796200871][64][64][];
			for (int i = 0; i < 64; i++) {
				if (check >= -1165748006) return;
				for (int j = 0; j < 64; j++) readTile(i, j, buffer, -2059216444);
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "gm.af(" + ')');
		}
	}
	/**
	 * Same test as equals but without exception wrapping. Only regionX and regionY are compared,
	 * so coordinates with different origins or planes still match. Null or a non-Coordinate gives
	 * false.
	 */
	public boolean matchesCoordinate(Object object) {
		if (!(object instanceof Coordinate)) return false;
		Coordinate other = (Coordinate) object;
		return this.regionX * 1692918019 == 1692918019 * other.regionX && this.regionY * -2001559671 == -2001559671 * other.regionY;
	}
	/**
	 * Layout: one tag byte that must equal the BitFlag.DISABLED value, then originPlane and
	 * levelCount bytes, then unsigned shorts originX, originY, regionX and regionY. A wrong tag
	 * always throws IllegalStateException.
	 */
	public static void readCoordinate(Coordinate coordinate, Buffer buffer, byte check) {
		if (coordinate == null) coordinate.readHeader(buffer, check);
		else {
			try {
				// The check byte only chooses between a message-less exception and one with an
				// empty message. Both are thrown before any field is written, so a rejected buffer
				// leaves the coordinate unchanged.
				int tag = buffer.readUnsignedByte((byte) -79);
				if (BitFlag.DISABLED.value * 971101139 != tag) {
					if (check != 35) throw new IllegalStateException();
					throw new IllegalStateException("");
				}
				coordinate.originPlane = buffer.readUnsignedByte((byte) -105) * 1566196859;
				// levelCount is stored uncapped here. The cap of 4 applies only when a region is
				// loaded.
				coordinate.levelCount = buffer.readUnsignedByte((byte) -11) * 2408937;
				// Each position is read as an unsigned short, 0 to 65535, before the field's
				// multiplier is applied.
				coordinate.originX = Buffer.readUnsignedShortStatic(buffer, 476804355) * -573033535;
				coordinate.originY = Buffer.readUnsignedShortStatic(buffer, 2024868471) * -1020254677;
				coordinate.regionX = Buffer.readUnsignedShortStatic(buffer, 1226183784) * -779185749;
				coordinate.regionY = Buffer.readUnsignedShortStatic(buffer, 1078865433) * -2132703559;
			} catch (RuntimeException runtimeexception) {
				throw FriendManager.wrapException(runtimeexception, "gm.ag(" + ')');
			}
		}
	}
	/**
	 * ORs the regionX product with the regionY product shifted left 8. Example: products 3 and 5
	 * give 3 | 1280 = 1283. A first product of 256 or more overlaps the shifted second, so
	 * distinct pairs can share a hash; equals still tells them apart.
	 */
	@Override
	public int hashCode() {
		try {
			return this.regionX * 1692918019 | this.regionY * -2001559671 << 8;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "gm.hashCode(" + ')');
		}
	}
	/**
	 * Same layout as readCoordinate, but failures propagate unwrapped. Fields are assigned one at
	 * a time, so a buffer that runs out midway leaves the earlier fields already overwritten.
	 */
	public static void decodeCoordinate(Coordinate coordinate, Buffer buffer) {
		if (coordinate == null) coordinate.readFields(buffer);
		int tag = buffer.readUnsignedByte((byte) -127);
		if (BitFlag.DISABLED.value * 971101139 != tag) throw new IllegalStateException("");
		coordinate.originPlane = buffer.readUnsignedByte((byte) -34) * 1566196859;
		coordinate.levelCount = buffer.readUnsignedByte((byte) -31) * 2408937;
		coordinate.originX = Buffer.readUnsignedShortStatic(buffer, 2129992225) * -573033535;
		coordinate.originY = Buffer.readUnsignedShortStatic(buffer, 1273588082) * -1020254677;
		coordinate.regionX = Buffer.readUnsignedShortStatic(buffer, -1399057481) * -779185749;
		coordinate.regionY = Buffer.readUnsignedShortStatic(buffer, 1478293656) * -2132703559;
	}
	/**
	 * Returns the cached CacheManager for id i if one exists. A check of -1886729756 turns a cache
	 * hit into an IllegalStateException.
	 */
	public static CacheManager getDefinition(int i, int check) {
		try {
			CacheManager iterator = (CacheManager) CacheManager.cache.get(i);
			if (null != iterator) {
				if (check == -1886729756) throw new IllegalStateException();
				return iterator;
			}
			// On a miss, loads file i of group 39 from CacheManager.archive and stores the decoded
			// result under i. Later calls with the same id then get that same object.
			byte[] data = CacheManager.archive.getFile(39, i, 1192378291);
			iterator = new CacheManager(new Buffer(data), i, -1);
			CacheManager.cache.put(iterator, i);
			return iterator;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "gm.ag(" + ')');
		}
	}
	public boolean isSameCoordinate(Object object) {
		if (!(object instanceof Coordinate)) return false;
		Coordinate other = (Coordinate) object;
		return this.regionX * 1692918019 == 1692918019 * other.regionX && this.regionY * -2001559671 == -2001559671 * other.regionY;
	}
	/**
	 * Static form of hashCode, so equal coordinates always pack to the same int.
	 */
	public static int packCoordinate(Coordinate coordinate) {
		return coordinate.regionX * 1692918019 | coordinate.regionY * -2001559671 << 8;
	}
	public boolean equalsLocation(Object object) {
		if (!(object instanceof Coordinate)) return false;
		Coordinate other = (Coordinate) object;
		return this.regionX * 1692918019 == 1692918019 * other.regionX && this.regionY * -2001559671 == -2001559671 * other.regionY;
	}
	/**
	 * Instance form of decodeCoordinate with the same layout and no wrapping. levelCount stays
	 * uncapped until one of the region decoders runs.
	 */
	void readFields(Buffer buffer) {
		int tag = buffer.readUnsignedByte((byte) -49);
		if (BitFlag.DISABLED.value * 971101139 != tag) throw new IllegalStateException("");
		this.originPlane = buffer.readUnsignedByte((byte) -22) * 1566196859;
		this.levelCount = buffer.readUnsignedByte((byte) -36) * 2408937;
		this.originX = Buffer.readUnsignedShortStatic(buffer, 126713377) * -573033535;
		this.originY = Buffer.readUnsignedShortStatic(buffer, 2025879388) * -1020254677;
		this.regionX = Buffer.readUnsignedShortStatic(buffer, -224163276) * -779185749;
		this.regionY = Buffer.readUnsignedShortStatic(buffer, 949465178) * -2132703559;
	}
	@Override
	public boolean equals(Object object) {
		try {
			if (!(object instanceof Coordinate)) return false;
			Coordinate other = (Coordinate) object;
			return this.regionX * 1692918019 == 1692918019 * other.regionX && this.regionY * -2001559671 == -2001559671 * other.regionY;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "gm.equals(" + ')');
		}
	}
	/**
	 * Detaches the listener from component c, so c must be non-null.
	 */
	public static void removeWheelListener(WheelListener listener, Component c) {
		if (listener == null) listener.hashCode();
		c.removeMouseWheelListener(listener);
	}
	/**
	 * Same value as hashCode and packCoordinate.
	 */
	public int packedValue() {
		return this.regionX * 1692918019 | this.regionY * -2001559671 << 8;
	}
	/**
	 * Same allocation and row-order tile read as loadRegion, with no check guard and no exception
	 * wrapping. It must follow a header read, because the header's levelCount sizes every
	 * per-level array.
	 */
	@Override
	void decodeRegion(Buffer buffer) {
		this.levelCount = Math.min(this.levelCount * -1796200871, 4) * 2408937;
		this.flags = new short[1][64][64];
		this.overlayIds = new short[this.levelCount * -1796200871][64][64];
		this.shapeTypes = new byte[this.levelCount * -1796200871][64][64];
		this.rotations = new byte[this.levelCount * -1796200871][64][64];
		this.tileObjects = new Coord[this.levelCount * -1796200871][64][64][];
		for (int i = 0; i < 64; i++) {
			for (int j = 0; j < 64; j++) readTile(i, j, buffer, -1990105719);
		}
	}
	/**
	 * Performs the same steps as decodeRegion and differs only in the constant passed to readTile.
	 */
	@Override
	void decodeLargeRegion(Buffer buffer) {
		this.levelCount = Math.min(this.levelCount * -1796200871, 4) * 2408937;
		this.flags = new short[1][64][64];
		this.overlayIds = new short[this.levelCount * -1796200871][64][64];
		this.shapeTypes = new byte[this.levelCount * -1796200871][64][64];
		this.rotations = new byte[this.levelCount * -1796200871][64][64];
		this.tileObjects = new Coord[this.levelCount * -1796200871][64][64][];

		for (int i = 0; i < 64; i++) {
			for (int j = 0; j < 64; j++) readTile(i, j, buffer, -2074237014);
		}
	}
	/**
	 * Returns the first index in the range from up to, but not including, to whose element matches
	 * value, or -1. The element kind of the array picks an int, long or object scan. The check
	 * argument only decides whether an IllegalStateException is raised along the way.
	 */
	public static int indexOfValue(ArrayBuffer array, Object value, int from, int to, int check) {
		try {
			// Bounds are clamped: a from below 0 becomes 0, and a negative to, or one past the
			// size, becomes the size. Example: from -3 and to 50 on a 10-element array searches
			// indices 0 to 9. A from at or past to returns -1.
			if (from < 0) from = 0;
			if (to >= 0) {
				if (check <= -972930939) throw new IllegalStateException();
				if (to > array.getSize(602155016)) {
					if (check <= -972930939) throw new IllegalStateException();
					to = array.getSize(-207886441);
				}
			} else {
				to = array.getSize(-207886441);
			}
			if (array.kind == ElementKind.INT) {
				if (check <= -972930939) throw new IllegalStateException();
				int[] ints = ArrayBuffer.getIntsOf(array, -320768412);
				// Here value must be an Integer, and in the next branch a Long. Any other type
				// fails the cast and null fails unboxing; both are rethrown wrapped.
				int val = ((Integer) value).intValue();
				for (int i = from; i < to; i++) {
					if (check <= -972930939) throw new IllegalStateException();
					if (ints[i] == val) {
						if (check <= -972930939) throw new IllegalStateException();
						return i;
					}
				}
			} else if (array.kind == ElementKind.LONG) {
				if (check <= -972930939) throw new IllegalStateException();
				long[] longs = array.getLongs(2033517635);
				long val = ((Long) value).longValue();
				for (int i = from; i < to; i++) {
					if (check <= -972930939) throw new IllegalStateException();
					if (val == longs[i]) {
						if (check <= -972930939) throw new IllegalStateException();
						return i;
					}
				}
			} else {
				Object[] objects = array.getObjectsAt(-412300145);
				for (int i = from; i < to; i++) {
					// Identity is tried first, so a null value matches the first null slot.
					// Otherwise equals is called on the stored element, not on value.
					if (value == objects[i]) return i;
					if (objects[i] != null) {
						if (check <= -972930939) throw new IllegalStateException();
						if (objects[i].equals(value)) {
							if (check <= -972930939) throw new IllegalStateException();
							return i;
						}
					}
				}
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "gm.af(" + ')');
		}
	}

	Coordinate() {}

	/**
	 * Instance twin of readCoordinate, with the same tag check, field order and wrapping.
	 */
	void readHeader(Buffer buffer, byte check) {
		try {
			int tag = buffer.readUnsignedByte((byte) -79);
			if (BitFlag.DISABLED.value * 971101139 != tag) {
				if (check != 35) throw new IllegalStateException();
				throw new IllegalStateException("");
			}
			this.originPlane = buffer.readUnsignedByte((byte) -105) * 1566196859;
			this.levelCount = buffer.readUnsignedByte((byte) -11) * 2408937;
			this.originX = Buffer.readUnsignedShortStatic(buffer, 476804355) * -573033535;
			this.originY = Buffer.readUnsignedShortStatic(buffer, 2024868471) * -1020254677;
			this.regionX = Buffer.readUnsignedShortStatic(buffer, 1226183784) * -779185749;
			this.regionY = Buffer.readUnsignedShortStatic(buffer, 1078865433) * -2132703559;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "gm.ag(" + ')');
		}
	}
}
