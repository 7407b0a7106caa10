/*
 * Represents an item lying on a scene tile and supplies the renderer with its model. Each model
 * getter looks up the item's definition by id and picks a model by quantity or, when an animation
 * sequence is set, by that sequence. When location differs from NEG_Y, it rotates a copy of that
 * model so NEG_Y is turned onto location. Ids, quantities, flags and times are kept in scaled int
 * fields and scaled back by their getters. Tile coordinates of -1 mean not placed, which disables
 * getTile, quantity events and highlighting. The class also carries static helpers for a map
 * region test, a file store layer size, a script string op and string length.
 */
package unnamed;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

public final class GroundItem extends Renderable implements TileItem {
	public static final int HIDDEN_FLAG = 16777216;
	int itemId;
	static final int MASK_BITS = 31;
	int visibleTimeRaw;
	/**
	 * Shared across all instances and set by updateHighlight to the first placed item that asks
	 * while it is null.
	 */
	public static GroundItem highlighted;

	static final int STATE_COUNT = 6;
	/**
	 * Read back through getOwnership, which multiplies the stored value by a constant.
	 */
	int ownership;
	boolean privateFlag;
	int visibilityFlags;
	public int tileY;
	int quantity;
	int despawnTimeRaw;
	/** Cycle the item was placed on; stored times 311510993, read times 924741937. */
	int spawnTime;
	/**
	 * When non-null, models come from this sequence instead of from the quantity.
	 */
	SequenceState sequence;
	public int tileX;
	static final int PRIORITY_LEVEL = 3;
	public int levelIndex;
	static final int LAYER_COUNT = 11;
	/**
	 * Direction the model is tilted toward; it starts as Vector3.ZERO and is replaced through the
	 * setLocation variants.
	 */
	Vector3 location;

	@Override
	protected final Model getModel() {
		ItemDefinition actor = CacheUtil.getItem(1438877923 * this.itemId, -1872194011);
		Model model;
		if (null == this.sequence) {
			model = actor.getModelById(264158281 * this.quantity, (byte) 84);
		} else {
			model = actor.getModelBySequence(this.sequence, (byte) 18);
		}

		if (null == model) {
			return null;
		} else {
			Model rotated = null;
			// No rotation is needed when location already equals NEG_Y, so the definition's model
			// is returned as is.
			if (!Vector3.NEG_Y.sameAs(this.location, 2061196515)) {
				Vector3 location = this.location;
				// The axis is perpendicular to both NEG_Y and location, and acos of their dot
				// product is the angle between them. Math.acos only gives a real angle for a dot
				// product in [-1, 1], so location is expected to be unit length. For example, a
				// location at right angles to NEG_Y gives a dot of 0 and an angle of pi/2.
				Vector3 axis = Vector3.cross(Vector3.NEG_Y, location);
				Vector3.normalizeStatic(axis, 416686296);
				float angle = (float) Math.acos(Vector3.dotOf(Vector3.NEG_Y, location));
				Quaternion rotation = Quaternion.obtain();
				Quaternion.setRotation(rotation, axis, angle, 1735767501);
				axis.release(2134423209);
				Quaternion transform = rotation;
				Quaternion.finish(transform, (byte) -83);
				// The transform is applied to a copy, not to the model the definition returned.
				rotated = model.copy(false);
				rotated.applyTransform(transform);
				transform.release((byte) 26);
			}

			return null == rotated ? model : rotated;
		}
	}

	@Override
	public int getVisibleTime() {
		// Converts the stored time into the current cycle frame by subtracting the client's scaled
		// cycle offset and adding its cycle count; getDespawnTime uses the same formula.
		return -2115613293 * this.visibleTimeRaw - client.cycleOffset * 192021541 + client.cycleCount;
	}

	public static int getSpawnTimeOf(GroundItem item) {
		return 924741937 * item.spawnTime;
	}

	/**
	 * The old quantity in the event is read from the field, so call this before the new quantity
	 * is stored. Items not placed on a tile post nothing.
	 */
	public void fireQuantityChanged(int newQuantity) {
		if (this.tileX != -1) {
			client.logger.debug("Item quantity changed: {} ({} -> {})", this.getId(), this.getQuantity(), newQuantity);
			ItemQuantityChanged itemQuantityChanged = new ItemQuantityChanged(this, this.getTile(), this.getQuantity(), newQuantity);
			client.instance.getCallbacks().post(itemQuantityChanged);
		}
	}

	/**
	 * For any flagIndex of 0 or more, an operation other than 32 throws. Otherwise it tests the
	 * bit like isFlagSet, and negative indices return true.
	 */
	boolean isFlagSetChecked(int flagIndex, byte operation) {
		try {
			if (flagIndex >= 0) {
				if (operation != 32) {
					throw new IllegalStateException();
				}
				if (flagIndex <= 4) {
					return (this.visibilityFlags * 1536037849 & 1 << flagIndex) != 0;
				}
			}
			return true;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.af(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.itemId * 1438877923;
	}

	public void setTileX(int tileX) {
		this.tileX = tileX;
	}

	@Override
	protected final Model getModelTransformed(byte operation) {
		try {
			ItemDefinition actor = CacheUtil.getItem(1438877923 * this.itemId, -1872194011);
			Model loaded;
			if (null == this.sequence)
				if (operation == 13)
					loaded = actor.getModelById(264158281 * this.quantity, (byte) 67);
				else
					throw new IllegalStateException();
			else
				loaded = actor.getModelBySequence(this.sequence, (byte) -25);

			Model model = loaded;
			if (null == model)
				if (operation == 13)
					return null;
				else
					throw new IllegalStateException();

			Model rotated = null;
			if (!Vector3.NEG_Y.sameAs(this.location, -90258517))
				if (operation == 13) {
					Vector3 location = this.location;
					Vector3 axis = Vector3.cross(Vector3.NEG_Y, location);
					Vector3.normalizeStatic(axis, 416686296);
					float angle = (float) Math.acos(Vector3.dotOf(Vector3.NEG_Y, location));
					Quaternion rotation = Quaternion.obtain();
					Quaternion.setRotation(rotation, axis, angle, 315760509);
					axis.release(2134423209);
					Quaternion transform = rotation;
					Quaternion.finish(transform, (byte) -9);
					rotated = model.copy(false);
					rotated.applyTransform(transform);
					transform.release((byte) 62);
				} else
					throw new IllegalStateException();

			Model result;
			if (null == rotated)
				if (operation == 13)
					result = model;
				else
					throw new IllegalStateException();
			else
				result = rotated;

			return result;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.ae(" + ')');
		}
	}

	@Override
	protected boolean isModelReady(byte operation) {
		try {
			ItemDefinition actor = CacheUtil.getItem(this.itemId * 1438877923, -1872194011);
			Model model;
			if (null == this.sequence) {
				model = actor.getModelById(this.quantity * 264158281, (byte) 34);
			} else {
				model = actor.getModelBySequence(this.sequence, (byte) -12);
			}

			if (null != model) {
				if (operation >= 32) {
					throw new IllegalStateException();
				}

				if (model.faceColors != null) {
					if (operation >= 32) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.aa(" + ')');
		}
	}

	SequenceState getSequence(byte operation) {
		try {
			return this.sequence;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.ax(" + ')');
		}
	}

	@Override
	public int getOwnership() {
		return this.ownership * 1956374403;
	}

	void setSequenceWithIndex(SequenceState sequence, int flags) {
		try {
			this.sequence = sequence;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.ap(" + ')');
		}
	}

	@Override
	protected boolean isModelLoaded() {
		ItemDefinition actor = CacheUtil.getItem(this.itemId * 1438877923, -1872194011);
		Model model;
		if (null == this.sequence) {
			model = actor.getModelById(this.quantity * 264158281, (byte) 43);
		} else {
			model = actor.getModelBySequence(this.sequence, (byte) -68);
		}

		return null != model && model.faceColors != null;
	}

	void setLocationChecked(Vector3 location, byte operation) {
		try {
			this.location = location;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.aq(" + ')');
		}
	}

	@Override
	protected final Model getModelRotated() {
		ItemDefinition actor = CacheUtil.getItem(1438877923 * this.itemId, -1872194011);
		Model model;
		if (null == this.sequence) {
			model = actor.getModelById(264158281 * this.quantity, (byte) -3);
		} else {
			model = actor.getModelBySequence(this.sequence, (byte) -3);
		}

		if (null == model)
			return null;

		Model rotated = null;
		if (!Vector3.NEG_Y.sameAs(this.location, 1663370104)) {
			Vector3 location = this.location;
			Vector3 axis = Vector3.cross(Vector3.NEG_Y, location);
			Vector3.normalizeStatic(axis, 416686296);
			float angle = (float) Math.acos(Vector3.dotOf(Vector3.NEG_Y, location));
			Quaternion rotation = Quaternion.obtain();
			Quaternion.setRotation(rotation, axis, angle, 1296502565);
			axis.release(2134423209);
			Quaternion transform = rotation;
			Quaternion.finish(transform, (byte) -17);
			rotated = model.copy(false);
			rotated.applyTransform(transform);
			transform.release((byte) 49);
		}

		return null == rotated ? model : rotated;
	}

	@Override
	protected final Model getModelAlternate() {
		ItemDefinition actor = CacheUtil.getItem(1438877923 * this.itemId, -1872194011);
		Model model;
		if (null == this.sequence) {
			model = actor.getModelById(264158281 * this.quantity, (byte) -2);
		} else {
			model = actor.getModelBySequence(this.sequence, (byte) 50);
		}

		if (null == model) {
			return null;
		} else {
			Model rotated = null;
			if (!Vector3.NEG_Y.sameAs(this.location, 1494993862)) {
				Vector3 location = this.location;
				Vector3 axis = Vector3.cross(Vector3.NEG_Y, location);
				Vector3.normalizeStatic(axis, 416686296);
				float angle = (float) Math.acos(Vector3.dotOf(Vector3.NEG_Y, location));
				Quaternion rotation = Quaternion.obtain();
				Quaternion.setRotation(rotation, axis, angle, -1559268658);
				axis.release(2134423209);
				Quaternion transform = rotation;
				Quaternion.finish(transform, (byte) -23);
				rotated = model.copy(false);
				rotated.applyTransform(transform);
				transform.release((byte) 67);
			}

			return null == rotated ? model : rotated;
		}
	}

	@Override
	protected boolean isModelAvailable() {
		ItemDefinition actor = CacheUtil.getItem(this.itemId * 1438877923, -1872194011);
		Model model;
		if (null == this.sequence)
			model = actor.getModelById(this.quantity * 264158281, (byte) -103);
		else
			model = actor.getModelBySequence(this.sequence, (byte) -75);

		return null != model && model.faceColors != null;
	}

	/**
	 * With a region area, x must lie within half of the area's scaled slotIndex on either side of
	 * the scaled offsetX, using integer division. y must run from the scaled offsetY up to that
	 * value plus the scaled flagBits, and all bounds are inclusive. For example, offsetX 100 and
	 * slotIndex 10 accept x from 95 to 105.
	 */
	public static boolean isInsideRegion(WorldMapIconBase worldMapIcon, int x, int y) {
		if (worldMapIcon == null) {
			return worldMapIcon.containsPointInRegion(x, x);
		}

		// Without a region area, nothing counts as inside.
		TileCodec tileCodec = worldMapIcon.getRegionArea(2010437642);

		if (tileCodec == null)
			return false;

		if (x >= worldMapIcon.offsetX * -1760492775 - tileCodec.slotIndex * -162824085 / 2 && x <= worldMapIcon.offsetX * -1760492775 + tileCodec.slotIndex * -162824085 / 2) {
			return y >= worldMapIcon.offsetY * -580921109 && y <= worldMapIcon.offsetY * -580921109 + 1300514833 * tileCodec.flagBits;
		}
		return false;
	}

	@Override
	protected boolean isModelPresent() {
		ItemDefinition actor = CacheUtil.getItem(this.itemId * 1438877923, -1872194011);
		Model model;
		if (null == this.sequence) {
			model = actor.getModelById(this.quantity * 264158281, (byte) -9);
		} else {
			model = actor.getModelBySequence(this.sequence, (byte) 43);
		}

		return null != model && model.faceColors != null;
	}

	GroundItem() {
		// Both tile coordinates start at -1, which getTile, fireQuantityChanged and
		// updateHighlight treat as not placed.
		this.tileX = -1;
		this.tileY = -1;
		this.visibilityFlags = 664555703;
		this.location = Vector3.ZERO;
	}

	public void setTileY(int tileY) {
		this.tileY = tileY;
	}

	void resetSequence() {
		this.sequence = null;
	}

	void setFlags(int newFlags) {
		// Stored multiplied by one constant and read back by the isFlagSet methods multiplied by
		// another.
		this.visibilityFlags = newFlags * 298531945;
	}

	void clearSequence(byte operation) {
		try {
			this.sequence = null;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.al(" + ')');
		}
	}

	/**
	 * Indices 0 to 4 test the matching bit of the scaled flags, and any other index returns true.
	 * For example, flags 0b00101 give true for index 2, false for index 1 and true for index 7.
	 */
	boolean isFlagSet(int flagIndex) {
		if (flagIndex >= 0 && flagIndex <= 4) {
			return (this.visibilityFlags * 1536037849 & 1 << flagIndex) != 0;
		}
		return true;
	}

	boolean isFlagSetAlternate(int flagIndex) {
		if (flagIndex >= 0 && flagIndex <= 4) {
			return (this.visibilityFlags * 1536037849 & 1 << flagIndex) != 0;
		}
		return true;
	}

	public int getTileX() {
		return this.tileX;
	}

	SequenceState getSequenceRaw() {
		return this.sequence;
	}

	public int getTileY() {
		return this.tileY;
	}

	void setLocationAlt(Vector3 location) {
		this.location = location;
	}

	/**
	 * Returns null when either coordinate is -1 or no world view exists for levelIndex. It indexes
	 * tiles by the view's current plane rather than a plane stored on the item.
	 */
	public SceneTile getTile() {
		int tileX = this.tileX;
		int tileY = this.tileY;
		WorldView worldView = WorldView.forId(this.levelIndex);
		if (tileX == -1 || tileY == -1 || worldView == null) {
			return null;
		}
		return worldView.getScene().getTiles()[worldView.getPlane()][tileX][tileY];
	}

	/**
	 * Returns 0 when childData is null, layer is past its end, or that entry is null. A negative
	 * layer throws ArrayIndexOutOfBoundsException.
	 */
	public static int getLayerLength(FileStore store, int layer) {
		if (store.childData != null && layer < store.childData.length && null != store.childData[layer]) {
			return store.childData[layer].length;
		} else {
			return 0;
		}
	}

	SequenceState getSequenceCopy() {
		return this.sequence;
	}

	void setSequence(SequenceState sequence) {
		this.sequence = sequence;
	}

	@Override
	public int getQuantity() {
		return this.quantity * 264158281;
	}

	void setLocation(Vector3 location) {
		this.location = location;
	}

	@Override
	public int getDespawnTime() {
		return this.despawnTimeRaw * 1727485259 - client.cycleOffset * 192021541 + client.cycleCount;
	}

	void clearSequenceRef() {
		this.sequence = null;
	}

	@Override
	protected boolean isModelLoadedFlag() {
		ItemDefinition actor = CacheUtil.getItem(this.itemId * 1438877923, -1872194011);
		Model model;
		if (null == this.sequence) {
			model = actor.getModelById(this.quantity * 264158281, (byte) 23);
		} else {
			model = actor.getModelBySequence(this.sequence, (byte) -43);
		}

		return null != model && model.faceColors != null;
	}

	void setFlagsWithMask(int value, int mask) {
		try {
			this.visibilityFlags = value * 298531945;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.ag(" + ')');
		}
	}

	/**
	 * For operation 6809, reads an id from the int stack and looks up its definition. It writes
	 * the definition's name, or an empty string when none is found, into the object stack and
	 * returns 1. Any other operation is left alone and returns 2.
	 */
	static int pushStringArg(int operation, ScriptContext context, boolean field, int guard) {
		try {
			if (6809 == operation) {
				if (guard == 662963793) {
					throw new IllegalStateException();
				}

				Definition definition = CacheHelper.loadCachedDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], (byte) 51);
				ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = null != definition ? Definition.getName(definition, 785200841) : "";
				return 1;
			}
			return 2;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.ci(" + ')');
		}
	}

	/**
	 * Returns one more than the character count, so "abc" gives 4. A null text throws
	 * NullPointerException, which is passed to wrapException.
	 */
	public static int stringLength(String text, int guard) {
		try {
			return text.length() + 1;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "dj.bk(" + ')');
		}
	}

	@Override
	public void updateHighlight() {
		// The first placed item to call keeps the slot until highlighted is set back to null.
		if (this.tileX != -1 && highlighted == null)
			highlighted = this;
	}

	@Override
	public boolean isPrivate() {
		return this.privateFlag;
	}

	void setSequenceAlt(SequenceState sequence) {
		this.sequence = sequence;
	}

	@Override
	protected Model getModel(byte guard) {
		return getModelTransformed(guard);
	}

	@Override
	protected boolean isReady(byte guard) {
		return isModelReady(guard);
	}

}
