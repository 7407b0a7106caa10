package unnamed;

/** The archives that the definitions and the renderer load from, taken together. */
public class ArchiveSet {
    final FileStore configs;
    final FileStore models;
    final FileStore sprites;
    final FileStore textures;
    final FileStore fonts;

    public ArchiveSet(FileStore configs, FileStore models, FileStore sprites, FileStore textures, FileStore fonts) {
        this.configs = configs;
        this.models = models;
        this.sprites = sprites;
        this.textures = textures;
        this.fonts = fonts;
    }
}
