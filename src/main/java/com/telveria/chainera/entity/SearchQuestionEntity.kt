/*
 * Holds one question returned by search: its title and content, reply and view counts, its forum,
 * and the poster's display details.
 */
package com.telveria.chainera.entity

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class SearchQuestionEntity(
	    //回复数量
        var answerNumber:Int=0,
	    //内容
        var content:String="",
	    //创建时间
        var createTime:String="",
        var follow:Int=0,
	    //论坛id
        var forumId:Int=0,
	    var forumName:String="",
	    var id:String="",
	    //浏览量
        var pageView:Int=0,
	    var portrait:String="",
	    var title:String="",
		//贴主id
        var userId:Int=0,
	    var userLevelIcon:String="",
	    var userLevelName:String="",
	    var userNickname:String=""
)
