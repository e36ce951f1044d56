package com.telvedex.mindlib.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. The system prompt is asked for through a headless fragment added to
 * the host activity, which receives the result.
 */
public class PermissionHelper {

    public interface OnGrantedListener {
        void onGranted(List<String> granted, boolean allGranted);
    }

    public interface OnDeniedListener {
        void onDenied(List<String> denied, boolean doNotAskAgain);
    }

    public static class PermissionRequest {
        private final Context context;
        private final Fragment fragment;
        private final List<String> permissions = new ArrayList<>();
        private String rationale;
        private OnGrantedListener grantedListener;
        private OnDeniedListener deniedListener;

        private PermissionRequest(Context context, Fragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        public static PermissionRequest with(Context context) {
            return new PermissionRequest(context, null);
        }

        public static PermissionRequest with(Fragment fragment) {
            return new PermissionRequest(fragment.getContext(), fragment);
        }

        public static PermissionRequest of(Context context) {
            return with(context);
        }

        public static PermissionRequest of(Fragment fragment) {
            return with(fragment);
        }

        public static PermissionRequest fromContext(Context context) {
            return with(context);
        }

        public static PermissionRequest fromFragment(Fragment fragment) {
            return with(fragment);
        }

        public static PermissionRequest withContext(Context context) {
            return with(context);
        }

        public static PermissionRequest withFragment(Fragment fragment) {
            return with(fragment);
        }

        public PermissionRequest permission(String permission) {
            permissions.add(permission);
            return this;
        }

        public PermissionRequest addPermission(String permission) {
            return permission(permission);
        }

        public PermissionRequest permissions(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public PermissionRequest rationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public PermissionRequest setRationale(String rationale) {
            return rationale(rationale);
        }

        public PermissionRequest onGranted(OnGrantedListener listener) {
            this.grantedListener = listener;
            return this;
        }

        public PermissionRequest onDenied(OnDeniedListener listener) {
            this.deniedListener = listener;
            return this;
        }

        public void start() {
            request();
        }

        public void request() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (context != null && ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                if (grantedListener != null) {
                    grantedListener.onGranted(granted, true);
                }
                return;
            }
            FragmentActivity activity = fragment != null ? fragment.getActivity() : findActivity(context);
            if (activity == null || activity.isFinishing()) {
                // No host to ask through: report the current state.
                deliver(granted, denied, false);
                return;
            }
            if (!TextUtils.isEmpty(rationale)) {
                Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            PermissionFragment host = new PermissionFragment();
            host.request = this;
            host.granted = granted;
            manager.beginTransaction().add(host, PermissionFragment.TAG + System.identityHashCode(this))
                    .commitNowAllowingStateLoss();
            host.ask(denied.toArray(new String[0]));
        }

        private void deliver(List<String> granted, List<String> denied, boolean doNotAskAgain) {
            if (!granted.isEmpty()) {
                if (grantedListener != null) {
                    grantedListener.onGranted(granted, denied.isEmpty());
                }
            } else if (deniedListener != null) {
                deniedListener.onDenied(denied, doNotAskAgain);
            }
        }

        private static FragmentActivity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    /**
     * Receives the result of the system prompt and removes itself.
     */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "PermissionHelper";
        private static final int REQUEST_CODE = 0x5e1;
        PermissionRequest request;
        List<String> granted;

        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            FragmentActivity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request == null) {
                return;
            }
            List<String> granted = new ArrayList<>(this.granted);
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // After a refusal the system shows no rationale only when it won't ask again.
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        doNotAskAgain = true;
                    }
                }
            }
            request.deliver(granted, denied, doNotAskAgain);
            request = null;
        }
    }
}
