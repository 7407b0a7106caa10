/*
 * Keeps client variable values of mixed type (Integer, Long, String) in one map keyed by id and
 * persists the subset marked persistent. The constructor sizes the watched array from the config
 * archive's file count and fills it from each VarDefinition.persistent flag. Only then does it
 * load, since load drops entries whose id is not watched. Setters of watched ids raise dirty, and
 * save and saveNow write the watched entries to the store from openStore and clear dirty. autoSave
 * writes only when dirty and the last save is over a minute old by getMonotonicTime, and some int
 * and string setters also post change events through the client callbacks.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

public class VarCache {

    static int counter;
    static Handle handle;

    /**
     * Indexed by variable id, where true marks ids that persist. Setters index it directly, so an
     * id outside 0..length-1 throws ArrayIndexOutOfBoundsException there.
     */
    boolean[] watched;

    /**
     * Set by a write to a watched id and cleared after save, saveNow or a load that reaches its
     * done block. autoSave reads it to decide whether to write.
     */
    boolean dirty = false;
    /**
     * Holds the save time multiplied by a constant. The autoSave checks multiply it by another
     * constant before comparing it with getMonotonicTime.
     */
    long lastSaveTime;

    /**
     * Raw map from Integer id to Integer, Long or String. The class of the stored object decides
     * which getter finds it.
     */
    Map values;

    final static int SLOT_LIMIT = 23;
    public final static int DEFAULT_SIZE = 4;
    /**
     * Written as the first byte of every saved file. load accepts files at or below this version
     * and reads versions below it in the older int-only layout.
     */
    final static int FORMAT_VERSION = 2;
    /**
     * Passed as the first argument to FileStore.open in every openStore variant.
     */
    final static String FORMAT_VERSION_KEY = "2";

    /**
     * Removes values of ids whose watched flag is false. Ids at or above watched.length are never
     * visited and stay in the map.
     */
    void removeUnwatched() {
        for (int i = 0; i < this.watched.length; i++) {
            if (!this.watched[i]) this.values.remove(Integer.valueOf(i));
        }
    }

    VarCache() {
        // The file count of group 19 sets how many variable ids exist, and watched is sized to it.
        int varCount = client.configArchive.getFileCount(19, 616599716);
        this.values = new HashMap();
        this.watched = new boolean[varCount];
        for (int i = 0; i < varCount; i++) {
            VarDefinition definition = VarDefinition.get(i);
            this.watched[i] = definition.persistent;
        }
        // Runs after watched is filled because load keeps only watched ids. The value passed is
        // not the guard that makes load throw.
        this.load(-1999186699);
    }

    /**
     * Returns -1 both for a missing id and for an id holding a Long or String. A result of -1
     * therefore cannot tell an absent value from a stored -1.
     */
    int readInt(int id) {
        Object value = this.values.get(id);
        return value instanceof Integer ? ((Integer) value).intValue() : -1;
    }

    /**
     * On a stored Integer, a guard of 857858174 or less throws IllegalStateException. Every other
     * case returns -1.
     */
    int getInt(int id, int guard) {
        try {
            Object value = this.values.get(id);
            if (value instanceof Integer) {
                if (guard <= 857858174) {
                    throw new IllegalStateException();
                }

                return ((Integer) value).intValue();
            }

            return -1;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.af(" + ')');
        }
    }

    /**
     * Widens a stored Integer to long and returns -1 for absent or String values.
     */
    long readLong(int id) {
        Object value = this.values.get(id);
        return value instanceof Integer ? (long) ((Integer) value).intValue() : (value instanceof Long ? ((Long) value).longValue() : -1L);
    }

    /**
     * Same as readLong, except that a guard of 1492310525 or more throws when the stored value is
     * an Integer.
     */
    long getLong(int id, int guard) {
        try {
            Object value = this.values.get(id);
            if (value instanceof Integer) {
                if (guard >= 1492310525) {
                    throw new IllegalStateException();
                }

                return ((Integer) value).intValue();
            }

            if (value instanceof Long) {
                return ((Long) value).longValue();
            }

            return -1L;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.aa(" + ')');
        }
    }

    /**
     * Returns the stored String, or an empty string when the id is absent or holds another type. A
     * guard of 66 or more throws on a String hit.
     */
    String getString(int id, byte guard) {
        try {
            Object value = this.values.get(id);
            if (value instanceof String) {
                if (guard >= 66) {
                    throw new IllegalStateException();
                }

                return (String) value;
            }

            return "";
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ax(" + ')');
        }
    }

    /**
     * Stores the value boxed as Long, replacing any Integer or String under the same id. Only
     * watched ids set dirty, so unwatched writes never lead to a save.
     */
    void updateLong(int id, long value) {
        this.values.put(id, Long.valueOf(value));
        if (this.watched[id]) {
            this.dirty = true;
        }
    }

    /**
     * Same behaviour as updateLong.
     */
    void writeLong(int id, long value) {
        this.values.put(id, Long.valueOf(value));
        if (this.watched[id]) {
            this.dirty = true;
        }
    }

    /**
     * Same behaviour as updateLong.
     */
    void assignLong(int id, long value) {
        this.values.put(id, Long.valueOf(value));
        if (this.watched[id]) {
            this.dirty = true;
        }
    }

    /**
     * Same behaviour as updateLong.
     */
    void setLongValue(int id, long value) {
        this.values.put(id, Long.valueOf(value));
        if (this.watched[id]) {
            this.dirty = true;
        }
    }

    /**
     * Same behaviour as updateLong.
     */
    void storeLong(int id, long value) {
        this.values.put(id, Long.valueOf(value));
        if (this.watched[id]) {
            this.dirty = true;
        }
    }

    /**
     * Stores the string and posts VarClientStrChanged but never sets dirty, so a string change
     * alone does not make autoSave write.
     */
    void putString(int id, String value, int guard) {
        try {
            this.values.put(id, value);
            this.postStrChanged(id, value);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.as(" + ')');
        }
    }

    /**
     * Stores the string without setting dirty or posting an event.
     */
    void setStringRaw(int id, String value) {
        this.values.put(id, value);
    }

    /**
     * Posts only the id, so listeners must read the new value back from the cache. The value
     * argument is unused.
     */
    public void postStrChanged(int id, String value) {
        client.instance.getCallbacks().post(new VarClientStrChanged(id));
    }

    public static String getStringOf(VarCache this_, int id) {
        Object value = this_.values.get(id);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Same as updateLong, with RuntimeExceptions wrapped with a tag.
     */
    void putLong(int id, long value) {
        try {
            this.values.put(id, Long.valueOf(value));
            if (this.watched[id]) {
                this.dirty = true;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ae(" + ')');
        }
    }

    /**
     * For a watched id, a non-negative guard posts VarClientIntChanged and returns without setting
     * dirty, while a negative guard sets dirty first and then posts. An unwatched id only posts.
     * Example: watched id 5 with guard -1 stores the value, sets dirty and posts.
     */
    void setIntAndPost(int id, int value, byte guard) {
        try {
            this.values.put(id, Integer.valueOf(value));
            if (this.watched[id]) {
                if (guard >= 0) {
                    this.postIntChanged(id, value);
                    return;
                }

                this.dirty = true;
            }

            this.postIntChanged(id, value);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ag(" + ')');
        }
    }

    /**
     * Static form of readInt.
     */
    public static int getIntOf(VarCache this_, int id) {
        Object value = this_.values.get(id);
        return value instanceof Integer ? ((Integer) value).intValue() : -1;
    }

    /**
     * Static form of putInt: stores an Integer and sets dirty for watched ids, posting no event.
     */
    public static void setIntOf(VarCache this_, int id, int value) {
        this_.values.put(id, Integer.valueOf(value));
        if (this_.watched[id]) {
            this_.dirty = true;
        }
    }

    /**
     * Like removeUnwatched, but when watched is non-empty, a guard of 1712452433 or less throws
     * IllegalStateException on the first pass before anything is removed.
     */
    void clearUnwatched(int guard) {
        try {
            for (int i = 0; i < this.watched.length; ++i) {
                if (guard <= 1712452433) {
                    throw new IllegalStateException();
                }

                if (!this.watched[i]) {
                    if (guard <= 1712452433) {
                        throw new IllegalStateException();
                    }

                    this.values.remove(Integer.valueOf(i));
                }
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ap(" + ')');
        }
    }

    /**
     * Posts only the id; value is unused.
     */
    public void postIntChanged(int id, int value) {
        client.instance.getCallbacks().post(new VarClientIntChanged(id));
    }

    /**
     * Stores an Integer and sets dirty for watched ids without posting an event. setIntAndPost is
     * the variant that notifies listeners.
     */
    void putInt(int id, int value) {
        this.values.put(id, Integer.valueOf(value));
        if (this.watched[id]) {
            this.dirty = true;
        }
    }

    // Writes the format version, the entry count, then id, type and value of every watched entry.
    void save(byte guard) {
        try {
            RandomFile cacheFile = this.openStore(true, (byte) -121);

            done: {
                try {
                    // Starts at 3 for the one-byte version and two-byte count. Each watched entry
                    // adds 3 for its two-byte id and one-byte type, plus 4 for an Integer, 8 for a
                    // Long or the encoded length of a String. Example: two watched Integers give 3
                    // + 2 * (3 + 4) = 17 bytes.
                    int bufSize = 3;
                    int watchedCount = 0;
                    Iterator iterator = this.values.entrySet().iterator();

                    while (iterator.hasNext()) {
                        // Callers pass 0. Any other guard throws or returns before the file is
                        // written.
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }

                        Map.Entry entry = (Map.Entry) iterator.next();
                        int key = ((Integer) entry.getKey()).intValue();
                        // A key at or above watched.length throws ArrayIndexOutOfBoundsException
                        // here, and the Exception catch below turns that into an abandoned write.
                        if (this.watched[key]) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }

                            Object value = entry.getValue();
                            bufSize += 3;
                            if (value instanceof Integer) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }

                                bufSize += 4;
                            }

                            if (value instanceof Long) {
                                if (guard != 0) {
                                    return;
                                }

                                bufSize += 8;
                            } else if (value instanceof String) {
                                if (guard != 0) {
                                    return;
                                }

                                bufSize += GroundItem.stringLength((String) value, 595623397);
                            }

                            ++watchedCount;
                        }
                    }

                    // Sized from the first pass, so both passes must select the same watched
                    // entries. A map change between the passes would make the size and the written
                    // bytes disagree.
                    Buffer writeBuffer = new Buffer(bufSize);
                    writeBuffer.writeByte(FORMAT_VERSION, 1374946053);
                    writeBuffer.writeShort(watchedCount, 48101694);
                    Iterator entries = this.values.entrySet().iterator();

                    while (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        int key = ((Integer) entry.getKey()).intValue();
                        if (this.watched[key]) {
                            if (guard != 0) {
                                return;
                            }

                            writeBuffer.writeShort(key, 14462687);
                            Object value = entry.getValue();
                            // The type byte written here is what load uses to index
                            // ElementKind.values, so the order of ElementKind decides the stored
                            // format.
                            ElementKind type = ElementKind.lookupByClass(value.getClass(), (byte) 1);

                            // type.slot is multiplied by a constant to give the type byte.
                            writeBuffer.writeByte(-1348644267 * type.slot, 797449589);
                            // The codec chosen by the value's class writes the value bytes right
                            // after the type byte.
                            ElementKind.codecFor(value.getClass(), (byte) -20).writedata(value, writeBuffer, 1449675891);
                        }
                    }

                    // Writes from offset 0 up to the buffer's position, read through a multiplier,
                    // not the whole backing array.
                    cacheFile.writeBytes(writeBuffer.data, 0, 769523041 * writeBuffer.position, (byte) 72);
                } catch (Exception e) {
                    try {
                        cacheFile.close(-2104245617);
                    } catch (Exception closeError) {
                    }

                    break done;
                } catch (Throwable t) {
                    try {
                        cacheFile.close(-768326651);
                    } catch (Exception closeError) {
                    }

                    throw t;
                }

                try {
                    cacheFile.close(-468524969);
                } catch (Exception e) {
                }
            }

            // Reached after a finished write or a caught Exception. autoSave measures its minute
            // from the time stamped next.
            this.dirty = false;
            this.lastSaveTime = getMonotonicTime(175027294) * -7502532268832698283L;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.aq(" + ')');
        }
    }

    void load(int guard) {
        try {
            RandomFile cacheFile = this.openStore(false, (byte) 92);

            emptyFile: {
                badVersion: {
                    done: {
                        try {
                            // Reads the whole file at once, with the length cast to int.
                            byte[] data = new byte[(int) cacheFile.lengthOrThrow((byte) 39)];

                            int read;
                            // readSome may return fewer bytes than asked, so offset advances by
                            // each count until the array is full. A -1 means the file ended early,
                            // and the Exception catch then closes the file and clears dirty
                            // without loading anything.
                            for (int offset = 0; offset < data.length; offset += read) {
                                // A guard of 818837815 throws or returns at each of these
                                // checkpoints, and the constructor passes another value.
                                if (guard == 818837815) {
                                    throw new IllegalStateException();
                                }

                                read = cacheFile.readSome(data, offset, data.length - offset, (byte) 30);
                                if (read == -1) {
                                    throw new EOFException();
                                }
                            }

                            Buffer buffer = new Buffer(data);
                            // A file with no bytes left jumps to emptyFile: it is closed, nothing
                            // is loaded and dirty is left as it was.
                            if (buffer.data.length - buffer.position * 769523041 < 1) {
                                if (guard == 818837815) {
                                    throw new IllegalStateException();
                                }

                                break emptyFile;
                            }

                            int version = buffer.readUnsignedByte((byte) -59);
                            if (version < 0) {
                                break badVersion;
                            }

                            if (guard == 818837815) {
                                return;
                            }

                            // A version newer than FORMAT_VERSION jumps to badVersion, which
                            // closes the file and returns without touching values or dirty.
                            if (version > FORMAT_VERSION) {
                                if (guard == 818837815) {
                                    throw new IllegalStateException();
                                }

                                break badVersion;
                            }

                            if (version >= FORMAT_VERSION) {
                                if (guard == 818837815) {
                                    throw new IllegalStateException();
                                }

                                int count = Buffer.readUnsignedShortStatic(buffer, -651957749);

                                for (int i = 0; i < count; ++i) {
                                    if (guard == 818837815) {
                                        return;
                                    }

                                    int id = Buffer.readUnsignedShortStatic(buffer, -490035670);
                                    int typeId = buffer.readUnsignedByte((byte) -1);
                                    // The value is decoded before the watched check so the buffer
                                    // always moves past an entry, even one that is dropped.
                                    // Otherwise the next id would be read from the middle of a
                                    // value. An unknown type byte or short data throws into the
                                    // Exception catch, and entries already stored stay.
                                    ElementKind type = ArrayHelper.lookup(ElementKind.values((byte) 75), typeId, -951561273);
                                    Object decoded = type.decodeValue(buffer, -642118858);
                                    // Entries for ids outside watched or not persistent are
                                    // discarded, so a file written when other ids were persistent
                                    // loads only the current ones.
                                    if (id >= 0 && id < this.watched.length && this.watched[id]) {
                                        if (guard == 818837815) {
                                            throw new IllegalStateException();
                                        }

                                        this.values.put(id, decoded);
                                    }
                                }
                            } else {
                                // Older files hold int entries only; their string entries are skipped.
                                int count = Buffer.readUnsignedShortStatic(buffer, 383544369);

                                for (int i = 0; i < count; ++i) {
                                    if (guard == 818837815) {
                                        throw new IllegalStateException();
                                    }

                                    int id = Buffer.readUnsignedShortStatic(buffer, 1875280896);
                                    // Each old-layout entry is a two-byte id followed by a
                                    // four-byte int.
                                    int value = Buffer.readIntStaticChecked(buffer, -1565315941);
                                    if (id >= 0) {
                                        if (guard == 818837815) {
                                            throw new IllegalStateException();
                                        }

                                        if (id < this.watched.length) {
                                            if (guard == 818837815) {
                                                throw new IllegalStateException();
                                            }

                                            if (this.watched[id]) {
                                                if (guard == 818837815) {
                                                    throw new IllegalStateException();
                                                }

                                                this.values.put(id, Integer.valueOf(value));
                                            }
                                        }
                                    }
                                }

                                // The trailing strings are still read in order. A truncated
                                // section throws into the catch, but the int entries stored before
                                // it remain.
                                int stringCount = Buffer.readUnsignedShortStatic(buffer, 824242434);

                                for (int i = 0; i < stringCount; ++i) {
                                    Buffer.readUnsignedShortStatic(buffer, 740032274);
                                    buffer.readString((byte) 6);
                                }
                            }
                        } catch (Exception e) {
                            try {
                                cacheFile.close(-1804763605);
                            } catch (Exception closeError) {
                            }

                            break done;
                        } catch (Throwable t) {
                            try {
                                cacheFile.close(-1311300291);
                            } catch (Exception closeError) {
                            }

                            throw t;
                        }

                        try {
                            cacheFile.close(-875766725);
                        } catch (Exception e) {
                        }
                    }

                    // Reached after a full read or a caught Exception. The empty-file and
                    // newer-version paths skip it.
                    this.dirty = false;
                    return;
                }

                try {
                    cacheFile.close(-846050997);
                } catch (Exception e) {
                }

                return;
            }

            try {
                cacheFile.close(-1353246152);
            } catch (Exception e) {
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ao(" + ')');
        }
    }

    /**
     * Saves only when dirty and lastSaveTime, multiplied by its read constant, lies more than
     * 60000 ms behind getMonotonicTime. Example: with a compared time of 10000 ms, the next save
     * happens once the clock passes 70000 ms. While dirty, guard must exceed 956836575 or
     * IllegalStateException is thrown.
     */
    void autoSave(int guard) {
        try {
            if (this.dirty) {
                if (guard <= 956836575) {
                    throw new IllegalStateException();
                }

                if (this.lastSaveTime * 1431817010084850941L < getMonotonicTime(233838388) - 60000L) {
                    this.save((byte) 0);
                }
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.av(" + ')');
        }
    }

    /**
     * Same check as autoSave, without the guard.
     */
    void autoSaveIfDue() {
        if (this.dirty && this.lastSaveTime * 1431817010084850941L < getMonotonicTime(341939546) - 60000L) {
            this.save((byte) 0);
        }
    }

    /**
     * Same encoding and failure handling as save, without guard checks.
     */
    void saveNow() {
        RandomFile cacheFile = this.openStore(true, (byte) 56);

        done: {
            try {
                int bufSize = 3;
                int watchedCount = 0;
                Iterator iterator = this.values.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int key = ((Integer) entry.getKey()).intValue();
                    if (this.watched[key]) {
                        Object value = entry.getValue();
                        bufSize += 3;
                        if (value instanceof Integer) {
                            bufSize += 4;
                        }

                        if (value instanceof Long) {
                            bufSize += 8;
                        } else if (value instanceof String) {
                            bufSize += GroundItem.stringLength((String) value, 595623397);
                        }

                        ++watchedCount;
                    }
                }

                Buffer writeBuffer = new Buffer(bufSize);
                writeBuffer.writeByte(FORMAT_VERSION, 312872985);
                writeBuffer.writeShort(watchedCount, -223281912);
                Iterator entries = this.values.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    int key = ((Integer) entry.getKey()).intValue();
                    if (this.watched[key]) {
                        writeBuffer.writeShort(key, -1089960366);
                        Object value = entry.getValue();
                        ElementKind type = ElementKind.lookupByClass(value.getClass(), (byte) 1);

                        writeBuffer.writeByte(-1348644267 * type.slot, 881849361);
                        ElementKind.codecFor(value.getClass(), (byte) -28).writedata(value, writeBuffer, 1782358907);
                    }
                }

                cacheFile.writeBytes(writeBuffer.data, 0, 769523041 * writeBuffer.position, (byte) 81);
            } catch (Exception e) {
                try {
                    cacheFile.close(-678274647);
                } catch (Exception closeError) {
                }

                break done;
            } catch (Throwable t) {
                try {
                    cacheFile.close(-1764856211);
                } catch (Exception closeError) {
                }

                throw t;
            }

            try {
                cacheFile.close(-326977663);
            } catch (Exception e) {
            }
        }

        this.dirty = false;
        this.lastSaveTime = getMonotonicTime(1881309943) * -7502532268832698283L;
    }

    /**
     * Same parsing as load, with the version checks merged and ElementKind.byId resolving type
     * bytes.
     */
    void loadAll() {
        RandomFile cacheFile = this.openStore(false, (byte) -43);

        emptyFile: {
            badVersion: {
                done: {
                    try {
                        byte[] data = new byte[(int) cacheFile.lengthOrThrow((byte) -23)];

                        int read;
                        for (int offset = 0; offset < data.length; offset += read) {
                            read = cacheFile.readSome(data, offset, data.length - offset, (byte) 27);
                            if (read == -1) {
                                throw new EOFException();
                            }
                        }

                        Buffer buffer = new Buffer(data);
                        if (buffer.data.length - buffer.position * 769523041 < 1) {
                            break emptyFile;
                        }

                        int version = buffer.readUnsignedByte((byte) -83);
                        if (version < 0 || version > FORMAT_VERSION) {
                            break badVersion;
                        }

                        if (version >= FORMAT_VERSION) {
                            int count = Buffer.readUnsignedShortStatic(buffer, 1763713754);

                            for (int i = 0; i < count; ++i) {
                                int id = Buffer.readUnsignedShortStatic(buffer, 634690755);
                                int typeId = buffer.readUnsignedByte((byte) -7);
                                ElementKind type = ElementKind.byId(typeId);
                                Object decoded = type.decodeValue(buffer, -642118858);
                                if (id >= 0 && id < this.watched.length && this.watched[id]) {
                                    this.values.put(id, decoded);
                                }
                            }
                        } else {
                            // Older files hold int entries only; their string entries are skipped.
                            int count = Buffer.readUnsignedShortStatic(buffer, 2087039643);

                            for (int i = 0; i < count; ++i) {
                                int id = Buffer.readUnsignedShortStatic(buffer, 88260873);
                                int value = Buffer.readIntStaticChecked(buffer, -551872959);
                                if (id >= 0 && id < this.watched.length && this.watched[id]) {
                                    this.values.put(id, value);
                                }
                            }

                            int stringCount = Buffer.readUnsignedShortStatic(buffer, -504227074);

                            for (int i = 0; i < stringCount; ++i) {
                                Buffer.readUnsignedShortStatic(buffer, -2023626190);
                                buffer.readString((byte) 6);
                            }
                        }
                    } catch (Exception e) {
                        try {
                            cacheFile.close(-2039504071);
                        } catch (Exception closeError) {
                        }

                        break done;
                    } catch (Throwable t) {
                        try {
                            cacheFile.close(-1679177539);
                        } catch (Exception closeError) {
                        }

                        throw t;
                    }

                    try {
                        cacheFile.close(-513080158);
                    } catch (Exception e) {
                    }
                }

                this.dirty = false;
                return;
            }

            try {
                cacheFile.close(-1140674731);
            } catch (Exception e) {
            }

            return;
        }

        try {
            cacheFile.close(-1670448451);
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether a watched write happened since the last save or completed load.
     */
    boolean isDirty(int guard) {
        try {
            return this.dirty;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ak(" + ')');
        }
    }

    boolean hasPendingChanges() {
        return this.dirty;
    }

    /**
     * Static form of autoSaveIfDue.
     */
    public static void autoSaveOf(VarCache this_) {
        if (this_.dirty && this_.lastSaveTime * 1431817010084850941L < getMonotonicTime(924638696) - 60000L) {
            this_.save((byte) 0);
        }
    }

    /**
     * Same behaviour as removeUnwatched.
     */
    void pruneUnwatched() {
        for (int i = 0; i < this.watched.length; ++i) {
            if (!this.watched[i]) this.values.remove(Integer.valueOf(i));
        }
    }

    /**
     * All four openStore variants call FileStore.open with the same arguments. openStore also
     * wraps RuntimeExceptions.
     */
    RandomFile openStoreAt(boolean readOnly) {
        return FileStore.open(FORMAT_VERSION_KEY, ClientMode.current.name, readOnly, (byte) -1);
    }

    RandomFile openStoreNow(boolean readOnly) {
        return FileStore.open(FORMAT_VERSION_KEY, ClientMode.current.name, readOnly, (byte) -1);
    }

    RandomFile openStoreFor(boolean readOnly) {
        return FileStore.open(FORMAT_VERSION_KEY, ClientMode.current.name, readOnly, (byte) -1);
    }

    RandomFile openStore(boolean readOnly, byte guard) {
        try {
            return FileStore.open(FORMAT_VERSION_KEY, ClientMode.current.name, readOnly, (byte) -1);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.al(" + ')');
        }
    }

    /**
     * Bubble-sorts ProjectileRenderer.keys and scores together by descending score, repeating
     * passes until one makes no swap, then marks duplicate keys. Because i + 1 reaches the count
     * read through a multiplier, both arrays must hold at least count + 1 entries. Example: scores
     * [1, 3] with keys [a, b] become [3, 1] and [b, a].
     */
    public static void sortAndDedupe(int guard) {
        try {
            while (true) {
                boolean stable = true;

                for (int i = 0; i < 962180583 * ProjectileRenderer.count; ++i) {
                    // A guard of -757852474 or less throws or returns at each checkpoint.
                    if (guard <= -757852474) {
                        throw new IllegalStateException();
                    }

                    if (ProjectileRenderer.scores[i] < ProjectileRenderer.scores[i + 1]) {
                        long keyTmp = ProjectileRenderer.keys[i];
                        ProjectileRenderer.keys[i] = ProjectileRenderer.keys[i + 1];
                        ProjectileRenderer.keys[i + 1] = keyTmp;
                        int scoreTmp = ProjectileRenderer.scores[i];
                        ProjectileRenderer.scores[i] = ProjectileRenderer.scores[i + 1];
                        ProjectileRenderer.scores[i + 1] = scoreTmp;
                        stable = false;
                    }
                }

                if (guard <= -757852474) {
                    throw new IllegalStateException();
                }

                if (stable) {
                    if (guard <= -757852474) {
                        throw new IllegalStateException();
                    }

                    // For each key, scans later entries up to and including the count index. If
                    // the same key appears later, the earlier copy, whose score is at least as
                    // high, is set to -1 and the later one is kept.
                    for (int i = 0; i < 962180583 * ProjectileRenderer.count; ++i) {
                        if (guard <= -757852474) {
                            return;
                        }

                        int j = i + 1;

                        while (j <= 962180583 * ProjectileRenderer.count) {
                            if (ProjectileRenderer.keys[i] != ProjectileRenderer.keys[j]) {
                                ++j;
                                continue;
                            }

                            if (guard <= -757852474) {
                                return;
                            }

                            ProjectileRenderer.keys[i] = -1L;
                            break;
                        }
                    }

                    return;
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.au(" + ')');
        }
    }

    public Map getValues() {
        return this.values;
    }

    /**
     * Walks client.pendingList once. An entry whose getSceneXAlt value is below the current cycle,
     * read through a multiplier, is unlinked. Otherwise, once the cycle reaches getSceneCounter,
     * the entry is stepped with the world views, cycle and game tick and added to the top-level
     * scene, and entries before that point are left untouched.
     */
    static final void processQueue(int guard) {
        try {
            CameraController camera = (CameraController) client.pendingList.first();
            while (null != camera) {
                if (guard == -1587406019) {
                    throw new IllegalStateException();
                }

                if (-697530639 * client.cycle > camera.getSceneXAlt(998544783)) {
                    if (guard == -1587406019) {
                        return;
                    }

                    camera.unlink();
                } else if (client.cycle * -697530639 >= camera.getSceneCounter(262521420)) {
                    camera.stepTowardTarget(client.worldViews, -697530639 * client.cycle, client.gameTick * 2074293677, -1462842452);
                    // Runs after stepTowardTarget, so the scene receives the position and yaw read
                    // after the step, with a fixed 60 argument and a -1 tag.
                    GameState.topLevelView.scene.addEntity(CameraController.getSizeXFromCamera(camera, (byte) -119), camera.getPosXValue(1831616747), camera.getPosXInt((byte) -3), camera.getPosYValue(1814567477), 60, camera, camera.getYawValue(1535024058), -1L, false);
                }

                camera = (CameraController) client.pendingList.next();
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.cw(" + ')');
        }
    }

    /**
     * Synchronized because it reads and writes the shared TimeSource fields. When
     * System.currentTimeMillis reads earlier than the last recorded time, the gap, passed through
     * the stored scaling constants, is added to offset. Every result adds offset to the current
     * reading, so a backward clock step does not make results go backward.
     */
    public static final synchronized long getMonotonicTime(int guard) {
        try {
            long now = System.currentTimeMillis();
            if (now < TimeSource.lastTime * -69090129546642935L) {
                TimeSource.offset += -1077624053965343415L * (TimeSource.lastTime * -69090129546642935L - now);
            }

            // The latest reading is stored multiplied by a constant for the next comparison.
            TimeSource.lastTime = now * -6380259523207580615L;
            return now + TimeSource.offset * 7713356712504478969L;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "dl.ag(" + ')');
        }
    }
}
