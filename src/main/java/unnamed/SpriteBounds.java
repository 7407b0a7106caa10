/*
 * Holds a sprite frame's index, offset, size and flags, which setBounds stores in encoded form,
 * plus a static helper that clears an Npc's overhead sprites and icons.
 */
package unnamed;

import java.io.File;

public class SpriteBounds {

   /**
    * These fields hold the products written by setBounds rather than the raw arguments, so any
    * reader must undo the same multiplication.
    */
   int frameIndex;
   int offsetX;
   int offsetY;
   int width;
   int height;
   int spriteFlags;

   static File cacheDir;

   static final int DEFAULT_SIZE = 14;

   SpriteBounds() {
   }

   public static void resetOverhead(Npc entry) {
      if (entry == null) {
         entry.getWorldView();
      }
      // Sprites and icons are cleared together in one call.
      entry.overheadSprites = null;
      entry.overheadIcons = null;
   }

   void setBoundsChecked(int frameIndex, int offsetX, int offsetY, int width, int height, int spriteFlags, int guard) {
      try {
         this.setBounds(frameIndex, offsetX, offsetY, width, height, spriteFlags);
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through FriendManager.wrapException, tagged with this method's label.
         throw FriendManager.wrapException(e, "dr.ag(" + ')');
      }
   }

   // Values are stored encoded by multiplication with fixed keys.
   void setBounds(int frameIndex, int offsetX, int offsetY, int width, int height, int spriteFlags) {
      // Each product wraps in 32-bit int arithmetic, so the stored value can be negative for
      // positive input; for example, frameIndex 1 is stored as -1472089259.
      this.frameIndex = frameIndex * -1472089259;
      this.offsetX = offsetX * -956568587;
      this.offsetY = offsetY * -2144238693;
      this.width = width * -1127636797;
      this.height = height * -1847405137;
      this.spriteFlags = spriteFlags * 989736813;
   }
}
