package unnamed;

import java.util.ArrayList;

/**
 * The 3D scene of a world view: one tile per plane and scene position, each holding the objects
 * placed on it (a wall, a wall decoration, a ground decoration and up to five game objects), and
 * the corner heights of the tiles. Moving entities are added as game objects for one frame and
 * taken out again by endFrame.
 *
 * <p>Object tags pack the kind and definition id; 0 means no object.
 */
public class Scene {

    final int planes;
    final int sizeX;
    final int sizeY;
    /** Tiles by plane, x and y; a tile exists for every position. */
    final SceneTile[][][] tiles;
    /** Height of each tile corner per plane (sizeX + 1 by sizeY + 1). */
    final int[][][] heights;
    /** Game objects added for the current frame only. */
    private final ArrayList<GameObjectEntry> frameEntities = new ArrayList<>();
    /** How the scene is drawn. */
    RenderModes mode = RenderModes.NORMAL;

    public Scene(int planes, int sizeX, int sizeY, int[][][] heights) {
        this.planes = planes;
        this.heights = heights;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.tiles = new SceneTile[planes][sizeX][sizeY];
        for (int plane = 0; plane < planes; plane++) {
            for (int x = 0; x < sizeX; x++) {
                for (int y = 0; y < sizeY; y++) {
                    tiles[plane][x][y] = new SceneTile(plane, x, y);
                }
            }
        }
    }

    public SceneTile[][][] getTiles() {
        return tiles;
    }

    /** Flag bits of the scene (bit 0, 1, 2), stored times 1184012085 (read times -2067119331). */
    int flagBase;

    /** Camera position of the frame being drawn, in scene units (128 per tile). */
    int targetX;
    int targetY;

    /** Tiles by which the scene's origin lies inside the drawn area's, subtracted from tile positions. */
    int offset;

    /** Whether bits 0, 1 and 2 of flags are set exactly as first, second and third say. */
    boolean testFlags(int flags, boolean first, boolean second, boolean third, byte guard) {
        return ((flags & 1) != 0) == first && ((flags & 2) != 0) == second && ((flags & 4) != 0) == third;
    }

    /** Empties every tile and drops the entities of the current frame. */
    void reset(byte guard) {
        for (int plane = 0; plane < planes; plane++) {
            for (int x = 0; x < sizeX; x++) {
                for (int y = 0; y < sizeY; y++) {
                    tiles[plane][x][y] = new SceneTile(plane, x, y);
                }
            }
        }
        frameEntities.clear();
    }

    void setMode(RenderModes mode) {
        this.mode = mode;
    }

    /** Whether tile (x, y) of plane lies inside the scene. */
    static boolean isInBounds(Scene scene, int plane, int x, int y) {
        return plane >= 0 && plane < scene.planes && x >= 0 && y >= 0 && x < scene.sizeX && y < scene.sizeY;
    }

    private SceneTile tile(int plane, int x, int y) {
        if (!isInBounds(this, plane, x, y)) {
            return null;
        }
        return tiles[plane][x][y];
    }

    // --- walls ----------------------------------------------------------------------------------

    void addWall(int plane, int x, int y, int z, Renderable first, Renderable second, long tag, int config) {
        SceneTile tile = tile(plane, x, y);
        if (tile != null) {
            tile.wall = new WallObject(z, first, second, tag, config);
        }
    }

    WallObject getWall(int plane, int x, int y) {
        SceneTile tile = tile(plane, x, y);
        return tile == null ? null : tile.wall;
    }

    long getWallTag(int plane, int x, int y) {
        WallObject wall = getWall(plane, x, y);
        return wall == null ? 0L : wall.tag;
    }

    void removeWall(int plane, int x, int y) {
        SceneTile tile = tile(plane, x, y);
        if (tile != null) {
            tile.wall = null;
        }
    }

    // --- wall decorations -----------------------------------------------------------------------

    void addDecoration(int plane, int x, int y, int z, Renderable first, Renderable second, int offsetX, int offsetY, long tag,
            int config) {
        SceneTile tile = tile(plane, x, y);
        if (tile != null) {
            tile.decoration = new WallDecoration(z, first, second, offsetX, offsetY, tag, config);
        }
    }

    static WallDecoration getDecoration(Scene scene, int plane, int x, int y) {
        SceneTile tile = scene.tile(plane, x, y);
        return tile == null ? null : tile.decoration;
    }

    long getDecorationTag(int plane, int x, int y) {
        WallDecoration decoration = getDecoration(this, plane, x, y);
        return decoration == null ? 0L : decoration.tag;
    }

    static void removeDecoration(Scene scene, int plane, int x, int y) {
        SceneTile tile = scene.tile(plane, x, y);
        if (tile != null) {
            tile.decoration = null;
        }
    }

    // --- ground decorations ---------------------------------------------------------------------

    void addGroundDecoration(int plane, int x, int y, int z, Renderable renderable, long tag, int config) {
        SceneTile tile = tile(plane, x, y);
        if (tile != null) {
            tile.groundDecoration = new FloorDecoration(z, renderable, tag, config);
        }
    }

    FloorDecoration getGroundDecoration(int plane, int x, int y) {
        SceneTile tile = tile(plane, x, y);
        return tile == null ? null : tile.groundDecoration;
    }

    long getGroundDecorationTag(int plane, int x, int y) {
        FloorDecoration decoration = getGroundDecoration(plane, x, y);
        return decoration == null ? 0L : decoration.tag;
    }

    void removeGroundDecoration(int plane, int x, int y) {
        SceneTile tile = tile(plane, x, y);
        if (tile != null) {
            tile.groundDecoration = null;
        }
    }

    // --- game objects ---------------------------------------------------------------------------

    /**
     * Places a game object covering sizeX by sizeY tiles from (x, y); its position in local
     * units is the centre of that area. False when it leaves the scene or a tile is full.
     */
    boolean addGameObject(int plane, int x, int y, int z, int sizeX, int sizeY, Renderable renderable, int orientation,
            long tag, int config) {
        int localX = x * 128 + sizeX * 64;
        int localY = y * 128 + sizeY * 64;
        return place(plane, x, y, x + sizeX - 1, y + sizeY - 1, localX, localY, z, renderable, orientation, tag, config, false);
    }

    /**
     * Adds a moving entity at local (x, y), height z, covering the tiles within radius, for the
     * current frame only. False when it leaves the scene or a covered tile is full.
     */
    boolean addEntity(int plane, int x, int y, int z, int radius, Renderable renderable, int orientation, long tag,
            boolean wide) {
        if (renderable == null) {
            return true;
        }
        int minX = (x - radius) >> 7;
        int minY = (y - radius) >> 7;
        int maxX = (x + radius) >> 7;
        int maxY = (y + radius) >> 7;
        return place(plane, minX, minY, maxX, maxY, x, y, z, renderable, orientation, tag, 0, true);
    }

    private boolean place(int plane, int minX, int minY, int maxX, int maxY, int x, int y, int z, Renderable renderable,
            int orientation, long tag, int config, boolean temporary) {
        if (plane < 0 || plane >= planes || minX < 0 || minY < 0 || maxX >= sizeX || maxY >= sizeY) {
            return false;
        }
        for (int tx = minX; tx <= maxX; tx++) {
            for (int ty = minY; ty <= maxY; ty++) {
                if (tiles[plane][tx][ty].objectCount * -804752267 >= SceneTile.MAX_OBJECTS) {
                    return false;
                }
            }
        }
        GameObjectEntry entry = new GameObjectEntry();
        entry.renderable = renderable;
        entry.plane = plane;
        entry.x = x * 1162636925;
        entry.y = y * -539557399;
        entry.z = z * 2025785063;
        entry.orientation = orientation;
        entry.tag = tag * 8433428954945326065L;
        entry.config = config;
        entry.minSceneX = minX * 702752677;
        entry.minSceneY = minY * -1903448021;
        entry.maxSceneX = maxX * -165571661;
        entry.maxSceneY = maxY * -147343359;
        for (int tx = minX; tx <= maxX; tx++) {
            for (int ty = minY; ty <= maxY; ty++) {
                tiles[plane][tx][ty].add(entry);
            }
        }
        if (temporary) {
            frameEntities.add(entry);
        }
        return true;
    }

    /** The first game object on the tile, or null. */
    static GameObjectEntry getGameObject(Scene scene, int plane, int x, int y) {
        SceneTile tile = scene.tile(plane, x, y);
        if (tile == null) {
            return null;
        }
        for (int i = 0; i < tile.objectCount * -804752267; i++) {
            GameObjectEntry entry = tile.objects[i];
            if (entry.minSceneX * 1433102381 == x && entry.minSceneY * -723022205 == y) {
                return entry;
            }
        }
        return null;
    }

    static long getGameObjectTag(Scene scene, int plane, int x, int y) {
        GameObjectEntry entry = getGameObject(scene, plane, x, y);
        return entry == null ? 0L : entry.tag * -7504614478518352623L;
    }

    /** Removes the game object that starts on the tile from every tile it covers. */
    void removeGameObject(int plane, int x, int y) {
        GameObjectEntry entry = getGameObject(this, plane, x, y);
        if (entry != null) {
            remove(entry);
        }
    }

    private void remove(GameObjectEntry entry) {
        for (int tx = entry.minSceneX * 1433102381; tx <= entry.maxSceneX * -1751559301; tx++) {
            for (int ty = entry.minSceneY * -723022205; ty <= entry.maxSceneY * -1660401663; ty++) {
                tiles[entry.plane][tx][ty].remove(entry);
            }
        }
    }

    /** Takes out the entities added for the frame just drawn. */
    void endFrame() {
        for (GameObjectEntry entry : frameEntities) {
            remove(entry);
        }
        frameEntities.clear();
    }

    /** The config of the object with the given tag on the tile, or -1 when there is none. */
    int getConfig(int plane, int x, int y, long tag) {
        SceneTile tile = tile(plane, x, y);
        if (tile == null) {
            return -1;
        }
        if (tile.wall != null && tile.wall.tag == tag) {
            return tile.wall.config;
        }
        if (tile.decoration != null && tile.decoration.tag == tag) {
            return tile.decoration.config;
        }
        if (tile.groundDecoration != null && tile.groundDecoration.tag == tag) {
            return tile.groundDecoration.config;
        }
        for (int i = 0; i < tile.objectCount * -804752267; i++) {
            GameObjectEntry entry = tile.objects[i];
            if (entry.tag * -7504614478518352623L == tag) {
                return entry.config;
            }
        }
        return -1;
    }

    /**
     * Whether the point (x, y, z) (128 units a tile, heights growing downwards) is hidden from the
     * frame: it lies outside the scene, or at or under the ground of its tile on plane 0.
     */
    boolean isWalkable(int x, int y, int z) {
        int tileX = x >> 7;
        int tileY = z >> 7;
        if (!isInBounds(this, 0, tileX, tileY)) {
            return true;
        }
        int[][] ground = heights[0];
        int deepest = Math.max(Math.max(ground[tileX][tileY], ground[tileX + 1][tileY]),
                Math.max(ground[tileX][tileY + 1], ground[tileX + 1][tileY + 1]));
        return y >= deepest;
    }

    /** Area of the scene being drawn, in tiles: min x, min y, max x, max y (inclusive). */
    int[] bounds = new int[4];

    /** Sets the area of the scene being drawn. */
    void update(int minX, int minY, int maxX, int maxY) {
        bounds[0] = minX;
        bounds[1] = minY;
        bounds[2] = maxX;
        bounds[3] = maxY;
    }

    /** Whether the rectangle at (x, y) of width by height tiles overlaps the area. */
    boolean intersects(int[] area, int x, int y, int width, int height) {
        return x <= area[2] && x + width - 1 >= area[0] && y <= area[3] && y + height - 1 >= area[1];
    }

    /** Pointer position in screen pixels that face drawing picks against. */
    int pointerX;
    int pointerY;
    /** The face found under the pointer: its model id, face index and depth (nearer is larger). */
    int hoveredId = -1;
    int hoveredIndex = -1;
    float hoveredDepth = Float.NEGATIVE_INFINITY;
    /** When set, textured faces are drawn in their texture's average colour. */
    static boolean flatTextures;

    /**
     * Whether (x, y) lies inside or on the triangle whose corners are (x0, y0), (x1, y1) and
     * (x2, y2); the corners come y first, as the triangle fillers take them.
     */
    static boolean containsPoint(int x, int y, int y0, int y1, int y2, int x0, int x1, int x2) {
        long d0 = (long) (x1 - x0) * (y - y0) - (long) (y1 - y0) * (x - x0);
        long d1 = (long) (x2 - x1) * (y - y1) - (long) (y2 - y1) * (x - x1);
        long d2 = (long) (x0 - x2) * (y - y2) - (long) (y0 - y2) * (x - x2);
        boolean negative = d0 < 0 || d1 < 0 || d2 < 0;
        boolean positive = d0 > 0 || d1 > 0 || d2 > 0;
        return !(negative && positive);
    }

    /** Depth at (x, y) interpolated over the triangle's corners; the corners' own depth when it is degenerate. */
    static float interpolateDepth(int x, int y, int x0, int x1, int x2, int y0, int y1, int y2, float z0, float z1, float z2, int guard) {
        float area = (float) (x1 - x0) * (y2 - y0) - (float) (x2 - x0) * (y1 - y0);
        if (area == 0.0F) {
            return Math.max(z0, Math.max(z1, z2));
        }
        float w1 = ((float) (x - x0) * (y2 - y0) - (float) (x2 - x0) * (y - y0)) / area;
        float w2 = ((float) (x1 - x0) * (y - y0) - (float) (x - x0) * (y1 - y0)) / area;
        return z0 + w1 * (z1 - z0) + w2 * (z2 - z0);
    }

    /** Tiles around the focus that draw reaches on each axis. */
    static final int DRAW_RADIUS = 25;

    /** The highest plane the last draw reached, and the tile it was centred on. */
    int plane;
    int drawCentreX;
    int drawCentreY;

    /**
     * Whether the last draw reached plane and the width by height tiles from (x, y): all of them
     * when partly is false, at least one when it is true.
     */
    static boolean isRegionVisible(Scene scene, int plane, int x, int y, int width, int height, boolean partly) {
        if (plane < 0 || plane > scene.plane) {
            return false;
        }
        int minX = Math.max(0, scene.drawCentreX - DRAW_RADIUS);
        int maxX = Math.min(scene.sizeX - 1, scene.drawCentreX + DRAW_RADIUS);
        int minY = Math.max(0, scene.drawCentreY - DRAW_RADIUS);
        int maxY = Math.min(scene.sizeY - 1, scene.drawCentreY + DRAW_RADIUS);
        int lastX = x + width - 1;
        int lastY = y + height - 1;
        if (partly) {
            return x <= maxX && lastX >= minX && y <= maxY && lastY >= minY;
        }
        return x >= minX && lastX <= maxX && y >= minY && lastY <= maxY;
    }

    /** The tile whose ground the pointer was over in the last draw that picked, or -1. */
    int hoveredTileX = -1;
    int hoveredTileY = -1;

    /** Set by pick: the next draw looks for the objects under the pointer, up to pickPlane. */
    boolean picking;
    int pickPlane;

    /**
     * Arms picking for the next draw: the objects on planes up to plane whose faces cover the
     * viewport point (x, y) go to FocusHandler's pick list.
     */
    void pick(int plane, int x, int y) {
        this.pickPlane = plane;
        this.pointerX = x;
        this.pointerY = y;
        this.hoveredId = -1;
        this.hoveredIndex = -1;
        this.hoveredDepth = Float.NEGATIVE_INFINITY;
        this.hoveredTileX = -1;
        this.hoveredTileY = -1;
        this.picking = true;
    }

    /**
     * Draws planes 0 to maxPlane of the tiles within DRAW_RADIUS of the focus (focusX, focusY in
     * local units, 128 a tile), seen from the camera at (cameraX, cameraY, cameraZ) (cameraY the
     * height, heights growing downwards) turned by yaw and pitch (16384 units a turn): each tile's
     * wall, wall decoration, ground decoration and game objects, every model placed at its tile's
     * centre at the object's height (a game object at its own position and orientation). Each game
     * object is drawn once however many tiles it covers. locked is not read here.
     */
    void draw(int cameraX, int cameraY, int cameraZ, Angle yaw, Angle pitch, int maxPlane, int focusX, int focusY, boolean locked) {
        int yawAngle = yaw.getAngle(0) & 16383;
        int pitchAngle = pitch.getAngle(0) & 16383;
        int[] camera = {cameraX, cameraY, cameraZ, Angle.SINE[yawAngle], Angle.COSINE[yawAngle], Angle.SINE[pitchAngle],
                Angle.COSINE[pitchAngle], yawAngle >> 3, pitchAngle >> 3};
        boolean pickNow = this.picking && FocusHandler.picking;
        int centreX = focusX >> 7;
        int centreY = focusY >> 7;
        this.plane = Math.min(maxPlane, planes - 1);
        this.drawCentreX = centreX;
        this.drawCentreY = centreY;
        java.util.Set<GameObjectEntry> drawn = new java.util.HashSet<>();
        for (int plane = 0; plane <= Math.min(maxPlane, planes - 1); plane++) {
            boolean pickPlane = pickNow && plane <= this.pickPlane;
            for (int x = Math.max(0, centreX - DRAW_RADIUS); x <= Math.min(sizeX - 1, centreX + DRAW_RADIUS); x++) {
                for (int y = Math.max(0, centreY - DRAW_RADIUS); y <= Math.min(sizeY - 1, centreY + DRAW_RADIUS); y++) {
                    SceneTile tile = tiles[plane][x][y];
                    if (tile.paint != -1) {
                        drawGround(plane, x, y, tile.paint, camera);
                    }
                    int localX = x * 128 + 64;
                    int localY = y * 128 + 64;
                    if (tile.itemPile != null) {
                        // The pile's items stand on each other, the top one first in the array.
                        int z = heights[plane][x][y] + heights[plane][x + 1][y] + heights[plane][x][y + 1] + heights[plane][x + 1][y + 1] >> 2;
                        for (int i = tile.itemPile.length - 1; i >= 0; i--) {
                            queueRenderable(tile.itemPile[i], localX, localY, z, 0, 0L, camera, false);
                            z -= 8;
                        }
                    }
                    if (tile.groundDecoration != null) {
                        queueRenderable(tile.groundDecoration.renderable, localX, localY, tile.groundDecoration.z, 0,
                                tile.groundDecoration.tag, camera, pickPlane);
                    }
                    if (tile.wall != null) {
                        queueRenderable(tile.wall.first, localX, localY, tile.wall.z, 0, tile.wall.tag, camera, pickPlane);
                        queueRenderable(tile.wall.second, localX, localY, tile.wall.z, 0, tile.wall.tag, camera, pickPlane);
                    }
                    if (tile.decoration != null) {
                        WallDecoration decoration = tile.decoration;
                        queueRenderable(decoration.first, localX + decoration.offsetX, localY + decoration.offsetY, decoration.z, 0,
                                decoration.tag, camera, pickPlane);
                        queueRenderable(decoration.second, localX, localY, decoration.z, 0, decoration.tag, camera, pickPlane);
                    }
                    for (int i = 0; i < tile.objectCount * -804752267; i++) {
                        GameObjectEntry entry = tile.objects[i];
                        if (entry != null && drawn.add(entry)) {
                            queueRenderable(entry.renderable, entry.x * 1328216789, entry.y * -140384679, entry.z * -1042109225,
                                    entry.orientation, entry.tag * -7504614478518352623L, camera, pickPlane);
                        }
                    }
                }
            }
        }
        for (ChildComponent entity : carried) {
            if (!entity.isHidden((byte) 0) && entity.worldView.scene != null) {
                entity.worldView.scene.drawCarried(entity, this, camera);
            }
        }
        // Farthest first, so nearer models are drawn over farther ones.
        this.queued.sort((a, b) -> Integer.compare(b.depth, a.depth));
        for (Queued entry : this.queued) {
            drawQueued(entry, camera);
        }
        this.queued.clear();
        this.picking = false;
    }

    /**
     * Draws the ground of tile (x, y) of plane as two triangles in colour (RGB), its corners at
     * their heights; a tile reaching behind the near plane is left out. camera is as in
     * queueRenderable.
     */
    private void drawGround(int plane, int x, int y, int colour, int[] camera) {
        int[] cornerX = new int[4];
        int[] cornerY = new int[4];
        int[] cornerHeight = new int[4];
        for (int corner = 0; corner < 4; corner++) {
            int cx = x + (corner & 1);
            int cy = y + (corner >> 1);
            cornerX[corner] = cx * 128;
            cornerY[corner] = cy * 128;
            cornerHeight[corner] = heights[plane][cx][cy];
        }
        drawQuad(cornerX, cornerY, cornerHeight, colour, tiles[plane][x][y].texture, camera, x, y);
    }

    /**
     * Draws a piece of ground as two triangles in colour (RGB) or its texture: its corners south-west,
     * south-east, north-west and north-east at (cornerX, cornerY) in local units, cornerHeight high;
     * left out when it reaches behind the near plane. While picking, the pointer over it makes
     * (tileX, tileY) the hovered tile (-1: not a tile of this scene). camera is as in queueRenderable.
     */
    private void drawQuad(int[] cornerX, int[] cornerY, int[] cornerHeight, int colour, int texture, int[] camera, int tileX, int tileY) {
        float[] screenX = new float[4];
        float[] screenY = new float[4];
        float[] screenZ = new float[4];
        int[][] view = new int[4][3];
        int scale = TriangleRasterizer.getLevel();
        for (int corner = 0; corner < 4; corner++) {
            int relX = cornerX[corner] - camera[0];
            int relHeight = cornerHeight[corner] - camera[1];
            int relY = cornerY[corner] - camera[2];
            int turnedX = camera[4] * relX + relY * camera[3] >> 16;
            int turnedY = camera[4] * relY - camera[3] * relX >> 16;
            int viewY = relHeight * camera[6] - camera[5] * turnedY >> 16;
            int depth = camera[5] * relHeight + camera[6] * turnedY >> 16;
            if (depth < 50) {
                return;
            }
            view[corner][0] = turnedX;
            view[corner][1] = viewY;
            view[corner][2] = depth;
            screenX[corner] = TriangleRasterizer.centerX + (float) turnedX * scale / depth;
            screenY[corner] = TriangleRasterizer.centerY + (float) viewY * scale / depth;
            screenZ[corner] = 1.0F / depth;
        }
        // Light falls from the north-west: slopes facing it are drawn lighter.
        int slope = cornerHeight[1] + cornerHeight[3] - cornerHeight[0] - cornerHeight[2]
                + cornerHeight[0] + cornerHeight[1] - cornerHeight[2] - cornerHeight[3];
        colour = shade(colour, 256 - Math.max(-96, Math.min(96, slope)));
        if (picking && tileX != -1) {
            int pointerX = TriangleRasterizer.centerX + this.pointerX - client.viewportWidth * 922573337 / 2;
            int pointerY = TriangleRasterizer.centerY + this.pointerY - client.viewportHeight * -213322983 / 2;
            if (containsPoint(pointerX, pointerY, (int) screenY[0], (int) screenY[1], (int) screenY[3], (int) screenX[0], (int) screenX[1],
                    (int) screenX[3]) || containsPoint(pointerX, pointerY, (int) screenY[0], (int) screenY[3], (int) screenY[2],
                    (int) screenX[0], (int) screenX[3], (int) screenX[2])) {
                hoveredTileX = tileX;
                hoveredTileY = tileY;
            }
        }
        if (texture != -1 && TriangleRasterizer.raster.textures != null) {
            // The texture lies on the quad: texel (0, 0) at its south-west corner, u east, v north.
            int light = Math.max(2, Math.min(126, 127 * (256 - Math.max(-96, Math.min(96, slope))) >> 8));
            TriangleRasterizer.drawTexturedTriangle(screenY[0], screenY[1], screenY[3], screenX[0], screenX[1], screenX[3], screenZ[0], screenZ[1],
                    screenZ[3], light, light, light, view[0][0], view[1][0], view[2][0], view[0][1], view[1][1], view[2][1], view[0][2],
                    view[1][2], view[2][2], texture);
            TriangleRasterizer.drawTexturedTriangle(screenY[0], screenY[3], screenY[2], screenX[0], screenX[3], screenX[2], screenZ[0], screenZ[3],
                    screenZ[2], light, light, light, view[0][0], view[1][0], view[2][0], view[0][1], view[1][1], view[2][1], view[0][2],
                    view[1][2], view[2][2], texture);
            return;
        }
        TriangleRasterizer.drawPolygonSimple(screenY[0], screenY[1], screenY[3], screenX[0], screenX[1], screenX[3], screenZ[0], screenZ[1],
                screenZ[3], colour);
        TriangleRasterizer.drawPolygonSimple(screenY[0], screenY[3], screenY[2], screenX[0], screenX[3], screenX[2], screenZ[0], screenZ[3],
                screenZ[2], colour);
    }

    /** The world entities whose scenes this scene carries (ZoneUpdates), drawn with it. */
    final java.util.List<ChildComponent> carried = new ArrayList<>();
    /** How far a carried scene's ground stands above the ground under it. */
    static final int DECK_HEIGHT = 16;

    /**
     * Draws the ground of plane 0 of this scene as entity carries it over parent: each corner
     * mapped into parent's scene (ChildComponent.resolveAt) at the height of the ground under it
     * (on the entity's plane), raised by DECK_HEIGHT.
     */
    void drawCarried(ChildComponent entity, Scene parent, int[] camera) {
        int[] cornerX = new int[4];
        int[] cornerY = new int[4];
        int[] cornerHeight = new int[4];
        int plane = Math.min(entity.plane, parent.planes - 1);
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                SceneTile tile = tiles[0][x][y];
                if (tile.paint == -1) {
                    continue;
                }
                for (int corner = 0; corner < 4; corner++) {
                    Vector3 point = entity.resolveAt((x + (corner & 1)) * 128, (y + (corner >> 1)) * 128, (short) 0);
                    cornerX[corner] = (int) point.x;
                    cornerY[corner] = (int) point.z;
                    point.release(2134423209);
                    cornerHeight[corner] = parent.groundHeight(plane, cornerX[corner], cornerY[corner]) - DECK_HEIGHT;
                }
                drawQuad(cornerX, cornerY, cornerHeight, tile.paint, tile.texture, camera, -1, -1);
            }
        }
    }

    /** Ground height at local (x, y) of plane, between the corners of its tile; 0 outside the scene. */
    int groundHeight(int plane, int x, int y) {
        int tileX = x >> 7;
        int tileY = y >> 7;
        if (!isInBounds(this, plane, tileX, tileY)) {
            return 0;
        }
        int fineX = x & 127;
        int fineY = y & 127;
        int[][] corners = heights[plane];
        int south = (128 - fineX) * corners[tileX][tileY] + fineX * corners[tileX + 1][tileY] >> 7;
        int north = (128 - fineX) * corners[tileX][tileY + 1] + fineX * corners[tileX + 1][tileY + 1] >> 7;
        return (128 - fineY) * south + fineY * north >> 7;
    }

    /** The RGB colour with each channel times light / 256, at most 255. */
    static int shade(int rgb, int light) {
        int red = Math.min(255, (rgb >> 16 & 255) * light >> 8);
        int green = Math.min(255, (rgb >> 8 & 255) * light >> 8);
        int blue = Math.min(255, (rgb & 255) * light >> 8);
        return red << 16 | green << 8 | blue;
    }

    /** A model of the frame being drawn, placed in view space, waiting for its turn. */
    private static final class Queued {
        Model model;
        int orientation;
        int viewX;
        int viewY;
        int depth;
        long tag;
        boolean pick;
    }

    /** The models queued by the draw under way. */
    private final java.util.List<Queued> queued = new java.util.ArrayList<>();

    /**
     * Queues the current model of renderable at local (x, y), height z, turned by orientation
     * (2048 units a turn), unless it lies wholly behind the camera. camera holds the camera
     * position, the sine and cosine of its yaw and pitch, and both angles in 2048ths.
     */
    private void queueRenderable(Renderable renderable, int x, int y, int z, int orientation, long tag, int[] camera, boolean pick) {
        if (renderable == null) {
            return;
        }
        Model model = renderable.getModel();
        if (model == null || model.verticesCount == 0) {
            return;
        }
        int relX = x - camera[0];
        int relHeight = z - camera[1];
        int relY = y - camera[2];
        int turnedX = camera[4] * relX + relY * camera[3] >> 16;
        int turnedY = camera[4] * relY - camera[3] * relX >> 16;
        int viewY = relHeight * camera[6] - camera[5] * turnedY >> 16;
        int depth = camera[5] * relHeight + camera[6] * turnedY >> 16;
        model.calculateBounds();
        if (depth + model.radius < 50) {
            return;
        }
        Queued entry = new Queued();
        entry.model = model;
        entry.orientation = orientation;
        entry.viewX = turnedX;
        entry.viewY = viewY;
        entry.depth = depth;
        entry.tag = tag;
        entry.pick = pick;
        this.queued.add(entry);
    }

    /**
     * Draws a queued model. When it was queued for picking, a non-zero tag whose drawn faces
     * cover the pointer is added to FocusHandler's pick list with its depth.
     */
    private void drawQueued(Queued entry, int[] camera) {
        Model model = entry.model;
        model.render(entry.orientation & 2047, 0, camera[7], camera[8], entry.viewX, entry.viewY, entry.depth);
        if (!entry.pick || entry.tag == 0L || FocusHandler.pickCount >= FocusHandler.PICK_CAPACITY) {
            return;
        }
        int pointerX = TriangleRasterizer.centerX + this.pointerX - client.viewportWidth * 922573337 / 2;
        int pointerY = TriangleRasterizer.centerY + this.pointerY - client.viewportHeight * -213322983 / 2;
        int count = Math.min(model.verticesCount, FaceModel.MAX_VERTICES);
        for (int face = 0; face < model.facesCount; face++) {
            int a = model.indices1[face];
            int b = model.indices2[face];
            int c = model.indices3[face];
            if (a >= count || b >= count || c >= count || FaceModel.viewZ[a] < 50 || FaceModel.viewZ[b] < 50 || FaceModel.viewZ[c] < 50) {
                continue;
            }
            if (containsPoint(pointerX, pointerY, (int) FaceModel.screenY[a], (int) FaceModel.screenY[b], (int) FaceModel.screenY[c],
                    (int) FaceModel.screenX[a], (int) FaceModel.screenX[b], (int) FaceModel.screenX[c])) {
                FocusHandler.pickIds[FocusHandler.pickCount] = entry.tag;
                FocusHandler.pickDepths[FocusHandler.pickCount] = entry.depth;
                FocusHandler.pickCount++;
                return;
            }
        }
    }

    /** Steps of the camera's distance table, one per 256 angle units of pitch. */
    static int sceneSize = 8;
    /** Angle, in 2048ths of a turn, at which the distance table starts. */
    static int baseOffset;
    /** The camera's distance per pitch step, and its zoom bounds, as the last renderTable set them. */
    int[] distanceTable;
    int minZoom;
    int maxZoom;
    int zoom;
    int zoomStep;

    static int getBaseOffset() {
        return baseOffset;
    }

    /** Gives the scene the camera's distance per pitch step and its zoom limits. */
    static void renderTable(Scene scene, int[] table, int minZoom, int maxZoom, int zoom, int step) {
        scene.distanceTable = table;
        scene.minZoom = minZoom;
        scene.maxZoom = maxZoom;
        scene.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        scene.zoomStep = step;
    }
}
