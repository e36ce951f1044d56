/*
 * Sends comment requests to another comments screen. onCreate reads article id, author id, source
 * and comment count from a URI or extras, calls finish(), and opens
 * DeepLinkRouter.openArticleComments with an article that carries only the id. Setup then
 * continues: an ArticleCommentFragment built with source, and an ArticleCommentActivityComponent
 * with a PresenterFactory holding the ids and count. The injected presenter is then handed to the
 * fragment.
 */
package com.telvedex.mindlib.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.app.PresenterFactory;
import com.telvedex.mindlib.di.component.ArticleCommentActivityComponent;
import com.telvedex.mindlib.inject.provider.CommentView;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.fragment.ArticleCommentFragment;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.R;

public class ArticleCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    CommentView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_comment);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbarWithTitle(toolbar, "");

        String articleId;
        String authorId;
        int source = 1;
        int commentCount = 0;

        // Numbers are parsed only when their query value is non-empty, so an absent or empty
        // source stays 1 and an absent count stays 0. The extras path uses the same defaults.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            articleId = uri.getQueryParameter("articleid");
            authorId = uri.getQueryParameter("authorid");
            if (!HtmlTextUtils.isEmptyString(uri.getQueryParameter("source"))) {
                source = ParseUtils.parseIntOrDefault(uri.getQueryParameter("source"),
                        1);
            }
            if (!HtmlTextUtils.isEmptyString(uri.getQueryParameter("commentcount"))) {
                commentCount = ParseUtils.parseIntOrDefault(uri.getQueryParameter("commentcount"),
                        0);
            }
        } else {
            articleId = getIntent().getStringExtra("KEY_ARTICLE_ID");
            authorId = getIntent().getStringExtra("KEY_AUTHOR_ID");
            source = getIntent().getIntExtra("KEY_EXTRA_SOURCE",
                    1);
            commentCount = getIntent().getIntExtra("KEY_EXTRA_COMMENT_COUNT", 0);
        }

        // 打开新的的评论Activtiy
        finish();
        // Only the object id is set on the article passed to the router. finish() above does not
        // end onCreate, so the fragment and injection below still run.
        BmobArticle article = new BmobArticle<>();
        article.setObjectId(articleId);
        DeepLinkRouter.openArticleComments(this, article);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ArticleCommentFragment fragment = (ArticleCommentFragment) fragmentManager.findFragmentById(
                R.id.container);
        // A fragment already in the container is kept, along with whatever source it was first
        // created with.
        if (fragment == null) {
            fragment = ArticleCommentFragment.newInstance(source);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        ArticleCommentActivityComponent.Builder builder = ArticleCommentActivityComponent
                .builder();
        builder.setRepositoryModule(MindApplication.getMindComponent());
        builder.setArticleCommentModule(new PresenterFactory(fragment, articleId, authorId, commentCount));
        builder.build().inject(this);

        // The presenter is read after inject(this), so this line must stay after the component is
        // built.
        fragment.setPresenter(presenter);
    }

}
