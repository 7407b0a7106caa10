/*
 * Routes widget lifecycle handlers and queued input to their consumers and drives scrollbar input.
 * updateComponents, dispatchComponents and dispatchComponentList walk a widget array, descend into
 * containers and into interfaces attached through `state.shortCache`, and enqueue each widget's
 * load or update handler on `overlay`, depending on the PassFlags pass. createEntity and
 * releaseEntity attach and detach those FloorItem records and then run an UPDATE pass.
 * processPendingEntries drains three handler queues and then the SceneEntry input entries,
 * skipping any dynamic child no longer attached to its parent. The render methods feed mouse state
 * into `cursor`, which the drag methods then read, and `state.dirty` carries a track drag from one
 * drag call to the next.
 */
package unnamed;
import net.runelite.api.widgets.WidgetUtil;

public class SceneRenderer {

	/**
	 * Consulted by the drag methods: when isEnabled returns false, button state 4 is accepted as
	 * well as button state 1.
	 */
	final ClientCache settings;

	final SceneContext context;

	/**
	 * Receives every handler event built here, and is also used to set or clear text-field focus
	 * and to invalidate clicked widgets.
	 */
	final ActionQueue overlay;

	/**
	 * Created with the renderer and refreshed on every render call from the FocusHandler statics;
	 * the drag methods read its button state and scroll delta, so a render should run before
	 * dragging in the same frame.
	 */
	final CursorTracker cursor = new CursorTracker();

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
					if (1904804107 * question.owner.childIndex >= 0) {
						if (b0 <= 12) {
							throw new IllegalStateException();
						}

						// The parent is looked up by parentId; a missing parent or one with no
						// children means the child has been detached, so the entry is dropped.
						Widget2 root = state.getWidget(-1345100447 * question.owner.parentId, 1881649644);
						if (root == null || root.children == null || 0 == root.children.length) {
							return;
						}

						if (b0 <= 12) {
							throw new IllegalStateException();
						}

						if (1904804107 * question.owner.childIndex >= root.children.length) {
							return;
						}

						if (root.children[1904804107 * question.owner.childIndex] != question.owner) {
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

						TextField comp = Widget2.getTextField(question.owner, (byte) 26);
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

									TextField.onPress(comp, -74905893 * question.originY, question.plane * -1473200623, KeyBuffer.isKeyDown(context.getKeys(-972128727), 82, -2089561124), KeyBuffer.isKeyDown(
										context.getKeys(-1119881233), 81, -2088885923), -316816922);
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
			// Any runtime failure is rethrown through ErrorWrapper with this method's tag, so the
			// original exception travels inside the wrapper.
			throw FriendManager.wrapException(exception, "ps.az(" + ')');
		}
	}

	// Walks a widget tree and queues the handlers that belong to the given pass.
	public static void updateComponents(SceneRenderer renderer, Widget2[] views, PassFlags i, ClientState state, int b0) {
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

				Widget2 widget = views[index];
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
					if (1904804107 * widget.childIndex == -1) {
						if (b0 >= -1151527691) {
							throw new IllegalStateException();
						}

						FloorItem f = (FloorItem) state.shortCache.get(1830693845 * widget.id);
						if (null != f) {
							if (b0 >= -1151527691) {
								return;
							}

							renderer.refreshInterface(-130465659 * f.interfaceId, i, state, -1925184089);
						}
					}
				}

				// In the LOAD pass every widget with a load handler is queued, with no attachment
				// check.
				if (PassFlags.LOAD == i) {
					if (b0 >= -1151527691) {
						throw new IllegalStateException();
					}

					if (null != widget.loadHandler) {
						if (b0 >= -1151527691) {
							return;
						}

						EventNode e = LabelBuilder.forWidget(widget, -1673204471).withArgs(widget.loadHandler, (byte) -1).build((byte) 98);
						renderer.overlay.enqueue(e, (byte) -22);
					}
				}

				if (i == PassFlags.UPDATE) {
					if (b0 >= -1151527691) {
						return;
					}

					if (null != widget.updateHandler) {
						if (b0 >= -1151527691) {
							return;
						}

						// In the UPDATE pass a dynamic child is queued only while it still sits at
						// its index in the children of the widget found by its id; otherwise the
						// loop moves on to the next widget.
						if (1904804107 * widget.childIndex >= 0) {
							if (b0 >= -1151527691) {
								return;
							}

							Widget2 comp = state.getWidget(widget.id * 1830693845, 1760945345);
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

							if (1904804107 * widget.childIndex >= comp.children.length) {
								continue;
							}

							if (b0 >= -1151527691) {
								throw new IllegalStateException();
							}

							if (comp.children[1904804107 * widget.childIndex] != widget) {
								if (b0 >= -1151527691) {
									throw new IllegalStateException();
								}

								continue;
							}
						}

						// The event is built from the widget with its handler as arguments, then
						// appended to the overlay queue.
						EventNode e = LabelBuilder.forWidget(widget, -666228865).withArgs(widget.updateHandler, (byte) -120).build((byte) 58);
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
	public void releaseEntity(FloorItem item, boolean b, ClientState state) {
		int id = item.interfaceId * -130465659;
		item.unlink();

		if (b) {
			state.discardInterface(id, (byte) 6);
		}

		state.removeEntitiesOfKindAlt(id, 138954901);
		notifyWidgetUpdate(this, PassFlags.UPDATE, state, 1431291585);
	}

	/**
	 * Attaches interface k to component id with mode l, lays out the attached interface and runs
	 * an UPDATE pass; the returned record is the one that releaseEntity later takes.
	 */
	public FloorItem createEntity(int id, int k, int l, ClientState state, EntityLists pending) {
		FloorItem fi = new FloorItem();
		// Both fields are stored multiplied by constants and read back elsewhere through the
		// matching multiplications.
		fi.interfaceId = k * 1330165837;
		fi.mode = l * 706645603;

		// Keyed by the host component id, which is what the tree walkers look up when they reach a
		// static container.
		state.shortCache.put(fi, id);
		resetScrollOffsets(k, state, (byte) -70);

		Widget2 comp = state.getWidget(id, 2059039667);
		state.clearFocus((byte) 22);
		// id >> 16 picks the interface array that holds component id; for example id 10551301 (161
		// × 65536 + 5) selects interfaces[161].
		EntityModels.layout(state.interfaces[id >> 16], comp, false, state, pending, (byte) 0);
		fireScriptEvents(k, state, (byte) -12);
		notifyWidgetUpdate(this, PassFlags.UPDATE, state, 1580010981);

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
		ClientState.trackerOf(state, (byte) 8).process(1425840334);

		state.getLookupAt(-1946158508).refresh(1913006036);

		// A seed value of -1 means no root interface, so the cursor is not updated and nothing is
		// drawn.
		if (1026226229 * state.seed == -1) {
			return;
		}

		// Copies held-button, mouse and click state from FocusHandler into cursor, so later drag
		// calls see this frame's input.
		CursorTracker.update(cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1779726586, FocusHandler.mouseY * 289325585, FocusHandler.clickButton * 652324651, FocusHandler.clickX * 1071058731, -1123768674 * FocusHandler.clickY, 
			yStart, (byte) -77);
		drawLayer(879707761 * state.seed, 0, 0, xOff, yOff, 0, 0, state, xStart, pending, -1112840375);
	}

	/**
	 * Same walk as updateComponents without the b0 guards, using one combined check for the
	 * dynamic-child attachment test.
	 */
	public static void dispatchComponents(SceneRenderer renderer, Widget2[] components, PassFlags pass, ClientState state) {
		if (renderer == null) {
			renderer.dispatchComponentList(components, pass, state);
			return;
		}

		for (int i = 0; i < components.length; i++) {
			Widget2 component = components[i];
			if (component == null) {
				continue;
			}

			if (0 == component.type * -148762541) {
				if (component.children != null) {
					updateComponents(renderer, component.children, pass, state, -1845267971);
				}

				if (1904804107 * component.childIndex == -1) {
					FloorItem pile = (FloorItem) state.shortCache.get(1830693845 * component.id);
					if (null != pile) {
						renderer.refreshInterface(-130465659 * pile.interfaceId, pass, state, -1884203439);
					}
				}
			}

			if (PassFlags.LOAD == pass) {
				if (null != component.loadHandler) {
					EventNode e = LabelBuilder.forWidget(component, -1634608024).withArgs(component.loadHandler, (byte) -78).build((byte) 82);
					renderer.overlay.enqueue(e, (byte) -114);
				}
			}

			// A dynamic child whose parent is missing, has no children, is too short or holds
			// another widget at that index gets no update event.
			if (pass == PassFlags.UPDATE && null != component.updateHandler) {
				if (1904804107 * component.childIndex >= 0) {
					Widget2 parent = state.getWidget(component.id * 1830693845, 2015418547);
					if (null == parent || null == parent.children || 1904804107 * component.childIndex >= parent.children.length || parent.children[1904804107 * component.childIndex] != component) {
						continue;
					}
				}

				EventNode e = LabelBuilder.forWidget(component, 832976511).withArgs(component.updateHandler, (byte) -119).build((byte) 43);
				renderer.overlay.enqueue(e, (byte) -68);
			}
		}

	}

	/**
	 * Same sequence as renderScrollbar, with its own multipliers on the cursor inputs.
	 */
	public void renderScrollbarVariant(ClientState state, int xOff, int yOff, int xStart, int yStart, EntityLists pending) {
		ClientState.trackerOf(state, (byte) 6).process(-1160604907);

		state.getLookupAt(-1946158508).refresh(1751734576);

		if (1026226229 * state.seed == -1) {
			return;
		}

		CursorTracker.update(cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891, FocusHandler.clickButton * -2020590051, FocusHandler.clickX * 1071058731, 500507943 * FocusHandler.clickY, yStart
			, (byte) -28);
		drawLayer(1026226229 * state.seed, 0, 0, xOff, yOff, 0, 0, state, xStart, pending, -656744933);
	}

	/**
	 * Instance form of dispatchComponents, using this renderer's overlay and refreshInterface.
	 */
	void dispatchComponentList(Widget2[] components, PassFlags pass, ClientState state) {

		for (int i = 0; i < components.length; i++) {
			Widget2 component = components[i];
			if (component == null) {
				continue;
			}

			if (0 == component.type * -148762541) {
				if (component.children != null) {
					updateComponents(this, component.children, pass, state, -1674644955);
				}

				if (1904804107 * component.childIndex == -1) {
					FloorItem pile = (FloorItem) state.shortCache.get(1830693845 * component.id);
					if (null != pile) {
						refreshInterface(-130465659 * pile.interfaceId, pass, state, -1811963152);
					}
				}
			}

			if (PassFlags.LOAD == pass) {
				if (null != component.loadHandler) {
					EventNode e = LabelBuilder.forWidget(component, -255129276).withArgs(component.loadHandler, (byte) -65).build((byte) 119);
					overlay.enqueue(e, (byte) 27);
				}
			}

			if (pass == PassFlags.UPDATE && null != component.updateHandler) {
				if (1904804107 * component.childIndex >= 0) {
					Widget2 parent = state.getWidget(component.id * 1830693845, 1840968801);
					if (null == parent || null == parent.children || 1904804107 * component.childIndex >= parent.children.length || parent.children[1904804107 * component.childIndex] != component) {
						continue;
					}
				}

				EventNode e = LabelBuilder.forWidget(component, 799661247).withArgs(component.updateHandler, (byte) -86).build((byte) 7);
				overlay.enqueue(e, (byte) 59);
			}
		}

	}

	/**
	 * Same sequence as renderScrollbarVariant with a different tracker argument.
	 */
	public void renderScrollbarAlt(ClientState state, int xOff, int yOff, int xStart, int yStart, EntityLists pending) {
		ClientState.trackerOf(state, (byte) 108).process(-1890361169);

		state.getLookupAt(-1946158508).refresh(1679351607);

		if (1026226229 * state.seed == -1) {
			return;
		}

		CursorTracker.update(cursor, FocusHandler.heldButton * -1411557257, FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891, FocusHandler.clickButton * -2020590051, FocusHandler.clickX * 1071058731, 500507943 * FocusHandler.clickY, yStart
			, (byte) 75);
		drawLayer(1026226229 * state.seed, 0, 0, xOff, yOff, 0, 0, state, xStart, pending, -2072786608);
	}

	/**
	 * Cancels, without removing, every queued event whose source widget belongs to interface id,
	 * found by WidgetUtil.componentToInterface; other events stay untouched.
	 */
	public static void closeInterface(int id, RenderUtil queue) {
		EventNode e = (EventNode) queue.first();

		while (e != null) {
			if (id == WidgetUtil.componentToInterface(e.getSource().getId())) {
				e.cancel();
			}

			e = (EventNode) queue.next();
		}

	}

	// Arrow buttons scroll by a fixed step, pressing the track moves the thumb, and the wheel scrolls inside the area.
	void dragScrollbar(Widget2 s, int xDragged, int yDragged, int draggedHeight, int draggedWidth, int ss, int widthScrolled, ClientState state) {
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
		if (CursorTracker.getButtonState(cursor, -1005996217) == 1 || !settings.isEnabled(271238007) && CursorTracker.getButtonState(cursor, 1071909483) == 4) {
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
		if (cursor.getScrollDelta(860517894) != 0 && ss >= xDragged - 1518404257 * s.width && widthScrolled >= yDragged && ss < 16 + xDragged && widthScrolled <= yDragged + draggedHeight) {
			s.scrollY += cursor.getScrollDelta(1486441042) * -882704153;
		}

	}

	/**
	 * Same hit-testing as dragScrollbar, with its own constants for the drag margin, arrow steps
	 * and scroll scaling.
	 */
	void dragScrollbarVariant(Widget2 s, int xDragged, int yDragged, int draggedHeight, int draggedWidth, int ss, int widthScrolled, ClientState state) {
		int low;
		if (state.dirty) {
			low = 868047180;
		} else {
			low = 0;
		}

		state.dirty = false;
		if (CursorTracker.getButtonState(cursor, 196996561) == 1 || !settings.isEnabled(-183181032) && CursorTracker.getButtonState(cursor, -1734796265) == 4) {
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

		if (cursor.getScrollDelta(1472970292) != 0 && ss >= xDragged - 1051254184 * s.width && widthScrolled >= yDragged && ss < 16 + xDragged && widthScrolled <= yDragged + draggedHeight) {
			s.scrollY += cursor.getScrollDelta(1592828400) * 1799209053;
		}

	}

	/**
	 * Same hit-testing as dragScrollbar, with its own constants.
	 */
	void dragScrollbarAlt(Widget2 s, int xDragged, int yDragged, int draggedHeight, int draggedWidth, int ss, int widthScrolled, ClientState state) {
		int low;
		if (state.dirty) {
			low = -465179861;
		} else {
			low = 0;
		}

		state.dirty = false;
		if (CursorTracker.getButtonState(cursor, -1870452625) == 1 || !settings.isEnabled(1040618232) && CursorTracker.getButtonState(cursor, -1594813299) == 4) {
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

		if (cursor.getScrollDelta(-231405685) != 0 && ss >= xDragged - -993294137 * s.width && widthScrolled >= yDragged && ss < 16 + xDragged && widthScrolled <= yDragged + draggedHeight) {
			s.scrollY += cursor.getScrollDelta(761482458) * -882704153;
		}

	}

	/**
	 * Runs the given pass on the root interface only when one is set, that is, when the seed value
	 * is not -1.
	 */
	public void refreshFlagged(PassFlags i, ClientState state) {
		if (1026226229 * state.seed != -1) {
			refreshInterface(state.seed * 1026226229, i, state, -1998367738);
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
			EventNode e = pending.takeFromPending((byte) 2);

			while (e != null) {
				if (g >= -2110440625) {
					throw new IllegalStateException();
				}

				EventNode current = e;
				// The next node is taken before the current one is filtered, so a continue cannot
				// revisit or stall on the same event.
				e = pending.takeFromPending((byte) 23);
				Widget2 widget = current.getWidget((byte) 5);
				// Only dynamic children are checked; a static widget is always dispatched.
				if (1904804107 * widget.childIndex >= 0) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					Widget2 parent = state.getWidget(-1345100447 * widget.parentId, 1939769579);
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

					if (1904804107 * widget.childIndex >= parent.children.length) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (widget != parent.children[widget.childIndex * 1904804107]) {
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
			e = EntityLists.takeNextSecondary(pending, (short) 180);

			while (e != null) {
				if (g >= -2110440625) {
					throw new IllegalStateException();
				}

				EventNode current = e;
				e = EntityLists.takeNextSecondary(pending, (short) 180);
				Widget2 widget = current.getWidget((byte) 115);
				if (widget.childIndex * 1904804107 >= 0) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					Widget2 parent = state.getWidget(widget.parentId * -1345100447, 1904499293);
					if (parent == null || parent.children == null) {
						continue;
					}

					if (g >= -2110440625) {
						return;
					}

					if (widget.childIndex * 1904804107 >= parent.children.length) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (parent.children[widget.childIndex * 1904804107] != widget) {
						if (g >= -2110440625) {
							throw new IllegalStateException();
						}

						continue;
					}
				}

				Dispatcher.dispatch(current, (short) 1024);
			}

			// The third queue has the same filter, with the null and length checks merged.
			e = EntityLists.takeNextTertiary(pending, -76593752);

			while (null != e) {
				EventNode current = e;
				e = EntityLists.takeNextTertiary(pending, 1905400559);
				Widget2 widget = current.getWidget((byte) 52);
				if (widget.childIndex * 1904804107 >= 0) {
					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					Widget2 parent = state.getWidget(-1345100447 * widget.parentId, 1895549765);
					if (parent == null) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (parent.children == null || widget.childIndex * 1904804107 >= parent.children.length) {
						continue;
					}

					if (g >= -2110440625) {
						throw new IllegalStateException();
					}

					if (widget != parent.children[widget.childIndex * 1904804107]) {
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
			for (SceneEntry entry = pending.takeNextEntry((byte) 86); null != entry; entry = pending.takeNextEntry((byte) 42)) {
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
				if (-2020590051 * FocusHandler.clickButton == 1) {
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

}
