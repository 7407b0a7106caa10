package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

/**
 * Exposes each Context in source.objects as its view rather than as the Context itself.
 */
class ObjectSetWrapper implements IndexedObjectSet {
   public final WorldView source;

   public ObjectSetWrapper(WorldView source) {
      this.source = source;
   }

   @Override
   public WorldView byIndex(int index) {
      Context context = (Context)this.source.worldEntities.byIndex(index);
      // An index with no entry yields null instead of throwing.
      return context == null ? null : context.view;
   }

   @Override
   public Iterator iterator() {
      // The transform is lazy, so each view is read only when iteration reaches it.
      return Iterators.transform(this.source.worldEntities.iterator(), (context) -> {
         return context.view;
      });
   }
}
