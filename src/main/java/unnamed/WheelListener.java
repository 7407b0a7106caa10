package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Mouse wheel listener of the game canvas: adds up the wheel rotation between two engine cycles;
 * each cycle takes the sum into client.mouseWheelDelta.
 */
public class WheelListener implements MouseWheelListener {
    /** Rotation since the last take. */
    int rotation;

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent event) {
        rotation += event.getWheelRotation();
    }

    /** The rotation since the last call; the sum starts again at 0. */
    public synchronized int take() {
        int taken = rotation;
        rotation = 0;
        return taken;
    }

    /** The scroll speed setting, as the preferences last pushed it (ClientSettings). */
    volatile int scrollSpeed;

    /** Takes a new scroll speed setting. */
    public void applyScrollSpeed(int speed) {
        scrollSpeed = speed;
    }
}
