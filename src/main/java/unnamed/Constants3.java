/*
 * Holds shared int and byte constants; constructing it always throws an Error.
 */
package unnamed;

public final class Constants3 {
	public static final int VERSION_TWO = 2;
	static final byte ZERO_BYTE = 0;
	public static final int CODE_87 = 87;

	Constants3() throws Throwable {
		throw new Error();
	}
}
