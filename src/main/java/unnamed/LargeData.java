/*
 * Keeps bytes in a direct buffer sized exactly to them. Every setter replaces the buffer through
 * setBytes, and every getter returns a new array made by copy.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Bytes kept outside the Java heap, in a direct buffer; handed back as fresh copies. */
public class LargeData extends ByteBlock {
    ByteBuffer store;

    public void setBytes(byte[] bytes) {
        // A new buffer is made on each call, so an empty array gives a zero-capacity store and
        // copy returns an empty array.
        this.store = ByteBuffer.allocateDirect(bytes.length);
        this.store.position(0);
        this.store.put(bytes);
    }

    byte[] copy() {
        byte[] out = new byte[this.store.capacity()];
        // put or an earlier get leaves the position at the end, and get would then underflow, so
        // the position is reset before reading.
        this.store.position(0);
        this.store.get(out);
        return out;
    }

    @Override
    byte[] getBytes(int key) {
        return this.copy();
    }

    @Override
    void readFrom(byte[] bytes) {
        this.setBytes(bytes);
    }

    @Override
    byte[] getData() {
        return this.copy();
    }

    @Override
    byte[] getRaw() {
        return this.copy();
    }

    @Override
    byte[] getEncoded() {
        return this.copy();
    }

    @Override
    void writeFrom(byte[] bytes) {
        this.setBytes(bytes);
    }

    @Override
    void decodeInto(byte[] bytes, int key) {
        this.setBytes(bytes);
    }

    @Override
    void setData(byte[] bytes) {
        this.setBytes(bytes);
    }

    @Override
    void fill(byte[] bytes) {
        this.setBytes(bytes);
    }
}
