/*
 * Helpers around app updates and the installed package. checkUpdate runs an UpdateManager check
 * whose checker ignores the configured URL and whose parser builds the UpdateInfo from the
 * BmobAppUpdate the caller already holds, so that object alone decides whether and how an update
 * is offered. The version helpers read this package's own PackageInfo, and openMarket hands a
 * package name to a store app through a view intent.
 */
package com.telvedex.mindlib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.telvedex.mindlib.entity.BmobAppUpdate;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import org.apache.commons.lang.StringEscapeUtils;

public class AppUpdateUtils {

    public static void checkUpdate(Context context, BmobAppUpdate update) {
        UpdateManager.create(context)
                .setUrl(RetrofitProvider.BASE_URL + "1/functions/getOfficialAppUpdate")
                .setChecker(new IUpdateChecker() {
                    @Override
                    public void check(ICheckAgent agent, String url) {
                        // An empty string is passed on in place of a fetched response; the parser
                        // below never reads it.
                        agent.setInfo("");
                    }
                }).setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String json) {
                        UpdateInfo info = new UpdateInfo();
                        // Every field is copied from update, which is captured from the enclosing
                        // call; size goes through intValue.
                        info.hasUpdate = update.isUpdate();
                        info.isAutoInstall = update.isAutoInstall();
                        info.isForce = update.isForce();
                        info.isIgnorable = update.isIngore();
                        info.isSilent = update.isSilent();
                        info.md5 = update.getMd5();
                        info.size = update.getSize().intValue();
                        info.url = update.getUrl();
                        info.versionCode = update.getVersionCode();
                        info.versionName = update.getVersionName();
                        String escapedHtml = update.getContent();
                        // Content arrives with Java-style escapes, so a two-character backslash-n
                        // becomes a real line break; empty content is passed through untouched.
                        if (!HtmlTextUtils.isEmptyString(escapedHtml)) {
                            escapedHtml = StringEscapeUtils.unescapeJava(update.getContent());
                        }
                        info.updateContent = escapedHtml;
                        AppLog.error("AppUtils", escapedHtml);
                        return info;
                    }
                }).check();
    }

    /**
     * 获取当前 APP 版本号
     *
     * @return 当前版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if looking up this app's own package throws; the exception is only printed.
        int versionCode = 0;
        String packageName = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前 APP 版本号字符串
     *
     * @return 当前版本号字符串
     */
    public static String getVersionName(Context context) {
        // Falls back to "" on the same lookup failure as getVersionCode.
        String versionName = "";
        String packageName = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void openMarket(Context context, String packageName) {
        // The URI targets the store details page for packageName. If no activity accepts it, or
        // starting it throws anything else, the error is printed and nothing is shown.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
