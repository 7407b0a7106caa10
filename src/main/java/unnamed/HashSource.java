package unnamed;

/** Something that checks hashes: the proof-of-work verifier. */
public interface HashSource {

    /** Reports an error message (see PlayerGroup.sendWrapped) on the standard error stream. */
    static void submit(String message, byte guard) {
        System.err.println(message);
    }
}
