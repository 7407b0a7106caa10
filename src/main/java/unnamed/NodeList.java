package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import net.runelite.api.IndexedObjectSet;

/**
 * Objects filed under a numeric key (a view id, an actor slot), kept in the order they were put;
 * iteration and {@link #getAt} follow that order.
 */
public class NodeList implements IndexedObjectSet {

    private final LinkedHashMap<Long, Object> entries;

    public NodeList(int capacity) {
        this.entries = new LinkedHashMap<>(capacity);
    }

    /** Files value under key, replacing what was there. */
    public void put(Object value, long key) {
        entries.put(key, value);
    }

    /** The object filed under key, or null. */
    public Object get(long key) {
        return entries.get(key);
    }

    public Object lookup(long key) {
        return get(key);
    }

    @Override
    public Object byIndex(int index) {
        return get(index);
    }

    /** The position-th object in putting order, or null past the end. */
    public Object getAt(int position) {
        if (position < 0 || position >= entries.size()) {
            return null;
        }
        return new ArrayList<>(entries.values()).get(position);
    }

    /** Removes and returns the object filed under key. */
    public Object remove(long key) {
        return entries.remove(key);
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator iterator() {
        return entries.values().iterator();
    }

    public static void clearAll(NodeList list) {
        list.entries.clear();
    }
}
