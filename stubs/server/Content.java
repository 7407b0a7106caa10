// Stand-in for the game's update and login server: the placeholder data that its archives hold.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Makes the little that the client's loading and title screens read from the archives, and
 * nothing of the game itself. The start asks for the master index and the index of each archive
 * (an archive may be empty), then for the title screen's background, which it looks up by name in
 * the title archive and decodes as an image file. No font, sprite, map or definition is read on
 * that path, so none is made.
 */
public final class Content {
    /** Name of the title screen's background in the title archive, as the client looks it up. */
    public static final String TITLE_IMAGE = "title.jpg";
    /** Size of the client's canvas in fixed mode, which the background fills. */
    static final int WIDTH = 765;
    static final int HEIGHT = 503;

    private Content() {
    }

    /** A store holding the placeholder data. */
    public static Store build() {
        Store store = new Store();
        store.add(Store.TITLE, TITLE_IMAGE, background());
        // The login: fonts.
        FontContent.addTo(store);
        // The scene: map squares, floors, locations, items, models, textures.
        SceneContent.addTo(store);
        // Players and NPCs: NPCs, sequences, frames, skeletons, hitsplats, health bars, spot animations.
        ActorContent.addTo(store);
        // Social and chat.
        SocialContent.addTo(store);
        // Interfaces and scripts.
        InterfaceContent.addTo(store);
        // Sound.
        SoundContent.addTo(store);
        // World map.
        WorldMapContent.addTo(store);
        store.build();
        return store;
    }

    /** A blank background: one dark colour over the whole canvas, as a JPEG file. */
    static byte[] background() {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(24, 28, 36));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(image, "jpg", out)) {
                throw new IOException("no JPEG writer");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
