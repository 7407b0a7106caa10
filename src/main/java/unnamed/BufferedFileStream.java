/*
 * Caches random access to a backing file with two byte arrays: mainBuffer mirrors a stretch of the
 * file for reads, and auxBuffer gathers contiguous writes before they reach the file. Reads take
 * bytes from auxBuffer when it holds the whole range; otherwise they use mainBuffer, then disk
 * (directly or through a refill), and finally overlay any staged auxBuffer bytes so unwritten data
 * wins. Writes stage small runs in auxBuffer and send large runs straight to disk, and every
 * physical write also patches the overlapping part of mainBuffer so later cached reads see it.
 * position, backingPosition, both buffer windows, fileLength and highWaterMark are shared by all
 * of these paths, and the closing methods flush the staged run before they call close on the
 * backing file. The static helpers storeEntry and assignMode touch other types and none of this
 * state.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public class BufferedFileStream {

	// Main buffer for read/write caching
	byte[] mainBuffer;
	// Main buffer state
	long mainBufferOffset = -5085006999404746963L;
	/**
	 * Count of valid bytes in mainBuffer. It is less than the buffer length when the file ended
	 * during the last refill, and it is reset to zero at the start of every refill.
	 */
	int mainBufferUsed;
	// Backing file descriptor
	RandomFile backingFile;
	// Write-combining buffer
	byte[] auxBuffer;
	/**
	 * File offset of auxBuffer[0]. The code reads a value of -1 here as "nothing staged", and the
	 * next small write then starts a new run at the current position. Every flush restores this
	 * same initial value and sets cacheLength back to 0.
	 */
	long auxBufferOffset = 2030848033850880071L;
	// Current data length in aux buffer
	int cacheLength = 0;
	// Logical file position
	long position;
	// Logical file length, including buffered writes
	long fileLength;
	// Highest offset written to the backing file
	long highWaterMark;
	// Buffer read position (physical file pointer)
	long backingPosition;

	// Maximum I/O chunk size (200 MB)
	static final int MAX_CHUNK_SIZE = 200000000;

	/**
	 * Static form of readRange acting on the given stream; it follows the same steps and keeps the
	 * same rules.
	 */
	public static void readFromBuffer(BufferedFileStream stream, byte[] buffer, int offset, int length) throws IOException {
		if (null == stream) {
			stream.flush();
			return;
		}
		try {
			// Rejects a range that runs past the array before any state changes. The exception
			// carries the overflow: offset 10 and length 20 on a 25-byte array gives 5.
			if (length + offset > buffer.length) {
				throw new ArrayIndexOutOfBoundsException(length + offset - buffer.length);
			}
			// Fast path: when a run is staged and the whole request lies inside it, copy from
			// auxBuffer and stop. Example: a run at 100 with cacheLength 20, position 105 and
			// length 10 gives 105 >= 100 and 115 <= 120, so auxBuffer[5..14] is copied and
			// position becomes 115.
			if (-9172750502535444855L * stream.auxBufferOffset != -1L && stream.position * -3544927771012802443L >= stream.auxBufferOffset * -9172750502535444855L && length + -3544927771012802443L * stream.position <= stream.cacheLength * 1572740151 + -9172750502535444855L * stream.auxBufferOffset) {
				System.arraycopy(stream.auxBuffer, (int) (-3544927771012802443L * stream.position - stream.auxBufferOffset * -9172750502535444855L), buffer, offset, length);
				stream.position += 8716096397827618781L * length;
				return;
			}
			// The request's start, array offset and length are saved because the final overlay
			// places staged bytes relative to the original request, not relative to where the disk
			// reads stopped.
			long startPosition = stream.position * -3544927771012802443L;
			int startOffset = offset;
			int startLength = length;
			// First serves whatever part of the request the current mainBuffer window already
			// covers. Example: a window at 0 with 50 bytes used, position 40 and length 30 gives
			// count 50 - 40 = 10, which leaves 20 bytes to fetch from position 50.
			if (-3544927771012802443L * stream.position >= stream.mainBufferOffset * -301448980807352485L && -3544927771012802443L * stream.position < -301448980807352485L * stream.mainBufferOffset + stream.mainBufferUsed * 1424881157) {
				int count = (int) (stream.mainBufferUsed * 1424881157 - (stream.position * -3544927771012802443L - -301448980807352485L * stream.mainBufferOffset));
				if (count > length) {
					count = length;
				}
				System.arraycopy(stream.mainBuffer, (int) (-3544927771012802443L * stream.position - stream.mainBufferOffset * -301448980807352485L), buffer, offset, count);
				stream.position += count * 8716096397827618781L;
				offset += count;
				length -= count;
			}
			// A remainder larger than mainBuffer goes straight from disk into the caller's array,
			// because one refill could not hold it all. The loop stops early if readSome reports
			// end of file.
			if (length > stream.mainBuffer.length) {
				stream.backingFile.seekTo(-3544927771012802443L * stream.position);
				stream.backingPosition = stream.position * 7926238075272670675L;
				int bytesRead;
				for (; length > 0; length -= bytesRead) {
					bytesRead = stream.backingFile.readSome(buffer, offset, length, (byte) -10);
					if (-1 == bytesRead) {
						break;
					}
					stream.backingPosition += -8639881215207676889L * bytesRead;
					stream.position += bytesRead * 8716096397827618781L;
					offset += bytesRead;
				}
			} else if (length > 0) {
				// A smaller remainder refills mainBuffer at position and copies at most the bytes
				// actually read. A short count means the file ended, and the shortfall stays in
				// length.
				stream.refillMainBuffer(-607675739);
				int count = length;
				if (count > stream.mainBufferUsed * 1424881157) {
					count = stream.mainBufferUsed * 1424881157;
				}
				System.arraycopy(stream.mainBuffer, 0, buffer, offset, count);
				offset += count;
				length -= count;
				stream.position += 8716096397827618781L * count;
			}
			// Staged bytes are not on disk yet, so after the disk reads they are layered on top
			// for any offsets they share with the request.
			if (-1L != -9172750502535444855L * stream.auxBufferOffset) {
				// If disk ran out before the staged run begins, the gap up to the run is filled
				// with zeros and counted as read. Example: the file ends at 190, the run starts at
				// 200, position is 190 and 15 bytes remain. count is offset + 10, so ten zeros are
				// written, leaving 5 and moving position to 200.
				if (stream.auxBufferOffset * -9172750502535444855L > stream.position * -3544927771012802443L && length > 0) {
					int count = offset + (int) (-9172750502535444855L * stream.auxBufferOffset - stream.position * -3544927771012802443L);
					if (count > offset + length) {
						count = offset + length;
					}
					while (offset < count) {
						buffer[offset++] = 0;
						length--;
						stream.position += 8716096397827618781L;
					}
				}
				long copyStart = -1L;
				long copyEnd = -1L;
				// copyStart is the later of the request start and the run start, and it is set
				// only when the two ranges overlap. The else branch covers a request that begins
				// inside the run.
				if (-9172750502535444855L * stream.auxBufferOffset >= startPosition && stream.auxBufferOffset * -9172750502535444855L < startLength + startPosition) {
					copyStart = -9172750502535444855L * stream.auxBufferOffset;
				} else if (startPosition >= stream.auxBufferOffset * -9172750502535444855L && startPosition < -9172750502535444855L * stream.auxBufferOffset + stream.cacheLength * 1572740151) {
					copyStart = startPosition;
				}
				// copyEnd is the earlier of the two range ends, found by the same rule. Continuing
				// the example with a request from 180 to 205 and a run of 8 bytes at 200,
				// copyStart is 200 and copyEnd is 205.
				if (stream.cacheLength * 1572740151 + -9172750502535444855L * stream.auxBufferOffset > startPosition && stream.auxBufferOffset * -9172750502535444855L + 1572740151 * stream.cacheLength <= startPosition + startLength) {
					copyEnd = stream.cacheLength * 1572740151 + stream.auxBufferOffset * -9172750502535444855L;
				} else if (startLength + startPosition > -9172750502535444855L * stream.auxBufferOffset && startLength + startPosition <= stream.auxBufferOffset * -9172750502535444855L + stream.cacheLength * 1572740151) {
					copyEnd = startPosition + startLength;
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					// The source index is copyStart minus the run start, and the target is
					// startOffset + (copyStart - startPosition). In the example, 5 bytes go from
					// aux index 0 to array offset startOffset + 20.
					System.arraycopy(stream.auxBuffer, (int) (copyStart - stream.auxBufferOffset * -9172750502535444855L), buffer, startOffset + (int) (copyStart - startPosition), (int) (copyEnd - copyStart));
					// Only overlay bytes past position count as newly read. In the example, length
					// drops from 5 to 0 and position moves to 205, so no EOFException follows.
					if (copyEnd > stream.position * -3544927771012802443L) {
						length = (int) (length - (copyEnd - stream.position * -3544927771012802443L));
						stream.position = copyEnd * 8716096397827618781L;
					}
				}
			}
		} catch (IOException e) {
			stream.backingPosition = 8639881215207676889L;
			throw e;
		}
		// Bytes still missing after the disk reads, the zero fill and the overlay mean the request
		// ran past the data. That is reported as EOFException, with position left just after the
		// bytes that were supplied.
		if (length > 0) {
			throw new EOFException();
		}
	}

	public final File getBackingFile(int ignored) {
		try {
			// Delegates to the backing file. A RuntimeException is rethrown through
			// FriendManager.wrapException with a label naming this method.
			return this.backingFile.getBackingFile((byte) 98);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.aa(").append(')').toString());
		}
	}

	public static void resetAndFill(BufferedFileStream fileBuffer) throws IOException {
		if (null == fileBuffer) {
			fileBuffer.flushAndSync();
			return;
		}
		// Refills mainBuffer from the file at the current position and discards what it held. No
		// write-back is needed, because mainBuffer only mirrors disk.
		fileBuffer.mainBufferUsed = 0;
		// The seek is skipped when the backing pointer already sits at position, as it does right
		// after a read that ended there.
		if (-3544927771012802443L * fileBuffer.position != -2878011230322865257L * fileBuffer.backingPosition) {
			fileBuffer.backingFile.seekTo(-3544927771012802443L * fileBuffer.position);
			fileBuffer.backingPosition = 7926238075272670675L * fileBuffer.position;
		}
		// The new window starts at position and grows as chunks arrive.
		fileBuffer.mainBufferOffset = fileBuffer.position * -3936418263664959377L;
		// Loops until the buffer is full or readSome returns -1. Each pass asks for at most
		// MAX_CHUNK_SIZE bytes and keeps backingPosition in step with the bytes read. Example: a
		// 64-byte buffer with only 30 bytes left in the file ends with mainBufferUsed 30.
		while (fileBuffer.mainBufferUsed * 1424881157 < fileBuffer.mainBuffer.length) {
			int chunk = fileBuffer.mainBuffer.length - fileBuffer.mainBufferUsed * 1424881157;
			if (chunk > MAX_CHUNK_SIZE) {
				chunk = MAX_CHUNK_SIZE;
			}
			int bytesRead = fileBuffer.backingFile.readSome(fileBuffer.mainBuffer, fileBuffer.mainBufferUsed * 1424881157, chunk, (byte) -104);
			if (-1 == bytesRead) {
				break;
			}
			fileBuffer.backingPosition += -8639881215207676889L * bytesRead;
			fileBuffer.mainBufferUsed += 1736206029 * bytesRead;
		}
	}

	public static void storeEntry(IndexHolder holder, int index, int value, short flag) {
		// Writes value and flag into holder's parallel arrays at the same index. The index must be
		// valid for both arrays; otherwise the second store throws after the first has already
		// happened.
		holder.values[index] = value;
		holder.flags[index] = flag;
	}

	public void read(byte[] buffer, int offset, int length, byte priority) throws IOException {
		try {
			// Same read sequence as readRange, written with nested ifs instead of combined
			// conditions.
			try {
				if (length + offset > buffer.length) {
					if (priority >= 12) {
						throw new IllegalStateException();
					}
					throw new ArrayIndexOutOfBoundsException(length + offset - buffer.length);
				}
				if (-9172750502535444855L * this.auxBufferOffset != -1L) {
					if (priority >= 12) {
						throw new IllegalStateException();
					}
					if (this.position * -3544927771012802443L >= this.auxBufferOffset * -9172750502535444855L) {
						if (priority >= 12) {
							throw new IllegalStateException();
						}
						if (length + -3544927771012802443L * this.position <= this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset) {
							if (priority >= 12) {
								return;
							}
							System.arraycopy(this.auxBuffer, (int) (-3544927771012802443L * this.position - this.auxBufferOffset * -9172750502535444855L), buffer, offset, length);
							this.position += 8716096397827618781L * length;
							return;
						}
					}
				}
				// Saved for the overlay step, which places staged bytes against the original
				// request.
				long startPosition = -3544927771012802443L * this.position;
				int startOffset = offset;
				int startLength = length;
				if (-3544927771012802443L * this.position >= this.mainBufferOffset * -301448980807352485L) {
					if (priority >= 12) {
						throw new IllegalStateException();
					}
					if (-3544927771012802443L * this.position < -301448980807352485L * this.mainBufferOffset + this.mainBufferUsed * 1424881157) {
						int count = (int) (this.mainBufferUsed * 1424881157 - (this.position * -3544927771012802443L - -301448980807352485L * this.mainBufferOffset));
						if (count > length) {
							if (priority >= 12) {
								throw new IllegalStateException();
							}
							count = length;
						}
						System.arraycopy(this.mainBuffer, (int) (-3544927771012802443L * this.position - this.mainBufferOffset * -301448980807352485L), buffer, offset, count);
						this.position += count * 8716096397827618781L;
						offset += count;
						length -= count;
					}
				}
				if (length > this.mainBuffer.length) {
					if (priority >= 12) {
						throw new IllegalStateException();
					}
					this.backingFile.seekTo(-3544927771012802443L * this.position);
					this.backingPosition = this.position * 7926238075272670675L;
					int bytesRead;
					for (; length > 0; length -= bytesRead) {
						if (priority >= 12) {
							throw new IllegalStateException();
						}
						bytesRead = this.backingFile.readSome(buffer, offset, length, (byte) 7);
						if (-1 == bytesRead) {
							if (priority >= 12) {
								return;
							}
							break;
						}
						this.backingPosition += -8639881215207676889L * bytesRead;
						this.position += bytesRead * 8716096397827618781L;
						offset += bytesRead;
					}
				} else if (length > 0) {
					this.refillMainBuffer(-820431461);
					int count = length;
					if (count > this.mainBufferUsed * 1424881157) {
						if (priority >= 12) {
							throw new IllegalStateException();
						}
						count = this.mainBufferUsed * 1424881157;
					}
					System.arraycopy(this.mainBuffer, 0, buffer, offset, count);
					offset += count;
					length -= count;
					this.position += 8716096397827618781L * count;
				}
				if (-1L != -9172750502535444855L * this.auxBufferOffset) {
					if (priority >= 12) {
						throw new IllegalStateException();
					}
					if (this.auxBufferOffset * -9172750502535444855L > this.position * -3544927771012802443L) {
						if (priority >= 12) {
							return;
						}
						if (length > 0) {
							if (priority >= 12) {
								throw new IllegalStateException();
							}
							int count = offset + (int) (-9172750502535444855L * this.auxBufferOffset - this.position * -3544927771012802443L);
							if (count > offset + length) {
								if (priority >= 12) {
									return;
								}
								count = offset + length;
							}
							while (offset < count) {
								if (priority >= 12) {
									throw new IllegalStateException();
								}
								buffer[offset++] = 0;
								length--;
								this.position += 8716096397827618781L;
							}
						}
					}
					long copyStart = -1L;
					long copyEnd = -1L;
					// startFound and endFound stand in for readRange's else branches: the second
					// test for each bound runs only when the first one did not match.
					boolean startFound = false;
					boolean endFound = false;
					if (-9172750502535444855L * this.auxBufferOffset >= startPosition) {
						if (priority >= 12) {
							return;
						}
						if (this.auxBufferOffset * -9172750502535444855L < startLength + startPosition) {
							if (priority >= 12) {
								throw new IllegalStateException();
							}
							copyStart = -9172750502535444855L * this.auxBufferOffset;
							startFound = true;
						}
					}
					if (!startFound) {
						if (startPosition >= this.auxBufferOffset * -9172750502535444855L) {
							if (priority >= 12) {
								return;
							}
							if (startPosition < -9172750502535444855L * this.auxBufferOffset + this.cacheLength * 1572740151) {
								if (priority >= 12) {
									return;
								}
								copyStart = startPosition;
							}
						}
					}
					if (this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset > startPosition) {
						if (priority >= 12) {
							throw new IllegalStateException();
						}
						if (this.auxBufferOffset * -9172750502535444855L + 1572740151 * this.cacheLength <= startPosition + startLength) {
							if (priority >= 12) {
								throw new IllegalStateException();
							}
							copyEnd = this.cacheLength * 1572740151 + this.auxBufferOffset * -9172750502535444855L;
							endFound = true;
						}
					}
					if (!endFound) {
						if (startLength + startPosition > -9172750502535444855L * this.auxBufferOffset) {
							if (priority >= 12) {
								throw new IllegalStateException();
							}
							if (startLength + startPosition <= this.auxBufferOffset * -9172750502535444855L + this.cacheLength * 1572740151) {
								if (priority >= 12) {
									throw new IllegalStateException();
								}
								copyEnd = startPosition + startLength;
							}
						}
					}
					// Copies the overlap only when a start was found and the end lies beyond it,
					// that is, when the overlap is non-empty.
					if (copyStart > -1L) {
						if (priority >= 12) {
							throw new IllegalStateException();
						}
						if (copyEnd > copyStart) {
							if (priority >= 12) {
								return;
							}
							System.arraycopy(this.auxBuffer, (int) (copyStart - this.auxBufferOffset * -9172750502535444855L), buffer, startOffset + (int) (copyStart - startPosition), (int) (copyEnd - copyStart));
							if (copyEnd > this.position * -3544927771012802443L) {
								length = (int) (length - (copyEnd - this.position * -3544927771012802443L));
								this.position = copyEnd * 8716096397827618781L;
							}
						}
					}
				}
			} catch (IOException e) {
				this.backingPosition = 8639881215207676889L;
				throw e;
			}
			// EOFException is an IOException, so it passes the outer RuntimeException handler
			// unchanged.
			if (length > 0) {
				if (priority >= 12) {
					return;
				}
				throw new EOFException();
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.ax(").append(')').toString());
		}
	}

	/**
	 * Creates a new BufferedFileStream with separate main and aux buffer sizes.
	 */
	public BufferedFileStream(RandomFile file, int mainBufSize, int auxBufSize) throws IOException {
		// The backing file is asked for its length once, and highWaterMark and fileLength are both
		// derived from that value.
		this.backingFile = file;
		this.highWaterMark = backingFile.lengthOrThrow((byte) 28) * -3446192758757445075L;
		this.fileLength = highWaterMark * 8137704175977899221L;
		// Both capacities are fixed here: mainBufSize is the largest remainder served through the
		// cache, and auxBufSize is the largest remainder a write stages.
		this.mainBuffer = new byte[mainBufSize];
		this.auxBuffer = new byte[auxBufSize];
		// Reads and writes start at offset 0. Because mainBufferUsed begins at 0, the read cache
		// starts empty.
		this.position = 0L;
	}

	public void readFully(byte[] buffer, short priority) throws IOException {
		try {
			// Fills the whole array from position by way of read. An EOFException means fewer
			// bytes were available than the array holds.
			this.read(buffer, 0, buffer.length, (byte) -106);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.as(").append(')').toString());
		}
	}

	/**
	 * Resets the main buffer and refills it from disk, checking backing position.
	 */
	public static void resetAndFillChecked(BufferedFileStream fileBuffer) throws IOException {
		if (null == fileBuffer) {
			fileBuffer.flushAuxToMain();
		}
		// Same refill as resetAndFill: seek only if needed, set the window start to position, then
		// read chunks until the buffer is full or the file ends.
		fileBuffer.mainBufferUsed = 0;
		if (-3544927771012802443L * fileBuffer.position != -2878011230322865257L * fileBuffer.backingPosition) {
			fileBuffer.backingFile.seekTo(-3544927771012802443L * fileBuffer.position);
			fileBuffer.backingPosition = 7926238075272670675L * fileBuffer.position;
		}
		fileBuffer.mainBufferOffset = fileBuffer.position * -3936418263664959377L;
		while (fileBuffer.mainBufferUsed * 1424881157 < fileBuffer.mainBuffer.length) {
			int chunk = fileBuffer.mainBuffer.length - fileBuffer.mainBufferUsed * 1424881157;
			if (chunk > MAX_CHUNK_SIZE) {
				chunk = MAX_CHUNK_SIZE;
			}
			int bytesRead = fileBuffer.backingFile.readSome(fileBuffer.mainBuffer, fileBuffer.mainBufferUsed * 1424881157, chunk, (byte) -26);
			if (-1 == bytesRead) {
				break;
			}
			fileBuffer.backingPosition += -8639881215207676889L * bytesRead;
			fileBuffer.mainBufferUsed += 1736206029 * bytesRead;
		}
	}

	/**
	 * Seeks to the given position in the file.
	 */
	public void seek(long position) throws IOException {
		try {
			// Only a negative offset is refused. An offset past the end is accepted: a later read
			// there ends in EOFException unless staged bytes cover it, and a write there raises
			// fileLength.
			if (position < 0L) {
				throw new IOException("");
			}
			this.position = position * 8716096397827618781L;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.af(").append(')').toString());
		}
	}

	/**
	 * Fills the main buffer from disk starting at the current position.
	 */
	void refillMainBuffer(int priority) throws IOException {
		try {
			// Same refill as resetAndFill; the read methods reach it when the rest of a request
			// fits in mainBuffer.
			this.mainBufferUsed = 0;
			if (-3544927771012802443L * this.position != -2878011230322865257L * this.backingPosition) {
				if (priority >= -565079405) {
					throw new IllegalStateException();
				}
				this.backingFile.seekTo(-3544927771012802443L * this.position);
				this.backingPosition = 7926238075272670675L * this.position;
			}
			this.mainBufferOffset = this.position * -3936418263664959377L;
			while (this.mainBufferUsed * 1424881157 < this.mainBuffer.length) {
				if (priority >= -565079405) {
					throw new IllegalStateException();
				}
				int chunk = this.mainBuffer.length - this.mainBufferUsed * 1424881157;
				if (chunk > MAX_CHUNK_SIZE) {
					if (priority >= -565079405) {
						throw new IllegalStateException();
					}
					chunk = MAX_CHUNK_SIZE;
				}
				int bytesRead = this.backingFile.readSome(this.mainBuffer, this.mainBufferUsed * 1424881157, chunk, (byte) -82);
				if (-1 != bytesRead) {
					this.backingPosition += -8639881215207676889L * bytesRead;
					this.mainBufferUsed += 1736206029 * bytesRead;
					continue;
				}
				if (priority >= -565079405) {
					return;
				}
				break;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.ap(").append(')').toString());
		}
	}

	/**
	 * Returns the maximum file length tracked.
	 */
	public long getLength() {
		// Includes bytes still staged in auxBuffer, because the write methods raise fileLength
		// before those bytes reach disk.
		return this.fileLength * -4478789765102875247L;
	}

	/**
	 * Flushes the auxiliary buffer to main buffer and disk if dirty.
	 */
	public void flushAuxBuffer(int priority) throws IOException {
		try {
			// Does nothing when no run is staged, so a second call right after a flush has no
			// effect.
			if (-1L != this.auxBufferOffset * -9172750502535444855L) {
				if (priority >= 681771461) {
					throw new IllegalStateException();
				}
				// Seeks only when the backing pointer is not already at the run's start; after an
				// earlier flush or write that ended exactly there, no seek is needed.
				if (-2878011230322865257L * this.backingPosition != this.auxBufferOffset * -9172750502535444855L) {
					if (priority >= 681771461) {
						throw new IllegalStateException();
					}
					this.backingFile.seekTo(-9172750502535444855L * this.auxBufferOffset);
					this.backingPosition = -8639116372874673441L * this.auxBufferOffset;
				}
				// Writes all cacheLength staged bytes in one call, then moves backingPosition, and
				// highWaterMark if it is passed, past them.
				this.backingFile.writeBytes(this.auxBuffer, 0, this.cacheLength * 1572740151, (byte) 14);
				this.backingPosition += -3979353680710842271L * this.cacheLength;
				if (-2878011230322865257L * this.backingPosition > this.highWaterMark * -9179680101356802651L) {
					if (priority >= 681771461) {
						throw new IllegalStateException();
					}
					this.highWaterMark = this.backingPosition * -6722600284437297269L;
				}
				// The bytes just written may lie inside the current mainBuffer window, so this
				// finds the overlap to keep the cache equal to disk. Example: window 100 to 164
				// and run 150 to 170 give overlapStart 150. The first end test fails because 170 >
				// 164, so overlapEnd falls back to the window end, 164.
				long overlapStart = -1L;
				long overlapEnd = -1L;
				boolean startFound = false;
				boolean endFound = false;
				if (this.auxBufferOffset * -9172750502535444855L >= this.mainBufferOffset * -301448980807352485L) {
					if (priority >= 681771461) {
						throw new IllegalStateException();
					}
					if (-9172750502535444855L * this.auxBufferOffset < this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157) {
						overlapStart = -9172750502535444855L * this.auxBufferOffset;
						startFound = true;
					}
				}
				if (!startFound) {
					if (this.mainBufferOffset * -301448980807352485L >= this.auxBufferOffset * -9172750502535444855L) {
						if (priority >= 681771461) {
							throw new IllegalStateException();
						}
						if (-301448980807352485L * this.mainBufferOffset < this.auxBufferOffset * -9172750502535444855L + 1572740151 * this.cacheLength) {
							if (priority >= 681771461) {
								return;
							}
							overlapStart = -301448980807352485L * this.mainBufferOffset;
						}
					}
				}
				if (this.auxBufferOffset * -9172750502535444855L + this.cacheLength * 1572740151 > this.mainBufferOffset * -301448980807352485L) {
					if (priority >= 681771461) {
						throw new IllegalStateException();
					}
					if (this.auxBufferOffset * -9172750502535444855L + 1572740151 * this.cacheLength <= -301448980807352485L * this.mainBufferOffset + this.mainBufferUsed * 1424881157) {
						if (priority >= 681771461) {
							return;
						}
						overlapEnd = this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset;
						endFound = true;
					}
				}
				if (!endFound) {
					if (1424881157 * this.mainBufferUsed + this.mainBufferOffset * -301448980807352485L > this.auxBufferOffset * -9172750502535444855L) {
						if (priority >= 681771461) {
							throw new IllegalStateException();
						}
						if (this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157 <= this.cacheLength * 1572740151 + this.auxBufferOffset * -9172750502535444855L) {
							if (priority >= 681771461) {
								throw new IllegalStateException();
							}
							overlapEnd = this.mainBufferUsed * 1424881157 + this.mainBufferOffset * -301448980807352485L;
						}
					}
				}
				if (overlapStart > -1L) {
					if (priority >= 681771461) {
						throw new IllegalStateException();
					}
					if (overlapEnd > overlapStart) {
						if (priority >= 681771461) {
							throw new IllegalStateException();
						}
						// In the example, this copies the 14 overlapping bytes from auxBuffer[0]
						// to mainBuffer[50].
						System.arraycopy(this.auxBuffer, (int) (overlapStart - -9172750502535444855L * this.auxBufferOffset), this.mainBuffer, (int) (overlapStart - -301448980807352485L * this.mainBufferOffset), (int) (overlapEnd - overlapStart));
					}
				}
				// The run is cleared only after both disk and cache hold its bytes, so a failed
				// writeBytes above leaves the run staged.
				this.auxBufferOffset = 2030848033850880071L;
				this.cacheLength = 0;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.aq(").append(')').toString());
		}
	}

	/**
	 * Flushes aux buffer and closes the backing file handle.
	 */
	public void flush() throws IOException {
		// The staged run is written before close is called on the backing file. If the flush
		// throws, close is not reached.
		this.flushAuxBuffer(-1944386966);
		this.backingFile.close(-2002409003);
	}

	/**
	 * Flushes aux buffer and closes the backing file handle.
	 */
	public void flushAndSync() throws IOException {
		// Same two steps, in the same order, as flush.
		this.flushAuxBuffer(-245229782);
		this.backingFile.close(-344142152);
	}

	/**
	 * Seeks to the given file position, validating non-negative value.
	 */
	public void seekTo(long position) throws IOException {
		// Same check and store as seek, without the RuntimeException wrapper.
		if (position < 0L) {
			throw new IOException("");
		}
		this.position = position * 8716096397827618781L;
	}

	/**
	 * Sets the file position, throwing if negative.
	 */
	public void setPosition(long position) throws IOException {
		// Same check and store as seek, without the RuntimeException wrapper.
		if (position < 0L) {
			throw new IOException("");
		}
		this.position = position * 8716096397827618781L;
	}

	/**
	 * Moves the logical file position to the given value.
	 */
	public void moveTo(long position) throws IOException {
		// Same check and store as seek, without the RuntimeException wrapper.
		if (position < 0L) {
			throw new IOException("");
		}
		this.position = position * 8716096397827618781L;
	}

	/**
	 * Returns the maximum file length tracked (duplicate of getLength).
	 */
	public long getSize() {
		// Same value as getLength, staged bytes included.
		return this.fileLength * -4478789765102875247L;
	}

	/**
	 * Returns the maximum file length tracked.
	 */
	public long getTotalLength() {
		// Same value as getLength, staged bytes included.
		return this.fileLength * -4478789765102875247L;
	}

	/**
	 * Flushes aux buffer and closes the backing file handle.
	 */
	public void syncAll(byte priority) throws IOException {
		try {
			// Flushes and then closes, like flush, but wraps any RuntimeException with a label
			// naming this method.
			this.flushAuxBuffer(-20002448);
			this.backingFile.close(-1076461516);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.ag(").append(')').toString());
		}
	}

	/**
	 * Returns the actual File object from the backing RandomFile.
	 */
	public final File getFile() {
		// Delegates to the backing file; it differs from getBackingFile and getFileOrNull only in
		// the byte argument passed.
		return this.backingFile.getBackingFile((byte) 2);
	}

	/**
	 * Returns the File object from the backing RandomFile.
	 */
	public final File getFileOrNull() {
		// Delegates to the backing file, in the same way as getFile.
		return this.backingFile.getBackingFile((byte) -14);
	}

	/**
	 * Fills the whole buffer with bytes from the current position.
	 */
	public void readAll(byte[] buffer) throws IOException {
		// Reads buffer.length bytes from position and throws EOFException when the data runs out
		// first.
		this.read(buffer, 0, buffer.length, (byte) -33);
	}

	/**
	 * Returns the length of the given stream as a long.
	 */
	public static long lengthOf(BufferedFileStream stream, byte flag) {
		if (null == stream) {
			stream.getHighWaterMark(flag);
		}
		try {
			// Returns the given stream's fileLength, the same value getLength gives for that
			// stream.
			return stream.fileLength * -4478789765102875247L;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.ae(").append(')').toString());
		}
	}

	/**
	 * Reads from aux buffer if available, then main buffer, then disk, zero-filling any gap before the aux buffer.
	 */
	public void readRange(byte[] buffer, int offset, int length) throws IOException {
		try {
			if (length + offset > buffer.length) {
				throw new ArrayIndexOutOfBoundsException(length + offset - buffer.length);
			}
			// When the whole request lies inside the staged run, it is served from auxBuffer
			// without touching disk or the cache window.
			if (-9172750502535444855L * this.auxBufferOffset != -1L && this.position * -3544927771012802443L >= this.auxBufferOffset * -9172750502535444855L && length + -3544927771012802443L * this.position <= this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset) {
				System.arraycopy(this.auxBuffer, (int) (-3544927771012802443L * this.position - this.auxBufferOffset * -9172750502535444855L), buffer, offset, length);
				this.position += 8716096397827618781L * length;
				return;
			}
			long startPosition = this.position * -3544927771012802443L;
			int startOffset = offset;
			int startLength = length;
			// The part covered by the cache window is copied first. count is the number of bytes
			// from position to the window end, capped at length.
			if (-3544927771012802443L * this.position >= this.mainBufferOffset * -301448980807352485L && -3544927771012802443L * this.position < -301448980807352485L * this.mainBufferOffset + this.mainBufferUsed * 1424881157) {
				int count = (int) (this.mainBufferUsed * 1424881157 - (this.position * -3544927771012802443L - -301448980807352485L * this.mainBufferOffset));
				if (count > length) {
					count = length;
				}
				System.arraycopy(this.mainBuffer, (int) (-3544927771012802443L * this.position - this.mainBufferOffset * -301448980807352485L), buffer, offset, count);
				this.position += count * 8716096397827618781L;
				offset += count;
				length -= count;
			}
			// A remainder bigger than mainBuffer is read straight into the caller's array and
			// leaves the cache window as it was. backingPosition follows each chunk, so a later
			// refill at the new position can skip its seek.
			if (length > this.mainBuffer.length) {
				this.backingFile.seekTo(-3544927771012802443L * this.position);
				this.backingPosition = this.position * 7926238075272670675L;
				int bytesRead;
				for (; length > 0; length -= bytesRead) {
					bytesRead = this.backingFile.readSome(buffer, offset, length, (byte) -2);
					if (-1 == bytesRead) {
						break;
					}
					this.backingPosition += -8639881215207676889L * bytesRead;
					this.position += bytesRead * 8716096397827618781L;
					offset += bytesRead;
				}
			} else if (length > 0) {
				this.refillMainBuffer(-787149914);
				int count = length;
				if (count > this.mainBufferUsed * 1424881157) {
					count = this.mainBufferUsed * 1424881157;
				}
				System.arraycopy(this.mainBuffer, 0, buffer, offset, count);
				offset += count;
				length -= count;
				this.position += 8716096397827618781L * count;
			}
			// Overlay of staged bytes, with the same zero fill and bounds as in readFromBuffer,
			// where a worked example is traced.
			if (-1L != -9172750502535444855L * this.auxBufferOffset) {
				if (this.auxBufferOffset * -9172750502535444855L > this.position * -3544927771012802443L && length > 0) {
					int count = offset + (int) (-9172750502535444855L * this.auxBufferOffset - this.position * -3544927771012802443L);
					if (count > offset + length) {
						count = offset + length;
					}
					while (offset < count) {
						buffer[offset++] = 0;
						length--;
						this.position += 8716096397827618781L;
					}
				}
				// Example with a request from 95 to 105 and a run from 100 to 120: the run start
				// 100 lies inside the request, so copyStart is 100. The run end 120 is past 105,
				// so copyEnd is the request end 105, and 5 bytes land at startOffset + 5.
				long copyStart = -1L;
				long copyEnd = -1L;
				if (-9172750502535444855L * this.auxBufferOffset >= startPosition && this.auxBufferOffset * -9172750502535444855L < startLength + startPosition) {
					copyStart = -9172750502535444855L * this.auxBufferOffset;
				} else if (startPosition >= this.auxBufferOffset * -9172750502535444855L && startPosition < -9172750502535444855L * this.auxBufferOffset + this.cacheLength * 1572740151) {
					copyStart = startPosition;
				}
				if (this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset > startPosition && this.auxBufferOffset * -9172750502535444855L + 1572740151 * this.cacheLength <= startPosition + startLength) {
					copyEnd = this.cacheLength * 1572740151 + this.auxBufferOffset * -9172750502535444855L;
				} else if (startLength + startPosition > -9172750502535444855L * this.auxBufferOffset && startLength + startPosition <= this.auxBufferOffset * -9172750502535444855L + this.cacheLength * 1572740151) {
					copyEnd = startPosition + startLength;
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(this.auxBuffer, (int) (copyStart - this.auxBufferOffset * -9172750502535444855L), buffer, startOffset + (int) (copyStart - startPosition), (int) (copyEnd - copyStart));
					// Overlay bytes that replace bytes already read from disk leave length and
					// position alone; only bytes past position extend the read.
					if (copyEnd > this.position * -3544927771012802443L) {
						length = (int) (length - (copyEnd - this.position * -3544927771012802443L));
						this.position = copyEnd * 8716096397827618781L;
					}
				}
			}
		} catch (IOException e) {
			this.backingPosition = 8639881215207676889L;
			throw e;
		}
		// Reports the shortfall once every source has been tried.
		if (length > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Split-buffer write optimization with aux buffer and main buffer staging.
	 */
	public void write(byte[] buffer, int offset, int length, int priority) throws IOException {
		try {
			try {
				// fileLength grows to cover the write before any bytes move, so it counts data
				// that may stay staged.
				if (this.position * -3544927771012802443L + length > -4478789765102875247L * this.fileLength) {
					if (priority >= -1116139664) {
						throw new IllegalStateException();
					}
					this.fileLength = (-3544927771012802443L * this.position + length) * -7885077193425349775L;
				}
				// A staged run accepts only contiguous writes. A start before the run or past its
				// current end flushes the run first, while a start inside it or exactly at its end
				// keeps it.
				if (this.auxBufferOffset * -9172750502535444855L != -1L) {
					if (priority >= -1116139664) {
						throw new IllegalStateException();
					}
					if (-3544927771012802443L * this.position >= -9172750502535444855L * this.auxBufferOffset) {
						if (priority >= -1116139664) {
							throw new IllegalStateException();
						}
						if (-3544927771012802443L * this.position > this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset) {
							if (priority >= -1116139664) {
								throw new IllegalStateException();
							}
							this.flushAuxBuffer(-1359286168);
						}
					} else {
						this.flushAuxBuffer(-1359286168);
					}
				}
				if (this.auxBufferOffset * -9172750502535444855L != -1L) {
					if (priority >= -1116139664) {
						return;
					}
					// When the write would run past the run's capacity, the remaining room is
					// filled and the full run is flushed. Example: capacity 32, a run at 100 with
					// 20 bytes, position 120 and length 50 give 170 > 132. So 12 bytes fill
					// aux[20..31], position becomes 132, 38 bytes remain, and the run is flushed.
					if (length + this.position * -3544927771012802443L > this.auxBufferOffset * -9172750502535444855L + this.auxBuffer.length) {
						if (priority >= -1116139664) {
							return;
						}
						int count = (int) (this.auxBuffer.length - (-3544927771012802443L * this.position - -9172750502535444855L * this.auxBufferOffset));
						System.arraycopy(buffer, offset, this.auxBuffer, (int) (-3544927771012802443L * this.position - -9172750502535444855L * this.auxBufferOffset), count);
						this.position += 8716096397827618781L * count;
						offset += count;
						length -= count;
						// cacheLength is set to the whole capacity, because the copy just reached
						// the buffer's last byte.
						this.cacheLength = this.auxBuffer.length * 915429767;
						this.flushAuxBuffer(-10292324);
					}
				}
				// A remainder larger than auxBuffer is written straight to disk at position. In
				// the example, the 38 remaining bytes exceed 32 and are written at 132.
				if (length > this.auxBuffer.length) {
					if (priority >= -1116139664) {
						throw new IllegalStateException();
					}
					if (-3544927771012802443L * this.position != this.backingPosition * -2878011230322865257L) {
						if (priority >= -1116139664) {
							throw new IllegalStateException();
						}
						this.backingFile.seekTo(-3544927771012802443L * this.position);
						this.backingPosition = this.position * 7926238075272670675L;
					}
					this.backingFile.writeBytes(buffer, offset, length, (byte) -71);
					this.backingPosition += -8639881215207676889L * length;
					if (this.backingPosition * -2878011230322865257L > -9179680101356802651L * this.highWaterMark) {
						if (priority >= -1116139664) {
							return;
						}
						this.highWaterMark = this.backingPosition * -6722600284437297269L;
					}
					// Same overlap rule as in the flush, here between the written range and the
					// mainBuffer window, so a cached read after this write returns the new bytes.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					boolean startFound = false;
					boolean endFound = false;
					if (-3544927771012802443L * this.position >= -301448980807352485L * this.mainBufferOffset) {
						if (priority >= -1116139664) {
							throw new IllegalStateException();
						}
						if (this.position * -3544927771012802443L < this.mainBufferUsed * 1424881157 + this.mainBufferOffset * -301448980807352485L) {
							if (priority >= -1116139664) {
								return;
							}
							overlapStart = -3544927771012802443L * this.position;
							startFound = true;
						}
					}
					if (!startFound) {
						if (this.mainBufferOffset * -301448980807352485L >= this.position * -3544927771012802443L) {
							if (priority >= -1116139664) {
								throw new IllegalStateException();
							}
							if (-301448980807352485L * this.mainBufferOffset < length + this.position * -3544927771012802443L) {
								if (priority >= -1116139664) {
									return;
								}
								overlapStart = this.mainBufferOffset * -301448980807352485L;
							}
						}
					}
					if (length + this.position * -3544927771012802443L > -301448980807352485L * this.mainBufferOffset) {
						if (priority >= -1116139664) {
							throw new IllegalStateException();
						}
						if (length + this.position * -3544927771012802443L <= this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157) {
							if (priority >= -1116139664) {
								throw new IllegalStateException();
							}
							overlapEnd = -3544927771012802443L * this.position + length;
							endFound = true;
						}
					}
					if (!endFound) {
						if (this.mainBufferUsed * 1424881157 + -301448980807352485L * this.mainBufferOffset > this.position * -3544927771012802443L && this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157 <= this.position * -3544927771012802443L + length) {
							if (priority >= -1116139664) {
								throw new IllegalStateException();
							}
							overlapEnd = 1424881157 * this.mainBufferUsed + this.mainBufferOffset * -301448980807352485L;
						}
					}
					if (overlapStart > -1L) {
						if (priority >= -1116139664) {
							throw new IllegalStateException();
						}
						if (overlapEnd > overlapStart) {
							if (priority >= -1116139664) {
								throw new IllegalStateException();
							}
							// The source index is offset plus the distance from position to
							// overlapStart, measured before position moves.
							System.arraycopy(buffer, (int) (offset + overlapStart - -3544927771012802443L * this.position), this.mainBuffer, (int) (overlapStart - this.mainBufferOffset * -301448980807352485L), (int) (overlapEnd - overlapStart));
						}
					}
					// position advances only after the cache patch, because the patch relies on
					// its old value.
					this.position += length * 8716096397827618781L;
					return;
				}
				// A remainder that fits in auxBuffer is staged; an empty remainder changes nothing
				// further.
				if (length > 0) {
					if (priority >= -1116139664) {
						return;
					}
					// An empty run starts at the current position, so the copy below lands at aux
					// index 0.
					if (-9172750502535444855L * this.auxBufferOffset == -1L) {
						if (priority >= -1116139664) {
							throw new IllegalStateException();
						}
						this.auxBufferOffset = this.position * 2119117756395833229L;
					}
					// The copy fits: either the run was just started here, or the overflow step
					// made sure position + length stays within the run's capacity.
					System.arraycopy(buffer, offset, this.auxBuffer, (int) (-3544927771012802443L * this.position - this.auxBufferOffset * -9172750502535444855L), length);
					this.position += length * 8716096397827618781L;
					// cacheLength only grows. Example: with a run at 100 holding 20 bytes, a
					// 5-byte rewrite at 110 ends at 115 and leaves it at 20, while a 5-byte write
					// at 118 ends at 123 and sets it to 23.
					if (this.position * -3544927771012802443L - -9172750502535444855L * this.auxBufferOffset > 1572740151 * this.cacheLength) {
						this.cacheLength = (int) (this.position * -3544927771012802443L - this.auxBufferOffset * -9172750502535444855L) * 915429767;
					}
				}
			} catch (IOException e) {
				this.backingPosition = 8639881215207676889L;
				throw e;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.al(").append(')').toString());
		}
	}

	/**
	 * Refills the main buffer from disk starting at the current position.
	 */
	void refillMainBufferPlain() throws IOException {
		// Same refill as resetAndFill.
		this.mainBufferUsed = 0;
		if (-3544927771012802443L * this.position != -2878011230322865257L * this.backingPosition) {
			this.backingFile.seekTo(-3544927771012802443L * this.position);
			this.backingPosition = 7926238075272670675L * this.position;
		}
		this.mainBufferOffset = this.position * -3936418263664959377L;
		while (this.mainBufferUsed * 1424881157 < this.mainBuffer.length) {
			int chunk = this.mainBuffer.length - this.mainBufferUsed * 1424881157;
			if (chunk > MAX_CHUNK_SIZE) {
				chunk = MAX_CHUNK_SIZE;
			}
			int bytesRead = this.backingFile.readSome(this.mainBuffer, this.mainBufferUsed * 1424881157, chunk, (byte) -1);
			if (-1 == bytesRead) {
				break;
			}
			this.backingPosition += -8639881215207676889L * bytesRead;
			this.mainBufferUsed += 1736206029 * bytesRead;
		}
	}

	/**
	 * Sets player.friendFlag from the current friends chat; it reads and writes none of this
	 * class's fields.
	 */
	public static void assignMode(ClientPlayer player) {
		if (null == player) {
			player.updateFriendFlag();
			return;
		}
		// FALSE is chosen both when no friends chat is set and when the chat does not hold
		// the username.
		player.friendFlag = InterpolatorResolver.currentChat != null && InterpolatorResolver.currentChat.containsChecked(player.username, (byte) 1) ? DefaultValue.TRUE : DefaultValue.FALSE;
	}

	/**
	 * Main buffer refill from disk (no priority check variant).
	 */
	void refillMainBufferSimple() throws IOException {
		// Same refill as resetAndFill.
		this.mainBufferUsed = 0;
		if (-3544927771012802443L * this.position != -2878011230322865257L * this.backingPosition) {
			this.backingFile.seekTo(-3544927771012802443L * this.position);
			this.backingPosition = 7926238075272670675L * this.position;
		}
		this.mainBufferOffset = this.position * -3936418263664959377L;
		while (this.mainBufferUsed * 1424881157 < this.mainBuffer.length) {
			int chunk = this.mainBuffer.length - this.mainBufferUsed * 1424881157;
			if (chunk > MAX_CHUNK_SIZE) {
				chunk = MAX_CHUNK_SIZE;
			}
			int bytesRead = this.backingFile.readSome(this.mainBuffer, this.mainBufferUsed * 1424881157, chunk, (byte) 34);
			if (-1 == bytesRead) {
				break;
			}
			this.backingPosition += -8639881215207676889L * bytesRead;
			this.mainBufferUsed += 1736206029 * bytesRead;
		}
	}

	/**
	 * Writes bytes at the current position, staging small writes in the aux buffer.
	 */
	public void writeRange(byte[] buffer, int offset, int length) throws IOException {
		try {
			// Same write sequence as write, with the nested checks merged into combined
			// conditions.
			if (this.position * -3544927771012802443L + length > -4478789765102875247L * this.fileLength) {
				this.fileLength = (-3544927771012802443L * this.position + length) * -7885077193425349775L;
			}
			// Flushes a staged run unless position lies inside it or exactly at its end. Example:
			// for a run at 100 with 20 bytes, position 120 appends to it, while position 121 or 99
			// flushes it first.
			if (this.auxBufferOffset * -9172750502535444855L != -1L && (-3544927771012802443L * this.position < -9172750502535444855L * this.auxBufferOffset || -3544927771012802443L * this.position > this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset)) {
				this.flushAuxBuffer(-575159197);
			}
			// Fills the remaining room and flushes once the write would pass the run's capacity,
			// as traced in write.
			if (this.auxBufferOffset * -9172750502535444855L != -1L && length + this.position * -3544927771012802443L > this.auxBufferOffset * -9172750502535444855L + this.auxBuffer.length) {
				int count = (int) (this.auxBuffer.length - (-3544927771012802443L * this.position - -9172750502535444855L * this.auxBufferOffset));
				System.arraycopy(buffer, offset, this.auxBuffer, (int) (-3544927771012802443L * this.position - -9172750502535444855L * this.auxBufferOffset), count);
				this.position += 8716096397827618781L * count;
				offset += count;
				length -= count;
				this.cacheLength = this.auxBuffer.length * 915429767;
				this.flushAuxBuffer(-815846242);
			}
			// A remainder larger than the staging array bypasses it and goes to disk; the
			// mainBuffer overlap is then patched before position moves.
			if (length > this.auxBuffer.length) {
				if (-3544927771012802443L * this.position != this.backingPosition * -2878011230322865257L) {
					this.backingFile.seekTo(-3544927771012802443L * this.position);
					this.backingPosition = this.position * 7926238075272670675L;
				}
				this.backingFile.writeBytes(buffer, offset, length, (byte) 53);
				this.backingPosition += -8639881215207676889L * length;
				if (this.backingPosition * -2878011230322865257L > -9179680101356802651L * this.highWaterMark) {
					this.highWaterMark = this.backingPosition * -6722600284437297269L;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				boolean startFound = false;
				boolean endFound = false;
				if (-3544927771012802443L * this.position >= -301448980807352485L * this.mainBufferOffset && this.position * -3544927771012802443L < this.mainBufferUsed * 1424881157 + this.mainBufferOffset * -301448980807352485L) {
					overlapStart = -3544927771012802443L * this.position;
					startFound = true;
				}
				if (!startFound) {
					if (this.mainBufferOffset * -301448980807352485L >= this.position * -3544927771012802443L && -301448980807352485L * this.mainBufferOffset < this.position * -3544927771012802443L + length) {
						overlapStart = this.mainBufferOffset * -301448980807352485L;
					}
				}
				if (this.position * -3544927771012802443L + length > -301448980807352485L * this.mainBufferOffset && this.position * -3544927771012802443L + length <= this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157) {
					overlapEnd = -3544927771012802443L * this.position + length;
					endFound = true;
				}
				if (!endFound) {
					if (this.mainBufferUsed * 1424881157 + -301448980807352485L * this.mainBufferOffset > this.position * -3544927771012802443L && this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157 <= this.position * -3544927771012802443L + length) {
						overlapEnd = 1424881157 * this.mainBufferUsed + this.mainBufferOffset * -301448980807352485L;
					}
				}
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(buffer, (int) (offset + overlapStart - -3544927771012802443L * this.position), this.mainBuffer, (int) (overlapStart - this.mainBufferOffset * -301448980807352485L), (int) (overlapEnd - overlapStart));
				}
				this.position += length * 8716096397827618781L;
				return;
			}
			if (length <= 0) {
				return;
			}
			// An empty run starts at position, so the staged bytes begin at aux index 0.
			if (-9172750502535444855L * this.auxBufferOffset == -1L) {
				this.auxBufferOffset = this.position * 2119117756395833229L;
			}
			System.arraycopy(buffer, offset, this.auxBuffer, (int) (-3544927771012802443L * this.position - this.auxBufferOffset * -9172750502535444855L), length);
			this.position += length * 8716096397827618781L;
			// Extends cacheLength only when this write ends past the run's current end.
			if (this.position * -3544927771012802443L - -9172750502535444855L * this.auxBufferOffset > 1572740151 * this.cacheLength) {
				this.cacheLength = (int) (this.position * -3544927771012802443L - this.auxBufferOffset * -9172750502535444855L) * 915429767;
			}
		} catch (IOException e) {
			this.backingPosition = 8639881215207676889L;
			throw e;
		}
	}

	/**
	 * Writes the aux buffer to disk and copies its overlap into the main buffer.
	 */
	public void flushAuxToMain() throws IOException {
		// Same steps as flushAuxBuffer: write the run at its start, raise highWaterMark, patch
		// mainBuffer, then clear the run.
		if (-1L != this.auxBufferOffset * -9172750502535444855L) {
			if (-2878011230322865257L * this.backingPosition != this.auxBufferOffset * -9172750502535444855L) {
				this.backingFile.seekTo(-9172750502535444855L * this.auxBufferOffset);
				this.backingPosition = -8639116372874673441L * this.auxBufferOffset;
			}
			this.backingFile.writeBytes(this.auxBuffer, 0, this.cacheLength * 1572740151, (byte) -24);
			this.backingPosition += -3979353680710842271L * this.cacheLength;
			if (-2878011230322865257L * this.backingPosition > this.highWaterMark * -9179680101356802651L) {
				this.highWaterMark = this.backingPosition * -6722600284437297269L;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			boolean startFound = false;
			boolean endFound = false;
			// Example: window 200 to 264 and run 190 to 210. The run starts before the window, so
			// this test fails and overlapStart becomes the window start, 200. The run end 210 lies
			// inside the window, so overlapEnd is 210, and aux[10..19] is copied to
			// mainBuffer[0..9].
			if (this.auxBufferOffset * -9172750502535444855L >= this.mainBufferOffset * -301448980807352485L && -9172750502535444855L * this.auxBufferOffset < this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157) {
				overlapStart = -9172750502535444855L * this.auxBufferOffset;
				startFound = true;
			}
			if (!startFound) {
				if (this.mainBufferOffset * -301448980807352485L >= this.auxBufferOffset * -9172750502535444855L && -301448980807352485L * this.mainBufferOffset < this.auxBufferOffset * -9172750502535444855L + 1572740151 * this.cacheLength) {
					overlapStart = -301448980807352485L * this.mainBufferOffset;
				}
			}
			if (this.auxBufferOffset * -9172750502535444855L + this.cacheLength * 1572740151 > this.mainBufferOffset * -301448980807352485L && this.auxBufferOffset * -9172750502535444855L + 1572740151 * this.cacheLength <= -301448980807352485L * this.mainBufferOffset + this.mainBufferUsed * 1424881157) {
				overlapEnd = this.cacheLength * 1572740151 + -9172750502535444855L * this.auxBufferOffset;
				endFound = true;
			}
			if (!endFound) {
				if (1424881157 * this.mainBufferUsed + this.mainBufferOffset * -301448980807352485L > this.auxBufferOffset * -9172750502535444855L && this.mainBufferOffset * -301448980807352485L + this.mainBufferUsed * 1424881157 <= this.cacheLength * 1572740151 + this.auxBufferOffset * -9172750502535444855L) {
					overlapEnd = this.mainBufferUsed * 1424881157 + this.mainBufferOffset * -301448980807352485L;
				}
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(this.auxBuffer, (int) (overlapStart - -9172750502535444855L * this.auxBufferOffset), this.mainBuffer, (int) (overlapStart - -301448980807352485L * this.mainBufferOffset), (int) (overlapEnd - overlapStart));
			}
			// Clearing comes last, so a failed write above leaves the run staged.
			this.auxBufferOffset = 2030848033850880071L;
			this.cacheLength = 0;
		}
	}

	/**
	 * Returns the maximum offset written to this file so far.
	 */
	public long getHighWaterMark(byte flag) {
		try {
			// Counts only bytes that reached the backing file, unlike getLength, which also counts
			// staged bytes.
			return this.highWaterMark * -9179680101356802651L;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("zc.ae(").append(')').toString());
		}
	}
}
