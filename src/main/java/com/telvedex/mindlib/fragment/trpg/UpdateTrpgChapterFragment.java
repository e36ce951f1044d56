/*
 * Hosts a rich-text chapter editor: a web-based editor view, a formatting toolbar, dialogs that
 * insert links, tables, tabs, colours and sized images, and an options menu for saving, drafting
 * and clearing. It works with a ToolView presenter that must be set through setPresenter before
 * the view is created, because onViewCreated, the reload callback and most handlers call it
 * directly. Editor events flow out to the presenter (HTML changes, selection format changes,
 * picked images), and the presenter calls back through the TrpgRoleBasePresenter methods to show
 * word counts, snackbars and dialogs, insert content, or close the activity. The lifecycle order
 * matters: onCreate registers for EventBus, onCreateView binds views, sets up the editor and wraps
 * the root in a LoadSir layout, and onViewCreated starts the presenter.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.editor.ColorPickerAdapter;
import com.telvedex.mindlib.data.user.UserHolder;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.UrlUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.ToolView;
import com.telvedex.mindlib.view.trpg.TrpgRoleBasePresenter;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.telvedex.mindlib.widget.seekbar.SeekBarAdapter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that acts as the view side of the chapter editor; the interface methods with "Role"
 * names are the callbacks the presenter uses to drive this screen.
 */
public class UpdateTrpgChapterFragment extends BaseLoadStatusFragment<ToolView> implements TrpgRoleBasePresenter {

    /**
     * Web-based editor that holds the chapter HTML; every toolbar action and insert dialog writes
     * into it, and getHtml() is what the save, draft and submit paths send to the presenter.
     */
    @BindView(R.id.trpg_role_editor)
    MindRichEditor richEditor;

    @BindView(R.id.trpg_role_text_subscript)
    ImageButton subscriptBtn;

    @BindView(R.id.trpg_role_text_superscript)
    ImageButton superscript;

    @BindView(R.id.trpg_role_text_structure_bold)
    ImageButton boldBtn;

    @BindView(R.id.trpg_role_text_italic)
    ImageButton italicBtn;

    @BindView(R.id.trpg_role_text_underlined)
    ImageButton underlinedBtn;

    @BindView(R.id.trpg_role_text_strikethrough)
    ImageButton strikeThroughBtn;

    @BindView(R.id.trpg_role_text_align_center)
    ImageButton alignCenterBtn;

    @BindView(R.id.trpg_role_text_align_right)
    ImageButton alignRightBtn;

    @BindView(R.id.trpg_role_text_align_left)
    ImageButton alignLeftBtn;

    @BindView(R.id.trpg_role_text_align_justify)
    ImageButton alignJustifyBtn;

    /**
     * Shows the word count pushed by the presenter through setRoleIndex.
     */
    @BindView(R.id.trpg_role_text_count_view)
    TextView textCountView;

    /**
     * Null until setPresenter is called, and nothing here guards against that, so the presenter
     * must be set before the fragment's view is created.
     */
    private ToolView presenter;

    /**
     * Assigned in initLoadSir during onCreateView; onCreateView returns its load layout rather
     * than the inflated root, so LoadSir status pages wrap the whole editor.
     */
    private LoadService loadService;

    /**
     * The selected state is what the toolbar buttons use to show whether a format or alignment is
     * active.
     */
    private void setViewSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    /**
     * Flips the button's selected state without asking the editor, so it can drift from the real
     * format until SelectionFormatListener resets it on the next selection change.
     */
    private void toggleViewSelected(View view) {
        view.setSelected(!view.isSelected());
    }

    public static UpdateTrpgChapterFragment newInstance() {
        return new UpdateTrpgChapterFragment();
    }

    /**
     * Applies the chosen colour to the editor first and then reports it to the presenter, so both
     * the current text and the presenter's record get the colour.
     */
    private void showTextColorDialog() {
        if (getContext() == null) {
            return;
        }
        ColorPickerAdapter.OnColorClickListener listener = color -> {
            richEditor.setTextColor(color);
            presenter.onTextColorSelected(color);
        };
        ViewDialogUtils.showColorPickerDialog(getContext(), R.string.tips_select_text_color, listener, true);
    }

    /**
     * Lets the user set a display size for the tapped image, identified by its original src. The
     * seek bar progress is passed to the editor as is, with no one-based shift, and Reset passes
     * -1 so the editor can restore its default size.
     */
    private void showImageSizeDialog(final String originSrc) {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.layout_seekbar, null);
        final SeekBar seekBar = view.findViewById(R.id.seek_customize);
        final TextView sizeInfoView = view.findViewById(R.id.seek_customize_info);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizeInfoView.setText(getString(R.string.trpg_tips_image_size_span, progress));
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.trpg_title_set_image_size).setView(view)
                .setPositiveButton(R.string.title_ok, (viewInterface, i) -> {
                    richEditor.adaptTargetImageSize(originSrc, seekBar.getProgress());
                    viewInterface.dismiss();
                })
                .setNegativeButton(R.string.title_cancel, (viewInterface, i) -> viewInterface.cancel())
                .setNeutralButton(R.string.title_reset, (viewInterface, i) -> {
                    richEditor.adaptTargetImageSize(originSrc, -1);
                    viewInterface.dismiss();
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Font sizes are one-based: seek bar progress 0 maps to size 1, and progress 2 maps to size 3.
     * Reset sets size 3 directly.
     */
    private void showFontSizeDialog() {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.layout_seekbar_full, null);
        final SeekBar seekBar = view.findViewById(R.id.seek_full_customize);
        final TextView sizeInfoView = view.findViewById(R.id.seek_full_customize_info);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = toOneBased(progress);
                sizeInfoView.setText(String.valueOf(value));
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.trpg_title_set_text_size).setView(view)
                .setPositiveButton(R.string.title_ok, (viewInterface, i) -> {
                    int fontSize = toOneBased(seekBar.getProgress());
                    richEditor.setFontSize(fontSize);
                    viewInterface.dismiss();
                })
                .setNegativeButton(R.string.title_cancel, (viewInterface, i) -> viewInterface.cancel())
                .setNeutralButton(R.string.title_reset, (viewInterface, i) -> {
                    richEditor.setFontSize(3);
                    viewInterface.dismiss();
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Shows a six-column grid of colours from the colour_array resource; tapping one inserts a
     * background block of that colour and closes the dialog.
     */
    private void showBackgroundColorDialog() {
        if (getContext() == null) {
            return;
        }
        final int _12dp = DisplayUtils.dpToPxInt(getContext(), 12F);
        int _spacing = DisplayUtils.dpToPxInt(getContext(), 12F);
        int _spacingVertical = DisplayUtils.dpToPxInt(getContext(), 12F);
        View view = View.inflate(getContext(), R.layout.layout_recyclerview, null);
        RecyclerView recyclerView = view.findViewById(R.id.global_recycler_view);
        // Copies the resource array into an ArrayList so the adapter gets a list it can hold on
        // to.
        List<String> colorList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.color_array)));
        ColorPickerAdapter adapter = new ColorPickerAdapter(colorList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.addItemDecoration(new GridItemDecoration(_12dp, _spacing, _spacingVertical));

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.trpg_title_set_background_color).setView(view).show();
        // The click listener is attached after the dialog exists because the lambda has to dismiss
        // that dialog.
        adapter.setOnItemClickListener(colorHex -> {
            richEditor.insertColorBackgroundArea(colorHex);
            dialog.dismiss();
        });
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Inserts a link built from a title field and a URL field, and does nothing if either field is
     * blank after HTML whitespace is stripped.
     */
    private void showInsertLinkDialog() {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.layout_simple_link, null);
        final EditText title = view.findViewById(R.id.simple_input_title);
        final EditText url = view.findViewById(R.id.simple_input_url);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.trpg_title_set_insert_link).setView(view)
                .setPositiveButton(R.string.title_ok, (viewInterface, i) -> {
                    String titleText = title.getText().toString();
                    String urlText = url.getText().toString();
                    if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(titleText))
                            || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(urlText))) {
                        viewInterface.dismiss();
                        return;
                    }
                    if (UrlUtils.isValidUrl(urlText)) {
                        if (!urlText.startsWith("http://") && !urlText.startsWith("https://")) {
                            urlText = "http://" + urlText;
                        }
                        richEditor.insertLink(urlText, titleText);
                    } else {
                        // Text that is not a valid URL becomes an in-app article link, with the
                        // entered text as the id and the title as the title, both URI-encoded. For
                        // example, "my id" and "A B" give id=my%20id and title=A%20B.
                        richEditor.insertLink(String.format("mindlib://articledetail?id=%s&title=%s", Uri.encode(urlText), Uri.encode(titleText)), titleText);
                    }
                    viewInterface.dismiss();
                })
                .setNegativeButton(R.string.title_cancel, (viewInterface, i) -> viewInterface.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Builds eleven labelled options; the click handler maps them by position (0 to 10), so
     * reordering or inserting labels must be matched in the branches below.
     */
    private void showInsertMoreDialog() {
        if (getContext() == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        items.add("插入遮挡条");
        items.add("插入新的编辑区域");
        items.add("插入可折叠区域");
        items.add("插入卡片区域");
        items.add("插入便签样式区域");
        items.add("插入笔记格式区域");
        items.add("插入代码格式区域");
        items.add("插入水平分割线");
        items.add("插入表格");
        items.add("插入可切换Tab区域");
        items.add("插入纯色背景区域");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.list_choose_item, items);

        // Positions 0 to 7 insert content straight away. Position 0 inserts a plain "█" block
        // character, and positions 8, 9 and 10 open the table, tab-count and background-colour
        // dialogs instead.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.more).setAdapter(arrayAdapter, (dialogInterface, position) -> {
            if (position == 0) {
                richEditor.insertPlainContent("█");
            } else if (position == 1) {
                richEditor.insertNewEditArea();
            } else if (position == 2) {
                richEditor.insertFoldArea();
            } else if (position == 3) {
                richEditor.insertCardArea();
            } else if (position == 4) {
                richEditor.insertLetterPaperArea();
            } else if (position == 5) {
                richEditor.insertNoteArea();
            } else if (position == 6) {
                richEditor.insertCodeArea();
            } else if (position == 7) {
                richEditor.insertHorizontalLine();
            } else if (position == 8) {
                showTableDialog();
            } else if (position == 9) {
                showSwitchTabDialog();
            } else if(position == 10) {
                showBackgroundColorDialog();
            }
        }).create();

        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Asks how many switchable tabs to create; progress 0 creates 1 tab, so the editor never gets
     * a count below one.
     */
    private void showSwitchTabDialog() {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.layout_seekbar_full_line, null);
        final SeekBar seekBar = view.findViewById(R.id.seek_full_line_customize);
        final TextView sizeInfoView = view.findViewById(R.id.seek_full_line_customize_info);
        seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = toOneBased(progress);
                sizeInfoView.setText(String.valueOf(value));
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.trpg_title_set_click_tab).setView(view)
                .setPositiveButton(R.string.title_ok, (viewInterface, i) -> {
                    int tabIndex = toOneBased(seekBar.getProgress());
                    richEditor.insertSwitchTabArea(tabIndex);
                    viewInterface.dismiss();
                })
                .setNegativeButton(R.string.title_cancel, (viewInterface, i) -> viewInterface.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Both seek bars are one-based, so progress 0/0 inserts a 1×1 table. The checkbox value is
     * passed as the third insertTable argument.
     */
    private void showTableDialog() {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.layout_terminal, null);
        final SeekBar rowSeekBar = view.findViewById(R.id.seek_terminal_row);
        final SeekBar colSeekBar = view.findViewById(R.id.seek_terminal_col);
        final TextView rowSizeInfoView = view.findViewById(R.id.seek_terminal_row_info);
        final TextView colSizeInfoView = view.findViewById(R.id.seek_terminal_col_info);
        CheckBox showDivCheckBox = view.findViewById(R.id.checkbox_terminal_div);

        rowSeekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = toOneBased(progress);
                rowSizeInfoView.setText(String.valueOf(value));
            }
        });

        colSeekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = toOneBased(progress);
                colSizeInfoView.setText(String.valueOf(value));
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.trpg_title_set_insert_table).setView(view)
                .setPositiveButton(R.string.title_ok, (viewInterface, i) -> {
                    int rows = toOneBased(rowSeekBar.getProgress());
                    int columns = toOneBased(colSeekBar.getProgress());
                    richEditor.insertTable(rows, columns, showDivCheckBox.isChecked());
                    viewInterface.dismiss();
                })
                .setNegativeButton(R.string.title_cancel, (viewInterface, i) -> viewInterface.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Called by the presenter to close the editor screen.
     */
    @Override
    public void loadRoles() {
        finishActivity();
    }

    /**
     * Shows the page number from the presenter in the action bar title.
     */
    @Override
    public void setRolePage(int pageNo) {
        setActionBarTitle(pageNo);
    }

    /**
     * Shows an error dialog saying the article is under review.
     */
    @Override
    public void refreshRoles() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.label_error, R.string.tips_article_is_under_review);
    }

    /**
     * Reports a successful draft clear with a snackbar that stays until dismissed.
     */
    @Override
    public void clearRoles() {
        showIndefiniteSnackbar(richEditor, R.string.msg_clear_draft_successfully);

    }

    /**
     * Reports whether saving the draft succeeded, using one indefinite snackbar for either result.
     */
    @Override
    public void setRoleSelected(boolean success) {
        showIndefiniteSnackbar(richEditor, success ? R.string.msg_save_draft_successfully : R.string.msg_save_draft_failed);
    }

    /**
     * Closes the screen at once when the editor is empty, or when there is no context; otherwise
     * it asks the user to confirm leaving and finishes only on the positive button.
     */
    @Override
    public void selectAllRoles() {
        if (getContext() != null && !HtmlTextUtils.isEmptyString(richEditor.getHtml())) {
            ViewDialogUtils.createMessageDialogRes(getContext(), R.string.title_cancel_edit_article, R.string.msg_cancel_edit_article, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finishActivity();
            }).show();
        } else {
            finishActivity();
        }
    }

    /**
     * Receives the word count computed by the presenter and shows it through a format string.
     */
    @Override
    public void setRoleIndex(int count) {
        //显示字数
        textCountView.setText(getString(R.string.trpg_tips_word_count, count));
    }

    /**
     * Inserts a link supplied by the presenter, with key as the target and title as the visible
     * text.
     */
    @Override
    public void setRoleFilter(String title, String key) {
        richEditor.insertLink(key, title);
    }

    /**
     * Inserts a full-width image whose src comes from the presenter, for example after an upload
     * finishes.
     */
    @Override
    public void setRoleSort(String src, String alt) {
        richEditor.insertImageFillWidth(src, alt);
    }

    /**
     * Applies a colour chosen elsewhere to the editor text without reporting it back to the
     * presenter.
     */
    @Override
    public void setRoleLimit(int limitCode) {
        richEditor.setTextColor(limitCode);
    }

    /**
     * The four alignment buttons act as a radio group: each handler selects itself and clears the
     * other three.
     */
    @OnClick(R.id.trpg_role_text_align_center)
    public void actionAlignCenter(ImageButton view) {
        richEditor.setAlignCenter();
        setViewSelected(view, true);
        setViewSelected(alignLeftBtn, false);
        setViewSelected(alignRightBtn, false);
        setViewSelected(alignJustifyBtn, false);
    }

    /**
     * Justify is applied by inserting a justified block into the editor rather than through a
     * plain alignment command.
     */
    @OnClick(R.id.trpg_role_text_align_justify)
    public void actionAlignJustify(ImageButton view) {
        richEditor.insertJustifyAlignArea();
        setViewSelected(alignLeftBtn, false);
        setViewSelected(alignCenterBtn, false);
        setViewSelected(alignRightBtn, false);
        setViewSelected(view, true);
    }

    @OnClick(R.id.trpg_role_text_align_left)
    public void actionAlignLeft(ImageButton view) {
        richEditor.setAlignLeft();
        setViewSelected(view, true);
        setViewSelected(alignCenterBtn, false);
        setViewSelected(alignRightBtn, false);
        setViewSelected(alignJustifyBtn, false);
    }

    @OnClick(R.id.trpg_role_text_align_right)
    public void actionAlignRight(ImageButton view) {
        richEditor.setAlignRight();
        setViewSelected(view, true);
        setViewSelected(alignLeftBtn, false);
        setViewSelected(alignCenterBtn, false);
        setViewSelected(alignJustifyBtn, false);
    }

    /**
     * Bold, italic, underline, strikethrough, subscript and superscript each apply the editor
     * command and then toggle their own button; SelectionFormatListener later corrects the state
     * from the editor.
     */
    @OnClick(R.id.trpg_role_text_structure_bold)
    public void actionBold(ImageButton view) {
        richEditor.setBold();
        toggleViewSelected(view);
    }

    @OnClick(R.id.trpg_role_structure_indent)
    public void actionIndenet() {
        richEditor.insertMindIndent();
    }

    /**
     * Gets the current image count from the editor asynchronously before asking the presenter to
     * open the picker with request code 1000, which onActivityResult must match.
     */
    @OnClick(R.id.trpg_role_structure_insert_image)
    public void actionInsertImage() {
        //获取图片总量
        richEditor.getImageCount(cnt -> presenter.pickImages(UpdateTrpgChapterFragment.this, cnt, 1000));
    }

    @OnClick(R.id.trpg_role_structure_insert_link)
    public void actionInsertLink() {
        showInsertLinkDialog();
    }

    @OnClick(R.id.trpg_role_structure_insert_more)
    public void actionInsertMore() {
        showInsertMoreDialog();
    }

    @OnClick(R.id.trpg_role_text_italic)
    public void actionItalic(ImageButton view) {
        richEditor.setItalic();
        toggleViewSelected(view);
    }

    @OnClick(R.id.trpg_role_text_bullets)
    public void actionListBullets() {
        richEditor.setBullets();
    }

    @OnClick(R.id.trpg_role_text_numbers)
    public void actionListNumbers() {
        richEditor.setNumbers();
    }

    @OnClick(R.id.trpg_role_text_quote_block)
    public void actionQuoteBlock() {
        richEditor.insertOrSetBlockQuote();
    }

    @OnClick(R.id.trpg_role_content_redo)
    public void actionRedo() {
        richEditor.redo();
    }

    @OnClick(R.id.trpg_role_text_strikethrough)
    public void actionStrikeThrough(ImageButton view) {
        richEditor.setStrikeThrough();
        toggleViewSelected(view);
    }

    @OnClick(R.id.trpg_role_text_subscript)
    public void actionSubscript(ImageButton view) {
        richEditor.setSubscript();
        toggleViewSelected(view);
    }

    @OnClick(R.id.trpg_role_text_superscript)
    public void actionSuperscript(ImageButton view) {
        richEditor.setSuperscript();
        toggleViewSelected(view);
    }

    @OnClick(R.id.trpg_role_text_text_color)
    public void actionTextColor() {
        showTextColorDialog();
    }

    @OnClick(R.id.trpg_role_text_text_size)
    public void actionTextSize() {
        showFontSizeDialog();
    }

    @OnClick(R.id.trpg_role_text_underlined)
    public void actionUnderlined(ImageButton view) {
        richEditor.setUnderline();
        toggleViewSelected(view);
    }

    @OnClick(R.id.trpg_role_content_undo)
    public void actionUndo() {
        richEditor.undo();
    }

    /**
     * Shows an information dialog with a word count value from the presenter inserted into a tips
     * string.
     */
    @Override
    public void setRoleOffset(int size) {
        if (getContext() == null) {
            return;
        }
        TextView textView = (TextView) View.inflate(getContext(), R.layout.layout_simple_textview, null);
        textView.setText(getString(R.string.word_count_round_tips, size));
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.label_tips).setView(textView).setPositiveButton(R.string.btn_I_got_it, (viewInterface, i) -> {
            viewInterface.dismiss();
        }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Opens the tag and "enable" dialog before submitting. The tag field is limited to max
     * characters and pre-filled when tag is not empty, and the enable field is pre-filled only
     * when active is zero or more.
     */
    @Override
    public void setRoleQuery(String tag, int active, int max) {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.layout_simple_tag, null);
        final EditText title = view.findViewById(R.id.simple_input_tag);
        final EditText enable = view.findViewById(R.id.simple_input_enable);
        title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        if (!HtmlTextUtils.isEmptyString(tag)) {
            title.setText(tag);
        }
        if (active >= 0) {
            enable.setText(String.valueOf(active));
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.write_article_tips_edit_tag).setView(view).setPositiveButton(R.string.title_ok, (viewInterface, i) -> {
            String tagText = title.getText().toString();
            String enableText = enable.getText().toString();
            // An empty enable field is sent as 0; any other text goes through
            // ParseUtils.parseIntOrZero before it reaches the presenter.
            if (HtmlTextUtils.isEmptyString(enableText)) {
                enableText = "0";
            }
            // Submits the tag, the editor's current HTML and the parsed number together, so the
            // chapter body is read at the moment OK is pressed.
            presenter.submitChapter(getContext(), tagText, richEditor.getHtml(), ParseUtils.parseIntOrZero(enableText));
            viewInterface.dismiss();
        }).setNegativeButton(R.string.title_cancel, (viewInterface, i) -> viewInterface.cancel()).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * The base class receives the presenter through this getter.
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
     * The retry callback on LoadSir status pages calls presenter.init again, so reloading repeats
     * the same setup as onViewCreated.
     */
    protected void initLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, v -> {
            //重新加载
            presenter.init(getContext());
        });
    }

    /**
     * Sets padding in pixels converted from 6/4/6/10 dp (left, top, right, bottom), a placeholder,
     * and theme-dependent stylesheets, then wires the editor callbacks to the presenter.
     */
    protected void initEditor() {
        int dp6 = (int) DisplayUtils.dpToPx(getContext(), 6F);
        int dp10 = (int) DisplayUtils.dpToPx(getContext(), 10F);
        int dp4 = (int) DisplayUtils.dpToPx(getContext(), 4F);
        richEditor.setPadding(dp6, dp4, dp6, dp10);
        richEditor.setPlaceholder(getResources().getString(R.string.trpg_tips_editor_holder));
        // A stored theme value of 2 loads the night stylesheets; any other value, including the
        // default 1 when nothing is stored, loads the normal ones.
        if (getContext() != null && UserPrefs.getInt2(getContext(), "KEY_APP_THEME", 1) == 2) {
            richEditor.loadCSS("file:///android_asset/mind_editor_night.css");
            richEditor.loadCSS("file:///android_asset/mind_editmode_assist_night.css");
        } else {
            richEditor.loadCSS("file:///android_asset/mind_editor.css");
            richEditor.loadCSS("file:///android_asset/mind_editmode_assist.css");
        }

        richEditor.setOnDecorationChangeListener(new SelectionFormatListener());
        //每当HTML改变时会触发
        richEditor.setOnTextChangeListener(text -> {
            // On every HTML change the presenter first caches the new HTML and then handles the
            // change, for example for word counting.
            presenter.cacheHtml(text);
            presenter.onContentChanged(getContext(), text);
        });

        richEditor.setOnImageClickListener((done, alt, src) -> {
            if (getActivity() == null) {
                return;
            }
            // Posts the dialog to the UI thread so it is built on the main thread whichever thread
            // delivers the click callback; the tapped image's src is what later identifies it for
            // resizing.
            getActivity().runOnUiThread(() -> showImageSizeDialog(src));
        });

        // Turns on DOM storage in the editor's WebView settings.
        richEditor.getSettings().setDomStorageEnabled(true);
        // The toolbar starts with left alignment selected, to match the editor's default.
        setViewSelected(alignLeftBtn, true);
    }

    /**
     * Must be called before the fragment reaches onViewCreated, because init is called on this
     * reference there.
     */
    public void setPresenter(ToolView presenter) {
        this.presenter = presenter;
    }

    /**
     * Loads initial HTML into the editor and caches it in the presenter, so the presenter's copy
     * matches even before the first change event.
     */
    @Override
    public void setRoleKeyword(String keyword) {
        //初始化编辑器
        richEditor.setHtml(keyword);
        presenter.cacheHtml(keyword);
    }

    /**
     * Request code 1000 is the one used in actionInsertImage. For that request with RESULT_OK, the
     * Matisse result gives the file paths and the "original" flag, which go to the presenter for
     * upload; anything else goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            boolean useOriginCamera = Matisse.obtainOriginalState(data);
            List<String> filePaths = Matisse.obtainPathResult(data);
            presenter.uploadImages(getContext(), filePaths, useOriginCamera);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers for EventBus here so onUserSelectEvent gets events for the whole fragment
     * lifetime; onDestroy unregisters to balance it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_trpg_role_update, menu);
    }

    /**
     * Order matters: views must be bound before initEditor uses them, and initLoadSir must run
     * before loadService.getLoadLayout() is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trpg_chapter_editor, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setHasOptionsMenu(true);
        initEditor();
        initLoadSir(rootView);
        return loadService.getLoadLayout();
    }

    /**
     * Unregisters before super.onDestroy so no EventBus event reaches a fragment that is being
     * destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns true for every menu item handled here and passes unknown ids to the superclass.
     * Save, draft and chapter-info all send the current editor HTML to the presenter.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update_trpg_chapter_clear:
                //清空
                richEditor.clearAll();
                break;
            case R.id.action_update_trpg_chapter_content_mode:
                // Toggles the menu item's check state by hand and uses the new state to switch
                // plain-text-only pasting on or off.
                item.setChecked(!item.isChecked());
                richEditor.setOnlyPastePlain(item.isChecked());
                break;
            case R.id.action_update_trpg_chapter_editor_manual:
                ArticleActivity.startById(getContext(), "c9d6d7c287");
                break;
            case R.id.action_update_trpg_chapter_label:
                presenter.requestChapterInfo(getContext(), richEditor.getHtml());
                break;
            case R.id.action_update_trpg_chapter_pause:
                presenter.saveDraft(getContext(), richEditor.getHtml());
                break;
            case R.id.action_update_trpg_chapter_save:
                presenter.saveContent(getContext(), richEditor.getHtml());
                break;
            case R.id.action_update_trpg_chapter_select_all:
                richEditor.selectAll();
                break;
            case R.id.action_update_trpg_chapter_select_plain:
                richEditor.removeFormat();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Receives UserHolder events from EventBus on the main thread and forwards them to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSelectEvent(UserHolder holder) {
        presenter.onUserSelected(holder);
    }

    /**
     * Starts the presenter once the view exists, so presenter callbacks can safely touch the bound
     * views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.init(getContext());
    }

    /**
     * Converts seek bar progress, which starts at 0, into a count or size that starts at 1; for
     * example, progress 4 gives 5.
     */
    private int toOneBased(int zeroBased) {
        return zeroBased + 1;
    }

    /**
     * Syncs the toolbar buttons with the format types the editor reports for the current
     * selection. This overrides the manual toggles done in the click handlers, but the justify
     * button is left as the click handlers set it.
     */
    class SelectionFormatListener implements RichEditor.OnDecorationStateListener {

        @Override
        public void onStateChangeListener(final String format, final List<RichEditor.Type> types) {
            AppLog.debug("UpdateTrpgChapterFragment", "types:" + types.toString());
            presenter.onDecorationChanged();
            setViewSelected(subscriptBtn, types.contains(RichEditor.Type.SUBSCRIPT));
            setViewSelected(superscript, types.contains(RichEditor.Type.SUPERSCRIPT));
            setViewSelected(boldBtn, types.contains(RichEditor.Type.BOLD));
            setViewSelected(italicBtn, types.contains(RichEditor.Type.ITALIC));
            setViewSelected(underlinedBtn, types.contains(RichEditor.Type.UNDERLINE));
            setViewSelected(strikeThroughBtn, types.contains(RichEditor.Type.STRIKETHROUGH));
            setViewSelected(alignCenterBtn, types.contains(RichEditor.Type.JUSTIFYCENTER));
            setViewSelected(alignRightBtn, types.contains(RichEditor.Type.JUSTIFYRIGHT));
            // Left is treated as the default alignment: it shows as selected whenever neither
            // center nor right is reported. For example, types [BOLD] selects bold and left only.
            if (!types.contains(RichEditor.Type.JUSTIFYCENTER) && !types.contains(RichEditor.Type.JUSTIFYRIGHT)) {
                setViewSelected(alignLeftBtn, true);
            } else {
                setViewSelected(alignLeftBtn, false);
            }
        }
    }

}
