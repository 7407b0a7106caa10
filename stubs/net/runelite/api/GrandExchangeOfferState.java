// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** Where a grand exchange offer stands. */
public enum GrandExchangeOfferState {
    EMPTY, CANCELLED_BUY, CANCELLED_SELL, BUYING, BOUGHT, SELLING, SOLD
}
