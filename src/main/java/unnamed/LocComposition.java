package unnamed;

/**
 * The ops of one placed location as its world view overrides them: per op index, a text that
 * replaces the definition's (null keeps it) and whether the op is hidden.
 */
public class LocComposition {
    String[] opOverrides;
    boolean[] opHidden;

    /** False only for an op that the override hides. */
    public boolean isOpShown(int index) {
        return this.opHidden == null || index < 0 || index >= this.opHidden.length || !this.opHidden[index];
    }

    /** The text that replaces op index, or null. */
    public String getOpOverride(int index) {
        if (this.opOverrides == null || index < 0 || index >= this.opOverrides.length) {
            return null;
        }
        return this.opOverrides[index];
    }
}
