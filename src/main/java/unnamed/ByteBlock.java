/*
 * Holds bytes behind an abstract API and converts between plain arrays and blocks. coerceBytes and
 * asBytes turn null, a byte array or a block into an array, while wrap goes the other way,
 * building a LargeData block that decodeInto fills. Subclasses supply the abstract read, write and
 * access methods. sendZoomPacket is a separate helper that sends a one-byte zoom packet over the
 * client's server connection.
 */
package unnamed;

public abstract class ByteBlock {
  public static String label;

  /**
   * Returns a fresh array with the same contents, so later writes to either array leave the other
   * unchanged.
   */
  static byte[] copyArray(byte[] source) {
    int length = source.length;
    byte[] copy = new byte[length];
    System.arraycopy(source, 0, copy, 0, length);
    return copy;
  }

  abstract byte[] getBytes(int key);

  /**
   * Null gives null. An array is returned as is unless transform asks for a copy, a block yields
   * its getBytes result, and any other type throws IllegalArgumentException.
   */
  public static byte[] coerceBytes(Object value, boolean transform) {
    if (value == null) {
      return null;
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      return transform ? copyArray(bytes) : bytes;
    } else if (value instanceof ByteBlock) {
      return ((ByteBlock) value).getBytes(-384331934);
    } else {
      throw new IllegalArgumentException();
    }
  }

  static byte[] cloneArray(byte[] source) {
    int length = source.length;
    byte[] copy = new byte[length];
    System.arraycopy(source, 0, copy, 0, length);
    return copy;
  }

  public static byte[] asBytes(Object o, boolean transform) {
    if (o == null) {
      return null;
    } else if (o instanceof byte[]) {
      byte[] bytes = (byte[]) o;
      return transform ? copyArray(bytes) : bytes;
    } else if (o instanceof ByteBlock) {
      return ((ByteBlock) o).getBytes(-2055822473);
    } else {
      throw new IllegalArgumentException();
    }
  }

  public static Object wrap(byte[] bytes, boolean transform) {
    if (bytes == null) {
      return null;
    } else if (bytes.length > -1666582920) {
      ByteBlock block = new LargeData();
      block.decodeInto(bytes, -1814484700);
      return block;
    } else {
      return transform ? copyArray(bytes) : bytes;
    }
  }

  public static void sendZoomPacket(client client, int callbackzoom) {
    if (client == null) {
      client.isGpu();
    }
    PooledBuffer packet = PooledBuffer.createForType(PacketType.ZOOM, client.serverConnection.cipher, -2111588182);
    packet.buffer.writeByte(callbackzoom, 623533697);
    client.serverConnection.send(packet, 2034800314);
  }

  ByteBlock() {
  }

  abstract void readFrom(byte[] bytes);

  abstract byte[] getData();

  abstract byte[] getRaw();

  abstract byte[] getEncoded();

  abstract void writeFrom(byte[] bytes);

  abstract void decodeInto(byte[] bytes, int key);

  abstract void setData(byte[] bytes);

  abstract void fill(byte[] bytes);
}
