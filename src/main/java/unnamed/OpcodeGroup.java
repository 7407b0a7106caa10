package unnamed;

/** An update to a clan's settings: the records (BaseHandler) that are applied to a PacketBuffer2. */
public class OpcodeGroup {
}
