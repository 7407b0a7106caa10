package unnamed;

/**
 * The context in which a public chat line is typed; ByteBuffer.buildPacket takes it with the mode
 * and text but writes only the mode, effect codes and text.
 */
public class ChatContext {
}
