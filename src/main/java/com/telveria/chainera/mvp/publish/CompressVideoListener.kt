/*
 * Listens to a VideoCompress run on the first video in the list and mirrors its progress in the
 * activity's compressPercent dialog. On success, the compressed file at destPath takes that first
 * slot, and the whole list goes to the upload presenter behind a loading indicator. On failure the
 * dialog just closes and nothing is uploaded.
 */
package com.telveria.chainera.mvp.publish

import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.videocompressor.VideoCompress
import java.io.File

class CompressVideoListener(private val videos: ArrayList<File>, private val activity: PublishActivity, private val destPath: String) : VideoCompress.CompressListener {
    override fun onStart() {
        // Requires at least one file in the list; an empty list throws here.
        LogUtil.showLog("---------------开始压缩:${videos[0].length()}")
        activity.compressPercent.show()
    }

    override fun onSuccess() {
        activity.compressPercent.cancel()
        LogUtil.showLog("---------------压缩成功：${File(destPath).length()}")
        // Replace the original video with the compressed file before uploading
        videos[0] = File(destPath)
        activity.showLoading()
        activity.uploadFilePresenter.uploadImg(videos)
    }

    override fun onFail() {
        LogUtil.showLog("---------------压缩失败")
        activity.compressPercent.cancel()
    }

    override fun onProgress(percent: Float) {
        LogUtil.showLog("---------------压缩进度：$percent")
        // toInt truncates, so 42.9 percent shows as 42.
        activity.compressPercent.updateProgress(percent.toInt())
    }
}
