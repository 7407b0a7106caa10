package unnamed;

/**
 * The script instructions of the world map (Dispatcher's handler groups).
 * <ul>
 * <li>4100 show area: pops the area id, then the packed tile to centre on (plane &lt;&lt; 28 |
 * x &lt;&lt; 14 | y; -1 for none); the map shows the area, centred on the tile where the area
 * shows it, else on the local player, else on the area's middle (FriendManager.sendCommand).</li>
 * </ul>
 */
final class WorldMapOpcodes {
    static final int SHOW_AREA = 4100;

    private WorldMapOpcodes() {
    }

    /** Runs opcode when it is one of the world map's: 1; 2 when it is not. */
    static int execute(int opcode, ScriptContext script, boolean primary) {
        if (opcode != SHOW_AREA) {
            return 2;
        }
        int tile = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int area = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        FriendManager.sendCommand(area, tile == -1 ? null : new TileCoord(tile), false, 0);
        return 1;
    }
}
