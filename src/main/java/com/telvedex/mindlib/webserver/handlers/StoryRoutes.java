/*
 * Registers the /story HTTP routes with AndServer: GET /story/content goes to an EditorDataHandler
 * and POST /story/syncdata goes to a ContentSaveHandler. Each route pairs a Mapping of one path
 * rule and one method rule with its handler in routes, which getMappingMap hands to the framework.
 * Both handlers receive the single StoryContentStore this adapter creates as their target, the
 * same object getHost returns.
 */
package com.telvedex.mindlib.webserver.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设置路由
 */
public final class StoryRoutes extends com.yanzhenjie.andserver.framework.handler.MappingAdapter {
    private StoryContentStore store = new StoryContentStore();
    /**
     * LinkedHashMap keeps the content route ahead of the sync route, in the order the constructor
     * adds them.
     */
    private Map<com.yanzhenjie.andserver.framework.mapping.Mapping, com.yanzhenjie.andserver.framework.handler.RequestHandler> routes =
            new LinkedHashMap<com.yanzhenjie.andserver.framework.mapping.Mapping, com.yanzhenjie.andserver.framework.handler.RequestHandler>();

    public StoryRoutes() {
        {
            com.yanzhenjie.andserver.framework.mapping.Mapping mapping = new com.yanzhenjie.andserver.framework.mapping.Mapping();
            com.yanzhenjie.andserver.framework.mapping.Path pathRule = new com.yanzhenjie.andserver.framework.mapping.Path();
            // An exact path; the mapping also needs the GET method rule below to match.
            pathRule.addRule("/story/content");
            mapping.setPath(pathRule);
            com.yanzhenjie.andserver.framework.mapping.Method methodRule = new com.yanzhenjie.andserver.framework.mapping.Method();
            methodRule.addRule("GET");
            mapping.setMethod(methodRule);
            com.yanzhenjie.andserver.framework.mapping.Addition options = new com.yanzhenjie.andserver.framework.mapping.Addition();
            // The handler gets the shared store as its target, along with the mapping and an empty
            // Addition.
            EditorDataHandler handler = new EditorDataHandler(store, mapping, options, true);
            routes.put(mapping, handler);
        }
        // Sync story data.
        {
            com.yanzhenjie.andserver.framework.mapping.Mapping mapping = new com.yanzhenjie.andserver.framework.mapping.Mapping();
            com.yanzhenjie.andserver.framework.mapping.Path pathRule = new com.yanzhenjie.andserver.framework.mapping.Path();
            pathRule.addRule("/story/syncdata");
            mapping.setPath(pathRule);
            com.yanzhenjie.andserver.framework.mapping.Method methodRule = new com.yanzhenjie.andserver.framework.mapping.Method();
            methodRule.addRule("POST");
            mapping.setMethod(methodRule);
            com.yanzhenjie.andserver.framework.mapping.Addition options = new com.yanzhenjie.andserver.framework.mapping.Addition();
            // Uses the same store as the GET route, so both routes act on one StoryContentStore.
            ContentSaveHandler handler = new ContentSaveHandler(store, mapping, options, true);
            routes.put(mapping, handler);
        }
    }

    @Override
    protected Map<com.yanzhenjie.andserver.framework.mapping.Mapping, com.yanzhenjie.andserver.framework.handler.RequestHandler> getMappingMap() {
        // Returns the live map rather than a copy.
        return routes;
    }

    @Override
    protected Object getHost() {
        return store;
    }

}
