package unnamed;

/** Looks up floor definitions by id for the world-map tile painters. */
public interface DefinitionLoader {
    ConfigSettings getDefinition(int id, int guard);

    ConfigSettings lookupDefinition(int id);
}
