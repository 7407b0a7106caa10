package unnamed;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

/**
 * A menu entry as the host sees it (client.getMenuEntries): a copy of one entry of a MenuActions,
 * its option, target, opcode and arguments. Entries handed back (client.setMenuEntries) become
 * the menu, in their order.
 */
public class MenuRow implements MenuEntry {
    final String option;
    final String target;
    final int opcode;
    final int identifier;
    final int param0;
    final int param1;
    final int param2;
    final boolean forceLeftClick;
    final int itemOp;

    MenuRow(MenuActions menu, int index) {
        this.option = menu.options[index];
        this.target = menu.targets[index];
        this.opcode = menu.opcodes[index];
        this.identifier = menu.args0[index];
        this.param0 = menu.args1[index];
        this.param1 = menu.args2[index];
        this.param2 = menu.args3[index];
        this.forceLeftClick = menu.forceLeftClick[index];
        this.itemOp = menu.itemOps[index];
    }

    /** The entries of menu, the bottom one first. */
    static MenuRow[] entriesOf(MenuActions menu) {
        MenuRow[] rows = new MenuRow[menu.count];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new MenuRow(menu, i);
        }
        return rows;
    }

    /** Makes entries the menu; an entry that is not a MenuRow keeps what the interface tells of it. */
    static void apply(MenuActions menu, MenuEntry[] entries) {
        menu.count = 0;
        for (MenuEntry entry : entries) {
            if (entry instanceof MenuRow) {
                MenuRow row = (MenuRow) entry;
                MenuActions.addAction(menu, row.option, row.target, row.opcode, row.identifier, row.param0, row.param1, row.param2,
                        row.forceLeftClick, row.itemOp, 0);
            } else {
                MenuActions.addAction(menu, entry.getOption(), entry.getTarget(), entry.getType().getId(), entry.getIdentifier(),
                        entry.getParam0(), entry.getParam1(), -1, entry.isForceLeftClick(), -1, 0);
            }
        }
    }

    @Override
    public String getOption() {
        return option;
    }

    @Override
    public String getTarget() {
        return target;
    }

    /** The kind of the opcode, a low-ranked option's (GameMenu.LOW_PRIORITY) as its own. */
    @Override
    public MenuAction getType() {
        return MenuAction.of(opcode >= GameMenu.LOW_PRIORITY ? opcode - GameMenu.LOW_PRIORITY : opcode);
    }

    @Override
    public int getIdentifier() {
        return identifier;
    }

    @Override
    public int getParam0() {
        return param0;
    }

    @Override
    public int getParam1() {
        return param1;
    }

    @Override
    public boolean isForceLeftClick() {
        return forceLeftClick;
    }
}
