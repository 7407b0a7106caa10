/*
 * Static helpers that set a ByteBuffer's bitOffset from its position and read a SettingsBlock
 * offset, each through a fixed multiplier. The class itself cannot be instantiated.
 */
package unnamed;

public class BufferUtil {

    public static final int FLAG_ONE = 1;
    public static final int FLAG_THREE = 3;

    static final int LIMIT_29 = 29;


    static final int LIMIT_114 = 114;

    static String label;


    public static void resetEnd(ByteBuffer buf) {
        // bitOffset is not assigned position directly but position times a fixed factor, with int
        // overflow wrapping.
        buf.bitOffset = buf.position * 1389138872;
    }

    public static int getOffset(SettingsBlock block) {
        return block.offset * -618995185;
    }
    BufferUtil() throws Throwable {
        throw new Error();
    }

    public static void ignore(FileStore store, int mode) {
        try {
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jv.ag(" + ')');
        }
    }
}
