package unnamed;

/**
 * A link of a chain of sources: it reads from current, which falls back to its parent's owner's
 * source when the link is reset, and holds a pending source not yet taken.
 */
public class SourceLink {

    SourceLink parent;
    /** The link that owns this one's parent side. */
    SourceLink owner;
    Object source;
    Object current;
    Object pending;
}
