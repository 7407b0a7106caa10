/*
 * Maps four value kinds to Java classes, ElementCodecs that read their values from a Buffer, and a
 * type id and slot number. values() builds the array OBJECT, INT, LONG, STRING, and the lookups
 * scan it by class or by id, returning null or throwing when nothing matches. The class also has
 * static helpers that send string packets over client.serverConnection, pass strings to
 * Codec.setConfig, and load and cache FloorDefinition records.
 */
package unnamed;

public class ElementKind implements Indexed {

   /**
    * INT is built in its field initializer before the static block creates the other three, with
    * typeId 3 and slot 0; LONG, STRING and OBJECT follow with (1,1), (2,2) and (0,5).
    */
   public static final ElementKind INT = new ElementKind(3, 0, Integer.class, new IntCodec());
   public static final ElementKind LONG;
   public static final ElementKind STRING;
   public static final ElementKind OBJECT;
    /**
     * Reads values of this kind; every decode method on an instance delegates to it.
     */
    final ElementCodec codec;
   public final int slot;
   static final int DEFAULT_SIZE = 149;
   public final Class javaClass;
   public final int typeId;
   public static final int MAX_COUNT = 6;
   static final int FLAG_MASK = 51;
   static final int HASH_SEED = 1076101600;
   static int pendingCount;

   static {
      LONG = new ElementKind(1, 1, Long.class, new LongCodec());
      STRING = new ElementKind(2, 2, String.class, new Codec());
      OBJECT = new ElementKind(0, 5, ArrayBuffer.class, new ArrayValueCodec());
   }

   /**
    * Records a cursor event through CursorTracker.track, then passes the three strings to
    * Codec.setConfig with a fixed byte of 1. A RuntimeException goes to
    * FriendManager.wrapException and the result is rethrown, as in every try block here, each with
    * its own label.
    */
   static void pushStrings(String first, String second, String third, byte flag) {
      try {
         CursorTracker.track(7, 1994132439);
         Codec.setConfig(first, second, third, (byte)1);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.ab(" + ')');
      }
   }

   @Override
   public String toString() {
      // Compared by identity with the constants, so OBJECT falls through to unknown.
      if(this == INT) {
         return "int";
      } else if(this == LONG) {
         return "long";
      } else {
         return this == STRING?"string":"unknown";
      }
   }

   static final void sendMessage(String text, int check) {
      try {
         // Nothing is sent while InterpolatorResolver.currentChat is null.
         if(InterpolatorResolver.currentChat == null) {
            if(check >= -685519092) {
               ;
            }
         } else {
            // Builds a SEND_STRING packet on the connection's cipher, writes a length byte from
            // GroundItem.stringLength and then the text, and sends it.
            PooledBuffer packet = PooledBuffer.createForType(PacketType.SEND_STRING, client.serverConnection.cipher, -2111588182);
            packet.buffer.writeByte(GroundItem.stringLength(text, 595623397), 1937346025);
            packet.buffer.writeString(text, -1691246730);
            client.serverConnection.send(packet, 2034800314);
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.gg(" + ')');
      }

   }

   /**
    * Builds a new array on each call, so callers may overwrite it without affecting later lookups.
    */
   public static ElementKind[] values(byte flag) {
      try {
         return new ElementKind[]{OBJECT, INT, LONG, STRING};
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.ag(" + ')');
      }
   }

   /**
    * When no kind matches, flag 1 gives IllegalStateException and any other flag gives
    * IllegalArgumentException. For example, Long.class returns LONG's LongCodec.
    */
   public static ElementCodec codecFor(Class type, byte flag) {
      try {
         ElementKind kind = lookupByClass(type, (byte)1);
         if(null == kind) {
            if(flag == 1) {
               throw new IllegalStateException();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            return kind.codec;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.al(" + ')');
      }
   }

   @Override
   public int slotFor(int flag) {
      try {
         // Returns the stored slot times a fixed constant, not the raw field; the four other slot
         // accessors return the same value.
         return this.slot * -1348644267;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.af(" + ')');
      }
   }

   public Object decodeValue(Buffer buffer, int flag) {
      try {
         return this.codec.readResult(buffer, -1770422249);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.aq(" + ')');
      }
   }

   @Override
   public int slotCount() {
      return this.slot * -1348644267;
   }

   @Override
   public int slotIndex() {
      return this.slot * -1348644267;
   }

   @Override
   public int slotValue() {
      return this.slot * -1348644267;
   }

   /**
    * Like codecFor, but an unknown class always gives an unwrapped IllegalArgumentException;
    * codecOrFail is identical.
    */
   public static ElementCodec requireCodec(Class type) {
      ElementKind kind = lookupByClass(type, (byte)1);
      if(null == kind) {
         throw new IllegalArgumentException();
      } else {
         return kind.codec;
      }
   }

   public static ElementKind[] allTypes() {
      return new ElementKind[]{OBJECT, INT, LONG, STRING};
   }

   /**
    * Matches javaClass by reference, so a subclass does not match its parent's kind. Long.class
    * passes OBJECT and INT and returns LONG at index 2, and an unlisted class gives null.
    */
   public static ElementKind lookupByClass(Class type, byte flag) {
      try {
         ElementKind[] kinds = values((byte)74);
         for (int i = 0; i < kinds.length; i++) {
            ElementKind kind = kinds[i];
            if(type == kind.javaClass) {
               return kind;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.ae(" + ')');
      }
   }

   public static ElementKind findByClass(Class type) {
      ElementKind[] kinds = values((byte)60);
      for (int i = 0; i < kinds.length; i++) {
         ElementKind kind = kinds[i];
         if(type == kind.javaClass) {
            return kind;
         }
      }

      return null;
   }

   public static ElementKind[] allValues() {
      return new ElementKind[]{OBJECT, INT, LONG, STRING};
   }

   @Override
   public int slotSize() {
      return this.slot * -1348644267;
   }

   /**
    * Returns the first kind in values() order whose stored typeId times a second constant equals
    * id, or null.
    */
   public static ElementKind byId(int id) {
      for (ElementKind kind : values((byte)0)) {
         if (kind.typeId * 123309273 == id) {
            return kind;
         }
      }
      return null;
   }

   public static ElementCodec codecOrFail(Class type) {
      ElementKind kind = lookupByClass(type, (byte)1);
      if(null == kind) {
         throw new IllegalArgumentException();
      } else {
         return kind.codec;
      }
   }

   public Object decodeFrom(Buffer buffer) {
      return this.codec.readResult(buffer, -1770422249);
   }

   public Object readFrom(Buffer buffer) {
      return this.codec.readResult(buffer, -1770422249);
   }

   /**
    * Writes a length byte equal to the string length plus one, then value via writeSubtractedByte,
    * then the text.
    */
   static final void sendSetting(String text, int value, int flag) {
      try {
         PooledBuffer packet = PooledBuffer.createForType(PacketType.SEND_STRING_INT, client.serverConnection.cipher, -2111588182);
         packet.buffer.writeByte(GroundItem.stringLength(text, 595623397) + 1, 206551209);
         packet.buffer.writeSubtractedByte(value, 2082616562);
         packet.buffer.writeString(text, -1433067290);
         client.serverConnection.send(packet, 2034800314);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.as(" + ')');
      }
   }

   public static ElementKind typeForClass(Class type) {
      ElementKind[] kinds = values((byte)127);
      for (int i = 0; i < kinds.length; i++) {
         ElementKind kind = kinds[i];
         if(type == kind.javaClass) {
            return kind;
         }
      }

      return null;
   }

   /**
    * typeId and slot are stored multiplied by constants and are read only through byId and the
    * slot accessors, which multiply again.
    */
   ElementKind(int typeId, int slot, Class javaClass, ElementCodec codec) {
      this.typeId = typeId * 86389609;
      this.slot = slot * -310043907;
      this.javaClass = javaClass;
      this.codec = codec;
   }

   /**
    * On a cache miss, reads entry (4, id) from client.configArchive, decodes it into a
    * FloorDefinition and stores it in FloorDefinition.entries before returning.
    */
   public static FloorDefinition loadDefinition(int id, int flag) {
      try {
         FloorDefinition settings = (FloorDefinition)FloorDefinition.entries.get(id);
         if(settings != null) {
            // A cached hit is returned only when flag is below this bound; otherwise
            // IllegalStateException is thrown.
            if(flag >= -1572042069) {
               throw new IllegalStateException();
            } else {
               return settings;
            }
         } else {
            byte[] data = client.configArchive.read(4, id, -350603516);
            settings = new FloorDefinition(new Buffer(data), id);
            FloorDefinition.entries.put(settings, id);
            return settings;
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "yd.af(" + ')');
      }
   }

    /** Advances a scripted camera movement by one cycle. */
    static void step(CameraMotion motion, byte guard) {
        motion.step();
    }
}
