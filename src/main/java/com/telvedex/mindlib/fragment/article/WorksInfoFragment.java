package com.telvedex.mindlib.fragment.article;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.detail.DetailView;
import com.telvedex.mindlib.presenter.contract.detail.DetailNavigationView;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作品详情碎片
 */
public class WorksInfoFragment extends BaseLoadStatusFragment<DetailView> implements DetailNavigationView {
    /**
     * Set only by setPresenter, which must run before onViewCreated, because the first load and
     * every handler call it.
     */
    private DetailView presenter;
    private LoadService loadService;

    @BindView(R.id.view_tv_origin_type) TextView originTypeView;
    @BindView(R.id.view_til_copyright_title) ModuleTitleView copyrightTitleView;
    @BindView(R.id.view_tv_copyright_title) TextView copyrightView;
    @BindView(R.id.view_et_material_source) EditText materialSourceView;
    @BindView(R.id.view_et_crash_creative_passion) EditText inspirationView;
    @BindView(R.id.view_et_debug_note) EditText noteView;
    @BindView(R.id.view_et_curated_honor_achievement) EditText honorView;
    @BindView(R.id.view_et_zap_related_works) EditText relateView;
    @BindView(R.id.view_ll_material_source) ViewGroup materialSourceLayout;
    @BindView(R.id.view_ll_crash_creative_passion) ViewGroup inspirationLayout;
    @BindView(R.id.view_ll_debug_note) ViewGroup noteLayout;
    @BindView(R.id.view_ll_curated_honor_achievement) ViewGroup honorLayout;
    @BindView(R.id.view_ll_relationship) ViewGroup partnerLayout;
    @BindView(R.id.view_et_relationship) EditText partnerView;
    @BindView(R.id.view_ll_zap_related_works) ViewGroup relateLayout;
    @BindView(R.id.view_ll_origin_info) ViewGroup originInfoLayout;
    @BindView(R.id.view_et_origin_author) EditText originAuthorView;
    @BindView(R.id.view_et_origin_platform) EditText originPlatformView;
    @BindView(R.id.view_et_origin_artwork_link) EditText originLinkView;
    @BindView(R.id.view_til_origin_type_title) ModuleTitleView originTypeTitleView;

    public static WorksInfoFragment newInstance() {
        return new WorksInfoFragment();
    }

    /**
     * Calls finishActivity at once, while hideProgress waits for a tap on the notice dialog's
     * button.
     */
    @Override
    public void showProgress() {
        finishActivity();
    }

    /**
     * Shows the refresh error notice; tapping its button calls finishActivity.
     */
    @Override
    public void hideProgress() {
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.title_notice, R.string.hint_error_refresh, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishActivity();
            }
        }).show();
    }

    /**
     * Lets the user pick an origin type from origin_type_array and sends the matching number to
     * showTab.
     */
    @Override
    public void onRetry() {
        if (getContext() == null) return;

        // Copied into an ArrayList, so the adapter gets a resizable list instead of the fixed-size
        // view from Arrays.asList.
        List<String> originList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.origin_type_array)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.view_list_item_dialog_single_choice, originList);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.title_select_origin)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 列表位置转为来源类型编号，未知位置为 0
                        int state = 0;
                        // Example: choosing the third entry (which = 2) sends 3 to showTab.
                        switch (which) {
                            case 0:
                                state = 1;
                                break;
                            case 1:
                                state = 2;
                                break;
                            case 2:
                                state = 3;
                                break;
                            case 3:
                                state = 4;
                                break;
                        }
                        presenter.showTab(state);
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void showHeaderTitle(String originType) {
        originTypeView.setText(originType);
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * Reload calls finishDetail, the same call that onViewCreated uses for the first load.
     */
    protected void initLoadSir(View root) {
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.finishDetail(getContext());
            }
        });
        // Sets hint_empty_detail on EmptyCallback's description view, in place of that view's own
        // text.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView textView = (TextView) view.findViewById(R.id.view_tv_description);
                textView.setText(R.string.hint_empty_detail);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound title views and the link view.
     */
    protected void initListeners() {
        originTypeTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.init(getContext());
            }
        });
        copyrightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 1000 matches the check in onActivityResult.
                presenter.openFragment(WorksInfoFragment.this, 1000);
            }
        });
        originLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read when it is tapped, so edits made to the field are passed along.
                presenter.openLink(getContext(), HtmlTextUtils.toStringSafe(originLinkView.getText()));
            }
        });
    }

    public void setPresenter(DetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishPage() {
        // Menu item visibility is worked out from presenter flags in onPrepareOptionsMenu.
        invalidateMenu();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Shows or hides the origin info block; it does not enable or disable it.
        originInfoLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateProfile(boolean editable, String origin, String copyright, String material, String partner,
                              String inspiration, String note, String honor, String relation) {
        // Fills all eight text fields before working out visibility.
        originTypeView.setText(origin);
        copyrightView.setText(copyright);
        materialSourceView.setText(material);
        partnerView.setText(partner);
        inspirationView.setText(inspiration);
        noteView.setText(note);
        honorView.setText(honor);
        relateView.setText(relation);

        // A section is hidden only when editable is true and its text is empty. Example: editable
        // = true with note "" hides noteLayout, while editable = false keeps every section
        // visible, even when empty.
        materialSourceLayout.setVisibility(editable && HtmlTextUtils.isEmptyString(material) ? View.GONE : View.VISIBLE);
        partnerLayout.setVisibility(editable && HtmlTextUtils.isEmptyString(partner) ? View.GONE : View.VISIBLE);
        inspirationLayout.setVisibility(editable && HtmlTextUtils.isEmptyString(inspiration) ? View.GONE : View.VISIBLE);
        noteLayout.setVisibility(editable && HtmlTextUtils.isEmptyString(note) ? View.GONE : View.VISIBLE);
        honorLayout.setVisibility(editable && HtmlTextUtils.isEmptyString(honor) ? View.GONE : View.VISIBLE);
        relateLayout.setVisibility(editable && HtmlTextUtils.isEmptyString(relation) ? View.GONE : View.VISIBLE);
        // The extra title hints appear only when editable is false; otherwise they are set to an
        // empty string.
        copyrightTitleView.setMoreTitle(editable ? "" : getString(R.string.hint_web_editor_title));
        originTypeTitleView.setMoreTitle(editable ? "" : getString(R.string.hint_refresh_button_title));
    }

    @Override
    public void showDialog(String origin, String platform, String link) {
        // Fills the three origin fields; no dialog is opened here.
        originAuthorView.setText(origin);
        originPlatformView.setText(platform);
        originLinkView.setText(link);
    }

    /**
     * Six fields are switched with setEnabled. The three origin fields stay enabled and only gain
     * or lose their key listener, so the link field keeps the click listener from initListeners
     * while typing is blocked. The link field also gains or loses focusability.
     */
    @Override
    public void setVisible(boolean visible) {
        materialSourceView.setEnabled(visible);
        partnerView.setEnabled(visible);
        inspirationView.setEnabled(visible);
        noteView.setEnabled(visible);
        honorView.setEnabled(visible);
        relateView.setEnabled(visible);
        originLinkView.setFocusable(visible);
        originLinkView.setFocusableInTouchMode(visible);
        originLinkView.setKeyListener(visible ? TextKeyListener.getInstance() : null);
        originPlatformView.setKeyListener(visible ? TextKeyListener.getInstance() : null);
        originAuthorView.setKeyListener(visible ? TextKeyListener.getInstance() : null);
    }

    @Override
    public void showHint2(String message) {
        showMessage(message);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_works_info, container, false);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, rootView);
        initLoadSir(rootView);
        initListeners();
        // Returns the LoadSir wrapper, so status screens can replace the detail layout.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.finishDetail(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the request 1000 screen is handled here: the id goes to
        // the presenter and the title is shown directly. Every other result goes to super.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String key = data.getStringExtra("KEY_COPYRIGHT_ID");
            String value = data.getStringExtra("KEY_COPYRIGHT_TITLE");
            presenter.showTitle(key);
            copyrightView.setText(value);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_works_info, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each item follows one presenter flag: show detail follows isSignedIn, reload follows
        // isRefreshing and share follows isEditable.
        MenuItem showDetailItem = menu.findItem(R.id.menu_works_info_show_detail);
        MenuItem reloadItem = menu.findItem(R.id.menu_works_info_reload);
        MenuItem shareItem = menu.findItem(R.id.menu_works_info_share);
        showDetailItem.setVisible(presenter.isSignedIn());
        reloadItem.setVisible(presenter.isRefreshing());
        shareItem.setVisible(presenter.isEditable());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the three menu ids handled here; any other id goes to super.
        if (item.getItemId() == R.id.menu_works_info_reload) {
            presenter.reloadDetail(getContext());
            return true;
        } else if (item.getItemId() == R.id.menu_works_info_show_detail) {
            presenter.showDetail(getContext());
            return true;
        } else if (item.getItemId() == R.id.menu_works_info_share) {
            // Sends the current field text in a fixed order: material, partner, inspiration, note,
            // honor, related, then origin author, platform and link.
            presenter.shareDetail(
                    getContext(),
                    materialSourceView.getText().toString(),
                    partnerView.getText().toString(),
                    inspirationView.getText().toString(),
                    noteView.getText().toString(),
                    honorView.getText().toString(),
                    relateView.getText().toString(),
                    originAuthorView.getText().toString(),
                    originPlatformView.getText().toString(),
                    originLinkView.getText().toString()
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
