package unnamed;

/**
 * A device option that client scripts read and set by number: 1 remember login, 2 mute, 3 mute
 * effects, 4 mouse speed, 5 random offset, 6 scroll speed, 7 brightness, 8 shadows. NONE stands
 * for no option. {@link #id} is stored multiplied.
 */
public class ChildUpdater implements Indexed {

    static final ChildUpdater NONE = new ChildUpdater(0);
    static final ChildUpdater REMEMBER_LOGIN = new ChildUpdater(1);
    static final ChildUpdater MUTE = new ChildUpdater(2);
    static final ChildUpdater MUTE_EFFECTS = new ChildUpdater(3);
    static final ChildUpdater MOUSE_SPEED = new ChildUpdater(4);
    static final ChildUpdater RANDOM_OFFSET = new ChildUpdater(5);
    static final ChildUpdater SCROLL_SPEED = new ChildUpdater(6);
    /** Brightness, which the older opcodes 3181 and 3182 address directly. */
    static final ChildUpdater SHORTCUT = new ChildUpdater(7);
    static final ChildUpdater SHADOWS = new ChildUpdater(8);

    final int id;

    ChildUpdater(int id) {
        this.id = id * -481325219;
    }

    static ChildUpdater[] values() {
        return new ChildUpdater[]{NONE, REMEMBER_LOGIN, MUTE, MUTE_EFFECTS, MOUSE_SPEED, RANDOM_OFFSET, SCROLL_SPEED, SHORTCUT, SHADOWS};
    }

    @Override
    public int getId(int guard) {
        return this.id * -768983819;
    }

    @Override
    public String toString() {
        return Integer.toString(this.id * -768983819);
    }

    /** Records, for a world entity of the group updated this tick, whether the local player can reach it. */
    static void update(WorldView group, ChildComponent child, boolean reachable, int guard) {
        child.reachable = reachable;
    }
}
