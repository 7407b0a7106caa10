package unnamed;

/**
 * Which keys and characters a text-field component takes. A key or character the field takes
 * is kept from the rest of the client; with consumeAll every key is kept while the field has
 * the focus.
 */
public class KeyBinding {
    /** Key codes the field acts on, null for every key. */
    boolean[] boundKeys;
    /** Characters the field accepts, null for every printable character. */
    String allowedChars;
    boolean consumeAll = true;

    public boolean isBound(int keyCode, int guard) {
        return this.boundKeys == null || keyCode >= 0 && keyCode < this.boundKeys.length && this.boundKeys[keyCode];
    }

    /** True when the key press is kept from the rest of the client. */
    public boolean consume(int keyCode, byte guard) {
        return this.consumeAll || isBound(keyCode, 0);
    }

    public boolean isCharBound(char ch, int guard) {
        if (ch < ' ' || ch == 127) {
            return false;
        }
        return this.allowedChars == null || this.allowedChars.indexOf(ch) >= 0;
    }

    /** True when the typed character is kept from the rest of the client. */
    public static boolean dispatchChar(KeyBinding binding, char ch, byte guard) {
        return binding.consumeAll || binding.isCharBound(ch, 0);
    }

    /** Decodes the bytes of a chat-text reader (ChatTextCodec.openReader) to characters, one per byte. */
    public static char[] decodeStream(Buffer reader, int guard) {
        return TextDecoder.decode(reader.data, 0, reader.data.length, 0).toCharArray();
    }
}
