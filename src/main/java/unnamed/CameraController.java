/*
 * Moves an object along a path from a saved start point toward a target, and supplies its animated
 * frame models. The target is an npc (positive id), a player (negative id) or a tile. A
 * MoveRequest is queued first, and a transition method then copies it into the shared CameraState
 * and saves the current position as the start. Each tick, updateMovement or stepTowardTarget
 * resolves the target and turns elapsed ticks into an eased progress. That progress gives axis
 * factors from a dispatched fixed-point multiply, and the new position is built in a
 * forward/right/up frame whose direction of travel sets yaw and pitch. The CameraState passed to
 * the constructor holds the timing window and targets; the Vector3 temporaries each step obtains
 * are released before it returns.
 */
package unnamed;

import java.util.Arrays;

public class CameraController extends Renderable {

	/**
	 * Set by queueMove when easeIn is not -1. While its read value exceeds targetTick, the
	 * movement methods only push the timing window forward and do not move the position.
	 */
	int moveTicks = 0;
	/**
	 * When the hold started by moveTicks runs out, true also zeroes cameraState.remainingTicks.
	 */
	boolean stopOnArrival = false;
	/**
	 * Current position, written by each movement step and by the reset methods.
	 */
	float posX = 0.0F;
	float posY = 0.0F;
	float posZ = 0.0F;
	/**
	 * Start point of the current transition; every step interpolates from here, not from posX/Y/Z.
	 */
	float prevX = 0.0F;
	float prevY = 0.0F;
	float prevZ = 0.0F;
	static final float EPSILON = 1e-06F;
	public static final int DEFAULT_RADIUS = 50;
	public static final int CAMERA_HEIGHT = 75;
	/**
	 * Both angles are derived from the last step's direction of travel and left unchanged when a
	 * step has no horizontal movement.
	 */
	int yaw = 0;
	int pitch = 0;
	/**
	 * Its sequence comes from the scene definition in the constructor and is advanced once per
	 * movement step; its current frame picks the model returned by the create methods.
	 */
	final SequenceState pathState = new SequenceState();
	final CameraState cameraState;
	/**
	 * Shared by every fixedMul method, so it holds only the arguments of the most recent dispatch.
	 */
	final Object[] argBuffer = new Object[2];
	/**
	 * Progress value at which the current transition began; the ease methods read it only once
	 * started is true.
	 */
	float easeStart = -1.0F;
	boolean started = false;

	/**
	 * Filled by queueMove and its siblings, then consumed and cleared by the transition methods,
	 * so one request starts at most one transition.
	 */
	MoveRequest pendingMove = null;

	/**
	 * Returns cameraState.elapsed in the form the movement methods use as the start of the timing
	 * window.
	 */
	int getTargetX() {
		return 2119362007 * this.cameraState.elapsed;
	}

	/**
	 * Rescales value from the range [easeStart, 1] onto [0, 1] and clamps it. Before any
	 * transition it returns value unchanged. Each early return first throws, wrapped by
	 * wrapException, when timerHint is at least -1029908648.
	 */
	float easeFromStart(float value, int timerHint) {
		try {
			if (!this.started) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return value;
			}
			// A range at or below 1e-6 (easeStart at or past 1) would make the division blow up,
			// so the result is pinned to 1.
			float timerFactor = 1.0f - this.easeStart;
			if (timerFactor <= 1.0E-6f) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return 1.0f;
			}
			// Example: easeStart 0.25 and value 0.625 give 0.375 / 0.75 = 0.5.
			float easeProgress = (value - this.easeStart) / timerFactor;
			if (easeProgress < 0.0f) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return 0.0f;
			}
			if (easeProgress > 1.0f) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return 1.0f;
			}
			return easeProgress;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.aq(" + ')');
		}
	}

	/**
	 * A request whose target reads as -1 does not replace the pending one, and easeIn -1 leaves
	 * the hold settings untouched, so either half can be updated alone. When timerHint is at most
	 * 1123324170, the method throws before it changes anything on either branch.
	 */
	void queueMove(final MoveRequest prepped, final int easeIn, final boolean snapIfContinuous, final int timerHint) {
		try {
			if (prepped.targetX * -334166525 != -1) {
				if (timerHint <= 1123324170) {
					throw new IllegalStateException();
				}
				this.pendingMove = prepped;
			}
			if (easeIn != -1) {
				if (timerHint <= 1123324170) {
					throw new IllegalStateException();
				}
				this.moveTicks = 1057799575 * easeIn;
				this.stopOnArrival = snapIfContinuous;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ag(" + ')');
		}
	}

	/**
	 * Static form of getYawRaw; it reads the same field with the same factor.
	 */
	public static int getYawStatic(final CameraController camera) {
		return camera.yaw * 2115138633;
	}

	/**
	 * The float position is truncated toward zero; for example, -3.7 gives -3.
	 */
	int getPosXValue(final int timerHint) {
		try {
			return (int) this.posX;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ah(" + ')');
		}
	}

	int getPosYInt() {
		return (int) this.posY;
	}

	/**
	 * Same target lookup as resolveTarget, without the hint checks or the exception wrapping.
	 */
	Vector3 resolveTargetAlt(final int targetId, final int tileX, final int plane, final int tileZ, final WorldViewStore store) {
		BaseActor target = null;
		WorldView contextWorld = null;
		Vector3 position = RegionData.acquire((byte) 0);
		if (targetId != 0) {
			if (targetId > 0) {
				final int actorIdx = targetId - 1;
				contextWorld = TimedOpcode.findMatching(actorIdx, store, (byte) 0);
				target = (BaseActor) contextWorld.npcs.get(actorIdx);
			} else {
				final int locIdx = -targetId - 1;
				contextWorld = ViewIndex.find(locIdx, store, 1921260181);
				target = (BaseActor) contextWorld.players.get(locIdx);
			}
			if (target != null) {
				final TileCoord actorPos = target.getLocation(contextWorld, 1963810347);
				position.x = 934113325 * actorPos.y;
				position.z = -330026273 * actorPos.x;
			}
		}
		if (position.isFinite(-1489989124)) {
			contextWorld = WorldViewStore.locateView(store, tileX, tileZ, -1727815739);
			final int localX = tileX - contextWorld.baseX * -906921163;
			final int localZ = tileZ - 450347814 * contextWorld.baseY;
			final ChildComponent component = (ChildComponent) store.getRoot(-2046911196).worldEntities.get(contextWorld.id * 1185998487);
			if (null != component) {
				position = component.resolveAt(TileCoord.chunkCenter(localX, (byte) 50), TileCoord.chunkCenter(localZ, (byte) 109), (short) -3814);
			} else {
				position = Vector3.obtainFrom(TileCoord.chunkCenter(localX, (byte) 113), 0.0F, TileCoord.chunkCenter(localZ, (byte) 46));
			}
		}
		position.y = Angle.sumCoverage(contextWorld, (int) position.x, (int) position.z, plane, (byte) 110);
		return position;
	}

	/**
	 * Static form of resolveTarget's lookup, working on the given camera's stores.
	 */
	public static Vector3 resolveTargetStatic(final CameraController camera, final int targetId, final int tileX, final int plane, final int tileZ, final WorldViewStore store) {
		if (camera == null) {
			camera.getPosYCast();
		}
		BaseActor target = null;
		WorldView contextWorld = null;
		Vector3 position = RegionData.acquire((byte) 0);
		if (targetId != 0) {
			if (targetId > 0) {
				final int index = targetId - 1;
				contextWorld = TimedOpcode.findMatching(index, store, (byte) 0);
				target = (BaseActor) contextWorld.npcs.get(index);
			} else {
				final int index = -targetId - 1;
				contextWorld = ViewIndex.find(index, store, 1941368391);
				target = (BaseActor) contextWorld.players.get(index);
			}
			if (target != null) {
				final TileCoord worldPos = target.getLocation(contextWorld, 2052520649);
				position.x = worldPos.y * 315313321;
				position.z = 1271368847 * worldPos.x;
			}
		}
		if (position.isFinite(-1446362530)) {
			contextWorld = WorldViewStore.locateView(store, tileX, tileZ, -1727815739);
			final int localX = tileX - contextWorld.baseX * -906921163;
			final int localZ = tileZ - -1830691473 * contextWorld.baseY;
			final ChildComponent child = (ChildComponent) store.getRoot(-2046911196).worldEntities.get(contextWorld.id * 1185998487);
			if (null != child) {
				position = child.resolveAt(TileCoord.chunkCenter(localX, (byte) 82), TileCoord.chunkCenter(localZ, (byte) 95), (short) 28220);
			} else {
				position = Vector3.obtainFrom(TileCoord.chunkCenter(localX, (byte) 21), 0.0f, TileCoord.chunkCenter(localZ, (byte) 22));
			}
		}
		position.y = Angle.sumCoverage(contextWorld, (int) position.x, (int) position.z, plane, (byte) 71);
		return position;
	}

	/**
	 * Same rules as queueMove, without the timerHint checks or the exception wrapping.
	 */
	void setPendingNoReset(final MoveRequest prepped, final int easeIn, final boolean snapIfContinuous) {
		if (prepped.targetX * -334166525 != -1) {
			this.pendingMove = prepped;
		}
		if (easeIn != -1) {
			this.moveTicks = 1057799575 * easeIn;
			this.stopOnArrival = snapIfContinuous;
		}
	}

	/**
	 * Same two conditional updates as queueMove, with no guard.
	 */
	void setPendingAlt(final MoveRequest prepped, final int easeIn, final boolean snapIfContinuous) {
		if (prepped.targetX * -1623757432 != -1) {
			this.pendingMove = prepped;
		}
		if (easeIn != -1) {
			this.moveTicks = 1057799575 * easeIn;
			this.stopOnArrival = snapIfContinuous;
		}
	}

	int getPosXCast() {
		return (int) this.posX;
	}

	/**
	 * Does nothing without a pending move, so it can be called every tick. Saving posX/Y/Z as the
	 * start matters because the next steps interpolate from the start toward the new target, so
	 * the path begins where the object stands.
	 */
	void startTransition(final float startTime) {
		if (null == this.pendingMove) {
			return;
		}
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
		this.easeStart = startTime;
		this.started = true;
		// The target fields are copied into CameraState before pendingMove is cleared; later steps
		// read the target only from there.
		this.cameraState.targetTileX = this.pendingMove.targetX * -1560750533;
		this.cameraState.targetPlane = -321721505 * this.pendingMove.targetPlane;
		this.cameraState.targetTileZ = 1153185730 * this.pendingMove.targetZ;
		this.cameraState.targetOffsetX = this.pendingMove.targetOffsetX * 2065598161;
		this.cameraState.targetOffsetY = 1442137293 * this.pendingMove.targetOffsetY;
		this.cameraState.targetOffsetZ = 472139779 * this.pendingMove.targetOffsetZ;
		this.cameraState.targetRef = -1292561147 * this.pendingMove.targetRef;
		this.pendingMove = null;
	}

	/**
	 * Same steps as startTransition: snapshot the start, mark started, copy the target into
	 * CameraState, clear the request.
	 */
	void beginTransitionCopy(final float startTime) {
		if (null == this.pendingMove) {
			return;
		}
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
		this.easeStart = startTime;
		this.started = true;
		this.cameraState.targetTileX = this.pendingMove.targetX * -1560750533;
		this.cameraState.targetPlane = -1376150411 * this.pendingMove.targetPlane;
		this.cameraState.targetTileZ = -1652341013 * this.pendingMove.targetZ;
		this.cameraState.targetOffsetX = this.pendingMove.targetOffsetX * -1488555095;
		this.cameraState.targetOffsetY = 1434107741 * this.pendingMove.targetOffsetY;
		this.cameraState.targetOffsetZ = -1297494259 * this.pendingMove.targetOffsetZ;
		this.cameraState.targetRef = -1361468025 * this.pendingMove.targetRef;
		this.pendingMove = null;
	}

	@Override
	protected Model createIcon() {
		if (SequenceState.hasFrameTickBelow(this.pathState, 30, 715264193)) {
			return null;
		}
		final Model composite = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -1379392308).getFrameModel(SequenceState.getFrameValue(this.pathState, (byte) (-3)), 137439134);
		if (composite == null) {
			return null;
		}
		Model.applyPitch(composite, 1408064915 * this.pitch);
		return composite;
	}

	/**
	 * Advances one tick of the transition. During a hold it only shifts the timing window.
	 * Otherwise it resolves the moving target, eases progress, builds the new position from the
	 * start point, updates the angles, and may chain into a queued move.
	 */
	void updateMovement(final WorldViewStore store, final int targetTick, final int currentTick) {
		if (moveTicks * 1382650407 > 0) {
			// While the hold is longer than targetTick, elapsed and remainingTicks both grow by
			// currentTick. The window slides forward, so progress stays where it was.
			final int remaining = moveTicks * 1382650407 - targetTick;
			if (remaining > 0) {
				cameraState.elapsed += currentTick * 980999655;
				cameraState.remainingTicks += currentTick * -364419065;
			} else {
				// The hold ends after one more call and no movement happens on this call;
				// stopOnArrival additionally zeroes remainingTicks.
				this.moveTicks = 0;
				if (stopOnArrival) {
					cameraState.remainingTicks = 0;
				}
			}
			return;
		}
		// The target is resolved again every tick, so a moving actor is followed. The y offset is
		// subtracted while x and z are added.
		Vector3 targetPos = this.resolveTarget(-1460952055 * cameraState.targetRef, cameraState.targetTileX * 1562995417, -1344401747 * cameraState.targetPlane, cameraState.targetTileZ * 916176293, store, -900998812);
		targetPos.x += this.cameraState.targetOffsetX * -1549032891;
		targetPos.y -= this.cameraState.targetOffsetY * 968978027;
		targetPos.z += this.cameraState.targetOffsetZ * 736520895;
		// Example: elapsed 100, remainingTicks 200 and targetTick 150 give a duration of 100 and a
		// progress of 50 / 100 = 0.5.
		final int duration = -1634761289 * this.cameraState.remainingTicks - 2119362007 * this.cameraState.elapsed;
		final float progress = (float) (targetTick - 2119362007 * this.cameraState.elapsed) / duration;
		// After a chained transition, easing maps what remains of the range above easeStart back
		// onto 0..1.
		final float eased = easeProgressStatic(this, progress, -1666684022);
		// Converts to 16.16 fixed point for the dispatched multiply; for example, 0.5 becomes
		// 32768.
		final int fixedT = Math.round(eased * 65536.0f);
		// Each axis factor comes back as a float from the script stack. The calls must run one
		// after another because all three share argBuffer and intStack[0].
		final float stepFx = fixedMulScaled(-219117905 * this.cameraState.stepX, fixedT, 2022297779);
		final float stepFy = fixedMulScaled(428556175 * this.cameraState.stepY, fixedT, 1794453115);
		final float stepFz = fixedMulScaled(this.cameraState.stepZ * 1716189949, fixedT, 2078148479);
		final Vector3 startPos = Vector3.obtainFrom(this.prevX, this.prevY, this.prevZ);
		// distance keeps the unnormalized length from start to target before forward is normalized
		// in place.
		final Vector3 forward = Vector3.difference(targetPos, startPos);
		final float distance = forward.length(769523041);
		Vector3.normalizeStatic(forward, 416686296);
		// When forward is vertical, its cross product with the Y axis has near-zero length, so the
		// X axis is used instead to keep right well defined.
		Vector3 right = Vector3.cross(Vector3.UNIT_Y, forward);
		if (right.length(769523041) < 1.0E-6f) {
			right = Vector3.cross(Vector3.UNIT_X, forward);
		}
		Vector3.normalizeStatic(right, 416686296);
		// forward, right and up form an orthonormal frame, so stepFx and stepFy move sideways and
		// stepFz moves along the line to the target.
		final Vector3 up = Vector3.cross(forward, right);
		Vector3.normalizeStatic(up, 416686296);
		final Vector3 newPos = Vector3.obtainFrom(0.0f, 0.0f, 0.0f);
		// newPos = start + right·128·stepFx + up·128·stepFy + forward·distance·stepFz. Example:
		// distance 1000 and stepFz 0.5 place the point 500 along the line; stepFz 1 with zero side
		// factors lands on the target.
		Vector3.addScaled(newPos, right, stepFx * 128.0f, (byte) 106);
		Vector3.addScaled(newPos, up, 128.0f * stepFy, (byte) 120);
		Vector3.addScaled(newPos, forward, distance * stepFz, (byte) 114);
		newPos.addVector(startPos, -542047194);
		// The old position is kept so the angles can be taken from this step's displacement.
		final Vector3 prevPos = Vector3.obtainFrom(this.posX, this.posY, this.posZ);
		this.posX = newPos.x;
		this.posY = newPos.y;
		this.posZ = newPos.z;
		final float dx = this.posX - prevPos.x;
		final float dy = this.posY - prevPos.y;
		final float dz = this.posZ - prevPos.z;
		// A step that only moves vertically or not at all leaves yaw and pitch as they were,
		// because atan2 over a zero horizontal length gives no heading.
		final float horizontalDist = (float) Math.sqrt(dx * dx + dz * dz);
		if (horizontalDist > 0.0) {
			// radians to 2048-step angle units
			this.yaw = ((int) (Math.atan2(dx, dz) * 325.9493103027344) + 1024 & 0x7FF) * -1734623751;
			// Negative angles wrap through the 0x7FF mask; for example, a pitch of -1 becomes
			// 2047.
			this.pitch = ((int) (Math.atan2(dy, horizontalDist) * 325.9493103027344) & 0x7FF) * 1905084571;
		}
		// The shared spawner gets this position as its target only for the advanceSequence call
		// and is cleared right after, so it must stay set between the two calls.
		GroundLootSpawner.shared.setTargetWithFlag(GameState.topLevelView, (int) this.posX, (int) this.posZ, false, (byte) (-51));
		ProjectileRenderer.advanceSequence(this.pathState, currentTick, GroundLootSpawner.shared, (byte) 76);
		GroundLootSpawner.shared.clearTarget(1596784925);
		// Starts any move queued during this tick, using this tick's progress as easeStart. The
		// new leg then eases from 0 at the current point.
		this.beginTransition(progress, 138471547);
		// The temporaries are released only after posX/Y/Z and the angles hold their own values;
		// none of these vectors is read after this point.
		right.release(2134423209);
		up.release(2134423209);
		newPos.release(2134423209);
		prevPos.release(2134423209);
		forward.release(2134423209);
		startPos.release(2134423209);
		targetPos.release(2134423209);
	}

	/**
	 * Runs record 86 with the two ints and reads the answer from ScriptStack.intStack[0]. Dividing
	 * by 65536 turns a 16.16 value into a float: 98304 becomes 1.5. The result must be read before
	 * another dispatch replaces it.
	 */
	float fixedMulZ(final int fixedVal, final int scale) {
		this.argBuffer[0] = fixedVal;
		this.argBuffer[1] = scale;
		Dispatcher.dispatch(SceneDeltaReader.createRecord(86, 429918385).withArgs(this.argBuffer, (byte) (-118)).build((byte) 16), (short) 1024);
		return ScriptStack.intStack[0] / 65536.0f;
	}

	/**
	 * Static form of fixedMulZ. It writes the given camera's argBuffer, so a nested dispatch would
	 * overwrite the arguments.
	 */
	public static float fixedMulFrom(final CameraController camera, final int fixedVal, final int scale) {
		if (camera == null) {
			camera.fixedMulZ(fixedVal, fixedVal);
		}
		camera.argBuffer[0] = fixedVal;
		camera.argBuffer[1] = scale;
		Dispatcher.dispatch(SceneDeltaReader.createRecord(86, -1646802698).withArgs(camera.argBuffer, (byte) 0).build((byte) 109), (short) 1024);
		return ScriptStack.intStack[0] / 65536.0f;
	}

	/**
	 * Returns yaw in the same read form as getYawRaw; timerHint is not used.
	 */
	int getYawValue(final int timerHint) {
		try {
			return this.yaw * 2115138633;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.an(" + ')');
		}
	}

	int getPosYCast() {
		return (int) this.posY;
	}

	/**
	 * Sets the position and the transition start to the current (not target) reference, tile,
	 * plane and offsets. Because pos and prev match, a step before any transition begins has zero
	 * displacement from the start.
	 */
	void resetPosition(final WorldViewStore store, final int timerHint) {
		try {
			final Vector3 pos = this.resolveTarget(this.cameraState.currentRef * 1976388961, -914040657 * this.cameraState.tileX, this.cameraState.currentPlane * -59772047, this.cameraState.tileZ * -2085856127, store, 460503747);
			pos.x += this.cameraState.offsetX * -1533024289;
			pos.y -= -493092721 * this.cameraState.offsetY;
			pos.z += 204715601 * this.cameraState.offsetZ;
			final float n = pos.x;
			this.prevX = n;
			this.posX = n;
			final float n2 = pos.y;
			this.prevY = n2;
			this.posY = n2;
			final float n3 = pos.z;
			this.prevZ = n3;
			this.posZ = n3;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.af(" + ')');
		}
	}

	/**
	 * Same dispatch and 16.16 conversion as fixedMulZ.
	 */
	float fixedMulY(final int fixedVal, final int scale) {
		this.argBuffer[0] = fixedVal;
		this.argBuffer[1] = scale;
		Dispatcher.dispatch(SceneDeltaReader.createRecord(86, 429918385).withArgs(this.argBuffer, (byte) (-118)).build((byte) 16), (short) 1024);
		return ScriptStack.intStack[0] / 65536.0f;
	}

	/**
	 * Same clamped rescale as easeFromStart, with no timerHint checks.
	 */
	public static float easeProgressCopy(final CameraController cam, final float value) {
		if (!cam.started) {
			return value;
		}
		final float range = 1.0f - cam.easeStart;
		if (range <= 1.0E-6f) {
			return 1.0f;
		}
		final float t = (value - cam.easeStart) / range;
		if (t < 0.0f) {
			return 0.0f;
		}
		if (t > 1.0f) {
			return 1.0f;
		}
		return t;
	}

	/**
	 * Returns cameraState.elapsed, the start of the timing window.
	 */
	int getSceneCounter(final int timerHint) {
		try {
			return 2119362007 * this.cameraState.elapsed;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ai(" + ')');
		}
	}

	/**
	 * Same dispatch-and-read pattern as fixedMulZ; the answer must be read from intStack[0] before
	 * the next dispatch.
	 */
	float fixedMulX(final int fixedVal, final int scale) {
		this.argBuffer[0] = fixedVal;
		this.argBuffer[1] = scale;
		Dispatcher.dispatch(SceneDeltaReader.createRecord(86, -194650547).withArgs(this.argBuffer, (byte) (-30)).build((byte) 58), (short) 1024);
		return ScriptStack.intStack[0] / 65536.0f;
	}

	int getYawScaled() {
		return this.yaw * 546292639;
	}

	/**
	 * Returns cameraState.currentPlane, the plane resetPosition uses.
	 */
	int getSizeXAlt() {
		return -59772047 * this.cameraState.currentPlane;
	}

	int getCurrentPlane() {
		return -59772047 * this.cameraState.currentPlane;
	}

	/**
	 * Returns cameraState.targetPlane, the plane the movement steps resolve against.
	 */
	int getPitchUnit(final byte timerHint) {
		try {
			return -59772047 * this.cameraState.targetPlane;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.at(" + ')');
		}
	}

	@Override
	protected boolean hasAnimation() {
		// True when the loaded sequence has the current frame. Otherwise true only when the scene
		// definition's default model exists and has face colours.
		if (this.pathState.isSequenceLoaded(-1399942413) && this.pathState.getSequenceValue((byte) (-39)).hasFrame(SequenceState.getFrameValue(this.pathState, (byte) (-36)), (byte) 127)) {
			return true;
		}
		final Model fallback = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -1767379003).getBaseModel(2005295371);
		return null != fallback && fallback.faceColors != null;
	}

	/**
	 * Same decision as hasAnimation. Every path that reaches a check throws, wrapped, when
	 * timerHint is 32 or more; the only exception is the case with no loaded sequence and no base
	 * model, which returns false.
	 */
	@Override
	protected boolean hasModel(final byte timerHint) {
		try {
			if (this.pathState.isSequenceLoaded(-1399942413)) {
				if (timerHint >= 32) {
					throw new IllegalStateException();
				}
				if (this.pathState.getSequenceValue((byte) 84).hasFrame(SequenceState.getFrameValue(this.pathState, (byte) (-68)), (byte) 124)) {
					if (timerHint >= 32) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			final Model fallback = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -1847351772).getBaseModel(1991994635);
			if (null != fallback) {
				if (timerHint >= 32) {
					throw new IllegalStateException();
				}
				if (fallback.faceColors != null) {
					if (timerHint >= 32) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.aa(" + ')');
		}
	}

	@Override
	protected boolean hasSpriteSheetAlt() {
		// True when the loaded sequence has the current frame; otherwise the scene definition's
		// base model must exist and carry face colours.
		if (this.pathState.isSequenceLoaded(-1399942413) && this.pathState.getSequenceValue((byte) (-40)).hasFrame(SequenceState.getFrameValue(this.pathState, (byte) (-110)), (byte) 121)) {
			return true;
		}
		final Model fallback = Bounds2.getDefinition(-1478196884 * this.cameraState.sceneId, -1697127695).getBaseModel(2086329814);
		return null != fallback && fallback.faceColors != null;
	}

	/**
	 * Static form of easeFromStart that the movement methods call. It follows the same clamping
	 * and the same timerHint rule on early returns.
	 */
	public static float easeProgressStatic(final CameraController camera, final float value, final int timerHint) {
		if (camera == null) {
			camera.easeFromStart(value, timerHint);
		}
		try {
			if (!camera.started) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return value;
			}
			final float timerFactor = 1.0f - camera.easeStart;
			if (timerFactor <= 1.0E-6f) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return 1.0f;
			}
			final float easeProgress = (value - camera.easeStart) / timerFactor;
			if (easeProgress < 0.0f) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return 0.0f;
			}
			if (easeProgress > 1.0f) {
				if (timerHint >= -1029908648) {
					throw new IllegalStateException();
				}
				return 1.0f;
			}
			return easeProgress;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.aq(" + ')');
		}
	}

	/**
	 * Same as resetPosition without the exception wrapping.
	 */
	void resetPositionAlt(final WorldViewStore store) {
		final Vector3 pos = this.resolveTarget(this.cameraState.currentRef * 1976388961, -914040657 * this.cameraState.tileX, this.cameraState.currentPlane * -59772047, this.cameraState.tileZ * -2085856127, store, -1810401403);
		pos.x += this.cameraState.offsetX * -1533024289;
		pos.y -= -493092721 * this.cameraState.offsetY;
		pos.z += 204715601 * this.cameraState.offsetZ;
		final float n = pos.x;
		this.prevX = n;
		this.posX = n;
		final float n2 = pos.y;
		this.prevY = n2;
		this.posY = n2;
		final float n3 = pos.z;
		this.prevZ = n3;
		this.posZ = n3;
	}

	/**
	 * Same consume-and-copy steps as beginTransition, reading the request's fields with its own
	 * factors.
	 */
	void beginTransitionAlt(final float startTime) {
		if (null == this.pendingMove) {
			return;
		}
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
		this.easeStart = startTime;
		this.started = true;
		this.cameraState.targetTileX = this.pendingMove.targetX * -673300644;
		this.cameraState.targetPlane = -2056768459 * this.pendingMove.targetPlane;
		this.cameraState.targetTileZ = -1625214433 * this.pendingMove.targetZ;
		this.cameraState.targetOffsetX = this.pendingMove.targetOffsetX * 2065598161;
		this.cameraState.targetOffsetY = 1442137293 * this.pendingMove.targetOffsetY;
		this.cameraState.targetOffsetZ = -1297494259 * this.pendingMove.targetOffsetZ;
		this.cameraState.targetRef = -3148596 * this.pendingMove.targetRef;
		this.pendingMove = null;
	}

	/**
	 * Puts position and start on the resolved current reference plus the current offsets, so no
	 * transition offset remains.
	 */
	void snapToTarget(final WorldViewStore store) {
		final Vector3 pos = this.resolveTarget(this.cameraState.currentRef * 2050073205, 1090029244 * this.cameraState.tileX, this.cameraState.currentPlane * -59772047, this.cameraState.tileZ * -2085856127, store, 301907571);
		pos.x += this.cameraState.offsetX * -1533024289;
		pos.y -= -811220231 * this.cameraState.offsetY;
		pos.z += 204715601 * this.cameraState.offsetZ;
		final float n = pos.x;
		this.prevX = n;
		this.posX = n;
		final float n2 = pos.y;
		this.prevY = n2;
		this.posY = n2;
		final float n3 = pos.z;
		this.prevZ = n3;
		this.posZ = n3;
	}

	/**
	 * Static read of cameraState.currentPlane.
	 */
	public static int getSizeXStatic(final CameraController camera) {
		return -59772047 * camera.cameraState.currentPlane;
	}

	/**
	 * Returns a world position for a target id or tile. Id n > 0 selects npc n-1 (5 gives npc 4);
	 * id -n selects player n-1 (-3 gives player 2); id 0 skips the actor lookup. Whenever
	 * position.isFinite reports true, the tile branch runs and replaces the position. That branch
	 * converts the tile to the view's local coordinates and resolves the chunk centre through a
	 * matching world entity, or uses a flat point. y is always overwritten from Angle.sumCoverage
	 * at the chosen plane. A hint at or above 1929649260 throws at the first check reached.
	 */
	Vector3 resolveTarget(final int targetId, final int tileX, final int plane, final int tileZ, final WorldViewStore store, final int hint) {
		try {
			BaseActor target = null;
			WorldView contextWorld = null;
			Vector3 position = RegionData.acquire((byte) 0);
			if (targetId != 0) {
				if (hint >= 1929649260) {
					throw new IllegalStateException();
				}
				if (targetId > 0) {
					if (hint >= 1929649260) {
						throw new IllegalStateException();
					}
					final int index = targetId - 1;
					contextWorld = TimedOpcode.findMatching(index, store, (byte) 0);
					target = (BaseActor) contextWorld.npcs.get(index);
				} else {
					final int index = -targetId - 1;
					contextWorld = ViewIndex.find(index, store, 1433632794);
					target = (BaseActor) contextWorld.players.get(index);
				}
				if (target != null) {
					if (hint >= 1929649260) {
						throw new IllegalStateException();
					}
					// The target's TileCoord.y feeds position.x, and its TileCoord.x feeds position.z.
					final TileCoord worldPos = target.getLocation(contextWorld, 1372662124);
					position.x = worldPos.y * 315313321;
					position.z = 1271368847 * worldPos.x;
				}
			}
			if (position.isFinite(-495783027)) {
				if (hint >= 1929649260) {
					throw new IllegalStateException();
				}
				contextWorld = WorldViewStore.locateView(store, tileX, tileZ, -1727815739);
				// Subtracting the view's base makes the tile local to that view before the chunk
				// centre is taken.
				final int localX = tileX - contextWorld.baseX * -906921163;
				final int localZ = tileZ - -1830691473 * contextWorld.baseY;
				final ChildComponent child = (ChildComponent) store.getRoot(-2046911196).worldEntities.get(contextWorld.id * 1185998487);
				if (null != child) {
					if (hint >= 1929649260) {
						throw new IllegalStateException();
					}
					position = child.resolveAt(TileCoord.chunkCenter(localX, (byte) 107), TileCoord.chunkCenter(localZ, (byte) 103), (short) (-11717));
				} else {
					position = Vector3.obtainFrom(TileCoord.chunkCenter(localX, (byte) 94), 0.0f, TileCoord.chunkCenter(localZ, (byte) 92));
				}
			}
			position.y = Angle.sumCoverage(contextWorld, (int) position.x, (int) position.z, plane, (byte) (-99));
			return position;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ax(" + ')');
		}
	}

	/**
	 * Shifts the current and target tiles together, so a transition in progress keeps its target
	 * relative to the new origin. posX and posZ move by shiftLeft7 of the same deltas to stay in
	 * world units.
	 */
	void applyOffset(final int dX, final int dZ, final int hint) {
		try {
			this.cameraState.tileX += -1995080113 * dX;
			this.cameraState.tileZ += dZ * 1553982337;
			this.cameraState.targetTileX += 1423865193 * dX;
			this.cameraState.targetTileZ += dZ * -433790419;
			this.posX += TileCoord.shiftLeft7(dX, (byte) 1);
			this.posZ += TileCoord.shiftLeft7(dZ, (byte) 1);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.av(" + ')');
		}
	}

	/**
	 * Reads cameraState.currentPlane with the same wrapping as getPitchUnit, whose method tag it
	 * reuses.
	 */
	public static int getSizeXFromCamera(final CameraController camera, final byte hint) {
		if (camera == null) {
			return camera.getPitchUnit(hint);
		}
		try {
			return -59772047 * camera.cameraState.currentPlane;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.at(" + ')');
		}
	}

	@Override
	protected Model createSpriteAlt() {
		if (SequenceState.hasFrameTickBelow(this.pathState, 30, 627592038)) {
			return null;
		}
		final Model composite = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -2093040145).getFrameModel(SequenceState.getFrameValue(this.pathState, (byte) (-114)), 1704645274);
		if (composite == null) {
			return null;
		}
		Model.applyPitch(composite, -563863551 * this.pitch);
		return composite;
	}

	/**
	 * Returns cameraState.remainingTicks, the end of the timing window.
	 */
	int getSceneXAlt(final int timerHint) {
		try {
			return -1634761289 * this.cameraState.remainingTicks;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ay(" + ')');
		}
	}

	int getYawRawAlt() {
		return this.yaw * 2115138633;
	}

	/**
	 * Same clamped rescale as easeProgressCopy; for example, easeStart 0.5 and value 0.75 give
	 * 0.5.
	 */
	public static float easeProgress(final CameraController cam, final float value) {
		if (!cam.started) {
			return value;
		}
		final float range = 1.0f - cam.easeStart;
		if (range <= 1.0E-6f) {
			return 1.0f;
		}
		final float t = (value - cam.easeStart) / range;
		if (t < 0.0f) {
			return 0.0f;
		}
		if (t > 1.0f) {
			return 1.0f;
		}
		return t;
	}

	/**
	 * Public entry that passes a fixed hint to applyOffset.
	 */
	public void moveBy(final int dX, final int dZ) {
		this.applyOffset(dX, dZ, -82380071);
	}

	@Override
	protected Model createSprite(final byte timerHint) {
		try {
			if (SequenceState.hasFrameTickBelow(this.pathState, 30, 1284634997)) {
				if (timerHint != 13) {
					throw new IllegalStateException();
				}
				return null;
			}
			final Model composite = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -1226678905).getFrameModel(SequenceState.getFrameValue(this.pathState, (byte) (-63)), 1827268465);
			if (composite == null) {
				return null;
			}
			Model.applyPitch(composite, 1408064915 * this.pitch);
			return composite;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ae(" + ')');
		}
	}

	/**
	 * Same clamped rescale as easeProgress; a value below easeStart gives 0, and one above 1 gives
	 * 1.
	 */
	float easeProgressA(final float value) {
		if (!this.started) {
			return value;
		}
		final float timerFactor = 1.0f - this.easeStart;
		if (timerFactor <= 1.0E-6f) {
			return 1.0f;
		}
		final float easeProgress = (value - this.easeStart) / timerFactor;
		if (easeProgress < 0.0f) {
			return 0.0f;
		}
		if (easeProgress > 1.0f) {
			return 1.0f;
		}
		return easeProgress;
	}

	/**
	 * Returns posZ truncated toward zero.
	 */
	int getPosXInt(final byte timerHint) {
		try {
			return (int) this.posZ;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.aw(" + ')');
		}
	}

	/**
	 * Fills the camera's argBuffer and returns intStack[0] / 65536 after the dispatch; for
	 * example, 32768 becomes 0.5.
	 */
	public static float fixedMulStatic(final CameraController camera, final int fixedVal, final int scale) {
		camera.argBuffer[0] = fixedVal;
		camera.argBuffer[1] = scale;
		Dispatcher.dispatch(SceneDeltaReader.createRecord(1347658162, 1056353086).withArgs(camera.argBuffer, (byte) (-99)).build((byte) 80), (short) 1024);
		return ScriptStack.intStack[0] / 65536.0f;
	}

	int getYawRaw() {
		return this.yaw * 2115138633;
	}

	/**
	 * Returns a new array holding the same element references; null gives null, and an empty array
	 * gives a new empty array.
	 */
	public static Object[] copyArgs(final InterfaceComponent widget, final Object[] args) {
		if (widget == null) {
			widget.getId();
		}
		return (args != null) ? Arrays.copyOf(args, args.length) : null;
	}

	/**
	 * posY truncated toward zero; timerHint is not read.
	 */
	int getPosYValue(final int timerHint) {
		try {
			return (int) this.posY;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.aj(" + ')');
		}
	}

	/**
	 * Same shifts as applyOffset, without the exception wrapping.
	 */
	void shiftCamera(final int xShift, final int zShift) {
		this.cameraState.tileX += -1995080113 * xShift;
		this.cameraState.tileZ += zShift * 1553982337;
		this.cameraState.targetTileX += 1423865193 * xShift;
		this.cameraState.targetTileZ += zShift * -433790419;
		this.posX += TileCoord.shiftLeft7(xShift, (byte) 1);
		this.posZ += TileCoord.shiftLeft7(zShift, (byte) 1);
	}

	@Override
	protected boolean hasSpriteSheet() {
		if (this.pathState.isSequenceLoaded(-1399942413) && this.pathState.getSequenceValue((byte) 12).hasFrame(SequenceState.getFrameValue(this.pathState, (byte) (-81)), (byte) 125)) {
			return true;
		}
		final Model fallback = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -1565570411).getBaseModel(2008169483);
		return null != fallback && fallback.faceColors != null;
	}

	@Override
	protected Model createOverlay() {
		if (SequenceState.hasFrameTickBelow(this.pathState, 30, 98496417)) {
			return null;
		}
		final Model composite = Bounds2.getDefinition(-1944922868 * this.cameraState.sceneId, -965837494).getFrameModel(SequenceState.getFrameValue(this.pathState, (byte) (-4)), 960126083);
		if (composite == null) {
			return null;
		}
		Model.applyPitch(composite, 1408064915 * this.pitch);
		return composite;
	}

	@Override
	protected boolean hasModelAlt() {
		if (this.pathState.isSequenceLoaded(-1399942413) && this.pathState.getSequenceValue((byte) 20).hasFrame(SequenceState.getFrameValue(this.pathState, (byte) (-26)), (byte) 126)) {
			return true;
		}
		final Model fallback = Bounds2.getDefinition(2088010013 * this.cameraState.sceneId, -1947986642).getBaseModel(2080824563);
		return null != fallback && fallback.faceColors != null;
	}

	/**
	 * Same clamped rescale as easeProgressA.
	 */
	float easeProgressB(final float value) {
		if (!this.started) {
			return value;
		}
		final float timerFactor = 1.0f - this.easeStart;
		if (timerFactor <= 1.0E-6f) {
			return 1.0f;
		}
		final float easeProgress = (value - this.easeStart) / timerFactor;
		if (easeProgress < 0.0f) {
			return 0.0f;
		}
		if (easeProgress > 1.0f) {
			return 1.0f;
		}
		return easeProgress;
	}

	/**
	 * The dispatch the movement steps use for their three axis factors. The result is read from
	 * intStack[0] right after the dispatch, because the next call overwrites it.
	 */
	float fixedMulScaled(final int fixedVal, final int scale, final int scaleFactor) {
		try {
			this.argBuffer[0] = fixedVal;
			this.argBuffer[1] = scale;
			Dispatcher.dispatch(SceneDeltaReader.createRecord(86, 876443466).withArgs(this.argBuffer, (byte) (-45)).build((byte) 75), (short) 1024);
			return ScriptStack.intStack[0] / 65536.0f;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.al(" + ')');
		}
	}

	@Override
	protected int getSequenceLength(final int timerHint) {
		try {
			int length;
			if (this.pathState.isSequenceLoaded(-1399942413)) {
				if (timerHint != -446135285) {
					throw new IllegalStateException();
				}
				length = this.pathState.getSequenceValue((byte) (-17)).frameCount * 1367364317;
			} else {
				length = 0;
			}
			return length;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.as(" + ')');
		}
	}

	@Override
	protected int getSequenceLengthAlt() {
		return this.pathState.isSequenceLoaded(-1399942413) ? (this.pathState.getSequenceValue((byte) 118).frameCount * 1367364317) : 0;
	}

	static final String SESSION_ID_KEY = "JX_SESSION_ID";

	/**
	 * Called by both movement steps at the end of each tick. With nothing pending it returns at
	 * once, so a move starts only on the tick after it is queued.
	 */
	void beginTransition(final float startTime, final int timerHint) {
		try {
			if (null == this.pendingMove) {
				return;
			}
			this.prevX = this.posX;
			this.prevY = this.posY;
			this.prevZ = this.posZ;
			this.easeStart = startTime;
			this.started = true;
			this.cameraState.targetTileX = this.pendingMove.targetX * -1560750533;
			this.cameraState.targetPlane = -2056768459 * this.pendingMove.targetPlane;
			this.cameraState.targetTileZ = -1652341013 * this.pendingMove.targetZ;
			this.cameraState.targetOffsetX = this.pendingMove.targetOffsetX * 2065598161;
			this.cameraState.targetOffsetY = 1442137293 * this.pendingMove.targetOffsetY;
			this.cameraState.targetOffsetZ = -1297494259 * this.pendingMove.targetOffsetZ;
			this.cameraState.targetRef = -1292561147 * this.pendingMove.targetRef;
			this.pendingMove = null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ao(" + ')');
		}
	}

	/**
	 * Returns cameraState.currentPlane.
	 */
	int getSizeX() {
		return -59772047 * this.cameraState.currentPlane;
	}

	/**
	 * Same per-tick algorithm as updateMovement, with the steps wrapped for exceptions. continuous
	 * equal to 888468271 throws during a hold, and also throws before the angle update when there
	 * is horizontal movement.
	 */
	void stepTowardTarget(final WorldViewStore store, final int targetTick, final int currentTick, int continuous) {
		try {
			if (this.moveTicks * 1382650407 > 0) {
				if (continuous == 888468271) {
					throw new IllegalStateException();
				}
				final int remaining = this.moveTicks * 1382650407 - targetTick;
				if (remaining > 0) {
					if (continuous == 888468271) {
						return;
					}
					this.cameraState.elapsed += currentTick * 980999655;
					this.cameraState.remainingTicks += currentTick * -364419065;
				} else {
					this.moveTicks = 0;
					if (this.stopOnArrival) {
						if (continuous == 888468271) {
							throw new IllegalStateException();
						}
						this.cameraState.remainingTicks = 0;
					}
				}
				return;
			}
			Vector3 targetPos = this.resolveTarget(-1460952055 * this.cameraState.targetRef, this.cameraState.targetTileX * 1562995417, -1344401747 * this.cameraState.targetPlane, this.cameraState.targetTileZ * 916176293, store, 1155839653);
			targetPos.x += this.cameraState.targetOffsetX * -1549032891;
			targetPos.y -= this.cameraState.targetOffsetY * 968978027;
			targetPos.z += this.cameraState.targetOffsetZ * 736520895;
			final int duration = -1634761289 * this.cameraState.remainingTicks - 2119362007 * this.cameraState.elapsed;
			final float progress = (float) (targetTick - 2119362007 * this.cameraState.elapsed) / duration;
			final float eased = easeProgressStatic(this, progress, -1215531790);
			final int fixedT = Math.round(eased * 65536.0f);
			final float stepFx = fixedMulScaled(-219117905 * this.cameraState.stepX, fixedT, 1436414910);
			final float stepFy = fixedMulScaled(428556175 * this.cameraState.stepY, fixedT, 1647881350);
			final float stepFz = fixedMulScaled(this.cameraState.stepZ * 1716189949, fixedT, 1401067463);
			final Vector3 startPos = Vector3.obtainFrom(this.prevX, this.prevY, this.prevZ);
			final Vector3 forward = Vector3.difference(targetPos, startPos);
			final float distance = forward.length(769523041);
			Vector3.normalizeStatic(forward, 416686296);
			Vector3 right = Vector3.cross(Vector3.UNIT_Y, forward);
			if (right.length(769523041) < 1.0E-6f) {
				right = Vector3.cross(Vector3.UNIT_X, forward);
			}
			Vector3.normalizeStatic(right, 416686296);
			final Vector3 up = Vector3.cross(forward, right);
			Vector3.normalizeStatic(up, 416686296);
			final Vector3 newPos = Vector3.obtainFrom(0.0f, 0.0f, 0.0f);
			Vector3.addScaled(newPos, right, stepFx * 128.0f, (byte) 124);
			Vector3.addScaled(newPos, up, 128.0f * stepFy, (byte) 114);
			Vector3.addScaled(newPos, forward, distance * stepFz, (byte) 110);
			newPos.addVector(startPos, -620039140);
			final Vector3 prevPos = Vector3.obtainFrom(this.posX, this.posY, this.posZ);
			this.posX = newPos.x;
			this.posY = newPos.y;
			this.posZ = newPos.z;
			final float dx = this.posX - prevPos.x;
			final float dy = this.posY - prevPos.y;
			final float dz = this.posZ - prevPos.z;
			final float horizontalDist = (float) Math.sqrt(dx * dx + dz * dz);
			if (horizontalDist > 0.0) {
				if (continuous == 888468271) {
					throw new IllegalStateException();
				}
				// radians to 2048-step angle units
				this.yaw = ((int) (Math.atan2(dx, dz) * 325.9493103027344) + 1024 & 0x7FF) * -1734623751;
				this.pitch = ((int) (Math.atan2(dy, horizontalDist) * 325.9493103027344) & 0x7FF) * 1905084571;
			}
			GroundLootSpawner.shared.setTargetWithFlag(GameState.topLevelView, (int) this.posX, (int) this.posZ, false, (byte) 42);
			ProjectileRenderer.advanceSequence(this.pathState, currentTick, GroundLootSpawner.shared, (byte) 76);
			GroundLootSpawner.shared.clearTarget(-1064107202);
			this.beginTransition(progress, 2070396934);
			right.release(2134423209);
			up.release(2134423209);
			newPos.release(2134423209);
			prevPos.release(2134423209);
			forward.release(2134423209);
			startPos.release(2134423209);
			targetPos.release(2134423209);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ca.ap(" + ')');
		}
	}

	void setPendingThird(final MoveRequest prepped, final int easeIn, final boolean snapIfContinuous) {
		if (prepped.targetX * -810322494 != -1) {
			this.pendingMove = prepped;
		}
		if (easeIn != -1) {
			this.moveTicks = 1057799575 * easeIn;
			this.stopOnArrival = snapIfContinuous;
		}
	}

	/**
	 * cameraState must be assigned first, because the sequence comes from its scene definition.
	 * resetPosition then needs both, and it sets position and start to the current reference.
	 */
	CameraController(final CameraState cameraState, final WorldViewStore store) {
		this.cameraState = cameraState;
		this.pathState.setSequence(Bounds2.getDefinition(cameraState.sceneId * 2088010013, -2049082676).sequenceId * -422045535, -1818754152);
		this.resetPosition(store, 268726054);
	}

	@Override
	protected Model getModel(byte guard) {
		return createSprite(guard);
	}

	@Override
	protected boolean isReady(byte guard) {
		return hasModel(guard);
	}

	@Override
	protected int getFrameCount(int guard) {
		return getSequenceLength(guard);
	}

}
