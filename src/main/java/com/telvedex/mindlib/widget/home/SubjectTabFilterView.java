/*
 * Turns three tag views from a layout into a single-choice row for ALL, RECOMMEND and SELECTED. A
 * tap selects only that tag and then, if a listener is set, reports the matching TagKind.
 * setTagKind moves the selection from code and never reports to the listener. The three named
 * fields and the tagViews array refer to the same views, which keeps the selection loop and the
 * identity checks in agreement.
 */
package com.telvedex.mindlib.widget.home;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class SubjectTabFilterView extends FrameLayout implements View.OnClickListener {

    public interface OnTagSelectListener {
        void onTagSelected(TagKind tagKind);
    }

    public enum TagKind {
        ALL,
        RECOMMEND,
        SELECTED
    }

    private HomeTabTagView tagAll;
    private HomeTabTagView tagRecommend;
    private HomeTabTagView tagSelected;

    private OnTagSelectListener listener;
    /**
     * Holds the same views as the three fields so one loop can update every tag's selected state.
     */
    private HomeTabTagView[] tagViews;

    public SubjectTabFilterView(Context context) {
        this(context, null);
    }

    public SubjectTabFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectTabFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_subject_tab_filter, this);
        tagAll = (HomeTabTagView) view.findViewById(R.id.tag_view_all);
        tagRecommend = (HomeTabTagView) view.findViewById(R.id.tag_view_recommend);
        tagSelected = (HomeTabTagView) view.findViewById(R.id.tag_view_selected);

        tagAll.setOnClickListener(this);
        tagRecommend.setOnClickListener(this);
        tagSelected.setOnClickListener(this);

        tagViews = new HomeTabTagView[3];
        tagViews[0] = tagAll;
        tagViews[1] = tagRecommend;
        tagViews[2] = tagSelected;
    }

    @Override
    public void onClick(View view) {
        for (HomeTabTagView tagView : tagViews) {
            // Only the tag whose reference equals the clicked view is selected; the others are
            // cleared.
            tagView.setSelected(tagView == view);
        }

        // 分发事件
        if (listener == null) {
            return;
        }
        // Comparison is by reference to the three fields; a click from any other view would clear
        // every tag and send no event.
        if (view == tagAll) {
            listener.onTagSelected(TagKind.ALL);
        } else if (view == tagRecommend) {
            listener.onTagSelected(TagKind.RECOMMEND);
        } else if (view == tagSelected) {
            listener.onTagSelected(TagKind.SELECTED);
        }
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    // 设置标签选中状态
    public void setTagKind(TagKind tagKind) {
        // A null kind leaves view null, so every tag ends up unselected.
        HomeTabTagView view = null;
        if (tagKind == TagKind.ALL) {
            view = tagAll;
        } else if (tagKind == TagKind.RECOMMEND) {
            view = tagRecommend;
        } else if (tagKind == TagKind.SELECTED) {
            view = tagSelected;
        }

        for (HomeTabTagView tagView : tagViews) {
            tagView.setSelected(tagView == view);
        }
    }


}
