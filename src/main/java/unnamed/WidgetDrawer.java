/*
 * Draws interface component trees onto the Drawing2D and TriangleRasterizer surfaces each frame,
 * advances their model animations, and reports drawn item slots and layers to the client's overlay
 * callbacks. A pass starts at drawInterface or drawInterfaceById, which loads an interface by id
 * from ClientState and hands its array to drawWidgets. Each drawWidgets call handles the entries
 * whose parent id and index match, clips to the parent's rectangle, draws by component type, and
 * recurses into static child ranges, dynamic children arrays and attached sub-interfaces. A
 * dragged widget that does not render in place is parked in childWidgets with its offsets and
 * drawn by a second pass over the same array, on top of the rest. The static overlayItems,
 * hiddenWidgets and blendColor are filled while the tree is walked; collectItems flushes or
 * restores them when a root or deferred pass ends, and updateAnimations walks the same tree with
 * matching container skip rules to step frames and spin angles.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.api.widgets.WidgetUtil;

public class WidgetDrawer {
   /**
    * Renders the content types that replace or add to normal drawing: renderWorldChecked,
    * drawSpriteClipped, drawTriangleShaded, drawRectTextured and drawPixel are all reached through
    * this field from the content-type branches of the draw passes.
    */
   final DrawHelper rasterizer;
   /**
    * A single renderer shared by every type-12 text field this drawer draws; each use calls
    * setBounds and setSpacing before drawWithFlags, so nothing from the previous field carries
    * over into the next one.
    */
   final ItemLayerRenderer textDrawer = new ItemLayerRenderer();
   /**
    * Read for the client settings that gate the fps and memory readout and supply the music volume
    * passed to drawTriangleShaded, and for the sprite option given to every widget sprite lookup.
    */
   final ClientState clientState;
   /**
    * Supplies the values that widget conditions compare and that %1..%5 text arguments show, the
    * toggle state that picks sprites in runScrollOp, the fps and low-memory flag of the readout,
    * and the masked-sprite mode and map angle of span content.
    */
   final InterfaceHost settings;
   /**
    * Source of the two scrollbar arrow sprites, the tooltip font and the mask sprite used for span
    * content.
    */
   final SpriteCache spriteLoader;
   /**
    * Builds the Model a type-6 widget shows; the draw passes pick one of its getters from the
    * widget's itemId first and its modelType second.
    */
   final ComponentModelSource modelLoader;
   /**
    * With scrollLimit, holds a pair of sprite ids taken from spriteId and alternateSpriteId of the
    * first widget with content type 324 or 325 that runs while this reads back as -1. Both content
    * types share the one pair, so after capture every such widget only chooses between the same
    * two sprites.
    */
   int scrollOrigin = -2051090075;
   /**
    * Second sprite of that pair: content type 324 shows it when the toggle state is not 1, and
    * content type 325 shows it when the toggle state is 1, so two such widgets always show
    * opposite sprites.
    */
   int scrollLimit = 270502665;
   /**
    * Item slots gathered during an interface pass. Inner drawWidgets calls append before outer
    * ones because collectItems runs after each call's loop, and the list is only handed to
    * callbacks.drawInterface and cleared when the root pass, or the deferred drag pass, ends.
    * Being static, it is shared by every drawer.
    */
   public static List overlayItems = new ArrayList();
   /**
    * Parent id of the second pass over childWidgets. drawWidgets also accepts the widget returned
    * by getFirstEntity under this id, and collectItems takes it as the end of that pass; those
    * places write the literal value rather than this constant.
    */
   static final int NO_PARENT = -1412584499;
   /**
    * Same value as the thumb fill colour that drawScrollbar and drawScrollbarPlain pass to
    * fillRect.
    */
   static final int BORDER_COLOR = 5063219;
   /**
    * Widgets that hideMatchingWidgets set hidden while walking the tree; collectItems un-hides and
    * removes those of an interface when that interface's root pass ends.
    */
   public static List hiddenWidgets = new ArrayList();
   static MapSprite scrollbarSprite;
   /** The chat channel whose lines carry an extra byte (ByteBuffer.buildPacket); -1 while none is chosen. */
   static ChatContext current = new ChatContext(-1);
   /**
    * Colour accumulator that hideMatchingWidgets blends each hidden full-viewport box into; it is
    * the only method here that writes it, and nothing in this class resets it between passes.
    */
   public static int blendColor;
   /**
    * Array containing a dragged widget whose drawing was put off, or null. drawInterface and
    * drawInterfaceById clear it before walking an interface, draw this array again under the
    * NO_PARENT id if the walk set it, then clear it; collectItems holds back the root flush while
    * it is non-null.
    */
   InterfaceComponent[] childWidgets = null;
   /**
    * Parent offset in effect when the dragged widget was put off, so the second pass places it in
    * the same frame of reference; drawInterface and drawInterfaceById read it back for that pass.
    */
   int savedOffsetX;
   /**
    * Vertical counterpart of savedOffsetX, written at the same moment.
    */
   int savedOffsetY;
   static PaletteResolver pendingCache;

   /**
    * Only stores the five collaborators; no interface is loaded and no drawing state is touched
    * until an update or draw method runs.
    */
   public WidgetDrawer(ClientState clientState, InterfaceHost settings, SpriteCache spriteLoader, ComponentModelSource modelLoader, DrawHelper rasterizer) {
      this.clientState = clientState;
      this.settings = settings;
      this.spriteLoader = spriteLoader;
      this.modelLoader = modelLoader;
      this.rasterizer = rasterizer;
   }

   /**
    * Builds a coloured quantity string with a leading space. Separators are inserted every three
    * digits from the right, and the length tests that follow count those separators too. With a
    * one-character separator, amounts from 10,000,000 show their leading digits with the million
    * suffix, amounts from 100,000 show theirs with the thousand suffix, both followed by the full
    * number in brackets; smaller amounts show just the separated number. Each of the three cases
    * uses its own colour.
    */
   static String formatGp(int amount) {
      String digits = Integer.toString(amount);

      // Split points are walked from right to left in steps of three; every insertion lands to the
      // right of the next split, so the earlier positions stay valid as the string grows. For
      // 1234567 the splits are 4 and then 1.
      for(int split = digits.length() - 3; split > 0; split -= 3) {
         digits = digits.substring(0, split) + ColourPalette.separator + digits.substring(split);
      }

      // Example with a one-character separator: 12,345,678 has length 10, so substring(0, 2) keeps
      // 12 before the million suffix, dropping the last six digits and their two separators.
      if(digits.length() > 9) {
         return " " + ColourPalette.colorTag(65408, -831183279) + digits.substring(0, digits.length() - 8) + Constants.millionSuffix + " " + ColourPalette.openBracket + digits + ColourPalette.closeBracket + ColourPalette.colorEnd;
      } else {
         // Example with a one-character separator: 123,456 has length 7, so substring(0, 3) keeps
         // 123 before the thousand suffix; 99,999 has length 6 and takes the last form, the plain
         // separated number.
         return digits.length() > 6?" " + ColourPalette.colorTag(16777215, -831183279) + digits.substring(0, digits.length() - 4) + Constants.thousandSuffix + " " + ColourPalette.openBracket + digits + ColourPalette.closeBracket + ColourPalette.colorEnd:" " + ColourPalette.colorTag(16776960, -831183279) + digits + ColourPalette.colorEnd;
      }
   }

   /**
    * Applies the same steps and constants as formatGp, so both return the same string for the same
    * amount.
    */
   static String formatNumberSpaced(int amount) {
      String digits = Integer.toString(amount);

      for(int split = digits.length() - 3; split > 0; split -= 3) {
         digits = digits.substring(0, split) + ColourPalette.separator + digits.substring(split);
      }

      if(digits.length() > 9) {
         return " " + ColourPalette.colorTag(65408, -831183279) + digits.substring(0, digits.length() - 8) + Constants.millionSuffix + " " + ColourPalette.openBracket + digits + ColourPalette.closeBracket + ColourPalette.colorEnd;
      } else {
         return digits.length() > 6?" " + ColourPalette.colorTag(16777215, -831183279) + digits.substring(0, digits.length() - 4) + Constants.thousandSuffix + " " + ColourPalette.openBracket + digits + ColourPalette.closeBracket + ColourPalette.colorEnd:" " + ColourPalette.colorTag(16776960, -831183279) + digits + ColourPalette.colorEnd;
      }
   }

   /**
    * Steps animations and then draws the interface whose id is held in state.seed, over the area
    * from (0, 0) to (width, height) with no offset, so the frame drawn already reflects this
    * call's elapsed time. Nothing happens while that id reads -1, and the call returns before
    * updating unless guard is 3181.
    */
   public void animateIfEnabled(int width, int height, ClientState state, int cycle, int elapsed, short guard) {
      try {
         if(1026226229 * state.seed != -1) {
            if(guard != 3181) {
               return;
            }

            this.updateInterfaceById(1026226229 * state.seed, state, elapsed, (byte)-55);
            this.drawInterfaceById(1026226229 * state.seed, 0, 0, width, height, 0, 0, state, cycle, 1095278179);
         }

      } catch(RuntimeException e) {
         // Failures anywhere in the update or draw are rethrown through
         // FriendManager.wrapException together with a location tag for this method; the other
         // wrapped methods below follow the same pattern.
         throw FriendManager.wrapException(e, "ga.ag(" + ')');
      }
   }

   /**
    * Same update-then-draw order as animateIfEnabled, without the guard check or the exception
    * wrapper.
    */
   public void animateWidget(int width, int height, ClientState state, int cycle, int elapsed) {
      if(1026226229 * state.seed != -1) {
         this.updateInterfaceById(-1057817447 * state.seed, state, elapsed, (byte)16);
         this.drawInterfaceById(1026226229 * state.seed, 0, 0, width, height, 0, 0, state, cycle, 1095278179);
      }

   }

   /**
    * Static entry point that takes the drawer as a parameter and runs the update and then the draw
    * for the interface id held in state.seed.
    */
   public static void animateWidgetStatic(WidgetDrawer drawer, int width, int height, ClientState state, int cycle, int elapsed) {
      if(drawer == null) {
         drawer.drawScrollbar(width, width, width, width, width, width);
      }

      if(1026226229 * state.seed != -1) {
         drawer.updateInterfaceById(1026226229 * state.seed, state, elapsed, (byte)-9);
         drawer.drawInterfaceById(-2126143855 * state.seed, 0, 0, width, height, 0, 0, state, cycle, 1095278179);
      }

   }

   // Collects visible item widgets and hands them to the overlay callbacks
   public void collectItems(InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState state, int cycle) {
      // Overlay callbacks come from the running client instance; both drawInterface and drawLayer
      // below go through this one object.
      Callbacks callbacks = client.instance.getCallbacks();
      // The drag state is read once for the whole range; it supplies the press point and container
      // bounds used to clamp a dragged item.
      WidgetDragState dragContext = state.getLookup();
      // Remembered so the items this call appends can be told apart from those that nested calls
      // appended earlier.
      int previousSize = overlayItems.size();

      for(int index = start; index <= end; ++index) {
         InterfaceComponent widget = widgets[index];
         // Only visible type-5 widgets holding an item (itemId neither -1 nor 6512) become overlay
         // items; widgets under other parents are left to the call that owns their range.
         if(widget != null && widget.parentId * -1345100447 == parentId && widget.parentIndex * 1737846573 == parentIndex && !widget.isSelfHidden() && widget.getType() == 5 && widget.getItemId() != -1 && widget.getItemId() != 6512) {
            Rectangle dragBounds = null;
            // Drag bounds are computed only for the client's dragged widget, and only once the
            // drag is both pending and started; otherwise dragBounds stays null in the WidgetItem.
            if(widget == client.instance.getDraggedWidget() && dragContext.dragPending && dragContext.started) {
               // Mouse coordinates come from the static FocusHandler fields, so the dragged bounds
               // follow the pointer position of the current frame.
               int mouseX = FocusHandler.mouseX * 1924109177;
               int mouseY = FocusHandler.mouseY * 378379891;
               // Example: mouse x 300 with a press 10 pixels into the item gives dragX 290; if the
               // container spans x 100 to 250 and the item is 36 wide, the right-edge test below
               // moves dragX to 250 - 36 = 214.
               int dragX = mouseX - dragContext.pressX * -416227043;
               int dragY = mouseY - dragContext.pressY * 1787045363;
               if(dragX < dragContext.containerX * 1763482155) {
                  dragX = dragContext.containerX * 1763482155;
               }

               if(dragX + widget.getWidth() > dragContext.containerX * 1763482155 + dragContext.containerWidget.getWidth()) {
                  dragX = dragContext.containerX * 1763482155 + dragContext.containerWidget.getWidth() - widget.getWidth();
               }

               // Left and top are clamped before right and bottom, so an item larger than its
               // container ends up aligned with the container's right or bottom edge.
               if(dragY < dragContext.containerY * 1396691073) {
                  dragY = dragContext.containerY * 1396691073;
               }

               if(dragY + widget.getHeight() > dragContext.containerY * 1396691073 + dragContext.containerWidget.getHeight()) {
                  dragY = dragContext.containerY * 1396691073 + dragContext.containerWidget.getHeight() - widget.getHeight();
               }

               // The rectangle keeps the widget's own size; only its position follows the drag.
               dragBounds = new Rectangle(dragX, dragY, widget.getWidth(), widget.getHeight());
            }

            // Render position is written for every matching item widget, including those the clip
            // test below rejects.
            int canvasX = offsetX + widget.getRelativeX();
            int canvasY = offsetY + widget.getRelativeY();
            widget.setRenderX(canvasX);
            widget.setRenderY(canvasY);
            // Only the top-left corner is tested against the clip, so an item partly outside the
            // clip area is still reported while its corner lies inside.
            if(canvasX >= clipLeft && canvasX <= clipRight && canvasY >= clipTop && canvasY <= clipBottom) {
               WidgetItem item = new WidgetItem(widget.getItemId(), widget.getItemQuantity(), widget.getBounds(), widget, dragBounds);
               overlayItems.add(item);
            }
         }
      }

      // added holds only this call's new items: empty when none were added, a view of the list's
      // tail when earlier items exist, or the whole list when it started empty.
      List added = Collections.emptyList();
      if(previousSize < overlayItems.size()) {
         if(previousSize > 0) {
            added = overlayItems.subList(previousSize, overlayItems.size());
         } else {
            added = overlayItems;
         }
      }

      // End of the deferred drag pass: the overlay list, which the root pass left unflushed, now
      // holds every item of the interface including the dragged one, and is delivered and cleared
      // here.
      if(parentId == -1412584499) {
         assert this.childWidgets == widgets;

         // The interface id comes from the first non-null component; if every entry is null the
         // method returns without calling the callback or clearing the list.
         int interfaceId = -1;

         for(int index = 0; index < widgets.length; ++index) {
            InterfaceComponent widget = widgets[index];
            if(widget != null) {
               interfaceId = WidgetUtil.componentToInterface(widget.getId());
               break;
            }
         }

         if(interfaceId == -1) {
            return;
         }

         callbacks.drawInterface(interfaceId, overlayItems);
         overlayItems.clear();
      } else {
         // End of a root pass over an interface's top-level widgets (parent id -1).
         if(parentId == -1) {
            int interfaceId = -1;

            for(int index = 0; index < widgets.length; ++index) {
               InterfaceComponent widget = widgets[index];
               if(widget != null) {
                  interfaceId = WidgetUtil.componentToInterface(widget.getId());
                  break;
               }
            }

            if(interfaceId == -1) {
               return;
            }

            // Flushes only when no dragged widget was parked; otherwise the list is kept so the
            // deferred pass can add the dragged item and deliver everything at once.
            if(this.childWidgets == null) {
               callbacks.drawInterface(interfaceId, overlayItems);
               overlayItems.clear();
            }

            // Walks backwards so remove(index) does not shift entries still to be visited; widgets
            // of other interfaces stay hidden in the list.
            for(int index = hiddenWidgets.size() - 1; index >= 0; --index) {
               Widget hidden = (Widget)hiddenWidgets.get(index);
               if(WidgetUtil.componentToInterface(hidden.getId()) == interfaceId) {
                  hidden.setHidden(false);
                  hiddenWidgets.remove(index);
               }
            }

            return;
         }

         // A call over a layer's dynamic children (parent index -1): drawLayer receives only this
         // call's items, and only when the layer's current children are null or are this same
         // array.
         if(parentIndex == -1) {
            Widget layer = client.instance.getWidget(parentId);
            Widget[] children = layer.getChildren();
            if(children == null || children == widgets) {
               callbacks.drawLayer(layer, added);
            }
         }
      }

   }

   /**
    * Evaluates every condition, comparing settings.getConditionValue for each index with
    * conditionValues at that index, so conditionValues must be at least as long as
    * conditionOperators. Operator 2 needs value < expected, 3 needs value > expected, 4 needs
    * value != expected, and any other operator needs equality; the first failure returns false. A
    * null operator array gives false, an empty one gives true. Example: operators {2, 1}, expected
    * {10, 5}, current 7 and 5 gives true; a current 10 fails the first test.
    */
   boolean meetsRequirements(InterfaceComponent widget) {
      if(widget.conditionOperators == null) {
         return false;
      } else {
         for(int index = 0; index < widget.conditionOperators.length; ++index) {
            int value = this.settings.getConditionValue(widget, index, -1861824910);
            int expected = widget.conditionValues[index];
            if(2 == widget.conditionOperators[index]) {
               if(value >= expected) {
                  return false;
               }
            } else if(widget.conditionOperators[index] == 3) {
               if(value <= expected) {
                  return false;
               }
            } else if(4 == widget.conditionOperators[index]) {
               if(expected == value) {
                  return false;
               }
            } else if(expected != value) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Static draw pass that follows the same per-widget order as drawWidgets (drag parking,
    * clipping, content types, then drawing by type) for the entries of widgets[start..end] whose
    * parent id and index match, descending through drawer.drawWidgets. Unlike drawWidgets it
    * neither calls hideMatchingWidgets before its loop nor collectItems after it, so it does not
    * add to or flush the overlay list for its own level.
    */
   public static void drawChildren(WidgetDrawer drawer, InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState state, int cycle) {
      if(drawer == null) {
         drawer.drawPerfOverlay(start, start, start, start);
         return;
      }

      // Clip and 3D viewport start at this level's rectangle; each recursive branch below restores
      // them afterwards, so every sibling starts from the same clip.
      Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
      TriangleRasterizer.resetViewport();

      for(int index = start; index <= end; ++index) {
         InterfaceComponent widget = widgets[index];
         // A widget is drawn when its parent id and index match, or when parentId is the special
         // deferred-pass value and the widget is the one getFirstEntity returns; scripted widgets
         // for which state.isActive holds are skipped along with their subtree.
         if(null != widget && (parentId == widget.parentId * -1075593017 && parentIndex == 1737846573 * widget.parentIndex || parentId == -1608473257 && widget == state.getFirstEntity((byte)62)) && (!widget.scripted || !state.isActive(widget, -45293411))) {
            // Positive content types first go through runScrollOp, which may rewrite the sprite id
            // or model fields read further down.
            if(widget.contentType * -1125111103 > 0) {
               drawer.runScrollOp(widget, cycle, -632677841);
            }

            int drawX = offsetX + widget.x * 1521094646;
            int drawY = offsetY + widget.y * 323636674;
            int alpha = 2130936867 * widget.transparency;
            // The widget that state.getFirstEntity returns is handled as the dragged one, with its
            // drag state taken from currentLookup.
            if(state.getFirstEntity((byte)80) == widget) {
               WidgetDragState dragContext = state.currentLookup(-1946158508);
               // Outside the deferred pass, a dragged widget that does not render in place is
               // parked with its array and parent offsets and skipped here, so it is drawn later
               // above everything else.
               if(-1441091790 != parentId && !widget.dragRenderInPlace) {
                  drawer.childWidgets = widgets;
                  drawer.savedOffsetX = offsetX * -818128887;
                  drawer.savedOffsetY = offsetY * -1581489241;
                  continue;
               }

               // Keep the dragged widget inside its drag area
               if(dragContext.hasStartedDragging(2007013252) && dragContext.hasAnchor((byte)-28)) {
                  int areaX = dragContext.getAnchorX(-2070814002);
                  int areaY = dragContext.getAnchorY(-1502210405);
                  int areaWidth = dragContext.getAnchorWidget(466882388).width * 1518404257;
                  int areaHeight = dragContext.getAnchorWidget(466882388).height * -499109713;
                  int mouseX = FocusHandler.mouseX * 1924109177;
                  int mouseY = 1162128828 * FocusHandler.mouseY;
                  int dragX = mouseX - dragContext.getOffsetX((byte)-30);
                  int dragY = mouseY - WidgetDragState.getOffsetY(dragContext, -1043455707);
                  if(dragX < areaX) {
                     dragX = areaX;
                  }

                  if(1518404257 * widget.width + dragX > areaWidth + areaX) {
                     dragX = areaX + areaWidth - 1518404257 * widget.width;
                  }

                  if(dragY < areaY) {
                     dragY = areaY;
                  }

                  if(dragY + -1518701349 * widget.height > areaY + areaHeight) {
                     dragY = areaY + areaHeight - widget.height * -1596405588;
                  }

                  drawX = dragX;
                  drawY = dragY;
               }

               if(!widget.dragRenderInPlace) {
                  alpha = -255620782;
               }
            }

            int left;
            int top;
            int right;
            int bottom;
            // Line widgets may have negative width or height, so the end points are sorted and
            // each far edge is pushed out by one pixel to include the line's last pixel before
            // clipping.
            if(widget.type * -148762541 == 9) {
               int x1 = drawX;
               int y1 = drawY;
               int x2 = drawX + 1693154269 * widget.width;
               int y2 = drawY + widget.height * -499109713;
               if(x2 < drawX) {
                  x1 = x2;
                  x2 = drawX;
               }

               if(y2 < drawY) {
                  y1 = y2;
                  y2 = drawY;
               }

               ++x2;
               ++y2;
               // Each edge is intersected with the incoming clip to get the rectangle that
               // children and content renderers use.
               left = x1 > clipLeft?x1:clipLeft;
               top = y1 > clipTop?y1:clipTop;
               right = x2 < clipRight?x2:clipRight;
               bottom = y2 < clipBottom?y2:clipBottom;
            } else {
               int x2 = widget.width * 1518404257 + drawX;
               int y2 = drawY + 1500081681 * widget.height;
               left = drawX > clipLeft?drawX:clipLeft;
               top = drawY > clipTop?drawY:clipTop;
               right = x2 < clipRight?x2:clipRight;
               bottom = y2 < clipBottom?y2:clipBottom;
            }

            // Only scripted widgets with an empty clipped rectangle are skipped; others carry on
            // through the steps below even when fully clipped.
            if(widget.scripted && (left >= right || top >= bottom)) {
               continue;
            }

            // Non-zero content types select special renderers; the branches that draw the whole
            // widget end with continue, restoring the clip where the renderer may have changed it.
            if(-1125111103 * widget.contentType != 0) {
               if(widget.contentType * -1125111103 == 1208528782) {
                  drawer.drawPerfOverlay(drawX, drawY, 1518404257 * widget.width, -1822729703);
                  continue;
               }

               if(-714022389 == 1370112149 * widget.contentType) {
                  drawer.rasterizer.renderWorldChecked(drawX, drawY, 1715869498 * widget.width, -499109713 * widget.height, (short)1504);
                  Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
               }

               if(widget.contentType * 1936908837 == -1317172875) {
                  drawer.rasterizer.drawSpriteClipped(widget, drawX, drawY, 73214910);
                  Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
               }

               if(1339 == widget.contentType * 1816653461) {
                  drawer.drawSpanSprite(widget, drawX, drawY, state, 1160023888);
                  Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  continue;
               }

               // The branches from here on draw extra content without continue, so the type-based
               // drawing below runs as well.
               if(-926248225 * widget.contentType == -1644608462) {
                  drawer.rasterizer.drawTriangleShaded(drawX, drawY, widget.width * 1518404257, widget.height * -499109713, cycle, drawer.clientState.getClientSettings(1943020561).getMusicVolume(310896930));
               }

               if(widget.contentType * 830811568 == 1401) {
                  drawer.rasterizer.drawRectTextured(drawX, drawY, widget.width * 47914348, 1493308340 * widget.height, (byte)0);
               }

               if(1402 == widget.contentType * -1125111103) {
                  drawer.rasterizer.drawPixel(drawX, cycle, -942895993);
               }
            }

            if(widget.type * -739147775 == 0) {
               if(!widget.scripted && state.isActive(widget, 597965006) && !ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)19), widget, -1400317396)) {
                  continue;
               }

               if(!widget.scripted) {
                  if(widget.scrollY * 691097547 > -1875326248 * widget.scrollHeight - widget.height * -1126787825) {
                     widget.scrollY = widget.scrollHeight * 854727752 - -309969363 * widget.height;
                  }

                  if(-16182667 * widget.scrollY < 0) {
                     widget.scrollY = 0;
                  }
               }

               // Children are clipped to this container's clipped rectangle and placed at its
               // position minus its scroll offsets; the static range in the same array is drawn
               // before any dynamic children array.
               drawer.drawWidgets(widgets, widget.childStart * 1246389497, -1121604037 * widget.childEnd, 1830693845 * widget.id, -1002439015 * widget.index, left, top, right, bottom, drawX - 561253075 * widget.scrollX, drawY - widget.scrollY * 691097547, state, cycle, 303810296);
               if(null != widget.children) {
                  drawer.drawWidgets(widget.children, 0, widget.children.length - 1, widget.id * -1863994130, -1, left, top, right, bottom, drawX - widget.scrollX * -27480530, drawY - widget.scrollY * 691097547, state, cycle, -237696837);
               }

               // Only static components (index -1) can host a sub-interface, looked up in
               // state.shortCache by component id and drawn inside this container's clip at its
               // unscrolled position.
               if(widget.index * 1904804107 == -1) {
                  SubInterface node = (SubInterface)state.shortCache.get(widget.id * 1830693845);
                  if(null != node) {
                     drawer.drawInterfaceById(node.id * -130465659, left, top, right, bottom, drawX, drawY, state, cycle, 1095278179);
                  }
               }

               // Nested draws replaced the clip and viewport, so this level's are restored before
               // the next sibling.
               Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
               TriangleRasterizer.resetViewport();
            } else if(-148762541 * widget.type == 11) {
               if(state.isActive(widget, 1569022550) && !ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)87), widget, -1400317396)) {
                  continue;
               }

               if(widget.children != null) {
                  drawer.drawWidgets(widget.children, 0, widget.children.length - 1, 1830693845 * widget.id, -1, left, top, right, bottom, drawX - -703805457 * widget.scrollX, drawY - 691097547 * widget.scrollY, state, cycle, -439559287);
               }

               Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
               TriangleRasterizer.resetViewport();
            }

            // The scrollbar is drawn just right of a non-scripted container whose content height
            // exceeds its own.
            if(widget.type * -148762541 == 0 && (!widget.scripted && widget.scrollHeight * 1082454249 > -688579889 * widget.height)) {
               drawer.drawScrollbar(drawX + widget.width * -970256101, drawY, widget.scrollY * 691097547, widget.height * -499109713, -1721518921 * widget.scrollHeight, -1373663126);
            }

            if(widget.type * -722049256 != 1) {
               // Rectangle colour: active colour when every condition passes, normal colour
               // otherwise, each replaced by its mouse-over colour when checkQueuedTarget accepts
               // the widget and that colour is non-zero.
               if(-148762541 * widget.type == 3) {
                  int fillColor;
                  if(drawer.passesConditions(widget, -2129705439)) {
                     fillColor = -567087799 * widget.activeColor;
                     if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)41), widget, -1400317396) && 0 != -179225507 * widget.activeMouseOverColor) {
                        fillColor = widget.activeMouseOverColor * 1166518188;
                     }
                  } else {
                     fillColor = widget.color * 594747865;
                     if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)74), widget, -1400317396) && widget.mouseOverColor * -1168150664 != 0) {
                        fillColor = -235766869 * widget.mouseOverColor;
                     }
                  }

                  // Fill mode 1 is a gradient, 2 a gradient with an alpha at each end, and
                  // anything else a solid fill that is opaque when alpha is 0.
                  if(widget.filled) {
                     switch(widget.fillMode.id * -259110970) {
                     case 1:
                        Drawing2D.fillGradient(drawX, drawY, 1518404257 * widget.width, widget.height * -1387761077, widget.color * 594747865, widget.activeColor * -567087799);
                        break;
                     case 2:
                        Drawing2D.fillGradientAlpha(drawX, drawY, widget.width * 1120820521, -499109713 * widget.height, 594747865 * widget.color, -517493286 * widget.activeColor, 255 - (2130936867 * widget.transparency & 0x6cd889b5), 1715908105 - (1049438758 * widget.secondTransparency & 0x1c87ef9f));
                        break;
                     default:
                        if(alpha == 0) {
                           Drawing2D.fillRect(drawX, drawY, widget.width * -195162448, widget.height * 594064181, fillColor);
                        } else {
                           Drawing2D.fillRectAlpha(drawX, drawY, 1518404257 * widget.width, widget.height * -900683463, fillColor, 256 - (alpha & 255));
                        }
                     }
                  } else if(0 == alpha) {
                     Drawing2D.drawRect(drawX, drawY, -1219708826 * widget.width, -499109713 * widget.height, fillColor);
                  } else {
                     Drawing2D.drawRectAlpha(drawX, drawY, widget.width * -691600110, 1354767330 * widget.height, fillColor, 256 - (alpha & 0x2ef2508d));
                  }
               } else if(4 == widget.type * -148762541) {
                  // Text is drawn only when the widget's font is available; its colour follows the
                  // same condition and mouse-over rules as rectangles, and activeText replaces the
                  // text when the conditions pass and it is non-empty.
                  Font font = widget.getFont(state, -535768381);
                  if(font != null) {
                     String text = widget.text;
                     int textColor;
                     if(drawer.passesConditions(widget, -443180084)) {
                        textColor = -567087799 * widget.activeColor;
                        if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)120), widget, -1400317396) && widget.activeMouseOverColor * -1651876273 != 0) {
                           textColor = widget.activeMouseOverColor * -179225507;
                        }

                        if(!widget.activeText.isEmpty()) {
                           text = widget.activeText;
                        }
                     } else {
                        textColor = -655295848 * widget.color;
                        if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)40), widget, -1400317396) && 0 != widget.mouseOverColor * 344503283) {
                           textColor = widget.mouseOverColor * -235766869;
                        }
                     }

                     // Scripted widgets holding an item show the item's name, or
                     // Constants.defaultName when it has none, optionally followed by a quantity
                     // from formatGp.
                     if(widget.scripted && -1 != widget.itemId * -1463168938) {
                        ItemDefinition item = CacheUtil.getItem(widget.itemId * 1777049057, -1872194011);
                        text = ItemDefinition.getName(item, 1633746459);
                        if(text == null) {
                           text = Constants.defaultName;
                        }

                        if((-977463497 * item.stackable == 1 || 1 != 1533676490 * widget.itemQuantity) && -1 != 480934199 * widget.itemQuantity) {
                           text = ColourPalette.colorTag(-765457529, -831183279) + text + ColourPalette.colorEnd + " " + -410712706 + formatGp(widget.itemQuantity * 1032309851);
                        }
                     }

                     // A widget for which state.isFocused holds shows Constants.pendingText
                     // instead of the text chosen above.
                     if(state.isFocused(widget, (short)-28620)) {
                        text = Constants.pendingText;
                        textColor = -1733903292 * widget.color;
                     }

                     // Only non-scripted text gets %1..%5 replaced by condition values.
                     if(!widget.scripted) {
                        text = drawer.substituteArgs(text, widget, -1953271649);
                     }

                     font.drawText(text, drawX, drawY, -72244122 * widget.width, -499109713 * widget.height, textColor, widget.textShadowed?0:-1, ColorUtil.toAlpha(2130936867 * widget.transparency, -1096748860), widget.textXAlignment * -965979253, -741809331 * widget.textYAlignment, widget.textLineHeight * -939564207);
                  }
               } else if(5 == widget.type * -148762541) {
                  // Non-scripted widgets draw their looked-up sprite at natural size; scripted
                  // ones draw an item icon or looked-up sprite tiled, rotated, alpha-blended,
                  // exact or stretched.
                  Sprite sprite;
                  if(!widget.scripted) {
                     sprite = InterfaceComponent.getSprite(widget, state, drawer.passesConditions(widget, -709715287), drawer.clientState.getSpriteOption(-1025081610), (byte)66);
                     if(sprite != null) {
                        sprite.draw(drawX, drawY);
                     }
                  } else {
                     if(-1 != widget.itemId * -1340245069) {
                        sprite = ItemIconRenderer.getItemSprite(widget.itemId * -1340245069, widget.itemQuantity * 480934199, widget.itemOutline * -2000713343, 540728805 * widget.shadowColor, 1735471899 * widget.itemQuantityMode, false, Math.max(36, -944876720 * widget.width), Math.max(32, 45618204 * widget.height), 1726739658);
                     } else {
                        sprite = InterfaceComponent.getSprite(widget, state, false, drawer.clientState.getSpriteOption(344201668), (byte)19);
                     }

                     if(sprite != null) {
                        int spriteWidth = sprite.width;
                        int spriteHeight = sprite.height;
                        if(widget.tiled) {
                           Drawing2D.clipTo(drawX, drawY, 1518404257 * widget.width + drawX, drawY + -905414666 * widget.height);
                           int columns = (757777175 * widget.width + (spriteWidth - 1)) / spriteWidth;
                           int rows = (667677575 * widget.height + (spriteHeight - 1)) / spriteHeight;

                           // Tiles are laid out column by column from the widget's top-left; the
                           // clip set just above trims the last row and column.
                           for(int column = 0; column < columns; ++column) {
                              for(int row = 0; row < rows; ++row) {
                                 if(widget.spriteAngle * 987499373 != 0) {
                                    sprite.drawRotated(drawX + column * spriteWidth + spriteWidth / 2, drawY + row * spriteHeight + spriteHeight / 2, widget.spriteAngle * 987499373, 4096);
                                 } else if(alpha != 0) {
                                    sprite.drawAlpha(drawX + column * spriteWidth, drawY + spriteHeight * row, 256 - (alpha & 255));
                                 } else {
                                    sprite.draw(column * spriteWidth + drawX, spriteHeight * row + drawY);
                                 }
                              }
                           }

                           Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        } else {
                           int scale = 83632593 * widget.width / spriteWidth;
                           if(widget.spriteAngle * 987499373 != 0) {
                              sprite.drawRotated(widget.width * -259597785 / 2 + drawX, drawY + widget.height * -499109713 / 2, widget.spriteAngle * 987499373, scale);
                           } else if(alpha != 0) {
                              sprite.drawScaledAlpha(drawX, drawY, 1518404257 * widget.width, widget.height * -499109713, 256 - (alpha & 0xb96301b7));
                           } else if(-43608185 * widget.width == spriteWidth && spriteHeight == -499109713 * widget.height) {
                              sprite.draw(drawX, drawY);
                           } else {
                              sprite.drawScaled(drawX, drawY, widget.width * 1518404257, 385551092 * widget.height);
                           }
                        }
                     }
                  }
               } else if(-148762541 * widget.type == 6) {
                  // Model drawing picks the active or normal animation, asks modelLoader for a
                  // model and renders it about the widget's centre.
                  SequenceDefinition sequence = null;
                  int frame = -1;
                  boolean active = drawer.passesConditions(widget, 105169745);
                  int animationId;
                  if(active) {
                     animationId = widget.activeAnimation * 226098675;
                  } else {
                     animationId = -1905708447 * widget.animation;
                  }

                  if(-1 != animationId) {
                     sequence = AnimationPriority.loadAnimation(animationId, (byte)-18);
                     frame = widget.animationFrame * -1065183147;
                  }

                  Object unused = null;
                  int heightOffset = 0;
                  Model model;
                  if(-1 != -1340245069 * widget.itemId) {
                     model = drawer.modelLoader.getItemModel(widget, 1768737248);
                     if(model != null) {
                        model.calculateBounds();
                        heightOffset = 1224768515 * model.modelHeight / 2;
                     }
                  } else if(widget.modelType * 561967123 == 5) {
                     model = drawer.modelLoader.getModelType5(widget, (byte)39);
                  } else if(7 == widget.modelType * 2090161711) {
                     model = drawer.modelLoader.getModelType7(widget, (byte)-53);
                  } else if(2090161711 * widget.modelType == 8) {
                     model = drawer.modelLoader.getModelType8(widget, sequence, frame, -1962083229);
                  } else if(widget.modelType * -1438432120 == 9) {
                     model = drawer.modelLoader.getModelType9(widget, sequence, frame, 1253489554);
                  } else if(6 == widget.modelType * 1759446769) {
                     model = drawer.modelLoader.getModelType6(widget, sequence, frame, active, -2128435861);
                  } else if(-817221891 * widget.modelType == 2) {
                     model = drawer.modelLoader.getModelType2(widget, sequence, frame, active, 1340906665);
                  } else {
                     model = drawer.modelLoader.getDefaultModel(widget, sequence, frame, active, -68166148);
                  }

                  TriangleRasterizer.setCenter(drawX + 1114314145 * widget.width / 2, drawY + -499109713 * widget.height / 2);
                  int sinZoom = TriangleRasterizer.sine[widget.modelAngleX * 1675892603] * (widget.modelZoom * 1036589341) >> 16;
                  int cosZoom = TriangleRasterizer.cosine[widget.modelAngleX * -2108428495] * (widget.modelZoom * 310730656) >> 16;
                  if(model != null) {
                     TriangleRasterizer.setMode(false);
                     if(!widget.scripted) {
                        model.render(0, 1609818501 * widget.modelAngleZ, 0, -2108428495 * widget.modelAngleX, 0, sinZoom, cosZoom);
                     } else {
                        model.calculateBounds();
                        if(widget.orthographic) {
                           model.renderOrthographic(0, 1609818501 * widget.modelAngleZ, -1809347055 * widget.modelAngleY, 2003607961 * widget.modelAngleX, 557085902 * widget.modelOffsetX, sinZoom + heightOffset + widget.modelOffsetY * 1519975500, cosZoom + 1944124147 * widget.modelOffsetY, -163895971 * widget.modelZoom);
                        } else {
                           model.render(0, widget.modelAngleZ * 1609818501, -98325393 * widget.modelAngleY, -603359287 * widget.modelAngleX, -1077962209 * widget.modelOffsetX, heightOffset + sinZoom + widget.modelOffsetY * -307003709, widget.modelOffsetY * 1872422057 + cosZoom);
                        }
                     }
                  }

                  // Puts the rasterizer centre back so later widgets are not drawn about this
                  // widget's centre.
                  TriangleRasterizer.restoreCenter();
               } else if(widget.type * -1496994413 == 8) {
                  // Boxed text panel shown only when isActiveTargetFull accepts the widget: the
                  // text is measured line by line, the box is placed below the widget and clamped
                  // to the clip, then the lines are drawn into it.
                  if(ClientState.obtainTrackerStatic(state, (byte)68).isActiveTargetFull(widget, (byte)-5)) {
                     Font loaded = drawer.spriteLoader.getFont(InterfaceHolder.tooltipFontId, 309479477);
                     int boxWidth = 0;
                     int boxHeight = 0;
                     Font font = loaded;
                     String remaining = drawer.substituteArgs(widget.text, widget, -613894709);

                     while(!remaining.isEmpty()) {
                        String line;
                        int lineEnd = remaining.indexOf(ColourPalette.lineBreak);
                        if(lineEnd != -1) {
                           line = remaining.substring(0, lineEnd);
                           // Four characters are skipped past each ColourPalette.lineBreak match,
                           // so that token is taken to be four characters long.
                           remaining = remaining.substring(4 + lineEnd);
                        } else {
                           line = remaining;
                           remaining = "";
                        }

                        int lineWidth = font.stringWidth(line);
                        if(lineWidth > boxWidth) {
                           boxWidth = lineWidth;
                        }

                        boxHeight += font.ascent + 1;
                     }

                     boxWidth += 6;
                     boxHeight += 7;
                     int boxX = drawX + widget.width * 1518404257 - 5 - boxWidth;
                     int boxY = 5 + (drawY + widget.height * -310275298);
                     if(boxX < 5 + drawX) {
                        boxX = 5 + drawX;
                     }

                     if(boxX + boxWidth > clipRight) {
                        boxX = clipRight - boxWidth;
                     }

                     if(boxHeight + boxY > clipBottom) {
                        boxY = clipBottom - boxHeight;
                     }

                     Drawing2D.fillRect(boxX, boxY, boxWidth, boxHeight, -108541070);
                     Drawing2D.drawRect(boxX, boxY, boxWidth, boxHeight, 0);
                     String text = widget.text;
                     int lineY = 2 + (boxY + font.ascent);
                     String lines = drawer.substituteArgs(text, widget, -1867995066);

                     while(!lines.isEmpty()) {
                        int lineEnd = lines.indexOf(ColourPalette.lineBreak);
                        String line;
                        if(-1 != lineEnd) {
                           line = lines.substring(0, lineEnd);
                           lines = lines.substring(lineEnd + 4);
                        } else {
                           line = lines;
                           lines = "";
                        }

                        font.drawString(line, boxX + 3, lineY, 0, -1);
                        lineY += font.ascent + 1;
                     }
                  }
               } else if(widget.type * -1425228711 == 9) {
                  int startX;
                  int startY;
                  int endX;
                  int endY;
                  // lineDirection picks the diagonal: bottom-left to top-right when true, top-left
                  // to bottom-right otherwise.
                  if(widget.lineDirection) {
                     startX = drawX;
                     startY = drawY + 319900229 * widget.height;
                     endX = drawX + 1518404257 * widget.width;
                     endY = drawY;
                  } else {
                     startX = drawX;
                     startY = drawY;
                     endX = widget.width * 1518404257 + drawX;
                     endY = drawY + widget.height * -499109713;
                  }

                  if(1 == widget.lineWidth * -719541341) {
                     Drawing2D.drawLine(startX, startY, endX, endY, widget.color * 594747865);
                  } else {
                     Drawing2D.drawThickLine(startX, startY, endX, endY, widget.lineWidth * 2075360299, -1722348492 * widget.color);
                  }
               } else if(widget.type * 1042370058 == 12) {
                  TextField field = InterfaceComponent.getTextField(widget, (byte)36);
                  TextFieldStyle style = widget.getTextStyle(463094820);
                  // Text fields need a field, a style, TextField.isReady and a font before
                  // anything is drawn.
                  if(null != field && style != null && TextField.isReady(field, -1979395408)) {
                     Font font = widget.getFont(state, 1137387410);
                     if(null != font) {
                        drawer.textDrawer.setBounds(drawX, drawY, -576324788 * widget.width, widget.height * 447575633, field.getOffsetX(-506981460), field.getOffsetY(1831478964), TextField.getSelectionStart(field, (short)6281), field.getSelectionEnd(888882090), TextField.getCursor(field, 692465925), (byte)18);
                        int shadow = widget.textShadowed?widget.shadowColor * 633990489:-1;
                        // The placeholder replaces the text only while the field is unfocused and
                        // its text is empty.
                        if(!field.hasFocus(650393975) && TextField.getText(field, -337081484).isEmpty((byte)1)) {
                           drawer.textDrawer.setSpacing(-307549251 * style.placeholderColor, shadow, 1704765674 * style.highlightColor, style.highlightTextColor * -298509197, 1797309930);
                           drawer.textDrawer.drawWithFlags(field.getPlaceholder(-2109275102), font, (byte)-26);
                        } else {
                           drawer.textDrawer.setSpacing(1634303723 * widget.color, shadow, style.highlightColor * -2112658384, -298509197 * style.highlightTextColor, -605232766);
                           drawer.textDrawer.drawWithFlags(TextField.getText(field, -282196459), font, (byte)26);
                        }

                        // Restores the clip that textDrawer may have narrowed.
                        Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Animation step for the entries of widgets[start..end] under one parent, with the same skip
    * rules, frame stepping and spin as updateAnimations; containers recurse through
    * updateAnimations rather than through this method.
    */
   void updateWidgetAnimations(InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, ClientState state, int elapsed) {
      for(int index = start; index <= end; ++index) {
         InterfaceComponent widget = widgets[index];
         // Scripted widgets for which state.isActive holds are skipped together with everything
         // below them.
         if(null != widget && (parentId == widget.parentId * -1345100447 && (1737846573 * widget.parentIndex == parentIndex && (!widget.scripted || !state.isActive(widget, 511803377))))) {
            if(0 == -148762541 * widget.type) {
               if(!widget.scripted && state.isActive(widget, 1591884764) && !ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)78), widget, -1400317396)) {
                  continue;
               }

               this.updateAnimations(widgets, -710700777 * widget.childStart, -1568784291 * widget.childEnd, widget.id * 1830693845, widget.index * 1904804107, state, elapsed, (byte)-72);
               if(widget.children != null) {
                  this.updateAnimations(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, state, elapsed, (byte)-34);
               }

               if(1904804107 * widget.index == -1) {
                  SubInterface node = (SubInterface)state.shortCache.get(1830693845 * widget.id);
                  if(node != null) {
                     this.updateInterfaceById(node.id * -130465659, state, elapsed, (byte)-64);
                  }
               }
            }

            if(widget.type * -148762541 == 6) {
               // Frame stepping is skipped when both the normal and the active animation id are
               // -1; the spin below still runs.
               if(widget.animation * -1905708447 != -1 || -1 != widget.activeAnimation * 226098675) {
                  int animationId;
                  if(this.passesConditions(widget, -1348169005)) {
                     animationId = widget.activeAnimation * 226098675;
                  } else {
                     animationId = -1905708447 * widget.animation;
                  }

                  if(-1 != animationId) {
                     SequenceDefinition sequence = AnimationPriority.loadAnimation(animationId, (byte)-1);
                     if(!sequence.isSkeletal((byte)39)) {
                        widget.animationCycle += elapsed * 1255306375;

                        // Whole frame lengths are consumed while the cycle count exceeds the
                        // current frame's length; updateAnimations carries a worked trace of this
                        // loop.
                        while(60035383 * widget.animationCycle > sequence.frameLengths[1407592215 * widget.animationFrame]) {
                           widget.animationCycle -= 1255306375 * sequence.frameLengths[1407592215 * widget.animationFrame];
                           widget.animationFrame -= 1411940185;
                           if(1407592215 * widget.animationFrame >= sequence.frameIds.length) {
                              widget.animationFrame -= sequence.frameStep * 74977055;
                              if(widget.animationFrame * 1407592215 >= 0 && widget.animationFrame * 1407592215 < sequence.frameIds.length) {
                                 continue;
                              }

                              widget.animationFrame = 0;
                           }
                        }
                     } else {
                        widget.animationFrame += elapsed * -1411940185;
                        int frameCount = SequenceDefinition.getFrameCount(sequence, -1626178422);
                        if(widget.animationFrame * 1407592215 >= frameCount) {
                           widget.animationFrame -= sequence.frameStep * 74977055;
                           if(widget.animationFrame * 1407592215 < 0 || 1407592215 * widget.animationFrame >= frameCount) {
                              widget.animationFrame = 0;
                           }
                        }
                     }
                  }
               }

               if(-2065714269 * widget.spinSpeed != 0 && !widget.scripted) {
                  // The high 16 bits give the X rate and the sign-extended low 16 bits the Z rate;
                  // each is multiplied by elapsed and the angles wrap into 0..2047.
                  int speedX = -2065714269 * widget.spinSpeed >> 16;
                  int speedZ = -2065714269 * widget.spinSpeed << 16 >> 16;
                  int deltaX = speedX * elapsed;
                  int deltaZ = speedZ * elapsed;
                  widget.modelAngleX = (widget.modelAngleX * -2108428495 + deltaX & 2047) * 752945617;
                  widget.modelAngleZ = 835907405 * (widget.modelAngleZ * 1609818501 + deltaZ & 2047);
               }
            }
         }
      }

   }

   /**
    * Recursively advances animation state for the entries of widgets[start..end] whose parent id
    * and index match. Containers recurse into their static child range, their dynamic children
    * array (parent index -1) and an attached sub-interface through updateInterfaceById; type-6
    * widgets step their animation frame and, when not scripted, their spin angles. elapsed is
    * added to the frame counters and multiplied into the spin rates.
    */
   void updateAnimations(InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, ClientState state, int elapsed, byte guard) {
      try {
         for(int index = start; index <= end; ++index) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            InterfaceComponent widget = widgets[index];
            if(null == widget) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }
            } else if(parentId == widget.parentId * -1345100447) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               if(1737846573 * widget.parentIndex != parentIndex) {
                  if(guard == 0) {
                     throw new IllegalStateException();
                  }
               } else {
                  // Scripted widgets for which state.isActive holds are skipped together with
                  // their subtree.
                  if(widget.scripted) {
                     if(guard == 0) {
                        throw new IllegalStateException();
                     }

                     if(state.isActive(widget, 1817828570)) {
                        if(guard == 0) {
                           return;
                        }

                        continue;
                     }
                  }

                  // A non-scripted container for which isActive holds and checkQueuedTarget fails
                  // is skipped with its subtree, the same skip rule the draw pass applies to
                  // containers.
                  if(0 == -148762541 * widget.type) {
                     if(!widget.scripted) {
                        if(guard == 0) {
                           return;
                        }

                        if(state.isActive(widget, 594007518)) {
                           if(guard == 0) {
                              throw new IllegalStateException();
                           }

                           if(!ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)78), widget, -1400317396)) {
                              if(guard == 0) {
                                 throw new IllegalStateException();
                              }

                              continue;
                           }
                        }
                     }

                     // Static child range first, then the dynamic children array with parent index
                     // -1, then a sub-interface for static components; every recursion passes the
                     // same elapsed.
                     this.updateAnimations(widgets, -710700777 * widget.childStart, -1568784291 * widget.childEnd, widget.id * 1830693845, widget.index * 1904804107, state, elapsed, (byte)-59);
                     if(widget.children != null) {
                        if(guard == 0) {
                           return;
                        }

                        this.updateAnimations(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, state, elapsed, (byte)-14);
                     }

                     if(1904804107 * widget.index == -1) {
                        if(guard == 0) {
                           throw new IllegalStateException();
                        }

                        SubInterface node = (SubInterface)state.shortCache.get(1830693845 * widget.id);
                        if(node != null) {
                           if(guard == 0) {
                              throw new IllegalStateException();
                           }

                           this.updateInterfaceById(node.id * -130465659, state, elapsed, (byte)-75);
                        }
                     }
                  }

                  if(widget.type * -148762541 == 6) {
                     if(guard == 0) {
                        throw new IllegalStateException();
                     }

                     // When both animation ids are -1 the frame step is skipped, but the spin
                     // further down still applies.
                     animate: {
                        if(widget.animation * -1905708447 == -1) {
                           if(guard == 0) {
                              return;
                           }

                           if(-1 == widget.activeAnimation * 226098675) {
                              break animate;
                           }
                        }

                        int animationId;
                        if(this.passesConditions(widget, 1013559114)) {
                           if(guard == 0) {
                              throw new IllegalStateException();
                           }

                           animationId = widget.activeAnimation * 226098675;
                        } else {
                           animationId = -1905708447 * widget.animation;
                        }

                        if(-1 != animationId) {
                           if(guard == 0) {
                              throw new IllegalStateException();
                           }

                           SequenceDefinition sequence = AnimationPriority.loadAnimation(animationId, (byte)-52);
                           // Non-skeletal sequences time frames with frameLengths: elapsed is
                           // added to animationCycle and whole frame lengths are consumed from it.
                           if(!sequence.isSkeletal((byte)17)) {
                              if(guard == 0) {
                                 throw new IllegalStateException();
                              }

                              widget.animationCycle += elapsed * 1255306375;

                              // Example: frameLengths {4, 4, 6}, frame 0, cycle 0, elapsed 9: 9 >
                              // 4 leaves 5 on frame 1, 5 > 4 leaves 1 on frame 2, and 1 > 6 fails,
                              // so the widget ends on frame 2 with 1 counted. A cycle exactly
                              // equal to the frame length stays on that frame because the test is
                              // strict.
                              while(60035383 * widget.animationCycle > sequence.frameLengths[1407592215 * widget.animationFrame]) {
                                 if(guard == 0) {
                                    throw new IllegalStateException();
                                 }

                                 widget.animationCycle -= 1255306375 * sequence.frameLengths[1407592215 * widget.animationFrame];
                                 widget.animationFrame -= 1411940185;
                                 if(1407592215 * widget.animationFrame >= sequence.frameIds.length) {
                                    if(guard == 0) {
                                       throw new IllegalStateException();
                                    }

                                    // Past the last frame the index steps back by frameStep to
                                    // loop; if that lands outside 0..frameIds.length - 1 it
                                    // restarts at 0. Example with 3 frames: frameStep 2 takes
                                    // index 3 back to 1, while frameStep 5 would give -2 and
                                    // restart at 0.
                                    widget.animationFrame -= sequence.frameStep * 74977055;
                                    if(widget.animationFrame * 1407592215 >= 0) {
                                       if(guard == 0) {
                                          throw new IllegalStateException();
                                       }

                                       if(widget.animationFrame * 1407592215 < sequence.frameIds.length) {
                                          continue;
                                       }

                                       if(guard == 0) {
                                          throw new IllegalStateException();
                                       }
                                    }

                                    widget.animationFrame = 0;
                                 }
                              }
                           } else {
                              // Skeletal sequences use no per-frame lengths here: the frame index
                              // grows by elapsed and is compared with getFrameCount. Example:
                              // frame 28, elapsed 5, 30 frames, frameStep 10 gives 33 and then 23;
                              // if one step back still leaves it out of range it restarts at 0.
                              widget.animationFrame += elapsed * -1411940185;
                              int frameCount = SequenceDefinition.getFrameCount(sequence, -82055891);
                              if(widget.animationFrame * 1407592215 >= frameCount) {
                                 if(guard == 0) {
                                    return;
                                 }

                                 widget.animationFrame -= sequence.frameStep * 74977055;
                                 if(widget.animationFrame * 1407592215 >= 0) {
                                    if(guard == 0) {
                                       throw new IllegalStateException();
                                    }

                                    if(1407592215 * widget.animationFrame >= frameCount) {
                                       if(guard == 0) {
                                          throw new IllegalStateException();
                                       }

                                       widget.animationFrame = 0;
                                    }
                                 } else {
                                    widget.animationFrame = 0;
                                 }
                              }
                           }
                        }
                     }

                     if(-2065714269 * widget.spinSpeed != 0) {
                        if(guard == 0) {
                           throw new IllegalStateException();
                        }

                        if(!widget.scripted) {
                           if(guard == 0) {
                              throw new IllegalStateException();
                           }

                           // Example: a spinSpeed whose high half is 3 and low half is 0xFFFE
                           // gives speedX 3 and speedZ -2; with elapsed 10 the X angle grows by 30
                           // and a Z angle of 5 becomes -15 & 2047 = 2033.
                           int speedX = -2065714269 * widget.spinSpeed >> 16;
                           int speedZ = -2065714269 * widget.spinSpeed << 16 >> 16;
                           int deltaX = speedX * elapsed;
                           int deltaZ = speedZ * elapsed;
                           widget.modelAngleX = (widget.modelAngleX * -2108428495 + deltaX & 2047) * 752945617;
                           widget.modelAngleZ = 835907405 * (widget.modelAngleZ * 1609818501 + deltaZ & 2047);
                        }
                     }
                  }
               }
            }
         }

      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.ak(" + ')');
      }
   }

   /**
    * Loads the interface if needed and animates its root widgets (parent -1, index -1); does
    * nothing when loadInterface reports failure.
    */
   void updateAnimationById(int interfaceId, ClientState state, int elapsed) {
      if(state.loadInterface(interfaceId, 1304118177)) {
         this.updateAnimations(state.interfaces[interfaceId], 0, state.interfaces[interfaceId].length - 1, -1, -1, state, elapsed, (byte)-85);
      }
   }

   /**
    * Exception-wrapped form of updateAnimationById used by the animate methods and for
    * sub-interfaces; an interface that fails to load is skipped.
    */
   void updateInterfaceById(int interfaceId, ClientState state, int elapsed, byte guard) {
      try {
         if(!state.loadInterface(interfaceId, 2113025091)) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            return;
         }

         this.updateAnimations(state.interfaces[interfaceId], 0, state.interfaces[interfaceId].length - 1, -1, -1, state, elapsed, (byte)65);
      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.av(" + ')');
      }
   }

   /**
    * Draws a whole interface in up to two passes: the root pass over its top-level widgets, then,
    * if that pass parked a dragged widget, a pass over the parked array under the NO_PARENT id so
    * the dragged widget is drawn last and on top. Nothing is drawn when loadInterface fails.
    */
   void drawInterface(int interfaceId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState state, int cycle) {
      if(state.loadInterface(interfaceId, 1717758076)) {
         // Cleared first so a parked array left over from another interface is not drawn into this
         // one.
         this.childWidgets = null;
         this.drawWidgets(state.interfaces[interfaceId], 0, state.interfaces[interfaceId].length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle, 140307012);
         // A dragged widget deferred by drawWidgets is drawn last, on top
         if(this.childWidgets != null) {
            // The NO_PARENT id as both parent id and index makes drawWidgets draw the parked
            // widget although its real parent does not match, at the offsets saved when it was
            // parked; that call's collectItems then delivers the overlay list.
            this.drawWidgets(this.childWidgets, 0, this.childWidgets.length - 1, -1412584499, -1412584499, clipLeft, clipTop, clipRight, clipBottom, 1202370105 * this.savedOffsetX, 245765143 * this.savedOffsetY, state, cycle, -884086787);
            this.childWidgets = null;
         }

      }
   }

   /**
    * Exception-wrapped form of drawInterface with the same load check, passes and clearing of
    * childWidgets; on a failed load it returns without drawing for guard 1095278179, the value
    * every call in this class passes.
    */
   void drawInterfaceById(int interfaceId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState state, int cycle, int guard) {
      try {
         if(!state.loadInterface(interfaceId, 1364005009)) {
            if(guard != 1095278179) {
               throw new IllegalStateException();
            }

            return;
         }

         this.childWidgets = null;
         this.drawWidgets(state.interfaces[interfaceId], 0, state.interfaces[interfaceId].length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle, 416590691);
         if(this.childWidgets != null) {
            if(guard != 1095278179) {
               throw new IllegalStateException();
            }

            this.drawWidgets(this.childWidgets, 0, this.childWidgets.length - 1, -1412584499, -1412584499, clipLeft, clipTop, clipRight, clipBottom, 1202370105 * this.savedOffsetX, 245765143 * this.savedOffsetY, state, cycle, -1958515354);
            this.childWidgets = null;
         }

      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.af(" + ')');
      }
   }

   /**
    * Draws a widget's span shape at (x, y): when settings.isMaskedSpriteMode holds, the mask
    * sprite is drawn through the span's starts and spans arrays with the span's base index and
    * offset, the fixed 25 and 25 arguments and the current map angle; otherwise the spans are
    * filled with colour 0. A null span draws nothing.
    */
   void drawWidgetSprite(InterfaceComponent widget, int x, int y, ClientState state) {
      Span span = InterfaceComponent.getSpan(widget, state, false, 2137157207);
      if(null != span) {
         if(this.settings.isMaskedSpriteMode(-868934836)) {
            this.spriteLoader.getMaskSprite(1809095992).drawMasked(x, y, -83413557 * span.baseIndex, -783225381 * span.offset, 25, 25, this.settings.getMapAngle(2090757362), 1864818826, x, y, span.starts, span.spans);
         } else {
            Drawing2D.fillSpans(x, y, 0, span.starts, span.spans);
         }

      }
   }

   /**
    * Masked-sprite or colour-0 span drawing as in drawWidgetSprite, wrapped in the exception
    * handler; drawWidgets calls it for content type 1339.
    */
   void drawSpanSprite(InterfaceComponent widget, int x, int y, ClientState state, int guard) {
      try {
         Span span = InterfaceComponent.getSpan(widget, state, false, 2071314523);
         if(null != span) {
            if(this.settings.isMaskedSpriteMode(-462819193)) {
               this.spriteLoader.getMaskSprite(446385455).drawMasked(x, y, -119948239 * span.baseIndex, -79767073 * span.offset, 25, 25, this.settings.getMapAngle(2075708806), 256, x, y, span.starts, span.spans);
            } else {
               Drawing2D.fillSpans(x, y, 0, span.starts, span.spans);
            }

         }
      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.as(" + ')');
      }
   }

   /**
    * Same steps and constants as drawSpanSprite, without the exception wrapper.
    */
   void renderSpanSprite(InterfaceComponent widget, int x, int y, ClientState state) {
      Span span = InterfaceComponent.getSpan(widget, state, false, 1938035422);
      if(null != span) {
         if(this.settings.isMaskedSpriteMode(934909382)) {
            this.spriteLoader.getMaskSprite(2060447845).drawMasked(x, y, -119948239 * span.baseIndex, -79767073 * span.offset, 25, 25, this.settings.getMapAngle(2067799921), 256, x, y, span.starts, span.spans);
         } else {
            Drawing2D.fillSpans(x, y, 0, span.starts, span.spans);
         }

      }
   }

   /**
    * Same steps and constants as drawSpanSprite, without the exception wrapper.
    */
   void drawWidgetSpriteB(InterfaceComponent widget, int x, int y, ClientState state) {
      Span span = InterfaceComponent.getSpan(widget, state, false, 2041527868);
      if(null != span) {
         if(this.settings.isMaskedSpriteMode(-1142064023)) {
            this.spriteLoader.getMaskSprite(1662183286).drawMasked(x, y, -119948239 * span.baseIndex, -79767073 * span.offset, 25, 25, this.settings.getMapAngle(2049130396), 256, x, y, span.starts, span.spans);
         } else {
            Drawing2D.fillSpans(x, y, 0, span.starts, span.spans);
         }

      }
   }

   /**
    * Same steps and constants as drawSpanSprite, without the exception wrapper.
    */
   void drawWidgetSpriteC(InterfaceComponent widget, int x, int y, ClientState state) {
      Span span = InterfaceComponent.getSpan(widget, state, false, 2007366652);
      if(null != span) {
         if(this.settings.isMaskedSpriteMode(-516242211)) {
            this.spriteLoader.getMaskSprite(1666093942).drawMasked(x, y, -119948239 * span.baseIndex, -79767073 * span.offset, 25, 25, this.settings.getMapAngle(2140916377), 256, x, y, span.starts, span.spans);
         } else {
            Drawing2D.fillSpans(x, y, 0, span.starts, span.spans);
         }

      }
   }

   /**
    * Same structure as drawSpanSprite: the mask sprite through the spans when isMaskedSpriteMode
    * holds, otherwise a colour-0 span fill.
    */
   void drawWidgetIcon(InterfaceComponent widget, int x, int y, ClientState state) {
      Span span = InterfaceComponent.getSpan(widget, state, false, 1915345547);
      if(null != span) {
         if(this.settings.isMaskedSpriteMode(-1820650974)) {
            this.spriteLoader.getMaskSprite(856182004).drawMasked(x, y, -1105812147 * span.baseIndex, -79767073 * span.offset, 25, 25, this.settings.getMapAngle(2139788974), 256, x, y, span.starts, span.spans);
         } else {
            Drawing2D.fillSpans(x, y, 0, span.starts, span.spans);
         }

      }
   }

   /**
    * Lets certain content types rewrite a widget's fields just before it is drawn. 324 and 325
    * pick a sprite id from the shared scrollOrigin and scrollLimit pair by
    * settings.getToggleState, while 327 and 328 set fixed model angle, type and id values with a Z
    * angle that swings with the cycle. Any other content type leaves the widget unchanged.
    */
   void runScrollOp(InterfaceComponent widget, int cycle, int guard) {
      try {
         int contentType = -1125111103 * widget.contentType;
         if(contentType == 324) {
            if(guard != -632677841) {
               throw new IllegalStateException();
            }

            // The pair is captured once, from whichever of the two content types runs first while
            // scrollOrigin reads -1; later widgets reuse it even if their own sprite ids differ,
            // because their spriteId is overwritten right after.
            if(-1 == this.scrollOrigin * 1767329683) {
               if(guard != -632677841) {
                  return;
               }

               this.scrollOrigin = widget.spriteId * 1974504947;
               this.scrollLimit = widget.alternateSpriteId * -586162923;
            }

            // Toggle state 1 shows the first captured sprite here and the second for content type
            // 325, so the two widgets always show opposite sprites.
            if(this.settings.getToggleState(-1015934349) == 1) {
               if(guard != -632677841) {
                  return;
               }

               widget.spriteId = -76491973 * this.scrollOrigin;
            } else {
               widget.spriteId = -1396455985 * this.scrollLimit;
            }

            return;
         }

         if(325 == contentType) {
            if(guard != -632677841) {
               throw new IllegalStateException();
            }

            if(1767329683 * this.scrollOrigin == -1) {
               if(guard != -632677841) {
                  return;
               }

               this.scrollOrigin = widget.spriteId * 1974504947;
               this.scrollLimit = -586162923 * widget.alternateSpriteId;
            }

            if(this.settings.getToggleState(-1015934349) == 1) {
               if(guard != -632677841) {
                  throw new IllegalStateException();
               }

               widget.spriteId = this.scrollLimit * -1396455985;
            } else {
               widget.spriteId = this.scrollOrigin * -76491973;
            }

            return;
         }

         // The Z angle is sin(cycle / 40) times 256, truncated and masked into 0..2047, so it
         // swings through a full period about every 251 cycles. Example: cycle 188 gives sin(4.7),
         // about -0.9999, then -255 after truncation, and -255 & 2047 = 1793.
         if(contentType == 327) {
            widget.modelAngleX = 1272692854;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = 0;
            return;
         }

         // Same settings as 327 except for the model id stored.
         if(328 == contentType) {
            if(guard != -632677841) {
               throw new IllegalStateException();
            }

            widget.modelAngleX = 1272692854;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = 92617231;
         }

      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.aa(" + ')');
      }
   }

   /**
    * Draws a 16-pixel-wide vertical scrollbar whose top-left is (x, y) and whose height matches
    * the container's: the first and second sprites from getScrollbarSprites fill the top and
    * bottom 16 pixels, a solid track fills the rest, and a bevelled thumb marks the visible part
    * of scrollHeight. The draw passes call it only when scrollHeight exceeds height, which keeps
    * the divisor of thumbY positive.
    */
   void drawScrollbar(int x, int y, int scrollY, int height, int scrollHeight, int guard) {
      try {
         MapSprite[] arrows = this.spriteLoader.getScrollbarSprites(1782963854);
         MapSprite.draw(arrows[0], x, y);
         MapSprite.draw(arrows[1], x, height + y - 16);
         Drawing2D.fillRect(x, y + 16, 16, height - 32, 2301979);
         // Thumb height is the visible share of the track, which is 32 pixels shorter than the
         // bar, with a minimum of 8. Example: height 100 and scrollHeight 400 give a 68-pixel
         // track and a thumb of 100 × 68 / 400 = 17.
         int thumbHeight = height * (height - 32) / scrollHeight;
         if(thumbHeight < 8) {
            if(guard >= -826305002) {
               throw new IllegalStateException();
            }

            thumbHeight = 8;
         }

         // The thumb travels over the track minus its own height as scrollY goes from 0 to
         // scrollHeight - height. Continuing the example, scrollY 150 gives 150 × (68 - 17) / 300
         // = 25, so the thumb starts 41 pixels below y.
         int thumbY = scrollY * (height - 32 - thumbHeight) / (scrollHeight - height);
         Drawing2D.fillRect(x, 16 + y + thumbY, 16, thumbHeight, 5063219);
         // Light lines on the thumb's first two columns and rows and dark lines on its last two
         // give it a bevelled edge; the inner dark column starts one row lower and is one pixel
         // shorter.
         Drawing2D.drawVerticalLine(x, y + 16 + thumbY, thumbHeight, 7759444);
         Drawing2D.drawVerticalLine(1 + x, thumbY + (y + 16), thumbHeight, 7759444);
         Drawing2D.drawHorizontalLine(x, thumbY + (y + 16), 16, 7759444);
         Drawing2D.drawHorizontalLine(x, thumbY + (y + 17), 16, 7759444);
         Drawing2D.drawVerticalLine(15 + x, thumbY + (y + 16), thumbHeight, 3353893);
         Drawing2D.drawVerticalLine(x + 14, y + 17 + thumbY, thumbHeight - 1, 3353893);
         Drawing2D.drawHorizontalLine(x, thumbHeight + (thumbY + (15 + y)), 16, 3353893);
         Drawing2D.drawHorizontalLine(1 + x, thumbHeight + (thumbY + (y + 14)), 15, 3353893);
      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.ap(" + ')');
      }
   }

   /**
    * Same condition rules as meetsRequirements, wrapped in the exception handler; the draw passes
    * and animation updates call this one to choose active colours, text, sprites and animations.
    */
   boolean passesConditions(InterfaceComponent widget, int guard) {
      try {
         if(widget.conditionOperators == null) {
            if(guard == -1106049769) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            for(int index = 0; index < widget.conditionOperators.length; ++index) {
               int value = this.settings.getConditionValue(widget, index, 1127407296);
               int expected = widget.conditionValues[index];
               if(2 == widget.conditionOperators[index]) {
                  if(guard == -1106049769) {
                     throw new IllegalStateException();
                  }

                  if(value >= expected) {
                     if(guard == -1106049769) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else if(widget.conditionOperators[index] == 3) {
                  if(guard == -1106049769) {
                     throw new IllegalStateException();
                  }

                  if(value <= expected) {
                     if(guard == -1106049769) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else if(4 == widget.conditionOperators[index]) {
                  if(guard == -1106049769) {
                     throw new IllegalStateException();
                  }

                  if(expected == value) {
                     if(guard == -1106049769) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else if(expected != value) {
                  return false;
               }
            }

            return true;
         }
      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.ao(" + ')');
      }
   }

   // Replaces %1..%5 with the widget's condition values
   String substituteArgs(String text, InterfaceComponent widget, int guard) {
      try {
         // Text without any % is returned unchanged, with no condition lookups.
         if(text.indexOf("%") != -1) {
            if(guard >= -254032463) {
               throw new IllegalStateException();
            }

            // Arguments 1 to 5 read condition indices 0 to 4; a %6 or higher stays in the text as
            // written.
            for(int argument = 1; argument <= 5; ++argument) {
               if(guard >= -254032463) {
                  throw new IllegalStateException();
               }

               while(true) {
                  // indexOf restarts from the beginning after each replacement, so every
                  // occurrence is replaced, and %10 becomes the first value followed by 0.
                  int position = text.indexOf("%" + argument);
                  if(-1 == position) {
                     break;
                  }

                  int value = this.settings.getConditionValue(widget, argument - 1, -1661837681);
                  String replacement;
                  // Values of 999999999 or more are shown as *, anything smaller, negatives
                  // included, as its decimal string. Example: Level %1 with value 42 becomes Level
                  // 42.
                  if(value < 999999999) {
                     if(guard >= -254032463) {
                        throw new IllegalStateException();
                     }

                     replacement = Integer.toString(value);
                  } else {
                     replacement = "*";
                  }

                  // position + 2 cuts out exactly the two characters of the token.
                  text = text.substring(0, position) + replacement + text.substring(position + 2);
               }
            }
         }

         return text;
      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.al(" + ')');
      }
   }

   public static void drawPerfOverlayStatic(WidgetDrawer drawer, int x, int y, int width) {
      if(ClientSettings.isMuteEffectsStatic(drawer.clientState.getClientSettings(1943020561), -1142046024)) {
         y += 15;
         ImageHolder.sharedFont.drawString("Fps:" + drawer.settings.getFps(-1300775486), width + x, y, 16776960, -1);
         y += 15;
         Runtime runtime = Runtime.getRuntime();
         // Used heap is total minus free memory in bytes, divided by 1024 to give kilobytes before
         // the int cast.
         int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
         int memoryColor = 16776960;
         if(usedKb > 775484867 && !drawer.settings.isLowMemory(779355682)) {
            memoryColor = 1833293415;
         }

         ImageHolder.sharedFont.drawString("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
      }

   }

   /**
    * Instance form of the two-line fps and memory readout, with its own colour and threshold
    * constants.
    */
   void drawDebugStats(int x, int y, int width) {
      if(ClientSettings.isMuteEffectsStatic(this.clientState.getClientSettings(1943020561), -489504069)) {
         y += 15;
         ImageHolder.sharedFont.drawString("Fps:" + this.settings.getFps(-1300775486), width + x, y, 16776960, -1);
         y += 15;
         Runtime runtime = Runtime.getRuntime();
         int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
         int memoryColor = 545555799;
         if(usedKb > -1474691542 && !this.settings.isLowMemory(-1164235599)) {
            memoryColor = 16711680;
         }

         ImageHolder.sharedFont.drawString("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
      }

   }

   /**
    * Readout drawWidgets uses for content type 1336: fps and then used memory on two lines
    * starting 15 pixels below y, at horizontal position x + width, drawn only when
    * isMuteEffectsStatic holds for the client settings.
    */
   void drawPerfOverlay(int x, int y, int width, int guard) {
      try {
         if(ClientSettings.isMuteEffectsStatic(this.clientState.getClientSettings(1943020561), 1303384114)) {
            if(guard >= -1220550068) {
               throw new IllegalStateException();
            }

            y += 15;
            ImageHolder.sharedFont.drawString("Fps:" + this.settings.getFps(-1300775486), width + x, y, 16776960, -1);
            y += 15;
            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int memoryColor = 16776960;
            // 327680 KB is 320 × 1024 KB; above it the memory line switches to its second colour
            // unless the low-memory flag is set.
            if(usedKb > 327680) {
               if(guard >= -1220550068) {
                  throw new IllegalStateException();
               }

               if(!this.settings.isLowMemory(1183182232)) {
                  if(guard >= -1220550068) {
                     throw new IllegalStateException();
                  }

                  memoryColor = 16711680;
               }
            }

            ImageHolder.sharedFont.drawString("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
         }

      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.ax(" + ')');
      }
   }

   /**
    * Same two-line readout and 320 × 1024 KB threshold as drawPerfOverlay, with a different colour
    * for the fps line and no guard or exception wrapper.
    */
   void drawPerfOverlayA(int x, int y, int width) {
      if(ClientSettings.isMuteEffectsStatic(this.clientState.getClientSettings(1943020561), -613086103)) {
         y += 15;
         ImageHolder.sharedFont.drawString("Fps:" + this.settings.getFps(-1300775486), width + x, y, -643936565, -1);
         y += 15;
         Runtime runtime = Runtime.getRuntime();
         int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
         int memoryColor = 16776960;
         if(usedKb > 327680 && !this.settings.isLowMemory(-249641135)) {
            memoryColor = 16711680;
         }

         ImageHolder.sharedFont.drawString("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
      }

   }

   /**
    * Static form of the readout taking the drawer as a parameter, with drawPerfOverlay's colours
    * and threshold.
    */
   public static void drawPerfOverlayB(WidgetDrawer drawer, int x, int y, int width) {
      if(drawer == null) {
         drawer.drawPerfOverlayC(x, x, x);
         return;
      }

      if(ClientSettings.isMuteEffectsStatic(drawer.clientState.getClientSettings(1943020561), -1605487724)) {
         y += 15;
         ImageHolder.sharedFont.drawString("Fps:" + drawer.settings.getFps(-1300775486), width + x, y, 16776960, -1);
         y += 15;
         Runtime runtime = Runtime.getRuntime();
         int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
         int memoryColor = 16776960;
         if(usedKb > 327680 && !drawer.settings.isLowMemory(1190059223)) {
            memoryColor = 16711680;
         }

         ImageHolder.sharedFont.drawString("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
      }

   }

   /**
    * Same readout as drawPerfOverlayA except that the memory line goes through drawStringAlt.
    */
   void drawPerfOverlayC(int x, int y, int width) {
      if(ClientSettings.isMuteEffectsStatic(this.clientState.getClientSettings(1943020561), -613086103)) {
         y += 15;
         ImageHolder.sharedFont.drawString("Fps:" + this.settings.getFps(-1300775486), width + x, y, -643936565, -1);
         y += 15;
         Runtime runtime = Runtime.getRuntime();
         int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
         int memoryColor = 16776960;
         if(usedKb > 327680 && !this.settings.isLowMemory(-249641135)) {
            memoryColor = 16711680;
         }

         ImageHolder.sharedFont.drawStringAlt("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
      }

   }

   // Draws widgets whose parent matches; the last argument is a call-site guard
   void drawWidgets(InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState state, int cycle, int guard) {
      // Runs before the clip is set and before anything at this level is drawn, so qualifying
      // full-viewport boxes are already marked hidden and blended into blendColor when the loop
      // reaches them.
      this.hideMatchingWidgets(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);

      try {
         // This level's clip and a reset 3D viewport are set up front; nested calls change both,
         // and every branch that recurses restores them afterwards.
         Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
         TriangleRasterizer.resetViewport();

         for(int index = start; index <= end; ++index) {
            if(guard == 1013429613) {
               throw new IllegalStateException();
            }

            InterfaceComponent widget = widgets[index];
            if(null != widget) {
               // A widget is drawn when its parent id and index match this call. In the NO_PARENT
               // pass a non-matching widget is still drawn if it is the one state.getFirstEntity
               // returns, which is how the parked dragged widget gets drawn by itself.
               matched: {
                  if(parentId == widget.parentId * -1345100447) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     if(parentIndex == 1737846573 * widget.parentIndex) {
                        break matched;
                     }

                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }
                  }

                  if(parentId != -1412584499) {
                     continue;
                  }

                  if(widget != state.getFirstEntity((byte)38)) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     continue;
                  }
               }

               // Scripted widgets for which state.isActive holds are skipped together with their
               // whole subtree.
               if(widget.scripted) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(state.isActive(widget, -143259107)) {
                     continue;
                  }
               }

               // Positive content types pass through runScrollOp before any field is read, so a
               // rewritten sprite id or model setting takes effect in this same frame.
               if(widget.contentType * -1125111103 > 0) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  this.runScrollOp(widget, cycle, -632677841);
               }

               // Position is the parent's origin, already shifted by the parent's scroll, plus the
               // widget's own x and y.
               int drawX = offsetX + widget.x * 232955487;
               int drawY = offsetY + widget.y * -1969663517;
               int alpha = 2130936867 * widget.transparency;
               // The widget returned by getFirstEntity is handled as the dragged one, using the
               // drag state from currentLookup.
               if(state.getFirstEntity((byte)17) == widget) {
                  WidgetDragState dragContext = state.currentLookup(-1946158508);
                  // In an ordinary pass, a dragged widget that does not render in place is parked:
                  // the array and offsets are saved and the widget is skipped, so drawInterface
                  // draws it after everything else. Each parking overwrites the previous one, so
                  // only the last array and offsets are kept.
                  if(-1412584499 != parentId) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     if(!widget.dragRenderInPlace) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        this.childWidgets = widgets;
                        this.savedOffsetX = offsetX * -818128887;
                        this.savedOffsetY = offsetY * -1581489241;
                        continue;
                     }
                  }

                  // Keep the dragged widget inside its drag area
                  if(dragContext.hasStartedDragging(2007013252)) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     if(dragContext.hasAnchor((byte)-51)) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        // Example: anchor area at x 0 with width 500, mouse x 480 and a grab
                        // offset of 10 give dragX 470; a 50-pixel-wide widget would then end at
                        // 520, so dragX becomes 450. The vertical axis is clamped the same way.
                        int areaX = dragContext.getAnchorX(-127779758);
                        int areaY = dragContext.getAnchorY(-1388020586);
                        int areaWidth = dragContext.getAnchorWidget(466882388).width * 1518404257;
                        int areaHeight = dragContext.getAnchorWidget(466882388).height * -499109713;
                        int mouseX = FocusHandler.mouseX * 1924109177;
                        int mouseY = 378379891 * FocusHandler.mouseY;
                        int dragX = mouseX - dragContext.getOffsetX((byte)-11);
                        int dragY = mouseY - WidgetDragState.getOffsetY(dragContext, -1904819584);
                        if(dragX < areaX) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           dragX = areaX;
                        }

                        if(1518404257 * widget.width + dragX > areaWidth + areaX) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           dragX = areaX + areaWidth - 1518404257 * widget.width;
                        }

                        if(dragY < areaY) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           dragY = areaY;
                        }

                        if(dragY + -499109713 * widget.height > areaY + areaHeight) {
                           if(guard == 1013429613) {
                              this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                              return;
                           }

                           dragY = areaY + areaHeight - widget.height * -499109713;
                        }

                        drawX = dragX;
                        drawY = dragY;
                     }
                  }

                  // While dragged and not rendered in place, the widget's own transparency is
                  // replaced by 128, so the alpha calls below receive 256 - 128 = 128.
                  if(!widget.dragRenderInPlace) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     alpha = 128;
                  }
               }

               int left;
               int top;
               int right;
               int bottom;
               // Line widgets can have negative width or height. The end points are sorted and the
               // far edges widened by one pixel so the line's last pixel is inside. Example: drawX
               // 50 and width -20 give x1 30 and x2 51 before clipping.
               if(widget.type * -148762541 == 9) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  int x1 = drawX;
                  int y1 = drawY;
                  int x2 = drawX + 1518404257 * widget.width;
                  int y2 = drawY + widget.height * -499109713;
                  if(x2 < drawX) {
                     x1 = x2;
                     x2 = drawX;
                  }

                  if(y2 < drawY) {
                     y1 = y2;
                     y2 = drawY;
                  }

                  ++x2;
                  ++y2;
                  if(x1 > clipLeft) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     left = x1;
                  } else {
                     left = clipLeft;
                  }

                  if(y1 > clipTop) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     top = y1;
                  } else {
                     top = clipTop;
                  }

                  right = x2 < clipRight?x2:clipRight;
                  if(y2 < clipBottom) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     bottom = y2;
                  } else {
                     bottom = clipBottom;
                  }
               } else {
                  // Other types intersect their rectangle with the incoming clip: left and top
                  // take the larger edge, right and bottom the smaller.
                  int x2 = widget.width * 1518404257 + drawX;
                  int y2 = drawY + -499109713 * widget.height;
                  if(drawX > clipLeft) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     left = drawX;
                  } else {
                     left = clipLeft;
                  }

                  if(drawY > clipTop) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     top = drawY;
                  } else {
                     top = clipTop;
                  }

                  right = x2 < clipRight?x2:clipRight;
                  bottom = y2 < clipBottom?y2:clipBottom;
               }

               // Only scripted widgets with an empty clipped rectangle are skipped; non-scripted
               // ones carry on even when fully clipped, so their containers still walk their
               // children.
               if(widget.scripted) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(left >= right) {
                     continue;
                  }

                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(top >= bottom) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     continue;
                  }
               }

               // Non-zero content types select special renderers; those that draw the whole widget
               // end the iteration with continue.
               if(-1125111103 * widget.contentType != 0) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  // 1336 draws the fps and memory readout at the widget's position and width
                  // instead of any normal content.
                  if(widget.contentType * -1125111103 == 1336) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     this.drawPerfOverlay(drawX, drawY, 1518404257 * widget.width, -1956360527);
                     continue;
                  }

                  // 1337 hands the widget's rectangle to renderWorldChecked; the clip is reset
                  // afterwards because that renderer may leave a different one.
                  if(1337 == -1125111103 * widget.contentType) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     this.rasterizer.renderWorldChecked(drawX, drawY, 1518404257 * widget.width, -499109713 * widget.height, (short)1504);
                     Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     continue;
                  }

                  // 1338 draws the widget through drawSpriteClipped, followed by the same clip
                  // reset.
                  if(widget.contentType * -1125111103 == 1338) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     this.rasterizer.drawSpriteClipped(widget, drawX, drawY, -45030720);
                     Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     continue;
                  }

                  // 1339 draws the widget's span content through drawSpanSprite.
                  if(1339 == widget.contentType * -1125111103) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     this.drawSpanSprite(widget, drawX, drawY, state, 791259104);
                     Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     continue;
                  }

                  // 1400 to 1402 draw extra content without continue, so the widget's type-based
                  // drawing below runs as well; 1400 passes the cycle and the music volume setting
                  // to drawTriangleShaded.
                  if(-1125111103 * widget.contentType == 1400) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     this.rasterizer.drawTriangleShaded(drawX, drawY, widget.width * 1518404257, widget.height * -499109713, cycle, this.clientState.getClientSettings(1943020561).getMusicVolume(310896930));
                  }

                  if(widget.contentType * -1125111103 == 1401) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     this.rasterizer.drawRectTextured(drawX, drawY, widget.width * 1518404257, -499109713 * widget.height, (byte)0);
                  }

                  // 1402 passes only the draw x and the cycle to drawPixel; the widget's y and
                  // size are not used.
                  if(1402 == widget.contentType * -1125111103) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     this.rasterizer.drawPixel(drawX, cycle, -942895993);
                  }
               }

               // Type 0 is a container. A non-scripted container is skipped, with its children and
               // scrollbar, when state.isActive holds and checkQueuedTarget does not accept it.
               if(widget.type * -148762541 == 0) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(!widget.scripted) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     if(state.isActive(widget, 1801104768)) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        if(!ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)101), widget, -1400317396)) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           continue;
                        }
                     }
                  }

                  if(!widget.scripted) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     // Non-scripted containers clamp scrollY each frame: first capped at
                     // scrollHeight - height, then raised to 0 if negative, so content shorter
                     // than the container always ends at 0. Example: scrollHeight 400, height 100
                     // and scrollY 350 give 300.
                     if(widget.scrollY * 691097547 > -1721518921 * widget.scrollHeight - widget.height * -499109713) {
                        widget.scrollY = widget.scrollHeight * -1201718971 - -309969363 * widget.height;
                     }

                     if(691097547 * widget.scrollY < 0) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        widget.scrollY = 0;
                     }
                  }

                  // Children are clipped to this container's clipped rectangle and placed at its
                  // position minus the scroll offsets. The static range childStart..childEnd in
                  // the same array is drawn first, then any dynamic children array under parent
                  // index -1.
                  this.drawWidgets(widgets, widget.childStart * -710700777, -1568784291 * widget.childEnd, 1830693845 * widget.id, 1904804107 * widget.index, left, top, right, bottom, drawX - 1235669439 * widget.scrollX, drawY - widget.scrollY * 691097547, state, cycle, 367170448);
                  if(null != widget.children) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     this.drawWidgets(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, left, top, right, bottom, drawX - widget.scrollX * 1235669439, drawY - widget.scrollY * 691097547, state, cycle, -826734647);
                  }

                  // Only static components (index -1) can carry a sub-interface, looked up in
                  // state.shortCache by component id and drawn inside this container's clip at its
                  // unscrolled position.
                  if(widget.index * 1904804107 == -1) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     SubInterface node = (SubInterface)state.shortCache.get(widget.id * 1830693845);
                     if(null != node) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        this.drawInterfaceById(node.id * -130465659, left, top, right, bottom, drawX, drawY, state, cycle, 1095278179);
                     }
                  }

                  // Restores this level's clip and viewport, which the nested draws replaced.
                  Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  TriangleRasterizer.resetViewport();
               } else if(-148762541 * widget.type == 11) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(state.isActive(widget, 238422163) && !ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)10), widget, -1400317396)) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     continue;
                  }

                  if(widget.children != null) {
                     this.drawWidgets(widget.children, 0, widget.children.length - 1, 1830693845 * widget.id, -1, left, top, right, bottom, drawX - 1235669439 * widget.scrollX, drawY - 691097547 * widget.scrollY, state, cycle, -228944211);
                  }

                  Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  TriangleRasterizer.resetViewport();
               }

               if(widget.type * -148762541 == 0) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(!widget.scripted) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     // The scrollbar sits immediately right of the container, drawn after its
                     // children, and only for non-scripted containers whose scrollHeight exceeds
                     // their height.
                     if(widget.scrollHeight * -1721518921 > -499109713 * widget.height) {
                        this.drawScrollbar(drawX + widget.width * 1518404257, drawY, widget.scrollY * 691097547, widget.height * -499109713, -1721518921 * widget.scrollHeight, -1807179082);
                     }
                  }
               }

               // Type 1 draws nothing in this pass.
               if(widget.type * -148762541 == 1) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }
               } else if(-148762541 * widget.type == 3) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  int fillColor;
                  // Rectangle colour: activeColor when every condition passes, color otherwise;
                  // each is replaced by its mouse-over colour when checkQueuedTarget accepts the
                  // widget and that colour is non-zero, so a zero mouse-over colour keeps the base
                  // colour.
                  if(this.passesConditions(widget, 985141443)) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     fillColor = -567087799 * widget.activeColor;
                     if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)96), widget, -1400317396)) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        if(0 != -179225507 * widget.activeMouseOverColor) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           fillColor = widget.activeMouseOverColor * -179225507;
                        }
                     }
                  } else {
                     fillColor = widget.color * 594747865;
                     if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)48), widget, -1400317396)) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        if(widget.mouseOverColor * -235766869 != 0) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           fillColor = -235766869 * widget.mouseOverColor;
                        }
                     }
                  }

                  if(widget.filled) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     // Fill mode 1 is a gradient from color to activeColor, mode 2 the same
                     // gradient with a separate alpha at each end, and any other mode a solid fill
                     // in the chosen colour, opaque when alpha is 0.
                     switch(widget.fillMode.id * 518892651) {
                     case 1:
                        Drawing2D.fillGradient(drawX, drawY, 1518404257 * widget.width, widget.height * -499109713, widget.color * 594747865, widget.activeColor * -567087799);
                        break;
                     case 2:
                        // Gradient alphas are 255 minus the low byte of transparency and of
                        // secondTransparency, so a transparency of 0 gives 255 at that end.
                        Drawing2D.fillGradientAlpha(drawX, drawY, widget.width * 1518404257, -499109713 * widget.height, 594747865 * widget.color, -567087799 * widget.activeColor, 255 - (2130936867 * widget.transparency & 255), 255 - (-531174251 * widget.secondTransparency & 255));
                        break;
                     default:
                        if(alpha == 0) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           Drawing2D.fillRect(drawX, drawY, widget.width * 1518404257, widget.height * -499109713, fillColor);
                        } else {
                           // Solid fills and outlines pass 256 minus the low byte of alpha:
                           // transparency 100 gives 156, while transparency 0 takes the opaque
                           // call instead.
                           Drawing2D.fillRectAlpha(drawX, drawY, 1518404257 * widget.width, widget.height * -499109713, fillColor, 256 - (alpha & 255));
                        }
                     }
                  } else if(0 == alpha) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     Drawing2D.drawRect(drawX, drawY, 1518404257 * widget.width, -499109713 * widget.height, fillColor);
                  } else {
                     Drawing2D.drawRectAlpha(drawX, drawY, widget.width * 1518404257, -499109713 * widget.height, fillColor, 256 - (alpha & 255));
                  }
               } else if(4 == widget.type * -148762541) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  // Text type: nothing is drawn when the widget's font cannot be obtained.
                  Font font = widget.getFont(state, 624800754);
                  if(font == null) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }
                  } else {
                     String text = widget.text;
                     int textColor;
                     // Active colour and activeText apply when the conditions pass; an empty
                     // activeText keeps the normal text.
                     if(this.passesConditions(widget, 1741665997)) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        textColor = -567087799 * widget.activeColor;
                        if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)34), widget, -1400317396)) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           if(widget.activeMouseOverColor * -179225507 != 0) {
                              if(guard == 1013429613) {
                                 throw new IllegalStateException();
                              }

                              textColor = widget.activeMouseOverColor * -179225507;
                           }
                        }

                        if(!widget.activeText.isEmpty()) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           text = widget.activeText;
                        }
                     } else {
                        textColor = 594747865 * widget.color;
                        if(ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)38), widget, -1400317396)) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           if(0 != widget.mouseOverColor * -235766869) {
                              if(guard == 1013429613) {
                                 this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                                 return;
                              }

                              textColor = widget.mouseOverColor * -235766869;
                           }
                        }
                     }

                     // For scripted widgets holding an item, the text becomes the item's name, or
                     // Constants.defaultName when it has none, optionally followed by a quantity.
                     itemName: {
                        if(widget.scripted) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           if(-1 != widget.itemId * -1340245069) {
                              ItemDefinition item = CacheUtil.getItem(widget.itemId * -1340245069, -1872194011);
                              text = ItemDefinition.getName(item, -68312963);
                              if(text == null) {
                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }

                                 text = Constants.defaultName;
                              }

                              // A single non-stackable item shows no quantity
                              if(-977463497 * item.stackable != 1) {
                                 if(guard == 1013429613) {
                                    this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                                    return;
                                 }

                                 if(1 == 480934199 * widget.itemQuantity) {
                                    break itemName;
                                 }

                                 if(guard == 1013429613) {
                                    this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                                    return;
                                 }
                              }

                              // Stackable items show the quantity even when it is 1; a quantity of
                              // -1 never gets one. The result is the coloured name, then a space
                              // and x, then formatGp's own leading space and coloured number.
                              if(-1 != 480934199 * widget.itemQuantity) {
                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }

                                 text = ColourPalette.colorTag(16748608, -831183279) + text + ColourPalette.colorEnd + " " + 'x' + formatGp(widget.itemQuantity * 480934199);
                              }
                           }
                        }
                     }

                     // A widget for which state.isFocused holds shows Constants.pendingText in its
                     // base colour, replacing whatever the steps above chose.
                     if(state.isFocused(widget, (short)-19439)) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        text = Constants.pendingText;
                        textColor = 594747865 * widget.color;
                     }

                     // Only non-scripted text has %1..%5 replaced by condition values.
                     if(!widget.scripted) {
                        if(guard == 1013429613) {
                           this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                           return;
                        }

                        text = this.substituteArgs(text, widget, -2036737961);
                     }

                     int shadow;
                     if(widget.textShadowed) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        shadow = 0;
                     } else {
                        shadow = -1;
                     }

                     // Shadow 0 requests a shadow and -1 none; alignment, line height and an alpha
                     // derived from transparency all come from the widget.
                     font.drawText(text, drawX, drawY, 1518404257 * widget.width, -499109713 * widget.height, textColor, shadow, ColorUtil.toAlpha(2130936867 * widget.transparency, -1200436783), widget.textXAlignment * -965979253, 1579552619 * widget.textYAlignment, widget.textLineHeight * -609509451);
                  }
               } else if(5 == widget.type * -148762541) {
                  Sprite sprite;
                  // Non-scripted sprites are drawn at natural size with no alpha or rotation;
                  // which sprite is used depends on whether the conditions pass.
                  if(!widget.scripted) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     sprite = InterfaceComponent.getSprite(widget, state, this.passesConditions(widget, -1619040303), this.clientState.getSpriteOption(-151996425), (byte)68);
                     if(sprite != null) {
                        if(guard == 1013429613) {
                           this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                           return;
                        }

                        sprite.draw(drawX, drawY);
                     }
                  } else {
                     // Scripted widgets holding an item draw its icon, requested at no less than
                     // 36 by 32 pixels.
                     if(-1 != widget.itemId * -1340245069) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        sprite = ItemIconRenderer.getItemSprite(widget.itemId * -1340245069, widget.itemQuantity * 480934199, widget.itemOutline * 967597093, 540728805 * widget.shadowColor, 1735471899 * widget.itemQuantityMode, false, Math.max(36, 1518404257 * widget.width), Math.max(32, -499109713 * widget.height), 1389190904);
                     } else {
                        sprite = InterfaceComponent.getSprite(widget, state, false, this.clientState.getSpriteOption(1821050056), (byte)-62);
                     }

                     if(sprite != null) {
                        if(guard == 1013429613) {
                           this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                           return;
                        }

                        int spriteWidth = sprite.width;
                        int spriteHeight = sprite.height;
                        // Tiling clips to the widget and repeats the sprite from its top-left; the
                        // counts round up so the right and bottom edges are covered. Example:
                        // width 100 with a 32-pixel sprite gives (100 + 31) / 32 = 4 columns, the
                        // last trimmed by the clip. Sprite width and height must be non-zero for
                        // these divisions.
                        if(widget.tiled) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           Drawing2D.clipTo(drawX, drawY, 1518404257 * widget.width + drawX, drawY + -499109713 * widget.height);
                           int columns = (1518404257 * widget.width + (spriteWidth - 1)) / spriteWidth;
                           int rows = (-499109713 * widget.height + (spriteHeight - 1)) / spriteHeight;

                           for(int column = 0; column < columns; ++column) {
                              if(guard == 1013429613) {
                                 throw new IllegalStateException();
                              }

                              for(int row = 0; row < rows; ++row) {
                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }

                                 if(widget.spriteAngle * 987499373 != 0) {
                                    if(guard == 1013429613) {
                                       throw new IllegalStateException();
                                    }

                                    // Rotated tiles are drawn about each tile's centre with scale
                                    // 4096; rotation takes precedence over alpha.
                                    sprite.drawRotated(drawX + column * spriteWidth + spriteWidth / 2, drawY + row * spriteHeight + spriteHeight / 2, widget.spriteAngle * 987499373, 4096);
                                 } else if(alpha != 0) {
                                    if(guard == 1013429613) {
                                       throw new IllegalStateException();
                                    }

                                    sprite.drawAlpha(drawX + column * spriteWidth, drawY + spriteHeight * row, 256 - (alpha & 255));
                                 } else {
                                    sprite.draw(column * spriteWidth + drawX, spriteHeight * row + drawY);
                                 }
                              }
                           }

                           // Restores the clip that was narrowed for tiling.
                           Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        } else {
                           // Non-tiled sprites: rotation about the widget centre with a scale
                           // derived from widget width over sprite width, else alpha drawing
                           // stretched to the widget, else a plain draw when sizes match exactly,
                           // else a stretched draw.
                           int scale = 271192064 * widget.width / spriteWidth;
                           if(widget.spriteAngle * 987499373 != 0) {
                              sprite.drawRotated(widget.width * 1518404257 / 2 + drawX, drawY + widget.height * -499109713 / 2, widget.spriteAngle * 987499373, scale);
                           } else if(alpha != 0) {
                              if(guard == 1013429613) {
                                 throw new IllegalStateException();
                              }

                              sprite.drawScaledAlpha(drawX, drawY, 1518404257 * widget.width, widget.height * -499109713, 256 - (alpha & 255));
                           } else {
                              if(1518404257 * widget.width == spriteWidth) {
                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }

                                 if(spriteHeight == -499109713 * widget.height) {
                                    sprite.draw(drawX, drawY);
                                    continue;
                                 }

                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }
                              }

                              sprite.drawScaled(drawX, drawY, widget.width * 1518404257, -499109713 * widget.height);
                           }
                        }
                     }
                  }
               } else if(-148762541 * widget.type == 6) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  SequenceDefinition sequence = null;
                  int frame = -1;
                  boolean active = this.passesConditions(widget, -706582768);
                  int animationId;
                  if(active) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     animationId = widget.activeAnimation * 226098675;
                  } else {
                     animationId = -1905708447 * widget.animation;
                  }

                  if(-1 != animationId) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     sequence = AnimationPriority.loadAnimation(animationId, (byte)-77);
                     frame = widget.animationFrame * 1407592215;
                  }

                  Object unused = null;
                  int heightOffset = 0;
                  Model model;
                  // Model source: an item model when itemId is set, otherwise modelType 5, 7, 8,
                  // 9, 6 or 2 picks a getter and anything else the default one. Only the item
                  // model sets heightOffset, to half its height after calculateBounds, and only
                  // the scripted render uses it.
                  if(-1 != -1340245069 * widget.itemId) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     model = this.modelLoader.getItemModel(widget, 2024283918);
                     if(model != null) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        model.calculateBounds();
                        heightOffset = 1224768515 * model.modelHeight / 2;
                     }
                  } else if(widget.modelType * 2090161711 == 5) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     model = this.modelLoader.getModelType5(widget, (byte)21);
                  } else if(7 == widget.modelType * 2090161711) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     model = this.modelLoader.getModelType7(widget, (byte)49);
                  } else if(2090161711 * widget.modelType == 8) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     model = this.modelLoader.getModelType8(widget, sequence, frame, -1933483110);
                  } else if(widget.modelType * 2090161711 == 9) {
                     model = this.modelLoader.getModelType9(widget, sequence, frame, -597075750);
                  } else if(6 == widget.modelType * 2090161711) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     model = this.modelLoader.getModelType6(widget, sequence, frame, active, -2080899408);
                  } else if(2090161711 * widget.modelType == 2) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     model = this.modelLoader.getModelType2(widget, sequence, frame, active, 1267151588);
                  } else {
                     model = this.modelLoader.getDefaultModel(widget, sequence, frame, active, 630971902);
                  }

                  // The rasterizer centre moves to the widget's centre for the render and is put
                  // back by restoreCenter afterwards, whether or not a model was found.
                  TriangleRasterizer.setCenter(drawX + 1518404257 * widget.width / 2, drawY + -499109713 * widget.height / 2);
                  // Both offsets are the table entry at modelAngleX times zoom, shifted right by
                  // 16. Example: an entry of 32768 and zoom 600 give 32768 × 600 >> 16 = 300.
                  int sinZoom = TriangleRasterizer.sine[widget.modelAngleX * -2108428495] * (widget.modelZoom * -89136193) >> 16;
                  int cosZoom = TriangleRasterizer.cosine[widget.modelAngleX * -2108428495] * (widget.modelZoom * -89136193) >> 16;
                  if(model != null) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     TriangleRasterizer.setMode(false);
                     // Non-scripted widgets render with only the X and Z angles and the zoom
                     // offsets; scripted widgets also apply the Y angle, modelOffsetX,
                     // modelOffsetY and heightOffset, and may render orthographically with the
                     // zoom passed directly.
                     if(!widget.scripted) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        model.render(0, 1609818501 * widget.modelAngleZ, 0, -2108428495 * widget.modelAngleX, 0, sinZoom, cosZoom);
                     } else {
                        model.calculateBounds();
                        if(widget.orthographic) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           model.renderOrthographic(0, 1609818501 * widget.modelAngleZ, -98325393 * widget.modelAngleY, -2108428495 * widget.modelAngleX, -1077962209 * widget.modelOffsetX, sinZoom + heightOffset + widget.modelOffsetY * 1944124147, cosZoom + 1944124147 * widget.modelOffsetY, -89136193 * widget.modelZoom);
                        } else {
                           model.render(0, widget.modelAngleZ * 1609818501, -98325393 * widget.modelAngleY, -2108428495 * widget.modelAngleX, -1077962209 * widget.modelOffsetX, heightOffset + sinZoom + widget.modelOffsetY * 1944124147, widget.modelOffsetY * 1944124147 + cosZoom);
                        }
                     }
                  }

                  TriangleRasterizer.restoreCenter();
               } else if(widget.type * -148762541 == 8) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  if(ClientState.obtainTrackerStatic(state, (byte)68).isActiveTargetFull(widget, (byte)-25)) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     Font loaded = this.spriteLoader.getFont(InterfaceHolder.tooltipFontId, 309479477);
                     int boxWidth = 0;
                     int boxHeight = 0;
                     Font font = loaded;
                     String remaining = this.substituteArgs(widget.text, widget, -1646791052);

                     while(!remaining.isEmpty()) {
                        if(guard == 1013429613) {
                           this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                           return;
                        }

                        // Lines are split at ColourPalette.lineBreak and four characters are
                        // skipped past each match, so that token is taken to be four characters
                        // long.
                        int lineEnd = remaining.indexOf(ColourPalette.lineBreak);
                        String line;
                        if(lineEnd != -1) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           line = remaining.substring(0, lineEnd);
                           remaining = remaining.substring(4 + lineEnd);
                        } else {
                           line = remaining;
                           remaining = "";
                        }

                        int lineWidth = font.stringWidth(line);
                        if(lineWidth > boxWidth) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           boxWidth = lineWidth;
                        }

                        boxHeight += font.ascent + 1;
                     }

                     boxWidth += 6;
                     boxHeight += 7;
                     // The box is right-aligned 5 pixels inside the widget's right edge and starts
                     // 5 pixels below its bottom. With drawX 100 and width 200, the 66-wide box
                     // starts at x 229.
                     int boxX = drawX + widget.width * 1518404257 - 5 - boxWidth;
                     int boxY = 5 + (drawY + widget.height * -499109713);
                     // Clamps run in this order: stay 5 pixels right of the widget's left edge,
                     // then left of clipRight, then above clipBottom, so a narrow clip wins over
                     // the left margin.
                     if(boxX < 5 + drawX) {
                        if(guard == 1013429613) {
                           this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                           return;
                        }

                        boxX = 5 + drawX;
                     }

                     if(boxX + boxWidth > clipRight) {
                        boxX = clipRight - boxWidth;
                     }

                     if(boxHeight + boxY > clipBottom) {
                        boxY = clipBottom - boxHeight;
                     }

                     // Filled, then outlined in colour 0; each line is drawn 3 pixels in, with the
                     // first baseline at boxY + ascent + 2 and each next one ascent + 1 lower,
                     // matching the height measured above.
                     Drawing2D.fillRect(boxX, boxY, boxWidth, boxHeight, 16777120);
                     Drawing2D.drawRect(boxX, boxY, boxWidth, boxHeight, 0);
                     String text = widget.text;
                     int lineY = 2 + (boxY + font.ascent);
                     String lines = this.substituteArgs(text, widget, -1380843297);

                     while(!lines.isEmpty()) {
                        int lineEnd = lines.indexOf(ColourPalette.lineBreak);
                        String line;
                        if(-1 != lineEnd) {
                           if(guard == 1013429613) {
                              this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                              return;
                           }

                           line = lines.substring(0, lineEnd);
                           lines = lines.substring(lineEnd + 4);
                        } else {
                           line = lines;
                           lines = "";
                        }

                        font.drawString(line, boxX + 3, lineY, 0, -1);
                        lineY += font.ascent + 1;
                     }
                  }
               } else if(widget.type * -148762541 == 9) {
                  if(guard == 1013429613) {
                     this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                     return;
                  }

                  int startX;
                  int startY;
                  int endX;
                  int endY;
                  // lineDirection true runs from the bottom-left corner to the top-right; false
                  // runs from top-left to bottom-right.
                  if(widget.lineDirection) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     startX = drawX;
                     startY = drawY + -499109713 * widget.height;
                     endX = drawX + 1518404257 * widget.width;
                     endY = drawY;
                  } else {
                     startX = drawX;
                     startY = drawY;
                     endX = widget.width * 1518404257 + drawX;
                     endY = drawY + widget.height * -499109713;
                  }

                  // A lineWidth of 1 uses the thin drawLine; any other width goes to
                  // drawThickLine.
                  if(1 == widget.lineWidth * -719541341) {
                     if(guard == 1013429613) {
                        this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                        return;
                     }

                     Drawing2D.drawLine(startX, startY, endX, endY, widget.color * 594747865);
                  } else {
                     Drawing2D.drawThickLine(startX, startY, endX, endY, widget.lineWidth * -719541341, 594747865 * widget.color);
                  }
               } else if(widget.type * -148762541 == 12) {
                  if(guard == 1013429613) {
                     throw new IllegalStateException();
                  }

                  // Text fields draw only when the field, its style and a font exist and
                  // TextField.isReady holds.
                  TextField field = InterfaceComponent.getTextField(widget, (byte)13);
                  TextFieldStyle style = widget.getTextStyle(-671406102);
                  if(null != field) {
                     if(guard == 1013429613) {
                        throw new IllegalStateException();
                     }

                     if(style != null) {
                        if(guard == 1013429613) {
                           throw new IllegalStateException();
                        }

                        if(TextField.isReady(field, -1571021912)) {
                           if(guard == 1013429613) {
                              throw new IllegalStateException();
                           }

                           Font font = widget.getFont(state, -1927479608);
                           if(null != font) {
                              if(guard == 1013429613) {
                                 this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
                                 return;
                              }

                              // The shared textDrawer gets the widget rectangle, the field's
                              // scroll offsets, its selection range and its cursor before any text
                              // is drawn.
                              this.textDrawer.setBounds(drawX, drawY, 1518404257 * widget.width, widget.height * -499109713, field.getOffsetX(-506981460), field.getOffsetY(1831478964), TextField.getSelectionStart(field, (short)8233), field.getSelectionEnd(888882090), TextField.getCursor(field, -813485754), (byte)12);
                              int shadow;
                              if(widget.textShadowed) {
                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }

                                 shadow = widget.shadowColor * 540728805;
                              } else {
                                 shadow = -1;
                              }

                              // An unfocused field with empty text shows its placeholder in
                              // style.placeholderColor; otherwise the field text is drawn in the
                              // widget colour. Both use the style's highlight colours.
                              if(!field.hasFocus(650393975)) {
                                 if(guard == 1013429613) {
                                    throw new IllegalStateException();
                                 }

                                 if(TextField.getText(field, -244306048).isEmpty((byte)1)) {
                                    if(guard == 1013429613) {
                                       throw new IllegalStateException();
                                    }

                                    this.textDrawer.setSpacing(-307549251 * style.placeholderColor, shadow, -1088347423 * style.highlightColor, style.highlightTextColor * -298509197, -245124240);
                                    this.textDrawer.drawWithFlags(field.getPlaceholder(2137907081), font, (byte)-12);
                                 } else {
                                    this.textDrawer.setSpacing(594747865 * widget.color, shadow, style.highlightColor * -1088347423, -298509197 * style.highlightTextColor, -382318653);
                                    this.textDrawer.drawWithFlags(TextField.getText(field, -1851611485), font, (byte)28);
                                 }
                              } else {
                                 this.textDrawer.setSpacing(594747865 * widget.color, shadow, style.highlightColor * -1088347423, -298509197 * style.highlightTextColor, -382318653);
                                 this.textDrawer.drawWithFlags(TextField.getText(field, -1851611485), font, (byte)28);
                              }

                              // textDrawer may narrow the clip, so this level's clip is restored.
                              Drawing2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                           }
                        }
                     }
                  }
               }
            }
         }

         // Runs after the loop and after every nested call made from it, so inner levels gather
         // their items first and the outermost call decides when the overlay list is delivered.
         this.collectItems(widgets, start, end, parentId, parentIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, state, cycle);
      } catch(RuntimeException e) {
         throw FriendManager.wrapException(e, "ga.ae(" + ')');
      }
   }

   /**
    * Dispatches on content type in the same shape as runScrollOp, with two branches sharing the
    * scrollOrigin and scrollLimit sprite pair and two setting model fields, without the guard or
    * exception wrapper.
    */
   void applyScrollInstruction(InterfaceComponent widget, int cycle) {
      int contentType = -1125111103 * widget.contentType;
      if(contentType == 1078818895) {
         if(-1 == this.scrollOrigin * 1573616999) {
            this.scrollOrigin = widget.spriteId * 1974504947;
            this.scrollLimit = widget.alternateSpriteId * -586162923;
         }

         if(this.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = 1683227268 * this.scrollOrigin;
         } else {
            widget.spriteId = -1962469467 * this.scrollLimit;
         }

      } else if(325 == contentType) {
         if(59753907 * this.scrollOrigin == -1) {
            this.scrollOrigin = widget.spriteId * 1974504947;
            this.scrollLimit = -586162923 * widget.alternateSpriteId;
         }

         if(this.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = this.scrollLimit * 1674914067;
         } else {
            widget.spriteId = this.scrollOrigin * -838057409;
         }

      } else {
         if(contentType == -1479347039) {
            widget.modelAngleX = -699168354;
            widget.modelAngleZ = 4498869 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = -532157221;
            widget.modelId = 0;
         } else if(328 == contentType) {
            widget.modelAngleX = -1273188867;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = -1296238773;
            widget.modelId = -1027057677;
         }

      }
   }

   /**
    * Same %1..%5 substitution as substituteArgs, without the guard and exception wrapper.
    */
   String expandArgsPlain(String text, InterfaceComponent widget) {
      if(text.indexOf("%") != -1) {
         for(int argument = 1; argument <= 5; ++argument) {
            while(true) {
               int position = text.indexOf("%" + argument);
               if(-1 == position) {
                  break;
               }

               int value = this.settings.getConditionValue(widget, argument - 1, -348232263);
               String replacement;
               if(value < 999999999) {
                  replacement = Integer.toString(value);
               } else {
                  replacement = "*";
               }

               text = text.substring(0, position) + replacement + text.substring(position + 2);
            }
         }
      }

      return text;
   }

   /**
    * Same %1..%5 substitution as substituteArgs, without the guard and exception wrapper.
    */
   String expandArgsAlt(String text, InterfaceComponent widget) {
      if(text.indexOf("%") != -1) {
         for(int argument = 1; argument <= 5; ++argument) {
            while(true) {
               int position = text.indexOf("%" + argument);
               if(-1 == position) {
                  break;
               }

               int value = this.settings.getConditionValue(widget, argument - 1, -1127349514);
               String replacement;
               if(value < 999999999) {
                  replacement = Integer.toString(value);
               } else {
                  replacement = "*";
               }

               text = text.substring(0, position) + replacement + text.substring(position + 2);
            }
         }
      }

      return text;
   }

   /**
    * Same %1..%5 substitution as substituteArgs, without the guard and exception wrapper.
    */
   String expandArgsThird(String text, InterfaceComponent widget) {
      if(text.indexOf("%") != -1) {
         for(int argument = 1; argument <= 5; ++argument) {
            while(true) {
               int position = text.indexOf("%" + argument);
               if(-1 == position) {
                  break;
               }

               int value = this.settings.getConditionValue(widget, argument - 1, -1680565405);
               String replacement;
               if(value < 999999999) {
                  replacement = Integer.toString(value);
               } else {
                  replacement = "*";
               }

               text = text.substring(0, position) + replacement + text.substring(position + 2);
            }
         }
      }

      return text;
   }

   /**
    * Same %1..%5 substitution as substituteArgs, without the guard and exception wrapper.
    */
   String expandArgsFourth(String text, InterfaceComponent widget) {
      if(text.indexOf("%") != -1) {
         for(int argument = 1; argument <= 5; ++argument) {
            while(true) {
               int position = text.indexOf("%" + argument);
               if(-1 == position) {
                  break;
               }

               int value = this.settings.getConditionValue(widget, argument - 1, -1482548185);
               String replacement;
               if(value < 999999999) {
                  replacement = Integer.toString(value);
               } else {
                  replacement = "*";
               }

               text = text.substring(0, position) + replacement + text.substring(position + 2);
            }
         }
      }

      return text;
   }

   /**
    * Same condition rules as meetsRequirements: null operators give false, and every condition
    * must pass by its operator for true.
    */
   boolean checkRequirements(InterfaceComponent widget) {
      if(widget.conditionOperators == null) {
         return false;
      } else {
         for(int index = 0; index < widget.conditionOperators.length; ++index) {
            int value = this.settings.getConditionValue(widget, index, -201393611);
            int expected = widget.conditionValues[index];
            if(2 == widget.conditionOperators[index]) {
               if(value >= expected) {
                  return false;
               }
            } else if(widget.conditionOperators[index] == 3) {
               if(value <= expected) {
                  return false;
               }
            } else if(4 == widget.conditionOperators[index]) {
               if(expected == value) {
                  return false;
               }
            } else if(expected != value) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same condition rules as meetsRequirements: null operators give false, and every condition
    * must pass by its operator for true.
    */
   boolean meetsRequirementsOther(InterfaceComponent widget) {
      if(widget.conditionOperators == null) {
         return false;
      } else {
         for(int index = 0; index < widget.conditionOperators.length; ++index) {
            int value = this.settings.getConditionValue(widget, index, -1684046625);
            int expected = widget.conditionValues[index];
            if(2 == widget.conditionOperators[index]) {
               if(value >= expected) {
                  return false;
               }
            } else if(widget.conditionOperators[index] == 3) {
               if(value <= expected) {
                  return false;
               }
            } else if(4 == widget.conditionOperators[index]) {
               if(expected == value) {
                  return false;
               }
            } else if(expected != value) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Static form of the per-frame animation step, taking the drawer as a parameter; filtering,
    * container recursion through drawer.updateAnimations, frame stepping and spin follow
    * updateWidgetAnimations.
    */
   public static void runChildScripts(WidgetDrawer drawer, InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, ClientState state, int elapsed) {
      if(drawer == null) {
         drawer.animateWidget(start, start, state, start, start);
      }

      for(int index = start; index <= end; ++index) {
         InterfaceComponent widget = widgets[index];
         // A widget is stepped only when its parent id and index match and it is not a scripted
         // widget for which state.isActive holds.
         if(null != widget && (parentId == widget.parentId * -1345100447 && 1737846573 * widget.parentIndex == parentIndex) && (!widget.scripted || !state.isActive(widget, -224385326))) {
            if(0 == -148762541 * widget.type) {
               if(!widget.scripted && state.isActive(widget, -43478595) && !ProgressTracker.checkQueuedTarget(ClientState.obtainTrackerStatic(state, (byte)63), widget, -1400317396)) {
                  continue;
               }

               drawer.updateAnimations(widgets, -710700777 * widget.childStart, -1568784291 * widget.childEnd, widget.id * 1830693845, widget.index * 1904804107, state, elapsed, (byte)62);
               if(widget.children != null) {
                  drawer.updateAnimations(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, state, elapsed, (byte)-39);
               }

               if(1904804107 * widget.index == -1) {
                  SubInterface node = (SubInterface)state.shortCache.get(1830693845 * widget.id);
                  if(node != null) {
                     drawer.updateInterfaceById(node.id * -130465659, state, elapsed, (byte)-74);
                  }
               }
            }

            if(widget.type * -148762541 == 6) {
               if(widget.animation * -1905708447 != -1 || -1 != widget.activeAnimation * 226098675) {
                  int animationId;
                  if(drawer.passesConditions(widget, 519420343)) {
                     animationId = widget.activeAnimation * 226098675;
                  } else {
                     animationId = -1905708447 * widget.animation;
                  }

                  if(-1 != animationId) {
                     SequenceDefinition sequence = AnimationPriority.loadAnimation(animationId, (byte)-22);
                     if(!sequence.isSkeletal((byte)96)) {
                        widget.animationCycle += elapsed * 1255306375;

                        while(60035383 * widget.animationCycle > sequence.frameLengths[1407592215 * widget.animationFrame]) {
                           widget.animationCycle -= 1255306375 * sequence.frameLengths[1407592215 * widget.animationFrame];
                           widget.animationFrame -= 1411940185;
                           if(1407592215 * widget.animationFrame >= sequence.frameIds.length) {
                              widget.animationFrame -= sequence.frameStep * 74977055;
                              if(widget.animationFrame * 1407592215 >= 0 && widget.animationFrame * 1407592215 < sequence.frameIds.length) {
                                 continue;
                              }

                              widget.animationFrame = 0;
                           }
                        }
                     } else {
                        widget.animationFrame += elapsed * -1411940185;
                        int frameCount = SequenceDefinition.getFrameCount(sequence, -1651148368);
                        if(widget.animationFrame * 1407592215 >= frameCount) {
                           widget.animationFrame -= sequence.frameStep * 74977055;
                           if(widget.animationFrame * 1407592215 < 0 || 1407592215 * widget.animationFrame >= frameCount) {
                              widget.animationFrame = 0;
                           }
                        }
                     }
                  }
               }

               if(-2065714269 * widget.spinSpeed != 0 && !widget.scripted) {
                  int speedX = -2065714269 * widget.spinSpeed >> 16;
                  int speedZ = -2065714269 * widget.spinSpeed << 16 >> 16;
                  int deltaX = speedX * elapsed;
                  int deltaZ = speedZ * elapsed;
                  widget.modelAngleX = (widget.modelAngleX * -2108428495 + deltaX & 2047) * 752945617;
                  widget.modelAngleZ = 835907405 * (widget.modelAngleZ * 1609818501 + deltaZ & 2047);
               }
            }
         }
      }

   }

   /**
    * Static dispatch on a widget's content type in the shape of runScrollOp: two branches share
    * the drawer's scrollOrigin and scrollLimit sprite pair and choose by settings.getToggleState,
    * two others set model angle, type and id with a Z angle that follows sin(cycle / 40).
    */
   public static void applyScrollOp(WidgetDrawer drawer, InterfaceComponent widget, int cycle) {
      if(drawer == null) {
         drawer.drawPerfOverlay(cycle, cycle, cycle, cycle);
         return;
      }

      int contentType = -321028647 * widget.contentType;
      if(contentType == 657056907) {
         if(-1 == drawer.scrollOrigin * 1767329683) {
            drawer.scrollOrigin = widget.spriteId * 1974504947;
            drawer.scrollLimit = widget.alternateSpriteId * -586162923;
         }

         if(drawer.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = -76491973 * drawer.scrollOrigin;
         } else {
            widget.spriteId = -1461364479 * drawer.scrollLimit;
         }

      } else if(325 == contentType) {
         if(1767329683 * drawer.scrollOrigin == -1) {
            drawer.scrollOrigin = widget.spriteId * 1974504947;
            drawer.scrollLimit = -586162923 * widget.alternateSpriteId;
         }

         if(drawer.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = drawer.scrollLimit * -1396455985;
         } else {
            widget.spriteId = drawer.scrollOrigin * -76491973;
         }

      } else {
         if(contentType == 1522130867) {
            widget.modelAngleX = 1272692854;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = 0;
         } else if(379562722 == contentType) {
            widget.modelAngleX = -291870003;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = -925524510;
         }

      }
   }

   /**
    * Static two-line fps and memory readout with its own colour and threshold constants.
    */
   public static void drawPerfOverlayColored(WidgetDrawer drawer, int x, int y, int width) {
      if(ClientSettings.isMuteEffectsStatic(drawer.clientState.getClientSettings(1943020561), 1612794515)) {
         y += 15;
         ImageHolder.sharedFont.drawString("Fps:" + drawer.settings.getFps(-1300775486), width + x, y, -403044007, -1);
         y += 15;
         Runtime runtime = Runtime.getRuntime();
         int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
         int memoryColor = 1473391332;
         if(usedKb > -622825634 && !drawer.settings.isLowMemory(-1409003030)) {
            memoryColor = 16711680;
         }

         ImageHolder.sharedFont.drawString("Mem:" + usedKb + "k", x + width, y, memoryColor, -1);
      }

   }

   /**
    * Static dispatch on content types 324, 325 and 327 and one more, in the shape of runScrollOp,
    * taking the drawer as a parameter.
    */
   public static void applyScrollOpStatic(WidgetDrawer drawer, InterfaceComponent widget, int cycle) {
      if(drawer == null) {
         drawer.checkRequirements(widget);
      }

      int contentType = -1125111103 * widget.contentType;
      if(contentType == 324) {
         if(-1 == drawer.scrollOrigin * -1100100774) {
            drawer.scrollOrigin = widget.spriteId * -1519496729;
            drawer.scrollLimit = widget.alternateSpriteId * -537954770;
         }

         if(drawer.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = -76491973 * drawer.scrollOrigin;
         } else {
            widget.spriteId = -1396455985 * drawer.scrollLimit;
         }

      } else if(325 == contentType) {
         if(1607262784 * drawer.scrollOrigin == -1) {
            drawer.scrollOrigin = widget.spriteId * 1974504947;
            drawer.scrollLimit = -586162923 * widget.alternateSpriteId;
         }

         if(drawer.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = drawer.scrollLimit * -419484162;
         } else {
            widget.spriteId = drawer.scrollOrigin * -1804349596;
         }

      } else {
         if(contentType == 327) {
            widget.modelAngleX = 1272692854;
            widget.modelAngleZ = 2053840669 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 0xfd892941);
            widget.modelType = 335049739;
            widget.modelId = 0;
         } else if(-743836379 == contentType) {
            widget.modelAngleX = 1058240553;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = 92617231;
         }

      }
   }

   /**
    * Same content types, sprite-pair capture, toggle choice and model settings as runScrollOp,
    * without the guard checks or exception wrapper.
    */
   void applyScrollOpB(InterfaceComponent widget, int cycle) {
      int contentType = -1125111103 * widget.contentType;
      if(contentType == 324) {
         if(-1 == this.scrollOrigin * 1767329683) {
            this.scrollOrigin = widget.spriteId * 1974504947;
            this.scrollLimit = widget.alternateSpriteId * -586162923;
         }

         if(this.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = -76491973 * this.scrollOrigin;
         } else {
            widget.spriteId = -1396455985 * this.scrollLimit;
         }

      } else if(325 == contentType) {
         if(1767329683 * this.scrollOrigin == -1) {
            this.scrollOrigin = widget.spriteId * 1974504947;
            this.scrollLimit = -586162923 * widget.alternateSpriteId;
         }

         if(this.settings.getToggleState(-1015934349) == 1) {
            widget.spriteId = this.scrollLimit * -1396455985;
         } else {
            widget.spriteId = this.scrollOrigin * -76491973;
         }

      } else {
         if(contentType == 327) {
            widget.modelAngleX = 1272692854;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = 0;
         } else if(328 == contentType) {
            widget.modelAngleX = 1272692854;
            widget.modelAngleZ = 835907405 * ((int)(Math.sin((double)cycle / 40.0D) * 256.0D) & 2047);
            widget.modelType = 335049739;
            widget.modelId = 92617231;
         }

      }
   }

   /**
    * Draws the arrows, track and thumb lines in the same order as drawScrollbarPlain, with its own
    * constants.
    */
   void drawScrollbarVariant(int x, int y, int scrollY, int height, int scrollHeight) {
      MapSprite[] arrows = this.spriteLoader.getScrollbarSprites(1700667536);
      MapSprite.draw(arrows[0], x, y);
      MapSprite.draw(arrows[1], x, height + y - 16);
      Drawing2D.fillRect(x, y + 16, 16, height - 736856493, 2301979);
      int thumbHeight = height * (height - 1183544795) / scrollHeight;
      if(thumbHeight < 8) {
         thumbHeight = 8;
      }

      int thumbY = scrollY * (height - -459453239 - thumbHeight) / (scrollHeight - height);
      Drawing2D.fillRect(x, 16 + y + thumbY, 16, thumbHeight, -1248004202);
      Drawing2D.drawVerticalLine(x, y + 16 + thumbY, thumbHeight, -1119505316);
      Drawing2D.drawVerticalLine(1 + x, thumbY + (y + 16), thumbHeight, 7759444);
      Drawing2D.drawHorizontalLine(x, thumbY + (y + 16), 16, -912637462);
      Drawing2D.drawHorizontalLine(x, thumbY + (y + 17), 16, 7759444);
      Drawing2D.drawVerticalLine(15 + x, thumbY + (y + 16), thumbHeight, 3353893);
      Drawing2D.drawVerticalLine(x + 14, y + 17 + thumbY, thumbHeight - 1, 3353893);
      Drawing2D.drawHorizontalLine(x, thumbHeight + (thumbY + (15 + y)), 16, 1370091756);
      Drawing2D.drawHorizontalLine(1 + x, thumbHeight + (thumbY + (y + 14)), 15, 3353893);
   }

   /**
    * drawScrollbar's layout and arithmetic without the guard or exception wrapper.
    */
   void drawScrollbarPlain(int x, int y, int scrollY, int height, int scrollHeight) {
      MapSprite[] arrows = this.spriteLoader.getScrollbarSprites(1463428614);
      MapSprite.draw(arrows[0], x, y);
      MapSprite.draw(arrows[1], x, height + y - 16);
      Drawing2D.fillRect(x, y + 16, 16, height - 32, 2301979);
      int thumbHeight = height * (height - 32) / scrollHeight;
      if(thumbHeight < 8) {
         thumbHeight = 8;
      }

      int thumbY = scrollY * (height - 32 - thumbHeight) / (scrollHeight - height);
      Drawing2D.fillRect(x, 16 + y + thumbY, 16, thumbHeight, 5063219);
      Drawing2D.drawVerticalLine(x, y + 16 + thumbY, thumbHeight, 7759444);
      Drawing2D.drawVerticalLine(1 + x, thumbY + (y + 16), thumbHeight, 7759444);
      Drawing2D.drawHorizontalLine(x, thumbY + (y + 16), 16, 7759444);
      Drawing2D.drawHorizontalLine(x, thumbY + (y + 17), 16, 7759444);
      Drawing2D.drawVerticalLine(15 + x, thumbY + (y + 16), thumbHeight, 3353893);
      Drawing2D.drawVerticalLine(x + 14, y + 17 + thumbY, thumbHeight - 1, 3353893);
      Drawing2D.drawHorizontalLine(x, thumbHeight + (thumbY + (15 + y)), 16, 3353893);
      Drawing2D.drawHorizontalLine(1 + x, thumbHeight + (thumbY + (y + 14)), 15, 3353893);
   }

   // Hides filled full-viewport boxes when the GPU draws and folds their colour into blendColor
   public void hideMatchingWidgets(InterfaceComponent[] widgets, int start, int end, int parentId, int parentIndex, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, ClientState state, int cycle) {
      for(int index = start; index <= end; ++index) {
         InterfaceComponent widget = widgets[index];
         // Uses the draw pass's parent test plus isSelfHidden, and computes canvas positions from
         // the offsets this drawWidgets call received.
         if(widget != null && widget.parentId * -1345100447 == parentId && widget.parentIndex * 1737846573 == parentIndex && !widget.isSelfHidden()) {
            int canvasX = offsetX + widget.getRelativeX();
            int canvasY = offsetY + widget.getRelativeY();
            // A widget qualifies only under GPU rendering, and only when it is a filled,
            // positive-opacity type-3 box with fill type 0 whose canvas position and size equal
            // the client viewport exactly.
            if(widget.getType() == 3 && canvasX == client.instance.getViewportXOffset() && canvasY == client.instance.getViewportYOffset() && widget.getWidth() == client.instance.getViewportWidth() && widget.getHeight() == client.instance.getViewportHeight() && widget.getOpacity() > 0 && widget.isFilled() && widget.getFillType().getIndex() == 0 && client.instance.isGpu()) {
               int textColor = widget.getTextColor();
               int opacity = widget.getOpacity() & 255;
               // The box colour is weighted by 256 minus the low byte of opacity, and the existing
               // blendColor by the opacity itself.
               int inverse = 256 - opacity;
               int previous = blendColor;
               // The top byte accumulates coverage as inverse plus old alpha times (255 - inverse)
               // / 255, where × 32897 >>> 23 performs the division because 255 × 32897 is just
               // above 2^23. Example from 0 with opacity 64 and green 200: alpha 192, green 150; a
               // second identical box gives alpha 239 and green 187.
               blendColor = inverse + ((previous >>> 24) * (255 - inverse) * 32897 >>> 23) << 24 | (inverse * (textColor & 0xff00ff) >> 8 & 0xff00ff) + (inverse * (textColor & 0xff00) >> 8 & 0xff00) + (((previous & 0xff00ff) * opacity >> 8 & 0xff00ff) + (opacity * (previous & 0xff00) >> 8 & 0xff00));
               // Hidden and remembered so collectItems can un-hide it when this interface's root
               // pass ends.
               widget.setHidden(true);
               hiddenWidgets.add(widget);
            }
         }
      }

   }
}
