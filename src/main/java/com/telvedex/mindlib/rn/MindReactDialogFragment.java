/*
 * Hosts a React Native page in a full-screen, transparent DialogFragment and reports one OK or
 * cancel result to dialogButtonListener. newInstance puts the page name and params into the
 * arguments. onCreateView styles the window, reads the arguments back and inflates the root view,
 * and onResume then starts the React application once, with the stored app theme added to params.
 * The page ends through onDialogResult or dismissal, and both go through resultSent so that only
 * the first outcome reaches the listener.
 */
package com.telvedex.mindlib.rn;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.lang.reflect.Field;

/**
 * Shows a React Native page in a full-screen transparent dialog and reports a single OK or cancel
 * result to dialogButtonListener.
 */
public class MindReactDialogFragment extends DialogFragment
    implements DefaultHardwareBackBtnHandler {

  /**
   * Public and set by the caller after construction. When it is null, a result is still marked as
   * sent but nobody is told.
   */
  public DialogButtonListener dialogButtonListener;
  protected Bundle params = new Bundle();
  protected String pageName;
  protected ReactInstanceManager reactInstanceManager;
  protected ReactRootView reactRootView;
  /**
   * Set by startPage so that later onResume calls do not start the React application a second
   * time.
   */
  private boolean pageLoaded = false;
  /**
   * Guard shared by sendOkResult and sendCancelResult: after the first result, every later one is
   * dropped, including the cancel from onDismiss.
   */
  private boolean resultSent = false;

  private void sendCancelResult(int action) {
    if (resultSent) {
      return;
    }
    resultSent = true;
    if (dialogButtonListener != null) {
      dialogButtonListener.onCancelButtonClick(action);
    }
  }

  public static MindReactDialogFragment newInstance(String pageName, Bundle params) {
    MindReactDialogFragment fragment = new MindReactDialogFragment();
    Bundle args = new Bundle();
    args.putString("pagename", pageName);
    args.putBundle("params", params);
    fragment.setArguments(args);
    return fragment;
  }

  private void sendOkResult(ReadableMap params) {
    if (resultSent) {
      return;
    }
    resultSent = true;
    if (dialogButtonListener != null) {
      dialogButtonListener.onOkButtonClick(params);
    }
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  /**
   * Returns false only when no listener is set, which leaves the caller to handle the result.
   * Otherwise it returns true, even when a result was already sent. Action 1 means OK and passes
   * params on; any other value, such as 0 or 2, is forwarded unchanged as the cancel action.
   */
  public boolean onDialogResult(int action, ReadableMap params) {
    if (dialogButtonListener == null) {
      return false;
    }
    if (resultSent) {
      return true;
    }

    if (action == 1) {
      sendOkResult(params);
    } else {
      sendCancelResult(action);
    }
    return true;
  }

  protected void loadArguments() {
    Bundle args = getArguments();
    if (args != null) {
      pageName = args.getString("pagename");
      // This can set params to null when the arguments hold no "params" bundle; applyThemeParams
      // below then replaces it with an empty bundle.
      params = args.getBundle("params");
    }
    applyThemeParams();
  }

  protected void startPage() {
    if (this.getActivity() == null) {
      return;
    }
    // Without a page name nothing starts and pageLoaded stays false, so every later onResume tries
    // again.
    if (HtmlTextUtils.isEmptyString(pageName)) {
      return;
    }
    reactInstanceManager =
        ((MindApplication) this.getActivity().getApplication()).getReactHost().getReactInstanceManager();
    applyThemeParams();
    // reactRootView is set in onCreateView, which the fragment lifecycle runs before onResume
    // calls this method.
    reactRootView.startReactApplication(reactInstanceManager, pageName, params);
    pageLoaded = true;
  }

  /**
   * Adds the dialog through a transaction committed with commitAllowingStateLoss, so it can still
   * be shown after the host's state was saved. Before that, it uses reflection to set
   * DialogFragment's private mDismissed to false and mShownByMe to true. If either field cannot be
   * reached, the stack trace is printed and the add still happens.
   */
  public void showSafely(FragmentManager manager, String tag) {
    try {
      Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
      dismissed.setAccessible(true);
      dismissed.set(this, false);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
    try {
      Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
      shownByMe.setAccessible(true);
      shownByMe.set(this, true);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  protected void applyThemeParams() {
    // The theme defaults to 1 when nothing is stored, and it reaches the page under the "theme"
    // key.
    int scene = UserPrefs.getInt2(getContext(), "KEY_APP_THEME", 1);
    if (params == null) {
      params = new Bundle();
    }
    params.putInt("theme", scene);
  }

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (getDialog() != null && getDialog().getWindow() != null) {
      Window window = getDialog().getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setWindowAnimations(0);
      window.getDecorView().setPadding(0, 0, 0, 0);

      WindowManager.LayoutParams lp = window.getAttributes();
      lp.gravity = Gravity.CENTER;
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      window.setAttributes(lp);
      lp.dimAmount = 0.5f;
      // Lets the content draw behind the status and navigation bars, which are made transparent
      // below, so the page covers the whole screen.
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      window.setNavigationBarColor(Color.TRANSPARENT);
    }

    loadArguments();
    View view = inflater.inflate(R.layout.mind_dialog_react, container, false);
    reactRootView = view.findViewById(R.id.reactRootView);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (reactRootView != null) {
      reactRootView.unmountReactApplication();
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Dismissal counts as a cancel: action 3 when the caller set "distinguishCancelOutside" in
    // params, otherwise 2. It is ignored if an OK or cancel was already sent.
    sendCancelResult(params.getBoolean("distinguishCancelOutside") ? 3 : 2);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!pageLoaded) {
      startPage();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public interface DialogButtonListener {
    void onOkButtonClick(ReadableMap params);

    void onCancelButtonClick(int action);
  }
}
