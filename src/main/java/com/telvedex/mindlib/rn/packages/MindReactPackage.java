/*
 * Registers this library's native code with React Native: as a ReactPackage it gives the host a
 * list of 33 native modules and one view manager, ParagraphReaderWebViewManager. React Native
 * calls both factory methods while setting up a React instance and exposes each module to
 * JavaScript under the name that module reports. Every module is built with the same
 * ReactApplicationContext, so all of them share that context. The module list and the view-manager
 * list are independent, so adding a module here does not affect the view managers.
 */
package com.telvedex.mindlib.rn.packages;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.diagnostics.IlluDiagnosticsModule;
import com.telvedex.mindlib.rn.bridge.AccountModule;
import com.telvedex.mindlib.rn.bridge.AccountSwitchModule;
import com.telvedex.mindlib.rn.bridge.ApiModule;
import com.telvedex.mindlib.rn.bridge.CPOBRequestModule;
import com.telvedex.mindlib.rn.bridge.CreatorReadingModule;
import com.telvedex.mindlib.rn.bridge.DialogModule;
import com.telvedex.mindlib.rn.bridge.ImageModule;
import com.telvedex.mindlib.rn.bridge.LifecycleModule;
import com.telvedex.mindlib.rn.bridge.LoadingMetricsModule;
import com.telvedex.mindlib.rn.bridge.MigrationPushModule;
import com.telvedex.mindlib.rn.bridge.MindBuglyModule;
import com.telvedex.mindlib.rn.bridge.MindCacheModule;
import com.telvedex.mindlib.rn.bridge.MindClipboardModule;
import com.telvedex.mindlib.rn.bridge.MindEventBusModule;
import com.telvedex.mindlib.rn.bridge.MindFileModule;
import com.telvedex.mindlib.rn.bridge.MindMessageSelectionModule;
import com.telvedex.mindlib.rn.bridge.MindPermissionModule;
import com.telvedex.mindlib.rn.bridge.MindPictureModule;
import com.telvedex.mindlib.rn.bridge.MindPushModule;
import com.telvedex.mindlib.rn.bridge.MindShareModule;
import com.telvedex.mindlib.rn.bridge.MindTextSelectionAppearanceModule;
import com.telvedex.mindlib.rn.bridge.MindToastModule;
import com.telvedex.mindlib.rn.bridge.NavigatorModule;
import com.telvedex.mindlib.rn.bridge.PageMaskModule;
import com.telvedex.mindlib.rn.bridge.PdfExportModule;
import com.telvedex.mindlib.rn.bridge.PreferencesModule;
import com.telvedex.mindlib.rn.bridge.ServerSafeModule;
import com.telvedex.mindlib.rn.bridge.ThemeModule;
import com.telvedex.mindlib.rn.bridge.business.BrowseHistoryModule;
import com.telvedex.mindlib.rn.bridge.business.HomeModule;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.rn.view.ParagraphReaderWebViewManager;
import com.telvedex.mindlib.trpgcore.dice.TrpgDiceEngineModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MindReactPackage implements ReactPackage {


    /**
     * Builds a new list on each call and constructs every module immediately, so each module's
     * constructor runs during package setup whether or not JavaScript ever uses it. The list
     * follows the groups below: 29 built-in modules, the dice module, then three business modules.
     */
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // An ArrayList is returned, so the caller gets a mutable list it may extend or filter.
        List<NativeModule> modules = new ArrayList<>();

        // --------------------------------- Area 1. 内置模块
        // Native 功能模块
        modules.add(new NavigatorModule(reactContext));
        modules.add(new ApiModule(reactContext));
        modules.add(new CPOBRequestModule(reactContext));
        modules.add(new CreatorReadingModule(reactContext));
        modules.add(new PageMaskModule(reactContext));
        modules.add(new PreferencesModule(reactContext));
        modules.add(new LoadingMetricsModule(reactContext));
        modules.add(new IlluDiagnosticsModule(reactContext));
        modules.add(new MindToastModule(reactContext));
        modules.add(new ThemeModule(reactContext));
        modules.add(new LifecycleModule(reactContext));
        modules.add(new ImageModule(reactContext));
        modules.add(new DialogModule(reactContext));
        modules.add(new MindShareModule(reactContext));
        modules.add(new MindCacheModule(reactContext));
        modules.add(new MindEventBusModule(reactContext));
        modules.add(new MindPictureModule(reactContext));
        modules.add(new MindClipboardModule(reactContext));
        modules.add(new MindMessageSelectionModule(reactContext));
        modules.add(new PdfExportModule(reactContext));
        modules.add(new MindTextSelectionAppearanceModule(reactContext));
        modules.add(new MindFileModule(reactContext));
        modules.add(new AccountModule(reactContext));
        modules.add(new AccountSwitchModule(reactContext));
        modules.add(new MindPermissionModule(reactContext));
        modules.add(new MindBuglyModule(reactContext));
        modules.add(new MindPushModule(reactContext));
        modules.add(new MigrationPushModule(reactContext));
        // If two modules added here report the same name, React Native refuses the registration
        // unless the later module allows overriding, so any new module needs a name distinct from
        // all others in this list.
        modules.add(new ServerSafeModule(reactContext));

        // TRPG 骰子模块
        modules.add(new TrpgDiceEngineModule(reactContext));
        // --------------------------------- End

        // --------------------------------- Area 2. 业务模块
        modules.add(new UserInfoModule(reactContext));
        modules.add(new HomeModule(reactContext));
        modules.add(new BrowseHistoryModule(reactContext));
        // --------------------------------- End
        return modules;
    }

    /**
     * Exposes ParagraphReaderWebViewManager as the only native view type this package contributes;
     * JavaScript renders it under the name that manager reports.
     */
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // Collections.singletonList is immutable, so adding a second view manager means switching
        // to a growable list rather than appending to this result.
        return Collections.singletonList(
                new ParagraphReaderWebViewManager()
        );
    }
}
