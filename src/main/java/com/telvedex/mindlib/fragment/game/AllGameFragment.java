/*
 * Shows a paged list of games with pull-to-refresh and load-more, wrapped in a LoadSir layout for
 * load states. onCreateView binds views, builds the RecyclerView and adapter, and registers
 * LoadSir on the inflated view. It returns that LoadSir wrapper, and onViewCreated then asks the
 * presenter for the first refresh. One gameList object is given to the adapter and to every
 * presenter call for refresh, load-more and reload. The base class reaches the refresh layout and
 * load service through the two getters.
 */
package com.telvedex.mindlib.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.game.AllGameAdapter;
import com.telvedex.mindlib.entity.help.GameInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.view.game.GameListView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllGameFragment extends BaseRefreshFragment<GameListView> implements PagedView<GameListView> {
    @BindView(R.id.fragment_game_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_game_recycler_view)
    RecyclerView recyclerView;

    private LoadService loadService;
    private GameListView presenter;
    private List<GameInfo> gameList;
    private AllGameAdapter adapter;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * Wraps the view in a LoadSir layout. Tapping a reload state such as an error triggers the
     * same refresh as pull-to-refresh.
     */
    protected void initLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.refreshData(getContext(), gameList);
            }
        });
    }

    @Override
    public GameListView getPresenter() {
        return presenter;
    }

    /**
     * gameList is created here, so this must run before any presenter call that passes it. Both
     * onCreateView and onViewCreated rely on that order.
     */
    protected void initRecyclerView() {
        // onLoadMore loads more and onRefresh refreshes; both pass gameList.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadMoreData(getContext(), gameList);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.refreshData(getContext(), gameList);
            }
        });

        // The adapter keeps this exact list. Replacing gameList with a new list later would leave
        // the adapter showing the old one.
        gameList = new ArrayList<>();
        adapter = new AllGameAdapter(gameList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setupRecyclerView(recyclerView);

        // Row spacing of 8 dp converted to pixels. For example, at density 3.0 it is 24 px,
        // applied vertically.
        int space = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(space, LinearLayout.VERTICAL, false));
        // A tap on the row opens the game, and the play control plays it. Both pass the tapped
        // GameInfo to the presenter.
        adapter.setOnItemClickListener(new AllGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GameInfo markInfo, int position) {
                presenter.openGame(getContext(), markInfo);
            }

            @Override
            public void onPlayClick(GameInfo markInfo, int position) {
                presenter.playGame(getContext(), markInfo);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_list, container, false);
        // unbinder is inherited. Binding must come first because initRecyclerView uses
        // refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
        initLoadSir(view);
        // The LoadSir wrapper, not the raw layout, becomes the fragment's view, so onViewCreated
        // receives the wrapper.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first refresh starts once the view exists and gameList has been created.
        presenter.refreshData(getContext(), gameList);
    }
}
