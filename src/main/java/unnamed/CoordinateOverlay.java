package unnamed;

import java.util.HashMap;
import java.util.HashSet;

import net.runelite.api.RenderOverview;
import net.runelite.api.worldmap.WorldMap;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * The world map (UiState.overlay; HashBucketIterator and AreaSoundPlayer see it through the host's
 * world-map types). The static clearBuffers belongs to the sprite decoder.
 */
public class CoordinateOverlay implements WorldMap, RenderOverview {

    /** Zoom of the map, as scripts give it (25 to 100); stored times 2101781115, read times 579464371. */
    int zoom;

    /**
     * 1 when the map's region images must be built again (the brightness changed); stored times
     * 234798959, read times -1334476913. HashBucketIterator.resetState sets it.
     */
    int stateCode;

    /**
     * Archive of the map areas (groups named by ArchiveIds, and the tile colours of each square)
     * and the archive of the squares' tile data.
     */
    final FileStore mapArchive;
    final FileStore spriteArchive;

    /** Map-scene sprites and the label fonts by size (Tier) that every area's regions are drawn with. */
    final MapSprite[] mapSprites;
    final HashMap overlayMap;

    /** Area headers by id, read from the location group on first use; null until then. */
    HashMap areas;

    /** The area shown; null before one is chosen. Its body is decoded once its files are loaded. */
    WorldMapAreaData area;

    /** Whether the shown area's body has been decoded into it. */
    boolean areaDecoded;

    /**
     * Draws the shown area's regions and takes the map component's pointer input; replaced
     * whenever another area is chosen.
     */
    WorldMapRegionManager renderer;

    /** Whether the area's hidden locations are kept when its data is decoded. */
    boolean includeHidden;

    /**
     * Tile to centre the map on, relative to the area's base (its lowest region times 64): x
     * stored times -1587431251, y times 680235493.
     */
    int offsetX;
    int offsetY;

    /** The centre last handed to the renderer (plain), so that only a new request moves the view. */
    int requestedX = Integer.MIN_VALUE;
    int requestedY = Integer.MIN_VALUE;

    /** y of the tile drawn at the map's centre, relative to the area's base; stored times -123488189. */
    int offset;

    /** Icon types the map leaves out, and those that flash (for FLASH_PERIOD cycles out of two). */
    final HashSet hiddenTypes = new HashSet();
    final HashSet flashTypes = new HashSet();
    static final int FLASH_PERIOD = 50;

    /** Zoom the map starts at, as scripts give it. */
    static final int DEFAULT_ZOOM = 50;

    /** The zooms that the wheel steps through, those that AreaSoundPlayer.getScaleForZoom lists. */
    static final int[] ZOOMS = {25, 37, 50, 75, 100};

    /** Steps the zoom by the wheel's rotation: a turn away from the user (negative) zooms in. */
    void zoomBy(int rotation) {
        int current = this.zoom * 579464371;
        int at = 0;
        for (int i = 0; i < ZOOMS.length; i++) {
            if (ZOOMS[i] <= current) {
                at = i;
            }
        }
        AreaSoundPlayer.setWorldMapZoom(this, ZOOMS[Math.max(0, Math.min(ZOOMS.length - 1, at - rotation))]);
    }

    public CoordinateOverlay(FileStore mapArchive, FileStore spriteArchive, MapSprite[] mapSprites, HashMap overlayMap) {
        this.mapArchive = mapArchive;
        this.spriteArchive = spriteArchive;
        this.mapSprites = mapSprites;
        this.overlayMap = overlayMap;
        this.zoom = DEFAULT_ZOOM * 2101781115;
        this.renderer = new WorldMapRegionManager(mapSprites, overlayMap, spriteArchive, mapArchive);
    }

    /** The area with the given id, or null when there is none or the area headers are not loaded yet. */
    WorldMapAreaData resolveIndex(int id, int guard) {
        if (this.areas == null && !this.loadAreas()) {
            return null;
        }
        return (WorldMapAreaData) this.areas.get(id);
    }

    /**
     * Reads the header of every area: each file of the location group is an area, filed under its
     * id. Returns false while that group, or the object group that holds the areas' bodies (which
     * apply places the map's centre by), is not loaded yet.
     */
    boolean loadAreas() {
        int group = ArchiveIds.MAP_LOCATIONS.id * 489786535;
        if (!this.mapArchive.hasGroup(group, 0) | !this.mapArchive.hasGroup(ArchiveIds.MAP_OBJECTS.id * 489786535, 0)) {
            return false;
        }
        int[] ids = FileStore.getFileIds(this.mapArchive, group, 0);
        int count = ids != null ? ids.length : this.mapArchive.getFileCount(group, 0);
        HashMap found = new HashMap();
        for (int i = 0; i < count; i++) {
            int id = ids != null ? ids[i] : i;
            byte[] data = this.mapArchive.getFile(group, id, 0);
            if (data != null) {
                WorldMapAreaData header = new WorldMapAreaData();
                header.decodeBase(new Buffer(data), id, (byte) 0);
                found.put(id, header);
            }
        }
        this.areas = found;
        return true;
    }

    /**
     * Shows target and centres the map on position, or, where position lies outside the area, on
     * the player's tile, or else on the middle of the area. includeHidden keeps the area's hidden
     * locations. A null target changes nothing.
     */
    void apply(WorldMapAreaData target, TileCoord player, TileCoord position, boolean includeHidden, byte guard) {
        if (target == null) {
            return;
        }
        if (target != this.area || includeHidden != this.includeHidden) {
            this.area = target;
            this.areaDecoded = false;
            this.includeHidden = includeHidden;
            this.renderer = new WorldMapRegionManager(this.mapSprites, this.overlayMap, this.spriteArchive, this.mapArchive);
            this.requestedX = Integer.MIN_VALUE;
            this.requestedY = Integer.MIN_VALUE;
        }
        this.decodeArea();
        int[] point = null;
        if (position != null) {
            point = ArchiveIndex.locatePoint(target, position.y * 315313321, position.x * 1271368847, position.plane * -1664990521, 0);
        }
        if (point == null && player != null) {
            point = ArchiveIndex.locatePoint(target, player.y * 315313321, player.x * 1271368847, player.plane * -1664990521, 0);
        }
        if (point == null) {
            point = new int[] {(WorldMapAreaData.maxX(target, (byte) 0) - target.minX((byte) 0) + 1) * 32, (target.maxY(0) - target.minY(1853155268) + 1) * 32};
        }
        this.setPoint(point[0], point[1], (byte) 0);
    }

    /**
     * Decodes the shown area's body (its squares, chunks and locations) once the location and
     * object files are loaded; until then the area has no bounds. Returns whether it is decoded.
     */
    boolean decodeArea() {
        if (this.area == null) {
            return false;
        }
        if (!this.areaDecoded) {
            int id = this.area.getId(0);
            byte[] header = this.mapArchive.getFile(ArchiveIds.MAP_LOCATIONS.id * 489786535, id, 0);
            byte[] body = this.mapArchive.getFile(ArchiveIds.MAP_OBJECTS.id * 489786535, id, 0);
            if (header == null || body == null) {
                return false;
            }
            this.area.decodeLocal(new Buffer(header), new Buffer(body), id, this.includeHidden, 101966643);
            this.areaDecoded = true;
        }
        return true;
    }

    /** Asks the map to centre on the tile (x, y) of the shown area, relative to its base. */
    void setPoint(int x, int y, byte guard) {
        this.offsetX = x * -1587431251;
        this.offsetY = y * 680235493;
    }

    /**
     * Loads the shown area's regions once its files are there. Returns whether the map can be
     * drawn.
     */
    boolean prepare() {
        if (!this.decodeArea()) {
            return false;
        }
        if (!this.renderer.loading) {
            // Icons and labels are made from the element types and the label fonts as the
            // regions are built, so both are loaded first.
            if (MapElementType.cache.length == 0 && !MapElementType.load(client.configArchive) || !this.loadFonts()) {
                return false;
            }
            this.renderer.load(this.mapArchive, this.area, this.includeHidden, 0);
        }
        return this.renderer.isLoaded();
    }

    /**
     * Draws the shown area into the rectangle at the map's zoom, centred on the tile last asked
     * for or dragged to, with its icons; the icons of flashTypes flash with cycle. Nothing is
     * drawn while the area is loading. brightness is the setting the map's colours were built
     * with: another value drops the cached region images, as resetState does.
     */
    void drawTriangle(int x, int y, int width, int height, int cycle, double brightness) {
        if (brightness != this.brightness) {
            this.brightness = brightness;
            this.stateCode = 234798959;
        }
        if (!this.prepare()) {
            return;
        }
        WorldMapRegionManager map = this.renderer;
        if (this.stateCode * -1334476913 == 1) {
            // The colours changed: the region images of every zoom are built again.
            map.zoomCaches.clear();
            MapRegion.spriteCache.clear();
            this.stateCode = 0;
        }
        int targetX = this.offsetX * 1299213093;
        int targetY = this.offsetY * 1669284845;
        if (targetX != this.requestedX || targetY != this.requestedY) {
            this.requestedX = targetX;
            this.requestedY = targetY;
            map.viewCenterX = targetX;
            map.viewCenterY = targetY;
        }
        float scale = this.getWorldMapZoom();
        int worldWidth = (int) (width / scale);
        int worldHeight = (int) (height / scale);
        int worldX1 = map.viewCenterX - worldWidth / 2;
        int worldY1 = map.viewCenterY - worldHeight / 2;
        int[] clip = new int[4];
        Drawing2D.saveState(clip);
        Drawing2D.clipTo(x, y, x + width, y + height);
        Drawing2D.fillRect(x, y, width, height, this.area.readRegionData(0));
        WorldMapRegionManager.drawRegionsStatic(map, worldX1, worldY1, worldX1 + worldWidth, worldY1 + worldHeight, x, y, x + width, y + height, (short) 12101);
        map.drawRegionsIcons(worldX1, worldY1, worldX1 + worldWidth, worldY1 + worldHeight, x, y, x + width, y + height, this.hiddenTypes, this.flashTypes, cycle, FLASH_PERIOD * 2, true, 0);
        Drawing2D.restoreState(clip);
        this.offset = map.viewCenterY * -123488189;
    }

    /**
     * Sprite groups of the label fonts by label size (small, medium, large); a label's size picks
     * its tier (MapElementType.styleId against Tier.maxLevel), so they go to HIGH, MEDIUM and LOW.
     */
    static final int[] LABEL_FONTS = {client.FONT_SMALL, client.FONT_PLAIN, client.FONT_BOLD};

    /**
     * Puts the label fonts that the archives hold into overlayMap by tier; false while one of
     * them is still loading. Labels are made only when the HIGH tier has a font.
     */
    boolean loadFonts() {
        Tier[] tiers = {Tier.HIGH, Tier.MEDIUM, Tier.LOW};
        for (int i = 0; i < tiers.length; i++) {
            if (this.overlayMap.get(tiers[i]) != null || SpriteData.sprites == null || !SpriteData.sprites.validGroup(LABEL_FONTS[i])) {
                continue;
            }
            Font font = MathUtil2.loadFont(SpriteData.sprites, FontData.fonts, LABEL_FONTS[i], 0, 0);
            if (font == null) {
                return false;
            }
            this.overlayMap.put(tiers[i], font);
        }
        return true;
    }

    /** Brightness the shown map's colours were built with. */
    double brightness = -1.0;

    /**
     * Draws the overview of the shown area scaled into the rectangle, with the icons of
     * flashTypes flashing; nothing while the area is loading.
     */
    static void render(CoordinateOverlay overlay, int x, int y, int width, int height, byte guard) {
        if (overlay == null || !overlay.prepare()) {
            return;
        }
        overlay.renderer.drawIcons(x, y, width, height, overlay.flashTypes, client.cycle * -697530639, FLASH_PERIOD * 2, 739486745);
    }

    /**
     * While an area is chosen but not yet loaded, draws a loading bar at (x, y) whose fill runs
     * along with the files of the area that are loaded.
     */
    void drawPixel(int x, int y, short guard) {
        if (this.area == null || this.renderer != null && this.renderer.isLoaded()) {
            return;
        }
        int done = 0;
        if (this.mapArchive.hasGroup(ArchiveIds.MAP_LOCATIONS.id * 489786535, 0)) {
            done++;
        }
        if (this.mapArchive.hasGroup(ArchiveIds.MAP_OBJECTS.id * 489786535, 0)) {
            done++;
        }
        if (this.areaDecoded) {
            done++;
        }
        Drawing2D.drawRect(x, y, LOADING_WIDTH, LOADING_HEIGHT, 0xffffff);
        Drawing2D.fillRect(x + 1, y + 1, (LOADING_WIDTH - 2) * done / 3, LOADING_HEIGHT - 2, 0xffffff);
    }

    /** Size of the loading bar. */
    static final int LOADING_WIDTH = 200;
    static final int LOADING_HEIGHT = 12;

    /** Pixels a tile takes on the map at its zoom (AreaSoundPlayer.getScaleForZoom). */
    @Override
    public float getWorldMapZoom() {
        return AreaSoundPlayer.getScaleForZoom(this, this.zoom * 579464371);
    }

    /** The area shown. */
    @Override
    public Object getWorldMapData() {
        return this.area;
    }

    /** The renderer of the area shown: whether it is loaded, its regions and their icons. */
    @Override
    public WorldMapRenderer getWorldMapRenderer() {
        return this.renderer;
    }

    /** Drops the frame data that the sprite decoder keeps after a sprite has been built from it. */
    public static void clearBuffers(int guard) {
        SpriteOffsets.xOffsets = null;
        SpriteMetrics.yOffsets = null;
        RandomAreaSound.scratchInts = null;
        SpriteSizes.heights = null;
        SpritePalette.colors = null;
        SpritePixelIndices.scratchBuffers = null;
    }
}
