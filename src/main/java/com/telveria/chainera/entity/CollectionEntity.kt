/*
 * Holds one collected work as shown in a collection list: counts, 0/1 state flags, media URLs and
 * the related user, topic, column and category fields. The two toggle methods flip the like or
 * collect flag and move the matching count one step, never letting it go below zero. Three
 * read-only properties derive display values on every read: a formatted creation time, one share
 * image picked from the media fields, and plain text taken from the abstract or the HTML content.
 */
package com.telveria.chainera.entity

import android.text.Html
import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

/**
 * Every property is a var, so the toggles change this instance itself; the data class equals and
 * hashCode use all constructor properties, so a toggled item no longer equals a copy taken before
 * the toggle.
 */
data class CollectionEntity(
                             var commentNumber: Int = 0,
                             var content: String = "",

        /**
         * 封面图
         *  文章/音频/图文：（文章：封面图/音频：专辑封面图/图文：“,”分隔）
         */
                             var coverImg: String = "",
        /**
         * 创建时间
         */
                             var createTime: String = "",
        //关注 0:未关注1:已关注_用户交互状态才有
                             var follow: Int = 0,
                             var id: String = "",
        /**
         * 图集：文章｜图集种类时，（作品：文字指媒体数据；“,”分隔）
         * 封面图：文章/音频/图文：（文章：封面图/音频：专辑封面图/图文：“,”分隔）
         */
                             var images: String = "",
                             var isLike: Int = 0,
                             var likeNumber: Int = 0,
                             var objectId: String = "",
                             var pageView: Int = 0,
        /**
         * 关联用户：用户头像
         */
                             var portrait: String = "",
                             var remark: String = "",
                             var repostNumber: Int = 0,
        /**
         * 标题/题目/描述
         */
                             var title: String = "",
                             var topicId: String = "",
                             var topicName: String = "",
        /**
         *  类型 0:文章
         *          1:音频
         *          12:图文
         *          2:视频
         　　　　　　　　再版数据
         　　　　　　　　字段描述
         　　　　　　　　0001 文章
         　　　　　　　　0002 视频
         　　　　　　　　0003 音频
         　　　　　　　　0004 图文
         　　　　　　　　0005 专辑
         　　　　　　　　0006 直播
         　　　　　　　　0008 短文（相当于是长度少的文章（100-140个文字）
         */
                             var type: Int = 0,
                             var userId: String = "",
                             var userLevelIcon: String = "",
                             var userNickname: String = "",
        /**
         * 视频：视频链接
         */
                             var video: String = "",
        /**
         * 视频预览图
         */
                             var videoPreview: String = "",
                             //是否收藏 0:未收藏1:已收藏 （已经收藏肯定为1，既然收藏了列表那这里就默认1）
                             var isCollect: Int = 1,

                             var collectionNumber: Int = 0,
                             var articleAbstract: String = "",

        //分类:-1代表未分类
                             var categoryId: String = "",
        //作品分类名
                             var categoryName: String = "",
        //关联专栏id
                             var columnId: String = "",
        //关联专栏名
                             var columnName: String = "",
        //付费专栏 0:非 1:是
                             var columnPay: Int = 0,
        //专栏金额
                             var columnAmount: Float = 0f,
        //关联用户：是否关注1:是0：否
                             var subscribe: Int = 0,
        //作品角标，加V;0非VIP；1VIP
                             var vipIcon: String = "",

                             var isSelected: Boolean = false) : BaseEntity() {

        // Only 0 counts as not liked: 0 becomes 1 and any other value becomes 0. The count then
        // follows the new state, e.g. isLike 0 with likeNumber 5 becomes isLike 1 with likeNumber
        // 6.
        fun likeOpposite(){
                //作品点赞状态
                isLike = if (isLike == 0) 1 else 0
                //点赞数量
                likeNumber = if (isLike == 1) {
                        likeNumber + 1
                } else {
                        likeNumber - 1
                }
                // Unliking when the count is already 0 gives -1, which is reset to 0 here.
                if (likeNumber < 0) likeNumber = 0
        }

        // Works like likeOpposite on isCollect and collectionNumber; because isCollect defaults to
        // 1, the first call on a default item sets it to 0 and lowers the count.
        fun collectOpposite(){
                //作品收藏状态
                isCollect = if (isCollect == 0) 1 else 0
                //收藏数量
                collectionNumber = if (isCollect == 1) {
                        collectionNumber + 1
                } else {
                        collectionNumber - 1
                }
                if (collectionNumber < 0) collectionNumber = 0
        }

        // Recomputed from createTime on every read through DateFormatUtils.formateTimeString,
        // called with false as its second argument.
        val createTimeShow: String get() {
                return DateFormatUtils.formateTimeString(createTime, false).also {
                        return it
                }
        }

        // Checks videoPreview first, then the first comma-separated entry of coverImg, then of
        // images, then portrait, and gives "" if all are empty; e.g. no preview and coverImg
        // "a.jpg,b.jpg" gives "a.jpg". Any exception also yields "".
        val shareImg:String get()=try {
                //媒体类型 0001 文章/编辑器 0003播客\音频 0002 视频 0004 图文
                if (videoPreview.isNotEmpty()) videoPreview else if (coverImg.isNotEmpty()) coverImg.split(",")[0] else if (images.isNotEmpty()) images.split(",")[0] else if (portrait.isNotEmpty()) portrait else ""
        } catch (e: Exception) {
                ""
        }

        val contentShow:String get(){
                // Uses the abstract with "..." appended when it is non-empty, otherwise the full
                // content. Html.fromHtml turns the markup into text, then newlines and the object
                // replacement character U+FFFC that it leaves in place of images are removed.
                return Html.fromHtml(if(articleAbstract.isNotEmpty())"$articleAbstract..." else content).toString().replace("\n", "").replace("\uFFFC", "")
        }
}
