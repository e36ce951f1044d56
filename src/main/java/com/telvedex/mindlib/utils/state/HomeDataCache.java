/*
 * Holds process-wide home-feed state in static fields: an enabled flag, a count, and the JSON of
 * the latest fetched home response. fetchHome requests the first page of tab 100 with banners on
 * the io scheduler. When a result arrives, it replaces cachedJson with the result's Gson
 * serialization; failures are only logged and leave the previous JSON in place.
 */
package com.telvedex.mindlib.utils.state;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.HomeBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;

import rx.Subscriber;

public class HomeDataCache {
    /**
     * Only stored and returned here; fetchHome does not read it.
     */
    private static boolean enabled = true;
    private static int cachedCount;
    private static String cachedJson;

    public static void clearCache() {
        // Only the JSON is dropped; cachedCount and enabled keep their values.
        cachedJson = null;
    }

    public static int getCachedCount() {
        return cachedCount;
    }

    public static String getCachedJson() {
        return cachedJson;
    }

    public static void fetchHome(Context context, ApiService apiService) {
        HomeBodyType body = new HomeBodyType();
        PostInfoFiller.fillPostInfoWithStoredDevice(context, body);
        body.setTabId(100);
        body.setPage(1);
        body.setRequestDate(System.currentTimeMillis());
        body.setNeedBanner(Boolean.TRUE);
        apiService.getHomeRecDatasV3(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<FuncResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("HomeUtils", e.toString());
                    }

                    @Override
                    public void onNext(FuncResult funcResult) {
                        try {
                            // The last result to arrive overwrites any earlier one.
                            cachedJson = GsonUtils.getGson().toJson(funcResult);
                        } catch (Exception e) {
                            AppLog.info("HomeUtils", e.getMessage());
                        }
                    }
                });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setCachedCount(int count) {
        cachedCount = count;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
