// Stand-in for the game's update and login server: the NPC info packet that one session is sent.
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The NPCs that one client sees, in the order that the client keeps them, and the writer of the
 * NPC info packet (layout: unnamed.NpcInfo, SequenceState.readFrameUpdates and
 * HttpResponse.readEntityUpdates). Changes are queued on an NPC during a tick and sent by the
 * next {@link #write}.
 */
public final class NpcSync {
    /** Directions of a step (the client's Npc.STEP_X/STEP_Y index) by tile delta. */
    public static final int NORTH = 3;
    public static final int SOUTH = 4;
    public static final int EAST = 6;
    public static final int WEST = 1;
    static final int[] STEP_X = {-1, -1, -1, 0, 0, 1, 1, 1};
    static final int[] STEP_Y = {1, 0, -1, 1, -1, 1, 0, -1};

    /** Extended-info mask bits, in the order that the client reads their blocks. */
    static final int HITS = 0x80000;
    static final int BARS = 0x1000000;
    static final int SEQUENCE = 0x80;
    static final int TEXT = 0x2;
    static final int SPOTS = 0x40000;
    static final int TRANSFORM = 0x1;
    static final int FACE = 0x8000;
    static final int FORCED_MOVE = 0x200;
    static final int PAIR = 0x20;
    /** The index that faces the player in slot s is PLAYER_INDEX + s; 65535 faces none. */
    public static final int PLAYER_INDEX = 32768;

    /** One NPC: slot, world tile, definition id and the changes queued for the next packet. */
    public static final class Npc {
        public final int slot;
        public int x;
        public int y;
        public int id;
        boolean added = true;
        boolean leaving;
        int step = -1;
        int mask;
        Out hits = new Out();
        int hitCount;
        Out bars = new Out();
        int barCount;
        int sequence;
        String text;
        Out spots = new Out();
        int spotCount;
        int face;
        int[] forced;
        int[] pair;

        Npc(int slot, int x, int y, int id) {
            this.slot = slot;
            this.x = x;
            this.y = y;
            this.id = id;
        }

        /** One step in direction (NORTH, EAST ...). */
        public Npc walk(int direction) {
            step = direction;
            x += STEP_X[direction];
            y += STEP_Y[direction];
            return this;
        }

        /** Plays sequence (-1 stops it). */
        public Npc animate(int sequence) {
            this.sequence = sequence;
            mask |= SEQUENCE;
            return this;
        }

        /** A hitsplat of type showing amount. */
        public Npc hit(int type, int amount) {
            hits.smart(type).smart(amount).smart(0).smart(0);
            hitCount++;
            mask |= HITS;
            return this;
        }

        /** Health bar type goes from health to healthEnd (of its width) over duration cycles. */
        public Npc bar(int type, int duration, int health, int healthEnd) {
            bars.smart(type).smart(duration).smart(0).u8A(health);
            if (duration > 0) {
                bars.u8S(healthEnd);
            }
            barCount++;
            mask |= BARS;
            return this;
        }

        /** Overhead text. */
        public Npc say(String text) {
            this.text = text;
            mask |= TEXT;
            return this;
        }

        /** Spot animation id in slot (65535 clears the slot), height units up, from delay cycles on. */
        public Npc spot(int slot, int id, int height, int delay) {
            spots.u8(slot).u16(id).i32(height << 16 | delay);
            spotCount++;
            mask |= SPOTS;
            return this;
        }

        /** Changes into the NPC of definition id. */
        public Npc transform(int id) {
            this.id = id;
            mask |= TRANSFORM;
            return this;
        }

        /** Faces the actor of index (an NPC index, PLAYER_INDEX plus a player slot, 65535 none). */
        public Npc face(int index) {
            face = index;
            mask |= FACE;
            return this;
        }

        /**
         * A forced move from tile offset (startX, startY) to (endX, endY) of the NPC's tile, from
         * startCycle to endCycle client cycles from now, facing direction.
         */
        public Npc forceMove(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
            forced = new int[] {startX, startY, endX, endY, startCycle, endCycle, direction};
            mask |= FORCED_MOVE;
            return this;
        }

        /** The interaction's sequence pair (BaseActor.beginInteraction); -1 in either clears it. */
        public Npc pair(int first, int second) {
            pair = new int[] {first, second};
            mask |= PAIR;
            return this;
        }

        /** Leaves the client's view. */
        public void leave() {
            leaving = true;
        }
    }

    final List<Npc> npcs = new ArrayList<>();

    /** Adds an NPC at world tile (x, y); it is sent as arriving in the next packet. */
    public Npc add(int slot, int x, int y, int id) {
        Npc npc = new Npc(slot, x, y, id);
        npcs.add(npc);
        return npc;
    }

    /** The NPC in slot, or null. */
    public Npc get(int slot) {
        for (Npc npc : npcs) {
            if (npc.slot == slot && !npc.leaving) {
                return npc;
            }
        }
        return null;
    }

    /**
     * Writes the packet for a client whose local player stands on world tile (localX, localY),
     * and clears the queued changes. An arriving NPC must lie within -16..15 tiles of it.
     */
    public Out write(int localX, int localY) {
        Out out = new Out().startBits();
        List<Npc> known = new ArrayList<>();
        List<Npc> arriving = new ArrayList<>();
        for (Npc npc : npcs) {
            (npc.added ? arriving : known).add(npc);
        }
        out.bits(8, known.size());
        List<Npc> extended = new ArrayList<>();
        for (Npc npc : known) {
            if (npc.leaving) {
                out.bits(1, 1).bits(2, 3);
            } else if (npc.step >= 0) {
                out.bits(1, 1).bits(2, 1).bits(3, npc.step).bits(1, npc.mask != 0 ? 1 : 0);
            } else if (npc.mask != 0) {
                out.bits(1, 1).bits(2, 0);
            } else {
                out.bits(1, 0);
            }
            if (!npc.leaving && npc.mask != 0) {
                extended.add(npc);
            }
        }
        for (Npc npc : arriving) {
            out.bits(16, npc.slot).bits(5, npc.x - localX & 31).bits(5, npc.y - localY & 31)
                    .bits(1, npc.mask != 0 ? 1 : 0).bits(16, npc.id);
            if (npc.mask != 0) {
                extended.add(npc);
            }
        }
        out.bits(16, 65535).endBits();
        for (Npc npc : extended) {
            writeBlocks(out, npc);
        }
        for (Iterator<Npc> it = npcs.iterator(); it.hasNext(); ) {
            Npc npc = it.next();
            if (npc.leaving) {
                it.remove();
            }
            npc.added = false;
            npc.step = -1;
            npc.mask = 0;
            npc.hits = new Out();
            npc.hitCount = 0;
            npc.bars = new Out();
            npc.barCount = 0;
            npc.spots = new Out();
            npc.spotCount = 0;
        }
        return out;
    }

    /** The mask in one to four bytes (0x40, 0x800, 0x200000 say another byte follows), then the blocks. */
    static void writeBlocks(Out out, Npc npc) {
        int mask = npc.mask;
        if (mask > 0xff) {
            mask |= 0x40;
        }
        if (mask > 0xffff) {
            mask |= 0x800;
        }
        if (mask > 0xffffff) {
            mask |= 0x200000;
        }
        out.u8(mask);
        if ((mask & 0x40) != 0) {
            out.u8(mask >> 8);
        }
        if ((mask & 0x800) != 0) {
            out.u8(mask >> 16);
        }
        if ((mask & 0x200000) != 0) {
            out.u8(mask >> 24);
        }
        if ((mask & FACE) != 0) {
            out.u16(npc.face);
        }
        if ((mask & HITS) != 0) {
            out.u8A(npc.hitCount).bytes(npc.hits.toArray());
        }
        if ((mask & FORCED_MOVE) != 0) {
            int[] f = npc.forced;
            out.u8A(f[0]).u8S(f[1]).u8(f[2]).u8S(f[3]).u16LE(f[4]).u16A(f[5]).u16A(f[6]);
        }
        if ((mask & BARS) != 0) {
            out.u8N(npc.barCount).bytes(npc.bars.toArray());
        }
        if ((mask & SEQUENCE) != 0) {
            out.u16(npc.sequence & 0xffff).u8N(0);
        }
        if ((mask & TEXT) != 0) {
            out.str(npc.text);
        }
        if ((mask & PAIR) != 0) {
            out.u16(npc.pair[0] & 0xffff).u16(npc.pair[1] & 0xffff).u8N(0);
        }
        if ((mask & SPOTS) != 0) {
            out.u8N(npc.spotCount).bytes(npc.spots.toArray());
        }
        if ((mask & TRANSFORM) != 0) {
            out.u16LE(npc.id);
        }
    }
}
