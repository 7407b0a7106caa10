package unnamed;

/** Copies parts of arrays. */
public final class ArraySlicer {

    private ArraySlicer() {
    }

    /** A copy of the length values of array starting at index start. */
    static int[] slice(int[] array, int length, int start, byte guard) {
        return java.util.Arrays.copyOfRange(array, start, start + length);
    }
}
