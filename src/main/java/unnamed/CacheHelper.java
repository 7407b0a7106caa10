/*
 * Static helpers around caching and storage: reading a node's value, pulling a bit field out of a
 * long, loading Definition records through a shared cache, and installing two FileStore objects as
 * shared statics.
 */
package unnamed;

public class CacheHelper {

	static final int VALUE_THREE = 3;
	static final int VALUE_ONE = 1;
	static final int SECOND_VALUE_THREE = 3;
	static final int VALUE_ZERO = 0;
	static final int VALUE_SEVENTEEN = 17;
	
	/**
	 * Always throws, so the class is used only through its static members.
	 */
	CacheHelper() throws Throwable {
		throw new Error();
	}
	
	public static Object getCachedEntry(CacheNode node) {
	      return node.getValue();
	   }
	
	/**
	 * Returns bits 20 through 51 of value; for example, 0x300000 gives 3.
	 */
	public static int extractHighBits(long value) {
	      try {
	         return (int)(value >>> 20 & 0xffffffffL);
	      } catch (RuntimeException e) {
	         throw FriendManager.wrapException(e, "hm.as(" + ')');
	      }
	   }


	
	/**
	 * Locks Definition.cache so that two threads cannot both miss and decode the same id. On a
	 * miss it reads entry (6, id) from client.configArchive, decodes it, and stores it before
	 * returning. The byte argument is not read.
	 */
	public static Definition loadCachedDefinition(int id, byte b) {
	      synchronized(Definition.cache) {
	         int archiveId = id;
	         int check = 110;
	         try {
	            Definition definition = (Definition)Definition.cache.get(archiveId);
	            if(null != definition) {
	               if(check <= 0) {
	                  throw new IllegalStateException();
	               }
	               return definition;
	            } else {
	               byte[] data = client.configArchive.readFile(6, archiveId, 1498991905);
	               definition = new Definition(new Buffer(data), archiveId, true);
	               Definition.cache.put(definition, archiveId);
	               return definition;
	            }
	         } catch (RuntimeException e) {
	            throw FriendManager.wrapException(e, "hm.af(" + ')');
	         }
	      }
	   }
	
	public static void setArchives(FileStore archive1, FileStore archive2, byte b) {
	      try {
	         StoreRegistry.store = archive1;
	         Archive.store = archive2;
	      } catch (RuntimeException e) {
	         throw FriendManager.wrapException(e, "hm.ag(" + ')');
	      }
	   }
	
}
