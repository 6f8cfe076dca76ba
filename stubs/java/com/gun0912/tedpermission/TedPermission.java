package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TedPermission 2.x (gun0912.ted:tedpermission), which no registry here serves.
 * <p>
 * check() calls onPermissionGranted() at once when every permission is already held. Otherwise it
 * asks for the missing ones through the activity's runtime permission request (a headless
 * fragment receives the answer). If any stay denied and a denied message was set, a dialog shows
 * it, with a button that opens the app's system settings page; the listener gets
 * onPermissionDenied() when that dialog closes, or at once when there is no message. A context
 * that is not a FragmentActivity cannot ask, so the missing permissions are reported denied.
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private CharSequence gotoSettingButtonText;
        private CharSequence deniedCloseButtonText;
        private String[] permissions;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        /** String resource for the denied dialog's button that opens the app settings. */
        public Builder setGotoSettingButtonText(int stringRes) {
            this.gotoSettingButtonText = context.getString(stringRes);
            return this;
        }

        /** Text of the denied dialog's button that opens the app settings. */
        public Builder setGotoSettingButtonText(CharSequence text) {
            this.gotoSettingButtonText = text;
            return this;
        }

        /** String resource for the denied dialog's close button. */
        public Builder setDeniedCloseButtonText(int stringRes) {
            this.deniedCloseButtonText = context.getString(stringRes);
            return this;
        }

        /** Text of the denied dialog's close button. */
        public Builder setDeniedCloseButtonText(CharSequence text) {
            this.deniedCloseButtonText = text;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            // Only a FragmentActivity reached through the ContextWrapper chain can ask; the
            // library instead starts its own activity, so any context can ask.
            FragmentActivity activity = findActivity(context);
            if (activity == null) {
                listener.onPermissionDenied(missing);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            fragment.missing = missing.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.TAG)
                    .commitAllowingStateLoss();
        }

        void onResult(FragmentActivity activity, final List<String> denied) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            if (TextUtils.isEmpty(deniedMessage)) {
                listener.onPermissionDenied(denied);
                return;
            }
            final Context dialogContext = activity;
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setMessage(deniedMessage)
                    .setNegativeButton(deniedCloseButtonText != null ? deniedCloseButtonText : context.getString(android.R.string.cancel), null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            listener.onPermissionDenied(denied);
                        }
                    });
            if (gotoSettingButtonText != null) {
                // Tapping this button also dismisses the dialog, so the listener hears denied at
                // once and nothing checks again on return. The library checks the permissions
                // again when the user comes back from settings.
                dialog.setPositiveButton(gotoSettingButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", dialogContext.getPackageName(), null));
                        dialogContext.startActivity(intent);
                    }
                });
            }
            dialog.show();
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
     * Headless fragment that makes the permission request, so the answer comes back to it rather
     * than to the host activity. It removes itself once the answer is in.
     */
    public static class RequestFragment extends Fragment {
        static final String TAG = "TedPermission";
        private static final int REQUEST_CODE = 0x7ed;

        Builder builder;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Re-created by the system without a request to make.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            setRetainInstance(true);
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Read back from the system, so a request cut short (empty results) counts as denied.
            FragmentActivity activity = getActivity();
            List<String> denied = new ArrayList<>();
            for (String permission : missing) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            builder.onResult(activity, denied);
        }
    }
}
