package unnamed;

/**
 * Holder of relocated statics.
 */
public class ScriptFactory {

    /** Centre z of the view box that StringOpcode.setViewBounds sets; stored times -152958837. */
    static int centerZ;

    /** Gives the event that builder makes the script depth its handler runs at; returns builder. */
    static LabelBuilder create(LabelBuilder builder, int depth, byte guard) {
        builder.command.depth = depth;
        return builder;
    }
}
