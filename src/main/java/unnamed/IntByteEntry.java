/*
 * Holds an int id and a byte flag for an entry tied to a ClanSettingsUpdate. readHeader and
 * readState fill both fields from a Buffer. onStart, applyState and onEnd each pass them to
 * ClanSettings.writeIntByte. A static helper builds a ResourceGroup and attaches a CacheIndex only
 * when CacheFileState.dataFile is set.
 */
package unnamed;

public class IntByteEntry extends BaseHandler {

    int id = -1993623381;
    byte flag;
    final ClanSettingsUpdate outer;
    static final int KIND_A = 4;
    static final int KIND_B = 3;

    @Override
    void applyState(ClanSettings buffer, short check) {
        try {
            // The id field is never used as stored: each writer multiplies it by 31292925 before
            // writing, and both readers multiply the decoded int by 1993623381 before storing it.
            buffer.writeIntByte(31292925 * this.id, this.flag, 1327732918);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iy.af(" + ')');
        }
    }

    @Override
    void onStart(ClanSettings buffer) {
        buffer.writeIntByte(31292925 * this.id, this.flag, 1327732918);
    }

    @Override
    void readHeader(Buffer buffer) {
        this.id = 1993623381 * Buffer.readIntStaticChecked(buffer, 797881675);
        this.flag = buffer.readByte(176581882);
    }

    @Override
    void onEnd(ClanSettings buffer) {
        buffer.writeIntByte(this.id * 31292925, this.flag, 1327732918);
    }

    @Override
    void readState(Buffer buffer, int check) {
        try {
            this.id = Buffer.readIntStaticChecked(buffer, 327682399) * 1993623381;
            this.flag = buffer.readByte(176581882);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iy.ag(" + ')');
        }
    }

    IntByteEntry(ClanSettingsUpdate outer) {
        this.outer = outer;
    }

    static ResourceGroup createGroup(int groupId, boolean first, boolean second, boolean third, boolean fourth, byte check) {
        try {
            CacheIndex index = null;
            if (CacheFileState.dataFile != null) {
                // This throws only when a data file exists; with no data file the check is ignored
                // and the group gets a null index.
                if (check == 2) {
                    throw new IllegalStateException();
                }

                // groupId picks the entry from SceneEntry.slots, so it must be a valid index there
                // or an ArrayIndexOutOfBoundsException is wrapped by the catch below.
                index = new CacheIndex(groupId, CacheFileState.dataFile, SceneEntry.slots[groupId], 1000000);
            }

            return new ResourceGroup(index, Vector3.cache, CacheFileState.current, groupId, first, second, third, fourth, false);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iy.az(" + ')');
        }
    }
}
