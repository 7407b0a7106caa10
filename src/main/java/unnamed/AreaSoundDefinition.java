package unnamed;

/**
 * The sounds of an area: the looping sounds of its tile slots, its randomly repeating sounds and
 * how they fade.
 */
public class AreaSoundDefinition {

    final int id;
    /** Sound id of each tile slot, at most 8. */
    final int[] tileSounds;
    /** The randomly repeating sounds, at most 8. */
    final RandomAreaSound[] randomSounds;
    final SoundFade fade;

    /** Decoded areas by id (FlagComparator.loadEntry). */
    static final SizedCache cache = new SizedCache(64);

    /**
     * Decodes the area id from file id of group 15 of the config archive: u8 n, then n × u16 tile
     * sound ids; u8 m, then m random sounds, each u16 shortest delay, u16 longest delay, u8 k and
     * k × u16 sound ids; then u16 fade-in time, u16 fade-in delay, u16 fade-out time, u16 fade-out
     * delay. An empty file gives an area with no sounds and no fades.
     */
    AreaSoundDefinition(Buffer buffer, int id) {
        this.id = id;
        boolean empty = buffer.data.length == 0;
        int tileCount = empty ? 0 : buffer.readUnsignedByte();
        this.tileSounds = new int[tileCount];
        for (int i = 0; i < tileCount; i++) {
            this.tileSounds[i] = Buffer.readUnsignedShortStatic(buffer, 0);
        }
        int randomCount = empty ? 0 : buffer.readUnsignedByte();
        this.randomSounds = new RandomAreaSound[randomCount];
        for (int i = 0; i < randomCount; i++) {
            int minDelay = Buffer.readUnsignedShortStatic(buffer, 0);
            int maxDelay = Buffer.readUnsignedShortStatic(buffer, 0);
            int[] values = new int[buffer.readUnsignedByte()];
            for (int j = 0; j < values.length; j++) {
                values[j] = Buffer.readUnsignedShortStatic(buffer, 0);
            }
            this.randomSounds[i] = new RandomAreaSound(minDelay, maxDelay, values);
        }
        this.fade = empty ? new SoundFade(0, 0, 0, 0)
                : new SoundFade(Buffer.readUnsignedShortStatic(buffer, 0), Buffer.readUnsignedShortStatic(buffer, 0),
                        Buffer.readUnsignedShortStatic(buffer, 0), Buffer.readUnsignedShortStatic(buffer, 0));
    }

    AreaSoundDefinition(int id, int[] tileSounds, RandomAreaSound[] randomSounds, SoundFade fade) {
        this.id = id;
        this.tileSounds = tileSounds;
        this.randomSounds = randomSounds;
        this.fade = fade;
    }

    static int length(AreaSoundDefinition area, int guard) {
        return area.tileSounds.length;
    }

    static int hashOf(AreaSoundDefinition area, int guard) {
        return area.id;
    }

    int getCount(int guard) {
        return this.randomSounds.length;
    }

    int getEntityId(int index, byte guard) {
        return this.tileSounds[index];
    }

    RandomAreaSound getEntry(int index, int guard) {
        return this.randomSounds[index];
    }

    SoundFade getSource(byte guard) {
        return this.fade;
    }

    /** The smallest power of two that is at least count (1 for count 0 or less): a hash table size. */
    static int tableSize(int count, int guard) {
        int size = 1;
        while (size < count) {
            size <<= 1;
        }
        return size;
    }
}
