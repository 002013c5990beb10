/*
 * Loads one page of the current user's articles and hands the result to the view. The request runs
 * through `appService`. Its subscription is tracked with `addDisposable`. Success passes the
 * page's list and total to `IMyArticalView.getData`, and failure forwards the message to
 * `onError`.
 */
package com.telveria.chainera.mvp.me.publish.artical

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity

class MyArticalPresenter(baseView: IMyArticalView) : BasePresenter<IMyArticalView>(baseView){

    fun getData(pageNum: Int){
        val userInfo =  MyApplication.getInstance().userInfo
        // Asks for a page of 20 items. The user id is null when no user info is stored.
        addDisposable(appService.articalList(
            pageNum.toString(),
            "20",
            userInfo?.id,
            "1"), object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                mBaseView.getData(
                    response.data.list,
                    response.data.total
                )
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }

        })
    }
}
