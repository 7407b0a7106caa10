// Stand-in for the game's update and login server: the player list as the client keeps it.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes the player info packets of one session, mirroring the client's player list: which slots
 * are active (players in view) or idle, and each slot's skip flag of the update before, which
 * picks the pass it is written in.
 *
 * <p>A packet is four bit passes (active slots not skipped last time, active skipped, idle
 * skipped, idle not skipped), each byte-aligned. Per slot: bit 1 and its update, or bit 0 and a
 * skip count of the slots after it in the pass that have no update either (2 bits: 0 none, 1, 2
 * or 3 for a 5-, 8- or 11-bit count). An active slot's update: bit extended-info, 2 bits type
 * (0 none, 1 walk with a 3-bit direction, 2 run with a 4-bit direction, 3 teleport: bit 0 and
 * 12 bits plane delta 2, dx 5 and dy 5 signed). Then each extended-info
 * block in slot order: u8 mask (bit 0x8 adds a second byte, 0x800 a third) and the blocks.
 *
 * <p>The first packet after login starts with the list itself: 30 bits of the local player's
 * tile (plane 2, x 14, y 14 bits) and 18 bits (plane 2, region x 8, region y 8) per other slot.
 *
 * <p>Other players: an idle slot that arrives is written bit 1, 2 bits type 0, bit 0, 13 bits x
 * and 13 bits y (of the world tile, within its 8192-tile area) and bit extended-info; the client
 * counts it as skipped. An active slot that leaves is written bit 1, bit 0, 2 bits type 0, bit 0.
 * The extended-info blocks follow in the order that the passes flagged them.
 */
public final class PlayerSync {
    /** Walk directions by (dx + 1) * 3 + (dy + 1); -1 for no step. */
    static final int[] WALK = {0, 3, 5, 1, -1, 6, 2, 4, 7};
    /** Run directions by (dx + 2) * 5 + (dy + 2), for the tiles two steps away; -1 for the others. */
    static final int[] RUN = {0, 5, 7, 9, 11, 1, -1, -1, -1, 12, 2, -1, -1, -1, 13, 3, -1, -1, -1, 14, 4, 6, 8, 10, 15};

    final int local;
    final boolean[] active = new boolean[2048];
    final boolean[] skipped = new boolean[2048];
    /** Extended-info blocks (mask and data) to send with the next packet, by slot. */
    public final Map<Integer, byte[]> extended = new TreeMap<>();
    /** Other players' moves for the next packet, by slot: arrive at {x, y}, walk {direction} or leave {}. */
    final Map<Integer, int[]> moves = new TreeMap<>();

    /** Another player arrives in slot at world tile (x, y). */
    public void arrive(int slot, int x, int y) {
        moves.put(slot, new int[] {x, y});
    }

    /** Another player steps one tile by (dx, dy), each -1, 0 or 1. */
    public void walk(int slot, int dx, int dy) {
        moves.put(slot, new int[] {WALK[(dx + 1) * 3 + dy + 1]});
    }

    /** Another player runs two tiles by (dx, dy), each -2..2, one of them -2 or 2. */
    public void run(int slot, int dx, int dy) {
        moves.put(slot, new int[] {2, RUN[(dx + 2) * 5 + dy + 2], 0});
    }

    /** Another player jumps by (dx, dy) tiles on its plane, each -16..15. */
    public void teleport(int slot, int dx, int dy) {
        moves.put(slot, new int[] {3, dx, dy});
    }

    /** Another player leaves. */
    public void leave(int slot) {
        moves.put(slot, new int[0]);
    }

    public PlayerSync(int local) {
        this.local = local;
        active[local] = true;
    }

    /** The list as the first packet after login starts it. */
    public void writeInit(Out out, GameSession session) {
        out.startBits();
        out.bits(30, session.plane << 28 | session.x << 14 | session.y);
        for (int slot = 1; slot < 2048; slot++) {
            if (slot != local) {
                out.bits(18, 0);
            }
        }
        out.endBits();
    }

    /** One tick's packet: the local player steps one tile towards its target. */
    public byte[] write(GameSession session) {
        int dx = Integer.signum(session.targetX - session.x);
        int dy = Integer.signum(session.targetY - session.y);
        int direction = WALK[(dx + 1) * 3 + dy + 1];
        session.x += dx;
        session.y += dy;
        Out out = new Out();
        boolean[] update = new boolean[2048];
        update[local] = direction >= 0;
        for (int slot : moves.keySet()) {
            update[slot] = true;
        }
        for (int slot : extended.keySet()) {
            update[slot] = true;
        }
        List<Integer> flagged = new ArrayList<>();
        for (int pass = 0; pass < 4; pass++) {
            boolean wantActive = pass < 2;
            boolean wantSkipped = pass == 1 || pass == 2;
            out.startBits();
            int run = -1;
            for (int slot = 1; slot < 2048; slot++) {
                if (active[slot] != wantActive || skipped[slot] != wantSkipped) {
                    continue;
                }
                if (update[slot]) {
                    int[] move = moves.get(slot);
                    boolean ext = extended.containsKey(slot) && (move == null || move.length != 0);
                    if (ext) {
                        flagged.add(slot);
                    }
                    out.bits(1, 1);
                    if (!wantActive) {
                        out.bits(2, 0).bits(1, 0).bits(13, move[0] & 8191).bits(13, move[1] & 8191).bits(1, ext ? 1 : 0);
                        continue;
                    }
                    out.bits(1, ext ? 1 : 0);
                    if (direction >= 0 && slot == local) {
                        out.bits(2, 1).bits(3, direction);
                    } else if (move != null && move.length == 1) {
                        out.bits(2, 1).bits(3, move[0]);
                    } else if (move != null && move.length == 3 && move[0] == 2) {
                        out.bits(2, 2).bits(4, move[1]);
                    } else if (move != null && move.length == 3) {
                        out.bits(2, 3).bits(1, 0).bits(12, (move[1] & 31) << 5 | move[2] & 31);
                    } else if (move != null && move.length == 0) {
                        out.bits(2, 0).bits(1, 0);
                    } else {
                        out.bits(2, 0);
                    }
                    continue;
                }
                if (run < 0) {
                    run = skipRun(slot, wantActive, wantSkipped, update);
                    out.bits(1, 0);
                    if (run == 0) {
                        out.bits(2, 0);
                    } else if (run < 32) {
                        out.bits(2, 1).bits(5, run);
                    } else if (run < 256) {
                        out.bits(2, 2).bits(8, run);
                    } else {
                        out.bits(2, 3).bits(11, run);
                    }
                } else {
                    run--;
                }
                if (run == 0) {
                    run = -1;
                }
            }
            out.endBits();
        }
        for (int slot = 1; slot < 2048; slot++) {
            skipped[slot] = !update[slot];
        }
        for (Map.Entry<Integer, int[]> move : moves.entrySet()) {
            int slot = move.getKey();
            if (!active[slot]) {
                active[slot] = true;
                skipped[slot] = true;
            } else if (move.getValue().length == 0) {
                active[slot] = false;
            }
        }
        for (int slot : flagged) {
            out.bytes(extended.get(slot));
        }
        extended.clear();
        moves.clear();
        return out.toArray();
    }

    /** The slots after slot in its pass, up to the next one with an update. */
    private int skipRun(int slot, boolean wantActive, boolean wantSkipped, boolean[] update) {
        int run = 0;
        for (int next = slot + 1; next < 2048; next++) {
            if (active[next] == wantActive && skipped[next] == wantSkipped) {
                if (update[next]) {
                    break;
                }
                run++;
            }
        }
        return run;
    }
}
