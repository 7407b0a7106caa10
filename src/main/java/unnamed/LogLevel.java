package unnamed;

/**
 * Severity of a ClientLog record; current is the level records are made at now.
 */
public enum LogLevel {
    INFO,
    WARNING,
    ERROR;

    static LogLevel current = WARNING;
}
