/*
 * Presenter that runs a paged keyword search for articles and deletes articles for an
 * ISearchCreatorView, registering each request through addDisposable. Search results go straight
 * to the view as the page's list and the overall total. A successful delete first removes the row
 * at the given position in the view, then posts a TAG_DELETE_POST MessageWrap carrying the article
 * id on the default EventBus. Any failure in either call is handed to the view's onError.
 */
package com.telveria.chainera.mvp.me.creator

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PostEntity
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class SearchCreatorPresenter(baseView: ISearchCreatorView) : BasePresenter<ISearchCreatorView>(baseView) {
    /**
     * 按关键字分页搜索文章
     */
    fun searchCreator(content:String,page:Int){
        // Asks for pages of 20 items, passing the logged-in user's id, or null when no user info
        // is loaded.
        addDisposable(appService.searchArtical(page,20,MyApplication.getInstance().userInfo?.id,"",content),
                object :BaseObserver<RestResponse<PageEntity<PostEntity>>>(){
                    override fun onSuccess(resp: RestResponse<PageEntity<PostEntity>>) {
                        mBaseView.getArticle(resp.data.list,resp.data.total)
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }

    fun deleteArticle(articleId: String, position: Int){
        addDisposable(appService.articleDel(articleId),
                object : BaseObserver<RestResponse<CommonEntity>>(){
                    override fun onSuccess(response: RestResponse<CommonEntity>) {
                        // The view is updated by position, so the position must still match the
                        // article id when the response arrives.
                        mBaseView.deleteArticle(position)
                        val map = HashMap<String,Any>()
                        map["id"] = articleId
                        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_DELETE_POST,map))
                    }

                    override fun onError(errorMsg: String?) {
                        mBaseView.onError(errorMsg)
                    }
                })
    }
}
