package unnamed;

/**
 * A player's composition: what is worn or shown in each of the 12 equipment slots (0 nothing,
 * 256 + n body kit n, 2048 + n item n), the body kits behind worn items, the colour index of each
 * of the five recolourable parts (into PlayerColors.recolorTable), the customisations of worn
 * items, the gender, and the NPC the player looks like (-1 for none). The appearance update fills
 * it; the character designer changes it and sends it back.
 */
public class IconResolver {

    /** Equipment slot values as described above. */
    int[] equipment = new int[12];
    /** Body kit of each slot that a worn item covers, 0 for none. */
    int[] bodyKits = new int[12];
    ItemCustomization[] customizations;
    /** Whether the update marked the customisations as complete (bit 15 of their mask). */
    boolean customizationsComplete;
    int[] colors = new int[5];
    /** 0 male, 1 female. */
    int gender;
    int npcId = -1;
    /** The byte that ends the appearance update. */
    byte trailing;
    /** Key of the current composition, for model caches; changes with every update. */
    long hash;

    /** Takes the composition an appearance update carries. */
    public void update(int[] bodyKits, int[] equipment, ItemCustomization[] customizations, boolean complete, int[] colors,
            byte gender, int npcId, byte trailing, byte guard) {
        this.bodyKits = bodyKits;
        this.equipment = equipment;
        this.customizations = customizations;
        this.customizationsComplete = complete;
        this.colors = colors;
        this.gender = gender;
        this.npcId = npcId;
        this.trailing = trailing;
        computeHash();
    }

    void computeHash() {
        long key = npcId + 1;
        for (int value : equipment) {
            key = key * 31 + value;
        }
        for (int value : colors) {
            key = key * 31 + value;
        }
        this.hash = key * 2 + gender;
    }

    /** Moves colour part forward or back through its row of PlayerColors.recolorTable. */
    public void cycleColour(int part, boolean forward, int guard) {
        int count = PlayerColors.recolorTable[part].length;
        colors[part] = (colors[part] + (forward ? 1 : count - 1)) % count;
        computeHash();
    }

    /** Sets the gender (0 male, 1 female). */
    public void setMode(int gender, int guard) {
        this.gender = gender;
        computeHash();
    }

    /**
     * Writes the composition for the server: u8 gender, 12 × u16 equipment slot values, 5 × u8
     * colour indices.
     */
    public void writeTo(Buffer buffer, int guard) {
        buffer.writeByte(gender, 0);
        for (int value : equipment) {
            buffer.writeShort(value, 0);
        }
        for (int value : colors) {
            buffer.writeByte(value, 0);
        }
    }
}
