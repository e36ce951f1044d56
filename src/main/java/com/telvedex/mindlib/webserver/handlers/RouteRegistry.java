/*
 * Builds the routing table for the page handlers: GET "/" maps to RootPageHandler and GET "/story"
 * to StoryPageHandler, both built around one PageForwarder. The table is filled once in the
 * constructor; getMappingMap hands it to the framework and getHost returns that same
 * PageForwarder.
 */
package com.telvedex.mindlib.webserver.handlers;

import com.yanzhenjie.andserver.framework.mapping.Path;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;

import java.util.LinkedHashMap;
import java.util.Map;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;

public final class RouteRegistry extends MappingAdapter {
    private PageForwarder pageForwarder = new PageForwarder();
    /**
     * LinkedHashMap keeps insertion order, so the "/" entry comes before "/story" whenever the map
     * is iterated.
     */
    private Map<Mapping, RequestHandler> routes = new LinkedHashMap<>();

    public RouteRegistry() {
        Mapping rootMapping;
        Method methods;
        Mapping storyMapping;
        Addition options;
        rootMapping = new Mapping();

        Path paths = new Path();
        paths.addRule("/");
        rootMapping.setPath(paths);
        methods = new Method();
        methods.addRule("GET");
        rootMapping.setMethod(methods);
        options = new Addition();
        routes.put(rootMapping, new RootPageHandler(this.pageForwarder, rootMapping, options, false));

        storyMapping = new Mapping();
        // Fresh Path and Method objects are needed here: the first ones now belong to rootMapping,
        // and adding "/story" to them would change the root route too.
        paths = new Path();
        paths.addRule("/story");
        storyMapping.setPath(paths);
        methods = new Method();
        methods.addRule("GET");
        storyMapping.setMethod(methods);
        options = new Addition();
        routes.put(storyMapping, new StoryPageHandler(this.pageForwarder, storyMapping, options, false));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return this.routes;
    }

    @Override
    protected Object getHost() {
        return this.pageForwarder;
    }
}
