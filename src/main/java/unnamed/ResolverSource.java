package unnamed;

/**
 * An entry of ListenerRegistry.entries: the resolver registered for one effect id.
 */
public class ResolverSource extends KeyedNode {
    /** The effect id this entry was registered for. */
    int fx;
    /** The resolver this entry hands out. */
    InterpolatorResolver resolver;

    /** The resolver of source for effect fx, or null when source is null or holds another effect. */
    static InterpolatorResolver resolve(ResolverSource source, int fx, int guard) {
        if (source == null || source.fx != fx) {
            return null;
        }
        return source.resolver;
    }

    /** The entry registered after this one, or the sentinel of ListenerRegistry.list for the last. */
    KeyedNode linked;
    /** Registration index; stored times 823495209, read times -657608167. */
    int index;
}
