package unnamed;

/**
 * Moves the players and NPCs of a view, once a client cycle: each walks towards the oldest tile of
 * its path (4 local units a cycle, 8 when running), or stands at its path's start when it has no
 * steps (a teleport, an arrival), or, from the start to the end cycle of a forced move, goes where
 * OrderComparator.updatePlayerState puts it; it turns towards where it moves, else towards the
 * actor that it faces; then the frames of its action and pose sequences advance by their lengths,
 * the action sequence ending after its last frame and the pose sequence looping.
 */
final class ActorMotion {

    private ActorMotion() {
    }

    /** Name of the sprite group of the hint arrows (client.hintArrowSprites). */
    static final String HINT_ARROWS = "hintarrows";

    /**
     * One cycle of every actor in view; the hint arrows are taken once their archive has them.
     */
    static void step(WorldView view) {
        FileStore sprites = SpriteData.sprites;
        if (client.hintArrowSprites == null && sprites != null && sprites.hasFile(HINT_ARROWS, "", 0)) {
            client.hintArrowSprites = PixelRect.loadEntries(sprites, HINT_ARROWS, "", 999297709);
        }
        if (view == null) {
            return;
        }
        for (Object player : view.players) {
            step(view, (BaseActor) player);
        }
        for (int i = 0; i < view.npcIndices.size((byte) 0); i++) {
            BaseActor npc = (BaseActor) view.npcs.get(view.npcIndices.get(i, 0));
            if (npc != null) {
                step(view, npc);
            }
        }
    }

    /**
     * Puts the actors of view into its scene for the frame about to be drawn, a new scene draw
     * cycle: the NPCs drawn under the players (Bucket.updateEntities), the players that have an
     * appearance with their spot effects, then the NPCs drawn over them.
     */
    static void addToScene(WorldView view) {
        if (view == null) {
            return;
        }
        client.sceneCycle += 1014652073;
        Bucket.updateEntities(view, DrawLayer.UNDER_PLAYERS, (byte) 0);
        int plane = view.plane * 1013429613;
        for (Object each : view.players) {
            ClientPlayer player = (ClientPlayer) each;
            if (!player.isVisible((byte) 86)) {
                continue;
            }
            int x = player.x * -1531135713;
            int y = player.y * -1769018723;
            long tag = Bounds3.calculateTag(0, 0, 0, 0, true, player.index * 395410053, view.id * 1185998487, (byte) 0);
            int height = TerrainHeight.get(view, x, y, plane, plane, 0);
            if (view.scene.addEntity(plane, x, y, height, 60, player, player.orientation * -363518251, tag, false)) {
                ModelLoadTask.spawnEffects(view, player, plane, height, tag);
            }
        }
        Bucket.updateEntities(view, DrawLayer.OVER_PLAYERS, (byte) 0);
    }

    static void step(WorldView view, BaseActor actor) {
        int fromX = actor.x * -1531135713;
        int fromY = actor.y * -1769018723;
        int now = client.cycle * -697530639;
        int start = actor.moveStartCycle * -2081756193;
        int end = actor.moveEndCycle * 719130603;
        if (end >= now && end > start) {
            if (now >= start) {
                OrderComparator.updatePlayerState(actor, (byte) 1);
            }
        } else {
            walk(actor);
        }
        turn(view, actor, actor.x * -1531135713 - fromX, actor.y * -1769018723 - fromY);
        if (advance(actor.animation)) {
            actor.animation.setSequence(-1, -1624164968);
        }
        advance(actor.baseSequence);
    }

    /**
     * Turns the actor by up to 64 of the 2048 units of a circle a cycle towards the way (dx, dy)
     * that it moved, or when it stood still towards the actor that it faces: interactingIndex is
     * an NPC index below 32768, else 32768 plus a player slot, and 65535 faces none. Orientation
     * 0 faces south (-y), 512 west, 1024 north, 1536 east.
     */
    static void turn(WorldView view, BaseActor actor, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            int index = actor.interactingIndex * -1415887887;
            Object target = index < 0 || index == 65535 ? null
                    : index < 32768 ? view.npcs.get(index) : view.players.get(index - 32768);
            if (!(target instanceof BaseActor) || target == actor) {
                return;
            }
            dx = ((BaseActor) target).x * -1531135713 - actor.x * -1531135713;
            dy = ((BaseActor) target).y * -1769018723 - actor.y * -1769018723;
            if (dx == 0 && dy == 0) {
                return;
            }
        }
        int want = (int) Math.round(Math.atan2(-dx, -dy) * 1024 / Math.PI) & 2047;
        int facing = actor.orientation * -363518251;
        int turn = (want - facing + 3072) % 2048 - 1024;
        facing = facing + Math.max(-64, Math.min(64, turn)) & 2047;
        actor.orientation = facing * -1584078211;
    }

    /** Steps the actor along its path. */
    static void walk(BaseActor actor) {
        int half = Math.max(1, actor.size * -1497760399) * 64;
        int next = actor.pathLength > 0 ? actor.pathLength - 1 : 0;
        int targetX = actor.pathX[next] * 128 + half;
        int targetY = actor.pathY[next] * 128 + half;
        int x = actor.x * -1531135713;
        int y = actor.y * -1769018723;
        if (actor.pathLength == 0 || Math.abs(targetX - x) > 256 || Math.abs(targetY - y) > 256) {
            x = targetX;
            y = targetY;
        } else {
            int speed = actor.moveTypes[next] == ModeType.SECOND ? 8 : 4;
            x += Math.max(-speed, Math.min(speed, targetX - x));
            y += Math.max(-speed, Math.min(speed, targetY - y));
        }
        if (x == targetX && y == targetY && actor.pathLength > 0) {
            actor.pathLength--;
        }
        actor.x = x * 1850180319;
        actor.y = y * 1930357685;
    }

    /**
     * Steps a sequence by one cycle; true when it has just passed its last frame (it restarts). A
     * skeletal sequence's frames last one cycle each.
     */
    static boolean advance(SequenceState state) {
        SequenceDefinition sequence = state.sequence;
        if (sequence == null) {
            return false;
        }
        boolean skeletal = sequence.isSkeletal((byte) 0);
        int count = skeletal ? SequenceDefinition.getFrameCount(sequence, 0) : sequence.frameIds.length;
        if (count == 0) {
            return false;
        }
        int frame = Math.max(0, state.frameIndex * 1980491437);
        int cycle = state.frameCycle * -355394819 + 1;
        boolean ended = false;
        if (cycle > (skeletal ? 1 : sequence.frameLengths[Math.min(frame, sequence.frameLengths.length - 1)])) {
            cycle = 1;
            frame++;
            if (frame >= count) {
                frame = 0;
                ended = true;
            }
        }
        state.frameIndex = frame * 223374629;
        state.frameCycle = cycle * -1984867755;
        return ended;
    }
}
