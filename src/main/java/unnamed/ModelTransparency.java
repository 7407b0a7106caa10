package unnamed;

/**
 * Fades a whole model: its faces are drawn at least as transparent as alpha (0 opaque, 255
 * clear), on top of their own transparency.
 */
public final class ModelTransparency {

    private ModelTransparency() {
    }

    public static void apply(Model model, byte alpha) {
        model.transparency = alpha;
    }
}
