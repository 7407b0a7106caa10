package unnamed;

/** How a filled rectangle component is painted. {@link #id} is stored multiplied. */
public class FillMode {

    public static final FillMode SOLID = new FillMode(0);
    public static final FillMode GRADIENT = new FillMode(1);
    public static final FillMode GRADIENT_ALPHA = new FillMode(2);

    public final int id;

    FillMode(int id) {
        this.id = id * -1235509181;
    }

    public int getIndex() {
        return this.id * 518892651;
    }
}
