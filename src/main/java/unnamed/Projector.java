package unnamed;

/**
 * Projects a scene point to the screen: the result holds the screen x and y and the depth, in
 * that order. DepthComparator orders entries by the depth.
 */
public interface Projector {
    float[] project(float x, float y, float z);
}
