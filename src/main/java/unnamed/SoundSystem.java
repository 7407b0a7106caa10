package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The sounds of the game as they play, one step per engine cycle in game: the effects that the
 * sound queue (ByteCodec, GroundLootSpawner.shared.world) holds, the areas placed on tiles
 * (AreaSoundPlayer) and the music track waiting for its data (MidiTrack), all but the music mixed
 * into one audio output (SoundMixer). Volumes are the sound system's (Mode.handlerCache, 0 to
 * 127 as the settings give them); a stream plays at 0 to 256.
 */
public final class SoundSystem {
    /** Engine cycles that an effect waits for its group of the archive before it is dropped. */
    static final int LOAD_CYCLES = 500;

    /** The audio output. */
    static final SoundMixer mixer = new SoundMixer();
    /** The sound-effects archive. */
    static ResourceGroup archive;
    /** Loads and synthesizes the effects of the archive. */
    static ModelLoader loader;
    static final ArrayList<Effect> effects = new ArrayList<>();
    static final ArrayList<Area> areas = new ArrayList<>();

    private SoundSystem() {
    }

    /** A queued effect: what the queue holds, the cycles it still waits, and its stream. */
    static final class Effect {
        final int soundId;
        final int sceneX;
        final int sceneY;
        final int range;
        int loops;
        int delay;
        int age;
        ModelData data;
        PlayingSound node;

        Effect(int[] request) {
            this.soundId = request[1];
            this.sceneX = request[2];
            this.sceneY = request[3];
            this.range = request[4];
            this.loops = request[5];
            this.delay = request[6];
        }
    }

    /** An area placed on a tile (packed as TileCoord packs it), heard within range tiles. */
    static final class Area {
        final int areaId;
        final TileCoord tile;
        final int range;
        AreaSoundPlayer scene;

        Area(int areaId, TileCoord tile, int range) {
            this.areaId = areaId;
            this.tile = tile;
            this.range = range;
        }
    }

    /** Takes the sound-effects archive (the effects and the areas' sounds) and the loader's Vorbis archive beside it. */
    static void init(ResourceGroup effectsArchive, ResourceGroup vorbisArchive) {
        archive = effectsArchive;
        loader = new ModelLoader(effectsArchive, vorbisArchive);
    }

    /** Places area areaId (its sounds of group 15 of the config archive) at tile, heard within range tiles. */
    static void placeArea(int tile, int areaId, int range) {
        areas.add(new Area(areaId, new TileCoord(tile), range));
    }

    /**
     * Plays music track (65535: none, which stops the music) with the fades the code passes on:
     * FriendsChat.showMemberList with a one-track list.
     */
    static void playMusic(int track, int fadeOutDelay, int fadeOut, int fadeInDelay, int fadeIn) {
        ArrayList<Integer> tracks = new ArrayList<>();
        tracks.add(track == 65535 ? -1 : track);
        FriendsChat.showMemberList(tracks, fadeOutDelay, fadeOut, fadeInDelay, fadeIn, (byte) 0);
    }

    /** Ends the stay in the game: its effects and areas stop (the music plays on). */
    static void reset() {
        GroundLootSpawner.shared.world.pendingSounds.clear();
        for (Effect effect : effects) {
            if (effect.node != null) {
                mixer.release(effect.node);
            }
        }
        effects.clear();
        for (Area area : areas) {
            if (area.scene != null) {
                area.scene.unload(false, Integer.MAX_VALUE);
            }
        }
        areas.clear();
    }

    /** One engine cycle in game. */
    static void cycle() {
        for (int[] request; (request = GroundLootSpawner.shared.world.pendingSounds.poll()) != null; ) {
            effects.add(new Effect(request));
        }
        TileCoord player = playerTile();
        for (Iterator<Effect> it = effects.iterator(); it.hasNext(); ) {
            Effect effect = it.next();
            if (effect.delay > 0) {
                effect.delay--;
                continue;
            }
            // Without an audio output nothing plays a stream on, so it counts as played.
            if (effect.node != null && (effect.node.finished || mixer.unavailable)) {
                mixer.release(effect.node);
                effect.node = null;
                if (effect.loops-- <= 0) {
                    it.remove();
                    continue;
                }
            }
            if (effect.data == null) {
                effect.data = loader.tryLoadModel(effect.soundId, 0);
                if (effect.data == null) {
                    if (++effect.age > LOAD_CYCLES) {
                        it.remove();
                    }
                    continue;
                }
            }
            int volume = effectVolume(effect, player);
            if (effect.node == null) {
                effect.node = new PlayingSound(effect.data, volume, 0);
                mixer.register(effect.node);
            }
            effect.node.volume = volume;
        }
        for (Area area : areas) {
            if (area.scene == null) {
                if (!client.configArchive.hasGroup(15, 0)) {
                    continue;
                }
                area.scene = new AreaSoundPlayer();
                area.scene.setLoaders(archive, mixer, 0);
                area.scene.setRegion(FlagComparator.loadEntry(area.areaId, 0), false, false, Integer.MAX_VALUE);
            }
            area.scene.update(areaLevel(area, player), (byte) 0);
        }
        synchronized (GlobalQueues.queue) {
            if (!GlobalQueues.queue.isEmpty() && GlobalQueues.queue.get(0) != null) {
                MidiTrack track = (MidiTrack) GlobalQueues.queue.get(0);
                if (track.player == null && FileStore.isFileReady(track.archive, track.group, track.file, 0) && !track.start()) {
                    GlobalQueues.queue.remove(0);
                }
            }
        }
    }

    /**
     * The local player's tile, or null before the login placed it. TileCoord packs a tile as the
     * player sync sends it: plane in bits 28-29, the world x in bits 14-27 (its field y) and the
     * world y in bits 0-13 (its field x).
     */
    static TileCoord playerTile() {
        PlayerGroup local = client.playerList.players[client.localPlayerIndex * -1143132409];
        return local == null ? null : local.state;
    }

    /**
     * The effects volume for an effect heard everywhere (range 0); with a range, the area volume
     * less a share for each tile between the effect's scene tile and the local player's.
     */
    static int effectVolume(Effect effect, TileCoord player) {
        if (effect.range == 0) {
            return ClientUtil.resolveKey((byte) 0) * 2;
        }
        WorldView view = GameState.topLevelView;
        if (player == null || view == null) {
            return 0;
        }
        int dx = effect.sceneX - (player.y * 315313321 - view.baseX * -906921163);
        int dy = effect.sceneY - (player.x * 1271368847 - view.baseY * -1830691473);
        return falloff(Mode.handlerCache.areaVolume * 2, Math.max(Math.abs(dx), Math.abs(dy)), effect.range);
    }

    /** The level that an area plays at: the area volume less a share for each tile away. */
    static int areaLevel(Area area, TileCoord player) {
        if (player == null || player.plane * -1664990521 != area.tile.plane * -1664990521) {
            return 0;
        }
        int dx = (area.tile.y - player.y) * 315313321;
        int dy = (area.tile.x - player.x) * 1271368847;
        return falloff(Mode.handlerCache.areaVolume * 2, Math.max(Math.abs(dx), Math.abs(dy)), area.range);
    }

    /** volume at distance tiles: full at 0, falling evenly to 0 at range and beyond. */
    static int falloff(int volume, int distance, int range) {
        return distance >= range ? 0 : volume * (range - distance) / range;
    }
}
