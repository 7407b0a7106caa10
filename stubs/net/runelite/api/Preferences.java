// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The settings the client saves. */
public interface Preferences {
    int getAreaSoundEffectVolume();
    int getSoundEffectVolume();
    String getRememberedUsername();
    void setSoundEffectVolume(int volume);
    void setRememberedUsername(String username);
    void setAreaSoundEffectVolume(int volume);
    boolean getHideUsername();
}
