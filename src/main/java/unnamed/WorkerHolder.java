package unnamed;

/**
 * The background worker that a session may run beside the engine loop; the client-state reset
 * stops it before any state that it could touch is cleared. Null while none runs.
 */
public class WorkerHolder {
    static AsyncLoader worker;

    WorkerHolder() {
    }
}
