/*
 * Shows a ranking list of articles. onCreate reads a rank id and a title from the launching Uri's
 * query or, without a Uri, from intent extras, and titles the toolbar. It then places an
 * ArticleRankListFragment in the container and builds a Dagger component whose QueryModule
 * receives that fragment and rank id. The component fills the presenter field, which is then
 * handed to the fragment, so injection has to finish before setPresenter.
 */
package com.telvedex.mindlib.activity.ranklist;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.component.ranklist.DaggerArticleRankListComponent;
import com.telvedex.mindlib.query.binding.QueryModule;
import com.telvedex.mindlib.fragment.ranklist.ArticleRankListFragment;
import com.telvedex.mindlib.view.help.ArticleListView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

/**
 * 排行榜文章列表
 */
public class ArticleRankListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until build().inject(this) runs. The field has package access so that
     * ArticleRankListInjector, in the same package, can assign it.
     */
    ArticleListView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_rank_list);
        // The toolbar field stays null until this bind call, so it must come before the toolbar
        // setup below.
        viewUnbinder = ButterKnife.bind(this);

        String title;
        int rankid;

        // Uri data takes priority over extras. A query without a title parameter yields a null
        // title, and a missing rankid parameter reaches ParseUtils.parseIntOrDefault as null along
        // with the default 101.
        if (getIntent().getData()!=null) {
            Uri uri = getIntent().getData();
            String rankIdString = uri.getQueryParameter("rankid");
            rankid = ParseUtils.parseIntOrDefault(rankIdString, 101);
            title = uri.getQueryParameter("title");

        } else {
            // getIntExtra returns 101 when the extra is absent. getStringExtra returns null, which
            // leads to the resource title below.
            rankid = getIntent().getIntExtra("KEY_EXTRA_RANK_ID", 101);
            title = getIntent().getStringExtra("KEY_EXTRA_TITLE");

        }

        if (HtmlTextUtils.isEmptyString(title)) {
            setupToolbarWithResTitle(toolbar, R.string.activity_article_ranklist);
        } else {
            setupToolbarWithTitle(toolbar, title);
        }

        // Setup fragments
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArticleRankListFragment fragment = (ArticleRankListFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        // After the activity is recreated, the fragment manager has already restored the old
        // fragment, so it is reused rather than built again with newInstance(rankid).
        if (fragment == null) {
            fragment = ArticleRankListFragment.newInstance(rankid);
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // Inject Dagger
        DaggerArticleRankListComponent.Builder builder = DaggerArticleRankListComponent.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        // The module is built from the fragment chosen above, so whichever fragment ends up in the
        // container is the one the component is wired to.
        builder.setArticleRankModule(new QueryModule(fragment, rankid));
        builder.build().inject(this);
        // Must follow inject; called earlier, it would hand the fragment a null presenter.
        fragment.setPresenter(presenter);

    }

}
