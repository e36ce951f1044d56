/*
 * Shows the current sort order as a label and, when tapped, opens a popup with three choices
 * anchored to this view. Picking one closes the popup, copies that option's text into the label
 * and reports the matching SortKind to the listener if one is set. The popup and its three option
 * views are rebuilt on every tap and dropped after a choice, so they exist only while the popup is
 * open. setSortKind sets the label from string resources without calling the listener.
 */
package com.telvedex.mindlib.widget.home;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class HomeSortView extends FrameLayout implements View.OnClickListener {

    public interface OnSortSelectListener {
        void onSortSelected(SortKind sortKind);
    }

    public enum SortKind {
        NEW_PUBLISH,
        NEW_COMMENT,
        RECOMMEND
    }

    private TextView sortLabel;
    private TextView newPublishView;
    private TextView newCommentView;
    /**
     * These three views and popupWindow are non-null only between showSortPopup and the onClick
     * that follows it.
     */
    private TextView recommendView;

    private OnSortSelectListener listener;
    private RelativePopupWindow popupWindow;

    public HomeSortView(@NonNull Context context) {
        this(context, null);
    }

    public HomeSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_home_sort, this);
        sortLabel = (TextView) view.findViewById(R.id.textview_sort);
        // The listener goes on the inflated root, which is this view itself, because inflate with
        // a parent returns that parent.
        view.setOnClickListener(view1 -> showSortPopup());
    }

    private void showSortPopup() {
        // Inflated without a parent because it becomes the popup's content, not a child of this
        // view.
        View view = View.inflate(getContext(), R.layout.popup_home_sort, null);
        newPublishView = (TextView) view.findViewById(R.id.textview_new_publish);
        newCommentView = (TextView) view.findViewById(R.id.textview_new_comment);
        recommendView = (TextView) view.findViewById(R.id.textview_recommend);

        // 创建弹出弹框
        popupWindow = ViewDialogUtils.createPopupWindow(view);

        // 设置点击事件
        newPublishView.setOnClickListener(this);
        newCommentView.setOnClickListener(this);
        recommendView.setOnClickListener(this);

        // 以当前视图为锚点显示弹框
        popupWindow.showOnAnchor(this, 2, 0);
    }

    @Override
    public void onClick(View view) {
        // 弹窗弹出选项后消失
        popupWindow.dismiss();
        popupWindow = null;

        // 标签文字更新
        TextView textView = (TextView) view;
        sortLabel.setText(textView.getText());

        // 分发事件
        if (listener == null) {
            return;
        }
        // Matching compares against the current popup's views, so the fields must still be set
        // here and are cleared only after this dispatch.
        if (view == newPublishView) {
            listener.onSortSelected(SortKind.NEW_PUBLISH);
        } else if (view == newCommentView) {
            listener.onSortSelected(SortKind.NEW_COMMENT);
        } else if (view == recommendView) {
            listener.onSortSelected(SortKind.RECOMMEND);
        }

        // 释放资源
        newPublishView = null;
        newCommentView = null;
        recommendView = null;
        popupWindow = null;
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the label changes; a null kind leaves the text as it was.
     */
    public void setSortKind(SortKind sortKind) {
        if (sortKind == SortKind.NEW_PUBLISH) {
            sortLabel.setText(R.string.home_sort_new_publish);
        } else if (sortKind == SortKind.NEW_COMMENT) {
            sortLabel.setText(R.string.home_sort_new_comment);
        } else if (sortKind == SortKind.RECOMMEND) {
            sortLabel.setText(R.string.home_sort_recommend);
        }
    }
}
