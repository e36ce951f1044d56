/*
 * Switches the app's launcher entry among activity aliases and remembers the choice. setShortcut
 * enables the alias matching the given name and disables the other, both with DONT_KILL_APP,
 * stores the name under currentShortcutName, then finishes all activities through ActivityStack.
 */
package com.telvedex.mindlib.utils.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.telvedex.mindlib.activity.SplashActivity;
import com.telvedex.mindlib.utils.ActivityStack;
import com.telvedex.mindlib.utils.UserPrefs;

import java.util.Arrays;
import java.util.List;

public class ShortcutManager {

    private static final String[] aliases = {"default", "JV64PPPx"};
    private static final List<String> aliasList = Arrays.asList(aliases);

    private static void disableAlias(Context context, PackageManager pm, String alias) {
        ComponentName componentName = new ComponentName(context, alias);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    private static void enableAlias(Context context, PackageManager pm, String alias) {
        ComponentName componentName = new ComponentName(context, alias);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private static String aliasName(Context context, String alias) {
        // The context argument is unused; the class name is SplashActivity's package name plus "."
        // and the alias, such as that package followed by ".default".
        return SplashActivity.class.getPackage().getName() + "." + alias;
    }

    public static String getCurrentShortcut(Context context) {
        return UserPrefs.getString2(context, "currentShortcutName", "");
    }

    public static void setShortcut(Context context, String name) {
        PackageManager pm = context.getPackageManager();
        // Any unknown name, null included, becomes aliases[0], so exactly one listed alias ends up
        // enabled.
        if (!aliasList.contains(name)) {
            name = aliases[0];
        }
        for (String alias : aliasList) {
            String aliasName = aliasName(context, alias);
            if (alias.equals(name)) {
                enableAlias(context, pm, aliasName);
            } else {
                disableAlias(context, pm, aliasName);
            }
        }
        UserPrefs.putEncryptedString(context, "currentShortcutName", name);

        refreshLauncher();
    }

    public static void refreshLauncher() {
        ActivityStack.finishAll();
    }

}
