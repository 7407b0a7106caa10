/*
 * Turns widget and item state into draw commands queued on the shared overlay. processDragging
 * keeps a dragged widget inside its anchor widget and starts the drag once a dead-zone time and
 * distance are passed. When the drag ends it queues completion labels and markers. swapItems and
 * dropItem move or remove items in the ClientState short cache, then request a MAIN-pass widget
 * update. refreshWidgetTree walks widget arrays, recursing into child and item-backed groups, and
 * queues hover labels on the HOVER pass and hint labels on the MAIN pass.
 */
package unnamed;

public class SceneRenderer {
	final FontCache settings;
	final ClientState context;
	/**
	 * Receives every label and marker produced by the drag, hover and hint logic below.
	 */
	final MarkerLayer overlay;
	final CursorTracker cursor = new CursorTracker();

	public void processDragging(ClientState world) {
		// Returns at once unless the client reports an active drag; later targets are mouse minus
		// the screen offset.
		Client c = world.getLookupAt(-1946158508);
		if(!c.isActive(2056561866)) return;
		
		c.update((short)659);
		int screen_x = c.getOffsetX((byte)-7);
		int screen_y = Client.getOffsetY(c, -904518336);
		
		// Drag constrained to the bounds of an anchor widget.
		if(c.isBounded(-2020722946) && c.hasAnchor((byte)-46)) {
			Widget2 draggable = c.getDraggedWidget(-738464207);
			Widget2 dragAnchor = c.getAnchorWidget(466882388);
			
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
				Client.beginDrag(c, -379686509);	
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
						ChatLine.withY(LabelBuilder.forWidget(draggable, -1612878377)
								.withArgs(draggable.dragHandler, (byte)-17)
								.withX(draggable_target_x, -487440133), draggable_target_y, (byte)4).build((byte)37), (short)1024
				);
			}
			
			// A dragState of zero ends the drag; a started drag queues the completion label and a
			// marker on the target widget, otherwise a point marker goes at the start screen
			// position, and the client is released either way.
			if(0 == -1411557257 * FocusHandler.dragState) {			
				if(c.hasStartedDragging(2007013252)) {
					
					if(draggable.dragCompleteHandler != null) {
						DrawCommand about = ChatLine.withY(LabelBuilder.forWidget(draggable, -239325147)
								.withArgs(draggable.dragCompleteHandler, (byte) -50)
								.withX(draggable_target_x, 2141977240), draggable_target_y, (byte)4)
									       .withTarget(Client.getTargetId(c, (byte)-10), 799185297)
									       .build((byte)29);
						
						overlay.add(about, (byte)-87);
					}
					
					overlay.addWidgetMarker(draggable, Client.getTargetId(c, (byte)23), (byte)87);
					
				} else {
					int draggable_target_x0 = screen_x + draggable_start_x;
			    	int draggable_target_y0 = screen_y + draggable_start_y;
			    	
			    	overlay.addPointMarker(draggable_target_x0, draggable_target_y0, (byte)-6);
				}
				
				c.release(-2084755754);
			}
			
		} else if(c.getHeldTicks(-82014621) > 1) {
			// Unbounded case: after more than one held tick the client is released, and the
			// colored start marker is added only when no drag started and the settings count is
			// positive.
			if(!c.hasStartedDragging(2007013252) && settings.getCount((byte)84) > 0) {
				overlay.addColoredMarker(screen_x + c.getStartX((byte)-80), screen_y + c.getStartY(1569938590), 16711680);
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
			FloorItem item0 = (FloorItem) cache.shortCache.get(at0);
			FloorItem item1 = (FloorItem) cache.shortCache.get(at1);
			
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
			Widget2 source = cache.getWidget(at1, 1842044635);
			// The parent group index is the parentId value shifted right 16 bits, unsigned.
			if(null != source) {
				if(check >= 1844182539) {
					return;
				}
				EntityModels.layoutChildren( cache.widgetGroups[source.parentId * 1830693845 >>> 16], source, true, cache, queue, (byte)0 );
			}
			
			// Runs after every completed swap, even when both slots were empty.
			SceneRenderer.notifyWidgetUpdate(this, PassFlags.MAIN, cache, 1301509691);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ps.aa(").append(')').toString());
		}
	}

	/**
	 * Visits each non-null widget; type 0 widgets recurse into their children and, when childIndex
	 * is -1, into the groups of the item stored under their parentId.
	 */
	void refreshWidgetTree(Widget2[] wr, PassFlags args, ClientState cache) {
		for(int widget_array = 0; widget_array < wr.length; ++widget_array) {
			Widget2 current = wr[widget_array];
			
			if(null != current) {
				
				if(0 == current.type * -148762541) {
					if(current.children != null) {
						updateComponents(this, current.children, args, cache, -1746735140);
					}
					
					if(1904804107 * current.childIndex == -1) {
						FloorItem item = (FloorItem)cache.shortCache.get(1830693845 * current.parentId);
						
						if(null != item) {
							refreshComponents(-130465659 * item.id, args, cache, -2064289638);
						}
					}
				}
				
				if(PassFlags.HOVER == args && null != current.hoverHandler) {  
					/*
					 * Hover label.
					 */
					DrawCommand hover = LabelBuilder.forWidget(current, 639083834)
						.withArgs(current.hoverHandler, (byte)-90)
						.build((byte)35);
					
					overlay.add(hover, (byte)-37);
				}
				
				if(args == PassFlags.MAIN && null != current.hintHandler) {
					/*
					 * Hints are only shown when:
					 * 1: They exist
					 * 2: Either it is a root component
					 *    Or its parent lists it at its child index
					 */
					
					// not root
					if(current.childIndex * 1904804107 >= 0) {
						// A non-root widget gets a hint only if its parent still lists it at its
						// childIndex; a missing parent, no children, an out-of-range index or a
						// different widget there skips it.
						Widget2 root = cache.getWidget(current.parentId * 1830693845, 1891488063);
						
						if(null == root || null == root.children
								|| 1904804107 * current.childIndex >= root.children.length 
								|| root.children[1904804107 * current.childIndex] != current)
							continue;
					}
					
					DrawCommand hint = LabelBuilder.forWidget(current, -1040525709)
						.withArgs(current.hintHandler, (byte)-75)
						.build((byte)109);
					
					overlay.add(hint, (byte)-46);
				}
			}
		}
	}

	void drawLayer(int drawDepth, int lastIndex, int firstIndex, int first, int flags, int x, int y, ClientState cache, int a9, EntityLists arglist, int a11) {		
		try {
			// Unloaded groups are skipped; otherwise the whole group, indices 0 to length minus 1,
			// is rendered with -1 in the two arguments after the range.
			if(!cache.isGroupLoaded(drawDepth, 2084843069)) return;
			
			renderEntityRange(cache.widgetGroups[drawDepth], 0, cache.widgetGroups[drawDepth].length - 1, -1, -1, lastIndex, firstIndex, first, flags, x, y, cache, a9, arglist, (byte)1);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("ps.ax(").append(')').toString());
		}
	}

	public static void dropItem(SceneRenderer o, FloorItem item, boolean unregistered, ClientState here) {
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
		
		notifyWidgetUpdate(o, PassFlags.MAIN, here, 1630835496);
	}
}
