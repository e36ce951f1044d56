/*
 * Shows a list of music tags beside a paged music list, with an OfflineMusicView presenter filling
 * both shared lists and reporting back through the OfflineMusicPageView callbacks. onCreateView
 * binds the views and builds the adapters over musicList and tagList in initViews, then registers
 * two LoadSir services in bindLoadSir: one around the whole page and one around only the refresh
 * layout. onViewCreated then asks the presenter to clear, load the tags and load the first page of
 * music, so initViews and bindLoadSir must both run before any presenter callback. setPresenter
 * must be called before the view exists, because onViewCreated and every listener dereference
 * presenter. A horizontal progress dialog is built on demand for syncing, fed by setCurrentPage,
 * and dismissed when hidden or in onDestroy.
 */
package com.telvedex.mindlib.fragment.tools;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import com.bilibili.magicasakura.widgets.TintProgressDialog;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.ui.offline.OfflineMusicView;
import com.telvedex.mindlib.ui.offline.OfflineMusicPageView;
import com.telvedex.mindlib.adapter.tools.MusicAdapter;
import com.telvedex.mindlib.adapter.tools.MusicTagAdapter;
import com.telvedex.mindlib.entity.help.tools.MusicInfo;
import com.telvedex.mindlib.entity.table.tools.BmobMusicTag;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MusicLibraryFragment extends BaseRefreshFragment<OfflineMusicView> implements OfflineMusicPageView {

    /**
     * ButterKnife assigns these three views in onCreateView through the generated binding, and
     * unbind sets them back to null.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_music)
    RecyclerView recyclerView;
    @BindView(R.id.list_music_tag)
    RecyclerView tagRecyclerView;

    /**
     * The presenter fills this list and then calls setPageRange or notifyMusicsChanged, so the
     * adapter keeps working on this same instance.
     */
    private List<MusicInfo> musicList;
    private MusicAdapter musicAdapter;
    private List<BmobMusicTag> tagList;
    private MusicTagAdapter tagAdapter;
    /**
     * This service wraps only the refresh layout, so its empty, error and loading states cover the
     * music list while the tag list stays visible.
     */
    private LoadService refreshLoadService;
    /**
     * This service wraps the whole page and is the one handed to the base class through
     * getLoadService.
     */
    private LoadService rootLoadService;
    private OfflineMusicView presenter;
    /**
     * Null whenever no sync dialog is showing, which turns setCurrentPage into a no-op.
     */
    private TintProgressDialog progressDialog;

    public static MusicLibraryFragment newInstance() {
        MusicLibraryFragment fragment = new MusicLibraryFragment();
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return rootLoadService;
    }

    /**
     * Requires refreshLayout to be bound already, since the second registration wraps it.
     */
    protected void bindLoadSir(View view) {
        // Retry on the whole page reloads the tags first and then the music.
        rootLoadService = LoadSir.getDefault().register(view, v -> {
            presenter.showMusicTags(getContext(), tagList);
            presenter.showMoreMusics(getContext(), musicList);
        });
        // Retry inside the list area reloads only the music.
        refreshLoadService = LoadSir.getDefault().register(refreshLayout, v -> presenter.showMoreMusics(getContext(), musicList));
    }

    @Override
    public OfflineMusicView getPresenter() {
        return presenter;
    }

    protected void initViews() {
        // Pull-to-refresh calls showMoreMusics and load-more calls showMusics, and both pass the
        // same list for the presenter to fill.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.showMoreMusics(getContext(), musicList);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showMusics(getContext(), musicList);
            }
        });

        musicList = new ArrayList<>();
        musicAdapter = new MusicAdapter(musicList);
        // A play click forwards the row's activation flag, a download click hands the item to
        // removeMusic, and a select click hands it to shareMusic.
        musicAdapter.setOnItemClickListener(new MusicAdapter.OnMusicItemListener() {
            @Override
            public void onPlayClick(int position, MusicInfo info, boolean currentlyActivated) {
                presenter.playMusic(getContext(), info, currentlyActivated);
            }

            @Override
            public void onDownloadClick(int position, MusicInfo info) {
                presenter.removeMusic(getContext(), info);
            }

            @Override
            public void onSelectClick(int position, MusicInfo info) {
                presenter.shareMusic(getContext(), info);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(musicAdapter);
        setupRecyclerView(recyclerView);

        tagList = new ArrayList<>();
        tagAdapter = new MusicTagAdapter(tagList);
        // On a tag click the presenter records the selection, the list area shows LoadingCallback
        // through onMusicsLoaded, the no-more-data flag is cleared so load-more works again for
        // the new tag, and the list scrolls to the top before the first page is requested.
        tagAdapter.setOnItemClickListener(musicTag -> {
            presenter.showMusicTagSelected(musicTag);
            onMusicsLoaded();
            refreshLayout.setNoMoreData(false);
            recyclerView.scrollToPosition(0);
            presenter.showMoreMusics(getContext(), musicList);
        });
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext());
        tagLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagRecyclerView.setAdapter(tagAdapter);
        setupRecyclerView(tagRecyclerView);
    }

    /**
     * Must be called before the view is created, or onViewCreated fails on a null presenter.
     */
    public void setPresenter(OfflineMusicView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_music_center, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        bindLoadSir(root);
        // Returns the LoadSir wrapper rather than root, because register wrapped root and the
        // wrapper is what belongs in the fragment's container.
        return rootLoadService.getLoadLayout();
    }

    /**
     * Dismissing here keeps a sync dialog from outliving its window.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the presenter clears its state first, then loads tags, then music.
        presenter.onMusicsCleared();
        presenter.showMusicTags(getContext(), tagList);
        presenter.showMoreMusics(getContext(), musicList);
    }

    /**
     * The presenter appends to musicList and then reports the new block; for example, appending 20
     * items after 40 gives (40, 20).
     */
    @Override
    public void setPageRange(int insertedPosition, int insertedCount) {
        musicAdapter.notifyItemRangeInserted(insertedPosition, insertedCount);
    }

    /**
     * downloadable switches the adapter's download control, and playable switches its selection
     * control.
     */
    @Override
    public void setPlayControls(boolean downloadable, boolean playable) {
        musicAdapter.setDownloadEnabled(downloadable);
        musicAdapter.setSelectionEnabled(playable);
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    /**
     * pageNum is used as the progress value on the 0 to 100 scale that setDownloading sets.
     */
    @Override
    public void setCurrentPage(int pageNum) {
        if (progressDialog != null) {
            progressDialog.setProgress(pageNum);
        }
    }

    @Override
    public void setDownloading(boolean shown) {
        // Hiding always clears the reference, even when no dialog was showing.
        if (!shown) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            return;
        }
        // Showing is skipped once the fragment has no context, leaving progressDialog unchanged.
        if (getContext() == null) {
            return;
        }
        // Any dialog already showing is dismissed first, so at most one stays on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new TintProgressDialog(getContext());
        progressDialog.setTitle(R.string.tool_music_synchronizing);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        ViewDialogUtils.adaptDialogTheme(getContext(), progressDialog);
        progressDialog.show();
    }

    /**
     * Refreshes only the tag adapter, leaving the music list's page state as it is.
     */
    @Override
    public void showMusicEmpty() {
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * These four callbacks set the list-area state: content, EmptyCallback, ErrorCallback and
     * LoadingCallback in turn.
     */
    @Override
    public void hideMusicEmpty() {
        refreshLoadService.showSuccess();
    }

    @Override
    public void clearMusics() {
        refreshLoadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void onMusicListEnd() {
        refreshLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onMusicsLoaded() {
        refreshLoadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void notifyMusicsChanged() {
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Returns early when detached, because getString and the dialog need a context.
     */
    @Override
    public void showNowPlaying(MusicInfo musicInfo) {
        if (getContext() == null) {
            return;
        }
        // The coin value goes through ParseUtils.intOrDefault with 2 as the default before it is
        // formatted into the hint.
        String message = getString(R.string.tool_music_obtaining_hint, ParseUtils.intOrDefault(musicInfo.getCoin(), 2));
        String title = getString(R.string.tool_music_now_playing);
        // Confirming the dialog passes this same item to presenter.downloadMusic.
        Dialog dialog = ViewDialogUtils.createMessageDialog(getContext(), title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.downloadMusic(getContext(), musicInfo);
            }
        });
        dialog.show();
    }

    // The tag list shares the root page states (its retry reloads tags and music).
    @Override
    public void showTags() {
        showEmpty();
    }

    @Override
    public void showTagsEmpty() {
        showSuccess2();
    }

    @Override
    public void showTagsError() {
        hideLoading();
    }

    @Override
    public void showTagsLoading() {
        showRetry();
    }

    /**
     * The load-more footer and the finishing of load-more go through the base class and the
     * refresh layout.
     */
    @Override
    public void showLoadingMore() {
        showFooter();
    }

    @Override
    public void hideLoadingMore() {
        hideFooter();
    }

    /**
     * Ends only the load-more animation; the pull-to-refresh state ends separately through
     * hideRefreshing.
     */
    @Override
    public void onLoadComplete() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreMusics() {
        onLoadFinished();
    }

    /**
     * Load failures and showToast all pass a string resource to the base class setPosition.
     */
    @Override
    public void showLoadMoreError() {
        setPosition(R.string.tool_music_load_failed);
    }

    @Override
    public void showLoadingMusics() {
        onRefreshStart();
    }

    @Override
    public void hideRefreshing() {
        onRefreshEnd();
    }

    @Override
    public void showRefreshFailed() {
        setPosition(R.string.tool_music_load_failed);
    }

    @Override
    public void showToast(int msgResId) {
        setPosition(msgResId);
    }
}
