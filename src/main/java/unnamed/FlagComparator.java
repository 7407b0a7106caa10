/*
 * Holds comparator variants that order Node objects by whether world is nonzero and pass ties to
 * AbstractComparator.compareChained, plus unrelated static helpers. compare, compareNodes and
 * compareFallback cast both arguments to Node and go through compareInternal, and compare also
 * wraps a failing cast via FriendManager.wrapException. The helpers test a flag mask, evaluate a
 * fixed curve, read a 24-byte key from CacheFileState.keyStream, load AreaSoundDefinition entries
 * through a cache, and fill a per-depth table that is handed to Scene.renderTable.
 */
package unnamed;

import java.io.IOException;

/**
 * Nodes with a nonzero world come first when ascending and last otherwise. Nodes alike in this
 * respect go to compareChained.
 */
public class FlagComparator extends AbstractComparator {
	
	public static final String dateInvalidMessage = "Date not valid.";
	static final int STATE_LIMIT = 5;
	final boolean ascending;
	static final int GROUP_SIZE = 12;
	static final int CHECK_CODE = 95;

	public static boolean hasFlags(FlagSource source, int mask, boolean includeBit4, boolean includeBit1, boolean includeBit8) {
		if (source == null) {
			return source.hasFlagsInternal(includeBit4, includeBit4, includeBit4, mask);
		} else {
			// Only bits 2, 16 and 256 of mask can count, enabled by includeBit1, includeBit4 and
			// includeBit8 in that order; mask 18 with only includeBit4 set tests 16 & 18, so the
			// result is true.
			return (mask & (2147483647 & (includeBit1 ? 2 : 0) | (includeBit4 ? 16 : 0) | (includeBit8 ? 256 : 0))) != 0;
		}
	}

	int compareSortIndex(Node first, Node second) {
		if (first.world * -558682177 != 0) {
			if (0 == -558682177 * second.world) {
				return this.ascending ? -1 : 1;
			}
		} else if (-558682177 * second.world != 0) {
			return this.ascending ? 1 : -1;
		}

		return AbstractComparator.compareChained(this, first, second, -1026958367);
	}

	static final float curveValue(float value, int guard) {
		try {
			// Float division never throws: value 75 gives infinity, and value 175 gives 150.75377
			// / 101.00503 + 1.0100503, about 2.503.
			return 150.75377F / (1.0100503F * (value - 75.0F)) + 1.0100503F;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ee.ap(" + ')');
		}
	}

        @Override
	public int compare(Object first, Object second) {
		try {
			return this.compareInternal((Node)first, (Node)second, -29874138);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ee.compare(" + ')');
		}
	}
	
	public int compareNodes(Object first, Object second) {
		return this.compareInternal((Node)first, (Node)second, -400579964);
	}
	
	int compareGroup(Node first, Node second) {
		if (first.world * 1048016907 != 0) {
			if (0 == -558682177 * second.world) {
				return this.ascending ? -1 : 1;
			}
		} else if (2036402020 * second.world != 0) {
			return this.ascending ? 1 : -1;
		}
		
		return AbstractComparator.compareChained(this, first, second, -1875246540);
	}
	
	int compareFirst(Node first, Node second) {
		if (first.world * -558682177 != 0) {
			if (0 == -558682177 * second.world) {
				return this.ascending ? -1 : 1;
			}
		} else if (-558682177 * second.world != 0) {
			return this.ascending ? 1 : -1;
		}
		
		return AbstractComparator.compareChained(this, first, second, -745439990);
	}
	
	public int compareFallback(Object first, Object second) {
		return this.compareInternal((Node)first, (Node)second, 1347834977);
	}
	
	int compareInternal(Node first, Node second, int guard) {
		try {
			// With ascending true, a nonzero world on first and zero on second gives -1, so
			// nonzero sorts first; both zero or both nonzero fall through to compareChained.
			if (first.world * -558682177 != 0) {
				if (guard == 1114375488) {
					throw new IllegalStateException();
				}
				if (0 == -558682177 * second.world) {
					if (guard == 1114375488) {
						throw new IllegalStateException();
					}
					return this.ascending ? -1 : 1;
				}
			} else if (-558682177 * second.world != 0) {
				if (guard == 1114375488) {
					throw new IllegalStateException();
				}
				return this.ascending ? 1 : -1;
			}
			
			return AbstractComparator.compareChained(this, first, second, -911084468);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ee.ag(" + ')');
		}
	}
	
	public FlagComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
	/**
	 * Returns the 24 bytes at the start of keyStream, or 24 bytes of -1 when seeking or reading
	 * fails or the check below rejects the key.
	 */
	public static byte[] readKeyBytes(int guard) {
		try {
			byte[] key = new byte[24];
			
			try {
				CacheFileState.keyStream.seek(0L);
				CacheFileState.keyStream.readFully(key, (short)-2934);

                int firstNonZeroValue;
                for (firstNonZeroValue = 0; firstNonZeroValue < 24; ++firstNonZeroValue) {
                    if (guard == 1219948023) {
                        throw new IllegalStateException();
                    }

                    if (0 != key[firstNonZeroValue]) {
                        break;
                    }
                }

                // An all-zero key counts as missing.
                if (firstNonZeroValue >= 24) {
                    if (guard == 1219948023) {
                        throw new IllegalStateException();
                    }
					throw new IOException();
                }
			} catch (Exception ex) {
                for (int i = 0; i < 24; ++i) {
                    if (guard == 1219948023) {
                        throw new IllegalStateException();
                    }
                    key[i] = -1;
                }
			}
			
			return key;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ee.ax(" + ')');
		}
	}
	
	public static AreaSoundDefinition loadEntry(int id, int guard) {
		try {
			AreaSoundDefinition entry = (AreaSoundDefinition)AreaSoundDefinition.cache.get(id);
			if (entry != null) {
				return entry;
			} else {
				byte[] data = client.configArchive.readFile(15, id, 386831386);
				// A missing file still yields an entry, parsed from an empty buffer, and it is
				// stored in the cache under id like any other entry.
				entry = new AreaSoundDefinition(new Buffer(data == null ? new byte[0] : data), id);
				AreaSoundDefinition.cache.put(entry, id);
				return entry;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ee.ag(" + ')');
		}
	}
	
	static void buildGammaTable(int gamma, int divisor, int guard) {
		try {
			int[] table = new int[Scene.sceneSize];

            for (int depth = 0; depth < table.length; ++depth) {
                // A guard at or below 365012970 returns without calling Scene.renderTable.
                if (guard <= 365012970) {
                    return;
                }

                int gammaIdx;
                gammaIdx = (depth * 256) + Scene.getBaseOffset() + 127;
                int light = LightMath.lookup(gammaIdx, (byte)-42);

				int scale = ScaleMath.scale(light, divisor, (byte) -127);
				// Shifting right by 16 divides the product by 65536, rounding toward negative
				// infinity.
				table[depth] = Angle.SINE[gammaIdx] * scale >> 16;
            }

            // Integer division: gamma 3 and divisor 2 pass 1002 / 2 = 501, while divisor 0 throws
            // ArithmeticException, which the catch wraps.
            Scene.renderTable(GameState.topLevelView.scene, table, 500, 800, gamma * 334 / divisor, 334);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ee.ak(" + ')');
		}
	}
	
}
