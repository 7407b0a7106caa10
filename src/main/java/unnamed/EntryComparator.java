package unnamed;

/**
 * Holds the height of the camera focal point (see SortHelper.focusX), stored times -1531990377
 * (read times -244666073).
 */
public class EntryComparator {
    static int focusY;

    EntryComparator() {
    }
}
