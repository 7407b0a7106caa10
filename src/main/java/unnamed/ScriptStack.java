package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * The script engine's operand stacks. The int stack pointer {@link #intStackSize}, the object
 * (string) stack pointer {@link #objectStackSize} and the long stack pointer are stored multiplied:
 * a push steps them by 818837815, -1540699919 and 1907375409 respectively, and callers read them
 * with -942895993, 2113087505 and 1364196305.
 */
public class ScriptStack {

    /** Capacity of each stack. */
    static final int SIZE = 1000;

    public static int[] intStack = new int[SIZE];
    public static int intStackSize;
    /** String and other object operands. */
    public static Object[] objectStack = new Object[SIZE];
    public static int objectStackSize;
    public static long[] longStack = new long[SIZE];
    public static int longStackSize;
    /** Depth of nested script invocations. */
    public static int scriptDepth;
    /** The value that opcode 13337 pushes. */
    public static int value;
    /** Component search results that the component-query opcodes walk. */
    public static ComponentQueue queue = new ComponentQueue();
    /** Menu-op records that scripts queued for the current tick. */
    public static ArrayList<Bounds2> queuedBounds = new ArrayList<>();

    ScriptStack() {
    }

    /** A new, already seeded, strong random source. */
    public static SecureRandom createSecureRandom(byte guard) {
        SecureRandom random = new SecureRandom();
        random.nextInt();
        return random;
    }
}
