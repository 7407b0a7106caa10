package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The title screen: its background, split into a left and a right half that are drawn side by
 * side, and the page of the login box it shows.
 */
public class TitleScreen {
    /** Name of the background image in the title archive. */
    static final String BACKGROUND = "title.jpg";
    /** Width of the left half; the right half starts there. */
    static final int LEFT_WIDTH = 382;

    /** Left and right halves of the background; null until loaded. */
    static Sprite leftImage;
    static Sprite rightImage;

    /**
     * Shows the title screen on the given page (mode) of the login box. The background is loaded
     * from the title archive the first time; reset also puts the images back at the centre of the
     * canvas.
     */
    static void show(FileStore archive, FileStore sprites, FileStore fonts, boolean reset, int mode, short guard) {
        if (leftImage == null && archive != null) {
            loadBackground(archive);
        }
        if (reset) {
            int width = FocusTarget.canvas == null ? client.FIXED_WIDTH : FocusTarget.canvas.getWidth();
            Settings.xOffset = Math.max(0, (width - client.FIXED_WIDTH) / 2) * -324459739;
        }
        Settings.state = mode * -1493092753;
    }

    /** Decodes the background image and cuts it into its two halves. */
    static void loadBackground(FileStore archive) {
        int group = archive.getGroupId(BACKGROUND, (byte) 0);
        byte[] data = group < 0 ? null : archive.getFile(group, 0, 0);
        if (data == null) {
            return;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            client.logger.warn("Title image: {}", e.toString());
            return;
        }
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int left = Math.min(LEFT_WIDTH, width);
        leftImage = cut(image, 0, left, height);
        rightImage = cut(image, left, width - left, height);
    }

    static Sprite cut(BufferedImage image, int x, int width, int height) {
        int[] pixels = new int[Math.max(1, width) * height];
        if (width > 0) {
            image.getRGB(x, 0, width, height, pixels, 0, width);
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] &= 0xffffff;
        }
        return new Sprite(pixels, Math.max(1, width), height);
    }
}
