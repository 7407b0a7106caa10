// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The overhead icon a player shows. */
public enum HeadIcon {
    MELEE, RANGED, MAGIC, RETRIBUTION, SMITE, REDEMPTION, RANGE_MAGE, RANGE_MELEE, MAGE_MELEE, RANGE_MAGE_MELEE,
    WRATH, SOUL_SPLIT, DEFLECT_MELEE, DEFLECT_RANGE, DEFLECT_MAGE
}
