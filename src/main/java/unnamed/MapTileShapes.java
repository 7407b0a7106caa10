package unnamed;

/**
 * Tile shapes of the world map at one zoom: for each shape and rotation, which pixels of a tile
 * of size by size take the overlay colour; the rest take the underlay colour. A shape is a part
 * of the unit tile, turned by a quarter turn per rotation step.
 */
public class MapTileShapes {
    /** Number of shapes that {@link #inShape} knows. */
    static final int SHAPES = 12;

    /** Tile side in pixels at this zoom. */
    final int size;
    /** Overlay masks by shape and rotation, size * size each; null until setup. */
    boolean[][][] masks;

    MapTileShapes(int size) {
        this.size = Math.max(1, size);
    }

    /** Builds the masks of every shape and rotation. */
    void setup(int guard) {
        masks = new boolean[SHAPES][4][];
        for (int shape = 0; shape < SHAPES; shape++) {
            for (int rotation = 0; rotation < 4; rotation++) {
                masks[shape][rotation] = buildMask(shape, rotation, size, size);
            }
        }
    }

    /** Same as {@link #setup(int)}. */
    void setupAlt(int guard) {
        setup(guard);
    }

    static boolean[] buildMask(int shape, int rotation, int width, int height) {
        boolean[] mask = new boolean[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double u = (x + 0.5) / width;
                double v = (y + 0.5) / height;
                for (int r = 0; r < (rotation & 3); r++) {
                    double t = u;
                    u = 1.0 - v;
                    v = t;
                }
                mask[x + y * width] = inShape(shape, u, v);
            }
        }
        return mask;
    }

    /** Whether point (u, v) of the unit tile, v counted downward, belongs to the shape. */
    static boolean inShape(int shape, double u, double v) {
        switch (shape) {
            case 0:
                return true;
            case 1:
                return v >= u;
            case 2:
                return u + v <= 0.5;
            case 3:
                return u + v <= 1.5;
            case 4:
                return u < 0.5;
            case 5:
                return u < 0.5 || v >= 0.5;
            case 6:
                return u < 0.5 && v >= 0.5;
            case 7:
                return v >= 2 * u;
            case 8:
                return 2 * v >= u;
            case 9:
                return Math.abs(u - 0.5) < 0.25;
            case 10:
                return (u - 0.5) * (u - 0.5) + (v - 0.5) * (v - 0.5) <= 0.25;
            case 11:
                return u + v <= 1.0;
            default:
                return true;
        }
    }

    /**
     * Draws a tile at (x, y), width by height, into the Drawing2D target: the pixels of the shape
     * in overlay, the others in underlay. A colour of 0 leaves its pixels as they are.
     */
    void drawTile(int x, int y, int underlay, int overlay, int width, int height, int shape, int rotation, int guard) {
        if (width <= 0 || height <= 0) {
            return;
        }
        boolean[] mask;
        if (masks != null && width == size && height == size && shape >= 0 && shape < SHAPES) {
            mask = masks[shape][rotation & 3];
        } else {
            mask = buildMask(shape, rotation, width, height);
        }
        for (int row = 0; row < height; row++) {
            int py = y + row;
            if (py < Drawing2D.clipTop || py >= Drawing2D.clipBottom) {
                continue;
            }
            for (int col = 0; col < width; col++) {
                int px = x + col;
                if (px < Drawing2D.clipLeft || px >= Drawing2D.clipRight) {
                    continue;
                }
                int colour = mask[col + row * width] ? overlay : underlay;
                if (colour != 0) {
                    Drawing2D.pixels[Drawing2D.bufferOffset + py * Drawing2D.width + px] = colour;
                }
            }
        }
    }

    /** True when node is one of the nodes of list; the list's walk cursor is left alone. */
    static boolean matchesNode(RenderUtil list, KeyedNode node) {
        for (KeyedNode current = list.sentinel.next; current != list.sentinel; current = current.next) {
            if (current == node) {
                return true;
            }
        }
        return false;
    }
}
