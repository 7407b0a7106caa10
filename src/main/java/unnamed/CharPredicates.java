/*
 * Declares boolean tests on chars, ints and booleans that an implementation must answer. The
 * interface holds no state and no default logic, and two of the tests also take a byte argument.
 */
package unnamed;

public interface CharPredicates {
   boolean isLetter(char c);

   boolean isInRange(int value, int other);

   boolean matchesCharFlag(char c, byte check);

   boolean matchesBoolFlag(boolean flag, byte check);

   boolean isBoldFlag(int value);

   boolean isCodeTag(int value);

   boolean isMarkerCode(int value);

   boolean isDigitChar(char c);

   boolean isEnabledFlag(boolean flag);

   boolean isAltCode(int value);

   boolean isSpaceChar(char c);

   boolean isPunctChar(char c);

   boolean isUpperChar(char c);

   boolean isHiddenFlag(boolean flag);

   boolean isWideCode(int value);

   boolean isNarrowCode(int value);

   boolean isPairMatch(int first, int second);

   boolean isTerminator(int value);
}
