package com.telveria.chainera.mvp.newscenter

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.NewsEntity

/**
 * 消息中心
 */
interface INewsView : IBaseView {
    fun getData(list: ArrayList<NewsEntity>, total: Int)

    /** Unread counts: ar 购买咨询, cr 讨论组回复, lr 账号消息, sr 系统消息. */
    fun getUnReadMsg(ar: Int, cr: Int, lr: Int, sr: Int)
    fun readAllMsg()
}
