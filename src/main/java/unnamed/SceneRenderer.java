/*
 * Turns widget and item state into draw commands queued on the shared overlay. processDragging
 * keeps a dragged widget inside its anchor widget and starts the drag once a dead-zone time and
 * distance are passed. When the drag ends it queues completion labels and markers. swapItems and
 * dropItem move or remove items in the ClientState short cache, then request a MAIN-pass widget
 * update. refreshWidgetTree walks widget arrays, recursing into child and item-backed groups, and
 * queues hover labels on the HOVER pass and hint labels on the MAIN pass.
 */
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
/*
 * Handles input and layout for widget interfaces: scrollbar dragging and wheel scrolling, click
 * dispatch to two kinds of widgets, placing widgets at absolute positions, and the load sequence
 * for an interface. Layout sets the interface id into state.seed, lays out the widgets, zeroes
 * their scroll offsets, then queues each widget's load listener on markerLayer as a DrawCommand.
 * Shared state lives in ClientState (dirty flag, seed, loaded interfaces) and in the three
 * collaborators held as fields. Most methods take a trailing guard argument and throw
 * IllegalStateException or return early when it differs from the value their checks expect.
 */
/*
 * Routes widget lifecycle handlers and queued input to their consumers and drives scrollbar input.
 * updateComponents, dispatchComponents and dispatchComponentList walk a widget array, descend into
 * containers and into interfaces attached through `state.shortCache`, and enqueue each widget's
 * load or update handler on `overlay`, depending on the PassFlags pass. createEntity and
 * releaseEntity attach and detach those SubInterface records and then run an UPDATE pass.
 * processPendingEntries drains three handler queues and then the SceneEntry input entries,
 * skipping any dynamic child no longer attached to its parent. The render methods feed mouse state
 * into `cursor`, which the drag methods then read, and `state.dirty` carries a track drag from one
 * drag call to the next.
 */
/*
 * Manages widget interfaces in the client's world: it opens and closes sub-interfaces, draws the
 * root layer, tracks drags and runs widget listener scripts. Opening a sub-interface stores a
 * SubInterface in the world's sub-interface table, keyed by the host widget id. It then lays out the
 * host's group, fires script events and ends with a SECONDARY update pass over the root interface.
 * Listener commands are either queued on the marker layer or run at once through markers.execute
 * or Dispatcher.run. flushPendingEvents later drains the queued commands in primary, secondary,
 * tertiary order. Both drag paths read the shared MouseState statics together with the world's
 * Client lookup, and clamp the dragged widget inside its container.
 */
/*
 * Turns the pointer position, widget drag state and widget trees into draw commands and scripts,
 * which are either dispatched at once or queued on the shared MarkerLayer. updateUnitOverlay and
 * renderWidgetOf each read the Client from the ClientState and clamp the pointer inside a bounding
 * widget. While the pointer is held they dispatch a drag command; once the pointer is released
 * they queue release commands and call release on the client. dispatchPendingLoads drains three
 * EntityLists queues, dispatching only the commands whose widget is top-level or still sits at its
 * slot in its parent, then applies the queued scene entries. updateWidgets walks widget arrays
 * recursively and queues load or close handlers for the current pass. Each guard parameter must
 * hold its expected value, or the method throws or returns early.
 */
package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Keeps no per-pass state of its own apart from the drag tracker. All input state that carries
 * between passes lives on the widgets handed to renderEntityRange.
 */
public class SceneRenderer {
    /**
     * Collaborators passed in by the constructor and shared with the rest of the client; this
     * class holds them without copying.
     */
    /**
     * Source of the flag, lock and cache queries that suppress overlay flushes, drag starts and
     * link targeting. Apart from the one value held in locked, each query is made at its point of
     * use.
     */
	/**
	 * Consulted by the drag methods: when isEnabled returns false, button state 4 is accepted as
	 * well as button state 1.
	 */
	final InterfaceHost settings;
    /**
     * Supplies the key map, the int-pair buffer, the change bucket and the renderer used for
     * contentType 1400 widgets. Each accessor is called where its result is needed.
     */
	final SceneContext context;
	/**
	 * Receives every label and marker produced by the drag, hover and hint logic below.
	 */
    /**
     * Receives overlay output: flushes when a drag-flagged widget or a mode-0 layer is under the
     * pointer, selection boxes, hovered widgets, slot numbers and labels.
     */
	/**
	 * Receives every handler event built here, and is also used to set or clear text-field focus
	 * and to invalidate clicked widgets.
	 */
  /**
   * Every queued command in this class goes here; drag commands skip it and go straight to
   * Dispatcher.dispatch.
   */
	final MarkerLayer overlay;
    /**
     * Created with the renderer and never reassigned, so every call and every recursion level
     * reads pointer position and press state from the same tracker.
     */
   /**
    * Owned by this renderer; supplies the pressed mouse button and the wheel rotation read by the
    * scrollbar code.
    */
	/**
	 * Created with the renderer and refreshed on every render call from the FocusHandler statics;
	 * the drag methods read its button state and scroll delta, so a render should run before
	 * dragging in the same frame.
	 */
    /**
     * Owned by this renderer alone; layoutWidget updates it with the current mouse state every
     * frame before drawing.
     */
	final CursorTracker cursor = new CursorTracker();

    /**
     * One per client. Each frame the client runs layoutWidget (the walk of the open interfaces:
     * hit tests, key slots, handlers queued on the EntityLists), then updateUnitOverlay(world,
     * (byte) 8) (the component drag), then processPendingEntries (runs the queued handlers and
     * pointer events). Interfaces are opened with showInterface (the root) and createWidgetInSlot
     * (inside a component), and closed with closeWidget.
     * <p>
     * Guards these entry points accept: layoutWidget any b; updateUnitOverlay b == 8;
     * processPendingEntries g below -2110440625; showInterface any guard but 4; closeWidget depth
     * below 1065786055.
     */
    public SceneRenderer(SceneContext context, InterfaceHost settings, MarkerLayer overlay) {
        this.context = context;
        this.settings = settings;
        this.overlay = overlay;
    }

	public void processDragging(ClientState world) {
		// Returns at once unless the client reports an active drag; later targets are mouse minus
		// the screen offset.
		WidgetDragState c = world.currentLookup(-1946158508);
		if(!c.isActive(2056561866)) return;
		
		c.update((short)659);
		int screen_x = c.getOffsetX((byte)-7);
		int screen_y = WidgetDragState.getOffsetY(c, -904518336);
		
		// Drag constrained to the bounds of an anchor widget.
		if(c.isBounded(-2020722946) && c.hasAnchor((byte)-46)) {
			InterfaceComponent draggable = c.getDraggedWidget(-738464207);
			InterfaceComponent dragAnchor = c.getAnchorWidget(466882388);
			
			int drag_anchor_x = c.getAnchorX(-357558230); // anchor x0
			int drag_anchor_y = c.getAnchorY(-1443669605); // anchor y0
			int draggable_start_x = c.getStartX((byte)-94); // screen pos x on init
			int draggable_start_y = c.getStartY(1340584582); // screen pos y on init
			
			int cur_mouse_x = FocusHandler.mouseX * 1924109177;
			int cur_mouse_y = FocusHandler.mouseY * 378379891;
			
			int draggable_target_x = cur_mouse_x - screen_x;
			int draggable_target_y = cur_mouse_y - screen_y;

			// Clamps the target into the anchor: with anchor x 100, anchor width 200 and draggable
			// width 50, x stays in 100..250, so a raw 300 becomes 250.
			if(draggable_target_x < drag_anchor_x) {
				draggable_target_x = drag_anchor_x;
			}
			
			if(draggable_target_x + draggable.width * 1518404257 > drag_anchor_x + dragAnchor.width * 1518404257) {
				draggable_target_x = drag_anchor_x + 1518404257 * dragAnchor.width - 1518404257 * draggable.width;
			}
			
			// If the draggable is larger than the anchor, the second test wins and the target ends
			// above or left of the anchor origin.
			if(draggable_target_y < drag_anchor_y) {
				draggable_target_y = drag_anchor_y;
			}
			
			if(draggable_target_y + -499109713 * draggable.height > drag_anchor_y + -499109713 * dragAnchor.height) {
				draggable_target_y = drag_anchor_y + -499109713 * dragAnchor.height - -499109713 * draggable.height;
			}
			
			// the drag starts once both the dead zone time and distance are exceeded
			int draggable_delta_x = draggable_target_x - draggable_start_x;
			int draggable_delta_y = draggable_target_y - draggable_start_y;
			// The dead zone is a square: with threshold 4, a move of 5 right and 0 down passes
			// while 3 and 3 does not, and the held ticks must also strictly exceed dragDeadTime.
			int threshold = 238460951 * draggable.dragDeadZone;
			if(c.getHeldTicks(-82014621) > 154363647 * draggable.dragDeadTime && (draggable_delta_x > threshold 
					|| draggable_delta_x < -threshold 
					|| draggable_delta_y > threshold 
					|| draggable_delta_y < -threshold)) {
				WidgetDragState.beginDrag(c, -379686509);	
			}
			
			// make it relative to the anchor's scroll position
			draggable_target_x = draggable_target_x - drag_anchor_x + 1235669439 * dragAnchor.scrollX;
			// Scroll is added only after clamping and the dead-zone test, so those work in visible
			// coordinates while the labels below get content coordinates; with scrollY 40, a
			// target 10 below the anchor top becomes 50.
			draggable_target_y = draggable_target_y - drag_anchor_y + 691097547 * dragAnchor.scrollY;
			
			//  draw the drag label.
			if(draggable.dragHandler != null && c.hasStartedDragging(2007013252)) {
				// Re-dispatched on every call while the drag is started.
				Dispatcher.dispatch(
						LabelBuilder.withY(LabelBuilder.forWidget(draggable, -1612878377)
								.withArgs(draggable.dragHandler, (byte)-17)
								.withX(draggable_target_x, -487440133), draggable_target_y, (byte)4).build((byte)37), (short)1024
				);
			}
			
			// A dragState of zero ends the drag; a started drag queues the completion label and a
			// marker on the target widget, otherwise a point marker goes at the start screen
			// position, and the client is released either way.
			if(0 == -1411557257 * FocusHandler.heldButton) {			
				if(c.hasStartedDragging(2007013252)) {
					
					if(draggable.dragCompleteHandler != null) {
						DrawCommand about = LabelBuilder.withY(LabelBuilder.forWidget(draggable, -239325147)
								.withArgs(draggable.dragCompleteHandler, (byte) -50)
								.withX(draggable_target_x, 2141977240), draggable_target_y, (byte)4)
									       .withTarget(WidgetDragState.getTargetId(c, (byte)-10), 799185297)
									       .build((byte)29);
						
						overlay.enqueue(about, (byte)-87);
					}
					
					overlay.handleDrop(draggable, WidgetDragState.getTargetId(c, (byte)23), (byte)87);
					
				} else {
					int draggable_target_x0 = screen_x + draggable_start_x;
			    	int draggable_target_y0 = screen_y + draggable_start_y;
			    	
			    	overlay.handleClick(draggable_target_x0, draggable_target_y0, (byte)-6);
				}
				
				c.release(-2084755754);
			}
			
		} else if(c.getHeldTicks(-82014621) > 1) {
			// Unbounded case: after more than one held tick the client is released, and the
			// colored start marker is added only when no drag started and the settings count is
			// positive.
			if(!c.hasStartedDragging(2007013252) && settings.count((byte)84) > 0) {
				overlay.addMarker(screen_x + c.getStartX((byte)-80), screen_y + c.getStartY(1569938590), 16711680);
			}
			
			c.release(-996202886);
		}
	}

	/*
	 * Switches 2 item slots which may be empty.
	 */
	public void swapItems(int at0, int at1, ClientState cache, EntityLists queue, int check) {
		try {
			// Both slots are read before any change; whatever sat in at1 is closed first, then
			// item0 is reinserted under at1, and item1 is never put back at at0.
			SubInterface item0 = (SubInterface) cache.shortCache.get(at0);
			SubInterface item1 = (SubInterface) cache.shortCache.get(at1);
			
			if(null != item1) { // the item already in the target slot is closed
				if(check >= 1844182539) {
					throw new IllegalStateException();
				}
				boolean newImage;
				if(null != item0) {
					if(check >= 1844182539) {
						throw new IllegalStateException();
					}
					// Equal ids give newImage false; differing ids or an empty source slot give
					// true.
					if(-130465659 * item1.id == -130465659 * item0.id) {
						newImage = false;
					} else {
						if(check >= 1844182539) {
							throw new IllegalStateException();
						}
						newImage = true;
					}
				} else {
					newImage = true;
				}
				closeWidget(item1, newImage, cache, 958809978);
			}
			
			if(null != item0) {
				if(check >= 1844182539) {
					throw new IllegalStateException();
				}
				item0.unlink();
				cache.shortCache.put(item0, at1);
			}
			
			// update interface slot if necessary
			InterfaceComponent source = cache.getWidget(at1, 1842044635);
			// The parent group index is the parentId value shifted right 16 bits, unsigned.
			if(null != source) {
				if(check >= 1844182539) {
					return;
				}
				ComponentLayout.layout( cache.interfaces[source.id * 1830693845 >>> 16], source, true, cache, queue, (byte)0 );
			}
			
			// Runs after every completed swap, even when both slots were empty.
			SceneRenderer.notifyWidgetUpdate(this, PassFlags.SECONDARY, cache, 1301509691);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ps.aa(").append(')').toString());
		}
	}

	/**
	 * Visits each non-null widget; type 0 widgets recurse into their children and, when childIndex
	 * is -1, into the groups of the item stored under their parentId.
	 */
	void refreshWidgetTree(InterfaceComponent[] wr, PassFlags args, ClientState cache) {
		for(int widget_array = 0; widget_array < wr.length; ++widget_array) {
			InterfaceComponent current = wr[widget_array];
			
			if(null != current) {
				
				if(0 == current.type * -148762541) {
					if(current.children != null) {
						updateComponents(this, current.children, args, cache, -1746735140);
					}
					
					if(1904804107 * current.index == -1) {
						SubInterface item = (SubInterface)cache.shortCache.get(1830693845 * current.id);
						
						if(null != item) {
							refreshComponents(-130465659 * item.id, args, cache, -2064289638);
						}
					}
				}
				
				if(PassFlags.PRIMARY == args && null != current.hoverHandler) {  
					/*
					 * Hover label.
					 */
					DrawCommand hover = LabelBuilder.forWidget(current, 639083834)
						.withArgs(current.hoverHandler, (byte)-90)
						.build((byte)35);
					
					overlay.enqueue(hover, (byte)-37);
				}
				
				if(args == PassFlags.SECONDARY && null != current.hintHandler) {
					/*
					 * Hints are only shown when:
					 * 1: They exist
					 * 2: Either it is a root component
					 *    Or its parent lists it at its child index
					 */
					
					// not root
					if(current.index * 1904804107 >= 0) {
						// A non-root widget gets a hint only if its parent still lists it at its
						// childIndex; a missing parent, no children, an out-of-range index or a
						// different widget there skips it.
						InterfaceComponent root = cache.getWidget(current.id * 1830693845, 1891488063);
						
						if(null == root || null == root.children
								|| 1904804107 * current.index >= root.children.length 
								|| root.children[1904804107 * current.index] != current)
							continue;
					}
					
					DrawCommand hint = LabelBuilder.forWidget(current, -1040525709)
						.withArgs(current.hintHandler, (byte)-75)
						.build((byte)109);
					
					overlay.enqueue(hint, (byte)-46);
				}
			}
		}
	}

	void drawLayer(int drawDepth, int lastIndex, int firstIndex, int first, int flags, int x, int y, ClientState cache, int a9, EntityLists arglist, int a11) {		
		try {
			// Unloaded groups are skipped; otherwise the whole group, indices 0 to length minus 1,
			// is rendered with -1 in the two arguments after the range.
			if(!cache.loadInterface(drawDepth, 2084843069)) return;
			
			renderEntityRange(cache.interfaces[drawDepth], 0, cache.interfaces[drawDepth].length - 1, -1, -1, lastIndex, firstIndex, first, flags, x, y, cache, a9, arglist, (byte)1);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ps.ax(").append(')').toString());
		}
	}

	public static void dropItem(SceneRenderer o, SubInterface item, boolean unregistered, ClientState here) {
		if(o==null) {
			o.applyInterfaceState(item, unregistered, here);
			return;
		}
		
		// The slot comes from the item id; release happens only for unregistered items, while
		// entity removal and the MAIN update always run.
		int slot = item.id * -130465659;
		item.unlink();
		
		if(unregistered) {
			here.releaseSlot(slot, (byte)70);	
		}
		
		here.removeEntitiesOfKindAlt(slot,1335158299);
		
		notifyWidgetUpdate(o, PassFlags.SECONDARY, here, 1630835496);
	}

    // Processes widgets[start..end] that belong to the given parent: clips them, updates hover,
    // press and drag state, queues their scripts and recurses into their children.
    void renderEntityRange(InterfaceComponent[] widgets, int start, int end, int parentId, int parentSlot, int clipLeft, int clipTop,
            int clipRight, int clipBottom, int baseX, int baseY, ClientState state, int tick, EntityLists queue, byte check) {
        // Runs over the same range, clip and base before any entry is examined, so its effects are
        // already in place when positions, sizes and flags are read below.
        repositionComponents(widgets, start, end, parentId, parentSlot, clipLeft, clipTop, clipRight, clipBottom, baseX, baseY, state, tick, queue);
        try {
            // Read once per call, and again by each recursive call. It is reused to suppress
            // overlay flushes, the contentType 1337 box and the queueing of hovered widgets.
            boolean locked = settings.isFlagSet((byte) 53);
            // Fetched once and shared by the slot key tests, the modifier checks on codes 81, 82
            // and 86, and the key and event buffers copied for onVarbitChange and onItemChange.
            KeyBuffer keyMap = this.context.getKeyMap(1314623831);
            // Both bounds are inclusive. The children recursion passes length - 1 as end, and
            // a start greater than end processes nothing.
            for (int index = start; index <= end; index++) {
                // Every comparison of check against 1 either throws IllegalStateException or
                // returns early. Callers, including both recursive calls, pass (byte) 1, and
                // execution carries on only with that value.
                if (check != 1) throw new IllegalStateException();
                InterfaceComponent widget = widgets[index];
                if (widget == null) {
                    if (check != 1) throw new IllegalStateException();
                } else if (parentId == widget.parentId * -1345100447) {
                    if (check != 1) throw new IllegalStateException();
                    if (1737846573 * widget.parentIndex != parentSlot) {
                        if (check != 1) throw new IllegalStateException();
                    } else {
                        // Dynamic widgets are dropped whenever isHidden is true. Non-dynamic kind
                        // 0 widgets consult isHidden only when checkQueuedTarget rejects them, so
                        // a widget that matches the tracker's queued target is kept even when
                        // hidden.
                        if (widget.scripted) {
                            if (check != 1) throw new IllegalStateException();
                            if (widget.isHidden(1667111746)) {
                                if (check != 1) throw new IllegalStateException();
                                continue;
                            }
                        } else if (widget.type * -148762541 == 0) {
                            if (check != 1) throw new IllegalStateException();
                            if (!ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte) 111), widget, -1400317396)) {
                                if (check != 1) return;
                                if (widget.isHidden(2021873313)) {
                                    continue;
                                }
                            }
                        }
                        // Kind 11 reacts only while focused by the context's default key. If it
                        // has an option, its child widgets are processed and its animation is
                        // replayed using the animation's own frame count, and a tooltip script is
                        // queued on every focused pass while tooltipText is set.
                        if (widget.type * -148762541 == 11) {
                            if (check != 1) throw new IllegalStateException();
                            if (widget.isFocusedBy(state, this.context.getDefaultKey(1979119071), (byte) 31)) {
                                if (check != 1) return;
                                if (widget.hasOption(2132008167)) {
                                    if (check != 1) return;
                                    ComponentLayout.layout(widget.children, widget, true, state, queue, (byte) 0);
                                    widget.getAnimation((byte) 0).setSpeed((byte) -8).play(3, widget.getAnimation((byte) 0).getFrameCount(-1848845364), 1555173424);
                                }
                                if (widget.tooltipText != null) {
                                    EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, 831252631).withArgs(widget.tooltipText, (byte) -15).build((byte) 66), 1693326414);
                                }
                            }
                        } else if (widget.type * -148762541 == 12) {
                            if (check != 1) throw new IllegalStateException();
                            widget.clearTarget(state, (byte) -98);
                        }
                        // baseX and baseY already carry the parent's position minus its content
                        // offset. Adding the scaled relative offset gives the absolute x and y
                        // used by every hit test, event and script offset below.
                        int x = baseX + widget.x * 232955487;
                        int y = baseY + widget.y * -1969663517;
                        int left;
                        int bottom;
                        int top;
                        int right;
                        // Kind 9 widgets may have a negative scaled width or height. The corners
                        // are swapped so that x1 <= x2 and y1 <= y2, then both far edges are
                        // pushed out by one so the last column and row fall inside. Example: x =
                        // 100 with width -20 gives x2 = 80; the swap makes the span 80..100, and
                        // the increment makes the exclusive right edge 101.
                        if (9 == -148762541 * widget.type) {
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
                        WidgetDragState.register(state.currentLookup(-1946158508), widget, x, y, -541703592);
                        // modeMatch becomes true only when usesMode is set and the state's scaled
                        // count is one of three values. Count 0 always matches. Count 2 matches
                        // when id with its low 16 bits shifted off equals the scaled flags.
                        // Count 3 matches on full equality. Any other count leaves it false.
                        boolean modeMatch = false;
                        if (widget.usesMode) {
                            switch (state.count * -263102619) {
                                case 0:
                                    modeMatch = true;
                                    break;
                                case 2:
                                    if (1830693845 * widget.id >>> 16 == -1967069561 * state.flags) {
                                        if (check != 1) throw new IllegalStateException();
                                        modeMatch = true;
                                    }
                                    break;
                                case 3:
                                    if (widget.id * 1830693845 == state.flags * -1967069561)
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
                            if (widget.scripted) {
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
                        if (widget.scripted) {
                            if (check != 1) return;
                            if (widget.hasDragFlag) {
                                if (check != 1) throw new IllegalStateException();
                                if (cursor.getX(1039458532) >= left) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (cursor.getY((byte) -69) >= top) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (cursor.getX(-630346926) < right && cursor.getY((byte) -113) < bottom) {
                                            if (check != 1) return;
                                            queue.resetEntries(1527330154);
                                            WidgetDragState.reset(state.currentLookup(-1946158508), 40140574);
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
                                        queue.removeMatching(926697105);
                                    }
                                }
                            }
                        }
                        // While the tracker's getState is nonzero, the press position from xOf and
                        // getOffsetY replaces the live pointer. It is then used for hovered and
                        // for the contentType handlers, so a held press keeps acting at the point
                        // where it started.
                        int mouseX = cursor.getX(1557699102);
                        int mouseY = cursor.getY((byte) -89);
                        if (cursor.getState((short) 12845) != 0) {
                            if (check != 1) return;
                            mouseX = CursorTracker.xOf(cursor, (byte) -44);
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
                        // contentType is compared exactly. 1337 only adds an overlay box, and 1338
                        // only forwards the absolute position to handleIconClick. Only the
                        // remaining codes reach the renderer calls, hovered-widget queueing, key
                        // slots, the dynamic input state and the container recursion.
                        if (widget.contentType * -1125111103 == 1337) {
                            if (check != 1) return;
                            if (!settings.isLocked(-742812513)) {
                                if (check != 1) throw new IllegalStateException();
                                if (!locked && hovered) {
                                    if (check != 1) return;
                                    this.overlay.addBox(mouseX, mouseY, left, top, 1140970987);
                                }
                            }
                        } else if (1338 == widget.contentType * -1125111103) {
                            // handleIconClick receives the unclipped absolute position, so it is
                            // reached even when the widget is clipped away.
                            WorldMapIconBase.handleIconClick(widget, x, y, -714991697);
                        } else {
                            if (-1125111103 * widget.contentType == 1400) {
                                if (check != 1) throw new IllegalStateException();
                                // For contentType 1400 the renderer receives the pointer, the
                                // hovered result and the unclipped widget bounds on every pass,
                                // whether or not the pointer is over the widget.
                                this.context.getRenderer((byte) 0).drawSprite(mouseX, mouseY, hovered,
                                        x, y, widget.width * 1518404257,
                                        -499109713 * widget.height, (byte) 34);
                            }
                            // A hovered widget is passed to the renderer again (contentType 1400)
                            // or queued on the overlay (other codes). Neither happens while locked
                            // is set.
                            if (!locked) {
                                if (check != 1) throw new IllegalStateException();
                                if (hovered) {
                                    if (check != 1) return;
                                    if (1400 == -1125111103 * widget.contentType) {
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
                                                    keyDown = KeyBuffer.isKeyDownChecked(keyMap, widget.actionSlots[slot][keyIndex], -2145240167);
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
                                                        if (KeyBuffer.isKeyDownChecked(keyMap, 86, -2048877791) || KeyBuffer.isKeyDownChecked(keyMap, 82, -2009126829)) {
                                                            continue;
                                                        }
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (KeyBuffer.isKeyDownChecked(keyMap, 81, -1990531750)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            continue;
                                                        }
                                                    }
                                                    if (0 != (keyFlags & 2)) {
                                                        if (check != 1) return;
                                                        if (!KeyBuffer.isKeyDownChecked(keyMap, 86, -1958380123)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            continue;
                                                        }
                                                    }
                                                    if ((keyFlags & 1) != 0) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (!KeyBuffer.isKeyDownChecked(keyMap, 82, -1984205288)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            continue;
                                                        }
                                                    }
                                                    if (0 != (keyFlags & 4)) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (!KeyBuffer.isKeyDownChecked(keyMap, 81, -2118635464)) {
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
                                            this.overlay.addText(slot + 1, widget.id * 1830693845, widget.index * 1904804107, widget.itemId * -1340245069, "", -803112297);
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
                                            String label = widget.labelText + ColourPalette.colorTag(16777215, -831183279);
                                            int flags = state.computeFlags(widget, (byte) -64);
                                            this.overlay.addLabel(1830693845 * widget.id, 1904804107 * widget.index, BitUtils2.getBits11To16(flags), widget.itemId * -1340245069, string, label, (byte) -118);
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
                            if (widget.scripted) {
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
                                    if (CursorTracker.getPressedButton(cursor, -1388965488) != 1) {
                                        if (check != 1) return;
                                        if (settings.isEnabled(135124980)) {
                                            held = false;
                                            break heldCheck;
                                        }
                                        if (check != 1) throw new IllegalStateException();
                                        if (CursorTracker.getPressedButton(cursor, 22564021) != 4) {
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
                                        if (settings.isEnabled(573550432) || cursor.getState((short) 16921) != 4) {
                                            clicked = false;
                                            break clickCheck;
                                        }
                                    }
                                    if (CursorTracker.xOf(cursor, (byte) -108) >= left && cursor.getOffsetY(1866951142) >= top) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (CursorTracker.xOf(cursor, (byte) -126) < right) {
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
                                    ComponentInput.pressed.add(widget);
                                    if (!settings.isFlagSet((byte) 73)) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (state.tryInteract(widget, CursorTracker.xOf(cursor, (byte) -36) - x, cursor.getOffsetY(-2057653451) - y, -508381001)) {
                                            if (check != 1) throw new IllegalStateException();
                                            this.overlay.clearTarget((short) -11355);
                                        }
                                    }
                                }
                                // Draggable widgets queue event type 0 on a click and type 1 while
                                // held. Each event carries FocusHandler's pointer relative
                                // to the widget origin, and both can be queued on the same pass.
                                if (InterfaceComponent.isDraggable(widget, 1295564088)) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (clicked)
                                        queue.addEntry(new SceneEntry(0, FocusHandler.mouseX * 1924109177 - x, 378379891 * FocusHandler.mouseY - y, widget), -906271800);
                                    if (held) {
                                        if (check != 1) throw new IllegalStateException();
                                        queue.addEntry(new SceneEntry(1, 1924109177 * FocusHandler.mouseX - x, 378379891 * FocusHandler.mouseY - y, widget), 118325483);
                                    }
                                }
                                if (widget.contentType * -1125111103 == 1400) {
                                    if (check != 1) return;
                                    // drawHighlight receives over & held and over & clicked, so
                                    // neither is reported true unless the live pointer is inside
                                    // the clipped rectangle.
                                    this.context.getRenderer((byte) 0).drawHighlight(mouseX, mouseY, over & held, over & clicked, 65280);
                                }
                                // While a drag is active, a widget under the pointer whose
                                // computed flags pass TileCodec.testBit21 has its lookup entry
                                // refreshed. The drag source itself is excluded.
                                if (state.hasEntities((byte) 14)) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (state.getFirstEntity((byte) -64) != widget && over && TileCodec.testBit21(state.computeFlags(widget, (byte) -64), -1143061426))
                                        state.currentLookup(-1946158508).refreshEntry(widget, 1966753187);
                                }
                                // Every dynamic widget that reaches this point is placed in the
                                // lookup at its absolute position, after any refresh above.
                                state.currentLookup(-1946158508).placeEntry(widget, x, y, (byte) 1);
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
                                        if (cursor.getScrollRotation(1547139006) != 0 && null != widget.onHover)
                                            EntityLists.addActiveStatic(queue, LabelBuilder.withY(LabelBuilder.forWidget(widget, -1924228529).withFlag(true, -2010761286).withArgs(widget.onHover, (byte) -85), cursor.getScrollRotation(1265265352), (byte) 4).build((byte) 87), 1966819607);
                                    }
                                    // During a drag, or while flag 24 is set, clicked, held and
                                    // over are forced false. The latches below then see a release
                                    // and queue onLeaveHover or onTick for any latch still set.
                                    if (!state.hasEntities((byte) 14)) {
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
                                            EntityLists.addActiveStatic(queue, LabelBuilder.withY(LabelBuilder.forWidget(widget, 892209124).withFlag(true, -1936667011).withArgs(widget.onEnterHover, (byte) -16).withX(1071058731 * FocusHandler.lastPressX - x, 1889174267), 500507943 * FocusHandler.lastPressY - y, (byte) 4).build((byte) 109), 1139848908);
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
                                                EntityLists.addActiveStatic(queue, LabelBuilder.withY(LabelBuilder.forWidget(widget, -1407126429).withFlag(true, -2095445387).withArgs(widget.onDragStart, (byte) -28).withX(FocusHandler.mouseX * 1924109177 - x, -1543873146), FocusHandler.mouseY * 378379891 - y, (byte) 4).build((byte) 37), 1604431326);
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
                                                queue.addRemoved(LabelBuilder.withY(LabelBuilder.forWidget(widget, 256434300).withFlag(true, -2026195311).withArgs(widget.onLeaveHover, (byte) -85).withX(FocusHandler.mouseX * 1924109177 - x, -1821142528), 378379891 * FocusHandler.mouseY - y, (byte) 4).build((byte) 85), 1303364183);
                                            }
                                        }
                                    }
                                    // onPressed is queued on every held pass, independent of the
                                    // hoverActive latch.
                                    if (held) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.onPressed)
                                            EntityLists.addActiveStatic(queue, LabelBuilder.withY(LabelBuilder.forWidget(widget, -1993869452).withFlag(true, -1872337263).withArgs(widget.onPressed, (byte) -51).withX(1924109177 * FocusHandler.mouseX - x, 1865254868), 378379891 * FocusHandler.mouseY - y, (byte) 4).build((byte) 84), 1140350657);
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
                                                EntityLists.addActiveStatic(queue, LabelBuilder.withY(LabelBuilder.forWidget(widget, -558735454).withFlag(true, -2112329392).withArgs(widget.onDrag, (byte) -119).withX(FocusHandler.mouseX * 1924109177 - x, 1335128966), FocusHandler.mouseY * 378379891 - y, (byte) 4).build((byte) 106), 692800035);
                                        }
                                    }
                                    // onDragEnd is queued again on every pass that the latch is
                                    // set and the pointer stays over the widget.
                                    if (widget.pressLatched && over && null != widget.onDragEnd) {
                                        if (check != 1) throw new IllegalStateException();
                                        EntityLists.addActiveStatic(queue, LabelBuilder.withY(LabelBuilder.forWidget(widget, -1397054523).withFlag(true, -2038255288).withArgs(widget.onDragEnd, (byte) -73).withX(FocusHandler.mouseX * 1924109177 - x, 1071510584), FocusHandler.mouseY * 378379891 - y, (byte) 4).build((byte) 89), 599405948);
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
                                                queue.addRemoved(LabelBuilder.withY(LabelBuilder.forWidget(widget, -542338475).withFlag(true, -2083779051).withArgs(widget.onTick, (byte) -47).withX(FocusHandler.mouseX * 1924109177 - x, -1304152733), 378379891 * FocusHandler.mouseY - y, (byte) 4).build((byte) 106), -606303265);
                                            }
                                        }
                                    }
                                    // onVarChange is queued through addPending on every pass, with
                                    // no change test.
                                    if (widget.onVarChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        queue.addPending(LabelBuilder.forWidget(widget, 64138541).withArgs(widget.onVarChange, (byte) -29).build((byte) 28), (byte) 1);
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
                                        if (bucket.getValueTop((byte) 21) > 171155253 * widget.lastVarIndex) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (widget.varFilter != null) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (bucket.getValueTop((byte) 45) - widget.lastVarIndex * 171155253 <= 32) {
                                                    varLoop:
                                                    for (int i = 171155253 * widget.lastVarIndex; i < bucket.getValueTop((byte) 108); i++) {
                                                        int changed = bucket.getLevel(i, (byte) -56);
                                                        for (int k = 0; k < widget.varFilter.length; k++) {
                                                            if (check != 1) return;
                                                            if (widget.varFilter[k] == changed) {
                                                                if (check != 1) throw new IllegalStateException();
                                                                EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1788056107).withArgs(widget.onVarTransmit, (byte) -33).build((byte) 72), 1464393663);
                                                                break varLoop;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1644610578).withArgs(widget.onVarTransmit, (byte) -87).build((byte) 38), 875535518);
                                                }
                                            } else {
                                                EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1644610578).withArgs(widget.onVarTransmit, (byte) -87).build((byte) 38), 875535518);
                                            }
                                            // The marker is refreshed whenever new entries
                                            // existed, whether or not the script fired, so the
                                            // same entries are not scanned again.
                                            widget.lastVarIndex = bucket.getValueTop((byte) 17) * 1788279581;
                                        }
                                    }
                                    // Same scheme as the var list: the count comes from
                                    // valueAtTwo((short) 255), entries are read with valueAtTwoAt
                                    // and matched against statFilter, and lastStatIndex is the
                                    // marker.
                                    if (widget.onStatChange != null) {
                                        if (check != 1) return;
                                        if (bucket.getShortTopAlt((short) 255) > widget.lastStatIndex * 1038027359) {
                                            if (check != 1) return;
                                            if (widget.statFilter != null) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (bucket.getShortTopAlt((short) 255) - widget.lastStatIndex * 1038027359 <= 32) {
                                                    statLoop:
                                                    for (int i = 1038027359 * widget.lastStatIndex; i < bucket.getShortTopAlt((short) 255); i++) {
                                                        int changed = bucket.getShortAt(i, -728839449);
                                                        for (int k = 0; k < widget.statFilter.length; k++) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            if (widget.statFilter[k] == changed) {
                                                                if (check != 1) return;
                                                                EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1298423240).withArgs(widget.onStatChange, (byte) -26).build((byte) 125), 1921174953);
                                                                break statLoop;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (check != 1) throw new IllegalStateException();
                                                    EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1419672136).withArgs(widget.onStatChange, (byte) -72).build((byte) 14), 1415814692);
                                                }
                                            } else {
                                                EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1419672136).withArgs(widget.onStatChange, (byte) -72).build((byte) 14), 1415814692);
                                            }
                                            widget.lastStatIndex = bucket.getShortTopAlt((short) 255) * 916443551;
                                        }
                                    }
                                    // Same scheme again for the count from Bucket.sumLength:
                                    // entries are read with valueAtThree and matched against
                                    // invFilter, with lastInvIndex as the marker.
                                    if (widget.onInvChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (Bucket.intTopOf(bucket, 1999966791) > 1097981043 * widget.lastInvIndex) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (widget.invFilter != null) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (Bucket.intTopOf(bucket, 2030412287) - 1097981043 * widget.lastInvIndex <= 32) {
                                                    invLoop:
                                                    for (int i = widget.lastInvIndex * 1097981043; i < Bucket.intTopOf(bucket, 2105051100); i++) {
                                                        if (check != 1) return;
                                                        int changed = bucket.getIntAt(i, 853461969);
                                                        for (int k = 0; k < widget.invFilter.length; k++) {
                                                            if (check != 1) return;
                                                            if (widget.invFilter[k] == changed) {
                                                                if (check != 1) throw new IllegalStateException();
                                                                EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -9598202).withArgs(widget.onInvChange, (byte) -38).build((byte) 121), 867203654);
                                                                break invLoop;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (check != 1) throw new IllegalStateException();
                                                    EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1528395650).withArgs(widget.onInvChange, (byte) -109).build((byte) 62), 1959654324);
                                                }
                                            } else {
                                                EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1528395650).withArgs(widget.onInvChange, (byte) -109).build((byte) 62), 1959654324);
                                            }
                                            widget.lastInvIndex = Bucket.intTopOf(bucket, 2134379977) * -728356677;
                                        }
                                    }
                                    // The next seven tests share one marker, lastInvIndexAlt, each
                                    // comparing it against a different count with no filter. Each
                                    // queues its script whenever its count exceeds the marker and
                                    // its script is set.
                                    if (bucket.getSnapshot((short) -18637) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.onSkillChange) {
                                            if (check != 1) throw new IllegalStateException();
                                            EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, 552546573).withArgs(widget.onSkillChange, (byte) -33).build((byte) 28), 2016662977);
                                        }
                                    }
                                    if (Bucket.baseTickOf(bucket, 1056877448) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onLevelUp != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, 285115187).withArgs(widget.onLevelUp, (byte) -65).build((byte) 74), 1043137211);
                                        }
                                    }
                                    if (Bucket.pendingTickOf(bucket, (byte) 56) > 1448873409 * widget.lastInvIndexAlt && widget.onChat != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -1325645684).withArgs(widget.onChat, (byte) -91).build((byte) 16), 1139622064);
                                    }
                                    if (Bucket.cachedTickOf(bucket, 1851378574) > widget.lastInvIndexAlt * 1448873409 && null != widget.onMouse)
                                        EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -271886179).withArgs(widget.onMouse, (byte) -86).build((byte) 80), 1564223624);
                                    if (Bucket.lastTickOf(bucket, 777123553) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onMessage != null)
                                            EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -839776046).withArgs(widget.onMessage, (byte) -100).build((byte) 98), 1655483633);
                                    }
                                    if (Bucket.finalTickOf(bucket, 2096234110) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onWorld != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, 965050331).withArgs(widget.onWorld, (byte) -44).build((byte) 97), 1830664990);
                                        }
                                    }
                                    if (bucket.getPhaseAlt((byte) 61) > widget.lastInvIndexAlt * 1448873409) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (widget.onSelect != null) {
                                            if (check != 1) throw new IllegalStateException();
                                            EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, 500469132).withArgs(widget.onSelect, (byte) -21).build((byte) 95), 1518409051);
                                        }
                                    }
                                    if (bucket.getLastSync(-2029142604) > 1448873409 * widget.lastInvIndexAlt) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (null != widget.onClose) {
                                            if (check != 1) throw new IllegalStateException();
                                            EntityLists.addActiveStatic(queue, LabelBuilder.forWidget(widget, -801038606).withArgs(widget.onClose, (byte) -95).build((byte) 86), 1389426500);
                                        }
                                    }
                                    // The shared marker is refreshed once, from lengthSix, after
                                    // all seven tests rather than from the counts they compared.
                                    widget.lastInvIndexAlt = bucket.getTickCounter((byte) 5) * 96797249;
                                    // onTriggers is queued once per entry in the context's pair
                                    // buffer on every pass, each copy carrying that entry's key
                                    // and value.
                                    if (widget.onTriggers != null) {
                                        if (check != 1) return;
                                        IntPairBuffer table = this.context.getPairBuffer(1679485555);
                                        for (int i = 0; i < table.getSizeChecked(1163328233); i++) {
                                            if (check != 1) return;
                                            EntityLists.addActiveStatic(queue, LabelBuilder.withValue(LabelBuilder.withKey(LabelBuilder.forWidget(widget, 997842890).withArgs(widget.onTriggers, (byte) -84), IntPairBuffer.getKeyStatic(table, i, (byte) -3), 1676198502), table.getValueChecked(i, -477771129), (byte) -44).build((byte) 39), 638133813);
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
                                            EntityLists.addActiveStatic(queue, LabelBuilder.withKey(LabelBuilder.forWidget(widget, -526132212).withArgs(widget.onVarbitChange, (byte) -21), keys[i], 701529601).build((byte) 43), 1481901213);
                                        }
                                    }
                                    if (widget.onItemChange != null) {
                                        if (check != 1) throw new IllegalStateException();
                                        int[] events = keyMap.copyEventBuffer(486705877);
                                        for (int i = 0; i < events.length; i++) {
                                            EntityLists.addActiveStatic(queue, LabelBuilder.withKey(LabelBuilder.forWidget(widget, -1496541056).withArgs(widget.onItemChange, (byte) -4), events[i], -188485528).build((byte) 58), 1397862284);
                                        }
                                    }
                                }
                            }
                            // Non-dynamic widgets stop here while a drag is active or flag -90 is
                            // set. continue also skips the container recursion below, so their
                            // children are not processed on that pass.
                            if (!widget.scripted) {
                                if (state.hasEntities((byte) 14)) {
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
                                                // call, which may be a children array during
                                                // recursion, so it must lie within that array.
                                                ClientState.obtainTrackerStatic(state, (byte) 16).setQueuedTargetWithFlag(widgets[1318119777 * widget.linkIndex], (short) 3305);
                                            } else {
                                                ClientState.obtainTrackerStatic(state, (byte) 126).setQueuedTargetWithFlag(widget, (short) 3305);
                                            }
                                        }
                                    }
                                }
                                // Kind 8 widgets under the live pointer become the tracker's
                                // active target on every such pass.
                                if (widget.type * -148762541 == 8) {
                                    if (check != 1) throw new IllegalStateException();
                                    if (cursor.getX(934840197) >= left) {
                                        if (check != 1) throw new IllegalStateException();
                                        if (cursor.getY((byte) -72) >= top) {
                                            if (check != 1) throw new IllegalStateException();
                                            if (cursor.getX(-224079955) < right) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (cursor.getY((byte) -84) < bottom) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    ClientState.obtainTrackerStatic(state, (byte) 94).assignActiveTargetWithFlag(widget, -130932096);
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
                            // covers the same array between indices from childStart and childEnd,
                            // keyed by this widget's id and index. The second covers
                            // children in full with parentSlot -1. Example: x = 200 with
                            // scrollX 40 gives the children a base of 160.
                            if (-148762541 * widget.type == 0) {
                                if (check != 1) throw new IllegalStateException();
                                renderEntityRange(widgets, widget.childStart * -710700777, widget.childEnd * -1568784291, 1830693845 * widget.id, 1904804107 * widget.index, left, top, right, bottom, x - 1235669439 * widget.scrollX, y - 691097547 * widget.scrollY, state, tick, queue, (byte) 1);
                                if (null != widget.children)
                                    renderEntityRange(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, left, top, right, bottom, x - 1235669439 * widget.scrollX, y - widget.scrollY * 691097547, state, tick, queue, (byte) 1);
                                // When index is -1, id keys a SubInterface in shortCache. A
                                // missing entry draws nothing further.
                                if (-1 == widget.index * 1904804107) {
                                    if (check != 1) throw new IllegalStateException();
                                    SubInterface overlayInfo = (SubInterface) state.shortCache.get(widget.id * 1830693845);
                                    if (null != overlayInfo) {
                                        if (check != 1) throw new IllegalStateException();
                                        // Mode 0 overlays flush when FocusHandler's scaled
                                        // position lies inside the clip and flag -80 is clear. The
                                        // flush is the same one drag-flagged widgets use: queue
                                        // overlay, lookup reset, and the overlay holder unless
                                        // locked.
                                        if (0 == -1160486069 * overlayInfo.mode) {
                                            if (check != 1) return;
                                            if (FocusHandler.mouseX * 1924109177 >= left) {
                                                if (check != 1) throw new IllegalStateException();
                                                if (FocusHandler.mouseY * 378379891 >= top) {
                                                    if (check != 1) throw new IllegalStateException();
                                                    if (FocusHandler.mouseX * 1924109177 < right && 378379891 * FocusHandler.mouseY < bottom) {
                                                        if (check != 1) throw new IllegalStateException();
                                                        if (!settings.isFlagSet((byte) -80)) {
                                                            if (check != 1) throw new IllegalStateException();
                                                            queue.resetEntries(1527330154);
                                                            WidgetDragState.reset(state.currentLookup(-1946158508), 1787553291);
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
                                        drawLayer(overlayInfo.id * -130465659, left, top, right, bottom, x, y, state, tick, queue, -1651561888);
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
            // above, goes through FriendManager.wrapException with a short tag and is
            // rethrown. Each recursion level passes it through again on the way out.
            throw FriendManager.wrapException(runtimeexception, "ps.ap(" + ')');
        }
    }


   // Scrolls the widget through the arrow buttons, a drag on the track or the mouse wheel.
   void handleScrollbarDrag(InterfaceComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ClientState state, int guard) {
      try {
         // When the last call left state.dirty set, a track drag was under way, so the track's hit
         // zone widens by 32 pixels on each side and the drag keeps following a pointer that
         // drifts off the 16-pixel bar.
         int dragMargin;
         if(state.dirty) {
            if(guard != -799607652) {
               throw new IllegalStateException();
            }

            dragMargin = 32;
         } else {
            dragMargin = 0;
         }

         // Cleared on every call and set again only by the track branch, so the wider margin lasts
         // only while a drag keeps landing on the track.
         state.dirty = false;
         buttons: {
            // The button zones are tested when button 1 is pressed, or when settings is not
            // active and button 4 is pressed; otherwise control jumps straight to the wheel check.
            if(CursorTracker.getPressedButton(cursor, -900029759) != 1) {
               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               if(settings.isEnabled(774177683)) {
                  break buttons;
               }

               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               if(CursorTracker.getPressedButton(cursor, 1057727059) != 4) {
                  break buttons;
               }

               if(guard != -799607652) {
                  throw new IllegalStateException();
               }
            }

            // upper arrow
            if(mouseX >= x) {
               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               // The upper arrow is the 16 by 16 square from (x, y) to (x+15, y+15).
               if(mouseX < x + 16) {
                  if(guard != -799607652) {
                     return;
                  }

                  if(mouseY >= y) {
                     if(guard != -799607652) {
                        throw new IllegalStateException();
                     }

                     if(mouseY < y + 16) {
                        if(guard != -799607652) {
                           throw new IllegalStateException();
                        }

                        // Moves scrollY by a fixed step, and the break makes sure only one zone
                        // acts per call.
                        widget.scrollY -= 112424844;
                        break buttons;
                     }
                  }
               }
            }

            // lower arrow
            if(mouseX >= x) {
               if(guard != -799607652) {
                  return;
               }

               // The lower arrow covers rows y+height-16 through y+height-1.
               if(mouseX < x + 16 && mouseY >= y + height - 16) {
                  if(guard != -799607652) {
                     throw new IllegalStateException();
                  }

                  if(mouseY < height + y) {
                     if(guard != -799607652) {
                        return;
                     }

                     widget.scrollY += 112424844;
                     break buttons;
                  }
               }
            }

            // track between the arrows
            if(mouseX >= x - dragMargin) {
               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               if(mouseX < dragMargin + (x + 16)) {
                  if(guard != -799607652) {
                     throw new IllegalStateException();
                  }

                  if(mouseY >= y + 16) {
                     if(guard != -799607652) {
                        throw new IllegalStateException();
                     }

                     if(mouseY < height + y - 16) {
                        // The thumb is sized by the visible share of the content: height 100,
                        // scrollHeight 400 gives (68 * 100) / 400 = 17, and anything under 8 is
                        // raised to 8.
                        int thumbSize = (height - 32) * height / scrollHeight;
                        if(thumbSize < 8) {
                           if(guard != -799607652) {
                              throw new IllegalStateException();
                           }

                           thumbSize = 8;
                        }

                        // Centres the thumb on the pointer and maps its place on the free track
                        // onto 0..scrollHeight-height: with height 100, scrollHeight 400, thumb 17
                        // and mouseY-y = 60, (300 * 36) / 51 = 211 by integer division, which is
                        // then scaled by the constant before being stored. A pointer above the
                        // thumb's centre gives a negative result.
                        widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbSize / 2) / (height - 32 - thumbSize) * -2119377437;
                        // Marks the drag as active so the next call uses the 32-pixel margin.
                        state.dirty = true;
                     }
                  }
               }
            }
         }

         // Runs after the button block whatever happened there, so wheel and button input can both
         // act in one call.
         if(cursor.getScrollRotation(-147121339) != 0) {
            if(guard != -799607652) {
               throw new IllegalStateException();
            }

            if(mouseX >= x - 1518404257 * widget.width) {
               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               if(mouseY >= y) {
                  if(guard != -799607652) {
                     throw new IllegalStateException();
                  }

                  // Unlike the arrow tests, the bottom edge is inclusive here, so y+height itself
                  // still takes wheel input.
                  if(mouseX < x + 16 && mouseY <= y + height) {
                     widget.scrollY += cursor.getScrollRotation(735850223) * -882704153;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         // Rethrows every runtime failure wrapped with a tag naming this method.
         throw FriendManager.wrapException(e, "ps.al(" + ')');
      }
   }

   /**
    * Passes the widget array of a loaded interface on to updateComponents; when loading fails
    * nothing is updated and only the guard is checked.
    */
   void refreshComponents(int interfaceId, PassFlags flags, ClientState state, int guard) {
      try {
         if(state.loadInterface(interfaceId, 1811090697)) {
            updateComponents(this, state.interfaces[interfaceId], flags, state, -1288384182);
            return;
         }

         if(guard >= -1696132345) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ps.ao(" + ')');
      }

   }

   public static void showInterface(SceneRenderer renderer, int interfaceId, int width, int height, ClientState state, EntityLists lists, byte guard) {
      if(renderer == null) {
         renderer.openInterface(interfaceId, interfaceId, interfaceId, state, lists, guard);
      }

      try {
         // The id is stored in state.seed scaled by one constant and read back scaled by another,
         // so layoutWidgets and fireScriptEvents receive it through state.
         state.seed = interfaceId * -1010132451;
         BoundedCollisionMap.renderRegion(state.seed * 1026226229, width, height, false, state, lists, -1933578362);
         // Offsets are zeroed after layout and before load listeners are queued, so the queued
         // commands follow a fresh, unscrolled layout.
         renderer.resetScrollOffsets(interfaceId, state, (byte)-38);
         renderer.fireScriptEvents(state.seed * 1026226229, state, (byte)-5);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ps.ag(" + ')');
      }
   }

   /**
    * For id -1 or an interface that fails to load, only postWidgetLoaded runs. Otherwise every
    * widget with an onLoadListener gets a DrawCommand built with that listener as its argument and
    * added to overlay in array order, and postWidgetLoaded runs last.
    */
   void fireScriptEvents(int interfaceId, ClientState state, byte guard) {
      try {
         if(-1 == interfaceId) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            postWidgetLoaded(interfaceId, state);
            return;
         }

         if(!state.loadInterface(interfaceId, 1719906981)) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            postWidgetLoaded(interfaceId, state);
            return;
         }

         InterfaceComponent[] widgets = state.interfaces[interfaceId];

         for(int index = 0; index < widgets.length; ++index) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            InterfaceComponent widget = widgets[index];
            if(widget != null && widget.onLoadListener != null) {
               if(guard == 4) {
                  throw new IllegalStateException();
               }

               DrawCommand command = LabelBuilder.forWidget(widget, 342572063).withArgs(widget.onLoadListener, (byte)-73).build((byte)127);
               overlay.enqueue(command, (byte)0);
            }
         }

         postWidgetLoaded(interfaceId, state);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ps.av(" + ')');
      }
   }

   /**
    * Forwards straight to closeWidget with a fixed guard value.
    */
   public void applyInterfaceState(SubInterface item, boolean enabled, ClientState state) {
      closeWidget(item, enabled, state, -23464503);
   }

   public static void handleComponentClick(SceneRenderer renderer, SceneEntry entry, ClientState state) {
      if(renderer == null) {
         renderer.handleDrag(state);
      }

      // Entries without an owner widget are ignored.
      if(null != entry && null != entry.owner) {
         // An owner with a child index of zero or more is a dynamic child. The click is dropped
         // unless its parent still exists, has children, the index is in range and that slot still
         // holds this very owner, which discards entries left from an earlier layout.
         if(1904804107 * entry.owner.index >= 0) {
            InterfaceComponent parent = state.getWidget(-1345100447 * entry.owner.parentId, 1994089357);
            if(parent == null) {
               return;
            }

            if(parent.children == null || 0 == parent.children.length) {
               return;
            }

            if(1904804107 * entry.owner.index >= parent.children.length) {
               return;
            }

            if(parent.children[1904804107 * entry.owner.index] != entry.owner) {
               return;
            }
         }

         InterfaceComponent owner = entry.owner;
         // Type 11 widgets react only to event 0; when handleClick reports a change, the owner is
         // marked dirty on overlay so it is redrawn.
         if(-148762541 * owner.type == 11 && 495415313 * entry.originX == 0) {
            if(owner.handleClick(entry.originY * -74905893, -1473200623 * entry.plane, 0, 0, (byte)0)) {
               renderer.overlay.invalidate(owner, (byte)-69);
            }
         } else if(-148762541 * owner.type == 12) {
            TextField textField = InterfaceComponent.getTextField(owner, (byte)117);
            // Type 12 widgets act only if they have a text field and it is enabled: event 0 takes
            // focus and starts a selection with two key-down flags read from context, event 1
            // forwards the pointer, and other events are ignored.
            if(textField != null && TextField.isEditable(textField, -666373222)) {
               switch(495415313 * entry.originX) {
               case 0:
                  renderer.overlay.setFocus(owner, -1790762711);
                  TextField.onPress(textField, entry.originY * -74905893, entry.plane * -1473200623, KeyBuffer.isKeyDownChecked(renderer.context.getKeyMap(1970404241), 82, -1842875107), KeyBuffer.isKeyDownChecked(renderer.context.getKeyMap(-302841601), 81, -1868361261), -316816922);
                  break;
               case 1:
                  TextField.onDrag(textField, entry.originY * -74905893, entry.plane * -1473200623, -2126050444);
                  break;
               default:
                  break;
               }
            }
         }

      }
   }

   public void repositionComponents(InterfaceComponent[] widgets, int start, int end, int parentId, int layer, int x1, int y1, int x2, int y2, int baseX, int baseY, ClientState state, int flags, EntityLists lists) {
      // Scans start through end inclusive and places only non-null, not self-hidden widgets whose
      // parent id and layer match the ones requested.
      for(int index = start; index <= end; ++index) {
         InterfaceComponent widget = widgets[index];
         if(null != widget && widget.parentId * -1345100447 == parentId && widget.parentIndex * 1737846573 == layer && !widget.isSelfHidden()) {
            // -1 marks a top-level widget, so the parent id is reassigned only for real parents.
            if(parentId != -1) {
               widget.setParentId(parentId);
            }

            // Absolute position is the base point plus the widget's relative offset; nested
            // widgets need a later call with their own base.
            int absoluteX = baseX + widget.getRelativeX();
            int absoluteY = baseY + widget.getRelativeY();
            widget.setRenderX(absoluteX);
            widget.setRenderY(absoluteY);
            // A type 0 widget with index -1 can have an entry in shortCache under its id; its
            // SubInterface id names another interface group taken from EntityKind.current, whose root
            // widgets (parent id -1) are attached to this widget. Only their parent ids change
            // here, not their positions.
            if(widget.getType() == 0 && widget.getIndex() == -1) {
               SubInterface item = (SubInterface)state.shortCache.get(widget.getId());
               if(item != null) {
                  int widgetId = widget.getId();
                  int groupId = item.getId();
                  InterfaceComponent[] children = state.interfaces[groupId];

                  for(int childIndex = 0; childIndex < children.length; ++childIndex) {
                     InterfaceComponent child = children[childIndex];
                     if(child.parentId * -1345100447 == -1) {
                        child.setParentId(widgetId);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Same sequence as showInterface, run on this instance.
    */
   public void layoutInterface(int interfaceId, int width, int height, ClientState state, EntityLists lists) {
      state.seed = interfaceId * -1010132451;
      BoundedCollisionMap.renderRegion(state.seed * 1026226229, width, height, false, state, lists, -1353988821);
      resetScrollOffsets(interfaceId, state, (byte)-52);
      fireScriptEvents(state.seed * 1026226229, state, (byte)3);
   }

   void resetScrollOffsets(int interfaceId, ClientState state, byte guard) {
      try {
         // An interface that cannot be loaded is left alone.
         if(!state.loadInterface(interfaceId, 2117666028)) {
            if(guard == 49) {
               throw new IllegalStateException();
            }

            return;
         }

         InterfaceComponent[] widgets = state.interfaces[interfaceId];

         for(int index = 0; index < widgets.length; ++index) {
            if(guard == 49) {
               throw new IllegalStateException();
            }

            InterfaceComponent widget = widgets[index];
            // Null slots are skipped; every other widget gets its horizontal and vertical offsets
            // set to zero.
            if(widget == null) {
               if(guard == 49) {
                  throw new IllegalStateException();
               }
            } else {
               widget.scrollX = 0;
               widget.scrollY = 0;
            }
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ps.ab(" + ')');
      }
   }

	/**
	 * Applies one input entry to its owning widget; a null entry or an entry without an owner does
	 * nothing. b0 must exceed 12 or the method throws; processPendingEntries passes 33.
	 */
	void applyEvent(SceneEntry question, ClientState state, byte b0) {
		try {
			if (question != null) {
				if (b0 <= 12) {
					throw new IllegalStateException();
				}

				if (null != question.owner) {
					// A dynamic child only counts while it is still attached to its parent.
					if (1904804107 * question.owner.index >= 0) {
						if (b0 <= 12) {
							throw new IllegalStateException();
						}

						// The parent is looked up by parentId; a missing parent or one with no
						// children means the child has been detached, so the entry is dropped.
						InterfaceComponent root = state.getWidget(-1345100447 * question.owner.parentId, 1881649644);
						if (root == null || root.children == null || 0 == root.children.length) {
							return;
						}

						if (b0 <= 12) {
							throw new IllegalStateException();
						}

						if (1904804107 * question.owner.index >= root.children.length) {
							return;
						}

						if (root.children[1904804107 * question.owner.index] != question.owner) {
							if (b0 <= 12) {
								throw new IllegalStateException();
							}

							return;
						}
					}

					// Type 11 reacts only when originX is 0, passing originY and plane to
					// handleClick as its two coordinates.
					if (-148762541 * question.owner.type == 11 && 495415313 * question.originX == 0) {
						if (b0 <= 12) {
							throw new IllegalStateException();
						}

						if (question.owner.handleClick(question.originY * -74905893, question.plane * -1473200623, 0, 0, (byte) 0)) {
							if (b0 <= 12) {
								throw new IllegalStateException();
							}

							// Only a click that handleClick reports as handled invalidates the
							// widget on the overlay.
							overlay.invalidate(question.owner, (byte) 65);
						}
					} else if (-148762541 * question.owner.type == 12) {
						if (b0 <= 12) {
							throw new IllegalStateException();
						}

						TextField comp = InterfaceComponent.getTextField(question.owner, (byte) 26);
						if (comp != null) {
							if (b0 <= 12) {
								throw new IllegalStateException();
							}

							if (TextField.isEditable(comp, -485126797)) {
								if (b0 <= 12) {
									throw new IllegalStateException();
								}

								// originX selects the gesture: 0 is a press, 1 a drag, and any
								// other value is ignored.
								switch (question.originX * 495415313) {
								case 0:
									// Focus is moved to this widget before onPress, so the press
									// lands in a field that already holds focus; the two flags
									// passed are the states of key codes 82 and 81 from the
									// context's key buffer.
									overlay.setFocus(question.owner, -1719918906);

									TextField.onPress(comp, -74905893 * question.originY, question.plane * -1473200623, KeyBuffer.isKeyDownChecked(context.getKeyMap(-972128727), 82, -2089561124), KeyBuffer.isKeyDownChecked(
										context.getKeyMap(-1119881233), 81, -2088885923), -316816922);
									break;
								case 1:
									TextField.onDrag(comp, question.originY * -74905893, question.plane * -1473200623, -2093095464);
									break;
								default:
									break;
								}
							}
						}
					}

					// Once an owner is present the entry is fully handled here, whatever its type.
					return;
				}

				if (b0 <= 12) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown through FriendManager.wrapException with this method's tag, so the
			// original exception travels inside the wrapper.
			throw FriendManager.wrapException(exception, "ps.az(" + ')');
		}
	}

	// Walks a widget tree and queues the handlers that belong to the given pass.
	public static void updateComponents(SceneRenderer renderer, InterfaceComponent[] views, PassFlags i, ClientState state, int b0) {
		if (renderer == null) {
			// A null renderer is forwarded to the instance method, which fails on it.
			renderer.updateWidgets(views, i, state, b0);
			return;
		}

		try {
			// b0 must be below -1151527691, or the loop throws or returns early; every call shown
			// passes a smaller value, including the recursive one.
			for (int index = 0; index < views.length; index++) {
				if (b0 >= -1151527691) {
					throw new IllegalStateException();
				}

				InterfaceComponent widget = views[index];
				if (widget == null) {
					if (b0 >= -1151527691) {
						throw new IllegalStateException();
					}

					continue;
				}

				// Type 0 marks a container: its children and any interface attached to it are
				// visited before its own handlers are considered.
				if (0 == widget.type * -148762541) {
					if (widget.children != null) {
						if (b0 >= -1151527691) {
							return;
						}

						updateComponents(renderer, widget.children, i, state, -1304149244);
					}

					// Only a static widget (child index -1) can host an attached interface, found
					// in shortCache under the widget's id, the same key createEntity stores it
					// under.
					if (1904804107 * widget.index == -1) {
						if (b0 >= -1151527691) {
							throw new IllegalStateException();
						}

						SubInterface f = (SubInterface) state.shortCache.get(1830693845 * widget.id);
						if (null != f) {
							if (b0 >= -1151527691) {
								return;
							}

							renderer.refreshComponents(-130465659 * f.id, i, state, -1925184089);
						}
					}
				}

				// In the LOAD pass every widget with a load handler is queued, with no attachment
				// check.
				if (PassFlags.PRIMARY == i) {
					if (b0 >= -1151527691) {
						throw new IllegalStateException();
					}

					if (null != widget.hoverHandler) {
						if (b0 >= -1151527691) {
							return;
						}

						DrawCommand e = LabelBuilder.forWidget(widget, -1673204471).withArgs(widget.hoverHandler, (byte) -1).build((byte) 98);
						renderer.overlay.enqueue(e, (byte) -22);
					}
				}

				if (i == PassFlags.SECONDARY) {
					if (b0 >= -1151527691) {
						return;
					}

					if (null != widget.hintHandler) {
						if (b0 >= -1151527691) {
							return;
						}

						// In the UPDATE pass a dynamic child is queued only while it still sits at
						// its index in the children of the widget found by its id; otherwise the
						// loop moves on to the next widget.
						if (1904804107 * widget.index >= 0) {
							if (b0 >= -1151527691) {
								return;
							}

							InterfaceComponent comp = state.getWidget(widget.id * 1830693845, 1760945345);
							if (null == comp) {
								continue;
							}

							if (b0 >= -1151527691) {
								throw new IllegalStateException();
							}

							if (null == comp.children) {
								continue;
							}

							if (b0 >= -1151527691) {
								throw new IllegalStateException();
							}

							if (1904804107 * widget.index >= comp.children.length) {
								continue;
							}

							if (b0 >= -1151527691) {
								throw new IllegalStateException();
							}

							if (comp.children[1904804107 * widget.index] != widget) {
								if (b0 >= -1151527691) {
									throw new IllegalStateException();
								}

								continue;
							}
						}

						// The event is built from the widget with its handler as arguments, then
						// appended to the overlay queue.
						DrawCommand e = LabelBuilder.forWidget(widget, -666228865).withArgs(widget.hintHandler, (byte) -120).build((byte) 58);
						renderer.overlay.enqueue(e, (byte) 53);
					}
				}
			}

		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "ps.ak(" + ')');
		}
	}

	/**
	 * Detaches an attached interface: its id is read before unlink, discardInterface runs only
	 * when b is true, removeEntitiesOfKindAlt always runs, and an UPDATE pass follows.
	 */
	public void releaseEntity(SubInterface item, boolean b, ClientState state) {
		int id = item.id * -130465659;
		item.unlink();

		if (b) {
			state.releaseSlot(id, (byte) 6);
		}

		state.removeEntitiesOfKindAlt(id, 138954901);
		notifyWidgetUpdate(this, PassFlags.SECONDARY, state, 1431291585);
	}

	/**
	 * Attaches interface k to component id with mode l, lays out the attached interface and runs
	 * an UPDATE pass; the returned record is the one that releaseEntity later takes.
	 */
	public SubInterface createEntity(int id, int k, int l, ClientState state, EntityLists pending) {
		SubInterface fi = new SubInterface();
		// Both fields are stored multiplied by constants and read back elsewhere through the
		// matching multiplications.
		fi.id = k * 1330165837;
		fi.mode = l * 706645603;

		// Keyed by the host component id, which is what the tree walkers look up when they reach a
		// static container.
		state.shortCache.put(fi, id);
		resetScrollOffsets(k, state, (byte) -70);

		InterfaceComponent comp = state.getWidget(id, 2059039667);
		state.clearFocus((byte) 22);
		// id >> 16 picks the interface array that holds component id; for example id 10551301 (161
		// × 65536 + 5) selects interfaces[161].
		ComponentLayout.layout(state.interfaces[id >> 16], comp, false, state, pending, (byte) 0);
		fireScriptEvents(k, state, (byte) -12);
		notifyWidgetUpdate(this, PassFlags.SECONDARY, state, 1580010981);

		return fi;
	}

	/**
	 * If loadInterface fails nothing is walked; otherwise the interface's root widget array goes
	 * through updateComponents.
	 */
	void refreshComponents(int id, PassFlags i, ClientState state) {
		if (!state.loadInterface(id, 2088203868)) {
			return;
		}

		updateComponents(this, state.interfaces[id], i, state, -1436784486);
	}

	/**
	 * Processes the tracker and refreshes the lookup first; drawing happens only when a root
	 * interface is set.
	 */
	public void renderScrollbar(ClientState state, int xOff, int yOff, int xStart, int yStart, EntityLists pending) {
		ClientState.obtainTrackerStatic(state, (byte) 8).advanceProgressChecked(1425840334);

		state.currentLookup(-1946158508).reset(1913006036);

		// A seed value of -1 means no root interface, so the cursor is not updated and nothing is
		// drawn.
		if (1026226229 * state.seed == -1) {
			return;
		}

		// Copies held-button, mouse and click state from FocusHandler into cursor, so later drag
		// calls see this frame's input.
		CursorTracker.update(cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891, FocusHandler.lastButton * -2020590051, FocusHandler.lastPressX * 1071058731, 500507943 * FocusHandler.lastPressY, 
			yStart, (byte) -77);
		drawLayer(1026226229 * state.seed, 0, 0, xOff, yOff, 0, 0, state, xStart, pending, -1112840375);
	}

	/**
	 * Same walk as updateComponents without the b0 guards, using one combined check for the
	 * dynamic-child attachment test.
	 */
	public static void dispatchComponents(SceneRenderer renderer, InterfaceComponent[] components, PassFlags pass, ClientState state) {
		if (renderer == null) {
			renderer.dispatchComponentList(components, pass, state);
			return;
		}

		for (int i = 0; i < components.length; i++) {
			InterfaceComponent component = components[i];
			if (component == null) {
				continue;
			}

			if (0 == component.type * -148762541) {
				if (component.children != null) {
					updateComponents(renderer, component.children, pass, state, -1845267971);
				}

				if (1904804107 * component.index == -1) {
					SubInterface pile = (SubInterface) state.shortCache.get(1830693845 * component.id);
					if (null != pile) {
						renderer.refreshComponents(-130465659 * pile.id, pass, state, -1884203439);
					}
				}
			}

			if (PassFlags.PRIMARY == pass) {
				if (null != component.hoverHandler) {
					DrawCommand e = LabelBuilder.forWidget(component, -1634608024).withArgs(component.hoverHandler, (byte) -78).build((byte) 82);
					renderer.overlay.enqueue(e, (byte) -114);
				}
			}

			// A dynamic child whose parent is missing, has no children, is too short or holds
			// another widget at that index gets no update event.
			if (pass == PassFlags.SECONDARY && null != component.hintHandler) {
				if (1904804107 * component.index >= 0) {
					InterfaceComponent parent = state.getWidget(component.id * 1830693845, 2015418547);
					if (null == parent || null == parent.children || 1904804107 * component.index >= parent.children.length || parent.children[1904804107 * component.index] != component) {
						continue;
					}
				}

				DrawCommand e = LabelBuilder.forWidget(component, 832976511).withArgs(component.hintHandler, (byte) -119).build((byte) 43);
				renderer.overlay.enqueue(e, (byte) -68);
			}
		}

	}

	/**
	 * Same sequence as renderScrollbar, with its own multipliers on the cursor inputs.
	 */
	public void refreshArea(ClientState state, int xOff, int yOff, int xStart, int yStart, EntityLists pending) {
		ClientState.obtainTrackerStatic(state, (byte) 6).advanceProgressChecked(-1160604907);

		state.currentLookup(-1946158508).reset(1751734576);

		if (1026226229 * state.seed == -1) {
			return;
		}

		CursorTracker.update(cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891, FocusHandler.lastButton * -2020590051, FocusHandler.lastPressX * 1071058731, 500507943 * FocusHandler.lastPressY, yStart
			, (byte) -28);
		drawLayer(1026226229 * state.seed, 0, 0, xOff, yOff, 0, 0, state, xStart, pending, -656744933);
	}

	/**
	 * Instance form of dispatchComponents, using this renderer's overlay and refreshInterface.
	 */
	void dispatchComponentList(InterfaceComponent[] components, PassFlags pass, ClientState state) {

		for (int i = 0; i < components.length; i++) {
			InterfaceComponent component = components[i];
			if (component == null) {
				continue;
			}

			if (0 == component.type * -148762541) {
				if (component.children != null) {
					updateComponents(this, component.children, pass, state, -1674644955);
				}

				if (1904804107 * component.index == -1) {
					SubInterface pile = (SubInterface) state.shortCache.get(1830693845 * component.id);
					if (null != pile) {
						refreshComponents(-130465659 * pile.id, pass, state, -1811963152);
					}
				}
			}

			if (PassFlags.PRIMARY == pass) {
				if (null != component.hoverHandler) {
					DrawCommand e = LabelBuilder.forWidget(component, -255129276).withArgs(component.hoverHandler, (byte) -65).build((byte) 119);
					overlay.enqueue(e, (byte) 27);
				}
			}

			if (pass == PassFlags.SECONDARY && null != component.hintHandler) {
				if (1904804107 * component.index >= 0) {
					InterfaceComponent parent = state.getWidget(component.id * 1830693845, 1840968801);
					if (null == parent || null == parent.children || 1904804107 * component.index >= parent.children.length || parent.children[1904804107 * component.index] != component) {
						continue;
					}
				}

				DrawCommand e = LabelBuilder.forWidget(component, 799661247).withArgs(component.hintHandler, (byte) -86).build((byte) 7);
				overlay.enqueue(e, (byte) 59);
			}
		}

	}

	/**
	 * Same sequence as renderScrollbarVariant with a different tracker argument.
	 */
	public void renderScrollbarAlt(ClientState state, int xOff, int yOff, int xStart, int yStart, EntityLists pending) {
		ClientState.obtainTrackerStatic(state, (byte) 108).advanceProgressChecked(-1890361169);

		state.currentLookup(-1946158508).reset(1679351607);

		if (1026226229 * state.seed == -1) {
			return;
		}

		CursorTracker.update(cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891, FocusHandler.lastButton * -2020590051, FocusHandler.lastPressX * 1071058731, 500507943 * FocusHandler.lastPressY, yStart
			, (byte) 75);
		drawLayer(1026226229 * state.seed, 0, 0, xOff, yOff, 0, 0, state, xStart, pending, -2072786608);
	}

	/**
	 * Cancels, without removing, every queued event whose source widget belongs to interface id,
	 * found by WidgetUtil.componentToInterface; other events stay untouched.
	 */
	public static void closeInterface(int id, RenderUtil queue) {
		DrawCommand e = (DrawCommand) queue.first();

		while (e != null) {
			if (id == WidgetUtil.componentToInterface(e.getWidget((byte) 0).getId())) {
				e.cancel();
			}

			e = (DrawCommand) queue.next();
		}

	}

	// Arrow buttons scroll by a fixed step, pressing the track moves the thumb, and the wheel scrolls inside the area.
	void dragScrollbar(InterfaceComponent s, int xDragged, int yDragged, int draggedHeight, int draggedWidth, int ss, int widthScrolled, ClientState state) {
		// While a track drag is in progress, the track's x hit zone is widened by 32 on each side,
		// so the thumb keeps following a pointer that strays sideways.
		int low;
		if (state.dirty) {
			low = 32;
		} else {
			low = 0;
		}

		// Cleared on every call and set again only by a track press, so the drag state lasts
		// exactly as long as the track keeps being pressed in consecutive calls.
		state.dirty = false;
		if (CursorTracker.getPressedButton(cursor, -1005996217) == 1 || !settings.isEnabled(271238007) && CursorTracker.getPressedButton(cursor, 1071909483) == 4) {
			// Top 16×16 box is the up arrow and bottom 16×16 box the down arrow; each press moves
			// scrollY by a fixed constant.
			if (ss >= xDragged && ss < 16 + xDragged && widthScrolled >= yDragged && widthScrolled < yDragged + 16) {
				s.scrollY -= 112424844;
			} else if (ss >= xDragged && ss < xDragged + 16 && widthScrolled >= yDragged + draggedHeight - 16 && widthScrolled < draggedHeight + yDragged) {
				s.scrollY += 112424844;
			} else if (ss >= xDragged - low && ss < low + (xDragged + 16) && widthScrolled >= yDragged + 16 && widthScrolled < draggedHeight + yDragged - 16) {
				// Thumb length scales the track by visible/total height, with a minimum of 8.
				// Example: draggedHeight 100, draggedWidth 400 gives (68 × 100) / 400 = 17.
				int thumbSize = (draggedHeight - 32) * draggedHeight / draggedWidth;
				if (thumbSize < 8) {
					thumbSize = 8;
				}

				// Centres the thumb on the pointer. Continuing the example, pointer at yDragged +
				// 44 gives offset 44 − 16 − 8 = 20, trackSpace 100 − 32 − 17 = 51, and scroll (400
				// − 100) × 20 / 51 = 117 before the final constant is applied.
				int thumbOffset = widthScrolled - yDragged - 16 - thumbSize / 2;
				int trackSpace = draggedHeight - 32 - thumbSize;
				s.scrollY = (draggedWidth - draggedHeight) * thumbOffset / trackSpace * -2119377437;
				state.dirty = true;
			}
		}

		// The wheel acts when the pointer is vertically within the bar (bottom edge inclusive) and
		// horizontally from a point left of the bar, derived from s.width, up to the bar's right
		// edge; it applies whether or not a button is held.
		if (cursor.getScrollRotation(860517894) != 0 && ss >= xDragged - 1518404257 * s.width && widthScrolled >= yDragged && ss < 16 + xDragged && widthScrolled <= yDragged + draggedHeight) {
			s.scrollY += cursor.getScrollRotation(1486441042) * -882704153;
		}

	}

	/**
	 * Same hit-testing as dragScrollbar, with its own constants for the drag margin, arrow steps
	 * and scroll scaling.
	 */
	void dragScrollbarVariant(InterfaceComponent s, int xDragged, int yDragged, int draggedHeight, int draggedWidth, int ss, int widthScrolled, ClientState state) {
		int low;
		if (state.dirty) {
			low = 868047180;
		} else {
			low = 0;
		}

		state.dirty = false;
		if (CursorTracker.getPressedButton(cursor, 196996561) == 1 || !settings.isEnabled(-183181032) && CursorTracker.getPressedButton(cursor, -1734796265) == 4) {
			if (ss >= xDragged && ss < 16 + xDragged && widthScrolled >= yDragged && widthScrolled < yDragged + 16) {
				s.scrollY -= 337398925;
			} else if (ss >= xDragged && ss < xDragged + 16 && widthScrolled >= yDragged + draggedHeight - 16 && widthScrolled < draggedHeight + yDragged) {
				s.scrollY += 1396287225;
			} else if (ss >= xDragged - low && ss < low + (xDragged + 16) && widthScrolled >= yDragged + 16 && widthScrolled < draggedHeight + yDragged - 16) {
				int thumbSize = (draggedHeight - 32) * draggedHeight / draggedWidth;
				if (thumbSize < 8) {
					thumbSize = 8;
				}

				int thumbOffset = widthScrolled - yDragged - 16 - thumbSize / 2;
				int trackSpace = draggedHeight - 32 - thumbSize;
				s.scrollY = (draggedWidth - draggedHeight) * thumbOffset / trackSpace * 890096633;
				state.dirty = true;
			}
		}

		if (cursor.getScrollRotation(1472970292) != 0 && ss >= xDragged - 1051254184 * s.width && widthScrolled >= yDragged && ss < 16 + xDragged && widthScrolled <= yDragged + draggedHeight) {
			s.scrollY += cursor.getScrollRotation(1592828400) * 1799209053;
		}

	}

	/**
	 * Same hit-testing as dragScrollbar, with its own constants.
	 */
	void dragScrollbarAlt(InterfaceComponent s, int xDragged, int yDragged, int draggedHeight, int draggedWidth, int ss, int widthScrolled, ClientState state) {
		int low;
		if (state.dirty) {
			low = -465179861;
		} else {
			low = 0;
		}

		state.dirty = false;
		if (CursorTracker.getPressedButton(cursor, -1870452625) == 1 || !settings.isEnabled(1040618232) && CursorTracker.getPressedButton(cursor, -1594813299) == 4) {
			if (ss >= xDragged && ss < 16 + xDragged && widthScrolled >= yDragged && widthScrolled < yDragged + 16) {
				s.scrollY -= -395167146;
			} else if (ss >= xDragged && ss < xDragged + 16 && widthScrolled >= yDragged + draggedHeight - 16 && widthScrolled < draggedHeight + yDragged) {
				s.scrollY += 112424844;
			} else if (ss >= xDragged - low && ss < low + (xDragged + 16) && widthScrolled >= yDragged + 16 && widthScrolled < draggedHeight + yDragged - 16) {
				int thumbSize = (draggedHeight - 1567099947) * draggedHeight / draggedWidth;
				if (thumbSize < 8) {
					thumbSize = 8;
				}

				int thumbOffset = widthScrolled - yDragged - 16 - thumbSize / 2;
				int trackSpace = draggedHeight - 32 - thumbSize;
				s.scrollY = (draggedWidth - draggedHeight) * thumbOffset / trackSpace * -2119377437;
				state.dirty = true;
			}
		}

		if (cursor.getScrollRotation(-231405685) != 0 && ss >= xDragged - -993294137 * s.width && widthScrolled >= yDragged && ss < 16 + xDragged && widthScrolled <= yDragged + draggedHeight) {
			s.scrollY += cursor.getScrollRotation(761482458) * -882704153;
		}

	}

	/**
	 * Runs the given pass on the root interface only when one is set, that is, when the seed value
	 * is not -1.
	 */
	public void refreshFlagged(PassFlags i, ClientState state) {
		if (1026226229 * state.seed != -1) {
			refreshComponents(state.seed * 1026226229, i, state, -1998367738);
		}

	}

	// Drains the pending handler queues, skipping dynamic children detached from their parent,
	// then applies the queued input entries.
	public static void processPendingEntries(SceneRenderer renderer, EntityLists pending, ClientState state, int g) {
		if (renderer == null) {
			renderer.dispatchPendingLoads(pending, state, g);
			return;
		}

		try {
			// First of three queues; each is drained completely before the next, so all of its
			// events are dispatched before any later queue is read.
			DrawCommand e = pending.takeFromPending((byte) 2);

			while (e != null) {
				if (g >= -2110440625) {
					throw new IllegalStateException();
				}

				DrawCommand current = e;
				// The next node is taken before the current one is filtered, so a continue cannot
				// revisit or stall on the same event.
				e = pending.takeFromPending((byte) 23);
				InterfaceComponent widget = current.getWidget((byte) 5);
				// Only dynamic children are checked; a static widget is always dispatched.
				if (1904804107 * widget.index >= 0) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					InterfaceComponent parent = state.getWidget(-1345100447 * widget.parentId, 1939769579);
					if (null == parent) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (parent.children == null) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (1904804107 * widget.index >= parent.children.length) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (widget != parent.children[widget.index * 1904804107]) {
						if (g >= -2110440625) {
							throw new IllegalStateException();
						}

						continue;
					}
				}

				Dispatcher.dispatch(current, (short) 1024);
			}

			// The second queue has the same attachment filter, except that a failed guard here
			// returns rather than throws.
			e = EntityLists.takeFromRemoved(pending, (short) 180);

			while (e != null) {
				if (g >= -2110440625) {
					throw new IllegalStateException();
				}

				DrawCommand current = e;
				e = EntityLists.takeFromRemoved(pending, (short) 180);
				InterfaceComponent widget = current.getWidget((byte) 115);
				if (widget.index * 1904804107 >= 0) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					InterfaceComponent parent = state.getWidget(widget.parentId * -1345100447, 1904499293);
					if (parent == null || parent.children == null) {
						continue;
					}

					if (g >= -2110440625) {
						return;
					}

					if (widget.index * 1904804107 >= parent.children.length) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (parent.children[widget.index * 1904804107] != widget) {
						if (g >= -2110440625) {
							throw new IllegalStateException();
						}

						continue;
					}
				}

				Dispatcher.dispatch(current, (short) 1024);
			}

			// The third queue has the same filter, with the null and length checks merged.
			e = EntityLists.takeActive(pending, -76593752);

			while (null != e) {
				DrawCommand current = e;
				e = EntityLists.takeActive(pending, 1905400559);
				InterfaceComponent widget = current.getWidget((byte) 52);
				if (widget.index * 1904804107 >= 0) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					InterfaceComponent parent = state.getWidget(-1345100447 * widget.parentId, 1895549765);
					if (parent == null) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (parent.children == null || widget.index * 1904804107 >= parent.children.length) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (widget != parent.children[widget.index * 1904804107]) {
						if (g >= -2110440625) {
							throw new IllegalStateException();
						}

						continue;
					}
				}

				Dispatcher.dispatch(current, (short) 1024);
			}

			// Records whether any input entry targeted a text field (type 12).
			boolean textFieldSeen = false;

			// Entries are taken until the list yields null, and each goes through applyEvent,
			// which checks attachment again. Every entry is expected to have an owner here, since
			// its type is read directly.
			for (SceneEntry entry = pending.takeEntry((byte) 86); null != entry; entry = pending.takeEntry((byte) 42)) {
				if (12 == entry.owner.type * -148762541) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					textFieldSeen = true;
				}

				renderer.applyEvent(entry, state, (byte) 33);
			}

			if (!textFieldSeen) {
				if (g >= -2110440625) {
					throw new IllegalStateException();
				}

				// A click that hit no text field clears the focus.
				if (-2020590051 * FocusHandler.lastButton == 1) {
					if (g >= -2110440625) {
						return;
					}

					renderer.overlay.setFocus(null, -1944034438);
				}
			}
		} catch (RuntimeException exception) {
			// Failures are wrapped with this method's tag, as in applyEvent.
			throw FriendManager.wrapException(exception, "ps.ac(" + ')');
		}
	}


    /**
     * Same path as the other script refreshes, with a fixed trailing argument of 0.
     */
    public void refreshWidget(int widgetId, ClientState world) {
        fireScriptEvents(widgetId, world, (byte) 0);
    }

    /**
     * Only the cursor update receives the height; drawLayer gets x, y and width, with zero offsets
     * and the root interface id. So x and y are the right and bottom of the area the root
     * interface takes (the canvas size), width is the client cycle and height the mouse-wheel
     * rotation of the frame.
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
            ClientState.obtainTrackerStatic(worldCopy, (byte) 125).advanceProgressChecked(2023677849);
            worldCopy.currentLookup(-1946158508).reset(2007695999);

            // A computed root id of -1 means no root interface is set, so nothing is tracked or
            // drawn.
            if (1026226229 * worldCopy.seed != -1) {
                // The cursor is updated before drawLayer so the layer sees this frame's position,
                // button and last press.
                CursorTracker.update(renderer.cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891, -2020590051 * FocusHandler.lastButton, 1071058731 * FocusHandler.lastPressX, 500507943 * FocusHandler.lastPressY, h4, (byte) -50);
                renderer.drawLayer(1026226229 * worldCopy.seed, 0, 0, x7, y6, 0, 0, worldCopy, w5, listsCopy, -684450094);
                ComponentInput.send(worldCopy);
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
    void dispatchWidgetEvents(InterfaceComponent[] widgets, PassFlags flags, ClientState world) {
        for (int i = 0; i < widgets.length; ++i) {
            InterfaceComponent widget = widgets[i];
            if (widget != null) {
                if (0 == widget.type * -148762541) {
                    if (widget.children != null) {
                        updateComponents(this, widget.children, flags, world, -1984355563);
                    }

                    // A negative child index means the widget is not an entry of a parent's
                    // children array. Only such widgets are looked up by id as hosts of an opened
                    // sub-interface.
                    if (1904804107 * widget.index == -1) {
                        SubInterface item = (SubInterface)world.shortCache.get(1830693845 * widget.id);
                        if (null != item) {
                            refreshComponents(-130465659 * item.id, flags, world, -1887671098);
                        }
                    }
                }

                // A widget that has both listeners gets one command per pass: the primary listener
                // in PRIMARY and the secondary one in SECONDARY.
                if (PassFlags.PRIMARY == flags && null != widget.hoverHandler) {
                    DrawCommand command = LabelBuilder.forWidget(widget, -141074421).withArgs(widget.hoverHandler, (byte) -42).build((byte) 23);
                    overlay.enqueue(command, (byte) -9);
                }

                if (flags == PassFlags.SECONDARY && null != widget.hintHandler) {
                    // A dynamic child is skipped unless it is still attached, meaning the parent
                    // exists, the index is in range and that slot holds this exact object. For
                    // example, child index 3 under a parent with 2 children is skipped.
                    if (widget.index * 1904804107 >= 0) {
                        InterfaceComponent parent = world.getWidget(widget.id * 1830693845, 1784983298);
                        if (null == parent || null == parent.children || 1904804107 * widget.index >= parent.children.length || parent.children[1904804107 * widget.index] != widget) {
                            continue;
                        }
                    }

                    DrawCommand command = LabelBuilder.forWidget(widget, -960977672).withArgs(widget.hintHandler, (byte) -111).build((byte) 14);
                    overlay.enqueue(command, (byte) -64);
                }
            }
        }

    }

    /**
     * The order matters: record the item, reset scroll offsets, lay out the host group, fire
     * scripts, then run the update pass. Running scripts before layout would let them see stale
     * positions.
     */
    public SubInterface openWidgetInterface(int modalWidgetId, int widgetId, int modalMode, ClientState world, EntityLists lists) {
        SubInterface item = new SubInterface();
        item.id = widgetId * 1330165837;
        item.mode = modalMode * 706645603;

        // The item is keyed by the host widget id. dispatchWidgetEvents looks it up again under
        // that key to reach the opened interface.
        world.shortCache.put(item, modalWidgetId);

        resetScrollOffsets(widgetId, world, (byte) -72);

        InterfaceComponent widget = world.getWidget(modalWidgetId, 2115530579);
        world.clearFocus((byte) 42);
        // The upper 16 bits of the host id pick its group; for example, 0x00A40003 >> 16 gives
        // group 0xA4 (164).
        ComponentLayout.layout(world.interfaces[modalWidgetId >> 16], widget, false, world, lists, (byte) 0);

        fireScriptEvents(widgetId, world, (byte) 106);
        notifyWidgetUpdate(this, PassFlags.SECONDARY, world, 1783275200);

        return item;
    }

    /**
     * Posts the close event while the item is still linked, then unlinks it and releases its
     * interface. It ends with a SECONDARY update pass.
     */
    public void closeWidget(SubInterface item, boolean clearAll, ClientState world, int depth) {
        postWidgetClosed(item, clearAll, world);

        try {
            // The id is read before unlink so it stays available for the purge and release below.
            int id = item.id * -130465659;
            item.unlink();
            if (clearAll) {
                // When depth is at or above this bound, an IllegalStateException is thrown; the
                // catch below wraps it like any other failure.
                if (depth >= 1065786055) { throw new IllegalStateException(); }

                // The purge happens only when clearAll is set; the release below always runs.
                world.releaseSlot(id, (byte) 17);
            }

            world.removeEntitiesOfKindAlt(id, 321814064);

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

        InterfaceComponent[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            InterfaceComponent widget = widgets[i];
            if (widget != null) {
                widget.scrollX = 0;
                widget.scrollY = 0;
            }
        }
    }

    /**
     * Runs the open listeners of a whole group at once through overlay.execute, instead of queuing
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

        InterfaceComponent[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            InterfaceComponent widget = widgets[i];
            if (widget.onLoadListener != null) {
                DrawCommand command = LabelBuilder.forWidget(widget, -1564298031).withArgs(widget.onLoadListener, (byte) -74).build((byte) 78);
                overlay.execute(command, (byte) 0);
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

        InterfaceComponent[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            InterfaceComponent widget = widgets[i];
            if (widget != null) {
                widget.scrollX = 0;
                widget.scrollY = 0;
            }
        }
    }

    /**
     * Runs every queued command whose source is still attached, one queue after another, then
     * applies each scene entry. A queue that is already empty simply skips its loop.
     */
    public void flushPendingEvents(EntityLists lists, ClientState world) {
        DrawCommand command = lists.takeFromPending((byte) 80);

        DrawCommand current;
        InterfaceComponent widget;
        // Events whose source is a child no longer attached to its parent are skipped.
        while (command != null) {
            current = command;
            // The next command is fetched before the checks, so the continue below still advances;
            // fetching it later would repeat the same skipped command forever.
            command = lists.takeFromPending((byte) -14);
            widget = current.getWidget((byte) 91);

            if (1904804107 * widget.index >= 0) {
                // Parentage here is resolved through containerId, while dispatchWidgetEvents
                // resolves it through id.
                InterfaceComponent parent = world.getWidget(-1345100447 * widget.parentId, 2067622805);
                if (null == parent || (parent.children == null || widget.index * 1904804107 >= parent.children.length || widget != parent.children[widget.index * 1904804107])) {
                    continue;
                }
            }

            Dispatcher.dispatch(current, (short) 1024);
        }

        // Secondary events are drained only after the primary queue is empty, so the order between
        // the queues is fixed.
        command = EntityLists.takeFromRemoved(lists, (short) 180);
        while (command != null) {
            current = command;
            command = EntityLists.takeFromRemoved(lists, (short) 180);
            widget = current.getWidget((byte) 48);
            if (widget.index * 1904804107 >= 0) {
                InterfaceComponent parent = world.getWidget(widget.parentId * -1345100447, 1847898770);
                if (parent == null || parent.children == null || widget.index * 1904804107 >= parent.children.length || parent.children[widget.index * 1904804107] != widget) {
                    continue;
                }
            }

            Dispatcher.dispatch(current, (short) 1024);
        }

        // The tertiary queue is drained last and uses the same attachment check.
        command = EntityLists.takeActive(lists, 282005551);
        while (null != command) {
            current = command;
            command = EntityLists.takeActive(lists, -1182851581);
            widget = current.getWidget((byte) 20);
            if (widget.index * 1904804107 >= 0) {
                InterfaceComponent parent = world.getWidget(-1345100447 * widget.parentId, 2031706358);
                if (parent == null || parent.children == null || widget.index * 1904804107 >= parent.children.length || widget != parent.children[widget.index * 1904804107]) {
                    continue;
                }
            }

            Dispatcher.dispatch(current, (short) 1024);
        }

        // Records whether any scene entry belongs to a type-12 widget, while still applying every
        // entry.
        boolean hasRefIdent = false;

        for (SceneEntry entry = lists.takeEntry((byte) 43); null != entry; entry = lists.takeEntry((byte) 91)) {
            if (12 == entry.owner.type * -148762541) {
                hasRefIdent = true;
            }

            applyEvent(entry, world, (byte) 42);
        }

        // Focus is cleared only if no type-12 entry was seen and the last mouse button was 1. If
        // either condition fails, the focus is kept.
        if (!hasRefIdent && -2020590051 * FocusHandler.lastButton == 1) {
            overlay.setFocus(null, -2052660935);
        }

    }

    /**
     * Runs a single update pass over the given array with no extra checks.
     */
    public void runScripts(InterfaceComponent[] widgets, PassFlags flags, ClientState world) {
        updateComponents(this, widgets, flags, world, -1288384182);
    }

    void resetWidgetFlags(int widgetId, ClientState world) {
        if (!world.loadInterface(widgetId, 1542543428)) {
            return;
        }

        InterfaceComponent[] widgets = world.interfaces[widgetId];
        for (int i = 0; i < widgets.length; ++i) {
            InterfaceComponent widget = widgets[i];
            if (widget != null) {
                widget.scrollX = 0;
                widget.scrollY = 0;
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
        WidgetDragState host = world.lookup;

        if (host.draggedWidget != null && host.dragPending && host.dragHeld) {
            int x = FocusHandler.mouseX * 1924109177;
            int y = FocusHandler.mouseY * 378379891;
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
        WidgetDragState owner = world.currentLookup(-1946158508);
        if (!owner.isActive(1576311179)) {
            return;
        }

        owner.update((short) 2840);
        int pressX = owner.getOffsetX((byte) -108);
        int pressY = WidgetDragState.getOffsetY(owner, -1031427736);
        // This branch handles a drag in progress; the else branch below handles a press that ended
        // without one.
        if (owner.isBounded(-2020722946) && owner.hasAnchor((byte) -111)) {
            InterfaceComponent dragged = owner.getDraggedWidget(1072548159);
            InterfaceComponent parent = owner.getAnchorWidget(466882388);
            int containerX = owner.getAnchorX(-1209840933);
            int containerY = owner.getAnchorY(-1879853744);
            int startX = owner.getStartX((byte) -13);
            int startY = owner.getStartY(-58775390);
            int x = 1924109177 * FocusHandler.mouseX;
            int y = 378379891 * FocusHandler.mouseY;
            int dragX = x - pressX;
            int dragY = y - pressY;

            // Keep the dragged widget inside its container.
            if (dragX < containerX) {
                dragX = containerX;
            }

            if (1518404257 * dragged.width + dragX > 1518404257 * parent.width + containerX) {
                dragX = containerX + parent.width * 1518404257 - 1518404257 * dragged.width;
            }

            if (dragY < containerY) {
                dragY = containerY;
            }

            if (dragY + dragged.height * -499109713 > containerY + parent.height * -499109713) {
                dragY = containerY + -499109713 * parent.height - -499109713 * dragged.height;
            }

            int dx = dragX - startX;
            int dy = dragY - startY;
            int threshold = dragged.dragDeadZone * 238460951;

            // Starts the drag once the cycle count exceeds the dead time and the movement leaves
            // the dead zone on either axis.
            if (owner.getHeldTicks(-82014621) > 154363647 * dragged.dragDeadTime && (dx > threshold || dx < -threshold || dy > threshold || dy < -threshold)) {
                WidgetDragState.beginDrag(owner, 742342757);
            }

            // Converts to the container's content coordinates by adding its scroll. Example: dragX
            // 150, containerX 100 and scrollX 40 give 90.
            int scrolledX = dragX - containerX + 1235669439 * parent.scrollX;
            int scrolledY = 691097547 * parent.scrollY + (dragY - containerY);

            // The drag listener runs at once on every moved step and receives the scroll-adjusted
            // position.
            if (dragged.dragHandler != null && owner.hasStartedDragging(2007013252)) {
                Dispatcher.dispatch(LabelBuilder.withY(LabelBuilder.forWidget(dragged, -1774373264).withArgs(dragged.dragHandler, (byte) -74).withX(scrolledX, 1012134781), scrolledY, (byte) 4)
                        .build((byte) 126), (short) 1024);
            }

            // A current button of 0 ends the drag: a moved drag becomes a drop, and an unmoved one
            // becomes a click.
            if (0 == -1411557257 * FocusHandler.heldButton) {
                if (owner.hasStartedDragging(2007013252)) {
                    if (dragged.dragCompleteHandler != null) {
                        DrawCommand command = LabelBuilder.withY(LabelBuilder.forWidget(dragged, -710308966).withArgs(dragged.dragCompleteHandler, (byte) -63).withX(scrolledX, -1694274524), scrolledY, (byte) 4)
                                .withTarget(WidgetDragState.getTargetId(owner, (byte) 46), -232318577).build((byte) 63);

                        // The release listener is queued with the drop target attached, so it runs
                        // during flushPendingEvents, not here.
                        overlay.enqueue(command, (byte) -42);
                    }

                    overlay.handleDrop(dragged, WidgetDragState.getTargetId(owner, (byte) -112), (byte) 53);
                } else {
                    // Without movement, the click goes to the original press point, which is the
                    // press offset plus the start position.
                    overlay.handleClick(pressX + startX, pressY + startY, (byte) -84);
                }

                // The drag ends only on release; while the button is held, this method runs again
                // on the next call.
                owner.release(-812066187);
            }
        } else if (owner.getHeldTicks(-82014621) > 1) {
            // The marker is added only when there was no movement and the font cache is not empty.
            if (!owner.hasStartedDragging(2007013252) && settings.count((byte) 106) > 0) {
                overlay.addMarker(pressX + owner.getStartX((byte) -68), pressY + owner.getStartY(-1599925357), 16711680);
            }

            owner.release(-1275704507);
        }
    }

    /**
     * Records the item in reservedSubInterfaces, which is not the table used by
     * openWidgetInterface. Scripts fire before layout and scroll offsets are reset after it. Ends
     * with a SECONDARY update pass.
     */
    public SubInterface createWidget(int modalWidgetId, int widgetId, int modalMode, ClientState world, EntityLists lists, int i3) {
        try {
            SubInterface item = new SubInterface();
            item.id = widgetId * 1330165837;
            item.mode = modalMode * 706645603;

            world.shortCache.put(item, modalWidgetId);

            fireScriptEvents(widgetId, world, (byte) 33);

            InterfaceComponent widget = world.getWidget(modalWidgetId, 1989771549);
            world.clearFocus((byte) 116);
            ComponentLayout.layout(world.interfaces[modalWidgetId >> 16], widget, false, world, lists, (byte) 0);

            resetScrollOffsets(widgetId, world, (byte) 0);
            notifyWidgetUpdate(this, PassFlags.SECONDARY, world, 1553242306);

            return item;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ps.af(" + ')');
        }
    }

    /**
     * Static form of runLoadEvents that sends each open listener through the given renderer's
     * overlay.
     */
    public static void fireLoadEvents(SceneRenderer renderer, int widgetId, ClientState world) {
        int idx;
        InterfaceComponent widget;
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
            InterfaceComponent[] widgets = world.interfaces[widgetId];

            for (idx = 0; idx < widgets.length; ++idx) {
                widget = widgets[idx];
                if (widget.onLoadListener != null) {
                    DrawCommand command = LabelBuilder.forWidget(widget, -213879271).withArgs(widget.onLoadListener, (byte) -56).build((byte) 115);
                    renderer.overlay.execute(command, (byte) 0);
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
        InterfaceComponent widget;
        if (renderer == null) {
            renderer.resetWidgetFlags(widgetId, world);
        }

        if (-1 == widgetId) {
            return;
        } else if (!world.loadInterface(widgetId, 2104109371)) {
            return;
        } else {
            InterfaceComponent[] widgets = world.interfaces[widgetId];

            for (idx = 0; idx < widgets.length; ++idx) {
                widget = widgets[idx];
                if (widget.onLoadListener != null) {
                    DrawCommand command = LabelBuilder.forWidget(widget, -1646382257).withArgs(widget.onLoadListener, (byte) -50).build((byte) 10);
                    renderer.overlay.execute(command, (byte) 0);
                }
            }

        }
    }

    /**
     * For a non-null renderer, follows the same steps as openWidgetInterface: record, reset
     * scroll, lay out, fire scripts, then the update pass.
     */
    public static SubInterface createWidgetInSlot(SceneRenderer renderer, int modalWidgetId, int widgetId, int modalMode, ClientState world, EntityLists lists, int i3) {
        if (renderer == null) {
            return renderer.createWidget(modalWidgetId, modalWidgetId, modalWidgetId, world, lists, modalWidgetId);
        } else {
            try {
                SubInterface item = new SubInterface();
                item.id = widgetId * 1330165837;
                item.mode = modalMode * 706645603;

                world.shortCache.put(item, modalWidgetId);

                renderer.resetScrollOffsets(widgetId, world, (byte) 33);

                InterfaceComponent widget = world.getWidget(modalWidgetId, 1989771549);
                world.clearFocus((byte) 116);
                ComponentLayout.layout(world.interfaces[modalWidgetId >> 16], widget, false, world, lists, (byte) 0);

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
    public void postWidgetClosed(SubInterface item, boolean clearAll, ClientState world) {
        client.instance.getCallbacks().post(new WidgetClosed(item.getId(), item.getModalMode(), clearAll));

        // When clearAll is set, the id is also closed in all three widget caches, primary first.
        if (clearAll) {
            int id = item.getId();
            closeInterface(id, client.entityLists.pending);
            closeInterface(id, client.entityLists.removed);
            closeInterface(id, client.entityLists.active);
        }

    }

  /**
   * Moves the dragged widget with the pointer, kept inside the bounds of the other widget, and
   * queues its drag and release handlers.
   */
  public void updateUnitOverlay(ClientState state, byte b) {
    // handleDrag runs outside the try block, so its exceptions are not wrapped with the tag used
    // in the catch below.
    handleDrag(state);
    try {
      WidgetDragState holder = state.currentLookup(-1946158508);
      // If the client is not ready, nothing is drawn: with b equal to 8 the method returns, and
      // any other b throws.
      if (!holder.isActive(1794161180)) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        return;
      }
      holder.update((short) -19198);
      int baseX = holder.getOffsetX((byte) -10);
      int baseY = WidgetDragState.getOffsetY(holder, -1020761852);
      // The clamping path runs only when the client has a target and a pending drag; a target
      // without a pending drag falls through to the count check at the end.
      if (holder.isBounded(-2020722946)) {
        if (b != 8) {
          return;
        }
        if (holder.hasAnchor((byte) -104)) {
          InterfaceComponent widget = holder.getDraggedWidget(804764436);
          InterfaceComponent other = holder.getAnchorWidget(466882388);
          int spanX = holder.getAnchorX(-406652761);
          int countY = holder.getAnchorY(-1728702150);
          int offsetY = holder.getStartX((byte) -96);
          int spanY = holder.getStartY(-1858418715);
          // The scaled pointer coordinates are made relative to the client base, so i2 and i3
          // share a space with spanX and countY.
          int i = 1924109177 * FocusHandler.mouseX;
          int i1 = 378379891 * FocusHandler.mouseY;
          int i2 = i - baseX;
          int i3 = i1 - baseY;
          // Left clamp: with spanX at 20 and a relative pointer x of 5, i2 becomes 20.
          if (i2 < spanX) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            i2 = spanX;
          }
          // Right clamp: the test compares against the clip and width values, but the new position
          // is built from scrollWidth and viewWidth.
          if (1518404257 * widget.width + i2 > 1518404257 * other.width + spanX) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            i2 = spanX + other.width * 1518404257 - 1518404257 * widget.width;
          }
          // The top and bottom clamps mirror the horizontal ones, using countY with the clip and
          // scroll heights.
          if (i3 < countY) {
            i3 = countY;
          }
          if (i3
              + widget.height * -499109713
              > countY + other.height * -499109713) {
            i3 = countY + -499109713 * other.height - -499109713 * widget.height;
          }
          // i4 and i5 are the drag displacement from the offsetY and spanY origin, and i6 is the
          // allowed dead zone.
          int i4 = i2 - offsetY;
          int i5 = i3 - spanY;
          int i6 = widget.dragDeadZone * 238460951;
          // When the span exceeds the widget's scaled clipHeight, the client is marked dirty only
          // if the displacement falls outside the square from -i6 to i6. With i6 at 5, (3, -2)
          // leaves it unmarked and (3, -7) marks it.
          if (holder.getHeldTicks(-82014621) > 154363647 * widget.dragDeadTime) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (i4 <= i6) {
              if (b != 8) {
                return;
              }
              if (i4 >= -i6 && i5 <= i6) {
                if (b != 8) {
                  return;
                }
                if (i5 < -i6) {
                  if (b != 8) {
                    throw new IllegalStateException();
                  }
                  WidgetDragState.beginDrag(holder, 874996503);
                }
              } else {
                WidgetDragState.beginDrag(holder, 874996503);
              }
            } else {
              WidgetDragState.beginDrag(holder, 874996503);
            }
          }
          // i7 and i8 give the pointer position inside the other widget's scrolled content. For
          // example, i2 = 50, spanX = 20 and a scaled scrollX of 30 give i7 = 60.
          int i7 = i2 - spanX + 1235669439 * other.scrollX;
          int i8 = 691097547 * other.scrollY + (i3 - countY);
          // A new drag command is built and dispatched on every call while the drag lasts and the
          // client has a target.
          if (widget.dragHandler != null) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (holder.hasStartedDragging(2007013252)) {
              Dispatcher.dispatch(LabelBuilder.withY(LabelBuilder.forWidget(widget, 66153714).withArgs(widget.dragHandler, (byte) -113).withX(i7, 550018845), i8, (byte) 4)
                          .build((byte) 0), (short) 1024);
            }
          }
          // A scaled button state of zero ends the drag.
          if (0 == -1411557257 * FocusHandler.heldButton) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            // With a target, the optional release command carries the client flags and is queued
            // before the widget itself. Without a target, only a position command at base plus
            // offset is queued.
            if (holder.hasStartedDragging(2007013252)) {
              if (b != 8) {
                throw new IllegalStateException();
              }
              if (widget.dragCompleteHandler != null) {
                if (b != 8) {
                  throw new IllegalStateException();
                }
                DrawCommand node = LabelBuilder.withY(LabelBuilder.forWidget(widget, -1684631476).withArgs(widget.dragCompleteHandler, (byte) -62).withX(i7, 950041575), i8,
                                (byte) 4).withTarget(WidgetDragState.getTargetId(holder, (byte) -96), 2013845563).build((byte) 16);
                overlay.enqueue(node, (byte) -35);
              }
              overlay.handleDrop(widget, WidgetDragState.getTargetId(holder, (byte) 19), (byte) 57);
            } else {
              overlay.handleClick(baseX + offsetY, baseY + spanY, (byte) 18);
            }
            // release runs on both release paths, after the commands are queued.
            holder.release(-1687651271);
          }
          // While the pointer is held, the method returns here, so the total-count check below
          // runs only when no drag is pending.
          return;
        }
        if (b != 8) {
          throw new IllegalStateException();
        }
      }
      // A total above one releases the client. When there is also no target and the settings count
      // is positive, a label at base plus offset is queued first.
      if (holder.getHeldTicks(-82014621) > 1) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        if (!holder.hasStartedDragging(2007013252) && settings.count((byte) 101) > 0) {
          if (b != 8) {
            throw new IllegalStateException();
          }
          overlay.addMarker(baseX + holder.getStartX((byte) -104), baseY + holder.getStartY(1728432552), 16711680);
        }
        holder.release(-1043647866);
      }
    } catch (RuntimeException e) {
      // Every RuntimeException is rethrown through wrapException, tagged with the method's short
      // name.
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.am(").append(')').toString());
    }
  }

  /**
   * Static counterpart of updateUnitOverlay that works on an explicit renderer and follows the
   * same clamp, dead-zone and release sequence, but reads different members. isEnabled gates entry
   * and pressY stands in for pointerY. dragThreshold and boxHeight size the clamps, deadZone and
   * dragDelay drive the dirty check, and isReady replaces hasTarget. The release fires when the
   * scaled pointerY is zero, and every queued command goes to renderer.overlay.
   */
  public static void renderWidgetOf(SceneRenderer renderer, ClientState state, byte b) {
    if (renderer == null) {
      renderer.updateUnitOverlay(state, b);
    }
    renderer.handleDrag(state);
    try {
      WidgetDragState holder = state.currentLookup(-1946158508);
      if (!holder.isActive(1794161180)) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        return;
      }
      holder.update((short) -19198);
      int offsetX = holder.getOffsetX((byte) -10);
      int baseY = WidgetDragState.getOffsetY(holder, -1020761852);
      if (holder.isBounded(-2020722946)) {
        if (b != 8) {
          return;
        }
        if (holder.hasAnchor((byte) -104)) {
          InterfaceComponent widget = holder.getDraggedWidget(804764436);
          InterfaceComponent other = holder.getAnchorWidget(466882388);
          int countX = holder.getAnchorX(-406652761);
          int countY = holder.getAnchorY(-1728702150);
          int baseX = holder.getStartX((byte) -96);
          int spanY = holder.getStartY(-1858418715);
          int i = 1924109177 * FocusHandler.mouseX;
          // The vertical position comes from pressY, while the horizontal one comes from pointerX.
          int i1 = 378379891 * FocusHandler.mouseY;
          int i2 = i - offsetX;
          int i3 = i1 - baseY;
          if (i2 < countX) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            i2 = countX;
          }
          // Both sides of the horizontal clamp use dragThreshold, for the dragged widget and for
          // the bounding widget.
          if (1518404257 * widget.width + i2 > 1518404257 * other.width + countX) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            i2 = countX + other.width * 1518404257 - 1518404257 * widget.width;
          }
          if (i3 < countY) {
            i3 = countY;
          }
          if (i3
              + widget.height * -499109713
              > countY + other.height * -499109713) {
            i3 = countY + -499109713 * other.height - -499109713 * widget.height;
          }
          int i4 = i2 - baseX;
          int i5 = i3 - spanY;
          int i6 = widget.dragDeadZone * 238460951;
          // The dirty check compares getCount against the scaled dragDelay and uses the same
          // square test as above, with deadZone as the half-width.
          if (holder.getHeldTicks(-82014621) > 154363647 * widget.dragDeadTime) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (i4 <= i6) {
              if (b != 8) {
                return;
              }
              if (i4 >= -i6 && i5 <= i6) {
                if (b != 8) {
                  return;
                }
                if (i5 < -i6) {
                  if (b != 8) {
                    throw new IllegalStateException();
                  }
                  WidgetDragState.beginDrag(holder, 874996503);
                }
              } else {
                WidgetDragState.beginDrag(holder, 874996503);
              }
            } else {
              WidgetDragState.beginDrag(holder, 874996503);
            }
          }
          // The content position adds other.clipHeight horizontally and other.scrollY vertically
          // to the clamped offsets.
          int i7 = i2 - countX + 1235669439 * other.scrollX;
          int i8 = 691097547 * other.scrollY + (i3 - countY);
          if (widget.dragHandler != null) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (holder.hasStartedDragging(2007013252)) {
              Dispatcher.dispatch(LabelBuilder.withY(LabelBuilder.forWidget(widget, 66153714).withArgs(widget.dragHandler, (byte) -113).withX(i7, 550018845), i8, (byte) 4)
                          .build((byte) 0), (short) 1024);
            }
          }
          // The release branch is keyed on the scaled pointerY being zero, not on a button state.
          if (0 == -1411557257 * FocusHandler.heldButton) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (holder.hasStartedDragging(2007013252)) {
              if (b != 8) {
                throw new IllegalStateException();
              }
              if (widget.dragCompleteHandler != null) {
                if (b != 8) {
                  throw new IllegalStateException();
                }
                DrawCommand node = LabelBuilder.withY(LabelBuilder.forWidget(widget, -1684631476).withArgs(widget.dragCompleteHandler, (byte) -62).withX(i7, 950041575), i8,
                                (byte) 4).withTarget(WidgetDragState.getTargetId(holder, (byte) -96), 2013845563).build((byte) 16);
                renderer.overlay.enqueue(node, (byte) -35);
              }
              renderer.overlay.handleDrop(widget, WidgetDragState.getTargetId(holder, (byte) 19), (byte) 57);
            } else {
              renderer.overlay.handleClick(offsetX + baseX, baseY + spanY, (byte) 18);
            }
            holder.release(-1687651271);
          }
          return;
        }
        if (b != 8) {
          throw new IllegalStateException();
        }
      }
      // The count check reads getCount here, where updateUnitOverlay reads getTotal.
      if (holder.getHeldTicks(-82014621) > 1) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        if (!holder.hasStartedDragging(2007013252) && renderer.settings.count((byte) 101) > 0) {
          if (b != 8) {
            throw new IllegalStateException();
          }
          renderer.overlay.addMarker(offsetX + holder.getStartX((byte) -104), baseY + holder.getStartY(1728432552), 16711680);
        }
        holder.release(-1043647866);
      }
    } catch (RuntimeException e) {
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.am(").append(')').toString());
    }
  }

  /**
   * Stores id on the state, renders the region for it, resets scroll offsets, then fires script
   * events, in that order. renderRegion and fireScriptEvents read id back through state.seed,
   * while resetScrollOffsets receives the raw id.
   */
  public void openInterface(int id, int x, int y, ClientState state, EntityLists queue, byte b) {
    try {
      // state.seed keeps the id in the scaled form that the reads below undo with their own
      // multiplier.
      state.seed = id * -1010132451;
      BoundedCollisionMap.renderRegion(state.seed * 1026226229, x, y, false, state, queue, -1933578362);
      resetScrollOffsets(id, state, (byte) -38);
      fireScriptEvents(state.seed * 1026226229, state, (byte) -5);
    } catch (RuntimeException e) {
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.ag(").append(')').toString());
    }
  }

  /**
   * Dispatches the queued commands whose widgets are top-level or still attached to their
   * parent, then applies the queued scene entries.
   */
  public void dispatchPendingLoads(EntityLists queue, ClientState state, int mark) {
    try {
      // Each loop fetches the next command before checking the current one, so a continue moves on
      // instead of retrying the same command.
      DrawCommand node = queue.takeFromPending((byte) 2);
      while (node != null) {
        // mark must be below -2110440625, or the first command throws; an empty queue skips this
        // check.
        if (mark >= -2110440625) {
          throw new IllegalStateException();
        }
        DrawCommand next = node;
        node = queue.takeFromPending((byte) 23);
        InterfaceComponent widget = next.getWidget((byte) 5);
        // A widget with a negative parentIndex is dispatched at once. Otherwise it needs a parent
        // that exists, has children and holds this exact widget at its slot. The range test reads
        // type, while the slot lookup reads childSlot.
        if (1904804107 * widget.index >= 0) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          InterfaceComponent other = state.getWidget(-1345100447 * widget.parentId, 1939769579);
          if (null == other) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (other.children == null) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (1904804107 * widget.index >= other.children.length) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (widget != other.children[widget.index * 1904804107]) {
            if (mark >= -2110440625) {
              throw new IllegalStateException();
            }
            continue;
          }
        }
        // Commands that fail any attachment test are dropped, not put back on the queue.
        Dispatcher.dispatch(next, (short) 1024);
      }
      // The second queue goes through the same attachment test, finding the parent with
      // getWidgetAlt by ownerId.
      DrawCommand next2 = EntityLists.takeFromRemoved(queue, (short) 180);
      while (next2 != null) {
        if (mark >= -2110440625) {
          throw new IllegalStateException();
        }
        DrawCommand next3 = next2;
        next2 = EntityLists.takeFromRemoved(queue, (short) 180);
        InterfaceComponent widget = next3.getWidget((byte) 115);
        if (1904804107 * widget.index >= 0) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          InterfaceComponent other = state.getWidget(widget.parentId * -1345100447, 1904499293);
          if (other == null || other.children == null) {
            continue;
          }
          // Here an out-of-range mark returns instead of throwing, which leaves the rest of the
          // queues undrained.
          if (mark >= -2110440625) {
            return;
          }
          if (widget.index * 1904804107 >= other.children.length) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (other.children[widget.index * 1904804107] != widget) {
            if (mark >= -2110440625) {
              throw new IllegalStateException();
            }
            continue;
          }
        }
        Dispatcher.dispatch(next3, (short) 1024);
      }
      // The third queue has no mark check at the top of its loop, only inside the attachment test.
      DrawCommand next4 = EntityLists.takeActive(queue, -76593752);
      while (null != next4) {
        DrawCommand next5 = next4;
        next4 = EntityLists.takeActive(queue, 1905400559);
        InterfaceComponent widget = next5.getWidget((byte) 52);
        if (widget.index * 1904804107 >= 0) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          InterfaceComponent other = state.getWidget(-1345100447 * widget.parentId, 1895549765);
          if (other == null) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (other.children == null || widget.index * 1904804107 >= other.children.length) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (widget != other.children[widget.index * 1904804107]) {
            if (mark >= -2110440625) {
              throw new IllegalStateException();
            }
            continue;
          }
        }
        Dispatcher.dispatch(next5, (short) 1024);
      }
      // i1 records whether any entry's owner has type id 12; every entry is applied either way.
      int i1 = 0;
      for (SceneEntry entry = queue.takeEntry((byte) 86); null != entry; entry = queue.takeEntry(
              (byte) 42)) {
        if (12 == entry.owner.type * -148762541) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          i1 = 1;
        }
        applyEvent(entry, state, (byte) 33);
      }
      // If no such entry was seen and the scaled button state equals 1, an empty entry is queued
      // on the overlay.
      if (i1 == 0) {
        if (mark >= -2110440625) {
          throw new IllegalStateException();
        }
        if (-2020590051 * FocusHandler.lastButton == 1) {
          if (mark >= -2110440625) {
            return;
          }
          overlay.setFocus(null, -1944034438);
        }
      }
    } catch (RuntimeException e) {
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.ac(").append(')').toString());
    }
  }

  /** Posts a WidgetLoaded event when the group is present in the widget table. */
  public void postWidgetLoaded(int groupId, ClientState state) {
    // There is no try block here, so a groupId other than -1 outside the table throws an
    // unwrapped ArrayIndexOutOfBoundsException.
    InterfaceComponent[][] widgetTable = state.interfaces;
    // The conditional yields 1 only when groupId is not -1, the table exists and its row for
    // groupId is non-null.
    if ((groupId != -1 && widgetTable != null && widgetTable[groupId] != null ? 1 : 0)
            != 0) {
      WidgetLoaded loaded
              = new WidgetLoaded();
      loaded.setGroupId(groupId);
      // The event is posted through the callbacks of the RuneLite API client held in
      // client.instance.
      client.instance.getCallbacks().post(loaded);
    }
  }

  /**
   * Walks a widget array for the given pass: recurses into the children of type 0 widgets and
   * into their linked group, and queues the handler that belongs to the pass.
   *
   * @param widgets    widget array to scan
   * @param passFlags  which pass is running
   * @param state      game state (widget table, object cache)
   */
  void updateWidgets(InterfaceComponent[] widgets, PassFlags passFlags, ClientState state, int i) {
    try {
      // Null entries are skipped, but the guard check still runs for them.
      for (int i1 = 0; i1 < widgets.length; i1++) {
        if (i >= -1151527691) {
          throw new IllegalStateException();
        }
        InterfaceComponent widget = widgets[i1];
        if (widget == null) {
          if (i >= -1151527691) {
            throw new IllegalStateException();
          }
        } else {
          // Type 0 widgets are containers, and their children are walked through the static
          // updateComponents with this renderer.
          if (0 == widget.type * -148762541) {
            if (widget.children != null) {
              if (i >= -1151527691) {
                return;
              }
              updateComponents(this, widget.children, passFlags, state, -1304149244);
            }
            // A contentType of -1 links a SubInterface found in the object cache by componentId. Its
            // group is refreshed for the same pass, and a cached value of another type throws
            // ClassCastException, which is wrapped below.
            if (1904804107 * widget.index == -1) {
              if (i >= -1151527691) {
                throw new IllegalStateException();
              }
              SubInterface floor = (SubInterface) state.objectCache.get(
                      1830693845 * widget.id);
              if (null != floor) {
                if (i >= -1151527691) {
                  return;
                }
                refreshComponents(-130465659 * floor.id, passFlags, state, -1925184089);
              }
            }
          }
          // In the PRIMARY pass, a widget with a load handler gets a command carrying its
          // loadText.
          if (PassFlags.PRIMARY == passFlags) {
            if (i >= -1151527691) {
              throw new IllegalStateException();
            }
            if (null != widget.hoverHandler) {
              if (i >= -1151527691) {
                return;
              }
              DrawCommand node = LabelBuilder.forWidget(widget, -1673204471).withArgs(widget.hoverHandler, (byte) -1).build((byte) 98);
              overlay.enqueue(node, (byte) -22);
            }
          }
          // In the SECONDARY pass, a close handler is queued only if the widget is top-level or
          // still attached at its slot in its owner. Each continue skips to the next widget.
          if (passFlags == PassFlags.SECONDARY) {
            if (i >= -1151527691) {
              return;
            }
            if (null != widget.hintHandler) {
              if (i >= -1151527691) {
                return;
              }
              if (widget.index * 1904804107 >= 0) {
                if (i >= -1151527691) {
                  return;
                }
                InterfaceComponent other = state.getWidget(
                        widget.id * 1830693845,
                        1760945345);
                if (null == other) {
                  continue;
                }
                if (i >= -1151527691) {
                  throw new IllegalStateException();
                }
                if (null == other.children) {
                  continue;
                }
                if (i >= -1151527691) {
                  throw new IllegalStateException();
                }
                if (1904804107 * widget.index >= other.children.length) {
                  continue;
                }
                if (i >= -1151527691) {
                  throw new IllegalStateException();
                }
                // The slot lookup here reads scrollWidth, while the range test above reads
                // ownerSlot.
                if (other.children[1904804107 * widget.index] != widget) {
                  if (i >= -1151527691) {
                    throw new IllegalStateException();
                  }
                  continue;
                }
              }
              DrawCommand node = LabelBuilder.forWidget(widget, -666228865).withArgs(widget.hintHandler, (byte) -120).build((byte) 58);
              overlay.enqueue(node, (byte) 53);
            }
          }
        }
      }
    } catch (RuntimeException e) {
      // The tag identifies this method in the wrapped exception.
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.ak(").append(')').toString());
    }
  }
}
