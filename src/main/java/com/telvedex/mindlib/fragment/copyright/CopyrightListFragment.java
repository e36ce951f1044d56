package com.telvedex.mindlib.fragment.copyright;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.copyright.CopyrightPresenter;
import com.telvedex.mindlib.view.copyright.CopyrightView;
import com.telvedex.mindlib.adapter.copyright.CopyrightAdapter;
import com.telvedex.mindlib.entity.table.BmobCopyright;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CopyrightListFragment extends BaseRefreshFragment<CopyrightView>
        implements CopyrightPresenter {

    public static CopyrightListFragment newInstance() {
        return new CopyrightListFragment();
    }

    private CopyrightView presenter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LoadService loadService;
    private CopyrightAdapter adapter;

    /**
     * Null until setupViews runs, so any presenter call made before onCreateView would receive
     * null.
     */
    private List<BmobCopyright> copyrights;

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * Must run after the views exist and before getLoadLayout is read; reload repeats the same
     * showCopyrights request as pull-to-refresh.
     */
    protected void bindLoadService(View loadView) {
        loadService = LoadSir.getDefault().register(loadView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showCopyrights(getContext(), copyrights);
            }
        });
    }

    protected void setupViews() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.showCopyrights(getContext(), copyrights);
            }
        });
        // Load-more is off, so the whole list comes from the refresh request alone.
        refreshLayout.setEnableLoadMore(false);
        // Created before the adapter, so the adapter and the presenter share one instance.
        copyrights = new ArrayList<>();
        adapter = new CopyrightAdapter(copyrights);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CopyrightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BmobCopyright copyright) {
                // 选中后，返回版权id，并关闭页面
                Intent data = new Intent();
                data.putExtra("KEY_COPYRIGHT_ID", copyright.getObjectId());
                data.putExtra("KEY_COPYRIGHT_TITLE", copyright.getTitle());
                // The result is set before the activity finishes, so the caller receives the id
                // and title under these exact extra keys.
                setActivityResult(Activity.RESULT_OK, data);
                finishActivity();
            }
        });
        // With no context attached, the divider is skipped and rows appear without separators.
        if (getContext() != null) {
            LinearDividerItemDecoration divider = new LinearDividerItemDecoration(getContext(), 1);
            divider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
            recyclerView.addItemDecoration(divider);
        }
        setupRecyclerView(recyclerView);
    }

    public void setPresenter(CopyrightView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_copyright_list, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        bindLoadService(view);
        return loadService.getLoadLayout();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.view_copyright, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.copyright_empty) {
            presenter.showCopyrightEmpty(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        presenter.showCopyrights(getContext(), copyrights);
    }
}
