package unnamed;

import java.util.Arrays;

/**
 * The pose sequences that a player group overrides for all its members (player update mask 1):
 * one bit per pose, in the order the NPC update gives them (HttpResponse flag 1048576), and the
 * sequence that replaces the pose for each set bit.
 */
public class DataFrame {

    /** Number of poses that can be overridden. */
    static final int POSES = 15;

    /** The poses that are overridden, one bit each. */
    int mask;
    /** The overriding sequence of each pose, -1 where the pose keeps its own. */
    final int[] sequences = new int[POSES];

    DataFrame() {
        clear(this, 0);
    }

    /** Drops every override. */
    static void clear(DataFrame frame, int guard) {
        frame.mask = 0;
        Arrays.fill(frame.sequences, -1);
    }

    /**
     * Replaces the overrides with those of an update: for each set bit of mask, in bit order, an
     * unsigned short sequence id (65535 for none).
     */
    static void read(DataFrame frame, int mask, Buffer buffer, int guard) {
        clear(frame, guard);
        for (int i = 0; i < POSES; i++) {
            if ((mask & 1 << i) != 0) {
                int id = Buffer.readUnsignedShortStatic(buffer, 0);
                if (id != 65535) {
                    frame.sequences[i] = id;
                    frame.mask |= 1 << i;
                }
            }
        }
    }
}
