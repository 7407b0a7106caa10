package unnamed;

/** The world list fetch in progress, if any. */
public class WorldListHolder {
    public static UrlResource loader;
}
