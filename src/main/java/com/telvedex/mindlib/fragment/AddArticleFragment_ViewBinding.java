/*
 * Wires an AddArticleFragment to the views of its inflated layout and routes editor toolbar clicks
 * to the fragment's action methods. The constructor finds each required view by id, stores it in
 * the target's fields, and attaches a debounced click listener that calls the matching action
 * method. The private View fields keep every clickable view so that unbind can detach those
 * listeners later. The constructor runs once per layout, and unbind is valid exactly once
 * afterwards; a second call throws.
 */
package com.telvedex.mindlib.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.telvedex.mindlib.widget.ModuleTitleView;

public class AddArticleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose action methods receive clicks; null means unbind
   * has already run.
   */
  private AddArticleFragment target;

  /**
   * This field and those after it keep each view that got a click listener, so unbind can remove
   * it. From undoView on they are the only reference, because those buttons have no field in the
   * target.
   */
  private View boldView;

  private View italicView;

  private View alignLeftView;

  private View alignCenterView;

  private View alignRightView;

  private View alignJustifyView;

  private View underlinedView;

  private View strikeThroughView;

  private View subscriptView;

  private View superscriptView;

  private View undoView;

  private View redoView;

  private View insertLinkView;

  private View insertImageView;

  private View indentView;

  private View listBulletsView;

  private View listNumbersView;

  private View quoteBlockView;

  private View insertMoreView;

  private View textSizeView;

  private View textColorView;

  private View diceView;

  /**
   * Binding order follows the statements below, and every lookup is required: a missing id or a
   * view of the wrong type stops construction, leaving the target partly bound.
   */
  @UiThread
  public AddArticleFragment_ViewBinding(final AddArticleFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, so each one is copied into its own private field before the
    // next lookup overwrites it.
    View view;
    // The quoted description is used only to build the error message when the lookup or type check
    // fails.
    target.articleEditText = Utils.findRequiredViewAsType(source, R.id.article_edit_text, "field 'articleEditText'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", MindRichEditor.class);
    target.subjectArea = Utils.findRequiredViewAsType(source, R.id.subject_area, "field 'subjectArea'", LinearLayout.class);
    target.articleTitleArea = Utils.findRequiredViewAsType(source, R.id.article_title_area, "field 'articleTitleArea'", LinearLayout.class);
    target.articleContentArea = Utils.findRequiredViewAsType(source, R.id.article_content_area, "field 'articleContentArea'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so no type check is done for this id.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.seriesAera = Utils.findRequiredViewAsType(source, R.id.series_aera, "field 'seriesAera'", LinearLayout.class);
    target.seriesTitleLayout = Utils.findRequiredView(source, R.id.series_title_layout, "field 'seriesTitleLayout'");
    target.seriesView = Utils.findRequiredViewAsType(source, R.id.series_view, "field 'seriesView'", TextView.class);
    target.originTypeTitleView = Utils.findRequiredViewAsType(source, R.id.origin_type_title_view, "field 'originTypeTitleView'", ModuleTitleView.class);
    target.originTypeView = Utils.findRequiredViewAsType(source, R.id.origin_type_view, "field 'originTypeView'", TextView.class);
    target.copyrightTitleView = Utils.findRequiredViewAsType(source, R.id.copyright_title_view, "field 'copyrightTitleView'", ModuleTitleView.class);
    target.copyrightView = Utils.findRequiredViewAsType(source, R.id.copyright_view, "field 'copyrightView'", TextView.class);
    target.baseInfoLayout = Utils.findRequiredViewAsType(source, R.id.base_info_layout, "field 'baseInfoLayout'", ScrollView.class);
    // For buttons that need both a field and a click handler, the view is looked up once and then
    // cast, kept and given a listener, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.bold_btn, "field 'boldBtn' and method 'actionBold'");
    target.boldBtn = Utils.castView(view, R.id.bold_btn, "field 'boldBtn'", ImageButton.class);
    boldView = view;
    // The anonymous listener captures the final target parameter, which is why unbind must clear
    // it for the fragment to be released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into an ImageButton for actionBold's parameter; the
        // strings name the listener and handler slots for the error message if the cast fails.
        target.actionBold(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionBold", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.italic_btn, "field 'italicBtn' and method 'actionItalic'");
    target.italicBtn = Utils.castView(view, R.id.italic_btn, "field 'italicBtn'", ImageButton.class);
    italicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionItalic(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionItalic", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.align_left_btn, "field 'alignLeftBtn' and method 'actionAlignLeft'");
    target.alignLeftBtn = Utils.castView(view, R.id.align_left_btn, "field 'alignLeftBtn'", ImageButton.class);
    alignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAlignLeft(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionAlignLeft", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.align_center_btn, "field 'alignCenterBtn' and method 'actionAlignCenter'");
    target.alignCenterBtn = Utils.castView(view, R.id.align_center_btn, "field 'alignCenterBtn'", ImageButton.class);
    alignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAlignCenter(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionAlignCenter", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.align_right_btn, "field 'alignRightBtn' and method 'actionAlignRight'");
    target.alignRightBtn = Utils.castView(view, R.id.align_right_btn, "field 'alignRightBtn'", ImageButton.class);
    alignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAlignRight(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionAlignRight", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.align_justify_btn, "field 'alignJustifyBtn' and method 'actionAlignJustify'");
    target.alignJustifyBtn = Utils.castView(view, R.id.align_justify_btn, "field 'alignJustifyBtn'", ImageButton.class);
    alignJustifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAlignJustify(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionAlignJustify", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.underlined_btn, "field 'underlinedBtn' and method 'actionUnderlined'");
    target.underlinedBtn = Utils.castView(view, R.id.underlined_btn, "field 'underlinedBtn'", ImageButton.class);
    underlinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionUnderlined(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionUnderlined", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.strike_through_btn, "field 'strikeThroughBtn' and method 'actionStrikeThrough'");
    target.strikeThroughBtn = Utils.castView(view, R.id.strike_through_btn, "field 'strikeThroughBtn'", ImageButton.class);
    strikeThroughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionStrikeThrough(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionStrikeThrough", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.subscript_btn, "field 'subscriptBtn' and method 'actionSubscript'");
    target.subscriptBtn = Utils.castView(view, R.id.subscript_btn, "field 'subscriptBtn'", ImageButton.class);
    subscriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSubscript(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionSubscript", 0, ImageButton.class));
      }
    });
    // The target field here is named superscript, not superscriptBtn, and the description string
    // matches that name.
    view = Utils.findRequiredView(source, R.id.superscript_btn, "field 'superscript' and method 'actionSuperscript'");
    target.superscript = Utils.castView(view, R.id.superscript_btn, "field 'superscript'", ImageButton.class);
    superscriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSuperscript(Utils.<ImageButton>castParam(p0, "doClick", 0, "actionSuperscript", 0, ImageButton.class));
      }
    });
    // Text counter with no click handler, bound between the button groups; only its field is set.
    target.textCountView = Utils.findRequiredViewAsType(source, R.id.text_count_view, "field 'textCountView'", TextView.class);
    // From here on the buttons bind only a handler that takes no arguments, so no cast or target
    // field is involved.
    view = Utils.findRequiredView(source, R.id.undo_btn, "method 'actionUndo'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo_btn, "method 'actionRedo'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRedo();
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_link_btn, "method 'actionInsertLink'");
    insertLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionInsertLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_image_btn, "method 'actionInsertImage'");
    insertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionInsertImage();
      }
    });
    // The handler is actionIndenet, the name the target declares, and the description string uses
    // the same spelling.
    view = Utils.findRequiredView(source, R.id.indent_btn, "method 'actionIndenet'");
    indentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionIndenet();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_bullets_btn, "method 'actionListBullets'");
    listBulletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionListBullets();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_numbers_btn, "method 'actionListNumbers'");
    listNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionListNumbers();
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_block_btn, "method 'actionQuoteBlock'");
    quoteBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionQuoteBlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_more_btn, "method 'actionInsertMore'");
    insertMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionInsertMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size_btn, "method 'actionTextSize'");
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionTextSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_color_btn, "method 'actionTextColor'");
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionTextColor();
      }
    });
    // Last binding; unbind releases the views in the same order as they are bound here.
    view = Utils.findRequiredView(source, R.id.dice_btn, "method 'actionDice'");
    diceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDice();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared on the first, so
   * callers must pair it one-to-one with the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above catches a repeated call even if
    // something below throws.
    this.target = null;

    // Drops every view reference the binding put into the fragment, so the fragment no longer
    // holds views from the released layout.
    target.articleEditText = null;
    target.richEditor = null;
    target.subjectArea = null;
    target.articleTitleArea = null;
    target.articleContentArea = null;
    target.recyclerView = null;
    target.titleLayout = null;
    target.seriesAera = null;
    target.seriesTitleLayout = null;
    target.seriesView = null;
    target.originTypeTitleView = null;
    target.originTypeView = null;
    target.copyrightTitleView = null;
    target.copyrightView = null;
    target.baseInfoLayout = null;
    target.boldBtn = null;
    target.italicBtn = null;
    target.alignLeftBtn = null;
    target.alignCenterBtn = null;
    target.alignRightBtn = null;
    target.alignJustifyBtn = null;
    target.underlinedBtn = null;
    target.strikeThroughBtn = null;
    target.subscriptBtn = null;
    target.superscript = null;
    target.textCountView = null;

    // Detaching each listener removes the views' hold on the listeners and, through them, on the
    // target; nulling the field then releases the view from this object.
    boldView.setOnClickListener(null);
    boldView = null;
    italicView.setOnClickListener(null);
    italicView = null;
    alignLeftView.setOnClickListener(null);
    alignLeftView = null;
    alignCenterView.setOnClickListener(null);
    alignCenterView = null;
    alignRightView.setOnClickListener(null);
    alignRightView = null;
    alignJustifyView.setOnClickListener(null);
    alignJustifyView = null;
    underlinedView.setOnClickListener(null);
    underlinedView = null;
    strikeThroughView.setOnClickListener(null);
    strikeThroughView = null;
    subscriptView.setOnClickListener(null);
    subscriptView = null;
    superscriptView.setOnClickListener(null);
    superscriptView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    insertLinkView.setOnClickListener(null);
    insertLinkView = null;
    insertImageView.setOnClickListener(null);
    insertImageView = null;
    indentView.setOnClickListener(null);
    indentView = null;
    listBulletsView.setOnClickListener(null);
    listBulletsView = null;
    listNumbersView.setOnClickListener(null);
    listNumbersView = null;
    quoteBlockView.setOnClickListener(null);
    quoteBlockView = null;
    insertMoreView.setOnClickListener(null);
    insertMoreView = null;
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
    // Last listener released; after this the binding holds no views and no target.
    diceView.setOnClickListener(null);
    diceView = null;
  }
}
