/*
 * Edits a subject's tags in two grids of two columns each, one for tags already added and one for
 * all tags, each with its own list and adapter. A tap calls presenter.updateTag with true for the
 * added grid and false for the all grid, and the presenter answers through selectTag, moveTag,
 * loadTags, removeTag and saveTags, each of which only notifies one adapter. showTagDiff gets both
 * lists and is used for the first load in onViewCreated, for pull-to-refresh and for LoadSir
 * reload. Load-more sends only allTagList to showTags.
 */
package com.telvedex.mindlib.fragment.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.subject.SubjectDetailTagAdapter;
import com.telvedex.mindlib.entity.help.SubjectTagInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.series.SubjectTagPresenter;
import com.telvedex.mindlib.view.series.SubjectTagView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ModifySubjectTagFragment extends BaseRefreshFragment<SubjectTagView> implements SubjectTagPresenter {
    @BindView(R.id.tag_modify_refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.tag_modify_added_recycler_view) RecyclerView addedTagrecyclerView;
    @BindView(R.id.tag_modify_all_recycler_view) RecyclerView allTagRecyclerView;
    /**
     * Each list is shared with its adapter and passed to the presenter, which fills it in place
     * before a notify callback.
     */
    private List<SubjectTagInfo> addedTagList;
    private SubjectDetailTagAdapter addedTagAdapter;
    private List<SubjectTagInfo> allTagList;
    private SubjectDetailTagAdapter allTagAdapter;
    private LoadService loadService;
    private SubjectTagView presenter;

    public static ModifySubjectTagFragment newInstance() {
        return new ModifySubjectTagFragment();
    }

    @Override
    public void selectTag(int position) {
        // selectTag, moveTag and loadTags notify only allTagAdapter; removeTag and saveTags notify
        // only addedTagAdapter.
        allTagAdapter.notifyItemChanged(position);
    }

    @Override
    public void moveTag(int positionStart, int size) {
        allTagAdapter.notifyItemRangeInserted(positionStart, size);
    }

    @Override
    public void loadTags() {
        allTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeTag(int position) {
        // Reports the added-grid row at position as changed, not as removed.
        addedTagAdapter.notifyItemChanged(position);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Switches the position title between edit and normal text; the grids are left as they
        // are.
        setPosition(isEditMode ? R.string.position_tag_modify_edit :
                R.string.position_tag_modify);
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
        return loadService;
    }

    protected void registerLoadSir(View topView) {
        // 可定制加载 View
        loadService = LoadSir.getDefault().register(topView, (Callback.OnReloadListener) v -> {
            // 重新加载 View 点击事件，重新获取数据执行初始化
            presenter.showTagDiff(getContext(), addedTagList, allTagList);
        });
    }

    protected void initView() {
        // 刷新加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showTags(getContext(), allTagList);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 重新获取一遍数据
                presenter.showTagDiff(getContext(), addedTagList, allTagList);
            }
        });

        // 16 dp at the outer edges and 12 dp between cells, shared by both grids' decorations.
        final int edgeSpace = DisplayUtils.dpToPxInt(getContext(), 16);
        final int horizontalSpace = DisplayUtils.dpToPxInt(getContext(), 12);
        final int verticalSpace = DisplayUtils.dpToPxInt(getContext(), 12);

        // 已添加标签列表
        addedTagList = new ArrayList<>();
        addedTagAdapter = new SubjectDetailTagAdapter(addedTagList);

        // Both grids use this span count of 2.
        final int spanCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        addedTagrecyclerView.setLayoutManager(gridLayoutManager);
        addedTagrecyclerView.setAdapter(addedTagAdapter);

        // 设置条目间距
        GridItemDecoration decoration = new GridItemDecoration(edgeSpace, horizontalSpace, verticalSpace);
        addedTagrecyclerView.addItemDecoration(decoration);
        setupRecyclerView(addedTagrecyclerView);

        // 标签点击监听事件
        addedTagAdapter.setOnItemClickListener(new SubjectDetailTagAdapter.OnTagActionListener() {
            @Override
            public void onTagAction(int position, SubjectTagInfo tagInfo) {
                // true marks a tap in the added-tags grid.
                presenter.updateTag(true, getContext(), tagInfo, position);
            }
        });

        // 全部标签列表
        allTagList = new ArrayList<>();
        allTagAdapter = new SubjectDetailTagAdapter(allTagList);

        // 标签点击监听事件
        allTagAdapter.setOnItemClickListener(new SubjectDetailTagAdapter.OnTagActionListener() {
            @Override
            public void onTagAction(int position, SubjectTagInfo tagInfo) {
                // false marks a tap in the all-tags grid.
                presenter.updateTag(false, getContext(), tagInfo, position);
            }
        });

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), spanCount);
        allTagRecyclerView.setLayoutManager(gridLayoutManager1);
        allTagRecyclerView.setAdapter(allTagAdapter);

        // 设置条目间距
        GridItemDecoration decoration1 = new GridItemDecoration(edgeSpace, horizontalSpace, verticalSpace);
        allTagRecyclerView.addItemDecoration(decoration1);
        setupRecyclerView(allTagRecyclerView);
    }

    public void setPresenter(SubjectTagView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveTags() {
        addedTagAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_tag_modify, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        registerLoadSir(view);
        // registerLoadSir must run before this line, because it is what creates loadService.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initView has already created both lists when they are passed
        // to showTagDiff.
        presenter.showTagDiff(getContext(), addedTagList, allTagList);
    }
}
