/*
 * Static helpers: wrappers around a handle and a focus handler, a size lookup, and applyGroup,
 * which poses a model by one animation frame. The private rethrow lets any throwable escape
 * without a throws clause.
 */
package unnamed;

import java.awt.event.FocusEvent;

public interface FunctionalHelpers {
   static boolean invokeSafe(Handle handle) {
      try {
         if(handle == null) {
            handle.release();
         }

         return false;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static void dispatchFocus(FocusHandler handler, FocusEvent event) {
      boolean isNull = !(handler != null);
      // Only reached with a null handler, which fails fast
      if(isNull) {
         handler.handleFocus(event);
         return;
      }
   }

   static int getSize(ChildComponent context) {
      return context.source.getPlaneX(1755992975);
   }

   static void applyGroup(Model model, EntryTable table, int frameIndex) {
      if(model.vertexGroups == null) {
         return;
      }

      // A frame index of -1 leaves the model unchanged. A model without vertex groups is also
      // skipped.
      if(frameIndex == -1) {
         return;
      }

      AnimFrameData frame = table.entries[frameIndex];
      HeaderInfo base = frame.owner;
      // The shared static offsets are reset before this frame's transforms run.
      Model.animOffsetX = 0;
      Model.animOffsetY = 0;
      Model.animOffsetZ = 0;

      // Each of the frame's frameCount entries picks a slot through indexes. That slot's type and
      // labels come from the frame's owner, and its offsets and flags come from the frame.
      for(int i = 0; i < frame.frameCount; ++i) {
         int type = frame.indexes[i];
         model.transform(base.types[type], base.labels[type], frame.offsetsX[i], frame.offsetsY[i], frame.flags[i]);
      }

      // Bounds are computed once, after all transforms have moved the vertices.
      model.calculateBounds();
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
