/*
 * Shows a ranking list of users in the same way as the article ranking screen. A rank id and a
 * title come from the Uri query or from extras, and the toolbar falls back to a string resource. A
 * UserRankListFragment is reused or created. A Dagger component built with a QueryResultModule
 * holding that fragment and rank id fills the presenter field, which is finally passed to the
 * fragment.
 */
package com.telvedex.mindlib.activity.ranklist;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.component.ranklist.DaggerUserRankListComponent;
import com.telvedex.mindlib.query.binding.QueryResultModule;
import com.telvedex.mindlib.fragment.ranklist.UserRankListFragment;
import com.telvedex.mindlib.view.help.UserListView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

/**
 * 排行榜用户列表
 */
public class UserRankListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Assigned during build().inject(this). It has package access so that UserRankListInjector can
     * write it.
     */
    UserListView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rank_list);
        // Binding must happen before toolbar is read below.
        viewUnbinder = ButterKnife.bind(this);

        String title;
        int rankid;

        // A Uri, when present, is the only source of both values. Without a rankid parameter,
        // ParseUtils.parseIntOrDefault gets null together with the default 101.
        if (getIntent().getData()!=null) {
            Uri uri = getIntent().getData();
            String rankIdString = uri.getQueryParameter("rankid");
            rankid = ParseUtils.parseIntOrDefault(rankIdString, 101);
            title = uri.getQueryParameter("title");

        } else {
            // Both extras are optional: the id defaults to 101, and an absent title is null and
            // falls through to activity_user_ranklist.
            rankid = getIntent().getIntExtra("KEY_EXTRA_RANK_ID", 101);
            title = getIntent().getStringExtra("KEY_EXTRA_TITLE");

        }

        if (HtmlTextUtils.isEmptyString(title)) {
            setupToolbarWithResTitle(toolbar, R.string.activity_user_ranklist);
        } else {
            setupToolbarWithTitle(toolbar, title);
        }

        // Setup fragments
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        UserRankListFragment fragment = (UserRankListFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        // A fragment restored after recreation is kept instead of creating a new one with the rank
        // id.
        if (fragment == null) {
            fragment = UserRankListFragment.newInstance(rankid);
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // Inject Dagger
        DaggerUserRankListComponent.Builder builder = DaggerUserRankListComponent.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        // The module needs the fragment, so the component can only be built after the fragment is
        // settled above.
        builder.setRankListModule(new QueryResultModule(fragment, rankid));
        builder.build().inject(this);
        // Has to run after inject, since presenter is null before it.
        fragment.setPresenter(presenter);

    }

}
