/*
 * Decodes a keyframe curve from a Buffer, finds which keyframe segment covers a given time, and
 * can bake the curve into a table with one value per integer step. Each decoder reads a keyframe
 * count, a mode byte, two interpolator ids, a looping byte, then that many keyframes, each linked
 * to the next through next. The search methods first test the segment at cachedIndex, then
 * binary-search keyframes by frameTime; when the result changes they store it and set dirty.
 * buildSamples reads the first and last frame times into sampleStart and sampleEnd, fills samples
 * through ClientPlayer.evaluateCurve, then sets keyframes to null. After that the evaluateSample
 * methods read the table, while the segment searches, which index keyframes, need a decoded array.
 */
package unnamed;

public class KeyframeCurve {

    /**
     * Reads, in order: the count as an unsigned short, a mode byte, pre- and post-interpolator
     * ids, a looping byte, then count keyframes. Returns the count.
     */
    int decodeFull(Buffer buffer, int depth) {
        int count = Buffer.readUnsignedShortStatic(buffer, 1788138283);
        int modeId = buffer.readUnsignedByte((byte) -3);
        // The mode byte is read before the interpolator ids so that the next two reads line up
        // with those ids.
        if (null == ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_0, ModeType2.MODE_1, ModeType2.MODE_2, ModeType2.MODE_3, ModeType2.MODE_4, ModeType2.MODE_5, ModeType2.MODE_6, ModeType2.MODE_7, ModeType2.MODE_8}, modeId, -951561273)) {
            ModeType2 mode = ModeType2.MODE_8;
        }

        preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -57), (byte) -4);
        postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) 5), (byte) -51);
        // Any nonzero byte means looping; for example 0x02 gives true, just as 0x01 does.
        looping = buffer.readUnsignedByte((byte) -31) != 0;

        // The array is replaced, not merged. A count of 0 gives an empty array, which
        // keyframeCountStatic reports as 0.
        keyframes = new Keyframe[count];
        Keyframe previous = null;
        for (int k = 0; k < count; k++) {
            Keyframe frame = new Keyframe();
            frame.decode(buffer, depth, 1959093532);
            keyframes[k] = frame;
            // Linking each frame to its successor lets the searches test a segment's upper bound
            // through next. The last frame is given no successor here.
            if (null != previous) {
                previous.next = frame;
            }
            previous = frame;
        }

        return count;
    }

    /**
     * Returns the keyframe that starts the segment holding time. It returns null when the search
     * gives -1 or an index past the array. A flag of 1 or more throws once a valid index is found,
     * and the catch wraps that throw.
     */
    Keyframe getKeyframeOrNull(float time, byte flag) {
        try {
            // 1673824067 is above 651107090, so none of the flag checks in the checked search
            // throw for this call.
            int index = this.searchIndexChecked(time, 1673824067);
            if (index >= 0) {
                if (flag >= 1) {
                    throw new IllegalStateException();
                }
                if (index < this.keyframes.length) {
                    return this.keyframes[index];
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.al(").append(')').toString());
        }
    }

    // Binary-searches the keyframe whose range contains the time, reusing the cached index while it still matches.
    int searchIndexChecked(float time, int flag) {
        try {
            // Fast path: the cached segment still fits when its start is at or before time and it
            // either has no successor or its successor starts after time. Example: frames at 0, 10
            // and 20, cachedIndex 1 and time 15 returns 1 without searching.
            if (cachedIndex * 1811278261 >= 0) {
                // Every flag check in this method throws IllegalStateException when flag is
                // 651107090 or less, so callers must pass a larger value.
                if (flag <= 651107090) {
                    throw new IllegalStateException();
                }
                if (717099837 * keyframes[cachedIndex * 1811278261].frameTime <= time) {
                    if (flag <= 651107090) {
                        throw new IllegalStateException();
                    }
                    if (keyframes[1811278261 * cachedIndex].next == null) {
                        return cachedIndex * 1811278261;
                    }
                    if (flag <= 651107090) {
                        throw new IllegalStateException();
                    }
                    if (keyframes[cachedIndex * 1811278261].next.frameTime * 717099837 > time) {
                        return cachedIndex * 1811278261;
                    }
                }
            }

            // A time outside [getSampleStart, getSampleLimit] returns -1 without touching
            // cachedIndex. Both bounds are inclusive.
            if (!(time < getSampleStart(832227062))) {
                if (!(time > getSampleLimit(438615080))) {
                    int keyframeCount = keyframeCountStatic(this, -370311032);
                    // The index starts at the cached value, so if the loop ends without a match
                    // the cached segment is returned again.
                    int index = 1811278261 * cachedIndex;

                    lookup:
                    if (keyframeCount > 0) {
                        if (flag <= 651107090) {
                            throw new IllegalStateException();
                        }
                        int low = 0;
                        int high = keyframeCount - 1;
                        while (true) {
                            // Shift binds more loosely than plus, so this is (high + low) >> 1,
                            // the floor of the midpoint.
                            int mid = high + low >> 1;
                            // Time lies before mid's start. If it lies after the start of mid - 1,
                            // segment mid - 1 holds it. Example: frames 0, 10 and 20 with time 5
                            // give mid 1, and 5 < 10 and 5 > 0, so index 0.
                            if (time < 717099837 * keyframes[mid].frameTime) {
                                if (flag <= 651107090) {
                                    throw new IllegalStateException();
                                }
                                if (time > keyframes[mid - 1].frameTime * 717099837) {
                                    if (flag <= 651107090) {
                                        throw new IllegalStateException();
                                    }
                                    index = mid - 1;
                                    break lookup;
                                }
                                high = mid - 1;
                            } else {
                                // A time exactly equal to mid's start belongs to segment mid.
                                if (!(time > keyframes[mid].frameTime * 717099837)) {
                                    index = mid;
                                    break lookup;
                                }
                                if (flag <= 651107090) {
                                    throw new IllegalStateException();
                                }
                                // Time lies past mid's start. If it lies before the start of mid +
                                // 1, segment mid holds it; otherwise the search moves to the upper
                                // half.
                                if (time < 717099837 * keyframes[1 + mid].frameTime) {
                                    if (flag <= 651107090) {
                                        throw new IllegalStateException();
                                    }
                                    index = mid;
                                    break lookup;
                                }
                                low = mid + 1;
                            }
                            // The range is exhausted, so the search keeps the index it started
                            // with.
                            if (low > high) {
                                break;
                            }
                        }
                        if (flag <= 651107090) {
                            throw new IllegalStateException();
                        }
                    }

                    // Only an actual change writes cachedIndex and raises dirty. Repeated lookups
                    // inside one segment leave both as they were.
                    if (1811278261 * cachedIndex != index) {
                        if (flag <= 651107090) {
                            throw new IllegalStateException();
                        }
                        // Throughout this class cachedIndex is written with the factor 646741149
                        // and read with 1811278261. Any new access must use the same pair.
                        cachedIndex = 646741149 * index;
                        dirty = true;
                    }

                    return 1811278261 * cachedIndex;
                }
                if (flag <= 651107090) {
                    throw new IllegalStateException();
                }
            }
            return -1;

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.ap(").append(')').toString());
        }
    }

    /**
     * Reads sampleEnd exactly as getSampleLimit does, so it returns the last baked index, not a
     * count.
     */
    int getSampleSpan() {
        return -1148004251 * sampleEnd;
    }

    // Manhattan distance from the point to the box, less a 64-unit margin.
    static int distanceOutsideBox(int x, int y, int minX, int minY, int maxX, int maxY, int flag) {
        // Each axis adds only the gap beyond the nearer edge, so a point inside the box adds
        // nothing.
        try {
            int distance = 0;
            if (x < minX) distance += minX - x;
            else if (x > maxX) {
                // The flag is checked only on the outside branches; 1388757692 throws there. It is
                // not checked for x < minX.
                if (flag == 1388757692) throw new IllegalStateException();
                distance += x - maxX;
            }
            if (y < minY) {
                if (flag == 1388757692) throw new IllegalStateException();
                distance += minY - y;
            } else if (y > maxY) {
                if (flag == 1388757692) throw new IllegalStateException();
                distance += y - maxY;
            }
            // Example: point (100, -50) and box 0..10 by 0..10 give 90 + 50 = 140, and 140 - 64 =
            // 76. Any gap of 64 or less returns 0.
            return Math.max(distance - 64, 0);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.ay(").append(')').toString());
        }
    }

    /**
     * Uses the same byte layout and field assignments as decodeFull.
     */
    int decodeCompact(Buffer buffer, int depth) {
        int count = Buffer.readUnsignedShortStatic(buffer, 178671669);
        int modeByte = buffer.readUnsignedByte((byte) -8);
        // The mode byte is checked against a table ordered differently from the other decoders.
        // The bytes read afterwards are the same.
        if (ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_6, ModeType2.MODE_6, ModeType2.MODE_5, ModeType2.MODE_2, ModeType2.MODE_1, ModeType2.MODE_1, ModeType2.MODE_8, ModeType2.MODE_6, ModeType2.MODE_4}, modeByte, -951561273) == null) {
            ModeType2 mode = ModeType2.MODE_6;
        }

        preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -50), (byte) -12);
        postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -64), (byte) -36);
        looping = buffer.readUnsignedByte((byte) -100) != 0;

        keyframes = new Keyframe[count];
        Keyframe previous = null;
        for (int k = 0; k < count; k++) {
            Keyframe frame = new Keyframe();
            frame.decode(buffer, depth, 1959093532);
            keyframes[k] = frame;
            if (null != previous) {
                previous.next = frame;
            }
            previous = frame;
        }

        return count;
    }

    /**
     * Starting with cachedIndex 0 makes the first search try segment 0 on the fast path.
     */
    KeyframeCurve() {
        dirty = true;
        cachedIndex = 0;
    }

    /**
     * Reads the baked table. An index below the start returns valueBeforeStart, one above the
     * limit returns valueAfterEnd, and otherwise it returns samples[index - start]. Example: start
     * 5, limit 8 and index 7 give samples[2].
     */
    public float evaluateSample(int index, int flag) {
        try {
            if (index < getSampleStart(1981693472)) {
                return valueBeforeStart;
            }
            if (index > getSampleLimit(-958755960)) {
                // Only the after-end branch checks the flag: any value other than -257251050
                // throws there.
                if (flag != -257251050) {
                    throw new IllegalStateException();
                }
                return valueAfterEnd;
            }
            return samples[index - getSampleStart(-58209976)];
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.ae(").append(')').toString());
        }
    }

    /**
     * The same table read as evaluateSample, with no flag and no exception wrapping.
     */
    public float evaluateSampleIndexed(int index) {
        if (index < getSampleStart(342284407)) {
            return valueBeforeStart;
        }
        if (index > getSampleLimit(1436819072)) {
            return valueAfterEnd;
        }
        return samples[index - getSampleStart(-1811980557)];
    }

    /**
     * Passes 1006144488, which is above the threshold of the checked search. Any result outside
     * 0..length-1 gives null.
     */
    Keyframe getKeyframeAtTime(float time) {
        int index = searchIndexChecked(time, 1006144488);
        return index >= 0 && index < keyframes.length ? keyframes[index] : null;
    }

    /**
     * Reads sampleStart with the factor that pairs with the write in the buildSamples methods. The
     * parameter does not affect the result.
     */
    int getSampleStart(int index) {
        try {
            return 495192323 * sampleStart;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.aa(").append(')').toString());
        }
    }

    /**
     * Uses the same layout as decodeFull, but a flag of 0 or less throws in three cases: an
     * unknown mode, a nonzero looping byte, or any keyframe to read. Example: a count of 0, a
     * known mode and a looping byte of 0 pass even with flag 0.
     */
    int decodeKeyframes(Buffer buffer, int depth, byte flag) {
        try {
            int count = Buffer.readUnsignedShortStatic(buffer, -1746580573);
            int modeId = buffer.readUnsignedByte((byte) -105);
            if (null == ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_0, ModeType2.MODE_1, ModeType2.MODE_2, ModeType2.MODE_3, ModeType2.MODE_4, ModeType2.MODE_5, ModeType2.MODE_6, ModeType2.MODE_7, ModeType2.MODE_8}, modeId, -951561273)) {
                if (flag <= 0) throw new IllegalStateException();
                ModeType2 mode = ModeType2.MODE_8;
            }

            preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -41), (byte) -50);
            postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -18), (byte) -113);
            boolean value;
            if (buffer.readUnsignedByte((byte) -5) != 0) {
                if (flag <= 0) throw new IllegalStateException();
                value = true;
            } else {
                value = false;
            }
            looping = value;

            keyframes = new Keyframe[count];
            Keyframe previous = null;
            for (int k = 0; k < count; k++) {
                if (flag <= 0) throw new IllegalStateException();
                Keyframe frame = new Keyframe();
                frame.decode(buffer, depth, 1959093532);
                keyframes[k] = frame;
                if (null != previous) {
                    if (flag <= 0) throw new IllegalStateException();
                    previous.next = frame;
                }
                previous = frame;
            }

            return count;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.ag(").append(')').toString());
        }
    }

    /**
     * Same steps as buildSamples, without the exception wrapping.
     */
    void buildSamplesUnchecked() {
        // Needs at least one keyframe. The first frame's time becomes the table start and the last
        // frame's time becomes the limit.
        sampleStart = -1223745857 * keyframes[0].frameTime;
        sampleEnd = 1130833401 * keyframes[keyframeCountStatic(this, -74893719) - 1].frameTime;

        // The table is inclusive at both ends: start 2 and limit 6 give a range of 4 and 5
        // entries, for indexes 2 through 6.
        samples = new float[getSampleRange((byte) -23) + 1];
        for (int index = getSampleStart(947936741); index <= getSampleLimit(414498050); ++index) {
            samples[index - getSampleStart(-1411913800)] = ClientPlayer.evaluateCurve(this, index, -1993816903);
        }

        // keyframes is cleared before the two edge values are evaluated, one step outside each
        // end. evaluateSample returns these outside the table.
        this.keyframes = null;
        this.valueBeforeStart = ClientPlayer.evaluateCurve(this, getSampleStart(949050390) - 1, -639693410);
        this.valueAfterEnd = ClientPlayer.evaluateCurve(this, getSampleLimit(-1270701662) + 1, 1857180876);
    }

    /**
     * Limit minus start, which is one less than the length of samples.
     */
    int getSampleCountRaw() {
        return getSampleLimit(638699862) - getSampleStart(119164813);
    }

    public static Keyframe getKeyframeAt(KeyframeCurve curve, float time) {
        if (curve == null) {
            return curve.getKeyframeAtTimeAlt(time);
        } else {
            // For a non-null curve, runs the same search and bounds check as getKeyframeAtTime.
            int index = curve.searchIndexChecked(time, 1215867732);
            return index >= 0 && index < curve.keyframes.length ? curve.keyframes[index] : null;
        }
    }

    /**
     * buildSamples adds 1 to this range to size the inclusive table.
     */
    int getSampleRange(byte flag) {
        try {
            return this.getSampleLimit(-549121065) - this.getSampleStart(-2146975565);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.ax(").append(')').toString());
        }
    }

    /**
     * Same search and bounds check as getKeyframeAtTime.
     */
    Keyframe getKeyframeAtTimeAlt(float time) {
        int index = searchIndexChecked(time, 1006144488);
        return index >= 0 && index < keyframes.length ? keyframes[index] : null;
    }

    // Bakes the curve into one sample per step and drops the keyframes.
    void buildSamples(byte flag) {
        try {
            // An empty keyframe array fails here with an index exception, which the catch wraps
            // with this method's tag.
            this.sampleStart = -1223745857 * this.keyframes[0].frameTime;
            int count = keyframeCountStatic(this, -521423810);
            this.sampleEnd = 1130833401 * this.keyframes[count - 1].frameTime;

            // Sized as range + 1 so that both the start and the limit have a slot.
            this.samples = new float[this.getSampleRange((byte) -109) + 1];

            for (int index = this.getSampleStart(-706307295); index <= this.getSampleLimit(2107128371); ++index) {
                // Each slot holds ClientPlayer.evaluateCurve at that integer. The slot for index i
                // is i - start.
                this.samples[index - this.getSampleStart(-1258154246)] = ClientPlayer.evaluateCurve(this, index, 1649658243);
            }

            // From here on keyframeCountStatic reports 0, and any segment search that indexes
            // keyframes can no longer run.
            this.keyframes = null;
            this.valueBeforeStart = ClientPlayer.evaluateCurve(this, this.getSampleStart(-1889473773) - 1, 743459427);
            this.valueAfterEnd = ClientPlayer.evaluateCurve(this, this.getSampleLimit(1080053895) + 1, -1068335687);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.af(").append(')').toString());
        }
    }

    /**
     * Returns the last baked integer, inclusive. The table bounds and the search range check both
     * treat it that way.
     */
    int getSampleLimit(int index) {
        try {
            return -1148004251 * sampleEnd;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.as(").append(')').toString());
        }
    }

    /**
     * The same segment search as searchIndexChecked without the flag checks. It returns a segment
     * index or -1 and updates curve.cachedIndex and dirty on a change.
     */
    public static int evaluateSampleStatic(KeyframeCurve curve, float time) {
        // The next == null test comes before next.frameTime, so the last frame never has its
        // missing successor read.
        if (curve.cachedIndex * 1811278261 >= 0 && 717099837 * curve.keyframes[curve.cachedIndex * 1811278261].frameTime <= time && (curve.keyframes[1811278261 * curve.cachedIndex].next == null || curve.keyframes[curve.cachedIndex * 1811278261].next.frameTime * 717099837 > time)) {
            return curve.cachedIndex * 1811278261;
        }

        if (time < curve.getSampleStart(787826911) || time > curve.getSampleLimit(69235936)) {
            return -1;
        }

        int keyframeCount = keyframeCountStatic(curve, -740887803);
        int index = 1811278261 * curve.cachedIndex;

        lookup:
        if (keyframeCount > 0) {
            int low = 0;
            int high = keyframeCount - 1;
            while (true) {
                int mid = high + low >> 1;
                if (time < 717099837 * curve.keyframes[mid].frameTime) {
                    if (time > curve.keyframes[mid - 1].frameTime * 717099837) {
                        index = mid - 1;
                        break lookup;
                    }
                    high = mid - 1;
                } else {
                    if (!(time > curve.keyframes[mid].frameTime * 717099837)) {
                        index = mid;
                        break lookup;
                    }
                    if (time < 717099837 * curve.keyframes[1 + mid].frameTime) {
                        index = mid;
                        break lookup;
                    }
                    low = mid + 1;
                }
                if (low > high) {
                    break;
                }
            }
        }

        if (1811278261 * curve.cachedIndex != index) {
            curve.cachedIndex = 646741149 * index;
            curve.dirty = true;
        }

        return 1811278261 * curve.cachedIndex;
    }

    /**
     * Returns 0 when keyframes is null, for example after buildSamples.
     */
    int keyframeLength() {
        return null == this.keyframes ? 0 : this.keyframes.length;
    }

    public static int decodeStatic(KeyframeCurve curve, Buffer buffer, int depth) {
        if (curve == null) {
            return curve.decodeCompact(buffer, depth);
        } else {
            // For a non-null curve, decodes the decodeFull layout into the given curve.
            int count = Buffer.readUnsignedShortStatic(buffer, 856516642);
            int modeId = buffer.readUnsignedByte((byte) -34);
            if (ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_0, ModeType2.MODE_1, ModeType2.MODE_2, ModeType2.MODE_3, ModeType2.MODE_4, ModeType2.MODE_5, ModeType2.MODE_6, ModeType2.MODE_7, ModeType2.MODE_8}, modeId, -951561273) == null) {
                ModeType2 mode = ModeType2.MODE_8;
            }

            curve.preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -125), (byte) -1);
            curve.postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -60), (byte) -1);
            curve.looping = buffer.readUnsignedByte((byte) -52) != 0;

            curve.keyframes = new Keyframe[count];
            Keyframe previous = null;
            for (int k = 0; k < count; k++) {
                Keyframe frame = new Keyframe();
                frame.decode(buffer, depth, 1959093532);
                curve.keyframes[k] = frame;
                if (null != previous) {
                    previous.next = frame;
                }
                previous = frame;
            }

            return count;
        }
    }

    /**
     * The same cached test, range check and binary search as searchIndexChecked, with no flag.
     */
    int searchIndexCachedAlt(float time) {
        if (this.cachedIndex * 1811278261 >= 0 && 717099837 * this.keyframes[this.cachedIndex * 1811278261].frameTime <= time && (this.keyframes[1811278261 * this.cachedIndex].next == null || this.keyframes[this.cachedIndex * 1811278261].next.frameTime * 717099837 > time)) {
            return this.cachedIndex * 1811278261;
        }

        if (time < this.getSampleStart(-1459724895) || time > this.getSampleLimit(2116688710)) {
            return -1;
        }

        int keyframeCount = keyframeCountStatic(this, -1167663350);
        int index = 1811278261 * this.cachedIndex;

        body:
        if (keyframeCount > 0) {
            int low = 0;
            int high = keyframeCount - 1;
            while (true) {
                int mid = high + low >> 1;
                if (time < 717099837 * this.keyframes[mid].frameTime) {
                    if (time > this.keyframes[mid - 1].frameTime * 717099837) {
                        index = mid - 1;
                        break body;
                    }
                    high = mid - 1;
                } else {
                    if (!(time > this.keyframes[mid].frameTime * 717099837)) {
                        index = mid;
                        break body;
                    }
                    if (time < 717099837 * this.keyframes[1 + mid].frameTime) {
                        index = mid;
                        break body;
                    }
                    low = mid + 1;
                }
                if (low > high) {
                    break;
                }
            }
        }

        if (1811278261 * this.cachedIndex != index) {
            this.cachedIndex = 646741149 * index;
            this.dirty = true;
        }

        return 1811278261 * this.cachedIndex;
    }

    /**
     * Uses the same byte layout and field assignments as decodeFull.
     */
    int decodeVersioned(Buffer buffer, int depth) {
        int count = Buffer.readUnsignedShortStatic(buffer, -427250387);
        int modeId = buffer.readUnsignedByte((byte) -116);
        if (null == ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_0, ModeType2.MODE_1, ModeType2.MODE_2, ModeType2.MODE_3, ModeType2.MODE_4, ModeType2.MODE_5, ModeType2.MODE_6, ModeType2.MODE_7, ModeType2.MODE_8}, modeId, -951561273)) {
            ModeType2 mode = ModeType2.MODE_8;
        }

        preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -10), (byte) -1);
        postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -21), (byte) -92);
        looping = buffer.readUnsignedByte((byte) 3) != 0;

        keyframes = new Keyframe[count];
        Keyframe previous = null;
        for (int k = 0; k < count; k++) {
            Keyframe frame = new Keyframe();
            frame.decode(buffer, depth, 1959093532);
            keyframes[k] = frame;
            if (null != previous) {
                previous.next = frame;
            }
            previous = frame;
        }

        return count;
    }

    /**
     * The same limit-minus-start result as getSampleRange.
     */
    int getSampleSpanAlt() {
        return this.getSampleLimit(834113806) - this.getSampleStart(322592866);
    }

    int searchIndexCached(float time) {
        if (cachedIndex * 1811278261 >= 0 && 717099837 * keyframes[cachedIndex * 1811278261].frameTime <= time && (keyframes[1811278261 * cachedIndex].next == null || keyframes[cachedIndex * 1811278261].next.frameTime * 717099837 > time)) {
            return 1811278261 * cachedIndex;
        }

        // Both bounds are inclusive. A time outside them skips the search and returns -1 below.
        if (!(time < getSampleStart(-1980652831)) && !(time > getSampleLimit(1891468851))) {
            int keyframeCount = keyframeCountStatic(this, -2091323991);
            int index = 1811278261 * cachedIndex;

            outer:
            if (keyframeCount > 0) {
                int low = 0;
                int high = keyframeCount - 1;

                while (true) {
                    int mid = high + low >> 1;

                    if (time < 717099837 * keyframes[mid].frameTime) {
                        if (time > keyframes[mid - 1].frameTime * 717099837) {
                            index = mid - 1;
                            break outer;
                        }
                        high = mid - 1;
                    } else {
                        if (!(time > keyframes[mid].frameTime * 717099837)) {
                            index = mid;
                            break outer;
                        }

                        if (time < 717099837 * keyframes[1 + mid].frameTime) {
                            index = mid;
                            break outer;
                        }

                        low = mid + 1;
                    }

                    if (low > high) {
                        break;
                    }
                }
            }

            // The write and the dirty flag follow the same rule as the other searches: they happen
            // only when the index changes.
            if (cachedIndex * 1811278261 != index) {
                cachedIndex = 646741149 * index;
                dirty = true;
            }

            return cachedIndex * 1811278261;
        }
        return -1;
    }

    /**
     * Gives the same null-to-0 count as keyframeLength, and wraps any exception with the tag
     * sm.aq().
     */
    int getKeyframeCount(int flag) {
        try {
            return null == this.keyframes ? 0 : this.keyframes.length;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.aq(").append(')').toString());
        }
    }

    public static int decodeStaticAlt(KeyframeCurve curve, Buffer buffer, int depth) {
        if (curve == null) {
            curve.decodeLegacy(buffer, depth);
        }
        // For a non-null curve, decodes the decodeFull layout into the given curve.
        int count = Buffer.readUnsignedShortStatic(buffer, 178671669);
        int modeId = buffer.readUnsignedByte((byte) -8);
        if (ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_0, ModeType2.MODE_1, ModeType2.MODE_2, ModeType2.MODE_3, ModeType2.MODE_4, ModeType2.MODE_5, ModeType2.MODE_6, ModeType2.MODE_7, ModeType2.MODE_8}, modeId, -951561273) == null) {
            ModeType2 mode = ModeType2.MODE_8;
        }

        curve.preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -50), (byte) -12);
        curve.postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -64), (byte) -36);
        curve.looping = buffer.readUnsignedByte((byte) -100) != 0;

        curve.keyframes = new Keyframe[count];
        Keyframe previous = null;
        for (int k = 0; k < count; k++) {
            Keyframe frame = new Keyframe();
            frame.decode(buffer, depth, 1959093532);
            curve.keyframes[k] = frame;
            if (null != previous) {
                previous.next = frame;
            }
            previous = frame;
        }

        return count;
    }

    /**
     * Same read as getSampleLimit.
     */
    int getSampleEndRaw() {
        return -1148004251 * sampleEnd;
    }

    /**
     * Same read as getSampleLimit.
     */
    int getSampleLimitRaw() {
        return -1148004251 * sampleEnd;
    }

    /**
     * Limit minus start, one less than the table length.
     */
    int getSampleRangeRaw() {
        return getSampleLimit(114002072) - getSampleStart(43287380);
    }

    /**
     * Gives the same null-to-0 count as keyframeLength.
     */
    int getKeyframeCountRaw() {
        return null == this.keyframes ? 0 : this.keyframes.length;
    }

    /**
     * Uses the same byte layout and field assignments as decodeFull.
     */
    int decodeLegacy(Buffer buffer, int depth) {
        int count = Buffer.readUnsignedShortStatic(buffer, -1032865346);
        int modeId = buffer.readUnsignedByte((byte) 0);
        if (null == ArrayHelper.findById(new ModeType2[]{ModeType2.MODE_0, ModeType2.MODE_1, ModeType2.MODE_2, ModeType2.MODE_3, ModeType2.MODE_4, ModeType2.MODE_5, ModeType2.MODE_6, ModeType2.MODE_7, ModeType2.MODE_8}, modeId, -951561273)) {
            ModeType2 mode = ModeType2.MODE_8;
        }

        preInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -97), (byte) -81);
        postInterpolator = InterpolatorResolver.resolve(buffer.readUnsignedByte((byte) -82), (byte) -23);
        looping = buffer.readUnsignedByte((byte) -31) != 0;

        keyframes = new Keyframe[count];
        Keyframe previous = null;
        for (int k = 0; k < count; k++) {
            Keyframe frame = new Keyframe();
            frame.decode(buffer, depth, 1959093532);
            keyframes[k] = frame;
            if (null != previous) {
                previous.next = frame;
            }
            previous = frame;
        }

        return count;
    }

    /**
     * The same table read as evaluateSampleIndexed.
     */
    public float evaluateSampleFast(int index) {
        if (index < getSampleStart(2082852171)) {
            return valueBeforeStart;
        }
        if (index > getSampleLimit(912766046)) {
            return valueAfterEnd;
        }
        return samples[index - getSampleStart(-490177348)];
    }

    /**
     * The same segment search as searchIndexCached, for the given curve.
     */
    public static int searchIndex(KeyframeCurve curve, float time) {
        if (curve.cachedIndex * 1811278261 >= 0 && 717099837 * curve.keyframes[curve.cachedIndex * 1811278261].frameTime <= time && (curve.keyframes[1811278261 * curve.cachedIndex].next == null || curve.keyframes[curve.cachedIndex * 1811278261].next.frameTime * 717099837 > time)) {
            return curve.cachedIndex * 1811278261;
        }

        if (time < curve.getSampleStart(118726820) || time > curve.getSampleLimit(14472173)) {
            return -1;
        }

        int keyframeCount = keyframeCountStatic(curve, -716537495);
        int index = 1811278261 * curve.cachedIndex;

        if (keyframeCount > 0) {
            int low = 0;
            int high = keyframeCount - 1;
            while (true) {
                int mid = high + low >> 1;
                if (time < 717099837 * curve.keyframes[mid].frameTime) {
                    if (time > curve.keyframes[mid - 1].frameTime * 717099837) {
                        index = mid - 1;
                        // This plain break leaves the while loop. Nothing follows the loop inside
                        // the if, so it has the same effect as the labelled breaks in the other
                        // searches.
                        break;
                    }
                    high = mid - 1;
                } else {
                    if (!(time > curve.keyframes[mid].frameTime * 717099837)) {
                        index = mid;
                        break;
                    }
                    if (time < 717099837 * curve.keyframes[1 + mid].frameTime) {
                        index = mid;
                        break;
                    }
                    low = mid + 1;
                }
                if (low > high) {
                    break;
                }
            }
        }

        if (1811278261 * curve.cachedIndex != index) {
            curve.cachedIndex = 646741149 * index;
            curve.dirty = true;
        }

        return 1811278261 * curve.cachedIndex;
    }

    /**
     * Every binary search in this class bounds itself with this count. A null keyframes array
     * counts as 0, so no search runs.
     */
    public static int keyframeCountStatic(KeyframeCurve curve, int flag) {
        if (curve == null) {
            curve.getKeyframeCount(flag);
        }
        try {
            return null == curve.keyframes ? 0 : curve.keyframes.length;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("sm.aq(").append(')').toString());
        }
    }

    /**
     * Returned by the evaluateSample methods for indexes below the table. It is set at the end of
     * the buildSamples methods.
     */
    float valueBeforeStart;
    /**
     * Returned by the evaluateSample methods for indexes above the table.
     */
    float valueAfterEnd;
    /**
     * Resolved by InterpolatorResolver from the second interpolator byte of the decoded data.
     */
    CurveInterpolator postInterpolator;
    /**
     * Written with factor 1130833401 and read with -1148004251 in getSampleLimit and its copies.
     */
    int sampleEnd;
    boolean reversed;
    float speed;
    float tangentOut;
    float weight;
    /**
     * Resolved from the first interpolator byte, which is read right after the mode byte.
     */
    CurveInterpolator preInterpolator;
    boolean clamped;
    float slope;
    float amplitude;
    float valueOffset;
    /**
     * True when the decoded looping byte was nonzero.
     */
    boolean looping;
    float baseValue;
    float tangentIn;
    /** Constant term of the value cubic of the cached segment. */
    float sampleStep;
    float smoothing;
    float scale;
    /**
     * Set true at construction and whenever a search moves cachedIndex. Nothing in this class sets
     * it to false.
     */
    boolean dirty;
    /**
     * The segment index found by the last search, stored with a write factor. It reads as 0 until
     * a search changes it.
     */
    int cachedIndex;
    /**
     * Must be in ascending frameTime order for the binary searches to work, and each entry is
     * linked to the next. Set to null by the buildSamples methods.
     */
    Keyframe[] keyframes;
    /**
     * One value per integer from sampleStart through sampleEnd inclusive. It is assigned only by
     * the buildSamples methods.
     */
    float[] samples;
    /**
     * Written with factor -1223745857 and read with 495192323 in getSampleStart.
     */
    int sampleStart;
}
