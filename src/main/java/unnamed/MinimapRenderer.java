/*
 * Draws the minimap: a pre-rendered map image turned by the camera yaw, then dots, icons and
 * arrows for stored markers, ground items, NPCs, players, world entities, the destination flag and
 * hint-arrow targets. Positions become offsets from the local player in minimap units (scene
 * coordinate divided by 32) and are rotated with fixed-point sine and cosine. drawEdgeArrow then
 * places each one as a plain dot or a clipped dot, or a rim arrow when the target is out of range.
 * drawMapPixels paints wall and object lines into MinimapImage.sprite's pixels at four pixels per
 * tile. handleMinimapClick reverses the rotation to turn a click into a world tile. The
 * player-marker pass leaves compassX and compassY behind, and drawMinimap reads them when it draws
 * the local player's square.
 */
package unnamed;

import java.util.Iterator;

public class MinimapRenderer {
    static final int MODE_COUNT = 3;
    /**
     * Pixel stride of one row in the minimap image; the wall-drawing code steps down a tile's four
     * pixel rows with offsets 512, 1024 and 1536.
     */
    static final int ROW_STRIDE = 512;
    /**
     * Offset of the fourth and last pixel row of a tile's 4x4 block (3 * 512); the bottom edge of
     * each drawn wall uses it.
     */
    static final int PLANE_OFFSET = 1536;
    /**
     * Base added to every pixel index in drawMapPixels: 48 * 512 + 48, so tile (0, 103) starts at
     * row 48, column 48, the same 48-pixel margin added to icon coordinates.
     */
    static final int PIXEL_BASE_OFFSET = 24624;
    static final int ZERO_INDEX = 0;
    /**
     * Number of valid entries in markerX, markerY and markerSprites; drawMinimap reads it through
     * a multiplier and draws that many stored markers.
     */
    static int markerCount;
    /**
     * Gates both drawing and clicking: drawMinimap blanks the map when the value read is 2 or 5,
     * and handleMinimapClick only acts when it reads 0 or 3.
     */
    static int mode = ZERO_INDEX;
    /**
     * Rotated arrow drawn on the map rim by the rim-arrow methods for targets too far away for a
     * dot.
     */
    static Sprite arrowSprite;
    /**
     * Y half of the stored tile markers, parallel to markerX and markerSprites; the value is in
     * tiles, and drawMinimap multiplies it by 4 and adds 2 to reach the tile centre.
     */
    static int[] markerY;
    /**
     * Icons indexed by an object definition's map scene id; a null slot means that object gets
     * neither an icon nor lines.
     */
    static MapSprite[] iconSprites;
    static int cacheKey = 1473080639;
    /**
     * Rotated Y offset of the local player from the minimap centre, written by the player-marker
     * pass and read back for the 3x3 player square.
     */
    static int compassY;
    /**
     * Same radius as the local cr = 30 that places the compass arrows around the map centre.
     */
    static final int ARROW_RADIUS = 30;
    /**
     * Sprite for each stored marker; drawEdgeArrow skips a marker whose sprite is null.
     */
    static Sprite[] markerSprites;
    static int[] markerX;
    /**
     * Rotated X offset of the local player, written alongside compassY.
     */
    static int compassX;
    /**
     * Tile width of the region covered by the minimap image, matching the 104 and 103 used to flip
     * tile rows into image rows.
     */
    public static final int MAP_SIZE = 104;

    static {
        // Markers start empty with room for 1000 entries; nothing bounds markerCount against this
        // capacity here.
        markerCount = 0;
        markerX = new int[1000];
        markerY = new int[1000];
        markerSprites = new Sprite[1000];
        compassX = 0;
        compassY = 0;
    }

    /**
     * Draws one dot per visible player of the given view, choosing the dot by relationship. The
     * local player gets no dot; its rotated offset is stored for drawMinimap's white square
     * instead.
     */
    static void drawPlayerMarkers(WorldView view, int x, int y, Angle angle, Span span) {
        // Only players listed in client.playerList are considered. Each index is looked up in
        // this view's player table, and players missing from this view are skipped.
        int count = -673515097 * client.playerList.activeCount;
        int[] indices = client.playerList.activeSlots;
        // The local player's team; 0 means no team, and then no one gets the team dot.
        int selected = PlayerTeams.localTeam(991267084);
        for (int i = 0; i < count; i++) {
            ClientPlayer player = (ClientPlayer) view.players.get(indices[i]);
            if (player == null || !player.isVisible((byte) 86) || player.appearanceHidden) continue;
            // Scene position of the player; only x and z are read, so height does not affect the
            // minimap.
            Vector3 v = SceneMath.toScene(view, -1531135713 * player.x, -1769018723 * player.y, 1607649090);
            int sceneX = (int) v.x;
            int sceneY = (int) v.z;
            // The vector is released only after its components have been copied out, because they
            // are not read from it again.
            v.release(2134423209);
            // Each side is divided by 32 before subtracting, so truncation happens per term. For
            // example, scene x 3200 and player x 3136 give 100 - 98 = 2 minimap units.
            int dx = sceneX / 32 - 1074683503 * client.playerX / 32;
            int dy = sceneY / 32 - client.playerZ * 608030585 / 32;
            // Matching the local player's index stores the offset rather than drawing it, so the
            // player never gets an ordinary dot under its own square.
            if (-1143132409 * client.localPlayerIndex == 395410053 * player.index) {
                int sin = angle.getSineInt(1488613858);
                int cos = Angle.cosine(angle, (byte) -102);
                // The rotation is in 16.16 fixed point: the products are shifted right by 16. If
                // the cosine were 65536 and the sine 0, rotX would equal dx and rotY would equal
                // dy.
                int rotX = cos * dx + dy * sin >> 16;
                int rotY = dy * cos - dx * sin >> 16;
                compassX = 123247229 * rotX;
                compassY = rotY * 1890142331;
            } else if (player.isFriend()) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[3], span);
            } else if (selected != 0 && (player.team * 615596491 != 0 && selected == 615596491 * player.team)) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[4], span);
            } else if (player.isFriendsChatMember()) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[5], span);
            } else if (player.isClanMember()) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[6], span);
            } else {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[2], span);
            }
        }
    }

    /**
     * Does the same as drawEdgeArrowC. Targets more than 65 and less than 300 units away become a
     * rim arrow. Everything else goes to drawEdgeArrow, which draws a dot only within 80 units, so
     * targets at 300 or more draw nothing at all.
     */
    static void drawEdgeArrowB(int x, int y, int dx, int dy, Angle angle, Sprite sprite, Span span) {
        int d2 = dx * dx + dy * dy;
        if(d2 > 4225 && d2 < 90000) {
            int sin = angle.getSineInt(-755358924);
            int cos = Angle.cosine(angle, (byte)-53);
            int rotX = dy * sin + dx * cos >> 16;
            int rotY = dy * cos - dx * sin >> 16;
            // atan2 takes the rotated x first, so the angle is measured from straight up toward
            // the right: a target directly above gives 0, and one directly to the right gives
            // pi/2.
            double a = Math.atan2(rotX, rotY);
            // Radius of the arrow circle: half the map width minus 25. A 152-pixel-wide map gives
            // 76 - 25 = 51.
            int rad = -119948239 * span.baseIndex / 2 - 25;
            // Point on that circle toward the target: sin(a) gives the horizontal part and cos(a)
            // the vertical part.
            int i1 = (int)((double)rad * Math.sin(a));
            int i2 = (int)((double)rad * Math.cos(a));
            int size = 20;
            // The 20x20 arrow is centred by subtracting half its size. i2 is subtracted because
            // screen y grows downward, and an extra 10 lifts the arrow; it is drawn turned by
            // angle a with pivot 15,15 and scale 256.
            EntryLookup.drawRotatedSprite(arrowSprite, x + -119948239 * span.baseIndex / 2 - size / 2 + i1, y + span.offset * -79767073 / 2 - size / 2 - i2 - 10, size, size, 15, 15, a, 256);
        } else {
            drawEdgeArrow(x, y, dx, dy, angle, sprite, span);
        }

    }

    /**
     * Shows a rim arrow only when the target is more than 65 units away (4225 = 65 * 65) and less
     * than 300 (90000 = 300 * 300). Nearer targets, and those at 300 or more, fall back to
     * drawEdgeArrow.
     */
    static void drawEdgeArrowC(int x, int y, int dx, int dy, Angle angle, Sprite sprite, Span span) {
        int d2 = dx * dx + dy * dy;
        // As in drawEdgeArrowB, the fallback at 300 units or more ends in drawEdgeArrow's 80-unit
        // cutoff, so only targets within 65 units actually get a dot.
        if(d2 > 4225 && d2 < 90000) {
            int sin = angle.getSineInt(-171645674);
            int cos = Angle.cosine(angle, (byte)-79);
            int rotX = dy * sin + dx * cos >> 16;
            int rotY = dy * cos - dx * sin >> 16;
            // Same angle convention as drawEdgeArrowB: 0 points straight up, positive turns toward
            // the right.
            double a = Math.atan2(rotX, rotY);
            int rad = -119948239 * span.baseIndex / 2 - 25;
            int i1 = (int)((double)rad * Math.sin(a));
            int i2 = (int)((double)rad * Math.cos(a));
            int size = 20;
            EntryLookup.drawRotatedSprite(arrowSprite, x + -119948239 * span.baseIndex / 2 - size / 2 + i1, y + span.offset * -79767073 / 2 - size / 2 - i2 - 10, size, size, 15, 15, a, 256);
        } else {
            // The 4225 boundary itself (exactly 65 units) still takes this dot path.
            drawEdgeArrow(x, y, dx, dy, angle, sprite, span);
        }

    }

    /**
     * Draws a sprite at a minimap offset (dx, dy) from the player, rotated by the camera. Nothing
     * is drawn for a null sprite or for offsets beyond 80 units.
     */
    static void drawEdgeArrow(int x, int y, int dx, int dy, Angle angle, Sprite sprite, Span span) {
        if(null == sprite) {
            return;
        }

        int d2 = dx * dx + dy * dy;
        // 6400 = 80 * 80. For example, dx 80 and dy 1 give 6401 and are skipped; comparing squared
        // lengths avoids a square root.
        if(d2 > 6400) {
            return;
        }

        int sin = angle.getSineInt(257270637);
        int cos = Angle.cosine(angle, (byte)-116);
        // The same fixed-point rotation as the player pass; i2 grows upward, which is why the draw
        // calls subtract it.
        int i1 = dy * sin + dx * cos >> 16;
        int i2 = cos * dy - dx * sin >> 16;
        // 2500 = 50 * 50. A dot from 3-4 (2500) is drawn plainly, while 60-50 (6100) is drawn
        // clipped against the span's row data.
        if(d2 > 2500) {
            // The clipped draw takes coordinates relative to the map's top-left plus x and y
            // separately, and also gets the span's starts and spans arrays to clip against.
            sprite.drawClipped(i1 + -119948239 * span.baseIndex / 2 - sprite.width / 2, span.offset * -79767073 / 2 - i2 - sprite.height / 2, x, y, span.baseIndex * -119948239, span.offset * -79767073, span.starts, span.spans);
        } else {
            // The plain draw takes absolute screen coordinates, so x and y are folded into the
            // position here.
            sprite.draw(i1 + (x + -119948239 * span.baseIndex / 2) - sprite.width / 2, y + span.offset * -79767073 / 2 - i2 - sprite.height / 2);
        }

    }

    /**
     * Turns a world position into a minimap offset, then hands it to drawMarkerDot, so far targets
     * get a rim arrow instead of vanishing.
     */
    static final void drawSpriteAtWorld(WorldView view, int worldX, int worldY, int clientX, int clientY, Angle angle, Sprite sprite, Span span) {
        Vector3 v = SceneMath.toScene(view, worldX, worldY, 1891048895);
        int i = (int)v.x;
        int j = (int)v.z;
        v.release(2134423209);
        // Truncation is done separately for the target and the player, the same way as in the dot
        // passes, so markers line up with dots for the same spot.
        i /= 32;
        i -= 1074683503 * client.playerX / 32;
        j /= 32;
        j -= 608030585 * client.playerZ / 32;
        drawMarkerDot(clientX, clientY, i, j, angle, sprite, span);
    }

    /**
     * Same steps as drawSpriteAtWorld: scene conversion, division by 32, subtraction of the
     * player's position, then drawMarkerDot.
     */
    static final void drawSpriteAtTileA(WorldView view, int tileX, int tileY, int clientX, int clientY, Angle angle, Sprite sprite, Span span) {
        Vector3 v = SceneMath.toScene(view, tileX, tileY, 1916895818);
        int i = (int)v.x;
        int j = (int)v.z;
        v.release(2134423209);
        i /= 32;
        i -= 1074683503 * client.playerX / 32;
        j /= 32;
        j -= 608030585 * client.playerZ / 32;
        drawMarkerDot(clientX, clientY, i, j, angle, sprite, span);
    }

    /**
     * Same steps as drawSpriteAtWorld.
     */
    static final void drawSpriteAtTileC(WorldView view, int tileX, int tileY, int clientX, int clientY, Angle angle, Sprite sprite, Span span) {
        Vector3 v = SceneMath.toScene(view, tileX, tileY, 1915724228);
        int i = (int)v.x;
        int j = (int)v.z;
        v.release(2134423209);
        i /= 32;
        i -= 1074683503 * client.playerX / 32;
        j /= 32;
        j -= 608030585 * client.playerZ / 32;
        drawMarkerDot(clientX, clientY, i, j, angle, sprite, span);
    }

    /**
     * Same steps as drawSpriteAtWorld.
     */
    static final void drawSpriteAtTileD(WorldView view, int tileX, int tileY, int clientX, int clientY, Angle angle, Sprite sprite, Span span) {
        Vector3 v = SceneMath.toScene(view, tileX, tileY, 2086041588);
        int i = (int)v.x;
        int j = (int)v.z;
        v.release(2134423209);
        i /= 32;
        i -= 1074683503 * client.playerX / 32;
        j /= 32;
        j -= 608030585 * client.playerZ / 32;
        drawMarkerDot(clientX, clientY, i, j, angle, sprite, span);
    }

    /**
     * Same steps as drawSpriteAtWorld.
     */
    static final void drawSpriteAtTileE(WorldView view, int worldX, int worldY, int clientX, int clientY, Angle angle, Sprite sprite, Span span) {
        Vector3 v = SceneMath.toScene(view, worldX, worldY, 1581170708);
        int i = (int)v.x;
        int j = (int)v.z;
        v.release(2134423209);
        i /= 32;
        i -= 1074683503 * client.playerX / 32;
        j /= 32;
        j -= 608030585 * client.playerZ / 32;
        drawMarkerDot(clientX, clientY, i, j, angle, sprite, span);
    }

    /**
     * Marks the hint arrow's target with mapMarkers[1] through WorldViewStore.drawSprite.
     * targetType picks how the target is found: 1 an actor by id, 2 a tile location, 3 a player
     * searched across views, 4 a world entity in the top-level view. Other values draw nothing.
     */
    static void drawCrossTarget(WorldView view, int clientX, int clientY, Angle angle, Span span, int targetType) {
        if(targetType == 1) {
            // If no actor with that id is found, nothing is drawn.
            BaseActor actor = ActorFinder.find(client.hintArrow.getRange((byte)-81), client.worldViews, -1508128989);
            if(null != actor) {
                WorldViewStore.drawSprite(actor.worldView(-1100565065), -1531135713 * actor.x, -1769018723 * actor.y, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
            }
        } else if(targetType == 2) {
            // The view containing the hinted tile is located first, because its base coordinates
            // are needed to make the position local.
            WorldView wv2 = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -1248111588), client.hintArrow.getOffset((byte)0), -1727815739);
            // Local X: the tile's distance from the view's base passed through
            // TileCoord.shiftLeft7, plus a per-arrow offset from getWidth.
            int dx = TileCoord.shiftLeft7(SettingsBlock.heightOf(client.hintArrow, -1403290845) - -906921163 * wv2.baseX, (byte)1) + client.hintArrow.getWidth((short)219);
            // Local Y is built the same way from the second coordinate, the view's base Y and
            // getDelay.
            int dy = TileCoord.shiftLeft7(client.hintArrow.getOffset((byte)0) - wv2.baseY * -1830691473, (byte)1) + client.hintArrow.getDelay((byte)0);
            WorldViewStore.drawSprite(wv2, dx, dy, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
        } else {
            if(targetType == 3) {
                int uid = client.hintArrow.getRange((byte)-4);
                ClientPlayer fallback = null;
                Iterator iterator = client.worldViews.iterator();
                ClientPlayer found;

                // a match outside the top-level view wins; otherwise the last top-level match is used
                while(true) {
                    if(!iterator.hasNext()) {
                        found = fallback;
                        break;
                    }

                    WorldView wv3 = (WorldView)iterator.next();
                    ClientPlayer candidate = (ClientPlayer)wv3.players.get(uid);
                    if(null == candidate) {
                        continue;
                    }
                    if(!wv3.isTopLevel(-1179529414)) {
                        found = candidate;
                        break;
                    }
                    fallback = candidate;
                }

                // If no view holds a player with that id, found stays null and no marker is drawn.
                if(found != null) {
                    WorldViewStore.drawSprite(found.worldView(-1551642840), -1531135713 * found.x, found.y * -1769018723, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
                return;
            }
            if(targetType == 4) {
                int uid = client.hintArrow.getRange((byte)-106);
                // Only the top-level view's entity table is searched; an id missing there draws
                // nothing.
                ChildComponent entity = (ChildComponent)GameState.topLevelView.worldEntities.get(uid);
                if(null != entity) {
                    WorldViewStore.drawSprite(GameState.topLevelView, entity.getScreenX(-1720568230), entity.getScreenY(478019650), clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
            }
        }
    }

    /**
     * Same lookup and drawing as drawCrossTarget for each targetType.
     */
    static void drawCrossTargetB(WorldView view, int clientX, int clientY, Angle angle, Span span, int targetType) {
        if(targetType == 1) {
            BaseActor actor = ActorFinder.find(client.hintArrow.getRange((byte)-29), client.worldViews, 667161433);
            if(null != actor) {
                WorldViewStore.drawSprite(actor.worldView(1946256812), -1531135713 * actor.x, -1769018723 * actor.y, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
            }
        } else if(targetType == 2) {
            WorldView wv2 = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -1646790714), client.hintArrow.getOffset((byte)0), -1727815739);
            int dx = TileCoord.shiftLeft7(SettingsBlock.heightOf(client.hintArrow, -1890451160) - -906921163 * wv2.baseX, (byte)1) + client.hintArrow.getWidth((short)219);
            int dy = TileCoord.shiftLeft7(client.hintArrow.getOffset((byte)0) - wv2.baseY * -1830691473, (byte)1) + client.hintArrow.getDelay((byte)0);
            WorldViewStore.drawSprite(wv2, dx, dy, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
        } else {
            if(targetType == 3) {
                int uid = client.hintArrow.getRange((byte)-46);
                ClientPlayer fallback = null;
                Iterator iterator = client.worldViews.iterator();
                ClientPlayer found;

                // a match outside the top-level view wins; otherwise the last top-level match is used
                while(true) {
                    if(!iterator.hasNext()) {
                        found = fallback;
                        break;
                    }

                    WorldView wv3 = (WorldView)iterator.next();
                    ClientPlayer candidate = (ClientPlayer)wv3.players.get(uid);
                    if(null == candidate) {
                        continue;
                    }
                    if(!wv3.isTopLevel(-1179529414)) {
                        found = candidate;
                        break;
                    }
                    fallback = candidate;
                }

                if(found != null) {
                    WorldViewStore.drawSprite(found.worldView(1363278756), -1531135713 * found.x, found.y * -1769018723, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
                return;
            }
            if(targetType == 4) {
                int uid = client.hintArrow.getRange((byte)-38);
                ChildComponent entity = (ChildComponent)GameState.topLevelView.worldEntities.get(uid);
                if(null != entity) {
                    WorldViewStore.drawSprite(GameState.topLevelView, entity.getScreenX(-1634884025), entity.getScreenY(-1317106791), clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
            }
        }
    }

    /**
     * Same lookup and drawing as drawCrossTarget for each targetType.
     */
    static void drawTargetMarker(WorldView view, int clientX, int clientY, Angle angle, Span span, int targetType) {
        if(targetType == 1) {
            BaseActor actor = ActorFinder.find(client.hintArrow.getRange((byte)-86), client.worldViews, 1223590391);
            if(null != actor) {
                WorldViewStore.drawSprite(actor.worldView(643150222), -1531135713 * actor.x, -1769018723 * actor.y, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
            }
        } else if(targetType == 2) {
            WorldView wv2 = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -1073167764), client.hintArrow.getOffset((byte)0), -1727815739);
            int dx = TileCoord.shiftLeft7(SettingsBlock.heightOf(client.hintArrow, -223273440) - -906921163 * wv2.baseX, (byte)1) + client.hintArrow.getWidth((short)219);
            int dy = TileCoord.shiftLeft7(client.hintArrow.getOffset((byte)0) - wv2.baseY * -1830691473, (byte)1) + client.hintArrow.getDelay((byte)0);
            WorldViewStore.drawSprite(wv2, dx, dy, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
        } else {
            // The player search here follows the same rule: a non-top-level view's match wins
            // immediately.
            if(targetType == 3) {
                int uid = client.hintArrow.getRange((byte)-54);
                ClientPlayer fallback = null;
                Iterator iterator = client.worldViews.iterator();
                ClientPlayer found;

                // a match outside the top-level view wins; otherwise the last top-level match is used
                while(true) {
                    if(!iterator.hasNext()) {
                        found = fallback;
                        break;
                    }

                    WorldView wv3 = (WorldView)iterator.next();
                    ClientPlayer candidate = (ClientPlayer)wv3.players.get(uid);
                    if(null == candidate) {
                        continue;
                    }
                    if(!wv3.isTopLevel(-1179529414)) {
                        found = candidate;
                        break;
                    }
                    fallback = candidate;
                }

                if(found != null) {
                    WorldViewStore.drawSprite(found.worldView(-1122998873), -1531135713 * found.x, found.y * -1769018723, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
                return;
            }
            if(targetType == 4) {
                int uid = client.hintArrow.getRange((byte)24);
                ChildComponent entity = (ChildComponent)GameState.topLevelView.worldEntities.get(uid);
                if(null != entity) {
                    WorldViewStore.drawSprite(GameState.topLevelView, entity.getScreenX(-1311470156), entity.getScreenY(1225884142), clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
            }
        }
    }

    /**
     * Same lookup and drawing as drawCrossTarget for each targetType.
     */
    static void drawTargetMarkerSecondary(WorldView view, int clientX, int clientY, Angle angle, Span span, int targetType) {
        if(targetType == 1) {
            BaseActor actor = ActorFinder.find(client.hintArrow.getRange((byte)-9), client.worldViews, -1853432829);
            if(null != actor) {
                WorldViewStore.drawSprite(actor.worldView(-902548326), -1531135713 * actor.x, -1769018723 * actor.y, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
            }
        } else if(targetType == 2) {
            WorldView wv2 = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -471296496), client.hintArrow.getOffset((byte)0), -1727815739);
            int dx = TileCoord.shiftLeft7(SettingsBlock.heightOf(client.hintArrow, -1757763113) - -906921163 * wv2.baseX, (byte)1) + client.hintArrow.getWidth((short)219);
            int dy = TileCoord.shiftLeft7(client.hintArrow.getOffset((byte)0) - wv2.baseY * -1830691473, (byte)1) + client.hintArrow.getDelay((byte)0);
            WorldViewStore.drawSprite(wv2, dx, dy, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
        } else {
            // Same player search as drawCrossTarget.
            if(targetType == 3) {
                int uid = client.hintArrow.getRange((byte)-30);
                ClientPlayer fallback = null;
                Iterator iterator = client.worldViews.iterator();
                ClientPlayer found;

                // a match outside the top-level view wins; otherwise the last top-level match is used
                while(true) {
                    if(!iterator.hasNext()) {
                        found = fallback;
                        break;
                    }

                    WorldView wv3 = (WorldView)iterator.next();
                    ClientPlayer candidate = (ClientPlayer)wv3.players.get(uid);
                    if(null == candidate) {
                        continue;
                    }
                    if(!wv3.isTopLevel(-1179529414)) {
                        found = candidate;
                        break;
                    }
                    fallback = candidate;
                }

                if(found != null) {
                    WorldViewStore.drawSprite(found.worldView(733163787), -1531135713 * found.x, found.y * -1769018723, clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
                return;
            }
            if(targetType == 4) {
                int uid = client.hintArrow.getRange((byte)-81);
                ChildComponent entity = (ChildComponent)GameState.topLevelView.worldEntities.get(uid);
                if(null != entity) {
                    WorldViewStore.drawSprite(GameState.topLevelView, entity.getScreenX(-1926278763), entity.getScreenY(1536794542), clientX, clientY, angle, BaseActor.mapMarkers[1], span, -1732382932);
                }
            }
        }
    }

    /**
     * Draws a dot (dotSprites[1]) for each visible NPC of the view that is shown on the minimap.
     * It calls drawEdgeArrow directly, so NPCs beyond 80 units get no rim arrow.
     */
    static void drawInteractTarget(WorldView view, int clientX, int clientY, Angle angle, Span span) {
        for(int i = 0; i < view.npcIndices.size((byte)0); ++i) {
            // Entries of the index list whose NPC is no longer in the table come back null and are
            // skipped.
            BaseActor npc = (BaseActor)view.npcs.get(view.npcIndices.get(i, -1056981458));
            if(null != npc && npc.isVisible((byte)86)) {
                NpcDefinition def = npc.definition;
                // NPCs with transforms are resolved to their current form first. The result can be
                // null, which the next check handles by skipping the NPC.
                if(null != def && def.transforms != null) {
                    def = NpcDefinition.transform(def, (byte)69);
                }

                // Both flags must be set on the resolved definition, so a transformed form can
                // hide an NPC that the base form would show.
                if(def != null && def.minimapVisible && def.active) {
                    Vector3 v = SceneMath.toScene(view, npc.x * -1531135713, -1769018723 * npc.y, 1661264803);
                    int i1 = (int)v.x;
                    int i2 = (int)v.z;
                    v.release(2134423209);
                    i1 /= 32;
                    i1 -= 1074683503 * client.playerX / 32;
                    i2 /= 32;
                    i2 -= 608030585 * client.playerZ / 32;
                    drawEdgeArrow(clientX, clientY, i1, i2, angle, SpriteKeys.dotSprites[1], span);
                }
            }
        }

    }

    /**
     * Scans every tile of the view's current plane and draws dotSprites[0] wherever ground items
     * are stored. This is a full sizeX by sizeY pass each call.
     */
    static void drawTileMarkers(WorldView view, int clientX, int clientY, Angle angle, Span span) {
        for(int x = 0; x < view.sizeX * 675411585; ++x) {
            for(int y = 0; y < view.sizeY * -1391769477; ++y) {
                if(view.groundItems[view.plane * 1013429613][x][y] != null) {
                    // For the top-level view, tile coordinates are already aligned with the
                    // player's scene, so no scene conversion is needed.
                    if(view.isTopLevel(-1179529414)) {
                        // Each tile spans 4 minimap units, and 2 puts the dot at the tile's
                        // centre. Tile 10 gives 42; a player at scene x 1280 gives 40, so dx = 2.
                        int dx = x * 4 + 2 - client.playerX * 1074683503 / 32;
                        int dy = y * 4 + 2 - client.playerZ * 608030585 / 32;
                        drawEdgeArrow(clientX, clientY, dx, dy, angle, SpriteKeys.dotSprites[0], span);
                    } else {
                        // Other views convert the tile through SceneMath.toScene first, so the dot
                        // follows that view's placement in the top-level scene.
                        Vector3 v = SceneMath.toScene(view, TileCoord.shiftLeft7(x, (byte)1), TileCoord.shiftLeft7(y, (byte)1), 2085952067);
                        int i1 = (int)v.x;
                        int i2 = (int)v.z;
                        v.release(2134423209);
                        i1 /= 32;
                        i1 -= 1074683503 * client.playerX / 32;
                        i2 /= 32;
                        i2 -= 608030585 * client.playerZ / 32;
                        drawEdgeArrow(clientX, clientY, i1, i2, angle, SpriteKeys.dotSprites[0], span);
                    }
                }
            }
        }

    }

    /**
     * Same ground-item scan as drawTileMarkers, with the same top-level shortcut and the same dot.
     */
    static void drawTileMarkersAlt(WorldView view, int clientX, int clientY, Angle angle, Span span) {
        for(int x = 0; x < view.sizeX * 675411585; ++x) {
            for(int y = 0; y < view.sizeY * -1391769477; ++y) {
                if(view.groundItems[view.plane * 1013429613][x][y] != null) {
                    if(view.isTopLevel(-1179529414)) {
                        int dx = x * 4 + 2 - client.playerX * 1074683503 / 32;
                        int dy = y * 4 + 2 - client.playerZ * 608030585 / 32;
                        drawEdgeArrow(clientX, clientY, dx, dy, angle, SpriteKeys.dotSprites[0], span);
                    } else {
                        Vector3 v = SceneMath.toScene(view, TileCoord.shiftLeft7(x, (byte)1), TileCoord.shiftLeft7(y, (byte)1), 1595008177);
                        int i1 = (int)v.x;
                        int i2 = (int)v.z;
                        v.release(2134423209);
                        i1 /= 32;
                        i1 -= 1074683503 * client.playerX / 32;
                        i2 /= 32;
                        i2 -= 608030585 * client.playerZ / 32;
                        drawEdgeArrow(clientX, clientY, i1, i2, angle, SpriteKeys.dotSprites[0], span);
                    }
                }
            }
        }

    }

    /**
     * Same ground-item scan as drawTileMarkers; here the loop variables dx and dy are tile
     * indices, while i, j, k and l are the minimap offsets.
     */
    static void drawTileMarkersWide(WorldView view, int x, int y, Angle angle, Span span) {
        for(int dx = 0; dx < view.sizeX * 675411585; ++dx) {
            for(int dy = 0; dy < view.sizeY * -1391769477; ++dy) {
                if(view.groundItems[view.plane * 1013429613][dx][dy] != null) {
                    if(view.isTopLevel(-1179529414)) {
                        int i = dx * 4 + 2 - client.playerX * 1074683503 / 32;
                        int j = dy * 4 + 2 - client.playerZ * 608030585 / 32;
                        drawEdgeArrow(x, y, i, j, angle, SpriteKeys.dotSprites[0], span);
                    } else {
                        Vector3 v = SceneMath.toScene(view, TileCoord.shiftLeft7(dx, (byte)1), TileCoord.shiftLeft7(dy, (byte)1), 1949573864);
                        int k = (int)v.x;
                        int l = (int)v.z;
                        v.release(2134423209);
                        k /= 32;
                        k -= 1074683503 * client.playerX / 32;
                        l /= 32;
                        l -= 608030585 * client.playerZ / 32;
                        drawEdgeArrow(x, y, k, l, angle, SpriteKeys.dotSprites[0], span);
                    }
                }
            }
        }

    }

    /**
     * Same player pass as drawPlayerMarkers: the local player's offset goes into compassX and
     * compassY, and everyone else gets a relationship dot in the same priority order.
     */
    static void drawPlayerMarkersSecondary(WorldView view, int x, int y, Angle angle, Span span) {
        int count = -673515097 * client.playerList.activeCount;
        int[] indices = client.playerList.activeSlots;
        int selected = PlayerTeams.localTeam(-1675904693);
        for (int i = 0; i < count; i++) {
            ClientPlayer player = (ClientPlayer) view.players.get(indices[i]);
            if (player == null || !player.isVisible((byte) 86) || player.appearanceHidden) continue;
            Vector3 v = SceneMath.toScene(view, -1531135713 * player.x, -1769018723 * player.y, 1552139450);
            int sceneX = (int) v.x;
            int sceneY = (int) v.z;
            v.release(2134423209);
            int dx = sceneX / 32 - 1074683503 * client.playerX / 32;
            int dy = sceneY / 32 - client.playerZ * 608030585 / 32;
            if (-1143132409 * client.localPlayerIndex == 395410053 * player.index) {
                int sin = angle.getSineInt(157526912);
                int cos = Angle.cosine(angle, (byte) -66);
                int rotX = cos * dx + dy * sin >> 16;
                int rotY = dy * cos - dx * sin >> 16;
                compassX = 123247229 * rotX;
                compassY = rotY * 1890142331;
            } else if (player.isFriend()) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[3], span);
            } else if (selected != 0 && player.team * 615596491 != 0 && selected == 615596491 * player.team) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[4], span);
            } else if (player.isFriendsChatMember()) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[5], span);
            } else if (player.isClanMember()) {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[6], span);
            } else {
                drawEdgeArrow(x, y, dx, dy, angle, SpriteKeys.dotSprites[2], span);
            }
        }

    }

    /**
     * Same rule as drawEdgeArrowC: a rim arrow between 65 and 300 units, otherwise drawEdgeArrow.
     * The drawSpriteAt methods use it for single targets.
     */
    static void drawMarkerDot(int x, int y, int dx, int dy, Angle angle, Sprite sprite, Span span) {
        int d2 = dx * dx + dy * dy;
        if (d2 > 4225 && d2 < 90000) {
            int sin = angle.getSineInt(650684079);
            int cos = Angle.cosine(angle, (byte) -111);
            int rotX = dy * sin + dx * cos >> 16;
            int rotY = dy * cos - dx * sin >> 16;
            // Angle measured from straight up toward the right, as in the other rim-arrow methods.
            double a = Math.atan2(rotX, rotY);
            int rad = -119948239 * span.baseIndex / 2 - 25;
            int i1 = (int) ((double) rad * Math.sin(a));
            int i2 = (int) ((double) rad * Math.cos(a));
            int size = 20;
            EntryLookup.drawRotatedSprite(MinimapRenderer.arrowSprite, x + -119948239 * span.baseIndex / 2 - size / 2 + i1, y + span.offset * -79767073 / 2 - size / 2 - i2 - 10, size, size, 15, 15, a, 256);
        } else {
            drawEdgeArrow(x, y, dx, dy, angle, sprite, span);
        }
    }

    /**
     * Paints one tile of the top-level scene into the minimap image in three passes: wall tag,
     * game-object tag, ground-decoration tag. A zero tag skips its pass. An object whose
     * definition has a map scene id gets an icon instead of painted pixels, and later passes can
     * overwrite earlier pixels of the same tile.
     */
    static final void drawMapPixels(int plane, int tileX, int tileY, int normalColor, int objectColor) {
        Scene scene = GameState.topLevelView.scene;
        long bridgeId = scene.getWallTag(plane, tileX, tileY);
        if (0L != bridgeId) {
            int attrs = scene.getConfig(plane, tileX, tileY, bridgeId);
            // Bits 6-7 of the config give the orientation (0-3) and the low five bits give the
            // shape type.
            int orientation = attrs >> 6 & 3;
            int type = attrs & 0x1f;
            int color = normalColor;
            // Interactive walls use objectColor, all others normalColor.
            if (TagUtil.isInteractive(bridgeId)) {
                color = objectColor;
            }
            int[] buffer = MinimapImage.sprite.pixels;
            // Each tile is a 4x4 block, so one tile row is 2048 pixels (4 rows of 512). Rows are
            // flipped with 103 - tileY: tile (0, 103) lands at row 48, column 48, and tile (0, 0)
            // at index 235568, which is row 460, column 48.
            int index = 2048 * (103 - tileY) + (24624 + tileX * 4);
            Definition objComp = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(bridgeId), (byte) 122);
            // With a map scene id, only the icon is tried; a null icon slot leaves the tile
            // without any wall pixels.
            if (objComp.mapSceneId * -2067711177 != -1) {
                MapSprite iconSprite = iconSprites[-2067711177 * objComp.mapSceneId];
                if (iconSprite != null) {
                    // The icon's x is the tile's column plus 48, shifted by half the difference
                    // between the footprint term and the icon width. Its y counts down from 104
                    // minus the tile and the footprint height, again plus 48.
                    MapSprite.draw(iconSprite, 48 + tileX * 4 + (objComp.sizeX * -1935788164 - iconSprite.width) / 2,
                            (-1033173332 * objComp.sizeY - iconSprite.height) / 2 + ((104 - tileY - objComp.sizeY * -258293333) * 4 + 48));
                }
            } else {
                // Types 0 and 2 paint one full 4-pixel side: orientation 0 the left column, 1 the
                // top row, 2 the right column, 3 the bottom row.
                if (type == 0 || 2 == type) {
                    if (orientation == 0) {
                        buffer[index] = color;
                        buffer[512 + index] = color;
                        buffer[1024 + index] = color;
                        buffer[1536 + index] = color;
                    } else if (orientation == 1) {
                        buffer[index] = color;
                        buffer[1 + index] = color;
                        buffer[2 + index] = color;
                        buffer[3 + index] = color;
                    } else if (orientation == 2) {
                        buffer[index + 3] = color;
                        buffer[index + 3 + 512] = color;
                        buffer[index + 3 + 1024] = color;
                        buffer[index + 3 + 1536] = color;
                    } else if (3 == orientation) {
                        buffer[1536 + index] = color;
                        buffer[index + 1536 + 1] = color;
                        buffer[2 + (index + 1536)] = color;
                        buffer[3 + (1536 + index)] = color;
                    }
                }

                // Type 3 paints a single corner pixel: 0 top-left, 1 top-right, 2 bottom-right, 3
                // bottom-left.
                if (type == 3) {
                    if (0 == orientation) {
                        buffer[index] = color;
                    } else if (orientation == 1) {
                        buffer[3 + index] = color;
                    } else if (2 == orientation) {
                        buffer[1536 + (3 + index)] = color;
                    } else if (3 == orientation) {
                        buffer[1536 + index] = color;
                    }
                }

                // Type 2 also paints the side one step counter-clockwise from its first one,
                // giving two sides that meet at a corner. Orientation 0 gets the left column from
                // the first block and the top row here.
                if (type == 2) {
                    if (3 == orientation) {
                        buffer[index] = color;
                        buffer[index + 512] = color;
                        buffer[1024 + index] = color;
                        buffer[1536 + index] = color;
                    } else if (orientation == 0) {
                        buffer[index] = color;
                        buffer[1 + index] = color;
                        buffer[index + 2] = color;
                        buffer[index + 3] = color;
                    } else if (orientation == 1) {
                        buffer[index + 3] = color;
                        buffer[512 + (index + 3)] = color;
                        buffer[index + 3 + 1024] = color;
                        buffer[3 + index + 1536] = color;
                    } else if (2 == orientation) {
                        buffer[1536 + index] = color;
                        buffer[index + 1536 + 1] = color;
                        buffer[1536 + index + 2] = color;
                        buffer[1536 + index + 3] = color;
                    }
                }
            }
        }

        // Second pass: game objects. Only type 9 shapes get pixels, a diagonal line across the
        // tile.
        long boundaryId = Scene.getGameObjectTag(scene, plane, tileX, tileY);
        if (0L != boundaryId) {
            int attrs = scene.getConfig(plane, tileX, tileY, boundaryId);
            int orientation = attrs >> 6 & 3;
            int type = attrs & 0x1f;
            Definition objCompBoundary = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(boundaryId), (byte) 24);
            if (-1 != -2067711177 * objCompBoundary.mapSceneId) {
                MapSprite iconSpriteBoundary = iconSprites[-2067711177 * objCompBoundary.mapSceneId];
                if (iconSpriteBoundary != null) {
                    int cx1 = (objCompBoundary.sizeX * -1935788164 - iconSpriteBoundary.width) / 2;
                    int cz1 = (objCompBoundary.sizeY * -1033173332 - iconSpriteBoundary.height) / 2;
                    MapSprite.draw(iconSpriteBoundary, tileX * 4 + 48 + cx1, 4 * (104 - tileY - -258293333 * objCompBoundary.sizeY) + 48 + cz1);
                }
            } else if (9 == type) {
                // The diagonal uses fixed colours, one for interactive objects and one for the
                // rest, independent of normalColor and objectColor.
                int color = 15658734;
                if (TagUtil.isInteractive(boundaryId)) {
                    color = 15597568;
                }

                int[] buffer = MinimapImage.sprite.pixels;
                int index = (103 - tileY) * 2048 + (24624 + tileX * 4);
                // Orientations 1 and 3 run from top-left to bottom-right (offsets 0, 513, 1026,
                // 1539); 0 and 2 run from bottom-left to top-right.
                if (orientation != 0 && 2 != orientation) {
                    buffer[index] = color;
                    buffer[1 + (512 + index)] = color;
                    buffer[1024 + index + 2] = color;
                    buffer[3 + (index + 1536)] = color;
                } else {
                    buffer[1536 + index] = color;
                    buffer[1 + (1024 + index)] = color;
                    buffer[2 + (index + 512)] = color;
                    buffer[index + 3] = color;
                }
            }
        }

        // Third pass: ground decorations never get pixels, only an icon when their definition has
        // a map scene id.
        long sceneBoundaryId = scene.getGroundDecorationTag(plane, tileX, tileY);
        if (sceneBoundaryId != 0L) {
            Definition objCompSceneBoundary = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(sceneBoundaryId), (byte) 90);
            if (-1 != -2067711177 * objCompSceneBoundary.mapSceneId) {
                MapSprite iconSpriteSceneBoundary = iconSprites[-2067711177 * objCompSceneBoundary.mapSceneId];
                if (iconSpriteSceneBoundary != null) {
                    int cx2 = (-1935788164 * objCompSceneBoundary.sizeX - iconSpriteSceneBoundary.width) / 2;
                    int cz2 = (objCompSceneBoundary.sizeY * -1033173332 - iconSpriteSceneBoundary.height) / 2;
                    MapSprite.draw(iconSpriteSceneBoundary, cx2 + (tileX * 4 + 48), 4 * (104 - tileY - objCompSceneBoundary.sizeY * -258293333) + 48 + cz2);
                }
            }
        }
    }

    /**
     * Follows the same three passes and the same pixel patterns as drawMapPixels; only the icon
     * placement expressions and the interactive diagonal colour are written with different
     * constants.
     */
    static final void drawMapPixelsAlt(int plane, int tileX, int tileY, int normalColor, int objectColor) {
        Scene scene = GameState.topLevelView.scene;
        long bridgeId = scene.getWallTag(plane, tileX, tileY);
        if (0L != bridgeId) {
            int attrs = scene.getConfig(plane, tileX, tileY, bridgeId);
            int orientation = attrs >> 6 & 3;
            int type = attrs & 0x1f;
            int color = normalColor;
            if (TagUtil.isInteractive(bridgeId)) {
                color = objectColor;
            }
            int[] buffer = MinimapImage.sprite.pixels;
            int index = 2048 * (103 - tileY) + (24624 + tileX * 4);
            Definition objComp = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(bridgeId), (byte) 63);
            if (objComp.mapSceneId * -2067711177 != -1) {
                MapSprite iconSprite = iconSprites[-2067711177 * objComp.mapSceneId];
                if (iconSprite != null) {
                    MapSprite.draw(iconSprite, 48 + tileX * 4 + (objComp.sizeX * 1870444638 - iconSprite.width) / 2,
                            (-1033173332 * objComp.sizeY - iconSprite.height) / 2 + ((104 - tileY - objComp.sizeY * -1020250915) * 4 + 48));
                }
            } else {
                // Side lines for types 0 and 2 use the same orientation mapping as drawMapPixels.
                if (type == 0 || 2 == type) {
                    if (orientation == 0) {
                        buffer[index] = color;
                        buffer[512 + index] = color;
                        buffer[1024 + index] = color;
                        buffer[1536 + index] = color;
                    } else if (orientation == 1) {
                        buffer[index] = color;
                        buffer[1 + index] = color;
                        buffer[2 + index] = color;
                        buffer[3 + index] = color;
                    } else if (orientation == 2) {
                        buffer[index + 3] = color;
                        buffer[index + 3 + 512] = color;
                        buffer[index + 3 + 1024] = color;
                        buffer[index + 3 + 1536] = color;
                    } else if (3 == orientation) {
                        buffer[1536 + index] = color;
                        buffer[index + 1536 + 1] = color;
                        buffer[2 + (index + 1536)] = color;
                        buffer[3 + (1536 + index)] = color;
                    }
                }

                if (type == 3) {
                    if (0 == orientation) {
                        buffer[index] = color;
                    } else if (orientation == 1) {
                        buffer[3 + index] = color;
                    } else if (2 == orientation) {
                        buffer[1536 + (3 + index)] = color;
                    } else if (3 == orientation) {
                        buffer[1536 + index] = color;
                    }
                }

                // Type 2's second side, as in drawMapPixels, forms a corner with the first.
                if (type == 2) {
                    if (3 == orientation) {
                        buffer[index] = color;
                        buffer[index + 512] = color;
                        buffer[1024 + index] = color;
                        buffer[1536 + index] = color;
                    } else if (orientation == 0) {
                        buffer[index] = color;
                        buffer[1 + index] = color;
                        buffer[index + 2] = color;
                        buffer[index + 3] = color;
                    } else if (orientation == 1) {
                        buffer[index + 3] = color;
                        buffer[512 + (index + 3)] = color;
                        buffer[index + 3 + 1024] = color;
                        buffer[3 + index + 1536] = color;
                    } else if (2 == orientation) {
                        buffer[1536 + index] = color;
                        buffer[index + 1536 + 1] = color;
                        buffer[1536 + index + 2] = color;
                        buffer[1536 + index + 3] = color;
                    }
                }
            }
        }

        long boundaryId = Scene.getGameObjectTag(scene, plane, tileX, tileY);
        if (0L != boundaryId) {
            int attrs = scene.getConfig(plane, tileX, tileY, boundaryId);
            int orientation = attrs >> 6 & 3;
            int type = attrs & 0x1f;
            Definition objCompBoundary = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(boundaryId), (byte) 79);
            if (-1 != -2067711177 * objCompBoundary.mapSceneId) {
                MapSprite iconSpriteBoundary = iconSprites[-2067711177 * objCompBoundary.mapSceneId];
                if (iconSpriteBoundary != null) {
                    int cx1 = (objCompBoundary.sizeX * -1935788164 - iconSpriteBoundary.width) / 2;
                    int cz1 = (objCompBoundary.sizeY * -1033173332 - iconSpriteBoundary.height) / 2;
                    MapSprite.draw(iconSpriteBoundary, tileX * 4 + 48 + cx1, 4 * (2144314104 - tileY - 904754088 * objCompBoundary.sizeY) + 48 + cz1);
                }
            } else if (9 == type) {
                int color = 15658734;
                if (TagUtil.isInteractive(boundaryId)) {
                    color = -637211158;
                }

                int[] buffer = MinimapImage.sprite.pixels;
                int index = (103 - tileY) * 2048 + (24624 + tileX * 4);
                // The same two diagonal directions as drawMapPixels.
                if (orientation != 0 && 2 != orientation) {
                    buffer[index] = color;
                    buffer[1 + (512 + index)] = color;
                    buffer[1024 + index + 2] = color;
                    buffer[3 + (index + 1536)] = color;
                } else {
                    buffer[1536 + index] = color;
                    buffer[1 + (1024 + index)] = color;
                    buffer[2 + (index + 512)] = color;
                    buffer[index + 3] = color;
                }
            }
        }

        long sceneBoundaryId = scene.getGroundDecorationTag(plane, tileX, tileY);
        if (sceneBoundaryId != 0L) {
            Definition objCompSceneBoundary = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(sceneBoundaryId), (byte) 82);
            if (-1 != -2067711177 * objCompSceneBoundary.mapSceneId) {
                MapSprite iconSpriteSceneBoundary = iconSprites[-2067711177 * objCompSceneBoundary.mapSceneId];
                if (iconSpriteSceneBoundary != null) {
                    int cx2 = (2081658153 * objCompSceneBoundary.sizeX - iconSpriteSceneBoundary.width) / 2;
                    int cz2 = (objCompSceneBoundary.sizeY * 1719737258 - iconSpriteSceneBoundary.height) / 2;
                    MapSprite.draw(iconSpriteSceneBoundary, cx2 + (tileX * 4 + 48), 4 * (-467863080 - tileY - objCompSceneBoundary.sizeY * 1514700163) + 48 + cz2);
                }
            }
        }
    }

    /**
     * Same three passes, pixel patterns, colours and icon placement as drawMapPixels.
     */
    static final void drawMapPixelsWide(int plane, int tileX, int tileY, int normalColor, int objectColor) {
        Scene scene = GameState.topLevelView.scene;
        long bridgeId = scene.getWallTag(plane, tileX, tileY);
        if (0L != bridgeId) {
            int attrs = scene.getConfig(plane, tileX, tileY, bridgeId);
            int orientation = attrs >> 6 & 3;
            int type = attrs & 0x1f;
            int color = normalColor;
            if (TagUtil.isInteractive(bridgeId)) {
                color = objectColor;
            }
            int[] buffer = MinimapImage.sprite.pixels;
            int index = 2048 * (103 - tileY) + (24624 + tileX * 4);
            Definition objComp = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(bridgeId), (byte) 67);
            if (objComp.mapSceneId * -2067711177 != -1) {
                MapSprite iconSprite = iconSprites[-2067711177 * objComp.mapSceneId];
                if (iconSprite != null) {
                    MapSprite.draw(iconSprite, 48 + tileX * 4 + (objComp.sizeX * -1935788164 - iconSprite.width) / 2,
                            (-1033173332 * objComp.sizeY - iconSprite.height) / 2 + ((104 - tileY - objComp.sizeY * -258293333) * 4 + 48));
                }
            } else {
                if (type == 0 || 2 == type) {
                    if (orientation == 0) {
                        buffer[index] = color;
                        buffer[512 + index] = color;
                        buffer[1024 + index] = color;
                        buffer[1536 + index] = color;
                    } else if (orientation == 1) {
                        buffer[index] = color;
                        buffer[1 + index] = color;
                        buffer[2 + index] = color;
                        buffer[3 + index] = color;
                    } else if (orientation == 2) {
                        buffer[index + 3] = color;
                        buffer[index + 3 + 512] = color;
                        buffer[index + 3 + 1024] = color;
                        buffer[index + 3 + 1536] = color;
                    } else if (3 == orientation) {
                        buffer[1536 + index] = color;
                        buffer[index + 1536 + 1] = color;
                        buffer[2 + (index + 1536)] = color;
                        buffer[3 + (1536 + index)] = color;
                    }
                }

                if (type == 3) {
                    if (0 == orientation) {
                        buffer[index] = color;
                    } else if (orientation == 1) {
                        buffer[3 + index] = color;
                    } else if (2 == orientation) {
                        buffer[1536 + (3 + index)] = color;
                    } else if (3 == orientation) {
                        buffer[1536 + index] = color;
                    }
                }

                // Second side for type 2, forming a corner with the first side.
                if (type == 2) {
                    if (3 == orientation) {
                        buffer[index] = color;
                        buffer[index + 512] = color;
                        buffer[1024 + index] = color;
                        buffer[1536 + index] = color;
                    } else if (orientation == 0) {
                        buffer[index] = color;
                        buffer[1 + index] = color;
                        buffer[index + 2] = color;
                        buffer[index + 3] = color;
                    } else if (orientation == 1) {
                        buffer[index + 3] = color;
                        buffer[512 + (index + 3)] = color;
                        buffer[index + 3 + 1024] = color;
                        buffer[3 + index + 1536] = color;
                    } else if (2 == orientation) {
                        buffer[1536 + index] = color;
                        buffer[index + 1536 + 1] = color;
                        buffer[1536 + index + 2] = color;
                        buffer[1536 + index + 3] = color;
                    }
                }
            }
        }

        long boundaryId = Scene.getGameObjectTag(scene, plane, tileX, tileY);
        if (0L != boundaryId) {
            int attrs = scene.getConfig(plane, tileX, tileY, boundaryId);
            int orientation = attrs >> 6 & 3;
            int type = attrs & 0x1f;
            Definition objCompBoundary = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(boundaryId), (byte) 38);
            if (-1 != -2067711177 * objCompBoundary.mapSceneId) {
                MapSprite iconSpriteBoundary = iconSprites[-2067711177 * objCompBoundary.mapSceneId];
                if (iconSpriteBoundary != null) {
                    int cx1 = (objCompBoundary.sizeX * -1935788164 - iconSpriteBoundary.width) / 2;
                    int cz1 = (objCompBoundary.sizeY * -1033173332 - iconSpriteBoundary.height) / 2;
                    MapSprite.draw(iconSpriteBoundary, tileX * 4 + 48 + cx1, 4 * (104 - tileY - -258293333 * objCompBoundary.sizeY) + 48 + cz1);
                }
            } else if (9 == type) {
                int color = 15658734;
                if (TagUtil.isInteractive(boundaryId)) {
                    color = 15597568;
                }

                int[] buffer = MinimapImage.sprite.pixels;
                int index = (103 - tileY) * 2048 + (24624 + tileX * 4);
                if (orientation != 0 && 2 != orientation) {
                    buffer[index] = color;
                    buffer[1 + (512 + index)] = color;
                    buffer[1024 + index + 2] = color;
                    buffer[3 + (index + 1536)] = color;
                } else {
                    buffer[1536 + index] = color;
                    buffer[1 + (1024 + index)] = color;
                    buffer[2 + (index + 512)] = color;
                    buffer[index + 3] = color;
                }
            }
        }

        long sceneBoundaryId = scene.getGroundDecorationTag(plane, tileX, tileY);
        if (sceneBoundaryId != 0L) {
            Definition objCompSceneBoundary = CacheHelper.loadCachedDefinition(CacheHelper.extractHighBits(sceneBoundaryId), (byte) 102);
            if (-1 != -2067711177 * objCompSceneBoundary.mapSceneId) {
                MapSprite iconSpriteSceneBoundary = iconSprites[-2067711177 * objCompSceneBoundary.mapSceneId];
                if (iconSpriteSceneBoundary != null) {
                    int cx2 = (-1935788164 * objCompSceneBoundary.sizeX - iconSpriteSceneBoundary.width) / 2;
                    int cz2 = (objCompSceneBoundary.sizeY * -1033173332 - iconSpriteSceneBoundary.height) / 2;
                    MapSprite.draw(iconSpriteSceneBoundary, cx2 + (tileX * 4 + 48), 4 * (104 - tileY - objCompSceneBoundary.sizeY * -258293333) + 48 + cz2);
                }
            }
        }
    }

    /**
     * Turns a press on the minimap into either a walk click or a facing change. Nothing happens
     * when a menu is open, or unless the last button was 1, or 4 when alt mode is off.
     */
    public static final void handleMinimapClick(InterfaceComponent minimap, int mouseX, int mouseY) {
        if (mode * -307522127 != 0 && 3 != mode * -307522127) {
            return;
        }
        if (!client.menuOpen && (-2020590051 * FocusHandler.lastButton == 1 || !ClientFlags.altMode && 4 == -2020590051 * FocusHandler.lastButton)) {
            // The span is looked up with true here, while drawMinimap passes false; a null span
            // means the component has no shape and the click is ignored.
            Span bounds = InterfaceComponent.getSpan(minimap, InterfaceHolder.widgets, true, 2134319601);
            if (bounds == null) {
                return;
            }
            // mouseX and mouseY act as the component's origin, so relX and relY are the press
            // position inside the minimap.
            int relX = 1071058731 * FocusHandler.lastPressX - mouseX;
            int relY = FocusHandler.lastPressY * 500507943 - mouseY;
            if (bounds.isInSpanChecked(relX, relY, (byte) 117)) {
                // Offsets from the map centre, in minimap pixels, with y still growing downward.
                int offsetX = relX - -119948239 * bounds.baseIndex / 2;
                int offsetY = relY - -79767073 * bounds.offset / 2;
                int rotationIndex = client.cameraYaw.getAngle(-1417093662);
                int sin = Angle.SINE[rotationIndex];
                int cos = Angle.COSINE[rotationIndex];
                // Undoes the camera rotation. Shifting by 11 against a 65536-scale table
                // multiplies by 32, turning pixels back into scene units: offsetX 10 at cosine
                // 65536 and sine 0 gives 655360 >> 11 = 320.
                int worldXOffset = offsetY * sin + cos * offsetX >> 11;
                int worldYOffset = cos * offsetY - sin * offsetX >> 11;
                // Shifting right by 7 turns scene units into tiles (128 per tile). For example,
                // 320 + 6400 = 6720 >> 7 = tile 52.
                int worldX = worldXOffset + client.playerX * 1074683503 >> 7;
                // Subtracted because screen y grows downward while the scene coordinate grows
                // upward, the same flip as the 103 - tileY rows.
                int worldY = client.playerZ * 608030585 - worldYOffset >> 7;
                ShadeMode mapMode = WorldViewStore.getTerrainFor(client.worldViews, 0, (byte) 118);
                // The terrain mode chooses the action: FIRST sends a map click, SECOND turns the
                // camera toward the pressed sector, and any other mode does nothing.
                if (ShadeMode.FIRST == mapMode) {
                    client.clickMap(worldX, worldY, offsetX, offsetY);
                } else if (mapMode == ShadeMode.SECOND) {
                    client.direction = HttpMethod.computeFacingSector(mouseX, mouseY, bounds, -448752609) * 797704759;
                    // Starting the timer is what makes drawMinimap show the chosen-direction arrow
                    // while it stays positive.
                    client.directionTimer = 1220970406;
                    client.rotateCamera(1034244999 * client.direction);
                }
            }
        }
    }

    /**
     * Draws the whole minimap inside the component's span for this frame. The layers go in order:
     * the rotated map image, stored markers, ground items, NPCs, world entities and their
     * contents, players, the hint target, the flag, the compass arrows and finally the local
     * player's square. When the mode reads 2 or 5 the span is filled with 0 instead.
     */
    static final void drawMinimap(InterfaceComponent minimap, int x, int y) {
        Quaternion.prepare(-348447178);
        Span bounds = InterfaceComponent.getSpan(minimap, InterfaceHolder.widgets, false, 1995490747);
        if (null != bounds) {
            // Clips all following drawing to the component's rectangle; the span's row data clips
            // further where the draw calls take it.
            Drawing2D.setClip(x, y, x + bounds.baseIndex * -119948239, -79767073 * bounds.offset + y);
            if (mode * -307522127 != 2 && 5 != -307522127 * mode) {
                // Image point under the player: the 48 margin plus playerX / 32. 464 is 48 + 104 *
                // 4, the bottom edge, minus playerZ / 32; a player at scene z 64 gives row 462,
                // inside tile row 0's pixels 460-463.
                int focusX = 48 + 1074683503 * client.playerX / 32;
                int focusY = 464 - 608030585 * client.playerZ / 32;
                // The image is turned by the camera yaw around the focus point, at scale 256, and
                // clipped by the span rows.
                MinimapImage.sprite.drawRotated(x, y, bounds.baseIndex * -119948239, bounds.offset * -79767073, focusX, focusY, client.cameraYaw.getAngle(-1303847930), 256, x, y, bounds.starts, bounds.spans);
                Angle cameraAngle = client.cameraYaw;
                for(int i = 0; i < -579254639 * markerCount; ++i) {
                    // Stored markers hold tile coordinates, so each becomes 4 * tile + 2 minus the
                    // player's minimap position, the same as ground-item dots.
                    drawEdgeArrow(x, y, 4 * markerX[i] + 2 - 1074683503 * client.playerX / 32, 4 * markerY[i] + 2 - client.playerZ * 608030585 / 32, cameraAngle, markerSprites[i], bounds);
                }

                drawTileMarkers(GameState.topLevelView, x, y, client.cameraYaw, bounds);
                drawInteractTarget(GameState.topLevelView, x, y, client.cameraYaw, bounds);
                WorldView topLevel = GameState.topLevelView;
                Angle camera = client.cameraYaw;

                // Each world entity of the top-level view gets its icon, and if it is not hidden,
                // the dots of its own view.
                for(int i = 0; i < topLevel.worldEntityIndices.size((byte)0); ++i) {
                    ChildComponent entity = (ChildComponent)topLevel.worldEntities.get(topLevel.worldEntityIndices.get(i, 414154728));
                    if (null != entity) {
                        // Entity positions come from getScreenX and getScreenY and are divided by
                        // 32 like any scene coordinate.
                        int dx = entity.getScreenX(-1958537704) / 32 - client.playerX * 1074683503 / 32;
                        int dy = entity.getScreenY(-306049455) / 32 - 608030585 * client.playerZ / 32;
                        Sprite nodeIcon = entity.type.mapIcon(1214127525);
                        int scale = 1;
                        if(!entity.isHidden((byte) 0)) {
                            // Entity heading converted to the same angle units as the camera,
                            // offset by the mask value and AngleOffsets, so the icon can be turned
                            // relative to the camera.
                            int heading = AngleUtil.mask(2050016635) - HeadingUtil.toAngle(entity.heading((byte)-81), 205147681) + AngleOffsets.offset(-1957131553);
                            // Icons are shown only within 110 units (12100 = 110 * 110), further
                            // than the 80-unit limit of ordinary dots.
                            if(nodeIcon != null && dx * dx + dy * dy <= 12100) {
                                int sin = camera.getSineInt(482520916);
                                int cos = Angle.cosine(camera, (byte)-92);
                                int rotX = sin * dy + dx * cos >> 16;
                                int rotY = cos * dy - dx * sin >> 16;
                                // Camera angle minus heading, wrapped by the angle mask so
                                // negative differences stay in range.
                                int rot = camera.getAngle(-587244627) - heading & AngleUtil.mask(2035668219);
                                int dx1 = rotX + (-119948239 * bounds.baseIndex / 2 + x);
                                int dy1 = -79767073 * bounds.offset / 2 + y - rotY;
                                int width = nodeIcon.width * scale;
                                int height = scale * nodeIcon.height;
                                // The icon is centred on its rotated position and turned about its
                                // full-size centre, clipped to the span rows.
                                nodeIcon.drawRotated(dx1 - width / 2, dy1 - height / 2, width, height, nodeIcon.fullWidth / 2, nodeIcon.fullHeight / 2, rot, scale * 256, x, y, bounds.starts, bounds.spans);
                            }

                            // Contents of an entity's view are drawn only while the entity itself
                            // is not hidden.
                            drawTileMarkers(entity.worldView, x, y, camera, bounds);
                            drawInteractTarget(entity.worldView, x, y, camera, bounds);
                            drawPlayerMarkers(entity.worldView, x, y, camera, bounds);
                        }
                    }
                }

                // Top-level players are drawn after the entities, so their dots sit above entity
                // icons; this pass also refreshes compassX and compassY before the square is
                // drawn.
                drawPlayerMarkers(GameState.topLevelView, x, y, client.cameraYaw, bounds);
                // The hint target blinks: it is drawn during the first 10 of every 20 cycles.
                if (client.hintArrow.isActive(222609239) && client.cycle * -697530639 % 20 < 10) {
                    int flash = SettingsBlock.stateOf(client.hintArrow, (byte)47);
                    OrderComparator.dispatchMessage(GameState.topLevelView, x, y, client.cameraYaw, bounds, flash, (byte)6);
                }

                // A zero flagX means no destination flag is set.
                if(client.flagX * -1862606797 != 0) {
                    drawEdgeArrow(x, y, 1139507404 * client.flagX + 2 - 1074683503 * client.playerX / 32, 1301990732 * client.flagY + 2 - 608030585 * client.playerZ / 32, client.cameraYaw, BaseActor.mapMarkers[0], bounds);
                }

                // Compass arrows appear only in the SECOND terrain mode, and only when at least
                // four marker sprites are loaded, since indices 2 and 3 are used.
                if(WorldViewStore.getTerrainFor(client.worldViews, 0, (byte)84) == ShadeMode.SECOND && BaseActor.mapMarkers.length >= 4) {
                    int compassCenterX = bounds.baseIndex * -119948239 / 2 + x;
                    int compassCenterY = y + -79767073 * bounds.offset / 2;
                    // Hover arrow: shown while the mouse is inside the span's shape.
                    if(bounds.isInSpanChecked(FocusHandler.mouseX * 1924109177 - x, 378379891 * FocusHandler.mouseY - y, (byte)117)) {
                        int dirIndex = HttpMethod.computeFacingSector(x, y, bounds, -1227515776);
                        Sprite arrow = BaseActor.mapMarkers[2];
                        // Sectors are 128 angle units apart and the result is masked to 0x7ff, so
                        // a full turn is 2048 units, split into 16 sectors.
                        int angle = 128 * dirIndex + Angle.heading(client.cameraYaw, (byte)10) & 0x7ff;
                        int cr = 30;
                        // Places the arrow 30 pixels from the map centre in the sector's
                        // direction; the cosine table value is divided by 65536 to get a fraction.
                        int arrowXOffset = compassCenterX - (int)(Trig.sinOf(angle, 1286818791) * cr);
                        int arrowYOffset = (int)(Trig.cosFixed(angle, -1307183436) / 65536.0 * cr) + compassCenterY;
                        // The pivot and offset use half the arrow's larger side, so the arrow
                        // stays centred at any rotation.
                        int arrowRadius = Math.max(arrow.fullWidth, arrow.fullHeight) / 2;
                        EntryLookup.drawRotatedSprite(arrow, arrowXOffset - arrowRadius, arrowYOffset - arrowRadius, arrow.fullWidth, arrow.fullHeight, arrow.fullWidth / 2, arrow.fullHeight / 2, JsonConfigLoader.angleToRadians(angle, -1355916871), 256);
                    }

                    // Chosen-direction arrow: drawn while the timer set by handleMinimapClick is
                    // positive, using the stored direction rather than the mouse.
                    if(-1954694827 * client.directionTimer > 0) {
                        int dirIndex = client.direction * 1034244999;
                        Sprite arrow = BaseActor.mapMarkers[3];
                        int angle = dirIndex * 128 + Angle.heading(client.cameraYaw, (byte)10) & 0x7ff;
                        int cr = 30;
                        int arrowXOffset = compassCenterX - (int)(Trig.sinOf(angle, -1472277411) * cr);
                        int arrowYOffset = compassCenterY + (int)(Trig.cosFixed(angle, -1763800732) / 65536.0 * cr);
                        int arrowRadius = Math.max(arrow.fullWidth, arrow.fullHeight) / 2;
                        EntryLookup.drawRotatedSprite(arrow, arrowXOffset - arrowRadius, arrowYOffset - arrowRadius, arrow.fullWidth, arrow.fullHeight, arrow.fullWidth / 2, arrow.fullHeight / 2, JsonConfigLoader.angleToRadians(angle, -1355916871), 256);
                    }
                }

                ClientPlayer localPlayer = client.localPlayer();
                if(null != localPlayer && !localPlayer.appearanceHidden) {
                    // A 3x3 white square centred on the local player's stored offset; the - 1
                    // centres it. If no player pass found the local player this frame, the value
                    // from an earlier frame is used.
                    Drawing2D.fillRect(-119948239 * bounds.baseIndex / 2 + x + -676778283 * compassX - 1, y + bounds.offset * -79767073 / 2 - 1510692531 * compassY - 1, 3, 3, 16777215);
                }
            } else {
                // The blanked mode fills the span's shape with 0 instead of drawing any map.
                Drawing2D.fillMask(x, y, 0, bounds.starts, bounds.spans);
            }
        }
    }

    /**
     * Same layers and order as drawMinimap, including the blank fill for modes 2 and 5.
     */
    static final void drawMinimapLegacy(InterfaceComponent minimap, int x, int y) {
        Quaternion.prepare(-131648486);
        Span bounds = InterfaceComponent.getSpan(minimap, InterfaceHolder.widgets, false, 2002890525);
        if (null != bounds) {
            Drawing2D.setClip(x, y, x + bounds.baseIndex * -119948239, -79767073 * bounds.offset + y);
            if (mode * -307522127 != 2 && 5 != -307522127 * mode) {
                int focusX = 48 + 1074683503 * client.playerX / 32;
                int focusY = 464 - 608030585 * client.playerZ / 32;
                MinimapImage.sprite.drawRotated(x, y, bounds.baseIndex * -119948239, bounds.offset * -79767073, focusX, focusY, client.cameraYaw.getAngle(-269742974), 256, x, y, bounds.starts, bounds.spans);
                Angle cameraAngle = client.cameraYaw;
                // Stored markers, drawn exactly as in drawMinimap.
                for(int i = 0; i < -579254639 * markerCount; ++i) {
                    drawEdgeArrow(x, y, 4 * markerX[i] + 2 - 1074683503 * client.playerX / 32, 4 * markerY[i] + 2 - client.playerZ * 608030585 / 32, cameraAngle, markerSprites[i], bounds);
                }

                drawTileMarkers(GameState.topLevelView, x, y, client.cameraYaw, bounds);
                drawInteractTarget(GameState.topLevelView, x, y, client.cameraYaw, bounds);
                WorldView topLevel = GameState.topLevelView;
                Angle camera = client.cameraYaw;

                for(int i = 0; i < topLevel.worldEntityIndices.size((byte)0); ++i) {
                    ChildComponent entity = (ChildComponent)topLevel.worldEntities.get(topLevel.worldEntityIndices.get(i, 1477828961));
                    if (null != entity) {
                        int dx = entity.getScreenX(-1465404391) / 32 - client.playerX * 1074683503 / 32;
                        int dy = entity.getScreenY(-180797629) / 32 - 608030585 * client.playerZ / 32;
                        Sprite nodeIcon = entity.type.mapIcon(1278997476);
                        int scale = 1;
                        if(!entity.isHidden((byte) 0)) {
                            int heading = AngleUtil.mask(1617407832) - HeadingUtil.toAngle(entity.heading((byte)-91), 205147681) + AngleOffsets.offset(-1823598756);
                            // Entity icons are drawn only within 110 units, as in drawMinimap.
                            if(nodeIcon != null && dx * dx + dy * dy <= 12100) {
                                int sin = camera.getSineInt(1555479922);
                                int cos = Angle.cosine(camera, (byte)-19);
                                int rotX = sin * dy + dx * cos >> 16;
                                int rotY = cos * dy - dx * sin >> 16;
                                int rot = camera.getAngle(-593500824) - heading & AngleUtil.mask(1669668402);
                                int dx1 = rotX + (-119948239 * bounds.baseIndex / 2 + x);
                                int dy1 = -79767073 * bounds.offset / 2 + y - rotY;
                                int width = nodeIcon.width * scale;
                                int height = scale * nodeIcon.height;
                                nodeIcon.drawRotated(dx1 - width / 2, dy1 - height / 2, width, height, nodeIcon.fullWidth / 2, nodeIcon.fullHeight / 2, rot, scale * 256, x, y, bounds.starts, bounds.spans);
                            }

                            drawTileMarkers(entity.worldView, x, y, camera, bounds);
                            drawInteractTarget(entity.worldView, x, y, camera, bounds);
                            drawPlayerMarkers(entity.worldView, x, y, camera, bounds);
                        }
                    }
                }

                drawPlayerMarkers(GameState.topLevelView, x, y, client.cameraYaw, bounds);
                // The same 10-of-20-cycles blink for the hint target.
                if (client.hintArrow.isActive(222609239) && client.cycle * -697530639 % 20 < 10) {
                    int flash = SettingsBlock.stateOf(client.hintArrow, (byte)47);
                    OrderComparator.dispatchMessage(GameState.topLevelView, x, y, client.cameraYaw, bounds, flash, (byte)6);
                }

                if(client.flagX * -1862606797 != 0) {
                    drawEdgeArrow(x, y, 1139507404 * client.flagX + 2 - 1074683503 * client.playerX / 32, 1301990732 * client.flagY + 2 - 608030585 * client.playerZ / 32, client.cameraYaw, BaseActor.mapMarkers[0], bounds);
                }

                if(WorldViewStore.getTerrainFor(client.worldViews, 0, (byte)39) == ShadeMode.SECOND && BaseActor.mapMarkers.length >= 4) {
                    int compassCenterX = bounds.baseIndex * -119948239 / 2 + x;
                    int compassCenterY = y + -79767073 * bounds.offset / 2;
                    if(bounds.isInSpanChecked(FocusHandler.mouseX * 1924109177 - x, 378379891 * FocusHandler.mouseY - y, (byte)117)) {
                        int dirIndex = HttpMethod.computeFacingSector(x, y, bounds, -1431472960);
                        Sprite arrow = BaseActor.mapMarkers[2];
                        int angle = 128 * dirIndex + Angle.heading(client.cameraYaw, (byte)10) & 0x7ff;
                        int cr = 30;
                        int arrowXOffset = compassCenterX - (int)(Trig.sinOf(angle, -1779313890) * cr);
                        int arrowYOffset = (int)(Trig.cosFixed(angle, -1889799946) / 65536.0 * cr) + compassCenterY;
                        int arrowRadius = Math.max(arrow.fullWidth, arrow.fullHeight) / 2;
                        EntryLookup.drawRotatedSprite(arrow, arrowXOffset - arrowRadius, arrowYOffset - arrowRadius, arrow.fullWidth, arrow.fullHeight, arrow.fullWidth / 2, arrow.fullHeight / 2, JsonConfigLoader.angleToRadians(angle, -1355916871), 256);
                    }

                    if(-1954694827 * client.directionTimer > 0) {
                        int dirIndex = client.direction * 1034244999;
                        Sprite arrow = BaseActor.mapMarkers[3];
                        int angle = dirIndex * 128 + Angle.heading(client.cameraYaw, (byte)10) & 0x7ff;
                        int cr = 30;
                        int arrowXOffset = compassCenterX - (int)(Trig.sinOf(angle, 1129298232) * cr);
                        int arrowYOffset = compassCenterY + (int)(Trig.cosFixed(angle, -1830078202) / 65536.0 * cr);
                        int arrowRadius = Math.max(arrow.fullWidth, arrow.fullHeight) / 2;
                        EntryLookup.drawRotatedSprite(arrow, arrowXOffset - arrowRadius, arrowYOffset - arrowRadius, arrow.fullWidth, arrow.fullHeight, arrow.fullWidth / 2, arrow.fullHeight / 2, JsonConfigLoader.angleToRadians(angle, -1355916871), 256);
                    }
                }

                ClientPlayer localPlayer = client.localPlayer();
                if(null != localPlayer && !localPlayer.appearanceHidden) {
                    // Local player square, centred on the offset from this frame's player pass.
                    Drawing2D.fillRect(-119948239 * bounds.baseIndex / 2 + x + -676778283 * compassX - 1, y + bounds.offset * -79767073 / 2 - 1510692531 * compassY - 1, 3, 3, 16777215);
                }
            } else {
                Drawing2D.fillMask(x, y, 0, bounds.starts, bounds.spans);
            }
        }
    }

    /**
     * Drops the rim arrow, map scene icons, marker sprites and dot sprites. Until they are set
     * again, any draw pass that indexes dotSprites or mapMarkers dereferences null.
     */
    static void releaseMapSprites() {
        MinimapRenderer.arrowSprite = null;
        MinimapRenderer.iconSprites = null;
        BaseActor.mapMarkers = null;
        SpriteKeys.dotSprites = null;
    }

    /**
     * Clears the same four sprite references as releaseMapSprites.
     */
    static void releaseMapIcons() {
        MinimapRenderer.arrowSprite = null;
        MinimapRenderer.iconSprites = null;
        BaseActor.mapMarkers = null;
        SpriteKeys.dotSprites = null;
    }

    /**
     * Copies position and size into the given rectangle field by field.
     */
    public static void setRect(FloatRect transform, float x, float y, float w, float h) {
        if (transform == null) {
            transform.toString();
        }

        transform.x = x;
        transform.y = y;
        transform.width = w;
        transform.height = h;
    }

    /**
     * Reads a count byte and then that many typed entries, each keyed by a 3-byte id, into
     * existing or into a new list sized by AreaSoundDefinition.tableSize. A guard at or below
     * -23846183 throws IllegalStateException whenever a new list is needed or an entry is read.
     * Runtime failures are rewrapped by FriendManager.wrapException.
     */
    static final LinkUtil readEntryList(Buffer stream, LinkUtil existing, int guard) {
        try {
            int entryAmount = stream.readUnsignedByte((byte) -54);
            // A new list is made only when none is passed in; otherwise entries are added to the
            // given list.
            if (null == existing) {
                if (guard <= -23846183) {
                    throw new IllegalStateException();
                }

                int listSize = AreaSoundDefinition.tableSize(entryAmount, 1769968688);
                existing = new LinkUtil(listSize);
            }

            for (int i = 0; i < entryAmount; i++) {
                if (guard <= -23846183) {
                    throw new IllegalStateException();
                }

                // Each entry starts with a type byte and an id; type 1 holds an int, type 2 a
                // long, and any other type a string.
                int type = stream.readUnsignedByte((byte) -99);
                int listEntryId = stream.readMediumUnsignedBE((byte) -28);
                KeyedNode listEntry;
                if (1 == type) {
                    if (guard <= -23846183) {
                        throw new IllegalStateException();
                    }

                    int intValue = stream.readInt((byte) 6);
                    listEntry = new ValueHolder(intValue);
                } else if (2 == type) {
                    if (guard <= -23846183) {
                        throw new IllegalStateException();
                    }

                    long longValue = stream.readLongInts(-1132248503);
                    listEntry = new LongNode(longValue);
                } else {
                    String stringValue = stream.readString((byte) 6);
                    listEntry = new ValueHolder(stringValue);
                }

                // The entry is stored under its id.
                existing.put(listEntry, listEntryId);
            }
            return existing;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("bn.ag(").append(')').toString());
        }
    }

    /**
     * Passes the archive on to ModeType.validateSlot with null and true; any RuntimeException is
     * rewrapped with a label by FriendManager.wrapException.
     */
    static void loadConfigs(ArrayBuffer js5, int unused) {
        try {
            ModeType.validateSlot(js5, null, true, 881320147);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("bn.aj(").append(')').toString());
        }
    }

    /**
     * Every member is static; the constructor always throws, so no instance can be made.
     */
    MinimapRenderer() throws Throwable {
        throw new Error();
    }
}
