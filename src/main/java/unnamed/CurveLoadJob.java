/*
 * Handles one curve: it builds the KeyframeCurve's samples, then stores the curve in the owner's
 * primary or secondary track table, chosen by phase. The row comes from the stored index and the
 * column from TrackKey.indexOf on slotKey. Every run method does these two steps, and they differ
 * only in the constant passed to indexOf. Only call wraps runtime failures through
 * FriendManager.wrapException.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CurveLoadJob implements Callable {

	static final int SHIFT_BITS = 13;

	public static final int CAPACITY = 16384;

	public static final int FLAG = 1;

	public static Object runStatic(CurveLoadJob job) {
		job.entry.buildSamples((byte)1);
		KeyframeCurve[][] tracks;
		if (job.phase == StepLevel.FIRST) {
			tracks = job.owner.primaryTracks;
		} else {
			tracks = job.owner.secondaryTracks;
		}

		int row = -279733051 * job.index;
		tracks[row][TrackKey.indexOf(job.slotKey, (short)12547)] = job.entry;
		return null;
	}

	@Override
	public Object call() {
		try {
			this.entry.buildSamples((byte)1);
			KeyframeCurve[][] tracks;
			if (this.phase == StepLevel.FIRST) {
				tracks = this.owner.primaryTracks;
			} else {
				tracks = this.owner.secondaryTracks;
			}

			// The row is the stored index times a constant. The chosen table must have more rows
			// than that row, or the store throws ArrayIndexOutOfBoundsException.
			int row = -279733051 * this.index;
			tracks[row][TrackKey.indexOf(this.slotKey, (short)22317)] = this.entry;
			return null;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "se.call(" + ')');
		}
	}

	CurveLoadJob(AnimMaya owner, KeyframeCurve entry, StepLevel phase, TrackKey slotKey, int index) {
		this.owner = owner;
		this.entry = entry;
		this.phase = phase;
		this.slotKey = slotKey;
		// The index is stored after multiplying by a constant, and every reader multiplies by
		// another constant before using it. Read this field only through that product.
		this.index = index * -756973043;
	}

	public Object runTask() {
		this.entry.buildSamples((byte)1);
		KeyframeCurve[][] tracks;
		if (this.phase == StepLevel.FIRST) {
			tracks = this.owner.primaryTracks;
		} else {
			tracks = this.owner.secondaryTracks;
		}

		int row = -279733051 * this.index;
		tracks[row][TrackKey.indexOf(this.slotKey, (short)7878)] = this.entry;
		return null;
	}

	public static Object runStaticAlt(CurveLoadJob job) {
		job.entry.buildSamples((byte)1);
		KeyframeCurve[][] tracks;
		if (job.phase == StepLevel.FIRST) {
			tracks = job.owner.primaryTracks;
		} else {
			tracks = job.owner.secondaryTracks;
		}

		int row = -279733051 * job.index;
		tracks[row][TrackKey.indexOf(job.slotKey, (short)30043)] = job.entry;
		return null;
	}

	public Object runOnce() {
		this.entry.buildSamples((byte)1);
		KeyframeCurve[][] tracks;
		if (this.phase == StepLevel.FIRST) {
			tracks = this.owner.primaryTracks;
		} else {
			tracks = this.owner.secondaryTracks;
		}

		int row = -279733051 * this.index;
		tracks[row][TrackKey.indexOf(this.slotKey, (short)9729)] = this.entry;
		return null;
	}

	final AnimMaya owner;

	final KeyframeCurve entry;

	final StepLevel phase;

	final TrackKey slotKey;

	final int index;

	public Object runAfter() {
		this.entry.buildSamples((byte)1);
		KeyframeCurve[][] tracks;
		if (this.phase == StepLevel.FIRST) {
			tracks = this.owner.primaryTracks;
		} else {
			tracks = this.owner.secondaryTracks;
		}

		int row = -279733051 * this.index;
		tracks[row][TrackKey.indexOf(this.slotKey, (short)27133)] = this.entry;
		return null;
	}
}
