/*
 * Keeps four RenderUtil lists: active, pending and removed hold DrawCommand, and entryQueue holds
 * SceneEntry. Many thin wrappers either append to one of these lists or remove its head through
 * DefinitionRegistry.removeFirst. Sweep methods walk active and unlink the commands that report
 * isAttached: either every such command, also clearing its widget's hoverActive flag, or only
 * those whose stage equals the widget's onHover value. The reset variants then also unlink every
 * queued entry. The wrapped variants rethrow RuntimeException through FriendManager.wrapException
 * with a short tag.
 */
package unnamed;

public class EntityLists {

    /**
     * Only this list is walked by the sweeps; pending and removed are touched only by add and head
     * removal.
     */
    RenderUtil active = new RenderUtil();

    RenderUtil pending = new RenderUtil();

    RenderUtil removed = new RenderUtil();

    RenderUtil entryQueue = new RenderUtil();

    public static final int NONE = -1;
    static final int DEFAULT_LEVEL = 60;

    /**
     * Removes and returns the head of pending, cast to DrawCommand; what an empty list yields is
     * left to removeFirst.
     */
    DrawCommand takeFromPending(byte seed) {
        try {
            return (DrawCommand)DefinitionRegistry.removeFirst(pending);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ax(" + ')');
        }
    }

    void addPending(DrawCommand event, byte radix) {
        try {
            pending.add(event);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.af(" + ')');
        }
    }

    public static DrawCommand takeFromRemoved(EntityLists event, short seed) {
        if(event == null)
            return event.takeActiveShort(seed);
        try {
            return (DrawCommand)DefinitionRegistry.removeFirst(event.removed);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ap(" + ')');
        }
    }

    /**
     * Appends to removed. pushRemoved and addRemovedEntity do the same thing without wrapping
     * failures.
     */
    void addRemoved(DrawCommand event, int param) {
        try {
            removed.add(event);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ae(" + ')');
        }
    }

    void addEntry(SceneEntry event, int seed) {
        try {
            entryQueue.add(event);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.aa(" + ')');
        }
    }

    SceneEntry takeEntry(byte seed) {
        try {
            return (SceneEntry)DefinitionRegistry.removeFirst(entryQueue);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.al(" + ')');
        }
    }

    void pushRemoved(DrawCommand command) {
        removed.add(command);
    }

    SceneEntry nextEntry() {
        return (SceneEntry)DefinitionRegistry.removeFirst(entryQueue);
    }

    /**
     * Unlinks each attached command from active and clears hoverActive on its widget, then unlinks
     * every queued entry. The pending and removed lists are left as they are.
     */
    void resetAll() {
        for (DrawCommand command = (DrawCommand)active.first(); null != command; command = (DrawCommand)active.next()) {
            if (command.isAttached(1544336821)) {
                command.unlink();
                command.getWidget((byte)120).hoverActive = false;
            }
        }
        unlinkEntries(this, (byte)0);
    }

    /**
     * seed must be 0 whenever entryQueue holds an entry. The check runs inside the loop, so an
     * empty queue accepts any seed.
     */
    public static void unlinkEntries(EntityLists event, byte seed) {
        if(event == null)
            event.sweepActive(seed);
        try {
            for (SceneEntry
                         entry = (SceneEntry)event.entryQueue.first(); null != entry; entry = (SceneEntry)event.entryQueue.next()) {
                if (seed != 0) {
                    throw new IllegalStateException();
                }
                entry.unlink();
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ao(" + ')');
        }
    }

    void addPendingEntry(DrawCommand event) {
        pending.add(event);
    }

    public static DrawCommand takeRemoved(EntityLists event) {
        return (DrawCommand)DefinitionRegistry.removeFirst(event.removed);
    }

    /**
     * Does the same as resetAll, and drops the walk's press (ComponentInput.pressed), but param must
     * equal the checked constant whenever active is non-empty. Failures are wrapped with tag "pb.aq(".
     */
    void resetEntries(int param) {
        try {
            for (DrawCommand command = (DrawCommand)active.first(); null != command; command = (DrawCommand)active.next()) {
                if (param != 1527330154) {
                    throw new IllegalStateException();
                }
                if (command.isAttached(2017908986)) {
                    if (param != 1527330154) {
                        throw new IllegalStateException();
                    }
                    command.unlink();
                    command.getWidget((byte)6).hoverActive = false;
                }
            }
            unlinkEntries(this, (byte)0);
            // The press is cleared only after both sweeps succeed, so a failed check above leaves
            // ComponentInput.pressed as it was.
            ComponentInput.pressed.clear();
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.aq(" + ')');
        }
    }

    void addPendingItem(DrawCommand event) {
        pending.add(event);
    }

    public void addActive(DrawCommand command) {
        active.add(command);
    }

    /**
     * Unlinks only those attached commands whose stage equals their widget's onHover value. Unlike
     * resetAll, it leaves hoverActive alone and does not touch entryQueue.
     */
    void removeFinished() {
        for (DrawCommand command = (DrawCommand)active.first(); null != command; command = (DrawCommand)active.next()) {
            if (command.isAttached(2035348043) && command.getStage((byte)-11) == command.getWidget((byte)79).onHover) {
                command.unlink();
            }
        }
    }

    /**
     * Same sweep as removeFinished, but once any attached command is met, param must be above
     * -311046798; the check runs before the stage comparison. For example, param 0 passes and
     * -311046798 throws.
     */
    void removeMatching(int param) {
        try {
            for (DrawCommand
                    command = (DrawCommand)active.first(); null != command; command = (DrawCommand)active.next()) {
                if (command.isAttached(1794994166)) {
                    if (param <= -311046798) {
                        throw new IllegalStateException();
                    }
                    if (command.getStage((byte)-28) == command.getWidget((byte)63).onHover) {
                        if (param <= -311046798) {
                            throw new IllegalStateException();
                        }
                        command.unlink();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.av(" + ')');
        }
    }

    /**
     * Removes the head of event's active list. takeActiveA, takeActiveB and takeActiveShort remove
     * the same head; of these, only takeActiveShort wraps failures.
     */
    public static DrawCommand takeActive(EntityLists event, int seed) {
        if(event == null)
            event.takeRemovedAt(seed);
        try {
            return (DrawCommand)DefinitionRegistry.removeFirst(event.active);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.as(" + ')');
        }
    }

    void addRemovedEntity(DrawCommand event) {
        removed.add(event);
    }

    void queueEntry(SceneEntry event) {
        entryQueue.add(event);
    }

    void queueEntryLater(SceneEntry event) {
        entryQueue.add(event);
    }

    DrawCommand takeActiveA() {
        return (DrawCommand)DefinitionRegistry.removeFirst(active);
    }

    DrawCommand takeActiveB() {
        return (DrawCommand)DefinitionRegistry.removeFirst(active);
    }

    DrawCommand takePending() {
        return (DrawCommand)DefinitionRegistry.removeFirst(pending);
    }

    SceneEntry takeEntryNext() {
        return (SceneEntry)DefinitionRegistry.removeFirst(entryQueue);
    }

    /**
     * Same steps as resetAll, including the final unlink of every queued entry.
     */
    void resetActive() {
        for (DrawCommand command = (DrawCommand)active.first(); null != command; command = (DrawCommand)active.next()) {
            if (command.isAttached(1646250467)) {
                command.unlink();
                command.getWidget((byte)72).hoverActive = false;
            }
        }
        unlinkEntries(this, (byte)0);
    }

    public static SceneEntry takeEntryStatic(EntityLists event) {
        return (SceneEntry)DefinitionRegistry.removeFirst(event.entryQueue);
    }

    /**
     * Appends command to event's active list. Failures are wrapped with tag pb.ag(, the same tag
     * insertEntry uses.
     */
    public static void addActiveStatic(EntityLists event, DrawCommand command, int seed) {
        if(event == null)
            event.insertEntry(command, seed);
        try {
            event.active.add(command);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ag(" + ')');
        }
    }

    /**
     * Unlinks every queued entry with no seed check and no wrapping, unlike unlinkEntries;
     * flushEntriesAgain is identical.
     */
    void flushEntries() {
        for (SceneEntry
                     entry = (SceneEntry)entryQueue.first(); null != entry; entry = (SceneEntry)entryQueue.next()) {
            entry.unlink();
        }
    }

    void flushEntriesAgain() {
        for (SceneEntry
                     entry = (SceneEntry)entryQueue.first(); null != entry; entry = (SceneEntry)entryQueue.next()) {
            entry.unlink();
        }
    }

    /**
     * Static form of removeFinished for event's active list, with no exception wrapping.
     */
    public static void removeFinishedStatic(EntityLists event) {
        if(event == null)
            event.resetActive();
        for (DrawCommand command = (DrawCommand)event.active.first(); null != command; command = (DrawCommand)event.active.next()) {
            if (command.isAttached(1622103029) && command.getStage((byte)37) == command.getWidget((byte)27).onHover) {
                command.unlink();
            }
        }
    }

    void queuePending(DrawCommand event) {
        pending.add(event);
    }

    /**
     * Uses insert rather than add on entryQueue, so where the node is placed is decided by
     * RenderUtil.insert.
     */
    public void insertEntry(DrawCommand command, int seed) {
        try {
            entryQueue.insert(command);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ag(" + ')');
        }
    }

    /**
     * Removes the head of removed and wraps failures with tag pb.as(; takeRemoved does the same
     * without wrapping.
     */
    DrawCommand takeRemovedAt(int param) {
        try {
            return (DrawCommand)DefinitionRegistry.removeFirst(removed);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.as(" + ')');
        }
    }

    /**
     * Instance twin of unlinkEntries: unlinks every queued entry. If the queue is non-empty, seed
     * must be 0.
     */
    void sweepActive(byte seed) {
        try {
            for (SceneEntry
                    node = (SceneEntry)entryQueue.first(); null != node; node = (SceneEntry)entryQueue.next()) {
                if (seed != 0) {
                    throw new IllegalStateException();
                }
                node.unlink();
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ao(" + ')');
        }
    }

    DrawCommand takeActiveShort(short param) {
        try {
            return (DrawCommand)DefinitionRegistry.removeFirst(active);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "pb.ap(" + ')');
        }
    }
}
