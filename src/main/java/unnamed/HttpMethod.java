/*
 * Defines five fixed HTTP method constants, each with a name, an index and two boolean flags that
 * are exposed through many equivalent getters. Each id getter returns the same product of the
 * stored index field and a constant. The class also holds unrelated static helpers: one that
 * points a PageLoader at a new archive and restarts it, one that maps the mouse position to one of
 * sixteen direction sectors around an area, and a backward search over an ArrayBuffer.
 */
package unnamed;

public class HttpMethod implements Indexed {
   static String cachedName = null;
   public static final HttpMethod GET;
   public static final HttpMethod POST;
   static final HttpMethod PUT;
   static final HttpMethod PATCH;
   static final HttpMethod DELETE;
   /**
    * Holds the constructor's index multiplied by a constant. Each id getter multiplies it by a
    * second constant, so the raw field should not be compared directly.
    */
   int ordinalIndex;
   String methodName;
   boolean hasRequestBody;
   boolean hasResponseBody;
   public static final int BUFFER_SIZE = 64;

   static {
      // The third and fourth constructor arguments are stored as hasRequestBody and
      // hasResponseBody. POST sets both true, GET sets only the first, and PUT, PATCH and DELETE
      // set only the second.
      POST = new HttpMethod(0, "POST", true, true);
      GET = new HttpMethod(1, "GET", true, false);
      PUT = new HttpMethod(2, "PUT", false, true);
      PATCH = new HttpMethod(3, "PATCH", false, true);
      DELETE = new HttpMethod(4, "DELETE", false, true);
   }

   /**
    * Does nothing for a null archive, or for an archive whose id matches the current source.
    * Otherwise it swaps the source in, resets state to 0 and finished to false, then advances the
    * loader, so calling it twice with the same archive does not restart the load.
    */
   public static void setReplayTarget(PageLoader replay, ArchiveIndex archive) {
      // Calling through null raises the expected NullPointerException
      if(replay == null) {
         replay.isComplete();
      }

      if(null != archive) {
         if(replay.source == null || archive.getId(-12076547) != replay.source.getId(1245194172)) {
            replay.source = archive;
            replay.state = 0;
            replay.finished = false;
            PageLoader.advanceOn(replay, -2088200758);
         }
      }
   }

   public String getMethodNameAlt() {
      return this.methodName;
   }

   public static boolean hasResponseBodyStatic(HttpMethod method, byte guard) {
      if(method == null) {
         method.hasRequestBodyFlag(guard);
      }

      try {
         return method.hasResponseBody;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.al(" + ')');
      }
   }

   @Override
   public int getOrdinal() {
      // All four id getters (getOrdinal, getIndex, getKey, getCode) and getId return the same
      // product and differ only in name and wrapping.
      return 2050725741 * this.ordinalIndex;
   }

   @Override
   public int getIndex() {
      return 2050725741 * this.ordinalIndex;
   }

   public static boolean hasRequestBodyStatic(HttpMethod method) {
      return method.hasRequestBody;
   }

   @Override
   public int getId(int guard) {
      try {
         return 2050725741 * this.ordinalIndex;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.af(" + ')');
      }
   }

   boolean hasBodyFlagChecked(int guard) {
      try {
         return this.hasRequestBody;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.ag(" + ')');
      }
   }

   @Override
   public int getKey() {
      return 2050725741 * this.ordinalIndex;
   }

   @Override
   public int getCode() {
      return 2050725741 * this.ordinalIndex;
   }

   boolean hasResponseFlag() {
      return this.hasResponseBody;
   }

   boolean hasRequestFlag() {
      return this.hasRequestBody;
   }

   boolean hasRequestFlagAlt() {
      return this.hasRequestBody;
   }

   public String getName() {
      return this.methodName;
   }

   HttpMethod(int index, String name, boolean requestBody, boolean responseBody) {
      this.ordinalIndex = -234943899 * index;
      this.methodName = name;
      this.hasRequestBody = requestBody;
      this.hasResponseBody = responseBody;
   }

   boolean hasResponseFlagAlt() {
      return this.hasResponseBody;
   }

   boolean hasResponseFlagChecked() {
      return this.hasResponseBody;
   }

   /**
    * Measures the angle from the centre of the span's area to the mouse, makes it relative to the
    * camera yaw, and returns a sector from 0 to 15. Each sector covers 128 of the 2048 units.
    */
   static int computeFacingSector(int x, int y, Span span, int guard) {
      try {
         int centerX = x + -119948239 * span.baseIndex / 2;
         int centerY = y + span.offset * -79767073 / 2;
         int deltaX = FocusHandler.mouseX * 1924109177 - centerX;
         int deltaY = 378379891 * FocusHandler.mouseY - centerY;
         // Angle in 2048 units per turn, reduced to one of sixteen sectors
         int angle = (int)Math.round(Math.atan2(deltaY, deltaX) * 325.94932345220167D);
         // Subtracting 512, a quarter turn, moves the zero direction. Masking with 2047 wraps any
         // negative result back into 0..2047.
         angle = angle - 512 & 2047;
         angle = angle - Angle.toTiles(client.cameraYaw, (byte)10) & 2047;
         // Adding 64, half a sector, before the division rounds to the nearest sector. For
         // example, a raw value of 2000 becomes 16 after wrapping and lands in sector 0, as does
         // 60, which becomes 124.
         angle += 64;
         angle &= 2047;
         return angle / 128;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.gk(" + ')');
      }
   }

   /**
    * Returns the highest index in [from, to) whose element equals value, or -1 when none does. A
    * negative from is raised to 0, and a negative or oversized to is cut to the array size. A
    * guard of -421833708 throws as soon as any checked branch is reached.
    */
   public static int lastIndexOfValue(ArrayBuffer array, Object value, int from, int to, int guard) {
      try {
         if(from < 0) {
            if(guard == -421833708) {
               throw new IllegalStateException();
            }

            from = 0;
         }

         if(to >= 0) {
            if(to > array.getSize(-309299549)) {
               if(guard == -421833708) {
                  throw new IllegalStateException();
               }

               to = array.getSize(-741001972);
            }
         } else {
            to = array.getSize(-741001972);
         }

         int index;
         if(array.kind == ElementKind.INT) {
            if(guard == -421833708) {
               throw new IllegalStateException();
            }

            int[] ints = ArrayBuffer.getIntsOf(array, -392622952);
            // Unboxing means a value of the wrong boxed type throws ClassCastException, and a null
            // value throws NullPointerException. Both are then wrapped.
            int intTarget = (Integer)value;

            for(index = to - 1; index >= from; --index) {
               if(guard == -421833708) {
                  throw new IllegalStateException();
               }

               if(ints[index] == intTarget) {
                  if(guard == -421833708) {
                     throw new IllegalStateException();
                  }

                  return index;
               }
            }
         } else if(array.kind == ElementKind.LONG) {
            if(guard == -421833708) {
               throw new IllegalStateException();
            }

            long[] longs = array.getLongs(2033517635);
            long longTarget = (Long)value;

            for(index = to - 1; index >= from; --index) {
               if(guard == -421833708) {
                  throw new IllegalStateException();
               }

               if(longs[index] == longTarget) {
                  if(guard == -421833708) {
                     throw new IllegalStateException();
                  }

                  return index;
               }
            }
         } else {
            Object[] objects = array.getObjectsAt(-573386049);

            for(index = to - 1; index >= from; --index) {
               if(guard == -421833708) {
                  throw new IllegalStateException();
               }

               // The identity test comes first, so a null value matches the last null element, and
               // equals is called only on non-null elements.
               if(value == objects[index]) {
                  return index;
               }

               if(guard == -421833708) {
                  throw new IllegalStateException();
               }

               if(null != objects[index]) {
                  if(guard == -421833708) {
                     throw new IllegalStateException();
                  }

                  if(objects[index].equals(value)) {
                     if(guard == -421833708) {
                        throw new IllegalStateException();
                     }

                     return index;
                  }
               }
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.ae(" + ')');
      }
   }

   boolean hasRequestBodyFlag(byte guard) {
      try {
         return this.hasRequestBody;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.al(" + ')');
      }
   }

   public static String getMethodName(HttpMethod method, int guard) {
      if(method == null) {
         method.getMethodNameChecked(guard);
      }

      try {
         return method.methodName;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.ae(" + ')');
      }
   }

   public String getMethodNameChecked(int guard) {
      try {
         return this.methodName;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "qn.ae(" + ')');
      }
   }
}
