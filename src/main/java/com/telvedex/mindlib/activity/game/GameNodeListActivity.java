/*
 * Hosts one GameNodeListFragment in R.id.container, reusing a fragment already there. The script
 * string from the intent is passed with that fragment into PageModule. GameNodeListComponentImpl
 * then injects the activity, and the injected presenter is handed to the fragment.
 */
package com.telvedex.mindlib.activity.game;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.telvedex.mindlib.di.game.GameNodeListComponentImpl;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.game.GameNodeListFragment;
import com.telvedex.mindlib.page.binding.PageModule;
import com.telvedex.mindlib.view.game.GameNodeView;

/**
 * Lists the nodes of a game script; a tap posts the node's PageRange and closes the page.
 */
public class GameNodeListActivity extends BaseActivity {

    // 游戏脚本内容
    public static final String KEY_EXTRA_SCRIPT = "KEY_EXTRA_SCRIPT";

    /**
     * Package-visible so GameNodeListInjector can assign it.
     */
    GameNodeView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both R.id.toolbar and R.id.container. The toolbar is found
        // directly rather than bound by ButterKnife.
        setContentView(R.layout.activity_copyright_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbarWithResTitle(toolbar, R.string.activity_gamenode);

        FragmentManager fragmentManager = getSupportFragmentManager();
        GameNodeListFragment fragment = (GameNodeListFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = GameNodeListFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // null when the extra is absent; it is passed to PageModule unchanged.
        String script = getIntent().getStringExtra(KEY_EXTRA_SCRIPT);
        GameNodeListComponentImpl.builder()
                .setModule(new PageModule(fragment, script))
                .setAppComponent(MindApplication.getMindComponent())
                .build()
                .injectMembers(this);
        // Must follow injectMembers, which fills presenter.
        fragment.setPresenter(presenter);
    }
}
