/*
 * Hosts the question screen, which takes no launch arguments. A TrpgQuestionFragment is placed in
 * R.id.container, and a TrpgQuestionComponent built with an ItemBuilder around that fragment
 * injects the TrpgQuestionView presenter. The presenter is then given to the fragment.
 */
package com.telvedex.mindlib.activity.trpg;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgQuestionComponent;
import com.telvedex.mindlib.binding.factory.ItemBuilder;
import com.telvedex.mindlib.fragment.trpg.TrpgQuestionFragment;
import com.telvedex.mindlib.view.trpg.TrpgQuestionView;
import com.telvedex.mindlib.R;

public class TrpgQuestionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    TrpgQuestionView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_question);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgQuestionFragment fragment = (TrpgQuestionFragment) fragmentManager.findFragmentById(R.id.container);

        if (fragment == null) {
            fragment = TrpgQuestionFragment.newInstance();
        }
        // The found or new fragment is always committed with replace, so the container holds one
        // instance after recreation.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        TrpgQuestionComponent.Builder builder = TrpgQuestionComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new ItemBuilder(fragment));
        builder.build().inject(this);

        // This must follow inject(this), because presenter is still null before that call.
        fragment.setPresenter(presenter);
    }
}
