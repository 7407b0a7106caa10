/*
 * A chained task that reports itself unfinished for a set delay, adding a fixed scaled step to
 * elapsed on each call until elapsed reaches delay; advance, step and ready all share that
 * counter. The static helpers read data from a Buffer: readField sets a widget's text, and
 * readTable decodes indexed int arrays with optional object arrays.
 */
package unnamed;

public class DelayFadeTask extends ChainedTask {
  int delay;
  long elapsed;

  static final int SIZE_HINT = 12;

  public DelayFadeTask(final ChainedTask parent, int duration) {
    super(parent);
    this.delay = duration * -1276782757;
    name = "DelayFadeTask";
  }

  @Override
  public boolean advance(int i) {
    try {
      // Below the delay, the call counts one step and returns false; once the delay is reached it
      // returns true without changing elapsed.
      if (5819071558728258663L * elapsed < delay * -1320779565) {
        if (i >= -1989681090) {
          throw new IllegalStateException();
        }
        elapsed += -8869184133137414313L;
        return false;
      }
      return true;
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"va.ag(" + ')');
    }
  }

  @Override
  public boolean step() {
    if (5819071558728258663L * elapsed < delay * -1320779565) {
      elapsed += -8869184133137414313L;
      return false;
    }
    return true;
  }

  @Override
  public boolean ready() {
    if (5819071558728258663L * elapsed < delay * -1320779565) {
      elapsed += -8869184133137414313L;
      return false;
    }
    return true;
  }

  public static boolean isDone(final ChainedTask task) {
    return task.done;
  }

  public static void readField(final InterfaceComponent widget, final Buffer buffer) {
    if (widget==null) widget.getId();
    widget.text = buffer.readString((byte) 6);
  }

  static Object[][] readTable(final Buffer buffer, final int[][] intsInput, Object[][] objectsInput, final byte b) {
    try {
    int op;
    // Each entry begins with an op byte, and 255 ends the table; for example op 0x85 gives index 5
    // with the high bit set, so an object array follows the ints.
    for (op = buffer.readUnsignedByte((byte) -38); 255 != op; op = buffer.readUnsignedByte((byte) -12)) {
      if (b == -1) {
        throw new IllegalStateException();
      }
      int index = op & 0x7f;
      boolean expandable = (op & 0x80) != 0;
      // A count byte comes first, then that many smart-encoded unsigned shorts.
      final int[] values = new int[buffer.readUnsignedByte((byte) -118)];
      for (int j = 0; j < values.length; ++j) {
        if (b == -1) {
          throw new IllegalStateException();
        }
        values[j] = buffer.readUnsignedShortSmart(-160125822);
      }
      intsInput[index] = values;
      if (expandable) {
        if (b == -1) {
          throw new IllegalStateException();
        }
        // The object table is created only on the first entry that needs it and sized like
        // intsInput, so the result stays null if no entry had the high bit set.
        if (objectsInput == null) {
          if (b == -1) {
            throw new IllegalStateException();
          }
          objectsInput = new Object[intsInput.length][];
        }
        objectsInput[index] = AnimThreadFactory.readArray(buffer,values,1338755834);
      }
    }
    return objectsInput;
    } catch (final RuntimeException ex) {
      throw FriendManager.wrapException(ex,"va.ae(" + ')');
    }
  }
}
