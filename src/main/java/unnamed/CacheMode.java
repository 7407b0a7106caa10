package unnamed;

/** How an object cache keeps its entries. */
public enum CacheMode {
    DEFAULT;
}
