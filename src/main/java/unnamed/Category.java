package unnamed;

/** What a JSON config is loaded for: the file name it was given and two names that go with it. */
public class Category {
    public static final Category DEFAULT = new Category();

    public String fileName;
    public String first;
    public String second;

    public void configure(String fileName, String first, String second, int guard) {
        this.fileName = fileName;
        this.first = first;
        this.second = second;
    }
}
