// Stand-in for com.lx.permission.RequestBean: one permission request and the callback that gets its outcome.
package com.lx.permission;

public class RequestBean {
    final String[] permissions;
    final PermissionCallback callback;

    RequestBean(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }
}
