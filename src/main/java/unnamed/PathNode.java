/*
 * Holds one search node: tile coordinates, depth, cost fields, a blocked flag, neighbor and child
 * lists and a parent index, with maxCost and limit both starting at 1024. Two static helpers sit
 * beside it: a variable-length integer reader over a Buffer and a routine that marks a point on an
 * overlay.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PathNode {
    public int tileX;
    public int tileY;
    public int depth;
    public int hCost;
    public int gCost;
    public int maxCost;
    public boolean blocked;
    public List neighbors;
    public int parentIndex;
    public List children;

    public PathNode() {
        this.maxCost = 1024;
        this.neighbors = new ArrayList();
        this.children = new ArrayList();
    }

    public static int readVarInt(Buffer buffer) {
        // A byte with its top bit set is negative, adds its low 7 bits and shifts left 7. The
        // first non-negative byte ends the value and is ORed in as is. For example, 0x81 then 0x05
        // gives (1 << 7) | 5 = 133.
        byte value = buffer.data[(buffer.position -= 1278253407) * 769523041 - 1];

        int result;
        for(result = 0; value < 0; value = buffer.data[(buffer.position -= 1278253407) * 769523041 - 1]) {
            result = (result | value & 127) << 7;
        }

        return result | value;
    }

    public static void markPathTile(CoordinateOverlay overlay, int x, int y, int z) {
        // Without an area shown there is nothing to mark.
        if (null == overlay.area) {
            return;
        }

        int[] point = ArchiveIndex.locatePoint(overlay.area, x, y, z, -1021994140);
        // A null result from locatePoint leaves the overlay unchanged.
        if (point != null) {
            overlay.setPoint(point[0], point[1], (byte)108);
        }

    }

    public int limit = 1024;
}
