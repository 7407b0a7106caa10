package unnamed;

/**
 * Told when a frame of a sequence that carries spawn options is reached: entry is the sequence
 * and version the option list to roll from.
 */
public interface SpawnListener {

    void spawnLoot(Animation2 entry, int version);

    void spawnLootChecked(Animation2 entry, int version, int guard);

    void spawnLootAlt(Animation2 entry, int version);

    void spawnLootDefault(Animation2 entry, int version);

    void spawnLootOnce(Animation2 entry, int version);

    void spawnLootSimple(Animation2 entry, int version);
}
