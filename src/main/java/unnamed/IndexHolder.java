package unnamed;

/** Two parallel arrays: an int value and a short flag per index. */
public class IndexHolder {
    public int[] values;
    public short[] flags;

    public IndexHolder(int size) {
        this.values = new int[size];
        this.flags = new short[size];
    }
}
