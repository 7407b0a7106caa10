package unnamed;

/**
 * Every method takes a buffer and returns a buffer; StreamRecoder gives the same output from all
 * three.
 */
public interface Encoder {
	PacketBuffer3 decode(PacketBuffer3 buf);

	PacketBuffer3 encode(PacketBuffer3 buf);

	PacketBuffer3 process(PacketBuffer3 buf);
}
