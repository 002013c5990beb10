/*
 * Mutable, Serializable subclass of PlateEntity that adds a topic board's display text, image,
 * counters and a check flag for selection state. Unlike TopicHotEntity, postAmount here is an Int
 * while discussAmount stays a String.
 */
package com.telveria.chainera.entity

import java.io.Serializable

class TopicTypeEntity : PlateEntity(),Serializable{

    /**
     * 话题图片或文字描述
     */
    var slideshow: String = ""
    /**
     * 评论数
     */
    var discussAmount: String = ""
    /**
     * 板块名称
     */
    var categoryName: String = ""
    /**
     * 板块图片
     */
    var imgUrl: String = ""
    /**
     * 浏览数
     */
    var pageView: Int = 0
    /**
     * 帖子数
     */
    var postAmount: Int = 0
    /**
     * 板块描述
     */
    var description: String = ""
    /**
     * 文章数
     */
    var articleAmount: Int = 0

    /**
     * 是否选中
     */
    var check:Boolean = false
}
