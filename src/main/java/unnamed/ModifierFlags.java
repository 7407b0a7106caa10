/*
 * Defines 32 single-bit flag constants, one for each bit position of an int, and exposes them
 * through the Indexed mask accessors. Each constant stores its bit multiplied by a fixed factor.
 * Every getMask method multiplies that stored field by its own factor; getMaskB, getMaskC and
 * getMaskD share one factor and so always agree. A static helper marks a FocusTarget as having
 * lost focus.
 */
package unnamed;

import java.awt.event.FocusEvent;

public class ModifierFlags implements Indexed {

    static final ModifierFlags BIT_19;
    public static final ModifierFlags BIT_1;
    public static final ModifierFlags BIT_2;
    public static final ModifierFlags BIT_3;
    static final ModifierFlags BIT_15;
    public static final ModifierFlags BIT_8;
    static final ModifierFlags BIT_6;
    /**
     * Holds the constructor's value multiplied by a fixed factor, not the raw bit; read it only
     * through a getMask method.
     */
    final int bits;
    static final ModifierFlags BIT_31;
    static final ModifierFlags BIT_9;
    public static final ModifierFlags BIT_10;
    public static final ModifierFlags BIT_11;
    static final ModifierFlags BIT_12;
    static final ModifierFlags BIT_5;
    static final ModifierFlags BIT_14;
    static final ModifierFlags BIT_26;
    public static final ModifierFlags BIT_16;
    static final ModifierFlags BIT_13;
    static final ModifierFlags BIT_18;
    static final ModifierFlags BIT_7;
    static final ModifierFlags BIT_20;
    static final ModifierFlags BIT_21;
    static final ModifierFlags BIT_22;
    static final ModifierFlags BIT_23;
    static final ModifierFlags BIT_24;
    public static final ModifierFlags BIT_25;
    /**
     * Holds 1, the lowest bit. Its declaration comes before the static block in source order, so
     * it is set first.
     */
    public static final ModifierFlags BIT_1_DEFAULT = new ModifierFlags(1);
    public static final ModifierFlags BIT_27;
    static final ModifierFlags BIT_28;
    public static final ModifierFlags BIT_29;
    public static final ModifierFlags BIT_30;
    static final ModifierFlags BIT_17;
    static final ModifierFlags BIT_4;

    static {
        // Each BIT_n gets 1 shifted left by n, e.g. BIT_10 = 1024, and BIT_31 = Integer.MIN_VALUE,
        // the sign bit.
        BIT_1 = new ModifierFlags(2);
        BIT_2 = new ModifierFlags(4);
        BIT_3 = new ModifierFlags(8);
        BIT_4 = new ModifierFlags(16);
        BIT_5 = new ModifierFlags(32);
        BIT_6 = new ModifierFlags(64, true);
        BIT_7 = new ModifierFlags(128);
        BIT_8 = new ModifierFlags(256, true);
        BIT_9 = new ModifierFlags(512);
        BIT_10 = new ModifierFlags(1024);
        BIT_11 = new ModifierFlags(2048);
        BIT_12 = new ModifierFlags(4096);
        BIT_13 = new ModifierFlags(8192);
        BIT_14 = new ModifierFlags(16384);
        BIT_15 = new ModifierFlags(32768);
        BIT_16 = new ModifierFlags(65536);
        BIT_17 = new ModifierFlags(131072);
        BIT_18 = new ModifierFlags(262144);
        BIT_19 = new ModifierFlags(524288);
        BIT_20 = new ModifierFlags(1048576);
        BIT_21 = new ModifierFlags(2097152);
        BIT_22 = new ModifierFlags(4194304);
        BIT_23 = new ModifierFlags(8388608);
        BIT_24 = new ModifierFlags(16777216);
        BIT_25 = new ModifierFlags(33554432);
        BIT_26 = new ModifierFlags(67108864, true);
        BIT_27 = new ModifierFlags(134217728);
        BIT_28 = new ModifierFlags(268435456);
        BIT_29 = new ModifierFlags(536870912, true);
        BIT_30 = new ModifierFlags(1073741824, true);
        BIT_31 = new ModifierFlags(Integer.MIN_VALUE);
    }

    @Override
    public int getMaskA() {
        // Uses a different factor from the other accessors, so for the same flag it returns a
        // different value than getMaskB.
        return -458748932 * this.bits;
    }

    @Override
    public int getMaskB() {
        return 1260538443 * this.bits;
    }

    /**
     * check is not read; the result is the same as getMaskB.
     */
    @Override
    public int getMaskC(int check) {
        try {
            return 1260538443 * this.bits;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "wb.af(" + ')');
        }
    }

    /**
     * int multiplication wraps modulo 2^32, so every input, including Integer.MIN_VALUE, gives a
     * defined stored value without error.
     */
    ModifierFlags(int value, boolean flag) {
        this.bits = -1436766365 * value;
    }

    /**
     * Builds a flag with the boolean set to false.
     */
    ModifierFlags(int value) {
        this(value, false);
    }

    /**
     * Sets the shared FocusTarget.hasFocusLoss flag and this target's focusPending; the FocusEvent
     * is not read.
     */
    public static void onFocusLost(FocusTarget target, FocusEvent source) {
        if (target == null) {
            target.destroy();
        }
        FocusTarget.hasFocusLoss = true;
        target.focusPending = true;
    }

    @Override
    public int getMaskD() {
        return 1260538443 * this.bits;
    }

    @Override
    public int getMaskE() {
        return 507770373 * this.bits;
    }
}
