/*
 * Tracks whether the files an ArchiveIndex names are present in a FileStore, checking the primary
 * archive first and then the secondary archive, with progress kept in state and finished.
 * setSource and setSourceChecked install a new index, reset progress and run one step at once.
 * Callers then poll one of the advance methods until the finished flag is true. Two unrelated
 * static helpers are also here: one attaches a KeyStream to a ByteBuffer, and one fills in a
 * RegionPlacement.
 */
package unnamed;

public class PageLoader {
	/**
	 * Becomes true when both files are present or no source is set; only installing a new source
	 * clears it.
	 */
	boolean finished;
	/**
	 * Its id picks the file in both archives; null means there is nothing to load, so advancing
	 * finishes at once.
	 */
	ArchiveIndex source;
	static final int DEFAULT_CAPACITY = 100;
	/**
	 * Always read multiplied by a fixed constant; the stage logic compares that product against 33
	 * and 66.
	 */
	int state = 0;

	/**
	 * The store that every isFileLoaded check asks.
	 */
	FileStore host;

	/**
	 * Works like setSource, but a check other than -2088200758 returns early when a source is
	 * already set. Any RuntimeException goes to FriendManager.wrapException with a method tag, and
	 * whatever that returns is thrown.
	 */
	void setSourceChecked(ArchiveIndex source, int check) {
		try {
			if (null == source)
				return;
			if (this.source != null) {
				if (check != -811205599)
					return;
				// An index with the same id keeps its current progress instead of restarting.
				if (source.getId(1479675826) == this.source.getId(1549252765)) {
					if (check != -811205599)
						throw new IllegalStateException();

					return;
				}
			}

			// Progress is reset before advancing so that the new index starts at the
			// primary-archive stage.
			this.source = source;
			state = 0;
			finished = false;
			// The accepted check value is passed so that advanceOn does not throw.
			advanceOn(this, -2088200758);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "wv.ag(" + ')');
		}
	}
	/**
	 * Makes the given stream the buffer's keyStream.
	 */
	public static void bindTarget(ByteBuffer buffer, KeyStream stream) {
		if (buffer == null)
			buffer.readUnsignedByteWide();
		buffer.keyStream = stream;
	}

	boolean getFinished(byte b) {
		try {
			return finished;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "wv.ae(" + ')');
		}
	}

	/**
	 * A null index is ignored; an index with the same id as the current one is ignored too.
	 */
	void setSource(ArchiveIndex source) {
		if (null == source)
			return;
		if (this.source != null
				&& source.getId(-34021020) == this.source.getId(1946880891)) {
			return;
		}

		this.source = source;
		state = 0;
		finished = false;
		advanceOn(this, -2088200758);
	}
	/**
	 * Runs the primary-then-secondary checks on the given loader, but reads and writes state
	 * through its own multipliers, so its results differ from advance.
	 */
	public static int advanceStatic(PageLoader page) {
		if (page.source == null) {
			page.state = -1504737831;
			page.finished = true;
		} else {
			if (page.state * -193269289 < 522487313) {
				if (!FileStore.isFileLoaded(page.host, 489786535 * ArchiveIds.primary.id,
						page.source.getId(20847266), -945103114)) {
					return page.state * -706220919;
				}

				page.state = -1416606485;
			}

			if (page.state * 509463724 == 33) {
				if (!FileStore.isFileLoaded(page.host, ArchiveIds.secondary.id * 489786535,
						page.source.getId(1365443501), -1713142821)) {
					return -1599618910 * page.state;
				}

				page.state = -933948122;
			}

			if (page.state * 1967521953 == 66) {
				page.state = 262521420;
				page.finished = true;
			}
		}

		return -1402574202 * page.state;
	}

	boolean isDone() {
		return finished;
	}
	/**
	 * Stores each argument in the tracker after multiplying it by its own fixed constant.
	 */
	public static void setRegion(RegionPlacement tracker, int x, int y,
			int plane, int sizeX, int sizeY, int offsetX, int offsetY) {
		if (tracker == null)
			tracker.hashCode();
		tracker.x = x * -1773243427;
		tracker.y = y * -495990819;
		tracker.plane = plane * 2129417025;
		tracker.sizeX = sizeX * 1661590849;
		tracker.sizeY = 1346593781 * sizeY;
		tracker.offsetX = 998598251 * offsetX;
		tracker.offsetY = offsetY * -634812443;
	}

	int advance() {
		// Loads the primary file first, then the secondary one, recording progress in state.
		if (source == null) {
			state = 262521420;
			finished = true;
		} else {
			// A product below 33 means the primary file is not yet confirmed; returning early
			// leaves state as it is, so the next call retries.
			if (state * -1300138973 < 33) {
				if (!FileStore.isFileLoaded(host, 489786535 * ArchiveIds.primary.id,
						source.getId(1753107920), -1339616940)) {
					return state * -1300138973;
				}

				state = -1416606485;
			}

			// The secondary file is checked only after the primary one has passed.
			if (state * -1300138973 == 33) {
				if (!FileStore.isFileLoaded(host, ArchiveIds.secondary.id * 489786535,
						source.getId(1563784112), -1161005120)) {
					return -1300138973 * state;
				}

				state = 1461754326;
			}

			// The final stage collapses into the same completed value that a null source stores.
			if (state * -1300138973 == 66) {
				state = 262521420;
				finished = true;
			}
		}

		return -1300138973 * state;
	}

	boolean isComplete() {
		return finished;
	}

	/**
	 * Follows the same path as advance, but with different multipliers and comparison values.
	 */
	int advanceBy() {
		if (source == null) {
			state = 262521420;
			finished = true;
		} else {
			if (state * 926225275 < 33) {
				if (!FileStore.isFileLoaded(host, 489786535 * ArchiveIds.primary.id,
						source.getId(1800225624), -986266449)) {
					return state * -585006506;
				}

				state = -1416606485;
			}

			if (state * -993573848 == -932245885) {
				if (!FileStore.isFileLoaded(host, ArchiveIds.secondary.id * 1292930990,
						source.getId(1696452898), -1501955371)) {
					return -854632661 * state;
				}

				state = 1189549332;
			}

			if (state * -2094639385 == 66) {
				state = 262521420;
				finished = true;
			}
		}

		return 1378586546 * state;
	}

	boolean isReady() {
		return finished;
	}

	/**
	 * The argument is unused; the result matches what advance returns.
	 */
	int getState(short s) {
		try {
			return -1300138973 * state;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "wv.aa(" + ')');
		}
	}
	/**
	 * Static form of advance, with the same stage values and return values.
	 */
	public static int advanceOf(PageLoader page) {
		if (page.source == null) {
			page.state = 262521420;
			page.finished = true;
		} else {
			if (page.state * -1300138973 < 33) {
				if (!FileStore.isFileLoaded(page.host, 489786535 * ArchiveIds.primary.id,
						page.source.getId(701525570), -969163276)) {
					return page.state * -1300138973;
				}

				page.state = -1416606485;
			}

			if (page.state * -1300138973 == 33) {
				if (!FileStore.isFileLoaded(page.host, ArchiveIds.secondary.id * 489786535,
						page.source.getId(1232873156), -930928001)) {
					return -1300138973 * page.state;
				}

				page.state = 1461754326;
			}

			if (page.state * -1300138973 == 66) {
				page.state = 262521420;
				page.finished = true;
			}
		}

		return -1300138973 * page.state;
	}

	boolean isEnded() {
		return finished;
	}

	/**
	 * Progress starts at zero with no source, so a loader advanced before a source is set finishes
	 * at once.
	 */
	PageLoader(FileStore host) {
		finished = false;
		this.host = host;
	}
	/**
	 * Static form of advanceWith: each stage throws IllegalStateException unless check is
	 * -2088200758.
	 */
	public static int advanceOn(PageLoader page, int check) {
		if (page == null)
			page.advanceWith(check);
		try {
			if (page.source == null) {
				if (check != -2088200758)
					throw new IllegalStateException();
				page.state = 262521420;
				page.finished = true;
			} else {
				if (page.state * -1300138973 < 33) {
					if (check != -2088200758)
						throw new IllegalStateException();
					if (!FileStore.isFileLoaded(page.host, 489786535
							* ArchiveIds.primary.id, page.source.getId(1261827913),
							-1517858781)) {
						return page.state * -1300138973;
					}

					page.state = -1416606485;
				}

				if (page.state * -1300138973 == 33) {
					if (check != -2088200758)
						throw new IllegalStateException();
					if (!FileStore.isFileLoaded(page.host, ArchiveIds.secondary.id
							* 489786535, page.source.getId(1891161473),
							-1703347198)) {
						if (check != -2088200758)
							throw new IllegalStateException();
						return -1300138973 * page.state;
					}

					page.state = 1461754326;
				}

				if (page.state * -1300138973 == 66) {
					page.state = 262521420;
					page.finished = true;
				}
			}

			return -1300138973 * page.state;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "wv.af(" + ')');
		}
	}

	/**
	 * Gives the current stage without advancing.
	 */
	public static int stateOf(PageLoader page) {
		return -1300138973 * page.state;
	}

	/**
	 * The same stage steps as advance, except that every stage first checks that check equals
	 * -2088200758.
	 */
	int advanceWith(int check) {
		try {
			if (source == null) {
				if (check != -2088200758)
					throw new IllegalStateException();
				state = 262521420;
				finished = true;
			} else {
				if (state * -1300138973 < 33) {
					if (check != -2088200758)
						throw new IllegalStateException();
					if (!FileStore.isFileLoaded(host, 489786535 * ArchiveIds.primary.id,
							source.getId(1261827913), -1517858781)) {
						return state * -1300138973;
					}

					state = -1416606485;
				}

				if (state * -1300138973 == 33) {
					if (check != -2088200758)
						throw new IllegalStateException();
					if (!FileStore.isFileLoaded(host, ArchiveIds.secondary.id
							* 489786535, source.getId(1891161473), -1703347198)) {
						if (check != -2088200758)
							throw new IllegalStateException();
						return -1300138973 * state;
					}

					state = 1461754326;
				}

				if (state * -1300138973 == 66) {
					state = 262521420;
					finished = true;
				}
			}

			return -1300138973 * state;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "wv.af(" + ')');
		}
	}
}
