/*
 * Walks one layer of a widget tree each pass, clipping each widget to the rectangle it was given
 * and testing the pointer and keys against it. drawEntities2 filters an inclusive slice of an
 * entity array by parent id and child index, computes each widget's clipped bounds, then runs
 * shields, content-type hooks, key bindings, pointer listeners, change listeners and key listeners
 * in a fixed order. Container widgets then recurse into their child ranges and any attached
 * overlay layer, using their own clipped bounds as the new clip. Pointer data comes from the
 * DragTracker and CameraOffset, and blocking flags come from the ClientCache. Press, hover, repeat
 * timing and change cursors are stored on each entity and updated in place, so most listeners fire
 * on transitions rather than on every pass.
 */
package unnamed;

// Draws widgets, handles pointer hits on them, and queues the resulting script and interaction events.
public class SceneRenderer {
    /**
     * Asked for input blocking, the locked state and single-button mode; these flags gate clicks,
     * key options and drags below.
     */
    final ClientCache clientCache;
    /**
     * Supplies the per-pass shared objects: key map, loop cycle, typed-input list, viewport and
     * the change bucket read by the change and stamp listeners.
     */
    final SceneContext context;
    /**
     * Collects menu options, hover actions, panel clicks and selection cancels produced by hits on
     * widgets.
     */
    final ActionQueue actions;
    /**
     * Created with the renderer and read for mouse position, last click position and button, held
     * button and wheel rotation.
     */
    final DragTracker pointerState = new DragTracker();

    SceneRenderer(ClientCache clientCache, SceneContext context, ActionQueue actions) {
        this.clientCache = clientCache;
        this.context = context;
        this.actions = actions;
    }

    /**
     * Handles entities[startIndex..endIndex] inclusive, keeping only those whose parent id equals
     * layerId and whose parent child index equals entityType. Bounds are intersected with the clip
     * rectangle, and offsetX/offsetY give the absolute origin of the parent. The mouseX argument
     * is compared with key repeat cycles below, so it is used there as the current cycle value.
     */
    void drawEntities2(RequestContext[] entities, int startIndex, int endIndex, int layerId, int entityType, int clipX1, int clipY1, int clipX2, int clipY2, int offsetX, int offsetY, ClientState state, int mouseX, RenderQueue renderQueue) {
        // Read once for the whole call; several later checks query isInputBlocked again instead of
        // reusing this value.
        boolean inputBlocked = this.clientCache.isInputBlocked((byte) 84);

        KeyMap keyMap = this.context.getKeyMap(604606926);
        // The upper bound is inclusive and slots may be null, so callers pass length - 1 for a
        // full array.
        for (int i = startIndex; i <= endIndex; i++) {
            RequestContext entity = entities[i];
            // Scripted widgets need only be not hidden. Non-scripted widgets also pass when their
            // type value is nonzero, or when the tracker's queued-target check accepts them, even
            // if hidden.
            if (entity != null && layerId == entity.parentId * -1345100447 && -1545108047 * entity.parentChildIndex == entityType && state.isShown(entity, -1062009115) && (entity.isScripted ? !state.isHidden(entity, -793449785) : entity.type * 1404864257 != 0 || EntityChecks.checkQueuedTarget(ClientState.trackerOf(state, (byte) 54), entity, -1400317396) || !state.isHidden(entity, 1252618219))) {
                // When a type 11 widget is due for an update it is re-laid out if needed, frame 3
                // of its display is set to the current frame index, and its update listener is
                // queued.
                if (entity.type * 1813293423 == 11) {
                    if (entity.isUpdateDue(state, this.context.getLoopCycle(1155584340), (byte) 81)) {
                        if (entity.needsLayout(-1546437661)) {
                            EntityInteraction.layoutChildren(entity.children, entity, true, state, renderQueue, (byte) 0);
                            entity.getDisplay((byte) 0).getFrames((byte) -109).setFrame(3, entity.getDisplay((byte) 0).getFrameIndex(-1117721786), 1154274578);
                        }
                        if (entity.updateListener != null) {
                            RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -694224589).withArgs(entity.updateListener, (byte) -46).build((byte) 44), 2056584492);
                        }
                    }
                } else if (entity.type * 314502535 == 12) {
                    // Type 12 widgets refresh their content every pass before their bounds are
                    // computed.
                    entity.refreshContent(state, (byte) -84);
                }
                // x and y are absolute screen coordinates, used for hit tests and for making
                // pointer positions widget-relative.
                int x = offsetX + 232955487 * entity.x;
                int y = offsetY + entity.y * -1557457732;

                int left;
                int top;
                int right;
                int bottom;
                if (9 == 808474059 * entity.type) {
                    // Lines may run in any direction, so normalise the corners before clipping.
                    int x1 = x;
                    int y1 = y;
                    int x2 = x + entity.width * 1182231102;
                    int y2 = y + -225670510 * entity.height;
                    if (x2 < x1) {
                        int swap = x1;
                        x1 = x2;
                        x2 = swap;
                    }

                    if (y2 < y1) {
                        int swap = y1;
                        y1 = y2;
                        y2 = swap;
                    }

                    // The end corner is made exclusive so the last pixel of the line counts as
                    // inside. For example, x = 10 and width -5 gives x2 = 5; after the swap x1 = 5
                    // and x2 = 10, then 11.
                    x2++;
                    y2++;
                    // Intersect with the clip rectangle; if the widget lies outside it, left >=
                    // right or top >= bottom and the box is empty.
                    left = x1 > clipX1 ? x1 : clipX1;
                    top = y1 > clipY1 ? y1 : clipY1;
                    right = x2 < clipX2 ? x2 : clipX2;
                    bottom = y2 < clipY2 ? y2 : clipY2;
                } else {
                    // Other widgets already run right and down from their origin, so no corner
                    // swap is needed.
                    int x2 = x + 1787844663 * entity.width;
                    int y2 = y + entity.height * -499109713;
                    left = x > clipX1 ? x : clipX1;
                    top = y > clipY1 ? y : clipY1;
                    right = x2 < clipX2 ? x2 : clipX2;
                    bottom = y2 < clipY2 ? y2 : clipY2;
                }

                // Records the absolute position on the current lookup entry before any hit
                // handling.
                ClientHolder2.notePosition(state.getLookupAt(-1946158508), entity, x, y, -541703592);
                // targeted decides whether this widget's key bindings are checked further down.
                boolean targeted = false;
                if (entity.isTargetable) {
                    // state.count picks the rule: 0 targets every targetable widget, 2 matches the
                    // top 16 bits of the id against state.flags, 3 needs an exact id match, and
                    // any other value targets nothing.
                    switch (state.count * -263102619) {
                        case 0:
                            targeted = true;
                            break;
                        case 2:
                            targeted = entity.id * -554577743 >>> 16 == -1967069561 * state.flags;
                            break;
                        case 3:
                            targeted = entity.id * 1830693845 == state.flags * -1193134445;
                    }
                }

                // Non-scripted and targeted widgets are always processed. Scripted ones are
                // skipped when their clipped box is empty: x = 400 with a clip right edge of 320
                // gives left 400 and right 320.
                boolean visible = targeted || !entity.isScripted || left < right && top < bottom;
                if (visible) {
                    int pointerX;
                    int pointerY;
                    if (entity.isScripted) {
                        // Click shields use the live mouse position. A pointer over one consumes
                        // the click and clears the current target, and it cancels the selection
                        // unless input was blocked at the start of the call.
                        if (entity.isClickShield) {
                            if (this.pointerState.getMouseX(-259534716) >= left && this.pointerState.getMouseY((byte) -87) >= top && this.pointerState.getMouseX(1417029357) < right && this.pointerState.getMouseY((byte) -57) < bottom) {
                                renderQueue.consumeClick(1527330154);
                                ClientHolder2.clearTarget(state.getLookupAt(-1946158508), -128904990);
                                if (!inputBlocked) {
                                    this.actions.cancelSelection((short) -25292);
                                }
                            }
                        } else if (entity.isHoverShield && this.pointerState.getMouseX(133185821) >= left && this.pointerState.getMouseY((byte) -82) >= top && this.pointerState.getMouseX(2043374454) < right && this.pointerState.getMouseY((byte) -33) < bottom) {
                            renderQueue.consumeHover(103956578);
                        }
                    }

                    // Hit tests default to the live mouse. If a click button is recorded this
                    // pass, the click position is used instead, so the hit matches where the press
                    // happened.
                    pointerX = this.pointerState.getMouseX(-518748801);
                    pointerY = this.pointerState.getMouseY((byte) -33);
                    if (this.pointerState.getClickButton((short) 32374) != 0) {
                        pointerX = DragTracker.getClickX(this.pointerState, (byte) -5);
                        pointerY = this.pointerState.getClickY(-1433904590);
                    }

                    // Half-open test: left and top are inside, right and bottom are not, matching
                    // the clipped edges.
                    boolean pointerInside = pointerX >= left && pointerY >= top && pointerX < right && pointerY < bottom;
                    // Exactly one content-type branch runs. Panel-type widgets forward inside hits
                    // as panel clicks, unless the cache is locked or input is blocked.
                    if (entity.contentType * 1279983188 == 679744526) {
                        if (!this.clientCache.isLocked(702724498) && !inputBlocked && pointerInside) {
                            this.actions.onPanelClick(pointerX, pointerY, left, top, 1214422517);
                        }
                    } else if (982574701 == entity.contentType * -1125111103) {
                        // Icon widgets hand click handling to ObjectRenderer with the unclipped
                        // origin.
                        ObjectRenderer.handleIconClick(entity, x, y, -1624504164);
                    } else {
                        // The viewport content type gets every pointer update, inside or not, plus
                        // the unclipped origin and size.
                        if (-1125111103 * entity.contentType == -422719849) {
                            this.context.getViewport((byte) 0).processPointer(pointerX, pointerY, pointerInside, x, y, entity.width * 1518404257, 2074707708 * entity.height, (byte) 34);
                        }

                        // Hovering inside either drives the viewport's hover handling or adds the
                        // widget's hover menu actions.
                        if (!inputBlocked && pointerInside) {
                            if (1796001053 == -366630119 * entity.contentType) {
                                this.context.getViewport((byte) 0).processHover(x, y, -1086006208 * entity.width, entity.height * -499109713, pointerX, pointerY, -201014000);
                            } else {
                                this.actions.addHoverActions(entity, -1005458999);
                            }
                        }

                        // Key bindings: keyCodes[keyIndex] lists alternative key codes for one
                        // binding. The first code that is down and passes its modifier mask
                        // triggers that binding.
                        if (targeted) {
                            for (int keyIndex = 0; keyIndex < entity.keyCodes.length; keyIndex++) {
                                boolean keyMatched = false;
                                boolean triggered = false;
                                if (!keyMatched && entity.keyCodes[keyIndex] != null) {
                                    for (int codeIndex = 0; codeIndex < entity.keyCodes[keyIndex].length; codeIndex++) {
                                        boolean heldKey = false;
                                        // Held keys count only after keyNextTriggerCycles exists,
                                        // which happens on the first trigger. The first activation
                                        // therefore needs a fresh entry in the input list; after
                                        // that, holding the key repeats it.
                                        if (entity.keyNextTriggerCycles != null) {
                                            heldKey = KeyMap.isKeyDownChecked(keyMap, entity.keyCodes[keyIndex][codeIndex], -2012888171);
                                        }

                                        // keyMatched is set as soon as any code of this binding is
                                        // typed or held, even if its modifiers fail. This keeps
                                        // the repeat cycle from being reset while the key stays
                                        // down.
                                        if (this.context.getInputList(1888837178).contains(entity.keyCodes[keyIndex][codeIndex], -1679714151) || heldKey) {
                                            keyMatched = true;
                                            // While the stored next cycle is still ahead of the
                                            // current value, the binding waits; keyMatched stays
                                            // true, so the schedule is kept.
                                            if (null != entity.keyNextTriggerCycles && entity.keyNextTriggerCycles[keyIndex] > mouseX) {
                                                break;
                                            }

                                            // Each bit of the modifier mask names a key that has to be held (bit 8: none of them may be held).
                                            byte modifiers = entity.keyModifiers[keyIndex][codeIndex];
                                            // A mask of 0 imposes no condition. For example, mask
                                            // 5 sets bits 1 and 4 and needs both key 82 and key 81
                                            // held; any failed condition moves on to the next
                                            // alternative code.
                                            if (0 == modifiers || ((modifiers & 8) == 0 || !KeyMap.isKeyDownChecked(keyMap, -760135903, -2117628272) && !KeyMap.isKeyDownChecked(keyMap, 82, -1883039186) && !KeyMap.isKeyDownChecked(keyMap, 81, -1990361545)) && (0 == (modifiers & 2) || KeyMap.isKeyDownChecked(keyMap, 1298908752, -1830594506)) && ((modifiers & 1) == 0 || KeyMap.isKeyDownChecked(keyMap, 82, -2015456727)) && (0 == (modifiers & 4) || KeyMap.isKeyDownChecked(keyMap, 81, -2085417128))) {
                                                triggered = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Bindings 0 to 9 add numbered options 1 to 10. Binding 10 resets
                                // the target and adds a target option. Higher bindings trigger
                                // nothing but are still scheduled below.
                                if (triggered) {
                                    if (keyIndex < 10) {
                                        this.actions.addOption(keyIndex + 1, entity.id * 443275576, entity.childIndex * 1904804107, entity.itemId * -1340245069, "", 1956533187);
                                    } else if (10 == keyIndex) {
                                        this.actions.resetTarget(1873141698);
                                        // Falls back to the shared default verb when the state
                                        // gives none for this widget.
                                        String verb = state.getTargetVerb(entity, -1950947688);
                                        if (null == verb) {
                                            verb = StringConstants.defaultTargetVerb;
                                        }

                                        // The label is the widget's target name followed by a
                                        // colour tag.
                                        String label = new StringBuilder().append(entity.targetName).append(ColorText.colorTag(-645947738, -831183279)).toString();
                                        // The state's option mask for this widget is turned into
                                        // the option's icon through IconLookup.
                                        int optionMask = state.getOptionMask(entity, (byte) -64);
                                        this.actions.addTargetOption(-1600506293 * entity.id, 1904804107 * entity.childIndex, IconLookup.fromMask(optionMask, (byte) 1), entity.itemId * -1340245069, verb, label, (byte) -17);
                                    }

                                    // Schedule the next repeat; the first one waits for the initial delay as well.
                                    int repeatInterval = entity.keyRepeatIntervals[keyIndex];
                                    // Both arrays are created lazily, sized to the number of
                                    // bindings, on the first trigger of any binding.
                                    if (entity.keyNextTriggerCycles == null) {
                                        entity.keyNextTriggerCycles = new int[entity.keyCodes.length];
                                    }

                                    if (null == entity.keyInitialDelays) {
                                        entity.keyInitialDelays = new int[entity.keyCodes.length];
                                    }

                                    // Example: interval 5, initial delay 20, current value 100.
                                    // The first trigger schedules 125; at 125 the next trigger
                                    // schedules 130, and so on while the key stays down.
                                    if (repeatInterval != 0) {
                                        if (0 == entity.keyNextTriggerCycles[keyIndex]) {
                                            entity.keyNextTriggerCycles[keyIndex] = entity.keyInitialDelays[keyIndex] + (mouseX + repeatInterval);
                                        } else {
                                            entity.keyNextTriggerCycles[keyIndex] = repeatInterval + mouseX;
                                        }
                                    } else {
                                        entity.keyNextTriggerCycles[keyIndex] = -265170224;
                                    }
                                }

                                // Once a binding's keys are no longer typed or held, its slot
                                // returns to 0, so the next press waits for the initial delay
                                // again.
                                if (!keyMatched && null != entity.keyNextTriggerCycles) {
                                    entity.keyNextTriggerCycles[keyIndex] = 0;
                                }
                            }
                        }

                        // Scripted widgets compute three pointer facts. mouseInside uses the live
                        // position. mouseHeld needs button 1, or button 4 outside single-button
                        // mode, held while inside. mouseClicked needs the same buttons at a click
                        // position inside the box.
                        if (entity.isScripted) {
                            boolean mouseInside = this.pointerState.getMouseX(85778579) >= left && this.pointerState.getMouseY((byte) -40) >= top && this.pointerState.getMouseX(-198233253) < right && this.pointerState.getMouseY((byte) -57) < bottom;
                            boolean mouseHeld = (DragTracker.getHeldButton(this.pointerState, 227810041) == 1 || !this.clientCache.isSingleButtonMode(939463554) && DragTracker.getHeldButton(this.pointerState, -2043942076) == 4) && mouseInside;
                            boolean mouseClicked = (this.pointerState.getClickButton((short) 2570) == 1 || !this.clientCache.isSingleButtonMode(211800674) && this.pointerState.getClickButton((short) 28291) == 4) && DragTracker.getClickX(this.pointerState, (byte) 22) >= left && this.pointerState.getClickY(1409713330) >= top && DragTracker.getClickX(this.pointerState, (byte) -49) < right && this.pointerState.getClickY(425644720) < bottom;
                            // The click is passed to tryInteract relative to the widget origin; on
                            // success the action queue confirms the interaction.
                            if (mouseClicked && !this.clientCache.isInputBlocked((byte) 29) && state.tryInteract(entity, DragTracker.getClickX(this.pointerState, (byte) -7) - x, this.pointerState.getClickY(-2129756540) - y, -508381001)) {
                                this.actions.confirmInteraction((short) 17782);
                            }

                            // Widgets that accept pointer events get raw events: kind 0 for a
                            // click, kind 1 for each held pass. Coordinates come from
                            // CameraOffset, relative to the widget.
                            if (RequestContext.acceptsPointerEvents(entity, 535270005)) {
                                if (mouseClicked) {
                                    renderQueue.addPointerEvent(new RenderEvent(0, CameraOffset.pointerX * 1924109177 - x, 2031818176 * CameraOffset.pointerY - y, entity), -74184261);
                                }

                                if (mouseHeld) {
                                    renderQueue.addPointerEvent(new RenderEvent(1, 1924109177 * CameraOffset.pointerX - x, 534922015 * CameraOffset.pointerY - y, entity), -818021969);
                                }
                            }

                            // Content type 1400 passes held and clicked flags to the viewport;
                            // both flags already include the inside test.
                            if (entity.contentType * -1125111103 == 1400) {
                                this.context.getViewport((byte) 0).processClick(pointerX, pointerY, mouseHeld & mouseInside, mouseClicked & mouseInside, 65280);
                            }

                            // In target mode, hovering another widget whose option mask allows
                            // targeting moves the lookup's target onto it. The first entity of the
                            // state is excluded.
                            if (state.isTargetMode((byte) 14) && state.getFirstEntity((byte) 94) != entity && mouseInside && PermissionCheck.allowsTarget(state.getOptionMask(entity, (byte) -64), -115646525)) {
                                state.getLookupAt(-1946158508).setTarget(entity, 1867446134);
                            }

                            // The lookup position is updated for every scripted widget, hit or
                            // not.
                            state.getLookupAt(-1946158508).updatePosition(entity, x, y, (byte) 1);
                            if (entity.hasListeners) {
                                // Wheel events are queued before the flags are cleared below, so
                                // the wheel still reaches this widget in target mode or while
                                // input is blocked.
                                if (mouseInside && 0 != this.pointerState.getWheelRotation(126560193) && null != entity.wheelListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withY(ModelBuilder.forWidget(entity, -911807667).withPointer(true, -1949645511).withArgs(entity.wheelListener, (byte) -61), this.pointerState.getWheelRotation(107962732), (byte) 4).build((byte) 38), 1099452542);
                                }

                                // Clearing the flags makes the transitions below behave as if the
                                // pointer left. A pressed or hovered widget is released, and its
                                // release or leave listener fires.
                                if (state.isTargetMode((byte) 14) || this.clientCache.isInputBlocked((byte) -56)) {
                                    mouseHeld = false;
                                    mouseClicked = false;
                                    mouseInside = false;
                                }

                                // isPressed latches on the first click, so the press listener
                                // fires once per press. Its coordinates come from
                                // CameraOffset.pressX and pressY rather than the live pointer.
                                if (!entity.isPressed && mouseClicked) {
                                    entity.isPressed = true;
                                    if (entity.pressListener != null) {
                                        RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withY(ModelBuilder.forWidget(entity, -1265192541).withPointer(true, -1961758975).withArgs(entity.pressListener, (byte) -116).withX(-1723881670 * CameraOffset.pressX - x, 582629247), -606229104 * CameraOffset.pressY - y, (byte) 4).build((byte) 14), 872161116);
                                    }
                                }

                                // The press-hold listener needs both the latched press and a held
                                // button, so holding a button dragged in from outside does not
                                // fire it.
                                if (entity.isPressed && mouseHeld && null != entity.pressHoldListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withY(ModelBuilder.forWidget(entity, -743467848).withPointer(true, -1930433391).withArgs(entity.pressHoldListener, (byte) -75).withX(CameraOffset.pointerX * -270767629 - x, -5800996), CameraOffset.pointerY * 1051870996 - y, (byte) 4).build((byte) 126), 1675350694);
                                }

                                // Release and hover-leave events go through addDeferred, while the
                                // other listeners use addActiveStatic.
                                if (entity.isPressed && !mouseHeld) {
                                    entity.isPressed = false;
                                    if (entity.releaseListener != null) {
                                        renderQueue.addDeferred(ScriptFactory.withY(ModelBuilder.forWidget(entity, -300656097).withPointer(true, -1924457948).withArgs(entity.releaseListener, (byte) -112).withX(CameraOffset.pointerX * 1924109177 - x, -1909139956), 378379891 * CameraOffset.pointerY - y, (byte) 4).build((byte) 32), 938988966);
                                    }
                                }

                                // The held listener fires on every pass the button is held inside,
                                // with no press latch needed.
                                if (mouseHeld && null != entity.mouseHeldListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withY(ModelBuilder.forWidget(entity, -663312325).withPointer(true, -1872586546).withArgs(entity.mouseHeldListener, (byte) -12).withX(801186265 * CameraOffset.pointerX - x, 431542622), 378379891 * CameraOffset.pointerY - y, (byte) 4).build((byte) 70), 1082776575);
                                }

                                // isHovered makes enter fire once on entry, move fire on each pass
                                // inside, and leave fire once on exit.
                                if (!entity.isHovered && mouseInside) {
                                    entity.isHovered = true;
                                    if (null != entity.hoverEnterListener) {
                                        RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withY(ModelBuilder.forWidget(entity, -24184673).withPointer(true, -2070994687).withArgs(entity.hoverEnterListener, (byte) -103).withX(CameraOffset.pointerX * -829226321 - x, 62682860), CameraOffset.pointerY * 378379891 - y, (byte) 4).build((byte) 46), 1210117882);
                                    }
                                }

                                if (entity.isHovered && mouseInside && null != entity.hoverMoveListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withY(ModelBuilder.forWidget(entity, 976361362).withPointer(true, -2116935314).withArgs(entity.hoverMoveListener, (byte) -62).withX(CameraOffset.pointerX * 1924109177 - x, 519454541), CameraOffset.pointerY * 79953495 - y, (byte) 4).build((byte) 88), 1290610061);
                                }

                                if (entity.isHovered && !mouseInside) {
                                    entity.isHovered = false;
                                    if (null != entity.hoverLeaveListener) {
                                        renderQueue.addDeferred(ScriptFactory.withY(ModelBuilder.forWidget(entity, -1923238840).withPointer(true, -2030355454).withArgs(entity.hoverLeaveListener, (byte) -45).withX(CameraOffset.pointerX * 1924109177 - x, 1532510877), 456825936 * CameraOffset.pointerY - y, (byte) 4).build((byte) 59), -1863093801);
                                    }
                                }

                                // The timer listener is added as repeating on every pass the
                                // widget is processed.
                                if (entity.timerListener != null) {
                                    renderQueue.addRepeating(ModelBuilder.forWidget(entity, -849736899).withArgs(entity.timerListener, (byte) -6).build((byte) 13), (byte) 1);
                                }

                                // Each change listener fires when the bucket's list has grown past
                                // the widget's stored cursor; afterwards the cursor moves to the
                                // current count so entries are not reported again.
                                Bucket bucket = this.context.getBucket(1428094772);
                                if (entity.primaryChangeListener != null && bucket.getPrimaryCount((byte) 29) > 171155253 * entity.primaryChangeCursor) {
                                    // With a filter and at most 32 new entries, the new entries
                                    // are scanned and the listener fires once at the first one
                                    // found in the filter. Without a filter, or with more new
                                    // entries, it fires without scanning.
                                    if (entity.primaryChangeFilter != null && bucket.getPrimaryCount((byte) 65) - entity.primaryChangeCursor * 171155253 <= 32) {
                                        primaryScan:
                                        for (int index = 2020654941 * entity.primaryChangeCursor; index < bucket.getPrimaryCount((byte) 96); index++) {
                                            // The labelled break stops the whole scan after one
                                            // match, so several matching changes in one pass still
                                            // give one event.
                                            int changedId = bucket.getPrimaryAt(index, (byte) -33);

                                            for (int filterIndex = 0; filterIndex < entity.primaryChangeFilter.length; filterIndex++) {
                                                if (entity.primaryChangeFilter[filterIndex] == changedId) {
                                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -2093459151).withArgs(entity.primaryChangeListener, (byte) -55).build((byte) 70), 1576607284);
                                                    break primaryScan;
                                                }
                                            }
                                        }
                                    } else {
                                        RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, 1006044937).withArgs(entity.primaryChangeListener, (byte) -48).build((byte) 41), 2130381915);
                                    }

                                    entity.primaryChangeCursor = bucket.getPrimaryCount((byte) 60) * -1587744087;
                                }

                                // The secondary list follows the same pattern: filtered scan or
                                // unconditional firing, then the cursor moves up.
                                if (entity.secondaryChangeListener != null && bucket.getSecondaryCount((short) 255) > entity.secondaryChangeCursor * 1038027359) {
                                    if (entity.secondaryChangeFilter != null && bucket.getSecondaryCount((short) 255) - entity.secondaryChangeCursor * 1038027359 <= 32) {
                                        secondaryScan:
                                        for (int index = -2053135988 * entity.secondaryChangeCursor; index < bucket.getSecondaryCount((short) 255); index++) {
                                            int changedId = bucket.getSecondaryAt(index, 435410569);

                                            for (int filterIndex = 0; filterIndex < entity.secondaryChangeFilter.length; filterIndex++) {
                                                if (entity.secondaryChangeFilter[filterIndex] == changedId) {
                                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -654011375).withArgs(entity.secondaryChangeListener, (byte) -115).build((byte) 9), 1843997481);
                                                    break secondaryScan;
                                                }
                                            }
                                        }
                                    } else {
                                        RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, 152370171).withArgs(entity.secondaryChangeListener, (byte) -101).build((byte) 4), 671489090);
                                    }

                                    entity.secondaryChangeCursor = bucket.getSecondaryCount((short) 255) * -1381002536;
                                }

                                // The tertiary list uses the same 32-entry limit as the primary
                                // list.
                                if (entity.tertiaryChangeListener != null && Bucket.getTertiaryCount(bucket, 2100377805) > 738160985 * entity.tertiaryChangeCursor) {
                                    if (entity.tertiaryChangeFilter != null && Bucket.getTertiaryCount(bucket, 2095513386) - 1624593903 * entity.tertiaryChangeCursor <= 32) {
                                        tertiaryScan:
                                        for (int index = -1175211239 * entity.tertiaryChangeCursor; index < Bucket.getTertiaryCount(bucket, 2087585690); index++) {
                                            int changedId = bucket.getTertiaryAt(index, -1057735382);

                                            for (int filterIndex = 0; filterIndex < entity.tertiaryChangeFilter.length; filterIndex++) {
                                                if (entity.tertiaryChangeFilter[filterIndex] == changedId) {
                                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -1967875026).withArgs(entity.tertiaryChangeListener, (byte) -100).build((byte) 2), 1824637883);
                                                    break tertiaryScan;
                                                }
                                            }
                                        }
                                    } else {
                                        RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, 583557987).withArgs(entity.tertiaryChangeListener, (byte) -109).build((byte) 126), 900066794);
                                    }

                                    entity.tertiaryChangeCursor = Bucket.getTertiaryCount(bucket, 2060169597) * 797724876;
                                }

                                // Each of the eight stamp listeners fires when its bucket stamp is
                                // newer than the widget's lastStampCycle.
                                if (bucket.getFirstStamp((short) -30373) > 1448873409 * entity.lastStampCycle && null != entity.firstStampListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -1426924781).withArgs(entity.firstStampListener, (byte) 3).build((byte) 22), 1606428018);
                                }

                                if (Bucket.getSecondStamp(bucket, 365166305) > 1448873409 * entity.lastStampCycle && entity.secondStampListener != null) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -204476308).withArgs(entity.secondStampListener, (byte) -83).build((byte) 60), 1355715705);
                                }

                                if (Bucket.getThirdStamp(bucket, (byte) 101) > -2135754564 * entity.lastStampCycle && entity.thirdStampListener != null) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -662885409).withArgs(entity.thirdStampListener, (byte) -40).build((byte) 3), 1202914996);
                                }

                                if (Bucket.getFourthStamp(bucket, 1794863633) > entity.lastStampCycle * 1448873409 && null != entity.fourthStampListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, 433021119).withArgs(entity.fourthStampListener, (byte) -54).build((byte) 112), 930538928);
                                }

                                if (Bucket.getFifthStamp(bucket, -1262332721) > -993093856 * entity.lastStampCycle && entity.fifthStampListener != null) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -851640759).withArgs(entity.fifthStampListener, (byte) -65).build((byte) 36), 1516618987);
                                }

                                if (Bucket.getSixthStamp(bucket, -672563507) > -986999149 * entity.lastStampCycle && entity.sixthStampListener != null) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, 416385996).withArgs(entity.sixthStampListener, (byte) -84).build((byte) 40), 2143875653);
                                }

                                if (bucket.getSeventhStamp((byte) 34) > entity.lastStampCycle * 1448873409 && entity.seventhStampListener != null) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -471240783).withArgs(entity.seventhStampListener, (byte) -33).build((byte) 13), 1825139246);
                                }

                                if (bucket.getEighthStamp(-908396142) > 1448873409 * entity.lastStampCycle && null != entity.eighthStampListener) {
                                    RenderQueue.addActiveStatic(renderQueue, ModelBuilder.forWidget(entity, -561746686).withArgs(entity.eighthStampListener, (byte) -60).build((byte) 23), 1435774123);
                                }

                                // Updated only after all eight stamp checks, so each check
                                // compares against the previous pass and a change fires once.
                                entity.lastStampCycle = bucket.getCurrentCycle((byte) 5) * 907877641;
                                if (entity.keyTypedListener != null) {
                                    ItemList inputList = this.context.getInputList(-1102241498);

                                    // One typed-key event is queued per input entry, carrying both
                                    // its key code and its character.
                                    for (int index = 0; index < inputList.size(-472123316); index++) {
                                        RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withKeyChar(ScriptFactory.withKeyCode(ModelBuilder.forWidget(entity, -477044122).withArgs(entity.keyTypedListener, (byte) -14), ItemList.getKeyStatic(inputList, index, (byte) -38), -1092604638), inputList.getCharAt(index, -477771129), (byte) -121).build((byte) 32), 738089801);
                                    }
                                }

                                if (entity.keyPressListener != null) {
                                    // Key press and release listeners get one event per key the
                                    // key map reports as pressed or released this pass.
                                    int[] keys = keyMap.getPressedKeys(-913361265);

                                    for (int index = 0; index < keys.length; index++) {
                                        RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withKeyCode(ModelBuilder.forWidget(entity, -325007861).withArgs(entity.keyPressListener, (byte) -83), keys[index], -200830671).build((byte) 49), 693061664);
                                    }
                                }

                                if (entity.keyReleaseListener != null) {
                                    int[] keys = keyMap.getReleasedKeys(-1760530132);

                                    for (int index = 0; index < keys.length; index++) {
                                        RenderQueue.addActiveStatic(renderQueue, ScriptFactory.withKeyCode(ModelBuilder.forWidget(entity, -1504988695).withArgs(entity.keyReleaseListener, (byte) -43), keys[index], 16906791).build((byte) 58), 1286501514);
                                    }
                                }
                            }
                        }

                        // Non-scripted widgets: in target mode or while input is blocked, continue
                        // moves to the next sibling. This widget's drag, hover, scrollbar,
                        // children and overlay are then not handled in this pass.
                        if (!entity.isScripted) {
                            if (state.isTargetMode((byte) 14) || this.clientCache.isInputBlocked((byte) 57)) {
                                continue;
                            }

                            // Pressing inside a draggable widget starts a drag. A non-negative
                            // drag parent index drags that entry of the same array instead of the
                            // widget itself.
                            if ((entity.dragParentIndex * 1318119777 >= 0 || 263854007 * entity.dragFlags != 0) && this.pointerState.getMouseX(626087636) >= left && this.pointerState.getMouseY((byte) -114) >= top && this.pointerState.getMouseX(-725030212) < right && this.pointerState.getMouseY((byte) -25) < bottom) {
                                if (entity.dragParentIndex * 1318119777 >= 0) {
                                    ClientState.trackerOf(state, (byte) 43).beginDrag(entities[-1504477239 * entity.dragParentIndex], (short) 3305);
                                } else {
                                    ClientState.trackerOf(state, (byte) 108).beginDrag(entity, (short) 3305);
                                }
                            }

                            // Type 8 widgets under the mouse become the tracker's hover widget.
                            if (entity.type * -148762541 == 8 && this.pointerState.getMouseX(1159890695) >= left && this.pointerState.getMouseY((byte) -1) >= top && this.pointerState.getMouseX(-132850123) < right && this.pointerState.getMouseY((byte) -53) < bottom) {
                                ClientState.trackerOf(state, (byte) 31).setHoverWidget(entity, -130932096);
                            }

                            int scrollbarX;
                            int scrollbarY;
                            int visibleHeight;
                            // A scrollbar is handled only when content is taller than the widget.
                            // It sits at the widget's right edge, x + width, and spans the visible
                            // height.
                            if (1605700705 * entity.scrollHeight > -499109713 * entity.height) {
                                scrollbarX = entity.width * 991700895 + x;
                                scrollbarY = y;
                                visibleHeight = -1327032445 * entity.height;
                                int contentHeight = -1721518921 * entity.scrollHeight;
                                int cursorX = this.pointerState.getMouseX(821832225);
                                int cursorY = this.pointerState.getMouseY((byte) -124);

                                this.handleScrollbarDrag(entity, scrollbarX, scrollbarY, visibleHeight, contentHeight, cursorX, cursorY, state, -799607652);
                            }
                        }

                        // Type 0 containers recurse twice with their own clipped box as the new
                        // clip and the origin moved by the scroll offset. The first pass covers
                        // the static child range in the same array, keyed by id and child index;
                        // the second covers the dynamic children array with child index -1.
                        if (-148762541 * entity.type == 0) {
                            this.drawEntities2(entities, entity.childStart * 316780311, entity.childEnd * -12007711, 2146482685 * entity.id, 1904804107 * entity.childIndex, left, top, right, bottom, x - 1235669439 * entity.scrollX, y - 98824770 * entity.scrollY, state, mouseX, renderQueue);
                            if (null != entity.children) {
                                this.drawEntities2(entity.children, 0, entity.children.length - 1, entity.id * -212718712, -1, left, top, right, bottom, x - -894723821 * entity.scrollX, y - entity.scrollY * -667112452, state, mouseX, renderQueue);
                            }

                            // A root widget may carry an attached overlay layer, drawn inside its bounds.
                            if (-1 == entity.childIndex * 1904804107) {
                                // Overlays are kept in state.shortCache under the widget id; a
                                // missing entry means the widget has none.
                                OverlayInfo overlay = (OverlayInfo) state.shortCache.get(entity.id * -1365812410);
                                if (null != overlay) {
                                    int groupId;
                                    // A mode 0 overlay blocks clicks under it, like a click
                                    // shield, using the CameraOffset pointer position.
                                    if (0 == -1160486069 * overlay.mode && CameraOffset.pointerX * -1866947743 >= left && CameraOffset.pointerY * 378379891 >= top && CameraOffset.pointerX * 1924109177 < right && 378379891 * CameraOffset.pointerY < bottom && !this.clientCache.isInputBlocked((byte) -23)) {
                                        renderQueue.consumeClick(1527330154);
                                        ClientHolder2.clearTarget(state.getLookupAt(-1946158508), -217960603);
                                        if (!inputBlocked) {
                                            this.actions.cancelSelection((short) -30972);
                                        }
                                    }

                                    groupId = -130465659 * overlay.groupId;
                                    // The overlay group is drawn clipped to this widget's box,
                                    // with the widget's origin as its offset.
                                    this.drawLayer(groupId, left, top, right, bottom, x, y, state, mouseX, renderQueue, -1922095209);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
