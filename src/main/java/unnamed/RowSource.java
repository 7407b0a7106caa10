package unnamed;

/**
 * A table of rows, each an array of column values; a row that was never filled is null.
 */
public class RowSource {

    /** The rows by index, or null when the table holds none. */
    Object[][] rows;

    /** The row at index, or null when there are no rows or that row is empty. */
    Object[] rowAt(int index) {
        return rows == null ? null : rows[index];
    }
}
