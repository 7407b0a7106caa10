package unnamed;

/**
 * A channel of the client's in-memory failure log: its name and the log it records into. current
 * is the channel records are made on now.
 */
public class LogLevel {

    static LogLevel current = new LogLevel("client");

    final String name;
    /** The records of this channel; ticked once a client cycle. */
    final ClientLog handler = new ClientLog();

    LogLevel(String name) {
        this.name = name;
    }
}
