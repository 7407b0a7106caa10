package unnamed;

public class CacheUtil {
    /** Canvas height of the sprite that the decoder read last, stored multiplied (read with 1727464479). */
    public static int spriteHeight;

    /** The item definition of id, decoded from group 10 of the config archive on first use and cached. */
    public static Actor4 getItem(int id, int guard) {
        synchronized (Actor4.primary) {
            Actor4 cached = (Actor4) Actor4.primary.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(10, id, 819190611);
            Actor4 item = new Actor4(new Buffer(data == null ? new byte[1] : data), id);
            Actor4.primary.put(item, id);
            return item;
        }
    }
}
