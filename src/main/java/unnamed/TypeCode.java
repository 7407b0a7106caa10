/*
 * A fixed set of code/value pairs built in the static initializer and indexed by code in byCode,
 * plus static helpers. One checks file readiness for a definition's operation, one restarts a
 * LinkUtil iteration, and one reads a key state.
 */
package unnamed;

public class TypeCode implements IndexedSource {

    public static final TypeCode ENUM_14;
    public static final TypeCode ENUM_15;
    public static final TypeCode ENUM_21;
    public static final TypeCode ENUM_16;
    public static final TypeCode ENUM_18;
    public static final TypeCode ENUM_19;
    public static final TypeCode ENUM_32;
    static final TypeCode ENUM_27;
    static final TypeCode[] byCode;
    public final int code;
    public final int value;

    public static final int MAX_CODE = 69;
    public static final int NONE = -1;

    public static boolean checkMask(Definition definition, int op) {
        // Without opTypes, the result is true unless fileIds exist and op is 10, in which case
        // every listed file must be ready.
        if (null == definition.opTypes) {
            if (definition.fileIds == null) {
                return true;
            }

            if (10 != op) {
                return true;
            }

            boolean ready = true;

            for (int index = 0; index < definition.fileIds.length; ++index) {
                // &= does not short-circuit, so isFileReady is called for every file even after
                // one reports not ready.
                ready &= (FileStore.isFileReady(CacheFileState.defaultStore, definition.fileIds[index], 0, -1736912625));
            }

            return ready;
        } else {
            for (int index = 0; index < definition.opTypes.length; ++index) {
                // opTypes and fileIds are parallel arrays. The first matching op decides by its
                // one file; no match returns true.
                if (op == definition.opTypes[index]) {
                    return (FileStore.isFileReady(CacheFileState.defaultStore, definition.fileIds[index], 0, -924174422));
                }
            }

            return true;
        }
    }

    TypeCode(int code, int value) {
        // Both fields are stored through multipliers, so the byCode lookup multiplies code back by
        // -887920601.
        this.code = code * 1391953815;
        this.value = 1941211723 * value;
    }

    public static KeyedNode resetStream(LinkUtil link) {
        if (link == null) {
            link.clear();
        }
        // The index is reset before next is called, so iteration starts from the beginning.
        link.index = 0;

        return LinkUtil.next(link);
    }

    public static boolean isFlagSet(KeyBuffer keyBuffer, int i) {
        if (keyBuffer == null) {
            keyBuffer.isKeyDown(i);
        }
        // Indices outside 0-111 return false instead of throwing.
        return i >= 0 && i < 112 ? keyBuffer.isDown[i] : false;
    }

    static {
        ENUM_14 = new TypeCode(14, 0);
        ENUM_15 = new TypeCode(15, 20);
        ENUM_16 = new TypeCode(16, -2);
        ENUM_18 = new TypeCode(18, -2);
        ENUM_19 = new TypeCode(19, -2);
        ENUM_21 = new TypeCode(21, 37);
        ENUM_27 = new TypeCode(27, 0);
        ENUM_32 = new TypeCode(32, 66);
        // 33 slots fit codes up to 32. Codes with no constant stay null.
        byCode = new TypeCode[33];
        // The order in this array does not matter, since each constant goes to the slot of its own
        // code.
        TypeCode[] codes = new TypeCode[]{ENUM_18, ENUM_15, ENUM_19, ENUM_14, ENUM_27, ENUM_32, ENUM_21, ENUM_16};

        for (int index = 0; index < codes.length; ++index) {
            byCode[codes[index].code * -887920601] = codes[index];
        }
    }
}
