package unnamed;

/**
 * Places a location (scene object) on a world view: in its scene, on the slot its shape belongs
 * to, and in the collision map it blocks.
 */
public final class LocPlacer {

    private LocPlacer() {
    }

    /**
     * The scene slot of a location shape: 0 wall (shapes 0-3, the wall kinds that the collision
     * map knows), 1 wall decoration (4-8), 2 game object (9-21), 3 ground decoration (22 and up).
     */
    static int layerOf(int shape) {
        if (shape <= 3) {
            return 0;
        }
        if (shape <= 8) {
            return 1;
        }
        return shape <= 21 ? 2 : 3;
    }

    /**
     * The model of definition for shape: the file listed for that shape, or the first file when
     * the definition lists one set for every shape; null when there is none or it is not loaded.
     */
    static Model modelOf(Definition definition, int shape) {
        if (definition.fileIds == null || definition.fileIds.length == 0) {
            return null;
        }
        if (definition.opTypes == null) {
            return Model.loadMesh(definition.fileIds[0]);
        }
        for (int i = 0; i < definition.fileIds.length; i++) {
            if (definition.opTypes[i] == shape) {
                return Model.loadMesh(definition.fileIds[i]);
            }
        }
        return null;
    }

    /**
     * Places location objectId with shape and rotation (0-3) at scene tile (x, y) of level. The
     * scene holds it on renderLevel (one above level under a bridge) at the ground height of that
     * tile; collision marks it in collision when the definition is solid. first and second are the
     * renderables of a removed location to reuse; when first is null the definition's model for the
     * shape is used. extra is not read here.
     */
    static void addObject(WorldView view, int level, int renderLevel, int x, int y, int objectId, int rotation, int shape,
            int extra, Filter collision, Renderable first, Renderable second, int guard) {
        Definition definition = CacheHelper.loadCachedDefinition(objectId, (byte) 55);
        if (definition == null) {
            return;
        }
        int layer = layerOf(shape);
        Renderable renderable = first != null ? first : modelOf(definition, shape);
        int[][] heights = view.heights[renderLevel];
        int z = heights[x][y] + heights[x + 1][y] + heights[x][y + 1] + heights[x + 1][y + 1] >> 2;
        long tag = Bounds3.calculateTag(x, y, layer, 0, definition.interactType * -1463765295 != 0, objectId,
                view.id * 1185998487, (byte) 0);
        int config = shape & 31 | (rotation & 3) << 6;
        boolean solid = definition.solidType * 1708751815 != 0;
        Scene scene = view.scene;
        if (layer == 0) {
            scene.addWall(renderLevel, x, y, z, renderable, second, tag, config);
            if (solid && collision != null) {
                collision.addWall(x, y, shape, rotation, definition.blocksProjectiles, 0);
            }
        } else if (layer == 1) {
            scene.addDecoration(renderLevel, x, y, z, renderable, second, 0, 0, tag, config);
        } else if (layer == 2) {
            int width = definition.getWidth(rotation, (byte) 0);
            int length = Definition.getLength(definition, rotation, 0);
            scene.addGameObject(renderLevel, x, y, z, width, length, renderable, (rotation & 3) * 512, tag, config);
            if (solid && collision != null) {
                collision.addObject(x, y, definition.sizeX * 1663536607, definition.sizeY * -258293333, rotation,
                        definition.blocksProjectiles, (byte) 1);
            }
        } else {
            scene.addGroundDecoration(renderLevel, x, y, z, renderable, tag, config);
            if (definition.solidType * 1708751815 == 1 && collision != null) {
                collision.addFloorDecoration(x, y, (byte) 1);
            }
        }
    }
}
