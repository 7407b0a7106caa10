// Stand-in for the game's update and login server: the definitions that players and NPCs need.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of the actor scene, in the layouts that the client's decoders read (see their Javadoc):
 * two NPC definitions (config group 9), two body kits (group 3), a waving sequence (group 12)
 * with its frames (archive 0) and skeleton (archive 1), a skeletal sequence that swells the arm
 * (group 12) with its skeletal animation (archive 22) and skeleton (archive 1), a hitsplat (group
 * 32), a health bar (group 33), the hint arrows (the sprite group named "hintarrows", archive 8)
 * and the models of the NPC forms and kits (archive 7, one group per model).
 */
public final class ActorContent {
    /** Archive ids, as the client registers them. */
    static final int FRAMES = 0;
    static final int SKELETONS = 1;
    static final int CONFIGS = 2;
    static final int MODELS = 7;
    static final int SPRITES = 8;
    static final int SKELETAL = 22;
    /** Config groups. */
    static final int KITS = 3;
    static final int NPCS = 9;
    static final int SEQUENCES = 12;
    static final int HITSPLATS = 32;
    static final int HEALTH_BARS = 33;

    /** The NPC of the scene and the form it changes into. */
    public static final int GUARD = 0;
    public static final int CAPTAIN = 1;
    /** The sequence that raises and lowers the arm. */
    public static final int WAVE = 0;
    /** The skeletal sequence that swells the arm, its skeletal animation id and its skeleton. */
    public static final int SWELL = 1;
    static final int SWELL_ANIMATION = 0;
    static final int SWELL_SKELETON = 1;
    /** Frames of the swell (one cycle each) and the arm's scale (128 = as modelled) at its keys. */
    static final int SWELL_FRAMES = 40;
    static final int[][] SWELL_KEYS = {{0, 128}, {20, 224}, {40, 128}};
    /** The hitsplat and the health bar of the scene. */
    public static final int HIT = 0;
    public static final int HEALTH = 0;
    /** The body kits that the second player wears, before and after changing clothes. */
    public static final int PLAIN_CLOTHES = 0;
    public static final int FINE_CLOTHES = 1;
    /** Model ids of the two NPC forms and the two kits; ids far above the scene's. */
    static final int GUARD_MODEL = 9000;
    static final int CAPTAIN_MODEL = 9001;
    static final int PLAIN_MODEL = 9002;
    static final int FINE_MODEL = 9003;
    /** Label of the arm's vertices, which the wave's frames move. */
    static final int ARM = 1;
    /** Arm heights of the wave's frames. */
    static final int[] WAVE_LIFT = {0, -24, -48, -24};

    private ActorContent() {
    }

    /** Puts the scene's groups into store. */
    public static void addTo(Store store) {
        store.put(CONFIGS, NPCS, "", new byte[][] {
                npc("Guard", 21, GUARD_MODEL), npc("Guard captain", 42, CAPTAIN_MODEL)});
        store.put(CONFIGS, KITS, "", new byte[][] {
                new Out().u8(1).u8(1).u16(PLAIN_MODEL).u8(0).toArray(),
                new Out().u8(1).u8(1).u16(FINE_MODEL).u8(0).toArray()});
        store.put(CONFIGS, SEQUENCES, "", new byte[][] {wave(), swell()});
        store.put(CONFIGS, HITSPLATS, "", new byte[][] {
                new Out().u8(1).u16(80).u8(3).i32(0xff3030).u8(11).str("-%1").u8(9).u16(-20 & 0xffff).u8(0).toArray()});
        store.put(CONFIGS, HEALTH_BARS, "", new byte[][] {
                new Out().u8(1).u16(100).u8(2).u16(30).u8(0).toArray()});
        byte[][] frames = new byte[WAVE_LIFT.length][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = frame(WAVE_LIFT[i]);
        }
        store.put(FRAMES, 0, "", frames);
        // One transform slot: a translation (type 1) of the arm's label.
        store.put(SKELETONS, 0, "", new byte[][] {new Out().u8(1).u8(1).u8(1).u8(ARM).toArray()});
        // Two slots and no bones: the arm's centre as origin (type 0), and a scale (type 3) of it.
        store.put(SKELETONS, SWELL_SKELETON, "", new byte[][] {
                new Out().u8(2).u8(0).u8(1).u8(ARM).u8(3).u8(1).u8(ARM).toArray()});
        store.put(SKELETAL, SWELL_ANIMATION >> 16, "", new byte[][] {swellAnimation()});
        store.add(SPRITES, "hintarrows", SceneContent.sprite(24, 24, new int[] {0xffff00, 0x202020}, 2,
                (frame, x, y) -> Math.abs(x * 2 - 23) + 1 > 24 - y ? 0 : Math.abs(x * 2 - 23) + 5 > 24 - y ? 2 : 1));
        store.put(MODELS, GUARD_MODEL, "", new byte[][] {figure(hsl(40, 5, 50), hsl(0, 6, 40))});
        store.put(MODELS, CAPTAIN_MODEL, "", new byte[][] {figure(hsl(10, 7, 30), hsl(42, 7, 60))});
        store.put(MODELS, PLAIN_MODEL, "", new byte[][] {figure(hsl(30, 2, 45), hsl(30, 2, 45))});
        store.put(MODELS, FINE_MODEL, "", new byte[][] {figure(hsl(60, 6, 35), hsl(60, 6, 35))});
    }

    /** An NPC definition: name, combat level, one part model, a menu op, size 1. */
    public static byte[] npc(String name, int combat, int model) {
        return new Out().u8(1).u8(1).u8(12).str(name).u8(13).u16(combat).u8(14).u8(0).str("Talk-to")
                .u8(19).u8(1).u16(model).u8(0).toArray();
    }

    /** The wave: four frames of group 0, six cycles each, looping; priority 6. */
    public static byte[] wave() {
        Out out = new Out().u8(1).u16(WAVE_LIFT.length);
        for (int i = 0; i < WAVE_LIFT.length; i++) {
            out.u16(6);
        }
        for (int i = 0; i < WAVE_LIFT.length; i++) {
            out.i32(i);
        }
        return out.u8(3).u8(6).u8(0).toArray();
    }

    /** The swell: skeletal animation SWELL_ANIMATION over SWELL_FRAMES frames; priority 6. */
    public static byte[] swell() {
        return new Out().u8(6).i32(SWELL_ANIMATION).u16(SWELL_FRAMES).u8(3).u8(6).u8(0).toArray();
    }

    /**
     * The swell's skeletal animation (layout: AnimMaya and its loadKeyframes): u8 version, u16
     * skeleton, u16, u16, u8 frame count, u16 curve count, then per curve u8 target, signed smart
     * slot, u8 channel code, u16 key count, u8, s8 ×2 extrapolation, u8 segment flag, and per key
     * s16 time and 5 floats (value, in-tangent time and value, out-tangent time and value, the
     * tangents relative to the key). Target 4 curves drive the skeleton's slots: slot 0 holds
     * offset 0, slot 1 the arm's scale through SWELL_KEYS, straight between the keys.
     */
    static byte[] swellAnimation() {
        Out out = new Out().u8(1).u16(SWELL_SKELETON).u16(0).u16(0).u8(SWELL_FRAMES).u16(2);
        out.u8(4).u8(64).u8(1).u16(1).u8(0).u8(0).u8(0).u8(0);
        key(out, 0, 0, 0, 0, 0, 0);
        out.u8(4).u8(65).u8(1).u16(SWELL_KEYS.length).u8(0).u8(0).u8(0).u8(0);
        for (int i = 0; i < SWELL_KEYS.length; i++) {
            int[] k = SWELL_KEYS[i];
            int[] before = i > 0 ? SWELL_KEYS[i - 1] : k;
            int[] after = i + 1 < SWELL_KEYS.length ? SWELL_KEYS[i + 1] : k;
            key(out, k[0], k[1], k[0] - before[0], k[1] - before[1], after[0] - k[0], after[1] - k[1]);
        }
        return out.toArray();
    }

    /** One key: time, value, in-tangent (dt, dv), out-tangent (dt, dv). */
    static void key(Out out, int time, float value, float inTime, float inValue, float outTime, float outValue) {
        out.u16(time).i32(Float.floatToIntBits(value)).i32(Float.floatToIntBits(inTime))
                .i32(Float.floatToIntBits(inValue)).i32(Float.floatToIntBits(outTime))
                .i32(Float.floatToIntBits(outValue));
    }

    /** A frame on skeleton 0: its one slot moves the arm by lift on y (a signed smart). */
    static byte[] frame(int lift) {
        Out out = new Out().u16(0).u8(1);
        if (lift == 0) {
            return out.u8(0).toArray();
        }
        out.u8(2);
        return (lift >= -64 && lift < 64 ? out.u8(lift + 64) : out.u16(lift + 49152)).toArray();
    }

    /** A 16-bit HSL colour: 6 bits hue, 3 saturation, 7 lightness. */
    static int hsl(int hue, int saturation, int lightness) {
        return hue << 10 | saturation << 7 | lightness;
    }

    /**
     * A standing figure about a tile's height, up being negative y: legs and body in body colour,
     * a head, and one arm (label ARM) in the other colour.
     */
    static byte[] figure(int body, int arm) {
        List<int[]> vertices = new ArrayList<>();
        List<int[]> faces = new ArrayList<>();
        box(vertices, faces, -24, 24, -120, 0, -12, 12, body, 0);
        box(vertices, faces, -12, 12, -160, -120, -12, 12, hsl(8, 3, 80), 0);
        box(vertices, faces, 24, 36, -120, -60, -8, 8, arm, ARM);
        Out out = new Out().u16(vertices.size()).u16(faces.size()).u8(2);
        for (int[] v : vertices) {
            out.u16(v[0] & 0xffff).u16(v[1] & 0xffff).u16(v[2] & 0xffff);
        }
        for (int[] f : faces) {
            out.u16(f[0]).u16(f[1]).u16(f[2]);
        }
        for (int[] f : faces) {
            out.u16(f[3]);
        }
        for (int[] v : vertices) {
            out.u8(v[3]);
        }
        return out.toArray();
    }

    /** Adds a box's 8 corners (with label) and 12 triangles (with colour). */
    static void box(List<int[]> vertices, List<int[]> faces, int x0, int x1, int y0, int y1, int z0, int z1,
            int colour, int label) {
        int base = vertices.size();
        for (int i = 0; i < 8; i++) {
            vertices.add(new int[] {(i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1, label});
        }
        int[][] quads = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        for (int[] q : quads) {
            faces.add(new int[] {base + q[0], base + q[1], base + q[2], colour});
            faces.add(new int[] {base + q[0], base + q[2], base + q[3], colour});
        }
    }
}
