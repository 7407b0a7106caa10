package unnamed;

/** The sprite archive. */
public class SpriteData {
    public static FileStore sprites;
}
