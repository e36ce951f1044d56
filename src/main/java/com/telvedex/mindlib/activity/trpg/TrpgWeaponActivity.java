/*
 * Hosts a weapon list screen. It binds the toolbar, reuses or creates a TrpgWeaponFragment in the
 * container, and takes a single mode from a data URI or, failing that, from an extra. That mode
 * and the fragment go into an IndexedItemBuilder for the component, whose inject call supplies
 * presenter before it is handed to the fragment.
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
import com.telvedex.mindlib.di.trpg.TrpgWeaponActivityComponent;
import com.telvedex.mindlib.binding.factory.IndexedItemBuilder;
import com.telvedex.mindlib.fragment.trpg.TrpgWeaponFragment;
import com.telvedex.mindlib.view.trpg.WeaponListView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class TrpgWeaponActivity extends BaseActivity {

    WeaponListView presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Unlike the skill screen, only a mode is passed; onCreate reads it back under the same key.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, TrpgWeaponActivity.class);
        intent.putExtra("KEY_EXTRA_MODE", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_weapon);
        viewUnbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgWeaponFragment fragment = (TrpgWeaponFragment) fragmentManager.findFragmentById(R.id.container);
        // A fragment restored by the fragment manager is kept, so recreating the activity does not
        // lose its state.
        if (fragment == null) {
            // Create the fragment
            fragment = TrpgWeaponFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        int mode;
        // When a URI is present its mode query value is used even if an extra was also set; an
        // absent parameter gives null to parseIntOrZero.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            mode = ParseUtils.parseIntOrZero(uri.getQueryParameter("mode"));
        } else {
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 0);
        }

        TrpgWeaponActivityComponent.Builder builder = TrpgWeaponActivityComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new IndexedItemBuilder(fragment, mode));
        // Must run before setPresenter, or the fragment would get a null presenter.
        builder.build().inject(this);
        fragment.setPresenter(presenter);
    }

}
