package unnamed;

import net.runelite.api.Nameable;

/**
 * Base entry of the friend, ignore and friends-chat lists. NodeTable maps it by its current name
 * and, when one is known, by its previous name (key).
 */
public abstract class FriendEntry implements Nameable, Comparable {

    SanitizedText name;
    SanitizedText key;

    FriendEntry() {
    }

    /**
     * Sets the current and the previous name; the owning table re-links the entry around this.
     */
    final void setKeys(SanitizedText name, SanitizedText key, int guard) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.key = key;
    }

    /**
     * Called by the table after another entry took over this entry's previous name.
     */
    void detach(int guard) {
        this.key = null;
    }

    /**
     * The name under which the owning table maps this entry.
     */
    public SanitizedText getKey() {
        return this.name;
    }

    public static String getMemberName(FriendEntry entry, int guard) {
        return entry.name == null ? null : entry.name.getOriginalText();
    }

    public static SanitizedText getSortKey(FriendEntry entry, int guard) {
        return entry.name;
    }

    /**
     * The previous name as received, or "" when there is none.
     */
    public String describe(byte guard) {
        return this.key == null ? "" : this.key.getOriginalText();
    }

    public String getName() {
        return this.name == null ? null : this.name.getOriginalText();
    }

    public String getPrevName() {
        return this.key == null ? null : this.key.getOriginalText();
    }

    public int compareEntry(FriendEntry other) {
        return this.compareTo(other);
    }

    public int compareToNode(FriendEntry other) {
        return this.compareTo(other);
    }

    public int compareWithIndex(FriendEntry other, int index) {
        return this.compareTo(other);
    }

    public int compareFlags(Object other) {
        return this.compareTo(other);
    }

    public int compareObject(Object other) {
        return this.compareTo(other);
    }

    public int compareAny(Object other) {
        return this.compareTo(other);
    }
}
