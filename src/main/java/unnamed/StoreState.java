package unnamed;

/** The file store that Box3D.setStore last selected. */
public class StoreState {
    public static FileStore store;
}
