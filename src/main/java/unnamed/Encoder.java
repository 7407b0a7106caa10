/*
 * Buffer-to-buffer transform; DeferredCall runs process on its stored input when called.
 */
package unnamed;

public interface Encoder {
	Buffer decode(Buffer buf);

	Buffer encode(Buffer buf);

	Buffer process(Buffer buf);
}
