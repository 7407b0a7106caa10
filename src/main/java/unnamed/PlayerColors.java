package unnamed;

/**
 * The colours a player may pick for each of the five recolourable parts of the body (hair, torso,
 * legs, feet, skin), as 16-bit HSL values (6 bits hue, 3 saturation, 7 lightness). Each part has
 * 16 hues, evenly spaced around the colour wheel; the appearance update sends an index into its
 * part's row.
 */
public class PlayerColors {

    static final short[][] recolorTable = new short[5][16];

    static {
        for (int part = 0; part < recolorTable.length; part++) {
            for (int i = 0; i < recolorTable[part].length; i++) {
                recolorTable[part][i] = (short) (i * 4 << 10 | 4 << 7 | 64);
            }
        }
    }
}
