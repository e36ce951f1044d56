/*
 * Sets up the music library screen: it binds the toolbar, reads a mode and a source, places a
 * MusicLibraryFragment in R.id.container, then builds a MusicLibraryComponent whose CacheKeyModule
 * receives the fragment, mode and source. The presenter field goes to the fragment only after
 * inject(this), so the component must be built after the fragment is chosen. Calling setPresenter
 * earlier would pass a null field on first creation.
 */
package com.telvedex.mindlib.activity.tools;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.injection.MusicLibraryComponent;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.cache.binding.CacheKeyModule;
import com.telvedex.mindlib.fragment.tools.MusicLibraryFragment;
import com.telvedex.mindlib.ui.offline.OfflineMusicView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class MusicLibraryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    OfflineMusicView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_library);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        int mode = 1;
        String source = null;
        // A URI takes priority over extras. For example, ?mode=3&source=x gives mode 3 and source
        // x, while a missing source query gives null. Without a URI, an absent KEY_EXTRA_MODE
        // extra gives 1.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            mode = ParseUtils.parseIntOrDefault(uri.getQueryParameter("mode"), 1);
            source = uri.getQueryParameter("source");
        } else {
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 1);
            source = getIntent().getStringExtra("KEY_EXTRA_SOURCE");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing the fragment already in the container after recreation avoids building a second
        // one. A new instance is made only when none is found.
        MusicLibraryFragment fragment = (MusicLibraryFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = MusicLibraryFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        MusicLibraryComponent.Builder builder = MusicLibraryComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        builder.setModule(new CacheKeyModule(fragment, mode, source));
        builder.build().inject(this);

        // Bind viewing to presenter
        fragment.setPresenter(presenter);
    }
}
