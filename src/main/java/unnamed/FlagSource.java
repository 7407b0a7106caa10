package unnamed;

/**
 * Something that carries flag bits, tested like FlagComparator.hasFlags: bit 16, bit 2 and bit 256
 * each count when chosen.
 */
public class FlagSource {

    /** The bits carried. */
    int flags;

    /** Whether any chosen bit is set in both flags and mask. */
    boolean hasFlagsInternal(boolean bit16, boolean bit2, boolean bit256, int mask) {
        int chosen = (bit16 ? 16 : 0) | (bit2 ? 2 : 0) | (bit256 ? 256 : 0);
        return (this.flags & mask & chosen) != 0;
    }
}
