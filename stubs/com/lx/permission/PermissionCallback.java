// Stand-in for com.lx.permission.PermissionCallback: outcome of a permission request.
package com.lx.permission;

public interface PermissionCallback {
    /** Some permissions need an explanation; before is true when asked before the system dialog. */
    void shouldShowRational(RequestBean requestBean, String[] rationalPermissons, boolean before);

    void onPermissionGranted();

    void onPermissonReject(String[] rejectPermissons);
}
