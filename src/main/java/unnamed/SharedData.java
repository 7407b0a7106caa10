package unnamed;

/** State shared by the player updaters; PlayerUpdater holds one in a static field. */
public class SharedData {
}
