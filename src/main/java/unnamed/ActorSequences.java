package unnamed;

/**
 * Starts an actor's action sequence.
 */
public final class ActorSequences {

    private ActorSequences() {
    }

    /**
     * Plays sequence id on the player after delay cycles; -1 stops the sequence. Playing the
     * sequence that already runs starts it again from its first frame.
     */
    public static void setSequence(ClientPlayer player, int id, int delay, byte guard) {
        SequenceState sequence = player.animation;
        if (id != -1 && id == sequence.getSequenceId((byte) 0)) {
            sequence.setFrameState(0, 0, 0);
        }
        sequence.setSequence(id, -1624164968);
        if (id != -1) {
            sequence.setDelayAndCycle(delay, 0);
        }
    }
}
