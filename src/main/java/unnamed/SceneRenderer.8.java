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
import net.runelite.api.events.WidgetLoaded;

public class SceneRenderer {
  final ClientState context;
  final FontCache settings;

  final CursorTracker cursor = new CursorTracker();
  /**
   * Every queued command in this class goes here; drag commands skip it and go straight to
   * Dispatcher.dispatch.
   */
  final MarkerLayer overlay;

  /**
   * Moves the dragged widget with the pointer, kept inside the bounds of the other widget, and
   * queues its drag and release handlers.
   */
  public void updateUnitOverlay(ClientState state, byte b) {
    // handleDrag runs outside the try block, so its exceptions are not wrapped with the tag used
    // in the catch below.
    handleDrag(state);
    try {
      Client holder = state.getClient(-1946158508);
      // If the client is not ready, nothing is drawn: with b equal to 8 the method returns, and
      // any other b throws.
      if (!holder.isReady(1794161180)) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        return;
      }
      holder.reset((short) -19198);
      int baseX = holder.getBaseX((byte) -10);
      int baseY = Client.computeBaseY(holder, -1020761852);
      // The clamping path runs only when the client has a target and a pending drag; a target
      // without a pending drag falls through to the count check at the end.
      if (holder.hasTarget(-2020722946)) {
        if (b != 8) {
          return;
        }
        if (holder.hasPending((byte) -104)) {
          Widget2 widget = holder.getWidget(804764436);
          Widget2 other = holder.getOther(466882388);
          int spanX = holder.getSpan(-406652761);
          int countY = holder.getCount(-1728702150);
          int offsetY = holder.getOffsetY((byte) -96);
          int spanY = holder.getSpan(-1858418715);
          // The scaled pointer coordinates are made relative to the client base, so i2 and i3
          // share a space with spanX and countY.
          int i = 1924109177 * InputState.pointerX;
          int i1 = 378379891 * InputState.pointerY;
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
          if (1518404257 * widget.width + i2 > 1518404257 * other.clipWidth + spanX) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            i2 = spanX + other.scrollWidth * 1518404257 - 1518404257 * widget.viewWidth;
          }
          // The top and bottom clamps mirror the horizontal ones, using countY with the clip and
          // scroll heights.
          if (i3 < countY) {
            i3 = countY;
          }
          if (i3
              + widget.height * -499109713
              > countY + other.clipHeight * -499109713) {
            i3 = countY + -499109713 * other.scrollHeight - -499109713 * widget.viewHeight;
          }
          // i4 and i5 are the drag displacement from the offsetY and spanY origin, and i6 is the
          // allowed dead zone.
          int i4 = i2 - offsetY;
          int i5 = i3 - spanY;
          int i6 = widget.dragThreshold * 238460951;
          // When the span exceeds the widget's scaled clipHeight, the client is marked dirty only
          // if the displacement falls outside the square from -i6 to i6. With i6 at 5, (3, -2)
          // leaves it unmarked and (3, -7) marks it.
          if (holder.getSpan(-82014621) > 154363647 * widget.clipHeight) {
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
                  Client.markDirty(holder, 874996503);
                }
              } else {
                Client.markDirty(holder, 874996503);
              }
            } else {
              Client.markDirty(holder, 874996503);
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
            if (holder.hasTarget(2007013252)) {
              Dispatcher.dispatch(ScriptFactory.create(LabelBuilder.forWidget(widget, 66153714).withText(widget.dragText, (byte) -113).at(i7, 550018845), i8, (byte) 4)
                          .build((byte) 0), (short) 1024);
            }
          }
          // A scaled button state of zero ends the drag.
          if (0 == -1411557257 * InputState.buttonState) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            // With a target, the optional release command carries the client flags and is queued
            // before the widget itself. Without a target, only a position command at base plus
            // offset is queued.
            if (holder.hasTarget(2007013252)) {
              if (b != 8) {
                throw new IllegalStateException();
              }
              if (widget.releaseHandler != null) {
                if (b != 8) {
                  throw new IllegalStateException();
                }
                DrawCommand node = ScriptFactory.create(LabelBuilder.forWidget(widget, -1684631476).withText(widget.releaseText, (byte) -62).at(i7, 950041575), i8,
                                (byte) 4).withFlags(Client.computeFlags(holder, (byte) -96), 2013845563).build((byte) 16);
                overlay.enqueue(node, (byte) -35);
              }
              overlay.enqueueWidget(widget, Client.computeFlags(holder, (byte) 19), (byte) 57);
            } else {
              overlay.enqueueAt(baseX + offsetY, baseY + spanY, (byte) 18);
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
      if (holder.getTotal(-82014621) > 1) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        if (!holder.hasTarget(2007013252) && settings.count((byte) 101) > 0) {
          if (b != 8) {
            throw new IllegalStateException();
          }
          overlay.enqueueLabel(baseX + holder.getOffsetY((byte) -104), baseY + holder.getSpan(1728432552), 16711680);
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
      Client holder = state.getClient(-1946158508);
      if (!holder.isEnabled(1794161180)) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        return;
      }
      holder.reset((short) -19198);
      int offsetX = holder.getOffsetY((byte) -10);
      int baseY = Client.computeBaseY(holder, -1020761852);
      if (holder.hasTarget(-2020722946)) {
        if (b != 8) {
          return;
        }
        if (holder.hasPending((byte) -104)) {
          Widget2 widget = holder.getWidget(804764436);
          Widget2 other = holder.getOther(466882388);
          int countX = holder.getCountX(-406652761);
          int countY = holder.getTotal(-1728702150);
          int baseX = holder.getBaseX((byte) -96);
          int spanY = holder.getSpan(-1858418715);
          int i = 1924109177 * InputState.pointerX;
          // The vertical position comes from pressY, while the horizontal one comes from pointerX.
          int i1 = 378379891 * InputState.pressY;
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
          if (1518404257 * widget.dragThreshold + i2 > 1518404257 * other.dragThreshold + countX) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            i2 = countX + other.dragThreshold * 1518404257 - 1518404257 * widget.dragThreshold;
          }
          if (i3 < countY) {
            i3 = countY;
          }
          if (i3
              + widget.boxHeight * -499109713
              > countY + other.boxHeight * -499109713) {
            i3 = countY + -499109713 * other.boxHeight - -499109713 * widget.boxHeight;
          }
          int i4 = i2 - baseX;
          int i5 = i3 - spanY;
          int i6 = widget.deadZone * 238460951;
          // The dirty check compares getCount against the scaled dragDelay and uses the same
          // square test as above, with deadZone as the half-width.
          if (holder.getCount(-82014621) > 154363647 * widget.dragDelay) {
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
                  Client.markDirty(holder, 874996503);
                }
              } else {
                Client.markDirty(holder, 874996503);
              }
            } else {
              Client.markDirty(holder, 874996503);
            }
          }
          // The content position adds other.clipHeight horizontally and other.contentY vertically
          // to the clamped offsets.
          int i7 = i2 - countX + 1235669439 * other.clipHeight;
          int i8 = 691097547 * other.contentY + (i3 - countY);
          if (widget.dragData != null) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (holder.isReady(2007013252)) {
              Dispatcher.dispatch(ScriptFactory.create(LabelBuilder.forWidget(widget, 66153714).withText(widget.dragData, (byte) -113).at(i7, 550018845), i8, (byte) 4)
                          .build((byte) 0), (short) 1024);
            }
          }
          // The release branch is keyed on the scaled pointerY being zero, not on a button state.
          if (0 == -1411557257 * InputState.pointerY) {
            if (b != 8) {
              throw new IllegalStateException();
            }
            if (holder.isReady(2007013252)) {
              if (b != 8) {
                throw new IllegalStateException();
              }
              if (widget.dropData != null) {
                if (b != 8) {
                  throw new IllegalStateException();
                }
                DrawCommand node = ScriptFactory.create(LabelBuilder.forWidget(widget, -1684631476).withText(widget.dropData, (byte) -62).at(i7, 950041575), i8,
                                (byte) 4).withFlags(Client.computeFlags(holder, (byte) -96), 2013845563).build((byte) 16);
                renderer.overlay.enqueue(node, (byte) -35);
              }
              renderer.overlay.enqueueWidget(widget, Client.computeFlags(holder, (byte) 19), (byte) 57);
            } else {
              renderer.overlay.enqueueAt(offsetX + baseX, baseY + spanY, (byte) 18);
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
      if (holder.getCount(-82014621) > 1) {
        if (b != 8) {
          throw new IllegalStateException();
        }
        if (!holder.isReady(2007013252) && renderer.settings.count((byte) 101) > 0) {
          if (b != 8) {
            throw new IllegalStateException();
          }
          renderer.overlay.enqueueLabel(offsetX + holder.getBaseX((byte) -104), baseY + holder.getSpan(1728432552), 16711680);
        }
        holder.release(-1043647866);
      }
    } catch (RuntimeException e) {
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.am(").append(')').toString());
    }
  }

  /**
   * Stores id on the state, renders the region for it, resets scroll offsets, then fires script
   * events, in that order. renderRegion and fireScriptEvents read id back through state.flags,
   * while resetScrollOffsets receives the raw id.
   */
  public void openInterface(int id, int x, int y, ClientState state, EntityLists queue, byte b) {
    try {
      // state.flags keeps the id in the scaled form that the reads below undo with their own
      // multiplier.
      state.flags = id * -1010132451;
      BoundedCollisionMap.renderRegion(state.flags * 1026226229, x, y, false, state, queue, -1933578362);
      resetScrollOffsets(id, state, (byte) -38);
      fireScriptEvents(state.flags * 1026226229, state, (byte) -5);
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
        Widget2 widget = next.getWidget((byte) 5);
        // A widget with a negative parentIndex is dispatched at once. Otherwise it needs a parent
        // that exists, has children and holds this exact widget at its slot. The range test reads
        // type, while the slot lookup reads childSlot.
        if (1904804107 * widget.parentIndex >= 0) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          Widget2 other = state.getWidgetByKey(-1345100447 * widget.parentId, 1939769579);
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
          if (1904804107 * widget.type >= other.children.length) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (widget != other.children[widget.childSlot * 1904804107]) {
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
        Widget2 widget = next3.getWidget((byte) 115);
        if (1904804107 * widget.parentId >= 0) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          Widget2 other = state.getWidgetAlt(widget.ownerId * -1345100447, 1904499293);
          if (other == null || other.children == null) {
            continue;
          }
          // Here an out-of-range mark returns instead of throwing, which leaves the rest of the
          // queues undrained.
          if (mark >= -2110440625) {
            return;
          }
          if (widget.deadZone * 1904804107 >= other.children.length) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (other.children[widget.componentId * 1904804107] != widget) {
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
        Widget2 widget = next5.getWidget((byte) 52);
        if (widget.linkIndex * 1904804107 >= 0) {
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          Widget2 other = state.getWidgetAlt(-1345100447 * widget.linkId, 1895549765);
          if (other == null) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (other.children == null || widget.slotIndex * 1904804107 >= other.children.length) {
            continue;
          }
          if (mark >= -2110440625) {
            throw new IllegalStateException();
          }
          if (widget != other.children[widget.slot * 1904804107]) {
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
        if (12 == entry.owner.typeId * -148762541) {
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
        if (-2020590051 * InputState.buttonState == 1) {
          if (mark >= -2110440625) {
            return;
          }
          overlay.enqueueEmpty(null, -1944034438);
        }
      }
    } catch (RuntimeException e) {
      throw FriendManager.wrapException(e, new StringBuilder().append("ps.ac(").append(')').toString());
    }
  }

  /** Posts a WidgetLoaded event when the group is present in the widget table. */
  public void postWidgetLoaded(int groupId, ClientState state) {
    // There is no try block here, so a groupId outside the table throws an unwrapped
    // ArrayIndexOutOfBoundsException.
    Widget2[][] widgetTable = state.widgetTable;
    // The conditional yields 1 only when the table exists and its row for groupId is non-null.
    if ((widgetTable != null && widgetTable[groupId] != null ? 1 : 0)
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
  void updateWidgets(Widget2[] widgets, PassFlags passFlags, ClientState state, int i) {
    try {
      // Null entries are skipped, but the guard check still runs for them.
      for (int i1 = 0; i1 < widgets.length; i1++) {
        if (i >= -1151527691) {
          throw new IllegalStateException();
        }
        Widget2 widget = widgets[i1];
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
            // A contentType of -1 links a FloorItem found in the object cache by componentId. Its
            // group is refreshed for the same pass, and a cached value of another type throws
            // ClassCastException, which is wrapped below.
            if (1904804107 * widget.contentType == -1) {
              if (i >= -1151527691) {
                throw new IllegalStateException();
              }
              FloorItem floor = (FloorItem) state.objectCache.get(
                      1830693845 * widget.componentId);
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
            if (null != widget.loadHandler) {
              if (i >= -1151527691) {
                return;
              }
              DrawCommand node = LabelBuilder.forWidget(widget, -1673204471).withText(widget.loadText, (byte) -1).build((byte) 98);
              overlay.enqueue(node, (byte) -22);
            }
          }
          // In the SECONDARY pass, a close handler is queued only if the widget is top-level or
          // still attached at its slot in its owner. Each continue skips to the next widget.
          if (passFlags == PassFlags.SECONDARY) {
            if (i >= -1151527691) {
              return;
            }
            if (null != widget.closeHandler) {
              if (i >= -1151527691) {
                return;
              }
              if (widget.parentIndex * 1904804107 >= 0) {
                if (i >= -1151527691) {
                  return;
                }
                Widget2 other = state.getWidgetB(
                        widget.ownerKey * 1830693845,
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
                if (1904804107 * widget.ownerSlot >= other.children.length) {
                  continue;
                }
                if (i >= -1151527691) {
                  throw new IllegalStateException();
                }
                // The slot lookup here reads scrollWidth, while the range test above reads
                // ownerSlot.
                if (other.children[1904804107 * widget.scrollWidth] != widget) {
                  if (i >= -1151527691) {
                    throw new IllegalStateException();
                  }
                  continue;
                }
              }
              DrawCommand node = LabelBuilder.forWidget(widget, -666228865).withText(widget.closeText, (byte) -120).build((byte) 58);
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
