package unnamed;

/**
 * Told when a frame of a sequence that carries spawn options is reached: entry is the sequence
 * and version the option list to roll from.
 */
public interface SpawnListener {

    void spawnLoot(SequenceDefinition entry, int version);

    void spawnLootChecked(SequenceDefinition entry, int version, int guard);

    void spawnLootAlt(SequenceDefinition entry, int version);

    void spawnLootDefault(SequenceDefinition entry, int version);

    void spawnLootOnce(SequenceDefinition entry, int version);

    void spawnLootSimple(SequenceDefinition entry, int version);
}
