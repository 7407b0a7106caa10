package unnamed;

/**
 * Indexed source of values; withOffset and withShift hand back a DataReader for the narrowed range.
 */
public interface DataReader {

   String readText(int start, int[] values, int count);

   int getIndex(int shift);

   boolean matches(int from, int to);

   boolean isEnabled(int index);

   DataReader withOffset(int from, int to);

   boolean isEmpty();

   int getCount();

   DataReader withShift(int count);

   int getTotal();

   boolean hasFlag(int value);

   int getNumOps();

   boolean isSet(int index);

   String readLabel(int start, int[] values);

   String readName(int end, int[] values);

   boolean accepts(short value);

}
