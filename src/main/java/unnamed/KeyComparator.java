package unnamed;

import java.util.Comparator;

/**
 * Orders trade records ({@link Key}) by the time they were recorded, oldest first.
 */
public class KeyComparator implements Comparator {

    int compare(Key first, Key second, int guard) {
        return AsyncBufferedWriter.compareKeys(this, first, second);
    }

    @Override
    public int compare(Object first, Object second) {
        return ResourceLoader.compareKeys(this, first, second);
    }
}
