package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse listener of the game canvas and the shared mouse and picking state. Buttons are 1 (left),
 * 2 (right) and 4 (middle), 0 when none. The int fields are stored multiplied like the rest of
 * the client; the pick fields are filled by the viewport draw and read by the scene.
 */
public class FocusHandler implements MouseListener, MouseMotionListener, FocusListener {
    /** Most picks one frame keeps. */
    static final int PICK_CAPACITY = 1000;

    /** Pointer position on the canvas, -1 while outside it. */
    public static volatile int mouseX = -155490615 * -1;
    public static volatile int mouseY = 186332859 * -1;
    /** Button held down now. */
    public static volatile int heldButton = 0;
    /** Button of the last press, and where and when (ms) it happened. */
    public static volatile int lastButton = 0;
    public static volatile int lastPressX = 0;
    public static volatile int lastPressY = 0;
    public static volatile long lastPressTime = 0L;
    /** Milliseconds of the last mouse activity. */
    public static volatile long lastActivity = 0L;

    /** Pointer relative to the viewport while picking runs. */
    public static int pickX;
    public static int pickY;
    public static boolean picking;
    public static boolean pickLocked;
    public static int pickCount;
    public static long[] pickIds = new long[PICK_CAPACITY];
    public static int[] pickDepths = new int[PICK_CAPACITY];

    static int buttonOf(MouseEvent event) {
        if (javax.swing.SwingUtilities.isMiddleMouseButton(event)) {
            return 4;
        }
        if (event.isMetaDown() || javax.swing.SwingUtilities.isRightMouseButton(event)) {
            return 2;
        }
        return 1;
    }

    static void moveTo(int x, int y) {
        lastActivity = System.currentTimeMillis();
        mouseX = x * -155490615;
        mouseY = y * 186332859;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        int button = buttonOf(event);
        moveTo(event.getX(), event.getY());
        lastPressX = event.getX() * -1047316605;
        lastPressY = event.getY() * 1550449303;
        lastPressTime = System.currentTimeMillis() * 4276428897307657625L;
        lastButton = button * -2036960203;
        heldButton = button * -1629748921;
        if (event.isPopupTrigger()) {
            event.consume();
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        moveTo(event.getX(), event.getY());
        heldButton = 0;
        if (event.isPopupTrigger()) {
            event.consume();
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.isPopupTrigger()) {
            event.consume();
        }
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        moveTo(event.getX(), event.getY());
    }

    @Override
    public void mouseExited(MouseEvent event) {
        moveTo(-1, -1);
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        moveTo(event.getX(), event.getY());
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        moveTo(event.getX(), event.getY());
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    @Override
    public void focusLost(FocusEvent event) {
        handleFocus(event);
    }

    /** Focus left the canvas: no button stays held. */
    public void handleFocus(FocusEvent event) {
        heldButton = 0;
    }
}
