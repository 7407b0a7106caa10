package unnamed;

/**
 * A value range of an {@link Entry}: when the value picked by {@link #index} (a sub-entry to
 * evaluate, or 65535 to read data[slot] directly) lies in [min, max], text replaces the entry's
 * text. The int fields are stored multiplied.
 */
public class OpRange {

    final String text;
    final int index;
    final int slot;
    final int min;
    final int max;

    OpRange(String text, int index, int slot, int min, int max) {
        this.text = text;
        this.index = index * -1849400559;
        this.slot = slot * -44972631;
        this.min = min * -920015229;
        this.max = max * -2141924747;
    }
}
