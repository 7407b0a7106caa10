/*
 * Orders Map.Entry objects by their Float values, largest first, and adds static helpers that
 * reverse part of a long array and run two flag checks. The Comparator method compare and the
 * other public compare methods all call compareByValueOrdered, while the package-private ones
 * repeat its descending expression inline. Methods with a try block pass any RuntimeException,
 * with a short tag, to FriendManager.wrapException and throw its result.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class FloatEntryComparator implements Comparator {

    public boolean isSameAs(Object other) {
        return super.equals(other);
    }

    // Orders map entries by their Float value, largest first
    int compareByValueOrdered(Map.Entry left, Map.Entry right, int dir) {
        try {
            // Swapping the operands gives descending order: for values 2.0f and 5.0f,
            // 5.0f.compareTo(2.0f) is positive, so the 5.0f entry sorts first. A non-Float value
            // throws ClassCastException and a null value throws NullPointerException.
            int result = ((Float) right.getValue()).compareTo((Float) left.getValue());
            return result;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "qx.ag(" + ')');
        }
    }

    /**
     * Both arguments must be Map.Entry instances, otherwise the cast throws a ClassCastException
     * that is wrapped like any other RuntimeException.
     */
    @Override
    public int compare(Object left, Object right) {
        try {
            return compareByValueOrdered((Map.Entry) left, (Map.Entry) right, -159055071);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "qx.compare(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // Inherits Object identity, so this is true only when other is this very comparator
            // instance.
            return super.equals(other);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "qx.equals(" + ')');
        }
    }

    /**
     * Gives the same ordering as compare, but exceptions propagate unwrapped; compareEntryFloats
     * and orderEntries behave identically.
     */
    public int compareEntryValues(Object left, Object right) {
        return compareByValueOrdered((Map.Entry) left, (Map.Entry) right, -159055071);
    }

    public int compareEntryFloats(Object left, Object right) {
        return compareByValueOrdered((Map.Entry) left, (Map.Entry) right, -159055071);
    }

    public int orderEntries(Object left, Object right) {
        return compareByValueOrdered((Map.Entry) left, (Map.Entry) right, -159055071);
    }

    static int getModeFlag(byte guard) {
        try {
            int mode;
            // Returns MODE_EXTENDED (2) when client.extendedMode is set and MODE_BASIC (1)
            // otherwise; guard 7 throws only in the extended case.
            if (client.extendedMode) {
                if (guard == 7) {
                    throw new IllegalStateException();
                }
                mode = MODE_EXTENDED;
            } else {
                mode = MODE_BASIC;
            }
            return mode;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, ("qx.bl(" + ')'));
        }
    }

    public boolean sameReference(Object other) {
        return super.equals(other);
    }

    FloatEntryComparator(HttpHeaders owner) {
        this.owner = owner;
    }

    int compareDescending(Map.Entry left, Map.Entry right) {
        int result = ((Float) right.getValue()).compareTo((Float) left.getValue());
        return result;
    }

    int compareFloatValues(Map.Entry left, Map.Entry right) {
        int result = ((Float) right.getValue()).compareTo((Float) left.getValue());
        return result;
    }

    int compareEntries(Map.Entry left, Map.Entry right) {
        int result = ((Float) right.getValue()).compareTo((Float) left.getValue());
        return result;
    }

    static void reverseLongs(long[] data, int left, int right, int code) {
        try {
            // Swaps the outer pair and moves both ends inward, reversing the range inclusively:
            // {1,2,3,4} with left 0 and right 3 becomes {4,3,2,1}, and an odd-length middle
            // element stays put. A code at or below -148215488 returns before any swap.
            for (; left < right; left++, right--) {
                if (code <= -148215488) {
                    return;
                }
                long l = data[left];
                data[left] = data[right];
                data[right] = l;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, ("qx.an(" + ')'));
        }
    }

    public boolean refEquals(Object other) {
        return super.equals(other);
    }

    public static boolean isTargetCode(int code, byte guard) {
        try {
            boolean matches;
            // True only for code 18; with that code, a guard of 50 or more throws instead.
            if (code == 18) {
                if (guard >= 50) {
                    throw new IllegalStateException();
                }
                matches = true;
            } else {
                matches = false;
            }
            return matches;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, ("qx.af(" + ')'));
        }
    }

    public static final int MODE_BASIC = 1;

    static final int MODE_EXTENDED = 2;

    static final int MAGIC_CODE = 42;

    static final int LIMIT_CODE = 1076101408;

    final HttpHeaders owner;

}
