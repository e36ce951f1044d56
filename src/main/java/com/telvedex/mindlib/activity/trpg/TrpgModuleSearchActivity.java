/*
 * Hosts the module search screen by placing a TrpgModuleSearchFragment in R.id.container. It reads
 * a mode and a source string from a deep link or from the extras written by start(). It then
 * builds a TrpgModuleSearchComponent whose ExtraBinding carries the fragment, mode and source.
 * Injection fills presenter, which is passed to the fragment afterwards, so setPresenter must
 * follow inject().
 */
package com.telvedex.mindlib.activity.trpg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgModuleSearchComponent;
import com.telvedex.mindlib.binding.factory.ExtraBinding;
import com.telvedex.mindlib.fragment.trpg.TrpgModuleSearchFragment;
import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class TrpgModuleSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    TrpgModuleSearchView presenter;

    /**
     * Writes from as KEY_EXTRA_MODE and source as KEY_EXTRA_SOURCE, the keys onCreate reads when
     * the intent carries no data URI.
     */
    public static void start(Context context, int from, String source) {
        Intent intent = new Intent(context, TrpgModuleSearchActivity.class);
        intent.putExtra("KEY_EXTRA_MODE", from);
        intent.putExtra("KEY_EXTRA_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_module_search);
        viewUnbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgModuleSearchFragment moduleSearchFragment = (TrpgModuleSearchFragment) fragmentManager.findFragmentById(R.id.container);
        if (moduleSearchFragment == null) {
            moduleSearchFragment = TrpgModuleSearchFragment.newInstance();
        }
        // replace runs even when the fragment was found, re-committing the existing instance into
        // the same container.
        fragmentManager.beginTransaction().replace(R.id.container, moduleSearchFragment).commit();


        // Get deep link args.
        int mode;
        String sourceParam;
        if (getIntent().getData() != null) {
            Uri deepLinkUri = getIntent().getData();
            // Mode falls back to 1 on both paths. For example, a link without mode yields 1
            // through the fallback argument, and an intent without KEY_EXTRA_MODE also yields 1.
            mode = ParseUtils.parseIntOrDefault(deepLinkUri.getQueryParameter("mode"), 1);
            sourceParam = deepLinkUri.getQueryParameter("source");
        } else {
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 1);
            sourceParam = getIntent().getStringExtra("KEY_EXTRA_SOURCE");
        }
        // When HtmlTextUtils.isEmptyString accepts sourceParam, the binding gets the literal
        // "default" instead.
        String source = HtmlTextUtils.isEmptyString(sourceParam) ? "default" : sourceParam;

        TrpgModuleSearchComponent.Builder builder = TrpgModuleSearchComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new ExtraBinding(moduleSearchFragment, mode, source));
        builder.build().inject(this);

        moduleSearchFragment.setPresenter(presenter);
    }
}
