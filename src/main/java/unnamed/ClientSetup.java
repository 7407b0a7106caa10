/*
 * Holds an owner, a model stream and a fresh lock per instance, alongside static helpers used
 * elsewhere in the client. The helpers fold a few Latin letters to one ASCII letter, push the area
 * sound volume and mute state into a shared cache, and store a login position and credentials into
 * client statics. Each helper wraps any RuntimeException through FriendManager.wrapException with
 * a short tag.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class ClientSetup {
	ClientSetup(FloatUnpacker owner, ModelData stream) {
		this.owner = owner;
		this.stream = stream;
		this.lock = new ReentrantLock();
	}

	/**
	 * Maps Æ (198) and Œ (338) to 'E', æ (230) and œ (339) to 'e', and ß (223) to 's'; any other
	 * char gives '\0', so callers can test for zero to tell "no fold".
	 */
	static char foldLatinChar(char c, int flag) {
		try {
			if (c == 198) {
				if (flag == -2010452088) {
					throw new IllegalStateException();
				}
				return 'E';
			}
			if (230 == c) {
				if (flag == -2010452088) {
					throw new IllegalStateException();
				}
				return 'e';
			}
			if (c == 223) {
				if (flag == -2010452088) {
					throw new IllegalStateException();
				}
				return 's';
			}
			if (338 == c) {
				if (flag == -2010452088) {
					throw new IllegalStateException();
				}
				return 'E';
			}
			if (339 == c) {
				if (flag == -2010452088) {
					throw new IllegalStateException();
				}
				return 'e';
			}
			return '\0';
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "az.ae(" + ')');
		}
	}

	/**
	 * Makes c the running client again after its state was reset; the archives then load anew,
	 * from 0 percent.
	 */
	static void initialize(client c, byte guard) {
		client.instance = c;
		c.loadingPercent = 0;
	}

	static final void requestLogout(int i) {
		try {
			// Reads the area sound effect volume and the mute state from the shared client
			// settings and stores them as a pair in the mode handler cache.
			Mode.handlerCache.put(ClientSettings.getAreaSoundEffectVolumeStatic(Messages.clientSettings, (byte) 3), Messages.clientSettings.getMuteState((byte) 126), 2037998655);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "az.gt(" + ')');
		}
	}

	/**
	 * If a widget exists at x, y and has an action target, a label built from it is dispatched
	 * first; if the widget exists but check differs from the expected value, the method returns
	 * before any login state is written.
	 */
	static void applyLoginState(int x, int y, int level, int flag, String username, String password, int check) {
		try {
			InterfaceComponent widget = InterfaceStore.getWidget(InterfaceHolder.widgets, x, y, 601111443);
			if (null != widget) {
				if (check != -270641595) {
					return;
				}
				if (widget.actionTarget != null) {
					if (check != -270641595) {
						throw new IllegalStateException();
					}
					Dispatcher.dispatch(LabelBuilder.forWidget(widget, 272831224).withArgs(widget.actionTarget, (byte) -51).build((byte) 66),
							(short) 1024);
				}
			}
			// The position and login values are stored multiplied by constant factors, not as
			// given.
			client.loginState = -962376521 * flag;
			client.loggedIn = true;
			TilePairAlt.baseX = x * 1061264459;
			client.loginX = y * -139108871;
			Listener.baseY = level * 442837863;
			client.username = username;
			client.password = password;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "az.ff(" + ')');
		}
	}

	FloatUnpacker owner;
	ReentrantLock lock;
	ModelData stream;
	public static final int DEFAULT_WIDTH = 1010;
	static final int DEFAULT_FLAG = 0;
	public static final int MAX_LENGTH = 26;
}
