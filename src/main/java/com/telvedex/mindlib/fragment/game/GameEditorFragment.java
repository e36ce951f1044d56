/*
 * A game-editing screen lets the user write a title, description, subject, open-source flag and a
 * rich body, then save, cache, preview, share or publish it. All content work goes to the
 * GameMainView presenter; this fragment only reads the form fields and passes them along. Toolbar
 * actions from GameEditorToolLayout open input dialogs that write into the MessageSink the toolbar
 * supplies. A local broadcast, a PageRange event on EventBus and the LoadSir reload button each
 * lead back into the presenter. The receiver and the EventBus registration are made in onCreate
 * and removed in onDestroy.
 */
package com.telvedex.mindlib.fragment.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.data.misc.PageRange;
import com.telvedex.mindlib.callback.ActionHandler;
import com.telvedex.mindlib.callback.MessageSink;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.gamecore.view.GameEditor;
import com.telvedex.mindlib.gamecore.view.GameEditorToolLayout;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.view.game.GameMainView;
import com.telvedex.mindlib.widget.seekbar.SeekBarAdapter;
import com.telvedex.mindlib.widget.subject.SubjectSelectView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.yalantis.ucrop.UCrop;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wires the views to the presenter. It also serves as the DetailCallback that the presenter is
 * typed against.
 */
public class GameEditorFragment extends BaseLoadStatusFragment<GameMainView> implements DetailCallback<GameMainView> {

    /**
     * Handed to the base class through getPresenter. Every menu action, dialog confirm, text
     * change, crop result and broadcast in this fragment calls into it.
     */
    private GameMainView presenter;
    /**
     * Set in initLoadService during onCreateView. onCreateView returns this service's layout in
     * place of the inflated view.
     */
    private LoadService loadService;
    /**
     * Stays null if the context was missing in onCreate, and unregisterSyncReceiver checks for
     * that.
     */
    private DataSyncReceiver syncReceiver;
    /**
     * Filled in initEditor from the theme. The table and heading dialogs reuse it later, which
     * works because they can only open from the toolbar after initEditor has run.
     */
    private int hintColor;

    @BindView(R.id.view_root)
    ViewGroup rootView;

    @BindView(R.id.content_layout)
    ViewGroup contentLayout;

    @BindView(R.id.main_scroll_view)
    NestedScrollView contentScrollView;

    @BindView(R.id.editor_tool_layout)
    GameEditorToolLayout editorToolLayout;

    @BindView(R.id.header_image_view)
    ImageView headerImageView;

    @BindView(R.id.base_info_layout)
    ViewGroup baseInfoLayout;

    @BindView(R.id.subject_select_view)
    SubjectSelectView subjectSelectView;

    @BindView(R.id.game_title_view)
    EditText gameTitleView;

    @BindView(R.id.edit_description_view)
    EditText descriptionView;

    @BindView(R.id.game_source_checkbox)
    CheckBox openSourceCheckBox;

    @BindView(R.id.edit_game_editor)
    GameEditor gameEditor;

    @BindView(R.id.text_count_view)
    TextView textCountView;

    /**
     * Maps the padding seek bar onto dp values. The bar starts at 6 dp, so progress 0 gives 6 and
     * progress 10 gives 16.
     */
    private int progressToPadding(int progress) {
        return progress + 6;
    }

    /**
     * Maps the text-size seek bar onto sp values. Progress 0 gives 9 and progress 5 gives 14.
     */
    private int progressToTextSize(int progress) {
        return progress + 9;
    }

    /**
     * Inverse of progressToPadding, clamped at 0. A measured 4 dp gives progress 0, and confirming
     * without moving the bar then applies 6 dp.
     */
    private int paddingToProgress(int padding) {
        return Math.max(0, padding - 6);
    }

    /**
     * Inverse of progressToTextSize, clamped the same way. An 8 sp reading becomes progress 0,
     * which maps back to 9.
     */
    private int textSizeToProgress(int textSize) {
        return Math.max(0, textSize - 9);
    }

    /**
     * The base class uses these two getters to reach the presenter and the load service.
     */
    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * Skips the call when there is no context or when registerSyncReceiver returned early and left
     * the receiver null.
     */
    private void unregisterSyncReceiver() {
        if (getContext() != null && syncReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        }
    }

    /**
     * Uses LocalBroadcastManager, so only in-process broadcasts with this one action reach the
     * receiver.
     */
    private void registerSyncReceiver() {
        if (getContext() == null) {
            return;
        }
        syncReceiver = new DataSyncReceiver();
        IntentFilter syncFilter = new IntentFilter();
        syncFilter.addAction("com.telvedex.mindlib.SYNC_GAME_EDITOR_DATA_FROM_SERVER");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver, syncFilter);
    }

    /**
     * Shows a short snackbar anchored on the bound root view. onActivityResult uses it for crop
     * errors.
     */
    public void showMessage4(String text) {
        showShortSnackbar(rootView, text);
    }

    /**
     * Asks for confirmation before publishing. Nothing is sent if the user cancels.
     */
    public void showPublishDialog() {
        if (getContext() == null) {
            return;
        }
        TextView messageView = (TextView) View.inflate(getContext(), R.layout.widget_message_view, null);
        messageView.setText(R.string.dialog_message_publish);

        AlertDialog popupDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_publish)
                .setView(messageView)
                .setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The form is read when the user confirms, not when the dialog opens. The
                        // title, description, body, open-source flag and subject go out together
                        // in one call.
                        presenter.publishGame(getContext(),
                                HtmlTextUtils.toStringSafe(gameTitleView.getText()),
                                HtmlTextUtils.toStringSafe(descriptionView.getText()),
                                HtmlTextUtils.toStringSafe(gameEditor.getText()),
                                openSourceCheckBox.isChecked(),
                                subjectSelectView.getSubject());
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), popupDialog).show();
    }

    /**
     * Shows the editor's current horizontal padding in dp on a seek bar. Confirming applies the
     * chosen value to the left and right sides only.
     */
    private void showPaddingDialog() {
        if (getContext() == null) {
            return;
        }
        View dialogView = View.inflate(getContext(), R.layout.dialog_widget_padding, null);
        final SeekBar seekBar = dialogView.findViewById(R.id.seek_bar_padding);
        final TextView itemNumberView = dialogView.findViewById(R.id.padding_number_view);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int padding = progressToPadding(progress);
                itemNumberView.setText(String.valueOf(padding));
            }
        });
        // 初始化参数数据
        int currentPaddingDp = Float.valueOf(DisplayUtils.pxToDp(getContext(), gameEditor.getPaddingLeft())).intValue();
        // The measured padding is converted from px to dp and truncated, so 12.7 dp becomes 12,
        // before it is mapped to seek-bar progress.
        seekBar.setProgress(paddingToProgress(currentPaddingDp));
        // Set directly because setProgress fires the listener only when the progress changes. At
        // progress 0 the label would otherwise stay unset.
        itemNumberView.setText(String.valueOf(currentPaddingDp));
        // 弹出设置对话框
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_set_padding)
                .setView(dialogView)
                .setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int padding = progressToPadding(seekBar.getProgress());
                        // Converts back to px, since setPadding takes pixels. Top and bottom
                        // padding are kept as they are.
                        int paddingInPx = DisplayUtils.dpToPxInt(getContext(), padding);
                        gameEditor.setPadding(paddingInPx, gameEditor.getPaddingTop(), paddingInPx, gameEditor.getPaddingBottom());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(R.string.button_reset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset ignores the seek bar and applies a fixed 12 dp to the left and
                        // right sides.
                        int defaultPaddingPx = DisplayUtils.dpToPxInt(getContext(), 12.0F);
                        gameEditor.setPadding(defaultPaddingPx, gameEditor.getPaddingTop(), defaultPaddingPx, gameEditor.getPaddingBottom());
                        dialog.dismiss();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Same pattern as the padding dialog, for the editor's text size.
     */
    private void showTextSizeDialog() {
        if (getContext() == null) {
            return;
        }
        View dialogView = View.inflate(getContext(), R.layout.dialog_widget_text_size, null);
        final SeekBar seekBar = dialogView.findViewById(R.id.seek_bar_text_size);
        final TextView itemNumberView = dialogView.findViewById(R.id.text_size_number_view);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int textSize = progressToTextSize(progress);
                itemNumberView.setText(String.valueOf(textSize));
            }
        });
        // 初始化参数数据
        int currentSpTextSize = Float.valueOf(DisplayUtils.pxToSp(getContext(), gameEditor.getTextSize())).intValue();
        // The size is read in px, converted to sp and truncated before it is mapped to progress.
        // The label on the next line is set directly for the same reason as in the padding dialog.
        seekBar.setProgress(textSizeToProgress(currentSpTextSize));
        itemNumberView.setText(String.valueOf(currentSpTextSize));
        // 弹出设置对话框
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_set_text_size)
                .setView(dialogView)
                .setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int textSize = progressToTextSize(seekBar.getProgress());
                        // Passes the sp-scale number produced by progressToTextSize straight to
                        // the editor.
                        gameEditor.setTextSize(textSize);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(R.string.button_reset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset ignores the seek bar and sets a fixed 14.
                        gameEditor.setTextSize(14.0F);
                        dialog.dismiss();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /*
     *  处理编辑器的标签事件
     */
    private void showCodeInputDialog(final MessageSink delegate) {
        // Each short-input dialog hands the entered string to a different MessageSink method. Here
        // it is appendLine, and this is the only one that also passes a description resource. The
        // other three pass -1 in that position.
        ViewDialogUtils.createShortInputDialog(getContext(), R.string.dialog_title_insert_code,
                R.string.card_hint_code, R.string.card_desc_code, new ViewDialogUtils.StringCallback() {
                    @Override
                    public void onStringSelected(String string) {
                        delegate.appendLine(string);
                    }
                }).show();
    }

    /**
     * Sends the entered text to delegate.print.
     */
    private void showLinkInputDialog(final MessageSink delegate) {
        ViewDialogUtils.createShortInputDialog(getContext(), R.string.dialog_title_insert_link,
                R.string.card_hint_link, -1, new ViewDialogUtils.StringCallback() {
                    @Override
                    public void onStringSelected(String string) {
                        delegate.print(string);
                    }
                }).show();
    }

    /**
     * Sends the entered text to delegate.printLine.
     */
    private void showQuoteInputDialog(final MessageSink delegate) {
        ViewDialogUtils.createShortInputDialog(getContext(), R.string.dialog_title_insert_quote,
                R.string.card_hint_quote, -1, new ViewDialogUtils.StringCallback() {
                    @Override
                    public void onStringSelected(String string) {
                        delegate.printLine(string);
                    }
                }).show();
    }

    /**
     * Sends the entered text to delegate.printError.
     */
    private void showOrderedInputDialog(final MessageSink delegate) {
        ViewDialogUtils.createShortInputDialog(getContext(), R.string.dialog_title_insert_list,
                R.string.card_hint_list, -1, new ViewDialogUtils.StringCallback() {
                    @Override
                    public void onStringSelected(String string) {
                        delegate.printError(string);
                    }
                }).show();
    }

    /**
     * Collects column titles plus row and column counts and passes all three to
     * delegate.appendRange in one call.
     */
    private void showTableDialog(final MessageSink delegate) {
        if (getContext() == null) {
            return;
        }

        View dialogView = View.inflate(getContext(), R.layout.dialog_bottom_table, null);
        final EditText titlesView = dialogView.findViewById(R.id.edit_titles_view);
        final EditText rowCountView = dialogView.findViewById(R.id.edit_row_count_view);
        final EditText columnCountView = dialogView.findViewById(R.id.edit_column_count_view);
        titlesView.setHintTextColor(hintColor);
        rowCountView.setHintTextColor(hintColor);
        columnCountView.setHintTextColor(hintColor);

        // 弹出插入对话框
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_insert_table)
                .setView(dialogView)
                .setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty or unparsable counts are given 0 as the fallback before they reach
                        // appendRange.
                        int rowCount = ParseUtils.parseIntOrDefault(rowCountView.getText().toString(), 0);
                        int columnCount = ParseUtils.parseIntOrDefault(columnCountView.getText().toString(), 0);
                        String titles = HtmlTextUtils.toStringSafe(titlesView.getText());
                        delegate.appendRange(titles, rowCount, columnCount);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Takes heading text and a second free-form value. The shape of that value decides which
     * MessageSink method receives both strings.
     */
    private void showHeadingInputDialog(final MessageSink delegate) {
        if (getContext() == null) {
            return;
        }

        View dialogView = View.inflate(getContext(), R.layout.dialog_widget_heading, null);
        final EditText headingTextView = dialogView.findViewById(R.id.edit_titles_view);
        final EditText headingLevelView = dialogView.findViewById(R.id.edit_heading_level_view);
        headingTextView.setHintTextColor(hintColor);
        headingLevelView.setHintTextColor(hintColor);

        // 弹出选择标题对话框
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_insert_heading)
                .setView(dialogView)
                .setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String title = HtmlTextUtils.toStringSafe(headingTextView.getText());
                        String hint = HtmlTextUtils.toStringSafe(headingLevelView.getText());
                        // 根据第二个输入框的格式选择插入方式
                        Matcher matcher = Pattern.compile("^\\s*([*/+-]?)([0-9]+)$").matcher(hint);
                        // The first pattern accepts an optional sign from *, /, + or - followed by
                        // digits, such as "2" or "+3". The second needs a '#' followed by
                        // non-space characters, such as "#intro" or "-#a".
                        Matcher tagMatcher = Pattern.compile("^\\s*([*/+-]?)(#[\\S]+)$").matcher(hint);
                        // "#intro" goes to replace, "+3" goes to appendTagged, and anything else
                        // goes to printTagged. That includes "h2" and "2 ", because neither
                        // pattern allows trailing spaces.
                        if (tagMatcher.find()) {
                            delegate.replace(title, hint);
                        } else if (matcher.find()) {
                            delegate.appendTagged(title, hint);
                        } else {
                            delegate.printTagged(title, hint);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /*
     *  初始化游戏的简介编辑器
     */
    protected void initEditor() {

        // The toolbar works on this editor and reports its actions through the handler below. Each
        // callback either opens one of the dialogs above, starts image selection, or toggles the
        // action bar.
        editorToolLayout.setEditor(gameEditor);
        editorToolLayout.setDelegate(new ActionHandler() {
            @Override
            public void bindSink(MessageSink delegate) {
                showCodeInputDialog(delegate);
            }

            @Override
            public void unbindSink(MessageSink delegate) {
                // Starts the same image selection as the header click, but passes 2 as the last
                // argument where the header passes 1.
                presenter.selectImage(GameEditorFragment.this, 3000, 2);
            }

            @Override
            public void onReceive(MessageSink delegate) {
                showLinkInputDialog(delegate);
            }

            @Override
            public void onSend(MessageSink delegate) {
                showQuoteInputDialog(delegate);
            }

            @Override
            public void onError(MessageSink delegate) {
                showOrderedInputDialog(delegate);
            }

            @Override
            public void reset() {
                // The one callback with no sink. It only shows or hides the host activity's action
                // bar.
                toggleActionBar();
            }

            @Override
            public void onComplete(MessageSink delegate) {
                showTableDialog(delegate);
            }

            @Override
            public void onCancel(MessageSink delegate) {
                showHeadingInputDialog(delegate);
            }
        });

        // 记录编辑器输入状态
        gameEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit to the body. Only the body has this watcher, so typing in
                // the title or description alone never reaches cacheEditorData from here.
                String content = HtmlTextUtils.toStringSafe(s);
                presenter.onEditorContentChanged(content);
                // Passes the whole form, not just the body, so each body edit hands over the
                // current title, description, flag and subject as well.
                presenter.cacheEditorData(getContext(),
                        HtmlTextUtils.toStringSafe(gameTitleView.getText()),
                        HtmlTextUtils.toStringSafe(descriptionView.getText()),
                        content, openSourceCheckBox.isChecked(), subjectSelectView.getSubject());
            }
        });

        // 设置文本提示的颜色
        hintColor = ThemeUtils.getColorById(getContext(), R.color.window_background);
        // The table and heading dialogs apply the same hint color to their fields.
        gameTitleView.setHintTextColor(hintColor);
        gameEditor.setHintTextColor(hintColor);
        descriptionView.setHintTextColor(hintColor);

        headerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header image starts selection with 1 as the last argument.
                presenter.selectImage(GameEditorFragment.this, 3000, 1);
            }
        });
    }

    protected void initLoadService(View view) {
        // LoadSir wraps the given view in its own layout. Pressing reload on a status page runs
        // the same presenter.init that onViewCreated runs.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 进行内容初始化和加载
                presenter.init(getContext());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful crop result is forwarded, with the output Uri read from the returned
        // intent.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {    // 照片裁剪请求返回
            final Uri resultUri = UCrop.getOutput(data);
            presenter.onImageCropped(getContext(), resultUri);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A crop error is matched on result code alone. Its cause is logged when present, and
            // the user gets a snackbar.
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                AppLog.warn("GameEditorFragment", cropError.toString());
            }
            showMessage4("图片裁剪失败了，请稍后重试~");

        } else {
            // Any other combination goes to the base class, including a cancelled crop or a
            // successful result for some other request.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate rather than in view creation, so the receiver and the EventBus
        // registration both live until onDestroy, across view re-creation.
        registerSyncReceiver();
        // 绑定事件通知总线
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_editor, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local variable shadows the rootView field. ButterKnife binds the field from inside
        // this layout.
        View rootView = inflater.inflate(R.layout.fragment_game_editor, container, false);
        // Must run before initEditor, which uses the bound views. The unbinder is kept in a field
        // this class never declares.
        unbinder = ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        // The load service is created after the editor is set up. The wrapping layout it returns
        // is what the fragment shows.
        initEditor();

        // 初始化加载布局
        initLoadService(rootView);
        return loadService.getLoadLayout();
    }

    /**
     * Reverses both registrations made in onCreate before the base class tears down.
     */
    @Override
    public void onDestroy() {
        // 注销广播
        unregisterSyncReceiver();
        // 解绑事件通知总线
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Most actions read the form fields at the moment of the tap and hand them to the presenter.
     * Unhandled items fall back to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 预览简介
        if (item.getItemId() == R.id.preview_editor) {
            presenter.previewContent(getContext(), HtmlTextUtils.toStringSafe(gameEditor.getText()));
            return true;
        } else if (item.getItemId() == R.id.save_draft) {
            // 保存草稿
            presenter.saveDraft(getContext(),
                    HtmlTextUtils.toStringSafe(gameTitleView.getText()),
                    HtmlTextUtils.toStringSafe(descriptionView.getText()),
                    HtmlTextUtils.toStringSafe(gameEditor.getText()),
                    openSourceCheckBox.isChecked(), subjectSelectView.getSubject());
            return true;
        } else if (item.getItemId() == R.id.clear_cache) {
            // 清空编辑缓存
            presenter.clearCache(getContext(), HtmlTextUtils.toStringSafe(gameTitleView.getText()));
            return true;
        } else if (item.getItemId() == R.id.publish_editor) {
            // 发布游戏简介
            showPublishDialog();
            return true;
        } else if (item.getItemId() == R.id.menu_readme_file) {
            // Opens a fixed article by its id through ArticleActivity.
            ArticleActivity.startById(getContext(), "5b7dafd638");
            return true;
        } else if (item.getItemId() == R.id.setting_text_size) {
            showTextSizeDialog();
            return true;
        } else if (item.getItemId() == R.id.setting_padding) {
            showPaddingDialog();
            return true;
        } else if (item.getItemId() == R.id.reset_header_blur) {
            // Sends the title, description and flag but not the body or subject.
            presenter.resetHeaderBlur(getContext(),
                    HtmlTextUtils.toStringSafe(gameTitleView.getText()),
                    HtmlTextUtils.toStringSafe(descriptionView.getText()),
                            openSourceCheckBox.isChecked());
            return true;
        } else if (item.getItemId() == R.id.setting_header_blur) {
            // The check mark is not flipped here. The presenter gets the inverted value, and
            // onPrepareOptionsMenu redraws the mark from presenter.isHeaderBlurEnabled the next
            // time the menu is prepared.
            presenter.setHeaderBlurEnabled(!item.isChecked());
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            presenter.shareContent(getContext(), HtmlTextUtils.toStringSafe(gameEditor.getText()));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows or hides menu items from two presenter values. The blur toggle's check state is
     * refreshed in every case.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem clearCacheItem = menu.findItem(R.id.clear_cache);
        MenuItem saveDraftItem = menu.findItem(R.id.save_draft);
        MenuItem previewEditorItem = menu.findItem(R.id.preview_editor);
        MenuItem publishItem = menu.findItem(R.id.publish_editor);
        MenuItem resetBlurItem = menu.findItem(R.id.reset_header_blur);
        menu.findItem(R.id.setting_header_blur).setChecked(presenter.isHeaderBlurEnabled());

        // When editing is locked, clear cache, save draft, preview, publish and reset blur are all
        // hidden.
        if (presenter.isEditLocked()) {
            clearCacheItem.setVisible(false);
            saveDraftItem.setVisible(false);
            previewEditorItem.setVisible(false);
            publishItem.setVisible(false);
            resetBlurItem.setVisible(false);
        } else {
            resetBlurItem.setVisible(true);
            // With game state 1, clear cache and reset blur are visible. Any other state shows
            // save draft, preview, publish and reset blur instead.
            if (presenter.getGameState() == 1) {
                clearCacheItem.setVisible(true);
                saveDraftItem.setVisible(false);
                previewEditorItem.setVisible(false);
                publishItem.setVisible(false);
            } else {
                clearCacheItem.setVisible(false);
                saveDraftItem.setVisible(true);
                previewEditorItem.setVisible(true);
                publishItem.setVisible(true);
            }
        }
    }

    /**
     * Starts the first load once the view exists. The reload handler in initLoadService calls the
     * same method.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 进行内容初始化和加载
        presenter.init(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectNodeEvent(PageRange pageRange) {
        presenter.onSelectNode(pageRange);
    }

    /*
     *   隐藏或展示主页的ActionBar
     */
    private void toggleActionBar() {
        // Flips the support action bar between shown and hidden. It does nothing if the host is
        // not an AppCompatActivity or has no action bar.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
            } else if (bar != null && !bar.isShowing()) {
                bar.show();
            }
        }
    }

    /*
     *   同步 DataSync 的广播接收者
     */
    class DataSyncReceiver extends BroadcastReceiver {
        /**
         * A non-static inner class, so it can reach the presenter. It passes the fragment's
         * context, not the broadcast's, to syncFromServer.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 同步云端最新的数据
            presenter.syncFromServer(getContext());
        }
    }

}
