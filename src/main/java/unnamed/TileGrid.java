/*
 * Holds a 64-by-64 grid of ints in one row-major array and reads cells at (x, y). Alongside it sit
 * static helpers that draw a minimap arrow for an actor, draw a boxed debug label, and number a
 * label string.
 */
package unnamed;

public final class TileGrid {

	static final int BORDER = 4;

	/**
	 * Row-major: cell (x, y) is at index x + y * 64, so (3, 2) is index 131. No per-axis check is
	 * made, so an x of 64 reads cell (0, 1).
	 */
	final int[] cells;

	public static final int VALUE_SEVENTY_THREE = 73;
	
	static final int GRID_SIZE = 64 * 64;
	
	
	final int getCellDirect(int x, int y) {
		return this.cells[x + y * 64];
	}
	
	static void drawTileObject(WorldView view, BaseActor actor, int regionX, int regionY) {
		try {
			GameRenderer.drawMinimapArrow(view, actor.x * -1531135713, -1769018723 * actor.y, regionX, actor.getElevation(-589069133));
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hn.aq(" + ')');
		}
	}
	
	
	/**
	 * The check argument is not read; only the wrapping of a failed array access differs from
	 * getCell.
	 */
	final int getCellChecked(int x, int y, int check) {
		try {
			return this.cells[x + y * 64];
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hn.ag(" + ')');
		}
	}
	
	
	final int getCell(int x, int y) {
		return this.cells[x + y * 64];
	}
	
	
	/**
	 * Keeps the given array itself, which needs at least 4096 entries for every cell in range to
	 * be readable.
	 */
	TileGrid(int[] cells) {
		this.cells = cells;
	}
	
	final int getCellAlt(int x, int y) {
		return this.cells[x + y * 64];
	}
	
	
	TileGrid() {
		this.cells = new int[GRID_SIZE];
	}

	/**
	 * Draws only while client.showDebugLabel is set. It fills a black box outlined in white at
	 * (10, 10), padded by 4 pixels on each side and sized to the label's measured width and 13
	 * pixels per line, then draws the wrapped text in white. When redraw is set,
	 * EntityCache.cachedModel is drawn at (0, 0) afterwards.
	 */
	final static void drawLabel(String label, boolean redraw, int check) {
		try {
			if(!client.showDebugLabel) {
				if(check != 1489288734) {
					throw new IllegalStateException();
				} else {
					return;
				}
			} else {
				int border = 4;
				int x = 6 + border;
				int y = 6 + border;
				int width = TextDecoder.measureWidth(ImageHolder.sharedFont, label, 250);
				int height = ImageHolder.sharedFont.countLines(label, 250) * 13;
				Drawing2D.fillRect(x - border, y - border, border + width + border, border + (height + border), 0);
				Drawing2D.drawRect(x - border, y - border, border + (border + width), border + height + border, 16777215);
				ImageHolder.sharedFont.drawWrapped(label, x, y, width, height, 16777215, -1, 1, 1, 0);
				if(redraw) {
					if(check != 1489288734) {
						throw new IllegalStateException();
					}
	
					EntityCache.cachedModel.drawAt(0, 0, (byte) 39);
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hn.cf(" + ')');
		}
	}
	
	
	/**
	 * Numbers labels from 1: index 0 with text "Gate" gives "1: Gate", because the int sum 1 +
	 * index is computed before any string joining. Null text gives "TEST" unless check is at least
	 * 528971704, which throws.
	 */
	public final static String formatLabel(String text, int index, int check) {
		try {
			String result;
			if(null == text) {
				if(check >= 528971704) {
					throw new IllegalStateException();
				}
	
				result = 1 + index + ": TEST";
			} else {
				result = 1 + index + ": " + text;
			}
	
			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hn.an(" + ')');
		}
	}
	
	
	
}
