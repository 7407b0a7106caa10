/*
 * Represents one animated spot effect placed in a world view at a level and at x, y, z, starting
 * at a given cycle, and exposes it through the GraphicsObject interface. The constructor looks up
 * the effect's definition by id, loads that definition's sequence into a SequenceState and then
 * posts a GraphicsObjectCreated event. The readiness checks, model getters and frame-advance
 * methods all read that one SequenceState: a state with no loaded sequence counts as stopped, and
 * the advance methods step it through ProjectileRenderer while the shared GroundLootSpawner target
 * points at this object. The static methods pop script arguments, run widget opcodes, search scene
 * tiles, test entity overlap and close a focus target, and touch no instance state.
 */
package unnamed;

import java.awt.event.WindowEvent;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class SpotAnimation extends Renderable implements GraphicsObject
{

	/**
	 * Held in multiplied form; every definition lookup and getId read it back through the
	 * 1918497227 multiplier, so any new write must use the constructor's factor.
	 */
	int animId;
	int startCycle;
	int level;
	/**
	 * The same stored form applies to x, y, z, level and startCycle: write through the multipliers
	 * used by the constructor or setX and setY, and read through the matching getter's multiplier.
	 */
	int x;
	int y;
	int z;
	static final int PLANE_COUNT = 38;
	/**
	 * Single source of animation progress; finished() treats a null sequence as done, and the
	 * no-argument constructor leaves this field null.
	 */
	SequenceState animState;
	static SequenceDefinition defaultAnimation;
	static final int MAX_FRAMES = 64;
	static final int MAX_SPEED = 151;
	static int[][][] tileHeights;
	/**
	 * Passed to the shared target during frame advances and to every LocalPoint this object
	 * builds.
	 */
	WorldView worldView;
	static final int TILE_SHIFT = 8;
	static final int MAX_DISTANCE = 200;

	/**
	 * May return null, which finished() reports as done.
	 */
	@Override
	public SequenceDefinition getAnimation()
	{
		return this.animState.sequence;
	}

	/**
	 * Ready when a sequence is loaded and its current frame is available, or failing that when the
	 * definition's base model exists and has face colours; isReady, isModelReady, isDrawReady and
	 * isSpotReady apply the same two tests.
	 */
	@Override
	protected boolean canRemove()
	{
		if (this.animState.isSequenceLoaded(-1399942413) && this.animState.getSequenceValue((byte) 32).isFrameLoaded(SequenceState.getFrameValue(this.animState, (byte) -14), (byte) 125))
		{
			return true;
		}
		else
		{
			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1618073127).getBaseModel(2050000709);
			if (model != null && null != model.faceColors)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * True exactly when no sequence is loaded; every frame-advance method checks it first, so an
	 * unloaded sequence is never stepped.
	 */
	boolean isStopped(int guard)
	{
		try
		{
			boolean stopped;
			if (!this.animState.isSequenceLoaded(-1399942413))
			{
				if (guard >= 2130400234)
				{
					throw new IllegalStateException();
				}

				stopped = true;
			}
			else
			{
				stopped = false;
			}

			return stopped;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.ag(" + ')');
		}
	}

	/*
	 * Pops a type descriptor string and then one argument per character,
	 * taking ints for 'i' and objects otherwise.
	 */
	static Object[] decodeArguments(int guard)
	{
		try
		{
			// The descriptor sits on top of the object stack, so it is popped first; the loop then
			// fills slots from the last character backwards because the last argument was pushed
			// last.
			String descriptor = (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505];
			Object[] arguments = new Object[descriptor.length()];
			// Example: descriptor "is" pops an object into slot 1 and then an int into slot 0.
			for (int i = descriptor.length() - 1; i >= 0; i--)
			{
				if (guard == -697530639)
				{
					throw new IllegalStateException();
				}

				if (descriptor.charAt(i) == 'i')
				{
					arguments[i] = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
				}
				else
				{
					arguments[i] = ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505];
				}
			}

			return arguments;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.bo(" + ')');
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalPoint getLocation()
	{
		// Builds a new LocalPoint on each call from the decoded x and y and this object's world
		// view; z is not part of it.
		return new LocalPoint(this.getX(), this.getY(), this.worldView);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getZ()
	{
		return this.z * 1052554151;
	}

	/**
	 * Stores each value in its multiplied form, sums delay and cycle into the start cycle, and
	 * posts the created event only as the last step, so listeners already see the sequence set.
	 */
	SpotAnimation(WorldView worldView, int animId, int level, int x, int y, int z, int delay, int cycle)
	{
		this.animState = new SequenceState();
		this.worldView = worldView;
		this.animId = 699706339 * animId;
		this.level = 1041591755 * level;
		this.x = -2090416599 * x;
		this.y = (20882621 * y);
		this.z = 1887486999 * z;
		this.startCycle = (delay + cycle) * 2044854607;
		this.animState.setSequence(Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1659983575).sequenceId * -422045535, -1788231128);
		this.postCreatedEvent();
	}

	/**
	 * Returns the first object on the tile whose tag type is 2 and whose stored minimum scene x
	 * and y equal the queried tile, or null for an empty tile or no match; indices outside the
	 * tile arrays throw from the array access.
	 */
	public static GameObjectEntry findObjectAt(Scene scene, int plane, int x, int y)
	{
		SceneTile tile = scene.tiles[plane][x][y];
		if (tile == null)
		{
			return null;
		}

		for (int i = 0; i < tile.objectCount * -804752267; i++)
		{
			GameObjectEntry entry = tile.objects[i];
			boolean matchesType = 2 == TagUtil.getObjectType(-7504614478518352623L * entry.tag);
			if (matchesType && entry.minSceneX * 1433102381 == x && entry.minSceneY * -723022205 == y)
			{
				return entry;
			}
		}

		return null;
	}

	@Override
	protected boolean isReady(byte guard)
	{
		try
		{
			if (this.animState.isSequenceLoaded(-1399942413))
			{
				if (guard >= 32)
				{
					throw new IllegalStateException();
				}

				if (this.animState.getSequenceValue((byte) -2).isFrameLoaded(SequenceState.getFrameValue(this.animState, (byte) -80), (byte) 127))
				{
					if (guard >= 32)
					{
						throw new IllegalStateException();
					}

					return true;
				}
			}

			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -861995941).getBaseModel(2048263679);
			if (model != null)
			{
				if (guard >= 32)
				{
					throw new IllegalStateException();
				}

				if (null != model.faceColors)
				{
					if (guard >= 32)
					{
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.aa(" + ')');
		}
	}

	/**
	 * Delegates to getModelFromDef.
	 */
	@Override
	protected final Model getModel(byte guard)
	{
		return this.getModelFromDef();
	}

	boolean isPaused()
	{
		return !this.animState.isSequenceLoaded(-1399942413);
	}

	public void postCreatedEvent()
	{
		GraphicsObjectCreated graphicsObjectCreated = new GraphicsObjectCreated(this);
		client.instance.getCallbacks().post(graphicsObjectCreated);
	}

	boolean isExpired()
	{
		return !this.animState.isSequenceLoaded(-1399942413);
	}

	/**
	 * Returns null while SequenceState.hasFrameTickBelow(animState, 30, ...) is true, otherwise
	 * the definition's model for the current frame value, which may itself be null;
	 * getOverlayModel, getPrimaryModel and getSecondaryModel compute the same result.
	 */
	public Model getModelFromDef()
	{
		try
		{
			if (SequenceState.hasFrameTickBelow(this.animState, 30, 1391871338))
			{
				return null;
			}
			else
			{
				Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1729372298).getFrameModel(SequenceState.getFrameValue(this.animState, (byte) -102), 616491257);
				if (null == model)
				{
					return null;
				}
				else
				{
					return model;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.ae(" + ')');
		}
	}

	/**
	 * Only forwards the frame count to processFrame.
	 */
	final void advance(int frames, byte guard)
	{
		this.processFrame(frames);
	}

	@Override
	protected final Model getOverlayModel()
	{
		if (SequenceState.hasFrameTickBelow(this.animState, 30, 1777738954))
		{
			return null;
		}
		else
		{
			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -990742054).getFrameModel(SequenceState.getFrameValue(this.animState, (byte) -36), 1859655373);
			if (null == model)
			{
				return null;
			}
			else
			{
				return model;
			}
		}
	}

	/**
	 * Same steps as processFrame without its exception wrapper; renderDetailed and renderTinted
	 * differ from it only in the byte flag passed to setTargetWithFlag.
	 */
	final void render(int frames)
	{
		if (this.isStopped(1410461316))
		{
			return;
		}

		GroundLootSpawner.shared.setTargetWithFlag(this.worldView, 354039321 * this.x, 708277909 * this.y, false, (byte) 0);
		int result = ProjectileRenderer.advanceSequence(this.animState, frames, GroundLootSpawner.shared, (byte) 76);
		GroundLootSpawner.shared.clearTarget(-1397769615);
		if (0 != (result & 1))
		{
			SequenceState.resetSequence(this.animState, 2083822629);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WorldView getWorldView()
	{
		return this.worldView;
	}

	/**
	 * Reports the loaded sequence's frame count after its multiplier, or 0 with no sequence;
	 * getFrameDelay returns the same value.
	 */
	@Override
	protected int getFrameCount(int guard)
	{
		try
		{
			int count;
			if (this.animState.isSequenceLoaded(-1399942413))
			{
				if (guard != -446135285)
				{
					throw new IllegalStateException();
				}

				count = this.animState.getSequenceValue((byte) -99).frameCount * 1367364317;
			}
			else
			{
				count = 0;
			}

			return count;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.as(" + ')');
		}
	}

	public int getY()
	{
		return this.y * 708277909;
	}

	/**
	 * Steps the animation by the given number of frames; the shared GroundLootSpawner target is
	 * set to this object's world view and position just before advanceSequence, which receives
	 * that one shared instance, and is cleared right after, so the target does not keep this
	 * position past the call.
	 */
	public void processFrame(int frames)
	{
		try
		{
			if (!this.isStopped(1788355426))
			{
				GroundLootSpawner.shared.setTargetWithFlag(this.worldView, 354039321 * this.x, 708277909 * this.y, false, (byte) 10);
				int result = ProjectileRenderer.advanceSequence(this.animState, frames, GroundLootSpawner.shared, (byte) 76);
				GroundLootSpawner.shared.clearTarget(-1704102292);
				// When bit 0 of the result is set the state is reset: a result of 3 resets it, a
				// result of 2 does not.
				if (0 != (result & 1))
				{
					SequenceState.resetSequence(this.animState, 1537150927);
				}
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.af(" + ')');
		}
	}

	@Override
	public int getId()
	{
		return this.animId * 1918497227;
	}

	public void setX(int x)
	{
		this.x = x * -2090416599;
	}

	@Override
	protected final Model getPrimaryModel()
	{
		if (SequenceState.hasFrameTickBelow(this.animState, 30, 1454208735))
		{
			return null;
		}
		else
		{
			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1378356324).getFrameModel(SequenceState.getFrameValue(this.animState, (byte) -86), -1337796660);
			if (null == model)
			{
				return null;
			}
			else
			{
				return model;
			}
		}
	}

	@Override
	protected final Model getSecondaryModel()
	{
		if (SequenceState.hasFrameTickBelow(this.animState, 30, 1341020536))
		{
			return null;
		}
		else
		{
			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1324159113).getFrameModel(SequenceState.getFrameValue(this.animState, (byte) -52), 940139484);
			if (null == model)
			{
				return null;
			}
			else
			{
				return model;
			}
		}
	}

	/**
	 * Done only when the state holds no sequence.
	 */
	@Override
	public boolean finished()
	{
		return null == this.animState.sequence;
	}

	@Override
	protected boolean isModelReady()
	{
		if (this.animState.isSequenceLoaded(-1399942413) && this.animState.getSequenceValue((byte) 43).isFrameLoaded(SequenceState.getFrameValue(this.animState, (byte) -38), (byte) 121))
		{
			return true;
		}
		else
		{
			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1099843349).getBaseModel(2144585858);
			if (model != null && null != model.faceColors)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public int getStartCycle()
	{
		return this.startCycle * 1402500527;
	}

	@Override
	protected int getFrameDelay()
	{
		return this.animState.isSequenceLoaded(-1399942413) ? this.animState.getSequenceValue((byte) -25).frameCount * 1367364317 : 0;
	}

	/**
	 * Destroys the given focus target.
	 */
	public static void closeWindow(FocusTarget target, WindowEvent event)
	{
		if (target == null)
		{
			target.handleWindowEvent(event);
		}

		target.destroy();
	}

	@Override
	protected boolean isDrawReady()
	{
		if (this.animState.isSequenceLoaded(-1399942413) && this.animState.getSequenceValue((byte) 12).isFrameLoaded(SequenceState.getFrameValue(this.animState, (byte) -46), (byte) 123))
		{
			return true;
		}
		else
		{
			Model model = Bounds2.getDefinition(SpotAnimation.this.animId * 1918497227, -1280677714).getBaseModel(2089936506);
			if (model != null && null != model.faceColors)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public int getLevel()
	{
		return this.level * -1634054173;
	}

	@Override
	protected boolean isSpotReady()
	{
		if (this.animState.isSequenceLoaded(-1399942413) && this.animState.getSequenceValue((byte) -100).isFrameLoaded(SequenceState.getFrameValue(this.animState, (byte) -24), (byte) 126))
		{
			return true;
		}
		else
		{
			Model model = Bounds2.getDefinition(1918497227 * SpotAnimation.this.animId, -1715985391).getBaseModel(2098560527);
			if (model != null && null != model.faceColors)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	final void renderDetailed(int frames)
	{
		if (this.isStopped(-904685349))
		{
			return;
		}

		GroundLootSpawner.shared.setTargetWithFlag(this.worldView, 354039321 * this.x, 708277909 * this.y, false, (byte) -93);
		int result = ProjectileRenderer.advanceSequence(this.animState, frames, GroundLootSpawner.shared, (byte) 76);
		GroundLootSpawner.shared.clearTarget(1703458390);
		if (0 != (result & 1))
		{
			SequenceState.resetSequence(this.animState, 2034815187);
		}
	}

	final void renderTinted(int frames)
	{
		if (this.isStopped(465681174))
		{
			return;
		}

		GroundLootSpawner.shared.setTargetWithFlag(this.worldView, 354039321 * this.x, 708277909 * this.y, false, (byte) 10);
		int result = ProjectileRenderer.advanceSequence(this.animState, frames, GroundLootSpawner.shared, (byte) 76);
		GroundLootSpawner.shared.clearTarget(927562030);
		if (0 != (result & 1))
		{
			SequenceState.resetSequence(this.animState, 1095343583);
		}
	}

	public void setY(int y)
	{
		this.y = y * 20882621;
	}

	@Override
	public int getAnimationFrame()
	{
		return this.animState.frameIndex * 1980491437;
	}

	/**
	 * Returns true as soon as an active player, then an NPC whose transformed definition is
	 * active, passes BitFlag.isVisible against the target, or finally when the target's rectangle
	 * fits within another world entity's rectangle; otherwise false.
	 */
	static boolean canReachTarget(ChildComponent target, WorldView view, byte guard)
	{
		try
		{
			// Players are visited through the client's active slot list and looked up in this
			// view's player table, so only listed slots are checked.
			for (int i = 0; i < -673515097 * client.playerList.activeCount; ++i)
			{
				ClientPlayer player = (ClientPlayer) view.players.get(client.playerList.activeSlots[i]);
				if (BitFlag.isVisible(target, player, (byte) 12))
				{
					return true;
				}
			}

			for (int i = 0; i < view.npcIndices.size((byte) 0); ++i)
			{
				if (guard <= 16)
				{
					throw new IllegalStateException();
				}

				BaseActor actor = (BaseActor) view.npcs.get(view.npcIndices.get(i, -1899612304));
				// An NPC with no definition transform, or one whose transform is inactive, is
				// skipped.
				if (null != actor && null != actor.definition.transform(-1839238470) && actor.definition.transform(-1839238470).isActive((short) -23908))
				{
					if (guard <= 16)
					{
						throw new IllegalStateException();
					}

					if (BitFlag.isVisible(target, actor, (byte) 124))
					{
						if (guard <= 16)
						{
							throw new IllegalStateException();
						}

						return true;
					}
				}
			}

			// Rectangles come from obtainRect and go back through PixelRect.recycle on every path:
			// the target's on both returns, each other entity's after its own test, so any new
			// early return must recycle both.
			PixelRect targetRect = SpotAnimationDefinition.obtainRect(target.x, target.y, target.footprint((byte) 91), -505223025);

			for (int i = 0; i < view.worldEntityIndices.size((byte) 0); ++i)
			{
				if (guard <= 16)
				{
					throw new IllegalStateException();
				}

				ChildComponent other = (ChildComponent) view.worldEntities.get(view.worldEntityIndices.get(i, -1706181094));
				if (other != null)
				{
					if (guard <= 16)
					{
						throw new IllegalStateException();
					}

					if (other != target)
					{
						if (guard <= 16)
						{
							throw new IllegalStateException();
						}

						// Only entities on the target's plane are compared, and the target never
						// counts against itself.
						if (other.plane == target.plane)
						{
							PixelRect otherRect = SpotAnimationDefinition.obtainRect(other.x, other.y, other.footprint((byte) 123), -505223025);
							if (targetRect.fitsWithin(otherRect, -1115545972))
							{
								PixelRect.recycle(targetRect, 449536176);
								PixelRect.recycle(otherRect, 1059214564);
								return true;
							}

							PixelRect.recycle(otherRect, -1278506359);
						}
					}
				}
			}

			PixelRect.recycle(targetRect, -1132192964);
			return false;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.cp(" + ')');
		}
	}

	/**
	 * Accepts only true, which resets the sequence state; false throws
	 * UnsupportedOperationException.
	 */
	@Override
	public void setFinished(boolean finished)
	{
		if (!finished)
		{
			throw new UnsupportedOperationException();
		}
		else
		{
			this.animState.resetSequenceState();
		}
	}

	public int getX()
	{
		return this.x * 354039321;
	}


	/**
	 * Handles opcodes 1927, 2927, 1928, 2928 and 2929, returning 1 when one was handled, 0 when
	 * the chosen widget has no script, and 2 for any other opcode.
	 */
	static int executeOpcode(int opcode, ScriptContext context, boolean primary, int guard)
	{
		try
		{
			InterfaceComponent widget;
			if (opcode == 1927)
			{
				// Nesting is capped: at a script depth of 10 or more a RuntimeException aborts
				// before any stack value is popped.
				if (ScriptStack.scriptDepth * -219831375 >= 10)
				{
					if (guard >= -243942249)
					{
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}

				// Within this branch the opcode is below 2000, so the widget comes from the
				// primary flag: the selected widget when true, the key handler otherwise.
				if (opcode >= 2000)
				{
					widget = InterfaceHolder.widgets.getWidget(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], 1892975555);
				}
				else
				{
					if (primary && guard >= -243942249)
					{
						throw new IllegalStateException();
					}

					widget = primary ? PlayerDefinitionPool.selected : KeyBuffer.keyHandler;
				}

				if (null == widget.script)
				{
					if (guard >= -243942249)
					{
						throw new IllegalStateException();
					}

					return 0;
				}

				// Queues a new command for the widget's script at one level deeper than the
				// current depth and adds it to the client's script queue instead of running it
				// here.
				DrawCommand command = ScriptFactory.create(LabelBuilder.forWidget(widget, -752105461).withArgs(widget.script, (byte) -22), -219831375 * ScriptStack.scriptDepth + 1, (byte) 56).build((byte) 43);
				EntityLists.addActiveStatic(client.scriptQueue, command, 1120685696);
				return 1;
			}

			if (2927 == opcode)
			{
				if (guard >= -243942249)
				{
					throw new IllegalStateException();
				}

				if (ScriptStack.scriptDepth * -219831375 >= 10)
				{
					throw new RuntimeException();
				}

				// Opcode 2927 pops the widget id from the int stack instead of using the primary
				// flag.
				if (opcode >= 2000)
				{
					widget = InterfaceHolder.widgets.getWidget(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], 1892975555);
				}
				else
				{
					widget = primary ? PlayerDefinitionPool.selected : KeyBuffer.keyHandler;
				}

				if (null == widget.script)
				{
					if (guard >= -243942249)
					{
						throw new IllegalStateException();
					}

					return 0;
				}

				DrawCommand command = ScriptFactory.create(LabelBuilder.forWidget(widget, -752105461).withArgs(widget.script, (byte) -22), -219831375 * ScriptStack.scriptDepth + 1, (byte) 56).build((byte) 43);
				EntityLists.addActiveStatic(client.scriptQueue, command, 1120685696);
				return 1;
			}

			if (1928 == opcode)
			{
				if (guard >= -243942249)
				{
					throw new IllegalStateException();
				}

				widget = primary ? PlayerDefinitionPool.selected : KeyBuffer.keyHandler;
				// The count must lie from 1 to 10; anything else throws a RuntimeException before
				// a Bounds2 is queued.
				int count = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
				if (count < 1)
				{
					throw new RuntimeException();
				}

				if (guard >= -243942249)
				{
					throw new IllegalStateException();
				}

				if (count > 10)
				{
					if (guard >= -243942249)
					{
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}

				// The Bounds2 carries the count plus the widget's id, index and item id, and is
				// added to ScriptStack.queuedBounds.
				Bounds2 bounds = new Bounds2(count, widget.id * 1830693845, widget.index * 1904804107, widget.itemId * -1340245069);
				ScriptStack.queuedBounds.add(bounds);
				return 1;
			}

			if (opcode == 2928)
			{
				// Lowers the int stack once and reads group id, component id and count from three
				// consecutive slots at the new top, like opcode 1928 but with an explicit widget
				// that must exist.
				ScriptStack.intStackSize -= -1838453851;
				int groupId = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize];
				int componentId = ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize];
				int count = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 2];
				if (count < 1)
				{
					throw new RuntimeException();
				}

				if (guard >= -243942249)
				{
					throw new IllegalStateException();
				}

				if (count > 10)
				{
					throw new RuntimeException();
				}

				InterfaceComponent target = InterfaceStore.getWidget(InterfaceHolder.widgets, groupId, componentId, 445337020);
				if (null == target)
				{
					throw new RuntimeException();
				}

				Bounds2 bounds = new Bounds2(count, groupId, componentId, target.itemId * -1340245069);
				ScriptStack.queuedBounds.add(bounds);
				return 1;
			}

			if (2929 == opcode)
			{
				if (guard >= -243942249)
				{
					throw new IllegalStateException();
				}

				// Argument decoding must come first: int arguments were pushed above the script
				// id, group id and component id, so they have to be popped before those three are
				// read.
				Object[] arguments = decodeArguments(1189710778);
				ScriptStack.intStackSize -= -1838453851;
				int scriptId = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize];
				int groupId = ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize];
				int componentId = ScriptStack.intStack[2 + ScriptStack.intStackSize * -942895993];
				InterfaceComponent target = InterfaceStore.getWidget(InterfaceHolder.widgets, groupId, componentId, -587181082);
				if (null != target)
				{
					if (guard >= -243942249)
					{
						throw new IllegalStateException();
					}

					// Runs the script for the found widget with the decoded arguments; a missing
					// widget throws a RuntimeException instead.
					AlignmentType.runScript(groupId, componentId, target.itemId * -1340245069, scriptId, arguments, 1442922653);
					return 1;
				}

				throw new RuntimeException();
			}
			else
			{
				return 2;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bt.an(" + ')');
		}
	}

	public SpotAnimation()
	{
	}

}
