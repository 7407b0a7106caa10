package unnamed;

import java.awt.Shape;

import net.runelite.api.Perspective;

/**
 * A 3D model ready to draw: vertices (y is height, negative upwards), triangles with a colour
 * each, and the bounds computed from the vertices. Entities build one per frame, merge parts,
 * turn and move it, and hand it to the scene.
 */
public class Model extends Renderable implements net.runelite.api.Model {

    /** Offsets added to every vertex while a frame is applied. */
    static int animOffsetX;
    static int animOffsetY;
    static int animOffsetZ;

    int verticesCount;
    int[] verticesX;
    int[] verticesY;
    int[] verticesZ;
    int facesCount;
    int[] indices1;
    int[] indices2;
    int[] indices3;
    int[] faceColors;
    /** Transparency of each face, or null for opaque faces. */
    byte[] faceAlphas;
    /** Transparency of the whole model (0 opaque, 255 clear), on top of faceAlphas. */
    byte transparency;

    /** Height above the origin (the negated lowest vertex y) once bounds are computed. */
    int height;
    /** Lowest point below the origin. */
    int bottomY;
    /** Horizontal radius around the origin. */
    int radius;
    boolean boundsValid;
    /** Set when the whole model stands on one tile. */
    boolean singleTile;
    /** Dirty state set through SceneEntry.setDirtyState. */
    byte dirtyState;
    /** Kind of configuration the model was built for. */
    byte configKind;
    /** Key of the colour the override replaces. */
    int colorKey;
    /** A part drawn with the model (a held or attached model), or null. */
    Model attachment;
    /** Tint of the faces whose colour is overrideKey, or null for none. */
    ColorTint overrideTint;
    short overrideKey;

    /** The render state, palette and matrices that ModelRenderer.DEFAULT shares. */
    static final Model DEFAULT_STATE = new Model();
    static final byte[] DEFAULT_PALETTE = new byte[1];
    static final Mat4 DEFAULT_DEPTH = new Mat4();
    static final Mat4 DEFAULT_COLOUR = new Mat4();
    static final Mat4 DEFAULT_TILE_FLAGS = new Mat4();

    public Model() {
        this.verticesX = new int[0];
        this.verticesY = new int[0];
        this.verticesZ = new int[0];
        this.indices1 = new int[0];
        this.indices2 = new int[0];
        this.indices3 = new int[0];
        this.faceColors = new int[0];
    }

    /** Merges the first count parts into one model; null parts are skipped. */
    public Model(Model[] parts, int count) {
        int vertices = 0;
        int faces = 0;
        boolean alphas = false;
        for (int i = 0; i < count; i++) {
            Model part = parts[i];
            if (part != null) {
                vertices += part.verticesCount;
                faces += part.facesCount;
                alphas |= part.faceAlphas != null;
                singleTile |= part.singleTile;
            }
        }
        this.verticesX = new int[vertices];
        this.verticesY = new int[vertices];
        this.verticesZ = new int[vertices];
        this.indices1 = new int[faces];
        this.indices2 = new int[faces];
        this.indices3 = new int[faces];
        this.faceColors = new int[faces];
        this.faceAlphas = alphas ? new byte[faces] : null;
        for (int i = 0; i < count; i++) {
            Model part = parts[i];
            if (part == null) {
                continue;
            }
            int base = verticesCount;
            System.arraycopy(part.verticesX, 0, verticesX, base, part.verticesCount);
            System.arraycopy(part.verticesY, 0, verticesY, base, part.verticesCount);
            System.arraycopy(part.verticesZ, 0, verticesZ, base, part.verticesCount);
            for (int f = 0; f < part.facesCount; f++) {
                indices1[facesCount] = part.indices1[f] + base;
                indices2[facesCount] = part.indices2[f] + base;
                indices3[facesCount] = part.indices3[f] + base;
                faceColors[facesCount] = part.faceColors[f];
                if (faceAlphas != null && part.faceAlphas != null) {
                    faceAlphas[facesCount] = part.faceAlphas[f];
                }
                facesCount++;
            }
            verticesCount += part.verticesCount;
        }
    }

    @Override
    public int getVerticesCount() {
        return verticesCount;
    }

    @Override
    public int[] getVerticesX() {
        return verticesX;
    }

    @Override
    public int[] getVerticesY() {
        return verticesY;
    }

    @Override
    public int[] getVerticesZ() {
        return verticesZ;
    }

    /** Computes height, depth and radius from the vertices. */
    public void calculateBounds() {
        if (boundsValid) {
            return;
        }
        int top = 0;
        int bottom = 0;
        int radiusSquared = 0;
        for (int i = 0; i < verticesCount; i++) {
            int y = verticesY[i];
            if (-y > top) {
                top = -y;
            }
            if (y > bottom) {
                bottom = y;
            }
            int r = verticesX[i] * verticesX[i] + verticesZ[i] * verticesZ[i];
            if (r > radiusSquared) {
                radiusSquared = r;
            }
        }
        height = top;
        modelHeight = top * -2047406421;
        bottomY = bottom;
        radius = (int) (Math.sqrt(radiusSquared) + 0.99);
        boundsValid = true;
    }

    /** Moves every vertex by (dx, dy, dz). */
    public void translate(int dx, int dy, int dz) {
        for (int i = 0; i < verticesCount; i++) {
            verticesX[i] += dx;
            verticesY[i] += dy;
            verticesZ[i] += dz;
        }
        boundsValid = false;
    }

    /** Vertex indices of each vertex group (label) that frame transforms move, or null. */
    int[][] vertexGroups;

    /**
     * Applies one transform of an animation frame to the vertices of the listed groups. Type 0
     * sets the origin (animOffset) to the groups' mean position plus (dx, dy, dz); 1 moves them by
     * (dx, dy, dz); 2 turns them about the origin by dx (pitch), dy (yaw) and dz (roll), in 256ths
     * of a turn, roll first; 3 scales them about the origin by d/128 per axis.
     */
    public void transform(int type, int[] labels, int dx, int dy, int dz) {
        if (vertexGroups == null || labels == null) {
            return;
        }
        if (type == 0) {
            int count = 0;
            animOffsetX = 0;
            animOffsetY = 0;
            animOffsetZ = 0;
            for (int label : labels) {
                if (label < 0 || label >= vertexGroups.length) {
                    continue;
                }
                for (int v : vertexGroups[label]) {
                    animOffsetX += verticesX[v];
                    animOffsetY += verticesY[v];
                    animOffsetZ += verticesZ[v];
                    count++;
                }
            }
            if (count > 0) {
                animOffsetX = animOffsetX / count + dx;
                animOffsetY = animOffsetY / count + dy;
                animOffsetZ = animOffsetZ / count + dz;
            } else {
                animOffsetX = dx;
                animOffsetY = dy;
                animOffsetZ = dz;
            }
            return;
        }
        for (int label : labels) {
            if (label < 0 || label >= vertexGroups.length) {
                continue;
            }
            for (int v : vertexGroups[label]) {
                if (type == 1) {
                    verticesX[v] += dx;
                    verticesY[v] += dy;
                    verticesZ[v] += dz;
                } else if (type == 2) {
                    int x = verticesX[v] - animOffsetX;
                    int y = verticesY[v] - animOffsetY;
                    int z = verticesZ[v] - animOffsetZ;
                    int roll = (dz & 255) * 8;
                    int pitch = (dx & 255) * 8;
                    int yaw = (dy & 255) * 8;
                    if (roll != 0) {
                        int sin = TriangleRasterizer.sine[roll];
                        int cos = TriangleRasterizer.cosine[roll];
                        int nx = y * sin + x * cos >> 16;
                        y = y * cos - x * sin >> 16;
                        x = nx;
                    }
                    if (pitch != 0) {
                        int sin = TriangleRasterizer.sine[pitch];
                        int cos = TriangleRasterizer.cosine[pitch];
                        int ny = y * cos - z * sin >> 16;
                        z = y * sin + z * cos >> 16;
                        y = ny;
                    }
                    if (yaw != 0) {
                        int sin = TriangleRasterizer.sine[yaw];
                        int cos = TriangleRasterizer.cosine[yaw];
                        int nx = z * sin + x * cos >> 16;
                        z = z * cos - x * sin >> 16;
                        x = nx;
                    }
                    verticesX[v] = x + animOffsetX;
                    verticesY[v] = y + animOffsetY;
                    verticesZ[v] = z + animOffsetZ;
                } else if (type == 3) {
                    verticesX[v] = (verticesX[v] - animOffsetX) * dx / 128 + animOffsetX;
                    verticesY[v] = (verticesY[v] - animOffsetY) * dy / 128 + animOffsetY;
                    verticesZ[v] = (verticesZ[v] - animOffsetZ) * dz / 128 + animOffsetZ;
                }
            }
        }
        boundsValid = false;
    }

    /** Turns the model a quarter turn clockwise seen from above. */
    public void rotateClockwise() {
        for (int i = 0; i < verticesCount; i++) {
            int x = verticesX[i];
            verticesX[i] = verticesZ[i];
            verticesZ[i] = -x;
        }
        boundsValid = false;
    }

    /** Tilts the model about the x axis by angle (2048ths of a turn). */
    public static void applyPitch(Model model, int angle) {
        if (model == null || angle == 0) {
            return;
        }
        int sin = Perspective.SINE[angle & 2047];
        int cos = Perspective.COSINE[angle & 2047];
        for (int i = 0; i < model.verticesCount; i++) {
            int y = model.verticesY[i];
            int z = model.verticesZ[i];
            model.verticesY[i] = y * cos - z * sin >> 16;
            model.verticesZ[i] = y * sin + z * cos >> 16;
        }
        model.boundsValid = false;
    }

    /** Rotates every vertex by the quaternion. */
    public void applyTransform(Quaternion rotation) {
        float qx = rotation.x;
        float qy = rotation.y;
        float qz = rotation.z;
        float qw = rotation.w;
        for (int i = 0; i < verticesCount; i++) {
            float x = verticesX[i];
            float y = verticesY[i];
            float z = verticesZ[i];
            // v' = v + 2w(q x v) + 2 q x (q x v)
            float cx = qy * z - qz * y;
            float cy = qz * x - qx * z;
            float cz = qx * y - qy * x;
            float ccx = qy * cz - qz * cy;
            float ccy = qz * cx - qx * cz;
            float ccz = qx * cy - qy * cx;
            verticesX[i] = Math.round(x + 2.0F * (qw * cx + ccx));
            verticesY[i] = Math.round(y + 2.0F * (qw * cy + ccy));
            verticesZ[i] = Math.round(z + 2.0F * (qw * cz + ccz));
        }
        boundsValid = false;
    }

    /**
     * A copy for changing vertices: with shareFaces the faces, colours and alphas stay shared,
     * otherwise they are copied too.
     */
    public Model copy(boolean shareFaces) {
        Model copy = new Model();
        copy.verticesCount = verticesCount;
        copy.verticesX = verticesX.clone();
        copy.verticesY = verticesY.clone();
        copy.verticesZ = verticesZ.clone();
        copy.facesCount = facesCount;
        copy.indices1 = indices1;
        copy.indices2 = indices2;
        copy.indices3 = indices3;
        copy.faceColors = shareFaces ? faceColors : faceColors.clone();
        copy.faceAlphas = faceAlphas == null || shareFaces ? faceAlphas : faceAlphas.clone();
        copy.singleTile = singleTile;
        copy.transparency = transparency;
        copy.colorKey = colorKey;
        copy.attachment = attachment;
        copy.overrideTint = overrideTint;
        copy.overrideKey = overrideKey;
        copy.vertexGroups = vertexGroups;
        return copy;
    }

    /** Has the faces of colour key drawn with the tint. */
    public static void applyColorOverride(Model model, ColorTint tint, short key) {
        ColorTint copy = new ColorTint();
        copy.set(tint.hue, tint.saturation, tint.brightness, tint.amount);
        model.overrideTint = copy;
        model.overrideKey = key;
    }

    public void clearColorOverride() {
        overrideTint = null;
        overrideKey = 0;
    }

    /** A model draws itself. */
    @Override
    protected Model getModel(byte guard) {
        return this;
    }

    @Override
    protected boolean isReady(byte guard) {
        return true;
    }

    /** The canvas outline of this model placed at local (x, y) and height z, turned by orientation. */
    public Shape computeConvexHull(WorldView view, int x, int y, int orientation, int z) {
        return Perspective.getClickbox(client.instance, view, this, orientation, x, y, z);
    }

    /** height as the interface code reads it: stored times -2047406421, read times 1224768515. */
    int modelHeight;

    /**
     * Draws the model in perspective onto Drawing2D's target around TriangleRasterizer's centre: turned by
     * orientation and yaw about the vertical axis, roll about the view axis and pitch about the
     * horizontal axis (2048 units a turn), then moved by (x, y, z), z being the distance from the
     * eye.
     */
    public void render(int orientation, int roll, int yaw, int pitch, int x, int y, int z) {
        project(orientation, roll, yaw, pitch, x, y, z, 0);
    }

    /** As render, but every vertex is scaled as if it stood zoom units from the eye. */
    public void renderOrthographic(int orientation, int roll, int yaw, int pitch, int x, int y, int z, int zoom) {
        project(orientation, roll, yaw, pitch, x, y, z, Math.max(1, zoom));
    }

    private void project(int orientation, int roll, int yaw, int pitch, int x, int y, int z, int zoom) {
        int count = Math.min(verticesCount, FaceModel.MAX_VERTICES);
        int scale = TriangleRasterizer.getLevel();
        boolean[] behind = new boolean[count];
        for (int i = 0; i < count; i++) {
            int vx = verticesX[i];
            int vy = verticesY[i];
            int vz = verticesZ[i];
            int[] turns = {orientation, yaw};
            for (int angle : turns) {
                if (angle != 0) {
                    int sin = TriangleRasterizer.sine[angle & 2047];
                    int cos = TriangleRasterizer.cosine[angle & 2047];
                    int nx = vz * sin + vx * cos >> 16;
                    vz = vz * cos - vx * sin >> 16;
                    vx = nx;
                }
            }
            if (roll != 0) {
                int sin = TriangleRasterizer.sine[roll & 2047];
                int cos = TriangleRasterizer.cosine[roll & 2047];
                int nx = vy * sin + vx * cos >> 16;
                vy = vy * cos - vx * sin >> 16;
                vx = nx;
            }
            if (pitch != 0) {
                int sin = TriangleRasterizer.sine[pitch & 2047];
                int cos = TriangleRasterizer.cosine[pitch & 2047];
                int ny = vy * cos - vz * sin >> 16;
                vz = vy * sin + vz * cos >> 16;
                vy = ny;
            }
            vx += x;
            vy += y;
            vz += z;
            FaceModel.viewX[i] = vx;
            FaceModel.viewY[i] = vy;
            FaceModel.viewZ[i] = vz;
            int depth = zoom != 0 ? zoom : vz;
            behind[i] = depth < 50;
            if (!behind[i]) {
                FaceModel.screenX[i] = TriangleRasterizer.centerX + (float) vx * scale / depth;
                FaceModel.screenY[i] = TriangleRasterizer.centerY + (float) vy * scale / depth;
                // The rasteriser keeps the larger depth value, so nearer points get larger values.
                FaceModel.screenZ[i] = 1.0F / Math.max(1, vz);
            }
        }
        if (faceColors == null) {
            return;
        }
        for (int face = 0; face < facesCount; face++) {
            int a = indices1[face];
            int b = indices2[face];
            int c = indices3[face];
            if (a >= count || b >= count || c >= count || behind[a] || behind[b] || behind[c]) {
                continue;
            }
            float xA = FaceModel.screenX[a];
            float xB = FaceModel.screenX[b];
            float xC = FaceModel.screenX[c];
            float yA = FaceModel.screenY[a];
            float yB = FaceModel.screenY[b];
            float yC = FaceModel.screenY[c];
            if ((xA - xB) * (yC - yB) - (xC - xB) * (yA - yB) <= 0.0F) {
                continue;
            }
            int alpha = faceAlphas == null ? transparency & 0xff : Math.max(faceAlphas[face] & 0xff, transparency & 0xff);
            if (alpha >= 255) {
                continue;
            }
            TriangleRasterizer.raster.alpha = alpha;
            TriangleRasterizer.drawShadedTriangle(yA, yB, yC, xA, xB, xC, FaceModel.screenZ[a], FaceModel.screenZ[b], FaceModel.screenZ[c], faceColors[face], faceColors[face], -1);
        }
        TriangleRasterizer.raster.alpha = 0;
    }

    /** Decoded model files by file id; the shared meshes are copied before they are changed. */
    static final SizedCache meshes = new SizedCache(64);

    /**
     * The model file id of the model archive (ModelArchives.models, group id, file 0), decoded
     * once and kept in meshes, or null while the file is not loaded yet or id is -1.
     */
    public static Model loadMesh(int id) {
        if (id < 0 || ModelArchives.models == null) {
            return null;
        }
        synchronized (meshes) {
            Model cached = (Model) meshes.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = ModelArchives.models.getFile(id, 0, 0);
            if (data == null) {
                return null;
            }
            Model model = decode(data);
            meshes.put(model, id);
            return model;
        }
    }

    /**
     * Decodes a model file. All values are big-endian.
     * <ul>
     * <li>u16 vertex count n, u16 face count m, u8 flags (bit 0: face alphas follow, bit 1:
     * vertex labels follow);</li>
     * <li>n × (i16 x, i16 y, i16 z): the vertices;</li>
     * <li>m × (u16 a, u16 b, u16 c): the vertex indices of each triangle;</li>
     * <li>m × u16: the face colours, 16-bit HSL (6 bits hue, 3 saturation, 7 lightness);</li>
     * <li>flag bit 0: m × u8 face alpha (0 opaque, 255 clear);</li>
     * <li>flag bit 1: n × u8 vertex label, the group that frame transforms move the vertex
     * with (vertexGroups lists the vertices of each label).</li>
     * </ul>
     */
    public static Model decode(byte[] data) {
        Buffer buffer = new Buffer(data);
        Model model = new Model();
        int vertices = Buffer.readUnsignedShortStatic(buffer, 0);
        int faces = Buffer.readUnsignedShortStatic(buffer, 0);
        int flags = buffer.readUnsignedByte();
        model.verticesCount = vertices;
        model.verticesX = new int[vertices];
        model.verticesY = new int[vertices];
        model.verticesZ = new int[vertices];
        for (int i = 0; i < vertices; i++) {
            model.verticesX[i] = (short) Buffer.readUnsignedShortStatic(buffer, 0);
            model.verticesY[i] = (short) Buffer.readUnsignedShortStatic(buffer, 0);
            model.verticesZ[i] = (short) Buffer.readUnsignedShortStatic(buffer, 0);
        }
        model.facesCount = faces;
        model.indices1 = new int[faces];
        model.indices2 = new int[faces];
        model.indices3 = new int[faces];
        for (int i = 0; i < faces; i++) {
            model.indices1[i] = Buffer.readUnsignedShortStatic(buffer, 0);
            model.indices2[i] = Buffer.readUnsignedShortStatic(buffer, 0);
            model.indices3[i] = Buffer.readUnsignedShortStatic(buffer, 0);
        }
        model.faceColors = new int[faces];
        for (int i = 0; i < faces; i++) {
            model.faceColors[i] = Buffer.readUnsignedShortStatic(buffer, 0);
        }
        if ((flags & 1) != 0) {
            model.faceAlphas = new byte[faces];
            for (int i = 0; i < faces; i++) {
                model.faceAlphas[i] = (byte) buffer.readUnsignedByte();
            }
        }
        if ((flags & 2) != 0) {
            int[] labels = new int[vertices];
            int[] sizes = new int[256];
            int top = -1;
            for (int i = 0; i < vertices; i++) {
                labels[i] = buffer.readUnsignedByte();
                sizes[labels[i]]++;
                top = Math.max(top, labels[i]);
            }
            model.vertexGroups = new int[top + 1][];
            for (int label = 0; label <= top; label++) {
                model.vertexGroups[label] = new int[sizes[label]];
                sizes[label] = 0;
            }
            for (int i = 0; i < vertices; i++) {
                model.vertexGroups[labels[i]][sizes[labels[i]]++] = i;
            }
        }
        model.calculateBounds();
        return model;
    }

    /**
     * A copy of base posed by frame index frame of animation: frame files of archive 0, or for a
     * skeletal one its skeletal animation (archive 22, HashBucketIterator.attachLink) at that
     * frame; the unposed copy without an animation or for a frame without data; null while the
     * frame's group or the skeletal animation is not loaded yet.
     */
    static Model pose(Model base, SequenceDefinition animation, int frame) {
        Model posed = base.copy(true);
        if (animation != null && animation.isSkeletal((byte) 0)) {
            if (ModelLoader.checkModelReady(animation.skeletalId, (byte) 0) != 0) {
                return null;
            }
            AnimMaya anim = (AnimMaya) SequenceDefinition.definitionCache.get(animation.skeletalId);
            HashBucketIterator.attachLink(posed, anim.skeleton, anim, frame, null, false, true);
            return posed;
        }
        if (animation == null || frame < 0 || frame >= animation.frameIds.length) {
            return posed;
        }
        int packed = animation.frameIds[frame];
        EntryTable table = EntryTable.lookup(packed >>> 16);
        if (table == null) {
            return null;
        }
        int file = packed & 0xffff;
        if (file < table.entries.length && table.entries[file] != null) {
            FunctionalHelpers.applyGroup(posed, table, file);
        }
        return posed;
    }

    /**
     * Skins the model by a posed skeleton: the vertices of vertex group (label) i move by bone i's
     * matrix at pose, the bone's bind pose combined with its animated transform and its parents'.
     */
    void attachGroup(BoneGroup group, int pose) {
        if (vertexGroups == null) {
            return;
        }
        int bones = Math.min(group.getCount(), vertexGroups.length);
        for (int i = 0; i < bones; i++) {
            ModelGroup bone = group.modelGroups[i];
            if (vertexGroups[i] == null || pose < 0 || pose >= bone.models.length) {
                continue;
            }
            Mat4 matrix = bone.getCombinedView(pose);
            for (int v : vertexGroups[i]) {
                float x = verticesX[v];
                float y = verticesY[v];
                float z = verticesZ[v];
                verticesX[v] = Math.round(matrix.transformX(x, y, z));
                verticesY[v] = Math.round(matrix.transformY(x, y, z));
                verticesZ[v] = Math.round(matrix.transformZ(x, y, z));
            }
        }
        boundsValid = false;
    }

    /**
     * Applies the curves an animation holds for the transform slots of its skeleton (rootKeys) at
     * frame: the value of slot i's curve is passed as all three operands of a transform of the
     * slot's type over the slot's vertex groups (see transform).
     */
    static void updateModel(Model model, AnimMaya anim, int frame) {
        HeaderInfo skeleton = anim.skeleton;
        if (skeleton == null || anim.rootKeys == null) {
            return;
        }
        int slots = Math.min(anim.rootKeys.length, skeleton.types.length);
        for (int i = 0; i < slots; i++) {
            if (anim.rootKeys[i] == 0) {
                continue;
            }
            int value = Math.round(anim.evaluateKey(anim.rootKeys[i], frame));
            model.transform(skeleton.types[i], skeleton.labels[i], value, value, value);
        }
    }
}
