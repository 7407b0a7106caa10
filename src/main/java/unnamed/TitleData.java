package unnamed;

/** The archive with the title screen images. */
public class TitleData {
    public static FileStore archive;
}
