/*
 * Contract for a text editor screen that extends DetailCallback parameterised by SettingsView, so
 * implementers also provide that base's loading, empty, retry, progress and hint calls. Its own
 * methods switch editor modes such as read-only, wrap, line numbers, highlight, markdown, spell
 * check and preview. They also move the cursor or selection, undo and redo, show errors,
 * suggestions and metadata, and drive save state through the dirty, clean and save-enabled calls.
 */
package com.telvedex.mindlib.inject.provider;

import androidx.annotation.StringRes;

import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.view.base.DetailCallback;

public interface EditorView extends DetailCallback<SettingsView> {
    void setReadOnly(boolean readOnly);

    void hideSuggestion();

    void setTitleEditable(boolean editable);

    void clearEditor();

    void showEditor();

    void showNotifyPanelHint();

    void resetRewardState();

    void setShowLineNumbers(boolean showLineNumbers);

    void setCompletion(boolean completion);

    /**
     * Takes a string resource id, which the StringRes annotation lets lint check.
     */
    void showEditorTitle(@StringRes int resId);

    void setWrap(boolean wrap);

    void showSuggestion(String text, String reason);

    void setLanguage(String language, boolean appendMode);

    void showLineHint(String message);

    void insertText(String message);

    /**
     * Error code first, then a message and a detail string.
     */
    void showEditorError(int errorCode, String message, String detail);

    void setEditorHint(@StringRes int resId);

    void showAuthor(BmobUser user);

    void undoEdit();

    void setEditorTheme(int theme);

    void setFormat(String format);

    void setLineWrap(boolean wrap);

    void setCursorLine(int line);

    void setHighlight(boolean highlight);

    void setErrorText(String text);

    void setEditorText(String text);

    void hideBusy();

    /**
     * The selection flag comes before the start and end positions.
     */
    void setSelection(boolean allChildrenSelected, int start, int end);

    void setMarkdown(boolean markdown);

    void setAutoSave(boolean autoSave);

    void setBusy(boolean visible);

    void setSpellCheck(boolean spellCheck);

    void scrollEditorTop();

    void redoEdit();

    void showPinnedText(String text);

    /**
     * Three strings precede the int mode.
     */
    void showEditorMeta(String message, String label, String description, int mode);

    void setEditorEnabled(boolean enabled);

    void setIndent(boolean indent);

    void setCursorColumn(int column);

    void setPinned(boolean pinned);

    /**
     * Font size is a float while all three colors are strings; the HTML content precedes href and
     * title.
     */
    void showRichEditor(float fontSize, String fontFamily, String textColor, String backgroundColor, String linkColor, String htmlContent, String href, String title);

    void setFontScale(int fontScale);

    /**
     * Declared with the raw BmobSubject type, so no type argument is checked.
     */
    void bindSubjectToEditor(BmobSubject subject);

    void setErrorVisible(boolean visible);

    void setEditorDirty(boolean dirty);

    void markClean();

    void setSaveEnabled(boolean enabled);

    void close();

    void setPreview(boolean preview);

    void showAlreadyPraised();

    void setScoreEntryVisible(boolean visible);

    /**
     * Message first, then title and text.
     */
    void showSaveResult(String message, String title, String text);
}
