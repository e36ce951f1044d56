/*
 * Gives every fragment in the package a shared base: lifecycle logging, teardown of a presenter
 * and a view binder, and helpers for toasts, snackbars, titles and the host activity. Subclasses
 * supply the presenter through getPresenter and store their binding's Unbinder in unbinder.
 * onDestroy uses both, destroying the presenter first and then clearing the bound views. Several
 * ListCallback methods read their int argument as a string resource id rather than as a number.
 * The styled-toast and activity helpers return quietly when detached, while the plain toasts pass
 * getContext straight through.
 */
package com.telvedex.mindlib.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.ListCallback;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.muddzdev.styleabletoast.StyleableToast;

public abstract class BaseFragment<T> extends Fragment implements ListCallback<T> {

    /**
     * Set by a subclass when it binds views; while it is null, onDestroy skips unbinding.
     */
    protected Unbinder unbinder;

    /**
     * May return null, which onDestroy treats as nothing to destroy.
     */
    protected abstract Destroyable getPresenter();

    /**
     * Empty hook for subclasses; HomeFragment calls it at the start of onCreateView, before
     * inflating.
     */
    protected void onPreCreateView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lifecycle events are logged at error level, tagged with the canonical class name from
        // getClassName.
        AppLog.error(getClassName(), "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.error(getClassName(), "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the views are unbound and before the superclass runs,
        // so the bound fields are still set while it shuts down.
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        // Unbinding happens here rather than in onDestroyView, so the bound fields stay set after
        // the view is destroyed, until the fragment itself is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.error(getClassName(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        AppLog.error(getClassName(), "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLog.error(getClassName(), "onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        AppLog.error(getClassName(), "onStop");
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Passes the list to ViewDialogUtils.disableChangeAnimations; HomeFragment calls this
        // after setting its adapter.
        ViewDialogUtils.disableChangeAnimations(recyclerView);
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void showShortSnackbar(View view, @StringRes int messageResId) {
        Snackbar.make(view, messageResId, Snackbar.LENGTH_SHORT).show();
    }

    protected void showIndefiniteSnackbar(View view, @StringRes int messageResId) {
        // LENGTH_INDEFINITE stays on screen until dismissed or replaced, and no reference is kept
        // here to dismiss it.
        Snackbar.make(view, messageResId, Snackbar.LENGTH_INDEFINITE).show();
    }

    protected void showLongSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    protected void showShortSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCount(int count) {
        // count goes to getString, so it must be a string resource id; the resolved text is shown
        // as a long styled toast through showTitle.
        showTitle(getString(count));
    }

    @Override
    public void showTitle(String msg) {
        // Returns without showing anything when detached, since the builder and the color lookup
        // both need a context.
        if (getContext() == null) {
            return;
        }
        StyleableToast.Builder toast = new StyleableToast.Builder(getContext());
        toast.text(msg);
        toast.textColor(Color.WHITE);
        toast.length(Toast.LENGTH_LONG);
        toast.backgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        toast.show();
    }

    @Override
    public void setPosition(int position) {
        // The int overload of makeText takes a string resource id, so position is shown as that
        // resource's text. BaseRefreshFragment relies on this for its end, loading and refresh
        // hints.
        Toast.makeText(getContext(), position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showName(String name) {
        // Null or empty names are dropped instead of showing an empty toast.
        if (!TextUtils.isEmpty(name)) {
            showMessage(name);
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(@StringRes int msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHint(String hint) {
        // Same as showTitle except for the short duration.
        if (getContext() == null) {
            return;
        }
        StyleableToast.Builder toast = new StyleableToast.Builder(getContext());
        toast.text(hint);
        toast.textColor(Color.WHITE);
        toast.length(Toast.LENGTH_SHORT);
        toast.backgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        toast.show();
    }

    @Override
    public void setProgress(int progress) {
        // progress is read as a string resource id, as count is in showCount.
        showHint(getString(progress));
    }

    protected void setActionBarTitle(@StringRes int title) {
        // An AppCompatActivity without a support action bar gets no title at all. Only
        // non-AppCompat activities fall back to the window title.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    protected void setActionBarTitle(String title) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    protected void setActivityResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
    }

    protected void invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void onPositionChanged(int position){

    }

    // 获得类名
    protected String getClassName() {
        // getCanonicalName returns null for anonymous and local classes, so a fragment declared
        // that way logs with a null tag.
        return getClass().getCanonicalName();
    }
}
