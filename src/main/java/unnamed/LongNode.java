package unnamed;

/**
 * A {@link KeyedNode} implementation containing a {@code long} value.
 */
public class LongNode extends KeyedNode {

	/**
	 * Set by the constructor here, but public and mutable.
	 */
	public long id;

	/**
	 * Creates a new {@link LongNode} instance with the specified id value.
	 *
	 * @param id the {@code long} id value.
	 */
	public LongNode(long id) {
		this.id = id;
	}
}
