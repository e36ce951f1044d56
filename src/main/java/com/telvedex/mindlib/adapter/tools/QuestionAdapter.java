/*
 * Shows a questionnaire with one row per QuestionInfo and a trailing row that holds a commit
 * button. Single-choice rows use a RadioGroup and multi-choice rows use a column of checkboxes.
 * Option views are reused by index inside the recycled row, created when a question has more
 * options and trimmed when it has fewer. Every check change writes the chosen option indexes back
 * through setSelects, so the questions list itself holds the answers. A commit click, throttled to
 * one per second, hands that list to the callback.
 */
package com.telvedex.mindlib.adapter.tools;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.widgets.TintCheckBox;
import com.bilibili.magicasakura.widgets.TintRadioButton;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.help.tools.QuestionInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 问题输入适配器，兼容单选，多选类型。
 */
public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_NORMAL = 100;
    private static final int ITEM_TYPE_MULTI = 200;
    private static final int ITEM_TYPE_ACTION = 300;
    /**
     * Shared with the caller and changed in place: each question's selects are rewritten as the
     * user checks options.
     */
    private List<QuestionInfo> questions;
    private ItemCallback<List<QuestionInfo>> itemClickListener;
    /**
     * Both are set on the first onCreateViewHolder call and read during binding; itemMargin is the
     * 4dp top margin given to each option view.
     */
    private Context context;
    private int itemMargin;

    public QuestionAdapter(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        // One extra row holds the commit button after the last question, so an empty list still
        // shows that button.
        return questions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is checked first, so questions.get below never receives the index
        // questions.size().
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_ACTION;
        }
        // The option type is parsed as an int with 1 passed as the fallback; 1 selects the
        // single-choice row and 2 the multi-choice row.
        int type = ParseUtils.intOrDefault(questions.get(position).getOptionType(), 1);
        if (type == 1) {
            return ITEM_TYPE_NORMAL;
        } else if (type == 2) {
            return ITEM_TYPE_MULTI;
        }
        // Any other value gives the default type 0, which onCreateViewHolder's else branch
        // inflates as a single-choice row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ActionViewHolder) {
            // Only the first click in each one-second window gets through. The callback receives
            // the whole list with the answers already written into it, plus position, which equals
            // questions.size().
            com.jakewharton.rxbinding.view.RxView.clicks(((ActionViewHolder) holder).actionBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> {
                        if (itemClickListener != null) {
                            itemClickListener.onItem(questions, position);
                        }
                    });
        } else if (holder instanceof SingleViewHolder) {
            final SingleViewHolder singleHolder = (SingleViewHolder) holder;
            final QuestionInfo question = questions.get(position);
            // Questions are numbered from 1 in the title, so position 0 is shown as 1.
            String titleStr = context.getString(R.string.trpg_question_title, position + 1, question.getTitle());
            singleHolder.titleView.setText(titleStr);
            singleHolder.descriptionView.setText(question.getDescription());
            singleHolder.descriptionView.setVisibility(!HtmlTextUtils.isEmptyString(question.getDescription()) ? View.VISIBLE : View.GONE);
            // A null options list is treated as empty, which removes every radio button left over
            // from an earlier binding.
            List<String> options;
            if (question.getOptions() == null) {
                options = new ArrayList<>();
            } else {
                options = question.getOptions();
            }
            int allExistItemCount = singleHolder.radioGroup.getChildCount();
            int reuseItemCount = options.size();
            // Existing buttons are reused by index and only the shortfall is created. For example,
            // with 2 buttons already present and 4 options, indexes 0-1 get new text and 2-3 are
            // added.
            for (int i = 0; i < options.size(); i++) {
                if (i < allExistItemCount) {
                    ((RadioButton) singleHolder.radioGroup.getChildAt(i)).setText(options.get(i));
                } else {
                    TintRadioButton button = new TintRadioButton(context);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    button.setTextColorById(R.color.text_common_subtitle);
                    LinearLayout.LayoutParams params = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = itemMargin;
                    singleHolder.radioGroup.addView(button, params);
                    button.setText(options.get(i));
                }
            }
            if (allExistItemCount > reuseItemCount) {
                // Surplus buttons are removed from the end backwards so the lower indexes stay
                // valid: with 5 buttons and 3 options, index 4 and then index 3 are removed.
                for (int i = allExistItemCount - 1; i >= reuseItemCount; i--) {
                    singleHolder.radioGroup.removeViewAt(i);
                }
            }
            // Detach the listener of a previously bound question so restoring the check state doesn't overwrite its answer
            singleHolder.radioGroup.setOnCheckedChangeListener(null);
            List<Integer> selects = question.getSelects();
            if (selects != null && !selects.isEmpty()) {
                // Clearing first removes any check carried over from the holder's previous
                // question before the saved index is restored.
                singleHolder.radioGroup.clearCheck();
                // Only the first stored index is used, and an index outside the current button
                // count leaves the group unchecked.
                int select = selects.get(0);
                if (select >= 0 && select < singleHolder.radioGroup.getChildCount()) {
                    ((RadioButton) singleHolder.radioGroup.getChildAt(select)).setChecked(true);
                }
            } else {
                singleHolder.radioGroup.clearCheck();
            }
            // checkedId is ignored; the listener scans the buttons and stores the position of the
            // checked one, because answers are kept as option indexes.
            singleHolder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                List<Integer> optionIndexes = getCheckedRadioIndex(singleHolder.radioGroup);
                question.setSelects(optionIndexes);
            });
        } else if (holder instanceof MultiViewHolder) {
            final MultiViewHolder multiHolder = (MultiViewHolder) holder;
            final QuestionInfo question = questions.get(position);
            String titleStr = context.getString(R.string.trpg_question_title, position + 1, question.getTitle());
            multiHolder.titleView.setText(titleStr);
            multiHolder.descriptionView.setText(question.getDescription());
            multiHolder.descriptionView.setVisibility(!HtmlTextUtils.isEmptyString(question.getDescription()) ? View.VISIBLE : View.GONE);
            List<String> options;
            if (question.getOptions() == null) {
                options = new ArrayList<>();
            } else {
                options = question.getOptions();
            }
            int allExistItemCount = multiHolder.checkBoxLayout.getChildCount();
            int reuseItemCount = options.size();
            // One listener serves every checkbox in this row and rebuilds the full set of checked
            // indexes on each toggle, instead of adding or removing a single index.
            CompoundButton.OnCheckedChangeListener checkedCallback = (buttonView, isChecked) -> {
                List<Integer> optionIndexes = getCheckedBoxIndexes(multiHolder.checkBoxLayout);
                question.setSelects(optionIndexes);
            };
            for (int i = 0; i < options.size(); i++) {
                // Reused checkboxes get this question's listener before their state is restored
                // below, so changes are recorded against the current question and not the one the
                // holder showed before.
                if (i < allExistItemCount) {
                    ((CheckBox) multiHolder.checkBoxLayout.getChildAt(i)).setText(options.get(i));
                    ((CheckBox) multiHolder.checkBoxLayout.getChildAt(i)).setOnCheckedChangeListener(checkedCallback);
                } else {
                    TintCheckBox checkBox = new TintCheckBox(context);
                    checkBox.setOnCheckedChangeListener(checkedCallback);
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    checkBox.setTextColorById(R.color.text_common_subtitle);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = itemMargin;
                    multiHolder.checkBoxLayout.addView(checkBox, params);
                    checkBox.setText(options.get(i));
                }
            }
            // Extra checkboxes are removed from the highest index down, as in the single-choice
            // branch.
            if (allExistItemCount > reuseItemCount) {
                for (int i = allExistItemCount - 1; i >= reuseItemCount; i--) {
                    multiHolder.checkBoxLayout.removeViewAt(i);
                }
            }
            // Restoring checks fires checkedCallback, which replaces the question's selects with a
            // list built from the layout. The loop keeps reading the list captured here, so those
            // intermediate replacements do not lose saved indexes.
            List<Integer> selects = question.getSelects();
            int childCount = multiHolder.checkBoxLayout.getChildCount();
            if (selects != null && !selects.isEmpty()) {
                for (int i = 0; i < childCount; i++) {
                    // A box is checked when its index appears anywhere in selects; for example,
                    // selects [0, 2] with 3 boxes checks the first and third.
                    boolean checked = selects.contains(i);
                    ((CheckBox) multiHolder.checkBoxLayout.getChildAt(i)).setChecked(checked);
                }
            } else {
                // With no saved answer, every box is unchecked, which clears state left from the
                // holder's previous question.
                for (int i = 0; i < childCount; i++) {
                    ((CheckBox) multiHolder.checkBoxLayout.getChildAt(i)).setChecked(false);
                }
            }
        }
    }

    /**
     * Returns at most one index, that of the first checked button, or an empty list when nothing
     * is checked.
     */
    private List<Integer> getCheckedRadioIndex(RadioGroup radioGroup) {
        List<Integer> checkedIndex = new ArrayList<>();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                checkedIndex.add(i);
                break;
            }
        }
        return checkedIndex;
    }

    private List<Integer> getCheckedBoxIndexes(LinearLayout checkBoxLayout) {
        List<Integer> checkedIndex = new ArrayList<>();
        for (int i = 0; i < checkBoxLayout.getChildCount(); i++) {
            if (((CheckBox) checkBoxLayout.getChildAt(i)).isChecked()) {
                checkedIndex.add(i);
            }
        }
        return checkedIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and itemMargin are taken once from the first parent and kept for all later
        // rows.
        if (context == null) {
            context = parent.getContext();
            itemMargin = DisplayUtils.dpToPxInt(context, 4);
        }
        View itemView;
        if (viewType == ITEM_TYPE_ACTION) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_action, parent, false);
            return new ActionViewHolder(itemView);
        } else if (viewType == ITEM_TYPE_MULTI) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_multi, parent, false);
            return new MultiViewHolder(itemView);
        } else {
            // ITEM_TYPE_NORMAL
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_single, parent, false);
            return new SingleViewHolder(itemView);
        }
    }

    /**
     * The listener receives the question list and the action row's position on a commit click;
     * with no listener set, the click is ignored.
     */
    public void setSimpleItemClickListener(ItemCallback<List<QuestionInfo>> listener) {
        itemClickListener = listener;
    }

    static class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.form_title)
        TextView titleView;
        @BindView(R.id.form_desc)
        TextView descriptionView;
        @BindView(R.id.form_single_select)
        RadioGroup radioGroup;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MultiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.form_title)
        TextView titleView;
        @BindView(R.id.form_desc)
        TextView descriptionView;
        @BindView(R.id.form_multi_select)
        LinearLayout checkBoxLayout;

        public MultiViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.form_commit)
        Button actionBtn;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
