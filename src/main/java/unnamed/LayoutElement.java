/*
 * Abstract keyed node with an integer layer, declaring width and height queries taking a
 * SoundMixer, plus prepare, release and update hooks.
 */
package unnamed;

public abstract class LayoutElement extends KeyedNode {

    int layer;

    abstract int computeWidth(SoundMixer counter);

    abstract void prepare();

    abstract int computeHeight(SoundMixer counter);

    abstract void release();

    abstract void update();

    LayoutElement() throws Throwable {
        throw new Error();
    }
}
