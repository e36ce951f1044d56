/*
 * Lets the user pick a subject, first from a list of tags and then from a paged list of subjects,
 * and hands the pick back as the hosting activity's result before finishing it. Loading is
 * delegated to a TagView presenter, which receives the fragment's own tagList and subjectList. The
 * presenter reports back through the SubjectPagedView callbacks, and those redraw the adapters
 * built over the same lists. setPresenter has to be called before the view is created, because
 * onViewCreated and every listener call the presenter. A subject picked on a search screen reaches
 * this fragment as an EventBus event and ends it the same way.
 */
package com.telvedex.mindlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.AllSubjectAdapter;
import com.telvedex.mindlib.adapter.subject.SubjectTagAdapter;
import com.telvedex.mindlib.data.owner.SubjectOwner;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.help.SubjectInfo;
import com.telvedex.mindlib.entity.table.BmobSubjectTag;
import com.telvedex.mindlib.inject.provider.SubjectPagedView;
import com.telvedex.mindlib.inject.provider.TagView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllSubjectFragment extends BaseRefreshFragment<TagView> implements SubjectPagedView {

    /**
     * Filled by ButterKnife in onCreateView; the unbinder stored there releases them.
     */
    @BindView(R.id.tag_recycler_view)
    RecyclerView tagRecyclerView;
    @BindView(R.id.all_subject_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Null until setPresenter is called; nothing in this class creates it.
     */
    private TagView presenter;
    private List<SubjectInfo> subjectList;
    private List<BmobSubjectTag> tagList;
    private SubjectTagAdapter tagAdapter;
    private AllSubjectAdapter subjectAdapter;
    /**
     * Read from arguments in onPreCreateView: 1 when arguments exist but lack the key, and the int
     * default 0 when there are no arguments. It is passed to the adapter and to
     * presenter.setTagCount.
     */
    private int extraType;

    private LoadService rootLoadService;//加载管理者
    /**
     * Registered on refreshLayout only, so its state layouts replace the refresh area, while
     * rootLoadService wraps the whole inflated view.
     */
    private LoadService refreshLoadService;

    /**
     * The type travels in the argument Bundle so it survives the fragment being recreated.
     */
    public static AllSubjectFragment newInstance(int type) {
        AllSubjectFragment fragment = new AllSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from onCreate, before the view exists, so extraType is already set when
     * initRecyclerViews builds the subject adapter.
     */
    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        if (getArguments() != null) {
            extraType = getArguments().getInt("KEY_EXTRA_TYPE", 1);
        }
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return rootLoadService;
    }

    protected void initRecyclerViews() {
        // onRefresh asks for subject details and onLoadMore for subject infos. Both are given the same
        // subjectList the adapter was built with.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.showSubjectDetails(getContext(), subjectList);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.showSubjectInfos(getContext(), subjectList);
            }
        });
        tagList = new ArrayList<>();
        tagAdapter = new SubjectTagAdapter(tagList);
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext());
        tagLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagRecyclerView.setAdapter(tagAdapter);
        setupRecyclerView(recyclerView);


        // A tag click tells the presenter which tag was picked, switches the refresh area to the
        // LoadingCallback layout, re-enables load-more that an earlier page may have turned off,
        // and reloads the subjects.
        tagAdapter.setOnItemClickListener(tag -> {
            presenter.onTagClicked(tag);
            showPageError();
            refreshLayout.setNoMoreData(false);
            presenter.showSubjectDetails(getContext(), subjectList);
        });
        // Created after the listeners above but before any of them can fire, so they never see a
        // null list.
        subjectList = new ArrayList<>();
        subjectAdapter = new AllSubjectAdapter(subjectList, extraType);
        // Null items are ignored. A real pick sets the result and closes the activity.
        subjectAdapter.setOnItemClickListener(subject -> {
            if (subject == null)
                return;
            returnSubjectResult(subject);
            finishActivity();
        });
        LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(subjectLayoutManager);
        recyclerView.setAdapter(subjectAdapter);
        setupRecyclerView(recyclerView);
    }

    /**
     * Retry handlers: a retry on the root layout reloads both tags and subjects, while a retry on
     * the refresh area reloads only the subjects.
     */
    protected void initLoadService(View childView) {
        rootLoadService = LoadSir.getDefault().register(childView, v -> {
            presenter.showTags(getContext(), tagList);
            presenter.showSubjectDetails(getContext(), subjectList);
        });
        refreshLoadService = LoadSir.getDefault().register(refreshLayout, v -> {
            presenter.showSubjectDetails(getContext(), subjectList);
        });
    }

    public void setPresenter(TagView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with the unregister call in onDestroy; both pass this fragment to the
        // default EventBus.
        EventBus.getDefault().register(this);
        onPreCreateView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_subject, container, false);
        setHasOptionsMenu(true);
        // Binding must come first: initRecyclerViews and initLoadService both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerViews();
        initLoadService(view);
        // Returns the LoadSir wrapper around the inflated view, not the view itself, so the state
        // layouts can be shown in its place.
        return rootLoadService.getLoadLayout();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. The activity is finished even when the event carries no subject,
     * and in that case no result is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchSelectSubjectEvent(SubjectOwner subjectOwner) {
        if (subjectOwner.subject != null) {
            returnSubjectResult(subjectOwner.subject);
        }
        finishActivity();
    }

    /**
     * The result carries name, object id and count; the count becomes -1 when intOrDefault falls
     * back to its default.
     */
    private void returnSubjectResult(BmobSubject subject) {
        Intent intent = new Intent();
        intent.putExtra("KEY_SUBJECT_NAME", subject.getName());
        intent.putExtra("KEY_SUBJECT_ID", subject.getObjectId());
        intent.putExtra("KEY_SUBJECT_NUM", ParseUtils.intOrDefault(subject.getNum(), -1));
        setActivityResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag count is given to the presenter before the first load, and both lists are
        // requested once the view and load services exist.
        presenter.setTagCount(extraType);
        presenter.showTags(getContext(), tagList);
        presenter.showSubjectDetails(getContext(), subjectList);
    }

    @Override
    public void onPageReset() {
        // Full redraw, used when the presenter has replaced the list contents rather than appended
        // to them.
        subjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPageRange(int positionStart, int itemCount) {
        // Animates only appended rows: for example, positionStart 20 and itemCount 10 mark rows 20
        // to 29 as new.
        subjectAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void showPageLoading() {
        refreshLoadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void hidePageLoading() {
        refreshLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showPageEmpty() {
        // Redraws the tag list rather than the subject list.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void hidePageEmpty() {
        // Restores the refresh area's real content over any state layout.
        refreshLoadService.showSuccess();
    }

    @Override
    public void showPageError() {
        refreshLoadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void hidePageError() {
        refreshLoadService.showCallback(NotLoginCallback.class);
    }
}
