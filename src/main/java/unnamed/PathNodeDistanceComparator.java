/*
 * Orders path nodes by squared distance from the scene's target point, nearest first.
 */
package unnamed;

import java.util.Comparator;

class PathNodeDistanceComparator implements Comparator {
   public final Scene target;

   public PathNodeDistanceComparator(Scene target) {
      this.target = target;
   }

   public int distanceSquared(PathNode node) {
      // A tile index is scaled by 8, offset by 4 to its block centre and by the scene offset, then
      // scaled to 128-unit world coordinates: with offset 0, index 2 gives (2 * 8 + 4) * 128 =
      // 2560.
      int worldX = (node.tileX * 8 + 4 - this.target.offset) * 128;
      int worldY = (node.tileY * 8 + 4 - this.target.offset) * 128;
      // Squares use int arithmetic, so a gap beyond 46340 units overflows.
      int dxSquared = (worldX - this.target.targetX) * (worldX - this.target.targetX);
      int dySquared = (worldY - this.target.targetY) * (worldY - this.target.targetY);
      return dxSquared + dySquared;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByDistance((PathNode)first, (PathNode)second);
   }

   public int compareByDistance(PathNode first, PathNode second) {
      return Integer.compare(this.distanceSquared(first), this.distanceSquared(second));
   }
}
