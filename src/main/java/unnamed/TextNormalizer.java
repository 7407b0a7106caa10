package unnamed;

import java.text.Normalizer;

/**
 * Maps a character of a name to its canonical form, so that names differing only in case,
 * accents or separators compare equal: separators become '_', letters become lower-case ASCII.
 * Returns '\0' for a character that is dropped.
 */
public class TextNormalizer {

    public static char normalize(char c, byte guard) {
        if (TextTrim.isTrimmable(c, guard)) {
            return '_';
        }
        if (c >= '0' && c <= '9' || c >= 'a' && c <= 'z') {
            return c;
        }
        if (c >= 'A' && c <= 'Z') {
            return (char) (c + 32);
        }
        char folded;
        if (c == '\u00c6' || c == '\u00e6' || c == '\u0152' || c == '\u0153') {
            folded = 'e';
        } else if (c == '\u00df') {
            folded = 's';
        } else {
            folded = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0);
        }
        if (folded >= 'A' && folded <= 'Z') {
            return (char) (folded + 32);
        }
        if (folded >= 'a' && folded <= 'z') {
            return folded;
        }
        return '\0';
    }
}
