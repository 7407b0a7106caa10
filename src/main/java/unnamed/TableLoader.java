package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads TypedTables by id, each from the group of that id in the table archive, and keeps every
 * table that has finished loading.
 */
public class TableLoader {
    /** The archive that holds one group per table; set when the archives are built. */
    static FileStore archive;

    static final Map<Integer, TypedTable> loaded = new HashMap<>();

    /**
     * The table of that id, or null while the archive is unset or the group is not yet there;
     * a table is kept only once loaded, so a later call tries again.
     */
    static TypedTable load(int id, int guard) {
        TypedTable table = loaded.get(id);
        if (table != null) {
            return table;
        }
        if (archive == null) {
            return null;
        }
        table = new TypedTable(archive, id);
        if (!table.isLoaded((byte) 0)) {
            return null;
        }
        loaded.put(id, table);
        return table;
    }
}
