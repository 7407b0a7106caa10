package unnamed;

/**
 * The volumes that the sound system plays at, as last handed over from the settings: music (with
 * the music state that came with it), area sounds and sound effects. The settings opcodes read
 * the effects volume back from here.
 */
public class SoundVolumes {
    int musicVolume;
    int musicState;
    int areaVolume;
    int areaState;
    int effectsVolume;

    /** Takes the music volume and the music state from the settings. */
    void refresh(int volume, int state, int guard) {
        this.musicVolume = volume;
        this.musicState = state;
    }

    /** The music volume to play at; 0 when the music is off. */
    int getStatus(byte guard) {
        return this.musicVolume;
    }

    /** Takes the area-sound volume and the value that comes with it from the settings. */
    void put(int volume, int state, int guard) {
        this.areaVolume = volume;
        this.areaState = state;
    }

    /** The sound-effect volume in use. */
    int indexFor(int guard) {
        return this.effectsVolume;
    }
}
