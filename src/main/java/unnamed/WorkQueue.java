package unnamed;

import java.util.ArrayDeque;

/** A first-in, first-out queue of pending work items. */
public class WorkQueue extends ArrayDeque<Object> {
}
