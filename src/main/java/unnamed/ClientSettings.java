/*
 * Holds the client's saved preferences: music, sound-effect, area and sfx volumes, login memory,
 * layout, mouse and scroll speeds, a few flags, and a small map of named int settings keyed by a
 * lowercase string hash. The buffer constructor reads a versioned byte record in which each field
 * appears only above its version threshold, and the serialize variants write the current version
 * with every field in that same order. loadSettingsFile and saveSettingsFile move that record
 * between Messages.clientSettings and the file opened under ClientMode.current.name. Most int
 * fields are kept multiplied by a fixed constant: apart from the stored-form defaults, every write
 * to a field uses one constant and every read uses another, so a new accessor must reuse that
 * field's pair. The volume paths that post VolumeChanged events need client.instance, and most
 * non-interface setters end with SettingsChange.markChanged.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

/**
 * Implements Preferences, so outside code reaches the volumes, the remembered username and the
 * hide flag through the interface overrides, which share their fields with the internal accessors
 * below.
 */
public class ClientSettings implements Preferences
{
    /**
     * False after any load: the reading constructor consumes the shadows byte but discards it.
     * Only the shadows setters can make it true, and serialize then needs a positive argument.
     */
    boolean     shadows;
    /** Whether the scene is drawn with the depth test (RenderSurface); not saved. */
    boolean enabled = true;
    /**
     * Stored form: writes multiply by 322607479 and reads by -770174905. The setters push the
     * value of Messages.clientSettings to client.instance.wheel whenever the client exists.
     */
    int         scrollSpeed;
    /**
     * The put methods hold the map to this many keys by evicting the earliest-inserted one before
     * adding a new key. The reading constructor does not apply the cap, so a loaded map can be
     * larger.
     */
    static final int         maxSettingsEntries;
    /**
     * A fraction held as a double; on disk it is one byte of hundredths. The default 0.8 times
     * 100.0 is 80.0, so it is written as 80, and 80 reads back as 0.8.
     */
    double      musicVolume = 0.8;
    /**
     * Stored form: writes multiply by 1819602973 and reads by -829074891. It sits right after the
     * music byte in the record, and changing it posts a MUSIC VolumeChanged event.
     */
    int zoom = -838656413;
    /**
     * Read only from version 4 records; older records keep the constructor default. Writes
     * multiply by -711159117 and reads by -1181324165.
     */
    int layout;
    boolean     hideUsername = false;
            /**
             * Stored form: writes multiply by -16425979 and reads by 1580273869. The default is
             * assigned already in stored form, not through a setter.
             */
            int soundEffectVolume;
            boolean rememberLogin;
        /**
         * Separate from soundEffectVolume and present from version 8. Writes multiply by
         * -1978622045 and reads by -1915450357, and no setter of it posts a VolumeChanged event.
         */
        int sfxVolume;
    static final int         defaultWidth;
    boolean muted;
     /**
      * The only field besides the map pairs that takes four bytes in the record, from version 10.
      * Writes multiply by 1178289719 and reads by -1694150777.
      */
     int mouseSpeed;
    /**
     * Null when no name is remembered; serialize writes an empty string in its place, and
     * applySettings skips both null and empty.
     */
    String rememberedUsername;
    static final int bufferSize;
    /**
     * Not part of the byte record, so it lives only in memory and is lost on reload. Writes
     * multiply by -1591014535 and reads by 1895198409.
     */
    int volume;
     boolean muteEffects = false;
    /**
     * Stored form: writes multiply by 216396791 and reads by -1603355193.
     */
    int areaSoundEffectVolume;
    /**
     * Raw map from hashName keys to int values. LinkedHashMap keeps insertion order, which both
     * the eviction in the put methods and the pair order written by serialize rely on.
     */
    final Map settings = new LinkedHashMap<>();
    public static SharedState shared;
    
    /**
     * First byte of every record written. The reader accepts 0 to 12 and reads each field only
     * when the version exceeds that field's threshold.
     */
    static final int settingsVersion = 12;
    
    static {
        // Size passed to new Buffer by every serialize variant.
        bufferSize = 419;
        maxSettingsEntries = 10;
        defaultWidth = 320;
    }
    
    /**
     * Starts from the same defaults as the no-argument constructor, except layout, which keeps the
     * factor setLayout(1) would store rather than the one resetLayout sets. VolumeChanged events
     * are posted before any byte is read, so client.instance must already be set or this
     * throws NullPointerException.
     */
    ClientSettings(final Buffer buffer) {
        // client.instance is needed from this first statement on, because each post dereferences
        // it before any byte is read.
        this.postMusicVolumeChanged(-1);
        this.soundEffectVolume = -2086099333;
        this.postSoundEffectsChanged(-1);
        this.areaSoundEffectVolume = 1712588681;
        this.postAreaVolumeChanged(-1);
        this.sfxVolume = 1978622045;
        this.rememberedUsername = null;
        this.layout = -711159117;
        this.scrollSpeed = -524747617;
        this.volume = -187663548;
        this.shadows = false;
        // Null, a buffer without data, or zero-length data leaves every default and reads nothing;
        // loadSettingsFile passes null when the file is missing or unreadable.
        if (null == buffer || buffer.data == null || buffer.data.length == 0) {
            this.checkValid(true, (byte)(-84));
            return;
        }
        final int version = buffer.readUnsignedByte((byte)(-103));
        // Any version outside 0 to 12 is rejected whole, so no field is read partially.
        if (version < 0 || version > 12) {
            this.checkValid(true, (byte)(-16));
            return;
        }
        // Only an exact 1 sets rememberLogin; any other byte leaves it false. muted follows the
        // same rule.
        if (buffer.readUnsignedByte((byte)6) == 1) {
            this.rememberLogin = true;
        }
        if (version > 1) {
            this.muted = (buffer.readUnsignedByte((byte)(-76)) == 1);
        }
        // The record's order is not the version order: the layout byte (version 4 and up) comes
        // before the settings map (version 3 and up). A version 3 record is therefore
        // rememberLogin, muted, count, pairs, with no layout byte.
        if (version > 3) {
            this.layout = buffer.readUnsignedByte((byte)(-60)) * -711159117;
        }
        if (version > 2) {
            // A count byte followed by that many key and value ints. Keys are already hashes, so
            // nothing is rehashed here, and they keep the order they had on disk.
            final int count = buffer.readUnsignedByte((byte)(-31));
            for (int i = 0; i < count; ++i) {
                final int key = Buffer.readIntStaticChecked(buffer, -1135615490);
                final int value = Buffer.readIntStaticChecked(buffer, -1832581253);
                this.settings.put(key, value);
            }
        }
        if (version > 4) {
            this.rememberedUsername = buffer.readNullableString(1889136590);
        }
        if (version > 5) {
            this.hideUsername = Buffer.readBooleanChecked(buffer, -1027304814);
        }
        // Version 7 adds four bytes together. Each event is posted after its field is set, so
        // listeners read the loaded value; the MUSIC event follows the zoom byte. Example: a music
        // byte of 50 gives 0.5.
        if (version > 6) {
            this.musicVolume = buffer.readUnsignedByte((byte)5) / 100.0;
            this.zoom = buffer.readUnsignedByte((byte)(-57)) * 1819602973;
            this.postMusicVolumeChanged(-1);
            this.soundEffectVolume = buffer.readUnsignedByte((byte)(-49)) * -16425979;
            this.postSoundEffectsChanged(-1);
            this.areaSoundEffectVolume = buffer.readUnsignedByte((byte)(-23)) * 216396791;
            this.postAreaVolumeChanged(-1);
        }
        if (version > 7) {
            this.sfxVolume = buffer.readUnsignedByte((byte)(-59)) * -1978622045;
        }
        if (version > 8) {
            this.muteEffects = (buffer.readUnsignedByte((byte)(-65)) == 1);
        }
        if (version > 9) {
            // The value read from disk is the getter's form and is scaled by the write constant,
            // matching setMouseSpeed.
            this.mouseSpeed = Buffer.readIntStaticChecked(buffer, -1848212696) * 1178289719;
        }
        if (version > 10) {
            this.scrollSpeed = buffer.readUnsignedByte((byte)(-42)) * 322607479;
        }
        if (version > 11) {
            // The byte is consumed so that the record is read to its end, but shadows stays false
            // whatever the byte held.
            buffer.readUnsignedByte((byte)(-124));
            this.shadows = false;
        }
    }
    
    /**
     * Flips muteEffects on the given instance through setMuteEffects, as toggleMuteEffectsLocal
     * and toggleMuteEffectsInternal do on this instance; all three mark the change and post no
     * event.
     */
    public static void toggleMuteEffects(final ClientSettings clientSettings) {
        setMuteEffects(clientSettings, !clientSettings.muteEffects, (byte)1);
    }
    
    void checkValid(final boolean b, final byte b2) {
        try {
            return;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.af(").append(')').toString());
        }
    }
    
    /**
     * Writes version 12 in the field order the buffer constructor reads. b must be positive. With
     * b <= 0, a set muted, muteEffects or shadows flag, any map entry, or a non-null username
     * throws IllegalStateException, which FriendManager.wrapException wraps.
     */
    Buffer serialize(final byte b) {
        try {
            final Buffer buffer = new Buffer(ClientSettings.bufferSize, true);
            buffer.writeByte(ClientSettings.settingsVersion, 1516500717);
            buffer.writeByte(this.rememberLogin ? 1 : 0, 259590296);
            int muted;
            if (this.muted) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                muted = 1;
            }
            else {
                muted = 0;
            }
            buffer.writeByte(muted, 1020967290);
            // Each scaled field is written in its getter's form, the same product its read
            // accessor returns; the reader multiplies by the write constant again. Both sides must
            // change together.
            buffer.writeByte(-1181324165 * this.layout, 811561471);
            // The count goes out as one byte and the reader loops over exactly that many int
            // pairs, so count and pairs must stay in step.
            buffer.writeByte(this.settings.size(), 1281037476);
            final Iterator iterator = this.settings.entrySet().iterator();
            while (iterator.hasNext()) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                final Map.Entry entry = (Map.Entry)iterator.next();
                buffer.writeInt((Integer)entry.getKey(), 844765667);
                buffer.writeInt((Integer)entry.getValue(), 844765667);
            }
            String rememberedUsername;
            if (this.rememberedUsername != null) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                rememberedUsername = this.rememberedUsername;
            }
            else {
                rememberedUsername = "";
            }
            // A null username becomes an empty string here.
            buffer.writeString(rememberedUsername, -917008669);
            buffer.writeBooleanByte(this.hideUsername, -483240772);
            // The int cast truncates the hundredths; 0.8 gives 80.
            buffer.writeByte((int)(100.0 * this.musicVolume), 1586315256);
            buffer.writeByte(-829074891 * this.zoom, 1672278759);
            buffer.writeByte(this.soundEffectVolume * 1580273869, 1688593517);
            buffer.writeByte(this.areaSoundEffectVolume * -1603355193, 1033972722);
            buffer.writeByte(this.sfxVolume * -1915450357, 1995904245);
            int muteEffects;
            if (this.muteEffects) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                muteEffects = 1;
            }
            else {
                muteEffects = 0;
            }
            buffer.writeByte(muteEffects, 1974209680);
            buffer.writeInt(this.mouseSpeed * -1694150777, 844765667);
            buffer.writeByte(this.scrollSpeed * -770174905, 878490375);
            int shadows;
            if (this.shadows) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                shadows = 1;
            }
            else {
                shadows = 0;
            }
            buffer.writeByte(shadows, 1755796964);
            return buffer;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ae(").append(')').toString());
        }
    }
    
    /**
     * Stores the flag and calls SettingsChange.markChanged; the file itself is written only by
     * saveSettingsFile.
     */
    void setHideUsername(final boolean hideUsername, final int n) {
        try {
            this.hideUsername = hideUsername;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ap(").append(')').toString());
        }
    }
    
    boolean isHideUsernameRaw(final byte b) {
        try {
            return this.hideUsername;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ax(").append(')').toString());
        }
    }
    
    public boolean isMuteEffects() {
        return this.muteEffects;
    }
    
    boolean isMuted(final int n) {
        try {
            return this.muted;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.al(").append(')').toString());
        }
    }

    /** 1 while muted, else 0: the state the sound system takes along with a volume. */
    int getMuteState(final byte b) {
        return this.muted ? 1 : 0;
    }
    
    /**
     * Returns the same getter form as getMouseSpeed, for an instance passed in.
     */
    public static int getMouseSpeedStatic(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            return clientSettings.getSoundEffectVolumeChecked(n);
        }
        try {
            return clientSettings.mouseSpeed * -1694150777;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ab(").append(')').toString());
        }
    }
    
    /**
     * Sfx volume setters mark the change but post no VolumeChanged event, unlike the sound-effect
     * and area setters.
     */
    void setSfxVolume(final int sfxVolume) {
        this.sfxVolume = -1978622045 * sfxVolume;
        SettingsChange.markChanged(443053103);
    }
    
    boolean isShadowsAlt() {
        return this.shadows;
    }
    
    /**
     * Whenever client.instance is set, n must be -974245842 or IllegalStateException is thrown
     * after the field is already stored. The wheel listener receives the scroll speed of
     * Messages.clientSettings, so a change on any other instance still pushes that instance's
     * value.
     */
    void setScrollSpeedInternal(final int scrollSpeed, final int n) {
        try {
            this.scrollSpeed = 322607479 * scrollSpeed;
            if (client.instance != null) {
                if (n != -974245842) {
                    throw new IllegalStateException();
                }
                client.instance.wheel.applyScrollSpeed(Messages.clientSettings.getScrollSpeed(-1307997902));
            }
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bs(").append(')').toString());
        }
    }
    
    /**
     * Getter form of mouseSpeed, the value the record stores and setMouseSpeed accepts.
     */
    public int getMouseSpeed() {
        return this.mouseSpeed * -1694150777;
    }
    
    int getScrollSpeed(final int n) {
        try {
            return this.scrollSpeed * -770174905;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bm(").append(')').toString());
        }
    }
    
    /**
     * Static form of setMouseSpeed for an instance passed in; it stores the scaled speed and marks
     * the change.
     */
    public static void setMouseSpeedStatic(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            clientSettings.setMouseSpeed(n);
            return;
        }
        clientSettings.mouseSpeed = n * 1178289719;
        SettingsChange.markChanged(443053103);
    }
    
    public double getMusicVolume(final int n) {
        try {
            return this.musicVolume;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.az(").append(')').toString());
        }
    }
    
    int getAreaSoundEffectVolumeRaw() {
        return this.areaSoundEffectVolume * -1603355193;
    }
    
    public boolean isMuteEffectsAlt() {
        return this.muteEffects;
    }
    
    int getLayoutAlt() {
        return this.layout * -1181324165;
    }
    
    /**
     * Stores first, then posts EFFECTS, then marks the change, so listeners that read
     * getSoundEffectVolume during the event see the new value.
     */
    void setSoundEffectVolumeInternal(final int soundEffectVolume, final int n) {
        try {
            this.soundEffectVolume = -16425979 * soundEffectVolume;
            this.postSoundEffectsChanged(-1);
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ai(").append(')').toString());
        }
    }
    
    void setRememberedUsernameInternal(final String rememberedUsername, final int n) {
        try {
            this.rememberedUsername = rememberedUsername;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.aj(").append(')').toString());
        }
    }
    
    /**
     * Same order as the sound-effect setter: store, post AREA, then mark the change.
     */
    void setAreaVolumeInternal(final int areaSoundEffectVolume, final int n) {
        try {
            this.areaSoundEffectVolume = areaSoundEffectVolume * 216396791;
            this.postAreaVolumeChanged(-1);
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.at(").append(')').toString());
        }
    }
    
    int getSfxVolume(final int n) {
        try {
            return -1915450357 * this.sfxVolume;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.aw(").append(')').toString());
        }
    }
    
    int getLayoutRaw(final int n) {
        try {
            return this.layout * -1181324165;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bo(").append(')').toString());
        }
    }
    
    int getSoundEffectVolumeRaw(final byte b) {
        try {
            return 1580273869 * this.soundEffectVolume;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.au(").append(')').toString());
        }
    }
    
    /**
     * True for a stored key even when its value is 0, which getSettingValue alone cannot tell
     * apart from absence.
     */
    boolean hasSetting(final String s, final int n) {
        try {
            final int hash = this.hashName(s, 371954821);
            return this.settings.containsKey(hash);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bp(").append(')').toString());
        }
    }
    
    // Case-insensitive 31-multiplier string hash used as the settings key
    int hashName(final String s, final int n) {
        try {
            final CharSequence lowerCase = s.toLowerCase();
            final int length = lowerCase.length();
            int hash = 0;
            for (int i = 0; i < length; ++i) {
                // For any non-empty name n must exceed -1485217033; every caller in this class
                // passes a larger constant.
                if (n <= -1485217033) {
                    throw new IllegalStateException();
                }
                // (hash << 5) - hash is hash times 31, and int overflow wraps. Example "ab":
                // 0*31+97 = 97, then 97*31+98 = 3105; "AB" lowercases to the same key.
                hash = (hash << 5) - hash + lowerCase.charAt(i);
            }
            return hash;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bc(").append(')').toString());
        }
    }
    
    /**
     * Same hash as hashName, without the argument check or the exception wrapping; hashNameAlt
     * through hashNameAlt4 are identical copies.
     */
    int hashNameLower(final String s) {
        final CharSequence lowerCase = s.toLowerCase();
        int n = 0;
        for (int length = lowerCase.length(), i = 0; i < length; ++i) {
            n = (n << 5) - n + lowerCase.charAt(i);
        }
        return n;
    }
    
    /**
     * The int product is taken first and then divided by 100.0f, so a read-back value of 50 gives
     * 0.5f.
     */
    float getVolumePercent(final byte b) {
        try {
            return 1895198409 * this.volume / 100.0f;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bf(").append(')').toString());
        }
    }
    
    /**
     * Volume changes mark the change but post no event, and the value is not saved in the record.
     */
    void setVolumeInternal(final int volume, final int n) {
        try {
            this.volume = -1591014535 * volume;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bb(").append(')').toString());
        }
    }
    
    float getVolumePercentFloat() {
        return 1895198409 * this.volume / 100.0f;
    }
    
    public static boolean isMuteEffectsStatic(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            return clientSettings.isMuteEffectsRaw(n);
        }
        try {
            return clientSettings.muteEffects;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.av(").append(')').toString());
        }
    }
    
    /**
     * Interface-facing read of rememberLogin, which only an exact 1 byte in the record sets.
     */
    public boolean isRememberLogin() {
        return this.rememberLogin;
    }
    
    /**
     * Serializes Messages.clientSettings with 86, a positive argument, so the flag, map and
     * username checks in serialize pass. Every exception from opening, serializing or writing is
     * swallowed and leaves no sign, and the close is still attempted whenever a file was opened.
     */
    static void saveSettingsFile() {
        RandomFile file = null;
        try {
            file = FileStore.openFile("", ClientMode.current.name, true, (byte)(-1));
            final Buffer buffer = Messages.clientSettings.serialize((byte)86);
            // Writes from offset 0 up to the count derived from buffer.position, not data.length,
            // so only the bytes serialize produced go to the file.
            file.writeBytes(buffer.data, 0, buffer.position * 769523041, (byte)(-43));
        }
        catch (Exception ex) {}
        try {
            if (null != file) {
                file.closeFile(true, (byte)18);
            }
        }
        catch (Exception ex2) {}
    }
    
    /**
     * Reads the file that saveSettingsFile writes into Messages.clientSettings; without a readable
     * file the defaults stand. The reading constructor posts the three VolumeChanged events.
     */
    static void loadSettingsFile() {
        byte[] data = null;
        final RandomFile file = FileStore.openFile("", ClientMode.current.name, false, (byte)(-1));
        if (file != null) {
            try {
                // The array is sized once from the file length; a zero-length file skips the loop
                // and leaves an empty array.
                data = new byte[(int)file.lengthOrThrow((byte)0)];
                int read;
                // readSome may return fewer bytes than asked, so offset advances by each read
                // until the array is full. A -1 before that throws EOFException, an IOException,
                // which discards the partial data.
                for (int offset = 0; offset < data.length; offset += read) {
                    read = file.readSome(data, offset, data.length - offset, (byte)0);
                    if (read == -1) {
                        throw new EOFException();
                    }
                }
            }
            catch (IOException ex) {
                data = null;
            }
            try {
                // Close errors are ignored and do not affect the bytes already read.
                file.closeFile(false, (byte)18);
            }
            catch (IOException ex2) {}
        }
        // Replaces Messages.clientSettings outright, so any code still holding the old object
        // keeps its old values.
        Messages.clientSettings = new ClientSettings(data == null ? null : new Buffer(data));
    }

    /**
     * Puts Messages.clientSettings in force at the start, as the setters' own refresh calls do
     * after a change: the music (zoom), sound-effect and area volumes go to the sound system, the
     * scroll speed to the wheel, and a remembered username fills the login box's name field.
     */
    static void applySettings() {
        TileObjectImpl.syncClientState(-241496779);
        GroupEffects.refresh(563092736);
        ClientSetup.requestLogout(1346568763);
        client.instance.wheel.applyScrollSpeed(Messages.clientSettings.getScrollSpeed(0));
        final String name = Messages.clientSettings.getRememberedUsername();
        // A null or empty username leaves Settings.username as it was.
        if (name != null && !name.isEmpty()) {
            Settings.username = name;
        }
    }

    void onHideUsernameChanged(final boolean b) {
    }
    
    int getZoom() {
        return -829074891 * this.zoom;
    }
    
    void onShadowsChanged(final boolean b) {
    }
    
    /**
     * Same byte layout as serialize but with no argument checks, so set flags, map entries and a
     * username are always written.
     */
    Buffer serializeFull() {
        final Buffer buffer = new Buffer(ClientSettings.bufferSize, true);
        buffer.writeByte(ClientSettings.settingsVersion, 1153493118);
        buffer.writeByte(this.rememberLogin ? 1 : 0, 887652793);
        buffer.writeByte(this.muted ? 1 : 0, 1244909659);
        buffer.writeByte(-1181324165 * this.layout, 1815127324);
        buffer.writeByte(this.settings.size(), 919954847);
        for (final Map.Entry entry : (Set<Map.Entry>)this.settings.entrySet()) {
            buffer.writeInt((Integer)entry.getKey(), 844765667);
            buffer.writeInt((Integer)entry.getValue(), 844765667);
        }
        buffer.writeString((this.rememberedUsername != null) ? this.rememberedUsername : "", -1042865104);
        buffer.writeBooleanByte(this.hideUsername, -483240772);
        buffer.writeByte((int)(100.0 * this.musicVolume), 227493258);
        buffer.writeByte(-829074891 * this.zoom, 1427542440);
        buffer.writeByte(this.soundEffectVolume * 1580273869, 284817168);
        buffer.writeByte(this.areaSoundEffectVolume * -1603355193, 1829579285);
        buffer.writeByte(this.sfxVolume * -1915450357, 896196613);
        buffer.writeByte(this.muteEffects ? 1 : 0, 1111514095);
        buffer.writeInt(this.mouseSpeed * -1694150777, 844765667);
        buffer.writeByte(this.scrollSpeed * -770174905, 960528779);
        buffer.writeByte(this.shadows ? 1 : 0, 1112503388);
        return buffer;
    }
    
    /**
     * Produces the same bytes as serializeFull.
     */
    Buffer serializeCompact() {
        final Buffer buffer = new Buffer(ClientSettings.bufferSize, true);
        buffer.writeByte(ClientSettings.settingsVersion, 1925388610);
        buffer.writeByte(this.rememberLogin ? 1 : 0, 1569379483);
        buffer.writeByte(this.muted ? 1 : 0, 1695741744);
        buffer.writeByte(-1181324165 * this.layout, 1066766661);
        buffer.writeByte(this.settings.size(), 1526679314);
        for (final Map.Entry entry : (Set<Map.Entry>)this.settings.entrySet()) {
            buffer.writeInt((Integer)entry.getKey(), 844765667);
            buffer.writeInt((Integer)entry.getValue(), 844765667);
        }
        buffer.writeString((this.rememberedUsername != null) ? this.rememberedUsername : "", -1285895739);
        buffer.writeBooleanByte(this.hideUsername, -483240772);
        buffer.writeByte((int)(100.0 * this.musicVolume), 1196589677);
        buffer.writeByte(-829074891 * this.zoom, 771460708);
        buffer.writeByte(this.soundEffectVolume * 1580273869, 766079071);
        buffer.writeByte(this.areaSoundEffectVolume * -1603355193, 245983081);
        buffer.writeByte(this.sfxVolume * -1915450357, 1174756368);
        buffer.writeByte(this.muteEffects ? 1 : 0, 1245741539);
        buffer.writeInt(this.mouseSpeed * -1694150777, 844765667);
        buffer.writeByte(this.scrollSpeed * -770174905, 1313054641);
        buffer.writeByte(this.shadows ? 1 : 0, 1567770533);
        return buffer;
    }
    
    boolean isRememberLoginFlag() {
        return this.rememberLogin;
    }
    
    boolean isHideUsernameAlt() {
        return this.hideUsername;
    }
    
    /**
     * Stores the form setLayout(2) would store, without markChanged. The no-argument constructor
     * calls it last.
     */
    public void resetLayout() {
        this.layout = 2 * -711159117;
    }
    
    boolean isHideUsernameAlt2() {
        return this.hideUsername;
    }
    
    boolean isHideUsernameFlag() {
        return this.hideUsername;
    }
    
    int getAreaSoundEffectVolumeAlt() {
        return this.areaSoundEffectVolume * -1603355193;
    }
    
    /**
     * Stores the flag and marks the change, the same as setHideUsername and setHideUsernameAlt2.
     */
    void setHideUsernameAlt(final boolean hideUsername) {
        this.hideUsername = hideUsername;
        SettingsChange.markChanged(443053103);
    }
    
    void setMouseSpeedInternal(final int mouseSpeed, final int n) {
        try {
            this.mouseSpeed = mouseSpeed * 1178289719;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ac(").append(')').toString());
        }
    }
    
    public int getLayout() {
        return this.layout * -1181324165;
    }
    
    void toggleMuteEffectsLocal() {
        setMuteEffects(this, !this.muteEffects, (byte)1);
    }
    
    void toggleMuteEffectsInternal() {
        setMuteEffects(this, !this.muteEffects, (byte)1);
    }
    
    /**
     * Looks the name up by its hash, and an absent name reads as 0. Only hashes are kept, so two
     * names that hash alike share one entry.
     */
    int getSettingValue(final String s, final byte b) {
        try {
            final int hash = this.hashName(s, 1684622688);
            if (!this.settings.containsKey(hash)) {
                return 0;
            }
            return (Integer)this.settings.get(hash);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bi(").append(')').toString());
        }
    }
    
    /**
     * Each post dereferences client.instance, so it must be set before any volume change
     * or construction.
     */
    public void postAreaVolumeChanged(final int n) {
        client.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
    }
    
    public boolean isMuteEffectsFlag() {
        return this.muteEffects;
    }
    
    public double getMusicVolumeAlt() {
        return this.musicVolume;
    }
    
    /**
     * Music volume setters post no event; the MUSIC event comes from zoom changes and from the
     * constructors.
     */
    void setMusicVolume(final double musicVolume) {
        this.musicVolume = musicVolume;
        SettingsChange.markChanged(443053103);
    }
    
    void setMusicVolumeAlt(final double musicVolume) {
        this.musicVolume = musicVolume;
        SettingsChange.markChanged(443053103);
    }
    
    /**
     * Sets rememberLogin on the given instance and marks the change.
     */
    public static void setRememberLoginStatic(final ClientSettings clientSettings, final boolean rememberLogin, final int n) {
        if (clientSettings == null) {
            clientSettings.setMutedInternal(rememberLogin, n);
        }
        try {
            clientSettings.rememberLogin = rememberLogin;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.as(").append(')').toString());
        }
    }
    
    /**
     * Layout setters store the value and mark the change; nothing here reapplies the layout.
     */
    void setLayout(final int n) {
        this.layout = -711159117 * n;
        SettingsChange.markChanged(443053103);
    }
    
    void setMusicVolumeInternal(final double musicVolume) {
        try {
            this.musicVolume = musicVolume;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.am(").append(')').toString());
        }
    }
    
    /**
     * Turning effects mute on needs n below -1620941067, or IllegalStateException is thrown before
     * anything is stored. Turning it off ignores n.
     */
    public static void toggleMuteEffectsChecked(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            clientSettings.setMouseSpeedScaled(n);
            return;
        }
        try {
            boolean muteEffects;
            if (!clientSettings.muteEffects) {
                if (n >= -1620941067) {
                    throw new IllegalStateException();
                }
                muteEffects = true;
            }
            else {
                muteEffects = false;
            }
            setMuteEffects(clientSettings, muteEffects, (byte)1);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ao(").append(')').toString());
        }
    }
    
    public double getMusicVolumeRaw() {
        return this.musicVolume;
    }
    
    @Override
    public int getAreaSoundEffectVolume() {
        return this.areaSoundEffectVolume * -1603355193;
    }
    
    /**
     * Static form of setSfxVolume: stores the scaled value and marks the change, with no event.
     */
    public static void setSfxVolumeStatic(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            clientSettings.getRememberedUsernameRaw();
        }
        clientSettings.sfxVolume = -1978622045 * n;
        SettingsChange.markChanged(443053103);
    }
    
    int getSoundEffectVolumeAlt() {
        return 1580273869 * this.soundEffectVolume;
    }
    
    @Override
    public int getSoundEffectVolume() {
        return this.soundEffectVolume * 1580273869;
    }
    
    int getSoundEffectVolumeAlt2() {
        return 1580273869 * this.soundEffectVolume;
    }
    
    int getSoundEffectVolumeAlt3() {
        return 1580273869 * this.soundEffectVolume;
    }
    
    void setSoundEffectVolumeAlt(final int soundEffectVolume) {
        this.soundEffectVolume = -16425979 * soundEffectVolume;
        SettingsChange.markChanged(443053103);
    }
    
    int getAreaSoundEffectVolumeAlt2() {
        return this.areaSoundEffectVolume * -1603355193;
    }
    
    int getAreaSoundEffectVolumeAlt3() {
        return this.areaSoundEffectVolume * -1603355193;
    }
    
    boolean isMutedAlt() {
        return this.muted;
    }
    
    public int getSfxVolumeAlt() {
        return this.sfxVolume * -1915450357;
    }
    
    /**
     * Same as setLayout apart from the exception wrapping; the short argument is not read.
     */
    void setLayoutShort(final int n, final short n2) {
        try {
            this.layout = -711159117 * n;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bh(").append(')').toString());
        }
    }
    
    void setAreaVolume(final int areaSoundEffectVolume) {
        this.areaSoundEffectVolume = areaSoundEffectVolume * 216396791;
        SettingsChange.markChanged(443053103);
    }
    
    String getRememberedUsernameRaw() {
        return this.rememberedUsername;
    }
    
    /**
     * client.instance must be set first, since the three posts run before any field is assigned.
     * Layout is first given setLayout(1)'s form and then overwritten by resetLayout, because that
     * call comes last.
     */
    ClientSettings() {
        this.postMusicVolumeChanged(-1);
        this.soundEffectVolume = -2086099333;
        this.postSoundEffectsChanged(-1);
        this.areaSoundEffectVolume = 1712588681;
        this.postAreaVolumeChanged(-1);
        this.sfxVolume = 1978622045;
        this.rememberedUsername = null;
        this.layout = -711159117;
        this.scrollSpeed = -524747617;
        this.volume = -187663548;
        this.shadows = false;
        this.checkValid(true, (byte)(-18));
        this.resetLayout();
    }
    
    void setRememberedUsernameAlt(final String rememberedUsername) {
        this.rememberedUsername = rememberedUsername;
        SettingsChange.markChanged(443053103);
    }
    
    /**
     * Static twin of setScrollSpeed; the wheel receives the speed of Messages.clientSettings, not
     * of the instance passed in.
     */
    public static void setScrollSpeedStatic(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            clientSettings.getMusicVolumeRaw();
        }
        clientSettings.scrollSpeed = 322607479 * n;
        if (client.instance != null) {
            client.instance.wheel.applyScrollSpeed(Messages.clientSettings.getScrollSpeed(1716273882));
        }
        SettingsChange.markChanged(443053103);
    }
    
    boolean isRememberLoginRaw(final byte b) {
        try {
            return this.rememberLogin;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.aa(").append(')').toString());
        }
    }
    
    void setSfxVolumeScaled(final int sfxVolume) {
        this.sfxVolume = -1978622045 * sfxVolume;
        SettingsChange.markChanged(443053103);
    }
    
    int hashNameAlt(final String s) {
        final CharSequence lowerCase = s.toLowerCase();
        int n = 0;
        for (int length = lowerCase.length(), i = 0; i < length; ++i) {
            n = (n << 5) - n + lowerCase.charAt(i);
        }
        return n;
    }
    
    void setSfxVolumeAlt(final int sfxVolume) {
        this.sfxVolume = -1978622045 * sfxVolume;
        SettingsChange.markChanged(443053103);
    }
    
    void setSoundEffectVolumeAlt2(final int soundEffectVolume) {
        this.soundEffectVolume = -16425979 * soundEffectVolume;
        SettingsChange.markChanged(443053103);
    }
    
    int getLayoutAlt2() {
        return this.layout * -1181324165;
    }
    
    void setLayoutAlt(final int n) {
        this.layout = -711159117 * n;
        SettingsChange.markChanged(443053103);
    }
    
    int hashNameAlt2(final String s) {
        final CharSequence lowerCase = s.toLowerCase();
        int n = 0;
        for (int length = lowerCase.length(), i = 0; i < length; ++i) {
            n = (n << 5) - n + lowerCase.charAt(i);
        }
        return n;
    }
    
    void setSfxVolumeByte(final int sfxVolume, final byte b) {
        try {
            this.sfxVolume = -1978622045 * sfxVolume;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.an(").append(')').toString());
        }
    }
    
    /**
     * Same test as hasSetting through the guarded hashName; hasSettingAlt2 is an identical copy.
     */
    boolean hasSettingAlt(final String s) {
        final int hash = this.hashName(s, 2024733760);
        return this.settings.containsKey(hash);
    }
    
    public void postSoundEffectsChanged(final int n) {
        client.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
    }
    
    boolean hasSettingAlt2(final String s) {
        final int hash = this.hashName(s, 937152793);
        return this.settings.containsKey(hash);
    }
    
    int getSettingValueAlt(final String s) {
        final int hash = this.hashName(s, 1005299556);
        if (!this.settings.containsKey(hash)) {
            return 0;
        }
        return (Integer)this.settings.get(hash);
    }
    
    int getSettingValueAlt2(final String s) {
        final int hash = this.hashName(s, -1018401754);
        if (!this.settings.containsKey(hash)) {
            return 0;
        }
        return (Integer)this.settings.get(hash);
    }
    
    int hashNameAlt3(final String s) {
        final CharSequence lowerCase = s.toLowerCase();
        int n = 0;
        for (int length = lowerCase.length(), i = 0; i < length; ++i) {
            n = (n << 5) - n + lowerCase.charAt(i);
        }
        return n;
    }
    
    void setHideUsernameAlt2(final boolean hideUsername) {
        this.hideUsername = hideUsername;
        SettingsChange.markChanged(443053103);
    }
    
    void setLayoutAlt2(final int n) {
        this.layout = -711159117 * n;
        SettingsChange.markChanged(443053103);
    }
    
    void setRememberedUsernameAlt2(final String rememberedUsername) {
        this.rememberedUsername = rememberedUsername;
        SettingsChange.markChanged(443053103);
    }
    
    public boolean isMutedFlag() {
        return this.muted;
    }
    
    /**
     * The wheel listener gets the scroll speed of Messages.clientSettings, not of this instance.
     */
    void setScrollSpeed(final int scrollSpeed) {
        this.scrollSpeed = 322607479 * scrollSpeed;
        if (client.instance != null) {
            client.instance.wheel.applyScrollSpeed(Messages.clientSettings.getScrollSpeed(-493164704));
        }
        SettingsChange.markChanged(443053103);
    }
    
    /**
     * Stores the flag and marks the change without posting any event; the toggle methods all end
     * up here.
     */
    public static void setMuteEffects(final ClientSettings clientSettings, final boolean muteEffects, final byte b) {
        if (clientSettings == null) {
            clientSettings.setRememberLoginRaw(muteEffects, b);
        }
        try {
            clientSettings.muteEffects = muteEffects;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ak(").append(')').toString());
        }
    }
    
    String getRememberedUsernameAlt(final int n) {
        try {
            return this.rememberedUsername;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ah(").append(')').toString());
        }
    }
    
    int hashNameAlt4(final String s) {
        final CharSequence lowerCase = s.toLowerCase();
        int n = 0;
        for (int length = lowerCase.length(), i = 0; i < length; ++i) {
            n = (n << 5) - n + lowerCase.charAt(i);
        }
        return n;
    }
    
    void putSetting(final String s, final int n) {
        final int hash = this.hashName(s, -881735353);
        // When full, evict the oldest entry before adding a new key
        if (this.settings.size() >= ClientSettings.maxSettingsEntries && !this.settings.containsKey(hash)) {
            // The first entry in iteration order is the earliest-inserted key. Putting to an
            // existing key keeps its place, so eviction follows first insertion, not last use.
            // Example: with A to J stored and A updated, adding K still evicts A.
            final Iterator iterator = this.settings.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }
        // An existing key is overwritten in place and the size does not change.
        this.settings.put(hash, n);
        SettingsChange.markChanged(443053103);
    }
    
    /**
     * Walks players first and then npcs with one index i across both lists, so an npc is passed to
     * GameRenderer.drawEntity as playerCount plus its position in npcIndices. The local player and
     * hiddenPlayerIndex are skipped without drawing. The loop bound rereads npcIndices.size on
     * every pass.
     */
    static void renderEntities(final WorldView entityScene, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        try {
            final PlayerUpdater playerIndexList = client.playerList;
            final int localPlayerIndex = -2000684273 * client.targetPlayerIndex;
            final int hiddenPlayerIndex = client.localPlayerIndex * -1143132409;
            final int playerCount = playerIndexList.activeCount * -673515097;
            final int[] indices = playerIndexList.activeSlots;
            // n6 must differ from 1050656865, or the first pass throws.
            for (int i = 0; i < playerCount + entityScene.npcIndices.size((byte)0); ++i) {
                if (n6 == 1050656865) {
                    throw new IllegalStateException();
                }
                BaseActor entity;
                if (i < playerCount) {
                    entity = (BaseActor)entityScene.players.lookup(indices[i]);
                    if (indices[i] == localPlayerIndex) {
                        continue;
                    }
                    if (n6 == 1050656865) {
                        throw new IllegalStateException();
                    }
                    if (hiddenPlayerIndex == indices[i]) {
                        if (n6 == 1050656865) {
                            return;
                        }
                        continue;
                    }
                }
                else {
                    // Example: with 3 players, i = 4 draws the npc at npcIndices position 1.
                    entity = (BaseActor)entityScene.npcs.lookup(entityScene.npcIndices.get(i - playerCount, -1995247884));
                }
                GameRenderer.drawEntity(entityScene, entity, i, n, n2, n3, n4, n5);
            }
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ax(").append(')').toString());
        }
    }
    
    float getVolumePercentAlt() {
        return 1895198409 * this.volume / 100.0f;
    }
    
    void setVolumeScaled(final int volume) {
        this.volume = -1591014535 * volume;
        SettingsChange.markChanged(443053103);
    }
    
    /**
     * Identical to setVolumeScaled and setVolumeInternal: store the scaled value and mark the
     * change.
     */
    void setVolume(final int volume) {
        this.volume = -1591014535 * volume;
        SettingsChange.markChanged(443053103);
    }
    
    boolean isShadowsAlt2() {
        return this.shadows;
    }
    
    boolean isShadowsAlt3() {
        return this.shadows;
    }
    
    /**
     * Setting true makes serialize reject a non-positive argument, and a reload returns the flag
     * to false.
     */
    void setShadows(final boolean shadows) {
        this.shadows = shadows;
        SettingsChange.markChanged(443053103);
    }
    
    void setShadowsAlt(final boolean shadows) {
        this.shadows = shadows;
        SettingsChange.markChanged(443053103);
    }
    
    void setShadowsAlt2(final boolean shadows) {
        this.shadows = shadows;
        SettingsChange.markChanged(443053103);
    }
    
    void onMutedChanged(final boolean b) {
    }
    
    int getSoundEffectVolumeChecked(final int n) {
        try {
            return 1580273869 * this.soundEffectVolume;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.aw(").append(')').toString());
        }
    }
    
    public void postMusicVolumeChanged(final int n) {
        client.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
    }
    
    /**
     * Sets muted on the given instance and marks the change; no event is posted.
     */
    public static void setMutedStatic(final ClientSettings clientSettings, final boolean muted, final int n) {
        if (clientSettings == null) {
            clientSettings.setMuteEffectsInternal(muted, n);
            return;
        }
        try {
            clientSettings.muted = muted;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.aq(").append(')').toString());
        }
    }
    
    public static int getAreaSoundEffectVolumeStatic(final ClientSettings clientSettings, final byte b) {
        if (clientSettings == null) {
            return clientSettings.getScrollSpeedRaw(b);
        }
        try {
            return clientSettings.areaSoundEffectVolume * -1603355193;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ay(").append(')').toString());
        }
    }
    
    /**
     * Same as putSettingChecked for an instance passed in: with maxSettingsEntries or more keys,
     * n2 must be 1736206029, and a new key evicts the earliest-inserted one.
     */
    public static void putSettingStatic(final ClientSettings clientSettings, final String s, final int n, final int n2) {
        if (clientSettings == null) {
            clientSettings.putSettingChecked(s, n, n);
        }
        try {
            final int hash = clientSettings.hashName(s, 1919559534);
            if (clientSettings.settings.size() >= ClientSettings.maxSettingsEntries) {
                if (n2 != 1736206029) {
                    throw new IllegalStateException();
                }
                if (!clientSettings.settings.containsKey(hash)) {
                    if (n2 != 1736206029) {
                        throw new IllegalStateException();
                    }
                    final Iterator iterator = clientSettings.settings.entrySet().iterator();
                    iterator.next();
                    iterator.remove();
                }
            }
            clientSettings.settings.put(hash, n);
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bv(").append(')').toString());
        }
    }
    
    /**
     * Passes 78, a positive value, so every flag, map entry and username is written.
     */
    public Buffer toBuffer() {
        return this.serialize((byte)78);
    }
    
    void setMutedInternal(final boolean muted, final int n) {
        try {
            this.muted = muted;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ap(").append(')').toString());
        }
    }
    
    void setMuteEffectsInternal(final boolean muteEffects, final int n) {
        try {
            this.muteEffects = muteEffects;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.aq(").append(')').toString());
        }
    }
    
    @Override
    public String getRememberedUsername() {
        return this.rememberedUsername;
    }
    
    public boolean isMuteEffectsRaw(final int n) {
        try {
            return this.muteEffects;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.al(").append(')').toString());
        }
    }
    
    /**
     * Unlike the other setters, the Preferences setters neither call SettingsChange.markChanged nor
     * post a VolumeChanged event.
     */
    @Override
    public void setSoundEffectVolume(final int n) {
        this.soundEffectVolume = n * -16425979;
    }
    
    /**
     * Stores zoom, posts the MUSIC event, then marks the change.
     */
    public static void setZoomStatic(final ClientSettings clientSettings, final int n, final int n2) {
        if (clientSettings == null) {
            clientSettings.setAreaVolumeInternal2(n, n);
            return;
        }
        try {
            clientSettings.zoom = 1819602973 * n;
            clientSettings.postMusicVolumeChanged(-1);
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ad(").append(')').toString());
        }
    }
    
    int getScrollSpeedRaw(final byte b) {
        try {
            return this.scrollSpeed * -770174905;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ay(").append(')').toString());
        }
    }
    
    int getAreaSoundEffectVolumeChecked(final int n) {
        try {
            return -1603355193 * this.areaSoundEffectVolume;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ar(").append(')').toString());
        }
    }
    
    void setRememberLoginRaw(final boolean rememberLogin, final byte b) {
        try {
            this.rememberLogin = rememberLogin;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ak(").append(')').toString());
        }
    }
    
    public static void setShadowsStatic(final ClientSettings clientSettings, final boolean shadows, final byte b) {
        if (clientSettings == null) {
            clientSettings.setHideUsernameRaw(shadows, b);
            return;
        }
        try {
            clientSettings.shadows = shadows;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bq(").append(')').toString());
        }
    }
    
    void setMouseSpeedScaled(final int mouseSpeed) {
        this.mouseSpeed = 1178289719 * mouseSpeed;
        SettingsChange.markChanged(443053103);
    }
    
    /**
     * n2 is checked only when the map is at or over the cap; below it any n2 is accepted.
     */
    void putSettingChecked(final String s, final int n, final int n2) {
        try {
            final int hash = this.hashName(s, 1919559534);
            if (this.settings.size() >= ClientSettings.maxSettingsEntries) {
                if (n2 != 1736206029) {
                    throw new IllegalStateException();
                }
                if (!this.settings.containsKey(hash)) {
                    if (n2 != 1736206029) {
                        throw new IllegalStateException();
                    }
                    final Iterator iterator = this.settings.entrySet().iterator();
                    iterator.next();
                    iterator.remove();
                }
            }
            this.settings.put(hash, n);
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bv(").append(')').toString());
        }
    }
    
    @Override
    public void setRememberedUsername(final String rememberedUsername) {
        // Like setSoundEffectVolume, it only stores and does not mark the change.
        this.rememberedUsername = rememberedUsername;
    }
    
    @Override
    public void setAreaSoundEffectVolume(final int n) {
        // Stores the area volume only: no AREA event and no markChanged, unlike
        // setAreaVolumeInternal.
        this.areaSoundEffectVolume = n * 216396791;
    }
    
    int getSfxVolumeAlt2() {
        return this.sfxVolume * -1915450357;
    }
    
    /**
     * Returns the getter form of zoom for the given instance.
     */
    public static int getZoomStatic(final ClientSettings clientSettings, final int n) {
        if (clientSettings == null) {
            return clientSettings.getAreaSoundEffectVolumeChecked(n);
        }
        try {
            return -829074891 * clientSettings.zoom;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ar(").append(')').toString());
        }
    }
    
    /**
     * Same as setAreaVolumeInternal: store, post AREA, then mark the change.
     */
    void setAreaVolumeInternal2(final int n, final int n2) {
        try {
            this.areaSoundEffectVolume = 216396791 * n;
            this.postAreaVolumeChanged(-1);
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ad(").append(')').toString());
        }
    }
    
    @Override
    public boolean getHideUsername() {
        return this.hideUsername;
    }
    
    public static boolean isShadowsStatic(final ClientSettings clientSettings, final byte b) {
        if (clientSettings == null) {
            clientSettings.isShadowsRaw(b);
        }
        try {
            return clientSettings.shadows;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.be(").append(')').toString());
        }
    }
    
    /**
     * Same as setMouseSpeedScaled and setMouseSpeedInternal: store the scaled speed and mark the
     * change.
     */
    void setMouseSpeed(final int mouseSpeed) {
        this.mouseSpeed = 1178289719 * mouseSpeed;
        SettingsChange.markChanged(443053103);
    }
    
    void setSoundEffectVolumeScaled(final int soundEffectVolume) {
        this.soundEffectVolume = soundEffectVolume * -16425979;
        SettingsChange.markChanged(443053103);
    }
    
    void setHideUsernameRaw(final boolean hideUsername, final byte b) {
        try {
            this.hideUsername = hideUsername;
            SettingsChange.markChanged(443053103);
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.bq(").append(')').toString());
        }
    }
    
    boolean isShadowsRaw(final byte b) {
        try {
            return this.shadows;
        }
        catch (RuntimeException ex) {
            throw FriendManager.wrapException
                (ex, new StringBuilder().append("cu.ax(").append(')').toString());
        }
    }
}
