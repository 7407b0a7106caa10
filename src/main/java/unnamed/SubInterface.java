package unnamed;

/**
 * An interface opened inside a component (a sub-interface). It is kept in
 * ClientState.shortCache under the id of the component that hosts it; id is the opened
 * interface, mode how it was opened.
 */
public class SubInterface extends KeyedNode {
    /** The opened interface; stored multiplied (read with -130465659). */
    public int id;
    /** How the interface was opened; stored multiplied (read with -1160486069). */
    public int mode;

    public int getId() {
        return this.id * -130465659;
    }

    public int getModalMode() {
        return this.mode * -1160486069;
    }
}
