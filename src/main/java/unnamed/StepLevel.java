/*
 * Defines six fixed StepLevel instances, each holding a key, an id and flags, and resolves an
 * index to one of them. Each field is stored multiplied by one constant and read back multiplied
 * by another. getIndex, getWeight, getKey and getValue share one read of id, while getScale uses a
 * different multiplier. fromIndex and lookup have identical bodies: both search the six levels
 * through findById and fall back to NONE.
 */
package unnamed;

public class StepLevel implements Indexed {
   static final StepLevel LOW;
   static final StepLevel FIRST;
   static final StepLevel NONE;
   final int id;
   static final StepLevel THIRD;
   final int flags;
   static final StepLevel FIFTH;
   final int key;
   static final StepLevel FOURTH;

   static {
      // Every level is built with its key equal to its id. The name argument is null here and the
      // constructor ignores it.
      NONE = new StepLevel(0, 0, (String)null, 0);
      FIRST = new StepLevel(1, 1, (String)null, 9);
      LOW = new StepLevel(2, 2, (String)null, 3);
      THIRD = new StepLevel(3, 3, (String)null, 6);
      FOURTH = new StepLevel(4, 4, (String)null, 1);
      FIFTH = new StepLevel(5, 5, (String)null, 3);
   }

   static StepLevel fromIndex(int index) {
      // The candidate array is rebuilt on each call. A null result from findById becomes NONE, so
      // callers never receive null.
      StepLevel level = ArrayHelper.findById(new StepLevel[]{NONE, FIRST, LOW, THIRD, FOURTH, FIFTH}, index, -951561273);
      if(level == null) {
         level = NONE;
      }

      return level;
   }

   /**
    * The check argument is unused. Failures are wrapped with this method's tag.
    */
   int flagsOf(int check) {
      try {
         return -620540039 * this.flags;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "sr.ae(" + ')');
      }
   }

   @Override
   public int getIndex() {
      return 886902933 * this.id;
   }

   public int getFlags() {
      return -620540039 * this.flags;
   }

   @Override
   public int getWeight() {
      return 886902933 * this.id;
   }

   @Override
   public int getScale() {
      return -2072470243 * this.id;
   }

   @Override
   public int getKey() {
      return 886902933 * this.id;
   }

   StepLevel(int key, int id, String name, int flags) {
      this.key = -486934627 * key;
      this.id = id * -1482343747;
      this.flags = 1196616393 * flags;
   }

   public static boolean hasCount(SettingsBlock block) {
      // True whenever state times the constant is nonzero.
      return 260135024 * block.state != 0;
   }

   static StepLevel lookup(int index) {
      StepLevel level = ArrayHelper.findById(new StepLevel[]{NONE, FIRST, LOW, THIRD, FOURTH, FIFTH}, index, -951561273);
      if(level == null) {
         level = NONE;
      }

      return level;
   }

   @Override
   public int getValue(int check) {
      try {
         return 886902933 * this.id;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "sr.af(" + ')');
      }
   }

   int readFlags() {
      return -620540039 * this.flags;
   }
}
