// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import java.util.EnumSet;

/** One bit of a world's flag word: constant BIT_n stands for bit n. */
public enum WorldType {
    BIT_0, BIT_1, BIT_2, BIT_3, BIT_4, BIT_5, BIT_6, BIT_7, BIT_8, BIT_9, BIT_10, BIT_11, BIT_12, BIT_13, BIT_14, BIT_15,
    BIT_16, BIT_17, BIT_18, BIT_19, BIT_20, BIT_21, BIT_22, BIT_23, BIT_24, BIT_25, BIT_26, BIT_27, BIT_28, BIT_29, BIT_30,
    BIT_31;

    private int getMask() {
        return 1 << ordinal();
    }

    /** The types whose bits are set in the flag word. */
    public static EnumSet<WorldType> fromMask(int mask) {
        EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
        for (WorldType type : values()) {
            if ((mask & type.getMask()) != 0) {
                types.add(type);
            }
        }
        return types;
    }

    /** The flag word with the bits of the given types set. */
    public static int toMask(EnumSet<WorldType> types) {
        int mask = 0;
        for (WorldType type : types) {
            mask |= type.getMask();
        }
        return mask;
    }
}
