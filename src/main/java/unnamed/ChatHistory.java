package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The chat history: the most recent messages of every type, newest last. Type 30 is a game
 * notice, 5 a friend logging in or out, 1 and 2 public chat, 90 and 91 automatic chat.
 */
public class ChatHistory {

    /**
     * Masks of the bit fields of client variables by width less one: masks[n] keeps the low n + 1
     * bits (ProgressTracker.setConfigBits).
     */
    static final int[] masks = new int[32];

    static {
        for (int n = 0; n < 32; n++) {
            masks[n] = n == 31 ? -1 : (1 << n + 1) - 1;
        }
    }

    /** How many messages the history keeps. */
    static final int CAPACITY = 100;

    static final ArrayDeque<ChatHistory> history = new ArrayDeque<>();
    /** Counts every message added, so readers can tell that the history changed. */
    static int messageCount;

    final int type;
    final String sender;
    final String text;
    final int cycle;

    ChatHistory(int type, String sender, String text) {
        this.type = type;
        this.sender = sender == null ? "" : sender;
        this.text = text;
        this.cycle = client.cycle * -697530639;
    }

    /**
     * Adds a message, dropping the oldest once the history is full.
     */
    public static void addMessage(int type, String sender, String text, int guard) {
        synchronized (history) {
            if (history.size() >= CAPACITY) {
                history.removeFirst();
            }
            history.addLast(new ChatHistory(type, sender, text));
            ++messageCount;
        }
    }

    /**
     * The newest message of the given type, or null.
     */
    static ChatHistory latest(int type) {
        synchronized (history) {
            for (Iterator<ChatHistory> it = history.descendingIterator(); it.hasNext();) {
                ChatHistory message = it.next();
                if (message.type == type) {
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the scene's pile of ground items on a tile from the tile's item list: the three
     * that arrived last, newest on top; no pile when the tile has no items.
     */
    static void refreshTile(WorldView view, int plane, int x, int y, int guard) {
        if (view.scene == null) {
            return;
        }
        SceneTile tile = view.scene.tiles[plane][x][y];
        LinkedList2 items = view.groundItems[plane][x][y];
        java.util.ArrayList<GroundItem> all = new java.util.ArrayList<>();
        if (items != null) {
            for (KeyedNode node = items.first(); node != null; node = items.next()) {
                GroundItem item = (GroundItem) node;
                item.tileX = x;
                item.tileY = y;
                item.levelIndex = view.id * 1185998487;
                // The items stand upright on the tile.
                item.location = Vector3.NEG_Y;
                all.add(item);
            }
        }
        if (all.isEmpty()) {
            tile.itemPile = null;
            return;
        }
        int count = Math.min(3, all.size());
        GroundItem[] pile = new GroundItem[count];
        for (int i = 0; i < count; i++) {
            pile[i] = all.get(all.size() - 1 - i);
        }
        tile.itemPile = pile;
    }
}
