/*
 * Orders Node records by their rank field, with a final flag that swaps the operands so one
 * instance sorts one way and another sorts the opposite way. The class also carries static helpers
 * that share no state with the comparator: one packs an HSL colour into an RGB int, one adds an
 * entry to a slot of the client's sub-menu array, one runs a block of script opcodes that build,
 * clone, walk and query interface components, and one sets a settings state from pending names.
 * The opcode handler takes its operands from the shared ScriptStack int stack and writes its
 * results back to it. It works on whichever of two current-component slots its primary flag picks.
 * Most methods catch RuntimeException and rethrow it through FriendManager.wrapException with a
 * short tag string.
 */
package unnamed;

import java.util.Comparator;

/**
 * The Comparator is raw, so compare receives plain Objects. Anything that is not a Node fails its
 * cast with ClassCastException, which compare rethrows wrapped.
 */
public class RankComparator implements Comparator {
   /**
    * Fixed at construction. In compareRecords and compareWithFlag, true makes the left rank the
    * first operand of the rank difference and false makes the right rank first, which flips the
    * sign of the comparison.
    */
   final boolean reversed;

   public static final int BUFFER_SIZE = 131072;

   /**
    * Returns Object identity equality through equalsBase, so the result is true only when other is
    * the very same instance.
    */
   public static boolean equalsFor(RankComparator comparator, Object other) {
      if(comparator == null) {
         comparator.compareObjectsB(other, other);
      }

      return comparator.equalsBase(other);
   }

   /**
    * The direction chosen here can never change later because the field is final, so a caller that
    * needs the other order must build a second instance.
    */
   public RankComparator(boolean reversed) {
      this.reversed = reversed;
   }

   /**
    * Casts both arguments to Node before delegating, so a non-Node argument throws
    * ClassCastException here, outside any wrapping. The value returned is the same rank difference
    * that compare gives for the same pair.
    */
   public int compareObjectsA(Object first, Object second) {
      Node left = (Node)first;
      Node right = (Node)second;
      return this.compareRecords(left, right, (byte)109);
   }

   /**
    * Uses the same cast-and-delegate path as compareObjectsA with a different byte argument, so
    * the same casting rule applies.
    */
   public int compareObjectsB(Object first, Object second) {
      Node left = (Node)first;
      Node right = (Node)second;
      return this.compareRecords(left, right, (byte)92);
   }

   /**
    * Uses the same cast-and-delegate path again, so a non-Node argument fails here unwrapped.
    */
   public int compareObjectsC(Object first, Object second) {
      Node left = (Node)first;
      Node right = (Node)second;
      return this.compareRecords(left, right, (byte)112);
   }

   /**
    * This is Object's identity test: it returns true only when other is this same instance and
    * false for null.
    */
   public boolean equalsBase(Object other) {
      return super.equals(other);
   }

   /**
    * Gives the same result as equalsBase, and both bypass the exception wrapping that equals adds.
    */
   public boolean equalsBaseAlt(Object other) {
      return super.equals(other);
   }

   @Override
   public boolean equals(Object other) {
      // Two comparators are equal only if they are the same object, even when both hold the same
      // reversed flag.
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.equals(").append(')').toString());
      }
   }

   /**
    * Uses the same arithmetic as compareRecords without the exception wrapping. With k =
    * -1739770281 it returns k*left - k*right when reversed and k*right - k*left otherwise. Ranks 1
    * and 2 give 1739770281 reversed and -1739770281 not reversed, in int arithmetic that wraps on
    * overflow.
    */
   int compareWithFlag(Node left, Node right) {
      return this.reversed?left.rank * -1739770281 - -1739770281 * right.rank:right.rank * -1739770281 - -1739770281 * left.rank;
   }

   /**
    * Unlike compareWithFlag, the two branches use different coefficients, so flipping reversed
    * does not simply negate the result. Left rank 0 and right rank 1 give 99506094 when reversed
    * and -744546852 otherwise.
    */
   int compareScaled(Node left, Node right) {
      return this.reversed?left.rank * 954278579 - -99506094 * right.rank:right.rank * -744546852 - -1739770281 * left.rank;
   }

   // Converts HSL components in [0, 1] to a packed 0xRRGGBB value.
   public static final int hslToRgb(double hue, double saturation, double lightness) {
      // Works in doubles throughout and only truncates at the end, so the piecewise channel values
      // below keep full precision until they are scaled to bytes.
      try {
         // Starting every channel at lightness makes saturation 0 yield a grey: the block below is
         // skipped and all three bytes come out equal. For example, lightness 0.5 gives 128 for
         // each channel.
         double red = lightness;
         double green = lightness;
         double blue = lightness;
         if(saturation != 0.0D) {
            double upper;
            // upper is the top of the channel range: l*(1+s) below mid-lightness and l+s-l*s from
            // 0.5 up. At l = 0.5 both formulas give 0.5+0.5s, so there is no jump between them; s
            // = 0.5 gives 0.75.
            if(lightness < 0.5D) {
               upper = lightness * (1.0D + saturation);
            } else {
               upper = lightness + saturation - lightness * saturation;
            }

            // lower mirrors upper around the lightness, so the mean of lower and upper always
            // equals lightness. With upper 0.75 and l 0.5, lower is 0.25.
            double lower = 2.0D * lightness - upper;
            // Red's hue is shifted a third ahead and wrapped once. For a hue in [0, 1] the sum is
            // at most 4/3, so a single subtraction brings it back into [0, 1].
            double redHue = hue + 0.3333333333333333D;
            if(redHue > 1.0D) {
               --redHue;
            }

            double greenHue = hue;
            // Blue's hue is a third behind and is wrapped once by adding 1, so hue 0.1 gives about
            // 0.767.
            double blueHue = hue - 0.3333333333333333D;
            if(blueHue < 0.0D) {
               ++blueHue;
            }

            // Each channel follows the same four-piece curve of its own hue t. It rises from lower
            // to upper while t < 1/6, stays flat at upper until 1/2, falls back to lower by 2/3,
            // then stays flat at lower. With hue 0.1, s 1 and l 0.5 (upper 1, lower 0), red's t ≈
            // 0.433 falls on the flat top, so red is 1.0.
            if(6.0D * redHue < 1.0D) {
               red = lower + (upper - lower) * 6.0D * redHue;
            } else if(2.0D * redHue < 1.0D) {
               red = upper;
            } else if(3.0D * redHue < 2.0D) {
               red = lower + (upper - lower) * (0.6666666666666666D - redHue) * 6.0D;
            } else {
               red = lower;
            }

            // Green uses the hue unshifted. In the hue 0.1 example, t = 0.1 is on the rising
            // piece, giving 0 + 1 * 6 * 0.1 = 0.6.
            if(6.0D * greenHue < 1.0D) {
               green = lower + (upper - lower) * 6.0D * greenHue;
            } else if(2.0D * greenHue < 1.0D) {
               green = upper;
            } else if(3.0D * greenHue < 2.0D) {
               green = lower + (upper - lower) * (0.6666666666666666D - greenHue) * 6.0D;
            } else {
               green = lower;
            }

            // In the hue 0.1 example, blue's t ≈ 0.767 is past 2/3, so blue stays at lower, which
            // is 0.
            if(6.0D * blueHue < 1.0D) {
               blue = lower + (upper - lower) * 6.0D * blueHue;
            } else if(2.0D * blueHue < 1.0D) {
               blue = upper;
            } else if(3.0D * blueHue < 2.0D) {
               blue = lower + (upper - lower) * (0.6666666666666666D - blueHue) * 6.0D;
            } else {
               blue = lower;
            }
         }

         // Each channel becomes the truncated value times 256, capped at 255, so a channel in
         // [0, 1] gives 0..255. Hue 0, saturation 0.5 and lightness 0.5 give red 0.75 -> 192, and green and
         // blue 0.25 -> 64.
         int redByte = Math.min((int)(red * 256.0D), 255);
         int greenByte = Math.min((int)(green * 256.0D), 255);
         int blueByte = Math.min((int)(blue * 256.0D), 255);
         // Blue fills bits 0-7, green bits 8-15 and red bits 16-23. Because each byte is at most
         // 255, the additions never carry into each other. The hue 0.1 example gives red 255 (1.0
         // * 256 capped), green 153 (0.6 * 256 truncated) and blue 0, which is 0xFF9900.
         return blueByte + (greenByte << 8) + (redByte << 16);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.ag(").append(')').toString());
      }
   }

   @Override
   public int compare(Object first, Object second) {
      // Cast failures and anything thrown from compareRecords are rethrown wrapped, so a sort over
      // a list that holds a non-Node fails with the wrapped exception rather than a bare
      // ClassCastException.
      try {
         Node left = (Node)first;
         Node right = (Node)second;
         return this.compareRecords(left, right, (byte)122);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.compare(").append(')').toString());
      }
   }

   /**
    * Returns a difference of the two ranks, each multiplied by -1739770281, and reversed decides
    * which rank is subtracted. Swapping the flag therefore negates the result in wrapping int
    * arithmetic. A null Node reaches the field read and surfaces as the wrapped exception.
    */
   int compareRecords(Node left, Node right, byte check) {
      try {
         return this.reversed?left.rank * -1739770281 - -1739770281 * right.rank:right.rank * -1739770281 - -1739770281 * left.rank;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.ag(").append(')').toString());
      }
   }

   /**
    * Adds one action to the sub-menu at menuIndex, creating that MenuActions on first use. A
    * negative menuIndex, or one at or past the length of client.subMenus.menus, is ignored without
    * error. guard must stay below 1361324139; otherwise an access refusal or any non-negative
    * index throws IllegalStateException.
    */
   static final void queueMenuEntry(int menuIndex, String option, String target, int opcode, int arg1, int arg2, int arg3, int arg4, int accessKey, int guard) {
      try {
         // When the client has menus turned off, the method returns before any access check or
         // slot creation.
         if(client.menuDisabled) {
            return;
         }

         // MenuAccess decides from the access key and opcode whether this entry may be offered,
         // and a refusal drops the entry quietly.
         if(!MenuAccess.canAccess(accessKey, opcode, 756412735)) {
            if(guard >= 1361324139) {
               throw new IllegalStateException();
            }

            return;
         }

         if(menuIndex >= 0) {
            if(guard >= 1361324139) {
               throw new IllegalStateException();
            }

            // Only the upper bound is tested here because the enclosing test has already excluded
            // negative indexes.
            if(menuIndex < client.subMenus.menus.length) {
               // Slots are created lazily with flag false. A later call for the same index reuses
               // the MenuActions already stored there rather than replacing it.
               if(client.subMenus.menus[menuIndex] == null) {
                  client.subMenus.menus[menuIndex] = new MenuActions(false);
               }

               // The option and target strings, the four integer arguments and the access key are
               // passed through unchanged, together with a false flag.
               MenuActions.addAction(client.subMenus.menus[menuIndex], option, target, opcode, arg1, arg2, arg3, arg4, false, accessKey, -2089985753);
            }
         }
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.fs(").append(')').toString());
      }
   }

   // Returns 1 when the opcode was handled here, 2 otherwise.
   static int executeScriptOp(int opcode, ScriptContext context, boolean primary, int guard) {
      // Operands are taken by first lowering ScriptStack.intStackSize and then reading at the new
      // top. Results are pushed by raising the size and writing the slot just below the new top.
      // guard must exceed 758638791, or many paths throw IllegalStateException. Widget fields such
      // as type, index, parentId and parentIndex are read and written only through fixed
      // multipliers, so new code must use the same multiplier as the existing reads or writes of
      // that field.
      try {
         // Opcode 100 creates a new child. Its four operands, in push order, are the parent uid,
         // the child kind, the child index and a replace flag, where any nonzero value counts as
         // true.
         if(100 == opcode) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= -1019616036;
            int parentUid = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
            int childKind = ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize];
            int childIndex = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 2];
            boolean replaceExisting;
            if(0 != ScriptStack.intStack[3 + -942895993 * ScriptStack.intStackSize]) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               replaceExisting = true;
            } else {
               replaceExisting = false;
            }

            // A negative index is rejected before any widget is looked up or linked, so a bad
            // operand leaves the parent unchanged.
            if(childIndex < 0) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(parentUid, 2093482121);
            // Only a parent of type 0 may receive children through this opcode; any other type
            // makes the opcode fail before linking.
            if(-148762541 * parent.type != 0) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            // link receives the parent, the index, the replace flag and the script context before
            // the new child exists. The new child is stored into that index only afterwards.
            WidgetLinker.link(parent, childIndex, replaceExisting, context, -148172731);
            InterfaceComponent child = new InterfaceComponent();
            child.type = childKind * -1014582309;
            // The child takes the parent's id as its own id, and its parentId is derived from that
            // same id; its index is the script's child index.
            child.id = parent.id * 1;
            child.parentId = child.id * 2086266613;
            child.index = childIndex * -114376029;
            child.dirty = true;
            // Kind 12 children get extra setup from OrderComparator.initPanel before they are
            // stored, while other kinds are stored exactly as built.
            if(childKind == 12) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               OrderComparator.initPanel(child, 629228661);
            }

            parent.children[childIndex] = child;
            // primary picks which of two current-component slots receives the new child:
            // PlayerDefinitionPool.selected when true and KeyBuffer.keyHandler when false. The
            // later opcodes read from the same slot, so a script keeps two independent cursors.
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               PlayerDefinitionPool.selected = child;
            } else {
               KeyBuffer.keyHandler = child;
            }

            return 1;
         }

         // Opcode 101 takes no operands and works on the current component of the chosen slot.
         // That slot must be set, or the field read throws and the exception is wrapped.
         if(opcode == 101) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            // Takes the working (dynamic) widget out of the children of the registry widget that
            // has the same uid, its layer.
            InterfaceComponent source = InterfaceHolder.widgets.getWidget(current.id * 1830693845, 1761986245);
            SameWorldComparator.copyFields(current, source, -1851203999);
            return 1;
         }

         // Opcode 102 takes one uid and drops that widget's whole children array. Every child
         // stored in that array disappears at once, including entries nested under other entries
         // through parentIndex.
         if(opcode == 102) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= 818837815;
            int widgetUid = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize];
            InterfaceComponent widget = InterfaceHolder.widgets.getWidget(widgetUid, 1741482027);
            widget.children = null;
            return 1;
         }

         // Opcode 105 clones an existing child. Its operands, in push order, are the parent uid,
         // the index of the source child and the index for the copy.
         if(opcode == 105) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= -1838453851;
            int parentUid = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize];
            int sourceIndex = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1];
            int childIndex = ScriptStack.intStack[ScriptStack.intStackSize * -942895993 + 2];
            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(parentUid, 1776042068);
            // The source is looked up before the checks below run. All four checks must pass
            // before link is called, so a failed check changes nothing.
            InterfaceComponent source = InterfaceStore.findChild(InterfaceHolder.widgets, parentUid, sourceIndex, -1510598902);
            if(parent == null) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            if(sourceIndex < 0) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            if(source == null) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            // Unlike opcode 100, which requires its parent to be of type 0, this opcode rejects a
            // source of type 0.
            if(0 == source.type * -148762541) {
               throw new RuntimeException("");
            }

            WidgetLinker.link(parent, childIndex, true, context, -2141186115);
            // A parentIndex other than -1 means the source sits under another entry of the same
            // array. In that case transfer is called on that owner with the new index before the
            // copy is stored.
            if(-1 != 1737846573 * source.parentIndex) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               WidgetTransfer.transfer(InterfaceStore.findChild(InterfaceHolder.widgets, parentUid, source.parentIndex * 1737846573, -1507181548), childIndex, (byte)-77);
            }

            // Only index is changed here; every other field of the copy is whatever the copy
            // constructor set from the source.
            InterfaceComponent copy = new InterfaceComponent(source);
            copy.index = childIndex * -114376029;
            if(12 == source.type * -148762541) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               OrderComparator.initPanel(copy, 629228661);
            }

            parent.children[childIndex] = copy;
            if(primary) {
               PlayerDefinitionPool.selected = copy;
            } else {
               KeyBuffer.keyHandler = copy;
            }

            return 1;
         }

         // Opcode 106 adds a child beneath the current component. Its operands, in push order, are
         // the child kind and the child's index in the parent widget's array.
         if(106 == opcode) {
            ScriptStack.intStackSize -= 1637675630;
            int childKind = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
            int childIndex = ScriptStack.intStack[1 + -942895993 * ScriptStack.intStackSize];
            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            // The current component must exist and be of type 0, and so must the widget it belongs
            // to; otherwise the opcode fails before anything is linked.
            if(current == null) {
               throw new RuntimeException("");
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 1982862775);
            if(current.type * -148762541 != 0) {
               throw new RuntimeException("");
            }

            if(parent.type * -148762541 != 0) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            WidgetLinker.link(parent, childIndex, true, context, -554629892);
            // transfer is called on the current component with the new index after link and before
            // the store, the same order that opcodes 105 and 107 follow.
            WidgetTransfer.transfer(current, childIndex, (byte)-126);
            InterfaceComponent child = new InterfaceComponent();
            child.type = childKind * -1014582309;
            child.id = parent.id * 1;
            child.parentId = child.id * 2086266613;
            // Taking parentIndex from the current component's index is what makes the new entry
            // its child. Opcodes 208, 220 and 221 find children by comparing an entry's
            // parentIndex with a component's index.
            child.parentIndex = current.index * -806448105;
            child.index = childIndex * -114376029;
            child.dirty = true;
            if(childKind == 12) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               OrderComparator.initPanel(child, 629228661);
            }

            parent.children[childIndex] = child;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               PlayerDefinitionPool.selected = child;
            } else {
               KeyBuffer.keyHandler = child;
            }

            return 1;
         }

         // Opcode 107 adds a sibling of the current component rather than a child, reading the
         // same two operands as opcode 106.
         if(opcode == 107) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= 1637675630;
            int childKind = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize];
            int childIndex = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1];
            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            // owner is the entry the current component hangs under, found through its parentIndex.
            // The new child receives owner.index as its parentIndex, so it lands under the same
            // owner as the current component.
            InterfaceComponent owner = InterfaceStore.findChild(InterfaceHolder.widgets, current.parentId * -1345100447, 1737846573 * current.parentIndex, 1861610600);
            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(-1345100447 * owner.parentId, 2091986376);
            // Both the owner and the registry widget above it must be of type 0 before linking may
            // happen.
            if(0 != -148762541 * owner.type) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            if(-148762541 * parent.type != 0) {
               throw new RuntimeException();
            }

            WidgetLinker.link(parent, childIndex, true, context, 59334020);
            WidgetTransfer.transfer(owner, childIndex, (byte)-93);
            InterfaceComponent child = new InterfaceComponent();
            child.type = -1014582309 * childKind;
            child.id = parent.id * 1;
            child.parentId = child.id * 2086266613;
            child.parentIndex = owner.index * -806448105;
            child.index = childIndex * -114376029;
            child.dirty = true;
            if(childKind == 12) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               OrderComparator.initPanel(child, 629228661);
            }

            parent.children[childIndex] = child;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               PlayerDefinitionPool.selected = child;
            } else {
               KeyBuffer.keyHandler = child;
            }

            return 1;
         }

         // Opcode 200 selects a child by parent uid and index. An index of -1 clears the selection
         // instead of looking anything up.
         if(200 == opcode) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= 1637675630;
            int parentUid = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
            int childIndex = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 1];
            InterfaceComponent target;
            if(-1 != childIndex) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               target = InterfaceStore.findChild(InterfaceHolder.widgets, parentUid, childIndex, -1304825208);
            } else {
               target = null;
            }

            // Each navigation opcode ends in setSelection with the same primary flag, passing null
            // when nothing was found.
            WidgetSelector.setSelection(target, primary, -2140656256);
            return 1;
         }

         // Opcode 201 selects a registry widget by uid alone, without any child index.
         if(opcode == 201) {
            ScriptStack.intStackSize -= 818837815;
            int widgetUid = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
            InterfaceComponent target = InterfaceHolder.widgets.getWidget(widgetUid, 1897385483);
            WidgetSelector.setSelection(target, primary, -2081238795);
            return 1;
         }

         // Opcode 204 moves the selection to the entry the current component hangs under. With no
         // current component, the selection becomes null.
         if(opcode == 204) {
            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            InterfaceComponent owner;
            if(null != current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               owner = InterfaceStore.findChild(InterfaceHolder.widgets, current.parentId * -1345100447, current.parentIndex * 1737846573, -2126627689);
            } else {
               owner = null;
            }

            WidgetSelector.setSelection(owner, primary, -2066306977);
            return 1;
         }

         // Opcode 205 moves the selection up to the registry widget that owns the current
         // component's array, or to null when there is no current component.
         if(205 == opcode) {
            InterfaceComponent current = primary?PlayerDefinitionPool.selected:KeyBuffer.keyHandler;
            InterfaceComponent parent;
            if(null != current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               parent = InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 2063644640);
            } else {
               parent = null;
            }

            WidgetSelector.setSelection(parent, primary, -2105854976);
            return 1;
         }

         // Opcode 206 moves to the next sibling, the next entry after the current one whose
         // parentIndex matches. A missing current component, or one with index -1, pushes 0
         // instead and leaves the selection alone.
         if(opcode == 206) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            if(-1 == 1904804107 * current.index) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 1881294808);
            InterfaceComponent found = null;

            // The scan starts just after the current index and stops at the first match, so empty
            // slots and the children of other owners are skipped. With siblings at 2 and 5 and
            // current at 2, it picks 5; from 5 it finds nothing and selects null.
            for(int i = 1 + current.index * 1904804107; i < parent.children.length; ++i) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               InterfaceComponent sibling = parent.children[i];
               if(null == sibling) {
                  if(guard <= 758638791) {
                     throw new IllegalStateException();
                  }
               } else if(current.parentIndex * 1737846573 == 1737846573 * sibling.parentIndex) {
                  if(guard <= 758638791) {
                     throw new IllegalStateException();
                  }

                  found = sibling;
                  break;
               }
            }

            WidgetSelector.setSelection(found, primary, -2065002940);
            return 1;
         }

         // Opcode 207 is the backward counterpart of opcode 206. The scan walks down from the
         // index before the current one and selects the nearest earlier sibling, or null.
         if(207 == opcode) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            if(-1 == current.index * 1904804107) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(-1345100447 * current.parentId, 2124683241);
            InterfaceComponent found = null;

            for(int i = 1904804107 * current.index - 1; i >= 0; --i) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               InterfaceComponent sibling = parent.children[i];
               if(null != sibling && current.parentIndex * 1737846573 == 1737846573 * sibling.parentIndex) {
                  if(guard <= 758638791) {
                     throw new IllegalStateException();
                  }

                  found = sibling;
                  break;
               }
            }

            WidgetSelector.setSelection(found, primary, -2132150902);
            return 1;
         }

         // Opcode 208 pushes how many children the current component has, counting the entries in
         // the parent's array whose parentIndex equals its index.
         if(208 == opcode) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(current == null) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            // Only a component of type 0 is counted. Any other type, a missing component or a
            // parent with no children array each push 0.
            if(0 != current.type * -148762541) {
               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(-1345100447 * current.parentId, 2100470131);
            if(parent.children == null) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            int count = 0;

            // For an array holding A at 0 with parentIndex -1, B and C with parentIndex 0, and D
            // with parentIndex 1, current A pushes 2, B pushes 1 and C pushes 0.
            for(int i = 0; i < parent.children.length; ++i) {
               InterfaceComponent sibling = parent.children[i];
               if(sibling == null) {
                  if(guard <= 758638791) {
                     throw new IllegalStateException();
                  }
               } else if(1737846573 * sibling.parentIndex == 1904804107 * current.index) {
                  ++count;
               }
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = count;
            return 1;
         }

         // Opcode 209 pushes the current component's parentIndex, or -1 when no component is
         // selected; -1 is also the value opcode 105 treats as having no owner.
         if(opcode == 209) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            int[] stack = ScriptStack.intStack;
            // The push slot is reserved before the value is chosen, so the stack grows by one on
            // both paths.
            int top = (ScriptStack.intStackSize += 818837815) * -942895993 - 1;
            int slot;
            if(null != current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               slot = current.parentIndex * 1737846573;
            } else {
               slot = -1;
            }

            stack[top] = slot;
            return 1;
         }

         // Opcode 210 finds the first child of a widget that passes up to two attribute tests.
         // Values are popped in this order: second value id, first value id, second key, first
         // key, and last the parent uid, so scripts push them in the reverse order.
         if(opcode == 210) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            int secondValueId = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            int firstValueId = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            Object secondValue = CacheSubdirs.resolveName(secondValueId, 1102645977);
            int secondKey = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            Object firstValue = CacheSubdirs.resolveName(firstValueId, 1102645977);
            int firstKey = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            // Each test compares, with equals, the child's attribute for that key, fetched
            // together with the key's configured default, against the value resolved from its id.
            Object firstDefault = ParamDefinition.getConfig(firstKey, (byte)108).lookup(-1676643974);
            Object secondDefault = null;
            // A negative key turns its test off. The second default is fetched only for a
            // non-negative key, and the loop skips either test when its key is negative, so with
            // both keys negative the first non-null child is selected.
            if(secondKey >= 0) {
               secondDefault = ParamDefinition.getConfig(secondKey, (byte)107).lookup(-1650128814);
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], 2106053481);
            InterfaceComponent found = null;
            // A missing parent, or a parent without a children array, selects null rather than
            // failing.
            if(null != parent) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               if(parent.children != null) {
                  for(int i = 0; i < parent.children.length; ++i) {
                     if(guard <= 758638791) {
                        throw new IllegalStateException();
                     }

                     InterfaceComponent child = parent.children[i];
                     if(null != child) {
                        if(firstKey >= 0) {
                           if(guard <= 758638791) {
                              throw new IllegalStateException();
                           }

                           // A child whose attribute differs sends the loop on to the next slot.
                           // Only a child that passes every active test is selected, and the
                           // search stops there.
                           if(!child.getAttribute(firstKey, firstDefault, 1780012104).equals(firstValue)) {
                              if(guard <= 758638791) {
                                 throw new IllegalStateException();
                              }
                              continue;
                           }
                        }

                        if(secondKey >= 0) {
                           if(guard <= 758638791) {
                              throw new IllegalStateException();
                           }

                           if(!child.getAttribute(secondKey, secondDefault, 1579096794).equals(secondValue)) {
                              if(guard <= 758638791) {
                                 throw new IllegalStateException();
                              }
                              continue;
                           }
                        }

                        found = child;
                        break;
                     }

                     if(guard <= 758638791) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            WidgetSelector.setSelection(found, primary, -2060799288);
            return 1;
         }

         // Opcode 211 starts a fresh query on the shared ScriptStack.queue. Its operands, in push
         // order, are the query type, the root widget's uid and a start index, and it pushes the
         // queue's size after the reset.
         if(opcode == 211) {
            ScriptStack.intStackSize -= -1838453851;
            int queryType = ScriptStack.intStack[ScriptStack.intStackSize * -942895993];
            InterfaceComponent root = InterfaceHolder.widgets.getWidget(ScriptStack.intStack[1 + ScriptStack.intStackSize * -942895993], 2084362718);
            int startIndex = ScriptStack.intStack[-942895993 * ScriptStack.intStackSize + 2];
            ScriptStack.queue.resetChecked(queryType, root, startIndex, -1156143731);
            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ComponentQueue.sizeStatic(ScriptStack.queue, (byte)124);
            return 1;
         }

         // Opcode 212 runs the same kind of query relative to the current component, popping only
         // the query type.
         if(212 == opcode) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            int queryType = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            // A component with index -1 is queried from itself with start -1. A component with an
            // index is queried from the widget that owns its array, starting at that index.
            if(current.index * 1904804107 == -1) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.queue.resetChecked(queryType, current, -1, -1156143731);
            } else {
               ScriptStack.queue.resetChecked(queryType, InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 1834416703), current.index * 1904804107, -1156143731);
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ComponentQueue.sizeStatic(ScriptStack.queue, (byte)82);
            return 1;
         }

         // Opcodes 213 and 214 read results of an earlier query on the shared queue: 213 makes the
         // popped node the selection, and 214 pushes the popped int.
         if(opcode == 213) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            WidgetSelector.setSelection(ScriptStack.queue.popNode((short)-2213), primary, -2073887445);
            return 1;
         }

         if(opcode == 214) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ScriptStack.queue.popInt((byte)13);
            return 1;
         }

         // Opcode 215 puts a slot array built from a snapshot of the query queue onto the object
         // stack rather than the int stack.
         if(215 == opcode) {
            ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = PooledBuffer.createSlots(ScriptStack.queue.snapshotChecked(-1802931388), -1500241244);
            return 1;
         }

         // Opcode 216 pops the value id and then the key, looks up the key's configured default,
         // applies collectMatchingChecked to the shared queue, and pushes the queue's size
         // afterwards.
         if(opcode == 216) {
            Object value = CacheSubdirs.resolveName(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], 1102645977);
            int key = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            Object defaultValue = ParamDefinition.getConfig(key, (byte)105).lookup(-1954321519);
            ScriptStack.queue.collectMatchingChecked(key, value, defaultValue, 1562883218);
            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = ComponentQueue.sizeStatic(ScriptStack.queue, (byte)77);
            return 1;
         }

         // Opcode 217 selects whatever findMatchingNode returns for the query type, the current
         // component and the widget above it. Both must be of type 0, and a missing current
         // component fails the opcode.
         if(opcode == 217) {
            int queryType = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
            InterfaceComponent current = primary?PlayerDefinitionPool.selected:KeyBuffer.keyHandler;
            if(null == current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            if(-148762541 * current.type != 0) {
               throw new RuntimeException("");
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 1953770473);
            if(-148762541 * parent.type != 0) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            WidgetSelector.setSelection(ResourceLoader.findMatchingNode(queryType, parent, current, (byte)-113), primary, -2093489917);
            return 1;
         }

         // Opcode 218 selects the first entry in the parent's array that shares the current
         // component's owner. Because the scan starts at 0, that entry may be the current
         // component itself.
         if(218 == opcode) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               // With no current component, or with the parent widget or its children array
               // missing, this opcode pushes 0 and leaves the selection alone. Otherwise it
               // changes the selection and pushes nothing, so the stack depth after it depends on
               // which path ran.
               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 1948986713);
            if(parent != null) {
               if(parent.children != null) {
                  InterfaceComponent found = null;

                  for(int i = 0; i < parent.children.length; ++i) {
                     if(guard <= 758638791) {
                        throw new IllegalStateException();
                     }

                     InterfaceComponent sibling = parent.children[i];
                     if(null == sibling) {
                        if(guard <= 758638791) {
                           throw new IllegalStateException();
                        }
                     } else if(sibling.parentIndex * 1737846573 == current.parentIndex * 1737846573) {
                        if(guard <= 758638791) {
                           throw new IllegalStateException();
                        }

                        found = sibling;
                        break;
                     }
                  }

                  WidgetSelector.setSelection(found, primary, -2146458383);
                  return 1;
               }

               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
            return 1;
         }

         // Opcode 219 mirrors opcode 218 from the end of the array, selecting the last entry that
         // shares the current component's owner.
         if(opcode == 219) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(current == null) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(-1345100447 * current.parentId, 2128402460);
            if(parent != null) {
               if(null != parent.children) {
                  InterfaceComponent found = null;

                  for(int i = parent.children.length - 1; i >= 0; --i) {
                     InterfaceComponent sibling = parent.children[i];
                     if(null == sibling) {
                        if(guard <= 758638791) {
                           throw new IllegalStateException();
                        }
                     } else if(current.parentIndex * 1737846573 == 1737846573 * sibling.parentIndex) {
                        if(guard <= 758638791) {
                           throw new IllegalStateException();
                        }

                        found = sibling;
                        break;
                     }
                  }

                  WidgetSelector.setSelection(found, primary, -2056125369);
                  return 1;
               }

               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
            return 1;
         }

         // Opcode 220 selects the first child of the current component, the lowest-indexed entry
         // whose parentIndex equals its index. It pushes 0 instead when the component is missing
         // or not of type 0.
         if(opcode == 220) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            if(0 != -148762541 * current.type) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(current.parentId * -1345100447, 1776389653);
            if(parent != null) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               if(null != parent.children) {
                  InterfaceComponent found = null;

                  for(int i = 0; i < parent.children.length; ++i) {
                     if(guard <= 758638791) {
                        throw new IllegalStateException();
                     }

                     InterfaceComponent sibling = parent.children[i];
                     if(null == sibling) {
                        if(guard <= 758638791) {
                           throw new IllegalStateException();
                        }
                     } else if(sibling.parentIndex * 1737846573 == 1904804107 * current.index) {
                        if(guard <= 758638791) {
                           throw new IllegalStateException();
                        }

                        found = sibling;
                        break;
                     }
                  }

                  WidgetSelector.setSelection(found, primary, -2140038413);
                  return 1;
               }

               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
            return 1;
         }

         // Opcode 221 runs the same search as opcode 220 from the high end, selecting the last
         // child; with children at 3 and 7 it picks 7.
         if(opcode == 221) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            if(-148762541 * current.type != 0) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
               return 1;
            }

            InterfaceComponent parent = InterfaceHolder.widgets.getWidget(-1345100447 * current.parentId, 2032223580);
            if(null != parent) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               if(parent.children != null) {
                  InterfaceComponent found = null;

                  for(int i = parent.children.length - 1; i >= 0; --i) {
                     if(guard <= 758638791) {
                        throw new IllegalStateException();
                     }

                     InterfaceComponent sibling = parent.children[i];
                     if(null == sibling || 1904804107 * current.index != sibling.parentIndex * 1737846573) {
                        continue;
                     }

                     if(guard <= 758638791) {
                        throw new IllegalStateException();
                     }

                     found = sibling;
                     break;
                  }

                  WidgetSelector.setSelection(found, primary, -2067882880);
                  return 1;
               }

               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }
            }

            ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 0;
            return 1;
         }

         // Opcode 222 only checks that a current component exists and fails the opcode if not; it
         // changes no state and pushes nothing.
         if(opcode == 222) {
            if(guard <= 758638791) {
               throw new IllegalStateException();
            }

            InterfaceComponent current;
            if(primary) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               current = PlayerDefinitionPool.selected;
            } else {
               current = KeyBuffer.keyHandler;
            }

            if(null == current) {
               if(guard <= 758638791) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            return 1;
         }

         // On this path neither stack nor either selection slot has been touched.
         return 2;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.aq(").append(')').toString());
      }
   }

   /**
    * Sets Settings.state to a fixed nonzero value only when client.overrideActive is on and
    * Settings.pendingNames is non-null and non-empty. Every other case, including a null list,
    * resets the state to 0. guard must exceed -1275378541, or the override path throws
    * IllegalStateException.
    */
   static void updateSelectionState(int guard) {
      try {
         if(client.overrideActive) {
            if(guard <= -1275378541) {
               throw new IllegalStateException();
            }

            if(null != Settings.pendingNames) {
               if(guard <= -1275378541) {
                  throw new IllegalStateException();
               }

               // The early return is what keeps the nonzero state, since falling through to the
               // end always overwrites it with 0.
               if(!Settings.pendingNames.isEmpty()) {
                  Settings.state = 1215768175;
                  return;
               }
            }
         }

         Settings.state = 0;
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, new StringBuilder().append("ex.al(").append(')').toString());
      }
   }

   public static final byte NO_VALUE = -1;
   static final int OPCODE_STEP = 5;
   static int pendingCount = 0;
   public static final int BIT_COUNT = 8;
   public static final int PRIORITY = 5;
   static final int MAX_INDEX = 62;
}
