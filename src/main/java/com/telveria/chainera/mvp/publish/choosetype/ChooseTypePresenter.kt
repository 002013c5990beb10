/*
 * Fetches plates, topics and paged article categories from appService and hands the results to the
 * IChooseType view. Each method subscribes through addDisposable with a BaseObserver. On success
 * the observer passes response.data.list to the matching view callback, and on error it passes the
 * message to onError. The view holds all list state and paging.
 */
package com.telveria.chainera.mvp.publish.choosetype

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.TopicTypeEntity

class ChooseTypePresenter(baseView: IChooseType?) :
    BasePresenter<IChooseType>(baseView) {

    fun getAllPlate() {
        val observable = appService.allPlate()
        addDisposable(observable, object : BaseObserver<RestResponse<PageEntity<PlateEntity>>>() {
            override fun onSuccess(response: RestResponse<PageEntity<PlateEntity>>) {
                mBaseView.allPlate(response.data.list)
            }

            override fun onError(errorMsg: String?) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    fun getAllTopic() {
        val observable = appService.getAllTopic()
        addDisposable(
            observable,
            object : BaseObserver<RestResponse<PageEntity<TopicTypeEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<TopicTypeEntity>>) {
                    mBaseView.allTopic(response.data.list)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun getArticleTypeList(page: Int) {
        // Fixed page size, sent as a string along with the page number. For example, page 3 sends
        // "3" and "20".
        val pageSize = 20
        val call = appService.getArticleType(page.toString(), pageSize.toString())
        addDisposable(
            call,
            object : BaseObserver<RestResponse<PageEntity<TopicTypeEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<TopicTypeEntity>>) {
                    // Also forwards the server's total count alongside this page's rows.
                    mBaseView.articleTypeList(response.data.list, response.data.total)
                }

                override fun onError(errorMsg: String?) {
                    mBaseView.onError(errorMsg)
                }
            })

    }

}
