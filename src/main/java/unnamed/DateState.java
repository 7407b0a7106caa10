package unnamed;

/**
 * Statics of the date-of-birth check and of the tile offset tables that
 * ReverseComparator.fillTileData walks.
 */
public class DateState {
    /**
     * The date of birth last accepted, as whole days since 1 January 1970 less 11745, or 8388607
     * when it lies less than thirteen years back; stored times 539385125.
     */
    static int birthDate;

    /** Far z of the view box that StringOpcode.setViewBounds sets; stored times -1495731315. */
    static int maxZ;

    /** Per group, the indices into offsetX/offsetY of the tiles that the group reads. */
    static int[][] offsetGroups;

    /** Tile offsets, in tiles, by offset index. */
    static int[] offsetX;
    static int[] offsetY;

    /** Fine y (128 units a tile) of tile offset index from tile row y: (offsetY[index] + y) * 128. */
    static int adjustOffset(int index, int y, int guard) {
        return offsetY[index] * 128 + (y << 7);
    }
}
