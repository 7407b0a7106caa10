package unnamed;

/**
 * Pose of an animated skeleton at one frame, as actors hand it to the host. Players have none.
 */
public class FrameState {
}
