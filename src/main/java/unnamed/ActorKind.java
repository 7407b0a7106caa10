package unnamed;

/**
 * The kind of character an actor is.
 */
public enum ActorKind {
    PLAYER,
    NPC
}
