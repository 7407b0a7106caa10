/*
 * Decodes an int and a long from a Buffer, int first, and stores each multiplied by a constant.
 * The three write hooks multiply both by second constants and pass them to ClanSettings.setTimed,
 * so each hook has the same effect. A static helper finds the WorldViewStore view whose npcs
 * contain a given id.
 */
package unnamed;

import java.util.Iterator;

public class TimedOpcode extends BaseHandler {

    long timeValue;
    int intValue;
    final ClanSettingsUpdate group;
    static byte[][] dataTable;
    static final int BUFFER_LIMIT = 95;

    @Override
    void readHeader(Buffer buffer) {
        this.intValue = 480837309 * Buffer.readIntStaticChecked(buffer, 64410405);
        // The long follows the int, the same order readState uses.
        this.timeValue = -3617851549580378999L * buffer.readLongInts(-1166418289);
    }

    public static int getCount(BaseActor actor) {
        return -1427567667 * actor.sizeValue;
    }

    @Override
    void readState(Buffer buffer, int unused) {
        try {
            this.intValue = 480837309 * Buffer.readIntStaticChecked(buffer, -874283617);
            this.timeValue = -3617851549580378999L * buffer.readLongInts(-1384914622);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ir.ag(" + ')');
        }
    }

    @Override
    void applyState(ClanSettings buffer, short unused) {
        try {
            buffer.setTimed(664562837 * this.intValue, 7824400179147176377L * this.timeValue);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ir.af(" + ')');
        }
    }

    TimedOpcode(ClanSettingsUpdate group) {
        this.group = group;
    }

    @Override
    void onStart(ClanSettings buffer) {
        buffer.setTimed(664562837 * this.intValue, 7824400179147176377L * this.timeValue);
    }

    @Override
    void onEnd(ClanSettings buffer) {
        buffer.setTimed(664562837 * this.intValue, 7824400179147176377L * this.timeValue);
    }

    /**
     * Returns the first view in iteration order whose npcs.lookup(id) is not null, and
     * store.getRoot when no view matches or the store is empty. A non-zero check throws
     * IllegalStateException as soon as the iteration reaches an element.
     */
    public static WorldView findMatching(int id, WorldViewStore store, byte check) {
        try {
            Iterator iterator = store.iterator();

            WorldView view;
            do {
                if (!iterator.hasNext()) {
                    return store.getRoot(-2046911196);
                }

                if (check != 0) {
                    throw new IllegalStateException();
                }

                view = (WorldView) iterator.next();
            } while (view.npcs.lookup(id) == null);

            if (check != 0) {
                throw new IllegalStateException();
            } else {
                return view;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ir.ae(" + ')');
        }
    }
}
