/*
 * Reads a collection id, author id, source and comment count from a deep-link Uri or from intent
 * extras, calls finish(), and asks DeepLinkRouter to open the comments of a collection carrying
 * only that id. Because finish() does not stop onCreate, the method then still attaches an
 * ArticleCollectCommentFragment and builds a Dagger component whose module holds the fragment, ids
 * and count. Injection fills the presenter, which is then handed to the fragment.
 */
package com.telvedex.mindlib.activity.articlecollect;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.articlecollect.di.DaggerArticleCollectCommentComponent;
import com.telvedex.mindlib.factory.binding.ContextBuilder;
import com.telvedex.mindlib.entity.table.BmobArticleCollect;
import com.telvedex.mindlib.fragment.articlecollect.ArticleCollectCommentFragment;
import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.R;

/**
 * Description：合集评论
 */

public class ArticleCollectCommentActivity extends BaseActivity {

    private static final String KEY_COLLECT_ID = "KEY_COLLECT_ID";
    private static final String KEY_AUTHOR_ID = "KEY_AUTHOR_ID";
    private static final String KEY_EXTRA_SOURCE = "KEY_EXTRA_SOURCE";
    private static final String KEY_EXTRA_COMMENT_COUNT = "KEY_EXTRA_COMMENT_COUNT";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ArticleCommentView presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_collect_comment);

        viewUnbinder = ButterKnife.bind(this);

        setupToolbarWithTitle(toolbar, "");

        String collectId = null;
        String authorId = null;
        // Defaults used when a value is missing: source 1, comment count 0.
        int source = 1;
        int commentCount = 0;
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            collectId = uri.getQueryParameter("collectid");
            authorId = uri.getQueryParameter("authorid");
            // An empty parameter skips parsing; a present but non-numeric one such as "source=abc"
            // also falls back to 1 through parseIntOrDefault.
            if (!HtmlTextUtils.isEmptyString(uri.getQueryParameter("source"))) {
                source = ParseUtils.parseIntOrDefault(uri.getQueryParameter("source"), 1);
            }
            if (!HtmlTextUtils.isEmptyString(uri.getQueryParameter("commentcount"))) {
                // Same pattern as source, with 0 as the fallback.
                commentCount = ParseUtils.parseIntOrDefault(uri.getQueryParameter("commentcount"), 0);
            }
        } else {
            // These extras use the same defaults as the Uri branch when absent.
            collectId = getIntent().getStringExtra(KEY_COLLECT_ID);
            authorId = getIntent().getStringExtra(KEY_AUTHOR_ID);
            source = getIntent().getIntExtra(KEY_EXTRA_SOURCE, 1);
            commentCount = getIntent().getIntExtra(KEY_EXTRA_COMMENT_COUNT, 0);
        }

        // finish() only schedules the activity to close, so everything below still runs.
        finish();

        // Only the object id is set; collectId may be null if neither intent source held it.
        BmobArticleCollect articleCollect = new BmobArticleCollect();
        articleCollect.setObjectId(collectId);
        DeepLinkRouter.openCollectComments(this, articleCollect);

        FragmentManager fm = getSupportFragmentManager();
        ArticleCollectCommentFragment fragment = (ArticleCollectCommentFragment) fm.findFragmentById(R.id.container);
        // A fragment restored after recreation is kept and not added again, so the source given to
        // newInstance applies only to a newly created fragment.
        if (fragment == null) {
            fragment = ArticleCollectCommentFragment.newInstance(source);
            fm.beginTransaction().add(R.id.container, fragment).commit();
        }

        // The module receives the fragment and the values read above.
        DaggerArticleCollectCommentComponent.builder()
                .setComponent(MindApplication.getMindComponent())
                .setModule(new ContextBuilder(fragment, collectId, authorId, commentCount))
                .build()
                .inject(this);
        // Must follow inject; the presenter field is null until then.
        fragment.setPresenter(presenter);

    }

}
