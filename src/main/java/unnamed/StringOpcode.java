/*
 * Decodes an int and a string from a Buffer and stores the int multiplied by a constant; the write
 * hooks multiply it by a second constant before passing it on. Static helpers sit alongside it:
 * they sort the world list, read an overlay's area id, call LoginConfig.helper.flush, and derive
 * centre, half-extent and direction values from a bounding box.
 */
package unnamed;

/**
 * Carries one int and one string. All three write hooks (applyState, onStart, onEnd) pass them to
 * the same setEntry call, so any of them leaves the ClanSettings in the same state.
 */
public class StringOpcode extends BaseHandler {

    String text;
    static final int BUFFER_SIZE = 2048;
    final ClanSettingsUpdate group;
    public static final int OPCODE_ID = 11;
    static final int HALF_BUFFER_SIZE = 512;
    int intValue;

    @Override
    void applyState(ClanSettings buffer, short unused) {
        try {
            buffer.setEntry(1366793937 * this.intValue, this.text, (byte) 87);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "io.af(" + ')');
        }
    }

    StringOpcode(ClanSettingsUpdate group) {
        this.group = group;
    }

    @Override
    void readHeader(Buffer buffer) {
        // The int is read before the string, matching readState; swapping the two reads would
        // misread the buffer.
        this.intValue = -1736738255 * Buffer.readIntStaticChecked(buffer, -336064156);
        this.text = buffer.readString((byte) 6);
    }

    /**
     * Does nothing while WorldEntry.worlds is null. Otherwise check must be 0, and the whole
     * array, indices 0 to length-1, is sorted by the two mode and flag pairs.
     */
    static void applyRange(int primaryMode, boolean primaryFlag, int secondaryMode, boolean secondaryFlag, byte check) {
        try {
            if (null != WorldEntry.worlds) {
                if (check != 0) {
                    throw new IllegalStateException();
                }

                WorldEntry.quickSortWorlds(0, WorldEntry.worlds.length - 1, primaryMode, primaryFlag, secondaryMode, secondaryFlag);
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "io.aa(" + ')');
        }
    }

    @Override
    void onStart(ClanSettings buffer) {
        buffer.setEntry(1366793937 * this.intValue, this.text, (byte) 87);
    }

    /**
     * The id of the area the overlay shows; -1 when it shows none, so callers must treat -1 as "none".
     */
    public static int getSlotIndex(CoordinateOverlay overlay) {
        return overlay.area == null ? -1 : overlay.area.getId(1911729267);
    }

    @Override
    void readState(Buffer buffer, int unused) {
        try {
            this.intValue = -1736738255 * Buffer.readIntStaticChecked(buffer, -91222863);
            this.text = buffer.readString((byte) 6);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "io.ag(" + ')');
        }
    }

    @Override
    void onEnd(ClanSettings buffer) {
        buffer.setEntry(1366793937 * this.intValue, this.text, (byte) 87);
    }

    static void flushClient(int unused) {
        try {
            LoginConfig.helper.flush(-470434881 * client.loginLimit, (byte) 119);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "io.hi(" + ')');
        }
    }

    /**
     * Stores both corners, then the centres as (min+max)/2 and the half extents as (max-min)/2
     * with integer division. For minX 10 and maxX 25 that gives centre 17 and half extent 7 before
     * each value is multiplied by its constant.
     */
    static void setViewBounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, short unused) {
        try {
            ArrayHelper.minX = 2147023999 * minX;
            IntCodec.minY = 1556924797 * minY;
            RankComparator.pendingCount = 1372415745 * minZ;
            BoundedCollisionMap.instanceCount = 1115689495 * maxX;
            BoundsHolder.maxY = -1634267921 * maxY;
            DateState.maxZ = -1495731315 * maxZ;
            Coordinate.loadedCount = -2094213341 * ((minX + maxX) / 2);
            Registry.centerY = (minY + maxY) / 2 * 702485833;
            ScriptFactory.centerZ = (minZ + maxZ) / 2 * -152958837;
            LongCodec.halfX = 389525981 * ((maxX - minX) / 2);
            SizeBox.halfY = 1631774443 * ((maxY - minY) / 2);
            Listener.halfZ = 1218344811 * ((maxZ - minZ) / 2);
            // These read back the half-extent fields stored just above, multiply them by a
            // constant and take Math.abs, so they must come after those stores.
            Key.absHalfX = -1410552869 * Math.abs(-1920061835 * LongCodec.halfX);
            ResourceLoader.cachedValue = 409045573 * Math.abs(-1375891005 * SizeBox.halfY);
            ScriptContext.absHalfZ = -586874351 * Math.abs(1107754307 * Listener.halfZ);
            // The direction vector uses the full extents rather than the halves, and it is
            // normalised before ready is set, so the flag goes up only after every field is
            // written.
            Vector3.assignComponents(ProjectileRenderer.vector, maxX - minX, maxY - minY, maxZ - minZ, -568763619);
            Vector3.normalizeStatic(ProjectileRenderer.vector, 416686296);
            ProjectileRenderer.ready = true;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "io.av(" + ')');
        }
    }
}
