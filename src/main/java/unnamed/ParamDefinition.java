package unnamed;

/**
 * A parameter definition: the value a component, item or other definition takes for a parameter
 * key it does not set. File id of group 11 of the config archive, laid out as one unsigned byte
 * giving the kind (0: int, 1: text), then the default: a big-endian 4-byte int, or a string in the game's
 * string format. An absent or empty file gives the int default 0.
 */
public class ParamDefinition {

    /** Decoded definitions by key. */
    static final SizedCache cache = new SizedCache(64);

    /** The default value: an Integer or a String. */
    final Object defaultValue;

    ParamDefinition(Buffer buffer) {
        if (buffer.data == null || buffer.data.length == 0) {
            this.defaultValue = Integer.valueOf(0);
        } else if (buffer.readUnsignedByte() == 1) {
            this.defaultValue = buffer.readString((byte) 6);
        } else {
            this.defaultValue = Integer.valueOf(Buffer.readIntStaticChecked(buffer, 0));
        }
    }

    /** The definition of key, decoded on first use and cached. */
    static ParamDefinition getConfig(int key, byte guard) {
        synchronized (cache) {
            ParamDefinition cached = (ParamDefinition) cache.get(key);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(11, key, 819190611);
            ParamDefinition definition = new ParamDefinition(new Buffer(data == null ? new byte[0] : data));
            cache.put(definition, key);
            return definition;
        }
    }

    /** The default value: an Integer or a String. */
    Object lookup(int guard) {
        return this.defaultValue;
    }
}
