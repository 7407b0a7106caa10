package unnamed;

/**
 * The world on the game's screen: the 3D view of the top-level scene in the viewport, the minimap
 * and its compass beside it, and the camera that follows the local player, turned by the arrow
 * keys and zoomed by the mouse wheel.
 */
public final class GameView {

    /** Where the 3D view, the minimap and the compass are drawn on the fixed canvas. */
    static final int VIEW_X = 4;
    static final int VIEW_Y = 4;
    static final int VIEW_WIDTH = 512;
    static final int VIEW_HEIGHT = 334;
    static final int MAP_X = 570;
    static final int MAP_Y = 9;
    static final int COMPASS_X = 545;
    static final int COMPASS_Y = 4;
    /** Names of the sprite groups that shape the minimap and that mark it. */
    static final String MAP_SHAPE = "mapshape";
    static final String MAP_DOTS = "mapdots";
    static final String MAP_MARKER = "mapmarker";
    /** The arrow at the minimap's edge toward a hint arrow's target beyond it (MinimapRenderer.arrowSprite). */
    static final String MAP_ARROW = "maparrow";

    /** Camera pitch limits and step per cycle, in 16384ths of a turn; yaw step the same. */
    static final int MIN_PITCH = 1024;
    static final int MAX_PITCH = 3072;
    static final int TURN_STEP = 192;
    /** Zoom limits (the scale of the 3D view), its step per wheel notch and its start. */
    static final int MIN_ZOOM = 256;
    static final int MAX_ZOOM = 1024;
    static final int ZOOM_STEP = 32;
    static final int START_ZOOM = 512;

    /** Read multiplier of FocusHandler.heldButton; camera turn per pixel of a middle-button drag. */
    static final int HELD_BUTTON = -1411557257;
    static final int DRAG_STEP = 16;
    /** A middle-button drag in progress and where the pointer was at the last cycle. */
    static boolean dragging;
    static int dragX;
    static int dragY;

    /** The minimap and compass components, made once their shape sprites are loaded. */
    static InterfaceComponent minimap;
    static InterfaceComponent compass;
    /** The zoom now. */
    static int zoom = START_ZOOM;
    /**
     * The last interface pass found the pointer over a component or modal layer that takes all
     * clicks (client.flush, which empties the menu): a press there walks nowhere.
     */
    static boolean covered;

    private GameView() {
    }

    /** Loads the minimap's components and marker sprites and the textures once their groups are here. */
    static void prepare() {
        FileStore sprites = SpriteData.sprites;
        if (sprites == null) {
            return;
        }
        if (minimap == null) {
            int shape = sprites.getGroupId(MAP_SHAPE, (byte) 0);
            int dial = sprites.getGroupId(ArchiveSprites.MASK, (byte) 0);
            if (shape != -1 && dial != -1) {
                minimap = component(shape);
                compass = component(dial);
            }
        }
        FileStore textures = TextureArchives.textures;
        if (TriangleRasterizer.raster.textures == null && textures != null && textures.unpack(TEXTURES)) {
            TriangleRasterizer.raster.textures = new TextureStore(loadTextures(textures), sprites);
        }
        if (SpriteKeys.dotSprites == null && sprites.hasFile(MAP_DOTS, "", 0)) {
            SpriteKeys.dotSprites = PixelRect.loadEntries(sprites, MAP_DOTS, "", 999297709);
        }
        if (BaseActor.mapMarkers == null && sprites.hasFile(MAP_MARKER, "", 0)) {
            BaseActor.mapMarkers = PixelRect.loadEntries(sprites, MAP_MARKER, "", 999297709);
        }
        if (MinimapRenderer.arrowSprite == null && sprites.hasFile(MAP_ARROW, "", 0)) {
            Sprite[] arrow = PixelRect.loadEntries(sprites, MAP_ARROW, "", 999297709);
            if (arrow != null) {
                MinimapRenderer.arrowSprite = arrow[0];
            }
        }
    }

    /** Group of the texture archive that holds the texture definitions, one file per texture id. */
    static final int TEXTURES = 0;

    /**
     * The texture definitions: file id of group 0 of the texture archive, each in TextureDefinition's
     * layout (u16 sprite group of its texels, u16 alpha sprite, u8 alpha flag, u8 animation
     * direction, u8 animation speed); null for an id without a file.
     */
    static TextureDefinition[] loadTextures(FileStore textures) {
        TextureDefinition[] definitions = new TextureDefinition[textures.childData[TEXTURES].length];
        for (int id = 0; id < definitions.length; id++) {
            byte[] data = textures.getFile(TEXTURES, id, 0);
            if (data != null) {
                definitions[id] = new TextureDefinition(new Buffer(data));
            }
        }
        return definitions;
    }

    /** A component shaped by sprite group id (its shape both drawn and clicked). */
    static InterfaceComponent component(int sprite) {
        InterfaceComponent widget = new InterfaceComponent();
        widget.spriteId = sprite * -76491973;
        widget.alternateSpriteId = sprite * 513772093;
        return widget;
    }

    /**
     * One cycle in game: the camera follows the local player (or the scene's centre before one
     * is known), the arrow keys turn it, the wheel zooms, and a click on the minimap walks.
     */
    static void cycle(client engine) {
        WorldView view = GameState.topLevelView;
        if (view == null) {
            return;
        }
        prepare();
        // The local player's position in the scene once the player is placed there, else the
        // centre of its tile in the player sync (PlayerUpdater), else the scene's centre.
        ClientPlayer player = client.localPlayer();
        int x = view.sizeX * 675411585 * 64;
        int y = view.sizeY * -1391769477 * 64;
        PlayerGroup synced = client.playerList.players[client.localPlayerIndex * -1143132409];
        if (player != null && (player.x != 0 || player.y != 0)) {
            x = player.x * -1531135713;
            y = player.y * -1769018723;
        } else if (synced != null && synced.state != null) {
            // TileCoord keeps the world x under y and the world y under x.
            x = (synced.state.y * 315313321 - view.baseX * -906921163) * 128 + 64;
            y = (synced.state.x * 1271368847 - view.baseY * -1830691473) * 128 + 64;
        }
        client.playerX = x * -1271218033;
        client.playerZ = y * -602903863;
        if (client.flagX * -1862606797 == x >> 7 && client.flagY * 1399239507 == y >> 7) {
            // The player has reached the flag.
            client.flagX = 0;
        }
        int plane = view.plane * 1013429613;
        ByteCodec.setCameraPosition(x, WorldView.boundValue(view, x, y, plane, 0) - 50, y, (short) 9452);

        KeyBuffer keys = client.keyBuffer;
        int yaw = client.cameraYaw.getAngle(0);
        if (keys.isKeyDown(96)) {
            yaw += TURN_STEP;
        }
        if (keys.isKeyDown(97)) {
            yaw -= TURN_STEP;
        }
        int pitch = client.cameraPitch.getAngle(0);
        if (pitch == 0) {
            pitch = (MIN_PITCH + MAX_PITCH) / 2;
        }
        // With the middle-mouse camera on, a drag with the middle button held turns the camera too.
        int mouseX = FocusHandler.mouseX * 1924109177;
        int mouseY = FocusHandler.mouseY * 378379891;
        boolean drag = TextOpcode.middleMouseCamera && FocusHandler.heldButton * HELD_BUTTON == 4;
        if (drag && dragging) {
            yaw -= (mouseX - dragX) * DRAG_STEP;
            pitch += (mouseY - dragY) * DRAG_STEP;
        }
        dragging = drag;
        dragX = mouseX;
        dragY = mouseY;
        client.cameraYaw.setMasked(yaw, 0);
        if (keys.isKeyDown(98)) {
            pitch += TURN_STEP;
        }
        if (keys.isKeyDown(99)) {
            pitch -= TURN_STEP;
        }
        client.cameraPitch.setMasked(Math.max(MIN_PITCH, Math.min(MAX_PITCH, pitch)), 0);

        int notches = client.mouseWheelDelta * -1466326481;
        if (notches != 0 && inViewport(FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891)) {
            int next = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom - notches * ZOOM_STEP));
            if (next != zoom) {
                zoom = next;
                if (engine.isConnected((byte) 0)) {
                    ByteBlock.sendZoomPacket(engine, (zoom - MIN_ZOOM) * 255 / (MAX_ZOOM - MIN_ZOOM));
                }
            }
        }
        client.minHeightZoom = zoom;
        client.maxHeightZoom = zoom;
        client.minZoom = MIN_ZOOM;
        client.maxZoom = MAX_ZOOM;
        client.minViewRatio = 0.0;
        client.maxViewRatio = Double.MAX_VALUE;

        if (minimap != null && FocusHandler.lastButton != 0) {
            MinimapRenderer.handleMinimapClick(minimap, MAP_X, MAP_Y);
        }
        // A left click on the ground of the 3D view walks to the tile under the pointer, unless
        // the menu is open or has an entry above Cancel for what the pointer is over, or an
        // interface takes the click.
        Scene scene = view.scene;
        boolean nothingElse = client.menuState == null || client.menuState.count <= 1;
        boolean overInterface = covered;
        covered = false;
        if (FocusHandler.lastButton * -2020590051 == 1 && !client.menuOpen && nothingElse && !overInterface && scene.hoveredTileX != -1
                && inViewport(FocusHandler.lastPressX * 1071058731, FocusHandler.lastPressY * 500507943)) {
            client.clickMap(scene.hoveredTileX, scene.hoveredTileY, 0, 0);
        }
    }

    static boolean inViewport(int x, int y) {
        return x >= VIEW_X && y >= VIEW_Y && x < VIEW_X + VIEW_WIDTH && y < VIEW_Y + VIEW_HEIGHT;
    }

    /**
     * Draws the 3D view (with a hint arrow, once its sprites are loaded), and the minimap and the
     * compass once their sprites are loaded, into the frame buffer.
     */
    static void draw(WidgetDrawer drawer) {
        if (GameState.topLevelView == null || client.hintArrow.isActive(222609239) && !GameRenderer.hintArrowSpritesLoaded()) {
            return;
        }
        // The frame's moving entities: projectiles, spot animations, players and NPCs.
        UrlResource.flushPendingUpdates((byte) 2);
        ZoneUpdates.addSpotAnimations(GameState.topLevelView.scene);
        ActorMotion.addToScene(GameState.topLevelView);
        drawer.rasterizer.renderWorldChecked(VIEW_X, VIEW_Y, VIEW_WIDTH, VIEW_HEIGHT, (short) 1504);
        Drawing2D.setClip(0, 0, Drawing2D.width, Drawing2D.height);
        if (minimap != null && MinimapImage.sprite != null && SpriteKeys.dotSprites != null && BaseActor.mapMarkers != null
                && MinimapRenderer.arrowSprite != null) {
            client.drawWidget(minimap, MAP_X, MAP_Y);
            Drawing2D.setClip(0, 0, Drawing2D.width, Drawing2D.height);
            drawer.drawSpanSprite(compass, COMPASS_X, COMPASS_Y, InterfaceHolder.widgets, 0);
            Drawing2D.setClip(0, 0, Drawing2D.width, Drawing2D.height);
        }
    }
}
