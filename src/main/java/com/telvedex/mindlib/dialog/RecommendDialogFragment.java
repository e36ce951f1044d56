/*
 * Shows a recommendation dialog whose text, header image, buttons and icons all come from a
 * RecommendContent passed in the fragment arguments. onCreate fetches the ApiService and reads
 * that content. onCreateView makes the window background transparent, inflates the layout, binds
 * the views and fills them through populateViews, and onStart then sets the window width. A click
 * on the action button, cancel button or close icon dismisses the dialog and posts an action
 * report through reportAction, while the setting icon only opens a URL.
 */
package com.telvedex.mindlib.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.rec.RecommendContent;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.FuncMsgConverter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RecommendDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.dialog_title)
    TextView dialogTitleView;
    @BindView(R.id.dialog_title_bar)
    ViewGroup titleLayout;
    @BindView(R.id.header_image)
    ImageView headerImageView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.description)
    TextView descriptionView;
    @BindView(R.id.extra)
    TextView extraView;
    @BindView(R.id.tag)
    TextView tagView;
    @BindView(R.id.action_btn)
    Button actionBtn;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.extra_layout)
    ViewGroup extraLayout;
    @BindView(R.id.close_icon)
    ImageView closeView;
    @BindView(R.id.setting_icon)
    ImageView settingView;

    /**
     * Set in onCreate from the arguments; populateViews reads every displayed value from it, so it
     * must be set before onCreateView runs.
     */
    private RecommendContent recommendContent;

    private Subscription contentSubscription;
    /**
     * Obtained in onCreate, before any click can happen, and used only by reportAction to send
     * click reports.
     */
    private ApiService recommendService;

    /**
     * Hides the button when HtmlTextUtils.isEmptyString reports its label empty, so content with
     * no cancel text shows only the action button, and vice versa.
     */
    private void setButtonText(Button button, String text) {
        button.setText(text);
        button.setVisibility(HtmlTextUtils.isEmptyString(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Same rule as setButtonText, for plain text views; the text is still set even when the view
     * ends up hidden.
     */
    private void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(HtmlTextUtils.isEmptyString(text) ? View.GONE : View.VISIBLE);
    }

    // Action type: 1 = action button, 2 = cancel button, 3 = close icon
    private void reportAction(int type) {
        // Builds the report body: PostInfoFiller adds the shared request info from the activity,
        // commonType is fixed at 1, and actionType carries the caller's code, e.g. 2 when called
        // from the cancel button.
        PostBodyType postBodyType = new PostBodyType();

        PostInfoFiller.fillPostInfo(getActivity(), postBodyType);
        postBodyType.setCommonType(1);
        postBodyType.setActionType(type);
        // The request runs on the io scheduler, and because map follows observeOn,
        // funcMsgResultConverter runs on the main thread. The returned Subscription is discarded,
        // so nothing here unsubscribes it when the dialog goes away.
        recommendService.handleRecommendDialog(postBodyType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; every caller has already dismissed the dialog,
                        // so the user sees nothing.
                        AppLog.warn("RecommendDialogFragment", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {
                        // The server's msg, err and tips values are only written to the log, never
                        // shown.
                        String msg = funcMsgResult.getMsg();
                        String error = funcMsgResult.getErr();
                        String tips = funcMsgResult.getTips();
                        AppLog.error("RecommendDialogFragment", "msg: " + msg + ", err: " + error + ", tips: " + tips);
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, because every view field used here is filled by that
     * binding. Reads all values from recommendContent first, then sets text, visibility, line
     * limits, click handlers and the header image.
     */
    private void populateViews() {
        // Corner radius for the header image: 6dp converted to whole pixels for RoundedCorners.
        int imageCorner = DisplayUtils.dpToPxInt(getActivity(), 6.0F);
        dialogTitleView.setTypeface(AppThemeHelper.getMindTypeface());

        String dialogTitle = recommendContent.getDialogTitle();
        String title = recommendContent.getTitle();
        String description = recommendContent.getDescription();
        String headerImageUrl = recommendContent.getHeaderImageUrl();
        String extra = recommendContent.getExtra();
        String tag = recommendContent.getTag();
        String actionBtn = recommendContent.getActionText();
        String cancelBtn = recommendContent.getCancelText();
        final String actionUrl = recommendContent.getActionUrl();
        int maxTitleLine = recommendContent.getMaxTitleLine();
        int maxDescriptionLine = recommendContent.getMaxDescLine();
        final boolean isShowClose = recommendContent.isShowCloseIcon();
        boolean isShowSetting = recommendContent.isShowSettingIcon();
        final String settingUrl = recommendContent.getSettingUrl();

        setTextOrHide(dialogTitleView, dialogTitle);
        closeView.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        settingView.setVisibility(isShowSetting ? View.VISIBLE : View.GONE);

        // The whole title bar collapses only when the close icon is hidden, the setting icon is
        // shown and there is no dialog title; in every other case the bar stays and its children
        // are shown or hidden one by one.
        if (!isShowClose && isShowSetting && HtmlTextUtils.isEmptyString(dialogTitle)) {
            titleLayout.setVisibility(View.GONE);
        }

        // Dismisses first, then reports action type 3.
        closeView.setOnClickListener(view -> {
            dismiss();
            reportAction(3);
        });
        // Opens the setting URL without dismissing the dialog or sending a report; with an empty
        // URL the tap does nothing.
        settingView.setOnClickListener(view -> {
            if (!HtmlTextUtils.isEmptyString(settingUrl)) {
                RouterUtils.openOnline(getActivity(), settingUrl);
            }
        });

        setTextOrHide(titleView, title);
        setTextOrHide(descriptionView, description);
        setTextOrHide(extraView, extra);
        setTextOrHide(tagView, tag);
        // The row holding extra and tag disappears only when both are empty, so one non-empty
        // value keeps the row with just that view visible.
        if (HtmlTextUtils.isEmptyString(extra) && HtmlTextUtils.isEmptyString(tag)) {
            extraLayout.setVisibility(View.GONE);
        }

        // The local strings cancelBtn and actionBtn shadow the fields of the same names, hence
        // this. to reach the Button views.
        setButtonText(this.cancelBtn, cancelBtn);
        setButtonText(this.actionBtn, actionBtn);

        // A limit of 0 or below leaves the layout's own max lines untouched; e.g. maxTitleLine 2
        // clips the title to two lines, while 0 keeps the layout setting.
        if (maxTitleLine > 0) {
            titleView.setMaxLines(maxTitleLine);
        }
        if (maxDescriptionLine > 0) {
            descriptionView.setMaxLines(maxDescriptionLine);
        }

        // Order is dismiss, then open actionUrl if it is non-empty, then report type 1; an empty
        // actionUrl still dismisses and reports.
        this.actionBtn.setOnClickListener(view -> {
            dismiss();
            if (!HtmlTextUtils.isEmptyString(actionUrl)) {
                RouterUtils.openOnline(getActivity(), actionUrl);
            }
            reportAction(1);
        });
        this.cancelBtn.setOnClickListener(v -> {
            dismiss();
            reportAction(2);
        });

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap.
        // DATA caches the downloaded source on disk rather than the transformed result, and the
        // gray placeholder shows while loading.
        if (!HtmlTextUtils.isEmptyString(headerImageUrl)) {
            headerImageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(headerImageUrl)
                    .placeholder(R.drawable.ic_placeholder_gray_24dp)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(imageCorner))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headerImageView);
        } else {
            headerImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the repository before reading the arguments, so recommendService is set even when
     * the early return below is taken.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendService = MindApplication.getMindComponent().getRepository();

        Bundle bundle = getArguments();
        if (bundle == null) return;

        // A bundle without a KEY_PARAMS parcelable falls back to an empty RecommendContent instead
        // of leaving the field null.
        recommendContent = bundle.getParcelable("KEY_PARAMS");
        if (recommendContent == null) {
            recommendContent = new RecommendContent();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null && getActivity() != null) {
            // ColorDrawable(0) is fully transparent, so the default dialog window background is
            // replaced and only the inflated layout's own background shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(R.layout.dialog_recommend, container, false);
        // Binding fills the @BindView fields and keeps the Unbinder so onDestroy can clear them;
        // populateViews depends on this having run.
        unbinder = ButterKnife.bind(this, view);

        populateViews();

        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the view fields bound in onCreateView; the null check covers a fragment destroyed
        // before its view was created.
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (contentSubscription != null && contentSubscription.isUnsubscribed()) {
            contentSubscription.unsubscribe();
            contentSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Without a window the dialog keeps its default width.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width less 24dp; e.g. on a 1080px-wide screen where 24dp converts to
        // 72px, the dialog is 1008px wide. Only the width changes, so the height keeps its current
        // value.
        params.width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPxInt(getActivity(), 24.0F);

        getDialog().getWindow().setAttributes(params);
    }
}
