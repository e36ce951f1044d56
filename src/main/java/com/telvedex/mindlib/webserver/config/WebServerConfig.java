/*
 * Serves the app's assets under the /web path and sets multipart upload limits, spilling large
 * parts to a folder in the cache directory.
 */
package com.telvedex.mindlib.webserver.config;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;

import android.content.Context;

import java.io.File;

/**
 * 配置网站路径 /web 和文件上传限制
 */
public class WebServerConfig implements WebConfig{

    @Override
    public void onConfig(Context context, WebConfig.Delegate configurer) {
        configurer.addWebsite(new com.yanzhenjie.andserver.framework.website.AssetsWebsite(context, "/web"));
        Multipart.Builder builder = Multipart.newBuilder();
        // 20 * 1024 * 1024 = 20,971,520 bytes for all files in one request, while a single file
        // may be at most 5,242,880 bytes.
        builder.allFileMaxSize(20 * 1024 * 1024L);
        builder.fileMaxSize(5 * 1024 * 1024L);
        // Parts over 10,240 bytes are written to uploadTempDir rather than kept in memory.
        builder.maxInMemorySize(10 * 1024);
        builder.uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"));
        configurer.setMultipart(builder.build());
    }
}
