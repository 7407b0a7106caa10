/*
 * Abstract base whose subclasses read a header and state from a Buffer, apply that state to a
 * ClanSettings packet, and react through start and end hooks on that packet. Static helpers sit
 * beside it: one posts a chat message, one reads a four-float rectangle from JSON, one clears
 * GlobalQueues and one sets the client's display mode.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHandler extends KeyedNode {

	static final void sendMessage(String message, byte guard) {

		try {
			// Adds message to the chat history under type 30 with an empty sender name; a
			// RuntimeException leaves as what FriendManager.wrapException returns.
			ChatHistory.addMessage(30, "", message, 903221);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hh.ag(" + ')');
		}
	}

	abstract void readState(Buffer buffer, int guard);

	abstract void applyState(ClanSettings packet, short guard);

	abstract void readHeader(Buffer buffer);

	public static void writeLong(LongCodec codec, Long value, Buffer buffer) {

		if (codec == null) {
			codec.writedata(value, buffer, 0);
			return;
		}

		buffer.writeLong(value);
	}

	abstract void onStart(ClanSettings packet);

	abstract void onEnd(ClanSettings packet);

	BaseHandler() {
	}

	static float[] parseRect(JSONObject object, String key, int guard) throws JSONException {

		try {
			// Defaults are 0, 0, 1, 1. A missing key makes getJSONArray throw and gives all four,
			// while a short array fills only its missing slots, so [0.25, 0.5] yields {0.25, 0.5,
			// 1, 1}.
			float[] rect = new float[4];

			try {
				JSONArray array = object.getJSONArray(key);
				rect[0] = (float) array.optDouble(0, 0.0);
				rect[1] = (float) array.optDouble(1, 0.0);
				rect[2] = (float) array.optDouble(2, 1.0);
				rect[3] = (float) array.optDouble(3, 1.0);
			} catch (JSONException e) {
				rect[0] = 0.0F;
				rect[1] = 0.0F;
				rect[2] = 1.0F;
				rect[3] = 1.0F;
			}

			return rect;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hh.ag(" + ')');
		}
	}

	/**
	 * Clears the pending music changes, releases the tracks kept for reuse, and then zeroes the
	 * count of started tracks, so the music starts afresh.
	 */
	public static void resetLogin(int guard) {

		try {
			GlobalQueues.pending.clear();
			ObjectCache.release(GlobalQueues.entries, (byte) 31);
			GlobalQueues.count = 0;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hh.ag(" + ')');
		}
	}

	static void setDisplayMode(int mode, int guard) {

		try {
			// Stored multiplied by a fixed factor, so readers of displayMode must apply the
			// matching factor.
			client.displayMode = mode * -1188628243;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hh.ha(" + ')');
		}
	}
}
