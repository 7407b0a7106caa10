package unnamed;

/** The font archive. */
public class FontData {
    public static FileStore fonts;
}
