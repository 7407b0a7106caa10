package unnamed;

/** Client-wide modes that input handling tests. */
public class ClientFlags {
    /** Whether the middle button acts as a plain click (no camera drag). */
    static boolean altMode;
}
