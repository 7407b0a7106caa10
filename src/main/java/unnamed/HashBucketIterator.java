/*
 * Walks every node held in the buckets of a LinkUtil table, bucket by bucket in index order, as a
 * java.util.Iterator. bucketIndex points one past the bucket being walked and nextNode holds the
 * node to hand out next; when nextNode is that bucket's head again, the bucket is finished. Two
 * static helpers use none of this state: one applies an animation's bone group to a model, the
 * other sets an overlay's state code.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.runelite.api.worldmap.WorldMap;

class HashBucketIterator implements Iterator {
   public int bucketIndex;
   public final LinkUtil table;
   public KeyedNode nextNode;

   public HashBucketIterator(LinkUtil table) {
      this.table = table;
   }

   public static void attachLink(Model model, HeaderInfo header, AnimMaya anim, int index, boolean[] flags, boolean hidden, boolean attach) {
      if (model == null) {
         model.copy(hidden);
      }

      // Bone group state is applied only when the header yields a group, and that group is
      // attached to the model with the animation's frame only when attach is set.
      BoneGroup group = header.findGroup((byte)117);
      if (group != null) {
         group.applyState(anim, index, flags, hidden, -2146964772);
         if (attach) {
            model.attachGroup(group, AnimMaya.getFrameStatic(anim, (byte)-44));
         }
      }

      // A hidden call skips the model update, and so does an animation that reports itself not
      // animated.
      if (!hidden && anim.isAnimated((byte)-21)) {
         Model.updateModel(model, anim, index);
      }

   }

   @Override
   public KeyedNode next() {
      // Fast path while still inside bucket bucketIndex - 1: return nextNode and step along until
      // it wraps back to that bucket's head. On the first call bucketIndex is 0, so the scan below
      // runs instead.
      if (this.bucketIndex > 0 && this.table.buckets[this.bucketIndex - 1] != this.nextNode) {
         KeyedNode node = this.nextNode;
         this.nextNode = node.getNext();
         return node;
      } else {
         // each bucket is a circular list headed by its sentinel node
         while(this.bucketIndex < this.table.size) {
            // The post-increment leaves bucketIndex one past this bucket, which is what the fast
            // path above tests on the next call.
            KeyedNode head = this.table.buckets[this.bucketIndex++];
            KeyedNode n = head.getNext();
            if (head != n) {
               this.nextNode = n.getNext();
               return n;
            }
         }

         throw new NoSuchElementException();
      }
   }

   public static void resetState(CoordinateOverlay overlay) {
      if (overlay == null) {
         ((WorldMap)overlay).getWorldMapData();
      }

      overlay.stateCode = 234798959;
   }

   @Override
   public boolean hasNext() {
      // Mirrors next() without moving: true while the current bucket still has nodes, otherwise
      // true only if some later bucket's head does not point back to itself.
      if (this.bucketIndex > 0 && this.table.buckets[this.bucketIndex - 1] != this.nextNode) {
         return true;
      } else {
         for(int index = this.bucketIndex; index < this.table.size; ++index) {
            KeyedNode head = this.table.buckets[index];
            if (head != head.getNext()) {
               return true;
            }
         }

         return false;
      }
   }
}
