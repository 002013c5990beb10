/*
 * View callbacks a publish presenter uses to report a finished publish and to deliver a post's
 * details.
 */
package com.telveria.chainera.mvp.publish

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PostEntity

interface IPublish : IBaseView {

    fun publishSuccess(entity: CommonEntity)

    fun getDetails(entity: PostEntity)

}
