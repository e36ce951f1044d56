/*
 * Hosts one MyArticleCollectFragment in R.id.container under a toolbar. A fragment already in the
 * container is reused, otherwise a new one is created. Either way it is committed into the
 * container. MyArticleCollectComponentImpl is built with a ServiceBinder for that fragment, and
 * the injected listener is then handed to it.
 */
package com.telvedex.mindlib.activity.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.account.MyArticleCollectComponentImpl;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.factory.ServiceBinder;
import com.telvedex.mindlib.fragment.account.MyArticleCollectFragment;
import com.telvedex.mindlib.presenter.contract.ArticleCollectController;

/**
 * 我收藏的文章
 */
public class MyArticleCollectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Package-visible so injection can fill it. It stays null until inject runs.
     */
    ArticleCollectController collectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article_collect);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbarWithResTitle(toolbar, R.string.activity_my_article_collect);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing the restored fragment leaves one instance in the container, and that instance is
        // the one that gets the presenter.
        MyArticleCollectFragment fragment = (MyArticleCollectFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = MyArticleCollectFragment.newInstance();
        }
        // commit is asynchronous, so setPresenter below can run before the fragment is attached.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        MyArticleCollectComponentImpl.Builder builder = MyArticleCollectComponentImpl.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        builder.setModule(new ServiceBinder(fragment));
        builder.build().inject(this);

        // Must follow inject, which fills collectListener.
        fragment.setPresenter(collectListener);
    }
}
