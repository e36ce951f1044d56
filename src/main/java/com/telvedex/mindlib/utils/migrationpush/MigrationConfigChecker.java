/*
 * Decides whether the push channel is configured by reading a bundled JSON asset and requiring
 * exact field values; any failure along the way means not configured.
 */
package com.telvedex.mindlib.utils.migrationpush;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public final class MigrationConfigChecker {

    public static boolean isConfigValid(Context context) {
        // Checked first, so an app with any other package id fails without opening the asset.
        if (!"com.telvedex.mindlib.migrationtest".equals(context.getPackageName())) return false;
        try (InputStream inputStream = context.getAssets().open("illu-migration-push.json")) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int count;
            while ((count = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
                // Reading stops once more than 8192 bytes are buffered; with full 1024-byte reads,
                // a 9000-byte file is rejected after the ninth chunk.
                if (buffer.size() > 8192) return false;
            }
            JSONObject config = new JSONObject(buffer.toString("UTF-8"));
            // enabled must be true and the provider, package name and endpoint fields must match
            // exactly; an absent field reads as an empty string and fails.
            return config.optBoolean("enabled", false)
                && "gotify".equals(config.optString("provider"))
                && context.getPackageName().equals(config.optString("packageName"))
                && "https://203.0.113.10".equals(config.optString("origin"))
                && "/1/functions/illuPush".equals(config.optString("apiPath"))
                && "/push/stream".equals(config.optString("streamPath"));
        } catch (Exception ignored) {
            // 配置文件缺失或损坏时视为未配置。
            return false;
        }
    }
}
