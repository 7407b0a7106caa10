/*
 * Holds a 3x4 affine transform as twelve float fields, with rows m0x, m1x and m2x and with the
 * last column (m03, m13, m23) as the translation. Each rotation left-multiplies the current matrix
 * by a rotation about one axis, the translation column included, and each translation adds to that
 * column, so every call applies on top of what is already there and the order of calls changes the
 * result. Many methods are aliases or wrapped copies of the same arithmetic, and the wrapped ones
 * rethrow a RuntimeException through FriendManager.wrapException with a label. syncClientState is
 * separate: it reads two unsigned shorts from a buffer and hands them to the client's tint.
 */
package unnamed;

public class Transform3D {
    /**
     * Built by the constructor, so it holds the identity until some caller changes it; the field
     * is not final.
     */
    public static Transform3D IDENTITY;

    static {
        new Transform3D();
        IDENTITY = new Transform3D();
    }

    // Core Matrix Entries
    float m00, m01, m02, m03;
    float m10, m11, m12, m13;
    float m20, m21, m22, m23;

    /**
     * Every new instance starts as the identity, with zero translation.
     */
    public Transform3D() {
        setIdentity(-16711936);
    }

    /**
     * Rotate around the X axis by angle alpha.
     */
    public void rotateX(float alpha) {
        // Only rows 1 and 2 change, and each new entry mixes the old values of both rows in the
        // same column, so all of them are copied into locals before any write. With the identity
        // and alpha = pi/2, m11 becomes 0, m21 becomes 1, m12 becomes -1 and m22 becomes 0, so the
        // Y axis is sent to Z.
        float aX = (float) Math.cos(alpha);
        float bX = (float) Math.sin(alpha);

        // Temp locals for matrix multiplication consistency
        float row1_1 = m10, row1_2 = m11, row1_3 = m12, row1_4 = m13;
        float row2_1 = m20, row2_2 = m21, row2_3 = m22, row2_4 = m23;

        // Update Column 1
        m10 = aX * row1_1 - bX * row2_1;
        m20 = row2_1 * aX + row1_1 * bX;

        // Update Column 2
        m11 = row1_2 * aX - bX * row2_2;
        m21 = row1_2 * bX + aX * row2_2;

        // Update Column 3
        m12 = aX * row1_3 - row2_3 * bX;
        m22 = row1_3 * bX + row2_3 * aX;

        // Update Column 4 (Translation)
        m13 = aX * row1_4 - bX * row2_4;
        m23 = row1_4 * bX + row2_4 * aX;
    }

    /**
     * Rotate around the Y axis.
     */
    public void rotateY(float alpha) {
        // Rows 0 and 2 are mixed; each row-0 entry is written first from the still unchanged row-2
        // entry, and the row-2 entry then uses the saved old row-0 value, so only row 0 needs
        // locals.
        float aX = (float) Math.cos(alpha);
        float bX = (float) Math.sin(alpha);

        // Local shadows for safe overwriting
        float temp00 = m00, temp01 = m01, temp02 = m02, temp03 = m03;

        // With the identity and alpha = pi/2 this gives m00 = 0, m20 = -1, m02 = 1 and m22 = 0,
        // sending X to -Z.
        m00 = bX * m20 + aX * temp00;
        m20 = aX * m20 - bX * temp00;
        m01 = aX * temp01 + bX * m21;
        m21 = aX * m21 - bX * temp01;
        m02 = bX * m22 + aX * temp02;
        m22 = aX * m22 - bX * temp02;
        m03 = bX * m23 + aX * temp03;
        m23 = aX * m23 - bX * temp03;
    }

    /**
     * Translates by the vector values.
     */
    public void translateByVector(float dx, float dy, float dz) {
        // Only the translation column changes, so the shift comes after the rotations already in
        // the matrix, and any later rotation also rotates this offset.
        m03 += dx;
        m13 += dy;
        m23 += dz;
    }

    public void reset() {
        setIdentity(-16711936);
    }

    public void translateBy(float dx, float dy, float dz) {
        // translateChecked never reads the byte; it only fills the parameter.
        translateChecked(dx, dy, dz, (byte) -74);
    }

    public void translateByOffset(float dx, float dy, float dz) {
        translateByVector(dx, dy, dz);
    }

    void clearToIdentity() {
        resetToIdentity();
    }

    public void rotateYWrapper(float angle) {
        rotateAroundY(angle, 1361208399);
    }

    public void rotateXWrapper(float angle) {
        rotateXChecked(angle, -1085494967);
    }

    public void rotateXChecked(float alpha, int dummy) {
        try {
            float aX = (float) Math.cos(alpha);
            float bX = (float) Math.sin(alpha);
            float row1_1 = m10, row1_2 = m11, row1_3 = m12, row1_4 = m13;
            float row2_1 = m20, row2_2 = m21, row2_3 = m22, row2_4 = m23;

            m10 = aX * row1_1 - bX * row2_1;
            m20 = row2_1 * aX + row1_1 * bX;
            m11 = row1_2 * aX - bX * row2_2;
            m21 = row1_2 * bX + aX * row2_2;
            m12 = aX * row1_3 - row2_3 * bX;
            m22 = row1_3 * bX + row2_3 * aX;
            m13 = aX * row1_4 - bX * row2_4;
            m23 = row1_4 * bX + row2_4 * aX;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.af(").append(')').toString());
        }
    }

    void rotateZChecked(float angle, int dummy) {
        try {
            float aX = (float) Math.cos(angle);
            float bX = (float) Math.sin(angle);
            float temp00 = m00, temp01 = m01, temp02 = m02, temp03 = m03;

            // Rows 0 and 1 are mixed in the same row-0-first order as rotateY. With the identity
            // and angle pi/2, m00 becomes 0, m10 becomes 1, m01 becomes -1 and m11 becomes 0,
            // sending X to Y.
            m00 = temp00 * aX - bX * m10;
            m10 = bX * temp00 + m10 * aX;
            m01 = temp01 * aX - m11 * bX;
            m11 = bX * temp01 + m11 * aX;
            m02 = aX * temp02 - bX * m12;
            m12 = m12 * aX + temp02 * bX;
            m03 = temp03 * aX - bX * m13;
            m13 = aX * m13 + temp03 * bX;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.aa(").append(')').toString());
        }
    }

    /**
     * Same arithmetic as rotateY, rethrowing runtime failures through FriendManager.wrapException.
     */
    public void rotateAroundY(float alpha, int dummy) {
        try {
            float aX = (float) Math.cos(alpha);
            float bX = (float) Math.sin(alpha);
            float temp00 = m00, temp01 = m01, temp02 = m02, temp03 = m03;

            m00 = bX * m20 + temp00 * aX;
            m20 = aX * m20 - temp00 * bX;
            m01 = aX * temp01 + m21 * bX;
            m21 = aX * m21 - bX * temp01;
            m02 = bX * m22 + temp02 * aX;
            m22 = aX * m22 - bX * temp02;
            m03 = temp03 * aX + bX * m23;
            m23 = aX * m23 - bX * temp03;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.ae(").append(')').toString());
        }
    }

    public static void rotateXOf(Transform3D instance, float angle) {
        instance.rotateX(angle);
    }

    public static void rotateYOf(Transform3D instance, float angle) {
        instance.rotateY(angle);
    }

    public static void rotateZOf(Transform3D instance, float angle) {
        instance.rotateZStatic(angle);
    }

    public static void rotateXOfChecked(Transform3D instance, float angle) {
        instance.rotateX(angle);
    }

    public static void rotateXOfAlt(Transform3D instance, float angle) {
        instance.rotateX(angle);
    }

    @Override
    public String toString() {
        try {
            // The text comes from describe; a failure there is rethrown through the wrapper with
            // this method's label.
            return describe();
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.toString(").append(')').toString());
        }
    }

    void resetToIdentity() {
        // All twelve fields are written, so no earlier rotation or translation survives.
        m00 = m11 = m22 = 1.0F;
        m01 = m02 = m03 = m10 = m12 = m13 = m20 = m21 = m23 = 0.0F;
    }

    void setIdentity(int dummy) {
        try {
            resetToIdentity();
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.ag(").append(')').toString());
        }
    }

    /**
     * Rotate around the Z axis.
     */
    void rotateZStatic(float angle) {
        float aX = (float) Math.cos(angle);
        float bX = (float) Math.sin(angle);

        float temp00 = m00, temp01 = m01, temp02 = m02, temp03 = m03;

        // Same arithmetic as rotateZChecked without the wrapper; rotateZ goes through the wrapped
        // form, while rotateZOf and the three aliases below come here.
        m00 = temp00 * aX - bX * m10;
        m10 = bX * temp00 + m10 * aX;
        m01 = temp01 * aX - m11 * bX;
        m11 = bX * temp01 + m11 * aX;
        m02 = aX * temp02 - bX * m12;
        m12 = m12 * aX + bX * temp02;
        m03 = temp03 * aX - bX * m13;
        m13 = aX * m13 + bX * temp03;
    }

    void rotateAroundZInternal(float angle) {
        rotateZStatic(angle); // Alias
    }

    void rotateZTwo(float angle) {
        rotateZStatic(angle); // Alias
    }

    void rotateZAlt(float angle) {
        rotateZStatic(angle); // Alias
    }

    /**
     * Translate by XYZ.
     */
    public void translateChecked(float dx, float dy, float dz, byte tick) {
        try {
            m03 += dx;
            m13 += dy;
            m23 += dz;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.as(").append(')').toString());
        }
    }

    public void rotateZ(float alpha) {
        rotateZChecked(alpha, -1809934271);
    }

    public void rotateAroundYNoCheck(float alpha) {
        float aX = (float) Math.cos(alpha);
        float bX = (float) Math.sin(alpha);
        float temp00 = m00, temp01 = m01, temp02 = m02, temp03 = m03;

        // Matches rotateY term for term with the products reordered; float multiplication is
        // commutative, so the results are the same.
        m00 = temp00 * aX + bX * m20;
        m20 = aX * m20 - bX * temp00;
        m01 = aX * temp01 + bX * m21;
        m21 = aX * m21 - bX * temp01;
        m02 = bX * m22 + temp02 * aX;
        m22 = aX * m22 - bX * temp02;
        m03 = bX * m23 + temp03 * aX;
        m23 = aX * m23 - bX * temp03;
    }

    // =========================================================================
    //  Public String Methods
    // =========================================================================
    public String describe() {
        // Rows are separated by newlines and entries by commas, each float in Java's default text
        // form, so the identity prints 1.0,0.0,0.0,0.0 as its first line.
        return m00 + "," + m01 + "," + m02 + "," + m03 +
            "\n" +
            m10 + "," + m11 + "," + m12 + "," + m13 +
            "\n" +
            m20 + "," + m21 + "," + m22 + "," + m23;
    }

    public String describeAlt() {
        return describe();
    }

    static final void syncClientState(ByteBuffer buffer, int dummy) {
        // beginDecode runs before the try; the two reads must follow syncBitOffset, and endDecode
        // is reached only when every step before it returns normally.
        client.beginDecode(buffer);
        try {
            buffer.syncBitOffset((byte) 54);
            // The first short read goes into q and the second into r, and both calls below take
            // them as r then q, so the order of the reads decides which argument each value fills.
            int q = Buffer.readUnsignedShortStatic(buffer, 0);
            int r = Buffer.readUnsignedShortStatic(buffer, 0);

            client.tint.update(r, q, (byte) 61);
            PlayerTint.apply(client.tint, r, q, false, (byte) 90);
            client.endDecode(buffer);
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uk.df(").append(')').toString());
        }
    }
}
