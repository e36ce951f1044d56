/*
 * Opens the tag center: onCreate inflates a toolbar layout, places a TagCenterFragment in the
 * container, then finishes itself and launches the "UserTagCenterVC" page through RnLauncher.
 * After that, a Dagger component built from the app component and a Binder2 around the fragment
 * fills presenter. That presenter is then handed to the fragment, so inject has to come before
 * setPresenter.
 */
package com.telvedex.mindlib.activity.coincenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.tagcenter.di.DaggerTagCenterComponent;
import com.telvedex.mindlib.factory.module.Binder2;
import com.telvedex.mindlib.fragment.coincenter.TagCenterFragment;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.ui.usertag.UserTagView;
import com.telvedex.mindlib.R;

public class TagCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Package-private so TagCenterPresenterInjector can set it; null until inject runs.
     */
    UserTagView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_center);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already held in the container and only creates one when none is found.
        TagCenterFragment tagCenterFragment = (TagCenterFragment) fragmentManager.findFragmentById(
            R.id.container);
        if (tagCenterFragment == null) {
            tagCenterFragment = TagCenterFragment.newInstance();
        }

        fragmentManager.beginTransaction().replace(R.id.container, tagCenterFragment).commit();

        // finish only marks the activity to close; the rest of onCreate still runs.
        finish();
        RnLauncher.launch(this, "UserTagCenterVC");

        DaggerTagCenterComponent.builder()
            .appComponent(MindApplication.getMindComponent())
            .tagCenterModule(new Binder2(tagCenterFragment))
            .build()
            .inject(this);

        tagCenterFragment.setPresenter(presenter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TagCenterActivity.class);
        context.startActivity(intent);
    }
}
