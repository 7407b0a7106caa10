/*
 * Handles input and layout for widget interfaces: scrollbar dragging and wheel scrolling, click
 * dispatch to two kinds of widgets, placing widgets at absolute positions, and the load sequence
 * for an interface. Layout sets the interface id into state.seed, lays out the widgets, zeroes
 * their scroll offsets, then queues each widget's load listener on markerLayer as a DrawCommand.
 * Shared state lives in ClientState (dirty flag, seed, loaded interfaces) and in the three
 * collaborators held as fields. Most methods take a trailing guard argument and throw
 * IllegalStateException or return early when it differs from the value their checks expect.
 */
package unnamed;

public class SceneRenderer {

   final ClientCache clientCache;
   final SceneContext sceneContext;
   final MarkerLayer markerLayer;
   /**
    * Owned by this renderer; supplies the pressed mouse button and the wheel rotation read by the
    * scrollbar code.
    */
   final CursorTracker cursorTracker = new CursorTracker();

   // Scrolls the widget through the arrow buttons, a drag on the track or the mouse wheel.
   void handleScrollbarDrag(Widget2 widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ClientState state, int guard) {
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
            // The button zones are tested when button 1 is pressed, or when clientCache is not
            // active and button 4 is pressed; otherwise control jumps straight to the wheel check.
            if(CursorTracker.getPressedButton(cursorTracker, -900029759) != 1) {
               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               if(clientCache.isActive(774177683)) {
                  break buttons;
               }

               if(guard != -799607652) {
                  throw new IllegalStateException();
               }

               if(CursorTracker.getPressedButton(cursorTracker, 1057727059) != 4) {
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
         if(cursorTracker.getScrollRotation(-147121339) != 0) {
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
                     widget.scrollY += cursorTracker.getScrollRotation(735850223) * -882704153;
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
         BoundedCollisionMap.layoutWidgets(state.seed * 1026226229, width, height, false, state, lists, -1933578362);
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
    * added to markerLayer in array order, and postWidgetLoaded runs last.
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

         Widget2[] widgets = state.interfaces[interfaceId];

         for(int index = 0; index < widgets.length; ++index) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            Widget2 widget = widgets[index];
            if(widget.onLoadListener != null) {
               if(guard == 4) {
                  throw new IllegalStateException();
               }

               DrawCommand command = LabelBuilder.forWidget(widget, 342572063).withArgument(widget.onLoadListener, (byte)-73).build((byte)127);
               markerLayer.addCommand(command, (byte)0);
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
   public void applyInterfaceState(FloorItem item, boolean enabled, ClientState state) {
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
         if(2014072985 * entry.owner.childIndex >= 0) {
            Widget2 parent = state.getWidget(-1345100447 * entry.owner.parentId, 1994089357);
            if(parent == null) {
               return;
            }

            if(parent.children == null || 0 == parent.children.length) {
               return;
            }

            if(1904804107 * entry.owner.childIndex >= parent.children.length) {
               return;
            }

            if(parent.children[1904804107 * entry.owner.childIndex] != entry.owner) {
               return;
            }
         }

         Widget2 owner = entry.owner;
         // Type 11 widgets react only to event 0; when handleClick reports a change, the owner is
         // marked dirty on markerLayer so it is redrawn.
         if(-148762541 * owner.widgetType == 11 && 495415313 * entry.eventType == 0) {
            if(owner.handleClick(entry.eventX * 1060105855, -1473200623 * entry.eventY, 0, 0, (byte)0)) {
               renderer.markerLayer.markDirty(owner, (byte)-69);
            }
         } else if(-148762541 * owner.widgetType == 12) {
            TextField textField = Widget2.getTextField(owner, (byte)117);
            // Type 12 widgets act only if they have a text field and it is enabled: event 0 takes
            // focus and starts a selection with two key-down flags read from sceneContext, event 1
            // forwards the pointer, and other events are ignored.
            if(textField != null && TextField.isEnabledStatic(textField, -666373222)) {
               switch(495415313 * entry.eventType) {
               case 0:
                  renderer.markerLayer.setFocus(owner, -1790762711);
                  TextField.handleSelection(textField, entry.eventX * 277587013, entry.eventY * -1473200623, KeyBuffer.isKeyDownChecked(renderer.sceneContext.getKeyState(1970404241), -808829555, -1842875107), KeyBuffer.isKeyDownChecked(renderer.sceneContext.getKeyState(-302841601), 395048535, -1868361261), -316816922);
                  break;
               case 1:
                  TextField.dispatchPointer(textField, entry.eventX * -840657381, entry.eventY * -1473200623, -2126050444);
                  break;
               default:
                  break;
               }
            }
         }

      }
   }

   public void repositionComponents(Widget2[] widgets, int start, int end, int parentId, int layer, int x1, int y1, int x2, int y2, int baseX, int baseY, ClientState state, int flags, EntityLists lists) {
      // Scans start through end inclusive and places only non-null, not self-hidden widgets whose
      // parent id and layer match the ones requested.
      for(int index = start; index <= end; ++index) {
         Widget2 widget = widgets[index];
         if(null != widget && widget.parentId * -1345100447 == parentId && widget.layer * 1737846573 == layer && !widget.isSelfHidden()) {
            // -1 marks a top-level widget, so the parent id is reassigned only for real parents.
            if(parentId != -1) {
               widget.setParentId(parentId);
            }

            // Absolute position is the base point plus the widget's relative offset; nested
            // widgets need a later call with their own base.
            int absoluteX = baseX + widget.getRelativeX();
            int absoluteY = baseY + widget.getRelativeY();
            widget.setAbsoluteX(absoluteX);
            widget.setAbsoluteY(absoluteY);
            // A type 0 widget with index -1 can have an entry in shortCache under its id; its
            // FloorItem id names another interface group taken from EntityKind.current, whose root
            // widgets (parent id -1) are attached to this widget. Only their parent ids change
            // here, not their positions.
            if(widget.getType() == 0 && widget.getIndex() == -1) {
               FloorItem item = (FloorItem)state.shortCache.get(widget.getId());
               if(item != null) {
                  int widgetId = widget.getId();
                  int groupId = item.getId();
                  Widget2[] children = EntityKind.current.interfaces[groupId];

                  for(int childIndex = 0; childIndex < children.length; ++childIndex) {
                     Widget2 child = children[childIndex];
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
      BoundedCollisionMap.layoutWidgets(state.seed * 1026226229, width, height, false, state, lists, -1353988821);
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

         Widget2[] widgets = state.interfaces[interfaceId];

         for(int index = 0; index < widgets.length; ++index) {
            if(guard == 49) {
               throw new IllegalStateException();
            }

            Widget2 widget = widgets[index];
            // Null slots are skipped; every other widget gets its horizontal and vertical offsets
            // set to zero.
            if(widget == null) {
               if(guard == 49) {
                  throw new IllegalStateException();
               }
            } else {
               widget.offsetX = 0;
               widget.offsetY = 0;
            }
         }

      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "ps.ab(" + ')');
      }
   }
}
