package unnamed;

/**
 * Callbacks that each receive a Buffer.
 */
public interface BufferListener {
    void onBufferA(Buffer buffer);

    void onBufferB(Buffer buffer);

    void onBufferC(Buffer buffer, byte flag);
}
