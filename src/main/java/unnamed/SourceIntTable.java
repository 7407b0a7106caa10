package unnamed;

/**
 * A table of int values over a Source of slots: the value at an index is the big-endian int that
 * starts the bytes of that index's slot, or -1 while the slot holds fewer than four bytes.
 */
public class SourceIntTable implements IntTable {

    final Source source;

    SourceIntTable(Source source) {
        this.source = source;
    }

    @Override
    public int get(int index, int guard) {
        byte[] data = this.source.getOrCreateAl(index).data;
        if (data == null || data.length < 4) {
            return -1;
        }
        return (data[0] & 255) << 24 | (data[1] & 255) << 16 | (data[2] & 255) << 8 | data[3] & 255;
    }
}
