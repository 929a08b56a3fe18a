/*
 * Wraps RxPermissions to check runtime permissions for a FragmentActivity and to request several
 * at once. The combined result goes to exactly one PermissionCallback method.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.PermissionCallback;

public class PermissionUtils {

    /**
     * 判断申请的权限中是否存在没有授权的
     */
    public static boolean isPermissionDenied(FragmentActivity fragmentActivity, String... permissions) {
        // With no permissions given, the method reports false (nothing denied). Otherwise it stops
        // at the first permission that is not granted.
        if (permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (!(new RxPermissions(fragmentActivity).isGranted(permissions[i]))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void requirePermissions(FragmentActivity fragmentActivity, PermissionCallback callback, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        rxPermissions.setLogging(false);
        rxPermissions
                .requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        callback.granted(permission);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        callback.shouldShowRequestPermissionRationale(permission);
                    } else {
                        callback.refused(permission);
                    }
                });
    }
}
