/*
 * Loads a keyframe animation record from two file stores and samples it into per-bone transform
 * matrices. The constructor reads a skeleton id from the index record, builds the skeleton header
 * and submits loadKeyframes to a lazily created shared thread pool; loadKeyframes fills flat
 * per-curve and per-key arrays. evaluateCurve finds the current key with advanceKeyIndex, caches
 * cubic coefficients per curve in tangents and segmentCoeffs, and hands times outside the keys to
 * evaluateExtrapolated. renderWithMode and renderFrame compose sampled channels into pooled
 * matrices, and the polling methods clear the futures once the pool work has finished. Evaluation
 * writes lastKeyIndex, tangents, segmentCoeffs and the static scratch buffers, so concurrent
 * evaluations share that state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AnimMaya extends LinkedNode {

	/**
	 * Nine slots per bone, each holding a curve index plus one, or 0 when no curve drives that
	 * channel; slots 0-2 feed applyTranslationKeys, 3-5 applyWeightKeys and 6-8 applyScaleKeys.
	 */
	public int[] channelKeys;

	/**
	 * One slot per skeleton sample for curves whose target byte is not 1, using the same plus-one
	 * encoding as channelKeys.
	 */
	public int[] rootKeys;

	/**
	 * Tolerance shared by solveCubic and the handle clamping in evaluateCurve.
	 */
	public static final float epsilon;

	/**
	 * Coefficient buffer for the cubic time equation in evaluateCurve; it is static, so every
	 * instance writes the same array.
	 */
	public static final float[] scratch = new float[4];

	/**
	 * Root output for solveCubic when evaluateCurve solves for the curve parameter; five slots
	 * cover the at most three roots of a cubic.
	 */
	public static final float[] tempCurve;

	/**
	 * Five floats per curve: for segmented curves the normalized time polynomial at 0-3 and the
	 * segment start time at 4; otherwise the value polynomial in elapsed time at 0-3 and the key
	 * time at 4.
	 */
	public float[] tangents;

	/**
	 * One time per key over all curves; curve c owns indices keyRanges[2c] up to but not including
	 * keyRanges[2c+1].
	 */
	public short[] keyTimes;

	/**
	 * Five floats per key: the value, the incoming tangent time and value, then the outgoing
	 * tangent time and value, as evaluateCurve and evaluateExtrapolated read them.
	 */
	public float[] keyValues;

	/**
	 * Six floats per segmented curve: value polynomial coefficients at 0-3, the segment end time
	 * at 4 and a linear-time flag at 5.
	 */
	public float[] segmentCoeffs;

	/**
	 * Stored in multiplied form; every read multiplies it by the same constant, as getFrameNumber
	 * does.
	 */
	int sequenceId;

	/**
	 * Future of loadKeyframes; the polling methods set it to null once it reports done.
	 */
	Future loadTask;

	/**
	 * Futures of the CurveLoadBatch jobs; set to null after a poll finds all of them done.
	 */
	List pendingTasks;

	/**
	 * Two mode bytes per curve, before the first key then after the last key; 0 holds the end
	 * value, 1 extends along the end tangent, 2 repeats, 3 repeats with offset, 4 mirrors.
	 */
	public byte[] extrapolation;

	/**
	 * One array per skin group, filled with KeyframeCurve slots; the apply methods read slots 0-2
	 * as rotation, 3-5 as translation and 6-8 as scale.
	 */
	KeyframeCurve[][] primaryTracks;

	public KeyframeCurve[][] secondaryTracks;

	/**
	 * Pairs of start and end key indices per curve, end exclusive.
	 */
	public int[] keyRanges;

	/**
	 * Key whose span held the last sampled time, per curve; -1 forces a search on first use.
	 */
	public int[] lastKeyIndex;

	/**
	 * Offset into segmentCoeffs per curve, always a multiple of 6, or -1 when the curve has no
	 * segment record.
	 */
	public int[] segmentIndex;

	public HeaderInfo skeleton;

	/**
	 * Holds up to 128 loaders keyed by id; getInstance reads and fills it.
	 */
	public static ItemCache instanceCache = new ItemCache(128);

	/** The world view that scene loads build into; the client creates it at start-up. */
	static WorldView sharedCache;

	/**
	 * Created on first use by the static factories with a core size of 0, so idle workers are not
	 * kept alive.
	 */
	static ThreadPoolExecutor executor;

	static int cpuThreads;

	int animId;

	/**
	 * Set when any curve has target 4 or any track decodes as StepLevel.FOURTH.
	 */
	boolean hasLoopEvents;

	static {
		tempCurve = new float[5];
		// Math.ulp(1.0F) is 2^-23, about 1.19e-7.
		epsilon = Math.ulp(1.0F);
	}

	/**
	 * The skeleton must be assigned before loadKeyframes is submitted, because that task sizes
	 * channelKeys and rootKeys from it. The buffer is handed to the pool task, so the constructor
	 * reads nothing from it after the skeleton id.
	 */
	AnimMaya(FileStore indexStore, FileStore skeletonStore, int i) {
		animId = i * 155906937;
		byte[] bs = indexStore.loadData(animId * 125961929 >> 16 & 65535,
				(animId * 125961929 & 65535));
		Buffer buffer = new Buffer(bs);
		// Skips one leading byte of the record.
		buffer.readUnsignedByte();
		int skeletonId = buffer.readSmartRaw();
		byte[] skeletonData = skeletonStore.getFile(skeletonId, 0);
		this.skeleton = new HeaderInfo(skeletonId, skeletonData);
        // Only this future is kept, so the polling methods wait for the keyframes but not for the
        // skeleton loader submitted next.
        this.loadTask = this.executor.submit(() -> this.loadKeyframes(buffer));
		this.executor.submit(() -> this.skeleton.loader.loadAll());
		// The list starts empty and readTracks adds its batch futures to it. Completion checks treat
		// it as having nothing pending.
		this.pendingTasks = new ArrayList();
	}

	/**
	 * Samples rotation channels 0-2 of the track, keeping the group's offsets for any channel
	 * without a curve. It builds one axis-angle quaternion per axis, multiplies them into quatB in
	 * the order z, x, y, converts that to a matrix and multiplies it into matrix. Changing the
	 * order changes the result for non-zero angles. Every pooled object is released at the end and
	 * must not be touched afterwards.
	 */
	void applyRotationB(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.offsetsAt(group, -485854745 * sequenceId,
				1290845018);
		float rotX = offsets[0];
		float rotY = offsets[1];
		float rotZ = offsets[2];
		if (primaryTracks[trackIndex] != null) {
			KeyframeCurve curveX = primaryTracks[trackIndex][0];
			KeyframeCurve curveY = primaryTracks[trackIndex][1];
			KeyframeCurve curveZ = primaryTracks[trackIndex][2];
			if (curveX != null) {
				rotX = curveX.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveY) {
				rotY = curveY.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveZ) {
				rotZ = curveZ.evaluateSample(sampleIndex, -257251050);
			}
		}
		Quaternion xQuat = Quaternion.obtain();
        xQuat.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, (short) -6934);
		Quaternion yQuat = Quaternion.obtain();
        yQuat.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, (short) 12953);
		Quaternion zQuat = Quaternion.obtain();
        zQuat.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, (short) -26095);
		Quaternion quatB = Quaternion.obtain();
        quatB.multiply(zQuat, (byte) -109);
        quatB.multiply(xQuat, (byte) -46);
        quatB.multiply(yQuat, (byte) -55);
		Mat4 matrixB = Mat4.acquireFromPool();
        matrixB.setRotationQuat(quatB, (byte) -112);
        Mat4.multiplyInto(matrix, matrixB, -1022220915);
        xQuat.release((byte) 126);
        yQuat.release((byte) 62);
        zQuat.release((byte) 29);
        quatB.release((byte) 8);
        matrixB.release(1334220819);
	}

	/**
	 * Reads in two passes. The first pass reads every curve header, records where its key data
	 * starts and skips over that data. Only then are keyTimes, keyValues and segmentCoeffs sized
	 * from the totals, and the second pass seeks back to fill them. For example, curves with 3 and
	 * 2 keys get ranges [0,3) and [3,5), so keyTotal is 5 and keyValues holds 25 floats.
	 */
	public void loadKeyframes(Buffer buffer) {
		try {
			buffer.readSmartRaw();
			buffer.readSmartRaw();
			sequenceId = (buffer.readUnsignedByte() * 952504791);
			channelKeys = new int[9 * skeleton.loader.getCount()];
			rootKeys = new int[1 * (skeleton.sampleCount * -199782305) * 1];
			int curveCount = buffer.readSmartRaw();
			int[] dataOffsets = new int[curveCount];
			this.keyRanges = new int[2 * curveCount];
			this.lastKeyIndex = new int[curveCount];
			// -1 marks "no cached key", so the first advanceKeyIndex call on each curve always
			// searches.
			Arrays.fill(lastKeyIndex, -1);
			this.segmentIndex = new int[curveCount];
			tangents = new float[5 * curveCount];
			extrapolation = new byte[2 * curveCount];
			int keyTotal = 0;
			int segmentCount = 0;
			for (int curve = 0; curve < curveCount; curve++) {
				int target = buffer.readUnsignedByte();
				int boneIndex = buffer.readSmartDefault();
				int channelCode = buffer.readUnsignedByte();
				int keyCount = buffer.readSmartRaw();
				buffer.readUnsignedByte();
				extrapolation[curve * 2] = buffer.readByteDefault();
				extrapolation[curve * 2 + 1] = buffer.readByteDefault();
				boolean hasSegment = buffer.readUnsignedByte() != 0;
				// Segmented curves get offsets 0, 6, 12 in reading order; the count sizes
				// segmentCoeffs after the loop.
				segmentIndex[curve] = hasSegment ? 6 * segmentCount++ : -1;
				// Saved so the second pass can seek back to this curve's keys.
				dataOffsets[curve] = buffer.remaining();
				keyRanges[0 + curve * 2] = keyTotal;
				// Key indices are handed out consecutively, so all curves share keyTimes and
				// keyValues without overlap.
				keyRanges[0 + curve * 2 + 1] = keyTotal + keyCount;
				keyTotal += keyCount;
				// skip the key data, it is read in a second pass
				buffer.setPosition(buffer.remaining() + 22 * keyCount);
				int[] keyTable;
				int stride;
				if (target == 1) {
					keyTable = channelKeys;
					stride = 9;
				} else {
					keyTable = rootKeys;
					stride = 1;
				}
				// Storing curve + 1 keeps 0 free to mean "no curve". Codes that map outside the
				// stride are dropped; for example code 5 maps to slot 4 in channelKeys, but in
				// rootKeys only codes 1, 10 and 16 (channel 0) are kept.
				int channel = channelIndex(channelCode);
				if (channel >= 0 && channel < stride) {
					keyTable[boneIndex * stride + channel] = curve + 1;
				}
				if (target == 4) {
					hasLoopEvents = true;
				}
			}
			segmentCoeffs = new float[6 * segmentCount];
			keyTimes = new short[keyTotal];
			keyValues = new float[5 * keyTotal];
			for (int curve = 0; curve < curveCount; curve++) {
				buffer.setPosition(dataOffsets[curve]);
				int key = keyRanges[0 + curve * 2];
				int keyEnd = keyRanges[0 + curve * 2 + 1];
				for (; key < keyEnd; key++) {
					keyTimes[key] = (short) buffer.readIntAlt();
					for (int component = 0; component < 5; component++) {
						keyValues[key * 5 + component] = buffer.readFloat();
					}
				}
			}
        } catch (Exception runtimeexception) {
			// Rethrowing makes the pool future complete with this exception, so loadTask still
			// reports done and the polling methods stop waiting.
			client.logger.error("AnimMaya{}", Integer.valueOf(animId * 125961929), runtimeexception);
			throw runtimeexception;
		}
	}

	/**
	 * The id's high 16 bits pick the group and the low 16 bits the file. Bytes 1 and 2 of that
	 * record form a big-endian id into dataStore, for example 0x01 and 0x02 give 258. The result
	 * is true only when both files are present.
	 */
	static boolean hasModelData(FileStore js5, FileStore dataStore,
			int modelIndex) {
		byte[] offsetBuffer = js5.getFileQuiet(
				(modelIndex >> 16) & 65535, modelIndex & 65535, (byte) 51);
		if (null == offsetBuffer)
			return false;
		int chunkId = (((offsetBuffer[1] & 255) << 8)
				| (offsetBuffer[2] & 255));
		byte[] dataBuffer = dataStore.getFileQuiet(chunkId, 0, (byte) 79);
		if (null == dataBuffer)
			return false;
		return true;
	}

	/**
	 * Returns the value that loadKeyframes or readTracks read into sequenceId.
	 */
	public static int getFrameCount(AnimMaya anim) {
		return anim.sequenceId * -485854745;
	}

	/**
	 * Reports the same flag as hasLoopFlag.
	 */
	public boolean isAnimated(byte b) {
		try {
			return hasLoopEvents;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.ax(" + ')'));
		}
	}

	/**
	 * Maps codes 1-9 to channels 0-8, codes 10-15 to 0-5 and code 16 to 0; code 0 and anything
	 * else give -1. For example, 12 maps to 2.
	 */
	public static int channelIndex(int code) {
		if (code >= 0 && code <= 9)
			return code - 1;
		if (code >= 10 && code <= 15)
			return code - 10;
		if (code == 16)
			return 0;
		return -1;
	}

	/**
	 * Samples through the default ModelRenderer, using renderWithMode.
	 */
	public void renderTransform(int i, ModelGroup modelRenderer, int trackIndex, int unused,
			byte b) {
		ModelRenderer modelDataLoader = ModelRenderer.DEFAULT;
		renderWithMode(modelDataLoader, i, modelRenderer, trackIndex, unused);
	}

	/**
	 * Unlike the rotation and scale steps, this writes the translation straight into matrix fields
	 * m12, m13 and m14 instead of multiplying. For that reason renderFrame runs it after applyPose
	 * and applyScale.
	 */
	void applyTranslation(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex, int guard) {
		try {
			float[] offsets = ModelGroup.positionsAt(group,
					-485854745 * sequenceId, 364100693);
			float tx = offsets[0];
			float ty = offsets[1];
			float tz = offsets[2];
			if (null != primaryTracks[trackIndex]) {
				KeyframeCurve curveX = primaryTracks[trackIndex][3];
				KeyframeCurve curveY = primaryTracks[trackIndex][4];
				KeyframeCurve curveZ = primaryTracks[trackIndex][5];
				if (null != curveX) {
					// renderFrame passes 246975923, which differs from this constant, so sampling
					// goes on.
					if (guard == -715928654)
						throw new IllegalStateException();
					tx = curveX.evaluateSample(sampleIndex, -257251050);
				}

				if (null != curveY) {
					if (guard == -715928654)
						throw new IllegalStateException();
					ty = curveY.evaluateSample(sampleIndex, -257251050);
				}

				if (curveZ != null) {
					if (guard == -715928654)
						throw new IllegalStateException();
					tz = curveZ.evaluateSample(sampleIndex, -257251050);
				}
			}
            matrix.m12 = tx;
            matrix.m13 = ty;
            matrix.m14 = tz;
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.aq(" + ')'));
		}
	}

	/**
	 * Returns null when either file is missing or when the constructor throws. The shared executor
	 * is built here on first use, before the constructor submits work to it.
	 */
	public static AnimMaya tryCreate(FileStore indexStore, FileStore skeletonStore,
			int i) {
		if (!checkAssetPair(indexStore, skeletonStore, i))
			return null;
		if (null == executor) {
			// cpuThreads keeps the processor count in multiplied form; the same factor is undone
			// wherever the pool size or batch count is needed.
			cpuThreads = Runtime.getRuntime().availableProcessors() * -1140395449;
            executor = new ThreadPoolExecutor(0, -696838281 * cpuThreads, 0L, TimeUnit.MILLISECONDS,
					new ArrayBlockingQueue(100 + -964351364 * cpuThreads),
					new AnimThreadFactory());
		}
		try {
			AnimMaya modelloader = new AnimMaya(indexStore, skeletonStore, i);
			return modelloader;
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Same checks and lazy executor setup as tryCreate.
	 */
	public static AnimMaya tryLoad(FileStore indexStore, FileStore skeletonStore, int i) {
		if (!checkAssetPair(indexStore, skeletonStore, i))
			return null;
		if (null == executor) {
			cpuThreads = -1140395449 * Runtime.getRuntime().availableProcessors();
			executor = new ThreadPoolExecutor(0, -696838281 * cpuThreads, 0L, TimeUnit.MILLISECONDS,
					new ArrayBlockingQueue(100 + -964351364 * cpuThreads),
					new AnimThreadFactory());
		}
		try {
			AnimMaya modelloader = new AnimMaya(indexStore, skeletonStore, i);
			return modelloader;
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Same sampling and z, x, y composition as applyRotationB.
	 */
	void applyRotation(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.offsetsAt(group, -485854745 * sequenceId,
				1290845018);
		float rotX = offsets[0];
		float rotY = offsets[1];
		float rotZ = offsets[2];
		if (primaryTracks[trackIndex] != null) {
			KeyframeCurve curveX = primaryTracks[trackIndex][0];
			KeyframeCurve curveY = primaryTracks[trackIndex][1];
			KeyframeCurve curveZ = primaryTracks[trackIndex][2];
			if (curveX != null) {
				rotX = curveX.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveY) {
				rotY = curveY.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveZ) {
				rotZ = curveZ.evaluateSample(sampleIndex, -257251050);
			}
		}
		Quaternion xQuat = Quaternion.obtain();
        xQuat.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, (short) -2154);
		Quaternion yQuat = Quaternion.obtain();
        yQuat.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, (short) 11891);
		Quaternion zQuat = Quaternion.obtain();
        zQuat.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, (short) -20582);
		Quaternion quatB = Quaternion.obtain();
        quatB.multiply(zQuat, (byte) -22);
        quatB.multiply(xQuat, (byte) -122);
        quatB.multiply(yQuat, (byte) -94);
		Mat4 matrixB = Mat4.acquireFromPool();
        matrixB.setRotationQuat(quatB, (byte) 73);
        Mat4.multiplyInto(matrix, matrixB, 711902435);
        xQuat.release((byte) 96);
        yQuat.release((byte) 55);
        zQuat.release((byte) 98);
        quatB.release((byte) 107);
        matrixB.release(1334220819);
	}

	/**
	 * Undoes the plus-one encoding of channelKeys, so a stored 3 evaluates curve 2.
	 */
	public float evaluateKey(int i, float f) {
		return evaluateCurve(i - 1, f);
	}

	/**
	 * Samples scale channels 6-8 over the group's defaults and multiplies a diagonal scale matrix
	 * into matrix. renderFrame passes -2043631953, which is below the guard constant, so the
	 * curves are read.
	 */
	void applyScale(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex, int guard) {
		try {
			float[] offsets = ModelGroup.normalsAt(group,
					-485854745 * sequenceId, 162341468);
			float sx = offsets[0];
			float sy = offsets[1];
			float sz = offsets[2];
			if (primaryTracks[trackIndex] != null) {
				if (guard >= 782274378)
					throw new IllegalStateException();
				KeyframeCurve curveX = primaryTracks[trackIndex][6];
				KeyframeCurve curveY = primaryTracks[trackIndex][7];
				KeyframeCurve curveZ = primaryTracks[trackIndex][8];
				if (null != curveX) {
					if (guard >= 782274378)
						return;
					sx = curveX.evaluateSample(sampleIndex, -257251050);
				}

				if (curveY != null) {
					if (guard >= 782274378)
						throw new IllegalStateException();
					sy = curveY.evaluateSample(sampleIndex, -257251050);
				}
				if (null != curveZ) {
					sz = curveZ.evaluateSample(sampleIndex, -257251050);
				}
			}
		Mat4 matrixB = Mat4.acquireFromPool();
            matrixB.setDiagonalScale(sx, sy, sz, (byte) 21);
            Mat4.multiplyInto(matrix, matrixB, 1087238973);
            matrixB.release(1334220819);
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.ao(" + ')'));
		}
	}

	/**
	 * Maps a time outside the keys back into them. Example: keys at 10 and 30 give span 20. For f
	 * = 75 after the end, cycles = 2.25 and localTime = 5. cycleCount is 3, which is odd, so
	 * parity is 0.5. Mode 2 samples 10 + 5 = 15, mode 4 mirrors to 30 - 5 = 25, and mode 3 samples
	 * at 15 and adds 3 times the last-minus-first value difference.
	 */
	public float evaluateExtrapolated(int i, float f, boolean before) {
		byte startMode = extrapolation[i * 2];
		byte endMode = extrapolation[i * 2 + 1];
		int firstKey = keyRanges[i * 2];
		int endKey = keyRanges[i * 2 + 1];
		// A curve with no keys yields 0.
		if (0 == endKey - firstKey)
			return 0.0F;
		float startTime = keyTimes[firstKey];
		float endTime = keyTimes[endKey - 1];
		float span = endTime - startTime;
		// With all keys at one time, every mode returns the first key's value, which also avoids
		// dividing by a zero span.
		if (0.0F == span)
			return keyValues[firstKey * 5 + 0];
		float cycles;
		if (f > endTime)
			cycles = (f - endTime) / span;
		else
			cycles = (f - startTime) / span;
		// The int cast truncates toward zero, so before the start f = 5 gives cycles = -0.25,
		// wholeCycles 0, localTime 5 and cycleCount 1.
		float wholeCycles = (float) ((int) cycles);
		float localTime = Math.abs(cycles - wholeCycles) * span;
		float cycleCount = Math.abs(wholeCycles + 1.0F);
		float halfCycles = cycleCount / 2.0F;
		// non-zero on odd cycle counts, used by the ping-pong mode
		float parity = halfCycles - (float) ((int) halfCycles);
		if (before) {
			if (startMode == 4) {
				if (0.0F != parity)
					localTime += startTime;
				else
					localTime = endTime - localTime;
			} else if (startMode != 2 && startMode != 3) {
				// Mode 1 extends along the first key's incoming tangent. With an incoming time of
				// 0 it holds the value instead of dividing by zero.
				if (startMode == 1) {
					float delta = startTime - f;
					float inTime = keyValues[firstKey * 5 + 1];
					float inValue = keyValues[firstKey * 5 + 2];
					float value = keyValues[firstKey * 5 + 0];
					if (0.0F != inTime)
						value -= inValue * delta / inTime;
					return value;
				}
			} else
				localTime = endTime - localTime;
		} else if (endMode == 4) {
			if (parity != 0.0F)
				localTime = endTime - localTime;
			else
				localTime += startTime;
		} else if (endMode != 2 && endMode != 3) {
			// Mode 1 after the end extends along the last key's outgoing tangent, with the same
			// zero-time guard.
			if (endMode == 1) {
				float delta = f - endTime;
				float outTime = keyValues[(endKey - 1) * 5 + 3];
				float outValue = keyValues[(endKey - 1) * 5 + 4];
				float value = keyValues[(endKey - 1) * 5 + 0];
				if (0.0F != outTime)
					value += outValue * delta / outTime;
				return value;
			}
		} else
			localTime += startTime;
		// Modes other than 1-4 reach here with localTime left unshifted, relative to zero rather
		// than startTime.
		float result = evaluateCurve(i, localTime);
		// For the offset-repeat mode, each whole cycle shifts the value by the end-minus-start
		// difference: down before the start, up after the end.
		if (before && startMode == 3)
			result = (result - cycleCount
					* (keyValues[(endKey - 1) * 5 + 0] - keyValues[firstKey * 5 + 0]));
		else if (!before && endMode == 3)
			result = (result + (keyValues[(endKey - 1) * 5 + 0] - keyValues[firstKey * 5 + 0])
					* cycleCount);
		return result;
	}

	/**
	 * Same presence test as hasModelData: the index record must exist and so must the data file
	 * named by its bytes 1 and 2.
	 */
	static boolean checkAssetPair(FileStore store0, FileStore store1, int assetIndex) {
		byte[] offsetBuffer = store0.getFileQuiet(
				assetIndex >> 16 & 65535, assetIndex & 65535, (byte) 20);
		if (null == offsetBuffer)
			return false;
		int chunkId = (offsetBuffer[1] & 255) << 8
				| offsetBuffer[2] & 255;
		byte[] dataBuffer = store1.getFileQuiet(chunkId, 0, (byte) 11);
		if (null == dataBuffer)
			return false;
		return true;
	}

	/**
	 * Decodes each track's KeyframeCurve on the calling thread and wraps it in a CurveLoadJob.
	 * Track tables are sized from the skeleton, and a group array is created the first time its
	 * skin group appears. The jobs are then split into contiguous batches, one per worker, and
	 * each batch future goes into pendingTasks.
	 */
	void readTracks(Buffer buffer, int format) {
		Buffer.readUnsignedShortStatic(buffer, 1508992899);
		Buffer.readUnsignedShortStatic(buffer, 728459024);
		sequenceId = 952504791 * buffer.readUnsignedByte((byte) 4);
		int trackCount = Buffer.readUnsignedShortStatic(buffer, -1139126124);
		primaryTracks = (new KeyframeCurve[skeleton
				.getPrimaryHeader((byte) 124).getCount(1625069800)][]);
		secondaryTracks = (new KeyframeCurve[skeleton
				.lookupSecondary(-890764354)][]);
		CurveLoadJob[] tasks = new CurveLoadJob[trackCount];
		for (int i = 0; i < trackCount; i++) {
			StepLevel level = StepLevel.fromIndex(buffer.readUnsignedByte((byte) -41));
			int skinGroup = buffer.readSmart((byte) 1);
			TrackKey skin = AbstractCodecBase
					.lookupSkin(buffer.readUnsignedByte((byte) -101),
							(247924795));
			KeyframeCurve curve = new KeyframeCurve();
			curve.decodeKeyframes(buffer, format, (byte) 93);
			tasks[i] = new CurveLoadJob(this, curve, level, skin,
					skinGroup);
			int groupSize = level.flagsOf(-715757328);
			KeyframeCurve[][] trackGroup;
			// Only StepLevel.FIRST tracks go to primaryTracks, which the apply methods sample; all
			// other levels go to secondaryTracks.
			if (StepLevel.FIRST == level)
				trackGroup = primaryTracks;
			else
				trackGroup = secondaryTracks;
			if (null == trackGroup[skinGroup])
				trackGroup[skinGroup] = new KeyframeCurve[groupSize];
			if (level == StepLevel.FOURTH)
				hasLoopEvents = true;
		}
		// split the decode jobs evenly over the worker threads
		int batchSize = trackCount / (-696838281 * cpuThreads);
		// The first remainder batches take one extra job each. For example, 10 jobs over 4 workers
		// give [0,3), [3,6), [6,8) and [8,10). With 2 jobs the third batch would be empty, so the
		// loop stops after [0,1) and [1,2).
		int remainder = trackCount % (cpuThreads * -696838281);
		int startIndex = 0;
		for (int i = 0; i < -696838281 * cpuThreads; i++) {
			int beginIndex = startIndex;
			startIndex += batchSize;
			if (remainder > 0) {
				startIndex++;
				remainder--;
			}
			if (beginIndex == startIndex)
				break;
            pendingTasks.add(
					executor.submit(new CurveLoadBatch(this, beginIndex, startIndex, tasks)));
		}
	}

	/**
	 * Polls without blocking. A finished loadTask is cleared first. Finished batch futures are
	 * removed, stepping i back so the next element is not skipped. Only when none are left
	 * unfinished is the list dropped, so later calls take the fast path at the top.
	 */
	public boolean isLoadingDone() {
		if (null == loadTask && null == pendingTasks)
			return true;
		if (null != loadTask) {
			if (!loadTask.isDone())
				return false;
			loadTask = null;
		}
		boolean allDone = true;
		for (int i = 0; i < pendingTasks.size(); i++) {
			if (!((Future) pendingTasks.get(i)).isDone())
				allDone = false;
			else {
				pendingTasks.remove(i);
				i--;
			}
		}
		if (!allDone)
			return false;
        pendingTasks = null;
		return true;
	}

	public static AnimMaya loadCached(FileStore indexStore, FileStore skeletonStore,
			int i) {
		if (!checkAssetPair(indexStore, skeletonStore, i))
			return null;
		if (null == executor) {
			cpuThreads = Runtime.getRuntime().availableProcessors() * -1140395449;
            executor = new ThreadPoolExecutor(0, -696838281 * cpuThreads, 0L, TimeUnit.MILLISECONDS,
					new ArrayBlockingQueue(100 + -964351364 * cpuThreads),
					new AnimThreadFactory());
		}
		try {
			AnimMaya modelloader = new AnimMaya(indexStore, skeletonStore, i);
			return modelloader;
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Waits only on loadTask; once it is done, pendingTasks is dropped without checking the batch
	 * futures.
	 */
	public boolean isReady() {
		return this.isDone2(-1636914557);
	}

	public int getFrameNumber() {
		return sequenceId * -485854745;
	}

	/**
	 * Same presence test as checkAssetPair.
	 */
	static boolean hasModelAssets(FileStore store0, FileStore store1, int assetId) {
		byte[] offsetBuffer = store0.getFileQuiet(
				assetId >> 16 & 65535, assetId & 65535, (byte) 27);
		if (null == offsetBuffer)
			return false;
		int chunkId = (offsetBuffer[1] & 255) << 8
				| offsetBuffer[2] & 255;
		byte[] dataBuffer = store1.getFileQuiet(chunkId, 0, (byte) 26);
		if (null == dataBuffer)
			return false;
		return true;
	}

	/**
	 * Samples at i plus the global Timing.offset. Channels 0-2 become a rotation and 6-8 a scale,
	 * both multiplied in; channels 3-5 then overwrite the translation fields, so that step must
	 * stay last. The pooled matrix is released right after setLayer returns.
	 */
	public void renderWithMode(ModelRenderer modelDataLoader, int i, ModelGroup modelRenderer,
			int trackIndex, int unused) {
		float f = i + Timing.offset;
		Mat4 matrix = Mat4.acquireFromPool();
		applyTranslationKeys(matrix, trackIndex, modelRenderer, f);
		applyScaleKeys(matrix, trackIndex, modelRenderer, f);
		applyWeightKeys(matrix, trackIndex, modelRenderer, f);
		modelDataLoader.setLayer(matrix, trackIndex);
        matrix.releaseSelf();
	}

	/**
	 * Same presence test as checkAssetPair, despite the name.
	 */
	static boolean hasLoopStatic2(FileStore indexStore, FileStore dataStore,
			int i) {
		byte[] bs = indexStore.getFileQuiet(
				i >> 16 & 65535,
                i & 65535, (byte) 71);
		if (null == bs)
			return false;
		int chunkId = (bs[1] & 255) << 8
				| bs[2] & 255;
		byte[] dataBuffer = dataStore.getFileQuiet(chunkId, 0, (byte) 11);
		if (null == dataBuffer)
			return false;
		return true;
	}

	public boolean hasLoopFlag() {
		return hasLoopEvents;
	}

	/**
	 * Static form of readTracks working on modelLoader's fields. Every check compares guard with
	 * the same constant: at or below it the first track throws IllegalStateException, and above it
	 * the method behaves like readTracks.
	 */
	public static void readTracksStatic(AnimMaya modelLoader, Buffer buffer, int format, int guard) {
		if(modelLoader == null) {
			modelLoader.readTracksLegacy(buffer, format, format);
			return;
		}
		try {
			Buffer.readUnsignedShortStatic(buffer, 388133736);
			Buffer.readUnsignedShortStatic(buffer, -985377981);
            modelLoader.sequenceId = (buffer.readUnsignedByte((byte) -41) * 952504791);
			int trackCount = Buffer.readUnsignedShortStatic(buffer, -1172267413);
            modelLoader.primaryTracks = (new KeyframeCurve[modelLoader.skeleton
                    .getPrimaryHeader((byte) 124).getCount(978467083)][]);
            modelLoader.secondaryTracks = (new KeyframeCurve[modelLoader.skeleton
                    .lookupSecondary(-890764354)][]);
			CurveLoadJob[] loadArray = new CurveLoadJob[trackCount];
			for (int track = 0; track < trackCount; track++) {
				if (guard <= 1237738458)
					throw new IllegalStateException();
				StepLevel level = StepLevel.fromIndex(buffer.readUnsignedByte((byte) -18));
				int skinId = buffer.readSmart((byte) 1);
				TrackKey step = AbstractCodecBase
						.lookupSkin(buffer.readUnsignedByte((byte) 3),
								(203738620));
				KeyframeCurve loadable = new KeyframeCurve();
				loadable.decodeKeyframes(buffer, format, (byte) 50);
                loadArray[track] = new CurveLoadJob(modelLoader, loadable, level, step,
						skinId);
				int groupSize = level.flagsOf(-1808507109);
				KeyframeCurve[][] tracks;
				if (StepLevel.FIRST == level) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					tracks = modelLoader.primaryTracks;
                } else
					tracks = modelLoader.secondaryTracks;
				if (null == tracks[skinId]) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					tracks[skinId] = new KeyframeCurve[groupSize];
				}
				if (level == StepLevel.FOURTH) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					modelLoader.hasLoopEvents = true;
				}
			}
			int batchSize = trackCount / (-696838281 * cpuThreads);
			int remainder = trackCount % (cpuThreads * -696838281);
			int endIndex = 0;
			for (int batch = 0; batch < -696838281 * cpuThreads; batch++) {
				int beginIndex = endIndex;
				endIndex += batchSize;
				if (remainder > 0) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					endIndex++;
					remainder--;
				}
				if (beginIndex == endIndex) {
					if (guard <= 1237738458)
						return;
					break;
				}
                modelLoader.pendingTasks
						.add(executor.submit(new CurveLoadBatch(modelLoader, beginIndex, endIndex, loadArray)));
			}
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.ae(" + ')'));
		}
	}

	/**
	 * Same polling and clearing logic as isLoadingDone.
	 */
	public boolean isTaskFinished() {
		if (null == loadTask && null == pendingTasks)
			return true;
		if (null != loadTask) {
			if (!loadTask.isDone())
				return false;
			loadTask = null;
		}
		boolean allDone = true;
		for (int i = 0; i < pendingTasks.size(); i++) {
			if (!((Future) pendingTasks.get(i)).isDone())
				allDone = false;
			else {
				pendingTasks.remove(i);
				i--;
			}
		}
		if (!allDone)
			return false;
        pendingTasks = null;
		return true;
	}

	/**
	 * Same polling and clearing logic as isLoadingDone.
	 */
	public boolean isAllTasksDone() {
		if (null == loadTask && null == pendingTasks)
			return true;
		if (null != loadTask) {
			if (!loadTask.isDone())
				return false;
			loadTask = null;
		}
		boolean allDone = true;
		for (int i = 0; i < pendingTasks.size(); i++) {
			if (!((Future) pendingTasks.get(i)).isDone())
				allDone = false;
			else {
				pendingTasks.remove(i);
				i--;
			}
		}
		if (!allDone)
			return false;
        pendingTasks = null;
		return true;
	}

	/**
	 * Returns the number of distinct real roots in the interval, written in ascending order to
	 * roots, which needs room for degree entries. Turning points come from recursing on the
	 * derivative with open bounds. Example: x^2 - x + 0.1875, coefficients {0.1875, -1, 1}, has
	 * its turn at 0.5. The sign change on [0, 0.5] bisects to 0.25 and the one on [0.5, 1] to
	 * 0.75, so it returns 2.
	 */
	public static int solveCubic(float[] coeffs, int degree, float lo, boolean loInclusive,
			float hi, boolean hiInclusive, float[] roots) {
		// Drop vanishing leading terms, so that a cubic whose cubic term is 0 is solved as a quadratic.
		while (degree > 0 && Math.abs(coeffs[degree]) < epsilon) {
			degree--;
		}
		// A constant yields no roots, even when it is zero.
		if (degree == 0) {
			return 0;
		}
		if (degree == 1) {
			float root = -coeffs[0] / coeffs[1];
			if ((loInclusive ? root >= lo : root > lo) && (hiInclusive ? root <= hi : root < hi)) {
				roots[0] = root;
				return 1;
			}
			return 0;
		}
		// The roots of the derivative split [lo, hi] into pieces on which the polynomial is
		// monotonic; each piece holds at most one root, found by bisection.
		float[] derivative = new float[degree];
		for (int i = 1; i <= degree; i++) {
			derivative[i - 1] = coeffs[i] * i;
		}
		float[] turns = new float[degree + 1];
		int turnCount = solveCubic(derivative, degree - 1, lo, false, hi, false, turns);
		java.util.Arrays.sort(turns, 0, turnCount);
		float[] bounds = new float[turnCount + 2];
		bounds[0] = lo;
		System.arraycopy(turns, 0, bounds, 1, turnCount);
		bounds[turnCount + 1] = hi;
		int count = 0;
		for (int piece = 0; piece <= turnCount; piece++) {
			float a = bounds[piece];
			float b = bounds[piece + 1];
			float fa = evaluatePolynomial(coeffs, degree, a);
			float fb = evaluatePolynomial(coeffs, degree, b);
			float root;
			if (fa == 0.0F) {
				root = a;
			} else if (fb == 0.0F) {
				root = b;
			} else if ((fa < 0.0F) == (fb < 0.0F)) {
				continue;
			} else {
				// Stops after 64 halvings or once the bracket is within epsilon relative to its
				// left end, so large x does not loop on unreachable precision.
				for (int step = 0; step < 64 && b - a > epsilon * Math.max(1.0F, Math.abs(a)); step++) {
					float mid = (a + b) * 0.5F;
					float fm = evaluatePolynomial(coeffs, degree, mid);
					if ((fm < 0.0F) == (fa < 0.0F)) {
						a = mid;
						fa = fm;
					} else {
						b = mid;
					}
				}
				root = (a + b) * 0.5F;
			}
			if (!(loInclusive ? root >= lo : root > lo) || !(hiInclusive ? root <= hi : root < hi)) {
				continue;
			}
			// A root exactly at a turning point is found as the right end of one piece and the
			// left end of the next, so a near-equal repeat is skipped.
			if (count > 0 && Math.abs(roots[count - 1] - root) <= epsilon) {
				continue;
			}
			roots[count++] = root;
		}
		return count;
	}

	/**
	 * Horner evaluation; coefficients {1, 2, 3} at x = 2 give 3*2 + 2 = 8, then 8*2 + 1 = 17.
	 */
	static float evaluatePolynomial(float[] coeffs, int degree, float x) {
		float value = coeffs[degree];
		for (int i = degree - 1; i >= 0; i--) {
			value = value * x + coeffs[i];
		}
		return value;
	}

	public static void applyPose(AnimMaya modelLoader, Mat4 matrix, int trackIndex, ModelGroup modelRenderer,
			int sampleIndex, int guard) {
		if(modelLoader == null) {
			modelLoader.applyRotationChecked(matrix, trackIndex, modelRenderer, trackIndex, trackIndex);
		}
		// Same sampling and z, x, y composition as applyRotationB. When the track has curves and
		// guard is at least -19636714, the method returns without changing matrix. renderFrame
		// passes -1256276814, which is below that value, so the curves are sampled.
		try {
			float[] offsets = ModelGroup.offsetsAt(modelRenderer,
					-485854745 * modelLoader.sequenceId, 1290845018);
			float rotX = offsets[0];
			float rotY = offsets[1];
			float rotZ = offsets[2];
			if (modelLoader.primaryTracks[trackIndex] != null) {
				if (guard >= -19636714)
					return;
				KeyframeCurve curveX = modelLoader.primaryTracks[trackIndex][0];
				KeyframeCurve curveY = modelLoader.primaryTracks[trackIndex][1];
				KeyframeCurve curveZ = modelLoader.primaryTracks[trackIndex][2];
				if (curveX != null) {
					if (guard >= -19636714)
						throw new IllegalStateException();
					rotX = curveX.evaluateSample(sampleIndex, -257251050);
				}
				if (null != curveY) {
					if (guard >= -19636714)
						throw new IllegalStateException();
					rotY = curveY.evaluateSample(sampleIndex, -257251050);
				}
				if (null != curveZ) {
					if (guard >= -19636714)
						return;
					rotZ = curveZ.evaluateSample(sampleIndex, -257251050);
				}
			}
			Quaternion xQuat = Quaternion.obtain();
            xQuat.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, (short) 2930);
			Quaternion yQuat = Quaternion.obtain();
            yQuat.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, (short) -28193);
			Quaternion zQuat = Quaternion.obtain();
            zQuat.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, (short) 15491);
			Quaternion quatB = Quaternion.obtain();
            quatB.multiply(zQuat, (byte) -111);
            quatB.multiply(xQuat, (byte) -17);
            quatB.multiply(yQuat, (byte) -14);
			Mat4 matrixB = Mat4.acquireFromPool();
            matrixB.setRotationQuat(quatB, (byte) 22);
            Mat4.multiplyInto(matrix, matrixB, -984405045);
            xQuat.release((byte) 70);
            yQuat.release((byte) 88);
            zQuat.release((byte) 64);
            quatB.release((byte) 108);
			matrixB.release(1334220819);
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.al(" + ')'));
		}
	}

	/**
	 * Treats channels 0-2 as angles: each one is set on the reused transformB and multiplied into
	 * transformA in the order z, x, y. The result is then multiplied into matrix. transformB can
	 * be reused because each multiply uses it before the next setAxisAngle overwrites it.
	 */
	public void applyTranslationKeys(Mat4 matrix, int trackIndex, ModelGroup group, float t) {
		float[] offsets = group.getOffsetsAt(sequenceId * -485854745);
		float tx = offsets[0];
		float ty = offsets[1];
		float tz = offsets[2];

		int keyX = channelKeys[9 * trackIndex + 0];
		int keyY = channelKeys[9 * trackIndex + 1];
		int keyZ = channelKeys[9 * trackIndex + 2];
		if (keyX != 0)
			tx = evaluateKey(keyX, t);
		if (keyY != 0)
			ty = evaluateKey(keyY, t);
		if (keyZ != 0)
			tz = evaluateKey(keyZ, t);
		Quaternion transformA = Quaternion.obtain();
		Quaternion transformB = Quaternion.obtain();
        transformB.setAxisAngle(0.0F, 0.0F, 1.0F, tz, (short) 0);
		transformA.multiply(transformB, (byte) 0);
        transformB.setAxisAngle(1.0F, 0.0F, 0.0F, tx, (short) 0);
		transformA.multiply(transformB, (byte) 0);
        transformB.setAxisAngle(0.0F, 1.0F, 0.0F, ty, (short) 0);
		transformA.multiply(transformB, (byte) 0);
		Mat4 newMatrix = Mat4.acquireFromPool();
        newMatrix.setRotation(transformA);
        matrix.multiplyInPlace(newMatrix);
        newMatrix.releaseSelf();
        transformA.release((byte) 0);
        transformB.release((byte) 0);
	}

	/**
	 * Builds a pose matrix from the KeyframeCurve tracks at an integer sample: rotation first,
	 * then scale, then the translation write that must come last. It hands the matrix to the group
	 * and returns it to the pool.
	 */
	public void renderFrame(int i, ModelGroup modelRenderer, int trackIndex, int unused) {
		Mat4 poseMatrix = Mat4.acquireFromPool();
		applyPose(this, poseMatrix, trackIndex, modelRenderer, i, -1256276814);
		applyScale(poseMatrix, trackIndex, modelRenderer, i, -2043631953);
		applyTranslation(poseMatrix, trackIndex, modelRenderer, i, 246975923);
        modelRenderer.replaceScratch(poseMatrix, (byte) 20);
        poseMatrix.release(1334220819);
	}

	/**
	 * Returns true once loadKeyframes has finished, clearing both loadTask and pendingTasks at
	 * that point.
	 */
	public boolean isDone2(int i) {
		if (loadTask == null)
			return true;
		if (loadTask.isDone()) {
            loadTask = null;
            pendingTasks = null;
			return true;
		}
		return false;
	}

	/**
	 * Reads channel slots 6-8 over the group's defaults and multiplies a diagonal scale into
	 * matrix.
	 */
	public void applyScaleKeys(Mat4 matrix, int trackIndex, ModelGroup group, float t) {
		float[] offsets = ModelGroup.normalsAt(group, sequenceId * -485854745, 0);
		float sx = offsets[0];
		float sy = offsets[1];
		float sz = offsets[2];

		int keyX = channelKeys[9 * trackIndex + 6];
		int keyY = channelKeys[9 * trackIndex + 7];
		int keyZ = channelKeys[9 * trackIndex + 8];
		if (keyX != 0)
			sx = evaluateKey(keyX, t);
		if (keyY != 0)
			sy = evaluateKey(keyY, t);
		if (keyZ != 0)
			sz = evaluateKey(keyZ, t);

		Mat4 scaleMat = Mat4.acquireFromPool();
        scaleMat.setDiagonal3(sx, sy, sz);
        matrix.multiplyInPlace(scaleMat);
        scaleMat.releaseSelf();
	}

	/**
	 * Same sampling and z, x, y composition as applyRotationB.
	 */
	void applyRotationAlt(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.offsetsAt(group, -485854745 * sequenceId,
				1290845018);
		float rotX = offsets[0];
		float rotY = offsets[1];
		float rotZ = offsets[2];
		if (primaryTracks[trackIndex] != null) {
			KeyframeCurve curveX = primaryTracks[trackIndex][0];
			KeyframeCurve curveY = primaryTracks[trackIndex][1];
			KeyframeCurve curveZ = primaryTracks[trackIndex][2];
			if (curveX != null) {
				rotX = curveX.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveY) {
				rotY = curveY.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveZ) {
				rotZ = curveZ.evaluateSample(sampleIndex, -257251050);
			}
		}
		Quaternion xQuat = Quaternion.obtain();
        xQuat.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, (short) 14314);
		Quaternion yQuat = Quaternion.obtain();
        yQuat.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, (short) -24196);
		Quaternion zQuat = Quaternion.obtain();
        zQuat.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, (short) -6412);
		Quaternion quatB = Quaternion.obtain();
        quatB.multiply(zQuat, (byte) -95);
        quatB.multiply(xQuat, (byte) -36);
        quatB.multiply(yQuat, (byte) -76);
		Mat4 matrixB = Mat4.acquireFromPool();
        matrixB.setRotationQuat(quatB, (byte) 12);
        Mat4.multiplyInto(matrix, matrixB, 470259457);
        xQuat.release((byte) 112);
        yQuat.release((byte) 47);
        zQuat.release((byte) 35);
        quatB.release((byte) 37);
        matrixB.release(1334220819);
	}

	/**
	 * Writes translation channels 3-5, or the group's positions where a channel has no curve,
	 * directly into m12, m13 and m14.
	 */
	void applyOffset(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.positionsAt(group, -485854745 * sequenceId,
				-28030430);
		float tx = offsets[0];
		float ty = offsets[1];
		float tz = offsets[2];
		if (null != primaryTracks[trackIndex]) {
			KeyframeCurve curveX = primaryTracks[trackIndex][3];
			KeyframeCurve curveY = primaryTracks[trackIndex][4];
			KeyframeCurve curveZ = primaryTracks[trackIndex][5];
			if (null != curveX) {
				tx = curveX.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveY) {
				ty = curveY.evaluateSample(sampleIndex, -257251050);
			}
			if (curveZ != null)
				tz = curveZ.evaluateSample(sampleIndex, -257251050);
		}
        matrix.m12 = tx;
        matrix.m13 = ty;
        matrix.m14 = tz;
	}

	/**
	 * Same translation write as applyOffset.
	 */
	void applyOffsetAlt(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.positionsAt(group, -485854745 * sequenceId,
				121420294);
		float tx = offsets[0];
		float ty = offsets[1];
		float tz = offsets[2];
		if (null != primaryTracks[trackIndex]) {
			KeyframeCurve curveX = primaryTracks[trackIndex][3];
			KeyframeCurve curveY = primaryTracks[trackIndex][4];
			KeyframeCurve curveZ = primaryTracks[trackIndex][5];
			if (null != curveX) {
				tx = curveX.evaluateSample(sampleIndex, -257251050);
			}

			if (null != curveY) {
				ty = curveY.evaluateSample(sampleIndex, -257251050);
			}

			if (curveZ != null)
				tz = curveZ.evaluateSample(sampleIndex, -257251050);
		}
        matrix.m12 = tx;
        matrix.m13 = ty;
        matrix.m14 = tz;
	}

	/**
	 * Returns true only when the cached key moves; evaluateCurve uses that to decide whether to
	 * rebuild cached coefficients. The cache stands while the cached key's time is at or before
	 * time and the next key, if there is one, is later. Example: times {0, 10, 20} and time 15
	 * give mid 1; 15 is not below 10, not at most 10, but below 20, so key 1. Callers keep time
	 * within the curve's key times, so mid - 1 and mid + 1 stay inside the range.
	 */
	public boolean advanceKeyIndex(int curve, int time, int rangeStart, int rangeEnd) {
		int key = lastKeyIndex[curve];
		if (key < 0 || keyTimes[key] > time
				|| key + 1 < rangeEnd && keyTimes[key + 1] <= time) {
			// binary search for the key whose span contains the time
			if (rangeEnd - rangeStart > 0) {
				int low = rangeStart;
				int high = rangeEnd - 1;
				for (;;) {
					int mid = high + low >> 1;
					if (time < keyTimes[mid]) {
						if (time > keyTimes[mid - 1]) {
							key = mid - 1;
							break;
						}
						high = mid - 1;
					} else {
						if (time <= keyTimes[mid]) {
							key = mid;
							break;
						}
						if (time < keyTimes[mid + 1]) {
							key = mid;
							break;
						}
						low = mid + 1;
					}
					if (low > high)
						break;
				}
			}
			assert key != -1;
			if (key != lastKeyIndex[curve]) {
				lastKeyIndex[curve] = key;
				return true;
			}
		}
		return false;
	}

	/**
	 * Same scale sampling and diagonal multiply as applyScale, with no guard checks.
	 */
	void applyMorph(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.normalsAt(group,
				-485854745 * sequenceId, 1632823654);
		float sx = offsets[0];
		float sy = offsets[1];
		float sz = offsets[2];
		if (primaryTracks[trackIndex] != null) {
			KeyframeCurve curveX = primaryTracks[trackIndex][6];
			KeyframeCurve curveY = primaryTracks[trackIndex][7];
			KeyframeCurve curveZ = primaryTracks[trackIndex][8];
			if (null != curveX) {
				sx = curveX.evaluateSample(sampleIndex, -257251050);
			}
			if (curveY != null) {
				sy = curveY.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveZ) {
				sz = curveZ.evaluateSample(sampleIndex, -257251050);
			}
		}
	Mat4 matrixB = Mat4.acquireFromPool();
        matrixB.setDiagonalScale(sx, sy, sz, (byte) 57);
        Mat4.multiplyInto(matrix, matrixB, -296778626);
        matrixB.release(1334220819);
	}

	/**
	 * Same as applyMorph.
	 */
	void applyMorphAlt(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex) {
		float[] offsets = ModelGroup.normalsAt(group,
				-485854745 * sequenceId, 1357129630);
		float sx = offsets[0];
		float sy = offsets[1];
		float sz = offsets[2];
		if (primaryTracks[trackIndex] != null) {
			KeyframeCurve curveX = primaryTracks[trackIndex][6];
			KeyframeCurve curveY = primaryTracks[trackIndex][7];
			KeyframeCurve curveZ = primaryTracks[trackIndex][8];
			if (null != curveX) {
				sx = curveX.evaluateSample(sampleIndex, -257251050);
			}
			if (curveY != null) {
				sy = curveY.evaluateSample(sampleIndex, -257251050);
			}
			if (null != curveZ) {
				sz = curveZ.evaluateSample(sampleIndex, -257251050);
			}
		}
		Mat4 matrixB = Mat4.acquireFromPool();
        matrixB.setDiagonalScale(sx, sy, sz, (byte) 26);
        Mat4.multiplyInto(matrix, matrixB, 931595363);
        matrixB.release(1334220819);
	}

	/**
	 * Synchronized, so concurrent callers share one cache lookup and insert. It validates archives
	 * 22 and 1 the same way checkAssetPair does and creates the executor on first use. Unlike
	 * tryCreate, a constructor exception propagates to the caller and nothing is cached.
	 */
	public static synchronized AnimMaya getInstance(int id) {
		AnimMaya loader = (AnimMaya) instanceCache.getItem(id);
		if (loader != null)
			return loader;
		FileStore index = client.archives[22];
		FileStore data = client.archives[1];
		boolean valid = false;
		byte[] headerData = index.getFile(id >> 16 & 0xFFFF,
				id & 0xFFFF);
		if (headerData == null)
			valid = false;
		else {
			int dataId = (headerData[1] & 0xFF) << 8
					| headerData[2] & 0xFF;
			valid = data.getFile(dataId, 0) != null;
		}
		if (!valid)
			return null;
		if (executor == null) {
			cpuThreads = Runtime.getRuntime().availableProcessors() * -1140395449;
			executor = new ThreadPoolExecutor(0, -696838281 * cpuThreads, 0L,
					TimeUnit.MILLISECONDS,
					new ArrayBlockingQueue(100 + -964351364 * cpuThreads),
					new AnimThreadFactory());
		}
		loader = new AnimMaya(client.archives[22], client.archives[1], id);
		instanceCache.putItem(loader, id);
		return loader;
	}

	/**
	 * Returns false without drawing when ProjectileRenderer.enabled is off. Otherwise it applies
	 * the scale transform to transformMat and returns PacketType.test on the model at coordinates
	 * shifted by three global values.
	 */
	static final boolean tryRenderFrame(Model model, int modelCount, int screenX, int screenY,
			int cameraZ, Mat4 transformMat, int scaleX, int scaleY, int scaleZ, int guard) {
		try {
			if (!ProjectileRenderer.enabled) {
				if (guard != 127673860)
					throw new IllegalStateException();
				return false;
			}
			Transforms.applyTransform(transformMat, scaleX, scaleY, scaleZ,
					1562136053);
			return PacketType.test(model, modelCount,
					screenX - 1790042811 * BitUtils2.counter,
					screenY - -768727747 * ScriptContext.scale,
					cameraZ - -1534995245 * GameRenderer.pendingCount,
					908698836);
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.ab(" + ')'));
		}
	}
	
	/**
	 * Follows readTracks but uses other Buffer readers for the level, skin id and skin lookup. It
	 * stores the leading byte into animId rather than sequenceId, and sends StepLevel.FIFTH
	 * tracks, not FIRST, to primaryTracks. Guard checks behave as in readTracksStatic.
	 */
	void readTracksLegacy(Buffer buffer, int format, int guard) {
		try {
			Buffer.readUnsignedShortStatic(buffer, 388133736);
			Buffer.readUnsignedShortStatic(buffer, -985377981);
			animId = (buffer.readShortOffsetAlt((byte) -41) * 952504791);
			int trackCount = Buffer.readUnsignedShortStatic(buffer, -1172267413);
			primaryTracks = (new KeyframeCurve[skeleton
			                                   .getPrimaryHeader((byte) 124).getCount(978467083)][]);
			secondaryTracks = (new KeyframeCurve[skeleton
			                                      .lookupSecondary(-890764354)][]);
			CurveLoadJob[] loadArray = new CurveLoadJob[trackCount];
			for (int track = 0; track < trackCount; track++) {
				if (guard <= 1237738458)
					throw new IllegalStateException();
				StepLevel level = StepLevel.fromIndex(buffer.readMediumMixedBE((byte) -18));
				int skinId = buffer.readUnsignedByte((byte) 1);
				TrackKey step = AbstractCodecBase
						.lookupSkin(buffer.readMediumSignedAlt((byte) 3),
								(203738620));
				KeyframeCurve loadable = new KeyframeCurve();
				loadable.decodeKeyframes(buffer, format, (byte) 50);
                loadArray[track] = new CurveLoadJob(this, loadable, level, step,
						skinId);
				int groupSize = level.flagsOf(-1808507109);
				KeyframeCurve[][] tracks;
				if (StepLevel.FIFTH == level) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					tracks = primaryTracks;
                } else
					tracks = secondaryTracks;
				if (null == tracks[skinId]) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					tracks[skinId] = new KeyframeCurve[groupSize];
				}
				if (level == StepLevel.FOURTH) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					hasLoopEvents = true;
				}
			}
			int batchSize = trackCount / (-696838281 * cpuThreads);
			int remainder = trackCount % (cpuThreads * -696838281);
			int endIndex = 0;
			for (int batch = 0; batch < -696838281 * cpuThreads; batch++) {
				int beginIndex = endIndex;
				endIndex += batchSize;
				if (remainder > 0) {
					if (guard <= 1237738458)
						throw new IllegalStateException();
					endIndex++;
					remainder--;
				}
				if (beginIndex == endIndex) {
					if (guard <= 1237738458)
						return;
					break;
				}
                pendingTasks
						.add(executor.submit(new CurveLoadBatch(this, beginIndex, endIndex, loadArray)));
			}
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.ae(" + ')'));
		}
	}
	
	/**
	 * Samples curve i at time f. Times before the first or after the last key go to the hold value
	 * or to evaluateExtrapolated. Otherwise it finds the key with advanceKeyIndex, rebuilds that
	 * key's cubic only when the key changed, and evaluates it: through a Bezier time solve for
	 * segmented curves, or as a Hermite polynomial in elapsed time otherwise.
	 */
	public float evaluateCurve(int i, float f) {
		int firstKey = keyRanges[i * 2];
		int endKey = keyRanges[i * 2 + 1];
		if (endKey - firstKey <= 0)
			return 0.0F;
		short startTime = keyTimes[firstKey];
		short endTime = keyTimes[endKey - 1];
		if (f < startTime)
			return (extrapolation[i * 2] == 0 ? keyValues[firstKey * 5 + 0]
					: evaluateExtrapolated(i, f, true));
		if (f > endTime)
			return (extrapolation[i * 2 + 1] == 0 ? keyValues[(endKey - 1) * 5
					+ 0] : evaluateExtrapolated(i, f, false));
		// The search uses f truncated to an int, for example 15.7 becomes 15, while the polynomial
		// below still uses the fractional f.
		boolean keyChanged = advanceKeyIndex(i, (int) f, firstKey, endKey);
		int key = lastKeyIndex[i];
		int segment = segmentIndex[i];
		if (endKey - firstKey <= 0)
			return 0.0F;
		float outTime = keyValues[key * 5 + 3];
		float outValue = keyValues[key * 5 + 4];
		boolean constant = false;
		boolean stepped = false;
		// An outgoing tangent of (0, 0) holds the key value, and a pair of Float.MAX_VALUE steps
		// to the next key. The last key, reached when f equals the end time, also holds.
		if (0.0F == outTime && 0.0F == outValue)
			constant = true;
		else if (Float.MAX_VALUE == outTime && Float.MAX_VALUE == outValue)
			stepped = true;
		else if (key + 1 < endKey) {
			// rebuild the cached segment coefficients only when the key changed
			if (keyChanged) {
				// Builds Bezier control points: the key, the key plus a third of its outgoing
				// tangent, the next key minus a third of its incoming tangent (key * 5 + 6 is the
				// next key's incoming time), and the next key. Example: key (0, 0) with out (30,
				// 6) and next key (30, 10) with in (30, 3) give points (10, 2) and (20, 9).
				float time0 = keyTimes[key];
				float value0 = keyValues[key * 5 + 0];
				float time1 = time0 + 0.33333334F * outTime;
				float value1 = value0 + 0.33333334F * outValue;
				float time3 = keyTimes[key + 1];
				float value3 = keyValues[(key + 1) * 5 + 0];
				float time2 = (time3 - 0.33333334F * keyValues[key * 5
						+ 6]);
				float value2 = (value3 - keyValues[(key + 1) * 5 + 2]
						* 0.33333334F);
				if (segment != -1) {
					float duration = time3 - time0;
					if (duration != 0.0F) {
						float handle1 = (time1 - time0) / duration;
						float handle2 = (time2 - time0) / duration;
						// Handles at exactly one and two thirds make time linear in the parameter,
						// as in the example above, so evaluation can skip the cubic solve.
						boolean linear = (handle1 == 0.33333334F
								&& handle2 == 0.6666667F);
						segmentCoeffs[segment + 5] = linear ? 1.0F : 0.0F;
						float origHandle1 = handle1;
						float origHandle2 = handle2;
						if (handle1 < 0.0F)
							handle1 = 0.0F;
						if (handle2 > 1.0F)
							handle2 = 1.0F;
						// clamp the handles so the time curve stays monotonic
						if (handle1 > 1.0F || handle2 < -1.0F) {
							float inverse2 = 1.0F - handle2;
							if (inverse2 < 0.0F)
								inverse2 = 0.0F;
							if ((handle1 > 1.0F || inverse2 > 1.0F)
									&& 1.0F + handle1 * (handle1 - 2.0F + inverse2)
											+ (inverse2 - 2.0F) * inverse2 + epsilon > 0.0F) {
								if (handle1 + epsilon < 4.0F / 3.0F) {
									float b = handle1 - 2.0F;
									float c = handle1 - 1.0F;
									float root = ((float) Math.sqrt(b
											* b - c * 4.0F * c));
									float bound = 0.5F * (-b + root);
									if (inverse2 + epsilon > bound)
										inverse2 = bound - epsilon;
									else {
										bound = 0.5F * (-b - root);
										if (inverse2 < bound + epsilon)
											inverse2 = bound + epsilon;
									}
								} else {
									handle1 = 4.0F / 3.0F - epsilon;
									inverse2 = 1.0F / 3.0F - epsilon;
								}
							}
							handle2 = 1.0F - inverse2;
						}
						// When a handle time was clamped, its value offset is scaled by the same
						// ratio, keeping the handle pointing the same way.
						if (handle1 != origHandle1 && origHandle1 != 0.0F)
							value1 = (value0 + ((value1 - value0) * handle1
									/ origHandle1));
						if (handle2 != origHandle2 && origHandle2 != 0.0F)
							value2 = (value3 - ((value3 - value2)
									* (1.0F - handle2) / (1.0F - origHandle2)));
						tangents[i * 5 + 4] = time0;
						segmentCoeffs[segment + 4] = time3;
						// Converts the control points to power-basis coefficients of B(t): 3*d0,
						// 3*(d1 - d0) and d2 - 2*d1 + d0. The constant term of the normalized time
						// curve is 0 because it starts at 0.
						float d0 = handle1 - 0.0F;
						float d1 = handle2 - handle1;
						float d2 = 1.0F - handle2;
						float dd = d1 - d0;
						tangents[i * 5 + 3] = d2 - d1 - dd;
						tangents[i * 5 + 2] = dd + dd + dd;
						tangents[i * 5 + 1] = d0 + d0 + d0;
						tangents[i * 5 + 0] = 0.0F;
						float v0 = value1 - value0;
						float v1 = value2 - value1;
						float v2 = value3 - value2;
						float vd = v1 - v0;
						segmentCoeffs[segment + 3] = v2 - v1 - vd;
						segmentCoeffs[segment + 2] = vd + vd + vd;
						segmentCoeffs[segment + 1] = v0 + v0 + v0;
						segmentCoeffs[segment + 0] = value0;
					}
				} else {
					tangents[i * 5 + 4] = time0;
					float duration = time3 - time0;
					float valueDelta = value3 - value0;
					float inSpan = time1 - time0;
					float startSlope = 0.0F;
					float endSlope = 0.0F;
					if (inSpan != 0.0F)
						startSlope = (value1 - value0) / inSpan;
					float outSpan = time3 - time2;
					if (outSpan != 0.0F)
						endSlope = (value3 - value2) / outSpan;
					float invSquared = 1.0F / (duration * duration);
					float startTangent = duration * startSlope;
					float endTangent = duration * endSlope;
					tangents[i * 5 + 0] = (invSquared
							* (startTangent + endTangent - valueDelta - valueDelta) / duration);
					tangents[i * 5 + 1] = (invSquared
							* (valueDelta + valueDelta + valueDelta - startTangent - startTangent - endTangent));
					tangents[i * 5 + 2] = startSlope;
					tangents[i * 5 + 3] = value0;
				}
			}
		} else
			constant = true;
		if (constant)
			return keyValues[key * 5 + 0];
		if (stepped) {
			if (keyTimes[key] == f || key + 1 >= endKey)
				return keyValues[key * 5 + 0];
			return keyValues[(key + 1) * 5 + 0];
		}
		if (segment != -1) {
			float progress;
			// Exact endpoint matches return 0 or 1 directly instead of relying on the division.
			if (tangents[i * 5 + 4] == f)
				progress = 0.0F;
			else if (f == segmentCoeffs[segment + 4])
				progress = 1.0F;
			else
				progress = (f - tangents[i * 5 + 4]) / (segmentCoeffs[segment + 4]
						- tangents[i * 5 + 4]);
			float param;
			if (segmentCoeffs[segment + 5] != 0.0F)
				param = progress;
			else {
				scratch[3] = tangents[i * 5 + 3];
				scratch[2] = tangents[i * 5 + 2];
				scratch[1] = tangents[i * 5 + 1];
				// Subtracting progress makes the roots of the time polynomial the parameter where
				// normalized time equals progress. Only a single root in [0, 1] is used; otherwise
				// the parameter falls back to 0.
				scratch[0] = tangents[i * 5 + 0] - progress;
				Arrays.fill(tempCurve, 0.0F);
				int rootCount = solveCubic(scratch, 3, 0.0F, true, 1.0F, true,
						tempCurve);
				param = rootCount == 1 ? tempCurve[0] : 0.0F;
			}
			return (segmentCoeffs[segment + 0] + (param
					* (segmentCoeffs[segment + 1] + (param
							* (segmentCoeffs[segment + 2] + param * segmentCoeffs[segment
									+ 3])))));
		}
		// Evaluates the cached Hermite coefficients by Horner's rule in the time elapsed since the
		// key.
		float elapsed = f - tangents[i * 5 + 4];
		return (tangents[i * 5 + 3] + (elapsed
				* (tangents[i * 5 + 2] + (elapsed
						* (tangents[i * 5 + 1] + elapsed * tangents[i * 5 + 0])))));
	}

	/**
	 * Reads channel slots 3-5 over the group's positions and writes them straight into m12, m13
	 * and m14, replacing any translation already in matrix.
	 */
	public void applyWeightKeys(Mat4 matrix, int trackIndex, ModelGroup group, float t) {
		float[] offsets = ModelGroup.positionsAt(group, sequenceId * -485854745, 0);
		float tx = offsets[0];
		float ty = offsets[1];
		float tz = offsets[2];

		int keyX = channelKeys[9 * trackIndex + 3];
		int keyY = channelKeys[9 * trackIndex + 4];
		int keyZ = channelKeys[9 * trackIndex + 5];
		if (keyX != 0)
			tx = evaluateKey(keyX, t);
		if (keyY != 0)
			ty = evaluateKey(keyY, t);
		if (keyZ != 0)
			tz = evaluateKey(keyZ, t);
        matrix.m12 = tx;
        matrix.m13 = ty;
        matrix.m14 = tz;
	}
	
	/**
	 * Returns the same value as getFrameNumber for the given animation.
	 */
	public static int getFrameStatic(AnimMaya model, byte b) {
		if(model == null) {
			return model.getFrameLegacy(b);
		}
		try {
			return model.sequenceId * -485854745;
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.as(" + ')'));
		}
	}
	
	
	/**
	 * Returns the same value as getFrameNumber.
	 */
	public int getFrameLegacy(byte b) {
		try {
			return sequenceId * -485854745;
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.as(" + ')'));
		}
	}
	
	/**
	 * Static accessor for the same flag hasLoopFlag returns.
	 */
	public static boolean hasLoopStatic(AnimMaya model) {
		return model.hasLoopEvents;
	}
	
	
	/**
	 * Same body as applyPose, working on this instance's sequenceId and primaryTracks, with the
	 * same early return when guard is at least -19636714.
	 */
	void applyRotationChecked(Mat4 matrix, int trackIndex, ModelGroup group,
			int sampleIndex, int guard) {
		try {
			float[] offsets = ModelGroup.offsetsAt(group, -485854745 * sequenceId,
					1290845018);
			float rotX = offsets[0];
			float rotY = offsets[1];
			float rotZ = offsets[2];
			if (primaryTracks[trackIndex] != null) {
				if (guard >= -19636714)
					return;
				KeyframeCurve curveX = primaryTracks[trackIndex][0];
				KeyframeCurve curveY = primaryTracks[trackIndex][1];
				KeyframeCurve curveZ = primaryTracks[trackIndex][2];
				if (curveX != null) {
					if (guard >= -19636714)
						throw new IllegalStateException();
					rotX = curveX.evaluateSample(sampleIndex, -257251050);
				}
				if (null != curveY) {
					if (guard >= -19636714)
						throw new IllegalStateException();
					rotY = curveY.evaluateSample(sampleIndex, -257251050);
				}
				if (null != curveZ) {
					if (guard >= -19636714)
						return;
					rotZ = curveZ.evaluateSample(sampleIndex, -257251050);
				}
			}
			Quaternion xQuat = Quaternion.obtain();
            xQuat.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, (short) 2930);
			Quaternion yQuat = Quaternion.obtain();
            yQuat.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, (short) -28193);
			Quaternion zQuat = Quaternion.obtain();
            zQuat.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, (short) 15491);
			Quaternion quatB = Quaternion.obtain();
            quatB.multiply(zQuat, (byte) -111);
            quatB.multiply(xQuat, (byte) -17);
            quatB.multiply(yQuat, (byte) -14);
			Mat4 matrixB = Mat4.acquireFromPool();
            matrixB.setRotationQuat(quatB, (byte) 22);
            Mat4.multiplyInto(matrix, matrixB, -984405045);
            xQuat.release((byte) 70);
            yQuat.release((byte) 88);
            zQuat.release((byte) 64);
            quatB.release((byte) 108);
			matrixB.release(1334220819);
        } catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, ("sn.al(" + ')'));
		}
	}
	
	/**
	 * Static form of applyOffset for the given loader: translation channels 3-5, or the group's
	 * positions, written directly into the translation fields.
	 */
	public static void applyOffsetStatic(AnimMaya modelLoader, Mat4 matrix, int trackIndex, ModelGroup modelRenderer,
			int sampleIndex) {
			float[] offsets = ModelGroup.positionsAt(modelRenderer,
					-485854745 * modelLoader.sequenceId, -800860672);
			float tx = offsets[0];
			float ty = offsets[1];
			float tz = offsets[2];
			if (null != modelLoader.primaryTracks[trackIndex]) {
				KeyframeCurve curveX = modelLoader.primaryTracks[trackIndex][3];
				KeyframeCurve curveY = modelLoader.primaryTracks[trackIndex][4];
				KeyframeCurve curveZ = modelLoader.primaryTracks[trackIndex][5];
				if (null != curveX) {
					tx = curveX.evaluateSample(sampleIndex, -257251050);
				}

				if (null != curveY) {
					ty = curveY.evaluateSample(sampleIndex, -257251050);
				}

				if (curveZ != null)
					tz = curveZ.evaluateSample(sampleIndex, -257251050);
			}
            matrix.m12 = tx;
            matrix.m13 = ty;
            matrix.m14 = tz;
	}
	
}
