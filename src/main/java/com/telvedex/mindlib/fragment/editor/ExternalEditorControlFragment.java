/*
 * Runs a local web server through ServerManager from a dialog and shows the address where another
 * device can reach it. onCreateView inflates the layout and wires the buttons. onViewCreated
 * creates and registers the ServerManager, attaches a listener that updates the status text and
 * stores the URL, then posts a click on the start button so the server starts by itself. Close
 * stops the server and dismisses the dialog, and onDestroy stops and unregisters it. onResume
 * sizes the window and blocks cancel by the back key or an outside touch.
 */
package com.telvedex.mindlib.fragment.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.webserver.CoreService;
import com.telvedex.mindlib.webserver.ServerManager;

public class ExternalEditorControlFragment extends DialogFragment {
    private TextView statusText;
    private Button startButton;
    private ServerManager serverManager;
    private String serverUrl;

    private String buildUrl(String ip) {
        String url = "http://" + ip + ":" + CoreService.PORT;
        return url;
    }

    /**
     * serverManager is still null here because onViewCreated creates it later. The click handlers
     * only read it when tapped, and the first tap is the one posted in onViewCreated.
     */
    private void initViews(View view) {
        statusText = view.findViewById(R.id.dialog_server_text_status);
        startButton = view.findViewById(R.id.dialog_server_btn_start);
        View closeStartButton = view.findViewById(R.id.dialog_server_btn_close);
        View helpButton = view.findViewById(R.id.dialog_server_btn_help);

        view.findViewById(R.id.dialog_server_btn_copy_url).setOnClickListener(v -> copyUrl());
        // Calling stop before start makes this button a restart when a server is already running.
        startButton.setOnClickListener(v -> {
            serverManager.stop();
            serverManager.start();
        });
        // Stops the server before closing. onDestroy calls stop again, so this path stops it
        // twice.
        closeStartButton.setOnClickListener(v ->{
            serverManager.stop();
            dismiss();
        });
        // getContext() is null once the fragment is detached, and then the tap does nothing.
        helpButton.setOnClickListener(v -> {
            if (getContext() != null) {
                ArticleActivity.startById(getContext(), "9e733724b2");
            }
        });
    }

    /**
     * serverUrl is set only in onStarted. Before a successful start it is empty, so the user sees
     * a message instead of copying nothing.
     */
    private void copyUrl() {
        if (HtmlTextUtils.isEmptyString(serverUrl)) {
            Toast.makeText(getContext(), R.string.msg_copy_null_url, Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardHelper.copyText(getContext(), serverUrl);
        Toast.makeText(getContext(), R.string.msg_copy_succeed, Toast.LENGTH_SHORT).show();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_external_screen, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serverManager.stop();
        serverManager.unregister();
        AppLog.error("ExternalEditorControlFragment", "关闭扩展屏服务器..");
    }
    @Override
    public void onResume() {
        super.onResume();
        // The window exists only after the dialog is shown, so each link in the chain is checked
        // before the layout is changed.
        if (getContext() != null && getDialog() != null && getDialog().getWindow() != null) {
            int windowWidth = DisplayUtils.getScreenWidth(getContext());
            DisplayUtils.getScreenHeight(getContext());
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 85% of the screen, truncated. For example, a 1080 px screen gives 918
            // px.
            layoutParams.width = (int) (windowWidth * 0.85);
            window.setAttributes(layoutParams);
            // Clearing the decor padding lets the layout fill the set width over the transparent
            // background.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        if (getDialog() != null) {
            // With cancel blocked, the close button is the way out that also stops the server.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The manager is bound to the host activity and registered before the listener is set.
        // onDestroy reverses this with stop and unregister.
        serverManager = new ServerManager(getActivity());
        serverManager.register();
        serverManager.setOnStatusChangeListener(new ServerManager.StatusListener() {
            @Override
            public void onError(String message) {
                // The status shows a generic error string, and the message from the manager goes
                // only to the log.
                statusText.setText(getString(R.string.title_extend_screen_start_error));
                AppLog.warn("ExternalEditorControlFragment", "扩展屏启动失败，message：" + message);
            }

            @Override
            public void onStopped() {
                statusText.setText(getString(R.string.title_extend_screen_local));
                AppLog.error("ExternalEditorControlFragment", "扩展屏服务器已停止...");
            }

            @Override
            public void onStarted(String ipAddress) {
                AppLog.error("ExternalEditorControlFragment", "扩展屏服务器已启动：" + ipAddress);
                // The URL is rebuilt on every start, so the copy button and the status text follow
                // the current address.
                serverUrl = buildUrl(ipAddress);
                statusText.setText(getString(R.string.title_extend_screen_normal, serverUrl));
            }
        });
        // post runs the click after the view is attached and after the listener above is set.
        // Auto-start therefore takes the same stop-then-start path as a manual tap.
        view.post(() -> startButton.performClick());
    }

}
