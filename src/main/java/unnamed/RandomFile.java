/*
 * Wraps a RandomAccessFile with a size cap and a running position count. The constructor deletes
 * an existing file that is already longer than the cap, opens it, probes that it is writable and
 * rewinds; reads and writes then advance the position by the bytes moved, and seeks reset it. The
 * capped writes compare position plus length against the cap and, when over, write one byte at the
 * cap offset and throw EOFException instead of writing the data. The close variants go through
 * closeFile or repeat its body, optionally syncing the descriptor, and null the handle so later
 * closes do nothing. Several wrappers rethrow checked IOExceptions undeclared through sneakyThrow.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class RandomFile {
    /**
     * Null once closed; every close path checks it first, so a second close does nothing.
     */
    RandomAccessFile randomFile;
    static final int SECTOR_SIZE = 6;

    /**
     * Stored multiplied by a constant and multiplied by another in the write checks; a constructor
     * argument of -1 becomes Long.MAX_VALUE, so the cap is never reached.
     */
    final long maxLength;

    // kept scaled by a multiplier; reads unscale with its inverse
    long position;

    /**
     * The File given to the constructor; getBackingFile, getFile, getSourceFile and getDataFile
     * all return it, even after close.
     */
    final File backingFile;

    final File getBackingFile(byte marker) {
        try {
            return this.backingFile;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.ag(").append(')').toString());
        }
    }

    /**
     * Closes without syncing if the handle is still open when the object is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if(null != this.randomFile) {
                this.close(-1787224904);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.finalize(").append(')').toString());
        }

    }

    /**
     * Moves the file pointer first and stores the scaled offset after, so a failed seek leaves
     * position at its old value.
     */
    final void seekTo(long offset) throws IOException {
        try {
            this.randomFile.seek(offset);
            this.position = offset * 7549091252264224165L;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.af(").append(')').toString());
        }
    }

    public final void writeBytes(byte[] data, int offset, int length, byte marker) throws IOException {
        try {
            // writing past the limit marks the end byte and fails
            if(3482484943453031877L * this.maxLength < length + -7971814010099492307L * this.position) {
                this.randomFile.seek(3482484943453031877L * this.maxLength);
                // With a cap of 100 and position 90, a 20-byte write lands here: one byte goes at
                // offset 100, the file grows to at least 101 bytes, no data is written and
                // position is not updated.
                this.randomFile.write(1);
                throw new EOFException();
            } else {
                // A write that exactly fills the remaining room passes, because the check fails
                // only when the total is strictly greater than the cap.
                this.randomFile.write(data, offset, length);
                this.position += 7549091252264224165L * length;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.ae(").append(')').toString());
        }
    }

    public final void close(int marker) throws IOException {
        try {
            this.closeFile(false, (byte) 81);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.aa(").append(')').toString());
        }
    }

    /**
     * guard must exceed 8; every caller shown passes 34 or more. With sync set, file contents are
     * forced to the device first, and a SyncFailedException is swallowed so the close still
     * happens.
     */
    public final void closeFile(boolean sync, byte guard) throws IOException {
        try {
            if(this.randomFile != null) {
                if(guard <= 8) {
                    throw new IllegalStateException();
                }

                if(sync) {
                    if(guard <= 8) {
                        throw new IllegalStateException();
                    }

                    try {
                        this.randomFile.getFD().sync();
                    } catch (SyncFailedException e) {
                        ;
                    }
                }

                this.randomFile.close();
                // Nulling the handle after closing makes later close calls and finalize skip the
                // file.
                this.randomFile = null;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.as(").append(')').toString());
        }

    }

    public static void closeQuietly(RandomFile file) throws Throwable {
        // a null file deliberately fails through the instance call
        if(file == null) {
            file.closeSafely();
        }

        // Closes only a file that is still open, without syncing.
        if(null != file.randomFile) {
            file.close(-693646187);
        }

    }

    /**
     * Unchecked form of lengthOrThrow: an IOException escapes without being declared.
     */
    public long getLength() {
        byte marker = -23;
        try {
            return this.lengthOrThrow(marker);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked; a -1 before length reaches 0
     * raises EOFException, with the bytes already read left in buffer and counted in position. A
     * length of 0 or less reads nothing.
     */
    public void readFully(byte[] buffer, int offset, int length) {
        try {
            while(length > 0) {
                int read = this.randomFile.read(buffer, offset, length);
                if(read == -1) {
                    throw new EOFException();
                }

                // Unscales position, adds the bytes just read and scales the sum back.
                this.position = (this.position * -7971814010099492307L + read) * 7549091252264224165L;
                offset += read;
                length -= read;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * One read that may return fewer than length bytes, or -1 at end of file; only a positive
     * count advances position.
     */
    public final int readSome(byte[] buffer, int offset, int length, byte marker) throws IOException {
        try {
            int read = this.randomFile.read(buffer, offset, length);
            if(read > 0) {
                this.position += 7549091252264224165L * read;
            }

            return read;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.ap(").append(')').toString());
        }
    }

    /**
     * Same capped write as writeBytes, without the exception wrapping.
     */
    public final void writeCapped(byte[] data, int offset, int length) throws IOException {
        if(this.maxLength * 3482484943453031877L < -7971814010099492307L * this.position + length) {
            this.randomFile.seek(3482484943453031877L * this.maxLength);
            this.randomFile.write(1);
            throw new EOFException();
        } else {
            this.randomFile.write(data, offset, length);
            this.position += 7549091252264224165L * length;
        }
    }

    /**
     * Same as seekTo, without the exception wrapping.
     */
    final void seekFromStart(long offset) throws IOException {
        this.randomFile.seek(offset);
        this.position = offset * 7549091252264224165L;
    }

    /**
     * Closes without syncing, only while the handle is still open.
     */
    protected void closeOnRelease() throws Throwable {
        if(null != this.randomFile) {
            this.close(-810182074);
        }

    }

    protected void closeOnDispose() throws Throwable {
        if(null != this.randomFile) {
            this.close(-451050051);
        }

    }

    protected void closeOnEvict() throws Throwable {
        if(null != this.randomFile) {
            this.close(-1701724440);
        }

    }

    final File getFile() {
        return this.backingFile;
    }

    /**
     * Same steps as closeFile with sync passed through, but without the guard check or the
     * exception wrapping.
     */
    public final void closeSyncing(boolean sync) throws IOException {
        if(this.randomFile != null) {
            if(sync) {
                try {
                    this.randomFile.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.randomFile.close();
            this.randomFile = null;
        }
    }

    final File getSourceFile() {
        return this.backingFile;
    }

    final void seekAbsolute(long offset) throws IOException {
        this.randomFile.seek(offset);
        this.position = offset * 7549091252264224165L;
    }

    public RandomFile(File file, String mode, long maxSize) throws IOException {
        // -1 means no size limit.
        if(maxSize == -1L) {
            maxSize = Long.MAX_VALUE;
        }

        // An existing file longer than the cap is deleted before opening, so a writable mode then
        // recreates it empty.
        if(file.length() > maxSize) {
            file.delete();
        }

        this.randomFile = new RandomAccessFile(file, mode);
        this.backingFile = file;
        this.maxLength = -5183247545185212147L * maxSize;
        this.position = 0L;
        // rewrite the first byte to check the file is writable
        int firstByte = this.randomFile.read();
        // Skipped for an empty file, where read returns -1, and for mode "r"; writing back the
        // byte just read leaves the content unchanged.
        if(-1 != firstByte && !mode.equals("r")) {
            this.randomFile.seek(0L);
            this.randomFile.write(firstByte);
        }

        // Rewinds so the file pointer matches the position of 0 whichever branch ran.
        this.randomFile.seek(0L);
    }

    final File getDataFile() {
        return this.backingFile;
    }

    /**
     * Same capped write as writeBytes, without the exception wrapping.
     */
    public final void writeLimited(byte[] data, int offset, int length) throws IOException {
        if(3482484943453031877L * this.maxLength < length + -7971814010099492307L * this.position) {
            this.randomFile.seek(3482484943453031877L * this.maxLength);
            this.randomFile.write(1);
            throw new EOFException();
        } else {
            this.randomFile.write(data, offset, length);
            this.position += 7549091252264224165L * length;
        }
    }

    /**
     * Closes without syncing, through closeFile.
     */
    public final void closeSimple() throws IOException {
        this.closeFile(false, (byte) 34);
    }

    public final void closeNoFlush() throws IOException {
        this.closeFile(false, (byte) 85);
    }

    public final void closeAfterRead() throws IOException {
        this.closeFile(false, (byte) 92);
    }

    /**
     * Unchecked seek: an IOException escapes undeclared, and a RuntimeException arrives already
     * wrapped by seekTo.
     */
    public void seekSafely(long offset) {
        try {
            this.seekTo(offset);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void closeDiscard() throws IOException {
        this.closeFile(false, (byte) 124);
    }

    public final void closeSynced(boolean sync) throws IOException {
        if(this.randomFile != null) {
            if(sync) {
                try {
                    this.randomFile.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.randomFile.close();
            this.randomFile = null;
        }
    }

    /**
     * Returns the current length on disk, which can differ from position after seeks.
     */
    public final long lengthOrThrow(byte marker) throws IOException {
        try {
            return this.randomFile.length();
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("zz.ax(").append(')').toString());
        }
    }

    /**
     * Unchecked form of closeFile that passes sync through.
     */
    public void closeWithFlag(boolean sync) {
        try {
            this.closeFile(sync, (byte) 81);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void closeFlushed(boolean sync) throws IOException {
        if(this.randomFile != null) {
            if(sync) {
                try {
                    this.randomFile.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.randomFile.close();
            this.randomFile = null;
        }
    }

    public final void closeFlush(boolean sync) throws IOException {
        if(this.randomFile != null) {
            if(sync) {
                try {
                    this.randomFile.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.randomFile.close();
            this.randomFile = null;
        }
    }

    /**
     * Same as lengthOrThrow, without the exception wrapping.
     */
    public final long getFileLength() throws IOException {
        return this.randomFile.length();
    }

    public final long getFileSize() throws IOException {
        return this.randomFile.length();
    }

    public final long getTotalLength() throws IOException {
        return this.randomFile.length();
    }

    /**
     * Unchecked capped write: the EOFException from an over-cap write escapes without being
     * declared.
     */
    public void writeSafely(byte[] data, int offset, int length) {
        byte marker = -48;
        try {
            this.writeBytes(data, offset, length, marker);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same single read as readSome, without the exception wrapping.
     */
    public final int readBytes(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.randomFile.read(buffer, offset, length);
        if (bytesRead > 0) {
            this.position += bytesRead * 7549091252264224165L;
        }

        return bytesRead;
    }

    public final int readChunk(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.randomFile.read(buffer, offset, length);
        if (bytesRead > 0) {
            this.position += bytesRead * 7549091252264224165L;
        }

        return bytesRead;
    }

    /**
     * Closes without syncing while still open; any exception escapes unchecked.
     */
    protected void closeSafely() {
        try {
            if(null != this.randomFile) {
                this.close(-693646187);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
