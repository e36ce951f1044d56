/*
 * Draws an animated WJMagicCurveView curve that the user can switch among the library's preset
 * parameter sets or give custom values entered in MagicDialogActivity. The current view can also
 * be captured and written as a new PNG file. The six param fields go to the dialog and come back
 * as intent extras under request code 1000, and -1 is their unset value both at start and when a
 * returned extra is missing. Each preset handler and the dialog result stop the animation before
 * applying new parameters and starting it again. setupView sizes the view in onCreateView,
 * onViewCreated starts the first draw, and onDestroyView stops and releases the view before
 * calling the base implementation.
 */
package com.telvedex.mindlib.fragment.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.tools.MagicDialogActivity;
import com.telvedex.mindlib.fragment.BaseFragment;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.ViewBitmapUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.wingjay.wjmagiccurveview.WJMagicCurveView;

import java.io.File;
import java.io.IOException;

public class MagicImageFragment extends BaseFragment {
    @BindView(R.id.magic_view) WJMagicCurveView magicView;
    @BindView(R.id.text_create) TextView createView;
    @BindView(R.id.text_save) TextView saveView;
    /**
     * Set and cleared inside the same save click handler; a tap that finds it true shows the busy
     * message instead of exporting again.
     */
    private boolean saving;
    /**
     * Six values sent to and read back from MagicDialogActivity. The value -1 marks unset and is
     * passed unchanged to setAllEightParameters.
     */
    private int paramA = -1;
    private int paramB = -1;
    private int paramC = -1;
    private int paramD = -1;
    private int paramE = -1;
    private int paramF = -1;

    public static MagicImageFragment newInstance() {
        return new MagicImageFragment();
    }

    /**
     * Sends the current values so the dialog starts from them; the result arrives in
     * onActivityResult under request code 1000.
     */
    private void openParamsDialog() {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), MagicDialogActivity.class);
        intent.putExtra("KEY_EXTRA_A", paramA);
        intent.putExtra("KEY_EXTRA_B", paramB);
        intent.putExtra("KEY_EXTRA_C", paramC);
        intent.putExtra("KEY_EXTRA_D", paramD);
        intent.putExtra("KEY_EXTRA_E", paramE);
        intent.putExtra("KEY_EXTRA_F", paramF);
        startActivityForResult(intent, 1000);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread; it does nothing once the
     * fragment is detached from its activity.
     */
    private void showSaveResult(final boolean ok) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCount(ok ? R.string.text_export_ok : R.string.text_export_failure);
                }
            });
        }
    }

    /**
     * Shows a custom confirm layout as a dialog at 85% of screen width, so a 1080px-wide screen
     * gives 918px. The window attributes are changed after show(), and the confirm button only
     * dismisses the dialog.
     */
    private void showInfoDialog() {
        if (getContext() == null) {
            return;
        }
        View infoView = View.inflate(getContext(), R.layout.layout_dialog_confirm1, null);
        Button confirmView = infoView.findViewById(R.id.btn_confirm);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(infoView)
                .create();
        dialog.show();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = (int) (0.85 * DisplayUtils.getScreenWidth(getContext())); // 宽度为屏幕的85%
            dialog.getWindow().setAttributes(layoutParams);
            // With a transparent window background, only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown when save is tapped while saving is still true; posted to the UI thread like
     * showSaveResult.
     */
    private void showSavingBusy() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgress(R.string.text_exporting);
                }
            });
        }
    }

    @OnClick(R.id.text_default)
    public void actionDefault() {
        // Stops a running animation so the new preset goes to a stopped view before drawing
        // restarts. The five other preset handlers below follow the same pattern.
        if (magicView.isDrawing()) {
            magicView.stopDraw();
        }
        magicView.setParameters(WJMagicCurveView.WJMagicCurveViewParameters.DEFAULT);
        magicView.startDraw();
    }

    @OnClick(R.id.text_diamond)
    public void actionDiamond() {
        if (magicView.isDrawing()) {
            magicView.stopDraw();
        }
        magicView.setParameters(WJMagicCurveView.WJMagicCurveViewParameters.DIAMOND);
        magicView.startDraw();
    }

    @OnClick(R.id.text_ring)
    public void actionRing() {
        if (magicView.isDrawing()) {
            magicView.stopDraw();
        }
        magicView.setParameters(WJMagicCurveView.WJMagicCurveViewParameters.RING);
        magicView.startDraw();
    }

    @OnClick(R.id.text_pyramid)
    public void actionPyramid() {
        if (magicView.isDrawing()) {
            magicView.stopDraw();
        }
        magicView.setParameters(WJMagicCurveView.WJMagicCurveViewParameters.PYRAMID);
        magicView.startDraw();
    }

    @OnClick(R.id.text_shell)
    public void actionShell() {
        if (magicView.isDrawing()) {
            magicView.stopDraw();
        }
        magicView.setParameters(WJMagicCurveView.WJMagicCurveViewParameters.SHELL);
        magicView.startDraw();
    }

    @OnClick(R.id.text_flower)
    public void actionFlower() {
        if (magicView.isDrawing()) {
            magicView.stopDraw();
        }
        magicView.setParameters(WJMagicCurveView.WJMagicCurveViewParameters.FLOWER);
        magicView.startDraw();
    }

    @Override
    protected Destroyable getPresenter() {
        // Returns null, so the base class gets no Destroyable from this screen.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result for request 1000; anything else goes to the base class.
        if (requestCode == 1000
                && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as -1, the same unset value used at start.
            paramA = data.getIntExtra("KEY_EXTRA_A", -1);
            paramB = data.getIntExtra("KEY_EXTRA_B", -1);
            paramC = data.getIntExtra("KEY_EXTRA_C", -1);
            paramD = data.getIntExtra("KEY_EXTRA_D", -1);
            paramE = data.getIntExtra("KEY_EXTRA_E", -1);
            paramF = data.getIntExtra("KEY_EXTRA_F", -1);
            // The six values fill slots 1 to 4 and 7 to 8 of the view's eight parameters, and
            // slots 5 and 6 stay at -1.
            magicView.setAllEightParameters(
                    paramA, paramB, paramC, paramD, -1, -1, paramE, paramF);
            // Stop then start restarts the animation with the new values even if it was already
            // drawing.
            magicView.stopDraw();
            magicView.startDraw();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_magic_image, menu);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Enables the options menu, so onCreateOptionsMenu adds menu_magic_image, which holds
        // item_info.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_magic_image, container, false);
        // Binding must come before setupView, which uses all three bound views.
        unbinder = ButterKnife.bind(this, rootView);
        setupView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops and releases the curve view while magicView is still set, before the base
        // implementation runs.
        magicView.stopDraw();
        magicView.destory();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item_info opens the info dialog; other items fall through to the base handling.
        if (item.getItemId() == R.id.item_info) {
            showInfoDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicView.startDraw(); // 开始绘制动画
    }

    /**
     * Starts all eight parameters at -1 and gives the view one fixed size in both its drawing size
     * and its layout params: full screen width by 340dp. At density 3.0 on a 1080px screen, that
     * is 1080 by 1020 px.
     */
    protected void setupView() {
        magicView.setAllEightParameters(-1, -1, -1, -1, -1, -1, -1, -1);
        magicView.setBackgroundColor(Color.BLACK);
        magicView.setPaintColor(Color.RED);
        int displayHeight = DisplayUtils.dpToPxInt(getContext(), 340);
        int displayWidth = DisplayUtils.getScreenWidth(getContext());
        magicView.setSize(displayWidth, displayHeight);
        // Layout params are set directly because this runs from onCreateView, before the view is
        // returned to be attached.
        magicView.getLayoutParams().width = displayWidth;
        magicView.getLayoutParams().height = displayHeight;
        createView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openParamsDialog();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked before any work, so a tap during an export shows the busy
                // message and returns.
                if (saving) {
                    showSavingBusy();
                    return;
                }
                saving = true;
                // The curve view is captured into a bitmap and written to a new PNG file from
                // StoragePaths.
                Bitmap bitmap = ViewBitmapUtils.captureView(magicView);
                File pictureFile = StoragePaths.newPicturePngFile();
                try {
                    ViewBitmapUtils.savePng(bitmap, pictureFile);
                    // Reached only if savePng finished without an IOException.
                    BroadcastUtils.scanFile(getContext(), pictureFile);
                    AppLog.error("MagicImageFragment", "保存成功！");
                    showSaveResult(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLog.warn("MagicImageFragment", "保存失败！");
                    AppLog.warn("MagicImageFragment", e.toString());
                    // On an IOException, the stack trace and message are logged and the failure
                    // text is shown.
                    showSaveResult(false);
                }
                // Reset after either outcome, because any IOException is caught above.
                saving = false;
            }
        });
    }
}
