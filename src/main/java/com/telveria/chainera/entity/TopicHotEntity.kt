/*
 * Mutable, Serializable BaseEntity for a hot topic entry. It holds board fields (id, name,
 * description), an article title, cover text, counters and a type flag. postAmount and
 * discussAmount are Strings while pageView is an Int, and type defaults to 1.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

import java.io.Serializable

class TopicHotEntity : BaseEntity(),Serializable{
    /**
     * 板块描述
     */
    var description: String = ""
    /**
     * 板块id
     */
    var id: String = ""
    /**
     * 板块名称
     */
    var name: String = ""
    /**
     * 文章标题
     */
    var title: String = ""
    /**
     * 浏览量
     */
    var pageView: Int = 0
    /**
     * 评论数
     */
    var postAmount: String = ""
    /**
     * 阅读数
     */
    var discussAmount: String = ""
    /**
     * 封面标题
     */
    var slideshow: String = ""
    /**
     * 0: 菁蛙头条加精 1 热门头条加精
     */
    var type:Int = 1
}
