package unnamed;

/** The five slot types that ItemLayerRenderer.getSlotTypes lists, known by their numbers 0 to 4. */
public class SlotType implements Indexed {
    public static final SlotType FIRST = new SlotType(0);
    public static final SlotType SECOND = new SlotType(1);
    public static final SlotType THIRD = new SlotType(2);
    public static final SlotType FOURTH = new SlotType(3);
    public static final SlotType FIFTH = new SlotType(4);

    final int id;

    SlotType(int id) {
        this.id = id;
    }

    @Override
    public int getId(int arg) {
        return id;
    }
}
