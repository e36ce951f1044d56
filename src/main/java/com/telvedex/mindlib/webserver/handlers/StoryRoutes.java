package com.telvedex.mindlib.webserver.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设置路由
 */
public final class StoryRoutes extends OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO0.OooO0O0 {
    private StoryContentStore store = new StoryContentStore();
    private Map<com.yanzhenjie.andserver.mapping.OooO0O0, OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO0.OooO0o_2> routes =
            new LinkedHashMap<com.yanzhenjie.andserver.mapping.OooO0O0, OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO0.OooO0o_2>();

    public StoryRoutes() {
        {
            com.yanzhenjie.andserver.mapping.OooO0O0 mapping = new com.yanzhenjie.andserver.mapping.OooO0O0();
            com.yanzhenjie.andserver.mapping.OooO pathRule = new com.yanzhenjie.andserver.mapping.OooO();
            pathRule.OooO00o("/story/content");
            mapping.OooO0oo(pathRule);
            com.yanzhenjie.andserver.mapping.OooO0OO methodRule = new com.yanzhenjie.andserver.mapping.OooO0OO();
            methodRule.OooO00o("GET");
            mapping.OooO0oO(methodRule);
            com.yanzhenjie.andserver.mapping.OooO00o options = new com.yanzhenjie.andserver.mapping.OooO00o();
            EditorDataHandler handler = new EditorDataHandler(store, mapping, options, true);
            routes.put(mapping, handler);
        }
        // Sync story data.
        {
            com.yanzhenjie.andserver.mapping.OooO0O0 mapping = new com.yanzhenjie.andserver.mapping.OooO0O0();
            com.yanzhenjie.andserver.mapping.OooO pathRule = new com.yanzhenjie.andserver.mapping.OooO();
            pathRule.OooO00o("/story/syncdata");
            mapping.OooO0oo(pathRule);
            com.yanzhenjie.andserver.mapping.OooO0OO methodRule = new com.yanzhenjie.andserver.mapping.OooO0OO();
            methodRule.OooO00o("POST");
            mapping.OooO0oO(methodRule);
            com.yanzhenjie.andserver.mapping.OooO00o options = new com.yanzhenjie.andserver.mapping.OooO00o();
            ContentSaveHandler handler = new ContentSaveHandler(store, mapping, options, true);
            routes.put(mapping, handler);
        }
    }

    @Override
    protected Map<com.yanzhenjie.andserver.mapping.OooO0O0, OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO0.OooO0o_2> OooO0o0() {
        return routes;
    }

}
