package unnamed;

/** Told of each value that SizedCache evicts to make room. */
public interface CacheListener {
    void onEvict(Object value);
}
