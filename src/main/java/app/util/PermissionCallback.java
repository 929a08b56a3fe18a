package app.util;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Answer to a permission request made through BaseActivity, BaseFragment or PermissionUtils.
 * Exactly one method is called per request.
 */
public interface PermissionCallback {

    /**
     * Every requested permission was granted.
     */
    void granted(Permission permission);

    /**
     * Denied, but the user may be asked again.
     */
    void shouldShowRequestPermissionRationale(Permission permission);

    /**
     * Denied with "don't ask again"; only the system settings can grant it now.
     */
    void refused(Permission permission);
}
