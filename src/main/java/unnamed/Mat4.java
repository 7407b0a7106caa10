/*
 * Represents a 4×4 float matrix as sixteen public fields in column order, so m12, m13 and m14
 * carry the translation and m3, m7, m11, m15 form the bottom row, and keeps spare instances in a
 * static fixed-size stack guarded by locking on the pool array. The acquire methods pop a spare
 * and reset it to identity or to a copy, or allocate a new one when the stack is empty; release
 * and releaseStatic push an instance back while there is room, so a caller owns a matrix from
 * acquire until it releases it. Builders fill the fields from a Transform3D, from quaternion-style
 * components, from diagonal values or from a Buffer, and products, inversion, determinant, point
 * transforms and Euler-style extraction read the fields directly. Many operations exist as several
 * identical copies, and some of them route any RuntimeException through
 * FriendManager.wrapException with a short tag such as "ud.ak()".
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Instances carry no locking of their own; the only synchronized code guards the pool stack, so a
 * matrix shared between threads needs coordination outside this class.
 */
public final class Mat4 {

    /**
     * Entry i sits at column i / 4 and row i % 4: m0..m3 is the first column, and row 0 of the
     * transform is m0, m4, m8 plus m12. For example, a pure translation by (5, 0, 0) has the
     * identity diagonal and m12 = 5.
     */
    public float m0;
    public float m1;
    public float m2;
    public float m3;
    public float m4;
    public float m5;
    public float m6;
    public float m7;
    public float m8;
    public float m9;
    public float m10;
    public float m11;
    public float m12;
    public float m13;
    public float m14;
    public float m15;
    // Stored scaled; the live count is poolCount * 1349082983.
    public static int poolCount;
    /**
     * Kept apart from m0..m15: no method here copies the fields into it or back, and arrayHash and
     * arrayHashCode hash this array rather than the fields.
     */
    public float[] values;
    /**
     * Both the reference and its fields can be changed by any caller; a change to its fields is
     * seen by every reader of this shared instance.
     */
    public static Mat4 IDENTITY;
    /**
     * A stack of spare matrices: slots 0 up to the live count minus one hold released instances,
     * and the top is at the live count minus one. Every method that reads or writes it or
     * poolCount does so inside synchronized (Mat4.pool), so the array doubles as the lock object.
     */
    public static final Mat4[] pool;
    static final float EPSILON = 1.0E-4f;

    public static final int BIAS = 0x38;
    /**
     * Set once in the static block and used only through the product -1725679415 * POOL_SIZE,
     * which gives both the pool length and the bound that release checks before pushing.
     */
    static final int POOL_SIZE;

    static {
        new Mat4();
        // The count starts at zero, so the first acquire allocates a new matrix instead of reading
        // an empty slot.
        poolCount = 0;
        POOL_SIZE = -816441456;
        // POOL_SIZE is assigned on the line above because the length is computed from it here;
        // reading a blank static final before its assignment would not compile.
        pool = new Mat4[POOL_SIZE * -1725679415];
        // The no-argument constructor leaves every off-diagonal field at Java's default 0.0f, so
        // this starts as the identity matrix.
        IDENTITY = new Mat4();
    }

    /**
     * Only the four diagonal entries are set; the other twelve fields keep their default 0.0f,
     * which gives the identity. The values array is not created here.
     */
    public Mat4() {
        super();
        this.m0 = 1.0f;
        this.m5 = 1.0f;
        this.m10 = 1.0f;
        this.m15 = 1.0f;
    }

    /**
     * Copies the sixteen fields through copyFrom; a null argument throws NullPointerException from
     * inside copyFrom.
     */
    public Mat4(Mat4 mat4) {
        super();
        this.copyFrom(mat4);
    }

    /**
     * Delegates to readFrom, so b picks between the compact rotate-and-translate form and sixteen
     * raw floats, as described at readFrom2.
     */
    public Mat4(Buffer byteBuffer, boolean b) {
        super();
        this.readFrom(byteBuffer, b);
    }

    /**
     * Returns an identity matrix: a new one when the stack is empty, otherwise the top spare reset
     * in place. The caller then owns it and hands it back with release or releaseStatic; the
     * popped slot keeps its reference until a later push overwrites it.
     */
    public static Mat4 acquire() {
        synchronized (Mat4.pool) {
            // poolCount holds the scaled form, so emptiness is tested on the product, as in every
            // pool method here.
            if (0 == 1349082983 * poolCount) {
                return new Mat4();
            }
            // Lowers the live count by one before indexing, the same step acquireCopy spells out
            // as (live - 1) * -663597993, so the index read next is the former top slot.
            Mat4.poolCount -= -663597993;
            // setIdentity does not read its byte argument, so every acquire variant that resets
            // this way hands out the same identity state.
            Mat4.pool[poolCount * 1349082983].setIdentity((byte) 85);
            return Mat4.pool[1349082983 * poolCount];
        }
    }

    /**
     * Same steps and result as acquire: an identity matrix, either new or popped from the stack.
     */
    public static Mat4 acquireCleared() {
        synchronized (Mat4.pool) {
            if (0 == 1349082983 * poolCount) {
                return new Mat4();
            }
            Mat4.poolCount -= -663597993;
            Mat4.pool[poolCount * 1349082983].setIdentity((byte) 7);
            return Mat4.pool[1349082983 * poolCount];
        }
    }

    /**
     * Returns a matrix holding the same sixteen entries as mat4, taken from the stack when one is
     * spare. Unlike the other acquire methods it overwrites every field through copyFrom instead
     * of resetting to identity. With a null mat4 the NullPointerException comes from copyFrom
     * after the count has already been lowered.
     */
    public static Mat4 acquireCopy(final Mat4 mat4) {
        synchronized (Mat4.pool) {
            if (poolCount * 1349082983 == 0) {
                return new Mat4(mat4);
            }
            final Mat4[] pool = Mat4.pool;
            // Written out here: n is the new live count and also the index of the spare taken, and
            // the stored count is re-encoded from it on the next line.
            final int n = poolCount * 1349082983 - 1;
            poolCount = n * -663597993;
            final Mat4 mat5 = pool[n];
            mat5.copyFrom(mat4);
            return mat5;
        }
    }

    /**
     * Same as acquire: an identity matrix, new or popped; the byte passed to setIdentity makes no
     * difference.
     */
    public static Mat4 acquireFresh() {
        synchronized (Mat4.pool) {
            if (0 == 1349082983 * poolCount) {
                return new Mat4();
            }
            Mat4.poolCount -= -663597993;
            Mat4.pool[poolCount * 1349082983].setIdentity((byte) 6);
            return Mat4.pool[1349082983 * poolCount];
        }
    }

    /**
     * Same as acquire, except that the reset goes through setIdentity4, which forwards to
     * setIdentity.
     */
    public static Mat4 acquireFromPool() {
        synchronized (Mat4.pool) {
            if (poolCount * 1349082983 == 0) {
                return new Mat4();
            }
            final Mat4[] pool = Mat4.pool;
            final int n = poolCount * 1349082983 - 1;
            poolCount = n * -663597993;
            Mat4 pooledMatrix = pool[n];
            pooledMatrix.setIdentity4();
            return pooledMatrix;
        }
    }

    /**
     * Same as acquire: an identity matrix, new or popped.
     */
    public static Mat4 acquireNew() {
        synchronized (Mat4.pool) {
            if (0 == 1349082983 * poolCount) {
                return new Mat4();
            }
            Mat4.poolCount -= -663597993;
            Mat4.pool[poolCount * 1349082983].setIdentity((byte) 106);
            return Mat4.pool[1349082983 * poolCount];
        }
    }

    /**
     * Same as acquire: an identity matrix, new or popped.
     */
    public static Mat4 acquireReset() {
        synchronized (Mat4.pool) {
            if (0 == 1349082983 * poolCount) {
                return new Mat4();
            }
            Mat4.poolCount -= -663597993;
            Mat4.pool[poolCount * 1349082983].setIdentity((byte) 2);
            return Mat4.pool[1349082983 * poolCount];
        }
    }

    /**
     * Adds mat5 into mat4 entry by entry through addInPlace. A null mat4 ends in a
     * NullPointerException before anything changes; a null mat5 fails at the first addition, also
     * before any entry is written.
     */
    public static void addElements(final Mat4 mat4, final Mat4 mat5) {
        if (mat4 == null) {
            mat4.copyFrom(mat4);
            return;
        }
        mat4.addInPlace(mat5, (byte) 52);
    }

    /**
     * Same sum as addElements; the null branch throws before the addition is reached.
     */
    public static void addValuesChecked(final Mat4 mat4, final Mat4 mat5) {
        if (mat4 == null) {
            mat4.toEulerZyx2();
        }
        mat4.addInPlace(mat5, (byte) 52);
    }

    /**
     * Adds mat5 into mat4 with no null handling of its own. Adding the identity to itself gives
     * the diagonal 2, 2, 2, 2, so m15 becomes 2 and the sum is no longer an affine transform.
     */
    public static void addValuesStatic(final Mat4 mat4, final Mat4 mat5) {
        mat4.addInPlace(mat5, (byte) 52);
    }

    /**
     * Reads only the length of entryTable.entries; no Mat4 state is touched, and a null table
     * throws NullPointerException.
     */
    public static int countEntries(EntryTable entryTable) {
        return entryTable.entries.length;
    }

    /**
     * Same test as equalsArray, with mat4 in place of this; a null or non-Mat4 o gives false
     * before any copying.
     */
    public static boolean equalsStatic(final Mat4 mat4, final Object o) {
        if (mat4 == null) {
            mat4.setIdentity3();
        }
        if (!(o instanceof Mat4)) {
            return false;
        }
        final Mat4 mat5 = (Mat4) o;
        final float[] values = new float[16];
        final float[] others = new float[16];
        mat4.writeTo(values);
        mat5.writeTo(others);
        for (int i = 0; i < 16; ++i) {
            if (values[i] != others[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static twin of getAxes: three results of Vector3.length over the first three columns,
     * m0..m2, m4..m6 and m8..m10. The translation column and the bottom row are not read, so
     * moving a matrix does not change the result.
     */
    public static float[] getAxesStatic(final Mat4 mat4) {
        if (mat4 == null) {
            mat4.arrayHash();
        }
        final float[] array = new float[3];
        final Vector3 vector3 = new Vector3(mat4.m0, mat4.m1, mat4.m2);
        final Vector3 vector4 = new Vector3(mat4.m4, mat4.m5, mat4.m6);
        final Vector3 vector5 = new Vector3(mat4.m8, mat4.m9, mat4.m10);
        array[0] = vector3.length(769523041);
        array[1] = vector4.length(769523041);
        array[2] = vector5.length(769523041);
        return array;
    }

    /**
     * The int argument is not read. All sixteen sums are held in locals before the first write, so
     * mat5 may be the same object as mat4, and multiplying a matrix by itself gives its square.
     */
    public static void multiplyInto(final Mat4 mat4, final Mat4 mat5, final int n) {
        // A null mat4 ends in a NullPointerException here, outside the try, so it is not wrapped.
        if (mat4 == null) {
            mat4.multiplyBy3(mat4, n);
            return;
        }
        try {
            // This is the same product as multiplyBy, written into mat4: mat4 becomes mat5 × mat4
            // in the column layout. Any RuntimeException, such as one from a null mat5, is
            // rethrown through FriendManager.wrapException with this method's tag.
            final float n2 = mat4.m2 * mat5.m8 + (mat5.m0 * mat4.m0 + mat5.m4 * mat4.m1) + mat5.m12 * mat4.m3;
            final float n3 = mat4.m3 * mat5.m13 + (mat4.m0 * mat5.m1 + mat4.m1 * mat5.m5 + mat4.m2 * mat5.m9);
            final float n4 = mat4.m2 * mat5.m10 + (mat4.m0 * mat5.m2 + mat5.m6 * mat4.m1) + mat5.m14 * mat4.m3;
            final float n5 = mat5.m11 * mat4.m2 + (mat4.m0 * mat5.m3 + mat5.m7 * mat4.m1) + mat5.m15 * mat4.m3;
            final float n6 = mat5.m4 * mat4.m5 + mat5.m0 * mat4.m4 + mat4.m6 * mat5.m8 + mat5.m12 * mat4.m7;
            final float n7 = mat4.m7 * mat5.m13 + (mat4.m6 * mat5.m9 + (mat5.m1 * mat4.m4 + mat5.m5 * mat4.m5));
            final float n8 = mat4.m7 * mat5.m14 + (mat4.m6 * mat5.m10 + (mat4.m4 * mat5.m2 + mat4.m5 * mat5.m6));
            final float n9 = mat5.m15 * mat4.m7 + (mat4.m5 * mat5.m7 + mat5.m3 * mat4.m4 + mat4.m6 * mat5.m11);
            final float n10 = mat5.m12 * mat4.m11 + (mat4.m8 * mat5.m0 + mat5.m4 * mat4.m9 + mat4.m10 * mat5.m8);
            final float n11 = mat4.m11 * mat5.m13 + (mat4.m10 * mat5.m9 + (mat4.m9 * mat5.m5 + mat5.m1 * mat4.m8));
            final float n12 = mat5.m14 * mat4.m11 + (mat4.m10 * mat5.m10 + (mat5.m2 * mat4.m8 + mat4.m9 * mat5.m6));
            final float n13 = mat5.m3 * mat4.m8 + mat4.m9 * mat5.m7 + mat4.m10 * mat5.m11 + mat5.m15 * mat4.m11;
            final float n14 = mat4.m12 * mat5.m0 + mat4.m13 * mat5.m4 + mat5.m8 * mat4.m14 + mat4.m15 * mat5.m12;
            final float n15 = mat5.m9 * mat4.m14 + (mat5.m1 * mat4.m12 + mat4.m13 * mat5.m5) + mat5.m13 * mat4.m15;
            final float n16 = mat4.m14 * mat5.m10 + (mat5.m6 * mat4.m13 + mat5.m2 * mat4.m12) + mat4.m15 * mat5.m14;
            final float n17 = mat4.m12 * mat5.m3 + mat4.m13 * mat5.m7 + mat4.m14 * mat5.m11 + mat5.m15 * mat4.m15;
            // Writing starts only now: if m0 were overwritten before n3 was computed, the later
            // sums would mix old and new entries.
            mat4.m0 = n2;
            mat4.m1 = n3;
            mat4.m2 = n4;
            mat4.m3 = n5;
            mat4.m4 = n6;
            mat4.m5 = n7;
            mat4.m6 = n8;
            mat4.m7 = n9;
            mat4.m8 = n10;
            mat4.m9 = n11;
            mat4.m10 = n12;
            mat4.m11 = n13;
            mat4.m12 = n14;
            mat4.m13 = n15;
            mat4.m14 = n16;
            mat4.m15 = n17;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ak(" + ')');
        }
    }

    /**
     * Static twin of readFrom3: b chooses the compact form of three angles and three translation
     * shorts, or sixteen raw floats read through readFrom2.
     */
    public static void readFromStatic(final Mat4 mat4, final Buffer byteBuffer, final boolean b) {
        if (mat4 == null) {
            mat4.arrayHash();
        }
        if (b) {
            final Transform3D transform3D = new Transform3D();
            // The first angle keeps only the low 14 bits of its short, so it lies in 0..16383
            // before scaling; a raw 0x4005 becomes 5. The second and third angles go through
            // JsonConfigLoader.angleToRadians without that mask.
            transform3D.rotateXChecked((float) (0.0003834951969714103 * (float) (byteBuffer.readShort(-193200492) & 0x3fff)), -1085494967);
            transform3D.rotateAroundY(JsonConfigLoader.angleToRadians(byteBuffer.readShort(329318675), -1036475983), 1361208399);
            transform3D.rotateZChecked(JsonConfigLoader.angleToRadians(byteBuffer.readShort(1169854863), -1529111849), -1809934271);
            // Java evaluates arguments left to right, so the fourth, fifth and sixth shorts become
            // x, y and z of the translation; this branch reads six shorts in all.
            transform3D.translateChecked(byteBuffer.readShort(840384239), byteBuffer.readShort(2090763718), byteBuffer.readShort(1862399753), (byte) 201);
            // Copies the composed Transform3D into the column layout with a bottom row of 0, 0, 0,
            // 1, replacing every field of mat4.
            mat4.setFromTrs2(transform3D, 1919276329);
        } else {
            mat4.readFrom2(byteBuffer, false, (byte) -41);
        }
    }

    /**
     * Pushes mat4 onto the stack when the live count is below capacity and otherwise does nothing;
     * unlike release it has no argument check. A matrix released twice occupies two slots, so two
     * later acquires would return one object; each instance must be released once and not used
     * afterward.
     */
    public static void releaseStatic(final Mat4 mat4) {
        if (mat4 == null) {
            mat4.invertInPlace2();
        }
        synchronized (Mat4.pool) {
            // Compares the live count with the same product that sized the array, so the slot
            // written below lies inside it.
            if (1349082983 * poolCount < -1725679415 * Mat4.POOL_SIZE) {
                // Raises the live count by one, then stores at the new count minus one, which is
                // the old count: with two spares the matrix goes to slot 2 and the count becomes
                // 3.
                Mat4.pool[(Mat4.poolCount -= 663597993) * 1349082983 - 1] = mat4;
            }
        }
    }

    /**
     * Static twin of setFromTrs: Transform3D rows become columns, since m1 takes m10 and m4 takes
     * m01, and the translation m03, m13, m23 lands in m12..m14. Every field is written, with m3,
     * m7 and m11 set to 0 and m15 to 1.
     */
    public static void setFromTrs(final Mat4 mat4, final Transform3D transform3D) {
        if (mat4 == null) {
            mat4.toEulerZyx2();
        }
        mat4.m0 = transform3D.m00;
        mat4.m1 = transform3D.m10;
        mat4.m2 = transform3D.m20;
        mat4.m3 = 0.0f;
        mat4.m4 = transform3D.m01;
        mat4.m5 = transform3D.m11;
        mat4.m6 = transform3D.m21;
        mat4.m7 = 0.0f;
        mat4.m8 = transform3D.m02;
        mat4.m9 = transform3D.m12;
        mat4.m10 = transform3D.m22;
        mat4.m11 = 0.0f;
        mat4.m12 = transform3D.m03;
        mat4.m13 = transform3D.m13;
        mat4.m14 = transform3D.m23;
        mat4.m15 = 1.0f;
    }

    /**
     * Builds a rotation plus translation from pose: the four components of pose.position are used
     * as a quaternion (x, y, z, w) and pose.rotation x, y, z as the translation. The quaternion is
     * not normalized, so its squared length scales the rotation block; for example (0, 0, 0, 2)
     * gives the diagonal 4, 4, 4 with m15 = 1.
     */
    public static void setFromTransformStatic(final Mat4 mat4, final PooledTransform pose) {
        if (mat4 == null) {
            mat4.toDebugString2();
        }
        // The ten products w², wx, wy, wz, x², xy, xz, y², yz and z² are each taken once and
        // reused, since every rotation entry is a signed sum of four of them.
        final float n = pose.position.w * pose.position.w;
        final float n2 = pose.position.w * pose.position.x;
        final float n3 = pose.position.y * pose.position.w;
        final float n4 = pose.position.w * pose.position.z;
        final float n5 = pose.position.x * pose.position.x;
        final float n6 = pose.position.x * pose.position.y;
        final float n7 = pose.position.z * pose.position.x;
        final float n8 = pose.position.y * pose.position.y;
        final float n9 = pose.position.y * pose.position.z;
        final float n10 = pose.position.z * pose.position.z;
        // n11 = 2xy + 2wz, the m1 entry. For the quaternion (0, 0, s, s) with s² = 0.5, a quarter
        // turn about z, this gives m1 = 1, m4 = -1, m0 = m5 = 0 and m10 = 1, so the first column
        // maps x onto y.
        final float n11 = n4 + (n6 + (n4 + n6));
        mat4.m0 = n5 + n - n10 - n8;
        mat4.m1 = n11;
        mat4.m2 = n7 + (n7 - n3 - n3);
        mat4.m4 = n6 + (n6 - n4 - n4);
        mat4.m5 = n + n8 - n5 - n10;
        mat4.m6 = n2 + n9 + n9 + n2;
        mat4.m8 = n3 + n7 + n7 + n3;
        mat4.m9 = n9 + (n9 - n2 - n2);
        mat4.m10 = n10 + n - n8 - n5;
        final float[] values = mat4.values;
        final float[] values2 = mat4.values;
        mat4.m11 = 0.0f;
        mat4.m7 = 0.0f;
        mat4.m3 = 0.0f;
        // The translation is read from pose.rotation; together with the zeroed m3, m7, m11 above
        // and m15 = 1 below, this sets the bottom row to 0, 0, 0, 1.
        mat4.m12 = pose.rotation.x;
        mat4.m13 = pose.rotation.y;
        mat4.m14 = pose.rotation.z;
        mat4.m15 = 1.0f;
    }

    /**
     * Writes every field, so no earlier entry survives; a null mat4 throws inside its null branch.
     */
    public static void setIdentityStatic(final Mat4 mat4) {
        if (mat4 == null) {
            mat4.determinant2();
        }
        mat4.m0 = 1.0f;
        mat4.m1 = 0.0f;
        mat4.m2 = 0.0f;
        mat4.m3 = 0.0f;
        mat4.m4 = 0.0f;
        mat4.m5 = 1.0f;
        mat4.m6 = 0.0f;
        mat4.m7 = 0.0f;
        mat4.m8 = 0.0f;
        mat4.m9 = 0.0f;
        mat4.m10 = 1.0f;
        mat4.m11 = 0.0f;
        mat4.m12 = 0.0f;
        mat4.m13 = 0.0f;
        mat4.m14 = 0.0f;
        mat4.m15 = 1.0f;
    }

    /**
     * Returns row 1 of the affine transform, m1·x + m5·y + m9·z + m13, with no w divide. The byte
     * is passed on only in the null branch and otherwise ignored.
     */
    public static float transformYStatic(final Mat4 mat4, final float n, final float n2, final float n3, final byte b) {
        if (mat4 == null) {
            mat4.transformZ6(n, n, n, b);
        }
        try {
            return mat4.m13 + (mat4.m9 * n3 + (n2 * mat4.m5 + n * mat4.m1));
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.at(" + ')');
        }
    }

    /**
     * Writes the transformed point into array: entries 0..2, then entry 3 from the w row m3, m7,
     * m11, m15 when the array has room for it. An array shorter than 3 gets the entries that fit
     * and then throws ArrayIndexOutOfBoundsException, wrapped with the tag ud.au(). With m12, m13,
     * m14 = 1, 2, 3 and an identity diagonal, the point (4, 5, 6) gives 5, 7, 9 and w = 1.
     */
    public static void transformPointStatic(final Mat4 mat4, final float n, final float n2, final float n3, final float[] array, final byte b) {
        if (mat4 == null) {
            mat4.transformPoint3(n, n, n, array, b);
            return;
        }
        try {
            array[0] = mat4.m12 + (n * mat4.m0 + mat4.m4 * n2 + n3 * mat4.m8);
            array[1] = mat4.m9 * n3 + (mat4.m1 * n + mat4.m5 * n2) + mat4.m13;
            array[2] = mat4.m14 + (mat4.m6 * n2 + n * mat4.m2 + mat4.m10 * n3);
            if (array.length > 3) {
                // b == 6 throws IllegalStateException here, and only for arrays of four or more
                // entries, before entry 3 is written; transformPoint passes -56 and so never
                // reaches it.
                if (b == 6) {
                    throw new IllegalStateException();
                }
                array[3] = n2 * mat4.m7 + n * mat4.m3 + n3 * mat4.m11 + mat4.m15;
            }
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.au(" + ')');
        }
    }

    /**
     * Same arithmetic as transformPointStatic with no b check and no wrapping; any exception
     * propagates unchanged.
     */
    public static void transformPointStatic2(final Mat4 mat4, final float n, final float n2, final float n3, final float[] array) {
        array[0] = mat4.m12 + (n * mat4.m0 + mat4.m4 * n2 + n3 * mat4.m8);
        array[1] = mat4.m9 * n3 + (mat4.m1 * n + mat4.m5 * n2) + mat4.m13;
        array[2] = mat4.m14 + (mat4.m6 * n2 + n * mat4.m2 + mat4.m10 * n3);
        if (array.length > 3) {
            array[3] = n2 * mat4.m7 + n * mat4.m3 + n3 * mat4.m11 + mat4.m15;
        }
    }

    /**
     * Static twin of toEulerChecked. Inside the band |m2| < 0.999 it returns {atan2(m6, m10),
     * -asin(m2), atan2(m1, m0)}; outside the band the first angle is 0.
     */
    public static float[] toEulerStatic(final Mat4 mat4, final byte b) {
        if (mat4 == null) {
            return mat4.toEulerChecked(b);
        }
        try {
            final float[] array = new float[3];
            // The b check sits inside the m2 < 0.999 test, so a b other than 1 throws
            // IllegalStateException only there; with m2 at or above 0.999, b is not looked at and
            // the fallback runs.
            if (mat4.m2 < 0.999) {
                if (b != 1) {
                    throw new IllegalStateException();
                }
                if (mat4.m2 > -0.999) {
                    array[1] = (float) -Math.asin(mat4.m2);
                    // asin yields an angle in [-π/2, π/2], so cos is positive inside the band, and
                    // dividing both atan2 arguments by the same positive number leaves the angle
                    // unchanged. For the identity, m2 = 0 gives angles 0, 0, 0; for m2 = 0.5 the
                    // middle angle is about -0.5236.
                    final double cos = Math.cos(array[1]);
                    array[0] = (float) Math.atan2(mat4.m6 / cos, mat4.m10 / cos);
                    array[2] = (float) Math.atan2(mat4.m1 / cos, mat4.m0 / cos);
                    return array;
                }
            }
            array[0] = 0.0f;
            // atan2(m2, 0) is π/2 for positive m2 and -π/2 for negative m2; the last angle then
            // comes from -m9 and m5 instead of m1 and m0.
            array[1] = (float) Math.atan2(mat4.m2, 0.0);
            array[2] = (float) Math.atan2(-mat4.m9, mat4.m5);
            return array;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.aa(" + ')');
        }
    }

    /**
     * Multiply this matrix by the supplied matrix.
     *
     * @param o the matrix to multiply by
     */
    public void multiplyBy(final Mat4 o) {
        // The result is o × this in the column layout, so transformPoint on the result applies
        // this first and then o. With this a translation by (1, 0, 0) and o a uniform scale of 2,
        // the new m12 is this.m12 · o.m0 = 2, so the translation is scaled too.
        final float n = this.m2 * o.m8 + (o.m0 * this.m0 + o.m4 * this.m1) + o.m12 * this.m3;
        final float n2 = this.m3 * o.m13 + (this.m0 * o.m1 + this.m1 * o.m5 + this.m2 * o.m9);
        final float n3 = this.m2 * o.m10 + (this.m0 * o.m2 + o.m6 * this.m1) + o.m14 * this.m3;
        final float n4 = o.m11 * this.m2 + (this.m0 * o.m3 + o.m7 * this.m1) + o.m15 * this.m3;
        final float n5 = o.m4 * this.m5 + o.m0 * this.m4 + this.m6 * o.m8 + o.m12 * this.m7;
        final float n6 = this.m7 * o.m13 + (this.m6 * o.m9 + (o.m1 * this.m4 + o.m5 * this.m5));
        final float n7 = this.m7 * o.m14 + (this.m6 * o.m10 + (this.m4 * o.m2 + this.m5 * o.m6));
        final float n8 = o.m15 * this.m7 + (this.m5 * o.m7 + o.m3 * this.m4 + this.m6 * o.m11);
        final float n9 = o.m12 * this.m11 + (this.m8 * o.m0 + o.m4 * this.m9 + this.m10 * o.m8);
        final float n10 = this.m11 * o.m13 + (this.m10 * o.m9 + (this.m9 * o.m5 + o.m1 * this.m8));
        final float n11 = o.m14 * this.m11 + (this.m10 * o.m10 + (o.m2 * this.m8 + this.m9 * o.m6));
        final float n12 = o.m3 * this.m8 + this.m9 * o.m7 + this.m10 * o.m11 + o.m15 * this.m11;
        final float n13 = this.m12 * o.m0 + this.m13 * o.m4 + o.m8 * this.m14 + this.m15 * o.m12;
        final float n14 = o.m9 * this.m14 + (o.m1 * this.m12 + this.m13 * o.m5) + o.m13 * this.m15;
        final float n15 = this.m14 * o.m10 + (o.m6 * this.m13 + o.m2 * this.m12) + this.m15 * o.m14;
        final float n16 = this.m12 * o.m3 + this.m13 * o.m7 + this.m14 * o.m11 + o.m15 * this.m15;
        // All sixteen sums are already in locals, so o may be this itself.
        this.m0 = n;
        this.m1 = n2;
        this.m2 = n3;
        this.m3 = n4;
        this.m4 = n5;
        this.m5 = n6;
        this.m6 = n7;
        this.m7 = n8;
        this.m8 = n9;
        this.m9 = n10;
        this.m10 = n11;
        this.m11 = n12;
        this.m12 = n13;
        this.m13 = n14;
        this.m14 = n15;
        this.m15 = n16;
    }

    /**
     * Same product as multiplyBy, with this becoming o × this; the int is not read, and any
     * RuntimeException, such as one from a null mat4, is rethrown through
     * FriendManager.wrapException tagged ud.ak().
     */
    public void multiplyBy2(final Mat4 mat4, int tempUnused) {
        try {
            final float n = this.m2 * mat4.m8 + (mat4.m0 * this.m0 + mat4.m4 * this.m1) + mat4.m12 * this.m3;
            final float n2 = this.m3 * mat4.m13 + (this.m0 * mat4.m1 + this.m1 * mat4.m5 + this.m2 * mat4.m9);
            final float n3 = this.m2 * mat4.m10 + (this.m0 * mat4.m2 + mat4.m6 * this.m1) + mat4.m14 * this.m3;
            final float n4 = mat4.m11 * this.m2 + (this.m0 * mat4.m3 + mat4.m7 * this.m1) + mat4.m15 * this.m3;
            final float n5 = mat4.m4 * this.m5 + mat4.m0 * this.m4 + this.m6 * mat4.m8 + mat4.m12 * this.m7;
            final float n6 = this.m7 * mat4.m13 + (this.m6 * mat4.m9 + (mat4.m1 * this.m4 + mat4.m5 * this.m5));
            final float n7 = this.m7 * mat4.m14 + (this.m6 * mat4.m10 + (this.m4 * mat4.m2 + this.m5 * mat4.m6));
            final float n8 = mat4.m15 * this.m7 + (this.m5 * mat4.m7 + mat4.m3 * this.m4 + this.m6 * mat4.m11);
            final float n9 = mat4.m12 * this.m11 + (this.m8 * mat4.m0 + mat4.m4 * this.m9 + this.m10 * mat4.m8);
            final float n10 = this.m11 * mat4.m13 + (this.m10 * mat4.m9 + (this.m9 * mat4.m5 + mat4.m1 * this.m8));
            final float n11 = mat4.m14 * this.m11 + (this.m10 * mat4.m10 + (mat4.m2 * this.m8 + this.m9 * mat4.m6));
            final float n12 = mat4.m3 * this.m8 + this.m9 * mat4.m7 + this.m10 * mat4.m11 + mat4.m15 * this.m11;
            final float n13 = this.m12 * mat4.m0 + this.m13 * mat4.m4 + mat4.m8 * this.m14 + this.m15 * mat4.m12;
            final float n14 = mat4.m9 * this.m14 + (mat4.m1 * this.m12 + this.m13 * mat4.m5) + mat4.m13 * this.m15;
            final float n15 = this.m14 * mat4.m10 + (mat4.m6 * this.m13 + mat4.m2 * this.m12) + this.m15 * mat4.m14;
            final float n16 = this.m12 * mat4.m3 + this.m13 * mat4.m7 + this.m14 * mat4.m11 + mat4.m15 * this.m15;
            this.m0 = n;
            this.m1 = n2;
            this.m2 = n3;
            this.m3 = n4;
            this.m4 = n5;
            this.m5 = n6;
            this.m6 = n7;
            this.m7 = n8;
            this.m8 = n9;
            this.m9 = n10;
            this.m10 = n11;
            this.m11 = n12;
            this.m12 = n13;
            this.m13 = n14;
            this.m14 = n15;
            this.m15 = n16;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ak(" + ')');
        }
    }

    /**
     * Identical to multiplyBy2, tag included; multiplyInto reaches it from its null branch.
     */
    public void multiplyBy3(final Mat4 mat4, int tempUnused) {
        try {
            final float n = this.m2 * mat4.m8 + (mat4.m0 * this.m0 + mat4.m4 * this.m1) + mat4.m12 * this.m3;
            final float n2 = this.m3 * mat4.m13 + (this.m0 * mat4.m1 + this.m1 * mat4.m5 + this.m2 * mat4.m9);
            final float n3 = this.m2 * mat4.m10 + (this.m0 * mat4.m2 + mat4.m6 * this.m1) + mat4.m14 * this.m3;
            final float n4 = mat4.m11 * this.m2 + (this.m0 * mat4.m3 + mat4.m7 * this.m1) + mat4.m15 * this.m3;
            final float n5 = mat4.m4 * this.m5 + mat4.m0 * this.m4 + this.m6 * mat4.m8 + mat4.m12 * this.m7;
            final float n6 = this.m7 * mat4.m13 + (this.m6 * mat4.m9 + (mat4.m1 * this.m4 + mat4.m5 * this.m5));
            final float n7 = this.m7 * mat4.m14 + (this.m6 * mat4.m10 + (this.m4 * mat4.m2 + this.m5 * mat4.m6));
            final float n8 = mat4.m15 * this.m7 + (this.m5 * mat4.m7 + mat4.m3 * this.m4 + this.m6 * mat4.m11);
            final float n9 = mat4.m12 * this.m11 + (this.m8 * mat4.m0 + mat4.m4 * this.m9 + this.m10 * mat4.m8);
            final float n10 = this.m11 * mat4.m13 + (this.m10 * mat4.m9 + (this.m9 * mat4.m5 + mat4.m1 * this.m8));
            final float n11 = mat4.m14 * this.m11 + (this.m10 * mat4.m10 + (mat4.m2 * this.m8 + this.m9 * mat4.m6));
            final float n12 = mat4.m3 * this.m8 + this.m9 * mat4.m7 + this.m10 * mat4.m11 + mat4.m15 * this.m11;
            final float n13 = this.m12 * mat4.m0 + this.m13 * mat4.m4 + mat4.m8 * this.m14 + this.m15 * mat4.m12;
            final float n14 = mat4.m9 * this.m14 + (mat4.m1 * this.m12 + this.m13 * mat4.m5) + mat4.m13 * this.m15;
            final float n15 = this.m14 * mat4.m10 + (mat4.m6 * this.m13 + mat4.m2 * this.m12) + this.m15 * mat4.m14;
            final float n16 = this.m12 * mat4.m3 + this.m13 * mat4.m7 + this.m14 * mat4.m11 + mat4.m15 * this.m15;
            this.m0 = n;
            this.m1 = n2;
            this.m2 = n3;
            this.m3 = n4;
            this.m4 = n5;
            this.m5 = n6;
            this.m6 = n7;
            this.m7 = n8;
            this.m8 = n9;
            this.m9 = n10;
            this.m10 = n11;
            this.m11 = n12;
            this.m12 = n13;
            this.m13 = n14;
            this.m14 = n15;
            this.m15 = n16;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ak(" + ')');
        }
    }

    /**
     * Forwards to addInPlace, which does not read the byte it is given.
     */
    public void add(Mat4 mat4) {
        this.addInPlace(mat4, (byte) 52);
    }

    /**
     * Same entrywise sum as add.
     */
    public void addArrayInPlace(final Mat4 mat4) {
        this.addInPlace(mat4, (byte) 52);
    }

    /**
     * Adds o into this entry by entry with no copy, so add(this) doubles every entry. With a null
     * o the NullPointerException comes at the first line, before any field changes.
     */
    public void addInPlace(Mat4 o, byte tempUnused) {
        m0 += o.m0;
        m1 += o.m1;
        m2 += o.m2;
        m3 += o.m3;
        m4 += o.m4;
        m5 += o.m5;
        m6 += o.m6;
        m7 += o.m7;
        m8 += o.m8;
        m9 += o.m9;
        m10 += o.m10;
        m11 += o.m11;
        m12 += o.m12;
        m13 += o.m13;
        m14 += o.m14;
        m15 += o.m15;
    }

    /**
     * Depends only on the values array: 31 + Arrays.hashCode(values), which is 31 when values is
     * null because Arrays.hashCode(null) is 0. Changing m0..m15 leaves the result unchanged, so it
     * does not track the entries that equals compares.
     */
    public int arrayHash() {
        int n = 1;
        n = 31 * n + Arrays.hashCode(this.values);
        return n;
    }

    /**
     * Same value as arrayHash.
     */
    public int arrayHashCode() {
        int n = 1;
        n = 31 * n + Arrays.hashCode(this.values);
        return n;
    }

    /**
     * Full cofactor expansion of the 4×4 determinant, 24 signed products of four entries each; the
     * int is not read. For diag(2, 3, 4, 1) every product except m0·m5·m10·m15 contains a zero,
     * which gives 24. invert2 and invertInPlace divide by this value.
     */
    float determinant(int tempUnused) {
        try {
            return this.m8 * (this.m3 * this.m5) * this.m14 + (this.m8 * (this.m7 * this.m2) * this.m13 + (this.m12 * (this.m11 * (this.m5 * this.m2)) + (this.m2 * this.m4 * this.m9 * this.m15 + (this.m13 * (this.m11 * (this.m0 * this.m6)) + (this.m10 * (this.m0 * this.m5) * this.m15 - this.m5 * this.m0 * this.m11 * this.m14 - this.m6 * this.m0 * this.m9 * this.m15) + this.m14 * (this.m9 * (this.m0 * this.m7)) - this.m13 * (this.m10 * (this.m0 * this.m7)) - this.m1 * this.m4 * this.m10 * this.m15 + this.m14 * (this.m4 * this.m1 * this.m11) + this.m15 * (this.m8 * (this.m1 * this.m6)) - this.m12 * (this.m1 * this.m6 * this.m11) - this.m8 * (this.m1 * this.m7) * this.m14 + this.m1 * this.m7 * this.m10 * this.m12) - this.m2 * this.m4 * this.m11 * this.m13 - this.m5 * this.m2 * this.m8 * this.m15)) - this.m9 * (this.m7 * this.m2) * this.m12 - this.m14 * (this.m3 * this.m4 * this.m9) + this.m13 * (this.m4 * this.m3 * this.m10)) - this.m12 * (this.m3 * this.m5 * this.m10) - this.m8 * (this.m6 * this.m3) * this.m13 + this.m12 * (this.m9 * (this.m6 * this.m3));
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.am(" + ')');
        }
    }

    /**
     * Same expression as determinant, without the wrapping.
     */
    float determinant2() {
        return this.m8 * (this.m3 * this.m5) * this.m14 + (this.m8 * (this.m7 * this.m2) * this.m13 + (this.m12 * (this.m11 * (this.m5 * this.m2)) + (this.m2 * this.m4 * this.m9 * this.m15 + (this.m13 * (this.m11 * (this.m0 * this.m6)) + (this.m10 * (this.m0 * this.m5) * this.m15 - this.m5 * this.m0 * this.m11 * this.m14 - this.m6 * this.m0 * this.m9 * this.m15) + this.m14 * (this.m9 * (this.m0 * this.m7)) - this.m13 * (this.m10 * (this.m0 * this.m7)) - this.m1 * this.m4 * this.m10 * this.m15 + this.m14 * (this.m4 * this.m1 * this.m11) + this.m15 * (this.m8 * (this.m1 * this.m6)) - this.m12 * (this.m1 * this.m6 * this.m11) - this.m8 * (this.m1 * this.m7) * this.m14 + this.m1 * this.m7 * this.m10 * this.m12) - this.m2 * this.m4 * this.m11 * this.m13 - this.m5 * this.m2 * this.m8 * this.m15)) - this.m9 * (this.m7 * this.m2) * this.m12 - this.m14 * (this.m3 * this.m4 * this.m9) + this.m13 * (this.m4 * this.m3 * this.m10)) - this.m12 * (this.m3 * this.m5 * this.m10) - this.m8 * (this.m6 * this.m3) * this.m13 + this.m12 * (this.m9 * (this.m6 * this.m3));
    }

    /**
     * Compares with != rather than Float.compare. A NaN entry makes a matrix unequal even to
     * itself, and 0.0f matches -0.0f. It walks the sixteen entries that writeTo gives.
     */
    public boolean equalsArray(final Object o) {
        if (!(o instanceof Mat4)) {
            return false;
        }
        final Mat4 mat4 = (Mat4) o;
        final float[] values = new float[16];
        final float[] others = new float[16];
        this.writeTo(values);
        mat4.writeTo(others);
        for (int i = 0; i < 16; ++i) {
            if (values[i] != others[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same comparison as equalsArray.
     */
    public boolean equalsArray2(final Object o) {
        if (!(o instanceof Mat4)) {
            return false;
        }
        final Mat4 mat4 = (Mat4) o;
        final float[] values = new float[16];
        final float[] others = new float[16];
        this.writeTo(values);
        mat4.writeTo(others);
        for (int i = 0; i < 16; ++i) {
            if (values[i] != others[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the per-column results of Vector3.length for columns 0, 1 and 2; m3, m7, m11 and the
     * translation column are not read.
     */
    public float[] getAxes() {
        final float[] array = new float[3];
        final Vector3 vector3 = new Vector3(this.m0, this.m1, this.m2);
        final Vector3 vector4 = new Vector3(this.m4, this.m5, this.m6);
        final Vector3 vector5 = new Vector3(this.m8, this.m9, this.m10);
        array[0] = vector3.length(769523041);
        array[1] = vector4.length(769523041);
        array[2] = vector5.length(769523041);
        return array;
    }

    /**
     * Returns the same three column values as getAxes rather than angles derived from them; n is
     * not read, and failures from Vector3 are wrapped with the tag ud.aj().
     */
    public float[] toEulerAngles(int n) {
        try {
            final float[] array = new float[3];
            final Vector3 vector3 = new Vector3(this.m0, this.m1, this.m2);
            final Vector3 vector4 = new Vector3(this.m4, this.m5, this.m6);
            final Vector3 vector5 = new Vector3(this.m8, this.m9, this.m10);
            array[0] = vector3.length(769523041);
            array[1] = vector4.length(769523041);
            array[2] = vector5.length(769523041);
            return array;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.aj(" + ')');
        }
    }

    /**
     * Hashes the sixteen boxed entries. Float.hashCode works from floatToIntBits, which matches
     * the Float.compare test in equals, so NaN entries hash alike and 0.0f and -0.0f hash by their
     * different bits.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.m0, this.m1, this.m2, this.m3, this.m4, this.m5, this.m6, this.m7, this.m8, this.m9, this.m10, this.m11, this.m12, this.m13, this.m14, this.m15);
    }

    /**
     * Unlike equalsArray, this uses Float.compare, so a matrix holding NaN equals itself and 0.0f
     * does not equal -0.0f; the values array is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Mat4 is final, so this getClass test accepts exactly the objects that instanceof would,
        // and a null o gives false.
        if (o != null && getClass() == o.getClass()) {
            final Mat4 mat4 = (Mat4) o;
            return Float.compare(mat4.m0, m0) == 0 && Float.compare(mat4.m1, m1) == 0 && Float.compare(mat4.m2, m2) == 0
                    && Float.compare(mat4.m3, m3) == 0 && Float.compare(mat4.m4, m4) == 0
                    && Float.compare(mat4.m5, m5) == 0 && Float.compare(mat4.m6, m6) == 0
                    && Float.compare(mat4.m7, m7) == 0 && Float.compare(mat4.m8, m8) == 0
                    && Float.compare(mat4.m9, m9) == 0 && Float.compare(mat4.m10, m10) == 0
                    && Float.compare(mat4.m11, m11) == 0 && Float.compare(mat4.m12, m12) == 0
                    && Float.compare(mat4.m13, m13) == 0 && Float.compare(mat4.m14, m14) == 0
                    && Float.compare(mat4.m15, m15) == 0;
        }
        return false;
    }

    /**
     * Replaces this with its inverse: each local is one cofactor times 1 / determinant, computed
     * from the old entries before any write. With a zero determinant the float division gives
     * infinity, and the entries become infinite or NaN; no exception is raised. A translation by
     * (5, 0, 0) has determinant 1, and the new m12 reduces to -m10·m5·m12 = -5, the opposite
     * shift.
     */
    public void invert2() {
        final float n = 1.0F / this.determinant(1609529966);
        // n2 is the new m0, the cofactor of m0 built from the lower-right block m5, m6, m7, m9,
        // m10, m11, m13, m14, m15. For diag(2, 2, 2, 1), whose determinant is 8, it is 2·2·1 / 8 =
        // 0.5.
        final float n2 = (this.m5 * this.m10 * this.m15 - this.m14 * (this.m5 * this.m11) - this.m6 * this.m9 * this.m15 + this.m11 * this.m6 * this.m13 + this.m7 * this.m9 * this.m14 - this.m7 * this.m10 * this.m13) * n;
        final float n3 = (this.m15 * (this.m2 * this.m9) + (this.m14 * (this.m11 * this.m1) + -this.m1 * this.m10 * this.m15) - this.m13 * (this.m11 * this.m2) - this.m14 * (this.m3 * this.m9) + this.m10 * this.m3 * this.m13) * n;
        final float n4 = n * (this.m15 * (this.m6 * this.m1) - this.m7 * this.m1 * this.m14 - this.m15 * (this.m5 * this.m2) + this.m2 * this.m7 * this.m13 + this.m3 * this.m5 * this.m14 - this.m13 * (this.m6 * this.m3));
        final float n5 = (this.m11 * (this.m2 * this.m5) + (this.m11 * (this.m6 * -this.m1) + this.m10 * (this.m1 * this.m7)) - this.m9 * (this.m2 * this.m7) - this.m5 * this.m3 * this.m10 + this.m9 * (this.m6 * this.m3)) * n;
        final float n6 = n * (this.m12 * (this.m10 * this.m7) + (this.m15 * (this.m10 * -this.m4) + this.m11 * this.m4 * this.m14 + this.m15 * (this.m6 * this.m8) - this.m12 * (this.m6 * this.m11) - this.m8 * this.m7 * this.m14));
        final float n7 = n * (this.m14 * (this.m8 * this.m3) + (this.m15 * (this.m10 * this.m0) - this.m0 * this.m11 * this.m14 - this.m15 * (this.m2 * this.m8) + this.m2 * this.m11 * this.m12) - this.m12 * (this.m3 * this.m10));
        final float n8 = n * (this.m12 * (this.m6 * this.m3) + (this.m15 * (this.m4 * this.m2) + (this.m6 * -this.m0 * this.m15 + this.m7 * this.m0 * this.m14) - this.m2 * this.m7 * this.m12 - this.m14 * (this.m3 * this.m4)));
        final float n9 = (this.m0 * this.m6 * this.m11 - this.m10 * (this.m7 * this.m0) - this.m2 * this.m4 * this.m11 + this.m8 * (this.m2 * this.m7) + this.m3 * this.m4 * this.m10 - this.m6 * this.m3 * this.m8) * n;
        final float n10 = n * (this.m13 * (this.m7 * this.m8) + (this.m15 * (this.m9 * this.m4) - this.m13 * (this.m11 * this.m4) - this.m5 * this.m8 * this.m15 + this.m5 * this.m11 * this.m12) - this.m12 * (this.m9 * this.m7));
        final float n11 = n * (this.m9 * this.m3 * this.m12 + (this.m11 * this.m0 * this.m13 + this.m15 * (-this.m0 * this.m9) + this.m1 * this.m8 * this.m15 - this.m1 * this.m11 * this.m12 - this.m3 * this.m8 * this.m13));
        final float n12 = (this.m13 * (this.m4 * this.m3) + (this.m12 * (this.m1 * this.m7) + (this.m15 * (this.m5 * this.m0) - this.m7 * this.m0 * this.m13 - this.m15 * (this.m4 * this.m1))) - this.m3 * this.m5 * this.m12) * n;
        final float n13 = n * (this.m7 * this.m0 * this.m9 + this.m5 * -this.m0 * this.m11 + this.m1 * this.m4 * this.m11 - this.m8 * (this.m1 * this.m7) - this.m3 * this.m4 * this.m9 + this.m8 * (this.m3 * this.m5));
        final float n14 = n * (this.m8 * this.m5 * this.m14 + (this.m14 * (-this.m4 * this.m9) + this.m13 * (this.m4 * this.m10)) - this.m10 * this.m5 * this.m12 - this.m13 * (this.m8 * this.m6) + this.m6 * this.m9 * this.m12);
        final float n15 = n * (this.m8 * this.m2 * this.m13 + (this.m14 * (this.m9 * this.m0) - this.m0 * this.m10 * this.m13 - this.m8 * this.m1 * this.m14 + this.m1 * this.m10 * this.m12) - this.m9 * this.m2 * this.m12);
        final float n16 = n * (this.m4 * this.m1 * this.m14 + (this.m14 * (-this.m0 * this.m5) + this.m0 * this.m6 * this.m13) - this.m1 * this.m6 * this.m12 - this.m2 * this.m4 * this.m13 + this.m12 * (this.m5 * this.m2));
        final float n17 = (this.m4 * this.m2 * this.m9 + (this.m5 * this.m0 * this.m10 - this.m9 * (this.m6 * this.m0) - this.m4 * this.m1 * this.m10 + this.m1 * this.m6 * this.m8) - this.m8 * (this.m5 * this.m2)) * n;
        // Writes start only after all sixteen cofactors exist, since each of them reads most of
        // the old entries.
        this.m0 = n2;
        this.m1 = n3;
        this.m2 = n4;
        this.m3 = n5;
        this.m4 = n6;
        this.m5 = n7;
        this.m6 = n8;
        this.m7 = n9;
        this.m8 = n10;
        this.m9 = n11;
        this.m10 = n12;
        this.m11 = n13;
        this.m12 = n14;
        this.m13 = n15;
        this.m14 = n16;
        this.m15 = n17;
    }

    /**
     * Same inverse as invert2, with any RuntimeException wrapped as ud.ar(); the int is not read.
     */
    public void invertInPlace(int tempUnused) {
        try {
            final float n = 1.0F / determinant(946653584);
            final float n2 = (this.m5 * this.m10 * this.m15 - this.m14 * (this.m5 * this.m11) - this.m6 * this.m9 * this.m15 + this.m11 * this.m6 * this.m13 + this.m7 * this.m9 * this.m14 - this.m7 * this.m10 * this.m13) * n;
            final float n3 = (this.m15 * (this.m2 * this.m9) + (this.m14 * (this.m11 * this.m1) + -this.m1 * this.m10 * this.m15) - this.m13 * (this.m11 * this.m2) - this.m14 * (this.m3 * this.m9) + this.m10 * this.m3 * this.m13) * n;
            final float n4 = n * (this.m15 * (this.m6 * this.m1) - this.m7 * this.m1 * this.m14 - this.m15 * (this.m5 * this.m2) + this.m2 * this.m7 * this.m13 + this.m3 * this.m5 * this.m14 - this.m13 * (this.m6 * this.m3));
            final float n5 = (this.m11 * (this.m2 * this.m5) + (this.m11 * (this.m6 * -this.m1) + this.m10 * (this.m1 * this.m7)) - this.m9 * (this.m2 * this.m7) - this.m5 * this.m3 * this.m10 + this.m9 * (this.m6 * this.m3)) * n;
            final float n6 = n * (this.m12 * (this.m10 * this.m7) + (this.m15 * (this.m10 * -this.m4) + this.m11 * this.m4 * this.m14 + this.m15 * (this.m6 * this.m8) - this.m12 * (this.m6 * this.m11) - this.m8 * this.m7 * this.m14));
            final float n7 = n * (this.m14 * (this.m8 * this.m3) + (this.m15 * (this.m10 * this.m0) - this.m0 * this.m11 * this.m14 - this.m15 * (this.m2 * this.m8) + this.m2 * this.m11 * this.m12) - this.m12 * (this.m3 * this.m10));
            final float n8 = n * (this.m12 * (this.m6 * this.m3) + (this.m15 * (this.m4 * this.m2) + (this.m6 * -this.m0 * this.m15 + this.m7 * this.m0 * this.m14) - this.m2 * this.m7 * this.m12 - this.m14 * (this.m3 * this.m4)));
            final float n9 = (this.m0 * this.m6 * this.m11 - this.m10 * (this.m7 * this.m0) - this.m2 * this.m4 * this.m11 + this.m8 * (this.m2 * this.m7) + this.m3 * this.m4 * this.m10 - this.m6 * this.m3 * this.m8) * n;
            final float n10 = n * (this.m13 * (this.m7 * this.m8) + (this.m15 * (this.m9 * this.m4) - this.m13 * (this.m11 * this.m4) - this.m5 * this.m8 * this.m15 + this.m5 * this.m11 * this.m12) - this.m12 * (this.m9 * this.m7));
            final float n11 = n * (this.m9 * this.m3 * this.m12 + (this.m11 * this.m0 * this.m13 + this.m15 * (-this.m0 * this.m9) + this.m1 * this.m8 * this.m15 - this.m1 * this.m11 * this.m12 - this.m3 * this.m8 * this.m13));
            final float n12 = (this.m13 * (this.m4 * this.m3) + (this.m12 * (this.m1 * this.m7) + (this.m15 * (this.m5 * this.m0) - this.m7 * this.m0 * this.m13 - this.m15 * (this.m4 * this.m1))) - this.m3 * this.m5 * this.m12) * n;
            final float n13 = n * (this.m7 * this.m0 * this.m9 + this.m5 * -this.m0 * this.m11 + this.m1 * this.m4 * this.m11 - this.m8 * (this.m1 * this.m7) - this.m3 * this.m4 * this.m9 + this.m8 * (this.m3 * this.m5));
            final float n14 = n * (this.m8 * this.m5 * this.m14 + (this.m14 * (-this.m4 * this.m9) + this.m13 * (this.m4 * this.m10)) - this.m10 * this.m5 * this.m12 - this.m13 * (this.m8 * this.m6) + this.m6 * this.m9 * this.m12);
            final float n15 = n * (this.m8 * this.m2 * this.m13 + (this.m14 * (this.m9 * this.m0) - this.m0 * this.m10 * this.m13 - this.m8 * this.m1 * this.m14 + this.m1 * this.m10 * this.m12) - this.m9 * this.m2 * this.m12);
            final float n16 = n * (this.m4 * this.m1 * this.m14 + (this.m14 * (-this.m0 * this.m5) + this.m0 * this.m6 * this.m13) - this.m1 * this.m6 * this.m12 - this.m2 * this.m4 * this.m13 + this.m12 * (this.m5 * this.m2));
            final float n17 = (this.m4 * this.m2 * this.m9 + (this.m5 * this.m0 * this.m10 - this.m9 * (this.m6 * this.m0) - this.m4 * this.m1 * this.m10 + this.m1 * this.m6 * this.m8) - this.m8 * (this.m5 * this.m2)) * n;
            this.m0 = n2;
            this.m1 = n3;
            this.m2 = n4;
            this.m3 = n5;
            this.m4 = n6;
            this.m5 = n7;
            this.m6 = n8;
            this.m7 = n9;
            this.m8 = n10;
            this.m9 = n11;
            this.m10 = n12;
            this.m11 = n13;
            this.m12 = n14;
            this.m13 = n15;
            this.m14 = n16;
            this.m15 = n17;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ar(" + ')');
        }
    }

    /**
     * Forwards to invertInPlace.
     */
    public void invertInPlace2() {
        this.invertInPlace(902612838);
    }

    /**
     * this becomes o × this through multiplyInto.
     */
    public void multiplyInPlace(Mat4 o) {
        multiplyInto(this, o, 291573444);
    }

    /**
     * Same product as multiplyBy, with no wrapping.
     */
    public void multiplyInPlace2(final Mat4 o) {
        final float n = this.m2 * o.m8 + (o.m0 * this.m0 + o.m4 * this.m1) + o.m12 * this.m3;
        final float n2 = this.m3 * o.m13 + (this.m0 * o.m1 + this.m1 * o.m5 + this.m2 * o.m9);
        final float n3 = this.m2 * o.m10 + (this.m0 * o.m2 + o.m6 * this.m1) + o.m14 * this.m3;
        final float n4 = o.m11 * this.m2 + (this.m0 * o.m3 + o.m7 * this.m1) + o.m15 * this.m3;
        final float n5 = o.m4 * this.m5 + o.m0 * this.m4 + this.m6 * o.m8 + o.m12 * this.m7;
        final float n6 = this.m7 * o.m13 + (this.m6 * o.m9 + (o.m1 * this.m4 + o.m5 * this.m5));
        final float n7 = this.m7 * o.m14 + (this.m6 * o.m10 + (this.m4 * o.m2 + this.m5 * o.m6));
        final float n8 = o.m15 * this.m7 + (this.m5 * o.m7 + o.m3 * this.m4 + this.m6 * o.m11);
        final float n9 = o.m12 * this.m11 + (this.m8 * o.m0 + o.m4 * this.m9 + this.m10 * o.m8);
        final float n10 = this.m11 * o.m13 + (this.m10 * o.m9 + (this.m9 * o.m5 + o.m1 * this.m8));
        final float n11 = o.m14 * this.m11 + (this.m10 * o.m10 + (o.m2 * this.m8 + this.m9 * o.m6));
        final float n12 = o.m3 * this.m8 + this.m9 * o.m7 + this.m10 * o.m11 + o.m15 * this.m11;
        final float n13 = this.m12 * o.m0 + this.m13 * o.m4 + o.m8 * this.m14 + this.m15 * o.m12;
        final float n14 = o.m9 * this.m14 + (o.m1 * this.m12 + this.m13 * o.m5) + o.m13 * this.m15;
        final float n15 = this.m14 * o.m10 + (o.m6 * this.m13 + o.m2 * this.m12) + this.m15 * o.m14;
        final float n16 = this.m12 * o.m3 + this.m13 * o.m7 + this.m14 * o.m11 + o.m15 * this.m15;
        this.m0 = n;
        this.m1 = n2;
        this.m2 = n3;
        this.m3 = n4;
        this.m4 = n5;
        this.m5 = n6;
        this.m6 = n7;
        this.m7 = n8;
        this.m8 = n9;
        this.m9 = n10;
        this.m10 = n11;
        this.m11 = n12;
        this.m12 = n13;
        this.m13 = n14;
        this.m14 = n15;
        this.m15 = n16;
    }

    /**
     * Same product as multiplyBy, with no wrapping.
     */
    public void multiplyInPlace3(final Mat4 o) {
        final float n = this.m2 * o.m8 + (o.m0 * this.m0 + o.m4 * this.m1) + o.m12 * this.m3;
        final float n2 = this.m3 * o.m13 + (this.m0 * o.m1 + this.m1 * o.m5 + this.m2 * o.m9);
        final float n3 = this.m2 * o.m10 + (this.m0 * o.m2 + o.m6 * this.m1) + o.m14 * this.m3;
        final float n4 = o.m11 * this.m2 + (this.m0 * o.m3 + o.m7 * this.m1) + o.m15 * this.m3;
        final float n5 = o.m4 * this.m5 + o.m0 * this.m4 + this.m6 * o.m8 + o.m12 * this.m7;
        final float n6 = this.m7 * o.m13 + (this.m6 * o.m9 + (o.m1 * this.m4 + o.m5 * this.m5));
        final float n7 = this.m7 * o.m14 + (this.m6 * o.m10 + (this.m4 * o.m2 + this.m5 * o.m6));
        final float n8 = o.m15 * this.m7 + (this.m5 * o.m7 + o.m3 * this.m4 + this.m6 * o.m11);
        final float n9 = o.m12 * this.m11 + (this.m8 * o.m0 + o.m4 * this.m9 + this.m10 * o.m8);
        final float n10 = this.m11 * o.m13 + (this.m10 * o.m9 + (this.m9 * o.m5 + o.m1 * this.m8));
        final float n11 = o.m14 * this.m11 + (this.m10 * o.m10 + (o.m2 * this.m8 + this.m9 * o.m6));
        final float n12 = o.m3 * this.m8 + this.m9 * o.m7 + this.m10 * o.m11 + o.m15 * this.m11;
        final float n13 = this.m12 * o.m0 + this.m13 * o.m4 + o.m8 * this.m14 + this.m15 * o.m12;
        final float n14 = o.m9 * this.m14 + (o.m1 * this.m12 + this.m13 * o.m5) + o.m13 * this.m15;
        final float n15 = this.m14 * o.m10 + (o.m6 * this.m13 + o.m2 * this.m12) + this.m15 * o.m14;
        final float n16 = this.m12 * o.m3 + this.m13 * o.m7 + this.m14 * o.m11 + o.m15 * this.m15;
        this.m0 = n;
        this.m1 = n2;
        this.m2 = n3;
        this.m3 = n4;
        this.m4 = n5;
        this.m5 = n6;
        this.m6 = n7;
        this.m7 = n8;
        this.m8 = n9;
        this.m9 = n10;
        this.m10 = n11;
        this.m11 = n12;
        this.m12 = n13;
        this.m13 = n14;
        this.m14 = n15;
        this.m15 = n16;
    }

    /**
     * Reads from the Buffer through readFrom2; b chooses the format.
     */
    public void readFrom(final Buffer byteBuffer, final boolean b) {
        this.readFrom2(byteBuffer, b, (byte) -41);
    }

    /**
     * With b false it reads sixteen floats in field order m0..m15, that is, column by column. With
     * b true it reads six shorts, three angles and then a translation, builds a Transform3D and
     * copies it in through setFromTrs2, which also resets the bottom row to 0, 0, 0, 1. The byte
     * is not read.
     */
    void readFrom2(final Buffer byteBuffer, final boolean b, byte tempUnused) {
        if (b) {
            try {
                if (b) {
                    final Transform3D transform3D = new Transform3D();
                    // The masked first angle goes to rotateXChecked, then the second and third
                    // shorts become the Y and Z angles, so the order of these calls is the order
                    // in which the shorts appear in the stream.
                    transform3D.rotateXChecked((float) (0.0003834951969714103 * (float) (byteBuffer.readShort(1798499303) & 0x3fff)), -1085494967);
                    transform3D.rotateAroundY(JsonConfigLoader.angleToRadians(byteBuffer.readShort(1990447137), -948629526), 1361208399);
                    transform3D.rotateZChecked(JsonConfigLoader.angleToRadians(byteBuffer.readShort(22309751), 395107624), -1809934271);
                    transform3D.translateChecked(byteBuffer.readShort(512747169), byteBuffer.readShort(946304528), byteBuffer.readShort(-492663651), (byte) 182);
                    this.setFromTrs2(transform3D, 1956957910);
                } else {
                    for (int i = 0; i < 16; ++i) {
                        final int n2 = i;
                        this.values[n2] = Buffer.readFloatStatic(byteBuffer, -1754770224);
                    }
                }
            } catch (RuntimeException ex) {
                // Only the b-true branch is wrapped, with ud.ae(); the float reads below propagate
                // their exceptions unwrapped.
                throw FriendManager.wrapException(ex, "ud.ae(" + ')');
            }
        } else {
            // Sixteen readFloat calls in field order, the same order in which writeTo fills its
            // array.
            this.m0 = byteBuffer.readFloat();
            this.m1 = byteBuffer.readFloat();
            this.m2 = byteBuffer.readFloat();
            this.m3 = byteBuffer.readFloat();
            this.m4 = byteBuffer.readFloat();
            this.m5 = byteBuffer.readFloat();
            this.m6 = byteBuffer.readFloat();
            this.m7 = byteBuffer.readFloat();
            this.m8 = byteBuffer.readFloat();
            this.m9 = byteBuffer.readFloat();
            this.m10 = byteBuffer.readFloat();
            this.m11 = byteBuffer.readFloat();
            this.m12 = byteBuffer.readFloat();
            this.m13 = byteBuffer.readFloat();
            this.m14 = byteBuffer.readFloat();
            this.m15 = byteBuffer.readFloat();
        }
    }

    /**
     * Same result as readFrom2 for both values of b, with no wrapping in the short branch.
     */
    void readFrom3(final Buffer byteBuffer, final boolean b) {
        if (b) {
            final Transform3D transform3D = new Transform3D();
            transform3D.rotateXChecked((float) (0.0003834951969714103 * (float) (byteBuffer.readShort(377794359) & 0x3fff)), -1085494967);
            transform3D.rotateAroundY(JsonConfigLoader.angleToRadians(byteBuffer.readShort(239162352), -804517041), 1361208399);
            transform3D.rotateZChecked(JsonConfigLoader.angleToRadians(byteBuffer.readShort(1320514470), 52475827), -1809934271);
            transform3D.translateChecked(byteBuffer.readShort(1237370086), byteBuffer.readShort(-598913516), byteBuffer.readShort(2137445365), (byte) 244);
            this.setFromTrs2(transform3D, 1866480599);
        } else {
            this.readFrom2(byteBuffer, false, (byte) -41);
        }
    }

    /**
     * Passes the one int value that release accepts, so a release with room left does not throw.
     */
    public void releaseSelf() {
        this.release(1334220819);
    }

    /**
     * Scale-only matrix: diagonal n, n2, n3 and 1 with every other entry zero, built through
     * setDiagonalScale.
     */
    public void setDiagonal3(final float n, final float n2, final float n3) {
        this.setDiagonalScale(n, n2, n3, (byte) -39);
    }

    /**
     * Resets to identity first, which clears the translation and off-diagonal entries, then sets
     * the three scale factors; m15 stays 1.
     */
    public void setDiagonal4(final float m0, final float m5, final float m10) {
        this.setIdentity((byte) 19);
        this.m0 = m0;
        this.m5 = m5;
        this.m10 = m10;
    }

    /**
     * Same as setDiagonal4.
     */
    public void setDiagonal5(final float m0, final float m5, final float m10) {
        this.setIdentity((byte) 118);
        this.m0 = m0;
        this.m5 = m5;
        this.m10 = m10;
    }

    /**
     * Writes all sixteen fields directly. Unlike setDiagonalScale, m15 comes from the caller:
     * setDiagonalFull(2, 2, 2, 1) equals setScale(2), while a last value of 0 leaves projectPoint
     * dividing by zero. The byte is not read.
     */
    public void setDiagonalFull(final float m0, final float m5, final float m10, final float m15, byte tempUnused) {
        try {
            this.m0 = m0;
            this.m1 = 0.0f;
            this.m2 = 0.0f;
            this.m3 = 0.0f;
            this.m4 = 0.0f;
            this.m5 = m5;
            this.m6 = 0.0f;
            this.m7 = 0.0f;
            this.m8 = 0.0f;
            this.m9 = 0.0f;
            this.m10 = m10;
            this.m11 = 0.0f;
            this.m12 = 0.0f;
            this.m13 = 0.0f;
            this.m14 = 0.0f;
            this.m15 = m15;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ad(" + ')');
        }
    }

    /**
     * Same as setDiagonalFull, without the wrapping.
     */
    public void setDiagonalFull2(final float m0, final float m5, final float m10, final float m15) {
        this.m0 = m0;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = m5;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = m10;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = m15;
    }

    /**
     * Same as setDiagonalFull, without the wrapping.
     */
    public void setDiagonalFull3(final float m0, final float m5, final float m10, final float m15) {
        this.m0 = m0;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = m5;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = m10;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = m15;
    }

    /**
     * Forwards to setDiagonalFull.
     */
    public void setDiagonalFull4(final float n, final float n2, final float n3, final float n4) {
        this.setDiagonalFull(n, n2, n3, n4, (byte) -79);
    }

    /**
     * Identity first, then the three diagonal values; the byte is not read.
     */
    public void setDiagonalScale(final float m0, final float m5, final float m10, byte tempUnused) {
        try {
            this.setIdentity((byte) 19);
            this.m0 = m0;
            this.m5 = m5;
            this.m10 = m10;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ao(" + ')');
        }
    }

    /**
     * Same quaternion-and-translation build as setFromTransformStatic, applied to this.
     */
    public void setFromTransform2(final PooledTransform pose) {
        final float n = pose.position.w * pose.position.w;
        final float n2 = pose.position.w * pose.position.x;
        final float n3 = pose.position.y * pose.position.w;
        final float n4 = pose.position.w * pose.position.z;
        final float n5 = pose.position.x * pose.position.x;
        final float n6 = pose.position.x * pose.position.y;
        final float n7 = pose.position.z * pose.position.x;
        final float n8 = pose.position.y * pose.position.y;
        final float n9 = pose.position.y * pose.position.z;
        final float n10 = pose.position.z * pose.position.z;
        this.m0 = n5 + n - n10 - n8;
        this.m1 = n4 + (n6 + (n4 + n6));
        this.m2 = n7 + (n7 - n3 - n3);
        this.m4 = n6 + (n6 - n4 - n4);
        this.m5 = n + n8 - n5 - n10;
        this.m6 = n2 + n9 + n9 + n2;
        this.m8 = n3 + n7 + n7 + n3;
        this.m9 = n9 + (n9 - n2 - n2);
        this.m10 = n10 + n - n8 - n5;
        final float[] values = this.values;
        final float[] values2 = this.values;
        this.m11 = 0.0f;
        this.m7 = 0.0f;
        this.m3 = 0.0f;
        this.m12 = pose.rotation.x;
        this.m13 = pose.rotation.y;
        this.m14 = pose.rotation.z;
        this.m15 = 1.0f;
    }

    /**
     * Forwards to setFromTransformScaled.
     */
    public void setFromTransform(final PooledTransform pose) {
        this.setFromTransformScaled(pose, -942895993);
    }

    /**
     * Same entries as setFromTransformStatic with the products regrouped; the int is not read. For
     * the quaternion (0, 0, 0, 1) and translation (1, 2, 3) it gives the identity with m12..m14 =
     * 1, 2, 3.
     */
    public void setFromTransformScaled(final PooledTransform pose, int tempUnused) {
        final float n = pose.position.w * pose.position.w;
        final float n2 = pose.position.w * pose.position.x;
        final float n3 = pose.position.y * pose.position.w;
        final float n4 = pose.position.z * pose.position.w;
        final float n5 = pose.position.x * pose.position.x;
        final float n6 = pose.position.y * pose.position.x;
        final float n7 = pose.position.z * pose.position.x;
        final float n8 = pose.position.y * pose.position.y;
        final float n9 = pose.position.z * pose.position.y;
        final float n10 = pose.position.z * pose.position.z;
        this.m0 = n + n5 - n10 - n8;
        this.m1 = n4 + n6 + n4 + n6;
        this.m2 = n7 - n3 - n3 + n7;
        this.m4 = n6 - n4 - n4 + n6;
        this.m5 = n + n8 - n5 - n10;
        this.m6 = n9 + n9 + n2 + n2;
        this.m8 = n7 + n7 + n3 + n3;
        this.m9 = n9 - n2 - n2 + n9;
        this.m10 = n + n10 - n8 - n5;
        this.m11 = 0.0f;
        this.m7 = 0.0f;
        this.m3 = 0.0f;
        this.m12 = pose.rotation.x;
        this.m13 = pose.rotation.y;
        this.m14 = pose.rotation.z;
        this.m15 = 1.0f;
    }

    /**
     * Copies a Transform3D into the column layout: its row r, column c entry lands in field c·4 +
     * r, so m01 goes to m4 and the translation m03, m13, m23 goes to m12..m14.
     */
    public void setFromTrs(Transform3D transform3D) {
        this.m0 = transform3D.m00;
        this.m1 = transform3D.m10;
        this.m2 = transform3D.m20;
        this.m3 = 0.0f;
        this.m4 = transform3D.m01;
        this.m5 = transform3D.m11;
        this.m6 = transform3D.m21;
        this.m7 = 0.0f;
        this.m8 = transform3D.m02;
        this.m9 = transform3D.m12;
        this.m10 = transform3D.m22;
        this.m11 = 0.0f;
        this.m12 = transform3D.m03;
        this.m13 = transform3D.m13;
        this.m14 = transform3D.m23;
        this.m15 = 1.0f;
    }

    /**
     * Same copy as setFromTrs, wrapped with ud.az(); the int is not read.
     */
    public void setFromTrs2(Transform3D transform3D, int tempUnused) {
        try {
            this.m0 = transform3D.m00;
            this.m1 = transform3D.m10;
            this.m2 = transform3D.m20;
            this.m3 = 0.0f;
            this.m4 = transform3D.m01;
            this.m5 = transform3D.m11;
            this.m6 = transform3D.m21;
            this.m7 = 0.0f;
            this.m8 = transform3D.m02;
            this.m9 = transform3D.m12;
            this.m10 = transform3D.m22;
            this.m11 = 0.0f;
            this.m12 = transform3D.m03;
            this.m13 = transform3D.m13;
            this.m14 = transform3D.m23;
            this.m15 = 1.0f;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.az(" + ')');
        }
    }

    /**
     * Forwards to setFromTrs2.
     */
    public void setFromTrs3(Transform3D transform3D) {
        this.setFromTrs2(transform3D, 1956957910);
    }

    /**
     * Same copy as setFromTrs.
     */
    public void setFromTrs4(Transform3D transform3D) {
        this.m0 = transform3D.m00;
        this.m1 = transform3D.m10;
        this.m2 = transform3D.m20;
        this.m3 = 0.0f;
        this.m4 = transform3D.m01;
        this.m5 = transform3D.m11;
        this.m6 = transform3D.m21;
        this.m7 = 0.0f;
        this.m8 = transform3D.m02;
        this.m9 = transform3D.m12;
        this.m10 = transform3D.m22;
        this.m11 = 0.0f;
        this.m12 = transform3D.m03;
        this.m13 = transform3D.m13;
        this.m14 = transform3D.m23;
        this.m15 = 1.0f;
    }

    /**
     * Writes the identity into all sixteen fields; the byte is not read.
     */
    public void setIdentity(byte tempUnused) {
        try {
            this.m0 = 1.0f;
            this.m1 = 0.0f;
            this.m2 = 0.0f;
            this.m3 = 0.0f;
            this.m4 = 0.0f;
            this.m5 = 1.0f;
            this.m6 = 0.0f;
            this.m7 = 0.0f;
            this.m8 = 0.0f;
            this.m9 = 0.0f;
            this.m10 = 1.0f;
            this.m11 = 0.0f;
            this.m12 = 0.0f;
            this.m13 = 0.0f;
            this.m14 = 0.0f;
            this.m15 = 1.0f;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ax(" + ')');
        }
    }

    /**
     * Same identity as setIdentity, without the wrapping.
     */
    public void setIdentity2() {
        this.m0 = 1.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 1.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 1.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 1.0f;
    }

    /**
     * Same identity as setIdentity, without the wrapping.
     */
    public void setIdentity3() {
        this.m0 = 1.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 1.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 1.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 1.0f;
    }

    /**
     * Forwards to setIdentity.
     */
    public void setIdentity4() {
        this.setIdentity((byte) 49);
    }

    /**
     * Forwards to setRotationQuat.
     */
    public void setRotation(final Quaternion frame) {
        this.setRotationQuat(frame, (byte) 22);
    }

    /**
     * Writes only the rotation block m0..m2, m4..m6, m8..m10 from frame; m3, m7, m11 and m12..m15
     * keep their values, so a translation set earlier survives. An unnormalized frame scales the
     * block by its squared length, as in setFromTransformStatic.
     */
    public void setRotation2(final Quaternion frame) {
        final float n = frame.w * frame.w;
        final float n2 = frame.w * frame.x;
        final float n3 = frame.w * frame.y;
        final float n4 = frame.w * frame.z;
        final float n5 = frame.x * frame.x;
        final float n6 = frame.y * frame.x;
        final float n7 = frame.x * frame.z;
        final float n8 = frame.y * frame.y;
        final float n9 = frame.y * frame.z;
        final float n10 = frame.z * frame.z;
        this.m0 = n + n5 - n10 - n8;
        this.m1 = n4 + (n6 + n4 + n6);
        this.m2 = n7 + (n7 - n3 - n3);
        this.m4 = n6 + (n6 - n4 - n4);
        this.m5 = n8 + n - n5 - n10;
        this.m6 = n9 + (n2 + n9) + n2;
        this.m8 = n3 + n7 + n7 + n3;
        this.m9 = n9 - n2 - n2 + n9;
        this.m10 = n10 + n - n8 - n5;
    }

    /**
     * Same as setRotation2.
     */
    public void setRotation3(final Quaternion frame) {
        final float n = frame.w * frame.w;
        final float n2 = frame.w * frame.x;
        final float n3 = frame.w * frame.y;
        final float n4 = frame.w * frame.z;
        final float n5 = frame.x * frame.x;
        final float n6 = frame.y * frame.x;
        final float n7 = frame.x * frame.z;
        final float n8 = frame.y * frame.y;
        final float n9 = frame.y * frame.z;
        final float n10 = frame.z * frame.z;
        this.m0 = n + n5 - n10 - n8;
        this.m1 = n4 + (n6 + n4 + n6);
        this.m2 = n7 + (n7 - n3 - n3);
        this.m4 = n6 + (n6 - n4 - n4);
        this.m5 = n8 + n - n5 - n10;
        this.m6 = n9 + (n2 + n9) + n2;
        this.m8 = n3 + n7 + n7 + n3;
        this.m9 = n9 - n2 - n2 + n9;
        this.m10 = n10 + n - n8 - n5;
    }

    /**
     * Same block as setRotation2, wrapped with ud.ac(); the byte is not read.
     */
    public void setRotationQuat(Quaternion frame, byte tempUnused) {
        try {
            float n = frame.w * frame.w;
            float n2 = frame.w * frame.x;
            float n3 = frame.w * frame.y;
            float n4 = frame.w * frame.z;
            float n5 = frame.x * frame.x;
            float n6 = frame.y * frame.x;
            float n7 = frame.x * frame.z;
            float n8 = frame.y * frame.y;
            float n9 = frame.y * frame.z;
            float n10 = frame.z * frame.z;
            this.m0 = n + n5 - n10 - n8;
            this.m1 = n4 + (n6 + n4 + n6);
            this.m2 = n7 + (n7 - n3 - n3);
            this.m4 = n6 + (n6 - n4 - n4);
            this.m5 = n8 + n - n5 - n10;
            this.m6 = n9 + (n2 + n9) + n2;
            this.m8 = n3 + n7 + n7 + n3;
            this.m9 = n9 - n2 - n2 + n9;
            this.m10 = n10 + n - n8 - n5;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ac(" + ')');
        }
    }

    /**
     * Uniform scale: identity with n on the first three diagonal entries. setScale(0) sends every
     * point to the origin with w still 1.
     */
    public void setScale(final float n) {
        this.setDiagonalScale(n, n, n, (byte) 48);
    }

    /**
     * Same as setScale, wrapped with ud.aq(); the byte is not read.
     */
    public void setScale2(final float n, byte tempUnused) {
        try {
            this.setDiagonalScale(n, n, n, (byte) -39);
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.aq(" + ')');
        }
    }

    /**
     * Same as setScale.
     */
    public void setScale3(final float n) {
        this.setDiagonalScale(n, n, n, (byte) -104);
    }

    /**
     * Zeroes all sixteen entries, m15 included, so the result is not an affine transform:
     * transformPoint gives (0, 0, 0, 0) and projectPoint divides by zero. The short is not read.
     */
    public void setZero(short tempUnused) {
        try {
            this.m0 = 0.0f;
            this.m1 = 0.0f;
            this.m2 = 0.0f;
            this.m3 = 0.0f;
            this.m4 = 0.0f;
            this.m5 = 0.0f;
            this.m6 = 0.0f;
            this.m7 = 0.0f;
            this.m8 = 0.0f;
            this.m9 = 0.0f;
            this.m10 = 0.0f;
            this.m11 = 0.0f;
            this.m12 = 0.0f;
            this.m13 = 0.0f;
            this.m14 = 0.0f;
            this.m15 = 0.0f;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ap(" + ')');
        }
    }

    /**
     * Same zeroing as setZero, without the wrapping.
     */
    public void setZero2() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Same zeroing as setZero.
     */
    public void setZero3() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Same zeroing as setZero.
     */
    public void setZero4() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Forwards to setZero.
     */
    public void clear() {
        this.setZero((short) 353);
    }

    /**
     * Row 0 of the affine transform, m0·x + m4·y + m8·z + m12, with no w divide; it equals entry 0
     * of transformPoint. A translation by (5, 0, 0) maps x = 1 to 6.
     */
    public float transformX(final float n, final float n2, final float n3) {
        return this.m12 + (this.m4 * n2 + n * this.m0 + this.m8 * n3);
    }

    /**
     * Same as transformX.
     */
    public float transformX2(float n, float n2, float n3) {
        return m12 + (m4 * n2 + n * m0 + m8 * n3);
    }

    /**
     * Same as transformX.
     */
    public float transformX3(float n, float n2, float n3) {
        return m12 + (m4 * n2 + n * m0 + m8 * n3);
    }

    /**
     * Same as transformX, wrapped with ud.ay(); the byte is not read.
     */
    public float transformXChecked(final float n, final float n2, final float n3, final byte b) {
        try {
            return this.m12 + (this.m4 * n2 + n * this.m0 + this.m8 * n3);
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ay(" + ')');
        }
    }

    /**
     * Row 1 of the affine transform, m1·x + m5·y + m9·z + m13.
     */
    public float transformY(final float n, final float n2, final float n3) {
        return this.m13 + (this.m9 * n3 + (n2 * this.m5 + n * this.m1));
    }

    public float transformY2(float n, float n2, float n3) {
        return m13 + (m9 * n3 + (n2 * m5 + n * m1));
    }

    /**
     * Forwards to transformYStatic.
     */
    public float transformYOf(final float n, final float n2, final float n3) {
        return transformYStatic(this, n, n2, n3, (byte) -87);
    }

    /**
     * Forwards to transformZ4.
     */
    public float transformZ(final float n, final float n2, final float n3) {
        return this.transformZ4(n, n2, n3, (byte) -81);
    }

    /**
     * Forwards to transformZ4.
     */
    public float transformZ2(float n, float n2, float n3) {
        return this.transformZ4(n, n2, n3, (byte) -34);
    }

    /**
     * Row 2 of the affine transform, m2·x + m6·y + m10·z + m14.
     */
    public float transformZ3(final float n, final float n2, final float n3) {
        return this.m14 + (this.m10 * n3 + (n2 * this.m6 + this.m2 * n));
    }

    /**
     * Same as transformZ3, wrapped with ud.ah(); the byte is not read.
     */
    public float transformZ4(float n, float n2, float n3, byte tempUnused) {
        try {
            return this.m14 + (this.m10 * n3 + (n2 * this.m6 + this.m2 * n));
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ah(" + ')');
        }
    }

    /**
     * Same as transformZ3.
     */
    public float transformZ5(float n, float n2, float n3) {
        return m14 + (m10 * n3 + (n2 * m6 + m2 * n));
    }

    public float transformZ6(final float n, final float n2, float n3, final byte b) {
        try {
            // Same tag as transformYStatic, whose null check calls this copy: the y row.
            return this.m13 + (this.m9 * n3 + (n2 * this.m5 + n * this.m1));
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.at(" + ')');
        }
    }

    /**
     * Prints the sixteen entries as four tab-separated lines of four. Line i holds writeTo entries
     * 4i..4i+3, which in the column layout is column i, so the text shows the transpose and the
     * translation appears on the last line: the identity moved by (1, 2, 3) prints 1.0, 2.0, 3.0
     * and 1.0 on its fourth line.
     */
    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        this.toEulerXyzChecked(-2096804682);
        toEulerStatic(this, (byte) 1);
        final float[] values = new float[16];
        this.writeTo(values);
        // i selects the printed line and j the entry within it; a tab goes before every entry
        // except the first of a line, and each line ends with a newline.
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                if (j > 0) {
                    sb.append("\t");
                }
                final float n = values[i * 4 + j];
                float n2 = n;

                // sqrt(n·n) is |n| for ordinary values, so entries closer to zero than about 1e-4
                // print as 0.0: -0.00003 prints as 0.0 rather than -3.0E-5, while NaN fails the
                // test and prints as NaN.
                if (Math.sqrt(n * n) < 9.9999997473787516E-5) {
                    n2 = 0.0f;
                }
                sb.append(n2);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Same text as toDebugString.
     */
    public String toDebugString2() {
        final StringBuilder sb = new StringBuilder();
        this.toEulerXyzChecked(-2126579879);
        toEulerStatic(this, (byte) 1);
        final float[] values = new float[16];
        this.writeTo(values);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                if (j > 0) {
                    sb.append("\t");
                }
                final float n = values[i * 4 + j];
                float n2 = n;

                if (Math.sqrt(n * n) < 9.9999997473787516E-5) {
                    n2 = 0.0f;
                }
                sb.append(n2);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Same angles as toEulerChecked with b = 1, with no exception path of its own.
     */
    float[] toEulerXyz() {
        final float[] array = new float[3];
        // A NaN m2 fails both tests and takes the fallback branch.
        if (this.m2 < 0.999 && this.m2 > -0.999) {
            array[1] = (float) -Math.asin(this.m2);
            final double cos = Math.cos(array[1]);
            array[0] = (float) Math.atan2(this.m6 / cos, this.m10 / cos);
            array[2] = (float) Math.atan2(this.m1 / cos, this.m0 / cos);
        } else {
            array[0] = 0.0f;
            array[1] = (float) Math.atan2(this.m2, 0.0);
            array[2] = (float) Math.atan2(-this.m9, this.m5);
        }
        return array;
    }

    /**
     * Same as toEulerXyz.
     */
    float[] toEulerXyz2() {
        final float[] array = new float[3];
        if (this.m2 < 0.999 && this.m2 > -0.999) {
            array[1] = (float) -Math.asin(this.m2);
            final double cos = Math.cos(array[1]);
            array[0] = (float) Math.atan2(this.m6 / cos, this.m10 / cos);
            array[2] = (float) Math.atan2(this.m1 / cos, this.m0 / cos);
        } else {
            array[0] = 0.0f;
            array[1] = (float) Math.atan2(this.m2, 0.0);
            array[2] = (float) Math.atan2(-this.m9, this.m5);
        }
        return array;
    }

    /**
     * Same as toEulerXyz.
     */
    float[] toEulerXyz3() {
        final float[] array = new float[3];
        if (this.m2 < 0.999 && this.m2 > -0.999) {
            array[1] = (float) -Math.asin(this.m2);
            final double cos = Math.cos(array[1]);
            array[0] = (float) Math.atan2(this.m6 / cos, this.m10 / cos);
            array[2] = (float) Math.atan2(this.m1 / cos, this.m0 / cos);
        } else {
            array[0] = 0.0f;
            array[1] = (float) Math.atan2(this.m2, 0.0);
            array[2] = (float) Math.atan2(-this.m9, this.m5);
        }
        return array;
    }

    /**
     * b must be 1 whenever m2 < 0.999; toDebugString passes 1 through toEulerStatic. The
     * IllegalStateException from any other b is wrapped as ud.aa(), like any other failure here.
     */
    float[] toEulerChecked(final byte b) {
        try {
            final float[] array = new float[3];
            if (this.m2 < 0.999) {
                if (b != 1) {
                    throw new IllegalStateException();
                }
                if (this.m2 > -0.999) {
                    array[1] = (float) -Math.asin(this.m2);
                    final double cos = Math.cos(array[1]);
                    array[0] = (float) Math.atan2(this.m6 / cos, this.m10 / cos);
                    array[2] = (float) Math.atan2(this.m1 / cos, this.m0 / cos);
                    return array;
                }
            }
            array[0] = 0.0f;
            array[1] = (float) Math.atan2(this.m2, 0.0);
            array[2] = (float) Math.atan2(-this.m9, this.m5);
            return array;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.aa(" + ')');
        }
    }

    /**
     * Returns {-asin(m6), atan2(m2, m10), atan2(m4, m5)} while the cosine of the first angle
     * exceeds 0.005, that is, while |m6| is below about 0.9999875. In the fallback the second
     * angle comes from m1 and m0, with a sign set by m6, and the third is 0.
     */
    public float[] toEulerXyzChecked(final int n) {
        try {
            final float[] array = new float[3];
            // An m6 outside [-1, 1] makes asin return NaN; the cosine test is then false, so such
            // input takes the fallback.
            array[0] = (float) -Math.asin(this.m6);
            if (Math.abs(Math.cos(array[0])) > 0.005) {
                array[1] = (float) Math.atan2(this.m2, this.m10);
                array[2] = (float) Math.atan2(this.m4, this.m5);
            } else {
                if (this.m6 < 0.0f) {
                    // Reached only in the fallback with negative m6: an n at or above -2088184237
                    // throws IllegalStateException, while toDebugString and toDebugString2 pass
                    // values below it.
                    if (n >= -2088184237) {
                        throw new IllegalStateException();
                    }
                    array[1] = (float) Math.atan2(this.m1, this.m0);
                } else {
                    // For m6 at or above about 0.9999875 the first angle is near -π/2, and the
                    // second becomes -atan2(m1, m0).
                    array[1] = (float) (-Math.atan2(this.m1, this.m0));
                }
                array[2] = 0.0f;
            }
            return array;
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.as(" + ')');
        }
    }

    /**
     * Same angles as toEulerXyzChecked, without the n check or the wrapping.
     */
    public float[] toEulerZyx() {
        final float[] array = new float[3];
        array[0] = (float) -Math.asin(this.m6);
        if (Math.abs(Math.cos(array[0])) > 0.005) {
            array[1] = (float) Math.atan2(this.m2, this.m10);
            array[2] = (float) Math.atan2(this.m4, this.m5);
        } else {
            if (this.m6 < 0.0f) {
                array[1] = (float) Math.atan2(this.m1, this.m0);
            } else {
                array[1] = (float) (-Math.atan2(this.m1, this.m0));
            }
            array[2] = 0.0f;
        }
        return array;
    }

    /**
     * Same as toEulerZyx.
     */
    public float[] toEulerZyx2() {
        final float[] array = new float[3];
        array[0] = (float) -Math.asin(this.m6);
        if (Math.abs(Math.cos(array[0])) > 0.005) {
            array[1] = (float) Math.atan2(this.m2, this.m10);
            array[2] = (float) Math.atan2(this.m4, this.m5);
        } else {
            if (this.m6 < 0.0f) {
                array[1] = (float) Math.atan2(this.m1, this.m0);
            } else {
                array[1] = (float) (-Math.atan2(this.m1, this.m0));
            }
            array[2] = 0.0f;
        }
        return array;
    }

    /**
     * Same as toEulerZyx.
     */
    public float[] toEulerZyx3() {
        final float[] array = new float[3];
        array[0] = (float) -Math.asin(this.m6);
        if (Math.abs(Math.cos(array[0])) > 0.005) {
            array[1] = (float) Math.atan2(this.m2, this.m10);
            array[2] = (float) Math.atan2(this.m4, this.m5);
        } else {
            if (this.m6 < 0.0f) {
                array[1] = (float) Math.atan2(this.m1, this.m0);
            } else {
                array[1] = (float) (-Math.atan2(this.m1, this.m0));
            }
            array[2] = 0.0f;
        }
        return array;
    }

    /**
     * Lists the fields in storage order m0..m15, so each consecutive group of four is a column;
     * the values array is not shown.
     */
    @Override
    public String toString() {
        return "Mat4{m0=" + this.m0 + ", m1=" + this.m1 + ", m2=" + this.m2 + ", m3=" + this.m3 + ", m4=" + this.m4 + ", m5=" + this.m5 + ", m6=" + this.m6 + ", m7=" + this.m7 + ", m8=" + this.m8 + ", m9=" + this.m9 + ", m10=" + this.m10 + ", m11=" + this.m11 + ", m12=" + this.m12 + ", m13=" + this.m13 + ", m14=" + this.m14 + ", m15=" + this.m15 + '}';
    }

    /**
     * Forwards with b = -56, so a four-entry array gets its w entry without the b == 6 throw.
     */
    public void transformPoint(final float n, final float n2, final float n3, final float[] array) {
        transformPointStatic(this, n, n2, n3, array, (byte) -56);
    }

    /**
     * Same as transformPointStatic2 on this: no b check and no wrapping.
     */
    public void transformPoint2(float n, float n2, float n3, float[] array) {
        array[0] = m12 + (n * m0 + m4 * n2 + n3 * m8);
        array[1] = m9 * n3 + (m1 * n + m5 * n2) + m13;
        array[2] = m14 + (m6 * n2 + n * m2 + m10 * n3);
        if (array.length > 3) {
            array[3] = n2 * m7 + n * m3 + n3 * m11 + m15;
        }
    }

    /**
     * Instance form of transformPointStatic, with the same b == 6 rule and the tag ud.au().
     */
    public void transformPoint3(final float n, final float n2, final float n3, final float[] array, final byte b) {
        try {
            array[0] = this.m12 + (n * this.m0 + this.m4 * n2 + n3 * this.m8);
            array[1] = this.m9 * n3 + (this.m1 * n + this.m5 * n2) + this.m13;
            array[2] = this.m14 + (this.m6 * n2 + n * this.m2 + this.m10 * n3);
            if (array.length > 3) {
                if (b == 6) {
                    throw new IllegalStateException();
                }
                array[3] = n2 * this.m7 + n * this.m3 + n3 * this.m11 + this.m15;
            }
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.au(" + ')');
        }
    }

    /**
     * Transforms (x, y, z, 1) and divides x, y and z by the resulting w before handing them to
     * Vector3.obtainFrom; n4 is not read. With the identity diagonal and m15 = 2, the point (4, 6,
     * 8) becomes (2, 3, 4).
     */
    public Vector3 projectPoint(final float n, final float n2, final float n3, final int n4) {
        try {
            // There is no check on w: a zero w gives 1/0 = infinity in float arithmetic, so the
            // components come out infinite or NaN and no exception is thrown.
            final float n5 = 1.0f / (this.m15 + (this.m7 * n2 + n * this.m3 + this.m11 * n3));
            return Vector3.obtainFrom((this.m12 + (this.m8 * n3 + (n2 * this.m4 + n * this.m0))) * n5, n5 * (this.m13 + (n3 * this.m9 + (this.m5 * n2 + n * this.m1))), (this.m14 + (this.m6 * n2 + n * this.m2 + this.m10 * n3)) * n5);
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.ai(" + ')');
        }
    }

    /**
     * Pushes this onto the stack under the pool lock when the live count is below capacity. Only
     * then is n checked: any value other than 1334220819 throws IllegalStateException, wrapped as
     * ud.af(). With the stack full, n is not looked at and nothing happens. After release the
     * caller must drop its reference, because the next acquire may hand the same object, reset, to
     * another caller.
     */
    public void release(final int n) {
        try {
            synchronized (Mat4.pool) {
                if (1349082983 * Mat4.poolCount < -1725679415 * Mat4.POOL_SIZE) {
                    if (n != 1334220819) {
                        throw new IllegalStateException();
                    }
                    // Raises the live count, then writes to the old count's slot, which becomes
                    // the top of the stack.
                    Mat4.pool[(Mat4.poolCount -= 663597993) * 1349082983 - 1] = this;
                }
            }
        } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "ud.af(" + ')');
        }
    }

    /**
     * Copies the sixteen fields only and leaves the values array as it was; copyFrom(this) changes
     * nothing.
     */
    public void copyFrom(final Mat4 mat4) {
        this.m0 = mat4.m0;
        this.m1 = mat4.m1;
        this.m2 = mat4.m2;
        this.m3 = mat4.m3;
        this.m4 = mat4.m4;
        this.m5 = mat4.m5;
        this.m6 = mat4.m6;
        this.m7 = mat4.m7;
        this.m8 = mat4.m8;
        this.m9 = mat4.m9;
        this.m10 = mat4.m10;
        this.m11 = mat4.m11;
        this.m12 = mat4.m12;
        this.m13 = mat4.m13;
        this.m14 = mat4.m14;
        this.m15 = mat4.m15;
    }

    /**
     * Forwards to copyFrom.
     */
    public void copyValuesFrom(final Mat4 mat4) {
        this.copyFrom(mat4);
    }

    /**
     * Writes the fields in storage order, so array[4·c + r] holds column c, row r. The array needs
     * at least 16 entries; a shorter one receives the entries that fit and then throws
     * ArrayIndexOutOfBoundsException.
     */
    public void writeTo(final float[] array) {
        array[0] = this.m0;
        array[1] = this.m1;
        array[2] = this.m2;
        array[3] = this.m3;
        array[4] = this.m4;
        array[5] = this.m5;
        array[6] = this.m6;
        array[7] = this.m7;
        array[8] = this.m8;
        array[9] = this.m9;
        array[10] = this.m10;
        array[11] = this.m11;
        array[12] = this.m12;
        array[13] = this.m13;
        array[14] = this.m14;
        array[15] = this.m15;
    }

    /** Swaps rows and columns in place. */
    public void transpose() {
        // Six swaps cover each off-diagonal pair, and the diagonal stays in place. Transposing a
        // translation by (5, 0, 0) moves the 5 from m12 to m3, so transformPoint then adds 5·x to
        // w instead of shifting x.
        float t = this.m1; this.m1 = this.m4; this.m4 = t;
        t = this.m2; this.m2 = this.m8; this.m8 = t;
        t = this.m3; this.m3 = this.m12; this.m12 = t;
        t = this.m6; this.m6 = this.m9; this.m9 = t;
        t = this.m7; this.m7 = this.m13; this.m13 = t;
        t = this.m11; this.m11 = this.m14; this.m14 = t;
    }
}
