package unnamed;

/**
 * Definition of a health bar type.
 */
public class HealthBarDefinition {

    /** Cycles the bar stays shown after its last update ends; R 596784979, W -1074715429. */
    int duration;
}
