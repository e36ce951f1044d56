/*
 * Shows three tag views from a layout as a single-choice filter row. A click marks only the tapped
 * tag as selected, then reports the matching TagKind to the listener if one is set. setTagKind
 * changes the selection from code and does not call the listener. The tagViews array and the three
 * named fields refer to the same views, so the selection loop and the identity checks stay in
 * step.
 */
package com.telvedex.mindlib.widget.home;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class HomeFilterView extends FrameLayout implements View.OnClickListener {

    public interface OnTagSelectListener {
        void onTagSelected(TagKind tagKind);
    }

    public enum TagKind {
        ALL,
        RECOMMEND,
        FOLLOW
    }

    private HomeTabTagView tagAll;
    private HomeTabTagView tagRecommend;
    private HomeTabTagView tagFollow;

    private OnTagSelectListener listener;
    /**
     * Holds the same three views as the fields above so that selection updates can loop over them.
     */
    private HomeTabTagView[] tagViews;

    public HomeFilterView(Context context) {
        this(context, null);
    }

    public HomeFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_home_filter, this);
        tagAll = (HomeTabTagView) view.findViewById(R.id.tag_view_all);
        tagRecommend = (HomeTabTagView) view.findViewById(R.id.tag_view_recommend);
        tagFollow = (HomeTabTagView) view.findViewById(R.id.tag_view_follow);

        tagAll.setOnClickListener(this);
        tagRecommend.setOnClickListener(this);
        tagFollow.setOnClickListener(this);

        tagViews = new HomeTabTagView[3];
        tagViews[0] = tagAll;
        tagViews[1] = tagRecommend;
        tagViews[2] = tagFollow;
    }

    @Override
    public void onClick(View view) {
        // 标签选中状态更新
        for (HomeTabTagView tagView : tagViews) {
            // Reference comparison: only the clicked tag gets true and the other two are cleared.
            tagView.setSelected(tagView == view);
        }

        // 分发事件
        if (listener == null) {
            return;
        }
        // Identity checks map the clicked view to its kind; a click from any other view would
        // clear all three tags and report nothing.
        if (view == tagAll) {
            listener.onTagSelected(TagKind.ALL);
        } else if (view == tagRecommend) {
            listener.onTagSelected(TagKind.RECOMMEND);
        } else if (view == tagFollow) {
            listener.onTagSelected(TagKind.FOLLOW);
        }
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    // 设置标签选中状态
    public void setTagKind(TagKind tagKind) {
        // A null kind leaves view null, so the loop below clears all three tags.
        HomeTabTagView view = null;
        if (tagKind == TagKind.ALL) {
            view = tagAll;
        } else if (tagKind == TagKind.RECOMMEND) {
            view = tagRecommend;
        } else if (tagKind == TagKind.FOLLOW) {
            view = tagFollow;
        }

        for (HomeTabTagView tagView : tagViews) {
            tagView.setSelected(tagView == view);
        }
    }
}
