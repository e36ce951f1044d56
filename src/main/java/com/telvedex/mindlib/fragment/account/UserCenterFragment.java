/*
 * Drives an account screen that shows the user's level, coin and devotion figures, a three-column
 * rank grid, a task list and an inviter card, and forwards every data request to an injected
 * TaskView presenter. The presenter answers through the UserCenterView callbacks below, which fill
 * views and show or hide whole sections. The rank and task lists are created once in onCreate, and
 * the same instances are handed both to the adapters and to each presenter.showTaskList call, so
 * the presenter fills them in place and the fragment only notifies the adapters. Calls must follow
 * lifecycle order: setPresenter before onActivityCreated, and onCreate before onCreateView,
 * because each step reads what the previous one set.
 */
package com.telvedex.mindlib.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.presenter.contract.TaskView;
import com.telvedex.mindlib.presenter.contract.UserCenterView;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.adapter.account.TaskListAdapter;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.tools.GridToolModuleAdapter;
import com.telvedex.mindlib.entity.BmobToolModuleItem;
import com.telvedex.mindlib.entity.help.UserCenterInfo;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.entity.local.TaskItemBean;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Extends the refresh base with TaskView as its presenter type while implementing UserCenterView,
 * so the presenter it calls and the callbacks it receives are two separate contracts.
 */
public class UserCenterFragment extends BaseRefreshFragment<TaskView> implements UserCenterView {

    /**
     * Assigned directly by UserCenterFragment_ViewBinding during onCreateView, so these fields
     * cannot be private; they are null again once that binder's unbind runs.
     */
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.level_view) TextView levelView;
    @BindView(R.id.coin_title_view) TextView coinTitleView;
    @BindView(R.id.devotion_title_view) TextView devotionTitleView;
    @BindView(R.id.experience_view) TextView experienceView;
    @BindView(R.id.level_help_view) TextView levelHelpView;
    @BindView(R.id.coin_view) TextView coinView;
    @BindView(R.id.coin_help_view) TextView coinHelpView;
    @BindView(R.id.devotion_view) TextView devotionView;
    @BindView(R.id.devotion_help_view) TextView devotionHelpView;
    @BindView(R.id.rank_list_layout) ViewGroup rankListLayout;
    @BindView(R.id.rank_title_view) ModuleTitleView rankTitleView;
    @BindView(R.id.rank_recycler_view) RecyclerView rankRecyclerView;
    @BindView(R.id.task_list_layout) ViewGroup taskListLayout;
    @BindView(R.id.task_title_view) ModuleTitleView taskTitleView;
    @BindView(R.id.task_recycler_view) RecyclerView taskRecyclerView;

    @BindView(R.id.invitation_layout) ViewGroup invitationLayout;
    @BindView(R.id.inviter_info_layout) ViewGroup inviterInfoLayout;
    @BindView(R.id.invitation_title_view) ModuleTitleView invitationTitleView;
    @BindView(R.id.invitation_header_view) ImageView invitationHeaderView;
    @BindView(R.id.invitation_name_view) TextView invitationNameView;
    @BindView(R.id.invitation_info_view) TextView invitationInfoView;
    @BindView(R.id.inviter_empty_view) View inviterEmptyView;
    @BindView(R.id.invitaon_tag_view) TextView invitaonTagView;
    @BindView(R.id.tag_icon_view) ImageView tagIconView;
    @BindView(R.id.invitation_offical_view) TextView invitationOfficalView;
    @BindView(R.id.invitation_offical_icon_view) ImageView invitationOfficalIconView;
    @BindView(R.id.invitation_level_view) TextView invitationLevelView;

    /**
     * Filled by the presenter but created here; the same list object backs taskAdapter, so the
     * presenter must change it in place rather than replace it, or the adapter would keep showing
     * the old list.
     */
    private List<TaskItemBean> taskItems;
    private TaskListAdapter taskAdapter;
    /**
     * Shared with rankAdapter and the presenter on the same terms as taskItems.
     */
    private List<BmobToolModuleItem> rankItems;
    private GridToolModuleAdapter rankAdapter;
    /**
     * Pixel gaps converted from dp in initViews; listSpacing is used by both the grid and the
     * vertical list decorations.
     */
    private int rankGridSpacing;
    private int rankGridRowSpacing;
    private int listSpacing;
    private LoadService loadService;
    /**
     * Injected through setPresenter, not created here; it is used in onActivityCreated, on
     * refresh, on reload and on task clicks, so it must be set before onActivityCreated.
     */
    private TaskView presenter;

    /**
     * Takes no arguments; the caller still has to call setPresenter on the result before the
     * fragment reaches onActivityCreated.
     */
    public static UserCenterFragment newInstance() {
        UserCenterFragment fragment = new UserCenterFragment();
        return fragment;
    }

    /**
     * Fills the stats header from one UserCenterInfo and replaces the three help-link listeners,
     * which capture this info, so each link opens the scheme from the latest call.
     */
    @Override
    public void showUserCenter(final UserCenterInfo info) {
        // A detached fragment has no context, and getString and getColor below need one, so a
        // callback that arrives late is dropped.
        if (getContext() == null) {
            return;
        }
        levelView.setText(getString(R.string.title_user_level, info.getLevel()));
        // Experience is shown against the next threshold, both passed as format arguments of a
        // single string resource.
        experienceView.setText(getString(R.string.title_user_experience,
                info.getExperience(), info.getNextExperience()));
        coinView.setText(getString(R.string.title_user_coin, info.getCoin()));
        devotionView.setText(getString(R.string.title_user_devotion, info.getDevotion()));
        // The level colour is picked per level by SessionManager. mutate() gives each background
        // its own drawable state, so recolouring one view leaves other views that use the same
        // shape resource untouched. The casts require these backgrounds to be GradientDrawables.
        int levelColor = SessionManager.getLevelColor(getContext(), info.getLevel());
        ((GradientDrawable) levelView.getBackground().mutate()).setColor(levelColor);
        ((GradientDrawable) coinTitleView.getBackground().mutate())
                .setColor(ContextCompat.getColor(getContext(), R.color.base_hint_color));
        ((GradientDrawable) devotionTitleView.getBackground().mutate())
                .setColor(ContextCompat.getColor(getContext(), R.color.base_hint_color));
        levelHelpView.setText(info.getLevelHelp());
        coinHelpView.setText(info.getCoinHelp());
        devotionHelpView.setText(info.getDevotionHelp());
        levelHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.openOnline(getContext(), info.getLevelHelpScheme());
            }
        });
        coinHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.openOnline(getContext(), info.getCoinHelpScheme());
            }
        });
        devotionHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.openOnline(getContext(), info.getDevotionHelpScheme());
            }
        });
    }

    @Override
    public void showNickname(String nickname) {
        // Nickname and avatar are not written to any view here; the string is only passed to
        // showMessage.
        showMessage(nickname);
    }

    @Override
    public void showAvatar(String avatar) {
        showMessage(avatar);
    }

    @Override
    public void setFollowState(boolean enable) {
        // Enabling refreshes every task row before showing the section, so the rows match what the
        // presenter put into taskItems; disabling only hides the section and leaves the list as it
        // is.
        if (enable) {
            taskAdapter.notifyDataSetChanged();
            taskListLayout.setVisibility(View.VISIBLE);
        } else {
            taskListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When enable is false, only the level badge is hidden and the inviter card stays as it was;
     * otherwise a null user switches to the empty placeholder and a non-null user fills the card.
     */
    @Override
    public void showUserInfo(boolean enable, final UserInfo user) {
        if (!enable) {
            invitationLevelView.setVisibility(View.GONE);
            return;
        }

        invitationLevelView.setVisibility(View.VISIBLE);
        if (user == null) {
            inviterInfoLayout.setVisibility(View.GONE);
            inviterEmptyView.setVisibility(View.VISIBLE);
        } else {
            inviterInfoLayout.setVisibility(View.VISIBLE);
            inviterEmptyView.setVisibility(View.GONE);
            invitationNameView.setText(user.getNickname());
            invitationInfoView.setText(user.getExtraInfo());
            // Uses an empty string when there is no header image or its URL is empty, so Glide is
            // never given a null header object and the account placeholder icon stands in.
            String avatarUrl = (user.getHeaderImage() != null &&
                    !HtmlTextUtils.isEmptyString(user.getHeaderImage().getUrl()))
                    ? user.getHeaderImage().getUrl() : "";
            // Loads the avatar as a bitmap and crops it to a circle. Only the fetched source data
            // is cached on disk, so the crop is applied again from the cached original.
            Glide.with(this)
                    .asBitmap()
                    .load(avatarUrl)
                    .placeholder(R.drawable.icon_common_account)
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(invitationHeaderView);
            ViewDialogUtils.bindOfficialTag(getContext(), invitationOfficalView, invitationOfficalIconView, user);
            // The level is parsed with 1 as the fallback and then used to colour the level badge.
            int level = ParseUtils.intOrDefault(user.getLevel(), 1);
            ViewDialogUtils.applyColorBadge(getContext(), invitationLevelView, level);
            ViewDialogUtils.bindCurrentTag(getContext(), invitaonTagView, tagIconView, user);
            // A tap on the card opens the inviter's profile. throttleFirst lets the first click
            // through and drops any others within the next second, so a double tap opens one
            // profile.
            RxView.clicks(inviterInfoLayout)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            UserProfileActivity.start(getContext(), user.getObjectId());
                        }
                    });
        }
    }

    /**
     * Logout reloads the screen by starting the refresh animation, which runs the same onRefresh
     * handler as a pull-down.
     */
    @Override
    public void logout() {
        refreshLayout.autoRefresh();
    }

    /**
     * true shows the rank section and redraws the whole grid from rankItems; false hides the
     * section.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            rankListLayout.setVisibility(View.VISIBLE);
            rankAdapter.notifyDataSetChanged();
        } else {
            rankListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds a single task row; for example, position 2 redraws only the third row and leaves the
     * others alone.
     */
    @Override
    public void showBadge(int position) {
        taskAdapter.notifyItemChanged(position);
    }

    /**
     * Called from onCreate before any view exists, so the lists are ready when initViews wraps
     * them in adapters; running it again would leave the adapters holding the old lists.
     */
    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        rankItems = new ArrayList<>();
        taskItems = new ArrayList<>();
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Null until onCreateView has run initLoadSir.
     */
    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * Wraps the inflated view in a LoadSir container whose retry runs the same presenter load as
     * pull-to-refresh. It must run after inflation and before onCreateView reads loadService.
     */
    protected void initLoadSir(View view) {
        LoadSir loadSir = LoadSir.getDefault();
        loadService = loadSir.register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showTaskList(getContext(), false, rankItems, taskItems);
            }
        });
    }

    protected void initViews() {
        // Load-more is off, so only the pull-down gesture triggers a reload.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.showTaskList(getContext(), false, rankItems, taskItems);
            }
        });

        // All three section titles get identical style arguments, and each setTitleInfo call
        // passes only the title string, with two empty strings.
        rankTitleView.setTitleStyle(
                14,
                ContextCompat.getColor(getContext(), R.color.base_title_color),
                false);
        rankTitleView.setTitleInfo(getString(R.string.title_user_rank), "", "");
        taskTitleView.setTitleStyle(
                14,
                ContextCompat.getColor(getContext(), R.color.base_title_color),
                false);
        taskTitleView.setTitleInfo(getString(R.string.title_user_task), "", "");
        invitationTitleView.setTitleStyle(
                14,
                ContextCompat.getColor(getContext(), R.color.base_title_color),
                false);
        invitationTitleView.setTitleInfo(getString(R.string.title_user_invitation), "", "");

        // The spacings are given in dp and converted to pixels once, for the item decorations.
        rankGridSpacing = DisplayUtils.dpToPxInt(getContext(), 16.0F);
        rankGridRowSpacing = DisplayUtils.dpToPxInt(getContext(), 10.0F);
        listSpacing = DisplayUtils.dpToPxInt(getContext(), 24.0F);

        // Rank items sit three to a row, so six items fill two rows; the column and row gaps come
        // from GridItemDecoration.
        GridLayoutManager rankLayoutManager = new GridLayoutManager(getContext(), 3);
        rankAdapter = new GridToolModuleAdapter(rankItems);
        rankRecyclerView.setLayoutManager(rankLayoutManager);
        rankRecyclerView.setAdapter(rankAdapter);
        rankRecyclerView.addItemDecoration(new GridItemDecoration(
                rankGridSpacing, rankGridRowSpacing, listSpacing));
        ViewDialogUtils.disableChangeAnimations(rankRecyclerView);
        // Tasks stack vertically, separated by listSpacing.
        LinearLayoutManager taskLayoutManager = new LinearLayoutManager(getContext());
        taskAdapter = new TaskListAdapter(taskItems);
        taskRecyclerView.setLayoutManager(taskLayoutManager);
        taskRecyclerView.setAdapter(taskAdapter);
        taskRecyclerView.addItemDecoration(new LinearItemDecoration(listSpacing,
                LinearLayoutManager.VERTICAL, false));
        ViewDialogUtils.disableChangeAnimations(taskRecyclerView);
        // A row action sends the item and its adapter position to the presenter, so the presenter
        // can refer back to that exact row.
        taskAdapter.setOnItemClickListener(new TaskListAdapter.ItemActionListener() {
            @Override
            public void onItemAction(TaskItemBean item, int position) {
                presenter.updateTask(getContext(), item, position);
            }
        });
    }

    /**
     * Every presenter call in this class assumes this has run; none of them checks for null.
     */
    public void setPresenter(TaskView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after the views and adapters exist, so the presenter's
        // callbacks find bound views and live adapters.
        presenter.showTaskList(getContext(), false, rankItems, taskItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 returns the chosen inviter's id
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The id is passed to presenter.showTaskTitle; any other request code, or a result
            // that is not OK, goes to the base handling instead.
            String inviterId = data.getStringExtra("KEY_INVITER_ID");
            presenter.showTaskTitle(getContext(), inviterId);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the shared lists before onCreateView builds adapters around them.
        onPreCreateView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This menu shows up only because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_user_center, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // unbinder is inherited from the base class; after this call every @BindView field is set,
        // so initViews can use the views.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // initViews must come first, because it sets up adapters and listeners on the bound views;
        // initLoadSir then wraps the same root view.
        initViews();
        initLoadSir(view);
        // Returns the LoadSir wrapper rather than the inflated view, because the content now lives
        // inside that wrapper so it can switch between status layouts.
        return loadService.getLoadLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_user_detail) {
            // The profile opens only when there is a context and a logged-in session, using the
            // stored object id of the current user. The item counts as handled either way, so the
            // base handler never receives it.
            if (getContext() != null && SessionManager.isLoggedIn(getContext())) {
                UserProfileActivity.start(getContext(), UserPrefs.getObjectId(getContext()));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
