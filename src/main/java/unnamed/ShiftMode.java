package unnamed;

/**
 * The modes of a PackedState record, known by the number that the record stores: NORMAL 0,
 * SHIFTED 1, REVERSED 2, MIXED 3.
 */
public class ShiftMode implements Indexed {
    public static final ShiftMode NORMAL = new ShiftMode(0);
    public static final ShiftMode SHIFTED = new ShiftMode(1);
    public static final ShiftMode REVERSED = new ShiftMode(2);
    public static final ShiftMode MIXED = new ShiftMode(3);

    final int id;

    ShiftMode(int id) {
        this.id = id;
    }

    @Override
    public int getValueFor(int unused) {
        return id;
    }
}
