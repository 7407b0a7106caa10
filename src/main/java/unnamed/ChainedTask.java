package unnamed;

/**
 * A named step of a chain of work that the client advances a little each cycle; advance reports
 * true once the step is finished. Each task keeps the task it follows.
 */
public abstract class ChainedTask {
    /** The task this one follows, or null. */
    public final ChainedTask parent;
    public String name;
    /** Set once the task has finished. */
    public boolean done;

    protected ChainedTask(ChainedTask parent) {
        this.parent = parent;
    }

    /** Runs one cycle of the task; true once it is finished. */
    public abstract boolean advance(int guard);

    public abstract boolean step();

    public abstract boolean ready();
}
