package unnamed;

/** Finds the member of a fixed value set by its number. */
public class EnumLookup {

    /** The first of {@code values} whose number is {@code id}, or null. */
    public static Indexed find(Indexed[] values, int id, int guard) {
        for (Indexed value : values) {
            if (value.getValueFor(0) == id) {
                return value;
            }
        }
        return null;
    }
}
