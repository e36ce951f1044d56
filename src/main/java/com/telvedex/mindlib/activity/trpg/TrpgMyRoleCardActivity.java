/*
 * Hosts the role card screen by placing a TrpgMyRoleCardFragment in R.id.container and taking a
 * mode and a source from a deep link or from intent extras. It injects the TrpgRoleCardView
 * presenter through a TrpgMyRoleCardComponent built with a TextItemBuilder that holds the
 * fragment, mode and source. The presenter is handed to the fragment only after inject() has set
 * it.
 */
package com.telvedex.mindlib.activity.trpg;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgMyRoleCardComponent;
import com.telvedex.mindlib.binding.factory.TextItemBuilder;
import com.telvedex.mindlib.fragment.trpg.TrpgMyRoleCardFragment;
import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class TrpgMyRoleCardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    TrpgRoleCardView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_my_role_card);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgMyRoleCardFragment fragment = (TrpgMyRoleCardFragment) fragmentManager.findFragmentById(R.id.container);

        if (fragment == null) {
            fragment = TrpgMyRoleCardFragment.newInstance();
        }
        // The fragment is recovered after recreation if it exists, and is replaced into the
        // container either way.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        int mode;
        String source;
        if (getIntent().getData() != null) {
            Uri deepLinkUri = getIntent().getData();
            // Mode defaults to 0 on both paths here, unlike the search and role tool screens,
            // which default to 1.
            mode = ParseUtils.parseIntOrDefault(deepLinkUri.getQueryParameter("mode"), 0);
            source = HtmlTextUtils.nullToEmpty(deepLinkUri.getQueryParameter("source"));
        } else {
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 0);
            // getStringExtra returns null when KEY_EXTRA_SOURCE is absent, and that value goes to
            // TextItemBuilder unchanged. The link path instead runs the parameter through
            // HtmlTextUtils.nullToEmpty first.
            source = getIntent().getStringExtra("KEY_EXTRA_SOURCE");
        }

        TrpgMyRoleCardComponent.Builder builder = TrpgMyRoleCardComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new TextItemBuilder(fragment, mode, source));
        builder.build().inject(this);

        fragment.setPresenter(presenter);
    }
}
