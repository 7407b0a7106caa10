package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A loaded JSON config. Its object may hold: "name" (display name), "label", "values" (numbers),
 * "properties" (an object of strings), "groups" (names, each indexed by its position), "entries"
 * (kept as given) and "resources" (URLs, each fetched through the loader and kept in lookups).
 */
public class ConfigData {
    public final HashMap indices = new HashMap();
    public final HashMap properties = new HashMap();
    public final ArrayList entries = new ArrayList();
    public final ArrayList groups = new ArrayList();
    public final ArrayList lookups = new ArrayList();
    public String label;
    public float[] values = new float[0];
    String displayName;
    /** Number of groups read so far; W 927244149, R -1442449187. */
    int size;

    public String getDisplayName(int guard) {
        return this.displayName;
    }

    /** Reads json into this config; false when it is malformed. */
    public boolean parseGroups(JSONObject json, int version, HttpLoader opener, int guard) {
        try {
            this.displayName = json.optString("name", this.displayName);
            this.label = json.optString("label", this.label);
            JSONArray values = json.optJSONArray("values");
            if (values != null) {
                this.values = new float[values.length()];
                for (int i = 0; i < this.values.length; i++) {
                    this.values[i] = (float) values.getDouble(i);
                }
            }
            JSONObject properties = json.optJSONObject("properties");
            if (properties != null) {
                for (Iterator keys = properties.keys(); keys.hasNext();) {
                    String key = (String) keys.next();
                    this.properties.put(key, properties.getString(key));
                }
            }
            JSONArray groups = json.optJSONArray("groups");
            if (groups != null) {
                for (int i = 0; i < groups.length(); i++) {
                    String name = groups.getString(i);
                    this.indices.put(name, this.groups.size());
                    this.groups.add(name);
                }
                this.size = this.groups.size() * 927244149;
            }
            JSONArray entries = json.optJSONArray("entries");
            if (entries != null) {
                for (int i = 0; i < entries.length(); i++) {
                    this.entries.add(entries.get(i));
                }
            }
            JSONArray resources = json.optJSONArray("resources");
            if (resources != null) {
                for (int i = 0; i < resources.length(); i++) {
                    ConfigResource resource = new ConfigResource(resources.getString(i));
                    resource.resource = opener.request(new URL(resource.url), 0);
                    this.lookups.add(resource);
                }
            }
            return true;
        } catch (JSONException | MalformedURLException e) {
            return false;
        }
    }
}
