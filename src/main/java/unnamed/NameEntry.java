/*
 * Wraps a display name's text, set once at construction and never changed.
 */
package unnamed;

/** A display name. */
public class NameEntry {
    final String text;

    NameEntry(String text) {
        this.text = text;
    }

    public static String getText(NameEntry entry, byte guard) {
        return entry.text;
    }
}
