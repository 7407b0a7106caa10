/*
 * Wraps a RestQuery as a Callable that blocks by polling until the query stops being pending, then
 * yields its result. call and the five public wait methods run the same loop: query.isPending is
 * checked, RegionData.sleepTicks(10) waits between checks, and query.getResult supplies the value.
 * An IOException during polling becomes an HttpResponse carrying the error text instead of being
 * thrown, so a caller gets either the result or that response. A static MapElementType lookup, a
 * scene cleanup and a listener setter sit alongside.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RestQueryTask implements Callable {

    // Polls the query every 10 ms until it is done, then returns its result
    public Object waitForResult() throws Exception {
        try {
            // The loop ends only when isPending returns false or an exception escapes it.
            while (query.isPending((byte) -73)) {
                RegionData.sleepTicks(10L);
            }
        } catch (IOException e) {
            return new HttpResponse(("Error servicing REST query: " + e.getMessage()));
        }
        return query.getResult((short) 2617);
    }

    @Override
    public Object call() throws Exception {
        // Unlike the other wait methods, call also passes RuntimeExceptions to
        // FriendManager.wrapException; an IOException is still returned as an HttpResponse.
        try {
            try {
                while (query.isPending((byte) -79)) {
                    RegionData.sleepTicks(10L);
                }
            } catch (IOException e) {
                return new HttpResponse(("Error servicing REST query: " + e.getMessage()));
            }
            return query.getResult((short) 2617);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, ("qw.call(" + ')'));
        }
    }

    public Object pollResult() throws Exception {
        try {
            while (query.isPending((byte) -51)) {
                RegionData.sleepTicks(10L);
            }
        } catch (IOException e) {
            return new HttpResponse(("Error servicing REST query: " + e.getMessage()));
        }
        return query.getResult((short) 2617);
    }

    /**
     * The query stored here is the one every wait method polls.
     */
    RestQueryTask(RestService service, RestQuery query) {
        this.service = service;
        this.query = query;
    }

    public Object blockForResult() throws Exception {
        try {
            while (query.isPending((byte) -7)) {
                RegionData.sleepTicks(10L);
            }
        } catch (IOException e) {
            return new HttpResponse(("Error servicing REST query: " + e.getMessage()));
        }
        return query.getResult((short) 2617);
    }

    public Object awaitResult() throws Exception {
        try {
            while (query.isPending((byte) -56)) {
                RegionData.sleepTicks(10L);
            }
        } catch (IOException e) {
            return new HttpResponse(("Error servicing REST query: " + e.getMessage()));
        }
        return query.getResult((short) 2617);
    }

    public static MapElementType forIndex(int index, int guard) {
        try {
            if (index >= 0) {
                // Each guard check throws IllegalStateException for a guard at or below
                // -639341803, but only on the non-negative index path, so a negative index skips
                // them. Example: with a cache of length 10 and cache[3] set, index 3 returns
                // cache[3], while index 12 builds a new MapElementType(12).
                if (guard <= -639341803) {
                    throw new IllegalStateException();
                }
                // A cached slot is returned only when the index is in range and the entry is
                // non-null. Otherwise a fresh MapElementType is built, so a negative or too-large index
                // never fails the lookup.
                if (index < MapElementType.cache.length) {
                    if (guard <= -639341803) {
                        throw new IllegalStateException();
                    }
                    if (MapElementType.cache[index] != null) {
                        if (guard <= -639341803) {
                            throw new IllegalStateException();
                        }
                        return MapElementType.cache[index];
                    }
                }
            }
            // This method does not store the new slot in MapElementType.cache.
            return new MapElementType(index);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, ("qw.af(" + ')'));
        }
    }

    public Object fetchResult() throws Exception {
        try {
            while (query.isPending((byte) -91)) {
                RegionData.sleepTicks(10L);
            }
        } catch (IOException e) {
            return new HttpResponse(("Error servicing REST query: " + e.getMessage()));
        }
        return query.getResult((short) 2617);
    }

    public static void releaseEntries(AreaSoundPlayer scene, boolean discard) {
        if (scene == null) {
            scene.clearSlots(discard);
        } else if (null != scene.region) {
            // Tile slots run up to AreaSoundDefinition.length of the region. Each non-null slot
            // goes to addEntity when discard is true; otherwise its handle, if present, is
            // released through the callback. In both cases the slot is then nulled.
            for (int x = 0; x < AreaSoundDefinition.length(scene.region, 1313990879); ++x) {
                if (null != scene.tileCache[x]) {
                    if (discard) {
                        scene.addEntity(scene.tileCache[x], 1990111094);
                    } else if (scene.tileCache[x].getHandle(1133319720) != null) {
                        scene.callback.release(scene.tileCache[x].getHandle(1133319720));
                    }

                    scene.tileCache[x] = null;
                }
            }

            // Overlay slots get the same treatment, bounded by region.getCount.
            for (int x = 0; x < scene.region.getCount(1562396652); ++x) {
                if (null != scene.overlayCache[x]) {
                    if (discard) {
                        scene.addEntity(scene.overlayCache[x], 1990111094);
                    } else if (scene.overlayCache[x].getHandle(1133319720) != null) {
                        scene.callback.release(scene.overlayCache[x].getHandle(1133319720));
                    }

                    scene.overlayCache[x] = null;
                }
            }

            // Cleared last because both loop bounds are read from region.
            scene.region = null;
        }
    }

    static void setActiveListener(Listener listener, int guard) {
        try {
            // Passing the listener already installed returns early and leaves
            // Compression.activeListener untouched; any other listener, null included, replaces
            // it.
            if (listener == Compression.activeListener) {
                if (guard <= -1177899527) {
                    return;
                }
                return;
            }
            Compression.activeListener = listener;

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, ("qw.hp(" + ')'));
        }
    }

    final RestService service;

    final RestQuery query;

}
