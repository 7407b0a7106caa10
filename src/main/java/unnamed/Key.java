package unnamed;

/**
 * A past Grand Exchange trade: the offer, the world it was made on, when it was recorded, and the
 * two names the record carries.
 */
public class Key {

    GrandExchangeOfferData offer;
    /** Stored times -1574046303, read times -544002463. */
    int worldId;
    /** Time of the record in ms. Stored times 2918535612487376963L, read times 7356148256189066347L. */
    long timestamp;
    String primaryName;
    String secondaryName;

    Key(GrandExchangeOfferData offer, int worldId, long timestamp, String primaryName, String secondaryName) {
        this.offer = offer;
        this.worldId = worldId * -1574046303;
        this.timestamp = timestamp * 2918535612487376963L;
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
    }

    String getPrimaryName(byte guard) {
        return this.primaryName;
    }

    String getSecondaryName(byte guard) {
        return this.secondaryName;
    }

    /** Absolute half-width (x) of the view box that StringOpcode.setViewBounds sets; stored times -1410552869. */
    static int absHalfX;
}
