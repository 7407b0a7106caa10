/*
 * Serves floor definitions by passing each id to ElementKind.loadDefinition. getDefinition
 * rethrows a RuntimeException through FriendManager.wrapException, while lookupDefinition lets it
 * pass unchanged.
 */
package unnamed;

public class ObjectFactory implements DefinitionLoader {

	static final int TYPE_A = 2;

	static FileStore cache;

	static final int MASK = 63;

	public static final int SIZE = 1024;

	ObjectFactory() {
	}

	@Override
	public FloorDefinition getDefinition(int id, int guard) {

		try {
			return ElementKind.loadDefinition(id, -1813338594);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hi.ag(" + ')');
		}
	}

	public static void checkItem(GrandExchangeOfferData offer, Integer value) {

		if (offer == null) {
			offer.getItemId();
		}
	}

	@Override
	public FloorDefinition lookupDefinition(int id) {

		FloorDefinition definition = ElementKind.loadDefinition(id, -1823789557);
		return definition;
	}
}
