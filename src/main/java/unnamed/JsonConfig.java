package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The client's versioned JSON config: asked for at the start from setting client.config.url
 * (default: "config" beside the world list), under the key of setting client.config.key (default
 * "game"), and polled by the engine's cycle until JsonConfigLoader has parsed it.
 */
public class JsonConfig {
    /** The loader of the config; its accessors read what was loaded. */
    static JsonConfigLoader loader;
    /** The outcome has been logged; the loader is not polled any more. */
    static boolean done;

    /** The config's address: the setting, or "config" beside the world list. */
    static String address() {
        String setting = System.getProperty("client.config.url");
        if (setting != null) {
            return setting;
        }
        try {
            return new URL(new URL(WorldConfig.debugTag), "config").toString();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Starts the fetch. */
    static void start() {
        loader = new JsonConfigLoader();
        done = false;
        loader.load(address(), System.getProperty("client.config.key", "game"), HttpLoader.instance, (byte) 56);
    }

    /** One polling step; once the loader is done, logs what it loaded or the state it ended in. */
    static void poll() {
        if (loader == null || done) {
            return;
        }
        loader.tick(HttpLoader.instance, (byte) 0);
        int state = JsonConfigLoader.getState(loader, 0);
        if (state == 0 || state == 1) {
            return;
        }
        done = true;
        if (state == 2 && loader.isLoaded(-724857934)) {
            client.logger.info("JSON config {} version {}: label {}, groups {}, properties {}, {} values", loader.getDisplayName(0),
                    loader.getVersion(0), loader.getLabel(0), JsonConfigLoader.listGroups(loader, (byte) 0), loader.data.properties,
                    loader.getValues(0).length);
        } else {
            client.logger.warn("JSON config from {} not loaded (state {})", loader.url, state);
        }
    }
}
