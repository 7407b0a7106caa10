package unnamed;

/** Size of the game canvas as last laid out. */
public class GameCanvas {
    /** Width; read ×-2046872825, stored ×-159790409. */
    public static int width;
    /** Height; read ×926144533, stored ×1838495549. */
    public static int height;

    /** Records the canvas size. */
    static void setSize(int w, int h) {
        width = w * -159790409;
        height = h * 1838495549;
    }
}
