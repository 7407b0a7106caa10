package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A player update's appearance block (mask 32) reaches the group's players through ClientPlayer.decodeAppearanceOf. */
class PlayerUpdateTest {

    /** One appearance block in the layout decodeAppearanceOf reads; colour slot 1 carries colour. */
    static byte[] appearance(String name, int combat, int colour) {
        Buffer block = new Buffer(200);
        block.writeByte(0, 0);                        // style
        block.writeByte(-1, 0);                       // skull icon
        block.writeByte(-1, 0);                       // head icon
        for (int slot = 0; slot < 24; slot++) {
            block.writeByte(0, 0);                    // 12 empty equipment slots, 12 empty extra slots
        }
        int[] colours = {3, colour, 0, 0, 2};
        for (int c : colours) {
            block.writeByte(c, 0);
        }
        for (int seq = 0; seq < 7; seq++) {
            block.writeShort(seq == 2 ? 819 : 808 + seq, 0);   // idle, turn, walk, back, left, right, run
        }
        block.writeString(name, -845418528);
        block.writeByte(combat, 0);
        block.writeShort(1234, 0);                    // skill level
        block.writeByte(0, 0);                        // not hidden
        block.writeShort(0, 0);                       // no customisations
        block.writeString("Follow", -845418528);
        block.writeString("Trade with", -845418528);
        block.writeString("", -845418528);
        block.writeByte(0, 0);                        // trailing byte
        return java.util.Arrays.copyOf(block.data, BufferTest.position(block));
    }

    /** The updater's mask-32 block: a subtracted length byte, then the block's bytes with 128 added. */
    static ClientPlayer update(byte[] block) {
        client game = new client();
        game.setCallbacks(new StartTest.Recorder());
        PlayerUpdater updater = new PlayerUpdater();
        ClientPlayer player = new ClientPlayer(7);
        updater.players[7].insertPlayer(player);
        ByteBuffer packet = new ByteBuffer(256);
        packet.writeSubtractedByte(block.length, 0);
        for (byte b : block) {
            packet.writeByte(b + 128, 0);
        }
        packet.position = 0;
        updater.readExtendedInfo(packet, 7, 32, -1493463462);
        assertEquals(block.length + 1, BufferTest.position(packet));
        return player;
    }

    @Test
    void appearanceBlockSetsNameLevelAndSequences() {
        ClientPlayer player = update(appearance("Alice Two", 126, 5));
        assertEquals("Alice Two", player.getName());
        assertEquals(126, player.getCombatLevel());
        assertEquals(1234, player.skillLevel * 1882801625);
        assertEquals(819, player.walkSequence * -757840975);
        assertEquals("Trade with", player.menuOptions[1]);
        assertArrayEquals(new int[12], player.appearance.equipment);
        assertEquals(5, player.appearance.colors[1]);
    }

    @Test
    void colourOutsideItsRecolorTableFallsBackToZero() {
        int outside = PlayerColors.recolorTable[1].length;
        ClientPlayer player = update(appearance("Bob", 3, outside));
        assertArrayEquals(new int[] {3, 0, 0, 0, 2}, player.appearance.colors);
        assertTrue(player.appearanceLoaded());
    }
}
