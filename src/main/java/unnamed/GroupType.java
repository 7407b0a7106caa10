package unnamed;

/** The two groups of a PackedState record, known by the number that its flag byte holds in bits 0 to 2. */
public class GroupType implements Indexed {
    public static final GroupType DEFAULT = new GroupType(0);
    public static final GroupType ALTERNATE = new GroupType(1);

    final int id;

    GroupType(int id) {
        this.id = id;
    }

    @Override
    public int getValueFor(int unused) {
        return id;
    }
}
