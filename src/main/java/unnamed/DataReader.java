package unnamed;

/**
 * Indexed source of values; slice and trimEnd hand back a DataReader for the narrowed range.
 */
public interface DataReader {

   String format(int start, int[] values, int count);

   int getShiftBase(int shift);

   boolean getBits(int from, int to);

   boolean get(int index);

   DataReader slice(int from, int to);

   boolean isEmpty();

   int size();

   DataReader trimEnd(int count);

   int length();

   boolean contains(int value);

   int count();

   boolean isSet(int index);

   String formatFrom(int start, int[] values);

   String formatTo(int end, int[] values);

   boolean matches(short value);

}
