/*
 * Groups integer rights codes under a marker annotation kept only in source.
 */
package com.telveria.chainera.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Applies only to type uses, and nothing can read it at runtime.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class RightsType {
    companion object {
        const val LEVEL_NAME: Int = 1

        const val MODULE_QA: Int = 2            //问答

        const val MODULE_MEDAL: Int = 3         //徽章

        const val MODULE_FANS: Int = 4          //粉丝

        const val MODULE_VISITOR: Int = 5       //访客

        /**
         * Codes 6 and 8 have no constant here, so the values skip.
         */
        const val MODULE_PUB_VIDEO_POST: Int = 7    //视频

        const val MODULE_PUB_ARTICLE: Int = 9       //发布文章
    }
}
