/*
 * Hosts an ArticleScoreFragment under a toolbar with an empty title and backs it with an
 * ArticleScoreListView presenter. onCreate adds the fragment only when the container is empty. It
 * reads an article id and a score count from a deep link or from the intent extras, then builds an
 * ArticleScoreComponent whose IndexBinder module takes the fragment, the id and the count. After
 * injectMembers fills articleScoreHandler, the handler is given to the fragment.
 */
package com.telvedex.mindlib.activity.article;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.article.injection.ArticleScoreComponent;
import com.telvedex.mindlib.di.app.record.IndexBinder;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.article.ArticleScoreFragment;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class ArticleScoreActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ArticleScoreListView articleScoreHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_score);
        viewUnbinder = ButterKnife.bind(this);

        // An empty string is passed as the title, so no text is set on the toolbar.
        setupToolbarWithTitle(toolbar, "");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArticleScoreFragment fragment = (ArticleScoreFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        // A new fragment is added once, while a restored one stays in place without a new
        // transaction; this differs from the replace used by the sibling activities.
        if (fragment == null) {
            fragment = ArticleScoreFragment.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        }

        // Article id and score count come from a deep link or from the launch extras
        String articleId;
        int articleScore;
        Uri data = getIntent().getData();
        if (data != null) {
            // Query names are case-sensitive, so this reads articleid, whereas
            // ArticlePartnerActivity reads articleId.
            articleId = data.getQueryParameter("articleid");
            // Query parameters arrive as strings, so scorecount goes through ParseUtils with 0 as
            // the fallback.
            articleScore = ParseUtils.parseIntOrDefault(data.getQueryParameter("scorecount"), 0);
        } else {
            articleId = getIntent().getStringExtra("KEY_ARTICLE_ID");
            // getIntExtra returns 0 when KEY_SCORE_COUNT is absent, which matches the deep-link
            // fallback.
            articleScore = getIntent().getIntExtra("KEY_SCORE_COUNT", 0);
        }
        ArticleScoreComponent.Builder builder = ArticleScoreComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        // IndexBinder receives the id and the count read above, so this module depends on the
        // branch that was taken.
        builder.setModule(new IndexBinder(fragment, articleId, articleScore));
        builder.build().injectMembers(this);

        // Must come after injectMembers, or the fragment would get a null presenter.
        fragment.setPresenter(articleScoreHandler);
    }
}
