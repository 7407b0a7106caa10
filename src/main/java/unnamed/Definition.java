package unnamed;

/**
 * A location (scene object) definition: file id of group 6 of the config archive.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: string name (the game's string format, ended by a 0 byte);</li>
 * <li>2: u8 count, then count times (u16 model file id, u8 shape type): the models by shape;</li>
 * <li>3: u8 sizeX, the width in tiles before rotation;</li>
 * <li>4: u8 sizeY, the length in tiles before rotation;</li>
 * <li>5: u8 solidType, 0 when the location does not block movement;</li>
 * <li>6: no operand; projectiles pass it (blocksProjectiles false);</li>
 * <li>7: u8 interactType, 0 when it offers no interaction;</li>
 * <li>8: u16 animation id;</li>
 * <li>9: u16 map scene id, the minimap sprite drawn in place of its pixels;</li>
 * <li>10: u16 map element id, the world-map element it shows as;</li>
 * <li>11: u16 variable bit field id, u16 variable id, u8 count, then count times u16 location id:
 * the variants, chosen by the value of the bit field (or, without one, of the variable).</li>
 * </ul>
 * Every u16 id reads 65535 as -1 (none). Absent opcodes leave: name "", no models, size 1 by 1,
 * not solid, blocking projectiles, no interaction, no animation, map scene and element, no
 * variants.
 */
public class Definition {

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** This definition's own id, the one its variants are resolved from; R 1091600219. */
    int transformId;

    String name = "";

    /** Model file ids; with opTypes, the model of each shape type. */
    int[] fileIds;

    /** The shape type of each entry of fileIds, or null when one model set serves every shape. */
    int[] opTypes;

    /** Width in tiles before rotation; R 1663536607. */
    int sizeX = 1 * 1757441567;

    /** Length in tiles before rotation; R -258293333. */
    int sizeY = 1 * 1801072899;

    /** 0 when the location does not block movement; R 1708751815. */
    int solidType;

    boolean blocksProjectiles = true;

    /** 0 when the location offers no interaction; R -1463765295. */
    int interactType;

    int animationId = -1;

    /** Minimap sprite index, -1 for none; R -2067711177. */
    int mapSceneId = -1 * 1569942151;

    /** World-map element id, -1 for none; R 2058282103. */
    int cacheId = -1 * -1008847545;

    /** Variable bit field that picks the variant, -1 for none. */
    int transformVarbit = -1;

    /** Variable that picks the variant when there is no bit field, -1 for none. */
    int transformVarp = -1;

    /** Variant location ids (-1 for none), or null for a location without variants. */
    int[] transforms;

    /** The location's op set (OpSet), or null; the layout above carries none yet. */
    DataReader reader;

    /** Layer range and animation of the element the location places (GameState.placeObject); no opcode sets them yet. R 402371399. */
    int minLayer;

    /** R 1533802085. */
    int maxLayer;

    /** R -1687591629. */
    int animation;

    /** Decodes the definition of id from buffer when decode is true; else it keeps the defaults. */
    Definition(Buffer buffer, int id, boolean decode) {
        this.transformId = id * 648779987;
        if (!decode || buffer.data == null) {
            return;
        }
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            this.decode(buffer, opcode);
        }
    }

    void decode(Buffer buffer, int opcode) {
        if (opcode == 1) {
            this.name = buffer.readString((byte) 6);
        } else if (opcode == 2) {
            int count = buffer.readUnsignedByte();
            this.fileIds = new int[count];
            this.opTypes = new int[count];
            for (int index = 0; index < count; index++) {
                this.fileIds[index] = Buffer.readUnsignedShortStatic(buffer, 0);
                this.opTypes[index] = buffer.readUnsignedByte();
            }
        } else if (opcode == 3) {
            this.sizeX = buffer.readUnsignedByte() * 1757441567;
        } else if (opcode == 4) {
            this.sizeY = buffer.readUnsignedByte() * 1801072899;
        } else if (opcode == 5) {
            this.solidType = buffer.readUnsignedByte() * -1653877257;
        } else if (opcode == 6) {
            this.blocksProjectiles = false;
        } else if (opcode == 7) {
            this.interactType = buffer.readUnsignedByte() * 89219633;
        } else if (opcode == 8) {
            this.animationId = readId(buffer);
        } else if (opcode == 9) {
            this.mapSceneId = readId(buffer) * 1569942151;
        } else if (opcode == 10) {
            this.cacheId = readId(buffer) * -1008847545;
        } else if (opcode == 11) {
            this.transformVarbit = readId(buffer);
            this.transformVarp = readId(buffer);
            int count = buffer.readUnsignedByte();
            this.transforms = new int[count];
            for (int index = 0; index < count; index++) {
                this.transforms[index] = readId(buffer);
            }
        }
    }

    /** A u16 id, 65535 meaning -1. */
    static int readId(Buffer buffer) {
        int value = Buffer.readUnsignedShortStatic(buffer, 0);
        return value == 65535 ? -1 : value;
    }

    /**
     * The variant that the variables select now: the entry at the bit field's (or variable's)
     * value, the last entry for a value past the others, null for a -1 entry or no selector.
     */
    public Definition getTransformed(int guard) {
        int id = VariableBitTable.variantId(this.transformVarbit, this.transformVarp, this.transforms);
        return id == -1 ? null : CacheHelper.loadCachedDefinition(id, (byte) 51);
    }

    /** True when the location or one of its variants is animated. */
    public boolean hasAnimation(int guard) {
        if (this.animationId != -1) {
            return true;
        }
        if (this.transforms != null) {
            for (int id : this.transforms) {
                if (id != -1 && CacheHelper.loadCachedDefinition(id, (byte) 51).animationId != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Width in tiles when placed with rotation (0..3); rotations 1 and 3 swap the sides. */
    public int getWidth(int rotation, byte guard) {
        return rotation == 1 || rotation == 3 ? this.sizeY * -258293333 : this.sizeX * 1663536607;
    }

    /** Length in tiles of definition when placed with rotation (0..3). */
    public static int getLength(Definition definition, int rotation, int guard) {
        return rotation == 1 || rotation == 3 ? definition.sizeX * 1663536607 : definition.sizeY * -258293333;
    }

    public static String getName(Definition definition, int guard) {
        return definition.name;
    }

    /**
     * The model of this location placed as shape type with rotation (0..3 quarter turns
     * clockwise): the models listed for that type (with no shape types listed, the models serve
     * type 10 only), merged, turned, posed by frame index frame of animation when one is given,
     * and, with heights (ground heights of the tile corners, 128 units a tile), each vertex
     * lifted by the ground under it relative to height, the ground at local (x, y). Null when
     * the location has no model for the type or a model or frame file is not loaded yet. renderer
     * is not read here.
     */
    public Model buildModel(ModelRenderer renderer, int type, int rotation, int[][] heights, int x, int y, int height,
            SequenceDefinition animation, int frame) {
        if (this.fileIds == null) {
            return null;
        }
        Model[] parts = new Model[this.fileIds.length];
        int count = 0;
        for (int i = 0; i < this.fileIds.length; i++) {
            if (this.opTypes == null ? type != 10 : this.opTypes[i] != type) {
                continue;
            }
            Model part = Model.loadMesh(this.fileIds[i]);
            if (part == null) {
                return null;
            }
            parts[count++] = part;
        }
        if (count == 0) {
            return null;
        }
        Model model = Model.pose(count == 1 ? parts[0] : new Model(parts, count), animation, frame);
        if (model == null) {
            return null;
        }
        for (int turn = 0; turn < (rotation & 3); turn++) {
            model.rotateClockwise();
        }
        if (heights != null) {
            for (int i = 0; i < model.verticesCount; i++) {
                int vx = Math.max(0, x + model.verticesX[i]);
                int vy = Math.max(0, y + model.verticesZ[i]);
                int tileX = Math.min(heights.length - 2, vx >> 7);
                int tileY = Math.min(heights[0].length - 2, vy >> 7);
                int fx = vx & 127;
                int fy = vy & 127;
                int south = heights[tileX][tileY] * (128 - fx) + heights[tileX + 1][tileY] * fx >> 7;
                int north = heights[tileX][tileY + 1] * (128 - fx) + heights[tileX + 1][tileY + 1] * fx >> 7;
                model.verticesY[i] += (south * (128 - fy) + north * fy >> 7) - height;
            }
        }
        model.calculateBounds();
        return model;
    }

    /** True when the location, or one of its variants, places an element with a layer range. */
    public boolean isActive(int guard) {
        return this.maxLayer * 1533802085 != 0 || this.transforms != null;
    }

    /** The layer range and animation of the element that definition places: kept on the definition itself. */
    static Definition getLayerInfo(Definition definition, int guard) {
        return definition;
    }

    /** The location's model for shape type and rotation, fitted to heights at local (x, y), height; see buildModel. */
    public Model getModel(int type, int rotation, int[][] heights, int x, int height, int y, byte guard) {
        return this.buildModel(null, type, rotation, heights, x, y, height, null, 0);
    }
}
