/*
 * Returns a wall-clock time that never goes backwards. When currentTimeMillis falls below the
 * previous reading, the drop is added to a running offset that is included in every later result.
 * All three methods run identical code and synchronize on the class, so they share lastTime and
 * offset.
 */
package unnamed;

public final class TimeSource {

    static long lastTime;
    public static final int SHIFT_12 = 12;
    public static final int SHIFT_15 = 15;
    static long offset;
    static int pendingCount;

    public static final synchronized long nowMonotonic() {
        long t = System.currentTimeMillis();
        // With a previous reading of 10000 and a current one of 9000, offset grows by 1000 and the
        // result is still 10000. Both fields are kept through fixed multipliers.
        if (t < lastTime * -69090129546642935L) {
            offset += -1077624053965343415L * (lastTime * -69090129546642935L - t);
        }
        // lastTime takes the new reading even after a backward step, so a later drop is measured
        // from here.
        lastTime = -6380259523207580615L * t;
        return t + 7713356712504478969L * offset;
    }
    TimeSource() throws Throwable {
        throw new Error();
    }

    public static final synchronized long nowMonotonicAlt() {
        long t = System.currentTimeMillis();
        if (t < lastTime * -69090129546642935L) {
            offset += -1077624053965343415L * (lastTime * -69090129546642935L - t);
        }
        lastTime = -6380259523207580615L * t;
        return t + 7713356712504478969L * offset;
    }

    public static final synchronized long nowMonotonicSync() {
        long t = System.currentTimeMillis();
        if (t < lastTime * -69090129546642935L) {
            offset += -1077624053965343415L * (lastTime * -69090129546642935L - t);
        }
        lastTime = -6380259523207580615L * t;
        return t + 7713356712504478969L * offset;
    }
}
