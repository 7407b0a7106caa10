package unnamed;

/**
 * The layout kinds of a PackedState record, known by the code that the record's flag byte holds in
 * bits 3 to 5; {@code code} is stored multiplied and read with -873516527.
 */
public class KindType implements Indexed {
    public static final KindType BASIC = new KindType(0);
    public static final KindType EXTENDED = new KindType(1);
    public static final KindType STANDARD = new KindType(2);
    public static final KindType SPECIAL = new KindType(3);

    public final int code;

    KindType(int code) {
        this.code = code * -1999241487;
    }

    @Override
    public int getValueFor(int unused) {
        return code * -873516527;
    }
}
