package unnamed;

import java.util.ArrayList;

/**
 * Values gathered for submission: buffer holds count values starting at the position that
 * currentOffset gives (negated); submit hands a slice of them on and empties the field.
 */
public class LightField {

    /** The gathered values. */
    int[] buffer = new int[64];

    /** Number of values gathered; read ×-1854953051, stored ×867112493. */
    int count;

    /** Index in buffer of the first gathered value. */
    int start;

    /** The slices handed on by submit, oldest first, each with its flag. */
    final ArrayList<int[]> submitted = new ArrayList<>();
    final ArrayList<Boolean> submittedFlags = new ArrayList<>();

    /** The offset of the gathered values, negated: -start. */
    int currentOffset(int guard) {
        return -this.start;
    }

    /** Hands slice on with flag and empties the field. */
    void submit(int[] slice, boolean flag, int guard) {
        this.submitted.add(slice);
        this.submittedFlags.add(flag);
        this.count = 0;
        this.start = 0;
    }
}
