/*
 * Shared static state: a last-seen int, a shared ResourceGroup and two constants.
 */
package unnamed;

public class Globals {

    static int lastValue;
    public static final int DEFAULT_LEVEL = 9;
    public static final int MAX_TICKS = 1000000;
    static ResourceGroup sharedUi;

    Globals() throws Throwable {
        throw new Error();
    }
}
