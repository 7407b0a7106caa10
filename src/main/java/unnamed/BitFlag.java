/*
 * Wraps an int flag value, stored multiplied by a constant, with two shared instances. It also
 * holds unrelated static helpers: a bit test, copying headers onto an HTTPS connection, writing
 * key bytes into a buffer, and testing a pooled shape built from a component against a box around
 * an actor. In the helpers that take a guard, some paths throw IllegalStateException for a guard
 * outside the allowed range. Each RuntimeException in them is rethrown through
 * FriendManager.wrapException with a short tag.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class BitFlag {
   static final BitFlag ENABLED;
   final int value;
   static final BitFlag DISABLED = new BitFlag(0);
   static final int NONE = 0;
   static final int FIRST = 1;
   static final int MAX_INDEX = 507;
   static int[] flagValues;


   // Tests bit 23 of the given flags.
   public static boolean isBitSet(int flags, byte guard) {
      try {
         boolean set;
         // The guard is checked only when the bit is set, and 4 or more then throws.
         if(0 != (flags >> 23 & 1)) {
            if(guard >= 4) {
               throw new IllegalStateException();
            }

            set = true;
         } else {
            set = false;
         }

         return set;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gc.ap(" + ')');
      }
   }

   BitFlag(int value) {
      this.value = -1691157413 * value;
   }

   static {
      // Static initializers run in textual order, so DISABLED is already built when this runs.
      ENABLED = new BitFlag(1);
   }

   public static void copyHeaders(HttpHeaders headers, HttpsURLConnection connection) {
      // Keys and values must be Strings, or a ClassCastException follows. setRequestProperty
      // replaces an earlier value for the same key.
      for(Map.Entry entry : (Set<Map.Entry>) headers.headers.entrySet()) {
         connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }
   }


   static void writeData(Buffer buf, byte guard) {
      try {
         byte[] key;
         // Without cached bytes, fresh ones are read on each call. Cached bytes, once present, are
         // written only with a guard above 74.
         if(null == client.cachedKeyBytes) {
            key = FlagComparator.readKeyBytes(1907838473);
            buf.writeBytes(key, 0, key.length, -907581405);
         } else {
            if(guard <= 74) {
               throw new IllegalStateException();
            }

            buf.writeBytes(client.cachedKeyBytes, 0, client.cachedKeyBytes.length, -701668937);
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gc.he(" + ')');
      }
   }

   static boolean isVisible(ChildComponent context, BaseActor actor, byte guard) {
      try {
         // A null context or null actor returns false.
         if(context != null) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            if(actor != null) {
               // The box is 2*radius wide with inclusive ends: with x 100 and radius 64 it spans
               // 36 to 163.
               int radius = actor.size * -1170017472;
               int minX = actor.x * -1531135713 - radius;
               int minY = actor.y * -1769018723 - radius;
               int maxX = actor.x * -1531135713 + radius - 1;
               int maxY = actor.y * -1769018723 + radius - 1;
               IntArrayHolder holder = IntArrayHolderPool.obtain(72479075);
               holder.set(context.footprint((byte)110), context.getX(-1662837081), context.getY(1917525570), context.heading((byte)-2), -379280707);
               boolean visible = CollisionUtil.shapeTouchesRect(holder, minX, minY, maxX, maxY);
               // The holder returns to the pool only when the test returns. If it throws, the
               // holder is not released.
               holder.release(1291865155);
               return visible;
            }

            if(guard <= 1) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "gc.cx(" + ')');
      }
   }


}
