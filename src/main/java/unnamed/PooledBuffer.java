/*
 * Keeps a stack of up to 300 PooledBuffer instances, each pairing a packet type with a ByteBuffer.
 * obtain, createWith and createForType pop the most recently returned instance, or allocate one
 * when the stack is empty, then reset its fields. The recycle, release and returnToPool variants
 * push an instance back unless the stack is full. pool and poolCount are static, shared by every
 * instance and not locked here. An instance may be handed out again once returned, so it should
 * not be used after that.
 */
package unnamed;

public class PooledBuffer extends KeyedNode {

    /**
     * The packet type this buffer was built for. Its size picks the capacity, and its id is the
     * first byte written.
     */
    PacketType owner;
    public static final int MAX_SIZE_LARGE = 10000;
    public static final int SMALL_SIZE = 20;
    static PooledBuffer[] pool = new PooledBuffer[300];
    public static final int MEDIUM_SIZE = 260;
    /**
     * Taken from the packet type's size through multipliers. Its value read through -528081555
     * selects the buffer capacity.
     */
    int typeId;
    static int poolCount = 0;
    public ByteBuffer buffer;
    public int offset;

    public void returnToPool(int mode) {
        try {
            // poolCount is never used raw. Every read multiplies it by -905510331, and each push
            // or pop adds or subtracts 1437646989.
            if (this.poolCount * -905510331 >= this.pool.length) {
                // When the pool is full, a mode at or below this threshold throws; otherwise the
                // instance is dropped and not pooled.
                if (mode <= 318706155) {
                    throw new IllegalStateException();
                }
            }
            else {
                // The count is increased first and the store goes to the new count minus one. With
                // 4 pooled, the instance lands in slot 4 and the count becomes 5.
                this.pool[(poolCount += 1437646989) * -905510331 - 1] = this;
            }
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jr.ae(" + ')');
        }
    }

    public static ProgressTracker getOutput(ClientState worldState) {
        return worldState.tracker;
    }

    /**
     * Pops the most recently returned instance or allocates one, then always clears owner and
     * typeId and attaches a new ByteBuffer(5000).
     */
    public static PooledBuffer obtain() {
        PooledBuffer pooled;
        if (0 == poolCount * -905510331) {
            pooled = new PooledBuffer();
        }
        else {
            // This mirrors the push: the count is decreased first, then the slot at the new count
            // is read. The slot is not nulled, so the array still references the handed-out
            // instance.
            pooled = pool[(poolCount -= 1437646989) * -905510331];
        }
        PooledBuffer result = pooled;
        result.owner = null;
        result.typeId = 0;
        // A new ByteBuffer(5000) is attached every time, so pooling reuses only this wrapper and
        // not the buffer storage.
        result.buffer = new ByteBuffer(5000);
        return result;
    }

    public void recycle() {
        if (poolCount * -905510331 >= pool.length) {
        }
        else
            pool[(poolCount += 1437646989) * -905510331 - 1] = this;
    }

    public static PooledBuffer createWith(PacketType packetType, KeyStream keyStream) {
        PooledBuffer pooled;
        if (0 == poolCount * -534940538) {
            pooled = new PooledBuffer();
        }
        else {
            pooled = pool[(poolCount -= 1437646989) * -905510331];
        }
        PooledBuffer result = pooled;
        result.owner = packetType;
        // Capacity by typeId read through -528081555: -1 gives 260, -2 gives 10000, up to 18 gives
        // 20, up to 98 gives 100, and anything else gives 260. A size of 50, for example, gets
        // 100.
        result.typeId = packetType.size * -213810509;
        if (result.typeId * -528081555 == -1) {
            result.buffer = new ByteBuffer(260);
        }
        else if (-2 == result.typeId * -528081555) {
            result.buffer = new ByteBuffer(10000);
        }
        else if (result.typeId * -528081555 <= 18) {
            result.buffer = new ByteBuffer(20);
        }
        else if (result.typeId * -528081555 <= 98) {
            result.buffer = new ByteBuffer(100);
        }
        else {
            result.buffer = new ByteBuffer(260);
        }
        // The key stream is attached before the first write, so the packet id byte goes out
        // encrypted.
        ByteBuffer.setKeyStreamOf(result.buffer, keyStream, -1440846347);
        result.buffer.writeByteEncrypted(result.owner.id * 1098470783, 818200798);
        // offset restarts at 0 for every reuse, so nothing carries over from the previous use.
        result.offset = 0;
        return result;
    }

    public static ModeType[] getKinds(int index) {
        try {
            // A new array is built on every call, so a caller may change it without affecting
            // others.
            return new ModeType[] {ModeType.NONE, ModeType.FIRST, ModeType.UNDEFINED, ModeType.SECOND};
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jr.ag(" + ')');
        }
    }

    public void recycleSelf() {
        if (this.poolCount * -905510331 >= this.pool.length) {
        }
        else
        {
            this.pool[(poolCount += 1437646989) * -905510331 - 1] = this;
        }
    }

    public void recycleAlt() {
        if (this.poolCount * -905510331 >= this.pool.length) {
        }
        else
        {
            this.pool[(poolCount += 1437646989) * -905510331 - 1] = this;
        }
    }

    public static ArrayBuffer createSlots(int[] values, int extra) {
        try {
            // The given array is wrapped, not copied, and size and capacity both come from its
            // length through their own multipliers. A null array fails here and is rethrown tagged
            // jr.ak.
            ArrayBuffer slots = new ArrayBuffer(ElementKind.INT, true);
            slots.ints = values;
            slots.size = values.length * 760271497;
            slots.capacity = values.length * 286297;
            return slots;
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jr.ak(" + ')');
        }
    }

    public static void releaseStatic(PooledBuffer buf) {
        if (buf == null) {
            buf.releaseSelf();
        }
        else {
            if (poolCount * -905510331 >= pool.length) {
            }
            else {
                pool[(poolCount += 1437646989) * -905510331 - 1] = buf;
            }
        }
    }

    public void releaseSelf() {
        if (this.poolCount * -905510331 >= this.pool.length) {
        }
        else
        {
            this.pool[(poolCount += 1437646989) * -905510331 - 1] = this;
        }
    }

    /**
     * Uses the same capacity rules as createWith: the type's size picks the buffer, the key stream
     * is attached, and the id byte is written first.
     */
    public static PooledBuffer createForType(PacketType packetType, KeyStream keyStream, int guard) {
        PooledBuffer pooled;
        if (0 == poolCount * -905510331) {
            pooled = new PooledBuffer();
        }
        else {
            pooled = pool[(poolCount -= 1437646989) * -905510331];
        }
        PooledBuffer result = pooled;
        result.owner = packetType;
        result.typeId = packetType.size * -213810509;
        if (-528081555 * result.typeId == -1) {
            result.buffer = new ByteBuffer(260);
        }
        else if (-2 == -528081555 * result.typeId) {
            result.buffer = new ByteBuffer(10000);
        }
        else if (-528081555 * result.typeId <= 18) {
            result.buffer = new ByteBuffer(20);
        }
        else if (-528081555 * result.typeId <= 98) {
            result.buffer = new ByteBuffer(100);
        }
        else {
            result.buffer = new ByteBuffer(260);
        }
        ByteBuffer.setKeyStreamOf(result.buffer, keyStream, -378525730);
        result.buffer.writeByteEncrypted(result.owner.id * 1098470783, -1278689398);
        result.offset = 0;
        return result;
    }

    public static void releaseStaticChecked(PooledBuffer buf) {
        if (buf == null) {
            buf.releaseSelf();
        }
        if (poolCount * -905510331 >= pool.length) {
        }
        else {
            pool[(poolCount += 1437646989) * -905510331 - 1] = buf;
        }
    }

    /**
     * Package-private, so instances come from the pool methods or from code in this package.
     */
    PooledBuffer() {
    }
}
