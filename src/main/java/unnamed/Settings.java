package unnamed;

import java.util.List;

/**
 * State of the title and login screens: what was typed, the message lines shown, the lobby texts
 * and where the title images sit.
 */
public class Settings {
    /** Login name and password as typed. */
    public static String username = "";
    public static String password = "";
    /** The three message lines of the login box. */
    public static String primaryValue = "";
    public static String secondaryValue = "";
    public static String tertiaryValue = "";
    /** Texts of the lobby screen. */
    public static String lobbyTitle = "";
    public static String lobbyMessage = "";
    public static String lobbyAction = "";
    /** Chat input line cleared when the lobby shows. */
    public static String chatInput = "";
    /** Label of the loading step shown, and its sequence number (stored ×1164177, read ×-640852623). */
    public static String label = "";
    public static int labelSeq;
    /** Login screen mode; read ×-505223025, stored ×-1493092753. */
    public static int state;
    /** Names waiting for an answer while an override is active. */
    public static List<String> pendingNames;
    /** The title screen is showing. */
    public static boolean visible;
    /** Left edge of the title images; read ×1176649901, stored ×-324459739. */
    public static int xOffset;

    /** Images of the title and login screens by id while they show; dropped on leaving them. */
    static final SizedCache store = new SizedCache(32);
}
