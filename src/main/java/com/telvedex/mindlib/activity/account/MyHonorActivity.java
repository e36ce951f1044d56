/*
 * Hosts one MyTagFragment in R.id.container under a titled toolbar, reusing a fragment that is
 * already there. MyHonorComponentImpl is built with an ItemModule for that fragment and injects
 * the activity. The injected listener is then passed to the fragment. start opens the screen with
 * no extras.
 */
package com.telvedex.mindlib.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.account.MyHonorComponentImpl;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.factory.ItemModule;
import com.telvedex.mindlib.fragment.account.MyTagFragment;
import com.telvedex.mindlib.presenter.contract.UserTagListView;

/**
 * 我的荣誉
 */
public class MyHonorActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Package-visible so MyHonorActivityFieldSetter can write it.
     */
    UserTagListView tagListener;

    /**
     * Uses a plain explicit intent with no extras; onCreate reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyHonorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_honor);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbarWithResTitle(toolbar, R.string.activity_myhonor);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing the existing fragment keeps one instance, and that instance is the one that gets
        // the presenter.
        MyTagFragment fragment = (MyTagFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = MyTagFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        MyHonorComponentImpl.builder()
                .setModule(new ItemModule(fragment))
                .setAppComponent(MindApplication.getMindComponent())
                .build()
                .inject(this);

        // Must follow inject, which fills tagListener.
        fragment.setPresenter(tagListener);
    }
}
