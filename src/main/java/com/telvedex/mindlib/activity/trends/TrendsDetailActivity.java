/*
 * Redirects to a trends detail: it reads a trends id, wraps it in a BmobTrends with only the
 * object id set, and passes that to DeepLinkRouter.openTrends after calling finishActivity(false).
 */
package com.telvedex.mindlib.activity.trends;

import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.entity.BmobTrends;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

public class TrendsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String trendsId = null;
        // The trendsid query of a deep-link URI wins over the KEY_EXTRA_TRENDS_ID extra, and
        // either source may yield null.
        if (getIntent().getData() != null) {
            trendsId = getIntent().getData().getQueryParameter("trendsid");
        } else {
            trendsId = getIntent().getStringExtra("KEY_EXTRA_TRENDS_ID");
        }

        finishActivity(false);
        BmobTrends trends = new BmobTrends();
        trends.setObjectId(trendsId);
        DeepLinkRouter.openTrends(this, trends);
    }
}
