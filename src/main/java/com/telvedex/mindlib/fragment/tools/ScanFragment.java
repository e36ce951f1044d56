/*
 * Hosts a QR code scanner screen: setupScanner gives the bound ZXingView its decode callbacks, and
 * each onStart schedules a camera permission request that, once granted, starts the camera and
 * scanning. A successful decode goes to the presenter's showEditResult only once; resultHandled
 * blocks further results until onStart or a cancelled edit clears it. The generation counter,
 * bumped in onStart and onStop, lets delayed callbacks from an earlier start drop themselves. The
 * presenter must be supplied through setPresenter before the view is created, because
 * onViewCreated calls its init.
 */
package com.telvedex.mindlib.fragment.tools;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.fragment.BaseFragment;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;
import com.telvedex.mindlib.ui.offline.OfflineEditPageView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;

public class ScanFragment extends BaseFragment<OfflineArticleEditView> implements OfflineEditPageView {
    @BindView(R.id.zx_view)
    ZXingView zXingView;
    private OfflineArticleEditView presenter;
    /**
     * Set true by the first successful decode so later decode callbacks are ignored; cleared in
     * onStart and again 1200 ms after onEditCancelled.
     */
    private boolean resultHandled;
    // Bumped on start and stop so that stale delayed callbacks can be ignored
    private int generation;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    /**
     * Skipped while the activity is finishing. On grant, startCamera runs before startSpotAndShowRect. On denial,
     * only a message is shown and the scanner is not started.
     */
    private void requestCameraPermission() {
        if (getActivity().isFinishing()) {
            return;
        }
        PermissionRequest permissionRequest = PermissionRequest.with(this);
        permissionRequest.permission("android.permission.CAMERA");
        permissionRequest.rationale(getString(R.string.scan_permission_rational));
        permissionRequest.onGranted((permissions, all) -> {
            AppLog.debug("ScanFragment", "权限授予成功");
            zXingView.startCamera();
            zXingView.startSpotAndShowRect();
        });
        permissionRequest.onDenied((permissions, all) -> setPosition(R.string.scan_permission_denied));
        permissionRequest.request();
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    public void onEditSaved() {
        finishActivity();
    }

    @Override
    public void onEditCancelled() {
        // Captures the generation so that, if onStop or onStart runs during the 1200 ms delay, the
        // callback returns early; e.g. it captures 3, onStop bumps the field to 4, and 3 != 4
        // skips the restart.
        final int currentGeneration = generation;
        zXingView.postDelayed(() -> {
            if (currentGeneration != generation) {
                return;
            }
            // Cleared before the lifecycle check, so a later scan can be handled even when the
            // camera is not restarted here.
            resultHandled = false;
            // The camera restarts only while the fragment is attached, resumed and has a view;
            // otherwise the next onStart requests permission again.
            if (isAdded() && isResumed() && getView() != null) {
                requestCameraPermission();
            }
        }, 1200L);
    }

    @Override
    public void showToast(int msgResId) {
        // Presenter messages go through setPosition, the same call used for the permission denial
        // and the camera error.
        setPosition(msgResId);
    }

    public void decodePicture(String path) {
        zXingView.decodeQRCode(path);
    }

    protected void setupScanner() {
        zXingView.setDelegate(new QRCodeView.Delegate() {

            @Override
            public void onScanQRCodeSuccess(String result) {
                // The first success wins; repeated callbacks before a reset do nothing.
                if (resultHandled) {
                    return;
                }
                resultHandled = true;
                presenter.showEditResult(getContext(), result);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Log.e("ScanFragment", "打开相机出错");
                setPosition(R.string.common_start_camera_fail);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                // Adds the low-light hint to the tip text once and removes it when the light
                // returns; e.g. tip "A" becomes "A" plus the hint when dark, then "A" again when
                // bright.
                String tip = zXingView.getScanBoxView().getTipText();
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (isDark) {
                    if (!tip.contains(ambientBrightnessTip)) {
                        zXingView.getScanBoxView().setTipText(tip + ambientBrightnessTip);
                    }
                } else {
                    if (tip.contains(ambientBrightnessTip)) {
                        // Cuts at the first occurrence of the hint, so any text after the hint is
                        // dropped along with it.
                        tip = tip.substring(0, tip.indexOf(ambientBrightnessTip));
                        zXingView.getScanBoxView().setTipText(tip);
                    }
                }
            }
        });
    }

    /**
     * Must be called before onViewCreated, which calls presenter.init, and before any decode
     * result arrives.
     */
    public void setPresenter(OfflineArticleEditView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_action_help, menu);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        // Binding must come before setupScanner, which dereferences zXingView; the returned binder
        // is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        // Required for onCreateOptionsMenu to run and add the help menu.
        setHasOptionsMenu(true);

        setupScanner();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the scanner view before the base class tears the fragment down.
        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_edit) {
            // stopCamera is also what onStop calls. 3000 is the request code passed with the edit
            // screen.
            zXingView.stopCamera();
            presenter.openEditFragment(this, 3000);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start clears resultHandled and bumps generation; the 200 ms delayed request below
        // runs only if nothing bumped generation in between.
        resultHandled = false;
        generation++;
        final int currentGeneration = generation;
        zXingView.postDelayed(() -> {
            if (currentGeneration == generation) {
                requestCameraPermission();
            }
        }, 200L);
    }

    @Override
    public void onStop() {
        // Bumping here invalidates pending delayed requests from onStart or onEditCancelled, so
        // the camera is not restarted after the fragment stops.
        generation++;
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on setPresenter having been called first.
        presenter.init(getContext());
    }
}
