/*
 * Builds the offline center screen: it binds and sets up the toolbar, places an
 * OfflineCenterFragment in R.id.container, then creates an OfflineCenterComponent whose
 * CacheModule wraps that fragment and injects this activity. The presenter field is passed to the
 * fragment only after inject(this). The component must therefore be built after the fragment is
 * chosen and before setPresenter.
 */
package com.telvedex.mindlib.activity.tools;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.injection.OfflineCenterComponent;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.cache.binding.CacheModule;
import com.telvedex.mindlib.fragment.tools.OfflineCenterFragment;
import com.telvedex.mindlib.ui.offline.OfflineArticleView;
import com.telvedex.mindlib.R;

public class OfflineCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    OfflineArticleView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_center);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // An existing fragment found after recreation is reused. A new one is made only when the
        // container is empty.
        OfflineCenterFragment fragment = (OfflineCenterFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = OfflineCenterFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        OfflineCenterComponent.Builder builder = OfflineCenterComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        builder.setModule(new CacheModule(fragment));
        builder.build().inject(this);

        // Bind viewing to presenter
        fragment.setPresenter(presenter);
    }
}
