package com.yuewan.sdkpubliclib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Replacement for the permission library, which can't be had here: tells the callback (which may
 * be null) when the permission is already granted, and otherwise asks Android for it.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 1001;

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String permission, PermissionCallBack callBack) {
        if (!granted(activity, permission, callBack)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    public void requestPermissions(android.app.Fragment fragment, String permission, PermissionCallBack callBack) {
        if (!granted(fragment.getActivity(), permission, callBack)) {
            fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
    }

    private boolean granted(Context context, String permission, PermissionCallBack callBack) {
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (callBack != null) {
            callBack.accept(permission);
        }
        return true;
    }
}
