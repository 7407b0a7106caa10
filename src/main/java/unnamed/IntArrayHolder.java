package unnamed;

/**
 * A collision shape in the plane: the square footprint of side {@code size} centred on (x, y) and
 * turned by a rotation of 2048 units per turn, kept both as its four corners (in order round the
 * square) and as its bounding circle. Instances come from IntArrayHolderPool and go back with release.
 */
public class IntArrayHolder {
    final int[] vertexX = new int[4];
    final int[] vertexY = new int[4];
    int centerX;
    int centerY;
    int radiusSq;

    /** Makes this the square of side {@code size} centred on ({@code x}, {@code y}), turned by {@code rotation}. */
    public void set(int size, int x, int y, int rotation, int guard) {
        double angle = (rotation & 2047) * (2.0 * Math.PI / 2048.0);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double half = size / 2.0;
        for (int i = 0; i < 4; i++) {
            double dx = i == 0 || i == 3 ? -half : half;
            double dy = i < 2 ? -half : half;
            vertexX[i] = x + (int) Math.round(dx * cos - dy * sin);
            vertexY[i] = y + (int) Math.round(dx * sin + dy * cos);
        }
        centerX = x;
        centerY = y;
        radiusSq = (int) Math.ceil(half * half * 2.0);
    }

    public int getVertexX(int index, byte guard) {
        return vertexX[index];
    }

    public int getVertexY(int index, int guard) {
        return vertexY[index];
    }

    public int getCenterX(int guard) {
        return centerX;
    }

    public int getCenterY(byte guard) {
        return centerY;
    }

    public int getRadiusSq(byte guard) {
        return radiusSq;
    }

    /** Gives the holder back to IntArrayHolderPool. */
    public void release(int guard) {
        IntArrayHolderPool.give(this);
    }
}
