/*
 * Holds named integer constants, several of them powers of two from 1 to 128. The constructor
 * always throws, so no instance can be created.
 */
package unnamed;

public class ConstantFlags {
   static final int FLAG_8 = 8;
   static final int FLAG_2 = 2;
   static final int CODE_499 = 499;
   static final int FLAG_1 = 1;
   static final int FLAG_64 = 64;
   public static final int CODE_43 = 43;
   public static final int CODE_112 = 112;
   static final int CODE_51 = 51;
   static final int FLAG_128 = 128;
   static final int FLAG_32 = 32;

   ConstantFlags() throws Throwable {
      throw new Error();
   }
}
