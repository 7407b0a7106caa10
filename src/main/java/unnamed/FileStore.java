package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * An archive of the cache, as its index describes it: the groups it holds, each with a CRC, a
 * version, an optional name hash and a list of files. Group data arrives later, packed, in
 * entries; a group is unpacked into its files (childData) when a file of it is first asked for.
 * How a missing group is fetched (from disk or from the update server) is up to the subclass.
 */
public abstract class FileStore {
    /** Shared inflater for gzip containers. */
    public static Decompressor decompressor = new Decompressor();

    /** Group ids in index order. */
    public int[] entryIds;
    /** Per group id: CRC, version and file count. */
    public int[] entryCrcs;
    public int[] entryVersions;
    public int[] childCounts;
    /** The CRC and version arrays under the names some callers use. */
    public int[] cachedCrcs;
    public int[] storedCrcs;
    /** Per group id: the file ids, in order. */
    public int[][] childIds;
    /** Per group id: the packed group (a byte array or a ByteBlock), null until it arrives. */
    public Object[] entries;
    /** Per group id: the unpacked files, indexed by file id. */
    public Object[][] childData;
    /** Number of groups in the index. */
    public int groupCount;
    HashMap<Integer, Integer> groupNames;
    HashMap<Integer, Integer>[] fileNames;
    /** Drop a packed group once it is unpacked; drop a file once it has been handed out. */
    final boolean releaseGroups;
    final boolean releaseFiles;

    FileStore(boolean releaseGroups, boolean releaseFiles) {
        this.releaseGroups = releaseGroups;
        this.releaseFiles = releaseFiles;
    }

    abstract void requestBlock(int group, byte guard);

    abstract void retryBlock(int group);

    abstract void prefetchBlock(int group);

    abstract void fetchBlock(int group);

    abstract void reloadBlock(int group);

    /** The hash that names are looked up by: Java's string hash of the lower-case name. */
    public static int hashName(String name) {
        return name.toLowerCase().hashCode();
    }

    /**
     * Decodes an archive index container into store. data is the container as received
     * (compression type, length, payload); the decompressed body is: u8 format (5..7), an i32
     * version when format >= 6, u8 flags (bit 0: names present), the group count, the group ids as
     * deltas, the group name hashes (if named), an i32 CRC and an i32 version per group, the file
     * count per group, the file ids of each group as deltas, and the file name hashes (if named).
     * Counts, deltas and ids are u16 below format 7 and "big smarts" from format 7 on.
     */
    @SuppressWarnings("unchecked")
    public static void decodeIndex(FileStore store, byte[] data, int guard) {
        byte[] body = AnimThreadFactory.decompressBytes(data, 0);
        int[] pos = new int[1];
        int format = body[pos[0]++] & 0xff;
        if (format < 5 || format > 7) {
            throw new RuntimeException();
        }
        if (format >= 6) {
            readInt(body, pos);
        }
        int flags = body[pos[0]++] & 0xff;
        boolean named = (flags & 1) != 0;
        boolean big = format >= 7;
        int count = readCount(body, pos, big);
        int[] ids = new int[count];
        int last = 0;
        int max = -1;
        for (int i = 0; i < count; i++) {
            last += readCount(body, pos, big);
            ids[i] = last;
            if (last > max) {
                max = last;
            }
        }
        int size = max + 1;
        store.groupCount = count;
        store.entryIds = ids;
        store.entryCrcs = new int[size];
        store.entryVersions = new int[size];
        store.childCounts = new int[size];
        store.childIds = new int[size][];
        store.entries = new Object[size];
        store.childData = new Object[size][];
        store.groupNames = new HashMap<>();
        store.fileNames = new HashMap[size];
        if (named) {
            for (int i = 0; i < count; i++) {
                store.groupNames.put(readInt(body, pos), ids[i]);
            }
        }
        for (int i = 0; i < count; i++) {
            store.entryCrcs[ids[i]] = readInt(body, pos);
        }
        for (int i = 0; i < count; i++) {
            store.entryVersions[ids[i]] = readInt(body, pos);
        }
        int[] fileCounts = new int[count];
        for (int i = 0; i < count; i++) {
            fileCounts[i] = readCount(body, pos, big);
        }
        for (int i = 0; i < count; i++) {
            int group = ids[i];
            int[] files = new int[fileCounts[i]];
            int fileLast = 0;
            int fileMax = -1;
            for (int j = 0; j < files.length; j++) {
                fileLast += readCount(body, pos, big);
                files[j] = fileLast;
                if (fileLast > fileMax) {
                    fileMax = fileLast;
                }
            }
            store.childIds[group] = files;
            store.childCounts[group] = fileMax + 1;
            store.childData[group] = null;
        }
        if (named) {
            for (int i = 0; i < count; i++) {
                int group = ids[i];
                HashMap<Integer, Integer> names = new HashMap<>();
                for (int j = 0; j < fileCounts[i]; j++) {
                    names.put(readInt(body, pos), store.childIds[group][j]);
                }
                store.fileNames[group] = names;
            }
        }
        store.cachedCrcs = store.entryCrcs;
        store.storedCrcs = store.entryVersions;
    }

    static int readInt(byte[] b, int[] pos) {
        int p = pos[0];
        pos[0] = p + 4;
        return (b[p] & 0xff) << 24 | (b[p + 1] & 0xff) << 16 | (b[p + 2] & 0xff) << 8 | b[p + 3] & 0xff;
    }

    static int readCount(byte[] b, int[] pos, boolean big) {
        int p = pos[0];
        if (big && b[p] < 0) {
            return readInt(b, pos) & 0x7fffffff;
        }
        pos[0] = p + 2;
        return (b[p] & 0xff) << 8 | b[p + 1] & 0xff;
    }

    /** The packed data held for group, or null. */
    public static Object getEntry(ResourceGroup group, int index, int guard) {
        if (group.entries == null || index < 0 || index >= group.entries.length) {
            return null;
        }
        return group.entries[index];
    }

    boolean validGroup(int group) {
        return this.entries != null && group >= 0 && group < this.childCounts.length && this.childCounts[group] != 0;
    }

    /**
     * Makes sure the files of group are unpacked. When the packed group is not here yet it is
     * asked for, and false is returned.
     */
    boolean unpack(int group) {
        if (!this.validGroup(group)) {
            return false;
        }
        if (this.childData[group] != null) {
            return true;
        }
        if (this.entries[group] == null) {
            this.requestBlock(group, (byte) 3);
            if (this.entries[group] == null) {
                return false;
            }
        }
        byte[] packed = ByteBlock.coerceBytes(this.entries[group], false);
        byte[] data = AnimThreadFactory.decompressBytes(packed, 0);
        int[] ids = this.childIds[group];
        Object[] files = new Object[this.childCounts[group]];
        if (ids.length == 1) {
            files[ids[0]] = data;
        } else {
            // Files are stored in chunks: the last byte counts the chunks, and before it each chunk
            // gives, per file, the change in that file's size from the previous file (i32).
            int count = ids.length;
            int chunks = data[data.length - 1] & 0xff;
            int[] pos = new int[] {data.length - 1 - chunks * count * 4};
            int[] sizes = new int[count];
            int[][] chunkSizes = new int[chunks][count];
            for (int c = 0; c < chunks; c++) {
                int size = 0;
                for (int f = 0; f < count; f++) {
                    size += readInt(data, pos);
                    chunkSizes[c][f] = size;
                    sizes[f] += size;
                }
            }
            byte[][] out = new byte[count][];
            for (int f = 0; f < count; f++) {
                out[f] = new byte[sizes[f]];
                sizes[f] = 0;
            }
            int offset = 0;
            for (int c = 0; c < chunks; c++) {
                for (int f = 0; f < count; f++) {
                    int size = chunkSizes[c][f];
                    System.arraycopy(data, offset, out[f], sizes[f], size);
                    sizes[f] += size;
                    offset += size;
                }
            }
            for (int f = 0; f < count; f++) {
                files[ids[f]] = out[f];
            }
        }
        this.childData[group] = files;
        if (this.releaseGroups) {
            this.entries[group] = null;
        }
        return true;
    }

    /**
     * True when file of group can be read now. A file handed out and released before makes the
     * group unpack again; a group not here yet is asked for.
     */
    boolean fileReady(int group, int file) {
        if (this.validGroup(group) && this.childData[group] != null && file >= 0 && file < this.childData[group].length
                && this.childData[group][file] == null && this.hasFileId(group, file)) {
            this.childData[group] = null;
        }
        return this.unpack(group) && file >= 0 && file < this.childData[group].length && this.childData[group][file] != null;
    }

    private boolean hasFileId(int group, int file) {
        for (int id : this.childIds[group]) {
            if (id == file) {
                return true;
            }
        }
        return false;
    }

    /** The bytes of file in group, or null when the group is not loaded yet or the ids are unknown. */
    public byte[] getFile(int group, int file, int guard) {
        if (!this.fileReady(group, file)) {
            return null;
        }
        byte[] data = (byte[]) this.childData[group][file];
        if (this.releaseFiles) {
            this.childData[group][file] = null;
        }
        return data;
    }

    public byte[] getFile(int group, int file) {
        return this.getFile(group, file, 0);
    }

    public byte[] getFile(int group, int file, byte guard) {
        return this.getFile(group, file, 0);
    }

    public byte[] getFileBytes(int group, int file, int guard) {
        return this.getFile(group, file, 0);
    }

    public byte[] loadFile(int group, int file, byte guard) {
        return this.getFile(group, file, 0);
    }

    public byte[] read(int group, int file, int guard) {
        return this.getFile(group, file, 0);
    }

    public byte[] readFile(int group, int file, int guard) {
        return this.getFile(group, file, 0);
    }

    public byte[] getFileQuiet(int group, int file, byte guard) {
        return this.getFile(group, file, 0);
    }

    public byte[] loadData(int group, int file) {
        return this.getFile(group, file, 0);
    }

    public byte[] fetchArchive(int group, int file, int guard) {
        return this.getFile(group, file, 0);
    }

    /**
     * File id of an archive addressed by one number: with a single group the number is the file,
     * otherwise it is the group and the file is 0.
     */
    public static byte[] getFile(FileStore store, int id, byte guard) {
        if (store.groupCount == 1) {
            return store.getFile(0, id, 0);
        }
        return store.getFile(id, 0, 0);
    }

    /** True when the files of group can be read now; otherwise the group is asked for. */
    public boolean hasGroup(int group, int guard) {
        return this.unpack(group);
    }

    public static boolean isFileReady(FileStore store, int group, int file, int guard) {
        return store.fileReady(group, file);
    }

    public static boolean isFileLoaded(FileStore store, int group, int file, int guard) {
        return isFileReady(store, group, file, guard);
    }

    /** Number of groups. */
    public int archiveKind(int guard) {
        return this.groupCount;
    }

    public int archiveKindAlt(int guard) {
        return this.groupCount;
    }

    /** Number of file slots of group (highest file id + 1); 0 for an unknown group. */
    public int archiveKindAt(int group, int guard) {
        return this.entries != null && group >= 0 && group < this.childCounts.length ? this.childCounts[group] : 0;
    }

    public int getFileCount(int group, int guard) {
        return this.archiveKindAt(group, guard);
    }

    public int getGroupCount(int group, int guard) {
        return this.archiveKindAt(group, guard);
    }

    public int getSize(int group, int guard) {
        return this.archiveKindAt(group, guard);
    }

    public static int[] getFileIds(FileStore store, int group, int guard) {
        return store.childIds[group];
    }

    /** Group id for name, or -1. */
    public int getGroupId(String name, byte guard) {
        Integer id = this.groupNames == null ? null : this.groupNames.get(hashName(name));
        return id == null ? -1 : id;
    }

    /** File id for name within group, or -1. */
    public int getFileId(int group, String name, int guard) {
        if (group < 0 || this.fileNames == null || group >= this.fileNames.length || this.fileNames[group] == null) {
            return -1;
        }
        Integer id = this.fileNames[group].get(hashName(name));
        return id == null ? -1 : id;
    }

    public boolean hasFile(String group, String file, int guard) {
        int id = this.getGroupId(group, (byte) 0);
        return id >= 0 && this.getFileId(id, file, 0) >= 0;
    }

    public boolean containsFile(String group, String file, int guard) {
        return this.hasFile(group, file, guard);
    }

    /** Drops every unpacked file, keeping the packed groups. */
    public void flushPending(int guard) {
        if (this.childData != null) {
            for (int i = 0; i < this.childData.length; i++) {
                this.childData[i] = null;
            }
        }
    }

    /** Drops every packed group; they are fetched again when next needed. */
    public void finishLoad(int guard) {
        if (this.entries != null) {
            for (int i = 0; i < this.entries.length; i++) {
                this.entries[i] = null;
            }
        }
    }

    /** A display name with its non-breaking spaces made plain. */
    public static String normalizeName(String name, int guard) {
        return name == null ? null : name.replace('\u00a0', ' ').trim();
    }

    /**
     * Opens a small store file (settings, client variables) named after prefix and name in the
     * cache directory: for writing it is created if missing; for reading a missing file gives null.
     */
    public static RandomFile openFile(String prefix, String name, boolean write, byte guard) {
        File dir = CachePaths.cacheDirectory;
        if (dir == null) {
            dir = new File(System.getProperty("user.home"));
        }
        File file = new File(dir, (prefix.isEmpty() ? "" : prefix + "_") + name + ".dat");
        try {
            if (!write && !file.exists()) {
                return null;
            }
            return new RandomFile(file, write ? "rw" : "r", 10000L);
        } catch (IOException e) {
            return null;
        }
    }

    public static RandomFile open(String prefix, String name, boolean write, byte guard) {
        return openFile(prefix, name, write, guard);
    }
}
