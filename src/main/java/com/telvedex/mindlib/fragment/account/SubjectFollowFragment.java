/*
 * Lists the subjects the user follows in a paged, pull-to-refresh list that has its own
 * empty-state text. onCreateView binds the views, builds the list and adapter, and registers a
 * LoadSir status layout, then asks the presenter for the first load. Every presenter call receives
 * the same subjects list together with the current context. The presenter reports back through
 * clearItems and updateRange, which only notify the adapter. setPresenter must be called before
 * the view is created.
 */
package com.telvedex.mindlib.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.SubjectActionView;
import com.telvedex.mindlib.presenter.contract.SubjectListView;
import com.telvedex.mindlib.adapter.account.FollowSubjectAdapter;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SubjectFollowFragment extends BaseRefreshFragment<SubjectListView> implements SubjectActionView {
    @BindView(R.id.rv_subject_follow) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private SubjectListView presenter;
    private LoadService loadService;

    private FollowSubjectAdapter adapter;
    /**
     * Created in initRecyclerView and shared with the adapter constructor and every presenter
     * call; it is null before the view exists.
     */
    private List<BmobSubject> subjects;

    public static SubjectFollowFragment newInstance() {
        return new SubjectFollowFragment();
    }

    @Override
    public void clearItems() {
        // Carries no positions, so the adapter rebinds every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateRange(int start, int count) {
        // For example, start 0 and count 15 on an empty list animates in rows 0 to 14.
        adapter.notifyItemRangeInserted(start, count);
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

    protected void initRecyclerView() {
        // Load-more calls showSubjects and refresh calls appendSubjects, each with the shared
        // list. The subjects field is read only when a gesture fires, so setting it below is in
        // time.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Load more
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showSubjects(subjects, getContext());
            }

            // Refresh
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.appendSubjects(subjects, getContext());
            }
        });

        subjects = new ArrayList<>();
        adapter = new FollowSubjectAdapter(subjects);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The divider needs a non-null context for its drawable, so a fragment without a context
        // gets the list with no divider lines.
        if (getContext() != null) {
            LinearDividerItemDecoration divider = new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            divider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
            recyclerView.addItemDecoration(divider);
        }

        setupRecyclerView(recyclerView);
    }

    protected void initLoadService(View root) {
        // Tapping a LoadSir status view retries through appendSubjects, the same call that
        // onCreateView uses for the first load.
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.appendSubjects(subjects, getContext());
            }
        });

        // Changes the empty-state text for this screen only; LoadSir runs the transport on the
        // view it shows for EmptyCallback.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView emptyTextView = view.findViewById(R.id.tv_empty);
                emptyTextView.setText(R.string.error_follow_empty);
            }
        });
    }

    /**
     * Has to be set before onCreateView, which uses the presenter immediately.
     */
    public void setPresenter(SubjectListView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, root);

        initRecyclerView();
        // The load service must exist before the return below reads its wrapper layout.
        initLoadService(root);

        // Starts the first load with the empty list created in initRecyclerView.
        presenter.appendSubjects(subjects, getContext());

        // Returning the wrapper instead of root lets LoadSir swap the empty, error and content
        // states inside the fragment's container.
        return  loadService.getLoadLayout();
    }
}
