/*
 * Integer constants plus one helper that reads ClientSettings.scrollSpeed through a fixed
 * multiplier. The constructor throws, so the class serves only as a static holder.
 */
package unnamed;

public class FieldValues {

    public static final int VALUE_18 = 18;
    public static final int VALUE_16 = 16;
    public static final int VALUE_MINUS3 = -3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_5B = 5;
    public static final int VALUE_MINUS2 = -2;
    public static final int VALUE_11 = 11;
    public static final int VALUE_MINUS1 = -1;

    public static final int VALUE_32 = 32;
    public static final int VALUE_31 = 31;
    public static final int VALUE_17 = 17;
    public static final int VALUE_57 = 57;
    public static final int VALUE_71 = 71;
    public static final int VALUE_7 = 7;
    static final int LIMIT_202 = 202;
    static final int VALUE_8 = 8;

    public static int getScaledValue(ClientSettings settings) {
        if (settings == null) {
            settings.getSfxVolumeAlt2();
        }
        // The result is scrollSpeed times a fixed int factor. Overflow wraps, so the result need
        // not grow with the stored field.
        return settings.scrollSpeed * -770174905;
    }
    FieldValues() throws Throwable {
        throw new Error();
    }
}
