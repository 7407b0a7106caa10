// Stand-in for the game's update and login server: one part of what a logged-in session serves.
package server;

/**
 * A part of the game that the stand-in plays for one session: what it sends at login, what it
 * sends each tick (600 ms), and how it answers the client's packets. A session makes one of each
 * part (see {@link GameSession#PARTS}).
 */
public interface Part {
    /** The session has just logged in; the region and the local player are sent before this. */
    default void login(GameSession session) {
    }

    /** One game tick. */
    default void tick(GameSession session) {
    }

    /**
     * A packet from the client: its opcode id (see unnamed.PacketType) and its payload. True when
     * this part took it.
     */
    default boolean receive(GameSession session, int opcode, In payload) {
        return false;
    }
}
