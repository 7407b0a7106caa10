package unnamed;

/** Loads an image of a cache archive by its group and file names. */
public class Localizer {

    Localizer() {
    }

    /**
     * The first frame of the image that store holds under the group and file names, or null
     * when the store has no such file or its data is not here yet.
     */
    static MapSprite lookup(FileStore store, String group, String file, byte guard) {
        if (!store.hasFile(group, file, 0)) {
            return null;
        }
        int groupId = store.getGroupId(group, (byte) 0);
        byte[] data = store.getFile(groupId, store.getFileId(groupId, file, 0), 0);
        if (data == null) {
            return null;
        }
        SpriteDecoder.decodeSprite(data, -1303024533);
        MapSprite[] frames = NamedTimestampEntry.buildSnapshots(-571143490);
        return frames.length == 0 ? null : frames[0];
    }

    /** Makes view, just loaded, the top-level view that the client draws and plays sounds in. */
    static void bindWorld(WorldView view, byte guard) {
        GameState.topLevelView = view;
    }
}
