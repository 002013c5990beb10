/*
 * Mutable BaseEntity carrying upload data: domain, objectKey and tempSignedUrl, a local filePath
 * and a list of network imgUrls.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

class UploadEntity : BaseEntity() {
    var domain: String = ""
    /**
     * A list of the same type, so one instance can carry several entries; it starts empty rather
     * than null.
     */
    var obsTempInfos: ArrayList<UploadEntity> = arrayListOf()
    var objectKey: String = ""
    var tempSignedUrl: String = ""
    var filePath: String = ""                             // 本地文件路径
    var imgUrls: ArrayList<String> = arrayListOf()        // 网络路径
}
