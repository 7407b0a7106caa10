package unnamed;

/**
 * Hands the sound-effect volume of the settings to the sound system (Mode.handlerCache) after it
 * changed.
 */
public class GroupEffects {

    GroupEffects() {
    }

    static void syncVolume(int guard) {
        refresh(guard);
    }

    static void refresh(int guard) {
        Mode.handlerCache.effectsVolume = Messages.clientSettings.getSoundEffectVolume();
    }
}
