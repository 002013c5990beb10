/*
 * Holds one message record together with per-category unread counts. The counts cr, ar, lr and sr
 * feed totalUnread, while unreadMsgNumber is kept apart from that sum. The createTime and sendTime
 * fields keep the raw string and pass it through DateFormatUtils on each read.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

//新闻消息实体
class NewsEntity: BaseEntity() {
    //讨论组回复
    var cr: Int = 0

    //购买咨询
    var ar: Int = 0

    //账号消息
    var lr = 0

    //系统消息
    var sr = 0

    //点赞@消息
    var unreadMsgNumber: Int = 0


    //读取时为各类未读数之和
    var totalUnread: Int = 0
        get() = ar + cr + lr + sr


    /**
     * type below is derived from this value.
     */
    var contentType = 1  // 1:点赞  2:@  3:回复  4:粉丝
    /**
     * The getter reformats the stored value on every read, so callers never see the raw string.
     */
    var createTime: String = ""
        get() = DateFormatUtils. formateTimeString(field,false);
    var id: String = ""
    var objectId: String = ""
    var mainUserId: String = ""
    var relatedUserId: String = ""
    var relatedPortrait: String = ""
    var mainPortrait: String = ""
    var coverImg: String = ""
    var relatedNickname: String = ""
    var mainNickname: String = ""
    var mainMessage: String = ""
    var relatedMessage: String = ""
    var images: String = ""
    var video: String = ""
    var videoPreview: String = ""
    var title: String = ""
    var fansNumber: Int = 0

    /**
     * Maps contentType 1 or 2 to 0 and any other value to 1; for example, 3 gives 1.
     */
    val type: Int
        get() = if (contentType == 1 || contentType == 2) 0 else 1


    var nickname: String = ""
    var userId:String = ""
    /**
     * Reformatted on each read, like createTime.
     */
    var sendTime:String = ""
        get() = DateFormatUtils. formateTimeString(field,false);
    var content: String = ""
    var contentId: String = ""
    var portrait: String = ""
    var remark: String = ""
    var h5Url: String = ""
}
