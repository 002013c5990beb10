/*
 * Wraps PermissionUtil's request flow for one activity by building a callback and then starting
 * the request with it. When a rationale is due, it shows a dialog that lists the reasons and
 * requests again once the user confirms. On grant it runs the caller's lambda. On rejection it
 * hands the rejected permissions to AppManager together with the activity.
 */
package com.telveria.chainera.manager

import android.Manifest

import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.lx.permission.PermissionCallback
import com.lx.permission.PermissionUtil
import com.lx.permission.RequestBean

import android.app.Activity

/**
 * 权限申请工具
 */
class PermissionManager {
    companion object{
        //检查权限申请
        fun requestPermissions(activity: Activity,permissions:Array<String>,successLisener:()->Unit){
            val permissionCallback: PermissionCallback = object : PermissionCallback {
                override fun shouldShowRational(requestBean: RequestBean?, rationalPermissons: Array<String>?, before: Boolean) {
                    LogUtil.showLog("------------------shouldShowRational")
                    // With nothing to explain, no dialog is shown and no second request is made.
                    if (rationalPermissons == null || rationalPermissons.isEmpty()) return
                    val strBuilder = StringBuilder()
                    strBuilder.append("我们需要获取以下权限:\n\n")
                    // Only storage, camera and phone-state get a text; any other permission still
                    // adds an empty line.
                    for (per in rationalPermissons) {
                        if (per == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            strBuilder.append(activity.getString(R.string.app_permission_storage))
                        } else if (per == Manifest.permission.CAMERA) {
                            strBuilder.append(activity.getString(R.string.app_permission_camera))
                        } else if (per == Manifest.permission.READ_PHONE_STATE) {
                            strBuilder.append(activity.getString(R.string.app_permission_phone_state))
                        }
                        strBuilder.append("\n")
                    }
                    val message = strBuilder.toString()
                    PermissionUtil.showDialog(activity, message) { dialog, which ->
                        dialog.dismiss()
                        // Requests the same RequestBean again, using UIHelper's context rather
                        // than activity.
                        PermissionUtil.requestAgain(UIHelper.getContext(), requestBean)
                    }
                }

                override fun onPermissionGranted() {
                    successLisener()
                }

                override fun onPermissonReject(rejectPermissons: Array<String>?) {
                    LogUtil.showLog("------------------权限被拒绝")
                    // The rejected list is passed on as received, and it may be null.
                    AppManager.getInstance().goPermissionSetting(activity,rejectPermissons)
                }
            }
            // Starts the request; every outcome arrives through permissionCallback.
            PermissionUtil.request(activity,permissions,permissionCallback)
        }

    }
}
