/*
 * Keeps an integer rectangle whose x, y, width and height are stored multiplied by fixed
 * constants, with hit tests, overlap tests and clipping, plus a small shared pool of instances.
 * Writers store a value times one constant, and every reader multiplies the field by its own
 * constant before comparing. Raw fields are therefore only copied between instances (the *1
 * steps), never compared directly. Clipping copies one rectangle's span into a destination and
 * trims it to a bounding rectangle, one axis at a time. Every pool method locks on the pool array.
 */
package unnamed;

import java.util.ArrayList;

public class PixelRect {

	static final int poolLimit = -154496872;
	/**
	 * The capacity is the same int product that each push compares against, so the two must change
	 * together.
	 */
	static final PixelRect[] pool = new PixelRect[poolLimit * 400902171];
	/**
	 * Kept in the same scaled form as the rectangle fields and always read as poolSize *
	 * -758844075. It changes only inside synchronized (pool) blocks.
	 */
	static int poolSize = 0;

	public int x;
	public int y;
	public int width;
	public int height;

	/**
	 * The first argument becomes the width, not x, and the rectangle starts at the origin.
	 */
	public PixelRect(int x, int height) {
		this(0, 0, x, height);
	}

	public PixelRect(int x, int y, int width, int height) {
		// The trailing int arguments here and in setSize are not read by either method.
		setPositionChecked(x, y, -2097254426);
		setSize(this, width, height, -2084739797);
	}

	public void setSizeOnly(int width, int height) {
		this.width = width * -605732547;
		this.height = height * -1749164785;
	}

	public void setPosition(int x, int y) {
		this.x = x * 1280598049;
		this.y = y * -168645487;
	}

	/**
	 * Stores the same values as setPosition and ignores padding. The only difference is that a
	 * RuntimeException is rewrapped with the tag tu.ae().
	 */
	public void setPositionChecked(int x, int y, int padding) {
		try {
			this.x = x * 1280598049;
			this.y = y * -168645487;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ae(" + ')');
		}
	}

	public void setBoundsRaw(int x, int height, int padding) {
		try {
			this.width = x * -605732547;
			this.height = height * -1749164785;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.aa(" + ')');
		}
	}

	/**
	 * Half-open test: the left and top edges count as inside, the right and bottom edges as
	 * outside. If getX gives 10 and the read width gives 5, px 10 through 14 pass and px 15 fails.
	 */
	public boolean containsPoint(int px, int py) {
		return px >= 1985160161 * x
			&& px < width * -1165582827 + 1985160161 * x
			&& py >= 1228838001 * y
			&& py < 740651503 * height + 1228838001 * y;
	}

	public static void setSize(PixelRect pixelRect, int x, int height, int padding) {
		if (pixelRect == null) {
			pixelRect.setBoundsRaw(x, x, x);
		}
		try {
			pixelRect.width = x * -605732547;
			pixelRect.height = height * -1749164785;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.aa(" + ')');
		}
	}

	public void releaseSelf() {
		synchronized (pool) {
			// The slot index is computed from poolSize after it has been updated, so the count
			// change and the array write happen together under the lock. When the capacity test
			// fails, the instance is not stored.
			if (poolSize * -758844075 < poolLimit * 400902171) {
				pool[(poolSize -= 887922691) * -758844075 - 1] = this;
			}
		}
	}

	public void recycleSelf() {
		synchronized (pool) {
			if (poolSize * -758844075 < poolLimit * 400902171) {
				pool[(poolSize -= 887922691) * -758844075 - 1] = this;
			}
		}
	}

	/**
	 * Pushes a given instance the same way releaseSelf pushes this one. recycle and
	 * recycleInstance add a guard: when n is -1461297485 or less, they throw
	 * IllegalStateException, wrapped as tu.af().
	 */
	public static void release(PixelRect pixelRect) {
		if (pixelRect == null) {
			pixelRect.releaseSelf();
		}
		synchronized (pool) {
			if (poolSize * -758844075 < poolLimit * 400902171) {
				pool[(poolSize -= 887922691) * -758844075 - 1] = pixelRect;
			}
		}
	}

	public static void recycle(PixelRect pixelRect, int n) {
		if (pixelRect == null) {
			pixelRect.recycleInstance(n);
			return;
		}
		try {
			synchronized (pool) {
				if (poolSize * -758844075 < poolLimit * 400902171) {
					if (n <= -1461297485) {
						throw new IllegalStateException();
					}
					pool[(poolSize -= 887922691) * -758844075 - 1] = pixelRect;
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.af(" + ')');
		}
	}

	public void recycleInstance(int n) {
		try {
			synchronized (pool) {
				if (poolSize * -758844075 < poolLimit * 400902171) {
					if (n <= -1461297485) {
						throw new IllegalStateException();
					}
					pool[(poolSize -= 887922691) * -758844075 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.af(" + ')');
		}
	}

	/**
	 * Returns true when the two rectangles overlap or touch. The four tests are: this left does
	 * not pass r's right, r's left does not pass this right, this top does not pass r's bottom,
	 * and r's top (getWidth returns the same value as getY) does not pass this bottom. After each
	 * test passes, m must be -1115545972, or IllegalStateException is thrown and wrapped as
	 * tu.ax().
	 */
	public boolean fitsWithin(PixelRect r, int m) {
		try {
			if (this.x * 1985160161 <= r.getRight(-313670920)) {
				if (m != -1115545972) {
					throw new IllegalStateException();
				}
				if (r.getX(1688466615) <= this.getRight(-2110565924)) {
					if (m != -1115545972) {
						throw new IllegalStateException();
					}
					if (this.y * 1228838001 <= r.getBottom(1890302463)) {
						if (m != -1115545972) {
							throw new IllegalStateException();
						}
						if (r.getWidth((byte) 0) <= this.getBottom(2013138666)) {
							if (m != -1115545972) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ax(" + ')');
		}
	}

	public String describe() {
		return null;
	}

	public String summary() {
		return null;
	}

	@Override
	public String toString() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.toString(" + ')');
		}
	}

	/**
	 * Writes into c the horizontal span of a, trimmed to b. It starts from a's x and width and
	 * moves the left edge to b's left if a starts earlier. It then cuts whatever passes b's right
	 * edge as read by getRight, and clamps a negative width to zero when the spans do not meet.
	 * The y and height of c are left alone.
	 */
	public static void intersectInto(PixelRect a, PixelRect b, PixelRect c) {
		c.x = a.x * 1;
		c.width = a.width * 1;
		if (a.x * 1985160161 < 1985160161 * b.x) {
			c.width -= b.x * -516903523 - a.x * -516903523;
			c.x = b.x * 1;
		}
		if (c.getRight(79821077) > b.getRight(-969300685)) {
			c.width -= (c.getRight(-1101238207) - b.getRight(-996118581)) * -605732547;
		}
		if (c.width * -1165582827 < 0) {
			c.width = 0;
		}
	}

	/**
	 * Vertical counterpart of clipHorizontal: it writes a's y and height from c, trimmed to b. m
	 * must be 256. Otherwise trimming the top or clamping throws IllegalStateException, and a
	 * bottom overrun returns early with a as trimmed so far.
	 */
	public static void clipVertical(PixelRect c, PixelRect b, PixelRect a, short m) {
		if (c == null) {
			c.clipHeight(c, c, m);
			return;
		}
		try {
			a.y = c.y * 1;
			a.height = c.height * 1;
			if (c.y * 1228838001 < b.y * 1228838001) {
				if (m != 256) {
					throw new IllegalStateException();
				}
				a.height -= b.y * -1891811425 - c.y * -1891811425;
				a.y = b.y * 1;
			}
			if (a.getBottom(1898339666) > b.getBottom(1823009785)) {
				if (m != 256) {
					return;
				}
				a.height -= (a.getBottom(2138839989) - b.getBottom(1736894765)) * -1749164785;
			}
			if (a.height * 740651503 < 0) {
				if (m != 256) {
					throw new IllegalStateException();
				}
				a.height = 0;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.aq(" + ')');
		}
	}

	/**
	 * The horizontal and vertical clips write disjoint fields (x and width versus y and height),
	 * so b ends up as this trimmed to a on both axes.
	 */
	public void clipAgainst(PixelRect a, PixelRect b) {
		clipHorizontal(this, a, b, 1400832447);
		clipVertical(this, a, b, (short) 256);
	}

	public void clipTo(PixelRect a, PixelRect b) {
		clipHorizontal(this, a, b, 268767588);
		clipVertical(this, a, b, (short) 256);
	}

	public static void clipHorizontalStatic(PixelRect pixelRect, PixelRect pixelRect2, PixelRect pixelRect3) {
		pixelRect3.x = pixelRect.x * 1;
		pixelRect3.width = pixelRect.width * 1;
		if (pixelRect.x * 1985160161 < 1985160161 * pixelRect2.x) {
			pixelRect3.width -= pixelRect2.x * -516903523 - pixelRect.x * -516903523;
			pixelRect3.x = pixelRect2.x * 1;
		}
		if (pixelRect3.getRight(-1776153329) > pixelRect2.getRight(1553025144)) {
			pixelRect3.width -= (pixelRect3.getRight(-1358957793) - pixelRect2.getRight(238861237)) * -605732547;
		}
		if (pixelRect3.width * -1165582827 < 0) {
			pixelRect3.width = 0;
		}
	}

	public void setSizeAlt(int width, int height) {
		this.width = width * -605732547;
		this.height = height * -1749164785;
	}

	public static void setSizeStatic(PixelRect pixelRect, int width, int height) {
		if (pixelRect == null) {
			pixelRect.containsPointStrict(width, width);
		}
		pixelRect.width = width * -605732547;
		pixelRect.height = height * -1749164785;
	}

	public static void moveTo(PixelRect pixelRect, int x, int height) {
		if (pixelRect == null) {
			pixelRect.setSizeOnly(x, x);
		}
		pixelRect.x = x * 1280598049;
		pixelRect.y = height * -168645487;
	}

	/**
	 * m must stay below 1832743211, or a right-edge trim or zero clamp throws. Each instance clip
	 * method in this class passes a value below it.
	 */
	public static void clipHorizontal(PixelRect c, PixelRect b, PixelRect a, int m) {
		if (c == null) {
			c.clipWidth(c, c, m);
		}
		try {
			a.x = c.x * 1;
			a.width = c.width * 1;
			if (c.x * 1985160161 < 1985160161 * b.x) {
				a.width -= b.x * -516903523 - c.x * -516903523;
				a.x = b.x * 1;
			}
			if (a.getRight(904547927) > b.getRight(847825220)) {
				if (m >= 1832743211) {
					throw new IllegalStateException();
				}
				a.width -= (a.getRight(320465563) - b.getRight(-831750895)) * -605732547;
			}
			if (a.width * -1165582827 < 0) {
				if (m >= 1832743211) {
					throw new IllegalStateException();
				}
				a.width = 0;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.al(" + ')');
		}
	}

	public boolean containsPointStrict(int x, int height) {
		return x >= 1985160161 * this.x
			&& x < width * -1165582827 + 1985160161 * this.x
			&& height >= 1228838001 * this.y
			&& height < 740651503 * this.height + 1228838001 * this.y;
	}

	/**
	 * Same overlap test as fitsWithin, without the m guard. containsRectStrict repeats it exactly.
	 */
	public boolean containsRect(PixelRect pixelRect) {
		return this.x * 1985160161 <= pixelRect.getRight(-1238463291)
			&& pixelRect.getX(1634933577) <= this.getRight(-1109132667)
			&& this.y * 1228838001 <= pixelRect.getBottom(1891321712)
			&& pixelRect.getWidth((byte) 0) <= this.getBottom(1850785146);
	}

	public boolean containsPointChecked(int x, int n, int m) {
		try {
			if (x >= this.x * 1985160161 && x < width * -1165582827 + 1985160161 * this.x) {
				if (m == -1500092279) {
					throw new IllegalStateException();
				}
				if (n >= this.y * 1228838001) {
					if (m == -1500092279) {
						throw new IllegalStateException();
					}
					if (n < this.height * 740651503 + this.y * 1228838001) {
						if (m == -1500092279) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.as(" + ')');
		}
	}

	public void clipBoth(PixelRect a, PixelRect b, int padding) {
		try {
			clipHorizontal(this, a, b, 1561364080);
			clipVertical(this, a, b, (short) 256);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ap(" + ')');
		}
	}

	public void clipWithin(PixelRect a, PixelRect b) {
		clipHorizontal(this, a, b, -1140470544);
		clipVertical(this, a, b, (short) 256);
	}

	public void clipInto(PixelRect source, PixelRect dest) {
		clipHorizontal(this, source, dest, -1855846109);
		clipVertical(this, source, dest, (short) 256);
	}

	/**
	 * Stores the four sources into static fields of other classes and always returns true. The
	 * trailing int is not read.
	 */
	public static boolean setSources(FileStore primary, FileStore secondary,
		FileStore tertiary, ArrayList extra, int padding) {
		try {
			GlobalQueues.primary = primary;
			RecordComparator.sortSource = secondary;
			IntScriptComponent.helper = tertiary;
			GlobalQueues.queues = extra;
			return true;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ag(" + ')');
		}
	}

	/**
	 * Both objects are cast to Node, so any other type throws ClassCastException.
	 */
	public static int compareEntries(ReverseComparator comparator, Object a, Object b) {
		if (comparator == null) {
			comparator.compareObjects(a, a);
		}
		return comparator.compareInternal((Node) a, (Node) b, (short) 3202);
	}

	/**
	 * Computes the bottom edge as the top plus the height, each read through its constant.
	 * getBottom, getBottomEdge, getBottomEdgeAlt and getBottomEdgeScaled compute the same sum for
	 * this.
	 */
	public static int bottomOf(PixelRect pixelRect) {
		return pixelRect.y * 1228838001 + 740651503 * pixelRect.height;
	}

	/**
	 * Computes the right edge as the left plus the width in read units. The int argument is
	 * ignored, as it is in getX and getBottom.
	 */
	int getRight(int n) {
		try {
			return this.x * 1985160161 + width * -1165582827;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ak(" + ')');
		}
	}

	int getBottomEdge() {
		return this.y * 1228838001 + 740651503 * this.height;
	}

	int getBottomEdgeScaled() {
		return this.y * 1228838001 + 740651503 * this.height;
	}

	int getX(int n) {
		try {
			return 1985160161 * this.x;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ao(" + ')');
		}
	}

	int getXRaw() {
		return 607169756 * this.x;
	}

	int getBottom(int n) {
		try {
			return this.y * 1228838001 + 740651503 * this.height;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ab(" + ')');
		}
	}

	int getY() {
		return 1228838001 * this.y;
	}

	int getTop() {
		return 1228838001 * this.y;
	}

	/**
	 * Returns the top edge, the same value as getY. fitsWithin, containsRect and
	 * containsRectStrict use it as the other rectangle's top.
	 */
	int getWidth(byte b) {
		try {
			return 1228838001 * this.y;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.av(" + ')');
		}
	}

	/**
	 * Forwards the six coordinates to HttpLoader.checkArea, with the plane of GameState.topLevelView
	 * first.
	 */
	static boolean isVisibleOn(int coord1, int coord2, int coord3, int coord4, int coord5, int coord6, int padding) {
		try {
			// The plane is multiplied by 1013429613 before the call, and the fixed byte 52 is
			// passed along.
			return HttpLoader.checkArea(GameState.topLevelView.plane * 1013429613, coord1, coord2, coord3, coord4, coord5, coord6, (byte) 52);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.dy(" + ')');
		}
	}

	/**
	 * Vertical-only clip with no guard. dest gets this rectangle's y and height, moved down to
	 * source's top if this starts higher, cut at source's bottom, and clamped to zero height. The
	 * x and width of dest are untouched, and clipToAlt does the same.
	 */
	void clipToRect(PixelRect source, PixelRect dest) {
		dest.y = this.y;
		dest.height = this.height;
		if (this.y * 1228838001 < source.y * 1228838001) {
			dest.height -= source.y * -1891811425 - this.y * -1891811425;
			dest.y = source.y * 1;
		}
		if (dest.getBottom(1710570782) > source.getBottom(1727782121)) {
			dest.height -= (dest.getBottom(1690097090) - source.getBottom(1814085511)) * -1749164785;
		}
		if (dest.height * 740651503 < 0) {
			dest.height = 0;
		}
	}

	void clipToAlt(PixelRect source, PixelRect dest) {
		dest.y = this.y * 1;
		dest.height = this.height * 1;
		if (this.y * 1228838001 < source.y * 1228838001) {
			dest.height -= source.y * -1891811425 - this.y * -1891811425;
			dest.y = source.y * 1;
		}
		if (dest.getBottom(2099076596) > source.getBottom(1984817275)) {
			dest.height -= (dest.getBottom(1919664864) - source.getBottom(1885740626)) * -1749164785;
		}
		if (dest.height * 740651503 < 0) {
			dest.height = 0;
		}
	}

	int getBottomEdgeAlt() {
		return this.y * 1228838001 + 740651503 * this.height;
	}

	int getXAlt() {
		return this.x * 1985160161;
	}

	/**
	 * Instance form of clipHorizontal: this is the span to trim, source is the bound, and the same
	 * m rule applies.
	 */
	void clipWidth(PixelRect source, PixelRect dest, int m) {
		try {
			dest.x = this.x * 1;
			dest.width = this.width * 1;
			if (this.x * 1985160161 < 1985160161 * source.x) {
				dest.width -= source.x * -516903523 - this.x * -516903523;
				dest.x = source.x * 1;
			}
			if (dest.getRight(904547927) > source.getRight(847825220)) {
				if (m >= 1832743211) {
					throw new IllegalStateException();
				}
				dest.width -= (dest.getRight(320465563) - source.getRight(-831750895)) * -605732547;
			}
			if (dest.width * -1165582827 < 0) {
				if (m >= 1832743211) {
					throw new IllegalStateException();
				}
				dest.width = 0;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.al(" + ')');
		}
	}

	void clipHeight(PixelRect source, PixelRect dest, short m) {
		try {
			dest.y = this.height * 1;
			dest.y = this.y * 1;
			if (this.height * 1228838001 < source.y * 1228838001) {
				if (m != 256) {
					throw new IllegalStateException();
				}
				dest.height = dest.width - (source.y * -1891811425 - this.x * -1891811425);
				dest.height = source.y * 1;
			}
			if (dest.getX(1898339666) > source.getRight(1823009785)) {
				if (m != 256) {
					return;
				}
				dest.x = dest.width - (dest.getBottom(2138839989) - source.getBottom(1736894765)) * -1749164785;
			}
			if (dest.x * 740651503 < 0) {
				if (m != 256) {
					throw new IllegalStateException();
				}
				dest.x = 0;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.aq(" + ')');
		}
	}

	public boolean containsRectStrict(PixelRect pixelRect) {
		return this.x * 1985160161 <= pixelRect.getRight(-709243297)
			&& pixelRect.getX(1558725446) <= this.getRight(-1814256363)
			&& this.y * 1228838001 <= pixelRect.getBottom(2049544200)
			&& pixelRect.getWidth((byte) 0) <= this.getBottom(1833394585);
	}

	public static void setFlag(Buffer bytes, boolean a) {
		if (bytes == null) {
			bytes.readByteSubtracted();
		}
		// Writes one byte, 1 for true and 0 for false.
		bytes.writeByte(a ? 1 : 0, 1938555304);
	}

	public static void setLocation(PixelRect pixelRect, int x, int height) {
		if (pixelRect == null) {
			pixelRect.recycleSelf();
		}
		pixelRect.x = x * 1280598049;
		pixelRect.y = height * -168645487;
	}

	/**
	 * When the cache has no file named noun in archive, m must be above 999297708 and the method
	 * returns null; otherwise that check throws IllegalStateException, wrapped as tu.ax(). When
	 * the file exists, the archive name becomes a group id and the noun becomes a file id within
	 * that group. Both ids then go to GameRenderer.loadSprites.
	 */
	public static Sprite[] loadEntries(FileStore cache, String archive, String noun, int m) {
		try {
			if (!cache.hasFile(archive, noun, 581078647)) {
				if (m <= 999297708) {
					throw new IllegalStateException();
				}
				return null;
			}
			int archiveIdx = cache.getGroupId(archive, (byte) 0);
			return GameRenderer.loadSprites(cache, archiveIdx, cache.getFileId(archiveIdx, noun, 1804188211), (byte) 47);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tu.ax(" + ')');
		}
	}
}
