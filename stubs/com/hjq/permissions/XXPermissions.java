/*
 * Stand-in for the XXPermissions library, which no registry serves: asks Android's runtime
 * permissions through the activity's result registry. Some granted: hasPermission, with isAll when
 * none was denied; none granted: noPermission, quick when Android would no longer ask.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final ComponentActivity mActivity;
    private String[] mPermissions;
    private ActivityResultLauncher<String[]> mLauncher;

    private XXPermissions(Activity activity) {
        mActivity = (ComponentActivity) activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(final OnPermission callback) {
        mLauncher = mActivity.getActivityResultRegistry().register("XXPermissions",
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        mLauncher.unregister();
                        List<String> granted = new ArrayList<>();
                        List<String> denied = new ArrayList<>();
                        for (String permission : mPermissions) {
                            (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
                        }
                        if (!granted.isEmpty()) {
                            callback.hasPermission(granted, denied.isEmpty());
                        } else {
                            callback.noPermission(denied, !mActivity.shouldShowRequestPermissionRationale(denied.get(0)));
                        }
                    }
                });
        mLauncher.launch(mPermissions);
    }
}
