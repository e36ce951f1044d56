/*
 * Subject picker row that opens the subject center page and shows the subject chosen there. A
 * click calls the registered listener if there is one; otherwise it launches the page with this
 * view's source id. While attached to a window, the view is subscribed to the event bus. A
 * "selectSubject" event whose JSON value carries the same source sets the chosen subject and the
 * title. The subject can also be set directly, and getSubject returns whichever value was set
 * last.
 */
package com.telvedex.mindlib.widget.subject;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.json.JsonUtils;
import com.telvedex.mindlib.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SubjectSelectView extends FrameLayout {

    private OnItemClickListener itemClickListener;
    private TextView titleView;
    private BmobSubject subject;

    public SubjectSelectView(Context context) {
        super(context);
        initView(context);
    }

    public SubjectSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubjectSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The event's value is JSON naming the requesting source, and its key is the subject JSON.
     * Events for another source, or whose data does not parse, are ignored and leave the current
     * subject as it was.
     */
    private void handleSelectSubjectEvent(LabeledKeyValue event) {
        JSONObject data = JsonUtils.toJsonObject(event.getValue());
        // Only react to selections requested by this view
        if (data == null || !getSource().equals(data.optString("source"))) return;
        BmobSubject subject = JsonUtils.fromJson2(event.getKey(), BmobSubject.class);
        if (subject == null) return;
        this.subject = subject;
        setTitle(subject.getName());
    }

    protected void handleRNEvent(LabeledKeyValue event) {
        if (event == null || StringUtils.isEmpty(event.getLabel())) return;
        switch (event.getLabel()) {
            case "selectSubject":
                handleSelectSubjectEvent(event);
                break;
        }
    }

    protected void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_select_subject, this);
        titleView = view.findViewById(R.id.title);
        setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick();
                return;
            }
            openSubjectCenter();
        });
    }

    /**
     * The source sent here is the value handleSelectSubjectEvent later compares against, which
     * ties the result back to this instance.
     */
    protected void openSubjectCenter() {
        Bundle options = new Bundle();
        options.putInt("pagemode", 2);
        options.putString("source", getSource());
        options.putInt("editmode", 1);
        RnLauncher.launchWithBundle(getContext(), "SubjectCenterVC", options);
    }

    /**
     * Derived from hashCode, so the same view returns the same id between launching the page and
     * receiving the result.
     */
    public String getSource() {
        return String.valueOf(hashCode());
    }

    public BmobSubject getSubject() {
        return subject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the base detach stops events from reaching a detached view, and
        // re-attaching registers the view again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, so the handler can update the title view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRNCommonEvent(LabeledKeyValue data) {
        handleRNEvent(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSubject(BmobSubject subject) {
        this.subject = subject;
        // A null subject is stored but leaves the title unchanged; a subject with an empty name
        // shows a fixed placeholder title.
        if (subject == null) return;
        setTitle(StringUtils.isEmpty(subject.getName()) ? "选择主题" : subject.getName());
    }

    protected void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
