/*
 * Holds a position (originX, originY, plane) together with the InterfaceComponent that owns it,
 * and offers two static helpers: one stores a byte in a Model's dirtyState, the other asks the
 * client's friend manager whether it is idle.
 */
package unnamed;

public class SceneEntry extends KeyedNode {
	public int plane;
	public static final int FLAG_ACTIVE = 1;
	static int instanceCount;
	public InterfaceComponent owner;
	public int originX;
	public static final int FLAG_NONE = 0;
	public int originY;
	static final int DEFAULT_FLAG_MASK = 127;
	public static BufferedFileStream[] slots;

	public static void setDirtyState(Model model, byte value) {
		if (model == null) {
			model.isReady(value);
		} else {
			// Reached only for a non-null model; the value is stored as given.
			model.dirtyState = value;
		}
	}

	/**
	 * The argument is not read; the answer comes from client.friendManager.isStateIdle, and any
	 * RuntimeException is rethrown through FriendManager.wrapException with a tag string.
	 */
	public static boolean checkReady(int ignored) {
		try {
			return client.friendManager.isStateIdle((byte) 14);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "fj.hk(" + ')');
		}
	}

	public SceneEntry(int originX, int originY, int plane, InterfaceComponent owner) {
		// Each coordinate is stored multiplied by a fixed int constant, so these fields do not
		// hold the raw constructor arguments.
		this.originX = originX * -1157136143;
		this.originY = originY * -168196781;
		this.plane = 1919021809 * plane;
		this.owner = owner;
	}
}
