package unnamed;

/** Change notice for the client settings: every change is written to the settings file at once. */
public class MouseEvent {
    public static boolean changed;

    public static void markChanged(int guard) {
        changed = true;
        if (Messages.clientSettings != null && ClientMode.current != null) {
            ClientSettings.saveSettingsFile();
            changed = false;
        }
    }
}
