package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;
import net.runelite.api.widgets.Widget;

/**
 * An interface component. Int fields are stored multiplied: each is written here with the inverse
 * of the constant that callers read it with. Dynamic children live in {@link #children}; a child
 * names its layer through {@link #parentId} (the layer's packed id) and its slot in that layer
 * through {@link #index}.
 */
public class InterfaceComponent implements Widget {

    /** Component type (0 layer, 3 rectangle, 4 text, 5 sprite, 6 model, 9 line, 12 text field). */
    public int type;
    /** Packed id: interface group in the high 16 bits, component in the low 16. */
    public int id;
    /** Position among its layer's dynamic children, or -1 for a static component. */
    public int index;
    /** Packed id of the layer this component sits in, or -1. */
    public int parentId;
    /** Index of the owning component in the parent's child list, or -1. */
    public int parentIndex;
    public int contentType;
    public int x;
    public int y;
    public int width;
    public int height;
    public int childStart;
    public int childEnd;
    public int scrollX;
    public int scrollY;
    public int scrollHeight;
    public int color;
    public int activeColor;
    public int mouseOverColor;
    public int activeMouseOverColor;
    public int shadowColor;
    public int transparency;
    public int secondTransparency;
    public int lineWidth;
    public int spriteId;
    public int alternateSpriteId;
    public int spriteAngle;
    public int modelType;
    public int modelId;
    public int modelIndex;
    public int modelAngleX;
    public int modelAngleY;
    public int modelAngleZ;
    public int modelOffsetX;
    public int modelOffsetY;
    public int modelZoom;
    public int spinSpeed;
    public int animation;
    public int activeAnimation;
    public int animationFrame;
    public int animationCycle;
    public int itemId;
    public int itemQuantity;
    public int itemQuantityMode;
    public int itemOutline;
    public int textXAlignment;
    public int textYAlignment;
    public int textLineHeight;
    public int dragDeadZone;
    public int dragDeadTime;
    /** Font archive id of a text component, or -1. Stored plainly. */
    public int fontId = -1;
    /** Position where the component was last drawn; stored plainly. */
    public int renderX;
    public int renderY;

    public boolean hidden;
    public boolean dirty;
    public boolean scripted;
    public boolean filled;
    public boolean tiled;
    public boolean orthographic;
    public boolean lineDirection;
    public boolean textShadowed;
    public boolean dragRenderInPlace;
    public boolean enabled;

    public String text = "";
    public String activeText = "";
    public String label;
    public String[] options;
    public String[] altNames;
    public int[] conditionOperators;
    public int[] conditionValues;
    public FillMode fillMode = FillMode.SOLID;
    public InterfaceComponent[] children;
    public InterfaceComponent parent;

    /** Script argument lists run on the component's events. */
    public Object[] script;
    public Object[] actionTarget;
    public Object[] hoverHandler;
    public Object[] hintHandler;
    public Object[] dragHandler;
    public Object[] dragCompleteHandler;

    /** Per-component attributes that scripts set and query by key. */
    Map<Integer, Object> attributes;
    WidgetLink link;
    TextField textField;
    TextFieldStyle textStyle;
    KeyBinding keyBinding;

    public InterfaceComponent() {
        this.id = -1 * -1398033027;
        this.index = -1 * -114376029;
        this.parentId = -1 * 702021281;
        this.parentIndex = -1 * 742635685;
        this.itemId = -1 * 276278139;
        this.spriteId = -1 * -76491973;
        this.alternateSpriteId = -1 * 513772093;
        this.modelType = 1 * 926003407;
        this.modelId = -1 * 92617231;
        this.animation = -1 * -743771743;
        this.activeAnimation = -1 * 763159355;
        this.modelZoom = 100 * 1786121279;
        this.itemQuantityMode = 2 * 383381267;
        this.lineWidth = 1 * -1854742517;
        // An empty range of owned children: start above end.
        this.childEnd = -1 * -542927883;
    }

    /**
     * Copies every field of source; the child list and attribute table are copied, not shared,
     * and the copy is marked dirty so that it is laid out in its new place.
     */
    public InterfaceComponent(InterfaceComponent source) {
        this.type = source.type;
        this.id = source.id;
        this.index = source.index;
        this.parentId = source.parentId;
        this.parentIndex = source.parentIndex;
        this.contentType = source.contentType;
        this.x = source.x;
        this.y = source.y;
        this.width = source.width;
        this.height = source.height;
        this.childStart = source.childStart;
        this.childEnd = source.childEnd;
        this.scrollX = source.scrollX;
        this.scrollY = source.scrollY;
        this.scrollHeight = source.scrollHeight;
        this.color = source.color;
        this.activeColor = source.activeColor;
        this.mouseOverColor = source.mouseOverColor;
        this.activeMouseOverColor = source.activeMouseOverColor;
        this.shadowColor = source.shadowColor;
        this.transparency = source.transparency;
        this.secondTransparency = source.secondTransparency;
        this.lineWidth = source.lineWidth;
        this.spriteId = source.spriteId;
        this.alternateSpriteId = source.alternateSpriteId;
        this.spriteAngle = source.spriteAngle;
        this.modelType = source.modelType;
        this.modelId = source.modelId;
        this.modelIndex = source.modelIndex;
        this.modelAngleX = source.modelAngleX;
        this.modelAngleY = source.modelAngleY;
        this.modelAngleZ = source.modelAngleZ;
        this.modelOffsetX = source.modelOffsetX;
        this.modelOffsetY = source.modelOffsetY;
        this.modelZoom = source.modelZoom;
        this.spinSpeed = source.spinSpeed;
        this.animation = source.animation;
        this.activeAnimation = source.activeAnimation;
        this.animationFrame = source.animationFrame;
        this.animationCycle = source.animationCycle;
        this.itemId = source.itemId;
        this.itemQuantity = source.itemQuantity;
        this.itemQuantityMode = source.itemQuantityMode;
        this.itemOutline = source.itemOutline;
        this.textXAlignment = source.textXAlignment;
        this.textYAlignment = source.textYAlignment;
        this.textLineHeight = source.textLineHeight;
        this.dragDeadZone = source.dragDeadZone;
        this.dragDeadTime = source.dragDeadTime;
        this.fontId = source.fontId;
        this.hidden = source.hidden;
        this.dirty = true;
        this.scripted = source.scripted;
        this.filled = source.filled;
        this.tiled = source.tiled;
        this.orthographic = source.orthographic;
        this.lineDirection = source.lineDirection;
        this.textShadowed = source.textShadowed;
        this.dragRenderInPlace = source.dragRenderInPlace;
        this.enabled = source.enabled;
        this.text = source.text;
        this.activeText = source.activeText;
        this.label = source.label;
        this.options = source.options == null ? null : source.options.clone();
        this.altNames = source.altNames == null ? null : source.altNames.clone();
        this.conditionOperators = source.conditionOperators;
        this.conditionValues = source.conditionValues;
        this.fillMode = source.fillMode;
        this.children = source.children == null ? null : source.children.clone();
        this.parent = source.parent;
        this.script = source.script;
        this.actionTarget = source.actionTarget;
        this.hoverHandler = source.hoverHandler;
        this.hintHandler = source.hintHandler;
        this.dragHandler = source.dragHandler;
        this.dragCompleteHandler = source.dragCompleteHandler;
        this.attributes = source.attributes == null ? null : new HashMap<>(source.attributes);
        this.link = source.link;
        this.textField = source.textField;
        this.textStyle = source.textStyle;
        this.keyBinding = source.keyBinding;
        this.hasDragFlag = source.hasDragFlag;
        this.hasHover = source.hasHover;
        this.usesMode = source.usesMode;
        this.hasMenu = source.hasMenu;
        this.varFilter = source.varFilter;
        this.statFilter = source.statFilter;
        this.invFilter = source.invFilter;
        this.focusKey = source.focusKey;
        this.onLoadListener = source.onLoadListener;
        this.tooltipText = source.tooltipText;
        this.onHover = source.onHover;
        this.onEnterHover = source.onEnterHover;
        this.onDragStart = source.onDragStart;
        this.onLeaveHover = source.onLeaveHover;
        this.onPressed = source.onPressed;
        this.onDrag = source.onDrag;
        this.onDragEnd = source.onDragEnd;
        this.onTick = source.onTick;
        this.onVarChange = source.onVarChange;
        this.onVarTransmit = source.onVarTransmit;
        this.onStatChange = source.onStatChange;
        this.onInvChange = source.onInvChange;
        this.onSkillChange = source.onSkillChange;
        this.onLevelUp = source.onLevelUp;
        this.onChat = source.onChat;
        this.onMouse = source.onMouse;
        this.onMessage = source.onMessage;
        this.onWorld = source.onWorld;
        this.onSelect = source.onSelect;
        this.onClose = source.onClose;
        this.onTriggers = source.onTriggers;
        this.onVarbitChange = source.onVarbitChange;
        this.onItemChange = source.onItemChange;
    }

    /**
     * Reads the component's definition: a list of opcodes, each an unsigned byte followed by its
     * operands (big-endian; i32/i16 signed, u8/u16 unsigned, strings 0-terminated), ended by 0:
     * 1 u8 type; 2 u16 content type; 3 i16 x, i16 y; 4 u16 width, u16 height; 5 i32 packed id of
     * its layer (-1 none); 6 u8 hidden; 7 u16 scroll height; 8-11 i32 colour, active colour,
     * mouse-over colour, active mouse-over colour; 12 u8 filled; 13 u8 transparency, u8 second
     * transparency; 14 u8 line width, u8 line direction; 15 i32 sprite, i32 alternate sprite;
     * 16 u16 sprite angle; 17 u8 tiled; 18 u8 model type, i32 model id; 19 i16 model offset x,
     * i16 model offset y; 20 u16 model angle x, y, z; 21 u16 model zoom; 22 i32 animation, i32
     * active animation; 23 u8 orthographic; 24 i32 font id (-1 none); 25 string text, string
     * active text; 26 u8 line height, u8 x alignment, u8 y alignment; 27 u8 text shadowed, i32
     * shadow colour; 28 u8 fill mode (0 solid, 1 gradient, 2 gradient with alpha); 29 u8 n, n ×
     * string option; 30 string label; 31 u8 n, n × (u8 operator, i32 value) conditions; 32 u8
     * drag dead zone, u16 drag dead time, u8 drag render in place; 33 i32 item, i32 quantity, u8
     * quantity mode, i32 outline; 34 i32 spin speed; 35 u8 flags (1 takes clicks, 2 takes the
     * wheel, 4 selection target, 8 runs pointer handlers); 36-38 u8 n, n × i32: the var, stat and
     * inventory filters; 39 (no operand) scripted: drawn as the scripts' components are (an item
     * sprite for an item, no %n substitution); 40 + k, k = 0..30: u8 n, n × (u8 0 then i32, or u8 1
     * then string): the k-th handler argument list in the order of {@link #handlerSlot}; 71 i32
     * placeholder colour, i32 selection colour, i32 selected text colour of a text field.
     */
    void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                this.type = buffer.readUnsignedByte() * -1014582309;
            } else if (opcode == 2) {
                this.contentType = Buffer.readUnsignedShortStatic(buffer, 0) * 854025537;
            } else if (opcode == 3) {
                this.x = buffer.readShort(0) * 677199263;
                this.y = buffer.readShort(0) * -438535221;
            } else if (opcode == 4) {
                this.width = Buffer.readUnsignedShortStatic(buffer, 0) * -1111531167;
                this.height = Buffer.readUnsignedShortStatic(buffer, 0) * 809051727;
            } else if (opcode == 5) {
                this.parentId = Buffer.readIntStaticChecked(buffer, 0) * 702021281;
            } else if (opcode == 6) {
                this.hidden = buffer.readUnsignedByte() == 1;
            } else if (opcode == 7) {
                this.scrollHeight = Buffer.readUnsignedShortStatic(buffer, 0) * 1594976519;
            } else if (opcode == 8) {
                this.color = Buffer.readIntStaticChecked(buffer, 0) * 1003441769;
            } else if (opcode == 9) {
                this.activeColor = Buffer.readIntStaticChecked(buffer, 0) * 1912706297;
            } else if (opcode == 10) {
                this.mouseOverColor = Buffer.readIntStaticChecked(buffer, 0) * -696998141;
            } else if (opcode == 11) {
                this.activeMouseOverColor = Buffer.readIntStaticChecked(buffer, 0) * 1541044213;
            } else if (opcode == 12) {
                this.filled = buffer.readUnsignedByte() == 1;
            } else if (opcode == 13) {
                this.transparency = buffer.readUnsignedByte() * 715869067;
                this.secondTransparency = buffer.readUnsignedByte() * -10846531;
            } else if (opcode == 14) {
                this.lineWidth = buffer.readUnsignedByte() * -1854742517;
                this.lineDirection = buffer.readUnsignedByte() == 1;
            } else if (opcode == 15) {
                this.spriteId = Buffer.readIntStaticChecked(buffer, 0) * -76491973;
                this.alternateSpriteId = Buffer.readIntStaticChecked(buffer, 0) * 513772093;
            } else if (opcode == 16) {
                this.spriteAngle = Buffer.readUnsignedShortStatic(buffer, 0) * -1185892763;
            } else if (opcode == 17) {
                this.tiled = buffer.readUnsignedByte() == 1;
            } else if (opcode == 18) {
                this.modelType = buffer.readUnsignedByte() * 926003407;
                this.modelId = Buffer.readIntStaticChecked(buffer, 0) * 92617231;
            } else if (opcode == 19) {
                this.modelOffsetX = buffer.readShort(0) * 1357734367;
                this.modelOffsetY = buffer.readShort(0) * -2007519685;
            } else if (opcode == 20) {
                this.modelAngleX = Buffer.readUnsignedShortStatic(buffer, 0) * 752945617;
                this.modelAngleY = Buffer.readUnsignedShortStatic(buffer, 0) * -2073349489;
                this.modelAngleZ = Buffer.readUnsignedShortStatic(buffer, 0) * 835907405;
            } else if (opcode == 21) {
                this.modelZoom = Buffer.readUnsignedShortStatic(buffer, 0) * 1786121279;
            } else if (opcode == 22) {
                this.animation = Buffer.readIntStaticChecked(buffer, 0) * -743771743;
                this.activeAnimation = Buffer.readIntStaticChecked(buffer, 0) * 763159355;
            } else if (opcode == 23) {
                this.orthographic = buffer.readUnsignedByte() == 1;
            } else if (opcode == 24) {
                this.fontId = Buffer.readIntStaticChecked(buffer, 0);
            } else if (opcode == 25) {
                this.text = buffer.readString((byte) 6);
                this.activeText = buffer.readString((byte) 6);
            } else if (opcode == 26) {
                this.textLineHeight = buffer.readUnsignedByte() * 610244253;
                this.textXAlignment = buffer.readUnsignedByte() * 1985231907;
                this.textYAlignment = buffer.readUnsignedByte() * 1154393411;
            } else if (opcode == 27) {
                this.textShadowed = buffer.readUnsignedByte() == 1;
                this.shadowColor = Buffer.readIntStaticChecked(buffer, 0) * 4003821;
            } else if (opcode == 28) {
                int mode = buffer.readUnsignedByte();
                this.fillMode = mode == 2 ? FillMode.GRADIENT_ALPHA : mode == 1 ? FillMode.GRADIENT : FillMode.SOLID;
            } else if (opcode == 29) {
                this.options = new String[buffer.readUnsignedByte()];
                for (int i = 0; i < this.options.length; i++) {
                    this.options[i] = buffer.readString((byte) 6);
                }
            } else if (opcode == 30) {
                this.label = buffer.readString((byte) 6);
            } else if (opcode == 31) {
                int count = buffer.readUnsignedByte();
                this.conditionOperators = new int[count];
                this.conditionValues = new int[count];
                for (int i = 0; i < count; i++) {
                    this.conditionOperators[i] = buffer.readUnsignedByte();
                    this.conditionValues[i] = Buffer.readIntStaticChecked(buffer, 0);
                }
            } else if (opcode == 32) {
                this.dragDeadZone = buffer.readUnsignedByte() * 1401984935;
                this.dragDeadTime = Buffer.readUnsignedShortStatic(buffer, 0) * 1281071359;
                this.dragRenderInPlace = buffer.readUnsignedByte() == 1;
            } else if (opcode == 33) {
                this.itemId = Buffer.readIntStaticChecked(buffer, 0) * 276278139;
                this.itemQuantity = Buffer.readIntStaticChecked(buffer, 0) * 1051757703;
                this.itemQuantityMode = buffer.readUnsignedByte() * 383381267;
                this.itemOutline = Buffer.readIntStaticChecked(buffer, 0) * 885284781;
            } else if (opcode == 34) {
                this.spinSpeed = Buffer.readIntStaticChecked(buffer, 0) * -1593567221;
            } else if (opcode == 35) {
                int flags = buffer.readUnsignedByte();
                this.hasDragFlag = (flags & 1) != 0;
                this.hasHover = (flags & 2) != 0;
                this.usesMode = (flags & 4) != 0;
                this.hasMenu = (flags & 8) != 0;
            } else if (opcode >= 36 && opcode <= 38) {
                int[] filter = new int[buffer.readUnsignedByte()];
                for (int i = 0; i < filter.length; i++) {
                    filter[i] = Buffer.readIntStaticChecked(buffer, 0);
                }
                if (opcode == 36) {
                    this.varFilter = filter;
                } else if (opcode == 37) {
                    this.statFilter = filter;
                } else {
                    this.invFilter = filter;
                }
            } else if (opcode == 39) {
                this.scripted = true;
            } else if (opcode == 71) {
                this.textStyle = new TextFieldStyle(Buffer.readIntStaticChecked(buffer, 0), Buffer.readIntStaticChecked(buffer, 0),
                        Buffer.readIntStaticChecked(buffer, 0));
            } else if (opcode >= 40 && opcode <= 70) {
                Object[] arguments = new Object[buffer.readUnsignedByte()];
                for (int i = 0; i < arguments.length; i++) {
                    arguments[i] = buffer.readUnsignedByte() == 1 ? buffer.readString((byte) 6)
                            : (Object) Buffer.readIntStaticChecked(buffer, 0);
                }
                this.handlerSlot(opcode - 40, arguments);
            }
        }
    }

    /** Stores a decoded handler argument list in its slot (see decode). */
    private void handlerSlot(int slot, Object[] arguments) {
        switch (slot) {
            case 0: this.script = arguments; break;
            case 1: this.actionTarget = arguments; break;
            case 2: this.hoverHandler = arguments; break;
            case 3: this.hintHandler = arguments; break;
            case 4: this.dragHandler = arguments; break;
            case 5: this.dragCompleteHandler = arguments; break;
            case 6: this.onLoadListener = arguments; break;
            case 7: this.tooltipText = arguments; break;
            case 8: this.onHover = arguments; break;
            case 9: this.onEnterHover = arguments; break;
            case 10: this.onDragStart = arguments; break;
            case 11: this.onLeaveHover = arguments; break;
            case 12: this.onPressed = arguments; break;
            case 13: this.onDrag = arguments; break;
            case 14: this.onDragEnd = arguments; break;
            case 15: this.onTick = arguments; break;
            case 16: this.onVarChange = arguments; break;
            case 17: this.onVarTransmit = arguments; break;
            case 18: this.onStatChange = arguments; break;
            case 19: this.onInvChange = arguments; break;
            case 20: this.onSkillChange = arguments; break;
            case 21: this.onLevelUp = arguments; break;
            case 22: this.onChat = arguments; break;
            case 23: this.onMouse = arguments; break;
            case 24: this.onMessage = arguments; break;
            case 25: this.onWorld = arguments; break;
            case 26: this.onSelect = arguments; break;
            case 27: this.onClose = arguments; break;
            case 28: this.onTriggers = arguments; break;
            case 29: this.onVarbitChange = arguments; break;
            case 30: this.onItemChange = arguments; break;
            default: break;
        }
    }

    /** The attribute stored under key, or fallback when the component has none. */
    public Object getAttribute(int key, Object fallback, int guard) {
        if (this.attributes == null) {
            return fallback;
        }
        Object value = this.attributes.get(key);
        return value == null ? fallback : value;
    }

    public boolean isHidden(int guard) {
        return this.hidden;
    }

    public WidgetLink getLink(int guard) {
        return this.link;
    }

    public TextFieldStyle getTextStyle(int guard) {
        return this.textStyle;
    }

    public static TextField getTextField(InterfaceComponent widget, byte guard) {
        return widget.textField;
    }

    /** Gives a text-field component (type 12) a fresh editing state and handler set. */
    public void reset(int guard) {
        this.textField = new TextField();
        this.link = new WidgetLink(this.textField);
        this.keyBinding = new KeyBinding();
    }

    public static KeyBinding findKeyBinding(InterfaceComponent widget, int guard) {
        return widget.keyBinding;
    }

    public FillMode getFillType() {
        return this.fillMode;
    }

    @Override
    public int getId() {
        return this.id * 1830693845;
    }

    public int getType() {
        return this.type * -148762541;
    }

    public int getRelativeX() {
        return this.x * 232955487;
    }

    public int getRelativeY() {
        return this.y * -1969663517;
    }

    public int getWidth() {
        return this.width * 1518404257;
    }

    public int getHeight() {
        return this.height * -499109713;
    }

    public int getItemId() {
        return this.itemId * -1340245069;
    }

    public int getItemQuantity() {
        return this.itemQuantity * 480934199;
    }

    public int getTextColor() {
        return this.color * 594747865;
    }

    public int getOpacity() {
        return this.transparency * 2130936867;
    }

    public boolean isFilled() {
        return this.filled;
    }

    public boolean isSelfHidden() {
        return this.hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setRenderX(int x) {
        this.renderX = x;
    }

    public void setRenderY(int y) {
        this.renderY = y;
    }

    /** Where the component was last drawn, with its size. */
    public Rectangle getBounds() {
        return new Rectangle(this.renderX, this.renderY, getWidth(), getHeight());
    }

    @Override
    public InterfaceComponent[] getChildren() {
        return this.children;
    }

    // ---- state of the interface walk (SceneRenderer) ----------------------------------------

    /** A component that takes every click and wheel turn over it. */
    public boolean hasDragFlag;
    /** A component that takes the wheel turns over it. */
    public boolean hasHover;
    /** A component that can be the target of a selection (spell or item use). */
    public boolean usesMode;
    /** A component whose pointer handlers run. */
    public boolean hasMenu;
    /** Latches of the pointer handlers: a press began on it, the pointer is over it. */
    public boolean hoverActive;
    public boolean pressLatched;
    /** Action of a selection started from this component. */
    public String labelText;
    /** Key codes per key slot, their modifier bits, and the repeat delay of each slot. */
    public int[][] actionSlots;
    public byte[][] slotFlags;
    public int[] slotDelays;
    /** Cycle at which each key slot may fire again, and the first extra delay of each slot. */
    public int[] slotTimers;
    public int[] slotBase;
    /** Index of the component that a press on this one targets, or -1; and the hold delay. */
    public int linkIndex = -1 * -255493471;
    public int cooldown;
    /** Change-list entries that trigger the transmit handlers; null triggers on any change. */
    public int[] varFilter;
    public int[] statFilter;
    public int[] invFilter;
    /** How far each change list had been read when the handlers last ran. */
    public int lastVarIndex;
    public int lastStatIndex;
    public int lastInvIndex;
    public int lastInvIndexAlt;
    /** Handler argument lists of the component's events. */
    public Object[] onLoadListener;
    public Object[] tooltipText;
    public Object[] onHover;
    public Object[] onEnterHover;
    public Object[] onDragStart;
    public Object[] onLeaveHover;
    public Object[] onPressed;
    public Object[] onDrag;
    public Object[] onDragEnd;
    public Object[] onTick;
    public Object[] onVarChange;
    public Object[] onVarTransmit;
    public Object[] onStatChange;
    public Object[] onInvChange;
    public Object[] onSkillChange;
    public Object[] onLevelUp;
    public Object[] onChat;
    public Object[] onMouse;
    public Object[] onMessage;
    public Object[] onWorld;
    public Object[] onSelect;
    public Object[] onClose;
    public Object[] onTriggers;
    public Object[] onVarbitChange;
    public Object[] onItemChange;

    public int getIndex() {
        return this.index * 1904804107;
    }

    /**
     * The parent as the host sees it (SceneRenderer.repositionComponents gives a sub-interface's
     * roots their slot); kept apart from {@link #parentId}, which the interface walk matches
     * against -1 for those roots. Stored plainly.
     */
    public int hostParentId = -1;

    public void setParentId(int parentId) {
        this.hostParentId = parentId;
    }

    /** Components that take press and drag events in the walk: type 11 and text fields (12). */
    public static boolean isDraggable(InterfaceComponent widget, int guard) {
        int type = widget.type * -148762541;
        return type == 11 || type == 12;
    }

    /** The font of a text component, from the fonts the client provides; null without one. */
    public Font getFont(ClientState state, int guard) {
        if (this.fontId == -1 || SpriteCache.instance == null) {
            return null;
        }
        return SpriteCache.instance.getFont(this.fontId, guard);
    }

    /** Type 11: the key that focuses the component, or -1; stored plainly. */
    public int focusKey = -1;
    /** Type 11: the child picked by the last press, or null. */
    InterfaceComponent selectedChild;
    /** Type 11: set when a press picked another child, until hasOption reports it. */
    boolean selectionChanged;
    ComponentAnimation animationState;

    /** Type 11: true while the component is the state's focus or key is the key that focuses it. */
    public boolean isFocusedBy(ClientState state, int key, byte guard) {
        return state.isFocusedEntity(this) || (this.focusKey != -1 && this.focusKey == key);
    }

    /** Type 11: true once after a press picked another child. */
    public boolean hasOption(int guard) {
        boolean changed = this.selectionChanged;
        this.selectionChanged = false;
        return changed;
    }

    public ComponentAnimation getAnimation(byte guard) {
        if (this.animationState == null) {
            this.animationState = new ComponentAnimation(this);
        }
        return this.animationState;
    }

    /** Type 11: what the end of its animation does: 0 runs its camera path, 1 reports its scene position. */
    int actionState;
    /** Type 11: the camera path, x, height, y per point in scene units; null when it has none. */
    int[] path;
    /** Type 11: its scene position, x, height, y; null when it has none. */
    int[] coords;

    /** Type 11: what the end of its animation does (see actionState). */
    public int getState(int guard) {
        return this.actionState;
    }

    /** Type 11: the camera path, or null. */
    public int[] getPath(int guard) {
        return this.path;
    }

    /** Type 11: the scene position, or null. */
    public int[] getCoords(byte guard) {
        return this.coords;
    }

    /** The component's content-type code, as the server knows it. */
    public static int computeCode(InterfaceComponent widget, int guard) {
        return widget.contentType * -1125111103;
    }

    /**
     * Type 11: a press at (x, y), relative to the component, picks the child under it (scroll
     * offsets applied). True when that changed the pick.
     */
    public boolean handleClick(int x, int y, int button, int modifiers, byte guard) {
        InterfaceComponent hit = null;
        if (this.children != null) {
            int localX = x + this.scrollX * 1235669439;
            int localY = y + this.scrollY * 691097547;
            for (int i = this.children.length - 1; i >= 0 && hit == null; i--) {
                InterfaceComponent child = this.children[i];
                if (child == null || child.hidden) {
                    continue;
                }
                int left = child.x * 232955487;
                int top = child.y * -1969663517;
                if (localX >= left && localY >= top && localX < left + child.width * 1518404257
                        && localY < top + child.height * -499109713) {
                    hit = child;
                }
            }
        }
        if (hit == null || hit == this.selectedChild) {
            return false;
        }
        this.selectedChild = hit;
        this.selectionChanged = true;
        return true;
    }

    /** Type 12: the text field loses the keyboard focus while the component is not the state's focus. */
    public void clearTarget(ClientState state, byte guard) {
        if (this.textField != null && this.textField.hasFocus(0) && !state.isFocusedEntity(this)) {
            this.textField.setFocused(false, 0);
        }
    }

    /** Component sprites by sprite id. */
    static final SizedCache SPRITES = new SizedCache(200);

    /**
     * The component's sprite (the alternate sprite when alternate is set), loaded from archive
     * on first use; null when the component has none or it cannot be loaded yet.
     */
    public static Sprite getSprite(InterfaceComponent widget, ClientState state, boolean alternate, FileStore archive, byte guard) {
        int spriteId = alternate ? widget.alternateSpriteId * -586162923 : widget.spriteId * 1974504947;
        if (spriteId == -1 || archive == null) {
            return null;
        }
        Sprite sprite = (Sprite) SPRITES.get(spriteId);
        if (sprite == null) {
            sprite = CurveLoadBatch.loadSprite(archive, spriteId, 0, (byte) 0);
            if (sprite != null) {
                SPRITES.putValue(sprite, spriteId);
            }
        }
        return sprite;
    }

    /** Shapes of component sprites, by sprite id. */
    static final Map<Integer, Span> SHAPES = new HashMap<>();

    /**
     * The shape of the component's sprite (the alternate sprite when alternate is set): per row
     * of its frame, the first opaque column and how far the opaque run reaches. Null while the
     * sprite is not loaded or when the component has none.
     */
    public static Span getSpan(InterfaceComponent widget, ClientState state, boolean alternate, int guard) {
        int spriteId = alternate ? widget.alternateSpriteId * -586162923 : widget.spriteId * 1974504947;
        if (spriteId == -1) {
            return null;
        }
        synchronized (SHAPES) {
            Span cached = SHAPES.get(spriteId);
            if (cached != null) {
                return cached;
            }
        }
        Sprite sprite = CurveLoadBatch.loadSprite(state.spriteArchive, spriteId, 0, (byte) 0);
        if (sprite == null) {
            return null;
        }
        int[] starts = new int[sprite.fullHeight];
        int[] spans = new int[sprite.fullHeight];
        for (int row = 0; row < sprite.fullHeight; row++) {
            starts[row] = 0;
            spans[row] = -1;
            int y = row - sprite.yOffset;
            if (y < 0 || y >= sprite.height) {
                continue;
            }
            int first = -1;
            int last = -1;
            for (int x = 0; x < sprite.width; x++) {
                if (sprite.pixels[x + y * sprite.width] != 0) {
                    if (first == -1) {
                        first = x;
                    }
                    last = x;
                }
            }
            if (first != -1) {
                starts[row] = first + sprite.xOffset;
                spans[row] = last - first;
            }
        }
        Span shape = new Span(sprite.fullWidth, sprite.fullHeight, spans, starts, 0);
        synchronized (SHAPES) {
            SHAPES.put(spriteId, shape);
        }
        return shape;
    }

    /** The player composition a model component of the character designer shows, or null. */
    PlayerComposition factory;

    /**
     * The model the component shows: for model type 1 the plain model file modelId; else npc's
     * (with the update's extras) when npc is set, else the composition's; posed at frame of
     * animation. Null when neither is given or a part is not loaded yet.
     */
    public Model buildEntity(ActorKind kind, SequenceDefinition animation, int frame, boolean active, PlayerComposition composition,
            NpcDefinition npc, ModelExtras extras, byte guard) {
        if (this.modelType * 2090161711 == 1) {
            Model mesh = Model.loadMesh(this.modelId * 1890612463);
            return mesh == null ? null : Model.pose(mesh, animation, frame);
        }
        if (npc != null) {
            return npc.resolveModel(animation, frame, null, -1, extras);
        }
        if (composition != null) {
            return composition.resolveModel(animation, frame, null, -1, 0);
        }
        return null;
    }
}
