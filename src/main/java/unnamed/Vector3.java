/*
 * Keeps a mutable three-component float vector and a shared free list of Vector3 instances,
 * guarded by the POOL array's monitor. The obtain and copy factories pop a pooled instance and
 * overwrite its components, or allocate when the list is empty; release, returnToPool and
 * releaseNullable push an instance back while the stored count is below the capacity bound. Each
 * static arithmetic helper (sumOf, difference, cross, scaled and their twins) starts from
 * copyOf(a), so results come from the pool and inputs stay unchanged. transform rotates through
 * Quaternion, borrowing from that class's pool the same way. resetClientState tears down and
 * rebuilds client-wide state, including this class's static cache.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class Vector3 {
	public static final Vector3 ZERO = new Vector3((float) 0, (float) 0, (float) 0);
	/** Straight up in scene space, where y grows downwards. */
	public static final Vector3 NEG_Y = new Vector3((float) 0, (float) -1, (float) 0);
	public static final Vector3 UNIT_X;
	public static final Vector3 UNIT_Y;
	/**
	 * Holds (0, 0, -1), so it points along negative z.
	 */
	public static final Vector3 UNIT_Z3;
	/**
	 * Same components as NEG_Y but a separate instance, so a reference comparison between the two
	 * fails while equalsVector returns true.
	 */
	public static final Vector3 DOWN;
	/**
	 * Its monitor is the lock for every read or write of poolSize and of POOL slots in this class,
	 * so pooled vectors can be taken and returned from several threads.
	 */
	final static Vector3[] POOL;
	/**
	 * Read only as POOL_CAPACITY * -158308063, the same factor used to size POOL, so the push
	 * methods compare the count against that product.
	 */
	final static int POOL_CAPACITY;
	/**
	 * Set to null and rebuilt by resetClientState from the cache files opened there.
	 */
	static CacheIndex cache;
	public float x;
	public float y;
	public float z;
	/**
	 * Never used directly as a count: reads multiply it by a fixed factor, and pushes and pops
	 * change it by equal and opposite fixed steps, so one push followed by one pop restores it.
	 */
	static int poolSize;
	static int unusedCounter;

	static {
		// these instances are created but never stored
		new Vector3((float) 1, (float) 1, (float) 1);
		UNIT_X = new Vector3((float) 1, (float) 0, (float) 0);
		UNIT_Y = new Vector3((float) 0, (float) 1, (float) 0);
		new Vector3((float) 0, (float) 0, (float) 1);
		new Vector3((float) 1, (float) 0, (float) 0);
		new Vector3((float) -1, (float) 0, (float) 0);
		new Vector3((float) 0, (float) 0, (float) 1);
		UNIT_Z3 = new Vector3((float) 0, (float) 0, (float) -1);
		new Vector3((float) 0, (float) 1, (float) 0);
		DOWN = new Vector3((float) 0, (float) -1, (float) 0);
		// The free list starts empty, so the first obtain calls allocate fresh vectors.
		poolSize = 0;
		POOL_CAPACITY = -974803440;
		POOL = new Vector3[-158308063 * POOL_CAPACITY];
	}

	/**
	 * The three checks are joined with non-short-circuit &, so PaletteResolver.isFinite runs on y
	 * and z even when x already fails; i is not used.
	 */
	public final boolean isFinite(int i) {
		try {
			return PaletteResolver.isFinite(this.x, -1768846853) & PaletteResolver.isFinite(this.y, -1933941680) & PaletteResolver.isFinite(this.z, -1994472824);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through FriendManager.wrapException with a tag for
			// this method; most methods below follow the same pattern.
			throw FriendManager.wrapException(e, "to.ac()");
		}
	}

	/**
	 * Components keep the float default of 0, matching what obtain returns after zeroing a pooled
	 * vector.
	 */
	public Vector3() {

	}

	Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	Vector3(Vector3 vector3) {
		this.x = vector3.x;
		this.y = vector3.y;
		this.z = vector3.z;
	}

	/**
	 * When the list is full the vector is simply dropped and no check runs. Otherwise i must equal
	 * 2134423209 or an IllegalStateException is thrown and then wrapped; releaseSelf passes that
	 * value.
	 */
	public void release(int i) {
		try {
			synchronized (POOL) {
				if (poolSize * -1033452805 < POOL_CAPACITY * -158308063) {
					if (i != 2134423209)
						throw new IllegalStateException();
					// The counter is stepped first, and the slot written is one below the new
					// scaled count. That is the top slot, which the next pop reads after stepping
					// back.
					POOL[(poolSize -= 1465059277) * -1033452805 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.aq()");
		}
	}

	/**
	 * Returns (0, 0, 0) either way; the popped slot keeps its reference, so the caller must not
	 * release the same vector twice while it is in use.
	 */
	public static Vector3 obtain() {
		synchronized (POOL) {
			if (poolSize * -1033452805 == 0)
				return new Vector3();
			// Stepping the counter back and indexing with the new scaled value reaches the slot
			// the last push wrote.
			POOL[(poolSize -= -1465059277) * -1033452805].setZero(-1874131762);
			return POOL[poolSize * -1033452805];
		}
	}

	/**
	 * Same pop as obtain, but the components come from the arguments rather than being zeroed.
	 */
	public static Vector3 obtainFrom(float x, float y, float z) {
		synchronized (POOL) {
			if (0 == poolSize * -1033452805)
				return new Vector3(x, y, z);
			assignComponents(POOL[(poolSize -= -1465059277) * -1033452805], x, y, z, -1345696797);
			return POOL[poolSize * -1033452805];
		}
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setComponents(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * The pooled copy behind every static arithmetic helper here; the caller owns the result and
	 * may return it with release.
	 */
	static Vector3 copyOf(Vector3 other) {
		synchronized (POOL) {
			if (poolSize * -1033452805 == 0)
				return new Vector3(other);
			POOL[(poolSize -= -1465059277) * -1033452805].setFrom(other, 139713055);
			return POOL[poolSize * -1033452805];
		}
	}

	static Vector3 obtainCopy(Vector3 other) {
		synchronized (POOL) {
			if (poolSize * -1033452805 == 0)
				return new Vector3(other);
			POOL[(poolSize -= -1465059277) * -1033452805].setFrom(other, 404529985);
			return POOL[poolSize * -1033452805];
		}
	}

	/**
	 * Same path as obtainFrom: pop and assign, or allocate with the given components.
	 */
	public static Vector3 obtainNew(float x, float y, float z) {
		synchronized (POOL) {
			if (0 == poolSize * 890267403)
				return new Vector3(x, y, z);
			assignComponents(POOL[(poolSize -= -1465059277) * -1033452805], x, y, z, -1837692674);
			return POOL[poolSize * -1033452805];
		}
	}

	public static Vector3 obtainCleared() {
		synchronized (POOL) {
			if (poolSize * -1033452805 == 0)
				return new Vector3();
			POOL[(poolSize -= -1465059277) * -1033452805].setZero(-2097853254);
			return POOL[poolSize * -1033452805];
		}
	}

	public static Vector3 obtainReused() {
		synchronized (POOL) {
			if (poolSize * -1033452805 == 0)
				return new Vector3();
			POOL[(poolSize -= -1465059277) * -1033452805].setZero(-185690523);
			return POOL[poolSize * -1033452805];
		}
	}

	public static Vector3 obtainPooled(float x, float y, float z) {
		synchronized (POOL) {
			if (0 == poolSize * -253005421)
				return new Vector3(x, y, z);
			assignComponents(POOL[(poolSize -= -1465059277) * -1033452805], x, y, z, -651442954);
			return POOL[poolSize * -1033452805];
		}
	}

	/**
	 * Components joined by ", " using Java float formatting; (1, 2.5, 0) gives "1.0, 2.5, 0.0".
	 */
	public String describe() {
		return "" + this.x + ", " + this.y + ", " + this.z;
	}

	public String asText() {
		return "" + this.x + ", " + this.y + ", " + this.z;
	}

	@Override
	public String toString() {
		try {
			return "" + this.x + ", " + this.y + ", " + this.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.toString()");
		}
	}

	/**
	 * Same push as release, but without the argument check.
	 */
	public void returnToPool() {
		synchronized (POOL) {
			if (poolSize * -1033452805 < POOL_CAPACITY * -158308063)
				POOL[(poolSize -= 1465059277) * -1033452805 - 1] = this;
		}
	}

	/**
	 * Exact float comparison: 0.0f and -0.0f match, and a NaN component never matches, not even
	 * against the same vector.
	 */
	public boolean equalsVector(Vector3 other) {
		if (other.x == this.x && this.y == other.y && other.z == this.z)
			return true;
		return false;
	}

	/**
	 * Passes the one value release accepts.
	 */
	public void releaseSelf() {
		release(2134423209);
	}

	/**
	 * Plain dot product; (1, 2, 3)·(4, 5, 6) = 4 + 10 + 18 = 32.
	 */
	public static float dotProductStatic(Vector3 a, Vector3 b) {
		return b.x * a.x + a.y * b.y + b.z * a.z;
	}

	public static final float dotFirst(Vector3 a, Vector3 b) {
		return a.dot(b, -1929883444);
	}

	public static final float dotSecond(Vector3 a, Vector3 b) {
		return a.dot(b, -2105294279);
	}

	public static final float dotOf(Vector3 a, Vector3 b) {
		return a.dot(b, 1446983090);
	}

	/**
	 * The result is a pooled copy of a (copyOf), with b added into it. Example: (1, 2,
	 * 3) + (4, 5, 6) = (5, 7, 9).
	 */
	public static final Vector3 sumOf(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		result.addVector(b, -796828612);
		return result;
	}

	public static final Vector3 plus(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		result.addVector(b, -1747715510);
		return result;
	}

	/**
	 * Pooled a minus b, with a and b untouched; (5, 7, 9) − (4, 5, 6) = (1, 2, 3).
	 */
	public static final Vector3 difference(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		subtractFrom(result, b, (byte) -12);
		return result;
	}

	public static final Vector3 difference2(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		subtractFrom(result, b, (byte) -18);
		return result;
	}

	public static final Vector3 minus(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		subtractFrom(result, b, (byte) -6);
		return result;
	}

	public static final Vector3 minusCopy(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		subtractFrom(result, b, (byte) -104);
		return result;
	}

	/**
	 * Pooled a × b computed by crossInto on a copy; (1, 0, 0) × (0, 1, 0) = (0, 0, 1).
	 */
	public static final Vector3 cross(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		result.crossInto(b, -942895993);
		return result;
	}

	public static final Vector3 crossOf(Vector3 a, Vector3 b) {
		Vector3 result = copyOf(a);
		result.crossInto(b, -942895993);
		return result;
	}

	/**
	 * Pooled copy scaled per component; (1, -2, 3) × 2 = (2, -4, 6).
	 */
	public static final Vector3 scaled(Vector3 vector, float scalar) {
		Vector3 result = copyOf(vector);
		result.scaleBy(scalar, (byte) -50);
		return result;
	}

	public static final Vector3 scaledCopy(Vector3 a, float scalar) {
		Vector3 result = copyOf(a);
		result.scaleBy(scalar, (byte) 70);
		return result;
	}

	public static final Vector3 scaledCopy2(Vector3 a, float scalar) {
		Vector3 result = copyOf(a);
		result.scaleBy(scalar, (byte) -45);
		return result;
	}

	public static final Vector3 scaledCopy3(Vector3 a, float scalar) {
		Vector3 result = copyOf(a);
		result.scaleBy(scalar, (byte) -95);
		return result;
	}

	/**
	 * Goes through the pool, so the result may be a reused instance.
	 */
	public static Vector3 fromComponents(float x, float y, float z) {
		return Vector3.obtainFrom(x, y, z);
	}

	public static boolean equalsStatic(Vector3 first, Vector3 second) {
		if (second.x == first.x && first.y == second.y && second.z == first.z)
			return true;
		return false;
	}

	/**
	 * True only when all three components match exactly. Once x matches, an i at or below
	 * -952583961 throws IllegalStateException, which the catch wraps.
	 */
	public boolean sameAs(Vector3 first, int i) {
		try {
			if (first.x == this.x) {
				if (i <= -952583961)
					throw new IllegalStateException();
				if (this.y == first.y) {
					if (i <= -952583961)
						throw new IllegalStateException();
					if (first.z == this.z)
						return true;
					if (i <= -952583961)
						throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ab()");
		}
	}

	/**
	 * Euclidean length; (3, 4, 0) gives 5.
	 */
	public final float magnitude() {
		return (float) Math.sqrt(this.y * this.y + this.x * this.x + this.z * this.z);
	}

	/**
	 * Scales by the reciprocal of the length, so (3, 4, 0) becomes (0.6, 0.8, 0). A zero vector
	 * yields an infinite reciprocal and NaN components.
	 */
	public final void normalizeSelf(int i) {
		try {
			float f = 1.0F / this.length(769523041);
			this.x = this.x * f;
			this.y = this.y * f;
			this.z = this.z * f;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.az()");
		}
	}

	public void normalizeNow() {
		normalizeStatic(this, 416686296);
	}

	/**
	 * Normalizes the given vector in place by the same reciprocal scaling as normalizeSelf.
	 */
	public static void normalizeStatic(Vector3 vector, int i) {
		if (vector == null)
			vector.normalizeSelf(i);
		try {
			float f = 1.0F / vector.length(769523041);
			vector.x *= f;
			vector.y *= f;
			vector.z *= f;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.az()");
		}
	}

	public final void scaleComponents(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
	}

	public static void scale(Vector3 vector, float scalar) {
		if (vector == null) {
			vector.normalizeNow();
			return;
		}
		vector.x *= scalar;
		vector.y *= scalar;
		vector.z *= scalar;
	}

	/**
	 * Mutates vector in place to vector − other; other is unchanged.
	 */
	public static void subtractFrom(Vector3 vector, Vector3 other, byte i) {
		if (vector == null)
			vector.setDifference(vector, i);
		try {
			vector.x -= other.x;
			vector.y -= other.y;
			vector.z -= other.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.au()");
		}
	}

	public static void subtractStatic(Vector3 vector, Vector3 other) {
		if (vector == null)
			vector.magnitude();
		vector.x -= other.x;
		vector.y -= other.y;
		vector.z -= other.z;
	}

	public static void translateStatic(Vector3 vector, float dx, float dy, float dz) {
		if (vector == null)
			vector.isFiniteCheck();
		vector.x += dx;
		vector.y += dy;
		vector.z += dz;
	}

	/**
	 * Same non-short-circuit check as isFinite, without the exception wrapping.
	 */
	public final boolean isFiniteCheck() {
		return PaletteResolver.isFinite(this.x, -1872592384) & PaletteResolver.isFinite(this.y, -1971994389) & PaletteResolver.isFinite(this.z, -1877878238);
	}

	public final boolean isFiniteAll() {
		return PaletteResolver.isFinite(this.x, -1772381075) & PaletteResolver.isFinite(this.y, -1900349532) & PaletteResolver.isFinite(this.z, -2124312450);
	}

	/**
	 * Delegates to transform, which applies the frame rotation in place.
	 */
	public void transformSelf(Quaternion frame) {
		transform(frame, 2133303823);
	}

	public static void subtractInto(Vector3 destination, Vector3 other) {
		if (destination == null)
			destination.subtractInPlace(destination);
		destination.x -= other.x;
		destination.y -= other.y;
		destination.z -= other.z;
	}

	public static void addInto(Vector3 destination, Vector3 other) {
		if (destination == null)
			destination.addInPlace(destination);
		destination.x += other.x;
		destination.y += other.y;
		destination.z += other.z;
	}

	public static void addIntoOther(Vector3 destination, Vector3 other) {
		if (destination == null)
			destination.clearVector();
		destination.x += other.x;
		destination.y += other.y;
		destination.z += other.z;
	}

	public static void addInto2(Vector3 destination, float dx, float dy, float dz) {
		if (destination == null)
			destination.isFiniteCheck();
		destination.x += dx;
		destination.y += dy;
		destination.z += dz;
	}

	public static void clearStatic(Vector3 vector) {
		if (vector == null)
			vector.clearAll();
		vector.z = (float) 0;
		vector.y = (float) 0;
		vector.x = (float) 0;
	}

	public static void setZeroStatic(Vector3 vector) {
		if (vector == null)
			vector.magnitude();
		vector.z = (float) 0;
		vector.y = (float) 0;
		vector.x = (float) 0;
	}

	public static void releaseNullable(Vector3 vector) {
		if (vector == null) {
			vector.zeroOut();
			return;
		}
		synchronized (POOL) {
			if (poolSize * -1033452805 < POOL_CAPACITY * -158308063)
				POOL[(poolSize -= 1465059277) * -1033452805 - 1] = vector;
		}
	}

	public static void translateVector(Vector3 vector, float dx, float dy, float dz) {
		if (vector == null)
			vector.clearVector();
		assignComponents(vector, dx, dy, dz, 1972868563);
	}

	/**
	 * The common writer used by the pooled factories, setFrom, crossAssign, crossInto and
	 * transform; on the non-null path i is unused.
	 */
	public static void assignComponents(Vector3 vector, float x, float y, float z, int i) {
		if (vector == null) {
			vector.setRaw(x, x, x, i);
			return;
		}
		try {
			vector.x = x;
			vector.y = y;
			vector.z = z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ao()");
		}
	}

	public void setRaw(float z, float y, float secondY, int i) {
		try {
			this.z = z;
			this.y = y;
			this.y = secondY;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ao()");
		}
	}

	/**
	 * vector += scalar · other, in place; (1, 1, 1) + 2 · (1, 0, -1) = (3, 1, -1).
	 */
	public static void addScaled(Vector3 vector, Vector3 other, float scalar, byte i) {
		if (vector == null) {
			vector.addScaledInto(vector, scalar, i);
			return;
		}
		try {
			vector.x += scalar * other.x;
			vector.y += other.y * scalar;
			vector.z += scalar * other.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ad()");
		}
	}

	public final void addScaledInPlace(Vector3 other, float scalar) {
		this.x += scalar * other.x;
		this.y += other.y * scalar;
		this.z += scalar * other.z;
	}

	public final void addInPlace(Vector3 other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	final void subtractVector(Vector3 other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	final void subtractInPlace(Vector3 other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	/**
	 * Adds other into this in place; the sum helpers use it on a pooled copy.
	 */
	public final void addVector(Vector3 other, int i) {
		try {
			this.x += other.x;
			this.y += other.y;
			this.z += other.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.am()");
		}
	}

	final void clearVector() {
		this.z = (float) 0;
		this.y = (float) 0;
		this.x = (float) 0;
	}

	/**
	 * dotProduct, dotWith, dotSelf and dot all return the same sum; dot adds exception wrapping.
	 */
	final float dotProduct(Vector3 other) {
		return other.x * this.x + this.y * other.y + other.z * this.z;
	}

	final float dotWith(Vector3 other) {
		return other.x * this.x + this.y * other.y + other.z * this.z;
	}

	final float dotSelf(Vector3 other) {
		return other.x * this.x + this.y * other.y + other.z * this.z;
	}

	final float dot(Vector3 other, int i) {
		try {
			return other.x * this.x + this.y * other.y + other.z * this.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ai()");
		}
	}

	/**
	 * All three new components are computed from the old ones before assignComponents writes any
	 * of them, so writing x first cannot corrupt y or z.
	 */
	final void crossAssign(Vector3 other) {
		assignComponents(this, this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, 338474248);
	}

	/**
	 * Same formula as crossAssign, with exception wrapping; the cross helpers call this one.
	 */
	final void crossInto(Vector3 other, int i) {
		try {
			assignComponents(this, this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, 403357705);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ay()");
		}
	}

	public final void translateInPlace(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	/**
	 * Same as translateInPlace, plus exception wrapping; i is unused.
	 */
	public final void translate(float dx, float dy, float dz, int i) {
		try {
			this.x += dx;
			this.y += dy;
			this.z += dz;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ar()");
		}
	}

	final void zeroOut() {
		this.z = (float) 0;
		this.y = (float) 0;
		this.x = (float) 0;
	}

	final void clearAll() {
		this.y = (float) 0;
		this.z = (float) 0;
		this.x = (float) 0;
	}

	/**
	 * Called on every pooled vector the zeroing factories hand out, so a reused vector never leaks
	 * old components.
	 */
	final void setZero(int i) {
		try {
			this.z = (float) 0;
			this.y = (float) 0;
			this.x = (float) 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ak()");
		}
	}

	public final float length(int i) {
		try {
			return (float) Math.sqrt(this.y * this.y + this.x * this.x + this.z * this.z);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.at()");
		}
	}

	/**
	 * In-place scaling used by the scaled helpers; the byte argument does not affect the result.
	 */
	final void scaleBy(float scalar, byte i) {
		try {
			this.x *= scalar;
			this.y *= scalar;
			this.z *= scalar;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ah()");
		}
	}

	final void scaleAll(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
	}

	final void scaleInPlace(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
	}

	final void setDifference(Vector3 other, byte i) {
		try {
			this.x -= other.x;
			this.y -= other.y;
			this.z -= other.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.au()");
		}
	}

	/**
	 * Same computation as normalizeSelf, including NaN output for a zero vector, but without the
	 * wrapping.
	 */
	public final void normalize() {
		float f = 1.0F / this.length(769523041);
		this.x *= f;
		this.y *= f;
		this.z *= f;
	}

	public final void addScaledInto(Vector3 other, float scalar, byte i) {
		try {
			this.x += scalar * other.x;
			this.y += other.y * scalar;
			this.z += scalar * other.z;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.ad()");
		}
	}

	/**
	 * Copies through assignComponents; copying a vector from itself leaves it unchanged.
	 */
	void setFrom(Vector3 other, int i) {
		try {
			assignComponents(this, other.x, other.y, other.z, 1490022476);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.av()");
		}
	}

	/**
	 * The components are copied into locals before anything else because assignComponents later
	 * overwrites this vector. The temporary Quaternion uses a fourth component of 0, and it is
	 * taken from Quaternion's own pool under that pool's lock, in the same way as
	 * Vector3.obtain.
	 */
	public final void transform(Quaternion frame, int i) {
		try {
			// Saved before the borrowed quaternion and the products are built, since the final
			// assignComponents overwrites this vector.
			float x = this.x;
			float y = this.y;
			float z = this.z;
			Quaternion pooled;
			synchronized (Quaternion.POOL) {
				if (-1497207405 * Quaternion.poolSize == 0) {
					pooled = new Quaternion(x, y, z, 0.0F);
				} else {
					Quaternion.POOL[(Quaternion.poolSize -= -735922021) * -1497207405].set(x, y, z, 0.0F, 229884118);
					pooled = Quaternion.POOL[Quaternion.poolSize * -1497207405];
				}
			}
			Quaternion bridge = pooled;
			// copyFrame's result and its copy clone2 are distinct quaternions. The product is
			// accumulated in clone2 as copy × pure(v) × frame, and only its x, y and z are kept.
			Quaternion clone = NamedTimestampEntry.copyFrame(frame, -1529528208);
			Quaternion clone2 = Quaternion.copyOf(clone);
			clone2.multiply(bridge, (byte) -85);
			Quaternion clone3 = clone2;
			clone3.multiply(frame, (byte) -90);
			assignComponents(this, clone3.x, clone3.y, clone3.z, 56223041);
			// All three temporaries go back to Quaternion's pool; frame itself is never released
			// here.
			bridge.release((byte) 101);
			clone.release((byte) 6);
			clone3.release((byte) 114);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.aj()");
		}
	}

	/**
	 * Same rotation as transform but applied to the given vector, with no exception wrapping.
	 */
	public static void transformStatic(Vector3 vector, Quaternion frame) {
		float x = vector.x;
		float y = vector.y;
		float z = vector.z;
		Quaternion pooled;
		synchronized (Quaternion.POOL) {
			if (518732527 * Quaternion.poolSize == 0) {
				pooled = new Quaternion(x, y, z, 0.0F);
			} else {
				Quaternion.POOL[(Quaternion.poolSize -= -735922021) * -1497207405].set(x, y, z, 0.0F, 15148778);
				pooled = Quaternion.POOL[Quaternion.poolSize * -1497207405];
			}
		}
		Quaternion bridge = pooled;
		Quaternion clone = NamedTimestampEntry.copyFrame(frame, 1129267389);
		Quaternion clone2 = Quaternion.copyOf(clone);
		clone2.multiply(bridge, (byte) -56);
		Quaternion clone3 = clone2;
		clone3.multiply(frame, (byte) -65);
		assignComponents(vector, clone3.x, clone3.y, clone3.z, 1562213626);
		bridge.release((byte) 62);
		clone.release((byte) 56);
		clone3.release((byte) 87);
	}

	/**
	 * Shuts down workers, loaders, connections, registries and cache files, then rebuilds the
	 * cache, connection and archive set and sets game state 0. The ordering keeps the cache worker
	 * stopped before its files are dropped and reopened.
	 */
	static void resetClientState(byte b) {
		try {
			if (WorkerHolder.worker != null) {
				// Callers pass 113. Any other b makes the guarded points either refresh the client
				// and return early, or throw IllegalStateException.
				if (b != 113) {
					client.refresh();
					return;
				}
				if (WorkerHolder.worker.isActive(650699263)) {
					if (b != 113)
						throw new IllegalStateException();
					WorkerHolder.worker.shutdown((byte) 0);
				}
			}
			// Teardown begins only after any active worker has been shut down.
			StateRegistry.clear((byte) 0);
			SceneResources.release((byte) -64);
			if (null != LoaderState.activeLoader) {
				if (b != 113)
					throw new IllegalStateException();
				// The active loader is told to stop before the reference is cleared, so a loop
				// still holding it can see running turn false.
				LoaderState.activeLoader.running = false;
			}
			LoaderState.activeLoader = null;
			client.scene.reset((byte) 1);
			if (ConnectionHolder.handle != null) {
				if (b != 113)
					throw new IllegalStateException();
				// Close failures are swallowed so teardown continues and the handle is still
				// cleared below.
				try {
					ConnectionHolder.handle.close(1524966343);
				} catch (Exception e) {
					// failures while closing are ignored
				}
			}
			ConnectionHolder.handle = null;
			UiState.reset(619451487);
			RenderState.reset((byte) -16);
			EntityRegistry.clearAll(client.entities, -1952281083);
			ObjectRegistry.clearAll(client.objects);
			TableRegistry.clearAll(LookupTables.entries);
			SelectionState.selected = null;
			Viewport.setOffset(0, 0, 727895216);
			SoundState.reset(1410109902);
			client.loaded = false;
			Iterator iterator = client.entities.iterator();
			// Each remaining entity is reset one by one after the registries are cleared.
			while (iterator.hasNext()) {
				if (b != 113)
					throw new IllegalStateException();
				((Entity) iterator.next()).reset(-1975957032);
			}
			client.renderer.setEnabled(false, 2127550854);
			if (TaskHolder.task != null) {
				if (b != 113) {
					client.refresh();
					return;
				}
				TaskHolder.task.cancel(1297677245);
			}
			// The cache worker is stopped before the data and index files are dropped and before a
			// fresh CacheWorker replaces it.
			CacheFileState.worker.stop(720404992);
			MediaState.reset((byte) 14);
			if (ArchiveLoaderHolder.loader != null)
				ArchiveLoaderHolder.loader.close((byte) -87);
			ScriptState.reset((byte) 97);
			CacheFileState.dataFile = null;
			CacheFileState.indexFiles = null;
			FileState.buffer = null;
			ResourceState.reset(-2127011241);
			cache = null;
			client.pendingEvents.clear();
			client.pendingEventCount = 0;
			// Rebuild phase: the new worker and archive loader must exist before CacheOpener.open
			// fills CacheFileState's files.
			CacheFileState.worker = new CacheWorker();
			ArchiveLoaderHolder.loader = new ArchiveLoader(client.instance.archiveHandle, 239);
			try {
				// The IOException becomes a RuntimeException, which the outer catch then wraps
				// again through wrapException.
				CacheOpener.open("oldschool", CachePaths.baseDirectory, ClientProfile.active.cacheId, 0, 25, (byte) 20);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// The index is built from CacheFileState.dataFile and indexFiles only after
			// CacheOpener.open has run; 255, 750000 are passed as given.
			cache = new CacheIndex(255, CacheFileState.dataFile, CacheFileState.indexFiles, 750000);
			// A new handle replaces the one closed during teardown.
			ConnectionHolder.handle = new ConnectionHandle();
			ArchiveSetHolder.archiveSet = new ArchiveSet(client.configArchive, ModelArchives.models, SpriteData.sprites, TextureArchives.textures, FontData.fonts);
			ClientSetup.initialize(client.instance, (byte) -93);
			StateRegistry.register(DefaultState.instance, (byte) 1);
			// The state is set and the client refreshed only after all components above have been
			// recreated.
			GameState.setState(0, 216976175);
			client.refresh();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "to.as()");
		}
	}
}
