package unnamed;

/**
 * A script canvas: the int values that scripts read from it by index.
 */
public class Canvas2 {

    /** The values by index. */
    int[] values;
}
