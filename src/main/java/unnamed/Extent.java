/*
 * Declares queries for edges, spacing, visibility, enablement, flags, depth and scale, plus a
 * static helper returning an NpcDefinition's ops reader.
 */
package unnamed;

public interface Extent {

    static DataReader getDataReader(NpcDefinition interactable) {
        return interactable.ops;
    }

    int getTop();

    int getBottom();

    int getLeft(byte salt);

    int getRight(byte salt);

    int getMargin();

    int getPadding();

    int getBorder(byte padding);

    boolean isVisible();

    boolean isEnabled();

    boolean isFlagSet(int flag);

    int getDepth();

    int getScale();
}
