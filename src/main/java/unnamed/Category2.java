/*
 * Defines fourteen constant categories with ids 0 to 13, and a loader that returns a decoded
 * ScriptContext by id and caches it after the first decode.
 */
package unnamed;

public class Category2 {

	public final int id;
	public static final int MAX_TYPE = 12;

	public static final Category2 TYPE_3 = new Category2(3);
	public static final Category2 TYPE_5 = new Category2(5);
	static final Category2 TYPE_0 = new Category2(0);
	static final Category2 TYPE_1 = new Category2(1);
	static final Category2 TYPE_2 = new Category2(2);
	static final Category2 TYPE_4 = new Category2(4);
	static final Category2 TYPE_6 = new Category2(6);
	static final Category2 TYPE_7 = new Category2(7);
	static final Category2 TYPE_8 = new Category2(8);
	static final Category2 TYPE_9 = new Category2(9);
	static final Category2 TYPE_10 = new Category2(10);
	public static final Category2 TYPE_11 = new Category2(11);
	static final Category2 TYPE_12 = new Category2(12);
	static final Category2 TYPE_13 = new Category2(13);
	static int counter;

	Category2(int id) {
		// id holds the argument multiplied by a constant, not the argument itself.
		this.id = id * -351144403;
	}

	/**
	 * Returns the cached context when there is one. Otherwise it reads entry (id, 0) from the
	 * shared table. If that entry is absent it returns null and caches nothing, so a later call
	 * looks again. If the entry exists, it is decoded and cached under id. unused must not be 1 on
	 * the cached and missing paths.
	 */
	static ScriptContext load(int id, byte unused) {
		try {
			ScriptContext scriptEvent = (ScriptContext) ScriptContext.cache.get(id);
			if (scriptEvent != null) {
				if (unused == 1) {
					throw new IllegalStateException();
				}
				return scriptEvent;
			} else {
				byte[] packed = ScriptOpcodeSet.sharedTable.getFile(id, 0, 1463625055);
				if (packed == null) {
					if (unused == 1) {
						throw new IllegalStateException();
					}
					return null;
				} else {
					scriptEvent = ScriptContext.decode(packed, (-1098183601));
					ScriptContext.cache.put(scriptEvent, id);
					return scriptEvent;
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ox.ag(" + ')');
		}
	}

}
