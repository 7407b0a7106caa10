package unnamed;

public class ByteCodec {
    public int offset;
    public Entry[] entries;

    /**
     * Decodes {@code length} bytes of UTF-8 (sequences of one to three bytes, as Buffer writes them)
     * from {@code data} at {@code start}; a malformed sequence gives U+FFFD.
     */
    public static String decode(byte[] data, int start, int length, byte guard) {
        char[] chars = new char[length];
        int count = 0;
        int pos = start;
        int end = start + length;
        while (pos < end) {
            int b = data[pos++] & 255;
            int c;
            if (b < 128) {
                c = b;
            } else if (b < 192) {
                c = 65533;
            } else if (b < 224) {
                if (pos < end && (data[pos] & 192) == 128) {
                    c = (b & 31) << 6 | data[pos++] & 63;
                    if (c < 128) {
                        c = 65533;
                    }
                } else {
                    c = 65533;
                }
            } else if (b < 240) {
                if (pos + 1 < end && (data[pos] & 192) == 128 && (data[pos + 1] & 192) == 128) {
                    c = (b & 15) << 12 | (data[pos] & 63) << 6 | data[pos + 1] & 63;
                    pos += 2;
                    if (c < 2048) {
                        c = 65533;
                    }
                } else {
                    c = 65533;
                }
            } else if (b < 248) {
                if (pos + 2 < end && (data[pos] & 192) == 128 && (data[pos + 1] & 192) == 128 && (data[pos + 2] & 192) == 128) {
                    pos += 3;
                }
                c = 65533;
            } else {
                c = 65533;
            }
            chars[count++] = (char) c;
        }
        return new String(chars, 0, count);
    }

    /**
     * Sets the camera focal point that RenderSurface places the camera around: world x and y in
     * scene units, and the height of the ground there.
     */
    static void setCameraPosition(int x, int height, int y, short guard) {
        SortHelper.focusX = x * 1820559597;
        EntryComparator.focusY = height * -1531990377;
        WidgetLayout.focusZ = y * -169042619;
    }

    /** Most area sounds that may wait in {@link #pendingSounds}; later requests are dropped. */
    static final int MAX_PENDING_SOUNDS = 50;

    /**
     * Area sounds waiting to start, oldest first, each as {view id, sound id, tile x, tile y,
     * range, loops, delay, volume, priority}.
     */
    final java.util.ArrayDeque<int[]> pendingSounds = new java.util.ArrayDeque<>();

    /** True while area sounds are not queued: the area-sound volume is set to zero. */
    boolean isSuppressed(int guard) {
        ClientSettings settings = Messages.clientSettings;
        return settings != null && settings.getAreaSoundEffectVolumeRaw() == 0;
    }

    /**
     * Queues an area sound of world view viewId at tile (x, y), heard within range tiles, played
     * loops more times after delay; a zero range makes it heard everywhere.
     */
    static void scheduleSpawn(ByteCodec queue, int viewId, int soundId, int x, int y, int range, int loops, int delay, int volume, int priority, int guard) {
        if (queue.pendingSounds.size() >= MAX_PENDING_SOUNDS) {
            return;
        }
        queue.pendingSounds.add(new int[] {viewId, soundId, x, y, range, loops, delay, volume, priority});
    }

    /**
     * Queues sound effect soundId of view (none: -1), heard everywhere, played loops more times
     * after delay, on the shared area-sound queue.
     */
    static void applyPosition(WorldView view, int soundId, int loops, int delay, int guard) {
        int viewId = view == null ? -1 : view.id * 1185998487;
        scheduleSpawn(GroundLootSpawner.shared.world, viewId, soundId, 0, 0, 0, loops, delay, 0, 0, guard);
    }
}
