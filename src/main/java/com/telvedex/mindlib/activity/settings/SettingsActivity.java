/*
 * Hosts the settings screen. After binding the toolbar, onCreate reuses or creates a
 * SettingsFragment in the container. It then builds a settings component from the application
 * component and a StreamModule wrapping that fragment. Injection fills the presenter field, which
 * is handed to the fragment last, so the order of fragment, component, inject and setPresenter
 * matters.
 */
package com.telvedex.mindlib.activity.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.component.settings.SettingsComponentImpl;
import com.telvedex.mindlib.stream.binding.StreamModule;
import com.telvedex.mindlib.fragment.settings.SettingsFragment;
import com.telvedex.mindlib.ui.settings.SettingsView;
import com.telvedex.mindlib.R;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until build().inject(this). It has package access so that SettingsActivityInjector can
     * assign it.
     */
    SettingsView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        // Setup the container to host fragments
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Find existing fragment, or create a new one
        SettingsFragment fragment = (SettingsFragment) fragmentManager
                .findFragmentById(R.id.container);
        // A fragment restored by the fragment manager after recreation is kept; otherwise a new
        // one is created.
        if (fragment == null) {
            fragment = SettingsFragment.newInstance();
        }
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        // Create the presenter
        SettingsComponentImpl.SettingsComponentBuilder builder = SettingsComponentImpl.builder();
        builder.setParentComponent(MindApplication.getMindComponent());
        // StreamModule is given the fragment chosen above, so the component can only be built once
        // that fragment exists.
        builder.setAppDependencies(new StreamModule(fragment));
        builder.build().inject(this);

        // Must follow inject, because presenter is null before it.
        fragment.setPresenter(presenter);

    }

}
