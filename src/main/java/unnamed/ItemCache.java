package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache of decoded objects by id that drops the least recently used one when full. */
public class ItemCache {
    final int capacity;
    final LinkedHashMap<Integer, Object> items;

    public ItemCache(int capacity) {
        this.capacity = capacity;
        this.items = new LinkedHashMap<Integer, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, Object> eldest) {
                return size() > ItemCache.this.capacity;
            }
        };
    }

    /** The object cached under id, or null. */
    public synchronized Object getItem(int id) {
        return items.get(Integer.valueOf(id));
    }

    public synchronized void putItem(Object item, int id) {
        items.put(Integer.valueOf(id), item);
    }

    public synchronized void clear() {
        items.clear();
    }
}
