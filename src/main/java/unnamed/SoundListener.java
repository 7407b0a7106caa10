package unnamed;

/**
 * Where area sounds are heard from: the plane and world tile of the camera. setPosition stages a
 * position, commit makes it the one sounds use. instance is null while sound is off.
 */
public class SoundListener {

    static SoundListener instance;

    private int stagedPlane;
    private int stagedX;
    private int stagedY;
    private boolean stagedInstant;
    int plane;
    int x;
    int y;
    /** Set when the last position should apply without fading between positions. */
    boolean instant;

    void setPosition(int plane, int x, int y, boolean instant, byte guard) {
        this.stagedPlane = plane;
        this.stagedX = x;
        this.stagedY = y;
        this.stagedInstant = instant;
    }

    void commit(int guard) {
        this.plane = stagedPlane;
        this.x = stagedX;
        this.y = stagedY;
        this.instant = stagedInstant;
    }
}
