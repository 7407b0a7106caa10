package unnamed;

/** The four sort orders that DeferredCall.getOrder lists, each known by its number 0 to 3. */
public class SortOrder implements Indexed {
    public static final SortOrder FIRST = new SortOrder(0);
    public static final SortOrder SECOND = new SortOrder(1);
    public static final SortOrder THIRD = new SortOrder(2);
    public static final SortOrder FOURTH = new SortOrder(3);

    final int id;

    SortOrder(int id) {
        this.id = id;
    }

    @Override
    public int getId(int arg) {
        return id;
    }
}
