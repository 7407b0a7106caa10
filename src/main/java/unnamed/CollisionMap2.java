/*
 * Declares the operations BoundedCollisionMap provides: membership tests for a source and a
 * destination area, point mapping in both directions, Bounds3 widening, and decoding from a
 * Buffer.
 */
package unnamed;

public interface CollisionMap2
{
	
	TileCoord getTileAt(int x, int y);
	

	boolean isWalkable(int x, int y, int z, byte b);

	boolean containsTile(int x, int y, int z);

	int[] getAdjustedPosition(int x, int y, int z, int flag);
	
	TileCoord getTile(int x, int y, int z);

	void decodeVersioned(Buffer buf, int tag);
 
	void decode(Buffer buf);

	/**
	 * Returns config.state multiplied by a fixed constant.
	 */
	static int getPlaneFlags(JsonConfigLoader config) {
		return 506278495 * config.state;
	}
	
	void clampBoundsA(Bounds3 bounds);

	void clampBoundsD(Bounds3 bounds, int flag);

	boolean isBlocked(int x, int y, int z);
	
	boolean containsRegion(int x, int y);

	void clampBoundsC(Bounds3 bounds);

	int[] toWorldOffsets(int x, int y, int z);

	void clampBoundsB(Bounds3 bounds);
	
	TileCoord getTileAlt(int xDelta, int yDelta);

	int[] toLocalOffsets(int x, int y, int z);

	void decodeFull(Buffer buf);
		
}
