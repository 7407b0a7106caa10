package unnamed;

/**
 * A chat channel that public chat lines can go to, known by the mode number that
 * ByteBuffer.buildPacket writes first. WidgetDrawer.current is the channel whose lines carry the
 * extra byte.
 */
public class ChatContext {

    /** The channel's mode number. */
    final int id;

    ChatContext(int id) {
        this.id = id;
    }

    public int getId(int guard) {
        return this.id;
    }
}
