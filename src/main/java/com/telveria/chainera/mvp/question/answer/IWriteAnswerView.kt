package com.telveria.chainera.mvp.question.answer

import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.entity.CommonEntity

/**
 * Presenter callbacks. getHelpNum also receives 0 when the request fails, not just when nobody is
 * expected.
 */
interface IWriteAnswerView : IBaseView {
    /**
     * @param helpNum 预计帮助人数
     */
    fun getHelpNum(helpNum: Int)

    /**
     * 回答发布成功
     *
     * @param entity    帖子发布成功后返回值
     * @param update    修改回答成功
     * @param content   修改回答成功后，通知前页面刷新所需要的字段
     */
    fun publishSuccess(entity: CommonEntity, update: Boolean = false, content: String = "")
}
