// Stand-in for the game's update and login server: a player's extended-info blocks.
package server;

/**
 * Writes one player's extended-info blocks as PlayerUpdater.readExtendedInfos and
 * readExtendedInfo read them: the mask in one to three bytes (0x8 says a second byte follows,
 * 0x800 a third), then the blocks of the set bits in the order that the client reads them. A
 * block is queued with its method; {@link #toArray} gives the bytes for PlayerSync.extended.
 */
public final class PlayerBlocks {
    static final int HITS = 0x40000;
    static final int SPOTS = 0x20000;
    static final int BARS = 0x10000;
    static final int TEXT = 0x4;
    static final int SEQUENCE = 0x40;
    static final int APPEARANCE = 0x20;
    static final int MOVE_TYPE = 0x400;
    static final int FORCED_MOVE = 0x4000;
    static final int STEP_TYPE = 0x1000;
    static final int PAIR = 0x80000;

    private int mask;
    private Out hits = new Out();
    private int hitCount;
    private Out spots = new Out();
    private int spotCount;
    private Out bars = new Out();
    private int barCount;
    private String text;
    private int sequence;
    private byte[] appearance;
    private int moveType;
    private int[] forced;
    private int stepType;
    private int[] pair;

    /** How the player's steps move from now on (the client's ModeType code: 1 walk, 2 run). */
    public PlayerBlocks moveType(int code) {
        moveType = code;
        mask |= MOVE_TYPE;
        return this;
    }

    /** How this update's step moves alone (a ModeType code; 127 puts the player there at once). */
    public PlayerBlocks stepType(int code) {
        stepType = code;
        mask |= STEP_TYPE;
        return this;
    }

    /**
     * A forced move from tile offset (startX, startY) to (endX, endY) of the player's tile, from
     * startCycle to endCycle client cycles from now, facing direction.
     */
    public PlayerBlocks forceMove(int startX, int startY, int endX, int endY, int startCycle, int endCycle,
            int direction) {
        forced = new int[] {startX, startY, endX, endY, startCycle, endCycle, direction};
        mask |= FORCED_MOVE;
        return this;
    }

    /** The interaction's sequence pair (BaseActor.beginInteraction); -1 in either clears it. */
    public PlayerBlocks pair(int first, int second) {
        pair = new int[] {first, second};
        mask |= PAIR;
        return this;
    }

    /** A hitsplat of type showing amount. */
    public PlayerBlocks hit(int type, int amount) {
        hits.smart(type).smart(amount).smart(0).smart(0);
        hitCount++;
        mask |= HITS;
        return this;
    }

    /** Spot animation id in slot (65535 clears the slot), height units up, from delay cycles on. */
    public PlayerBlocks spot(int slot, int id, int height, int delay) {
        spots.u16(slot).u16A(id).i32(height << 16 | delay);
        spotCount++;
        mask |= SPOTS;
        return this;
    }

    /** Health bar type goes from health to healthEnd (of its width) over duration cycles. */
    public PlayerBlocks bar(int type, int duration, int health, int healthEnd) {
        bars.smart(type).smart(duration).smart(0).u8A(health);
        if (duration > 0) {
            bars.u16(healthEnd);
        }
        barCount++;
        mask |= BARS;
        return this;
    }

    /** Overhead text. */
    public PlayerBlocks say(String text) {
        this.text = text;
        mask |= TEXT;
        return this;
    }

    /** Plays sequence (-1 stops it). */
    public PlayerBlocks animate(int sequence) {
        this.sequence = sequence;
        mask |= SEQUENCE;
        return this;
    }

    /**
     * The look of a player named name: body kit kit worn in slot 4, no items, first colours, no
     * pose sequences, combat level combat (layout: ClientPlayer.decodeAppearance).
     */
    public PlayerBlocks appearance(String name, int combat, int kit) {
        int[] look = new int[12];
        look[4] = 256 + kit;
        return appearance(name, combat, 0, look, new int[5]);
    }

    /**
     * The look of a player named name: gender, the 12 look slots (0 for none, else a body kit
     * plus 256 or an item plus 512) and the 5 colours, no pose sequences, combat level combat.
     */
    public PlayerBlocks appearance(String name, int combat, int gender, int[] look, int[] colours) {
        Out out = new Out().u8(gender).u8(-1).u8(-1);
        for (int value : look) {
            if (value == 0) {
                out.u8(0);
            } else {
                out.u16(value);
            }
        }
        for (int slot = 0; slot < 12; slot++) {
            out.u8(0);
        }
        for (int colour : colours) {
            out.u8(colour);
        }
        for (int pose = 0; pose < 7; pose++) {
            out.u16(65535);
        }
        out.str(name).u8(combat).u16(0).u8(0).u16(0).str("Follow").str("Trade with").str("").u8(0);
        appearance = out.toArray();
        mask |= APPEARANCE;
        return this;
    }

    /** Whether a block is queued. */
    public boolean isEmpty() {
        return mask == 0;
    }

    /** The mask and the blocks. */
    public byte[] toArray() {
        int m = mask;
        if (m > 0xff) {
            m |= 0x8;
        }
        if (m > 0xffff) {
            m |= 0x800;
        }
        Out out = new Out().u8(m);
        if ((m & 0x8) != 0) {
            out.u8(m >> 8);
        }
        if ((m & 0x800) != 0) {
            out.u8(m >> 16);
        }
        if ((m & HITS) != 0) {
            out.u8S(hitCount).bytes(hits.toArray());
        }
        if ((m & MOVE_TYPE) != 0) {
            out.u8N(moveType);
        }
        if ((m & SPOTS) != 0) {
            out.u8(spotCount).bytes(spots.toArray());
        }
        if ((m & BARS) != 0) {
            out.u8A(barCount).bytes(bars.toArray());
        }
        if ((m & TEXT) != 0) {
            out.str(text);
        }
        if ((m & SEQUENCE) != 0) {
            out.u16A(sequence & 0xffff).u8(0);
        }
        if ((m & STEP_TYPE) != 0) {
            out.u8(stepType);
        }
        if ((m & APPEARANCE) != 0) {
            out.u8S(appearance.length);
            for (byte b : appearance) {
                out.u8A(b);
            }
        }
        if ((m & FORCED_MOVE) != 0) {
            out.u8(forced[0]).u8A(forced[1]).u8N(forced[2]).u8S(forced[3]).u16(forced[4]).u16LE(forced[5])
                    .u16LEA(forced[6]);
        }
        if ((m & PAIR) != 0) {
            out.u16LEA(pair[0] & 0xffff).u16LEA(pair[1] & 0xffff).u8A(0);
        }
        return out.toArray();
    }
}
