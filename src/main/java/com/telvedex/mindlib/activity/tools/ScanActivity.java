/*
 * Runs the scan screen: onCreate binds the toolbar, hosts a ScanFragment in R.id.container, builds
 * a ScanComponent whose CacheSetModule gets that fragment, injects this activity and passes the
 * presenter to the fragment. The fragment is kept in a field so that onActivityResult can hand it
 * the first picture path returned for request code 3000. The start method opens the screen from
 * any Context.
 */
package com.telvedex.mindlib.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.injection.ScanComponent;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.cache.binding.CacheSetModule;
import com.telvedex.mindlib.fragment.tools.ScanFragment;
import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.R;

import java.util.List;

public class ScanActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    OfflineArticleEditView presenter;

    /**
     * Set in onCreate and read by onActivityResult, which relies on onCreate having run first.
     */
    ScanFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3000:
                // Only the first returned path is decoded. For example, paths [a.jpg, b.jpg] pass
                // a.jpg, and an empty list leaves the fragment untouched. Other request codes are
                // ignored.
                List<String> paths = ImageUtils.getSelectionResult(data).paths;
                if (!paths.isEmpty()) {
                    fragment.decodePicture(paths.get(0));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = (ScanFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = ScanFragment.newInstance();
        }

        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        ScanComponent.Builder builder = ScanComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        builder.setModule(new CacheSetModule(fragment));
        builder.build().inject(this);

        // Bind viewing to presenter
        fragment.setPresenter(presenter);
    }
}
