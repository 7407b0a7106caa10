/*
 * Sorts game object entries by the third component of their projected position, largest first, and
 * the static projector must be set before any comparison. Entries owned by the local player count
 * as 12 smaller, so on equal projection they sort after the others.
 */
package unnamed;

import java.util.Comparator;

class DepthComparator implements Comparator {
   public static Projector projector;

   @Override
   public int compare(Object first, Object second) {
      return this.compareDepth((GameObjectEntry)first, (GameObjectEntry)second);
   }

   public static int getDepth(GameObjectEntry entry) {
      int depth = (int)projector.project(entry.x * 1328216789, entry.y * -140384679, entry.z * -1042109225)[2];
      if (entry.owner == PlayerGroup.localPlayer) {
         depth -= 12;
      }

      return depth;
   }

   public int compareDepth(GameObjectEntry first, GameObjectEntry second) {
      return Integer.compare(getDepth(second), getDepth(first));
   }

   public DepthComparator() {
   }
}
