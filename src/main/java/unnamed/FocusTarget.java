package unnamed;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The game engine base: an AWT panel that holds the game canvas, listens for focus and window
 * events, and runs the engine loop on its own thread at a steady rate of {@link #CYCLE_MILLIS}
 * per cycle, drawing after each batch of cycles.
 */
public abstract class FocusTarget extends Panel implements Runnable, FocusListener, WindowListener {

    /** Milliseconds per engine cycle (50 cycles a second). */
    static final int CYCLE_MILLIS = 20;
    /** Most cycles run back to back before a draw when the loop falls behind. */
    static final int MAX_CATCH_UP = 10;

    /** The running engine. */
    public static FocusTarget current;
    /** Set when any engine lost focus; nothing clears it. */
    public static volatile boolean anyFocusLost;
    /** Set when focus loss is pending for the key state. */
    public static volatile boolean hasFocusLoss;
    /** The game canvas. */
    public static Canvas canvas;

    /** This engine lost focus since the last cycle. */
    public volatile boolean focusLost;
    /** The canvas must be redrawn in full (focus came back or the canvas was resized). */
    public volatile boolean focusPending;

    /** Largest canvas size in the current screen mode. */
    static int maxCanvasWidth = 765;
    static int maxCanvasHeight = 503;

    volatile boolean stopped;
    Thread thread;

    protected FocusTarget() {
        super(new BorderLayout());
        setBackground(Color.black);
        setPreferredSize(new Dimension(maxCanvasWidth, maxCanvasHeight));
        current = this;
    }

    /**
     * Sets the largest size the canvas may take and fits the canvas to its parent within it:
     * 765 x 503 in fixed mode, up to 7680 x 2160 in resizable mode.
     */
    public static void resizeCanvas(Canvas target, int width, int height, int guard) {
        maxCanvasWidth = width;
        maxCanvasHeight = height;
        if (target == null) {
            return;
        }
        Container parent = target.getParent();
        int w = width;
        int h = height;
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            w = Math.min(width, parent.getWidth());
            h = Math.min(height, parent.getHeight());
        }
        target.setMaximumSize(new Dimension(width, height));
        target.setSize(w, h);
        GameCanvas.setSize(w, h);
        if (current != null) {
            current.focusPending = true;
        }
    }

    /** Creates the canvas inside this panel and starts the engine thread. */
    public final void startEngine() {
        if (thread != null) {
            return;
        }
        current = this;
        CanvasWrapper wrapper = new CanvasWrapper(this);
        wrapper.setPreferredSize(new Dimension(maxCanvasWidth, maxCanvasHeight));
        wrapper.setFocusTraversalKeysEnabled(false);
        add(wrapper, BorderLayout.CENTER);
        canvas = wrapper;
        wrapper.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent event) {
                GameCanvas.setSize(wrapper.getWidth(), wrapper.getHeight());
                focusPending = true;
            }
        });
        addInputListeners(wrapper);
        wrapper.addFocusListener(this);
        validate();
        wrapper.requestFocus();
        thread = new Thread(this, "engine");
        thread.start();
    }

    /** Registers the keyboard, mouse and wheel listeners of the game on the canvas. */
    protected abstract void addInputListeners(Canvas target);

    /** One-time setup on the engine thread before the first cycle. */
    protected abstract void setUp();

    /** One engine cycle: input, network, game logic. */
    protected abstract void doCycle();

    /** Draws a frame; full is true when the whole canvas must be repainted. */
    protected abstract void draw(boolean full);

    /** Releases what the engine holds when it stops. */
    protected abstract void shutDown();

    @Override
    public void run() {
        try {
            setUp();
            long next = System.nanoTime();
            while (!stopped) {
                long now = System.nanoTime();
                int ran = 0;
                while (now - next >= 0 && ran < MAX_CATCH_UP) {
                    doCycle();
                    next += CYCLE_MILLIS * 1_000_000L;
                    ran++;
                }
                if (ran == MAX_CATCH_UP) {
                    // Too far behind: skip the missed cycles instead of running them all.
                    next = now + CYCLE_MILLIS * 1_000_000L;
                }
                boolean full = focusPending;
                focusPending = false;
                draw(full);
                long sleep = (next - System.nanoTime()) / 1_000_000L;
                if (sleep > 0) {
                    Thread.sleep(sleep);
                } else {
                    Thread.yield();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            shutDown();
        }
    }

    /** Stops the loop; the engine thread then shuts down. */
    public void destroy() {
        stopped = true;
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
    }

    /** Marks this engine and all engines as having lost focus. */
    public void onFocusLost() {
        anyFocusLost = true;
        focusLost = true;
    }

    /** Handles a window event of the window that shows this engine: closing stops it. */
    public void handleWindowEvent(WindowEvent event) {
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            destroy();
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
        focusPending = true;
    }

    @Override
    public void focusLost(FocusEvent event) {
        GroundLootSpawner.markFocusLost(this, event);
        ModifierFlags.onFocusLost(this, event);
    }

    @Override
    public void windowClosing(WindowEvent event) {
        SpotAnimation.closeWindow(this, event);
    }

    @Override
    public void windowOpened(WindowEvent event) {
    }

    @Override
    public void windowClosed(WindowEvent event) {
    }

    @Override
    public void windowIconified(WindowEvent event) {
    }

    @Override
    public void windowDeiconified(WindowEvent event) {
        focusPending = true;
    }

    @Override
    public void windowActivated(WindowEvent event) {
        focusPending = true;
    }

    @Override
    public void windowDeactivated(WindowEvent event) {
    }

    @Override
    public void update(Graphics g) {
        paint(g);
    }

    @Override
    public void paint(Graphics g) {
        focusPending = true;
    }
}
