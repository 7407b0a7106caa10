package unnamed;

/**
 * A location placed on a world-map tile: its definition id (worldX), its kind (plane, as Kind
 * values) and its rotation (worldZ, 0..3).
 */
public class Coord {

    /** Definition id; R -899114423, W 742029305. */
    int worldX;
    /** Kind; R 1785324239, W -834542545. */
    int plane;
    /** Rotation; R 662252941, W 890559813. */
    int worldZ;

    Coord(int id, int kind, int rotation) {
        this.worldX = id * 742029305;
        this.plane = kind * -834542545;
        this.worldZ = rotation * 890559813;
    }
}
