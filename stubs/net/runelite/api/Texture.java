// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A loaded texture. */
public interface Texture {
    void setU(float u);
    int getAnimationDirection();
    int[] getPixels();
    int getAnimationSpeed();
    float getU();
    float getV();
    void setV(float v);
    boolean isLoaded();
}
