/*
 * Holds a shared ItemCache built with 64, several static entry points that clear it, a base-10
 * parse helper, and a routine that may reset chat state and then redraws a title-screen
 * background. The constructor always throws, so the class is used only through its static members.
 */
package unnamed;

public class StateUtil extends LinkedNode {

	static ItemCache cache = new ItemCache(64);

	public static final int FLAG_A = 61;
	public static final int FLAG_B = 10;
	static final int FLAG_NONE = 0;

	public static void handleEvent(FileStore event) {
	}

	StateUtil() throws Throwable {
		throw new Error();
	}

	public static void clearCache() {
		cache.clear();
	}

	public static void clearAll() {
		cache.clear();
	}

	public static LinkUtil getNodeTable(BaseActor parent) {
		return parent.nodeTable;
	}

	public static void clearEntries() {
		cache.clear();
	}

	/**
	 * Parses sequence as a base-10 number through WorldEntry.parseRadix with true as the third
	 * argument; despite its name, it does not search for a newline.
	 */
	public static int findNewline(CharSequence sequence, int seed) {
		try {
			return WorldEntry.parseRadix(sequence, 10, true, (short) 6771);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "pa.as(" + ')');
		}
	}

	/**
	 * When Settings.state * -505223025 equals 34, chat state is reset first, and seed must not be
	 * 84 on that path. The drawing always follows: the screen is filled with colour 0, the two
	 * images are drawn at xOffset and xOffset + 382, and the sortCache sprite is centred on x =
	 * xOffset + 382 at y 18.
	 */
	static void resetState(byte seed) {
		try {
			if (Settings.state * -505223025 == 34) {
				if (seed == 84) {
					throw new IllegalStateException();
				}
				FriendManager.resetChatState(false, 1598732320);
			}

			Settings.visible = false;
			Drawing2D.fillRect(0, 0, Drawing2D.width, Drawing2D.height, 0);
			TitleScreen.leftImage.drawAt(Settings.xOffset * 1176649901, 0);
			TitleScreen.rightImage.drawAt(Settings.xOffset * 1176649901 + 382, 0);
			MapSprite.draw(RecordComparator.sortCache, Settings.xOffset * 1176649901 + 382 - RecordComparator.sortCache.width / 2, 18);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "pa.aj(" + ')');
		}
	}

}
