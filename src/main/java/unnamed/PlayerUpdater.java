/*
 * Decodes the player update stream, which has bit-packed and byte-packed parts, into 2048
 * per-index PlayerGroup records and keeps the ClientPlayer objects of each world view in step with
 * them. An update runs in a fixed order. First readPlayerMasks, or readPlayerBits, walks the
 * active and idle index lists in four bit passes; it records moves, queues removals in addedSlots
 * and extended-info requests in extSlots, and then rebuilds both lists. Next notifyNewPlayers
 * despawns the queued indices, and updateAppearances spawns or despawns ClientPlayers by
 * world-view bounds. Then readExtendedInfos decodes the masked blocks for each extSlots entry, and
 * applyMoves pushes the captured mode of every dirty active index. The dirty and sequences arrays
 * carry state from the movement pass to applyMoves, and each update must consume exactly the
 * expected byte count or a RuntimeException is thrown; readLocalPlayerInit or one of its static or
 * unguarded forms seeds positions and both index lists beforehand.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.events.PlayerDespawned;

/**
 * Static methods take the updater explicitly as their first argument and repeat the loops and
 * decoders of the instance methods, working on the same per-index arrays and counters as they do.
 */
public class PlayerUpdater {

    static final int NONE = 0;
    static final int ONE = 1;

    static final int PLAYER_ID_KEY = 1076101384;

    static SharedData sharedData;

    //region protocol fields
    final boolean[] dirty = new boolean[2048];
    /**
     * Holds the indices treated as active, in list order; the movement passes, applyMoves and
     * updateAppearances walk it up to the scaled activeCount. It is seeded by readLocalPlayerInit
     * with the local index first and rebuilt from slot 1 upward at the end of each mask pass.
     */
    final int[] activeSlots = new int[2048];
    /**
     * Holds every index not listed in activeSlots; init fills it with every non-local slot from 1
     * to 2047, and it is rebuilt next to activeSlots after each mask pass. The third and fourth
     * bit passes read teleport records for its entries.
     */
    final int[] idleSlots = new int[2048];
    /**
     * Holds indices whose movement record had type 0 without the extended-info bit;
     * notifyNewPlayers and the loops shaped like it despawn their ClientPlayers from every world
     * view. readPlayerMasks empties it at its start by zeroing addedCount.
     */
    final int[] addedSlots = new int[2048];
    /**
     * Holds indices whose movement or placement record set the extended-info bit, in the order
     * they were read. readExtendedInfos reads one flag mask and one block group per entry in this
     * same order, so the entry order must match the order of blocks in the stream.
     */
    final int[] extSlots = new int[2048];
    /**
     * Per-index ModeType captured when a move is read, or set by the 1024 and 4096 blocks;
     * applyMoves hands it to refreshMoveTypeLoop for dirty active indices. Entries stay null until
     * written.
     */
    final ModeType[] sequences = new ModeType[2048];
    //endregion

    //region counters & caches
    int activeCount;
    /**
     * Each counter is read through a fixed multiplier and advanced by a fixed step rather than by
     * one, so storing any plain value other than zero would not give a matching loop bound. Zero
     * stays zero under any multiplier, which is why every reset assigns 0 directly.
     */
    int idleCount;
    int addedCount;
    int extCount;

    /**
     * Scratch array for the three strings of the 8192 block; each such block overwrites it, and
     * the same array object is handed to setOptionsOf every time.
     */
    final String[] strings = new String[3];
    /**
     * Scratch buffer for the byte runs of the 128 and 256 blocks, holding at most 5000 bytes. Its
     * position is set to 0 before each copy and again after it, so the following reader starts at
     * the first copied byte.
     */
    final Buffer tempBuffer = new Buffer(new byte[5000]);
    /**
     * One PlayerGroup per index from 0 to 2047, created in the constructor and never reassigned in
     * this class, so a lookup with an in-range index always yields a group.
     */
    final PlayerGroup[] players = new PlayerGroup[2048];
    //endregion

    public static void applyPending(PlayerUpdater updater) {
        if (updater == null) {
            updater.applyAllQueued();
            return;
        }
        for (int i = 0; i < updater.activeCount * -673515097; i++) {
            int active = updater.activeSlots[i];
            if (updater.dirty[active]) {
                updater.players[active].refreshMoveTypeLoop(updater.sequences[active], -1007541843);
                updater.dirty[active] = false;
            }
        }
    }

    /**
     * Static form of readPlayerMove without the guard argument. It reads the extended-info bit, a
     * 2-bit movement type and that type's payload for one active index, updating the index's
     * TileCoord and the dirty and sequences arrays. Type 0 queues the index in addedSlots; types 1
     * to 3 mark it dirty so applyMoves later applies the mode captured here.
     */
    public static void readPlayerMovement(PlayerUpdater updater, ByteBuffer buffer, int index) {
        if (updater == null) {
            updater.updateAllWorldViews();
            return;
        }
        // A leading bit asks for an extended-info block. The index is queued in extSlots before
        // the movement type is read, so readExtendedInfos visits it even when the record turns out
        // to be type 0.
        boolean hasExt = buffer.readBits(1, -1076521523) == 1;
        if (hasExt) {
            updater.extSlots[(updater.extCount -= 1077224387) * 373267221 - 1] = index;
        }
        int movType = buffer.readBits(2, -1021033713);
        PlayerGroup player = updater.players[index];
        // Type 0 with the extended-info bit only clears dirty. Without that bit the index is
        // removed: its state is saved, an optional placement record follows, and the index is
        // queued for despawn.
        if (0 == movType) {
            if (hasExt) {
                updater.dirty[index] = false;
                return;
            }
            // A removal record for the local player's own index is treated as a corrupt stream and
            // throws.
            if (index == -1143132409 * client.localPlayerIndex) {
                throw new RuntimeException();
            }
            player.saveStateChecked(-961545467);
            if (buffer.readBits(1, -1808525888) != 0) {
                updater.readTeleport(buffer, index, -2024763536);
            }
            updater.addedSlots[(updater.addedCount += 1283623603) * 1811494011 - 1] = index;
        }
        else if (1 == movType) {
            int direction = buffer.readBits(3, -1747450956);
            TileCoord coord = player.state;
            if (0 == direction) {
                coord.y -= -516155495;
                coord.x -= 367530607;
            }
            else if (direction == 1) {
                coord.x -= -1180535313;
            }
            else if (direction == 2) {
                coord.y -= 516155495;
                coord.x -= -2118495549;
            }
            else if (3 == direction) {
                coord.y -= -516155495;
            }
            else if (4 == direction) {
                coord.y -= 516155495;
            }
            else if (5 == direction) {
                coord.y -= -516155495;
                coord.x += 82209455;
            }
            else if (6 == direction) {
                coord.x += 367530607;
            }
            else if (direction == 7) {
                coord.y -= 516155495;
                coord.x += 15844439;
            }
            updater.dirty[index] = true;
            updater.sequences[index] = player.moveType;
        }
        else if (movType == 2) {
            int direction = buffer.readBits(4, -2106311794);
            TileCoord coord = player.state;
            if (0 == direction) {
                coord.y -= -1394706884;
                coord.x -= 1410489245;
            }
            else if (1 == direction) {
                coord.y -= 675339293;
                coord.x -= 735061214;
            }
            else if (2 == direction) {
                coord.x -= 735061214;
            }
            else if (3 == direction) {
                coord.y -= 516155495;
                coord.x -= 647047320;
            }
            else if (4 == direction) {
                coord.y -= 1032310990;
                coord.x -= -1826405619;
            }
            else if (direction == 5) {
                coord.y -= -1032310990;
                coord.x -= -1282024636;
            }
            else if (6 == direction) {
                coord.y -= 1032310990;
                coord.x -= 367530607;
            }
            else if (7 == direction) {
                coord.y -= -941313221;
            }
            else if (8 == direction) {
                coord.y -= 1032310990;
            }
            else if (9 == direction) {
                coord.y -= -762421832;
                coord.x -= 1034236353;
            }
            else if (direction == 10) {
                coord.y += 1034223460;
                coord.x -= 918302587;
            }
            else if (direction == 11) {
                coord.y -= -1032310990;
                coord.x -= 52646937;
            }
            else if (12 == direction) {
                coord.y -= -2088351434;
                coord.x += 735061214;
            }
            else if (direction == 13) {
                coord.x -= 1704667005;
            }
            else if (direction == 14) {
                coord.y += 944062390;
                coord.x += 735061214;
            }
            else if (15 == direction) {
                coord.y -= 351339509;
                coord.x += 862728871;
            }
            updater.dirty[index] = true;
            updater.sequences[index] = player.moveType;
        }
        else {
            // Type 3 begins with one more bit: 0 selects a 12-bit relative hop, and 1 selects a
            // 30-bit value that is split by the TileCoord unpack helpers.
            if (0 == buffer.readBits(1, -1043893547)) {
                int bits = buffer.readBits(12, -1058293148);
                int height = bits >> 10;
                int ty = bits >> 5 & 0x1F;
                // Both 5-bit fields are two's complement, so stored values 16 to 31 become -16 to
                // -1; for example, a field of 30 moves by -2.
                if (ty > 15) {
                    ty -= 32;
                }
                int tx = bits & 0x1F;
                if (tx > 15) {
                    tx -= 32;
                }
                TileCoord coord = player.state;
                // The plane delta wraps within 0 to 3, so a stored plane of 3 plus a delta of 2
                // gives 1.
                coord.plane = -1760567561 * (byte) (height + coord.plane * -1664990521 & 3);
                coord.y += -516155495 * ty;
                coord.x += tx * 367530607;
                updater.dirty[index] = true;
                updater.sequences[index] = player.moveType;
            }
            else {
                int bits = buffer.readBits(30, -954043525);
                int height = TileCoord.unpackPlane(bits, (short) -6284);
                int ty = TileCoord.unpackX(bits, 253510896);
                int tx = TileCoord.lowBitsOf(bits, -703923029);
                TileCoord coord = player.state;
                coord.plane = -644749665 * (byte) (coord.plane * -1664990521 + height & 3);
                coord.y = -516155495 * (ty + coord.y * 315313321 & 0x9c3a298d);
                coord.x = 367530607 * (tx + coord.x * 940102653 & 0xae21f4bd);
                updater.dirty[index] = true;
                updater.sequences[index] = player.moveType;
            }
        }
    }

    /**
     * Runs one full player update over buffer and checks its length. It notes the start position,
     * empties extSlots, reads the bit-packed movement section, despawns removed indices,
     * reconciles ClientPlayers per world view, decodes extended-info blocks and applies pending
     * modes. It then compares the bytes consumed with expected. Unlike readPlayerUpdate, it leaves
     * BaseActor.updateFlag alone.
     */
    public static void readPlayersSync2(PlayerUpdater updater, ByteBuffer buffer, int expected) {
        if (updater == null) {
            updater.readExtendedInfos(buffer, expected);
        }
        // The position is read through the same multiplier at the start and at the end, so the
        // final subtraction compares both on one scale.
        int start =  769523041 *buffer.position;
        // extCount must be zero before the mask pass because readPlayerMove and readTeleport
        // append to extSlots; leftover entries would make readExtendedInfos read blocks that are
        // not in the stream.
        updater.extCount = 0;
        updater.readPlayerMasks(buffer, (short) 8619);
        updater.notifyNewPlayers(-1337273932);
        clearAllPlayers(updater, (short) 18556);
        updater.readExtendedInfos(buffer, 948558369);
        updater.applyMoves(1769527158);
        // Any mismatch throws a message made of the consumed count and the expected count joined
        // by a space; for example, 120 consumed against 118 expected gives "120 118".
        if (buffer.position * 769523041 - start != expected) {
            throw new RuntimeException(769523041 * buffer.position - start + " " + expected);
        }
    }

    /**
     * Walks active indices and applies their captured mode the same way applyMoves does: each
     * dirty index gets refreshMoveTypeLoop with its sequences entry, and its flag is cleared.
     */
    public static void applyRemoval(PlayerUpdater updater) {
        if (updater == null) {
            updater.applyIdle();
            return;
        }
        for (int i = 0; i < updater.activeCount * -673515097; i++) {
            int idx = updater.activeSlots[i];
            if (updater.dirty[idx]) {
                updater.players[idx].refreshMoveTypeLoop(updater.sequences[idx], -2075722777);
                updater.dirty[idx] = false;
            }
        }
    }

    /**
     * Posts a PlayerDespawned event for the given ClientPlayer, then detaches it from the
     * PlayerGroup picked by its index field read through a multiplier. The event goes out before
     * the group changes. A null player posts nothing and returns before any lookup. A
     * RuntimeException is rethrown through FriendManager.wrapException with a short method tag.
     */
    public static void removePlayer(PlayerUpdater updater, ClientPlayer clientPlayer, int check) {
        if (updater == null) {
            updater.removeEntity(clientPlayer, check);
            return;
        }
        updater.postDespawn(clientPlayer);
        try {
            if (null == clientPlayer) {
                return;
            }
            updater.players[395410053 * clientPlayer.index].despawnPlayer(clientPlayer, (byte) 47);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ac(" + ')'));
        }
    }

    /**
     * Runs the same dirty-flag walk over activeSlots as applyMoves, without a guard argument.
     */
    public static void applyPending2(PlayerUpdater updater) {
        if (updater == null) {
            updater.applyStored();
        }
        for (int i = 0; i < updater.activeCount * -673515097; i++) {
            int active = updater.activeSlots[i];
            if (updater.dirty[active]) {
                updater.players[active].refreshMoveTypeLoop(updater.sequences[active], -771901339);
                updater.dirty[active] = false;
            }
        }
    }

    /**
     * Static form of readLocalPlayerInit. It resets every group, reads the local player's full
     * 30-bit coordinate and an 18-bit coarse position for every other slot, and rebuilds both
     * lists so that the local index is the only active entry.
     */
    public static void initLocalPlayer(PlayerUpdater updater, ByteBuffer buffer) {
        if (updater == null) {
            updater.flushRemovedPlayers();
            return;
        }
        // resetActive zeroes activeCount and resets every group first, so no per-index state from
        // earlier updates carries into the seeded lists.
        updater.resetActive((byte) -110);
        // Switches the buffer to bit reads before the first readBits; alignToByte at the end
        // returns it to byte reads.
        buffer.syncBitOffset(884638706);
        int localPlayerIndex = -1143132409 * client.localPlayerIndex;
        PlayerGroup localPlayer = updater.players[localPlayerIndex];
        // The local player's position arrives as a single 30-bit value; the slot is reset with -1
        // and the whole value is then stored through setPacked.
        int coord = buffer.readBits(30, -1610778924);
        localPlayer.resetSlotChecked(-1, (short) -11801);
        localPlayer.state.setPacked(coord, -641409384);
        // Mode 0 leaves bit 0 clear, so on the next mask pass the local index is read in pass one.
        localPlayer.mode = 0;
        updater.activeCount = 0;
        // activeCount was just zeroed, so after one step the local index lands in the first active
        // entry.
        updater.activeSlots[(updater.activeCount -= 610394601) * -673515097 - 1] = localPlayerIndex;
        updater.idleCount = 0;
        // Slot 0 is never read or listed. Every other non-local slot consumes exactly 18 bits and
        // goes to idleSlots. With the local index in 1 to 2047 that makes 2046 entries, and 30 +
        // 2046 × 18 = 36858 bits from the start of the bit section, which alignToByte rounds up to
        // 4608 bytes.
        for (int i = 1; i < 2048; i++) {
            if (i != localPlayerIndex) {
                int packed = buffer.readBits(18, -1804317195);
                // Each 18-bit entry packs 2 bits of plane, then two 8-bit fields, which are packed
                // with TileCoord.packCoords as the slot's initial position.
                updater.players[i].resetSlotChecked(TileCoord.packCoords(
                        packed >> 16,
                        (packed >> 8) & 255,
                        packed & 255
                , -760114613), (short) -836);
                updater.idleSlots[(updater.idleCount += 1173876403) * 163999867 - 1] = i;
            }
        }
        buffer.alignToByte(1987856893);
    }

    /**
     * Searches activeSlots linearly for id and returns its list position, not the id, or -1 when
     * the id is absent. For example, with activeSlots starting 17, 4, 9, an id of 9 gives 2.
     */
    public static int indexOfActiveStatic(PlayerUpdater updater, int id) {
        if (updater == null) {
            return updater.indexOfPending(id);
        }
        for (int i = 0; i < updater.activeCount * -673515097; i++) {
            if (updater.activeSlots[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the PlayerGroup for id as an Extent, or null for a negative id or one at or beyond
     * 2048. A check value of 41682523 turns the non-negative path into an IllegalStateException.
     */
    public static Extent getPlayerStatic(PlayerUpdater updater, int id, int check) {
        if (updater == null) {
            return updater.getPlayerAt(id, id);
        }
        try {
            if (id >= 0) {
                if (check == 41682523) {
                    throw new IllegalStateException();
                }
                if (id < updater.players.length) {
                    return updater.players[id];
                }
                if (check == 41682523) {
                    throw new IllegalStateException();
                }
            }
            return null;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ag(" + ')'));
        }
    }

    /**
     * Resets client.activeWorld to 0 and then runs updateAppearances over every world view.
     * Because the reset comes first, activeWorld ends nonzero only if the local player fell inside
     * a view with a nonzero id; with several such views, the last one visited wins. A check of 128
     * or less throws inside the loop, and every caller in this class passes more than 128.
     */
    public static void clearAllPlayers(PlayerUpdater updater, short check) {
        if (updater == null) {
            updater.clearIds(check);
        }
        try {
            client.activeWorld = 0;
            for (WorldView worldView : client.worldViews) {
                if (check <= 128) {
                    throw new IllegalStateException();
                }
                updater.updateAppearances(worldView, -610206075);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.aq(" + ')'));
        }
    }

    /**
     * Runs the same update sequence and length check as readPlayersSync2.
     */
    public static void readPlayerUpdateStatic(PlayerUpdater updater, ByteBuffer buffer, int expected) {
        if (updater == null) {
            updater.readExtendedInfos(buffer, expected);
        }
        int start = 769523041 *buffer.position;
        updater.extCount = 0;
        updater.readPlayerMasks(buffer, (short) -4549);
        updater.notifyNewPlayers(-278858600);
        clearAllPlayers(updater, (short) 20545);
        updater.readExtendedInfos(buffer, 948558369);
        updater.applyMoves(1393828025);
        if (buffer.position * 769523041 - start != expected) {
            throw new RuntimeException(769523041 * buffer.position - start + " " + expected);
        }
    }

    /**
     * Static form of the per-index placement decoder that readTeleport also implements. A 2-bit
     * type selects a full placement from two 13-bit values, a plane change, a one-step move with a
     * plane change, or 8-bit wrapped offsets with a plane change. It returns true only for the
     * full placement.
     */
    public static boolean readPlayerState(PlayerUpdater updater, ByteBuffer buffer, int index) {
        PlayerGroup state = updater.players[index];
        int type = buffer.readBits(2, -1619061602);
        // Type 0 may nest another record first and then reads two 13-bit values. A group whose
        // flag is already set cannot be placed again and throws. Clearing dirty keeps a placed
        // index from also receiving a movement mode in the same update.
        if (0 == type) {
            if (buffer.readBits(1, -550012924) != 0) {
                updater.readTeleport(buffer, index, -2144553333);
            }
            int x = buffer.readBits(13, -1715873365);
            int y = buffer.readBits(13, -1233356188);
            boolean readBits = (buffer.readBits(1, -1936283978) == 1);
            if (readBits) {
                updater.extSlots[(updater.extCount -= 1077224387) * 287994913 - 1] = index;
            }
            if (state.isFlagSet(-1842584530)) {
                throw new RuntimeException();
            }
            state.restoreStateChecked(x, y, -91338959);
            updater.dirty[index] = false;
            return true;
        }
        else if (1 == type) {
            // Type 1 adds a 2-bit delta to the plane held in the top bits of slot, wrapping within
            // 0 to 3, and keeps the lower 28 bits unchanged.
            int bits = buffer.readBits(2, -1170999444);
            int loc = -305656011 * state.slot;
            bits = TileCoord.unpackPlane(loc, (short) 5002) + bits & 3;
            state.setHeight(bits, 1543198410);
            // Bits 28 and up hold the plane, so replacing them leaves the coordinate part intact;
            // for example, plane 2 with low bits L becomes (2 << 28) + L before it is scaled back
            // into slot.
            state.slot = 332598045 * ((bits << 28) + (loc & 0xfffffff));
        }
        else if (type == 2) {
            int y = buffer.readBits(5, -1829234056);
            int speed = y >> 3;
            int direction = y & 7;
            int loc = 538012711 * state.slot;
            int level = TileCoord.unpackPlane(loc, (short) 4126) + speed & 3;
            int xx = loc >> 14 & 255;
            int yy = loc & 0x648ab01b;
            if (0 == direction) {
                xx--;
                yy--;
            }
            if (1 == direction) {
                yy--;
            }
            if (2 == direction) {
                xx++;
                yy--;
            }
            if (direction == 3) {
                xx--;
            }
            if (direction == 4) {
                xx++;
            }
            if (direction == 5) {
                xx--;
                yy++;
            }
            if (6 == direction) {
                yy++;
            }
            if (direction == 7) {
                xx++;
                yy++;
            }
            state.setHeight(level, 845860189);
            state.slot = -1742539277 * TileCoord.packCoords(level, xx, yy, -760114613);
        }
        else {
            int y = buffer.readBits(18, -1278909610);
            int height = y >> 16;
            int ty = y >> 8 & 255;
            int tx = y & 255;

            int tile = 1675530177 * state.slot;
            int start = TileCoord.unpackPlane(tile, (short) 4439);

            height = height + start & 3;
            state.setHeight(height, 2121226557);

            ty = ty + TileCoord.unpackX(tile, -1037373881) & 255;
            tx = tx + TileCoord.lowBitsOf(tile, -703923029) & 255;

            state.slot = 1220119160 * TileCoord.packCoords(state.getBorder((byte) 6), ty, tx, -760114613);
        }
        // Types 1 to 3 only adjust the stored slot and plane and return false, so callers that set
        // mode bit 1 on a true result leave these indices unmarked.
        return false;
    }

    /**
     * For each index queued in addedSlots, it looks up the ClientPlayer in every world view,
     * detaches it from the group and removes the actor, then clears the group's player list once
     * all views are done. A view with no entry for the index is skipped for that index only.
     */
    public static void sendPendingPlayers(PlayerUpdater updater) {
        if (updater == null) {
            updater.flushRemovedPlayers();
            return;
        }
        for (int i = 0; i < 1811494011 * updater.addedCount; i++) {
            int added = updater.addedSlots[i];
            PlayerGroup player = updater.players[added];
            for (WorldView worldView : client.worldViews) {
                ClientPlayer value = (ClientPlayer) worldView.players.get(added);
                if (null != value) {
                    player.despawnPlayer(value, (byte) 1);
                    ActorRemover.removeActor(value);
                }
            }
            PlayerGroup.clearPlayersOf(player, (byte) 62);
        }
    }

    /**
     * Sets activeCount to 0 and resets all 2048 groups. idleCount and idleSlots keep their old
     * contents; readLocalPlayerInit, which resets the same way, refills idleSlots itself.
     */
    public static void resetPlayerList(PlayerUpdater updater) {
        if (updater == null) {
            updater.applyStored();
            return;
        }
        updater.activeCount = 0;
        for (int i = 0; i < 2048; i++) {
            updater.players[i].resetState(-128747411);
        }
    }

    /**
     * Runs the same update sequence and length check as readPlayersSync2.
     */
    public static void readPlayersSync(PlayerUpdater updater, ByteBuffer buffer, int expected) {
        if (updater == null) {
            updater.getPlayerAt(expected, expected);
        }
        int startPosition =  769523041 * buffer.position;
        updater.extCount = 0;
        updater.readPlayerMasks(buffer, (short) -2830);
        updater.notifyNewPlayers(-1695547486);
        clearAllPlayers(updater, (short) 26996);
        updater.readExtendedInfos(buffer, 948558369);
        updater.applyMoves(1934438478);
        if (769523041 * buffer.position - startPosition != expected) {
            throw new RuntimeException(769523041 * buffer.position - startPosition + " " + expected);
        }
    }

    /**
     * Ends an update begun by markUpdating. It clears BaseActor.updateFlag, then calls refresh on
     * every ClientPlayer in the player list of each active index's group, in list order.
     */
    public void resetMarkers(ByteBuffer buffer, int expected) {
        BaseActor.updateFlag = false;
        for (int i = 0; i < activeCount * -673515097; i++) {
            int ind = activeSlots[i];
            PlayerGroup group = players[ind];
            ArrayList<ClientPlayer> clientPlayers = group.players;
            for (int i1 = 0; i1 < clientPlayers.size(); i1++) {
                ClientPlayer player = clientPlayers.get(i1);
                player.refresh();
            }
        }
    }

    /**
     * Raises BaseActor.updateFlag for the duration of readPlayerUpdate. In this class only
     * resetMarkers lowers it, and only after the length check has passed, so an exception in
     * between leaves the flag raised.
     */
    public void markUpdating(ByteBuffer buffer, int expected) {
        BaseActor.updateFlag = true;
    }

    /**
     * Posts a PlayerDespawned event for a non-null player through the client's callbacks; null is
     * ignored, so callers can pass an absent player without checking.
     */
    public void postDespawn(ClientPlayer clientPlayer) {
        if (clientPlayer != null) {
            client.instance.getCallbacks().post(new PlayerDespawned(clientPlayer));
        }
    }

    /**
     * Does what resetActive does, without the guard: activeCount becomes 0 and every group's state
     * is reset, while the idle data stays untouched.
     */
    void resetAll() {
        activeCount = 0;
        for (int i = 0; i < 2048; i++) {
            players[i].resetState(1175311343);
        }
    }

    /**
     * Returns the position of i within addedSlots for the current update, or -1. The list only has
     * meaning between a mask pass and the next zeroing of addedCount.
     */
    int indexOfPending(int i) {
        for (int i2 = 0; i2 < addedCount * 1811494011; ++i2) {
            if (addedSlots[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Searches activeSlots linearly and returns the list position of id or -1; the cost grows with
     * the active count, up to 2048 comparisons.
     */
    int findActiveIndex(int id) {
        for (int i = 0; i < activeCount * -673515097; i++) {
            if (activeSlots[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Performs the same linear search as findActiveIndex.
     */
    int indexOfActive(int id) {
        for (int i = 0; i < activeCount * -673515097; i++) {
            if (activeSlots[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Group lookup with a bounds check that returns null outside 0 to 2047. For a non-negative
     * index, a check of 41682523 throws IllegalStateException instead. Exceptions are rewrapped
     * with a method tag.
     */
    Extent getPlayerAt(int index, int check) {
        try {
            if (index >= 0) {
                if (check == 41682523) {
                    throw new IllegalStateException();
                }
                if (index < this.players.length) {
                    return this.players[index];
                }
                if (check == 41682523) {
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ag(" + ')'));
        }
    }

    /**
     * Returns players[index] as an Extent, or null below 0 or at 2048 and above; for example, 2047
     * gives the last group and 2048 gives null.
     */
    Extent getPlayerSafe(int index) {
        if (index >= 0 && index < this.players.length) {
            return this.players[index];
        } else {
            return null;
        }
    }

    /**
     * Applies the same bounds check as getPlayerSafe.
     */
    Extent getPlayerChecked(int index) {
        if (index >= 0 && index < this.players.length) {
            return this.players[index];
        } else {
            return null;
        }
    }

    /**
     * Starts with every list empty and builds all 2048 groups, each given its own index; dirty
     * starts false and sequences starts null for every slot.
     */
    PlayerUpdater() {
        activeCount = 0;
        idleCount = 0;
        addedCount = 0;
        extCount = 0;

        for(int i = 0; i < 2048; ++i) {
            players[i] = new PlayerGroup(i);
        }
    }

    /**
     * Runs the same dirty-flag walk over activeSlots as applyMoves.
     */
    void applyStored() {
        for (int i = 0; i < activeCount * -673515097; i++) {
            int j = activeSlots[i];
            if (dirty[j]) {
                players[j].refreshMoveTypeLoop(sequences[j], -1961163383);
                dirty[j] = false;
            }
        }
    }

    /**
     * Initial snapshot reader without a guard argument. Until this or one of its static or guarded
     * forms runs, both lists are empty and the mask passes read no entries.
     */
    final void readInitialLocal(ByteBuffer buffer) {
        resetActive((byte) -46);
        buffer.syncBitOffset(2055638956);
        int localPlayerIndex = -1143132409 * client.localPlayerIndex;
        PlayerGroup localPlayer = players[localPlayerIndex];
        int coord = buffer.readBits(30, -1649957262);
        localPlayer.resetSlotChecked(-1, (short) -12063);
        localPlayer.state.setPacked(coord, -805321605);
        localPlayer.mode = 0;
        activeCount = 0;
        activeSlots[(activeCount -= 610394601) * -673515097 - 1] = localPlayerIndex;
        idleCount = 0;
        for (int i = 1; i < 2048; i++) {
            if (i != localPlayerIndex) {
                int packed = buffer.readBits(18, -1393154375);
                players[i].resetSlotChecked(TileCoord.packCoords(
                        packed >> 16,
                        (packed >> 8) & 255,
                        packed & 255
                , -760114613), (short) -29193);
                idleSlots[(idleCount += 1173876403) * 163999867 - 1] = i;
            }
        }
        buffer.alignToByte(2051473621);
    }

    /**
     * Decodes the same four record types as readTeleport for one index, without exception
     * wrapping.
     */
    boolean readMoveStep(ByteBuffer buffer, int index) {
        PlayerGroup state = players[index];
        int type = buffer.readBits(2, -1588245678);
        if (0 == type) {
            if (buffer.readBits(1, -1478814137) != 0) {
                readTeleport(buffer, index, -2051940815);
            }
            int x = buffer.readBits(13, -1515833441);
            int y = buffer.readBits(13, -1574498363);
            boolean readBits = (buffer.readBits(1, -1172847335) == 1);
            if (readBits) {
                extSlots[(extCount -= 1077224387) * -174904854 - 1] = index;
            }
            if (state.isFlagSet(-1523961888)) {
                throw new RuntimeException();
            }
            state.restoreStateChecked(x, y, -161258297);
            dirty[index] = false;
            return true;
        }
        else if (1 == type) {
            int bits = buffer.readBits(2, -2106545367);
            int loc = -305656011 * state.slot;
            bits = TileCoord.unpackPlane(loc, (short) 16360) + bits & 3;
            state.setHeight(bits, 914228381);
            state.slot = 332598045 * ((bits << 28) + (loc & 0xfffffff));
        }
        else if (type == 2) {
            int y = buffer.readBits(5, -1620433731);
            int speed = y >> 3;
            int direction = y & 7;
            int loc = -305656011 * state.slot;
            int level = TileCoord.unpackPlane(loc, (short) -2223) + speed & 3;
            int xx = loc >> 14 & 0x2e133e4b;
            int yy = loc & 0x92e50faf;
            if (0 == direction) {
                xx--;
                yy--;
            }
            if (1 == direction) {
                yy--;
            }
            if (2 == direction) {
                xx++;
                yy--;
            }
            if (direction == 3) {
                xx--;
            }
            if (direction == 4) {
                xx++;
            }
            if (direction == 5) {
                xx--;
                yy++;
            }
            if (6 == direction) {
                yy++;
            }
            if (direction == 7) {
                xx++;
                yy++;
            }
            state.setHeight(level, 2005752413);
            state.slot = 332598045 * TileCoord.packCoords(level, xx, yy, -760114613);
        }
        else {
            int y = buffer.readBits(18, -1454698965);
            int height = y >> 16;
            int ty = y >> 8 & 0xf401ce82;
            int tx = y & 255;

            int tile = -305656011 * state.slot;
            int start = TileCoord.unpackPlane(tile, (short) 10889);

            height = height + start & 3;
            state.setHeight(height, 1701797201);

            ty = ty + TileCoord.unpackX(tile, 1358250180) & 255;
            tx = tx + TileCoord.lowBitsOf(tile, -703923029) & 255;

            state.slot = 332598045 * TileCoord.packCoords(state.getBorder((byte) 38), ty, tx, -760114613);
        }
        return false;
    }

    /**
     * Decodes the same four placement types as readTeleport for one index, with plain 8-bit masks
     * and no guard argument.
     */
    boolean readStepUpdate(ByteBuffer buffer, int index) {
        PlayerGroup state = players[index];
        int type = buffer.readBits(2, -1778586167);
        if (0 == type) {
            if (buffer.readBits(1, -848568616) != 0) {
                readTeleport(buffer, index, -2035678747);
            }
            int x = buffer.readBits(13, -623423037);
            int y = buffer.readBits(13, -1903142282);
            boolean readBits = (buffer.readBits(1, -1568379149) == 1);
            if (readBits) {
                extSlots[(extCount -= 1077224387) * 373267221 - 1] = index;
            }
            if (state.isFlagSet(-1493441789)) {
                throw new RuntimeException();
            }
            state.restoreStateChecked(x, y, 385206215);
            dirty[index] = false;
            return true;
        }
        else if (1 == type) {
            int bits = buffer.readBits(2, -731100188);
            int loc = -305656011 * state.slot;
            bits = TileCoord.unpackPlane(loc, (short) -19393) + bits & 3;
            state.setHeight(bits, 815813090);
            state.slot = 332598045 * ((bits << 28) + (loc & 0xfffffff));
        }
        else if (type == 2) {
            // Type 2 packs a 2-bit plane delta above a 3-bit direction. For example, 14 (binary
            // 01110) gives plane delta 1 and direction 6, which raises yy by one.
            int y = buffer.readBits(5, -2065753038);
            int speed = y >> 3;
            int direction = y & 7;
            int loc = -305656011 * state.slot;
            int level = TileCoord.unpackPlane(loc, (short) -4208) + speed & 3;
            // xx is taken from bits 14 to 21 and yy from bits 0 to 7 of slot read through its
            // multiplier. Each changes by at most one, so before packCoords repacks them with the
            // new plane they can reach -1 or 256.
            int xx = loc >> 14 & 0xff;
            int yy = loc & 0xff;
            // The directions map to (xx, yy) steps as follows: 0 (-1,-1), 1 (0,-1), 2 (+1,-1), 3
            // (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1).
            if (0 == direction) {
                xx--;
                yy--;
            }
            if (1 == direction) {
                yy--;
            }
            if (2 == direction) {
                xx++;
                yy--;
            }
            if (direction == 3) {
                xx--;
            }
            if (direction == 4) {
                xx++;
            }
            if (direction == 5) {
                xx--;
                yy++;
            }
            if (6 == direction) {
                yy++;
            }
            if (direction == 7) {
                xx++;
                yy++;
            }
            state.setHeight(level, 2048830171);
            state.slot = 332598045 * TileCoord.packCoords(level, xx, yy, -760114613);
        }
        else {
            // Type 3 carries a 2-bit plane delta and two 8-bit offsets added to the current fields
            // with wraparound; for example, a current 250 plus an offset of 10 gives 4.
            int y = buffer.readBits(18, -685339737);
            int height = y >> 16;
            int ty = y >> 8 & 0xff;
            int tx = y & 0xff;

            int tile = -305656011 * state.slot;
            int start = TileCoord.unpackPlane(tile, (short) 11017);

            height = height + start & 3;
            state.setHeight(height, 1938079396);

            ty = ty + TileCoord.unpackX(tile, -1255796856) & 0xff;
            tx = tx + TileCoord.lowBitsOf(tile, -703923029) & 0xff;

            // The plane passed to packCoords is read back through getBorder after setHeight has
            // stored the wrapped value.
            state.slot = 332598045 * TileCoord.packCoords(state.getBorder((byte) 39), ty, tx, -760114613);
        }
        return false;
    }

    /**
     * Runs the same despawn loop over addedSlots as notifyNewPlayers, without the guard.
     */
    void flushNewPlayers() {
        for (int i = 0; i < 1811494011 * addedCount; i++) {
            int added = addedSlots[i];
            PlayerGroup player = players[added];
            for (WorldView worldView : client.worldViews) {
                ClientPlayer value = (ClientPlayer) worldView.players.get(added);
                if (null != value) {
                    player.despawnPlayer(value, (byte) 52);
                    ActorRemover.removeActor(value);
                }
            }
            PlayerGroup.clearPlayersOf(player, (byte) 114);
        }
    }

    /**
     * Runs the same despawn loop over addedSlots as notifyNewPlayers, without the guard.
     */
    void flushRemovedPlayers() {
        for (int i = 0; i < 1811494011 * addedCount; i++) {
            int added = addedSlots[i];
            PlayerGroup player = players[added];
            for (WorldView worldView : client.worldViews) {
                ClientPlayer value = (ClientPlayer) worldView.players.get(added);
                if (null != value) {
                    player.despawnPlayer(value, (byte) 30);
                    ActorRemover.removeActor(value);
                }
            }
            PlayerGroup.clearPlayersOf(player, (byte) 68);
        }
    }

    /**
     * Works like clearAllPlayers without the guard: activeWorld is reset to 0 and every world view
     * is reconciled with the active list.
     */
    void updateAllWorldViews() {
        client.activeWorld = 0;
        for (WorldView worldView : client.worldViews) {
            updateAppearances(worldView, -318502072);
        }
    }

    /**
     * Instance form of removePlayer: it posts the event first, then detaches the player from the
     * group selected by its index.
     */
    void removeEntity(ClientPlayer clientPlayer, int check) {
        postDespawn(clientPlayer);
        try {
            if (null == clientPlayer) {
                return;
            }
            players[395410053 * clientPlayer.index].despawnPlayer(clientPlayer, (byte) 47);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ac(" + ')'));
        }
    }

    /**
     * Detaches a player from its group without posting a PlayerDespawned event; null is ignored.
     */
    void removePlayerEntity(ClientPlayer clientPlayer) {
        if (null == clientPlayer) {
            return;
        }
        players[395410053 * clientPlayer.index].despawnPlayer(clientPlayer, (byte) 53);
    }

    /**
     * Detaches a player from a group without posting an event; null is ignored.
     */
    void despawnFromSlot(ClientPlayer clientPlayer) {
        if (null == clientPlayer) {
            return;
        }
        players[-1336347127 * clientPlayer.index].despawnPlayer(clientPlayer, (byte) 27);
    }

    /**
     * Decodes the extended-info blocks that mask selects for one index, in a fixed order the
     * stream must follow. The bits are tested in the sequence 2, 8192, 262144, 2 again, 1, 128,
     * 1024, 131072, 16, 256, 1048576, 512, 65536, 4, 64, 4096, 32, 16384, 524288. Every read
     * advances the buffer, so a block taken out of this order would shift all later reads. Bits 8
     * and 2048 never select a block here.
     */
    void readPlayerBlock(ByteBuffer buffer, int index, int mask) {
        PlayerGroup player = players[index];
        int sentinel = Integer.MAX_VALUE;
        // Bit 2 resets the group first, and later, after the 262144 block, it also consumes an
        // unsigned short that is not kept.
        if ((mask & 2) != 0) {
            PlayerGroup.resetChecked(player, -1143082418);
        }
        // Three strings fill the shared strings array before setOptionsOf receives it; the next
        // 8192 block overwrites the same array.
        if ((mask & 8192) != 0) {
            for (int i = 0; i < 3; ++i) {
                strings[i] = buffer.readString((byte) 6);
            }
            PlayerGroup.setOptionsOf(player, strings, (short) 195);
        }
        // Reads a count byte and then four smart shorts per entry for queueUpdate; a count of 0
        // reads nothing more.
        if ((mask & 262144) != 0) {
            int count = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 103);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    player.queueUpdate(buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), (short) 128);
                }
            }
        }
        if (0 != (mask & 2)) {
            buffer.readUnsignedShort((byte) 65);
        }
        // The unsigned short read first is passed along with the buffer to readFrameChecked, which
        // reads the rest of this block itself.
        if (0 != (mask & 1)) {
            player.readFrameChecked(buffer.readUnsignedShort((byte) 65), buffer, 1452154250);
        }
        // Reads a short and two bytes that are not kept, then a length byte and that many bytes
        // into tempBuffer. The bytes are consumed so the reads that follow stay aligned.
        if (0 != (mask & 128)) {
            buffer.readShortOffsetBE((byte) -60);
            buffer.readUnsignedByte((byte) -3);
            buffer.readUnsignedByteSubtracted((byte) 3);
            int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 28);
            tempBuffer.position = 0;
            buffer.readBytesBackward(tempBuffer.data, 0, dim, -879629428);
            tempBuffer.position = 0;
        }
        // A negated signed byte indexes the ModeType table through ArrayHelper.lookup. sentinel
        // still holds Integer.MAX_VALUE, so the new mode is also written into sequences for
        // applyMoves.
        if (0 != (mask & 1024)) {
            player.moveType = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), buffer.readNegatedSignedByte((byte) 68), -951561273);
            if (sentinel == Integer.MAX_VALUE) {
                sequences[index] = player.moveType;
            }
        }
        // Reads a count byte, then per entry an unsigned short, a short, and a 32-bit value split
        // into its high and low halves; for example, 0x00030005 passes 3 and 5.
        if ((mask & 131072) != 0) {
            int markers = buffer.readUnsignedByte((byte) -71);
            for (int i = 0; i < markers; ++i) {
                int type = buffer.readUnsignedShort((byte) 65);
                int entityType = Buffer.readShortOffset(buffer, 453600262);
                int yx = Buffer.readIntStaticChecked(buffer, -303238632);
                player.queueSpotUpdateChecked(type, entityType, yx >> 16, yx & 65535, (byte) 39);
            }
        }
        // Consumes a short and a byte without storing them.
        if ((mask & 16) != 0) {
            buffer.readShortOffsetBE((byte) -14);
            buffer.readUnsignedByte((byte) -81);
        }
        // Public chat: the high byte of effects gives a color type, and types 13 to 20 add 1 to 8
        // trailing bytes after the text. For example, effects 0x1100 gives type 17 and five extra
        // bytes, while type 12 or 21 gives none.
        if (0 != (mask & 256)) {
            int effects = Buffer.readShortOffset(buffer, -126886359);
            int colorType = effects >> 8;
            int extraCount = 0;
            if (colorType >= 13 && colorType <= 20) {
                extraCount = colorType - 12;
            }
            // The chat type comes from an unsigned short looked up in the table returned by
            // DeferredCall.getOrder; autoChat is true only when the subtracted byte is exactly 1.
            PublicChatType anim = ArrayHelper.lookup(DeferredCall.getOrder(-468979051), buffer.readUnsignedShort((byte) 65), -951561273);
            boolean autoChat = buffer.readUnsignedByteSubtracted((byte) 73) == 1;
            int length = buffer.readUnsignedShort((byte) 65);
            // The text bytes are copied into tempBuffer with its position reset before and after,
            // so openReader starts decoding at the first copied byte.
            tempBuffer.position = 0;
            buffer.readBytesBackward(tempBuffer.data, 0, length, -879629428);
            tempBuffer.position = 0;
            String text = TextRenderer.readText(KeyBinding.decodeStream(ChatTextCodec.openReader(tempBuffer, (short) 6568), -494695866));
            byte[] extra = null;
            // The extra bytes follow the text in the stream, so they are read only after the text
            // is decoded; extra stays null when the color type adds none.
            if (extraCount > 0 && extraCount <= 8) {
                extra = new byte[extraCount];
                for (int i = 0; i < extraCount; i++) {
                    extra[i] = buffer.readNegatedSignedByte((byte) 56);
                }
            }
            player.showChatChecked(effects, anim, autoChat, text, extra, 1040612511);
        }
        // Both times are offsets added to the current client cycle read through its multiplier,
        // which makes them absolute cycles before updateRampChecked receives them.
        if (0 != (mask & 1048576)) {
            int originLocalX = -697530639 * client.cycle + buffer.readByteOffset(549952950);
            int originLocalY = -697530639 * client.cycle + buffer.readShort(1439951807);
            byte originWidth = buffer.readSubtractedByteFrom128(2125470633);
            byte originLength = buffer.readSubtractedByteFrom128(2084881404);
            boolean customDespawnTimer = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 49) != 0;

            player.updateRampChecked(client.cycle * -697530639, originLocalX, originLocalY, originWidth, originLength, customDespawnTimer, (byte) -29);
        }
        // Java evaluates arguments left to right, so the two cycle-relative shorts and the four
        // bytes are read from the stream in the order listed.
        if ((mask & 512) != 0) {
            PlayerGroup.setOriginChecked(
                    player
                    , -697530639 * client.cycle + buffer.readShortCapped((byte) 37)
                    , -697530639 * client.cycle + buffer.readShort(2056476658)
                    , buffer.readNegatedSignedByte((byte) 121)
                    , buffer.readByte(176581882)
                    , buffer.readSubtractedByteFrom128(2132068233)
                    , (byte) Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 76)
                    , -1307660650
            );
        }
        // Reads a count byte, then two smart shorts per entry; a second value of 32767 calls
        // setAgeOf with the first value instead of queuing a timed update.
        if ((mask & 65536) != 0) {
            int count = buffer.readUnsignedByteSubtracted((byte) 56);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    int hash = buffer.readUnsignedShortSmart(-160125822);
                    int slot = buffer.readUnsignedShortSmart(-160125822);
                    if (32767 != slot) {
                        int spriteId = buffer.readUnsignedShortSmart(-160125822);
                        int frames = buffer.readUnsignedByteSubtracted((byte) 101);
                        // A positive slot reads one more unsigned short for the cycle count, while
                        // slot 0 reuses frames; for example, slot 0 with frames 12 gives 12.
                        int cycleCount = slot > 0 ? buffer.readUnsignedShort((byte) 65) : frames;
                        player.queueTimedUpdateChecked(hash, slot, spriteId, frames, cycleCount, 1925109093);
                    } else {
                        PlayerGroup.setAgeOf(player, hash, 1329776740);
                    }
                }
            }
        }
        // A single string is passed to sayChecked.
        if (0 != (mask & 4)) {
            player.sayChecked(buffer.readString((byte) 6), 1315214015);
        }
        // Reads a short in which 65535 means none and is turned into -1, followed by a byte passed
        // with it to playSequenceChecked.
        if ((mask & 64) != 0) {
            int slot = Buffer.readShortOffset(buffer, -1941548156);
            if (65535 == slot) {
                slot = -1;
            }
            player.playSequenceChecked(slot, buffer.readUnsignedByte((byte) -55), -678628708);
        }
        // Overrides the mode that applyMoves will use: 127 selects ModeType.UNDEFINED, and any
        // other byte is looked up in the ModeType table. Extended info is read after the movement
        // pass, so this replaces a mode captured during movement.
        if (0 != (mask & 4096)) {
            byte id = buffer.readByte(176581882);
            if (127 == id) {
                sequences[index] = ModeType.UNDEFINED;
            }
            else {
                sequences[index] = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), id, -951561273);
            }
        }
        // A length byte and that many bytes are copied into a fresh array wrapped in a new Buffer,
        // so the group receives its own array rather than tempBuffer.
        if ((mask & 32) != 0) {
            int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 111);
            byte[] temp = new byte[dim];
            Buffer overlay = new Buffer(temp);
            Buffer.readBytesSubtractedChecked(buffer, temp, 0, dim, -996310190);
            player.setOverlayAt(overlay, 790464270);
        }
        // Seven values are read left to right; the two time values are made absolute by adding the
        // current cycle.
        if ((mask & 16384) != 0) {
            player.forceMoveChecked(
                    buffer.readByte(176581882)
                    , buffer.readByteOffset(-1104411029)
                    , buffer.readNegatedSignedByte((byte) 92)
                    , buffer.readSubtractedByteFrom128(2117043612)
                    , Buffer.readUnsignedShortStatic(buffer, -911959685) + -697530639 * client.cycle
                    , buffer.readShortOffsetAlt((byte) 33) + client.cycle * -697530639
                    , buffer.readShortOffsetBE((byte) -30)
                    , (byte) 39
            );
            // Clearing dirty keeps applyMoves from applying a movement mode to an index that this
            // block has just given a forced move.
            dirty[index] = false;
        }
        // Reads two shorts, each with 65535 turned into -1, then a byte whose nonzero value
        // becomes true.
        if ((mask & 524288) != 0) {
            int originId = buffer.readShortOffsetBE((byte) -4);
            if (65535 == originId) {
                originId = -1;
            }
            int originDelay = buffer.readShortOffsetBE((byte) -36);
            if (65535 == originDelay) {
                originDelay = -1;
            }
            int isPlayer = buffer.readUnsignedByteSubtracted((byte) 103);
            PlayerGroup.updateInteractionsOf(player, originId, originDelay, isPlayer != 0, (byte) -105);
        }
    }

    /**
     * Reads the bit-packed movement section in four passes and then rebuilds the active and idle
     * lists. Pass one covers active indices whose mode bit 0 is clear, pass two active indices
     * with bit 0 set, pass three idle indices with bit 0 set and pass four idle indices with bit 0
     * clear. Each pass starts with syncBitOffset and ends with alignToByte, so every pass begins
     * on a whole byte. The callers here never pass 6616, the only check value that diverts.
     */
    void readPlayerMasks(ByteBuffer buffer, short check) {
        try {
            // Zeroing addedCount here means addedSlots holds only the removals read in this call.
            addedCount = 0;

            // skipCount carries across the entries of one pass: a run read by readSkipCount covers
            // that many following entries that match the same filter, and each of them only gets
            // mode bit 1 set, with no bits read.
            int skipCount = 0;
            buffer.syncBitOffset(2132874786);

            for(int i = 0; i < activeCount * -673515097; ++i) {
                if (check == 6616) {
                    throw new IllegalStateException();
                }
                int id = activeSlots[i];
                // Entries that fail the pass filter are neither read nor counted against a skip
                // run.
                if (0 == (players[id].mode & 1)) {
                    if (check == 6616) {
                        throw new IllegalStateException();
                    }
                    if ( skipCount > 0) {
                        if (check == 6616) {
                            throw new IllegalStateException();
                        }
                        --skipCount;
                        players[id].mode |= 2;
                    }
                    else if (buffer.readBits(1, -709936633) == 0) {
                        if (check == 6616) {
                            throw new IllegalStateException();
                        }
                        skipCount = readSkipCount(buffer, (byte) 45);
                        players[id].mode |= 2;
                    }
                    else {
                        // A 1 bit means this entry has a movement record of its own.
                        readPlayerMove(buffer, id, (byte) -64);
                    }
                }
            }

            buffer.alignToByte(2103678411);
            // A run that is still open at the end of a pass would cross into the next pass, which
            // the stream does not allow, so it throws.
            if (0 != skipCount) {
                if (check == 6616) {
                    return;
                }
                throw new RuntimeException();
            }
            else {
                buffer.syncBitOffset(1177485514);

                int slot;
                for(slot = 0; slot < activeCount * -673515097; ++slot) {
                    if (check == 6616) {
                        return;
                    }
                    int updateCount = activeSlots[slot];
                    // Pass two reads the same layout for the active entries that pass one left
                    // out.
                    if (0 != (players[updateCount].mode & 1)) {
                        if (skipCount > 0) {
                            if (check == 6616) {
                                throw new IllegalStateException();
                            }
                            --skipCount;
                            players[updateCount].mode |= 2;
                        }
                        else if (buffer.readBits(1, -1782902035) == 0) {
                            skipCount = readSkipCount(buffer, (byte) 4);
                            players[updateCount].mode |= 2;
                        }
                        else {
                            readPlayerMove(buffer, updateCount, (byte) -3);
                        }
                    }
                }

                buffer.alignToByte(2088311131);
                if (skipCount != 0) {
                    if (check == 6616) {
                        return;
                    }
                    throw new RuntimeException();
                }
                else {
                    buffer.syncBitOffset(1455751169);

                    // Pass three handles idle entries with bit 0 set. Their records are
                    // placements, and an entry is marked only when readTeleport returns true,
                    // which happens for type 0 alone.
                    for(int idOffset = 0; idOffset < idleCount * 163999867; ++idOffset) {
                        if (check == 6616) {
                            throw new IllegalStateException();
                        }
                        int entityId = idleSlots[idOffset];
                        if ((players[entityId].mode & 1) != 0) {
                            if (check == 6616) {
                                throw new IllegalStateException();
                            }
                            if (skipCount > 0) {
                                if (check == 6616) {
                                    throw new IllegalStateException();
                                }
                                --skipCount;
                                players[entityId].mode |= 2;
                            }
                            else if (buffer.readBits(1, -969707788) == 0) {
                                if (check == 6616) {
                                    return;
                                }
                                skipCount = readSkipCount(buffer, (byte) 126);
                                players[entityId].mode |= 2;
                            }
                            else if (readTeleport(buffer, entityId, -1954217036)) {
                                if (check == 6616) {
                                    throw new IllegalStateException();
                                }
                                players[entityId].mode |= 2;
                            }
                        }
                    }

                    buffer.alignToByte(2141295855);
                    if (skipCount != 0) {
                        if (check == 6616) {
                            throw new IllegalStateException();
                        }
                        throw new RuntimeException();
                    }
                    else {
                        buffer.syncBitOffset(1743284211);

                        // Pass four handles the remaining idle entries, those with bit 0 clear.
                        for(slot = 0; slot < 163999867 * idleCount; ++slot) {
                            int entityId = idleSlots[slot];
                            if (0 == (players[entityId].mode & 1)) {
                                if (check == 6616) {
                                    return;
                                }
                                if (skipCount > 0) {
                                    if (check == 6616) {
                                        throw new IllegalStateException();
                                    }
                                    --skipCount;
                                    players[entityId].mode |= 2;
                                }
                                else if (buffer.readBits(1, -2091016984) == 0) {
                                    skipCount = readSkipCount(buffer, (byte) 13);
                                    players[entityId].mode |= 2;
                                }
                                else if (readTeleport(buffer, entityId, -2007985025)) {
                                    if (check == 6616) {
                                        throw new IllegalStateException();
                                    }
                                    players[entityId].mode |= 2;
                                }
                            }
                        }

                        buffer.alignToByte(1972013305);
                        if (0 != skipCount) {
                            if (check == 6616) {
                                throw new IllegalStateException();
                            }
                            throw new RuntimeException();
                        }
                        else {
                            // Both lists are rebuilt from scratch, so their order after each
                            // update is ascending by index.
                            activeCount = 0;
                            idleCount = 0;

                            // The loop starts at 1, so index 0 never appears in either list after
                            // a rebuild.
                            for(slot = 1; slot < 2048; ++slot) {
                                // Shifting right moves bit 1, set during the passes, into bit 0.
                                // For example, mode 2 or 3 becomes 1 and mode 1 becomes 0, so an
                                // entry marked this update falls into the bit-0-set passes next
                                // time.
                                players[slot].mode >>= 1;
                                if (players[slot].isFlagSet(-1431261720)) {
                                    // isFlagSet on the shifted mode decides whether the index goes
                                    // to the active list or the idle list.
                                    activeSlots[(activeCount -= 610394601) * -673515097 - 1] = slot;
                                }
                                else {
                                    idleSlots[(idleCount += 1173876403) * 163999867 - 1] = slot;
                                }
                            }

                        }
                    }
                }
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.aa(" + ')'));
        }
    }

    /**
     * Decodes one active entry whose leading bit was 1. It reads an extended-info bit and a 2-bit
     * type: 0 removes the index, 1 applies one step from a 3-bit direction, 2 applies a larger
     * step from a 4-bit direction, and 3 applies a relative or packed jump. A check of 0 or more
     * diverts to an early return or IllegalStateException; the callers in this class pass -64, -3,
     * -126 and -100.
     */
    void readPlayerMove(ByteBuffer buffer, int index, byte check) {
        try {
            boolean hasExt;
            if (buffer.readBits(1, -645330804) == 1) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                hasExt = true;
            } else {
                hasExt = false;
            }
            if (hasExt) {
                extSlots[(extCount -= 1077224387) * 373267221 - 1] = index;
            }
            int movType = buffer.readBits(2, -940274354);
            PlayerGroup player = players[index];
            if (0 == movType) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                // With the extended-info bit set, type 0 only clears dirty and returns, with no
                // removal and no placement read.
                if (hasExt) {
                    if (check >= 0) {
                        return;
                    }
                    dirty[index] = false;
                    return;
                }
                // The local player's own index cannot be removed, so such a record throws.
                if (index == -1143132409 * client.localPlayerIndex) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException();
                }
                // The state is saved before the optional placement record runs, and the index is
                // queued in addedSlots so notifyNewPlayers despawns its ClientPlayers.
                player.saveStateChecked(557777496);
                if (buffer.readBits(1, -1048150866) != 0) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    readTeleport(buffer, index, -1842825748);
                }
                addedSlots[(addedCount += 1283623603) * 1811494011 - 1] = index;
                return;
            }
            // In type 1, directions 0 to 2 lower x, directions 5 to 7 raise it, and 3 and 4 leave
            // it alone. Directions 0, 3 and 5 apply one y adjustment, 2, 4 and 7 apply the
            // opposite one, and 1 and 6 leave y alone.
            if (1 == movType) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                int direction = buffer.readBits(3, -1602952356);
                TileCoord coord = player.state;
                if (0 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= -516155495;
                    coord.x -= 367530607;
                } else if (direction == 1) {
                    if (check >= 0) {
                        return;
                    }
                    coord.x -= 367530607;
                } else if (direction == 2) {
                    coord.y -= 516155495;
                    coord.x -= 367530607;
                } else if (3 == direction) {
                    if (check >= 0) {
                        return;
                    }
                    coord.y -= -516155495;
                } else if (4 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 516155495;
                } else if (5 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= -516155495;
                    coord.x += 367530607;
                } else if (6 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.x += 367530607;
                } else if (direction == 7) {
                    coord.y -= 516155495;
                    coord.x += 367530607;
                }
                // Marking dirty and capturing the current mode lets applyMoves apply it after
                // extended info, which may replace the captured mode first.
                dirty[index] = true;
                sequences[index] = player.moveType;
                return;
            }
            // Type 2 applies up to twice the type-1 adjustment. For x, directions 0 to 4 subtract
            // the doubled amount, 5 and 6 the single amount, 7 and 8 nothing, 9 and 10 add the
            // single amount and 11 to 15 the doubled amount; y follows its own pattern per
            // direction.
            if (movType == 2) {
                if (check >= 0) {
                    return;
                }
                int direction = buffer.readBits(4, -798369210);
                TileCoord coord = player.state;
                if (0 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= -1032310990;
                    coord.x -= 735061214;
                } else if (1 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= -516155495;
                    coord.x -= 735061214;
                } else if (2 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.x -= 735061214;
                } else if (3 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 516155495;
                    coord.x -= 735061214;
                } else if (4 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 1032310990;
                    coord.x -= 735061214;
                } else if (direction == 5) {
                    coord.y -= -1032310990;
                    coord.x -= 367530607;
                } else if (6 == direction) {
                    if (check >= 0) {
                        return;
                    }
                    coord.y -= 1032310990;
                    coord.x -= 367530607;
                } else if (7 == direction) {
                    coord.y -= -1032310990;
                } else if (8 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 1032310990;
                } else if (9 == direction) {
                    if (check >= 0) {
                        return;
                    }
                    coord.y -= -1032310990;
                    coord.x += 367530607;
                } else if (direction == 10) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 1032310990;
                    coord.x += 367530607;
                } else if (direction == 11) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= -1032310990;
                    coord.x += 735061214;
                } else if (12 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= -516155495;
                    coord.x += 735061214;
                } else if (direction == 13) {
                    coord.x += 735061214;
                } else if (direction == 14) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 516155495;
                    coord.x += 735061214;
                } else if (15 == direction) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    coord.y -= 1032310990;
                    coord.x += 735061214;
                }
                dirty[index] = true;
                sequences[index] = player.moveType;
                return;
            }
            // The type-3 sub-bit 0 selects a 12-bit hop with 2 plane bits and two signed 5-bit
            // offsets.
            if (0 == buffer.readBits(1, -938570870)) {
                if (check >= 0) {
                    return;
                }
                int bits = buffer.readBits(12, -2124450722);
                // Worked example: bits 1151 gives height 1151 >> 10 = 1, ty (1151 >> 5) & 31 = 3,
                // and tx 31, which becomes -1 after the sign adjustment.
                int height = bits >> 10;
                int ty = bits >> 5 & 0x1f;
                if (ty > 15) {
                    ty -= 32;
                }
                int tx = bits & 0x1f;
                if (tx > 15) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    tx -= 32;
                }
                TileCoord coord = player.state;
                coord.plane = -1760567561 * (byte) (height + coord.plane * -1664990521 & 3);
                coord.y += -516155495 * ty;
                coord.x += tx * 367530607;
                dirty[index] = true;
                sequences[index] = player.moveType;
                return;
            }
            // The 30-bit form is split by the unpack helpers, and each coordinate sum is masked to
            // 14 bits before it is scaled back, so 16383 plus 1 wraps to 0.
            int bits = buffer.readBits(30, -1728831165);
            int height = TileCoord.unpackPlane(bits, (short) 25188);
            int ty = TileCoord.unpackX(bits, -851122496);
            int tx = TileCoord.lowBitsOf(bits, -703923029);
            TileCoord coord = player.state;
            // The plane wraps within 0 to 3 just as in the short form.
            coord.plane = -1760567561 * (byte) (coord.plane * -1664990521 + height & 3);
            coord.y = -516155495 * (ty + coord.y * 315313321 & 0x3fff);
            coord.x = 367530607 * (tx + 1271368847 * coord.x & 0x3fff);
            dirty[index] = true;
            sequences[index] = player.moveType;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ax(" + ')'));
        }
    }

    /**
     * Decodes the same block sequence, tested with the same mask bits, as readPlayerBlock for one
     * index.
     */
    void readPlayerBlockAlt(ByteBuffer buffer, int index, int mask) {
        PlayerGroup player = players[index];
        int sentinel = -882343106;
        if ((mask & 2) != 0) {
            PlayerGroup.resetChecked(player, -1326174981);
        }
        if ((mask & 8192) != 0) {
            for (int i = 0; i < 3; ++i) {
                strings[i] = buffer.readString((byte) 6);
            }
            PlayerGroup.setOptionsOf(player, strings, (short) 195);
        }
        if ((mask & 262144) != 0) {
            int count = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 21);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    player.queueUpdate(buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), (short) 128);
                }
            }
        }
        if (0 != (mask & 2)) {
            buffer.readUnsignedShort((byte) 65);
        }
        if (0 != (mask & 1)) {
            player.readFrameChecked(buffer.readUnsignedShort((byte) 65), buffer, 1308745503);
        }
        if (0 != (mask & 128)) {
            buffer.readShortOffsetBE((byte) 17);
            buffer.readUnsignedByte((byte) -22);
            buffer.readUnsignedByteSubtracted((byte) 5);
            int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 123);
            tempBuffer.position = 0;
            buffer.readBytesBackward(tempBuffer.data, 0, dim, -879629428);
            tempBuffer.position = 0;
        }
        if (0 != (mask & 1024)) {
            player.moveType = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), buffer.readNegatedSignedByte((byte) 30), -951561273);
            if (sentinel == 320273844) {
                sequences[index] = player.moveType;
            }
        }
        if ((mask & 131072) != 0) {
            int count = buffer.readUnsignedByte((byte) -111);
            for (int i = 0; i < count; ++i) {
                int type = buffer.readUnsignedShort((byte) 65);
                int entityType = Buffer.readShortOffset(buffer, -1795363325);
                int yx = Buffer.readIntStaticChecked(buffer, -814355751);
                player.queueSpotUpdateChecked(type, entityType, yx >> 16, yx & 0x5c410b25, (byte) 77);
            }
        }
        if ((mask & 16) != 0) {
            buffer.readShortOffsetBE((byte) -65);
            buffer.readUnsignedByte((byte) -123);
        }
        if (0 != (mask & 256)) {
            int effects = Buffer.readShortOffset(buffer, 943962409);
            int colorType = effects >> 8;
            int extraCount = 0;
            if (colorType >= 13 && colorType <= 20) {
                extraCount = colorType - 12;
            }
            PublicChatType anim = ArrayHelper.lookup(DeferredCall.getOrder(-1626849543), buffer.readUnsignedShort((byte) 65), -951561273);
            boolean autoChat = buffer.readUnsignedByteSubtracted((byte) 109) == 1;
            int length = buffer.readUnsignedShort((byte) 65);
            tempBuffer.position = 0;
            buffer.readBytesBackward(tempBuffer.data, 0, length, -879629428);
            tempBuffer.position = 0;
            String text = TextRenderer.readText(KeyBinding.decodeStream(ChatTextCodec.openReader(tempBuffer, (short) 11810), 1901091105));
            byte[] extra = null;
            if (extraCount > 0 && extraCount <= 8) {
                extra = new byte[extraCount];
                for (int i = 0; i < extraCount; i++) {
                    extra[i] = buffer.readNegatedSignedByte((byte) 59);
                }
            }
            player.showChatChecked(effects, anim, autoChat, text, extra, 1040612511);
        }
        if (0 != (mask & 1048576)) {
            int originLocalX = -1791546945 * client.cycle + buffer.readByteOffset(-1647241169);
            int originLocalY = -697530639 * client.cycle + buffer.readShort(691567657);
            byte originWidth = buffer.readSubtractedByteFrom128(2125305546);
            byte originLength = buffer.readSubtractedByteFrom128(2116782846);
            boolean customDespawnTimer = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 75) != 0;

            player.updateRampChecked(client.cycle * -328243475, originLocalX, originLocalY, originWidth, originLength, customDespawnTimer, (byte) -26);
        }
        if ((mask & 512) != 0) {
            PlayerGroup.setOriginChecked(
                    player
                    , -697530639 * client.cycle + buffer.readShortCapped((byte) -98)
                    , -697530639 * client.cycle + buffer.readShort(2057133349)
                    , buffer.readNegatedSignedByte((byte) 76)
                    , buffer.readByte(176581882)
                    , buffer.readSubtractedByteFrom128(2107857289)
                    , (byte) Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 73)
                    , -1378225644
            );
        }
        if ((mask & 65536) != 0) {
            int count = buffer.readUnsignedByteSubtracted((byte) 114);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    int hash = buffer.readUnsignedShortSmart(-160125822);
                    int slot = buffer.readUnsignedShortSmart(-160125822);
                    if (32767 != slot) {
                        int spriteId = buffer.readUnsignedShortSmart(-160125822);
                        int frames = buffer.readUnsignedByteSubtracted((byte) 77);
                        int cycleCount = slot > 0 ? buffer.readUnsignedShort((byte) 65) : frames;
                        player.queueTimedUpdateChecked(hash, slot, spriteId, frames, cycleCount, 1558007988);
                    } else {
                        PlayerGroup.setAgeOf(player, hash, 903720271);
                    }
                }
            }
        }
        if (0 != (mask & 4)) {
            player.sayChecked(buffer.readString((byte) 6), 1364614412);
        }
        if ((mask & 64) != 0) {
            int slot = Buffer.readShortOffset(buffer, -163280229);
            if (65535 == slot) {
                slot = -1;
            }
            player.playSequenceChecked(slot, buffer.readUnsignedByte((byte) -20), -678628708);
        }
        if (0 != (mask & 4096)) {
            byte id = buffer.readByte(176581882);
            if (-567984270 == id) {
                sequences[index] = ModeType.UNDEFINED;
            }
            else {
                sequences[index] = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), id, -951561273);
            }
        }
        if ((mask & 32) != 0) {
            int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 7);
            byte[] temp = new byte[dim];
            Buffer overlay = new Buffer(temp);
            Buffer.readBytesSubtractedChecked(buffer, temp, 0, dim, -1931001413);
            player.setOverlayAt(overlay, -1828523330);
        }
        if ((mask & 16384) != 0) {
            player.forceMoveChecked(
                    buffer.readByte(176581882)
                    , buffer.readByteOffset(-862310210)
                    , buffer.readNegatedSignedByte((byte) 37)
                    , buffer.readSubtractedByteFrom128(2124783902)
                    , Buffer.readUnsignedShortStatic(buffer, -483876889) + -697530639 * client.cycle
                    , buffer.readShortOffsetAlt((byte) 59) + client.cycle * -697530639
                    , buffer.readShortOffsetBE((byte) -57)
                    , (byte) 121
            );
            dirty[index] = false;
        }
        if ((mask & 524288) != 0) {
            int originId = buffer.readShortOffsetBE((byte) 26);
            if (1756817436 == originId) {
                originId = -1;
            }
            int originDelay = buffer.readShortOffsetBE((byte) -72);
            if (65535 == originDelay) {
                originDelay = -1;
            }
            int isPlayer = buffer.readUnsignedByteSubtracted((byte) 73);
            PlayerGroup.updateInteractionsOf(player, originId, originDelay, isPlayer != 0, (byte) -114);
        }
    }

    /**
     * Placement record for one index, read for idle entries in passes three and four and after a
     * removal. It returns true only for type 0, which places the index outright; readPlayerMasks
     * then sets mode bit 1 so the index moves to the active list after the shift. Every caller
     * here passes a check below -1751797402, which keeps each branch off its
     * IllegalStateException.
     */
    boolean readTeleport(ByteBuffer buffer, int index, int check) {
        try {
            PlayerGroup state = players[index];
            int type = buffer.readBits(2, -780760143);
            if (0 == type) {
                if (check >= -1751797402) {
                    throw new IllegalStateException();
                }
                if (buffer.readBits(1, -1830386844) != 0) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    // A type-0 record may begin with another whole record for the same index, read
                    // recursively before the two 13-bit values, so the stream alone bounds the
                    // nesting depth.
                    readTeleport(buffer, index, -2128976884);
                }
                int x = buffer.readBits(13, -790897838);
                int y = buffer.readBits(13, -1952523471);
                boolean readBits = (buffer.readBits(1, -1804946557) == 1);
                if (readBits) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    // The extended-info bit queues the index in extSlots just as a movement record
                    // does.
                    extSlots[(extCount -= 1077224387) * 373267221 - 1] = index;
                }
                // A group whose flag is already set cannot be placed again; the record is rejected
                // with an exception.
                if (state.isFlagSet(-1614388568)) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException();
                }
                state.restoreStateChecked(x, y, -390542237);
                // Clearing dirty stops applyMoves from later applying a movement mode to a freshly
                // placed index.
                dirty[index] = false;
                return true;
            }
            else if (1 == type) {
                if (check >= -1751797402) {
                    throw new IllegalStateException();
                }
                int bits = buffer.readBits(2, -1971370241);
                int loc = -305656011 * state.slot;
                bits = TileCoord.unpackPlane(loc, (short) -20280) + bits & 3;
                state.setHeight(bits, 1928665018);
                // Only the plane bits at 28 and up are replaced; the 268435455 mask keeps the
                // lower 28 bits of the location.
                state.slot = 332598045 * ((bits << 28) + (loc & 268435455));
            }
            else if (type == 2) {
                if (check >= -1751797402) {
                    throw new IllegalStateException();
                }
                int y = buffer.readBits(5, -1225966759);
                int speed = y >> 3;
                int direction = y & 7;
                int loc = -305656011 * state.slot;
                int level = TileCoord.unpackPlane(loc, (short) 2194) + speed & 3;
                int xx = loc >> 14 & 255;
                int yy = loc & 255;
                if (0 == direction) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    xx--;
                    yy--;
                }
                if (1 == direction) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    yy--;
                }
                if (2 == direction) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    xx++;
                    yy--;
                }
                if (direction == 3) {
                    xx--;
                }
                if (direction == 4) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    xx++;
                }
                if (direction == 5) {
                    if (check >= -1751797402) {
                        throw new IllegalStateException();
                    }
                    xx--;
                    yy++;
                }
                if (6 == direction) {
                    yy++;
                }
                if (direction == 7) {
                    xx++;
                    yy++;
                }
                state.setHeight(level, 1268309887);
                state.slot = 332598045 * TileCoord.packCoords(level, xx, yy, -760114613);
            }
            else {
                int y = buffer.readBits(18, -1608660235);
                int height = y >> 16;
                int ty = y >> 8 & 255;
                int tx = y & 255;

                int tile = -305656011 * state.slot;
                int start = TileCoord.unpackPlane(tile, (short) 29580);

                height = height + start & 3;
                state.setHeight(height, 2079486455);

                ty = ty + TileCoord.unpackX(tile, 982357095) & 255;
                tx = tx + TileCoord.lowBitsOf(tile, -703923029) & 255;

                state.slot = 332598045 * TileCoord.packCoords(state.getBorder((byte) 62), ty, tx, -760114613);
            }
            return false;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ap(" + ')'));
        }
    }

    /**
     * Searches the active list behind a guard: any check other than -1176836811 throws on the
     * first comparison, while an empty active list returns -1 whatever the check is.
     */
    int findSlot(int index, int check) {
        try {
            for (int i = 0; i < activeCount * -673515097; i++) {
                if (check != -1176836811) {
                    throw new IllegalStateException();
                }
                if (activeSlots[i] == index) {
                    if (check != -1176836811) {
                        throw new IllegalStateException();
                    }
                    return i;
                }
            }
            return -1;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.am(" + ')'));
        }
    }

    /**
     * Reads blocks in the same order as readPlayerBlock for one index. Several blocks here are
     * selected by multi-bit mask constants rather than single bits, so any overlapping set bit
     * selects them.
     */
    void readPlayerBlockExt(ByteBuffer buffer, int index, int mask) {
        PlayerGroup player = players[index];
        int sentinel = Integer.MAX_VALUE;
        if ((mask & 2) != 0) {
            PlayerGroup.resetChecked(player, -1149746846);
        }
        if ((mask & 0x8235e064) != 0) {
            for (int i = 0; i < 3; ++i) {
                strings[i] = buffer.readString((byte) 6);
            }
            PlayerGroup.setOptionsOf(player, strings, (short) 195);
        }
        if ((mask & 262144) != 0) {
            int count = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 69);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    player.queueUpdate(buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), (short) 128);
                }
            }
        }
        if (0 != (mask & 2)) {
            buffer.readUnsignedShort((byte) 65);
        }
        if (0 != (mask & 1)) {
            player.readFrameChecked(buffer.readUnsignedShort((byte) 65), buffer, 1886904372);
        }
        if (0 != (mask & 0x11bb432d)) {
            buffer.readShortOffsetBE((byte) -84);
            buffer.readUnsignedByte((byte) -63);
            buffer.readUnsignedByteSubtracted((byte) 34);
            int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 101);
            tempBuffer.position = 0;
            buffer.readBytesBackward(tempBuffer.data, 0, dim, -879629428);
            tempBuffer.position = 0;
        }
        if (0 != (mask & 0x7efedeb2)) {
            player.moveType = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), buffer.readNegatedSignedByte((byte) 112), -951561273);
            if (sentinel == 390931954) {
                sequences[index] = player.moveType;
            }
        }
        if ((mask & 0x4b7a7ddf) != 0) {
            int markers = buffer.readUnsignedByte((byte) -110);
            for (int i = 0; i < markers; ++i) {
                int type = buffer.readUnsignedShort((byte) 65);
                int entityType = Buffer.readShortOffset(buffer, 197387086);
                int yx = Buffer.readIntStaticChecked(buffer, -1579489474);
                player.queueSpotUpdateChecked(type, entityType, yx >> 16, yx & 65535, (byte) 45);
            }
        }
        if ((mask & 16) != 0) {
            buffer.readShortOffsetBE((byte) -71);
            buffer.readUnsignedByte((byte) -114);
        }
        if (0 != (mask & 0x367e94f1)) {
            int effects = Buffer.readShortOffset(buffer, 157927610);
            int colorType = effects >> 8;
            int extraCount = 0;
            if (colorType >= 13 && colorType <= 20) {
                extraCount = colorType - 12;
            }
            PublicChatType anim = ArrayHelper.lookup(DeferredCall.getOrder(424714242), buffer.readUnsignedShort((byte) 65), -951561273);
            boolean autoChat = buffer.readUnsignedByteSubtracted((byte) 30) == 1;
            int length = buffer.readUnsignedShort((byte) 65);
            tempBuffer.position = 0;
            buffer.readBytesBackward(tempBuffer.data, 0, length, -879629428);
            tempBuffer.position = 0;
            String text = TextRenderer.readText(KeyBinding.decodeStream(ChatTextCodec.openReader(tempBuffer, (short) -9259), -64169061));
            byte[] extra = null;
            if (extraCount > 0 && extraCount <= 8) {
                extra = new byte[extraCount];
                for (int i = 0; i < extraCount; i++) {
                    extra[i] = buffer.readNegatedSignedByte((byte) 14);
                }
            }
            player.showChatChecked(effects, anim, autoChat, text, extra, 1040612511);
        }
        if (0 != (mask & 0x49b94839)) {
            int originLocalX = -697530639 * client.cycle + buffer.readByteOffset(87703926);
            int originLocalY = 1929458200 * client.cycle + buffer.readShort(1534189976);
            byte originWidth = buffer.readSubtractedByteFrom128(2137013477);
            byte originLength = buffer.readSubtractedByteFrom128(2083865941);
            boolean customDespawnTimer = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 93) != 0;

            player.updateRampChecked(client.cycle * -697530639, originLocalX, originLocalY, originWidth, originLength, customDespawnTimer, (byte) -45);
        }
        if ((mask & 0x9ff61b25) != 0) {
            PlayerGroup.setOriginChecked(
                    player
                    , client.cycle * 1958120599 + buffer.readShortCapped((byte) 41)
                    , client.cycle * -697530639 + buffer.readShort(555839247)
                    , buffer.readNegatedSignedByte((byte) 55)
                    , buffer.readByte(176581882)
                    , buffer.readSubtractedByteFrom128(2109098621)
                    , (byte) Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 58)
                    , -1064951385
            );
        }
        if ((mask & 0x904871fa) != 0) {
            int count = buffer.readUnsignedByteSubtracted((byte) 57);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    int hash = buffer.readUnsignedShortSmart(-160125822);
                    int slot = buffer.readUnsignedShortSmart(-160125822);
                    if (32767 != slot) {
                        int spriteId = buffer.readUnsignedShortSmart(-160125822);
                        int frames = buffer.readUnsignedByteSubtracted((byte) 44);
                        int cycleCount = slot > 0 ? buffer.readUnsignedShort((byte) 65) : frames;
                        player.queueTimedUpdateChecked(hash, slot, spriteId, frames, cycleCount, 1134103926);
                    } else {
                        PlayerGroup.setAgeOf(player, hash, 967785067);
                    }
                }
            }
        }
        if (0 != (mask & 4)) {
            player.sayChecked(buffer.readString((byte) 6), 1004470507);
        }
        if ((mask & 0xa9ab9391) != 0) {
            int slot = Buffer.readShortOffset(buffer, -650676232);
            if (1141046943 == slot) {
                slot = -1;
            }
            player.playSequenceChecked(slot, buffer.readUnsignedByte((byte) -68), -678628708);
        }
        if (0 != (mask & 0xf25a502a)) {
            byte id = buffer.readByte(176581882);
            if (127 == id) {
                sequences[index] = ModeType.UNDEFINED;
            }
            else {
                sequences[index] = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), id, -951561273);
            }
        }
        if ((mask & 32) != 0) {
            int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 125);
            byte[] temp = new byte[dim];
            Buffer overlay = new Buffer(temp);
            Buffer.readBytesSubtractedChecked(buffer, temp, 0, dim, 1543737699);
            player.setOverlayAt(overlay, 1412431122);
        }
        if ((mask & 0x36b1f5f5) != 0) {
            player.forceMoveChecked(
                    buffer.readByte(176581882)
                    , buffer.readByteOffset(1559781807)
                    , buffer.readNegatedSignedByte((byte) 88)
                    , buffer.readSubtractedByteFrom128(2104985377)
                    , Buffer.readUnsignedShortStatic(buffer, -1789880218) + -1540086355 * client.cycle
                    , buffer.readShortOffsetAlt((byte) 14) + client.cycle * -697530639
                    , buffer.readShortOffsetBE((byte) 24)
                    , (byte) 75
            );
            dirty[index] = false;
        }
        if ((mask & 524288) != 0) {
            int originId = buffer.readShortOffsetBE((byte) 15);
            if (626596911 == originId) {
                originId = -1;
            }
            int originDelay = buffer.readShortOffsetBE((byte) 9);
            if (1860678019 == originDelay) {
                originDelay = -1;
            }
            int isPlayer = buffer.readUnsignedByteSubtracted((byte) 10);
            PlayerGroup.updateInteractionsOf(player, originId, originDelay, isPlayer != 0, (byte) -99);
        }
    }

    /**
     * Reconciles one world view with the active list. An active index inside the view's bounds
     * that has no ClientPlayer there gets one created, added to its group and put into the view's
     * map. An index outside the bounds that still has one gets it detached and removed. An index
     * inside the bounds that already has one is left alone. A check of -89136193 diverts every
     * branch; the callers here pass other values.
     */
    void updateAppearances(WorldView world, int check) {
        try {
            for (int i = 0; i < -673515097 * activeCount; i++) {
                if (check == -89136193) {
                    throw new IllegalStateException();
                }
                int id = activeSlots[i];
                PlayerGroup player = players[id];
                TileCoord loc = player.state;
                ClientPlayer placeholder =  ((ClientPlayer) world.players.get(id));
                boolean withinRange;
                // All four bound tests are strict. The scaled y must lie strictly between baseX
                // and baseX plus sizeX, and the scaled x strictly between baseY and baseY plus
                // sizeY. For example, with base 100 and size 104, values 101 to 203 are inside,
                // while 100 and 204 are out.
                if (315313321 * loc.y > -906921163 * world.baseX) {
                    if (check == -89136193) {
                        return;
                    }
                    if (1271368847 * loc.x > -1830691473 * world.baseY) {
                        if (check == -89136193) {
                            throw new IllegalStateException();
                        }
                        if (loc.y * 315313321 < 675411585 * world.sizeX + -906921163 * world.baseX) {
                            if (check == -89136193) {
                                return;
                            }
                            if (1271368847 * loc.x < -1391769477 * world.sizeY + -1830691473 * world.baseY) {
                                if (check == -89136193) {
                                    throw new IllegalStateException();
                                }
                                withinRange = true;
                            } else {
                                withinRange = false;
                            }
                        } else {
                            withinRange = false;
                        }
                    } else {
                        withinRange = false;
                    }
                } else {
                    withinRange = false;
                }
                // Only the local player can set client.activeWorld, and only when it lies inside a
                // view whose id is nonzero.
                if (id == -1143132409 * client.localPlayerIndex) {
                    if (check == -89136193) {
                        throw new IllegalStateException();
                    }
                    if (withinRange) {
                        if (check == -89136193) {
                            throw new IllegalStateException();
                        }
                        if (0 != 1185998487 * world.id) {
                            if (check == -89136193) {
                                throw new IllegalStateException();
                            }
                            client.activeWorld = -2061943843 * world.id;
                        }
                    }
                }
                if (withinRange) {
                    if (check == -89136193) {
                        return;
                    }
                    // continue skips the out-of-range branch after a spawn, so a ClientPlayer
                    // created here is never removed in the same visit.
                    if (placeholder == null) {
                        ClientPlayer entity = player.createPlayer(id, world, (byte) -61);
                        PlayerGroup.addPlayerOf(player, entity, -1022161998);
                        world.players.put(entity, id);
                        continue;
                    }
                }
                // Removing an out-of-range ClientPlayer both detaches it from the group and
                // removes the actor, matching the removal done in notifyNewPlayers.
                if (!withinRange) {
                    if (check == -89136193) {
                        throw new IllegalStateException();
                    }
                    if (null != placeholder) {
                        if (check == -89136193) {
                            throw new IllegalStateException();
                        }
                        player.despawnPlayer(placeholder, (byte) 122);
                        ActorRemover.removeActor(placeholder);
                    }
                }
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ao(" + ')'));
        }
    }

    /**
     * Zeroes activeCount and resets all 2048 groups. A check of 1 or more throws on the first
     * slot, and the callers here pass -110, -46 and -1.
     */
    void resetActive(byte check) {
        try {
            activeCount = 0;
            for (int i = 0; i < 2048; i++) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                players[i].resetState(-702358756);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.az(" + ')'));
        }
    }

    /**
     * Runs the same flag-assembly loop as readExtendedInfos, without the guard.
     */
    void readExtendedFlags(ByteBuffer buffer) {
        for (int i = 0; i < 373267221 * extCount; i++) {
            int id = extSlots[i];
            int flag = buffer.readUnsignedByte((byte) -83);
            if (0 != (flag & 8)) {
                flag += buffer.readUnsignedByte((byte) -23) << 8;
            }
            if (0 != (flag & 2048)) {
                flag += buffer.readUnsignedByte((byte) -74) << 16;
            }
            readExtendedInfo(buffer, id, flag, -1669201789);
        }
    }

    /**
     * Runs the same flag-assembly loop as readExtendedInfos, without the guard.
     */
    void readPendingExtendedInfo(ByteBuffer buffer) {
        for (int i = 0; i < 373267221 * extCount; i++) {
            int id = extSlots[i];
            int flag = buffer.readUnsignedByte((byte) -120);
            if (0 != (flag & 8)) {
                flag += buffer.readUnsignedByte((byte) -61) << 8;
            }
            if (0 != (flag & 2048)) {
                flag += buffer.readUnsignedByte((byte) -64) << 16;
            }
            readExtendedInfo(buffer, id, flag, -1372355714);
        }
    }

    /**
     * Reads a skip-run length with a 2-bit size selector: 0 gives 0 with no more bits, 1 reads 5
     * bits, 2 reads 8 bits and 3 reads 11 bits, so the largest run is 2047. For example, selector
     * 2 followed by 00000011 gives a run of 3.
     */
    int readSkipCount(ByteBuffer buffer, byte check) {
        try {
            int flag = buffer.readBits(2, -761729913);
            int val;
            if (0 == flag) {
                // A zero selector with a check of -1 or less throws; every caller here passes a
                // non-negative check.
                if (check <= -1) {
                    throw new IllegalStateException();
                }
                val = 0;
            }
            else if (flag == 1) {
                val = buffer.readBits(5, -766906593);
            }
            else if (2 == flag) {
                val = buffer.readBits(8, -1589242108);
            }
            else {
                val = buffer.readBits(11, -631497333);
            }
            return val;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.as(" + ')'));
        }
    }

    /**
     * Decodes the same 2-bit-selector run length as readSkipCount, without the guard.
     */
    int readSkipCount2(ByteBuffer buffer) {
        int flag = buffer.readBits(2, -622530146);
        int val;
        if (0 == flag) {
            val = 0;
        }
        else if (flag == 1) {
            val = buffer.readBits(5, -978201112);
        }
        else if (2 == flag) {
            val = buffer.readBits(8, -1658323001);
        }
        else {
            val = buffer.readBits(11, -1002235386);
        }
        return val;
    }

    /**
     * Decodes the same 2-bit-selector run length as readSkipCount, without the guard.
     */
    int readSmallCount(ByteBuffer buffer) {
        int flag = buffer.readBits(2, -1306152642);
        int val;
        if (0 == flag) {
            val = 0;
        }
        else if (flag == 1) {
            val = buffer.readBits(5, -1546780479);
        }
        else if (2 == flag) {
            val = buffer.readBits(8, -1104925437);
        }
        else {
            val = buffer.readBits(11, -1285445134);
        }
        return val;
    }

    /**
     * Decodes the same 2-bit-selector run length as readSkipCount, without the guard.
     */
    int readSmallCount2(ByteBuffer buffer) {
        int flag = buffer.readBits(2, -841340641);
        int val;
        if (0 == flag) {
            val = 0;
        }
        else if (flag == 1) {
            val = buffer.readBits(5, -1764625516);
        }
        else if (2 == flag) {
            val = buffer.readBits(8, -1591778750);
        }
        else {
            val = buffer.readBits(11, -1832631979);
        }
        return val;
    }

    /**
     * Applies the modes captured in sequences to each dirty active index and clears its flag. It
     * runs last in an update so that the 1024 and 4096 blocks decoded just before can replace a
     * movement's mode, and the 16384 block can cancel it by clearing dirty. A check of 797246833
     * or less diverts; callers pass larger values.
     */
    void applyMoves(int check) {
        try {
            for (int i = 0; i < activeCount * -673515097; i++) {
                if (check <= 797246833) {
                    throw new IllegalStateException();
                }
                int id = activeSlots[i];
                if (dirty[id]) {
                    if (check <= 797246833) {
                        return;
                    }
                    players[id].refreshMoveTypeLoop(sequences[id], -292302746);
                    dirty[id] = false;
                }
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ak(" + ')'));
        }
    }

    /**
     * Works like clearAllPlayers, but zeroes client.pendingCounter instead of client.activeWorld
     * before reconciling every world view; updateAppearances can still set activeWorld.
     */
    void clearIds(short check) {
        try {
            client.pendingCounter = 0;
            for (WorldView worldView : client.worldViews) {
                if (check <= 128) {
                    throw new IllegalStateException();
                }
                updateAppearances(worldView, -610206075);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.aq(" + ')'));
        }
    }

    /**
     * Reads the initial snapshot: it resets every group, stores the local player's 30-bit
     * position, and gives every other slot from 1 to 2047 an 18-bit coarse position and an idle
     * entry. The local index becomes the only active entry. A check of -857832788 throws inside
     * the slot loop.
     */
    final void readLocalPlayerInit(ByteBuffer buffer, int check) {
        try {
            resetActive((byte) -1);
            buffer.syncBitOffset(1686917024);
            int localPlayerIndex = -1143132409 * client.localPlayerIndex;
            PlayerGroup localPlayer = players[localPlayerIndex];
            int coord = buffer.readBits(30, -1176320612);
            localPlayer.resetSlotChecked(-1, (short) -27690);
            localPlayer.state.setPacked(coord, -930586859);
            localPlayer.mode = 0;
            activeCount = 0;
            activeSlots[(activeCount -= 610394601) * -673515097 - 1] = localPlayerIndex;
            idleCount = 0;
            for (int i = 1; i < 2048; i++) {
                if (check == -857832788) {
                    throw new IllegalStateException();
                }
                if (i == localPlayerIndex) {
                    if (check == -857832788) {
                        throw new IllegalStateException();
                    }
                } else {
                    int packed = buffer.readBits(18, -1347702039);
                    players[i].resetSlotChecked(TileCoord.packCoords(
                            packed >> 16,
                            (packed >> 8) & 255,
                            packed & 255
                    , -760114613), (short) -32027);
                    idleSlots[(idleCount += 1173876403) * 163999867 - 1] = i;
                }
            }
            buffer.alignToByte(2054472755);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.af(" + ')'));
        }
    }

    /**
     * Top-level update reader. It raises BaseActor.updateFlag, runs the movement passes, despawns
     * queued removals, reconciles every world view, decodes extended info and applies pending
     * modes, then verifies that exactly expected bytes were consumed. Only on a match does
     * resetMarkers lower the flag and refresh active ClientPlayers.
     */
    final void readPlayerUpdate(ByteBuffer buffer, int expected, int check) {
        markUpdating(buffer, expected);
        try {
            int pos = 769523041 * buffer.position;
            extCount = 0;
            // The movement passes must come first: they fill addedSlots and extSlots and rebuild
            // activeSlots, and every later step reads these.
            readPlayerMasks(buffer, (short) -10765);
            // Despawning queued removals before the world-view reconciliation means
            // updateAppearances walks a list from which those indices are already handled.
            notifyNewPlayers(-531834600);
            clearAllPlayers(this, (short) 31352);
            // Extended info is read after reconciliation, so blocks apply to groups whose
            // ClientPlayers already exist in the views they fall inside.
            readExtendedInfos(buffer, 948558369);
            applyMoves(1890613702);
            if (buffer.position * 769523041 - pos != expected) {
                if (check == -19530310) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException(769523041 * buffer.position - pos + " " + expected);
            } else {
                resetMarkers(buffer, expected);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ae(" + ')'));
        }
    }

    /**
     * For each index queued for removal in this update, it removes the ClientPlayer from every
     * world view that holds one, then clears the group's player list. A check of 313072323 or more
     * diverts; the callers here pass negative values.
     */
    void notifyNewPlayers(int check) {
        try {
            for (int i = 0; i < 1811494011 * addedCount; i++) {
                if (check >= 313072323) {
                    throw new IllegalStateException();
                }
                int added = addedSlots[i];
                PlayerGroup player = players[added];
                for (WorldView worldView : client.worldViews) {
                    if (check >= 313072323) {
                        throw new IllegalStateException();
                    }
                    ClientPlayer value = (ClientPlayer) worldView.players.get(added);
                    if (null != value) {
                        if (check >= 313072323) {
                            throw new IllegalStateException();
                        }
                        player.despawnPlayer(value, (byte) 122);
                        ActorRemover.removeActor(value);
                    }
                }
                PlayerGroup.clearPlayersOf(player, (byte) 105);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.al(" + ')'));
        }
    }

    /**
     * Runs the same dirty walk as applyMoves, but over idleSlots up to the scaled idleCount.
     */
    void applyIdle() {
        for (int i = 0; i < idleCount * 163999867; i++) {
            int idle = idleSlots[i];
            if (dirty[idle]) {
                players[idle].refreshMoveTypeLoop(sequences[idle], -1007541843);
                dirty[idle] = false;
            }
        }
    }

    /**
     * Runs the same dirty-flag walk over activeSlots as applyMoves.
     */
    void applyQueued() {
        for (int i = 0; i < activeCount * -673515097; i++) {
            int j = activeSlots[i];
            if (dirty[j]) {
                players[j].refreshMoveTypeLoop(sequences[j], -2002621769);
                dirty[j] = false;
            }
        }
    }

    /**
     * Runs the same dirty-flag walk over activeSlots as applyMoves.
     */
    void applyAllQueued() {
        for (int i = 0; i < activeCount * -673515097; i++) {
            int j = activeSlots[i];
            if (dirty[j]) {
                players[j].refreshMoveTypeLoop(sequences[j], -251251695);
                dirty[j] = false;
            }
        }
    }

    /**
     * Unguarded form of readPlayerMasks with the same four passes, skip runs, byte alignment after
     * each pass and list rebuild at the end. Any skip run still open at the end of a pass throws a
     * RuntimeException.
     */
    void readPlayerBits(ByteBuffer buffer) {
        addedCount = 0;

        int skipCount = 0;
        buffer.syncBitOffset(1396023783);

        // Pass one: active entries whose mode bit 0 is clear.
        for(int i = 0; i < activeCount * -673515097; ++i) {
            int id = activeSlots[i];
            if (0 == (players[id].mode & 1)) {
                if ( skipCount > 0) {
                    --skipCount;
                    players[id].mode |= 2;
                }
                else if (buffer.readBits(1, -1064798278) == 0) {
                    skipCount = readSkipCount(buffer, (byte) 67);
                    players[id].mode |= 2;
                }
                else {
                    readPlayerMove(buffer, id, (byte) -126);
                }
            }
        }

        buffer.alignToByte(2048923762);
        if (0 != skipCount) {
            throw new RuntimeException();
        }

        buffer.syncBitOffset(758955184);

        // Pass two: active entries with bit 0 set.
        for (int i = 0; i < activeCount * -673515097; ++i) {
            int id = activeSlots[i];
            if (0 != (players[id].mode & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    players[id].mode |= 2;
                }
                else if (buffer.readBits(1, -1182449366) == 0) {
                    skipCount = readSkipCount(buffer, (byte) 68);
                    players[id].mode |= 2;
                }
                else {
                    readPlayerMove(buffer, id, (byte) -100);
                }
            }
        }

        buffer.alignToByte(2083668470);
        if (skipCount != 0) {
            throw new RuntimeException();
        }

        buffer.syncBitOffset(1657926841);

        // Pass three: idle entries with bit 0 set, each marked when its placement record returns
        // true.
        for (int idleId = 0; idleId < idleCount * 163999867; ++idleId) {
            int id = idleSlots[idleId];
            if ((players[id].mode & 1) != 0) {
                if (skipCount > 0) {
                    --skipCount;
                    players[id].mode |= 2;
                }
                else if (buffer.readBits(1, -1489948114) == 0) {
                    skipCount = readSkipCount(buffer, (byte) 20);
                    players[id].mode |= 2;
                }
                else if (readTeleport(buffer, id, -1884771762)) {
                    players[id].mode |= 2;
                }
            }
        }

        buffer.alignToByte(1699862371);
        if (skipCount != 0) {
            throw new RuntimeException();
        }

        buffer.syncBitOffset(718938970);
        // Pass four: idle entries with bit 0 clear, read the same way as pass three.
        for (int idleId = 0; idleId < idleCount * 163999867; ++idleId) {
            int id = idleSlots[idleId];
            if (0 == (players[id].mode & 1)) {
                if (skipCount > 0) {
                    --skipCount;
                    players[id].mode |= 2;
                } else if (buffer.readBits(1, -1168734168) == 0) {
                    skipCount = readSkipCount(buffer, (byte) 104);
                    players[id].mode |= 2;
                } else if (readTeleport(buffer, id, -2133315311)) {
                    players[id].mode |= 2;
                }
            }
        }

        buffer.alignToByte(1862194131);
        if (0 != skipCount) {
            throw new RuntimeException();
        }

        activeCount = 0;
        idleCount = 0;

        // The shift turns each bit 1 set in the passes into bit 0 before isFlagSet splits slots 1
        // to 2047 into the two lists.
        for (int id = 1; id < 2048; ++id) {
            players[id].mode >>= 1;
            if (players[id].isFlagSet(-1600167636)) {
                activeSlots[(activeCount -= 610394601) * -673515097 - 1] = id;
            } else {
                idleSlots[(idleCount += 1173876403) * 163999867 - 1] = id;
            }
        }
    }

    /**
     * Decodes one index's extended-info blocks for the mask built by readExtendedInfos, in the
     * same fixed bit order as readPlayerBlock. The callers here pass checks below -1236697779,
     * which keeps every branch off its early return or IllegalStateException.
     */
    void readExtendedInfo(ByteBuffer buffer, int index, int mask, int check) {
        try {
            PlayerGroup player = players[index];
            // sentinel never changes from Integer.MAX_VALUE, so the 1024 block always copies the
            // new mode into sequences too.
            int sentinel = Integer.MAX_VALUE;
            if ((mask & 2) != 0) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                PlayerGroup.resetChecked(player, -1879023361);
            }
            if ((mask & 8192) != 0) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                for (int i = 0; i < 3; ++i) {
                    strings[i] = buffer.readString((byte) 6);
                }
                PlayerGroup.setOptionsOf(player, strings, (short) 195);
            }
            if ((mask & 262144) != 0) {
                int hitCount = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 19);
                if (hitCount > 0) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    for (int i = 0; i < hitCount; ++i) {
                        if (check >= -1236697779) {
                            throw new IllegalStateException();
                        }
                        player.queueUpdate(buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), buffer.readUnsignedShortSmart(-160125822), (short) 128);
                    }
                }
            }
            // This second test of bit 2 sits after the 262144 block and consumes an unsigned short
            // that is not kept.
            if (0 != (mask & 2)) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                buffer.readUnsignedShort((byte) 65);
            }
            if (0 != (mask & 1)) {
                if (check >= -1236697779) {
                    return;
                }
                player.readFrameChecked(buffer.readUnsignedShort((byte) 65), buffer, 1322801034);
            }
            if (0 != (mask & 128)) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                buffer.readShortOffsetBE((byte) 22);
                buffer.readUnsignedByte((byte) -84);
                buffer.readUnsignedByteSubtracted((byte) 6);
                int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 123);
                tempBuffer.position = 0;
                buffer.readBytesBackward(tempBuffer.data, 0, dim, -879629428);
                tempBuffer.position = 0;
            }
            // The mode read here also goes into sequences, so applyMoves uses it unless a later
            // 4096 block in the same mask replaces it.
            if (0 != (mask & 1024)) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                player.moveType = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), buffer.readNegatedSignedByte((byte) 123), -951561273);
                if (sentinel == Integer.MAX_VALUE) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    sequences[index] = player.moveType;
                }
            }
            if ((mask & 131072) != 0) {
                int markers = buffer.readUnsignedByte((byte) -30);
                for (int i = 0; i < markers; ++i) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    int type = buffer.readUnsignedShort((byte) 65);
                    int entityType = Buffer.readShortOffset(buffer, -59838837);
                    int yx = Buffer.readIntStaticChecked(buffer, -1356132299);
                    player.queueSpotUpdateChecked(type, entityType, yx >> 16, yx & 65535, (byte) 71);
                }
            }
            if ((mask & 16) != 0) {
                if (check >= -1236697779) {
                    return;
                }
                buffer.readShortOffsetBE((byte) -108);
                buffer.readUnsignedByte((byte) -83);
            }
            if (0 != (mask & 256)) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                int effects = Buffer.readShortOffset(buffer, -209971249);
                int colorType = effects >> 8;
                int extraLength = 0;
                if (colorType >= 13) {
                    if (check >= -1236697779) {
                        return;
                    }
                    if (colorType <= 20) {
                        extraLength = colorType - 12;
                    }
                }
                // extraCount is 0 unless the color type is 13 to 20, giving 1 to 8 trailing bytes;
                // for example, type 20 reads 8.
                int extraCount = extraLength;
                PublicChatType anim = ArrayHelper.lookup(DeferredCall.getOrder(-537297917), buffer.readUnsignedShort((byte) 65), -951561273);
                boolean flag;
                if (buffer.readUnsignedByteSubtracted((byte) 83) == 1) {
                    if (check >= -1236697779) {
                        return;
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                boolean autoChat = flag;
                int length = buffer.readUnsignedShort((byte) 65);
                tempBuffer.position = 0;
                buffer.readBytesBackward(tempBuffer.data, 0, length, -879629428);
                tempBuffer.position = 0;
                String text = TextRenderer.readText(KeyBinding.decodeStream(ChatTextCodec.openReader(tempBuffer, (short) -3071), -1553708873));
                byte[] extra = null;
                if (extraCount > 0) {
                    if (check >= -1236697779) {
                        return;
                    }
                    if (extraCount <= 8) {
                        if (check >= -1236697779) {
                            throw new IllegalStateException();
                        }
                        extra = new byte[extraCount];
                        for (int i = 0; i < extraCount; ++i) {
                            if (check >= -1236697779) {
                                throw new IllegalStateException();
                            }
                            extra[i] = buffer.readNegatedSignedByte((byte) 73);
                        }
                    }
                }
                player.showChatChecked(effects, anim, autoChat, text, extra, 1040612511);
            }
            if (0 != (mask & 1048576)) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                int originLocalX = -697530639 * client.cycle + buffer.readByteOffset(804008711);
                int originLocalY = -697530639 * client.cycle + buffer.readShort(1869049142);
                byte originWidth = buffer.readSubtractedByteFrom128(2107004093);
                byte originLength = buffer.readSubtractedByteFrom128(2118231182);
                boolean flag;
                if (Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 87) != 0) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                boolean customDespawnTimer = flag;
                player.updateRampChecked(-697530639 * client.cycle, originLocalX, originLocalY, originWidth, originLength, customDespawnTimer, (byte) -60);
            }
            if ((mask & 512) != 0) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                PlayerGroup.setOriginChecked(
                        player
                        , -697530639 * client.cycle + buffer.readShortCapped((byte) -105)
                        , -697530639 * client.cycle + buffer.readShort(2102119594)
                        , buffer.readNegatedSignedByte((byte) 64)
                        , buffer.readByte(176581882)
                        , buffer.readSubtractedByteFrom128(2095527410)
                        , (byte) Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 9)
                        , -826143228
                );
            }
            // Entries whose second value is 32767 call setAgeOf and read nothing more; all others
            // read a smart short, a byte, and one more short only when the second value is
            // positive.
            if ((mask & 65536) != 0) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                int count = buffer.readUnsignedByteSubtracted((byte) 31);
                if (count > 0) {
                    if (check >= -1236697779) {
                        return;
                    }
                    for (int i = 0; i < count; ++i) {
                        if (check >= -1236697779) {
                            throw new IllegalStateException();
                        }
                        int hash = buffer.readUnsignedShortSmart(-160125822);
                        int slot = buffer.readUnsignedShortSmart(-160125822);
                        if (32767 != slot) {
                            if (check >= -1236697779) {
                                throw new IllegalStateException();
                            }
                            int spriteId = buffer.readUnsignedShortSmart(-160125822);
                            int frames = buffer.readUnsignedByteSubtracted((byte) 97);
                            int cycles;
                            if (slot > 0) {
                                if (check >= -1236697779) {
                                    return;
                                }
                                cycles = buffer.readUnsignedShort((byte) 65);
                            } else {
                                cycles = frames;
                            }
                            int cycleCount = cycles;
                            player.queueTimedUpdateChecked(hash, slot, spriteId, frames, cycleCount, 1530040545);
                        } else {
                            PlayerGroup.setAgeOf(player, hash, 965362984);
                        }
                    }
                }
            }
            if (0 != (mask & 4)) {
                if (check >= -1236697779) {
                    throw new IllegalStateException();
                }
                player.sayChecked(buffer.readString((byte) 6), 1986985675);
            }
            if ((mask & 64) != 0) {
                if (check >= -1236697779) {
                    return;
                }
                int slot = Buffer.readShortOffset(buffer, 24012140);
                if (65535 == slot) {
                    if (check >= -1236697779) {
                        return;
                    }
                    slot = -1;
                }
                player.playSequenceChecked(slot, buffer.readUnsignedByte((byte) -119), -678628708);
            }
            // A byte of 127 stores ModeType.UNDEFINED in sequences; any other byte is looked up,
            // overriding the mode captured by the movement pass.
            if (0 != (mask & 4096)) {
                if (check >= -1236697779) {
                    return;
                }
                byte id = buffer.readByte(176581882);
                if (127 == id) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    sequences[index] = ModeType.UNDEFINED;
                } else {
                    sequences[index] = ArrayHelper.lookup(PooledBuffer.getKinds(5115495), id, -951561273);
                }
            }
            if ((mask & 32) != 0) {
                int dim = Buffer.readSubtractedUnsignedByteChecked(buffer, (byte) 107);
                byte[] temp = new byte[dim];
                Buffer overlay = new Buffer(temp);
                Buffer.readBytesSubtractedChecked(buffer, temp, 0, dim, -1090303129);
                player.setOverlayAt(overlay, 506532062);
            }
            // The forced move clears dirty, so applyMoves skips this index's movement mode in this
            // update.
            if ((mask & 16384) != 0) {
                player.forceMoveChecked(
                        buffer.readByte(176581882)
                        , buffer.readByteOffset(1761035946)
                        , buffer.readNegatedSignedByte((byte) 34)
                        , buffer.readSubtractedByteFrom128(2086183977)
                        , Buffer.readUnsignedShortStatic(buffer, -824077311) + -697530639 * client.cycle
                        , buffer.readShortOffsetAlt((byte) 115) + client.cycle * -697530639
                        , buffer.readShortOffsetBE((byte) -114)
                        , (byte) 23
                );
                dirty[index] = false;
            }
            // Each 65535 short becomes -1 before updateInteractionsOf sees it, and the last byte
            // is reduced to a boolean.
            if ((mask & 524288) != 0) {
                if (check >= -1236697779) {
                    return;
                }
                int originId = buffer.readShortOffsetBE((byte) 15);
                if (65535 == originId) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    originId = -1;
                }
                int originDelay = buffer.readShortOffsetBE((byte) -69);
                if (65535 == originDelay) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    originDelay = -1;
                }
                boolean flag;
                if (buffer.readUnsignedByteSubtracted((byte) 28) != 0) {
                    if (check >= -1236697779) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                boolean isPlayer = flag;
                PlayerGroup.updateInteractionsOf(player, originId, originDelay, isPlayer, (byte) -52);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.ab(" + ')'));
        }
    }

    /**
     * Builds each queued index's block mask and decodes it, visiting extSlots in the order the
     * movement passes filled them. The first byte is the mask; bit 8 pulls in a second byte
     * shifted by 8, and bit 2048, which is bit 3 of that second byte, pulls in a third shifted by
     * 16. For example, bytes 0x48, 0x08, 0x02 give 0x020848, which selects blocks 64 and 131072.
     * Only 948558369 passes the guard.
     */
    void readExtendedInfos(ByteBuffer buffer, int expected) {
        try {
            for (int i = 0; i < 373267221 * extCount; i++) {
                if (expected != 948558369) {
                    throw new IllegalStateException();
                }
                int idx = extSlots[i];
                int flag = buffer.readUnsignedByte((byte) 0);
                if (0 != (flag & 8)) {
                    flag += buffer.readUnsignedByte((byte) -74) << 8;
                }
                if (0 != (flag & 2048)) {
                    if (expected != 948558369) {
                        return;
                    }
                    flag += buffer.readUnsignedByte((byte) -55) << 16;
                }
                readExtendedInfo(buffer, idx, flag, -1493463462);
            }
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.av(" + ')'));
        }
    }

    /**
     * Returns the weighted sum w0 × v0 + w1 × v1 without normalizing the weights; for example, v0
     * 2, v1 4, w0 0.25 and w1 0.75 give 3.5, and weights summing to 2 double the result.
     */
    static final float lerp(float v0, float v1, float w0, float w1, byte check) {
        try {
            return w0 * v0 + v1 * w1;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, ("dy.as(" + ')'));
        }
    }
}
