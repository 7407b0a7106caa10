package unnamed;

/**
 * How the client offers an action on others (set by a server config value): by level
 * comparison (IDLE), always as a secondary option (CONNECTED), as the first option where there is
 * one (defaultValue), or not at all (LOADING). Numbered 0 to 3.
 */
public class Placeholder implements Indexed {
    public static final Placeholder IDLE = new Placeholder(0);
    public static final Placeholder CONNECTED = new Placeholder(1);
    public static final Placeholder defaultValue = new Placeholder(2);
    public static final Placeholder LOADING = new Placeholder(3);

    /**
     * Sets the brightness from the device option's value, the inverse of
     * OrderComparator.randomOffset: 100 is brightness 0.5, each step down adds 1/200.
     */
    static void setRandomOffset(int value, byte guard) {
        ModeType2.applyZoom(0.5 + (100 - value) / 200.0);
    }

    /** All four, in id order. */
    static Placeholder[] values(byte guard) {
        return new Placeholder[] {IDLE, CONNECTED, defaultValue, LOADING};
    }

    final int id;

    Placeholder(int id) {
        this.id = id;
    }

    @Override
    public int getValue(int arg) {
        return this.id;
    }
}
