package unnamed;

/**
 * Takes a player out of the players table of the world view it is in.
 */
public final class ActorRemover {

    private ActorRemover() {
    }

    public static void removeActor(ClientPlayer player) {
        WorldView view = player.getWorldView();
        if (view != null) {
            view.players.remove(player.index * 395410053);
        }
    }
}
