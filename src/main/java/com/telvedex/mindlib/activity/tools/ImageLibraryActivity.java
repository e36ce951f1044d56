/*
 * Hosts the image library screen, which has a search view and a filter button. It binds the views,
 * sets the toolbar as the action bar, puts the found or a new fragment into the container, and
 * wires the controls to that fragment. It then builds a component with a CacheEntryModule of the
 * fragment, which injects the presenter, and passes the presenter to the fragment. Back and cancel
 * in the search view close the screen, entering a query asks the fragment to search, and the
 * filter button reloads the fragment's data.
 */
package com.telvedex.mindlib.activity.tools;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.library.FairySearchView;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.activity.injection.ImageLibraryComponent;
import com.telvedex.mindlib.cache.binding.CacheEntryModule;
import com.telvedex.mindlib.fragment.tools.ImageLibraryFragment;
import com.telvedex.mindlib.ui.offline.OfflineImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvedex.mindlib.R;

public class ImageLibraryActivity extends BaseActivity {

    @BindView(R.id.toolbar)     Toolbar toolbar;
    @BindView(R.id.search)      FairySearchView searchView;
    @BindView(R.id.filter)      FloatingActionButton filterBtn;

    OfflineImageView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_library);
        viewUnbinder = ButterKnife.bind(this);

        // This calls setSupportActionBar directly rather than the setupToolbar helper that the
        // subject screens use.
        setSupportActionBar(toolbar);

        // 跟踪碎片
        FragmentManager fragmentManager = getSupportFragmentManager();
        ImageLibraryFragment fragment =
                (ImageLibraryFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null){
            fragment = ImageLibraryFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // The listeners capture this fragment instance, so this call has to come after the
        // fragment is chosen.
        bindListeners(fragment);

        // 创建组件
        ImageLibraryComponent.Builder builder = ImageLibraryComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        builder.setModule(new CacheEntryModule(fragment));
        builder.build().inject(this);

        // inject(this) above is what fills presenter, so this line has to follow it.
        fragment.setPresenter(presenter);
    }

    /**
     * Wires the search view's back and cancel actions to finish(), its enter action to
     * fragment.search with the typed query, and the filter button to fragment.reloadData.
     */
    private void bindListeners(final ImageLibraryFragment fragment){
        searchView.setOnBackClickListener(new FairySearchView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        searchView.setOnCancelClickListener(new FairySearchView.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                finish();
            }
        });
        searchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(String query) {
                fragment.search(query);
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.reloadData();
            }
        });
    }
}
