package unnamed;

/**
 * Readers of the game server's packets for interfaces, client scripts, variables, stats,
 * inventories and Grand Exchange offers (ServerPacket ids 60-74). Each hands what it read to the
 * state side that the client already holds. Fields are big-endian: u8/u16 unsigned, i32 signed,
 * strings 0-terminated; a component is named by its packed id (interface group in the high 16
 * bits, component in the low 16).
 */
final class InterfacePackets {

    private InterfacePackets() {
    }

    static ClientState world() {
        return InterfaceHolder.widgets;
    }

    /** Opens interface group (u16) as the root interface, sized to the canvas. */
    static void openTop(Buffer buffer) {
        int group = Buffer.readUnsignedShortStatic(buffer, 0);
        SceneRenderer.showInterface(client.instance.interfaces, group, client.canvas.getWidth(), client.canvas.getHeight(), world(), client.entityLists, (byte) 0);
    }

    /**
     * Opens interface group (u16) inside the layer component (i32), with a modal mode (u8); one
     * already open there is closed first.
     */
    static void openSub(Buffer buffer) {
        int parent = Buffer.readIntStaticChecked(buffer, 0);
        int group = Buffer.readUnsignedShortStatic(buffer, 0);
        int mode = buffer.readUnsignedByte((byte) 0);
        close(parent);
        SceneRenderer.createWidgetInSlot(client.instance.interfaces, parent, group, mode, world(), client.entityLists, 0);
    }

    /** Closes the interface open inside the layer component (i32), if there is one. */
    static void closeSub(Buffer buffer) {
        close(Buffer.readIntStaticChecked(buffer, 0));
    }

    static void close(int parent) {
        SubInterface item = (SubInterface) world().shortCache.get(parent);
        if (item != null) {
            client.instance.interfaces.closeWidget(item, true, world(), 0);
        }
    }

    /** Sets the text (string) of a component (i32). */
    static void setText(Buffer buffer) {
        InterfaceComponent widget = world().getWidget(Buffer.readIntStaticChecked(buffer, 0), 0);
        String text = buffer.readString((byte) 6);
        if (widget != null) {
            widget.text = text;
        }
    }

    /** Hides (u8 1) or shows (u8 0) a component (i32). */
    static void setHidden(Buffer buffer) {
        InterfaceComponent widget = world().getWidget(Buffer.readIntStaticChecked(buffer, 0), 0);
        boolean hidden = buffer.readUnsignedByte((byte) 0) == 1;
        if (widget != null) {
            widget.hidden = hidden;
        }
    }

    /** Shows an item (i32, -1 for none) and its quantity (i32) in a component (i32). */
    static void setItem(Buffer buffer) {
        InterfaceComponent widget = world().getWidget(Buffer.readIntStaticChecked(buffer, 0), 0);
        int item = Buffer.readIntStaticChecked(buffer, 0);
        int quantity = Buffer.readIntStaticChecked(buffer, 0);
        if (widget != null) {
            widget.itemId = item * 276278139;
            widget.itemQuantity = quantity * 1051757703;
        }
    }

    /** Shows model (u16, 65535 for none) in a component (i32). */
    static void setModel(Buffer buffer) {
        InterfaceComponent widget = world().getWidget(Buffer.readIntStaticChecked(buffer, 0), 0);
        int model = Buffer.readUnsignedShortStatic(buffer, 0);
        if (widget != null) {
            widget.modelType = 1 * 926003407;
            widget.modelId = (model == 65535 ? -1 : model) * 92617231;
        }
    }

    /**
     * Sets the event flags (i32; bit i, 1..10: op i is on) of a component (i32) for its dynamic
     * children from (u16) to (u16); 65535 for both names the component itself.
     */
    static void setEvents(Buffer buffer) {
        int component = Buffer.readIntStaticChecked(buffer, 0);
        int from = Buffer.readUnsignedShortStatic(buffer, 0);
        int to = Buffer.readUnsignedShortStatic(buffer, 0);
        int events = Buffer.readIntStaticChecked(buffer, 0);
        world().objectCache.put(new WidgetFlags(from == 65535 ? -1 : from, to == 65535 ? -1 : to, events), component);
    }

    /**
     * Runs a client script: a string of argument types ('s' a string, any other letter an int),
     * the arguments in that order (string or i32), then the script id (i32).
     */
    static void runScript(Buffer buffer) {
        String types = buffer.readString((byte) 6);
        Object[] args = new Object[types.length() + 1];
        for (int i = 0; i < types.length(); i++) {
            args[i + 1] = types.charAt(i) == 's' ? (Object) buffer.readString((byte) 6) : (Object) Buffer.readIntStaticChecked(buffer, 0);
        }
        args[0] = Buffer.readIntStaticChecked(buffer, 0);
        DrawCommand event = new DrawCommand();
        event.args = args;
        Dispatcher.dispatch(event, (short) 0);
    }

    /** Sets player variable id (u16) to value: u8 when small, else i32. */
    static void setVarp(Buffer buffer, boolean small) {
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int value = small ? buffer.readUnsignedByte((byte) 0) : Buffer.readIntStaticChecked(buffer, 0);
        variables(id + 1);
        ComponentQueue.optionIds[id] = value;
        EntryTable.applyConfigOption(id, 393083959);
        Bucket.pushLevelStatic(client.instance.bucket, id, 0);
    }

    /** Sets variable bit field id (u16) to value (i32) inside its player variable. */
    static void setVarbit(Buffer buffer) {
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int value = Buffer.readIntStaticChecked(buffer, 0);
        VariableBitDefinition field = VariableBitTable.lookup(id, 0);
        if (field != null) {
            variables(field.varIndex * 1221438197 + 1);
            ProgressTracker.setConfigBits(id, value, 878748209);
            Bucket.pushLevelStatic(client.instance.bucket, field.varIndex * 1221438197, 0);
        }
    }

    /** Makes the player variables at least count long. */
    static void variables(int count) {
        int[] values = ComponentQueue.optionIds;
        if (values == null || values.length < count) {
            int[] grown = new int[Math.max(count, client.configArchive.getFileCount(16, 0))];
            if (values != null) {
                System.arraycopy(values, 0, grown, 0, values.length);
            }
            ComponentQueue.optionIds = grown;
        }
    }

    /** A skill (u8): its experience (i32), real level (u8) and boosted level (u8). */
    static void setStat(Buffer buffer) {
        int skill = buffer.readUnsignedByte((byte) 0);
        int experience = Buffer.readIntStaticChecked(buffer, 0);
        int real = buffer.readUnsignedByte((byte) 0);
        int boosted = buffer.readUnsignedByte((byte) 0);
        client.intArrayC[skill] = experience;
        client.intArrayB[skill] = real;
        client.intArrayA[skill] = boosted;
        client.instance.bucket.pushInt(skill, 0);
    }

    /**
     * The whole of item container id (u16): its slot count (u16), then per slot the item id plus
     * one (u16, 0 for an empty slot) and the quantity (i32).
     */
    static void setInventory(Buffer buffer) {
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        int count = Buffer.readUnsignedShortStatic(buffer, 0);
        SlotTable table = (SlotTable) SlotTable.cache.get(id);
        if (table == null) {
            table = new SlotTable();
            SlotTable.cache.put(table, id);
        }
        table.ids = new int[count];
        table.counts = new int[count];
        for (int slot = 0; slot < count; slot++) {
            table.ids[slot] = Buffer.readUnsignedShortStatic(buffer, 0) - 1;
            table.counts[slot] = Buffer.readIntStaticChecked(buffer, 0);
        }
        client.instance.bucket.pushShortChecked(id, 0);
    }

    /**
     * The Grand Exchange offer in slot (u8), then the 19 bytes that GrandExchangeOfferData reads:
     * s8 state (bit 3 sell, low 3 bits the status), u16 item, i32 price, total, sold and spent.
     */
    static void setOffer(Buffer buffer) {
        int slot = buffer.readUnsignedByte((byte) 0);
        client.slots[slot] = new GrandExchangeOfferData(buffer, false);
    }
}
