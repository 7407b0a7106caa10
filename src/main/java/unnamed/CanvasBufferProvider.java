/*
 * Backs an int pixel array with an AWT BufferedImage and paints that image onto a Component. The
 * constructor allocates the pixels and, outside GPU mode when asked, a float depth buffer. It
 * wraps the pixels in a raster with a 32-bit direct colour model and keeps the resulting image.
 * Most paint entry points call drawBufferAt with the component's own Graphics, or draw onto a
 * Graphics they are given. draw instead hands a cached Graphics to the client callbacks. Several
 * setters can swap the component, and later paints use whichever component is current.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class CanvasBufferProvider extends CanvasBase implements MainBufferProvider {
   /**
    * Filled on the first draw call from the component cast to Canvas, then reused. Changing the
    * component does not reset it.
    */
   public Graphics bufferGraphics;
   Component component;
   Image bufferImage;

   @Override
   public final void drawFull(int x, int y) {
      this.drawBufferAt(this.component.getGraphics(), x, y, (byte)110);
   }

   @Override
   public final void draw(int x, int y, byte check) {
      if (this.bufferGraphics == null) {
         this.bufferGraphics = ((Canvas)(this.getComponent())).getGraphics();
      }

      client.instance.getCallbacks().draw(this, this.bufferGraphics, x, y);
   }

   /**
    * A failed drawImage asks the component to repaint instead of propagating. The byte argument is
    * not read.
    */
   final void drawBufferAt(Graphics graphics, int x, int y, byte check) {
      try {
         try {
            graphics.drawImage(this.bufferImage, x, y, this.component);
         } catch (Exception e) {
            this.component.repaint();
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "so.ae(" + ')');
      }
   }

   final void setComponent(Component component) {
      this.component = component;
   }

   final void assignComponent(Component component) {
      this.component = component;
   }

   public void setImage(Image image) {
      this.bufferImage = image;
   }

   /**
    * Same drawing as drawBufferAt, with repaint on failure, but without the outer wrapping of
    * runtime exceptions.
    */
   final void drawBuffer(Graphics graphics, int x, int y) {
      try {
         graphics.drawImage(this.bufferImage, x, y, this.component);
      } catch (Exception e) {
         this.component.repaint();
      }

   }

   @Override
   public final void present(int x, int y) {
      this.drawBufferAt(this.component.getGraphics(), x, y, (byte)54);
   }

   /**
    * Replaces the provider's component. A failure is wrapped with the same tag that
    * setComponentChecked uses.
    */
   public static void bindComponent(CanvasBufferProvider provider, Component component, int check) {
      boolean isNull = !(provider != null);

      // Deliberately dereferences null so a missing provider fails fast
      if (isNull) {
         provider.setComponentChecked(component, check);
      }

      try {
         provider.component = component;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "so.ag(" + ')');
      }
   }

   public Component getComponent() {
      return this.component;
   }

   /**
    * Identical to drawBuffer: draws the image at the given point, or requests a repaint if drawing
    * throws.
    */
   final void blitBuffer(Graphics graphics, int x, int y) {
      try {
         graphics.drawImage(this.bufferImage, x, y, this.component);
      } catch (Exception e) {
         this.component.repaint();
      }

   }

   @Override
   public final void blit(int x, int y) {
      this.drawBufferAt(this.component.getGraphics(), x, y, (byte)119);
   }

   @Override
   public final void flush(int x, int y) {
      this.drawBufferAt(this.component.getGraphics(), x, y, (byte)126);
   }

   @Override
   public final void paintAt(int x, int y) {
      this.drawBufferAt(this.component.getGraphics(), x, y, (byte)63);
   }

   CanvasBufferProvider(int width, int height, Component component, boolean withDepth) {
      // Dimensions are stored multiplied by obfuscation constants
      this.width = width * -1106579623;
      this.height = height * 645199665;
      // One int is allocated beyond width times height. For example, 765 by 503 gives 384,796
      // entries.
      this.pixels = new int[width * height + 1];
      boolean gpu = client.instance.isGpu();
      // A depth buffer is created only in software mode, and only when the caller asks for one.
      boolean needsDepth = !gpu && withDepth;

      if (needsDepth) {
         this.depthBuffer = new float[width * height + 1];
      }

      DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
      DirectColorModel colorModel;

      if (gpu) {
         // GPU mode uses the sRGB colour space with an explicit alpha mask 0xff000000,
         // premultiplied alpha and integer transfer type. Software mode uses only the red, green
         // and blue masks.
         ColorSpace colorSpace = ColorSpace.getInstance(1000);
         colorModel = new DirectColorModel(colorSpace, 32, 16711680, '\uff00', 255, -16777216, true, 3);
      } else {
         colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
      }

      // The raster wraps the same pixels array, so writes to pixels appear in the image without
      // copying.
      WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(this.width * -1018140439, this.height * 830144977), dataBuffer, (Point)null);
      this.bufferImage = new BufferedImage(colorModel, raster, false, new Hashtable());
      this.component = component;
      this.activate();
   }

   @Override
   public Image getImage() {
      return this.bufferImage;
   }

   /**
    * Same body as drawBuffer and blitBuffer: draws at the given point, with a repaint on failure.
    */
   final void renderBuffer(Graphics graphics, int x, int y) {
      try {
         graphics.drawImage(this.bufferImage, x, y, this.component);
      } catch (Exception e) {
         this.component.repaint();
      }

   }

   final void setComponentChecked(Component component, int check) {
      try {
         this.component = component;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "so.ag(" + ')');
      }
   }
}
