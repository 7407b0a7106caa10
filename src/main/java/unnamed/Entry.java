package unnamed;

import java.util.List;

/**
 * One entry of an {@link OpSet}: its text, the value ranges that replace that text when a value
 * falls inside them, and a nested set of sub-entries.
 */
public class Entry {

    String text;
    /** {@link OpRange}s, searched in order; null until the first is added. */
    List ranges;
    OpSet subOps;

    Entry(String text) {
        this.text = text;
    }
}
