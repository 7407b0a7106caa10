package unnamed;

/**
 * A destination that a route search tests tiles against: its corner (x, y) and size, stored
 * multiplied (x written with 2098393531 and read with -637981837, y written with -1784378119 and
 * read with -464095927). Subclasses decide which tiles count as reached.
 */
public abstract class RouteDestination {
    public int x;
    public int y;
    public int width;
    public int height;

    protected abstract boolean matches(int first, int second, int third, Filter filter);

    protected abstract boolean matchesChecked(int first, int second, int third, Filter filter, int fourth);

    protected abstract boolean matchesExact(int first, int second, int third, Filter filter);
}
