package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Mouse wheel listener of the game canvas: adds each rotation to client.mouseWheelDelta, which
 * the interfaces read once per cycle.
 */
public class WheelListener implements MouseWheelListener {
    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent event) {
        int delta = client.mouseWheelDelta * -1466326481 + event.getWheelRotation();
        client.mouseWheelDelta = delta * -320019249;
    }
}
