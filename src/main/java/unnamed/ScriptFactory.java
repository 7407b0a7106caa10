package unnamed;

/**
 * Holder of relocated statics.
 */
public class ScriptFactory {

    /** Centre z of the view box that StringOpcode.setViewBounds sets; stored times -152958837. */
    static int centerZ;
}
