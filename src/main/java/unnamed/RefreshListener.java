package unnamed;

/** A listener that ListenerRegistry keeps and that Span.notifyAll asks to refresh itself. */
public interface RefreshListener {
    void refresh(int guard);
}
