package unnamed;

/**
 * One update of a health bar: from the start cycle the bar moves over duration cycles from the
 * previous health to the new one.
 */
public class Bounds extends KeyedNode {

    /** R -1628795493, W 1448415379. */
    int startCycle;
    /** R 1845126145, W -921330687. */
    int duration;
    /** R -711692473, W -706966921. */
    int previousHealth;
    /** R 901478435, W -482019445. */
    int health;

    Bounds(int startCycle, int duration, int previousHealth, int health) {
        setBounds(startCycle, duration, previousHealth, health, 0);
    }

    void setBounds(int startCycle, int duration, int previousHealth, int health, int guard) {
        this.startCycle = startCycle * 1448415379;
        this.duration = duration * -921330687;
        this.previousHealth = previousHealth * -706966921;
        this.health = health * -482019445;
    }
}
