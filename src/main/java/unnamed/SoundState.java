package unnamed;

/** Sound state that a client-state reset drops. */
public class SoundState {

    SoundState() {
    }

    /** Switches area sounds off: no listener position is kept until one is set again. */
    static void reset(int guard) {
        SoundListener.instance = null;
    }
}
