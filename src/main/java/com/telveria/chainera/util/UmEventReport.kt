/*
 * Sends analytics events through MobclickAgent. Each function maps one click or page view to a
 * fixed event ID, plus, where needed, parameters taken from an entity and a caller-supplied
 * location string. Functions without parameters call onEvent. The others build a read-only map
 * with mapOf and pass it to onEventObject. The object holds no state, so calls need no order and
 * can be repeated freely.
 */
package com.telveria.chainera.util

import android.content.Context
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.util.klog.KLog
import com.umeng.analytics.MobclickAgent

/**
 * Umeng analytics event reporting.
 */
object UmEventReport {

    /**
     * Each event ID below is used by exactly one public function, and no ID is shared between
     * functions.
     */
    private const val EVENT_CLICK_TAB = "JZLX_Event_TabClick" //点击底部主tab导航
    private const val EVENT_CLICK_PUBLISH_TYPE = "JZLX_Event_ChoosePublishTypeClick" //点击选择发布类型(+)
    private const val EVENT_CLICK_NEWS_TYPE = "JZLX_Event_InfoChannelClick" //点击资讯换类型
    private const val EVENT_CLICK_COMMUNITY_TYPE = "JZLX_Event_CommunityChannelClick" //点击社区换类型
    private const val EVENT_CLICK_BANNER = "JZLX_Event_BannerClick" //点击banner
    private const val EVENT_CLICK_ARTICLE = "JZLX_Event_ArticleClick" //点击内容到达文章详情页
    private const val EVENT_CLICK_POSTS = "JZLX_Event_PostsClick" //点击型内容到达帖子详情页
    private const val EVENT_CLICK_QA = "JZLX_Event_QAClick" //点击问答内容到达问答详情页
    private const val EVENT_CLICK_RANKINGLIST = "JZLX_Event_RankingListClick" //点击排行榜
    private const val EVENT_CLICK_POPULARACTIVITIES = "JZLX_Event_PopularActivitiesClick" //点击热门活动
    private const val EVENT_CLICK_QALIST = "JZLX_Event_QAListClick" //点击问答列表
    private const val EVENT_CLICK_SINGIN = "JZLX_Event_SinginClick" //点击签到按钮

    /**
     * Page-arrival events. Both send only the caller's location, under the posts source-location
     * key.
     */
    private const val EVENT_PAGE_MESSAGE = "JZLX_Event_MessagePage" //到达消息列表
    private const val EVENT_PAGE_SINGIN = "JZLX_Event_SinginPage" //到达签到页面

    /**
     * Detail-view events. Each adds a duration, passed through as the caller's Int, to fields like
     * the matching click event's.
     */
    private const val EVENT_DETAIL_ARTICLE = "JZLX_Event_ArticleDetail" //pv文章详情
    private const val EVENT_DETAIL_POSTS = "JZLX_Event_PostsDetail" //pv帖子详情
    private const val EVENT_DETAIL_QA = "JZLX_Event_QADetail" //pv问答详情


    /**
     * The context argument is what gets passed to MobclickAgent. Tab and publish parameters use
     * the JZJY_Key_ prefix, and all the others use JZLX_Key_.
     */
    fun reportClickTab(context: Context, tabName: String) {
        val param = mapOf("JZJY_Key_TabName" to tabName)
        MobclickAgent.onEventObject(context, EVENT_CLICK_TAB, param)
    }

    fun reportClickPublish(context: Context, type: String) {
        val param = mapOf("JZJY_Key_PublishType" to type)
        MobclickAgent.onEventObject(context, EVENT_CLICK_PUBLISH_TYPE, param)
    }

    fun reportClickNewsTab(context: Context, type:String){
        val param = mapOf("JZLX_Key_InfoChannelName" to type)
        MobclickAgent.onEventObject(context, EVENT_CLICK_NEWS_TYPE, param)
    }
    fun reportClickCommunityTab(context: Context, type:String){
        val param = mapOf("JZLX_Key_CommunityChannelName" to type)
        MobclickAgent.onEventObject(context, EVENT_CLICK_COMMUNITY_TYPE, param)
    }
    fun reportClickBanner(context: Context, id:String,name:String){
        // Two parameters: id and name are sent as given, with no checks for empty strings.
        val param = mapOf("JZLX_Key_BannerID" to id,"JZLX_Key_BannerName" to name)
        MobclickAgent.onEventObject(context, EVENT_CLICK_BANNER, param)
    }
    fun reportClickArticle(context: Context, entity:PostEntity,location:String){
        // Type is labelled from entity.type: 1 gives the regular-article label, and any other
        // value, including 0 or an unknown code, gives the video-article label.
        val param = mapOf("JZLX_Key_ArticleID" to entity.id,
                "JZLX_Key_ArticleName" to  entity.title,
                "JZLX_Key_ArticleType" to if(entity.type==1)  "普通文章" else  "视频文章",
                "JZLX_Key_ArticleCategory" to entity.categoryName,
                "JZLX_Key_ArticleSourceLocation" to location,
                "JZLX_Key_ArticleAuthorID" to  entity.userId,
                "JZLX_Key_ArticleAuthorName" to entity.nickname)
        MobclickAgent.onEventObject(context, EVENT_CLICK_ARTICLE, param)
    }
    fun reportClickPost(context: Context, entity: PostEntity,location: String){
        // Post events read postId, postType and forumName, whereas article events read id, type
        // and categoryName from the same entity class. A postType of 1 gives the post label, and
        // any other value gives the short-video label.
        val param = mapOf("JZLX_Key_PostsID" to entity.postId,
                "JZLX_Key_PostsName" to  entity.title,
                "JZLX_Key_PostsType" to if(entity.postType==1)  "帖子" else  "小视频",
                "JZLX_Key_PostsCategory" to entity.forumName,
                "JZLX_Key_PostsSourceLocation" to location,
                "JZLX_Key_PostsAuthorID" to  entity.userId,
                "JZLX_Key_PostsAuthorName" to entity.nickname)
        MobclickAgent.onEventObject(context, EVENT_CLICK_POSTS, param)
    }

    /**
     * This shares its name with the context-only overload further down. That one reports a click
     * on the QA list, not on a single question.
     */
    fun reportClickQuestion(context: Context, entity: QuestionDetailEntity,location: String){
        // The author name comes from userNickname, since question entities are a different class
        // from PostEntity.
        val param = mapOf("JZLX_Key_QAID" to entity.id,
                "JZLX_Key_QAName" to entity.title,
                "JZLX_Key_QACategory" to entity.forumName,
                "JZLX_Key_QASourceLocation" to location,
                "JZLX_Key_QAAuthorID" to entity.userId,
                "JZLX_Key_QAAuthorName" to entity.userNickname)
        MobclickAgent.onEventObject(context,EVENT_CLICK_QA,param)
    }

    fun reportClickRankList(context: Context){
        MobclickAgent.onEvent(context, EVENT_CLICK_RANKINGLIST)
    }

    fun reportClickHotActivity(context: Context){
        MobclickAgent.onEvent(context, EVENT_CLICK_POPULARACTIVITIES)
    }

    /**
     * Takes no entity and sends the list event with no parameters.
     */
    fun reportClickQuestion(context: Context){
        MobclickAgent.onEvent(context, EVENT_CLICK_QALIST)
    }

    fun reportClickSignBtn(context: Context){
        MobclickAgent.onEvent(context, EVENT_CLICK_SINGIN)
    }

    fun reportPageMessage(context: Context, location: String){
        // Reuses the posts source-location key rather than a message-specific one.
        val param = mapOf("JZLX_Key_PostsSourceLocation" to location)
        MobclickAgent.onEventObject(context, EVENT_PAGE_MESSAGE,param)
    }

    fun reportPageSignin(context: Context, location: String){
        val param = mapOf("JZLX_Key_PostsSourceLocation" to location)
        MobclickAgent.onEventObject(context,EVENT_PAGE_SINGIN,param)
    }

    fun reportDetailArticle(context: Context, entity:PostEntity,location: String,duration:Int){
        // Logs the duration locally before the event is built.
        KLog.d("Holo","上报文章访问，时长：$duration")
        val param = mapOf("JZLX_Key_ArticleID" to entity.id,
                "JZLX_Key_ArticleName" to entity.title,
                "JZLX_Key_ArticleType" to if(entity.type==1)  "普通文章" else  "视频文章",
                "JZLX_Key_ArticleCategory" to entity.categoryName,
                "JZLX_Key_ArticleSourceLocation" to location,
                "JZLX_Key_ArticleAuthorID" to entity.userId,
                "JZLX_Key_ArticleAuthorName" to entity.nickname,
                "JZLX_Key_ArticleDuration" to duration)
        MobclickAgent.onEventObject(context, EVENT_DETAIL_ARTICLE,param)
    }

    fun reportDetailPost(context: Context, entity:PostEntity,location: String,duration: Int){
        val param = mapOf("JZLX_Key_PostsID" to entity.postId,
                "JZLX_Key_PostsName" to entity.title,
                "JZLX_Key_PostsType" to if(entity.postType==1)  "帖子" else  "小视频",
                "JZLX_Key_PostsCategory" to entity.forumName,
                "JZLX_Key_PostsSourceLocation" to location,
                "JZLX_Key_PostsAuthorID" to entity.userId,
                "JZLX_Key_PostsDuration" to duration)
        MobclickAgent.onEventObject(context,EVENT_DETAIL_POSTS,param)
    }

    fun reportDetailQuestion(context: Context, entity: QuestionDetailEntity,location: String,duration: Int){
        val param = mapOf("JZLX_Key_QAID" to entity.id,
                "JZLX_Key_QAName" to entity.title,
                "JZLX_Key_QACategory" to entity.forumName,
                "JZLX_Key_QASourceLocation" to location,
                "JZLX_Key_QAAuthorID" to entity.userId,
                "JZLX_Key_QADuration" to duration)
        MobclickAgent.onEventObject(context,EVENT_DETAIL_QA,param)
    }
}
