package unnamed;

/**
 * Change notice for the client settings: a setter marks them changed, and the engine writes them
 * to the settings file at its next cycle.
 */
public class SettingsChange {
    public static boolean changed;

    public static void markChanged(int guard) {
        changed = true;
    }

    /** Writes Messages.clientSettings to the settings file when a setting changed since the last write. */
    static void saveIfChanged() {
        if (changed && Messages.clientSettings != null) {
            changed = false;
            ClientSettings.saveSettingsFile();
        }
    }
}
