package unnamed;

/**
 * Lighting and camera maths of the 3D view; Mode and SequenceKeyComparator take an instance as an
 * argument.
 */
public class LightMath {

    /**
     * How far the camera stands from its focal point at pitch (16384 units a turn): 600 units
     * when looking level, 3 more for every step of 8 pitch units, so a steeper view looks from
     * further away.
     */
    static int fromPitch(int pitch, byte guard) {
        return 600 + 3 * ((pitch & 16383) >> 3);
    }

    /** Same distance as fromPitch, for the camera-distance table. */
    static int lookup(int pitch, byte guard) {
        return fromPitch(pitch, guard);
    }
}
