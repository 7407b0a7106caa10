package unnamed;

/**
 * Lighting and camera maths of the 3D view; Mode and SequenceKeyComparator take an instance as an
 * argument.
 */
public class LightMath {
}
