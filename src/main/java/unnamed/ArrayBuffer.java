/*
 * A typed array of int, long or String values with a logical size, a capacity, a fill value for
 * newly exposed slots and a flag that allows or forbids growth. To change the length, callers
 * first run ensureLength (or an ensureCapacity variant), which checks the 0..5000 limit and grows
 * storage through growCapacity and resize; then setSize or one of its twins clears dropped slots
 * and fills new ones. The write methods emit the used part as a short count, a kind byte (0 int, 1
 * long, 2 string) and the elements. Size and capacity are kept as scaled products: each write
 * multiplies by one constant and each read by another, so any new access must use the same
 * factors. Most methods rethrow runtime failures through FriendManager.wrapException with a short
 * tag string.
 */
package unnamed;

import java.util.Arrays;

public class ArrayBuffer {

    /**
     * Picks which backing array is live and which branch each accessor, resizer and writer takes;
     * it never changes after construction.
     */
    public final ElementKind kind;
    /**
     * Holds the element count multiplied by 760271497; readers multiply by 1712210873 (see
     * getCount), so it must never be read or assigned raw.
     */
    public int size;
    /**
     * Value written into slots that a size increase exposes; for INT and LONG kinds it is unboxed,
     * so it must then be an Integer or Long.
     */
    Object fillValue;
    /**
     * Holds the allocated length multiplied by 286297; readers multiply by -172160535 before
     * comparing it with a requested length.
     */
    public int capacity;
    /**
     * Only the array that matches kind is allocated; the other two stay null.
     */
    Object[] objects;
    int[] ints;
    public long[] longs;
    /**
     * When false, ensureLength and the ensureCapacity methods throw instead of growing.
     */
    public final boolean resizable;
    static final int INITIAL_CAPACITY = 32;
    static HitsplatLookup cache;

    /**
     * The same limit appears as the literal 5000 in growCapacity and in the range checks of the
     * ensure methods.
     */
    public static final int MAX_SIZE = 5000;

    /**
     * Returns the slot unchecked against size, so any index below the array length works,
     * including cleared slots beyond the size; int and long values come back boxed.
     */
    final Object getElement(int index) {
        if (this.kind == ElementKind.INT) {
            return ints[index];
        } else if (ElementKind.LONG == this.kind) {
            return longs[index];
        } else {
            return objects[index];
        }
    }

    final long[] getLongs(int index) {
        try {
            return longs;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.af(" + ')');
        }
    }

    public final int getSize(int index) {
        try {
            return size * 1712210873;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.aa(" + ')');
        }
    }

    /**
     * Allocates only the array matching valueType, sized exactly to capacity, then sets the size
     * through setSize so that slots 0..size-1 receive fillValue; a size above capacity makes that
     * fill fail. The tag 1134099222 passes setSize's above-399084396 check.
     */
    public ArrayBuffer(final ElementKind valueType, final Object fillValue, final int size, final int capacity) {
        resizable = true;
        this.kind = valueType;
        this.capacity = capacity * 286297;
        this.fillValue = fillValue;
        if (ElementKind.INT == this.kind) {
            ints = new int[capacity];
        } else if (this.kind == ElementKind.LONG) {
            longs = new long[capacity];
        } else if (ElementKind.STRING == this.kind) {
            objects = new String[capacity];
        }
        setSize(size, 1134099222);
    }

    /**
     * Same lookup as getElement, except that for LONG kind a capacity argument at or below
     * -1278253407 throws IllegalStateException.
     */
    final Object getElementChecked(int index, int capacity) {
        try {
            if (kind == ElementKind.INT) {
                return this.ints[index];
            } else if (ElementKind.LONG == kind) {
                if (capacity <= -1278253407) {
                    throw new IllegalStateException();
                } else {
                    return this.longs[index];
                }
            } else {
                return objects[index];
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.as(" + ')');
        }
    }

    /**
     * Allocates no arrays and leaves size, capacity and fillValue at their defaults; the wrap
     * factories use it and then attach an existing array.
     */
    public ArrayBuffer(final ElementKind valueType, final boolean resizable) {
        kind = valueType;
        this.resizable = resizable;
    }

    public final Object[] getObjects() {
        return objects;
    }

    /**
     * Reallocates the live array with Arrays.copyOf only when the requested length differs from
     * the decoded capacity; shrinking drops the tail and growing pads with zero or null. A size
     * argument equal to 2110538421 returns early or throws. For a kind that is neither INT, LONG
     * nor STRING, only the capacity field changes.
     */
    void resize(final int capacity, final int size) {
        try {
                if (-172160535 * this.capacity != capacity) {
                    if (size == 2110538421) {
                        return;
                    }

                    this.capacity = 286297 * capacity;
                    if (ElementKind.INT == this.kind) {
                        if (size == 2110538421) {
                            throw new IllegalStateException();
                        }

                        ints = Arrays.copyOf(this.ints, capacity);
                    } else if (ElementKind.LONG == this.kind) {
                        if (size == 2110538421) {
                            return;
                        }

                        this.longs = Arrays.copyOf(this.longs, capacity);
                    } else if (ElementKind.STRING == this.kind) {
                        objects = Arrays.copyOf(objects, capacity);
                    }
                }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.ao(" + ')');
        }
    }

    /**
     * Moves the logical end and keeps the region past it clean: shrinking resets [size, oldSize)
     * to 0, 0L or null, and growing writes fillValue into [oldSize, size) unless the fill is zero
     * or null, because those slots were cleared by an earlier shrink or hold the array's default.
     * Example: INT buffer of size 3 with fill 7, setSize(5) writes 7 at indices 3 and 4;
     * setSize(1) then zeroes indices 1 to 4. itemSize must exceed 399084396 on any change, or
     * IllegalStateException is thrown. Capacity is not checked here, so callers run ensureLength
     * first.
     */
    final void setSize(final int size, int itemSize) {
        try {
            final int oldSize = 1712210873 * this.size;
            // The new scaled size is stored before the fill, so a failing fill still leaves the
            // new size in place.
            this.size = 760271497 * size;
            if (size < oldSize) {
                if (itemSize <= 399084396) {
                    throw new IllegalStateException();
                }

                if (this.kind == ElementKind.INT) {
                    if (itemSize <= 399084396) {
                        throw new IllegalStateException();
                    }

                    Arrays.fill(this.ints, size, oldSize, 0);
                } else if (ElementKind.LONG == this.kind) {
                    if (itemSize <= 399084396) {
                        throw new IllegalStateException();
                    }

                    Arrays.fill(this.longs, size, oldSize, 0L);
                } else {
                    Arrays.fill(this.objects, size, oldSize, null);
                }
            } else if (size > oldSize) {
                if (itemSize <= 399084396) {
                    throw new IllegalStateException();
                }

                if (ElementKind.INT == this.kind) {
                    if (itemSize <= 399084396) {
                        throw new IllegalStateException();
                    }

                    final int fill1 = (Integer) this.fillValue;
                    if (fill1 != 0) {
                        if (itemSize <= 399084396) {
                            throw new IllegalStateException();
                        }

                        Arrays.fill(this.ints, oldSize, size, fill1);
                    }
                } else if (ElementKind.LONG == this.kind) {
                    final long fill2 = (Long) this.fillValue;
                    if (fill2 != 0L) {
                        if (itemSize <= 399084396) {
                            throw new IllegalStateException();
                        }

                        Arrays.fill(this.longs, oldSize, size, fill2);
                    }
                } else if (fillValue != null) {
                    Arrays.fill(objects, oldSize, size, this.fillValue);
                }
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.av(" + ')');
        }
    }

    /**
     * Adopts the given array as storage by reference, with size and capacity both equal to its
     * length; the buffer is not resizable.
     */
    public static ArrayBuffer wrapInts(final int[] ints) {
        final ArrayBuffer array = new ArrayBuffer(ElementKind.INT, false);
        array.ints = ints;
        array.size = 760271497 * ints.length;
        array.capacity = 286297 * ints.length;
        return array;
    }

    public final Object[] getObjectsAt(int index) {
        try {
            return objects;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.ae(" + ')');
        }
    }

    public final int[] getInts() {
        return ints;
    }

    public final int[] getIntsRaw() {
        return ints;
    }

    /**
     * Grows as needed and then applies the new length, in that order, so setSize never writes past
     * the array; the work is shared with setLengthAlt.
     */
    public static void setSizeOf(final ArrayBuffer buffer, final int length, int tag) {
        if (buffer == null) {
            buffer.setLengthAlt(length, length);
        }

        try {
            ensureLength(buffer, length, 1677574528);
            buffer.setSize(length, 1912407845);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.ap(" + ')');
        }
    }

    final long[] getLongArray() {
        return longs;
    }

    public final Object[] getObjectArray() {
        return objects;
    }

    /**
     * ensureLength must come first: it throws for non-resizable buffers and for lengths outside
     * 0..5000, and grows storage so that setSize's fill stays in bounds.
     */
    public final void setLength(final int length) {
        ensureLength(this, length, 1677574528);
        this.setSize(length, 1519824146);
    }

    /**
     * Decodes the scaled size field; getLength does the same.
     */
    public final int getCount() {
        return 1712210873 * this.size;
    }

    public final int getLength() {
        return 1712210873 * this.size;
    }

    final Object getElementFast(int index) {
        if (kind == ElementKind.INT) {
            return this.ints[index];
        } else if (ElementKind.LONG == kind) {
            return this.longs[index];
        } else {
            return objects[index];
        }
    }

    /**
     * For INT and LONG kinds the tag must be below -1, or IllegalStateException is thrown; value
     * is then cast and unboxed, so it must be an Integer or Long. Objects are stored without a
     * type check, so a non-String in a STRING buffer only fails later, in the write methods' cast.
     */
    final void setElement(int index, Object value, byte tag) {
        try {
            if (ElementKind.INT == kind) {
                if (tag >= -1) {
                    throw new IllegalStateException();
                }

                this.ints[index] = (Integer) value;
            } else if (kind == ElementKind.LONG) {
                if (tag >= -1) {
                    throw new IllegalStateException();
                }

                longs[index] = (Long) value;
            } else {
                objects[index] = value;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.ax(" + ')');
        }
    }

    /**
     * Same store as setElement, without the tag check or exception wrapping.
     */
    final void setElementUnchecked(final int index, final Object value) {
        if (ElementKind.INT == this.kind) {
            this.ints[index] = (Integer) value;
        } else if (this.kind == ElementKind.LONG) {
            this.longs[index] = (Long) value;
        } else {
            this.objects[index] = value;
        }
    }

    public final int getLimit() {
        return 564947578 * this.size;
    }

    // Grows by half of the current capacity, capped at 5000, but never below min
    int growCapacity(final int min, byte capacity) {
        try {
                return Math.max(min, Math.min((-172160535 * this.capacity >> 1) + this.capacity * -172160535, 5000));
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.aq(" + ')');
        }
    }

    public final void setLengthChecked(final int length) {
        ensureLength(this, length, 1677574528);
        this.setSize(length, 1846008566);
    }

    /**
     * Grows only when minCapacity exceeds the decoded capacity, with the new size from
     * growCapacity, so repeated small increases reallocate about every half-capacity step rather
     * than every call. ensureCapacityFor, ensureCapacityLimited and ensureCapacityChecked are the
     * same check with other resize tags.
     */
    final void ensureCapacity(final int minCapacity) {
        if (!this.resizable) {
            throw new RuntimeException();
        } else if (minCapacity >= 0 && minCapacity <= 5000) {
            if (minCapacity > -172160535 * this.capacity) {
                this.resize(this.growCapacity(minCapacity, (byte) 127), -1676517738);
            }

        } else {
            throw new RuntimeException();
        }
    }

    final void ensureCapacityFor(int minCapacity) {
        if (!resizable) {
            throw new RuntimeException();
        } else if (minCapacity >= 0 && minCapacity <= 5000) {
            if (minCapacity > -172160535 * this.capacity) {
                this.resize(this.growCapacity(minCapacity, (byte) 127), -384462445);
            }

        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Sets capacity exactly as given and reallocates the live array, without checking the
     * resizable flag, the 5000 limit or the current size; shrinking below the size leaves slots
     * that getCount reports but the array no longer holds.
     */
    public static void setCapacity(final ArrayBuffer buffer, final int capacity) {
        if (-172160535 * buffer.capacity != capacity) {
            buffer.capacity = 286297 * capacity;
            if (ElementKind.INT == buffer.kind) {
                buffer.ints = Arrays.copyOf(buffer.ints, capacity);
            } else if (ElementKind.LONG == buffer.kind) {
                buffer.longs = Arrays.copyOf(buffer.longs, capacity);
            } else if (ElementKind.STRING == buffer.kind) {
                buffer.objects = Arrays.copyOf(buffer.objects, capacity);
            }
        }

    }

    final void ensureCapacityLimited(final int minCapacity) {
        if (!resizable) {
            throw new RuntimeException();
        } else if (minCapacity >= 0 && minCapacity <= 5000) {
            if (minCapacity > -172160535 * this.capacity) {
                this.resize(this.growCapacity(minCapacity, (byte) 127), 1624833548);
            }

        } else {
            throw new RuntimeException();
        }
    }

    final void ensureCapacityChecked(int minCapacity) {
        if (!resizable) {
            throw new RuntimeException();
        } else if (minCapacity >= 0 && minCapacity <= 5000) {
            if (minCapacity > -172160535 * this.capacity) {
                this.resize(this.growCapacity(minCapacity, (byte) 127), 875452464);
            }

        } else {
            throw new RuntimeException();
        }
    }

    public static int[] getIntsOf(final ArrayBuffer buffer, final int flag) {
        if (buffer == null) {
            return buffer.getIntsAt(flag);
        } else {
            try {
                return buffer.ints;
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "sl.ag(" + ')');
            }
        }
    }

    /**
     * Same growth rule as growCapacity: half again the current capacity, capped at 5000, but never
     * below min.
     */
    int growLimit(final int min) {
        return Math.max(min, Math.min((this.capacity * -172160535 >> 1) + this.capacity * -172160535, 5000));
    }

    /**
     * Same clearing and filling as setSize, without the itemSize check or exception wrapping;
     * fillFrom and adjustSize repeat this body.
     */
    final void truncateOrFill(final int newSize) {
        final int oldSize = 1712210873 * this.size;
        this.size = 760271497 * newSize;
        if (newSize < oldSize) {
            if (this.kind == ElementKind.INT) {
                Arrays.fill(this.ints, newSize, oldSize, 0);
            } else if (ElementKind.LONG == this.kind) {
                Arrays.fill(this.longs, newSize, oldSize, 0L);
            } else {
                Arrays.fill(this.objects, newSize, oldSize, null);
            }
        } else if (newSize > oldSize) {
            if (ElementKind.INT == this.kind) {
                final int intFill = (Integer) this.fillValue;
                if (intFill != 0) {
                    Arrays.fill(this.ints, oldSize, newSize, intFill);
                }
            } else if (ElementKind.LONG == this.kind) {
                final long longFill = (Long) this.fillValue;
                if (longFill != 0L) {
                    Arrays.fill(this.longs, oldSize, newSize, longFill);
                }
            } else if (this.fillValue != null) {
                Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
            }
        }

    }

    final void fillFrom(final int newSize) {
        final int oldSize = 1712210873 * this.size;
        this.size = 760271497 * newSize;
        if (newSize < oldSize) {
            if (this.kind == ElementKind.INT) {
                Arrays.fill(this.ints, newSize, oldSize, 0);
            } else if (ElementKind.LONG == this.kind) {
                Arrays.fill(this.longs, newSize, oldSize, 0L);
            } else {
                Arrays.fill(this.objects, newSize, oldSize, null);
            }
        } else if (newSize > oldSize) {
            if (ElementKind.INT == this.kind) {
                final int intFill = (Integer) this.fillValue;
                if (intFill != 0) {
                    Arrays.fill(this.ints, oldSize, newSize, intFill);
                }
            } else if (ElementKind.LONG == this.kind) {
                final long longFill = (Long) this.fillValue;
                if (longFill != 0L) {
                    Arrays.fill(this.longs, oldSize, newSize, longFill);
                }
            } else if (this.fillValue != null) {
                Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
            }
        }

    }

    final void adjustSize(final int newSize) {
        final int oldSize = 1712210873 * this.size;
        this.size = 760271497 * newSize;
        if (newSize < oldSize) {
            if (this.kind == ElementKind.INT) {
                Arrays.fill(this.ints, newSize, oldSize, 0);
            } else if (ElementKind.LONG == this.kind) {
                Arrays.fill(this.longs, newSize, oldSize, 0L);
            } else {
                Arrays.fill(this.objects, newSize, oldSize, null);
            }
        } else if (newSize > oldSize) {
            if (ElementKind.INT == this.kind) {
                final int intFill = (Integer) this.fillValue;
                if (intFill != 0) {
                    Arrays.fill(this.ints, oldSize, newSize, intFill);
                }
            } else if (ElementKind.LONG == this.kind) {
                final long longFill = (Long) this.fillValue;
                if (longFill != 0L) {
                    Arrays.fill(this.longs, oldSize, newSize, longFill);
                }
            } else if (this.fillValue != null) {
                Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
            }
        }

    }

    /**
     * Unlike wrapInts, the buffer built here is resizable, so ensureLength may later replace the
     * adopted array with a larger copy.
     */
    public static ArrayBuffer wrapIntsFixed(final int[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.INT, true);
        buffer.ints = values;
        buffer.size = 760271497 * values.length;
        buffer.capacity = values.length * 286297;
        return buffer;
    }

    /**
     * Despite the name, this builds a non-resizable buffer, exactly as wrapInts does.
     */
    public static ArrayBuffer wrapIntsResizable(final int[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.INT, false);
        buffer.ints = values;
        buffer.size = 760271497 * values.length;
        buffer.capacity = values.length * 286297;
        return buffer;
    }

    /**
     * Layout: short count, kind byte, then count elements; an INT buffer holding 5 and 9 writes
     * short 2, byte 0, int 5, int 9. For a kind outside the three, only the count is written. A
     * tag of 240 throws IllegalStateException before any element is written.
     */
    public void writeTo(final Buffer out, short tag) {
        try {
            out.writeShort(size * 1712210873, -2039193302);
            int i;
            if (ElementKind.INT == this.kind) {
                if (tag == 240) {
                    throw new IllegalStateException();
                }

                out.writeByte(0, 484048839);

                for (i = 0; i < 1712210873 * this.size; ++i) {
                    if (tag == 240) {
                        throw new IllegalStateException();
                    }

                    // Only indices below the size are written, so slots reserved by growth never
                    // reach the output.
                    out.writeInt(this.ints[i], 844765667);
                }
            } else if (this.kind == ElementKind.LONG) {
                out.writeByte(1, 1782719076);

                for (i = 0; i < 1712210873 * this.size; ++i) {
                    if (tag == 240) {
                        throw new IllegalStateException();
                    }

                    out.writeLong(this.longs[i]);
                }
            } else if (ElementKind.STRING == this.kind) {
                if (tag == 240) {
                    throw new IllegalStateException();
                }

                out.writeByte(2, 1179388424);

                for (i = 0; i < this.size * 1712210873; ++i) {
                    if (tag == 240) {
                        throw new IllegalStateException();
                    }

                    // The cast fails if a non-String was stored through setElement.
                    out.writeString((String) this.objects[i], -1332352372);
                }
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.az(" + ')');
        }
    }

    /**
     * Adopts the String array by reference as a non-resizable buffer sized to its length.
     */
    public static ArrayBuffer wrapStrings(final String[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.STRING, false);
        buffer.objects = values;
        buffer.size = 760271497 * values.length;
        buffer.capacity = values.length * 286297;
        return buffer;
    }

    public static ArrayBuffer wrapStringsFixed(final String[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.STRING, false);
        buffer.objects = values;
        buffer.size = 760271497 * values.length;
        buffer.capacity = values.length * 286297;
        return buffer;
    }

    public static ArrayBuffer wrapStringsSized(final String[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.STRING, false);
        buffer.objects = values;
        buffer.size = 760271497 * values.length;
        buffer.capacity = values.length * 298034886;
        return buffer;
    }

    public static ArrayBuffer wrapStringsLimited(final String[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.STRING, false);
        buffer.objects = values;
        buffer.size = -454910058 * values.length;
        buffer.capacity = values.length * 357507802;
        return buffer;
    }

    public final int[] getIntArrayView() {
        return ints;
    }

    /**
     * Shared precondition step for the length setters: it throws RuntimeException for a
     * non-resizable buffer, a negative length or one above 5000, and grows only when the length
     * exceeds the decoded capacity. Callers pass the tag 1677574528, which selects
     * RuntimeException; any other tag throws IllegalStateException on the same paths. Every
     * failure is rethrown through wrapException.
     */
    public static void ensureLength(final ArrayBuffer buffer, final int desiredCapacity, final int tag) {
        if (buffer == null) {
            buffer.checkCapacity(desiredCapacity, desiredCapacity);
            return;
        }

        try {
            if (!buffer.resizable) {
                if (tag != 1677574528) {
                    throw new IllegalStateException();
                } else {
                    throw new RuntimeException();
                }
            } else if (desiredCapacity >= 0) {
                if (desiredCapacity <= 5000) {
                    if (desiredCapacity > -172160535 * buffer.capacity) {
                        buffer.resize(buffer.growCapacity(desiredCapacity, (byte) 127), -650599199);
                    }

                } else {
                    if (tag != 1677574528) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException();
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.al(" + ')');
        }
    }

    /**
     * Same layout as writeTo (count, kind byte, elements), without the tag check or exception
     * wrapping.
     */
    public void write(final Buffer out) {
        int i;
        out.writeShort(this.size * 1712210873, -667039465);
        if (ElementKind.INT == this.kind) {
            out.writeByte(0, 1979878847);

            for (i = 0; i < 1712210873 * this.size; ++i) {
                out.writeInt(this.ints[i], 844765667);
            }
        } else if (this.kind == ElementKind.LONG) {
            out.writeByte(1, 1312899841);

            for (i = 0; i < 1712210873 * this.size; ++i) {
                out.writeLong(this.longs[i]);
            }
        } else if (ElementKind.STRING == this.kind) {
            out.writeByte(2, 467369460);

            for (i = 0; i < this.size * 1712210873; ++i) {
                out.writeString((String) this.objects[i], -1627196143);
            }
        }

    }

    /**
     * Builds a resizable buffer over the given array, as wrapIntsFixed does.
     */
    public static ArrayBuffer wrapIntsWithSize(final int[] values) {
        final ArrayBuffer buffer = new ArrayBuffer(ElementKind.INT, true);
        buffer.ints = values;
        buffer.size = 760271497 * values.length;
        buffer.capacity = 286297 * values.length;
        return buffer;
    }

    /**
     * Same reallocation as setCapacity, with no resizable or range checks.
     */
    public static void setCapacityOf(final ArrayBuffer buffer, final int capacity) {
        if (buffer == null) {
            buffer.setCapacityInternal(capacity);
        }

        if (-172160535 * buffer.capacity != capacity) {
            buffer.capacity = 286297 * capacity;
            if (ElementKind.INT == buffer.kind) {
                buffer.ints = Arrays.copyOf(buffer.ints, capacity);
            } else if (ElementKind.LONG == buffer.kind) {
                buffer.longs = Arrays.copyOf(buffer.longs, capacity);
            } else if (ElementKind.STRING == buffer.kind) {
                buffer.objects = Arrays.copyOf(buffer.objects, capacity);
            }
        }

    }

    /**
     * Looks up the item whose id is 2048 below the given value; for example, 2050 requests item 2.
     */
    public static ItemDefinition wrapCache(BaseActor actor, int id) {
        if (actor == null)
            actor.isAppearanceSet();
        return CacheUtil.getItem(id - 2048, -1872194011);
    }

    /**
     * Static form of write: count, kind byte, then elements up to the size; writeDataAlt repeats
     * it.
     */
    public static void writeData(final ArrayBuffer buffer, final Buffer out) {
        int i;

        out.writeShort(buffer.size * 1712210873, 214522919);
        if (ElementKind.INT == buffer.kind) {
            out.writeByte(0, 1377397042);
            for (i = 0; i < 1712210873 * buffer.size; ++i) {
                out.writeInt(buffer.ints[i], 844765667);
            }
        } else if (buffer.kind == ElementKind.LONG) {
            out.writeByte(1, 443677020);
            for (i = 0; i < 1712210873 * buffer.size; ++i) {
                out.writeLong(buffer.longs[i]);
            }
        } else if (ElementKind.STRING == buffer.kind) {
            out.writeByte(2, 2024809191);
            for (i = 0; i < buffer.size * 1712210873; ++i) {
                out.writeString((String) buffer.objects[i], -1804297717);
            }
        }
    }

    public static void writeDataAlt(final ArrayBuffer buffer, final Buffer out) {
        int i;

        out.writeShort(buffer.size * 1712210873, -470074100);
        if (ElementKind.INT == buffer.kind) {
            out.writeByte(0, 1959605131);
            for (i = 0; i < 1712210873 * buffer.size; ++i) {
                out.writeInt(buffer.ints[i], 844765667);
            }
        } else if (buffer.kind == ElementKind.LONG) {
            out.writeByte(1, 1121011401);
            for (i = 0; i < 1712210873 * buffer.size; ++i) {
                out.writeLong(buffer.longs[i]);
            }
        } else if (ElementKind.STRING == buffer.kind) {
            out.writeByte(2, 933441350);
            for (i = 0; i < buffer.size * 1712210873; ++i) {
                out.writeString((String) buffer.objects[i], -1623609510);
            }
        }
    }

    public final int[] getIntsAt(int index) {
        try {
            return this.ints;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.ag(" + ')');
        }
    }

    /**
     * Same grow-then-set order as setLength, with exceptions wrapped as in setSizeOf.
     */
    public final void setLengthAlt(final int length, int tag) {
        try {
            ensureLength(this, length, 1677574528);
            this.setSize(length, 1912407845);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.ap(" + ')');
        }
    }

    final long[] getLongsRaw() {
        return this.longs;
    }

    /**
     * Changes capacity exactly as given, as setCapacity does, but as an instance method with no
     * flag or limit check.
     */
    void setCapacityInternal(final int capacity) {
        if (-172160535 * this.capacity != capacity) {
            this.capacity = 286297 * capacity;
                if (ElementKind.INT == this.kind) {
                    this.ints = Arrays.copyOf(this.ints, capacity);
                } else if (ElementKind.LONG == this.kind) {
                    this.longs = Arrays.copyOf(this.longs, capacity);
                } else if (ElementKind.STRING == this.kind) {
                    objects = Arrays.copyOf(objects, capacity);
                }

        }
    }

    /**
     * Same range and resizable checks as ensureLength, except that the growth test compares
     * minCapacity with the decoded size rather than the capacity; a tag other than 1677574528
     * turns the RuntimeException cases into IllegalStateException.
     */
    final void checkCapacity(final int minCapacity, int tag) {
        try {
                if (!this.resizable) {
                    if (tag != 1677574528) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException();
                }

                if (minCapacity >= 0) {
                    if (minCapacity <= 5000) {
                        if (minCapacity > -172160535 * this.size) {
                            // Growth again goes through growCapacity, so the new length is at
                            // least minCapacity and at most 5000.
                            this.resize(this.growCapacity(minCapacity, (byte) 127), -650599199);
                        }

                        return;
                    }

                    if (tag != 1677574528) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException();
                }

                throw new RuntimeException();
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "sl.al(" + ')');
        }
    }

}
