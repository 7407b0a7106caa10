package unnamed;

/** The brightness that world-map colours are drawn with. */
public class ColorSettings {
    static double brightness = 1.0;

    public static double getBrightness() {
        return brightness;
    }

    public static void setBrightness(double value) {
        brightness = value;
    }
}
