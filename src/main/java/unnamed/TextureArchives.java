package unnamed;

/** The texture archive. */
public class TextureArchives {
    public static FileStore textures;
}
