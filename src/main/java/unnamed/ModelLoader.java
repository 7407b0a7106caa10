/*
 * Loads model data from one archive and tile resources from another, memoizing both in one keyed
 * cache; a few unrelated static helpers sit alongside. Each cache-backed method builds a long key
 * with makeCacheKey, consults the cache, and on a miss decodes from the archive and stores the
 * result. Model and tile keys for the same group/file pair differ in bit 32, so a tile key never
 * equals a model key. The id-based entry points first ask the archive how its entries are laid out
 * and turn an id into a group/file pair, or throw. Model loads may share an int[1] budget that
 * each newly decoded model draws down by its index count.
 */
package unnamed;

public class ModelLoader {

	/**
	 * Returns the model for a group/file pair from the cache when present. Otherwise it decodes
	 * the model from modelArchive via SoundEffect.toStreamNoLoop, caches it, and charges its index
	 * count to sizeHint[0]. A cache hit skips the budget check, so cached models come back even
	 * when the budget is used up.
	 */
	ModelData loadModelCached(int group, int file, int[] sizeHint, int dummy) {
		try {
			long key = makeCacheKey(group, file, false, (byte) -92);
			ResourceLoader cached = (ResourceLoader) this.cache.get(key);
			if (null != cached) {
				// Any dummy at or below -1694144372 makes the hit, budget and failure paths throw
				// an IllegalStateException, which the catch below then wraps. The constants that
				// the loaders in this class pass all lie above that value.
				if (dummy <= -1694144372) {
					throw new IllegalStateException();
				}
				return ResourceLoader.getIndexed(cached, -1694818603);
			} else {
				if (sizeHint != null) {
					if (dummy <= -1694144372) {
						throw new IllegalStateException();
					}
					// A budget of zero or less stops further decoding: the miss returns null
					// without touching the archive. Example: with sizeHint[0] = 100, decoding a
					// model with 150 indices leaves -50, and the next miss returns null here.
					if (sizeHint[0] <= 0) {
						if (dummy <= -1694144372) {
							throw new IllegalStateException();
						}
						return null;
					}
				}
				SoundEffect source = SoundEffect.loadSoundFromDisk(this.modelArchive, group, file);
				// A null decode result is returned as null and nothing is cached, so a later call
				// tries the archive again.
				if (null == source) {
					if (dummy <= -1694144372) {
						throw new IllegalStateException();
					}
					return null;
				} else {
					ModelData model = source.toStreamNoLoop();
					// The model is stored wrapped in a ResourceLoader; later hits unwrap it
					// through getIndexed.
					this.cache.put(new ResourceLoader(model), key);
					if (null != sizeHint) {
						if (dummy <= -1694144372) {
							throw new IllegalStateException();
						}
						sizeHint[0] -= model.indices.length;
					}

					return model;
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through FriendManager.wrapException, tagged with this
			// method's label.
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.ag(").append(')').toString());
		}
	}

	/**
	 * Returns false without drawing when ProjectileRenderer.enabled is off. Otherwise it first
	 * passes the four float coordinates with color, alpha and depth to
	 * WorldViewStore.drawScreenRay, then returns whether PacketType.test accepts the model at the
	 * given position and angle.
	 */
	static final boolean drawModel(Model model, int x, int y, int z, int angle, float x1, float y1, float x2, float y2, int color, int alpha, int depth, int dummy) {
		try {
			if (!ProjectileRenderer.enabled) {
				if (dummy <= -1816288302) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				WorldViewStore.drawScreenRay(x1, y1, x2, y2, color, alpha, depth, 1723897102);
				boolean rendered = PacketType.test(model, x, y, z, angle, 2005754442);
				return rendered;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.ak(").append(')').toString());
		}
	}

	/**
	 * Follows the same cache-then-decode path and budget accounting as loadModelCached, but takes
	 * no guard argument and does no exception wrapping.
	 */
	ModelData loadModelUncached(int group, int file, int[] sizeHint) {
		long key = makeCacheKey(group, file, false, (byte) -30);
		ResourceLoader cached = (ResourceLoader) this.cache.get(key);
		if (null != cached) {
			return ResourceLoader.getIndexed(cached, -1401212968);
		} else if (sizeHint != null && sizeHint[0] <= 0) {
			return null;
		} else {
			SoundEffect source = SoundEffect.loadSoundFromDisk(this.modelArchive, group, file);
			if (null == source) {
				return null;
			} else {
				ModelData model = source.toStreamNoLoop();
				this.cache.put(new ResourceLoader(model), key);
				if (null != sizeHint) {
					sizeHint[0] -= model.indices.length;
				}

				return model;
			}
		}
	}

	/**
	 * Resolves a tile id against mapArchive's layout. When archiveKind reports 1, the id is a file
	 * in group 0. Otherwise, when the id's own entry reports 1, the id is a group read at file 0.
	 * Any other layout throws, and the failure is wrapped.
	 */
	public static ResourceLoader getFrame(ModelLoader loader, int id, int dummy) {
		if (null == loader) {
			return loader.getTile(id, id);
		}

		try {
			if (loader.mapArchive.archiveKind(-1558043527) == 1) {
				if (dummy <= -498315039) {
					throw new IllegalStateException();
				}
				return loader.getCachedTile(0, id, -764122340);
			} else if (loader.mapArchive.archiveKindAt(id, -385472253) == 1) {
				if (dummy <= -498315039) {
					throw new IllegalStateException();
				}
				return loader.getCachedTile(id, 0, -764122340);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.aa(").append(')').toString());
		}
	}

	/**
	 * Passes no budget and flag 1, which is the only flag loadModelInternal accepts on its group-0
	 * and file-0 branches.
	 */
	public ModelData loadModel(int id) {
		return this.loadModelInternal(id, null, (byte) 1);
	}

	public ModelData tryLoadModel(int id, int dummy) {
		try {
			return this.loadModelInternal(id, null, (byte) 1);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.as(").append(')').toString());
		}
	}

	/**
	 * Builds an int key as (file XOR m) OR (group << 16) and then widens it to long. For groups
	 * below 65536, m is the group's 16 bits rotated left by 4. Example: group 1 and file 5 give m
	 * = 16, 5 ^ 16 = 21, and 21 | 65536 = 65557. For groups of 32768 or more, group << 16 sets the
	 * int sign bit, so the widened key is negative.
	 */
	long makeCacheKey(int group, int file, boolean tileKey, byte dummy) {
		try {
			long key = file ^ (group << 4 & 0xFFFF | group >> 12) | group << 16;
			if (tileKey) {
				if (dummy >= 0) {
					throw new IllegalStateException();
				}
				// Tile keys flip bit 32 of the sign-extended key, so 65557 becomes 4295032853, and
				// a tile can never share a slot with any model. The tile flag requires a negative
				// dummy, and the tile callers here pass one.
				return key ^ 4294967296L;
			}
			return key;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.ax(").append(')').toString());
		}
	}

	final static int hashSalt = 1076101507;
	final static int maxEntries = 1000;
	final static int retryLimit = 30;
	final static int batchSize = 10;
	/**
	 * Source of tile data, decoded through FloatUnpacker.
	 */
	FileStore mapArchive;
	/**
	 * Source of model data, decoded through SoundEffect.
	 */
	FileStore modelArchive;
	/**
	 * Shared by model and tile entries and holds ResourceLoader wrappers; model paths unwrap them
	 * through getIndexed, while tile paths return them as they are.
	 */
	LinkUtil cache;
	static String text;

	public ModelLoader(FileStore modelArchive, FileStore mapArchive) {
		new LinkUtil(256);
		this.cache = new LinkUtil(256);
		this.modelArchive = modelArchive;
		this.mapArchive = mapArchive;
	}

	/**
	 * Runs the same tile lookup as buildTile and getCachedTile, called through an explicit
	 * instance.
	 */
	static public ResourceLoader getTileStatic(ModelLoader instance, int group, int file) {
		if (null == instance) {
			instance.buildTile(group, group);
		}

		long key = instance.makeCacheKey(group, file, true, (byte) -29);
		ResourceLoader cached = (ResourceLoader) instance.cache.get(key);
		if (null != cached) {
			return cached;
		} else {
			FloatUnpacker unpacker = FloatUnpacker.unpack(instance.mapArchive, group, file);
			if (null == unpacker) {
				// A tile that cannot be unpacked yields a fresh, empty ResourceLoader that is not
				// cached, so each later call retries FloatUnpacker.unpack.
				return new ResourceLoader();
			} else {
				cached = new ResourceLoader(unpacker);
				instance.cache.put(cached, key);
				return cached;
			}
		}
	}

	/**
	 * Instance form of the tile path in getTileStatic, with the same caching rules.
	 */
	ResourceLoader buildTile(int group, int file) {
		long key = this.makeCacheKey(group, file, true, (byte) -50);
		ResourceLoader cached = (ResourceLoader) this.cache.get(key);
		if (null != cached) {
			return cached;
		} else {
			FloatUnpacker unpacker = FloatUnpacker.unpack(this.mapArchive, group, file);
			if (null == unpacker) {
				return new ResourceLoader();
			} else {
				cached = new ResourceLoader(unpacker);
				this.cache.put(cached, key);
				return cached;
			}
		}
	}

	/**
	 * Maps an id to a group/file pair by modelArchive's layout. archiveKind 1 means group 0 with
	 * the id as the file. Otherwise archiveKindAt(id) of 2 selects file 1, and 1 selects file 0,
	 * within group id. Any other result throws. Example: archiveKindAt returning 2 loads (id, 1).
	 */
	ModelData loadModelFrame(int id, int[] sizeHint) {
		if (this.modelArchive.archiveKind(-1915677038) == 1) {
			return this.loadModelCached(0, id, sizeHint, -1519040822);
		} else if (this.modelArchive.archiveKindAt(id, -80577072) - 1 == 1) {
			return this.loadModelCached(id, 1, sizeHint, 1542781052);
		} else if (this.modelArchive.archiveKindAt(id, 1932974255) - 1 == 0) {
			return this.loadModelCached(id, 0, sizeHint, 653303051);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Uses the same id mapping as loadModelFrame and differs only in the guard constants it passes
	 * on.
	 */
	ModelData loadModelSequence(int id, int[] sizeHint) {
		if (this.modelArchive.archiveKind(-1124447339) == 1) {
			return this.loadModelCached(0, id, sizeHint, 288624972);
		} else if (this.modelArchive.archiveKindAt(id, 917764082) - 1 == 1) {
			return this.loadModelCached(id, 1, sizeHint, -1498223515);
		} else if (this.modelArchive.archiveKindAt(id, 1926963096) - 1 == 0) {
			return this.loadModelCached(id, 0, sizeHint, 1388680520);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * dummy must be exactly -764122340 on the hit and empty-result paths, or an
	 * IllegalStateException is thrown and wrapped. getFrame, getBackground and getOverlay all pass
	 * that value.
	 */
	ResourceLoader getCachedTile(int group, int file, int dummy) {
		try {
			long key = this.makeCacheKey(group, file, true, (byte) -45);
			ResourceLoader cached = (ResourceLoader) this.cache.get(key);
			if (cached != null) {
				if (dummy != -764122340) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				FloatUnpacker unpacker = FloatUnpacker.unpack(this.mapArchive, group, file);
				if (unpacker == null) {
					if (dummy != -764122340) {
						throw new IllegalStateException();
					}
					return new ResourceLoader();
				} else {
					cached = new ResourceLoader(unpacker);
					this.cache.put(cached, key);
					return cached;
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.af(").append(')').toString());
		}
	}

	/**
	 * getBackground and getOverlay resolve ids the same way as getFrame, but their own layout
	 * failure escapes without wrapping.
	 */
	public ResourceLoader getBackground(int id) {
		if (this.mapArchive.archiveKind(-1999375863) == 1) {
			return this.getCachedTile(0, id, -764122340);
		} else if (this.mapArchive.archiveKindAt(id, 1647469229) == 1) {
			return this.getCachedTile(id, 0, -764122340);
		} else {
			throw new RuntimeException();
		}
	}

	public ResourceLoader getOverlay(int id) {
		if (this.mapArchive.archiveKind(-2038287521) == 1) {
			return this.getCachedTile(0, id, -764122340);
		} else if (this.mapArchive.archiveKindAt(id, 1188781840) == 1) {
			return this.getCachedTile(id, 0, -764122340);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Uses the same id mapping as loadModelFrame, but the group-0 and file-0 branches throw unless
	 * flag is 1. The file-1 branch ignores flag. All failures are wrapped.
	 */
	ModelData loadModelInternal(int id, int[] sizeHint, byte flag) {
		try {
			if (this.modelArchive.archiveKind(-2073913615) == 1) {
				if (flag != 1) {
					throw new IllegalStateException();
				} else {
					return this.loadModelCached(0, id, sizeHint, -820683951);
				}
			} else if (this.modelArchive.archiveKindAt(id, -326447653) - 1 == 1) {
				return this.loadModelCached(id, 1, sizeHint, -687984127);
			} else if (this.modelArchive.archiveKindAt(id, 2106539412) - 1 == 0) {
				if (flag != 1) {
					throw new IllegalStateException();
				} else {
					return this.loadModelCached(id, 0, sizeHint, -1482032517);
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.ae(").append(')').toString());
		}
	}

	/**
	 * Static form of the loadModel id mapping, run on an explicit instance.
	 */
	public static ModelData loadModelStatic(ModelLoader instance, int id, int[] sizeHint) {
		if (null == instance) {
			instance.loadModelDefault(id, sizeHint);
		}

		if (instance.modelArchive.archiveKind(-1192215337) == 1) {
			return instance.loadModelCached(0, id, sizeHint, 1921119260);
		} else if (instance.modelArchive.archiveKindAt(id, 308881343) - 1 == 1) {
			return instance.loadModelCached(id, 1, sizeHint, 1240891597);
		} else if (instance.modelArchive.archiveKindAt(id, 345917288) - 1 == 0) {
			return instance.loadModelCached(id, 0, sizeHint, 1879194696);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Takes an explicit group/file pair (id, sub) and runs the same cache, budget and decode steps
	 * as loadModelUncached.
	 */
	public static ModelData loadModelFromCache(ModelLoader instance, int id, int sub, int[] sizeHint) {
		if (null == instance) {
			instance.loadModelCached(id, id, sizeHint, id);
		}

		long compositeId = instance.makeCacheKey(id, sub, false, (byte) -40);
		ResourceLoader cached = (ResourceLoader) instance.cache.get(compositeId);
		if (null != cached) {
			return ResourceLoader.getIndexed(cached, -1260226320);
		} else if (sizeHint != null && sizeHint[0] <= 0) {
			return null;
		} else {
			SoundEffect source = SoundEffect.loadSoundFromDisk(instance.modelArchive, id, sub);
			if (null == source) {
				return null;
			} else {
				ModelData model = source.toStreamNoLoop();
				instance.cache.put(new ResourceLoader(model), compositeId);
				if (null != sizeHint) {
					sizeHint[0] -= model.indices.length;
				}

				return model;
			}
		}
	}

	/**
	 * Returns 2 when no definition exists for id, 0 when the definition reports isDone2, and 1
	 * otherwise. The definition comes from SequenceDefinition.definitionCache or, on a miss, from
	 * AnimMaya.tryLoad over client archives 22 and 1. A loaded definition is cached; a null result
	 * is not. A dummy of 1 throws on the store and done paths.
	 */
	public static int checkModelReady(int id, byte dummy) {
		try {
			AnimMaya definition = (AnimMaya) SequenceDefinition.definitionCache.get(id);
			AnimMaya found;
			if (null != definition) {
				found = definition;
			} else {
				definition = AnimMaya.tryLoad(client.archives[22], client.archives[1], id);
				if (null != definition) {
					if (dummy == 1) {
						throw new IllegalStateException();
					}
					SequenceDefinition.definitionCache.put(definition, id);
				}

				found = definition;
			}

			AnimMaya resolved = found;
			if (null == resolved) {
				return 2;
			} else {
				if (resolved.isDone2(-1636914557)) {
					if (dummy == 1) {
						throw new IllegalStateException();
					}
					return 0;
				}
				return 1;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.aa(").append(')').toString());
		}
	}

	/**
	 * Mixes two values with 16.16 fixed-point weights. Example: a = 10, b = 20 and p = q = 32768
	 * (one half each) give (327680 + 655360) >> 16 = 15. The products are int and can overflow,
	 * and the arithmetic shift rounds toward negative infinity.
	 */
	static final int scaleFixed(int a, int b, int p, int q, int dummy) {
		try {
			return a * p + b * q >> 16;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.ag(").append(')').toString());
		}
	}

	/**
	 * Stores the label, plus sequence multiplied by 1164177, in Settings; the multiplication wraps
	 * on int overflow.
	 */
	static void setLabel(int sequence, String label, byte dummy) {
		try {
			Settings.label = label;
			Settings.labelSeq = sequence * 1164177;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ah.bh(").append(')').toString());
		}
	}

	/**
	 * Reads mapArchive and uses the same tile key as getCachedTile for the same pair, so
	 * whichever loads first fills the slot for both.
	 */
	public ResourceLoader getTile(int x, int y) {
		long compositeKey = this.makeCacheKey(x, y, true, (byte) -29);
		ResourceLoader cached = (ResourceLoader) this.cache.get(compositeKey);
		if (cached != null) {
			return cached;
		} else {
			FloatUnpacker elementUnpacker = FloatUnpacker.unpack(this.mapArchive, x, y);
			if (elementUnpacker == null) {
				// As in the other tile paths, a failed unpack returns an uncached empty loader; a
				// successful one is stored with putEntry rather than put.
				return new ResourceLoader();
			} else {
				ResourceLoader loader = new ResourceLoader(elementUnpacker);
				this.cache.putEntry(loader, compositeKey);
				return loader;
			}
		}
	}

	/**
	 * Uses the same id mapping as loadModelStatic, except that the first layout test reads
	 * archiveKindAlt instead of archiveKind.
	 */
	ModelData loadModelDefault(int id, int[] sizeHint) {
		if (this.modelArchive.archiveKindAlt(-1192215337) == 1) {
			return this.loadModelCached(0, id, sizeHint, 1921119260);
		} else if (this.modelArchive.archiveKindAt(id, 308881343) - 1 == 1) {
			return this.loadModelCached(id, 1, sizeHint, 1240891597);
		} else if (this.modelArchive.archiveKindAt(id, 345917288) - 1 == 0) {
			return this.loadModelCached(id, 0, sizeHint, 1879194696);
		} else {
			throw new RuntimeException();
		}
	}
}
