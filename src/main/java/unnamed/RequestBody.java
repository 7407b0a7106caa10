package unnamed;

import java.io.UnsupportedEncodingException;

/** The body of a REST request: its media type (null when it has none) and its bytes. */
public interface RequestBody {
    BodyPayload getFormat(short guard);

    byte[] toBytes(byte guard) throws UnsupportedEncodingException;
}
