/*
 * A process-wide singleton that sends push commands to an external service app as explicit
 * Intents. Callers first give it a context through initContext, setDebugMode, registerWithCallback
 * or isSupportPush. Most requests also need a register ID set through setRegisterId, and otherwise
 * report -2 to the matching callback or only log. Every command goes through startMcsService or
 * bindMcsService. Both first count the call in commandLimitMap and, when the command is too
 * frequent, report an error code from mapErrorCode instead of sending. buildIntent packs the
 * command number, params, merged extra JSON, app key, secret, register ID and SDK version; the
 * target package and action are resolved once and cached in static fields.
 */
package app.push.service;

import sdk.ipc.mcs.aidl.McsServiceProxy;
import sdk.push.mcs.codec.Base64Codec;
import sdk.push.mcs.init.PushInitializer;
import sdk.push.mcs.message.MessageListener;
import sdk.push.mcs.message.PushMessageHandler;
import sdk.push.mcs.message.PushMessageListener;
import sdk.push.mcs.status.PushStatusHandler;
import sdk.push.mcs.status.PushStatusListener;
import sdk.push.mcs.status.StatusListener;
import sdk.push.mcs.utils.Logger;
import sdk.push.mcs.utils.PushUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.heytap.msp.push.statis.StatisticUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService {
    private static final String TAG = "OooO00o";
    // Package and action names are kept as character codes
    private static final int[] mcsPackageCodes = {99, 111, 109, 46, 99, 111, 108, 111, 114, 111, 115, 46, 109, 99, 115};
    /**
     * Resolved once by getMcsPackageName or initContext and then reused for every intent. Being
     * static, it is shared by the whole process, not just the instance.
     */
    private static String cachedPackageName = null;
    /**
     * True only when getMcsPackageNameInner returned a package; getPushAction uses it to choose
     * between its two action sources.
     */
    private static boolean isPackageFound = false;
    private static final int[] actionCodes = {99, 111, 109, 46, 99, 111, 108, 111, 114, 111, 115, 46, 109, 99, 115, 115,
            100, 107, 46, 97, 99, 116, 105, 111, 110, 46, 82, 69, 67, 69, 73, 86, 69, 95, 83, 68, 75, 95, 77, 69, 83,
            83, 65, 71, 69};
    /**
     * Filled lazily by getPushAction; the empty value means the Base64 action has not been decoded
     * yet.
     */
    private static String cachedActionName = "";
    /**
     * Package probed first by getMcsPackageNameInner; the package from mcsPackageCodes is the
     * fallback when the probe gives null.
     */
    private static final int[] heytapPackageCodes = {99, 111, 109, 46, 104, 101, 121, 116, 97, 112, 46, 109, 99, 115};
    private Context context;
    /**
     * Maps a command number (boxed Integer) to the AppLimitBean holding the start time of its
     * current window and its call count in that window.
     */
    private ConcurrentHashMap commandLimitMap;
    /**
     * Lets registerWithCallback send the push_register statistic event on only one call, the first
     * that gets past the null-context and network checks.
     */
    private boolean firstRegister = true;

    /**
     * Counts constructions under the class lock, so a second PushService throws; InstanceHolder
     * makes the one instance.
     */
    private static int instanceCount = 0;

    private List<StatusListener> statusListeners = new ArrayList<>();
    private List<MessageListener> messageListeners = new ArrayList<>();

    private String appKey;
    private String appSecret;

    /**
     * Null means not registered. isReady requires it, and it changes only through setRegisterId.
     */
    private String registerId = null;
    private ICallBackResultService callBackResultService;
    private ISetAppNotificationCallBackService setAppNotificationCallback;
    private IGetAppNotificationCallBackService getAppNotificationCallback;

    /**
     * Private; only InstanceHolder builds it. The check and increment sit in one synchronized
     * block so two racing constructions cannot both pass.
     */
    private PushService() {
        synchronized (PushService.class) {
            if (instanceCount > 0) {
                throw new RuntimeException("PushService can't create again!");
            } else {
                instanceCount++;
            }
        }

        // Registers the four built-in listeners in a fixed order, and that is the order callers of
        // getMessageListeners and getStatusListeners see.
        addMessageListener(new PushMessageListener());
        addMessageListener(new PushMessageHandler());
        addStatusListener(new PushStatusListener());
        addStatusListener(new PushStatusHandler());
        commandLimitMap = new ConcurrentHashMap();
    }

    private boolean isContextInitialized() {
        return this.context != null;
    }

    /**
     * Records one call of the command and returns its bean. The first call creates a bean with
     * count 1. A later call more than 1000 ms after the bean's time restarts the window at count 1
     * with the current time; a call inside the window adds 1. Example: calls at t=0, 400 and 800
     * give counts 1, 2 and 3, and a call at t=1500 resets to 1 with time 1500.
     */
    private AppLimitBean getAppLimitBean(int type) {
        AppLimitBean appLimitBean = null;
        if (commandLimitMap.containsKey(Integer.valueOf(type))) {
            AppLimitBean appBean = (AppLimitBean) commandLimitMap.get(Integer.valueOf(type));
            if (isTimeToUpdate(appBean)) {
                appBean.setCount(1);
                appBean.setTime(System.currentTimeMillis());
                Logger.info("addCommandToMap : appLimitBean.setCount(1)");
            } else {
                appBean.setCount(appBean.getCount() + 1);
                Logger.info("addCommandToMap :appLimitBean.getCount() + 1");
            }
            appLimitBean = appBean;
        } else {
            appLimitBean = new AppLimitBean(System.currentTimeMillis(), 1);
            commandLimitMap.put(Integer.valueOf(type), appLimitBean);
            Logger.info("addCommandToMap :appBean is null");
        }
        return appLimitBean;
    }

    /**
     * Null listeners are skipped; the add is synchronized on the instance.
     */
    private synchronized void addMessageListener(MessageListener messageListener) {
        if (messageListener != null) {
            messageListeners.add(messageListener);
        }
    }

    private synchronized void addStatusListener(StatusListener statusListener) {
        if (statusListener != null) {
            statusListeners.add(statusListener);
        }
    }

    /**
     * Needs both a context and a register ID; this is the gate for most status and setting
     * requests.
     */
    private boolean isReady() {
        return isContextInitialized() && isRegistered();
    }

    private boolean isRegistered() {
        return registerId != null;
    }

    /**
     * Strictly more than 1000 ms since the window began, so a call exactly 1000 ms later still
     * counts in the same window.
     */
    private boolean isTimeToUpdate(AppLimitBean appLimitBean) {
        long lastedTime = appLimitBean.getTime();
        long currentTime = System.currentTimeMillis();
        Logger.info("checkTimeNeedUpdate : lastedTime " + lastedTime + " currentTime:" + currentTime);
        return currentTime - lastedTime > 1000;
    }

    public static PushService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static int getSdkVersionCode() {
        return 3400;
    }

    /**
     * Sent as the sdkVersion extra in every intent built by buildIntent.
     */
    public static String getSdkVersion() {
        return "3.4.0";
    }

    /**
     * Needs the context set, because it reads this app's package and lets getPushAction and
     * getMcsPackageName resolve and cache the target. The extra JSON starts with this app's
     * versionName and versionCode. Every key of the caller's extra is then copied in, so a caller
     * key with the same name overwrites them.
     */
    private Intent buildIntent(int command, String content, JSONObject extra) {
        Intent intent = new Intent();
        intent.setAction(getPushAction(context));
        intent.setPackage(getMcsPackageName(context));
        intent.putExtra("type", command);
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("versionName", PushUtils.getVersionName(context, context.getPackageName()));
            extraJson.putOpt("versionCode", PushUtils.getVersionCode(context, context.getPackageName()));
            if (extra != null) {
                Iterator<String> iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    extraJson.putOpt(key, extra.get(key));
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs in finally, so whatever was merged before an exception is still sent; the keys
            // after the failure are dropped without any log.
            intent.putExtra("extra", extraJson.toString());
        }
        intent.putExtra("params", content);
        intent.putExtra("appPackage", context.getPackageName());
        intent.putExtra("appKey", appKey);
        intent.putExtra("appSecret", appSecret);
        // Still null before registration, for example on the register command itself.
        intent.putExtra("registerID", registerId);
        intent.putExtra("sdkVersion", getSdkVersion());
        return intent;
    }

    /**
     * Returns the probe candidate only if it is installed and either carries the system flag or
     * shares its UID with the android package. Below API 24 it returns null at once, because
     * getPackageUid(String, int) needs API 24. A missing package or any other error also gives
     * null, so the caller falls back to the mcsPackageCodes package.
     */
    private String getMcsPackageNameInner(Context ctx) {
        Logger.debug(TAG, "getMcsPackageNameInner -- ");
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }
        PackageManager packageManager = ctx.getPackageManager();
        String packageName = null;
        try {
            String candidate = PushUtils.fromCodes(heytapPackageCodes);
            ApplicationInfo pi = packageManager.getApplicationInfo(candidate, 0);
            if (pi != null) {
                // Bit value 1 is ApplicationInfo.FLAG_SYSTEM.
                boolean isSystemApp = (pi.flags & 1) == 1;
                boolean isAndroidUid = packageManager.getPackageUid(candidate, 0) == packageManager.getPackageUid("android", 0);
                if (isSystemApp || isAndroidUid) {
                    packageName = candidate;
                }
            }
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.errorWithTag(TAG, "NameNotFoundException in get mcs package name:" + e.getMessage());
            return null;
        } catch (Exception e) {
            Logger.errorWithTag(TAG, "Error in get mcs package name:" + e.getMessage());
            return null;
        }
    }

    /**
     * Also fills the context when none is set, so it can be the first call made. Support needs
     * three things: the resolved package installed, its version code at least 1019, and a
     * supportOpenPush meta-data entry. Failing any one gives false.
     */
    private boolean isSupportPushInner(Context ctx) {
        boolean isSupportPush;
        if (this.context == null) {
            this.context = ctx.getApplicationContext();
        }
        String mcsPkgName = getMcsPackageName(this.context);
        if (!PushUtils.isPackageInstalled(this.context, mcsPkgName) || PushUtils.getVersionCode(this.context, mcsPkgName) < 1019 || !PushUtils.hasMetaData(this.context, mcsPkgName, "supportOpenPush")) {
            isSupportPush = false;
        } else {
            isSupportPush = true;
        }
        Logger.debug(TAG, "isSupportPushInner -- " + isSupportPush);
        return isSupportPush;
    }

    /**
     * The limiter check counts this call even when it is rejected. A too-frequent call goes to
     * callBackResultService.onError with the mapped code and the miniProgramPkg from extra; with
     * no callback it is dropped silently. Errors while building or starting the intent are logged,
     * not thrown.
     */
    private void startMcsService(int commandType, String content, JSONObject extra) {
        if (isCommandTooFrequent(commandType)) {
            if (callBackResultService != null) {
                String miniProgramPkg = getMiniProgramPkg(extra);
                callBackResultService.onError(mapErrorCode(commandType), "api_call_too_frequently", this.context.getPackageName(), miniProgramPkg);
            }
            return;
        }
        try {
            Intent intent = buildIntent(commandType, content, extra);
            context.startService(intent);
        } catch (Exception exception) {
            Logger.error("startMcsService--Exception" + exception.getMessage());
        }
    }

    /**
     * Sends the command with empty params; only setPushTime and setPushTag pass content.
     */
    private void sendCommand(int commandType, JSONObject extra) {
        startMcsService(commandType, "", extra);
    }

    public void sendPushStatusRequest(JSONObject extra) {
        if (isReady()) {
            sendCommand(12319, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    /**
     * Unlike startMcsService, this binds to the service and passes the intent's extras as a Bundle
     * through McsServiceProxy. It has no try around buildIntent or bindService, so their
     * exceptions reach the caller. On rejection onError gets an empty mini-program package.
     */
    public void bindMcsService(final int commandType) {
        if (isCommandTooFrequent(commandType)) {
            if (callBackResultService != null) {
                callBackResultService.onError(mapErrorCode(commandType), "api_call_too_frequently", this.context.getPackageName(), "");
            }
            return;
        }

        final Intent intent = buildIntent(commandType, "", null);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Bundle bundle = new Bundle();
                // Copies the extras from buildIntent, so the bound service gets the same fields a
                // started intent would carry.
                bundle.putAll(intent.getExtras());
                try {
                    McsServiceProxy.asInterface(service).send(bundle);
                } catch (Exception exception) {
                    Logger.info("bindMcsService exception:" + exception);
                }
                // Unbinds right after one send, whether send threw or not; each connection is used
                // once.
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Calling this counts as one use through getAppLimitBean, so checking twice takes two slots.
     * The third call inside a window returns true, because its count 3 is above 2. The exempt
     * commands are still counted; they are just never refused.
     */
    public boolean isCommandTooFrequent(int type) {
        AppLimitBean appBean = getAppLimitBean(type);
        // commands 12291 and 12312 are never rate limited
        return type != 12291 && type != 12312 && appBean.getCount() > 2;
    }

    public void sendAppNotificationRequest(JSONObject extra) {
        if (isReady()) {
            sendCommand(12308, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    /**
     * Stores the callback only when a context exists; otherwise it reports -2 at once and keeps
     * the earlier stored callback. It shares its field with setAppNotificationSwitchCallback, so
     * the later of the two calls wins.
     */
    public void setAppNotificationCallback(ISetAppNotificationCallBackService callBackAppNotificationResult) {
        if (isContextInitialized()) {
            this.setAppNotificationCallback = callBackAppNotificationResult;
            sendCommand(12317, null);
        } else if (callBackAppNotificationResult != null) {
            callBackAppNotificationResult.onSetAppNotificationSwitch(-2);
        }
    }

    /**
     * Needs only a context, not a register ID, although it logs the register message on failure.
     */
    public void sendNotificationSettingRequest(JSONObject extra) {
        if (isContextInitialized()) {
            sendCommand(12311, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    public void setAppNotificationSwitchCallback(ISetAppNotificationCallBackService callBackAppSettingResult) {
        if (isContextInitialized()) {
            this.setAppNotificationCallback = callBackAppSettingResult;
            sendCommand(12316, null);
        } else if (callBackAppSettingResult != null) {
            callBackAppSettingResult.onSetAppNotificationSwitch(-2);
        }
    }

    public void getAppNotificationSwitchCallback(IGetAppNotificationCallBackService callBackNotificationSettingResult) {
        if (isContextInitialized()) {
            this.getAppNotificationCallback = callBackNotificationSettingResult;
            sendCommand(12318, null);
        } else if (callBackNotificationSettingResult != null) {
            callBackNotificationSettingResult.onGetAppNotificationSwitch(-2, 0);
        }
    }

    /**
     * Turns a command number into the negative code passed to onError. The nested switches cover
     * three ranges with gaps between them, and any unlisted number returns 0. Example: 12298
     * misses the first switch, falls to its default, and the second switch returns -11.
     */
    public int mapErrorCode(int type) {
        switch (type) {
            case 12289:
                return -1;
            case 12290:
                return -2;
            case 12291:
                return -14;
            default:
                switch (type) {
                    case 12298:
                        return -11;
                    case 12299:
                        return -3;
                    case 12300:
                        return -4;
                    default:
                        switch (type) {
                            case 12306:
                                return -10;
                            case 12307:
                                return -6;
                            case 12308:
                                return -7;
                            case 12309:
                                return -5;
                            case 12310:
                                return -8;
                            case 12311:
                                return -9;
                            case 12312:
                                return -13;
                            case 12313:
                                return -12;
                            default:
                                switch (type) {
                                    case 12316:
                                        return -15;
                                    case 12317:
                                        return -16;
                                    case 12318:
                                        return -17;
                                    default:
                                        return 0;
                                }
                        }
                }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * When not ready it reports status -2 with a second value of 0 to the result callback, if one
     * is set.
     */
    public void getNotificationStatus(JSONObject extra) {
        if (isReady()) {
            sendCommand(12309, extra);
        } else if (this.getCallBackResultService() != null) {
            this.getCallBackResultService().onGetNotificationStatus(-2, 0);
        }
    }

    /**
     * Resolves once: the probed package if found, else the package from mcsPackageCodes, and it
     * records which one in isPackageFound. After the first call ctx is ignored. initContext
     * repeats this logic, so a change here must be made there too.
     */
    public String getMcsPackageName(Context ctx) {
        if (cachedPackageName == null) {
            String packageNameInner = getMcsPackageNameInner(ctx);
            if (packageNameInner == null) {
                cachedPackageName = PushUtils.fromCodes(mcsPackageCodes);
                isPackageFound = false;
            } else {
                cachedPackageName = packageNameInner;
                isPackageFound = true;
            }
        }
        return cachedPackageName;
    }

    /**
     * optString gives an empty string for a missing key, so callers get "" both for a null extra
     * and for an absent miniProgramPkg.
     */
    public String getMiniProgramPkg(JSONObject extra) {
        if (extra == null) {
            return "";
        }
        try {
            return extra.optString("miniProgramPkg");
        } catch (Exception e) {
            Logger.info("Error happened in getMiniProgramPkgFromJSON() :" + e.getMessage());
            return "";
        }
    }

    public List<StatusListener> getStatusListeners() {
        return statusListeners;
    }

    public List<MessageListener> getMessageListeners() {
        return messageListeners;
    }

    public ICallBackResultService getCallBackResultService() {
        return callBackResultService;
    }

    public ISetAppNotificationCallBackService getSetAppNotificationCallback() {
        return setAppNotificationCallback;
    }

    public IGetAppNotificationCallBackService getGetAppNotificationCallback() {
        return getAppNotificationCallback;
    }

    /**
     * When not ready it reports -2 with a second value of 0 through onGetPushStatus.
     */
    public void getPushStatus() {
        if (isReady()) {
            sendCommand(12306, null);
        } else if (getCallBackResultService() != null) {
            getCallBackResultService().onGetPushStatus(-2, 0);
        }
    }

    /**
     * Returns 0 when there is no context.
     */
    public int getPushVersionCode() {
        if (isContextInitialized()) {
            return PushUtils.getVersionCode(context, getMcsPackageName(context));
        }
        return 0;
    }

    public void sendPushSettingRequest(JSONObject extra) {
        if (isReady()) {
            sendCommand(12310, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    public String getRegisterId() {
        return registerId;
    }

    /**
     * Returns an empty string when there is no context.
     */
    public String getPushVersionName() {
        if (isContextInitialized()) {
            return PushUtils.getVersionName(context, getMcsPackageName(context));
        }
        return "";
    }

    /**
     * Depends on the package probe, so it runs getMcsPackageName first when nothing is cached. For
     * the fallback package the action is built from actionCodes on each call. For a probed package
     * the Base64 action is decoded once and cached.
     */
    public String getPushAction(Context ctx) {
        if (cachedPackageName == null) {
            getMcsPackageName(ctx);
        }
        if (!isPackageFound) {
            return PushUtils.fromCodes(actionCodes);
        }
        if (TextUtils.isEmpty(cachedActionName)) {
            cachedActionName = new String(Base64Codec.decode("Y29tLm1jcy5hY3Rpb24uUkVDRUlWRV9TREtfTUVTU0FHRQ=="));
        }
        return cachedActionName;
    }

    /**
     * Needs only a context, because registration is what produces the register ID.
     */
    public void registerPush(JSONObject extra) {
        if (isContextInitialized()) {
            sendCommand(12289, extra);
        } else if (getCallBackResultService() != null) {
            getCallBackResultService().onRegister(-2, null, null, null);
        }
    }

    /**
     * Always replaces the context with ctx's application context, while isSupportPushInner and
     * registerWithCallback fill it only when it is empty. It then resolves the package if none is
     * cached.
     */
    public void initContext(Context ctx) {
        this.context = ctx.getApplicationContext();
        if (cachedPackageName == null) {
            String packageNameInner = getMcsPackageNameInner(ctx);
            if (packageNameInner == null) {
                cachedPackageName = PushUtils.fromCodes(mcsPackageCodes);
                isPackageFound = false;
            } else {
                cachedPackageName = packageNameInner;
                isPackageFound = true;
            }
        }
    }

    /**
     * Entry point that sets the context, runs PushInitializer and sets logging, returning this for
     * chaining; a null ctx throws.
     */
    public PushService setDebugMode(Context ctx, boolean isDebug) {
        if (ctx == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        initContext(ctx);
        // Must follow initContext, which ensures this.context is set.
        new PushInitializer().init(this.context);
        Logger.setDebug(isDebug);
        return this;
    }

    public boolean isSupportPush(Context ctx) {
        return isSupportPushInner(ctx);
    }

    public void getSettingsStatus(JSONObject extra) {
        if (isReady()) {
            sendCommand(12300, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    /**
     * A null context or no network reports -2 through the given callback before anything is
     * stored, so the key, secret and callback of an earlier call stay in place. Otherwise it
     * stores them and adds this app's version code and name to extra, writing into the caller's
     * object or a new one if it is null. It then sends command 12289 through the rate limiter.
     */
    public void registerWithCallback(Context ctx, String key, String secret, JSONObject extra, ICallBackResultService callBackResult) {
        if (ctx == null) {
            if (callBackResult != null) {
                callBackResult.onRegister(-2, null, null, null);
            }
            return;
        }
        if (this.context == null) {
            this.context = ctx.getApplicationContext();
        }
        if (!PushUtils.isNetworkConnected(this.context)) {
            if (callBackResult != null) {
                callBackResult.onRegister(-2, null, null, null);
            }
            return;
        }
        if (firstRegister) {
            Logger.debug("registerAction:", "Will static push_register event :");
            StatisticUtils.statisticEvent(this.context, "push_register");
            firstRegister = false;
        }
        this.appKey = key;
        this.appSecret = secret;
        this.callBackResultService = callBackResult;
        if (extra == null) {
            extra = new JSONObject();
        }
        try {
            extra.putOpt("appVersionCode", PushUtils.getAppVersionCode(ctx));
            extra.putOpt("appVersionName", PushUtils.getAppVersionName(ctx));
        } catch (JSONException exception) {
            Logger.error("register-Exception:" + exception.getMessage());
        }
        // A JSON failure above is only logged; the command is sent anyway.
        sendCommand(12289, extra);
    }

    public void queryAppNotificationPolicy(JSONObject extra) {
        if (isReady()) {
            sendCommand(12299, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    /**
     * Returns early when SDK_INT is 32 or higher. Below that it needs only a context and uses the
     * bound-service path rather than startService.
     */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 32) {
            Logger.debug(TAG, "requestNotificationPermission() will return due to Android T device ," +
                    " current device Android SDK version code is :" + Build.VERSION.SDK_INT);
            return;
        }
        if (isContextInitialized()) {
            bindMcsService(12313);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    public void setAppKeyAndSecret(String key, String secret) {
        this.appKey = key;
        this.appSecret = secret;
    }

    public void setCallBackResultService(ICallBackResultService service) {
        this.callBackResultService = service;
    }

    /**
     * When not ready it reports -2 and returns before any validation. Validation throws
     * IllegalArgumentException unless weekDays is non-empty, endHour lies between startHour and
     * 23, and endMin lies between startMin and 59. startHour and startMin are checked only for
     * being negative. Example: 8:30 to 22:15 fails, because endMin 15 is below startMin 30.
     */
    public void setPushTime(List<Integer> weekDays, int startHour, int startMin, int endHour, int endMin, JSONObject extra) {
        if (!isReady()) {
            if (getCallBackResultService() != null) {
                getCallBackResultService().onSetPushTime(-2, "please call the register first!");
            }
            return;
        }
        if (weekDays == null || weekDays.size() <= 0 || startHour < 0 || startMin < 0 || endHour < startHour || endHour > 23 || endMin < startMin || endMin > 59) {
            throw new IllegalArgumentException("params are not all right,please check params");
        }
        JSONObject pushTime = new JSONObject();
        try {
            // The whole time window goes as one JSON string in the params extra, not in extra.
            pushTime.put("weekDays", WeekDaysFormatter.format(weekDays));
            pushTime.put("startHour", startHour);
            pushTime.put("startMin", startMin);
            pushTime.put("endHour", endHour);
            pushTime.put("endMin", endMin);
            startMcsService(12298, pushTime.toString(), extra);
        } catch (JSONException exception) {
            Logger.errorWithTag("mcssdk---", exception.getLocalizedMessage());
        }
    }

    /**
     * The only way registerId changes; until it is set, requests gated by isReady fail.
     */
    public void setRegisterId(String id) {
        this.registerId = id;
    }

    /**
     * Replaces key, secret, context and callback unconditionally, so ctx must not be null. It then
     * unregisters through the normal rate limiter.
     */
    public void resetAndUnregister(Context ctx, String key, String secret, JSONObject extra, ICallBackResultService callBackResult) {
        this.appKey = key;
        this.appSecret = secret;
        this.context = ctx.getApplicationContext();
        this.callBackResultService = callBackResult;
        unRegisterPush(extra);
    }

    /**
     * Needs only a context. The failure callback gets the mini-program package from extra.
     */
    public void unRegisterPush(JSONObject extra) {
        if (isContextInitialized()) {
            sendCommand(12290, extra);
        } else if (getCallBackResultService() != null) {
            String miniProgramPkg = getMiniProgramPkg(extra);
            // no context is available here, so no package name can be reported
            getCallBackResultService().onUnRegister(-2, null, miniProgramPkg);
        }
    }

    public void setPushTag(int tag, JSONObject extra) {
        if (isReady()) {
            // The tag goes as its decimal string in params; for example, tag 5 becomes "5".
            startMcsService(12307, "" + tag, extra);
        } else {
            Logger.errorWithTag("mcssdk---", "please call the register first!");
        }
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final PushService INSTANCE = new PushService();
    }
}
