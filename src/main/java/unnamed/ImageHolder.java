/*
 * Holds a shared AWT Image and a shared Font as static fields, next to a few constants; it cannot
 * be instantiated.
 */
package unnamed;

import java.awt.Image;

public class ImageHolder {

    static final int FLAG_ONE_A = 1;
    static final int BITS_24 = 24;
    public static final int SIZE_90 = 90;
    public static Font sharedFont;

    static Image image;
    public static final int FLAG_TWO = 2;
    ImageHolder() throws Throwable {
        throw new Error();
    }
}
