package unnamed;

/**
 * Holds the y of the point that the camera follows while no script places it (see
 * OpCaller.followX).
 */
public class PlayerHolder {
    /** World y of the followed point, in scene units; stored times 2127047967 (read times 615976671). */
    static int followZ;
}
