/*
 * Models a projectile that flies from a source to a target in the scene, and exposes it through
 * the RuneLite Projectile interface. Each call to advance (or advanceProjectile) works out where
 * the source and target are now, sets the start position once, then moves x and y in a straight
 * line and z along a parabola so the projectile reaches the target height on endCycle. The
 * orientation and pitch found in each step drive the model loaders, which fetch the current
 * animation frame for id and tilt it by pitch. The motion helpers shift the source, target and
 * current position together by a tile delta. The static applyWorldState, which is separate from
 * the projectile logic, stores world flags, the logo lookup and the ports.
 */
package unnamed;

import net.runelite.api.Actor;
import net.runelite.api.Animation;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileMoved;

/**
 * Every int field is written through one multiplier and read back through another. Every write and
 * every read of a field must use the same pair of factors that the constructor and the getters
 * already use, or the getters return garbage.
 */
public final class ProjectileEntity extends Renderable implements Projectile {
	int sourceX;
	int startCycle;
	int targetY;
	int startHeight;
	int id;
	int targetLevel;
	int targetX;
	/**
	 * Holds the animation sequence state; the model loaders read its current frame cycle. The
	 * constructor starts it with the sequence of this projectile's definition.
	 */
	final SequenceState animState;
	int endHeight;
	/**
	 * A positive value is an npc slot plus one, a negative value is a player slot written as
	 * -slot-1, and zero means no actor, in which case targetX and targetY give the position.
	 */
	int targetActorIndex;
	int pitch;
	int endCycle;
	int slope;
	int sourceY;
	/**
	 * Scene position that advance updates on every step. It is seeded from the source on the first
	 * active call and then moved by stepX times delta.
	 */
	double currentX;
	double currentZ;
	int sourceActorIndex;
	int orientation;
	double currentY;
	/**
	 * Stays false until advance first runs at or after startCycle, and stays true after that.
	 * While it is true, later calls skip seeding the position and the vertical velocity.
	 */
	boolean finished = false;
	/**
	 * Vertical speed per cycle. It is seeded from slope once, and each advance adds acceleration
	 * times delta.
	 */
	double velocityZ;
	/**
	 * Distance along the source-to-target line at which the projectile first appears, measured
	 * from the source.
	 */
	int startPos;
	int sourceLevel;
	static SceneStore sceneStore;

	/**
	 * Shifts source, target and current position by the same tile delta. The encoded fields add
	 * the delta times their write factor, which keeps the encoding because multiplication
	 * distributes over int addition modulo two to the thirty-second.
	 */
	public static void applyMotionStatic(ProjectileEntity projectile, int dx, int dy) {
		if (projectile == null) {
			projectile.getOrientation();
		}
		projectile.sourceX += dx * 323212115;
		projectile.sourceY += dy * 1911824485;
		projectile.targetX += 695645709 * dx;
		projectile.targetY += dy * 1468739881;
		// currentX and currentY are on a finer scale than tiles, so the delta goes through
		// TileCoord.shiftLeft7 before being added.
		projectile.currentX += (double)TileCoord.shiftLeft7(dx,(byte) 1);
		projectile.currentY += (double)TileCoord.shiftLeft7(dy,(byte) 1);
	}

	@Override
	public int getEndHeight() {
		return this.endHeight * 165537793;
	}
	@Override
	public int getY1() {
		// Converts the source world tile into a local point in the top-level view and returns its
		// y.
		return LocalPoint.fromWorld(GameState.topLevelView,this.sourceX * 1556998363,this.sourceY * -166620819).getY();
	}
	/**
	 * Returns a scene point with x and z in the horizontal plane and y taken from the terrain at
	 * that spot. It uses the actor's current position when index names an actor that is present,
	 * and otherwise the centre of tile x,y. Callers read the fields and then call release on the
	 * vector, as advance does.
	 */
	static Vector3 resolveSpawnPoint(int index, int x, int y, int plane, WorldViewStore store) {
		Vector3 result = null;
		WorldView view = null;
		// Zero means no actor, so the tile fallback below is taken directly.
		if (0 != index) {
			BaseActor actor;
			if (IdChecks.isNpcIndex(index,-747695370)) {
				// Npc indices are stored one higher so that zero stays free. For example, index 5
				// reads npc slot 4.
				int npcIndex = index - 1;
				view = TimedOpcode.findMatching(npcIndex,store,(byte) 0);
				actor = (BaseActor)view.npcs.get(npcIndex);
			} else {
				int playerIndex = IdConverter.toPlayerIndex(index, (byte) -22);
				view = LocationLoader.findPlayerView(playerIndex,store,1856241304);
				actor = view.getPlayer(playerIndex,-233092321);
			}
			// If no actor is found in the slot, result stays null and the tile fallback below
			// supplies the point.
			if (null != actor) {
				TileCoord coord = actor.getCoord(view, 1048088561);
				result = RegionData.acquire((byte) 0);
				result.x = coord.y * 315313321;
				result.z = coord.x * 1271368847;
			}
		}
		if (null == result) {
			view = WorldViewStore.locateView(store,x,y,-1727815739);
			// Turns the world tile into an offset from the view's base corner before taking the
			// tile centre.
			int localX = x - -906921163 * view.baseX;
			int localY = y - -1830691473 * view.baseY;
			ChildComponent context = (ChildComponent)store.getRoot(-2046911196).worldEntities.get(view.id * 1185998487);
			// When the view's id maps to a world entity, resolveAt places the tile centre through
			// that entity. Otherwise the point is built flat with y 0.
			if (context != null) {
				result = context.resolveAt(TileCoord.chunkCenter(localX,(byte) 71),TileCoord.chunkCenter(localY,(byte) 32),(short) 13048);
			} else {
				result = Vector3.obtainFrom(TileCoord.chunkCenter(localX,(byte) 59),0.0F,TileCoord.chunkCenter(localY,(byte) 31));
			}
		}
		// Both branches end here, so y is always replaced by the height that sumCoverage computes
		// at x,z on the given plane.
		result.y = Angle.sumCoverage(view,(int)result.x,(int)result.z,plane,(byte) -46);
		return result;
	}
	/**
	 * Performs the same steps as resolveSpawnPoint. advance uses this version to place both ends
	 * of the flight on every call.
	 */
	static Vector3 resolveObjectPoint(int index, int x, int y, int plane, WorldViewStore store) {
		Vector3 result = null;
		WorldView view = null;
		if (0 != index) {
			BaseActor actor;
			if (IdChecks.isNpcIndex(index,-747695370)) {
				int npcIndex = index - 1;
				view = TimedOpcode.findMatching(npcIndex,store,(byte) 0);
				actor = (BaseActor)view.npcs.get(npcIndex);
			} else {
				int playerIndex = IdConverter.toPlayerIndex(index, (byte) 3);
				view = LocationLoader.findPlayerView(playerIndex,store,1284571542);
				actor = view.getPlayer(playerIndex,-233092321);
			}
			if (null != actor) {
				TileCoord coord = actor.getCoord(view, -923548773);
				result = RegionData.acquire((byte) 0);
				result.x = coord.y * 315313321;
				result.z = coord.x * 1271368847;
			}
		}
		if (null == result) {
			view = WorldViewStore.locateView(store,x,y,-1727815739);
			int localX = x - -906921163 * view.baseX;
			int localY = y - -1830691473 * view.baseY;
			ChildComponent context = (ChildComponent)store.getRoot(-2046911196).worldEntities.get(view.id * 1185998487);
			if (context != null) {
				result = context.resolveAt(TileCoord.chunkCenter(localX,(byte) 76),TileCoord.chunkCenter(localY,(byte) 118),(short) 10521);
			} else {
				result = Vector3.obtainFrom(TileCoord.chunkCenter(localX,(byte) 60),0.0F,TileCoord.chunkCenter(localY,(byte) 53));
			}
		}
		result.y = Angle.sumCoverage(view,(int)result.x,(int)result.z,plane,(byte) 74);
		return result;
	}

	@Override
	protected final Model loadModel(byte check) {
		try {
			Model model;
			if (this.animState.isFrameDue(30, 484092230)) {
				if (check != 13) {
					throw new IllegalStateException();
				}
				return null;
			}
			model = Bounds2.getDefinition(1953941779 * this.id, -2045863941).getFrameModel(this.animState.getFrameCycleByte((byte) -105), -629778755);
			if (model == null) {
				if (check != 13) {
					throw new IllegalStateException();
				}
				return null;
			}
			// Tilts the frame model by the pitch that the last advance computed, so the model
			// points along the arc.
			Model.applyPitch(model, this.pitch * -1088003031);
			return model;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.ae(" + ')');
		}
	}

	@Override
	protected boolean isModelLoaded(byte check) {
		try {
			Model model;
			if (this.animState.isSequenceLoaded(-1399942413)) {
				if (check >= 32) {
					throw new IllegalStateException();
				}
				if (this.animState.getSequenceValue((byte) -50).hasFrame(this.animState.getFrameCycleByte((byte) -120), (byte) 123)) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			// Falls back to the base model when no sequence frame is ready.
			model = Bounds2.getDefinition(id * 1953941779, -1176358495).getBaseModel(2050987582);
			if (null != model) {
				if (check >= 32) {
					throw new IllegalStateException();
				}
				if (model.faceColors != null) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.aa(" + ')');
		}
	}

	@Override
	protected int getAnimationPhase(int check) {
		try {
			int phase;
			if (this.animState.isSequenceLoaded(-1399942413)) {
				if (check != -446135285) {
					throw new IllegalStateException();
				}
				phase = this.animState.getSequenceValue((byte) 28).frameCount * 1367364317;
			} else {
				phase = 0;
			}
			return phase;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.as(" + ')');
		}
	}

	@Override
	public int getEndCycle() {
		return this.endCycle * -725061357;
	}

	@Override
	public double getZ() {
		return currentZ;
	}

	@Override
	public double getX() {
		return currentX;
	}
	@Override
	public int getX1() {
		return LocalPoint.fromWorld(GameState.topLevelView,this.sourceX * 1556998363,this.sourceY * -166620819).getX();
	}

	@Override
	protected final Model loadIdleModel() {
		Model model;
		if (this.animState.isFrameDue(30, -259932690)) {
			return null;
		} else {
			model = Bounds2.getDefinition(1953941779 * this.id, -2067533944).getFrameModel(this.animState.getFrameCycleByte((byte) -103), -234758994);
			if (model == null) {
				return null;
			} else {
				Model.applyPitch(model, this.pitch * -1088003031);
				return model;
			}
		}
	}

	@Override
	protected final Model loadTurnModel() {
		Model model;
		if (this.animState.isFrameDue(30, 1505283076)) {
			return null;
		} else {
			model = Bounds2.getDefinition(1953941779 * this.id, -1869555052).getFrameModel(this.animState.getFrameCycleByte((byte) -3), -1702410947);
			if (model == null) {
				return null;
			} else {
				Model.applyPitch(model, this.pitch * -1088003031);
				return model;
			}
		}
	}

	@Override
	public int getSourceLevel() {
		return this.sourceLevel * -352657963;
	}

	/**
	 * Same computation as resolveSpawnPoint; only the guard constants passed to the helpers
	 * differ.
	 */
	static Vector3 resolveTilePoint(int index, int x, int y, int plane, WorldViewStore store) {
		Vector3 result = null;
		WorldView view = null;
		if (0 != index) {
			BaseActor actor;
			if (IdChecks.isNpcIndex(index,-747695370)) {
				int npcIndex = index - 1;
				view = TimedOpcode.findMatching(npcIndex,store,(byte) 0);
				actor = (BaseActor)view.npcs.get(npcIndex);
			} else {
				int playerIndex = IdConverter.toPlayerIndex(index, (byte) -34);
				view = LocationLoader.findPlayerView(playerIndex,store,889470261);
				actor = view.getPlayer(playerIndex,-233092321);
			}
			if (null != actor) {
				TileCoord coord = actor.getCoord(view, -498187217);
				result = RegionData.acquire((byte) 0);
				result.x = coord.y * 315313321;
				result.z = coord.x * 1271368847;
			}
		}
		if (null == result) {
			view = WorldViewStore.locateView(store,x,y,-1727815739);
			int localX = x - -906921163 * view.baseX;
			int localY = y - -1830691473 * view.baseY;
			ChildComponent context = (ChildComponent)store.getRoot(-2046911196).worldEntities.get(view.id * 1185998487);
			if (context != null) {
				result = context.resolveAt(TileCoord.chunkCenter(localX,(byte) 127),TileCoord.chunkCenter(localY,(byte) 69),(short) 6517);
			} else {
				result = Vector3.obtainFrom(TileCoord.chunkCenter(localX,(byte) 88),0.0F,TileCoord.chunkCenter(localY,(byte) 12));
			}
		}
		result.y = Angle.sumCoverage(view,(int)result.x,(int)result.z,plane,(byte) -57);
		return result;
	}

	@Override
	public int getTargetLevel() {
		return this.targetLevel * 1511766215;
	}

	@Override
	public int getStartCycle() {
		return this.startCycle * 256747229;
	}

	@Override
	protected boolean isReady() {
		if (this.animState.isSequenceLoaded(-1399942413)) {
			if (this.animState.getSequenceValue((byte) -3).hasFrame(this.animState.getFrameCycleByte((byte) -77), (byte) 122)) {
				return true;
			}
		}
		Model model = Bounds2.getDefinition(1953941779 * this.id, -1689487614).getBaseModel(2146475796);
		if (null != model && model.faceColors != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected boolean hasPendingModel() {
		if (this.animState.isSequenceLoaded(-1399942413)) {
			if (this.animState.getSequenceValue((byte) -6).hasFrame(this.animState.getFrameCycleByte((byte) -44), (byte) 127)) {
				return true;
			}
		}
		Model model = Bounds2.getDefinition(1953941779 * this.id, -1369930335).getBaseModel(1992360438);
		if (null != model && model.faceColors != null) {
			return true;
		}
		return false;
	}
	/**
	 * Same shift as applyMotionStatic.
	 */
	public static void applyMotion(ProjectileEntity projectile, int dx, int dy) {
		if (projectile == null) {
			projectile.loadTurnModel();
		}

		projectile.sourceX += dx * 323212115;
		projectile.sourceY += dy * 1911824485;
		projectile.targetX += 695645709 * dx;
		projectile.targetY += dy * 1468739881;
		projectile.currentX += (double)TileCoord.shiftLeft7(dx,(byte) 1);
		projectile.currentY += (double)TileCoord.shiftLeft7(dy,(byte) 1);
	}

	@Override
	public int getOrientation() {
		return this.orientation * 43121263;
	}
	static boolean isPositiveCount(int value) {
		return value > 0;
	}

	@Override
	public int getFloor() {
		return this.getSourceLevel();
	}

	@Override
	public int getHeight() {
		return this.startHeight * 2011263985;
	}

	void moveByDelta(int dx, int dy, int guard) {
		// Same shift as nudge. Any runtime exception is rethrown wrapped with a location tag.
		try {
			this.sourceX += dx * 323212115;
			this.sourceY += dy * 1911824485;
			this.targetX += 695645709 * dx;
			this.targetY += dy * 1468739881;
			this.currentX += (double)TileCoord.shiftLeft7(dx,(byte) 1);
			this.currentY += (double)TileCoord.shiftLeft7(dy,(byte) 1);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.ax(" + ')');
		}
	}

	@Override
	protected int getAnimationDelay() {
		// Returns the frame count of the loaded sequence, or 0 when none is loaded; this matches
		// getAnimationPhase without the guard.
		return this.animState.isSequenceLoaded(-1399942413) ? this.animState.getSequenceValue((byte) -11).frameCount * 1367364317 : 0;
	}
	/**
	 * Same computation as resolveSpawnPoint.
	 */
	static Vector3 resolveActorPoint(int index, int x, int y, int plane, WorldViewStore store) {
		Vector3 result = null;
		WorldView view = null;
		if (0 != index) {
			BaseActor actor;
			if (IdChecks.isNpcIndex(index,-747695370)) {
				int npcIndex = index - 1;
				view = TimedOpcode.findMatching(npcIndex,store,(byte) 0);
				actor = (BaseActor)view.npcs.get(npcIndex);
			} else {
				int playerIndex = IdConverter.toPlayerIndex(index, (byte) -26);
				view = LocationLoader.findPlayerView(playerIndex,store,1652349337);
				actor = view.getPlayer(playerIndex,-233092321);
			}
			if (null != actor) {
				TileCoord coord = actor.getCoord(view, 1170310181);
				result = RegionData.acquire((byte) 0);
				result.x = coord.y * 315313321;
				result.z = coord.x * 1271368847;
			}
		}
		if (null == result) {
			view = WorldViewStore.locateView(store,x,y,-1727815739);
			int localX = x - -906921163 * view.baseX;
			int localY = y - -1830691473 * view.baseY;
			ChildComponent context = (ChildComponent)store.getRoot(-2046911196).worldEntities.get(view.id * 1185998487);
			if (context != null) {
				result = context.resolveAt(TileCoord.chunkCenter(localX,(byte) 83),TileCoord.chunkCenter(localY,(byte) 75),(short) 13428);
			} else {
				result = Vector3.obtainFrom(TileCoord.chunkCenter(localX,(byte) 64),0.0F,TileCoord.chunkCenter(localY,(byte) 69));
			}
		}
		result.y = Angle.sumCoverage(view,(int)result.x,(int)result.z,plane,(byte) -2);
		return result;
	}
	static boolean isPositiveId(int value) {
		return value > 0;
	}
	static boolean isPositiveIndex(int value) {
		return value > 0;
	}

	@Override
	public WorldPoint getTargetPoint() {
		// Decodes the target tile and level into a world point, without looking up any target
		// actor.
		return new WorldPoint(this.targetX * 1307281605,this.targetY * 1714289433,this.targetLevel * 1511766215);
	}
	@Override
	protected final Model loadHitModel() {
		if (this.animState.isFrameDue(30, -583099672)) {
			return null;
		} else {
			Model model = Bounds2.getDefinition(id * 1953941779, -1709515019).getFrameModel(this.animState.getFrameCycleByte((byte) -115), -1951757964);
			if (null == model) {
				return null;
			} else {
				Model.applyPitch(model, this.pitch * -1088003031);
				return model;
			}
		}
	}

	/**
	 * Maps a player slot into the negative index form that getSourceActor and getTargetActor read
	 * back. For example, slot 2 becomes -3, and -(-3)-1 gives slot 2 again.
	 */
	static int encodeIndex(int index) {
		return -index - 1;
	}

	@Override
	public int getRemainingCycles() {
		int gameCycle = client.instance.getGameCycle();
		return this.getEndCycle() - gameCycle;
	}

	@Override
	public int getAnimationFrame() {
		return this.animState.frameIndex * 1980491437;
	}
	@Override
	public void setEndCycle(int cycle) {
		this.endCycle = cycle * 1481179419;
	}
	static int negateIndex(int index) {
		return -index - 1;
	}

	@Override
	public LocalPoint getTarget() {
		// Local point of the target tile in the top-level view. advance posts this as the event
		// position.
		return LocalPoint.fromWorld(GameState.topLevelView,this.targetX * 1307281605,this.targetY * 1714289433);
	}

	@Override
	public WorldPoint getSourcePoint() {
		return new WorldPoint(this.sourceX * 1556998363,this.sourceY * -166620819,this.sourceLevel * -352657963);
	}
	/**
	 * Same shift as applyMotionStatic, applied to this instance.
	 */
	void nudge(int dx, int dy) {
		this.sourceX += dx * 323212115;
		this.sourceY += dy * 1911824485;
		this.targetX += 695645709 * dx;
		this.targetY += dy * 1468739881;
		this.currentX += (double)TileCoord.shiftLeft7(dx,(byte) 1);
		this.currentY += (double)TileCoord.shiftLeft7(dy,(byte) 1);
	}
	@Override
	public int getSlope() {
		return this.slope * 1371864067;
	}
	/**
	 * Every argument is stored in encoded form. id must be assigned before the last line, because
	 * the sequence is looked up from the definition of the decoded id.
	 */
	ProjectileEntity(int sourceLevel, int sourceX, int sourceY, int startHeight, int sourceActorIndex, int targetLevel, int targetX, int targetY, int endHeight, int targetActorIndex, int id, int startCycle, int endCycle, int slope, int startPos) {
		this.animState = new SequenceState();
		this.sourceLevel = sourceLevel * -1729137795;
		this.sourceX = sourceX * 323212115;
		this.sourceY = sourceY * 1911824485;
		this.startHeight = 1865751825 * startHeight;
		this.sourceActorIndex = sourceActorIndex * -1337946653;
		this.targetLevel = 1362200823 * targetLevel;
		this.targetX = 695645709 * targetX;
		this.targetY = targetY * 1468739881;
		this.endHeight = 1482823681 * endHeight;
		this.targetActorIndex = targetActorIndex * 572893837;
		this.id = id * -452957925;
		this.startCycle = -480419467 * startCycle;
		this.endCycle = 1481179419 * endCycle;
		this.slope = slope * -1489596757;
		this.startPos = 1324463191 * startPos;
		this.animState.setSequence(Bounds2.getDefinition(this.id * 1953941779, -1030747529).sequenceId * -422045535, -1950606458);
	}

	/**
	 * When the world level flag differs from client.worldFlagged and mode equals -1995356041, the
	 * method only refreshes and returns, so no stored world field changes. Otherwise it updates
	 * the flag state, the logo, the world id, flags and name, and the ports, then calls
	 * refreshWorld.
	 */
	static void applyWorldState(WorldEntry entry, int mode) {
		try {
			if (WorldEntry.isFlaggedWorldLevel(entry, (byte) 73) != client.worldFlagged) {
				if (mode == -1995356041) {
					client.refreshWorld();
					return;
				}

				client.worldFlagged = WorldEntry.isFlaggedWorldLevel(entry, (byte) 110);
				boolean flagged = WorldEntry.isFlaggedWorldLevel(entry,(byte) 81);
				// A change in this flag since the last call clears all three item definition
				// caches before the new value is recorded.
				if (flagged != WorldSettings.lastWorldFlagged) {
					if (mode == -1995356041) {
						throw new IllegalStateException();
					}
					ItemDefinition.primary.clear();
					ItemDefinition.secondary.clear();
					ItemDefinition.tertiary.clear();
					WorldSettings.lastWorldFlagged = flagged;
				}
			}

			// The logo is looked up again only when the flags change. The first matching bit wins,
			// in the order BIT_29, BIT_30, BIT_8, BIT_11, and plain "logo" is used if none match.
			if (-853419867 * client.worldFlags != -518633369 * entry.flags) {
				if (mode == -1995356041) {
					throw new IllegalStateException();
				}

				FileStore context = SpriteData.sprites;
				int flags = entry.flags * -518633369;
				if ((flags & ModifierFlags.BIT_29.getMaskC(1558641448)) != 0) {
					if (mode == -1995356041) {
						throw new IllegalStateException();
					}

					RecordComparator.sortCache = Localizer.lookup(context, "logo_deadman_mode", "",(byte) 1);
				} else if ((flags & ModifierFlags.BIT_30.getMaskC(879335703)) != 0) {
					if (mode == -1995356041) {
						throw new IllegalStateException();
					}

					RecordComparator.sortCache = Localizer.lookup(context, "logo_seasonal_mode", "",(byte) 1);
				} else if ((flags & ModifierFlags.BIT_8.getMaskC(-141381440)) != 0) {
					if (mode == -1995356041) {
						throw new IllegalStateException();
					}

					RecordComparator.sortCache = Localizer.lookup(context, "logo_speedrunning", "",(byte) 1);
				} else if ((flags & ModifierFlags.BIT_11.getMaskC(892549657)) != 0) {
					if (mode == -1995356041) {
						throw new IllegalStateException();
					}

					RecordComparator.sortCache = Localizer.lookup(context, "logo_ugc_world", "",(byte) 1);
				} else {
					RecordComparator.sortCache = Localizer.lookup(context, "logo", "",(byte) 1);
				}
			}

			RandomSource.cacheName = entry.address;
			client.worldId = entry.worldId * 1061436557;
			client.worldFlags = entry.flags * 1904771867;
			WorldSettings.worldName = entry.activity;
			int port;
			// World mode 0 uses the fixed ports 43594 and 443. Other modes offset by world id; for
			// example, world 301 gives 40301 and 50301.
			if (client.worldMode * -1831042971 == 0) {
				if (mode == -1995356041) {
					throw new IllegalStateException();
				}

				port = 43594;
			} else {
				port = entry.worldId * -1624029269 + 40000;
			}

			ArchiveIndex.gamePort = 1750885789 * port;
			int fallbackPort;
			if (0 == -1831042971 * client.worldMode) {
				if (mode == -1995356041) {
					throw new IllegalStateException();
				}

				fallbackPort = 443;
			} else {
				fallbackPort = 50000 + -1624029269 * entry.worldId;
			}

			GameObjectEntry.fallbackPort = 1296776867 * fallbackPort;
			// The current port starts out equal to the game port; the fallback is kept separately.
			GameObjectEntry.currentPort = 1023010553 * ArchiveIndex.gamePort;
			client.refreshWorld();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.at(" + ')');
		}
	}

	@Override
	public int getStartPos() {
		return this.startPos * -1712031897;
	}
	public void moveBy(int dx, int dy) {
		// Forwards to moveByDelta with its guard value.
		this.moveByDelta(dx, dy, -1899879296);
	}
	@Override
	public Actor getTargetActor() {
		int index = this.targetActorIndex * -759224251;
		WorldView worldView = GameState.topLevelView;
		if (index > 0) {
			return (Actor)worldView.npcs.get(index - 1);
		} else {
			return index < 0 ? (Actor)worldView.players.get(-index - 1) : null;
		}
	}
	@Override
	public Animation getAnimation() {
		return this.animState.sequence;
	}
	@Override
	protected boolean hasSecondaryModel() {
		if (this.animState.isSequenceLoaded(-1399942413)) {
			if (this.animState.getSequenceValue((byte) 94).hasFrame(this.animState.getFrameCycleByte((byte) -102), (byte) 123)) {
				return true;
			}
		}

		Model model = Bounds2.getDefinition(id * 1953941779, -2081073145).getBaseModel(2027006526);
		return null != model && model.faceColors != null;
	}
	void nudgeAlt(int dx, int dy) {
		this.sourceX += dx * 323212115;
		this.sourceY += dy * 1911824485;
		this.targetX += 695645709 * dx;
		this.targetY += dy * 1468739881;
		this.currentX += (double)TileCoord.shiftLeft7(dx,(byte) 1);
		this.currentY += (double)TileCoord.shiftLeft7(dy,(byte) 1);
	}
	@Override
	public int getId() {
		return this.id * 1953941779;
	}
	@Override
	public Actor getSourceActor() {
		int index = this.sourceActorIndex * -676651061;
		WorldView worldView = GameState.topLevelView;
		if (index > 0) {
			return (Actor)worldView.npcs.get(index - 1);
		} else {
			return index < 0 ? (Actor)worldView.players.get(-index - 1) : null;
		}
	}

	@Override
	public int getStartHeight() {
		return this.startHeight * 2011263985;
	}
	/**
	 * Same computation as resolveSpawnPoint.
	 */
	static Vector3 resolveGroundPoint(int index, int x, int y, int plane, WorldViewStore store) {
		Vector3 result = null;
		WorldView view = null;
		if (0 != index) {
			BaseActor actor;
			if (IdChecks.isNpcIndex(index,-747695370)) {
				int npcIndex = index - 1;
				view = TimedOpcode.findMatching(npcIndex,store,(byte) 0);
				actor = (BaseActor)view.npcs.get(npcIndex);
			} else {
				int playerIndex = IdConverter.toPlayerIndex(index, (byte) -43);
				view = LocationLoader.findPlayerView(playerIndex,store,1058490986);
				actor = view.getPlayer(playerIndex,-233092321);
			}
			if (null != actor) {
				TileCoord coord = actor.getCoord(view, 1520716086);
				result = RegionData.acquire((byte) 0);
				result.x = coord.y * 315313321;
				result.z = coord.x * 1271368847;
			}
		}
		if (null == result) {
			view = WorldViewStore.locateView(store,x,y,-1727815739);
			int localX = x - -906921163 * view.baseX;
			int localY = y - -1830691473 * view.baseY;
			ChildComponent context = (ChildComponent)store.getRoot(-2046911196).worldEntities.get(view.id * 1185998487);
			if (context != null) {
				result = context.resolveAt(TileCoord.chunkCenter(localX,(byte) 96),TileCoord.chunkCenter(localY,(byte) 100),(short) -16541);
			} else {
				result = Vector3.obtainFrom(TileCoord.chunkCenter(localX,(byte) 36),0.0F,TileCoord.chunkCenter(localY,(byte) 47));
			}
		}
		result.y = Angle.sumCoverage(view,(int)result.x,(int)result.z,plane,(byte) 33);
		return result;
	}

	/**
	 * Same mapping as encodeIndex.
	 */
	static int flipIndex(int index) {
		return -index - 1;
	}
	@Override
	protected boolean hasTertiaryModel() {
		if (this.animState.isSequenceLoaded(-1399942413)) {
			if (this.animState.getSequenceValue((byte) -36).hasFrame(this.animState.getFrameCycleByte((byte) -23), (byte) 123)) {
				return true;
			}
		}

		Model model = Bounds2.getDefinition(id * 1953941779, -1353502567).getBaseModel(2110390734);
		return null != model && model.faceColors != null;
	}
	/**
	 * Static form of advance that takes the projectile as an argument. The steps after the first
	 * check match advance line for line.
	 */
	public static void advanceProjectile(ProjectileEntity projectile, WorldViewStore store, int cycle, int delta, byte b) {
		if (projectile == null) {
			projectile.advance(store, cycle, cycle, b);
		}

		int deltaCopy = delta;
		int cycleCopy = cycle;
		WorldViewStore storeCopy = store;
		ProjectileEntity self = projectile;
		// From startCycle on, the event is posted on every call before the position moves. It
		// carries the target point and the end height, not the current position.
		if (cycleCopy >= self.startCycle * 256747229) {
			ProjectileMoved moved = new ProjectileMoved();
			moved.setProjectile(self);
			moved.setPosition(self.getTarget());
			moved.setZ(self.endHeight * 165537793);
			client.instance.getCallbacks().post(moved);
		}

		try {
			// Before startCycle the projectile neither moves nor animates.
			if (cycle < self.startCycle * 256747229) {
				if (b >= 1) {
					throw new IllegalStateException();
				}
			} else {
				// The target is resolved again on every call, so a moving target actor is
				// followed.
				Vector3 targetPoint = resolveObjectPoint(self.targetActorIndex * -759224251, self.targetX * 1307281605, self.targetY * 1714289433, 1511766215 * self.targetLevel, store);
				int toX = (int)targetPoint.x;
				int toY = (int)targetPoint.z;
				// endHeight is subtracted from the terrain height at the target.
				int toHeight = (int)targetPoint.y - self.endHeight * 165537793;
				targetPoint.release(2134423209);
				// Only the first active call seeds the position from the source.
				if (!self.finished) {
					Vector3 sourcePoint = resolveObjectPoint(self.sourceActorIndex * -676651061, self.sourceX * 1556998363, -166620819 * self.sourceY, self.sourceLevel * -352657963, store);
					int fromX = (int)sourcePoint.x;
					int fromY = (int)sourcePoint.z;
					int fromHeight = (int)sourcePoint.y - self.startHeight * 2011263985;
					sourcePoint.release(2134423209);
					double dx = (double)(toX - fromX);
					double dy = (double)(toY - fromY);
					double distance = Math.sqrt(dx * dx + dy * dy);
					double startX;
					// A distance under 0.01 would make the division by distance unstable, so the
					// start stays on the source.
					if (Math.abs(distance) < 0.009999999776482582D) {
						if (b >= 1) {
							throw new IllegalStateException();
						}

						startX = (double)fromX;
					} else {
						// Moves the start startPos units along the unit direction. For example,
						// from (0,0) to (300,400) the distance is 500, and startPos 50 gives
						// (30,40).
						startX = (double)fromX + (double)(-1712031897 * self.startPos) * dx / distance;
					}

					self.currentX = startX;
					double startY;
					if (Math.abs(distance) < 0.009999999776482582D) {
						if (b >= 1) {
							return;
						}

						startY = (double)fromY;
					} else {
						startY = (double)fromY + (double)(-1712031897 * self.startPos) * dy / distance;
					}

					self.currentY = startY;
					self.currentZ = (double)fromHeight;
				}

				// Cycles left including the current one. For example, endCycle 110 at cycle 100
				// gives 11, so stepX covers one eleventh of the remaining x gap.
				double remaining = (double)(-725061357 * self.endCycle + 1 - cycle);
				double stepX = ((double)toX - self.currentX) / remaining;
				double stepY = ((double)toY - self.currentY) / remaining;
				double horizontalSpeed = Math.sqrt(stepX * stepX + stepY * stepY);
				if (!self.finished) {
					if (b >= 1) {
						throw new IllegalStateException();
					}

					// The initial vertical speed comes from slope through tan, scaled by the
					// horizontal speed, so the launch angle holds whatever the flight length.
					self.velocityZ = -horizontalSpeed * Math.tan(0.02454369D * (double)(1371864067 * self.slope));
				}

				double heightLeft = (double)toHeight - self.currentZ;
				// Chooses the acceleration so that velocityZ times remaining plus half
				// acceleration times remaining squared equals heightLeft. For example, heightLeft
				// 100, velocityZ -20 and remaining 10 give acceleration 6, and -200 + 300 = 100.
				double acceleration = 2.0D * (heightLeft - self.velocityZ * remaining) / (remaining * remaining);
				// Set here so that later calls keep the seeded position and velocity.
				self.finished = true;
				self.currentX += ((double)deltaCopy * stepX);
				self.currentY += ((double)deltaCopy * stepY);
				// Uses the constant-acceleration position formula for delta cycles before
				// velocityZ is updated; swapping these two lines would change the arc.
				self.currentZ += deltaCopy * (acceleration * 0.5D) * deltaCopy + self.velocityZ * deltaCopy;
				self.velocityZ += deltaCopy * acceleration;
				// Angle of travel, masked to 0..2047. For example, stepX 0 with stepY positive
				// gives atan2 0, so 1024.
				self.orientation = ((int)(Math.atan2(stepX, stepY) * 325.949D) + 1024 & 2047) * -1889885041;
				// Masking wraps negative pitch into range; for example, -1 becomes 2047.
				self.pitch = ((int)(Math.atan2(self.velocityZ, horizontalSpeed) * 325.949D) & 2047) * -2054850535;
				// The shared spawner is pointed at the current position only while the animation
				// advances, and is cleared right after. Keep these three calls in this order.
				GroundLootSpawner.shared.setTargetWithFlag(GameState.topLevelView, (int)self.currentX, (int)self.currentY, false, (byte) 2);
				ProjectileRenderer.advanceSequence(self.animState, deltaCopy, GroundLootSpawner.shared, (byte) 76);
				GroundLootSpawner.shared.clearTarget(1614902335);
				return;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.ap(" + ')');
		}
	}
	@Override
	public double getY() {
		return this.currentY;
	}
	/**
	 * Per-cycle update for this instance: it posts the move event, seeds the position on the first
	 * active call, then steps x and y linearly and z with constant acceleration so the target is
	 * reached at endCycle, and finally updates orientation, pitch and the animation by delta
	 * cycles.
	 */
	void advance(WorldViewStore store, int cycle, int delta, byte b) {
		int deltaCopy = delta;
		int cycleCopy = cycle;
		WorldViewStore storeCopy = store;
		ProjectileEntity self = this;
		if (cycleCopy >= self.startCycle * 256747229) {
			ProjectileMoved moved = new ProjectileMoved();
			moved.setProjectile(self);
			moved.setPosition(self.getTarget());
			moved.setZ(self.endHeight * 165537793);
			client.instance.getCallbacks().post(moved);
		}

		try {
			if (cycle < this.startCycle * 256747229) {
				if (b >= 1) {
					throw new IllegalStateException();
				}
			} else {
				Vector3 targetPoint = resolveObjectPoint(targetActorIndex * -759224251,targetX * 1307281605,targetY * 1714289433,1511766215 * targetLevel,store);
				int toX = (int)targetPoint.x;
				int toY = (int)targetPoint.z;
				int toHeight = (int)targetPoint.y - endHeight *165537793;
				targetPoint.release(2134423209);
				// Seeding runs only while finished is false.
				if (!finished) {
					Vector3 sourcePoint = resolveObjectPoint(sourceActorIndex * -676651061,sourceX * 1556998363,-166620819 * sourceY,sourceLevel * -352657963,store);
					int fromX = (int)sourcePoint.x;
					int fromY = (int)sourcePoint.z;
					int fromHeight = (int)sourcePoint.y - startHeight * 2011263985;
					sourcePoint.release(2134423209);
					double dx = (double)(toX - fromX);
					double dy = (double)(toY - fromY);
					double distance = Math.sqrt(dx * dx + dy * dy);
					double startX;
					if (Math.abs(distance) < 0.009999999776482582D) {
						if (b >= 1) {
							throw new IllegalStateException();
						}

						startX = (double)fromX;
					} else {
						startX = (double)fromX + (double)(-1712031897 * startPos) * dx / distance;
					}

					currentX = startX;
					double startY;
					if (Math.abs(distance) < 0.009999999776482582D) {
						if (b >= 1) {
							return;
						}

						startY = (double)fromY;
					} else {
						startY = (double)fromY + (double)(-1712031897 * startPos) * dy / distance;
					}

					currentY = startY;
					currentZ = (double)fromHeight;
				}

				// Recomputed on every call, so the steps adjust when the target moves.
				double remaining = (double)(-725061357 * endCycle + 1 - cycle);
				double stepX = ((double)toX - currentX) / remaining;
				double stepY = ((double)toY - currentY) / remaining;
				double horizontalSpeed = Math.sqrt(stepX * stepX + stepY * stepY);
				if (!finished) {
					if (b >= 1) {
						throw new IllegalStateException();
					}

					velocityZ = -horizontalSpeed * Math.tan(0.02454369D * (double)(1371864067 * slope));
				}

				double heightLeft = (double)toHeight - currentZ;
				// Same acceleration rule as in advanceProjectile, which makes z land on toHeight
				// when remaining cycles have passed.
				double acceleration = 2.0D * (heightLeft - velocityZ * remaining) / (remaining * remaining);
				finished = true;
				currentX += deltaCopy * stepX;
				currentY += deltaCopy * stepY;
				currentZ += deltaCopy * (acceleration * 0.5D) * deltaCopy + velocityZ * deltaCopy;
				velocityZ += deltaCopy * acceleration;
				orientation = ((int)(Math.atan2(stepX, stepY) * 325.949D) + 1024 & 2047) * -1889885041;
				pitch = ((int)(Math.atan2(velocityZ, horizontalSpeed) * 325.949D) & 2047) * -2054850535;
				GroundLootSpawner.shared.setTargetWithFlag(GameState.topLevelView, (int)currentX, (int)currentY, false, (byte) 2);
				ProjectileRenderer.advanceSequence(animState, deltaCopy, GroundLootSpawner.shared, (byte) 76);
				GroundLootSpawner.shared.clearTarget(1614902335);
				return;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "br.ap(" + ')');
		}
	}

	@Override
	protected Model getModel(byte guard) {
		return loadModel(guard);
	}

	@Override
	protected boolean isReady(byte guard) {
		return isModelLoaded(guard);
	}

	@Override
	protected int getFrameCount(int guard) {
		return getAnimationPhase(guard);
	}

}
