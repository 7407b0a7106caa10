/*
 * Holds four edge coordinates behind several getters, plus two static helpers: a cached lookup of
 * SpotAnimationDefinition records and a pass-through to WorldEntry.parseRadix. The constructor
 * multiplies each argument by a fixed per-field constant before storing it, and every getter
 * multiplies the stored field by a second per-field constant. Code that reads the fields directly
 * therefore sees the stored product, not the argument.
 */
package unnamed;

public class Bounds2 {

    static final int FLAG = 39;
    static final int MODE = 3;
    static final int LIMIT = 65536;
    static final int CAPACITY = 150;

    int left;
    int top;
    int right;
    int bottom;

    /**
     * Each field keeps the product of its argument and a constant, and overflow wraps as Java int
     * arithmetic does.
     */
    Bounds2(int left, int top, int right, int bottom) {
        this.left = left * 332887445;
        this.top = top * -750975293;
        this.right = right * -1194473827;
        this.bottom = bottom * -630572531;
    }

    int getTopScaled() {
        return this.top * 1103845867;
    }

    int getLeftScaled() {
        return this.left * 175582653;
    }

    int getRightScaled() {
        return this.right * -1685131339;
    }

    int getBottomScaled() {
        return this.bottom * -1944738619;
    }

    /**
     * Returns the same value as getRightScaled. The guard argument is unused, and any
     * RuntimeException is rethrown through FriendManager.wrapException with a tag naming the
     * method.
     */
    int getRight(byte guard) {
        try {
            return this.right * -1685131339;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dn.ae(" + ')');
        }
    }

    int getTopRaw() {
        return this.top * 1103845867;
    }

    int getBottomRaw() {
        return this.bottom * -1944738619;
    }

    int getBottom(int guard) {
        try {
            return this.bottom * -1944738619;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dn.aa(" + ')');
        }
    }

    int getLeft(int guard) {
        try {
            return this.left * 175582653;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dn.ag(" + ')');
        }
    }

    int getTop(short guard) {
        try {
            return this.top * 1103845867;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dn.af(" + ')');
        }
    }

    int getBottomAlt() {
        return this.bottom * -1944738619;
    }

    /**
     * Returns the cached definition for id. On a miss it reads file id of group 13 from the config
     * archive, decodes it from a Buffer and caches it, so later calls for the same id return that
     * object. On a cache hit, a guard of -809908730 or more throws IllegalStateException, so
     * callers must pass a smaller value.
     */
    public static SpotAnimationDefinition getDefinition(int id, int guard) {
        try {
            SpotAnimationDefinition cached = (SpotAnimationDefinition) SpotAnimationDefinition.cache.get(id);
            if (cached != null) {
                if (guard >= -809908730) {
                    throw new IllegalStateException();
                }

                return cached;
            } else {
                byte[] data = client.configArchive.getFile(13, id, 1576085313);
                SpotAnimationDefinition definition = new SpotAnimationDefinition(new Buffer(data), id);
                SpotAnimationDefinition.cache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dn.ag(" + ')');
        }
    }

    /**
     * Delegates to WorldEntry.parseRadix with the text, the seed and a true flag. guard is unused.
     */
    public static int hashChars(CharSequence text, int seed, byte guard) {
        try {
            return WorldEntry.parseRadix(text, seed, true, (short) 7337);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dn.ax(" + ')');
        }
    }
}
