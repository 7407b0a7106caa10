package unnamed;

/**
 * An interface resource that ClientPlayer holds a shared reference to.
 */
public class UiResource {
}
