/*
 * Holds the downloadable file attached to a detail page and its list of recommended items.
 * realFileName and fileIcon both treat an empty fileId or "0" as having no stored file id, and
 * then fall back to the extension in fileUrl.
 */
package com.telveria.chainera.entity

import ando.file.core.FileMimeType

import android.os.Parcel
import android.os.Parcelable

import com.telveria.chainera.R

/**
 * 文章详情页面推荐
 */
class DetailRecommendEntity : Parcelable {

    // 下载信息
    var fileId = ""
    var fileUrl = ""
    var fileName = ""

    // 文章列表
    var details = arrayListOf<ContentRecommendEntity>()

    // 是否存在下载文件
    fun haveFile(): Boolean {
        return fileName.isNotBlank()
    }

    // 获取真实文件名称
    val realFileName: String get() {
        // With a real file id, fileName is taken to carry its own extension and is returned as is.
        if (fileId.isNotEmpty() && fileId != "0") {
            return fileName
        }
        return try {
            // 通过文件链接来拼接文件名称
            val tempFileLength = fileUrl.length
            if (tempFileLength > 0) {
                // The suffix runs from the last dot of the URL, so fileUrl "x/report.pdf" with
                // fileName "Q3" gives "Q3.pdf". A URL with no dot makes lastIndexOf return -1,
                // substring throws, and the catch returns plain fileName.
                val tempSuffix = fileUrl.substring(fileUrl.lastIndexOf("."), fileUrl.length)
                "$fileName$tempSuffix"
            } else {
                fileName
            }
        } catch (e: Exception) {
            fileName
        }
    }

    // 获取文件图标
    val fileIcon: Int get() {
        // The MIME type is looked up from fileName when a file id exists, otherwise from fileUrl.
        // It is then checked against each FileMime group in turn, and the first match picks the
        // icon.
        val fileType = if (fileId.isNotEmpty() && fileId != "0") {
            fileName
        } else {
            fileUrl
        }
        val mimeType = FileMimeType.getMimeType(fileType)
        return when {
            FileMime.MIME_DOC.contains(mimeType) -> R.mipmap.icon_file_doc
            FileMime.MIME_XLS.contains(mimeType) -> R.mipmap.icon_file_xls
            FileMime.MIME_PPT.contains(mimeType) -> R.mipmap.icon_file_ppt
            FileMime.MIME_PDF.contains(mimeType) -> R.mipmap.icon_file_pdf
            FileMime.MIME_ZIP.contains(mimeType) -> R.mipmap.icon_file_zip
            else -> R.mipmap.icon_file_unknown
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * As in ContentRecommendEntity, only a marker int crosses the parcel, and the fields,
     * including details, are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DetailRecommendEntity> {
        override fun createFromParcel(parcel: Parcel): DetailRecommendEntity {
            parcel.readInt()
            return DetailRecommendEntity()
        }

        override fun newArray(size: Int): Array<DetailRecommendEntity?> {
            return arrayOfNulls(size)
        }
    }
}
