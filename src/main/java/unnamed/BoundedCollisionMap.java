/*
 * Maps points between two boxes: a source area, which is a range of levels plus an x/y box built
 * from 8-unit steps inside 64-unit blocks, and a destination box built the same way. One of the
 * three decode methods fills the fields from a Buffer record. After that, isWalkable and isBlocked
 * test the source area, containsTile and containsRegion test the destination, and the offset
 * methods carry a source point into the destination. The getTile methods carry a destination point
 * back and attach the stored level, and the clamp methods widen a Bounds3 until it reaches the
 * destination's corner block.
 */
package unnamed;

public class BoundedCollisionMap
   implements CollisionMap2
{
	
	/**
	 * Lowest level the source area covers, compared with the first argument of isWalkable. It is
	 * also the level put into every TileCoord that getTile, getTileAt and getTileAlt build.
	 */
	int plane;
	/**
	 * Number of levels covered from plane upward. The upper level bound is exclusive, so a span of
	 * 1 covers plane alone and a span of 0 covers nothing.
	 */
	int planeSpan;

	static int instanceCount;

	static final int DEFAULT_SIZE = 20;
	

	/**
	 * Source 64-unit block on the second-argument axis of isWalkable; the offset methods subtract
	 * it and the getTile methods add it.
	 */
	int originX;

	/**
	 * Destination 64-unit block on the second-argument axis of containsTile; the clamp methods
	 * also use it as their y reference.
	 */
	int originY;

	/**
	 * First 8-unit step of the source x range inside the originX block; regionWidth holds the last
	 * step, inclusive.
	 */
	int regionX;
	int regionY;

	
	int regionWidth;
		
	/**
	 * Destination 64-unit block on the first-argument axis of containsTile; the clamp methods also
	 * use it as their x reference.
	 */
	int baseX;
	
	/**
	 * First 8-unit step of the destination x range inside the baseX block; sizeX holds the last
	 * step, inclusive.
	 */
	int offsetX;
	
	int offsetY;
	
	int sizeX;
	int sizeY;
	
	/**
	 * Last 8-unit step of the source y range inside the baseY block; regionY holds the first step.
	 */
	int regionHeight;
	/**
	 * Source 64-unit block on the third-argument axis of isWalkable.
	 */
	int baseY;
 
	
	/**
	 * Tests whether (x, y) lies in the destination box, with both ends inclusive. For example, a
	 * baseX of 50 with steps 1 to 2 accepts x from 3208 through 3223. The z argument only acts as
	 * a guard: once a bound passes, any value other than -826479725 throws IllegalStateException.
	 */
	@Override
	public boolean containsTile(int x, int y, int z) {
		try {
			// The lower edge is block * 64 + first step * 8. The upper edge uses the last step and
			// adds 7 so that the whole last step is included.
			if(x >= (this.baseX * 1245540995 << 6) + (this.offsetX * -92965861 << 3) && x <= 7 + ((this.baseX * 1245540995 << 6) + (this.sizeX * 342405047 << 3))) {
				if(z != -826479725) {
					throw new IllegalStateException();
				}
	
				if(y >= (5637089 * this.offsetY << 3) + (404213143 * this.originY << 6)) {
					if(z != -826479725) {
						throw new IllegalStateException();
					}
	
					if(y <= (this.sizeY * -1067344955 << 3) + (this.originY * 404213143 << 6) + 7) {
						if(z != -826479725) {
							throw new IllegalStateException();
						}
	
						return true;
					}
				}
			}
	
			return false;
		} catch (RuntimeException e) {
			// Any runtime failure, including the guard's IllegalStateException, is rethrown
			// through FriendManager.wrapException with a fixed tag string.
			throw FriendManager.wrapException(e, "hl.ae(" + ')');
		}
	}
	
	
	/**
	 * Returns null for a point outside the source area. Otherwise it returns a two-element array:
	 * the first element is y plus the baseX and offsetX terms minus the originX and regionX terms;
	 * the second is z plus the originY and offsetY terms minus the baseY and regionY terms. The
	 * level argument x does not appear in the result.
	 */
	@Override
	public int[] toLocalOffsets(int x, int y, int z) {
			// Passing -75 keeps isWalkable's guard quiet, since that guard throws only for values
			// of 1 or more.
			if (!this.isWalkable(x, y, z, (byte) -75)) {
		         return null;
		      } else {
		         int[] offsets = new int[2];
		         offsets[0] = y + (this.baseX * -1889754944 - this.originX * -1340243008) + (-743726888 * this.offsetX - this.regionX * 1418118280);
		         offsets[1] = 45096712 * this.offsetY - this.regionY * 417185416 + (this.originY * 99837376 - this.baseY * 2033687616 + z);
		      return offsets;
		   }
	}
	
	
	/**
	 * Reads one record of ten unsigned bytes and four unsigned shorts in the fixed order below;
	 * the tag argument is not read. decode and decodeFull read the identical layout, so a change
	 * to the record must be made in all three.
	 */
	@Override
	public void decodeVersioned(Buffer buf, int tag) {
		try {
			this.plane = buf.readUnsignedByte((byte) -49) * 1699146255;
			this.planeSpan = buf.readUnsignedByte((byte) -100) * -1375511593;
			this.originX = Buffer.readUnsignedShortStatic(buf, 608917979) * 1578744047;
			this.regionX = buf.readUnsignedByte((byte) -127) * 1132324977;
			this.regionWidth = buf.readUnsignedByte((byte) -58) * 328697421;
			this.baseY = Buffer.readUnsignedShortStatic(buf, 300084753) * -1266474351;
			this.regionY = buf.readUnsignedByte((byte) 6) * -2066087631;
			this.regionHeight = buf.readUnsignedByte((byte) -119) * 1807320221;
			this.baseX = Buffer.readUnsignedShortStatic(buf, -759776585) * -1226838997;
			this.offsetX = buf.readUnsignedByte((byte) -41) * 288048659;
			this.sizeX = buf.readUnsignedByte((byte) -67) * 139615751;
			this.originY = Buffer.readUnsignedShortStatic(buf, 510934431) * -487620057;
			this.offsetY = buf.readUnsignedByte((byte) -69) * -770080735;
			this.sizeY = buf.readUnsignedByte((byte) -58) * -1486017779;
			// finish has an empty body, so nothing further happens once the fields are set.
			this.finish((byte)4);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.ax(" + ')');
		}
	}
	
	
	/**
	 * Widens bounds so that its x range reaches the baseX value and its y range reaches the
	 * originY value. A minimum above the value is lowered to it and a maximum below it is raised
	 * to it. For example, with minX 52, maxX 60 and baseX 50, only minX changes, to 50.
	 */
	@Override
	public void clampBoundsA(Bounds3 bounds) {
		if(bounds.minX * -1476667251 > 1245540995 * this.baseX) {
			bounds.minX = 697949007 * this.baseX;
		}
	
		if(1582470199 * bounds.maxX < this.baseX * 1245540995) {
			bounds.maxX = this.baseX * -1896741355;
		}
	
		if(bounds.minY * -1201750569 > 404213143 * this.originY) {
			bounds.minY = this.originY * 699135553;
		}
	
		if(bounds.maxY * -1734297525 < 404213143 * this.originY) {
			bounds.maxY = -766621595 * this.originY;
		}
	
	}
	
	
	/**
	 * Computes the same mapping as toLocalOffsets. For a point outside the source area it returns
	 * null only when flag is below -1939343129; any other flag throws IllegalStateException, which
	 * is then wrapped.
	 */
	@Override
	public int[] getAdjustedPosition(int x, int y, int z, int flag) {
		try {
			if(!this.isWalkable(x, y, z, (byte) -124)) {
				if(flag >= -1939343129) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int[] offsets = new int[2];
				offsets[0] = y + (this.baseX * -1889754944 - this.originX * -1340243008) + (-743726888 * this.offsetX - this.regionX * 1418118280);
				offsets[1] = 45096712 * this.offsetY - this.regionY * 417185416 + (this.originY * 99837376 - this.baseY * 2033687616 + z);
				return offsets;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.aa(" + ')');
		}
	}
	
	
	/**
	 * Reads the same record layout as decodeVersioned, but without the exception wrapping.
	 */
	@Override
	public void decode(Buffer buf) {
		this.plane = buf.readUnsignedByte((byte) -65) * 1699146255;
		this.planeSpan = buf.readUnsignedByte((byte) -2) * -1375511593;
		this.originX = Buffer.readUnsignedShortStatic(buf, 1900353761) * 1578744047;
		this.regionX = buf.readUnsignedByte((byte) -17) * 1132324977;
		this.regionWidth = buf.readUnsignedByte((byte) -17) * 328697421;
		this.baseY = Buffer.readUnsignedShortStatic(buf, 1013340792) * -1266474351;
		this.regionY = buf.readUnsignedByte((byte) -127) * -2066087631;
		this.regionHeight = buf.readUnsignedByte((byte) -11) * 1807320221;
		this.baseX = Buffer.readUnsignedShortStatic(buf, 372340077) * -1226838997;
		this.offsetX = buf.readUnsignedByte((byte) -117) * 288048659;
		this.sizeX = buf.readUnsignedByte((byte) -104) * 139615751;
		this.originY = Buffer.readUnsignedShortStatic(buf, 1010142074) * -487620057;
		this.offsetY = buf.readUnsignedByte((byte) -92) * -770080735;
		this.sizeY = buf.readUnsignedByte((byte) -84) * -1486017779;
		this.finish((byte)4);
	}
	
	
	/**
	 * Asks state.loadInterface for group tileX. If that group is not available, the method returns
	 * without drawing, and check must be below -557179112 or it throws instead. Otherwise every
	 * entry of the group, from index 0 through length - 1, goes to ArchiveIds.renderRange, with -1
	 * for the two arguments after the index range.
	 */
	public static final void renderRegion(int tileX, int tileY, int tileZ, boolean flag, ClientState state, EntityLists entities, int check) {
		try {
			if(!state.loadInterface(tileX, 1938116500)) {
				if(check >= -557179112) {
					throw new IllegalStateException();
				}
	
				return;
			}
	
			ArchiveIds.renderRange(state.interfaces[tileX], 0, state.interfaces[tileX].length - 1, -1, -1, tileY, tileZ, flag, state, entities, 1005977907);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.ae(" + ')');
		}
	}
	
	
	/**
	 * Each decode method calls this as its last step; the body is empty.
	 */
	void finish(byte b) {
		try {
			;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.ap(" + ')');
		}
	}
	
	
	/**
	 * Applies the same four widening steps as clampBoundsA.
	 */
	@Override
	public void clampBoundsB(Bounds3 bounds) { 
		if(bounds.minX * -1476667251 > 1245540995 * this.baseX) {
			bounds.minX = 697949007 * this.baseX;
		}
	
		if(1582470199 * bounds.maxX < this.baseX * 1245540995) {
			bounds.maxX = this.baseX * -1896741355;
		}
	
		if(bounds.minY * -1201750569 > 404213143 * this.originY) {
			bounds.minY = this.originY * 699135553;
		}
	
		if(bounds.maxY * -1734297525 < 404213143 * this.originY) {
			bounds.maxY = -766621595 * this.originY;
		}
	
	}
	
	
	/**
	 * Tests whether (x, y, z) lies in the source area. x must fall in [plane, plane + planeSpan);
	 * y must lie in the originX block from step regionX through regionWidth; z must lie in the
	 * baseY block from step regionY through regionHeight. For example, originX 50 with steps 2 to
	 * 3 accepts y from 3216 through 3231. Once the level test passes, b must be below 1 or
	 * IllegalStateException is thrown.
	 */
	@Override
	public boolean isWalkable(int x, int y, int z, byte b) {
		try {
			if(x >= 1458095343 * this.plane) {
				if(b >= 1) {
					throw new IllegalStateException();
				}
	
				if(x < this.planeSpan * 1670170599 + 1458095343 * this.plane) {
					if(y >= (-222267889 * this.originX << 6) + (this.regionX * 1787877521 << 3)) {
						if(b >= 1) {
							throw new IllegalStateException();
						}
	
						if(y <= 7 + ((-222267889 * this.originX << 6) + (this.regionWidth * -1229643131 << 3))) {
							if(b >= 1) {
								throw new IllegalStateException();
							}
	
							if(z >= (this.baseY * 1105518193 << 6) + (52148177 * this.regionY << 3)) {
								if(b >= 1) {
									throw new IllegalStateException();
								}
	
								if(z <= (this.baseY * 1105518193 << 6) + (this.regionHeight * 161554869 << 3) + 7) {
									if(b >= 1) {
										throw new IllegalStateException();
									}
	
									return true;
								}
							}
						}
					}
	
					// Reached when the level is in range but y or z is not.
					return false;
				}
	
				// Reached when x is at or past plane + planeSpan.
				if(b >= 1) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.af(" + ')');
		}
	}
	
	
	/**
	 * Reverses the offset mapping. For a point inside the destination box it subtracts the
	 * destination terms, adds the source terms and pairs the result with the stored plane. For a
	 * point outside, z must exceed 1051134043 to get null; any lower value throws
	 * IllegalStateException.
	 */
	@Override
	public TileCoord getTile(int x, int y, int z) {
		try {
			// This constant is the only third argument that containsTile accepts without throwing.
			if(!this.containsTile(x, y, -826479725)) {
				if(z <= 1051134043) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int tileX = this.regionX * 1418118280 - this.offsetX * -743726888 + (this.originX * -1340243008 - -1889754944 * this.baseX + x);
				int tileY = 2033687616 * this.baseY - 99837376 * this.originY + y + (this.regionY * 417185416 - 45096712 * this.offsetY);
				int z1 = 1458095343 * this.plane;
				return new TileCoord(z1, tileX, tileY);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.as(" + ')');
		}
	}
	 
	/**
	 * Runs the same test as isWalkable as early returns, with no guard argument; true means the
	 * point is inside the source area.
	 */
	@Override
	public boolean isBlocked(int x, int y, int z) {
		if (x < 1458095343 * this.plane || x >= 1458095343 * this.plane + this.planeSpan * 1670170599)
	         return false;
			if(y < (-222267889 * this.originX << 6) + (this.regionX * 1787877521 << 3) || y > 7 + ((-222267889 * this.originX << 6) + (this.regionWidth * -1229643131 << 3)))
	         return false;
			if(z < (this.baseY * 1105518193 << 6) + (52148177 * this.regionY << 3) || z > (this.baseY * 1105518193 << 6) + (this.regionHeight * 161554869 << 3) + 7)
	         return false;
	      return true;
	}
	
	/**
	 * Queues sound value, heard everywhere, after amount cycles at volume extra, only when the
	 * sound queue already holds something and amount is non-zero.
	 */
	public static void enqueueIfPending(ByteCodec entity, int value, int amount, int extra) {
	      if(entity.pendingSounds.size() != 0 && amount != 0) {
	         ByteCodec.scheduleSpawn(entity, 0, value, 0, 0, 0, 0, amount, extra, 0, -1994318979);
	      }
	   }
	
	
	/**
	 * Runs the same inclusive destination-box test as containsTile, without its guard.
	 */
	@Override
	public boolean containsRegion(int x, int y) {
		return x >= (this.baseX * 1245540995 << 6) + (this.offsetX * -92965861 << 3) && x <= 7 + ((this.baseX * 1245540995 << 6) + (this.sizeX * 342405047 << 3))?y >= (this.offsetY * 5637089 << 3) + (this.originY * 404213143 << 6) && y <= 7 + ((this.sizeY * -1067344955 << 3) + (this.originY * 404213143 << 6)):false;
	}
	
	
	/**
	 * Returns the same array as toLocalOffsets for the same arguments.
	 */
	@Override
	public int[] toWorldOffsets(int x, int y, int z) {
		if(!this.isWalkable(x, y, z, (byte) -63)) {
			return null;
		} else {
			int[] offsets = new int[2];
		offsets[0] = y + (this.baseX * -1889754944 - this.originX * -1340243008) + (-743726888 * this.offsetX - this.regionX * 1418118280);
		offsets[1] = 45096712 * this.offsetY - this.regionY * 417185416 + (this.originY * 99837376 - this.baseY * 2033687616 + z);
			return offsets;
		}
	}
	
	
	/**
	 * Applies the same four widening steps as clampBoundsA.
	 */
	@Override
	public void clampBoundsC(Bounds3 bounds) {
		if(bounds.minX * -1476667251 > 1245540995 * this.baseX) {
			bounds.minX = 697949007 * this.baseX;
		}
	
		if(1582470199 * bounds.maxX < this.baseX * 1245540995) {
			bounds.maxX = this.baseX * -1896741355;
		}
	
		if(bounds.minY * -1201750569 > 404213143 * this.originY) {
			bounds.minY = this.originY * 699135553;
		}
	
		if(bounds.maxY * -1734297525 < 404213143 * this.originY) {
			bounds.maxY = -766621595 * this.originY;
		}
	
	}
	 

	 /**
	  * Maps a destination point back as getTile does, but returns null for an outside point
	  * without any guard.
	  */
	 @Override
	 public TileCoord getTileAt(int xDelta, int yDelta) {
			if (!this.containsTile(xDelta, yDelta, -826479725))
			return null;
			int x = this.regionX * 1418118280 - this.offsetX * -743726888 + (this.originX * -1340243008 - this.baseX * -1889754944 + xDelta);
			int y = this.baseY * 2033687616 - this.originY * 99837376 + yDelta + (this.regionY * 417185416 - this.offsetY * 45096712);
			int plane = this.plane * 1458095343;
			
		return new TileCoord(plane, x, y);
	}
	 

	/**
	 * Has the same body as getTileAt.
	 */
	@Override
	public TileCoord getTileAlt(int xDelta, int yDelta) {
		if (!this.containsTile(xDelta, yDelta, -826479725)) {
			return null;
		}
		int x = this.regionX * 1418118280 - this.offsetX * -743726888 + (this.originX * -1340243008 - this.baseX * -1889754944 + xDelta);
		int y = this.baseY * 2033687616 - this.originY * 99837376 + yDelta + (this.regionY * 417185416 - this.offsetY * 45096712);
		int plane = this.plane * 1458095343;
		return new TileCoord(plane, x, y);
	}
	
	
	/**
	 * Widens bounds like clampBoundsA only when flag is below -1492153242. With a larger flag, a
	 * minX that needs changing makes the method return before anything is written, and any other
	 * needed change throws IllegalStateException. Bounds that need no change pass with any flag.
	 */
	@Override
	public void clampBoundsD(Bounds3 bounds, int flag) {
		try {
			if(bounds.minX * -1476667251 > 1245540995 * this.baseX) {
				if(flag >= -1492153242) {
					return;
				}
	
				bounds.minX = 697949007 * this.baseX;
			}
	
			if(1582470199 * bounds.maxX < this.baseX * 1245540995) {
				if(flag >= -1492153242) {
					throw new IllegalStateException();
				}
	
				bounds.maxX = this.baseX * -1896741355;
			}
	
			if(bounds.minY * -1201750569 > 404213143 * this.originY) {
				if(flag >= -1492153242) {
					throw new IllegalStateException();
				}
	
				bounds.minY = this.originY * 699135553;
			}
	
			if(bounds.maxY * -1734297525 < 404213143 * this.originY) {
				if(flag >= -1492153242) {
					throw new IllegalStateException();
				}
	
				bounds.maxY = -766621595 * this.originY;
			}
	
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hl.ag(" + ')');
		}
	}
	
	
	/**
	 * Reads the same record layout as decodeVersioned.
	 */
	@Override
	public void decodeFull(Buffer buf) {
		this.plane = buf.readUnsignedByte((byte) -114) * 1699146255;
		this.planeSpan = buf.readUnsignedByte((byte) -86) * -1375511593;
		this.originX = Buffer.readUnsignedShortStatic(buf, -1465414793) * 1578744047;
		this.regionX = buf.readUnsignedByte((byte) -77) * 1132324977;
		this.regionWidth = buf.readUnsignedByte((byte) -114) * 328697421;
		this.baseY = Buffer.readUnsignedShortStatic(buf, 1312724366) * -1266474351;
		this.regionY = buf.readUnsignedByte((byte) -57) * -2066087631;
		this.regionHeight = buf.readUnsignedByte((byte) -120) * 1807320221;
		this.baseX = Buffer.readUnsignedShortStatic(buf, -1867297939) * -1226838997;
		this.offsetX = buf.readUnsignedByte((byte) -85) * 288048659;
		this.sizeX = buf.readUnsignedByte((byte) -36) * 139615751;
		this.originY = Buffer.readUnsignedShortStatic(buf, 80310143) * -487620057;
		this.offsetY = buf.readUnsignedByte((byte) -12) * -770080735;
		this.sizeY = buf.readUnsignedByte((byte) -116) * -1486017779;
		this.finish((byte) 4);
	}
	
	
	/**
	 * All fields stay 0 until a decode method runs. With planeSpan 0, no x satisfies 0 <= x < 0,
	 * so isWalkable is false for every point, while containsTile still accepts x and y from 0
	 * through 7.
	 */
	BoundedCollisionMap() {
	}
	
	
	void init() {
	}
	
	 
}
