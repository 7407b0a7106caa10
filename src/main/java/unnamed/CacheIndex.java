/*
 * Stores and fetches variable-length groups by walking chains of fixed-size sectors in the data
 * file, using the index file entry to find each chain. A read looks up the group's index entry and
 * checks it. It then follows the sector links, checking each sector header against the group, the
 * chunk number and the index tag, and joins the payloads. A write either rewrites an existing
 * chain in place or appends a new chain at the end of the file, and it writes the index entry
 * last. All I/O runs under a lock on dataFile and passes through one static scratch buffer. The
 * public write methods try the in-place rewrite first and fall back to appending.
 */
package unnamed;

import java.io.IOException;

/**
 * Sector-based store: each group has a 6-byte entry in the index file (3-byte length,
 * 3-byte first sector) pointing to a chain of 520-byte sectors in the data file.
 */
public final class CacheIndex {

	/**
	 * Scratch space for index entries, sector headers and whole sectors on read. It is static, so
	 * every instance shares it; each use is inside a synchronized block on dataFile. 520 bytes is
	 * the largest sector: a 10-byte header plus 510 bytes of payload, or an 8-byte header plus
	 * 512.
	 */
	static byte[] sectorBuffer = new byte[520];

	/**
	 * Holds the chained sectors at offsets of 520 * sector. Every read and write locks on this
	 * object.
	 */
	BufferedFileStream dataFile = null;

	/**
	 * Lengths are limited by the product maxEntries * -506649939, not by this field directly. A
	 * longer length read from the index makes reads return null, and writes reject it with
	 * IllegalArgumentException.
	 */
	int maxEntries;

	/**
	 * Used only as 1490606417 * indexId. The low byte of that product is written as the last
	 * header byte of every sector and must match on read. Its decimal form is also the text
	 * returned by describe and toString.
	 */
	int indexId;

	/**
	 * Holds one 6-byte entry per group, at offset 6 * group.
	 */
	BufferedFileStream indexFile = null;

	/**
	 * Returns the group's bytes, or null on any missing entry, bad link, header mismatch or
	 * IOException; it never throws for those cases.
	 */
	public byte[] readGroup(int group) {
		synchronized (dataFile) {
			try {
				// The whole entry must lie inside the index file. For example, group 3 needs at
				// least 6 + 18 = 24 bytes.
				if (BufferedFileStream.lengthOf(indexFile, (byte)3) < 6 + 6 * group) {
					return null;
				} else {
					indexFile.seek(6 * group);
					indexFile.read(sectorBuffer, 0, 6, (byte)-39);
					// The length is stored big-endian in bytes 0 to 2. For example, bytes 00 03 E8
					// give 1000.
					int length = ((sectorBuffer[1] & 0xff) << 8) + ((sectorBuffer[0] & 0xff) << 16) + (sectorBuffer[2] & 0xff);
					int sector = (sectorBuffer[5] & 0xff) + (((sectorBuffer[4] & 0xff) << 8) + ((sectorBuffer[3] & 0xff) << 16));
					if (length >= 0 && length <= maxEntries * -506649939) {
						// The first sector must be at least 1 and no more than the number of whole
						// sectors. For example, a 2600-byte data file gives 2600 / 520 = 5, so any
						// sector above 5 returns null.
						if (sector <= 0 || sector > BufferedFileStream.lengthOf(dataFile, (byte)107) / 520L) {
							return null;
						}
						byte[] data = new byte[length];
						int offset = 0;
						// chunkNo counts the sectors visited, so a sector from the right group but
						// in the wrong position still fails the header check.
						for (int chunkNo = 0; offset < length; ++chunkNo) {
							// A zero link reached while bytes are still missing means the chain
							// ended early.
							if (0 == sector) {
								return null;
							}
							dataFile.seek(520L * sector);
							int headerLen;
							int keyGroup;
							int keyChunk;
							int nextSector;
							int keyIndex;
							// The remaining byte count is capped at the payload size. For example,
							// a 1000-byte group below 65536 reads 512 bytes and then 488.
							int chunkLen = length - offset;
							// Group ids above 65535 need a 4-byte id field, so the header grows to
							// 10 bytes and the payload shrinks to 510, keeping every sector within
							// 520 bytes.
							if (group > 65535) {
								if (chunkLen > 510) {
									chunkLen = 510;
								}
								headerLen = 10;
								// The header and payload come in one read. The final chunk of a
								// group reads fewer than 520 bytes.
								dataFile.read(sectorBuffer, 0, headerLen + chunkLen, (byte)-14);
								keyGroup = ((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24) + ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
								keyChunk = ((sectorBuffer[5] & 0xff) + ((sectorBuffer[4] & 0xff) << 8));
								nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
								keyIndex = sectorBuffer[9] & 0xff;
							} else {
								if (chunkLen > 512) {
									chunkLen = 512;
								}
								headerLen = 8;
								dataFile.read(sectorBuffer, 0, chunkLen + headerLen, (byte)-34);
								keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
								keyChunk = (sectorBuffer[3] & 0xff) + ((sectorBuffer[2] & 0xff) << 8);
								nextSector = ((sectorBuffer[6] & 0xff) + (((sectorBuffer[5] & 0xff) << 8) + ((sectorBuffer[4] & 0xff) << 16)));
								keyIndex = sectorBuffer[7] & 0xff;
							}
							// All three header fields must match. Otherwise the sector belongs to
							// another group or index, or the chain is out of order.
							if (keyGroup != group || keyChunk != chunkNo || 1490606417 * indexId != keyIndex) {
								return null;
							}
							// A link of 0 marks the end of the chain. Any other link must point
							// inside the data file.
							if (nextSector < 0 || nextSector > BufferedFileStream.lengthOf(dataFile, (byte)45) / 520L) {
								return null;
							}
							// The payload starts right after the header, so the copy covers buffer
							// positions headerLen to headerLen + chunkLen - 1.
							int end = chunkLen + headerLen;
							for (int k = headerLen; k < end; ++k) {
								data[offset++] = sectorBuffer[k];
							}

							// Moves to the next sector. The loop stops once offset reaches length,
							// even if the link is not 0.
							sector = nextSector;
						}
						return data;
					}
					return null;
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Static form of writeRecord on the given cache. existing=true rewrites the group's current
	 * chain, and existing=false appends a new one. It returns true only after the index entry is
	 * written, and false on any check failure or IOException.
	 */
	public static boolean writeGroupStatic(CacheIndex cache, int group, byte[] data, int length, boolean existing) {
		if (cache == null) {
			cache.writeRecord(group, data, group, existing);
		}
		// Holding the dataFile lock also serialises use of the shared sectorBuffer.
		synchronized (cache.dataFile) {
			try {
				int sectorCount;
				if (existing) {
					// Rewriting in place needs an index entry for the group to exist already.
					if (BufferedFileStream.lengthOf(cache.indexFile, (byte)50) < 6 * group + 6) {
						return false;
					}
					cache.indexFile.seek(group * 6);
					cache.indexFile.read(sectorBuffer, 0, 6, (byte)-80);
					// Bytes 3 to 5 of the entry are the first sector. Despite its name,
					// sectorCount holds that sector number on this branch.
					sectorCount = (sectorBuffer[5] & 0xff) + (((sectorBuffer[3] & 0xff) << 16) + ((sectorBuffer[4] & 0xff) << 8));
					// An invalid start returns false before anything is written, so a caller can
					// retry with existing=false.
					if (sectorCount <= 0 || sectorCount > BufferedFileStream.lengthOf(cache.dataFile, (byte)122) / 520L) {
						return false;
					}
				} else {
					// The flush must come before length() is read, because the new chain's first
					// sector is derived from the backing file's size.
					cache.dataFile.flushAuxBuffer(-151210316);
					// The size is rounded up to whole sectors, so a partial trailing sector is
					// skipped. For example, 1041 bytes gives (1041 + 519) / 520 = 3.
					sectorCount = (int)((cache.dataFile.getBackingFile(-39394314).length() + 519L) / 520L);
					// An empty file would give sector 0. That number is the end-of-chain link and
					// is rejected by reads, so sector 1 is the first one ever used.
					if (sectorCount == 0) {
						sectorCount = 1;
					}
				}
				int written = 0;
				int chunkNo = 0;
				int sector = sectorCount;
				// Each pass writes one sector. A length of 0 writes no sectors, only the index
				// entry.
				while (written < length) {
					int nextSector = 0;
					// When rewriting, the old header is read first so its link can be reused and
					// the sector's ownership checked.
					if (existing) {
						cache.dataFile.seek(520L * sector);
						int keyGroup;
						int keyChunk;
						int keyIndex;
						if (group > 65535) {
							cache.dataFile.read(sectorBuffer, 0, 10, (byte)-34);
							keyGroup = (sectorBuffer[3] & 0xff) + (((sectorBuffer[2] & 0xff) << 8) + (((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24)));
							keyChunk = ((sectorBuffer[4] & 0xff) << 8) + (sectorBuffer[5] & 0xff);
							nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
							keyIndex = sectorBuffer[9] & 0xff;
						} else {
							cache.dataFile.read(sectorBuffer, 0, 8, (byte)-97);
							keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
							keyChunk = ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
							nextSector = ((sectorBuffer[4] & 0xff) << 16) + ((sectorBuffer[5] & 0xff) << 8) + (sectorBuffer[6] & 0xff);
							keyIndex = sectorBuffer[7] & 0xff;
						}
						// On a mismatch this returns false without touching the index entry.
						// Sectors already rewritten in this call stay rewritten.
						if (keyGroup != group || chunkNo != keyChunk || 1490606417 * cache.indexId != keyIndex) {
							return false;
						}
						if (nextSector < 0 || nextSector > BufferedFileStream.lengthOf(cache.dataFile, (byte)23) / 520L) {
							return false;
						}
					}
					// A zero link here means either the old chain has ended or the write is
					// appending. A new sector is taken at the end of the file, and all later
					// sectors are appended as well.
					if (nextSector == 0) {
						existing = false;
						cache.dataFile.flushAuxBuffer(-1188520196);
						nextSector = (int)((cache.dataFile.getBackingFile(-1595129643).length() + 519L) / 520L);
						if (0 == nextSector) {
							++nextSector;
						}
						// The current sector may be the one at the end of the file that has not
						// been written yet. For example, with a 1040-byte file and sector 2, the
						// count gives 2, so the link is bumped to 3.
						if (sector == nextSector) {
							++nextSector;
						}
					}
					if (group > 65535) {
						// The last chunk fits in this sector, so 0 is written as the link to end
						// the chain. Any sector number allocated above is discarded.
						if (length - written <= 510) {
							nextSector = 0;
						}
						// Large header layout: 4-byte group id, 2-byte chunk number, 3-byte link
						// and 1 index-tag byte, all big-endian.
						sectorBuffer[0] = (byte)(group >> 24);
						sectorBuffer[1] = (byte)(group >> 16);
						sectorBuffer[2] = (byte)(group >> 8);
						sectorBuffer[3] = (byte)group;
						sectorBuffer[4] = (byte)(chunkNo >> 8);
						sectorBuffer[5] = (byte)chunkNo;
						sectorBuffer[6] = (byte)(nextSector >> 16);
						sectorBuffer[7] = (byte)(nextSector >> 8);
						sectorBuffer[8] = (byte)nextSector;
						sectorBuffer[9] = (byte)(1490606417 * cache.indexId);
						cache.dataFile.seek(520L * sector);
						cache.dataFile.write(sectorBuffer, 0, 10, -2078860690);
						int chunkLen = length - written;
						if (chunkLen > 510) {
							chunkLen = 510;
						}
						// The payload follows the header directly, taken from data at the current
						// written offset.
						cache.dataFile.write(data, written, chunkLen, -1811679037);
						written += chunkLen;
					} else {
						if (length - written <= 512) {
							nextSector = 0;
						}
						// Small header layout: 2-byte group id, 2-byte chunk number, 3-byte link
						// and 1 index-tag byte.
						sectorBuffer[0] = (byte)(group >> 8);
						sectorBuffer[1] = (byte)group;
						sectorBuffer[2] = (byte)(chunkNo >> 8);
						sectorBuffer[3] = (byte)chunkNo;
						sectorBuffer[4] = (byte)(nextSector >> 16);
						sectorBuffer[5] = (byte)(nextSector >> 8);
						sectorBuffer[6] = (byte)nextSector;
						sectorBuffer[7] = (byte)(1490606417 * cache.indexId);
						cache.dataFile.seek(520L * sector);
						cache.dataFile.write(sectorBuffer, 0, 8, -2126180025);
						int chunkLen = length - written;
						if (chunkLen > 512) {
							chunkLen = 512;
						}
						cache.dataFile.write(data, written, chunkLen, -1520633067);
						written += chunkLen;
					}
					sector = nextSector;
					++chunkNo;
				}
				// The entry is written only after the whole chain, so a read sees the new length
				// and start sector only once every sector is in place.
				sectorBuffer[0] = (byte)(length >> 16);
				sectorBuffer[1] = (byte)(length >> 8);
				sectorBuffer[2] = (byte)length;
				sectorBuffer[3] = (byte)(sectorCount >> 16);
				sectorBuffer[4] = (byte)(sectorCount >> 8);
				sectorBuffer[5] = (byte)sectorCount;
				cache.indexFile.seek(6 * group);
				cache.indexFile.write(sectorBuffer, 0, 6, -1257073031);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	/**
	 * Same chain walk as readGroupStatic, on this instance. A guard of 925468625 or more throws
	 * IllegalStateException. IOExceptions still return null, and runtime exceptions are rethrown
	 * through FriendManager.wrapException with a method tag.
	 */
	public byte[] readGroupChecked(int group, int guard) {
		// The outer catch sees the IllegalStateException from the guard checks and any other
		// RuntimeException. An IOException is still caught by the inner catch.
		try {
			synchronized (dataFile) {
				try {
					if (BufferedFileStream.lengthOf(indexFile, (byte)84) < 6 + 6 * group) {
						return null;
					} else {
						indexFile.seek(6 * group);
						indexFile.read(sectorBuffer, 0, 6, (byte)-43);
						int length = ((sectorBuffer[1] & 0xff) << 8) + ((sectorBuffer[0] & 0xff) << 16) + (sectorBuffer[2] & 0xff);
						int sector = (sectorBuffer[5] & 0xff) + (((sectorBuffer[4] & 0xff) << 8) + ((sectorBuffer[3] & 0xff) << 16));
						if (length >= 0) {
							if (guard >= 925468625) {
								throw new IllegalStateException();
							}
							// A length above the limit computed from maxEntries is treated as a
							// corrupt entry.
							if (length > maxEntries * -506649939) {
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}
								return null;
							}
							if (sector <= 0) {
								return null;
							}
							if (guard >= 925468625) {
								throw new IllegalStateException();
							}
							if (sector > BufferedFileStream.lengthOf(dataFile, (byte)26) / 520L) {
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}
								return null;
							}
							byte[] data = new byte[length];
							int offset = 0;
							for (int chunkNo = 0; offset < length; ++chunkNo) {
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}
								// A zero link with bytes still missing means the stored chain is
								// shorter than the stored length.
								if (0 == sector) {
									return null;
								}
								dataFile.seek(520L * sector);
								int headerLen;
								int keyGroup;
								int keyChunk;
								int nextSector;
								int keyIndex;
								int chunkLen = length - offset;
								if (group > 65535) {
									if (guard >= 925468625) {
										throw new IllegalStateException();
									}
									if (chunkLen > 510) {
										chunkLen = 510;
									}
									headerLen = 10;
									dataFile.read(sectorBuffer, 0, headerLen + chunkLen, (byte)-42);
									keyGroup = ((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24) + ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
									keyChunk = ((sectorBuffer[5] & 0xff) + ((sectorBuffer[4] & 0xff) << 8));
									nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
									keyIndex = sectorBuffer[9] & 0xff;
								} else {
									if (chunkLen > 512) {
										if (guard >= 925468625) {
											throw new IllegalStateException();
										}
										chunkLen = 512;
									}
									headerLen = 8;
									dataFile.read(sectorBuffer, 0, chunkLen + headerLen, (byte)-28);
									keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
									keyChunk = (sectorBuffer[3] & 0xff) + ((sectorBuffer[2] & 0xff) << 8);
									nextSector = ((sectorBuffer[6] & 0xff) + (((sectorBuffer[5] & 0xff) << 8) + ((sectorBuffer[4] & 0xff) << 16)));
									keyIndex = sectorBuffer[7] & 0xff;
								}
								if (keyGroup != group) {
									return null;
								}
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}
								if (keyChunk != chunkNo) {
									return null;
								}
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}
								// The index-tag byte lets sectors from different index files share
								// one data file without being mixed up.
								if (1490606417 * indexId != keyIndex) {
									if (guard >= 925468625) {
										throw new IllegalStateException();
									}
									return null;
								}
								if (nextSector < 0) {
									return null;
								}
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}
								if (nextSector > BufferedFileStream.lengthOf(dataFile, (byte)38) / 520L) {
									if (guard >= 925468625) {
										throw new IllegalStateException();
									}
									return null;
								}
								// Copies exactly the payload part of the sector into data,
								// advancing offset.
								int end = headerLen + chunkLen;
								for (int k = headerLen; k < end; ++k) {
									if (guard >= 925468625) {
										throw new IllegalStateException();
									}
									data[offset++] = sectorBuffer[k];
								}
								sector = nextSector;
							}
							return data;
						}
						return null;
					}
				} catch (IOException e) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			// The wrapped exception is what propagates, so callers never see the raw
			// RuntimeException here.
			throw FriendManager.wrapException(e, ("ua.ag(" + ')'));
		}
	}

	/**
	 * Writes the group by first rewriting its existing chain and, if that returns false, appending
	 * a new chain. A guard of 937747667 throws IllegalStateException. An out-of-range length
	 * throws IllegalArgumentException with the message "tag,group,length". Because both are
	 * RuntimeExceptions, the outer catch passes them through FriendManager.wrapException.
	 */
	public boolean write(int group, byte[] data, int length, int guard) {
		try {
			synchronized (dataFile) {
				if (length >= 0) {
					if (guard == 937747667) {
						throw new IllegalStateException();
					}
					if (length <= -506649939 * maxEntries) {
						// The in-place attempt fails for a group with no index entry yet, such as
						// a new one, which then takes the append path below.
						boolean ok = writeInternal(group, data, length, true, 1504780471);
						if (!ok) {
							if (guard == 937747667) {
								throw new IllegalStateException();
							}

							ok = writeInternal(group, data, length, false, 1504780471);
						}

						return ok;
					}
					if (guard == 937747667) {
						throw new IllegalStateException();
					}
				}
				// Reached for a negative length or one above the limit computed from maxEntries.
				throw new IllegalArgumentException(("" + 1490606417 * indexId) + ',' + group + ',' + length);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, ("ua.af(" + ')'));
		}
	}

	/**
	 * Same validated chain walk as readGroup, but on the CacheIndex passed in and locking that
	 * instance's dataFile.
	 */
	public static byte[] readGroupStatic(CacheIndex cache, int group) {
		synchronized (cache.dataFile) {
			try {
				if (BufferedFileStream.lengthOf(cache.indexFile, (byte)15) < 6 + 6 * group) {
					return null;
				} else {
					cache.indexFile.seek(6 * group);
					cache.indexFile.read(sectorBuffer, 0, 6, (byte)-71);
					int length = ((sectorBuffer[1] & 0xff) << 8) + ((sectorBuffer[0] & 0xff) << 16) + (sectorBuffer[2] & 0xff);
					int sector = (sectorBuffer[5] & 0xff) + (((sectorBuffer[4] & 0xff) << 8) + ((sectorBuffer[3] & 0xff) << 16));
					if (length >= 0 && length <= cache.maxEntries * -506649939) {
						if (sector <= 0 || sector > BufferedFileStream.lengthOf(cache.dataFile, (byte)25) / 520L) {
							return null;
						}
						byte[] data = new byte[length];
						int offset = 0;
						for (int chunkNo = 0; offset < length; ++chunkNo) {
							if (0 == sector) {
								return null;
							}
							cache.dataFile.seek(520L * sector);
							int headerLen;
							int keyGroup;
							int keyChunk;
							int nextSector;
							int keyIndex;
							int chunkLen = length - offset;
							if (group > 65535) {
								if (chunkLen > 510) {
									chunkLen = 510;
								}
								headerLen = 10;
								cache.dataFile.read(sectorBuffer, 0, headerLen + chunkLen, (byte)-67);
								keyGroup = ((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24) + ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
								keyChunk = ((sectorBuffer[5] & 0xff) + ((sectorBuffer[4] & 0xff) << 8));
								nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
								keyIndex = sectorBuffer[9] & 0xff;
							} else {
								if (chunkLen > 512) {
									chunkLen = 512;
								}
								headerLen = 8;
								cache.dataFile.read(sectorBuffer, 0, chunkLen + headerLen, (byte)-2);
								keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
								keyChunk = ((sectorBuffer[3] & 0xff) + ((sectorBuffer[2] & 0xff) << 8));
								nextSector = ((sectorBuffer[6] & 0xff) + (((sectorBuffer[5] & 0xff) << 8) + ((sectorBuffer[4] & 0xff) << 16)));
								keyIndex = sectorBuffer[7] & 0xff;
							}
							if (keyGroup != group || keyChunk != chunkNo || 1490606417 * cache.indexId != keyIndex) {
								return null;
							}
							if (nextSector < 0 || nextSector > BufferedFileStream.lengthOf(cache.dataFile, (byte)19) / 520L) {
								return null;
							}
							int end = chunkLen + headerLen;
							for (int k = headerLen; k < end; ++k) {
								data[offset++] = sectorBuffer[k];
							}
							sector = nextSector;
						}
						return data;
					}
					return null;
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Another static form of the chain walk. Its results and failure cases match readGroupStatic.
	 */
	public static byte[] readGroupOf(CacheIndex cache, int group) {
		if (cache == null) {
			cache.readRaw(group);
		}
		synchronized (cache.dataFile) {
			try {
				if (BufferedFileStream.lengthOf(cache.indexFile, (byte)19) < 6 + 6 * group) {
					return null;
				} else {
					cache.indexFile.seek(6 * group);
					cache.indexFile.read(sectorBuffer, 0, 6, (byte)4);
					int length = ((sectorBuffer[1] & 0xff) << 8) + ((sectorBuffer[0] & 0xff) << 16) + (sectorBuffer[2] & 0xff);
					int sector = (sectorBuffer[5] & 0xff) + (((sectorBuffer[4] & 0xff) << 8) + ((sectorBuffer[3] & 0xff) << 16));
					if (length >= 0 && length <= cache.maxEntries * -506649939) {
						if (sector <= 0 || sector > BufferedFileStream.lengthOf(cache.dataFile, (byte)45) / 520L) {
							return null;
						}
						byte[] data = new byte[length];
						int offset = 0;
						for (int chunkNo = 0; offset < length; ++chunkNo) {
							if (0 == sector) {
								return null;
							}
							cache.dataFile.seek(520L * sector);
							int headerLen;
							int keyGroup;
							int keyChunk;
							int nextSector;
							int keyIndex;
							int chunkLen = length - offset;
							if (group > 65535) {
								if (chunkLen > 510) {
									chunkLen = 510;
								}
								headerLen = 10;
								cache.dataFile.read(sectorBuffer, 0, headerLen + chunkLen, (byte)-97);
								keyGroup = ((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24) + ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
								keyChunk = ((sectorBuffer[5] & 0xff) + ((sectorBuffer[4] & 0xff) << 8));
								nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
								keyIndex = sectorBuffer[9] & 0xff;
							} else {
								if (chunkLen > 512) {
									chunkLen = 512;
								}
								headerLen = 8;
								cache.dataFile.read(sectorBuffer, 0, chunkLen + headerLen, (byte)-63);
								keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
								keyChunk = (sectorBuffer[3] & 0xff) + ((sectorBuffer[2] & 0xff) << 8);
								nextSector = ((sectorBuffer[6] & 0xff) + (((sectorBuffer[5] & 0xff) << 8) + ((sectorBuffer[4] & 0xff) << 16)));
								keyIndex = sectorBuffer[7] & 0xff;
							}
							if (keyGroup != group || keyChunk != chunkNo || 1490606417 * cache.indexId != keyIndex) {
								return null;
							}
							if (nextSector < 0 || nextSector > BufferedFileStream.lengthOf(cache.dataFile, (byte)120) / 520L) {
								return null;
							}
							int end = chunkLen + headerLen;
							for (int k = headerLen; k < end; ++k) {
								data[offset++] = sectorBuffer[k];
							}
							sector = nextSector;
						}
						return data;
					}
					return null;
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Core writer used by write and the writeSafe methods. token must equal 1504780471, or
	 * IllegalStateException is thrown and then wrapped by the outer catch. existing selects an
	 * in-place rewrite from the group's first sector or an append at the end of the file.
	 */
	boolean writeInternal(int group, byte[] data, int length, boolean existing, int token) {
		try {
			synchronized (dataFile) {
				try {
					int sectorCount;
					if (existing) {
						if (token != 1504780471) {
							throw new IllegalStateException();
						}
						// Without a full 6-byte entry there is no chain to rewrite, so the
						// caller's fallback append takes over.
						if (BufferedFileStream.lengthOf(indexFile, (byte)106) < 6 * group + 6) {
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							return false;
						}
						indexFile.seek(group * 6);
						indexFile.read(sectorBuffer, 0, 6, (byte)-46);
						// Bytes 3 to 5 of the index entry give the chain's first sector, kept in
						// sectorCount.
						sectorCount = (sectorBuffer[5] & 0xff) + (((sectorBuffer[3] & 0xff) << 16) + ((sectorBuffer[4] & 0xff) << 8));
						if (sectorCount <= 0) {
							return false;
						}
						if (token != 1504780471) {
							throw new IllegalStateException();
						}
						// A first sector beyond the data file's whole sectors means the entry is
						// stale or corrupt.
						if (sectorCount > BufferedFileStream.lengthOf(dataFile, (byte)86) / 520L) {
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else {
						// Append at the end of the data file, rounded up to a whole sector
						dataFile.flushAuxBuffer(-146597591);
						sectorCount = (int) ((dataFile.getBackingFile(1461308153).length() + 519L) / 520L);
						if (sectorCount == 0) {
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							sectorCount = 1;
						}
					}
					// written is the number of bytes of data already stored, and chunkNo is the
					// position of the next sector in the chain.
					int written = 0;
					int chunkNo = 0;
					int sector = sectorCount;
					while (written < length) {
						int nextSector = 0;
						if (existing) {
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							dataFile.seek(520L * sector);
							int keyGroup;
							int keyChunk;
							int keyIndex;
							// Group ids above 0xFFFF use a 10-byte sector header, others 8 bytes
							if (group > 65535) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								dataFile.read(sectorBuffer, 0, 10, (byte)-109);
								keyGroup = (sectorBuffer[3] & 0xff) + (((sectorBuffer[2] & 0xff) << 8) + (((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24)));
								keyChunk = ((sectorBuffer[4] & 0xff) << 8) + (sectorBuffer[5] & 0xff);
								nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
								keyIndex = sectorBuffer[9] & 0xff;
							} else {
								dataFile.read(sectorBuffer, 0, 8, (byte)-14);
								keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
								keyChunk = ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
								nextSector = ((sectorBuffer[4] & 0xff) << 16) + ((sectorBuffer[5] & 0xff) << 8) + (sectorBuffer[6] & 0xff);
								keyIndex = sectorBuffer[7] & 0xff;
							}
							// A sector owned by another group stops the rewrite, so this write
							// cannot overwrite another group's data.
							if (keyGroup != group) {
								return false;
							}
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							if (chunkNo != keyChunk) {
								return false;
							}
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							if (1490606417 * indexId != keyIndex) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								return false;
							}
							// Links are read as unsigned 3-byte values, and a link past the last
							// whole sector is rejected below.
							if (nextSector < 0) {
								return false;
							}
							if (nextSector > BufferedFileStream.lengthOf(dataFile, (byte)83) / 520L) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								return false;
							}
						}
						// A new sector is needed when appending or when the old chain runs out
						// before the new data does. For example, rewriting a 600-byte group as
						// 1200 bytes reuses 2 sectors and appends a third.
						if (nextSector == 0) {
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							existing = false;
							dataFile.flushAuxBuffer(357987987);
							nextSector = (int) ((dataFile.getBackingFile(-55480587).length() + 519L) / 520L);
							if (0 == nextSector) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								++nextSector;
							}
							// Keeps the link from pointing back at the sector about to be written
							// when that sector sits at the end of the file.
							if (sector == nextSector) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								++nextSector;
							}
						}
						if (group > 65535) {
							if (token != 1504780471) {
								throw new IllegalStateException();
							}
							// With 510 or fewer bytes left, this is the last sector, so the link
							// is forced to 0.
							if (length - written <= 510) {
								nextSector = 0;
							}
							sectorBuffer[0] = (byte)(group >> 24);
							sectorBuffer[1] = (byte)(group >> 16);
							sectorBuffer[2] = (byte)(group >> 8);
							sectorBuffer[3] = (byte)group;
							sectorBuffer[4] = (byte)(chunkNo >> 8);
							sectorBuffer[5] = (byte)chunkNo;
							sectorBuffer[6] = (byte)(nextSector >> 16);
							sectorBuffer[7] = (byte)(nextSector >> 8);
							sectorBuffer[8] = (byte)nextSector;
							sectorBuffer[9] = (byte)(1490606417 * indexId);
							dataFile.seek(520L * sector);
							dataFile.write(sectorBuffer, 0, 10, -1438906388);
							int chunkLen = length - written;
							if (chunkLen > 510) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								chunkLen = 510;
							}
							// Writes up to 510 payload bytes after the 10-byte header, filling at
							// most 520 bytes.
							dataFile.write(data, written, chunkLen, -1948474054);
							written += chunkLen;
						} else {
							// With 512 or fewer bytes left, this is the last sector, and its link
							// of 0 ends the chain.
							if (length - written <= 512) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								nextSector = 0;
							}
							sectorBuffer[0] = (byte)(group >> 8);
							sectorBuffer[1] = (byte)group;
							sectorBuffer[2] = (byte)(chunkNo >> 8);
							sectorBuffer[3] = (byte)chunkNo;
							sectorBuffer[4] = (byte)(nextSector >> 16);
							sectorBuffer[5] = (byte)(nextSector >> 8);
							sectorBuffer[6] = (byte)nextSector;
							sectorBuffer[7] = (byte)(1490606417 * indexId);
							dataFile.seek(520L * sector);
							dataFile.write(sectorBuffer, 0, 8, -1615054154);
							int chunkLen = length - written;
							if (chunkLen > 512) {
								if (token != 1504780471) {
									throw new IllegalStateException();
								}
								chunkLen = 512;
							}
							dataFile.write(data, written, chunkLen, -1254433763);
							written += chunkLen;
						}
						sector = nextSector;
						++chunkNo;
					}
					// The entry records the new length and the chain's first sector. It is written
					// after all data so that a failure midway leaves the old entry in place.
					sectorBuffer[0] = (byte)(length >> 16);
					sectorBuffer[1] = (byte)(length >> 8);
					sectorBuffer[2] = (byte)length;
					sectorBuffer[3] = (byte)(sectorCount >> 16);
					sectorBuffer[4] = (byte)(sectorCount >> 8);
					sectorBuffer[5] = (byte)sectorCount;
					indexFile.seek(6 * group);
					indexFile.write(sectorBuffer, 0, 6, -1324721423);
					return true;
				} catch (IOException e) {
					return false;
				}
			}
		} catch (RuntimeException e) {
			// IOExceptions were already turned into false by the inner catch, so only runtime
			// failures reach this wrap.
			throw FriendManager.wrapException(e, ("ua.ae(" + ')'));
		}
	}

	/**
	 * Returns the decimal form of 1490606417 * indexId, the same text as describeIndex and
	 * toString.
	 */
	public String describe() {
		return ("" + 1490606417 * indexId);
	}

	public String describeIndex() {
		return ("" + 1490606417 * indexId);
	}

	/**
	 * Stores id and maxEntries each multiplied by a fixed constant. Every other method uses them
	 * only through the products with 1490606417 and -506649939 shown at each use.
	 */
	public CacheIndex(int id, BufferedFileStream dataFile, BufferedFileStream indexFile, int maxEntries) {
		this.maxEntries = -861595000;
		indexId = 309727153 * id;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.maxEntries = -1941008091 * maxEntries;
	}

	@Override
	public String toString() {
		try {
			return ("" + 1490606417 * indexId);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, ("ua.toString(" + ')'));
		}
	}

	/**
	 * Same rewrite-then-append order as write, with no guard and no wrapping, so an
	 * IllegalArgumentException for a bad length reaches the caller directly.
	 */
	public boolean writeSafe(int group, byte [] data, int length) {
		synchronized (dataFile) {
			if (length < 0 || length > -506649939 * maxEntries) {
				throw new IllegalArgumentException(("" + indexId * 1490606417) + ',' + group + ',' + length);
			} else {
				// Rewriting first keeps the group in its existing sectors when the old chain is
				// valid. Appending only happens if that fails.
				boolean ok = writeInternal(group, data, length, true, 1504780471);
				if (!ok) {
					ok = writeInternal(group, data, length, false, 1504780471);
				}
				return ok;
			}
		}
	}

	/**
	 * Behaves like writeSafe and differs only in how the exception message is put together.
	 */
	public boolean writeSafeDetailed(int group, byte [] data, int length) {
		synchronized (dataFile) {
			if (length < 0 || length > -506649939 * maxEntries) {
				throw new IllegalArgumentException(("" + indexId * 1490606417) + 714386172 + group + ',' + length);
			} else {
				boolean ok = writeInternal(group, data, length, true, 1504780471);
				if (!ok) {
					ok = writeInternal(group, data, length, false, 1504780471);
				}
				return ok;
			}
		}
	}

	/**
	 * Behaves like writeSafe. The exception message is built from the product 640371237 * indexId
	 * and fixed numbers instead of commas.
	 */
	public boolean writeSafeLarge(int group, byte[] data, int length) {
		synchronized (dataFile) {
			if (length < 0 || length > -506649939 * maxEntries) {
				throw new IllegalArgumentException(("" + 640371237 * indexId) + -1504366133 + group + 1049473026 + length);
			} else {
				boolean ok = writeInternal(group, data, length, true, 1504780471);
				if (!ok) {
					ok = writeInternal(group, data, length, false, 1504780471);
				}
				return ok;
			}
		}
	}

	/**
	 * Behaves like writeSafe, apart from the fixed number placed between the tag and the group in
	 * the exception message.
	 */
	public boolean writeSafeStrict(int group, byte[] data, int length)  {
		synchronized (dataFile) {
			if (length < 0 || length > -506649939 * maxEntries) {
				throw new IllegalArgumentException(("" + 1490606417 * indexId) + -1901785650 + group + ',' + length);
			} else {
				boolean ok = writeInternal(group, data, length, true, 1504780471);
				if (!ok) {
					ok = writeInternal(group, data, length, false, 1504780471);
				}
				return ok;
			}
		}
	}

	/**
	 * Same validated chain walk as readGroup, but it positions the index file with moveTo before
	 * reading the 6-byte entry.
	 */
	public byte[] readRaw(int group) {
		synchronized (dataFile) {
			try {
				if (BufferedFileStream.lengthOf(indexFile, (byte)19) < 6 + 6 * group) {
					return null;
				} else {
					indexFile.moveTo(6 * group);
					indexFile.read(sectorBuffer, 0, 6, (byte)4);
					int group_length = ((sectorBuffer[1] & 0xff) << 8) + ((sectorBuffer[0] & 0xff) << 16) + (sectorBuffer[2] & 0xff);
					int sector = (sectorBuffer[5] & 0xff) + (((sectorBuffer[4] & 0xff) << 8) + ((sectorBuffer[3] & 0xff) << 16));
					// group_length must be within the limit computed from maxEntries before a
					// buffer of that size is allocated.
					if (group_length >= 0 && group_length <= maxEntries * -506649939) {
						if (sector <= 0 || sector > BufferedFileStream.lengthOf(dataFile, (byte)45) / 520L) {
							return null;
						}
						byte[] data = new byte[group_length];
						int offset = 0;
						for (int chunkNo = 0; offset < group_length; ++chunkNo) {
							if (0 == sector) {
								return null;
							}
							dataFile.seek(520L * sector);
							int headerLen;
							int keyGroup;
							int keyChunk;
							int nextSector;
							int keyGroup2;
							int chunkLen = group_length - offset;
							if (group > 65535) {
								if (chunkLen > 510) {
									chunkLen = 510;
								}
								headerLen = 10;
								dataFile.read(sectorBuffer, 0, headerLen + chunkLen, (byte)-97);
								keyGroup = ((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24) + ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
								keyChunk = ((sectorBuffer[5] & 0xff) + ((sectorBuffer[4] & 0xff) << 8));
								nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
								keyGroup2 = sectorBuffer[9] & 0xff;
							} else {
								if (chunkLen > 512) {
									chunkLen = 512;
								}
								headerLen = 8;
								dataFile.read(sectorBuffer, 0, headerLen + chunkLen, (byte)-63);
								keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
								keyChunk = (sectorBuffer[3] & 0xff) + ((sectorBuffer[2] & 0xff) << 8);
								nextSector = ((sectorBuffer[6] & 0xff) + (((sectorBuffer[5] & 0xff) << 8) + ((sectorBuffer[4] & 0xff) << 16)));
								keyGroup2 = sectorBuffer[7] & 0xff;
							}
							// The group, the chunk position and the index-tag byte must all match,
							// or the walk stops with null.
							if (keyGroup != group || keyChunk != chunkNo || 1490606417 * indexId != keyGroup2) {
								return null;
							}
							if (nextSector < 0 || nextSector > BufferedFileStream.lengthOf(dataFile, (byte)120) / 520L) {
								return null;
							}
							int end = headerLen + chunkLen;
							for (int k = headerLen; k < end; ++k) {
								data[offset++] = sectorBuffer[k];
							}
							sector = nextSector;
						}
						return data;
					}
					return null;
				}
			} catch (IOException e) {
				return null;
			}
		}
	}


	/**
	 * Instance form of writeGroupStatic. It positions the index file with seekTo while reading the
	 * old entry and with seek when writing the new one.
	 */
	boolean writeRecord(int group, byte[] data, int length, boolean existing) {
		synchronized (dataFile) {
			try {
				int sectorCount;
				if (existing) {
					if (BufferedFileStream.lengthOf(indexFile, (byte)50) < 6 * group + 6) {
						return false;
					}
					indexFile.seekTo(group * 6);
					indexFile.read(sectorBuffer, 0, 6, (byte)-80);
					sectorCount = (sectorBuffer[5] & 0xff) + (((sectorBuffer[3] & 0xff) << 16) + ((sectorBuffer[4] & 0xff) << 8));
					// An invalid first sector returns false without writing, leaving the decision
					// to append to the caller.
					if (sectorCount <= 0 || sectorCount > BufferedFileStream.lengthOf(dataFile, (byte)122) / 520L) {
						return false;
					}
				} else {
					dataFile.flushAuxBuffer(-151210316);
					sectorCount = (int) ((dataFile.getBackingFile(-39394314).length() + 519L) / 520L);
					if (sectorCount == 0) {
						sectorCount = 1;
					}
				}
				int written = 0;
				int chunkNo = 0;
				int sector = sectorCount;
				while (written < length) {
					int nextSector = 0;
					if (existing) {
						dataFile.seek(520L * sector);
						int keyGroup;
						int keyChunk;
						int keyGroup2;
						if (group > 65535) {
							dataFile.read(sectorBuffer, 0, 10, (byte)-34);
							keyGroup = (sectorBuffer[3] & 0xff) + (((sectorBuffer[2] & 0xff) << 8) + (((sectorBuffer[1] & 0xff) << 16) + ((sectorBuffer[0] & 0xff) << 24)));
							keyChunk = ((sectorBuffer[4] & 0xff) << 8) + (sectorBuffer[5] & 0xff);
							nextSector = ((sectorBuffer[7] & 0xff) << 8) + ((sectorBuffer[6] & 0xff) << 16) + (sectorBuffer[8] & 0xff);
							keyGroup2 = sectorBuffer[9] & 0xff;
						} else {
							dataFile.read(sectorBuffer, 0, 8, (byte)-97);
							keyGroup = ((sectorBuffer[0] & 0xff) << 8) + (sectorBuffer[1] & 0xff);
							keyChunk = ((sectorBuffer[2] & 0xff) << 8) + (sectorBuffer[3] & 0xff);
							nextSector = ((sectorBuffer[4] & 0xff) << 16) + ((sectorBuffer[5] & 0xff) << 8) + (sectorBuffer[6] & 0xff);
							keyGroup2 = sectorBuffer[7] & 0xff;
						}
						if (keyGroup != group || chunkNo != keyChunk || 1490606417 * indexId != keyGroup2) {
							return false;
						}
						if (nextSector < 0 || nextSector > BufferedFileStream.lengthOf(dataFile, (byte)23) / 520L) {
							return false;
						}
					}
					// When the old chain ends or the write is appending, the rest of the data goes
					// to new sectors at the end of the file.
					if (nextSector == 0) {
						existing = false;
						dataFile.flushAuxBuffer(-1188520196);
						nextSector = (int) ((dataFile.getBackingFile(-1595129643).length() + 519L) / 520L);
						if (0 == nextSector) {
							++nextSector;
						}
						// The unwritten sector at the end of the file would otherwise be chosen as
						// its own successor.
						if (sector == nextSector) {
							++nextSector;
						}
					}
					if (group > 65535) {
						if (length - written <= 510) {
							nextSector = 0;
						}
						sectorBuffer[0] = (byte)(group >> 24);
						sectorBuffer[1] = (byte)(group >> 16);
						sectorBuffer[2] = (byte)(group >> 8);
						sectorBuffer[3] = (byte)group;
						sectorBuffer[4] = (byte)(chunkNo >> 8);
						sectorBuffer[5] = (byte)chunkNo;
						sectorBuffer[6] = (byte)(nextSector >> 16);
						sectorBuffer[7] = (byte)(nextSector >> 8);
						sectorBuffer[8] = (byte)nextSector;
						sectorBuffer[9] = (byte)(1490606417 * indexId);
						dataFile.seek(520L * sector);
						dataFile.write(sectorBuffer, 0, 10, -2078860690);
						int chunkLen = length - written;
						if (chunkLen > 510) {
							chunkLen = 510;
						}

						dataFile.write(data, written, chunkLen, -1811679037);
						written += chunkLen;
					} else {
						if (length - written <= 512) {
							nextSector = 0;
						}

						sectorBuffer[0] = (byte)(group >> 8);
						sectorBuffer[1] = (byte)group;
						sectorBuffer[2] = (byte)(chunkNo >> 8);
						sectorBuffer[3] = (byte)chunkNo;
						sectorBuffer[4] = (byte)(nextSector >> 16);
						sectorBuffer[5] = (byte)(nextSector >> 8);
						sectorBuffer[6] = (byte)nextSector;
						sectorBuffer[7] = (byte)(1490606417 * indexId);
						dataFile.seek(520L * sector);
						dataFile.write(sectorBuffer, 0, 8, -2126180025);
						int chunkLen = length - written;
						if (chunkLen > 512) {
							chunkLen = 512;
						}

						dataFile.write(data, written, chunkLen, -1520633067);
						written += chunkLen;
					}

					sector = nextSector;
					++chunkNo;
				}
				// The 6-byte index entry is written last, after every sector of the chain has been
				// written.
				sectorBuffer[0] = (byte)(length >> 16);
				sectorBuffer[1] = (byte)(length >> 8);
				sectorBuffer[2] = (byte)length;
				sectorBuffer[3] = (byte)(sectorCount >> 16);
				sectorBuffer[4] = (byte)(sectorCount >> 8);
				sectorBuffer[5] = (byte)sectorCount;
				indexFile.seek(6 * group);
				indexFile.write(sectorBuffer, 0, 6, -1257073031);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}
}
