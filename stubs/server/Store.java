// Stand-in for the game's update and login server: the archives that its update server serves.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

/**
 * The archives, built in memory: per archive a list of named one-file groups, each packed in a
 * container; per archive an index; and the master index (archive 255, group 255) that gives the
 * CRC and version of each archive's index.
 *
 * <p>A container is {@code u8 compression, i32 length, [i32 unpacked length when compressed],
 * payload}, with compression 0 (raw) or 2 (gzip); gzip is used when it makes the data smaller. An
 * archive index (archive 255, group k) is a container holding {@code u8 format 6, i32 version,
 * u8 flags (1: names present), u16 group count, u16 group id deltas, i32 group name hashes, i32
 * CRCs, i32 versions, u16 file counts, u16 file id deltas, i32 file name hashes}. The master
 * index is a raw container holding {@code i32 crc, i32 version} per archive.
 */
public final class Store {
    /** Number of archives, ids 0 to 22, as the client registers them. */
    public static final int ARCHIVE_COUNT = 23;
    /** The archive id under which indexes are asked for, and the group id of the master index. */
    public static final int INDEX_ARCHIVE = 255;
    /** The archive holding the title screen's images. */
    public static final int TITLE = 10;
    /** Version of every index and group served. */
    static final int VERSION = 1;

    /** One group: its id, its name and its files by file id (null where there is none), packed. */
    static final class Group {
        final int id;
        final String name;
        final byte[][] files;
        final byte[] file;
        final byte[] container;
        final int crc;
        /** The files' names by file id, or null when they have none. */
        String[] fileNames;

        Group(int id, String name, byte[][] files) {
            this.id = id;
            this.name = name;
            this.files = files;
            this.file = join(files);
            this.container = pack(file);
            this.crc = crc(this.container);
        }
    }

    private final List<List<Group>> archives = new ArrayList<>();
    private final byte[][] indexes = new byte[ARCHIVE_COUNT][];
    private byte[] master;

    public Store() {
        for (int i = 0; i < ARCHIVE_COUNT; i++) {
            archives.add(new ArrayList<>());
        }
    }

    /** Adds a one-file group under name to archive; its id is the next free one. */
    void add(int archive, String name, byte[] file) {
        List<Group> groups = archives.get(archive);
        put(archive, groups.isEmpty() ? 0 : groups.get(groups.size() - 1).id + 1, name, new byte[][] {file});
    }

    /**
     * Puts a group at id in archive (replacing one there), under name ("" for none), holding
     * files by file id; a null file is left out. Groups are kept in id order.
     */
    public synchronized void put(int archive, int id, String name, byte[][] files) {
        List<Group> groups = archives.get(archive);
        groups.removeIf(g -> g.id == id);
        int at = 0;
        while (at < groups.size() && groups.get(at).id < id) {
            at++;
        }
        groups.add(at, new Group(id, name, files));
        master = null;
    }

    /** Puts a group as {@link #put(int, int, String, byte[][])} does, its files named by file id. */
    public synchronized void put(int archive, int id, String name, byte[][] files, String[] fileNames) {
        put(archive, id, name, files);
        group(archive, id).fileNames = fileNames;
    }

    /**
     * The files of a group as the client splits them: one file as it stands; several one after
     * the other, then per file the change in its size from the file before (i32), then 1 (one
     * chunk).
     */
    static byte[] join(byte[][] files) {
        List<byte[]> present = new ArrayList<>();
        for (byte[] f : files) {
            if (f != null) {
                present.add(f);
            }
        }
        if (present.size() == 1) {
            return present.get(0);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (byte[] f : present) {
                out.write(f);
            }
            int previous = 0;
            for (byte[] f : present) {
                out.writeInt(f.length - previous);
                previous = f.length;
            }
            out.writeByte(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * The container that the update server sends for a request, or null when there is none:
     * archive 255 gives the master index (group 255) or the index of archive group.
     */
    public synchronized byte[] container(int archive, int group) {
        if (master == null) {
            build();
        }
        if (archive == INDEX_ARCHIVE) {
            if (group == INDEX_ARCHIVE) {
                return master;
            }
            return group < ARCHIVE_COUNT ? indexes[group] : null;
        }
        Group g = group(archive, group);
        return g == null ? null : g.container;
    }

    /** The file of a group as the client unpacks it, or null. */
    public byte[] file(int archive, int group) {
        Group g = group(archive, group);
        return g == null ? null : g.file.clone();
    }

    /** The CRC of a group's container, as its archive index gives it. */
    public int crc(int archive, int group) {
        return group(archive, group).crc;
    }

    /** Id of the group named name in archive, or -1. */
    public int groupId(int archive, String name) {
        for (Group g : archives.get(archive)) {
            if (g.name.equalsIgnoreCase(name)) {
                return g.id;
            }
        }
        return -1;
    }

    private Group group(int archive, int group) {
        if (archive < 0 || archive >= ARCHIVE_COUNT) {
            return null;
        }
        for (Group g : archives.get(archive)) {
            if (g.id == group) {
                return g;
            }
        }
        return null;
    }

    /** Builds every archive index and the master index over them. */
    synchronized void build() {
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(table);
        try {
            for (int k = 0; k < ARCHIVE_COUNT; k++) {
                indexes[k] = pack(index(archives.get(k)));
                out.writeInt(crc(indexes[k]));
                out.writeInt(VERSION);
            }
            master = container(0, table.toByteArray(), table.size());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body of an archive index over groups (files without names get the hash of ""). */
    private static byte[] index(List<Group> groups) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(6);
        out.writeInt(VERSION);
        out.writeByte(1);
        out.writeShort(groups.size());
        int last = 0;
        for (Group g : groups) {
            out.writeShort(g.id - last);
            last = g.id;
        }
        for (Group g : groups) {
            out.writeInt(nameHash(g.name));
        }
        for (Group g : groups) {
            out.writeInt(g.crc);
        }
        for (int i = 0; i < groups.size(); i++) {
            out.writeInt(VERSION);
        }
        for (Group g : groups) {
            out.writeShort(fileIds(g).size());
        }
        for (Group g : groups) {
            int previous = 0;
            for (int id : fileIds(g)) {
                out.writeShort(id - previous);
                previous = id;
            }
        }
        for (Group g : groups) {
            for (int id : fileIds(g)) {
                out.writeInt(nameHash(g.fileNames == null ? "" : g.fileNames[id]));
            }
        }
        return bytes.toByteArray();
    }

    static List<Integer> fileIds(Group g) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < g.files.length; i++) {
            if (g.files[i] != null) {
                ids.add(i);
            }
        }
        return ids;
    }

    /** The hash that the client looks names up by: the string hash of the lower-case name. */
    static int nameHash(String name) {
        return name.toLowerCase().hashCode();
    }

    /** Packs data into a container: gzip when that is smaller, else raw. */
    static byte[] pack(byte[] data) {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (zipped.size() + 4 < data.length) {
            return container(2, zipped.toByteArray(), data.length);
        }
        return container(0, data, data.length);
    }

    /** A container of the given compression around payload; unpacked is the unpacked length. */
    private static byte[] container(int compression, byte[] payload, int unpacked) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(compression);
            out.writeInt(payload.length);
            if (compression != 0) {
                out.writeInt(unpacked);
            }
            out.write(payload);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }
}
