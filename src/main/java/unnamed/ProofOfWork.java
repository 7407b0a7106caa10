/*
 * Checks proof-of-work answers by hashing a challenge string with a hexadecimal nonce appended,
 * using SHA-256. An answer passes when the hash starts with at least the requested number of zero
 * bits. hashWithNonce builds and hashes the input, leadingZeroBits counts zero bits through
 * leadingZeroBitsOfByte, and verify joins the two. Every hashing method resets and reuses the one
 * digest field, so one instance must not hash from two threads at once. Several methods repeat
 * these computations under other names with identical bodies.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProofOfWork implements HashSource {

   /**
    * Set by the field initializer before the constructor body runs; it is null if createDigest
    * could not obtain SHA-256.
    */
   final MessageDigest digest = this.createDigest();
   static final String SHA256_ALGORITHM = "SHA-256";

   /**
    * Adds each byte's leading zeros from the front and stops at the first byte that is not all
    * zero, because later bits no longer lead. Example: bytes 0x00, 0x1F give 8 + 3 = 11. An empty
    * array gives 0, and a 32-byte SHA-256 hash gives at most 256.
    */
   static int leadingZeroBits(byte[] hash) {
      int total = 0;
      byte[] bytes = hash;
      int index = 0;

      while(index < bytes.length) {
         byte current = bytes[index];
         int zeros = leadingZeroBitsOfByte(current);
         total += zeros;
         if(zeros != 8) {
            break;
         }

         ++index;
      }

      return total;
   }

   /**
    * Masks with 255 to read the byte as 0 to 255, then shifts left until the top bit (128) is set.
    * Example: 0x1F is 00011111 and reaches 128 after three shifts, giving 3. Zero is handled first
    * because its top bit would never become set and the loop would not end.
    */
   static int leadingZeroBitsOfByte(byte value) {
      int count = 0;
      if(value == 0) {
         count = 8;
      } else {
         for(int bits = value & 255; (bits & 128) == 0; bits <<= 1) {
            ++count;
         }
      }

      return count;
   }

   /**
    * The argument is not used; the digest already comes from the field initializer.
    */
   ProofOfWork(ProofOfWorkChallenge reader) {
   }

   /**
    * Long.toHexString writes lowercase hex without padding and treats negatives as unsigned, so
    * nonce 255 appends "ff" and -1 appends sixteen "f". The reset discards any input left in the
    * shared digest.
    */
   byte[] hashWithNonce(String challenge, long nonce) {
      StringBuilder builder = new StringBuilder();
      builder.append(challenge).append(Long.toHexString(nonce));
      this.digest.reset();

      try {
         this.digest.update(builder.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
         // Every Java platform supports UTF-8, so this catch is not reached in practice.
         e.printStackTrace();
      }

      return this.digest.digest();
   }

   MessageDigest createDigest() {
      MessageDigest result = null;

      try {
         result = MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Same computation as leadingZeroBits.
    */
   static int leadingZeroBitsAlt(byte[] hash) {
      int total = 0;
      byte[] bytes = hash;
      int index = 0;

      while(index < bytes.length) {
         byte current = bytes[index];
         int zeros = leadingZeroBitsOfByte(current);
         total += zeros;
         if(zeros != 8) {
            break;
         }

         ++index;
      }

      return total;
   }

   static int leadingZeroBitsAlt2(byte[] hash) {
      int total = 0;
      byte[] bytes = hash;
      int index = 0;

      while(index < bytes.length) {
         byte current = bytes[index];
         int zeros = leadingZeroBitsOfByte(current);
         total += zeros;
         if(zeros != 8) {
            break;
         }

         ++index;
      }

      return total;
   }

   static int leadingZeroBitsAlt3(byte[] hash) {
      int total = 0;
      byte[] bytes = hash;
      int index = 0;

      while(index < bytes.length) {
         byte current = bytes[index];
         int zeros = leadingZeroBitsOfByte(current);
         total += zeros;
         if(zeros != 8) {
            break;
         }

         ++index;
      }

      return total;
   }

   /**
    * Same computation as leadingZeroBitsOfByte.
    */
   static int leadingZeroBitsOfByteAlt(byte value) {
      int count = 0;
      if(value == 0) {
         count = 8;
      } else {
         for(int bits = value & 255; (bits & 128) == 0; bits <<= 1) {
            ++count;
         }
      }

      return count;
   }

   static int leadingZeroBitsOfByteAlt2(byte value) {
      int count = 0;
      if(value == 0) {
         count = 8;
      } else {
         for(int bits = value & 255; (bits & 128) == 0; bits <<= 1) {
            ++count;
         }
      }

      return count;
   }

   /**
    * For a non-null source, returns entry index of its rows array, or null when that array is
    * null; an index outside the array throws.
    */
   public static Object[] getRow(RowSource source, int index) {
      return source == null?source.rowAt(index):(source.rows == null?null:source.rows[index]);
   }

   static int leadingZeroBitsOfByteAlt3(byte value) {
      int count = 0;
      if(value == 0) {
         count = 8;
      } else {
         for(int bits = value & 255; (bits & 128) == 0; bits <<= 1) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Applies the same test as verify to the given instance.
    */
   public static boolean meetsDifficulty(ProofOfWork work, int difficulty, String challenge, long nonce) {
      if(work == null) {
         work.verify(difficulty, challenge, nonce);
      }

      byte[] hash = work.hashWithNonce(challenge, nonce);
      return leadingZeroBits(hash) < difficulty?false:true;
   }

   /**
    * Same hashing as hashWithNonce, on the shared digest.
    */
   byte[] hashChallenge(String challenge, long nonce) {
      StringBuilder builder = new StringBuilder();
      builder.append(challenge).append(Long.toHexString(nonce));
      this.digest.reset();

      try {
         this.digest.update(builder.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      return this.digest.digest();
   }

   /**
    * True when the hash has at least difficulty leading zero bits; since the count is never
    * negative, a difficulty of 0 or below always passes.
    */
   boolean verify(int difficulty, String challenge, long nonce) {
      byte[] hash = this.hashWithNonce(challenge, nonce);
      return leadingZeroBits(hash) < difficulty?false:true;
   }

   byte[] hashNonce(String challenge, long nonce) {
      StringBuilder builder = new StringBuilder();
      builder.append(challenge).append(Long.toHexString(nonce));
      this.digest.reset();

      try {
         this.digest.update(builder.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      return this.digest.digest();
   }

   /**
    * Same test as verify.
    */
   boolean checkDifficulty(int difficulty, String challenge, long nonce) {
      byte[] hash = this.hashWithNonce(challenge, nonce);
      return leadingZeroBits(hash) < difficulty?false:true;
   }

}
