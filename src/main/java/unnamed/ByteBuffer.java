/*
 * Extends Buffer with two extra ways to access its data array. The first is keyed bytes: each byte
 * written adds the next value from a KeyStream, and each byte read subtracts it and keeps 0–255,
 * so a reader and a writer whose streams are in step recover the original values. The second is a
 * bit cursor, bitOffset. syncBitOffset derives it from the byte position, the readBits family
 * reads from it, and alignToByte turns it back into a rounded-up byte position before byte reads
 * resume. buildPacket uses the plain Buffer writers to assemble a chat message packet.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class ByteBuffer extends Buffer implements PacketBuffer {
   /**
    * Supplies a key value for every keyed read and write, so it must be set through initKeys,
    * setKeyArray or assignKeyStream before any of them is called. release sets it back to null.
    */
   KeyStream keyStream;
   /**
    * Bit cursor for the readBits family. It is stored scaled, and each use multiplies it by a
    * constant before shifting or masking.
    */
   int bitOffset;
   /**
    * bitMasks[n] has the low n bits set, for n from 0 to 32; entry 32 is -1, meaning all bits. The
    * bit readers mask with it to keep only the bits left in a byte or the bits requested.
    */
   static final int[] bitMasks = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};

   // Reads bitCount bits starting at the current bit offset, most significant bit first.
   public int readBits(int bitCount, int opaque) {
      try {
         // The byte index is the decoded bit offset shifted right by 3, that is, divided by 8.
         int byteIndex = bitOffset * -582169369 >> 3;
         // This is how many bits of that byte are still unread: 8 minus the low three bits of the
         // offset. At decoded offset 13, the byte index is 1 and 3 bits remain.
         int bitsLeftInByte = 8 - (bitOffset * -582169369 & 8 - 1);
         int result = 0;
         // The cursor moves past all requested bits before any are read, because the loop below
         // works only on locals.
         bitOffset += -1779857705 * bitCount;

         // While more bits are wanted than the current byte still holds, take all of its remaining
         // bits, move on, and treat the next byte as full.
         for(; bitCount > bitsLeftInByte; bitsLeftInByte = 8) {
            if(opaque >= -523528744) {
               throw new IllegalStateException();
            }

            // The taken bits are shifted left past the bits still to come, so the first bit read
            // ends up most significant. Reading 5 bits at offset 13 takes byte 1's low 3 bits,
            // shifted left by 2, and leaves 2 bits to read.
            result += (data[byteIndex++] & bitMasks[bitsLeftInByte]) << bitCount - bitsLeftInByte;
            bitCount -= bitsLeftInByte;
         }

         // If the rest fills the byte exactly, a mask is enough. Otherwise the byte is shifted
         // right so the wanted bits sit at the bottom. Continuing the example: (data[2] >> 6) & 3
         // gives the final 2 bits.
         if(bitsLeftInByte == bitCount) {
            result += data[byteIndex] & bitMasks[bitsLeftInByte];
         } else {
            result += data[byteIndex] >> bitsLeftInByte - bitCount & bitMasks[bitCount];
         }

         return result;
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown through FriendManager.wrapException with a tag string.
         throw FriendManager.wrapException(ex, "xv.ao(" + ')');
      }
   }

   /**
    * A static keyed read. It updates position first, then reads the byte just before the new
    * decoded position, subtracts the next key value and masks to 0–255.
    */
   public static int readUnsignedByteOf(ByteBuffer buffer) {
      return buffer.data[(buffer.position -= 1278253407) * 769523041 - 1] - buffer.keyStream.nextValue((byte) -65) & 255;
   }

   /**
    * Stores the given stream itself on buf. The buffer then shares that stream's state with anyone
    * else holding it.
    */
   public static void setKeyStreamOf(ByteBuffer buf, KeyStream stream, int opaque) {
      if(buf == null) {
         buf.assignKeyStream(stream, opaque);
      } else {
         try {
            buf.keyStream = stream;
         } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "xv.ae(" + ')');
         }
      }
   }

   /**
    * Releases through Buffer first, then drops the key stream and zeroes the bit cursor. A reused
    * buffer therefore needs new keys, and its bit reading starts again from zero.
    */
   @Override
   public void release(int opaque) {
      try {
         super.release(-44007517);
         this.keyStream = null;
         this.bitOffset = 0;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ag(" + ')');
      }
   }

   /**
    * Replaces any current stream with a new KeyStream built from keys.
    */
   public void initKeys(int[] keys, int opaque) {
      try {
         this.keyStream = new KeyStream(keys);
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.af(" + ')');
      }
   }

   /**
    * Adds the next key value to value and stores the low 8 bits at the position just passed.
    * Example: value 10 with key value 250 stores (byte) 260, which is 4. The keyed read gives (4 -
    * 250) & 255, which is 10.
    */
   public void writeByteEncrypted(int value, int opaque) {
      try {
         this.data[(this.position -= 1278253407) * 769523041 - 1] = (byte)(value + this.keyStream.nextValue((byte) -69));
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.aa(" + ')');
      }
   }

   /**
    * The keyed read that undoes writeByteEncrypted. It consumes one byte and one key value.
    */
   public int readUnsignedByteKeyed(byte opaque) {
      try {
         return this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) -79) & 255;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.as(" + ')');
      }
   }

   /**
    * Reads the byte at the current position without moving position, using peekValue instead of
    * nextValue. It returns true when the decoded byte is 128 or more, which is when readSmart
    * would consume two bytes.
    */
   public boolean isNextByteSmallChecked(byte opaque) {
      try {
         int next = this.data[769523041 * this.position] - this.keyStream.peekValue((byte) -128) & 255;
         if(next < 128) {
            if(opaque >= 0) {
               throw new IllegalStateException();
            }

            return false;
         }

         return true;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ax(" + ')');
      }
   }

   /**
    * Reads a one- or two-byte value. A first decoded byte below 128 is the value itself. Otherwise
    * (first - 128) becomes the high byte and a second keyed byte the low byte, so results run from
    * 0 to 32767. Example: 0x81 followed by 0x05 gives (1 << 8) + 5 = 261.
    */
   public int readSmart(int opaque) {
      try {
         int value = this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) -60) & 255;
         if(value < 128) {
            if(opaque <= -875497105) {
               throw new IllegalStateException();
            }

            return value;
         } else {
            value = (value - 128 << 8) + (this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) 44) & 255);
            return value;
         }
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ap(" + ')');
      }
   }

   /**
    * Derives bitOffset from the current position, so bit reads start where byte reads stopped.
    * Call it before the readBits methods.
    */
   public void syncBitOffset(int opaque) {
      try {
         this.bitOffset = position * 1389138872;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.aq(" + ')');
      }
   }

   /**
    * Uses the same bit-reading steps as readBits, without the exception wrapper.
    */
   public int readBitsUnchecked(int bitCount) {
      byte lowBitsMask = 7;
      byte bitsPerByte = 8;
      int byteIndex = bitOffset * -582169369 >> 3;
      int bitsLeftInByte = bitsPerByte - (bitOffset * -582169369 & lowBitsMask);
      int result = 0;

      for(bitOffset += -1779857705 * bitCount; bitCount > bitsLeftInByte; bitsLeftInByte = bitsPerByte) {
         result += (data[byteIndex++] & bitMasks[bitsLeftInByte]) << bitCount - bitsLeftInByte;
         bitCount -= bitsLeftInByte;
      }

      if(bitsLeftInByte == bitCount) {
         result += data[byteIndex] & bitMasks[bitsLeftInByte];
      } else {
         result += data[byteIndex] >> bitsLeftInByte - bitCount & bitMasks[bitCount];
      }

      return result;
   }

   /**
    * Rounds the decoded bit offset up to a whole byte and makes that the byte position, so the
    * rest of a partly read byte is skipped. Decoded offset 13 gives (13 + 7) / 8 = 2.
    */
   public void alignToByte(int opaque) {
      try {
         this.position = ((this.bitOffset * -582169369 + 7) / 8) * -1278253407;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.av(" + ')');
      }
   }

   /**
    * Returns byteLimit * 8 minus the decoded bit offset. With a 4-byte limit at offset 13, 19 bits
    * remain.
    */
   public int bitsRemaining(int byteLimit, byte opaque) {
      try {
         return byteLimit * 8 - this.bitOffset * -582169369;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ak(" + ')');
      }
   }

   /**
    * Copies length bytes into target, starting at offset. Each byte has the next key value
    * subtracted and is cut back to a byte.
    */
   public static void readBytesOf(ByteBuffer buffer, byte[] target, int offset, int length, byte opaque) {
      if(buffer == null) {
         buffer.readBytesDecoded(target, offset, offset, opaque);
      } else {
         try {
            for(int i = 0; i < length; ++i) {
               if(opaque >= 1) {
                  return;
               }

               target[offset + i] = (byte)(buffer.data[(buffer.position -= 1278253407) * 769523041 - 1] - buffer.keyStream.nextValue((byte) -92));
            }
         } catch (RuntimeException ex) {
            throw FriendManager.wrapException(ex, "xv.al(" + ')');
         }
      }
   }

   /**
    * Does the same reset as release.
    */
   @Override
   public void releaseBufferAlt() {
      super.release(-44007517);
      this.keyStream = null;
      this.bitOffset = 0;
   }

   /**
    * Does the same reset as release.
    */
   @Override
   public void releaseBuffer() {
      super.release(-44007517);
      this.keyStream = null;
      this.bitOffset = 0;
   }

   public void setKeyArray(int[] array) {
      this.keyStream = new KeyStream(array);
   }

   public void alignToByteA() {
      this.position = ((this.bitOffset * -582169369 + 7) / 8) * -1278253407;
   }

   /**
    * A static form of the bit reader that works on the given buffer's cursor and data.
    */
   public static int readBitsFrom(ByteBuffer buffer, int numBits) {
      byte lowBitsMask = 7;
      byte bitsPerByte = 8;
      int byteIndex = buffer.bitOffset * -582169369 >> 3;
      int bitsLeftInByte = bitsPerByte - (buffer.bitOffset * -582169369 & lowBitsMask);
      int result = 0;

      for(buffer.bitOffset += -1779857705 * numBits; numBits > bitsLeftInByte; bitsLeftInByte = bitsPerByte) {
         result += (buffer.data[byteIndex++] & bitMasks[bitsLeftInByte]) << numBits - bitsLeftInByte;
         numBits -= bitsLeftInByte;
      }

      if(bitsLeftInByte == numBits) {
         result += buffer.data[byteIndex] & bitMasks[bitsLeftInByte];
      } else {
         result += buffer.data[byteIndex] >> bitsLeftInByte - numBits & bitMasks[numBits];
      }

      return result;
   }

   /**
    * Performs the same keyed write as writeByteEncrypted.
    */
   public void writeByteCiphered(int value) {
      this.data[(this.position -= 1278253407) * 769523041 - 1] = (byte)(value + this.keyStream.nextValue((byte) -63));
   }

   public void writeByteKeyed(int value) {
      this.data[(this.position -= 1278253407) * 769523041 - 1] = (byte)(value + this.keyStream.nextValue((byte) 42));
   }

   /**
    * Despite its name, this reads from this buffer into target, subtracting key values. Each step
    * advances position and consumes one key value.
    */
   public void writeBytes(byte[] target, int offset, int length) {
      for(int i = 0; i < length; ++i) {
         target[offset + i] = (byte)(this.data[(this.position -= 1278253407) * -137493901 - 1] - this.keyStream.nextValue((byte) 23));
      }
   }

   public int readUnsignedByte() {
      return this.data[(this.position -= 1278253407) * 1334179559 - 1] - this.keyStream.nextValue((byte) -32) & 255;
   }

   public int readUnsignedByteWide() {
      return this.data[(this.position -= 43582628) * -252484353 - 1] - this.keyStream.nextValue((byte) -39) & 255;
   }

   /**
    * Performs the same keyed read as readUnsignedByteKeyed, without the wrapper.
    */
   public int readUnsignedByteAlt() {
      return this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) 25) & 255;
   }

   /**
    * Works like isNextByteSmallChecked: it peeks, and it is true for decoded values of 128 and up.
    */
   public boolean isNextByteSmall() {
      int next = this.data[769523041 * this.position] - this.keyStream.peekValue((byte) -120) & 255;
      if(next < 128) {
         return false;
      } else {
         return true;
      }
   }

   public boolean isNextByteSmallB() {
      int next = this.data[769523041 * this.position] - this.keyStream.peekValue((byte) -91) & 255;
      if(next < 128) {
         return false;
      } else {
         return true;
      }
   }

   public int readSmartInt() {
      int value = this.data[(this.position -= 1278253407) * -442386713 - 1] - this.keyStream.nextValue((byte) 96) & 0x58e07b52;
      if(value < 902473376) {
         return value;
      } else {
         value = (value - -1237135821 << 8) + (this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) -34) & 255);
         return value;
      }
   }

   /**
    * Decodes the same one- or two-byte value as readSmart, without the wrapper.
    */
   public int readSmartUnsigned() {
      int value = this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) 75) & 255;
      if(value < 128) {
         return value;
      } else {
         value = (value - 128 << 8) + (this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) 15) & 255);
         return value;
      }
   }

   public void writeByteDirect(int value) {
      this.data[(this.position -= 1278253407) * 769523041 - 1] = (byte)(value + this.keyStream.nextValue((byte) -36));
   }

   /**
    * Returns limit minus the decoded byte position. It is negative once position has passed limit.
    */
   public int bytesRemaining(int limit, byte opaque) {
      try {
         return limit - 769523041 * this.position;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ab(" + ')');
      }
   }

   /**
    * Performs the same keyed copy as readBytesOf, without the stop check.
    */
   public static void readBytesStatic(ByteBuffer buffer, byte[] target, int offset, int length) {
      if(buffer == null) {
         buffer.isNextByteSmall();
      }

      for(int i = 0; i < length; ++i) {
         target[offset + i] = (byte)(buffer.data[(buffer.position -= 1278253407) * 769523041 - 1] - buffer.keyStream.nextValue((byte) -29));
      }

   }

   public void syncBitOffsetB() {
      this.bitOffset = 2025098392 * this.position;
   }

   /**
    * Returns the same difference as bytesRemaining, without the wrapper.
    */
   public int remainingBytes(int limit) {
      return limit - 769523041 * this.position;
   }

   /**
    * Uses the same bit-reading steps as readBits, on this buffer's cursor.
    */
   public int readBitsB(int n) {
      int numBytesRead = this.bitOffset * -582169369 >> 3;
      int remainingBitsInByte = 8 - (this.bitOffset * -582169369 & 7);

      int result;
      for(result = 0, this.bitOffset += -1779857705 * n; n > remainingBitsInByte; remainingBitsInByte = 8) {
         result += (this.data[numBytesRead++] & bitMasks[remainingBitsInByte]) << n - remainingBitsInByte;
         n -= remainingBitsInByte;
      }

      if(remainingBitsInByte == n) {
         result += this.data[numBytesRead] & bitMasks[remainingBitsInByte];
      } else {
         result += this.data[numBytesRead] >> remainingBitsInByte - n & bitMasks[n];
      }

      return result;
   }

   public void alignToByteB() {
      this.position = ((this.bitOffset * 1353527198 + 7) / 8) * -145009538;
   }

   /**
    * Allocates a data array of size bytes through Buffer. It sets no key stream, so keyed access
    * must wait for a key setter.
    */
   public ByteBuffer(int size) {
      super(size);
   }

   public static int readSmartIntOf(ByteBuffer buffer) {
      int value = buffer.data[(buffer.position -= 1278253407) * 1457596664 - 1] - buffer.keyStream.nextValue((byte) 103) & 0xf6b6583b;
      if(value < 128) {
         return value;
      } else {
         value = (value - 841409659 << 8) + (buffer.data[(buffer.position -= 901302737) * 769523041 - 1] - buffer.keyStream.nextValue((byte) -64) & 255);
         return value;
      }
   }

   /**
    * Performs the same round-up as alignToByte.
    */
   public void alignToByteC() {
      this.position = ((this.bitOffset * -582169369 + 7) / 8) * -1278253407;
   }

   public void alignToByteD() {
      this.position = ((this.bitOffset * -582169369 + 7) / 8) * -1626654070;
   }

   public void alignToByteE() {
      this.position = 1888830895 * ((this.bitOffset * 260612842 + 7) / 8);
   }

   public int remainingBytesB(int limit) {
      return limit - 769523041 * this.position;
   }

   /**
    * Builds a chat message packet. After a zero byte come the mode, a primary code and a secondary
    * code, both taken from prefixes stripped off the message, then any custom code bytes and the
    * encoded text. An extra byte follows when mode equals WidgetDrawer.current's id, and a length
    * byte is written last.
    */
   public static PooledBuffer buildPacket(int mode, String message, ChatContext context, int extra, int opaque) {
      try {
         // The packet comes from PooledBuffer.createForType with the chat message type and the
         // server connection's cipher.
         PooledBuffer packet = PooledBuffer.createForType(PacketType.chatMessage, client.serverConnection.cipher, -2111588182);
         packet.buffer.writeByte(0, 639921694);
         // start is the decoded position after the zero byte. The final length therefore counts
         // everything from the mode byte onward.
         int start = packet.buffer.position * 769523041;
         packet.buffer.writeByte(mode, 1373543615);
         // Prefixes are matched against a lowercased copy, but each substring is cut from message
         // itself, so the remaining text keeps its case. The first matching prefix in the chain
         // wins.
         String lowerMessage = message.toLowerCase();
         // primaryCode stays 0 when no prefix matches, which is the same code PREFIX_0 gives.
         int primaryCode = 0;
         byte[] customCodes = null;
         if(lowerMessage.startsWith(Constants.PREFIX_0)) {
            primaryCode = 0;
            message = message.substring(Constants.PREFIX_0.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_1)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 1;
            message = message.substring(Constants.PREFIX_1.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_2)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 2;
            message = message.substring(Constants.PREFIX_2.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_3)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 3;
            message = message.substring(Constants.PREFIX_3.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_4)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 4;
            message = message.substring(Constants.PREFIX_4.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_5)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 5;
            message = message.substring(Constants.PREFIX_5.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_6)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 6;
            message = message.substring(Constants.PREFIX_6.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_7)) {
            primaryCode = 7;
            message = message.substring(Constants.PREFIX_7.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_8)) {
            primaryCode = 8;
            message = message.substring(Constants.PREFIX_8.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_9)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 9;
            message = message.substring(Constants.PREFIX_9.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_10)) {
            primaryCode = 10;
            message = message.substring(Constants.PREFIX_10.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_11)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            primaryCode = 11;
            message = message.substring(Constants.PREFIX_11.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_12)) {
            primaryCode = 12;
            message = message.substring(Constants.PREFIX_12.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_13)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            // Parses up to eight base-36 digits that end with ':'.
            int codesStart = Constants.PREFIX_13.length();
            // count is the number of digits parsed so far; digits holds at most 8.
            int count = 0;
            byte[] digits = new byte[8];
            byte[] parsed;
            while(true) {
               int index = codesStart + count;
               // Reaching the end of the text before a ':' makes parsed null.
               if(index >= lowerMessage.length()) {
                  if(opaque == 972205416) {
                     throw new IllegalStateException();
                  }

                  parsed = null;
                  break;
               }

               char current = lowerMessage.charAt(index);
               if(current == ':') {
                  // A ':' right after the prefix, with no digits, also gives null.
                  if(count == 0) {
                     if(opaque == 972205416) {
                        throw new IllegalStateException();
                     }

                     parsed = null;
                  } else {
                     byte[] trimmed = new byte[count];
                     System.arraycopy(digits, 0, trimmed, 0, count);
                     parsed = trimmed;
                  }
                  break;
               }

               // Once 8 digits are stored, a ninth character that is not ':' makes the parse fail.
               if(digits.length != count) {
                  char digit;
                  digitValue: {
                     if(current >= '0') {
                        if(opaque == 972205416) {
                           throw new IllegalStateException();
                        }

                        if(current <= '9') {
                           if(opaque == 972205416) {
                              throw new IllegalStateException();
                           }

                           // '0' to '9' map to 0 to 9.
                           digit = (char)(current - 48);
                           break digitValue;
                        }
                     }

                     // Characters outside '0'–'9' and 'a'–'z' end the parse with null.
                     if(current < 'a') {
                        parsed = null;
                        break;
                     }

                     if(opaque == 972205416) {
                        throw new IllegalStateException();
                     }

                     if(current > 'z') {
                        parsed = null;
                        break;
                     }

                     if(opaque == 972205416) {
                        throw new IllegalStateException();
                     }

                     // 'a' to 'z' map to 10 to 35, since 'a' is 97. Example: "3f:" parses to [3,
                     // 15].
                     digit = (char)(current - 87);
                  }

                  digits[count++] = (byte)digit;
                  continue;
               }

               if(opaque == 972205416) {
                  throw new IllegalStateException();
               }

               parsed = null;
               break;
            }

            customCodes = parsed;
            if(null != customCodes) {
               // primaryCode becomes 12 plus the number of codes, so 1 to 8 codes give 13 to 20.
               // The prefix, the digits and the ':' are removed. If the parse fails, primaryCode
               // stays 0 and the text is left whole.
               primaryCode = customCodes.length + 12;
               message = message.substring(Constants.PREFIX_13.length() + customCodes.length + 1);
            }
         }

         // The text is lowercased again so that the secondary prefixes are tested against what
         // remains. secondaryCode stays 0 when none of them match.
         lowerMessage = message.toLowerCase();
         int secondaryCode = 0;
         if(lowerMessage.startsWith(Constants.PREFIX_14)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            secondaryCode = 1;
            message = message.substring(Constants.PREFIX_14.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_15)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            secondaryCode = 2;
            message = message.substring(Constants.PREFIX_15.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_16)) {
            secondaryCode = 3;
            message = message.substring(Constants.PREFIX_16.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_17)) {
            secondaryCode = 4;
            message = message.substring(Constants.PREFIX_17.length());
         } else if(lowerMessage.startsWith(Constants.PREFIX_18)) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            secondaryCode = 5;
            message = message.substring(Constants.PREFIX_18.length());
         }

         // Wire order is primary code, then secondary code, then one byte for each custom code.
         packet.buffer.writeByte(primaryCode, 2124988103);
         packet.buffer.writeByte(secondaryCode, 655318305);
         if(customCodes != null) {
            if(opaque == 972205416) {
               throw new IllegalStateException();
            }

            for(int i = 0; i < customCodes.length; ++i) {
               if(opaque == 972205416) {
                  throw new IllegalStateException();
               }

               packet.buffer.writeByte(customCodes[i], 1779989038);
            }
         }

         // The text is written after all the codes.
         ChatTextCodec.writeText(packet.buffer, message, -708082866);
         if(mode == WidgetDrawer.current.getId(1577845103)) {
            packet.buffer.writeByte(extra, 600079534);
         }

         // Writes the payload length in front of the payload.
         packet.buffer.writeByteChecked(packet.buffer.position * 769523041 - start, (byte) -107);
         return packet;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ag(" + ')');
      }
   }

   /**
    * Replaces buffer's key stream with a new KeyStream built from keys.
    */
   public static void setKeyArrayOf(ByteBuffer buffer, int[] keys) {
      if(buffer == null) {
         buffer.initKeyArray(keys);
      }

      buffer.keyStream = new KeyStream(keys);
   }

   /**
    * Stores stream without copying it; it is the instance form of setKeyStreamOf.
    */
   public void assignKeyStream(KeyStream stream, int opaque) {
      try {
         this.keyStream = stream;
      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.ae(" + ')');
      }
   }

   public void initKeyArray(int[] keys) {
      this.keyStream = new KeyStream(keys);
   }

   /**
    * Copies length keyed-decoded bytes into target at offset. Each one consumes one byte of
    * position and one key value.
    */
   public void readBytesDecoded(byte[] target, int offset, int length, byte opaque) {
      try {
         for(int i = 0; i < length; ++i) {
            if(opaque >= 1) {
               return;
            }

            target[offset + i] = (byte)(this.data[(this.position -= 1278253407) * 769523041 - 1] - this.keyStream.nextValue((byte) -92));
         }

      } catch (RuntimeException ex) {
         throw FriendManager.wrapException(ex, "xv.al(" + ')');
      }
   }
}
