package unnamed;

/**
 * The loader that is running, if any. Its loop goes on while running is set; the client-state
 * reset clears running and then drops the reference.
 */
public class LoaderState {
    static LoaderState activeLoader;

    volatile boolean running = true;

    LoaderState() {
    }
}
