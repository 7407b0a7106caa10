package unnamed;

/** The digits of base-37 names: 0 is '_', 1 to 26 are 'a' to 'z', 27 to 36 are '0' to '9'. */
public class Base37Alphabet {
    public static final char[] characters = "_abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
}
