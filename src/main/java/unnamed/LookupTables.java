package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Lookup entries by id that are built during a session and dropped when the client resets. */
public class LookupTables {
    static final Map<Integer, Object> entries = new HashMap<>();

    LookupTables() {
    }
}
