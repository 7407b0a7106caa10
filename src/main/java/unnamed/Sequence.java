package unnamed;

/**
 * An arithmetic sequence of offsets: entry i lies at {@code base + i * stride}. {@code link} is the
 * node it hangs from, whose {@code target} is set once the sequence is bound.
 */
public class Sequence {
    public long base;
    public long stride;
    public Sequence link;
    public Object target;
}
