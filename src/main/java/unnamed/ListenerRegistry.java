package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    /** The registered listeners, each a RefreshListener. */
    static final List<RefreshListener> listeners = new ArrayList<>();

    /** The registered resolver entries, keyed by id. */
    static final LinkUtil entries = new LinkUtil(64);

    /** The registered resolver entries in the order they were registered. */
    static final LinkedList2 list = new LinkedList2();
}
