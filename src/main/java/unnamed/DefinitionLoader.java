package unnamed;

/** Looks up floor definitions by id for the world-map tile painters. */
public interface DefinitionLoader {
    Settings2 getDefinition(int id, int guard);

    Settings2 lookupDefinition(int id);
}
