/*
 * Declares per-index queries for sizes, columns, pixels, rows and flags; getValueDefault forwards
 * to getValueAt with a fixed second argument.
 */
package unnamed;

public interface Grid {

    int getWidthAt(int i);

    int[] getColumns(int i);

    int getHeightAt(int i);

    default int getValueDefault(int i) {

        return this.getValueAt(i, -1992780746);
    }

    boolean isVisibleAt(int i);

    boolean isActiveAt(int i);

    int getValueAt(int i, int dummy);

    int[] getPixels(int i, int dummy);

    int getRow(int i);

    boolean containsPoint(int i, int j);

    boolean isBlocked(int i);
}
