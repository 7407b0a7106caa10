/*
 * Manages widget interfaces in the client's world: it opens and closes sub-interfaces, draws the
 * root layer, tracks drags and runs widget listener scripts. Opening a sub-interface stores a
 * FloorItem in the world's sub-interface table, keyed by the host widget id. It then lays out the
 * host's group, fires script events and ends with a SECONDARY update pass over the root interface.
 * Listener commands are either queued on the marker layer or run at once through markers.execute
 * or Dispatcher.run. flushPendingEvents later drains the queued commands in primary, secondary,
 * tertiary order. Both drag paths read the shared MouseState statics together with the world's
 * Client lookup, and clamp the dragged widget inside its container.
 */
package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;

public class SceneRenderer {
    /**
     * Collaborators passed in by the constructor and shared with the rest of the client; this
     * class holds them without copying.
     */
    final ClientState state;
    final FontCache fontCache;
    final MarkerLayer markers;
    /**
     * Owned by this renderer alone; layoutWidget updates it with the current mouse state every
     * frame before drawing.
     */
    final CursorTracker cursor = new CursorTracker();

    public SceneRenderer(ClientState state, FontCache fontCache, MarkerLayer markers) {
        this.state = state;
        this.fontCache = fontCache;
        this.markers = markers;
    }

    /**
     * Same path as the other script refreshes, with a fixed trailing argument of 0.
     */
    public void refreshWidget(int widgetId, ClientState world) {
        fireScriptEvents(widgetId, world, (byte) 0);
    }

    /**
     * Only the cursor update receives the height; drawLayer gets x, y and width, with zero offsets
     * and the root interface id.
     */
    public void layoutWidget(ClientState world, int x, int y, int width, int height, EntityLists lists, byte b) {
        // When input is blocked, the cursor tracker sees a zero height for this frame.
        if (client.isInputBlocked()) {
            height = 0;
        }

        EntityLists listsCopy = lists;
        int h4 = height;
        int w5 = width;
        int y6 = y;
        int x7 = x;
        ClientState worldCopy = world;
        SceneRenderer renderer = this;
        int label78 = 78;

        try {
            // The tracker clear and the lookup reset run on every call, even when there is no root
            // interface to draw.
            ClientState.trackerOf(worldCopy, (byte) 125).clear(2023677849);
            worldCopy.getLookupAt(-1946158508).reset(2007695999);

            // A computed root id of -1 means no root interface is set, so nothing is tracked or
            // drawn.
            if (1026226229 * worldCopy.seed != -1) {
                // The cursor is updated before drawLayer so the layer sees this frame's position,
                // button and last press.
                CursorTracker.update(renderer.cursor, MouseState.currentButton * -1411557257, MouseState.x * 1924109177, MouseState.y * 378379891, -2020590051 * MouseState.lastButton, 1071058731 * MouseState.lastPressX, 500507943 * MouseState.lastPressY, h4, (byte) -50);
                renderer.drawLayer(1026226229 * worldCopy.seed, 0, 0, x7, y6, 0, 0, worldCopy, w5, listsCopy, -684450094);
            }

            return;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped together with a method tag; nothing is
            // swallowed here.
            throw FriendManager.wrapException(e, "ps.as(" + ')');
        }
    }

    /**
     * Recursive pass over a widget array. Type-0 widgets descend first into their own children and
     * then into any sub-interface opened on them. After that, the listener matching the pass is
     * queued rather than run.
     */
    void dispatchWidgetEvents(Widget2[] widgets, PassFlags flags, ClientState world) {
        for (int i = 0; i < widgets.length; ++i) {
            Widget2 widget = widgets[i];
            if (widget != null) {
                if (0 == widget.type * -148762541) {
                    if (widget.children != null) {
                        updateComponents(this, widget.children, flags, world, -1984355563);
                    }

                    // A negative child index means the widget is not an entry of a parent's
                    // children array. Only such widgets are looked up by id as hosts of an opened
                    // sub-interface.
                    if (1904804107 * widget.childIndex == -1) {
                        FloorItem item = (FloorItem)world.openSubInterfaces.get(1830693845 * widget.id);
                        if (null != item) {
                            refreshComponents(-130465659 * item.widgetId, flags, world, -1887671098);
                        }
                    }
                }

                // A widget that has both listeners gets one command per pass: the primary listener
                // in PRIMARY and the secondary one in SECONDARY.
                if (PassFlags.PRIMARY == flags && null != widget.primaryListener) {
                    DrawCommand command = LabelBuilder.forWidget(widget, -141074421).withArgs(widget.primaryListener, (byte) -42).build((byte) 23);
                    markers.enqueue(command, (byte) -9);
                }

                if (flags == PassFlags.SECONDARY && null != widget.secondaryListener) {
                    // A dynamic child is skipped unless it is still attached, meaning the parent
                    // exists, the index is in range and that slot holds this exact object. For
                    // example, child index 3 under a parent with 2 children is skipped.
                    if (widget.childIndex * 1904804107 >= 0) {
                        Widget2 parent = world.getWidget(widget.id * 1830693845, 1784983298);
                        if (null == parent || null == parent.children || 1904804107 * widget.childIndex >= parent.children.length || parent.children[1904804107 * widget.childIndex] != widget) {
                            continue;
                        }
                    }

                    DrawCommand command = LabelBuilder.forWidget(widget, -960977672).withArgs(widget.secondaryListener, (byte) -111).build((byte) 14);
                    markers.enqueue(command, (byte) -64);
                }
            }
        }

    }

    /**
     * The order matters: record the item, reset scroll offsets, lay out the host group, fire
     * scripts, then run the update pass. Running scripts before layout would let them see stale
     * positions.
     */
    public FloorItem openWidgetInterface(int modalWidgetId, int widgetId, int modalMode, ClientState world, EntityLists lists) {
        FloorItem item = new FloorItem();
        item.widgetId = widgetId * 1330165837;
        item.modalMode = modalMode * 706645603;

        // The item is keyed by the host widget id. dispatchWidgetEvents looks it up again under
        // that key to reach the opened interface.
        world.openSubInterfaces.put(item, modalWidgetId);

        resetScrollOffsets(widgetId, world, (byte) -72);

        Widget2 widget = world.getWidget(modalWidgetId, 2115530579);
        world.invalidateLayout((byte) 42);
        // The upper 16 bits of the host id pick its group; for example, 0x00A40003 >> 16 gives
        // group 0xA4 (164).
        EntityModels.layout(world.interfaces[modalWidgetId >> 16], widget, false, world, lists, (byte) 0);

        fireScriptEvents(widgetId, world, (byte) 106);
        notifyWidgetUpdate(this, PassFlags.SECONDARY, world, 1783275200);

        return item;
    }

    /**
     * Posts the close event while the item is still linked, then unlinks it and releases its
     * interface. It ends with a SECONDARY update pass.
     */
    public void closeWidget(FloorItem item, boolean clearAll, ClientState world, int depth) {
        postWidgetClosed(item, clearAll, world);

        try {
            // The id is read before unlink so it stays available for the purge and release below.
            int id = item.widgetId * -130465659;
            item.unlink();
            if (clearAll) {
                // When depth is at or above this bound, an IllegalStateException is thrown; the
                // catch below wraps it like any other failure.
                if (depth >= 1065786055) { throw new IllegalStateException(); }

                // The purge happens only when clearAll is set; the release below always runs.
                world.purgeInterface(id, (byte) 17);
            }

            world.releaseInterface(id, 321814064);

            notifyWidgetUpdate(this, PassFlags.SECONDARY, world, 1733448250);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ps.ae(" + ')');
        }
    }

    /**
     * Does nothing when the group cannot be loaded. Otherwise it zeroes the pending offsets of
     * every non-null widget in the group and leaves null slots untouched.
     */
    void resetChildState(int widgetId, ClientState world) {
        if (!world.loadInterface(widgetId, 1592920968)) {
            return;
        }

        Widget2[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            Widget2 widget = widgets[i];
            if (widget != null) {
                widget.pendingX = 0;
                widget.pendingY = 0;
            }
        }
    }

    /**
     * Runs the open listeners of a whole group at once through markers.execute, instead of queuing
     * them like dispatchWidgetEvents does.
     */
    void runLoadEvents(int widgetId, ClientState world) {
        // An id of -1 means there is no interface, so the loader is never called.
        if (-1 == widgetId) {
            return;
        }

        if (!world.loadInterface(widgetId, 1382420719)) {
            return;
        }

        Widget2[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            Widget2 widget = widgets[i];
            if (widget.openListener != null) {
                DrawCommand command = LabelBuilder.forWidget(widget, -1564298031).withArgs(widget.openListener, (byte) -74).build((byte) 78);
                markers.execute(command, (byte) 0);
            }
        }
    }

    /**
     * Same effect as resetChildState: the pending offsets of every non-null widget in a loaded
     * group are reset to zero.
     */
    void resetWidgetCounters(int widgetId, ClientState world) {
        if (!world.loadInterface(widgetId, 1972793311)) {
            return;
        }

        Widget2[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            Widget2 widget = widgets[i];
            if (widget != null) {
                widget.pendingX = 0;
                widget.pendingY = 0;
            }
        }
    }

    /**
     * Runs every queued command whose source is still attached, one queue after another, then
     * applies each scene entry. A queue that is already empty simply skips its loop.
     */
    public void flushPendingEvents(EntityLists lists, ClientState world) {
        DrawCommand command = lists.nextPrimaryEvent((byte) 80);

        DrawCommand current;
        Widget2 widget;
        // Events whose source is a child no longer attached to its parent are skipped.
        while (command != null) {
            current = command;
            // The next command is fetched before the checks, so the continue below still advances;
            // fetching it later would repeat the same skipped command forever.
            command = lists.nextPrimaryEvent((byte) -14);
            widget = current.getSource((byte) 91);

            if (1904804107 * widget.childIndex >= 0) {
                // Parentage here is resolved through containerId, while dispatchWidgetEvents
                // resolves it through id.
                Widget2 parent = world.getWidget(-1345100447 * widget.containerId, 2067622805);
                if (null == parent || (parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || widget != parent.children[widget.childIndex * 1904804107])) {
                    continue;
                }
            }

            Dispatcher.run(current, (short) 1024);
        }

        // Secondary events are drained only after the primary queue is empty, so the order between
        // the queues is fixed.
        command = EntityLists.nextSecondaryEvent(lists, (short) 180);
        while (command != null) {
            current = command;
            command = EntityLists.nextSecondaryEvent(lists, (short) 180);
            widget = current.getSource((byte) 48);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = world.getWidget(widget.containerId * -1345100447, 1847898770);
                if (parent == null || parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || parent.children[widget.childIndex * 1904804107] != widget) {
                    continue;
                }
            }

            Dispatcher.run(current, (short) 1024);
        }

        // The tertiary queue is drained last and uses the same attachment check.
        command = EntityLists.nextTertiaryEvent(lists, 282005551);
        while (null != command) {
            current = command;
            command = EntityLists.nextTertiaryEvent(lists, -1182851581);
            widget = current.getSource((byte) 20);
            if (widget.childIndex * 1904804107 >= 0) {
                Widget2 parent = world.getWidget(-1345100447 * widget.containerId, 2031706358);
                if (parent == null || parent.children == null || widget.childIndex * 1904804107 >= parent.children.length || widget != parent.children[widget.childIndex * 1904804107]) {
                    continue;
                }
            }

            Dispatcher.run(current, (short) 1024);
        }

        // Records whether any scene entry belongs to a type-12 widget, while still applying every
        // entry.
        boolean hasRefIdent = false;

        for (SceneEntry entry = lists.nextEntry((byte) 43); null != entry; entry = lists.nextEntry((byte) 91)) {
            if (12 == entry.widget.type * -148762541) {
                hasRefIdent = true;
            }

            applyEvent(entry, world, (byte) 42);
        }

        // Focus is cleared only if no type-12 entry was seen and the last mouse button was 1. If
        // either condition fails, the focus is kept.
        if (!hasRefIdent && -2020590051 * MouseState.lastButton == 1) {
            markers.setFocus(null, -2052660935);
        }

    }

    /**
     * Runs a single update pass over the given array with no extra checks.
     */
    public void runScripts(Widget2[] widgets, PassFlags flags, ClientState world) {
        updateComponents(this, widgets, flags, world, -1288384182);
    }

    void resetWidgetFlags(int widgetId, ClientState world) {
        if (!world.loadInterface(widgetId, 1542543428)) {
            return;
        }

        Widget2[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            Widget2 widget = widgets[i];
            if (widget != null) {
                widget.pendingX = 0;
                widget.pendingY = 0;
            }
        }
    }

    /**
     * Starts an update pass from the root interface with the given flags, and does nothing while
     * the root id is -1.
     */
    public static void notifyWidgetUpdate(SceneRenderer renderer, PassFlags flags, ClientState world, int i) {
        if (renderer == null) {
            renderer.updateWidgetScripts(flags, world, i);
        }

        try {
            if (1026226229 * world.seed != -1) {
                // When i is at or below this bound, an exception is thrown and then wrapped below.
                if (i <= 1215338883) { throw new IllegalStateException(); }

                renderer.refreshComponents(world.seed * 1026226229, flags, world, -2111870595);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ps.aq(" + ')');
        }
    }

    /**
     * Acts only when there is a dragged widget, a pending drag and a held button. The target
     * position is the mouse minus the press offset, clamped into the container.
     */
    public void handleDrag(ClientState world) {
        Client host = world.lookup;

        if (host.draggedWidget != null && host.dragPending && host.dragHeld) {
            int x = MouseState.x * 1924109177;
            int y = MouseState.y * 378379891;
            x -= host.pressX * -416227043;
            y -= host.pressY * 1787045363;
            if (x < host.containerX * 1763482155) {
                x = host.containerX * 1763482155;
            }

            // Example: containerX 100, container width 200 and dragged width 50 with x 280 gives
            // 330 > 300, so x becomes 250.
            if (x + host.draggedWidget.width * 1518404257 > host.containerX * 1763482155 + host.containerWidget.width * 1518404257) {
                x = host.containerX * 1763482155 + host.containerWidget.width * 1518404257 - host.draggedWidget.width * 1518404257;
            }

            if (y < host.containerY * 1396691073) {
                y = host.containerY * 1396691073;
            }

            if (y + host.draggedWidget.height * -499109713 > host.containerY * 1396691073 + host.containerWidget.height * -499109713) {
                y = host.containerY * 1396691073 + host.containerWidget.height * -499109713 - host.draggedWidget.height * -499109713;
            }

            int dx = x - host.startX * -974193073;
            int dy = y - host.startY * 1495555251;
            int threshold = host.draggedWidget.dragDeadZone * 238460951;
            // A WidgetDrag is posted only after the dead time and beyond the dead zone on either
            // axis. With a threshold of 5, dx 6 qualifies and dx 5 does not.
            if (host.dragCycles * 1111399285 + 1 > host.draggedWidget.dragDeadTime * 154363647 && (dx > threshold || dx < -threshold || dy > threshold || dy < -threshold)) {
                WidgetDrag drag = new WidgetDrag();
                client.instance.getCallbacks().post(drag);
            }
        }

    }

    /**
     * Runs a drag step from the world's Client. It returns early when that Client is inactive, and
     * advances it before reading the press position.
     */
    public void handleWidgetInput(ClientState world) {
        Client owner = world.getLookupAt(-1946158508);
        if (!owner.isActive(1576311179)) {
            return;
        }

        owner.advance((short) 2840);
        int pressX = owner.getPressX((byte) -108);
        int pressY = Client.getPressY(owner, -1031427736);
        // This branch handles a drag in progress; the else branch below handles a press that ended
        // without one.
        if (owner.isDragging(-2020722946) && owner.isButtonHeld((byte) -111)) {
            Widget2 dragged = owner.getDraggedWidget(1072548159);
            Widget2 parent = owner.getContainerWidget(466882388);
            int containerX = owner.getContainerX(-1209840933);
            int containerY = owner.getContainerY(-1879853744);
            int startX = owner.getStartX((byte) -13);
            int startY = owner.getStartY(-58775390);
            int x = 1976188278 * MouseState.x;
            int y = 378379891 * MouseState.y;
            int dragX = x - pressX;
            int dragY = y - pressY;

            // Keep the dragged widget inside its container.
            if (dragX < containerX) {
                dragX = containerX;
            }

            if (-1928684841 * dragged.width + dragX > 1518404257 * parent.width + containerX) {
                dragX = containerX + parent.width * 1518404257 - 695809987 * dragged.width;
            }

            if (dragY < containerY) {
                dragY = containerY;
            }

            if (dragY + dragged.height * 1948601192 > containerY + parent.height * -499109713) {
                dragY = containerY + 112623626 * parent.height - -1135438839 * dragged.height;
            }

            int dx = dragX - startX;
            int dy = dragY - startY;
            int threshold = dragged.dragDeadZone * 465388278;

            // Starts the drag once the cycle count exceeds the dead time and the movement leaves
            // the dead zone on either axis.
            if (owner.getDragCycles(-82014621) > 154363647 * dragged.dragDeadTime && (dx > threshold || dx < -threshold || dy > threshold || dy < -threshold)) {
                Client.startDrag(owner, 742342757);
            }

            // Converts to the container's content coordinates by adding its scroll. Example: dragX
            // 150, containerX 100 and scrollX 40 give 90.
            int scrolledX = dragX - containerX + 1235669439 * parent.scrollX;
            int scrolledY = 691097547 * parent.scrollY + (dragY - containerY);

            // The drag listener runs at once on every moved step and receives the scroll-adjusted
            // position.
            if (dragged.dragListener != null && owner.hasMoved(2007013252)) {
                Dispatcher.run(ChatLine.withMouseY(LabelBuilder.forWidget(dragged, -1774373264).withArgs(dragged.dragListener, (byte) -74).withMouseX(scrolledX, 1012134781), scrolledY, (byte) 4)
                        .build((byte) 126), (short) 1024);
            }

            // A current button of 0 ends the drag: a moved drag becomes a drop, and an unmoved one
            // becomes a click.
            if (0 == -1411557257 * MouseState.currentButton) {
                if (owner.hasMoved(2007013252)) {
                    if (dragged.dragReleaseListener != null) {
                        DrawCommand command = ChatLine.withMouseY(LabelBuilder.forWidget(dragged, -710308966).withArgs(dragged.dragReleaseListener, (byte) -63).withMouseX(scrolledX, -1694274524), scrolledY, (byte) 4)
                                .withTarget(Client.getDropTarget(owner, (byte) 46), -232318577).build((byte) 63);

                        // The release listener is queued with the drop target attached, so it runs
                        // during flushPendingEvents, not here.
                        markers.enqueue(command, (byte) -42);
                    }

                    markers.handleDrop(dragged, Client.getDropTarget(owner, (byte) -112), (byte) 53);
                } else {
                    // Without movement, the click goes to the original press point, which is the
                    // press offset plus the start position.
                    markers.handleClick(pressX + startX, pressY + startY, (byte) -84);
                }

                // The drag ends only on release; while the button is held, this method runs again
                // on the next call.
                owner.end(-812066187);
            }
        } else if (owner.getDragCycles(-82014621) > 1) {
            // The marker is added only when there was no movement and the font cache is not empty.
            if (!owner.hasMoved(2007013252) && fontCache.count((byte) 106) > 0) {
                markers.addMarker(pressX + owner.getStartX((byte) -68), pressY + owner.getStartY(-1599925357), 16711680);
            }

            owner.end(-1275704507);
        }
    }

    /**
     * Records the item in reservedSubInterfaces, which is not the table used by
     * openWidgetInterface. Scripts fire before layout and scroll offsets are reset after it. Ends
     * with a SECONDARY update pass.
     */
    public FloorItem createWidget(int modalWidgetId, int widgetId, int modalMode, ClientState world, EntityLists lists, int i3) {
        try {
            FloorItem item = new FloorItem();
            item.modalMode = widgetId * 1330165837;
            item.modalMode = modalMode * 706645603;

            world.reservedSubInterfaces.insert(item, modalWidgetId);

            fireScriptEvents(widgetId, world, (byte) 33);

            Widget2 widget = world.findWidget(modalWidgetId, 1989771549);
            world.invalidateLayout((byte) 116);
            EntityModels.layout(world.interfaces[modalWidgetId >> 16], widget, false, world, lists, (byte) 0);

            resetScrollOffsets(widgetId, world, (byte) 0);
            notifyWidgetUpdate(this, PassFlags.SECONDARY, world, 1553242306);

            return item;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ps.af(" + ')');
        }
    }

    /**
     * Static form of runLoadEvents that sends each open listener through the given renderer's
     * markers.
     */
    public static void fireLoadEvents(SceneRenderer renderer, int widgetId, ClientState world) {
        int idx;
        Widget2 widget;
        if (renderer == null) {
            renderer.runLoadEvents(widgetId, world);
            return;
        }

        // An id of -1 or an unloadable group ends the call without running any listeners.
        if (-1 == widgetId) {
            return;
        } else if (!world.loadInterface(widgetId, 1309869879)) {
            return;
        } else {
            Widget2[] widgets = world.interfaces[widgetId];

            for (idx = 0; idx < widgets.length; ++idx) {
                widget = widgets[idx];
                if (widget.openListener != null) {
                    DrawCommand command = LabelBuilder.forWidget(widget, -213879271).withArgs(widget.openListener, (byte) -56).build((byte) 115);
                    renderer.markers.execute(command, (byte) 0);
                }
            }

        }
    }

    /**
     * Instance form of notifyWidgetUpdate, with the same -1 root check and the same bound on i.
     */
    public void updateWidgetScripts(PassFlags flags, ClientState world, int i) {
        try {
            if (1026226229 * world.seed != -1) {
                if (i <= 1215338883) { throw new IllegalStateException(); }

                refreshComponents(world.seed * 1026226229, flags, world, -2111870595);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ps.aq(" + ')');
        }
    }

    /**
     * For a non-null renderer, runs every open listener of the group at once, exactly like
     * fireLoadEvents.
     */
    public static void fireOpenEvents(SceneRenderer renderer, int widgetId, ClientState world) {
        int idx;
        Widget2 widget;
        if (renderer == null) {
            renderer.resetWidgetFlags(widgetId, world);
        }

        if (-1 == widgetId) {
            return;
        } else if (!world.loadInterface(widgetId, 2104109371)) {
            return;
        } else {
            Widget2[] widgets = world.interfaces[widgetId];

            for (idx = 0; idx < widgets.length; ++idx) {
                widget = widgets[idx];
                if (widget.openListener != null) {
                    DrawCommand command = LabelBuilder.forWidget(widget, -1646382257).withArgs(widget.openListener, (byte) -50).build((byte) 10);
                    renderer.markers.execute(command, (byte) 0);
                }
            }

        }
    }

    /**
     * For a non-null renderer, follows the same steps as openWidgetInterface: record, reset
     * scroll, lay out, fire scripts, then the update pass.
     */
    public static FloorItem createWidgetInSlot(SceneRenderer renderer, int modalWidgetId, int widgetId, int modalMode, ClientState world, EntityLists lists, int i3) {
        if (renderer == null) {
            return renderer.createWidget(modalWidgetId, modalWidgetId, modalWidgetId, world, lists, modalWidgetId);
        } else {
            try {
                FloorItem item = new FloorItem();
                item.widgetId = widgetId * 1330165837;
                item.modalMode = modalMode * 706645603;

                world.openSubInterfaces.put(item, modalWidgetId);

                renderer.resetScrollOffsets(widgetId, world, (byte) 33);

                Widget2 widget = world.getWidget(modalWidgetId, 1989771549);
                world.invalidateLayout((byte) 116);
                EntityModels.layout(world.interfaces[modalWidgetId >> 16], widget, false, world, lists, (byte) 0);

                renderer.fireScriptEvents(widgetId, world, (byte) 0);
                notifyWidgetUpdate(renderer, PassFlags.SECONDARY, world, 1553242306);

                return item;
            } catch (RuntimeException e) {
                throw FriendManager.wrapException(e, "ps.af(" + ')');
            }
        }
    }

    /**
     * Posts a WidgetClosed event to the RuneLite callbacks with the item's id, modal mode and the
     * clearAll flag.
     */
    public void postWidgetClosed(FloorItem item, boolean clearAll, ClientState world) {
        client.instance.getCallbacks().post(new WidgetClosed(item.getId(), item.getModalMode(), clearAll));

        // When clearAll is set, the id is also closed in all three widget caches, primary first.
        if (clearAll) {
            int id = item.getId();
            closeInterface(id, client.widgetCaches.primaryCache);
            closeInterface(id, client.widgetCaches.secondaryCache);
            closeInterface(id, client.widgetCaches.tertiaryCache);
        }

    }
}
