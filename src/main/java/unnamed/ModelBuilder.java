/*
 * Holds a static helper that builds a Model from a Definition with the default renderer, passing
 * position, heights, orientation, height, animation and id straight through.
 */
package unnamed;

public class ModelBuilder {
   int sequence;
   public static final int STATE_DONE = 2;
   public volatile int counter = 0;
   public int size;
   public volatile Object cache;
   ModelBuilder next;
   Object lock;
   public static final int STATE_READY = 1;

   public static Model buildModel(Definition definition, int x, int y, int[][] heights, int z, int orientation, int height, SequenceDefinition animation, int id, byte guard) {
      if(definition == null) {
         definition.buildModel(ModelRenderer.DEFAULT, x, x, heights, x, x, x, animation, x);
      }

      // guard is not passed to Definition.buildModel.
      return definition.buildModel(ModelRenderer.DEFAULT, x, y, heights, z, orientation, height, animation, id);
   }

   ModelBuilder() {
   }
}
