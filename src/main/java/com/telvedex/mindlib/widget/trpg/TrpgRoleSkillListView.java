/*
 * Shows an editable list of skill rows in a RecyclerView inside a FrameLayout, followed by an add
 * row. The outer view owns one ArrayList that the private SkillAdapter reads directly, so each
 * public mutator changes that list and then sends the matching adapter notification. Each skill
 * row binds three point fields. Edits write back into the TrpgSkillInfo, recompute the total and
 * report through SkillValueListener, while remove and add clicks go out through SkillItemListener.
 * Brow mode hides the add row, the remove buttons and the bottom line, and turns off editing of
 * the point fields.
 */
package com.telvedex.mindlib.widget.trpg;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.seekbar.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class TrpgRoleSkillListView extends FrameLayout {

    private List<TrpgSkillInfo> skillList;
    private SkillAdapter adapter;

    /**
     * Runs once from the three-argument constructor, which the other two constructors chain to.
     * Every public method dereferences skillList or adapter, so this must finish before any of
     * them is called.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_trpg_skill_list, this);

        // Reads the add-row label from the view's styled attributes. The TypedArray is recycled
        // only after the label has been handed to the adapter.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrpgRoleSkillListView, defStyleAttr, 0);
        CharSequence addText = typedArray.getText(0);

        RecyclerView dataList = findViewById(R.id.skill_data_list);
        dataList.setLayoutManager(new LinearLayoutManager(context));

        // The adapter keeps a reference to this same list, not a copy, so skillList must never be
        // reassigned; mutators change its contents instead.
        skillList = new ArrayList<>();
        adapter = new SkillAdapter(skillList);
        // When HtmlTextUtils.isEmptySequence reports the styled text empty, setAddText keeps the
        // built-in label.
        adapter.setAddText(addText);
        dataList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        typedArray.recycle();
    }

    /**
     * Appends at the end and announces only the new position. The previous last row is also
     * rebound, because only the last skill row shows its bottom line. For example, going from 2 to
     * 3 skills inserts position 2 and refreshes position 1, so its line turns invisible.
     */
    public void addSkill(TrpgSkillInfo info) {
        skillList.add(skillList.size(), info);
        adapter.notifyItemInserted(skillList.size() - 1);
        if (skillList.size() > 1) {
            adapter.notifyItemChanged(skillList.size() - 2);
        }
    }

    /**
     * index must lie in 0..size-1, or List.remove throws before any notification. When the removed
     * row was the last one, the new last row is rebound to show its bottom line. Removing index 2
     * from 3 skills leaves size 2, index equals size, so position 1 is refreshed. Removing the
     * only skill (index 0) skips this step.
     */
    public void removeSkill(int index) {
        skillList.remove(index);
        adapter.notifyItemRemoved(index);
        if (index > 0 && index == skillList.size()) {
            adapter.notifyItemChanged(index - 1);
        }
    }

    /**
     * Returns the live list the adapter reads, not a copy. Changing it directly sends no adapter
     * notifications, so the screen can fall out of step until the next full refresh.
     */
    public List<TrpgSkillInfo> getDataList() {
        return skillList;
    }

    /**
     * The adapter rebinds everything on a mode change, since the row count and every row's
     * controls depend on the mode.
     */
    public void setBrowMode(boolean browMode) {
        adapter.setBrowMode(browMode);
    }

    /**
     * Copies into the existing list instead of replacing it, so the adapter's reference stays
     * valid. A null argument leaves the list empty.
     */
    public void setDataList(List<TrpgSkillInfo> skills) {
        skillList.clear();
        if (skills != null) {
            skillList.addAll(skills);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(SkillItemListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /**
     * Only stores the flag and sends no notification, so rows already bound keep their class-point
     * visibility until they are bound again.
     */
    public void setShowClassPoint(boolean show) {
        adapter.setShowClassPoint(show);
    }

    public void setonValueChangedListener(SkillValueListener listener) {
        if (adapter != null) {
            adapter.setOnValueChangeListener(listener);
        }
    }

    /**
     * onItemClick is fired from a skill row's remove group, with the row's adapter position read
     * at click time. onAddClick is fired from the trailing add row.
     */
    public interface SkillItemListener {
        void onItemClick(TrpgSkillInfo skill, int position);

        void onAddClick();
    }

    /**
     * The adapter passes the class and interest points as they are, the growup point as
     * growFactor, and the computed total as growResult.
     */
    public interface SkillValueListener {
        void onValueChanged(TrpgSkillInfo skill, int classPoint, int interestPoint, int growFactor, int growResult);
    }

    public TrpgRoleSkillListView(@NonNull Context context) {
        this(context, null);
    }

    public TrpgRoleSkillListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrpgRoleSkillListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }


    /**
     * Holds a reference to the outer view's list plus the listeners and display flags. Its Context
     * is filled in lazily at the first onCreateViewHolder.
     */
    private static class SkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<TrpgSkillInfo> skills;
        private SkillItemListener itemListener;
        private SkillValueListener valueListener;
        private CharSequence addText;
        private Context context;
        /**
         * With these defaults, a fresh list shows class points, allows editing and has an add row.
         */
        private boolean showClassPoint = true;
        private boolean browMode = false;

        static class SkillViewHolder extends RecyclerView.ViewHolder {

            private ImageView iconView;
            private TextView nameText;
            private TextView totalText;
            private TrpgAttributeView growupAttr;
            private TrpgAttributeView classAttr;
            private TrpgAttributeView interestAttr;
            private View bottomLine;
            private ViewGroup removeButton;

            SkillViewHolder(@NonNull View itemView) {
                super(itemView);

                growupAttr = itemView.findViewById(R.id.id_skill_growup_attr);
                classAttr = itemView.findViewById(R.id.id_skill_class_attr);
                interestAttr = itemView.findViewById(R.id.id_skill_interest_attr);
                growupAttr = itemView.findViewById(R.id.id_skill_growup_attr);
                nameText = itemView.findViewById(R.id.id_skill_name);
                totalText = itemView.findViewById(R.id.id_skill_point);
                iconView = itemView.findViewById(R.id.id_skill_remove);
                bottomLine = itemView.findViewById(R.id.id_skill_bottom_line);
                removeButton = itemView.findViewById(R.id.id_skill_remove_group);
            }
        }

        static class SkillAddViewHolder extends RecyclerView.ViewHolder {

            private TextView label;

            SkillAddViewHolder(@NonNull View itemView) {
                super(itemView);

                label = itemView.findViewById(R.id.id_skill_add_label);
            }
        }

        /**
         * Zero is shown as an empty field rather than a digit: 0 gives an empty string, and 15
         * gives "15".
         */
        private String formatPoint(int point) {
            return point == 0 ? "" : String.valueOf(point);
        }

        private void setBrowMode(boolean mode) {
            this.browMode = mode;
            notifyDataSetChanged();
        }

        private void setShowClassPoint(boolean show) {
            this.showClassPoint = show;
        }

        private void setOnValueChangeListener(SkillValueListener listener) {
            this.valueListener = listener;
        }

        public void setAddText(CharSequence text) {
            this.addText = HtmlTextUtils.isEmptySequence(text) ? "+ 点击添加技能" : text;
        }

        @Override
        public int getItemCount() {
            // Outside brow mode, one extra slot holds the add row. Three skills give four items,
            // or three in brow mode.
            return skills.size() + (browMode ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions inside the skill list use type 1000, and the slot after them uses 2000.
            // onCreateViewHolder switches on these same constants, so the two must stay in sync.
            if (position < skills.size()) {
                return 1000;
            }

            return 2000;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SkillViewHolder) {
                TrpgSkillInfo skill = skills.get(position);
                SkillViewHolder viewHolder = (SkillViewHolder) holder;
                viewHolder.nameText.setText(skill.getName());

                // Each stored point is read through ParseUtils.intOrDefault with 0 as the
                // fallback. For example, default 20, growup 10, class 15 and interest 5 give a
                // total of 50.
                int defaultPoint = ParseUtils.intOrDefault(skill.getDefaultPoint(), 0);
                int growupPoint = ParseUtils.intOrDefault(skill.getGrowupPoint(), 0);
                int classPoint = ParseUtils.intOrDefault(skill.getClassPoint(), 0);
                int interestPoint = ParseUtils.intOrDefault(skill.getInterestPoint(), 0);
                int totalPoint = defaultPoint + growupPoint + classPoint + interestPoint;

                viewHolder.growupAttr.setValue(formatPoint(growupPoint));
                viewHolder.classAttr.setValue(formatPoint(classPoint));
                viewHolder.interestAttr.setValue(formatPoint(interestPoint));
                viewHolder.classAttr.setVisibility(showClassPoint ? View.VISIBLE : View.GONE);

                // One watcher is shared by all three fields and re-reads all three on any edit, so
                // the stored points and the total are always computed together. It captures this
                // bind's skill and defaultPoint, which is why each bind builds a new watcher.
                SimpleTextWatcher watcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        int growupPoint = ParseUtils.parseIntOrDefault(viewHolder.growupAttr.getValue(), 0);
                        int classPoint = ParseUtils.parseIntOrDefault(viewHolder.classAttr.getValue(), 0);
                        int interestPoint = ParseUtils.parseIntOrDefault(viewHolder.interestAttr.getValue(), 0);
                        int totalPoint = defaultPoint + growupPoint + classPoint + interestPoint;

                        // Writes the edited points into the skill object held in the list, so
                        // getDataList reflects edits without any extra call.
                        skill.setGrowupPoint(growupPoint);
                        skill.setInterestPoint(interestPoint);
                        skill.setClassPoint(classPoint);

                        // The format receives the default point, the total, and the integer half
                        // and fifth of the total. A total of 57 gives 28 and 11.
                        String format = context.getString(R.string.skill_point_format, defaultPoint, totalPoint, totalPoint / 2, totalPoint / 5);
                        viewHolder.totalText.setText(format);

                        if (valueListener != null) {
                            valueListener.onValueChanged(skill, classPoint, interestPoint, growupPoint, totalPoint);
                        }
                    }
                };
                // The fields were filled above, before this watcher is attached, so those setValue
                // calls do not run it.
                viewHolder.growupAttr.setTextWatcher(watcher);
                viewHolder.classAttr.setTextWatcher(watcher);
                viewHolder.interestAttr.setTextWatcher(watcher);

                // Sets the initial summary from the stored values, since the watcher only runs on
                // later edits.
                String format = context.getString(R.string.skill_point_format, defaultPoint, totalPoint, totalPoint / 2, totalPoint / 5);
                viewHolder.totalText.setText(format);

                viewHolder.removeButton.setVisibility(browMode ? View.GONE : View.VISIBLE);
                if (!browMode) {
                    // getAdapterPosition is read at click time, so the reported position follows
                    // inserts and removals made after binding.
                    viewHolder.removeButton.setOnClickListener(v -> {
                        if (itemListener != null) {
                            itemListener.onItemClick(skill, viewHolder.getAdapterPosition());
                        }
                    });
                }

                // Only the last skill row shows the line, and only outside brow mode. Other rows
                // use INVISIBLE, which keeps the line's space in the layout.
                if (!browMode && position == skills.size() - 1) {
                    viewHolder.bottomLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.bottomLine.setVisibility(View.INVISIBLE);
                }

                viewHolder.growupAttr.setAttrEditable(!browMode);
                viewHolder.classAttr.setAttrEditable(!browMode);
                viewHolder.interestAttr.setAttrEditable(!browMode);
            } else if (holder instanceof SkillAddViewHolder) {
                SkillAddViewHolder viewHolder = (SkillAddViewHolder) holder;
                viewHolder.label.setText(addText);
                // The whole add row is clickable and only forwards to onAddClick; adding the item
                // is left to the listener.
                holder.itemView.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onAddClick();
                    }
                });
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Caches the first parent's Context for getString in onBindViewHolder. RecyclerView
            // creates a holder before binding it, so context is set by the time it is read.
            if (context == null) {
                context = parent.getContext();
            }
            if (viewType == 1000) {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_skill_sub, parent, false);
                return new SkillViewHolder(layout);
            } else {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_skill_add, parent, false);
                return new SkillAddViewHolder(layout);
            }
        }

        public void setOnItemClickListener(SkillItemListener listener) {
            itemListener = listener;
        }

        /**
         * Starts with the built-in label; initView then calls setAddText with the styled value.
         */
        private SkillAdapter(List<TrpgSkillInfo> skillList) {
            this.skills = skillList;
            this.addText = "+ 点击添加技能";
        }
    }

}
