/*
 * Turns the coded amplitudes of one packet into a spectral envelope and multiplies the spectrum by
 * it. applyTo works in two passes: it first decodes each point's amplitude from a prediction drawn
 * between its neighbours. It then draws straight integer lines between the points that matter, in
 * ascending x order, using renderPoint and renderLine. Each step along a line scales one spectrum
 * value by an INVERSE_DB entry.
 */
package unnamed;

/**
 * The floor of one audio packet: the coded amplitudes of a VorbisFloor, turned into the spectral
 * envelope that scales the decoded residue.
 */
public class FloorCurve {

    /** Linear amplitude of each of the 256 floor steps of about 0.55 dB, up to 1.0. */
    static final float[] INVERSE_DB = new float[256];

    static {
        for (int i = 0; i < 256; i++) {
            INVERSE_DB[i] = (float) Math.pow(10.0, (i - 255) * 7.0 / 256.0);
        }
    }

    final VorbisFloor floor;
    /** The coded amplitudes; null when the packet has no energy for this floor. */
    final int[] ys;

    FloorCurve(VorbisFloor floor, int[] ys) {
        this.floor = floor;
        this.ys = ys;
    }

    /**
     * True when the packet carries a floor, and so residue and audio, for this channel.
     */
    boolean isUsed(short guard) {
        return this.ys != null;
    }

    /**
     * Multiplies the first n values of the spectrum by the envelope.
     */
    void applyTo(float[] spectrum, int n, int guard) {
        int[] xs = this.floor.xList;
        int count = xs.length;
        int range = VorbisFloor.RANGES[this.floor.multiplier - 1];
        int[] finalY = new int[count];
        boolean[] used = new boolean[count];
        // The first two points are stored as plain values, and every later point is coded relative
        // to them.
        finalY[0] = this.ys[0];
        finalY[1] = this.ys[1];
        used[0] = true;
        used[1] = true;
        // Each later point is predicted on the line between its nearest lower and nearest higher
        // neighbour among the earlier points. The low and high defaults of 0 and 1 are those first
        // two points.
        for (int i = 2; i < count; i++) {
            int low = 0;
            int high = 1;
            int lowX = -1;
            int highX = Integer.MAX_VALUE;
            for (int j = 0; j < i; j++) {
                if (xs[j] < xs[i] && xs[j] > lowX) {
                    low = j;
                    lowX = xs[j];
                }
                if (xs[j] > xs[i] && xs[j] < highX) {
                    high = j;
                    highX = xs[j];
                }
            }
            int predicted = renderPoint(xs[low], finalY[low], xs[high], finalY[high], xs[i]);
            int value = this.ys[i];
            int highRoom = range - predicted;
            int lowRoom = predicted;
            // Example with range 256 and predicted 100: highRoom is 156, lowRoom 100 and room 200.
            // A value of 3 (odd) gives 98 and a value of 4 gives 102. A value of 250 is at least
            // room, so it gives 250 - 100 + 100 = 250.
            int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
            if (value != 0) {
                used[low] = true;
                used[high] = true;
                used[i] = true;
                if (value >= room) {
                    finalY[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
                } else if ((value & 1) != 0) {
                    finalY[i] = predicted - (value + 1) / 2;
                } else {
                    finalY[i] = predicted + value / 2;
                }
            } else {
                finalY[i] = predicted;
            }
        }
        // The second pass draws in ascending x order and skips unused points. Each y is scaled by
        // the multiplier.
        int[] order = this.floor.sortedOrder;
        int multiplier = this.floor.multiplier;
        int hx = 0;
        int hy = finalY[order[0]] * multiplier;
        for (int k = 1; k < count; k++) {
            int i = order[k];
            if (used[i]) {
                int lx = xs[i];
                int ly = finalY[i] * multiplier;
                renderLine(hx, hy, lx, ly, spectrum, n);
                hx = lx;
                hy = ly;
            }
        }
        // Past the last drawn point, the envelope stays flat at its last height up to n.
        if (hx < n) {
            renderLine(hx, hy, n, hy, spectrum, n);
        }
    }

    /**
     * Division truncates toward zero. Example: (0,10) to (8,2) at x 3 gives off 24/8 = 3 and
     * returns 7.
     */
    static int renderPoint(int x0, int y0, int x1, int y1, int x) {
        int dy = y1 - y0;
        int adx = x1 - x0;
        int err = Math.abs(dy) * (x - x0);
        int off = err / adx;
        return dy < 0 ? y0 - off : y0 + off;
    }

    /**
     * The end point x1 is not drawn, so the next line starts there. Example: (0,0) to (4,6) gives
     * base 1, sy 2 and ady 2, and yields y values 0, 1, 3, 4 for x values 0 to 3. Masking with 255
     * keeps each index inside the table.
     */
    static void renderLine(int x0, int y0, int x1, int y1, float[] v, int n) {
        int dy = y1 - y0;
        int adx = x1 - x0;
        if (adx <= 0) {
            return;
        }
        int ady = Math.abs(dy);
        int base = dy / adx;
        int sy = dy < 0 ? base - 1 : base + 1;
        int x = x0;
        int y = y0;
        int err = 0;
        ady -= Math.abs(base) * adx;
        if (x < n) {
            v[x] *= INVERSE_DB[y & 255];
        }
        for (x = x0 + 1; x < x1 && x < n; x++) {
            err += ady;
            if (err >= adx) {
                err -= adx;
                y += sy;
            } else {
                y += base;
            }
            v[x] *= INVERSE_DB[y & 255];
        }
    }
}
