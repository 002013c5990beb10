/*
 * Turns each view request into one appService call, registers it with addDisposable, and hands the
 * result back to the INewsView. getData switches between the unpaged system list for type 3 and
 * the paged content list for the other types. getSystemContent also reports through the view's
 * getData, so the view merges its pages the same way. readAll tells the view only after the server
 * confirms.
 */
package com.telveria.chainera.mvp.newscenter

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.entity.PageEntity

class NewsPresenter(baseView: INewsView) : BasePresenter<INewsView>(baseView) {


    //获取消息列表
    fun getData(pageNum: Int, type: Int) {
        if (type == 3) {
            //获取系统消息
            addDisposable(
                appService.getSystemNews(),
                object : BaseObserver<RestResponse<ArrayList<NewsEntity>>>() {
                    override fun onSuccess(response: RestResponse<ArrayList<NewsEntity>>) {
                        // Passing the list size as the total makes the view's size-equals-total
                        // check end load-more straight away.
                        mBaseView.getData(response.data, response.data.size)
                    }

                    override fun onError(errorMsg: String) {
                        mBaseView.onError(errorMsg)
                    }
                })

        } else {
            // The page number and a fixed page size of "20" go as strings, and view types 0, 1 and
            // 2 become categories 1, 2 and 3.
            addDisposable(
                appService.newsContentList(pageNum.toString(), "20", (type + 1).toString()),
                object : BaseObserver<RestResponse<PageEntity<NewsEntity>>>() {
                    override fun onSuccess(response: RestResponse<PageEntity<NewsEntity>>) {
                        mBaseView.getData(response.data.list, response.data.total)
                    }

                    override fun onError(errorMsg: String) {
                        mBaseView.onError(errorMsg)
                    }
                })
        }


    }

    //获取未读消息数量
    fun getNewsUnRead() {
        // The four counters are forwarded in the order ar, cr, lr, sr. A failure is silently
        // dropped and the view is not told.
        addDisposable(appService.getUnreadNews(), object : BaseObserver<RestResponse<NewsEntity>>() {
            override fun onSuccess(response: RestResponse<NewsEntity>) {
                mBaseView.getUnReadMsg(response.data.ar, response.data.cr, response.data.lr, response.data.sr)
            }

            override fun onError(errorMsg: String) {
            }
        })
    }


    //获取系统消息详情
    fun getSystemContent(pageNum: Int, userId: String) {
        // Pages through the messages of one system sender, keyed by userId, with the same page
        // size of 20.
        addDisposable(
            appService.newsSystemList(pageNum.toString(), "20", userId),
            object : BaseObserver<RestResponse<PageEntity<NewsEntity>>>() {
                override fun onSuccess(response: RestResponse<PageEntity<NewsEntity>>) {
                    mBaseView.getData(response.data.list, response.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    //标记所有系统消息已读
    fun readAll() {
        addDisposable(appService.readAllMsg(), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(response: RestResponse<CommonEntity>) {
                // Local unread counts are cleared only after this request succeeds. A failure goes
                // to onError instead and leaves the counts as they were.
                mBaseView.readAllMsg()
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }
}
