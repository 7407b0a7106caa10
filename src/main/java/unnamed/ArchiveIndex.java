package unnamed;

/**
 * Base of a world-map area (WorldMapAreaData extends it), and holder of the port chosen for the world's
 * game and update server.
 */
public class ArchiveIndex {
    /** Port of the chosen world's server, stored times 1750885789. */
    public static int gamePort;

    /** Forgets the decoded var definitions, so that each is read from the archive again. */
    static void reset(int guard) {
        synchronized (VarDefinition.cache) {
            VarDefinition.cache.clear();
        }
    }

    /** The area's id (set when its header is decoded); its map pages are filed under it. */
    int id;

    public int getId(int guard) {
        return this.id;
    }

    /** Whether the area is shown on the world map (read by ArrayUtilsHelper.isEnabled). */
    boolean enabled;

    /** The area's map level (plane), from its header. */
    int level;

    /** Background colour (RGB) of the area's map cells that no region definition covers. */
    int backgroundColor;

    /**
     * Decodes the area's header: u8 level, then i32 background colour. The id is the archive key
     * the header was filed under.
     */
    void decodeBase(Buffer header, int id, byte guard) {
        this.id = id;
        this.level = header.readUnsignedByte((byte) -1);
        this.backgroundColor = Buffer.readIntStaticChecked(header, -1);
    }

    public int getLevel(byte guard) {
        return this.level;
    }

    /** Background colour handed to every map region built for this area. */
    public int readRegionData(int guard) {
        return this.backgroundColor;
    }

    /**
     * Where the world tile (x, y) on plane z is drawn in area: {x, y} relative to the area's base
     * (its lowest region times 64), or null when none of the area's squares and chunks shows it.
     * A square shows the levels from its origin plane up, and its origin region, at its region.
     */
    static int[] locatePoint(WorldMapAreaData area, int x, int y, int z, int guard) {
        java.util.ArrayList<WorldMapTileData> nodes = new java.util.ArrayList<>();
        if (area.coordinates != null) {
            nodes.addAll(area.coordinates);
        }
        if (area.regions != null) {
            nodes.addAll(area.regions);
        }
        for (WorldMapTileData node : nodes) {
            int plane = node.originPlane * -1100547405;
            if ((x >> 6) == node.originX * 602004545 && (y >> 6) == node.originY * 303130755
                    && z >= plane && z < plane + node.levelCount * -1796200871) {
                return new int[] {(node.getChunkX((byte) 0) - area.minX((byte) 0)) * 64 + (x & 63),
                        (node.getChunkY((byte) 0) - area.minY(1853155268)) * 64 + (y & 63)};
            }
        }
        return null;
    }
}
