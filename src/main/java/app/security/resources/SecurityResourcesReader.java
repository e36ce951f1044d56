/*
 * Answers ConfigReader string lookups through a ResourceReader and keeps non-null results in a
 * concurrent map, so repeated keys skip the reader.
 */
package app.security.resources;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import app.security.ConfigReader;

import java.util.Map;

class SecurityResourcesReader implements ConfigReader {
    private final ResourceReader reader;
    private final Map<String, String> cache = new ConcurrentHashMap();

    SecurityResourcesReader(Context context, String key) {
        reader = new ResourceReader(context, key);
    }

    @Override
    public String getString(String key, String defValue) {
        String value = this.cache.get(key);
        if (value != null) {
            return value;
        }
        value = this.reader.readString(key, defValue);
        // A null from the reader is not cached, so the next call for that key asks the reader
        // again.
        if (value == null) {
            return defValue;
        }
        // Any non-null value is cached, including a returned default, so later calls get it even
        // with another defValue.
        this.cache.put(key, value);
        return value;
    }

    @Override
    public String toString() {
        return "SecurityResourcesReader{mKey=, encrypt=true}";
    }
}
