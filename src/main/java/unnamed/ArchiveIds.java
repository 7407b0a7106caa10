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

    /**
     * Lays out widgets[start..end] that sit in layer parentId at slot parentIndex (-1, -1: the
     * interface's roots), each with what it holds (ComponentLayout.layout). width and height give
     * the space they sit in; components keep the fixed sizes they were decoded with.
     */
    static void renderRange(InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, int width, int height,
            boolean resized, ClientState state, EntityLists lists, int guard) {
        for (int i = start; i <= end; i++) {
            InterfaceComponent widget = widgets[i];
            if (widget != null && widget.parentId * -1345100447 == parentId && widget.parentIndex * 1737846573 == parentIndex) {
                ComponentLayout.layout(widgets, widget, resized, state, lists, (byte) 0);
            }
        }
    }
}
