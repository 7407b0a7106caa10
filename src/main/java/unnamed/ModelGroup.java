/*
 * Holds a fixed set of Mat4 transforms read from a Buffer. For each model it derives the Euler
 * angles of the inverse, the model's m12–m14 entries and the model's own Euler angles. Combined
 * matrices are built lazily: each model is composed with the parent group's model at the same
 * index and cached, and their inverses are cached separately. A base matrix is taken from the
 * renderer layer chosen by index, composed with the parent's base and cached behind stale. A view
 * matrix, an inverse times that base, is cached behind dirty, and every scratch write sets both
 * flags so the next read recomputes.
 */
package unnamed;

import java.awt.FontMetrics;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.runelite.api.ScriptEventBuilder;

public class ModelGroup {

    /**
     * Per model, the Euler angles from toEulerXyzChecked of the model's inverse; rebuildAll or
     * init fills it with one three-element row per model.
     */
    float[][] offsets;

    /**
     * Matrices read in the constructor; the length stays modelCount, though clearModel and
     * clearIndex can null entries.
     */
    final Mat4[] models;

    /**
     * Filled lazily per index with the model composed with the parent's model at that index, or
     * with the model object itself when there is no parent.
     */
    Mat4[] cache;

    /**
     * Filled lazily per index with the inverse of the combined model; getCopyAt, getInvertedCopy,
     * getCopyStatic and getViewStatic all share it.
     */
    Mat4[] copies;

    /**
     * Pooled matrix that the scratch setters overwrite by copy; the scratch getters all return
     * this same instance.
     */
    Mat4 scratch = Mat4.acquireFromPool();

    /**
     * Picks this group's entry in a ModelRenderer's layers array for the base and world matrices.
     */
    public int index;

    public final int count;

    public ModelGroup parent;

    /**
     * True while cachedBase must be rebuilt; it starts true so the first read builds it.
     */
    boolean stale = true;

    Mat4 cachedBase = Mat4.acquireFromPool();

    Mat4 cachedView = Mat4.acquireFromPool();

    /**
     * True while cachedView must be rebuilt; every scratch write sets it together with stale.
     */
    boolean dirty = true;

    /**
     * Per model, the m12, m13 and m14 entries of the raw model.
     */
    float[][] positions;

    /**
     * Per model, the Euler angles of the raw model itself, unlike offsets, which come from its
     * inverse.
     */
    float[][] normals;

    static byte[][] byteArrays;

    static int sharedValue;

    static ClientSettings helper;

    static FontMetrics fontMetrics;

    /** Share of the gap (per mille) that the camera eases toward its target pitch and yaw each step; read ×-1962130575, stored ×-1207296623. */
    static int sequence;

    /**
     * Reads the encoded count, then modelCount matrices each followed by three floats, and ends
     * with rebuild so the derived arrays exist before any accessor runs; the int multiply on the
     * count wraps on overflow.
     */
    public ModelGroup(int modelCount, Buffer buffer, boolean senchaFix) {
        this.count = buffer.readIntAlt() * -2087064991;
        this.models = new Mat4[modelCount];
        this.cache = new Mat4[modelCount];
        this.copies = new Mat4[modelCount];
        for (int i = 0; i < modelCount; i++) {
            this.models[i] = new Mat4(buffer, senchaFix);
            // three trailing values per model are read and discarded
            buffer.readFloat();
            buffer.readFloat();
            buffer.readFloat();
        }
        this.rebuild();
    }

    /**
     * Does the same work as rebuildAll without its guard or exception wrapping; the local scratch
     * is a pool matrix, separate from the field, and goes back to the pool after the loop.
     */
    void init() {
        this.offsets = new float[this.models.length][3];
        this.positions = new float[this.models.length][3];
        this.normals = new float[this.models.length][3];
        Mat4 scratch = Mat4.acquireFromPool();
        for (int i = 0; i < this.models.length; i++) {
            Mat4 model = getModelAtStatic(this, i, (short) -32632);
            // The inversion works on a copy so that models[i] stays intact for the positions and
            // normals read below.
            scratch.copyFrom(model);
            scratch.invertInPlace(902612838);
            this.offsets[i] = scratch.toEulerXyzChecked(-2094444079);
            this.positions[i][0] = model.m12;
            this.positions[i][1] = model.m13;
            this.positions[i][2] = model.m14;
            this.normals[i] = model.toEulerAngles(1923478756);
        }
        scratch.release(1334220819);
    }

    /**
     * Returns the inverse of the combined model at slot times the cached base; the cache is not
     * keyed by slot, so once a call clears dirty, later calls return that matrix for any slot
     * until a scratch write sets dirty again.
     */
    public Mat4 getViewAtSlot(int slot, int salt) {
        try {
            if (this.dirty) {
                // Checked only while dirty: any salt except 1915176687 throws, while a clean cache
                // returns whatever the salt.
                if (salt != 1915176687) {
                    throw new IllegalStateException();
                }
                this.cachedView.copyFrom(getViewStatic(this, slot, 270367003));
                // 694480578 is below 1924219941, so the stale guard in getResult lets it through.
                Mat4.multiplyInto(this.cachedView, this.getResult(694480578), 445948784);
                this.dirty = false;
            }
            return this.cachedView;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.al(" + ')');
        }
    }

    float[] getOffset(int slot) {
        return this.offsets[slot];
    }

    float[] getNormalItem(int idx) {
        return this.normals[idx];
    }

    /**
     * Without a parent the cached entry is the models[idx] object itself; with a parent, a new
     * matrix is multiplied in place by the parent's combined model at idx, which recurses up the
     * chain and needs the parent to hold at least idx + 1 models.
     */
    Mat4 buildModel(int idx, short salt) {
        if (this.cache[idx] == null) {
            Mat4 raw = this.getRawModel(idx);
            if (this.parent != null) {
                raw = new Mat4(raw);
                raw.multiplyInPlace(this.parent.getIndexedModel(idx));
            }
            this.cache[idx] = raw;
        }
        return this.cache[idx];
    }

	/**
	 * Same computation as getViewAtSlot without the salt check; getCombinedView, getViewMatrix and
	 * getViewCopy repeat it and share cachedView and dirty with it.
	 */
	public Mat4 getViewAt(int index) {
		if (this.dirty) {
			this.cachedView.copyFrom(getViewStatic(this, index, 270367003));
			Mat4.multiplyInto(this.cachedView, this.getResult(-1779114946), -1686660279);
			this.dirty = false;
		}

		return this.cachedView;
	}

    public Mat4 getCombinedView(int index) {
        if (this.dirty) {
            this.cachedView.copyFrom(getViewStatic(this, index, 270367003));
            Mat4.multiplyInto(this.cachedView, this.getResult(254714585), 1308224286);
            this.dirty = false;
        }

        return this.cachedView;
    }

    public Mat4 getViewMatrix(int index) {
        if (this.dirty) {
            this.cachedView.copyFrom(getViewStatic(this, index, 270367003));
            Mat4.multiplyInto(this.cachedView, this.getResult(-566534199), 312810937);
            this.dirty = false;
        }

        return this.cachedView;
    }

    /**
     * Copies value instead of keeping the reference, then flags both caches; storeScratch,
     * commitScratch and commitScratchOf do the same.
     */
    void replaceScratch(Mat4 value, byte salt) {
        try {
            this.scratch.copyFrom(value);
            this.stale = true;
            this.dirty = true;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.ax(" + ')');
        }
    }

    float[] getPositions(int idx) {
        return this.positions[idx];
    }

    float[] getNormals(int idx) {
        return this.normals[idx];
    }

    /**
     * Returns the stored row itself, so a caller's writes change positions; an index out of range
     * comes back as a wrapped exception tagged ru.ao.
     */
    float[] getPositionAt(int idx, int salt) {
        try {
            return this.positions[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.ao(" + ')');
        }
    }

    float[] getOffsetAt(int idx, int salt) {
        try {
            return this.offsets[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.aq(" + ')');
        }
    }

    float[] getOffsetEntry(int idx, int salt) {
        try {
            return this.offsets[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.av(" + ')');
        }
    }

    Mat4 getModelAt(int idx) {
        return this.models[idx];
    }

    Mat4 getModelRow(int idx, short salt) {
        try {
            return this.models[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.af(" + ')');
        }
    }

    /**
     * Builds the base as the renderer layer's staging matrix multiplied with the parent's base and
     * keeps it until stale is set again; the parent's own stale flag decides whether its part is
     * rebuilt.
     */
    Mat4 getResult(int arg) {
        try {
            if (this.stale) {
                // Checked only while stale: an arg such as -792071631 passes, while any arg of
                // 1924219941 or more throws.
                if (arg >= 1924219941) {
                    throw new IllegalStateException();
                }

                this.cachedBase.copyFrom(getSharedBase(this, -665620920));
                if (this.parent != null) {
                    if (arg >= 1924219941) {
                        throw new IllegalStateException();
                    }

                    Mat4.multiplyInto(this.cachedBase, this.parent.getResult(-792071631), -1609374566);
                }

                this.stale = false;
            }

            return this.cachedBase;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.ap(" + ')');
        }
    }

    /**
     * Same base computation as getResult without the argument guard or exception wrapping;
     * getCombinedBase and getLazyModel repeat it.
     */
    Mat4 getResultModel() {
        if (this.stale) {
            this.cachedBase.copyFrom(getSharedBase(this, -18624443));
            if (this.parent != null) {
                Mat4.multiplyInto(this.cachedBase, this.parent.getResult(1231701124), -1230743408);
            }

            this.stale = false;
        }

        return this.cachedBase;
    }

    Mat4 getCombinedBase() {
        if (this.stale) {
            this.cachedBase.copyFrom(getSharedBase(this, -606548940));
            if (this.parent != null) {
                Mat4.multiplyInto(this.cachedBase, this.parent.getResult(-2126037928), -394517680);
            }

            this.stale = false;
        }

        return this.cachedBase;
    }

    Mat4 getModelRaw(int idx) {
        return this.models[idx];
    }

    public Mat4 getViewCopy(int idx) {
        if (this.dirty) {
            this.cachedView.copyFrom(getViewStatic(this, idx, 270367003));
            Mat4.multiplyInto(this.cachedView, this.getResult(-352837311), 767053373);
            this.dirty = false;
        }

        return this.cachedView;
    }

    public float[] getPositionItem(int idx) {
        return positionsAt(this, idx, 364100693);
    }

    public float[] getNormalRow(int idx) {
        return normalsAt(this, idx, 162341468);
    }

    float[] getPositionRow(int idx) {
        return this.positions[idx];
    }

    float[] getPositionValues(int idx) {
        return this.positions[idx];
    }

    /**
     * Nulls the model and replaces both cache arrays, so every combined and inverted matrix is
     * rebuilt lazily; offsets, positions and normals keep their old values until rebuild runs.
     */
    public void clearModel(int idx) {
        this.models[idx] = null;
        this.cache = new Mat4[this.models.length];
        this.copies = new Mat4[this.models.length];
    }

    void clearIndex(int idx) {
        this.models[idx] = null;
        this.cache = new Mat4[this.models.length];
        this.copies = new Mat4[this.models.length];
    }

    public float[] getOffsetsAt(int idx) {
        return offsetsAt(this, idx, 1290845018);
    }

    /**
     * Like buildModel, but it composes through Mat4.multiplyInto with the parent's combined model;
     * both fill the same cache array, so whichever runs first for an index fixes the entry.
     */
    Mat4 getCachedCopyAt(int idx) {
        if (null == this.cache[idx]) {
            Mat4 raw = getModelAtStatic(this, idx, (short) -7595);
            if (null != this.parent) {
                raw = new Mat4(raw);
                Mat4.multiplyInto(raw, this.parent.buildModel(idx, (short) -19940), -593462238);
            }

            this.cache[idx] = raw;
        }

        return this.cache[idx];
    }

    public Mat4 getScratch() {
        return this.scratch;
    }

    public void setScratchModel(Mat4 v) {
        this.replaceScratch(v, (byte) 124);
    }

    public Mat4 getScratchView() {
        return this.scratch;
    }

    void storeScratch(Mat4 value) {
        this.scratch.copyFrom(value);
        this.stale = true;
        this.dirty = true;
    }

    void commitScratch(Mat4 value) {
        this.scratch.copyFrom(value);
        this.stale = true;
        this.dirty = true;
    }

    public Mat4 getViewOf(int idx) {
        return getViewStatic(this, idx, 270367003);
    }

    public void rebuild() {
        rebuildAll(this, 309694628);
    }

    /**
     * Static form of getPositionAt that returns the stored row and wraps a bad index under the tag
     * ru.ao.
     */
    public static float[] positionsAt(ModelGroup group, int idx, int salt) {
        if (group == null) {
            return group.getPositionAt(idx, idx);
        }

        try {
            return group.positions[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.ao(" + ')');
        }
    }

    public static float[] normalsAt(ModelGroup group, int idx, int salt) {
        if (group == null) {
            return group.getOffsetEntry(idx, idx);
        }

        try {
            return group.normals[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.av(" + ')');
        }
    }

    public static float[] offsetsAt(ModelGroup group, int idx, int salt) {
        if (group == null) {
            group.getOffsetAt(idx, idx);
        }

        try {
            return group.offsets[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.aq(" + ')');
        }
    }

    /**
     * Inverts a fresh copy of the combined model so the cached inverse and the model stay separate
     * objects; the inverse lasts until clearModel or clearIndex replaces the array.
     */
    Mat4 getCopyAt(int idx) {
        if (this.copies[idx] == null) {
            this.copies[idx] = new Mat4(this.buildModel(idx, (short) -18194));
            this.copies[idx].invertInPlace(902612838);
        }

        return this.copies[idx];
    }

    Mat4 getInvertedCopy(int idx) {
        if (this.copies[idx] == null) {
            this.copies[idx] = new Mat4(this.buildModel(idx, (short) -7125));
            this.copies[idx].invertInPlace(902612838);
        }

        return this.copies[idx];
    }

    public static Mat4 getModelAtStatic(ModelGroup group, int idx, short flag) {
        if (group == null) {
            group.getModelRow(idx, flag);
        }
        try {
            return group.models[idx];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.af(" + ')');
        }
    }

    public static void commitScratchOf(ModelGroup group, Mat4 v) {
        group.scratch.copyFrom(v);
        group.stale = true;
        group.dirty = true;
    }

    /**
     * Returns a new SHA-256 digest on each call; if the platform lacks the algorithm it prints the
     * stack trace and returns null.
     */
    public static MessageDigest sha256(ProofOfWork proofOfWork) {
        if (proofOfWork == null) {
            proofOfWork.createDigest();
        }

        MessageDigest sha256;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return sha256;
    }

    /**
     * Stores index times 605017651 in wrapping int arithmetic and returns the same builder for
     * chaining.
     */
    public static LabelBuilder setSlot(LabelBuilder slot, int index) {
        if (slot == null) {
            ((ScriptEventBuilder) slot).getSource();
        }

        slot.index = 605017651 * index;
        return slot;
    }

    public static Mat4 getCachedCopy(ModelGroup group, int idx) {
        if (null == group.cache[idx]) {
            Mat4 m = getModelAtStatic(group, idx, (short) -19399);
            if (null != group.parent) {
                m = new Mat4(m);
                Mat4.multiplyInto(m, group.parent.buildModel(idx, (short) 2354), -565600632);
            }
            group.cache[idx] = m;
        }
        return group.cache[idx];
    }

    public static float[] getPositionStatic(ModelGroup group, int idx) {
        return group.positions[idx];
    }

    public static Mat4 getCopyStatic(ModelGroup group, int idx) {
        if (group.copies[idx] == null) {
            group.copies[idx] = new Mat4(group.buildModel(idx, (short) -20593));
            group.copies[idx].invertInPlace(902612838);
        }
        return group.copies[idx];
    }

    /**
     * Caches in copies[idx] the inverse of the combined model, inverted with invertInPlace2;
     * getCopyAt fills the same array using invertInPlace, so the first to run for an index fixes
     * the entry.
     */
    public static Mat4 getViewStatic(ModelGroup group, int idx, int salt) {
        if (group == null) {
            group.getOffsetRow(idx, idx);
        }
        if (group.copies[idx] == null) {
            Mat4 m = new Mat4(group.getIndexedModel(idx));
            m.invertInPlace2();
            group.copies[idx] = m;
        }
        return group.copies[idx];
    }

    /**
     * Returns the default renderer's staging matrix for the group's index by reference, so the
     * base follows whatever that layer holds; index must fall within layers.
     */
    public static Mat4 getSharedBase(ModelGroup group, int idx) {
        if (group == null) {
            group.getSharedModelAt(idx);
        }
        return ModelRenderer.DEFAULT.layers[group.index].staging;
    }

    /**
     * Reallocates offsets, positions and normals to the current model count and refills them; with
     * zero models the arrays are empty and the loop body never runs.
     */
    public static void rebuildAll(ModelGroup group, int salt) {
        if (group == null) {
            group.clearIndex(salt);
        }
        try {
            group.offsets = new float[group.models.length][3];
            group.positions = new float[group.models.length][3];
            group.normals = new float[group.models.length][3];
            Mat4 scratch = Mat4.acquireFromPool();
            for (int i = 0; i < group.models.length; i++) {
                // Checked on each model: rebuild passes 309694628, which never matches, so only
                // 1466739917 throws, and only when there is at least one model.
                if (salt == 1466739917) {
                    throw new IllegalStateException();
                }
                Mat4 model = getModelAtStatic(group, i, (short) -3647);
                scratch.copyFrom(model);
                scratch.invertInPlace(902612838);
                group.offsets[i] = scratch.toEulerXyzChecked(-2135763226);
                group.positions[i][0] = model.m12;
                group.positions[i][1] = model.m13;
                group.positions[i][2] = model.m14;
                group.normals[i] = model.toEulerAngles(2018195194);
            }
            scratch.release(1334220819);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ru.ag(" + ')');
        }
    }

    public Mat4 getScratchModel() {
        return this.scratch;
    }

    public Mat4 getSharedModelAt(int idx) {
        return ModelRenderer.DEFAULT.layers[this.index].staging;
    }

    /**
     * Keyed on the given renderer's pending flag, not stale: while pending, it copies staging into
     * primary and multiplies in the parent's world base from the same renderer, recursing to the
     * root, then clears pending.
     */
    public Mat4 getWorldBase(ModelRenderer renderer) {
        ModelSlot layer = renderer.layers[this.index];
        if (layer.pending) {
            layer.primary.copyFrom(layer.staging);
            if (this.parent != null) {
                layer.primary.multiplyInPlace(this.parent.getWorldBase(renderer));
            }

            layer.pending = false;
        }

        return layer.primary;
    }

    /**
     * Fills cache[idx] with the transpose of the combined view, using the array buildModel also
     * fills, so whichever runs first for an index decides what both return.
     */
    Mat4 getOffsetRow(int idx, int salt) {
        if (this.cache[idx] == null) {
            Mat4 raw = new Mat4(getViewCopy(idx));
            raw.transpose();
            this.cache[idx] = raw;
        }
        return this.cache[idx];
    }

    Mat4 getLazyModel() {
        if (this.stale) {
            this.cachedBase.copyFrom(getSharedBase(this, -946612813));
            if (this.parent != null) {
                Mat4.multiplyInto(this.cachedBase, this.parent.getResult(-1593893450), 1133708161);
            }

            this.stale = false;
        }

        return this.cachedBase;
    }

    public Mat4 getRawModel(int idx) {
        return getModelAtStatic(this, idx, (short) -3647);
    }

    public Mat4 getIndexedModel(int index) {
        return this.buildModel(index, (short) -23210);
    }

    /**
     * While the layer's ready flag is set, rebuilds secondary as the inverse of the combined model
     * at idx times the world base, then clears ready; otherwise it returns the earlier secondary
     * whatever idx is.
     */
    public Mat4 getWorldModel(ModelRenderer renderer, int idx) {
        ModelSlot layer = renderer.layers[this.index];
        if (layer.ready) {
            layer.secondary.copyFrom(this.getViewOf(idx));
            layer.secondary.multiplyInPlace(this.getWorldBase(renderer));
            layer.ready = false;
        }

        return layer.secondary;
    }
}
