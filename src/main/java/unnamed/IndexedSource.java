package unnamed;

public interface IndexedSource {
    static Entry getEntry(ByteCodec codec, int index) {
        // Indexes the codec's entries array directly, so an out-of-range index throws.
        return codec.entries[index];
    }
}
