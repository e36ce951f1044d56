package com.telvedex.mindlib.fragment.trpg;

import com.amulyakhare.textdrawable.TextDrawable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgFilePresenter;
import com.telvedex.mindlib.view.trpg.TrpgFileView;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateTrpgModuleFragment extends BaseLoadStatusFragment<TrpgFileView> implements TrpgFilePresenter {
    /**
     * Wraps the inflated layout; the show* methods swap which state layout is visible inside it.
     */
    private LoadService loadService;
    /**
     * Set only through setPresenter; init, the reload listener and every click listener
     * dereference it, so a null here fails once the view exists.
     */
    private TrpgFileView presenter;
    @BindView(R.id.rv_content)
    ViewGroup rootView;
    @BindView(R.id.et_title)
    EditText titleView;
    @BindView(R.id.et_description)
    EditText descriptionView;
    @BindView(R.id.iv_header)
    ImageView headerImageView;
    @BindView(R.id.mtv_copyright)
    ModuleTitleView copyrightTitleView;
    @BindView(R.id.tv_copyright)
    TextView copyrightView;
    @BindView(R.id.mtv_trpg_rule)
    ModuleTitleView trpgRuleTitleView;
    @BindView(R.id.tv_trpg_rule)
    TextView trpgRuleView;

    public static UpdateTrpgModuleFragment newInstance() {
        return new UpdateTrpgModuleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container because the LoadService layout that wraps it is returned
        // instead.
        View layout = inflater.inflate(R.layout.fragment_rv_update_trpg_module, container, false);
        // Fills the @BindView fields through the generated binding, so initListeners must run
        // after this line or it sees null views.
        unbinder = ButterKnife.bind(this, layout);
        // Without this, onCreateOptionsMenu is never called and the OK action that triggers
        // confirmSave does not appear.
        setHasOptionsMenu(true);
        initListeners();

        initLoadService(layout);
        // The wrapper, not the inflated layout, becomes the fragment's view.
        return loadService.getLoadLayout();
    }

    @Override
    public void loadFiles() {
        finishActivity();
    }

    @Override
    public void refreshFiles() {
        showIndefiniteSnackbar(rootView, R.string.error_failed_to_load_file);
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    protected void initLoadService(View view) {
        // Tapping a state layout re-runs presenter.init, the same call made in onViewCreated.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.init(getContext());
            }
        });
    }

    protected void initListeners() {
        titleView.setHintTextColor(ThemeUtils.getColorById(getContext(), R.color.black_text_hint));
        descriptionView.setHintTextColor(ThemeUtils.getColorById(getContext(), R.color.black_text_hint));

        // Request code 3000 is the one the Matisse branch of onActivityResult matches.
        headerImageView.setOnClickListener(v -> presenter.requestFileResult(UpdateTrpgModuleFragment.this, 3000));

        copyrightTitleView.setOnClickListener(v -> presenter.openFilePicker(this, 5000));
        trpgRuleTitleView.setOnClickListener(v -> presenter.showFileError(getContext()));
    }

    public void setPresenter(TrpgFileView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFileSelected(boolean success) {
        // An indefinite snackbar stays until dismissed or replaced.
        showIndefiniteSnackbar(rootView, success ? R.string.share_user_header_setting_success : R.string.share_user_header_setting_fail);
    }

    @Override
    public void selectAllFiles() {
        // The discard dialog appears only when there is a context and the title or description
        // holds text; otherwise the activity finishes at once.
        if (getContext() != null && (!HtmlTextUtils.isEmptySequence(titleView.getText())
                || !HtmlTextUtils.isEmptySequence(descriptionView.getText()))) {
            ViewDialogUtils.createMessageDialogRes(getContext(), R.string.cancel_edit_confirm, R.string.share_module_quit_editor_modification_tips,
                    (di, i) -> {
                        di.dismiss();
                        finishActivity();
                    }).show();
        } else {
            finishActivity();
        }
    }

    @Override
    public void setFileName(String title) {
        copyrightView.setText(title);
    }

    @Override
    public void setFileTitle(String headerUrl) {
        // An empty URL draws the "+" placeholder through clearFileSelection instead of loading an
        // image.
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            // DATA caches the fetched source bytes, so a resized header can be redrawn without
            // downloading again.
            Glide.with(getContext())
                    .load(headerUrl)
                    .placeholder(R.drawable.default_placeholder_fill)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headerImageView);
        } else {
            clearFileSelection();
        }
    }

    @Override
    public void deleteFile(String name) {
        trpgRuleView.setText(name);
    }

    @Override
    public void setFileRange(int len, int len2) {
        // setFilters replaces any existing filters, so these lengths are the only caps; for
        // example len 20 stops input at 20 characters.
        titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
        descriptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len2)});
    }

    @Override
    public void renameFile(String key, String email) {
        titleView.setText(key);
        descriptionView.setText(email);
    }

    @Override
    public void clearFileSelection() {
        // Round "+" placeholder drawable for the header image
        TextDrawable.IConfigBuilder configBuilder = TextDrawable.builder().beginConfig();
        // 30 dp is converted to pixels so the "+" keeps the same physical size at any screen
        // density.
        configBuilder.fontSize((int) DisplayUtils.dpToPx(getContext(), 30.0F));
        TextDrawable drawable = configBuilder.endConfig().buildRound("+", Color.parseColor("#26C6DA"));
        headerImageView.setImageDrawable(drawable);
    }

    @Override
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showTips(String tips) {
        // Delegates to showName from the base class.
        showName(tips);
    }

    @Override
    public void showPublicState() {
        // Reveals the wrapped edit layout itself.
        loadService.showSuccess();
    }

    @Override
    public void showHiddenState() {
        // A hidden module is shown as removed, as the module page does.
        loadService.showCallback(DeleteCallback.class);
    }

    @Override
    public void showNotLoggedIn() {
        loadService.showCallback(NotLoginCallback.class);
    }

    @Override
    public void showToast(int resId) {
        showMessage(resId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so onRNCommonEvent receives events for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the presenter's callbacks can write into the views.
        presenter.init(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matisse result: the chosen paths and the original-image flag both go to the presenter.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            // Matisse's original-image flag is forwarded as useOriginal.
            boolean useOriginal = Matisse.obtainOriginalState(data);
            List<String> result = Matisse.obtainPathResult(data);
            presenter.requestFilePermissions(this, result, useOriginal);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Uri uri = UCrop.getOutput(data);
            presenter.showFile(getContext(), uri);
        } else if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            // Either extra is null if the caller did not set it; the title is still shown
            // directly, without waiting on the presenter.
            String key = data.getStringExtra("KEY_COPYRIGHT_ID");
            String value = data.getStringExtra("KEY_COPYRIGHT_TITLE");

            presenter.saveFile(key, value);
            copyrightView.setText(value);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable throwable = UCrop.getError(data);
            if (throwable != null) AppLog.warn(UpdateTrpgModuleFragment.class.getSimpleName(), throwable.toString());
            showMessage5("图片裁剪失败了，请稍后重试~");
        } else {
            // Unmatched results, including cancelled picks, fall through to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_ok, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // act_ok comes from the toolbar_ok menu inflated in onCreateOptionsMenu.
        if (item.getItemId() == R.id.act_ok) {
            confirmSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void confirmSave() {
        // Without a context no dialog can be built, so nothing is saved.
        if (getContext() == null)
            return;
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.dialog_title_confirm,
                R.string.share_module_save_editor_modification_tips,
                (di, i) -> {
                    // The text is read when the user confirms, so edits made while the dialog is
                    // open are included.
                    presenter.saveFileTo(getContext(),
                            HtmlTextUtils.toStringSafe(titleView.getText()),
                            HtmlTextUtils.toStringSafe(descriptionView.getText()));

                    di.dismiss();
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRNCommonEvent(LabeledKeyValue params) {
        // MAIN thread mode delivers the event on the UI thread, so the presenter can update views
        // from this call.
        presenter.showFileCallback(getContext(), params);
    }

    public void showMessage5(String message) {
        // A short snackbar, unlike the indefinite ones used for file results.
        showShortSnackbar(rootView, message);
    }
}
