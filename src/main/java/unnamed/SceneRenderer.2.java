/*
 * Walks a flat range of widget entries on each pass. It keeps only the entries whose scaled parent
 * ids match, clips each one to its parent's rectangle, and turns pointer position, press state and
 * key bindings into overlay output, drag starts, render events and queued scripts.
 * renderEntityRange recurses into container widgets (kind 0), passing the child's clipped
 * rectangle as the new clip and the base shifted back by the content offset, so nested widgets are
 * hit-tested where they sit. State that outlives a pass is written onto the widgets themselves:
 * hover and press latches, per-slot timers and the last-seen change-list indices. Slot timers
 * expire only as the tick argument grows from one call to the next.
 */
package unnamed;

/**
 * Keeps no per-pass state of its own apart from the drag tracker. All input state that carries
 * between passes lives on the widgets handed to renderEntityRange.
 */
public class SceneRenderer
{
    /**
     * Source of the flag, lock and cache queries that suppress overlay flushes, drag starts and
     * link targeting. Apart from the one value held in locked, each query is made at its point of
     * use.
     */
    final ClientSettings settings;
    /**
     * Supplies the key map, the int-pair buffer, the change bucket and the renderer used for
     * actionCode 1400 widgets. Each accessor is called where its result is needed.
     */
    final RenderContext context;
    /**
     * Receives overlay output: flushes when a drag-flagged widget or a mode-0 layer is under the
     * pointer, selection boxes, hovered widgets, slot numbers and labels.
     */
    final ClientHolder overlay;
    /**
     * Created with the renderer and never reassigned, so every call and every recursion level
     * reads pointer position and press state from the same tracker.
     */
    final DragTracker cursor = new DragTracker();

    // Processes widgets[start..end] that belong to the given parent: clips them, updates hover,
    // press and drag state, queues their scripts and recurses into their children.
    void renderEntityRange(Widget2[] widgets, int start, int end, int parentId, int parentSlot, int clipLeft, int clipTop,
            int clipRight, int clipBottom, int baseX, int baseY, ClientState state, int tick, RenderQueue queue, byte check) {
        // Runs over the same range, clip and base before any entry is examined, so its effects are
        // already in place when positions, sizes and flags are read below.
        repositionComponents(widgets, start, end, parentId, parentSlot, clipLeft, clipTop, clipRight, clipBottom, baseX, baseY, state, tick, queue);
        try {
            // Read once per call, and again by each recursive call. It is reused to suppress
            // overlay flushes, the actionCode 1337 box and the queueing of hovered widgets.
            boolean locked = settings.isFlagSet((byte) 53);
            // Fetched once and shared by the slot key tests, the modifier checks on codes 81, 82
            // and 86, and the key and event buffers copied for onVarbitChange and onItemChange.
            KeyMap keyMap = this.context.getKeyMap(1314623831);
            // Both bounds are inclusive. The childWidgets recursion passes length - 1 as end, and
            // a start greater than end processes nothing.
            for (int index = start; index <= end; index++) {
                // Every comparison of check against 1 either throws IllegalStateException or
                // returns early. Callers, including both recursive calls, pass (byte) 1, and
                // execution carries on only with that value.
                if (check != 1) throw new IllegalStateException();
                Widget2 widget = widgets[index];
                if (widget == null) {
                    if (check != 1) throw new IllegalStateException();
                } else if (parentId == widget.groupId * -1345100447) {
                    if (check != 1) throw new IllegalStateException();
                    if (1737846573 * widget.ownerGroup != parentSlot) {
                        if (check != 1) throw new IllegalStateException();
                    } else if (!state.isVisible(widget, 498675697)) {
                        if (check != 1) throw new IllegalStateException();
                    } else {
                        // Dynamic widgets are dropped whenever isHidden is true. Non-dynamic kind
                        // 0 widgets consult isHidden only when checkQueuedTarget rejects them, so
                        // a widget that matches the tracker's queued target is kept even when
                        // hidden.
                        if (widget.isDynamic) {
                            if (check != 1) throw new IllegalStateException();
                            if (state.isHidden(widget, 1667111746)) {
                                if (check != 1) throw new IllegalStateException();
                                continue;
                            }
                        } else if (widget.kind * -148762541 == 0) {
                            if (check != 1) throw new IllegalStateException();
                            if (!EntityChecks.checkQueuedTarget(ClientState.trackerOf(state, (byte) 111), widget, -1400317396)) {
                                if (check != 1) return;
                                if (state.isHidden(widget, 2021873313)) {
                                    continue;
                                }
                            }
                        }
                        // Kind 11 reacts only while focused by the context's default key. If it
                        // has an option, its child widgets are processed and its animation is
                        // replayed using the animation's own frame count, and a tooltip script is
                        // queued on every focused pass while tooltipText is set.
                        if (widget.kind * -148762541 == 11) {
                            if (check != 1) throw new IllegalStateException();
                            if (widget.isFocusedBy(state, this.context.getDefaultKey(1979119071), (byte) 31)) {
                                if (check != 1) return;
                                if (widget.hasOption(2132008167)) {
                                    if (check != 1) return;
                                    EntityInteraction.processChildren(widget.childWidgets, widget, true, state, queue, (byte) 0);
                                    widget.getAnimation((byte) 0).setSpeed((byte) -8).play(3, widget.getAnimation((byte) 0).getFrameCount(-1848845364), 1555173424);
                                }
                                if (widget.tooltipText != null) {
                                    RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, 831252631).withModel(widget.tooltipText, (byte) -15).build((byte) 66), 1693326414);
                                }
                            }
                        } else if (widget.kind * -148762541 == 12) {
                            if (check != 1) throw new IllegalStateException();
                            widget.clearTarget(state, (byte) -98);
                        }
                        // baseX and baseY already carry the parent's position minus its content
                        // offset. Adding the scaled relative offset gives the absolute x and y
                        // used by every hit test, event and script offset below.
                        int x = baseX + widget.relativeX * 232955487;
                        int y = baseY + widget.relativeY * -1969663517;
                        int left;
                        int bottom;
                        int top;
                        int right;
                        // Kind 9 widgets may have a negative scaled width or height. The corners
                        // are swapped so that x1 <= x2 and y1 <= y2, then both far edges are
                        // pushed out by one so the last column and row fall inside. Example: x =
                        // 100 with width -20 gives x2 = 80; the swap makes the span 80..100, and
                        // the increment makes the exclusive right edge 101.
                        if (9 == -148762541 * widget.kind) {
                            int x1 = x;
                            int y1 = y;
                            int x2 = x + widget.width * 1518404257;
                            int y2 = y + -499109713 * widget.height;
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
                            x2++;
                            y2++;
                            // Each edge is intersected with the clip: left and top take the larger
                            // value, right and bottom the smaller. The result is a half-open
                            // rectangle [left, right) x [top, bottom), which is empty when left >=
                            // right or top >= bottom.
                            if (x1 > clipLeft) {
                                if (check != 1) throw new IllegalStateException();
                                left = x1;
                            } else {
                                left = clipLeft;
                            }
                            if (y1 > clipTop) {
                                if (check != 1) throw new IllegalStateException();
                                top = y1;
                            } else {
                                top = clipTop;
                            }
                            if (x2 < clipRight) {
                                if (check != 1) throw new IllegalStateException();
                                right = x2;
                            } else {
                                right = clipRight;
                            }
                            bottom = y2 < clipBottom ? y2 : clipBottom;
                        } else {
                            // Other kinds use x + width and y + height directly as exclusive far
                            // edges, with no swap. A negative size here gives right < left, an
                            // empty rectangle.
                            int x2 = 1518404257 * widget.width + x;
                            int y2 = widget.height * -499109713 + y;
                            if (x > clipLeft) {
                                if (check != 1) throw new IllegalStateException();
                                left = x;
                            } else {
                                left = clipLeft;
                            }
                            top = y > clipTop ? y : clipTop;
                            if (x2 < clipRight) {
                                if (check != 1) return;
                                right = x2;
                            } else {
                                right = clipRight;
                            }
                            if (y2 < clipBottom) {
                                if (check != 1) throw new IllegalStateException();
                                bottom = y2;
                            } else {
                                bottom = clipBottom;
                            }
                        }
                        // Registration happens before the empty-clip skip below, so a dynamic
                        // widget that is clipped away is still recorded in the lookup at its
                        // absolute x and y.
                        WidgetLookup.register(state.getLookupAt(-1946158508), widget, x, y, -541703592);
                        // modeMatch becomes true only when usesMode is set and the state's scaled
                        // count is one of three values. Count 0 always matches. Count 2 matches
                        // when screenX with its low 16 bits shifted off equals the scaled flags.
                        // Count 3 matches on full equality. Any other count leaves it false.
                        boolean modeMatch = false;
                        if (widget.usesMode) {
                            switch (state.count * -263102619) {
                                case 0:
                                    modeMatch = true;
                                    break;
                                case 2:
                                    if (1830693845 * widget.screenX >>> 16 == -1967069561 * state.flags) {
                                        if (check != 1) throw new IllegalStateException();
                                        modeMatch = true;
                                    }
                                    break;
                                case 3:
                                    if (widget.screenX * 1830693845 == state.flags * -1967069561)
                                        modeMatch = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Only dynamic widgets without a mode match are skipped when their clipped
                        // rectangle is empty. Non-dynamic and mode-matched widgets carry on with
                        // the empty rectangle, where every inside test below fails.
                        if (!modeMatch) {
                            if (check != 1) throw new IllegalStateException();
                            if (widget.isDynamic) {
                                if (check != 1) throw new IllegalStateException();
                                if (left >= right) {
                                    continue;
                                }
                                if (check != 1) throw new IllegalStateException();
                                if (top >= bottom) {
                                    continue;
                                }
                            }
                        }
                        // A dynamic widget under the live pointer either flushes or marks dirty. A
                        // drag-flagged one flushes the queue's overlay and resets the lookup, and
                        // also flushes the overlay holder unless locked. A hover-only one just
                        // marks the queue dirty. hasDragFlag takes priority, so a drag-flagged
                        // widget never reaches the hover branch.
                        if (widget.isDynamic) {
                            if (check != 1) return;
                            if (widget.hasDragFlag) {
                                if (check != 1) throw new IllegalStateException();
                                if (cursor.getX(1039458532) >= left) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (cursor.getY((byte) -69) >= top) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (cursor.getX(-630346926) < right && cursor.getY((byte) -113) < bottom) {
                                            if (check != 1) return;
                                            queue.flushOverlay(1527330154);
                                            WidgetLookup.reset(state.getLookupAt(-1946158508), 40140574);
                                            if (!locked) {
                                                if (check != 1) throw new IllegalStateException();
                                                this.overlay.flush((short) -30677);
                                            }
                                        }
                                    }
                                }
                            } else if (widget.hasHover && cursor.getX(-358545901) >= left) {
                                if (check != 1) throw new IllegalStateException();
                                if (cursor.getY((byte) -89) >= top) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (cursor.getX(-334519761) < right && cursor.getY((byte) -87) < bottom) {
                                        if (check != 1) throw new IllegalStateException();
                                        queue.markDirty(926697105);
                                    }
                                }
                            }
                        }
                        // While the tracker's getState is nonzero, the press position from xOf and
                        // getOffsetY replaces the live pointer. It is then used for hovered and
                        // for the actionCode handlers, so a held press keeps acting at the point
                        // where it started.
                        int mouseX = cursor.getX(1557699102);
                        int mouseY = cursor.getY((byte) -89);
                        if (cursor.getState((short) 12845) != 0) {
                            if (check != 1) return;
                            mouseX = DragTracker.xOf(cursor, (byte) -44);
                            mouseY = cursor.getOffsetY(1799799816);
                        }
                        // The half-open rectangle applies here too: mouseX equal to right, or
                        // mouseY equal to bottom, counts as outside.
                        boolean hovered;
                        if (mouseX >= left && mouseY >= top) {
                            if (check != 1) return;
                            if (mouseX < right) {
                                if (check != 1) throw new IllegalStateException();
                                if (mouseY < bottom) {
                                    if (check != 1) throw new IllegalStateException();
                                    hovered = true;
                                } else {
                                    hovered = false;
                                }
                            } else {
                                hovered = false;
                            }
                        } else {
                            hovered = false;
                        }
                        // actionCode is compared exactly. 1337 only adds an overlay box, and 1338
                        // only forwards the absolute position to handleIconClick. Only the
                        // remaining codes reach the renderer calls, hovered-widget queueing, key
                        // slots, the dynamic input state and the container recursion.
                        if (widget.actionCode * -1125111103 == 1337) {
                            if (check != 1) return;
                            if (!settings.isLocked(-742812513)) {
                                if (check != 1) throw new IllegalStateException();
                                if (!locked && hovered) {
                                    if (check != 1) return;
                                    this.overlay.addBox(mouseX, mouseY, left, top, 1140970987);
                                }
                            }
                        } else if (1338 == widget.actionCode * -1125111103) {
                            // handleIconClick receives the unclipped absolute position, so it is
                            // reached even when the widget is clipped away.
                            WorldMapIconBase.handleIconClick(widget, x, y, -714991697);
                        } else {
                            if (-1125111103 * widget.actionCode == 1400) {
                                if (check != 1) throw new IllegalStateException();
                                // For actionCode 1400 the renderer receives the pointer, the
                                // hovered result and the unclipped widget bounds on every pass,
                                // whether or not the pointer is over the widget.
                                this.context.getRenderer((byte) 0).drawSprite(mouseX, mouseY, hovered,
                                        x, y, widget.width * 1518404257,
                                        -499109713 * widget.height, (byte) 34);
                            }
                            // A hovered widget is passed to the renderer again (actionCode 1400)
                            // or queued on the overlay (other codes). Neither happens while locked
                            // is set.
                            if (!locked) {
                                if (check != 1) throw new IllegalStateException();
                                if (hovered) {
                                    if (check != 1) return;
                                    if (1400 == -1125111103 * widget.actionCode) {
                                        if (check != 1) throw new IllegalStateException();
                                        this.context.getRenderer((byte) 0).drawSpriteAt(x, y, 1518404257 * widget.width,
                                                widget.height * -499109713, mouseX, mouseY, 1181829269);
                                    } else {
                                        this.overlay.queueWidget(widget, -961254527);
                                    }
                                }
                            }
                            // Key slots are processed only when modeMatch is true. Each slot lists
                            // key codes. A slot is hit when any of its keys is present in the pair
                            // buffer with its flag or reported down by the key map. It fires when
                            // that key also passes the slot's timer and the key's modifier bits.
                            if (modeMatch) {
                                for (int slot = 0; slot < widget.actionSlots.length; slot++) {
                                    if (check != 1) throw new IllegalStateException();
                                    boolean slotHit = false;
                                    boolean slotFired = false;
                                    if (!slotHit) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.actionSlots[slot] != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            for (int keyIndex = 0; keyIndex < widget.actionSlots[slot].length; keyIndex++) {
                                                if (check != 1) throw new IllegalStateException();
                                                boolean keyDown = false;
                                                // The key map is consulted only once slotTimers
                                                // exists. Before a slot's first firing allocates the
                                                // array, a key counts only if the pair buffer holds
                                                // it.
                                                if (widget.slotTimers != null)
                                                    keyDown = KeyMap.isKeyDownChecked(keyMap, widget.actionSlots[slot][keyIndex], -2145240167);
                                                // A key found in the pair buffer counts as pressed
                                                // whatever the key map reports. Only keys absent
                                                // there need keyDown to be true.
                                                if (!this.context.getPairBuffer(-1471435980).containsKeyWithFlag(widget.actionSlots[slot][keyIndex], 705487284)) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    if (!keyDown) {
                                                        continue;
                                                    }
                                                    if (check != 1) throw new IllegalStateException();
                                                }
                                                // The hit is recorded before the timer test. A slot
                                                // still waiting on its timer therefore keeps that
                                                // timer, instead of having it reset to 0 at the end
                                                // of the slot.
                                                slotHit = true;
                                                if (null != widget.slotTimers) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    // While the stored timer is still ahead of tick, the
                                                    // slot stays hit but does not fire, and its
                                                    // remaining keys are not examined.
                                                    if (widget.slotTimers[slot] > tick) {
                                                        break;
                                                    }
                                                    if (check != 1) throw new IllegalStateException();
                                                }
                                                // slotFlags holds modifier requirements per key. Bit
                                                // 8 rejects the key if any of codes 86, 82 or 81 is
                                                // down. Bits 2, 1 and 4 require code 86, 82 or 81
                                                // respectively to be down. A zero byte fires with no
                                                // modifier test. Example: flags 3 needs both 86 and
                                                // 82 down.
                                                byte keyFlags = widget.slotFlags[slot][keyIndex];
                                                if (0 != keyFlags) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    if ((keyFlags & 8) != 0) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        // A rejected key moves on to the next key of the
                                                        // same slot, so another binding can still fire it.
                                                        if (KeyMap.isKeyDownChecked(keyMap, 86, -2048877791) || KeyMap.isKeyDownChecked(keyMap, 82, -2009126829)) {
                                                            continue;
                                                        }
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (KeyMap.isKeyDownChecked(keyMap, 81, -1990531750)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            continue;
                                                        }
                                                    }
                                                    if (0 != (keyFlags & 2)) {
                                                        if (check != 1) return;
                                                        if (!KeyMap.isKeyDownChecked(keyMap, 86, -1958380123)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            continue;
                                                        }
                                                    }
                                                    if ((keyFlags & 1) != 0) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (!KeyMap.isKeyDownChecked(keyMap, 82, -1984205288)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            continue;
                                                        }
                                                    }
                                                    if (0 != (keyFlags & 4)) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (!KeyMap.isKeyDownChecked(keyMap, 81, -2118635464)) {
                                                            if (check != 1) return;
                                                            continue;
                                                        }
                                                    }
                                                }
                                                // The first key that passes every test fires the
                                                // slot, and later keys in that slot are not checked.
                                                slotFired = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (slotFired) {
                                        if (check != 1) throw new IllegalStateException();
                                        // Slots 0 to 9 add overlay text showing slot + 1 at the
                                        // widget's scaled screen position. Slot 10 starts a label
                                        // group and adds a single label. Higher slots produce no
                                        // overlay output but still update their timers.
                                        if (slot < 10) {
                                            if (check != 1) throw new IllegalStateException();
                                            this.overlay.addText(slot + 1, widget.screenX * 1830693845, widget.screenY * 1904804107, widget.fontId * -1340245069, "", -803112297);
                                        } else if (10 == slot) {
                                            if (check != 1) return;
                                            this.overlay.beginLabels(2090063334);
                                            String string = state.getName(widget, -1842362510);
                                            if (null == string) {
                                                if (check != 1) throw new IllegalStateException();
                                                string = StringConstants.EMPTY_TEXT;
                                            }
                                            // The label combines the state's name for the widget,
                                            // falling back to the empty text constant when null,
                                            // with labelText plus a colour code, and an icon
                                            // resolved from the widget's computed flags.
                                            String label = widget.labelText + ColorText.colorCode(16777215, -831183279);
                                            int flags = state.computeFlags(widget, (byte) -64);
                                            this.overlay.addLabel(1830693845 * widget.screenX, 1904804107 * widget.screenY, IconResolver.resolve(flags, (byte) 1), widget.fontId * -1340245069, string, label, (byte) -118);
                                        }
                                        // Both arrays are sized to actionSlots.length on the first
                                        // firing, so every slot index stays valid. A freshly
                                        // allocated slotBase is all zeros.
                                        int delay = widget.slotDelays[slot];
                                        if (widget.slotTimers == null) {
                                            if (check != 1) throw new IllegalStateException();
                                            widget.slotTimers = new int[widget.actionSlots.length];
                                        }
                                        if (null == widget.slotBase) {
                                            if (check != 1) throw new IllegalStateException();
                                            widget.slotBase = new int[widget.actionSlots.length];
                                        }
                                        // A nonzero delay re-arms the slot. On the first firing
                                        // after release (timer 0) the timer becomes slotBase +
                                        // tick + delay; on later firings it becomes tick + delay.
                                        // Example: delay 5, base 20, tick 100 gives 125. The slot
                                        // then stays blocked until a pass where tick reaches 125;
                                        // if it fires at tick 125, the timer becomes 130.
                                        if (delay != 0) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (0 == widget.slotTimers[slot]) {
                                                if (check != 1) throw new IllegalStateException();
                                                widget.slotTimers[slot] = widget.slotBase[slot] + (tick + delay);
                                            } else {
                                                widget.slotTimers[slot] = delay + tick;
                                            }
                                        } else {
                                            // A zero delay sets the timer to Integer.MAX_VALUE,
                                            // which no tick exceeds. The slot therefore fires once
                                            // per press and stays blocked until all its keys are
                                            // released.
                                            widget.slotTimers[slot] = Integer.MAX_VALUE;
                                        }
                                    }
                                    // When no key of a slot is hit, its timer goes back to 0. That
                                    // unblocks a zero-delay slot and selects the slotBase branch
                                    // on its next firing.
                                    if (!slotHit) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.slotTimers) {
                                            if (check != 1) return;
                                            widget.slotTimers[slot] = 0;
                                        }
                                    }
                                }
                            }
                            // The dynamic input state below is built from three booleans. over
                            // uses the live pointer against the clipped rectangle. held and
                            // clicked add the tracker's press states. All of them stay local to
                            // this pass unless latched on the widget.
                            if (widget.isDynamic) {
                                if (check != 1) throw new IllegalStateException();
                                boolean over;
                                if (cursor.getX(1670381770) >= left) {
                                    if (check != 1) return;
                                    if (cursor.getY((byte) -73) >= top) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (cursor.getX(497656156) < right) {
                                            if (check != 1) return;
                                            if (cursor.getY((byte) -70) < bottom) {
                                                if (check != 1) throw new IllegalStateException();
                                                over = true;
                                            } else {
                                                over = false;
                                            }
                                        } else {
                                            over = false;
                                        }
                                    } else {
                                        over = false;
                                    }
                                } else {
                                    over = false;
                                }
                                // held: button down (state 1, or 4 when not cached) over the widget
                                boolean held;
                                // The labelled block lets each early exit assign held exactly
                                // once. held reads stateOf, while clicked below reads getState;
                                // both follow the same rule of state 1, or state 4 when not
                                // cached.
                                heldCheck: {
                                    if (DragTracker.stateOf(cursor, -1388965488) != 1) {
                                        if (check != 1) return;
                                        if (settings.isCached(135124980)) {
                                            held = false;
                                            break heldCheck;
                                        }
                                        if (check != 1) throw new IllegalStateException();
                                        if (DragTracker.stateOf(cursor, 22564021) != 4) {
                                            held = false;
                                            break heldCheck;
                                        }
                                    }
                                    if (over) {
                                        if (check != 1) throw new IllegalStateException();
                                        held = true;
                                    } else {
                                        held = false;
                                    }
                                }
                                // clicked: press position lies inside the widget
                                boolean clicked;
                                // Unlike held, clicked tests the recorded press position from xOf
                                // and getOffsetY rather than the live pointer.
                                clickCheck: {
                                    if (cursor.getState((short) 28862) != 1) {
                                        if (check != 1) return;
                                        if (settings.isCached(573550432) || cursor.getState((short) 16921) != 4) {
                                            clicked = false;
                                            break clickCheck;
                                        }
                                    }
                                    if (DragTracker.xOf(cursor, (byte) -108) >= left && cursor.getOffsetY(1866951142) >= top) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (DragTracker.xOf(cursor, (byte) -126) < right) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (cursor.getOffsetY(1788754876) < bottom) {
                                                if (check != 1) throw new IllegalStateException();
                                                clicked = true;
                                            } else {
                                                clicked = false;
                                            }
                                        } else {
                                            clicked = false;
                                        }
                                    } else {
                                        clicked = false;
                                    }
                                }
                                // A click starts a drag only while flag 73 is clear. The offset
                                // passed is the press point relative to the widget origin: a press
                                // at (130, 75) on a widget at (100, 60) gives (30, 15). When
                                // tryStartDrag accepts, the overlay's target is cleared.
                                if (clicked) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (!settings.isFlagSet((byte) 73)) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (state.tryStartDrag(widget, DragTracker.xOf(cursor, (byte) -36) - x, cursor.getOffsetY(-2057653451) - y, -508381001)) {
                                            if (check != 1) throw new IllegalStateException();
                                            this.overlay.clearTarget((short) -11355);
                                        }
                                    }
                                }
                                // Draggable widgets queue event type 0 on a click and type 1 while
                                // held. Each event carries FocusHandler's scaled offsets relative
                                // to the widget origin, and both can be queued on the same pass.
                                if (Widget2.isDraggable(widget, 1295564088)) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (clicked)
                                        queue.addEvent(new RenderEvent(0, FocusHandler.offsetX * 1924109177 - x, 378379891 * FocusHandler.offsetY - y, widget), -906271800);
                                    if (held) {
                                        if (check != 1) throw new IllegalStateException();
                                        queue.addEvent(new RenderEvent(1, 1924109177 * FocusHandler.offsetX - x, 378379891 * FocusHandler.offsetY - y, widget), 118325483);
                                    }
                                }
                                if (widget.actionCode * -1125111103 == 1400) {
                                    if (check != 1) return;
                                    // drawHighlight receives over & held and over & clicked, so
                                    // neither is reported true unless the live pointer is inside
                                    // the clipped rectangle.
                                    this.context.getRenderer((byte) 0).drawHighlight(mouseX, mouseY, over & held, over & clicked, 65280);
                                }
                                // While a drag is active, a widget under the pointer whose
                                // computed flags pass FlagUtil.test has its lookup entry
                                // refreshed. The drag source itself is excluded.
                                if (state.isDragging((byte) 14)) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (state.getDragSource((byte) -64) != widget && over && FlagUtil.test(state.computeFlags(widget, (byte) -64), -1143061426))
                                        state.getLookupAt(-1946158508).refreshEntry(widget, 1966753187);
                                }
                                // Every dynamic widget that reaches this point is placed in the
                                // lookup at its absolute position, after any refresh above.
                                state.getLookupAt(-1946158508).placeEntry(widget, x, y, (byte) 1);
                                // This block turns the booleans into edge-triggered scripts using
                                // two latches stored on the widget, hoverActive and pressLatched.
                                // Their transitions therefore carry over from one pass to the
                                // next.
                                if (widget.hasMenu) {
                                    if (over) {
                                        if (check != 1) return;
                                        // onHover is queued on every pass the pointer is over the
                                        // widget while the cursor flag is nonzero, and it carries
                                        // that flag. It runs before the suppression below, so it
                                        // still fires during a drag.
                                        if (cursor.getFlag(1547139006) != 0 && null != widget.onHover)
                                            RenderQueue.addActiveStatic(queue, ScriptFactory.create(ModelBuilder.forWidget(widget, -1924228529).withFlag(true, -2010761286).withModel(widget.onHover, (byte) -85), cursor.getFlag(1265265352), (byte) 4).build((byte) 87), 1966819607);
                                    }
                                    // During a drag, or while flag 24 is set, clicked, held and
                                    // over are forced false. The latches below then see a release
                                    // and queue onLeaveHover or onTick for any latch still set.
                                    if (!state.isDragging((byte) 14)) {
                                        if (check != 1) return;
                                        if (settings.isFlagSet((byte) 24)) {
                                            if (check != 1) throw new IllegalStateException();
                                            clicked = false;
                                            held = false;
                                            over = false;
                                        }
                                    } else {
                                        clicked = false;
                                        held = false;
                                        over = false;
                                    }
                                    // hoverActive latches on a click and queues onEnterHover once,
                                    // with the FocusHandler alt offsets taken relative to the
                                    // widget origin.
                                    if (!widget.hoverActive && clicked) {
                                        if (check != 1) throw new IllegalStateException();
                                        widget.hoverActive = true;
                                        if (widget.onEnterHover != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ScriptFactory.create(ModelBuilder.forWidget(widget, 892209124).withFlag(true, -1936667011).withModel(widget.onEnterHover, (byte) -16).withOffset(1071058731 * FocusHandler.offsetXAlt - x, 1889174267), 500507943 * FocusHandler.offsetYAlt - y, (byte) 4).build((byte) 109), 1139848908);
                                        }
                                    }
                                    // While hoverActive stays set and held is true, onDragStart is
                                    // queued on every pass, including the pass that set the latch.
                                    if (widget.hoverActive) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (held) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (null != widget.onDragStart) {
                                                if (check != 1) throw new IllegalStateException();
                                                RenderQueue.addActiveStatic(queue, ScriptFactory.create(ModelBuilder.forWidget(widget, -1407126429).withFlag(true, -2095445387).withModel(widget.onDragStart, (byte) -28).withOffset(FocusHandler.offsetX * 1924109177 - x, -1543873146), FocusHandler.offsetY * 378379891 - y, (byte) 4).build((byte) 37), 1604431326);
                                            }
                                        }
                                    }
                                    // When held drops, hoverActive clears and onLeaveHover goes to
                                    // addRemoved rather than the active list. On a pass where
                                    // clicked is true but held is false, the latch is set and
                                    // cleared again, so both onEnterHover and onLeaveHover are
                                    // queued.
                                    if (widget.hoverActive) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (!held) {
                                            if (check != 1) return;
                                            widget.hoverActive = false;
                                            if (widget.onLeaveHover != null) {
                                                if (check != 1) return;
                                                queue.addRemoved(ScriptFactory.create(ModelBuilder.forWidget(widget, 256434300).withFlag(true, -2026195311).withModel(widget.onLeaveHover, (byte) -85).withOffset(FocusHandler.offsetX * 1924109177 - x, -1821142528), 378379891 * FocusHandler.offsetY - y, (byte) 4).build((byte) 85), 1303364183);
                                            }
                                        }
                                    }
                                    // onPressed is queued on every held pass, independent of the
                                    // hoverActive latch.
                                    if (held) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.onPressed)
                                            RenderQueue.addActiveStatic(queue, ScriptFactory.create(ModelBuilder.forWidget(widget, -1993869452).withFlag(true, -1872337263).withModel(widget.onPressed, (byte) -51).withOffset(1924109177 * FocusHandler.offsetX - x, 1865254868), 378379891 * FocusHandler.offsetY - y, (byte) 4).build((byte) 84), 1140350657);
                                    }
                                    // pressLatched latches when over becomes true and queues
                                    // onDrag once. On that same pass the next test also queues
                                    // onDragEnd, because the latch and over are then both true.
                                    if (!widget.pressLatched) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (over) {
                                            if (check != 1) throw new IllegalStateException();
                                            widget.pressLatched = true;
                                            if (null != widget.onDrag)
                                                RenderQueue.addActiveStatic(queue, ScriptFactory.create(ModelBuilder.forWidget(widget, -558735454).withFlag(true, -2112329392).withModel(widget.onDrag, (byte) -119).withOffset(FocusHandler.offsetX * 1924109177 - x, 1335128966), FocusHandler.offsetY * 378379891 - y, (byte) 4).build((byte) 106), 692800035);
                                        }
                                    }
                                    // onDragEnd is queued again on every pass that the latch is
                                    // set and the pointer stays over the widget.
                                    if (widget.pressLatched && over && null != widget.onDragEnd) {
                                        if (check != 1) throw new IllegalStateException();
                                        RenderQueue.addActiveStatic(queue, ScriptFactory.create(ModelBuilder.forWidget(widget, -1397054523).withFlag(true, -2038255288).withModel(widget.onDragEnd, (byte) -73).withOffset(FocusHandler.offsetX * 1924109177 - x, 1071510584), FocusHandler.offsetY * 378379891 - y, (byte) 4).build((byte) 89), 599405948);
                                    }
                                    // Once over is false, pressLatched clears and onTick is queued
                                    // through addRemoved, mirroring the onLeaveHover path.
                                    if (widget.pressLatched) {
                                        if (check != 1) return;
                                        if (!over) {
                                            if (check != 1) throw new IllegalStateException();
                                            widget.pressLatched = false;
                                            if (null != widget.onTick) {
                                                if (check != 1) throw new IllegalStateException();
                                                queue.addRemoved(ScriptFactory.create(ModelBuilder.forWidget(widget, -542338475).withFlag(true, -2083779051).withModel(widget.onTick, (byte) -47).withOffset(FocusHandler.offsetX * 1924109177 - x, -1304152733), 378379891 * FocusHandler.offsetY - y, (byte) 4).build((byte) 106), -606303265);
                                            }
                                        }
                                    }
                                    // onVarChange is queued through addPending on every pass, with
                                    // no change test.
                                    if (widget.onVarChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        queue.addPending(ModelBuilder.forWidget(widget, 64138541).withModel(widget.onVarChange, (byte) -29).build((byte) 28), (byte) 1);
                                    }
                                    // The bucket's change counts are compared against per-widget
                                    // markers, so the scripts below fire only on passes where a
                                    // count has grown past the widget's stored value.
                                    Bucket bucket = context.getBucket(1428094772);
                                    // With a filter and at most 32 new entries, the entries from
                                    // the stored index up to the current length are matched
                                    // against varFilter, and the script is queued at most once.
                                    // More than 32 new entries, or no filter, queue it without
                                    // scanning. Example: stored index 10, length 15, filter {7}:
                                    // entries 10 to 14 are read, and one script is queued if any
                                    // equals 7.
                                    if (widget.onVarTransmit != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (bucket.lengthOne((byte) 21) > 171155253 * widget.lastVarIndex) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (widget.varFilter != null) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (bucket.lengthOne((byte) 45) - widget.lastVarIndex * 171155253 <= 32) {
                                                    varLoop:
                                                    for (int i = 171155253 * widget.lastVarIndex; i < bucket.lengthOne((byte) 108); i++) {
                                                        int changed = bucket.valueAt(i, (byte) -56);
                                                        for (int k = 0; k < widget.varFilter.length; k++) {
                                                            if (check != 1) return;
                                                            if (widget.varFilter[k] == changed) {
                                                                if (check != 1) throw new IllegalStateException();
                                                                RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1788056107).withModel(widget.onVarTransmit, (byte) -33).build((byte) 72), 1464393663);
                                                                break varLoop;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1644610578).withModel(widget.onVarTransmit, (byte) -87).build((byte) 38), 875535518);
                                                }
                                            } else {
                                                RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1644610578).withModel(widget.onVarTransmit, (byte) -87).build((byte) 38), 875535518);
                                            }
                                            // The marker is refreshed whenever new entries
                                            // existed, whether or not the script fired, so the
                                            // same entries are not scanned again.
                                            widget.lastVarIndex = bucket.lengthOne((byte) 17) * 1788279581;
                                        }
                                    }
                                    // Same scheme as the var list: the count comes from
                                    // valueAtTwo((short) 255), entries are read with valueAtTwoAt
                                    // and matched against statFilter, and lastStatIndex is the
                                    // marker.
                                    if (widget.onStatChange != null) {
                                        if (check != 1) return;
                                        if (bucket.valueAtTwo((short) 255) > widget.lastStatIndex * 1038027359) {
                                            if (check != 1) return;
                                            if (widget.statFilter != null) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (bucket.valueAtTwo((short) 255) - widget.lastStatIndex * 1038027359 <= 32) {
                                                    statLoop:
                                                    for (int i = 1038027359 * widget.lastStatIndex; i < bucket.valueAtTwo((short) 255); i++) {
                                                        int changed = bucket.valueAtTwoAt(i, -728839449);
                                                        for (int k = 0; k < widget.statFilter.length; k++) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            if (widget.statFilter[k] == changed) {
                                                                if (check != 1) return;
                                                                RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1298423240).withModel(widget.onStatChange, (byte) -26).build((byte) 125), 1921174953);
                                                                break statLoop;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (check != 1) throw new IllegalStateException();
                                                    RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1419672136).withModel(widget.onStatChange, (byte) -72).build((byte) 14), 1415814692);
                                                }
                                            } else {
                                                RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1419672136).withModel(widget.onStatChange, (byte) -72).build((byte) 14), 1415814692);
                                            }
                                            widget.lastStatIndex = bucket.valueAtTwo((short) 255) * 916443551;
                                        }
                                    }
                                    // Same scheme again for the count from Bucket.sumLength:
                                    // entries are read with valueAtThree and matched against
                                    // invFilter, with lastInvIndex as the marker.
                                    if (widget.onInvChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (Bucket.sumLength(bucket, 1999966791) > 1097981043 * widget.lastInvIndex) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (widget.invFilter != null) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (Bucket.sumLength(bucket, 2030412287) - 1097981043 * widget.lastInvIndex <= 32) {
                                                    invLoop:
                                                    for (int i = widget.lastInvIndex * 1097981043; i < Bucket.sumLength(bucket, 2105051100); i++) {
                                                        if (check != 1) return;
                                                        int changed = bucket.valueAtThree(i, 853461969);
                                                        for (int k = 0; k < widget.invFilter.length; k++) {
                                                            if (check != 1) return;
                                                            if (widget.invFilter[k] == changed) {
                                                                if (check != 1) throw new IllegalStateException();
                                                                RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -9598202).withModel(widget.onInvChange, (byte) -38).build((byte) 121), 867203654);
                                                                break invLoop;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (check != 1) throw new IllegalStateException();
                                                    RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1528395650).withModel(widget.onInvChange, (byte) -109).build((byte) 62), 1959654324);
                                                }
                                            } else {
                                                RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1528395650).withModel(widget.onInvChange, (byte) -109).build((byte) 62), 1959654324);
                                            }
                                            widget.lastInvIndex = Bucket.sumLength(bucket, 2134379977) * -728356677;
                                        }
                                    }
                                    // The next seven tests share one marker, lastInvIndexAlt, each
                                    // comparing it against a different count with no filter. Each
                                    // queues its script whenever its count exceeds the marker and
                                    // its script is set.
                                    if (bucket.lengthThree((short) -18637) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.onSkillChange) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, 552546573).withModel(widget.onSkillChange, (byte) -33).build((byte) 28), 2016662977);
                                        }
                                    }
                                    if (Bucket.sumLengthB(bucket, 1056877448) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onLevelUp != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, 285115187).withModel(widget.onLevelUp, (byte) -65).build((byte) 74), 1043137211);
                                        }
                                    }
                                    if (Bucket.sumLengthC(bucket, (byte) 56) > 1448873409 * widget.lastInvIndexAlt && widget.onChat != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -1325645684).withModel(widget.onChat, (byte) -91).build((byte) 16), 1139622064);
                                    }
                                    if (Bucket.sumLengthD(bucket, 1851378574) > widget.lastInvIndexAlt * 1448873409 && null != widget.onMouse)
                                        RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -271886179).withModel(widget.onMouse, (byte) -86).build((byte) 80), 1564223624);
                                    if (Bucket.sumLengthE(bucket, 777123553) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onMessage != null)
                                            RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -839776046).withModel(widget.onMessage, (byte) -100).build((byte) 98), 1655483633);
                                    }
                                    if (Bucket.sumLengthF(bucket, 2096234110) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onWorld != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, 965050331).withModel(widget.onWorld, (byte) -44).build((byte) 97), 1830664990);
                                        }
                                    }
                                    if (bucket.lengthFour((byte) 61) > widget.lastInvIndexAlt * 1448873409) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onSelect != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, 500469132).withModel(widget.onSelect, (byte) -21).build((byte) 95), 1518409051);
                                        }
                                    }
                                    if (bucket.lengthFive(-2029142604) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.onClose) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ModelBuilder.forWidget(widget, -801038606).withModel(widget.onClose, (byte) -95).build((byte) 86), 1389426500);
                                        }
                                    }
                                    // The shared marker is refreshed once, from lengthSix, after
                                    // all seven tests rather than from the counts they compared.
                                    widget.lastInvIndexAlt = bucket.lengthSix((byte) 5) * 96797249;
                                    // onTriggers is queued once per entry in the context's pair
                                    // buffer on every pass, each copy carrying that entry's key
                                    // and value.
                                    if (widget.onTriggers != null) {
                                        if (check != 1) return;
                                        IntPairBuffer table = this.context.getPairBuffer(1679485555);
                                        for (int i = 0; i < table.getSizeChecked(1163328233); i++) {
                                            if (check != 1) return;
                                            RenderQueue.addActiveStatic(queue, ScriptFactory.createAlt(ScriptFactory.createWithValue(ModelBuilder.forWidget(widget, 997842890).withModel(widget.onTriggers, (byte) -84), IntPairBuffer.getKeyStatic(table, i, (byte) -3), 1676198502), table.getValueChecked(i, -477771129), (byte) -44).build((byte) 39), 638133813);
                                        }
                                    }
                                    // onVarbitChange and onItemChange each get one script per
                                    // element of a copy of the key map's key or event buffer. An
                                    // empty buffer queues nothing.
                                    if (widget.onVarbitChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        int[] keys = keyMap.copyKeyBuffer(-913361265);
                                        for (int i = 0; i < keys.length; i++) {
                                            if (check != 1) throw new IllegalStateException();
                                            RenderQueue.addActiveStatic(queue, ScriptFactory.createWithValue(ModelBuilder.forWidget(widget, -526132212).withModel(widget.onVarbitChange, (byte) -21), keys[i], 701529601).build((byte) 43), 1481901213);
                                        }
                                    }
                                    if (widget.onItemChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        int[] events = keyMap.copyEventBuffer(486705877);
                                        for (int i = 0; i < events.length; i++) {
                                            RenderQueue.addActiveStatic(queue, ScriptFactory.createWithValue(ModelBuilder.forWidget(widget, -1496541056).withModel(widget.onItemChange, (byte) -4), events[i], -188485528).build((byte) 58), 1397862284);
                                        }
                                    }
                                }
                            }
                            // Non-dynamic widgets stop here while a drag is active or flag -90 is
                            // set. continue also skips the container recursion below, so their
                            // children are not processed on that pass.
                            if (!widget.isDynamic) {
                                if (state.isDragging((byte) 14)) {
                                    continue;
                                }
                                if (check != 1) throw new IllegalStateException();
                                if (settings.isFlagSet((byte) -90)) {
                                    continue;
                                }
                                // Link targeting is skipped only when linkIndex is negative and
                                // cooldown is zero. Otherwise a live pointer inside the clip sets
                                // the tracker's queued target: widgets[linkIndex] when linkIndex
                                // is non-negative, else the widget itself.
                                linkCheck: {
                                    if (widget.linkIndex * 1318119777 < 0) {
                                        if (check != 1) return;
                                        if (-235766869 * widget.cooldown == 0) {
                                            break linkCheck;
                                        }
                                        if (check != 1) return;
                                    }
                                    if (cursor.getX(1110892883) >= left && cursor.getY((byte) -53) >= top
                                            && cursor.getX(1772151086) < right) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (cursor.getY((byte) -109) < bottom) {
                                            if (check != 1) return;
                                            if (widget.linkIndex * 1318119777 >= 0) {
                                                if (check != 1) throw new IllegalStateException();
                                                // linkIndex indexes the widgets array passed to this
                                                // call, which may be a childWidgets array during
                                                // recursion, so it must lie within that array.
                                                ClientState.trackerOf(state, (byte) 16).setQueuedTargetWithFlag(widgets[1318119777 * widget.linkIndex], (short) 3305);
                                            } else {
                                                ClientState.trackerOf(state, (byte) 126).setQueuedTargetWithFlag(widget, (short) 3305);
                                            }
                                        }
                                    }
                                }
                                // Kind 8 widgets under the live pointer become the tracker's
                                // active target on every such pass.
                                if (widget.kind * -148762541 == 8) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (cursor.getX(934840197) >= left) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (cursor.getY((byte) -72) >= top) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (cursor.getX(-224079955) < right) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (cursor.getY((byte) -84) < bottom) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    ClientState.trackerOf(state, (byte) 94).setActiveTargetChecked(widget, -130932096);
                                                }
                                            }
                                        }
                                    }
                                }
                                // A scrollbar is handled only when the scaled scrollHeight exceeds
                                // the visible height. Its x is the widget's right edge, x + width,
                                // and the live pointer is passed for dragging.
                                if (-1721518921 * widget.scrollHeight > -499109713 * widget.height) {
                                    if (check != 1) return;
                                    handleScrollbarDrag(widget, widget.width * 1518404257 + x, y, widget.height * -499109713, -1721518921 * widget.scrollHeight, cursor.getX(557669878), cursor.getY((byte) -76), state, -799607652);
                                }
                            }
                            // Containers recurse twice, with their clipped rectangle as the new
                            // clip and the base shifted back by the content offset. The first call
                            // covers the same array between indices from scrollX and scrollY,
                            // keyed by this widget's screenX and screenY. The second covers
                            // childWidgets in full with parentSlot -1. Example: x = 200 with
                            // contentX 40 gives the children a base of 160.
                            if (-148762541 * widget.kind == 0) {
                                if (check != 1) throw new IllegalStateException();
                                renderEntityRange(widgets, widget.scrollX * -710700777, widget.scrollY * -1568784291, 1830693845 * widget.screenX, 1904804107 * widget.screenY, left, top, right, bottom, x - 1235669439 * widget.contentX, y - 691097547 * widget.contentY, state, tick, queue, (byte) 1);
                                if (null != widget.childWidgets)
                                    renderEntityRange(widget.childWidgets, 0, widget.childWidgets.length - 1, widget.screenX * 1830693845, -1, left, top, right, bottom, x - 1235669439 * widget.contentX, y - widget.contentY * 691097547, state, tick, queue, (byte) 1);
                                // When screenY is -1, screenX keys an OverlayInfo in shortCache. A
                                // missing entry draws nothing further.
                                if (-1 == widget.screenY * 1904804107) {
                                    if (check != 1) throw new IllegalStateException();
                                    OverlayInfo overlayInfo = (OverlayInfo) state.shortCache.get(widget.screenX * 1830693845);
                                    if (null != overlayInfo) {
                                        if (check != 1) throw new IllegalStateException();
                                        // Mode 0 overlays flush when FocusHandler's scaled
                                        // position lies inside the clip and flag -80 is clear. The
                                        // flush is the same one drag-flagged widgets use: queue
                                        // overlay, lookup reset, and the overlay holder unless
                                        // locked.
                                        if (0 == -1160486069 * overlayInfo.mode) {
                                            if (check != 1) return;
                                            if (FocusHandler.offsetX * 1924109177 >= left) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (FocusHandler.offsetY * 378379891 >= top) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    if (FocusHandler.offsetX * 1924109177 < right && 378379891 * FocusHandler.offsetY < bottom) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (!settings.isFlagSet((byte) -80)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            queue.flushOverlay(1527330154);
                                                            WidgetLookup.reset(state.getLookupAt(-1946158508), 1787553291);
                                                            if (!locked) {
                                                                if (check != 1) throw new IllegalStateException();
                                                                this.overlay.flush((short) -14779);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // drawLayer runs for every overlay found, whatever its
                                        // mode, after both recursions, using this widget's clip
                                        // and absolute origin.
                                        drawLayer(overlayInfo.slot * -130465659, left, top, right, bottom, x, y, state, tick, queue, -1651561888);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException from the pass, including the IllegalStateException thrown
            // above, goes through ExceptionReporter.wrapException with a short tag and is
            // rethrown. Each recursion level passes it through again on the way out.
            throw FriendManager.wrapException(runtimeexception, "ps.ap(" + ')');
        }
    }

}
