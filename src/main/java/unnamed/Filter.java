package unnamed;

/**
 * The region filter in force; players are kept in the region only while it is Code.NONE.
 */
public class Filter {

    static Code current = Code.NONE;
}
