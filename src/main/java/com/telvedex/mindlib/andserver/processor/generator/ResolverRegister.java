/*
 * Installs a new ErrorHandler as the AndServer exception resolver. This happens only when
 * onRegister is called for the default group.
 */
package com.telvedex.mindlib.andserver.processor.generator;

import android.content.Context;

import com.telvedex.mindlib.webserver.config.ErrorHandler;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

/** Sets ErrorHandler as the server's exception resolver. */
public final class ResolverRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        // Calls for any other group return without setting a resolver.
        if (!"default".equals(group)) return;
        register.setResolver(new ErrorHandler());
    }
}
