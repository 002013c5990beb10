/*
 * Fetches one page of 20 users from appService, either followed friends filtered by nickname or
 * teachers. It hands the page's list and total to the view's userFollow, or the error message to
 * its onError. Each request is registered through addDisposable.
 */
package com.telveria.chainera.mvp.publish.chooseuser

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.UserInfoEntity

class AtUserPresenter(baseView: IAtUser) : BasePresenter<IAtUser>(baseView) {

    /**
     * 关注
     */
    fun getFriends(pageNum: Int, nickName: String) {
        // Page number and page size are sent as strings; the fragment passes an empty nickName for
        // an unfiltered list.
        addDisposable(appService.getFriends("$pageNum", "20", nickName), object : BaseObserver<RestResponse<PageEntity<UserInfoEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<UserInfoEntity>>) {
                mBaseView.userFollow(response.data.list, response.data.total)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 老师列表
     */

    fun getTeachers(pageNum: Int) {
        addDisposable(appService.getTeachers("$pageNum", "20"), object : BaseObserver<RestResponse<PageEntity<UserInfoEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<UserInfoEntity>>) {
                mBaseView.userFollow(response.data.list, response.data.total)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
