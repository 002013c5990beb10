/*
 * These are the callbacks FragmePresenter uses to deliver results, and FragmentMe implements them
 * to store and draw them.
 */
package com.telveria.chainera.mvp.me

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.AuthInfoEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.UserInfoEntity

interface IFragme : IBaseView {

  /**
   * 获取用户信息
   */
  fun getUserInfo(entity: UserInfoEntity?)

  fun updateUserInfo(remark: String, commonEntity: CommonEntity)

  fun getAuthInfo(entity: AuthInfoEntity, goDetails: Boolean)
}
