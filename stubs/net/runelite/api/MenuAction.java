// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The kind of a menu entry: the client's opcode of the entry. */
public enum MenuAction {
    NPC_FIRST_OPTION(9),
    NPC_SECOND_OPTION(10),
    NPC_THIRD_OPTION(11),
    NPC_FOURTH_OPTION(12),
    NPC_FIFTH_OPTION(13),
    CC_OP(57),
    CANCEL(1006),
    UNKNOWN(-1);

    private final int id;

    MenuAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The kind with opcode id, or UNKNOWN. */
    public static MenuAction of(int id) {
        for (MenuAction action : values()) {
            if (action.id == id) {
                return action;
            }
        }
        return UNKNOWN;
    }
}
