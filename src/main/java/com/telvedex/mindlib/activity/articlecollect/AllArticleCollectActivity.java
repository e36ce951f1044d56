/*
 * Shows the full list of article collections. onCreate inflates the layout, binds the toolbar,
 * places an AllArticleCollectFragment in the container, then builds a Dagger component around that
 * fragment to inject the presenter. The fragment must be chosen before the component is built
 * because the module wraps it, and injection must finish before the presenter is handed to the
 * fragment.
 */
package com.telvedex.mindlib.activity.articlecollect;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.articlecollect.di.DaggerAllArticleCollectComponent;
import com.telvedex.mindlib.factory.binding.DelegateBinder;
import com.telvedex.mindlib.fragment.articlecollect.AllArticleCollectFragment;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;
import com.telvedex.mindlib.R;

/**
 * Description：全部合集
 */

public class AllArticleCollectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ArticleCollectView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_article_collect);

        // The unbinder is kept in the inherited field.
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the system may already have restored the fragment, so the existing one
        // is reused instead of creating a second.
        AllArticleCollectFragment fragment = (AllArticleCollectFragment) fm.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = AllArticleCollectFragment.newInstance();
        }
        // Runs even for a reused fragment, so the container always ends up holding exactly this
        // instance.
        fm.beginTransaction().replace(R.id.container, fragment).commit();

        DaggerAllArticleCollectComponent.builder()
                .setComponent(MindApplication.getMindComponent())
                .setModule(new DelegateBinder(fragment))
                .build()
                .inject(this);
        // Must follow inject; before it the presenter field is still null.
        fragment.setPresenter(presenter);
    }

}
