/*
 * Shows a list of article scores in a RecyclerView inside a pull-to-refresh layout, and passes
 * every load and item action to an ArticleScoreListView presenter. The fragment owns one scores
 * list, which the adapter displays and which is passed to each presenter call. The presenter
 * changes that list and then calls back through the ArticleScoreActionView methods, which notify
 * the adapter, set the title or show a hint. setPresenter must run before the view is created,
 * because onViewCreated starts the first load. The reload, refresh and dialog handlers also use
 * the presenter. Item actions open dialogs whose positive buttons call the presenter with the item
 * and its position.
 */
package com.telvedex.mindlib.fragment.article;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreActionView;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.adapter.ArticleScoreAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.article.ArticleScore;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章评分信息碎片
 */
public class ArticleScoreFragment extends BaseRefreshFragment<ArticleScoreListView> implements ArticleScoreActionView {
    /**
     * Supplied only through setPresenter and handed to the base class by getPresenter. Nothing
     * here creates it, so it stays null until setPresenter is called.
     */
    private ArticleScoreListView presenter;
    /**
     * Created in initLoadSir. Its load layout wraps the inflated root and is the view that
     * onCreateView returns, so status screens can replace the list.
     */
    private LoadService loadService;

    /**
     * Bound by ButterKnife in onCreateView and set to null by the generated binding's unbind.
     */
    @BindView(R.id.view_rv_data) RecyclerView recyclerView;
    @BindView(R.id.view_rl_main) SmartRefreshLayout refreshLayout;

    /**
     * Backs the adapter and is the same instance passed to every presenter call. Because of that,
     * presenter edits appear once one of the notify callbacks runs. A new list is made each time
     * initViews runs.
     */
    private List<ArticleScore> scores;
    private ArticleScoreAdapter adapter;

    public static ArticleScoreFragment newInstance() {
        return new ArticleScoreFragment();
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

    /**
     * The reload listener runs later, when a status screen is tapped, so it sees the scores list
     * created afterwards in initViews.
     */
    protected void initLoadSir(View root) {
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.appendScores(getContext(), scores);
            }
        });
    }

    /**
     * Wires the refresh listeners, builds the list and adapter around a fresh scores list, and
     * routes the adapter's item callbacks to dialogs or presenter calls.
     */
    protected void initViews() {
        // The listener given to setOnRefreshListener calls appendScores and the one given to
        // setOnLoadMoreListener calls showScores. Both work on the shared list.
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.appendScores(getContext(), scores);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showScores(getContext(), scores);
            }
        });
        // Turns off bounce and drag past the list ends, so only the refresh and load-more gestures
        // move the layout.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // The list must exist before the adapter is built, so both the adapter and later presenter
        // calls hold this one instance.
        scores = new ArrayList<>();
        adapter = new ArticleScoreAdapter(scores);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.module_divider_linear));
        recyclerView.addItemDecoration(itemDecoration);
        setupRecyclerView(recyclerView);
        // By the code, onEdit opens the removal confirm dialog and onDelete opens the text entry
        // dialog that calls shareScoreTo. onValidate opens the accept dialog that calls
        // shareScores, and onInvalidate calls openScore directly, with no dialog.
        adapter.setOnItemClickListener(new ArticleScoreAdapter.ScoreActionListener() {
            @Override
            public void onEdit(ArticleScore score, int position) {
                showConfirmDialog(score, position);
            }

            @Override
            public void onDelete(ArticleScore score, int position) {
                showEditScoreDialog(score.getObjectId(), position);
            }

            @Override
            public void onValidate(ArticleScore score, int position) {
                showDeleteDialog(score.getObjectId(), position);
            }

            @Override
            public void onInvalidate(ArticleScore score, int position) {
                presenter.openScore(getContext(), score.getObjectId());
            }

            @Override
            public void onHeaderClick(BmobUser user) {
                // getContext is null while the fragment is detached, and then the click is
                // ignored.
                if (getContext() != null) UserProfileActivity.start(getContext(), user.getObjectId());
            }
        });
    }

    /**
     * Must be called before onViewCreated, which calls updateScores on this presenter.
     */
    public void setPresenter(ArticleScoreListView presenter) {
        this.presenter = presenter;
    }

    /**
     * Redraws one row. The presenter must already have changed the item at this position in
     * scores.
     */
    @Override
    public void setPage(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Redraws every row, used after the presenter rebuilds or empties scores.
     */
    @Override
    public void clearItems() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The items must already be in scores, starting at positionStart. For example, with 10 items
     * and 5 appended, the call is (10, 5).
     */
    @Override
    public void updateRange(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * RecyclerView expects the item to have been removed from scores already at this position.
     */
    @Override
    public void showCount7(int position) {
        adapter.notifyItemRemoved(position);
    }

    /**
     * A value of 0 shows the plain list title. Any other value is formatted into
     * label_score_count; for example, 7 gives that label with 7.
     */
    @Override
    public void setIndex(int position) {
        if (position == 0) setActionBarTitle(R.string.title_score_list);
        else setActionBarTitle(getString(R.string.label_score_count, position));
    }

    /**
     * true shows the start hint and false shows the finish hint, both through setPosition.
     */
    @Override
    public void showManageResult(boolean refreshing) {
        if (refreshing) setPosition(R.string.hint_update_count7_start);
        else setPosition(R.string.hint_update_count7_finish);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_layout_content_round_horizontal, container, false);
        // The base class keeps the unbinder so the bindings can be released later.
        unbinder = ButterKnife.bind(this, rootView);
        initLoadSir(rootView);
        initViews();
        // Returns the LoadSir wrapper rather than rootView, so the load service can swap in its
        // status views.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load, run after initViews has created scores.
        presenter.updateScores(getContext(), scores);
    }

    /**
     * Asks for confirmation; only the positive button calls removeScore, with the item, its
     * position and the shared list.
     */
    private void showConfirmDialog(final ArticleScore score, final int position) {
        // There is no context while the fragment is detached, so nothing is shown.
        if (getContext() == null) return;

        TextView textView = (TextView) View.inflate(getContext(), R.layout.view_text_confirm, null);
        textView.setText(R.string.hint_count_share);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.label_count_share)
                .setView(textView)
                .setPositiveButton(R.string.button_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.removeScore(getContext(), score, position, scores);
                    }
                })
                .setNegativeButton(R.string.button_dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // The dialog is themed by ViewDialogUtils before it is shown. The other dialogs follow the
        // same pattern.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Text entry dialog for a target. It cannot be dismissed by back or an outside tap, so only
     * its two buttons close it.
     */
    private void showEditScoreDialog(final String scoreId, final int position) {
        if (getContext() == null) return;

        View rootView = View.inflate(getContext(), R.layout.view_layout_edit_text, null);
        final EditText editText = (EditText) rootView.findViewById(R.id.view_et_editor);
        editText.setHintTextColor(ThemeUtils.getColorById(getContext(), R.color.color_text_hint));

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.label_share_to)
                .setView(rootView)
                .setCancelable(false)
                .setPositiveButton(R.string.button_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stripped text is used only for the empty check; the presenter
                        // receives the raw editor text. For example, input of only whitespace is
                        // rejected, while "  abc " is sent unchanged.
                        String target = HtmlTextUtils.stripHtmlWhitespace(editText.getText().toString());
                        if (!HtmlTextUtils.isEmptyString(target)) {
                            dialog.dismiss();
                            presenter.shareScoreTo(getContext(), scoreId, position, editText.getText().toString(), scores);
                        } else {
                            // Both branches close the dialog. Empty input shows
                            // hint_empty_share_target instead of calling the presenter.
                            dialog.dismiss();
                            setPosition(R.string.hint_empty_share_target);
                        }
                    }
                })
                .setNegativeButton(R.string.button_dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * A title-only dialog that cannot be dismissed by back or an outside tap. Confirming calls
     * shareScores with the id, the position and the shared list.
     */
    private void showDeleteDialog(final String scoreId, final int position) {
        if (getContext() == null) return;

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.hint_count_accept)
                .setCancelable(false)
                .setPositiveButton(R.string.button_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.shareScores(getContext(), scoreId, position, scores);
                    }
                })
                .setNegativeButton(R.string.button_dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }
}
