package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;
import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;
import org.junit.jupiter.api.Test;

import server.Content;
import server.Store;
import server.WorldMapContent;

/** The world map's area, loaded from the stand-in's archives and drawn at the default zoom. */
class WorldMapAreaTest {

    /** Archive id of the stand-in's store, as the client's archive unpacks it (every group at hand). */
    static FileStore archive(Store store, int id) {
        FileStore archive = new FileStore(false, false) {
            @Override
            void requestBlock(int group, byte guard) {
                entries[group] = store.container(id, group);
            }

            @Override
            void retryBlock(int group) {
            }

            @Override
            void prefetchBlock(int group) {
            }

            @Override
            void fetchBlock(int group) {
            }

            @Override
            void reloadBlock(int group) {
            }
        };
        FileStore.decodeIndex(archive, store.container(Store.INDEX_ARCHIVE, id), 0);
        return archive;
    }

    @Test
    void areaIsDrawnWithItsIconWherePlaced() {
        Store store = Content.build();
        client host = new client();
        SpriteData.sprites = archive(store, client.ARCHIVE_SPRITES);
        FontData.fonts = archive(store, client.ARCHIVE_FONTS);
        assertTrue(MapElementType.load(archive(store, client.ARCHIVE_CONFIGS)));
        CoordinateOverlay map = new CoordinateOverlay(archive(store, client.ARCHIVE_WORLD_MAP),
                archive(store, client.ARCHIVE_WORLD_MAP_TILES), new MapSprite[0], new HashMap());
        host.worldMap = map;
        UiState.overlay = map;
        int[] pixels = new CanvasBufferProvider(512, 334, new java.awt.Canvas(), true).pixels;
        // The map centred on the start tile (3200, 3200), at zoom 50: two pixels a tile.
        map.apply(map.resolveIndex(WorldMapContent.AREA, 0), null, new TileCoord(0, 3200, 3200), false, (byte) 0);
        map.drawTriangle(0, 0, 512, 334, 1, 0.7);

        WorldMapRenderer renderer = host.getWorldMap().getWorldMapRenderer();
        assertTrue(renderer.isLoaded());
        int[] coin = WorldMapContent.ELEMENTS[0];
        int icons = 0;
        for (WorldMapRegion[] column : renderer.getMapRegions()) {
            for (WorldMapRegion region : column) {
                for (WorldMapIcon icon : ((MapRegion) region).extraPlacements) {
                    icons++;
                    if (icon.getType() == coin[0]) {
                        WorldPoint at = icon.getCoordinate();
                        assertEquals(List.of(coin[1], coin[2], 0), List.of(at.getX(), at.getY(), at.getPlane()));
                    }
                }
            }
        }
        assertEquals(WorldMapContent.ELEMENTS.length, icons);
        // The tile (3210, 3206) is 10 tiles right of the centre and 7 rows of two pixels above the
        // bottom edge of the centre tile's row: its icon is centred on its tile's top left corner.
        int x = 256 + (coin[1] - 3200) * 2;
        int y = 334 - (coin[2] + 1 - (3200 - 334 / 2 / 2)) * 2;
        assertEquals(0xf0c020, pixels[y * 512 + x] & 0xffffff);
        // The map component's hover finds it under the pointer.
        client.mouseWheelDelta = 0;
        map.renderer.drawSpriteAt(0, 0, 512, 334, x, y, 0);
        List hits = map.renderer.hoveredIcons;
        assertEquals(1, hits.size());
        assertEquals(coin[0], ((WorldMapIconBase) hits.get(0)).getType());
        // The label element's text, in white, hangs below its tile (3200, 3192).
        int[] label = WorldMapContent.ELEMENTS[2];
        int labelY = 334 - (label[2] + 1 - (3200 - 334 / 2 / 2)) * 2;
        boolean text = false;
        for (int row = labelY; row < labelY + 16; row++) {
            for (int column = 256 - 30; column < 256 + 30; column++) {
                text |= (pixels[row * 512 + column] & 0xffffff) == 0xffffff;
            }
        }
        assertTrue(text);
        // Away from the icon, the tile's ground colour from the area's colour file.
        assertEquals(0x9c8458, pixels[(334 / 2) * 512 + 256 + 30] & 0xffffff);
    }

    /** Overlay ids are kept as id + 1, so that 0 means none to the map's readers. */
    @Test
    void tileOverlaysAreKeptAsIdPlusOne() {
        WorldMapTileData area = new WorldMapTileData() { };
        area.levelCount = 2 * 2408937;
        area.flags = new short[1][64][64];
        area.overlayIds = new short[2][64][64];
        area.shapeTypes = new byte[2][64][64];
        area.rotations = new byte[2][64][64];
        // overlays only (mask 2), two of them: level 0 overlay 0 shape 0; level 1 overlay 7 shape 1 rotation 2
        area.readTile(5, 9, new Buffer(new byte[] {2, 2, 0, 0, 0, 0, 1, 0, 7, 1 << 2 | 2}), 0);
        assertEquals(1, area.overlayIds[0][5][9]);
        assertEquals(8, area.overlayIds[1][5][9]);
        assertEquals(1, area.shapeTypes[1][5][9]);
        assertEquals(2, area.rotations[1][5][9]);
    }
}
