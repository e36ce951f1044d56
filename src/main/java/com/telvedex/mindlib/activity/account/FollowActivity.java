/*
 * Shows a user's follow lists as three tabbed pages: followed users, followers and followed
 * subjects. onCreate binds the views, sets the title from whether the id belongs to someone else,
 * and reuses any page fragments the fragment manager restored. It then builds FollowComponentImpl
 * with modules that receive the fragments and the user id. Only after that injection does it give
 * each fragment its presenter.
 */
package com.telvedex.mindlib.activity.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telvedex.mindlib.di.account.FollowComponentImpl;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.adapter.account.FollowPagerAdapter;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.factory.ParamModule;
import com.telvedex.mindlib.di.factory.Router;
import com.telvedex.mindlib.fragment.account.SubjectFollowFragment;
import com.telvedex.mindlib.fragment.account.UserFollowFragment;
import com.telvedex.mindlib.presenter.contract.SubjectListView;
import com.telvedex.mindlib.presenter.contract.UserListView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关注列表：关注的用户、粉丝、关注的主题。An empty target user id means the logged-in user.
 */
public class FollowActivity extends BaseActivity {

    /**
     * Package-visible so FollowActivityFieldSetter can fill them during inject.
     * otherUserFollowListener serves the followers page.
     */
    SubjectListView subjectFollowListener;
    UserListView userFollowListener;
    UserListView otherUserFollowListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager_follow)
    ViewPager viewPager;
    @BindView(R.id.tablayout_follow)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        viewUnbinder = ButterKnife.bind(this);

        String userId = getIntent().getStringExtra(UserProfileActivity.TARGET_USER_ID_EXTRA_KEY);
        // A missing extra becomes "" so the checks below and both modules get a non-null id.
        if (userId == null) {
            userId = "";
        }
        // For example, "" or the logged-in user's own object id gives false and the own title. Any
        // other id gives true and the guest title.
        boolean guest = !HtmlTextUtils.isEmptyString(userId) && !userId.equals(UserPrefs.getObjectId(this));
        setupToolbarWithResTitle(toolbar, guest ? R.string.activity_follow_guest : R.string.activity_follow);

        // Looked up by the pager's page tag, so a fragment restored after recreation is reused and
        // receives its presenter below instead of a new, unshown instance.
        UserFollowFragment followingFragment = (UserFollowFragment) getSupportFragmentManager().findFragmentByTag(pageTag(0));
        if (followingFragment == null) {
            followingFragment = UserFollowFragment.newInstance();
        }
        UserFollowFragment followersFragment = (UserFollowFragment) getSupportFragmentManager().findFragmentByTag(pageTag(1));
        if (followersFragment == null) {
            followersFragment = UserFollowFragment.newInstance();
        }
        SubjectFollowFragment subjectFragment = (SubjectFollowFragment) getSupportFragmentManager().findFragmentByTag(pageTag(2));
        if (subjectFragment == null) {
            subjectFragment = SubjectFollowFragment.newInstance();
        }

        // Titles must follow the same order as the fragment list.
        List<String> titles = Arrays.asList(getString(R.string.follow_tab_following),
                getString(R.string.follow_tab_followers), getString(R.string.follow_tab_subject));
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(followingFragment, followersFragment, subjectFragment));
        viewPager.setAdapter(new FollowPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // With three pages, a limit of 2 keeps every page alive from any position.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        FollowComponentImpl.Builder builder = FollowComponentImpl.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        // ParamModule gets the subject page; Router gets both user pages. Both modules share the
        // same userId.
        builder.setModule(new ParamModule(subjectFragment, userId));
        builder.setSecondModule(new Router(followingFragment, followersFragment, userId));
        builder.build().inject(this);

        // Must come after inject, or every presenter passed here is null.
        followingFragment.setPresenter(userFollowListener);
        followersFragment.setPresenter(otherUserFollowListener);
        subjectFragment.setPresenter(subjectFollowListener);
    }

    /**
     * For position 1 this gives "android:switcher:" + the pager's id + ":1", the tag
     * FragmentPagerAdapter gives its pages by default.
     */
    private String pageTag(int position) {
        return "android:switcher:" + R.id.viewpager_follow + ":" + position;
    }
}
