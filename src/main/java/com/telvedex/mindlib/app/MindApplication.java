/*
 * Sets up process-wide state when the app starts, with a separate short path for the diagnostics
 * recovery process. In that process, attachBaseContext and onCreate stop right after Diagnostics
 * is set up and appContext is stored, and getReactNativeHost throws. In any other process,
 * attachBaseContext sets the WebView directory and installs MultiDex. onCreate then registers UI
 * library defaults, loads native code, builds the static component, and registers this class as
 * the theme color switcher. The React Native host is created lazily, once, on first request.
 */
package com.telvedex.mindlib.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.di.app.AppModule;
import com.telvedex.mindlib.di.app.NetworkModule;
import com.telvedex.mindlib.di.app.RetrofitModule;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.component.AppComponentImpl;
import com.telvedex.mindlib.diagnostics.Diagnostics;
import com.telvedex.mindlib.rn.packages.MindReactPackage;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.telvedex.mindlib.widget.status.ReviewCallback;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.List;

public class MindApplication extends Application implements ReactApplication, ThemeUtils.switchColor {

    /**
     * Assigned only at the end of onCreate outside the recovery process, so it is null there and
     * before onCreate finishes.
     */
    private static ActivityComponent mindComponent;
    private static Context appContext;
    private ReactNativeHost reactHost;

    public static ActivityComponent getMindComponent() {
        return mindComponent;
    }

    /**
     * From Android P a WebView data directory cannot be shared between processes, so every process
     * except the one named by the literal gets its own suffix. It runs from attachBaseContext,
     * before any WebView can exist in the process. The version check comes first because both
     * getProcessName and setDataDirectorySuffix only exist from P.
     */
    private void configureWebViewSuffix() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = Application.getProcessName();
        if (!"com.telvedex.mindlib".equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
    }

    private ReactNativeHost createReactHost() {
        return new ReactNativeHost(this) {

            @Override
            protected String getJSMainModuleName() {
                return "index";
            }

            @Override
            protected List<ReactPackage> getPackages() {
                // Starts from the autolinked package list and appends the app's own package to it.
                List<ReactPackage> packages = new PackageList(this).getPackages();
                packages.add(new MindReactPackage());
                return packages;
            }

            @Override
            public boolean getUseDeveloperSupport() {
                // With developer support off, the bundle is loaded from the asset or file returned
                // below rather than from a development server.
                return false;
            }

            @Override
            protected @Nullable String getBundleAssetName() {
                return super.getBundleAssetName();
            }

            @Override
            protected @Nullable String getJSBundleFile() {
                return super.getJSBundleFile();
            }
        };
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Registers seven status views for LoadSir; a target wrapped by LoadSir shows the loading view
     * until code switches it to another callback.
     */
    private void initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new NotLoginCallback())
                .addCallback(new DeleteCallback())
                .addCallback(new NoPermissionCallback())
                .addCallback(new ReviewCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    private static void initRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context ctx, @NonNull RefreshLayout layout) {
                // Each default header also shifts the layout's header inset start by -10.
                layout.setHeaderInsetStart(-10.0F);
                return new MaterialHeader(ctx);
            }
        });
        // SmartRefreshLayout 1.x loaded more through its built-in ball footer; 2.x ships it apart
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new BallPulseFooter(ctx));
    }

    private void createNoMediaFiles() {
        // Runs on a named thread so the file-system work stays off the main thread during startup.
        new Thread(() -> {
            File[] dirs = new File[]{getExternalFilesDir(null), getExternalCacheDir()};
            for (File dir : dirs) {
                // Either directory can be null, for example when external storage is unavailable;
                // such entries are skipped.
                if (dir == null) {
                    continue;
                }
                try {
                    if (dir.exists() || dir.mkdirs()) {
                        // A .nomedia file tells the media scanner not to index files in that
                        // directory.
                        File marker = new File(dir, ".nomedia");
                        if (!marker.exists()) {
                            marker.createNewFile();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }, "illu-nomedia").start();
    }

    /**
     * Synchronized so that concurrent first calls still share one host instead of each creating
     * their own.
     */
    @Override
    public synchronized ReactNativeHost getReactNativeHost() {
        if (Diagnostics.isRecoveryProcess(this)) {
            // Any attempt to start React Native in the recovery process fails at once here.
            throw new IllegalStateException("RECOVERY_HAS_NO_REACT_HOST");
        }
        if (reactHost == null) {
            reactHost = createReactHost();
        }
        return reactHost;
    }

    public ReactNativeHost getReactHost() {
        return getReactNativeHost();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Diagnostics is installed before anything else, so it is active during the rest of
        // startup. The recovery check uses base because it is the context that was just attached.
        Diagnostics.install(base);
        if (Diagnostics.isRecoveryProcess(base)) {
            return;
        }
        configureWebViewSuffix();
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Diagnostics.isRecoveryProcess(this)) {
            // appContext is the only state set in the recovery process, so getAppContext still
            // works there.
            appContext = this;
            return;
        }
        initRefreshHeader();
        Diagnostics.registerHealthCheck(this);
        createNoMediaFiles();

        if (appContext == null) {
            appContext = this;
        }
        // Loads native libraries that React Native needs; it has to run before the React host is
        // used.
        SoLoader.init(this, false);
        // After this call, the library sends color lookups through replaceColor and
        // replaceColorById below.
        ThemeUtils.setSwitchColor(this);

        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setAppModule(new AppModule(this));
        builder.setNetworkModule(new NetworkModule());
        builder.setInterceptorModule(new RetrofitModule());
        // The built component is kept in the static field so getMindComponent can hand it out.
        mindComponent = builder.build();

        PrivacyAgreement.reset();
        initLoadSir();
    }

    @Override
    public int replaceColor(Context ctx, @ColorInt int originColor) {
        // A stored theme of 1, which is also the default when the key is missing, keeps every
        // color as it is.
        int theme = UserPrefs.getInt2(this, "KEY_APP_THEME", 1);
        if (theme == 1) {
            return originColor;
        }
        @ColorRes int colorId = resolveThemeColor(ctx, originColor, AppThemeHelper.getThemeName(theme));
        // -1 means no themed resource was found, so the original color is returned.
        if (colorId != -1) {
            return getResources().getColor(colorId);
        }
        return originColor;
    }

    @ColorRes
    private int resolveThemeColor(Context ctx, @ColorInt int originColor, String theme) {
        return -1;
    }

    @Override
    public int replaceColorById(Context ctx, @ColorRes int originColorId) {
        int theme = UserPrefs.getInt2(this, "KEY_APP_THEME", 1);
        int colorId = originColorId;
        if (theme != 1) {
            // For any theme other than 1, the resource id is mapped through AppThemeHelper using
            // the theme's name; the final id is then turned into a color value.
            colorId = AppThemeHelper.getThemedColorRes(ctx, originColorId, AppThemeHelper.getThemeName(theme));
        }
        return getResources().getColor(colorId);
    }

}
