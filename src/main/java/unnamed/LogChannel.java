package unnamed;

/**
 * A channel of the client's in-memory failure log: its name and the log it records into. current
 * is the channel records are made on now.
 */
public class LogChannel {

    static LogChannel current = new LogChannel("client");

    final String name;
    /** The records of this channel; ticked once a client cycle. */
    final ClientLog handler = new ClientLog();

    LogChannel(String name) {
        this.name = name;
    }
}
