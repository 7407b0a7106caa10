package unnamed;

/**
 * Marks on the tiles of the region being built, by plane, x and y; FriendList.extendTileEdges
 * marks with 127 the tiles whose edge heights it copied from their neighbours.
 */
public class SceneRegion {
    static byte[][][] tileFlags;
}
