/*
 * Shows a list of ImageInfo entries in a two-column staggered grid with pull-to-refresh, load-more
 * and a LoadSir status layout, and hands all data work to an OfflineImageView presenter set from
 * outside. The fragment creates imageList once and passes that same instance to the adapter and to
 * every presenter call. The presenter's results reach the views through the OfflineImagePageView
 * callbacks here: full or ranged adapter notifications, finishing load-more and showing content.
 * setPresenter has to run before the view is created, because onViewCreated asks the presenter for
 * the first load straight away.
 */
package com.telvedex.mindlib.fragment.tools;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.tools.ImageLibraryAdapter;
import com.telvedex.mindlib.entity.help.ImageInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.ui.offline.OfflineImagePageView;
import com.telvedex.mindlib.ui.offline.OfflineImageView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageLibraryFragment
        extends BaseRefreshFragment<OfflineImageView>
        implements OfflineImagePageView {
    @BindView(R.id.srl_refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list) RecyclerView recyclerView;
    private ImageLibraryAdapter adapter;
    /**
     * Shared list: the same instance goes to the adapter constructor and to every presenter call,
     * so it is created once in initRefreshAndList and not reassigned.
     */
    private List<ImageInfo> imageList;
    private LoadService loadService;
    /**
     * Set only through setPresenter and used without a null check, so every path below assumes it
     * was set before the view was created.
     */
    private OfflineImageView presenter;

    public static ImageLibraryFragment newInstance() {
        return new ImageLibraryFragment();
    }

    /**
     * Delegates to the presenter's showImageEmpty; no fragment state changes here.
     */
    public void reloadData() {
        presenter.showImageEmpty();
    }

    @Override
    public void setCurrentPage(int index) {
        // The dialog builder needs a context, so a detached fragment returns silently.
        if (getContext() == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.text_sure_show_way)
                .setSingleChoiceItems(R.array.image_show_way, index,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.showImageCount(which);
                                // Item 0 maps to adapter style 1, the style set in
                                // initRefreshAndList; any other index maps to style 2.
                                adapter.setViewStyle(which == 0 ? 1 : 2);
                            }
                        })
                .setPositiveButton(R.string.password_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // showRetry runs before replaceItems, so the status layout switches before
                        // the reload is requested.
                        showRetry();
                        presenter.replaceItems(imageList);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // The helper adapts the dialog's theme and returns the dialog, which is then shown.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void setPageRange(int position, int count) {
        // Used for appended pages: only the new range is notified. For example, position 20 and
        // count 10 notify items 20 to 29 and leave the first 20 bound.
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onImagesLoaded() {
        // Full rebind, for when the list contents were replaced rather than appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // fragment_loading3 must contain srl_refresh and rv_list, because the binding requires
        // both.
        View rootView = inflater.inflate(R.layout.fragment_loading3, container, false);
        setHasOptionsMenu(true);
        // Binding must come before initRefreshAndList, which dereferences refreshLayout and
        // recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initRefreshAndList();
        initLoadService(rootView);
        // Returns the LoadSir wrapper rather than rootView, so the status layouts can stand in for
        // the content.
        return loadService.getLoadLayout();
    }

    /**
     * Pull-to-refresh hands the shared list to replaceItems, and load-more hands it to
     * appendItems.
     */
    protected void initRefreshAndList() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.replaceItems(imageList);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.appendItems(imageList);
            }
        });
        imageList = new ArrayList<>();
        // Starts in adapter style 1, which matches dialog item 0 in setCurrentPage.
        adapter = new ImageLibraryAdapter(imageList, 1);
        StaggeredGridLayoutManager staggeredLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredLayoutManager);
        // Spacing is given in dp and converted to pixels: 14dp between cells and 6dp at head and
        // foot. At density 2.0 that is 28px and 12px.
        int space = DisplayUtils.dpToPxInt(getContext(), 14);
        int headSpace = DisplayUtils.dpToPxInt(getContext(), 6);
        int footSpace = DisplayUtils.dpToPxInt(getContext(), 6);
        recyclerView.addItemDecoration(new GridItemDecoration(space, headSpace, footSpace, false));
        recyclerView.setAdapter(adapter);
        // Base-class hook, called after the layout manager, decoration and adapter are attached.
        setupRecyclerView(recyclerView);
    }

    protected void initLoadService(View rootView) {
        // A tap on a LoadSir callback layout reloads by replacing the list, the same as
        // pull-to-refresh.
        loadService = LoadSir.getDefault().register(rootView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.replaceItems(imageList);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load. It runs after onCreateView, so the adapter and loadService already exist.
        presenter.replaceItems(imageList);
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    /**
     * Must be called before the view is created, because onViewCreated uses the presenter at once.
     */
    public void setPresenter(OfflineImageView presenter) {
        this.presenter = presenter;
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
     * Passes the query key along with the shared list, so the presenter works on the list the
     * adapter shows.
     */
    public void search(String key) {
        presenter.showImages(key, imageList);
    }
}
