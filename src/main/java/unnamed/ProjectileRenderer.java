package unnamed;

/**
 * Shared statics: a ranked list of keys with their scores (count entries, plus one spare slot that
 * the sort compares against), the drawing switch, and a scratch vector with its ready flag.
 */
public class ProjectileRenderer {
    /** Number of ranked entries, stored times 818449879. */
    public static int count;
    public static long[] keys = new long[101];
    public static int[] scores = new int[101];
    public static boolean enabled = true;
    public static Vector3 vector = new Vector3();
    public static boolean ready;
}
