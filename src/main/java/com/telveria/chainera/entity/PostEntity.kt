/*
 * Holds one post as parsed from JSON, with some fields renamed through Gson's SerializedName, plus
 * read-only views derived from the raw fields for display: a fallback nickname, a formatted
 * creation time, a share image and plain-text content. likeOpposite and collectOpposite flip the
 * viewer's like or collect state in place and keep the matching counter, and for likes the short
 * liker list, in step. It is Serializable, so every field type it holds must also be serializable
 * for the object to be written out.
 */
package com.telveria.chainera.entity

import android.text.Html
import com.google.gson.annotations.SerializedName
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils
import java.io.Serializable

class PostEntity : BaseEntity(), Serializable {

    var articleAbstract = ""
    var auditStatus = 0
    var topicName = ""
    var topicId = ""
    var forumId = ""
    var forumName = ""
    var isCollect = 0
    var isLike = 0
    var isHot = 0
    var follow = 0
    var likeNumber = 0
    var collectionNumber = 0
    var answerNumber = 0
    var commentNumber = 0
    var pageView = 0
    var repostNumber = 0
    var subscribe = 0
    var content = ""
    var columnId = ""
    var title = ""
    var columnName = ""
    var columnAmount = 0f
    var medalImg = ""
    var userId = "" // 楼主的userId
    var userLevelIcon = ""
    var vipIcon = ""
    var portrait = ""
    var type = 1
    var postId = "" // 帖子id
    var userNickname = ""

    var userName = ""

    /**
     * The getter prefers userNickname, then userName, and returns its own stored value only when
     * both are empty.
     */
    var nickname = ""
        get() {
            if (userNickname.isNotEmpty()) {
                return userNickname
            } else if (userName.isNotEmpty()) {
                return userName
            }
            return field
        }
    
    var remark = ""
    var columnPay = 0
    var isEssence = 0
    var status = 1 // 帖子状态
    var postType = 1
    var coverImg = ""
    var contentType = 1 // 帖子类型
    var id = "" // 帖子对应id
    var h5Url = ""

    var isTop = 0
    var video = ""
    var videoPreview = ""
    /**
     * The raw "createTime" JSON value lands here; the property below takes "createTimeFormat", but
     * its getter ignores that stored value and always formats createTimeAll instead.
     */
    @SerializedName("createTime")
    var createTimeAll = ""
    @SerializedName("createTimeFormat")
    var createTime = ""
        get() = DateFormatUtils.formateTimeString(createTimeAll, true)
    var images = ""
    var likeInfos: ArrayList<LikeEntity> = ArrayList()

    /**
     * 点赞
     */
    fun likeOpposite(addLikeInfo: Boolean = false) {
        // Any nonzero isLike counts as liked and flips to 0, and the count moves by one in the
        // same direction and is clamped at zero, e.g. isLike 0 with likeNumber 3 becomes 1 and 4.
        isLike = if (isLike == 0) {
            1
        } else {
            0
        }
        likeNumber = if (isLike == 1) {
            likeNumber+1
        } else {
            likeNumber-1
        }
        if (likeNumber < 0) {
            likeNumber = 0
        }

        // 添加自己信息
        if (addLikeInfo) {
            if (isLike == 1) {
                // Trimming to four before the add and dropping index 0 after it keeps at most four
                // entries, with the current user last. If userInfo is null, the trim still happens
                // but nothing is added.
                if (likeInfos.size > 4) {
                    likeInfos = ArrayList(likeInfos.subList(0, 4))
                }
                val userInfo = MyApplication.getInstance().userInfo
                userInfo?.let {
                    likeInfos.add(LikeEntity(userInfo.portrait, userInfo.id))

                    if (likeInfos.size > 4) {
                        likeInfos.removeAt(0)
                    }
                }
            } else {
                // Unliking removes every entry whose id matches the current user's id; the
                // iterator allows removal during traversal.
                val iterator = likeInfos.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == MyApplication.getInstance().userInfo?.id) {
                        iterator.remove()
                    }
                }
            }
        }
    }


    fun collectOpposite() {
        // Same flip and clamped counter as likeOpposite, without any user list.
        isCollect = if (isCollect == 0) {
            1
        } else {
            0
        }
        collectionNumber = if (isCollect == 1) {
            collectionNumber+1
        } else {
            collectionNumber-1
        }
        if (collectionNumber < 0) {
            collectionNumber = 0
        }
    }

    /**
     * Picks the first non-empty source in order: videoPreview, the first comma-separated coverImg
     * entry, the first images entry, then portrait; otherwise, or on any exception, it yields "".
     */
    val shareImg: String get() {
        return try {
            var image = ""
            if (videoPreview.isNotEmpty()) {
                image = videoPreview
            } else if (coverImg.isNotEmpty()) {
                val imgUrls: Array<String?> = coverImg.split(",").toTypedArray()
                image = imgUrls[0]!!
            } else if (images.isNotEmpty()) {
                val imgUrls: Array<String?> = images.split(",").toTypedArray()
                image = imgUrls[0]!!
            } else if (portrait.isNotEmpty()) {
                image = portrait
            }
            image
        } catch (e: Exception) {
            ""
        }
    }

    val contentShow: String get() {
        // Uses the abstract with "..." appended when present, else the full content, then strips
        // HTML and removes newlines and the U+FFFC object-replacement characters that
        // Html.fromHtml leaves where embedded objects such as images were.
        return Html.fromHtml(if (articleAbstract.isNotEmpty()) "$articleAbstract..." else content).toString().replace("\n", "")
            .replace("\ufffc", "")
    }

    var puNickname = ""

    var friends: ArrayList<UserInfoEntity> = arrayListOf()
        get() = field
        set(value) {
            field = value
        }

    var teachers: ArrayList<UserInfoEntity> = arrayListOf()
        get() = field
        set(value) {
            field = value
        }

    /**
     * 权限
     */
    var perms = 1

    /**
     * 专区id
     */
    var categoryId = ""

    /**
     * 专区name
     */
    var categoryName = ""

    /**
     * 拒绝理由
     */
    var refuseCause: String = ""

    /**
     * 内容推荐详情
     */
    var contentRecommendDetails: DetailRecommendEntity = DetailRecommendEntity()

}
