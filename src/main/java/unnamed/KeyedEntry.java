package unnamed;

/** An entry ordered by a long key, stored times 2918535612487376963. */
public class KeyedEntry {
    public long key;
}
