/*
 * Shows a role's exported text in a dialog with a copy button. newInstance stores the text in the
 * arguments, onCreate reads it back into roleText, and onCreateView binds the views and fills the
 * text view before the copy button is wired. Copying puts the text on the clipboard, shows a toast
 * and closes the dialog.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

/**
 * @Description: export role view
 */
public class TrpgExportRoleDialogFragment extends DialogFragment {
  private Unbinder unbinder;

  @BindView(R.id.trpg_tv_export_text) TextView textView;
  @BindView(R.id.trpg_btn_export_copy) View copyBtn;

  /**
   * Set in onCreate from the "text" argument; onCreate runs before onCreateView, so setupViews
   * sees it. It stays null if the fragment has no arguments.
   */
  private String roleText;

  private void setupViews() {
    textView.setText(roleText);
    copyBtn.setOnClickListener(view -> {
      // Copies roleText, the same string shown in the text view.
      ClipboardHelper.copyText(getContext(), roleText);
      Toast.makeText(getContext(), R.string.tips_clip_copied, Toast.LENGTH_SHORT).show();
      dismiss();
    });
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_export_role, container, false);
    // Binding must come before setupViews, which uses both bound views.
    unbinder = ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override
  public void onDestroy() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog().getWindow() != null && getContext() != null) {
      Window window = getDialog().getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      int width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
      // Example on a 1080 x 1920 px screen: (int)(1080 * 0.9) = 972 px wide and (int)(1920 * 0.85)
      // = 1632 px tall.
      int height = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.85);
      window.setLayout(width, height);
    }
  }

  public static TrpgExportRoleDialogFragment newInstance(String text) {
    Bundle args = new Bundle();
    // The text travels in the arguments Bundle under "text", the same key onCreate reads.
    args.putString("text", text);
    TrpgExportRoleDialogFragment fragment = new TrpgExportRoleDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The value passes through HtmlTextUtils.nullToEmpty before it is stored.
      roleText = HtmlTextUtils.nullToEmpty(getArguments().getString("text"));
    }
  }
}
