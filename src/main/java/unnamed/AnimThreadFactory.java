/*
 * Creates fixed-name threads for loading work and holds two static decoders. readArray reads a
 * row-major table of typed values from a Buffer. decompressBytes unpacks a byte container whose
 * first byte selects one of three handlings: stored bytes, a copy through ResourceGroup, or the
 * shared FileStore decompressor. readArray and newThread rethrow runtime failures through
 * FriendManager.wrapException, tagged with the method.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class AnimThreadFactory implements ThreadFactory {

	static final int SEED_BITS = 13;

	static final int MAX_SPAN = 59;

	public static final int BUFFER_SIZE = 2048;

	/**
	 * Reads a row count, then decodes one value per entry of types on each row, using the
	 * ElementKind found for that type id. Values are stored row-major: with 3 types, row 2 column
	 * 1 goes to index 1 + 2*3 = 7. A count of zero returns an empty array. Otherwise check must
	 * equal 1338755834, or the first row throws IllegalStateException.
	 */
	static Object[] readArray(Buffer buffer, int[] types, int check) {
		try {
			int count = buffer.readUnsignedShortSmart(-160125822);
			Object[] values = new Object[types.length * count];

			for (int row = 0; row < count; ++row) {
				if (check != 1338755834) {
					throw new IllegalStateException();
				}

				for (int column = 0; column < types.length; ++column) {
					if (check != 1338755834) {
						throw new IllegalStateException();
					}

					values[column + row * types.length] = ElementKind.byId(types[column]).decodeValue(buffer, -642118858);
				}
			}

			return values;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sb.aa(" + ')');
		}
	}

	/**
	 * Builds the same thread as newThread but does not wrap exceptions.
	 */
	public Thread createAnimThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	public Thread createAnimThreadB(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	@Override
	public Thread newThread(Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS Maya Anim Load");
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sb.newThread(" + ')');
		}
	}

	/**
	 * The header is one compression byte followed by a signed int length, and a negative length
	 * throws. Type 0 copies length bytes straight out. Every other type first reads a second int,
	 * the output size, which must also be non-negative. Type 1 passes the whole input array and
	 * the stored length to ResourceGroup.copyData. Any other type uses FileStore.decompressor.
	 */
	static final byte[] decompressBytes(byte[] data, int ignored) {
		Buffer buffer = new Buffer(data);
		int compression = buffer.readUnsignedByte();
		int length = buffer.readIntDefault();
		if (length >= 0) {
			byte[] out;
			// type 0 is stored without compression
			if (compression == 0) {
				out = new byte[length];
				buffer.readBytesDefault(out, 0, length);
				return out;
			} else {
				int decompressedLength = buffer.readIntDefault();
				if (decompressedLength < 0) {
					throw new RuntimeException();
				}
				out = new byte[decompressedLength];
				if (compression == 1) {
					ResourceGroup.copyData(out, decompressedLength, data, length, 9);
				} else {
					// FileStore.decompressor is one static instance, so every caller that uses it
					// is serialized on its lock.
					synchronized (FileStore.decompressor) {
						FileStore.decompressor.decompress(buffer, out);
					}
				}

				return out;
			}
		} else {
			throw new RuntimeException();
		}
	}

	public Thread createAnimThreadC(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	public Thread createAnimThreadD(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	static byte[][][] cacheTables;
}
