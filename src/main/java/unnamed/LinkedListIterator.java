/*
 * Iterates a LinkedDeque from the node after its sentinel until it reaches the sentinel again,
 * casting each node to PendingLoginEntry. current always holds the node next() will return.
 * remove() unlinks the node just before current, which after a next() call is the one last
 * returned. A static helper clears a spawner's target.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedListIterator implements Iterator {
   public ListNode current;
   public final LinkedDeque list;

   public LinkedListIterator(LinkedDeque list) {
      this.list = list;
      this.current = this.list.sentinel.getNext();
   }

   public static void clearSentinel(GroundLootSpawner spawner) {
      if (spawner == null) {
         spawner.resetTarget();
      }

      spawner.target = null;
   }

   @Override
   public void remove() {
      ListNode n = this.current.getPrevious();
      // Before any next() call the previous node is the sentinel itself, so remove() then throws
      // IllegalStateException.
      if (n == this.list.sentinel) {
         throw new IllegalStateException();
      } else {
         n.removeFromList();
      }
   }

   @Override
   public boolean hasNext() {
      return this.current != this.list.sentinel;
   }

   @Override
   public PendingLoginEntry next() {
      if (this.current == this.list.sentinel) {
         throw new NoSuchElementException();
      } else {
         PendingLoginEntry entry = (PendingLoginEntry)this.current;
         this.current = this.current.getNext();
         return entry;
      }
   }
}
