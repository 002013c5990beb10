package com.telveria.chainera.entity

/**
 * Fields absent from a response keep these defaults: false, 0, empty or null.
 */
class CommonEntity : ExpUpgradedEntity() {
    // 是否存在
    var exists: Boolean = false
    // 最大经验
    var maxExp: Int = 0
    // 进度
    var progress: Int = 0
    // 成功失败
    var success: Boolean = false
    // 用户信息
    var userinfo: UserInfoEntity? = null
    // 上传token
    var token: String = ""
    // 文件空间域名
    var domain: String = ""
    // 评论文本
    var content: String = ""
}
