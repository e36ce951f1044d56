package com.telvedex.mindlib.webserver.config;

import OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOO0o.OooO;
import OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOO0o.OooOO0;

import android.content.Context;

import java.io.File;

/**
 * 配置网站路径 /web 和文件上传限制
 */
public class WebServerConfig implements OooOO0{

    @Override
    public void OooO00o(Context context, OooOO0.OooO00o configurer) {
        configurer.OooO0O0(new OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOOO.OooO00o(context, "/web"));
        OooO.OooO0O0 builder = OooO.OooO0o0();
        builder.OooO0o0(20 * 1024 * 1024L);
        builder.OooO0oO(5 * 1024 * 1024L);
        builder.OooO0oo(10 * 1024);
        builder.OooO(new File(context.getCacheDir(), "_server_upload_cache_"));
        configurer.OooO00o(builder.OooO0o());
    }
}
