// Stand-in for the host framework: it does what the host does to run the client and no more.
package host;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.MenuEntry;
import net.runelite.api.Preferences;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

import unnamed.client;

/**
 * Creates the client, hands it callbacks that print each event posted to them (and, at each tick,
 * the menu's entries when they change), shows it in a window and starts it.
 */
public final class Launcher {

    /** Host callbacks: events are printed; a frame is drawn onto the canvas it was made for. */
    static final class PrintingCallbacks implements Callbacks {
        /** The client; its Preferences are visited at its first tick. */
        client game;
        boolean preferencesSeen;
        /** The menu entries last printed. */
        String menu = "";

        @Override
        public void post(Object event) {
            System.out.println("event: " + describe(event));
            if (event instanceof ClientTick) {
                printMenu(game.getMenuEntries());
                if (!preferencesSeen) {
                    preferencesSeen = true;
                    usePreferences(game.getPreferences());
                }
            }
        }

        /**
         * Sets what the host's settings host.volume.effects, host.volume.area and
         * host.remembered.username give, then prints the client's Preferences.
         */
        static void usePreferences(Preferences preferences) {
            Integer effects = Integer.getInteger("host.volume.effects");
            if (effects != null) {
                preferences.setSoundEffectVolume(effects);
            }
            Integer area = Integer.getInteger("host.volume.area");
            if (area != null) {
                preferences.setAreaSoundEffectVolume(area);
            }
            String name = System.getProperty("host.remembered.username");
            if (name != null) {
                preferences.setRememberedUsername(name);
            }
            System.out.println("preferences: effects volume " + preferences.getSoundEffectVolume() + ", area volume "
                    + preferences.getAreaSoundEffectVolume() + ", remembered username " + preferences.getRememberedUsername()
                    + ", hide username " + preferences.getHideUsername());
        }

        /** Prints the menu's entries as the host sees them, when they change and hold more than Cancel. */
        void printMenu(MenuEntry[] entries) {
            StringBuilder text = new StringBuilder();
            for (MenuEntry entry : entries) {
                text.append(text.length() == 0 ? "" : " | ").append(entry.getOption()).append(' ').append(entry.getTarget());
            }
            if (entries.length > 1 && !menu.equals(text.toString())) {
                System.out.println("menu: " + text);
            }
            menu = text.toString();
        }

        @Override
        public void postDeferred(Object event) {
            System.out.println("deferred event: " + describe(event));
        }

        @Override
        public void draw(MainBufferProvider provider, Graphics graphics, int x, int y) {
            if (graphics != null) {
                graphics.drawImage(provider.getImage(), x, y, null);
            }
        }

        @Override
        public void drawInterface(int interfaceId, List<WidgetItem> items) {
        }

        @Override
        public void drawLayer(Widget layer, List<WidgetItem> items) {
        }

        static String describe(Object event) {
            if (event instanceof VarClientIntChanged) {
                return "VarClientIntChanged " + ((VarClientIntChanged) event).getIndex();
            }
            return event == null ? "null" : event.getClass().getSimpleName();
        }
    }

    public static void main(String[] args) {
        client game = new client();
        PrintingCallbacks callbacks = new PrintingCallbacks();
        callbacks.game = game;
        game.setCallbacks(callbacks);
        Frame frame = new Frame(System.getProperty("host.title", "Client"));
        frame.add(game);
        frame.addWindowListener(game);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                frame.dispose();
            }
        });
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        game.startEngine();
    }
}
