package unnamed;

import java.util.ArrayList;

/**
 * One health bar over an actor: its type's definition and the updates the server sent, oldest
 * first. Each update moves the bar to a new health over its duration; the bar stays shown for
 * the definition's duration after the last one ends.
 */
public class HealthBar extends KeyedNode {
    /** Most updates kept; an older one is dropped once a newer one has started. */
    static final int MAX_UPDATES = 4;

    final HealthBarDefinition definition;
    final ArrayList<Bounds> updates = new ArrayList<>();

    public HealthBar(HealthBarDefinition definition) {
        this.definition = definition;
    }

    /** Adds an update starting at startCycle; an update with the same start replaces it. */
    void put(int startCycle, int duration, int previousHealth, int health) {
        for (Bounds update : updates) {
            if (update.startCycle * -1628795493 == startCycle) {
                update.setBounds(startCycle, duration, previousHealth, health, 0);
                return;
            }
        }
        int index = updates.size();
        while (index > 0 && updates.get(index - 1).startCycle * -1628795493 > startCycle) {
            index--;
        }
        updates.add(index, new Bounds(startCycle, duration, previousHealth, health));
        if (updates.size() > MAX_UPDATES) {
            updates.remove(0);
        }
    }

    /**
     * The latest update that has started by cycle, or null when none has started or the last one
     * has run out (then it is dropped). Older started updates are dropped.
     */
    public Bounds getUpdate(int cycle, int guard) {
        Bounds current = null;
        int index = updates.size() - 1;
        while (index >= 0) {
            if (updates.get(index).startCycle * -1628795493 <= cycle) {
                current = updates.get(index);
                break;
            }
            index--;
        }
        if (current == null) {
            return null;
        }
        for (int i = 0; i < index; i++) {
            updates.remove(0);
        }
        int end = current.startCycle * -1628795493 + current.duration * 1845126145 + definition.duration * 596784979;
        if (cycle > end) {
            updates.remove(current);
            return null;
        }
        return current;
    }

    /** True once no update is left to show. */
    public boolean isFinished(byte guard) {
        return updates.isEmpty();
    }
}
