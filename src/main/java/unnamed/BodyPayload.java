package unnamed;

/** A media type of a REST body or of an Accept header. */
public class BodyPayload {
    public static final BodyPayload JSON = new BodyPayload("application/json");

    public final String name;

    BodyPayload(String name) {
        this.name = name;
    }

    public String getMimeType(int guard) {
        return this.name;
    }
}
