package unnamed;

/**
 * Notes when the friend or ignore list last changed, so that interfaces showing them redraw, and
 * makes friends-chat members look their friend and ignore state up again.
 */
public class SocialRefresher {

    /** Engine cycle of the last change; plain. */
    int changeCycle;

    /**
     * Records a change of the lists at the current cycle.
     */
    public void refresh(int guard) {
        this.changeCycle = client.cycle * -697530639;
        Group.update(guard);
    }

    /**
     * Same as refresh; used where the change must show at once.
     */
    public void refreshNow(int guard) {
        this.refresh(guard);
    }
}
