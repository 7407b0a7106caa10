package unnamed;

/**
 * One scene of the world: the top-level map (id 0) or a child view. It holds sizeX by sizeY tiles
 * on up to four planes: the 3D scene, collision maps, tile flags, the ground items of each tile
 * and the actors in the view. Its base is the world tile of the scene's south-west corner.
 */
public class WorldView implements net.runelite.api.WorldView {

    /** View id; R 1185998487, W 668793127. */
    public int id;
    /** World x of the scene's west edge; R -906921163, W -1603846371. */
    public int baseX;
    /** World y of the scene's south edge; R -1830691473, W 1029054863. */
    public int baseY;
    /** Width in tiles; R 675411585, W -612873855. */
    public int sizeX;
    /** Length in tiles; R -1391769477, W -866560333. */
    public int sizeY;
    /** Plane the local player is on; R 1013429613, W 1363385445. */
    public int plane;
    /** How the scene is drawn. */
    RenderModes renderMode;

    /** The 3D scene of the view's tiles. */
    public Scene scene;
    /** Collision flags of each plane. */
    public Filter[] collisionMaps;
    /** Per-tile flags of each plane; flag 2 on plane 1 marks a bridge. */
    public byte[][][] tileFlags;
    /** Scene cycle in which each tile was last visited while placing actors. */
    public int[][] tileCycles;
    /** Height of each tile corner per plane, shared with the scene. */
    public int[][][] heights;
    /** Ground items of each tile, or null for an empty tile. */
    public LinkedList2[][][] groundItems;
    /** Entries kept per world view that ItemLayerRenderer.findNode searches by plane and position. */
    public final LinkedList2 nodes = new LinkedList2();
    /** Elements placed in the view (BaseWidget), each on a level and rectangle. */
    public final LinkedList2 objects = new LinkedList2();

    /** Players of the view by slot. */
    public final NodeList players = new NodeList(2048);
    /** NPCs of the view by slot, and the slots in use. */
    public final NodeList npcs = new NodeList(256);
    public final IndexList npcIndices = new IndexList();
    /** World entities of the view (moving child views placed in it) by id, and the ids in use. */
    public final NodeList worldEntities = new NodeList(16);
    public final IndexList worldEntityIndices = new IndexList();
    /** Puts the spot effects of the view's actors into its scene. */
    final EffectLayer effectLayer = new EffectLayer(this);

    /**
     * A view of sizeX by sizeY tiles on the given number of planes; its base stays 0, 0 until a
     * region is loaded into it.
     */
    WorldView(int id, int sizeX, int sizeY, int planes, RenderModes renderMode) {
        this.id = id * 668793127;
        this.sizeX = sizeX * -612873855;
        this.sizeY = sizeY * -866560333;
        this.renderMode = renderMode;
        this.heights = new int[planes][sizeX + 1][sizeY + 1];
        this.scene = new Scene(planes, sizeX, sizeY, heights);
        this.collisionMaps = new Filter[planes];
        for (int i = 0; i < planes; i++) {
            collisionMaps[i] = new Filter(sizeX, sizeY);
        }
        this.tileFlags = new byte[planes][sizeX][sizeY];
        this.tileCycles = new int[sizeX][sizeY];
        this.groundItems = new LinkedList2[planes][sizeX][sizeY];
    }

    @Override
    public int getId() {
        return id * 1185998487;
    }

    @Override
    public int getBaseX() {
        return baseX * -906921163;
    }

    @Override
    public int getBaseY() {
        return baseY * -1830691473;
    }

    /** The view with the given id, or null. */
    static WorldView forId(int id) {
        return WorldViewStore.lookupView(client.worldViews, id);
    }

    public int getPlane() {
        return plane * 1013429613;
    }

    public Scene getScene() {
        return scene;
    }

    /** Whether this is the top-level view, the one the store keeps under id 0. */
    boolean isTopLevel(int guard) {
        return id * 1185998487 == 0;
    }

    /** Whether the scene tile (x, y) lies inside the view. */
    boolean containsTile(int x, int y, int guard) {
        return x >= 0 && y >= 0 && x < sizeX * 675411585 && y < sizeY * -1391769477;
    }

    /** The player in slot index, or null. */
    ClientPlayer getPlayer(int index, int guard) {
        return (ClientPlayer) players.get(index);
    }

    /** The NPCs of the view as an indexed set. */
    NodeList npcs() {
        return npcs;
    }

    /** Forgets the actors, ground items and scene contents, keeping the view itself. */
    void resetState(int guard) {
        NodeList.clearAll(players);
        NodeList.clearAll(npcs);
        npcIndices.clear();
        NodeList.clearAll(worldEntities);
        worldEntityIndices.clear();
        for (Filter flags : collisionMaps) {
            flags.reset();
        }
        int planes = tileFlags.length;
        int width = sizeX * 675411585;
        int length = sizeY * -1391769477;
        this.groundItems = new LinkedList2[planes][width][length];
        this.tileFlags = new byte[planes][width][length];
        this.tileCycles = new int[width][length];
        this.heights = new int[planes][width + 1][length + 1];
        this.scene = new Scene(planes, width, length, heights);
        plane = 0;
    }

    /** Drops the loaded area: actors, items and scene. */
    void unload(int guard) {
        resetState(guard);
    }

    /**
     * Set when a variable changed after the view's variable-dependent contents (location and NPC
     * variants) were resolved; whoever resolves them again clears it.
     */
    boolean invalidated;

    /** A variable changed: marks the view's variable-dependent contents as out of date. */
    void invalidate(byte guard) {
        this.invalidated = true;
    }

    /** Animated locations placed in the view: level, scene x, scene y, location id and rotation each. */
    final java.util.ArrayList<int[]> animatedObjects = new java.util.ArrayList<>();

    /** Registers an animated location placed at scene tile (x, y) of level with rotation. */
    static void addAnimatedObject(WorldView view, int level, int x, int y, Definition definition, int rotation, int guard) {
        view.animatedObjects.add(new int[] {level, x, y, definition.transformId * 1091600219, rotation});
    }

    /** Releases the view for good; it must not be used afterwards. */
    void destroy() {
        scene = null;
        collisionMaps = null;
        groundItems = null;
    }

    /** Op overrides of placed locations, by location hash. */
    final java.util.HashMap<Long, LocComposition> locCompositions = new java.util.HashMap<>();

    /** The op overrides of the location with this hash, or null when it has none. */
    public LocComposition findCacheEntry(long hash) {
        return locCompositions.get(hash);
    }

    /**
     * Ground height at fine local x, y (128 a tile) on plane: the tile's four corner heights
     * interpolated. A tile under a bridge (flag 2 on plane 1) reads the plane above. Points
     * outside the view give 0.
     */
    static int boundValue(WorldView view, int x, int y, int plane, int guard) {
        int tileX = x >> 7;
        int tileY = y >> 7;
        if (tileX < 0 || tileY < 0 || tileX >= view.sizeX * 675411585 || tileY >= view.sizeY * -1391769477) {
            return 0;
        }
        int level = plane;
        if (level < view.heights.length - 1 && (view.tileFlags[1][tileX][tileY] & 2) == 2) {
            ++level;
        }
        int fineX = x & 127;
        int fineY = y & 127;
        int[][] corners = view.heights[level];
        int south = (128 - fineX) * corners[tileX][tileY] + fineX * corners[tileX + 1][tileY] >> 7;
        int north = (128 - fineX) * corners[tileX][tileY + 1] + fineX * corners[tileX + 1][tileY + 1] >> 7;
        return (128 - fineY) * south + fineY * north >> 7;
    }
}
