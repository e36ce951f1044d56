/*
 * Wires the chapter editor screen's views into its fragment. The editor and count view go straight
 * into fields. Each formatting button is looked up, and the first ten are also stored in fragment
 * fields as ImageButtons; every button gets a debounced click listener that calls the fragment's
 * matching action method. Each button view is also kept here privately, so unbind can remove its
 * listener after the fragment's fields are nulled. The constructor runs once per inflated layout
 * on the UI thread, and unbind may be called only once.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.MindRichEditor;

public class UpdateTrpgChapterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks this binding as used up.
   */
  private UpdateTrpgChapterFragment target;

  /**
   * These private references exist only for unbind. The eleven buttons from undo onward have no
   * fragment field, so this is the only place they are held.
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

  private View listNumbersView;

  private View listBulletsView;

  private View quoteBlockView;

  private View insertMoreView;

  private View textSizeView;

  private View textColorView;

  /**
   * Each lookup throws if the id is missing from source, and the quoted description names the
   * field or method that needed it. Removing a button from the layout therefore breaks binding
   * here.
   */
  @UiThread
  public UpdateTrpgChapterFragment_ViewBinding(final UpdateTrpgChapterFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each button; its value is copied into the matching private field
    // before the next lookup.
    View view;
    // The editor and count view need no listener, so they are found and cast in one step and not
    // kept here.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor_update_trpg_chapter_editor, "field 'richEditor'", MindRichEditor.class);
    target.textCountView = Utils.findRequiredViewAsType(source, R.id.text_update_trpg_chapter_count, "field 'textCountView'", TextView.class);
    // Found first as a plain View and then cast, because the same view both fills boldBtn and
    // receives the listener. castView fails if the layout uses anything other than an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_bold_text, "field 'boldBtn' and method 'actionBold'");
    target.boldBtn = Utils.castView(view, R.id.btn_rich_editor_bold_text, "field 'boldBtn'", ImageButton.class);
    boldView = view;
    // ButterKnife's debouncing listener ignores clicks on any bound view until it re-enables
    // itself on the next main-loop post, so a fast double tap runs actionBold once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // castParam hands actionBold the clicked view typed as ImageButton; the name and index
        // arguments only feed the error message if that cast fails.
        target.actionBold(Utils.castParam(p0, "doClick", 0, "actionBold", 0, ImageButton.class));
      }
    });
    // Italic and the alignment, underline, strike-through and subscript buttons below repeat the
    // bold pattern, each with its own field and action.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_italic_text, "field 'italicBtn' and method 'actionItalic'");
    target.italicBtn = Utils.castView(view, R.id.btn_rich_editor_italic_text, "field 'italicBtn'", ImageButton.class);
    italicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionItalic(Utils.castParam(p0, "doClick", 0, "actionItalic", 0, ImageButton.class));
      }
    });
    // Each alignment button has its own listener and action; nothing in the binding links the four
    // buttons to one another.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_align_left, "field 'alignLeftBtn' and method 'actionAlignLeft'");
    target.alignLeftBtn = Utils.castView(view, R.id.btn_rich_editor_align_left, "field 'alignLeftBtn'", ImageButton.class);
    alignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionAlignLeft(Utils.castParam(p0, "doClick", 0, "actionAlignLeft", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_align_center, "field 'alignCenterBtn' and method 'actionAlignCenter'");
    target.alignCenterBtn = Utils.castView(view, R.id.btn_rich_editor_align_center, "field 'alignCenterBtn'", ImageButton.class);
    alignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionAlignCenter(Utils.castParam(p0, "doClick", 0, "actionAlignCenter", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_align_right, "field 'alignRightBtn' and method 'actionAlignRight'");
    target.alignRightBtn = Utils.castView(view, R.id.btn_rich_editor_align_right, "field 'alignRightBtn'", ImageButton.class);
    alignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionAlignRight(Utils.castParam(p0, "doClick", 0, "actionAlignRight", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_align_justify, "field 'alignJustifyBtn' and method 'actionAlignJustify'");
    target.alignJustifyBtn = Utils.castView(view, R.id.btn_rich_editor_align_justify, "field 'alignJustifyBtn'", ImageButton.class);
    alignJustifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionAlignJustify(Utils.castParam(p0, "doClick", 0, "actionAlignJustify", 0, ImageButton.class));
      }
    });
    // underlinedBtn and the rest keep the Btn suffix; only the superscript field breaks it.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_text_underlined, "field 'underlinedBtn' and method 'actionUnderlined'");
    target.underlinedBtn = Utils.castView(view, R.id.btn_rich_editor_text_underlined, "field 'underlinedBtn'", ImageButton.class);
    underlinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionUnderlined(Utils.castParam(p0, "doClick", 0, "actionUnderlined", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_strike_through_text, "field 'strikeThroughBtn' and method 'actionStrikeThrough'");
    target.strikeThroughBtn = Utils.castView(view, R.id.btn_rich_editor_strike_through_text, "field 'strikeThroughBtn'", ImageButton.class);
    strikeThroughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionStrikeThrough(Utils.castParam(p0, "doClick", 0, "actionStrikeThrough", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_subscript_text, "field 'subscriptBtn' and method 'actionSubscript'");
    target.subscriptBtn = Utils.castView(view, R.id.btn_rich_editor_subscript_text, "field 'subscriptBtn'", ImageButton.class);
    subscriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionSubscript(Utils.castParam(p0, "doClick", 0, "actionSubscript", 0, ImageButton.class));
      }
    });
    // The fragment field here is named superscript, unlike the others, while the private view
    // field is superscriptView.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_superscript, "field 'superscript' and method 'actionSuperscript'");
    target.superscript = Utils.castView(view, R.id.btn_rich_editor_superscript, "field 'superscript'", ImageButton.class);
    superscriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionSuperscript(Utils.castParam(p0, "doClick", 0, "actionSuperscript", 0, ImageButton.class));
      }
    });
    // From undo onward, buttons bind only a method: there is no castView and no fragment field,
    // and the action takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_undo, "method 'actionUndo'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_redo, "method 'actionRedo'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionRedo();
      }
    });
    // Link and image insertion are wired like undo: the click is debounced and the fragment method
    // gets no argument.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_link, "method 'actionInsertLink'");
    insertLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionInsertLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_image, "method 'actionInsertImage'");
    insertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionInsertImage();
      }
    });
    // The description string and the call both use actionIndenet, so renaming that fragment method
    // means changing it here too.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_indent, "method 'actionIndenet'");
    indentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionIndenet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_list_numbers, "method 'actionListNumbers'");
    listNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionListNumbers();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_list_bullets, "method 'actionListBullets'");
    listBulletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionListBullets();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_quote_block, "method 'actionQuoteBlock'");
    quoteBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionQuoteBlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_more, "method 'actionInsertMore'");
    insertMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionInsertMore();
      }
    });
    // Text size and text color also call no-argument actions, like the other method-only buttons.
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_text_size, "method 'actionTextSize'");
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionTextSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rich_editor_text_color, "method 'actionTextColor'");
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.actionTextColor();
      }
    });
  }

  /**
   * Clears target before touching anything else, so a second call throws instead of nulling the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateTrpgChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, covering the editor, the count view and the ten buttons
    // that had fields.
    target.richEditor = null;
    target.textCountView = null;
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

    // Each listener is removed before its reference is dropped, so a button that outlives this
    // binding no longer calls back into the fragment.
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
    // The undo button and those after it are released the same way, even though the fragment never
    // held them.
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
    listNumbersView.setOnClickListener(null);
    listNumbersView = null;
    listBulletsView.setOnClickListener(null);
    listBulletsView = null;
    quoteBlockView.setOnClickListener(null);
    quoteBlockView = null;
    insertMoreView.setOnClickListener(null);
    insertMoreView = null;
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
  }
}
