/*
 * Gathers small static helpers for actors and NPC definitions with a Callable. Its call method,
 * like getDefault, getResult and resultOf, returns whatever ScriptStack.createSecureRandom
 * produces.
 */
package unnamed;

import java.util.concurrent.Callable;

public class Task implements Callable {

    Task() {
    }

    /**
     * Prefers a non-empty nameOverride. Otherwise, when the definition has transforms, it uses the
     * transformed definition, falling back to the base one when the transform yields null, and
     * returns that definition's name.
     */
    public static String resolveName(BaseActor actor) {
        if (!actor.nameOverride.isEmpty()) return actor.nameOverride;

        NpcDefinition entity = actor.definition;

        if (null != entity.transforms) {
            entity = NpcDefinition.transform(entity, (byte) 124);
            if (entity == null) entity = actor.definition;
        }

        return entity.getName((byte) -94);
    }

    /**
     * Returns -1 when entryIds is null or index is at or past its end. A negative index is not
     * checked, so index must not be negative.
     */
    public static int getEntry(NpcDefinition interactable, int index) {
        if (null == interactable.entryIds || index >= interactable.entryIds.length) return -1;
        return interactable.entryIds[index];
    }

    public static LabelBuilder withIndex(LabelBuilder chatLine, int index) {
        if (chatLine == null) chatLine.withTarget(index, index);
        // Stores index multiplied by a constant rather than as given.
        chatLine.index = 605017651 * index;
        return chatLine;
    }

    /**
     * Implementing Callable lets the secure-random creation be handed to an executor and run off
     * the calling thread.
     */
    @Override
    public Object call() {
        try {
            return ScriptStack.createSecureRandom((byte) -23);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "do.call(" + ')');
        }
    }

    public static Object resultOf(Task this_) {
        if (this_ == null) this_.getDefault();
        return ScriptStack.createSecureRandom((byte) 60);
    }

    public Object getDefault() {
        return ScriptStack.createSecureRandom((byte) 81);
    }

    public Object getResult() {
        return ScriptStack.createSecureRandom((byte) -79);
    }
}
