package unnamed;

/**
 * The kinds of packet that the game server sends. Each has an opcode id, a payload size (a fixed
 * size, or -1 for a payload after a one-byte length and -2 after a two-byte length) and its reader,
 * {@link #read}, that the packet loop hands the payload to. The loop positions the buffer at the
 * payload's start; a reader that reads another length than it was given closes the connection.
 */
public abstract class ServerPacket {
    /** The kinds by opcode id. */
    static final ServerPacket[] KINDS = new ServerPacket[256];

    // ---- login and the local player (ids 0-9) ---------------------------------------------------

    /** The first region after a login: the player list's first state, then the region. */
    public static final ServerPacket REBUILD_REGION_INIT = new ServerPacket(0, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            client.playerList.readLocalPlayerInit(buffer, 0);
            SettingsBlock.loadScene(AnimMaya.sharedCache, buffer, (byte) 0);
        }
    };
    /** A new region around the local player (SettingsBlock.loadScene gives its layout). */
    public static final ServerPacket REBUILD_REGION = new ServerPacket(1, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SettingsBlock.loadScene(AnimMaya.sharedCache, buffer, (byte) 0);
        }
    };
    /** The players in view, each tick (PlayerUpdater.readPlayerUpdate). */
    public static final ServerPacket PLAYER_INFO = new ServerPacket(2, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            client.playerList.readPlayerUpdate(buffer, length, 0);
        }
    };
    /** The server ends the session. */
    public static final ServerPacket LOGOUT = new ServerPacket(3, 0) {
        @Override
        void read(ByteBuffer buffer, int length) {
            GameLogin.lost(true);
        }
    };

    // ---- the scene and zone updates (ids 10-29) -------------------------------------------------
    /** The zone updates; their layouts are in ZoneUpdates. */
    public static final ServerPacket LOC_ADD_CHANGE = new ServerPacket(10, 8) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readLocAdd(buffer);
        }
    };
    public static final ServerPacket LOC_DEL = new ServerPacket(11, 6) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readLocDel(buffer);
        }
    };
    public static final ServerPacket OBJ_ADD = new ServerPacket(12, 11) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readObjAdd(buffer);
        }
    };
    public static final ServerPacket OBJ_COUNT = new ServerPacket(13, 15) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readObjCount(buffer);
        }
    };
    public static final ServerPacket OBJ_DEL = new ServerPacket(14, 7) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readObjDel(buffer);
        }
    };
    public static final ServerPacket MAP_PROJANIM = new ServerPacket(15, 21) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readProjectile(buffer);
        }
    };
    public static final ServerPacket MAP_ANIM = new ServerPacket(16, 10) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readSpotAnimation(buffer);
        }
    };
    public static final ServerPacket WORLD_ENTITY = new ServerPacket(17, 13) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readWorldEntity(buffer);
        }
    };
    public static final ServerPacket WORLD_ENTITY_GONE = new ServerPacket(18, 2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ZoneUpdates.readWorldEntityGone(buffer);
        }
    };

    // ---- players and NPCs (ids 30-39) -----------------------------------------------------------

    /** The NPCs in view: their moves, arrivals, departures and extended info (NpcInfo). */
    public static final ServerPacket NPC_INFO = new ServerPacket(30, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            NpcInfo.read(GameState.topLevelView, buffer, length);
        }
    };
    /**
     * The hint arrow (SettingsBlock.readFromStream into client.hintArrow): u8 kind, then for kind
     * 1 u16 NPC index; 2 to 6 (a tile; where in it by kind) u16 world x, u16 world y, u8 height;
     * 10 u16 player index; 11 u16 world entity, s8.
     */
    public static final ServerPacket HINT_ARROW = new ServerPacket(31, -1) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SettingsBlock.readFromStream(client.hintArrow, buffer, 0);
        }
    };

    // ---- social and chat (ids 40-59) ------------------------------------------------------------

    /** Friend records (FriendList.loadFriendList): the whole list at login, then each change. */
    public static final ServerPacket FRIENDS_LIST = new ServerPacket(40, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            client.friendManager.attachEntry(buffer, SocialPackets.end(buffer, length), 0);
        }
    };
    /** Ignore records (SceneDeltaReader.readUpdatesChecked): op 4 takes a name off, others add or rename. */
    public static final ServerPacket IGNORE_LIST = new ServerPacket(41, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            client.friendManager.ignores.readUpdatesChecked(buffer, SocialPackets.end(buffer, length), 0);
        }
    };
    public static final ServerPacket FRIENDS_CHAT = new ServerPacket(42, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readFriendsChat(buffer, length);
        }
    };
    public static final ServerPacket FRIENDS_CHAT_MEMBER = new ServerPacket(43, -1) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readFriendsChatMember(buffer, length);
        }
    };
    public static final ServerPacket CLAN_SETTINGS = new ServerPacket(44, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readClanSettings(buffer, length);
        }
    };
    public static final ServerPacket CLAN_SETTINGS_DELTA = new ServerPacket(45, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readClanSettingsDelta(buffer, length);
        }
    };
    public static final ServerPacket CLAN_CHANNEL = new ServerPacket(46, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readClanChannel(buffer, length);
        }
    };
    public static final ServerPacket CLAN_CHANNEL_DELTA = new ServerPacket(47, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readClanChannelDelta(buffer, length);
        }
    };
    public static final ServerPacket CHAT_MESSAGE = new ServerPacket(48, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SocialPackets.readMessage(buffer, length);
        }
    };

    // ---- interfaces, scripts, variables, stats, inventories (ids 60-89) -------------------------
    // Readers and layouts: InterfacePackets.
    public static final ServerPacket IF_OPENTOP = new ServerPacket(60, 2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.openTop(buffer);
        }
    };
    public static final ServerPacket IF_OPENSUB = new ServerPacket(61, 7) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.openSub(buffer);
        }
    };
    public static final ServerPacket IF_CLOSESUB = new ServerPacket(62, 4) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.closeSub(buffer);
        }
    };
    public static final ServerPacket IF_SETTEXT = new ServerPacket(63, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setText(buffer);
        }
    };
    public static final ServerPacket IF_SETHIDE = new ServerPacket(64, 5) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setHidden(buffer);
        }
    };
    public static final ServerPacket IF_SETITEM = new ServerPacket(65, 12) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setItem(buffer);
        }
    };
    public static final ServerPacket IF_SETMODEL = new ServerPacket(66, 6) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setModel(buffer);
        }
    };
    public static final ServerPacket IF_SETEVENTS = new ServerPacket(67, 12) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setEvents(buffer);
        }
    };
    public static final ServerPacket RUN_SCRIPT = new ServerPacket(68, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.runScript(buffer);
        }
    };
    public static final ServerPacket VARP_SMALL = new ServerPacket(69, 3) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setVarp(buffer, true);
        }
    };
    public static final ServerPacket VARP_LARGE = new ServerPacket(70, 6) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setVarp(buffer, false);
        }
    };
    public static final ServerPacket VARBIT = new ServerPacket(71, 6) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setVarbit(buffer);
        }
    };
    public static final ServerPacket UPDATE_STAT = new ServerPacket(72, 7) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setStat(buffer);
        }
    };
    public static final ServerPacket UPDATE_INV = new ServerPacket(73, -2) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setInventory(buffer);
        }
    };
    public static final ServerPacket GE_OFFER = new ServerPacket(74, 20) {
        @Override
        void read(ByteBuffer buffer, int length) {
            InterfacePackets.setOffer(buffer);
        }
    };

    // ---- sound (ids 90-99) ----------------------------------------------------------------------

    /** Sound effect u16 id, heard everywhere, u8 more times, after u16 delay in engine cycles. */
    public static final ServerPacket SOUND_EFFECT = new ServerPacket(90, 5) {
        @Override
        void read(ByteBuffer buffer, int length) {
            ByteCodec.applyPosition(
            GameState.topLevelView, Buffer.readUnsignedShortStatic(buffer, 0), buffer.readUnsignedByte((byte) 0),
            Buffer.readUnsignedShortStatic(buffer, 0), 0);
        }
    };
    /** Area u16 id placed at i32 tile (plane << 28 | x << 14 | y), heard within u8 range tiles. */
    public static final ServerPacket AREA_SOUND = new ServerPacket(91, 7) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SoundSystem.placeArea(
            Buffer.readIntStaticChecked(buffer, 0), Buffer.readUnsignedShortStatic(buffer, 0), buffer.readUnsignedByte((byte) 0));
        }
    };
    /** Music track u16 id (65535: none), then u16 fade-out delay, fade-out, fade-in delay and fade-in. */
    public static final ServerPacket MUSIC = new ServerPacket(92, 10) {
        @Override
        void read(ByteBuffer buffer, int length) {
            SoundSystem.playMusic(
            Buffer.readUnsignedShortStatic(buffer, 0), Buffer.readUnsignedShortStatic(buffer, 0),
            Buffer.readUnsignedShortStatic(buffer, 0), Buffer.readUnsignedShortStatic(buffer, 0),
            Buffer.readUnsignedShortStatic(buffer, 0));
        }
    };

    // ---- world map, settings, input (ids 100-109) -----------------------------------------------

    public final int id;
    public final int size;

    ServerPacket(int id, int size) {
        this.id = id;
        this.size = size;
        if (KINDS[id] != null) {
            throw new IllegalStateException("opcode " + id + " taken");
        }
        KINDS[id] = this;
    }

    /** Reads one payload of length bytes from the buffer's position. */
    abstract void read(ByteBuffer buffer, int length);

    /** The kind of opcode id, or null. */
    static ServerPacket of(int id) {
        return id >= 0 && id < KINDS.length ? KINDS[id] : null;
    }
}
