/*
 * Uploads one file in two requests. A JSON body listing the file's absolute path and its content
 * type is posted to the API's temp storage endpoint, which answers with a domain and signed upload
 * entries. The file is then PUT to the first entry's signed URL. The caller's callback receives
 * the domain plus object key only after both requests succeed; any failure at either stage goes to
 * the view's onError instead.
 */
package com.telveria.chainera.presenter

import com.telveria.chainera.api.Constant
import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.UploadEntity
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.LogUtil
import java.io.File
import okhttp3.Request

class UploadSingleFilePresenter constructor(baseView: IBaseView) : BasePresenter<IBaseView>(baseView) {

    fun uploadImg(file: File, operate: ((imgUrl: String) -> Unit)) {
        val filePaths = arrayListOf<String>()
        filePaths.add(file.absolutePath)
        val headers = mutableMapOf<String, String>()
        // The content type comes from the file via Constant.getContentType and is sent inside the
        // JSON body, not as a header of this POST.
        headers.put("Content-Type", Constant.getContentType(file))
        val request:MutableMap<String,Any> = mutableMapOf<String,Any>()
        request["filePaths"] = filePaths
        request["headers"] = headers

        OkHttpClientManager.postJson(
            Constant.getApiBase() + "/file/hw/temp/obs",
            GsonUtil.GsonString(request),
            object : OkHttpClientManager.ResultCallback<RestResponse<UploadEntity>>() {
                override fun onError(request: Request?, e: Exception?, code: Int) {
                    LogUtil.showLog("--------------上传信息：${MyApplication.getInstance().statusMsg(e, code)}")
                    mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
                }
                override fun onResponse(response: RestResponse<UploadEntity>) {
                    if (response.code == 200) {
                        LogUtil.showLog("--------------上传信息：${response.data}")
                        // Only the first returned entry is used, matching the single path sent; an
                        // empty list is reported to the view as "上传失败".
                        if (response.data.obsTempInfos.size > 0) {
                            upload(response.data.domain, response.data.obsTempInfos[0],operate)
                        } else {
                            mBaseView.onError("上传失败")
                        }
                    } else {
                        mBaseView.onError(response.message)
                    }
                }
            })
    }

    private fun upload(domain: String, uploadInfo: UploadEntity, operate: ((imgUrl: String) -> Unit)) {
        // The bytes sent are read from the path the server echoed back in uploadInfo.filePath, not
        // from the File passed to uploadImg.
        OkHttpClientManager.putAsyn(uploadInfo.tempSignedUrl, File(uploadInfo.filePath),
            object : OkHttpClientManager.ResultCallback<String>() {
                override fun onError(request: Request?, e: Exception?, code: Int) {
                    mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
                    LogUtil.showLog("--------------上传失败：${MyApplication.getInstance().statusMsg(e, code)}")
                }

                override fun onResponse(response: String?) {
                    LogUtil.showLog("--------------上传文件成功：$response")
                    val file = File(uploadInfo.filePath)
                    // Only files whose name begins with "temp_" are deleted, so other files are
                    // left in place; deletion happens before operate runs.
                    if (file.name.startsWith("temp_")) {
                        file.delete()
                    }
                    // The URL is plain concatenation with no separator added, e.g. domain "D/" and
                    // objectKey "k.jpg" give "D/k.jpg".
                    operate("$domain${uploadInfo.objectKey}")
                }
        })
    }

}
