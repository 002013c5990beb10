/*
 * Uploads files in two phases. First it posts the local file paths and a content type to the
 * server, which returns a domain and one signed temporary URL per file. Then it PUTs each file to
 * its URL strictly one after another. Progress lives in uploadCount, resultUrl and uploadInfos,
 * which upload resets and uploadNext advances, so one presenter should run one batch at a time.
 * When the last file succeeds, operate receives the collected URLs (domain plus object key) and
 * whether every file produced a distinct URL.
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
import okhttp3.Request
import java.io.File

class UploadFilePresenter(val baseView: IBaseView?, val operate: (ArrayList<String>, Boolean) -> Unit) : BasePresenter<IBaseView>(baseView) {
    /**
     * Index into uploadInfos of the file currently being uploaded.
     */
    var uploadCount = 0
    var resultUrl = ArrayList<String>()
    var uploadInfos = ArrayList<UploadEntity>()

    fun uploadImg(files: ArrayList<File>) {
        val filesPaths = ArrayList<String>()
        for (file in files) {
            filesPaths.add(file.absolutePath)
        }
        val headers = HashMap<String, String>()
        // The content type comes from the first file only and applies to the whole batch, so files
        // must not be empty or this line throws.
        headers["Content-Type"] = Constant.getContentType(files[0])
        val params = HashMap<String, Any>()
        params["filePaths"] = filesPaths
        params["headers"] = headers
        OkHttpClientManager.postJson(Constant.apiBase + "/file/hw/temp/obs", GsonUtil.GsonString(params),
                object : OkHttpClientManager.ResultCallback<RestResponse<UploadEntity>>() {
                    override fun onError(request: Request, e: Exception, code: Int) {
                        LogUtil.showLog("--------------上传信息：" + MyApplication.getInstance().statusMsg(e, code))
                        mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
                    }

                    override fun onResponse(response: RestResponse<UploadEntity>) {
                        if (response.code == 200) {
                            LogUtil.showLog("--------------上传信息：" + response.data)
                            upload(response.data.domain, response.data.obsTempInfos)
                        } else {
                            mBaseView.onError(response.message)
                        }
                    }
                }
        )
    }

    /**
     * A missing or empty info list ends silently: neither operate nor onError is called.
     */
    private fun upload(domain: String, uploadInfos: ArrayList<UploadEntity>?) {
        if (null == uploadInfos || uploadInfos.isEmpty()) {
            return
        }
        // These fields are reset so a second batch does not inherit URLs or the index from the
        // previous one.
        resultUrl.clear()
        uploadCount = 0
        this.uploadInfos = uploadInfos
        uploadNext(domain)
    }

    // Uploads the files one after another, moving to the next one after each success
    fun uploadNext(domain: String) {
        OkHttpClientManager.putAsyn(uploadInfos[uploadCount].tempSignedUrl, File(uploadInfos[uploadCount].filePath),
                object : OkHttpClientManager.ResultCallback<String>() {
                    override fun onError(request: Request, e: Exception, code: Int) {
                        // A failed PUT ends the chain: later files are not attempted and operate
                        // is never called.
                        mBaseView.onError(MyApplication.getInstance().statusMsg(e, code))
                        LogUtil.showLog("--------------上传失败：" + MyApplication.getInstance().statusMsg(e, code))
                    }

                    override fun onResponse(response: String) {
                        LogUtil.showLog("--------------上传文件成功：$response")
                        val file = File(uploadInfos[uploadCount].filePath)
                        // Only files whose names start with "temp_" are deleted after upload;
                        // other files are left in place.
                        if (file.name.startsWith("temp_")) {
                            file.delete()
                        }
                        // Duplicate object keys add one URL, which makes the final flag false. For
                        // example, 3 infos with two sharing a key give 2 URLs, and 2 != 3 yields
                        // false.
                        if (!resultUrl.contains(domain + uploadInfos[uploadCount].objectKey)) {
                            resultUrl.add(domain + uploadInfos[uploadCount].objectKey)
                        }
                        // The next upload starts only from this success callback, so at most one
                        // PUT is in flight at a time.
                        if (uploadCount == uploadInfos.size - 1) {
                            operate.invoke(resultUrl, resultUrl.size == uploadInfos.size)
                        } else {
                            uploadCount++
                            uploadNext(domain)
                        }
                    }
                }
        )
    }

}
