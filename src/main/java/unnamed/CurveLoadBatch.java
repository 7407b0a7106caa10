/*
 * Runs the slice [workStart, workEnd) of a shared CurveLoadJob array as one Callable, so a job
 * list can be split into several batches. Each job stores its own curve into the owner's track
 * tables. loadSprite returns a copy from the client sprite cache when one is present. Otherwise it
 * reads the file from a FileStore, passes it to SpriteDecoder, and builds a Sprite from static
 * arrays at index 0.
 */
package unnamed;

import java.util.concurrent.Callable;

import net.runelite.api.SpritePixels;

class CurveLoadBatch implements Callable {

	final AnimMaya owner;

	/**
	 * workEnd is exclusive and workStart inclusive, so equal bounds run no jobs. Both must lie
	 * within curveLoadJobs.
	 */
	final int workEnd;

	static ResourceGroup sharedLoader;

	final CurveLoadJob[] curveLoadJobs;

	static final int WORK_SLOT = 0;

	public Object runRange() {
		for(int job = this.workStart; job < this.workEnd; ++job) {
			this.curveLoadJobs[job].call();
		}

		return null;
	}

	public static Object runRangeStatic(CurveLoadBatch batch) {
		for(int job = batch.workStart; job < batch.workEnd; ++job) {
			batch.curveLoadJobs[job].call();
		}

		return null;
	}

	/**
	 * Jobs run in index order on the calling thread. The first job that fails ends the batch, its
	 * exception is wrapped, and the later jobs do not run.
	 */
	@Override
	public Object call() {
		try {
			for(int job = this.workStart; job < this.workEnd; ++job) {
				this.curveLoadJobs[job].call();
			}

			return null;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "si.call(" + ')');
		}
	}

	public Object runRangeB() {
		for(int job = this.workStart; job < this.workEnd; ++job) {
			this.curveLoadJobs[job].call();
		}

		return null;
	}

	/**
	 * The job array is stored by reference, so every batch built over one array shares the same
	 * job objects.
	 */
	CurveLoadBatch(AnimMaya owner, int workStart, int workEnd, CurveLoadJob[] curveLoadJobs) {
		this.owner = owner;
		this.workStart = workStart;
		this.workEnd = workEnd;
		this.curveLoadJobs = curveLoadJobs;
	}

	public static Object runRangeStaticB(CurveLoadBatch batch) {
		for(int job = batch.workStart; job < batch.workEnd; ++job) {
			batch.curveLoadJobs[job].call();
		}

		return null;
	}

	public Object runRangeC() {
		for(int job = this.workStart; job < this.workEnd; ++job) {
			this.curveLoadJobs[job].call();
		}

		return null;
	}

	static final int BUFFER_LIMIT = 16384;

	final int workStart;

	/**
	 * The cache is looked up by group alone, and the file id plays no part in the key. A hit
	 * returns cached.copy() instead of the cached instance.
	 */
	public static Sprite loadSprite(FileStore store, int group, int file, byte unused)	{
		SpritePixels cached = (SpritePixels)client.spriteCache.get(group);
		if (cached != null) {
			return ((Sprite)cached).copy();
		} else {
			int fileId = file;
			int groupId = group;
			FileStore source = store;
			int guard = 2;

			try {
				// A null read makes the method return null without building a sprite.
				byte[] data = source.readFile(groupId, fileId, 338755276);
				int loaded;
				if (data == null) {
					if (guard >= 8) {
						throw new IllegalStateException();
					}
					loaded = 0;
				} else {
					SpriteDecoder.decodeSprite(data, -1303024533);
					loaded = 1;
				}

				Sprite sprite;
				if (loaded == 0) {
					if (guard >= 8) {
						throw new IllegalStateException();
					}
					sprite = null;
				} else {
					// The width, height, offsets and palette indices are all taken from static
					// arrays at index 0, and they are read only after decodeSprite has run on the
					// data.
					Sprite created = new Sprite();
					created.fullWidth = SpriteMetrics.spriteWidth * -672965157;
					created.fullHeight = 1727464479 * CacheUtil.spriteHeight;
					created.xOffset = SpriteOffsets.xOffsets[0];
					created.yOffset = SpriteMetrics.yOffsets[0];
					created.width = RandomAreaSound.scratchInts[0];
					created.height = SpriteSizes.heights[0];
					int pixelCount = created.width * created.height;
					byte[] paletteIndices = SpritePixelIndices.scratchBuffers[0];
					created.pixels = new int[pixelCount];

					// Each byte is a palette index. Masking with 255 reads it as unsigned 0..255,
					// so the byte -1 selects colors[255].
					for(int pixel = 0; pixel < pixelCount; ++pixel) {
						if (guard >= 8) {
							throw new IllegalStateException();
						}
						created.pixels[pixel] = SpritePalette.colors[paletteIndices[pixel] & 255];
					}

					// clearBuffers runs only after every pixel has been copied out of
					// paletteIndices.
					CoordinateOverlay.clearBuffers(-1322268215);
					sprite = created;
				}

				return sprite;
			} catch (RuntimeException ex) {
				throw FriendManager.wrapException(ex, "si.af(" + ')');
			}
		}
	}
}
