/*
 * Decodes one string and one int from a Buffer, keeps only the string in name, and copies it into
 * ClanSettings.text from each of the three write hooks, so they can run in any order with the same
 * outcome. The class also hosts a static handler for three key-state script opcodes, which reads
 * its argument from ScriptStack and writes a 1 or 0 answer back, plus a few small static helpers.
 */
package unnamed;

public class ScriptOpcodeSet extends BaseHandler {

    final ClanSettingsUpdate group;
    public static final int FLAG_MASK = 8192;
    static long timestamp;
    public static final int VALUE_A = 37;
    static final int VALUE_B = 19;
    static int counter;
    String name;
    public static final int VALUE_C = 29;
    static final int VALUE_D = 1;
    static ResourceGroup sharedTable;
    static final int VALUE_E = 149;

    @Override
    void readState(Buffer buffer, int unused) {
        try {
            this.name = buffer.readString((byte) 6);
            // The int after the string is read only so the buffer moves past it; its value is
            // dropped.
            Buffer.readIntStaticChecked(buffer, -948776870);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ip.ag(" + ')');
        }
    }

    /**
     * Returns 1 after handling opcode 3500, 3501 or 3502, and 2 for any other opcode, which leaves
     * ScriptStack untouched. Each handled opcode throws IllegalStateException unless check equals
     * the expected guard value.
     */
    static int executeOp(int opcode, ScriptContext script, boolean unusedFlag, int check) {
        try {
            if (opcode == 3500) {
                if (check != 332341974) {
                    throw new IllegalStateException();
                }
                // The argument is read from intStack at the adjusted intStackSize; the same
                // adjustment is then reversed before the answer's index is computed, so the stack
                // size ends where it started.
                int value = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                int[] stack = ScriptStack.intStack;
                int index = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
                int result;
                // The answer is 1 when the key-buffer query for the argument is true and 0
                // otherwise; the guard is tested again only on the true branch.
                if (KeyBuffer.isKeyDownChecked(client.keyBuffer, value, -1866375437)) {
                    if (check != 332341974) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                stack[index] = result;
                return 1;
            } else if (3501 == opcode) {
                if (check != 332341974) {
                    throw new IllegalStateException();
                }
                int value = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                int[] stack = ScriptStack.intStack;
                int index = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
                int result;
                // Same stack handling as opcode 3500, answering with
                // client.keyBuffer.isHeldChecked for the argument.
                if (client.keyBuffer.isHeldChecked(value, -1764856034)) {
                    if (check != 332341974) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                stack[index] = result;
                return 1;
            } else if (opcode == 3502) {
                if (check != 332341974) {
                    throw new IllegalStateException();
                }
                int value = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                int[] stack = ScriptStack.intStack;
                int index = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
                int result;
                // Same stack handling as opcode 3500, answering with client.keyBuffer.isUpChecked
                // for the argument.
                if (client.keyBuffer.isUpChecked(value, 1983284887)) {
                    if (check != 332341974) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                stack[index] = result;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ip.bb(" + ')');
        }
    }

    ScriptOpcodeSet(ClanSettingsUpdate group) {
        this.group = group;
    }

    @Override
    void readHeader(Buffer buffer) {
        // Reads the same layout as readState, a string and then a dropped int, but without the
        // exception wrapping.
        this.name = buffer.readString((byte) 6);
        Buffer.readIntStaticChecked(buffer, -522721373);
    }

    public static void ensureClient(client gameClient) {
        if (gameClient == null) {
            gameClient.isGpu();
        }
    }

    public static String getTitle(Client3 source) {
        return source.title;
    }

    @Override
    void onStart(ClanSettings buffer) {
        // onStart, onEnd and applyState all store the same string, so each leaves
        // ClanSettings.text equal to name.
        buffer.text = this.name;
    }

    @Override
    void onEnd(ClanSettings buffer) {
        buffer.text = this.name;
    }

    /**
     * Builds a new array on every call, so a caller can change it without affecting others; the
     * order of the four constants is fixed.
     */
    public static SceneMode[] values(byte unused) {
        try {
            return new SceneMode[]{SceneMode.FIRST, SceneMode.SECOND, SceneMode.THIRD, SceneMode.FOURTH};
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ip.ag(" + ')');
        }
    }

    @Override
    void applyState(ClanSettings buffer, short unused) {
        try {
            buffer.text = this.name;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ip.af(" + ')');
        }
    }
}
