/*
 * Hosts a skill list screen. It binds the toolbar, puts a TrpgSkillFragment in the container, and
 * reads a mode and a source from either a data URI or intent extras. It then builds a component
 * that injects presenter, which is passed on to the fragment. start writes the same extra keys
 * that onCreate reads back.
 */
package com.telvedex.mindlib.activity.trpg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgSkillActivityComponent;
import com.telvedex.mindlib.binding.factory.DoubleIndexedItemBuilder;
import com.telvedex.mindlib.fragment.trpg.TrpgSkillFragment;
import com.telvedex.mindlib.view.trpg.SkillListView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class TrpgSkillActivity extends BaseActivity {

    SkillListView presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context, int mode, int source) {
        Intent intent = new Intent(context, TrpgSkillActivity.class);
        intent.putExtra("KEY_EXTRA_MODE", mode);
        intent.putExtra("KEY_EXTRA_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_skill);
        viewUnbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager still holds the earlier fragment, so
        // that one is reused; a new instance is made only when none is found.
        TrpgSkillFragment fragment = (TrpgSkillFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            // Create the fragment
            fragment = TrpgSkillFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        int mode;
        int source;
        // A data URI takes precedence and the extras are ignored. With a query of mode=2 and no
        // source parameter, getQueryParameter returns "2" and null, so null is what parseIntOrZero
        // gets for source.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            mode = ParseUtils.parseIntOrZero(uri.getQueryParameter("mode"));
            source = ParseUtils.parseIntOrZero(uri.getQueryParameter("source"));
        } else {
            // getIntExtra yields 0 for any key that start did not put.
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 0);
            source = getIntent().getIntExtra("KEY_EXTRA_SOURCE", 0);
        }

        TrpgSkillActivityComponent.Builder builder = TrpgSkillActivityComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new DoubleIndexedItemBuilder(fragment, mode, source));
        // inject(this) must come before setPresenter, because nothing else in this class assigns
        // presenter.
        builder.build().inject(this);
        fragment.setPresenter(presenter);
    }

}
