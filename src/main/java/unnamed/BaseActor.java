package unnamed;

import net.runelite.api.Actor;
import net.runelite.api.coords.LocalPoint;

/**
 * Base of the characters of a world view: position and path, orientation, walk/run/turn
 * sequences, the action and pose sequences, overhead text, health bars, hit marks and spot
 * effects. A subclass gives the model, kind and footprint of its character.
 */
public abstract class BaseActor extends Renderable implements Actor {

    /** Set while player updates run, so sequence changes post no events until they finish. */
    static boolean deferEvents;
    /** Host events held back while events are deferred (2: the animation changed). */
    public int updateFlags;
    /** Set by the player updater while it applies the local player's block. */
    static boolean updateFlag;

    /** Slot of this actor in its view; R 395410053, W -1710920115. */
    int index;
    /** Scene x in local units (128 per tile); R -1531135713, W 1850180319. */
    int x;
    /** Scene y in local units; R -1769018723, W 1930357685. */
    int y;
    /** Id of the world view the actor is in; R 288836741, W -619393971. */
    int worldViewId;
    /** Path of tiles to walk, newest step at 0; pathLength counts the queued steps. */
    int[] pathX = new int[10];
    int[] pathY = new int[10];
    /** Movement kind of each queued step. */
    ModeType[] moveTypes = new ModeType[10];
    int pathLength;
    /** Footprint in tiles; R -1497760399, W -158260335. */
    int size = -158260335;
    /** Facing, 0..2047; R -363518251, W -1584078211. */
    int orientation;
    /** Facing used for drawing; turns toward orientation each cycle. */
    int renderOrientation;
    /** Index of the actor this one faces, or -1; R -1415887887, W -397325039. */
    int interactingIndex = 397325039;
    int movementFrame;
    /** Plane the actor stands on. */
    int plane;
    /** Cycle in which the actor was last put into the scene; R 1322916801, W 518779969. */
    int lastDrawCycle;
    /** What the scene draws for the actor, set when it is put into the scene. */
    Renderable renderable;
    /** Passed to Scene.addEntity as wide; the scene does not read it. */
    boolean drawFlag;
    /** Cycles since the actor was added to its view. */
    int spawnTick;
    /** Steps of the current path walked since the last update. */
    int moveProgress;

    /** Sequence ids of the pose set, stored with the multipliers of decodeAppearanceOf. */
    int idleSequence;
    int turnLeftSequence;
    int turnRightSequence;
    int walkSequence;
    int walkBackSequence;
    int walkLeftSequence;
    int walkRightSequence;
    int runSequence;
    int runBackSequence;
    int runLeftSequence;
    int runRightSequence;
    int crawlSequence;
    int crawlBackSequence;
    int crawlLeftSequence;
    int crawlRightSequence;

    /** The action sequence (an emote, an attack) that plays over the pose. */
    SequenceState animation = new SequenceState();
    /** The pose sequence chosen from the pose set for the current movement. */
    SequenceState baseSequence = new SequenceState();
    /** Movement state of the action sequence: phase and the value of its step. */
    MovementState movementState = new MovementState();

    /** Forced movement: start and end tiles and cycles, and the facing during it. */
    int moveStartX;
    int moveStartY;
    int moveEndX;
    int moveEndY;
    int moveStartCycle;
    int moveEndCycle;
    int moveDirection;

    /** Overhead text and its colour, effect and end cycle. */
    String overheadText;
    int overheadColor;
    int overheadEffect;
    int overheadCycle;
    int[] overheadColors;
    boolean hideOverheadText;
    boolean hideChatText;
    boolean autoChat;
    int nameCycle;

    /** Health bars shown over the actor (RegionCache nodes), and hit marks with their cycles. */
    ScriptState healthBars = new ScriptState();
    java.util.ArrayList hitsplats = new java.util.ArrayList();
    /** Overhead labels. */
    LinkedList2 labels = new LinkedList2();
    /** Spot effects attached to the actor and their count (R 1780986569). */
    LinkedList2 effects = new LinkedList2();
    /** Nodes kept for this actor by key (StateUtil.getNodeTable). */
    final LinkUtil nodeTable = new LinkUtil(16);
    int effectCount;

    /** Fade ramp of the model's transparency, or null. */
    ByteRamp ramp;
    /** Tint applied to the model from colorOverrideStart up to colorOverrideEnd (cycles). */
    ColorTint colorOverride = new ColorTint();
    int colorOverrideStart = -1;
    int colorOverrideEnd = -1;
    /** Model height of the last built model; R 1529360311, W -810885625. */
    int defaultHeight;
    /** Scene position of the model's origin (R -1531135713, -1769018723) and its height offset. */
    int sceneX;
    int sceneY;
    /** Height the animation lifts the model by; R 1099174865, W -823450319. */
    int offsetZ;
    /** Remaining cycles of a timed state; R -1966559257, step 1512371159 is -1. */
    int timer;
    String message;

    /** Size of the look (an NPC look takes its NPC's size); R 303248995, W -779814069. */
    int sizeValue;

    BaseActor(int index) {
        this.index = index * -1710920115;
        this.animation.actor = this;
    }

    // --- the parts each kind of character gives ---------------------------------------------

    /** Kind of character. */
    protected abstract ActorKind resolveKind(int guard);

    /** Frame state of an animated skeleton, or null. */
    public abstract FrameState fetchFrameState(byte guard);

    /** Builds the model for the current frame (guard 13 for callers that never throw). */
    protected abstract Model createModel(byte guard);

    /** Whether the appearance is known; guard 86. */
    abstract boolean hasAppearance(byte guard);

    /** Whether the model has an attached part (guard below 32). */
    protected abstract boolean hasAttachedModel(byte guard);

    public abstract float getRenderScale(byte guard);

    public abstract int getAuxIndex(int guard);

    /** Footprint width in tiles, 0 for footprintless characters. */
    abstract int getFootprintWidth(int guard);

    public abstract int getOffset(byte guard);

    // --- unguarded forms ------------------------------------------------------------------------

    /** The model the scene draws; its height is kept for the overlays above the actor. */
    @Override
    protected Model getModel(byte guard) {
        Model model = createModel(guard);
        if (model != null) {
            model.calculateBounds();
            defaultHeight = model.height * -810885625;
        }
        return model;
    }

    @Override
    protected boolean isReady(byte guard) {
        return hasAppearance((byte) 86);
    }

    boolean isAppearanceSet() {
        return hasAppearance((byte) 86);
    }

    boolean appearanceLoaded() {
        return hasAppearance((byte) 86);
    }

    /** Whether the actor is drawn; guard 86. */
    boolean isVisible(byte guard) {
        return hasAppearance(guard);
    }

    protected Model assembleModel() {
        return createModel((byte) 13);
    }

    protected Model composeModel() {
        return createModel((byte) 13);
    }

    protected Model renderModel() {
        return createModel((byte) 13);
    }

    protected boolean hasAttachment() {
        return hasAttachedModel((byte) 0);
    }

    protected boolean checkAttachment() {
        return hasAttachedModel((byte) 0);
    }

    protected boolean isAttachmentPresent() {
        return hasAttachedModel((byte) 0);
    }

    protected boolean detectAttachment() {
        return hasAttachedModel((byte) 0);
    }

    protected ActorKind getKind() {
        return resolveKind(0);
    }

    protected ActorKind kind() {
        return resolveKind(0);
    }

    protected ActorKind getActorKind() {
        return resolveKind(0);
    }

    int footprintWidth() {
        return getFootprintWidth(0);
    }

    int computeFootprint() {
        return getFootprintWidth(0);
    }

    int currentFootprint() {
        return getFootprintWidth(0);
    }

    int footprintOrZero() {
        return getFootprintWidth(0);
    }

    // --- position -------------------------------------------------------------------------------

    /** The world view the actor is in, or null when it has been unloaded. */
    WorldView getWorldView() {
        return WorldViewStore.lookupView(client.worldViews, worldViewId * 288836741);
    }

    WorldView worldView(int guard) {
        return getWorldView();
    }

    @Override
    public LocalPoint getLocalLocation() {
        return new LocalPoint(x * -1531135713, y * -1769018723, getWorldView());
    }

    /**
     * The actor's position in the view in local units; as TileCoord keeps it, its y field holds the
     * local x and its x field the local y.
     */
    TileCoord getLocation(WorldView view, int guard) {
        return new TileCoord(view.getPlane(), x * -1531135713, y * -1769018723);
    }

    TileCoord getCoord(WorldView view, int guard) {
        return getLocation(view, guard);
    }

    /** Current facing, 0..2047. */
    int getCurrentOrientation() {
        return orientation * -363518251;
    }

    /** Height the model rises above its tile at the current frame. */
    int getAnimationHeightOffset() {
        return offsetZ * 1099174865;
    }

    int getPlane(int guard) {
        return plane;
    }

    /** Height of the last built model, 0 before one is built. */
    int getModelHeight(int guard) {
        return defaultHeight * 1529360311;
    }

    /** Height above the tile at which overhead items are drawn. */
    int getElevation(int guard) {
        return getModelHeight(guard);
    }

    /** Whether the action sequence is playing. */
    boolean isAnimating(int guard) {
        return animation.isSequenceLoaded(-1399942413);
    }

    /** The action sequence when it is playing, else null. */
    SequenceState getPrimarySequence(byte guard) {
        return animation.isSequenceLoaded(-1399942413) ? animation : null;
    }

    /** The pose sequence, unless the action sequence holds the whole body. */
    SequenceState getSecondarySequence(SequenceState primary, int guard) {
        if (primary != null && movementState.phase == Phase.ACTIVE) {
            return null;
        }
        return baseSequence.isSequenceLoaded(-1399942413) ? baseSequence : null;
    }

    /** Id of the actor's action sequence, or -1. */
    static int getSequenceId(BaseActor actor, int guard) {
        return actor.animation.getSequenceId((byte) 0);
    }

    /** Whether spot effects are attached to the actor. */
    static boolean hasPendingAction(BaseActor actor, int guard) {
        return actor.effectCount * 1780986569 > 0;
    }

    /** Whether the colour override is active at the current cycle. */
    static boolean hasColorOverride(BaseActor actor, int guard) {
        int cycle = client.cycle * -697530639;
        return actor.colorOverride.amount > 0 && cycle >= actor.colorOverrideStart && cycle < actor.colorOverrideEnd;
    }

    /** Tints the model with tint from startCycle up to endCycle; -1, -1 removes the tint. */
    void setOrigin(int startCycle, int endCycle, ColorTint tint, int guard) {
        colorOverrideStart = startCycle;
        colorOverrideEnd = endCycle;
        colorOverride.set(tint.hue, tint.saturation, tint.brightness, tint.amount);
    }

    /** As setOrigin, with the tint given by its parts. */
    void setColorOverride(int startCycle, int endCycle, byte hue, byte saturation, byte brightness, byte amount, int guard) {
        colorOverrideStart = startCycle;
        colorOverrideEnd = endCycle;
        colorOverride.set(hue, saturation, brightness, amount);
    }

    /** Whether the actor takes no room on its tiles. */
    static boolean isFootprintless(BaseActor actor, int guard) {
        return actor.size * -1497760399 <= 0;
    }

    /** Queues a step to (tileX, tileY); the path keeps at most 10 steps. */
    void addPathStep(int tileX, int tileY, ModeType type, int guard) {
        if (pathLength < 9) {
            pathLength++;
        }
        for (int i = pathLength; i > 0; i--) {
            pathX[i] = pathX[i - 1];
            pathY[i] = pathY[i - 1];
            moveTypes[i] = moveTypes[i - 1];
        }
        pathX[0] = tileX;
        pathY[0] = tileY;
        moveTypes[0] = type;
    }

    /** Ends the action sequence's movement phase. */
    void stopMovement(int guard) {
        movementState.phase = Phase.IDLE;
        movementState.value = 0;
    }

    /** Stops the action sequence. */
    void resetSelection(int guard) {
        animation.setSequence(-1, -1624164968);
    }

    /** The actor's health bar of the given definition id, or null. */
    HealthBar findHealthBar(int barId) {
        for (HealthBar bar = (HealthBar) healthBars.first(); bar != null; bar = (HealthBar) healthBars.next()) {
            if (bar.definition.id == barId) {
                return bar;
            }
        }
        return null;
    }

    /**
     * A health bar update: bar barId moves from health to healthEnd over duration cycles, starting
     * delay cycles after cycle. The bar is added when the actor has none of that id.
     */
    void updateHealthBar(int barId, int cycle, int duration, int delay, int health, int healthEnd, int guard) {
        HealthBar bar = findHealthBar(barId);
        if (bar == null) {
            bar = new HealthBar(HealthBarDefinition.get(barId));
            healthBars.addLast(bar);
        }
        bar.put(cycle + delay, duration, health, healthEnd);
    }

    /** Removes the health bar of definition id barId. */
    void setAge(int barId, short guard) {
        HealthBar bar = findHealthBar(barId);
        if (bar != null) {
            bar.unlink();
        }
    }

    /** Most hitsplats shown at once (one per offset pair of Offsets.hitsplatOffsets). */
    static final int MAX_HITSPLATS = 4;

    /**
     * A hitsplat of definition type showing amount, from delay cycles after cycle for as long as
     * its definition says. secondary is the update's third value, which no hitsplat shows. When
     * all places are taken, the one that ends first makes room.
     */
    void queueUpdate(int type, int amount, int cycle, int secondary, int delay, int guard) {
        int end = cycle + delay + HitsplatDefinition.get(type).duration * -1024236855;
        for (int i = hitsplats.size() - 1; i >= 0; i--) {
            if (((HitsplatEntry) hitsplats.get(i)).getEndCycle(0) <= cycle) {
                hitsplats.remove(i);
            }
        }
        if (hitsplats.size() >= MAX_HITSPLATS) {
            int first = 0;
            for (int i = 1; i < hitsplats.size(); i++) {
                if (((HitsplatEntry) hitsplats.get(i)).getEndCycle(0) < ((HitsplatEntry) hitsplats.get(first)).getEndCycle(0)) {
                    first = i;
                }
            }
            hitsplats.remove(first);
        }
        hitsplats.add(new HitsplatEntry(type, amount, end));
    }

    /** Drops what the actor holds when it leaves the view. */
    void release() {
        healthBars = new ScriptState();
        hitsplats.clear();
        overheadText = null;
        ramp = null;
        pathLength = 0;
    }

    /** Minimap markers: 0 destination flag, 1 hint target, 2 hover direction, 3 chosen direction. */
    static Sprite[] mapMarkers;

    /** The definition of an NPC actor (null for a player); see UrlResource.copyConfigFields. */
    NpcDefinition definition;
    /** Copied from the definition's primaryB with -817954585 folded in. */
    int primaryB;
    /** Cycles before the action sequence starts; W -331821109 (HttpResponse.readEntityUpdates). */
    int sequenceDelay;
    /** Path length when the action sequence started; W -1032364793. */
    int sequencePathLength;

    /** A name that an update gave the actor in place of its definition's, or "" for none. */
    String nameOverride = "";

    void setName(String name, int guard) {
        this.nameOverride = name == null ? "" : name;
    }

    /** Tells the host that overheadText changed; index is -1, the whole field. */
    void overheadTextChanged(int index) {
        client.instance.getCallbacks().post(new net.runelite.api.events.OverheadTextChanged(this, this.overheadText));
    }

    /**
     * Applies a group's pose overrides: each overridden pose takes the frame's sequence, in the
     * order of the NPC update (turn left, turn right, walk, walk back, walk left, walk right, run,
     * run back, run left, run right, crawl, crawl back, crawl left, crawl right, idle).
     */
    static void applyFrame(BaseActor actor, DataFrame frame, int guard) {
        int[] seq = frame.sequences;
        int mask = frame.mask;
        if ((mask & 1) != 0) actor.turnLeftSequence = seq[0] * 1557797973;
        if ((mask & 2) != 0) actor.turnRightSequence = seq[1] * 481756091;
        if ((mask & 4) != 0) actor.walkSequence = seq[2] * -1217518255;
        if ((mask & 8) != 0) actor.walkBackSequence = seq[3] * 1967166009;
        if ((mask & 16) != 0) actor.walkLeftSequence = seq[4] * -621114817;
        if ((mask & 32) != 0) actor.walkRightSequence = seq[5] * 1493680555;
        if ((mask & 64) != 0) actor.runSequence = seq[6] * -916131515;
        if ((mask & 128) != 0) actor.runBackSequence = seq[7] * 1041775135;
        if ((mask & 256) != 0) actor.runLeftSequence = seq[8] * -1022113311;
        if ((mask & 512) != 0) actor.runRightSequence = seq[9] * -1533914809;
        if ((mask & 1024) != 0) actor.crawlSequence = seq[10] * 335583931;
        if ((mask & 2048) != 0) actor.crawlBackSequence = seq[11] * -1251326671;
        if ((mask & 4096) != 0) actor.crawlLeftSequence = seq[12] * -159717467;
        if ((mask & 8192) != 0) actor.crawlRightSequence = seq[13] * -220939281;
        if ((mask & 16384) != 0) actor.idleSequence = seq[14] * 287129443;
    }

    /**
     * Puts spot animation spotId in slot, height units above the ground, starting delay cycles
     * from now; it replaces the slot's previous effect, and 65535 only clears the slot.
     */
    void queueSpotUpdate(int slot, int spotId, int height, int delay, int guard) {
        for (KeyedNode node = effects.first(); node != null; node = effects.next()) {
            if (((EffectRef) node).slot == slot) {
                node.unlink();
                effectCount += 300873863;
                break;
            }
        }
        if (spotId == 65535 || spotId == -1) {
            return;
        }
        effects.addLast(new EffectRef(slot, spotId, height, client.cycle * -697530639 + delay));
        effectCount += -300873863;
    }

    /** The sequence pair of an interaction update (players mask 524288, NPCs flag 32); -1 when none. */
    int interactionFirst = -1;
    int interactionSecond = -1;
    /** The update's flag, kept until resetInteraction. */
    boolean interactionFlag;

    void beginInteraction(int first, int second, boolean flag, int guard) {
        this.interactionFirst = first;
        this.interactionSecond = second;
        this.interactionFlag = flag;
    }

    /** Drops the pair; the flag stays. */
    void clearInteraction(byte guard) {
        this.interactionFirst = -1;
        this.interactionSecond = -1;
    }

    /** Drops the flag as well. */
    void resetInteraction(int guard) {
        this.interactionFlag = false;
    }

    /** How the actor's facing is chosen: 0 by its movement, ByteArrays.fixedFacing while a fixed-facing update holds it. */
    int facingMode;

    int getFacingMode(int guard) {
        return this.facingMode;
    }
}
