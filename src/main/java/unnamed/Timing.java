package unnamed;

/** Sampling time of skeletal animations. */
public class Timing {

    /**
     * Fraction of a frame added to every sampled frame time (AnimMaya.renderWithMode), for poses
     * between two frames; 0 samples whole frames.
     */
    static float offset;
}
