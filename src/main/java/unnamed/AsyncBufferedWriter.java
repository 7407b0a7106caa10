/*
 * Buffers bytes in a fixed ring array so that callers can queue output quickly while a background
 * daemon thread passes it on to an OutputStream. The producers (enqueueBytes, write and
 * putChecked) copy data in at the write position under the object lock and call notifyAll. The
 * thread started by the constructor runs run(), which waits on the same lock, takes the span
 * between the read and write positions, writes it to the stream outside the lock and then advances
 * the read position. A stream failure is stored in error, which ends the consumer loop and makes
 * later producer calls throw. shutdown and halt set closed, wake the thread and join it, and the
 * consumer closes the stream once nothing is pending.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Comparator;

public class AsyncBufferedWriter implements Runnable {

  // Positions and capacity are stored multiplied by fixed constants
  int writePos;
  /**
   * Index of the next byte the consumer sends; it is moved only after a burst has been written.
   */
  int readPos;
  int capacity;
  byte[] buffer;
  Thread thread;
  /**
   * First failure recorded; once it is set, the consumer loops return and producers rethrow it as
   * a new IOException.
   */
  IOException error;
  OutputStream out;
  /**
   * Set by shutdown or halt; a consumer that finds nothing left to send then closes the stream.
   */
  boolean closed;

  static final int DEFAULT_SIZE = 39;

  /**
   * The thread is started last, so every field is set before run reads it, and it is a daemon so
   * it does not keep the JVM alive on its own.
   */
  AsyncBufferedWriter(final OutputStream out, final int size) {
    writePos = 0;
    readPos = 0;
    this.out = out;
    capacity = (size + 1) * 802094697;
    buffer = new byte[capacity * 1972269529];
    thread = new Thread(this);
    thread.setDaemon(true);
    thread.start();
  }

  @Override
  public void run() {
    try {
      while (true) {
        int burstLength;
        synchronized(this) {
          while (true) {
            if (null != error) {
              return;
            }
            // Pending bytes: when read is at or before write it is the gap between them, otherwise
            // the span wraps, e.g. capacity 10, read 7, write 3 gives 10 - 7 + 3 = 6 (indices 7..9
            // then 0..2).
            if (readPos * -1276232461 <= 115529607 * writePos) {
              burstLength = 115529607 * writePos - -1276232461 * readPos;
            } else {
              burstLength = capacity * 1972269529 - -1276232461 * readPos + writePos * 115529607;
            }
            if (burstLength > 0) {
              break;
            }
            // Nothing is pending, so the stream is flushed before sleeping so that everything sent
            // so far reaches its destination, then a requested close is honoured, and otherwise
            // the thread waits for a producer or shutdown to notify it.
            try {
              out.flush();
            } catch (final IOException ioe) {
              error = ioe;
              return;
            }
            if (checkClose(this, -888192042)) {
              return;
            }
            try {
              // An interrupt is ignored; the loop simply re-checks error, pending bytes and
              // closed.
              this.wait();
            } catch (final InterruptedException ex) {
            }
          }
        }
        // The write happens outside the lock so producers can keep appending while the stream
        // blocks; producers only fill free slots, and the slots being sent stay unfree until
        // readPos moves.
        try {
          if (-1276232461 * readPos + burstLength <= capacity * 1972269529) {
            out.write(buffer,-1276232461 * readPos,burstLength);
          } else {
            // A wrapped span is sent in two writes, e.g. capacity 10, read 7, burst 6 gives 3
            // bytes from index 7 and then 3 from index 0.
            final int firstPart = capacity * 1972269529 - -1276232461 * readPos;
            out.write(buffer,-1276232461 * readPos,firstPart);
            out.write(buffer,0,burstLength - firstPart);
          }
        } catch (final IOException ioe) {
          // The error is stored under the lock so that producers checking it inside their own
          // synchronized block see it.
          synchronized(this) {
            error = ioe;
          }
          return;
        }
        synchronized(this) {
          // The read position advances modulo the array length, e.g. 7 + 6 = 13 becomes 3 with
          // capacity 10.
          readPos = 2125806651 * ((-1276232461 * readPos + burstLength) % (capacity * 1972269529));
          // Once drained and closed, the stream is closed right away instead of first going back
          // to flush and wait.
          if (-1276232461 * readPos == 115529607 * writePos && checkClose(this, 1606193090)) {
            return;
          }
        }
      }
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"uz.run(" + ')');
    }
  }

  /**
   * Runs the same send loop as run on the caller's thread, but checks closed after every burst, so
   * it can return with bytes still queued.
   */
  public void drainBuffer() {
    while (true) {
      int burstLength;
      synchronized(this) {
        while (true) {
          if (null != error) {
            return;
          }
          if (-1276232461 * readPos <= writePos * 115529607) {
            burstLength = 115529607 * writePos - -1276232461 * readPos;
          } else {
            burstLength = capacity * 1972269529 - -1276232461 * readPos + writePos * 115529607;
          }
          if (burstLength > 0) {
            break;
          }
          try {
            out.flush();
          } catch (final IOException ioe) {
            error = ioe;
            return;
          }
          if (checkClose(this, 1412148971)) {
            return;
          }
          try {
            this.wait();
          } catch (final InterruptedException ex) {
          }
        }
      }
      try {
        if (-1276232461 * readPos + burstLength <= capacity * 1972269529) {
          out.write(buffer,readPos * -1276232461,burstLength);
        } else {
          final int firstPart = capacity * 1972269529 - -1276232461 * readPos;
          out.write(buffer,-1276232461 * readPos,firstPart);
          out.write(buffer,0,burstLength - firstPart);
        }
      } catch (final IOException ioe) {
        synchronized(this) {
          error = ioe;
        }
        return;
      }
      synchronized(this) {
        readPos = 2125806651 * ((-1276232461 * readPos + burstLength) % (capacity * 1972269529));
      }
      if (checkClose(this, -1694279494)) {
        return;
      }
    }
  }

  /**
   * Same loop as drainBuffer: send bursts until an error occurs or closed is seen, flushing and
   * waiting whenever the buffer is empty.
   */
  public void drainBufferOnce() {
    while (true) {
      int burstLength;
      synchronized(this) {
        while (true) {
          if (null != error) {
            return;
          }
          if (-1276232461 * readPos <= 115529607 * writePos) {
            burstLength = 115529607 * writePos - -1276232461 * readPos;
          } else {
            burstLength = capacity * 1972269529 - -1276232461 * readPos + writePos * 115529607;
          }
          if (burstLength > 0) {
            break;
          }
          try {
            out.flush();
          } catch (final IOException ioe) {
            error = ioe;
            return;
          }
          if (checkClose(this, -2012716129)) {
            return;
          }
          try {
            this.wait();
          } catch (final InterruptedException ex) {
          }
        }
      }
      try {
        if (-1276232461 * readPos + burstLength <= capacity * 1972269529) {
          out.write(buffer,-1276232461 * readPos,burstLength);
        } else {
          final int firstPart = capacity * 1972269529 - -1276232461 * readPos;
          out.write(buffer,-1276232461 * readPos,firstPart);
          out.write(buffer,0,burstLength - firstPart);
        }
      } catch (final IOException ioe) {
        synchronized(this) {
          error = ioe;
        }
        return;
      }
      synchronized(this) {
        readPos = 2125806651 * ((-1276232461 * readPos + burstLength) % (capacity * 1972269529));
      }
      if (checkClose(this, 1859033228)) {
        return;
      }
    }
  }

  public static int lookupValue(final ValueSource source, final int key) {
    return source.table.lookupChecked(key, -2145802686);
  }

  /**
   * The flag is set and the thread is woken under the lock, but the join happens outside it,
   * because the consumer must reacquire the lock to see closed and close the stream; an
   * interrupted join returns without waiting further.
   */
  void shutdown(int i) {
    try {
      synchronized(this) {
        closed = true;
        this.notifyAll();
      }
      try {
        thread.join();
      } catch (final InterruptedException ex) {
      }
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"uz.as(" + ')');
    }
  }

  /**
   * Copies the whole request or nothing: it never blocks for space and throws IOException if the
   * bounds are invalid, an earlier error is stored or there is not enough room.
   */
  void enqueueBytes(final byte[] buffer, final int offset, final int length) throws IOException {
    if( length < 0 || offset < 0 || offset + length > buffer.length) {
      throw new IOException();
    }
    synchronized(this) {
      if( error != null) {
        throw new IOException(error.toString());
      }
      final int available;
      // Free space keeps one slot empty so that equal positions always mean empty, e.g. capacity
      // 10, read 3, write 7 gives 3 + 10 - 7 - 1 = 5.
      if ( -1276232461 * readPos <= 115529607 * writePos) {
        available = -1276232461 * readPos + (1972269529 * capacity - 115529607 * writePos) - 1;
      } else {
        available = -1276232461 * readPos - 115529607 * writePos - 1;
      }
      if (available < length) {
        throw new IOException("");
      }
      // When the copy would run past the end it is split, the first part filling up to the end of
      // the array and the rest starting at index 0.
      if (115529607 * writePos + length <= 1972269529 * capacity) {
        System.arraycopy(buffer,offset,this.buffer,115529607 * writePos,length);
      } else {
        final int firstPart = 1972269529 * capacity - 115529607 * writePos;
        System.arraycopy(buffer,offset,this.buffer,115529607 * writePos,firstPart);
        System.arraycopy(buffer,offset + firstPart,this.buffer,0,length - firstPart);
      }
      // The write position wraps modulo the array length, and notifyAll wakes a consumer waiting
      // for data.
      writePos = 614940215 * ((115529607 * writePos + length) % (1972269529 * capacity));
      this.notifyAll();
    }
  }

  /**
   * Same copy-in step as enqueueBytes: all-or-nothing, throwing on bad bounds, a stored error or
   * too little room.
   */
  void write(final byte[] buffer, final int offset, final int length) throws IOException {
    if( length < 0 || offset < 0 || offset + length > buffer.length) {
      throw new IOException();
    }
    synchronized(this) {
      if( error != null) {
        throw new IOException(error.toString());
      }
      final int available;
      if ( -1276232461 * readPos <= 115529607 * writePos) {
        available = -1276232461 * readPos + 1972269529 * capacity - 115529607 * writePos - 1;
      } else {
        available = -1276232461 * readPos - 115529607 * writePos - 1;
      }
      if (available < length) {
        throw new IOException("");
      }
      if (115529607 * writePos + length <= 1972269529 * capacity) {
        System.arraycopy(buffer,offset,this.buffer,115529607 * writePos,length);
      } else {
        final int firstPart = 1972269529 * capacity - 115529607 * writePos;
        System.arraycopy(buffer,offset,this.buffer,115529607 * writePos,firstPart);
        System.arraycopy(buffer,offset + firstPart,this.buffer,0,length - firstPart);
      }
      writePos = 614940215 * ((115529607 * writePos + length) % (1972269529 * capacity));
      this.notifyAll();
    }

  }

  /**
   * Same copy-in step as write, with each bounds test as a nested branch; a guard at or above the
   * threshold throws IllegalStateException or, in one branch, returns without copying, and any
   * failed bound falls through to the IOException below.
   */
  void putChecked(final byte[] buffer, final int offset, final int length, int guard) throws IOException {
    try {
      if( length < 0) {
      } else {
        if (guard >= 824178557) {
          throw new IllegalStateException();
        }
        if (offset < 0) {
        } else {
          if (guard >= 824178557) {
            throw new IllegalStateException();
          }
          if (offset + length <= buffer.length) {
            synchronized(this) {
              if( error != null) {
                throw new IOException(error.toString());
              }
              int available;
              if (-1276232461 * readPos <= 115529607 * writePos) {
                if (guard >= 824178557) {
                  return;
                }
                available = -1276232461 * readPos + 1972269529 * capacity - 115529607 * writePos - 1;
              } else {
                available = -1276232461 * readPos - 115529607 * writePos - 1;
              }
              if (available < length) {
                if (guard >= 824178557) {
                  throw new IllegalStateException();
                }
                throw new IOException("");
              }
              if (115529607 * writePos + length <= 1972269529 * capacity) {
                if (guard >= 824178557) {
                  throw new IllegalStateException();
                }
                System.arraycopy(buffer,offset,this.buffer,115529607 * writePos,length);
              } else {
                final int firstPart = 1972269529 * capacity - 115529607 * writePos;
                System.arraycopy(buffer,offset,this.buffer,115529607 * writePos,firstPart);
                System.arraycopy(buffer,offset + firstPart,this.buffer,0,length - firstPart);
              }
              writePos = 614940215 * ((115529607 * writePos + length) % (1972269529 * capacity));
              this.notifyAll();
            }
            return;
          } else {
            if (guard >= 824178557) {
              throw new IllegalStateException();
            }
          }
        }
      }
      throw new IOException();
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"uz.aa(" + ')');
    }
  }

  /**
   * If closed is set, closes the stream and makes sure error is set so that later producer calls
   * fail; a failed close is kept as the cause. Returns whether the flag was set.
   */
  boolean closeIfDone() {
    if (closed) {
      try {
        out.close();
        if (null == error) {
          error = new IOException("");
        }
      } catch (final IOException ioe) {
        if( error == null ) {
          error = new IOException(ioe);
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Same closing step as closeIfDone.
   */
  boolean closeIfClosed() {
    if (closed) {
      try {
        out.close();
        if (null == error) {
          error = new IOException("");
        }
      } catch (final IOException ioe) {
        if( error == null ) {
          error = new IOException(ioe);
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Same closing step as closeIfDone.
   */
  boolean closeIfFlagged() {
    if (closed) {
      try {
        out.close();
        if (null == error) {
          error = new IOException("");
        }
      } catch (final IOException ioe) {
        if( error == null ) {
          error = new IOException(ioe);
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Static form of closeOnce used by the consumer loops; a guard at or below the threshold throws
   * IllegalStateException instead of closing.
   */
  public static boolean checkClose(final AsyncBufferedWriter w, final int guard) {
    if (w == null) {
      return w.closeOnce(guard);
    }
    try {
      if (w.closed) {
        if (guard <= -2069764379) {
          throw new IllegalStateException();
        }
        try {
          w.out.close();
          if (null == w.error) {
            if (guard <= -2069764379) {
              throw new IllegalStateException();
            }
            w.error = new IOException("");
          }
        } catch (final IOException ioe) {
          if( w.error == null ) {
            w.error = new IOException(ioe);
          }
        }
        return true;
      }
      return false;
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"uz.ae(" + ')');
    }
  }

  /**
   * Same as shutdown: mark closed, wake the consumer under the lock, then join it outside the
   * lock.
   */
  void halt() {
    synchronized(this) {
      closed = true;
      this.notifyAll();
    }
    try {
      thread.join();
    } catch (final InterruptedException ex) {
    }
  }

  public static int compareKeys(final Comparator comparator, final Key first, final Key second) {
    if (comparator == null) {
      return comparator.compare(first, first);
    }
    // Returns -1, 0 or 1 by the scaled timestamps.
    return 7356148256189066347L * first.timestamp < 7356148256189066347L * second.timestamp ? -1
        : 7356148256189066347L * second.timestamp == 7356148256189066347L * first.timestamp ? 0 : 1;
  }

  /**
   * Instance form of checkClose: closes the stream once closed is set, keeps or records an error
   * and reports whether it did so.
   */
  boolean closeOnce(int guard) {
    try {
      if (closed) {
        if (guard <= -2069764379) {
          throw new IllegalStateException();
        }
        try {
          out.close();
          if (null == error) {
            if (guard <= -2069764379) {
              throw new IllegalStateException();
            }
            error = new IOException("");
          }
        } catch (final IOException ioe) {
          if( error == null ) {
            error = new IOException(ioe);
          }
        }
        return true;
      }
      return false;
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"uz.ae(" + ')');
    }
  }
}
