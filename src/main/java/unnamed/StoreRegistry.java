package unnamed;

/** The archive registered first by CacheHelper.setArchives. */
public class StoreRegistry {
    public static FileStore store;
}
