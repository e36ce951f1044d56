/*
 * Hosts a screen with a toolbar and a fragment in the container, using the fragment already there
 * or a new one. It also overrides the status-bar hook to tint the navigation bar.
 */
package com.telvedex.mindlib.activity.tools;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.fragment.tools.MagicImageFragment;
import com.telvedex.mindlib.R;

public class MagicImageActivity extends BaseActivity {

    @BindView(R.id.toolbar)   Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        // 跟踪碎片
        FragmentManager fragmentManager = getSupportFragmentManager();
        MagicImageFragment fragment =
                (MagicImageFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null){
            fragment = MagicImageFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Despite the hook's name, this only sets the navigation bar colour, using the statusBarColor
     * resource as resolved by ThemeUtils for this context. The base implementation is not called.
     */
    @Override
    protected void adaptStatusBar() {
        Window window = getWindow();
        window.setNavigationBarColor(ThemeUtils.getColorById(this, R.color.statusBarColor));
    }
}
