package unnamed;

/**
 * A colour tint that faces are drawn with: the target hue, saturation and lightness, and how
 * far (1..127) colours move towards it. An amount of 0 or less means no tint.
 */
public class ColorTint {
    public byte hue;
    public byte saturation;
    public byte brightness;
    public byte amount;

    /** Sets the tint towards hue, saturation and brightness by amount. */
    public void set(byte hue, byte saturation, byte brightness, byte amount) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.amount = amount;
    }

    /** Removes the tint. */
    public static void reset(ColorTint state) {
        state.hue = 0;
        state.saturation = 0;
        state.brightness = 0;
        state.amount = 0;
    }

    /** Sets the tint towards colour (16-bit HSL: 6 bits hue, 3 saturation, 7 lightness) by amount (0..127). */
    public void update(int colour, int amount, byte guard) {
        set((byte) (colour >> 10 & 63), (byte) (colour >> 7 & 7), (byte) (colour & 127), (byte) Math.max(0, Math.min(127, amount)));
    }
}
