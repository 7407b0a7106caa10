package unnamed;

/**
 * The map regions (64 by 64 tiles) that a region load covers and the keys of their location
 * files. decode reads them from a region-load packet: after the base tile (read by the caller) the
 * packet holds, for every covered region in order of region id, four big-endian ints: the key
 * of its location file (all zero for a file that is not encrypted).
 */
public class RegionDecoder {

    /** Ids of the covered regions: region x (world x / 64) times 256 plus region y. */
    int[] regionIds = new int[0];

    /** The four key ints of each region's location file. */
    int[][] keys = new int[0][];

    public RegionDecoder() {
    }

    /**
     * Reads the regions of a view of widthChunks by heightChunks chunks (8 by 8 tiles) whose
     * south-west tile is the base just read into SettingsBlock.loadScene's view, then their keys.
     */
    static void decode(RegionDecoder decoder, Buffer buffer, int widthChunks, int heightChunks, int guard) {
        WorldView view = AnimMaya.sharedCache;
        int baseX = view.baseX * -906921163;
        int baseY = view.baseY * -1830691473;
        int minRegionX = baseX >> 6;
        int minRegionY = baseY >> 6;
        int maxRegionX = baseX + widthChunks * 8 - 1 >> 6;
        int maxRegionY = baseY + heightChunks * 8 - 1 >> 6;
        int count = Math.max(0, (maxRegionX - minRegionX + 1) * (maxRegionY - minRegionY + 1));
        decoder.regionIds = new int[count];
        decoder.keys = new int[count][4];
        int index = 0;
        for (int regionX = minRegionX; regionX <= maxRegionX; regionX++) {
            for (int regionY = minRegionY; regionY <= maxRegionY; regionY++) {
                decoder.regionIds[index] = regionX << 8 | regionY;
                for (int k = 0; k < 4; k++) {
                    decoder.keys[index][k] = Buffer.readIntStaticChecked(buffer, 0);
                }
                index++;
            }
        }
    }

    /** The number of regions that the last decode read. */
    static int count(RegionDecoder decoder, int guard) {
        return decoder.regionIds.length;
    }
}
