package unnamed;

/** Holds the listener that RestQueryTask.setActiveListener made the active one. */
public class Compression {
    public static Listener activeListener;
}
