package unnamed;

/** Which pass of the scene an NPC is added in: before the players or after them. */
public enum DrawLayer {
    UNDER_PLAYERS,
    OVER_PLAYERS;
}
