package unnamed;

/**
 * Movement phase of an actor's action sequence and the value of its current step.
 */
public class MovementState {

    Phase phase = Phase.IDLE;
    /** Step value; R 207967831, W 2073032039. */
    int value;
}
