// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A grand exchange offer slot. */
public interface GrandExchangeOffer {
    GrandExchangeOfferState getState();
    int getSpent();
    int getTotalQuantity();
    int getItemId();
    int getPrice();
    int getQuantitySold();
}
