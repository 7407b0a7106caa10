/*
 * Walks an inclusive slice of a widget array once per call. Each widget is filtered by group,
 * parent and world visibility, and its box is clipped against the caller's clip rectangle. It then
 * either goes to a special draw mode, feeds hover, menu and click state to the marker layer, or,
 * for scrollable widgets, turns cursor transitions and bucket growth into script events queued on
 * the supplied EntityLists. Edge state lives on the widget itself, so transitions are detected
 * between successive calls: cooldowns, dragActive, hovered and the change counters. Container
 * widgets hand their child ranges to renderEntityRange with the narrowed clip and scroll-adjusted
 * offsets, so the clip never widens going down.
 */
package unnamed;

// Draws the widgets that fall inside a given clip region, handles their input and drag state,
// and queues the script events that belong to them.
public class SceneRenderer {

	/**
	 * Answers the input-blocked, overlay-active and ignore-middle-button queries that gate
	 * marker-layer updates and press detection below.
	 */
	final InterfaceHost fontCache;
	final ClientState clientState;
	final MarkerLayer markerLayer;

	/**
	 * Holds the live cursor position, button state, press-start position and scroll delta, and is
	 * read many times per widget.
	 */
	final CursorTracker cursor = new CursorTracker();

	/**
	 * start and end are inclusive indices, so start > end draws nothing. offsetX/offsetY are the
	 * parent's origin, and cycle is compared against per-op cooldown values.
	 */
	void drawEntities(InterfaceComponent[] widgets, int start, int end, int groupId, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState world, int cycle, EntityLists events) {
		// Sampled once for the whole pass and reused to decide whether the marker layer may be
		// reset or shown; some later checks query fontCache again instead.
		boolean inputBlocked = this.fontCache.isInputBlocked((byte) 7);
		KeyBuffer keyBuffer = this.clientState.getKeyBuffer(-1071601898);

		for (int index = start; index <= end; ++index) {
			InterfaceComponent widget = widgets[index];
			// Null slots are skipped, and a widget must belong to the requested group and parent
			// and be active in the world. Scrollable widgets also need to be not hidden. Other
			// widgets pass when their type check is non-zero, when they are the current hover
			// target, or when they are not hidden.
			if(widget != null && (groupId == widget.uid * 1334560109 && 535440315 * widget.parentUid == parentId && world.isActive(widget, -1762572562))
					&& (widget.scrollable ? !world.isHidden(widget, 222055503)
					: widget.type * -1412775556 != 0 || HoverChecks.isHoverTarget(ClientState.getHoverState(world, (byte) 51), widget, -1400317396)
					|| !world.isHidden(widget, 1196384674))) {

				if(widget.type * -1339612135 == 11) {
					// For this type, when the widget is visible in the current context, its
					// children are refreshed and a slot is rewritten, and a tooltip event is
					// queued if tooltipText is set.
					if(widget.isVisibleTo(world, this.clientState.getVisibilityContext(1135544116), (byte) 71)) {
						if(widget.hasAction(-1173206226)) {
							ChildUpdater.updateChildren(widget.children, widget, true, world, events, (byte) 0);
							widget.slot((byte) 0).clearMask((byte) -25).setAt(3, widget.slot((byte) 0).getCount(-2145209650), 1095661507);
						}

						if(widget.tooltipText != null) {
							EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -1732770749).withHandler(widget.tooltipText, (byte) -116).build((byte) 67), 606673340);
						}
					}
				} else if(widget.type * 577817682 == 12) {
					widget.runClick(world, (byte) -84);
				}

				// Absolute origin is the parent offset plus the widget's own position. It is used
				// for clipping, for making event coordinates widget-relative, and as the
				// children's base offset.
				int x = offsetX + 232955487 * widget.x;
				int y = offsetY + widget.y * -386196754;
				int left;
				int top;
				int right;
				int bottom;
				if(9 == 511463452 * widget.type) {
					// A line may have a negative extent, so its box is normalised before clipping.
					int minX = x;
					int minY = y;
					int maxX = x + widget.width * 205723831;
					int maxY = y + -499109713 * widget.height;
					if(maxX < minX) {
						int swap = minX;
						minX = maxX;
						maxX = swap;
					}

					if(maxY < minY) {
						int swap = minY;
						minY = maxY;
						maxY = swap;
					}

					// Incrementing makes the end exclusive, so a zero-length line still covers one
					// pixel; e.g. endpoints 10 and 6 swap to 6..10 and give right = 11 before
					// clipping.
					++maxX;
					++maxY;
					// Each edge is clamped into the clip rectangle, so a widget fully outside
					// yields left >= right or top >= bottom.
					left = minX > clipLeft ? minX : clipLeft;
					top = minY > clipTop ? minY : clipTop;
					right = maxX < clipRight ? maxX : clipRight;
					bottom = maxY < clipBottom ? maxY : clipBottom;
				} else {
					// Non-line boxes are taken as already having a positive extent, so x + width
					// is used directly as the exclusive end.
					int endX = 1575420435 * widget.width + x;
					int endY = widget.height * 1860428470 + y;
					left = x > clipLeft ? x : clipLeft;
					top = y > clipTop ? y : clipTop;
					right = endX < clipRight ? endX : clipRight;
					bottom = endY < clipBottom ? endY : clipBottom;
				}

				// The position is recorded before any input test, so lookups made later in this
				// pass see where the widget was drawn this frame.
				LayoutTracker.recordPosition(world.getLookupAt(-1946158508), widget, x, y, -541703592);
				boolean opsEnabled = false;
				if(widget.hasOps) {
					// Select mode 0 enables ops for every widget. Mode 2 enables them when the
					// upper 16 bits of the widget's scaled script id equal the selected id. Mode 3
					// requires the whole value to match. Any other mode leaves ops off.
					switch(world.selectMode * -263102619) {
						case 0:
							opsEnabled = true;
							break;
						case 2:
							if((-1112679845 * widget.scriptId >>> 16) == -1967069561 * world.selectedId) {
								opsEnabled = true;
							}
							break;
						case 3:
							if(-304278862 * widget.scriptId == world.selectedId * -1967069561) {
								opsEnabled = true;
							}
					}
				}

				// Widgets with ops, and all non-scrollable widgets, are processed even when their
				// clipped box is empty. A scrollable widget without ops is skipped once clipping
				// leaves nothing.
				if(opsEnabled || !widget.scrollable || left < right && top < bottom) {
					if(widget.scrollable) {
						// A drag-enabled widget under the cursor clears the queued entries and the
						// layout drag state, and resets the marker layer unless input was blocked
						// at the start of the pass. A drop target under the cursor only removes
						// matching entries.
						if(widget.dragEnabled) {
							if(this.cursor.getX(-201521992) >= left && this.cursor.getY((byte) -77) >= top && this.cursor.getX(90791883) < right && this.cursor.getY((byte) -46) < bottom) {
								events.resetEntries(1527330154);
								LayoutTracker.resetDrag(world.getLookupAt(-1946158508), 1141060043);
								if(!inputBlocked) {
									this.markerLayer.reset((short) 3279);
								}
							}
						} else if(widget.dropTarget && this.cursor.getX(1695747125) >= left && this.cursor.getY((byte) -118) >= top && this.cursor.getX(38863014) < right && this.cursor.getY((byte) -71) < bottom) {
							events.removeMatching(1783553202);
						}
					}

					int mouseX = this.cursor.getX(722138024);
					int mouseY = this.cursor.getY((byte) -60);
					// While any button is down, the hit test uses the press-start position rather
					// than the live cursor, so a drag keeps targeting the widget it began on.
					if(this.cursor.getButtons((short) 19710) != 0) {
						mouseX = CursorTracker.startX(this.cursor, (byte) 12);
						mouseY = this.cursor.getDragY(1575354398);
					}

					// Half-open test: a point on the right or bottom edge is outside.
					boolean mouseInside = mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom;
					// Modes 1337 and 1338 take dedicated paths and skip ops, mouse events and
					// children. Every other mode falls through to the general handling below.
					if(widget.mode * -1125111103 == 1337) {
						if(!this.fontCache.isOverlayActive(1542653135) && !inputBlocked && mouseInside) {
							this.markerLayer.showAt(mouseX, mouseY, left, top, 283352190);
						}
					} else if (1338 == widget.mode * -1479356118) {
						HoverRenderer.draw(widget, x, y, 720582886);
					} else {
						if(-1125111103 * widget.mode == 555293687) {
							this.clientState.getCustomWidgetHandler((byte) 0).updateArea(mouseX, mouseY, mouseInside, x, y, widget.width * 1518404257, -499109713 * widget.height, (byte) 34);
						}

						if(!inputBlocked && mouseInside) {
							if(-177246277 == -463713040 * widget.mode) {
								this.clientState.getCustomWidgetHandler((byte) 0).clickArea(x, y, 1518404257 * widget.width, widget.height * -499109713, mouseX, mouseY, -554780306);
							} else {
								this.markerLayer.setHovered(widget, -727823378);
							}
						}

						// Each op lists several key ids. An op is matched when any id is in the
						// pair buffer, or is pressed in the key buffer; the key buffer is only
						// consulted once opCooldowns exists. A matched op still waiting for its
						// cooldown stops scanning without triggering.
						if(opsEnabled) {
							for (int op = 0; op < widget.opIds.length; ++op) {
								boolean matched = false;
								boolean triggered = false;
								if(!matched && widget.opIds[op] != null) {
									for(int keyIndex = 0; keyIndex < widget.opIds[op].length; ++keyIndex) {
										boolean keyDown = false;
										if(widget.opCooldowns != null) {
											keyDown = KeyBuffer.isPressed(keyBuffer, widget.opIds[op][keyIndex], -1886113319);
										}

										if(this.clientState.getPairBuffer(2127611715).contains(widget.opIds[op][keyIndex], 789652076) || keyDown) {
											matched = true;
											if(null != widget.opCooldowns && widget.opCooldowns[op] > cycle) {
												break;
											}

											byte opFlags = widget.opFlags[op][keyIndex];
											// Flag bit 8 blocks the op while any of the three
											// listed keys is pressed. Bits 2, 1 and 4 then each
											// require their own key to be down; e.g. flags 6 need
											// both the bit-2 and bit-4 keys held.
											if(0 == opFlags || (opFlags & 8) == 0 || !KeyBuffer.isPressed(keyBuffer, 86, -1932026611) && !KeyBuffer.isPressed(keyBuffer, 82, -2004339179) && !KeyBuffer.isPressed(keyBuffer, 81, -2042945995)) {
												if((0 == (opFlags & 2) || KeyBuffer.isPressed(keyBuffer, 86, -2137650012)) && ((opFlags & 1) == 0 || KeyBuffer.isPressed(keyBuffer, 82, -2091592080))) {
													if(0 == (opFlags & 4) || KeyBuffer.isPressed(keyBuffer, 81, -1989179450)) {
														triggered = true;
														break;
													}
												}
											}
										}
									}
								}

								if(triggered) {
									// Ops 0 to 9 become menu options numbered 1 to 10. Op 10
									// becomes the target option, whose name falls back to
									// Constants.defaultTargetName and whose caption gets a colour
									// tag appended. Higher ops add no option but still update
									// their cooldown.
									if(op < 10) {
										this.markerLayer.addOption(op + 1, widget.scriptId * 1830693845, widget.yOffset * 1904804107, widget.flags * -1659543697, "", 1159400507);
									} else if(10 == op) {
										this.markerLayer.prepareTargetOption(1475091493);
										String targetName = world.getTargetName(widget, -1923989936);
										if(null == targetName) {
											targetName = Constants.defaultTargetName;
										}

										String caption = new StringBuilder().append(widget.caption).append(ColorPalette.colorTag(16777215, -831183279)).toString();
										int widgetFlags = world.getFlags(widget, (byte) -64);
										this.markerLayer.addTargetOption(435864602 * widget.scriptId, widget.yOffset * 1904804107, PlayerComposition.resolve(widgetFlags, (byte) 1), widget.flags * 784352398, targetName, caption, (byte) -35);
									}

									int delay = widget.opDelays[op];
									// Both arrays are allocated on first trigger, sized to the op
									// count, so later passes can index any op.
									if(widget.opCooldowns == null) {
										widget.opCooldowns = new int[widget.opIds.length];
									}

									if(null == widget.opBase) {
										widget.opBase = new int[widget.opIds.length];
									}

									if(delay != 0) {
										// The first trigger after a reset adds opBase, and later
										// ones do not; e.g. cycle 100, delay 5, base 20 gives 125
										// first and 105 on repeats.
										if(0 == widget.opCooldowns[op]) {
											widget.opCooldowns[op] = widget.opBase[op] + (cycle + delay);
										} else {
											widget.opCooldowns[op] = cycle + delay;
										}
									} else {
										widget.opCooldowns[op] = Integer.MAX_VALUE;
									}
								}

								// An op whose keys are no longer present drops its cooldown to 0,
								// so its next match is treated as a first trigger again.
								if(!matched && null != widget.opCooldowns) {
									widget.opCooldowns[op] = 0;
								}
							}
						}

						if(widget.scrollable) {
							// Hovering uses the live cursor. Held checks dragX for 1, or for 4
							// when the middle button is not ignored. Pressed checks the button
							// state the same way, but requires the press start to lie inside the
							// clipped box.
							boolean hovering = this.cursor.getX(962703376) >= left && (this.cursor.getY((byte) -61) >= top && this.cursor.getX(-106654291) < right && this.cursor.getY((byte) -16) < bottom);
							boolean held = (CursorTracker.dragX(this.cursor, -405555052) == 1 || !this.fontCache.ignoresMiddleButton(341911886) && CursorTracker.dragX(this.cursor, 1568607629) == 4) && hovering;
							boolean pressed = (this.cursor.getButtons((short) 6440) == 1 || (!this.fontCache.ignoresMiddleButton(-210921567) && (this.cursor.getButtons((short) 19754) == 4))) && (CursorTracker.startX(this.cursor, (byte) -96) >= left && this.cursor.getDragY(1685622506) >= top && (CursorTracker.startX(this.cursor, (byte) -121) < right) && (this.cursor.getDragY(1459561366) < bottom));
							// acceptsPress receives the press position relative to the widget
							// origin, e.g. a press at 130 on a widget at x = 100 passes 30.
							if(pressed && !this.fontCache.isInputBlocked((byte) 107) && world.acceptsPress(widget, CursorTracker.startX(this.cursor, (byte) 20) - x, this.cursor.getDragY(1544534413) - y, -508381001)) {
								this.markerLayer.onWidgetPressed((short) 2722);
							}

							// Raw mouse entries are tagged 0 for a press and 1 for a hold, with
							// coordinates made relative to the widget origin.
							if(InterfaceComponent.hasMouseListeners(widget, -1545194325)) {
								if(pressed) {
									events.addEntry(new SceneEntry(0, FocusHandler.mouseX * 1924109177 - x, 378379891 * FocusHandler.mouseY - y, widget), 1856655647);
								}

								if(held) {
									events.addEntry(new SceneEntry(1, 1924109177 * FocusHandler.mouseX - x, 378379891 * FocusHandler.mouseY - y, widget), 997688565);
								}
							}

							if(widget.mode * 1338296536 == 1400) {
								this.clientState.getCustomWidgetHandler((byte) 0).updateButtons(mouseX, mouseY, hovering & held, hovering & pressed, 65280);
							}

							// While another widget is being dragged, a hovered widget whose flags
							// carry the drag flag is registered as the drop target.
							if(world.isDragging((byte) 14) && world.getDraggedWidget((byte) -42) != widget && (hovering && FlagUtil.hasDragFlag(world.getFlags(widget, (byte) -64), -1186701852))) {
								world.getLookupAt(-1946158508).setDropTarget(widget, 1613213563);
							}

							world.getLookupAt(-1946158508).recordWidget(widget, x, y, (byte) 1);
							if(widget.hasDragHandlers) {
								// The scroll event is queued before the flags are cleared below,
								// so scrolling still reaches the widget during a drag.
								if(hovering && this.cursor.getScrollDelta(-158540275) != 0 && null != widget.onScrollHandler) {
									EntityLists.enqueue(events, ChatLine.withY(LabelBuilder.forWidget(widget, 991587019).withMouseEvent(true, -1842326331).withHandler(widget.onScrollHandler, (byte) -13), this.cursor.getScrollDelta(1999891886), (byte) 4).build((byte) 114), 1259354173);
								}

								// Clearing all three flags while dragging or blocked makes the
								// edge checks below deliver release and leave events instead of
								// press and hover.
								if(world.isDragging((byte) 14) || this.fontCache.isInputBlocked((byte) 93)) {
									hovering = pressed = held = false;
								}

								// dragActive turns press into a single edge: the press handler
								// fires only on the pass where it goes from false to true.
								if(!widget.dragActive && pressed) {
									widget.dragActive = true;
									if(widget.onPressHandler != null) {
										EntityLists.enqueue(events, ChatLine.withY(LabelBuilder.forWidget(widget, -1744826407).withMouseEvent(true, -1905746949).withHandler(widget.onPressHandler, (byte) -22).withX(-56936521 * FocusHandler.pressX - x, -1334894544), FocusHandler.pressY * 252378667 - y, (byte) 4).build((byte) 8), 1727664407);
									}
								}

								if(widget.dragActive && held && null != widget.onHoldHandler) {
									EntityLists.enqueue(events, ChatLine.withY(LabelBuilder.forWidget(widget, -1015165744).withMouseEvent(true, -1893805551).withHandler(widget.onHoldHandler, (byte) -100).withX(FocusHandler.mouseX * -1941455004 - x, 1734036657), FocusHandler.mouseY * 387092581 - y, (byte) 4).build((byte) 78), 684244930);
								}

								// Release and leave events go through enqueueLeaveEvent rather
								// than the main queue used for press, hold and enter.
								if(widget.dragActive && !held) {
									widget.dragActive = false;
									if(widget.onReleaseHandler != null) {
										events.enqueueLeaveEvent(ChatLine.withY(LabelBuilder.forWidget(widget, 182741224).withMouseEvent(true, -2109369280).withHandler(widget.onReleaseHandler, (byte) -114).withX(FocusHandler.mouseX * -137850891 - x, 366737845), 378379891 * FocusHandler.mouseY - y, (byte) 4).build((byte) 77), -1698021917);
									}
								}

								if(held && null != widget.onButtonDownHandler) {
									EntityLists.enqueue(events, ChatLine.withY(LabelBuilder.forWidget(widget, 164275901).withMouseEvent(true, -2029906317).withHandler(widget.onButtonDownHandler, (byte) -120).withX(1924109177 * FocusHandler.mouseX - x, -665274754), 37066169 * FocusHandler.mouseY - y, (byte) 4).build((byte) 44), 1027717744);
								}

								// hovered gives the same edge behaviour for hover: enter fires
								// once, repeat fires every hovered pass, and leave fires once when
								// hovering ends.
								if(!widget.hovered && hovering) {
									widget.hovered = true;
									if(null != widget.onMouseEnterHandler) {
										EntityLists.enqueue(events, ChatLine.withY(LabelBuilder.forWidget(widget, -2135161236).withMouseEvent(true, -1844576174).withHandler(widget.onMouseEnterHandler, (byte) 4).withX(FocusHandler.mouseX * -272456527 - x, -321221419), FocusHandler.mouseY * 378379891 - y, (byte) 4).build((byte) 105), 2079441856);
									}
								}

								if(widget.hovered && hovering && null != widget.onMouseRepeatHandler) {
									EntityLists.enqueue(events, ChatLine.withY(LabelBuilder.forWidget(widget, -1257038330).withMouseEvent(true, -1957449983).withHandler(widget.onMouseRepeatHandler, (byte) -69).withX(FocusHandler.mouseX * 1500287017 - x, 724379126), FocusHandler.mouseY * 1307050058 - y, (byte) 4).build((byte) 38), 1015173068);
								}

								if(widget.hovered && !hovering) {
									widget.hovered = false;
									if(null != widget.onMouseLeaveHandler) {
										events.enqueueLeaveEvent(ChatLine.withY(LabelBuilder.forWidget(widget, 112560649).withMouseEvent(true, -1984190510).withHandler(widget.onMouseLeaveHandler, (byte) -60).withX(FocusHandler.mouseX * 1924109177 - x, -417856788), 378379891 * FocusHandler.mouseY - y, (byte) 4).build((byte) 64), 1450472495);
									}
								}

								// The tick handler is queued on every pass the widget reaches this
								// point, whatever the input state.
								if(widget.onTickHandler != null) {
									events.enqueueTickEvent(LabelBuilder.forWidget(widget, 563253613).withHandler(widget.onTickHandler, (byte) -29).build((byte) 116), (byte) 1);
								}

								Bucket bucket = this.clientState.getBucket(1428094772);
								// The widget remembers how many bucket entries it has already
								// seen. When the bucket has grown and no more than 32 entries are
								// new, only those entries are scanned and one event is queued on
								// the first trigger hit. Otherwise the event is queued
								// unconditionally. Either way the remembered count is updated
								// afterwards.
								if(widget.primaryChangeHandler != null && bucket.size((byte) 20) > 171155253 * widget.primaryChangeCount) {
									if(widget.primaryChangeTriggers != null && bucket.size((byte) 89) - widget.primaryChangeCount * 171155253 <= 32) {
										primaryScan:
										for(int entryIndex = 171155253 * widget.primaryChangeCount; entryIndex < bucket.size((byte) 27); ++entryIndex) {
											int entry = bucket.getEntry(entryIndex, (byte) -57);

											for(int trigger = 0; trigger < widget.primaryChangeTriggers.length; ++trigger) {
												if(widget.primaryChangeTriggers[trigger] == entry) {
													EntityLists.enqueue(events, LabelBuilder.forWidget(widget, 728013772).withHandler(widget.primaryChangeHandler, (byte) -93).build((byte) 61), 1649625020);
													break primaryScan;
												}
											}
										}
									} else {
										EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -234148827).withHandler(widget.primaryChangeHandler, (byte) -103).build((byte) 97), 1173350055);
									}

									widget.primaryChangeCount = bucket.size((byte) 15) * -1562486280;
								}

								// Same pattern as the primary change check, over the bucket's
								// second list and the widget's own counter and triggers.
								if(widget.secondaryChangeHandler != null && bucket.countB((short) 255) > widget.secondaryChangeCount * 1038027359) {
									if(widget.secondaryChangeTriggers != null && bucket.countB((short) 255) - widget.secondaryChangeCount * -1285166237 <= 32) {
										secondaryScan:
										for(int entryIndex = -1709638573 * widget.secondaryChangeCount; entryIndex < bucket.countB((short) 255); ++entryIndex) {
											int entry = bucket.getEntry2(entryIndex, 1812148460);

											for(int trigger = 0; trigger < widget.secondaryChangeTriggers.length; ++trigger) {
												if(widget.secondaryChangeTriggers[trigger] == entry) {
													EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -2012955100).withHandler(widget.secondaryChangeHandler, (byte) -63).build((byte) 55), 1733435693);
													break secondaryScan;
												}
											}
										}
									} else {
										EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -1954035445).withHandler(widget.secondaryChangeHandler, (byte) 4).build((byte) 26), 1780399714);
									}

									widget.secondaryChangeCount = bucket.countB((short) 255) * -1730442290;
								}

								// Same pattern again for the third list, using getCountA,
								// getEntry3 and the tertiary counter.
								if(widget.tertiaryChangeHandler != null && Bucket.getCountA(bucket, 2118338741) > -1657945963 * widget.tertiaryChangeCount) {
									if(widget.tertiaryChangeTriggers != null && Bucket.getCountA(bucket, 2107127098) - 1097981043 * widget.tertiaryChangeCount <= 32) {
										tertiaryScan:
										for(int entryIndex = widget.tertiaryChangeCount * -1039696764; entryIndex < Bucket.getCountA(bucket, 2108366096); ++entryIndex) {
											int entry = bucket.getEntry3(entryIndex, 129287269);

											for(int trigger = 0; trigger < widget.tertiaryChangeTriggers.length; ++trigger) {
												if(widget.tertiaryChangeTriggers[trigger] == entry) {
													EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -308425565).withHandler(widget.tertiaryChangeHandler, (byte) -44).build((byte) 68), 1964734853);
													break tertiaryScan;
												}
											}
										}
									} else {
										EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -1749029926).withHandler(widget.tertiaryChangeHandler, (byte) -11).build((byte) 21), 1950505908);
									}

									widget.tertiaryChangeCount = Bucket.getCountA(bucket, 2112537813) * -110085381;
								}

								// All the count handlers below compare against one shared
								// countSnapshot. Each fires at most one event per pass, and the
								// snapshot is refreshed from countJ only after all of them run.
								if(bucket.countG((short) -18977) > 1448873409 * widget.countSnapshot && null != widget.countGHandler) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -26824740).withHandler(widget.countGHandler, (byte) -97).build((byte) 37), 1245303438);
								}

								if(Bucket.getCountB(bucket, 1046152078) > 1448873409 * widget.countSnapshot && widget.countBHandler != null) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -40546471).withHandler(widget.countBHandler, (byte) -42).build((byte) 91), 1942966836);
								}

								if(Bucket.getCountC(bucket, (byte) 48) > 1448873409 * widget.countSnapshot && widget.countCHandler != null) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -88018597).withHandler(widget.countCHandler, (byte) -18).build((byte) 41), 670169732);
								}

								if(Bucket.getCountD(bucket, 1779365506) > widget.countSnapshot * -959683445 && null != widget.countDHandler) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, 963557866).withHandler(widget.countDHandler, (byte) -82).build((byte) 58), 1440816086);
								}

								if(Bucket.getCountE(bucket, 1105641181) > 1448873409 * widget.countSnapshot && widget.countEHandler != null) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -1892679430).withHandler(widget.countEHandler, (byte) -29).build((byte) 106), 1764064623);
								}

								if(Bucket.getCountF(bucket, 880684828) > -645123136 * widget.countSnapshot && widget.countFHandler != null) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, -1807465006).withHandler(widget.countFHandler, (byte) -68).build((byte) 108), 1584750688);
								}

								if(bucket.countH((byte) 90) > widget.countSnapshot * -282551200 && widget.countHHandler != null) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, 146520899).withHandler(widget.countHHandler, (byte) -113).build((byte) 66), 2014846698);
								}

								if(bucket.countI(1019498176) > 1448873409 * widget.countSnapshot && null != widget.countIHandler) {
									EntityLists.enqueue(events, LabelBuilder.forWidget(widget, 512823317).withHandler(widget.countIHandler, (byte) -48).build((byte) 74), 2094373983);
								}

								widget.countSnapshot = bucket.countJ((byte) 5) * 96797249;
								IntPairBuffer pairs;
								int pairIndex;
								// One event is queued per buffered pair, carrying that pair's key
								// and value.
								if(widget.pairHandler != null) {
									pairs = this.clientState.getPairBuffer(464734077);

									for(pairIndex = 0; pairIndex < pairs.size(996462152); ++pairIndex) {
										EntityLists.enqueue(events, ChatLine.withValue(ChatLine.withKey(LabelBuilder.forWidget(widget, 950658316).withHandler(widget.pairHandler, (byte) -68), IntPairBuffer.getKeyStatic(pairs, pairIndex, (byte) -106), -851985566), pairs.getValueAt(pairIndex, -477771129), (byte) -74).build((byte) 74), 883888727);
									}
								}

								int[] keys;
								// The key and event buffers are copied and each entry becomes its
								// own event. An empty buffer queues nothing.
								if(widget.keyBufferHandler != null) {
									keys = keyBuffer.copyKeyBuffer(-913361265);

									for(pairIndex = 0; pairIndex < keys.length; ++pairIndex) {
										EntityLists.enqueue(events, ChatLine.withKey(LabelBuilder.forWidget(widget, -1526308639).withHandler(widget.keyBufferHandler, (byte) -101), keys[pairIndex], -224945944).build((byte) 80), 1603731281);
									}
								}

								if(widget.eventBufferHandler != null) {
									keys = keyBuffer.copyEventBuffer(1658923663);

									for(pairIndex = 0; pairIndex < keys.length; ++pairIndex) {
										EntityLists.enqueue(events, ChatLine.withKey(LabelBuilder.forWidget(widget, 871968682).withHandler(widget.eventBufferHandler, (byte) -36), keys[pairIndex], -1080002710).build((byte) 111), 1461987691);
									}
								}
							}
						}

						// While dragging or blocked, the continue skips everything left for this
						// widget, including its children and floor item.
						if(!widget.scrollable) {
							if(world.isDragging((byte) 14) || this.fontCache.isInputBlocked((byte) -19)) {
								continue;
							}

							if((widget.hoverTargetIndex * 1318119777 >= 0 || -774290325 * widget.hoverFlags != 0) && this.cursor.getX(968810538) >= left && this.cursor.getY((byte) -67) >= top && this.cursor.getX(2033189184) < right && this.cursor.getY((byte) -33) < bottom) {
								// A non-negative hoverTargetIndex names another widget in the same
								// array to become the hover target. Otherwise the widget itself
								// becomes the target when its hover flags are set.
								if(widget.hoverTargetIndex * 1318119777 >= 0) {
									ClientState.getHoverState(world, (byte) 24).setHoverTarget(widgets[702753584 * widget.hoverTargetIndex], (short) 3305);
								} else {
									ClientState.getHoverState(world, (byte) 55).setHoverTarget(widget, (short) 3305);
								}
							}

							if(widget.type * -148762541 == 8 && this.cursor.getX(1254972659) >= left && this.cursor.getY((byte) -83) >= top && this.cursor.getX(1700270823) < right && this.cursor.getY((byte) -42) < bottom) {
								ClientState.getHoverState(world, (byte) 114).setTooltipWidget(widget, -130932096);
							}

							// A scrollbar is handled only when the content is taller than the
							// widget, anchored at the widget's right edge with the live cursor
							// position.
							if(-387118010 * widget.scrollHeight > -499109713 * widget.height) {
								handleScrollbarDrag(widget, widget.width * 1518404257 + x, y, widget.height * -499109713, -1721518921 * widget.scrollHeight, this.cursor.getX(1669013762), this.cursor.getY((byte) -88), world, -799607652);
							}
						}

						if(-148762541 * widget.type == 0) {
							// Child ranges are drawn inside the clipped box, with scroll
							// subtracted from the origin. Indexed children come from the same
							// array under this widget's script id; attached children use parent id
							// -1.
							renderEntityRange(widgets, widget.childStart * -499937402, widget.childEnd * -1568784291, -1037512483 * widget.scriptId, widget.yOffset * 1904804107, left, top, right, bottom, x - 1997830770 * widget.scrollX, y - 691097547 * widget.scrollY, world, cycle, events, (byte) 1);
							if(null != widget.children) {
								renderEntityRange(widget.children, 0, widget.children.length - 1, widget.scriptId * 2011070601, -1, left, top, right, bottom, x - widget.scrollX * 1235669439, y - widget.scrollY * -1942688579, world, cycle, events, (byte) 1);
							}

							// A widget with this parent marker looks up a floor item by script id.
							// A zero-flag item under the cursor resets entries and drag the same
							// way a drag-enabled widget does, then its layer is drawn inside the
							// same clip.
							if(-1 == widget.yOffset * -289865009) {
								SubInterface floorItem = (SubInterface) world.floorItems.get(widget.scriptId * -1471687821);
								if(null != floorItem) {
									if(0 == -1160486069 * floorItem.flags && FocusHandler.mouseX * 1414706144 >= left && FocusHandler.mouseY * 1052507097 >= top && FocusHandler.mouseX * 207473016 < right && 378379891 * FocusHandler.mouseY < bottom && !this.fontCache.isInputBlocked((byte) 78)) {
										events.resetEntries(1527330154);
										LayoutTracker.resetDrag(world.getLookupAt(-1946158508), -1546015290);
										if(!inputBlocked) {
											this.markerLayer.reset((short) -1067);
										}
									}

									this.drawLayer(floorItem.targetId * -130465659, left, top, right, bottom, x, y, world, cycle, events, -1951379611);
								}
							}
						}
					}
				}
			}
		}

	}

}
