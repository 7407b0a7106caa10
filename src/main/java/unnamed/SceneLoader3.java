/*
 * Adds a ground item to a world view tile, and finds which bucket of a run of counts an offset
 * falls into. addObjectToTile builds a GroundItem whose times are offsets from client.cycle and
 * appends it to the tile's list. It creates that list when needed and then has
 * ChatHistory.refreshTile update the tile. findIndex subtracts each count from the offset in turn
 * and returns the first index whose count exceeds what remains.
 */
package unnamed;

public class SceneLoader3 {

    static final int SIZE_139 = 139;
    public static final int TYPE_0 = 0;
    public static final int TYPE_2 = 2;
    static SceneCache sceneCache;

    static void addObjectToTile(WorldView view, int plane, int x, int y, int itemId, int amount, int flags, int visibleDelay, int despawnDelay, int owner, boolean isPrivate, int finalier) {
        try {
            GroundItem item = new GroundItem();
            // Every GroundItem field is stored through its own multiplier, so code reading it back
            // must apply the matching factor.
            item.itemId = itemId * 1030880459;
            int quantity = amount * 553776633;
            // fireQuantityChanged runs before quantity is assigned, so the field still holds its
            // old value during that call.
            item.fireQuantityChanged(quantity * 264158281);
            item.quantity = quantity;
            item.setFlagsWithMask(flags, -1244774156);
            // Both times are absolute: the current cycle plus the given delay. Cycle 1000 with
            // visibleDelay 50 gives 1050.
            item.visibleTimeRaw = (client.cycle * 192021541 + visibleDelay) * -1336289125;
            item.despawnTimeRaw = (client.cycle * 192021541 + despawnDelay) * 587172963;
            item.spawnTime = client.cycle * 192021541 * 311510993;
            item.ownership = owner * 1245175595;
            item.privateFlag = isPrivate;
            if (null == view.groundItems[plane][x][y]) {
                // A missing tile list is created only when finalier is above this threshold.
                // Otherwise the item is discarded and the tile is not refreshed.
                if (finalier <= -794304841) {
                    return;
                }
                else
                    view.groundItems[plane][x][y] = new LinkedList2();
            }

            view.groundItems[plane][x][y].addLast(item);
            // The refresh comes after the append so the new item is included.
            ChatHistory.refreshTile(view, plane, x, y, -1458470836);
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e, "jy.dd(" + ')');
        }
    }

    SceneLoader3() throws Throwable {
        throw new Error();
    }

    public static int findIndex(ArrayBuffer buffer, int offset, int mode) {
        try {
            // The buffer is checked against ElementKind.INT before its ints are read.
            ModeType.validateSlot(buffer, ElementKind.INT, false, -75546160);
            // A negative offset returns -1 without scanning.
            if (offset >= 0) {
                if (mode <= -1676458747) {
                    throw new IllegalStateException();
                }

                int[] counts = ArrayBuffer.getIntsOf(buffer, -1363126553);
                int size = buffer.getSize(190898450);

                for (int index = 0; index < size; ++index) {
                    // With counts {3,5,2} and offset 6: 6 is not below 3, so 3 remains; 3 is below
                    // 5, so the result is 1. An offset of 10 or more uses up every count and
                    // returns -1.
                    if (offset < counts[index]) {
                        if (mode <= -1676458747) {
                            throw new IllegalStateException();
                        }

                        return index;
                    }

                    offset -= counts[index];
                }
            }

            return -1;
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jy.am(" + ')');
        }
    }
}
