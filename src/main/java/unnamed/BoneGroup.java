package unnamed;

/**
 * The bones of a skeleton (see HeaderInfo for their layout). Each bone is a ModelGroup holding one
 * matrix per pose and linked to its parent bone.
 */
public class BoneGroup {

    /** The bones by index. */
    final ModelGroup[] modelGroups;

    /** Reads count bones of poseCount poses each; a null buffer gives no bones. */
    BoneGroup(Buffer buffer, int count, int poseCount) {
        this.modelGroups = new ModelGroup[count];
        int[] parents = new int[count];
        for (int i = 0; i < count; i++) {
            this.modelGroups[i] = new ModelGroup(poseCount, buffer, false);
            parents[i] = this.modelGroups[i].count * 1032075681;
            this.modelGroups[i].index = i;
        }
        for (int i = 0; i < count; i++) {
            if (parents[i] >= 0 && parents[i] < count) {
                this.modelGroups[i].parent = this.modelGroups[parents[i]];
            }
        }
    }

    int getCount() {
        return this.modelGroups.length;
    }

    int getCount(int guard) {
        return this.modelGroups.length;
    }

    /** Works out every bone's matrices combined with its parents', ahead of first use. */
    void loadAll() {
        for (ModelGroup bone : this.modelGroups) {
            for (int pose = 0; pose < bone.models.length; pose++) {
                bone.buildModel(pose, (short) 0);
            }
        }
    }

    /**
     * Poses the bones at frame of anim: each bone whose flags entry equals selected (every bone
     * when flags is null) takes the animation's transform for that bone.
     */
    void applyState(AnimMaya anim, int frame, boolean[] flags, boolean selected, int guard) {
        for (int i = 0; i < this.modelGroups.length; i++) {
            if (flags == null || flags[i] == selected) {
                anim.renderFrame(frame, this.modelGroups[i], i, 0);
            }
        }
    }
}
