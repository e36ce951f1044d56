/*
 * Hosts a RecentBrowseFragment in R.id.container under a toolbar and connects it to an
 * ArticleListView presenter. onCreate binds the views, reuses or creates the fragment, and builds
 * a RecentBrowseComponent whose ParamBinder module wraps that fragment. The component fills
 * recentBrowseHandler, which is then handed to the fragment. The fragment must be resolved before
 * the component is built, and injection must finish before setPresenter runs.
 */
package com.telvedex.mindlib.activity.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.account.RecentBrowseComponent;
import com.telvedex.mindlib.di.factory.ParamBinder;
import com.telvedex.mindlib.presenter.contract.ArticleListView;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.account.RecentBrowseFragment;
import com.telvedex.mindlib.R;

public class RecentBrowseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Left package-private so RecentBrowseActivityInjector, in the same package, can assign it.
     */
    ArticleListView recentBrowseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recent_browse);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        RecentBrowseFragment fragment = (RecentBrowseFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        // After a configuration change the fragment manager may still hold the fragment, so it is
        // reused rather than stacking a second copy.
        if (fragment == null) {
            fragment = RecentBrowseFragment.newInstance();
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // The component injects the presenter into this activity
        RecentBrowseComponent.Builder builder = RecentBrowseComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        builder.setModule(new ParamBinder(fragment));
        builder.build().inject(this);

        // This must follow inject; called earlier, the fragment would receive a null presenter.
        fragment.setPresenter(recentBrowseHandler);
    }
}
