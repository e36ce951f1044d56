/*
 * Registers the /editor HTTP routes with AndServer: GET /editor/content goes to
 * EditorContentHandler and POST /editor/syncdata goes to EditorSyncHandler. Each route is a
 * Mapping built from one path rule and one method rule, paired with its handler in routes, which
 * getMappingMap hands to the framework. Both handlers share the store this adapter creates, which
 * getHost also returns. The store keeps its data in ServerState, so text saved by a POST is what
 * later GETs return.
 */
package com.telvedex.mindlib.webserver.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设置路由
 */
public final class EditorRoutes extends com.yanzhenjie.andserver.framework.handler.MappingAdapter {
    private EditorContentStore store = new EditorContentStore();
    /**
     * LinkedHashMap keeps the routes in the order the constructor adds them.
     */
    private Map<com.yanzhenjie.andserver.framework.mapping.Mapping, com.yanzhenjie.andserver.framework.handler.RequestHandler> routes =
            new LinkedHashMap<com.yanzhenjie.andserver.framework.mapping.Mapping, com.yanzhenjie.andserver.framework.handler.RequestHandler>();

    public EditorRoutes() {
        {
            com.yanzhenjie.andserver.framework.mapping.Mapping mapping = new com.yanzhenjie.andserver.framework.mapping.Mapping();
            com.yanzhenjie.andserver.framework.mapping.Path pathRule = new com.yanzhenjie.andserver.framework.mapping.Path();
            pathRule.addRule("/editor/content");
            mapping.setPath(pathRule);
            com.yanzhenjie.andserver.framework.mapping.Method methodRule = new com.yanzhenjie.andserver.framework.mapping.Method();
            methodRule.addRule("GET");
            mapping.setMethod(methodRule);
            com.yanzhenjie.andserver.framework.mapping.Addition options = new com.yanzhenjie.andserver.framework.mapping.Addition();
            // The store is passed as the handler's target, and the handler casts it back to
            // EditorContentStore on every request.
            EditorContentHandler handler = new EditorContentHandler(store, mapping, options, true);
            routes.put(mapping, handler);
        }
        // Sync editor data.
        {
            com.yanzhenjie.andserver.framework.mapping.Mapping mapping = new com.yanzhenjie.andserver.framework.mapping.Mapping();
            com.yanzhenjie.andserver.framework.mapping.Path pathRule = new com.yanzhenjie.andserver.framework.mapping.Path();
            pathRule.addRule("/editor/syncdata");
            mapping.setPath(pathRule);
            com.yanzhenjie.andserver.framework.mapping.Method methodRule = new com.yanzhenjie.andserver.framework.mapping.Method();
            methodRule.addRule("POST");
            mapping.setMethod(methodRule);
            com.yanzhenjie.andserver.framework.mapping.Addition options = new com.yanzhenjie.andserver.framework.mapping.Addition();
            // Shares the same store with the GET route, so saves land where the content handler
            // reads.
            EditorSyncHandler handler = new EditorSyncHandler(store, mapping, options, true);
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
