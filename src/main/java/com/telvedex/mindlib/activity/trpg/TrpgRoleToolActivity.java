/*
 * Hosts the role tool screen, which start() launches with a role id and a mode. onCreate reads
 * those values from a deep link or from the extras, places a TrpgRoleToolFragment in
 * R.id.container, and injects the TrpgSkillWeaponView presenter through a TrpgRoleToolComponent
 * built with a NamedPairBuilder. Both the toolbar home button and the back key go to
 * presenter.clearSkills() instead of closing the activity directly.
 */
package com.telvedex.mindlib.activity.trpg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgRoleToolComponent;
import com.telvedex.mindlib.binding.factory.NamedPairBuilder;
import com.telvedex.mindlib.fragment.trpg.TrpgRoleToolFragment;
import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class TrpgRoleToolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    TrpgSkillWeaponView presenter;

    /**
     * roleId and mode are stored under the extra keys that onCreate reads on the non-link path.
     */
    public static void start(Context context, int mode, String roleId) {
        Intent intent = new Intent(context, TrpgRoleToolActivity.class);
        intent.putExtra("KEY_EXTRA_ROLE_ID", roleId);
        intent.putExtra("KEY_EXTRA_MODE", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_role_tool);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgRoleToolFragment fragment = (TrpgRoleToolFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = TrpgRoleToolFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();


        // Get deep link args.
        String roleId;
        int mode;
        if (getIntent().getData() != null) {
            Uri deepLinkUri = getIntent().getData();
            // A link without roleid leaves roleId null. A missing mode falls back to 1 through the
            // fallback argument, matching the intent default.
            roleId = deepLinkUri.getQueryParameter("roleid");
            mode = ParseUtils.parseIntOrDefault(deepLinkUri.getQueryParameter("mode"), 1);
        } else {
            roleId = getIntent().getStringExtra("KEY_EXTRA_ROLE_ID");
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 1);
        }

        TrpgRoleToolComponent.Builder builder = TrpgRoleToolComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new NamedPairBuilder(fragment, mode, roleId));
        builder.build().inject(this);

        fragment.setPresenter(presenter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button is consumed here: returning true skips the superclass handling, so
        // leaving the screen depends on what clearSkills does.
        if (id == android.R.id.home) {
            presenter.clearSkills();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key does not finish the activity on its
        // own.
        presenter.clearSkills();
    }
}
