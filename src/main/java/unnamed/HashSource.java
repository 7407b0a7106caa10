package unnamed;

/** Something that checks hashes: the proof-of-work verifier. */
public interface HashSource {
}
