/*
 * Keeps four 32-slot int arrays (shortStack, intStack, valueStack, levelStack), each written
 * through a counter that is changed in place and then turned into a slot by a multiply, a minus
 * one and a mask to 0..31. A tick counter sits alongside them, and several snapshot fields are
 * copied from it by multiplication. Some writes also raise client events: pushInt posts a
 * StatChanged first, and pushShortChecked queues ItemContainerChanged events that flushEvents
 * later posts ahead of a ClientTick. flushEvents also trims menu entries while the oculus orb
 * state is nonzero, updateEntities adds matching NPCs to a world view's scene, and sortArrays
 * sorts one ArrayBuffer with an optional companion. Many methods rethrow RuntimeException through
 * FriendManager.wrapException with a short tag string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.Skill;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.StatChanged;

public class Bucket {

	/**
	 * Entries are always written masked with 32767, so each holds 0..32767; reads mask the index
	 * with 31, so index 33 reads slot 1.
	 */
	final int[] shortStack;

	/**
	 * The constructor starts it at 1027664939, and advance, incTick and bumpTick add that same
	 * amount, while decTickBy subtracts a different one; most snapshot fields below are products
	 * of this value.
	 */
	int tickCounter = 0;

	int valueTop;
	int lastSyncTick = 0;
	int intTop;
	int shortTop;

	final int[] intStack;

	public static final int CAPACITY_LIMIT = 80;
	final int[] valueStack;
	int valueCount;
	/**
	 * Raw list that receives only ItemContainerChanged events: collectItemContainers appends and
	 * flushEvents posts and then clears, so events wait here until the next flush.
	 */
	public final List pendingEvents = new ArrayList();
	
	int baseTick = 0;

	int pendingTick = 0;

	int cachedTick = 0;

	int lastTick = 0;
	int finalTick = 0;

	int phaseTick = 0;

	final int[] levelStack;
	int snapshotTick = 0;

	static final int MIN_SIZE = 2;
	static final int STACK_SIZE = 32;
	static final int MAX_SIZE = 72;

	/**
	 * Same assignment as setPhaseTick, without the exception wrapper.
	 */
	public void syncPhase() {
		phaseTick = tickCounter * 2031080569;
	}

	/**
	 * The counter is bumped before flushEvents runs, so anything read during the flush already
	 * sees the new tick value.
	 */
	public void advance(int index) {
		try {
			tickCounter += 1027664939;
			flushEvents();
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ag(" + ')');
		}
	}

	int getBaseTick() {
		return baseTick * -296138989;
	}

	/**
	 * StatChanged is posted for index before the value is stored, so listeners run while the slot
	 * still holds its old content.
	 */
	public void pushInt(int index, int index1) {
		postStatChanged(index);
		try {
			// The counter is updated first and the product is taken afterwards; masking after the
			// minus one keeps the slot in 0..31, so a product of 0 gives -1 & 31 = 31 rather than
			// an out-of-range index.
			intStack[(intTop += 378173705) * 758572345 - 1 & 31] = index;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ae(" + ')');
		}
	}

	/**
	 * Same slot rule as pushValueAlt and pushValueWide, with an exception wrapper added.
	 */
	public void pushValue(int value, byte flag) {
		try {
			valueStack[(valueCount += 845801675) * 1723153635 - 1 & 31] = value;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.as(" + ')');
		}
	}

	/**
	 * Copies a product of the tick counter into baseTick; syncBaseTick and syncCachedTick make the
	 * same assignment.
	 */
	public void snapshotBase(int index) {
		try {
			baseTick = tickCounter * 1531981279;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ax(" + ')');
		}
	}

	int getTickCounter(byte flag) {
		try {
			return 30700163 * tickCounter;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.az(" + ')');
		}
	}

	/**
	 * Same assignment as syncSnapshot, with an exception wrapper added.
	 */
	public void cacheTick(int index) {
		try {
			cachedTick = -881273529 * tickCounter;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.al(" + ')');
		}
	}

	public static int lastTickOf(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.getLastTickValue(index);
		}
		try {
			// Reads lastTick through the same multiplier as getLastTickValue.
			return 449646789 * bucket.lastTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.aw(" + ')');
		}
	}

	public void setPhaseTick(int index) {
		try {
			phaseTick = tickCounter * 2031080569;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.av(" + ')');
		}
	}

	/**
	 * All four arrays get exactly 32 slots, matching the & 31 mask used by every read and write;
	 * every counter and snapshot field starts at zero except tickCounter.
	 */
	public Bucket() {
		tickCounter = 1027664939;
		levelStack = new int[32];
		valueTop = 0;
		shortStack = new int[32];
		shortTop = 0;
		intStack = new int[32];
		intTop = 0;
		valueStack = new int[32];
		valueCount = 0;
		baseTick = 0;
		pendingTick = 0;
		cachedTick = 0;
		lastTick = 0;
		finalTick = 0;
		phaseTick = 0;
		lastSyncTick = 0;
		snapshotTick = 0;
	}

	// Adds the visible entities of the given layer to the world view's scene.
	static final void updateEntities(WorldView group, DrawLayer layer, byte flag) {
		try {
			// Walks npcIndices in order and skips indices whose lookup is null, NPCs that are not
			// visible or sit on another draw layer, and NPCs whose definition transform returns
			// null.
			for (int index = 0; index < group.npcIndices.size((byte) 0); index++) {
				if (flag == 68) {
					throw new IllegalStateException();
				}
				BaseActor entry = (BaseActor) group.npcs.lookup(group.npcIndices.get(index, 852179694));
				if (entry != null) {
					if (flag == 68) {
						throw new IllegalStateException();
					}
					if (entry.isVisible((byte) 86) && layer == entry.definition.drawLayer) {
						if (flag == 68) {
							throw new IllegalStateException();
						}
						if (entry.definition.transform(0) != null) {
							if (flag == 68) {
								throw new IllegalStateException();
							}
							// plane comes from the world view, while x and y are tile coordinates
							// derived from the NPC position by TileCoord.shiftRight7Of and must
							// lie inside the view.
							int plane = group.plane * 1013429613;
							int x = TileCoord.shiftRight7Of(entry.x * -1531135713, -84107706);
							int y = TileCoord.shiftRight7Of(entry.y * -1769018723, -84107706);

							if (group.containsTile(x, y, 987090750)) {
								if (flag == 68) {
									throw new IllegalStateException();
								}
								// Only single-tile NPCs whose position within the 128-unit span is
								// exactly 64 on both axes are drawn at most once per tile per
								// scene cycle; for example x=192 gives 192 & 127 = 64 and is
								// checked, while x=200 gives 72 and is never deduplicated.
								if (1 == entry.size * -1497760399) {
									if (flag == 68) {
										throw new IllegalStateException();
									}
									if (64 == (-1531135713 * entry.x & 127)) {
										if (flag == 68) {
											throw new IllegalStateException();
										}
										if ((-1769018723 * entry.y & 127) == 64) {
											if (flag == 68) {
												throw new IllegalStateException();
											}


											// A tile already stamped with the current sceneCycle
											// already received a centred single-tile NPC this
											// cycle, so this one is skipped; otherwise the tile is
											// stamped here.
											if (1063651225 * client.sceneCycle == group.tileCycles[x][y]) {
												if (flag == 68) {
													throw new IllegalStateException();
												}
												continue;
											}
											group.tileCycles[x][y] = client.sceneCycle * 1063651225;
										}
									}
								}

								// The interactive bit follows the definition's isActive result and
								// goes into the scene tag together with the NPC index and the
								// world view id.
								boolean interactive;
								if (entry.definition.isActive((short) 0)) {
									if (flag == 68) {
										throw new IllegalStateException();
									}
									interactive = true;
								} else {
									interactive = false;
								}
								long tag = Bounds3.calculateTag(0, 0, 0, 1, interactive, 395410053 * entry.index, group.id * 1185998487, (byte) -10);

								// lastDrawCycle is stamped before the scene call, so it is set
								// even when addEntity refuses the NPC.
								entry.lastDrawCycle = 518779969 * client.cycle;
								int height = TerrainHeight.get(group, entry.x * -1531135713, (entry.y * -1769018723), plane, (entry.getPlane(-685278229)),
										537050378);
								// Half the size in local units, offset by -64 + 60, that is by -4. For
								// example, one tile (64) gives 60.
								int drawRadius = (entry.size * -1497760399 * 64) - 64 + 60;

								// The renderable is rebuilt on every pass before addEntity
								// receives the actor.
								entry.renderable = ActorRenderable.toRenderable(entry, -734032221);
								// spawnEffects runs only when the scene accepted the entity.
								if (group.scene.addEntity(plane, (-1531135713 * entry.x),
										(entry.y * -1769018723), height, drawRadius, entry, entry.orientation * -363518251, tag, entry.drawFlag)) {
									if (flag == 68) {
										break;
									}
									ModelLoadTask.spawnEffects(group, entry, plane, height, tag);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.cz(" + ')');
		}
	}

	/**
	 * The index is masked to 0..31, so any int reads a slot; -1 reads slot 31.
	 */
	int getLevel(int index, byte flag) {
		try {
			return levelStack[index & 31];
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.am(" + ')');
		}
	}

	int getPhase() {
		return -738891813 * phaseTick;
	}

	public void postStatChanged(int index) {
		Skill[] skills = Skill.values();
		// An index below 0, or at or past the number of Skill values, returns without posting
		// anything.
		if (index < 0 || index >= skills.length) {
			return;
		}

		// Experience, real level and boosted level are read fresh from the client for this one
		// skill and posted as a single StatChanged.
		int[] skillExperiences = client.instance.getSkillExperiences();
		int[] boostedSkillLevels = client.instance.getBoostedSkillLevels();
		int[] realSkillLevels = client.instance.getRealSkillLevels();
		StatChanged statChanged = new StatChanged(skills[index], skillExperiences[index], realSkillLevels[index], boostedSkillLevels[index]);
		client.instance.getCallbacks().post(statChanged);

	}

	int getShortAt(int index, int index1) {
		try {
			return shortStack[index & 31];
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ad(" + ')');
		}
	}

	public static void bumpTick(Bucket bucket) {
		if (bucket == null) {
			bucket.decTickBy();
		}
		// Same increment as incTick and advance, but without flushing events.
		bucket.tickCounter += 1027664939;
	}

	public static int baseTickOf(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.getValueTopScaled(index);
		}
		try {
			return -1550039075 * bucket.baseTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.at(" + ')');
		}
	}

	int getIntAt(int index, int index1) {
		try {
			return intStack[index & 31];
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ai(" + ')');
		}
	}

	/**
	 * Moves valueCount downward before computing the slot with the same multiplier, minus one and
	 * mask as pushValue.
	 */
	public void storeValue(int value) {
		valueStack[(valueCount -= 479920418) * 1723153635 - 1 & 31] = value;
	}

	public void syncBaseTick() {
		baseTick = tickCounter * 1531981279;
	}

	/**
	 * Derives shortTop from pendingTick minus a constant; no array slot is touched.
	 */
	public void setShortTopFromPending(byte flag) {
		try {
			shortTop = pendingTick - 1367133344;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ac(" + ')');
		}
	}

	public static void decValueTop(Bucket bucket, byte flag) {
		if (bucket == null) {
			bucket.setShortTopFromPending(flag);
			return;
		}
		try {
			// Subtracts the same amount as decTopAlt, with an exception wrapper added.
			bucket.valueTop -= 1367133344;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ac(" + ')');
		}
	}

	int getLastSync(int index) {
		try {
			return 962078913 * lastSyncTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.bh(" + ')');
		}
	}

	int getSnapshot(short mask) {
		try {
			return -7171901 * snapshotTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.bv(" + ')');
		}
	}

	/**
	 * Same step as advance, without flushEvents.
	 */
	public void incTick() {
		tickCounter += 1027664939;
	}

	int getValueTop(byte flag) {
		try {
			return valueTop * -542464877;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ar(" + ')');
		}
	}

	/**
	 * Subtracts a different amount than incTick adds, so one call does not undo one increment.
	 */
	public void decTickBy() {
		tickCounter -= 1723616653;
	}

	/**
	 * Uses valueTop as levelStack's position, the same as pushLevelStatic.
	 */
	public void pushLevel(int level) {
		levelStack[(valueTop -= 1384900197) * -542464877 - 1 & 31] = level;
	}

	/**
	 * Moves intTop by a different step, and reads it with a different multiplier, than pushIntUp.
	 */
	public void pushIntDown(int value) {
		intStack[(intTop -= 1574208492) * 888977555 - 1 & 31] = value;
	}

	public void pushIntUp(int value) {
		intStack[(intTop += 378173705) * 758572345 - 1 & 31] = value;
	}

	/**
	 * Stores only the low 15 bits: 40000 becomes 40000 & 32767 = 7232.
	 */
	public void pushShort(int value) {
		shortStack[(shortTop -= 993660559) * 775335825 - 1 & 31] = value & 32767;
	}

	/**
	 * Identical to pushShort.
	 */
	public void pushShortAlt(int value) {
		shortStack[(shortTop -= 993660559) * 775335825 - 1 & 31] = value & 32767;
	}

	int getIntTop() {
		return 758572345 * intTop;
	}

	/**
	 * Goes through pushInt, so a StatChanged for value is posted before the store.
	 */
	public void pushTickValue(int value) {
		pushInt(value, 1538664626);
	}

	public static int intTopOf(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.getBaseTickOf(index);
		}
		try {
			return 758572345 * bucket.intTop;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ay(" + ')');
		}
	}

	/**
	 * Same slot rule as pushValue and pushValueWide.
	 */
	public void pushValueAlt(int value) {
		valueStack[(valueCount += 845801675) * 1723153635 - 1 & 31] = value;
	}

	public static void setSnapshot(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.setValueTopFromLast(index);
			return;
		}
		try {
			// Copies a product of tickCounter into snapshotTick; setSnapshotFromTick and
			// setSnapshotAlt use other multipliers.
			bucket.snapshotTick = bucket.tickCounter * 1689287489;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ab(" + ')');
		}
	}

	public static int pendingTickOf(Bucket bucket, byte flag) {
		if (bucket == null) {
			return bucket.getValueTopAlt(flag);
		}
		try {
			return -1587492475 * bucket.pendingTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ah(" + ')');
		}
	}

	public static void setLastSync(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.scaleValueTop(index);
			return;
		}
		try {
			// Static form of the instance setLastSync, with an exception wrapper added.
			bucket.lastSyncTick = bucket.tickCounter * -1481914301;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ak(" + ')');
		}
	}

	public void pushValueWide(int value) {
		valueStack[(valueCount += 845801675) * 1723153635 - 1 & 31] = value;
	}

	/**
	 * Writes baseTick, not cachedTick, exactly as syncBaseTick does.
	 */
	public void syncCachedTick() {
		baseTick = tickCounter * 1531981279;
	}

	public void setLastTick(byte flag) {
		try {
			lastTick = tickCounter * -1315399001;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.aq(" + ')');
		}
	}

	/**
	 * Container events for index are queued before the store, so they stay queued even if the
	 * store then throws; the stored value keeps only its low 15 bits.
	 */
	public void pushShortChecked(int index, int index1) {
		collectItemContainers(index);
		try {
			shortStack[(shortTop -= 993660559) * 775335825 - 1 & 31] = index & 32767;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.aa(" + ')');
		}
	}

	/**
	 * Writes cachedTick with the same multiplier as cacheTick.
	 */
	public void syncSnapshot() {
		cachedTick = tickCounter * -881273529;
	}

	/**
	 * Writes cachedTick with a different multiplier from syncSnapshot.
	 */
	public void syncCachedTick2() {
		cachedTick = tickCounter * 1726269785;
	}

	public void syncLastTick() {
		// Uses a different multiplier from setLastTick and the static syncLastTick.
		lastTick = tickCounter * 13561684;
	}

	public void setFinalTick() {
		finalTick = tickCounter * -1716228831;
	}

	/**
	 * Routes through pushLevelStatic, so it writes levelStack at the valueTop position.
	 */
	public void pushTickRaw(int index) {
		Bucket.pushLevelStatic(this, index, -633698472);
	}

	int getPhaseAlt(byte flag) {
		try {
			return phaseTick * -738891813;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.bo(" + ')');
		}
	}

	public static void setFinalTickFrom(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.setPendingFromSnapshot(index);
			return;
		}
		try {
			// Same assignment as setFinalTick, with an exception wrapper added.
			bucket.finalTick = bucket.tickCounter * -1716228831;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ao(" + ')');
		}
	}

	/**
	 * decTop and decTopAlt subtract different amounts from valueTop.
	 */
	public void decTop() {
		valueTop -= 78301411;
	}

	int getShortTop() {
		return 1090383359 * shortTop;
	}

	public void setSnapshotFromTick() {
		snapshotTick = tickCounter * -298095981;
	}

	int getIntAtMasked(int index) {
		return intStack[index & 31];
	}

	public void decTopAlt() {
		valueTop -= 1367133344;
	}

	public void setPendingTick(int index) {
		try {
			pendingTick = tickCounter * 1735738983;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ap(" + ')');
		}
	}

	/**
	 * incTop and incTopAlt add different amounts to valueTop.
	 */
	public void incTop() {
		valueTop += 1367940880;
	}

	public void incTopAlt() {
		valueTop += 899312299;
	}

	public void flushEvents() {
		// beforeTick runs before any event is posted.
		client.beforeTick();

		// Queued container events are posted in insertion order and then cleared, and only after
		// that is ClientTick posted, so ClientTick listeners see containers that have already been
		// reported.
		for (ItemContainerChanged event : (List<ItemContainerChanged>) pendingEvents) {
			client.instance.getCallbacks().post(event);
		}

		pendingEvents.clear();
		client.instance.getCallbacks().post(new ClientTick());

		// While the oculus orb state is nonzero, each menu entry whose action maps to 1..27 in the
		// switch map is dropped, and the rest are written back in their original order; at state 0
		// the menu is left alone.
		if (client.instance.getOculusOrbState() != 0) {
			MenuEntry[] menuEntries = client.instance.getMenuEntries();
			List<MenuEntry> playerOptions = new ArrayList<>(menuEntries.length);

			for (MenuEntry entry : menuEntries) {
				switch (MenuActionHelper.$SwitchMap$net$runelite$api$MenuAction[entry.getType().ordinal()]) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
						continue;
				}

				// Entries whose action maps to any other value, including 0 for actions absent
				// from the map, are kept.
				playerOptions.add(entry);
			}

			// The filtered array replaces the menu even when nothing was removed.
			client.instance.setMenuEntries(playerOptions.toArray(new MenuEntry[0]));
		}

		// The log handler ticks last, after the events and the menu changes.
		LogChannel.current.handler.tick();
	}

	int getShortAlt(int index) {
		return shortStack[index & 31];
	}

	int getPhaseTimes() {
		return phaseTick * 1849305669;
	}

	int getLevelAt(int index) {
		return levelStack[index & 31];
	}

	/**
	 * Instance form of the static setLastSync.
	 */
	public void setLastSync() {
		lastSyncTick = tickCounter * -1481914301;
	}

	int getShortAt2(int index) {
		return shortStack[index & 31];
	}

	int getShortTopMul() {
		return 775335825 * shortTop;
	}

	public static void pushLevelStatic(Bucket bucket, int index, int index1) {
		if (bucket == null) {
			bucket.pushIntFromPhase(index, index);
		}
		try {
			// Decrements valueTop before indexing levelStack; the index argument is stored
			// unchanged.
			bucket.levelStack[(bucket.valueTop -= 1384900197) * -542464877 - 1 & 31] = index;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.af(" + ')');
		}
	}

	public static void sortArrays(ArrayBuffer first, ArrayBuffer second, int flag) {
		try {
			// A null first buffer does nothing, and a first buffer of size 0 or 1 leaves both
			// buffers unsorted.
			if (null != first) {
				if (flag == -8946258) {
					throw new IllegalStateException();
				}
				if (first.getSize(-1694487771) > 1) {
					// validateSlot runs on first, and loadConfigs runs on second, before the sizes
					// are compared.
					ModeType.validateSlot(first, null, true, 589868686);
					if (second != null) {
						if (flag == -8946258) {
							return;
						}
						MinimapRenderer.loadConfigs(second, 818837815);
					}
					int size = first.getSize(-860872930);
					if (null != second) {
						if (flag == -8946258) {
							return;
						}
						// second must hold at least as many elements as first, or a plain
						// RuntimeException is raised and then wrapped.
						if (second.getSize(480632273) < size) {
							if (flag == -8946258) {
								return;
							}
							throw new RuntimeException();
						}
					}
					// Dispatch goes on first.kind and then second.kind: LONG and INT are handled,
					// and any other first kind must be STRING or a RuntimeException follows; for
					// second, any kind besides LONG or INT goes to the object-array sorter.
					if (first.kind == ElementKind.LONG) {
						if (null == second) {
							if (flag == -8946258) {
								throw new IllegalStateException();
							}
							// With no second buffer, the longs are still sorted against
							// SoundEffectHelper.defaultLongs as their companion.
							Constants.sortLongs(first.getLongs(-1307644207), SoundEffectHelper.defaultLongs, 0, size - 1, 2081367976);
						} else if (ElementKind.LONG == second.kind) {
							Constants.sortLongs(first.getLongs(-2048918929), second.getLongs(-1671218582), 0, size - 1, -125081948);
						} else if (ElementKind.INT == second.kind) {
							LongIntSorter.sort(first.getLongs(-649529396), second.getIntsAt(2033517635), 0, size - 1, 1947519286);
						} else {
							LongObjectSorter.sort(first.getLongs(-610717987), second.getObjectsAt(-260038874), 0, size - 1, 123306599);
						}
					} else if (ElementKind.INT == first.kind) {
						if (flag == -8946258) {
							throw new IllegalStateException();
						}
						if (null == second) {
							if (flag == -8946258) {
								throw new IllegalStateException();
							}
							// Arrays.sort takes an exclusive end, so it gets size, while the
							// paired sorters take an inclusive end of size - 1; with size 5 that
							// is 0..5 versus 0..4, the same five elements.
							Arrays.sort(first.getIntsAt(2033517635), 0, size);
						} else if (second.kind == ElementKind.LONG) {
							IntLongSorter.sortIntsByLongs(first.getIntsAt(2033517635), second.getLongs(-1457346372), 0, size - 1, 2028204894);
						} else if (second.kind == ElementKind.INT) {
							if (flag == -8946258) {
								return;
							}
							IntIntSorter.sort(first.getIntsAt(2033517635), second.getIntsAt(2033517635), 0, size - 1, 1386220272);
						} else {
							EntryLookup.sortIntsByObjects(first.getIntsAt(2033517635), second.getObjectsAt(-961810203), 0, size - 1, 2090816839);
						}
					} else {
						if (first.kind != ElementKind.STRING) {
							throw new RuntimeException();
						}
						if (second == null) {
							if (flag == -8946258) {
								throw new IllegalStateException();
							}
							// Strings sort in their natural order through Arrays.sort on the
							// object array.
							Arrays.sort(first.getObjectsAt(-1552824467), 0, size);
						} else if (second.kind == ElementKind.LONG) {
							InputHandler.sortStringsByLongs((String[]) first.getObjectsAt(-636172800), second.getLongs(-2072659500), 0, size - 1, -1422286088);
						} else if (ElementKind.INT == second.kind) {
							if (flag == -8946258) {
								throw new IllegalStateException();
							}
							StringIntSorter.sort((String[]) first.getObjectsAt(1920646223), second.getIntsAt(2033517635), 0, size - 1, (byte) -47);
						} else {
							ValueCaller.sortStringsByObjects((String[]) first.getObjectsAt(-1983616265), second.getObjectsAt(668917690), 0, size - 1, -710574973);
						}
					}
					return;
				}

				if (flag == -8946258) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ab(" + ')');
		}
	}

	public static int cachedTickOf(Bucket bucket, int index) {
		if (bucket == null) {
			bucket.getValueAt(index);
		}
		try {
			return -548272411 * bucket.cachedTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.aj(" + ')');
		}
	}

	int getPhaseAlt2() {
		return phaseTick * -738891813;
	}

	// Queues change events for the container with this id and its 0x8000-flagged counterpart.
	public void collectItemContainers(int id) {
		// The low 15 bits pick the container, and the same id with bit 0x8000 set is looked up
		// too; for example both 0x8005 and 5 query 5 and 0x8005.
		int index = id & 0x7FFF;
		LinkUtil itemContainers = client.instance.getItemContainers();
		SlotTable slot1 = (SlotTable) itemContainers.get(index);
		SlotTable slot2 = (SlotTable) itemContainers.get(index | 0x8000);

		// A missing container queues nothing; when both containers exist, the unflagged event
		// comes first.
		if (slot1 != null) {
			ItemContainerChanged evt = new ItemContainerChanged(index, slot1);
			pendingEvents.add(evt);
		}

		if (slot2 != null) {
			ItemContainerChanged evt = new ItemContainerChanged(index | 0x8000, slot2);
			pendingEvents.add(evt);
		}
	}


	int getIntAltMask(int index) {
		return intStack[index & 31];
	}

	public static int countOf(OwnerQueue queue) {
		if (queue == null) {
			queue.getCount();
		}
		// Reads count from the queue, not from a Bucket.
		return 32555947 * queue.count;
	}

	public void pushShortCheckedDefault(int index) {
		pushShortChecked(index, 1967265280);
	}

	public static int tickCounterOf(Bucket bucket) {
		// Reads tickCounter with the same multiplier as getTickCounter, without the exception
		// wrapper.
		return 30700163 * bucket.tickCounter;
	}

	int getIntAt2(int index) {
		return intStack[index & 31];
	}

	int getLevelAlt(int index) {
		return levelStack[index & 31];
	}

	int getBaseTickAlt() {
		return -566150169 * baseTick;
	}

	public static int finalTickOf(Bucket bucket, int index) {
		if (bucket == null) {
			return bucket.getIntTopAlt(index);
		}
		try {
			return bucket.finalTick * -1965447389;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.an(" + ')');
		}
	}

	int getShortTopAlt(short mask) {
		try {
			return 775335825 * shortTop;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.au(" + ')');
		}
	}

	int getPendingTickAlt() {
		return -1587492475 * pendingTick;
	}

	public static void pushIntStatic(Bucket bucket, int value) {
		// Same store as pushIntUp, and like it posts no StatChanged, unlike pushInt.
		bucket.intStack[(bucket.intTop += 378173705) * 758572345 - 1 & 31] = value;
	}

	int getPendingTickB() {
		return -1587492475 * pendingTick;
	}

	int getLastTickAlt() {
		return -1790459377 * lastTick;
	}

	int getFinalTickAlt() {
		return -1965447389 * finalTick;
	}

	int getFinalTickB() {
		return -1965447389 * finalTick;
	}

	int getLastSyncAlt() {
		return 962078913 * lastSyncTick;
	}

	int getLastSyncB() {
		return 962078913 * lastSyncTick;
	}

	public void setSnapshotAlt() {
		snapshotTick = tickCounter * 1139995159;
	}

	int getValueAt(int index) {
		// The index is masked to 0..31.
		return valueStack[index & 31];
	}

	public void setValueTopFromLast(int index) {
		try {
			// Sets valueTop from lastTick, not from the tick counter.
			valueTop = lastTick * 1689287489;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ab(" + ')');
		}
	}

	public void scaleValueTop(int index) {
		try {
			// Scales valueTop in place by multiplication; int overflow wraps silently.
			valueTop *= -1481914301;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ak(" + ')');
		}
	}

	int getBaseTickOf(int index) {
		try {
			return 758572345 * baseTick;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ay(" + ')');
		}
	}

	int getValueTopScaled(int index) {
		try {
			return valueTop * -1550039075;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.at(" + ')');
		}
	}

	public static void syncLastTick(Bucket bucket) {
		if (bucket == null) {
			bucket.setPendingFromValueTop();
		}
		bucket.lastTick = bucket.tickCounter * -1315399001;
	}

	int getValueTopAlt(byte flag) {
		try {
			return -738891813 * valueTop;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.bo(" + ')');
		}
	}

	int getLastTickValue(int index) {
		try {
			return lastTick * 449646789;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.aw(" + ')');
		}
	}

	int getIntTopAlt(int index) {
		try {
			return intTop * -1965447389;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.an(" + ')');
		}
	}

	public void setTickFromCached() {
		// Sets tickCounter to cachedTick plus one increment step.
		tickCounter = cachedTick + 1027664939;
	}

	public static void setPendingFromTick(Bucket bucket) {
		bucket.pendingTick = bucket.tickCounter * 1735738983;
	}

	public void setPendingFromValueTop() {
		// Derives pendingTick from valueTop.
		pendingTick = valueTop * 13561684;
	}

	public void setSnapshotFromInt() {
		// Derives snapshotTick from intTop rather than from the tick counter.
		snapshotTick = intTop * 13561684;
	}

	public void setPendingFromSnapshot(int index) {
		try {
			pendingTick = snapshotTick * -1716228831;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.ao(" + ')');
		}
	}

	public void pushIntFromPhase(int index, int index1) {
		try {
			// pendingTick is overwritten with phaseTick minus a constant, and that value then
			// selects the intStack slot; intTop is left untouched.
			intStack[(pendingTick = phaseTick - 1384900197) * -542464877 - 1 & 31] = index;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "pr.af(" + ')');
		}
	}
}
