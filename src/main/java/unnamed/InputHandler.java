/*
 * Routes keyboard input to one focused interface widget and holds a few static helpers for the
 * client. assignTarget, replaceTarget and setTarget move focus: the old target is released first,
 * which may queue a draw command and clears its link's focus flag, and then the new widget's link
 * is marked focused. Key-down callbacks from CharPredicates record two held flags for codes 81 and
 * 82 or pass other bound codes to dispatchKeyCommand, which edits the target's TextField. Key-up
 * callbacks clear those flags, and char callbacks type printable, bound chars into the field. The
 * static helpers sort paired arrays, answer widget-property script opcodes and decode image bytes
 * into a Sprite.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The only per-instance state is target, qHeld and rHeld. Every key-down and char callback reads
 * target first and answers false when it is null; isPairMatch can instead throw on a mismatched
 * guard.
 */
public class InputHandler implements CharPredicates
{

    /**
     * Set true when a bound key code 81 goes down and false when 81 comes up. The dispatch methods
     * forward it to many TextField calls, and for code 84 it decides between typing char 10 and
     * releasing the target.
     */
    boolean qHeld;

    /**
     * Widget that currently receives input, or null for none. Change it only through the focus
     * methods below, which keep its link's focus flag and the queued draw commands in step with
     * it.
     */
    InterfaceComponent target;
    public static ResourceGroup sharedUi;
    static final int MAX_KEY_DELAY = 152;

    static final int SCROLL_STEP = 7;

    /**
     * Set by bound key code 82 going down and cleared when 82 comes up. While it is true, dispatch
     * picks the second action of each edit-key pair, and codes 48, 65, 66 and 67 do nothing
     * without it.
     */
    boolean rHeld;

    static final int REPEAT_LIMIT = 20;

    static Model display;

    /**
     * Starts with no focused widget and both flags clear, so the key-down and char callbacks have
     * nothing to act on until a target is assigned.
     */
    public InputHandler()
    {
        this.target = null;
        this.rHeld = false;
        this.qHeld = false;
    }

    /**
     * Static form of getTargetFor that reads handler.target and turns any RuntimeException from
     * the read into the exception FriendManager.wrapException builds, tagged with a short context
     * string.
     */
    public static InterfaceComponent targetOf(InputHandler handler, int guard)
    {
        if (handler == null)
        {
            handler.getTargetFor(guard);
        }

        try {
            return handler.target;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ag(" + ')');
        }
    }

    /**
     * Moves focus to widget, or drops it when widget is null. The old target is released first so
     * that releaseTarget can queue its unfocus command and clear its link flag, and the old link
     * is not left marked focused.
     */
    public void assignTarget(InterfaceComponent widget)
    {
        if (widget != null) 
        {
            // Assigning the current target again skips the release. The label command below is
            // then queued only if the link is not already focused, so repeated calls do not stack
            // commands.
            if (widget != this.target) 
            {
                this.releaseTarget(990253332);
                this.target = widget;
            }

            // A widget without a link still becomes the target but gets no focus flag and no
            // command.
            WidgetLink link = widget.getLink(566698001);
            if (link != null) 
            {
                // The command is queued only on a change from unfocused to focused, and only when
                // there is a label to send; setFocused runs in either case.
                if (!link.linkState.hasFocus(650393975) && null != link.label) 
                {
                    DrawCommand command = LabelBuilder.forWidget(widget, -1600863984).withArgs(link.label, (byte) 0).build((byte) 30);
                    EntityLists.addActiveStatic(client.entityLists, command, 1076500702);
                }

                link.linkState.setFocused(true, 2088879668);
            }
        } 
        else 
        {
            this.releaseTarget(922318889);
        }

    }

    /**
     * Same steps and order as assignTarget; only the constant arguments passed to LabelBuilder and
     * EntityLists differ, so a change to the focus logic belongs in assignTarget, replaceTarget
     * and setTarget alike.
     */
    public void replaceTarget(InterfaceComponent widget) 
    {
        if (null != widget) 
        {
            if (widget != this.target) 
            {
                this.releaseTarget(1097880131);
                this.target = widget;
            }

            WidgetLink link = widget.getLink(566698001);
            if (null != link) 
            {
                if (!link.linkState.hasFocus(650393975) && link.label != null) 
                {
                    DrawCommand command = LabelBuilder.forWidget(widget, 352966908).withArgs(link.label, (byte) 4).build((byte) 51);
                    EntityLists.addActiveStatic(client.entityLists, command, 633304802);
                }

                link.linkState.setFocused(true, 1316539134);
            }
        } 
        else 
        {
            this.releaseTarget(1622131425); 
        }

    }

    /**
     * Checked form of the same focus change. For a non-null widget, any guard other than
     * 1534972477 returns at once and leaves target unchanged, while a null widget releases the
     * target whatever the guard is. With the matching guard the later checks never fire, and any
     * RuntimeException is wrapped by FriendManager.wrapException.
     */
    public void setTarget(InterfaceComponent widget, int guard)
    {
        try {
            if (null != widget) 
            {
                if (guard != 1534972477) 
                {
                    return;
                }

                if (widget != this.target) 
                {
                    if (guard != 1534972477) 
                    {
                        throw new IllegalStateException();
                    }

                    this.releaseTarget(1617150365);
                    this.target = widget;
                }

                WidgetLink link = widget.getLink(566698001);
                if (null != link) 
                {
                    if (guard != 1534972477) 
                    {
                        throw new IllegalStateException();
                    }

                    if (!link.linkState.hasFocus(650393975)) 
                    {
                        if (guard != 1534972477) 
                        {
                            throw new IllegalStateException();
                        }

                        if (null != link.label) 
                        {
                            DrawCommand command = LabelBuilder.forWidget(widget, 629795829).withArgs(link.label, (byte) -118).build((byte) 2);
                            EntityLists.addActiveStatic(client.entityLists, command, 1775189468);
                        }
                    }

                    link.linkState.setFocused(true, 1023325869);
                }
            } 
            else 
            {
                this.releaseTarget(2100317925);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.af(" + ')');
        }

    }

    /**
     * Drops focus from the current target. With no target, a guard at or below 809764409 throws
     * IllegalStateException; every caller in this class passes a larger value, so from here an
     * empty release does nothing.
     */
    public void releaseTarget(int guard) 
    {
        try {
            if (null == this.target) 
            {
                if (guard <= 809764409) 
                {
                    throw new IllegalStateException();
                }
            } 
            else 
            {
                WidgetLink link = this.target.getLink(566698001);
                // target is cleared before the link is checked, so even a widget with no link ends
                // up released; previous keeps the widget for the command built below.
                InterfaceComponent previous = this.target;
                this.target = null;
                if (null == link) 
                {
                    return;
                }

                // An unfocus command is queued only when the link was focused and carries a label.
                // The flag is then set false whenever a link exists.
                if (link.linkState.hasFocus(650393975)) 
                {
                    if (guard <= 809764409) 
                    {
                        throw new IllegalStateException();
                    }

                    if (link.label != null) 
                    {
                        if (guard <= 809764409) 
                        {
                            throw new IllegalStateException();
                        }

                        // The command is built for previous because target is already null at this
                        // point.
                        DrawCommand command = LabelBuilder.forWidget(previous, -1827811276).withArgs(link.label, (byte) 4).build((byte) 118);
                        EntityLists.addActiveStatic(client.entityLists, command, 1414311434);
                    }
                }

                link.linkState.setFocused(false, 1251473827);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ae(" + ')');
        }
    }

    /**
     * Performs the same release as releaseTarget without any guard checks or exception wrapping;
     * with no target it does nothing.
     */
    public void clearTarget() 
    {
        if (null == this.target) 
        {
        } 
        else 
        {
            WidgetLink link = this.target.getLink(566698001);
            // As in releaseTarget, target is nulled first and previous carries the widget into the
            // command.
            InterfaceComponent previous = this.target;
            this.target = null;
            if (null == link) 
            {
                return;
            }

            if (link.linkState.hasFocus(650393975)) 
            {
                if (null != link.label) 
                {
                    DrawCommand command = LabelBuilder.forWidget(previous, 234078019).withArgs(link.label, (byte) -27).build((byte) 83);
                    EntityLists.addActiveStatic(client.entityLists, command, 1092749804);
                }
            }

            link.linkState.setFocused(false, 1496030821);
        }
    }

    public InterfaceComponent getTargetFor(int guard) 
    {
        try {
            return this.target;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ag(" + ')');
        }
    }

    /** Quicksorts the names together with their parallel values. */
    public static void sortPairs(String[] names, int[] values, int low, int high, int guard) 
    {
        try {
            // A range of length zero or one (low >= high) ends the recursion. A guard at or above
            // -1322532787 throws; both recursive calls pass lower values, so only the outermost
            // call can trip the check.
            if (low < high) 
            {
                if (guard >= -1322532787) 
                {
                    throw new IllegalStateException();
                }

                // The middle element becomes the pivot and is parked at high, so the partition
                // loop can scan low to high-1; values is swapped in step so each name keeps its
                // number.
                int mid = (high + low) / 2;
                int store = low;
                String pivot = names[mid];
                names[mid] = names[high];
                names[high] = pivot;
                int pivotValue = values[mid];
                values[mid] = values[high];
                values[high] = pivotValue;

                for(int index = low; index < high; ++index) 
                {
                    if (guard >= -1322532787) 
                    {
                        throw new IllegalStateException();
                    }

                    // An element moves left of store when it is below the pivot. At odd indexes an
                    // equal name also moves, since compareTo < 1 then means <= 0, which spreads
                    // runs of equal names over both halves. A null pivot sends every element left,
                    // and a null name never moves past a non-null pivot, so nulls collect after
                    // the strings.
                    if (null == pivot || null != names[index] && names[index].compareTo(pivot) < (index & 1)) 
                    {
                        if (guard >= -1322532787) 
                        {
                            throw new IllegalStateException();
                        }

                        String swapName = names[index];
                        names[index] = names[store];
                        names[store] = swapName;
                        int swapValue = values[index];
                        values[index] = values[store];
                        values[store++] = swapValue;
                    }
                }

                // The pivot goes to store, its final slot: every element in low to store-1 passed
                // the test above, and every element in store+1 to high did not.
                names[high] = names[store];
                names[store] = pivot;
                values[high] = values[store];
                values[store] = pivotValue;
                // Example: names [b, a, c] with values [2, 1, 3]. Pivot a is swapped to the end,
                // no element passes, store stays 0, and a swaps back to index 0, giving [a, c, b]
                // and [1, 3, 2]. The right call then turns [c, b] into [b, c], ending with [a, b,
                // c] and [1, 2, 3].
                sortPairs(names, values, low, store - 1, -1794023410);
                sortPairs(names, values, 1 + store, high, -2136214149);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ae(" + ')');
        }
    }

    /**
     * Key-up path: releasing code 81 or 82 clears the matching flag. Every key code answers false,
     * so a release is never reported as consumed.
     */
    @Override
    public boolean isWideCode(int keyCode) 
    {
        switch(keyCode) 
        {
            case 81:
                this.qHeld = false;
                break;
            case 82:
                this.rHeld = false;
        }

        return false;
    }

    /**
     * Char path: a printable char reaches the target only through an editable TextField and a
     * KeyBinding. The char is typed when isCharBound accepts it, but the result always comes from
     * KeyBinding.dispatchChar, so a char can be consumed without being typed. A guard of 1 or more
     * throws unless the char is printable and the target has no TextField.
     */
    @Override
    public boolean matchesCharFlag(char ch, byte guard) 
    {
        try {
            if (null == this.target) 
            {
                return false;
            } 
            else 
            {
                if (!WorldEntry.isPrintableChar(ch, (byte) -42)) 
                {
                    if (guard >= 1) 
                    {
                        throw new IllegalStateException();
                    }
                } 
                else 
                {
                    TextField field = InterfaceComponent.getTextField(this.target, (byte) 87);
                    if (null != field) 
                    {
                        if (guard >= 1) 
                        {
                            throw new IllegalStateException();
                        }

                        if (TextField.isEditable(field, -1966273740)) 
                        {
                            KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 631719774);
                            if (binding == null) 
                            {
                                if (guard >= 1) 
                                {
                                    throw new IllegalStateException();
                                }

                                return false;
                            }

                            if (binding.isCharBound(ch, -1521851849)) 
                            {
                                if (guard >= 1) 
                                {
                                    throw new IllegalStateException();
                                }

                                field.typeChar(ch, (byte) 121);
                            }

                            return KeyBinding.dispatchChar(binding, ch, (byte) 1);
                        }
                    }
                }

                return false;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ax(" + ')');
        }
    }

    /**
     * Identical to isWideCode. Any change to how 81 or 82 are released belongs in all five such
     * methods: isWideCode, isBoldFlag, isNarrowCode, isTerminator and isInRange.
     */
    @Override
    public boolean isBoldFlag(int keyCode) 
    {
        switch(keyCode) 
        {
            case 81:
                this.qHeld = false;
                break;
            case 82:
                this.rHeld = false;
        }

        return false;
    }

    /**
     * Same key-up handling as isWideCode: codes 81 and 82 clear their flag and the answer is
     * always false.
     */
    @Override
    public boolean isNarrowCode(int keyCode) 
    {
        switch(keyCode) 
        {
            case 81:
                this.qHeld = false;
                break;
            case 82:
                this.rHeld = false;
        }

        return false;
    }

    /**
     * Key-down path: a code the target's KeyBinding reports as bound either sets qHeld (81) or
     * rHeld (82) or, for any other code, goes to dispatchKeyCommand. The dispatch result is
     * dropped; the method returns binding.consume(keyCode), which is asked even for unbound codes.
     */
    @Override
    public boolean isCodeTag(int keyCode) 
    {
        if (null == this.target) 
        {
            return false;
        } else 
        {

            KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 751261047);
            if (null == binding) 
            {
                return false;
            } 
            else 
            {
                if (binding.isBound(keyCode, 790014673)) 
                {
                    // Codes 81 and 82 only set flags and never reach dispatchKeyCommand, so
                    // pressing them alone never edits the field.
                    switch(keyCode) 
                    {
                        case 81:
                            this.qHeld = true;
                            break;
                        case 82:
                            this.rHeld = true;
                        break;
                        default:
                            this.dispatchKeyCommand(keyCode, -1842135802);
                    }
                }

                return binding.consume(keyCode, (byte) 1);
            }
        }
    }

    /**
     * Same key-down handling as isCodeTag. The guard it passes to dispatchKeyCommand is below
     * -337300633, so the checks there do not throw.
     */
    @Override
    public boolean isAltCode(int keyCode) 
    {
        if (null == this.target) 
        {
            return false;
        } else 
        {

            KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, -1791497498);
            if (null == binding) 
            {
                return false;
            } 
            else 
            {
                if (binding.isBound(keyCode, -142626895)) 
                {
                    switch(keyCode) 
                    {
                        case 81:
                            this.qHeld = true;
                            break;
                        case 82:
                            this.rHeld = true;
                        break;
                        default:
                            this.dispatchKeyCommand(keyCode, -652892345);
                    }
                }

                return binding.consume(keyCode, (byte) 1);
            }
        }
    }

    /**
     * Applies an edit key to the target's TextField and returns true when it handles the code. It
     * returns false without a target, without a field, or with a field that isEditable rejects. A
     * guard at or above -337300633 throws on the no-target, field-present and not-editable paths
     * instead; all four key-down callers pass lower guards.
     */
    boolean dispatchKeyCommand(int keyCode, int guard)
    {
        try {
            if (this.target == null) 
            {
                if (guard >= -337300633) 
                {
                    throw new IllegalStateException();
                } else  return false;

            } 
            else 
            {
                TextField field = InterfaceComponent.getTextField(this.target, (byte) 69);
                if (null != field) 
                {
                    if (guard >= -337300633) 
                    {
                        throw new IllegalStateException();
                    }

                    if (TextField.isEditable(field, -1075168228)) 
                    {
                        // Each listed code returns true even when its action needs rHeld and rHeld
                        // is false, so the key still counts as handled; codes outside the list
                        // fall through to return false.
                        switch(keyCode) 
                        {
                            // Code 13 drops focus, and releaseTarget also queues the unfocus
                            // command for the field's link.
                            case 13:
                                this.releaseTarget(1465380402);
                                return true;
                            // Codes 48, 65, 66 and 67 act only while rHeld is set; the last three
                            // hand the object returned by WorldMapIconBase.getClipboard to the
                            // field.
                            case 48:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.selectAll((byte) 46);
                                }

                                return true;
                            case 65:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.pasteFromClipboard(WorldMapIconBase.getClipboard((short) 8250), -1895467531);
                                }

                                return true;
                            case 66:
                                if (this.rHeld) 
                                {
                                    field.copyOrCut(WorldMapIconBase.getClipboard((short) 8250), (byte) -14);
                                }

                                return true;
                            case 67:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.pasteChecked(WorldMapIconBase.getClipboard((short) 8250), -1353444811);
                                }

                                return true;
                            // Code 84: when getAuxValue is 0 the field just receives char 10.
                            // Otherwise char 10 is typed only if qHeld is set and hasLines is
                            // true; in every other case the link's altLabel command is queued and
                            // the target is released.
                            case 84:
                                if (TextField.getAuxValue(field, -942895993) == 0) 
                                {
                                    field.typeChar(10,(byte)124);
                                } 
                                else 
                                {
                                    if (this.qHeld) 
                                    {
                                        if (guard >= -337300633) 
                                        {
                                            throw new IllegalStateException();
                                        }

                                        if (field.hasLines(-492779148)) {
                                            if (guard >= -337300633) 
                                            {
                                                throw new IllegalStateException();
                                            }

                                            field.typeChar(10, (byte) 67);
                                            return true;
                                        }
                                    }

                                    // Reached when qHeld is false or hasLines is false. The link
                                    // and the command are taken from target before releaseTarget
                                    // runs, because the release sets target to null.
                                    WidgetLink link = this.target.getLink(566698001);
                                    DrawCommand command = LabelBuilder.forWidget(this.target, -1285432689).withArgs(link.altLabel, (byte) -10).build((byte) 85);
                                    EntityLists.addActiveStatic(client.entityLists, command, 1124417739);
                                    this.releaseTarget(1361802765);
                                }

                                return true;
                            // Code 85 and the codes from 96 to 105, except 100, each choose
                            // between two TextField calls according to rHeld, and pass qHeld to
                            // the calls that take it.
                            case 85:
                                if (this.rHeld) 
                                {
                                    TextField.deleteWordStatic(field, (byte) -9);
                                } 
                                else 
                                {
                                    field.backspace((byte) -39);
                                }

                                return true;
                            // Codes 96 and 97 call extendUp and extendDown while rHeld is set, and
                            // the static TextField moves otherwise; both branches forward qHeld.
                            case 96:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.extendUp(this.qHeld, -1076596646);
                                } 
                                else 
                                {
                                    TextField.moveLeftOrStart(field, this.qHeld, -873583993);
                                }

                                return true;
                            case 97:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.extendDown(this.qHeld, -1693792514);
                                } 
                                else 
                                {
                                    TextField.moveLeftOrEnd(field, this.qHeld, 1540469731);
                                }

                                return true;
                            // For codes 98 and 99, rHeld selects clampViewY or
                            // clampScrollAtStatic, neither of which receives qHeld; without rHeld
                            // the field extends right or left with qHeld.
                            case 98:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.clampViewY((short) 255);
                                } 
                                else 
                                {
                                    field.extendRight(this.qHeld, 1496418763);
                                }

                                return true;
                            case 99:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    TextField.clampScrollAtStatic(field, 1027062259);
                                } 
                                else 
                                {
                                    field.extendLeft(this.qHeld, -1029966449);
                                }

                                return true;
                            case 101:
                                if (this.rHeld) 
                                {
                                    field.deleteTo(-411782928);
                                } 
                                else 
                                {
                                    field.deleteAtCaret(-2088795165);
                                }

                                return true;
                            case 102:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    TextField.setNewline(field, this.qHeld, -1811308629);
                                } 
                                else 
                                {
                                    TextField.moveToEnd(field, this.qHeld, -2055234402);
                                }

                                return true;
                            case 103:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }

                                    field.moveToStartFlag(this.qHeld, (byte) 1);
                                } 
                                else 
                                {
                                    field.extendToLineEnd(this.qHeld, (byte) -85);
                                }

                                return true;
                            case 104:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }
                                    field.extendToNextLine(this.qHeld, -2106629294);
                                } 
                                else 
                                {
                                    TextField.moveCaretWithCheck(field, this.qHeld, -1513967729);
                                }
                                return true;
                            case 105:
                                if (this.rHeld) 
                                {
                                    if (guard >= -337300633) 
                                    {
                                        throw new IllegalStateException();
                                    }
                                    TextField.moveToEndStatic(field, this.qHeld, 1637324012);
                                }
                                else field.extendToPrevLine(this.qHeld, 1074764470);
                                return true;
                        }
                        // The field is editable, but the code is not in the list above.
                        return false;
                    }

                    // The field exists but isEditable is false: a guard at or above -337300633
                    // throws, otherwise the method falls through to false.
                    if (guard >= -337300633)
                        throw new IllegalStateException();
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.al(" + ')');
        }
    }

    /**
     * Unguarded copy of dispatchKeyCommand with the same code table. It returns false with no
     * target, no TextField, a field that isEditable rejects, or an unlisted code. The key-down
     * callbacks here call dispatchKeyCommand, not this method, so edits to the key table must be
     * made in both.
     */
    boolean dispatchBasicKey(int keyCode)
    {
        if (this.target == null) {
        } else {
            TextField field = InterfaceComponent.getTextField(this.target, (byte) 83);
            if (null != field) {
                if (TextField.isEditable(field, -989233201)) {
                    switch(keyCode) {
                        case 13:
                            this.releaseTarget(964656681);
                            return true;
                        case 48:
                            if (this.rHeld) {
                                field.selectAll((byte) 46);
                            }

                            return true;
                        case 65:
                            if (this.rHeld) {
                                field.pasteFromClipboard(WorldMapIconBase.getClipboard((short) 8250), -1735625871);
                            }

                            return true;
                        case 66:
                            if (this.rHeld) {
                                field.copyOrCut(WorldMapIconBase.getClipboard((short) 8250), (byte) -44);
                            }

                            return true;
                        case 67:
                            if (this.rHeld) {
                                field.pasteChecked(WorldMapIconBase.getClipboard((short) 8250), 1589054384);
                            }

                            return true;
                        case 84:
                            if (TextField.getAuxValue(field, -942895993) == 0) {
                                field.typeChar(10, (byte) 62);
                            } else {
                                // Same outcome as the nested test in dispatchKeyCommand: char 10
                                // is typed only when qHeld is set and hasLines is true; otherwise
                                // the altLabel command is queued and focus is released.
                                if (!this.qHeld || !field.hasLines(1930785)) {
                                    WidgetLink link = this.target.getLink(566698001);
                                    DrawCommand command = LabelBuilder.forWidget(this.target, -791909327).withArgs(link.altLabel, (byte) -4).build((byte) 55);
                                    EntityLists.addActiveStatic(client.entityLists, command, 1343799220);
                                    this.releaseTarget(1565396545);
                                    return true;
                                }

                                field.typeChar(10, (byte) 53);
                            }

                            return true;
                        case 85:
                            if (this.rHeld) {
                                TextField.deleteWordStatic(field, (byte) -16);
                            } else {
                                field.backspace((byte) -17);
                            }

                            return true;
                        case 96:
                            if (this.rHeld) {
                                field.extendUp(this.qHeld, -1721519048);
                            } else {
                                TextField.moveLeftOrStart(field, this.qHeld, -1364110939);
                            }

                            return true;
                        case 97:
                            if (this.rHeld) {
                                field.extendDown(this.qHeld, -1796167600);
                            } else {
                                TextField.moveLeftOrEnd(field, this.qHeld, 1540469731);
                            }

                            return true;
                        case 98:
                            if (this.rHeld) {
                                field.clampViewY((short) 255);
                            } else {
                                field.extendRight(this.qHeld, 2011843230);
                            }

                            return true;
                        case 99:
                            if (this.rHeld) {
                                TextField.clampScrollAtStatic(field, 1049520998);
                            } else {
                                field.extendLeft(this.qHeld, 91868780);
                            }

                            return true;
                        case 101:
                            if (this.rHeld) {
                                field.deleteTo(866861365);
                            } else {
                                field.deleteAtCaret(-1467797105);
                            }

                            return true;
                        case 102:
                            if (this.rHeld) {
                                TextField.setNewline(field, this.qHeld, -1801024906);
                            } else {
                                TextField.moveToEnd(field, this.qHeld, -2055234402);
                            }

                            return true;
                        case 103:
                            if (this.rHeld) {
                                field.moveToStartFlag(this.qHeld, (byte) 1);
                            } else {
                                field.extendToLineEnd(this.qHeld, (byte) 58);
                            }

                            return true;
                        case 104:
                            if (this.rHeld) {
                                field.extendToNextLine(this.qHeld, -2134880173);
                            } else {
                                TextField.moveCaretWithCheck(field, this.qHeld, -1784794363);
                            }

                            return true;
                        case 105:
                            if (this.rHeld) {
                                TextField.moveToEndStatic(field, this.qHeld, 1019447239);
                            } else {
                                field.extendToPrevLine(this.qHeld, 1074764470);
                            }

                            return true;
                        default:
                            return false;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Same key-down handling as isCodeTag, with a dispatch guard below -337300633.
     */
    @Override
    public boolean isMarkerCode(int keyCode)
    {
        if (null == this.target)
        {
            return false;
        }
        else {
            KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 338604421);
            if (null == binding) {
                return false;
            } else {
                if (binding.isBound(keyCode, 2096341338)) {
                    switch(keyCode) {
                        case 81:
                            this.qHeld = true;
                            break;
                        case 82:
                            this.rHeld = true;
                            break;
                        default:
                            this.dispatchKeyCommand(keyCode, -2147380688);
                    }
                }

                return binding.consume(keyCode, (byte) 1);
            }
        }
    }

    /**
     * Answers false for either flag value.
     */
    @Override
    public boolean isEnabledFlag(boolean flag) 
    {
        return false;
    }

    /**
     * Answers false for either flag value.
     */
    @Override
    public boolean isHiddenFlag(boolean flag) 
    {
        return false;
    }

    /**
     * Same char path as matchesCharFlag without a guard. Non-printable chars, a missing field, a
     * field that isEditable rejects, or a missing binding all answer false.
     */
    @Override
    public boolean isDigitChar(char ch)
    {
        if (null == this.target) 
        {
            return false;
        } 
        else if (!WorldEntry.isPrintableChar(ch, (byte) -59)) 
        {
            return false;
        }
        else 
        {

            TextField field = InterfaceComponent.getTextField(this.target, (byte) 45);
            if (null != field) 
            {

                if (TextField.isEditable(field, -2069048249)) 
                {

                    KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 1571069395);
                    if (binding == null) 
                    {
                        return false;
                    }

                    if (binding.isCharBound(ch, -1942135434)) 
                    {
                        field.typeChar(ch, (byte) 74);
                    }

                    return KeyBinding.dispatchChar(binding, ch, (byte) 1);
                } 
            }

            return false;
        }
    }

    /**
     * Guarded form of the key-down path. Any guard other than 825241857 throws
     * IllegalStateException on every path except an unbound code with a binding present.
     * Exceptions are wrapped by FriendManager.wrapException.
     */
    @Override
    public boolean isPairMatch(int keyCode, int guard)
    {
        try {
            if (null == this.target) 
            {
                if (guard != 825241857) 
                {
                    throw new IllegalStateException();
                }

                return false;
            } 
            else 
            {
                KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 798229362);
                if (null == binding) 
                {
                    if (guard != 825241857) 
                    {
                        throw new IllegalStateException();
                    }

                    return false;
                }

                if (binding.isBound(keyCode, 535855615)) 
                {
                    if (guard != 825241857) 
                    {
                        throw new IllegalStateException();
                    }

                    switch(keyCode) 
                    {
                        case 81:
                            this.qHeld = true;
                            break;
                        case 82:
                            this.rHeld = true;
                            break;
                        default:
                            this.dispatchKeyCommand(keyCode, -558231806);
                    }
                }

                return binding.consume(keyCode, (byte) 1);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.aa(" + ')');
        }
    }

    /**
     * Identical char path to isDigitChar; only the constant arguments differ.
     */
    @Override
    public boolean isLetter(char ch)
    {
        if (null == this.target)
        {
            return false;
        } else if (!WorldEntry.isPrintableChar(ch, (byte) -107)) {
            return false;
        } else {
            TextField field = InterfaceComponent.getTextField(this.target, (byte) 100);
            if (null != field) {

                if (TextField.isEditable(field, -1711722811)) {
                    KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 994468078);
                    if (binding == null) {
                        return false;
                    }

                    if (binding.isCharBound(ch, -1156216047)) {
                        field.typeChar(ch, (byte) 64);
                    }

                    return KeyBinding.dispatchChar(binding, ch, (byte) 1);
                }

            }

            return false;
        }
    }

    /**
     * Identical char path to isDigitChar: the char is typed if bound, and dispatchChar gives the
     * answer.
     */
    @Override
    public boolean isUpperChar(char ch)
    {
        if (null == this.target) 
        {
            return false;
        } else if (!WorldEntry.isPrintableChar(ch, (byte) -36)) 
        {
            return false;
        } 
        else 
        {
            TextField field = InterfaceComponent.getTextField(this.target, (byte) 80);
            if (null != field) 
            {
                if (TextField.isEditable(field, -1728404010)) 
                {
                    KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 632887335);
                    if (binding == null) 
                    {
                        return false;
                    }

                    if (binding.isCharBound(ch, -2060224713)) 
                    {
                        field.typeChar(ch, (byte) 1);
                    }

                    return KeyBinding.dispatchChar(binding, ch, (byte) 1);
                }
            } 

            return false;
        }
    }

    /**
     * Plain read of target; getCurrentTarget, getTarget and getTargetFor all return the same
     * field.
     */
    public InterfaceComponent getCurrentTarget() {
        return this.target;
    }

    public InterfaceComponent getTarget() {
        return this.target;
    }

    /**
     * Always answers false; the guard and flag are not read.
     */
    @Override
    public boolean matchesBoolFlag(boolean flag, byte guard) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ap(" + ')');
        }
    }

    /**
     * Same key-up handling as isWideCode.
     */
    @Override
    public boolean isTerminator(int keyCode) 
    {
        switch(keyCode) 
        {
            case 81:
                this.qHeld = false;
                break;
            case 82:
                this.rHeld = false;
        }

        return false;
    }

    /**
     * Identical char path to isDigitChar; only the constant arguments differ.
     */
    @Override
    public boolean isPunctChar(char ch)
    {
        if (null == this.target) 
        {
            return false;
        } else if (!WorldEntry.isPrintableChar(ch, (byte) -54)) 
        {
            return false;
        } else 
        {
            TextField field = InterfaceComponent.getTextField(this.target, (byte) 107);
            if (null != field) 
            {
                if (TextField.isEditable(field, -543627346)) 
                {
                    KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 1082743169);
                    if (binding == null) 
                    {
                        return false;
                    }

                    if (binding.isCharBound(ch, -1814340478)) 
                    {
                        field.typeChar(ch, (byte) 101);
                    }

                    return KeyBinding.dispatchChar(binding, ch, (byte) 1);
                }
            } 

            return false;
        }
    }

    /**
     * Same key-up handling as the other four release methods; the guard is not read, and any
     * RuntimeException is wrapped.
     */
    @Override
    public boolean isInRange(int keyCode, int guard) 
    {
        try {
            switch(keyCode) 
            {
                case 81:
                    this.qHeld = false;
                    break;
                case 82:
                    this.rHeld = false;
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.as(" + ')');
        }
    }

    /** Pushes a property of the widget popped from the script stack; returns 2 for unhandled opcodes. */
    static int runStatOpcode(int opcode, ScriptContext context, boolean flag, int guard)
    {
        try {
            // One int is popped as a widget id before the opcode is tested, so an opcode this
            // method does not handle, which returns 2, has still consumed a stack entry and looked
            // up a widget. The size field is changed by the same constant each push below adds
            // back, so a handled opcode leaves the size where it found it.
            InterfaceComponent widget = InterfaceHolder.widgets.getWidget(ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], 1736234314);
            // Opcodes 2500 to 2503 push x, y, width and height, each multiplied by its own
            // constant as read from the widget; a guard at or above -275069043 throws before the
            // push.
            if (2500 == opcode) 
            {
                if (guard >= -275069043) 
                {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = widget.x * 232955487;
                return 1;
            } else if (2501 == opcode)
            {
                if (guard >= -275069043) 
                {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = widget.y * -1969663517;
                return 1;
            } else if (2502 == opcode)
            {
                if (guard >= -275069043) 
                {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = 1518404257 * widget.width;
                return 1;
            } else if (2503 == opcode) 
            {
                if (guard >= -275069043) 
                {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -499109713 * widget.height;
                return 1;
            } else if (2504 == opcode) 
            {
                if (guard >= -275069043) 
                {
                    throw new IllegalStateException();
                }

                // Opcode 2504 pushes 1 when hidden is set, else 0.
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = widget.hidden ? 1 : 0;
                return 1;
            } else if (2505 == opcode) 
            {
                // Opcode 2505 is the only handled opcode without a guard check; it pushes the same
                // scaled parentId that 2506 starts from, with no fallback search.
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -1345100447 * widget.parentId;
                return 1;
            } else if (2506 == opcode) 
            {
                // Opcode 2506 pushes the scaled parentId when it is not -1. For -1 it walks
                // shortCache for the first SubInterface whose scaled id equals the widget's scaled
                // id shifted right by 16 and pushes that entry's key cast to int; if no entry
                // matches, -1 is pushed.
                int value = widget.parentId * -1345100447;
                if (value == -1) 
                {
                    if (guard >= -275069043)
                        throw new IllegalStateException();
                    ClientState world = InterfaceHolder.widgets;
                    // Every entry of world.entityList is cast to SubInterface. An entry of another
                    // class throws ClassCastException, which is wrapped and rethrown below.
                    for (SubInterface item = (SubInterface) world.shortCache.getFirst(); item != null; item = (SubInterface) LinkUtil.next(world.shortCache)) {
                        if (guard >= -275069043) {
                            throw new IllegalStateException();
                        }
                        // Multiplication binds tighter than the shift, so the widget's id is
                        // scaled first and then shifted before it is compared with the entry's
                        // scaled id.
                        if (-130465659 * item.id == 1830693845 * widget.id >> 16) {
                            value = (int) item.key;
                            break;
                        }
                    }
                }
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = value;
                return 1;
            } else return 2;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.bh(" + ')');
        }
    }

    /**
     * Decodes image bytes with ImageIO and copies the pixels into a new Sprite. It returns null
     * when no ImageIO reader accepts the bytes, on an IOException, or when the pixel grab is
     * interrupted; any RuntimeException, such as one from null data, is wrapped by
     * FriendManager.wrapException.
     */
    public static final Sprite decodeImage(byte[] data, int guard)
    {
        try {
            Object value = null;

            BufferedImage image;
            try {
                // Reads are serialized on the ImageIO class object, so concurrent callers of this
                // method decode one at a time.
                synchronized(ImageIO.class) 
                {
                    image = ImageIO.read(new ByteArrayInputStream(data));
                }

                if (null == image) {
                    return null;
                } else {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // Pixels are stored row by row with scansize width and offset 0, so pixel (x,
                    // y) lands at y * width + x. For a 4 by 3 image the array holds 12 ints, and
                    // pixel (1, 2) is at index 9. PixelGrabber converts each pixel to one packed
                    // int in the default RGB model.
                    int[] pixels = new int[height * width];
                    PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                    // grabPixels blocks the calling thread until the grab finishes.
                    grabber.grabPixels();
                    return new Sprite(pixels, width, height);
                }
            } 
            catch (IOException ioException) 
            {
                return null;
            } 
            catch (InterruptedException interruptedException) 
            {
                return null;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "fe.ag(" + ')');
        }
    }

    /**
     * Identical char path to isDigitChar: printable chars on an editable field with a binding are
     * typed when bound, and dispatchChar decides the result.
     */
    @Override
    public boolean isSpaceChar(char ch)
    {
        if (null == this.target)
        {
            return false;
        }else if (!WorldEntry.isPrintableChar(ch, (byte) -104)) {
            return false;
        } else {
            TextField field = InterfaceComponent.getTextField(this.target, (byte) 106);
            if (null != field) {

                if (TextField.isEditable(field, -977947650)) {
                    KeyBinding binding = InterfaceComponent.findKeyBinding(this.target, 1350907035);
                    if (binding == null) {
                        return false;
                    }

                    if (binding.isCharBound(ch, -673010096)) {
                        field.typeChar(ch, (byte) 126);
                    }

                    return KeyBinding.dispatchChar(binding, ch, (byte) 1);
                }

            }

            return false;
        }
    }



    /**
     * Sorts keys from low to high (inclusive) in ascending order and moves the entries of values
     * with them.
     */
    public static void sortStringsByLongs(String[] keys, long[] values, int low, int high, int guard) {
        // How ties and null keys are ordered is left to PairedSort.sort; unlike sortPairs, this
        // method checks no guard value and wraps no exception.
        PairedSort.sort(keys, values, low, high);
    }
}
