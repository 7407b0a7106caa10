package unnamed;

/** The draw-order class of a world entity (ChildComponent.scale); DEFAULT is class 0. */
public final class Scale {
    static final Scale DEFAULT = new Scale(0);
    static final java.util.Map<Integer, Scale> BY_ID = new java.util.HashMap<>();

    final int id;

    Scale(int id) {
        this.id = id;
    }

    /** The one instance of the class with the given id, so that classes compare with ==. */
    static synchronized Scale of(int id) {
        return id == 0 ? DEFAULT : BY_ID.computeIfAbsent(id, Scale::new);
    }
}
