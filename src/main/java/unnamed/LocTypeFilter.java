package unnamed;

/** Picks the location kinds whose map-scene sprite the world map draws. */
public class LocTypeFilter {
    /** Whether kind is a scenery kind: 10 (centred) or 11 (diagonal). */
    public static boolean accepts(int kind, int guard) {
        return kind == 10 || kind == 11;
    }
}
