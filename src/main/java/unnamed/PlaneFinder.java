package unnamed;

/** The planes that a free (unlocked) camera draws. */
public class PlaneFinder {

    PlaneFinder() {
    }

    /**
     * The highest plane whose ground under the camera lies below it: planes above the camera are
     * not drawn. Heights grow downwards, so the camera is above ground while its height is less.
     */
    static int find(byte guard) {
        WorldView view = GameState.topLevelView;
        int cameraX = ObjectCache.cameraX * -1706605685;
        int cameraY = PacketType.cameraZ * -1541597223;
        int cameraHeight = PaletteResolver.cameraY * -90472439;
        for (int plane = 3; plane > 0; plane--) {
            if (cameraHeight < VorbisDecoder.clampValue(view, cameraX, cameraY, plane, (byte) 108)) {
                return plane;
            }
        }
        return 0;
    }
}
