package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The menu access check: menu entries may be refused by their access key (the item operation an
 * entry stands for) together with their action opcode. Refused pairs are kept in
 * {@link #refused}; every other entry may be added.
 */
public final class MenuAccess {

    /** The refused (access key, opcode) pairs, each packed by {@link #pack}. */
    static final Set<Long> refused = new HashSet<>();

    private MenuAccess() {
    }

    /** One long holding an access key and an opcode. */
    static long pack(int accessKey, int opcode) {
        return (long) accessKey << 32 | opcode & 0xffffffffL;
    }

    /** Whether a menu entry with this access key and opcode may be added. */
    static boolean canAccess(int accessKey, int opcode, int guard) {
        synchronized (refused) {
            return !refused.contains(pack(accessKey, opcode));
        }
    }
}
