package unnamed;

import java.util.Arrays;
import java.util.Collections;

public class KeyBuffer implements CharPredicates {

    // Counters and ring positions are stored scaled by constant multipliers.
    int[] keyRing;
    public int pressedCount;

    public static final int MODE_FLAG = 68;
    public int[] keyBuffer;
    public int lastKey;
    public int keyCount;
    char[] charRing;
    public int[] eventBuffer;
    int keyRingCount;
    boolean[] isDown;
    boolean[] isHeld;
    boolean[] isUp;
    int writePos;
    static final int RING_SIZE = 128;
    static InputDevice device;
    /** The component that the secondary component opcodes of a running script work on. */
    public static InterfaceComponent keyHandler;
    int readPos;
    public char lastChar;
    public int eventCount;
    int[] charKeys;
    int savedWritePos;
    public int[] pressedKeys = new int[128];

    public void allocateBuffers() {
        keyBuffer = new int[pressedKeys.length];
        eventBuffer = new int[keyRing.length];
    }

    @Override
    public boolean isCodeTag(int code) {
        this.queueKeyEvent(code, 593618879);
        this.isDown[code] = true;
        this.isHeld[code] = true;
        this.isUp[code] = false;
        if (1216913741 * this.pressedCount < 128) {
            this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = code;
        }
        return true;
    }

    public static void configureSizes(int[] ad, int[] is, int i) {
        try {
            if (ad != null) {
                if (i == -1178324379) {
                    throw new IllegalStateException();
                }
                if (is != null) {
                    SizeTable.sizes = ad;
                    SizeCounters.counts = new int[ad.length];
                    AnimThreadFactory.cacheTables = new byte[ad.length][][];
                    for (int index = 0; index < SizeTable.sizes.length; ++index) {
                        AnimThreadFactory.cacheTables[index] = new byte[is[index]][];
                        SizeTable.sortedSizes.add(ad[index]);
                    }
                    Collections.sort(SizeTable.sortedSizes);
                    return;
                }
                if (i == -1178324379) {
                    throw new IllegalStateException();
                }
            }
            SizeTable.sizes = null;
            SizeCounters.counts = null;
            AnimThreadFactory.cacheTables = null;
            SizeTable.sortedSizes.clear();
            SizeTable.sortedSizes.add(100);
            SizeTable.sortedSizes.add(5000);
            SizeTable.sortedSizes.add(10000);
            SizeTable.sortedSizes.add(30000);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.ag(" + ')');
        }
    }

    public KeyBuffer() {
        this.pressedCount = 0;
        this.keyRing = new int[128];
        this.keyRingCount = 0;
        this.charRing = new char[128];
        this.charKeys = new int[128];
        this.readPos = 0;
        this.writePos = 0;
        this.savedWritePos = 0;
        this.isDown = new boolean[112];
        this.isHeld = new boolean[112];
        this.isUp = new boolean[112];
        this.allocateBuffers();
    }

    void queueKeyEvent(int code, int mode) {
        try {
            int wp = (writePos * 853026685) + 1 & 127;
            if (readPos * -973116793 != wp) {
                charKeys[writePos * 853026685] = code;
                charRing[writePos * 853026685] = '\u0000';
                writePos = wp * -862008875;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.ag(" + ')');
        }
    }

    public boolean isKeyDown(int code) {
        return isKeyDownChecked(this, code, -1827604514);
    }

    public static boolean isKeyDownChecked(KeyBuffer self, int code, int check) {
        if (self == null) {
            return self.isKeyDownSlow(code, code);
        }
        try {
            if (code >= 0) {
                if (check >= -1814027617) {
                    throw new IllegalStateException();
                }

                if (code < 112) {
                    return self.isDown[code];
                }
                if (check >= -1814027617) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.aq(" + ')');
        }
    }

    // Tests whether any edge of the quad intersects the rectangle.
    static boolean intersectsAny(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int left, int top, int right, int bottom, byte mode) {
        try {
            if (!Geometry.segmentIntersectsRect(x1, y1, x2, y2, left, top, right, bottom, -1362241966)) {
                if (mode == 70) {
                    throw new IllegalStateException();
                }
                if (!Geometry.segmentIntersectsRect(x2, y2, x3, y3, left, top, right, bottom, -1410540032)
                        && !Geometry.segmentIntersectsRect(x3, y3, x4, y4, left, top, right, bottom, 565878439)) {
                    if (mode == 70) {
                        throw new IllegalStateException();
                    }
                    if (!Geometry.segmentIntersectsRect(x4, y4, x1, y1, left, top, right, bottom, -510455327)) {
                        return false;
                    }
                    if (mode == 70) {
                        throw new IllegalStateException();
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.ag(" + ')');
        }
    }

    void queueKey(int code) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = code;
            charRing[writePos * 853026685] = '\u0000';
            writePos = wp * -862008875;
        }
    }

    void queueKeyAlt(int code) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = code;
            charRing[writePos * 853026685] = '\u0000';
            writePos = wp * -862008875;
        }
    }

    public boolean isReleased(int code) {
        if (code >= 0 && code < 112) {
            return this.isUp[code];
        } else {
            return false;
        }
    }

    @Override
    public boolean matchesCharFlag(char ch, byte tag) {
        if (!InputFlags.rawMode) {
            try {
                int wp = (writePos * 853026685) + 1 & 127;
                if (readPos * -973116793 != wp) {
                    charKeys[writePos * 853026685] = -1;
                    charRing[writePos * 853026685] = ch;
                    writePos = wp * -862008875;
                }
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "fz.ax(" + ')');
            }
        }
        return true;
    }

    @Override
    public boolean matchesBoolFlag(boolean flag, byte tag) {
        try {
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.ap(" + ')');
        }
        return false;
    }

    @Override
    public boolean isInRange(int code, int tag) {
        if (InputFlags.rawMode) {
            if (this.keyRingCount * -2098772515 < keyRing.length) {
                int pos = this.keyRingCount * -2098772515;
                this.keyRingCount = (pos + 1) * 525154933;
                this.keyRing[pos] = code;
            }
        } else {
            try {
                this.isBoldFlag(code);
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "fz.as(" + ')');
            }

            int flag = 1;
            if (eventCount < eventBuffer.length) {
            	eventBuffer[eventCount++] = code;
            }
        }
        return true;
    }

    public void resetState() {
        this.readPos = 851112743 * this.savedWritePos;
        this.savedWritePos = -1508824275 * this.writePos;
        this.pressedCount = 0;
        this.keyRingCount = 0;
        java.util.Arrays.fill(this.isHeld, false);
        java.util.Arrays.fill(this.isUp, false);
    }

    public int[] copyPressedArray() {
        int[] result = new int[1216913741 * this.pressedCount];
        for (int index = 0; index < 1216913741 * this.pressedCount; ++index) {
            result[index] = this.pressedKeys[index];
        }
        return result;
    }

    public final boolean pollEvent() {
        if (-973116793 * this.readPos == 1612537745 * this.savedWritePos) {
            return false;
        } else {
            this.lastKey = (charKeys[-973116793 * this.readPos] * 1297084659);
            this.lastChar = charRing[-973116793 * this.readPos];
            this.readPos = -1466614985 * ((-973116793 * this.readPos + 1 & 127));
            return true;
        }
    }

    public final boolean nextEvent(int check) {
        try {
            if (-973116793 * this.readPos == 1612537745 * this.savedWritePos) {
                if (check == -442472030) {
                    throw new IllegalStateException();
                }
                return false;
            }
            this.lastKey = charKeys[-973116793 * this.readPos] * 1297084659;
            this.lastChar = charRing[this.readPos * -973116793];
            this.readPos = -1466614985 * (this.readPos * -973116793 + 1 & 127);
            return true;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.ae(" + ')');
        }
    }

    public boolean isKeyPressed(int code) {
        if (code >= 0 && code < 112) {
            return this.isDown[code];
        } else {
            return false;
        }
    }

    public boolean isKeyDownFast(int code) {
        if (code >= 0 && code < 112) {
            return this.isDown[code];
        } else {
            return false;
        }
    }

    @Override
    public boolean isHiddenFlag(boolean flag) {
        return false;
    }

    public boolean[] getDownArray() {
        return this.isDown;
    }

    public int[] copyKeyRing() {
        int[] result = new int[keyRingCount * -2098772515];
        for (int index = 0; index < keyRingCount * -2098772515; ++index) {
            result[index] = this.keyRing[index];
        }
        return result;
    }

    @Override
    public boolean isWideCode(int code) {
        this.isDown[code] = false;
        this.isHeld[code] = false;
        this.isUp[code] = true;
        if (-2098772515 * this.keyRingCount < 128) {
            this.keyRing[(this.keyRingCount += 525154933) * -2098772515 - 1] = code;
        }
        return true;
    }

    @Override
    public boolean isNarrowCode(int code) {
        this.isDown[code] = false;
        this.isHeld[code] = false;
        this.isUp[code] = true;
        if (-2098772515 * this.keyRingCount < 128) {
            this.keyRing[(this.keyRingCount += 525154933) * -2098772515 - 1] = code;
        }
        return true;
    }

    @Override
    public boolean isAltCode(int code) {
        this.queueKeyEvent(code, -313347349);
        this.isDown[code] = true;
        this.isHeld[code] = true;
        this.isUp[code] = false;

        if (1216913741 * pressedCount < 128) {
            this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = code;
        }

        return true;
    }

    public boolean isHeldKey(int code) {
        if (code >= 0 && code < 112) {
            return this.isHeld[code];
        } else {
            return false;
        }
    }

    public static boolean isKeyDownOf(KeyBuffer self, int code) {
        if (self == null) {
            return self.isTerminator(code);
        } else {
            if (code >= 0 && code < 112) {
                return self.isDown[code];
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isBoldFlag(int code) {
        this.isDown[code] = false;
        this.isHeld[code] = false;
        this.isUp[code] = true;
        if (-2098772515 * this.keyRingCount < 128) {
            this.keyRing[(this.keyRingCount += 525154933) * -2098772515 - 1] = code;
        }

        return true;
    }

    @Override
    public boolean isPairMatch(int code, int tag) {
        if (InputFlags.rawMode) {
            if (this.pressedCount * 1216913741 < pressedKeys.length) {
                int pos = this.pressedCount * 1216913741;
                this.pressedCount = (pos + 1) * -1384415355;
                this.pressedKeys[pos] = code;
            }
        } else {
            try {
                this.queueKeyEvent(code, -466604266);
                this.isDown[code] = true;
                this.isHeld[code] = true;
                this.isUp[code] = false;
                if (1216913741 * pressedCount < 128) {
                    pressedKeys[(pressedCount -= 1384415355) * 1216913741 - 1] = code;
                }
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "fz.aa(" + ')');
            }
            int flag = 1;
            if (keyCount < keyBuffer.length) {
                keyBuffer[keyCount++] = code;
            }
        }
        return true;
    }

    @Override
    public boolean isPunctChar(char ch) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = -1;
            charRing[writePos * 853026685] = ch;
            writePos = wp * -862008875;
        }
        return false;
    }

    public void resetBuffers(byte tag) {
        this.clearCounts();
        try {
            this.readPos = 851112743 * this.savedWritePos;
            this.savedWritePos = -1508824275 * this.writePos;
            this.pressedCount = 0;
            this.keyRingCount = 0;
            Arrays.fill(this.isHeld, false);
            Arrays.fill(this.isUp, false);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.af(" + ')');
        }
    }

    @Override
    public boolean isDigitChar(char ch) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = -1;
            charRing[writePos * 853026685] = ch;
            writePos = wp * -862008875;
        }
        return false;
    }

    public boolean isHeldChecked(int code, int check) {
        try {
            if (code >= 0) {
                if (check >= -150264867) {
                    throw new IllegalStateException();
                }

                if (code < 112) {
                    return this.isHeld[code];
                }
                if (check >= -150264867) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.al(" + ')');
        }
    }

    public boolean isUpChecked(int code, int check) {
        try {
            if (code >= 0) {
                if (check == -615670737) {
                    throw new IllegalStateException();
                }

                if (code < 112) {
                    return this.isUp[code];
                }
                if (check == -615670737) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.ao(" + ')');
        }
    }

    public void clearCounts() {
        this.keyCount = 0;
        this.eventCount = 0;
    }

    public int[] copyKeyBuffer(int tag) {
        int[] result = new int[this.keyCount];
        for (int index = 0; index < this.keyCount; ++index) {
            result[index] = this.keyBuffer[index];
        }
        return result;
    }

    public int[] copyEventBuffer(int tag) {
        int[] result = new int[this.eventCount];
        for (int index = 0; index < this.eventCount; ++index) {
            result[index] = this.eventBuffer[index];
        }
        return result;
    }

    @Override
    public boolean isLetter(char ch) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = -1;
            charRing[writePos * 853026685] = ch;
            writePos = wp * -862008875;
        }
        return false;
    }

    @Override
    public boolean isSpaceChar(char ch) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = -1;
            charRing[writePos * 853026685] = ch;
            writePos = wp * -862008875;
        }
        return false;
    }

    public int[] copyKeyRingAll() {
        int[] result = new int[keyRingCount * -2098772515];
        for (int index = 0; index < keyRingCount * -2098772515; ++index) {
            result[index] = this.keyRing[index];
        }
        return result;
    }

    public boolean isKeyDownSlow(int code, int check) {
        try {
            if (code >= 0) {
                if (check >= -1814027617) {
                    throw new IllegalStateException();
                }

                if (code < 112) {
                    return this.isHeld[code];
                }
                if (check >= -1814027617) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fz.aq(" + ')');
        }
    }

    public int[] copyPressedKeys() {
        int[] result = new int[1216913741 * this.pressedCount];
        for (int index = 0; index < pressedCount * 1216913741; ++index) {
            result[index] = this.pressedKeys[index];
        }
        return result;
    }

    public static int[] copyKeyRingOf(KeyBuffer self) {
        int[] out = new int[self.keyRingCount * -2098772515];
        for (int i = 0; i < self.keyRingCount * -2098772515; i++) {
            out[i] = self.keyRing[i];
        }
        
        return out;
    }

    @Override
    public boolean isUpperChar(char ch) {
        int wp = (writePos * 853026685) + 1 & 127;
        if (readPos * -973116793 != wp) {
            charKeys[writePos * 853026685] = -1;
            charRing[writePos * 853026685] = ch;
            writePos = wp * -862008875;
        }
        return false;
    }

    @Override
    public boolean isMarkerCode(int code) {
        this.queueKeyEvent(code, -81236111);
        this.isDown[code] = true;
        this.isHeld[code] = true;
        this.isUp[code] = false;

        if (1216913741 * pressedCount < 128) {
            this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = code;
        }

        return true;
    }

    @Override
    public boolean isTerminator(int code) {
        this.isDown[code] = false;
        this.isHeld[code] = false;
        this.isUp[code] = true;

        if (keyRingCount * -2098772515 < 128) {
            this.keyRing[(this.keyRingCount += 525154933) * -2098772515 - 1] = code;
        }

        return true;
    }

    @Override
    public boolean isEnabledFlag(boolean flag) {
        return false;
    }

}
