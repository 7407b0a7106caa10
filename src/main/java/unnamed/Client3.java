package unnamed;

/**
 * The client's profile as far as names are concerned: which name rules apply (variant 7 allows
 * names of up to 20 characters, every other variant 12) and its title.
 */
public class Client3 {

    /** The profile in use; read where no profile is passed. */
    static Client3 current;

    /** Stored times -1661477647, read times 1891603473. */
    int variant;
    String title;

    public Client3(int variant, String title) {
        this.variant = variant * -1661477647;
        this.title = title;
    }
}
