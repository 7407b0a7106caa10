/*
 * Backs the IndexedObjectSet view by reading source.worldEntities on every call, casting each
 * entity to ChildComponent and taking its worldView field, so it holds no copy of its own.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

/**
 * Exposes each world entity of source as the world view it carries.
 */
class ObjectSetWrapper implements IndexedObjectSet {
   public final WorldView source;

   public ObjectSetWrapper(WorldView source) {
      this.source = source;
   }

   @Override
   public WorldView byIndex(int index) {
      // A null entity at the index gives null rather than a dereference.
      ChildComponent context = (ChildComponent)this.source.worldEntities.byIndex(index);
      return context == null ? null : context.worldView;
   }

   @Override
   public Iterator iterator() {
      // Iterators.transform maps lazily, one entity per next() call, so a cast failure would
      // surface only at that call.
      return Iterators.transform(this.source.worldEntities.iterator(), (Object entity) -> {
         ChildComponent context = (ChildComponent) entity;
         return context.worldView;
      });
   }
}
