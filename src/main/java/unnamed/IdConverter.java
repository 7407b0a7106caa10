package unnamed;

/**
 * Turns the negative actor index of a projectile end into the player slot it names.
 */
public final class IdConverter {

    private IdConverter() {
    }

    public static int toPlayerIndex(int index, byte guard) {
        return -index - 1;
    }

    /**
     * Ends the picking of a world frame (RenderSurface calls it after the scene and its overlays):
     * later draws of the frame pick nothing; the picks found stay for the menu.
     */
    public static void reset(int guard) {
        FocusHandler.picking = false;
    }
}
