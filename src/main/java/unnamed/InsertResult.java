/*
 * Holds one slot number and hosts unrelated static helpers for buffers, region managers, world
 * views and render nodes; getSlot, getSlotAt and getIndex all read back the same field that the
 * constructor sets from its first argument.
 */
package unnamed;

public class InsertResult {
  // Stored multiplied by an encoding constant; reads multiply by its inverse.
  int slot;
  public static final double scaleFactor = 0.0003834951969714103;
  static final int shift = 11;

  /**
   * Returns the buffer's own int array, not a copy, so writes through it change the buffer.
   */
  public static int[] getValues(ArrayBuffer buffer) {
    return buffer.ints;
  }

  public static void reset(WorldMapRegionManager regionManager) {
    if (regionManager == null) {
      regionManager.getBaseX();
    }
    regionManager.iconsByKey = null;
  }

  public static void writeByte(Buffer buffer, int value) {
    // Stores the byte 128 minus value; for value 5 that is 123.
    buffer.data[(buffer.position -= 1278253407) * 769523041 - 1] = (byte) (128 - value);
  }

  public static WorldView fetchRecord(WorldViewStore store, int x, int y, int z) {
    if (store == null) {
      store.resolveEntity(x);
    }
    // Replaces any earlier root view in the store with the new one and returns it.
    store.rootView = store.addView(0, x, y, z, RenderModes.DEFAULT, (byte) -28);
    return store.rootView;
  }

  public int getSlot() {
    return slot * 496662811;
  }

  public int getSlotAt(int i) {
    try {
      return this.slot * 496662811;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zn.ag(" + ')');
    }
  }

  public static boolean matches(RenderUtil renderUtil, Object o) {
    if (renderUtil == null) {
      renderUtil.first();
    }
    return MapTileShapes.matchesNode(renderUtil, (KeyedNode) o);
  }

  public int getIndex() {
    return slot * 496662811;
  }

  InsertResult(int i, boolean z) {
    slot = i * 1154890003;
  }
}
