/*
 * Plays the area sounds of one AreaSoundDefinition at a time. A load (setRegion or a loadRegion
 * variant) unloads any different region, clears the tile slots and gives each random entry a first
 * spawn time in nextSpawn. On each tick, update, updateEntities or refreshEntities first drains
 * the pending list. Only once it is empty do they refill tile slots from the region's entity ids
 * and spawn random overlay sounds when due. Sounds come from loader and are registered with
 * callback, so both must be set first. unload, clearSlots and clearCache hand live sounds to
 * pending or release them, then drop the region.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.RenderOverview;

/**
 * Keeps the entities of the current region: one per tile slot in tileCache, one per overlay entry
 * in overlayCache, and a pending list of entities handed off by addEntity or queueEntity. Both
 * caches hold 8 slots, so AreaSoundDefinition.length(region) and region.getCount must stay at or below 8, or
 * the loops throw ArrayIndexOutOfBoundsException. A null region means nothing is loaded.
 */
public class AreaSoundPlayer {
    /**
     * Passed to SoundEffect.createStreamLooped when a looped sound is built; set anew on each
     * region load.
     */
    boolean flagged;
    final PlayingAreaSound[] overlayCache;
    /**
     * Receives register for the handle of each sound that loadEntity returns, and release for
     * every handle dropped from a slot or from pending.
     */
    SoundMixer callback;
    AreaSoundDefinition region;
    /**
     * Supplies the group count that picks a sound's kind, and is the source
     * SoundEffect.loadSoundFromDisk reads from.
     */
    ResourceGroup loader;
    final PlayingAreaSound[] tileCache = new PlayingAreaSound[8];
    /**
     * One due time per random entry of the region, on the VarCache.getMonotonicTime clock. It is
     * allocated at load only when getCount is above 0, and rewritten each time that entry's spawn
     * fires.
     */
    long[] nextSpawn;
    /**
     * Sounds handed off by addEntity, queueEntity or addEntityStatic. They stay here after the
     * region is dropped, and are removed once their getStatus reads 0.
     */
    final ArrayList pending;

    /**
     * Same teardown as unload, but with no guard. With clearEntities each non-null slot goes to
     * pending; otherwise its handle, if any, is released to callback at once. Either way the slot
     * is nulled.
     */
    public void clearSlots(boolean clearEntities) {
        if (null == region) {
            return;
        }
        // Tile slots run up to AreaSoundDefinition.length and overlay slots up to getCount, the
        // same bounds the loaders used when filling them.
        for (int index = 0; index < AreaSoundDefinition.length(region, 557727949); index++) {
            if (null != tileCache[index]) {
                if (clearEntities) {
                    addEntity(tileCache[index], 1990111094);
                } else if (tileCache[index].getHandle(1133319720) != null) {
                    callback.release(tileCache[index].getHandle(1133319720));
                }
                tileCache[index] = null;
            }
        }
        for (int index = 0; index < region.getCount(-2111929144); index++) {
            if (null != overlayCache[index]) {
                if (clearEntities) {
                    addEntity(overlayCache[index], 1990111094);
                } else if (overlayCache[index].getHandle(1133319720) != null) {
                    callback.release(overlayCache[index].getHandle(1133319720));
                }
                overlayCache[index] = null;
            }
        }
        // Cleared last because addEntity reads region.getSource for each handed-off sound;
        // clearing it first would make those calls throw NullPointerException.
        region = null;
    }

    /**
     * Loads a region unless one with the same hashOf is already loaded. The guard must be above
     * 794895943. A lower value returns early when a region is loaded, and otherwise throws as soon
     * as a slot or spawn loop runs.
     */
    public void setRegion(AreaSoundDefinition region, boolean clearEntities, boolean flagged, int guard) {
        try {
            if (this.region != null) {
                if (guard <= 794895943) {
                    return;
                }
                // Equal hashOf counts as the same region, so the call leaves the current sounds
                // and spawn times as they are.
                if (AreaSoundDefinition.hashOf(region, -1692073027) == AreaSoundDefinition.hashOf(this.region, -1692073027)) {
                    return;
                }
                // Runs before this.region is replaced because unload, and addEntity within it,
                // work on the old region's slots and sources.
                unload(clearEntities, 1864130784);
            }
            this.region = region;
            this.flagged = flagged;
            // Tile slots start empty, so the first tick loads each one through loadEntity.
            for (int index = 0; index < AreaSoundDefinition.length(region, 1445013079); index++) {
                if (guard <= 794895943) {
                    throw new IllegalStateException();
                }
                tileCache[index] = null;
            }
            if (region.getCount(1510983082) > 0) {
                if (guard <= 794895943) {
                    throw new IllegalStateException();
                }
                // Sized to the new region's entry count, one due time per entry.
                nextSpawn = new long[region.getCount(-539943005)];
                long now = VarCache.getMonotonicTime(1009372190);
                // Each entry spawns at a random delay within its configured range.
                for (int index = 0; index < region.getCount(1247045625); index++) {
                    if (guard <= 794895943) {
                        throw new IllegalStateException();
                    }
                    int minOffset = region.getEntry(index, -1372959674).originX * 1914966859;
                    int maxOffset = region.getEntry(index, -313427345).originY * 1783128373;
                    // Worked example: minOffset 1000, maxOffset 3000 and Math.random 0.25 give
                    // 1000 + (int)(0.25 * 2000) = 1500, so the entry is due 1500 after now. Equal
                    // bounds always give minOffset.
                    int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                    nextSpawn[index] = now + offset;
                }
            }
            return;
        } catch (RuntimeException e) {
            // Any RuntimeException is passed with a short tag to FriendManager.wrapException, and
            // its result is thrown instead.
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.af(").append(')').toString());
        }
    }

    /**
     * Tears down the current region like clearSlots, but needs a guard above 1618702791. A lower
     * value stops at the first slot, either returning or throwing, so region may stay set.
     */
    public void unload(boolean clearEntities, int guard) {
        try {
            if (null == region) {
                if (guard <= 1618702791) {
                    return;
                }
                return;
            }
            for (int index = 0; index < AreaSoundDefinition.length(region, 1358496885); index++) {
                if (guard <= 1618702791) {
                    throw new IllegalStateException();
                }
                if (null != tileCache[index]) {
                    if (clearEntities) {
                        if (guard <= 1618702791) {
                            return;
                        }
                        addEntity(tileCache[index], 1990111094);
                    } else if (tileCache[index].getHandle(1133319720) != null) {
                        if (guard <= 1618702791) {
                            throw new IllegalStateException();
                        }
                        callback.release(tileCache[index].getHandle(1133319720));
                    }
                    tileCache[index] = null;
                }
            }
            // Overlay slots are handled after the tile slots. Both loops run before region is
            // cleared, because addEntity needs it.
            for (int index = 0; index < region.getCount(1955436613); index++) {
                if (guard <= 1618702791) {
                    return;
                }
                if (null != overlayCache[index]) {
                    if (clearEntities) {
                        if (guard <= 1618702791) {
                            return;
                        }
                        addEntity(overlayCache[index], 1990111094);
                    } else if (overlayCache[index].getHandle(1133319720) != null) {
                        callback.release(overlayCache[index].getHandle(1133319720));
                    }
                    overlayCache[index] = null;
                }
            }
            region = null;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.ae(").append(')').toString());
        }
    }

    /**
     * One tick of playback for the given level. The guard must be 0; any other value makes the
     * call return or throw once it reaches a checked branch.
     */
    public void update(int level, byte guard) {
        try {
            // While pending holds any sound, this tick only services pending and returns. Tile and
            // overlay slots are neither refreshed nor refilled until pending empties.
            if (!pending.isEmpty()) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                Iterator iterator = pending.iterator();
                while (iterator.hasNext()) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    PlayingAreaSound entity = (PlayingAreaSound) iterator.next();
                    // A sound whose getStatus is 0 has its handle, if present, released, and is
                    // removed through the iterator, which avoids ConcurrentModificationException.
                    // Every other sound is refreshed and kept.
                    if (entity.getStatus(575129705) == 0) {
                        if (guard != 0) {
                            return;
                        }
                        if (entity.getHandle(1133319720) != null) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            callback.release(entity.getHandle(1133319720));
                        }
                        iterator.remove();
                        continue;
                    }
                    entity.refresh(1994381910);
                }
                return;
            }
            // With no region loaded, nothing beyond pending is updated.
            if (region == null) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            // A tile slot holding a sound with a handle is moved with relocate to (level, level)
            // at the region's source and refreshed. An empty slot, or one whose sound has no
            // handle, is rebuilt from getEntityId with y set to -1. A null result from loadEntity
            // leaves the slot empty, so the load is retried next tick.
            for (int index = 0; index < AreaSoundDefinition.length(region, 713399660); index++) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                PlayingAreaSound entity = tileCache[index];
                if (entity != null && entity.getHandle(1133319720) != null) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    PlayingAreaSound.relocate(entity, level, level, region.getSource((byte) 9), 1538626549);
                    entity.refresh(2087065477);
                } else {
                    tileCache[index] = loadEntity(region.getEntityId(index, (byte) 76), level, -1, 1314654152);
                }
            }
            // A while loop over the overlay slots. Every branch advances index once, so each slot
            // is visited exactly once per tick.
            int index = 0;
            while (index < region.getCount(1613148243)) {
                PlayingAreaSound entity = overlayCache[index];
                if (null == entity) {
                    // An empty overlay slot spawns only when its entry exists, has values, is due
                    // by nextSpawn and level is above 0. Otherwise it stays empty and its due time
                    // is kept.
                    RandomAreaSound bounds = region.getEntry(index, -1889813656);
                    if (null != bounds) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (bounds.values != null) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            long now = VarCache.getMonotonicTime(2044573502);
                            // nextSpawn holds an absolute time, so a late tick spawns at once, but
                            // only one sound per slot.
                            if (now >= nextSpawn[index]) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                // With level at 0 or below, the due time is not advanced, so the
                                // sound fires on the first later tick with a positive level.
                                if (level > 0) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    // Picks one value uniformly: with three values and Math.random
                                    // 0.7, (int)(2.1) gives index 2. Math.random stays below 1, so
                                    // the index stays in range. An empty values array throws
                                    // ArrayIndexOutOfBoundsException, which is wrapped like any
                                    // other.
                                    int spriteId = bounds.values[(int) (Math.random() * bounds.values.length)];
                                    overlayCache[index] = loadEntity(spriteId, level, 0, 1314654152);
                                    if (overlayCache[index] != null) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        // A newly loaded sound is configured with the level and
                                        // the source's parts, then refreshed, before later ticks
                                        // relocate it.
                                        overlayCache[index].configure(level, level,
                                                region.getSource((byte) -82).getPart((byte) 2),
                                                region.getSource((byte) 18).getPartAt(-1668857768),
                                                1274028987);
                                        overlayCache[index].refresh(2076082419);
                                    }
                                    // The next due time is drawn even when loadEntity returned
                                    // null, so a failed load waits a full new interval instead of
                                    // retrying every tick.
                                    int minOffset = 1914966859 * bounds.originX;
                                    int maxOffset = bounds.originY * 1783128373;
                                    int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                                    nextSpawn[index] = offset + now;
                                }
                            }
                        }
                    }
                    index++;
                } else {
                    if (guard != 0) {
                        return;
                    }
                    // An overlay sound that still has a handle is only moved and refreshed. It
                    // stays in its slot for as long as its handle is non-null.
                    if (entity.getHandle(1133319720) != null) {
                        if (guard != 0) {
                            return;
                        }
                        PlayingAreaSound.relocate(entity, level, level, region.getSource((byte) -35), 1538626549);
                        entity.refresh(1840823227);
                        index++;
                        continue;
                    }
                    // A sound without a handle is treated like an empty slot, and is replaced
                    // under the same spawn rules once due.
                    RandomAreaSound bounds = region.getEntry(index, -1889813656);
                    if (null != bounds) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (bounds.values != null) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            long now = VarCache.getMonotonicTime(2044573502);
                            if (now >= nextSpawn[index]) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                if (level > 0) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    int spriteId = bounds.values[(int) (Math.random() * bounds.values.length)];
                                    overlayCache[index] = loadEntity(spriteId, level, 0, 1314654152);
                                    if (overlayCache[index] != null) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        overlayCache[index].configure(level, level,
                                                region.getSource((byte) -82).getPart((byte) 2),
                                                region.getSource((byte) 18).getPartAt(-1668857768),
                                                1274028987);
                                        overlayCache[index].refresh(2076082419);
                                    }
                                    int minOffset = 1914966859 * bounds.originX;
                                    int maxOffset = bounds.originY * 1783128373;
                                    int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                                    nextSpawn[index] = offset + now;
                                }
                            }
                        }
                    }
                    index++;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.aa(").append(')').toString());
        }
    }

    /**
     * Builds and registers a sound from group id, or returns null; the guard must equal
     * 1314654152. kind is the group count minus 1. A count of 1 gives kind 0 and a looped stream
     * using flagged; 2 gives kind 1 and a one-shot stream; any other count gives null.
     */
    PlayingAreaSound loadEntity(int id, int x, int y, int guard) {
        try {
            int kind = loader.getGroupCount(id, 1788460146) - 1;
            SoundEffect effect = SoundEffect.loadSoundFromDisk(loader, id, kind);
            if (null != effect) {
                if (guard != 1314654152) {
                    throw new IllegalStateException();
                }
                ModelData data;
                if (0 == kind) {
                    if (guard != 1314654152) {
                        throw new IllegalStateException();
                    }
                    data = SoundEffect.createStreamLooped(effect, flagged);
                } else {
                    if (1 != kind) {
                        return null;
                    }
                    if (guard != 1314654152) {
                        throw new IllegalStateException();
                    }
                    data = effect.toStreamNoLoop();
                }
                PlayingAreaSound entity = new PlayingAreaSound(data, x, y);
                // A sound whose getHandle is null is returned as null and never registered. Every
                // sound this returns therefore has a handle known to callback.
                if (entity.getHandle(1133319720) == null) {
                    if (guard != 1314654152) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                callback.register(entity.getHandle(1133319720));
                return entity;
            }
            return null;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.as(").append(')').toString());
        }
    }

    /**
     * Hands a sound over to pending. It configures the sound with 0, its current getStatus and
     * values read from region.getSource, then refreshes and queues it. region must be non-null,
     * which is why teardown clears region only after its loops.
     */
    void addEntity(PlayingAreaSound entity, int guard) {
        try {
            entity.configure(0, entity.getStatus(2084914617), region.getSource((byte) -49).getSourceIndex(2034978895), region.getSource((byte) -45).getBounds(1186973310), 594623482);
            entity.refresh(2033109527);
            pending.add(entity);
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.ax(").append(')').toString());
        }
    }

    /**
     * Static form of setLoaders for the given scene. It only stores loader and callback and loads
     * nothing.
     */
    public static void assignLoaders(AreaSoundPlayer scene, ResourceGroup loader, SoundMixer callback, int guard) {
        if (scene == null) {
            scene.setLoaders(loader, callback, guard);
            return;
        }
        try {
            scene.loader = loader;
            scene.callback = callback;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.ag(").append(')').toString());
        }
    }

    /**
     * tileCache is sized at its declaration. pending starts empty, so the first tick goes straight
     * to the slot path.
     */
    public AreaSoundPlayer() {
        overlayCache = new PlayingAreaSound[8];
        pending = new ArrayList<>();
    }

    /**
     * Same as setRegion, without the guard or the exception wrapping. It passes unload a guard
     * above that method's threshold, so the teardown runs fully before the new region's tile slots
     * are cleared and nextSpawn is seeded.
     */
    public void loadRegion(AreaSoundDefinition region, boolean clearEntities, boolean flagged) {
        if (this.region != null) {
            if (AreaSoundDefinition.hashOf(region, -1692073027) == AreaSoundDefinition.hashOf(this.region, -1692073027)) {
                return;
            }
            unload(clearEntities, 1879184721);
        }
        this.region = region;
        this.flagged = flagged;
        for (int index = 0; index < AreaSoundDefinition.length(region, 1138665051); index++) {
            tileCache[index] = null;
        }
        if (region.getCount(1776408279) > 0) {
            nextSpawn = new long[region.getCount(1743938270)];
            long now = VarCache.getMonotonicTime(2094104595);
            for (int index = 0; index < region.getCount(1319535010); index++) {
                int minOffset = region.getEntry(index, -1476538688).originX * 1914966859;
                int maxOffset = region.getEntry(index, -770754066).originY * 1783128373;
                int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                nextSpawn[index] = now + offset;
            }
        }
    }

    /**
     * Identical to loadRegion.
     */
    public void loadRegionRandom(AreaSoundDefinition region, boolean clearEntities, boolean flagged) {
        if (this.region != null) {
            if (AreaSoundDefinition.hashOf(region, -1692073027) == AreaSoundDefinition.hashOf(this.region, -1692073027)) {
                return;
            }
            unload(clearEntities, 1961690911);
        }
        this.region = region;
        this.flagged = flagged;
        for (int index = 0; index < AreaSoundDefinition.length(region, 1871376987); index++) {
            tileCache[index] = null;
        }
        if (region.getCount(1396602211) > 0) {
            nextSpawn = new long[region.getCount(483191716)];
            long now = VarCache.getMonotonicTime(818342733);
            for (int index = 0; index < region.getCount(-1681357762); index++) {
                int minOffset = region.getEntry(index, -1175332101).originX * 1914966859;
                int maxOffset = region.getEntry(index, -1715516090).originY * 1783128373;
                int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                nextSpawn[index] = now + offset;
            }
        }
    }

    /**
     * Identical to loadRegion, but acts on the given scene.
     */
    public static void loadRegionStatic(AreaSoundPlayer scene, AreaSoundDefinition region, boolean clearEntities, boolean flagged) {
        if (scene.region != null) {
            if (AreaSoundDefinition.hashOf(region, -1692073027) == AreaSoundDefinition.hashOf(scene.region, -1692073027)) {
                return;
            }
            scene.unload(clearEntities, 1869427282);
        }
        scene.region = region;
        scene.flagged = flagged;
        for (int index = 0; index < AreaSoundDefinition.length(region, 511452919); index++) {
            scene.tileCache[index] = null;
        }
        if (region.getCount(1120444092) > 0) {
            scene.nextSpawn = new long[region.getCount(1797706160)];
            long now = VarCache.getMonotonicTime(88963002);
            for (int index = 0; index < region.getCount(1755168201); index++) {
                int minOffset = region.getEntry(index, -1075982173).originX * 1914966859;
                int maxOffset = region.getEntry(index, -1462960256).originY * 1783128373;
                int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                scene.nextSpawn[index] = now + offset;
            }
        }
    }

    /**
     * Identical to loadRegion.
     */
    public void loadRegionSimple(AreaSoundDefinition region, boolean clearEntities, boolean flagged) {
        if (this.region != null) {
            if (AreaSoundDefinition.hashOf(region, -1692073027) == AreaSoundDefinition.hashOf(this.region, -1692073027)) {
                return;
            }
            unload(clearEntities, 1989735501);
        }
        this.region = region;
        this.flagged = flagged;
        for (int index = 0; index < AreaSoundDefinition.length(region, 1053233625); index++) {
            tileCache[index] = null;
        }
        if (region.getCount(-1671166989) > 0) {
            nextSpawn = new long[region.getCount(559388300)];
            long now = VarCache.getMonotonicTime(635157642);
            for (int index = 0; index < region.getCount(-1160554860); index++) {
                int minOffset = region.getEntry(index, -385700633).originX * 1914966859;
                int maxOffset = region.getEntry(index, -1644731084).originY * 1783128373;
                int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                nextSpawn[index] = now + offset;
            }
        }
    }

    /**
     * Identical to clearSlots.
     */
    public void clearCache(boolean clearEntities) {
        if (null == region) {
            return;
        }
        for (int index = 0; index < AreaSoundDefinition.length(region, 935840410); index++) {
            if (null != tileCache[index]) {
                if (clearEntities) {
                    addEntity(tileCache[index], 1990111094);
                } else if (tileCache[index].getHandle(1133319720) != null) {
                    callback.release(tileCache[index].getHandle(1133319720));
                }
                tileCache[index] = null;
            }
        }
        for (int index = 0; index < region.getCount(-1312578178); index++) {
            if (null != overlayCache[index]) {
                if (clearEntities) {
                    addEntity(overlayCache[index], 1990111094);
                } else if (overlayCache[index].getHandle(1133319720) != null) {
                    callback.release(overlayCache[index].getHandle(1133319720));
                }
                overlayCache[index] = null;
            }
        }
        region = null;
    }

    /**
     * Returns the definition's reader field.
     */
    public static DataReader getOverlay(Definition definition) {
        return definition.reader;
    }

    /**
     * Same construction as loadEntity, without the guard check or the exception wrapping.
     */
    PlayingAreaSound createSprite(int id, int x, int y) {
        int kind = loader.getGroupCount(id, -154977165) - 1;
        SoundEffect effect = SoundEffect.loadSoundFromDisk(loader, id, kind);
        if (null != effect) {
            ModelData data;
            if (0 == kind) {
                data = SoundEffect.createStreamLooped(effect, flagged);
            } else {
                if (1 != kind) {
                    return null;
                }
                data = effect.toStreamNoLoop();
            }
            PlayingAreaSound entity = new PlayingAreaSound(data, x, y);
            if (entity.getHandle(1133319720) == null) {
                return null;
            }
            callback.register(entity.getHandle(1133319720));
            return entity;
        }
        return null;
    }

    /**
     * Identical to createSprite.
     */
    PlayingAreaSound createImage(int id, int x, int y) {
        int kind = loader.getGroupCount(id, -1314122) - 1;
        SoundEffect effect = SoundEffect.loadSoundFromDisk(loader, id, kind);
        if (null != effect) {
            ModelData data;
            if (0 == kind) {
                data = SoundEffect.createStreamLooped(effect, flagged);
            } else {
                if (1 != kind) {
                    return null;
                }
                data = effect.toStreamNoLoop();
            }
            PlayingAreaSound entity = new PlayingAreaSound(data, x, y);
            if (entity.getHandle(1133319720) == null) {
                return null;
            }
            callback.register(entity.getHandle(1133319720));
            return entity;
        }
        return null;
    }

    /**
     * Same tick as update, without the guard or the exception wrapping. pending is serviced first
     * and blocks all slot work while it is non-empty.
     */
    public void updateEntities(int level) {
        if (!pending.isEmpty()) {
            Iterator iterator = pending.iterator();
            while (iterator.hasNext()) {
                PlayingAreaSound entity = (PlayingAreaSound) iterator.next();
                if (entity.getStatus(1913697029) == 0) {
                    if (entity.getHandle(1133319720) != null) {
                        callback.release(entity.getHandle(1133319720));
                    }
                    iterator.remove();
                    continue;
                }
                entity.refresh(1774120319);
            }
            return;
        }
        if (region == null) {
            return;
        }
        for (int index = 0; index < AreaSoundDefinition.length(region, 1653511067); index++) {
            PlayingAreaSound entity = tileCache[index];
            if (entity != null && entity.getHandle(1133319720) != null) {
                PlayingAreaSound.relocate(entity, level, level, region.getSource((byte) 35), 1538626549);
                entity.refresh(1988342178);
            } else {
                tileCache[index] = loadEntity(region.getEntityId(index, (byte) 117), level, -1, 1314654152);
            }
        }
        int index = 0;
        while (index < region.getCount(798143827)) {
            PlayingAreaSound entity = overlayCache[index];
            if (null == entity) {
                RandomAreaSound bounds = region.getEntry(index, -605301566);
                if (null != bounds && bounds.values != null) {
                    long now = VarCache.getMonotonicTime(346359395);
                    if (now >= nextSpawn[index]) {
                        // Level at 0 or below skips the spawn and leaves nextSpawn as it is, so
                        // the sound fires on the first due tick with a positive level.
                        if (level <= 0) {
                            index++;
                        } else {
                            int spriteId = bounds.values[(int) (Math.random() * bounds.values.length)];
                            overlayCache[index] = loadEntity(spriteId, level, 0, 1314654152);
                            if (overlayCache[index] != null) {
                                overlayCache[index].configure(level, level, region.getSource((byte) -64).getPart((byte) 2), region.getSource((byte) 25).getPartAt(-1535750610), 962852436);
                                overlayCache[index].refresh(2071368192);
                            }
                            int minOffset = 1914966859 * bounds.originX;
                            int maxOffset = bounds.originY * 1783128373;
                            int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                            nextSpawn[index] = offset + now;
                            index++;
                        }
                    } else {
                        index++;
                    }
                } else {
                    index++;
                }
            } else if (entity.getHandle(1133319720) != null) {
                PlayingAreaSound.relocate(entity, level, level, region.getSource((byte) -66), 1538626549);
                entity.refresh(2083554737);
                index++;
            } else {
                RandomAreaSound bounds = region.getEntry(index, -605301566);
                if (null != bounds && bounds.values != null) {
                    long now = VarCache.getMonotonicTime(346359395);
                    if (now >= nextSpawn[index]) {
                        if (level <= 0) {
                            index++;
                        } else {
                            int spriteId = bounds.values[(int) (Math.random() * bounds.values.length)];
                            overlayCache[index] = loadEntity(spriteId, level, 0, 1314654152);
                            if (overlayCache[index] != null) {
                                overlayCache[index].configure(level, level, region.getSource((byte) -64).getPart((byte) 2), region.getSource((byte) 25).getPartAt(-1535750610), 962852436);
                                overlayCache[index].refresh(2071368192);
                            }
                            int minOffset = 1914966859 * bounds.originX;
                            int maxOffset = bounds.originY * 1783128373;
                            int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                            nextSpawn[index] = offset + now;
                            index++;
                        }
                    } else {
                        index++;
                    }
                } else {
                    index++;
                }
            }
        }
    }

    /**
     * Same steps as updateEntities; only the constant arguments passed to the callees differ.
     */
    public void refreshEntities(int level) {
        if (!pending.isEmpty()) {
            Iterator iterator = pending.iterator();
            while (iterator.hasNext()) {
                PlayingAreaSound entity = (PlayingAreaSound) iterator.next();
                if (entity.getStatus(470984917) == 0) {
                    if (entity.getHandle(1133319720) != null) {
                        callback.release(entity.getHandle(1133319720));
                    }
                    iterator.remove();
                    continue;
                }
                entity.refresh(1995746814);
            }
            return;
        }
        if (region == null) {
            return;
        }
        for (int index = 0; index < AreaSoundDefinition.length(region, 830269856); index++) {
            PlayingAreaSound entity = tileCache[index];
            if (entity != null && entity.getHandle(1133319720) != null) {
                PlayingAreaSound.relocate(entity, level, level, region.getSource((byte) 49), 1538626549);
                entity.refresh(1858636467);
            } else {
                tileCache[index] = loadEntity(region.getEntityId(index, (byte) 72), level, -1, 1314654152);
            }
        }
        int index = 0;
        while (index < region.getCount(1395730104)) {
            PlayingAreaSound entity = overlayCache[index];
            if (null == entity) {
                RandomAreaSound bounds = region.getEntry(index, -311455983);
                if (null != bounds && bounds.values != null) {
                    long now = VarCache.getMonotonicTime(1569745399);
                    if (now >= nextSpawn[index]) {
                        if (level <= 0) {
                            index++;
                        } else {
                            int spriteId = bounds.values[(int) (Math.random() * bounds.values.length)];
                            overlayCache[index] = loadEntity(spriteId, level, 0, 1314654152);
                            if (overlayCache[index] != null) {
                                overlayCache[index].configure(level, level, region.getSource((byte) -41).getPart((byte) 2), region.getSource((byte) -44).getPartAt(-1844468821), -1225198220);
                                overlayCache[index].refresh(2085916621);
                            }
                            int minOffset = 1914966859 * bounds.originX;
                            int maxOffset = bounds.originY * 1783128373;
                            int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                            nextSpawn[index] = offset + now;
                            index++;
                        }
                    } else {
                        index++;
                    }
                } else {
                    index++;
                }
            } else if (entity.getHandle(1133319720) != null) {
                PlayingAreaSound.relocate(entity, level, level, region.getSource((byte) 100), 1538626549);
                entity.refresh(1765344367);
                index++;
            } else {
                RandomAreaSound bounds = region.getEntry(index, -311455983);
                if (null != bounds && bounds.values != null) {
                    long now = VarCache.getMonotonicTime(1569745399);
                    if (now >= nextSpawn[index]) {
                        if (level <= 0) {
                            index++;
                        } else {
                            int spriteId = bounds.values[(int) (Math.random() * bounds.values.length)];
                            overlayCache[index] = loadEntity(spriteId, level, 0, 1314654152);
                            if (overlayCache[index] != null) {
                                overlayCache[index].configure(level, level, region.getSource((byte) -41).getPart((byte) 2), region.getSource((byte) -44).getPartAt(-1844468821), -1225198220);
                                overlayCache[index].refresh(2085916621);
                            }
                            int minOffset = 1914966859 * bounds.originX;
                            int maxOffset = bounds.originY * 1783128373;
                            int offset = minOffset + (int) (Math.random() * (maxOffset - minOffset));
                            nextSpawn[index] = offset + now;
                            index++;
                        }
                    } else {
                        index++;
                    }
                } else {
                    index++;
                }
            }
        }
    }

    /**
     * Tells whether (px, py) passes RestQuery.containsPoint for (ox, oy, x1, y1) and also projects
     * onto the segment from (x1, y1) to (x2, y2). The guard must be below 155291415.
     */
    public static boolean isWithinSegment(int px, int py, int ox, int oy, int x1, int y1, int x2, int y2, int guard) {
        try {
            if (!RestQuery.containsPoint(px, py, ox, oy, x1, y1, 1204274820)) {
                if (guard >= 155291415) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Projection of the point onto the segment must fall between its ends.
            int dx = x2 - x1;
            int dy = y2 - y1;
            // Worked example: segment (0,0) to (10,0) and point (4,3) give dx 10, dy 0, dot 40 and
            // lengthSquared 100, so inside is true. Point (12,1) gives dot 120, beyond 100, so it
            // is false.
            int dot = (px - x1) * dx + dy * (py - y1);
            int lengthSquared = dy * dy + dx * dx;
            boolean inside;
            // A zero-length segment gives dot and lengthSquared both 0, which counts as inside.
            if (0 <= dot) {
                if (guard >= 155291415) {
                    throw new IllegalStateException();
                }
                if (dot <= lengthSquared) {
                    if (guard >= 155291415) {
                        throw new IllegalStateException();
                    }
                    inside = true;
                } else {
                    inside = false;
                }
            } else {
                inside = false;
            }
            boolean result = inside;
            return result;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.af(").append(')').toString());
        }
    }

    /**
     * Stores the loader and callback used by every later sound load; nothing is loaded here.
     */
    public void setLoaders(ResourceGroup loader, SoundMixer callback, int guard) {
        try {
            this.loader = loader;
            this.callback = callback;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("rw.ag(").append(')').toString());
        }
    }

    /**
     * Stores zoom times a fixed multiplier in slot.zoom when zoom is 1 or more. A zoom of 0 or
     * below leaves slot unchanged.
     */
    public static void setWorldMapZoom(CoordinateOverlay slot, int zoom) {
        if (slot == null) {
            ((RenderOverview) slot).getWorldMapData();
        }
        if (zoom >= 1) {
            slot.zoom = 2101781115 * zoom;
        }
    }

    /**
     * Static form of the addEntity hand-off, acting on scene; scene.region must be loaded.
     */
    public static void addEntityStatic(AreaSoundPlayer scene, PlayingAreaSound entity) {
        if (scene == null) {
            scene.queueEntity(entity);
            return;
        }
        entity.configure(0, entity.getStatus(966902908), scene.region.getSource((byte) 13).getSourceIndex(2034978895), scene.region.getSource((byte) -108).getBounds(88406914), 65126681);
        entity.refresh(2094362189);
        scene.pending.add(entity);
    }

    /**
     * Builds a sound like loadEntity, using the scene's loader, flagged and callback.
     */
    public static PlayingAreaSound createSpriteStatic(AreaSoundPlayer scene, int id, int x, int y) {
        if (scene == null) {
            scene.loadEntity(id, id, id, id);
        }
        int kind = scene.loader.getGroupCount(id, 75597125) - 1;
        SoundEffect effect = SoundEffect.loadSoundFromDisk(scene.loader, id, kind);
        if (null != effect) {
            ModelData data;
            if (0 == kind) {
                data = SoundEffect.createStreamLooped(effect, scene.flagged);
            } else {
                if (1 != kind) {
                    return null;
                }
                data = effect.toStreamNoLoop();
            }
            PlayingAreaSound entity = new PlayingAreaSound(data, x, y);
            if (entity.getHandle(1133319720) == null) {
                return null;
            }
            scene.callback.register(entity.getHandle(1133319720));
            return entity;
        }
        return null;
    }

    /**
     * Same as setLoaders, without the exception wrapping.
     */
    public void initLoaders(ResourceGroup loader, SoundMixer callback) {
        this.loader = loader;
        this.callback = callback;
    }

    /**
     * Maps the zoom levels 25, 37, 50, 75 and 100 to scales 1.0, 1.5, 2.0, 3.0 and 4.0. Any other
     * value, such as 0 or 200, gives 8.0.
     */
    public static float getScaleForZoom(CoordinateOverlay slot, int zoom) {
        if (slot == null) {
            slot.hashCode();
        }
        if (zoom == 25) {
            return 1.0F;
        }
        if (zoom == 37) {
            return 1.5F;
        }
        if (zoom == 50) {
            return 2.0F;
        }
        if (75 == zoom) {
            return 3.0F;
        }
        if (zoom == 100) {
            return 4.0F;
        }
        return 8.0F;
    }

    /**
     * Performs the same hand-off as addEntity.
     */
    void queueEntity(PlayingAreaSound entity) {
        // Reads region.getSource, so it must run while a region is loaded.
        entity.configure(0, entity.getStatus(966902908), region.getSource((byte) 13).getSourceIndex(2034978895), region.getSource((byte) -108).getBounds(88406914), 65126681);
        entity.refresh(2094362189);
        pending.add(entity);
    }
}
