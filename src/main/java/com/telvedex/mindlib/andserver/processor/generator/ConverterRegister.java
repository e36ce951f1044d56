/*
 * Installs a new ResponseConverter as the AndServer message converter. This happens only when
 * onRegister is called for the default group.
 */
package com.telvedex.mindlib.andserver.processor.generator;

import android.content.Context;

import com.telvedex.mindlib.webserver.config.ResponseConverter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

/** Sets ResponseConverter as the server's message converter. */
public final class ConverterRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        // Calls for any other group return without setting a converter.
        if (!"default".equals(group)) return;
        register.setConverter(new ResponseConverter());
    }
}
