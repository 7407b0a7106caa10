package unnamed;

/**
 * A client script as loaded from the script archive, kept in {@link #cache} by script id; the
 * opcode handlers receive the running script. {@link #strings} holds its string operands by
 * instruction.
 */
public class ScriptContext extends Node2 {

    /** Loaded scripts by id. */
    static LinkUtil cache = new LinkUtil(128);
    /** Stored multiplied; written by their owners. */
    static int scale;
    static int absHalfZ;

    String[] strings;
    /** The script's instructions in order; Dispatcher runs them. */
    int[] opcodes;

    ScriptContext() {
    }
}
