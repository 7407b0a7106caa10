package unnamed;

import java.util.Arrays;

/**
 * The interfaces of the client: the archives they come from, and per interface group the array of
 * its components once loaded (component {@code c} of group {@code g} has the packed id
 * {@code g << 16 | c}). A group is loaded on first use and released when its interface closes.
 */
public class InterfaceStore {
    /** Interface definitions, one group per interface and one file per component. */
    final FileStore interfaceArchive;
    final FileStore modelArchive;
    final FileStore spriteArchive;
    final FileStore fontArchive;
    final FileStore extraArchive;
    /** Components of each loaded group, indexed by component id; null while the group is not loaded. */
    public InterfaceComponent[][] interfaces;
    /** Whether each group is loaded. */
    boolean[] loaded;

    public InterfaceStore(FileStore interfaceArchive, FileStore modelArchive, FileStore spriteArchive, FileStore fontArchive,
            FileStore extraArchive) {
        this.interfaceArchive = interfaceArchive;
        this.modelArchive = modelArchive;
        this.spriteArchive = spriteArchive;
        this.fontArchive = fontArchive;
        this.extraArchive = extraArchive;
        this.interfaces = new InterfaceComponent[0][];
        this.loaded = new boolean[0];
    }

    /**
     * Makes room for {@code group} once the archive's index knows it; the index arrives after this
     * object is made, so the arrays grow to the archive's group id range on demand.
     */
    boolean hasSlot(int group) {
        if (group < 0) {
            return false;
        }
        if (group < loaded.length) {
            return true;
        }
        int[] counts = interfaceArchive.childCounts;
        if (counts == null || group >= counts.length) {
            return false;
        }
        interfaces = Arrays.copyOf(interfaces, counts.length);
        loaded = Arrays.copyOf(loaded, counts.length);
        return true;
    }

    /**
     * Loads interface {@code group} when it is not loaded yet. Returns false while the archive cannot
     * give the group's files yet, or when there is no such group.
     */
    public boolean loadInterface(int group, int guard) {
        if (!hasSlot(group)) {
            return false;
        }
        if (loaded[group]) {
            return true;
        }
        if (!interfaceArchive.hasGroup(group, 0)) {
            return false;
        }
        int count = interfaceArchive.getFileCount(group, 0);
        if (interfaces[group] == null) {
            interfaces[group] = new InterfaceComponent[count];
        }
        for (int component = 0; component < count; component++) {
            if (interfaces[group][component] != null) {
                continue;
            }
            byte[] data = interfaceArchive.getFile(group, component, 0);
            if (data != null) {
                InterfaceComponent widget = new InterfaceComponent();
                widget.id = (component + (group << 16)) * -1398033027;
                widget.decode(new Buffer(data));
                if (widget.type * -148762541 == 12) {
                    // A text field gets its editing state, and its text the component's font.
                    OrderComparator.initPanel(widget, 629228661);
                    InterfaceComponent.getTextField(widget, (byte) 0).buffer.setStyle(widget.getFont(null, 0), (short) 5310);
                }
                interfaces[group][component] = widget;
            }
        }
        // A layer's static children are the components of its group from childStart to childEnd.
        for (int component = 0; component < count; component++) {
            InterfaceComponent child = interfaces[group][component];
            int parent = child == null ? -1 : child.parentId * -1345100447;
            InterfaceComponent layer = parent >>> 16 == group && (parent & 65535) < count ? interfaces[group][parent & 65535] : null;
            if (layer != null) {
                if (layer.childStart * -710700777 > layer.childEnd * -1568784291) {
                    layer.childStart = component * 734705319;
                }
                layer.childEnd = component * -542927883;
            }
        }
        loaded[group] = true;
        return true;
    }

    /** The component with packed id {@code id}, loading its interface first; null when unknown. */
    public InterfaceComponent getWidget(int id, int guard) {
        int group = id >>> 16;
        int component = id & 65535;
        if (!loadInterface(group, guard)) {
            return null;
        }
        InterfaceComponent[] components = interfaces[group];
        return components == null || component >= components.length ? null : components[component];
    }

    /** Forgets interface {@code group}, so it is loaded again on its next use. */
    public void releaseSlot(int group, byte guard) {
        if (group >= 0 && group < loaded.length && loaded[group]) {
            interfaces[group] = null;
            loaded[group] = false;
        }
    }

    /** Component {@code component} of interface {@code group}; null when unknown. */
    public static InterfaceComponent getWidget(InterfaceStore lookup, int group, int component, int guard) {
        return lookup.getWidget((group << 16) + component, guard);
    }

    /** Dynamic child {@code index} of the component with packed id {@code parentId}; null when absent. */
    public static InterfaceComponent findChild(InterfaceStore lookup, int parentId, int index, int guard) {
        InterfaceComponent parent = lookup.getWidget(parentId, guard);
        if (parent == null || index < 0) {
            return null;
        }
        InterfaceComponent[] children = parent.children;
        return children == null || index >= children.length ? null : children[index];
    }

    /** The settings that the interfaces draw with. */
    public ClientSettings getClientSettings(int guard) {
        return Messages.clientSettings;
    }

    /** The archive that component sprites are loaded from. */
    public FileStore getSpriteOption(int guard) {
        return spriteArchive;
    }
}
