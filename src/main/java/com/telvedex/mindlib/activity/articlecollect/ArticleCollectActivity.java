/*
 * Accepts a collection's main id and passes it on to DeepLinkRouter.openCollection.
 * startWithMainId is the in-app entry that puts the id in an extra; deep links supply it as the
 * "mainid" query parameter instead.
 */
package com.telvedex.mindlib.activity.articlecollect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

public class ArticleCollectActivity extends BaseActivity {

    private static final String KEY_EXTRA_MAIN_ID = "KEY_EXTRA_MAIN_ID";

    public static void startWithMainId(Context context, String mainId) {
        Intent intent = new Intent(context, ArticleCollectActivity.class);
        intent.putExtra(KEY_EXTRA_MAIN_ID, mainId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String mainId = null;
        // When the intent carries a Uri, only the query parameter is read and any extra is
        // ignored; mainId stays null if neither source has it.
        if (getIntent().getData() != null) {
            mainId = getIntent().getData().getQueryParameter("mainid");
        } else {
            mainId = getIntent().getStringExtra(KEY_EXTRA_MAIN_ID);
        }

        // Called before routing.
        finishActivity(false);

        DeepLinkRouter.openCollection(this, mainId);

    }

}
