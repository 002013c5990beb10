/*
 * View contract for the mention screen, adding a callback that receives a user list and its total
 * count.
 */
package com.telveria.chainera.mvp.publish.chooseuser

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.UserInfoEntity
import java.util.ArrayList

interface IAtUser:IBaseView{
    fun userFollow(list:ArrayList<UserInfoEntity>, total:Int)
}
