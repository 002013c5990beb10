/*
 * Callbacks the presenter invokes with fetched plates, topics, or one page of article categories
 * plus a total; the lists may be null.
 */
package com.telveria.chainera.mvp.publish.choosetype

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.TopicTypeEntity

interface IChooseType: IBaseView {
    fun allPlate(plateList: ArrayList<PlateEntity>?)

    fun allTopic(plateList: ArrayList<TopicTypeEntity>?)

    fun articleTypeList(plateList: ArrayList<TopicTypeEntity>?,total: Int)
}
