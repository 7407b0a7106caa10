package unnamed;

/**
 * An area sound being played: its stream and a volume that fades from one level to another.
 * Volumes run from 0 to 256; a fade runs over a number of milliseconds after a delay.
 */
public class PlayingAreaSound {

    final PlayingSound stream;
    int startVolume;
    int targetVolume;
    /** Monotonic time, in ms, at which the current fade was set. */
    long fadeStart;
    int fadeDelay;
    int fadeTime;
    /** The volume as of the last refresh. */
    int currentVolume;

    /**
     * Plays data at volume; loops -1 repeats for ever, 0 plays once.
     */
    PlayingAreaSound(ModelData data, int volume, int loops) {
        this.stream = data == null ? null : new PlayingSound(data, volume, loops);
        this.startVolume = volume;
        this.targetVolume = volume;
        this.currentVolume = volume;
        this.fadeStart = VarCache.getMonotonicTime(0);
    }

    /**
     * The stream to register with the mixer; null when there is nothing to play.
     */
    PlayingSound getHandle(int guard) {
        return this.stream;
    }

    /**
     * The current volume; 0 once the sound has faded out or ended.
     */
    int getStatus(int guard) {
        if (this.stream == null || this.stream.finished) {
            return 0;
        }
        return this.currentVolume;
    }

    /**
     * Fades from start to target over fadeTime ms, beginning after fadeDelay ms.
     */
    void configure(int target, int start, int fadeTime, int fadeDelay, int guard) {
        this.targetVolume = target;
        this.startVolume = start;
        this.fadeTime = fadeTime;
        this.fadeDelay = fadeDelay;
        this.fadeStart = VarCache.getMonotonicTime(0);
        this.currentVolume = start;
    }

    /**
     * Works out the volume for the current time and hands it to the stream.
     */
    void refresh(int guard) {
        long elapsed = VarCache.getMonotonicTime(0) - this.fadeStart - this.fadeDelay;
        int volume;
        if (elapsed <= 0) {
            volume = this.startVolume;
        } else if (elapsed >= this.fadeTime) {
            volume = this.targetVolume;
        } else {
            volume = this.startVolume + (int) ((this.targetVolume - this.startVolume) * elapsed / this.fadeTime);
        }
        this.currentVolume = volume;
        if (this.stream != null) {
            this.stream.volume = volume;
        }
    }

    /**
     * Moves the sound towards a new volume with the area's fade-in settings; a sound already
     * heading there is left alone.
     */
    static void relocate(PlayingAreaSound entity, int target, int level, SoundFade fade, int guard) {
        if (entity.targetVolume != target) {
            entity.configure(target, entity.currentVolume, fade.getPart((byte) 0), fade.getPartAt(0), guard);
        }
    }
}
