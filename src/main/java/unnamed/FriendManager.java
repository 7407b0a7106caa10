/*
 * Keeps the local player's friend and ignore lists and turns add and remove requests into outgoing
 * packets. Most request methods sanitize the name with SanitizedText and reject it with a chat
 * message when a list is full, the name is the player's own, or the name is already listed or
 * ignored. When none of these apply, they write a length byte and the name into a PooledBuffer
 * sent on client.serverConnection. The friends list, the ignores list and the state field are
 * shared across the instance methods; state is written when list data is loaded, compared against
 * READY, and set back to zero by the clear methods. Pending login entries on the friends list are
 * aged against monotonic time and turned into chat lines, and the class also holds standalone
 * static helpers for tile flags, angle conversion, resource stores and wrapping runtime failures.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class FriendManager {
	public static final int LIMIT = 9;

	/**
	 * Passed to every SanitizedText built here and to both list constructors, so names are cleaned
	 * and stored under the same context.
	 */
	final Client3 context;
	/**
	 * Friend entries keyed by sanitized name; it also owns the pendingLogins list that the expire
	 * methods walk.
	 */
	public final FriendList friends;
	/**
	 * Ignore entries keyed by sanitized name, searched with containsChecked and changed through
	 * contains and removeByKey.
	 */
	public final SceneDeltaReader ignores;
	/**
	 * Stored scaled: each readiness check multiplies it by -1876999341 before comparing with
	 * READY, and each clear writes a zero product.
	 */
	int state;

	/**
	 * EMPTY and IDLE are both 0, so the constructor's starting state and the state after any clear
	 * are the same value, 0.
	 */
	static final int EMPTY = 0;
	static final int IDLE = 0;
	static final int PENDING = 1;
	static final int READY = 2;
	static final int BUSY = 3;

	/**
	 * Validates a name against the ignore list's rules and sends an ADD_FRIEND packet. Checks run
	 * in order: null or unsanitizable names stop silently, a full ignore list reports
	 * ignoreListFullMessage, the player's own name reports ignoreSelfMessage, an ignored name gets
	 * sendWarning, and a friend gets sendSystemNotice. A mode at or below 1064760422 returns
	 * quietly on the first two rejections and throws on the later ones.
	 */
	public static void addFriend(FriendManager manager, String name, int mode) {
		if (manager == null) {
			manager.addFriendInternal(name, mode);
		} else {
			try {
				if (null == name) {
					return;
				}

				SanitizedText sanitized = new SanitizedText(name, manager.context);
				if (!sanitized.hasCleaned((short) -1139)) {
					if (mode <= 1064760422) {
						return;
					}

					return;
				}

				// Passing 1 is required here, because isIgnoreListFull throws for any other flag
				// value.
				if (manager.isIgnoreListFull((byte) 1)) {
					if (mode <= 1064760422) {
						return;
					}

					BaseHandler.sendMessage(Constants.ignoreListFullMessage, (byte) 9);
					return;
				}

				SanitizedText localName = client.instance.getLocalName((byte) 116);
				if (null != localName && localName.equals(sanitized)) {
					if (mode <= 1064760422) {
						throw new IllegalStateException();
					}

					BaseHandler.sendMessage(Constants.ignoreSelfMessage, (byte) 57);
					return;
				}

				if (isInIgnoreList(manager, sanitized, (byte) -16)) {
					if (mode <= 1064760422) {
						throw new IllegalStateException();
					}

					sendWarning(name);
					return;
				}

				if (manager.isFriendOrListed(sanitized, false, (byte) -87)) {
					if (mode <= 1064760422) {
						throw new IllegalStateException();
					}

					sendSystemNotice(name);
					return;
				}

				// Packet layout is a byte holding GroundItem.stringLength(name) followed by the
				// string itself; the other send paths in this class build their packets the same
				// way.
				PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND, client.serverConnection.cipher, -2111588182);
				packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1459456661);
				packet.buffer.writeString(name, -1384949038);
				client.serverConnection.send(packet, 2034800314);
			} catch (RuntimeException e) {
				throw wrapException(e, "bz.az(" + ')');
			}

		}
	}

	/**
	 * Looks the raw name up in the friend list and posts a RemovedFriend event for it; when no
	 * entry matches, nothing is posted.
	 */
	public void removeFriend(String name) {
		Friend friend = (Friend) this.getFriends().findByName(name);
		if (friend != null) {
			client.instance.getCallbacks().post(new RemovedFriend(friend));
		}

	}

	public FriendList getFriends() {
		return this.friends;
	}

	/**
	 * True only when a friend node exists for the name and that entry reports active; a listed but
	 * inactive entry gives false.
	 */
	final boolean isFriend(SanitizedText name) {
		RankedEntry entry = (RankedEntry) NodeTable.findNode(this.friends, name, -603400301);
		return null != entry && entry.isActive((byte) 0);
	}

	/**
	 * Returns true only when the scaled state equals READY, and in that case a code of 1 or less
	 * throws instead. Any other state returns false for every code.
	 */
	boolean isStateIdle(byte code) {
		try {
			boolean result;
			if (READY == this.state * -1876999341) {
				if (code <= 1) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ax(" + ')');
		}
	}

	/**
	 * Writes the same fixed state value as resetState and resetStateTo.
	 */
	final void setState(int value) {
		try {
			this.state = 598997211;
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ap(" + ')');
		}
	}

	/**
	 * Loads friend entries from the buffer at the given index, then sets state to PENDING *
	 * 1197994422, which is 1197994422, and resets widgets once the list holds the new data.
	 */
	final void attachEntry(Buffer buffer, int index, int count) {
		try {
			this.friends.loadFriendList(buffer, index, -1052322133);
			this.state = PENDING * 1197994422;
			ActionRecord.resetWidgets(1403592951);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.al(" + ')');
		}
	}

	/**
	 * The removal event posts first. A listed name is taken off the ignore list; sending needs flag true, and
	 * Group.update runs for any name that sanitizes. mode must be above -483822266.
	 */
	public static void addIgnoreFor(FriendManager manager, String name, boolean flag, int mode) {
		if (manager == null) {
			manager.addIgnore(name, flag, mode);
		} else {
			manager.removeIgnore(name, flag);

			try {
				if (name == null) {
					if (mode <= -483822266) {
						throw new IllegalStateException();
					}

					return;
				}

				SanitizedText sanitized = new SanitizedText(name, manager.context);
				if (!sanitized.hasCleaned((short) -19586)) {
					return;
				}

				if (manager.ignores.removeByKey(sanitized, -1003136281)) {
					client.socialRefresher.refresh(400154302);
					if (flag) {
						if (mode <= -483822266) {
							throw new IllegalStateException();
						}

						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_IGNORE, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1859217120);
						packet.buffer.writeString(name, -1550277323);
						client.serverConnection.send(packet, 2034800314);
					}
				}

				Group.update(1369253431);
			} catch (RuntimeException e) {
				throw wrapException(e, "bz.ad(" + ')');
			}

		}
	}

	/**
	 * Walks the pending logins and retires entries older than five seconds. An entry expires when
	 * its scaled timestamp is below the current monotonic milliseconds divided by 1000, minus 5.
	 * For example, at 100000 ms the cutoff is 95, so a stamp of 94 expires and 95 stays. Worlds
	 * above 0 log onlineSuffix, world 0 logs offlineSuffix, negative worlds log nothing, and every
	 * expired entry is unlinked. An i of 33280 or less returns at the first entry.
	 */
	final void expireEntries(int i) {
		try {
			for (PendingLoginEntry entry = (PendingLoginEntry) this.friends.pendingLogins.first(); entry != null; entry = (PendingLoginEntry) this.friends.pendingLogins.next()) {
				if (i <= 33280) {
					return;
				}

				if (entry.timestamp * 246632051 < VarCache.getMonotonicTime(1360261030) / 1000L - 5L) {
					if (entry.world > 0) {
						if (i <= 33280) {
							return;
						}

						ChatHistory.addMessage(5, "", entry.name + Constants.onlineSuffix, -460287575);
					}

					if (entry.world == 0) {
						if (i <= 33280) {
							throw new IllegalStateException();
						}

						ChatHistory.addMessage(5, "", entry.name + Constants.offlineSuffix, 1171454655);
					}

					entry.unlinkFromList();
				}
			}

		} catch (RuntimeException e) {
			throw wrapException(e, "bz.aq(" + ')');
		}
	}

	/**
	 * Sets state to 0 and empties both lists; the flag argument does not change the result.
	 */
	final void resetAll(byte flag) {
		try {
			this.state = IDLE * -1876999341;
			this.friends.clear(1679918061);
			this.ignores.clear(970063300);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ao(" + ')');
		}
	}

	/**
	 * True for the player's own name or for a name the friends list reports through
	 * containsFriendChecked; checkIgnore is passed straight through, and a null name gives false.
	 */
	public static boolean isFriendAccount(FriendManager manager, SanitizedText name, boolean checkIgnore) {
		if (manager == null) {
			return manager.isFriend(name);
		} else if (null == name) {
			return false;
		} else if (name.equals(client.instance.getLocalName((byte) 71))) {
			return true;
		} else if (manager.friends.containsFriendChecked(name, checkIgnore, 493063943)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same self-or-friend test as isFriendAccount. A flag of 15 throws on the null, self and
	 * listed paths, so only an unlisted name returns normally with that flag.
	 */
	final boolean isFriendOrListed(SanitizedText name, boolean checkIgnore, byte flag) {
		try {
			if (null == name) {
				if (flag == 15) {
					throw new IllegalStateException();
				}

				return false;
			} else if (name.equals(client.instance.getLocalName((byte) 27))) {
				if (flag == 15) {
					throw new IllegalStateException();
				}

				return true;
			} else if (this.friends.containsFriendChecked(name, checkIgnore, -1490712121)) {
				if (flag == 15) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.av(" + ')');
		}
	}

	static final void sendHintFriend(String name) {
		BaseHandler.sendMessage(Constants.hintPrefix + name + Constants.hintSuffix, (byte) 55);
	}

	/**
	 * Full when the list itself reports full, or when it holds 200 or more entries while the
	 * scaled game state is not 1. For example, 200 entries with a scaled game state of 1 gives
	 * false. Once 200 is reached, a code of 0 or more throws before the game state is looked at.
	 */
	final boolean isFriendListFull(byte code) {
		try {
			if (!this.friends.isFull(395716957)) {
				if (this.friends.size(-692978287) >= 200) {
					if (code >= 0) {
						throw new IllegalStateException();
					}

					if (-1928193687 * client.gameState != 1) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ac(" + ')');
		}
	}

	/**
	 * Only when the client is not logged in, not in game and not loading does this restore the
	 * lobby title, message and action texts, track cursor 2, and optionally clear the chat input,
	 * then refresh and update selection. Every other case only tracks cursor 10. A mode at or
	 * below -1999159669 throws inside the lobby branch.
	 */
	static void resetChatState(boolean clearText, int mode) {
		try {
			if (!client.instance.isLoggedIn(735409965)) {
				if (mode <= -1999159669) {
					throw new IllegalStateException();
				}

				if (!client.instance.isInGame((byte) -80)) {
					if (mode <= -1999159669) {
						throw new IllegalStateException();
					}

					if (!client.instance.isLoading((byte) -22)) {
						Settings.lobbyTitle = Constants.lobbyTitleText;
						Settings.lobbyMessage = Constants.lobbyMessageText;
						Settings.lobbyAction = Constants.lobbyActionText;
						CursorTracker.track(2, 2025086096);
						if (clearText) {
							if (mode <= -1999159669) {
								throw new IllegalStateException();
							}

							Settings.chatInput = "";
						}

						client.refresh();
						RankComparator.updateSelectionState(-823822966);
						return;
					}
				}
			}

			CursorTracker.track(10, 1961838172);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.am(" + ')');
		}
	}

	/**
	 * True once both lists have been received (state READY).
	 */
	boolean isReady() {
		return READY == this.state * -1876999341;
	}

	/**
	 * The removal event posts before the name is checked or sanitized, so it is sent even when no
	 * packet follows.
	 */
	final void unfriend(String name, int mode) {
		this.removeFriend(name);

		try {
			if (null == name) {
				return;
			}

			SanitizedText sanitized = new SanitizedText(name, this.context);
			if (!sanitized.hasCleaned((short) -8857)) {
				if (mode == -1418493243) {
					throw new IllegalStateException();
				}

				return;
			}

			// A listed name is taken off the friend list and the packet goes out. Widgets reset for any name
			// that sanitizes, whether it is listed or not. A mode of -1418493243 throws on the
			// reject and send paths.
			if (this.friends.removeByKey(sanitized, -632457041)) {
				if (mode == -1418493243) {
					throw new IllegalStateException();
				}

				client.socialRefresher.refresh(400154302);
				PooledBuffer packet = PooledBuffer.createForType(PacketType.REMOVE_FRIEND, client.serverConnection.cipher, -2111588182);
				packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 978472394);
				packet.buffer.writeString(name, -969263836);
				client.serverConnection.send(packet, 2034800314);
			}

			ActionRecord.resetWidgets(-165955998);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ar(" + ')');
		}
	}

	/**
	 * True only for an active friend entry. When an entry exists, an i of 481898720 or more throws
	 * before activity is checked.
	 */
	final boolean isFriendRecorded(SanitizedText name, int i) {
		try {
			RankedEntry entry = (RankedEntry) NodeTable.findNode(this.friends, name, 1247883018);
			if (null != entry) {
				if (i >= 481898720) {
					throw new IllegalStateException();
				}

				if (entry.isActive((byte) 0)) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.au(" + ')');
		}
	}

	static final void sendPlayerMessage(String s) {
		ChatHistory.addMessage(30, "", s, -291115360);
	}

	/**
	 * Friend-add request with the rejections in this order: unsanitizable names are dropped, a
	 * full friend list reports friendListFullMessage, the own name reports addSelfMessage, an
	 * existing friend gets alreadyFriendSuffix, and an ignored name gets the hint. A name that
	 * passes every check is sent as ADD_FRIEND_CHECKED. addFriendSafe and addIgnoreCheck follow
	 * the same order.
	 */
	public static void addFriendCheck(FriendManager manager, String name) {
		if (manager == null) {
			manager.clearAll();
		} else if (name == null) {
		} else {
			SanitizedText sanitized = new SanitizedText(name, manager.context);
			if (sanitized.hasCleaned((short) -4735)) {
				if (manager.isFriendListFull((byte) -33)) {
					BaseHandler.sendMessage(Constants.friendListFullMessage, (byte) 118);
				} else {
					SanitizedText localName = client.instance.getLocalName((byte) 99);
					if (localName != null && localName.equals(sanitized)) {
						BaseHandler.sendMessage(Constants.addSelfMessage, (byte) 18);
					} else {
						if (manager.isFriendOrListed(sanitized, false, (byte) 8)) {
							BaseHandler.sendMessage(name + Constants.alreadyFriendSuffix, (byte) 97);
						} else if (isInIgnoreList(manager, sanitized, (byte) -75)) {
							sendHintFriend(name);
						} else {
							PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND_CHECKED, client.serverConnection.cipher, -2111588182);
							packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1897273725);
							packet.buffer.writeString(name, -1097475532);
							client.serverConnection.send(packet, 2034800314);
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the low 14 bits, so inputs wrap at 16384 steps, and scales by 2π/16384. For example,
	 * 4096 gives about 1.5708 (π/2), 8192 gives about 3.1416, and 16384 masks to 0 and gives 0.
	 * The second argument does not affect the result.
	 */
	public static float toRadians(int i, int i1) {
		try {
			return (float) (0.0003834951969714103 * (double) ((float) (i & 16383)));
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ag(" + ')');
		}
	}

	/**
	 * Passes a code of -113, which is below 16, so a listed name returns true instead of throwing.
	 */
	public boolean isIgnoredName(SanitizedText name) {
		return isInIgnoreList(this, name, (byte) -113);
	}

	/**
	 * False for null and for unlisted names. A listed name returns true unless code is 16 or more,
	 * in which case it throws.
	 */
	public static boolean isInIgnoreList(FriendManager manager, SanitizedText name, byte code) {
		if (manager == null) {
			return manager.isInIgnoreListChecked(name, code);
		} else {
			try {
				if (null == name) {
					return false;
				} else if (manager.ignores.containsChecked(name, (byte) 1)) {
					if (code >= 16) {
						throw new IllegalStateException();
					}

					return true;
				} else {
					return false;
				}
			} catch (RuntimeException e) {
				throw wrapException(e, "bz.ak(" + ')');
			}
		}
	}

	/**
	 * Full when the ignore list reports full, or when it holds 100 or more entries while the
	 * scaled game state is not 1. A flag other than 1 throws as soon as the list is not full, so
	 * every caller here passes 1.
	 */
	final boolean isIgnoreListFull(byte flag) {
		try {
			if (!this.ignores.isFull(2032591167)) {
				if (flag != 1) {
					throw new IllegalStateException();
				}

				if (this.ignores.size(-1253116863) >= 100) {
					if (flag != 1) {
						throw new IllegalStateException();
					}

					if (-1928193687 * client.gameState != 1) {
						if (flag != 1) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.am(" + ')');
		}
	}

	final boolean isOnIgnoreList(SanitizedText name) {
		if (null == name) {
			return false;
		} else if (this.ignores.containsChecked(name, (byte) 1)) {
			return true;
		} else {
			return false;
		}
	}

	final void clearAll() {
		this.state = IDLE * -1876999341;
		this.friends.clear(248957592);
		this.ignores.clear(-1170096344);
	}

	/**
	 * Posts the same RemovedFriend event type that removeFriend uses, but carrying the matching
	 * Ignore entry; the flag is not consulted.
	 */
	public void removeIgnore(String name, boolean flag) {
		Ignore ignore = (Ignore) this.getIgnores().findByName(name);
		if (ignore != null) {
			client.instance.getCallbacks().post(new RemovedFriend(ignore));
		}

	}

	/**
	 * The length byte is stringLength plus one, covering the subtracted byte written before the
	 * string. Packet order is length, then i as a subtracted byte, then the name.
	 * queueFriendUpdateLocal writes the same layout.
	 */
	static final void queueFriendUpdate(String name, int i) {
		PooledBuffer packet = PooledBuffer.createForType(PacketType.FRIEND_UPDATE, client.serverConnection.cipher, -2111588182);
		packet.buffer.writeByte(GroundItem.stringLength(name, 595623397) + 1, 1990817146);
		packet.buffer.writeSubtractedByte(i, 1981245256);
		packet.buffer.writeString(name, -2029362992);
		client.serverConnection.send(packet, 2034800314);
	}

	/**
	 * Sends REMOVE_FRIEND only when the friend list contains the sanitized name, and resets
	 * widgets for any sanitizable name. Unlike unfriend, it posts no event and calls contains
	 * rather than removeByKey.
	 */
	public static void unfriendStatic(FriendManager manager, String name) {
		if (manager == null) {
			manager.clearBoth();
		} else if (null == name) {
		} else {
			SanitizedText sanitized = new SanitizedText(name, manager.context);
			if (sanitized.hasCleaned((short) -19948)) {
				if (manager.friends.contains(sanitized)) {
					client.socialRefresher.refresh(400154302);
					PooledBuffer packet = PooledBuffer.createForType(PacketType.REMOVE_FRIEND, client.serverConnection.cipher, -2111588182);
					packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1213733231);
					packet.buffer.writeString(name, -2071833940);
					client.serverConnection.send(packet, 2034800314);
				}

				ActionRecord.resetWidgets(608836011);
			}
		}
	}

	static final void queueFriendUpdateLocal(String name, int i) {
		PooledBuffer packet = PooledBuffer.createForType(PacketType.FRIEND_UPDATE, client.serverConnection.cipher, -2111588182);
		packet.buffer.writeByte(GroundItem.stringLength(name, 595623397) + 1, 297363283);
		packet.buffer.writeSubtractedByte(i, 1830790589);
		packet.buffer.writeString(name, -855438653);
		client.serverConnection.send(packet, 2034800314);
	}

	public static void addFriendSafe(FriendManager manager, String name) {
		if (manager == null) {
			manager.addFriendSimple(name);
		} else if (name == null) {
		} else {
			SanitizedText sanitized = new SanitizedText(name, manager.context);
			if (sanitized.hasCleaned((short) -25091)) {
				if (manager.isFriendListFull((byte) -67)) {
					BaseHandler.sendMessage(Constants.friendListFullMessage, (byte) 14);
				} else {
					SanitizedText localName = client.instance.getLocalName((byte) 92);
					if (localName != null && localName.equals(sanitized)) {
						BaseHandler.sendMessage(Constants.addSelfMessage, (byte) 24);
					} else {
						if (manager.isFriendOrListed(sanitized, false, (byte) 6)) {
							BaseHandler.sendMessage(name + Constants.alreadyFriendSuffix, (byte) 53);
						} else if (isInIgnoreList(manager, sanitized, (byte) -39)) {
							sendHintFriend(name);
						} else {
							PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND_CHECKED, client.serverConnection.cipher, -2111588182);
							packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1505041423);
							packet.buffer.writeString(name, -1003892667);
							client.serverConnection.send(packet, 2034800314);
						}
					}
				}
			}
		}
	}

	boolean isReadyFlag() {
		return READY == this.state * -1876999341;
	}

	/**
	 * With code 0 this follows the usual friend-add order and messages. A nonzero code changes the
	 * path: null or unsanitizable names throw, and a known local name makes it return silently
	 * before any list check. When the local name is null, a listed or ignored name throws and
	 * anything else is sent.
	 */
	final void addFriendChecked(String name, byte code) {
		try {
			if (name == null) {
				if (code == 0) {
					return;
				}

				throw new IllegalStateException();
			}

			SanitizedText sanitized = new SanitizedText(name, this.context);
			if (!sanitized.hasCleaned((short) -6143)) {
				if (code != 0) {
					throw new IllegalStateException();
				}

				return;
			}

			if (this.isFriendListFull((byte) -83)) {
				BaseHandler.sendMessage(Constants.friendListFullMessage, (byte) 113);
				return;
			}

			SanitizedText localName = client.instance.getLocalName((byte) 110);
			// The code test comes before the name comparison, so a nonzero code never reaches the
			// self check.
			if (localName != null) {
				if (code != 0) {
					return;
				}

				if (localName.equals(sanitized)) {
					if (code == 0) {
						BaseHandler.sendMessage(Constants.addSelfMessage, (byte) 50);
						return;
					}

					throw new IllegalStateException();
				}
			}

			if (this.isFriendOrListed(sanitized, false, (byte) -1)) {
				if (code == 0) {
					BaseHandler.sendMessage(name + Constants.alreadyFriendSuffix, (byte) 101);
					return;
				}

				throw new IllegalStateException();
			} else if (isInIgnoreList(this, sanitized, (byte) -18)) {
				if (code == 0) {
					sendHintFriend(name);
					return;
				}

				throw new IllegalStateException();
			} else {
				PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND_CHECKED, client.serverConnection.cipher, -2111588182);
				packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 854535720);
				packet.buffer.writeString(name, -1066310697);
				client.serverConnection.send(packet, 2034800314);
			}
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ab(" + ')');
		}
	}

	boolean isConnectedState() {
		return READY == this.state * -1876999341;
	}

	/**
	 * Uses flag 27, which never equals 15, so this wrapper only returns and never throws.
	 */
	public boolean isFriendOrListedPublic(SanitizedText name, boolean checkIgnore) {
		return this.isFriendOrListed(name, checkIgnore, (byte) 27);
	}

	/**
	 * Same validation order as the static addFriend with no mode guard: ignore capacity, self,
	 * already ignored, already friend, and then an ADD_FRIEND packet.
	 */
	final void addFriendUnchecked(String name) {
		if (null == name) {
		} else {
			SanitizedText sanitized = new SanitizedText(name, this.context);
			if (sanitized.hasCleaned((short) -21271)) {
				if (this.isIgnoreListFull((byte) 1)) {
					BaseHandler.sendMessage(Constants.ignoreListFullMessage, (byte) 92);
				} else {
					SanitizedText localName = client.instance.getLocalName((byte) 20);
					if (null != localName && localName.equals(sanitized)) {
						BaseHandler.sendMessage(Constants.ignoreSelfMessage, (byte) 90);
					} else if (isInIgnoreList(this, sanitized, (byte) -104)) {
						sendWarning(name);
					} else if (this.isFriendOrListed(sanitized, false, (byte) -59)) {
						sendSystemNotice(name);
					} else {
						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 1281498434);
						packet.buffer.writeString(name, -1501988403);
						client.serverConnection.send(packet, 2034800314);
					}
				}
			}
		}
	}

	static final void sendSystemMessage(String s) {
		BaseHandler.sendMessage(Constants.noticePrefix + s + Constants.noticeSuffix, (byte) 88);
	}

	final void resetState() {
		this.state = 598997211;
	}

	/**
	 * Writes a different fixed state value from resetState; attachEntryAndSync also writes its own
	 * value.
	 */
	final void setStateValue() {
		this.state = 1291001053;
	}

	/**
	 * Same load-then-reset sequence as attachEntry, but the state is set to -2042823711 directly.
	 */
	final void attachEntryAndSync(Buffer buffer, int index) {
		this.friends.loadFriendList(buffer, index, -1052322133);
		this.state = -2042823711;
		ActionRecord.resetWidgets(-2028315444);
	}

	/**
	 * Same five-second expiry and online/offline messages as expireEntries, without the guard
	 * argument.
	 */
	final void expireNames() {
		for (PendingLoginEntry entry = (PendingLoginEntry) this.friends.pendingLogins.first(); entry != null; entry = (PendingLoginEntry) this.friends.pendingLogins.next()) {
			if (entry.timestamp * 246632051 < VarCache.getMonotonicTime(350185630) / 1000L - 5L) {
				if (entry.world > 0) {
					ChatHistory.addMessage(5, "", entry.name + Constants.onlineSuffix, 48062430);
				}

				if (entry.world == 0) {
					ChatHistory.addMessage(5, "", entry.name + Constants.offlineSuffix, -1032675013);
				}

				entry.unlinkFromList();
			}
		}

	}

	final void resetStateTo() {
		this.state = 598997211;
	}

	static final void sendHintNotice(String s) {
		BaseHandler.sendMessage(Constants.hintPrefix + s + Constants.hintSuffix, (byte) 99);
	}

	/**
	 * IDLE is 0, so the state becomes 0 whatever factor it is multiplied by; both lists are then
	 * cleared.
	 */
	final void clearAndReset() {
		this.state = IDLE * 1884634866;
		this.friends.clear(1210195487);
		this.ignores.clear(-1552381594);
	}

	final void clearBoth() {
		this.state = IDLE * 911739434;
		this.friends.clear(654685756);
		this.ignores.clear(-525349156);
	}

	/**
	 * Tests only the ignore list: true when it reports full, or when it holds 100 or more entries
	 * while the scaled game state is not 1. For example, 99 entries gives false, and 100 entries
	 * with a scaled game state of 1 also gives false. isIgnoreFull, isIgnoreCapacityReached and
	 * isIgnoreFullCheck compute the same result.
	 */
	public static boolean canAddFriend(FriendManager manager) {
		if (!manager.ignores.isFull(-35596475) && (manager.ignores.size(2074627232) < 100 || 1 == client.gameState * -1928193687)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * When the sanitized name is on the ignore list, this refreshes social state and, only with
	 * flag set, sends ADD_IGNORE. Group.update runs for any sanitizable name, listed or not.
	 * addIgnoreEntry and addIgnoreSilent follow the same steps.
	 */
	public static void addIgnoreIfAllowed(FriendManager manager, String name, boolean flag) {
		if (manager == null) {
			manager.removeFriend(name);
		} else if (name == null) {
		} else {
			SanitizedText sanitized = new SanitizedText(name, manager.context);
			if (sanitized.hasCleaned((short) -6206)) {
				if (manager.ignores.contains(sanitized)) {
					client.socialRefresher.refresh(400154302);
					if (flag) {
						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_IGNORE, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(name, 595623397), 976673703);
						packet.buffer.writeString(name, -1370746656);
						client.serverConnection.send(packet, 2034800314);
					}
				}

				Group.update(-115184290);
			}
		}
	}

	/**
	 * Same self-or-friend rule as isFriendOrListed, with no flag that can throw.
	 */
	final boolean isFriendEquivalent(SanitizedText name, boolean checkIgnore) {
		if (null == name) {
			return false;
		} else if (name.equals(client.instance.getLocalName((byte) 54))) {
			return true;
		} else if (this.friends.containsFriendChecked(name, checkIgnore, -555975932)) {
			return true;
		} else {
			return false;
		}
	}

	final boolean isFriendRecord(SanitizedText name) {
		RankedEntry entry = (RankedEntry) NodeTable.findNode(this.friends, name, 1531213366);
		return null != entry && entry.isActive((byte) 0);
	}

	boolean isIdleReady() {
		return READY == this.state * -1876999341;
	}

	/**
	 * Despite its name, this follows the friend-add path: friend capacity, self, already friend,
	 * ignored, and then ADD_FRIEND_CHECKED.
	 */
	final void addIgnoreCheck(String s) {
		if (s == null) {
		} else {
			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (sanitized.hasCleaned((short) -18)) {
				if (this.isFriendListFull((byte) -11)) {
					BaseHandler.sendMessage(Constants.friendListFullMessage, (byte) 62);
				} else {
					SanitizedText localName = client.instance.getLocalName((byte) 108);
					if (null != localName && localName.equals(sanitized)) {
						BaseHandler.sendMessage(Constants.addSelfMessage, (byte) 68);
					} else if (this.isFriendOrListed(sanitized, false, (byte) 34)) {
						BaseHandler.sendMessage(s + Constants.alreadyFriendSuffix, (byte) 12);
					} else if (isInIgnoreList(this, sanitized, (byte) -127)) {
						sendHintFriend(s);
					} else {
						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND_CHECKED, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(s, 595623397), 612332682);
						packet.buffer.writeString(s, -932138386);
						client.serverConnection.send(packet, 2034800314);
					}
				}
			}
		}
	}

	final boolean isIgnoreFull() {
		if (!this.ignores.isFull(617329389) && (this.ignores.size(-1853531852) < 100 || 1 == client.gameState * -1928193687)) {
			return false;
		} else {
			return true;
		}
	}

	final void addFriendSimple(String s) {
		if (null == s) {
		} else {
			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (sanitized.hasCleaned((short) -11031)) {
				if (this.isIgnoreListFull((byte) 1)) {
					BaseHandler.sendMessage(Constants.ignoreListFullMessage, (byte) 80);
				} else {
					SanitizedText localName = client.instance.getLocalName((byte) 127);
					if (null != localName && localName.equals(sanitized)) {
						BaseHandler.sendMessage(Constants.ignoreSelfMessage, (byte) 9);
					} else if (isInIgnoreList(this, sanitized, (byte) -22)) {
						sendWarning(s);
					} else if (this.isFriendOrListed(sanitized, false, (byte) 65)) {
						sendSystemNotice(s);
					} else {
						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_FRIEND, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(s, 595623397), 402566147);
						packet.buffer.writeString(s, -1253841434);
						client.serverConnection.send(packet, 2034800314);
					}
				}
			}
		}
	}

	/**
	 * Appends warningSuffix to the raw name; the add paths use it when the name is already on the
	 * ignore list.
	 */
	static final void sendWarning(String s) {
		BaseHandler.sendMessage(s + Constants.warningSuffix, (byte) 13);
	}

	/**
	 * Static form of expireNames for a non-null manager, using the same cutoff and suffixes.
	 */
	public static void expireAllNames(FriendManager manager) {
		if (manager == null) {
			manager.expireNamesList();
		} else {
			for (PendingLoginEntry entry = (PendingLoginEntry) manager.friends.pendingLogins.first(); entry != null; entry = (PendingLoginEntry) manager.friends.pendingLogins.next()) {
				if (entry.timestamp * 246632051 < VarCache.getMonotonicTime(1072029837) / 1000L - 5L) {
					if (entry.world > 0) {
						ChatHistory.addMessage(5, "", entry.name + Constants.onlineSuffix, 1052313397);
					}

					if (entry.world == 0) {
						ChatHistory.addMessage(5, "", entry.name + Constants.offlineSuffix, 433178663);
					}

					entry.unlinkFromList();
				}
			}

		}
	}

	public final void addIgnoreEntry(String s, boolean flag) {
		if (s == null) {
		} else {
			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (sanitized.hasCleaned((short) -23893)) {
				if (this.ignores.contains(sanitized)) {
					client.socialRefresher.refresh(400154302);
					if (flag) {
						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_IGNORE, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(s, 595623397), 2077499329);
						packet.buffer.writeString(s, -2076687318);
						client.serverConnection.send(packet, 2034800314);
					}
				}

				Group.update(1965371419);
			}
		}
	}

	final boolean isIgnoreCapacityReached() {
		if (!this.ignores.isFull(1016047460) && (this.ignores.size(-1873931476) < 100 || 1 == client.gameState * -1928193687)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same contains-then-send removal as unfriendStatic, run on this instance.
	 */
	final void removeFriendEntry(String s) {
		if (null == s) {
		} else {
			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (sanitized.hasCleaned((short) -28648)) {
				if (this.friends.contains(sanitized)) {
					client.socialRefresher.refresh(400154302);
					PooledBuffer packet = PooledBuffer.createForType(PacketType.REMOVE_FRIEND, client.serverConnection.cipher, -2111588182);
					packet.buffer.writeByte(GroundItem.stringLength(s, 595623397), 1235339115);
					packet.buffer.writeString(s, -2132737718);
					client.serverConnection.send(packet, 2034800314);
				}

				ActionRecord.resetWidgets(-1695050718);
			}
		}
	}

	public final void addIgnoreSilent(String s, boolean flag) {
		if (s == null) {
		} else {
			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (sanitized.hasCleaned((short) -2061)) {
				if (this.ignores.contains(sanitized)) {
					client.socialRefresher.refresh(400154302);
					if (flag) {
						PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_IGNORE, client.serverConnection.cipher, -2111588182);
						packet.buffer.writeByte(GroundItem.stringLength(s, 595623397), 1112467362);
						packet.buffer.writeString(s, -2055872498);
						client.serverConnection.send(packet, 2034800314);
					}
				}

				Group.update(-1207792484);
			}
		}
	}

	/**
	 * Only turns ClientConfig.enabled off; the flag argument is not consulted.
	 */
	static void clearFlag(byte flag) {
		try {
			ClientConfig.enabled = false;
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ap(" + ')');
		}
	}

	/**
	 * Both lists share this context. The state starts at 0, the same value the clear methods
	 * write.
	 */
	FriendManager(Client3 context) {
		this.state = EMPTY * 1884634866;
		this.context = context;
		this.friends = new FriendList(context);
		this.ignores = new SceneDeltaReader(context);
	}

	final boolean isIgnoreFullCheck() {
		if (!this.ignores.isFull(-540691470) && (this.ignores.size(27583823) < 100 || 1 == client.gameState * -1928193687)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Zeroes an 8 by 8 block starting at (x, y) on the plane, then stitches its edges from the
	 * neighbours. Column x rows y+1..y+7 copy from column x-1, and row y columns x+1..x+7 copy
	 * from row y-1. The corner then takes the first non-zero value from the left, below, or
	 * diagonal cell. For example, x=8 and y=16 clears [8..15][16..23]. Indexes x+7 and y+7 must be
	 * in bounds, or the access fails and is rethrown wrapped.
	 */
	static final void copyTileFlags(int[][][] flags, int plane, int x, int y, int mode) {
		try {
			for (int step = 0; step < 8; step++) {
				if (mode <= -990153608) {
					throw new IllegalStateException();
				}

				for (int inner = 0; inner < 8; inner++) {
					if (mode <= -990153608) {
						throw new IllegalStateException();
					}

					flags[plane][x + step][y + inner] = 0;
				}
			}

			if (x > 0) {
				if (mode <= -990153608) {
					return;
				}

				for (int step = 1; step < 8; step++) {
					if (mode <= -990153608) {
						return;
					}

					flags[plane][x][step + y] = flags[plane][x - 1][step + y];
				}
			}

			if (y > 0) {
				if (mode <= -990153608) {
					return;
				}

				for (int step = 1; step < 8; step++) {
					if (mode <= -990153608) {
						throw new IllegalStateException();
					}

					flags[plane][x + step][y] = flags[plane][x + step][y - 1];
				}
			}

			// The corner checks stop at the first non-zero neighbour, so the left cell beats the
			// lower one, and the diagonal is used only when both are zero.
			if (x > 0) {
				if (mode <= -990153608) {
					return;
				}

				if (flags[plane][x - 1][y] != 0) {
					if (mode <= -990153608) {
						throw new IllegalStateException();
					}

					flags[plane][x][y] = flags[plane][x - 1][y];
					return;
				}
			}

			if (y > 0) {
				if (mode <= -990153608) {
					throw new IllegalStateException();
				}

				if (flags[plane][x][y - 1] != 0) {
					if (mode <= -990153608) {
						throw new IllegalStateException();
					}

					flags[plane][x][y] = flags[plane][x][y - 1];
					return;
				}
			}

			if (x > 0) {
				if (mode <= -990153608) {
					throw new IllegalStateException();
				}

				if (y > 0) {
					if (mode <= -990153608) {
						throw new IllegalStateException();
					}

					if (0 != flags[plane][x - 1][y - 1]) {
						if (mode <= -990153608) {
							throw new IllegalStateException();
						}

						flags[plane][x][y] = flags[plane][x - 1][y - 1];
					}
				}
			}
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ax(" + ')');
		}
	}

	public SceneDeltaReader getIgnores() {
		return this.ignores;
	}

	final boolean containsIgnore(SanitizedText name) {
		if (null == name) {
			return false;
		} else if (this.ignores.containsChecked(name, (byte) 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Resolves the code to an overlay index and applies it with the local player's lookup code,
	 * the given position and the flag; extra does not affect the call.
	 */
	static void sendCommand(int code, TileCoord position, boolean flag, int extra) {
		try {
			CoordinateOverlay slot = UiState.overlay;
			slot.apply(slot.resolveIndex(code, 2030293250), LocalPlayerTile.lookupCode((byte) 38), position, flag, (byte) 118);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.cq(" + ')');
		}
	}

	/**
	 * Stores the first store as the sequence cache and the second as the loader, replacing any
	 * earlier values.
	 */
	public static void setSources(FileStore holder, FileStore loaderHolder, int i) {
		try {
			SequenceState.sequenceCache = holder;
			SlotTable2.loader = loaderHolder;
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ag(" + ')');
		}
	}

	static final void sendSystemNotice(String s) {
		BaseHandler.sendMessage(Constants.noticePrefix + s + Constants.noticeSuffix, (byte) 16);
	}

	// Wraps a runtime failure and appends the given method context to its details.
	public static JagException wrapException(Throwable e, String s) {
		JagException wrapped;
		// Reusing an existing JagException lets details build up as a failure passes through
		// several methods. For example, "bz.ak()" wrapped again at bz.az becomes "bz.ak()
		// bz.az()".
		if (e instanceof JagException) {
			wrapped = (JagException) e;
		} else {
			wrapped = new JagException(e, "");
		}

		// Every caller in this class passes a string built as "bz.xx(" + ')', which ends in "()".
		// Any non-empty context string is added to details.
		if (s.length() != 0) {
			if (wrapped.details.length() != 0) {
				wrapped.details = wrapped.details + " ";
			}

			wrapped.details = wrapped.details + s;
		}

		return wrapped;
	}

	/**
	 * Instance form of isInIgnoreList, with the same rule that a code of 16 or more throws for a
	 * listed name.
	 */
	final boolean isInIgnoreListChecked(SanitizedText name, byte code) {
		try {
			if (null == name) {
				return false;
			} else if (this.ignores.containsChecked(name, (byte) 1)) {
				if (code >= 16) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ak(" + ')');
		}
	}

	/**
	 * Follows the addIgnoreFor sequence on this instance, with three differences. It uses contains
	 * and refreshNow, and it sends IGNORE_ADD with a little-endian int length and a zero-prefixed
	 * string instead of a single length byte.
	 */
	public final void addIgnore(String s, boolean flag, int mode) {
		this.removeIgnore(s, flag);

		try {
			if (s == null) {
				if (mode <= -483822266) {
					throw new IllegalStateException();
				}

				return;
			}

			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (!sanitized.hasCleaned((short) -19586)) {
				return;
			}

			if (this.ignores.contains(sanitized)) {
				client.socialRefresher.refreshNow(400154302);
				if (flag) {
					if (mode <= -483822266) {
						throw new IllegalStateException();
					}

					PooledBuffer packet = PooledBuffer.createForType(PacketType.IGNORE_ADD, client.serverConnection.cipher, -2111588182);
					packet.buffer.writeIntLE(GroundItem.stringLength(s, 595623397), 1859217120);
					packet.buffer.writeStringZeroPrefixed(s, -1550277323);
					client.serverConnection.send(packet, 2034800314);
				}
			}

			Group.update(1369253431);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.ad(" + ')');
		}
	}

	final void expireNamesList() {
		// Uses the same age test as expireEntries, but the messages use the notice suffixes.
		for (PendingLoginEntry entry = (PendingLoginEntry) this.friends.pendingLogins.first(); entry != null; entry = (PendingLoginEntry) this.friends.pendingLogins.next()) {
			if (entry.timestamp * 246632051 < VarCache.getMonotonicTime(1072029837) / 1000L - 5L) {
				if (entry.world > 0) {
					ChatHistory.addMessage(5, "", entry.name + Constants.onlineNoticeSuffix, 1052313397);
				}

				if (entry.world == 0) {
					ChatHistory.addMessage(5, "", entry.name + Constants.offlineNoticeSuffix, 433178663);
				}

				entry.unlinkFromList();
			}
		}

	}

	/**
	 * Mirrors the static addFriend checks and mode rules. It reports the Notice variants of the
	 * full and self messages and sends ADD_IGNORE instead of ADD_FRIEND.
	 */
	final void addFriendInternal(String s, int i) {
		try {
			if (null == s) {
				return;
			}

			SanitizedText sanitized = new SanitizedText(s, this.context);
			if (!sanitized.hasCleaned((short) -1139)) {
				if (i <= 1064760422) {
					return;
				}

				return;
			}

			// The flag must be 1, because isIgnoreListFull throws for any other value when the
			// list is not full.
			if (this.isIgnoreListFull((byte) 1)) {
				if (i <= 1064760422) {
					return;
				}

				BaseHandler.sendMessage(Constants.ignoreListFullNotice, (byte) 9);
				return;
			}

			SanitizedText localName = client.instance.getLocalName((byte) 116);
			if (null != localName && localName.equals(sanitized)) {
				if (i <= 1064760422) {
					throw new IllegalStateException();
				}

				BaseHandler.sendMessage(Constants.ignoreSelfNotice, (byte) 57);
				return;
			}

			if (isInIgnoreList(this, sanitized, (byte) -16)) {
				if (i <= 1064760422) {
					throw new IllegalStateException();
				}

				sendWarning(s);
				return;
			}

			if (this.isFriendOrListed(sanitized, false, (byte) -87)) {
				if (i <= 1064760422) {
					throw new IllegalStateException();
				}

				sendSystemNotice(s);
				return;
			}

			PooledBuffer packet = PooledBuffer.createForType(PacketType.ADD_IGNORE, client.serverConnection.cipher, -2111588182);
			packet.buffer.writeByte(GroundItem.stringLength(s, 595623397), 1459456661);
			packet.buffer.writeString(s, -1384949038);
			client.serverConnection.send(packet, 2034800314);
		} catch (RuntimeException e) {
			throw wrapException(e, "bz.az(" + ')');
		}
	}
}
