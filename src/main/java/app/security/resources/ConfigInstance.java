/*
 * Default configuration with the fixed identity "DEFAULT_INSTANCE", loaded lazily. The reader is
 * built on the first getString or a getRoutePolicy that finds it missing. It comes from the
 * StreamSource if setSource was called before then, and from packaged resources otherwise; a
 * source set after loading is never read. Lookups check the cache, then the registered processors,
 * then the reader, with reference values expanded.
 */
package app.security.resources;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.ConfigProcessors;
import app.RoutePolicy;
import app.security.BaseConfig;
import app.security.ConfigReader;
import app.security.StreamSource;

public class ConfigInstance extends BaseConfig {
    private final Context context;
    private final Object lock;
    private final String packageName;
    /**
     * volatile so the unlocked null test in initReader sees a reader that another thread has fully
     * assigned.
     */
    private volatile ConfigReader reader;
    private volatile ReferenceResolver resolver;

    private final Map<String, String> cache = new HashMap<>();
    private StreamSource source;
    private RoutePolicy routePolicy;

    public ConfigInstance(Context context, String packageName) {
        this.lock = new Object();
        this.routePolicy = RoutePolicy.UNKNOWN;
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Only replaces UNKNOWN, so a concrete policy, once set, is kept. Without a reader it logs a
     * warning and leaves the policy UNKNOWN.
     */
    private void resolveRoutePolicy() {
        if (routePolicy == RoutePolicy.UNKNOWN) {
            if (reader != null) {
                routePolicy = IoUtils.routePolicyFor(reader.getString("/region", null),
                    reader.getString("/agcgw/url", null));
            } else {
                Log.w("AGConnectServiceConfig", "get route fail , config not ready");
            }
        }
    }

    /**
     * Strips every leading slash and adds back exactly one: "" gives "/", "//a" gives "/a".
     */
    private static String normalizePath(String path) {
        int i = 0;
        if (path.length() > 0) {
            while (i < path.length() && path.charAt(i) == '/') {
                i++;
            }
        }
        return "/" + path.substring(i);
    }

    /**
     * The outer null test skips locking once the reader is loaded, and the inner test stops a
     * second waiting thread from rebuilding it. The source is used once and then dropped, so it is
     * closed only once. resolveRoutePolicy runs under the lock even when another thread built the
     * reader.
     */
    private void initReader() {
        Log.d("AGC_ConfigImpl", "initConfigReader");
        if (reader == null) {
            synchronized (lock) {
                if (reader == null) {
                    if (source != null) {
                        InputStream inputStream = source.loadInputStream();
                        reader = new StreamConfigReader(inputStream, "UTF-8");
                        source.close();
                        source = null;
                    } else {
                        reader = new SecurityResourcesReader(context, packageName);
                    }
                    resolver = new ReferenceResolver(reader);
                }
                resolveRoutePolicy();
            }
        }
    }

    /**
     * Unlike AppConfig, results are not cached here, so the processor runs on every lookup of its
     * key.
     */
    private String lookupExtension(String key) {
        Map<String, ConfigProcessors.Processor> processors = ConfigProcessors.getProcessors();
        if (!processors.containsKey(key)) {
            return null;
        }
        ConfigProcessors.Processor processor = processors.get(key);
        if (processor != null) {
            return processor.process(this);
        }
        return null;
    }

    @Override
    public String getIdentity() {
        return "DEFAULT_INSTANCE";
    }

    /**
     * Loading is triggered only when the policy is UNKNOWN and no reader exists. If a loaded file
     * gives no known region, the method returns UNKNOWN without reloading.
     */
    @Override
    public RoutePolicy getRoutePolicy() {
        Log.d("AGC_ConfigImpl", "getRoutePolicy");
        if (routePolicy == null) {
            routePolicy = RoutePolicy.UNKNOWN;
        }
        if (routePolicy == RoutePolicy.UNKNOWN && reader == null) {
            initReader();
        }
        return routePolicy == null ? RoutePolicy.UNKNOWN : routePolicy;
    }

    @Override
    public void setSource(StreamSource streamSource) {
        this.source = streamSource;
    }

    /**
     * A null path throws here, whereas AppConfig returns the default; def is passed only to the
     * reader and the resolver.
     */
    public String getStringWithDefault(String path, String def) {
        if (path == null) {
            throw new NullPointerException("path must not be null.");
        }
        if (reader == null) {
            initReader();
        }
        String normalizedPath = normalizePath(path);
        String cached = cache.get(normalizedPath);
        if (cached != null) {
            return cached;
        }
        String extended = lookupExtension(normalizedPath);
        if (extended != null) {
            return extended;
        }
        String ref = reader.getString(normalizedPath, def);
        if (ReferenceResolver.isReference(ref)) {
            return resolver.resolve(ref, def);
        }
        return ref;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getString(String path) {
        return getStringWithDefault(path, null);
    }
}
