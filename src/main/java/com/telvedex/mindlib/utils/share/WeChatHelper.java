/*
 * Thin wrappers over the WeChat SDK's IWXAPI that dispatch incoming intents, check installation
 * and open a released mini program, whose id goes into the request's userName. All three read the
 * static api field, so it must hold an initialized IWXAPI before any call.
 */
package com.telvedex.mindlib.utils.share;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeChatHelper {
    private static IWXAPI api;

    public static boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    public static boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    public static boolean launchMiniProgram(String id, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api.sendReq(req);
    }
}
