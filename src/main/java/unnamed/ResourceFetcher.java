/*
 * Downloads keyed resources over a single Connection. Callers queue requests keyed by (archive <<
 * 16) + file: urgent ones go to highQueue, the rest to pendingList with pendingTable for lookup. A
 * pump call writes queued requests as 4-byte packets (opcode 1 for urgent, 0 for the rest) and
 * tracks them in urgentQueue or lowQueue. It then reads responses: an 8-byte header, then the body
 * in 512-byte blocks separated by a one-byte marker, XOR-decoded when xorKey is set. A finished
 * body is CRC-checked and handed to its ResourceGroup, except archive 255 file 255, which is kept
 * in completedBuffer to configure the groups waiting in entries; installing a connection requeues
 * every sent request and sends the XOR key.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class ResourceFetcher {

	/**
	 * Urgent requests already written and awaiting a response. A response header's key is looked
	 * up here first, and a hit sets fromUrgent.
	 */
	LinkUtil urgentQueue;
	/**
	 * Urgent requests not yet written. The pump drains it before the waiting list, and
	 * setConnection refills it from urgentQueue.
	 */
	LinkUtil highQueue;
	/**
	 * Bytes read into the current 512-byte body block. When it reads as zero during a response,
	 * the pump wants one marker byte before more body; when it reaches 512 it is cleared.
	 */
	int currentBytes;
	/**
	 * When nonzero, every received header, marker and body byte is XORed with it right after the
	 * read. A checksum mismatch picks a new random key, and setConnection sends it to the peer.
	 */
	byte xorKey;
	/**
	 * Bound on indexes for storeEntry: non-debug lazy groups lower it to the smallest index they
	 * register, and a non-lazy index at or above it is rejected.
	 */
	int lowWatermark;
	/**
	 * Groups registered by index, 256 slots, while the archive 255 file 255 table has not arrived;
	 * each non-null slot gets writeEntry once that body completes.
	 */
	ResourceGroup[] entries;
	/**
	 * Changed when a body fails its checksum, and reset to zero after a body passes.
	 */
	public int retryCount;
	/**
	 * True when currentRequest was found in urgentQueue, false when found in lowQueue; passed to
	 * storeBlock and selects which in-flight count is adjusted on completion.
	 */
	boolean fromUrgent;
	/**
	 * Key lookup for waiting requests, so a queue call can promote a waiting request to urgent
	 * instead of adding a duplicate.
	 */
	LinkUtil pendingTable;
	/**
	 * Count of waiting requests; the pump's waiting-send loop runs only while it reads as
	 * positive.
	 */
	int pendingCount;
	/**
	 * Response being received; null means the next bytes belong to an 8-byte header.
	 */
	ResourceRequest currentRequest;
	/**
	 * Body of the current response, sized request.size plus the prefix plus the header's length;
	 * its position counts bytes stored so far.
	 */
	Buffer currentBuffer;
	/**
	 * Waiting non-urgent requests in send order; the pump takes them from the front.
	 */
	LinkedNodeList pendingList;
	/**
	 * Highest index registered by a non-lazy group; a non-debug lazy index at or below it is
	 * rejected by storeEntry.
	 */
	int highWatermark;
	/**
	 * Count of urgent requests waiting in highQueue.
	 */
	int highCount;
	/**
	 * Count of sent non-urgent requests; the send loop keeps it under 200.
	 */
	int lowCount;
	/**
	 * Body of the archive 255 file 255 response once complete, starting with the same 5-byte
	 * compression-and-length prefix as every body. writeEntry reads eight bytes per index from it,
	 * and storeEntry uses it directly once it is set.
	 */
	Buffer completedBuffer;
	/**
	 * Time since bytes last arrived, built from per-call deltas capped at 200. Above 30000 the
	 * pump fails the connection; any received data and setConnection clear it.
	 */
	int timeoutTicks;
	/**
	 * Opcode byte equal to the one sendPriority writes when its flag is false.
	 */
	static final int OPCODE_PRIORITY_LOW = 3;
	/**
	 * Time of the previous pump call or connection install, used to compute the timeout delta.
	 */
	long lastTick;
	int urgentCount;
	/**
	 * Live connection. While null, the pump returns false whenever any work is queued.
	 */
	Connection connection;
	/**
	 * Sent non-urgent requests awaiting a response; searched when the header's key is not in
	 * urgentQueue.
	 */
	LinkUtil lowQueue;
	/**
	 * Eight-byte scratch buffer that holds either a response header or the one-byte block marker;
	 * its position keeps partial reads across pump calls.
	 */
	Buffer headerBuffer;
	/**
	 * Changed on each I/O failure that drops the connection, and reset to zero after a body passes
	 * its checksum.
	 */
	public int errorCount;
	static final int READ_CHUNK = 1;
	/**
	 * Reused for every body; reset before each update so no previous value carries over.
	 */
	CRC32 crc;
	/**
	 * Opcode byte equal to the one sendPriority writes when its flag is true.
	 */
	static final int OPCODE_PRIORITY_HIGH = 2;

	/**
	 * Starts with no connection, empty queues and no XOR key. The keyed tables are built with size
	 * 4096, except urgentQueue with 32, and entries has 256 slots.
	 */
	public ResourceFetcher() {
		this.retryCount = 0;
		this.timeoutTicks = 0;
		this.errorCount = 0;
		this.highQueue = new LinkUtil(0x1000);
		this.highCount = 0;
		this.urgentQueue = new LinkUtil(0x20);
		this.urgentCount = 0;
		this.pendingList = new LinkedNodeList();
		this.pendingTable = new LinkUtil(0x1000);
		this.pendingCount = 0;
		this.lowQueue = new LinkUtil(0x1000);
		this.lowCount = 0;
		this.headerBuffer = new Buffer(8);
		this.currentBytes = 0;
		this.crc = new CRC32();
		this.entries = new ResourceGroup[0x100];
		this.highWatermark = 689105993;
		this.lowWatermark = -558613829;
		// Zero means received bytes are used as read until a checksum failure sets a key.
		this.xorKey = 0;
	}

	/**
	 * Closes and drops the connection, ignoring any error from close. A later pump then returns
	 * false while work is queued, until a new connection is installed. A guard at or above the
	 * threshold throws IllegalStateException, and runtime errors are rethrown wrapped with the
	 * method tag.
	 */
	public void closeConnection(int guard) {
		try {
			if (this.connection != null) {
				if (guard >= 1376181895) {
					throw new IllegalStateException();
				}
				try {
					this.connection.close(-1448358278);
				} catch (Exception e) {
				}
				// Cleared whether or not close threw.
				this.connection = null;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.ao(").append(')').toString());
		}
	}

	/**
	 * Moves a request that has not been sent yet to the head of the pending list, so it goes out
	 * next. The key is built the same
	 * way as when queueing: archive 2, file 5 gives 131077. An unknown key does nothing, and
	 * requests already written to the connection are not touched here.
	 */
	void cancelHigh(int archive, int file) {
		// New urgent requests go only to highQueue, so this lookup does not reach them; only
		// requests put in pendingTable are found.
		ResourceRequest request = (ResourceRequest) this.pendingTable.lookup(file + (archive << 16));
		if (request == null) {
			return;
		}
		this.pendingList.unlink(request);
	}

	/**
	 * Runs one transfer step under the fetcher's monitor: writes queued requests, then reads up to
	 * 100 chunks of response data. Returns true when idle or waiting for more bytes, false when
	 * there is no connection or it was just dropped. The guard must exceed the fixed threshold, or
	 * the first guarded branch reached throws IllegalStateException.
	 */
	public synchronized boolean pumpRequestsBounded(int guard) {
		try {
			// Elapsed time since the previous call feeds the inactivity timeout.
			long now = VarCache.getMonotonicTime(523718173);
			int delta = (int) (now - this.lastTick * -1386321472152071219L);
			this.lastTick = now * 3456685345879494917L;
			// Capping the delta at 200 means one long gap between calls adds at most 200; for
			// example, 5000 units since the last call still add only 200.
			if (delta > 200) {
				if (guard <= 1072096355) {
					throw new IllegalStateException();
				}
				delta = 200;
			}
			this.timeoutTicks += delta * 1751898255;
			// With nothing waiting or in flight in any of the four counts there is no work, so the
			// call reports success even without a connection.
			if (0 == this.lowCount * -523647359 && 0 == this.urgentCount * 1943387691) {
				if (guard <= 1072096355) {
					throw new IllegalStateException();
				}
				if (this.pendingCount * -1867685471 == 0) {
					if (guard <= 1072096355) {
						throw new IllegalStateException();
					}
					if (0 == this.highCount * -1303059057) {
						return true;
					}
				}
			}
			// Work is queued, but there is no connection to carry it.
			if (null == this.connection) {
				if (guard <= 1072096355) {
					throw new IllegalStateException();
				}
				return false;
			}
			try {
				// No received data for more than 30000 accumulated units counts as a dead
				// connection and takes the I/O failure path below.
				if (this.timeoutTicks * -1432730001 > 30000) {
					throw new IOException();
				}
				// Urgent requests go first, keeping under 200 awaiting a response. Each packet is
				// four bytes: opcode 1 then the key, e.g. archive 2, file 5 gives key 131077. A
				// sent request moves into urgentQueue so its response header can find it.
				while (this.urgentCount * 1943387691 < 200) {
					if (guard <= 1072096355) {
						throw new IllegalStateException();
					}
					if (this.highCount * -1303059057 <= 0) {
						break;
					}
					if (guard <= 1072096355) {
						throw new IllegalStateException();
					}
					ResourceRequest request = (ResourceRequest) this.highQueue.poll();
					Buffer buf = new Buffer(4);
					buf.writeByte(1, 1071293508);
					buf.writeMediumFlagged((int) request.key, (byte) 1);
					this.connection.write(buf.data, 0, 4, 867728325);
					this.urgentQueue.put(request, request.key);
					this.highCount -= -584935057;
					this.urgentCount -= 944303997;
				}
				// Then waiting requests leave the front of pendingList with opcode 0, also under
				// 200 in flight. reset runs on each before it is keyed into lowQueue.
				while (this.lowCount * -523647359 < 200) {
					if (guard <= 1072096355) {
						throw new IllegalStateException();
					}
					if (this.pendingCount * -1867685471 <= 0) {
						break;
					}
					if (guard <= 1072096355) {
						throw new IllegalStateException();
					}
					ResourceRequest request = this.pendingList.removeFirst();
					Buffer buf = new Buffer(4);
					buf.writeByte(0, 1551821448);
					buf.writeMediumFlagged((int) request.key, (byte) 1);
					this.connection.write(buf.data, 0, 4, 867728325);
					request.reset();
					this.lowQueue.put(request, request.key);
					this.pendingCount -= -854408607;
					this.lowCount -= 1686079103;
				}
				// At most 100 read steps per call bound the time spent here; any data left over is
				// read on the next call.
				for (int attempt = 0; attempt < 100; attempt++) {
					int available = this.connection.available(-1636205705);
					// A negative count from available is treated as the peer closing and takes the
					// failure path.
					if (available < 0) {
						if (guard <= 1072096355) {
							throw new IllegalStateException();
						}
						throw new IOException();
					}
					if (available == 0) {
						return true;
					}
					// Any incoming data restarts the inactivity timeout.
					this.timeoutTicks = 0;
					// want is 8 for a new header, 1 for the marker byte before each block after
					// the first, and stays 0 while body bytes are due.
					int want = 0;
					if (this.currentRequest == null) {
						if (guard <= 1072096355) {
							throw new IllegalStateException();
						}
						want = 8;
					} else if (0 == this.currentBytes * -746271865) {
						want = 1;
					}
					if (want > 0) {
						if (guard <= 1072096355) {
							throw new IllegalStateException();
						}
						// Reads only what the header still lacks, capped by what is available.
						// Example: want 8 with 3 held and 2 available reads 2, leaves position 5
						// and returns to wait.
						int chunk = want - this.headerBuffer.position * 769523041;
						if (chunk > available) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							chunk = available;
						}
						this.connection.read(this.headerBuffer.data, this.headerBuffer.position * 769523041, chunk, (byte) 0);
						// Decodes only the bytes this read added. They start at the position from
						// before the advance, so the XOR must run before position is updated.
						if (this.xorKey != 0) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							for (int j = 0; j < chunk; j++) {
								if (guard <= 1072096355) {
									throw new IllegalStateException();
								}
								this.headerBuffer.data[j + this.headerBuffer.position * 769523041] ^= this.xorKey;
							}
						}
						this.headerBuffer.position += chunk * -1278253407;
						// Partial header: keep what was read and resume on a later call.
						if (this.headerBuffer.position * 769523041 < want) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							return true;
						}
						if (null == this.currentRequest) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							// response header: archive, file, compression type, length
							this.headerBuffer.position = 0;
							int hi = this.headerBuffer.readUnsignedByte((byte) -94);
							int lo = Buffer.readUnsignedShortStatic(this.headerBuffer, -1247008069);
							int compression = this.headerBuffer.readUnsignedByte((byte) -84);
							int length = Buffer.readIntStaticChecked(this.headerBuffer, -1772455506);
							// Key is built as when queueing: archive byte 2 and file 5 give (2 <<
							// 16) + 5 = 131077.
							long key = lo + (hi << 16);
							// urgentQueue is searched first. fromUrgent records which queue
							// matched, so completion adjusts the right count and storeBlock learns
							// the class.
							ResourceRequest request = (ResourceRequest) this.urgentQueue.lookup(key);
							this.fromUrgent = true;
							if (request == null) {
								request = (ResourceRequest) this.lowQueue.lookup(key);
								this.fromUrgent = false;
							}
							// A key that matches no sent request is a protocol error and drops the
							// connection.
							if (null == request) {
								throw new IOException();
							}
							int j;
							// An uncompressed body keeps a 5-byte prefix, the compression byte and
							// length int; any other compression value reserves 4 more bytes, 9 in
							// all.
							if (0 == compression) {
								if (guard <= 1072096355) {
									throw new IllegalStateException();
								}
								j = 5;
							} else {
								j = 9;
							}
							int n = j;
							// Rejects negative lengths and totals past Integer.MAX_VALUE; summing
							// in long keeps the check itself from overflowing. Example: size 2,
							// compression 1, length 100 gives a 111-byte buffer.
							if (length < 0 || (long) request.size + n + length > Integer.MAX_VALUE) {
								throw new IOException();
							}
							this.currentRequest = request;
							this.currentBuffer = new Buffer(this.currentRequest.size + (n + length));
							// The prefix is stored at the start of the body buffer, so the CRC and
							// storeBlock see compression and length ahead of the received bytes.
							this.currentBuffer.writeByte(compression, 1866387354);
							this.currentBuffer.writeInt(length, 844765667);
							// Restarts block counting for the new body, and frees headerBuffer for
							// the next marker or header.
							this.currentBytes = 77091256;
							this.headerBuffer.position = 0;
						} else if (0 == this.currentBytes * -746271865) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							// The marker byte must be -1 (0xFF) for body reading to resume. Any
							// other byte abandons the response by clearing currentRequest; the
							// request itself is not removed from its queue here.
							if (-1 == this.headerBuffer.data[0]) {
								if (guard <= 1072096355) {
									throw new IllegalStateException();
								}
								this.currentBytes = -2137847241;
								this.headerBuffer.position = 0;
							} else {
								this.currentRequest = null;
							}
						}
					} else {
						// total leaves out the request.size bytes reserved at the end of the
						// buffer; only the first total bytes are received and checksummed.
						int total = this.currentBuffer.data.length - this.currentRequest.size;
						// Reads up to whichever comes first: the end of the current 512-byte
						// block, the end of the body, or the bytes available. Example: 500 in the
						// block, 40 left in the body and 100 available reads 12.
						int j = 512 - this.currentBytes * -746271865;
						if (j > total - this.currentBuffer.position * 769523041) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							j = total - this.currentBuffer.position * 769523041;
						}
						if (j > available) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							j = available;
						}
						this.connection.read(this.currentBuffer.data, this.currentBuffer.position * 769523041, j, (byte) 0);
						if (0 != this.xorKey) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							for (int k = 0; k < j; k++) {
								if (guard <= 1072096355) {
									throw new IllegalStateException();
								}
								this.currentBuffer.data[this.currentBuffer.position * 769523041 + k] ^= this.xorKey;
							}
						}
						this.currentBuffer.position += -1278253407 * j;
						this.currentBytes += -2137847241 * j;
						// The body is complete once position reaches total.
						if (total == 769523041 * this.currentBuffer.position) {
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							// Key 16711935 is (255 << 16) + 255, archive 255 file 255. That body
							// skips the CRC check, becomes completedBuffer and is fed to every
							// group waiting in entries.
							if (this.currentRequest.key == 16711935L) {
								if (guard <= 1072096355) {
									throw new IllegalStateException();
								}
								this.completedBuffer = this.currentBuffer;
								for (int k = 0; k < 256; k++) {
									ResourceGroup group = this.entries[k];
									if (group != null) {
										this.writeEntry(group, k, (byte) 53);
									}
								}
							} else {
								// The CRC covers the first total bytes, the prefix plus body, and
								// is compared with the checksum stored when the request was
								// queued.
								this.crc.reset();
								this.crc.update(this.currentBuffer.data, 0, total);
								// checksum mismatch: drop the connection and pick a new xor key
								if ((int) this.crc.getValue() != 859627975 * this.currentRequest.checksum) {
									if (guard <= 1072096355) {
										throw new IllegalStateException();
									}
									try {
										this.connection.close(-1448358278);
									} catch (Exception e) {
									}
									this.retryCount -= 1739350043;
									this.connection = null;
									// The key lies in 1..255 before the byte cast, so it is never
									// zero and the next connection will XOR-decode; setConnection
									// sends it.
									this.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
									// The caller sees a lost connection. The request is still in
									// its sent queue, so the next setConnection requeues it.
									return false;
								}
								this.retryCount = 0;
								this.errorCount = 0;
								ResourceGroup group = this.currentRequest.group;
								// The low 16 bits of the key are the file, and an archive byte of
								// 255 sets the flag passed to storeBlock. Example: key 16711690
								// gives file 10 with the flag set.
								int k = (int) (this.currentRequest.key & 0xffffL);
								byte[] data = this.currentBuffer.data;
								boolean z;
								if ((this.currentRequest.key & 0xff0000L) == 16711680L) {
									if (guard <= 1072096355) {
										throw new IllegalStateException();
									}
									z = true;
								} else {
									z = false;
								}
								group.storeBlock(k, data, z, this.fromUrgent, (byte) -76);
							}
							// Runs for both branches. The matching in-flight count is then
							// adjusted and the receive state cleared, so the next step reads a
							// fresh header.
							this.currentRequest.complete();
							if (this.fromUrgent) {
								this.urgentCount -= -944303997;
							} else {
								this.lowCount -= -1686079103;
							}
							this.currentBytes = 0;
							this.currentRequest = null;
							this.currentBuffer = null;
						} else {
							// Body not finished. If the block is not full, the available bytes ran
							// out, so wait; a full block clears the counter so the next step reads
							// a marker byte.
							if (-746271865 * this.currentBytes != 512) {
								return true;
							}
							if (guard <= 1072096355) {
								throw new IllegalStateException();
							}
							this.currentBytes = 0;
						}
					}
				}
				return true;
			} catch (IOException e) {
				try {
					this.connection.close(-1448358278);
				} catch (Exception e1) {
				}
				this.errorCount -= 694437049;
				this.connection = null;
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.ag(").append(')').toString());
		}
	}

	/**
	 * Queues a request under key (archive << 16) + file, skipping duplicates. Nothing happens if
	 * the key is already urgent, whether sent or not. A waiting request is promoted to highQueue
	 * only when urgent is set. An already sent non-urgent key blocks only a non-urgent call; an
	 * urgent call still makes a new request.
	 */
	void queueRequestBackground(ResourceGroup group, int archive, int file, int crc, byte flags, boolean urgent) {
		long key = (archive << 16) + file;
		if (null != (ResourceRequest) this.highQueue.lookup(key)) {
			return;
		}
		if ((ResourceRequest) this.urgentQueue.lookup(key) != null) {
			return;
		}
		ResourceRequest existing = (ResourceRequest) this.pendingTable.lookup(key);
		if (null != existing) {
			if (urgent) {
				// reset runs on the waiting request before it is keyed into highQueue.
				existing.reset();
				this.highQueue.put(existing, key);
				this.pendingCount -= 1905490769;
				this.highCount += 851135996;
			}
			return;
		}
		if (!urgent && null != (ResourceRequest) this.lowQueue.lookup(key)) {
			return;
		}
		ResourceRequest request = new ResourceRequest();
		request.group = group;
		request.checksum = crc * 1342557224;
		// flags becomes request.size, the number of bytes reserved in the body buffer past the
		// received data.
		request.size = flags;
		if (urgent) {
			this.highQueue.put(request, key);
			this.highCount -= 2104403188;
		} else {
			// Non-urgent requests enter both the ordered list, which the pump sends from, and the
			// keyed table, which later queue calls and cancel look at.
			LinkedNodeList.addLast(this.pendingList, request);
			this.pendingTable.put(request, key);
			this.pendingCount += 60550179;
		}
	}

	/**
	 * Same duplicate checks and promotion order as queueRequestBackground.
	 */
	void queueRequestLow(ResourceGroup group, int archive, int file, int crc, byte flags, boolean urgent) {
		long key = (archive << 16) + file;
		if (null != (ResourceRequest) this.highQueue.lookup(key)) {
			return;
		}
		if ((ResourceRequest) this.urgentQueue.lookup(key) != null) {
			return;
		}
		ResourceRequest existing = (ResourceRequest) this.pendingTable.lookup(key);
		if (null != existing) {
			if (urgent) {
				existing.reset();
				this.highQueue.put(existing, key);
				this.pendingCount -= -854408607;
				this.highCount += 318304049;
			}
			return;
		}
		if (!urgent && null != (ResourceRequest) this.lowQueue.lookup(key)) {
			return;
		}
		ResourceRequest request = new ResourceRequest();
		request.group = group;
		request.checksum = crc * -529077609;
		// flags becomes request.size, as in queueRequestBackground.
		request.size = flags;
		if (urgent) {
			this.highQueue.put(request, key);
			this.highCount -= 584935057;
		} else {
			LinkedNodeList.addLast(this.pendingList, request);
			this.pendingTable.put(request, key);
			this.pendingCount -= 854408607;
		}
	}

	/**
	 * Same lookup and unlink as cancelHigh.
	 */
	void cancelLow(int archive, int file) {
		ResourceRequest request = (ResourceRequest) this.pendingTable.lookup(file + (archive << 16));
		if (request == null) {
			return;
		}
		this.pendingList.unlink(request);
	}

	/**
	 * Locked queueing. It holds the fetcher's monitor, the same one pumpRequestsBounded and
	 * setConnection take, so queue changes cannot interleave with a pump step or a connection
	 * swap. The checks run in the order used by queueRequestHigh.
	 */
	public static void queueRequestSync(ResourceFetcher fetcher, ResourceGroup group, int archive, int file, int crc, byte flags,
			boolean urgent, int guard) {
		if (fetcher == null) {
			fetcher.queueRequestSyncLocal(group, archive, archive, archive, flags, urgent, archive);
		}
		synchronized (fetcher) {
			boolean urgentCopy = urgent;
			byte flagsCopy = flags;
			int crcCopy = crc;
			int fileCopy = file;
			int archiveCopy = archive;
			ResourceGroup groupCopy = group;
			ResourceFetcher fetcherCopy = fetcher;
			// The local guard is below the threshold, so none of the guarded throws fire, and the
			// last else-if reduces to: create when urgent, or when the key is not already sent
			// non-urgent.
			int guardValue = -1847392671;
			try {
				// A key already in highQueue or urgentQueue makes the call do nothing.
				long key = (archiveCopy << 16) + fileCopy;
				if (null != (ResourceRequest) fetcherCopy.highQueue.lookup(key)) {
					if (guardValue >= -1312451837) {
						throw new IllegalStateException();
					}
				} else if ((ResourceRequest) fetcherCopy.urgentQueue.lookup(key) == null) {
					ResourceRequest existing = (ResourceRequest) fetcherCopy.pendingTable.lookup(key);
					// A waiting request moves to highQueue only for an urgent call; a non-urgent
					// repeat leaves it where it is.
					if (null != existing) {
						if (guardValue >= -1312451837) {
							throw new IllegalStateException();
						}
						if (urgentCopy) {
							if (guardValue >= -1312451837) {
								throw new IllegalStateException();
							}
							existing.reset();
							fetcherCopy.highQueue.put(existing, key);
							fetcherCopy.pendingCount -= -854408607;
							fetcherCopy.highCount -= 584935057;
						}
					} else if (urgentCopy || guardValue < -1312451837 && null == (ResourceRequest) fetcherCopy.lowQueue.lookup(key)) {
						ResourceRequest request = new ResourceRequest();
						request.group = groupCopy;
						request.checksum = crcCopy * 1086099447;
						request.size = flagsCopy;
						// Urgent requests go only to highQueue; the rest go to both pendingList
						// and pendingTable.
						if (urgentCopy) {
							if (guardValue >= -1312451837) {
								throw new IllegalStateException();
							}
							fetcherCopy.highQueue.put(request, key);
							fetcherCopy.highCount -= 584935057;
						} else {
							LinkedNodeList.addLast(fetcherCopy.pendingList, request);
							fetcherCopy.pendingTable.put(request, key);
							fetcherCopy.pendingCount -= 854408607;
						}
					}
				}
			} catch (RuntimeException e) {
				throw FriendManager.wrapException(e, new StringBuilder().append("uy.ax(").append(')').toString());
			}
		}
	}

	/**
	 * Takes the same monitor as queueRequestSync.
	 */
	void queueRequestSyncLocal(ResourceGroup group, int archive, int file, int crc, byte flags, boolean urgent, int guard) {
		synchronized (this) {
			boolean urgentCopy = urgent;
			byte flagsCopy = flags;
			int crcCopy = crc;
			int fileCopy = file;
			int archiveCopy = archive;
			ResourceGroup groupCopy = group;
			ResourceFetcher fetcherCopy = this;
			int guardValue = -1847392671;
			try {
				long key = (archiveCopy << 16) + fileCopy;
				if (null != (ResourceRequest) fetcherCopy.lowQueue.lookup(key)) {
					if (guardValue >= -1312451837) {
						throw new IllegalStateException();
					}
				} else if ((ResourceRequest) fetcherCopy.lowQueue.lookup(key) == null) {
					ResourceRequest existing = (ResourceRequest) fetcherCopy.urgentQueue.lookup(key);
					if (null != existing) {
						if (guardValue >= -1312451837) {
							throw new IllegalStateException();
						}
						if (urgentCopy) {
							if (guardValue >= -1312451837) {
								throw new IllegalStateException();
							}
							existing.reset();
							fetcherCopy.highQueue.insert(existing, key);
							fetcherCopy.urgentCount = fetcherCopy.highCount - -854408607;
							fetcherCopy.currentBytes -= 584935057;
						}
					} else if (urgentCopy || guardValue < -1312451837 && null == (ResourceRequest) fetcherCopy.urgentQueue.lookup(key)) {
						ResourceRequest request = new ResourceRequest();
						request.group = groupCopy;
						request.checksum = crcCopy * 1086099447;
						request.size = flagsCopy;
						if (urgentCopy) {
							if (guardValue >= -1312451837) {
								throw new IllegalStateException();
							}
							fetcherCopy.highQueue.put(request, key);
							fetcherCopy.pendingCount = fetcherCopy.highWatermark - 584935057;
						} else {
							LinkedNodeList.addLast(fetcherCopy.pendingList, request);
							fetcherCopy.pendingTable.store(request, key);
							fetcherCopy.highWatermark = fetcherCopy.timeoutTicks - 854408607;
						}
					}
				}
			} catch (RuntimeException e) {
				throw FriendManager.wrapException(e, new StringBuilder().append("uy.ax(").append(')').toString());
			}
		}
	}

	/**
	 * Same order as queueRequestSync, without taking the monitor.
	 */
	void queueRequestHigh(ResourceGroup group, int archive, int file, int crc, byte flags, boolean urgent) {
		long key = (archive << 16) + file;
		if (null != (ResourceRequest) this.highQueue.lookup(key)) {
			return;
		}
		if ((ResourceRequest) this.urgentQueue.lookup(key) != null) {
			return;
		}
		ResourceRequest existing = (ResourceRequest) this.pendingTable.lookup(key);
		if (null != existing) {
			if (urgent) {
				existing.reset();
				this.highQueue.put(existing, key);
				this.pendingCount -= -854408607;
				this.highCount -= 584935057;
			}
			return;
		}
		if (!urgent && null != (ResourceRequest) this.lowQueue.lookup(key)) {
			return;
		}
		ResourceRequest request = new ResourceRequest();
		request.group = group;
		request.checksum = crc * 1086099447;
		request.size = flags;
		if (urgent) {
			this.highQueue.put(request, key);
			this.highCount -= 584935057;
		} else {
			LinkedNodeList.addLast(this.pendingList, request);
			this.pendingTable.put(request, key);
			this.pendingCount -= 854408607;
		}
	}

	/**
	 * Configures one group from the table in completedBuffer. Bytes from index * 8 + 5 hold two
	 * ints, and the 5 skips the compression-and-length prefix. Example: index 3 reads from offset
	 * 29 and needs at least 37 bytes; a shorter buffer leaves both ints zero. Runtime errors are
	 * rethrown wrapped with the method tag.
	 */
	void writeEntry(ResourceGroup group, int index, byte flags) {
		try {
			int offset = index * 8 + 5;
			int a = 0;
			int b = 0;
			if (offset <= this.completedBuffer.data.length - 8) {
				this.completedBuffer.position = offset * -1278253407;
				a = Buffer.readIntStaticChecked(this.completedBuffer, -1054161731);
				b = Buffer.readIntStaticChecked(this.completedBuffer, -1271108153);
			}
			// Only both ints zero counts as an absent entry; a zero first int with a nonzero
			// second still reaches setExpected. An absent entry resets a lazy group and throws for
			// any other.
			if (0 == a) {
				if (flags == 1) {
					throw new IllegalStateException();
				}
				if (0 == b) {
					if (flags == 1) {
						throw new IllegalStateException();
					}
					if (group.lazy) {
						if (flags == 1) {
							return;
						}
						group.reset(-1837558538);
						return;
					}
					throw new RuntimeException(
									"");
				}
			}
			// Hands both ints to the group.
			group.setExpected(a, b, (byte) 73);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.as(").append(')').toString());
		}
	}

	/**
	 * Installs a new connection under the monitor and restarts protocol state on it. Every request
	 * that was sent but unanswered is returned to the send side, so the pump writes it again. The
	 * guard must equal its fixed value, or the call throws IllegalStateException once the urgent
	 * requests are requeued.
	 */
	public synchronized void setConnection(Connection connection, boolean flag, int guard) {
		try {
			// The old connection is closed first, ignoring close errors.
			if (null != this.connection) {
				try {
					this.connection.close(-1448358278);
				} catch (Exception e) {
				}
				this.connection = null;
			}
			this.connection = connection;
			// The priority packet is the first thing written on the new connection.
			sendPriorityStatic(this, flag, -1684167498);
			// Any partly received header or body is discarded; its request is still queued and is
			// requeued below.
			this.headerBuffer.position = 0;
			this.currentRequest = null;
			this.currentBuffer = null;
			this.currentBytes = 0;
			while (true) {
				// Each urgent request awaiting a response goes back to highQueue to be sent again.
				ResourceRequest request = (ResourceRequest) this.urgentQueue.poll();
				if (request == null) {
					if (guard != 891381732) {
						throw new IllegalStateException();
					}
					while (true) {
						// Each sent non-urgent request is passed to pendingList.unlink and
						// re-keyed in pendingTable.
						ResourceRequest request2 = (ResourceRequest) this.lowQueue.poll();
						if (null == request2) {
							// When a key has been chosen, opcode 4 carries it to the peer,
							// followed by a zero short, before the pump writes any request.
							if (this.xorKey != 0) {
								if (guard != 891381732) {
									return;
								}
								try {
									Buffer buf = new Buffer(4);
									buf.writeByte(4, 1146215160);
									buf.writeByte(this.xorKey, 1563610498);
									buf.writeShort(0, -382889498);
									this.connection.write(buf.data, 0, 4, 867728325);
								} catch (IOException e) {
									try {
										this.connection.close(-1448358278);
									} catch (Exception e1) {
									}
									this.errorCount -= 694437049;
									this.connection = null;
								}
							}
							// Clearing the timeout and restarting lastTick keeps time spent
							// disconnected from counting against the new connection.
							this.timeoutTicks = 0;
							this.lastTick = VarCache.getMonotonicTime(216302751) * 3456685345879494917L;
							return;
						}
						this.pendingList.unlink(request2);
						this.pendingTable.put(request2, request2.key);
						this.pendingCount -= 854408607;
						this.lowCount -= -1686079103;
					}
				}
				this.highQueue.put(request, request.key);
				this.highCount -= 584935057;
				this.urgentCount -= -944303997;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.ae(").append(')').toString());
		}
	}

	/**
	 * Adds the counts for the urgent class, the waiting class or both; with both flags false the
	 * result is 0.
	 */
	public int countPendingBytes(boolean includeHigh, boolean includeLow) {
		int count = 0;
		if (includeHigh) {
			count += this.urgentCount * 1943387691 + this.highCount * 597327831;
		}
		if (includeLow) {
			count += this.lowCount * -523647359 + this.pendingCount * -1550590492;
		}
		return count;
	}

	/**
	 * Closes and drops the connection, ignoring close errors; queued and sent requests are left as
	 * they are.
	 */
	public void disconnectQuietly() {
		if (this.connection != null) {
			try {
				this.connection.close(-1448358278);
			} catch (Exception e) {
			}
			this.connection = null;
		}
	}

	/**
	 * Nonzero only when the key matches the response being received; any other key, including one
	 * still queued, gives 0.
	 */
	public static int progressOfKeyStatic(ResourceFetcher fetcher, int archive, int file) {
		if (null != fetcher.currentRequest && ((archive << 16) + file) == fetcher.currentRequest.key) {
			return 1 + fetcher.currentBuffer.position * -1126630269
					/ (fetcher.currentBuffer.data.length - fetcher.currentRequest.size);
		}
		return 0;
	}

	/**
	 * When either flag is set, the guard must exceed 14 or IllegalStateException is thrown and
	 * rewrapped.
	 */
	public int countPendingChecked(boolean includeHigh, boolean includeLow, byte guard) {
		try {
			int count = 0;
			if (includeHigh) {
				if (guard <= 14) {
					throw new IllegalStateException();
				}
				count += this.lowCount * 1943387691 + this.highWatermark * -1303059057;
			}
			if (includeLow) {
				if (guard <= 14) {
					throw new IllegalStateException();
				}
				count += this.highCount * -523647359 + this.currentBytes * -1867685471;
			}
			return count;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.aq(").append(')').toString());
		}
	}

	/**
	 * Registers a group's index. It checks the index against the watermarks, then configures the
	 * group at once if the table has arrived. Otherwise it queues an urgent request for file 255
	 * of the index archive and remembers the group in entries. The guard must equal its fixed
	 * value.
	 */
	void storeEntry(ResourceGroup group, int index, int guard) {
		try {
			// Non-debug lazy indexes must lie above every non-lazy index; each kind pushes its own
			// watermark, and debug-mode lazy groups skip both checks.
			if (group.lazy) {
				if (guard != 1009981542) {
					throw new IllegalStateException();
				}
				if (!group.debugMode) {
					if (index <= this.highWatermark * -782550521) {
						if (guard != 1009981542) {
							throw new IllegalStateException();
						}
						throw new RuntimeException(
										"");
					}
					if (index < this.lowWatermark * 1079801997) {
						if (guard != 1009981542) {
							throw new IllegalStateException();
						}
						this.lowWatermark = 2002127429 * index;
					}
				}
			} else {
				if (index >= this.lowWatermark * 1079801997) {
					if (guard != 1009981542) {
						throw new IllegalStateException();
					}
					throw new RuntimeException(
									"");
				}
				if (index > this.highWatermark * -782550521) {
					this.highWatermark = -689105993 * index;
				}
			}
			// Once the table is present, the group is configured immediately and not kept in
			// entries.
			if (null != this.completedBuffer) {
				if (guard != 1009981542) {
					throw new IllegalStateException();
				}
				this.writeEntry(group, index, (byte) -23);
				return;
			}
			// crc and flags are 0 (x ^ x) and urgent is set. queueRequestSync ignores the call if
			// the key is already urgent, so several groups share one request.
			queueRequestSync(this, null, 1716374429 * ClientConstants.indexArchive.archiveId, 255, -845578771 ^ -845578771, (byte) 0, true,
					-1790756332);
			// The slot is filled after queueing and read when the table completes.
			this.entries[index] = group;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.aa(").append(')').toString());
		}
	}

	/**
	 * Same close-and-drop as disconnectQuietly.
	 */
	public void closeQuietly() {
		if (this.connection != null) {
			try {
				this.connection.close(-1448358278);
			} catch (Exception e) {
			}
			this.connection = null;
		}
	}

	/**
	 * Caps the per-call delta at 200, as the locked pump does.
	 */
	public boolean pumpRequests() {
		long now = VarCache.getMonotonicTime(1048174999);
		int delta = (int) (now - this.lastTick * -1386321472152071219L);
		this.lastTick = now * 3456685345879494917L;
		if (delta > 200) {
			delta = 200;
		}
		this.lowCount = this.highWatermark + delta * 1751898255;
		if (0 == this.timeoutTicks * 1006950558 && 0 == this.highCount * -1633766216
				&& this.currentBytes * -1867685471 == 0 && 0 == this.currentBytes * -1686622482) {
			return true;
		}
		if (null == this.connection) {
			return false;
		}
		try {
			if (this.highWatermark * 1455871868 > -1739175544) {
				throw new IOException();
			}
			while (this.timeoutTicks * 1943387691 < 1069119742 && -320129634 * this.currentBytes > 0) {
				ResourceRequest request = (ResourceRequest) this.pendingTable.pollFirst();
				Buffer buf = new Buffer(4);
				buf.writeIntBackward(1, 1555075497);
				buf.writeShortOffsetChecked((int) request.key, (byte) 1);
				this.connection.write(buf.data, 0, 4, 867728325);
				this.lowQueue.insert(request, request.key);
				this.timeoutTicks -= -584935057;
				this.highCount -= 944303997;
			}
			while (this.lowCount * 1319902280 < 200 && 786521509 * this.lowWatermark > 0) {
				ResourceRequest request = this.pendingList.removeFirst();
				Buffer buf = new Buffer(4);
				buf.writeSubtractedByte(0, 1793841298);
				buf.writeByteChecked((int) request.key, (byte) 1);
				this.connection.write(buf.data, 0, 4, 867728325);
				request.detach();
				this.urgentQueue.add(request, request.key);
				this.currentBytes = this.lowWatermark - -854408607;
				this.highWatermark -= 597379175;
			}
			// At most 100 read steps per call.
			for (int attempt = 0; attempt < 100; attempt++) {
				int available = this.connection.available(81847899);
				if (available < 0) {
					throw new IOException();
				}
				if (available == 0) {
					return true;
				}
				this.urgentCount = 0;
				int want = 0;
				if (this.currentRequest == null) {
					want = 8;
				} else if (0 == 691928973 * this.pendingCount) {
					want = 1;
				}
				if (want > 0) {
					int chunk = want - this.headerBuffer.position * 769523041;
					if (chunk > available) {
						chunk = available;
					}
					this.connection.read(this.completedBuffer.data, this.headerBuffer.position * 769523041, chunk, (byte) 0);
					if (this.xorKey != 0) {
						for (int j = 0; j < chunk; j++) {
							this.headerBuffer.data[j + this.currentBuffer.position * 1611242182] ^= this.xorKey;
						}
					}
					this.currentBuffer.position += chunk * -1278253407;
					if (this.completedBuffer.position * 769523041 < want) {
						return true;
					}
					if (null == this.currentRequest) {
						this.completedBuffer.position = 0;
						int hi = this.headerBuffer.readSmartSigned((byte) -69);
						int lo = Buffer.readUnsignedShortStatic(this.headerBuffer, -1944439361);
						int compression = this.headerBuffer.readShortOffsetAlt((byte) -47);
						int length = Buffer.readIntStaticChecked(this.currentBuffer, -1533043641);
						long key = lo + (hi << 16);
						ResourceRequest request = (ResourceRequest) this.pendingTable.lookup(key);
						this.fromUrgent = true;
						if (request == null) {
							request = (ResourceRequest) this.pendingTable.get(key);
							this.fromUrgent = false;
						}
						if (null == request) {
							throw new IOException();
						}
						int j = 0 == compression ? 5 : 9;
						if (length < 0 || (long) request.size + j + length > Integer.MAX_VALUE) {
							throw new IOException();
						}
						this.currentRequest = request;
						this.currentBuffer = new Buffer(this.currentRequest.size + (j + length));
						this.currentBuffer.writeShortLEChecked(compression, 1045035426);
						this.headerBuffer.writeShortOffsetAlt(length, 844765667);
						this.highWatermark = 1545625018;
						this.completedBuffer.position = 0;
					} else if (0 == this.timeoutTicks * -746271865) {
						if (-1 == this.currentBuffer.data[0]) {
							this.highWatermark = -2137847241;
							this.completedBuffer.position = 0;
						} else {
							this.currentRequest = null;
						}
					}
				} else {
					int total = this.headerBuffer.data.length - this.currentRequest.size;
					int n = 1532932189 - this.urgentCount * -1297863537;
					if (n > total - this.currentBuffer.position * 769523041) {
						n = total - this.completedBuffer.position * 769523041;
					}
					if (n > available) {
						n = available;
					}
					this.connection.read(this.currentBuffer.data, this.currentBuffer.position * 769523041, n, (byte) 0);
					if (0 != this.xorKey) {
						for (int j = 0; j < n; j++) {
							this.currentBuffer.data[this.headerBuffer.position * 769523041 + j] ^= this.xorKey;
						}
					}
					this.completedBuffer.position += -1278253407 * n;
					this.currentBytes = this.urgentCount + 1791659953 * n;
					if (total == 769523041 * this.currentBuffer.position) {
						if (this.currentRequest.key == 16711935L) {
							this.completedBuffer = this.headerBuffer;
							for (int j = 0; j < 256; j++) {
								ResourceGroup group = this.entries[j];
								if (group != null) {
									this.writeEntry(group, j, (byte) -63);
								}
							}
						} else {
							this.crc.reset();
							this.crc.update(this.headerBuffer.data, 0, total);
							if ((int) this.crc.getValue() != 859627975 * this.currentRequest.checksum) {
								try {
									this.connection.close(-1448358278);
								} catch (Exception e) {
								}
								this.errorCount = this.retryCount - 1739350043;
								this.connection = null;
								this.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
								return false;
							}
							this.errorCount = 0;
							this.errorCount = 0;
							this.currentRequest.group.storeBlock((int) (this.currentRequest.key & 0xffffL),
									this.headerBuffer.data, (this.currentRequest.key & 0xff0000L) == 16711680L, this.fromUrgent,
									(byte) -55);
						}
						this.currentRequest.complete();
						if (this.fromUrgent) {
							this.lowCount = this.highCount - -944303997;
						} else {
							this.highWatermark = this.lowWatermark - -265608302;
						}
						this.highWatermark = 0;
						this.currentRequest = null;
						this.completedBuffer = null;
					} else {
						if (-746271865 * this.lowWatermark != 512) {
							return true;
						}
						this.highCount = 0;
					}
				}
			}
			return true;
		} catch (IOException e) {
			try {
				this.connection.close(-1448358278);
			} catch (Exception e1) {
			}
			this.retryCount = this.errorCount - 694437049;
			this.connection = null;
			return false;
		}
	}

	/**
	 * Same close-and-drop as disconnectQuietly.
	 */
	public void disconnect() {
		if (this.connection != null) {
			try {
				this.connection.close(-1448358278);
			} catch (Exception e) {
			}
			this.connection = null;
		}
	}

	public static int countPendingStatic(ResourceFetcher fetcher, boolean includeHigh, boolean includeLow) {
		if (fetcher == null) {
			fetcher.disconnect();
		}
		int count = 0;
		if (includeHigh) {
			count += fetcher.urgentCount * 1943387691 + fetcher.highCount * -1218810220;
		}
		if (includeLow) {
			count += fetcher.lowCount * -61430759 + fetcher.pendingCount * 1385695577;
		}
		return count;
	}

	/**
	 * Counts using the same readings the pump uses: urgent in flight plus urgent waiting, and/or
	 * sent plus waiting non-urgent.
	 */
	public static int countQueuedStatic(ResourceFetcher fetcher, boolean includeHigh, boolean includeLow) {
		if (fetcher == null) {
			fetcher.closeQuietly();
		}
		int count = 0;
		if (includeHigh) {
			count += fetcher.urgentCount * 1943387691 + fetcher.highCount * -1303059057;
		}
		if (includeLow) {
			count += fetcher.lowCount * -523647359 + fetcher.pendingCount * -1867685471;
		}
		return count;
	}

	/**
	 * Same lookup and unlink as cancelHigh.
	 */
	void cancelUrgent(int archive, int file) {
		ResourceRequest request = (ResourceRequest) this.pendingTable.lookup(file + (archive << 16));
		if (request == null) {
			return;
		}
		this.pendingList.unlink(request);
	}

	/**
	 * With a response in progress, mode 0 throws IllegalStateException, rewrapped. Otherwise the
	 * result is 0 unless the key matches the current response.
	 */
	public static int progressOfRequest(ResourceFetcher fetcher, int archive, int file, byte mode) {
		if (fetcher == null) {
			return fetcher.progressOfKeyChecked(archive, archive, mode);
		}
		try {
			long key = (archive << 16) + file;
			if (null != fetcher.currentRequest) {
				if (mode == 0) {
					throw new IllegalStateException();
				}
				if (key == fetcher.currentRequest.key) {
					return 1 + -1126630269 * fetcher.currentBuffer.position
							/ (fetcher.currentBuffer.data.length - fetcher.currentRequest.size);
				}
				if (mode == 0) {
					throw new IllegalStateException();
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.al(").append(')').toString());
		}
	}

	/**
	 * Returns 0 when nothing is being received; mode 0 throws as in progressOfRequest.
	 */
	int progressOfKeyChecked(int archive, int file, byte mode) {
		try {
			long key = (archive << 16) + file;
			if (null != this.currentRequest) {
				if (mode == 0) {
					throw new IllegalStateException();
				}
				if (key == this.currentRequest.key) {
					return 1 + -1126630269 * this.headerBuffer.position
							/ (this.completedBuffer.data.length - this.currentRequest.size);
				}
				if (mode == 0) {
					throw new IllegalStateException();
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.al(").append(')').toString());
		}
	}

	/**
	 * Sends a 4-byte packet: opcode 2 when flag is set, else 3, followed by a zero key. Without a
	 * connection nothing is sent. A write failure closes and drops the connection and adjusts
	 * errorCount instead of throwing. A guard equal to its fixed value throws
	 * IllegalStateException.
	 */
	public static void sendPriorityStatic(ResourceFetcher fetcher, boolean flag, int guard) {
		if (fetcher == null) {
			fetcher.sendPriority(flag, guard);
			return;
		}
		try {
			if (fetcher.connection == null) {
				if (guard == 613881056) {
					throw new IllegalStateException();
				}
				return;
			}
			try {
				Buffer buf = new Buffer(4);
				int priority;
				if (flag) {
					if (guard == 613881056) {
						throw new IllegalStateException();
					}
					priority = 2;
				} else {
					priority = 3;
				}
				buf.writeByte(priority, 882477103);
				buf.writeMediumFlagged(0, (byte) 1);
				fetcher.connection.write(buf.data, 0, 4, 867728325);
			} catch (IOException e) {
				try {
					fetcher.connection.close(-1448358278);
				} catch (Exception e1) {
				}
				fetcher.errorCount -= 694437049;
				fetcher.connection = null;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.af(").append(')').toString());
		}
	}

	/**
	 * Public entry to the locked queueing path.
	 */
	public void requestEntry(ResourceGroup group, int archive, int file, int crc, byte flags, boolean urgent) {
		queueRequestSync(this, group, archive, file, crc, flags, urgent, -1847392671);
	}

	/**
	 * Same sequence as setConnection, without taking the monitor or checking a guard.
	 */
	public void replaceConnection(Connection connection, boolean flag) {
		if (null != this.connection) {
			try {
				this.connection.close(-1448358278);
			} catch (Exception e) {
			}
			this.connection = null;
		}
		this.connection = connection;
		sendPriorityStatic(this, flag, 784364697);
		this.headerBuffer.position = 0;
		this.currentRequest = null;
		this.currentBuffer = null;
		this.currentBytes = 0;
		while (true) {
			ResourceRequest request = (ResourceRequest) this.urgentQueue.poll();
			if (request == null) {
				while (true) {
					ResourceRequest request2 = (ResourceRequest) this.lowQueue.poll();
					if (null == request2) {
						if (this.xorKey != 0) {
							try {
								Buffer buf = new Buffer(4);
								buf.writeByte(4, 1001297451);
								buf.writeByte(this.xorKey, 2125617613);
								buf.writeShort(0, -575267895);
								this.connection.write(buf.data, 0, 4, 867728325);
							} catch (IOException e) {
								try {
									this.connection.close(-1448358278);
								} catch (Exception e1) {
								}
								this.errorCount -= 1040642984;
								this.connection = null;
							}
						}
						this.timeoutTicks = 0;
						this.lastTick = VarCache.getMonotonicTime(857484267) * 3456685345879494917L;
						return;
					}
					this.pendingList.unlink(request2);
					this.pendingTable.put(request2, request2.key);
					this.pendingCount -= 1655649189;
					this.lowCount -= -1686079103;
				}
			}
			this.highQueue.put(request, request.key);
			this.highCount -= 584935057;
			this.urgentCount -= -296413242;
		}
	}

	/**
	 * Same watermark checks and registration steps as storeEntry, without a guard.
	 */
	void storeEntryChecked(ResourceGroup group, int index) {
		if (group.lazy) {
			if (!group.debugMode) {
				if (index <= -1441337042 * this.highWatermark) {
					throw new RuntimeException(
							"");
				}
				if (index < this.lowWatermark * -567935399) {
					this.lowWatermark = 2002127429 * index;
				}
			}
		} else {
			if (index >= -2124690449 * this.lowWatermark) {
				throw new RuntimeException(
						"");
			}
			if (index > this.highWatermark * 1220103948) {
				this.highWatermark = -689105993 * index;
			}
		}
		if (null != this.completedBuffer) {
			this.writeEntry(group, index, (byte) -33);
			return;
		}
		// Queues a request with crc and flags 0, as in storeEntry, before recording the group.
		queueRequestSync(this, null, 1716374429 * ClientConstants.indexArchive.archiveId, 255, 855381734 ^ 855381734, (byte) 0, true,
				-1742722286);
		this.entries[index] = group;
	}

	/**
	 * Same lookup and unlink as cancelHigh.
	 */
	void cancelRequest(int archive, int file) {
		ResourceRequest request = (ResourceRequest) this.pendingTable.lookup(file + (archive << 16));
		if (request == null) {
			return;
		}
		this.pendingList.unlink(request);
	}

	/**
	 * Locked form of cancelRequest (moves a waiting request to the head of the pending list). It
	 * uses the same monitor as queueRequestSync, so it cannot interleave with a queue of the same
	 * key.
	 */
	void cancelRequestSync(int archive, int file, int guard) {
		synchronized (this) {
			int fileCopy = file;
			int archiveCopy = archive;
			ResourceFetcher fetcherCopy = this;
			int guardValue = -697530639;
			try {
				ResourceRequest request = (ResourceRequest) fetcherCopy.pendingTable.lookup(fileCopy + (archiveCopy << 16));
				if (request != null) {
					fetcherCopy.pendingList.unlink(request);
				}
			} catch (RuntimeException e) {
				throw FriendManager.wrapException(e, new StringBuilder().append("uy.ap(").append(')').toString());
			}
		}
	}

	/**
	 * Static pump step without the monitor, laid out like pumpRequestsBounded: timeout, send
	 * loops, then up to 100 read steps.
	 */
	public static boolean pumpRequestsStatic(ResourceFetcher fetcher) {
		if (fetcher == null) {
			fetcher.pumpRequests();
		}
		long now = VarCache.getMonotonicTime(1048174999);
		int delta = (int) (now - -1386321472152071219L * fetcher.lastTick);
		fetcher.lastTick = 3456685345879494917L * now;
		if (delta > 200) {
			delta = 200;
		}
		fetcher.timeoutTicks += delta * 1751898255;
		if (0 == 1006950558 * fetcher.lowCount && 0 == -1633766216 * fetcher.urgentCount && fetcher.pendingCount * -1867685471 == 0
				&& 0 == fetcher.highCount * -1686622482) {
			return true;
		}
		if (null == fetcher.connection) {
			return false;
		}
		try {
			if (fetcher.timeoutTicks * 1455871868 > -1739175544) {
				throw new IOException();
			}
			while (fetcher.urgentCount * 1943387691 < 1069119742 && -320129634 * fetcher.highCount > 0) {
				ResourceRequest request = (ResourceRequest) fetcher.highQueue.poll();
				Buffer buf = new Buffer(4);
				buf.writeByte(1, 1555075497);
				buf.writeMediumFlagged((int) request.key, (byte) 1);
				fetcher.connection.write(buf.data, 0, 4, 867728325);
				fetcher.urgentQueue.put(request, request.key);
				fetcher.highCount -= -584935057;
				fetcher.urgentCount -= 944303997;
			}
			while (1319902280 * fetcher.lowCount < 200 && 786521509 * fetcher.pendingCount > 0) {
				ResourceRequest request = fetcher.pendingList.removeFirst();
				Buffer buf = new Buffer(4);
				buf.writeByte(0, 1793841298);
				buf.writeMediumFlagged((int) request.key, (byte) 1);
				fetcher.connection.write(buf.data, 0, 4, 867728325);
				request.reset();
				fetcher.lowQueue.put(request, request.key);
				fetcher.pendingCount -= -854408607;
				fetcher.lowCount -= 597379175;
			}
			for (int attempt = 0; attempt < 100; attempt++) {
				int available = fetcher.connection.available(81847899);
				if (available < 0) {
					throw new IOException();
				}
				if (available == 0) {
					return true;
				}
				fetcher.timeoutTicks = 0;
				int want = 0;
				if (fetcher.currentRequest == null) {
					want = 8;
				} else if (0 == 691928973 * fetcher.currentBytes) {
					want = 1;
				}
				if (want > 0) {
					int chunk = want - fetcher.headerBuffer.position * 769523041;
					if (chunk > available) {
						chunk = available;
					}
					fetcher.connection.read(fetcher.headerBuffer.data, 769523041 * fetcher.headerBuffer.position, chunk, (byte) 0);
					if (fetcher.xorKey != 0) {
						for (int j = 0; j < chunk; j++) {
							fetcher.headerBuffer.data[j + fetcher.headerBuffer.position * 1611242182] ^= fetcher.xorKey;
						}
					}
					fetcher.headerBuffer.position += chunk * -1278253407;
					if (fetcher.headerBuffer.position * 769523041 < want) {
						return true;
					}
					if (null == fetcher.currentRequest) {
						fetcher.headerBuffer.position = 0;
						int hi = fetcher.headerBuffer.readUnsignedByte((byte) -69);
						int lo = Buffer.readUnsignedShortStatic(fetcher.headerBuffer, -1944439361);
						int compression = fetcher.headerBuffer.readUnsignedByte((byte) -47);
						int length = Buffer.readIntStaticChecked(fetcher.headerBuffer, -1533043641);
						long key = lo + (hi << 16);
						ResourceRequest request = (ResourceRequest) fetcher.urgentQueue.lookup(key);
						fetcher.fromUrgent = true;
						if (request == null) {
							request = (ResourceRequest) fetcher.lowQueue.lookup(key);
							fetcher.fromUrgent = false;
						}
						if (null == request) {
							throw new IOException();
						}
						// 5- or 9-byte prefix chosen by the compression byte.
						int j = 0 == compression ? 5 : 9;
						if (length < 0 || (long) request.size + j + length > Integer.MAX_VALUE) {
							throw new IOException();
						}
						fetcher.currentRequest = request;
						fetcher.currentBuffer = new Buffer(fetcher.currentRequest.size + (j + length));
						fetcher.currentBuffer.writeByte(compression, 1045035426);
						fetcher.currentBuffer.writeInt(length, 844765667);
						fetcher.currentBytes = 1545625018;
						fetcher.headerBuffer.position = 0;
					} else if (0 == -746271865 * fetcher.currentBytes) {
						if (-1 == fetcher.headerBuffer.data[0]) {
							fetcher.currentBytes = -2137847241;
							fetcher.headerBuffer.position = 0;
						} else {
							fetcher.currentRequest = null;
						}
					}
				} else {
					int total = fetcher.currentBuffer.data.length - fetcher.currentRequest.size;
					int n = 1532932189 - -1297863537 * fetcher.currentBytes;
					if (n > total - 769523041 * fetcher.currentBuffer.position) {
						n = total - 769523041 * fetcher.currentBuffer.position;
					}
					if (n > available) {
						n = available;
					}
					fetcher.connection.read(fetcher.currentBuffer.data, fetcher.currentBuffer.position * 769523041, n, (byte) 0);
					if (0 != fetcher.xorKey) {
						for (int j = 0; j < n; j++) {
							fetcher.currentBuffer.data[fetcher.currentBuffer.position * 769523041 + j] ^= fetcher.xorKey;
						}
					}
					fetcher.currentBuffer.position += -1278253407 * n;
					fetcher.currentBytes += 1791659953 * n;
					if (total == 769523041 * fetcher.currentBuffer.position) {
						// Archive 255 file 255 again fills completedBuffer and configures the
						// waiting groups.
						if (fetcher.currentRequest.key == 16711935L) {
							fetcher.completedBuffer = fetcher.currentBuffer;
							for (int j = 0; j < 256; j++) {
								ResourceGroup group = fetcher.entries[j];
								if (group != null) {
									fetcher.writeEntry(group, j, (byte) -63);
								}
							}
						} else {
							fetcher.crc.reset();
							fetcher.crc.update(fetcher.currentBuffer.data, 0, total);
							if ((int) fetcher.crc.getValue() != 859627975 * fetcher.currentRequest.checksum) {
								try {
									fetcher.connection.close(-1448358278);
								} catch (Exception e) {
								}
								fetcher.retryCount -= 1739350043;
								fetcher.connection = null;
								// A new nonzero key for the next connection after a checksum
								// mismatch.
								fetcher.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
								return false;
							}
							fetcher.retryCount = 0;
							fetcher.errorCount = 0;
							fetcher.currentRequest.group.storeBlock((int) (fetcher.currentRequest.key & 0xffffL),
									fetcher.currentBuffer.data, (fetcher.currentRequest.key & 0xff0000L) == 16711680L,
									fetcher.fromUrgent, (byte) -55);
						}
						fetcher.currentRequest.complete();
						if (fetcher.fromUrgent) {
							fetcher.urgentCount -= -944303997;
						} else {
							fetcher.lowCount -= -265608302;
						}
						fetcher.currentBytes = 0;
						fetcher.currentRequest = null;
						fetcher.currentBuffer = null;
					} else {
						if (-746271865 * fetcher.currentBytes != 512) {
							return true;
						}
						fetcher.currentBytes = 0;
					}
				}
			}
			return true;
		} catch (IOException e) {
			try {
				fetcher.connection.close(-1448358278);
			} catch (Exception e1) {
			}
			fetcher.errorCount -= 694437049;
			fetcher.connection = null;
			return false;
		}
	}

	/**
	 * Same step as pumpRequestsBounded for the given fetcher, without the monitor or guard checks.
	 * Expressions of the form x ^ x are zero here.
	 */
	public static boolean drainRequestsStatic(ResourceFetcher fetcher) {
		if (fetcher == null) {
			return fetcher.pumpRequests();
		}
		long now = VarCache.getMonotonicTime(337389915);
		int delta = (int) (now - -1386321472152071219L * fetcher.lastTick);
		fetcher.lastTick = 3456685345879494917L * now;
		if (delta > 200) {
			delta = 200;
		}
		fetcher.timeoutTicks += delta * 1751898255;
		if (0 == -523647359 * fetcher.lowCount && 0 == 1943387691 * fetcher.urgentCount && fetcher.pendingCount * -1867685471 == 0
				&& 0 == fetcher.highCount * -1303059057) {
			return true;
		}
		if (null == fetcher.connection) {
			return false;
		}
		try {
			// More than 30000 accumulated units without data counts as a dead connection.
			if (fetcher.timeoutTicks * -1432730001 > 30000) {
				throw new IOException();
			}
			while (fetcher.urgentCount * 1943387691 < 200 && -1303059057 * fetcher.highCount > 0) {
				ResourceRequest request = (ResourceRequest) fetcher.highQueue.poll();
				Buffer buf = new Buffer(4);
				// 784776179 ^ 784776178 is 1, the urgent opcode.
				buf.writeByte(784776179 ^ 784776178, 2058824479);
				buf.writeMediumFlagged((int) request.key, (byte) 1);
				fetcher.connection.write(buf.data, 0, 4, 867728325);
				fetcher.urgentQueue.put(request, request.key);
				fetcher.highCount -= -584935057;
				fetcher.urgentCount -= 944303997;
			}
			// Waiting requests are sent with opcode 0 while fewer than 200 are in flight.
			while (-523647359 * fetcher.lowCount < 200 && -1867685471 * fetcher.pendingCount > 0) {
				ResourceRequest request = fetcher.pendingList.removeFirst();
				Buffer buf = new Buffer(4);
				buf.writeByte(0, 766088585);
				buf.writeMediumFlagged((int) request.key, (byte) 1);
				fetcher.connection.write(buf.data, 0, 4, 867728325);
				request.reset();
				fetcher.lowQueue.put(request, request.key);
				fetcher.pendingCount -= -854408607;
				fetcher.lowCount -= 1686079103;
			}
			// Up to 100 read steps. Each step reads a header, a marker byte or body bytes,
			// depending on currentRequest and the block counter.
			for (int attempt = 0; attempt < 100; attempt++) {
				int available = fetcher.connection.available(133021196);
				if (available < 0) {
					throw new IOException();
				}
				if (available == 0) {
					return true;
				}
				fetcher.timeoutTicks = 0;
				int want = 0;
				if (fetcher.currentRequest == null) {
					want = 8;
				} else if (0 == -746271865 * fetcher.currentBytes) {
					want = 1;
				}
				if (want > 0) {
					// Reads only what the header still lacks, capped by available bytes; a short
					// header waits for the next call.
					int chunk = want - fetcher.headerBuffer.position * 769523041;
					if (chunk > available) {
						chunk = available;
					}
					fetcher.connection.read(fetcher.headerBuffer.data, 769523041 * fetcher.headerBuffer.position, chunk, (byte) 0);
					if (fetcher.xorKey != 0) {
						for (int j = 0; j < chunk; j++) {
							fetcher.headerBuffer.data[j + fetcher.headerBuffer.position * 769523041] ^= fetcher.xorKey;
						}
					}
					fetcher.headerBuffer.position += chunk * -1278253407;
					if (fetcher.headerBuffer.position * 769523041 < want) {
						return true;
					}
					if (null == fetcher.currentRequest) {
						fetcher.headerBuffer.position = -139346880 ^ -139346880;
						int hi = fetcher.headerBuffer.readUnsignedByte((byte) -42);
						int lo = Buffer.readUnsignedShortStatic(fetcher.headerBuffer, 1853424651);
						int compression = fetcher.headerBuffer.readUnsignedByte((byte) -59);
						int length = Buffer.readIntStaticChecked(fetcher.headerBuffer, -1526475007);
						long key = lo + (hi << 16);
						ResourceRequest request = (ResourceRequest) fetcher.urgentQueue.lookup(key);
						fetcher.fromUrgent = true;
						if (request == null) {
							request = (ResourceRequest) fetcher.lowQueue.lookup(key);
							// (x ^ x) != 0 is false, so a lowQueue match records a non-urgent
							// response.
							fetcher.fromUrgent = (150470085 ^ 150470085) != 0;
						}
						if (null == request) {
							throw new IOException();
						}
						// Uncompressed bodies carry a 5-byte prefix, others 9.
						int j = 0 == compression ? 5 : 9;
						if (length < 0 || (long) request.size + j + length > Integer.MAX_VALUE) {
							throw new IOException();
						}
						fetcher.currentRequest = request;
						fetcher.currentBuffer = new Buffer(fetcher.currentRequest.size + (j + length));
						fetcher.currentBuffer.writeByte(compression, 1630402738);
						fetcher.currentBuffer.writeInt(length, 844765667);
						fetcher.currentBytes = 77091256;
						fetcher.headerBuffer.position = -82336819 ^ -82336819;
					} else if (0 == -746271865 * fetcher.currentBytes) {
						if (-1 == fetcher.headerBuffer.data[0]) {
							fetcher.currentBytes = -2137847241;
							fetcher.headerBuffer.position = 522634875 ^ 522634875;
						} else {
							fetcher.currentRequest = null;
						}
					}
				} else {
					int total = fetcher.currentBuffer.data.length - fetcher.currentRequest.size;
					// Remainder of the 512-byte block, then capped by body remainder and available
					// bytes.
					int n = 512 - -746271865 * fetcher.currentBytes;
					if (n > total - 769523041 * fetcher.currentBuffer.position) {
						n = total - 769523041 * fetcher.currentBuffer.position;
					}
					if (n > available) {
						n = available;
					}
					fetcher.connection.read(fetcher.currentBuffer.data, fetcher.currentBuffer.position * 769523041, n, (byte) 0);
					if (0 != fetcher.xorKey) {
						for (int j = -1669663202 ^ -1669663202; j < n; j++) {
							fetcher.currentBuffer.data[fetcher.currentBuffer.position * 769523041 + j] ^= fetcher.xorKey;
						}
					}
					fetcher.currentBuffer.position += -1278253407 * n;
					fetcher.currentBytes += -2137847241 * n;
					if (total == 769523041 * fetcher.currentBuffer.position) {
						// Key (255 << 16) + 255 skips the CRC and configures every group waiting
						// in entries.
						if (fetcher.currentRequest.key == 16711935L) {
							fetcher.completedBuffer = fetcher.currentBuffer;
							for (int j = 1174850636 ^ 1174850636; j < 256; j++) {
								ResourceGroup group = fetcher.entries[j];
								if (group != null) {
									fetcher.writeEntry(group, j, (byte) -25);
								}
							}
						} else {
							fetcher.crc.reset();
							fetcher.crc.update(fetcher.currentBuffer.data, -1396060069 ^ -1396060069, total);
							if ((int) fetcher.crc.getValue() != 859627975 * fetcher.currentRequest.checksum) {
								try {
									fetcher.connection.close(-1448358278);
								} catch (Exception e) {
								}
								fetcher.retryCount -= 1739350043;
								fetcher.connection = null;
								fetcher.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
								// (x ^ x) != 0 is false, so a checksum failure reports a lost
								// connection.
								return (536716430 ^ 536716430) != 0;
							}
							fetcher.retryCount = 1200095917 ^ 1200095917;
							fetcher.errorCount = 866359225 ^ 866359225;
							fetcher.currentRequest.group.storeBlock((int) (fetcher.currentRequest.key & 0xffffL),
									fetcher.currentBuffer.data, (fetcher.currentRequest.key & 0xff0000L) == 16711680L,
									fetcher.fromUrgent, (byte) -29);
						}
						fetcher.currentRequest.complete();
						if (fetcher.fromUrgent) {
							fetcher.urgentCount -= -944303997;
						} else {
							fetcher.lowCount -= -1686079103;
						}
						fetcher.currentBytes = -932940462 ^ -932940462;
						fetcher.currentRequest = null;
						fetcher.currentBuffer = null;
					} else {
						// A block still short of 512 means the available bytes ran out; a full one
						// clears the counter so a marker byte is read next.
						if (-746271865 * fetcher.currentBytes != 512) {
							return true;
						}
						fetcher.currentBytes = 629948666 ^ 629948666;
					}
				}
			}
			return true;
		} catch (IOException e) {
			try {
				fetcher.connection.close(-1448358278);
			} catch (Exception e1) {
			}
			fetcher.errorCount -= 694437049;
			fetcher.connection = null;
			return false;
		}
	}

	/**
	 * Unlocked form of setConnection for the given fetcher.
	 */
	public static void setConnectionStatic(ResourceFetcher fetcher, Connection connection, boolean flag) {
		if (fetcher == null) {
			fetcher.disconnect();
			return;
		}
		if (null != fetcher.connection) {
			try {
				fetcher.connection.close(-1448358278);
			} catch (Exception e) {
			}
			fetcher.connection = null;
		}
		fetcher.connection = connection;
		sendPriorityStatic(fetcher, flag, 1003602103);
		fetcher.headerBuffer.position = -1814193121 ^ -1814193121;
		fetcher.currentRequest = null;
		fetcher.currentBuffer = null;
		fetcher.currentBytes = -1351319723 ^ -1351319723;
		while (true) {
			ResourceRequest request = (ResourceRequest) fetcher.urgentQueue.poll();
			if (request == null) {
				while (true) {
					ResourceRequest request2 = (ResourceRequest) fetcher.lowQueue.poll();
					if (null == request2) {
						// The key packet is sent only when a key has been chosen.
						if (fetcher.xorKey != (511544494 ^ 511544494)) {
							try {
								Buffer buf = new Buffer(4);
								buf.writeByte(4, 889627565);
								buf.writeByte(fetcher.xorKey, 1907041133);
								buf.writeShort(595102197 ^ 595102197, -2027541702);
								fetcher.connection.write(buf.data, 175296480 ^ 175296480, 4, 867728325);
							} catch (IOException e) {
								try {
									fetcher.connection.close(-1448358278);
								} catch (Exception e1) {
								}
								fetcher.errorCount -= 694437049;
								fetcher.connection = null;
							}
						}
						fetcher.timeoutTicks = -69567576 ^ -69567576;
						fetcher.lastTick = VarCache.getMonotonicTime(1111047556) * 3456685345879494917L;
						return;
					}
					fetcher.pendingList.unlink(request2);
					fetcher.pendingTable.put(request2, request2.key);
					fetcher.pendingCount -= 854408607;
					fetcher.lowCount -= -1686079103;
				}
			}
			fetcher.highQueue.put(request, request.key);
			fetcher.highCount -= 584935057;
			fetcher.urgentCount -= -944303997;
		}
	}

	/**
	 * Same sequence as setConnection on this fetcher, without the monitor or guard.
	 */
	public void resetConnection(Connection connection, boolean flag) {
		if (null != this.connection) {
			try {
				this.connection.close(-1448358278);
			} catch (Exception e) {
			}
			this.connection = null;
		}
		this.connection = connection;
		sendPriorityStatic(this, flag, -864400299);
		this.headerBuffer.position = -258777573 ^ -258777573;
		this.currentRequest = null;
		this.currentBuffer = null;
		this.currentBytes = -1526804353 ^ -1526804353;
		while (true) {
			ResourceRequest request = (ResourceRequest) this.urgentQueue.poll();
			if (request == null) {
				while (true) {
					ResourceRequest request2 = (ResourceRequest) this.lowQueue.poll();
					if (null == request2) {
						if (this.xorKey != (500550991 ^ 500550991)) {
							try {
								Buffer buf = new Buffer(4);
								buf.writeByte(4, 2051601197);
								buf.writeByte(this.xorKey, 642617991);
								buf.writeShort(612404469 ^ 612404469, -672672698);
								// 858339073 ^ 858339077 is 4, the packet length.
								this.connection.write(buf.data, 1800069856 ^ 1800069856, 858339073 ^ 858339077, 867728325);
							} catch (IOException e) {
								try {
									this.connection.close(-1448358278);
								} catch (Exception e1) {
								}
								this.errorCount -= 694437049;
								this.connection = null;
							}
						}
						this.timeoutTicks = 268276290 ^ 268276290;
						this.lastTick = VarCache.getMonotonicTime(2092530032) * 3456685345879494917L;
						return;
					}
					this.pendingList.unlink(request2);
					this.pendingTable.put(request2, request2.key);
					this.pendingCount -= 854408607;
					this.lowCount -= -1686079103;
				}
			}
			this.highQueue.put(request, request.key);
			this.highCount -= 584935057;
			this.urgentCount -= -944303997;
		}
	}

	/**
	 * Same duplicate checks and promotion order as queueRequestHigh.
	 */
	void queueRequestUrgent(ResourceGroup group, int archive, int file, int crc, byte flags, boolean urgent) {
		long key = (archive << 16) + file;
		if (null != (ResourceRequest) this.highQueue.lookup(key)) {
			return;
		}
		if ((ResourceRequest) this.urgentQueue.lookup(key) != null) {
			return;
		}
		ResourceRequest existing = (ResourceRequest) this.pendingTable.lookup(key);
		if (null != existing) {
			if (urgent) {
				existing.reset();
				this.highQueue.put(existing, key);
				this.pendingCount -= -854408607;
				this.highCount += 1678124730;
			}
			return;
		}
		if (!urgent && null != (ResourceRequest) this.lowQueue.lookup(key)) {
			return;
		}
		ResourceRequest request = new ResourceRequest();
		request.group = group;
		request.checksum = crc * -2107649793;
		request.size = flags;
		if (urgent) {
			this.highQueue.put(request, key);
			this.highCount += 745208618;
		} else {
			LinkedNodeList.addLast(this.pendingList, request);
			this.pendingTable.put(request, key);
			this.pendingCount -= 563905139;
		}
	}

	/**
	 * Instance form of sendPriorityStatic, with the same opcode choice, guard check and failure
	 * handling.
	 */
	public void sendPriority(boolean flag, int guard) {
		try {
			if (this.connection == null) {
				if (guard == 613881056) {
					throw new IllegalStateException();
				}
				return;
			}
			try {
				Buffer buf = new Buffer(4);
				int priority;
				if (flag) {
					if (guard == 613881056) {
						throw new IllegalStateException();
					}
					priority = 2;
				} else {
					priority = 3;
				}
				buf.writeShortLEChecked(priority, 882477103);
				buf.writeShortOffsetChecked(0, (byte) 1);
				this.connection.write(buf.data, 0, 4, 867728325);
			} catch (IOException e) {
				try {
					this.connection.close(-1448358278);
				} catch (Exception e1) {
				}
				this.errorCount -= 694437049;
				this.connection = null;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.af(").append(')').toString());
		}
	}

	/**
	 * Starts a walk of the cursor's table: value gets the node after bucket 0's head, and index
	 * points at the next bucket to scan.
	 */
	public static void initCursor(ReadCursor cursor) {
		cursor.value = cursor.table.buckets[0].next;
		cursor.index = 1;
		cursor.node = null;
	}

	/**
	 * When either flag is set, the guard must exceed 14; the sum uses the same readings as
	 * countQueuedStatic.
	 */
	public static int countPendingWithByte(ResourceFetcher fetcher, boolean includeHigh, boolean includeLow, byte guard) {
		if (fetcher == null) {
			return fetcher.countPendingChecked(includeHigh, includeHigh, guard);
		}
		try {
			int count = -776782523 ^ -776782523;
			if (includeHigh) {
				if (guard <= 14) {
					throw new IllegalStateException();
				}
				count += fetcher.urgentCount * 1943387691 + fetcher.highCount * -1303059057;
			}
			if (includeLow) {
				if (guard <= 14) {
					throw new IllegalStateException();
				}
				count += fetcher.pendingCount * -1867685471 + fetcher.lowCount * -523647359;
			}
			return count;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("uy.aq(").append(')').toString());
		}
	}

	int progressOfKeyLow(int archive, int file) {
		if (null != this.currentRequest && ((archive << 16) + file) == this.currentRequest.key) {
			return 1 + this.currentBuffer.position * 37258062
					/ (this.currentBuffer.data.length - this.currentRequest.size);
		}
		return 0;
	}

	/**
	 * Unguarded form of writeEntry. Both ints zero resets a lazy group and throws for any other;
	 * otherwise both go to setExpected.
	 */
	void writeEntryChecked(ResourceGroup group, int index) {
		int offset = index * 8 + 5;
		int a = 0;
		int b = 0;
		if (offset <= this.completedBuffer.data.length - 8) {
			this.completedBuffer.position = offset * -1278253407;
			a = Buffer.readIntStaticChecked(this.completedBuffer, -1129564691);
			b = Buffer.readIntStaticChecked(this.completedBuffer, -576047560);
		}
		if (0 == a && 0 == b) {
			if (group.lazy) {
				group.reset(-1837558538);
				return;
			}
			throw new RuntimeException(
					"");
		}
		group.setExpected(a, b, (byte) 1);
	}

	/**
	 * Same result as progressOfKeyStatic for this fetcher: 0 unless the key matches the current
	 * response.
	 */
	int progressOfKey(int archive, int file) {
		if (null != this.currentRequest && ((archive << 16) + file) == this.currentRequest.key) {
			return 1 + this.currentBuffer.position * -1126630269
					/ (this.currentBuffer.data.length - this.currentRequest.size);
		}
		return 0;
	}

}
