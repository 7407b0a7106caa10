package unnamed;

/** Two values, as a span (start and end) or a position (x and y). */
public class IntPair {
    public final Object first;
    public final Object second;

    public IntPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
