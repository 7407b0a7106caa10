package unnamed;

/**
 * Something kept in client.entities that drops its session state when the client state is
 * reset (Vector3.resetClientState).
 */
public interface Entity {
    void reset(int guard);
}
