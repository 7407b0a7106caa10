package unnamed;

import java.io.File;

/**
 * Root directories searched for an existing cache folder; each ends in a separator. Also reads
 * definition parameters.
 */
public final class CacheSubdirs {

    public static String[] roots = {UserHome.path + File.separatorChar};

    private CacheSubdirs() {
    }

    /** The text parameter key of table, or fallback when the table lacks it or holds no text there. */
    static String lookup(java.util.Map<Integer, Object> table, int key, String fallback, int guard) {
        if (table == null) {
            return fallback;
        }
        Object value = table.get(key);
        return value instanceof String ? (String) value : fallback;
    }

    /** The parameter value that a script's int argument stands for: the boxed int itself. */
    static Object resolveName(int valueId, int guard) {
        return Integer.valueOf(valueId);
    }
}
