package unnamed;

import java.util.Collections;
import java.util.Comparator;

/**
 * The orders in which scripts sort the trade history ({@link RecordStore}).
 */
public class ColorPalette {

    /** By the record's first name. */
    static final Comparator primary = (first, second) -> ((Key) first).primaryName.compareTo(((Key) second).primaryName);
    /** By world. */
    static final Comparator secondary = (first, second) -> Integer.compare(((Key) first).worldId * -544002463, ((Key) second).worldId * -544002463);
    /** By quantity. */
    static final Comparator tertiary = new TradeQuantityComparator();
    /** By time of the trade. */
    static final Comparator quaternary = new KeyComparator();

    /** Sorts the records by order, ascending or descending; equal records keep their order. */
    static void apply(RecordStore store, Comparator order, boolean ascending, int guard) {
        Collections.sort(store.entries, ascending ? order : Collections.reverseOrder(order));
    }
}
