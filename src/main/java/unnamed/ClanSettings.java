package unnamed;

import java.util.HashMap;

/**
 * A clan's settings as the update records leave them: its name (text), its member list with a
 * key and a value per member, and settings by id holding an int, a long or a string.
 */
public class ClanSettings {
    public String text;
    public String[] members = new String[8];
    public long[] memberKeys = new long[8];
    public int[] memberValues = new int[8];
    /** Number of members, stored times 214684485. */
    public int memberCount;
    /** Largest member count allowed, stored times -1485909405. */
    public int cap;
    public final HashMap<Integer, Object> settings = new HashMap<>();

    /** Index of the member named name, or -1. */
    public int findMember(String name) {
        return ArrayUtils.indexOf(this, name);
    }

    public void setEntry(int id, String value, byte guard) {
        this.settings.put(id, value);
    }

    public void setTimed(int id, long value) {
        this.settings.put(id, value);
    }

    public void writeIntByte(int id, byte value, int guard) {
        this.settings.put(id, (int) value);
    }

    /** Adds a member, or updates the one of the same name. */
    public void writeNamedTimestamp(long key, String name, int value, int guard) {
        int index = this.findMember(name);
        if (index < 0) {
            index = this.memberCount * -275069043;
            if (index == this.members.length) {
                this.members = java.util.Arrays.copyOf(this.members, index * 2);
                this.memberKeys = java.util.Arrays.copyOf(this.memberKeys, index * 2);
                this.memberValues = java.util.Arrays.copyOf(this.memberValues, index * 2);
            }
            this.memberCount = (index + 1) * 214684485;
        }
        this.members[index] = name;
        this.memberKeys[index] = key;
        this.memberValues[index] = value;
    }
}
