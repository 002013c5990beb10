package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

/**
 * 企业认证
 */
data class CompanyAuthEntity(
    val businessLicense: String = "",//营业执照下载的url地址

    val companyAbbr: String = "", //公司简称
    val companyAddress: String = "", //公司地址
    val companyName: String = "",
    val id: Int = 0,
    val refuseCause: String = "", //拒绝原因
    val status: Int = 0 // 0提交通过等待审核中 1已经通过 2以拒绝
) : BaseEntity()
