// Stand-in for the invisible request screen of com.lx.permission: shows the system permission dialog for one
// RequestBean and passes the answer to its callback.
package com.lx.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String EXTRA_ID = "request_id";
    private static final SparseArray<RequestBean> pending = new SparseArray<>();
    private static int nextId;

    static void start(Context context, RequestBean bean) {
        int id;
        synchronized (pending) {
            id = ++nextId;
            pending.put(id, bean);
        }
        Intent intent = new Intent(context, PermissionActivity.class).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private RequestBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        synchronized (pending) {
            int id = getIntent().getIntExtra(EXTRA_ID, 0);
            bean = pending.get(id);
            pending.remove(id);
        }
        if (bean == null) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, PermissionUtil.missing(this, bean.permissions), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        finish();
        if (bean == null) return;
        List<String> denied = new ArrayList<>();
        List<String> rational = new ArrayList<>();
        if (permissions.length == 0) {
            for (String p : PermissionUtil.missing(this, bean.permissions)) denied.add(p);
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            denied.add(permissions[i]);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) rational.add(permissions[i]);
        }
        if (denied.isEmpty()) {
            bean.callback.onPermissionGranted();
        } else if (!rational.isEmpty()) {
            bean.callback.shouldShowRational(bean, rational.toArray(new String[0]), false);
        } else {
            bean.callback.onPermissonReject(denied.toArray(new String[0]));
        }
    }
}
