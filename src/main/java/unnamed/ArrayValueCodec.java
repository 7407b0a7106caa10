/*
 * Reads and writes ArrayBuffer values in one wire form: an unsigned-short length from 0 to 5000, a
 * type byte, then that many ints, longs or strings. readArray, readArrayAlt, readArrayCompat and
 * readArrayWide run identical steps. readResult runs the same steps, also checks a guard argument,
 * and wraps any failure with FriendManager.wrapException. Each write-side override casts its
 * object to ArrayBuffer and passes it to decodeInto, which calls ArrayBuffer.writeTo. The static
 * helpers initState, clearField and withValue each set one field on another type.
 */
package unnamed;

/**
 * Decodes a length-prefixed, type-tagged array from a Buffer into an ArrayBuffer. The read
 * entry points share one wire layout: length, then type tag, then that many elements.
 */
final class ArrayValueCodec implements ElementCodec {

	static final float ANGLE_SCALE = 0.0003834952F;

	@Override
	public Object readArray(Buffer buffer) {
		// The length is read first and checked before the type byte is read. This bounds every
		// array allocation below to at most 5000 elements.
		int length = Buffer.readUnsignedShortStatic(buffer, -408880613);
		// Lengths 0 through 5000 pass. A length of 5001 throws a bare RuntimeException before any
		// element is read. A length of 0 yields an empty array of the tagged kind.
		if (length < 0 || length > 5000) {
			throw new RuntimeException();
		}
		ArrayBuffer result;
		// 0 = int values, 1 = long values, 2 = string values
		int valueType = buffer.readUnsignedByte((byte) -81);
		// Int branch: each element goes through readIntStaticChecked and the filled array is
		// handed to wrapIntsResizable.
		if (0 == valueType) {
			int[] temp = new int[length];
			for (int i = 0; i < length; i++) {
				temp[i] = Buffer.readIntStaticChecked(buffer, -1310460838);
			}
			result = ArrayBuffer.wrapIntsResizable(temp);
		} else if (1 == valueType) {
			long[] temp = new long[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readLongInts(-1166331834);
			}
			// Long branch: unlike the other two kinds, this builds the ArrayBuffer directly and
			// assigns the array and its counters by hand.
			result = new ArrayBuffer(ElementKind.LONG, false);
			result.longs = temp;
			// size and capacity are both derived from longs.length. With a length of 0, both
			// become 0.
			result.size = 760271497 * result.longs.length;
			result.capacity = 286297 * result.longs.length;
		} else {
			// Any tag other than 0, 1 or 2 throws here, after the length and tag have already been
			// consumed from the buffer.
			if (valueType != 2) {
				throw new RuntimeException();
			}
			String[] temp = new String[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readString((byte) 6);
			}
			result = ArrayBuffer.wrapStringsFixed(temp);
		}
		// Returned as Object to match the ElementCodec signature. Callers receive an ArrayBuffer
		// whose element kind follows the tag byte.
		return result;
	}

	/**
	 * Writes the ArrayBuffer's content to the given Buffer. Any RuntimeException is
	 * rethrown through FriendManager.wrapException with a tag naming this method.
	 */
	void decodeInto(ArrayBuffer buffer, Buffer input, int i) {
		try {
			buffer.writeTo(input, (short) 30026);
		} catch (RuntimeException e) {
			// The tag "yx.ag()" marks failures from this method. writedata uses "yx.ae()" and
			// readResult uses "yx.af()", so each path can be told apart.
			throw FriendManager.wrapException(e, "yx.ag(" + ')');
		}
	}

	public static void initState(ClientPlayer player) {
		if (player == null) {
			player.resetClanFlag();
		}
		// Overwrites friendState with DefaultValue.UNSET whatever its earlier value.
		player.friendState = DefaultValue.UNSET;
	}

	@Override
	public void readInto(Object object, Buffer buffer) {
		// The object must be an ArrayBuffer, or the cast throws ClassCastException. The data flows
		// from the ArrayBuffer into the Buffer.
		decodeInto((ArrayBuffer) object, buffer, -2144005740);
	}

	public static void clearField(GroundLootSpawner gwMapImpl) {
		if (gwMapImpl == null) {
			gwMapImpl.resetTarget();
			return;
		}
		// Clears the target reference on the given spawner.
		gwMapImpl.target = null;
	}

	@Override
	public Object readArrayAlt(Buffer buffer) {
		int length = Buffer.readUnsignedShortStatic(buffer, -1923142335);
		if (length < 0 || length > 5000) {
			throw new RuntimeException();
		}
		ArrayBuffer result;
		int valueType = buffer.readUnsignedByte((byte) -51);
		if (0 == valueType) {
			int[] temp = new int[length];
			for (int i = 0; i < length; i++) {
				temp[i] = Buffer.readIntStaticChecked(buffer, -2032780639);
			}
			result = ArrayBuffer.wrapIntsResizable(temp);
		} else if (1 == valueType) {
			long[] temp = new long[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readLongInts(-1867822801);
			}
			result = new ArrayBuffer(ElementKind.LONG, false);
			result.longs = temp;
			result.size = 760271497 * result.longs.length;
			result.capacity = 286297 * result.longs.length;
		} else {
			if (valueType != 2) {
				throw new RuntimeException();
			}
			String[] temp = new String[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readString((byte) 6);
			}
			result = ArrayBuffer.wrapStringsFixed(temp);
		}
		return result;
	}

	@Override
	public Object readArrayCompat(Buffer buffer) {
		int length = Buffer.readUnsignedShortStatic(buffer, 523476642);
		if (length < 0 || length > 5000) {
			throw new RuntimeException();
		}
		ArrayBuffer result;
		int valueType = buffer.readUnsignedByte((byte) -35);
		if (0 == valueType) {
			int[] temp = new int[length];
			for (int i = 0; i < length; i++) {
				temp[i] = Buffer.readIntStaticChecked(buffer, -391936333);
			}
			result = ArrayBuffer.wrapIntsResizable(temp);
		} else if (1 == valueType) {
			long[] temp = new long[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readLongInts(-1796748257);
			}
			result = new ArrayBuffer(ElementKind.LONG, false);
			result.longs = temp;
			result.size = 760271497 * result.longs.length;
			result.capacity = 286297 * result.longs.length;
		} else {
			if (valueType != 2) {
				throw new RuntimeException();
			}
			String[] temp = new String[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readString((byte) 6);
			}
			result = ArrayBuffer.wrapStringsFixed(temp);
		}
		return result;
	}

	public static LabelBuilder withValue(LabelBuilder chatLine, int i) {
		if (chatLine == null) {
			chatLine.withX(i, i);
		}
		// Stores i, multiplied by the shown constant, into index. The same instance is returned so
		// calls can be chained.
		chatLine.index = 605017651 * i;
		return chatLine;
	}

	@Override
	public void writedata(Object object, Buffer buffer, int flag) {
		try {
			// Delegates to decodeInto, then applies its own "yx.ae()" wrapping on top.
			decodeInto((ArrayBuffer) object, buffer, -1884667863);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "yx.ae(" + ')');
		}
	}

	@Override
	public Object readArrayWide(Buffer buffer) {
		int length = Buffer.readUnsignedShortStatic(buffer, -1574587691);
		if (length < 0 || length > 5000) {
			throw new RuntimeException();
		}
		ArrayBuffer result;
		int valueType = buffer.readUnsignedByte((byte) -44);
		if (0 == valueType) {
			int[] temp = new int[length];
			for (int i = 0; i < length; i++) {
				temp[i] = Buffer.readIntStaticChecked(buffer, -852908236);
			}
			result = ArrayBuffer.wrapIntsResizable(temp);
		} else if (1 == valueType) {
			long[] temp = new long[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readLongInts(-2037620483);
			}
			result = new ArrayBuffer(ElementKind.LONG, false);
			result.longs = temp;
			result.size = 760271497 * result.longs.length;
			result.capacity = 286297 * result.longs.length;
		} else {
			if (valueType != 2) {
				throw new RuntimeException();
			}
			String[] temp = new String[length];
			for (int i = 0; i < length; i++) {
				temp[i] = buffer.readString((byte) 6);
			}
			result = ArrayBuffer.wrapStringsFixed(temp);
		}
		return result;
	}

	@Override
	public void readIntoPlain(Object object, Buffer buffer) {
		// Same delegation as readInto. The object must be an ArrayBuffer.
		decodeInto((ArrayBuffer) object, buffer, -912724222);
	}

	@Override
	public void readIntoAlt(Object object, Buffer buffer) {
		// Same delegation as readInto.
		decodeInto((ArrayBuffer) object, buffer, -1278393241);
	}

	@Override
	public Object readResult(Buffer buffer, int guard) {
		try {
			int length = Buffer.readUnsignedShortStatic(buffer, 364055726);
			if (length >= 0) {
				if (guard != -1770422249) {
					throw new IllegalStateException();
				}
				// Example: length 6000 with a correct guard skips this block, passes the guard
				// check below, and reaches the RuntimeException, which is wrapped like every other
				// failure.
				if (length <= 5000) {
					ArrayBuffer result;
					int valueType = buffer.readUnsignedByte((byte) -12);
					if (0 == valueType) {
						if (guard != -1770422249) {
							throw new IllegalStateException();
						}
						int[] temp = new int[length];
						for (int i = 0; i < length; i++) {
							temp[i] = Buffer.readIntStaticChecked(buffer, -1530537264);
						}
						result = ArrayBuffer.wrapIntsResizable(temp);
					} else if (1 == valueType) {
						if (guard != -1770422249) {
							throw new IllegalStateException();
						}
						long[] temp = new long[length];
						for (int i = 0; i < length; i++) {
							if (guard != -1770422249) {
								throw new IllegalStateException();
							}
							temp[i] = buffer.readLongInts(-1727679094);
						}
						result = new ArrayBuffer(ElementKind.LONG, false);
						result.longs = temp;
						result.size = 760271497 * result.longs.length;
						result.capacity = 286297 * result.longs.length;
					} else {
						if (valueType != 2) {
							throw new RuntimeException();
						}
						if (guard != -1770422249) {
							throw new IllegalStateException();
						}
						String[] temp = new String[length];
						for (int i = 0; i < length; i++) {
							if (guard != -1770422249) {
								throw new IllegalStateException();
							}
							temp[i] = buffer.readString((byte) 6);
						}
						result = ArrayBuffer.wrapStringsFixed(temp);
					}
					// Only a length from 0 to 5000 with a valid tag and guard reaches this return.
					return result;
				}
				if (guard != -1770422249) {
					throw new IllegalStateException();
				}
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "yx.af(" + ')');
		}
	}

	void decodeIntoAlt(ArrayBuffer buffer, Buffer input) {
		// Calls writeTo directly with a different short argument and no exception wrapping.
		buffer.writeTo(input, (short) -25054);
	}
}
