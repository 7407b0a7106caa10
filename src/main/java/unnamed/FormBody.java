/*
 * Wraps a map of string parameters and serializes it as a URL-encoded query string. Each entry
 * becomes key=value, the pairs are joined with '&', and the whole string is prefixed with '?'; the
 * byte methods return that string as UTF-8. Entries appear in the map's iteration order, and an
 * empty map yields an empty string with no '?'. The payload accessors return null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class FormBody implements RequestBody {

	/**
	 * Stored by reference, not copied, so changes to the map after construction appear in the next
	 * encoding; keys and values are cast to String when encoded.
	 */
	final Map queryParams;

	public static final int MAX_PARAMS = 3;

	public String encodeQuery() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) this.queryParams.entrySet()) {
			String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			builder.append(key).append("=").append(value).append("&");
		}
		if (builder.length() == 0) {
			return "";
		}
		// Drops the '&' written after the last pair, then prepends '?'. For {a=b c} the result is
		// "?a=b+c", since URLEncoder turns a space into '+'.
		builder.deleteCharAt(builder.length() - 1);
		builder.insert(0, "?");
		return builder.toString();
	}

	public FormBody(Map params) {
		this.queryParams = params;
	}

	/**
	 * Encodes queryString's result as UTF-8 bytes.
	 */
	@Override
	public byte[] toBytes(byte b) throws UnsupportedEncodingException {
		try {
			String query = this.queryString(1488436061);
			return query.getBytes("UTF-8");
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through FriendManager.wrapException, tagged with this method's label.
			throw FriendManager.wrapException(e, "vl.af(" + ')');
		}
	}

	public String queryString(int dummy) throws UnsupportedEncodingException {
		try {
			StringBuilder builder = new StringBuilder();
			for (Map.Entry entry : (Set<Map.Entry>) this.queryParams.entrySet()) {
				String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
				String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
				builder.append(key).append("=").append(value).append("&");
			}
			// Returning before deleteCharAt is required, because on an empty builder it would
			// delete at index -1 and throw.
			if (builder.length() == 0) {
				return "";
			}
			builder.deleteCharAt(builder.length() - 1);
			builder.insert(0, "?");
			return builder.toString();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "vl.aq(" + ')');
		}
	}

	public BodyPayload emptyBody() {
		return null;
	}

	/**
	 * queryBytes, encodedBytes, rawBytes, formBytes and payloadBytes each return queryString's
	 * UTF-8 bytes, differing only in the int passed.
	 */
	public byte[] queryBytes() throws UnsupportedEncodingException {
		return queryString(1460967371).getBytes("UTF-8");
	}

	public byte[] encodedBytes() throws UnsupportedEncodingException {
		return queryString(247976794).getBytes("UTF-8");
	}

	/**
	 * A static form of the same encoding for a given instance, reading its queryParams directly.
	 */
	public static String queryOf(FormBody instance) throws UnsupportedEncodingException {
		if (instance == null) {
			instance.rawBytes();
		}
		StringBuilder builder = new StringBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) instance.queryParams.entrySet()) {
			String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			builder.append(key).append("=").append(value).append("&");
		}
		if (builder.length() == 0) {
			return "";
		}
		builder.deleteCharAt(builder.length() - 1);
		builder.insert(0, "?");
		return builder.toString();
	}

	public byte[] rawBytes() throws UnsupportedEncodingException {
		return queryString(307221319).getBytes("UTF-8");
	}

	public byte[] formBytes() throws UnsupportedEncodingException {
		return queryString(-649645448).getBytes("UTF-8");
	}

	public byte[] payloadBytes() throws UnsupportedEncodingException {
		return queryString(-750581972).getBytes("UTF-8");
	}

	/**
	 * Always returns null, so callers receive no payload format from this body and must handle
	 * null; emptyBody does the same.
	 */
	@Override
	public BodyPayload getFormat(short dummy) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "vl.ag(" + ')');
		}
	}

	public String formatQuery() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) this.queryParams.entrySet()) {
			String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			builder.append(key).append("=").append(value).append("&");
		}
		if (builder.length() == 0) {
			return "";
		}
		builder.deleteCharAt(builder.length() - 1);
		builder.insert(0, "?");
		return builder.toString();
	}
}
