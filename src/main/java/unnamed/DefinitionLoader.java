package unnamed;

/** Looks up floor definitions by id for the world-map tile painters. */
public interface DefinitionLoader {
    FloorDefinition getDefinition(int id, int guard);

    FloorDefinition lookupDefinition(int id);
}
