package unnamed;

/**
 * The groups of the world-map archive: the map pages (primary, secondary, fallback layers) and the
 * location, object and icon data. id is stored times -1330947305.
 */
public class ArchiveIds {
    public static final ArchiveIds primary = new ArchiveIds(0);
    public static final ArchiveIds secondary = new ArchiveIds(1);
    public static final ArchiveIds fallback = new ArchiveIds(2);
    public static final ArchiveIds MAP_LOCATIONS = new ArchiveIds(3);
    public static final ArchiveIds MAP_OBJECTS = new ArchiveIds(4);
    public static final ArchiveIds MAP_ICONS = new ArchiveIds(5);

    public final int id;

    ArchiveIds(int id) {
        this.id = id * -1330947305;
    }
}
