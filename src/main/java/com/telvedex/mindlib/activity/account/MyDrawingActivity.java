/*
 * Hosts one MyDrawingFragment in R.id.container, reusing a fragment that is already there. It
 * builds MyDrawingComponentImpl with an ItemBinder for that fragment and injects the activity.
 * Only then is the injected listener passed to the fragment.
 */
package com.telvedex.mindlib.activity.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.account.MyDrawingComponentImpl;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.factory.ItemBinder;
import com.telvedex.mindlib.fragment.account.MyDrawingFragment;
import com.telvedex.mindlib.presenter.contract.DrawingListView;

/**
 * 我的画作
 */
public class MyDrawingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Package-visible and null until inject fills it.
     */
    DrawingListView drawingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_drawing);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbarWithResTitle(toolbar, R.string.activity_mydrawing);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing the existing fragment keeps a single instance, and that instance is the one that
        // gets the presenter.
        MyDrawingFragment fragment = (MyDrawingFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = MyDrawingFragment.newInstance();
        }
        // The commit is asynchronous, so the fragment may not be attached yet when setPresenter
        // runs.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        MyDrawingComponentImpl.Builder builder = MyDrawingComponentImpl.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        builder.setModule(new ItemBinder(fragment));
        builder.build().inject(this);

        // Must follow inject, which fills drawingListener.
        fragment.setPresenter(drawingListener);
    }
}
