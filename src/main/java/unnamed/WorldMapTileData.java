package unnamed;

/**
 * World-map tile data of a 64 by 64 area: a ground layer, then per level the overlay id, shape and
 * rotation of each tile and the locations on it. A subclass reads its header and decodes the
 * tiles of the whole area (Coordinate) or of chunks copied from elsewhere (RegionData).
 *
 * <p>Each tile is read by {@link #readTile}: a u8 mask; with bit 0 a u16 ground id follows; with
 * bit 1 a u8 count and, per entry, u8 level, u16 overlay id and u8 shape &lt;&lt; 2 | rotation;
 * with bit 2 a u8 count and, per location, u8 level, u16 id and u8 kind &lt;&lt; 2 | rotation.
 */
public abstract class WorldMapTileData {

    /** Lowest level of the area; R -1100547405, W 1566196859. */
    int originPlane;
    /** Number of levels; R -1796200871, W 2408937. */
    int levelCount;
    /** World tile of the area's corner, in 64-tile units; R 602004545, W -573033535. */
    int originX;
    /** R 303130755, W -1020254677. */
    int originY;
    /** Region of the world map the area is drawn into; R 1692918019, W -779185749. */
    int regionX;
    /** R -2001559671, W -2132703559. */
    int regionY;
    /** Position of this node in its list; R 1692918019. */
    int index;

    /** Ground id of each tile (one layer). */
    short[][][] flags;
    /** Overlay id of each tile per level (0: none, else id + 1). */
    short[][][] overlayIds;
    byte[][][] shapeTypes;
    byte[][][] rotations;
    /** Locations of each tile per level, or null. */
    Coord[][][][] tileObjects;

    /** Decodes the tile data from buffer; check must be below -1165748006. */
    void loadRegion(Buffer buffer, int check) {
        decodeRegion(buffer, check);
    }

    void decodeRegion(Buffer buffer, int check) {
        loadRegion(buffer, check);
    }

    void decodeRegion(Buffer buffer) {
        loadRegion(buffer, -2021976527);
    }

    void decodeLargeRegion(Buffer buffer) {
        loadRegion(buffer, -2021976527);
    }

    void decodeRegionBase(Buffer buffer) {
        loadRegion(buffer, -2021976527);
    }

    void decodeRegionSmall(Buffer buffer) {
        loadRegion(buffer, -2021976527);
    }

    /**
     * Decodes node's tile data from the start of buffer; a null buffer (a file not loaded yet)
     * leaves the node unloaded.
     */
    static void load(WorldMapTileData node, Buffer buffer, int guard) {
        if (buffer == null) {
            return;
        }
        buffer.position = 0;
        node.loadRegion(buffer, -2021976527);
    }

    /** Whether the tile data has been decoded. */
    boolean isLoaded(int guard) {
        return overlayIds != null;
    }

    /** Drops the decoded tile data; the header stays. */
    void clearData(int guard) {
        flags = null;
        overlayIds = null;
        shapeTypes = null;
        rotations = null;
        tileObjects = null;
    }

    int getChunkX(byte guard) {
        return regionX * 1692918019;
    }

    int getChunkY(byte guard) {
        return regionY * -2001559671;
    }

    /** Chunk of the source area that is copied; 0 for a whole area. */
    int getSourceChunkX(byte guard) {
        return 0;
    }

    int getSourceChunkY(int guard) {
        return 0;
    }

    /** Reads the data of tile (x, y) of the area. */
    void readTile(int x, int y, Buffer buffer, int guard) {
        int mask = buffer.readUnsignedByte((byte) -1);
        if ((mask & 1) != 0) {
            flags[0][x][y] = (short) Buffer.readUnsignedShortStatic(buffer, 1368941509);
        }
        int levels = levelCount * -1796200871;
        if ((mask & 2) != 0) {
            int count = buffer.readUnsignedByte((byte) -1);
            for (int i = 0; i < count; i++) {
                int level = buffer.readUnsignedByte((byte) -1);
                int overlay = Buffer.readUnsignedShortStatic(buffer, 1368941509);
                int shape = buffer.readUnsignedByte((byte) -1);
                if (level < levels) {
                    overlayIds[level][x][y] = (short) (overlay + 1);
                    shapeTypes[level][x][y] = (byte) (shape >> 2);
                    rotations[level][x][y] = (byte) (shape & 3);
                }
            }
        }
        if ((mask & 4) != 0) {
            int count = buffer.readUnsignedByte((byte) -1);
            for (int i = 0; i < count; i++) {
                int level = buffer.readUnsignedByte((byte) -1);
                int id = Buffer.readUnsignedShortStatic(buffer, 1368941509);
                int kind = buffer.readUnsignedByte((byte) -1);
                if (level < levels) {
                    Coord[] old = tileObjects[level][x][y];
                    Coord[] grown = new Coord[old == null ? 1 : old.length + 1];
                    if (old != null) {
                        System.arraycopy(old, 0, grown, 0, old.length);
                    }
                    grown[grown.length - 1] = new Coord(id, kind >> 2, kind & 3);
                    tileObjects[level][x][y] = grown;
                }
            }
        }
    }

    /** Reads the data of tile (x, y) of a copied chunk. */
    void decodeChunk(int x, int y, Buffer buffer, int guard) {
        readTile(x, y, buffer, guard);
    }
}
