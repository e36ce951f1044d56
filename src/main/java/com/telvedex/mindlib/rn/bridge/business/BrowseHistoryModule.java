/*
 * Exposes to React Native a call that records an article in the recent-browse store and returns
 * nothing to the caller. It needs a current activity and reads objectId, title and description
 * from the params. It then starts a new background thread, which opens the database, adds the
 * article and closes the database.
 */
package com.telvedex.mindlib.rn.bridge.business;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.rn.bridge.BaseRNModule;
import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 最近浏览记录模块
 */
public class BrowseHistoryModule extends BaseRNModule {

    private static final String TAG = "BrowseHistoryModule";

    public BrowseHistoryModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * 添加文章浏览
     *
     * @param params objectId, title, description
     */
    @ReactMethod
    public void addArticleHistory(ReadableMap params) {
        Activity activity = getCurrentActivity();
        // The activity is the context used to open the database; without it the call only logs and
        // returns, and the JS side gets no error.
        if (activity == null) {
            AppLog.warn(TAG, "getCurrentActivity = null, addArticleHistory error");
            return;
        }
        try {
            String objectId = safeGetString(params, "objectId");
            String title = safeGetString(params, "title");
            String description = safeGetString(params, "description");
            // Each call starts its own thread, so the bridge thread does not wait on the database.
            // The surrounding try only covers reading the params and starting the thread; an
            // exception thrown inside the thread is not caught by it.
            new Thread(() -> {
                SQLiteDatabase db = ArticleDraftDao.open(activity);
                BmobArticle<BmobSubject, BmobUser, PointerType> article = new BmobArticle<>();
                article.setObjectId(objectId);
                article.setTitle(title);
                article.setDescription(description);
                ArticleDraftDao.addRecentBrowse(db, article, 100);
                db.close();
            }).start();
        } catch (Exception e) {
            AppLog.warn(TAG, "addArticleHistory error, message: " + e.getMessage());
        }
    }

}
