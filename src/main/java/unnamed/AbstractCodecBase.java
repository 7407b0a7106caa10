package unnamed;

public abstract class AbstractCodecBase extends KeyedNode {
	static final int MAX_CODE_VALUE = 107;

	abstract void onEventA(TextHolder text);

	abstract void onEventB(Buffer buffer, int value);

	abstract void onEventC(TextHolder text, int value);

	abstract void onEventD(Buffer buffer);

	abstract void onEventE(Buffer buffer);

	abstract void onEventF(TextHolder text);

	public static char decodeByteToChar(byte value, int guard) {
		try {
			int code = value & 255;
			if (0 == code) {
				throw new IllegalArgumentException("" + Integer.toString(code, 16));
			} else {
				if (code >= 128) {
					if (guard != -1943247843) {
						throw new IllegalStateException();
					}

					if (code < 160) {
						if (guard != -1943247843) {
							throw new IllegalStateException();
						}

						// Codes 128-159 are mapped through a lookup table
						char mapped = Cp1252Chars.chars[code - 128];
						if ('\u0000' == mapped) {
							if (guard != -1943247843) {
								throw new IllegalStateException();
							}

							mapped = '?';
						}

						code = mapped;
					}
				}

				return (char)code;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hs.aa(" + ')');
		}
	}

	AbstractCodecBase() {
	}

	abstract void onEventG(Buffer buffer);

	abstract void onEventH(Buffer buffer);

	abstract void onEventI(TextHolder text);

	static TrackKey lookupSkin(int id, int guard) {
		try {
			TrackKey skin = ArrayHelper.lookup(TrackKey.values(), id, -951561273);
			if (skin == null) {
				if (guard == 1545080099) {
					throw new IllegalStateException();
				}

				skin = TrackKey.DEFAULT;
			}

			return skin;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hs.ae(" + ')');
		}
	}
}
