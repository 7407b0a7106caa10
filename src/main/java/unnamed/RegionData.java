/*
 * Reads a fixed-layout header from a Buffer into world-map tile fields, then fills per-level 64x64
 * tile arrays by calling decodeChunk for each position of an 8x8 chunk grid. A header reader must
 * run before any decode method, because the decoders size their arrays from levelCount and offset
 * chunk indices from baseX and baseY. Equality and hashing look only at regionX, regionY, baseX
 * and baseY, so instances with equal values there are equal and hash alike. The class also carries
 * a pooled Vector3 acquire and a millisecond sleep helper.
 */
package unnamed;

public class RegionData extends WorldMapTileData {

    int packedId;
    int level;
    int baseX;
    int baseY;

    /**
     * Takes a Vector3 from the shared pool while holding the pool's lock, or builds a new one when
     * the pool is empty; with an empty pool, a nonzero guard throws instead.
     */
    public static Vector3 acquire(byte guard) {
        try {
            synchronized (Vector3.POOL) {
                if (Vector3.poolSize * -1033452805 == 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    } else {
                        return new Vector3();
                    }
                } else {
                    // The count is decremented before indexing, so the slot returned is the last
                    // filled one, and setZero clears what it held before it is reused.
                    Vector3.POOL[(Vector3.poolSize -= -1465059277) * -1033452805].setZero(-830356147);
                    return Vector3.POOL[Vector3.poolSize * -1033452805];
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through FriendManager.wrapException with a label for
            // this method.
            throw FriendManager.wrapException(e, "gg.ag(" + ')');
        }
    }

    /**
     * Reads in a fixed order: marker byte, plane byte, level-count byte, two unsigned shorts for
     * origin, bytes for level and packedId, two shorts for region coordinates, then bytes for
     * baseX and baseY. Each read advances the buffer, so the order cannot change.
     */
    void readHeader(Buffer buffer, int check) {
        try {
            // With a wrong marker this throws only when check is below the threshold; otherwise it
            // returns with no field set and the buffer advanced by one byte.
            if (buffer.readUnsignedByte((byte) -7) != 971101139 * BitFlag.ENABLED.value) {
                if (check < -1911232012) {
                    throw new IllegalStateException("");
                }
            } else {
                // Each field is stored as the read value times a fixed constant, and the getters
                // multiply by a second constant when reading it back.
                this.originPlane = buffer.readUnsignedByte((byte) -43) * 1566196859;
                this.levelCount = buffer.readUnsignedByte((byte) -103) * 2408937;
                this.originX = Buffer.readUnsignedShortStatic(buffer, -1412155165) * -573033535;
                this.originY = Buffer.readUnsignedShortStatic(buffer, 32906657) * -1020254677;
                this.level = buffer.readUnsignedByte((byte) -56) * -177950673;
                this.packedId = buffer.readUnsignedByte((byte) -9) * 13494273;
                this.regionX = Buffer.readUnsignedShortStatic(buffer, -1077695362) * -779185749;
                this.regionY = Buffer.readUnsignedShortStatic(buffer, -721183842) * -2132703559;
                this.baseX = buffer.readUnsignedByte((byte) -39) * -688920933;
                this.baseY = buffer.readUnsignedByte((byte) -121) * 878265337;
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.ag(" + ')');
        }
    }

    /**
     * Returns baseX through its read-side constant, wrapping runtime failures.
     */
    public static int baseXOf(RegionData region, int check) {
        if (region == null) {
            return region.getLevelCast(check);
        } else {
            try {
                return region.baseX * -2027253869;
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "gg.ap(" + ')');
            }
        }
    }

    /**
     * Caps levelCount at 4, allocates the tile arrays (flags always gets a single level), then
     * decodes 64 chunks whose indices are the base pair, scaled by a constant, plus offsets 0 to
     * 7.
     */
    @Override
    void decodeRegion(Buffer buffer, int check) {
        try {
            // Example: a header level count of 6 becomes 4, so overlayIds, shapeTypes, rotations
            // and tileObjects each get 4 levels of 64x64.
            this.levelCount = Math.min(this.levelCount * -1796200871, 4) * 2408937;
            this.flags = new short[1][64][64];
            this.overlayIds = new short[-1796200871 * this.levelCount][64][64];
            this.shapeTypes = new byte[this.levelCount * -1796200871][64][64];
            this.rotations = new byte[-1796200871 * this.levelCount][64][64];
            this.tileObjects = new Coord[-1796200871 * this.levelCount][64][64][];

            for (int chunkOffsetX = 0; chunkOffsetX < 8; ++chunkOffsetX) {
                // A check at or above the threshold throws before the first chunk is read, leaving
                // the arrays allocated but empty.
                if (check >= -1165748006) {
                    throw new IllegalStateException();
                }

                for (int chunkOffsetY = 0; chunkOffsetY < 8; ++chunkOffsetY) {
                    if (check >= -1165748006) {
                        throw new IllegalStateException();
                    }

                    // All eight Y offsets are decoded for one X offset before moving to the next
                    // X, so the buffer must hold chunks in that order.
                    this.decodeChunk(this.baseX * 961838232 + chunkOffsetX, 597717576 * this.baseY + chunkOffsetY, buffer, -2021976527);
                }
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.af(" + ')');
        }
    }

    /**
     * Same layout as readHeader, but a wrong marker byte always throws.
     */
    void readHeaderPlain(Buffer buffer) {
        if (buffer.readUnsignedByte((byte) -61) != 971101139 * BitFlag.ENABLED.value) {
            throw new IllegalStateException("");
        } else {
            this.originPlane = buffer.readUnsignedByte((byte) -46) * 1566196859;
            this.levelCount = buffer.readUnsignedByte((byte) -19) * 2408937;
            this.originX = Buffer.readUnsignedShortStatic(buffer, -1473840820) * -573033535;
            this.originY = Buffer.readUnsignedShortStatic(buffer, -1994352270) * -1020254677;
            this.level = buffer.readUnsignedByte((byte) -43) * -177950673;
            this.packedId = buffer.readUnsignedByte((byte) -35) * 13494273;
            this.regionX = Buffer.readUnsignedShortStatic(buffer, 1327814155) * -779185749;
            this.regionY = Buffer.readUnsignedShortStatic(buffer, 269625298) * -2132703559;
            this.baseX = buffer.readUnsignedByte((byte) -105) * -688920933;
            this.baseY = buffer.readUnsignedByte((byte) -59) * 878265337;
        }
    }

    /**
     * Same allocation and 64-chunk loop as decodeRegion, without the check guard; only the last
     * decodeChunk argument differs.
     */
    @Override
    void decodeRegionBase(Buffer buffer) {
        this.levelCount = Math.min(this.levelCount * -1796200871, 4) * 2408937;
        this.flags = new short[1][64][64];
        this.overlayIds = new short[-1796200871 * this.levelCount][64][64];
        this.shapeTypes = new byte[this.levelCount * -1796200871][64][64];
        this.rotations = new byte[-1796200871 * this.levelCount][64][64];
        this.tileObjects = new Coord[-1796200871 * this.levelCount][64][64][];

        for (int chunkOffsetX = 0; chunkOffsetX < 8; ++chunkOffsetX) {
            for (int chunkOffsetY = 0; chunkOffsetY < 8; ++chunkOffsetY) {
                this.decodeChunk(this.baseX * 961838232 + chunkOffsetX, 597717576 * this.baseY + chunkOffsetY, buffer, -2061064578);
            }
        }

    }

    int getLevel(byte check) {
        try {
            return this.level * -1329162545;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.ae(" + ')');
        }
    }

    int getPackedId(int check) {
        try {
            return this.packedId * 1634867201;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.aa(" + ')');
        }
    }

    /**
     * False for any non-RegionData; otherwise true only when regionX, regionY, baseX and baseY all
     * match.
     */
    public static boolean sameKey(RegionData region, Object other) {
        if (region == null) {
            region.getLevelScaled();
        }

        if (!(other instanceof RegionData)) {
            return false;
        } else {
            RegionData that = (RegionData) other;
            // Region coordinates are compared first, and base values only when both match.
            if (1692918019 * region.regionX == that.regionX * 1692918019 && region.regionY * -2001559671 == -2001559671 * that.regionY) {
                return -2027253869 * that.baseX == region.baseX * -2027253869 && that.baseY * -2072768951 == -2072768951 * region.baseY;
            } else {
                return false;
            }
        }
    }

    /**
     * ORs the four key fields into one int: regionX unshifted, regionY shifted 8, baseX 16, baseY
     * 24. Example: key values 3, 2, 1, 0 give 3 | 512 | 65536 = 66051. Values wider than 8 bits
     * overlap the next field; equals still checks all four.
     */
    @Override
    public int hashCode() {
        try {
            return 1692918019 * this.regionX | -2001559671 * this.regionY << 8 | this.baseX * -2027253869 << 16 | -2072768951 * this.baseY << 24;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.hashCode(" + ')');
        }
    }

    /**
     * Same test as equals, without exception wrapping.
     */
    public boolean keyEquals(Object other) {
        if (!(other instanceof RegionData)) {
            return false;
        } else {
            RegionData that = (RegionData) other;
            if (1692918019 * this.regionX == that.regionX * 1692918019 && this.regionY * -2001559671 == -2001559671 * that.regionY) {
                return -2027253869 * that.baseX == this.baseX * -2027253869 && that.baseY * -2072768951 == -2072768951 * this.baseY;
            } else {
                return false;
            }
        }
    }

    /**
     * Same packing as hashCode.
     */
    public int packedKey() {
        return 1692918019 * this.regionX | -2001559671 * this.regionY << 8 | this.baseX * -2027253869 << 16 | -2072768951 * this.baseY << 24;
    }

    int getBaseY(byte check) {
        try {
            return this.baseY * -2072768951;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.al(" + ')');
        }
    }

    /**
     * Identical in layout and marker handling to readHeaderPlain.
     */
    void readHeaderAlt(Buffer buffer) {
        if (buffer.readUnsignedByte((byte) -83) != 971101139 * BitFlag.ENABLED.value) {
            throw new IllegalStateException("");
        } else {
            this.originPlane = buffer.readUnsignedByte((byte) -110) * 1566196859;
            this.levelCount = buffer.readUnsignedByte((byte) -58) * 2408937;
            this.originX = Buffer.readUnsignedShortStatic(buffer, 987034651) * -573033535;
            this.originY = Buffer.readUnsignedShortStatic(buffer, 916199199) * -1020254677;
            this.level = buffer.readUnsignedByte((byte) -80) * -177950673;
            this.packedId = buffer.readUnsignedByte((byte) -108) * 13494273;
            this.regionX = Buffer.readUnsignedShortStatic(buffer, -1491253536) * -779185749;
            this.regionY = Buffer.readUnsignedShortStatic(buffer, -991393395) * -2132703559;
            this.baseX = buffer.readUnsignedByte((byte) -62) * -688920933;
            this.baseY = buffer.readUnsignedByte((byte) -119) * 878265337;
        }
    }

    /**
     * Answers the base class's source X with the header's level byte.
     */
    @Override
    int getSourceChunkX(byte guard) {
        return this.level * -1329162545;
    }

    /**
     * Answers the base class's source Y with the header's packedId byte.
     */
    @Override
    int getSourceChunkY(int guard) {
        return this.packedId * 1634867201;
    }

    int getBaseX() {
        return this.baseX * -2027253869;
    }

    /**
     * Same allocation and chunk loop as decodeRegionBase.
     */
    @Override
    void decodeRegionSmall(Buffer buffer) {
        this.levelCount = Math.min(this.levelCount * -1796200871, 4) * 2408937;
        this.flags = new short[1][64][64];
        this.overlayIds = new short[-1796200871 * this.levelCount][64][64];
        this.shapeTypes = new byte[this.levelCount * -1796200871][64][64];
        this.rotations = new byte[-1796200871 * this.levelCount][64][64];
        this.tileObjects = new Coord[-1796200871 * this.levelCount][64][64][];

        for (int chunkOffsetX = 0; chunkOffsetX < 8; ++chunkOffsetX) {
            for (int chunkOffsetY = 0; chunkOffsetY < 8; ++chunkOffsetY) {
                this.decodeChunk(this.baseX * 961838232 + chunkOffsetX, 597717576 * this.baseY + chunkOffsetY, buffer, -1955691667);
            }
        }

    }

    int getLevelCopy() {
        return this.level * -1329162545;
    }

    /**
     * Same comparison as sameKey.
     */
    public static boolean sameKeyStatic(RegionData region, Object other) {
        if (region == null) {
            region.getLevelCopy();
        }

        if (!(other instanceof RegionData)) {
            return false;
        } else {
            RegionData that = (RegionData) other;
            if (1692918019 * region.regionX == that.regionX * 1692918019 && region.regionY * -2001559671 == -2001559671 * that.regionY) {
                return -2027253869 * that.baseX == region.baseX * -2027253869 && that.baseY * -2072768951 == -2072768951 * region.baseY;
            } else {
                return false;
            }
        }
    }

    int getLevelRaw() {
        return this.level * -1329162545;
    }

    int getPackedIdRaw() {
        return this.packedId * 1634867201;
    }

    int getPackedIdAlt() {
        return this.packedId * 1634867201;
    }

    /**
     * Returns baseX without the wrapping used in baseXOf.
     */
    public static int baseXOfKey(RegionData region) {
        return region.baseX * -2027253869;
    }

    int getPackedIdCopy() {
        return this.packedId * 1634867201;
    }

    /**
     * Same packing as hashCode.
     */
    public int packedKeyHash() {
        return 1692918019 * this.regionX | -2001559671 * this.regionY << 8 | this.baseX * -2027253869 << 16 | -2072768951 * this.baseY << 24;
    }

    int getBaseXAlt() {
        return this.baseX * -2027253869;
    }

    RegionData() {
    }

    /**
     * Sleeps the given milliseconds; zero or negative returns at once. A multiple of 10 is split
     * into millis−1 then 1, so 20 becomes 19 and 1, while 17 sleeps in a single call.
     */
    public static final void sleepTicks(long millis) {
        try {
            if (millis <= 0L) {
                return;
            }

            if (0L == millis % 10L) {
                long firstPart = millis - 1L;

                try {
                    Thread.sleep(firstPart);
                } catch (InterruptedException ignored) {
                    ;
                }

                try {
                    Thread.sleep(1L);
                } catch (InterruptedException ignored) {
                    ;
                }
            } else {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException ignored) {
                    ;
                }
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.ag(" + ')');
        }
    }

    /**
     * Uses the same four fields as hashCode, keeping the two consistent; level, packedId, origin
     * fields and tile arrays are ignored.
     */
    @Override
    public boolean equals(Object other) {
        try {
            if (!(other instanceof RegionData)) {
                return false;
            } else {
                RegionData that = (RegionData) other;
                if (1692918019 * this.regionX == that.regionX * 1692918019 && this.regionY * -2001559671 == -2001559671 * that.regionY) {
                    return -2027253869 * that.baseX == this.baseX * -2027253869 && that.baseY * -2072768951 == -2072768951 * this.baseY;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.equals(" + ')');
        }
    }

    /**
     * Multiplies level by the constant the baseX getters use, so its result differs from getLevel.
     */
    int getLevelScaled() {
        return this.level * -2027253869;
    }

    /**
     * Multiplies level by the constant the packedId getters use.
     */
    int getLevelCast(int check) {
        try {
            return this.level * 1634867201;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "gg.aa(" + ')');
        }
    }
}
