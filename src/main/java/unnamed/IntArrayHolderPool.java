package unnamed;

/** Reuses IntArrayHolders: obtain takes one from the pool or makes one, release gives it back. */
public class IntArrayHolderPool {
    static final IntArrayHolder[] pool = new IntArrayHolder[16];
    static int count;

    public static synchronized IntArrayHolder obtain(int guard) {
        if (count == 0) {
            return new IntArrayHolder();
        }
        IntArrayHolder holder = pool[--count];
        pool[count] = null;
        return holder;
    }

    static synchronized void give(IntArrayHolder holder) {
        if (count < pool.length) {
            pool[count++] = holder;
        }
    }
}
