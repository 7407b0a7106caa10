package unnamed;

/**
 * Store of scene data that ProjectileEntity keeps a shared reference to; released with the other
 * shared statics.
 */
public class SceneStore {
}
