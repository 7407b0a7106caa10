package unnamed;

/**
 * Readers of the zone updates: what changes on the tiles of the top-level view while the player
 * is in it. Each payload starts with the tile it is about: u16 world x, u16 world y, u8 plane. A
 * tile outside the view is read and dropped.
 */
public final class ZoneUpdates {

    /** Spot animations playing in the top-level view, drawn until they end. */
    static final LinkedList2 spotAnimations = new LinkedList2();
    /** Cycles that a spot animation without a sequence stays. */
    static final int SPOT_CYCLES = 100;

    /** The tile of the payload just read: view, scene x and y, plane; null view when it lies outside. */
    static WorldView view;
    static int tileX;
    static int tileY;
    static int plane;

    private ZoneUpdates() {
    }

    /** Reads the tile prefix; false when it lies outside the top-level view (or on its edge). */
    static boolean readTile(Buffer buffer) {
        int x = Buffer.readUnsignedShortStatic(buffer, 0);
        int y = Buffer.readUnsignedShortStatic(buffer, 0);
        plane = buffer.readUnsignedByte((byte) 0);
        view = GameState.topLevelView;
        if (view == null) {
            return false;
        }
        tileX = x - view.baseX * -906921163;
        tileY = y - view.baseY * -1830691473;
        return plane < view.heights.length && view.containsTile(tileX, tileY, 0);
    }

    /**
     * A location added or changed: tile, u16 location id, u8 shape << 2 | rotation. The tile's
     * PendingLoc (ModeType.addOrUpdateEntry) notes the change (new id, shape, rotation) and, at the
     * first change of that layer, the location that stood there; then Codec.placeTile replaces it.
     * A change back to that location drops the PendingLoc (ItemLayerRenderer.findNode).
     */
    static void readLocAdd(Buffer buffer) {
        if (!readTile(buffer)) {
            Buffer.readUnsignedShortStatic(buffer, 0);
            buffer.readUnsignedByte((byte) 0);
            return;
        }
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int attributes = buffer.readUnsignedByte((byte) 0);
        placeLoc(id, attributes >> 2, attributes & 3);
    }

    /** A location removed: tile, u8 shape << 2 | rotation. */
    static void readLocDel(Buffer buffer) {
        boolean inside = readTile(buffer);
        int attributes = buffer.readUnsignedByte((byte) 0);
        if (inside) {
            placeLoc(-1, attributes >> 2, attributes & 3);
        }
    }

    private static void placeLoc(int id, int shape, int rotation) {
        int layer = LocPlacer.layerOf(shape);
        ModeType.addOrUpdateEntry(view, plane, tileX, tileY, layer, id, shape, rotation, 0, null, 0, 0, (byte) 1);
        Codec.placeTile(view, plane, layer, tileX, tileY, id, rotation, shape, 0, 0);
        PendingLoc entry = ItemLayerRenderer.findNode(view, plane, tileX, tileY, layer, 65280);
        if (entry != null && entry.tagId * 824417173 == id && entry.blockNorm * -615955827 == shape
                && entry.orientation * -1619580207 == rotation) {
            // The tile shows its own location again: nothing is pending on it any more.
            entry.unlink();
        }
    }

    /** A ground item added: tile, u16 item id, i32 quantity (SceneLoader3.addObjectToTile). */
    static void readObjAdd(Buffer buffer) {
        boolean inside = readTile(buffer);
        int item = Buffer.readUnsignedShortStatic(buffer, 0);
        int quantity = Buffer.readIntStaticChecked(buffer, 0);
        if (inside) {
            SceneLoader3.addObjectToTile(view, plane, tileX, tileY, item, quantity, 0, 0, 6000, 0, false, 0);
        }
    }

    /**
     * A ground item's quantity changed: tile, u16 item id, i32 old quantity, i32 new quantity. The
     * first item of that id and old quantity on the tile takes the new one (ItemQuantityChanged).
     */
    static void readObjCount(Buffer buffer) {
        boolean inside = readTile(buffer);
        int item = Buffer.readUnsignedShortStatic(buffer, 0);
        int from = Buffer.readIntStaticChecked(buffer, 0);
        int to = Buffer.readIntStaticChecked(buffer, 0);
        GroundItem found = inside ? find(item, from) : null;
        if (found != null) {
            found.fireQuantityChanged(to);
            found.quantity = to * 553776633;
            ChatHistory.refreshTile(view, plane, tileX, tileY, 0);
        }
    }

    /** A ground item removed: tile, u16 item id. */
    static void readObjDel(Buffer buffer) {
        boolean inside = readTile(buffer);
        int item = Buffer.readUnsignedShortStatic(buffer, 0);
        GroundItem found = inside ? find(item, -1) : null;
        if (found != null) {
            found.unlink();
            if (view.groundItems[plane][tileX][tileY].isEmpty()) {
                view.groundItems[plane][tileX][tileY] = null;
            }
            ChatHistory.refreshTile(view, plane, tileX, tileY, 0);
        }
    }

    /** The first ground item of id (and quantity, unless -1) on the tile read last, or null. */
    static GroundItem find(int id, int quantity) {
        LinkedList2 items = view.groundItems[plane][tileX][tileY];
        if (items == null) {
            return null;
        }
        for (KeyedNode node = items.first(); node != null; node = items.next()) {
            GroundItem item = (GroundItem) node;
            if (item.getId() == id && (quantity == -1 || item.getQuantity() == quantity)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A projectile: source tile, u16 target world x, u16 target world y, u16 spot animation id,
     * u8 start height and u8 end height above the ground (4 units each), u16 delay and u16 flight
     * time (client cycles from now),
     * u8 slope, u8 start distance, u16 target actor (0 none). It flies from the start of the
     * delay to its end (client.pendingList, UrlResource.flushPendingUpdates); one whose target
     * lies outside the view is dropped.
     */
    static void readProjectile(Buffer buffer) {
        boolean inside = readTile(buffer);
        int targetX = Buffer.readUnsignedShortStatic(buffer, 0);
        int targetY = Buffer.readUnsignedShortStatic(buffer, 0);
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int startHeight = buffer.readUnsignedByte((byte) 0) * 4;
        int endHeight = buffer.readUnsignedByte((byte) 0) * 4;
        int delay = Buffer.readUnsignedShortStatic(buffer, 0);
        int duration = Buffer.readUnsignedShortStatic(buffer, 0);
        int slope = buffer.readUnsignedByte((byte) 0);
        int distance = buffer.readUnsignedByte((byte) 0);
        int target = Buffer.readUnsignedShortStatic(buffer, 0);
        if (!inside || !view.containsTile(targetX - view.baseX * -906921163, targetY - view.baseY * -1830691473, 0)) {
            return;
        }
        int sourceX = tileX + view.baseX * -906921163;
        int sourceY = tileY + view.baseY * -1830691473;
        int now = client.cycle * -697530639;
        ProjectileEntity projectile = new ProjectileEntity(plane, sourceX, sourceY, startHeight, 0, plane, targetX, targetY, endHeight,
                target, id, now + delay, now + delay + duration, slope, distance);
        client.pendingList.addLast(projectile);
    }

    /** A spot animation: tile, u16 spot animation id, u8 height, u16 delay (client cycles). */
    static void readSpotAnimation(Buffer buffer) {
        boolean inside = readTile(buffer);
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int height = buffer.readUnsignedByte((byte) 0);
        int delay = Buffer.readUnsignedShortStatic(buffer, 0);
        if (!inside) {
            return;
        }
        int x = tileX * 128 + 64;
        int y = tileY * 128 + 64;
        int z = WorldView.boundValue(view, x, y, plane, 0) - height;
        spotAnimations.addLast(new SpotAnimation(view, id, plane, x, y, z, delay, client.cycle * -697530639));
    }

    /**
     * A world entity spawned or moved: tile (its south-west corner), u16 id, u8 width and u8
     * length in tiles, u16 orientation (0..2047), u16 floor id of its ground (65535 none). A new id
     * gets a view of its own (WorldViewStore.addView, putScene), its tiles on that floor, carried
     * by a ChildComponent in the top-level view and drawn with its scene.
     */
    static void readWorldEntity(Buffer buffer) {
        boolean inside = readTile(buffer);
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int width = buffer.readUnsignedByte((byte) 0);
        int length = buffer.readUnsignedByte((byte) 0);
        int orientation = Buffer.readUnsignedShortStatic(buffer, 0);
        int floor = Buffer.readUnsignedShortStatic(buffer, 0);
        if (!inside || id == 0) {
            return;
        }
        ChildComponent entity = (ChildComponent) view.worldEntities.get(id);
        if (entity == null) {
            WorldView carried = client.worldViews.addView(id, width, length, 1, RenderModes.ALTERNATE, (byte) -88);
            client.worldViews.putScene(id, ShadeMode.FIRST, SceneMode.DEFAULT, 0);
            if (floor != 65535) {
                FloorDefinition ground = ElementKind.loadDefinition(floor, -1572042070);
                for (SceneTile[] column : carried.scene.tiles[0]) {
                    for (SceneTile tile : column) {
                        tile.paint = ground.color;
                        tile.texture = ground.texture;
                    }
                }
            }
            entity = new ChildComponent(id, carried);
            entity.type = new WorldEntityType(-1);
            entity.pivotX = width * 64;
            entity.pivotY = length * 64;
            view.worldEntities.put(entity, id);
            view.worldEntityIndices.add(id);
            view.scene.carried.add(entity);
        }
        entity.place(plane, tileX * 128 + width * 64, tileY * 128 + length * 64, orientation);
    }

    /**
     * A world entity gone: u16 id. Its view is unloaded (WorldViewUnloaded) and the entity
     * despawned (WorldEntityDespawned) through WorldViewStore.removeEntry.
     */
    static void readWorldEntityGone(Buffer buffer) {
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        WorldView top = GameState.topLevelView;
        if (top == null || top.worldEntities.get(id) == null) {
            return;
        }
        top.scene.carried.remove(top.worldEntities.get(id));
        client.worldViews.removeEntry(id, 0);
        client.worldViews.views.remove(id);
        top.worldEntities.remove(id);
        top.worldEntityIndices.removeValue(id);
    }

    /** Puts the spot animations that have started into the scene for the frame; drops those past their time. */
    static void addSpotAnimations(Scene scene) {
        int now = client.cycle * -697530639;
        for (SpotAnimation spot = (SpotAnimation) spotAnimations.first(); spot != null; spot = (SpotAnimation) spotAnimations.next()) {
            int start = spot.startCycle * SPOT_START;
            if (now > start + SPOT_CYCLES) {
                spot.unlink();
            } else if (now >= start) {
                scene.addEntity(spot.level * SPOT_LEVEL, spot.x * SPOT_X, spot.y * SPOT_Y, spot.getZ(), 60, spot, 0, -1L, false);
            }
        }
    }

    /** Read multipliers of SpotAnimation's start cycle, plane and position. */
    static final int SPOT_START = 1402500527;
    static final int SPOT_LEVEL = -1634054173;
    static final int SPOT_X = 354039321;
    static final int SPOT_Y = 708277909;
}
