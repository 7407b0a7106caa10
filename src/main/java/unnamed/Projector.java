package unnamed;

/** The projection that DepthComparator's depth order belongs to; it holds no state of its own yet. */
public class Projector {
}
