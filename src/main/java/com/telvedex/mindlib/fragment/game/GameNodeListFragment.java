/*
 * Shows game nodes in a vertical RecyclerView and passes load requests and item taps to the
 * GameNodeView held in presenter, which reports back through the GamePresenter methods. The
 * gameNodes list is shared: the adapter displays it and loadNodes receives the same instance, so
 * notifyDataChanged only has to redraw after the presenter fills it. onCreateView binds the views,
 * builds the list and wraps the root in a LoadSir layout, and onViewCreated then starts the first
 * load. setPresenter must be called before the view is created, because onViewCreated, reload and
 * item taps all dereference presenter.
 */
package com.telvedex.mindlib.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.telvedex.mindlib.view.game.GamePresenter;
import com.telvedex.mindlib.view.game.GameNodeView;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.adapter.game.GameNodeListAdapter;
import com.telvedex.mindlib.entity.local.SimpleGameNode;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏节点列表视图
 */
public class GameNodeListFragment extends BaseLoadStatusFragment<GameNodeView> implements GamePresenter {

    @BindView(R.id.fragment_game_node_recyclerview)
    RecyclerView recyclerView;

    /**
     * This list is never reassigned, so the adapter and every loadNodes call keep working on one
     * instance.
     */
    private List<SimpleGameNode> gameNodes = new ArrayList<>();

    private GameNodeView presenter;
    private LoadService loadService;
    private GameNodeListAdapter adapter;

    /**
     * Takes no arguments; the presenter is supplied afterwards through setPresenter.
     */
    public static GameNodeListFragment newInstance() {
        return new GameNodeListFragment();
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    protected void initLoadSir(View view) {
        // register wraps view in a LoadSir layout; a reload loads the nodes again into the same
        // shared list.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadNodes(getContext(), gameNodes);
            }
        });
    }

    /**
     * Needs recyclerView to be bound already, so it must run after ButterKnife.bind.
     */
    protected void initRecyclerView() {
        adapter = new GameNodeListAdapter(gameNodes);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        DisplayUtils.dpToPxInt(getActivity(), 8.0F);

        // The divider is added only while a context is available, since the drawable is resolved
        // from it.
        if (getContext() != null) {
            LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(getContext(), 1);
            itemDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider_theme));
            recyclerView.addItemDecoration(itemDecoration);
        }

        // Passes the configured list on to the base class's setupRecyclerView.
        setupRecyclerView(recyclerView);

        // Tapping a row hands that row's node to presenter.openNode.
        adapter.setOnItemClickListener(new ItemCallback<SimpleGameNode>() {
            @Override
            public void onItem(SimpleGameNode item, int position) {
                presenter.openNode(getContext(), item);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: binding fills recyclerView for initRecyclerView, and initLoadSir must
        // run before loadService is used on the return line.
        View root = inflater.inflate(R.layout.fragment_game_node_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        initRecyclerView();
        initLoadSir(root);
        // The LoadSir layout is returned instead of root so status pages can replace the list in
        // place.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only once the view and adapter exist, so a result that arrives
        // quickly can be redrawn.
        presenter.loadNodes(getContext(), gameNodes);
    }

    @Override
    public void notifyDataChanged() {
        // Redraws the whole list from gameNodes; the rows hold no separate copy.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNodeCount(int stringRes) {
        // Formats the given value into the string resource and shows the result as the action bar
        // title.
        setActionBarTitle(getString(R.string.game_status_node_error, stringRes));
    }

    @Override
    public void finishSelection() {
        // Closes the host activity once a node is chosen.
        finishActivity();
    }

    @Override
    public void showContentPage() {
        showEmpty();
    }

    @Override
    public void showEmptyPage() {
        showSuccess2();
    }

    @Override
    public void showErrorPage() {
        hideLoading();
    }

    @Override
    public void showLoadingPage() {
        showRetry();
    }

    /**
     * Call this before the view is created; no method here checks presenter for null.
     */
    public void setPresenter(GameNodeView presenter) {
        this.presenter = presenter;
    }
}
