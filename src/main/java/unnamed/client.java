package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.function.IntPredicate;

import net.runelite.api.hooks.Callbacks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class: the game engine that the host loads. It holds the game's global state as
 * statics and, as its one instance {@link #instance}, serves the host API.
 *
 * Int and long fields that callers read with a multiplier are stored multiplied: the Javadoc of
 * each gives the read multiplier R; new code writes {@code v * W} with W the inverse of R.
 */
public final class client extends FocusTarget implements net.runelite.api.Client, InterfaceHost, MarkerLayer {

    /** The one client; every holder of the client reads this field. */
    public static client instance;

    /** Log for host-visible events. */
    public static final Logger logger = LoggerFactory.getLogger(client.class);

    // ---- clock -------------------------------------------------------------------------------

    /** Engine cycle counter; R -697530639, W -98588143. */
    public static int cycle;
    /** R 192021541. */
    public static int cycleOffset;
    /** Added to item timers without a multiplier. */
    public static int cycleCount;
    /** Server ticks; R 2074293677. */
    public static int gameTick;
    /** Server clock minus local clock in ms; R 6695529913300250305L. */
    public static long timeOffset;
    /** Scene draw cycle; R 1063651225. */
    public static int sceneCycle;

    // ---- game state and login ----------------------------------------------------------------

    /** Game state (0 start, 5/10 title, 20 login, 25 loading, 30 in game, 40 reconnect); R 424879599, W -414537457. */
    public static int gameState;
    /** Login stage; stored with W -962376521. */
    public static int loginState;
    public static int loginStep;
    public static int loginTimer;
    /** Stored with W -139108871. */
    public static int loginX;
    /** R -470434881. */
    public static int loginLimit;
    public static boolean loggedIn;
    public static String username = "";
    public static String password = "";
    public static NameCheck nameCheck;
    public static LoginHandler loginHandler = new LoginHandler();
    public static SessionHandler sessionHandler = new SessionHandler();
    public static Placeholder clientMode;
    public static int regionLoadStep;
    public static int regionLoadCount;
    /** W -1055898727 (-1 at reset). */
    public static int regionLoadTarget;
    public static int regionLoadTimer;
    /** W 621606253. */
    public static int regionLoadDelay;
    /** 24 key bytes sent at login, or null to use the key file. */
    public static byte[] cachedKeyBytes;
    /** The game-server connection. */
    public static ServerConnection serverConnection = new ServerConnection();

    // ---- worlds ------------------------------------------------------------------------------

    /** Current world id; R 184087319. */
    public static int currentWorld;
    /** Stored with W 1061436557. */
    public static int worldId;
    /** World flags; R -853419867. */
    public static int worldFlags;
    public static boolean worldFlagged;
    /** Port mode (0: game port); R -1831042971. */
    public static int worldMode;
    /** Account level; R -1342166827. */
    public static int accountLevel;
    /** Id of the world view holding the local player, 0 for the root; W -2061943843, R -1394847997. */
    public static int activeWorld;
    /** R 366762135. */
    public static int countB;

    // ---- scene, players, views ---------------------------------------------------------------

    public static WorldViewStore worldViews = new WorldViewStore();
    public static PlayerUpdater playerList = new PlayerUpdater();
    /** Local player index; R -1143132409. */
    public static int localPlayerIndex;
    /** Followed player index; R -2000684273. */
    public static int targetPlayerIndex;
    /** Local player's fine X; R 1074683503. */
    public static int playerX;
    /** Local player's fine Z; R 608030585. */
    public static int playerZ;
    /** R 157527073. */
    public static int currentRegionId;
    public static boolean planeRestricted;
    public static boolean sceneReady;
    public static boolean loaded;
    public static boolean loadingPending;
    public static boolean syncPending;
    public static Scene scene;
    public static SceneLoader sceneLoader;
    public static RegionDecoder regionBuffer;
    public static SettingsBlock hintArrow;
    public static Sprite[] hintArrowSprites;
    public static boolean renderSelf = true;
    /** R 1240037313. */
    public static int playerNameFlags;
    /** R 1660144047. */
    public static int playerNameMode;
    public static IntPredicate playerFilter;
    /** Actors updated this cycle; R 1789475505 (step -1051013551 adds 1). */
    public static int updatedIdCount;
    public static int[] updatedIds = new int[2048];
    /** Actors removed this cycle; R 1246434723 (step -798046709 adds 1). */
    public static int removedIdCount;
    public static int[] removedIds = new int[2048];
    public static int pendingCounter;
    public static int pendingEventCount;
    /** Projectiles waiting for their start cycle or in flight. */
    public static LinkedList2 pendingList = new LinkedList2();
    public static EntityLists entityLists = new EntityLists();
    public static EntityLists scriptQueue = new EntityLists();
    /** Decoded entries by id (EntityCache). */
    public static SizedCache entryCache = new SizedCache(64);
    /** Decoded sprites by group (CurveLoadBatch), aged by EntityFactory.flushStatic. */
    public static SizedCache spriteCache = new SizedCache(128);

    // ---- camera ------------------------------------------------------------------------------

    /** Camera angles in 16384ths of a turn. */
    public static Angle cameraPitch = new Angle(0);
    public static Angle cameraYaw = new Angle(0);
    public static Angle cameraTilt = new Angle(0);
    public static Angle cameraZoom = new Angle(0);
    public static boolean cameraLocked;
    public static boolean cameraPositionScripted;
    public static boolean cameraPositionAbsoluteHeight;
    public static CameraTarget cameraPositionTarget;
    public static boolean cameraAngleScripted;
    public static boolean cameraLookAtActive;
    public static CameraTarget cameraLookAtTarget;
    public static boolean cameraAwaitTransition;
    public static CameraTransition cameraPitchTransition;
    public static CameraTransition cameraYawTransition;
    /** R 680452267. */
    public static int pitchLimit;
    public static boolean[] shakeEnabled = new boolean[5];
    public static int[] shakeJitter = new int[5];
    public static int[] shakeAmplitude = new int[5];
    public static int[] shakeSpeed = new int[5];
    public static int[] shakePhase = new int[5];
    /** Minimap compass direction; R 1034244999. */
    public static int direction;
    /** R -1954694827. */
    public static int directionTimer;

    // ---- viewport ----------------------------------------------------------------------------

    /** R 811650237. */
    public static int viewportX;
    /** R 818586141. */
    public static int viewportY;
    /** R 922573337. */
    public static int viewportWidth;
    /** R -213322983. */
    public static int viewportHeight;
    /** R 408024243. */
    public static int viewportZoom;
    public static int minZoom;
    public static int maxZoom;
    public static int minHeightZoom;
    public static int maxHeightZoom;
    public static double minViewRatio;
    public static double maxViewRatio;
    /** Stored with W 95260049. */
    public static int originX;
    /** Stored with W 1804782115. */
    public static int originY;
    /** Stored with W -1188628243. */
    public static int displayMode;
    public static boolean resizableMode;
    public static long resizeTimer;
    public static boolean debugEnabled;
    public static boolean debugFlag;
    public static boolean showDebugLabel;
    public static RouteDestination sharedDestination;
    public static ColorTint tint = new ColorTint();

    // ---- world map ---------------------------------------------------------------------------

    public static double mapZoom = 4.0;
    public static boolean zoomEnabled = true;
    /** R -1466326481. */
    public static int mouseWheelDelta;
    public static ClientSettings settings;
    /** Map flag X; R -1862606797. */
    public static int flagX;
    /** Map flag Y; stored with W 1896745179. */
    public static int flagY;

    // ---- input and menus ---------------------------------------------------------------------

    public static KeyBuffer keyBuffer = new KeyBuffer();
    public static boolean menuOpen;
    /** Lists are opened in the alternative menu. */
    public static boolean altMenuMode;
    public static boolean menuDisabled;
    public static MenuActions menuActions;
    public static MenuActions menuState;
    public static SubMenus subMenus;
    /** Stored with W 1958475801. */
    public static int clickX;
    /** Stored with W 1111319811. */
    public static int clickY;
    public static int clickMarker;
    public static int clickMarkerTime;
    /** Stored with W -578161982. */
    public static int pendingAction;
    /** R 5323891611902821573L. */
    public static long lastPressSendTime;
    public static boolean restricted;
    public static boolean overrideActive;
    public static boolean extendedMode;
    /** Stored with W 179672047. */
    public static int childUpdateLimit;

    // ---- chat, social ------------------------------------------------------------------------

    public static FriendManager friendManager;
    public static SocialRefresher socialRefresher = new SocialRefresher();
    public static TextHolder[] clanChannels = new TextHolder[4];
    public static ClanSettings[] componentLists = new ClanSettings[3];
    /** R 1074807179. */
    public static int chatEffectsMode;
    /** R 569022573. */
    public static int chatFilterMode;
    public static String chatFilterText = "";
    public static boolean optionEnabled;
    public static Placeholder primaryPlaceholder;
    public static Placeholder secondaryPlaceholder;
    public static PlayerComposition composition = new PlayerComposition();
    /** The client variables, made once the config archive holds their definitions. */
    static VarCache varCache;
    public static RecordComparator combinedOrder;
    static {
        combinedOrder = new RecordComparator();
    }
    public static GrandExchangeOfferData[] slots = new GrandExchangeOfferData[8];
    /** Skill levels, boosted. */
    public static int[] intArrayA = new int[25];
    /** Skill levels, real. */
    public static int[] intArrayB = new int[25];
    /** Skill experience. */
    public static int[] intArrayC = new int[25];
    public static int[] intArrayD = new int[25];
    public static boolean flagA;
    public static boolean flagB;
    /** R 208606187. */
    public static int valueB;
    /** R -1386143537. */
    public static int valueC;
    /** R 1434086337. */
    public static int valueE;
    /** R 749159305. */
    public static int valueF;
    public static String stringA;
    public static String stringB;
    public static Set<Integer> changedConfigIds = new HashSet<>();

    // ---- archives and caches -----------------------------------------------------------------

    /** The archives by id, recorded as each ResourceGroup is built (ids 0 to 22). */
    public static ResourceGroup[] archives = new ResourceGroup[23];
    public static ResourceGroup configArchive;
    public static ReferenceCache cache;
    /** Engine parts reset when the client resets (Vector3.resetClientState). */
    public static final java.util.List<Object> entities = new java.util.ArrayList<>();
    /** Objects cleared when the client resets. */
    public static final java.util.List<Object> objects = new java.util.ArrayList<>();
    /** The scene renderer's viewport; switched off while the client state is reset. */
    public static Viewport renderer = new Viewport();
    /** Appearance shown for an interface model of the local player when no player is known. */
    public static PlayerComposition placeholder = new PlayerComposition();
    public static EffectCursor effectQueue = new EffectCursor();
    public static final java.util.List<Object> pendingEvents = new java.util.ArrayList<>();
    /** R -8344464268899331669L. */
    public static long seed;
    /** R -3090254676046839921L. */
    public static long storedKey;

    /** The host's draw hooks, or null. */
    public static net.runelite.api.hooks.DrawCallbacks drawCallbacks;

    // ---- the instance ------------------------------------------------------------------------

    /** The host's event and draw hooks. */
    Callbacks callbacks;
    /** The frame buffer that the game draws into. */
    CanvasBufferProvider bufferProvider;
    /** Nonzero while the free camera (oculus orb) is active. */
    int oculusOrbState;
    /** The worker that the archive loader runs its jobs on. */
    AsyncLoader archiveHandle;
    /** The host's world map, when it has one. */
    net.runelite.api.worldmap.WorldMap worldMap;

    public client() {
        instance = this;
    }

    /** Hands the host's hooks to the client; the host calls this before starting it. */
    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public Callbacks getCallbacks() {
        return callbacks;
    }

    @Override
    public int[] getSkillExperiences() {
        return intArrayC;
    }

    @Override
    public int[] getBoostedSkillLevels() {
        return intArrayA;
    }

    @Override
    public int[] getRealSkillLevels() {
        return intArrayB;
    }

    @Override
    public int getOculusOrbState() {
        return oculusOrbState;
    }

    @Override
    public net.runelite.api.MenuEntry[] getMenuEntries() {
        return MenuRow.entriesOf(menuState);
    }

    @Override
    public void setMenuEntries(net.runelite.api.MenuEntry[] entries) {
        MenuRow.apply(menuState, entries);
    }

    @Override
    public FriendList getFriendContainer() {
        return friendManager.friends;
    }

    @Override
    public SceneDeltaReader getIgnoreContainer() {
        return friendManager.ignores;
    }

    /** The friends chat that the local player is in, or null. */
    @Override
    public FriendsChat getFriendsChatManager() {
        return InterpolatorResolver.currentChat;
    }

    @Override
    public GrandExchangeOfferData[] getGrandExchangeOffers() {
        return slots;
    }

    @Override
    public LinkUtil getItemContainers() {
        return SlotTable.cache;
    }

    /** True when the host's GPU renderer has taken over the scene draw. */
    @Override
    public boolean isGpu() {
        return drawCallbacks != null;
    }

    @Override
    public int getGameCycle() {
        return cycle * -697530639;
    }

    @Override
    public WorldEntry[] getWorldList() {
        return WorldEntry.worlds;
    }

    @Override
    public boolean isMenuOpen() {
        return menuOpen;
    }

    @Override
    public net.runelite.api.worldmap.WorldMap getWorldMap() {
        return worldMap;
    }

    @Override
    public int getViewportXOffset() {
        return viewportX * 811650237;
    }

    @Override
    public int getViewportYOffset() {
        return viewportY * 818586141;
    }

    @Override
    public int getViewportWidth() {
        return viewportWidth * 922573337;
    }

    @Override
    public int getViewportHeight() {
        return viewportHeight * -213322983;
    }

    @Override
    public int getScale() {
        return viewportZoom * 408024243;
    }

    /** Camera pitch in 2048ths of a turn (the angles hold 16384ths). */
    @Override
    public int getCameraPitch() {
        return cameraPitch == null ? 0 : cameraPitch.getAngle(0) >> 3;
    }

    @Override
    public int getCameraYaw() {
        return cameraYaw == null ? 0 : cameraYaw.getAngle(0) >> 3;
    }

    /** The minimap turns with the camera. */
    @Override
    public int getMapAngle() {
        return getCameraYaw();
    }

    /** Camera position east, in local units. */
    @Override
    public int getCameraX() {
        return ObjectCache.cameraX * -1706605685;
    }

    /** Camera position north, in local units. */
    @Override
    public int getCameraY() {
        return PacketType.cameraZ * -1541597223;
    }

    /** Camera height; negative is up. */
    @Override
    public int getCameraZ() {
        return PaletteResolver.cameraY * -90472439;
    }

    @Override
    public int[][][] getTileHeights() {
        WorldView view = GameState.topLevelView;
        return view == null ? null : view.heights;
    }

    @Override
    public int getPlane() {
        WorldView view = GameState.topLevelView;
        return view == null ? 0 : view.plane * 1013429613;
    }

    @Override
    public ClientPlayer getLocalPlayer() {
        return localPlayer();
    }

    /** Where the minimap was last drawn, or null before it is drawn. */
    @Override
    public net.runelite.api.Point getMinimapCenter() {
        return minimapCenter;
    }

    @Override
    public net.runelite.api.Preferences getPreferences() {
        return Messages.clientSettings;
    }

    /** Centre of the minimap as last drawn. */
    static net.runelite.api.Point minimapCenter;

    @Override
    public InterfaceComponent getWidget(int id) {
        return InterfaceStore.getWidget(InterfaceHolder.widgets, id >> 16, id & 0xffff, 601111443);
    }

    @Override
    public InterfaceComponent getDraggedWidget() {
        return InterfaceHolder.widgets.getFirstEntityAlt();
    }

    // ---- guard-taking extras used through the instance --------------------------------------

    /** The local player's name, or null before a player is known. */
    public SanitizedText getLocalName(byte guard) {
        ClientPlayer player = localPlayer();
        return player == null ? null : player.username;
    }

    /** Logged in: the game state is 30. */
    public boolean isLoggedIn(int guard) {
        return gameState * 424879599 == 30;
    }

    /** In a world: loading it (25), in it (30) or reconnecting to it (40). */
    public boolean isInGame(byte guard) {
        int state = gameState * 424879599;
        return state == 25 || state == 30 || state == 40;
    }

    /** Between the title screen and the world: logging in (20) or loading the first region (25). */
    public boolean isLoading(byte guard) {
        int state = gameState * 424879599;
        return state == 20 || state == 25;
    }

    /** The archives are open and the title screen can be shown. */
    public boolean isReady(int guard) {
        return gameState * 424879599 >= 10;
    }

    /** The game-server connection is open. */
    public boolean isConnected(byte guard) {
        return serverConnection != null && serverConnection.isOpen();
    }

    /** No key or mouse input for 15 seconds. */
    public boolean isIdle(byte guard) {
        return System.currentTimeMillis() - FocusHandler.lastActivity > 15000L;
    }

    /** Called when the game leaves state 0: the start-up is over. */
    public void finishStartup(byte guard) {
        loaded = true;
        focusPending = true;
    }

    public java.awt.datatransfer.Clipboard getClipboard(int guard) {
        return java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /** The local player of the top-level view, or null. */
    static ClientPlayer localPlayer() {
        WorldView view = GameState.topLevelView;
        if (view == null) {
            return null;
        }
        return (ClientPlayer) view.players.get(localPlayerIndex * -1143132409);
    }

    // ---- the engine ----------------------------------------------------------------------------

    /** Number of archives, ids 0 to 22. */
    static final int ARCHIVE_COUNT = 23;
    /** Ids of the archives that the start names; the update server serves the same ids. */
    static final int ARCHIVE_CONFIGS = 2;
    static final int ARCHIVE_MODELS = 7;
    static final int ARCHIVE_SPRITES = 8;
    static final int ARCHIVE_TEXTURES = 9;
    static final int ARCHIVE_TITLE = 10;
    static final int ARCHIVE_FONTS = 13;
    static final int ARCHIVE_INTERFACES = 3;
    static final int ARCHIVE_INTERFACE_EXTRAS = 12;
    static final int ARCHIVE_WORLD_MAP = 19;
    /** The tile data of the world map's squares. */
    static final int ARCHIVE_WORLD_MAP_TILES = 18;
    static final int ARCHIVE_SOUND_EFFECTS = 4;
    static final int ARCHIVE_MUSIC = 6;
    static final int ARCHIVE_SOUND_VORBIS = 14;
    /** The map squares: a terrain group and a location group per square (SceneLoader.step). */
    static final int ARCHIVE_MAPS = 5;
    /** The config archive's groups of variable bit fields, player and client variables. */
    static final int VARBIT_GROUP = 14;
    static final int VARP_GROUP = 16;
    static final int VAR_CLIENT_GROUP = 19;
    /** The config archive's group of item definitions (CacheUtil.getItem keeps what it finds first). */
    static final int ITEM_GROUP = 10;
    /** The config archive's groups of body kits, NPCs, sequences, hitsplats and health bars (the actors' updates read them). */
    static final int[] ACTOR_GROUPS = {3, 9, 12, 32, 33};
    /** Fonts: groups of the sprite archive (glyphs) and of the font archive (advance widths). */
    static final int FONT_SMALL = 300;
    static final int FONT_PLAIN = 301;
    static final int FONT_BOLD = 302;
    /** Tiles along each side of a loaded scene. */
    static final int SCENE_SIZE = 104;
    /** Canvas size in fixed mode. */
    static final int FIXED_WIDTH = 765;
    static final int FIXED_HEIGHT = 503;

    /** Worker that opens sockets and starts threads off the engine thread. */
    AsyncLoader asyncLoader;
    /** The archive downloader (update-server client). */
    ResourceFetcher fetcher;
    /** The world list has been loaded and a world picked. */
    boolean worldChosen;
    /** Cycle before which the world list is not asked for again after a failure. */
    int worldListRetryCycle;
    /** Per-tick host events. */
    final Bucket bucket = new Bucket();
    /** Mouse wheel of the canvas. */
    final WheelListener wheel = new WheelListener();
    /** What the loading screen shows. */
    String loadingText = "Loading";
    int loadingPercent;
    /** The interface manager: runs the open interfaces each cycle. */
    SceneRenderer interfaces;
    /** Draws the open interfaces into the frame buffer. */
    WidgetDrawer widgetDrawer;
    /** Sends typed keys to the text field that has the focus. */
    final InputHandler inputHandler = new InputHandler();
    /** Frames drawn in the last whole second; the frames and start (ms) of the current one. */
    int fps;
    int frameCount;
    long frameSecond;
    /** The minimap state: 0 shown, 1 hidden, 2 hidden and not clickable. */
    static int minimapState;

    /** Update-server host: setting client.host, else the chosen world's address, else localhost. */
    static String updateHost() {
        String host = System.getProperty("client.host");
        if (host != null) {
            return host;
        }
        if (RandomSource.cacheName != null && !RandomSource.cacheName.isEmpty()) {
            return RandomSource.cacheName;
        }
        return "localhost";
    }

    /** Update-server port: setting client.port, else the chosen world's game port. */
    static int updatePort() {
        int port = ArchiveIndex.gamePort * -755480395;
        return Integer.getInteger("client.port", port != 0 ? port : 43594);
    }

    @Override
    protected void addInputListeners(java.awt.Canvas target) {
        FocusHandler mouse = new FocusHandler();
        target.addMouseListener(mouse);
        target.addMouseMotionListener(mouse);
        target.addFocusListener(mouse);
        target.addMouseWheelListener(wheel);
        KeyBuffer.device = new InputDevice(inputHandler, keyBuffer);
        target.addKeyListener(KeyBuffer.device);
        target.addFocusListener(KeyBuffer.device);
    }

    /** The start: frame buffer, workers, cache, archives; the world list follows in the cycles. */
    @Override
    protected void setUp() {
        resizeCanvas(canvas, FIXED_WIDTH, FIXED_HEIGHT, 342049790);
        bufferProvider = new CanvasBufferProvider(FIXED_WIDTH, FIXED_HEIGHT, canvas, true);
        EntityCache.cachedModel = bufferProvider;
        asyncLoader = new AsyncLoader();
        archiveHandle = asyncLoader;
        loadingText = "Opening the cache";
        CacheFileState.worker = new CacheWorker();
        try {
            CacheOpener.open(System.getProperty("client.cache.type", "game"), CachePaths.baseDirectory, ClientProfile.active.cacheId, 0, ARCHIVE_COUNT + 2, (byte) 20);
            Vector3.cache = new CacheIndex(255, CacheFileState.dataFile, CacheFileState.indexFiles, 750000);
        } catch (java.io.IOException e) {
            // Without a disk cache every archive is downloaded and kept in memory only.
            logger.warn("Cache not opened: {}", e.toString());
            CacheFileState.dataFile = null;
            Vector3.cache = null;
        }
        // The settings file sits beside the cache; the JSON config is asked for at once.
        ClientSettings.loadSettingsFile();
        ClientSettings.applySettings();
        JsonConfig.start();
        Client3.current = new Client3(0, System.getProperty("client.cache.type", "game"));
        friendManager = new FriendManager(Client3.current);
        fetcher = new ResourceFetcher();
        CacheFileState.current = fetcher;
        for (int id = 0; id < ARCHIVE_COUNT; id++) {
            archives[id] = IntByteEntry.createGroup(id, false, true, false, false, (byte) 0);
        }
        configArchive = archives[ARCHIVE_CONFIGS];
        SpriteData.sprites = archives[ARCHIVE_SPRITES];
        TitleData.archive = archives[ARCHIVE_TITLE];
        FontData.fonts = archives[ARCHIVE_FONTS];
        ModelArchives.models = archives[ARCHIVE_MODELS];
        TextureArchives.textures = archives[ARCHIVE_TEXTURES];
        ArchiveSetHolder.archiveSet = new ArchiveSet(configArchive, ModelArchives.models, SpriteData.sprites, TextureArchives.textures, FontData.fonts);
        // The parts below load their groups on first use, so nothing here waits for an archive.
        regionBuffer = new RegionDecoder();
        sceneLoader = new SceneLoader(null);
        hintArrow = new SettingsBlock();
        menuState = new MenuActions(false);
        menuActions = menuState;
        subMenus = new SubMenus();
        // The top-level view that regions load into, kept in the store as its root (id 0).
        AnimMaya.sharedCache = worldViews.createRootView(SCENE_SIZE, SCENE_SIZE, 4, 0);
        // Client scripts are groups of the interfaces archive (one file each), by script id.
        ScriptOpcodeSet.sharedTable = archives[ARCHIVE_INTERFACES];
        InterfaceHolder.widgets = new ClientState(archives[ARCHIVE_INTERFACES], ModelArchives.models, SpriteData.sprites, FontData.fonts, archives[ARCHIVE_INTERFACE_EXTRAS]);
        MapSprite[] mapIcons = new MapSprite[0];
        java.util.HashMap mapOverlays = new java.util.HashMap();
        UiState.overlay = new CoordinateOverlay(archives[ARCHIVE_WORLD_MAP], archives[ARCHIVE_WORLD_MAP_TILES], mapIcons, mapOverlays);
        worldMap = UiState.overlay;
        interfaces = new SceneRenderer(new SceneContext(keyBuffer, new IntPairBuffer(), bucket, UiState.overlay, -1), this, this);
        SoundSystem.init(archives[ARCHIVE_SOUND_EFFECTS], archives[ARCHIVE_SOUND_VORBIS]);
        PixelRect.setSources(archives[ARCHIVE_MUSIC], archives[ARCHIVE_SOUND_EFFECTS], archives[ARCHIVE_SOUND_VORBIS], new java.util.ArrayList(), 0);
        loadingText = "Fetching the world list";
    }

    /** One engine cycle: the world list, the update server, the game state and the tick events. */
    @Override
    protected void doCycle() {
        cycle = (cycle * -697530639 + 1) * -98588143;
        keyBuffer.resetState();
        int wheelRotation = wheel.take();
        mouseWheelDelta = wheelRotation * -320019249;
        if (!worldChosen) {
            chooseWorld();
        } else {
            pumpUpdateServer();
        }
        if (gameState * 424879599 == 0 && worldChosen) {
            int percent = archiveProgress();
            loadingPercent = percent;
            loadingText = "Loading archives - " + percent + "%";
            if (percent >= 100) {
                GameState.setState(10, 216976175);
            }
        }
        if (isTitleState(gameState * 424879599) && TitleScreen.leftImage == null && TitleData.archive != null) {
            // The background's group may still be downloading when the title first shows.
            TitleScreen.loadBackground(TitleData.archive);
            TitleImageState.ready = TitleScreen.leftImage != null;
        }
        if (gameState * 424879599 >= 10 && UiState.overlay.areas == null) {
            // The world map's area headers, which its script instructions look areas up in.
            UiState.overlay.loadAreas();
        }
        if (isTitleState(gameState * 424879599)) {
            preloadGroups();
        }
        if (SpriteCache.instance == null) {
            // Made at the start, and again after ModeType.clearCaches drops it.
            SpriteCache.instance = new ArchiveSprites();
            widgetDrawer = new WidgetDrawer(InterfaceHolder.widgets, this, SpriteCache.instance, new EntityFactory(), new RenderSurface());
        }
        if (gameState * 424879599 != 0) {
            // The plain font (the login box, the chat, the overlays) and the bold one (hitsplats).
            if (Fonts.plain == null) {
                Fonts.plain = ImageHolder.sharedFont = SpriteCache.instance.getFont(FONT_PLAIN, 0);
            }
            if (Fonts.hitsplat == null) {
                Fonts.hitsplat = SpriteCache.instance.getFont(FONT_BOLD, 0);
            }
        }
        int state = gameState * 424879599;
        if (isTitleState(state)) {
            TitleScreen.handleKeys(keyBuffer);
        }
        if (GameLogin.runs(state)) {
            GameLogin.step(this);
        }
        if (state == 25 || state == 30) {
            try {
                serverConnection.readPackets();
            } catch (java.io.IOException e) {
                logger.warn("Game connection lost", e);
                GameLogin.lost(false);
            }
            // The region's squares load over the cycles of state 25 (SceneLoader.step).
            if (gameState * 424879599 == 25 && sceneReady && sceneLoader.step()) {
                GameState.setState(30, 216976175);
            }
        }
        if (gameState * 424879599 == 30) {
            // The camera and the walk (which looks at the menu as it was before this press), then
            // the press (MOUSE_CLICK, the menu) and the chat input line; the menu is built anew.
            GameView.cycle(this);
            GameMenu.cycle(this);
            ChatInput.cycle(keyBuffer);
        }
        if (gameState * 424879599 == 30 && InterfaceHolder.widgets != null) {
            // The open interfaces: walk and hit tests, the component drag, then the queued handlers.
            ClientState world = InterfaceHolder.widgets;
            interfaces.layoutWidget(world, canvas.getWidth(), canvas.getHeight(), cycle * -697530639, wheelRotation, entityLists, (byte) 0);
            interfaces.updateUnitOverlay(world, (byte) 8);
            SceneRenderer.processPendingEntries(interfaces, entityLists, world, -2110440626);
        }
        if (gameState * 424879599 == 30) {
            // Friends' logins and logouts go to the chat a few seconds after they come.
            friendManager.expireEntries(33281);
        }
        if (varCache == null && configArchive.hasGroup(VAR_CLIENT_GROUP, 0)) {
            varCache = new VarCache();
        }
        if (varCache != null) {
            varCache.autoSave(956836576);
        }
        // Scripts queued by scripts (opcodes 1927, 2927) and by the host run at the depth they were
        // queued at, so a script that keeps queuing itself ends at the depth limit.
        for (DrawCommand command; (command = EntityLists.takeActive(scriptQueue, 0)) != null; ) {
            ScriptStack.scriptDepth = (command.depth - 1) * Dispatcher.DEPTH_STEP;
            Dispatcher.dispatch(command, (short) 0);
        }
        ScriptStack.scriptDepth = 0;
        SettingsChange.saveIfChanged();
        JsonConfig.poll();
        if (gameState * 424879599 == 30) {
            SoundSystem.cycle();
            ActorMotion.step(GameState.topLevelView);
            MapRegion.updateTimers((short) 256);
        }
        bucket.advance(0);
        try {
            serverConnection.flush();
        } catch (java.io.IOException e) {
            serverConnection.close();
        }
        // A press is seen by one cycle only.
        FocusHandler.lastButton = 0;
    }

    /** Polls the world list; once loaded, picks the world of setting client.world or the first. */
    void chooseWorld() {
        if (cycle * -697530639 < worldListRetryCycle) {
            return;
        }
        if (!WorldEntry.fetchWorldListAgain()) {
            if (WorldListHolder.loader == null) {
                // The request failed: ask again in five seconds.
                worldListRetryCycle = cycle * -697530639 + 250;
            }
            return;
        }
        WorldEntry[] worlds = WorldEntry.worlds;
        if (worlds == null || worlds.length == 0) {
            return;
        }
        WorldEntry choice = worlds[0];
        Integer wanted = Integer.getInteger("client.world");
        if (wanted != null) {
            for (WorldEntry world : worlds) {
                if (world.worldId * -1624029269 == wanted) {
                    choice = world;
                }
            }
        }
        ProjectileEntity.applyWorldState(choice, 0);
        for (WorldEntry world : worlds) {
            world.postWorldListLoad(0);
        }
        worldChosen = true;
        loadingText = "Connecting to the update server";
    }

    /** Keeps the update-server link up and runs one step of its transfer loop. */
    void pumpUpdateServer() {
        if (ConnectionHolder.handle == null) {
            ConnectionHolder.handle = new ConnectionHandle();
        }
        ConnectionHolder.handle.pump(fetcher, asyncLoader, updateHost(), updatePort(), gameState * 424879599 == 30);
    }

    /**
     * Asks for what the game's interface packets read at once, before the login: every group of
     * the interfaces archive (interfaces and scripts), the variables' and items' definitions, the
     * actors' definitions and the scroll bar's arrows, which the interface drawing takes as loaded.
     */
    void preloadGroups() {
        FileStore interfaces = archives[ARCHIVE_INTERFACES];
        for (int group = 0; interfaces.childCounts != null && group < interfaces.childCounts.length; group++) {
            if (interfaces.validGroup(group)) {
                interfaces.hasGroup(group, 0);
            }
        }
        for (int group : new int[] {VARBIT_GROUP, VARP_GROUP, VAR_CLIENT_GROUP, ITEM_GROUP}) {
            if (configArchive.validGroup(group)) {
                configArchive.hasGroup(group, 0);
            }
        }
        for (int group : ACTOR_GROUPS) {
            if (configArchive.validGroup(group)) {
                configArchive.hasGroup(group, 0);
            }
        }
        if (SpriteCache.instance != null) {
            SpriteCache.instance.getScrollbarSprites(0);
        }
    }

    /** Percentage of archive indexes loaded. */
    int archiveProgress() {
        int total = 0;
        for (ResourceGroup group : archives) {
            if (group != null) {
                total += Math.min(100, group.getProgress((byte) 0) + 1);
            }
        }
        return total / ARCHIVE_COUNT;
    }

    /** The states that show the title screen (GameState.setState shows it for these). */
    static boolean isTitleState(int state) {
        return state == 5 || state == 10 || state == 11 || state == 20 || state == 50;
    }

    /** Draws the frame: the loading screen until the title shows, then the game's screen. */
    @Override
    protected void draw(boolean full) {
        if (bufferProvider == null) {
            return;
        }
        long now = System.currentTimeMillis();
        frameCount++;
        if (now - frameSecond >= 1000L) {
            fps = frameCount;
            frameCount = 0;
            frameSecond = now;
        }
        int state = gameState * 424879599;
        if (state == 0) {
            drawLoading(full);
            return;
        }
        bufferProvider.activate();
        if (full) {
            Drawing2D.fillRect(0, 0, Drawing2D.width, Drawing2D.height, 0);
        }
        if (isTitleState(state) && TitleScreen.leftImage != null && TitleScreen.rightImage != null) {
            if (RecordComparator.sortCache != null) {
                // The title screen: its background and the world's logo.
                StateUtil.resetState((byte) 0);
            } else {
                int x = Settings.xOffset * 1176649901;
                TitleScreen.leftImage.drawAt(x, 0);
                TitleScreen.rightImage.drawAt(x + TitleScreen.LEFT_WIDTH, 0);
            }
            if (ImageHolder.sharedFont != null) {
                TitleScreen.drawLoginBox(ImageHolder.sharedFont);
            }
        }
        if (state == 25 && ImageHolder.sharedFont != null) {
            ImageHolder.sharedFont.drawCentered("Loading - please wait.", Drawing2D.width / 2, Drawing2D.height / 2, 0xffffff, 0);
        }
        // A lost connection (40) keeps the game's screen under its message while the client logs in again.
        if ((state == 30 || state == 40) && widgetDrawer != null) {
            GameView.draw(widgetDrawer);
            // The open interfaces; the root comes from the world's seed.
            widgetDrawer.drawInterfaceById(InterfaceHolder.widgets.seed * 1026226229, 0, 0, canvas.getWidth(), canvas.getHeight(), 0, 0, InterfaceHolder.widgets, cycle * -697530639, 1095278179);
            ChatBox.draw(ImageHolder.sharedFont);
        }
        if (state == 30 || state == 40) {
            ChatInput.draw(ImageHolder.sharedFont);
            GameMenu.draw();
        }
        if (state == 40) {
            ViewportMessageBox.draw(Settings.secondaryValue, false, 1489288734);
        }
        bufferProvider.draw(0, 0, (byte) 0);
    }

    /** The loading bar, drawn with plain AWT calls since no game font is loaded yet. */
    void drawLoading(boolean full) {
        java.awt.Graphics g = canvas.getGraphics();
        if (g == null) {
            return;
        }
        try {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            if (full) {
                g.setColor(java.awt.Color.black);
                g.fillRect(0, 0, width, height);
            }
            int barX = width / 2 - 152;
            int barY = height / 2 - 18;
            g.setColor(new java.awt.Color(140, 17, 17));
            g.drawRect(barX, barY, 303, 33);
            g.fillRect(barX + 2, barY + 2, loadingPercent * 3, 30);
            g.setColor(java.awt.Color.black);
            g.fillRect(barX + 2 + loadingPercent * 3, barY + 2, 300 - loadingPercent * 3, 30);
            g.setColor(java.awt.Color.white);
            java.awt.FontMetrics metrics = g.getFontMetrics();
            g.drawString(loadingText, (width - metrics.stringWidth(loadingText)) / 2, barY + 22);
        } finally {
            g.dispose();
        }
    }

    @Override
    protected void shutDown() {
        // Changes that the host made through the Preferences mark nothing, so the settings are written here too.
        if (Messages.clientSettings != null) {
            ClientSettings.saveSettingsFile();
        }
        serverConnection.close();
        if (ConnectionHolder.handle != null) {
            ConnectionHolder.handle.close(0);
        }
        if (asyncLoader != null) {
            asyncLoader.stop();
        }
        if (CacheFileState.worker != null) {
            CacheFileState.worker.stop(720404992);
        }
    }

    // ---- what the interface code asks of the client (InterfaceHost, MarkerLayer) -------------------

    @Override
    public boolean isFlagSet(byte guard) {
        return menuOpen;
    }

    @Override
    public boolean isLocked(int guard) {
        return gameState * 424879599 != 30;
    }

    @Override
    public boolean isEnabled(int guard) {
        return TextOpcode.middleMouseCamera;
    }

    @Override
    public int count(byte guard) {
        return debugEnabled ? 1 : 0;
    }

    /** Condition index of a component reads the client variable with that number. */
    @Override
    public int getConditionValue(InterfaceComponent widget, int index, int guard) {
        int[] variables = ComponentQueue.optionIds;
        return variables != null && index >= 0 && index < variables.length ? variables[index] : 0;
    }

    @Override
    public int getFps(int guard) {
        return fps;
    }

    @Override
    public int getMapAngle(int guard) {
        // The compass turns with the minimap, in the 16384ths of a turn that its sprite draw takes.
        return cameraYaw.getAngle(0) & 16383;
    }

    @Override
    public int getToggleState(int guard) {
        return minimapState;
    }

    /** Less than 256 MB of heap. */
    @Override
    public boolean isLowMemory(int guard) {
        return Runtime.getRuntime().maxMemory() < 256L << 20;
    }

    @Override
    public boolean isMaskedSpriteMode(int guard) {
        return SpriteCache.instance != null && SpriteCache.instance.getMaskSprite(0) != null;
    }

    @Override
    public void enqueue(DrawCommand command, byte guard) {
        EntityLists.addActiveStatic(entityLists, command, 1076500702);
    }

    @Override
    public void execute(DrawCommand command, byte guard) {
        Dispatcher.dispatch(command, (short) 0);
    }

    @Override
    public void setFocus(InterfaceComponent widget, int guard) {
        inputHandler.assignTarget(widget);
    }

    @Override
    public void invalidate(InterfaceComponent widget, byte guard) {
        widget.dirty = true;
    }

    /**
     * Tells the server where the dragged component was dropped (COMPONENT_DRAG: its id, the target's
     * id); the caller has queued its drag-complete handler already. A drop on nothing sends nothing.
     */
    @Override
    public void handleDrop(InterfaceComponent dragged, int targetId, byte guard) {
        if (targetId != -1) {
            PooledBuffer packet = PooledBuffer.createForType(PacketType.COMPONENT_DRAG, serverConnection.cipher, -2111588182);
            packet.buffer.writeInt(dragged.id * 1830693845, 297546188);
            packet.buffer.writeInt(targetId, 297546188);
            serverConnection.send(packet, 2034800314);
        }
    }

    @Override
    public void handleClick(int x, int y, byte guard) {
        clickX = x * 1958475801;
        clickY = y * 1111319811;
    }

    @Override
    public void addMarker(int x, int y, int colour) {
        Drawing2D.drawRect(x - 2, y - 2, 5, 5, colour);
    }

    @Override
    public void flush(short guard) {
        GameMenu.reset(menuState);
        GameView.covered = true;
    }

    /** The scene under the pointer is picked on the next scene draw. */
    @Override
    public void addBox(int mouseX, int mouseY, int left, int top, int guard) {
        FocusHandler.pickX = mouseX - left;
        FocusHandler.pickY = mouseY - top;
        FocusHandler.picking = true;
    }

    @Override
    public void queueWidget(InterfaceComponent widget, int guard) {
        if (widget.options == null) {
            return;
        }
        for (int i = widget.options.length - 1; i >= 0; i--) {
            if (widget.options[i] != null && !widget.options[i].isEmpty()) {
                Box3D.sendRequest(widget.options[i], widget.label == null ? "" : widget.label, MENU_COMPONENT_OP, i + 1,
                        widget.index * 1904804107, widget.id * 1830693845, widget.itemId * -1340245069, false, -1, 1907375409);
            }
        }
    }

    @Override
    public void addText(int action, int widgetId, int index, int itemId, String target, int guard) {
        // Added as a left-click entry: the menu runs it as the default action.
        Box3D.sendRequest("", target, MENU_COMPONENT_OP, action, index, widgetId, itemId, true, -1, 1907375409);
    }

    @Override
    public void beginLabels(int guard) {
        selecting = true;
    }

    @Override
    public void addLabel(int widgetId, int index, int targetMask, int itemId, String name, String label, byte guard) {
        selecting = true;
        selectedWidget = widgetId;
        selectedIndex = index;
        selectedTargetMask = targetMask;
        selectedItem = itemId;
        selectedName = label;
    }

    @Override
    public void clearTarget(short guard) {
        selecting = false;
    }

    /** Menu opcode of a component option. */
    static final int MENU_COMPONENT_OP = 57;
    /** The target selection: whether one runs, and the component, slot, target kinds and item of its source. */
    static boolean selecting;
    static int selectedWidget;
    static int selectedIndex;
    static int selectedTargetMask;
    static int selectedItem;
    static String selectedName;

    // ---- hooks called by the game -------------------------------------------------------------

    /** Runs first in each cycle's event flush: the variables changed last cycle are forgotten. */
    static void beforeTick() {
        changedConfigIds.clear();
    }

    /** The game state has just changed; the whole canvas is redrawn for the new state. */
    static void gameStateChanged(int guard) {
        logger.debug("Game state {}", gameState * 424879599);
        if (instance != null) {
            instance.focusPending = true;
        }
    }

    /** The caches were cleared: drop the cached sprites and entries too. */
    static void onCachesCleared(int guard) {
        if (spriteCache != null) {
            spriteCache.clear();
        }
        if (entryCache != null) {
            entryCache.clear();
        }
    }

    /** Records a changed variable for the interfaces that depend on it. */
    static void onVarChanged(int varId) {
        changedConfigIds.add(Integer.valueOf(varId));
    }

    /** The cache and connection were rebuilt: redraw everything. */
    static void refresh() {
        if (instance != null) {
            instance.focusPending = true;
        }
    }

    /** The world's type changed: sprites that depend on it are reloaded, the canvas redrawn. */
    static void refreshWorld() {
        if (spriteCache != null) {
            spriteCache.clear();
        }
        refresh();
    }

    /** The screen mode changed: lay the panel out again and redraw. */
    static void applyResize(int guard) {
        if (instance != null) {
            instance.invalidate();
            instance.focusPending = true;
        }
    }

    /** The 3D viewport changed size. */
    static void resizeViewport(int width, int height) {
        refresh();
    }

    /** Clears the viewport area before the scene is drawn into it. */
    static void drawViewport(int left, int top, int width, int height, int colour) {
        Drawing2D.fillRect(left, top, width, height, colour);
    }

    /** Draws the minimap component at x, y. */
    static void drawWidget(InterfaceComponent minimap, int x, int y) {
        MinimapRenderer.drawMinimap(minimap, x, y);
    }

    /**
     * Puts the map flag on scene tile x, y (a click on the map) and asks the server to walk the
     * local player to it (MOVE, with the world tile).
     */
    static void clickMap(int tileX, int tileY, int offsetX, int offsetY) {
        flagX = tileX * -21292293;
        flagY = tileY * 1896745179;
        WorldView view = GameState.topLevelView;
        if (view != null && serverConnection.isOpen()) {
            PooledBuffer packet = PooledBuffer.createForType(PacketType.MOVE, serverConnection.cipher, -2111588182);
            packet.buffer.writeShort(view.baseX * -906921163 + tileX, 0);
            packet.buffer.writeShort(view.baseY * -1830691473 + tileY, 0);
            packet.buffer.writeByte(keyBuffer.isKeyDown(82) ? 1 : 0, 0);
            serverConnection.send(packet, 2034800314);
        }
    }

    /** Turns the camera to face one of 16 compass sectors. */
    static void rotateCamera(int sector) {
        if (cameraYaw != null) {
            cameraYaw.angle = ((sector & 15) * 1024) * 786489327;
        }
    }

    /** Radians to 2048ths of a turn, 0..2047. */
    static int toAngle(float radians) {
        return (int) Math.round(radians * 2048.0 / (2.0 * Math.PI)) & 2047;
    }

    /** Sets the login screen's state. */
    static void setLoginState(int state) {
        loginState = state * -962376521;
    }

    /** A region load starts: the loading message shows until it is done. */
    static void prepareScene(WorldView view, Buffer buffer) {
        loadingPending = true;
        sceneReady = false;
    }

    /** A region load ended. */
    static void finishScene(WorldView view, Buffer buffer) {
        refresh();
    }

    static int decodeDepth;

    /** A packet's decode starts. */
    static void beginDecode(Buffer buffer) {
        decodeDepth++;
    }

    /** A packet's decode ended. */
    static void endDecode(Buffer buffer) {
        decodeDepth--;
    }

    /** Input to the interfaces is blocked while a menu is open. */
    static boolean isInputBlocked() {
        return menuOpen;
    }
}
