package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A log of client-side failures kept in memory: the last LIMIT records, each the level, the time
 * and the place in the code it was made from.
 */
public class ClientLog {

    static final int LIMIT = 100;

    private static final Deque<String> records = new ArrayDeque<>();

    /** Records that the caller reached a failure path, at level. */
    static void record(LogLevel level) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String place = stack.length > 1 ? stack[1].toString() : "?";
        synchronized (records) {
            if (records.size() >= LIMIT) {
                records.removeFirst();
            }
            records.addLast(System.currentTimeMillis() + " " + level + " " + place);
        }
    }
}
