/*
 * Describes one carousel banner, either remote or local through localImg. It derives a display
 * label and a course check from jumpType and jumpObject.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import java.io.Serializable

class BannerEntity : BaseEntity(), Serializable {
    val coverImage: String = ""

    /**
     * 跳转类型，2-帖子，3-文章，4-链接，5-问答
     */
    val jumpType: Int = 0

    /**
     * 跳转的对象（详情id或链接）
     */
    val jumpObject: String = ""

    /**
     * 本地已设置好轮播图的种类
     */
    var type: Int = 0
    val title: String = ""
    var banner: String = ""

    /**
     * 本地已设置好轮播图的资源id
     */
    var localImg: Int = -1

    /**
     * Maps jumpType to the label listed in its doc comment. An unlisted value such as 7 yields
     * 其他7.
     */
    val typeStr: String get() {
        return when (jumpType) {
            3 -> {
                "文章"
            }
            2 -> {
                "帖子"
            }
            4 -> {
                "链接"
            }
            5 -> {
                "问答"
            }
            else -> {
                "其他$jumpType"
            }
        }
    }

    /**
     * True only when jumpType is 4 and jumpObject contains one of three fixed substrings. For any
     * other type it returns false, even if the text matches.
     */
    fun urlIsCourse(): Boolean {
        return (jumpType == 4 && (jumpObject.contains("xeknow") || jumpObject.contains("xiaoe") || jumpObject.contains(
            "appxup7rkds1580"
        )))
    }
}
