/*
 * Holds at most four Bounds spans in a linked list, together with a HealthBarDefinition whose
 * duration lengthens every span during lookups. The insert methods share one algorithm. A span
 * with an equal start is overwritten in place; otherwise a new span is placed relative to the last
 * node, in list order, whose start is at or below the new start. When the list already holds four
 * spans, either the new span is dropped or the head is unlinked. The lookup methods walk from the
 * head and unlink each span they pass, so reading the list also shrinks it. The static helpers
 * load struct definitions through a cache and reset the login screen on logout.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;

/**
 * Keeps a HealthBarDefinition and a list of Bounds spans. Every insert path caps the list at MAX_ENTRIES
 * (4) spans.
 */
public class RegionCache
	extends KeyedNode {

	public static final int MIN_ENTRIES_FOR_MERGE = 2;

	static final int MAX_ENTRIES = 4;

	/**
	 * Only its duration is read here, added to each span's own end when a lookup decides whether
	 * the span covers a position.
	 */
	HealthBarDefinition scene;

	/**
	 * The span list, capped at MAX_ENTRIES by the insert methods and shortened by every lookup
	 * that walks past spans.
	 */
	ScriptState entries = new ScriptState();
	static final int ENTRY_MASK = 65535;
	static final int SPAN_CAPACITY = 103;
	static final int MAX_SPAN_PADDING = 4;

	public static final int MIN_SPAN_PADDING = 4;
	public static final int FLAG_NO_CLIP = 1 << 18;

	public HealthBarDefinition getScene() {
		return scene;
	}

	// Drops the leading spans that start at or before the position and keeps the last one
	// only while it still reaches past the position.
Bounds findFloor(int position) {
		// Example: with spans starting at 0 and 50 and a position of 60, the span at 0 is unlinked
		// and the one at 50 is kept only if its end lies past 60.
		Bounds node = (Bounds) entries.first();

		if(node != null && node.startCycle * -1892863068 <= position) {
			for(Bounds candidate = (Bounds) entries.next(); candidate != null && -408952721 * candidate.startCycle <= position; candidate = (Bounds) entries.next()) {
				node.unlink();
				node = candidate;
			}

			// A span covers the position only while startCycle + duration + scene.duration is past it. If it
			// does not, the span is removed too, so a miss can leave the list empty. Every lookup
			// consumes the spans it walks past.
			if(node.startCycle * -1628795493 + 710819892 * node.duration + 596784979 * scene.duration > position) {
				return node;
			} else {
				node.unlink();
				return null;
			}
		} else {
			return null;
		}
	}

/**
 * True while at least one span remains, which a lookup miss can change.
 */
boolean hasNext(byte b) {
	try {
		return entries.hasElements();
	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ch.ae(" + ')');
	}
}

/**
 * Throws IllegalStateException when guard is -955723760; otherwise performs the same insert as
 * insertSpan on the given cache.
 */
public static void addEntry(RegionCache cache, int start, int length, int from, int to, int guard) {
	if(cache == null) {
		cache.insertOrMerge(start, start, start, start, start);
		return;
	}

	try {
		Bounds previous = null;
		int count = 0;

		// previous ends as the last node in list order whose startCycle is at or below start, not the
		// nearest one by value.
		for(Bounds node = (Bounds) cache.entries.first(); null != node; node = (Bounds) cache.entries.next()) {
			if (guard == -955723760) {
				throw new IllegalStateException();
			}
			++count;
			// An equal start overwrites that span's fields and returns, so no second span with
			// that start is added.
			if(-1628795493 * node.startCycle == start) {
				node.setBounds(start, length, from, to, -2101431455);
				return;
			}

			if(node.startCycle * -1628795493 <= start) {
				if (guard == -955723760) {
					throw new IllegalStateException();
				}
				previous = node;
			}
		}

		if(null == previous) {
			if (guard == -955723760) {
				throw new IllegalStateException();
			}
			// With no start at or below the new one, the span is appended only while fewer than
			// four exist; with spans at 10, 20, 30 and 40, a new start of 5 is dropped.
			if(count < MAX_ENTRIES) {
				cache.entries.addLast(new Bounds(start, length, from, to));
			}
		} else {
			ScriptState.insertBefore(new Bounds(start, length, from, to), previous);

			// count includes every span seen, so a list that already held four loses its head
			// after the insert and keeps four.
			if(count >= MAX_ENTRIES) {
				if (guard == -955723760) {
					throw new IllegalStateException();
				}
				cache.entries.first().unlink();
			}
		}

	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ch.ag(" + ')');
	}
}

/**
 * Returns the cached StructDefinition for the id; on a miss it fetches raw bytes with
 * fetchArchive(34, id), decodes them from a Buffer and caches the result before returning.
 */
public static StructDefinition loadStructComposition(int structId, int unusedFlag) {
	int key = structId;
	int guard = 957458040;
	StructDefinition result;
	try {
		StructDefinition cached = (StructDefinition) StructDefinition.cache.get(key);
		if (cached != null) {
			if (guard != 957458040) {
				throw new IllegalStateException();
			}
			result = cached;
		} else {
			byte[] raw = client.configArchive.fetchArchive(34, key, -456964816);
			StructDefinition loaded = new StructDefinition(new Buffer(raw), key);
			StructDefinition.cache.put(loaded, key);
			result = loaded;
		}
	} catch (RuntimeException e) {
		throw FriendManager.wrapException(e, "ch.af(" + ')');
	}

	// This also runs on cache hits: whenever getId() reports -1, the struct id is set and then a
	// PostStructComposition event is posted through the client's callbacks, so listeners receive
	// the struct with its id already set.
	if (result.getId() == -1) {
		result.structId = structId;
		PostStructComposition event = new PostStructComposition();
		event.setStructComposition(result);
		client.instance.getCallbacks().post(event);
	}

	return result;
}

// A span with the same start is updated in place; otherwise a new one is added and the list
// is kept to MAX_ENTRIES.
void insertSpan(int start, int length, int from, int to) {
	Bounds previous = null;
	int count = 0;

	for(Bounds node = (Bounds) entries.first(); null != node; node = (Bounds) entries.next()) {
		++count;
		if(-1628795493 * node.startCycle == start) {
			node.setBounds(start, length, from, to, -2039184045);
			return;
		}

		if(node.startCycle * -1628795493 <= start) {
			previous = node;
		}
	}

	if(null == previous) {
		if(count < MAX_ENTRIES) {
			entries.addLast(new Bounds(start, length, from, to));
		}
	} else {
		ScriptState.insertBefore(new Bounds(start, length, from, to), previous);

		if(count >= MAX_ENTRIES) {
			entries.first().unlink();
		}
	}
}

/**
 * Static form of findFloor over the given cache; it unlinks the spans it walks past and reads
 * cache.scene, so both the cache and its scene must be non-null.
 */
public static Bounds floorEntry(RegionCache cache, int position) {
	Bounds node = (Bounds) cache.entries.first();

	if(node != null && node.startCycle * -1628795493 <= position) {
		for(Bounds candidate = (Bounds) cache.entries.next(); candidate != null && 1372795413 * candidate.startCycle <= position; candidate = (Bounds) cache.entries.next()) {
			node.unlink();
			node = candidate;
		}

		if(node.startCycle * -1302879439 + 1845126145 * node.duration + 596784979 * cache.scene.duration > position) {
			return node;
		} else {
			node.unlink();
			return null;
		}
	} else {
		return null;
	}
}

RegionCache(HealthBarDefinition scene) {
    this.scene = scene;
}
	/**
	 * Instance lookup with the same unlinking walk; a null return means no span covers the
	 * position, and the list may now be shorter or empty.
	 */
	Bounds findFloorNode(int position) {
		Bounds node = (Bounds) entries.first();

		if(node != null && node.startCycle * -1628795493 <= position) {
			for(Bounds candidate = (Bounds) entries.next(); candidate != null && -1628795493 * candidate.startCycle <= position; candidate = (Bounds) entries.next()) {
				node.unlink();
				node = candidate;
			}

			if(node.startCycle * -1628795493 + 1845126145 * node.duration + 596784979 * scene.duration > position) {
				return node;
			} else {
				node.unlink();
				return null;
			}
		} else {
			return null;
		}
	}
	/**
	 * Adds guard checks to the findFloorNode walk: a guard of -621467812 throws
	 * IllegalStateException at most branches, and the catch wraps it.
	 */
	Bounds findFloorNodeChecked(int position, int guard) {
		try {
			Bounds node = (Bounds) entries.first();

			if(node != null) {
				if (guard == -621467812) {
					throw new IllegalStateException();
				}

				if(node.startCycle * -1628795493 <= position) {
					for(Bounds candidate = (Bounds) entries.next(); candidate != null && -1628795493 * candidate.startCycle <= position; candidate = (Bounds) entries.next()) {
						if (guard ==  -621467812) {
							throw new IllegalStateException();
						}
						node.unlink();
						node = candidate;
					}

					if(node.startCycle * -1628795493 + 1845126145 * node.duration + 596784979 * scene.duration > position) {
						if (guard == -621467812) {
							throw new IllegalStateException();
						}
						return node;
					} else {
						node.unlink();
						return null;
					}
				} else {
					if (guard == -621467812) {
						throw new IllegalStateException();
					}

					return null;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ch.af(" + ')');
		}
	}

	boolean hasEntries() {
		return entries.hasElements();
	}

	/**
	 * Same insert algorithm as insertSpan on the given cache, without guard checks.
	 */
	public static void addTile(RegionCache cache, int start, int length, int from, int to) {
		if(cache == null) {
			cache.getScene();
		}

		Bounds previous = null;
		int count = 0;

		for(Bounds node = (Bounds) cache.entries.first(); null != node; node = (Bounds) cache.entries.next()) {
			++count;
			if(-1628795493 * node.startCycle == start) {
				node.setBounds(start, length, from, to, -1868138030);
				return;
			}

			if(node.startCycle * -1628795493 <= start) {
				previous = node;
			}
		}

		if(null == previous) {
			if(count < MAX_ENTRIES) {
				cache.entries.addLast(new Bounds(start, length, from, to));
			}
		} else {
			ScriptState.insertBefore(new Bounds(start, length, from, to), previous);

			if(count >= MAX_ENTRIES) {
				cache.entries.first().unlink();
			}
		}
	}

	/**
	 * The guard passed here never equals -621467812, so the checks in findFloorNodeChecked never
	 * throw on this path.
	 */
	public Bounds getNodeAt(int position) {
		return this.findFloorNodeChecked(position, 1880362201);
	}

	/**
	 * Same overwrite, insert and cap steps as insertSpan.
	 */
	void insertSpanUnsorted(int start, int length, int from, int to) {
		Bounds previous = null;
		int count = 0;

		for(Bounds node = (Bounds) entries.first(); null != node; node = (Bounds) entries.next()) {
			++count;
			if(-1628795493 * node.startCycle == start) {
				node.setBounds(start, length, from, to, -2086286462);
				return;
			}

			if(node.startCycle * -1523493222 <= start) {
				previous = node;
			}
		}

		if(null == previous) {
			if(count < MAX_ENTRIES) {
				entries.addLast(new Bounds(start, length, from, to));
			}
		} else {
			ScriptState.insertBefore(new Bounds(start, length, from, to), previous);

			if(count >= MAX_ENTRIES) {
				entries.first().unlink();
			}
		}
	}

	/**
	 * Picks the login screen index: 12 while the helper's count is under the login limit; once the
	 * limit is reached, 10 when the client is ready, connected or idle, and 0 otherwise. The guard
	 * must stay below 2048, or the method returns or throws partway.
	 */
	static void logout(boolean clearCredentials, short guard) {
		try {
			int screen = 0;
			int limitFlag;
			if(LoginConfig.helper.getCount(-323592676) >= client.loginLimit * -470434881) {
				if (guard >= 2048) {
					throw new IllegalStateException();
				}
				limitFlag = 1;
			} else {
				limitFlag = 0;
			}

			int limitReached = limitFlag;
			if(limitReached == 0) {
				if (guard >= 2048) {
					return;
				}
				screen = 12;
			} else if(!client.instance.isReady(-502804396)) {
				if (guard >= 2048) {
					throw new IllegalStateException();
				}
				if(!client.instance.isConnected((byte) -11)) {
					if (guard >= 2048) {
						throw new IllegalStateException();
					}
					if(client.instance.isIdle((byte) -104)) {
						if (guard >= 2048) {
							throw new IllegalStateException();
						}
						screen = 10;
					}
				} else {
					screen = 10;
				}
			} else {
				screen = 10;
			}

			// The chosen screen is tracked before credentials are touched, and refresh and the
			// selection update run whether or not credentials are cleared.
			CursorTracker.track(screen, 2139648532);
			// Clearing blanks the username, the password and the prompt text, and resets the login
			// state and the input index.
			if(clearCredentials) {
				if (guard >= 2048) {
					throw new IllegalStateException();
				}
				Settings.username = "";
				client.setLoginState(-1);
				Settings.password = "";
				LoginPrompt.inputIndex = 0;
				LoginPrompt.text = "";
			}

			client.refresh();
			RankComparator.updateSelectionState(1632787371);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ch.ar(" + ')');
		}
	}

	/**
	 * Follows the insertSpan pattern.
	 */
	void insertOrMerge(int start, int length, int from, int to, int guard) {
		// Spans are never combined; a guard of -955723760 throws IllegalStateException, which the
		// catch wraps with the same tag that addEntry uses.
		try {
			Bounds previous = null;
			int count = 0;

			for(Bounds node = (Bounds) entries.first(); null != node; node = (Bounds) entries.next()) {
				if (guard == -955723760) {
					throw new IllegalStateException();
				}
				++count;
				if(-1628795493 * node.startCycle == start) {
					node.setBounds(start, length, from, to, -2101431455);
					return;
				}

				if(node.startCycle * -1628795493 <= start) {
					if (guard == -955723760) {
						throw new IllegalStateException();
					}
					previous = node;
				}
			}

			if(null == previous) {
				if (guard == -955723760) {
					throw new IllegalStateException();
				}
				if(count < MAX_ENTRIES) {
					entries.addLast(new Bounds(start, length, from, to));
				}
			} else {
				ScriptState.insertBefore(new Bounds(start, length, from, to), previous);
				if(count >= MAX_ENTRIES) {
					if (guard == -955723760) {
						throw new IllegalStateException();
					}
					entries.first().unlink();
				}
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ch.ag(" + ')');
		}
	}
}
