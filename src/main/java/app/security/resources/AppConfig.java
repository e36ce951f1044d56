/*
 * Builds a fixed configuration from either a supplied input stream or the app's packaged
 * resources, then answers string lookups from three layers in turn: caller-supplied overrides,
 * processors registered in ConfigProcessors (cached per key), and the reader, with reference
 * values expanded by ReferenceResolver. The constructor sets every field once. When no route
 * policy is given, it derives one from the "/region" or "/agcgw/url" entries, and when no identity
 * is supplied, it computes a hash. Override keys and lookup paths are both normalized to a single
 * leading slash so that they match.
 */
package app.security.resources;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.huawei.agconnect.core.Service;

import app.AgcConfig;
import app.ConfigProcessors;
import app.RoutePolicy;
import app.security.ConfigReader;

public class AppConfig implements AgcConfig {
    private final Context context;
    private final String identity;
    private final List<Service> listeners;

    /**
     * Holds processor results per normalized path so each processor runs at most once per
     * instance; the map is not synchronized.
     */
    private final Map<String, String> cache = new HashMap();
    private final Map<String, String> customConfig;
    private final String packageName;
    private final ConfigReader reader;
    private final ReferenceResolver resolver;
    private final RoutePolicy routePolicy;

    public AppConfig(Context context, String packageName, RoutePolicy routePolicy, InputStream inputStream, Map<String, String> map, List<Service> list, String identity) {
        ConfigReader xmlConfigReader;
        // Uses the application context when one exists and falls back to the given context
        // otherwise.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        this.context = context;
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        this.packageName = packageName;
        // The stream is closed right after the reader is built, so the reader has to take what it
        // needs during construction and the caller cannot reuse the stream.
        if (inputStream != null) {
            xmlConfigReader = new StreamConfigReader(inputStream, packageName);
            IoUtils.closeQuietly(inputStream);
        } else {
            xmlConfigReader = new SecurityResourcesReader(this.context, packageName);
        }
        this.reader = xmlConfigReader;
        this.resolver = new ReferenceResolver(xmlConfigReader);
        RoutePolicy defaultPolicy = RoutePolicy.UNKNOWN;
        // Any passed policy other than UNKNOWN, including null (null is not UNKNOWN), makes a
        // configuration_version of "1.0" fail immediately.
        if (routePolicy != defaultPolicy && "1.0".equals(this.reader.getString("/configuration_version", null))) {
            throw new RuntimeException("The file version does not match,please download the latest agconnect-services.json from the AGC website.");
        } else if (routePolicy == null || routePolicy == defaultPolicy) {
            this.routePolicy = IoUtils.routePolicyFor(this.reader.getString("/region", null), this.reader.getString("/agcgw/url", null));
            this.customConfig = IoUtils.normalizeKeys(map);
            this.listeners = list;
            // computeIdentity reads packageName, routePolicy, reader and customConfig, so all four
            // must already be assigned at this point.
            this.identity = identity == null ? computeIdentity() : identity;
        } else {
            this.routePolicy = routePolicy;
            this.customConfig = IoUtils.normalizeKeys(map);
            this.listeners = list;
            this.identity = identity == null ? computeIdentity() : identity;
        }
    }

    /**
     * Only keys registered in ConfigProcessors are handled. A result is cached even when it is
     * null, so later calls return that null without re-running the processor. The processor
     * receives this instance and may call back into getString.
     */
    private String lookupExtension(String key) {
        Map<String, ConfigProcessors.Processor> processors = ConfigProcessors.getProcessors();
        if (!processors.containsKey(key)) {
            return null;
        }
        if (this.cache.containsKey(key)) {
            return this.cache.get(key);
        }
        ConfigProcessors.Processor extension = processors.get(key);
        if (extension == null) {
            return null;
        }
        String process = extension.process(this);
        this.cache.put(key, process);
        return process;
    }

    /**
     * Joins the package name, the policy, the hash of the reader's string form and the hash of the
     * overrides as JSON, then returns that string's hashCode as decimal text. Equal values of
     * these four give equal identities, but distinct ones may still collide, since the result is a
     * 32-bit hash.
     */
    private String computeIdentity() {
        return String.valueOf(("{packageName='" + this.packageName + "', routePolicy=" + this.routePolicy + ", reader=" + this.reader.toString().hashCode() + ", customConfigMap=" + new JSONObject(this.customConfig).toString().hashCode() + "}").hashCode());
    }

    @Override
    public String getIdentity() {
        return this.identity;
    }

    @Override
    public RoutePolicy getRoutePolicy() {
        RoutePolicy routePolicy = this.routePolicy;
        return routePolicy == null ? RoutePolicy.UNKNOWN : routePolicy;
    }

    public List<Service> getListeners() {
        return this.listeners;
    }

    /**
     * A null path returns defaultValue without touching any layer. Otherwise overrides beat
     * processors, which beat the reader, and a processor's null falls through to the reader; for
     * example, "//region" becomes "/region" and is tried in that order. defaultValue reaches only
     * the reader and the resolver.
     */
    public String getStringOrDefault(String path, String defaultValue) {
        if (path == null) {
            return defaultValue;
        }
        String normalizePath = IoUtils.normalizePath(path);
        String customValue = this.customConfig.get(normalizePath);
        if (customValue != null) {
            return customValue;
        }
        String lookupExtension = lookupExtension(normalizePath);
        if (lookupExtension != null) {
            return lookupExtension;
        }
        String string = this.reader.getString(normalizePath, defaultValue);
        return ReferenceResolver.isReference(string) ? this.resolver.resolve(string, defaultValue) : string;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getString(String path) {
        return getStringOrDefault(path, null);
    }
}
