/*
 * Hosts the screen for updating a module. start puts a mode and an id into extras under the public
 * key constants, and onCreate reads them back. These values and the fragment go into a
 * FinalBinding, and the component injects presenter from it. Both the back key and the toolbar
 * home button call presenter.clearFiles instead of the default back handling.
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
import com.telvedex.mindlib.di.trpg.UpdateTrpgModuleActivityComponent;
import com.telvedex.mindlib.binding.factory.FinalBinding;
import com.telvedex.mindlib.fragment.trpg.UpdateTrpgModuleFragment;
import com.telvedex.mindlib.view.trpg.TrpgFileView;
import com.telvedex.mindlib.R;

public class UpdateTrpgModuleActivity extends BaseActivity {

    public static String extraModeKey = "KEY_EXTRA_MODE";
    public static String mainIdKey = "KEY_EXTRA_MAIN_ID";

    TrpgFileView presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The id is stored under mainIdKey, and onCreate reads it from there as trpgId.
     */
    public static void start(Context context, int mode, String trpgId) {
        Intent intent = new Intent(context, UpdateTrpgModuleActivity.class);
        intent.putExtra(extraModeKey, mode);
        intent.putExtra(mainIdKey, trpgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_trpg_module);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment that already exists after recreation is reused, and a fresh one is created
        // only on first launch.
        UpdateTrpgModuleFragment fragment = (UpdateTrpgModuleFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            // Create the fragment
            fragment = UpdateTrpgModuleFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // A missing mode extra gives 1, and a missing id gives null.
        int updateMode = getIntent().getIntExtra(extraModeKey, 1);
        String trpgId = getIntent().getStringExtra(mainIdKey);

        UpdateTrpgModuleActivityComponent.Builder builder = UpdateTrpgModuleActivityComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new FinalBinding(fragment, updateMode, trpgId));
        // presenter is only assigned through this injection, so it has to run before setPresenter.
        builder.build().inject(this);
        fragment.setPresenter(presenter);
    }

    @Override
    public void onBackPressed() {
        presenter.clearFiles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button goes through clearFiles just like the back key; any other item gets
            // the default handling.
            case android.R.id.home:
                presenter.clearFiles();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
