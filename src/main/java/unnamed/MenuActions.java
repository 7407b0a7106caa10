package unnamed;

/**
 * A list of menu entries, in the order they were added: per entry its option and target text, its
 * action opcode, four action arguments, whether it is forced to the left click, and the item
 * operation it stands for. At most {@link #CAPACITY} entries are kept.
 */
public class MenuActions {

    static final int CAPACITY = 500;

    /** Set for a menu that opens from another menu's entry. */
    final boolean subMenu;
    public int count;
    public final String[] options = new String[CAPACITY];
    public final String[] targets = new String[CAPACITY];
    public final int[] opcodes = new int[CAPACITY];
    public final int[] args0 = new int[CAPACITY];
    public final int[] args1 = new int[CAPACITY];
    public final int[] args2 = new int[CAPACITY];
    public final int[] args3 = new int[CAPACITY];
    public final boolean[] forceLeftClick = new boolean[CAPACITY];
    public final int[] itemOps = new int[CAPACITY];

    public MenuActions(boolean subMenu) {
        this.subMenu = subMenu;
    }

    /** Appends an entry and returns its index, or -1 when the menu is full. */
    public static int addAction(MenuActions menu, String option, String target, int opcode, int arg0, int arg1, int arg2, int arg3, boolean forceLeftClick, int itemOp, int guard) {
        if (menu.count >= CAPACITY) {
            return -1;
        }
        int index = menu.count++;
        menu.options[index] = option;
        menu.targets[index] = target;
        menu.opcodes[index] = opcode;
        menu.args0[index] = arg0;
        menu.args1[index] = arg1;
        menu.args2[index] = arg2;
        menu.args3[index] = arg3;
        menu.forceLeftClick[index] = forceLeftClick;
        menu.itemOps[index] = itemOp;
        return index;
    }
}
