/*
 * Holds the state of one animation sequence on an actor: the loaded SequenceDefinition, its id,
 * and four integer frame counters. The integer fields are stored multiplied by constants. Writers
 * multiply on the way in and readers multiply by another constant on the way out, so reading or
 * assigning a field directly without the factor a method uses gives a different number.
 * setSequence loads a definition through AnimationPriority.loadAnimation, resets the delay and
 * then calls notifyAnimationChanged. That method either flags the actor for later or posts a
 * RuneLite AnimationChanged event. Many static helpers repeat the instance logic with the state as
 * their first argument. The file also contains readFrameUpdates, which decodes a bit-packed NPC
 * update list into a WorldView.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

public class SequenceState {
	static FileStore sequenceCache;
	public static final int FRAME_LIMIT = 30;
	static final int DEFAULT_DELAY = 75;
	/**
	 * A single instance created when the class loads, so any change to its fields is seen through
	 * every reference to it.
	 */
	public static final SequenceState DEFAULT_STATE = new SequenceState();
	public SequenceDefinition sequence = null;
	/**
	 * Matches the value setSequence stores for a negative id. The same holds for frameIndex below,
	 * so a new object starts out identical to one that has had its sequence cleared.
	 */
	int sequenceId = -5437851;
	int frameIndex = -223374629;
	int frameCycle;
	int frameTick = 0;
	int frameDelay = 0;
	/**
	 * When this is null, notifyAnimationChanged returns without flagging or posting anything.
	 */
	public BaseActor actor;

	public SequenceState() {
	}

	public void resetSequenceState() {
		// -2024258673 is below -1565402852, so setSequence takes its normal path. With id -1 it
		// clears the sequence and then notifies.
		this.setSequence(-1, -2024258673);
	}

	public void unsetSequence() {
		this.setSequence(-1, -1672379531);
	}

	public void clearSequence() {
		this.setSequence(-1, -1747436650);
	}

	public void applySequence(int id) {
		// -1624164968 is below the -1565402852 limit, so a non-negative id goes through the load
		// path instead of throwing.
		this.setSequence(id, -1624164968);
	}

	public void releaseSequence() {
		resetSequence(this, 1582901216);
	}

	/**
	 * For a non-negative id, a check at or above -1565402852 throws an IllegalStateException. A
	 * repeat of the current id skips the reload but still notifies. A negative id resets the id,
	 * the definition and the frame index to their initial stored values. Every path that does not
	 * throw ends in notifyAnimationChanged.
	 */
	public void setSequence(int id, int check) {
		try {
			if (id >= 0) {
				if (check >= -1565402852) {
					throw new IllegalStateException();
				}

				// The stored id is multiplied by 264291475 before the comparison, so
				// applySequence(5) while 5 is already set neither reloads the definition nor
				// resets frameDelay.
				if (id != this.sequenceId * 264291475) {
					if (check >= -1565402852) {
						this.notifyAnimationChanged(id);
						return;
					}

					this.sequenceId = id * 5437851;
					this.sequence = AnimationPriority.loadAnimation(id, (byte) -66);
					this.frameDelay = 0;
					// Only a frame index that reads -1 is replaced with 0, so a new sequence keeps
					// any frame index that was already set.
					if (this.frameIndex * 1980491437 == -1) {
						if (check >= -1565402852) {
							throw new IllegalStateException();
						}

						this.frameIndex = 0;
					}
				}
			} else {
				this.sequenceId = -5437851;
				this.sequence = null;
				this.frameIndex = -223374629;
			}

			this.notifyAnimationChanged(id);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ae(" + ')');
		}
	}

	public int getSequenceId(byte unused) {
		try {
			return 264291475 * this.sequenceId;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ax(" + ')');
		}
	}

	public boolean hasSequence() {
		return this.sequence != null;
	}

	/**
	 * The check must be -1399942413 whenever a sequence is set, or this throws. Every caller in
	 * this file passes exactly that value.
	 */
	public boolean isSequenceLoaded(int check) {
		try {
			boolean loaded;
			if (this.sequence != null) {
				if (check != -1399942413) {
					throw new IllegalStateException();
				}

				loaded = true;
			} else {
				loaded = false;
			}

			return loaded;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.aa(" + ')');
		}
	}

	public boolean isSequenceDone() {
		// True both when there is no sequence and when the definition reports itself ready.
		return null == this.sequence || this.sequence.isReady(1527899778);
	}

	/**
	 * Same result as isSequenceDone, but a set sequence requires a check below -872660047.
	 */
	public boolean checkSequenceReady(int check) {
		try {
			if (null != this.sequence) {
				if (check >= -872660047) {
					throw new IllegalStateException();
				}

				if (!this.sequence.isReady(1640439897)) {
					return false;
				}

				if (check >= -872660047) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.az(" + ')');
		}
	}

	/**
	 * A non-skeletal sequence gets a random index in [0, frameIds.length) and then a random cycle
	 * below frameLengths at that index. With four frame ids, Math.random()*4 truncates to 0
	 * through 3. A skeletal sequence only redraws the index, below getFrameCount. The check must
	 * be above -1746446544.
	 */
	public void advanceFrame(int check) {
		try {
			if (this.sequence != null) {
				if (check <= -1746446544) {
					throw new IllegalStateException();
				}

				if (!this.sequence.isSkeletal((byte) 29)) {
					if (check <= -1746446544) {
						throw new IllegalStateException();
					}

					this.frameIndex = (int) (Math.random() * (double) this.sequence.frameIds.length) * 223374629;
					// Reads the frame index back through its read factor, so frameLengths is
					// indexed with the value just drawn.
					this.frameCycle = (int) (Math.random() * (double) this.sequence.frameLengths[this.frameIndex * 1980491437]) * -1984867755;
				} else {
					this.frameIndex = (int) (Math.random() * (double) SequenceDefinition.getFrameCount(this.sequence, -1096772019)) * 223374629;
				}
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ad(" + ')');
		}
	}

	/**
	 * This draws into different fields than advanceFrame. frameCycle is picked from
	 * frameLengths.length and frameTick from frameLengths at that cycle, and the skeletal case
	 * writes frameDelay.
	 */
	public void randomizeFrameCounters(int check) {
		try {
			if (this.sequence != null) {
				if (check <= -1746446544) {
					throw new IllegalStateException();
				}

				if (!this.sequence.isSkeletal((byte) 29)) {
					if (check <= -1746446544) {
						throw new IllegalStateException();
					}

					this.frameCycle = (int) (Math.random() * (double) this.sequence.frameLengths.length) * 223374629;
					this.frameTick = (int) (Math.random() * (double) this.sequence.frameLengths[this.frameCycle * 1980491437]) * -1984867755;
				} else {
					this.frameDelay = (int) (Math.random() * (double) SequenceDefinition.getFrameCount(this.sequence, -1096772019)) * 223374629;
				}
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ad(" + ')');
		}
	}

	public int getFrameCycleByte(byte unused) {
		try {
			return this.frameIndex * 1980491437;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ap(" + ')');
		}
	}

	public int getFrameNumber() {
		return this.frameIndex * 1980491437;
	}

	int getFrameTick(int unused) {
		try {
			return 445354479 * this.frameTick;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.aq(" + ')');
		}
	}

	public int getFrameDelayRaw() {
		return -1138102267 * this.frameDelay;
	}

	public void clearFrameTick() {
		this.frameTick = 0;
	}

	public boolean isFrameTickWithin(int limit) {
		// Reads frameDelay. It is true only when a sequence is set and the delay is strictly
		// between 0 and limit, so a delay of 3 passes for limit 5 but fails for limit 3.
		return this.isSequenceLoaded(-1399942413) && this.frameDelay * 1730384835 > 0 && this.frameDelay * 1730384835 < limit;
	}

	public SequenceDefinition getSequenceHandle() {
		return this.sequence;
	}

	/**
	 * Same draw as advanceFrame, but without the check argument, so it never throws
	 * IllegalStateException.
	 */
	public void randomizeSequenceFrame() {
		if (this.sequence != null) {
			if (!this.sequence.isSkeletal((byte) 47)) {
				this.frameIndex = (int) (Math.random() * (double) this.sequence.frameIds.length) * 223374629;
				this.frameCycle = (int) (Math.random() * (double) this.sequence.frameLengths[this.frameIndex * 1980491437]) * -1984867755;
			} else {
				this.frameIndex = (int) (Math.random() * (double) SequenceDefinition.getFrameCount(this.sequence, -489748413)) * 223374629;
			}
		}

	}

	public void randomizeFrameAlt() {
		if (this.sequence != null) {
			if (!this.sequence.isSkeletal((byte) 27)) {
				this.frameIndex = (int) (Math.random() * (double) this.sequence.frameIds.length) * 223374629;
				this.frameCycle = (int) (Math.random() * (double) this.sequence.frameLengths[this.frameIndex * 1980491437]) * -1984867755;
			} else {
				this.frameIndex = (int) (Math.random() * (double) SequenceDefinition.getFrameCount(this.sequence, -62362201)) * 223374629;
			}
		}

	}

	public void pickRandomFrame() {
		if (this.sequence != null) {
			if (!this.sequence.isSkeletal((byte) 94)) {
				this.frameIndex = (int) (Math.random() * (double) this.sequence.frameIds.length) * -1952221002;
				this.frameCycle = (int) (Math.random() * (double) this.sequence.frameLengths[this.frameIndex * 1980491437]) * -1757644965;
			} else {
				this.frameIndex = (int) (Math.random() * (double) SequenceDefinition.getFrameCount(this.sequence, -1150059629)) * -1514898688;
			}
		}

	}

	void setFrameAndTickRaw(int index, int tick) {
		this.frameIndex = -141267470 * index;
		this.frameTick = 363250795 * tick;
	}

	void setFrameIndexTick(int index, int tick) {
		this.frameIndex = 833133701 * index;
		this.frameTick = -765765536 * tick;
	}

	/**
	 * Zero stays zero under any multiplier, so the counters can be cleared without a scaling
	 * factor. The same holds for the other zeroing methods.
	 */
	public void clearFrameCounters() {
		this.frameIndex = 0;
		this.frameCycle = 0;
		this.frameTick = 0;
	}

	public void resetFrameCounters() {
		this.frameIndex = 0;
		this.frameCycle = 0;
		this.frameTick = 0;
	}

	public void zeroCounters() {
		this.frameIndex = 0;
		this.frameCycle = 0;
		this.frameTick = 0;
	}

	public void resetFrameTick() {
		this.frameTick = 0;
	}

	public void resetFrame(int unused) {
		try {
			this.frameIndex = 0;
			this.frameCycle = 0;
			this.frameTick = 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ao(" + ')');
		}
	}

	/**
	 * Uses the same write factors as setFrameCycles, which setFrameState also reaches through this
	 * method.
	 */
	void setFrameRaw(int index, int cycle, int tick, int unused) {
		try {
			this.frameIndex = index * 223374629;
			this.frameCycle = -1984867755 * cycle;
			this.frameTick = tick * -1959019249;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.am(" + ')');
		}
	}

	void setFrameAndTick(int index, int tick, byte unused) {
		try {
			this.frameIndex = 223374629 * index;
			this.frameTick = -1959019249 * tick;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ar(" + ')');
		}
	}

	public int getFrameIndex() {
		return this.frameIndex * -659425277;
	}

	void setDelay(int delay) {
		// Written with 132216043 and read back by getFrameDelay with 1730384835. Code that writes
		// frameDelay elsewhere must use the same write factor to read consistently.
		this.frameDelay = delay * 132216043;
	}

	void setDelayValue(int delay) {
		this.frameDelay = delay * 132216043;
	}

	public int getDelayValue() {
		return 1422061729 * this.frameDelay;
	}

	public int getFrameDelay(int unused) {
		try {
			return 1730384835 * this.frameDelay;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ak(" + ')');
		}
	}

	int getFrameCycle(int unused) {
		try {
			return this.frameCycle * -355394819;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.al(" + ')');
		}
	}

	void setFrameCycles(int index, int cycle, int tick) {
		this.frameIndex = index * 223374629;
		this.frameCycle = -1984867755 * cycle;
		this.frameTick = tick * -1959019249;
	}

	/**
	 * Same test as isFrameTickWithin, but each true step requires a check above -685658020.
	 */
	public boolean isFrameDue(int limit, int check) {
		try {
			if (this.isSequenceLoaded(-1399942413) && this.frameDelay * 1730384835 > 0) {
				if (check <= -685658020) {
					throw new IllegalStateException();
				}

				if (this.frameDelay * 1730384835 < limit) {
					if (check <= -685658020) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ac(" + ')');
		}
	}

	public boolean isFrameValid(int limit) {
		// 1391871338 is above -685658020, so the static check never throws on this path.
		return hasFrameTickBelow(this, limit, 1391871338);
	}

	void setDelayAndCycle(int delay, int cycle) {
		this.frameDelay = 833133701 * delay;
		this.frameCycle = -765765536 * cycle;
	}

	public void setFrameState(int index, int cycle, int tick) {
		this.setFrameRaw(index, cycle, tick, 1311205167);
	}

	public void unloadSequence(int unused) {
		try {
			// Passes a check below -1565402852, so the clear path runs and then
			// notifyAnimationChanged(-1) is called.
			this.setSequence(-1, -1624164968);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.af(" + ')');
		}
	}

	public SequenceDefinition getSequence() {
		return this.sequence;
	}

	public SequenceDefinition getSequenceRef() {
		return this.sequence;
	}

	public SequenceDefinition getSequenceValue(byte unused) {
		try {
			return this.sequence;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.as(" + ')');
		}
	}

	public SequenceDefinition getSequenceOrNull() {
		return this.sequence;
	}

	public void setSequenceId(int id) {
		if (id >= 0) {
			if (id != 2137380038 * this.sequenceId) {
				this.sequenceId = id * 1821778683;
				this.sequence = AnimationPriority.loadAnimation(id, (byte) -28);
				this.frameDelay = 0;
				if (this.frameIndex * 1045152574 == -1) {
					this.frameIndex = 0;
				}
			}
		} else {
			this.sequenceId = -2095367942;
			this.sequence = null;
			this.frameIndex = 501223993;
		}

	}

	/**
	 * In the deferred case, bit 2 of updateFlags is set and nothing is posted now. The event
	 * carries only the actor.
	 */
	public void notifyAnimationChanged(int id) {
		if (actor == null) {
			return;
		}

		// Either flag the actor for a later update or post the event right away
		if (BaseActor.deferEvents) {
			actor.updateFlags |= 2;
		} else {
			AnimationChanged event = new AnimationChanged();
			event.setActor(actor);
			client.instance.getCallbacks().post(event);
		}
	}

	/**
	 * The sequence reference is shared, so both instances point at the same SequenceDefinition afterwards.
	 */
	public void copyStateFrom(SequenceState other) {
		this.sequence = other.sequence;
		// Multiplying by 1 copies the stored, already-scaled value unchanged, so no conversion
		// between factors is needed.
		this.sequenceId = other.sequenceId * 1;
		this.frameCycle = other.frameCycle * 1;
		this.frameIndex = other.frameIndex * 1;
		this.frameTick = other.frameTick * 1;
		this.frameDelay = other.frameDelay * 1;
	}

	/**
	 * Same copy as the overload above, but any RuntimeException is rethrown wrapped with a "qp."
	 * label.
	 */
	public void copyStateFrom(SequenceState other, short unused) {
		try {
			this.sequence = other.sequence;
			this.sequenceId = other.sequenceId * 1;
			this.frameCycle = other.frameCycle * 1;
			this.frameIndex = other.frameIndex * 1;
			this.frameTick = other.frameTick * 1;
			this.frameDelay = other.frameDelay * 1;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ag(" + ')');
		}
	}

	public static void setFrameCounters(SequenceState state, int index, int tick) {
		if (state == null) {
			state.setDelay(index);
		} else {
			state.frameIndex = 223374629 * index;
			state.frameTick = 57900548 * tick;
		}
	}

	public static void resetSequence(SequenceState state, int unused) {
		if (state == null) {
			state.unloadSequence(unused);
		}

		try {
			// Clears the sequence and notifies, like unloadSequence.
			state.setSequence(-1, -1624164968);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.af(" + ')');
		}
	}

	public static void clearStateStatic(SequenceState state) {
		if (state == null) {
			state.hasSequence();
		}

		state.frameIndex = 0;
		state.frameCycle = 0;
		state.frameTick = 0;
	}

	public static boolean isFrameBefore(SequenceState state, int limit) {
		if (state == null) {
			state.getSequenceOrNull();
		}

		return state.isSequenceLoaded(-1399942413) && state.frameDelay * 826368430 > 0 && state.frameDelay * 1730384835 < limit;
	}

	/**
	 * Loads or clears exactly like setSequence, but never calls notifyAnimationChanged, so no
	 * actor flag is set and no event is posted.
	 */
	public static void setSequenceStatic(SequenceState state, int id) {
		if (state == null) {
			state.applySequence(id);
		} else if (id >= 0) {
			if (id != 264291475 * state.sequenceId) {
				state.sequenceId = id * 5437851;
				state.sequence = AnimationPriority.loadAnimation(id, (byte) -30);
				state.frameDelay = 0;
				if (state.frameIndex * 1980491437 == -1) {
					state.frameIndex = 0;
				}
			}
		} else {
			state.sequenceId = -5437851;
			state.sequence = null;
			state.frameIndex = -223374629;
		}

	}

	public static int getFrameStatic(SequenceState state) {
		// Uses the same read factor as getFrame and getFrameNumber.
		return state.frameIndex * 1980491437;
	}

	public static int getFrameValue(SequenceState state, byte unused) {
		if (state == null) {
			return state.getFrameCycleByte(unused);
		}

		try {
			return state.frameIndex * 1980491437;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ap(" + ')');
		}
	}

	public static boolean checkSequenceLoaded(SequenceState state) {
		return state.sequence != null;
	}

	/**
	 * Static form of isFrameDue with the same bounds and check rule.
	 */
	public static boolean hasFrameTickBelow(SequenceState state, int limit, int check) {
		if (state == null) {
			state.isFrameDue(limit, limit);
		}

		try {
			if (state.isSequenceLoaded(-1399942413) && state.frameDelay * 1730384835 > 0) {
				if (check <= -685658020) {
					throw new IllegalStateException();
				}

				if (state.frameDelay * 1730384835 < limit) {
					if (check <= -685658020) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ac(" + ')');
		}
	}

	public static String getLabel(NamedTimestampEntry entry) {
		return entry.label;
	}

	public static void clearFrameCounter(SequenceState state, int check) {
		if (state == null) {
			state.randomizeFrameCounters(check);
		}

		try {
			state.frameTick = 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.av(" + ')');
		}
	}

	// Drops entries past the new count, then reads a bit-packed update for each remaining one
	static final void readFrameUpdates(WorldView group, ByteBuffer buffer, byte check) {
		// Aligns the buffer to its bit-reading position before any readBits call.
		try {
			buffer.syncBitOffset(1997489059);
			// Eight bits, so the new count is between 0 and 255.
			int count = buffer.readBits(8, -2062698589);
			int index;
			int id;
			int flag;
			// Each entry past the new count is appended to client.removedIds and its Npc is
			// flagged removed.
			if (count < group.npcIndices.size((byte) 0)) {
				for (index = count; index < group.npcIndices.size((byte) 0); ++index) {
					if (check != 4) {
						return;
					}

					id = group.npcIndices.get(index, -1654842778);
					// Updates client.removedIdCount and then stores the id one slot below the
					// resulting count.
					client.removedIds[(client.removedIdCount -= 798046709) * 1246434723 - 1] = id;
					((Npc) group.npcs.lookup(id)).removed = true;
				}
			}

			// A count larger than the current list cannot be applied. The plain RuntimeException
			// is rethrown wrapped.
			if (count > group.npcIndices.size((byte) 0)) {
				throw new RuntimeException("");
			}

			// The index list is rebuilt from scratch. Each kept id is added back below in its
			// original order.
			group.npcIndices.clear();

			for (index = 0; index < count; ++index) {
				id = group.npcIndices.getRaw(index);
				Npc entry = (Npc) group.npcs.lookup(id);
				// A 0 bit means no change and the id is simply kept. Otherwise a 2-bit type
				// follows. For example, flag 1, type 1, a 3-bit value and one queue bit consume 7
				// bits in total.
				flag = buffer.readBits(1, -1830478674);
				if (0 == flag) {
					if (check != 4) {
						throw new IllegalStateException();
					}

					group.npcIndices.add(id);
				} else {
					int type = buffer.readBits(2, -730795471);
					if (0 == type) {
						if (check != 4) {
							return;
						}

						group.npcIndices.add(id);
						// Type 0 keeps the id and queues it in client.updatedIds without applying
						// any update.
						client.updatedIds[(client.updatedIdCount -= 1051013551) * 1789475505 - 1] = id;
					} else if (1 == type) {
						group.npcIndices.add(id);
						// Type 1 applies one 3-bit value with ModeType.FIRST, and then one more
						// bit decides whether the id is queued for update.
						entry.applyUpdate(buffer.readBits(3, -677105635), ModeType.FIRST, 657986748);
						if (1 == buffer.readBits(1, -1837804723)) {
							if (check != 4) {
								throw new IllegalStateException();
							}

							client.updatedIds[(client.updatedIdCount -= 1051013551) * 1789475505 - 1] = id;
						}
					} else if (2 == type) {
						group.npcIndices.add(id);
						// In type 2, one bit chooses between two 3-bit values applied with
						// ModeType.SECOND and a single value applied with ModeType.NONE.
						if (buffer.readBits(1, -1135751705) == 1) {
							entry.applyUpdate(buffer.readBits(3, -524468972), ModeType.SECOND, 1364638260);
							entry.applyUpdate(buffer.readBits(3, -2133805848), ModeType.SECOND, 2134710984);
						} else {
							entry.applyUpdate(buffer.readBits(3, -763866630), ModeType.NONE, 766104035);
						}

						if (1 == buffer.readBits(1, -1791568443)) {
							if (check != 4) {
								return;
							}

							client.updatedIds[(client.updatedIdCount -= 1051013551) * 1789475505 - 1] = id;
						}
					} else if (3 == type) {
						// Type 3 is not re-added, so the Npc leaves the index list and is flagged
						// removed.
						client.removedIds[(client.removedIdCount -= 798046709) * 1246434723 - 1] = id;
						entry.removed = true;
					}
				}
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.em(" + ')');
		}
	}

	public static void setFrameDelay(SequenceState state, int delay, int unused) {
		if (state == null) {
			state.setDelayAndCycle(delay, delay);
		} else {
			try {
				// Uses the same write factor as setDelay, so getFrameDelay reads back the given
				// delay.
				state.frameDelay = delay * 132216043;
			} catch (RuntimeException e) {
				throw FriendManager.wrapException(e, "qp.ab(" + ')');
			}
		}
	}

	public static boolean isFrameInWindow(SequenceState state, int limit) {
		if (state == null) {
			state.setFrameState(limit, limit, limit);
		}

		return state.isSequenceLoaded(-1399942413) && state.frameDelay * -2095766438 > 0 && state.frameDelay * -2135613256 < limit;
	}

	public static boolean isSequenceReadyOf(SequenceState state, int check) {
		if (state == null) {
			state.checkSequenceReady(check);
		}

		try {
			if (null != state.sequence) {
				if (check >= -872660047) {
					throw new IllegalStateException();
				}

				if (!state.sequence.isReady(1640439897)) {
					return false;
				}

				if (check >= -872660047) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.az(" + ')');
		}
	}

	public static boolean isSequenceDoneOf(SequenceState state) {
		// Static form of isSequenceDone: true when no sequence is set or the definition reports
		// ready.
		return null == state.sequence || state.sequence.isReady(2013070759);
	}

	public static void clearTickStatic(SequenceState state) {
		if (state == null) {
			state.getFrame();
		}

		state.frameTick = 0;
	}

	public static void copyState(SequenceState target, SequenceState source) {
		if (target == null) {
			target.resetSequenceState();
		}

		// The target shares the source's SequenceDefinition reference rather than holding its own.
		target.sequence = source.sequence;
		target.sequenceId = source.sequenceId * 1;
		target.frameCycle = source.frameCycle * 1;
		target.frameIndex = source.frameIndex * 1;
		target.frameTick = source.frameTick * 1;
		target.frameDelay = source.frameDelay * 1;
	}

	public static void copyStateStatic(SequenceState target, SequenceState source, short unused) {
		if (target == null) {
			target.copyStateFrom(target, unused);
		}

		try {
			target.sequence = source.sequence;
			target.sequenceId = source.sequenceId * 1;
			target.frameCycle = source.frameCycle * 1;
			target.frameIndex = source.frameIndex * 1;
			target.frameTick = source.frameTick * 1;
			target.frameDelay = source.frameDelay * 1;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "qp.ag(" + ')');
		}
	}

	public static void setDelayStatic(SequenceState state, int delay) {
		if (state == null) {
			state.isFrameDue(delay, delay);
		}

		// Same write factor as setDelay.
		state.frameDelay = delay * 132216043;
	}

	public int getFrame() {
		// Reads frameIndex with 1980491437, the factor also used by getFrameNumber and
		// getFrameStatic.
		return this.frameIndex * 1980491437;
	}
}
