/*
 * Holds a record of five int fields plus three static helpers: one removes and returns the element
 * at an index of an ArrayBuffer and closes the gap, one maps an interface component's content type
 * to an appearance edit or a send of the edited appearance, and one resets player friend state and
 * refreshes social views. Each helper catches RuntimeException and rethrows it through
 * FriendManager.wrapException with a short tag, so callers only see the wrapped form.
 */
package unnamed;

import java.util.Iterator;

public class ActionRecord {

	public int value = 1027210503;
	public int offset = 0;
	public int count = 0;
	public int flags = ActionRecord.DEFAULT_FLAGS;
	static final int MAX_WIDGETS = 11;
	public static final int DEFAULT_FLAGS = 0;
	public int index = 0;

	/**
	 * Each argument is stored multiplied by a fixed int constant, so the fields hold wrapped
	 * products and not the raw arguments; param_id lands in index, param_priority in value and
	 * param_index in offset.
	 */
	ActionRecord(int param_id, int param_priority, int param_index, int param_count, int param_flags) {
		this.index = param_id * -2105322211;
		this.value = param_priority * 1027210503;
		this.offset = param_index * 1052794105;
		this.count = param_count * 554029667;
		this.flags = param_flags * 566038841;
	}

	/**
	 * The element count is read as bufferA.size * 1712210873 throughout. index must satisfy 0 <=
	 * index < that count and bufferB must equal 96797249, or an exception is thrown before any
	 * element moves.
	 */
	public static Object removeAt(ArrayBuffer bufferA, int index, int bufferB) {
		try {
			MinimapRenderer.loadConfigs(bufferA, 818837815);
			if (index < 0) {
				throw new RuntimeException();
			}
			if (bufferB != 96797249) {
				throw new IllegalStateException();
			}
			if (index >= bufferA.size * 1712210873) {
				if (bufferB != 96797249) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			Object object = bufferA.getElementChecked(index, 331731820);
			// Only a non-last element needs the shift. With count 5 and index 1, the 3 elements at
			// 2..4 move to 1..3. With index 4, nothing moves and only the size shrinks.
			if (index < bufferA.size * 1712210873 - 1) {
				if (bufferB != 96797249) {
					throw new IllegalStateException();
				}
				// shift the following elements down by one
				ArrayCopier.copy(bufferA, index + 1, bufferA, index, bufferA.size * 1712210873 - (index + 1),
						(byte) -15);
			}
			// The size drops by one on both paths, so the old last slot falls outside the counted
			// range.
			bufferA.setSize(bufferA.size * 1712210873 - 1, 1909960765);
			return object;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ot.ai(" + ')');
		}
	}

	/**
	 * Returns true only for 205 and 326, the codes that trigger an immediate action. The
	 * appearance edits for 300..325 fall through and return false. On every branch that runs a
	 * check, zero must equal -671673570, or IllegalStateException is thrown.
	 */
	static final boolean handleInput(InterfaceComponent widget, int zero) {
		try {
			int code = widget.contentType * -1125111103;
			if (code == 205) {
				if (zero != -671673570) {
					throw new IllegalStateException();
				}
				client.pendingAction = (-578161982);
				return true;
			} else {
				if (code >= 300 && code <= 313) {
					// Codes come in pairs per body part: 300/301 is part 0, 302/303 is part 1, and
					// so on up to 312/313 for part 6. The odd code of each pair cycles forward and
					// the even code cycles backward.
					int i = (code - 300) / 2;
					int parity = code & 1;
					PlayerComposition resolver = client.composition;
					boolean forward;
					if (1 == parity) {
						if (zero != -671673570) {
							throw new IllegalStateException();
						}
						forward = true;
					} else {
						forward = false;
					}
					resolver.cyclePart(i, forward, -589278585);
				}
				if (code >= 314) {
					if (zero != -671673570) {
						throw new IllegalStateException();
					}
					if (code <= 323) {
						// Colours use the same pairing: 314/315 is colour 0 and 322/323 is colour
						// 4. Because 314 is even, the odd codes again cycle forward.
						int i = (code - 314) / 2;
						int parity = code & 1;
						PlayerComposition resolver = client.composition;
						boolean forward;
						if (1 == parity) {
							if (zero != -671673570) {
								throw new IllegalStateException();
							}
							forward = true;
						} else {
							forward = false;
						}
						resolver.cycleColour(i, forward, 1886495580);
					}
				}
				if (324 == code) {
					if (zero != -671673570) {
						throw new IllegalStateException();
					}
					client.composition.setMode(0, -846067707);
				}
				if (code == 325) {
					if (zero != -671673570) {
						throw new IllegalStateException();
					}
					client.composition.setMode(1, -846067707);
				}
				if (326 == code) {
					if (zero != -671673570) {
						throw new IllegalStateException();
					}
					// Sends the whole current composition in one APPLY_CHANGES packet, built with
					// the server connection's cipher.
					PooledBuffer packet = PooledBuffer.createForType(PacketType.APPLY_CHANGES, client.serverConnection.cipher, -2111588182);
					client.composition.writeTo(packet.buffer, 2019616452);
					client.serverConnection.send(packet, 2034800314);
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ot.gu(" + ')');
		}
	}

	/**
	 * Resets the friend state of each active player found in every world view, then notes the
	 * change of the friend list for the interfaces that show it and has the current friends chat
	 * look its members' state up again, if there is one. If seed equals the checked constant and any world
	 * view exists, the method returns before any reset or refresh.
	 */
	static final void resetWidgets(int seed) {
		try {
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (seed == 1134848933) {
					return;
				}
				WorldView wo = (WorldView) iterator.next();
				for (int i = 0; i < client.playerList.activeCount * -673515097; i++) {
					if (seed == 1134848933) {
						throw new IllegalStateException();
					}
					// The active slots come from the shared player list, so the same slot numbers
					// are looked up in each world view. A slot with no player there yields null
					// and is skipped.
					ClientPlayer player = (ClientPlayer) wo.players.get(client.playerList.activeSlots[i]);
					if (null != player) {
						if (seed == 1134848933) {
							throw new IllegalStateException();
						}
						player.resetFriendState((byte) -88);
					}
				}
			}
			client.socialRefresher.refresh(1437263246);
			if (InterpolatorResolver.currentChat != null) {
				InterpolatorResolver.currentChat.refreshMembers(1669489222);
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ot.gy(" + ')');
		}
	}

}
