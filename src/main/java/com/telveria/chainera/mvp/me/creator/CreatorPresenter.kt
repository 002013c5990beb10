/*
 * Pages through the current user's articles filtered by status and deletes single articles. Each
 * call registers one request through addDisposable, and its outcome reaches ICreatorView as
 * getArticle, deleteArticle or onError.
 */
package com.telveria.chainera.mvp.me.creator

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity

class CreatorPresenter (baseView: ICreatorView) : BasePresenter<ICreatorView>(baseView) {

    fun getArticle(status: String, pageNum: Int) {
        val userInfo = MyApplication.getInstance().userInfo
        // Page size is fixed at "20", and "0" is sent as the user id when userInfo is null; status
        // takes the same strings the creator tabs use.
        val disposable = appService.articalList(pageNum.toString(),"20",userInfo?.id ?: "0",status)
        val baseObserver: BaseObserver<RestResponse<PageEntity<PostEntity>>> =
            object : BaseObserver<RestResponse<PageEntity<PostEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<PostEntity>>) {
                    mBaseView.getArticle(
                        response.data.list,
                        response.data.total
                    )
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            }
        addDisposable(disposable, baseObserver)
    }

    /**
     * position is never sent to the server; it is handed back to the view on success, so the view
     * knows which list row the deletion refers to.
     */
    fun deleteArticle(articleId: String, position:Int){
        val disposable = appService.articleDel(articleId)
        val baseObserver: BaseObserver<RestResponse<CommonEntity>> =
            object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(response: RestResponse<CommonEntity>) {
                    mBaseView.deleteArticle(position)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            }
        addDisposable(disposable, baseObserver)
    }

}
