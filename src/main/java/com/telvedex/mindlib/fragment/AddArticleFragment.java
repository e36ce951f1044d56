package com.telvedex.mindlib.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.data.article.ArticleStub;
import com.telvedex.mindlib.inject.provider.MainView;
import com.telvedex.mindlib.inject.provider.SubjectView;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.editor.ArticleDraftActivity;
import com.telvedex.mindlib.activity.editor.EditorPreviewActivity;
import com.telvedex.mindlib.adapter.SubjectTagAdapter;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.editor.ColorPickerAdapter;
import com.telvedex.mindlib.data.user.UserHolder;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.fragment.editor.ExternalEditorControlFragment;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.UrlUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.telvedex.mindlib.webserver.support.ServerState;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.telvedex.mindlib.widget.seekbar.SeekBarAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * 文章编辑界面
 */
public class AddArticleFragment extends BaseLoadStatusFragment<SubjectView> implements MainView {
    /**
     * Log tag passed to AppLog.error by the code-lock, dice, activity-result and selection-state
     * handlers.
     */
    private static final String TAG = "AddArticleFragment";

    /**
     * Bound to the color_back view; actionUnderlined handles its clicks, and
     * SelectionChangeListener selects it while the caret sits in underlined text.
     */
    @BindView(R.id.color_back)
    ImageButton underlinedBtn;
    /**
     * Bound to the item_plainlist view; actionSuperscript handles its clicks, and
     * SelectionChangeListener selects it while the caret sits in superscript text.
     */
    @BindView(R.id.item_plainlist)
    ImageButton superscript;
    /**
     * Content editing area; reload makes it visible and closeLink hides it, always the opposite of
     * baseInfoLayout.
     */
    @BindView(R.id.article_content_layout)
    LinearLayout articleContentArea;
    /**
     * Article title input; setupEditor caps its length and forwards every change to
     * presenter.setSubjectName, and the save paths read its text.
     */
    @BindView(R.id.article_title)
    EditText articleEditText;
    @BindView(R.id.title_layout)
    LinearLayout articleTitleArea;
    @BindView(R.id.editorLayout)
    LinearLayout subjectArea;
    @BindView(R.id.series_area)
    LinearLayout seriesAera;

    @BindView(R.id.action_italic)
    ImageButton italicBtn;
    @BindView(R.id.action_strike_through)
    ImageButton strikeThroughBtn;
    /**
     * Bound to the item_code_block view; actionSubscript handles its clicks, and
     * SelectionChangeListener selects it while the caret sits in subscript text.
     */
    @BindView(R.id.item_code_block)
    ImageButton subscriptBtn;

    /**
     * Receives the formatted count that setMenuIndex passes in.
     */
    @BindView(R.id.text_count)
    TextView textCountView;

    /**
     * The four alignment buttons act as one group: each align handler selects its own button and
     * clears the other three.
     */
    @BindView(R.id.action_align_left)
    ImageButton alignLeftBtn;
    @BindView(R.id.action_align_center)
    ImageButton alignCenterBtn;
    @BindView(R.id.action_align_right)
    ImageButton alignRightBtn;

    @BindView(R.id.action_align_justify)
    ImageButton alignJustifyBtn;

    /**
     * The WebView-based editor that every formatting and insert action writes into, and whose
     * getHtml result feeds the save, draft, preview and external-editor actions.
     */
    @BindView(R.id.editor)
    MindRichEditor richEditor;
    @BindView(R.id.action_bold)
    ImageButton boldBtn;

    /**
     * Base-info panel; closeLink shows it and reload hides it, and baseInfoVisible records which
     * of the two panels is on screen.
     */
    @BindView(R.id.scrollView)
    ScrollView baseInfoLayout;

    /**
     * Series name label, written by setTitleText and by the series result branch of
     * onActivityResult.
     */
    @BindView(R.id.seriesTitle)
    TextView seriesView;

    /**
     * Tag chip list; setupEditor gives it tagAdapter and a ChipsLayoutManager.
     */
    @BindView(R.id.action_subject)
    RecyclerView recyclerView;

    /**
     * Clicking it asks presenter.initSubjectList to load the origin-type choices.
     */
    @BindView(R.id.module_origintype)
    ModuleTitleView originTypeTitleView;

    @BindView(R.id.module_copyright)
    ModuleTitleView copyrightTitleView;

    /**
     * Clicking it calls presenter.replaceFragment with request code 3000, whose result branch
     * fills seriesView.
     */
    @BindView(R.id.module_series)
    View seriesTitleLayout;

    /**
     * Clicking it opens the React Native page SubjectCenterVC with the currently selected tag.
     */
    @BindView(R.id.module_title)
    View titleLayout;


    /**
     * Hint text color read from the theme in setupEditor and applied to the title input and every
     * dialog input built afterwards.
     */
    private int hintColor;
    /**
     * Enables the action_menu item in base-info mode. openUrl and showPair only ever raise it, and
     * only when both title and HTML are non-empty; setTagVisible can set it either way.
     */
    private boolean hasContent = false;     //判断是否具备启用完成按钮的条件
    /**
     * True while the base-info panel is shown; onPrepareOptionsMenu uses it to pick which menu
     * items are visible.
     */
    private boolean baseInfoVisible = true;   //是否显示基本信息区域

    private SubjectTagAdapter tagAdapter;
    /**
     * The field is never reassigned, so tagAdapter, bindSubjects, showSubjectList and
     * loadReactSubjects all share one list instance; showHome refreshes the chips after it
     * changes.
     */
    private List<BmobSubject> subjects = new ArrayList<>();

    /**
     * Origin-type label, written by showSnack.
     */
    @BindView(R.id.origin_type)
    TextView originTypeView;

    @BindView(R.id.copyright)
    TextView copyrightView;

    /**
     * Last values accepted by the dice dialog, used to prefill it on the next opening; count and
     * faces stay null until the first OK, while the modifier starts at 0 and so is prefilled from
     * the start.
     */
    private Integer diceCount;              //投掷次数
    private Integer diceFaces;              //骰子面数
    private Integer diceModifier = 0;       //加减值调整

    /**
     * Created in setupLoadService; onCreateView returns its wrapping layout, and getLoadService
     * hands it to the base class.
     */
    private LoadService loadService;
    /**
     * Must be set through setPresenter before onViewCreated, which calls presenter.init; nearly
     * every listener and dialog here dereferences it without a null check.
     */
    private SubjectView presenter;
    /**
     * Kept so unregisterSyncReceiver can remove the same instance that registerSyncReceiver added;
     * it stays null if registration was skipped.
     */
    private SyncReceiver syncReceiver;

    /**
     * 切换选中状态
     *
     * @param view
     */
    private void toggleSelected(View view) {
        // Flips the button's own highlight without asking the editor; the next decoration-state
        // callback overwrites it with the editor's real state.
        view.setSelected(!view.isSelected());
    }

    /**
     * 构造骰子构建器弹窗中的一个输入项
     *
     * @param value 原始的值, 没有则为null
     */
    private DialogUtils.DialogTextOption createDiceOption(String hint, String title, int mode, Integer value) {
        // A null value stays null rather than becoming the text "null", so a dice field that was
        // never accepted opens without prefilled text.
        String val = null;
        if (value != null) {
            val = String.valueOf(value);
        }
        return new DialogUtils.DialogTextOption(hint, title, mode, val, 4096);
    }

    /**
     * 设置按钮激活的状态
     *
     * @param view
     * @param like
     */
    private void setSelectedState(View view, boolean like) {
        // Sets the highlight directly; used by the align handlers and by SelectionChangeListener
        // to mirror the editor state.
        view.setSelected(like);
    }


    /**
     * 注册广播接收器
     */
    private void registerSyncReceiver() {
        // Without a context no LocalBroadcastManager can be fetched, so registration is skipped
        // and syncReceiver stays null, which unregisterSyncReceiver checks for.
        if (getContext() == null) {
            return;
        }
        syncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.telvedex.mindlib.SYNC_EDITOR_DATA_FROM_SERVER");
        // A LocalBroadcastManager receiver only hears broadcasts sent through the same manager
        // inside this process, not system-wide intents.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver, intentFilter);
    }

    /**
     * Returns a bare fragment; the caller still has to call setPresenter before the view is
     * created.
     */
    public static AddArticleFragment newInstance() {
        return new AddArticleFragment();
    }

    /**
     * 显示文字颜色的选择面板
     */
    private void showTextColorDialog() {
        if (getContext() == null) {
            return;
        }
        // 颜色选择的监听器
        ColorPickerAdapter.OnColorClickListener colorClickListener = new ColorPickerAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(int colorValue) {
                richEditor.setTextColor(colorValue);
                presenter.setTabIndex(colorValue);
            }
        };
        // 使用颜色选择面板
        ViewDialogUtils.showColorPickerDialog(getContext(), R.string.color_selector_text, colorClickListener, true);
    }

    /**
     * 显示图片大小的调整面板
     *
     * @param src
     */
    private void showImageSizeDialog(final String src) {
        // src is the value the editor's image-click callback passed in, and it tells
        // adaptTargetImageSize which image to resize.
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_image_size, null);
        final SeekBar seekBar = layout.findViewById(R.id.dialog_image_spinner);
        final TextView progressText = layout.findViewById(R.id.dialog_image_spinner_text);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label shows the raw SeekBar progress, not offset by one as in the font-size
                // dialog.
                progressText.setText(getString(R.string.msg_img_size_dialog, i));
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_img_resize)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the raw progress value; the neutral button below passes -1
                        // instead to restore the original size.
                        richEditor.adaptTargetImageSize(src, seekBar.getProgress());
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(R.string.dialog_restore, new DialogInterface.OnClickListener() {     //恢复原始尺寸
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        richEditor.adaptTargetImageSize(src, -1);
                        dialog.dismiss();
                    }
                })
                .create();
        // adaptDialogTheme returns the dialog it styled, so show is chained onto its result.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 显示文字字号的调节面板
     */
    private void showFontSizeDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_font_size, null);
        final SeekBar seekBar = layout.findViewById(R.id.dialog_font_size_spinner);
        final TextView progressText = layout.findViewById(R.id.dialog_font_size_spinner_text);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar progress starts at 0, so it is shifted up by one; progress 4 shows and
                // applies font size 5, and the lowest position gives size 1.
                int fontSize = offsetByOne(progress);
                progressText.setText(String.valueOf(fontSize));
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_font_size)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int fontSize = offsetByOne(seekBar.getProgress());
                        richEditor.setFontSize(fontSize);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(R.string.dialog_restore, new DialogInterface.OnClickListener() {     //恢复默认字号
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The restore button always sets size 3, bypassing the SeekBar.
                        richEditor.setFontSize(3);
                        dialog.dismiss();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 用于显示带密码锁的内容区域的对话框
     */
    private void showCodeLockDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_code_lock, null);
        final EditText codeInput = layout.findViewById(R.id.dialog_code_lock_input);
        codeInput.setHintTextColor(hintColor);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_code_lock)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Emptiness is tested on the whitespace-stripped text, so input of only
                        // spaces is dropped, but the unstripped text is what gets inserted.
                        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(codeInput.getText().toString()))) {
                            dialog.dismiss();
                            return;
                        }
                        AppLog.error(TAG, "insertCodeLockArea");
                        richEditor.insertCodeLockArea(codeInput.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 用于输入提示按钮的对话框
     */
    private void showTipsButtonDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_tips_button, null);
        final EditText titleInput = layout.findViewById(R.id.dialog_title_input);
        final EditText contentInput = layout.findViewById(R.id.dialog_content_input);
        titleInput.setHintTextColor(hintColor);
        contentInput.setHintTextColor(hintColor);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_tips_button)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both title and content must be non-blank after stripping; if either is
                        // blank the dialog closes with nothing inserted.
                        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(titleInput.getText().toString())) || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(contentInput.getText().toString()))) {
                            dialog.dismiss();
                            return;
                        }
                        richEditor.insertTipsButton(titleInput.getText().toString(), contentInput.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 插入链接的弹窗对话框
     */
    private void showInsertLinkDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_insert_link, null);
        final EditText titleInput = layout.findViewById(R.id.dialog_sub_input);
        final EditText urlInput = layout.findViewById(R.id.dialog_link_input);
        titleInput.setHintTextColor(hintColor);
        urlInput.setHintTextColor(hintColor);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_insert_link)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Link handling is tried in order: empty fields abort, a mindlib-scheme
                        // URL is inserted unchanged, a URL that UrlUtils accepts is inserted with
                        // a scheme added when missing, and anything else goes to
                        // presenter.showSubjectMessage.
                        String title = titleInput.getText().toString();
                        String url = urlInput.getText().toString();
                        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(title)) || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(url))) {
                            dialog.dismiss();
                            return;
                        }
                        if (RouterUtils.isMindlibScheme(getContext(), url)) {
                            richEditor.insertLink(url, title);
                        } else {
                            if (UrlUtils.isValidUrl(url)) { //判断是否是URL
                                String realUrl = url.startsWith("http://") || url.startsWith("https://") || url.startsWith("mindlib://") ? url : "http://" + url;
                                richEditor.insertLink(realUrl, title);
                            } else {
                                // Text that is neither a mindlib link nor a valid URL is handed to
                                // the presenter together with the title instead of being inserted.
                                presenter.showSubjectMessage(getContext(), url, title);
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 显示颜色背景的颜色选择弹窗
     */
    private void showColorBackgroundDialog() {
        if (getContext() == null) {
            return;
        }
        // Three 12dp spacings converted to pixels for the grid decoration: outer edge, horizontal
        // gap and vertical gap.
        int gapHorizontalPx = DisplayUtils.dpToPxInt(getContext(), 12.0F);
        int gapVerticalPx = DisplayUtils.dpToPxInt(getContext(), 12.0F);
        int edge = DisplayUtils.dpToPxInt(getContext(), 12.0F);

        View layout = View.inflate(getContext(), R.layout.dialog_color_picker, null);
        RecyclerView colorPicker = layout.findViewById(R.id.dialog_color_picker);

        // Colors come from the default_code_background_colors string array and are laid out six
        // per row.
        List<String> colorList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.default_code_background_colors)));
        final ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(colorList);
        colorPicker.setAdapter(colorPickerAdapter);
        colorPicker.setLayoutManager(new GridLayoutManager(getContext(), 6));
        colorPicker.addItemDecoration(new GridItemDecoration(edge, gapHorizontalPx, gapVerticalPx));

        // The dialog is built and shown before the adapter listener is attached, because the
        // listener needs the dialog reference in order to dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_colorback)
                .setView(layout)
                .show();

        colorPickerAdapter.setOnItemClickListener(new ColorPickerAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(int colorValue) {
                // Picking a color inserts a background area in that color and closes the dialog at
                // once; there are no OK or cancel buttons.
                richEditor.insertColorBackgroundArea(colorValue);
                dialog.dismiss();
            }
        });
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();

    }

    /**
     * 构建骰子的弹窗
     */
    private void showDiceDialog() {
        // Each field is prefilled from the fields kept by the previous accepted roll, so the
        // dialog reopens with the last values.
        DialogUtils.DialogTextOption[] options = {
                createDiceOption("投掷次数", "骰子的骰子次数，范围为1~30", 2, diceCount),
                createDiceOption("骰子面数", "骰子的面数，范围为2~100", 3, diceFaces),
                createDiceOption("加值减值", "支持整数和负数,范围-99~+99", 3, diceModifier),
        };
        DialogUtils.showTextInputDialog(getContext(), "骰子构建器", options, null, true, new DialogUtils.OnTextInputClickListener() {
                    @Override
                    public void onOkButtonClick(DialogInterface dialog, String[] text) {
                        // Each field is parsed with a default for unparsable text, then clamped to
                        // its range: count 1 to 30, faces 2 to 100, modifier -99 to 99.
                        int diceNumber = 1, diceFace = 6, addNumber = 0;

                        //0. 解析并限定输入的范围, 记录到字段中
                        diceNumber = ParseUtils.clamp(ParseUtils.parseIntOrDefault(text[0], 1), 1, 30);
                        diceFace = ParseUtils.clamp(ParseUtils.parseIntOrDefault(text[1], 6), 2, 100);
                        addNumber = ParseUtils.clamp(ParseUtils.parseIntOrDefault(text[2], 0), -99, 99);

                        // Stored before the key is built so the next opening of the dialog is
                        // prefilled with these clamped values.
                        diceCount = diceNumber;
                        diceFaces = diceFace;
                        diceModifier = addNumber;

                        //1. 构建成标识符，以.开头
                        String rollKey = ".";

                        //(1). 添加构建部分
                        String addSymbol = "";
                        // A zero modifier adds nothing, a negative one carries its own minus sign,
                        // and a positive one gets a plus sign.
                        if (addNumber != 0) {
                            if (addNumber < 0) {
                                //负数则由数字自带负号
                                addSymbol += String.valueOf(addNumber);
                            } else {
                                //正数则添加+号
                                addSymbol += "+" + String.valueOf(addNumber);
                            }
                        }

                        //(2). 构造标准字符串
                        rollKey += String.format(Locale.CHINESE, "r%dd%d%s", diceCount, diceFaces, addSymbol);

                        //2. 交给presenter处理
                        AppLog.error(TAG, "onOkButtonClick: " + rollKey);
                        // The finished roll key is not inserted here; presenter.showHint receives
                        // it.
                        presenter.showHint(getContext(), rollKey);
                    }

                    @Override
                    public void onCancelButtonClick(DialogInterface dialog) {

                    }
                }

        );
    }

    /**
     * 可切换Tab区域的数量面板, 将生成的元素插入到当前的文档内
     */
    private void showSwitchTabDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_switch_tab, null);
        final SeekBar seekBar = layout.findViewById(R.id.dialog_switch_tab_spinner);
        final TextView progressText = layout.findViewById(R.id.dialog_switch_tab_spinner_text);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int index = offsetByOne(progress);
                progressText.setText(String.valueOf(index));
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_switch_tab)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, (dialog1, which) -> {
                    // Progress is shifted up by one, so the lowest position inserts one tab and
                    // progress 3 inserts four.
                    int size = offsetByOne(seekBar.getProgress());
                    richEditor.insertSwitchTabArea(size);
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog1, which) -> {
                    dialog1.cancel();
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 用于嵌入iframe片段
     */
    private void showFrameDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_insert_frame, null);
        final EditText codeInput = layout.findViewById(R.id.dialog_frame_input);
        codeInput.setHintTextColor(hintColor);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_frame)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a completely empty input aborts here; the parse below decides
                        // whether the text holds an iframe.
                        if (HtmlTextUtils.isEmptyString(codeInput.getText().toString())) {
                            dialog.dismiss();
                            return;
                        }
                        // Jsoup parses the pasted text as an HTML document; only the first iframe
                        // is kept, and any other markup around it is dropped.
                        Elements iframes = Jsoup.parse(codeInput.getText().toString()).getElementsByTag("iframe");
                        if (iframes == null || iframes.first() == null) {
                            setPosition(R.string.msg_invalid_frame);
                        } else {
                            //默认设置iframe的最大宽度为100%
                            String style = iframes.first().attr("style");
                            // An existing style keeps its rules: height:300px becomes
                            // height:300px;max-width:100%, and an empty style becomes just
                            // max-width:100%.
                            String newStyle = HtmlTextUtils.isEmptyString(style) ? "max-width:100%" : style + ";max-width:100%";
                            iframes.first().attr("style", newStyle);
                            richEditor.insertFrameArea(iframes.first().outerHtml());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 显示一些目前的独特功能项
     */
    private void showInsertMoreDialog() {
        if (getContext() == null) {
            return;
        }
        // The position of each label here is the which value the click handler below tests, so
        // adding, removing or reordering entries means changing both in step.
        List<String> data = new ArrayList<>();
        data.add("插入遮挡条");
        data.add("插入新的编辑区域");
        data.add("插入可折叠区域");
        data.add("插入提示弹窗按钮");
        data.add("插入笔记格式区域");
        data.add("插入代码格式区域");
        data.add("插入水平分割线");
        data.add("插入用户链接");
        data.add("插入表格");
        data.add("插入密码锁");
        data.add("插入可切换Tab区域");
        data.add("插入卡片区域");
        data.add("插入便签样式区域");
        data.add("插入音乐播放器");
        data.add("插入纯色背景区域");
        data.add("插入打字机特效区域");
        data.add("插入iframe（模组）区域");
        data.add("插入文章模板");
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item, data);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_insert_more)
                .setAdapter(adapter, (dialog1, which) -> {
                    if (which == 0) {
                        // Position 0 inserts a single full-block character as plain content.
                        richEditor.insertPlainContent("█");
                    } else if (which == 1) {
                        richEditor.insertNewEditArea();
                    } else if (which == 2) {
                        richEditor.insertFoldArea();
                    } else if (which == 3) {
                        showTipsButtonDialog();
                    } else if (which == 4) {
                        richEditor.insertNoteArea();
                    } else if (which == 5) {
                        richEditor.insertCodeArea();
                    } else if (which == 6) {
                        richEditor.insertHorizontalLine();
                    } else if (which == 7) {
                        // Position 7 only shows a message and inserts nothing.
                        showMessage("旧版编辑器不再支持添加用户链接了哦~");
                    } else if (which == 8) {
                        showTableDialog();
                    } else if (which == 9) {
                        showCodeLockDialog();
                    } else if (which == 10) {
                        showSwitchTabDialog();
                    } else if (which == 11) {
                        richEditor.insertCardArea();
                    } else if (which == 12) {
                        richEditor.insertLetterPaperArea();
                    } else if (which == 13) {
                        showMusicPlayerDialog();
                    } else if (which == 14) {
                        showColorBackgroundDialog();
                    } else if (which == 15) {
                        showTypeAnimationDialog();
                    } else if (which == 16) {
                        showFrameDialog();
                    } else if (which == 17) {
                        // Position 17 hands the article template flow to
                        // presenter.startSubjectEdit.
                        presenter.startSubjectEdit(getContext());
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 用于显示音乐播放器
     */
    private void showMusicPlayerDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_music_player, null);
        final EditText urlInput = layout.findViewById(R.id.link_url);
        urlInput.setHintTextColor(hintColor);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_music_player)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (HtmlTextUtils.isEmptyString(urlInput.getText().toString())) {
                            dialog.dismiss();
                            return;
                        }
                        // The input is expected to be pasted embed HTML; only the src of its first
                        // iframe is passed on, and a missing iframe or an empty src shows the
                        // invalid-music message instead.
                        Elements iframes = Jsoup.parse(urlInput.getText().toString()).getElementsByTag("iframe");
                        if (iframes == null || iframes.first() == null || HtmlTextUtils.isEmptyString(iframes.first().attr("src"))) {
                            setPosition(R.string.msg_invalid_music);
                        } else {
                            String source = iframes.first().attr("src");
                            richEditor.insertMusicPlayer(source);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 用于输入打字机特效区域内容的对话框
     */
    private void showTypeAnimationDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_type_animation, null);
        final EditText titleInput = layout.findViewById(R.id.dialog_title_input);
        final EditText contentInput = layout.findViewById(R.id.dialog_content_input);
        titleInput.setHintTextColor(hintColor);
        contentInput.setHintTextColor(hintColor);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_tips_button)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(titleInput.getText().toString())) || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(contentInput.getText().toString()))) {
                            dialog.dismiss();
                            return;
                        }
                        // Same checks as the tips-button dialog: both fields must be non-blank
                        // after stripping, but the unstripped texts are inserted.
                        richEditor.insertTypeAnimationArea(titleInput.getText().toString(), contentInput.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 显示表格的SeekBar布局文件
     */
    private void showTableDialog() {
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_table_config, null);
        final SeekBar widthPicker = layout.findViewById(R.id.dialog_cols_spinner);
        final SeekBar heightPicker = layout.findViewById(R.id.dialog_rows_spinner);
        final TextView widthText = layout.findViewById(R.id.dialog_cols_spinner_text);
        final TextView heightText = layout.findViewById(R.id.dialog_rows_spinner_text);
        final CheckBox setHeader = layout.findViewById(R.id.dialog_table_header);

        widthPicker.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int colCount = offsetByOne(progress);
                widthText.setText(String.valueOf(colCount));
            }
        });
        heightPicker.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int rowCount = offsetByOne(progress);
                heightText.setText(String.valueOf(rowCount));
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_table_config)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both SeekBars are shifted up by one, so the lowest positions give a 1 by
                        // 1 table; the checkbox decides whether a header row is requested.
                        int cols = offsetByOne(widthPicker.getProgress());
                        int rows = offsetByOne(heightPicker.getProgress());
                        richEditor.insertTable(cols, rows, setHeader.isChecked());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 注销广播接收器
     */
    private void unregisterSyncReceiver() {
        // Returns quietly when registration never happened, so onDestroy can call this
        // unconditionally.
        if (getContext() == null || syncReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
    }

    @Override
    public void showHome() {
        // Redraws the tag chips after the shared subjects list has changed.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideHome() {
        // Posts an empty ArticleStub on the default EventBus before finishing the activity; the
        // keyword dialog's negative button also ends here.
        EventBus.getDefault().post(new ArticleStub());
        finishActivity();
    }

    @Override
    public void showMenu() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.title_positive_button, R.string.msg_heart_full_dialog);
    }

    @Override
    public void hideMenu() {
        showIndefiniteSnackbar(richEditor, R.string.msg_jump_to_heart_center);
    }

    @Override
    public void setMenuEnabled(boolean state) {
        // The flag only picks which message resource the indefinite snackbar shows over the
        // editor.
        showIndefiniteSnackbar(richEditor, state ? R.string.msg_watch_themes : R.string.msg_return_main);
    }

    @Override
    public void setMenuIndex(int columnId) {
        // Shows the given number through the format_char_count string.
        textCountView.setText(getString(R.string.format_char_count, columnId));
    }

    @Override
    public void showMenuItem(String topic, String message) {
        // The second argument becomes the link target and the first its text, the reverse of the
        // order openLink uses.
        richEditor.insertLink(message, topic);
    }

    @Override
    public void resetMenu() {
        if (getContext() == null) {
            return;
        }
        // Column labels come from the article_snippet_columns array; positions 0 to 3 map to
        // column ids 1 to 4, so picking position 2 sends 3, and any other position sends 0.
        List<String> colunms = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.article_snippet_columns)));
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item, colunms);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.mainpage_select_column_dialog)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int columnId = 0;
                        if (which == 0) {
                            columnId = 1;
                        } else if (which == 1) {
                            columnId = 2;
                        } else if (which == 2) {
                            columnId = 3;
                        } else if (which == 3) {
                            columnId = 4;
                        }
                        presenter.setColumnCount(columnId);
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void showDialog(String topic, String message) {
        // Inserts an image scaled to the editor width, passing both strings through unchanged.
        richEditor.insertImageFillWidth(topic, message);
    }

    @Override
    public void showToast(String topic) {
        copyrightView.setText(topic);
    }

    @Override
    public void showCountBadge(int colorValue) {
        richEditor.setTextColor(colorValue);
    }

    @Override
    public void showSnack(String title) {
        originTypeView.setText(title);
    }

    /**
     * Returns the two strings as name and description extras with RESULT_OK, then closes the
     * hosting activity.
     */
    @Override
    public void showAlert(String message, String topic) {
        Intent intent = new Intent();
        intent.putExtra("KEY_EXTRA_ARTICLE_NAME", message);
        intent.putExtra("KEY_EXTRA_ARTICLE_DESCRIPTION", topic);
        setActivityResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void showProgress(String keyword) {
        // Without a context the dialog cannot be built, so the activity is finished straight away.
        if (getContext() == null) {
            finishActivity();
            return;
        }
        TextView textView = (TextView) View.inflate(getContext(), R.layout.dialog_text_view, null);
        textView.setText(getString(R.string.mainpage_select_keyword_message_template, keyword));
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.mainpage_select_keyword_title)
                .setView(textView)
                .setPositiveButton(R.string.mainpage_select_keyword_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming calls showSubjectDialog again with the last flag set to true,
                        // while the action_save menu item calls it with false.
                        presenter.showSubjectDialog(getContext(), tagAdapter.getSelectedSubject(), articleEditText.getText().toString(), richEditor.getHtml(), true);
                    }
                })
                .setNegativeButton(R.string.mainpage_select_keyword_negative_button, (dialog1, which) -> {
                    dialog1.dismiss();
                    hideHome();
                })
                .setNeutralButton(R.string.dialog_cancel, (dialog12, which) -> {
                    dialog12.cancel();
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void setLoading(boolean state) {
        setPosition(state ? R.string.app_editor_start_loading : R.string.app_editor_start_done);
    }

    @OnClick(R.id.action_align_center)
    public void actionAlignCenter(ImageButton button) {
        // Each align handler applies its alignment in the editor, then highlights its own button
        // and clears the other three.
        richEditor.setAlignCenter();
        setSelectedState(button, true);
        setSelectedState(alignLeftBtn, false);
        setSelectedState(alignRightBtn, false);
        setSelectedState(alignJustifyBtn, false);
    }

    @OnClick(R.id.action_align_justify)
    public void actionAlignJustify(ImageButton justifyButton) {
        // Justify inserts a justified area through insertJustifyAlignArea rather than setting
        // alignment on the selection.
        richEditor.insertJustifyAlignArea();
        setSelectedState(alignLeftBtn, false);
        setSelectedState(alignCenterBtn, false);
        setSelectedState(alignRightBtn, false);
        setSelectedState(justifyButton, true);
    }

    @OnClick(R.id.action_align_left)
    public void actionAlignLeft(ImageButton button) {
        richEditor.setAlignLeft();
        setSelectedState(button, true);
        setSelectedState(alignCenterBtn, false);
        setSelectedState(alignRightBtn, false);
        setSelectedState(alignJustifyBtn, false);
    }

    @OnClick(R.id.action_align_right)
    public void actionAlignRight(ImageButton button) {
        richEditor.setAlignRight();
        setSelectedState(button, true);
        setSelectedState(alignLeftBtn, false);
        setSelectedState(alignCenterBtn, false);
        setSelectedState(alignJustifyBtn, false);
    }

    @OnClick(R.id.action_bold)
    public void actionBold(ImageButton boldButton) {
        // Style buttons toggle their own highlight immediately, ahead of the editor's next state
        // callback.
        richEditor.setBold();
        toggleSelected(boldButton);
    }

    @OnClick(R.id.action_insert_dice)
    public void actionDice() {
        showDiceDialog();
    }


    /**
     * 构建段落缩进
     */
    @OnClick(R.id.action_insert_indent)
    public void actionIndenet() {
        richEditor.insertMindIndent();
    }

    @OnClick(R.id.action_insert_image)
    public void actionInsertImage() {
        // The image count is fetched asynchronously; only inside the callback does the presenter
        // get it along with request code 1000, whose result branch reads the chosen paths through
        // Matisse.
        richEditor.getImageCount(new MindRichEditor.OnImageCountGetListener() {
            @Override
            public void onImageCountGet(int imageCount) {
                presenter.attachFragment(AddArticleFragment.this, imageCount, 1000);
            }
        });
    }

    @OnClick(R.id.action_insert_link)
    public void actionInsertLink() {
        showInsertLinkDialog();
    }

    @OnClick(R.id.action_insert_more)
    public void actionInsertMore() {
        showInsertMoreDialog();
    }

    @OnClick(R.id.action_italic)
    public void actionItalic(ImageButton italicButton) {
        richEditor.setItalic();
        toggleSelected(italicButton);
    }

    @OnClick(R.id.action_list_bullets)
    public void actionListBullets() {
        richEditor.setBullets();
    }

    @OnClick(R.id.action_list_numbers)
    public void actionListNumbers() {
        richEditor.setNumbers();
    }

    @OnClick(R.id.action_quote_block)
    public void actionQuoteBlock() {
        richEditor.insertOrSetBlockQuote();
    }

    @OnClick(R.id.action_redo)
    public void actionRedo() {
        richEditor.redo();
    }

    @OnClick(R.id.action_strike_through)
    public void actionStrikeThrough(ImageButton strikeThroughButton) {
        richEditor.setStrikeThrough();
        toggleSelected(strikeThroughButton);
    }

    @OnClick(R.id.item_code_block)
    public void actionSubscript(ImageButton subscriptButton) {
        richEditor.setSubscript();
        toggleSelected(subscriptButton);
    }

    @OnClick(R.id.item_plainlist)
    public void actionSuperscript(ImageButton superscriptButton) {
        richEditor.setSuperscript();
        toggleSelected(superscriptButton);
    }

    @OnClick(R.id.action_text_color)
    public void actionTextColor() {
        showTextColorDialog();
    }

    @OnClick(R.id.action_text_size)
    public void actionTextSize() {
        showFontSizeDialog();
    }

    @OnClick(R.id.color_back)
    public void actionUnderlined(ImageButton underlineButton) {
        richEditor.setUnderline();
        toggleSelected(underlineButton);
    }

    @OnClick(R.id.action_undo)
    public void actionUndo() {
        richEditor.undo();
    }

    @Override
    public void setVisible(boolean state) {
        showIndefiniteSnackbar(richEditor, state ? R.string.mainpage_article_undo_detail : R.string.app_editor_no_modified);
    }

    /**
     * 设置标题与正文内容
     *
     * @param topic
     * @param message
     */
    @Override
    public void openUrl(String topic, String message) {
        // A null title leaves the title field as it is, while the HTML is always replaced.
        if (topic != null) {
            articleEditText.setText(topic);
        }
        richEditor.setHtml(message);
        // hasContent is only raised here; if either part is empty it keeps its earlier value.
        if (!HtmlTextUtils.isEmptyString(message) && !HtmlTextUtils.isEmptyString(topic)) { //只有当两者都不为空时才可用
            hasContent = true;
        }
        // Invalidating the menu makes onPrepareOptionsMenu run again so the action_menu item picks
        // up the new hasContent.
        invalidateMenu();
        // The loaded HTML goes through the same presenter call the editor's text-change listener
        // uses.
        presenter.showTitleText(message);
    }

    /**
     * 插入链接
     *
     * @param topic
     * @param message
     */
    @Override
    public void openLink(String topic, String message) {
        // topic is passed as the link target and message as its text.
        richEditor.insertLink(topic, message);
    }

    /**
     * 显示基本信息区域, 隐藏正文编辑区域
     */
    @Override
    public void closeLink() {
        // Switches to base-info mode; the menu is rebuilt so only the action_menu item remains
        // visible.
        baseInfoVisible = true;
        baseInfoLayout.setVisibility(View.VISIBLE);
        articleContentArea.setVisibility(View.GONE);
        invalidateMenu();
    }

    /**
     * 打开模板预览
     */
    @Override
    public void onTitleChanged(String topic) {
        // Opens the template preview with request code 4000; the matching result branch inserts
        // the chosen template at the caret.
        EditorPreviewActivity.startForResult(this, getString(R.string.editor_tab_title_template), topic, 4000);
    }

    @Override
    public void clearTitle() {
        showLongToast(R.string.app_editor_titleclear);
    }

    @Override
    public void showPair(String topic, String message) {
        // Same steps as openUrl: title set only when non-null, HTML always replaced, hasContent
        // raised only when both are non-empty, then the menu is refreshed and the presenter is
        // told.
        if (topic != null) {
            articleEditText.setText(topic);
        }
        richEditor.setHtml(message);
        if (!HtmlTextUtils.isEmptyString(message) && !HtmlTextUtils.isEmptyString(topic)) { //只有当两者都不为空时才可用
            hasContent = true;
        }
        invalidateMenu();
        presenter.showTitleText(message);
    }

    @Override
    public void hidePair() {
        setPosition(R.string.mainpage_origintype_title);
    }

    @Override
    public void resetPair() {
        // Focus is requested even when no activity is attached; only the keyboard request needs
        // the window.
        articleEditText.requestFocus();
        if (getActivity() == null) {
            return;
        }
        // Asks the window to show the soft keyboard for the focused title field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void showTag(String message) {
        showMessage(message);
    }

    @Override
    public void hideTag() {
        setPosition(R.string.action_repair_column);
    }

    @Override
    public void setTagVisible(boolean state) {
        // Unlike openUrl and showPair, this can also clear hasContent, disabling the action_menu
        // item.
        hasContent = state;
        invalidateMenu();
    }

    @Override
    public void refreshTags() {
        setPosition(R.string.article_delete_action);
    }

    @Override
    public void clearTags() {
        // The scroll is posted so it runs after pending layout, when getHeight reflects the
        // current content; the null check covers the view having been unbound before the runnable
        // ran.
        richEditor.post(new Runnable() {
            @Override
            public void run() {
                if (richEditor != null) {
                    richEditor.scrollTo(0, richEditor.getHeight());
                }
            }
        });
    }

    @Override
    public void reload() {
        // Switches to content mode, refreshes the menu so the editing items appear, and puts focus
        // in the editor.
        baseInfoVisible = false;
        baseInfoLayout.setVisibility(View.GONE);
        articleContentArea.setVisibility(View.VISIBLE);
        invalidateMenu();
        richEditor.focusEditor();
    }

    @Override
    public void setTitleText(String topic) {
        seriesView.setText(topic);
    }

    @Override
    public void setTitleRes(int message) {
        setPosition(message);
    }

    @Override
    public void setTitleVisible(boolean state) {
        setPosition(state ? R.string.height_full : R.string.msg_edit_nest_space);
    }

    @Override
    public void showTitleBar() {
        setPosition(R.string.app_hint);
    }

    @Override
    public void setSubtitle(String message) {
        // Selects the chip whose subject matches the given text.
        tagAdapter.selectSubject(message);
    }

    /**
     * 显示标签选项
     *
     * @param message
     * @param checked
     * @param visible
     */
    @Override
    public void showSubtitle(String message, boolean checked, boolean visible) {
        // Builds the tag options dialog: checked presets the hide-title box, visible controls the
        // mindlink option group, and a non-empty message prefills the name input.
        if (getContext() == null) {
            return;
        }
        View layout = View.inflate(getContext(), R.layout.dialog_subtitle_options, null);
        final TextView menuTitle = layout.findViewById(R.id.dialog_subtitle_title);
        final CheckBox hideElement = layout.findViewById(R.id.dialog_subtitle_option_hide);
        final CheckBox hideTitle = layout.findViewById(R.id.dialog_subtitle_option_hide_title);
        final CheckBox publicTitle = layout.findViewById(R.id.dialog_subtitle_option_public);
        final CheckBox disableComment = layout.findViewById(R.id.dialog_subtitle_option_disable_comment);

        final ViewGroup mindlink = layout.findViewById(R.id.dialog_mindlink_options);

        final CheckBox noSuggestMode = layout.findViewById(R.id.dialog_subtitle_option_allow_search);

        hideTitle.setChecked(checked);
        // 用于动态显示说明文字的图标
        final ImageView subtitleHint = layout.findViewById(R.id.dialog_subtitle_option_icon_hint);
        final ImageView subtitleConfirmHint = layout.findViewById(R.id.dialog_subtitle_option_icon_confirm_hint);

        mindlink.setVisibility(visible ? View.VISIBLE : View.GONE);
        // 用于显示解释文本的文字
        final TextView hintText = layout.findViewById(R.id.dialog_series_name_hint);
        final EditText subtitle = layout.findViewById(R.id.dialog_series_name_input);
        subtitle.setHintTextColor(hintColor);
        if (!HtmlTextUtils.isEmptyString(message)) {
            subtitle.setText(message);
        }

        // 勾选时隐藏输入框
        hideElement.setOnCheckedChangeListener((buttonView, isChecked) ->
                subtitle.setVisibility(isChecked ? View.GONE : View.VISIBLE)
        );

        // The listener is attached before this call, so when it changes the box's state the input
        // visibility follows.
        if (!HtmlTextUtils.isEmptyString(message)) {
            hideElement.setChecked(false);
        }

        menuTitle.setText(R.string.msg_subject_options_hint);

        // Both hint icons write into the same hintText view, so the last icon tapped decides which
        // explanation is shown.
        subtitleHint.setOnClickListener(v -> {
            hintText.setText(R.string.dialog_subtitle_option_hint_text);
            hintText.setVisibility(View.VISIBLE);
        });
        subtitleConfirmHint.setOnClickListener(v -> {
            hintText.setText(R.string.dialog_series_name_hint);
            hintText.setVisibility(View.VISIBLE);
        });

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.msg_subject_options_title)
                .setView(layout)
                .setPositiveButton(R.string.dialog_submit, (dialog1, which) -> {
                    dialog1.dismiss();
                    // All option states, the name text and the current editor HTML go to
                    // presenter.showSubjectSettings in one call after the dialog closes.
                    presenter.showSubjectSettings(richEditor.getHtml(), getActivity(), hideElement.isChecked(),
                            hideTitle.isChecked(), publicTitle.isChecked(),
                            disableComment.isChecked(), subtitle.getText().toString(), noSuggestMode.isChecked());
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog12, which) -> {
                    dialog12.dismiss();
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void showCaption(String message) {
        // Inserts the given text at the caret instead of replacing the document, unlike showBack.
        richEditor.insertContent(message);
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * LoadSir wraps the given view in a status layout; a reload tap asks the presenter to bind the
     * shared subjects list again.
     */
    protected void setupLoadService(View view) {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.bindSubjects(getContext(), subjects);
            }
        });
    }


    /**
     * Called from onCreateView after ButterKnife binding, so every bound view is available; it
     * must finish before setupLoadService wraps the layout.
     */
    protected void setupEditor() {
        hintColor = ThemeUtils.getColorById(getContext(), R.color.blue_light_test);

        titleLayout.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            // The bundle carries pagemode 2, editmode 1 and the presenter's currently selected tag
            // under source.
            Bundle status = new Bundle();
            status.putInt("pagemode", 2);
            status.putString("source", presenter.getSelectedTag());
            status.putInt("editmode", 1);
            RnLauncher.launchWithBundle(getContext(), "SubjectCenterVC", status);
        });
        seriesTitleLayout.setOnClickListener(v -> {
            presenter.replaceFragment(AddArticleFragment.this, 3000);
        });

        // 提示文本颜色转换
        articleEditText.setHintTextColor(hintColor);

        // Editor padding is converted from dp: 6dp on both sides, 4dp on top and 10dp at the
        // bottom.
        int editor_padding_horizontal = (int) DisplayUtils.dpToPx(getContext(), 6.0F);
        int editor_padding_bottom = (int) DisplayUtils.dpToPx(getContext(), 10.0F);
        int editor_padding_top = (int) DisplayUtils.dpToPx(getContext(), 4.0F);
        richEditor.setPadding(editor_padding_horizontal, editor_padding_top, editor_padding_horizontal, editor_padding_bottom);
        richEditor.setPlaceholder(getResources().getString(R.string.app_hint_placeholder));
        // Theme value 2 loads the night pair of stylesheets; any other value, or the default 1,
        // loads the day pair.
        if (getContext() != null && UserPrefs.getInt2(getContext(), "KEY_APP_THEME", 1) == 2) {
            richEditor.loadCSS("file:///android_asset/mind_editor_night.css");
            richEditor.loadCSS("file:///android_asset/mind_editmode_assist_night.css");
        } else {
            richEditor.loadCSS("file:///android_asset/mind_editor.css");
            richEditor.loadCSS("file:///android_asset/mind_editmode_assist.css");
        }
        richEditor.setOnDecorationChangeListener(new SelectionChangeListener());
        // 文字改变事件
        richEditor.setOnTextChangeListener(text -> {
            presenter.showTitleText(text);
            presenter.isSubjectSaved(getContext(), text);
        });
        richEditor.setOnImageClickListener((id, text, message) -> {
            if (getActivity() == null) {
                return;
            }
            // The dialog is built on the UI thread through runOnUiThread, since dialogs must be
            // shown from the main thread; nothing happens once the fragment has no activity.
            getActivity().runOnUiThread(() -> showImageSizeDialog(message));
        });
        richEditor.getSettings().setDomStorageEnabled(true);
        // Starts with left alignment highlighted, matching what SelectionChangeListener shows when
        // neither center nor right is active.
        setSelectedState(alignLeftBtn, true);

        // 初始化输入区域的内容
        final int max_title_length = UserPrefs.getInt2(getContext(), "KEY_MAX_ARTICLE_TITLE_LENGTH", 40);
        articleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_title_length)});

        articleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // presenter may still be null when text changes before setPresenter, so the
                // forward is guarded.
                if (presenter != null) {
                    presenter.setSubjectName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        //初始化文章标签的适配器
        if (getContext() != null) {
            // tagAdapter stays null when there is no context; showHome, setSubtitle and the save
            // paths all dereference it.
            tagAdapter = new SubjectTagAdapter(subjects);
            tagAdapter.setOnItemSelectedListener(subject -> {
                // A chip tap tells the presenter which subject was picked and then asks it to hide
                // the tag settings.
                presenter.onSubjectClicked(subject);
                presenter.hideSubjectSettings();
            });

            ChipsLayoutManager.Builder builder = ChipsLayoutManager.newBuilder(getContext());
            builder.setOrientation(1);
            builder.setScrollingEnabled(false);
            ChipsLayoutManager lm = builder.build();

            // Chips are spaced 8dp apart both ways through SpacingItemDecoration.
            int defaultVerticalPx = DisplayUtils.dpToPxInt(getContext(), 8.0F);
            int defaultHorizontalPx = DisplayUtils.dpToPxInt(getContext(), 8.0F);
            SpacingItemDecoration decoration = new SpacingItemDecoration(defaultHorizontalPx, defaultVerticalPx);

            recyclerView.setLayoutManager(lm);
            recyclerView.setAdapter(tagAdapter);
            recyclerView.addItemDecoration(decoration);
        }

        originTypeTitleView.setOnClickListener(v -> {
            presenter.initSubjectList(getContext());
        });

        copyrightTitleView.setOnClickListener(v -> {
            presenter.showFragment(AddArticleFragment.this, 5000);
        });
    }


    /**
     * Must be called before the view is created, since onViewCreated and the editor listeners use
     * the presenter at once.
     */
    public void setPresenter(SubjectView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCaption(String message) {
        showMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs both its request code and RESULT_OK; everything else, including
        // cancelled child screens, goes to the superclass.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Image picker result: Matisse reports the selected paths and whether original images
            // were requested, and both go to presenter.requestPermissions.
            boolean canCompressImage = com.zhihu.matisse.Matisse.obtainOriginalState(data);
            List<String> imagePathList = com.zhihu.matisse.Matisse.obtainPathResult(data);
            presenter.requestPermissions(getContext(), imagePathList, canCompressImage);
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            String objectId = data.getStringExtra("KEY_SUBJECT_ID");
            String title = data.getStringExtra("KEY_SUBJECT_NAME");
            // A missing KEY_SUBJECT_NUM extra yields -1.
            int titleMode = data.getIntExtra("KEY_SUBJECT_NUM", -1);
            //加入新的标签
            AppLog.error(TAG, "num:" + titleMode);
            presenter.showSubjectList(subjects, objectId, title, titleMode);
        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            String seriesId = data.getStringExtra("KEY_EXTRA_SELECTED_SERIES_ID");
            String seriesName = data.getStringExtra("KEY_EXTRA_SELECTED_SERIES_NAME");
            // The label is updated here first, then the presenter gets the series id and name.
            seriesView.setText(seriesName);
            // 设置显示内容
            presenter.showSubjectSubtitle(seriesId, seriesName);
        } else if (requestCode == 4000 && resultCode == Activity.RESULT_OK) { //选择文章模板
            String template = data.getStringExtra("KEY_EXTRA_TEMPLATE");
            // The template HTML is inserted at the caret rather than replacing the document.
            richEditor.insertContent(template);
        } else if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            String objectId = data.getStringExtra("KEY_COPYRIGHT_ID");
            String copyrightTitle = data.getStringExtra("KEY_COPYRIGHT_TITLE");
            presenter.showSubjectTitle(objectId, copyrightTitle);
            copyrightView.setText(copyrightTitle);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册广播接收器
        registerSyncReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.addarticle_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding first lets setupEditor reach every view; the unbinder is kept in the base class
        // field.
        View layoutView = inflater.inflate(R.layout.fragment_add_article, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        setHasOptionsMenu(true);

        // 初始化编辑菜单
        setupEditor();
        // 初始化加载状态布局
        setupLoadService(layoutView);

        // The LoadSir wrapper is returned instead of layoutView so that loading and error states
        // can replace the content.
        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        // 注销广播接收器
        unregisterSyncReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear:         //清除全部
                richEditor.clearAll();
                return true;

            case R.id.action_save_draft:
                presenter.saveSubject(getContext(), richEditor.getHtml());
                return true;

            case R.id.action_view_draft:
                ArticleDraftActivity.start(getContext());
                return true;

            case R.id.action_remove_format:
                richEditor.removeFormat();
                return true;

            case R.id.action_paste_plain:
                // The checked mark is flipped first, then its new state is passed to the editor,
                // so each tap switches plain-text pasting on or off.
                item.setChecked(!item.isChecked());
                richEditor.setOnlyPastePlain(item.isChecked());
                return true;

            case R.id.action_open_link:
                presenter.openSubject(getContext(), richEditor.getHtml());
                return true;

            case R.id.action_clear_series:
                presenter.clearSubjects();
                return true;

            case R.id.action_save:
                // Sends the selected tag, title and current HTML with the last flag false; the
                // keyword dialog's confirm button sends the same call with true.
                presenter.showSubjectDialog(getContext(), tagAdapter.getSelectedSubject(), articleEditText.getText().toString(), richEditor.getHtml(), false);
                return true;

            case R.id.action_select_all:
                richEditor.selectAll();
                return true;

            case R.id.action_online:
                ArticleActivity.startById(getContext(), "c9d6d7c287");
                return true;

            case R.id.action_menu:
                // 仅在已选择标签时继续
                if (tagAdapter.getSelectedSubject() != null) {
                    presenter.setSubjectTag(articleEditText.getText().toString());
                }
                return true;

            case R.id.action_view_web: {
                // The current editor HTML is stored through ServerState.setRootPath before the
                // external editor control dialog opens.
                ServerState.setRootPath(richEditor.getHtml());
                // With no fragment manager the dialog is skipped, while the click still counts as
                // handled.
                if (getFragmentManager() != null) {
                    new ExternalEditorControlFragment().show(getFragmentManager(), "ExternalEditorControl");
                }
                return true;
            }
        }
        // Ids not listed above, such as ones added by the activity, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem saveButton = menu.findItem(R.id.action_save);
        MenuItem menuButton = menu.findItem(R.id.action_menu);
        MenuItem openLink = menu.findItem(R.id.action_open_link);
        MenuItem clearSeries = menu.findItem(R.id.action_clear_series);
        MenuItem removeFormat = menu.findItem(R.id.action_remove_format);
        MenuItem clearMine = menu.findItem(R.id.action_clear);
        MenuItem menuSelectAll = menu.findItem(R.id.action_select_all);
        MenuItem justPastePlainText = menu.findItem(R.id.action_paste_plain);
        MenuItem saveDraft = menu.findItem(R.id.action_save_draft);
        MenuItem readArticle = menu.findItem(R.id.action_online);
        // Base-info mode shows only the action_menu item, enabled exactly when hasContent is true;
        // content mode hides it and shows the editing items. action_view_draft and action_view_web
        // are not touched here and keep the visibility set in the menu resource.
        if (baseInfoVisible) {
            menuButton.setVisible(true);
            saveButton.setVisible(false);
            removeFormat.setVisible(false);
            clearMine.setVisible(false);
            menuSelectAll.setVisible(false);
            saveDraft.setVisible(false);
            justPastePlainText.setVisible(false);
            openLink.setVisible(false);
            clearSeries.setVisible(false);
            readArticle.setVisible(false);
            if (hasContent) {
                menuButton.setEnabled(true);
            } else {
                menuButton.setEnabled(false);
            }
        } else {
            menuButton.setVisible(false);
            saveButton.setVisible(true);
            menuSelectAll.setVisible(true);
            saveDraft.setVisible(true);
            removeFormat.setVisible(true);
            clearMine.setVisible(true);
            justPastePlainText.setVisible(true);
            openLink.setVisible(true);
            clearSeries.setVisible(true);
            readArticle.setVisible(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRNCommonEvent(LabeledKeyValue event) {
        // Runs on the main thread; the React Native event and the shared subjects list both go to
        // the presenter.
        presenter.loadReactSubjects(event, subjects);
    }

    /**
     * 获取指定的联动选择结果
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSelectEvent(UserHolder holder) {
        // Runs on the main thread and passes the picked user holder to the presenter.
        presenter.bindUser(holder);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so tagAdapter already exists when the presenter starts binding
        // subjects into the shared list.
        presenter.init(getContext());
        presenter.bindSubjects(getContext(), subjects);
    }

    @Override
    public void onBack() {
        setPosition(R.string.msg_editor_notice);
    }

    @Override
    public void setBackColor(int state) {
        if (getContext() == null) {
            return;
        }
        TextView textView = (TextView) View.inflate(getContext(), R.layout.dialog_text_view, null);
        // Puts the given number into the changelog_topic_format string inside a single-button
        // dialog.
        textView.setText(getString(R.string.changelog_topic_format, state));
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.changelog_title)
                .setView(textView)
                .setPositiveButton(R.string.changelog_default_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void showBack(String message) {
        // Replaces the whole document without touching the title, hasContent or the menu.
        richEditor.setHtml(message);
    }

    /**
     * 将从0开始的进度转换为从1开始的数值
     *
     * @param value
     * @return
     */
    private int offsetByOne(int value) {
        // Maps a 0-based SeekBar progress to a 1-based value: 0 gives 1 and 9 gives 10.
        return value + 1;
    }


    /**
     * 文本样式监听实现器
     */
    class SelectionChangeListener implements RichEditor.OnDecorationStateListener {
        /**
         * 显示当前的文本样式
         *
         * @param topic 选择的文章内容
         * @param types 当前的文本样式集合
         */
        @Override
        public void onStateChangeListener(String topic, List<RichEditor.Type> types) {
            AppLog.error(TAG, "types:" + types.toString());
            // The presenter is told about every state change before the buttons are updated.
            presenter.refreshSubjects();

            setSelectedState(subscriptBtn, types.contains(RichEditor.Type.SUBSCRIPT));
            setSelectedState(superscript, types.contains(RichEditor.Type.SUPERSCRIPT));
            setSelectedState(boldBtn, types.contains(RichEditor.Type.BOLD));
            setSelectedState(italicBtn, types.contains(RichEditor.Type.ITALIC));
            setSelectedState(underlinedBtn, types.contains(RichEditor.Type.UNDERLINE));
            setSelectedState(strikeThroughBtn, types.contains(RichEditor.Type.STRIKETHROUGH));
            setSelectedState(alignCenterBtn, types.contains(RichEditor.Type.JUSTIFYCENTER));
            setSelectedState(alignRightBtn, types.contains(RichEditor.Type.JUSTIFYRIGHT));
            // Left alignment counts as active whenever neither center nor right is reported; this
            // listener never changes the justify button.
            if (types.contains(RichEditor.Type.JUSTIFYCENTER) || types.contains(RichEditor.Type.JUSTIFYRIGHT)) {
                setSelectedState(alignLeftBtn, false);
            } else {
                setSelectedState(alignLeftBtn, true);
            }
        }
    }


    /**
     * 同步广播的接收器
     */
    class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; every matching broadcast only asks the presenter
            // to initialise the toolbar again.
            presenter.initToolbar(getContext());
        }
    }
}
