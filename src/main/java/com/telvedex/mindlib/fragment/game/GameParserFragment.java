/*
 * Shows parsed game content in a vertical RecyclerView whose taps move the game forward, and
 * offers an options menu that edits, opens, exports, shares or toggles preview. Every action is
 * passed to the GameToolbarView held in presenter. onCreateView binds the views, sets up the list,
 * touch handlers, the fading tip and LoadSir, then returns the LoadSir layout. onViewCreated then
 * initialises the presenter and loads data. Opening a save round-trips through request code 1000,
 * and the returned id goes to loadSavedGame. Menu visibility is recomputed from presenter state
 * each time the menu is prepared.
 */
package com.telvedex.mindlib.fragment.game;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.game.GameToolbarView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.gamecore.adapter.GameAdapter;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 游戏解析视图
 */
public class GameParserFragment extends BaseLoadStatusFragment<GameToolbarView> implements DetailCallback<GameToolbarView> {

    @BindView(R.id.fragment_game_parser_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_game_parser_root_view)
    View rootView;

    @BindView(R.id.view_touch_tips)
    TextView touchTipsView;

    @BindView(R.id.fragment_game_parser_place_holder)
    View placeHolderView;

    @BindView(R.id.view_touch_layout)
    View bottomTouchLayout;

    private LoadService loadService;
    private GameToolbarView presenter;
    private GameAdapter adapter;
    /**
     * Kept so onDestroyView can cancel the endlessly repeating fade.
     */
    private ObjectAnimator tipsAnimator;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 must match the request code passed to openSaveListForResult; results for other
        // codes, or cancelled results, go to the superclass.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // If the result carries no save id, -1 is passed on as the id.
            long saveId = data.getLongExtra("KEY_EXTRA_SAVE_ID", -1L);
            presenter.loadSavedGame(getContext(), saveId);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem actionEdit = menu.findItem(R.id.action_edit);
        MenuItem actionOpen = menu.findItem(R.id.action_open);
        MenuItem actionExport = menu.findItem(R.id.action_export);
        MenuItem actionShare = menu.findItem(R.id.action_share);
        MenuItem switchPreviewMode = menu.findItem(R.id.action_switch_preview);

        // Share visibility and the preview check state are refreshed from the presenter each time
        // the menu is prepared, so they follow changes made elsewhere.
        actionShare.setVisible(presenter.canShare(getContext()));
        switchPreviewMode.setChecked(presenter.isPreviewEnabled());

        // Edit, export and open are shown only while the presenter reports game content, and are
        // hidden together otherwise.
        if (presenter.hasGameContent()) {
            actionEdit.setVisible(true);
            actionExport.setVisible(true);
            actionOpen.setVisible(true);
        } else {
            actionEdit.setVisible(false);
            actionExport.setVisible(false);
            actionOpen.setVisible(false);
        }
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before loadData, so the presenter is set up before any content is requested.
        presenter.init(getContext());
        presenter.loadData(getContext());
    }

    private void showInputDialog() {
        // The text entered in the dialog is handed straight to presenter.parseText.
        ViewDialogUtils.createShortInputDialog(getContext(),
                R.string.game_content_input_dlg_title, R.string.game_content_input_dlg_intro, -1,
                new ViewDialogUtils.StringCallback() {
                    @Override
                    public void onStringSelected(String content) {
                        presenter.parseText(getContext(), content);
                    }
                }).show();
    }

    protected void initViews() {
        // This LayoutManager overrides smoothScrollToPosition so that smooth scrolls use the
        // slower, bottom-aligned scroller below.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

                    private static final float MILLISECONDS_PER_PX_ITEM = 120f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel: at 480 dpi it is 120/480 = 0.25
                        // ms, so a 1000 px scroll takes about 250 ms.
                        return MILLISECONDS_PER_PX_ITEM / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // Aligns the target item's bottom with the list's bottom, so the newest
                        // item ends up fully visible at the bottom edge.
                        return SNAP_TO_END;
                    }
                };

                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };

        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GameAdapter();
        recyclerView.setAdapter(adapter);
        // 8 dp converted to pixels for the device and used as the gap between items.
        int spaceSize = DisplayUtils.dpToPxInt(getActivity(), 8);
        recyclerView.addItemDecoration(new LinearItemDecoration(spaceSize, RecyclerView.VERTICAL));
        // throttleFirst lets through only the first tap in each 100 ms window, so a quick double
        // tap advances the game once.
        RxView.clicks(bottomTouchLayout).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                presenter.onTouchBottom();
            }
        });

        // Taps on the root view advance the game the same way, with the same 100 ms throttle.
        RxView.clicks(rootView).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                presenter.onTouchBottom();
            }
        });

        //滚到底部
        adapter.setOnItemChangeListener(new GameAdapter.ItemChangeListener() {
            @Override
            public void onImageLoaded() {
                scrollToBottom(true);
            }
        });

        //初始化提示
        ObjectAnimator animator = ObjectAnimator.ofFloat(touchTipsView, "alpha", 1f, 0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.start();
        tipsAnimator = animator;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops the infinite animation from running on, and
        // holding, a view that is being torn down.
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator = null;
        }
        super.onDestroyView();
    }

    protected void initLoadSir(View view) {
        // Reload repeats the initial loadData request.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadData(getContext());
            }
        });

        // Each time the loading page is shown, its view gets the overlay colour as background.
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.setBackgroundResource(R.color.tripe_75_overlay);
            }
        });
    }

    private void scrollToBottom(final boolean smooth) {
        // Runs after 100 ms so newly added rows are laid out before the scroll is computed.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // recyclerView is null once the bindings are cleared, so a scroll still pending
                // after the view is destroyed does nothing; it also skips if the list is already
                // moving.
                if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    if (smooth) {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }
        }, 100);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: binding fills the fields used by initViews, and initLoadSir must set
        // loadService before its layout is returned.
        View root = inflater.inflate(R.layout.fragment_game_parser, container, false);
        unbinder = ButterKnife.bind(this, root);
        setHasOptionsMenu(true);
        initViews();
        initLoadSir(root);
        return loadService.getLoadLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the event stops here; anything else falls through to
        // the superclass.
        if (item.getItemId() == R.id.action_edit) {
            showInputDialog();
            return true;
        }

        if (item.getItemId() == R.id.action_open) {
            // The request code 1000 ties this call to the check in onActivityResult.
            presenter.openSaveListForResult(this, 1000);
            return true;
        }

        if (item.getItemId() == R.id.action_export) {
            presenter.exportGame(getContext());
            return true;
        }

        if (item.getItemId() == R.id.action_share) {
            presenter.shareGame(getContext());
            return true;
        }

        if (item.getItemId() == R.id.action_save) {
            presenter.deleteGame(getContext());
            return true;
        }

        if (item.getItemId() == R.id.action_switch_preview) {
            // The check state is flipped first, and the new value is what the presenter receives.
            item.setChecked(!item.isChecked());
            presenter.setPreviewEnabled(getContext(), item.isChecked());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only inflates the items here; their visibility is set later in onPrepareOptionsMenu.
        inflater.inflate(R.menu.fragment_game_parser, menu);
    }
}
