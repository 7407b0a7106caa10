/*
 * Holds a small tagged record whose group, kind and enabled flag come from a packed header int and
 * whose remaining integers depend on the kind. The decoders split the header into the 3-bit group
 * and kind keys and bit 6, look the keys up in the static GROUPS and KINDS tables, then read only
 * that kind's fields from a ByteBuffer. The copy methods likewise move only the current kind's
 * fields, and the reset methods put fields back to fixed stored constants. Static helpers also
 * send the option packets for opcodes 9 to 13 over client.serverConnection and test an area of a
 * Scene. Most methods rethrow a RuntimeException through FriendManager.wrapException with a short
 * tag string.
 */
package unnamed;

import java.awt.event.WindowEvent;

// Integer fields are kept multiplied by fixed constants; reads multiply them back.
public class PackedState {

    /**
     * Belongs to the case-0 branch of the kind switch, together with mode and secondaryValue;
     * decodes and copies leave it alone for other kinds.
     */
    int primaryValue;
    KindType kind;
    boolean enabled;
    ShiftMode mode;
    /**
     * originX, originY, spanX and spanY form the case-1 branch; both spans come from the nibbles
     * of one byte, so each lies in 0 to 15 before its multiplier.
     */
    int originY;
    int secondaryValue;
    int originX;
    /**
     * Has only bit 20 set.
     */
    public static final int HIGH_BIT_FLAG = 1048576;
    int spanY;
    /**
     * Lookup table for the kind key, bits 3 to 5 of the header, resolved through EnumLookup.find.
     */
    static final KindType[] KINDS;
    /**
     * Lookup table for the group key, the low 3 bits of the header.
     */
    static final GroupType[] GROUPS = { GroupType.DEFAULT, GroupType.ALTERNATE };
    /**
     * Sole field of the case-3 branch.
     */
    int tertiaryValue;
    /**
     * New instances start with DEFAULT here, since the constructor does not assign group.
     */
    GroupType group = GroupType.DEFAULT;
    /**
     * Lookup table for the mode byte read in the case-0 branch.
     */
    static final ShiftMode[] MODES;
    static int id;
    int spanX;

    static {
        // Filled in a static block, so both tables exist before any decode runs.
        KINDS = new KindType[]{ KindType.BASIC, KindType.EXTENDED, KindType.STANDARD, KindType.SPECIAL };
        MODES = new ShiftMode[]{ ShiftMode.NORMAL, ShiftMode.SHIFTED, ShiftMode.REVERSED, ShiftMode.MIXED };
    }

    /**
     * Puts all eleven fields back to the same stored constants that resetAllFields uses: group
     * DEFAULT, kind STANDARD, enabled false, mode NORMAL and fixed values for the seven integers.
     * The value argument is not read on this path.
     */
    public static void resetInstance(PackedState target, int value) {
        if (target == null) {
            target.resetWithMode(value);
            return;
        }
        try {
            target.group = GroupType.DEFAULT;
            target.kind = KindType.STANDARD;
            target.enabled = false;
            target.mode = ShiftMode.NORMAL;
            target.primaryValue = 1203348843;
            target.secondaryValue = 87115217;
            target.originX = 1318852771;
            target.originY = -1807540381;
            target.spanX = 1724457927;
            target.spanY = -202607913;
            target.tertiaryValue = -2073032039;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.ag(" + ')');
        }
    }

    public static void handleWindowEvent(FocusHandler focus, WindowEvent event) {
        if (focus == null) {
            focus.handleFocus(null);
            return;
        }
    }

    /**
     * Copies group, kind and enabled, then only the integers of the new kind; fields of other
     * kinds keep this object's previous values, so the copy is complete only for the header and
     * the active branch. Copying onto itself returns at once.
     */
    void copyFields(PackedState other) {
        if (other == this) {
            return;
        } else {
            this.group = other.group;
            this.kind = other.kind;
            this.enabled = other.enabled;
            // The switch runs on the kind just copied, so the case follows the source's kind.
            // Multiplying by 1 keeps the stored form as it is, so no decode or re-encode happens
            // between two instances.
            switch (-873516527 * this.kind.code) {
                case 0:
                    this.mode = other.mode;
                    this.primaryValue = 1 * other.primaryValue;
                    this.secondaryValue = 1 * other.secondaryValue;
                    break;
                case 1:
                    this.originX = 1 * other.originX;
                    this.originY = 1 * other.originY;
                    this.spanX = 1 * other.spanX;
                    this.spanY = 1 * other.spanY;
                    break;
                case 3:
                    this.tertiaryValue = 1 * other.tertiaryValue;
                    break;
                default:
                    break;
            }
            return;
        }
    }

    /**
     * Restores all eleven fields to their stored defaults, the same values resetInstance assigns.
     */
    public static void resetAllFields(PackedState target) {
        if (target == null) {
            target.resetFlags();
            return;
        } else {
            target.group = GroupType.DEFAULT;
            target.kind = KindType.STANDARD;
            target.enabled = false;
            target.mode = ShiftMode.NORMAL;
            target.primaryValue = 1203348843;
            target.secondaryValue = 87115217;
            target.originX = 1318852771;
            target.originY = -1807540381;
            target.spanX = 1724457927;
            target.spanY = -202607913;
            target.tertiaryValue = -2073032039;
            return;
        }
    }

    /**
     * Decodes one record: value supplies the header, buffer the kind-specific data. For value 81
     * (binary 1010001) the group key is 1, the kind key is 2 and bit 6 sets enabled to true; the
     * reads that follow depend on the case the found kind's code selects, and any other code reads
     * nothing.
     */
    void readPacked(int value, ByteBuffer buffer) {
        this.group = (GroupType) EnumLookup.find(GROUPS, value & 7, -951561273);
        this.kind = (KindType) EnumLookup.find(KINDS, value >> 3 & 7, -951561273);
        this.enabled = (value >> 6 & 1) == 1;
        switch (this.kind.code * -873516527) {
            case 0:
                // Case 0 reads a mode byte, an unsigned short and a byte, in that order, and each
                // number is multiplied by a constant before it is stored, as the class rule says.
                this.mode = (ShiftMode) EnumLookup.find(MODES, buffer.readUnsignedByte(-160125822), -951561273);
                this.primaryValue = buffer.readUnsignedShort(91698923) * -1203348843;
                this.secondaryValue = buffer.readUnsignedByte(-160125822) * -87115217;
                break;
            case 1:
                // Case 1 reads one byte for each origin, then a third byte that is split into the
                // two spans.
                this.originX = buffer.readUnsignedByte(-160125822) * -1318852771;
                this.originY = buffer.readUnsignedByte(-160125822) * 1807540381;
                // For packed 0x53, spanX takes the low nibble 3 and spanY the high nibble 5, each
                // before its multiplier.
                int packed = buffer.readUnsignedByte(-160125822);
                this.spanX = (packed & 15) * -1724457927;
                this.spanY = (packed >> 4 & 15) * 202607913;
                break;
            case 3:
                // Case 3 reads a single byte.
                this.tertiaryValue = buffer.readUnsignedByte(-160125822) * 2073032039;
                break;
            default:
                break;
        }
    }

    /**
     * Resets only the case-0 branch (mode, primaryValue, secondaryValue) to the constants
     * resetAllFields uses; group, kind and the other integers keep their values.
     */
    public static void resetStatic(PackedState target, int value) {
        if (target == null) {
            target.resetByIndex(value);
        }
        try {
            target.mode = ShiftMode.NORMAL;
            target.primaryValue = 1203348843;
            target.secondaryValue = 87115217;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.aa(" + ')');
        }
    }

    /**
     * Same partial reset as resetStatic, as an instance method without the exception wrapper.
     */
    void resetValues() {
        this.mode = ShiftMode.NORMAL;
        this.primaryValue = 1203348843;
        this.secondaryValue = 87115217;
    }

    /**
     * Tests the rectangle at x, y with the given width and height against the scene's own bounds
     * through Scene.intersects and returns that result.
     */
    public static boolean isAreaVisible(Scene canvas, int x, int y, int width, int height) {
        if (canvas == null) {
            canvas.update(x, x, x, x);
        }
        return canvas.intersects(canvas.bounds, x, y, width, height);
    }

    /**
     * Sets the header to DEFAULT, STANDARD, disabled and mode NORMAL, like resetAllFields; originX
     * and originY also match it, while the other five integers get their own constants.
     */
    void resetToDefaults() {
        this.group = GroupType.DEFAULT;
        this.kind = KindType.STANDARD;
        this.enabled = false;
        this.mode = ShiftMode.NORMAL;
        this.primaryValue = 23693972;
        this.secondaryValue = 2127603393;
        this.originX = 1318852771;
        this.originY = -1807540381;
        this.spanX = 533082491;
        this.spanY = 1566472577;
        this.tertiaryValue = 1145639670;
    }

    /**
     * Static form of readPacked that decodes into target, with the same header split and per-kind
     * reads. limit matters only when bit 6 is set: then a limit at or above 1292195526 throws
     * IllegalStateException before enabled is stored, with group and kind already updated.
     */
    public static void decodeInto(PackedState target, int value, ByteBuffer buffer, int limit) {
        if (target == null) {
            target.decodeChecked(value, buffer, value);
        }
        try {
            target.group = (GroupType) EnumLookup.find(GROUPS, value & 7, -951561273);
            target.kind = (KindType) EnumLookup.find(KINDS, value >> 3 & 7, -951561273);
            boolean flag;
            if ((value >> 6 & 1) == 1) {
                if (limit >= 1292195526) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            target.enabled = flag;
            // Buffer reads start only after the header fields are stored, so a failing read leaves
            // the new header beside kind fields from earlier state.
            switch (target.kind.code * -873516527) {
                case 0:
                    target.mode = (ShiftMode) EnumLookup.find(MODES, buffer.readUnsignedByte(-160125822), -951561273);
                    target.primaryValue = buffer.readUnsignedShort(-186866786) * -1203348843;
                    target.secondaryValue = buffer.readUnsignedByte(-160125822) * -87115217;
                    break;
                case 1:
                    target.originX = buffer.readUnsignedByte(-160125822) * -1318852771;
                    target.originY = buffer.readUnsignedByte(-160125822) * 1807540381;
                    int packed = buffer.readUnsignedByte(-160125822);
                    target.spanX = (packed & 15) * -1724457927;
                    target.spanY = (packed >> 4 & 15) * 202607913;
                    break;
                case 3:
                    target.tertiaryValue = buffer.readUnsignedByte(-160125822) * 2073032039;
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.ae(" + ')');
        }
    }

    // Sends the option packet for opcodes 9 to 13 when the slot exists in the table.
    static void handleServerUpdate(NodeList table, int first, int second, int opcode, int packed, int valueA, int valueB, byte flag) {
        // Each opcode is tested with its own if, but at most one can match, so at most one packet
        // goes out per call. Every sending path needs flag above 4; at or below it a branch throws
        // IllegalStateException or returns, and opcodes 10 to 13 check this before the slot
        // lookup.
        try {
            if (opcode == 9) {
                // The low 16 bits of packed pick the entry in table; when that entry is null
                // nothing is stored or sent.
                int slot = packed & 65535;
                if ((BaseActor) table.get(slot) != null) {
                    if (flag <= 4) {
                        throw new IllegalStateException();
                    }
                    // Click and flag coordinates are stored in the client's multiplied form, and
                    // clickMarkerTime is set to 0 for the new click.
                    client.clickX = 1958475801 * valueA;
                    client.clickY = valueB * 1111319811;
                    client.clickMarker = -1729800582;
                    client.clickMarkerTime = 0;
                    client.flagX = -21292293 * first;
                    client.flagY = second * 1896745179;
                    // The arithmetic shift keeps the sign, so packed 196615 (0x00030007) gives
                    // slot 7 and high 3, while a negative packed gives a negative high.
                    int high = packed >> 16;
                    // The packet is built with the connection's cipher; opcode 9 writes the slot,
                    // then high as a byte, then the key bit.
                    PooledBuffer packet = PooledBuffer.createForType(PacketType.ACTION_9, client.serverConnection.cipher, -2111588182);
                    packet.buffer.writeShortOffsetChecked(slot, (byte) 0);
                    packet.buffer.writeByte(high, -1681390216);
                    ByteBuffer buffer = packet.buffer;
                    int bit;
                    // The state of key 82 in client.keyBuffer goes out as a single 0 or 1 byte.
                    if (KeyBuffer.isKeyDownChecked(client.keyBuffer, 82, -2073575226)) {
                        if (flag <= 4) {
                            throw new IllegalStateException();
                        }
                        bit = 1;
                    } else {
                        bit = 0;
                    }
                    buffer.writeByteOffset128(bit, 2032949453);
                    client.serverConnection.send(packet, 2034800314);
                }
            }
            if (opcode == 10) {
                if (flag <= 4) {
                    throw new IllegalStateException();
                }
                int slot = packed & 65535;
                if ((BaseActor) table.get(slot) != null) {
                    if (flag <= 4) {
                        return;
                    }
                    client.clickX = valueA * 1958475801;
                    client.clickY = 1111319811 * valueB;
                    client.clickMarker = -1729800582;
                    client.clickMarkerTime = 0;
                    client.flagX = -21292293 * first;
                    client.flagY = second * 1896745179;
                    int high = packed >> 16;
                    PooledBuffer packet = PooledBuffer.createForType(PacketType.ACTION_10, client.serverConnection.cipher, -2111588182);
                    // Opcode 10 writes the same three values in the same order, but puts the slot
                    // through the little-endian writer.
                    packet.buffer.writeShortLEChecked(slot, -1369933042);
                    packet.buffer.writeByte(high, -1390409672);
                    ByteBuffer buffer = packet.buffer;
                    int bit;
                    if (KeyBuffer.isKeyDownChecked(client.keyBuffer, 82, -2029671674)) {
                        if (flag <= 4) {
                            throw new IllegalStateException();
                        }
                        bit = 1;
                    } else {
                        bit = 0;
                    }
                    buffer.writeByteOffset128(bit, 2046763978);
                    client.serverConnection.send(packet, 2034800314);
                }
            }
            if (11 == opcode) {
                if (flag <= 4) {
                    throw new IllegalStateException();
                }
                int slot = packed & 65535;
                if ((BaseActor) table.get(slot) != null) {
                    if (flag <= 4) {
                        return;
                    }
                    client.clickX = valueA * 1958475801;
                    client.clickY = 1111319811 * valueB;
                    client.clickMarker = -1729800582;
                    client.clickMarkerTime = 0;
                    client.flagX = -21292293 * first;
                    client.flagY = second * 1896745179;
                    int high = packed >> 16;
                    PooledBuffer packet = PooledBuffer.createForType(PacketType.ACTION_11, client.serverConnection.cipher, -2111588182);
                    // Opcode 11 writes in reverse order: key bit first, then high, then the slot;
                    // buffer and packet.buffer refer to the same ByteBuffer.
                    ByteBuffer buffer = packet.buffer;
                    int bit;
                    if (KeyBuffer.isKeyDownChecked(client.keyBuffer, 82, -1888829879)) {
                        if (flag <= 4) {
                            throw new IllegalStateException();
                        }
                        bit = 1;
                    } else {
                        bit = 0;
                    }
                    buffer.writeByte(bit, 432801355);
                    packet.buffer.writeByteOffset128(high, 1925971181);
                    packet.buffer.writeShortOffsetAlt(slot, (byte) 78);
                    client.serverConnection.send(packet, 2034800314);
                }
            }
            if (12 == opcode) {
                if (flag <= 4) {
                    throw new IllegalStateException();
                }
                int slot = packed & 65535;
                if ((BaseActor) table.get(slot) != null) {
                    if (flag <= 4) {
                        return;
                    }
                    client.clickX = 1958475801 * valueA;
                    client.clickY = 1111319811 * valueB;
                    client.clickMarker = -1729800582;
                    client.clickMarkerTime = 0;
                    client.flagX = -21292293 * first;
                    client.flagY = 1896745179 * second;
                    int high = packed >> 16;
                    PooledBuffer packet = PooledBuffer.createForType(PacketType.ACTION_12, client.serverConnection.cipher, -2111588182);
                    // Opcode 12 writes high as a short, then the slot little-endian, then the key
                    // bit.
                    packet.buffer.writeShort(high, 510356490);
                    packet.buffer.writeShortLEChecked(slot, -21769073);
                    ByteBuffer buffer = packet.buffer;
                    int bit;
                    if (KeyBuffer.isKeyDownChecked(client.keyBuffer, 82, -1829941620)) {
                        if (flag <= 4) {
                            throw new IllegalStateException();
                        }
                        bit = 1;
                    } else {
                        bit = 0;
                    }
                    buffer.writeByte(bit, -347942197);
                    client.serverConnection.send(packet, 2034800314);
                }
            }
            if (13 == opcode) {
                if (flag <= 4) {
                    throw new IllegalStateException();
                }
                int slot = packed & 65535;
                if ((BaseActor) table.get(slot) != null) {
                    if (flag <= 4) {
                        throw new IllegalStateException();
                    }
                    client.clickX = 1958475801 * valueA;
                    client.clickY = valueB * 1111319811;
                    client.clickMarker = -1729800582;
                    client.clickMarkerTime = 0;
                    client.flagX = -21292293 * first;
                    client.flagY = 1896745179 * second;
                    int high = packed >> 16;
                    PooledBuffer packet = PooledBuffer.createForType(PacketType.ACTION_13, client.serverConnection.cipher, -2111588182);
                    // Opcode 13 writes high as a short, then the key bit, and the slot last.
                    packet.buffer.writeShort(high, 1305913009);
                    ByteBuffer buffer = packet.buffer;
                    int bit;
                    if (KeyBuffer.isKeyDownChecked(client.keyBuffer, 82, -1893080857)) {
                        // Unlike the other key-bit checks this one returns, leaving the partly
                        // written packet unsent.
                        if (flag <= 4) {
                            return;
                        }
                        bit = 1;
                    } else {
                        bit = 0;
                    }
                    buffer.writeByte(bit, 405501979);
                    packet.buffer.writeShortOffsetAlt(slot, (byte) 78);
                    client.serverConnection.send(packet, 2034800314);
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.fc(" + ')');
        }
    }

    /**
     * Sets kind, mode, originX and tertiaryValue to the constants resetAllFields uses; group gets
     * DEFAULT from its initializer, enabled starts false and the other integers start at 0.
     */
    PackedState() {
        this.kind = KindType.STANDARD;
        this.mode = ShiftMode.NORMAL;
        this.originX = 1318852771;
        this.tertiaryValue = -2073032039;
    }

    /**
     * Same selective copy as copyFields, with failures rethrown under a tag; on a self-copy, a
     * value at or above 2134279292 throws instead of returning.
     */
    void copyChecked(PackedState other, int value) {
        try {
            if (other == this) {
                if (value >= 2134279292) {
                    throw new IllegalStateException();
                }
                return;
            } else {
                this.group = other.group;
                this.kind = other.kind;
                this.enabled = other.enabled;
                switch (-873516527 * this.kind.code) {
                    case 0:
                        this.mode = other.mode;
                        this.primaryValue = 1 * other.primaryValue;
                        this.secondaryValue = other.secondaryValue * 1;
                        break;
                    case 1:
                        this.originX = 1 * other.originX;
                        this.originY = 1 * other.originY;
                        this.spanX = 1 * other.spanX;
                        this.spanY = other.spanY * 1;
                        break;
                    case 3:
                        this.tertiaryValue = 1 * other.tertiaryValue;
                        break;
                    default:
                        break;
                }
                return;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.af(" + ')');
        }
    }

    void resetWithMode(int value) {
        try {
            this.group = GroupType.DEFAULT;
            this.kind = KindType.BASIC;
            this.enabled = false;
            this.mode = ShiftMode.REVERSED;
            this.secondaryValue = 1203348843;
            this.primaryValue = 87115217;
            this.spanX = 1318852771;
            this.originY = -1807540381;
            this.originY = 1724457927;
            this.spanX = -202607913;
            this.secondaryValue = -2073032039;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.ag(" + ')');
        }
    }

    /**
     * Decodes into target without the limit check or the exception wrapper; the header split
     * matches decodeInto, while the switch and several stores use their own multipliers.
     */
    public static void decodeIntoFast(PackedState target, int value, ByteBuffer buffer) {
        if (target == null) {
            target.resetByIndex(value);
            return;
        } else {
            target.group = (GroupType) EnumLookup.find(GROUPS, value & 7, -951561273);
            target.kind = (KindType) EnumLookup.find(KINDS, value >> 3 & 7, -951561273);
            target.enabled = (value >> 6 & 1) == 1;
            switch (target.kind.code * 1928865010) {
                case 0:
                    target.mode = (ShiftMode) EnumLookup.find(MODES, buffer.readUnsignedByte(-160125822), -951561273);
                    target.primaryValue = buffer.readUnsignedShort(174150907) * -1203348843;
                    target.secondaryValue = buffer.readUnsignedByte(-160125822) * 339948511;
                    break;
                case 1:
                    target.originX = buffer.readUnsignedByte(-160125822) * -1318852771;
                    target.originY = buffer.readUnsignedByte(-160125822) * 1009554587;
                    int packed = buffer.readUnsignedByte(-160125822);
                    target.spanX = (packed & 15) * 1095468836;
                    target.spanY = (packed >> 4 & 15) * 202607913;
                    break;
                case 3:
                    target.tertiaryValue = buffer.readUnsignedByte(-160125822) * 990723967;
                    break;
                default:
                    break;
            }
            return;
        }
    }

    void decodeChecked(int value, ByteBuffer buffer, int limit) {
        try {
            // Parses the header just as decodeInto does, including the limit check on bit 6, but
            // stores it into this instance.
            this.group = (GroupType) EnumLookup.find(GROUPS, value & 7, -951561273);
            this.kind = (KindType) EnumLookup.find(KINDS, value >> 3 & 7, -951561273);
            boolean flag;
            if ((value >> 6 & 1) == 1) {
                if (limit >= 1292195526) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            this.enabled = flag;
            switch (this.kind.code * -873516527) {
                case 0:
                    this.mode = (ShiftMode) EnumLookup.find(MODES, buffer.readUnsignedByte(-160125822), -951561273);
                    this.spanX = buffer.readUnsignedShort(-186866786) * -1203348843;
                    this.originY = buffer.readUnsignedByte(-160125822) * -87115217;
                    break;
                case 1:
                    this.originY = buffer.readUnsignedByte(-160125822) * -1318852771;
                    this.tertiaryValue = buffer.readUnsignedByte(-160125822) * 1807540381;
                    int packed = buffer.readUnsignedByte(-160125822);
                    this.tertiaryValue = (packed & 15) * -1724457927;
                    this.spanY = (packed >> 4 & 15) * 202607913;
                    break;
                case 3:
                    this.spanX = buffer.readUnsignedByte(-160125822) * 2073032039;
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.ae(" + ')');
        }
    }

    void resetByIndex(int value) {
        try {
            this.group = GroupType.DEFAULT;
            this.kind = KindType.SPECIAL;
            this.enabled = false;
            this.mode = ShiftMode.SHIFTED;
            this.originX = 1203348843;
            this.primaryValue = 87115217;
            this.primaryValue = 1318852771;
            this.primaryValue = -1807540381;
            this.spanX = 1724457927;
            this.originX = -202607913;
            this.secondaryValue = -2073032039;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bl.ag(" + ')');
        }
    }

    void resetFlags() {
        this.group = GroupType.ALTERNATE;
        this.kind = KindType.BASIC;
        this.enabled = false;
        this.mode = ShiftMode.REVERSED;
        this.spanY = 1203348843;
        this.originY = 87115217;
        this.tertiaryValue = 1318852771;
        this.secondaryValue = -1807540381;
        this.primaryValue = 1724457927;
        this.secondaryValue = -202607913;
        this.spanY = -2073032039;
    }
}
