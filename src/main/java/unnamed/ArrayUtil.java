package unnamed;

/**
 * The sounds of an area: the looping sounds of its tile slots, its randomly repeating sounds and
 * how they fade.
 */
public class ArrayUtil {

    final int id;
    /** Sound id of each tile slot, at most 8. */
    final int[] tileSounds;
    /** The randomly repeating sounds, at most 8. */
    final IntBounds[] randomSounds;
    final SoundFade fade;

    ArrayUtil(int id, int[] tileSounds, IntBounds[] randomSounds, SoundFade fade) {
        this.id = id;
        this.tileSounds = tileSounds;
        this.randomSounds = randomSounds;
        this.fade = fade;
    }

    static int length(ArrayUtil area, int guard) {
        return area.tileSounds.length;
    }

    static int hashOf(ArrayUtil area, int guard) {
        return area.id;
    }

    int getCount(int guard) {
        return this.randomSounds.length;
    }

    int getEntityId(int index, byte guard) {
        return this.tileSounds[index];
    }

    IntBounds getEntry(int index, int guard) {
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
