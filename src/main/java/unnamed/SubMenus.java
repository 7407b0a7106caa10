package unnamed;

/** The sub-menus of the open menu: entry i of the main menu may open menus[i]. */
public class SubMenus {
    /** Sub-menu of each main-menu entry, created when its first entry is added. */
    final MenuActions[] menus = new MenuActions[MenuActions.CAPACITY];
}
