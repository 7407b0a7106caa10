package unnamed;

/**
 * Fills in the tiles of a walk that skips tiles, so that the actor walks through each of them.
 */
public class PathTracker {

    /** Most tiles filled in for one move; the path holds ten steps. */
    static final int MAX_STEPS = 8;

    /**
     * Queues the tiles between the actor's path head and (x, y), stepping diagonally while both
     * distances remain and then straight; a target next to the head adds nothing. The caller
     * queues (x, y) itself.
     */
    static void recordMove(WorldView view, BaseActor actor, int x, int y, ModeType type, byte guard) {
        int cx = actor.pathX[0];
        int cy = actor.pathY[0];
        for (int i = 0; i < MAX_STEPS; i++) {
            int nx = cx + Integer.signum(x - cx);
            int ny = cy + Integer.signum(y - cy);
            if (nx == x && ny == y || nx == cx && ny == cy || !view.containsTile(nx, ny, 987090750)) {
                return;
            }
            actor.addPathStep(nx, ny, type, 0);
            cx = nx;
            cy = ny;
        }
    }
}
