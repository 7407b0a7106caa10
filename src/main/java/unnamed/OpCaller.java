package unnamed;

/**
 * Holds the x of the point that the camera follows while no script places it (read by
 * ResourceLoader.processClientFrame).
 */
public class OpCaller {
    /** World x of the followed point, in scene units; stored times -270641595 (read times -1961472883). */
    static int followX;
}
