package unnamed;

/**
 * The bytes of one file of an archive, taken once the archive has the file's group.
 */
public class LoadedEntry {

    final int group;
    final int file;
    /** The file's bytes, or null while its group is not loaded. */
    final byte[] data;

    LoadedEntry(FileStore store, int group, int file) {
        this.group = group;
        this.file = file;
        this.data = store == null ? null : store.getFile(group, file);
    }

    /** Whether the file's bytes were there when the entry was made. */
    boolean isLoaded(byte guard) {
        return this.data != null;
    }
}
