/*
 * Holds an area's four fade timings, fixed at construction; each getter returns one field and
 * ignores its guard argument.
 */
package unnamed;

/**
 * How the sounds of an area fade in and out, in milliseconds.
 */
public class SoundFade {

    final int fadeInTime;
    final int fadeInDelay;
    final int fadeOutTime;
    final int fadeOutDelay;

    SoundFade(int fadeInTime, int fadeInDelay, int fadeOutTime, int fadeOutDelay) {
        this.fadeInTime = fadeInTime;
        this.fadeInDelay = fadeInDelay;
        this.fadeOutTime = fadeOutTime;
        this.fadeOutDelay = fadeOutDelay;
    }

    /**
     * The getters go in field order: getPart, getPartAt, getSourceIndex and getBounds give fade-in
     * time, fade-in delay, fade-out time and fade-out delay.
     */
    int getPart(byte guard) {
        return this.fadeInTime;
    }

    int getPartAt(int guard) {
        return this.fadeInDelay;
    }

    int getSourceIndex(int guard) {
        return this.fadeOutTime;
    }

    int getBounds(int guard) {
        return this.fadeOutDelay;
    }
}
