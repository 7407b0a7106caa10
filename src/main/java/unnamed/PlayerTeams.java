package unnamed;

/** Team of the local player, as minimap dots compare it. */
public class PlayerTeams {
    /** The local player's team, or 0 with no local player or team. */
    public static int localTeam(int guard) {
        WorldView view = GameState.topLevelView;
        if (view == null) {
            return 0;
        }
        ClientPlayer local = (ClientPlayer) view.players.get(client.localPlayerIndex * -1143132409);
        return local == null ? 0 : local.team * 615596491;
    }
}
