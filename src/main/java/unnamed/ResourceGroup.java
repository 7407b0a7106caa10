/*
 * Validates and holds one archive's index and entries, which arrive either from the parent archive
 * or from a read of the local archive and are checked before use. An index payload must match
 * expectedCrc over all its bytes and, after decompression, have a format byte of 5 to 7 and (for
 * formats 6 and 7) a version equal to expectedVersion. FileStore.decodeIndex then fills the entry
 * tables, and markAllPending rebuilds valid and queues local reads for entries with children. An
 * entry is checked with a CRC over all but a version trailer against entryCrcs and entryVersions;
 * this sets valid[i], and a mismatch is re-requested through loader. Local writes go onto the
 * shared RequestQueue.pending list as DiskJob nodes, and every access to that list here holds its
 * lock.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * One archive of the cache.
 *
 * Receives the archive index and its entries, checks them against the
 * expected CRC and version, and tracks which entries are valid.
 */
public class ResourceGroup extends FileStore {
   /**
    * Stored scaled: the constructor writes index * 1124138533, every read multiplies by
    * -1390613075, and getId returns that product.
    */
   int id;
   /**
    * When true, a failed entry check re-requests the entry even if the response was not meant to
    * be stored.
    */
   boolean verbose;
   static final int PROGRESS_MAX = 200;
   static final int PROGRESS_FULL = 200;
   /**
    * The state constants are compared with the product state * -1285568143, not with the raw
    * field; STATE_ERROR (1) is the value that makes progress report 100 and index responses throw.
    */
   static final int STATE_NONE = 0;
   static final int STATE_ERROR = 1;
   /**
    * A response whose source is this same object is treated as the group index; any other source
    * is treated as one entry. Index writes are queued to it keyed by the group id.
    */
   CacheIndex parentArchive;
   static final int STATE_DONE = 2;
   /**
    * Passed as the byte argument whenever a single entry is re-requested; receiveBlock and the
    * block readers pass the literal 4 instead.
    */
   static final byte FLAG_BYTE = (byte)4;
   /**
    * Scaled like id. markAllPending sets it to 577984659 and then overwrites it with each entry
    * index it queues, so it ends as the last one queued; a non-storing response for that index
    * sets state.
    */
   int pendingIndex;
   /**
    * Written by setExpected as crc * 235420601 and read back as expectedCrc * 1944148617 in every
    * comparison and re-request.
    */
   int expectedCrc;
   /**
    * Written by setExpected as version * -597660167 and compared as expectedVersion * -1036073911
    * with the version read from the index.
    */
   int expectedVersion;
   /**
    * Used for every re-request, cancel and progress query of this group.
    */
   ResourceFetcher loader;
   /**
    * Local store for entries; when null, markAllPending sets state at once and the block readers
    * always fall back to a network request.
    */
   CacheIndex archive;
   /**
    * Volatile so progress polls on other threads see writes made by response handlers.
    */
   volatile int state;
   /**
    * Shared by all groups; each use resets it before update so bytes from an earlier checksum
    * never mix into the next.
    */
   static CRC32 crcCalculator = new CRC32();
   /**
    * When true, a state product of 2 counts as finished for the progress methods.
    */
   boolean lazy = false;
   /**
    * One flag per entry, replaced by a new array in markAllPending; null until the index has been
    * decoded, so per-entry readers need the index first.
    */
   volatile boolean[] valid;
   boolean debugMode = false;

   /**
    * Reserves 100 for finished states: the error state, or lazy with state 2. Once the index is
    * decoded (entries non-null) it returns 99, and otherwise the fetcher's progress for the index
    * request is capped at 99. Example: the fetcher reports 100 while entries is still null, so 99
    * is returned.
    */
   public int getLoadProgress() {
      if (STATE_ERROR == state * -1285568143 || this.lazy && 2 == -1285568143 * state) {
         return 100;
      }
      if (this.entries != null) {
         return 99;
      }
      int progress = ResourceFetcher.progressOfRequest(this.loader, 1716374429 * ClientConstants.defaults.indexId, this.id * -1390613075, (byte)9);
      return progress >= 100 ? 99 : progress;
   }

   /**
    * Returns true only in the error state with a guard above 105; in the error state a guard of
    * 105 or less throws, and the catch rewraps that through FriendManager.wrapException.
    */
   public boolean isFailed(byte guard) {
      try {
         if (STATE_ERROR == state * -1285568143) {
            if (guard <= 105) {
               throw new IllegalStateException();
            }
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ag(" + ')');
      }
   }

   /**
    * Static response handler: the index branch verifies and decodes the index, and the other
    * branch verifies one entry and may store it.
    */
   public static void applyResponse(ResourceGroup group, CacheIndex source, int index, byte[] data, boolean store) {
      if(group == null) {
         group.receiveBlockAlt(source, index, data, store);
         return;
      }

      if(group.parentArchive == source) {
         // An index response in the error state is rejected by throwing instead of being decoded.
         if(STATE_ERROR == group.state * -1285568143) {
    throw new RuntimeException();
    }

         // No payload means the index read failed, so the index is requested again from the loader
         // with the expected CRC.
         if(data == null) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, 1944148617 * group.expectedCrc, (byte)0, true, -1798574221);
         } else {
            // The CRC covers the whole compressed payload, before decompression.
            crcCalculator.reset();
            crcCalculator.update(data, 0, data.length);
            int crc = (int)crcCalculator.getValue();
            if(crc != 1944148617 * group.expectedCrc) {
    ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, 1944148617 * group.expectedCrc, (byte)0, true, -1622886524);
    } else {
               // Only the decompressed copy is read for the header; decodeIndex below is still
               // given the raw data.
               Buffer buf = new Buffer(AnimThreadFactory.decompressBytes(data, -1880377294));
               int format = buf.readUnsignedByte((byte)-71);
               // Formats outside 5 to 7 abort with a message of format, group id and index.
               if(format < 5 || format > 7) throw new RuntimeException(format + "," + group.id * -1390613075 + "," + index);

               int version = 0;
               // Format 5 carries no version, so version stays 0 and only an expectedVersion that
               // reads as 0 passes.
               if(format >= 6) {
                  version = Buffer.readIntStaticChecked(buf, -578804463);
               }

               // A version mismatch re-requests the index and leaves the current tables untouched.
               if(group.expectedVersion * -1036073911 != version) {
                  ResourceFetcher.queueRequestSync(group.loader, group, 1716374429 * ClientConstants.defaults.indexId, group.id * -1390613075, group.expectedCrc * 1944148617, (byte)0, true, -1859019249);
                  return;
               }

               FileStore.decodeIndex(group, data, -1711251905);
               // Must follow decodeIndex, because it sizes valid from the newly decoded entries
               // array.
               group.markAllPending((short) -10279);
            }
         } 
      } else {
         // A non-storing response for the last queued child entry marks the group's loading pass
         // as finished, before the entry itself is checked.
         if(false == store && 1670937189 * group.pendingIndex == index) {
            group.state = 1294063505;
    }

         // More than 4 bytes are required so that a 4-byte trailer and at least one data byte fit.
         if(data != null && data.length > 4) {
            crcCalculator.reset();
            // First try: CRC over everything except the last 4 bytes, which hold the version
            // big-endian.
            crcCalculator.update(data, 0, data.length - 4);
            int crc = (int)crcCalculator.getValue();
            // Example: trailer bytes 00 00 01 02 give (0<<24)+(0<<16)+(1<<8)+2 = 258.
            int checksum = ((data[data.length - 2] & 255) << 8) + (((data[data.length - 3] & 255) << 16) + ((data[data.length - 4] & 255) << 24)) + (data[data.length - 1] & 255);
            // If either value misses, retry with a 2-byte trailer: CRC over all but the last 2
            // bytes and a 16-bit version, e.g. last bytes 01 02 give 258.
            if(crc != group.entryCrcs[index] || group.entryVersions[index] != checksum) {
               crcCalculator.reset();
               crcCalculator.update(data, 0, data.length - 2);
               crc = (int)crcCalculator.getValue();
               checksum = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
            }

            // Both CRC and version must match under the trailer form that was last tried.
            if(group.entryCrcs[index] != crc || group.entryVersions[index] != checksum) {
               group.valid[index] = false;

               // A bad entry is fetched again only when verbose or when the caller wanted it
               // stored.
               if(group.verbose || store) {
                  ResourceFetcher.queueRequestSync(group.loader, group, group.id * -1390613075, index, group.entryCrcs[index], FLAG_BYTE, store, -1613781057);
               }
            } else {
               group.valid[index] = true;
               if(store) {
                  // Only stored on request; a verified but unstored entry is marked valid and
                  // nothing else.
                  group.entries[index] = wrapData(data, false);
               }
            }
         } else {
            // Null or too-short data cannot carry a trailer and is treated as a failed check.
            group.valid[index] = false;
            if(group.verbose || store) {
    ResourceFetcher.queueRequestSync(group.loader, group, group.id * -1390613075, index, group.entryCrcs[index], FLAG_BYTE, store, -1848163503);
            }
         } 
      }
   }

   
   /**
    * Same results as getLoadProgress except for the guard: a guard of 3 throws on every path after
    * the error check, so only the error state answers when the guard is 3.
    */
   public int getProgress(byte guard) {
      try {
         if(STATE_ERROR == state * -1285568143) {
            return 100;
         }
         if (guard == 3) {
            throw new IllegalStateException();
         }
         if(this.lazy && 2 == state * -1285568143) {
            return 100;
         } else if(this.entries != null) {
            if (guard == 3) {
               throw new IllegalStateException();
            }
            return 99;
         } else {
            int progress = ResourceFetcher.progressOfRequest(this.loader, ClientConstants.defaults.indexId * 1716374429, this.id * -1390613075, (byte)-2);
            if (progress >= 100) {
                if(guard == 3) {
                   throw new IllegalStateException();
                }
                progress = 99;
            } 
            return progress;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.af(" + ')');
      }
   }

   
   /**
    * Decodes raw index bytes into this group's tables without any CRC or version check;
    * receiveBlock calls it only after those checks pass.
    */
   public void setData(byte[] data) {
      FileStore.decodeIndex(this, data, -1618960711);
   }

   
   /**
    * Only slots 0 to 22 are recorded. Any other slot leaves client.archives unchanged. The other
    * parameters are not read here.
    */
   public void registerSlot(CacheIndex archive, CacheIndex parentArchive, ResourceFetcher loader, int slot, boolean primaryFlag, boolean secondaryFlag, boolean verbose) {
      if (slot >= 0 && slot < 23) {
         client.archives[slot] = this;
      }

   }

   
   /**
    * Arrays longer than 136 bytes are wrapped in LargeData, while shorter ones and exactly 136 are
    * returned as the same array object; packed is not read. Example: 137 bytes gives a LargeData,
    * 136 gives the input itself.
    */
   public static Object wrapData(byte[] data, boolean packed) {
      if (data == null) {
         return null;
      } else {

         if (data.length > 136) {
            LargeData large = new LargeData();
            large.setBytes(data);
            return large;
         }

         return data;
      }
   }

   
   /**
    * Forwards to the loader's cancelRequestSync with the group id and entry index; the guard is
    * not read.
    */
   public void requestRefresh(int i, byte guard) {
      try {
         this.loader.cancelRequestSync(-1390613075 * this.id, i, -697530639);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ae(" + ')');
      }
   }

   
   /**
    * No bounds or null check; it needs valid to have been built by markAllPending and i within
    * entries.length.
    */
   public boolean isValid(int i) {
      return this.valid[i];
   }

   /**
    * Replaces every table with a zero-length array, so loops over entries run zero times and
    * per-entry indexing fails until the index is decoded again.
    */
   void reset(int guard) {
      try {
         this.state = -1706840286;
         this.entryIds = new int[0];
         this.entryCrcs = new int[0];
         this.entryVersions = new int[0];
         this.childCounts = new int[0];
         this.childIds = new int[0][];
         this.entries = new Object[0];
         this.childData = new Object[0][];
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.as(" + ')');
      }
   }

   /**
    * The expected values must be set before the index response arrives, since every index check
    * compares against them. With a parent archive the index is read locally first, keyed by group
    * id; otherwise it is requested from the loader.
    */
   void setExpected(int crc, int version, byte guard) {
      try {
         this.expectedCrc = crc * 235420601;
         this.expectedVersion = -597660167 * version;
         if(this.parentArchive != null) {
            PacketEntry.queuePacket(-1390613075 * this.id, this.parentArchive, this, -2086986117);
         } else {
            ResourceFetcher.queueRequestSync(this.loader, this, ClientConstants.defaults.indexId * 1716374429, this.id * -1390613075, this.expectedCrc * 1944148617, (byte)0, true, -1611745461);
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ax(" + ')');
      }
   }

   
   /**
    * Instance response handler; it holds the crcCalculator lock for each checksum and uses
    * loader.requestEntry for re-requests.
    */
   public void receiveBlock(CacheIndex source, int i, byte[] data, boolean store, int guard) {
      if (source == parentArchive) {
         // A state product of 1 rejects any further index response.
         if (state * -1285568143 == 1) {
            throw new RuntimeException();
         } else if (data == null) {
            // Missing index data is requested again with the expected CRC.
            loader.requestEntry(this, 255, id * -1390613075, expectedCrc * 1944148617, (byte) 0, true);
         } else {
            int crc;
            synchronized (crcCalculator) {
               crcCalculator.reset();
               crcCalculator.update(data, 0, data.length);
               crc = (int) crcCalculator.getValue();
            }

            if (crc != expectedCrc * 1944148617) {
               loader.requestEntry(this, 255, id * -1390613075, expectedCrc * 1944148617, (byte) 0, true);
            } else {
               // The header is read from the decompressed copy, while setData below receives the
               // raw compressed bytes.
               Buffer buf = new Buffer(decompress(data));
               int format = buf.readUnsignedByte();
               if (format < 5 || format > 7) {
                  throw new RuntimeException(format + "," + id * -1390613075 + "," + i);
               }

               int version = 0;
               if (format >= 6) {
                  version = buf.readIntDefault();
               }

               if (version != expectedVersion * -1036073911) {
                  loader.requestEntry(this, 255, id * -1390613075, expectedCrc * 1944148617, (byte) 0, true);
               } else {
                  // Decode and then refresh: refreshAll rebuilds valid to the new entry count,
                  // which later per-entry checks index into.
                  setData(data);
                  refreshAll();

               }
            }
         }
      } else {

         // Marks loading finished when the last queued child entry comes back without a store
         // request.
         if (!store && i == pendingIndex * 1670937189) {
            state = 1 * 1294063505;
         }

         // At most 4 bytes cannot carry a trailer, so the entry fails and is re-requested only
         // when verbose or storing.
         if (data == null || data.length <= 4) {
            valid[i] = false;
            if (verbose || store) {
    loader.requestEntry(this, id * -1390613075, i, entryCrcs[i], (byte) 4, store);
            }
            return;
         }

         int crc;
         synchronized (crcCalculator) {
            crcCalculator.reset();
            crcCalculator.update(data, 0, data.length - 4);
            crc = (int) crcCalculator.getValue();
         }

         // The entry ends in a 4-byte version trailer; if that does not match, try a 2-byte trailer.
         int checksum = (data[data.length - 4] & 255) << 24 | (data[data.length - 3] & 255) << 16 | (data[data.length - 2] & 255) << 8 | data[data.length - 1] & 255;
         // The 4-byte form failed, so the CRC is redone over all but 2 bytes and a 16-bit trailer
         // is read instead.
         if (crc != entryCrcs[i] || checksum != entryVersions[i]) {
            synchronized (crcCalculator) {
               crcCalculator.reset();
               crcCalculator.update(data, 0, data.length - 2);
               crc = (int) crcCalculator.getValue();
            }

            checksum = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
         }

         // Both trailer forms failed, so the entry is marked invalid.
         if (crc != entryCrcs[i] || checksum != entryVersions[i]) {
            valid[i] = false;
            if (verbose || store) {
    loader.requestEntry(this, id * -1390613075, i, entryCrcs[i], (byte) 4, store);
            }
            return;
         }
         // Marked valid before the optional store, so a verified entry counts as present even if
         // it is not kept in memory.
         valid[i] = true;
         if (store) {
            assert entries[i] == null;//to make sure we're not overwriting something.
            entries[i] = wrapData(data, false);
         }

      }
   }

   
   /**
    * True when getEntry finds this entry in memory; the valid flags are not consulted.
    */
   public boolean hasItem(int i) {
      return getEntry(this, i, -1471630300) != null;
   }

   
   /**
    * Returns whether getEntry finds the entry; a found entry with a guard of -867489245 or less
    * throws instead, and the catch rewraps the exception.
    */
   public boolean isPresent(int i, int guard) {
      boolean present;
      try {
         if(getEntry(this, i, -1520326199) != null) {
            if (guard <= -867489245) {
    throw new IllegalStateException();
    }
            present = true;
         } else {
            present = false;
         }

         return present;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ak(" + ')');
      }
   }

   
   /**
    * Averages getItemProgress over entries whose childCounts is positive; a group with no such
    * entry reports 100. Example: two such entries at 100 and 40 give total 200, done 140, and
    * 100*140/200 = 70. A guard of 1004 or less throws on the first check it reaches.
    */
   public int getCompletion(short guard) {
      try {
         int total = 0;
         int done = 0;

         for(int i = 0; i < this.entries.length; ++i) {
            if (guard <= 1004) {
    throw new IllegalStateException();
    }

            if(this.childCounts[i] > 0) {
               if (guard <= 1004) {
    throw new IllegalStateException();
    }

               total += 100;
               done += getItemProgress(this, i, -625427557);
            }
         }

         if(total == 0) {
            if (guard <= 1004) {
    throw new IllegalStateException();
    }

            return 100;
         } else  return 100 * done / total;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ab(" + ')');
      }
   }

   
   /**
    * Per-entry progress: 100 if the entry is held in memory or already verified, otherwise the
    * loader's progress for this group id and entry.
    */
   public static int getItemProgress(ResourceGroup group, int i, int guard) {
      if(group == null) group.getItemProgressAlt(i, i);

      try {
         if(null != group.entries[i]) {
            if (guard == 818837815) {
    throw new IllegalStateException();
    }

            return 100;
         } else if(group.valid[i]) {
            return 100;
         } else {
            return ResourceFetcher.progressOfRequest(group.loader, group.id * -1390613075, i, (byte)27);
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ao(" + ')');
      }
   }

   /**
    * Same test as isBroken, isReadyFlag and checkFailed, since STATE_ERROR is 1.
    */
   public boolean isReady() {
      return state * -1285568143 == 1;
   }

   public boolean isBroken() {
      return STATE_ERROR == state * -1285568143;
   }

   /**
    * Reads entry i locally when valid[i] is set, checking first for an unwritten queued DiskJob
    * (status 0) for the same index and archive so that data waiting to be written wins over the
    * disk copy. Otherwise it requests the entry from the loader with its CRC. A non-null archive
    * with a guard other than 3 throws.
    */
   @Override
   void requestBlock(int i, byte guard) {
      try {
         if(this.archive != null && guard != 3) {
            throw new IllegalStateException();
         }
         if(this.archive != null && null != this.valid && this.valid[i]) {
            CacheIndex from = this.archive;
            ResourceGroup to = this;
            byte[] data = null;
            // The lock is held only for the search; receiveBlock runs after it is released.
            synchronized (RequestQueue.pending) {
               for (DiskJob keyNode = (DiskJob) RequestQueue.pending.first(); keyNode != null; keyNode = (DiskJob) LinkedList2.next(RequestQueue.pending)) {
                  if (keyNode.index == i && from == keyNode.archive && 1492310525 * keyNode.status == 0) {
                     data = keyNode.data;
                     break;
                  }
               }
            }

            if(null != data) {
               to.receiveBlock(from, i, data, true, 78880056);
            } else {
               // No queued write was found, so the entry is read from the archive and verified and
               // stored through receiveBlock.
               to.receiveBlock(from, i, from.readGroupChecked(i, 747531078), true, -517703400);
            }
         } else {
            ResourceFetcher.queueRequestSync(this.loader, this, -1390613075 * this.id, i, this.entryCrcs[i], (byte)4, true, -1347579709);
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.aa(" + ')');
      }
   }

   /**
    * Rebuilds valid for the current entries and starts the local reads for every entry with
    * children. Callers must pass a guard other than 3907, which throws inside the loops or returns
    * before state is set.
    */
   void markAllPending(short guard) {
      try {
         // Sized from entries, so it must follow decodeIndex; a null entries array throws.
         this.valid = new boolean[this.entries.length];

         int i;
         for(i = 0; i < this.valid.length; ++i) {
            if (guard == 3907) {
    throw new IllegalStateException();
    }
            this.valid[i] = false;
         }

         // Without a local archive there is nothing to read back, so loading is marked finished at
         // once.
         if(this.archive == null) {
            if (guard == 3907) {
    throw new IllegalStateException();
    }
            this.state = 1294063505;
         } else {

            this.pendingIndex = 577984659;

            for(i = 0; i < this.valid.length; ++i) {
               if (guard == 3907) {
    throw new IllegalStateException();
    }

               // Each entry with children is queued for a local read, and pendingIndex records the
               // last one queued so its response can end the pass.
               if(this.childCounts[i] > 0) {
                  if (guard == 3907) {
    throw new IllegalStateException();
    }

                  PacketEntry.queuePacket(i, this.archive, this, 843384221);
                  this.pendingIndex = i * -577984659;
               }
            }

            // No entry was queued, so loading finishes here; otherwise the response for the last
            // queued entry sets state.
            if(-1 == 1670937189 * this.pendingIndex) {
               if (guard == 3907) {
    return;
    }

               this.state = 1294063505;
            }

         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.aq(" + ')');
      }
   }

   /**
    * Same checks and 99 cap as getLoadProgress.
    */
   public int getCappedProgress() {
      if (STATE_ERROR == state * -1285568143 || this.lazy && 2 == state * -1285568143) {
         return 100;
      }
      if (this.entries != null) {
         return 99;
      }
      int progress = ResourceFetcher.progressOfRequest(this.loader, ClientConstants.defaults.indexId * 1716374429, this.id * -1390613075, (byte)21);
      return progress >= 100 ? 99 : progress;
   }

   
   /**
    * Thin wrapper so callers here need not pass the extra argument of
    * AnimThreadFactory.decompressBytes.
    */
   public static byte[] decompress(byte[] data) {
      return AnimThreadFactory.decompressBytes(data, -2132696312);
   }

   
   /**
    * Same call as requestRefresh and setIndexAlt.
    */
   public void sendRequest(int i) {
      this.loader.cancelRequestSync(this.id * -1390613075, i, -697530639);
   }

   
   /**
    * Returns whatever Bzip2Decoder.copy returns for the given ranges.
    */
   public static int copyData(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
      return Bzip2Decoder.copy(source, sourceOffset, target, targetOffset, length);
   }

   
   public void setIndexAlt(int i) {
      this.loader.cancelRequestSync(-1390613075 * this.id, i, -697530639);
   }

   /**
    * Writes data that has already been fetched into the local stores. Index data is queued to the
    * parent archive, then decoded and valid rebuilt; entry data gets its version trailer and is
    * queued to the local archive. A guard of 0 or more makes the index path return at once and
    * throws before any queued write, so callers pass a negative guard.
    */
   void storeBlock(int i, byte[] data, boolean isIndex, boolean store, byte guard) {
      try {
         if(isIndex) {
            if (guard >= 0) {
    return;
    }

            // Rejects index writes in the state whose product is 1, as the index response handlers
            // do.
            if(1 == state * -1285568143) {
               if (guard >= 0) {
    throw new IllegalStateException();
    }

               throw new RuntimeException();
            }

            if(null != this.parentArchive) {
               if (guard >= 0) {
    throw new IllegalStateException();
    }

               int groupId = -1390613075 * this.id;
               CacheIndex target = this.parentArchive;
               DiskJob node = new DiskJob();
               // Status 0 is what the block readers look for, so a queued job can be read back
               // before the worker writes it.
               node.status = 0;
               node.index = groupId;
               node.data = data;
               node.archive = target;
               synchronized (RequestQueue.pending) {
                  RequestQueue.pending.add(node);
               }

               // Wakes the worker that drains RequestQueue.pending; the node is already queued by
               // then.
               RequestQueue.notifyWorker((byte)46);
            }

            // The index is decoded in memory whether or not a parent archive exists to persist it.
            FileStore.decodeIndex(this, data, -1988543226);
            markAllPending((short)704);
         } else {
            // Append the entry version as a 4-byte trailer.
            data[data.length - 4] = (byte)(this.entryVersions[i] >> 24);
            // The last 4 bytes of the caller's array are overwritten in place, so the array must
            // already reserve them. Example: version 258 writes 00 00 01 02.
            data[data.length - 3] = (byte)(this.entryVersions[i] >> 16);
            data[data.length - 2] = (byte)(this.entryVersions[i] >> 8);
            data[data.length - 1] = (byte)this.entryVersions[i];
            if(this.archive != null) {
               if (guard >= 0) {
    throw new IllegalStateException();
    }

               CacheIndex target = this.archive;
               DiskJob node = new DiskJob();
               node.status = 0;
               node.index = i;
               node.data = data;
               node.archive = target;
               synchronized (RequestQueue.pending) {
                  RequestQueue.pending.add(node);
               }

               RequestQueue.notifyWorker((byte)35);
               // Marked valid only when the write was queued, so without a local archive the entry
               // stays unverified.
               this.valid[i] = true;
            }

            if(store) {
               if (guard >= 0) {
    throw new IllegalStateException();
    }

               // A guard of 0 or more throws before the store, so with a non-negative guard only
               // the trailer is written.
               this.entries[i] = wrapData(data, false);
            }
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ap(" + ')');
      }
   }

   /**
    * Same path as requestBlock without the guard: the queued write if any, else the archive read,
    * else a loader request.
    */
   @Override
   void retryBlock(int i) {
      if(this.archive != null && null != this.valid && this.valid[i]) {
         CacheIndex from = this.archive;
         ResourceGroup to = this;
         byte[] data = null;
         synchronized(RequestQueue.pending) {
            for(DiskJob node = (DiskJob)RequestQueue.pending.first(); node != null; node = (DiskJob)LinkedList2.next(RequestQueue.pending)) {
               if(node.index == i && from == node.archive && 1492310525 * node.status == 0) {
                  data = node.data;
                  break;
               }
            }
         }

         if(null != data) {
            to.receiveBlock(from, i, data, true, -1066379942);
         } else {
            to.receiveBlock(from, i, from.readGroupChecked(i, -707838704), true, -1055797432);
         }
      } else {
         ResourceFetcher.queueRequestSync(this.loader, this, -1390613075 * this.id, i, this.entryCrcs[i], (byte)4, true, -2011852776);

      }
   }

   /**
    * Same local-then-network path as retryBlock; the queued job match uses its own status
    * multiplier.
    */
   @Override
   void prefetchBlock(int i) {
      if(this.archive != null && null != this.valid && this.valid[i]) {
         CacheIndex from = this.archive;
         ResourceGroup to = this;
         byte[] data = null;
         synchronized(RequestQueue.pending) {
            for(DiskJob node = (DiskJob)RequestQueue.pending.first(); node != null; node = (DiskJob)LinkedList2.next(RequestQueue.pending)) {
               if(node.index == i && from == node.archive && -1146202558 * node.status == 0) {
                  data = node.data;
                  break;
               }
            }
         }

         if(null != data) {
            to.receiveBlock(from, i, data, true, -1027369666);
         } else {
            to.receiveBlock(from, i, from.readGroupChecked(i, -1791153798), true, -990265606);
         }
      } else {
         ResourceFetcher.queueRequestSync(this.loader, this, -1390613075 * this.id, i, this.entryCrcs[i], (byte)4, true, -1851925422);
      }
   }

   /**
    * Same checks as applyResponse, written with early returns instead of nesting.
    */
   public static void applyResponseAlt(ResourceGroup group, CacheIndex source, int i, byte[] data, boolean store) {
      if(group.parentArchive == source) {
         if(STATE_ERROR == group.state * -1285568143) {
    throw new RuntimeException();
    }
         if(data == null) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, 1944148617 * group.expectedCrc, (byte)0, true, -1810072550);
            return;
         }

         crcCalculator.reset();
         crcCalculator.update(data, 0, data.length);
         int crc = (int)crcCalculator.getValue();
         if(crc != 1944148617 * group.expectedCrc) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, 1944148617 * group.expectedCrc, (byte)0, true, -1367465255);
            return;
         }

         Buffer buf = new Buffer(AnimThreadFactory.decompressBytes(data, -1157664193));
         int format = buf.readUnsignedByte((byte)-67);
         if(format < 5 || format > 7) {
            throw new RuntimeException(format + "," + group.id * -1390613075 + "," + i);
         }

         int version = 0;
         if(format >= 6) {
            version = Buffer.readIntStaticChecked(buf, -205590802);
         }

         if(group.expectedVersion * -1036073911 != version) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, group.expectedCrc * 1944148617, (byte)0, true, -1518644343);
            return;
         }

         FileStore.decodeIndex(group, data, -1565508587);
         group.markAllPending((short) 7546);
      } else {
         if(false == store && 1670937189 * group.pendingIndex == i) {
            group.state = 1294063505;
    }

         // Short or missing entry data fails before any CRC work.
         if(data == null || data.length <= 4) {
            group.valid[i] = false;
            if(group.verbose || store) {
               ResourceFetcher.queueRequestSync(group.loader, group, group.id * -1390613075, i, group.entryCrcs[i], FLAG_BYTE, store, -1402075535);
            }

            return;
         }

         crcCalculator.reset();
         crcCalculator.update(data, 0, data.length - 4);
         int crc = (int)crcCalculator.getValue();
         int checksum = ((data[data.length - 2] & 255) << 8) + (((data[data.length - 3] & 255) << 16) + ((data[data.length - 4] & 255) << 24)) + (data[data.length - 1] & 255);
         // Falls back to the 2-byte trailer only when the 4-byte form did not match both values.
         if(crc != group.entryCrcs[i] || group.entryVersions[i] != checksum) {
            crcCalculator.reset();
            crcCalculator.update(data, 0, data.length - 2);
            crc = (int)crcCalculator.getValue();
            checksum = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
         }

         if(group.entryCrcs[i] != crc || group.entryVersions[i] != checksum) {
            group.valid[i] = false;
            if(group.verbose || store) {
               ResourceFetcher.queueRequestSync(group.loader, group, group.id * -1390613075, i, group.entryCrcs[i], FLAG_BYTE, store, -2056579638);
            }

            return;
         }

         // Reached only when CRC and version both matched under one trailer form.
         group.valid[i] = true;
         if(store) {
            group.entries[i] = wrapData(data, false);
         }
      }
   }

   /**
    * Same local-then-network read as retryBlock.
    */
   @Override
   void fetchBlock(int i) {
      if(this.archive != null && null != this.valid && this.valid[i]) {
         CacheIndex from = this.archive;
         ResourceGroup to = this;
         byte[] data = null;
         synchronized(RequestQueue.pending) {
            for(DiskJob node = (DiskJob)RequestQueue.pending.first(); node != null; node = (DiskJob)LinkedList2.next(RequestQueue.pending)) {
               if(node.index == i && from == node.archive && 1492310525 * node.status == 0) {
                  data = node.data;
                  break;
               }
            }
         }

         if(null != data) {
            to.receiveBlock(from, i, data, true, -733464840);
         } else {
            to.receiveBlock(from, i, from.readGroupChecked(i, -1020222411), true, -825864139);
         }
      } else {
         ResourceFetcher.queueRequestSync(this.loader, this, -1390613075 * this.id, i, this.entryCrcs[i], (byte)4, true, -1336256743);

      }
   }

   /**
    * Same as storeBlock without the guard, so each branch always runs to the end.
    */
   void storeLocal(int i, byte[] data, boolean isIndex, boolean store) {
      if(isIndex) {
         if(1 == state * -1285568143) {
    throw new RuntimeException();
    }

         if(null != this.parentArchive) {
            int groupId = -1390613075 * this.id;
            CacheIndex target = this.parentArchive;
            DiskJob node = new DiskJob();
            node.status = 0;
            node.index = groupId;
            node.data = data;
            node.archive = target;
            synchronized(RequestQueue.pending) {
               RequestQueue.pending.add(node);
            }

            RequestQueue.notifyWorker((byte)127);
         }

         FileStore.decodeIndex(this, data, -2118522894);
         markAllPending((short)18452);
      } else {
         // Data is modified in place; the caller's array keeps the version trailer afterwards.
         data[data.length - 4] = (byte)(this.entryVersions[i] >> 24);
         data[data.length - 3] = (byte)(this.entryVersions[i] >> 16);
         data[data.length - 2] = (byte)(this.entryVersions[i] >> 8);
         data[data.length - 1] = (byte)this.entryVersions[i];
         if(this.archive != null) {
            CacheIndex target = this.archive;
            DiskJob node = new DiskJob();
            node.status = 0;
            node.index = i;
            node.data = data;
            node.archive = target;
            synchronized(RequestQueue.pending) {
               RequestQueue.pending.add(node);
            }

            RequestQueue.notifyWorker((byte)94);
            // Set only once the write is queued, so reads can use the queued copy at once.
            this.valid[i] = true;
         }

         if(store) {
            this.entries[i] = wrapData(data, false);
         }
      }

   }

   /**
    * Same steps as storeLocal.
    */
   void storeLocalAlt(int i, byte[] data, boolean isIndex, boolean store) {
      if(isIndex) {
         if(1 == state * -1285568143) {
    throw new RuntimeException();
    }

         if(null != this.parentArchive) {
            int groupId = -1390613075 * this.id;
            CacheIndex target = this.parentArchive;
            DiskJob node = new DiskJob();
            node.status = 0;
            node.index = groupId;
            node.data = data;
            node.archive = target;
            synchronized(RequestQueue.pending) {
               RequestQueue.pending.add(node);
            }

            RequestQueue.notifyWorker((byte)47);
         }

         FileStore.decodeIndex(this, data, -2117168062);
         markAllPending((short) -12149);
      } else {
         data[data.length - 4] = (byte)(this.entryVersions[i] >> 24);
         data[data.length - 3] = (byte)(this.entryVersions[i] >> 16);
         data[data.length - 2] = (byte)(this.entryVersions[i] >> 8);
         data[data.length - 1] = (byte)this.entryVersions[i];
         if(this.archive != null) {
            CacheIndex target = this.archive;
            DiskJob node = new DiskJob();
            node.status = 0;
            node.index = i;
            node.data = data;
            node.archive = target;
            synchronized(RequestQueue.pending) {
               RequestQueue.pending.add(node);
            }

            RequestQueue.notifyWorker((byte)39);
            this.valid[i] = true;
         }

         if(store) {
            this.entries[i] = wrapData(data, false);
         }
      }

   }

   /**
    * Same checks and outcomes as applyResponseAlt.
    */
   public static void applyResponseTyped(ResourceGroup group, CacheIndex source, int i, byte[] data, boolean store) {
      if(group.parentArchive == source) {
         if(STATE_ERROR == group.state * -1285568143) {
    throw new RuntimeException();
    }

         if(data == null) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, 1944148617 * group.expectedCrc, (byte)0, true, -2046141460);
            return;
         }

         crcCalculator.reset();
         crcCalculator.update(data, 0, data.length);
         int crc = (int)crcCalculator.getValue();
         if(crc != 1944148617 * group.expectedCrc) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, group.expectedCrc * 1944148617, (byte)0, true, -1620401265);
            return;
         }

         Buffer buf = new Buffer(AnimThreadFactory.decompressBytes(data, -2052457830));
         int format = buf.readUnsignedByte((byte)-36);
         if(format < 5 || format > 7) {
            throw new RuntimeException(format + "," + group.id * -1390613075 + "," + i);
         }

         int version = 0;
         if(format >= 6) {
            version = Buffer.readIntStaticChecked(buf, -1906051296);
         }

         if(group.expectedVersion * -1036073911 != version) {
            ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, group.expectedCrc * 1944148617, (byte)0, true, -1570743112);
            return;
         }

         FileStore.decodeIndex(group, data, -1762436083);
         group.markAllPending((short) -4819);
      } else {
         if(false == store && 1670937189 * group.pendingIndex == i) {
            group.state = 1294063505;
    }

         if(data == null || data.length <= 4) {
            group.valid[i] = false;
            if(group.verbose || store) {
    ResourceFetcher.queueRequestSync(group.loader, group, -1390613075 * group.id, i, group.entryCrcs[i], FLAG_BYTE, store, -1853362061);
    }

            return;
         }

         crcCalculator.reset();
         crcCalculator.update(data, 0, data.length - 4);
         int crc = (int)crcCalculator.getValue();
         // Big-endian version from the last 4 bytes.
         int checksum = ((data[data.length - 2] & 255) << 8) + (((data[data.length - 3] & 255) << 16) + ((data[data.length - 4] & 255) << 24)) + (data[data.length - 1] & 255);
         if(crc != group.entryCrcs[i] || group.entryVersions[i] != checksum) {
            crcCalculator.reset();
            crcCalculator.update(data, 0, data.length - 2);
            crc = (int)crcCalculator.getValue();
            checksum = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
         }

         if(group.entryCrcs[i] != crc || group.entryVersions[i] != checksum) {
            group.valid[i] = false;
            if(group.verbose || store) {
               ResourceFetcher.queueRequestSync(group.loader, group, group.id * -1390613075, i, group.entryCrcs[i], FLAG_BYTE, store, -1986615429);
            }

            return;
         }

         group.valid[i] = true;
         if(store) {
            group.entries[i] = wrapData(data, false);
         }
      }
   }

   
   /**
    * Delegates with guard 35, which requestRefresh does not read.
    */
   public void setIndex(int i) {
      this.requestRefresh(i, (byte)35);
   }

   
   /**
    * Returns valid[i]; an out-of-range index comes back wrapped through
    * FriendManager.wrapException.
    */
   public static boolean isFlagged(ResourceGroup group, int i, byte guard) {
      if(group == null) group.isValidBlock(i, guard);

      try {
         return group.valid[i];
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.av(" + ')');
      }
   }

   /**
    * Same rebuild as markAllPending with no guard checks.
    */
   void resetPresence() {
      this.valid = new boolean[this.entries.length];

      int i;
      for(i = 0; i < this.valid.length; ++i) {
         this.valid[i] = false;
      }

      if(this.archive == null) {
         this.state = 1294063505;
      } else {

         // Reset before the loop so an archive with no child-bearing entries finishes at once
         // below.
         this.pendingIndex = 577984659;

         for(i = 0; i < this.valid.length; ++i) {
            if(this.childCounts[i] > 0) {
               PacketEntry.queuePacket(i, this.archive, this, 1411833650);
               this.pendingIndex = i * -577984659;
            }
         }

         if(-1 == 1670937189 * this.pendingIndex) {
            this.state = 1294063505;
         }

      }
   }

   
   /**
    * 100 when held or verified, otherwise loader progress for this entry.
    */
   public int getItemPercent(int i) {
      return null != this.entries[i]?100:(this.valid[i]?100:ResourceFetcher.progressOfRequest(this.loader, -1390613075 * this.id, i, (byte)48));
   }

   
   /**
    * Static form of storeLocal.
    */
   public static void storeBlockStatic(ResourceGroup group, int i, byte[] data, boolean isIndex, boolean store) {
      if(isIndex) {
         if(1 == group.state * -1285568143) {
    throw new RuntimeException();
    }

         if(null != group.parentArchive) {
            int groupId = -1390613075 * group.id;
            CacheIndex target = group.parentArchive;
            DiskJob node = new DiskJob();
            node.status = 0;
            node.index = groupId;
            node.data = data;
            node.archive = target;
            synchronized(RequestQueue.pending) {
               RequestQueue.pending.add(node);
            }

            RequestQueue.notifyWorker((byte)61);
         }

         FileStore.decodeIndex(group, data, -2140615723);
         group.markAllPending((short) 10198);
      } else {
         // Same big-endian trailer as storeBlock, overwriting the caller's last 4 bytes.
         data[data.length - 4] = (byte)(group.entryVersions[i] >> 24);
         data[data.length - 3] = (byte)(group.entryVersions[i] >> 16);
         data[data.length - 2] = (byte)(group.entryVersions[i] >> 8);
         data[data.length - 1] = (byte)group.entryVersions[i];
         if(group.archive != null) {
            CacheIndex target = group.archive;
            DiskJob node = new DiskJob();
            node.status = 0;
            node.index = i;
            node.data = data;
            node.archive = target;
            synchronized(RequestQueue.pending) {
               RequestQueue.pending.add(node);
            }

            RequestQueue.notifyWorker((byte)112);
            group.valid[i] = true;
         }

         if(store) {
            group.entries[i] = wrapData(data, false);
         }
      }

   }

   
   /**
    * Static form of setExpected; the int i is stored as the expected CRC.
    */
   public static void setIndex(ResourceGroup group, int i, int version) {
      if(group == null) group.isSet(i);

      group.expectedCrc = i * 235420601;
      group.expectedVersion = -597660167 * version;
      if(group.parentArchive != null) {
         PacketEntry.queuePacket(-1390613075 * group.id, group.parentArchive, group, -2097318440);
      } else {
         ResourceFetcher.queueRequestSync(group.loader, group, ClientConstants.defaults.indexId * 1716374429, group.id * -1390613075, group.expectedCrc * 1944148617, (byte)0, true, -2067512041);
      }

   }

   
   /**
    * Same result as getItemPercent.
    */
   public int getItemStatus(int i) {
      return null != this.entries[i]?100:(this.valid[i]?100:ResourceFetcher.progressOfRequest(this.loader, -1390613075 * this.id, i, (byte)-56));
   }

   /**
    * Same local-then-network read as retryBlock, with its own status multiplier for the queued job
    * match.
    */
   @Override
   void reloadBlock(int i) {
      if(this.archive != null && null != this.valid && this.valid[i]) {
         CacheIndex from = this.archive;
         ResourceGroup to = this;
         byte[] data = null;
         synchronized(RequestQueue.pending) {
            for(DiskJob node = (DiskJob)RequestQueue.pending.first(); node != null; node = (DiskJob)LinkedList2.next(RequestQueue.pending)) {
               if(node.index == i && from == node.archive && -100069320 * node.status == 0) {
                  data = node.data;
                  break;
               }
            }
         }

         if(null != data) {
            to.receiveBlock(from, i, data, true, -749367663);
         } else {
            to.receiveBlock(from, i, from.readGroupChecked(i, -1542863572), true, -1469462251);
         }
      } else {
         ResourceFetcher.queueRequestSync(this.loader, this, -1390613075 * this.id, i, this.entryCrcs[i], (byte)4, true, -1395220684);

      }
   }

   
   /**
    * Returns holder.values itself, so callers share and can change the holder's array.
    */
   public static int[] getIndexArray(IndexHolder holder) {
      return holder.values;
   }

   
   /**
    * Static form of getItemStatus.
    */
   public static int getItemStatusStatic(ResourceGroup group, int index) {
      return null != group.entries[index] ? 100 : (group.valid[index] ? 100 : ResourceFetcher.progressOfRequest(group.loader, group.id * -1390613075, index, (byte)-76));
   }

   public int getId() {
      return this.id * -1390613075;
   }

   /**
    * Fields are set before loader.storeEntry so that the loader sees the final id and the archive
    * links, and registerSlot runs last; its slot is the unscaled index. The false defaults for
    * lazy, verbose and debugMode are overwritten by the arguments.
    */
   public ResourceGroup(CacheIndex archive, CacheIndex parentArchive, ResourceFetcher loader, int index, boolean primaryFlag, boolean secondaryFlag, boolean verbose, boolean lazy, boolean debugMode) {
      super(primaryFlag, secondaryFlag);
      this.state = 0; //ResourceGroup.STATE_NONE
      this.lazy = false;
      this.verbose = false;
      this.debugMode = false;
      this.pendingIndex = 577984659;
      this.archive = archive;
      this.parentArchive = parentArchive;
      this.id = index * 1124138533;
      this.verbose = verbose;
      this.lazy = lazy;
      this.debugMode = debugMode;
      this.loader = loader;
      this.loader.storeEntry(this, id * -1390613075, 1009981542);
      this.registerSlot(archive, parentArchive, loader, index, primaryFlag, secondaryFlag, verbose);
   }

   /**
    * Same lookup as isValid; valid must already exist.
    */
   public boolean isSet(int i) {
      return this.valid[i];
   }

   /**
    * Despite the name, true only in the error state.
    */
   public boolean isReadyFlag() {
      return STATE_ERROR == state * -1285568143;
   }

   public boolean hasData(int i) {
      return getEntry(this, i, -1982644791) != null;
   }

   
   /**
    * Non-null players get their clanFlag set to DefaultValue.UNSET.
    */
   public static void applyDefault(ClientPlayer player) {
      if (player == null) {
          player.resetClanFlag();
          return;
      }
      player.clanFlag = DefaultValue.UNSET;
   }

   
   /**
    * Static form of resetPresence.
    */
   public static void resetSlots(ResourceGroup group) {
      if(group == null) group.resetPresenceAlt();

      group.valid = new boolean[group.entries.length];

      int i;
      for(i = 0; i < group.valid.length; ++i) {
         group.valid[i] = false;
      }

      if(group.archive == null) {
         group.state = 1294063505;
      } else {
         group.pendingIndex = 577984659;

         for(i = 0; i < group.valid.length; ++i) {
            if(group.childCounts[i] > 0) {
               PacketEntry.queuePacket(i, group.archive, group, 1717223265);
               group.pendingIndex = i * -577984659;
            }
         }

         if(-1 == 1670937189 * group.pendingIndex) {
            group.state = 1294063505;
         }

      }
   }

   
   /**
    * Same checks as getLoadProgress.
    */
   public int getCappedProgress2() {
      if (STATE_ERROR == -1285568143 * this.state || this.lazy && 2 == this.state * -1285568143) {
         return 100;
      }
      if (null != this.entries) {
         return 99;
      }
      int progress = ResourceFetcher.progressOfRequest(this.loader, 1716374429 * ClientConstants.defaults.indexId, this.id * -1390613075, (byte)-92);
      return progress >= 100 ? 99 : progress;
   }

   
   /**
    * Rebuilds validity after a decode; the guard 14745 passes every markAllPending check.
    */
   public void refreshAll() {
      this.markAllPending((short)14745);
   }

   /**
    * Same rebuild as resetSlots, except that a group without a local archive gets state
    * -1526120031 rather than the value the others write.
    */
   public static void resetSlotsAlt(ResourceGroup group) {
      group.valid = new boolean[group.entries.length];

      int i;
      for(i = 0; i < group.valid.length; ++i) {
         group.valid[i] = false;
      }

      if(group.archive == null) {
         group.state = -1526120031;
      } else {
         group.pendingIndex = 577984659;

         for(i = 0; i < group.valid.length; ++i) {
            if(group.childCounts[i] > 0) {
               PacketEntry.queuePacket(i, group.archive, group, 1221841607);
               group.pendingIndex = i * -577984659;
            }
         }

         if(-1 == 1670937189 * group.pendingIndex) {
            group.state = 1294063505;
         }

      }
   }

   /**
    * Same state test as isReady and isBroken.
    */
   public static boolean checkFailed(ResourceGroup group) {
      return group.state * -1285568143 == 1;
   }

   /**
    * Instance form of getItemProgress; the loader query is built from pendingIndex rather than id.
    */
   public int getItemProgressAlt(int i, int guard) {
      try {
         if(null != entries[i]) {
            if (guard == 818837815) {
    throw new IllegalStateException();
    }

            return 100;
         } else if(valid[i]) {
            return 100;
         } else {
            return ResourceFetcher.progressOfRequest(this.loader, this.pendingIndex * -1390613075, i, (byte)27);
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.ao(" + ')');
      }
   }

   /**
    * Returns valid[i], rewrapping any index or null failure through FriendManager.wrapException.
    */
   public boolean isValidBlock(int i, byte guard) {
      try {
         return this.valid[i];
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ui.av(" + ')');
      }
   }

   /**
    * Routes by source like receiveBlock, but builds its re-requests and checks from a different
    * set of fields.
    */
   public void receiveBlockAlt(CacheIndex source, int i, byte[] data, boolean store) {
      if(parentArchive == source) {
         if(state * -1285568143 == 1) {
    throw new RuntimeException();
    }
         if(data == null) {
            ResourceFetcher.queueRequestSync(loader, this, ClientConstants.defaults.indexId * 1716374429, expectedVersion * -1390613075, 1944148617 * expectedCrc, (byte)0, true, -1798574221);
            return;
         }

         crcCalculator.reset();
         crcCalculator.update(data, 0, data.length);
         int crc = (int)crcCalculator.getValue();
         if(crc != 1944148617 * expectedCrc) {
    ResourceFetcher.queueRequestSync(loader, this, ClientConstants.defaults.indexId * 1716374429, pendingIndex * -1390613075, 1944148617 * pendingIndex, (byte)0, true, -1622886524);
    return;
    }

         Buffer buf = new Buffer(AnimThreadFactory.decompressBytes(data, -1880377294));
         int format = buf.readUnsignedByte((byte)-71);
         if(format < 5 || format > 7) {
            throw new RuntimeException(format + "," + expectedCrc * -1390613075 + "," + i);
         }

         int version = 0;
         if(format >= 6) {
            version = Buffer.readIntStaticChecked(buf, -578804463);
         }

         if(expectedVersion * -1036073911 != version) {
            ResourceFetcher.queueRequestSync(loader, this, ClientConstants.alternate.indexId * 1716374429, expectedVersion * -1390613075, expectedCrc * 1944148617, (byte)0, true, -1859019249);
            return;
         }

         FileStore.decodeIndex(this, data, -1711251905);
         this.markAllPending((short) -10279);
      } else {
         if(false == store && 1670937189 * expectedCrc == i) {
            state = 1294063505;
         }

         if(data == null || data.length <= 4) {
            valid[i] = false;
            if(verbose || store) {
               ResourceFetcher.queueRequestSync(loader, this, -1390613075 * pendingIndex, i, cachedCrcs[i], FLAG_BYTE, store, -1848163503);
            }
            return;
         }

         crcCalculator.reset();
         crcCalculator.update(data, 0, data.length - 4);
         int crc = (int)crcCalculator.getValue();
         int checksum = ((data[data.length - 2] & 255) << 8) + (((data[data.length - 3] & 255) << 16) + ((data[data.length - 4] & 255) << 24)) + (data[data.length - 1] & 255);
         if(crc != storedCrcs[i] || entryCrcs[i] != checksum) {
            crcCalculator.reset();
            crcCalculator.update(data, 0, data.length - 2);
            crc = (int)crcCalculator.getValue();
            checksum = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
         }

         if(entryIds[i] != crc || entryCrcs[i] != checksum) {
            valid[i] = false;
            // Here a failed entry is re-requested when lazy or when storing, rather than when
            // verbose.
            if(!lazy) {
               if(!store) {
                  return;
               }
            }

            ResourceFetcher.queueRequestSync(loader, this, expectedVersion * -1390613075, i, storedCrcs[i], (byte)4, store, -1613781057);
            return;
         }

         valid[i] = true;
         if(store) {
    entries[i] = wrapData(data, false);
    }
      }
   }

   /**
    * Same rebuild as resetPresence.
    */
   void resetPresenceAlt() {
      valid = new boolean[entries.length];

      int i;
      for(i = 0; i < valid.length; ++i) {
         valid[i] = false;
      }

      if(archive == null) {
         state = 1294063505;
      } else {
         pendingIndex = 577984659;

         for(i = 0; i < valid.length; ++i) {
            if(childCounts[i] > 0) {
               PacketEntry.queuePacket(i, archive, this, 1717223265);
               pendingIndex = i * -577984659;
            }
         }

         if(-1 == 1670937189 * pendingIndex) {
            state = 1294063505;
         }

      }
   }
}
