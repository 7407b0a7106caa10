package unnamed;

import java.util.ArrayList;

/**
 * A clan channel as the client knows it: its name, the two rank bytes that come with the name,
 * a settings value, and its members in server order. Updates arrive as AbstractCodecBase events.
 */
public class TextHolder {

    /** Channel name; null while the channel has none. */
    String text;
    byte flagA;
    byte flagB;
    /** The value set by the last settings event. */
    int value;
    /** The members, indexed as the server indexes them. */
    final ArrayList<ItemEntry> entries = new ArrayList<>();

    void setValue(int value, int guard) {
        this.value = value;
    }

    /**
     * The index of the member with this name, or -1.
     */
    int indexOfMember(String name, int guard) {
        if (name == null) {
            return -1;
        }
        SanitizedText key = new SanitizedText(name, Client3.current);
        for (int i = 0; i < this.entries.size(); i++) {
            ItemEntry entry = this.entries.get(i);
            if (entry != null && key.equals(entry.player)) {
                return i;
            }
        }
        return -1;
    }
}
