package unnamed;

/**
 * A spot animation shown on an actor: the slot it fills, its definition id, its height above the
 * ground and the cycle it starts on.
 */
public class EffectRef extends KeyedNode {

    int slot;
    int spotId;
    int height;
    /** Stored times -2095860767, read times 1378865185. */
    int startCycle;

    EffectRef(int slot, int spotId, int height, int startCycle) {
        this.slot = slot;
        this.spotId = spotId;
        this.height = height;
        this.startCycle = startCycle * -2095860767;
    }

    /** True for the effect in slot 0, the actor's main one, which is picked together with the actor. */
    boolean isAttached(byte guard) {
        return this.slot == 0;
    }
}
