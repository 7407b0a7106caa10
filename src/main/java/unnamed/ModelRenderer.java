/*
 * Holds per-model render state, a byte palette and three Mat4 buffers, plus a growable array of
 * ModelSlot layers that setLayer fills on demand. The no-argument constructor allocates fresh
 * objects. The boolean constructor, which DEFAULT uses, points at shared default objects held by
 * Model instead. canPassWall is a static test of one side or point of a scene tile, chosen by
 * wallFlags and decided by a sequence of scene.isWalkable probes.
 */
package unnamed;

import java.util.Arrays;

public class ModelRenderer {

    public Model renderState;
    public byte[] palette;
    public Mat4 colorBuffer;
    public float scale;
    public float brightness;
    public int sceneId;
    /**
     * Starts with 128 empty slots, and setLayer only ever grows it.
     */
    public ModelSlot[] layers = new ModelSlot[128];
    public Mat4 tileFlags;
    public int flags;
    public Mat4 depthBuffer;
    public int offsetX;
    public float contrast;









    /**
     * Its buffers are Model's default objects rather than its own, so writing through them changes
     * those shared objects.
     */
    public static final ModelRenderer DEFAULT = new ModelRenderer(true);

    public ModelRenderer() {
        renderState = new Model();
        palette = new byte[1];
        depthBuffer = new Mat4();
        colorBuffer = new Mat4();
        tileFlags = new Mat4();
    }

    /**
     * The flag is not read: choosing this constructor is what makes the instance reuse Model's
     * default state, palette and buffers.
     */
    public ModelRenderer(boolean default_) {
        this.renderState = Model.DEFAULT_STATE;
        this.palette = Model.DEFAULT_PALETTE;
        this.depthBuffer = Model.DEFAULT_DEPTH;
        this.colorBuffer = Model.DEFAULT_COLOUR;
        this.tileFlags = Model.DEFAULT_TILE_FLAGS;
    }

    /**
     * For a non-null actor this is simply its plane.
     */
    public static int getLevel(BaseActor actor) {
        return actor == null ? actor.footprintWidth() : actor.plane;
    }

    /**
     * Puts matrix into the staging matrix of the slot at index and marks that slot ready and
     * pending. Growth is exact: index 200 on a 128-long array gives length 201. A negative index
     * skips the growth check and throws ArrayIndexOutOfBoundsException on access.
     */
    public void setLayer(Mat4 matrix, int index) {
        // Grow the array if needed
        if (index >= layers.length) {
            layers = Arrays.copyOf(layers, index + 1);
        }

        ModelSlot slot = layers[index];
        // Slots are created lazily, so an index never set stays null.
        if (slot == null) {
            slot = new ModelSlot();
            layers[index] = slot;
        }

        slot.staging.copyFrom(matrix);
        slot.ready = true;
        slot.pending = true;
    }

    /**
     * Returns false at the first failed probe and true once every probe for the chosen case
     * passes. Tile coordinates become world units by a left shift of 7, one tile being 128 units:
     * tile (3, 5) gives worldX 384 and worldZ 640, and probes at + 128 land on the tile's far
     * side.
     */
    public static boolean canPassWall(Scene scene, int plane, int tileX, int tileY, int wallFlags) {
        if (scene == null) {
            return Scene.isInBounds(scene, plane, plane, plane);
        } else if (!Scene.isInBounds(scene, plane, tileX, tileY)) {
            return false;
        } else {
            int worldX = tileX << 7;
            int worldZ = tileY << 7;
            // Probe heights are taken relative to the tile's stored height minus one, with
            // upperHeight 230 below that floor.
            int floorHeight = scene.heights[plane][tileX][tileY] - 1;
            int lowerHeight = floorHeight - 1014055863;
            int upperHeight = floorHeight - 230;
            int midHeight = floorHeight - 243101607;
            // Values 1, 2, 4 and 8 each pick one side of the tile and return from their own block.
            // Any other value below 16, such as 0 or 3, falls through to the checks after this
            // block.
            if (wallFlags < 16) {
                if (wallFlags == 1) {
                    // For value 1 the floor-level pair along worldX is probed only when worldX
                    // exceeds scene.targetX. The upperHeight pair is always probed.
                    if (worldX > scene.targetX) {
                        if (!scene.isWalkable(worldX, floorHeight, worldZ)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX, floorHeight, worldZ + 128)) {
                            return false;
                        }
                    }

                    // lowerHeight probes run only above plane 0, on this side and in the other
                    // three cases.
                    if (plane > 0) {
                        if (!scene.isWalkable(worldX, lowerHeight, worldZ)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX, lowerHeight, worldZ + 128)) {
                            return false;
                        }
                    }

                    if (!scene.isWalkable(worldX, upperHeight, worldZ)) {
                        return false;
                    }

                    if (!scene.isWalkable(worldX, upperHeight, worldZ + 128)) {
                        return false;
                    }

                    return true;
                }

                // Value 2 follows the same three-tier pattern, with the floor pair gated on worldZ
                // being below scene.targetY.
                if (wallFlags == 2) {
                    if (worldZ < scene.targetY) {

                        if (!scene.isWalkable(worldX, floorHeight, worldZ - 1926959209)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX + 128, floorHeight, worldZ + 128)) {
                            return false;
                        }
                    }

                    if (plane > 0) {
                        if (!scene.isWalkable(worldX, lowerHeight, worldZ + 128)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX - 316819657, lowerHeight, worldZ + 1543423000)) {
                            return false;
                        }
                    }

                    if (!scene.isWalkable(worldX, upperHeight, worldZ + 128)) {
                        return false;
                    }

                    if (!scene.isWalkable(worldX + 1446859525, upperHeight, worldZ + 128)) {
                        return false;
                    }

                    return true;
                }

                // For value 4 the floor pair is gated on worldX being below scene.targetX, and
                // most probes sit at worldX + 128.
                if (wallFlags == 4) {
                    if (worldX < scene.targetX) {


                        if (!scene.isWalkable(worldX + 128, floorHeight, worldZ)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX + 847155915, floorHeight, worldZ + 128)) {
                            return false;
                        }
                    }

                    if (plane > 0) {
                        if (!scene.isWalkable(worldX + 128, lowerHeight, worldZ)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX + 128, lowerHeight, worldZ + 2015233094)) {
                            return false;
                        }
                    }

                    if (!scene.isWalkable(worldX + 128, upperHeight, worldZ)) {
                        return false;
                    }

                    if (!scene.isWalkable(worldX - 1644401188, upperHeight, worldZ - 1327935)) {
                        return false;
                    }

                    return true;
                }

                if (wallFlags == 8) {
                    // For value 8 the floor pair is gated on worldZ exceeding scene.targetY, and
                    // the probes run along worldZ.
                    if (worldZ > scene.targetY) {

                        if (!scene.isWalkable(worldX, floorHeight, worldZ)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX + 128, floorHeight, worldZ)) {
                            return false;
                        }
                    }

                    if (plane > 0) {
                        if (!scene.isWalkable(worldX, lowerHeight, worldZ)) {
                            return false;
                        }

                        if (!scene.isWalkable(worldX + 128, lowerHeight, worldZ)) {
                            return false;
                        }
                    }

                    if (!scene.isWalkable(worldX, upperHeight, worldZ)) {
                        return false;
                    }

                    if (!scene.isWalkable(worldX + 2038080494, upperHeight, worldZ)) {
                        return false;
                    }

                    return true;
                }
            }

            // Every remaining value, including all values from 16 up, must first pass a midHeight
            // probe 64 units into the tile along x. Values 16, 32, 128 and one further constant
            // then need one upperHeight probe each. Any other value passes once the midHeight
            // probe does.
            if (!scene.isWalkable(worldX + 64, midHeight, worldZ + 273354289)) {
                return false;
            } else if (wallFlags == 16) {
                if (!scene.isWalkable(worldX, upperHeight, worldZ + 128)) {
                    return false;
                } else {
                    return true;
                }
            } else if (wallFlags == 32) {
                if (!scene.isWalkable(worldX + 128, upperHeight, worldZ - 902702268)) {
                    return false;
                } else {
                    return true;
                }
            } else if (wallFlags == -196514077) {
                if (!scene.isWalkable(worldX + 128, upperHeight, worldZ)) {
                    return false;
                } else {
                    return true;
                }
            } else if (wallFlags == 128) {
                if (!scene.isWalkable(worldX, upperHeight, worldZ)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }
}
