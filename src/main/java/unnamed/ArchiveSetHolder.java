package unnamed;

/** The archive set in use. */
public class ArchiveSetHolder {
    public static ArchiveSet archiveSet;
}
