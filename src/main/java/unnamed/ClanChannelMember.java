package unnamed;

/**
 * A member of a clan channel.
 */
public class ClanChannelMember {

    SanitizedText player;
    byte rankIndex;
    /** Stored times 512802281, read times 1342171737. */
    int worldId;

    ClanChannelMember() {
    }
}
