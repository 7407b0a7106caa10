// Stand-in for the game's update and login server: the user's actions that one session sends.
package server;

import java.nio.charset.Charset;

import unnamed.PacketType;

/**
 * Reads what the client sends for the user's actions and logs each: a mouse press (MOUSE_CLICK),
 * an NPC's option (ACTION_9 .. ACTION_13, one byte order each, as PackedState.handleServerUpdate
 * writes them) and a line of public chat (chatMessage, as ByteBuffer.buildPacket writes it). The
 * NPC of the scene (ActorScene) answers its option: it speaks and waves. The chat line comes back
 * as the local player's public chat, in the next player info.
 */
final class InputPart implements Part {
    /** The player's public-chat extended-info block (PlayerUpdater.readExtendedInfo). */
    static final int CHAT = 0x100;
    /** A mask byte's flag that a second mask byte follows. */
    static final int MORE = 0x8;
    /** The text's character set (unnamed.TextEncoder). */
    static final Charset TEXT = Charset.forName("windows-1252");

    /** The chat block waiting for the local player's next update, or null. */
    byte[] chat;

    @Override
    public void tick(GameSession session) {
        WorldPart world = session.part(WorldPart.class);
        if (chat != null && world != null && world.players != null && !world.players.extended.containsKey(session.index)) {
            world.players.extended.put(session.index, chat);
            chat = null;
        }
    }

    @Override
    public boolean receive(GameSession session, int opcode, In in) {
        if (opcode == id(PacketType.MOUSE_CLICK)) {
            int y = (short) in.u16();
            int timeAndButton = in.u16A();
            int x = (short) in.u16();
            in.u8();
            System.out.println("game: " + session.name + " pressed " + ((timeAndButton & 1) == 1 ? "right" : "left") + " at " + x + ", " + y
                    + " (" + (timeAndButton >> 1) + " ms after the last)");
            return true;
        }
        int option = option(opcode);
        if (option > 0) {
            int slot;
            int high;
            int ctrl;
            if (option == 1) {
                slot = in.u16A();
                high = in.u8();
                ctrl = in.u8A();
            } else if (option == 2) {
                slot = in.u16LE();
                high = in.u8();
                ctrl = in.u8A();
            } else if (option == 3) {
                ctrl = in.u8();
                high = in.u8A();
                slot = in.u16LEA();
            } else if (option == 4) {
                high = in.u16();
                slot = in.u16LE();
                ctrl = in.u8();
            } else {
                high = in.u16();
                ctrl = in.u8();
                slot = in.u16LEA();
            }
            System.out.println("game: " + session.name + " chose option " + option + " of NPC " + slot + (high != 0 ? " (" + high + ")" : "")
                    + (ctrl == 1 ? " with ctrl" : ""));
            ActorScene scene = session.part(ActorScene.class);
            NpcSync.Npc npc = scene == null ? null : scene.npcs.get(slot);
            if (npc != null) {
                npc.say("Yes, " + session.name + "?").animate(ActorContent.WAVE);
            }
            return true;
        }
        if (opcode == id(PacketType.chatMessage)) {
            int mode = in.u8();
            int colour = in.u8();
            int effect = in.u8();
            byte[] pattern = in.bytes(colour > 12 && colour <= 20 ? colour - 12 : 0);
            int length = in.u8();
            if (length >= 128) {
                length = (length << 8 | in.u8()) - 32768;
            }
            String text = new String(in.bytes(length), TEXT);
            System.out.println("game: " + session.name + " says \"" + text + "\" (mode " + mode + ", colour " + colour + ", effect " + effect + ")");
            chat = chatBlock(colour << 8 | effect, text, pattern);
            return true;
        }
        return false;
    }

    /**
     * The extended-info bytes of a public chat line: the mask (0x100, in a second mask byte), the
     * colour and effect (u16A), the chat type (u16, 0 ordinary), the auto-chat flag (u8A), then the
     * text (a smart byte count and its bytes) as u16 length and bytes in reverse, and the colour
     * pattern's bytes negated.
     */
    static byte[] chatBlock(int effects, String text, byte[] pattern) {
        byte[] bytes = text.getBytes(TEXT);
        Out body = new Out().smart(bytes.length).bytes(bytes);
        byte[] packed = body.toArray();
        byte[] reversed = new byte[packed.length];
        for (int i = 0; i < packed.length; i++) {
            reversed[i] = packed[packed.length - 1 - i];
        }
        Out out = new Out().u8(MORE).u8(CHAT >> 8);
        out.u16A(effects).u16(0).u8A(0).u16(reversed.length).bytes(reversed);
        for (byte b : pattern) {
            out.u8N(b);
        }
        return out.toArray();
    }

    /** The option number (1 to 5) of an NPC option packet's opcode, or 0. */
    static int option(int opcode) {
        PacketType[] kinds = {PacketType.ACTION_9, PacketType.ACTION_10, PacketType.ACTION_11, PacketType.ACTION_12, PacketType.ACTION_13};
        for (int i = 0; i < kinds.length; i++) {
            if (opcode == id(kinds[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    static int id(PacketType kind) {
        return kind.id * 1098470783;
    }
}
