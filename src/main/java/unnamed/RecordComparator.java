package unnamed;

/**
 * The title screen's logo, chosen by the world's type flags, and the archive that the title
 * screen's images come from.
 */
public class RecordComparator implements java.util.Comparator {

    /** The logo drawn on the title screen; null until one is loaded. */
    static MapSprite sortCache;
    static FileStore sortSource;

    RecordComparator() {
    }

    /** When set, trade records are ordered by their total price (price times quantity), else by unit price. */
    boolean flag;

    /** Orders trade records ({@link Key}) by price. */
    @Override
    public int compare(Object first, Object second) {
        GrandExchangeOfferData a = ((Key) first).offer;
        GrandExchangeOfferData b = ((Key) second).offer;
        long priceA = a.price * 320649935;
        long priceB = b.price * 320649935;
        if (this.flag) {
            priceA *= a.totalQuantity * -1194010479;
            priceB *= b.totalQuantity * -1194010479;
        }
        return Long.compare(priceA, priceB);
    }
}
