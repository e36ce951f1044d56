/*
 * Presenter for a scan page: it opens the picture gallery after checking storage and the
 * write-storage permission, and acts on a scanned result string. The result is turned into an app
 * link when RouterUtils allows it as a web route, then checked with canRoute. If it can be routed,
 * the page reports it as saved unless keepPage is set; if not, it reports a cancel. keepPage is
 * read from preferences in init, so init must run before showEditResult, or the page closes after
 * each routable result.
 */
package com.telvedex.mindlib.presenter.library;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;
import com.telvedex.mindlib.ui.offline.OfflineEditPageView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.PermissionHelper;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.UserPrefs;

public class ScanPresenter extends BasePresenterImpl implements OfflineArticleEditView {

    private OfflineEditPageView view;
    /**
     * False until init reads the "keepScanPageAfterJump" preference.
     */
    private boolean keepPage;

    public ScanPresenter(OfflineEditPageView view) {
        this.view = view;
    }

    @Override
    public void openEditFragment(final Fragment fragment, int pickerRequestCode) {
        // A fragment that is not attached has no context, so nothing is requested.
        if (fragment.getContext() == null) {
            return;
        }

        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info("ScanPresenter", "存储空间不可用，选择图片失败");
            view.showToast(R.string.picker_pick_file_cannot);
            return;
        }

        PermissionHelper.PermissionRequest request = PermissionHelper.PermissionRequest.with(fragment);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.setRationale(fragment.getString(R.string.scan_store_permission_tip));
        // The gallery opens only after the permission is granted; a denial shows a toast.
        request.onGranted((successPermissions, shouldNeverAsk) -> {
            ImageUtils.openPictureGallery(fragment.getContext(), pickerRequestCode, 1);
        });
        request.onDenied((failedPermissions, shouldNeverAsk) -> {
            AppLog.info("ScanPresenter", "权限不足！");
            view.showToast(R.string.pick_file_no_permission);
        });
        request.request();
    }


    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    @Override
    public void init(Context context) {
        keepPage = UserPrefs.getBoolean2(context, "keepScanPageAfterJump", false);
    }

    @Override
    public void showEditResult(Context context, String result) {
        Log.d("ScanPresenter", "result:" + result);
        // A null context or an empty result is handled as a cancel: a toast, then onEditCancelled.
        if (context == null || HtmlTextUtils.isEmptyString(result)) {
            view.showToast(R.string.request_cancelled);
            view.onEditCancelled();
            return;
        }

        String jumpUrl = result;
        // The converted link, not the raw result, is what canRoute checks.
        if (RouterUtils.isWebRouteAllowed(context, jumpUrl)) {
            jumpUrl = RouterUtils.getAppLink(context, jumpUrl);
        }
        Log.d("ScanPresenter", "jumpUrl:" + jumpUrl);

        if (RouterUtils.canRoute(context, jumpUrl)) {
            // When keepPage is true, nothing is called here and the scan page stays open.
            if (!keepPage) {
                view.onEditSaved();
            }
        } else {
            view.showToast(R.string.scan_no_app_to_open_result);
            view.onEditCancelled();
        }
    }

}
