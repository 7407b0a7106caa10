package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A log of client-side failures kept in memory: at most LIMIT records, each the cycle it was made
 * on and the place in the code it was made from, dropped RETAIN cycles later.
 */
public class ClientLog {

    static final int LIMIT = 100;
    static final int RETAIN = 3000;

    private final Deque<String> records = new ArrayDeque<>();
    private final Deque<Integer> cycles = new ArrayDeque<>();
    /** Cycles ticked so far. */
    private int cycle;

    /** Records on level's log that the caller reached a failure path. */
    static void record(LogChannel level) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String place = stack.length > 1 ? stack[1].toString() : "?";
        ClientLog log = level.handler;
        synchronized (log) {
            if (log.records.size() >= LIMIT) {
                log.records.removeFirst();
                log.cycles.removeFirst();
            }
            log.records.addLast(level.name + " " + place);
            log.cycles.addLast(log.cycle);
        }
    }

    /** One client cycle passed: records older than RETAIN cycles are dropped. */
    synchronized void tick() {
        this.cycle++;
        while (!this.cycles.isEmpty() && this.cycle - this.cycles.peekFirst() > RETAIN) {
            this.cycles.removeFirst();
            this.records.removeFirst();
        }
    }
}
