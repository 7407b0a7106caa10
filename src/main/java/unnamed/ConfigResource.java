package unnamed;

/** A file that a JSON config refers to by URL, and its fetch. */
public class ConfigResource {
    public final String url;
    public UrlResource resource;

    public ConfigResource(String url) {
        this.url = url;
    }
}
