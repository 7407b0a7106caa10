package unnamed;

/**
 * Camera focal point: focusX is the world x (in scene units, 128 a tile) that the camera looks
 * at, stored times 1820559597 (read times -978053915). EntryComparator.focusY holds its height
 * and WidgetLayout.focusZ its world y.
 */
public class SortHelper {
    static int focusX;

    SortHelper() {
    }
}
