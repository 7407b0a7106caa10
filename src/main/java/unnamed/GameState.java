/*
 * Defines five login-stage constants, each built from an id and a code, whose Indexed accessors
 * return the stored code scaled by one multiplier, plus static helpers for the client's game flow.
 * placeObject finds and removes the first widget in a world view whose level, bounds, layers and
 * animation match an object definition placed at a tile. setState moves client.gameState to a new
 * state, running exit work for the old state and entry work for the new one, and follows every
 * store of the new state with client.gameStateChanged(-1). fillPlacementBounds loads a definition,
 * builds its model on the averaged terrain height and copies model, timing and bounds into a
 * player's overlay fields.
 */
package unnamed;

public class GameState
	implements Indexed {

	public static final String SESSION_WARNING = "persists, please contact Example Games Support.";
	/**
	 * Each constant pairs an id with a code; NONE below uses id 0 and code -1.
	 */
	static final GameState LOGIN_STAGE_ONE = new GameState(1, 1);
	static final GameState LOGIN_STAGE_TWO = new GameState(2, 7);
	static final GameState LOGIN_STAGE_THREE = new GameState(3, 8);
	static final GameState LOGIN_STAGE_FOUR = new GameState(4, 9);
	/**
	 * The constructor stores index from the id and value from the code, each multiplied by its own
	 * constant; the Indexed accessors read value only.
	 */
	final int index;
	final int value;
	static FileStore stateListener;
	static final GameState NONE = new GameState(0, -1);
	static MapSprite[] listeners;
	/** The top-level world view: the scene the local player is in. */
	public static WorldView topLevelView;

	/**
	 * Nothing is removed unless loc is non-null and isActive returns true, and even then at most
	 * one widget is removed.
	 */
	public static void placeObject(WorldView group, int level, int x, int y, Definition loc, int rotation) {
		if(group == null) {
			WorldView.addAnimatedObject(group, level, level, level, loc, level, level);
			return;
		}

		if(loc != null && loc.isActive(-1741269034)) {
			int width = loc.getWidth(rotation, (byte) 108);
			int height = Definition.getLength(loc, rotation, -412044939);
			// Both the maximum and minimum bounds go through the same TileCoord.shiftLeft7 call,
			// so they are compared with the widget bounds on one scale; the maximums start from x
			// + width and y + height.
			int maxX = TileCoord.shiftLeft7(x + width, (byte) 1);
			int maxY = TileCoord.shiftLeft7(y + height, (byte) 1);
			int minX = TileCoord.shiftLeft7(x, (byte) 1);
			int minY = TileCoord.shiftLeft7(y, (byte) 1);
			int minMapLayer = Definition.getLayerInfo(loc, 1133643405).minLayer * 402371399;
			int maxMapLayer = TileCoord.shiftLeft7(Definition.getLayerInfo(loc, 12217462).maxLayer * 1533802085, (byte) 1);
			// The animation value is reduced by one before conversion and then clamped with
			// Math.max, so any negative result becomes 0.
			int anim = Math.max(TileCoord.shiftLeft7(Definition.getLayerInfo(loc, 1816442813).animation * -1687591629 - 1, (byte) 1), 0);
			// A non-null transformed definition replaces the layer and animation values, while
			// width and height still come from loc itself.
			if(null != loc.transforms) {
				Definition override = loc.getTransformed(-891306207);
				if(null != override) {
					minMapLayer = Definition.getLayerInfo(override, 96072754).minLayer * 402371399;
					maxMapLayer = TileCoord.shiftLeft7(Definition.getLayerInfo(override, -121838930).maxLayer * 1533802085, (byte) 1);
					anim = Math.max(TileCoord.shiftLeft7(Definition.getLayerInfo(override, 2018238976).animation * -1687591629 - 1, (byte) 1), 0);
				}
			}

			// Removes the first placed widget whose level, bounds and layers match the location.
			for(BaseWidget widget = (BaseWidget) group.objects.first(); null != widget; widget = (BaseWidget) LinkedList2.next(group.objects)) {
				// All eight values must match; the loop breaks after the first removal, so any
				// further matching widgets stay in the list.
				if(widget.getLevel(1310972726) == level && widget.getMinX(-433289320) == minX && widget.getMinY(-1949761579) == minY && widget.getMaxX((byte) 0) == maxX && widget.getMaxY(1326797411) == maxY && BaseWidget.getMinLayer(widget, (byte) -110) == minMapLayer && widget.getMaxLayer(-1572042069) == maxMapLayer && widget.getAnimation((byte) 16) == anim) {
					BaseWidget.removeWidget(widget, (byte) 110);
					break;
				}
			}
		}
	}

/**
 * Returns a new array on each call holding the five constants in the order TWO, FOUR, NONE, ONE,
 * THREE, which is not id order.
 */
static GameState[] stateValues() {
		return new GameState[] {
			LOGIN_STAGE_TWO, LOGIN_STAGE_FOUR, NONE, LOGIN_STAGE_ONE, LOGIN_STAGE_THREE
		};
	}

/**
 * Returns the scaled code rather than index; getValueB, getValueC, getValueD and getValueFor
 * compute the same value.
 */
@Override
public int getIndex() {
	return 1260057201 * value;
}

GameState(int id, int code) {
    index = id * 1036991593;
    value = code * -194867567;
}

@Override
public int getValueB() {
	return 1260057201 * value;
}
@Override
public int getValueC() {
	return value * 1260057201;
}

/**
 * Same contents and order as stateValues; each call allocates a new array, as do stateValuesB,
 * stateValuesC and stateValuesD.
 */
static GameState[] stateValuesAlt() {
	return new GameState[]{
		LOGIN_STAGE_TWO, LOGIN_STAGE_FOUR, NONE, LOGIN_STAGE_ONE, LOGIN_STAGE_THREE
	};
}

@Override
public int getValueFor(int i) {
	try {
		return 1260057201 * value;
	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ci.af(" + ')');
	}
}

@Override
public int getValueD() {
	return 1260057201 * value;
}

static GameState[] stateValuesB() {
	return new GameState[]{
		LOGIN_STAGE_TWO, LOGIN_STAGE_FOUR, NONE, LOGIN_STAGE_ONE, LOGIN_STAGE_THREE
	};
}

static GameState[] stateValuesC() {
	return new GameState[]{
		LOGIN_STAGE_TWO, LOGIN_STAGE_FOUR, NONE, LOGIN_STAGE_ONE, LOGIN_STAGE_THREE
	};
}

static GameState[] stateValuesD() {
	return new GameState[]{
		LOGIN_STAGE_TWO, LOGIN_STAGE_FOUR, NONE, LOGIN_STAGE_ONE, LOGIN_STAGE_THREE
	};
}
/**
 * True only when the account level read from client.accountLevel is at least 2; in that case a
 * guard at or below 312268767 throws IllegalStateException, which the catch rethrows through
 * FriendManager.wrapException.
 */
public static boolean isAboveThreshold(int guard) {
	try {
		boolean flag = false;
		if (client.accountLevel * -1342166827 >= 2) {
			if (guard <= 312268767) throw new IllegalStateException();
			flag = true;
		}

		return flag;
	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ci.hw(" + ')');
	}
}

/**
 * A full transition needs guard 216976175; at several checks any other value returns early or
 * throws. The steps run in a fixed order: exit work for the current state, the login reset, the
 * connection close, and then the entry work and the store of the new state.
 */
static void setState(int state, int guard) {
	try {
		// Requesting the current state returns at once, so no exit or entry work runs twice.
		if(state == 424879599 * client.gameState) {
			if (guard != 216976175) {
				return;
			}
			return;
		}

		// Leaving state 30 resets the session handler before any other step.
		if(30 == 424879599 * client.gameState) {
			if (guard != 216976175) {
				throw new IllegalStateException();
			}
			client.sessionHandler.reset(1317075337);
		}

		// Leaving state 0 calls finishStartup on the client instance.
		if(424879599 * client.gameState == 0) {
			client.instance.finishStartup((byte)1);
		}

		// States 20, 40, 45 and 50 reset the login progress.
		l1: {
			if(20 != state) {
				if (guard != 216976175) {
					return;
				}
				if(state != 40) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					if(state != 45) {
						if (guard != 216976175) {
							return;
						}

						if(state != 50) {
							break l1;
						}

						if (guard != 216976175) {
							throw new IllegalStateException();
						}
					}
				}
			}

			RestQueryTask.setActiveListener(Listener.defaultListener, 12523677);
			client.loginTimer = 0;
			client.loginStep = 0;
			client.loginHandler.update(state, -980648565);
			// Only 40, 45 and 50 recompute nameCheck from whether Settings.username passes the
			// helper's name check; entering 20 keeps the earlier result.
			if(state != 20) {
				if (guard != 216976175) {
					throw new IllegalStateException();
				}
				client.nameCheck = LoginConfig.helper.isValidName(Settings.username, -1661070405) ? NameCheck.VALID : NameCheck.INVALID;
			}
		}

		// Entering any state except 20 and 40 closes an active pending connection and nulls the
		// reference, so later checks see no connection.
		if(state != 20 && state != 40) {
			if (guard != 216976175) {
				throw new IllegalStateException();
			}
			if(PendingConnection.active != null) {
				PendingConnection.active.close(-1448358278);
				PendingConnection.active =  null;
			}
		}

		// Leaving state 25 zeroes the region-load step, count and timer and sets the target and
		// delay fields to fixed values.
		if(25 == 424879599 * client.gameState) {
			if (guard != 216976175) {
				throw new IllegalStateException();
			}
			client.regionLoadStep = 0;
			client.regionLoadCount = 0;
			client.regionLoadTarget = -1055898727;
			client.regionLoadTimer = 0;
			client.regionLoadDelay = 621606253;
		}

		int mode;
		// States 5 and 10 skip this chain and reach the limit check below. States 20, 11 and 50
		// each show the title screen with their own mode. Any other state clears caches, unless it
		// is 0, and is stored without a title screen.
		if(state != 5) {
			if(10 != state) {
				if(20 == state) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					// The mode is 4 when arriving from state 11 and otherwise 0; a move from 11 to
					// 20, for example, shows the title screen with mode 4.
					mode = 11 == client.gameState * 424879599 ? 4 : 0;
					TitleScreen.show(TitleData.archive, SpriteData.sprites, FontData.fonts, false, mode, (short)9351);
					client.gameState = -414537457 * state;
					client.gameStateChanged(-1);
					return;
				}

				if(state == 11) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}
					TitleScreen.show(TitleData.archive, SpriteData.sprites, FontData.fonts, false, 4, (short)31253);
					client.gameState = -414537457 * state;
					client.gameStateChanged(-1);
					return;
				}

				if(50 == state) {
					if (guard != 216976175) {
						return;
					}
					// Passes the "Updating date of birth..." line to Codec.setConfig, then shows
					// the title screen with mode 7.
					Codec.setConfig("", "Updating date of birth...", "", (byte)1);
					TitleScreen.show(TitleData.archive, SpriteData.sprites, FontData.fonts, false, 7, (short)12850);
					client.gameState = -414537457 * state;
					client.gameStateChanged(-1);
					return;
				}

				if(state != 0) {
					if (guard != 216976175) {
						return;
					}
					ModeType.clearCaches(-2141905582);
				}

				client.gameState = state * -414537457;
				client.gameStateChanged(-1);
				return;
			}

			if (guard != 216976175) {
				throw new IllegalStateException();
			}
		}

		// Once the helper's count reaches the login limit, the screen mode becomes 0; otherwise it
		// is 12. A count of 3 against a limit of 3, for example, gives screen mode 0, and the
		// title screen is shown with its flag set to true.
		if(LoginConfig.helper.getCount(1041324527) >= client.loginLimit * -470434881) {
			if (guard != 216976175) {
				throw new IllegalStateException();
			}
			mode = 1;
		} else {
			mode = 0;
		}

		int limitReached = mode;
		int screenMode = limitReached != 0 ? 0 : 12;
		TitleScreen.show(TitleData.archive, SpriteData.sprites, FontData.fonts, true, screenMode, (short)20601);
		client.gameState = state * -414537457;
		client.gameStateChanged(-1);
	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ci.ap(" + ')');
	}
}

/**
 * The target is changed only when the definition yields a model; otherwise it is left as it was.
 * The guard must be above -102, or the method returns or throws partway.
 */
static void fillPlacementBounds(int plane, int x, int y, int type, int rotation, int tag, int locId, int fromOffset, int toOffset, int minDx, int minDy, int maxDx, int maxDy, ClientPlayer target, byte guard) {
	try {
		Definition def = CacheHelper.loadCachedDefinition(locId, (byte) 13);
		int sizeX;
		int sizeY;
		// Rotations 1 and 3 swap the footprint's sides.
		if(1 != rotation) {
			if (guard <= -102) {
				throw new IllegalStateException();
			}
			if(3 != rotation) {
				sizeX = 1663536607 * def.sizeX;
				sizeY = -258293333 * def.sizeY;
			} else {
				if (guard <= -102) {
					return;
				}
				sizeX = -258293333 * def.sizeY;
				sizeY = 1663536607 * def.sizeX;
			}
		} else {
			sizeX = -258293333 * def.sizeY;
			sizeY = 1663536607 * def.sizeX;
		}

		// The sampled tiles sit at the floor and the ceiling of half the footprint past the
		// origin; for x = 10 and sizeX = 3, minTileX is 11 and maxTileX is 12.
		int minTileX = (sizeX >> 1) + x;
		int maxTileX = (sizeX + 1 >> 1) + x;
		int minTileY = (sizeY >> 1) + y;
		int maxTileY = (sizeY + 1 >> 1) + y;
		int[][] heights = AnimMaya.sharedCache.heights[plane];
		// Averages the four corner heights with a right shift by 2; corners 100, 104, 96 and 100
		// sum to 400 and give 100.
		int averageHeight = heights[minTileX][maxTileY] + heights[minTileX][minTileY] + heights[maxTileX][minTileY] + heights[maxTileX][maxTileY] >> 2;
		// The model is centred at x * 128 + sizeX * 64, with the matching y expression; x = 10
		// with sizeX = 2 gives 1408.
		Model model = def.getModel(type, rotation, heights, (sizeX << 6) + (x << 7), averageHeight, (y << 7) + (sizeY << 6), (byte) 112);
		if(model != null) {
			if (guard <= -102) {
				return;
			}
			// Registers an entry at the tile with both offsets raised by one before the overlay
			// fields are filled.
			ModeType.addOrUpdateEntry(AnimMaya.sharedCache, plane, x, y, tag, -1, 0, 0, 31, null, fromOffset + 1, toOffset + 1, (byte)-2);
			// The start and end cycles are the given offsets added to the current client.cycle, so
			// the overlay is timed from now.
			target.overlayStartCycle = 244431799 * (fromOffset + -697530639 * client.cycle);
			target.overlayEndCycle = -288612799 * (toOffset + -697530639 * client.cycle);
			target.overlayModel = model;
			target.overlayX = 597186752 * sizeX + x * 1194373504;
			target.overlayY = y * 1677574528 + -1308696384 * sizeY;
			target.overlayHeight = -1429633441 * averageHeight;
			// Swapping keeps each minimum no larger than its maximum, so callers may pass the
			// deltas in either order.
			if(minDx > maxDx) {
				int swap = minDx;
				minDx = maxDx;
				maxDx = swap;
			}

			if(minDy > maxDy) {
				if (guard <= -102) {
					throw new IllegalStateException();
				}
				int swap = minDy;
				minDy = maxDy;
				maxDy = swap;
			}

			// Bounds are absolute tiles, the origin plus each delta; x = 10 with deltas -1 and 2
			// gives 9 and 12.
			target.minX = 1945241327 * (x + minDx);
			target.maxX = -1986988811 * (x + maxDx);
			target.minY = (y + minDy) * 1090857645;
			target.maxY = (y + maxDy) * -746099231;
		}
	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ci.dq(" + ')');
	}
}
}
