/*
 * Loads and changes a single question's data for its details view. Each method subscribes to one
 * appService request through addDisposable and a BaseObserver. Results go to the matching view
 * callback, and every failure goes to onError. Following a user and deleting a question also post
 * a MessageWrap on the default EventBus, so lists elsewhere can update. QuestionAdapter consumes
 * TAG_DELETE_QUESTION and removes the row.
 */
package com.telveria.chainera.mvp.question

import com.telveria.chainera.api.RestResponse
import com.telveria.chainera.base.BaseObserver
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.AnswerEntity
import com.telveria.chainera.entity.CommonEntity
import com.telveria.chainera.entity.PageEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import org.greenrobot.eventbus.EventBus

class QuestionDetailsPresenter(baseView: IQuestionDetailsView) :
    BasePresenter<IQuestionDetailsView>(baseView) {

    fun getDetail(questionId: String) {
        addDisposable(appService.getQuestionDetails(questionId), object : BaseObserver<RestResponse<QuestionDetailEntity>>() {
            override fun onSuccess(entity: RestResponse<QuestionDetailEntity>) {
                mBaseView.getDetails(entity.data)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * The view receives the page's list together with the total count, which lets it decide
     * whether more pages remain.
     */
    fun getQuestionAnswer(pageNum: Int, questionId: String, reqType: Int) {
        addDisposable(
            appService.getQuestionAnswer(pageNum, 20, questionId, reqType),
            object : BaseObserver<RestResponse<PageEntity<AnswerEntity>>>() {
                override fun onSuccess(t: RestResponse<PageEntity<AnswerEntity>>) {
                    mBaseView.getAnswer(t.data.list, t.data.total)
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    /**
     * The follow flag picks the endpoint: true calls follow and false calls unFollow. The same
     * flag is then reported back to the view.
     */
    fun followUser(follow: Boolean, userId: String) {
        addDisposable(
            if (follow) {
                appService.follow(userId)
            } else {
                appService.unFollow(userId)
            }, object : BaseObserver<RestResponse<CommonEntity>>() {
                override fun onSuccess(t: RestResponse<CommonEntity>) {
                    // A response that arrives but has success false shows the server message. No
                    // event is posted in that case.
                    if (t.data.success) {
                        mBaseView.follow(follow)
                    } else mBaseView.onError(t.message)
                    val map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["follow"] = follow
                    // 通知关注状态变化
                    if (t.data.success) EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_FOLLOW_USER, map))
                }

                override fun onError(errorMsg: String) {
                    mBaseView.onError(errorMsg)
                }
            })
    }

    fun collection(id: String, position: Int) {
        // id.toInt() throws NumberFormatException for an id that is not numeric. The id is sent as
        // a one-element list.
        addDisposable(appService.collection(arrayListOf(id.toInt()), 3), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                // The view receives the position it passed in, so it can update that row without a
                // lookup.
                mBaseView.collection(position)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 点赞
     */
    fun like(id: String, position: Int) {
        addDisposable(appService.likeQuestionAnswer(id), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                mBaseView.like(position)
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

    /**
     * 删除已提交的提问
     */
    fun delUserQuestion(questionId: String) {
        addDisposable(appService.delQuestion(questionId), object : BaseObserver<RestResponse<CommonEntity>>() {
            override fun onSuccess(t: RestResponse<CommonEntity>) {
                // The view is told first, and then the event goes out so that open lists drop the
                // deleted question.
                mBaseView.delUserQuestion()
                val map = HashMap<String, Any>()
                map["questionId"] = questionId
                EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_DELETE_QUESTION, map))
            }

            override fun onError(errorMsg: String) {
                mBaseView.onError(errorMsg)
            }
        })
    }

}
