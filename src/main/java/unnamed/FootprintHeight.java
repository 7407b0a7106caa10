package unnamed;

/** Ground heights under points of a world view. */
public class FootprintHeight {

    FootprintHeight() {
    }

    /**
     * Ground height at (x, y) of plane in view, in scene units (heights grow downwards). With a
     * footprint of more than one tile, the mean of the heights at the four corners of a square of
     * footprint tiles centred on the point.
     */
    static int getTileHeight(WorldView view, int x, int y, int plane, int footprint, int guard) {
        if (footprint <= 1) {
            return VorbisDecoder.clampValue(view, x, y, plane, (byte) 108);
        }
        int half = footprint * 64;
        int sum = VorbisDecoder.clampValue(view, x - half, y - half, plane, (byte) 108)
                + VorbisDecoder.clampValue(view, x + half, y - half, plane, (byte) 108)
                + VorbisDecoder.clampValue(view, x - half, y + half, plane, (byte) 108)
                + VorbisDecoder.clampValue(view, x + half, y + half, plane, (byte) 108);
        return sum / 4;
    }
}
