package unnamed;

/** What an IconRenderer draws. */
public interface IconData {
}
