/*
 * Hosts an ArticlePartnerFragment for one article id, shown under a toolbar and backed by a
 * UserDetailListView presenter. start launches the activity with the id as an extra. onCreate
 * resolves the fragment, reads the id from a deep link or from that extra, and builds an
 * ArticlePartnerComponent whose WriterBinder module takes both the fragment and the id. After
 * injectMembers fills articlePartnerHandler, the handler is given to the fragment.
 */
package com.telvedex.mindlib.activity.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.article.injection.ArticlePartnerComponent;
import com.telvedex.mindlib.di.app.record.WriterBinder;
import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.article.ArticlePartnerFragment;
import com.telvedex.mindlib.R;

public class ArticlePartnerActivity extends BaseActivity {

    /**
     * Left package-private so ArticlePartnerActivityInjector can assign it during injectMembers.
     */
    UserDetailListView articlePartnerHandler;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context,
                             String articleId) {
        Intent intent = new Intent(context, ArticlePartnerActivity.class);
        // This key is written here and read in onCreate as two separate literals, so the two
        // spellings must stay identical.
        intent.putExtra("KEY_EXTRA_ARTICLE_ID", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_partner);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArticlePartnerFragment fragment = (ArticlePartnerFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        // Reuses a fragment the manager restored after recreation instead of creating a duplicate.
        if (fragment == null) {
            fragment = ArticlePartnerFragment.newInstance();
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit();


        // The article id comes from a deep link or from the launch extras
        Uri data = getIntent().getData();
        // Whenever a data Uri is present, only its articleId parameter counts. A Uri without that
        // parameter gives null, and the extra is not consulted.
        String articleId = data != null ? data.getQueryParameter("articleId")
                : getIntent().getStringExtra("KEY_EXTRA_ARTICLE_ID");
        ArticlePartnerComponent.Builder builder = ArticlePartnerComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        // WriterBinder needs both the fragment and the article id, so both are resolved before the
        // component is built.
        builder.setModule(new WriterBinder(fragment, articleId));
        builder.build().injectMembers(this);

        // Runs after injectMembers, so the presenter field is already set when the fragment
        // receives it.
        fragment.setPresenter(articlePartnerHandler);
    }
}
