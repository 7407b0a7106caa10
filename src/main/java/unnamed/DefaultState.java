package unnamed;

/**
 * The state that a freshly reset client starts from; it is the first one registered with
 * StateRegistry after a reset.
 */
public class DefaultState {
    static final DefaultState instance = new DefaultState();

    DefaultState() {
    }
}
