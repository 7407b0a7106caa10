/*
 * Decodes a compact settings record from a Buffer and exposes its fields, and also holds static
 * client helpers: logo selection, scene loading, flushing a LightField and the script handler for
 * client option opcodes. Each parse reads one code byte that presets width, delay and state, then
 * switches on 1698667559 * state to decide which of cap, height, offset and slot to read next. The
 * bytes consumed therefore depend on both the code and any state left from earlier. Fields are
 * kept as products, and the accessors multiply again on the way out, several of them computing
 * identical values. executeOpcode pops its arguments from the shared ScriptStack.intStack, pushes
 * results back there, and reads and changes Messages.clientSettings.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds one record decoded from a Buffer, plus the script handler for client option
 * opcodes. Field values are written and read through multiplications by fixed constants. Java int
 * multiplication wraps without error, so none of these products throws.
 */
public class SettingsBlock {
	static final int PRIORITY_FOUR = 4;

    public static final int MODE_TWO_FLAG = 2;
    public static final int MODE_FOUR_FLAG = 4;
    
    static final int MODE_THREE_FLAG = 3;
    
    static final int ENCODING_SEED = 106;

	/**
	 * Filled only by state product 2 in the parsers, before offset and slot. getHeight,
	 * getHeightRaw and heightOf all return -1924968557 * height.
	 */
	int height;

	/**
	 * Kept as a product. The parsers, isSet, isActive and stateOf multiply it by 1698667559, an
	 * odd constant, so that product is zero exactly when state is zero. Zero means no fields
	 * follow the code byte.
	 */
	int state;

	/**
	 * Filled only when the state product is 1, 3 or 4. Six accessors return the same product,
	 * 1523990347 * cap.
	 */
	int cap;

	/**
	 * Set only from the code byte presets. No parse here reads width from the buffer.
	 */
	int width;

	/**
	 * In readState and the three static parsers, this is the second unsigned short read under
	 * state product 2. getOffset and getBase both return -618995185 * offset.
	 */
	int offset;

	/**
	 * Preset by the code byte only. getDelay and getPeriod share one multiplier, while getTicks
	 * and delayOf each use another.
	 */
	int delay;

	/**
	 * Copied from client.instance by updatePlane. No parse reads it from the buffer.
	 */
	public int plane;
	
	/**
	 * Read last in both the state product 2 and 4 branches: as an unsigned byte in the first,
	 * through readByte in the second. getSlot, readSlot and currentSlot return the same product.
	 */
	int slot;



    /**
     * Parses one record into this object in two steps: a code byte picks preset values, then the
     * resulting state product picks which fields to read. Its preset constants differ from those
     * of readInto, readSettings and readFromStream for the same code, so the two families can
     * leave different field values for identical bytes.
     */
    public void readState(Buffer buffer) {
        // Codes other than 1 to 6, 10 and 11 change nothing, so the second switch acts on whatever
        // state the object already held. On a fresh object state is 0, so nothing more is read.
        int code = buffer.readUnsignedByte((byte) -6);
        switch (code) {
            case 1:
                state = -1070996587;
                break;
            // Codes 2 to 6 set width, delay and state together; code 3 sets width to 0 and code 5
            // sets delay to 0. Codes 4 and 5 store the same state constant, so they share one
            // field layout.
            case 2:
                width = 1041151382;
                delay = 30215035;
                state = 521967561;
                break;
            case 3:
                width = 0;
                delay = 1110904767;
                state = -2059184945;
                break;
            case 4:
                width = 292109616;
                delay = -823192384;
                state = 1761093422;
                break;
            case 5:
                width = 1227239104;
                delay = 0;
                state = 1761093422;
                break;
            case 6:
                width = 891806755;
                delay = -1646384768;
                state = -1021648315;
                break;
            case 10:
                state = 1859969756;
                break;
            case 11:
                state = -772780452;
                break;
            default:
                break;
        }

        // Dispatches on the product, not on state itself. Because the buffer is read in order, the
        // order of reads in each branch fixes the record layout. A product outside 0 to 4 throws a
        // RuntimeException with an empty message after only the code byte has been read.
        switch (1698667559 * state) {
            case 0:
                break;
            case 1:
            case 3:
                // Products 1 and 3 share one layout: a single unsigned short, stored as its
                // product with -1485909405.
                cap = Buffer.readUnsignedShortStatic(buffer, -986880591) * -1485909405;
                break;
            case 2:
                // Layout for product 2: two unsigned shorts for height and offset, then one
                // unsigned byte for slot. Reordering these lines would pair the bytes with the
                // wrong fields.
                height = Buffer.readUnsignedShortStatic(buffer, -1281758225) * -1691015525;
                offset = Buffer.readUnsignedShortStatic(buffer, 740601135) * -988951313;
                slot = buffer.readUnsignedByte((byte) -46) * 1269405785;
                break;
            case 4:
                cap = Buffer.readUnsignedShortStatic(buffer, 1206170277) * -1485909405;
                // Unlike case 2, slot comes from readByte rather than readUnsignedByte, after one
                // short for cap.
                slot = buffer.readByte((byte) -43) * 1269405785;
                break;
            default:
                throw new RuntimeException("");
        }
    }

    /**
     * Zeroes only state, leaving cap, height, offset, slot, width and delay as they were.
     * Afterwards isSet, isActive and stateOf report the unset state, and the next parse reads no
     * fields unless its code byte sets a state.
     */
    public void reset(int i) {
        try {
            state = 0;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException is handed to FriendManager.wrapException with a method tag, and
            // whatever that returns is thrown. The other try blocks here follow the same pattern
            // with their own tags.
            throw FriendManager.wrapException(runtimeexception, "kb.ag(" + ')');
        }
    }

    /**
     * Returns false whenever the state product is zero, whatever i is. For a nonzero product it
     * returns true only when i equals 222609239. Any other i throws IllegalStateException, which
     * the catch passes to wrapException.
     */
    public boolean isActive(int i) {
        try {
            boolean active;
            if (1698667559 * state != 0) {
                if (i != 222609239) {
                    throw new IllegalStateException();
                }
                active = true;
            } else {
                active = false;
            }
            return active;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.af(" + ')');
        }
    }

    /**
     * Returns the same product as getBase.
     */
    public int getOffset(byte i) {
        try {
            return -618995185 * offset;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.ax(" + ')');
        }
    }

    /**
     * Overwrites plane with client.instance.getPlane(). The buffer argument is not read here.
     */
    public void updatePlane(Buffer buffer) {
        plane = client.instance.getPlane();
    }

    /**
     * Same product as widthOf. getSize, getDepth and getBase2 multiply width by other constants,
     * so they can return different numbers for the same width.
     */
    public int getWidth(short i) {
        try {
            return width * -1399198605;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.ap(" + ')');
        }
    }

    /**
     * Same product as getPeriod. getTicks and delayOf use other multipliers.
     */
    public int getDelay(byte i) {
        try {
            return 1011738587 * delay;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.al(" + ')');
        }
    }

    /**
     * Static form of the two-step parse, applied to the given object with the preset table shared
     * with readSettings and readFromStream. It has no try block, so a RuntimeException from the
     * buffer or from the default branch reaches the caller unwrapped.
     */
    public static void readInto(SettingsBlock settings, Buffer buffer) {
        if (settings == null) {
			settings.getDepth();
		}

        int code = buffer.readUnsignedByte((byte) -93);
        switch (code) {
            case 1:
                settings.state = 880546711;
                break;
            // Codes 2 to 6 all store 1761093422 as state, so they share one field layout and
            // differ only in width and delay.
            case 2:
                settings.width = 1227239104;
                settings.delay = -823192384;
                settings.state = 1761093422;
                break;
            case 3:
                settings.width = 0;
                settings.delay = -823192384;
                settings.state = 1761093422;
                break;
            case 4:
                settings.width = -1840489088;
                settings.delay = -823192384;
                settings.state = 1761093422;
                break;
            case 5:
                settings.width = 1227239104;
                settings.delay = 0;
                settings.state = 1761093422;
                break;
            case 6:
                settings.width = 1227239104;
                settings.delay = -1646384768;
                settings.state = 1761093422;
                break;
            case 10:
                settings.state = -1653327163;
                break;
            case 11:
                settings.state = -772780452;
                break;
            default:
                break;
        }

        // Same layout table as the second switch of readState, so the field order for each state
        // product is identical across readState, readInto, readSettings and readFromStream.
        switch (1698667559 * settings.state) {
            case 0:
				break;
			case 1:
            case 3:
                settings.cap = Buffer.readUnsignedShortStatic(buffer, 1176566390) * -1485909405;
                break;
            case 2:
                settings.height = Buffer.readUnsignedShortStatic(buffer, -1415569941) * -1691015525;
                settings.offset = Buffer.readUnsignedShortStatic(buffer, -411965394) * -988951313;
                settings.slot = buffer.readUnsignedByte((byte) -74) * 1269405785;
                break;
            case 4:
                settings.cap = Buffer.readUnsignedShortStatic(buffer, -150664568) * -1485909405;
                settings.slot = buffer.readByte((byte) -111) * 1269405785;
                break;
            default:
                throw new RuntimeException("");
        }
    }

    /**
     * Uses 1083837014 rather than the 1698667559 of isSet. That multiplier is twice an odd number,
     * so the product is zero for state 0 and also for Integer.MIN_VALUE, where isSet returns true.
     */
    public boolean isEnabled() {
        return 1083837014 * state != 0;
    }

    /**
     * Same product as readSlot and currentSlot.
     */
    public int getSlot(short i) {
        try {
            return slot * 1200369641;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.aq(" + ')');
        }
    }

    /**
     * Returns the state product the parsers switch on. Because 1698667559 is odd, the result is 0
     * exactly when state is 0, as after reset.
     */
    public static int stateOf(SettingsBlock settings, byte i) {
        if (settings == null) {
			settings.getSpan(i);
		}
        try {
            return 1698667559 * settings.state;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.ae(" + ')');
        }
    }

    /**
     * Makes the same test as isActive, without its argument check: true for any nonzero state.
     */
    public boolean isSet() {
        return 1698667559 * state != 0;
    }

    /**
     * Multiplies by 607536373 rather than the parsers' 1698667559, so the result need not equal
     * what stateOf returns. This multiplier is also odd, so the result is zero only for a zero
     * state.
     */
    public int getState() {
        return state * 607536373;
    }

    /**
     * One of six accessors returning 1523990347 * cap. The others are getBound, getRange, getMax,
     * getCap and getSpan.
     */
    public int getLimit() {
        return 1523990347 * cap;
    }

    /**
     * Static twin of getWidth. A null settings throws NullPointerException on the field access.
     */
    public static int widthOf(SettingsBlock settings) {
        return settings.width * -1399198605;
    }

    public int readSlot() {
        return slot * 1200369641;
    }

    /**
     * Same product as getHeightRaw and heightOf.
     */
    public int getHeight() {
        return -1924968557 * height;
    }

    public int getBound() {
        return 1523990347 * cap;
    }

    /**
     * The byte argument plays no part in the result. It returns what getLimit returns, and
     * failures are wrapped under the kb.aa tag.
     */
    public int getRange(byte i) {
        try {
            return 1523990347 * cap;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.aa(" + ')');
        }
    }

    public int getMax() {
        return 1523990347 * cap;

    }

    /**
     * Multiplies delay by 2141400628, the constant getBase2 applies to width, not by the
     * 1011738587 of getDelay. That constant is a multiple of 4, so the result is too.
     */
    public static int delayOf(SettingsBlock settings) {
        if (settings == null) {
			return settings.getBase2();
		}

        return 2141400628 * settings.delay;
    }

    /**
     * Same product as getOffset.
     */
    public int getBase() {
        return -618995185 * offset;
    }

    /**
     * Static form of getHeight, wrapped under its own tag on failure.
     */
    public static int heightOf(SettingsBlock settings, int i) {
        if (settings == null) {
			settings.getStateChecked(i);
		}

        try {
            return -1924968557 * settings.height;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.as(" + ')');
        }

    }

    /**
     * The multiplier -1450905112 is a multiple of 8, and 2^32 is too, so the wrapped product is a
     * multiple of 8 for any width. For example, width 1 gives -1450905112.
     */
    public int getSize() {
        return width * -1450905112;
    }

    /**
     * Chooses a logo name by testing four flag masks in a fixed order and stores the
     * Localizer.lookup result in RecordComparator.sortCache. The first matching mask wins, so
     * flags carrying both the BIT_8 and BIT_11 masks load logo_speedrunning. With none of the four
     * set, the plain logo name is used.
     */
    static void applyLogo(FileStore fileStore, int flags, int check) {
        try {
            // Each mask comes from getMaskC. A flags value of 0 matches none of them and falls
            // through to the plain logo.
            if ((flags & ModifierFlags.BIT_29.getMaskC(1017322374)) != 0) {
                RecordComparator.sortCache = Localizer.lookup(fileStore, "logo_deadman_mode", "", (byte) 1);
            } else if ((flags & ModifierFlags.BIT_30.getMaskC(-385246437)) != 0) {
                // Only the seasonal and UGC world branches require check to be above -808607629.
                // Otherwise an IllegalStateException is thrown and wrapped by the catch, and
                // sortCache keeps its earlier value.
                if (check > -808607629) {
					RecordComparator.sortCache = Localizer.lookup(fileStore, "logo_seasonal_mode", "", (byte) 1);
				} else {
					throw new IllegalStateException();
				}
            } else if ((flags & ModifierFlags.BIT_8.getMaskC(2011732051)) != 0) {
                RecordComparator.sortCache = Localizer.lookup(fileStore, "logo_speedrunning", "", (byte) 1);
            } else if ((flags & ModifierFlags.BIT_11.getMaskC(-744391008)) != 0) {
                if (check > -808607629) {
					RecordComparator.sortCache = Localizer.lookup(fileStore, "logo_ugc_world", "", (byte) 1);
				} else {
					throw new IllegalStateException();
				}
            } else {
                RecordComparator.sortCache = Localizer.lookup(fileStore, "logo", "", (byte) 1);
            }
        } catch (RuntimeException exception) {
            throw FriendManager.wrapException(exception, "kb.ap(" + ')');
        }
    }

    public int getPeriod() {
        return 1011738587 * delay;
    }

    /**
     * The multiplier 1096721144 is a multiple of 8, so the result is a multiple of 8 for any
     * delay.
     */
    public int getTicks() {
        return 1096721144 * delay;
    }

    public int currentSlot() {
        return slot * 1200369641;
    }

    /**
     * Refreshes plane, then runs the same parse as readInto, but inside a try that wraps any
     * RuntimeException under its own tag. Because updatePlane runs first, plane is updated even
     * when the parse then throws.
     */
    public static void readFromStream(SettingsBlock settings, Buffer buffer, int i) {
        if (settings == null) {
            settings.readData(buffer, i);
            return;
        }

        settings.updatePlane(buffer);
        try {
            int code = buffer.readUnsignedByte((byte) -127);
            switch (code) {
                case 1:
                    settings.state = 880546711;
                    break;
                case 2:
                    settings.width = 1227239104;
                    settings.delay = -823192384;
                    settings.state = 1761093422;
                    break;
                case 3:
                    settings.width = 0;
                    settings.delay = -823192384;
                    settings.state = 1761093422;
                    break;
                case 4:
                    settings.width = -1840489088;
                    settings.delay = -823192384;
                    settings.state = 1761093422;
                    break;
                case 5:
                    settings.width = 1227239104;
                    settings.delay = 0;
                    settings.state = 1761093422;
                    break;
                case 6:
                    settings.width = 1227239104;
                    settings.delay = -1646384768;
                    settings.state = 1761093422;
                    break;
                case 10:
                    settings.state = -1653327163;
                    break;
                case 11:
                    settings.state = -772780452;
                    break;
                default:
                    break;
            }

            switch (1698667559 * settings.state) {
                case 0:
					break;
				case 1:
				case 3:
                    settings.cap = Buffer.readUnsignedShortStatic(buffer, -1236461754) * -1485909405;
                    break;
                case 2:
                    settings.height = Buffer.readUnsignedShortStatic(buffer, 817033741) * -1691015525;
                    settings.offset = Buffer.readUnsignedShortStatic(buffer, -1511489376) * -988951313;
                    settings.slot = buffer.readUnsignedByte((byte) -76) * 1269405785;
                    break;
                case 4:
                    settings.cap = Buffer.readUnsignedShortStatic(buffer, 813481435) * -1485909405;
                    settings.slot = buffer.readByte((byte) -6) * 1269405785;
                    break;
                default:
                    throw new RuntimeException("");
            }
        } catch (RuntimeException exception) {
            throw FriendManager.wrapException(exception, "kb.ao(" + ')');
        }
    }

    /**
     * Does nothing when count is zero or negative, so an empty field submits nothing. Otherwise
     * the current offset is negated for the slice, and b is passed through to submit.
     */
    public static void flushPending(LightField field, boolean b) {
        // The count product is formed the same way here and in the slice call, so the length
        // passed to slice is the positive count just tested.
        if (-1854953051 * field.count > 0) {
            int offset = field.currentOffset(-117901312);
            field.submit(ArraySlicer.slice(field.buffer, -1854953051 * field.count, -offset, (byte) 102), b, -1860811463);
        }
    }

    public int getCap() {
        return 1523990347 * cap;

    }

    /**
     * Returns the entries list held in loader.data itself, not a copy, so callers that modify it
     * change what the loader holds.
     */
    public static ArrayList getEntries(JsonConfigLoader loader) {
        return loader.data.entries;
    }

    public int getHeightRaw() {
        return -1924968557 * height;
    }

    /**
     * Loads a map region in a fixed order: prepareScene, read base coordinates, decode region
     * data, size two tables, load the scene, switch game state, publish the view, then
     * finishScene. The header fields are written to AnimMaya.sharedCache, while world is passed
     * only to prepareScene and finishScene.
     */
    static void loadScene(WorldView world, ByteBuffer buffer, byte i) {
        // Runs before the try, so a RuntimeException it raises reaches the caller without the
        // kb.eu tag.
        client.prepareScene(world, buffer);

        try {
            WorldView view = AnimMaya.sharedCache;

            // baseX is read before baseY. Both are unsigned shorts stored as products.
            view.baseX = -1603846371 * Buffer.readUnsignedShortStatic(buffer, -608440766);
            view.baseY = 1029054863 * Buffer.readUnsignedShortStatic(buffer, 389098203);
            // The multiplication binds before the division, so the stored size becomes its product
            // first and is then divided by 8 with truncation toward zero. A product of 104 gives
            // 13, and one of 100 gives 12.
            int bitCapacity = 675411585 * view.sizeX / 8;
            int dataSize = -1391769477 * view.sizeY / 8;

            // Decodes buffer into client.regionBuffer using the two eighth sizes. Both arrays
            // below are sized from that buffer, so this call must come first.
            RegionDecoder.decode(client.regionBuffer, buffer, bitCapacity, dataSize, 1746321923);
            // Only the outer arrays are created; each inner entry starts null until it is filled
            // elsewhere.
            LoadMode.mapData = new byte[RegionDecoder.count(client.regionBuffer, -1949624431)][];
            TimedOpcode.dataTable = new byte[RegionDecoder.count(client.regionBuffer, -1915256256)][];

            // sceneReady and SceneRegistry.currentView are set only after load returns, so a
            // failure in load leaves them as they were.
            client.sceneLoader.load(view, 498448213);
            GameState.setState(25, 216976175);
            client.sceneReady = true;
            SceneRegistry.currentView = view;
            Localizer.bindWorld(view, (byte) 62);
            // Runs last, after the view has been bound through Localizer.
            client.finishScene(world, buffer);
        } catch (RuntimeException exception) {
            throw FriendManager.wrapException(exception, "kb.eu(" + ')');
        }
    }

    /**
     * The multiplier 677719942 is twice an odd number, so the result is even for any width.
     */
    public int getDepth() {
        return width * 677719942;
    }

    /**
     * Same parse as readInto on the given object, also without a try block.
     */
    public static void readSettings(SettingsBlock settings, Buffer buffer) {
        if (settings == null) {
            settings.getBase2();
        }
        int code = buffer.readUnsignedByte((byte) -68);
        switch (code) {
            case 1:
                settings.state = 880546711;
                break;
            case 2:
                settings.width = 1227239104;
                settings.delay = -823192384;
                settings.state = 1761093422;
                break;
            case 3:
                settings.width = 0;
                settings.delay = -823192384;
                settings.state = 1761093422;
                break;
            case 4:
                settings.width = -1840489088;
                settings.delay = -823192384;
                settings.state = 1761093422;
                break;
            case 5:
                settings.width = 1227239104;
                settings.delay = 0;
                settings.state = 1761093422;
                break;
            case 6:
                settings.width = 1227239104;
                settings.delay = -1646384768;
                settings.state = 1761093422;
                break;
            case 10:
                settings.state = -1653327163;
                break;
            case 11:
                settings.state = -772780452;
                break;
            default:
                break;
        }

        switch (1698667559 * settings.state) {
            case 0:
				break;
			case 1:
            case 3:
                settings.cap = Buffer.readUnsignedShortStatic(buffer, -179836742) * -1485909405;
                break;
            case 2:
                settings.height = Buffer.readUnsignedShortStatic(buffer, -1247952385) * -1691015525;
                settings.offset = Buffer.readUnsignedShortStatic(buffer, -490119212) * -988951313;
                settings.slot = buffer.readUnsignedByte((byte) -93) * 1269405785;
                break;
            case 4:
                settings.cap = Buffer.readUnsignedShortStatic(buffer, -682390599) * -1485909405;
                settings.slot = buffer.readByte((byte) -69) * 1269405785;
                break;
            default:
                throw new RuntimeException("");
        }
    }

    // Handles the client option script opcodes; returns 2 when the opcode is not one of them.
    @SuppressWarnings("unchecked")
	static int executeOpcode(int opcode, ScriptContext context, boolean dummy, int guard) {
        // Most branches throw IllegalStateException when guard equals -826479725. Like the
        // RuntimeExceptions from the option lookups, it is caught at the end and wrapped under the
        // kb.bs tag. Each handled opcode returns 1.
        try {
            if (3200 == opcode) {
                if (guard == -826479725) {
					throw new IllegalStateException();
				}
                // Lowers the stack size first, then reads three ints from consecutive slots
                // starting at the decoded new size, so x is the one pushed first and height the
                // one pushed last.
                ScriptStack.intStackSize -= -1838453851;
                int x = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize]));
                int y = ((ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 1]));
                int height = ((ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 2]));
                // Applies the position to SceneRegistry.currentView, the view loadScene publishes.
                ByteCodec.applyPosition(SceneRegistry.currentView, x, y, height, -1251915812);
                return 1;
            }
            if (3201 == opcode) {
                if (guard == -826479725) {
					throw new IllegalStateException();
				}
				// Pops five ints. Only the first goes into the list handed to showMemberList; the
				// other four are passed as separate arguments.
				ScriptStack.intStackSize -= -200778221;
                int a0 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize]));
                int a1 = ((ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize]));
                int a2 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 2]));
                int a3 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 3]));
                int a4 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 4]));
                ArrayList list = new ArrayList();
                list.add(a0);
                FriendsChat.showMemberList(list, a1, a2, a3, a4, (byte) -83);
                return 1;
            }
            if (opcode == 3202) {
                if (guard == -826479725) {
					throw new IllegalStateException();
				}
				// Pops two ints for CacheLookup.update, with a0 being the one pushed first.
				ScriptStack.intStackSize -= 1637675630;
                int a0 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize]));
                int a1 = ((ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize]));
                CacheLookup.update(a0, a1, 6805759);
                return 1;
            }
            // A chain of not-equal tests routes option opcodes from here. 3212, 3213, 3209, 3181,
            // 3203, 3205 and 3207 set an option and land in the setter block after this chain.
            // 3214, 3215, 3210, 3182, 3204, 3206 and 3208 read one and land in the getter block.
            // Anything else reaches the inner tests.
            if (opcode != 3212 && opcode != 3213) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }
                if (opcode != 3209) {
                    if (guard == -826479725) {
                        throw new IllegalStateException();
                    }
                    if (opcode != 3181) {
                        if (guard == -826479725) {
                            throw new IllegalStateException();
                        }
                        if (opcode != 3203) {
                            if (guard == -826479725) {
                                throw new IllegalStateException();
                            }
                            if (opcode != 3205) {
                                if (guard == -826479725) {
                                    throw new IllegalStateException();
                                }
                                if (opcode != 3207) {
                                    if (3214 != opcode) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }
                                        if (3215 != opcode && opcode != 3210) {
                                            if (guard == -826479725) {
                                                throw new IllegalStateException();
                                            }
                                            if (3182 != opcode) {
                                                if (guard == -826479725) {
                                                    throw new IllegalStateException();
                                                }
                                                if (3204 != opcode && 3206 != opcode) {
                                                    if (guard == -826479725) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (3208 != opcode) {
                                                        // 3211 takes nothing from the stack and only returns
                                                        // 1.
                                                        if (3211 == opcode) {
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                            return 1;
                                                        }
                                                        if (opcode == 3216) {
                                                            // Pops one id and pushes 1 when it names a
                                                            // ChildUpdater other than NONE, else 0. The pop and
                                                            // the push use the same constant, so the result
                                                            // replaces the id and the stack size is unchanged.
                                                            int a0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                                            int a1 = 0;
                                                            ChildUpdater cx = ArrayHelper.findById(ChildUpdater.values(), a0, -951561273);
                                                            // A null lookup skips this block and leaves a1 at 0,
                                                            // the same result that NONE gives.
                                                            if (null != cx) {
                                                                if (guard == -826479725) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                if (ChildUpdater.NONE != cx) {
                                                                    if (guard == -826479725) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    a1 = 1;
                                                                } else {
                                                                    a1 = 0;
                                                                }
                                                            }
                                                            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = a1;
                                                            return 1;
                                                        }
                                                        if (opcode == 3218) {
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                            // Makes the same presence test as 3216, against
                                                            // GameState.stateValues().
                                                            int a0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                                            int a1 = 0;
                                                            GameState gameOption = ArrayHelper.findById(GameState.stateValues(), a0, -951561273);
                                                            if (null != gameOption) {
                                                                if (guard == -826479725) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                if (GameState.NONE != gameOption) {
                                                                    if (guard == -826479725) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    a1 = 1;
                                                                } else {
                                                                    a1 = 0;
                                                                }
                                                            }
                                                            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = a1;
                                                            return 1;
                                                        }
                                                        // 3217 and 3219 fall through to the range block
                                                        // below. 3220, 3221 and 3222 are handled inside, and
                                                        // any other opcode returns 2 without touching the
                                                        // stack.
                                                        if (3217 != opcode) {
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                            if (opcode != 3219) {
                                                                if (opcode == 3220) {
                                                                    if (guard == -826479725) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    // Pops two ints for ArrayHelper.assign.
                                                                    ScriptStack.intStackSize -= 1637675630;
                                                                    int a0 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize]));
                                                                    int a1 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1]));
                                                                    ArrayHelper.assign(a0, a1, -1824963308);
                                                                    return 1;
                                                                }
                                                                if (opcode == 3221) {
                                                                    if (guard == -826479725) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    // Pops six ints. The first two go into the list for
                                                                    // showMemberList, and the last four are passed as
                                                                    // separate arguments.
                                                                    ScriptStack.intStackSize -= 618059594;
                                                                    int a0 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize]));
                                                                    int a1 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1]));
                                                                    int a2 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 2]));
                                                                    int a3 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 3]));
                                                                    int a4 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 4]));
                                                                    int a5 = ((ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 5]));
                                                                    ArrayList list = new ArrayList();
                                                                    list.add(a0);
                                                                    list.add(a1);
                                                                    FriendsChat.showMemberList(list, a2, a3, a4, a5, (byte) -7);
                                                                    return 1;
                                                                }
                                                                if (3222 == opcode) {
                                                                    if (guard == -826479725) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    // Pops four ints and passes them to
                                                                    // LocationLoader.place in the order they were
                                                                    // pushed.
                                                                    ScriptStack.intStackSize -= -1019616036;
                                                                    int a0 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize]));
                                                                    int a1 = ((ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize]));
                                                                    int a2 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 2]));
                                                                    int a3 = ((ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 3]));
                                                                    LocationLoader.place(a0, a1, a2, a3, 109476356);
                                                                    return 1;
                                                                }
                                                                return 2;
                                                            }
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                        }
                                                        // Range block: pushes the allowed min and max for
                                                        // one option. Because both lookups start at NONE,
                                                        // 3217 leaves event at NONE and uses the device
                                                        // table, while 3219 sets event and uses the game
                                                        // table.
                                                        ChildUpdater channel = ChildUpdater.NONE;
                                                        GameState event = GameState.NONE;

                                                        if (3217 == opcode) {
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                            // An id with no ChildUpdater match throws with the
                                                            // id in the message, and the catch then wraps it.
                                                            int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                                            channel = ArrayHelper.findById(ChildUpdater.values(), c0, -951561273);
                                                            if (channel == null) {
                                                                if (guard == -826479725) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                throw new RuntimeException(String.format("Unrecognized device option %d", c0));
                                                            }
                                                        }
                                                        if (opcode == 3219) {
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                            int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                                            event = ArrayHelper.findById(GameState.stateValues(), c0, -951561273);
                                                            if (event == null) {
                                                                if (guard == -826479725) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                throw new RuntimeException(String.format("Unrecognized game option %d", c0));
                                                            }
                                                        }
                                                        int min;
                                                        int max;
                                                        if (event == GameState.NONE) {
                                                            if (guard == -826479725) {
                                                                throw new IllegalStateException();
                                                            }
                                                            // Only device ids 1 to 6 have a range here. Ids 1 to
                                                            // 3 are on or off, 4 is unbounded above, 5 runs from
                                                            // 0 to 100, and 6 runs from 25 to 90, so id 6 pushes
                                                            // 25 then 90. Any other id, including 7 and 8,
                                                            // throws.
                                                            switch (channel.id * -768983819) {
                                                                case 1:
                                                                case 2:
                                                                case 3:
                                                                    min = 0;
                                                                    max = 1;
                                                                    break;
                                                                case 4:
                                                                    min = 0;
                                                                    max = Integer.MAX_VALUE;
                                                                    break;
                                                                case 5:
                                                                    min = 0;
                                                                    max = 100;
                                                                    break;
                                                                case 6:
                                                                    min = 25;
                                                                    max = 90;
                                                                    break;
                                                                default:
                                                                    throw new RuntimeException(String.format("Unkown device option: %s.", channel));
                                                            }
                                                        } else {
                                                            // Game option 1 is on or off; options 2, 3 and 4 run
                                                            // from 0 to 100.
                                                            switch (935990233 * event.index) {
                                                                case 1:
                                                                    min = 0;
                                                                    max = 1;
                                                                    break;
                                                                case 2:
                                                                case 3:
                                                                case 4:
                                                                    min = 0;
                                                                    max = 100;
                                                                    break;
                                                                default:
                                                                    throw new RuntimeException(String.format("Unkown game option: %s.", event));
                                                            }
                                                        }
                                                        // min is pushed before max, so max is on top of the
                                                        // stack when the script resumes.
                                                        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = min;
                                                        ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = max;
                                                        return 1;
                                                    }
                                                    if (guard == -826479725) {
                                                        throw new IllegalStateException();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Getter block: resolves one option and pushes its current
                                    // value as a single int. 3214 and 3215 pop an id for the
                                    // device or game table, while 3182, 3204, 3206 and 3208 name a
                                    // fixed option and pop nothing.
                                    ChildUpdater channel = ChildUpdater.NONE;
                                    GameState event = GameState.NONE;

                                    if (3214 == opcode) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }

                                        int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                        channel = ArrayHelper.findById(ChildUpdater.values(), c0, -951561273);

                                        if (null == channel) {
                                            if (guard == -826479725) {
                                                throw new IllegalStateException();
                                            }

                                            throw new RuntimeException(String.format("Unrecognized device option %d", c0));
                                        }
                                    }

                                    if (3215 == opcode) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }
                                        int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                        event = ArrayHelper.findById(GameState.stateValues(), c0, -951561273);
                                        if (event == null) {
                                            if (guard == -826479725) {
                                                throw new IllegalStateException();
                                            }
                                            throw new RuntimeException(String.format("Unrecognized game option %d", c0));
                                        }
                                    }

                                    // 3210 accepts an id from either table and tries ChildUpdater
                                    // first, so an id known to both tables resolves to the device
                                    // option. It throws only when neither table matches.
                                    if (opcode == 3210) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }
                                        int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                                        channel = ArrayHelper.findById(ChildUpdater.values(), c0, -951561273);

                                        if (channel == null) {
                                            if (guard == -826479725) {
                                                throw new IllegalStateException();
                                            }
                                            event = ArrayHelper.findById(GameState.stateValues(), c0, -951561273);

                                            if (null == event) {
                                                if (guard == -826479725) {
                                                    throw new IllegalStateException();
                                                }

                                                throw new RuntimeException(String.format("Unrecognized client option %d", c0));
                                            }
                                        }

                                    } else if (opcode == 3182) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }
                                        channel = ChildUpdater.SHORTCUT;

                                    } else if (3204 == opcode) {

                                        event = GameState.LOGIN_STAGE_ONE;

                                    } else if (3206 == opcode) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }
                                        event = GameState.LOGIN_STAGE_TWO;

                                    } else if (3208 == opcode) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }
                                        event = GameState.LOGIN_STAGE_THREE;

                                    }

                                    int result;
                                    // Device options are read whenever event is still NONE, which
                                    // covers 3214, 3182 and a 3210 id found in the device table.
                                    if (GameState.NONE == event) {
                                        if (guard == -826479725) {
                                            throw new IllegalStateException();
                                        }

                                        // Boolean device settings are pushed as 1 or 0. Ids
                                        // outside 1 to 8 throw, with the ChildUpdater itself in
                                        // the message.
                                        switch (channel.id * -768983819) {
                                            case 1:
                                                if (Messages.clientSettings.isRememberLoginRaw((byte) 7)) {
                                                    if (guard == -826479725) {
                                                        throw new IllegalStateException();
                                                    }
                                                    result = 1;
                                                } else {
                                                    result = 0;
                                                }
                                                break;
                                            case 2:
                                                if (Messages.clientSettings.isMuted(1807880346)) {
                                                    if (guard == -826479725) {
                                                        throw new IllegalStateException();
                                                    }
                                                    result = 1;
                                                } else {
                                                    result = 0;
                                                }
                                                break;
                                            case 3:
                                                if (ClientSettings.isMuteEffectsStatic(Messages.clientSettings, 412314239)) {
                                                    if (guard == -826479725) {
                                                        throw new IllegalStateException();
                                                    }
                                                    result = 1;
                                                } else {
                                                    result = 0;
                                                }
                                                break;
                                            case 4:
                                                result = ClientSettings.getMouseSpeedStatic(Messages.clientSettings, -464078808);
                                                break;
                                            case 5:
                                                // Device option 5 is read from
                                                // OrderComparator.randomOffset rather than from
                                                // clientSettings. The setter below writes it through
                                                // Placeholder.setRandomOffset.
                                                result = OrderComparator.randomOffset(105005318);
                                                break;
                                            case 6:
                                                result = Messages.clientSettings.getScrollSpeed(1895496490);
                                                break;
                                            case 7:
                                                // The volume is scaled by 100 and truncated by the
                                                // int cast, so 0.5 gives 50 and 0.259 gives 25.
                                                result = (int) (Messages.clientSettings.getVolumePercent((byte) 67) * 100.0F);
                                                break;
                                            case 8:
                                                if (ClientSettings.isShadowsStatic(Messages.clientSettings, (byte) 32)) {
                                                    if (guard == -826479725) {
                                                        throw new IllegalStateException();
                                                    }
                                                    result = 1;
                                                } else {
                                                    result = 0;
                                                }
                                                break;
                                            default:
                                                throw new RuntimeException(String.format("Unkown device option: %s.", channel));
                                        }

                                    } else {
                                        // Game option 1 is pushed as 1 or 0, and the others as the
                                        // stored number.
                                        switch (event.index * 935990233) {
                                            case 1:
                                                result = Messages.clientSettings.isMuted((byte) 1) ? 1 : 0;
                                                break;
                                            case 2:
                                                result = ClientSettings.getZoomStatic(Messages.clientSettings, 1396379320);
                                                break;
                                            case 3:
                                                result = ClientUtil.resolveKey((byte) 1);
                                                break;
                                            case 4:
                                                result = ClientSettings.getAreaSoundEffectVolumeStatic(Messages.clientSettings, (byte) -9);
                                                break;
                                            default:
                                                throw new RuntimeException(String.format("Unkown game option: %s.", event));
                                        }
                                    }

                                    // Pushes exactly one result, so a getter that popped an id
                                    // leaves the stack size as it found it.
                                    ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = result;
                                    return 1;
                                }
                                if (guard == -826479725) {
                                    throw new IllegalStateException();
                                }
                            }
                        }
                    }
                }
            }
            // Setter block. The new value is popped before anything else, so the script must push
            // the option id first and the value last. For 3181, 3203, 3205 and 3207 the value is
            // the only argument.
            ChildUpdater channel = ChildUpdater.NONE;
            GameState event = GameState.NONE;
            int value = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));


            if (3212 == opcode) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                // 3212 looks its id up in the device table only and throws on an unknown id.
                int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                channel = ArrayHelper.findById(ChildUpdater.values(), c0, -951561273);
                if (null == channel) {
                    if (guard == -826479725) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException(String.format("Unrecognized device option %d", c0));
				}
			}

            if (opcode == 3213) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                // 3213 looks its id up in the game table only and throws on an unknown id.
                int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                event = ArrayHelper.findById(GameState.stateValues(), c0, -951561273);

                if (event == null) {
                    if (guard == -826479725) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException(String.format("Unrecognized game option %d", c0));
				}
			}

            // 3209 tries the device table first and falls back to the game table, throwing only
            // when neither knows the id.
            if (opcode == 3209) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                int c0 = ((ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993]));
                channel = ArrayHelper.findById(ChildUpdater.values(), c0, -951561273);
                if (channel == null) {

                    if (guard == -826479725) {
                        throw new IllegalStateException();
                    }
                    event = ArrayHelper.findById(GameState.stateValues(), c0, -951561273);

                    if (null == event) {
                        if (guard == -826479725) {
                            throw new IllegalStateException();
                        }

                        throw new RuntimeException(String.format("Unrecognized client option %d", c0));
                    }
                }
            }	else if (opcode == 3181) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                // 3181 always sets the SHORTCUT device option, and 3203, 3205 and 3207 set the
                // three login-stage game options. They mirror getters 3182, 3204, 3206 and 3208.
                channel = ChildUpdater.SHORTCUT;

            } else if (3203 == opcode) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                event = GameState.LOGIN_STAGE_ONE;

            } else if (3205 == opcode) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                event = GameState.LOGIN_STAGE_TWO;

            } else if (opcode == 3207) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                event = GameState.LOGIN_STAGE_THREE;

            }

            // As in the getter, the device switch runs whenever event is still NONE.
            if (GameState.NONE == event) {
                if (guard == -826479725) {
                    throw new IllegalStateException();
                }

                switch (channel.id * -768983819) {
                    case 1:
                        ClientSettings clientSettings1 = Messages.clientSettings;
                        boolean remember;
                        // Boolean options treat only 1 as true, so 0, 2 or -1 all store false.
                        if (1 == value) {
                            remember = true;
                            if (guard == -826479725) {
                                throw new IllegalStateException();
                            }
                        } else {
							remember = false;
						}

                        ClientSettings.setRememberLoginStatic(clientSettings1, remember, 1579099556);
                        break;
                    case 2:
                        ClientSettings clientSettings2 = Messages.clientSettings;
                        boolean mute;
                        if (1 == value) {
                            mute = true;
                            if (guard == -826479725) {
                                throw new IllegalStateException();
                            }
                        } else {
							mute = false;
						}

                        ClientSettings.setMutedStatic(clientSettings2, mute, -1939473920);
                        break;
                    case 3:
                        ClientSettings clientSettings3 = Messages.clientSettings;
                        boolean effectsMute;

                        if (1 == value) {
                            effectsMute = true;
                            if (guard == -826479725) {
                                throw new IllegalStateException();
                            }
                        } else {
							effectsMute = false;
						}

                        ClientSettings.setMuteEffects(clientSettings3, effectsMute, (byte) 1);
                        break;
                    case 4:
                        // Negative mouse speeds are clamped to 0, so -5 is stored as 0. There is
                        // no upper clamp here, and 3217 reports Integer.MAX_VALUE as the max for
                        // this option.
                        if (value < 0) {
                            value = 0;
                            if (guard == -826479725) {
                                throw new IllegalStateException();
                            }
                        }

                        Messages.clientSettings.setMouseSpeedInternal(value, 2008116634);
                        break;
                    case 5:
                        // Writes through Placeholder rather than clientSettings, as the
                        // counterpart of the OrderComparator read in the getter.
                        Placeholder.setRandomOffset(value, (byte) 126);
                        break;
                    case 6:
                        Messages.clientSettings.setScrollSpeedInternal(value, -974245842);
                        break;
                    case 7:
                        // syncVolume runs after the store, so it is called with the new setting
                        // already in place.
                        Messages.clientSettings.setVolumeInternal(value, -556104861);
                        GroupEffects.syncVolume(-1728586116);
                        break;
                    case 8:
                        ClientSettings clientSettings8 = Messages.clientSettings;
                        boolean flag;

                        if (1 == value) {
                            flag = true;
                            if (guard == -826479725) {
                                throw new IllegalStateException();
                            }
                        } else {
                            flag = false;

                        }

                        ClientSettings.setShadowsStatic(clientSettings8, flag, (byte) 65);
                        break;
                    default:
                        throw new RuntimeException(String.format("Unkown device option: %s.", channel));
                }

            } else {
                // Each game option is stored first and then followed by its own call, except
                // option 1, which only stores the mute flag with 1 as the only true value.
                switch (event.index * 935990233) {
                    case 1:
                        ClientSettings.setMutedStatic(Messages.clientSettings, 1 == value, -1939473920);
                        break;
                    case 2:
                        // Zoom is stored first, then TileObjectImpl.syncClientState runs.
                        ClientSettings.setZoomStatic(Messages.clientSettings, value, 2121353782);
                        TileObjectImpl.syncClientState(-1235127401);
                        break;
                    case 3:
                        // The sound effect volume is stored before GroupEffects.refresh is called.
                        Messages.clientSettings.setSoundEffectVolumeInternal(value, 1191295036);
                        GroupEffects.refresh(563092736);
                        break;
                    case 4:
                        // The area volume is stored, then ClientSetup.requestLogout is called.
                        Messages.clientSettings.setAreaVolumeInternal(value, -1217470475);
                        ClientSetup.requestLogout(1346568763);
                        break;
                    default:
                        throw new RuntimeException(String.format("Unkown game option: %s.", event));
                }
            }

            // Every setter returns 1 and pushes nothing back.
            return 1;

        } catch (RuntimeException exception) {
            throw FriendManager.wrapException(exception, "kb.bs(" + ')');
        }
    }

    /**
     * Same product as getRange, and failures carry the same kb.aa tag.
     */
    public int getSpan(byte i) {
        try {
            return 1523990347 * cap;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.aa(" + ')');
        }
    }

    /**
     * Multiplies state by -1924968557, the constant getHeight uses for height, not by the
     * 1698667559 of stateOf.
     */
    public int getStateChecked(int i) {
        try {
            return -1924968557 * state;
        } catch (RuntimeException runtimeexception) {
            throw FriendManager.wrapException(runtimeexception, "kb.as(" + ')');
        }
    }

    /**
     * The multiplier 1658381850 is twice an odd number, so, like isEnabled, this is false for
     * state Integer.MIN_VALUE as well as for 0.
     */
    public boolean isDirty() {
        return 1658381850 * state != 0;
    }

    /**
     * Runs readState first, which reads its own code byte and fields. It then reads a second code
     * byte, applies a separate preset table, and ends with a final switch on the state product.
     */
    public void readData(Buffer buffer, int i) {

        readState(buffer);

        try {
            // Codes 3 and 5 set state to 0, so the switch below then takes case 0 and reads no
            // more bytes.
            int code = buffer.readUnsignedByte((byte) -127);
            switch (code) {
                case 1:
                    cap = 880546711;
                    break;
                case 2:
                    height = 1227239104;
                    slot = -823192384;
                    slot = 1761093422;
                    break;
                case 3:
                    state = 0;
                    width = -823192384;
                    width = 1761093422;
                    break;
                case 4:
                    offset = -1840489088;
                    slot = -823192384;
                    height = 1761093422;
                    break;
                case 5:
                    cap = 1227239104;
                    state = 0;
                    offset = 1761093422;
                    break;
                case 6:
                    offset = 1227239104;
                    delay = -1646384768;
                    delay = 1761093422;
                    break;
                case 10:
                    cap = -1653327163;
                    break;
                case 11:
                    slot = -772780452;
                    break;
                default:
                    break;
            }

            // This layout differs from readState's. Products 1 and 3 store their short into state,
            // product 2 stores both shorts into height before reading slot, and product 4 stores
            // its short into offset before slot.
            switch (1698667559 * state) {
                case 0:
					break;
				case 1:
                case 3:
                    state = Buffer.readUnsignedShortStatic(buffer, -1236461754) * -1485909405;
                    break;
                case 2:
                    height = Buffer.readUnsignedShortStatic(buffer, 817033741) * -1691015525;
                    height = Buffer.readUnsignedShortStatic(buffer, -1511489376) * -988951313;
                    slot = buffer.readUnsignedByte((byte) -76) * 1269405785;
                    break;
                case 4:
                    offset = Buffer.readUnsignedShortStatic(buffer, 813481435) * -1485909405;
                    slot = buffer.readByte((byte) -6) * 1269405785;
                    break;
                default:
                    throw new RuntimeException("");
            }
        } catch (RuntimeException exception) {
            throw FriendManager.wrapException(exception, "kb.ao(" + ')');
        }
    }

    /**
     * The multiplier 2141400628 is a multiple of 4, so the result is too. It is the same
     * multiplier delayOf applies to delay.
     */
    public int getBase2() {
        return 2141400628 * width;
    }

}
