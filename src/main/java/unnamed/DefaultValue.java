package unnamed;

/**
 * A looked-up yes/no state that may not have been looked up yet.
 */
public final class DefaultValue {

    public static final DefaultValue TRUE = new DefaultValue();
    public static final DefaultValue FALSE = new DefaultValue();
    /** Not looked up yet. */
    public static final DefaultValue UNSET = new DefaultValue();

    private DefaultValue() {
    }
}
