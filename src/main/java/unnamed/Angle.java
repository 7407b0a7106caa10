/*
 * Holds one angle as an index into 16384-entry sine and cosine tables, stored in the encoded field
 * angle. Each setter masks its input with AngleMask.value and multiplies by 786489327, and each
 * getter multiplies by -307613937 before using the index. The static tables are shared by all
 * instances and are filled once at class load. Integer entries are 16.16 fixed point and float
 * entries are plain ratios. Most instance methods wrap any RuntimeException through
 * FriendManager.wrapException with a short tag, and sumCoverage adds the clampValue results for a
 * view and for a matching world entity.
 */
package unnamed;

import net.runelite.api.Perspective;

public class Angle {

    public static final float SCALE = 8.0f;
    static final int TABLE_LENGTH = 16384;
    // Stored in encoded form; multiply by -307613937 to get the table index.
    int angle = 0;
    static float[] SINE_F;
    public static int[] SINE;
    static final int TABLE_BITS = 14;
    static final float UNITS_PER_RADIAN = 2607.5945f;
    static float[] COSINE_F;
    static String label;
    /**
     * Set once at class load; when true, every range check guarded by it is skipped, so a bad
     * index then surfaces as an ArrayIndexOutOfBoundsException instead of an AssertionError.
     */
    private static final boolean assertionsDisabled;
    public static int[] COSINE;
    static final int STEP = 1;

    static {
        assertionsDisabled = !Angle.class.desiredAssertionStatus();
        SINE = new int[16384];
        COSINE = new int[16384];
        SINE_F = new float[16384];
        COSINE_F = new float[16384];
        int i = 65536;
        double step = 0.0003834951969714103;
        for (int index = 0; index < 16384; index++) {
            double angle = (double) index * step;
            // The integer tables hold values scaled by 65536 and truncated toward zero, so sin 0.5
            // would store 32768, while the float tables keep the unscaled value.
            SINE[index] = (int) ((double) 65536.0f * Math.sin(angle));
            COSINE[index] = (int) ((double) 65536.0f * Math.cos(angle));
            SINE_F[index] = (float) Math.sin(angle);
            COSINE_F[index] = (float) Math.cos(angle);
        }
        // The shared arrays end up as RuneLite's Perspective 14-bit tables, so every lookup in
        // this class reads those arrays.
        SINE = Perspective.SINE14;
        COSINE = Perspective.COSINE14;
        SINE_F = Perspective.SINEF14;
        COSINE_F = Perspective.COSINEF14;
    }

    public void advance(int step) {
        // Decodes the index, adds the step, masks the sum and re-encodes it. For example, index
        // 100 advanced by 5 stores 105, provided 105 passes the mask.
        angle = (angle * -307613937 + step & AngleMask.value(2080973088)) * 786489327;
    }

    public static float sinOf(Angle input) {
        int index = input.angle * -307613937;
        // The check runs only when assertions are enabled; the valid range is 0 to 16383.
        if (!assertionsDisabled && (index < 0 || index >= 16384)) {
            throw new AssertionError();
        }
        return SINE_F[index];
    }

    public static int toUnits(double tiles) {
        // Truncates toward zero after scaling by 2607.5945, so 1.0 gives 2607 and -1.0 gives
        // -2607.
        return (int) (tiles * (double) unitsPerRadian());
    }

    public static int tilesToLocal(int tiles) {
        // Multiplies in float and then truncates, so 3 gives 24.
        return (int) (8.0f * tiles);
    }

    public int getAngle(int extra) {
        try {
            return -307613937 * angle;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.av(" + ')');
        }
    }

    public int getSineValue() {
        return getSineInt(-101492307);
    }

    public float getScaledAngle(int extra) {
        try {
            int index = -307613937 * angle;
            // The result is the decoded index times the factor that Geometry.scale returns.
            return Geometry.scale(-1801985402) * index;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ak(" + ')');
        }
    }

    public void setAngle(int index, int extra) {
        try {
            angle = (angle * -307613937 + index & AngleMask.value(1715431967)) * 786489327;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ad(" + ')');
        }
    }

    public float sinFloat(byte b) {
        try {
            int index = angle * -307613937;
            // With assertions enabled, any nonzero b throws before the lookup, which is why
            // getSine passes 0.
            if (!assertionsDisabled) {
                if (b != 0) {
                    throw new IllegalStateException();
                }
                if (index < 0 || index >= 16384) {
                    if (b != 0) {
                        throw new IllegalStateException();
                    }
                    throw new AssertionError();
                }
            }
            return SINE_F[index];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.az(" + ')');
        }
    }

    public float cosFloat(int index) {
        try {
            int input = -307613937 * angle;
            // No range check here, so an index outside the table throws
            // ArrayIndexOutOfBoundsException, which is then wrapped.
            return COSINE_F[input];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.am(" + ')');
        }
    }

    public static int tableSize() {
        return 16384;
    }

    public Angle(int input) {
        // The input is masked before encoding, so it is stored as an in-range index.
        angle = (input & AngleMask.value(2083937576)) * 786489327;
    }

    public static int cosineIntAt(int index) {
        return COSINE[index];
    }

    public static int cosineIntLookup(int index) {
        return COSINE[index];
    }

    public static int tableLength() {
        return 16384;
    }

    public void clampAngle(int min, int max) {
        // Clamps the decoded index between the masked bounds. With min 100 and max 200, index 250
        // becomes 200 and index 50 becomes 100. If min exceeds max, Math.max makes min the result.
        angle = Math.max(min & AngleMask.value(1938827272), Math.min(max & AngleMask.value(1913825591), angle * -307613937)) * 786489327;
    }

    public float getSine() {
        return sinFloat((byte) 0);
    }

    public void setRaw(int index) {
        angle = (index & AngleMask.value(1848897652)) * 786489327;
    }

    public static int modulusA() {
        return 1664633191;
    }

    public static int modulusB() {
        return 1601825938;
    }

    public static int modulusC() {
        return -695046248;
    }

    public static int maxIndex() {
        return 16383;
    }

    static float radiansPerUnit1() {
        return 0.0003834952f;
    }

    static float radiansPerUnit2() {
        return 0.0003834952f;
    }

    static float radiansPerUnit3() {
        return 0.0003834952f;
    }

    static float radiansPerUnit4() {
        return 0.0003834952f;
    }

    public static int toTiles(Angle input, byte b) {
        if (input == null) {
            input.getMaskedValue(b);
        }
        try {
            // Divides the decoded index by 8 in float and truncates, so index 100 gives 12.
            return (int) ((float) (-307613937 * input.angle) / 8.0f);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ar(" + ')');
        }
    }

    public static float unitsPerRadian() {
        return 2607.5945f;
    }

    public static int toUnitsD(double tiles) {
        return (int) (tiles * (double) unitsPerRadian());
    }

    public int getIndexValue() {
        return getIntFrom(this, (byte) -123);
    }

    public static int cosineTable(int index) {
        return COSINE[index];
    }

    public static float unitsPerRadianB() {
        return 2607.5945f;
    }

    public int getScaled() {
        // Returns the cosine table entry for the current index, so the result is cosine in 16.16
        // form, not a scaled angle.
        return cosineTable(-307613937 * angle);
    }

    public void setMasked(int index, int extra) {
        try {
            angle = (index & AngleMask.value(1999381506)) * 786489327;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ao(" + ')');
        }
    }

    public static int tilesToLocalA(int tiles) {
        return (int) (8.0f * tiles);
    }

    public static int tilesToLocalB(int tiles) {
        return (int) (8.0f * tiles);
    }

    public float getCosine() {
        return cosFloat(210916828);
    }

    public float getRadians() {
        int i = -307613937 * angle;
        return Geometry.scale(-1991446052) * i;
    }

    public void clampSet(int min, int max) {
        angle = Math.max(min & AngleMask.value(1915352883), Math.min(max & AngleMask.value(1749730680), angle * -307613937)) * 786489327;
    }

    public void clampSetChecked(int min, int max, int extra) {
        try {
            angle = Math.max(min & AngleMask.value(1934314484), Math.min(max & AngleMask.value(1960070973), angle * -307613937)) * 786489327;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.aq(" + ')');
        }
    }

    public void setAngleRaw(int index) {
        angle = (index & AngleMask.value(1963137030)) * 786489327;
    }

    public int getAngleIndex() {
        return -307613937 * angle;
    }

    public int getScaledCounter() {
        return -676006628 * angle;
    }

    public int getIndex() {
        return -307613937 * angle;
    }

    public int getSineInt(int index) {
        try {
            int i = -307613937 * angle;
            return SINE[i];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ab(" + ')');
        }
    }

    public int getRawIndex() {
        return -307613937 * angle;
    }

    public static int tilesToLocalC(int tiles) {
        return (int) (8.0f * tiles);
    }

    public float getSineRadians() {
        int i = -307613937 * angle;
        return Geometry.scale(-2119417652) * i;
    }

    public int getScaledStep() {
        return 432707825 * angle;
    }

    public static int halfTable() {
        return 8192;
    }

    public static int getIntFrom(Angle input, byte b) {
        if (input == null) {
            return input.getMaskedIndex(b);
        }
        try {
            // Reads the cosine entry for the given angle's decoded index.
            return cosineTable(-307613937 * input.angle);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ac(" + ')');
        }
    }

    public float getSineFloat() {
        int i = angle * -307613937;
        if (!assertionsDisabled && (i < 0 || i >= 16384)) {
            throw new AssertionError();
        }
        return SINE_F[i];
    }

    public static int sineIntOf(Angle angle) {
        if (angle == null) {
            return angle.getSineIndexInt();
        }
        int i = -307613937 * angle.angle;
        return SINE[i];
    }

    public float getSineFloatB() {
        int i = angle * -307613937;
        if (!assertionsDisabled && (i < 0 || i >= 16384)) {
            throw new AssertionError();
        }
        return SINE_F[i];
    }

    public static float unitsPerRadianC() {
        return 2607.5945f;
    }

    public int getTiles() {
        return (int) ((float) (-307613937 * angle) / 8.0f);
    }

    public static int tilesToLocalD(int tiles) {
        return (int) (8.0f * tiles);
    }

    static int sumCoverage(WorldView m, int i, int j, int k, byte b) {
        try {
            // Starts from clampValue for the given view and coordinates.
            int coverage = VorbisDecoder.clampValue(m, i, j, k, (byte) 108);
            // The view's id, multiplied by a fixed factor, is the key into the top-level view's
            // worldEntities.
            ChildComponent blocked = (ChildComponent) GameState.topLevelView.worldEntities.get(m.id * 1185998487);
            if (null != blocked) {
                // With an entity present, b must be nonzero or the call throws.
                if (b == 0) {
                    throw new IllegalStateException();
                }
                // Adds clampValue from the top-level view at that entity's position and plane.
                coverage += VorbisDecoder.clampValue(GameState.topLevelView, blocked.getX(-1246474184), blocked.getY(-692740956), blocked.plane(-25815533), (byte) 108);
            }
            return coverage;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.cd(" + ')');
        }
    }

    public int getMaskedIndex(byte b) {
        try {
            return cosineTable(-307613937 * angle);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ac(" + ')');
        }
    }

    public int getMaskedValue(byte b) {
        try {
            return cosineTable(-307613937 * angle);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tt.ac(" + ')');
        }
    }

    public int getSineIndexInt() {
        int i = -307613937 * angle;
        return SINE[i];
    }

    public float getSineFloatAt() {
        int i = -307613937 * angle;
        return SINE_F[i];
    }

    /** Cosine of the angle, times 65536. */
    public static int cos(Angle input, byte guard) {
        // Unlike cosine below, this does not mask the index, so a stored index outside 0 to 16383
        // throws.
        return COSINE[-307613937 * input.angle];
    }

    /** Cosine of the angle from the 16384-entry table, 16.16 fixed point. */
    public static int cosine(Angle input, byte guard) {
        // Masking with 16383 keeps the low 14 bits, so any decoded value wraps into the table; for
        // example, 16390 reads entry 6.
        return COSINE[input.angle * -307613937 & 16383];
    }

    /** The angle in units of 2048 a turn. */
    public static int heading(Angle input, byte guard) {
        // The right shift by 3 divides the 0 to 16383 index by 8, so 16383 gives 2047 and 8 gives
        // 1.
        return (input.angle * -307613937 & 16383) >> 3;
    }
}
