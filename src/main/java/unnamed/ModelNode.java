/*
 * Abstract KeyedNode base carrying a frameIndex; checkFlags forwards three flags and a scaled
 * scene value to Scene.testFlags.
 */
package unnamed;

public abstract class ModelNode extends KeyedNode {

    public static boolean checkFlags(Scene scene, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        return scene.testFlags(scene.flagBase * -2067119331, firstFlag, secondFlag, thirdFlag, (byte) -22);
    }

    int frameIndex;

    ModelNode() {
    }
}
