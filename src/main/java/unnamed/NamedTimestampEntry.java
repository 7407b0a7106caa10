package unnamed;

/**
 * Holds a timestamp, a nullable label and a count. onStart, applyState and onEnd all emit the three
 * fields the same way and differ only in the trailing argument.
 */
public class NamedTimestampEntry extends BaseHandler {

    long timestamp = 8141314163182339259L;
    String label;
    int count;
    final ClanSettingsUpdate outer;
    public static final int KIND = 2;

    @Override
    void onStart(ClanSettings buffer) {
        buffer.writeNamedTimestamp(this.timestamp * -6188977170448949363L, this.label, this.count * -380172843, 2014321086);
    }

    @Override
    void applyState(ClanSettings buffer, short check) {
        try {
            buffer.writeNamedTimestamp(this.timestamp * -6188977170448949363L, this.label, this.count * -380172843, 1580468851);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ix.af(" + ')');
        }
    }

    @Override
    void onEnd(ClanSettings buffer) {
        buffer.writeNamedTimestamp(this.timestamp * -6188977170448949363L, this.label, this.count * -380172843, -449344663);
    }

    @Override
    void readHeader(Buffer buffer) {
        // A marker byte of 255 means no timestamp, and the field keeps its previous value. Any
        // other byte means a long follows, read after the position adjustment.
        if (buffer.readUnsignedByte((byte) -52) != 255) {
            buffer.position -= -1278253407;
            this.timestamp = buffer.readLongInts(-2023338948) * -8141314163182339259L;
        }

        // Fields are read in the order timestamp, label, count, which matches the argument order
        // of writeNamedTimestamp.
        this.label = buffer.readNullableString(1889136590);
        this.count = 2100956029 * Buffer.readIntStaticChecked(buffer, 304160651);
    }

    @Override
    void readState(Buffer buffer, int check) {
        try {
            if (buffer.readUnsignedByte((byte) -127) != 255) {
                // readState takes the timestamp path only when check exceeds 85221943.
                if (check <= 85221943) {
                    throw new IllegalStateException();
                }

                buffer.position -= -1278253407;
                this.timestamp = buffer.readLongInts(-1976614851) * -8141314163182339259L;
            }

            this.label = buffer.readNullableString(1889136590);
            this.count = Buffer.readIntStaticChecked(buffer, -449637882) * 2100956029;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ix.ag(" + ')');
        }
    }

    public static void assignOwner(ByteBuffer buffer, KeyStream keyStream) {
        if (buffer == null) {
            buffer.alignToByteD();
        }
        buffer.keyStream = keyStream;
    }

    /**
     * Returns a prepared copy made by Quaternion.copyOf; prepare is called on the copy, not on the
     * frame passed in.
     */
    static final Quaternion copyFrame(Quaternion frame, int check) {
        try {
            Quaternion copy = Quaternion.copyOf(frame);
            copy.prepare((byte) -47);
            return copy;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ix.ae(" + ')');
        }
    }

    /**
     * label starts null and count starts at 0 until read or decode fills them.
     */
    NamedTimestampEntry(ClanSettingsUpdate outer) {
        super();
        this.outer = outer;
        this.label = null;
        this.count = 0;
    }

    /**
     * Builds one palette sprite per frame from the sprite decoder's parallel static arrays at the
     * same index, then drops the decoder's buffers before returning. Each array must hold at least
     * the frame count or the loop throws.
     */
    public static MapSprite[] buildSnapshots(int check) {
        try {
            MapSprite[] snapshots = new MapSprite[SpriteMetrics.spriteCount * -1251078707];
            for (int i = 0; i < -1251078707 * SpriteMetrics.spriteCount; i++) {
                // Throws on the first iteration unless check is below -571143489. With a slice
                // count of zero the check is never reached and an empty array is returned.
                if (check >= -571143489) {
                    throw new IllegalStateException();
                }

                MapSprite snapshot = snapshots[i] = new MapSprite();
                snapshot.fullWidth = -672965157 * SpriteMetrics.spriteWidth;
                snapshot.fullHeight = 1727464479 * CacheUtil.spriteHeight;
                snapshot.xOffset = SpriteOffsets.xOffsets[i];
                snapshot.yOffset = SpriteMetrics.yOffsets[i];
                snapshot.width = RandomAreaSound.scratchInts[i];
                snapshot.height = SpriteSizes.heights[i];
                // Every snapshot references the same palette array.
                snapshot.palette = SpritePalette.colors;
                snapshot.pixelIndices = SpritePixelIndices.scratchBuffers[i];
            }

            CoordinateOverlay.clearBuffers(1904977914);
            return snapshots;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ix.al(" + ')');
        }
    }
}
