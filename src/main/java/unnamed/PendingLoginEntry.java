/*
 * Holds a pending login as a list node: a sanitized name, a world number narrowed to short and a
 * timestamp fixed at construction. Two static helpers compute a quaternion dot product and find
 * the first Npc with a given key across the views in a WorldViewStore.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.PendingLogin;

public class PendingLoginEntry extends ListNode implements PendingLogin {

	public SanitizedText name;
	public short world;
	public static final int FLAG_AP = 9;
	/**
	 * The monotonic time is divided by 1000 before being stored multiplied by 827655867.
	 */
	public int timestamp = (int) (VarCache.getMonotonicTime(2061004746) / 1000L) * 827655867;

	public void touch(SanitizedText name, int world) {
		// The name and world arguments are ignored, so the result depends only on the existing
		// timestamp.
		this.timestamp = (this.timestamp * 246632051 + 5) * 827655867;
	}

	@Override
	public String getName() {
		return getUsername().getOriginalText();
	}

	public static float dotProduct(Quaternion a, Quaternion b) {
		if (a == null) {
			a.prepare((byte) 0);
		}
		return b.x * a.x + b.y * a.y + b.z * a.z + a.w * b.w;
	}

	@Override
	public short getWorld() {
		return this.world;
	}

	PendingLoginEntry(SanitizedText name, int world) {
		this.name = name;
		// The cast keeps the low 16 bits, so 40000 is stored as -25536.
		this.world = (short) world;
		this.touch(name, world);
	}

	public SanitizedText getUsername() {
		return this.name;
	}

	public static Npc findFirst(int key, WorldViewStore registry, int packetID) {
		try {
			Iterator iterator = registry.iterator();
			while (iterator.hasNext()) {
				// A packetID at or below -2045247198 throws as soon as one view exists, while an
				// empty store returns null.
				if (packetID <= -2045247198) {
					throw new IllegalStateException();
				}
				WorldView group = (WorldView) iterator.next();
				Npc entry = (Npc) group.npcs.get(key);
				if (entry != null) {
					return entry;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "rz.ag(" + ')');
		}
	}



	static final int FLAG_BU = 58;
	static final int FLAG_CR = 89;
}
