/*
 * Builds a fresh AndServer Delegate, lets WebServerConfig fill it, then copies what it set into
 * the register. Each website becomes an adapter. The multipart settings, when present, become the
 * server's.
 */
package com.telvedex.mindlib.andserver.processor.generator;

import android.content.Context;

import com.telvedex.mindlib.webserver.config.WebServerConfig;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

/** Applies WebServerConfig: its websites become adapters, its multipart limits the server's. */
public final class ConfigRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        // Only the default group is configured; any other group returns before WebServerConfig
        // runs.
        if (!"default".equals(group)) return;
        Delegate delegate = Delegate.newInstance();
        new WebServerConfig().onConfig(context, delegate);
        // The config may leave either part unset, so each is null-checked before it is copied.
        if (delegate.getWebsites() != null) {
            for (Website website : delegate.getWebsites()) {
                register.addAdapter(website);
            }
        }
        if (delegate.getMultipart() != null) {
            register.setMultipart(delegate.getMultipart());
        }
    }
}
