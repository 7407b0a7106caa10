package unnamed;

/**
 * Phase of an actor's action-sequence movement: nothing under way, or moving.
 */
public enum Phase {
    IDLE,
    ACTIVE
}
