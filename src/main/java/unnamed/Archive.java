package unnamed;

/** The archive registered second by CacheHelper.setArchives. */
public class Archive {
    public static FileStore store;
}
