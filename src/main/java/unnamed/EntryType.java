/*
 * Holds one shared instance for each of fifteen entry types, numbered 0 to 14, each built once
 * when the class loads and told apart by its number.
 */
package unnamed;

/** A fixed set of fifteen entry types, numbered 0 to 14. */
public class EntryType {

    public static final EntryType TYPE_0 = new EntryType(0);
    public static final EntryType TYPE_1 = new EntryType(1);
    public static final EntryType TYPE_2 = new EntryType(2);
    public static final EntryType TYPE_3 = new EntryType(3);
    public static final EntryType TYPE_4 = new EntryType(4);
    public static final EntryType TYPE_5 = new EntryType(5);
    public static final EntryType TYPE_6 = new EntryType(6);
    public static final EntryType TYPE_7 = new EntryType(7);
    public static final EntryType TYPE_8 = new EntryType(8);
    public static final EntryType TYPE_9 = new EntryType(9);
    public static final EntryType TYPE_10 = new EntryType(10);
    public static final EntryType TYPE_11 = new EntryType(11);
    public static final EntryType TYPE_12 = new EntryType(12);
    public static final EntryType TYPE_13 = new EntryType(13);
    public static final EntryType TYPE_14 = new EntryType(14);

    /**
     * The type's number, 0 to 14 for the shared instances, fixed by the package-private
     * constructor.
     */
    final int id;

    EntryType(int id) {
        this.id = id;
    }
}
