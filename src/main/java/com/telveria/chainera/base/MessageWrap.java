/*
 * Carries an event as an int tag plus a map of string-keyed values. The TAG_ constants give the
 * tag values: 0 to 17, then 22 and -1. Both fields are public and can be changed after
 * construction.
 */
package com.telveria.chainera.base;

import java.util.HashMap;

public class MessageWrap {
    public HashMap<String, Object> data;
    public int messageTag;

    public static final int TAG_FOLLOW_USER = 0;
    public static final int TAG_COMMENT_CHANGE = 1;
    public static final int TAG_FOLLOW_PLATE = 2;
    // 更新个人信息
    public static final int TAG_EDIT_USER_INFO = 3;
    //贴子点赞
    public static final int TAG_LIKE = 4;
    //贴子分享
    public static final int TAG_SHARE = 5;
    // 删除帖子
    public static final int TAG_DELETE_POST = 6;
    //发布贴子
    public static final int TAG_PUBLISH_POST = 7;
    public static final int TAG_PUBLISH_ARTICLE = 8;
    //Mine未读消息数
    public static final int TAG_UNREAD_NEWS_NUM = 9;
    //贴子收藏
    public static final int TAG_COLLECT = 10;
    //发布问答问题
    public static final int TAG_PUBLISH_QUESTION = 11;
    //发布问答解答
    public static final int TAG_PUBLISH_QUESTION_ANSWER = 12;

    public static final int TAG_DELETE_QUESTION = 13;
    public static final int TAG_DELETE_ANSWER = 14;
    public static final int TAG_UPDATE_QUESTION_ANSWER = 15;
    //专栏订阅
    public static final int TAG_SUBSCRIBE_COLUMN = 16;
    //专栏订阅更新
    public static final int TAG_SUBSCRIBE_COLUMN_ITEM_UPDATE = 17;
    //访客登录
    public static final int TAG_VISITOR_LOGIN = 22;
    //分享页面
    public static final int TAG_SHARE_PAGE = -1;

    /**
     * Stores the given map reference as is, without copying, so later changes by the sender are
     * seen by every holder; a null map is kept as null.
     */
    public MessageWrap(int tag, HashMap<String, Object> data) {
        this.data = data;
        this.messageTag = tag;
    }
}
