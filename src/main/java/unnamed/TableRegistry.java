package unnamed;

import java.util.Map;

/** Empties a lookup table. */
public class TableRegistry {

    TableRegistry() {
    }

    static void clearAll(Map<?, ?> table) {
        table.clear();
    }
}
