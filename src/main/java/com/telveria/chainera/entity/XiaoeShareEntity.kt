package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

/**
 * 小鹅通分享信息
 */
data class XiaoeShareEntity(
        val share_content: String = "",
        val share_image: String = "",
        val share_link: String = "",
        val share_title: String = "") : BaseEntity()
