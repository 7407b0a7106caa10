package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The world map's hover test: MapRegion.findIconsAt asks each element whether the point hits its icon or label. */
class WorldMapTest {

    /** The guard WorldMapRegionManager passes to findIconsAt. */
    static final int CHECK = -1976848685;

    /** A region whose one element sits at (100, 50) with a 40 x 12 label hanging below that point. */
    static MapRegion regionWithLabelledElement() {
        MapRegion region = new MapRegion(50, 50, 0, new HashMap<>());
        TileCoord at = new TileCoord(0, 3200, 3200);
        SizedRenderable element = new SizedRenderable(at, at, 7, new TileCodec("Shop", 40, 12, Tier.MEDIUM));
        element.offsetX = 100 * -2022463191;   // read with -1760492775
        element.offsetY = 50 * 886575043;      // read with -580921109
        region.extraPlacements.add(element);
        return region;
    }

    @Test
    void pointOnLabelHitsElement() {
        MapRegion region = regionWithLabelledElement();
        List<WorldMapIconBase> hits = MapRegion.findIconsAt(region, 0, 0, 256, 85, 61, CHECK);
        assertEquals(1, hits.size());
        assertEquals(7, hits.get(0).getType());
        // Both label edges count as inside; one pixel past the right edge or below the bottom is a miss.
        assertEquals(1, MapRegion.findIconsAt(region, 0, 0, 256, 120, 62, CHECK).size());
        assertTrue(MapRegion.findIconsAt(region, 0, 0, 256, 121, 55, CHECK).isEmpty());
        assertTrue(MapRegion.findIconsAt(region, 0, 0, 256, 100, 63, CHECK).isEmpty());
    }

    @Test
    void pointOutsideTheRegionSquareHitsNothing() {
        MapRegion region = regionWithLabelledElement();
        // The label covers (85, 55), but the region is drawn at (0, 0) with side 64, whose right edge is exclusive.
        assertTrue(MapRegion.findIconsAt(region, 0, 0, 64, 85, 55, CHECK).isEmpty());
        assertEquals(1, MapRegion.findIconsAt(region, 30, 0, 64, 85, 55, CHECK).size());
    }
}
