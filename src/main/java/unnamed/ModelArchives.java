package unnamed;

/** The model archive. */
public class ModelArchives {
    public static FileStore models;
}
