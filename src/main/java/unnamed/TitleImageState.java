package unnamed;

/** Whether the title screen's images are loaded; ModeType.clearCaches drops them and clears it. */
public final class TitleImageState {

    static boolean ready;

    private TitleImageState() {
    }
}
