/*
 * Shows a version-update popup for an activity. When the user acts on the popup, it starts a
 * download through a DownloadPop created in the constructor. The VersionPop is built once and then
 * reused.
 */
package com.telveria.chainera.manager

import android.app.Activity

import com.telveria.chainera.entity.VersionEntity
import com.telveria.chainera.popwindow.DownloadPop
import com.telveria.chainera.popwindow.VersionPop

/**
 * APP 版本更新
 */
class UpdateManager {
    val context:Activity
    constructor(context: Activity)  {
        this.context=context
        downloadPop = DownloadPop(context,true)
    }
    /**
     * Created in the constructor so the version popup's callback always has it.
     */
    private var downloadPop: DownloadPop
    private var versionPop: VersionPop? = null
    fun showPop(versionInfo: VersionEntity?){
        if(versionInfo==null){
            return
        }
        if (null == versionPop) {
            // Built only on the first non-null call, so later versionInfo values never reach the
            // existing popup; forceUpdate == 1 becomes the download's boolean flag.
            versionPop = VersionPop(context, versionInfo) { tag: String ->
                downloadPop.downloadFile(tag, versionInfo.forceUpdate == 1)
            }
        }
        if(null!=versionPop){
            versionPop?.show()
        }
    }

    fun isShow():Boolean{
        // Returns false until showPop has created a popup.
        return versionPop?.isShowing() ?: false
    }
}
