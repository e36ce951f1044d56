/*
 * Adds a new LoggingInterceptor to the AndServer register. This happens only when onRegister is
 * called for the default group.
 */
package com.telvedex.mindlib.andserver.processor.generator;

import android.content.Context;

import com.telvedex.mindlib.webserver.config.LoggingInterceptor;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

/** Adds LoggingInterceptor to the server. */
public final class InterceptorRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        // Calls for any other group return without adding an interceptor.
        if (!"default".equals(group)) return;
        register.addInterceptor(new LoggingInterceptor());
    }
}
