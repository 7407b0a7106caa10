/*
 * Keeps up to 128 key and value pairs in two parallel arrays filled in insertion order, with
 * static helpers for animation poses, scene hits and camera easing. The count field is stored
 * scaled: reads multiply it by 1795082447 and each push adds 666451503. Those two numbers multiply
 * to 1 modulo 2^32, so every push raises the read count by exactly one, and a stored 0 reads as 0.
 * Pushes write at the current count without checking capacity, so callers test isFull first; a
 * 129th push throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class IntPairBuffer {

    /**
     * Length of both arrays and the count at which the isFull checks turn true.
     */
    static final int CAPACITY = 128;

    static final int FLAG_BITS = 12;

    /**
     * values[i] belongs to keys[i]; both are filled from index 0 up.
     */
    int[] values;
    int[] keys;
    /**
     * Scaled count; multiply by 1795082447 to get the number of filled slots.
     */
    int size;

    public boolean isFullFlag(int check) {
        try {
            // True from a count of 128 up, but a check other than 187571890 throws
            // IllegalStateException instead of returning true.
            if(this.size * 1795082447 >= 128) {
                if(check != 187571890) {
                    throw new IllegalStateException();
                }

                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.ae(" + ')');
        }
    }

    public int getSizeChecked(int check) {
        try {
            return this.size * 1795082447;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.af(" + ')');
        }
    }

    /**
     * Writes at the current count, then advances it: with 3 pairs stored, the new pair lands in
     * slot 3 and the count becomes 4.
     */
    public void pushSlot(int key, int value) {
        this.keys[this.size * 1795082447] = key;
        this.values[1795082447 * this.size] = value;
        this.size += 666451503;
    }

    public static void resetStatic(IntPairBuffer buffer, int check) {
        if(buffer == null) {
            buffer.resetSize(check);
        }

        try {
            // Resetting the stored value to 0 empties the buffer logically; the old pairs stay in
            // the arrays and are overwritten by later pushes.
            buffer.size = 0;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.ag(" + ')');
        }
    }

    public void addPair(int key, int value, byte check) {
        try {
            this.keys[this.size*1795082447] = key;
            this.values[1795082447*this.size] = value;
            this.size += 666451503;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.aa(" + ')');
        }
    }

    public int getValueChecked(int index, int check) {
        try {
            // The index is not checked against the count, so a slot past it returns a stale value,
            // or 0 if it was never written.
            return this.values[index];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.ax(" + ')');
        }
    }

    public boolean isFull() {
        return this.size * 1795082447 >= CAPACITY;
    }

    public boolean containsKeyWithFlag(int key, int check) {
        try {
            // With check 818837815 it throws as soon as one slot is filled; otherwise it scans the
            // filled slots and returns on the first match.
            for(int i = 0; i < this.size*1795082447; ++i) {
                if(check == 818837815) {
                    throw new IllegalStateException();
                }

                if(key == this.keys[i]) {
                    if(check == 818837815) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.ap(" + ')');
        }
    }

    public static boolean isFullStatic(IntPairBuffer buffer) {
        return buffer.size * 1795082447 >= CAPACITY;
    }

    public IntPairBuffer() {
        this.values = new int[CAPACITY];
        this.keys = new int[CAPACITY];
    }

    public void clear() {
        this.size = 0;
    }

    public boolean isFullCheck() {
        return this.size * 1795082447 >= CAPACITY;
    }

    public boolean isOverThreshold() {
        return this.size * -1082531434 >= 122901515;
    }

    public int getKeyAt(int index) {
        return this.keys[index];
    }

    public static int getKeyStatic(IntPairBuffer buffer, int index, byte dummy) {
        if(buffer == null){
            return buffer.getValueSafe(index, dummy);
        } else {
            try {
                return buffer.keys[index];
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "fb.as(" + ')');
            }
        }
    }

    public static void pushStatic(IntPairBuffer buffer, int key, int value) {
        buffer.keys[buffer.size * 1795082447] = key;
        buffer.values[1795082447 * buffer.size] = value;
        buffer.size += 666451503;
    }

    public int getValueAt(int index)
    {
        return this.values[index];
    }

    public int getKeyOf(int index)
    {
        return this.keys[index];
    }

    public static void pushPairStatic(IntPairBuffer buffer, int key, int value)
    {
        buffer.keys[buffer.size * 1795082447] = key;
        buffer.values[1795082447 * buffer.size] = value;
        buffer.size += 666451503;
    }

    /**
     * Takes the value first and the key second, the reverse of the other push methods.
     */
    public void pushReversed(int value, int key) {
        this.values[this.size * 1795082447] = value;
        this.keys[1795082447 * this.size] = key;
        this.size += 666451503;
    }

    public static void addPairStatic(IntPairBuffer buffer, int key, int value)
    {
        if (buffer == null)
        {
            buffer.pushReversed(key, key);
        }

        buffer.keys[buffer.size * 1795082447] = key;
        buffer.values[1795082447 * buffer.size] = value;
        buffer.size += 666451503;
    }

    public boolean containsKey(int key)
    {
        // Only slots below the count are scanned, so keys left behind after clear are not found.
        for (int i = 0; i < this.size * 1795082447; ++i)
        {
            if (key == this.keys[i])
            {
                return true;
            }
        }

        return false;
    }

    public void addPairUnchecked(int key, int value)
    {
        this.keys[this.size * 1795082447] = key;
        this.values[1795082447 * this.size] = value;
        this.size += 666451503;
    }

    public int getValueSafe(int index, byte dummy)
    {
        try
        {
            return this.values[index];
        }
        catch (RuntimeException e)
        {
            throw FriendManager.wrapException(e, "fb.as(" + ')');
        }
    }

    public static void applyToSprite(AnimMaya animMaya, int instanceIndex, ModelGroup modelGroup, int frame, int dummyParam)
    {
        if (animMaya == null) {
            animMaya.hasLoopFlag();
        }

        // Takes a matrix from the Mat4 pool and applies pose, scale and translation for the same
        // frame and instance, in that order. It passes the matrix to modelGroup.replaceScratch and
        // only then releases it to the pool.
        Mat4 matrix1 = Mat4.acquireFromPool();
        AnimMaya.applyPose(animMaya, matrix1, frame, modelGroup, instanceIndex, -2055870217);
        animMaya.applyScale(matrix1, frame, modelGroup, instanceIndex, -1108120353);
        animMaya.applyTranslation(matrix1, frame, modelGroup, instanceIndex, -1533088561);
        modelGroup.replaceScratch(matrix1, (byte) 53);
        matrix1.release(1334220819);
    }

    public void resetSize(int newSize) {
        try {
            this.size = 0;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.ag(" + ')');
        }
    }

    public static boolean checkThroughScene(Scene scene, int key, int value, int gx, int gz) {
        if (scene == null) {
            scene.update(key, key, key, key);
        }

        // Delegates to scene.intersects over the scene's own bounds with the given key, value and
        // grid coordinates.
        return scene.intersects(scene.bounds, key, value, gx, gz);
    }

    // Eases pitch and yaw toward their targets; yaw snaps to its target when a step overshoots it.
    static final void adjustCameraOffsets(int targetX, int targetY, int damping) {
        try {
            // The target pitch is clamped first, so the pitch step below never aims outside the
            // clamp range.
            int targetPitch = IntegerUtil.clampPitch(targetX, (byte) 56);
            int pitch = client.cameraPitch.getAngle(-2062051404);
            int yaw = client.cameraYaw.getAngle(-789785480);
            if (pitch < targetPitch) {
                // Branches below proceed only when damping is above 363607307; otherwise they
                // throw IllegalStateException or return before writing the camera.
                if (damping <= 363607307) {
                    throw new IllegalStateException();
                }
                // Each step is a base amount, Tier.instanceCount times -434278365, plus the
                // remaining distance scaled per thousand by ModelGroup.sequence times -1962130575.
                // With a base of 2, a distance of 300 and a factor of 100, the step is 2 + 300 *
                // 100 / 1000 = 32. A step past the target is clamped to it.
                pitch += -434278365 * Tier.instanceCount + (targetPitch - pitch) * (-1962130575 * ModelGroup.sequence) / 1000;
                if (pitch > targetPitch) {
                    if (damping <= 363607307) {
                        return;
                    }
                    pitch = targetPitch;
                }
            } else if (pitch > targetPitch) {
                if (damping <= 363607307) {
                    throw new IllegalStateException();
                }
                pitch -= -434278365 * Tier.instanceCount + (pitch - targetPitch) * (-1962130575 * ModelGroup.sequence) / 1000;
                if (pitch < targetPitch) {
                    if (damping <= 363607307) {
                        throw new IllegalStateException();
                    }
                    pitch = targetPitch;
                }
            }

            // The target yaw is masked with AngleMask.value before the difference is taken.
            targetY &= AngleMask.value(1981078154);
            // The difference is wrapped into plus or minus half a turn so yaw takes the shorter
            // way. With a full turn F, target 10 and yaw F - 10 give 20 - F, which is below minus
            // half a turn, so F is added and yaw moves forward by up to 20.
            int deltaWrapped = targetY - yaw;
            if (deltaWrapped > ThresholdUtil.halfTurn(-1674489536)) {
                if (damping <= 363607307) {
                    return;
                }
                deltaWrapped -= WrapUtil.fullTurn(-1599936505);
            } else if (deltaWrapped < -ThresholdUtil.halfTurn(-1396374865)) {
                if (damping <= 363607307) {
                    throw new IllegalStateException();
                }
                deltaWrapped += WrapUtil.fullTurn(-844018261);
            }

            if (deltaWrapped > 0) {
                if (damping <= 363607307) {
                    return;
                }
                yaw += -434278365 * Tier.instanceCount + deltaWrapped * (-1962130575 * ModelGroup.sequence) / 1000;
            } else if (deltaWrapped < 0) {
                if (damping <= 363607307) {
                    return;
                }
                yaw -= -434278365 * Tier.instanceCount + -deltaWrapped * (-1962130575 * ModelGroup.sequence) / 1000;
            }

            // The distance left after the step is wrapped the same way; if its sign is opposite to
            // the step direction, yaw has passed the target and is set to it.
            int remaining = targetY - yaw;
            if (remaining > ThresholdUtil.halfTurn(-1845397132))
                remaining -= WrapUtil.fullTurn(-1242736803);
            else if (remaining < -ThresholdUtil.halfTurn(-1777611088))
                remaining += WrapUtil.fullTurn(-1401940476);

            if (remaining < 0) {
                if (damping <= 363607307) {
                    throw new IllegalStateException();
                }
                if (deltaWrapped > 0) {
                    yaw = targetY;
                    client.cameraPitch.setMasked(pitch, 1926298835);
                    client.cameraYaw.setMasked(yaw, 1904777509);
                    return;
                }
                if (damping <= 363607307) {
                    throw new IllegalStateException();
                }
            }
            if (remaining > 0) {
                if (damping <= 363607307) {
                    return;
                }
                if (deltaWrapped < 0) {
                    yaw = targetY;
                }
            }

            // Both angles are written through setMasked at the end, so a return from a failed
            // damping check leaves the camera unchanged.
            client.cameraPitch.setMasked(pitch, 1926298835);
            client.cameraYaw.setMasked(yaw, 1904777509);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fb.bn(" + ')');
        }
    }

    public int getValueOf(int index)
    {
        return this.values[index];
    }
}
