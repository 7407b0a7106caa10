package unnamed;

/**
 * A client script as loaded from the script archive, kept in {@link #cache} by script id; the
 * opcode handlers receive the running script. {@link #strings} holds its string operands by
 * instruction.
 */
public class ScriptContext extends KeyedNode {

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

    /**
     * Decodes a script file: u16 instruction count n, then n instructions, each a u16 opcode
     * followed by its string operand (0-terminated; empty when the instruction has none).
     */
    static ScriptContext decode(byte[] data, int guard) {
        Buffer buffer = new Buffer(data);
        ScriptContext script = new ScriptContext();
        int count = Buffer.readUnsignedShortStatic(buffer, 0);
        script.opcodes = new int[count];
        script.strings = new String[count];
        for (int i = 0; i < count; i++) {
            script.opcodes[i] = Buffer.readUnsignedShortStatic(buffer, 0);
            script.strings[i] = buffer.readString((byte) 6);
        }
        return script;
    }
}
