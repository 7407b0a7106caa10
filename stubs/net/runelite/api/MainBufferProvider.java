// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import java.awt.Image;

/** The buffer the client draws its frame into. */
public interface MainBufferProvider {
    void drawFull(int x, int y);
    void present(int x, int y);
    void blit(int x, int y);
    void flush(int x, int y);
    void paintAt(int x, int y);
    Image getImage();
}
