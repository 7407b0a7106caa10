package unnamed;

/** A client option switch that FriendManager.clearFlag turns off. */
public class ClientConfig {
    static boolean enabled;
}
