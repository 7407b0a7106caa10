/*
 * Loads one world map area into a grid of MapRegion objects and draws that grid, its icons and a
 * scaled overview image, and also reports which icons lie under a screen point. load or loadInto
 * decodes the area, sizes the grid from the area's lowest and highest region indices, creates
 * regions for the area's coordinates and then for every remaining cell, and sets loaded as its
 * last step. Every region draw and query turns a relative world rectangle into a clamped block of
 * grid cells through computeBounds, then places each region on screen from baseX, baseY and the
 * current zoom. Icons are grouped by type into iconsByKey on demand and shared by the overview and
 * icon paths. The view fields at the end hold the map component's bounds, centre and drag state,
 * which the pointer handlers update between frames.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * Implements RuneLite's WorldMapRenderer, exposing the grid through getMapRegions and the load
 * flag through isLoaded. Many methods come in several copies with the same body, differing only in
 * an extra check argument that throws IllegalStateException or returns early on some values, or in
 * being static with the manager passed first.
 */
public final class WorldMapRegionManager implements WorldMapRenderer
{
    /**
     * Set by load to the number of region rows and columns, each times a fixed factor. Only the
     * drawIcons variants read them, as the divisors that scale an icon's offset from the base onto
     * the overview image.
     */
    int regionsHeight;
    int regionsWidth;
    public static final int ICON_SCALE = 24;
    /**
     * Each region draw pass writes the ceiled zoom here, times a fixed factor, before any region
     * is rendered.
     */
    public int zoomLevel = 0;
    /**
     * load and loadInto set loading on entry and return at once if it is already set, so only the
     * first call on a manager does any work.
     */
    boolean loading;
    /**
     * Cleared when a load begins and set only as its final step, so a load that stops early leaves
     * it false. Seven accessors return it unchanged, and getObjectsAt and getObjectsIn return an
     * empty list while it is false.
     */
    boolean loaded = false;
    /**
     * Indexed [column][row], where column is a region's x index minus the area's minX and row is
     * its y index minus minY. After a completed load every cell is non-null, which the draw, query
     * and icon-rebuild loops rely on because they dereference cells without checking.
     */
    MapRegion[][] regions;
    /**
     * Overview image decoded from the area's icons entry. While it is null, every drawIcons
     * variant returns before drawing anything or building the icon index.
     */
    Sprite mapView;
    /**
     * Maps an icon type to the list of WorldMapIconBase of that type, built by rebuildIconMap. Null
     * means the index must be rebuilt before use. discardIcons, clearIcons and clearAll all reset
     * it to null.
     */
    HashMap iconsByKey;
    /**
     * Handed unchanged to every MapRegion that load creates, and never read here otherwise.
     */
    final HashMap overlayMap;
    /**
     * Holds one MapTileShapes per ceiled integer zoom. The draw methods create each entry on first
     * use and never remove it, so there is at most one entry per distinct zoom level seen.
     */
    HashMap zoomCaches;
    /**
     * mapArchive and spriteArchive go to renderRegion for every region drawn; load and loadInto
     * read from their own archive argument instead of these.
     */
    final FileStore mapArchive;
    final FileStore spriteArchive;
    /**
     * Passed to renderRegion with each region so it can draw map sprites.
     */
    MapSprite[] mapSprites;
    /**
     * Set by load from the area's minX and minY times a factor. Every coordinate path adds baseX
     * or baseY, read back through another factor, to a relative coordinate before dividing by 64,
     * so a relative x of 0 falls in the area's first region column.
     */
    int baseX;
    int baseY;
    /**
     * Decoded area whose region bounds, coordinate set, locations, region list and level feed the
     * grid, the bounds clamping and getMapLevel. It is replaced with a fresh instance at the start
     * of each load.
     */
    WorldMapAreaData mapData;

    /**
     * Stores shared resources and an empty zoom cache only. regions, mapData and mapView stay null
     * until a load runs, so drawing, querying bounds or rebuilding icons before then throws
     * NullPointerException, wrapped where the method has a catch.
     */
    public WorldMapRegionManager(final MapSprite[] mapSprites, final HashMap overlayMap, final FileStore spriteArchive, final FileStore mapArchive) {
        super();
        this.loading = false;
        this.zoomCaches = new HashMap();
        this.mapSprites = mapSprites;
        this.overlayMap = overlayMap;
        this.spriteArchive = spriteArchive;
        this.mapArchive = mapArchive;
    }

    /**
     * Rebuilds the index from scratch on every call, unlike the drawIcons variants, which rebuild
     * only when the index is null. The returned map is the field itself, so a later rebuild with
     * no reset in between empties and refills that same object.
     */
    public HashMap getIconsMap() {
        this.rebuildIconMap((byte)59);
        return this.iconsByKey;
    }

    /**
     * Same as getIconsMap. check is ignored, and any RuntimeException is rethrown through
     * FriendManager.wrapException with a short location tag, the pattern every try block here
     * follows.
     */
    public HashMap getIconsByKey(final byte check) {
        try {
            this.rebuildIconMap((byte)59);
            return this.iconsByKey;
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ao(" + ')');
        }
    }

    /**
     * Both arguments are ignored and the result is the zoom the client's world map reports now.
     * That is why drawSpriteAt and drawHighlight can pass 0 as the world width without a division
     * by zero.
     */
    public float getZoom(final int screenWidth, final int worldWidth) {
        return this.getWorldMapZoom2(screenWidth, worldWidth, (byte)31);
    }

    /**
     * Every region, icon and query path reads its zoom here, so they all follow the client's world
     * map zoom rather than the ratio of the widths they pass. The clamped ratio is computed
     * separately by fitZoom, calcZoom and computeZoom.
     */
    float getWorldMapZoom2(final int screenWidth, final int worldWidth, final byte check) {
        return client.instance.getWorldMap().getWorldMapZoom();
    }

    /**
     * Draws the overview image scaled into the box, then, while cycle is positive, marks every
     * icon of each flashing type on top of it. A check at or below 739486744 throws
     * IllegalStateException at the first guarded step reached, even on the null-image path.
     * Without the image nothing is drawn and the index is left alone.
     */
    public void drawIcons(final int x, final int y, final int width, final int height, final HashSet flashTypes, final int cycle, final int period, final int check) {
        try {
            if (null == this.mapView) {
                if (check <= 739486744) {
                    throw new IllegalStateException();
                }
                return;
            }
            else {
                this.mapView.drawScaled(x, y, width, height);
                if (cycle > 0) {
                    if (check <= 739486744) {
                        throw new IllegalStateException();
                    }
                    // icons of the flashing types are only drawn during the first half of each period
                    if (cycle % period < period / 2) {
                        // A non-null index is reused as it stands, so icons that appear in regions
                        // after it was built show only once discardIcons, clearIcons or clearAll
                        // forces a rebuild.
                        if (null == this.iconsByKey) {
                            if (check <= 739486744) {
                                throw new IllegalStateException();
                            }
                            this.rebuildIconMap((byte)59);
                        }
                        final Iterator iterator = flashTypes.iterator();
                        while (iterator.hasNext()) {
                            if (check <= 739486744) {
                                throw new IllegalStateException();
                            }
                            // Each element of flashTypes is unboxed as an Integer. Any other type
                            // throws ClassCastException, and a null element throws
                            // NullPointerException.
                            final int type = (Integer)iterator.next();
                            final List list = (List)this.iconsByKey.get(type);
                            // Types with no valid icons have no entry in the index and are
                            // skipped.
                            if (list == null) {
                                continue;
                            }
                            final Iterator iterator2 = list.iterator();
                            while (iterator2.hasNext()) {
                                if (check <= 739486744) {
                                    throw new IllegalStateException();
                                }
                                final WorldMapIconBase element = (WorldMapIconBase)iterator2.next();
                                // Horizontal position comes from the icon's coordinate.y and
                                // vertical from coordinate.x, each minus the matching base and
                                // scaled by width or height over the scaled grid span. The
                                // vertical term is subtracted from height, so larger offsets sit
                                // higher. For example, a scaled offset of 32 over a span of 64 in
                                // a 200-pixel box lands 100 pixels from the box's left edge, or
                                // 100 pixels up from its bottom edge.
                                Drawing2D.drawMarker((315313321 * element.coordinate.y - 1557925055 * this.baseX) * width / (this.regionsWidth * 26634163) + x, y + (height - height * (1271368847 * element.coordinate.x - 1507672349 * this.baseY) / (this.regionsHeight * -1472063117)), 2, 16776960, 256);
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.as(" + ')');
        }
    }

    /**
     * One of seven accessors that return loaded as is.
     */
    public boolean hasLoaded() {
        return this.loaded;
    }

    /**
     * Returns the stored base through the same multiplier that computeBounds and the draw loops
     * apply before adding it, so callers get the offset those paths use.
     */
    public int getBaseX() {
        return this.baseX * 1557925055;
    }

    public int getBaseY() {
        return this.baseY * 1507672349;
    }

    /**
     * Reads the area's level from mapData with a different constant than getMapLevel passes.
     * Called before a load, mapData is null and the call throws.
     */
    public int getMapLevelRaw() {
        return this.mapData.getLevel((byte)(-106));
    }

    /**
     * Same computation as computeBounds, with no check argument and no catch.
     */
    WorldMapBounds getRegionBounds(final int x1, final int y1, final int x2, final int y2) {
        final WorldMapBounds worldMapBounds = new WorldMapBounds(this);
        final int absX1 = x1 + 1557925055 * this.baseX;
        final int absY1 = 1507672349 * this.baseY + y1;
        final int absX2 = this.baseX * 1557925055 + x2;
        final int absY2 = 1507672349 * this.baseY + y2;
        final int regionX1 = absX1 / 64;
        final int regionY1 = absY1 / 64;
        final int regionX2 = absX2 / 64;
        final int regionY2 = absY2 / 64;
        worldMapBounds.width = -406429333 * (regionX2 - regionX1 + 1);
        worldMapBounds.height = (regionY2 - regionY1 + 1) * 1874990339;
        worldMapBounds.minX = (regionX1 - this.mapData.minX((byte)(-62))) * -810007895;
        worldMapBounds.minY = (regionY1 - this.mapData.minY(1853155268)) * -127980169;
        // The left clamp: a negative first column is cut off by adding it to the width. For
        // example, minX -1 with width 4 becomes minX 0 with width 3.
        if (-1918795367 * worldMapBounds.minX < 0) {
            worldMapBounds.width += worldMapBounds.minX * -1343085581;
            worldMapBounds.minX = 0;
        }
        // The right clamp: when the block runs past the last column, width shrinks to the columns
        // left after minX. With 2 columns, minX 0 and width 3, the width becomes 2.
        if (worldMapBounds.minX * -1918795367 > this.regions.length - worldMapBounds.width * 144753475) {
            worldMapBounds.width = (this.regions.length - -1918795367 * worldMapBounds.minX) * -406429333;
        }
        // Same left-edge clamp for rows, shrinking the height by the rows that lie below the grid.
        if (-79578041 * worldMapBounds.minY < 0) {
            worldMapBounds.height += worldMapBounds.minY * -855308331;
            worldMapBounds.minY = 0;
        }
        // Same right-edge clamp for rows against the length of the first column's array, which
        // assumes every column has the same row count, as load builds them.
        if (worldMapBounds.minY * -79578041 > this.regions[0].length - -880214613 * worldMapBounds.height) {
            worldMapBounds.height = 1874990339 * (this.regions[0].length - worldMapBounds.minY * -79578041);
        }
        // A final cap keeps width and height no larger than the grid's column and row counts.
        worldMapBounds.width = Math.min(worldMapBounds.width * 144753475, this.regions.length) * -406429333;
        worldMapBounds.height = Math.min(-880214613 * worldMapBounds.height, this.regions[0].length) * 1874990339;
        return worldMapBounds;
    }

    /**
     * Instance form of computeBounds with the same check gating: a check of 1776939680 or more
     * throws IllegalStateException as soon as a clamp branch is taken.
     */
    WorldMapBounds getBoundsRect(final int x1, final int y1, final int x2, final int y2, final int check) {
        try {
            final WorldMapBounds worldMapBounds = new WorldMapBounds(this);
            final int absX1 = x1 + 1557925055 * this.baseX;
            final int absY1 = 1507672349 * this.baseY + y1;
            final int absX2 = this.baseX * 1557925055 + x2;
            final int absY2 = 1507672349 * this.baseY + y2;
            final int regionX1 = absX1 / 64;
            final int regionY1 = absY1 / 64;
            final int regionX2 = absX2 / 64;
            final int regionY2 = absY2 / 64;
            worldMapBounds.width = -406429333 * (regionX2 - regionX1 + 1);
            worldMapBounds.height = (regionY2 - regionY1 + 1) * 1874990339;
            worldMapBounds.minX = (regionX1 - this.mapData.minX((byte)(-29))) * -810007895;
            worldMapBounds.minY = (regionY1 - this.mapData.minY(1853155268)) * -127980169;
            if (-1918795367 * worldMapBounds.minX < 0) {
                if (check >= 1776939680) {
                    throw new IllegalStateException();
                }
                worldMapBounds.width += worldMapBounds.minX * -1343085581;
                worldMapBounds.minX = 0;
            }
            if (worldMapBounds.minX * -1918795367 > this.regions.length - worldMapBounds.width * 144753475) {
                worldMapBounds.width = (this.regions.length - -1918795367 * worldMapBounds.minX) * -406429333;
            }
            if (-79578041 * worldMapBounds.minY < 0) {
                if (check >= 1776939680) {
                    throw new IllegalStateException();
                }
                worldMapBounds.height += worldMapBounds.minY * -855308331;
                worldMapBounds.minY = 0;
            }
            if (worldMapBounds.minY * -79578041 > this.regions[0].length - -880214613 * worldMapBounds.height) {
                if (check >= 1776939680) {
                    throw new IllegalStateException();
                }
                worldMapBounds.height = 1874990339 * (this.regions[0].length - worldMapBounds.minY * -79578041);
            }
            worldMapBounds.width = Math.min(worldMapBounds.width * 144753475, this.regions.length) * -406429333;
            worldMapBounds.height = Math.min(-880214613 * worldMapBounds.height, this.regions[0].length) * 1874990339;
            return worldMapBounds;
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ap(" + ')');
        }
    }

    /**
     * Same computation as computeBounds, with no check and no catch.
     */
    WorldMapBounds getVisibleBounds(final int x1, final int y1, final int x2, final int y2) {
        final WorldMapBounds worldMapBounds = new WorldMapBounds(this);
        final int absX1 = x1 + 1557925055 * this.baseX;
        final int absY1 = 1507672349 * this.baseY + y1;
        final int absX2 = this.baseX * 1557925055 + x2;
        final int absY2 = 1507672349 * this.baseY + y2;
        final int regionX1 = absX1 / 64;
        final int regionY1 = absY1 / 64;
        final int regionX2 = absX2 / 64;
        final int regionY2 = absY2 / 64;
        worldMapBounds.width = -406429333 * (regionX2 - regionX1 + 1);
        worldMapBounds.height = (regionY2 - regionY1 + 1) * 1874990339;
        worldMapBounds.minX = (regionX1 - this.mapData.minX((byte)(-58))) * -810007895;
        worldMapBounds.minY = (regionY1 - this.mapData.minY(1853155268)) * -127980169;
        if (-1918795367 * worldMapBounds.minX < 0) {
            worldMapBounds.width += worldMapBounds.minX * -1343085581;
            worldMapBounds.minX = 0;
        }
        if (worldMapBounds.minX * -1918795367 > this.regions.length - worldMapBounds.width * 144753475) {
            worldMapBounds.width = (this.regions.length - -1918795367 * worldMapBounds.minX) * -406429333;
        }
        if (-79578041 * worldMapBounds.minY < 0) {
            worldMapBounds.height += worldMapBounds.minY * -855308331;
            worldMapBounds.minY = 0;
        }
        if (worldMapBounds.minY * -79578041 > this.regions[0].length - -880214613 * worldMapBounds.height) {
            worldMapBounds.height = 1874990339 * (this.regions[0].length - worldMapBounds.minY * -79578041);
        }
        worldMapBounds.width = Math.min(worldMapBounds.width * 144753475, this.regions.length) * -406429333;
        worldMapBounds.height = Math.min(-880214613 * worldMapBounds.height, this.regions[0].length) * 1874990339;
        return worldMapBounds;
    }

    public static void drawIconsFor(final WorldMapRegionManager worldMapRegionManager, final int x, final int y, final int width, final int height, final HashSet flashTypes, final int cycle, final int period) {
        if (null == worldMapRegionManager.mapView) {
            return;
        }
        worldMapRegionManager.mapView.drawScaled(x, y, width, height);
        if (cycle > 0 && cycle % period < period / 2) {
            if (null == worldMapRegionManager.iconsByKey) {
                worldMapRegionManager.rebuildIconMap((byte)59);
            }
            for (final Integer typeValue : (HashSet<Integer>)flashTypes) {
                final int type = typeValue;
                final List list = (List)worldMapRegionManager.iconsByKey.get(type);
                if (list == null) {
                    continue;
                }
                for (final WorldMapIconBase element : (List<WorldMapIconBase>)list) {
                    Drawing2D.drawMarker((315313321 * element.coordinate.y - 1557925055 * worldMapRegionManager.baseX) * width / (worldMapRegionManager.regionsWidth * 26634163) + x, y + (height - height * (1271368847 * element.coordinate.x - 1507672349 * worldMapRegionManager.baseY) / (worldMapRegionManager.regionsHeight * -1472063117)), 2, 16776960, 256);
                }
            }
        }
    }

    /**
     * Static form of the two-pass region draw. A check of 12100 or less throws
     * IllegalStateException when a new zoom cache is needed or a grid cell is rendered, and
     * returns before the blit if a column is reached there.
     */
    public static void drawRegionsStatic(final WorldMapRegionManager worldMapRegionManager, final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2, final short check) {
        if (worldMapRegionManager == null) {
            worldMapRegionManager.drawRegionsAt(worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, worldX1, check);
            return;
        }
        try {
            // The raster values captured here are handed back to TriangleRasterizer.applyDrawState
            // after every region has rendered, and restoreState follows it. Both calls run before
            // the first cached sprite is drawn, which ties the blit pass to the state captured on
            // entry.
            final int[] pixels = Drawing2D.pixels;
            final int stride = Drawing2D.stride;
            final int height = Drawing2D.height;
            final float[] depth = Drawing2D.depth;
            final int[] saveState = new int[4];
            Drawing2D.saveState(saveState);
            final WorldMapBounds bounds = computeBounds(worldMapRegionManager, worldX1, worldY1, worldX2, worldY2, 873108931);
            final float worldMapZoom2 = worldMapRegionManager.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)6);
            // The fractional zoom is rounded up for rendering and cache keys. A zoom of 2.3
            // renders at 3 and shares the cache entry used by 2.7 and 3.0, while the unrounded
            // value still sets the on-screen tile size below.
            final int zoomCeil = (int)Math.ceil(worldMapZoom2);
            worldMapRegionManager.zoomLevel = zoomCeil * -1245325951;
            // A new MapTileShapes is set up before it is stored, so every entry the render loop
            // reads from zoomCaches is already prepared.
            if (!worldMapRegionManager.zoomCaches.containsKey(zoomCeil)) {
                if (check <= 12100) {
                    throw new IllegalStateException();
                }
                final MapTileShapes tileShapes = new MapTileShapes(zoomCeil);
                tileShapes.setup(-1015223885);
                worldMapRegionManager.zoomCaches.put(zoomCeil, tileShapes);
            }
            // Inclusive last indices. When clamping leaves a width or height of zero or less, the
            // last index falls below the first and neither loop runs, which is how rectangles
            // wholly outside the grid draw nothing.
            final int lastColumn = bounds.width * 144753475 + -1918795367 * bounds.minX - 1;
            final int lastRow = -880214613 * bounds.height + bounds.minY * -79578041 - 1;
            for (int column = -1918795367 * bounds.minX; column <= lastColumn; ++column) {
                if (check <= 12100) {
                    throw new IllegalStateException();
                }
                for (int row = bounds.minY * -79578041; row <= lastRow; ++row) {
                    if (check <= 12100) {
                        throw new IllegalStateException();
                    }
                    // Every region in the block is rendered at the ceiled zoom with the shared
                    // shape set, the area data, the sprites, both archives and the fixed 0.725,
                    // before any region is blitted.
                    worldMapRegionManager.regions[column][row].renderRegion(worldMapRegionManager.mapData, zoomCeil, (MapTileShapes)worldMapRegionManager.zoomCaches.get(zoomCeil), worldMapRegionManager.mapSprites, worldMapRegionManager.spriteArchive, worldMapRegionManager.mapArchive, 0.725);
                }
            }
            TriangleRasterizer.applyDrawState(pixels, stride, height, depth);
            Drawing2D.restoreState(saveState);
            // One region spans 64 coordinate units, the divisor computeBounds uses, so this is a
            // region's size in pixels at the unrounded zoom. A zoom of 2.3 gives (int) 147.2 =
            // 147.
            final int tileSize = (int)(worldMapZoom2 * 64.0f);
            // The absolute coordinates of the rectangle's left and bottom edges, against which
            // each region's own position is measured.
            final int originX = worldX1 + worldMapRegionManager.baseX * 1557925055;
            final int originY = worldY1 + 1507672349 * worldMapRegionManager.baseY;
            for (int column = -1918795367 * bounds.minX; column < bounds.minX * -1918795367 + bounds.width * 144753475; ++column) {
                if (check <= 12100) {
                    return;
                }
                for (int row = -79578041 * bounds.minY; row < -880214613 * bounds.height + -79578041 * bounds.minY; ++row) {
                    if (check <= 12100) {
                        throw new IllegalStateException();
                    }
                    // x grows right from screenX1, while y is measured up from the bottom edge
                    // screenY2 and lowered by 64 more units so the sprite's top edge is placed.
                    // With tileSize 128, a region starting 64 units right of the origin draws 128
                    // pixels right of screenX1, and one starting at originY has its top at
                    // screenY2 - 128.
                    worldMapRegionManager.regions[column][row].drawCachedSprite(screenX1 + (978469312 * worldMapRegionManager.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (64 + (worldMapRegionManager.regions[column][row].regionY * 1687100096 - originY)) * tileSize / 64, tileSize, (byte)(-103));
                }
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ae(" + ')');
        }
    }

    /**
     * Same computation as computeBounds, with no check and no catch.
     */
    WorldMapBounds getClipBounds(final int x1, final int y1, final int x2, final int y2) {
        final WorldMapBounds worldMapBounds = new WorldMapBounds(this);
        final int absX1 = x1 + 1557925055 * this.baseX;
        final int absY1 = 1507672349 * this.baseY + y1;
        final int absX2 = this.baseX * 1557925055 + x2;
        final int absY2 = 1507672349 * this.baseY + y2;
        final int regionX1 = absX1 / 64;
        final int regionY1 = absY1 / 64;
        final int regionX2 = absX2 / 64;
        final int regionY2 = absY2 / 64;
        worldMapBounds.width = -406429333 * (regionX2 - regionX1 + 1);
        worldMapBounds.height = (regionY2 - regionY1 + 1) * 1874990339;
        worldMapBounds.minX = (regionX1 - this.mapData.minX((byte)(-33))) * -810007895;
        worldMapBounds.minY = (regionY1 - this.mapData.minY(1853155268)) * -127980169;
        if (-1918795367 * worldMapBounds.minX < 0) {
            worldMapBounds.width += worldMapBounds.minX * -1343085581;
            worldMapBounds.minX = 0;
        }
        if (worldMapBounds.minX * -1918795367 > this.regions.length - worldMapBounds.width * 144753475) {
            worldMapBounds.width = (this.regions.length - -1918795367 * worldMapBounds.minX) * -406429333;
        }
        if (-79578041 * worldMapBounds.minY < 0) {
            worldMapBounds.height += worldMapBounds.minY * -855308331;
            worldMapBounds.minY = 0;
        }
        if (worldMapBounds.minY * -79578041 > this.regions[0].length - -880214613 * worldMapBounds.height) {
            worldMapBounds.height = 1874990339 * (this.regions[0].length - worldMapBounds.minY * -79578041);
        }
        worldMapBounds.width = Math.min(worldMapBounds.width * 144753475, this.regions.length) * -406429333;
        worldMapBounds.height = Math.min(-880214613 * worldMapBounds.height, this.regions[0].length) * 1874990339;
        return worldMapBounds;
    }

    /**
     * Renders the regions in view into their cached sprites at the ceiled zoom, restores the
     * raster state, then draws each sprite at its screen position. This variant has no check
     * argument and no catch.
     */
    public final void drawRegions(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2) {
        final int[] pixels = Drawing2D.pixels;
        final int stride = Drawing2D.stride;
        final int height = Drawing2D.height;
        final float[] depth = Drawing2D.depth;
        final int[] saveState = new int[4];
        Drawing2D.saveState(saveState);
        // The block of cells comes from computeBounds; the final argument only affects its check
        // gating, and this value is below that method's threshold.
        final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, -335719075);
        final float worldMapZoom2 = this.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)(-11));
        final int zoomCeil = (int)Math.ceil(worldMapZoom2);
        this.zoomLevel = zoomCeil * -1245325951;
        if (!this.zoomCaches.containsKey(zoomCeil)) {
            final MapTileShapes tileShapes = new MapTileShapes(zoomCeil);
            tileShapes.setup(-1987493970);
            this.zoomCaches.put(zoomCeil, tileShapes);
        }
        final int lastColumn = bounds.width * 144753475 + -1918795367 * bounds.minX - 1;
        final int lastRow = -880214613 * bounds.height + bounds.minY * -79578041 - 1;
        for (int column = -1918795367 * bounds.minX; column <= lastColumn; ++column) {
            for (int row = bounds.minY * -79578041; row <= lastRow; ++row) {
                this.regions[column][row].renderRegion(this.mapData, zoomCeil, (MapTileShapes)this.zoomCaches.get(zoomCeil), this.mapSprites, this.spriteArchive, this.mapArchive, 0.725);
            }
        }
        TriangleRasterizer.applyDrawState(pixels, stride, height, depth);
        Drawing2D.restoreState(saveState);
        final int tileSize = (int)(worldMapZoom2 * 64.0f);
        final int originX = worldX1 + this.baseX * 1557925055;
        final int originY = worldY1 + 1507672349 * this.baseY;
        for (int column = -1918795367 * bounds.minX; column < bounds.minX * -1918795367 + bounds.width * 144753475; ++column) {
            for (int row = -79578041 * bounds.minY; row < -880214613 * bounds.height + -79578041 * bounds.minY; ++row) {
                this.regions[column][row].drawCachedSprite(screenX1 + (978469312 * this.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (64 + (this.regions[column][row].regionY * 1687100096 - originY)) * tileSize / 64, tileSize, (byte)(-111));
            }
        }
    }

    /**
     * Converts a world rectangle relative to the base into a block of grid cells. Each edge gets
     * the base added, is divided by 64 into a region index, and the count of regions spanned,
     * inclusive, becomes the width or height. The first index minus the area's minimum becomes
     * minX or minY, and then both are clamped to the grid. With base 0 and area minX 2, x from 100
     * to 300 spans regions 1 to 4, so width 4 and minX -1, which clamps to minX 0 and width 3.
     * Integer division truncates toward zero, so -10 and 10 both land in region 0.
     */
    public static WorldMapBounds computeBounds(final WorldMapRegionManager worldMapRegionManager, final int x1, final int y1, final int x2, final int y2, final int check) {
        if (worldMapRegionManager == null) {
            return worldMapRegionManager.getBoundsRect(x1, x1, x1, x1, x1);
        }
        try {
            final WorldMapBounds worldMapBounds = new WorldMapBounds(worldMapRegionManager);
            // The rectangle's corners are taken as given, so an x2 smaller than x1 gives a width
            // of zero or less and empty loops in every caller.
            final int absX1 = x1 + 1557925055 * worldMapRegionManager.baseX;
            final int absY1 = 1507672349 * worldMapRegionManager.baseY + y1;
            final int absX2 = worldMapRegionManager.baseX * 1557925055 + x2;
            final int absY2 = 1507672349 * worldMapRegionManager.baseY + y2;
            final int regionX1 = absX1 / 64;
            final int regionY1 = absY1 / 64;
            final int regionX2 = absX2 / 64;
            final int regionY2 = absY2 / 64;
            worldMapBounds.width = -406429333 * (regionX2 - regionX1 + 1);
            worldMapBounds.height = (regionY2 - regionY1 + 1) * 1874990339;
            // minX and minY are offsets into the grid, the same subtraction load uses when it
            // places regions, so cell [minX][minY] is the region containing the rectangle's
            // corner.
            worldMapBounds.minX = (regionX1 - worldMapRegionManager.mapData.minX((byte)(-29))) * -810007895;
            worldMapBounds.minY = (regionY1 - worldMapRegionManager.mapData.minY(1853155268)) * -127980169;
            if (-1918795367 * worldMapBounds.minX < 0) {
                if (check >= 1776939680) {
                    throw new IllegalStateException();
                }
                worldMapBounds.width += worldMapBounds.minX * -1343085581;
                worldMapBounds.minX = 0;
            }
            if (worldMapBounds.minX * -1918795367 > worldMapRegionManager.regions.length - worldMapBounds.width * 144753475) {
                worldMapBounds.width = (worldMapRegionManager.regions.length - -1918795367 * worldMapBounds.minX) * -406429333;
            }
            if (-79578041 * worldMapBounds.minY < 0) {
                if (check >= 1776939680) {
                    throw new IllegalStateException();
                }
                worldMapBounds.height += worldMapBounds.minY * -855308331;
                worldMapBounds.minY = 0;
            }
            if (worldMapBounds.minY * -79578041 > worldMapRegionManager.regions[0].length - -880214613 * worldMapBounds.height) {
                if (check >= 1776939680) {
                    throw new IllegalStateException();
                }
                worldMapBounds.height = 1874990339 * (worldMapRegionManager.regions[0].length - worldMapBounds.minY * -79578041);
            }
            worldMapBounds.width = Math.min(worldMapBounds.width * 144753475, worldMapRegionManager.regions.length) * -406429333;
            worldMapBounds.height = Math.min(-880214613 * worldMapBounds.height, worldMapRegionManager.regions[0].length) * 1874990339;
            return worldMapBounds;
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ap(" + ')');
        }
    }

    /**
     * Same two passes as drawRegions but through the Alt calls: it saves state with saveStateAlt,
     * sets up new shape caches with setupAlt, and passes bufferOffset twice to applyDrawStateAlt
     * in place of stride and height. A check of 12100 or less is gated the same way as in
     * drawRegionsStatic.
     */
    public final void drawRegionsAt(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2, final short check) {
        try {
            final int[] pixels = Drawing2D.pixels;
            final int bufferOffset = Drawing2D.bufferOffset;
            final int bufferOffsetCopy = Drawing2D.bufferOffset;
            final float[] depth = Drawing2D.depth;
            final int[] saveState = new int[4];
            Drawing2D.saveStateAlt(saveState);
            final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, 873108931);
            final float worldMapZoom2 = this.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)6);
            final int zoomCeil = (int)Math.ceil(worldMapZoom2);
            this.zoomLevel = zoomCeil * -1245325951;
            if (!this.zoomCaches.containsKey(zoomCeil)) {
                if (check <= 12100) {
                    throw new IllegalStateException();
                }
                final MapTileShapes tileShapes = new MapTileShapes(zoomCeil);
                tileShapes.setupAlt(-1015223885);
                this.zoomCaches.put(zoomCeil, tileShapes);
            }
            final int lastColumn = bounds.width * 144753475 + -1918795367 * bounds.minX - 1;
            final int lastRow = -880214613 * bounds.height + bounds.minY * -79578041 - 1;
            for (int column = -1918795367 * bounds.minX; column <= lastColumn; ++column) {
                if (check <= 12100) {
                    throw new IllegalStateException();
                }
                for (int row = bounds.minY * -79578041; row <= lastRow; ++row) {
                    if (check <= 12100) {
                        throw new IllegalStateException();
                    }
                    this.regions[column][row].renderRegion(this.mapData, zoomCeil, (MapTileShapes)this.zoomCaches.get(zoomCeil), this.mapSprites, this.spriteArchive, this.mapArchive, 0.725);
                }
            }
            // Runs after every region is rendered and before the blit loop, matching the order of
            // the non-Alt draw paths.
            TriangleRasterizer.applyDrawStateAlt(pixels, bufferOffset, bufferOffsetCopy, depth);
            Drawing2D.restoreStateAlt(saveState);
            final int tileSize = (int)(worldMapZoom2 * 64.0f);
            final int originX = worldX1 + this.baseX * 1557925055;
            final int originY = worldY1 + 1507672349 * this.baseY;
            for (int column = -1918795367 * bounds.minX; column < bounds.minX * -1918795367 + bounds.width * 144753475; ++column) {
                if (check <= 12100) {
                    return;
                }
                for (int row = -79578041 * bounds.minY; row < -880214613 * bounds.height + -79578041 * bounds.minY; ++row) {
                    if (check <= 12100) {
                        throw new IllegalStateException();
                    }
                    this.regions[column][row].drawCachedSprite(screenX1 + (978469312 * this.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (64 + (this.regions[column][row].regionY * 1687100096 - originY)) * tileSize / 64, tileSize, (byte)(-103));
                }
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ae(" + ')');
        }
    }

    public boolean isInitialized() {
        return this.loaded;
    }

    /**
     * Returns loaded. check is ignored.
     */
    public boolean isFinished(final int check) {
        try {
            return this.loaded;
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.al(" + ')');
        }
    }

    /**
     * Builds the grid for the area given as replayTarget. It decodes that area's locations and
     * objects, derives the base and grid size from the area's region bounds, creates regions,
     * decodes the overview image, then finishes the archive and sets loaded. A check of 78028789
     * or more throws IllegalStateException or returns at the guarded steps, and returns before
     * loaded is set.
     */
    public void load(final FileStore archive, final WorldMapAreaData replayTarget, final boolean flag, final int check) {
        try {
            if (this.loading) {
                if (check >= 78028789) {
                    throw new IllegalStateException();
                }
                return;
            }
            else {
                this.loaded = false;
                this.loading = true;
                System.nanoTime();
                this.mapData = new WorldMapAreaData();
                try {
                    // Both inputs are fetched from archive by the area's id, from the locations
                    // and objects groups, and wrapped in Buffers for decodeLocal.
                    final Buffer locationsBuffer = new Buffer(archive.fetchArchive(ArchiveIds.MAP_LOCATIONS.id * 489786535, replayTarget.getId(1036323963), 261080045));
                    final Buffer objectsBuffer = new Buffer(archive.fetchArchive(489786535 * ArchiveIds.MAP_OBJECTS.id, replayTarget.getId(75181216), -16712565));
                    System.nanoTime();
                    System.nanoTime();
                    this.mapData.decodeLocal(locationsBuffer, objectsBuffer, replayTarget.getId(139190364), flag, 107746515);
                }
                catch (IllegalStateException ex) {
                    return;
                }
                this.mapData.minX((byte)(-79));
                this.mapData.maxY(255);
                WorldMapAreaData.maxX(this.mapData, (byte) 0);
                // Base offsets come from the area's lowest region indices, so every later
                // coordinate path measures from the area's first region.
                this.baseX = this.mapData.minX((byte)(-49)) * -1252470848;
                this.baseY = this.mapData.minY(1853155268) * 459427136;
                this.regionsWidth = (WorldMapAreaData.maxX(this.mapData, (byte)(-34)) - this.mapData.minX((byte)(-49)) + 1) * -1758994752;
                this.regionsHeight = (this.mapData.maxY(532565766) - this.mapData.minY(1853155268) + 1) * 1496116928;
                // Grid size in regions, inclusive of both ends. An area with minX 40 and maxX 43
                // gives 4 columns.
                final int columns = WorldMapAreaData.maxX(this.mapData, (byte)(-8)) - this.mapData.minX((byte)(-71)) + 1;
                final int rows = this.mapData.maxY(-654377229) - this.mapData.minY(1853155268) + 1;
                System.nanoTime();
                System.nanoTime();
                // MapRegion's shared sprite cache is emptied before any region of the new grid
                // exists, so no cached sprite carries over to it.
                MapRegion.spriteCache.clear();
                this.regions = new MapRegion[columns][rows];
                // First pass: a region is created for each coordinate in the area and filled from
                // that definition with setRegion. Because the second pass fills only empty cells,
                // these regions take precedence. Two coordinates with the same indices would
                // overwrite each other in the set's unspecified iteration order.
                final Iterator iterator = this.mapData.coordinates.iterator();
                while (iterator.hasNext()) {
                    if (check >= 78028789) {
                        return;
                    }
                    final Coordinate definition = (Coordinate)iterator.next();
                    final int regionX = 1692918019 * definition.regionX;
                    final int regionY = definition.regionY * -2001559671;
                    // A coordinate outside the area's bounds gives an index outside the grid and
                    // throws ArrayIndexOutOfBoundsException, which the outer catch wraps.
                    final int column = regionX - this.mapData.minX((byte)(-41));
                    final int row = regionY - this.mapData.minY(1853155268);
                    this.regions[column][row] = new MapRegion(regionX, regionY, this.mapData.readRegionData(1382049083), this.overlayMap);
                    this.regions[column][row].setRegion(definition, this.mapData.locations, (byte)(-104));
                }
                for (int i = 0; i < columns; ++i) {
                    if (check >= 78028789) {
                        throw new IllegalStateException();
                    }
                    for (int j = 0; j < rows; ++j) {
                        if (check >= 78028789) {
                            return;
                        }
                        // Second pass: every cell still empty gets a region at the matching
                        // indices, filled by MapRegion.reload from the area's region list, so no
                        // cell is left null after this loop.
                        if (this.regions[i][j] == null) {
                            if (check >= 78028789) {
                                return;
                            }
                            this.regions[i][j] = new MapRegion(this.mapData.minX((byte)(-76)) + i, this.mapData.minY(1853155268) + j, this.mapData.readRegionData(625248184), this.overlayMap);
                            MapRegion.reload(this.regions[i][j], this.mapData.regions, this.mapData.locations, (byte)(-32));
                        }
                    }
                }
                System.nanoTime();
                System.nanoTime();
                // The overview image comes from the icons group for the same area id. When that
                // entry is missing, mapView is not assigned and the drawIcons variants return
                // before drawing.
                final byte[] fetchArchive = archive.fetchArchive(ArchiveIds.MAP_ICONS.id * 489786535, replayTarget.getId(1023134463), 992984247);
                if (fetchArchive != null) {
                    if (check >= 78028789) {
                        throw new IllegalStateException();
                    }
                    this.mapView = InputHandler.decodeImage(fetchArchive, -158939683);
                }
                System.nanoTime();
                // The archive is flushed and finished before loaded is set, so a failure in either
                // leaves loaded false.
                archive.flushPending(-366908555);
                archive.finishLoad(466554845);
                this.loaded = true;
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ag(" + ')');
        }
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Static accessor for loaded. A null manager throws NullPointerException.
     */
    public static boolean loadedOf(final WorldMapRegionManager worldMapRegionManager) {
        return worldMapRegionManager.loaded;
    }

    /**
     * Dropping the index forces the next drawIcons call to rebuild it, and the getters rebuild on
     * every call anyway.
     */
    public final void discardIcons() {
        this.iconsByKey = null;
    }

    public HashMap getIconsByKey() {
        this.rebuildIconMap((byte)59);
        return this.iconsByKey;
    }

    @Override
    public WorldMapRegion[][] getMapRegions() {
        return this.regions;
    }

    public boolean isDone() {
        return this.loaded;
    }

    /**
     * Clamps the ratio of screen to world width to the range 1 to 8 and snaps it to the nearest
     * whole number when within 0.05. It computes exactly what calcZoom and computeZoom compute.
     */
    float fitZoom(final int screenWidth, final int worldWidth) {
        final float n = screenWidth / (float)worldWidth;
        if (n > 8.0f) {
            return 8.0f;
        }
        if (n < 1.0f) {
            return 1.0f;
        }
        final int round = Math.round(n);
        if (Math.abs(round - n) < 0.05f) {
            return (float)round;
        }
        return n;
    }

    /**
     * Same reset as discardIcons. check is ignored.
     */
    public final void clearIcons(final byte check) {
        try {
            this.iconsByKey = null;
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.af(" + ')');
        }
    }

    /**
     * Groups every valid WorldMapIconBase of every region by icon type, visiting columns then rows, and
     * each list keeps that order. The map is cleared first, so repeated calls never duplicate
     * entries. A grid must be loaded, because null regions throw. Any check other than 59 throws
     * IllegalStateException.
     */
    void rebuildIconMap(final byte check) {
        try {
            if (null == this.iconsByKey) {
                this.iconsByKey = new HashMap();
            }
            this.iconsByKey.clear();
            for (int i = 0; i < this.regions.length; ++i) {
                if (check != 59) {
                    throw new IllegalStateException();
                }
                for (int j = 0; j < this.regions[i].length; ++j) {
                    if (check != 59) {
                        throw new IllegalStateException();
                    }
                    for (final WorldMapIconBase element : this.regions[i][j].getAllIcons((byte)32)) {
                        if (!WorldMapIconBase.hasValidType(element, (byte)(-98))) {
                            if (check != 59) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                        else {
                            final int iconType = element.getIconType(1134819642);
                            if (!this.iconsByKey.containsKey(iconType)) {
                                final LinkedList list = new LinkedList();
                                list.add(element);
                                this.iconsByKey.put(iconType, list);
                            }
                            else {
                                ((List)this.iconsByKey.get(iconType)).add(element);
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.av(" + ')');
        }
    }

    /**
     * Static form of load for the given manager, with no check gating and no outer catch, so
     * failures after decoding propagate unwrapped. It fills the same fields in the same order.
     */
    public static void loadInto(final WorldMapRegionManager worldMapRegionManager, final FileStore clientHolder, final WorldMapAreaData replayTarget, final boolean flag) {
        if (worldMapRegionManager.loading) {
            return;
        }
        worldMapRegionManager.loaded = false;
        worldMapRegionManager.loading = true;
        System.nanoTime();
        worldMapRegionManager.mapData = new WorldMapAreaData();
        try {
            final Buffer locationsBuffer = new Buffer(clientHolder.fetchArchive(ArchiveIds.MAP_LOCATIONS.id * 489786535, replayTarget.getId(1225382619), 1933229915));
            final Buffer objectsBuffer = new Buffer(clientHolder.fetchArchive(489786535 * ArchiveIds.MAP_OBJECTS.id, replayTarget.getId(1577646285), 894161805));
            System.nanoTime();
            System.nanoTime();
            worldMapRegionManager.mapData.decodeLocal(locationsBuffer, objectsBuffer, replayTarget.getId(1278935294), flag, 1879091676);
        }
        catch (IllegalStateException ex) {
            return;
        }
        worldMapRegionManager.mapData.minX((byte)(-15));
        worldMapRegionManager.mapData.maxY(255);
        WorldMapAreaData.maxX(worldMapRegionManager.mapData, (byte) 0);
        worldMapRegionManager.baseX = worldMapRegionManager.mapData.minX((byte)(-22)) * -1252470848;
        worldMapRegionManager.baseY = worldMapRegionManager.mapData.minY(1853155268) * 459427136;
        worldMapRegionManager.regionsWidth = (WorldMapAreaData.maxX(worldMapRegionManager.mapData, (byte)(-49)) - worldMapRegionManager.mapData.minX((byte)(-99)) + 1) * -1758994752;
        worldMapRegionManager.regionsHeight = (worldMapRegionManager.mapData.maxY(-282380712) - worldMapRegionManager.mapData.minY(1853155268) + 1) * 1496116928;
        final int columns = WorldMapAreaData.maxX(worldMapRegionManager.mapData, (byte)(-123)) - worldMapRegionManager.mapData.minX((byte)(-16)) + 1;
        final int rows = worldMapRegionManager.mapData.maxY(756884078) - worldMapRegionManager.mapData.minY(1853155268) + 1;
        System.nanoTime();
        System.nanoTime();
        MapRegion.spriteCache.clear();
        worldMapRegionManager.regions = new MapRegion[columns][rows];
        // The coordinate set is iterated as a HashSet of Coordinate, so its order is unspecified.
        // That order matters only when two coordinates share a cell.
        for (final Coordinate definition : (HashSet<Coordinate>)worldMapRegionManager.mapData.coordinates) {
            final int regionX = 1692918019 * definition.regionX;
            final int regionY = definition.regionY * -2001559671;
            final int column = regionX - worldMapRegionManager.mapData.minX((byte)0);
            final int row = regionY - worldMapRegionManager.mapData.minY(1853155268);
            worldMapRegionManager.regions[column][row] = new MapRegion(regionX, regionY, worldMapRegionManager.mapData.readRegionData(2038547675), worldMapRegionManager.overlayMap);
            worldMapRegionManager.regions[column][row].setRegion(definition, worldMapRegionManager.mapData.locations, (byte)(-62));
        }
        for (int i = 0; i < columns; ++i) {
            for (int j = 0; j < rows; ++j) {
                if (worldMapRegionManager.regions[i][j] == null) {
                    worldMapRegionManager.regions[i][j] = new MapRegion(worldMapRegionManager.mapData.minX((byte)1) + i, worldMapRegionManager.mapData.minY(1853155268) + j, worldMapRegionManager.mapData.readRegionData(2007295837), worldMapRegionManager.overlayMap);
                    MapRegion.reload(worldMapRegionManager.regions[i][j], worldMapRegionManager.mapData.regions, worldMapRegionManager.mapData.locations, (byte)63);
                }
            }
        }
        System.nanoTime();
        System.nanoTime();
        final byte[] fetchArchive = clientHolder.fetchArchive(ArchiveIds.MAP_ICONS.id * 489786535, replayTarget.getId(1301325285), -100801037);
        if (fetchArchive != null) {
            worldMapRegionManager.mapView = InputHandler.decodeImage(fetchArchive, -158939683);
        }
        System.nanoTime();
        clientHolder.flushPending(1843230549);
        clientHolder.finishLoad(-976947532);
        worldMapRegionManager.loaded = true;
    }

    /**
     * Returns, in column-then-row order, the icons that MapRegion.findIconsAt reports at the point
     * for each region in view. Each region is placed as in the draw paths, except that the bottom
     * edge is screenY + screenHeight. Before a load it returns a new empty list. A check of
     * -942895993 or less throws only when some region has hits.
     */
    public List getObjectsAt(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX, final int screenY, final int screenWidth, final int screenHeight, final int pointX, final int pointY, final int check) {
        try {
            final LinkedList list = new LinkedList();
            if (!this.loaded) {
                return list;
            }
            else {
                final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, 1744906398);
                // Only screenWidth and the world width reach the zoom call, and both are ignored
                // there, so hit tests use the client's current zoom just as drawing does.
                final int tileSize = (int)(64.0f * this.getWorldMapZoom2(screenWidth, worldX2 - worldX1, (byte)31));
                final int originX = worldX1 + this.baseX * 1557925055;
                final int originY = 1507672349 * this.baseY + worldY1;
                for (int column = bounds.minX * -1918795367; column < 144753475 * bounds.width + -1918795367 * bounds.minX; ++column) {
                    for (int row = -79578041 * bounds.minY; row < -79578041 * bounds.minY + bounds.height * -880214613; ++row) {
                        final List objectsInRegion = MapRegion.findIconsAt(this.regions[column][row], screenX + (this.regions[column][row].regionX * 978469312 - originX) * tileSize / 64, screenHeight + screenY - tileSize * (this.regions[column][row].regionY * 1687100096 - originY + 64) / 64, tileSize, pointX, pointY, -1976848685);
                        if (!objectsInRegion.isEmpty()) {
                            if (check <= -942895993) {
                                throw new IllegalStateException();
                            }
                            list.addAll(objectsInRegion);
                        }
                    }
                }
                return list;
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.ax(" + ')');
        }
    }

    /**
     * Static form of getObjectsAt without check gating or a catch.
     */
    public static List getObjectsIn(final WorldMapRegionManager worldMapRegionManager, final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX, final int screenY, final int screenWidth, final int screenHeight, final int pointX, final int pointY) {
        if (worldMapRegionManager == null) {
            worldMapRegionManager.discardIcons();
        }
        final LinkedList list = new LinkedList();
        if (!worldMapRegionManager.loaded) {
            return list;
        }
        final WorldMapBounds bounds = computeBounds(worldMapRegionManager, worldX1, worldY1, worldX2, worldY2, 731866024);
        // Screen and world widths go to getWorldMapZoom2, which ignores them, so this uses the
        // client's current zoom.
        final int tileSize = (int)(64.0f * worldMapRegionManager.getWorldMapZoom2(screenWidth, worldX2 - worldX1, (byte)(-40)));
        final int originX = worldX1 + worldMapRegionManager.baseX * 1557925055;
        final int originY = 1507672349 * worldMapRegionManager.baseY + worldY1;
        for (int column = bounds.minX * -1918795367; column < 144753475 * bounds.width + -1918795367 * bounds.minX; ++column) {
            for (int row = -79578041 * bounds.minY; row < -79578041 * bounds.minY + bounds.height * -880214613; ++row) {
                final List objectsInRegion = MapRegion.findIconsAt(worldMapRegionManager.regions[column][row], screenX + (worldMapRegionManager.regions[column][row].regionX * 978469312 - originX) * tileSize / 64, screenHeight + screenY - tileSize * (worldMapRegionManager.regions[column][row].regionY * 1687100096 - originY + 64) / 64, tileSize, pointX, pointY, -1976848685);
                if (!objectsInRegion.isEmpty()) {
                    list.addAll(objectsInRegion);
                }
            }
        }
        return list;
    }

    /**
     * Static form of getMapLevel that reads mapData's level with the same constant.
     */
    public static int getMapLevelOf(final WorldMapRegionManager worldMapRegionManager, final byte check) {
        if (worldMapRegionManager == null) {
            return worldMapRegionManager.getMapLevel(check);
        }
        try {
            return worldMapRegionManager.mapData.getLevel((byte)1);
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.aq(" + ')');
        }
    }

    /**
     * For example, 800/400 gives 2.0; 815/400 gives 2.0375, within 0.05 of 2, so 2.0; 830/400
     * gives 2.075 and is kept; 1000/100 clamps to 8 and 300/400 to 1. A world width of 0 with a
     * positive screen width gives Infinity and returns 8, while 0/0 gives NaN, which passes every
     * comparison and is returned.
     */
    float calcZoom(final int screenWidth, final int worldWidth) {
        final float n = screenWidth / (float)worldWidth;
        if (n > 8.0f) {
            return 8.0f;
        }
        if (n < 1.0f) {
            return 1.0f;
        }
        final int round = Math.round(n);
        if (Math.abs(round - n) < 0.05f) {
            return (float)round;
        }
        return n;
    }

    /**
     * Same grouping as rebuildIconMap, with no check and no catch, so a null region or grid throws
     * NullPointerException unwrapped.
     */
    void rebuildIconIndex() {
        if (null == this.iconsByKey) {
            this.iconsByKey = new HashMap();
        }
        this.iconsByKey.clear();
        for (int i = 0; i < this.regions.length; ++i) {
            for (int j = 0; j < this.regions[i].length; ++j) {
                for (final WorldMapIconBase element : this.regions[i][j].getAllIcons((byte)54)) {
                    if (WorldMapIconBase.hasValidType(element, (byte)(-32))) {
                        final int iconType = element.getIconType(-1941411281);
                        if (!this.iconsByKey.containsKey(iconType)) {
                            final LinkedList list = new LinkedList();
                            list.add(element);
                            this.iconsByKey.put(iconType, list);
                        }
                        else {
                            ((List)this.iconsByKey.get(iconType)).add(element);
                        }
                    }
                }
            }
        }
    }

    /**
     * For each region in view it optionally refreshes dynamic content, then has
     * MapRegion.updateOverlays place the visible icon types at the region's screen square. Only
     * after every region is placed does a second pass flash the chosen types with drawMatching.
     * The flash pass runs only when flashTypes is non-null and cycle is positive.
     */
    public final void renderIcons(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2, final HashSet visibleTypes, final HashSet flashTypes, final int cycle, final int period, final boolean refresh) {
        final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, -1908593559);
        final int tileSize = (int)(64.0f * this.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)(-103)));
        final int originX = worldX1 + 1557925055 * this.baseX;
        final int originY = 1507672349 * this.baseY + worldY1;
        for (int column = -1918795367 * bounds.minX; column < 144753475 * bounds.width + -1918795367 * bounds.minX; ++column) {
            for (int row = bounds.minY * -79578041; row < bounds.minY * -79578041 + bounds.height * -880214613; ++row) {
                // refresh makes each region refresh its dynamic content before its overlays are
                // positioned, so positions reflect the refreshed state.
                if (refresh) {
                    this.regions[column][row].refreshDynamic(1989014334);
                }
                MapRegion.updateOverlays(this.regions[column][row], screenX1 + (978469312 * this.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (1687100096 * this.regions[column][row].regionY - originY + 64) * tileSize / 64, tileSize, visibleTypes, 741224919);
            }
        }
        if (flashTypes != null && cycle > 0) {
            for (int column = bounds.minX * -1918795367; column < -1918795367 * bounds.minX + bounds.width * 144753475; ++column) {
                for (int row = -79578041 * bounds.minY; row < -79578041 * bounds.minY + bounds.height * -880214613; ++row) {
                    this.regions[column][row].drawMatching(flashTypes, cycle, period, (byte)76);
                }
            }
        }
    }

    /**
     * Same body as drawRegions: render every region in view, restore the raster state, then blit
     * each cached sprite.
     */
    public final void drawRegionsScaled(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2) {
        final int[] pixels = Drawing2D.pixels;
        final int stride = Drawing2D.stride;
        final int height = Drawing2D.height;
        final float[] depth = Drawing2D.depth;
        final int[] saveState = new int[4];
        Drawing2D.saveState(saveState);
        final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, -493576956);
        final float worldMapZoom2 = this.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)(-122));
        final int zoomCeil = (int)Math.ceil(worldMapZoom2);
        this.zoomLevel = zoomCeil * -1245325951;
        if (!this.zoomCaches.containsKey(zoomCeil)) {
            final MapTileShapes tileShapes = new MapTileShapes(zoomCeil);
            tileShapes.setup(-1695377719);
            this.zoomCaches.put(zoomCeil, tileShapes);
        }
        final int lastColumn = bounds.width * 144753475 + -1918795367 * bounds.minX - 1;
        final int lastRow = -880214613 * bounds.height + bounds.minY * -79578041 - 1;
        for (int column = -1918795367 * bounds.minX; column <= lastColumn; ++column) {
            for (int row = bounds.minY * -79578041; row <= lastRow; ++row) {
                this.regions[column][row].renderRegion(this.mapData, zoomCeil, (MapTileShapes)this.zoomCaches.get(zoomCeil), this.mapSprites, this.spriteArchive, this.mapArchive, 0.725);
            }
        }
        TriangleRasterizer.applyDrawState(pixels, stride, height, depth);
        Drawing2D.restoreState(saveState);
        final int tileSize = (int)(worldMapZoom2 * 64.0f);
        final int originX = worldX1 + this.baseX * 1557925055;
        final int originY = worldY1 + 1507672349 * this.baseY;
        for (int column = -1918795367 * bounds.minX; column < bounds.minX * -1918795367 + bounds.width * 144753475; ++column) {
            for (int row = -79578041 * bounds.minY; row < -880214613 * bounds.height + -79578041 * bounds.minY; ++row) {
                this.regions[column][row].drawCachedSprite(screenX1 + (978469312 * this.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (64 + (this.regions[column][row].regionY * 1687100096 - originY)) * tileSize / 64, tileSize, (byte)(-20));
            }
        }
    }

    /**
     * Check-gated form of renderIcons: a check of 1384699501 or more throws at the first guarded
     * step reached, and returns without flashing when flashTypes is non-null and cycle is
     * positive.
     */
    public final void drawRegionsIcons(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2, final HashSet visibleTypes, final HashSet flashTypes, final int cycle, final int period, final boolean refresh, final int check) {
        try {
            final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, -1118564070);
            final int tileSize = (int)(64.0f * this.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)(-23)));
            final int originX = worldX1 + 1557925055 * this.baseX;
            final int originY = 1507672349 * this.baseY + worldY1;
            for (int column = -1918795367 * bounds.minX; column < 144753475 * bounds.width + -1918795367 * bounds.minX; ++column) {
                if (check >= 1384699501) {
                    throw new IllegalStateException();
                }
                for (int row = bounds.minY * -79578041; row < bounds.minY * -79578041 + bounds.height * -880214613; ++row) {
                    if (check >= 1384699501) {
                        throw new IllegalStateException();
                    }
                    if (refresh) {
                        if (check >= 1384699501) {
                            throw new IllegalStateException();
                        }
                        this.regions[column][row].refreshDynamic(691877586);
                    }
                    MapRegion.updateOverlays(this.regions[column][row], screenX1 + (978469312 * this.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (1687100096 * this.regions[column][row].regionY - originY + 64) * tileSize / 64, tileSize, visibleTypes, -1379780092);
                }
            }
            if (flashTypes != null) {
                if (check >= 1384699501) {
                    throw new IllegalStateException();
                }
                if (cycle > 0) {
                    if (check >= 1384699501) {
                        return;
                    }
                    for (int column = bounds.minX * -1918795367; column < -1918795367 * bounds.minX + bounds.width * 144753475; ++column) {
                        if (check >= 1384699501) {
                            throw new IllegalStateException();
                        }
                        for (int row = -79578041 * bounds.minY; row < -79578041 * bounds.minY + bounds.height * -880214613; ++row) {
                            if (check >= 1384699501) {
                                throw new IllegalStateException();
                            }
                            this.regions[column][row].drawMatching(flashTypes, cycle, period, (byte)14);
                        }
                    }
                }
            }
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.aa(" + ')');
        }
    }

    public boolean isFinished() {
        return this.loaded;
    }

    /**
     * A third copy of the icon grouping, identical to rebuildIconIndex apart from the constants
     * passed to MapRegion and WorldMapIconBase.
     */
    void rebuildIconTable() {
        if (null == this.iconsByKey) {
            this.iconsByKey = new HashMap();
        }
        this.iconsByKey.clear();
        for (int i = 0; i < this.regions.length; ++i) {
            for (int j = 0; j < this.regions[i].length; ++j) {
                for (final WorldMapIconBase element : this.regions[i][j].getAllIcons((byte)22)) {
                    if (WorldMapIconBase.hasValidType(element, (byte)(-73))) {
                        final int iconType = element.getIconType(110896624);
                        if (!this.iconsByKey.containsKey(iconType)) {
                            final LinkedList list = new LinkedList();
                            list.add(element);
                            this.iconsByKey.put(iconType, list);
                        }
                        else {
                            ((List)this.iconsByKey.get(iconType)).add(element);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same body as renderIcons: refresh and place overlays for every region in view, then flash
     * the chosen types when there are any and cycle is positive.
     */
    public final void renderIconsScaled(final int worldX1, final int worldY1, final int worldX2, final int worldY2, final int screenX1, final int screenY1, final int screenX2, final int screenY2, final HashSet visibleTypes, final HashSet flashTypes, final int cycle, final int period, final boolean refresh) {
        final WorldMapBounds bounds = computeBounds(this, worldX1, worldY1, worldX2, worldY2, -55963825);
        final int tileSize = (int)(64.0f * this.getWorldMapZoom2(screenX2 - screenX1, worldX2 - worldX1, (byte)(-25)));
        final int originX = worldX1 + 1557925055 * this.baseX;
        final int originY = 1507672349 * this.baseY + worldY1;
        for (int column = -1918795367 * bounds.minX; column < 144753475 * bounds.width + -1918795367 * bounds.minX; ++column) {
            for (int row = bounds.minY * -79578041; row < bounds.minY * -79578041 + bounds.height * -880214613; ++row) {
                if (refresh) {
                    this.regions[column][row].refreshDynamic(343805988);
                }
                MapRegion.updateOverlays(this.regions[column][row], screenX1 + (978469312 * this.regions[column][row].regionX - originX) * tileSize / 64, screenY2 - (1687100096 * this.regions[column][row].regionY - originY + 64) * tileSize / 64, tileSize, visibleTypes, 390809041);
            }
        }
        if (flashTypes != null && cycle > 0) {
            for (int column = bounds.minX * -1918795367; column < -1918795367 * bounds.minX + bounds.width * 144753475; ++column) {
                for (int row = -79578041 * bounds.minY; row < -79578041 * bounds.minY + bounds.height * -880214613; ++row) {
                    this.regions[column][row].drawMatching(flashTypes, cycle, period, (byte)(-103));
                }
            }
        }
    }

    /**
     * Static form of calcZoom. Both widths are used only in the ratio; nothing here reads the
     * manager's state.
     */
    public static float computeZoom(final WorldMapRegionManager worldMapRegionManager, final int screenWidth, final int worldWidth) {
        if (worldMapRegionManager == null) {
            worldMapRegionManager.calcZoom(screenWidth, screenWidth);
        }
        final float n = screenWidth / (float)worldWidth;
        if (n > 8.0f) {
            return 8.0f;
        }
        if (n < 1.0f) {
            return 1.0f;
        }
        final int round = Math.round(n);
        if (Math.abs(round - n) < 0.05f) {
            return (float)round;
        }
        return n;
    }

    /**
     * Rebuilds and returns the live index on every call, like getIconsMap.
     */
    public HashMap getIconLookup() {
        this.rebuildIconMap((byte)59);
        return this.iconsByKey;
    }

    public HashMap getIconTable() {
        this.rebuildIconMap((byte)59);
        return this.iconsByKey;
    }

    /**
     * Reads the decoded area's level. Before a load mapData is null, and the resulting exception
     * is rethrown wrapped.
     */
    public int getMapLevel(final byte check) {
        try {
            return this.mapData.getLevel((byte)1);
        }
        catch (RuntimeException clientError) {
            throw FriendManager.wrapException(clientError, "gn.aq(" + ')');
        }
    }

    /**
     * Same reset as discardIcons and clearIcons.
     */
    public final void clearAll() {
        this.iconsByKey = null;
    }

    /**
     * Same body as drawIconsFor, on this instance and without check gating.
     */
    public void drawIconsAt(final int x, final int y, final int width, final int height, final HashSet flashTypes, final int cycle, final int period) {
        if (null == this.mapView) {
            return;
        }
        this.mapView.drawScaled(x, y, width, height);
        if (cycle > 0 && cycle % period < period / 2) {
            if (null == this.iconsByKey) {
                this.rebuildIconMap((byte)59);
            }
            for (final Integer typeValue : (HashSet<Integer>)flashTypes) {
                final int type = typeValue;
                final List list = (List)this.iconsByKey.get(type);
                if (list == null) {
                    continue;
                }
                for (final WorldMapIconBase element : (List<WorldMapIconBase>)list) {
                    Drawing2D.drawMarker((315313321 * element.coordinate.y - 1557925055 * this.baseX) * width / (this.regionsWidth * 26634163) + x, y + (height - height * (1271368847 * element.coordinate.x - 1507672349 * this.baseY) / (this.regionsHeight * -1472063117)), 2, 16776960, 256);
                }
            }
        }
    }

    /**
     * Same body as drawIconsAt: overview image first, then markers for the flashing types during
     * the first half of each period.
     */
    public void drawIconsScaled(final int x, final int y, final int width, final int height, final HashSet flashTypes, final int cycle, final int period) {
        if (null == this.mapView) {
            return;
        }
        this.mapView.drawScaled(x, y, width, height);
        if (cycle > 0 && cycle % period < period / 2) {
            if (null == this.iconsByKey) {
                this.rebuildIconMap((byte)59);
            }
            for (final Integer typeValue : (HashSet<Integer>)flashTypes) {
                final int type = typeValue;
                final List list = (List)this.iconsByKey.get(type);
                if (list == null) {
                    continue;
                }
                for (final WorldMapIconBase element : (List<WorldMapIconBase>)list) {
                    Drawing2D.drawMarker((315313321 * element.coordinate.y - 1557925055 * this.baseX) * width / (this.regionsWidth * 26634163) + x, y + (height - height * (1271368847 * element.coordinate.x - 1507672349 * this.baseY) / (this.regionsHeight * -1472063117)), 2, 16776960, 256);
                }
            }
        }
    }

    /** Tile at the centre of the map component, relative to the map's base; stored plainly. */
    int viewCenterX;
    int viewCenterY;
    /** Bounds of the map component as the interface pass last reported them. */
    int viewX;
    int viewY;
    int viewWidth;
    int viewHeight;
    /** Icons under the pointer while the map component is hovered. */
    List hoveredIcons = new LinkedList();
    /**
     * A drag records the pointer and the centre at its start, and each move recomputes the centre
     * from those, so truncating to whole tiles on one frame does not build up over later frames.
     */
    boolean dragging;
    int dragStartX;
    int dragStartY;
    int dragCenterX;
    int dragCenterY;

    /**
     * Called for the map component (content type 1400) on every interface pass with its bounds;
     * while the pointer is elsewhere no icon counts as hovered.
     */
    public void drawSprite(final int mouseX, final int mouseY, final boolean hovered, final int x, final int y, final int width, final int height, final byte check) {
        // Only the bounds are stored here. drawHighlight later passes viewWidth to getZoom, and
        // the pointer position and check are not read.
        this.viewX = x;
        this.viewY = y;
        this.viewWidth = width;
        this.viewHeight = height;
        if (!hovered) {
            this.hoveredIcons.clear();
        }
    }

    /** While the map component is hovered: the wheel zooms, and the icons under the pointer are collected. */
    public void drawSpriteAt(final int x, final int y, final int width, final int height, final int mouseX, final int mouseY, final int check) {
        // The client's wheel delta is read through a fixed factor. Any non-zero value goes to the
        // active overlay's zoomBy, and nothing happens when no overlay is set.
        final int wheel = client.mouseWheelDelta * -1466326481;
        if (wheel != 0 && UiState.overlay != null) {
            UiState.overlay.zoomBy(wheel);
        }
        // When the client's zoom is not positive, the method returns before querying, and
        // hoveredIcons keeps whatever the previous call stored.
        final float zoom = this.getZoom(width, 0);
        if (zoom <= 0.0f) {
            return;
        }
        // The world span in view is the component size divided by the zoom and truncated, centred
        // on the view centre. A 512-wide component at zoom 2 covers 256 units, from viewCenterX -
        // 128 to viewCenterX + 128.
        final int worldWidth = (int)(width / zoom);
        final int worldHeight = (int)(height / zoom);
        final int worldX1 = this.viewCenterX - worldWidth / 2;
        final int worldY1 = this.viewCenterY - worldHeight / 2;
        // The query result replaces the list each call, and before a load it is an empty list.
        this.hoveredIcons = this.getObjectsAt(worldX1, worldY1, worldX1 + worldWidth, worldY1 + worldHeight, x, y, width, height, mouseX, mouseY, 0);
    }

    /**
     * Drags the map: a click inside the component starts a drag, holding the button moves the
     * centre with the pointer, releasing it ends the drag.
     */
    public void drawHighlight(final int mouseX, final int mouseY, final boolean held, final boolean clicked, final int check) {
        // A click captures the pointer and the current centre. The move branch below measures from
        // these, not from the previous frame.
        if (clicked) {
            this.dragging = true;
            this.dragStartX = mouseX;
            this.dragStartY = mouseY;
            this.dragCenterX = this.viewCenterX;
            this.dragCenterY = this.viewCenterY;
        } else if (held && this.dragging) {
            final float zoom = this.getZoom(this.viewWidth, 0);
            if (zoom > 0.0f) {
                // The centre moves against the pointer on x and with it on y, because screen y
                // grows downward while the draw paths place larger map y higher. At zoom 2, moving
                // the pointer 40 right and 20 down lowers viewCenterX by 20 and raises viewCenterY
                // by 10.
                this.viewCenterX = this.dragCenterX - (int)((mouseX - this.dragStartX) / zoom);
                this.viewCenterY = this.dragCenterY + (int)((mouseY - this.dragStartY) / zoom);
            }
        } else if (!held) {
            this.dragging = false;
        }
    }
}
