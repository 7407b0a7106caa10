package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

/**
 * Reads version-2 JSON configs, whose top-level object holds one config object per key (laid out
 * as ConfigData reads it).
 */
public class ConfigParser {
    public static final ConfigParser instance = new ConfigParser();

    JSONObject json;
    int version;
    HttpLoader opener;

    public static void populate(ConfigParser parser, JSONObject json, int version, HttpLoader opener, byte guard) {
        parser.json = json;
        parser.version = version;
        parser.opener = opener;
    }

    /** The config stored under key, or null when there is none or it is malformed. */
    public ConfigData createConfig(String key, short guard) {
        JSONObject object = this.json == null || key == null ? null : this.json.optJSONObject(key);
        if (object == null) {
            return null;
        }
        ConfigData data = new ConfigData();
        return data.parseGroups(object, this.version, this.opener, 0) ? data : null;
    }

    /** The date typed on the date-of-birth screen, as DD/MM/YYYY. */
    static String dateInput = "";

    /**
     * The date in dateInput, or null while nothing is typed; a text that is no valid DD/MM/YYYY
     * date throws ParseException.
     */
    static Date parseDate(int guard) throws ParseException {
        String text = dateInput == null ? "" : dateInput.trim();
        if (text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (date == null || position.getIndex() != text.length()) {
            throw new ParseException("Unparseable date: \"" + text + "\"",
                    position.getErrorIndex() >= 0 ? position.getErrorIndex() : position.getIndex());
        }
        return date;
    }
}
