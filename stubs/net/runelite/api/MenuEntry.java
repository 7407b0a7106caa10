// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An entry of the right-click menu. */
public interface MenuEntry {
    String getOption();
    String getTarget();
    /** The entry's opcode as a kind. */
    MenuAction getType();
    /** The entry's first argument (an NPC's slot, a component's option ...). */
    int getIdentifier();
    int getParam0();
    int getParam1();
    boolean isForceLeftClick();
}
