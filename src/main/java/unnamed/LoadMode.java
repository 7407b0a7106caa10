package unnamed;

/** The three load modes of a JSON config, numbered 0 to 2. */
public class LoadMode implements Indexed {
    public static final LoadMode PRIMARY = new LoadMode(0);
    public static final LoadMode SECONDARY = new LoadMode(1);
    public static final LoadMode TERTIARY = new LoadMode(2);

    final int id;

    LoadMode(int id) {
        this.id = id;
    }

    @Override
    public int getValue(int arg) {
        return this.id;
    }
}
