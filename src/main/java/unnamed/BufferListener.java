package unnamed;

/**
 * Callbacks that each receive a PacketBuffer3.
 */
public interface BufferListener {
    void onBufferA(PacketBuffer3 buffer);

    void onBufferB(PacketBuffer3 buffer);

    void onBufferC(PacketBuffer3 buffer, byte flag);
}
