/*
 * Stores the splash configuration JSON in a preferences envelope tagged with an owner hash and a
 * check time, and returns it only to the same owner within a day. currentOwner builds that hash
 * from privacy consent, account id, token and login validity. saveConfig and clearConfig leave
 * storage alone for a different owner, and loadConfig deletes envelopes that belong to another
 * owner or are stale. After a save or clear, SplashFrameCache.cacheFirstFrame or clearCache runs
 * outside the lock.
 */
package com.telvedex.mindlib.utils.state;

import android.content.Context;

import com.telvedex.mindlib.utils.prefs.PrefsHelper;
import com.telvedex.mindlib.utils.SplashCache;
import com.telvedex.mindlib.utils.SplashFrameCache;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;

import org.json.JSONObject;

public class SplashConfigStore {
    private SplashConfigStore() {
    }

    public static final class SplashConfigEntry {
        public final String owner;
        public final String configJson;
        public final String imageUrl;

        SplashConfigEntry(String owner, String configJson, String imageUrl) {
            this.owner = owner;
            this.configJson = configJson;
            this.imageUrl = imageUrl;
        }
    }

    public static boolean isDefaultAutumnAllowed(Context ctx) {
        return UserPrefs.getBoolean2(ctx, "illu_splash_default_autumn_v1_allowed", true);
    }

    public static synchronized SplashConfigEntry loadConfig(Context ctx) {
        String owner = currentOwner(ctx);
        // With no valid owner, nothing is loaded and the stored entry stays as it is.
        if (owner == null) return null;
        try {
            String raw = PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache")
                    .getString("splash_config_scoped_v2");
            if (raw == null || raw.isEmpty()) return null;
            JSONObject envelope = new JSONObject(raw);
            // A missing owner field reads as "" and never matches a hash; a missing checkedAt
            // reads as 0, which isFresh rejects.
            if (!owner.equals(envelope.optString("owner"))
                    || !SplashCache.isFresh(envelope.optLong("checkedAt"), System.currentTimeMillis())) {
                PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache")
                        .remove("splash_config_scoped_v2");
                return null;
            }
            String configJson = envelope.getString("config");
            JSONObject config = new JSONObject(configJson);
            if (!config.optBoolean("show", false)) return null;
            String image = config.getJSONObject("bgConfig").getString("image");
            if (image.isEmpty()) return null;
            return new SplashConfigEntry(owner, configJson, image);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String getBackgroundImage(Context ctx) {
        SplashConfigEntry entry = loadConfig(ctx);
        return entry == null ? "" : entry.configJson;
    }

    public static void clearConfig(Context ctx, String owner) {
        synchronized (SplashConfigStore.class) {
            if (owner == null || !owner.equals(currentOwner(ctx))) return;
            PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache")
                    .remove("splash_config_scoped_v2");
        }
        SplashFrameCache.clearCache(ctx);
    }

    public static boolean saveConfig(Context ctx, String config, String owner) {
        synchronized (SplashConfigStore.class) {
            if (owner == null || !owner.equals(currentOwner(ctx))) return false;
            try {
                JSONObject json = new JSONObject(config);
                // Only the config with this fixed objectId updates the default-autumn flag,
                // setting it to that config's show value.
                if ("10408ac698".equals(json.optString("objectId")))
                    UserPrefs.putBoolean2(ctx, "illu_splash_default_autumn_v1_allowed",
                            json.optBoolean("show", false));
                // A hidden config, or one without an image, removes the stored entry instead of
                // saving it.
                if (!json.optBoolean("show", false)
                        || json.optJSONObject("bgConfig") == null
                        || json.optJSONObject("bgConfig").optString("image", "").isEmpty()) {
                    PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache")
                            .remove("splash_config_scoped_v2");
                } else {
                    JSONObject envelope = new JSONObject()
                            .put("owner", owner)
                            .put("config", config)
                            .put("checkedAt", System.currentTimeMillis());
                    // The preference expiry is 30 days (2,592,000 seconds), but loadConfig already
                    // drops entries more than 24 hours past checkedAt.
                    PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache")
                            .putWithExpiry("splash_config_scoped_v2",
                                    envelope.toString(), 30 * 24 * 60 * 60);
                }
                // The unscoped "splash_config" entry is removed on every successful parse.
                PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache").remove("splash_config");
            } catch (Exception ignored) {
                PrefsHelper.openPrefs(ctx, "com.telvedex.mindlib.splashcache")
                        .remove("splash_config_scoped_v2");
            }
        }
        // Runs whenever the owner matched, even after a parse failure, and the method then returns
        // true.
        SplashFrameCache.cacheFirstFrame(ctx);
        return true;
    }

    public static String currentOwner(Context ctx) {
        if (!PrivacyAgreement.hasAgreedPrivacy(ctx) || UserPrefs.isUserAbandoned(ctx)) return null;
        String id = UserPrefs.getObjectId(ctx);
        String token = UserPrefs.getToken(ctx);
        long validDate = UserPrefs.getLoginValidDate(ctx);
        // A signed-in id needs a non-empty token and a validDate later than now; otherwise there
        // is no owner.
        if (!id.isEmpty() && (token.isEmpty() || validDate <= System.currentTimeMillis()))
            return null;
        // Token and validDate are part of the hash, so a new login gives a new owner and
        // invalidates the stored config, while every guest shares the hash of "guest".
        return SplashCache.sha256Hex(
                (id.isEmpty() ? "guest" : id + "\n" + token + "\n" + validDate));
    }
}
