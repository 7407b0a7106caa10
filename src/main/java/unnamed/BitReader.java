package unnamed;

/**
 * Reads the bit-packed Vorbis setup and audio packets: bits are taken from the low end of each
 * byte first, and a value of several bits has its lowest bit first.
 */
public class BitReader {

    byte[] data;
    /** Index of the byte holding the next bit. */
    int bytePosition;
    /** Index, 0 to 7, of the next bit within that byte. */
    int bitPosition;

    public BitReader() {
    }

    final void setBuffer(byte[] data, int offset, int guard) {
        this.data = data;
        this.bytePosition = offset;
        this.bitPosition = 0;
    }

    final int readBit(int guard) {
        int bit = this.data[this.bytePosition] >> this.bitPosition & 1;
        if (++this.bitPosition > 7) {
            this.bitPosition = 0;
            ++this.bytePosition;
        }
        return bit;
    }

    /**
     * Reads count bits, 0 to 32, as an unsigned value (for 32 bits, the int with those bits).
     */
    final int readBits(int count, int guard) {
        int value = 0;
        int shift = 0;
        while (count > 0) {
            int available = 8 - this.bitPosition;
            int take = count < available ? count : available;
            int bits = (this.data[this.bytePosition] & 0xff) >> this.bitPosition & (1 << take) - 1;
            value |= bits << shift;
            shift += take;
            count -= take;
            this.bitPosition += take;
            if (this.bitPosition > 7) {
                this.bitPosition = 0;
                ++this.bytePosition;
            }
        }
        return value;
    }
}
