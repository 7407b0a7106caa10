package unnamed;

/**
 * A set of slots that can be walked in id order.
 */
public interface Cache extends Iterable {
}
