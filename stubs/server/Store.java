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

    /** One group: its name and its single file, packed. */
    static final class Group {
        final String name;
        final byte[] file;
        final byte[] container;
        final int crc;

        Group(String name, byte[] file) {
            this.name = name;
            this.file = file;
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
        archives.get(archive).add(new Group(name, file));
        master = null;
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
        List<Group> groups = archives.get(archive);
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private Group group(int archive, int group) {
        if (archive < 0 || archive >= ARCHIVE_COUNT) {
            return null;
        }
        List<Group> groups = archives.get(archive);
        return group >= 0 && group < groups.size() ? groups.get(group) : null;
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

    /** The body of an archive index over groups, each with one file (id 0, no name). */
    private static byte[] index(List<Group> groups) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(6);
        out.writeInt(VERSION);
        out.writeByte(1);
        out.writeShort(groups.size());
        for (int i = 0; i < groups.size(); i++) {
            out.writeShort(i == 0 ? 0 : 1);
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
        for (int i = 0; i < groups.size(); i++) {
            out.writeShort(1);
        }
        for (int i = 0; i < groups.size(); i++) {
            out.writeShort(0);
        }
        for (int i = 0; i < groups.size(); i++) {
            out.writeInt(nameHash(""));
        }
        return bytes.toByteArray();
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
