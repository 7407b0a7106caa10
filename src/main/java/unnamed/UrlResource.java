/*
 * Holds a URL together with a volatile stamp and volatile cached bytes, alongside static helpers
 * that share the class. isStale, hasPending and checkStale make the same comparison of stamp
 * against the shared static seed, while isUpdated compares stamp with a different product of seed.
 * The static helpers advance or finish projectile entities from client.pendingList, copy sequence
 * fields from an actor's definition, and find the index of the largest element of an ArrayBuffer.
 */
package unnamed;

import java.net.URL;

public class UrlResource {
	
	static int defaultTag = -84652726;
	static int seed = -310980425;
	final URL url;
	/**
	 * Declared volatile, like cachedData, so a write in one thread is seen by later reads in any
	 * other thread without locking.
	 */
	volatile int stamp = 694920327 * UrlResource.seed;
	volatile byte[] cachedData;
	public static final int MAX_SIGNED_BYTE = 127;
	static final int SECTION_COUNT = 3;
	public static int lastValue;
	public static final int DEFAULT_THRESHOLD = 85;
	
	public boolean isStale(int guard) {
		boolean stale;
		try {
			if (this.stamp * -1021440897 != -1259408647 * UrlResource.seed) {
				if (guard == -1441774239) {
					throw new IllegalStateException();
				}
				stale = true;
			} else {
				stale = false;
			}
			
			return stale;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.ag(" + ')');
		}
	}
	
	UrlResource(URL url) {
		this.url = url;
	}
	
	public boolean isUpdated() {
		// Uses a different multiple of seed than isStale, so the two tests can give different
		// answers for the same stamp.
		return this.stamp * -1021440897 != 1208517715 * UrlResource.seed;
	}
	
	public boolean hasPending() {
		return this.stamp * -1021440897 != -1259408647 * UrlResource.seed;
	}
	
	public static String describeUrl(UrlResource resource, byte guard) {
		if (resource == null) {
		     resource.toUrlText(guard);
		}
		
		try {
			return resource.url.toString();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.ae(" + ')');
		}
	}
	
	static final void flushPendingUpdates(byte guard) {
		try {
			for (ProjectileEntity entity = (ProjectileEntity) client.pendingList.first(); null != entity; entity = (ProjectileEntity) LinkedList2.nextNode(client.pendingList)) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				// Entities past endCycle are finished, those from startCycle up to endCycle are
				// advanced and placed in the scene, and those not yet started are skipped.
				if (client.cycle * -697530639 > -725061357 * entity.endCycle) {
					if (guard != 2) {
						throw new IllegalStateException();
					}
					entity.finishStep();
				} else if (-697530639 * client.cycle >= entity.startCycle * 256747229) {
					ProjectileEntity.advanceProjectile(entity, client.worldViews, client.cycle * -697530639, client.gameTick * 2074293677, (byte) -3);
					// Current coordinates are cast to int, so fractional parts are dropped toward
					// zero; the entity is added on its sourceLevel with its orientation.
					GameState.topLevelView.scene.addEntity(-352657963 * entity.sourceLevel, (int) entity.currentX, (int) entity.currentY, (int) entity.currentZ, 60, entity,
							43121263 * entity.orientation, -1L, false);
				}
			}
			
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.cv(" + ')');
		}
	}
	
	/**
	 * Overwrites all seventeen target fields from its definition, so any earlier values on target
	 * are lost. Each value goes to the BaseActor field whose multiplier the constant folds in (the
	 * definition's pose names sit one place before them, as in HttpResponse.readEntityUpdates).
	 */
	static void copyConfigFields(BaseActor target, byte guard) {
		try {
			// A null definition throws here, before any field of target is written.
			target.sizeValue = target.definition.size * -779814069;
			target.primaryB = target.definition.primaryB * -817954585;
			target.walkSequence = -898292869 * target.definition.turnRightSequence;
			target.walkBackSequence = -2107022279 * target.definition.walkSequence;
			target.walkLeftSequence = -313191371 * target.definition.walkBackSequence;
			target.walkRightSequence = -754713665 * target.definition.walkLeftSequence;
			target.idleSequence = 1661691471 * target.definition.crawlRightSequence;
			target.turnLeftSequence = target.definition.standSequence * 105777623;
			target.turnRightSequence = -1981517359 * target.definition.turnLeftSequence;
			target.runSequence = target.definition.walkRightSequence * -1376803927;
			target.runBackSequence = target.definition.runSequence * -1906458727;
			target.runLeftSequence = target.definition.runBackSequence * 1735755465;
			target.runRightSequence = 2020680133 * target.definition.runLeftSequence;
			target.crawlSequence = target.definition.runRightSequence * 1194127441;
			target.crawlBackSequence = target.definition.crawlSequence * 1611387147;
			target.crawlLeftSequence = target.definition.crawlBackSequence * 298151893;
			target.crawlRightSequence = 608381563 * target.definition.crawlLeftSequence;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.es(" + ')');
		}
	}
	
	public static boolean checkStale(UrlResource resource) {
		return resource.stamp * -1021440897 != seed * -1259408647;
	}
	
	public String toUrlString() {
		return this.url.toString();
	}
	
	public String toUrlText(byte guard) {
		try {
			return this.url.toString();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.ae(" + ')');
		}
	}
	
	public static byte[] getCachedBytes(UrlResource resource, int guard) {
		if (resource == null) {
			resource.getData(guard);
		}
		
		try {
			return resource.cachedData;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.af(" + ')');
		}
	}
	
	public byte[] getData(int guard) {
		try {
			return this.cachedData;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.af(" + ')');
		}
	}
	
	public static int indexOfMax(ArrayBuffer array, int guard) {
		try {
			// validateSlot runs before the kind is examined; kinds other than INT, LONG and STRING
			// return -1.
			ModeType.validateSlot(array, null, false, 908574763);
			// start is fixed at 0, so every element up to the size from getSize is scanned.
			int start = 0;
			int size = array.getSize(-1912626917);
			int maxIndex = -1;
			if (array.kind == ElementKind.INT) {
				if (guard != 1027660851) {
					throw new IllegalStateException();
				}
				
				int[] ints = ArrayBuffer.getIntsOf(array, -544131960);

                for (int i = start; i < size; ++i) {
                    if (guard != 1027660851) {
                        throw new IllegalStateException();
                    }

                    // Only a strictly greater value replaces the current maximum, so ties keep the
                    // earliest index: [3, 7, 7, 1] gives 1, and an empty array gives -1.
                    if (maxIndex == -1 || guard == 1027660851 && ints[i] > ints[maxIndex]) {
                        maxIndex = i;
                    }
                }
			} else if (array.kind == ElementKind.LONG) {
				if (guard != 1027660851) {
					throw new IllegalStateException();
				}
				
				long[] longs = array.getLongs(2033517635);

				for (int i = start; i < size; ++i) {
					if (maxIndex == -1 || guard == 1027660851 && longs[i] > longs[maxIndex]) {
						maxIndex = i;
					}
				}
			} else if (array.kind == ElementKind.STRING) {
				String maxString = null;
				Object[] objects = array.getObjectsAt(168218809);

				for (int i = start; i < size; ++i) {
					if (guard != 1027660851) {
						throw new IllegalStateException();
					}
					
					String current = (String)objects[i];
					// Index 0 is taken even when null; after that, null strings are skipped, any
					// non-null string beats a null maximum, and others must compare greater by
					// String.compareTo, which orders by UTF-16 code units: ["b", null, "c", "c"]
					// gives 2.
					if (maxIndex == -1 || guard == 1027660851 && current != null && (guard != 1027660851 || maxString == null || current.compareTo(maxString) > 0)) {
						if (guard != 1027660851) {
							throw new IllegalStateException();
						}
						
						maxIndex = i;
						maxString = current;
						if (guard != 1027660851) {
							throw new IllegalStateException();
						}
					}
				}
			}
			
			return maxIndex;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ef.ax(" + ')');
		}
	}
	
}
