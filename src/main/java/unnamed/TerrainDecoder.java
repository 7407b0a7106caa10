package unnamed;

/**
 * Decodes the terrain file of a map square (64 by 64 tiles) into a world view: the ground height
 * of each tile, its floor and its flags.
 * <p>
 * Layout: for plane 0 to 3, for x 0 to 63, for y 0 to 63, the tile's opcodes, each an unsigned
 * byte followed by its operands, ended by opcode 0:
 * <ul>
 * <li>1: u16 height of the tile's south-west corner above the lowest ground (heights in the view
 * grow downwards, so it is stored negated);</li>
 * <li>2: u16 floor id, a floor definition (FloorDefinition, group 4 of the config archive) whose
 * colour paints the tile, and whose texture (if any) covers it in the 3D view;</li>
 * <li>3: u8 flags: bit 0 the tile blocks movement, bit 1 the tile is a bridge (on plane 1: the
 * ground below it is drawn and walked one plane up).</li>
 * </ul>
 * A tile without opcode 1 has height 0 and without opcode 2 no floor.
 */
public final class TerrainDecoder {

    private TerrainDecoder() {
    }

    /**
     * Decodes data, the square whose south-west tile lies at scene tile (offsetX, offsetY) of
     * view; tiles outside the view are read and dropped.
     */
    static void decode(WorldView view, byte[] data, int offsetX, int offsetY) {
        Buffer buffer = new Buffer(data);
        int sizeX = view.sizeX * 675411585;
        int sizeY = view.sizeY * -1391769477;
        int planes = view.heights.length;
        for (int plane = 0; plane < 4; plane++) {
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    int height = 0;
                    int floor = -1;
                    int flags = 0;
                    for (int opcode; (opcode = buffer.readUnsignedByte((byte) 0)) != 0; ) {
                        if (opcode == 1) {
                            height = Buffer.readUnsignedShortStatic(buffer, 0);
                        } else if (opcode == 2) {
                            floor = Buffer.readUnsignedShortStatic(buffer, 0);
                        } else if (opcode == 3) {
                            flags = buffer.readUnsignedByte((byte) 0);
                        }
                    }
                    int tx = offsetX + x;
                    int ty = offsetY + y;
                    if (plane >= planes || tx < 0 || ty < 0 || tx >= sizeX || ty >= sizeY) {
                        continue;
                    }
                    view.heights[plane][tx][ty] = -height;
                    view.tileFlags[plane][tx][ty] = (byte) flags;
                    if ((flags & 1) != 0) {
                        view.collisionMaps[plane].addFloorDecoration(tx, ty, (byte) 1);
                    }
                    SceneTile tile = view.scene.tiles[plane][tx][ty];
                    FloorDefinition definition = floor == -1 ? null : ElementKind.loadDefinition(floor, -1572042070);
                    tile.paint = definition == null ? -1 : definition.color;
                    tile.texture = definition == null ? -1 : definition.texture;
                }
            }
        }
    }

    /** Gives the corners on the view's north and east edges, which no tile starts at, the height of their neighbours. */
    static void closeEdges(WorldView view) {
        int sizeX = view.sizeX * 675411585;
        int sizeY = view.sizeY * -1391769477;
        for (int[][] corners : view.heights) {
            for (int x = 0; x <= sizeX; x++) {
                corners[x][sizeY] = corners[Math.min(x, sizeX - 1)][sizeY - 1];
            }
            for (int y = 0; y <= sizeY; y++) {
                corners[sizeX][y] = corners[sizeX - 1][Math.min(y, sizeY - 1)];
            }
        }
    }
}
