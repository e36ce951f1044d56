/*
 * Shows one article in a read-only rich editor, with a bottom bar of thumb-up, collect, reward and
 * comment buttons, an author header, a score breakdown and an options menu. It implements
 * EditorView, so a SettingsView presenter drives it. The presenter calls the view methods to fill
 * text, flip the button states, show snackbars, toasts and dialogs, and start other activities.
 * User input goes the other way: throttled clicks, dialog buttons, menu items, activity results,
 * local broadcasts and EventBus events all become presenter calls. onCreate registers the
 * receivers, onCreateView inflates and binds, onViewCreated finds views in the host activity's
 * layout, and onDestroy undoes the registrations. The presenter must be set through setPresenter
 * before onViewCreated, which calls it directly.
 */
package com.telvedex.mindlib.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.inject.provider.EditorView;
import com.telvedex.mindlib.inject.provider.SettingsView;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.subject.ArticleSeriesActivity;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.richeditor.RichEditor;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ArticleFragment extends BaseLoadStatusFragment<SettingsView> implements EditorView {

    /**
     * ButterKnife fills these bindings in onCreateView. They are null before that, which is why
     * onPositionChanged checks two of them before using them.
     */
    @BindView(R.id.rl_comment_editor_bar) ViewGroup bottomBarLayout;
    @BindView(R.id.et_comment_content) EditText commentEditText;
    @BindView(R.id.btn_thumb_up) Button thumbUpBtn;
    @BindView(R.id.btn_collect) Button collectBtn;
    @BindView(R.id.btn_comment) Button commentBtn;
    @BindView(R.id.tv_fake_title) TextView fakeTitleView;
    @BindView(R.id.tv_bottom_extra) TextView bottomExtraView;
    @BindView(R.id.richEditor) MindRichEditor mindRichEditor;
    @BindView(R.id.layout_author) ViewGroup authorLayout;
    @BindView(R.id.btn_reward) Button rewardBtn;
    @BindView(R.id.layout_my_score) ViewGroup myScoreLayout;
    @BindView(R.id.ll_score_info) ViewGroup scoreInfoLayout;
    @BindView(R.id.avatarImageView) ImageView authorHeaderView;
    @BindView(R.id.tv_word_counts) TextView textCountView;
    @BindView(R.id.ad_container) FrameLayout adContainer;
    @BindView(R.id.nested_scroll_view) NestedScrollView scrollView;
    @BindView(R.id.userNameTextView) TextView authorNameView;
    @BindView(R.id.wordsTextView) TextView authorWordsView;
    @BindView(R.id.timeDeclareTextView) TextView timeDeclareView;
    @BindView(R.id.fakeHeaderLayout) ViewGroup fakeHeaderLayout;
    @BindView(R.id.fakeFooterLayout) ViewGroup fakeFooterLayout;
    @BindView(R.id.officalTextView) TextView officalView;
    @BindView(R.id.officalImageView) ImageView officalIconView;
    @BindView(R.id.tagTextView) TextView tagView;
    @BindView(R.id.tagImageView) ImageView tagIconView;
    @BindView(R.id.levelTextView) TextView levelView;
    @BindView(R.id.average_score_textview) TextView averageScoreView;
    @BindView(R.id.my_score_textview) TextView myScoreView;
    @BindView(R.id.ratingBar) RatingBar averageRatingbar;
    @BindView(R.id.five_star_textview) TextView fiveStarView;
    @BindView(R.id.four_star_textview) TextView fourStarView;
    @BindView(R.id.three_star_textview) TextView threeStarView;
    @BindView(R.id.two_star_textview) TextView twoStarView;
    @BindView(R.id.one_star_textview) TextView oneStarView;
    @BindView(R.id.content_layout) ViewGroup contentView;

    /**
     * Created in initLoadService during onCreateView. Its load layout wraps the inflated view and
     * is what onCreateView returns, and showEmpty switches it to the success state.
     */
    private LoadService loadService;
    /**
     * Set only through setPresenter. Almost every click handler, dialog button and lifecycle
     * method uses it without a null check, so it has to be attached before the fragment's view is
     * created.
     */
    private SettingsView presenter;

    /**
     * Kept so unregisterUpdateReceiver can remove the same instance. It stays null when
     * registerUpdateReceiver returns early for lack of a context, and the unregister step checks
     * for that.
     */
    private BroadcastReceiver updateReceiver;

    /**
     * Loaded from a string-array resource in onPreCreateView. The rating listener in
     * showEditorError indexes it by score, so it must be filled before that dialog opens.
     */
    private String[] scoreLabels;
    /**
     * Resolves a color resource through the host activity. When the fragment is detached, it
     * parses the given hex string instead, so the button-state updaters still get a color; for
     * example, "#aaaaaa" gives a mid gray.
     */
    private int colorOf(int colorRes, String fallback) {
        if (getActivity() != null) {
            return ContextCompat.getColor(getActivity(), colorRes);
        }
        return Color.parseColor(fallback);
    }

    /**
     * Derives the icon and text color from the button's selected flag. Callers change the flag
     * first and then call this, so the visuals always follow the flag and never set it.
     */
    private void updateThumbUpState() {
        if (thumbUpBtn.isSelected()) {
            thumbUpBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumb_up_orange, 0, 0);
            thumbUpBtn.setTextColor(colorOf(R.color.colorThumbUp, "#03B1F4"));
        } else {
            thumbUpBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumb_up, 0, 0);
            thumbUpBtn.setTextColor(colorOf(R.color.colorSecondTextColor, "#aaaaaa"));
        }
    }

    /**
     * Same pattern as the thumb-up updater, but the label text is also swapped between the
     * cancel-collect and collect strings.
     */
    private void updateCollectState() {
        if (collectBtn.isSelected()) {
            collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_blue, 0, 0);
            collectBtn.setTextColor(colorOf(R.color.colorThumbUp, "#03B1F4"));
            collectBtn.setText(R.string.article_cancel_collect);
        } else {
            collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
            collectBtn.setTextColor(colorOf(R.color.colorSecondTextColor, "#aaaaaa"));
            collectBtn.setText(R.string.article_collect);
        }
    }

    /**
     * Same selected-flag pattern, switching the icon, color and label between the mine-reward and
     * author-reward variants.
     */
    private void updateRewardState() {
        if (rewardBtn.isSelected()) {
            rewardBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_award_24dp, 0, 0);
            rewardBtn.setTextColor(colorOf(R.color.colorThumbUp, "#03B1F4"));
            rewardBtn.setText(R.string.article_mine_reward);
        } else {
            rewardBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_award_gray, 0, 0);
            rewardBtn.setTextColor(colorOf(R.color.colorSecondTextColor, "#aaaaaa"));
            rewardBtn.setText(R.string.article_author_reward);
        }
    }

    /**
     * Looked up in the host activity's layout in onViewCreated, not in the fragment's own view.
     * They stay null if no activity was attached then, and setWrap and setIndent use the two fake
     * views without a null check.
     */
    private ViewGroup subjectLayout;
    private AppBarLayout appBarLayout;
    private View fakeBottomView;
    private View fakeToolbarView;

    /**
     * Returns a fragment with no arguments bundle. The presenter is attached separately through
     * setPresenter.
     */
    public static ArticleFragment newInstance() {
        return new ArticleFragment();
    }

    /**
     * Called from onCreate, so the score labels are loaded before any view exists or any dialog
     * can be shown.
     */
    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        scoreLabels = getResources().getStringArray(R.array.score_desc_array);
    }

    /**
     * Listens on the process-local LocalBroadcastManager for the update action. It passes the
     * broadcast's id extra to presenter.setVersionText. With no context it registers nothing and
     * leaves updateReceiver null.
     */
    private void registerUpdateReceiver() {
        if (getContext() == null)
            return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.telvedex.mindlib.UPDATE_WORKSINFO ");

        // The anonymous receiver reads the presenter field when a broadcast arrives, not at
        // registration, so a presenter set later is still the one used.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getStringExtra("KEY_WORKSINFO_ID");
                presenter.setVersionText(id);
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Both checks are needed: without a context there is no manager to ask, and a null receiver
     * means registration never happened.
     */
    private void unregisterUpdateReceiver() {
        if (getContext() != null && updateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Lists the font-name array. The tapped index is scaled by 20 and passed with the content
     * layout to presenter.attachPanel; for example, the third entry (i = 2) passes 40. A progress
     * message is set before the presenter call.
     */
    private void showFontSizeDialog() {
        if (getContext() == null)
            return;

        List<String> fontSizeList = Arrays.asList(getContext().getResources().getStringArray(R.array.font_name_array));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_dialog_list, fontSizeList);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.article_choose_font)
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setProgress(R.string.article_init_settings);
                        presenter.attachPanel(getActivity(), contentView, i * 20);
                    }
                })
                .create();
        // Each dialog in this class passes through ViewDialogUtils.adaptDialogTheme before show(),
        // so every dialog gets the same theme handling.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Asks for confirmation with a simple message view. Only the positive button reaches
     * presenter.applyColor, after the dialog is dismissed; the negative button only cancels.
     */
    private void showMessageConfirm() {
        if (getContext() == null)
            return;

        TextView messageTextView = (TextView) View.inflate(getContext(), R.layout.dialog_simple_message, null);
        messageTextView.setText(R.string.common_confirm_message);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.common_confirm_title)
                .setView(messageTextView)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.applyColor(getContext());
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * The enable flag chooses the dialog title and is also captured by the positive handler, which
     * forwards the same flag to presenter.setNotifyEnabled. The menu opens it with true for the
     * open item and false for the close item.
     */
    private void showNotifyDialog(boolean enable) {
        if (getContext() == null)
            return;

        TextView messageTextView = (TextView) View.inflate(getContext(), R.layout.dialog_simple_message, null);
        messageTextView.setText(R.string.article_notify_choice_hint);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(enable ? R.string.article_enable_notify : R.string.article_disable_notify)
                .setView(messageTextView)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.setNotifyEnabled(getContext(), enable);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Built from a helper that takes a title and a message resource. Confirming passes the ad
     * container to presenter.bindModuleView, so the presenter gets the frame it may fill.
     */
    private void showBindModuleDialog() {
        if (getContext() == null)
            return;

        AlertDialog dialog = ViewDialogUtils.createMessageDialogBuilderRes(getContext(), R.string.article_menu_sync_module, R.string.article_sync_module_hint)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.bindModuleView(getContext(), adContainer);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Reached from onActivityResult for request 3000 with the series id that the series screen
     * returned. Confirming hands that id to presenter.setPanelTitle; cancelling drops it.
     */
    private void confirmSeriesSelection(final String subjectId) {
        if (getContext() == null)
            return;

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.article_edit_title)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.setPanelTitle(getContext(), subjectId);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Offers two options in a single-choice dialog. Index 1 opens the font-size dialog, index 0
     * calls presenter.finishActivity with the host activity, and cancelling does nothing.
     */
    private void showShareOptions() {
        DialogUtils.showListOptionDialog(getContext(), "分享文章", new String[]{"二维码分享", "图片分享"},
                new DialogUtils.OnSingleChoiceClickListener() {
                    @Override
                    public void onOkButtonClick(DialogInterface dialogInterface, int whichButton) {
                        if (whichButton == 1) {
                            showFontSizeDialog();
                        } else if (whichButton == 0) {
                            presenter.finishActivity(getActivity());
                        }
                    }

                    @Override
                    public void onCancelButtonClick(DialogInterface dialogInterface) {

                    }
                });
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, so every bound view exists here. It sets up
     * the editor's look and input state and wires every click on the fragment's own views to the
     * presenter. Listeners read the presenter field when they fire.
     */
    protected void setupEditor() {
        boolean supportPicUrl = UserPrefs.getBoolean2(getContext(), "KEY_SUPPORT_URL", true);
        mindRichEditor.setSupportUrl(supportPicUrl);
        // Input is turned off, so the editor shows the article but takes no typing.
        mindRichEditor.setInputEnabled(false);
        // Padding is given in dp and converted to pixels, so it scales with screen density; at
        // density 2.0, 6 dp becomes 12 px and 8 dp becomes 16 px, and the int cast drops any
        // fraction.
        int horizontalPadding = (int) DisplayUtils.dpToPx(getContext(), 6.0F);
        int verticalPadding = (int) DisplayUtils.dpToPx(getContext(), 8.0F);
        mindRichEditor.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        mindRichEditor.setAlignCenter();
        // The stored theme defaults to 1, and only the value 2 picks the night stylesheet.
        // onPositionChanged later swaps between the same two stylesheets.
        if (getContext() != null && UserPrefs.getInt2(getContext(), "KEY_APP_THEME", 1) == 2) {
            mindRichEditor.loadCSS("file:///android_asset/mind_editor_night.css");
        } else {
            mindRichEditor.loadCSS("file:///android_asset/mind_editor.css");
        }

        // Only the tapped image URL is forwarded. The long-click flag and the list of all images
        // are ignored.
        mindRichEditor.setOnImageClickListener(new MindRichEditor.OnImageClickListener() {
            @Override
            public void onImageClick(boolean hasLongClickHandler, String url, String allImages) {
                presenter.setThemeName(getContext(), url);
            }
        });

        mindRichEditor.getSettings().setDomStorageEnabled(true);

        // Both colors are resolved through ThemeUtils, so they follow the current theme.
        // onPositionChanged applies them again when the theme position changes.
        commentEditText.setHintTextColor(ThemeUtils.getColorById(getContext(), R.color.colorWeakTextColor));
        mindRichEditor.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.colorBackground));

        // Each RxView click stream is passed through throttleFirst with a one-second window and
        // subscribeOn with the main-thread scheduler before the presenter call. The presenter receives the
        // button's current selected flag.
        RxView.clicks(thumbUpBtn).throttleFirst(1L, TimeUnit.SECONDS)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The presenter gets the selected flag as it is at tap time. The button changes
                // only when the presenter later calls setLineWrap or setCursorLine, so a tap alone
                // never flips it here.
                presenter.setFontItalic(getActivity(), thumbUpBtn.isSelected());
            }
        });

        RxView.clicks(collectBtn).throttleFirst(1L, TimeUnit.SECONDS)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // As with thumb-up, the flag goes out unchanged; setSpellCheck or
                // showNotifyPanelHint update the collect button afterwards.
                presenter.setFontBold(getActivity(), collectBtn.isSelected());
            }
        });

        RxView.clicks(rewardBtn).throttleFirst(1L, TimeUnit.SECONDS)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The reward state reaches the presenter the same way; setReadOnly and
                // resetRewardState change it afterwards.
                presenter.setPanelEnabled(getContext(), rewardBtn.isSelected());
            }
        });

        // The comment field and the comment button both call presenter.startModule, so tapping the
        // field acts as a button and typing into it is never handled here.
        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startModule(getContext());
            }
        });
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startModule(getContext());
            }
        });

        // The presenter is called only when the initial load reports ready; a false flag does
        // nothing.
        mindRichEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (isReady) {
                    presenter.showFontPicker(getContext());
                }
            }
        });

        RxView.clicks(authorLayout).throttleFirst(1L, TimeUnit.SECONDS)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                presenter.showPanel(getContext());
            }
        });

        // The score layout and the activity's fake bottom view, wired in onViewCreated, both call
        // presenter.cancelUpdate.
        RxView.clicks(myScoreLayout).throttleFirst(1L, TimeUnit.SECONDS)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                presenter.cancelUpdate(getContext());
            }
        });

        RxView.clicks(scoreInfoLayout).throttleFirst(1L, TimeUnit.SECONDS)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                presenter.closeReactModule(getContext());
            }
        });

        // Not throttled, unlike the RxView handlers. It makes the same presenter call as the
        // check-update-success menu item.
        timeDeclareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clearCache(getContext());
            }
        });
    }

    /**
     * Returns null until onCreateView has run initLoadService.
     */
    @Override
    protected LoadService getLoadService() {
        return this.loadService;
    }

    /**
     * Registers the raw inflated view with LoadSir's default instance. Because the reload listener
     * reads adContainer when it fires, it still gets the bound view even though this runs before
     * ButterKnife.bind.
     */
    protected void initLoadService(View view) {
        this.loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showNotifyPanel(getContext(), adContainer);
            }
        });
    }

    /**
     * Position 2 selects the night stylesheet, matching the theme value 2 checked in setupEditor.
     * The other stylesheet is removed first, so only one is loaded at a time. The null checks skip
     * this until the views are bound.
     */
    @Override
    public void onPositionChanged(int position) {
        super.onPositionChanged(position);
        if (mindRichEditor != null && commentEditText != null) {
            if (position == 2) {
                mindRichEditor.removeCss("file:///android_asset/mind_editor.css");
                mindRichEditor.loadCSS("file:///android_asset/mind_editor_night.css");
            } else {
                mindRichEditor.removeCss("file:///android_asset/mind_editor_night.css");
                mindRichEditor.loadCSS("file:///android_asset/mind_editor.css");
            }
            mindRichEditor.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.colorBackground));
            commentEditText.setHintTextColor(ThemeUtils.getColorById(getContext(), R.color.colorWeakTextColor));
        }
    }

    /**
     * Must be called before onViewCreated, which calls the presenter directly, and before the
     * lifecycle callbacks that use it.
     */
    public void setPresenter(SettingsView presenter) {
        this.presenter = presenter;
    }

    /**
     * Gives the base class the presenter as a Destroyable; it is null if setPresenter was never
     * called.
     */
    @Override
    protected Destroyable getPresenter() {
        return this.presenter;
    }

    /**
     * Inside a BaseActivity, the flag goes to that activity's finishActivity(boolean). In any
     * other host, the fragment's own finishActivity() is called and the flag is not used.
     */
    @Override
    public void setBusy(boolean isBusy) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishActivity(isBusy);
        } else {
            finishActivity();
        }
    }

    @Override
    public void hideBusy() {
        dismissProgress();
    }

    // This fragment opens no progress indicator, so there is nothing to close.
    private void dismissProgress() {
    }

    /**
     * Most hint-style view methods come through here. A snackbar needs an anchor view, so when the
     * view is gone the hint is dropped with no error.
     */
    private void showBottomHint(int resId) {
        if (getView() != null) {
            showShortSnackbar(getView(), resId);
        }
    }

    @Override
    public void clearEditor() {
        // The menu items depend on the loaded article and its status.
        invalidateMenu();
    }

    /**
     * GONE removes the score entry from the layout, so nothing is left in its place.
     */
    @Override
    public void setScoreEntryVisible(boolean visible) {
        myScoreLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens an amount picker. The chosen amount goes to presenter.setLaunchMode with the reward
     * button's selected flag as it is when the amount is picked.
     */
    @Override
    public void undoEdit() {
        if (getContext() == null)
            return;

        ViewDialogUtils.showAmountChoiceDialog(getContext(), new ViewDialogUtils.ValueCallback<Integer>() {
            @Override
            public void onValueSelected(Integer amount) {
                presenter.setLaunchMode(getContext(), rewardBtn.isSelected(), amount);
            }
        });
    }

    /**
     * Also used by showEditorError's positive button when a required reason is missing.
     */
    @Override
    public void redoEdit() {
        showBottomHint(R.string.article_reward_failed);
    }

    @Override
    public void setAutoSave(boolean enabled) {
        bottomExtraView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMarkdown(boolean editable) {
        mindRichEditor.setOfflineMode(editable);
    }

    /**
     * Sets the collect flag first, then refreshes the icon, color and label from it.
     */
    @Override
    public void setSpellCheck(boolean checked) {
        collectBtn.setSelected(checked);
        updateCollectState();
    }

    /**
     * When isDeclare is true, the string is parsed as HTML, so its tags become formatting;
     * otherwise it is shown as plain text.
     */
    @Override
    public void setLanguage(String language, boolean isDeclare) {
        if (isDeclare) {
            timeDeclareView.setText(Html.fromHtml(language));
        } else {
            timeDeclareView.setText(language);
        }
    }

    /**
     * The HTML is loaded first and the editor's evalScript runs after it, so the script works on
     * the new content.
     */
    @Override
    public void setFormat(String format) {
        mindRichEditor.setHtml(format);
        mindRichEditor.evalScript();
    }

    @Override
    public void setPreview(boolean enable) {
        showBottomHint(enable ? R.string.article_line_numbers_enabled : R.string.article_line_numbers_disabled);
    }

    @Override
    public void setShowLineNumbers(boolean enabled) {
        fakeHeaderLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        fakeFooterLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the fake toolbar's space in the layout, unlike the GONE used by the other
     * visibility setters.
     */
    @Override
    public void setWrap(boolean isCompletion) {
        fakeToolbarView.setVisibility(isCompletion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPinned(boolean pin) {
        showBottomHint(pin ? R.string.editor_pinned_yes : R.string.editor_pinned_no);
    }

    @Override
    public void showPinnedText(String rawText) {
        showLongToast(rawText);
    }

    /**
     * The pref defaults to false. In that case Glide decodes the avatar as a bitmap, so an
     * animated image shows as a single frame; when it is true, Glide chooses the decoder. Both
     * paths circle-crop, use the default header as placeholder and error image, and cache the
     * source data on disk. The other strings fill the name and words views, and the int goes to
     * the level badge.
     */
    @Override
    public void showEditorMeta(String url, String tips, String fs, int softInputMode) {
        if (!UserPrefs.getBoolean2(getContext(), "KEY_ALLOW_GIF_HEADER", false)) {
            Glide.with(this)
                   .asBitmap()
                   .load(url)
                   .placeholder(R.drawable.default_header)
                   .error(R.drawable.default_header)
                   .transform(new CircleCrop())
                   .diskCacheStrategy(DiskCacheStrategy.DATA)
                   .into(authorHeaderView);
        } else {
            Glide.with(this)
                   .load(url)
                   .placeholder(R.drawable.default_header)
                   .error(R.drawable.default_header)
                   .transform(new CircleCrop())
                   .diskCacheStrategy(DiskCacheStrategy.DATA)
                   .into(authorHeaderView);
        }
        authorNameView.setText(tips);
        authorWordsView.setText(fs);
        ViewDialogUtils.applyColorBadge(getContext(), levelView, softInputMode);
    }

    @Override
    public void showEditorTitle(int resId) {
        showBottomHint(resId);
    }

    @Override
    public void insertText(String text) {
        bottomExtraView.setText(text);
    }

    /**
     * Finds the app bar, subject layout and the two fake views in the host activity's layout.
     * Without an activity, those fields stay null and no clicks are wired, but
     * presenter.inflateModule is still called, with a null activity.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            appBarLayout = getActivity().findViewById(R.id.app_bar);
            subjectLayout = getActivity().findViewById(R.id.subjectLayout);
            fakeBottomView = getActivity().findViewById(R.id.view_bottom_fake);
            fakeToolbarView = getActivity().findViewById(R.id.view_toolbar_fake);

            RxView.clicks(fakeBottomView).throttleFirst(1L, TimeUnit.SECONDS)
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    presenter.cancelUpdate(getContext());
                }
            });

            // The order matters: the presenter is told first, then the scroll view jumps to the
            // top, and only then is the notify panel shown in the ad container.
            RxView.clicks(fakeToolbarView).throttleFirst(1L, TimeUnit.SECONDS)
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    presenter.showAbout(getContext());
                    scrollView.scrollTo(0, 0);
                    presenter.showNotifyPanel(getContext(), adContainer);
                }
            });
        }
        presenter.inflateModule(getActivity(), adContainer);
    }

    /**
     * Starts the series picker with request code 3000 and the subject id. A RESULT_OK reply comes
     * back through onActivityResult to confirmSeriesSelection.
     */
    @Override
    public void setErrorText(String subjectId) {
        Intent intent = new Intent(getContext(), ArticleSeriesActivity.class);
        intent.putExtra("KEY_EXTRA_SUBJECT_ID", subjectId);
        startActivityForResult(intent, 3000);
    }

    @Override
    public void setErrorVisible(boolean visible) {
        showBottomHint(visible ? R.string.reactnative_error : R.string.editor_read_only_disabled);
    }

    @Override
    public void setHighlight(boolean enable) {
        showBottomHint(enable ? R.string.editor_code_highlight_enabled : R.string.editor_code_highlight_disabled);
    }

    @Override
    public void setIndent(boolean indent) {
        fakeBottomView.setVisibility(indent ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts the snackbar to the UI thread, so callers on other threads can use it. When the
     * fragment is detached, nothing is posted.
     */
    @Override
    public void setCompletion(boolean enable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBottomHint(enable ? R.string.sync_range_enabled : R.string.sync_range_disabled);
                }
            });
        }
    }

    @Override
    public void showAlreadyPraised() {
        showBottomHint(R.string.editor_completion_hint);
    }

    /**
     * After 180 ms, posted on the editor view, the load service switches to its success layout.
     * This needs onCreateView to have created loadService.
     */
    @Override
    public void showEmpty() {
        mindRichEditor.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showSuccess();
            }
        }, 180);
    }

    /**
     * Opens the add-article screen in mode 3 with subject id, subject name and article id extras,
     * under request 1000. On RESULT_OK, onActivityResult shows a hint and inflates the module
     * again.
     */
    @Override
    public void showSaveResult(String intro, String hint, String content) {
        if (getActivity() != null) {
            Intent intent = new Intent(getContext(), AddArticleActivity.class);
            intent.putExtra(AddArticleActivity.EXTRA_SUBJECT_ID, intro);
            intent.putExtra(AddArticleActivity.EXTRA_SUBJECT_NAME, hint);
            intent.putExtra(AddArticleActivity.EXTRA_ARTICLE_ID, content);
            intent.putExtra(AddArticleActivity.EXTRA_MODE, 3);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void setSaveEnabled(boolean visible) {
        bottomBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a score dialog that cannot be cancelled by tapping outside. A star rating is mapped
     * to a 1-10 score: a score of 3 or less is the low band, 8 or more is the high band, and
     * anything between is the middle. Low and high scores need a reason text, which an auto-build
     * option can fill from presenter strings. stars is the stored score, halved for the bar.
     */
    @Override
    public void showEditorError(int stars, String defaultMessage, String hint) {
        if (getContext() == null)
            return;

        // The checkbox starts from this pref, which defaults to true. Later toggles are only
        // reported to presenter.setCacheEnabled; the pref is not written here.
        final boolean autoBuild = UserPrefs.getBoolean2(getContext(), "KEY_AUTO_BUILD_SCORE_REASON", true);
        View bodyLayout = View.inflate(getContext(), R.layout.dialog_edit_score, null);
        final MaterialRatingBar scoreRatingBar = (MaterialRatingBar) bodyLayout.findViewById(R.id.ratingBar);
        final TextView scoreDescTextView = (TextView) bodyLayout.findViewById(R.id.tv_score_desc);
        final CheckBox buildCheckBox = (CheckBox) bodyLayout.findViewById(R.id.cb_auto_build);
        buildCheckBox.setChecked(autoBuild);
        ImageView handleImageView = (ImageView) bodyLayout.findViewById(R.id.iv_handle);
        ImageView buildImageView = (ImageView) bodyLayout.findViewById(R.id.iv_build);
        final TextView reasonTextView = (TextView) bodyLayout.findViewById(R.id.tv_reason);
        TextView hintTextView = (TextView) bodyLayout.findViewById(R.id.tv_hint);
        buildCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setCacheEnabled(getContext(), buildCheckBox.isChecked());
            }
        });
        final EditText editText = (EditText) bodyLayout.findViewById(R.id.editText);
        // The reason's maximum length comes from the presenter, through a LengthFilter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(presenter.getUpdateProgress())});
        // Tapping the handle toggles the reason view between visible and gone.
        handleImageView.setOnClickListener(view -> reasonTextView.setVisibility(reasonTextView.getVisibility() ==
                View.VISIBLE ? View.GONE : View.VISIBLE));
        buildImageView.setOnClickListener(view -> {
            // The rating is in half stars from 0 to 5, so doubling gives the score and max(..., 1)
            // keeps a 0 rating at 1. For example, 2.5 stars gives 5 (middle), and 1.5 gives 3
            // (low). Unlike the rating listener, this button overwrites any text already in the
            // field.
            int score = Math.max(((Float) (scoreRatingBar.getRating() * 2)).intValue(), 1);
            if (score <= 3) {
                editText.setText(presenter.getUpdateUrl());
            } else if (score >= 8) {
                editText.setText(presenter.getModuleName());
            } else {
                editText.setText(presenter.getVersionName());
            }
            showBottomHint(R.string.editor_pinned_reason_success);
        });
        scoreRatingBar.setOnRatingChangeListener((ratingBar, rating) -> {
            // Every rating change is logged through AppLog's error level.
            AppLog.error("ArticleFragment", "rating:" + rating);
            int stars1 = Math.max(((Float) (rating * 2)).intValue(), 1);
            // The score picks its label at index score - 1, and the modulo keeps the index in
            // range if the array has fewer than 10 entries. With 10 labels, a score of 10 shows
            // the last one.
            scoreDescTextView.setText(scoreLabels[(stars1 - 1) % scoreLabels.length]);
            if (stars1 <= 3) {
                editText.setHint(R.string.editor_sync_success);
                // The auto-fill runs only when the checkbox is ticked and the field is empty, so
                // text the user typed is never replaced.
                if (buildCheckBox.isChecked() && HtmlTextUtils.isEmptySequence(editText.getText())) {
                    editText.setText(presenter.getUpdateUrl());
                    showBottomHint(R.string.editor_pinned_reason_success);
                }
            } else if (stars1 >= 8) {
                editText.setHint(R.string.editor_sync_success);
                if (buildCheckBox.isChecked() && HtmlTextUtils.isEmptySequence(editText.getText())) {
                    editText.setText(presenter.getModuleName());
                    showBottomHint(R.string.editor_pinned_reason_success);
                }
            } else {
                editText.setHint(R.string.editor_line_wrap_enabled);
            }
        });
        // The default message is written before the rating is set, so the auto-fill, which needs
        // an empty field, cannot replace a supplied message.
        if (!HtmlTextUtils.isEmptyString(defaultMessage)) {
            editText.setText(defaultMessage);
        }
        // A stored score of 0 or less leaves the bar at its starting rating; otherwise it is
        // halved, so 7 becomes 3.5 stars.
        if (stars > 0) {
            scoreRatingBar.setRating(stars / 2f);
        }
        if (!HtmlTextUtils.isEmptyString(hint)) {
            hintTextView.setText(hint);
            hintTextView.setVisibility(View.VISIBLE);
        }
        ViewDialogUtils.adaptDialogTheme(getContext(), new AlertDialog.Builder(getContext())
                .setTitle(R.string.editor_save_score)
                .setView(bodyLayout)
                .setCancelable(false)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The score is computed again from the bar's final rating. A low or high
                        // score whose reason is empty after HTML whitespace is stripped gets the
                        // failure hint. Any other case, including a middle score with no text,
                        // goes to presenter.showUpdateDialog with the score and raw text.
                        int score = Math.max(((Float) (scoreRatingBar.getRating() * 2)).intValue(), 1);
                        if ((score <= 3 || score >= 8) && HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(editText.getText().toString()))) {
                            redoEdit();
                            dialogInterface.dismiss();
                        } else {
                            presenter.showUpdateDialog(getContext(), score, editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create()).show();
    }

    @Override
    public void showEditor() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.common_confirm, R.string.editor_finished_success);
    }

    @Override
    public void setEditorEnabled(boolean enabled) {
        showBottomHint(enabled ? R.string.editor_heading_enabled : R.string.editor_heading_disabled);
    }

    @Override
    public void setEditorDirty(boolean visible) {
        timeDeclareView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void markClean() {
        showBottomHint(R.string.editor_line_number_enabled);
    }

    /**
     * The average comes in on the same doubled scale that showEditorError uses and is halved for
     * the five-star bar, so 7.6 shows as 3.8 stars. The formatted strings go straight into their
     * text views.
     */
    @Override
    public void showRichEditor(float average, String averageValue, String fiveStar, String fourStar, String threeStar,
                               String twoStar,
                               String oneStar, String myScore) {
        averageScoreView.setText(averageValue);
        averageRatingbar.setRating(average / 2f);
        fiveStarView.setText(fiveStar);
        fourStarView.setText(fourStar);
        threeStarView.setText(threeStar);
        twoStarView.setText(twoStar);
        oneStarView.setText(oneStar);
        myScoreView.setText(myScore);
    }

    /**
     * Returns early when detached or when onViewCreated found no activity app bar. Otherwise a tap
     * on the activity's subject layout opens that subject through DeepLinkRouter.
     */
    @Override
    public void bindSubjectToEditor(final BmobSubject subject) {
        if (getContext() == null || appBarLayout == null)
            return;

        subjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeepLinkRouter.openSubject(getContext(), subject);
            }
        });
    }

    /**
     * Sets the thumb-up flag to the given value, unlike setCursorLine, which flips it.
     */
    @Override
    public void setLineWrap(boolean lineWrap) {
        thumbUpBtn.setSelected(lineWrap);
        updateThumbUpState();
    }

    /**
     * The count text is always formatted from both numbers, even when the view is hidden.
     */
    @Override
    public void setSelection(boolean show, int selectionStart, int selectionEnd) {
        textCountView.setVisibility(show ? View.VISIBLE : View.GONE);
        textCountView.setText(getString(R.string.split_line_count, selectionStart, selectionEnd));
    }

    @Override
    public void setEditorText(String rawData) {
        showLongToast(rawData);
    }

    @Override
    public void setReadOnly(boolean selected) {
        rewardBtn.setSelected(selected);
        updateRewardState();
    }

    @Override
    public void setEditorHint(int resId) {
        showLongToast(resId);
    }

    /**
     * Waits 300 ms before scrolling to the given offset and collapsing the app bar. The null
     * checks cover the view fields changing during that delay. onStop passes the current scroll
     * offset to the presenter, and this is the view method that scrolls to an offset.
     */
    @Override
    public void setEditorTheme(final int scrollY) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.scrollTo(0, scrollY);
                }

                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }
        }, 300);
    }

    @Override
    public void setTitleEditable(boolean editable) {
        scoreInfoLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAuthor(BmobUser author) {
        ViewDialogUtils.bindCurrentTag(getContext(), tagView, tagIconView, author);
        ViewDialogUtils.bindOfficialTag(getContext(), officalView, officalIconView, author);
    }

    /**
     * Only the label changes; the selected flag and icon are left alone.
     */
    @Override
    public void setCursorColumn(int column) {
        thumbUpBtn.setText(HtmlTextUtils.formatCount(column));
    }

    /**
     * Updates the count, then inverts the flag instead of setting it, so two calls in a row bring
     * the button back to its first look.
     */
    @Override
    public void setCursorLine(int line) {
        setCursorColumn(line);
        thumbUpBtn.setSelected(!thumbUpBtn.isSelected());
        updateThumbUpState();
    }

    /**
     * Inverts the collect flag and refreshes it; repeated calls alternate.
     */
    @Override
    public void showNotifyPanelHint() {
        collectBtn.setSelected(!collectBtn.isSelected());
        updateCollectState();
    }

    /**
     * Inverts the reward flag and refreshes it, in the same way as the collect toggle.
     */
    @Override
    public void resetRewardState() {
        rewardBtn.setSelected(!rewardBtn.isSelected());
        updateRewardState();
    }

    /**
     * Below 100, the formatted count goes into a hint template string; at 100 or more, only the
     * formatted count is shown. The threshold is the raw value before formatting.
     */
    @Override
    public void setFontScale(int fontSize) {
        if (fontSize < 100) {
            commentBtn.setText(getString(R.string.comment_count_hint, HtmlTextUtils.formatCount(fontSize)));
        } else {
            commentBtn.setText(HtmlTextUtils.formatCount(fontSize));
        }
    }

    /**
     * The title goes to the host as well when it is an ArticleActivity, and to the fake title view
     * in every case.
     */
    @Override
    public void showSuggestion(String title, String subject) {
        if (getActivity() != null && getActivity() instanceof ArticleActivity) {
            ((ArticleActivity) getActivity()).setTitleAndSubject(title, subject);
        }
        fakeTitleView.setText(title);
    }

    @Override
    public void hideSuggestion() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.common_confirm, R.string.editor_working_draft_hidden);
    }

    @Override
    public void scrollEditorTop() {
        showBottomHint(R.string.editor_read_only_enabled);
    }

    @Override
    public void close() {
        finishActivity();
    }

    /**
     * Reached from onActivityResult for request 2000 with the returned subject id. Confirming
     * passes the id to presenter.showVersionDialog.
     */
    @Override
    public void showLineHint(String subjectId) {
        if (getContext() == null)
            return;

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.editor_line_wrap_disabled)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.showVersionDialog(getContext(), subjectId);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Only RESULT_OK replies for codes 1000, 2000 and 3000 are handled here. Any other code, or a
     * cancelled result, goes to the superclass. The handled branches read extras from data without
     * checking it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            showBottomHint(R.string.editor_line_number_disabled);
            presenter.inflateModule(getActivity(), adContainer);
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            showLineHint(data.getStringExtra("KEY_SUBJECT_ID"));
        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            confirmSeriesSelection(data.getStringExtra("KEY_EXTRA_SELECTED_SERIES_ID"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The score labels are loaded first. The receiver and EventBus registered here are removed in
     * onDestroy, so the two must stay paired.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreateView();
        registerUpdateReceiver();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs because setHasOptionsMenu(true) is called in onCreateView. onPrepareOptionsMenu then
     * sets which inflated items are visible.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_article_fragment, menu);
    }

    /**
     * The order is needed: LoadSir wraps the raw view, ButterKnife binds into it, and setupEditor
     * then uses the bound views. The LoadSir wrapper, not the inflated layout, is returned as the
     * fragment's view.
     */
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View container0 = inflater.inflate(R.layout.fragment_article, container, false);
        setHasOptionsMenu(true);
        initLoadService(container0);
        unbinder = ButterKnife.bind(this, container0);
        setupEditor();
        return loadService.getLoadLayout();
    }

    /**
     * The editor is pointed at a blank page before the registrations from onCreate are removed.
     * This uses the bound editor, so it expects the view to have been created.
     */
    @Override
    public void onDestroy() {
        mindRichEditor.loadUrl("about:blank");
        EventBus.getDefault().unregister(this);
        unregisterUpdateReceiver();
        super.onDestroy();
    }

    /**
     * Each handled item returns true to consume the event; unknown ids go to the superclass. Most
     * items call the presenter directly, and a few open a confirmation dialog first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_action_share) {
            showShareOptions();
            return true;
        } else if (item.getItemId() == R.id.item_action_search) {
            if (getContext() != null) {
                DeepLinkRouter.openSearch(getContext());
            }
            return true;
        } else if (item.getItemId() == R.id.item_success_action_check_update) {
            presenter.clearCache(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_action_night_mode) {
            // The checked state is flipped before the presenter call, so applyTheme gets the new
            // state; onPrepareOptionsMenu later syncs it again from presenter.isThemeEnabled.
            item.setChecked(!item.isChecked());
            presenter.applyTheme(getActivity(), item.isChecked());
            return true;
        } else if (item.getItemId() == R.id.item_action_hide_module) {
            presenter.hideNotifyPanel(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_menu_bind_module) {
            showBindModuleDialog();
            return true;
        } else if (item.getItemId() == R.id.item_action_close_module) {
            presenter.resetPanel(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_action_confirm) {
            showMessageConfirm();
            return true;
        } else if (item.getItemId() == R.id.item_action_article_setting) {
            presenter.showThemePicker(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_action_check_update) {
            presenter.downloadUpdate(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_action_hide_notify) {
            presenter.hidePanel(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_action_open_notify) {
            showNotifyDialog(true);
            return true;
        } else if (item.getItemId() == R.id.item_action_close_notify) {
            showNotifyDialog(false);
            return true;
        } else if (item.getItemId() == R.id.item_action_download) {
            presenter.installUpdate(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_menu_logout_module) {
            // Opens the named React Native page with page mode 2 and the presenter's theme name as
            // the source.
            Bundle bundle = new Bundle();
            bundle.putInt("pagemode", 2);
            bundle.putString("source", presenter.getThemeName());
            RnLauncher.launchWithBundle(getContext(), "SubjectCenterVC", bundle);
            return true;
        } else if (item.getItemId() == R.id.item_action_log_off) {
            presenter.loadModule();
            return true;
        } else if (item.getItemId() == R.id.item_refresh_web) {
            presenter.showColorPicker(getContext());
            return true;
        } else if (item.getItemId() == R.id.item_close_refresh_web) {
            presenter.stopModule(getContext());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The presenter is called before the superclass pause runs.
     */
    @Override
    public void onPause() {
        presenter.checkUpdate();
        super.onPause();
    }

    /**
     * Every item looked up here must exist in the inflated menu, since none is null-checked. The
     * visibility rules run in order, and later steps override earlier ones. For the check-update
     * item: hidden when logged out, shown for types 2-4, otherwise set from isUpdateAvailable.
     * isColorApplied then forces it on, not isUpdating then hides it, and isInstalled hides it
     * last.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem nightItem = menu.findItem(R.id.item_action_night_mode);
        nightItem.setChecked(presenter.isThemeEnabled(getContext()));
        boolean isDownloading = presenter.isModuleOpen(getContext());
        MenuItem settingItem = menu.findItem(R.id.item_action_article_setting);
        MenuItem confirmItem = menu.findItem(R.id.item_action_confirm);
        MenuItem hideModuleItem = menu.findItem(R.id.item_action_hide_module);
        menu.findItem(R.id.item_action_hide_notify).setVisible(presenter.isCacheCleared());
        menu.findItem(R.id.item_refresh_web).setVisible(presenter.isDarkMode());
        menu.findItem(R.id.item_close_refresh_web).setVisible(presenter.isPanelVisible());
        MenuItem updateItem = menu.findItem(R.id.item_action_check_update);
        MenuItem publishMenu = menu.findItem(R.id.item_menu_logout_module);
        MenuItem setMenu = menu.findItem(R.id.item_action_log_off);

        // When the user is logged out, the check-update, publish and log-off items are hidden
        // before the later checks run.
        if (!SessionManager.isLoggedIn(getContext())) {
            updateItem.setVisible(false);
            publishMenu.setVisible(false);
            setMenu.setVisible(false);
        } else {
            int type = UserPrefs.getType(getContext());
            if (type == 2) {
                updateItem.setVisible(true);
            } else if (type == 3 || type == 4) {
                updateItem.setVisible(true);
            } else {
                updateItem.setVisible(presenter.isUpdateAvailable());
            }

            if (type == 2
                || type == 3
                || type == 4) {
                publishMenu.setVisible(true);
                setMenu.setVisible(true);
            } else {
                publishMenu.setVisible(false);
                setMenu.setVisible(false);
            }
        }

        // The bind-module item is only ever made visible when both isColorApplied and isUpdating
        // are true. Otherwise it keeps its menu-resource state, unless isInstalled hides it.
        MenuItem bindModuleItem = menu.findItem(R.id.item_menu_bind_module);
        MenuItem editMenu = menu.findItem(R.id.item_action_download);
        if (presenter.isColorApplied(getContext())) {
            confirmItem.setVisible(true);
            updateItem.setVisible(true);
            editMenu.setVisible(true);
            if (presenter.isUpdating()) {
                bindModuleItem.setVisible(true);
            }
        } else {
            confirmItem.setVisible(false);
            editMenu.setVisible(false);
        }

        settingItem.setVisible(true);
        MenuItem openChannelItem = menu.findItem(R.id.item_action_open_notify);
        MenuItem closeChannelItem = menu.findItem(R.id.item_action_close_notify);
        // The value read earlier from presenter.isModuleOpen shows or hides both notify items
        // together.
        if (isDownloading) {
            openChannelItem.setVisible(true);
            closeChannelItem.setVisible(true);
        } else {
            openChannelItem.setVisible(false);
            closeChannelItem.setVisible(false);
        }

        if (!presenter.isUpdating()) {
            updateItem.setVisible(false);
        }

        // Runs last, so an installed state hides these items whatever the earlier rules set. For a
        // logged-in type 1 user with color applied, updating true and installed true, check-update
        // ends up hidden.
        if (presenter.isInstalled()) {
            hideModuleItem.setVisible(false);
            bindModuleItem.setVisible(false);
            settingItem.setVisible(false);
            confirmItem.setVisible(false);
            updateItem.setVisible(false);
            openChannelItem.setVisible(false);
            closeChannelItem.setVisible(false);
            setMenu.setVisible(false);
            publishMenu.setVisible(false);
        }
    }

    /**
     * EventBus delivers on the main thread, and only between the register call in onCreate and the
     * unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRNCommonEvent(LabeledKeyValue labeledKeyValue) {
        presenter.openReactModule(labeledKeyValue);
    }

    /**
     * WebView.resumeTimers acts on all WebViews in the process, not only this editor, before the
     * presenter is told about the resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mindRichEditor.resumeTimers();
        presenter.showReactModule(getContext());
    }

    /**
     * The presenter gets the current scroll offset before the fragment stops; this reads the bound
     * scroll view.
     */
    @Override
    public void onStop() {
        presenter.showAbout(getContext());
        presenter.setFontSize(getContext(), scrollView.getScrollY());
        super.onStop();
    }
}
