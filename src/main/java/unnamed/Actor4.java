package unnamed;

/**
 * An item definition: file id of group 10 of the config archive.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: string name (the game's string format, ended by a 0 byte);</li>
 * <li>2: no operand; the item stacks (stackable 1);</li>
 * <li>3: u8 team, given to a player who wears the item (0 for none);</li>
 * <li>4: no operand; marked;</li>
 * <li>5: no operand; listed.</li>
 * </ul>
 * Absent opcodes leave: no name, not stackable, team 0, neither marked nor listed.
 */
public class Actor4 {

    /** Decoded items by id. */
    static final SizedCache primary = new SizedCache(64);

    /** Item models, and item sprites, by key; cleared with the definitions. */
    static final SizedCache secondary = new SizedCache(50);
    static final SizedCache tertiary = new SizedCache(200);

    String name;

    /** 1 when the item stacks, else 0; stored times 1417301639. */
    public int stackable;

    /** Team of a player who wears the item; stored times 88661123. */
    public int team;

    public boolean marked;

    public boolean listed;

    /** The item's parameters by key (Integer or String values), or null when it has none. */
    java.util.Map<Integer, Object> table;

    Actor4(Buffer buffer, int id) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            this.decode(buffer, opcode);
        }
    }

    void decode(Buffer buffer, int opcode) {
        if (opcode == 1) {
            this.name = buffer.readString((byte) 6);
        } else if (opcode == 2) {
            this.stackable = 1 * 1417301639;
        } else if (opcode == 3) {
            this.team = buffer.readUnsignedByte() * 88661123;
        } else if (opcode == 4) {
            this.marked = true;
        } else if (opcode == 5) {
            this.listed = true;
        }
    }

    public static String getName(Actor4 item, int guard) {
        return item.name;
    }
}
