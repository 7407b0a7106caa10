package unnamed;

/**
 * The playback of a type 11 component's animation: the sequence the component names, the frame
 * reached, the last frame to play and the play mode.
 */
public class ComponentAnimation {
    final InterfaceComponent owner;
    /** Frames advanced per cycle. */
    int speed = 1;
    int mode;
    int frame;
    int endFrame;

    ComponentAnimation(InterfaceComponent owner) {
        this.owner = owner;
    }

    /** Back to one frame per cycle. */
    public ComponentAnimation setSpeed(byte guard) {
        this.speed = 1;
        return this;
    }

    /** Plays from the first frame up to endFrame in the given mode. */
    public void play(int mode, int endFrame, int guard) {
        this.mode = mode;
        this.frame = 0;
        this.endFrame = endFrame;
    }

    /** Frame count of the owner's sequence; 0 when it names none or it is not loaded. */
    public int getFrameCount(int guard) {
        int animationId = this.owner.animation * -1905708447;
        if (animationId == -1) {
            return 0;
        }
        SequenceDefinition sequence = AnimationPriority.loadAnimation(animationId, (byte) -1);
        return sequence == null ? 0 : SequenceDefinition.getFrameCount(sequence, guard);
    }
}
