/*
 * Lets an AWT Canvas hand its painting to another Component, and provides a static helper that
 * folds accented Latin letters to plain ASCII. The overridden update and paint pass the Graphics
 * straight to the wrapped component. They rethrow any RuntimeException through
 * FriendManager.wrapException with a short tag. The extra public forwards let exceptions through
 * unwrapped. foldAccent wraps its exceptions the same way, and it needs its int argument above
 * 8388608 for any char from U+00C0 upward.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasWrapper extends Canvas {

	static final int defaultWidth = 101;
	static final int defaultHeight = 52;
	/**
	 * Receives every update and paint call. Only the constructor sets it here. If it is null, each
	 * forward fails with NullPointerException, which update and paint then wrap.
	 */
	Component component;

	/**
	 * Maps accented Latin characters to their base ASCII equivalents.
	 * <p>
	 * Handles Latin-1 Supplement letters (U+00C0-00FF) and the Latin Extended-A
	 * characters U+0152, U+0153 and U+0178.
	 *
	 * @param c              the character to process
	 * @param whitelistMode  the language; for {@link Language#SPANISH} the letters Ñ and ñ are kept
	 * @return ASCII equivalent, or the original char
	 */
	static char foldAccent(char c, Language whitelistMode, int whitelistMode2) {
		try {
			// A char below U+00C0 skips every guard and comes back unchanged at the end. Every
			// char from U+00C0 upward, including chars past U+00FF, first meets the whitelistMode2
			// guard. A value of 8388608 or less therefore throws IllegalStateException, which the
			// catch below wraps.
			if (c >= '\u00C0') {
				if (whitelistMode2 <= 8388608) throw new IllegalStateException();
				if (c <= '\u00FF') {
					// À Á Â Ã Ä Å Æ → A
					if (c >= '\u00C0') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00C6') {
							return 'A';
						}
					}
					if ('\u00C7' == c) {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						return 'C';
					}
					if (c >= '\u00C8') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00CB') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'E';
						}
					}
					if (c >= '\u00CC') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00CF') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'I';
						}
					}
					// With Language.SPANISH, U+00D1 matches none of the later ranges because it
					// sits just below U+00D2, so it falls through to the final return and stays Ñ.
					// The later test keeps ñ at U+00F1 the same way.
					if ('\u00D1' == c) {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (whitelistMode != Language.SPANISH) {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'N';
						}
					}
					// U+00D0, U+00D7, U+00D8, U+00DE, U+00F0, U+00F7, U+00F8 and U+00FE fall
					// between the ranges and come back unchanged. For example, U+00D8 passes the
					// lower bound here, fails the upper bound, and fails every later test.
					if (c >= '\u00D2') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00D6') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'O';
						}
					}
					if (c >= '\u00D9') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00DC') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'U';
						}
					}
					if ('\u00DD' == c) {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						return 'Y';
					}
					// Folds to a single lowercase 's', since the method can only return one char.
					if (c == '\u00DF') {
						return 's';
					}
					if (c >= '\u00E0') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00E6') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'a';
						}
					}
					if ('\u00E7' == c) {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						return 'c';
					}
					if (c >= '\u00E8') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00EB') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'e';
						}
					}
					if (c >= '\u00EC') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00EF') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'i';
						}
					}
					if ('\u00F1' == c && Language.SPANISH != whitelistMode) {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						return 'n';
					}
					if (c >= '\u00F2') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00F6') {
							return 'o';
						}
					}
					if (c >= '\u00F9') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						if (c <= '\u00FC') {
							if (whitelistMode2 <= 8388608) throw new IllegalStateException();
							return 'u';
						}
					}
					if (c == '\u00FD') {
						return 'y';
					}
					if (whitelistMode2 <= 8388608) throw new IllegalStateException();

					if (c == '\u00FF') {
						if (whitelistMode2 <= 8388608) throw new IllegalStateException();
						return 'y';
					}
				}
			}

			// Latin Extended-A ligatures
			if (c == '\u0152') return 'O';  // Œ
			if ('\u0153' == c) return 'o';   //  œ
			if ('\u0178' == c) return 'Y';    //  Ÿ

			return c;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tw.af(" + ')');
		}
	}

	/**
	 * AWT Canvas update - called by AWT for repaint requests.
	 * Delegates to the rendering component.
	 */
	@Override
	public final void update(Graphics g) {
		try {
			// Canvas.update would otherwise clear the background and then call paint. This
			// override skips that and leaves it to the component's update.
			component.update(g);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tw.update(" + ')');
		}
	}

	/**
	 * AWT Canvas paint - called by AWT for paint requests.
	 * Delegates to the rendering component.
	 */
	@Override
	public final void paint(Graphics g) {
		try {
			component.paint(g);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "tw.paint(" + ')');
		}
	}

	/**
	 * Unlike update, this forward has no try block, so a RuntimeException from the component
	 * reaches the caller unwrapped. The other forwards below behave the same way.
	 */
	public final void updateFrame(Graphics g) {
		component.update(g);
	}

	public final void paintFrame(Graphics g) {
		component.paint(g);
	}

	public final void updateCanvas(Graphics g) {
		component.update(g);
	}

	public final void paintCanvas(Graphics g) {
		component.paint(g);
	}

	public final void updateSurface(Graphics g) {
		component.update(g);
	}

	/**
	 * Stores the reference exactly as given, with no null check.
	 */
	CanvasWrapper(Component component) {
		this.component = component;
	}
}
