/*
 * Hosts the screen for updating a chapter. start packs a mode and two id strings into extras under
 * the public key constants, and onCreate reads them back. These values, together with the
 * fragment, go into a TitledItemBuilder, from which the component injects presenter. Back presses
 * and the toolbar home button both go to presenter.onBack instead of the default handling.
 */
package com.telvedex.mindlib.activity.trpg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.UpdateTrpgChapterActivityComponent;
import com.telvedex.mindlib.binding.factory.TitledItemBuilder;
import com.telvedex.mindlib.fragment.trpg.UpdateTrpgChapterFragment;
import com.telvedex.mindlib.view.trpg.ToolView;
import com.telvedex.mindlib.R;

public class UpdateTrpgChapterActivity extends BaseActivity {

    /**
     * start and onCreate both use these constants, so any change to a key's value applies to both
     * the writing and the reading side.
     */
    public static String extraModeKey = "KEY_EXTRA_MODE";
    public static String moduleIdKey = "KEY_EXTRA_MOUDLE_ID";
    public static String mainIdKey = "KEY_EXTRA_MAIN_ID";

    ToolView presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context, int mode, String moduleId, String mainId) {
        Intent intent = new Intent(context, UpdateTrpgChapterActivity.class);
        intent.putExtra(extraModeKey, mode);
        intent.putExtra(moduleIdKey, moduleId);
        intent.putExtra(mainIdKey, mainId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_trpg_chapter);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        UpdateTrpgChapterFragment fragment = (UpdateTrpgChapterFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            // Create the fragment
            fragment = UpdateTrpgChapterFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // If no mode extra is present, the mode defaults to 1, not 0.
        int updateMode = getIntent().getIntExtra(extraModeKey, 1);
        // getStringExtra returns null when the key is absent, so both ids can reach
        // TitledItemBuilder as null.
        String moduleId = getIntent().getStringExtra(moduleIdKey);
        String trpgId = getIntent().getStringExtra(mainIdKey);

        UpdateTrpgChapterActivityComponent.Builder builder = UpdateTrpgChapterActivityComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new TitledItemBuilder(fragment, updateMode, moduleId, trpgId));
        builder.build().inject(this);
        fragment.setPresenter(presenter);
    }

    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button follows the same path as the back key; any other item falls
            // through to the default handling.
            case android.R.id.home:
                presenter.onBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
