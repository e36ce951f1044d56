package com.telvedex.mindlib.andserver.processor.generator;

import android.content.Context;

import com.telvedex.mindlib.webserver.handlers.EditorRoutes;
import com.telvedex.mindlib.webserver.handlers.RouteRegistry;
import com.telvedex.mindlib.webserver.handlers.StoryRoutes;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

/**
 * Hands the route adapters to AndServer's ComponentRegister (found through the asset
 * com.telvedex.mindlib.andserver); written by hand in place of AndServer's annotation processor.
 */
public final class AdapterRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        if (!"default".equals(group)) return;
        register.addAdapter(new RouteRegistry());
        register.addAdapter(new EditorRoutes());
        register.addAdapter(new StoryRoutes());
    }
}
