package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.telvedex.mindlib.R;

import java.util.ArrayList;
import java.util.List;

public class RouterUtils {
    /**
     * Exact-match lists read by isWebRouteAllowed; a web URL must hit both a host entry and a path
     * entry.
     */
    private final static List<String> allowedHosts = new ArrayList<>();
    private final static List<String> allowedPaths = new ArrayList<>();
    private static final String LOG_TAG = "RouterUtils";
    private static final String PAGE_ARTICLE_DETAIL = "ArticleDetailVC";
    private static final String PAGE_ARTICLE_EDITOR = "ArticleEditorVC";
    private static final String PAGE_LOGIN = "LoginVC";

    static {
        allowedHosts.add("app-one.example");
        allowedHosts.add("www.app-one.example");
        allowedHosts.add("app-two.example");
        allowedHosts.add("www.app-two.example");

        allowedPaths.add("/linkdetail.html");
        allowedPaths.add("/linkdetail");
    }

    public static void open(Context context, String url, boolean isFromOffice) {
        route(context, url, isFromOffice, true);
    }

    public static void openOnline(Context context, String url) {
        open(context, url, false);
    }

    /**
     * Calls route with the toast turned off, so an activity that resolves is still started; the
     * listed exceptions become a false result.
     */
    public static boolean canRoute(Context context, String url) {
        try {
            return route(context, url, false, false);
        } catch (ActivityNotFoundException
                 | SecurityException
                 | IllegalArgumentException
                 | UnsupportedOperationException e) {
            AppLog.info(LOG_TAG, "scan route unavailable");
            return false;
        }
    }

    /**
     * Returns true only after startActivity is called. The appended offline flag does not override
     * one already in the URL, since getQueryParameter reads the first value.
     */
    private static boolean route(Context context, String url, boolean isFromOffice, boolean showErrorToast) {
        if (context == null || TextUtils.isEmpty(url)) {
            AppLog.info(LOG_TAG, "context and scheme can't be null or empty!");
            return false;
        }

        //逻辑跳转统一
        Uri uri = normalizeUri(context, Uri.parse(url)).buildUpon()
                .appendQueryParameter("offline", isFromOffice ? "true" : "false")
                .build();
        //版本控制
        String minVersionCode = uri.getQueryParameter("minAVC");
        if (!TextUtils.isEmpty(minVersionCode)) {
            // A value that fails to parse becomes 0, which blocks no non-negative version code;
            // for example, minAVC=120 with version code 110 cancels the route.
            int minAppVersion = ParseUtils.parseIntOrDefault(minVersionCode, 0);
            if (AppUpdateUtils.getVersionCode(context) < minAppVersion) {
                if (showErrorToast) {
                    ToastUtils.showToast(context, R.string.def_router_cancel_action);
                }
                AppLog.debug(LOG_TAG, "cancel route action, minAppVersion: " + minAppVersion);
                return false;
            }
        }

        // Only an exact animated=0 suppresses the transition; a missing or any other value keeps
        // the animation.
        boolean transition = !"0".equals(uri.getQueryParameter("animated"));

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        boolean isMindLib = "mindlib".equalsIgnoreCase(uri.getScheme());
        if (isMindLib) {
            // Pins mindlib intents to this app so no other package receives them.
            intent.setPackage(context.getPackageName());
        }
        boolean isActivityContext = context instanceof Activity;
        if (!isActivityContext) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Among the resolved activities, the first one from this package becomes the explicit
        // target class.
        if (isMindLib) {
            ResolveInfo resolveInfo = null;

            if (resolveInfos != null) {
                for (ResolveInfo info : resolveInfos) {
                    if (info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                        resolveInfo = info;
                        break;
                    }
                }
            }

            if (resolveInfo == null) {
                AppLog.info(LOG_TAG, "no test activity found!");
                return false;
            }
            intent.setClassName(context.getPackageName(), resolveInfo.activityInfo.name);
        }
        if (resolveInfos != null && resolveInfos.size() > 0) {
            context.startActivity(intent);
            // overridePendingTransition must follow startActivity and needs an Activity, so
            // non-Activity contexts keep the default transition.
            if (!transition && isActivityContext) {
                // 关闭activity切换动画
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return true;
        } else {
            AppLog.info(LOG_TAG, "no activity found!");
            return false;
        }
    }

    /**
     * Returns an empty string for a null context or empty URL, and null when the applink parameter
     * is absent.
     */
    public static String getAppLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            AppLog.info(LOG_TAG, "context and scheme can't be null or empty!");
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("applink");
    }

    /**
     * Unlike isMindlibScheme, the scheme comparison here is case-sensitive, and the host must be
     * action.
     */
    public static boolean isActionUri(String url) {
        Uri uri = Uri.parse(url);
        return "mindlib".equals(uri.getScheme()) && "action".equals(uri.getHost());
    }

    public static boolean isMindlibScheme(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            AppLog.info(LOG_TAG, "context and scheme can't be null or empty!");
            return false;
        }
        Uri uri = Uri.parse(url);
        return "mindlib".equalsIgnoreCase(uri.getScheme());
    }

    //将允许的网页链接及旧版路由转换为统一的mindlib路由
    private static Uri normalizeUri(Context context, Uri uri) {
        // An allowed web link carrying a mindlib applink is replaced by that applink; otherwise
        // the web URI is kept.
        if (isWebRouteAllowed(context, uri.toString())) {
            String appLink = uri.getQueryParameter("applink");
            if (!TextUtils.isEmpty(appLink) && isMindlibScheme(context, appLink)) {
                uri = Uri.parse(appLink);
            }
        }

        if (!"mindlib".equalsIgnoreCase(uri.getScheme())) {
            return uri;
        }

        String host = uri.getHost();
        String pageName = null;
        String articleId = null;
        // Legacy hosts map to a page name. articledetail needs an id from articleId, articleid or
        // id, in that order, or the URI is returned unchanged.
        if ("articledetail".equals(host)) {
            articleId = uri.getQueryParameter("articleId");
            if (TextUtils.isEmpty(articleId)) {
                articleId = uri.getQueryParameter("articleid");
            }
            if (TextUtils.isEmpty(articleId)) {
                articleId = uri.getQueryParameter("id");
            }
            if (!TextUtils.isEmpty(articleId)) {
                pageName = PAGE_ARTICLE_DETAIL;
            }
        } else if ("addarticle".equals(host)) {
            // addarticle maps to the editor even without an article id.
            articleId = uri.getQueryParameter("articleid");
            pageName = PAGE_ARTICLE_EDITOR;
        } else if ("login".equals(host)) {
            pageName = PAGE_LOGIN;
        }

        if (pageName == null) {
            return uri;
        }

        Uri.Builder builder = new Uri.Builder()
                .scheme("mindlib")
                .authority("reactbox");
        for (String key : uri.getQueryParameterNames()) {
            if ("pagename".equals(key)
                    || "articleId".equals(key)
                    || "articleid".equals(key)
                    || "id".equals(key)
                    || "hideTitleBar".equals(key)) {
                continue;
            }
            builder.appendQueryParameter(key, uri.getQueryParameter(key));
        }

        builder.appendQueryParameter("pagename", pageName)
                .appendQueryParameter("hideTitleBar", "1");
        if (PAGE_ARTICLE_EDITOR.equals(pageName)) {
            String subjectId = uri.getQueryParameter("subjectid");
            // A lowercase subjectid is copied as subjectId only when no subjectId exists, since
            // the loop above has already copied any subjectId.
            if (!TextUtils.isEmpty(subjectId) && TextUtils.isEmpty(uri.getQueryParameter("subjectId"))) {
                builder.appendQueryParameter("subjectId", subjectId);
            }
        }
        if (!TextUtils.isEmpty(articleId)) {
            builder.appendQueryParameter("articleId", articleId);
        }
        return builder.build();
    }

    public static boolean isWebRouteAllowed(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            AppLog.info(LOG_TAG, "context and scheme can't be null or empty!");
            return false;
        }
        Uri uri = Uri.parse(url);
        // The scheme is compared case-insensitively; host and path must equal a list entry
        // exactly, so a trailing-slash path such as /linkdetail/ fails.
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && allowedHosts.contains(uri.getHost())
                && allowedPaths.contains(uri.getPath());
    }

    /**
     * 读取路由中的type参数
     *
     * @param url 完整路由
     * @return type值, 缺失或无效时为-1
     */
    public static int getTypeParam(String url) {
        Uri uri = Uri.parse(url);
        // A missing or non-numeric type yields -1, and a parse failure also prints a stack trace.
        return ParseUtils.parseIntOrDefault(uri.getQueryParameter("type"), -1);
    }

}
