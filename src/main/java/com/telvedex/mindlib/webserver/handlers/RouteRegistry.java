package com.telvedex.mindlib.webserver.handlers;

import com.yanzhenjie.andserver.mapping.OooO;
import com.yanzhenjie.andserver.mapping.OooO00o;
import com.yanzhenjie.andserver.mapping.OooO0O0;
import com.yanzhenjie.andserver.mapping.OooO0OO;

import java.util.LinkedHashMap;
import java.util.Map;

import web.server.core.framework.handler.MappingAdapter;
import web.server.core.framework.handler.RequestHandler;

public final class RouteRegistry extends MappingAdapter {
    /**
     * One forwarder instance is shared by both page handlers.
     */
    private PageForwarder pageForwarder = new PageForwarder();
    /**
     * LinkedHashMap keeps insertion order, so "/" comes before "/story".
     */
    private Map<OooO0O0, RequestHandler> routes = new LinkedHashMap<>();

    public RouteRegistry() {
        OooO0O0 rootMapping;
        OooO0OO methods;
        OooO0O0 storyMapping;
        OooO00o options;
        rootMapping = new OooO0O0();

        OooO paths = new OooO();
        paths.OooO00o("/");
        rootMapping.OooO0oo(paths);
        methods = new OooO0OO();
        methods.OooO00o("GET");
        rootMapping.OooO0oO(methods);
        options = new OooO00o();
        // The same mapping object is both the map key and the handler's mapping. Each route gets
        // fresh options.
        routes.put(rootMapping, new RootPageHandler(this.pageForwarder, rootMapping, options, false));

        storyMapping = new OooO0O0();
        // Paths and methods are rebuilt instead of reused, so the two mappings share no builder
        // objects.
        paths = new OooO();
        paths.OooO00o("/story");
        storyMapping.OooO0oo(paths);
        methods = new OooO0OO();
        methods.OooO00o("GET");
        storyMapping.OooO0oO(methods);
        options = new OooO00o();
        routes.put(storyMapping, new StoryPageHandler(this.pageForwarder, storyMapping, options, false));
    }

    @Override
    protected Map<OooO0O0, RequestHandler> getRoutes() {
        return this.routes;
    }
}
