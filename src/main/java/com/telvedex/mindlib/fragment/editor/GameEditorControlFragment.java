/*
 * Does the same job as the other editor control dialog but serves a URL that ends in "/story". It
 * wires the start, close, copy and help buttons in onCreateView. In onViewCreated it builds and
 * registers a ServerManager, listens for start, stop and error to update the status text and
 * serverUrl, and posts a click on start so the server runs at once. onDestroy stops and
 * unregisters the manager. onResume widens the window and makes the dialog non-cancelable.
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

public class GameEditorControlFragment extends DialogFragment{
    private TextView statusText;
    private Button startButton;
    private ServerManager serverManager;
    private String serverUrl;

    private String buildUrl(String ip) {
        String url = "http://" + ip + ":" + CoreService.PORT + "/story";
        return url;
    }

    /**
     * Listeners capture serverManager by field, and the field is assigned in onViewCreated. That
     * is before any tap can reach them, including the posted one.
     */
    private void initViews(View view) {
        statusText = view.findViewById(R.id.dialog_server_text_status);
        startButton = view.findViewById(R.id.dialog_server_btn_start);
        Button closeStartButton = view.findViewById(R.id.dialog_server_btn_close);
        View helpButton = view.findViewById(R.id.dialog_server_btn_help);

        view.findViewById(R.id.dialog_server_btn_copy_url).setOnClickListener(v -> copyUrl());
        // Stop-then-start lets a second tap restart a running server rather than start a second
        // one.
        startButton.setOnClickListener(v -> {
            serverManager.stop();
            serverManager.start();
        });
        // The server is stopped before dismiss. onDestroy's stop runs again afterwards.
        closeStartButton.setOnClickListener(v ->{
            serverManager.stop();
            dismiss();
        });
        helpButton.setOnClickListener(v -> {
            if (getContext() != null) {
                ArticleActivity.startById(getContext(), "3a390208d7");
            }
        });
    }

    /**
     * An empty serverUrl means no onStarted has arrived yet, so it shows a hint and copies
     * nothing.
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
        AppLog.error("GameEditorControlFragment", "关闭扩展屏服务器..");
    }
    @Override
    public void onResume() {
        super.onResume();
        // getDialog() and its window are both null outside a shown dialog, so the sizing is
        // skipped then.
        if (getContext() != null && getDialog() != null && getDialog().getWindow() != null) {
            int windowWidth = DisplayUtils.getScreenWidth(getContext());
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window takes 85% of the screen width, cast down to an int. For example, 720 px
            // becomes 612 px.
            layoutParams.width = (int) (windowWidth * 0.85);
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        if (getDialog() != null) {
            // Back and outside taps cannot close the dialog, so leaving goes through close, which
            // also stops the server.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ServerManager is tied to the host activity. register comes before the listener and is
        // undone by unregister in onDestroy.
        serverManager = new ServerManager(getActivity());
        serverManager.register();
        serverManager.setOnStatusChangeListener(new ServerManager.StatusListener() {
            @Override
            public void onError(String message) {
                // Only the log keeps the error message; the user sees a fixed error title.
                statusText.setText(getString(R.string.title_extend_screen_start_error));
                AppLog.warn("GameEditorControlFragment", "扩展屏启动失败，message：" + message);
            }

            @Override
            public void onStopped() {
                statusText.setText(getString(R.string.title_extend_screen_local));
                AppLog.error("GameEditorControlFragment", "扩展屏服务器已停止...");
            }

            @Override
            public void onStarted(String ipAddress) {
                AppLog.error("GameEditorControlFragment", "扩展屏服务器已启动：" + ipAddress);
                // The URL is rebuilt from each reported ip address, so a restart on a new address
                // updates the copy target.
                serverUrl = buildUrl(ipAddress);
                statusText.setText(getString(R.string.title_extend_screen_normal, serverUrl));
            }
        });
        // Deferring the click with post ensures the listener is attached before start runs.
        view.post(() -> startButton.performClick());
    }

}
