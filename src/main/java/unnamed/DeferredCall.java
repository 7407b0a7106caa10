package unnamed;

import java.util.concurrent.Callable;

public class DeferredCall implements Callable {
	final FileStore owner;
	final Encoder source;
	final Buffer input;
	static final int DEFAULT_CAPACITY = 32;
	static final int   FLAG_ENABLED   = 1;

	/**
	 * Runs the encoder's process step on the stored input
	 */
	public Object call() {
		try {
			return this.source.process(this.input);
		} catch (RuntimeException e) {
			// Runtime failures from process are wrapped before they leave call, so the caller of
			// the Callable gets the wrapped exception.
			throw FriendManager.wrapException(e, "af.call(" + ')');
		}
	}

	public Object fetch() {
		Buffer result = this.source.process(this.input);
		return result;
	}

	public static void clampValue(Angle angle, int min, int max) {
		if (angle == null)
			angle.getCosine();
		min &= AngleMask.value(2067531315);
		max &= AngleMask.value(1902426380);
		angle.angle = Math.max(min, Math.min(max, angle.angle
				* -307613937)) * 786489327;
	}

	public Object resolve() {
		Buffer result = this.source.process(this.input);
		return result;
	}

	public Object read() {
		Buffer result = this.source.process(this.input);
		return result;
	}

	public Object readNow() {
		return this.source.process(this.input);
	}

	public Object compute() {
		return this.source.process(this.input);
	}

	/**
	 * All three fields are final and set only here, so every call runs the same encoder on the
	 * same input.
	 */
	DeferredCall(FileStore owner, Buffer input, Encoder source) {
		this.input = input;
		this.owner = owner;
		this.source = source;
	}

	/**
	 * Returns a new array holding the four sort orders
	 */
	public static PublicChatType[] getOrder(int unused) {
		try {
			// A new array is built on every call, so a caller may change it without affecting
			// other callers.
			return new PublicChatType[] { PublicChatType.FIRST, PublicChatType.SECOND, PublicChatType.THIRD,
					PublicChatType.FOURTH };
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "af.ag(" + ')');
		}
	}

	/** Sprites of the title screen while it is loaded; clearCaches drops them. */
	static Sprite[] titleSprites;

	/**
	 * Releases shared static references by setting them to null
	 */
	static void clearCaches(byte unused) {
		try {
			ProjectileEntity.sceneStore = null;
			DeferredCall.titleSprites = null;
			GameState.listeners = null;
			ScriptContext.cache = null;
			ArchiveIndex.reset(1972054988);
			client.cache = null;
			Registry.instance = null;
			GameRenderer.fonts = null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "af.ax(" + ')');
		}
	}

	/**
	 * Returns -1 when the overlay shows no area, otherwise the world y of the
	 * tile drawn at the map's centre: its offset plus 64 times the area's lowest region y
	 */
	public static int computeSlot(CoordinateOverlay overlay) {
		return overlay.area == null ? -1 : overlay.offset * 1152668779
				+ (overlay.area.minY(1853155268) * 64);
	}

	/**
	 * Reads a value stored in one byte when the first byte is below 128
	 * (minus 64), otherwise in two bytes (minus 49152)
	 */
	public static int readSmartInt(Buffer buf) {
		if (buf == null)
			return buf.readMediumMasked2();
		int value;
		// Peeks at the first byte without moving the position, to decide which width to read.
		if ((buf.data[buf.position * 769523041] & 255) < 128)
			value = buf.readUnsignedByte((byte) -93) - 64;
		else
			value = Buffer.readUnsignedShortStatic(buf, -1552369598) - '\uc000';
		return value;
	}
}
