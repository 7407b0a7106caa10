package unnamed;

import java.util.ArrayList;

/**
 * The trade history that scripts list and sort: its records ({@link Key}).
 */
public class RecordStore {

    /** The loaded history; null while none is loaded. */
    static RecordStore records;

    /** The records, as {@link Key}s, in the order last sorted. */
    final ArrayList entries = new ArrayList();
}
