package unnamed;

/**
 * A rotation quaternion (x, y, z, w), recycled through a small static pool. {@link #poolSize} is
 * stored multiplied: callers read it with -1497207405 and step it by -735922021 per pop.
 */
public class Quaternion {

    /** Free instances; the live ones are [0, poolSize). */
    public static final Quaternion[] POOL = new Quaternion[8];
    public static int poolSize;

    public float x;
    public float y;
    public float z;
    public float w;

    /** The identity rotation. */
    public Quaternion() {
        this.w = 1.0F;
    }

    public Quaternion(float x, float y, float z, float w) {
        this.set(x, y, z, w, 0);
    }

    public void set(float x, float y, float z, float w, int guard) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** A pooled identity quaternion; give it back with {@link #release(byte)}. */
    public static Quaternion obtain() {
        synchronized (POOL) {
            if (poolSize * -1497207405 == 0) {
                return new Quaternion();
            }
            poolSize -= -735922021;
            Quaternion frame = POOL[poolSize * -1497207405];
            frame.set(0.0F, 0.0F, 0.0F, 1.0F, 0);
            return frame;
        }
    }

    /** A pooled copy of frame. */
    public static Quaternion copyOf(Quaternion frame) {
        Quaternion copy = obtain();
        copy.set(frame.x, frame.y, frame.z, frame.w, 0);
        return copy;
    }

    /** Returns this instance to the pool, when there is room. */
    public void release(byte guard) {
        synchronized (POOL) {
            int size = poolSize * -1497207405;
            if (size < POOL.length) {
                POOL[size] = this;
                poolSize += -735922021;
            }
        }
    }

    /** Resets frame to the identity rotation. */
    public static void clearFrame(Quaternion frame, int guard) {
        frame.set(0.0F, 0.0F, 0.0F, 1.0F, 0);
    }

    /** The rotation by angle radians about the axis (ax, ay, az), which must have unit length. */
    public void setAxisAngle(float ax, float ay, float az, float angle, short guard) {
        float sin = (float) Math.sin(angle * 0.5F);
        float cos = (float) Math.cos(angle * 0.5F);
        this.x = ax * sin;
        this.y = ay * sin;
        this.z = az * sin;
        this.w = cos;
    }

    /** The rotation by angle radians about axis. */
    public static void setRotation(Quaternion frame, Vector3 axis, float angle, int guard) {
        frame.setAxisAngle(axis.x, axis.y, axis.z, angle, (short) 0);
    }

    /**
     * Composes other after this rotation: this becomes other * this, so that a vector is turned by
     * this first and by other next.
     */
    public void multiply(Quaternion other, byte guard) {
        float nx = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
        float ny = other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x;
        float nz = other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w;
        float nw = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
        this.x = nx;
        this.y = ny;
        this.z = nz;
        this.w = nw;
    }

    /** Turns this into its conjugate, the inverse rotation of a unit quaternion. */
    public void prepare(byte guard) {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    /**
     * Makes sure the minimap image exists before a minimap draw: a 512 × 512 image, 4 pixels per
     * tile of the 104-tile scene with a 48-pixel margin, that the tile painters fill.
     */
    static void prepare(int guard) {
        if (MinimapImage.sprite == null) {
            MinimapImage.sprite = new Sprite(512, 512);
        }
    }

    /** Scales frame to unit length; a zero quaternion becomes the identity. */
    public static void finish(Quaternion frame, byte guard) {
        float length = (float) Math.sqrt(frame.x * frame.x + frame.y * frame.y + frame.z * frame.z + frame.w * frame.w);
        if (length == 0.0F) {
            frame.set(0.0F, 0.0F, 0.0F, 1.0F, 0);
            return;
        }
        frame.x /= length;
        frame.y /= length;
        frame.z /= length;
        frame.w /= length;
    }
}
