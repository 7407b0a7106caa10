/*
 * Holds shared integer codes and a static flag, and its constructor always throws. CODE_FOUR is
 * the request kind that AsyncLoader treats as a URL stream.
 */
package unnamed;

public class Constants2 {


    public static final int CODE_THREE = 3;
    public static final int CODE_FOURTEEN = 14;
    public static final int CODE_TEN = 10;
    public static final int CODE_SEVEN = 7;
    static boolean enabled;
	public static final int CODE_FOUR = 4;
	public static final int CODE_FIVE = 5;

	Constants2() throws Throwable {
		throw new Error();
	}
}
