/*
 * Holds a request body as one JSONObject and converts it to and from UTF-8 text. Text starting
 * with '{' is parsed as an object. Text starting with '[' is parsed as an array and wrapped in a
 * new object under "arrayValues", so parsed content is always stored as an object. Any other first
 * character, or a parse error, becomes UnsupportedEncodingException. The byte-array constructor
 * and loaders decode UTF-8 and go through setContent, and the byte-producing methods all serialize
 * the held object the same way. Two unrelated static handlers also live here: one sends a widget
 * update packet, the other runs three script opcodes on ScriptStack.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestBody and always reports BodyPayload.JSON as its format.
 */
public class JsonContent implements RequestBody {

    static final int LENGTH_LIMIT = 16;
    /**
     * Key under which a top-level JSON array is wrapped; parseContent reads this constant while
     * the other parsers write the same literal, so the two must be changed together.
     */
    static final String ARRAY_KEY = "arrayValues";
    /**
     * Stays null only if the JSONObject constructor is given null; every serializer turns null
     * into an empty byte array rather than the text "null".
     */
    JSONObject json;

    /**
     * Returns at once for a null widget, and throws IllegalStateException when flag is 21 or more.
     * The component's animation is replayed (mode 1, up to its last frame) before the state
     * switch, whatever the state.
     */
    static void handleAction(InterfaceComponent widget, byte flag) {
        try {
            if (null == widget) {
                return;
            }
            if (21 <= flag) {
                throw new IllegalStateException();
            }
            if (null != widget.getAnimation((byte) 0)) {
                widget.getAnimation((byte) 0).setSpeed((byte) 26).play(1, widget.getAnimation((byte) 0).getFrameCount(-964658377), 1308268236);
                // State 0 hands the widget's path to MathUtil2.apply, state 1 may send an update
                // packet, and any other state does nothing beyond the animation replay.
                switch(widget.getState(730635122)) {
                    case 0:
                        MathUtil2.apply(widget.getPath(994386666), -1657200451);
                        break;
                    case 1:
                        // Only widgets for which BitUtils2.isBit22Set reports true on the computed
                        // flags go on to send a packet.
                        if (BitUtils2.isBit22Set(InterfaceHolder.widgets.computeFlags(widget, (byte) -64))) {
                            if (21 <= flag) {
                                throw new IllegalStateException();
                            }
                            int[] coords = widget.getCoords((byte) -51);
                            // Without coordinates nothing is sent, so a widget lacking coords
                            // stays silent even when its flag bit is set.
                            if (null != coords) {
                                // Field order on the wire is id, computed code, coords[0],
                                // coords[2], coords[1] little-endian, then index as a
                                // little-endian short; reordering these writes changes the packet
                                // layout.
                                PooledBuffer packet = PooledBuffer.createForType(PacketType.WIDGET_UPDATE, client.serverConnection.cipher, -2111588182);
                                packet.buffer.writeIntMixedChecked(widget.id * 1830693845, (byte) 127);
                                packet.buffer.writeInt(InterfaceComponent.computeCode(widget, 1942263963), 844765667);
                                packet.buffer.writeIntMixedChecked(coords[0], (byte) 109);
                                packet.buffer.writeIntMixedChecked(coords[2], (byte) 88);
                                packet.buffer.writeIntLE(coords[1], -1581413650);
                                packet.buffer.writeShortLEChecked(widget.index * 1904804107, 793887479);
                                client.serverConnection.send(packet, 2034800314);
                            }
                        }
                        break;
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through wrapException with a tag identifying this
            // method.
            throw FriendManager.wrapException(e, "vz.fk(" + ')');
        }
    }

    /**
     * Decodes the bytes as UTF-8 and parses them; empty input fails at charAt(0) with a runtime
     * exception that setContent wraps.
     */
    public JsonContent(byte[] data) throws UnsupportedEncodingException {
        initFromBytes(this, data, -1896467262);
    }

    /**
     * The short argument is not read; the result is the constant JSON payload.
     */
    @Override
    public BodyPayload getFormat(short check) {
        try {
            return BodyPayload.JSON;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.ag(" + ')');
        }
    }

    /**
     * Parses without the check gate or wrapping: "{...}" becomes the object directly, while
     * "[1,2]" is stored as {"arrayValues":[1,2]}; an empty string throws
     * StringIndexOutOfBoundsException unwrapped.
     */
    void parseContent(String str) throws UnsupportedEncodingException {
        try {
            if (str.charAt(0) == '{') {
                this.json = new JSONObject(str);
            } else {
                if (str.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(str);
                this.json = new JSONObject();
                this.json.put(ARRAY_KEY, array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * Decodes UTF-8 and parses through setContent with a negative check, so the held object is
     * replaced.
     */
    public static void loadFromBytes(JsonContent content, byte[] bytes) throws UnsupportedEncodingException {
        if (content == null) {
            content.getRootObject();
        }

        content.setContent(new String(bytes, "UTF-8"), (byte) -74);
    }

    /**
     * The first character picks the parser. A non-negative check returns before parsing and leaves
     * json unchanged; every caller in this class passes a negative value. JSONException becomes
     * UnsupportedEncodingException, and runtime errors such as charAt on an empty string are
     * wrapped with this method's tag.
     */
    void setContent(String text, byte check) throws UnsupportedEncodingException {
        try {
            try {
                if (text.charAt(0) == '{') {
                    // The gate comes after the first-character test, so text starting with neither
                    // bracket still throws even when check is non-negative.
                    if (check >= 0) {
                        return;
                    }

                    this.json = new JSONObject(text);
                } else {
                    if (text.charAt(0) != '[') {
                        throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                    }

                    if (check >= 0) {
                        return;
                    }

                    JSONArray array = new JSONArray(text);
                    // A fresh object replaces any previous content; the array is never merged into
                    // what was held before.
                    this.json = new JSONObject();
                    this.json.put("arrayValues", array);
                }

            } catch (JSONException e) {
                throw new UnsupportedEncodingException(e.getMessage());
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.ao(" + ')');
        }
    }

    /**
     * Same parse as parseContent; the result replaces the held object.
     */
    void readText(String text) throws UnsupportedEncodingException {
        try {
            if (text.charAt(0) == '{') {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * Re-serializes the parsed object rather than returning the input text, so whitespace from the
     * original is not kept.
     */
    @Override
    public byte[] toBytes(byte check) throws UnsupportedEncodingException {
        try {
            if (this.json == null) {
                return new byte[0];
            } else {
                return this.json.toString().getBytes("UTF-8");
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.af(" + ')');
        }
    }

    /**
     * Used by the byte-array constructor; decodes UTF-8 and parses via setContent with check -41.
     */
    public static void initFromBytes(JsonContent instance, byte[] bytes, int flag) throws UnsupportedEncodingException {
        if (instance == null) {
            instance.loadFromBytesChecked(bytes, flag);
        }
        try {
            instance.setContent(new String(bytes, "UTF-8"), (byte) -41);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.aq(" + ')');
        }
    }

    /**
     * Same output as toBytes, without the runtime-exception wrapping.
     */
    public byte[] encodeJson() throws UnsupportedEncodingException {
        if (this.json == null) {
            return new byte[0];
        } else {
            return this.json.toString().getBytes("UTF-8");
        }
    }

    public byte[] serialize() throws UnsupportedEncodingException {
        if (this.json == null) {
            return new byte[0];
        }
        return this.json.toString().getBytes("UTF-8");
    }

    public byte[] toUtf8Bytes() throws UnsupportedEncodingException {
        if (null != this.json) {
            return this.json.toString().getBytes("UTF-8");
        } else {
            return new byte[0];
        }
    }

    /**
     * Returns the held object itself, so changes made through it alter what the serializers
     * produce.
     */
    public static JSONObject jsonOf(JsonContent content, byte check) {
        if (content == null) {
            content.getJsonObject(check);
        }
        try {
            return content.json;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.av(" + ')');
        }
    }

    public byte[] getBytes2() throws UnsupportedEncodingException {
        if (null == this.json) {
            return new byte[0];
        } else {
            return this.json.toString().getBytes("UTF-8");
        }
    }

    /**
     * Parses the string through setContent with a negative check, so parsing always runs.
     */
    public JsonContent(String jsonString) throws UnsupportedEncodingException {
        this.setContent(jsonString, (byte) -64);
    }

    public byte[] asBytes() throws UnsupportedEncodingException {
        if (null == this.json) {
            return new byte[0];
        } else {
            return this.json.toString().getBytes("UTF-8");
        }
    }

    void setBytes(byte[] bytes) throws UnsupportedEncodingException {
        this.setContent(new String(bytes, "UTF-8"), (byte) -77);
    }

    /**
     * Keeps the given object by reference; null is accepted and later serializes to an empty
     * array.
     */
    public JsonContent(JSONObject object) {
        this.json = object;
    }

    void fromText(String text) throws UnsupportedEncodingException {
        try {
            if (text.charAt(0) == '{') {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    void loadBytes(byte[] bytes) throws UnsupportedEncodingException {
        this.setContent(new String(bytes, "UTF-8"), (byte) -97);
    }

    public static void loadBytesStatic(JsonContent content, byte[] bytes) throws UnsupportedEncodingException {
        if (content == null) {
            content.getJson();
        }

        content.setContent(new String(bytes, "UTF-8"), (byte) -77);
    }

    public BodyPayload getType() {
        return BodyPayload.JSON;
    }

    void parseInput(String text) throws UnsupportedEncodingException {
        try {
            if (text.charAt(0) == '{') {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    public JSONObject getJson() {
        return this.json;
    }

    public JSONObject getRootObject() {
        return this.json;
    }

    /**
     * Handles opcodes 6754, 6764 and 6765 against ScriptStack, returning 1 when one of them ran
     * and 2 for any other opcode. Stack sizes are changed and read only through the fixed
     * constants used here, so other code touching ScriptStack must use the same ones.
     */
    static int executeOpcode(int opcode, ScriptContext context, boolean flag, int check) {
        try {
            // Pops an NPC id and stores its name on the object stack, or an empty string when no
            // definition is found; a wrong check throws first.
            if (opcode == 6754) {
                if (check != -2101474616) {
                    throw new IllegalStateException();
                } else {
                    NpcDefinition target = NpcDefinition.get(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], -1115717323);
                    ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = target != null ? target.getName((byte) -67) : "";
                    return 1;
                }
            } else if (opcode == 6764) {
                // Pops two ints at once, an NPC id and an index, then pushes the Task.getEntry
                // result and the Codec.getShort result for that pair. Unlike the other two
                // opcodes, the check is not tested here.
                ScriptStack.intStackSize -= 1637675630;
                NpcDefinition target = NpcDefinition.get(ScriptStack.intStack[ScriptStack.intStackSize * -942895993], -861490441);
                int index = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1];
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = Task.getEntry(target, index);
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = Codec.getShort(target, index);
                return 1;
            } else if (opcode == 6765) {
                if (check != -2101474616) {
                    throw new IllegalStateException();
                } else {
                    NpcDefinition target = NpcDefinition.get(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], -902816764);
                    // Pushes the NPC's combat level through a fixed factor, or 0 when no
                    // definition exists.
                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = target != null ? -1385453451 * target.combatLevel : 0;
                    return 1;
                }
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.cg(" + ')');
        }
    }

    public JSONObject getJsonObject(byte check) {
        try {
            return this.json;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "vz.av(" + ')');
        }
    }

    /**
     * Decodes and parses like initFromBytes; sneakyThrow lets the checked
     * UnsupportedEncodingException leave this method even though it declares no checked
     * exceptions.
     */
    void loadFromBytesChecked(byte[] instance, int check) {
        try {
            try {
                this.setContent(new String(instance, "UTF-8"), (byte) -41);
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "vz.aq(" + ')');
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type variable is unchecked and erased, so the throwable is rethrown
     * unchanged while Java's type checker treats it as unchecked; no RuntimeException is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
