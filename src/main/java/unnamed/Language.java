package unnamed;

/** The language of the client's text; decides which accented letters name folding keeps. */
public enum Language {
    ENGLISH,
    SPANISH;
}
