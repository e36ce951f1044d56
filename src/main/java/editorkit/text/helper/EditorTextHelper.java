package editorkit.text.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit history of one EditText (project-own helper, used only by the game script editor): every
 * change is recorded, open() steps back (undo) and flush() steps forward again (redo).
 */
public class EditorTextHelper {

    private final EditText editText;
    private final List<Edit> history = new ArrayList<>();
    private int position;
    private boolean replaying;
    private CharSequence removed;

    public EditorTextHelper(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!replaying) removed = s.subSequence(start, start + count).toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (replaying) return;
                // A new change drops the steps that were undone before it.
                history.subList(position, history.size()).clear();
                history.add(new Edit(start, removed, s.subSequence(start, start + count).toString()));
                position++;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets the text and starts the history afresh from it.
     */
    public void setDefaultText(CharSequence text) {
        replaying = true;
        editText.setText(text);
        replaying = false;
        history.clear();
        position = 0;
    }

    public void open() {
        if (position == 0) return;
        Edit edit = history.get(--position);
        apply(edit.start, edit.after, edit.before);
    }

    public void flush() {
        if (position >= history.size()) return;
        Edit edit = history.get(position++);
        apply(edit.start, edit.before, edit.after);
    }

    private void apply(int start, CharSequence from, CharSequence to) {
        Editable text = editText.getText();
        replaying = true;
        text.replace(start, start + from.length(), to);
        replaying = false;
        editText.setSelection(start + to.length());
    }

    private static class Edit {
        final int start;
        final CharSequence before;
        final CharSequence after;

        Edit(int start, CharSequence before, CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }
}
