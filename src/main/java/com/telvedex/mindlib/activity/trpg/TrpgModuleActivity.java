/*
 * Hosts a TrpgModuleFragment in R.id.container and connects it to a TrpgModuleManageView
 * presenter. The single host value comes from the mainid query parameter of a data URI, or from
 * the extra that startWithHost writes when there is no URI. onCreate injects through
 * TrpgModuleActivityComponent with a TypedBinding of fragment and host, then passes the presenter
 * to the fragment.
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
import com.telvedex.mindlib.di.trpg.TrpgModuleActivityComponent;
import com.telvedex.mindlib.binding.factory.TypedBinding;
import com.telvedex.mindlib.fragment.trpg.TrpgModuleFragment;
import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;
import com.telvedex.mindlib.R;

/**
 * 管理模块宿主
 */
public class TrpgModuleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    TrpgModuleManageView presenter;

    public static void startWithHost(Context context, String host) {
        Intent intent = new Intent(context, TrpgModuleActivity.class);
        // Stored under the same key that onCreate reads back when the intent carries no data URI.
        intent.putExtra("KEY_EXTRA_MAIN_ID", host);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_module);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already in the container, such as one restored after recreation,
        // before creating a new one.
        TrpgModuleFragment fragment = (TrpgModuleFragment) fm.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = TrpgModuleFragment.newInstance();
        }
        fm.beginTransaction().replace(R.id.container, fragment).commit();

        String host;
        if (this.getIntent().getData() != null) {
            Uri data = this.getIntent().getData();
            host = data.getQueryParameter("mainid");
        } else {
            host = this.getIntent().getStringExtra("KEY_EXTRA_MAIN_ID");
        }

        TrpgModuleActivityComponent.builder()
                .initialize(MindApplication.getMindComponent())
                .binding(new TypedBinding(fragment, host))
                .build()
                .inject(this);

        // Must follow inject; before that call presenter is still the field's initial null.
        fragment.setPresenter(presenter);
    }

}
