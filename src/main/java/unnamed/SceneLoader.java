package unnamed;

/**
 * Decodes placed map objects from a delta-coded byte stream and carries the fields shared by the
 * event read and apply methods below.
 */
public class SceneLoader extends AbstractCodecBase {

	byte flags;

	int hash = -2076860317;

	static final int VERSION = 3;

	String label;

	int count;

	final ClanChannelUpdate outer;

	static final String PLAY_PATH = "public/v1/games/GAME_ID/play";

	/**
	 * Each record is an id delta followed by that object's positions. A zero id delta ends the
	 * stream. A zero position delta ends the current object's position list.
	 */
	static final void loadScene(WorldView scene, byte[] data, int baseX, int baseY, int guard) {

		try {
			Buffer buffer = new Buffer(data);
			// Ids start at -1, so a first delta of 1 gives object 0. Later deltas add to the
			// previous id.
			int objectId = -1;
			while (true) {
				int idDelta = buffer.readBigSmart(1592848105);
				if (idDelta == 0) {
					if (guard <= 911043640) {
						throw new IllegalStateException();
					}

					return;
				}

				objectId += idDelta;
				int packed = 0;
				while (true) {
					int packedDelta = buffer.readUnsignedShortSmart(-160125822);
					if (packedDelta == 0) {
						if (guard <= 911043640) {
							throw new IllegalStateException();
						}

						break;
					}

					// packed as level << 12 | localX << 6 | localY
					packed += packedDelta - 1;
					int localY = packed & 63;
					int localX = packed >> 6 & 63;
					int level = packed >> 12;
					// upper bits hold the type, the low two bits the orientation
					int attributes = buffer.readUnsignedByte((byte) -13);
					int type = attributes >> 2;
					int orientation = attributes & 3;
					int x = baseX + localX;
					int y = localY + baseY;
					// Objects on the outer edge, and within two tiles of the far edge, are
					// dropped. The limits come from the sizes of tileHeights.
					if (x > 0) {
						if (guard <= 911043640) {
							throw new IllegalStateException();
						}

						if (y > 0 && x < scene.heights[0].length - 2) {
							if (guard <= 911043640) {
								throw new IllegalStateException();
							}

							if (y < scene.heights[0][0].length - 2) {
								if (guard <= 911043640) {
									throw new IllegalStateException();
								}

								int collisionLevel = level;
								// When bit 2 of the level-1 setting is set, collision goes one
								// level lower. At level 0 this gives -1, which passes a null
								// filter.
								if ((scene.tileFlags[1][x][y] & 2) == 2) {
									if (guard <= 911043640) {
										throw new IllegalStateException();
									}

									collisionLevel--;
								}

								Filter filter = null;
								if (collisionLevel >= 0) {
									if (guard <= 911043640) {
										return;
									}

									// When scene.filters is null, the object is added with a null
									// filter.
									if (null != scene.collisionMaps) {
										filter = scene.collisionMaps[collisionLevel];
									}
								}

								// The object is placed at the decoded level. Only the filter
								// choice uses collisionLevel.
								LocPlacer.addObject(scene, level, level, x, y, objectId, orientation, type, 0, filter, null, null, 1202213472);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hd.av(" + ')');
		}
	}

	/** The view whose region load is in progress (state 25), or null. */
	WorldView pending;

	/**
	 * Starts the region load into view (the squares of client.regionBuffer): step fetches the
	 * squares' files in the cycles that follow and builds the scene once all are here.
	 */
	void load(WorldView view, int guard) {
		this.pending = view;
	}

	/**
	 * One cycle of the region load in progress: asks the map archive for each square's terrain
	 * (LoadMode.mapData) and location file (TimedOpcode.dataTable, decrypted with the square's
	 * keys), waits for them, for the models that they use and for the definitions that the scene,
	 * its zone updates and the actors' updates read, then fills the view: terrain, locations, collision and the
	 * minimap. True when the load is done; until then the packets after the region wait.
	 */
	boolean step() {
		WorldView view = this.pending;
		RegionDecoder regions = client.regionBuffer;
		if (view == null || regions == null || LoadMode.mapData == null || TimedOpcode.dataTable == null) {
			return false;
		}
		FileStore maps = client.archives[client.ARCHIVE_MAPS];
		boolean ready = true;
		for (int group : new int[] {FLOORS, LOCATIONS, ITEMS, SPOT_ANIMATIONS}) {
			ready &= !client.configArchive.validGroup(group) || client.configArchive.unpack(group);
		}
		// The player and NPC info that follow the region read the actors' definitions at once.
		for (int group : client.ACTOR_GROUPS) {
			ready &= !client.configArchive.validGroup(group) || client.configArchive.unpack(group);
		}
		for (int i = 0; i < regions.regionIds.length; i++) {
			int square = regions.regionIds[i];
			String name = (square >> 8) + "_" + (square & 255);
			if (LoadMode.mapData[i] == null) {
				LoadMode.mapData[i] = fetch(maps, "m" + name);
				ready &= LoadMode.mapData[i] != null;
			}
			if (TimedOpcode.dataTable[i] == null) {
				byte[] data = fetch(maps, "l" + name);
				if (data != null) {
					// Decrypted in a copy: the archive may keep the file to hand out again.
					data = data.clone();
					Buffer buffer = new Buffer(data);
					buffer.position = data.length * -1278253407;
					buffer.decryptXteaChecked(regions.keys[i], -1852834445);
					TimedOpcode.dataTable[i] = data;
				} else {
					ready = false;
				}
			}
		}
		if (!ready) {
			return false;
		}
		for (byte[] file : TimedOpcode.dataTable) {
			if (file.length > 0 && !modelsReady(file)) {
				return false;
			}
		}
		view.scene.reset((byte) 0);
		for (LinkedList2[][] plane : view.groundItems) {
			for (LinkedList2[] column : plane) {
				java.util.Arrays.fill(column, null);
			}
		}
		while (view.nodes.removeFirst() != null) {
		}
		// Projectiles and spot animations in flight belong to the region left behind.
		while (client.pendingList.removeFirst() != null) {
		}
		while (ZoneUpdates.spotAnimations.removeFirst() != null) {
		}
		for (Filter collision : view.collisionMaps) {
			collision.reset();
		}
		int baseX = view.baseX * -906921163;
		int baseY = view.baseY * -1830691473;
		for (int i = 0; i < regions.regionIds.length; i++) {
			int square = regions.regionIds[i];
			if (LoadMode.mapData[i].length == 0) {
				continue;
			}
			TerrainDecoder.decode(view, LoadMode.mapData[i], (square >> 8) * 64 - baseX, (square & 255) * 64 - baseY);
		}
		TerrainDecoder.closeEdges(view);
		for (int i = 0; i < regions.regionIds.length; i++) {
			int square = regions.regionIds[i];
			if (TimedOpcode.dataTable[i].length == 0) {
				continue;
			}
			loadScene(view, TimedOpcode.dataTable[i], (square >> 8) * 64 - baseX, (square & 255) * 64 - baseY, 911043641);
		}
		MinimapImage.build(view, 0);
		this.pending = null;
		return true;
	}

	/** Config groups of the floor, location, item and spot animation definitions. */
	static final int FLOORS = 4;
	static final int LOCATIONS = 6;
	static final int ITEMS = 10;
	static final int SPOT_ANIMATIONS = 13;

	/**
	 * The only file of the map archive's group named name, or null while it is not here (it is
	 * asked for); empty when the archive has no such group.
	 */
	static byte[] fetch(FileStore maps, String name) {
		if (maps.entries == null) {
			return null;
		}
		int group = maps.getGroupId(name, (byte) 0);
		if (group == -1) {
			return new byte[0];
		}
		return maps.getFile(group, 0, 0);
	}

	/**
	 * Whether the models of every location that file (in loadScene's layout) places are loaded;
	 * those that are not are asked for.
	 */
	static boolean modelsReady(byte[] file) {
		Buffer buffer = new Buffer(file);
		boolean ready = true;
		for (int id = -1, delta; (delta = buffer.readBigSmart(1592848105)) != 0; ) {
			id += delta;
			while (buffer.readUnsignedShortSmart(-160125822) != 0) {
				buffer.readUnsignedByte((byte) -13);
			}
			Definition definition = CacheHelper.loadCachedDefinition(id, (byte) 55);
			if (definition.fileIds != null) {
				for (int model : definition.fileIds) {
					ready &= Model.loadMesh(model) != null;
				}
			}
		}
		return ready;
	}

	@Override
	void onEventB(Buffer buffer, int guard) {

		try {
			buffer.readUnsignedByte((byte) -73);
			this.hash = Buffer.readUnsignedShortStatic(buffer, -638385494) * 2076860317;
			this.flags = buffer.readByte(176581882);
			this.count = Buffer.readUnsignedShortStatic(buffer, 1871962057) * -998139791;
			buffer.readLongInts(-1364121022);
			this.label = buffer.readString((byte) 6);
			buffer.readUnsignedByte((byte) -44);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hd.ag(" + ')');
		}
	}

	public static void writeBytes(Buffer buffer, byte[] bytes, int offset, int length) {

		if (buffer == null) {
			buffer.readFloatChecked(offset);
		}

		// Copies bytes[offset .. offset+length) in index order. A length of 0 or less copies
		// nothing.
		for (int index = offset; index < offset + length; ++index) {
			buffer.data[(buffer.position -= 1278253407) * 769523041 - 1] = bytes[index];
		}
	}

	public static void setPosition(RenderablePosition canvas, int value, Renderable renderable) {

		if (canvas == null) {
			canvas.hashCode();
			return;
		}

		canvas.position = value;
		canvas.renderable = renderable;
	}

	public static void dispose(BaseActor actor) {

		if (actor == null) {
			actor.release();
			return;
		}

		SequenceState.resetSequence(actor.animation, 851968617);
	}

	@Override
	void onEventC(TextHolder holder, int guard) {

		try {
			ClanChannelMember entry = holder.entries.get(this.hash * -22143307);
			entry.rankIndex = this.flags;
			entry.worldId = 1496774905 * this.count;
			entry.player = new SanitizedText(this.label);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hd.af(" + ')');
		}
	}

	@Override
	void onEventD(Buffer buffer) {

		buffer.readUnsignedByte((byte) -64);
		this.hash = Buffer.readUnsignedShortStatic(buffer, 556356793) * 2076860317;
		this.flags = buffer.readByte(176581882);
		this.count = Buffer.readUnsignedShortStatic(buffer, -1331411104) * -998139791;
		buffer.readLongInts(-1625410915);
		this.label = buffer.readString((byte) 6);
		buffer.readUnsignedByte((byte) -70);
	}

	@Override
	void onEventH(Buffer buffer) {

		buffer.readUnsignedByte((byte) -48);
		this.hash = Buffer.readUnsignedShortStatic(buffer, -1243763148) * 2076860317;
		this.flags = buffer.readByte(176581882);
		this.count = Buffer.readUnsignedShortStatic(buffer, 1080922808) * -998139791;
		buffer.readLongInts(-1401472114);
		this.label = buffer.readString((byte) 6);
		buffer.readUnsignedByte((byte) -108);
	}

	@Override
	void onEventG(Buffer buffer) {

		buffer.readUnsignedByte((byte) -88);
		this.hash = Buffer.readUnsignedShortStatic(buffer, -597217518) * 2076860317;
		this.flags = buffer.readByte(176581882);
		this.count = Buffer.readUnsignedShortStatic(buffer, -1340127669) * -998139791;
		buffer.readLongInts(-1274331528);
		this.label = buffer.readString((byte) 6);
		buffer.readUnsignedByte((byte) -46);
	}

	@Override
	void onEventF(TextHolder holder) {

		ClanChannelMember entry = holder.entries.get(this.hash * -22143307);
		entry.rankIndex = this.flags;
		entry.worldId = 1496774905 * this.count;
		entry.player = new SanitizedText(this.label);
	}

	SceneLoader(ClanChannelUpdate outer) {

		super();
		this.outer = outer;
	}

	@Override
	void onEventI(TextHolder holder) {

		ClanChannelMember entry = holder.entries.get(this.hash * -22143307);
		entry.rankIndex = this.flags;
		entry.worldId = 1496774905 * this.count;
		entry.player = new SanitizedText(this.label);
	}

	@Override
	void onEventA(TextHolder holder) {

		ClanChannelMember entry = holder.entries.get(this.hash * -22143307);
		entry.rankIndex = this.flags;
		entry.worldId = 1496774905 * this.count;
		entry.player = new SanitizedText(this.label);
	}

	@Override
	void onEventE(Buffer buffer) {

		buffer.readUnsignedByte((byte) -118);
		this.hash = Buffer.readUnsignedShortStatic(buffer, -2021484849) * 2076860317;
		this.flags = buffer.readByte(176581882);
		this.count = Buffer.readUnsignedShortStatic(buffer, -1027716694) * -998139791;
		buffer.readLongInts(-2108896523);
		this.label = buffer.readString((byte) 6);
		buffer.readUnsignedByte((byte) -85);
	}
}
